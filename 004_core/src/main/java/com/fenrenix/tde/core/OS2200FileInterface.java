package com.fenrenix.tde.core;

import com.fenrenix.tde.core.OS2200ProjectUpdate.Share;
import com.fenrenix.telnet.lib.hostaccount.HostAccount;
import com.fenrenix.telnet.lib.hostaccount.LoginAccount;
import com.fenrenix.telnet.lib.session.ISession;
import com.fenrenix.telnet.lib.session.Session;
import com.fenrenix.telnet.ui.UserPrompt;
import com.fenrenix.telnet.ui.UserPromptData;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPersistentPreferenceStore;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.internal.Workbench;
import org.eclipse.ui.part.FileEditorInput;

/**
 * Obtains information about OS2200 files through CIFS shares and host
 * sessions, and creates, renames and deletes elements on the host.
 */
public class OS2200FileInterface {
	/**
	 * Upper-case letters, digits, '-' and '$'; callers upper-case a name before checking it, so
	 * lower-case letters pass as well.
	 */
	private static String legalEltChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890-$";
	/**
	 * Adds the marks a full name needs: '.' for the trailing dot, '*' between qualifier and file,
	 * '#' after a directory such as STD, and '(', '+', ')' for a cycle such as "(+1)".
	 */
	private static String legalFullFileChars = OS2200FileInterface.legalEltChars
			+ ".*#(+)";
	/**
	 * One instance serves every static method; constructing an OS2200FileInterface replaces it.
	 */
	private static OS2200NativeOps nativeOps = new OS2200NativeOps();

	/**
	 * Filled inside syncExec runnables by UIActiveWindow and UIActivePage and read after syncExec
	 * returns; being static, every caller shares the same two slots.
	 */
	public static IWorkbenchWindow iww = null;
	public static IWorkbenchPage iwp = null;

	/**
	 * Used both as the subtype passed to SetType and as the elementType of table-of-contents
	 * entries that have no matching CIFS name.
	 */
	public static final String noCIFS = "NoCIFS";
	public static final String ls2Com = "ls -2";
	public static final String ERRMSG = "*ERROR";
	public static final String DEFAULT_SHARE = "os2200";
	public static final String FACSTAT = "FAC STATUS: 4";

	/*
	 * Error conditions.
	 */
	/* Error codes returned by Windows */
	public static final long ERROR_INVALID_PASSWORD = 0x56;
	/**
	 * Positive codes come from the native connect call, negative ones are local to this class;
	 * getConnectErrorMsg chooses its message family by the sign of the code.
	 */
	public static final long ERROR_NETWORK_NAME_NOT_FOUND = 0x43;
	/**
	 * Equal to the -1 that connectCifs returns when the first password prompt is cancelled, so
	 * both cancellations read the same to callers.
	 */
	public static final long USER_CANCELED = -1;

	/**
	 * Values from -1001 down are local result codes that cannot collide with the positive native
	 * codes.
	 */
	public static final long CONNECTION_INVALID = -1001;
	public static final long HOST_INVALID = -1002;
	public static final long DELETE_ACCESS_FAILURE = -1003;
	public static final long DELETE_EXISTS_FAILURE = -1004;

	/**
	 * Zero is also the success code of connectCifs, so the element methods compare the connect
	 * result against this constant directly.
	 */
	public static final long ELEMENT_CREATION_OK = 0;
	public static final long ELEMENT_CREATION_FAILED = -1005;
	public static final long ELEMENT_EXISTS = -1006;

	/**
	 * Two backslashes that open a UNC path; cifsPath strips exactly this many characters before
	 * placing the rest under its local root.
	 */
	private static final String HOST_SHARE_PREFIX = "\\\\";
	/**
	 * Host directory holding one entry per share; cd targets are this prefix plus the share name,
	 * optionally followed by the qual/file path.
	 */
	private static final String CIFS_SHARES = "/.cifs_shares/";
	private static final String OS2200_FILE_SEPARATOR = "\\";
	private static final String OS2200_PATH_SEPARATOR = "/";

	/**
	 * Both commands end in a newline because executeCommand sends its text unchanged.
	 */
	private static final String CIFSUT = "@Cifsut \n";
	private static final String GET_CIFS_SHARES = "cd /.cifs_shares \n";

	// Delete command
	private static final String ALL_VERSIONS = "/************";
	private static final String DELETE_V = "@delete,v ";
	// To keep the Session Object
	public static ISession sesso = null;
	/**
	 * Written by deleteOS2200Elt for a named share (nShare) and read by deleteObj, which must
	 * therefore run after it within the same delete.
	 */
	public static String QSF = "";
	/**
	 * Set to true only by handle1219, after the mapped drive is disconnected and just before the
	 * workbench restart is queued.
	 */
	public static boolean forceRestart = false;
	private static final String SSG = "@SSG,MN";
	private static final String SKEL = "SKEL";
	private static final String STAT = "*DISPLAY '[SYSTEM$,1,1,2] (HOST [SYSTEM$,1,4,2]) MHFS STATUS IS [SYSTEM$,1,4,1]'";
	private static final String CAT_ERROR = "E:244433 file is already catalogued.";
	// Map to hold the cifs share's connecting status
	public static Map<String, Boolean> fCifsConnMap = new HashMap<String, Boolean>();
	// Key: CifsHost value: USerID/password
	private static Map<String, String> fHostUserIDMap = new HashMap<String, String>();

	/**
     *  
     */
	public OS2200FileInterface() {
		super();
		// All other members are static, so creating an instance only swaps the shared
		// native-operations object.
		nativeOps = new OS2200NativeOps();
	}

	/**
	 * Picks the share name from the project's share state before delegating: stdShare keeps
	 * DEFAULT_SHARE, cstShare reads the OS2200Share property and nShare the ProjectShare property;
	 * a missing property yields null. Returns null only when the project properties cannot be
	 * read.
	 */
	public static InfoPack getInfo(IProject proj, String LoginName,
			String workFile) {
		try {
			Properties props = OS2200ProjectUpdate.getProperties(proj);
			OS2200ProjectUpdate.Share shareState = OS2200ProjectUpdate
					.getShareState(proj);

			String shrr = OS2200FileInterface.DEFAULT_SHARE;
			switch (shareState) {
			case stdShare:
				break;

			case cstShare:
				shrr = props.getProperty("OS2200Share");
				break;

			case nShare:
				shrr = props.getProperty("ProjectShare");
				break;

			default:
				// shouldn't happen
				break;
			}
			return getInfo(proj, LoginName, workFile, shrr, shareState);

		} catch (CoreException ce) {
			OS2200CorePlugin.logger.error(Messages
					.getString("FenrenixInternal"), ce);
		}

		return null;
	}

	/**
	 * Always returns a pack. It first asks the host for the work file's element list, then walks
	 * the project's linked files so that every link appears in the list, with its link name,
	 * character conversion and editor state filled in.
	 */
	public static InfoPack getInfo(IProject proj, String LoginName,
			String workFile, String shareName,
			OS2200ProjectUpdate.Share shareSt) {
		OS2200CorePlugin.logger.debug("entering getInfo");

		InfoPack rtnPack = new InfoPack();
		ArrayList infolist = new ArrayList();
		try {
			long sTime = System.currentTimeMillis();

			rtnPack = OS2200FileInterface.getNamesWithSubTypes(proj, LoginName,
					workFile, shareName, shareSt);

			long fTime = System.currentTimeMillis();
			OS2200CorePlugin.logger
					.debug(" **** Time taken to get name with sub type **** is := "
							+ (fTime - sTime));

			// When the pack carries no list, infolist becomes null and the merge with the
			// project's linked files below is skipped entirely.
			infolist = rtnPack.getInfoList();
		} catch (CoreException ce) {
			OS2200CorePlugin.logger.error(Messages
					.getString("OS2200ProjectUpdate.21"), ce);
		}

		/*
		 * now check for non existing elements in the project
		 */
		if (proj != null && infolist != null) {
			try {
				if (proj.exists()) {
					IResource[] reses;
					reses = proj.members();
					for (int i = 0; i < reses.length; i++) {
						// Only linked files take part; a converted file's host path comes from
						// OS2200ProjectUpdate.getRawLoc, any other from the resource's raw
						// location, and the last path segment is taken as the element name.
						if (reses[i] instanceof IFile && reses[i].isLinked()) {
							IPath ptho = null;
							boolean isTrans = OS2200ProjectUpdate
									.isConverted((IFile) reses[i]);
							if (isTrans) {
								String sPath = OS2200ProjectUpdate
										.getRawLoc((IFile) reses[i]);
								ptho = new Path(sPath);
							} else
								ptho = reses[i].getRawLocation();

							if (ptho != null) {
								String eltName = ptho.lastSegment();
								ElementSelectionObject eso = OS2200FileInterface
										.findbyeltname(infolist, eltName);
								// A link whose element is absent from the host list is still
								// shown: a new entry named DeletedFlag + " " + element name, typed
								// DeletedFlag, is inserted in sorted position; a matching entry
								// instead just records the link's workspace name.
								if (eso == null) {
									eso = new ElementSelectionObject(
											OS2200ProjectUpdate.DeletedFlag + " "
													+ eltName, reses[i]
													.getName(),
											OS2200ProjectUpdate.DeletedFlag);
									OS2200FileInterface.addSortedItem(infolist,
											eso);
								} else
									eso.linkName = reses[i].getName();

								// The conversion name is set for converted files and for files
								// with a character conversion, and cleared to null otherwise, so a
								// stale value from the entry's creation never survives.
								if (isTrans
										|| OS2200ProjectUpdate
												.hasCharConversion((IFile) reses[i]))
									eso.ConvName = OS2200ProjectUpdate
											.getCharConversion((IFile) reses[i]);
								else
									eso.ConvName = null;

								// Each linked file costs one blocking round trip to the UI thread
								// through isEditOpen.
								eso.editOpen = isEditOpen(proj, eso.linkName);
							}
						}
					}
				}

			} catch (CoreException e) {
				OS2200CorePlugin.logger.error(Messages
						.getString("OS2200Startup.9"), e);
			}

			rtnPack.setInfoList(infolist);

		}
		return rtnPack;

	}

	/**
	 * Result slot written by the runnable in isEditOpen and read after syncExec returns; it is
	 * static, so all callers share it.
	 */
	static boolean returnstat;

	/**
	 * Reports whether the active workbench page has an editor open on the project member named
	 * linkName; the lookup runs synchronously on the UI thread because workbench pages may only be
	 * used there.
	 */
	public static boolean isEditOpen(final IProject nProj,
			final String linkName) {
		final IResource fRes = nProj.findMember(linkName);
		if (fRes != null && fRes instanceof IFile) {
			Display dd = Display.getDefault();
			dd.syncExec(new Runnable() {
				public void run() {
					// Reset at the start of each lookup so that every early return below leaves
					// false.
					returnstat = false;
					try {
						IFile fFile = (IFile) fRes;
						IEditorInput iep = new FileEditorInput(fFile);
						IWorkbenchPage wp = OS2200FileInterface
								.UIActivePage();
						if (wp == null)
							return;
						IEditorPart iPart = wp.findEditor(iep);
						if (iPart == null)
							return;

						returnstat = true;
					} catch (Exception e) {
						OS2200CorePlugin.logger.debug("isEditOpen " + e);
						return;
					}
				}
			});
		}
		return returnstat;
	}

