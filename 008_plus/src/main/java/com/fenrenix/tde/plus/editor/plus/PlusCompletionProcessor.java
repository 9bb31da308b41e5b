/*
 * Offers keyword completion: for a caret offset it takes the partial word there and collects each
 * keyword from the allWords lists that starts with it. The proposalVector field carries these
 * matches from computeCompletionProposals to turnProposalVectorIntoAdaptedArray. That method turns
 * them into proposals and then empties the vector, so each request must use the two in that order.
 */
package com.fenrenix.tde.plus.editor.plus;

import com.fenrenix.tde.core.OS2200CorePlugin;
import com.fenrenix.tde.plus.utils.PieceOfWord;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.jface.text.ITextViewer;
import org.eclipse.jface.text.contentassist.CompletionProposal;
import org.eclipse.jface.text.contentassist.ICompletionProposal;
import org.eclipse.jface.text.contentassist.IContentAssistProcessor;
import org.eclipse.jface.text.contentassist.IContextInformation;
import org.eclipse.jface.text.contentassist.IContextInformationValidator;

public class PlusCompletionProcessor implements IContentAssistProcessor, IPlusLanguageWords {

	protected Vector proposalVector = new Vector();
	protected int currentIndex = 0;

	public ICompletionProposal[] computeCompletionProposals(ITextViewer viewer, int documentOffset) {
		OS2200CorePlugin.logger.debug("");

		//get "current" Piece of Word
		PieceOfWord word = new PieceOfWord(viewer, documentOffset);

		//fill the proposalVector.
		String[] list;
		for (int i = 0; i < allWords.length; i++) {
			list = (String[]) allWords[i];
			for (int j = 0; j < list.length; j++) {
				// Matching is case-sensitive. An empty partial word matches every keyword, and a
				// keyword that appears in two lists is added twice.
				if (list[j].startsWith(word.getString())) {
					//use Vector for keywords that match with the piece of word.
					proposalVector.add(list[j]);
				}
			}
		}
		return turnProposalVectorIntoAdaptedArray(word);
	}

	
	
	protected ICompletionProposal[] turnProposalVectorIntoAdaptedArray(PieceOfWord word) {
		OS2200CorePlugin.logger.debug("");

		//create completion proposals.
		ICompletionProposal[] result = new ICompletionProposal[proposalVector.size()];
		int index = 0;
		for (Iterator iterator = proposalVector.iterator(); iterator.hasNext();) {
			String keyWord = (String) iterator.next();
			// For the prefix "BE" and the keyword "BEGIN", the two characters at the word's offset
			// are replaced by "BEGIN", and the caret lands 5 characters in, just after the
			// keyword.
			result[index] =
				new CompletionProposal(
					keyWord,
					word.getOffset(),
					word.getString().length(),
					keyWord.length());
			index++;
		}
		// Without this, the next request would repeat these proposals.
		proposalVector.removeAllElements();
		return result;
	}

	public IContextInformation[] computeContextInformation(ITextViewer viewer, int documentOffset) {
		OS2200CorePlugin.logger.debug("");
		// Null here and in the methods below means no context information, no auto-activation
		// characters and no error message.
		return null;
	}

	public char[] getCompletionProposalAutoActivationCharacters() {
		OS2200CorePlugin.logger.debug("");
		return null;
	}

	public char[] getContextInformationAutoActivationCharacters() {
		OS2200CorePlugin.logger.debug("");
		return null;
	}

	public IContextInformationValidator getContextInformationValidator() {
		OS2200CorePlugin.logger.debug("");
		return null;
	}

	public String getErrorMessage() {
		OS2200CorePlugin.logger.debug("");
		return null;
	}
}
