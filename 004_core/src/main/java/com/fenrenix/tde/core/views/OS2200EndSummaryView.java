package com.fenrenix.tde.core.views;

import com.fenrenix.tde.core.BuildOutput;
import com.fenrenix.tde.core.OS2200CorePlugin;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.ui.dialogs.FilteredTree;
import org.eclipse.ui.dialogs.PatternFilter;
import org.eclipse.ui.part.ViewPart;

public class OS2200EndSummaryView extends ViewPart {
	
	private FilteredTree endList; //widget in which to list the END lines
	private TreeColumn mainCol;
	private TreeColumn projCol;
	private TreeColumn procCol;
	private TreeColumn lineCol;
	private List<EndViewEntry> endLister;
	private ArrayList<BuildOutput> outputList = new ArrayList<BuildOutput>(); //creates an empty array
	private EndListContentProvider contentProvider;
	
	/**
	 * The ID of the End Summary view
	 */
	public static final String EndSummaryId = "com.fenrenix.tde.core.views.OS2200EndSummaryView"; //$NON-NLS-1$
	/**
	 * Pattern filter used by the filtered tree
	 */
	private PatternFilter patFilt;
	private EndListLabelProvider labelProvider;
	
	@Override
	public void dispose() {
		// Any dialog still open for an entry is closed before the entry is dropped, from the last
		// entry back to the first.
		if (endLister.size() > 0) {
			int top = endLister.size();
			for (int i = top - 1; i>= 0; i--) {
				EndViewEntry eve = endLister.get(i);
				eve.clearMyDialog();
				endLister.remove(i);
			}
		}
	}	

	/**
	 * This is a callback that will allow us to create the viewer and initialize
	 * it.
	 */
	public void createPartControl(Composite parnt) {
			
		patFilt = new PatternFilter() {
				/* (non-Javadoc)
				 * @see org.eclipse.ui.dialogs.PatternFilter#isLeafMatch(org.eclipse.jface.viewers.Viewer, java.lang.Object)
				 */
				@Override
			protected boolean isLeafMatch(Viewer viewme, Object thing) {
					OS2200CorePlugin.logger.debug("viewer" + viewme.getClass().getName()); //$NON-NLS-1$
					OS2200CorePlugin.logger.debug("obejct" + thing.getClass().getName()); //$NON-NLS-1$
					return true;
			}
		};	
			
		Composite viewPane = new Composite(parnt, SWT.NONE);
		GridLayout lyo = new GridLayout();
		lyo.marginWidth = 0;
		lyo.marginHeight = 0;
		viewPane.setLayout(lyo);
		GridData gd = new GridData(GridData.FILL_BOTH);
		viewPane.setLayoutData(gd);
		endLister = new ArrayList<EndViewEntry>();
		setUpView(viewPane);	
	}
	public void setFocus() {
	}
	
	public void clear(String projName) {
		if (endLister.size() > 0) {
			int top = endLister.size();
			// Walking from the end keeps the indexes still to be visited valid while entries are
			// removed.
			for (int i = top - 1; i>= 0; i--) {
				EndViewEntry eve = endLister.get(i);
				// Entries are matched to projName by exact, case-sensitive string equality.
				if (eve.getProjectName().equals(projName)) {
					try {
						// A failure while closing one dialog is logged and the entry is still
						// removed, so the other entries are still cleared.
						eve.clearMyDialog();
					} catch (Throwable t) {
						OS2200CorePlugin.logger.debug("error clearing dialog", t); //$NON-NLS-1$
					}
					endLister.remove(i);
				}
			}
			// setInput runs only when the list was non-empty before clearing; clearing an empty
			// list leaves the viewer as it is.
			endList.getViewer().setInput(this);
		}		
	}
	
	/**
	 * Read the end lines from the build output and refresh the viewer
	 * @param bOpt
	 */
	public void addOutput(BuildOutput bOpt) {
		// Entries are only ever appended, so adding the same output twice lists its END lines
		// twice.
		readOutput(bOpt);
		endList.getViewer().refresh();
		// Setting the input again makes the content provider read the list returned by getList
		// anew.
		endList.getViewer().setInput(this);
	}
	