	public static String getQSFName(String login, String nShare) {
		LoginAccount ll = LoginAccount.getLoginAccount(login);
		if (ll != null) {
			// We can connect, so start a session on this host
			ISession ss = Session.New(ll);
			String errmsg = ss.Login();

			// Login returns an empty string on success; any text is an error message.
			if (errmsg.length() == 0) {
				/*
				 * now go to the clear pattern it needs to be a cifs user though
				 * and so it might fail
				 */
				ss.SendCommand("@cifsut \n");
				String workFile = getQSFfromCIFS(ss, nShare);
				/*
				 * come away leaving the user who opened it
				 */
				ss.SendCommand("@fin \n");
				String msgO = ss.getOutput();
				OS2200CorePlugin.logger.debug(msgO);
				ss.Logout();
				return workFile;
			}
		}

		return null;
	}

	private static InfoPack getNamesWithSubTypes(IProject ip,
			String LoginName, String workfl, String share,
			OS2200ProjectUpdate.Share shareSt) throws CoreException {
		OS2200CorePlugin.logger.debug("entering getNamesWithSubTypes");

		// Called only to refresh the static iww field on the UI thread; its return value is not
		// used here.
		UIActiveWindow();
		InfoPack rtnPack = new InfoPack();

		String workFile = workfl;

		// Recorded before logging in so the pack names the work file even if the session fails;
		// for a named share it is replaced below by the name read from the share list.
		rtnPack.setQSFName(workFile);

		ArrayList infolist = null;

		LoginAccount ll = LoginAccount.getLoginAccount(LoginName);
		if (ll != null) {
			// We can connect, so start a session on this host
			ISession ss = Session.New(ll);

			String osPath = CIFS_SHARES + share + "/"
					+ getOS2200Path(workFile);
			if (shareSt == Share.nShare) {
				osPath = CIFS_SHARES + share;
			}

			try {
				String errmsg = ss.Login();

				if (errmsg.length() == 0) {
					// The CIFSUT and pwd replies are only logged; success of these commands is
					// judged later through the cd reply.
					ss.SendCommand("@CIFSUT \n");
					String cifsOut = ss.getOutput();
					OS2200CorePlugin.logger.debug("response-to-CIFSUT: "
							+ cifsOut);
					ss.SendCommand("pwd \n");
					String pwd = ss.getOutput();
					OS2200CorePlugin.logger.debug("response-to-CIFSUT: " + pwd);

					if (shareSt == Share.nShare) {
						// With a named share the work file is not known from the project, so it is
						// read from the /.cifs_shares listing; this must happen before @use, which
						// needs it.
						workFile = getQSFfromCIFS(ss, share);
						rtnPack.setQSFName(workFile);
					}

					ss.SendCommand("cd " + osPath + "\n");

					String dumper = ss.getOutput();
					OS2200CorePlugin.logger.debug("response-to-cd: " + dumper);

					ss.SendCommand("ls -2" + " \n");

					String ls2 = ss.getOutput();
					OS2200CorePlugin.logger.debug("response-to-ls2: " + ls2);

					// A listing holding neither " STD#" nor " SHARED#" is taken as incomplete and
					// ls -2 is sent once more; the second reply is used whatever it contains.
					int mfdIdx = -1;
					if (ls2.contains(" STD#"))
						mfdIdx = ls2.indexOf(" STD#");
					else if (ls2.contains(" SHARED#"))
						mfdIdx = ls2.indexOf(" SHARED#");
					if (mfdIdx < 0) {
						ss.SendCommand("ls -2" + " \n");
						ls2 = ss.getOutput();
						OS2200CorePlugin.logger
								.debug("response-to-ls2-A: " + ls2);
					}

					// Attaches the internal name $$ECLIPSEIDE to the work file so the following
					// @PRT,TL prints that file's table of contents.
					ss.SendCommand("@use $$ECLIPSEIDE,"
							+ workFile
							+ "\n");

					String TOCOp = "";
					ss.SendCommand("@PRT,TL $$ECLIPSEIDE.\n");
					TOCOp = ss.getOutput();
					// "NEXT AVAILABLE LOCATION-" ends a complete table of contents; without it
					// @PRT,TL is sent once more and the second reply kept. PastTOC likewise stops
					// at the first line starting with "NEXT".
					if (TOCOp.indexOf("NEXT AVAILABLE LOCATION-") < 0) {
						ss.SendCommand("@PRT,TL $$ECLIPSEIDE.\n");
						TOCOp = ss.getOutput();
						OS2200CorePlugin.logger
								.debug("second prttl: " + TOCOp);
					}
					// Either marker means the directory or work file could not be reached; the
					// error is logged with the host id and infolist stays null, so the pack
					// carries no list.
					if ((dumper.indexOf(ERRMSG) > -1) ||
							(TOCOp.indexOf(FACSTAT) > -1)) {
						String hostname = ll.getHostAccount().getHostId();
						Throwable re = new Throwable(dumper);
						OS2200CorePlugin.logger.error(Messages.getString(
								"OS2200FileInterface.13", workFile, hostname), 
								re);
					} else {

						// parseLS2 is called with host names as keys, which is what PastTOC looks
						// up for each table-of-contents entry.
						Hashtable lsHsh = OS2200FileInterface
								.parseLS2(ls2, workFile);

						/*
						 * sort it out to get the subtype.
						 */
						infolist = OS2200FileInterface.PastTOC(TOCOp,
								lsHsh);
						rtnPack.setInfoList(infolist);
						// Close off the session at
						// the other end.
						ss.SendCommand("@fin \n");
						String msgO = ss.getOutput();
						OS2200CorePlugin.logger.debug(msgO);
						ss.Logout();
					}
				} else {
					// There was some trouble opening the
					// connection
					String hostname = ll.getHostAccount().getHostId();
					// Login failed; getShell returns null off the UI thread, so the dialog may
					// have no parent.
					MessageDialog
							.openError(
									OS2200FileInterface.getShell(),
									Messages
											.getString("OS2200FileInterface.7"),
									Messages
											.getString(
													"OS2200FileInterface.8",
													hostname));
				}

			} catch (Throwable t) {
				// Any throwable from the session or parsing ends here: the user sees a generic
				// dialog while the project-specific message goes only to the log.
				String err = Messages.getString("OS2200FileInterface.9");
				if (ip != null)
					err = Messages.getString("OS2200FileInterface.10", ip
							.getName());
				MessageDialog.openError(OS2200FileInterface.getShell(),
						Messages.getString("OS2200FileInterface.11"), Messages
								.getString("OS2200FileInterface.12"));
				OS2200CorePlugin.logger.error(err, t);
			}
		} else {
			// didn't log in as anyone.
			MessageDialog.openError(OS2200FileInterface.getShell(),
					Messages.getString("OS2200FileInterface.7"), Messages
							.getString("OS2200CorePlugin.13", LoginName));
		}
		return rtnPack;
	}

	/**
	 * Finds the qualified file behind a share from the /.cifs_shares listing. A line qualifies
	 * when its first share-length characters equal the share ignoring case and are followed by
	 * whitespace. Example: share "MYSHR" and line "myshr  STD#QUAL*FILE" leave " STD#QUAL*FILE",
	 * which holds " STD#", so the result is "STD#QUAL*FILE.". A matched line without STD# or
	 * SHARED# gives null; other failures return message text instead of a file name.
	 */
	public static String getQSFfromCIFS(ISession ss, String share) {

		ss.SendCommand("ls -2a /.cifs_shares \n");
		String sList = ss.getOutput();

		String QF = null;

		// This reply means the session is not inside CIFSUT, so it is entered again and the
		// listing repeated.
		if (sList.contains("DATA IGNORED - IN CONTROL MODE")) {
			ss.SendCommand("@cifsut \n");
			ss.SendCommand("ls -2a /.cifs_shares" + " \n");
			sList = ss.getOutput();
		}
		int mfdIdx = -1;
		if (sList.contains(" STD#"))
			mfdIdx = sList.indexOf(" STD#");
		else if (sList.contains(" SHARED#"))
			mfdIdx = sList.indexOf(" SHARED#");

		// Still no STD# or SHARED# marker: the listing is retried with plain ls -2, and that reply
		// is used as it is.
		if (mfdIdx < 0) {
			ss.SendCommand("ls -2 /.cifs_shares" + " \n");
			sList = ss.getOutput();
			OS2200CorePlugin.logger.debug("second-slist taken");
		}

		OS2200CorePlugin.logger.debug("response-to-sList: " + sList);

		String[] sLines = sList.split("\n");
		int sLen = share.length();
		String sLine = null;
		OS2200CorePlugin.logger.debug("searching for share " + sLen + " "
				+ share);
		int len = sLines.length;
		for (int inc = 0; inc < len; inc++) {
			String lnOn = sLines[inc];
			OS2200CorePlugin.logger.debug("share search line: " + lnOn);
			// Lines no longer than the share name plus three characters are skipped, which also
			// keeps charAt and substring below within the string.
			if (lnOn.length() <= sLen + 3)
				continue;
			if (lnOn.substring(0, sLen).toUpperCase().equals(
					share.toUpperCase())
					&& Character.isWhitespace(lnOn.charAt(sLen))) {
				sLine = lnOn.substring((sLen + 1));
				break;
			}
		}

		if (sLine != null) {
			if (sLine.length() > 0) {
				int stdStart = -1;
				if (sLine.contains(" STD#"))
					stdStart = sLine.indexOf(" STD#");
				else if (sLine.contains(" SHARED#"))
					stdStart = sLine.indexOf(" SHARED#");

				if (stdStart > -1) {
					QF = sLine.trim() + ".";
					OS2200CorePlugin.logger.debug("Qf found in cifsshares: "
							+ QF);
				}
			} else {
				OS2200CorePlugin.logger.debug("sline found in cifsshares "
						+ "corrupt " + sLine);
				// The same message key appears in getConnectErrorMsg for DELETE_EXISTS_FAILURE;
				// here its text is returned in place of a file name.
				QF = Messages.getString("OS2200FileInterface.60");
			}
		} else {
			OS2200CorePlugin.logger.debug("qf not found in cifsshares c");
			QF = Messages.getString("OS2200FileInterface.61");
		}
		return QF;
	}

	/**
	 * Keys the result by host element name, the form PastTOC needs.
	 */
	public static Hashtable parseLS2(String ls2Output, String workfl) {
		return parseLS2(ls2Output, workfl, true);
	}

