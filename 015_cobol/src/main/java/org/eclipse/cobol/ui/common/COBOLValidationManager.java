package org.eclipse.cobol.ui.common;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.eclipse.cobol.ui.CBDTUiPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

/**
 * Checks COBOL user-defined words (a PROGRAM-ID, for example): 1 to 31 characters, letters, digits,
 * hyphens and underscores, at least one letter, no hyphen at either end, and no reserved word
 * (ReservedWords.txt).
 */
public class COBOLValidationManager {

	private static final int MAX_LENGTH = 31;

	private static COBOLValidationManager fInstance;

	private final Set<String> fReservedWords = new HashSet<>();

	/**
	 * A line may hold several words separated by spaces, and lines starting with "#" are skipped.
	 * If reading fails, the error is logged and the set keeps the words read so far.
	 */
	private COBOLValidationManager() {
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(
				COBOLValidationManager.class.getResourceAsStream("ReservedWords.txt"), StandardCharsets.US_ASCII))) { //$NON-NLS-1$
			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				if (!line.startsWith("#")) //$NON-NLS-1$
					for (String word : line.trim().split(" +")) //$NON-NLS-1$
						fReservedWords.add(word);
			}
		} catch (IOException e) {
			CBDTUiPlugin.logError(e);
		}
	}

	/**
	 * Synchronized, so concurrent first calls create and load only one instance.
	 */
	public static synchronized COBOLValidationManager getInstrance() {
		if (fInstance == null)
			fInstance = new COBOLValidationManager();
		return fInstance;
	}

	/**
	 * @param isRequired an empty word is an error
	 * @param isReservedWordAllowed a reserved word is accepted
	 * @param word the word to check
	 * @param label the name of the field, for the messages
	 */
	public IStatus validateCOBOLUserWord(boolean isRequired, boolean isReservedWordAllowed, String word, String label) {
		// A null word counts as empty.
		if (word == null || word.length() == 0)
			return isRequired ? error(NLS.bind("{0} must be specified.", label)) : Status.OK_STATUS; //$NON-NLS-1$
		if (word.length() > MAX_LENGTH)
			return error(NLS.bind("{0} must not be longer than {1} characters.", label, MAX_LENGTH)); //$NON-NLS-1$
		boolean hasLetter = false;
		for (int i = 0; i < word.length(); i++) {
			char c = word.charAt(i);
			// Only ASCII letters and digits pass. The c < 128 test keeps out letters and digits of
			// other scripts that Character accepts.
			if (c < 128 && Character.isLetter(c))
				hasLetter = true;
			else if (!(c < 128 && Character.isDigit(c)) && c != '-' && c != '_')
				return error(NLS.bind("{0} contains the invalid character ''{1}''.", label, String.valueOf(c))); //$NON-NLS-1$
		}
		// For example, "A-1" passes while "-A1" and "A1-" fail. An underscore at either end is
		// allowed.
		if (word.startsWith("-") || word.endsWith("-")) //$NON-NLS-1$ //$NON-NLS-2$
			return error(NLS.bind("{0} must not begin or end with a hyphen.", label)); //$NON-NLS-1$
		if (!hasLetter)
			return error(NLS.bind("{0} must contain at least one letter.", label)); //$NON-NLS-1$
		// The word is upper-cased before lookup, so "move" is caught like "MOVE". The file must
		// therefore list its words in upper case.
		if (!isReservedWordAllowed && fReservedWords.contains(word.toUpperCase(Locale.ROOT)))
			return error(NLS.bind("{0}: ''{1}'' is a reserved COBOL word.", label, word)); //$NON-NLS-1$
		return Status.OK_STATUS;
	}

	private static IStatus error(String message) {
		return new Status(IStatus.ERROR, CBDTUiPlugin.PLUGIN_ID, message);
	}
}
