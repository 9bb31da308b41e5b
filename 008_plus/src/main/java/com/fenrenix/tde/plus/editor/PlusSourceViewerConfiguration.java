/*
 * Configures the PLUS source viewer around the default content type only. Coloring comes from a
 * lazily created scanner wrapped in one damager/repairer, and content assist uses a completion
 * processor with auto activation. Typed text is handled by a PLUS auto-indent strategy, and tab
 * width and indent prefixes come from the plugin preference store. Hovers use an annotation hover
 * and an HTML-presented information control. The color manager passed to the constructor is shared
 * by the scanner and the assist popup background.
 */
package com.fenrenix.tde.plus.editor;

import com.fenrenix.tde.core.OS2200CorePlugin;
import com.fenrenix.tde.plus.PlusPlugin;
import com.fenrenix.tde.plus.editor.plus.PlusAutoIndentStrategy;
import com.fenrenix.tde.plus.editor.plus.PlusCodeScanner;
import com.fenrenix.tde.plus.editor.plus.PlusCompletionProcessor;
import com.fenrenix.tde.plus.preferences.PlusPreferences;
import com.fenrenix.tde.plus.utils.PlusColorManager;
import com.fenrenix.tde.plus.utils.PlusDamagerRepairer;

import org.eclipse.jface.internal.text.html.HTMLTextPresenter;
import org.eclipse.jface.text.DefaultIndentLineAutoEditStrategy;
import org.eclipse.jface.text.DefaultInformationControl;
import org.eclipse.jface.text.IAutoEditStrategy;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IInformationControl;
import org.eclipse.jface.text.IInformationControlCreator;
import org.eclipse.jface.text.contentassist.ContentAssistant;
import org.eclipse.jface.text.contentassist.IContentAssistant;
import org.eclipse.jface.text.presentation.IPresentationReconciler;
import org.eclipse.jface.text.presentation.PresentationReconciler;
import org.eclipse.jface.text.rules.DefaultDamagerRepairer;
import org.eclipse.jface.text.source.IAnnotationHover;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.jface.text.source.SourceViewerConfiguration;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Shell;

public class PlusSourceViewerConfiguration extends SourceViewerConfiguration {
	/**
	 * Created on first use and reused, so every reconciler from this configuration shares one
	 * scanner.
	 */
	private PlusCodeScanner scanner;
	private PlusColorManager colorManager;

	public PlusSourceViewerConfiguration(PlusColorManager colorManager) {
		this.colorManager = colorManager;
		OS2200CorePlugin.logger.debug("constructor"); //$NON-NLS-1$
	}

	/*
	 * return the syntax colored document partitions
	 */
	@Override
	public String[] getConfiguredContentTypes(ISourceViewer sourceViewer) {
		OS2200CorePlugin.logger.debug(""); //$NON-NLS-1$
		// With only the default type declared, the viewer normally requests strategies for this
		// type alone.
		return new String[] {
			IDocument.DEFAULT_CONTENT_TYPE,
		};
	}

	protected PlusCodeScanner getPlusScanner() {
		OS2200CorePlugin.logger.debug(""); //$NON-NLS-1$
		if (scanner == null) {
			scanner = new PlusCodeScanner(colorManager);
		}
		return scanner;
	}

	/**
	 * Sets up the damager/repairer for the default content type.
	 * @return  IPresentationReconciler
	 */
	@Override
	public IPresentationReconciler getPresentationReconciler(ISourceViewer sourceViewer) {
		OS2200CorePlugin.logger.debug("");
		PresentationReconciler reconciler = new PresentationReconciler();

		// One object serves as both damager and repairer, so damaged regions and their recoloring
		// follow the same scanner rules.
		DefaultDamagerRepairer damagerRepairer = new PlusDamagerRepairer(getPlusScanner());
		reconciler.setDamager(damagerRepairer, IDocument.DEFAULT_CONTENT_TYPE);
		reconciler.setRepairer(damagerRepairer, IDocument.DEFAULT_CONTENT_TYPE);

		return reconciler;
	}

	@Override
	public IContentAssistant getContentAssistant(ISourceViewer sourceViewer) {
		OS2200CorePlugin.logger.debug(""); //$NON-NLS-1$
		ContentAssistant assistant = new ContentAssistant();
		assistant.setContentAssistProcessor(
			new PlusCompletionProcessor(),
			IDocument.DEFAULT_CONTENT_TYPE);
		assistant.enableAutoActivation(true);
		// Proposals pop up 500 ms after an activation character and overlay the text.
		assistant.setAutoActivationDelay(500);
		assistant.setProposalPopupOrientation(IContentAssistant.PROPOSAL_OVERLAY);
		assistant.setContextInformationPopupOrientation(IContentAssistant.CONTEXT_INFO_ABOVE);
		assistant.setContextInformationPopupBackground(
			colorManager.getColor(new RGB(150, 150, 0)));
		return assistant;
	}

	@Override
	public  IAutoEditStrategy[] getAutoEditStrategies(ISourceViewer sourceViewer, String contentType) {
		IAutoEditStrategy autoEditStrategy = null;
		if (IDocument.DEFAULT_CONTENT_TYPE.equals(contentType)) {
			autoEditStrategy = new PlusAutoIndentStrategy();
		} else {
			// Any type other than the default gets the standard line-indenting strategy.
			autoEditStrategy = new DefaultIndentLineAutoEditStrategy();
		}
		return new IAutoEditStrategy[] {
			autoEditStrategy 
		};
	}
	
	/**
	 * With a tab width of 4, the prefixes are a tab and four spaces, so shifting left removes
	 * either one.
	 */
	public String[] getIndentPrefixes(
	ISourceViewer sourceViewer,
	String contentType) {
	OS2200CorePlugin.logger.debug(""); //$NON-NLS-1$
		// The space prefix is as wide as the tab width returned below.
		return new String[] {"\t", " ".repeat(getTabWidth(sourceViewer)) };
	}

	public int getTabWidth(ISourceViewer sourceViewer) {
	OS2200CorePlugin.logger.debug(""); //$NON-NLS-1$
		// The tab width preference of the PLUS preference page, also used to expand tabs on save.
		return PlusPlugin.getDefault().getPreferenceStore().getInt(PlusPreferences.P_INDENT_WIDTH);
	}

	
	public IAnnotationHover getAnnotationHover(ISourceViewer sourceViewer) {
		return new PlusAnnotationHover();
	}
	
	@Override
	public IInformationControlCreator getInformationControlCreator(ISourceViewer sourceViewer) {
		return getInformationControlCreator(sourceViewer, true);
	}
	
	private IInformationControlCreator getInformationControlCreator(ISourceViewer sourceViewer, final boolean cutDown) {
		return new IInformationControlCreator() {
			public IInformationControl createInformationControl(Shell parent) {
				// The public getter always passes true, giving a control without scroll bars and a
				// presenter in its cut-down mode.
				int style= cutDown ? SWT.NONE : (SWT.V_SCROLL | SWT.H_SCROLL);
				return new DefaultInformationControl(parent, style, new HTMLTextPresenter(cutDown));
			}
		};
	}

	/**
	 * Returns the base class creator, bypassing the HTML control overridden above.
	 */
	public IInformationControlCreator getAssistantInformationControlCreator(ISourceViewer sourceViewer) {
		return super.getInformationControlCreator(sourceViewer);
	}
}