	/**
	 * Maps CIFS file names to host element names for the lines of an ls -2 listing that belong to
	 * workfl; osFirst chooses which side is the key. A cycle in the work file is dropped first:
	 * "QUAL*FILE(2)." becomes "QUAL*FILE.". Example: "adder.c STD#QUAL*FILE.ADDER/C" gives
	 * qualified file "QUAL*FILE.", CIFS name "adder.c" and host name "ADDER/C".
	 */
	public static Hashtable parseLS2(String ls2Output, String workfl,
			boolean osFirst) {
		OS2200CorePlugin.logger.debug("entering parseLS2");

		Hashtable lsHash = new Hashtable();

		String workfile = workfl;
		int p1 = workfile.indexOf("(");
		if (p1 > -1) {
			workfile = workfile.substring(0, p1) + ".";
		}

		String[] ls2Lines = ls2Output.split("\n");

		String lsLine;
		for (int rr = 0; rr < ls2Lines.length; rr++) {

			lsLine = ls2Lines[rr].trim();

			OS2200CorePlugin.logger.debug("line of s2 " + lsLine);

			if (lsLine == null || (lsLine != null && lsLine.length() == 0))
				continue;

			// Empty lines and lines shorter than ten characters cannot hold a name, a marker and a
			// qualified file, so they are ignored.
			if (lsLine.length() < 10)
				continue;

			// A line of exactly 132 characters may be wrapped: it is joined with the next line
			// when exactly one of the two contains '*', and the next line is then consumed.
			if (lsLine.length() == 132 && rr + 1 < ls2Lines.length) {
				if ((lsLine.indexOf("*") == -1 && ls2Lines[rr + 1]
						.indexOf("*") != -1)
						|| (lsLine.indexOf("*") != -1 && ls2Lines[rr + 1]
								.indexOf("*") == -1)) {
					lsLine = lsLine + ls2Lines[rr + 1];
					rr++;
				}
			}
			lsLine = lsLine.replace("\r", "");
			lsLine = lsLine.trim();
			// check for Standard

			int stdStart = -1;
			int len = 0;
			String MFD = "";
			// len counts the leading space as well: " STD#" is 5 characters and " SHARED#" is 8,
			// so stdStart + len points at the qualifier.
			if (lsLine.contains(" STD#")) {
				stdStart = lsLine.indexOf(" STD#");
				len = 5;
				MFD = "STD#";
			} else if (lsLine.contains(" SHARED#")) {
				stdStart = lsLine.indexOf(" SHARED#");
				len = 8;
				MFD = "SHARED#";
			}

			if (stdStart >= 0) {
				// The qualified file runs from after the marker up to and including the last
				// period, and the host name follows that period; a last period before the marker
				// means no usable entry.
				int lastPeriod = lsLine.lastIndexOf(".");
				if (lastPeriod < 1 || lastPeriod < stdStart)
					continue;
				String clParen = lsLine.substring(lastPeriod - 1,
						lastPeriod);
				String qfName = lsLine
						.substring(stdStart + len, lastPeriod + 1);
				// For a cycled file such as "QUAL*FILE(3).", the text from the last '(' to the
				// last period, "(3)", is removed, leaving "QUAL*FILE.".
				if (clParen.equals(")")) {
					// looks like a cycle.
					int opParenInd = lsLine.lastIndexOf("(");
					if (opParenInd == -1)
						continue;
					String cycle = lsLine.substring(opParenInd, lastPeriod);
					qfName = qfName.replace(cycle, "");
				}

				// only lines that belong to the work file are used
				if (!(qfName.equalsIgnoreCase(workfile) || (MFD + qfName)
						.equalsIgnoreCase(workfile))) {
					continue;
				}

				int firstSpace = OS2200FileInterface.findSpaceBefore(lsLine,
						stdStart + len);
				String cfName = lsLine.substring(0, firstSpace).trim();

				// strip a leading '?' from the name
				byte[] by = cfName.getBytes();
				if (by[0] == '?')
					cfName = cfName.substring(1);
				// Names containing ".." and names ending in ".rel" or ".abs" are never entered
				// into the map.
				if (cfName.indexOf("..") > -1)
					continue;
				if (cfName.endsWith(".rel") || cfName.endsWith(".abs"))
					continue;
				String osName = lsLine.substring(lastPeriod + 1)
						.toUpperCase();
				// Entries with an empty host name are dropped; a later line with the same key
				// overwrites an earlier one.
				if (osName.length() != 0) {
					OS2200CorePlugin.logger
							.debug("key,value for lsHash " + osName + ","
									+ cfName);
					if (osFirst)
						lsHash.put(osName, cfName);
					else
						lsHash.put(cfName, osName);
				}
			}
		}
		return lsHash;
	}

	/**
	 * Walks left from pos until it finds a space or reaches index 0, returning that index; with no
	 * space the result is 0 and the caller's name is empty. pos must be less than the string
	 * length.
	 */
	static int findSpaceBefore(String lin, int pos) {
		int on = pos;

		while (!lin.substring(on, on + 1).equals(" ") && on > 0) {
			on--;
		}
		return on;
	}

	/**
	 * Skips table-of-contents lines until one whose first character is 'D', then parses fixed
	 * columns from the following line until a line starting with "NEXT". Without such a 'D' line
	 * the result is empty. Each kept entry is inserted sorted by addSortedItem.
	 */
	private static ArrayList PastTOC(String TOCOp, Hashtable lsHsh) {
		OS2200CorePlugin.logger.debug("entering PastTOC");
		ArrayList tocop = new ArrayList();
		String[] lines = TOCOp.split("\n");
		OS2200CorePlugin.logger.debug(" lines to parse " + lines.length);
		boolean goon = true;
		int oner = 0;
		do {
			if (!goon) {
				String nwline;
				for (int lnon = oner; lnon < lines.length; lnon++) {
					nwline = lines[lnon];

					OS2200CorePlugin.logger.debug(lnon + " " + nwline);
					// This is the bottom of the table of contents.
					if (nwline.startsWith("NEXT")) {
						break;
					} else if (!nwline.startsWith("*")
							&& nwline.length() > 42) {

						String nm, ver, subt, fmat;

						// Column layout: name in 3-15, version in 17-29, subtype in 31-40 and
						// format in 40-42, all trimmed; lines starting with '*' or no longer than
						// 42 characters are skipped.
						nm = nwline.substring(3, 15).trim();
						ver = nwline.substring(17, 29).trim();
						subt = nwline.substring(31, 40).trim();
						fmat = nwline.substring(40, 42).trim();

						// Only entries whose subtype contains SYMB or COB, or whose format is
						// "-Q", become list entries.
						if (subt.indexOf("SYMB") >= 0 || "-Q".equals(fmat)
								|| subt.indexOf("COB") >= 0) {
							String osName = nm;
							// Builds the same key parseLS2 uses: name "ADDER" with version "C"
							// becomes "ADDER/C".
							if (ver.length() != 0)
								osName = osName + "/" + ver;

							osName = osName.toUpperCase();

							// With a CIFS name the entry is named by it and remembers the host
							// name; otherwise the host name plus a message suffix is used and the
							// type is forced to noCIFS.
							String cfsName = (String) lsHsh.get(osName);
							ElementSelectionObject eso = null;
							if (cfsName != null) {
								OS2200CorePlugin.logger
										.debug(" PastTOC osName, cfsName, subtype "
												+ osName
												+ ","
												+ cfsName
												+ ","
												+ subt);

								eso = OS2200FileInterface.SetType(cfsName, subt,
										fmat);
								eso.nativeName = osName;
							} else {
								// no cifs name
								// possible. In which
								// case leave the osName
								// and put in
								// subType.
								eso = OS2200FileInterface.SetType(osName
										+ Messages
												.getString("OS2200FileInterface.78"),
										OS2200FileInterface.noCIFS, "");
								eso.elementType = OS2200FileInterface.noCIFS;
							}

							OS2200FileInterface.addSortedItem(tocop, eso);
						}
					}

				}
				return tocop;
			}

			if (lines[oner].length() != 0) {
				String nD = lines[oner].substring(0, 1);
				if (nD.trim().equals("D"))
					goon = false;
			}
			oner++;
		} while (oner <= (lines.length - 1));

		return tocop;

	}

	/**
	 * Maps exact trimmed subtype texts to a type; the spacing matters, "PLS  SYMB" having two
	 * spaces. Any other subtype falls back to the extension of name through checkForTypeMatch. The
	 * entry starts with an empty link name.
	 */
	private static ElementSelectionObject SetType(String name, String subType,
			String fmat) {

		String sType = "ELT";
		if (subType.equals("PLS  SYMB"))
			sType = "PLS";
		if (subType.equals("C    SYMB"))
			sType = "C";
		if (subType.equals("COB  SYMB"))
			sType = "COB";
		if (subType.equals("COB PROC"))
			sType = "COB";
		if (subType.equals("FOR  SYMB"))
			sType = "FOR";

		// valid extension

		if (sType.equals("ELT")) {
			sType = OS2200FileInterface.checkForTypeMatch(name);

		}

		ElementSelectionObject eso = new ElementSelectionObject(
				name, "", sType);
		return eso;
	}

	/**
	 * The extension is everything after the first '.', compared upper-cased with eltTypes and
	 * returned as written. A leading '.' or a lone trailing '.' gives "ELT"; with no '.' at all
	 * indexOf gives -1, so the whole name is compared.
	 */
	public static String checkForTypeMatch(String cfsName) {
		String nType = "ELT";

		int perPnt = cfsName.indexOf(".");
		if (perPnt != 0 && ((perPnt + 1) < cfsName.length())) {
			// extension
			String ext = cfsName.substring(perPnt + 1);
			if (ext.length() > 0) {
				for (int etInd = 0; etInd < OS2200ProjectUpdate.eltTypes.length; etInd++) {

					if (ext.toUpperCase().equals(
							OS2200ProjectUpdate.eltTypes[etInd])) {
						nType = ext;
						break;
					}
				}
			}
		}

		return nType;
	}

	/**
	 * Returns the entry names of CIFSDir that pass the directory test below; a path that is not a
	 * directory yields an empty list.
	 */
	public static ArrayList getElementNames(String CIFSDir) {
		OS2200CorePlugin.logger.debug("entering getElementNames");
		String[] eltnames = new String[0];
		ArrayList eltlist = new ArrayList();
		File f = new File(CIFSDir);

		if (!f.isDirectory())
			return eltlist;

		eltnames = f.list();

		for (int i = 0; i < eltnames.length; i++) {
			f = new File(eltnames[i]);
			if (!f.isDirectory())
				eltlist.add(eltnames[i]);
		}
		return eltlist;
	}