	private IDoubleClickListener dblClick = new IDoubleClickListener() {
		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.IDoubleClickListener#doubleClick(org.eclipse.jface.viewers.DoubleClickEvent)
		 */
		public void doubleClick(DoubleClickEvent event) {
			TreeSelection isel = (TreeSelection) event.getSelection();
			if (isel.isEmpty() == false) {
				EndViewEntry viewEntry = (EndViewEntry) isel.getFirstElement();
				EndLineDialog myDialog = viewEntry.getMyDialog();
				// One dialog per entry: it is built on the first double-click and shown again on
				// later ones.
				if (myDialog == null) { //only add one dialog
					String[] linesDisp = viewEntry.getRelevantLines();
					String dispName = viewEntry.getDisplayName();
					// The active shell can be null when the workbench has no focused window.
					Shell myShell = endList.getDisplay().getActiveShell();
					myDialog = new EndLineDialog(linesDisp, dispName, myShell);
					viewEntry.setMyDialog(myDialog);
				}
				myDialog.show();
			}
		}
	};
	/**
	 * Since we are not extending the standard console, we have to create
	 * one.  So far, we need
	 * - TreeViewer
	 * - Content Provider
	 * - Label Provider
	 * - Filter
	 * - Double click listener
	 * - Column headers
	 */
	public void setUpView(Composite viewPane) {
		// patFilt must be built before this runs, because the filtered tree takes it here;
		// createPartControl builds it first.
		endList = new FilteredTree(viewPane, SWT.FULL_SELECTION, patFilt, true);
		endList.setBackground(viewPane.getDisplay().getSystemColor(SWT.COLOR_LIST_BACKGROUND));
		Tree endTree = endList.getViewer().getTree();
		this.mainCol = new TreeColumn(endTree, SWT.LEFT_TO_RIGHT);
		this.mainCol.setText("End Line"); //$NON-NLS-1$
		this.mainCol.setWidth(300);
		this.projCol = new TreeColumn(endTree, SWT.LEFT_TO_RIGHT);
		this.projCol.setText("Project name"); //$NON-NLS-1$
		this.projCol.setWidth(100);
		this.procCol = new TreeColumn(endTree, SWT.LEFT_TO_RIGHT);
		this.procCol.setText("Build Output Set");  //$NON-NLS-1$
		this.procCol.setWidth(100);
		// The right-aligned fourth column holds the line index.
		this.lineCol = new TreeColumn(endTree, SWT.RIGHT);
		this.lineCol.setText("Output Line");  //$NON-NLS-1$
		this.lineCol.setWidth(100);
		endTree.setHeaderVisible(true);
		endTree.setVisible(true);
		// The content provider reads its entries through getList, so endLister must exist before
		// this runs; createPartControl creates it first.
		contentProvider = new EndListContentProvider(endList, this);
		endList.getViewer().setContentProvider(contentProvider);
		labelProvider = new EndListLabelProvider(endTree);
		endList.getViewer().setLabelProvider(labelProvider);
		endList.getViewer().addDoubleClickListener(dblClick);
	}
	/**
	 * Used by the content provider to grab the list of many entries associated
	 * with this
	 */
	public List<EndViewEntry> getList() {
		return endLister;
	}
	
	/**
	 * Read your output and pull out all lines that start with END but ensure it is not END OF
	 * @param bldOut
	 */
	private void readOutput(BuildOutput bldOut) {
		String[] linesOut = bldOut.getOutputArray();
		for (int i = 0; i < linesOut.length; i++) {
			String outLine = linesOut[i];
			// Matching ignores case because each line is upper-cased first. For example, "end of
			// file" is skipped, while "End abc" is kept with its index i.
			outLine = outLine.toUpperCase();
			// The trailing space means a line reading only "END", or "ENDING", is not taken.
			if (outLine.startsWith("END ")) { //$NON-NLS-1$
				if (!(outLine.startsWith("END OF "))) { //$NON-NLS-1$
					endLister.add(new EndViewEntry(bldOut, i));
				}
			}
		}
	}
}