	/**
	 * Collects the names of linked project files whose location string starts with "//" plus the
	 * login's host id, that is files reached through that host's share; a CoreException is logged
	 * and the names found so far are returned.
	 */
	public static ArrayList getLinkNames(IProject proj) {
		OS2200CorePlugin.logger.debug("entering getLinkNames");
		ArrayList linklist = new ArrayList();
		try {
			Properties props = OS2200ProjectUpdate.getProperties(proj);
			String login = props.getProperty("hostID");
			LoginAccount l = LoginAccount.getLoginAccount(login);
			HostAccount h = l.getHostAccount();
			String HostId = h.getHostId();

			IResource[] reses = proj.members();
			for (int i = 0; i < reses.length; i++) {
				if (reses[i] instanceof IFile) {
					IFile file = (IFile) reses[i];
					if (file.isLinked()) {
						IPath path = file.getLocation();
						int myhost = path.toString().indexOf("//" + HostId);
						if (myhost == 0) {
							linklist.add(reses[i].getName());
						}
					}
				}
			}
		} catch (CoreException e) {
			OS2200CorePlugin.logger.error(Messages
					.getString("OS2200Startup.9"), e);
		}

		return linklist;
	}

	/**
	 * getRawShare
	 * 
	 * @param hostname
	 * @return String in the form of: \\<hostname>\<share name>
	 */
	public static String getRawShare(String hostname, String share) {
		return HOST_SHARE_PREFIX + hostname + "\\" + share;
	}

	/**
	 * The name by which this machine's file system reaches a file share path \\host\share\...: the path itself
	 * on Windows; elsewhere, where java.io does not know such paths, the shares are folders below the local folder
	 * named by the environment variable OS2200_CIFS_ROOT: root/host/share/... A missing file is looked for in any
	 * case, as a Windows share does: element ADDER/C, read as ...\\ADDER.C, is the file adder.c.
	 */
	public static String cifsPath(String cifsname) {
		String root = System.getenv("OS2200_CIFS_ROOT"); //$NON-NLS-1$
		// On Windows, or when OS2200_CIFS_ROOT is unset, the UNC name is already a usable path.
		if (root == null || File.separatorChar == '\\')
			return new Path(cifsname).toOSString();
		// Example: root "/mnt/cifs" and "\\HOSTA\os2200\QUAL\FILE" give
		// "/mnt/cifs/HOSTA/os2200/QUAL/FILE".
		String path = new Path(root).append(cifsname.substring(HOST_SHARE_PREFIX.length()).replace('\\', '/')).toOSString();
		File file = new File(path);
		// Only the last segment is matched ignoring case, and only when the exact path is missing;
		// the first match wins and every parent folder must already match exactly.
		String[] named = file.exists() || file.getParentFile() == null ? null
				: file.getParentFile().list((folder, name) -> name.equalsIgnoreCase(file.getName()));
		return named == null || named.length == 0 ? path : new File(file.getParentFile(), named[0]).getPath();
	}

	/**
	 * this converts an OS2200 qualified file name into its CIFS name. It is
	 * simplistic in the sense that it make a pretty direct translation, without
	 * regard to the health of that qualified file name.
	 * 
	 * @param qualfile
	 *            an OS2200 native qualified file name of the form qual*file.
	 * @return the CIFS name that would map into it, or an empty string if the
	 *         name has no qualifier.
	 */
	public static String getCIFSFromQualFile(String hostname,
			String qualfile, String share) {

		OS2200CorePlugin.logger.debug("");

		String CifsPath = "";
		int astpos = qualfile.indexOf('*');
		// A name with no '*' or with '*' as its first character gives an empty result, not a path.
		if (astpos > 0) {
			String qual = qualfile.substring(0, astpos);
			String fname = qualfile.substring(astpos + 1);
			int dotpos = fname.indexOf('.');
			if (dotpos >= 0) {
				fname = fname.substring(0, dotpos);
			}
			// The cycle survives in the file part: "QUAL*FILE(1)." on host "HOSTA", share "os2200"
			// gives "\\HOSTA\os2200\QUAL\FILE(1)" before cifsPath.
			String cifsname = HOST_SHARE_PREFIX + hostname + "\\" + share
					+ "\\" + qual + "\\" + fname;
			CifsPath = cifsPath(cifsname);
		}
		return CifsPath;
	}

	/*
	 * Builds the path \\HOST\SHARE\qual.file for a qualified file name.
	 */
	public static String getSharedBKFile(String hostID, String bkQFName,
			String bkShare) {

		OS2200CorePlugin.logger.debug("");

		String CifsPath = "";
		int astpos = bkQFName.indexOf('*');
		if (astpos > 0) {
			String qual = bkQFName.substring(0, astpos);
			String fname = bkQFName.substring(astpos + 1);
			int dotpos = fname.indexOf('.');
			if (dotpos >= 0) {
				fname = fname.substring(0, dotpos);
			}
			// Unlike getCIFSFromQualFile, qualifier and file form one segment joined by '.':
			// "QUAL*FILE." gives "\\HOST\SHARE\QUAL.FILE".
			String cifsname = HOST_SHARE_PREFIX + hostID + "\\" + bkShare
					+ "\\" + qual + "." + fname;
			CifsPath = cifsPath(cifsname);
		}
		return CifsPath;
	}

	/**
	 * getCIFSDir - The repository os2200 raw files
	 * 
	 * @param project
	 * @return
	 */
	public static String getCIFSDir(IProject project) {
		// Returns null when the project properties cannot be read.
		OS2200CorePlugin.logger.debug(" get CIFS directory by project");
		try {
			// get the attributes from the project.
			Properties props = OS2200ProjectUpdate.getProperties(project);
			return getCIFSDir(props);
		} catch (CoreException ce) {
			OS2200CorePlugin.logger.error(Messages
					.getString("OS2200FileInterface.93"));
			OS2200CorePlugin.logger.info(Messages
					.getString("OS2200FileInterface.94"), ce);
		}
		return null;

	}

	/**
	 * Gets the CIFS directory from the project properties.
	 * 
	 * @param props
	 * @return
	 */
	public static String getCIFSDir(Properties props) {
		// Each lookup runs only if the previous one gave a value, and nulls are passed on as they
		// are. The host part is the CIFS host id, not the login's host id.
		OS2200CorePlugin.logger.debug(" get CIFS directory by properties ");

		Share shrSt = null;
		String share = null;
		String qualfile = null;
		String loginName = null;
		LoginAccount ll = null;
		HostAccount ha = null;
		String hostname = null;

		if (props != null) {
			shrSt = OS2200ProjectUpdate.getShareState(props);
			share = OS2200ProjectUpdate.getShareName(props);
			qualfile = props.getProperty("workFile");
			loginName = props.getProperty("hostID");
		}
		if (loginName != null) {
			ll = LoginAccount.getLoginAccount(loginName);
		}
		if (ll != null) {
			ha = ll.getHostAccount();
		}
		if (ha != null) {
			hostname = ha.getCifsHostId();
		}

		return getCIFSDir(hostname, qualfile, share, shrSt);

	}

	/**
	 * Gets the CIFS directory for the given host, work file and share.
	 * 
	 * @param cifsHost
	 * @param qualfile
	 * @param share
	 * @return
	 */
	public static String getCIFSDir(String cifsHost,
			String qualfile, String share, Share shrSt) {

		String CifsPath = "";

		// A named share is itself the directory; otherwise the work file's qualifier and file
		// become two folders below the share.
		if (shrSt.equals(Share.nShare)){
			String cifsname = HOST_SHARE_PREFIX + cifsHost + "\\" + share;
			CifsPath = cifsPath(cifsname);
		}
		else{
			CifsPath = OS2200FileInterface.getCIFSFromQualFile(cifsHost, qualfile, share);
		}

		return CifsPath;
	}// end of getCIFS Directory.

	/**
	 * Converts an OS2200 qualified file name (qual*file.) into the OS2200 path
	 * qual/file.
	 * 
	 * @param qualFile
	 * @return the path, or an empty string if the name has no qualifier
	 */
	public static String getOS2200Path(String qualFile) {
		// Unlike getCIFSFromQualFile, a leading '*' is accepted here: "*FILE." gives "/FILE",
		// while "QUAL*FILE(2)." gives "QUAL/FILE(2)".
		OS2200CorePlugin.logger.debug("entering getOS2200Path");
		String osPath;
		int astpos = qualFile.indexOf('*');
		if (astpos < 0) {
			return ("");
		} else {
			String qual = qualFile.substring(0, astpos);
			String fname = qualFile.substring(astpos + 1);
			int dotpos = fname.indexOf('.');
			if (dotpos >= 0) {
				fname = fname.substring(0, dotpos);
			}
			osPath = qual + OS2200_PATH_SEPARATOR + fname;
		}
		OS2200CorePlugin.logger
				.debug("returning from getOS2200Path " + osPath);
		return (osPath);
	}

	/**
	 * Returns 0 on success, -1 when the first password prompt is cancelled, USER_CANCELED when a
	 * re-prompt is cancelled, HOST_INVALID for a null host, and otherwise the last native code.
	 * Failing codes are retried until MAX_ATTEMPT, showing a dialog at the limit.
	 */
	public static long connectCifs(HostAccount host, String share) {

		boolean stuffedIt = false;
		OS2200CorePlugin.logger.debug("Entering connectCIFS");
		long ok = -1;

		if (host != null) {
			/* Get All the required info from the hostaccount */
			String hostname = host.getCifsHostId();
			String uid = host.getCifsUserId();
			String pass = host.getCifsPassword();
			// With no stored password the user is asked; stuffedIt records that, so a final
			// failure clears the prompted password again.
			if (pass.length() == 0) {

				UserPrompt uiPrompt = new UserPrompt();
				UserPromptData data = new UserPromptData();

				data.echo = false;
				data.Title = Messages.getString("OS2200FileInterface.14",
						hostname);
				data.Prompt = com.fenrenix.telnet.lib.Messages.getString(
						"Session.29", uid);

				if (!uiPrompt.show(data)) {
					OS2200CorePlugin.logger.info(com.fenrenix.telnet.lib.Messages
							.getString("Session.19"));
					OS2200CorePlugin.logger
							.debug("=========> password prompt cancelled");
					return -1;
				}

				stuffedIt = true;
				host.setCifsPassword(data.Reply);
				pass = data.Reply;
				OS2200CorePlugin.logger
						.debug(" =========> got password from prompt");
			}

			String connectString = HOST_SHARE_PREFIX + hostname + "\\" + share;
			// The connect user is the host and user id with every '*' removed: user "AB*CD" on
			// "HOSTA" gives "HOSTA\ABCD".
			String usID = hostname + "\\" + uid.replace("*", "");

			OS2200CorePlugin.logger.debug("About to connect with "
					+ connectString + " " + usID);

			boolean status = false;
			int MAX_ATTEMPT = 10;
			int attempts = 0;
			String connectCifsMsg = null;
			boolean passchg = false;
			do {

				long src = System.currentTimeMillis();
				// Blocking native call; only its duration and the code's message text are logged
				// before the code is examined.
				ok = nativeOps.connectCIFS(connectString, usID, pass);
				long tgt = System.currentTimeMillis();
				try {
					OS2200CorePlugin.logger
							.debug(" **** Time taken to establish CIFS connection **** is := "
									+ ((tgt - src) / 1000));
				} catch (Exception ex) {
					ex.printStackTrace();
				}

				RuntimeExec connuctionMsg = RuntimeExec.getRuntimeExecInst();

				long sTime = System.currentTimeMillis();
				connectCifsMsg = connuctionMsg.getconnectCifsMsg(ok);
				long fTime = System.currentTimeMillis();
				OS2200CorePlugin.logger
						.debug(" **** Time taken to get connect CIFS msg **** is := "
								+ (fTime - sTime));

				switch ((int) ok) {
				/*
				 * We'll get back 0 on successful connection, ERROR_INVALID if
				 * the password is incorrect, and host name not found if host is
				 * invalid.
				 */
				case (int) ERROR_INVALID_PASSWORD:
					// prompt for a new password
					pass = promtForPassword(host);
					if (pass == null) {
						OS2200CorePlugin.logger
								.debug(" password change Cancelled ");
						return USER_CANCELED;
					}

					status = true;
					passchg = true;
					break;
				case 1219:
					OS2200CorePlugin.logger
							.debug("Connection faiiled =========> Error 1219 occured !!! User-ID := "
									+ usID);
					// The stored entry holds the user and password of the last successful connect.
					// The same user and password show a network message; the same user with
					// another password goes to handle1219; another user is told a connection
					// already exists. When these branches leave status unchanged, the loop ends
					// after a first attempt.
					String strUsid = (String) fHostUserIDMap.get(hostname);
					if (strUsid != null) {
						String[] ary = strUsid.split("/");
						if (ary != null) {

							if (usID.equalsIgnoreCase(ary[0])) {

								if (pass.equalsIgnoreCase(ary[1])) {
									// shown on the UI thread: connecting runs in builds and
									// resource listeners too
									DisplayUserMessage(
													"Network Issue : Error 1219",
													"Either CIFS is down or there is some network issue. Please try again after some time.");
								} else {
									handle1219(host);
									return USER_CANCELED;
								}

							} else {
								DisplayUserMessage(
												"Error",
												" The connection to "
														+ hostname
														+ " host already exists. Multiple connections are not allowed.");
							}
						} else {
							OS2200CorePlugin.logger
									.error("Error connecting to " + hostname);
							OS2200CorePlugin.logger.debug(connectCifsMsg);
							status = true;
						}
					} else {
						status = true;
						OS2200CorePlugin.logger.debug(connectCifsMsg);
						status = true;
					}
					break;
				// Success marks the host connected and remembers its user and password for the
				// 1219 case.
				case 0:
					// The connection status, fHostUserIDMap and the preference store are keyed by
					// the CIFS host name.
					setCifsConnMap(hostname, true);
					fHostUserIDMap.put(hostname, usID + "/" + pass);
					/* Save the connection string with key as host name. */
					IPreferenceStore ips = PlatformUI.getPreferenceStore();
					// The connection string is saved only when the store holds no other unsaved
					// change. handle1219 reads it back to find the drive to disconnect.
					if (!ips.needsSaving()) {
						try {
							// setValue and putValue both store the connection string under the
							// CIFS host name; putValue stores without sending property-change
							// events, and save writes the store out.
							ips.setValue(hostname, connectString);
							ips.putValue(hostname, connectString);
							((IPersistentPreferenceStore) ips)
									.save();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}

					OS2200CorePlugin.logger.debug(connectCifsMsg);
					status = false;
					// Offsets the increment after the limit check, so a successful connect is
					// never counted as an attempt.
					--attempts;
					break;
				default:
					/* Failed to connect */
					OS2200CorePlugin.logger.debug(connectCifsMsg);
					status = true;
					break;

				}

				try {
					// Pauses 100 ms after every attempt, the successful one included.
					Thread.sleep(100);
				} catch (InterruptedException e) {

					e.printStackTrace();
				}

				// The limit is checked before counting; without successes the native call runs at
				// most 11 times before the last code is shown and returned.
				if (attempts >= MAX_ATTEMPT) {
					// Falls back to "Error <code> has occurred" when the native message is empty.
					if (connectCifsMsg == null || connectCifsMsg.trim().length() <= 0)
						connectCifsMsg = "Error " + ok + " has occurred";
					DisplayUserMessage(
							"ERROR " + ok,
							connectCifsMsg);
					status = false;
					return ok;
				}

				attempts++;
			} while (status);

			// log a password change
			if (passchg) {
				if (attempts < MAX_ATTEMPT && pass != null) {
					OS2200CorePlugin.logger.debug("OS 2200 password changed");
				}
			}

			// just make sure we don't keep around any unencrypted passwords
			if (stuffedIt && ok != 0) {
				host.setCifsPassword("");
				OS2200CorePlugin.logger.debug("=========> password nulled");
			}
		} else {
			// A null host account skips all native calls.
			ok = HOST_INVALID;
			OS2200CorePlugin.logger.debug("null hostaccount!");
		}

		return ok;
	}

	// *****************************************************
	private static int handle1219(HostAccount host) {
		OS2200CorePlugin.logger.debug("");

		LoginAccount la = LoginAccount.getLoginAccount(host.getConnectionName());
		if (la != null) {
			// We can connect, so start a session on this host
			ISession ss = Session.New(la);

			String retMsg = ss.Login();

			if (retMsg.length() == 0) {

				RuntimeExec runtimeObj = RuntimeExec.getRuntimeExecInst();
				// Determine for which host you need to disconnect the drive
				IPreferenceStore ips = PlatformUI.getPreferenceStore();

				String strPath = ips.getString(host.getCifsHostId());

				// One-element array so the runnable can hand the user's answer back to this
				// thread.
				final boolean[] confirmed = new boolean[1];
				Display.getDefault().syncExec(new Runnable() {
					public void run() {
						confirmed[0] = MessageDialog.openConfirm(getShell(), "Eclipse Restart",
								"Eclipse-2200 requires a restart as the password has been changed for the host : "
										+ host.getCifsHostId() + "\n Press CANCEL for "
										+ "Restarting Later");
						if (!confirmed[0])
							return;

						IWorkbenchWindow workbenchWindow = PlatformUI.getWorkbench()
								.getActiveWorkbenchWindow();

						// The active window can be null; saveAllEditors(true) asks the user before
						// saving each dirty editor.
						IWorkbenchPage activePage = workbenchWindow == null ? null
								: workbenchWindow.getActivePage();
						if (activePage != null)
							activePage.saveAllEditors(true);
					}
				});
				if (!confirmed[0]) {
					return -1;
				}

				// The path is the connection string connectCifs saved for this host after a
				// successful connect.
				if (runtimeObj.disConnectMapDrive(strPath)) {
					OS2200CorePlugin.logger
							.info(strPath + " disconnected successfully.");
					forceRestart = true;
					// asyncExec: a build thread may hold the workspace lock that shutdown needs
					Display.getDefault().asyncExec(new Runnable() {
						public void run() {
							Workbench.getInstance().restart();
						}
					});
					return -1;
				} else {
					OS2200CorePlugin.logger
							.debug(strPath
									+ " was not disconnected. Please delete the "
									+ "mapped drive manually and restart " + "eclipse.");
					DisplayUserMessage("Issue with restarting Eclispe",
							"Please delete the mapped drive manually and "
									+ "restart " + "eclipse.");
					return 0;
				}
			} else {
				Display.getDefault().syncExec(new Runnable() {
					public void run() {
						MessageDialog.openError(getShell(), "CIFS Connection Failed.",
								"Password saved in the connection is incorrect. Please verify that and retry.");
					}
				});
				return -1;
			}
		}
		return -1;
	}

	// *****************************************************
	public static String getConnectErrorMsg(long stat, IProject proj) {

		/*
		 * Look up the host account through the properties of the project.
		 */
		Properties props = null;
		LoginAccount l = null;
		try {
			props = OS2200ProjectUpdate.getProperties(proj);
			String loginName = props.getProperty("hostID");
			l = LoginAccount.getLoginAccount(loginName);
		} catch (CoreException c) {
			OS2200CorePlugin.logger.error(c);
			// can go no further, leave.
			return getConnectErrorMsg(stat, null, OS2200FileInterface.DEFAULT_SHARE);
		}

		return getConnectErrorMsg(stat, l);

	}

	// *****************************************************
	public static String getConnectErrorMsg(long stat, LoginAccount login) {
		HostAccount h = null;
		if (login != null)
			h = login.getHostAccount();
		return getConnectErrorMsg(stat, h, OS2200FileInterface.DEFAULT_SHARE);

	}

	// *****************************************************
	public static String getConnectErrorMsg(long stat,
			HostAccount host, String share) {

		/*
		 * Get the text of an error message that can be displayed to a user.
		 * There are really two kinds of errors that can come up. One is the
		 * textual error messages of the ...GetErrorMessage().. kind
		 * "password incorrect", and the other is a set of error numbers that
		 * are local to this system like "host not found" or "user selected
		 * cancel".
		 */

		String eMsg = "";

		OS2200CorePlugin.logger.debug("Error Message status: " + stat);
		if (stat > 0) {

			if (stat == OS2200FileInterface.ERROR_INVALID_PASSWORD
					&& host != null) {
				eMsg = Messages.getString("OS2200FileInterface.57", host
						.getCifsHostId()
						+ "/" + host.getCifsUserId());
			} else {
				eMsg = getErrorMessage(stat);

				// slightly informative...

				if (stat == OS2200FileInterface.ERROR_NETWORK_NAME_NOT_FOUND
						&& host != null) {
					eMsg += Messages.getString("OS2200FileInterface.58", host
							.getCifsHostId(), share);
				}
			}

		} else if (stat < 0) {

			if (stat == CONNECTION_INVALID)
				eMsg = Messages.getString("OS2200FileInterface.54");
			else if (stat == HOST_INVALID)
				eMsg = Messages.getString("OS2200FileInterface.59");
			else if (stat == USER_CANCELED)
				eMsg = Messages.getString("OS2200FileInterface.56");
			else if (stat == DELETE_EXISTS_FAILURE)
				eMsg = Messages.getString("OS2200FileInterface.60", host
						.getCifsHostId());
			else if (stat == DELETE_ACCESS_FAILURE)
				eMsg = Messages.getString("OS2200FileInterface.61", host
						.getCifsHostId());
			else {
				eMsg = Messages.getString(
						"OS2200FileInterface.55", String.valueOf(stat));
				OS2200CorePlugin.logger.error(eMsg);
			}

		}
		return eMsg;
	}

	private static void setCifsConnMap(String host, boolean value) {
		// Key: CifsHost name, value: true or false as a CIFS connection status
		fCifsConnMap.put(host, value);
	}

	/**
	 * Disconnects \\host\share; only a zero result marks the host disconnected, a failure leaves
	 * the map as it was.
	 */
	public static long disconnectCifs(String cifsHostname, String shr) {

		OS2200CorePlugin.logger.debug(cifsHostname);

		String disconString = HOST_SHARE_PREFIX + cifsHostname + "\\" + shr;
		long sTime = System.currentTimeMillis();
		long ok = nativeOps.disconnectCIFS(disconString);
		long fTime = System.currentTimeMillis();
		OS2200CorePlugin.logger
				.debug(" **** Time taken to disconnect CIFS **** is := "
						+ (fTime - sTime));

		if (ok == 0) {
			setCifsConnMap(cifsHostname, false);
			OS2200CorePlugin.logger.debug("==========> Successfully disconnected");
		} else
			OS2200CorePlugin.logger.debug("==========> Failed to disconnect" + ok);

		return ok;
	}

	/**
	 * Drops one trailing newline from the native text and appends the code: text "X\n" with code
	 * 67 becomes "X -- Error 67".
	 */
	public static String getErrorMessage(long stat) {
		String msg = nativeOps.getErrorMessage(stat);
		char mm = msg.charAt(msg.length() - 1);
		if (mm == '\n') {
			msg = msg.substring(0, msg.length() - 1);
		}
		return msg + " -- Error " + stat;
	}

	/**
	 * Linear, case-insensitive scan returning the first entry with that element name, or null.
	 */
	public static ElementSelectionObject findbyeltname(ArrayList list,
			String eltname) {
		OS2200CorePlugin.logger.debug("Entering findeltbyname");
		for (int i = 0; i < list.size(); i++) {
			ElementSelectionObject eso = (ElementSelectionObject) list
					.get(i);
			if (eso.elementName.equalsIgnoreCase(eltname))
				return eso;
		}
		return null;
	}

	/**
	 * Same scan on the link name; entries built by SetType have an empty link name and so never
	 * match a real one.
	 */
	public static ElementSelectionObject findbyLinkname(ArrayList list,
			String linkname) {
		OS2200CorePlugin.logger.debug("Entering findeltbyname");
		for (int i = 0; i < list.size(); i++) {
			ElementSelectionObject eso = (ElementSelectionObject) list
					.get(i);
			if (eso.linkName.equalsIgnoreCase(linkname))
				return eso;
		}
		return null;
	}

	/**
	 * Accepts at most 12 characters from legalEltChars after upper-casing: "adder-1" passes,
	 * "adder.c" fails on the '.'. A null name fails, but an empty name passes; legalQual adds the
	 * non-empty check for qualifiers.
	 */
	public static boolean legalOS2200EltName(String name) {
		OS2200CorePlugin.logger.debug("");

		if ((name == null) || (name.length() > 12)) {
			return false;
		}

		name = name.toUpperCase();
		for (int i = 0; i < name.length(); ++i) {
			if (OS2200FileInterface.legalEltChars.indexOf(name.charAt(i)) < 0) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Validates [STD#|SHARED#]QUAL*FILE[(cycle)]. with exactly one trailing dot. Example:
	 * "STD#QUAL*FILE(+1)." passes every step: allowed characters, one final dot, directory STD,
	 * qualifier QUAL, and file FILE with relative cycle +1.
	 */
	public static boolean legalOS2200FileName(String name) {
		OS2200CorePlugin.logger.debug("");

		String[] parts;

		if (name == null) {
			return false;
		}

		name = name.toUpperCase();
		for (int i = 0; i < name.length(); ++i) {
			if (OS2200FileInterface.legalFullFileChars.indexOf(name.charAt(i)) < 0) {
				return false;
			}
		}

		// the name needs to end with a dot
		if (!name.endsWith(".")) {
			return false;
		}

		// need exactly one dot
		if (name.indexOf(".") < (name.length() - 1)) {
			return false;
		}

		// deal with a directory name

		if (name.indexOf("#") >= 0) {
			// More than one '#' gives over two parts; an empty or unknown directory is rejected by
			// legalOS2200DirName.
			parts = name.split("#");
			if (parts.length > 2) {
				return false;
			}
			if (!legalOS2200DirName(parts[0])) {
				return false;
			}
			name = parts[1];
		}

		// the asterisk is required
		if (name.indexOf("*") < 0) {
			return false;
		}

		// More than one '*' is rejected; an empty qualifier fails legalQual and a file part of
		// just "." fails legalFile.
		parts = name.split("\\*");
		if (parts.length > 2) {
			return false;
		}

		if (!legalQual(parts[0])) {
			return false;
		}

		if (!legalFile(parts[1])) {
			return false;
		}

		return true;
	}

	private static boolean legalOS2200DirName(String dir) {
		if ((dir.compareToIgnoreCase("STD") != 0)
				&& (dir.compareToIgnoreCase("SHARED") != 0)) {
			return false;
		}
		return true;
	}

	private static boolean legalQual(String qual) {
		if (qual.length() < 1) {
			return false;
		}
		if (!legalOS2200EltName(qual)) {
			return false;
		}
		return true;
	}

	/**
	 * The file part must end in '.' and may carry a cycle: "(+N)" is relative, "()" counts as 0
	 * and "(-5)" parses as -5. The number must lie in -31..999, the ')' must close the name, and
	 * "(+)" fails because an empty number cannot be parsed.
	 */
	private static boolean legalFile(String file) {
		int lparen = 0, cycstart = 0, rparen = 0, fcycle = 0;

		if (!file.endsWith(".") || file.length() < 2) {
			return false;
		}

		// remove the dot
		file = file.substring(0, file.indexOf("."));

		lparen = file.indexOf("(");
		if (lparen > 0) {
			if (file.lastIndexOf("(") != lparen) {
				return false;
			}
			rparen = file.indexOf(")");
			if (file.lastIndexOf(")") != rparen) {
				return false;
			}
			if ((rparen <= lparen) || (rparen < (file.length() - 1))) {
				return false;
			}
			if (file.charAt(lparen + 1) == '+') {
				cycstart = lparen + 2;
			} else {
				cycstart = lparen + 1;
			}
			try {
				if (rparen == (lparen + 1)) {
					fcycle = 0;
				} else {
					fcycle = Integer.parseInt(file
							.substring(cycstart, rparen));
				}
				if ((fcycle > 999) || (fcycle < -31)) {
					return (false);
				}
			} catch (Exception e) {
				return false;
			}
			file = file.substring(0, lparen);
		}

		if (!OS2200FileInterface.legalOS2200EltName(file)) {
			return false;
		}
		return true;
	}

	/**
	 * Connects the CIFS share of the project and creates an empty element in
	 * its CIFS directory.
	 * 
	 * @param props
	 * @param eltname
	 * @return
	 */
	public static long createOS2200Elt(Properties props, String eltname) {

		OS2200CorePlugin.logger.debug("Entering createOS2200Elt");

		// The connect result becomes the return value, so a native failure code is passed straight
		// back; element codes are set only after a successful connect.
		long stat = ELEMENT_CREATION_OK;
		String loginName = props.getProperty("hostID");
		LoginAccount ll = LoginAccount.getLoginAccount(loginName);
		HostAccount hh = ll.getHostAccount();
		String shr = OS2200ProjectUpdate.getShareName(props);
		String cifsDir = OS2200FileInterface.getCIFSDir(props);

		long sTime = System.currentTimeMillis();
		stat = OS2200FileInterface.connectCifs(hh, shr);
		long fTime = System.currentTimeMillis();
		OS2200CorePlugin.logger
				.debug(" **** Time taken to connect CIFS **** is := "
						+ (fTime - sTime));

		if (stat == OS2200FileInterface.ELEMENT_CREATION_OK) {
			File f = new File(cifsDir + "/" + eltname);

			if (f.exists()) {
				stat = OS2200FileInterface.ELEMENT_EXISTS;
			} else {
				try {
					if (f.createNewFile() == false) {
						stat = OS2200FileInterface.ELEMENT_CREATION_FAILED;
					} else {
						// Makes the new file writable for all users, not only its owner.
						f.setWritable(true, false);
					}
				} catch (Exception ex) {
					OS2200CorePlugin.logger.debug(ex);
					stat = OS2200FileInterface.ELEMENT_CREATION_FAILED;
				}
			}
		}

		return stat;
	}

	/**
	 * Like createOS2200Elt, but writes stInput into the new file using the platform's default
	 * charset. With overwrite set an existing file is replaced; without it ELEMENT_EXISTS is
	 * returned.
	 */
	public static long createOS2200EltFromString(
			IProject proj, Properties props, String eltname, String stInput,
			boolean overwrite) {
		OS2200CorePlugin.logger.debug("Entering createOS2200Elt");

		long stat = ELEMENT_CREATION_OK;
		String loginName = props.getProperty("hostID");
		LoginAccount ll = LoginAccount.getLoginAccount(loginName);
		HostAccount hh = ll.getHostAccount();
		String shr = OS2200ProjectUpdate.getShareName(props);
		String cifsDir = OS2200FileInterface.getCIFSDir(props);

		long sTime = System.currentTimeMillis();
		stat = OS2200FileInterface.connectCifs(hh, shr);
		long fTime = System.currentTimeMillis();
		OS2200CorePlugin.logger
				.debug(" **** Time taken to connect CIFS **** is := "
						+ (fTime - sTime));

		if (stat == OS2200FileInterface.ELEMENT_CREATION_OK) {
			File f = new File(cifsDir + File.separator + eltname);

			// With overwrite set an existing element is replaced: the CIFS file and its
			// workspace resource are deleted first.
			if (f.exists()) {
				if (!overwrite)
					return OS2200FileInterface.ELEMENT_EXISTS;
				try {
					f.delete();
					IFile file = proj.getFile(eltname);
					file.delete(true, null);
					proj.refreshLocal(IResource.DEPTH_INFINITE, null);
				} catch (CoreException e) {
					e.printStackTrace();
				}
			}
			// An exception while writing is only printed; stat keeps the value it had.
			try {
				if (f.createNewFile() == false) {
					stat = OS2200FileInterface.ELEMENT_CREATION_FAILED;
					overwrite = false;
				} else {
					FileOutputStream fs = new FileOutputStream(f);
					fs.write(stInput.getBytes());
					fs.close();
				}
			} catch (FileNotFoundException fnfe) {
				fnfe.printStackTrace();
			} catch (IOException ioe) {
				ioe.printStackTrace();
			}
		}

		return stat;
	}

	/**
	 * Equal names return ELEMENT_CREATION_OK without connecting. After a connect failure the user
	 * sees the connect error in a "Rename" dialog and the native code is returned.
	 */
	public static long renameOS2200Elt(Properties props, String oldEltName,
			String newEltName) {
		long stat = ELEMENT_CREATION_OK;
		if (!oldEltName.equals(newEltName)) {
			OS2200CorePlugin.logger.debug("Entering createOS2200Elt");
			String loginName = props.getProperty("hostID");
			LoginAccount ll = LoginAccount.getLoginAccount(loginName);
			HostAccount hh = ll.getHostAccount();
			String cifsDir = getCIFSDir(props);
			String shr = OS2200ProjectUpdate.getShareName(props);

			long sTime = System.currentTimeMillis();
			stat = OS2200FileInterface.connectCifs(hh, shr);
			long fTime = System.currentTimeMillis();
			OS2200CorePlugin.logger
					.debug(" **** Time taken to connect CIFS **** is := "
							+ (fTime - sTime));

			if (stat == ELEMENT_CREATION_OK) {
				File orgFile = new File(cifsDir + "/" + oldEltName);
				File newFile = new File(cifsDir + "/" + newEltName);
				if (newFile.exists()) {
					stat = OS2200FileInterface.ELEMENT_EXISTS;
				} else {
					try {
						if (orgFile.renameTo(newFile) == false) {
							stat = OS2200FileInterface.ELEMENT_CREATION_FAILED;
						}
					} catch (Exception ex) {
						OS2200CorePlugin.logger.debug(ex);
						stat = OS2200FileInterface.ELEMENT_CREATION_FAILED;
					}
				}
			} else {
				String emsg = getConnectErrorMsg(stat, hh, shr);
				OS2200CorePlugin.logger.error(emsg);
				DisplayUserMessage("Rename", emsg);
			}
		}
		return stat;
	}

	/**
	 * Creates an empty file named eltname in the directory held by the CIFSDir property, not the
	 * one from getCIFSDir; an existing file yields ELEMENT_EXISTS.
	 */
	public static long copyOS2200Elt(Properties props, String eltname) {

		OS2200CorePlugin.logger.debug("Entering copyOS2200Elt");
		long stat = ELEMENT_CREATION_OK;
		String cifsDir = props.getProperty("CIFSDir");
		String loginName = props.getProperty("hostID");
		LoginAccount ll = LoginAccount.getLoginAccount(loginName);
		HostAccount hh = ll.getHostAccount();
		String shr = OS2200ProjectUpdate.getShareName(props);

		long sTime = System.currentTimeMillis();
		stat = OS2200FileInterface.connectCifs(hh, shr);
		long fTime = System.currentTimeMillis();
		OS2200CorePlugin.logger
				.debug(" **** Time taken to connect CIFS **** is := "
						+ (fTime - sTime));

		if (stat == OS2200FileInterface.ELEMENT_CREATION_OK) {
			File f = new File(cifsDir + "/" + eltname);

			if (f.exists()) {
				stat = OS2200FileInterface.ELEMENT_EXISTS;
			} else {
				try {
					if (f.createNewFile() == false) {
						stat = OS2200FileInterface.ELEMENT_CREATION_FAILED;
					}
				} catch (Exception ex) {
					OS2200CorePlugin.logger.debug(ex);
					stat = OS2200FileInterface.ELEMENT_CREATION_FAILED;
				}
			}
		} else {
			String emsg = getConnectErrorMsg(stat, hh, shr);
			OS2200CorePlugin.logger.error(emsg);
		}

		return stat;
	}

	/**
	 * Shows a warning with no parent shell on the UI thread and blocks the caller until it is
	 * dismissed.
	 */
	private static void DisplayUserMessage(final String title,
			final String message) {
		final String tle = title;
		final String msg = message;

		Display dd = Display.getDefault();
		dd.syncExec(new Runnable() {
			public void run() {
				MessageDialog.openWarning(null, tle, msg);
			}
		});
	}

	/**
	 * Deletes an element from the CIFS directory and, if requested, all of its
	 * versions on the host.
	 * 
	 * @param props
	 * @param eltname
	 * @return
	 */
	public static long deleteOS2200Elt(Properties props, String eltname,
			boolean deleteVersions) {

		// The connect result is returned as is when it is not zero; the delete codes are set only
		// after a successful connect.
		long stat = OS2200FileInterface.ELEMENT_CREATION_OK;
		String loginName = props.getProperty("hostID");
		LoginAccount ll = LoginAccount.getLoginAccount(loginName);
		HostAccount hh = ll.getHostAccount();
		String cifsHost = hh.getCifsHostId();
		String cifsDir = getCIFSDir(props);
		String shr = OS2200ProjectUpdate.getShareName(props);
		Share shareSt = OS2200ProjectUpdate.getShareState(props);
		String osName = "";
		String loginStat = null;

		long sTime = System.currentTimeMillis();
		stat = OS2200FileInterface.connectCifs(hh, shr);
		long fTime = System.currentTimeMillis();
		OS2200CorePlugin.logger
				.debug(" **** Time taken to connect CIFS **** is := "
						+ (fTime - sTime));

		if (stat == OS2200FileInterface.ELEMENT_CREATION_OK) {
			File c = new File(cifsDir);
			File f = new File(cifsDir + File.separator + eltname);

			// Finding the host element name: for cstShare it is the CIFS name before its first
			// '.'; otherwise a session lists the element's directory and reads the name from its
			// ls -2 line.
			if (deleteVersions) {
				String osPath = "";

				if (shareSt == Share.nShare) {
					osPath = CIFS_SHARES + shr;
				} else if (shareSt == Share.cstShare) {
					if (eltname.contains(".")) {
						osName = eltname
								.substring(0, eltname.indexOf("."));
					} else {
						osName = eltname;
					}
					OS2200CorePlugin.logger
							.info("osName: " + osName);
				} else {
					// Turns the CIFS directory back into a qualified file: on Windows
					// "\\HOSTA\os2200\QUAL\FILE" minus "\\HOSTA\os2200\" gives "QUAL*FILE.", and
					// the cd target becomes "/os2200/QUAL/FILE".
					String hostShare = cifsPath(OS2200FileInterface.HOST_SHARE_PREFIX
							+ cifsHost + "\\" + shr) + File.separator;
					String qualFile = cifsDir.substring(hostShare.length())
							.replace(File.separator, "*")
							+ ".";
					osPath = "/" + shr + "/" + getOS2200Path(qualFile);
				}

				try {

					if (shareSt != Share.cstShare) {
						loginStat = establishSession(props);
						if (loginStat != null && loginStat.trim().length() == 0) {
							// The reply must echo CIFSUT before any file-system command is sent.
							String cifsResult = OS2200FileInterface.executeCommand(OS2200FileInterface.CIFSUT);
							if (cifsResult.contains("CIFSUT")) {
								if (shareSt == Share.nShare) {
									String shrResult = OS2200FileInterface.executeCommand(OS2200FileInterface.GET_CIFS_SHARES);

									if (!shrResult.contains("ERROR")) {
										String ls = OS2200FileInterface.executeCommand("ls -2 \n");

										// A share line such as "myshr STD#QUAL*FILE" yields, after
										// its first space and '#', QSF "QUAL*FILE.", a trailing
										// dot being added when missing.
										String shrLine = findLsLine(ls, shr);
										if (shrLine != null) {
											ls = shrLine.substring(shrLine.indexOf(" "))
													.trim();
											int index = ls.indexOf("#");
											OS2200FileInterface.QSF = ls
													.substring(index + 1).trim();

											if (!QSF.endsWith(".")) {
												OS2200FileInterface.QSF = QSF + ".";
											}

											OS2200CorePlugin.logger
													.info("QSF: " + QSF);
										} else {
											OS2200CorePlugin.logger
													.info("Share doesn't exist in CIFS: "
															+ shr);
										}

									} else {
										OS2200CorePlugin.logger
												.info("cd command ended in error(shrResult): "
														+ shrResult);
									}
								}

								String dirResult = executeCommand("cd "
										+ osPath + "\n");
								if (!dirResult.contains("ERROR")) {

									String ls2 = OS2200FileInterface.executeCommand(OS2200FileInterface.ls2Com + " \n");

									// An element line such as "adder.c STD#QUAL*FILE.ADDER/C"
									// yields "ADDER/C" after the first '.', cut at '/' to "ADDER".
									String eltLine = ls2 == null ? null
											: findLsLine(ls2, eltname);
									if (eltLine != null) {
										ls2 = eltLine.substring(eltLine.indexOf(" "))
												.trim();

										osName = ls2.substring(ls2
												.indexOf('.') + 1);

										if (osName.contains("/")) {
											osName = osName.substring(0, osName
													.indexOf("/"));
										}

										OS2200CorePlugin.logger
												.info("osName: " + osName);
									} else {
										OS2200CorePlugin.logger
												.info("Element doesn't exist in the workfile: "
														+ eltname);
									}
								} else {
									OS2200CorePlugin.logger
											.info("cd command ended in error(dirResult): "
													+ dirResult);
								}

							} else {
								OS2200CorePlugin.logger
										.info("Couldn't get into Cifsut");
							}
						} else {
							OS2200CorePlugin.logger
									.error("Error while establishing session: "
											+ loginStat);
						}
					}// ends if
				} catch (Exception e) {
					OS2200CorePlugin.logger.error(e.getMessage());
				} finally {
					// Logs out only when the login succeeded; deleteObj later opens a session of
					// its own.
					if (loginStat != null && loginStat.trim().length() == 0) {
						sessionLogout();
					}
				}

			}// ends if, deleteVersion

			// A missing CIFS directory gives DELETE_EXISTS_FAILURE; host versions are deleted only
			// when the CIFS file was removed or was already absent, and only if a host name was
			// found.
			try {
				if (c.exists()) {

					if (f.exists()) {
						if (f.delete() == false) {
							stat = OS2200FileInterface.DELETE_ACCESS_FAILURE;
						} else {
							if (deleteVersions && osName.trim().length() > 0) {
								deleteObj(props, osName);
								OS2200CorePlugin.logger
										.info("Versions deleted successfully: "
												+ osName);
							}
						}
					} else {

						if (deleteVersions && osName.trim().length() > 0) {
							deleteObj(props, osName);
						}
					}
				} else {
					stat = OS2200FileInterface.DELETE_EXISTS_FAILURE;
				}
			} catch (Exception ex) {
				OS2200CorePlugin.logger.error(Messages
						.getString("OS2200FileInterface.45", cifsHost), ex);
				stat = OS2200FileInterface.DELETE_ACCESS_FAILURE;
			}
		}

		return stat;
	}

	/**
	 * Deletes all versions of the element on the host.
	 * 
	 * @param props
	 * @param osName
	 */
	private static void deleteObj(Properties props, String osName) {
		String loginName = props.getProperty("hostID");
		LoginAccount ll = LoginAccount.getLoginAccount(loginName);
		HostAccount hh = ll.getHostAccount();
		String cifsHost = hh.getCifsHostId();
		String cifsDir = getCIFSDir(props);
		String shr = OS2200ProjectUpdate.getShareName(props);
		Share shareSt = OS2200ProjectUpdate.getShareState(props);
		String qualFile = "";
		String command = "";

		if (shareSt == Share.nShare) {
			qualFile = QSF;
		} else {
			String hostShare = cifsPath(OS2200FileInterface.HOST_SHARE_PREFIX
					+ cifsHost + "\\" + shr) + File.separator;
			qualFile = cifsDir.substring(hostShare.length())
					.replace(File.separator, "*")
					+ ".";
		}

		String version = OS2200FileInterface.ALL_VERSIONS;
		command = OS2200FileInterface.DELETE_V + qualFile + osName + version + "\n";

		String loginStat = establishSession(props);
		if (loginStat != null && loginStat.trim().length() == 0) {
			String result = executeCommand(command);
			OS2200CorePlugin.logger.info("Result: " + result);
			sessionLogout();
		} else {
			OS2200CorePlugin.logger
					.error("Error while establishing session: " + loginStat);
		}
	}

	/**
	 * Replaces the shared session with a new one for the project's login account and returns the
	 * login reply, empty on success; executeCommand and sessionLogout use this session.
	 */
	public static String establishSession(Properties props) {
		String loginName = props.getProperty("hostID");
		LoginAccount ll = LoginAccount.getLoginAccount(loginName);
		OS2200FileInterface.sesso = Session.New(ll);
		return OS2200FileInterface.sesso.Login();
	}

	public static String executeCommand(String command) {
		// sesso is null until establishSession has run.
		OS2200FileInterface.sesso.SendCommand_ProtocolSpecific(command, false);
		return OS2200FileInterface.sesso.getOutput();
	}

	public static void sessionLogout() {
		OS2200FileInterface.sesso.Logout();
	}

	/**
	 * Returns the first trimmed line, with a leading '?' removed, that starts with name plus a
	 * space; the match is case-sensitive and null means no line.
	 */
	private static String findLsLine(String ls, String name) {
		for (String line : ls.split("\n")) {
			String t = line.trim();
			if (t.startsWith("?"))
				t = t.substring(1);
			if (t.startsWith(name + " "))
				return t;
		}
		return null;
	}

	private static String stripSubType(String eltname) {
		int idx = eltname.lastIndexOf('.');
		if (idx >= 0)
			return eltname.substring(0, idx);
		else
			return eltname;
	}

	/**
	 * Reads the active workbench window on the UI thread, blocking until done; the result is null
	 * when no window is active.
	 */
	public static IWorkbenchWindow UIActiveWindow() {
		Display dd = Display.getDefault();
		OS2200FileInterface.iww = null;

		dd.syncExec(new Runnable() {
			public void run() {
				OS2200FileInterface.iww = OS2200CorePlugin.myWorkbench
						.getActiveWorkbenchWindow();
			}
		});
		return OS2200FileInterface.iww;

	}

	/**
	 * Same as UIActiveWindow for the active page of the active window.
	 */
	public static IWorkbenchPage UIActivePage() {
		Display dd = Display.getDefault();
		OS2200FileInterface.iwp = null;

		dd.syncExec(new Runnable() {
			public void run() {
				OS2200FileInterface.iwp = OS2200CorePlugin.myWorkbench
						.getActiveWorkbenchWindow().getActivePage();
			}
		});
		return OS2200FileInterface.iwp;
	}

	/**
	 * The list must already be sorted by lower-cased element name. Example: inserting "Banana"
	 * into [apple, cherry] compares with cherry (go left), then apple (go right), and inserts at
	 * index 1. An equal name is inserted in front of the equal entry found.
	 */
	public static void addSortedItem(ArrayList esolist,
			ElementSelectionObject newelt) {
		/*
		 * Binary search for the insertion point, ignoring case.
		 */
		int x = 0;
		int first = 0;
		int last = esolist.size();
		String elt = newelt.elementName.toLowerCase();

		while ((last - first) > 0) {
			x = (((last - first) / 2) + first);
			ElementSelectionObject eso = (ElementSelectionObject) esolist
					.get(x);
			int c = elt.compareTo(eso.elementName.toLowerCase());
			if (c < 0) { // earlier in the string
				last = x;
			} else if (c > 0) {
				x++;
				first = x;
			} else { // we found where it should go
				esolist.add(x, newelt); // will go here
				return;
			}
		}
		esolist.add(x, newelt);
	}

	private static Shell getShell() {
		Display display = Display.getCurrent();
		// Off the UI thread there is no shell to parent on (a second Display cannot be made). The
		// shell returned each time is new and is never disposed here.
		if (display == null)
			return null;

		Shell shell = new Shell(display.getActiveShell(), SWT.NONE);
		return shell;
	}

	/**
	 * Reads the whole file into a buffer one MiB larger than its reported length, so growth during
	 * the read still fits, and decodes it with the platform's default charset. An empty or missing
	 * file gives null; a file that cannot be opened gives an empty string.
	 */
	public static String getFileAsString(String CIFSName) {
		File f = new File(CIFSName);
		int fLen = (int) f.length();

		if (fLen == 0)
			return null;

		int bufLen = fLen + (1024 * 1024);
		byte fBuf[] = new byte[bufLen];

		InputStream fStream = null;
		int cntIn, countin = 0;
		try {
			fStream = new FileInputStream(CIFSName);
		} catch (FileNotFoundException e) {
			OS2200CorePlugin.logger.error(Messages.getString(
					"OS2200FileInterface.136", CIFSName), e);
			OS2200CorePlugin.logger.info(Messages
					.getString("OS2200FileInterface.137")
					+ CIFSName, e);
			e.printStackTrace();
		}
		if (fStream != null) {

			try {
				OS2200CorePlugin.logger.debug("count " + fLen + " "
						+ fBuf.length);
				cntIn = 0;
				int strt = 0;
				countin = 0;
				while (cntIn != -1) {
					cntIn = fStream.read(fBuf, strt, fBuf.length - strt);
					OS2200CorePlugin.logger
							.debug("*** counting bkfile cntIn " + cntIn);
					if (cntIn != -1) {
						countin += cntIn;
						strt += cntIn;
					}
				}
			} catch (IOException e) {
				OS2200CorePlugin.logger.error(Messages.getString(
						"OS2200FileInterface.136", CIFSName), e);
				OS2200CorePlugin.logger.info(Messages
						.getString("OS2200FileInterface.137")
						+ CIFSName, e);
				e.printStackTrace();
			}

			try {
				fStream.close();
			} catch (IOException e) {
				OS2200CorePlugin.logger.error(Messages.getString(
						"OS2200FileInterface.136", CIFSName), e);
				OS2200CorePlugin.logger.info(Messages
						.getString("OS2200FileInterface.137")
						+ CIFSName, e);
				e.printStackTrace();
			}

		}
		return new String(fBuf, 0, countin);
	}

	/**
	 * Exact, case-insensitive match against eltTypes; the extension is expected without its
	 * leading '.'.
	 */
	public static boolean isValidExtension(String strFileExtn) {

		for (int index = 0; index < OS2200ProjectUpdate.eltTypes.length; index++) {
			if (strFileExtn.toUpperCase().equals(
					OS2200ProjectUpdate.eltTypes[index])) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Answers from the connection map alone, keyed by CIFS host id; a host never connected reads
	 * as false.
	 */
	public static boolean isCifsConnected(HostAccount hostAcc) {
		boolean isConnected = false;
		String key = hostAcc.getCifsHostId();
		Boolean connectStatus = (Boolean) fCifsConnMap.get(key);
		if (connectStatus != null) {
			isConnected = connectStatus.booleanValue();
		}
		return isConnected;
	}

	public static boolean createWorkFile(String workFileContents,
			String connString) {
		LoginAccount ll = LoginAccount.getLoginAccount(connString);
		ISession ss = null;
		String msgO = "";
		if (ll != null) {
			// We can connect, so start a session on this host
			ss = Session.New(ll);
			String errmsg = ss.Login();
			if (errmsg.length() == 0) {
				// get the existance of the workfile.
				String cmd = "@cat,p " + workFileContents;

				ss.SendCommand(cmd + "\n");
				msgO = ss.getOutput().trim();

				OS2200CorePlugin.logger.debug(msgO);

				if (!msgO.equalsIgnoreCase(OS2200FileInterface.CAT_ERROR)) {
					cmd = "@save " + workFileContents;
					ss.SendCommand(cmd + "\n");
					msgO = ss.getOutput().trim();
					OS2200CorePlugin.logger.debug(msgO);
					ss.Logout();
					return true;
				}
			}
		}

		if (ss != null)
			ss.Logout();

		return false;

	}

	/**
	 * Connects the project's share and reports whether the named element file exists in its CIFS
	 * directory; a failed connect is logged and gives false.
	 */
	public static boolean isMASMEltExists(Properties projProps,
			String strMsmElt) {

		String loginName = projProps.getProperty("hostID");
		LoginAccount ll = LoginAccount.getLoginAccount(loginName);
		HostAccount hh = ll.getHostAccount();
		String shr = OS2200ProjectUpdate.getShareName(projProps);
		String cifsDir = OS2200FileInterface.getCIFSDir(projProps);

		long sTime = System.currentTimeMillis();
		long stat = OS2200FileInterface.connectCifs(hh, shr);
		long fTime = System.currentTimeMillis();
		OS2200CorePlugin.logger
				.debug(" **** Time taken to connect CIFS **** is := "
						+ (fTime - sTime));

		if (stat == OS2200FileInterface.ELEMENT_CREATION_OK) {
			File f = new File(cifsDir + "/" + strMsmElt);

			if (f.exists()) {
				return true;
			}
		} else {
			String emsg = getConnectErrorMsg(stat, hh, shr);
			OS2200CorePlugin.logger.error(emsg);
		}

		return false;
	}

	// ******************************************************
	public static boolean checkAndConnectCIFS(IProject proj) {
		Properties projProps = null;
		try {
			projProps = OS2200ProjectUpdate.getProperties(proj);
			String loginName = projProps.getProperty("hostID");
			LoginAccount ll = LoginAccount.getLoginAccount(loginName);
			if (ll != null) {
				HostAccount hh = ll.getHostAccount();
				// connect only if not connected yet
				if (!isCifsConnected(hh)) {
					long stat = OS2200ProjectUpdate.connectOS2200(proj);
					if (stat != 0) {
						OS2200ProjectUpdate.displayOpenError(stat, proj);
					}
				}
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}
		return false;
	}

	// ******************************************************
	private static String promtForPassword(HostAccount host) {
		String hostname = host.getCifsHostId();
		String uid = host.getCifsUserId();
		String pass = host.getCifsPassword();

		UserPrompt uiPrompt = new UserPrompt();
		UserPromptData data = new UserPromptData();

		data.echo = false;
		data.Title = Messages.getString("OS2200FileInterface.14", hostname);
		data.Prompt = "Either password is Changed/Incorrect\n"
				+ com.fenrenix.telnet.lib.Messages.getString("Session.29", uid);

		if (uiPrompt.show(data)) {
			host.setCifsPassword(data.Reply);
			pass = data.Reply;
			HostAccount.savePassword(host, pass);
			OS2200CorePlugin.logger.debug(" =========> got password from prompt");
			return pass;
		}
		OS2200CorePlugin.logger.info(com.fenrenix.telnet.lib.Messages
				.getString("Session.19"));
		OS2200CorePlugin.logger.debug("=========> password prompt cancelled");
		return null;
	}

	// ******************************************************
	public static List getHostNames() {
		HostAccount[] ha = HostAccount.getHostAccounts();
		int i = 0;
		int len = ha.length;
		List strHostNames = new ArrayList(len);
		for (i = 0; i < len; i++) {
			strHostNames.add(ha[i].getCifsHostId());
		}

		return strHostNames;
	}

	// ******************************************************

}
