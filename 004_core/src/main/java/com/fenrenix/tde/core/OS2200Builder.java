package com.fenrenix.tde.core;

import com.fenrenix.tde.core.views.OS2200ConsoleView;
import com.fenrenix.tde.core.views.OS2200EndSummaryView;
import com.fenrenix.telnet.lib.hostaccount.HostAccount;
import com.fenrenix.telnet.lib.hostaccount.LoginAccount;
import com.fenrenix.telnet.lib.session.ISession;
import com.fenrenix.telnet.lib.session.Session;

import java.nio.charset.StandardCharsets;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.texteditor.MarkerUtilities;

/**
 * Eclipse incremental builder for OS 2200 projects; the flags and parse fields below are shared by
 * every parsing method, so a build's transcript parse depends on the values left by the method
 * before it.
 */
public class OS2200Builder extends IncrementalProjectBuilder {

	/*
	 * Flag used to track state of Admlp compile.
	 */
	private boolean admlpFlag = false;

	/**
	 * Set true only while a MAP error marker is created, so processUCSMarker gives that marker
	 * line number 0.
	 */
	private boolean mapFlag = false;

	private boolean addFlag = false;

	private boolean acobFlag = false;

	private boolean ucobflag = false;

	/**
	 * Static, so one value is shared by every builder instance; it is true only while a LINK error
	 * marker is created, which makes that marker's line number 0.
	 */
	private static boolean linkFlag = false;

	/**
	 * UNC-style path of the source the last DML marker was matched against; compared with
	 * prevFilePath to decide whether the source text must be read again.
	 */
	private String inFilePath = "";

	private String prevFilePath = "";

	/**
	 * Project being built; set by build and used for markers, file lookup and share settings.
	 */
	IProject ip;

	private Date buildDate = null;

	/**
	 * Element the next marker is attached to; both parseECL methods clear it for every ECL, so
	 * each marker method re-derives it when it is empty.
	 */
	private String currentEltName = "";

	/**
	 * Linked workspace file for currentEltName, or null, in which case markers go on the project.
	 */
	private IFile currentFile = null;

	/**
	 * The ECL whose output section is being parsed; set by parseErrors and read by the process and
	 * marker methods.
	 */
	private String currentECL = "";

	/**
	 * Link list of the project, reloaded by each parseErrors call and searched by findFile.
	 */
	private ArrayList esoList = null;

	/**
	 * Prompt string copied from the session after commands are sent.
	 */
	private String SOE ;

	
	/**
	 * Returns null in every path; the work is done for its effect on views and markers. Any
	 * failure is logged and swallowed except cancellation.
	 */
	protected IProject[] build(int kind, Map args, IProgressMonitor monitor) throws CoreException {
		try {
			cleanupVars();
			// Automatic builds do nothing, so the host is contacted only on explicit build
			// requests.
			if (kind == IncrementalProjectBuilder.AUTO_BUILD) {

				return null;
			}
			ip = getProject();
			OS2200CorePlugin.logger.debug("build called by system " + ip.getName());
			// Asks Eclipse to forget this builder's saved state so the next run is treated as a
			// full build.
			forgetLastBuiltState();
			projectName = ip.getName();
			Properties propsIP = OS2200ProjectUpdate.getProperties(ip);
			String hostID = propsIP.getProperty("hostID");
			String loginName = propsIP.getProperty("hostID");
			workFileName = propsIP.getProperty("workFile");
			ll = LoginAccount.getLoginAccount(loginName);
			HostAccount ha = ll != null ? ll.getHostAccount() : null;
			String CifsHostID = ha != null ? ha.getCifsHostId() : null;
			// A live session stored on the project is reused; null makes doBuild open its own
			// session and log off afterwards.
			ISession sesso = getSavedSession();
			String bType = propsIP.getProperty("BuildType");
			hostId = CifsHostID;
			// A missing "BuildType" property throws here and ends up in the catch below, which
			// returns null.
			debugBuild = bType.equals("Debug");

			if (ll != null) {
				boolean haveBrkptFiles = false;

				String propsBrkPts = propsIP.getProperty("breakpointFiles");
				// The "breakpointFiles" property must exist; an empty value means there are no
				// breakpoint files.
				if (propsBrkPts.length() != 0)
					haveBrkptFiles = true;
				String buildStream = "";

				if (debugBuild) {
					buildStream = propsIP.getProperty("DebugBuildScript");

				} else {
					buildStream = propsIP.getProperty("buildStream");

				}

				String addStream = "";
				// With breakpoint files, "@prt,i" goes first so the transcript starts with a
				// FURPUR line whose time parseErrors stores in buildDate.
				if (haveBrkptFiles)
					addStream = PRT_I + "\n";

				addStream += buildStream;
				if (!(addStream.trim().equals(""))) {
					// Each line of the stream is sent as one command, in order.
					String[] lines = addStream.split("\n");
					ArrayList alst = new ArrayList();

					OS2200CorePlugin.logger.debug("about to start build for " + ip.getName() + ", login: "
							+ hostID);

					String bldMonitorMsg = Messages.getString("OS2200Builder.7");
					if (debugBuild)
						bldMonitorMsg = Messages.getString("OS2200Builder.8");

					// Two units per line, because doBuild reports one unit before sending a line
					// and one after its output arrives.
					monitor.beginTask(bldMonitorMsg, 2 * lines.length);

					String monTask = bldMonitorMsg + ": " + projectName;
					monitor.setTaskName(monTask);
					Properties projProps = OS2200ProjectUpdate.getProperties(ip);

					String result = doBuild(ll, lines, monitor, sesso, ip.getName(), projProps);
					// Old problem markers are removed only after the build returns, so the markers
					// match this transcript alone.
					ip.deleteMarkers(IMarker.PROBLEM, true, IResource.DEPTH_INFINITE);

					BuildOutput myBuild = new BuildOutput(result,1,null,ip);
					// The summary view is cleared for the main build output; breakpoint outputs
					// below are added without clearing.
					showSummary(myBuild,true);
					// Console mode makes parseErrors look for the leading "@prt,i" block and
					// capture buildDate.
					boolean success = parseErrors(ip, result,haveBrkptFiles);
					if (success && haveBrkptFiles) {
						// Entries are separated by "\r"; "file", "file,view" or "file,view,x" are
						// accepted, three parts marking the file for deletion. Example:
						// "Q*F.BK,Sum,d" gives file "Q*F.BK", view "Sum" and delete true;
						// "Q*F.BK,,d" gives view null. Entries with more parts leave all three
						// arrays at their defaults.
						String[] breakpointFVList = propsIP
								.getProperty("breakpointFiles").split("\r");
						String[] breakpointAsCIFS = new String[breakpointFVList.length];
						String[] breakpointFilesList = new String[breakpointFVList.length];
						String[] breakpointViewList = new String[breakpointFVList.length];
						boolean[] breakpointDelFileList = new boolean[breakpointFVList.length];

						for (int i = 0; i < breakpointFVList.length; i++) {
							String fv = breakpointFVList[i];
							String[] pts = fv.split(",");

							switch (pts.length) {
							case 1:
								breakpointFilesList[i] = fv;
								breakpointViewList[i] = null;
								breakpointDelFileList[i] = false;
								break;
							case 2:
								breakpointFilesList[i] = pts[0];
								breakpointViewList[i] = pts[1];
								breakpointDelFileList[i] = false;
								break;
							case 3:
								breakpointFilesList[i] = pts[0];
								if (!(pts[1].equals(""))) {
									breakpointViewList[i] = pts[1];
								} else
									breakpointViewList[i] = null;
								breakpointDelFileList[i] = true;
								break;
							default:
								break;
							}
						}

						Date[] breakpointDate = new Date[breakpointFilesList.length];
						boolean[] breakpointNewer = new boolean[breakpointFilesList.length];
						boolean fsBrkpts = Boolean.valueOf(projProps.getProperty("ShareBreakpoints"));
						String fsBkShare = projProps.getProperty("BreakpointShare");
						// Runs when breakpoints are not shared, or when they are shared and a
						// breakpoint share name is set.
						if (!fsBrkpts || fsBkShare != null && !(fsBkShare.equals(""))) {

							for (int n = 0; n < breakpointFilesList.length; n++) {
								breakpointNewer[n] = false;
								// Unshared files are reached through the project's share; shared
								// ones through the breakpoint share.
								if (!(fsBrkpts)) {
									breakpointAsCIFS[n] = OS2200FileInterface.getCIFSFromQualFile(CifsHostID,
												breakpointFilesList[n],OS2200ProjectUpdate.getShareName(ip));
								} else {
									breakpointAsCIFS[n] = OS2200FileInterface.getSharedBKFile(CifsHostID,
												breakpointFilesList[n],fsBkShare);
								}
								String bkFile = breakpointFilesList[n];
								// "@prt,f" reports the file's last-reference time; a file counts
								// as newer when that time equals or follows buildDate. If either
								// time is null the file stays not newer and is skipped.
								String PrtFResponse = runECL(hostID, sesso,monitor, "@prt,f " + bkFile);
								breakpointDate[n] = getPRTfTimestamp(PrtFResponse);
								if (breakpointDate[n] != null && buildDate != null) {
									breakpointNewer[n] = buildDate.before(breakpointDate[n]);
									if (!breakpointNewer[n])
										breakpointNewer[n] = buildDate.equals(breakpointDate[n]);
								}
							}
							String brkFile = null;
							String pName = ip.getName();

							for (int n = 0; n < breakpointFilesList.length; n++) {
								// Success is reset for each file, and the loop stops at the first
								// breakpoint file whose parse fails.
								success = true;
								if (breakpointNewer[n]) {
									brkFile = OS2200FileInterface.getFileAsString(breakpointAsCIFS[n]);
									success = parseErrors(ip, brkFile, false);
									showSummary(new BuildOutput(brkFile,2,breakpointFilesList[n],ip),false);
									// With a view name, output goes to a breakpoint console whose
									// secondary id is "project/view", and that view receives the
									// delete flag; without one, deletion is done here with
									// "@delete,c".
									if (breakpointViewList[n] != null) {
										printResultInConsole(brkFile,
												 "com.fenrenix.tde.core.views.OS2200BreakpointConsoleView",
												 true,pName + "/" + breakpointViewList[n],breakpointFilesList[n],breakpointDelFileList[n] );
									} 
									else {
										if (breakpointDelFileList[n]) {
											runECL(hostID, sesso,monitor, "@delete,c "+ breakpointFilesList[n]);
										}
									}
								}
								if (!(success)) {
									break;
								}
							}
						}
					}
					monitor.done();
				} else {
					DisplayUserMessage(Messages.getString("OS2200Builder.17"),Messages.getString("OS2200Builder.19",ip
											.getName()));

				}
			} else {
				// No login account: the user is warned and a project-level error marker is left so
				// the failure stays visible.
				String title = Messages.getString("OS2200Builder.17");
				String msg = Messages.getString("OS2200CorePlugin.13",loginName);
				OS2200CorePlugin.logger.info(msg);
				DisplayUserMessage(title, msg);
				HashMap attributes = new HashMap();
				attributes.put(IMarker.SEVERITY, new Integer(
						IMarker.SEVERITY_ERROR));
				MarkerUtilities.setMessage(attributes, msg);
				try {
					MarkerUtilities.createMarker(ip, attributes,
							"org.eclipse.core.resources.problemmarker");
				} catch (Exception ex) {
					OS2200CorePlugin.logger.warn(Messages.getString("OS2200Builder.6"), ex);
				}

			}
		} catch (Throwable t) {
			OS2200CorePlugin.logger.error(	Messages.getString("OS2200Builder.8") + ip.getName(), t);
			if (t instanceof OperationCanceledException)
				throw new OperationCanceledException();
			return null;
		}

		return null;
	}

	/**
	 * Resets the parse fields a previous build may have left behind; the admlp, map and link flags
	 * are not touched here because each is set back to false right after use.
	 */
	private void cleanupVars() {
		inFilePath = "";
		prevFilePath = "";
		projectName="";
		workFileName="";
		fileInBuildStream = false;
		inEltName = "";
		inp = "";
		onp = "";
		inLines = "";
		latestCount = 0;
		latestLineCount = 0;
		fstSpace = 0;
		fstComma = 0;
		fstPeriod = 0;
		hostId = "";
		inRec = null;
		inRecUCOB = null;
		buildStreamFile = "";
		fileContent = "";
		previousLineNo = 0;
		
	}

	/**
	 * The session is stored as a project session property; an inactive one is removed so later
	 * builds do not pick it up. Any failure returns null, which makes the caller open a fresh
	 * session.
	 */
	ISession getSavedSession() {
		try {
			// look up the session
			IProject ip = getProject();
			// are we still alive ???
			ISession sesso = (ISession) ip
					.getSessionProperty(new QualifiedName(
							"com.fenrenix.tde.core", "ProjectSession"));
			if (sesso == null) {
				return null;
			}
			boolean thing = sesso.active();
			if (thing)
				return sesso;
			// the saved session is no longer active, so drop it
			ip.setSessionProperty(new QualifiedName("com.fenrenix.tde.core",
					"ProjectSession"), null);
			OS2200CorePlugin.logger.info(Messages
					.getString("OS2200Builder.3"));
			return null;
		} catch (Exception e) {
			OS2200CorePlugin.logger.info(Messages
					.getString("OS2200Builder.4"), e);
			return null;
		}
		catch (Throwable t) {

			OS2200CorePlugin.logger.info(Messages
					.getString("OS2200Builder.5"), t);
			return null;

		}
	}

	/**
	 * Shortcut for the default console view whose secondary id is the project name.
	 */
	private void printResultInConsole(String output, boolean clearIt) {
		printResultInConsole(output, "com.fenrenix.tde.core.views.OS2200ConsoleView",clearIt, ip.getName(),null,false);
	}
/**
 * Updates the result summary view
 * @param opSet the build output
 * @param clearSummary true if we are to reset the view
 */
	private void showSummary(BuildOutput opSet, boolean clearSummary) {
		// The summary view is taken from the first workbench window's active page; an existing
		// view is cleared when clearSummary is true, while a view opened here starts without that
		// call. If the view cannot be obtained the output is dropped after logging.
		final BuildOutput fBOp = opSet;
		final boolean fclearSummary = clearSummary;
		Display dd = Display.getDefault();
		dd.syncExec(new Runnable() {
			public void run() {
				OS2200CorePlugin.logger.debug("writing to the summary: ");

				IWorkbench iW = PlatformUI.getWorkbench();
				IWorkbenchWindow[] windows = iW.getWorkbenchWindows();
				IWorkbenchPage pg = windows[0].getActivePage();
				IViewReference vr = pg
						.findViewReference("com.fenrenix.tde.core.views.OS2200EndSummaryView");
				OS2200EndSummaryView eView = null;
				if (vr != null) {
					eView = (OS2200EndSummaryView) vr.getView(true);
					if (eView != null && fclearSummary)
						 eView.clear(ip.getName());
				}
				if (eView == null) {

					try {
						eView = (OS2200EndSummaryView) pg.showView("com.fenrenix.tde.core.views.OS2200EndSummaryView");

					} 
					catch (PartInitException e) {
						OS2200CorePlugin.getDefault()
								.getLog()
								.log(
										new Status(IStatus.ERROR,
												"com.fenrenix.tde.core", 0,
												"", e));
					} catch (Throwable t) {
						
						OS2200CorePlugin.logger.error(Messages.getString("Error creating summary part")+t.getMessage());
					}
				}
				if (eView != null)
					eView.addOutput(fBOp);
			}
		});
	}	
	/**
	 * Console views are identified by view id plus secondary id, so each project and breakpoint
	 * view has its own console. setRawFile is called before output so the view knows which host
	 * file it shows; a newly opened view is not cleared.
	 */
	private void printResultInConsole(String output, String consolID,
			boolean clearIt, String name, String fileName, boolean delFile) {
		try {

			OS2200CorePlugin.logger.debug("output "+output+" clearit"+Boolean.toString(clearIt));
			final String displayO = output;
			final boolean clearOn = clearIt;
			final String vName = name;
			final String fNamer = fileName;
			final String consoleID = consolID;
			final boolean delFileF = delFile;
			boolean setFile = false;
			if (fNamer != null) {
				setFile = true;
			}
			final boolean stFile = setFile;
			final LoginAccount login = ll;
			Display dd = Display.getDefault();
			dd.syncExec(new Runnable() {
				public void run() {
					OS2200CorePlugin.logger.debug("writing to the console: "+displayO);

					IWorkbench iW = PlatformUI.getWorkbench();
					IWorkbenchWindow[] windows = iW.getWorkbenchWindows();
					IWorkbenchPage pg = windows[0].getActivePage();
					IViewReference vr = pg.findViewReference(consoleID, vName);
					OS2200ConsoleView console = null;
					if (vr != null)
						console = (OS2200ConsoleView) vr.getView(true);
					if (console != null) {
						if (stFile) {
							console.setRawFile(fNamer, login, delFileF);
						}
						if (clearOn)
							console.clearOutputText();
						console.setOutputText(displayO);

					} else {
						try {

							console = (OS2200ConsoleView) pg.showView(consoleID, vName,IWorkbenchPage.VIEW_ACTIVATE);
							if (stFile) {
								console.setRawFile(fNamer, login, delFileF);
							}
							console.setOutputText(displayO);
						} catch (PartInitException e) {
							OS2200CorePlugin.getDefault()
									.getLog()
									.log(
											new Status(IStatus.ERROR,
													"com.fenrenix.tde.core",
													0, "", e));
						}
						catch (Throwable t) {
							
							OS2200CorePlugin.logger.error(Messages.getString("OS2200Builder.8")+t.getMessage());
						}
					}
				}
			});
		}
		catch (Throwable t) {
			OS2200CorePlugin.logger.error(Messages.getString("OS2200Builder.8"),t);
		}

	}

	/**
	 * Public entry that clears and writes the default console named consName.
	 */
	public void callPrintResultInConsole(String output, String consName) {
		printResultInConsole(output,"com.fenrenix.tde.core.views.OS2200ConsoleView", true, consName,null,false);
	}

	/*
	 * Do build called from Project Builder
	 */

	private LoginAccount ll;

	private String projectName;

	private String workFileName;

	/**
	 * Chooses "DebugBuildScript" instead of "buildStream" as the commands to run.
	 */
	private boolean debugBuild = false;

	public String doBuild(LoginAccount login, String[] streamLines,IProgressMonitor monitor, ISession sesso, final String projName,	Properties projProps) {
		boolean localEcho = true;
		addFlag = false;
		acobFlag = false;
		ucobflag = false;
		fileInBuildStream = false;
		buildStreamFile = "";
		latestLineCount = 0;
		previousLineNo = 0;
		// Dirty editors of this project are offered for saving before anything is sent to the
		// host.
		doSaveBeforeBuild(projName);
		String OpString = "";
		try {

			String shr = OS2200ProjectUpdate.getShareName(projProps);
			ISession ss = null;

			// Local echo of a borrowed session is switched off for the build and restored after
			// the stream.
			if (sesso == null)
				ss = Session.New(login);
			else {
				ss = sesso;
				localEcho = ss.getLocalEcho();
				ss.setLocalEcho(false);
			}

			
			OS2200CorePlugin.logger.debug("got the session object");

			// An empty string with clear set empties the project console before new output
			// arrives.
			printResultInConsole(OpString,"com.fenrenix.tde.core.views.OS2200ConsoleView", true,projName,null,false);
			OS2200CorePlugin.logger.debug("sending commands");
			
			String errormsg = "";
			Session ssn = (Session) ss;

			
			// Login returns an error text; an empty string means the session is usable.
			if (!ssn.loggedon) {
				errormsg = ss.Login();
			}

			if (errormsg.length() == 0) {

				// A helper thread watches for cancellation and interrupts the host process; stopme
				// ends it after the stream.
				monitorMonitor mm = new monitorMonitor(monitor, ss);
				Thread at = new Thread(mm,"BuildMonitor");
				at.start();
				int strtInd = 0;

				
				// "@prt,i" is sent synchronously; when no FURPUR line comes back, "@freem" is sent
				// and the command retried once.
				if (streamLines[strtInd].equals(PRT_I)) {
					OS2200CorePlugin.logger.debug("sending line in PRTI" + streamLines[strtInd]);
					monitor.worked(1);
					monitor.subTask(streamLines[strtInd]);
					ss.SendCommand_ProtocolSpecific(streamLines[strtInd]+ "\n", false);
					String outpP = ss.getOutput();
					if (outpP.indexOf("FURPUR") < 0) {
						OS2200CorePlugin.logger.debug("furpur not found for prt,i");
						ss.SendCommand_ProtocolSpecific("@freem \n", false);
						outpP = ss.getOutput();
						ss.SendCommand_ProtocolSpecific(streamLines[strtInd]+ "\n", false);
						outpP = ss.getOutput();
						OS2200CorePlugin.logger.debug("second try at prt,i \n" + outpP);
					}
					Session osr = (Session) ss;
					// Replacing the prompt character with '>' lets parseECL recognise ECL lines
					// echoed after a prompt as ">@".
					outpP = outpP.replace(osr.SOE.charAt(0), '>');
					OpString += outpP;
					strtInd++;
					printResultInConsole(outpP,"com.fenrenix.tde.core.views.OS2200ConsoleView", false,projName,null,false);
					OS2200CorePlugin.logger.debug("received output in prti \n"+ outpP);

				}

				// send the remaining build stream lines
				int lnind = strtInd;

				while (lnind < streamLines.length && !monitor.isCanceled()) {
					OS2200CorePlugin.logger.debug("sending line"	+ streamLines[lnind]);
					monitor.worked(1);
					monitor.subTask(streamLines[lnind]);
					// An "@add" line stores the file after the first space, e.g. "@add Q*F.STRM"
					// gives "Q*F.STRM"; compile ECLs without an element then fall back to this
					// file.
					if (streamLines[lnind].trim().toLowerCase().startsWith(ADD_CMD)) {
						String file = streamLines[lnind].substring(streamLines[lnind].indexOf(" ")).trim();
						addFlag = true;
						buildStreamFile = file;
					}

					// Sent without waiting, so the loop below must poll for the output to finish.
					ss.SendCommandAsync(streamLines[lnind] + "\n");
					boolean haveBrkptFiles = false;
					String propsBrkPts = projProps.getProperty("breakpointFiles");
					if (propsBrkPts.length() != 0)
						haveBrkptFiles = true;

					// Pauses one second after ECL lines other than "@." ones, and two more seconds
					// for "@add", before reading output.
					if (streamLines[lnind].startsWith("@") && !(streamLines[lnind].startsWith("@.")) && !(streamLines[lnind].startsWith(".")) )
						Thread.sleep(1000);
					if (streamLines[lnind].toLowerCase().contains("@add"))
						Thread.sleep(2000);
					String outp = ss.getOutput();
					outp += "\n";
					// Appending "\n" and splitting drops trailing empty strings, so the last array
					// entry is the last non-empty output line; empty output gives an empty array
					// and idx of -1.
					String[] arrOutput = outp.split("\n");
					int idx = arrOutput.length - 1;
					byte[] by = null;
					if (idx >= 0)
						by = arrOutput[idx].getBytes(StandardCharsets.US_ASCII);

					String ECL = " ";
					String ECLErr = " ";
					String ECLOut = " ";
					boolean isSOE = true;
					boolean isRevisit = false;
					boolean waitForSOE = false;
					// Polls until the last output line ends with a prompt ('>') or its last byte
					// is 63 ('?', as the switched prompt character 0x81 reads in US-ASCII), or the
					// line is a "@@" console command. While it waits, a status
					// line with the ECL and any "held for" message from the host is shown.
					while (isSOE) {
						if (idx >= 0) {
							if (!arrOutput[idx].trim().endsWith(">")	&& !(arrOutput[idx].startsWith("I:00") && arrOutput[idx].toLowerCase().contains("held for")) && haveBrkptFiles)
								waitForSOE = true;
							else
								waitForSOE = false;
							if (arrOutput[idx].trim().endsWith(">")	|| by[by.length - 1] == 63 || (waitForSOE && by[by.length - 1] == 63) 
									|| streamLines[lnind].toLowerCase().contains("@@"))  {
									waitForSOE = false;
									monitor.subTask(streamLines[lnind]);
									isSOE = false;
									break;
								}
							OpString += outp;
								
							printResultInConsole(outp,"com.fenrenix.tde.core.views.OS2200ConsoleView",false,projName,null,false);
						} 
						// On the first pass the ECL being run is read from the line before the
						// last; if that line is an "I:00 ... held for" message, the message joins
						// the last line and the ECL is taken from two lines up. The progress text
						// then shows the stream line, the running ECL when it differs, and the
						// hold message.
						if (!isRevisit) {
							if (idx > 0) {
							
								ECL = arrOutput[idx - 1].toString().trim();
								if (ECL.startsWith("I:00")	&& ECL.toLowerCase().contains("held for")) {
									ECLErr = ECL + "\n"	+ arrOutput[idx].toString().trim();
									if (idx >= 2) {
										ECL = arrOutput[idx - 2].toString()	.trim();
									}
								} else
									ECLErr = arrOutput[idx].toString().trim();
								if (!ECL.startsWith("@")) {
									ECL = streamLines[lnind].trim();
								}
								if (ECLErr.startsWith("I:00")	&& ECLErr.toLowerCase().contains("held for")) {
									if(streamLines[lnind].trim().equalsIgnoreCase(ECL))
										monitor.subTask(streamLines[lnind]+ "\n" + ECLErr);
									else
										monitor.subTask(streamLines[lnind]+ ": " + ECL + "\n" + ECLErr);
								} 
								else
									monitor.subTask(streamLines[lnind]);
							} else if (idx == 0) {
								ECL = arrOutput[idx].toString().trim();
								if(streamLines[lnind].trim().equalsIgnoreCase(ECL))
									monitor.subTask(streamLines[lnind]);
								else if(ECL.startsWith("@")){
									monitor.subTask(streamLines[lnind]+ ": "	+ ECL);
								}
								else
									monitor.subTask(streamLines[lnind]);
							}

						} else {
							// Later passes replace ECL only when the line before the last starts
							// with '@', so a status line does not hide the ECL that was last seen.
							if (idx > 0) {
								ECLOut = arrOutput[idx - 1].toString().trim();
								if (ECLOut.startsWith("I:00")	&& ECLOut.toLowerCase().contains("held for")) {
									ECLErr = ECLOut + "\n"	+ arrOutput[idx].toString().trim();
									if (idx >= 2) {
										ECLOut = arrOutput[idx - 2].toString().trim();
									}
								} 
								else
									ECLErr = arrOutput[idx].toString().trim();
								if (ECLOut.startsWith("@")) {
										ECL = ECLOut;
								}
								
								if (ECLErr.startsWith("I:00") && ECLErr.toLowerCase().contains("held for")) {
									if(streamLines[lnind].trim().equalsIgnoreCase(ECL))
										monitor.subTask(streamLines[lnind]+ "\n" + ECLErr);
									else
										monitor.subTask(streamLines[lnind]+ ": " + ECL + "\n" + ECLErr);
								} 
								else
									monitor.subTask(streamLines[lnind]);
							} 
							else if (idx == 0) {
								ECLErr = arrOutput[idx].toString().trim();
								if (ECLErr.startsWith("I:00")	&& ECLErr.toLowerCase().contains("held for")) {
									if(streamLines[lnind].trim().equalsIgnoreCase(ECL))
										monitor.subTask(streamLines[lnind]+ "\n" + ECLErr);
									else
										monitor.subTask(streamLines[lnind]+ ": " + ECL + "\n" + ECLErr);
								} 
								else
									monitor.subTask(streamLines[lnind]);
							}
						}
						isRevisit = true;
						// Only waits one second between polls when breakpoint files exist or the
						// line is an "@@" console command.
						if (haveBrkptFiles || (streamLines[lnind].toLowerCase().contains("@@"))) {
							Thread.sleep(1000);
						}
						
						
						outp = ss.getOutput();
						outp += "\n";
						arrOutput = outp.split("\n");
						idx = arrOutput.length - 1;
						if (idx >= 0)
							by = arrOutput[idx].getBytes(StandardCharsets.US_ASCII);
						if (monitor.isCanceled()){
							isSOE = false;
							break;
						}

					}
					// A request for user-id and password means the host session is no longer
					// logged on, so the rest of the stream is abandoned.
					if (outp.indexOf(ENTERUP) >= 0) {
						DisplayUserMessage(Messages.getString("OS2200Builder.17"),
								Messages.getString("OS2200Builder.51"));
						break;
					}
					// Waits up to five seconds while the host shows "*WAIT-LAST"; outp itself is
					// left unchanged.
					PastLastInput(outp, ss);

					Session os = (Session) ss;
					outp = outp.replace(os.SOE.charAt(0), '>');

					OpString += outp;
					printResultInConsole(outp,"com.fenrenix.tde.core.views.OS2200ConsoleView",false,projName,null,false);
					OS2200CorePlugin.logger.debug("received output ");
					monitor.worked(1);
					lnind++;
				}
				
				boolean haveBrkptFiles = projProps.getProperty("breakpointFiles").length() != 0;
					
				// With shared breakpoints, breakpoint files are copied to the breakpoint share's
				// work file before the session is released.
				if (haveBrkptFiles && Boolean.valueOf(projProps.getProperty("ShareBreakpoints"))) {
					copyiBrkpts(ss, projProps);
				}
				Session osr = (Session) ss;
				SOE = osr.SOE;
				
				mm.stopme();
				
				if (sesso == null) {
					ss.SendCommand("@fin \n");
					String msgO = ss.getOutput();
					msgO=msgO.replaceAll("\f", "");
					printResultInConsole(msgO,"com.fenrenix.tde.core.views.OS2200ConsoleView",false,projName,null,false);
					OpString += msgO;
					OS2200CorePlugin.logger.debug(msgO);
					ss.Logout();
				} else {
					ss.setLocalEcho(localEcho);
				}
				sTime=System.currentTimeMillis();
				// A non-zero result from the CIFS connection is turned into a message and shown;
				// the connection time is logged.
				long conResults = OS2200FileInterface.connectCifs(login.getHostAccount(), shr);
					
				fTime=System.currentTimeMillis();
				OS2200CorePlugin.logger.debug(" **** Time taken to establish CIFS connection **** is := "+(fTime-sTime));
				if (conResults != 0) {
					String emsg = OS2200FileInterface.getConnectErrorMsg(conResults, login.getHostAccount(), shr);
					DisplayUserMessage(Messages.getString("OS2200Builder.17"), Messages.getString("OS2200Builder.20",emsg));
				}

			} else {
				DisplayUserMessage(Messages.getString("OS2200Builder.17"),Messages.getString("OS2200Builder.18",errormsg));

			}
		} catch (Throwable t) {
			String err = Messages.getString("OS2200Startup.9", projName);
			DisplayUserMessage(Messages.getString("OS2200Builder.17"),Messages.getString("OS2200Builder.18"));
			OS2200CorePlugin.logger.error(err, t);
			printResultInConsole(err,false);
		}
		// Whatever happened above, the editor area is made visible again and the active editor
		// regains focus.
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				try {
					IWorkbench iW = PlatformUI.getWorkbench();
					IWorkbenchWindow[] windows = iW.getWorkbenchWindows();
					IWorkbenchPage pg = windows[0].getActivePage();
					pg.setEditorAreaVisible(true);
					
					if (pg.getActiveEditor() != null)
						pg.getActiveEditor().setFocus();
					

				} catch (Throwable t) {
					OS2200CorePlugin.logger.debug("Error re-openning editor pane",t);
				}

			}
		});
		return OpString;
	}
	

	/**
	 * Collects the dirty editors in the first workbench window whose file belongs to projName and
	 * opens a save dialog for them on the UI thread; nothing opens when no such editor exists.
	 * Each dirty editor's input is cast to IFileEditorInput.
	 */
	private void doSaveBeforeBuild(final String projName) {
		IWorkbench iW = PlatformUI.getWorkbench();
		IWorkbenchWindow[] windows = iW.getWorkbenchWindows();
		IEditorPart[] pg = windows[0].getActivePage().getDirtyEditors();
		final ArrayList<IEditorPart> saveFilesList = new ArrayList<IEditorPart>();
		if (pg != null && pg.length > 0) {
			for (int i = 0; i < pg.length; i++) {

				IFileEditorInput input = (IFileEditorInput) pg[i].getEditorInput();
				IFile file = input.getFile();
				IProject activeProject = file.getProject();
				if (projName.equals(activeProject.getName())) {
					saveFilesList.add(pg[i]);
				}

			}
		}
		if (saveFilesList.size() > 0) {
			Display disp = Display.getDefault();
			disp.syncExec(new Runnable() {
				public void run() {
					SaveMessageDialog dialog = new SaveMessageDialog(new Shell(), saveFilesList);
					dialog.open();
					saveFilesList.clear();
				}
			});

		}
	}

	private String runECL(String hostID, ISession iSession,	IProgressMonitor monitor, String ECLLine) {
		boolean localEcho = true;
		Display dd = Display.getDefault();
		dd.syncExec(new Runnable() {
			public void run() {

				IWorkbench iW = PlatformUI.getWorkbench();
				IWorkbenchWindow[] windows = iW.getWorkbenchWindows();
				IWorkbenchPage pg = windows[0].getActivePage();
			}
		});
		String OpString = "";
		try {

			ISession ss = null;
			OS2200CorePlugin.logger.debug("starting the inner build for login" + hostID);

			LoginAccount nn = LoginAccount.getLoginAccount(hostID);
			if (nn != null) {
				if (iSession == null) {
					ss = Session.New(nn);
				} else {
					ss = iSession;
					localEcho = ss.getLocalEcho();
					ss.setLocalEcho(false);
				}

				OS2200CorePlugin.logger.debug("got the session object");

				printResultInConsole(OpString,false);
				OS2200CorePlugin.logger.debug("sending commands");

				String errormsg = "";
				Session ssn = (Session) ss;

				if (!ssn.loggedon) {
					errormsg = ss.Login();
				}

				if (errormsg.length() == 0) {

					monitorMonitor mm = new monitorMonitor(monitor, ss);
					Thread at = new Thread(mm,"BuildMonitor");
					at.start();
					OS2200CorePlugin.logger.debug("sending line" + ECLLine);
					monitor.worked(1);
					monitor.subTask(ECLLine);
					ss.SendCommand_ProtocolSpecific(ECLLine + "\n", false);
					String outp = ss.getOutput();
					PastLastInput(outp, ss);
					// When the output lacks a FURPUR line the command is sent once more and only
					// the second output is kept.
					if (outp.indexOf("FURPUR") < 0) {
						ss.SendCommand_ProtocolSpecific(ECLLine + "\n", false);
						outp = ss.getOutput();
						PastLastInput(outp, ss);
						OS2200CorePlugin.logger.debug("second brkpt prt,f \n" + outp);
					}
					OpString += outp;
					printResultInConsole(outp,false);
					
					OS2200CorePlugin.logger.debug("received as output "	+ outp);
					monitor.worked(1);
					Session osr = (Session) ss;
					SOE = osr.SOE;
					mm.stopme();
					
					if (iSession == null) {
						ss.SendCommand_ProtocolSpecific("@fin \n", false);
						String msgO = ss.getOutput();
						OS2200CorePlugin.logger.debug(msgO);
						ss.Logout();
					} else
						iSession.setLocalEcho(localEcho);

				} else {
					DisplayUserMessage(Messages.getString("OS2200Builder.17"), Messages.getString("OS2200Builder.18",errormsg));
				}
			} else {
				DisplayUserMessage(Messages.getString("OS2200Builder.17"), Messages.getString("OS2200CorePlugin.13",hostID));

			}
		} catch (Throwable t) {
			String err = Messages.getString("OS2200Startup.9") + ip.getName();
			DisplayUserMessage(Messages.getString("OS2200Builder.17"), Messages.getString("OS2200Builder.18"));
			OS2200CorePlugin.logger.error(err, t);
			printResultInConsole(err,false);
		}
		dd.syncExec(new Runnable() {
			public void run() {
				IWorkbench iW = PlatformUI.getWorkbench();
				IWorkbenchWindow[] windows = iW.getWorkbenchWindows();
				IWorkbenchPage pg = windows[0].getActivePage();
				pg.setEditorAreaVisible(true);

				if (pg.getActiveEditor() != null)
					pg.getActiveEditor().setFocus();

			}
		});
		return OpString;
	}

	/**
	 * Watches the build's progress monitor every 100 ms; on cancellation it interrupts the host
	 * process, while stopme ends the loop without interrupting.
	 */
	private class monitorMonitor implements Runnable {
		IProgressMonitor im;

		ISession is;

		boolean goaway = false;

		public monitorMonitor(IProgressMonitor monitor, ISession session) {
			im = monitor;
			is = session;

		}

		public void stopme() {
			goaway = true;
		}

		public void run() {
			while (!im.isCanceled() && !goaway) {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					
					break;
				}

			}
			if (im.isCanceled()) {
				is.InterruptProcess();
			}
		}
	}

	/**
	 * Polls the session up to five times, one second apart, while the latest output contains
	 * "*WAIT-LAST"; output read here is not returned to the caller.
	 */
	private void PastLastInput(String outp, ISession ss) {
		int notimes = 0;
		try {
			String chkop = outp;

			while (notimes < 5 && chkop.indexOf("*WAIT-LAST") >= 0) {
				Thread.sleep(1000);
				chkop = ss.getOutput();
				notimes++;
			}
		} catch (InterruptedException e) {
			
		}
	}

	/**
	 * Shows a warning dialog with no parent shell on the UI thread and blocks until the user
	 * closes it.
	 */
	private void DisplayUserMessage(String title, String message) {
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
	 * Fallback element name returned by parseElt when the ECL has no space.
	 */
	private static final String UNKNOWN = "<Unknown>";

	private static final String PRT_I = "@prt,i";

	/**
	 * The severity strings include surrounding blanks and are compared by equals in processACOB,
	 * so their exact text matters.
	 */
	private static final String FATAL = " Fatal ";

	private static final String SEVERE = " Severe ";

	private static final String MINOR = " Minor ";

	private static final String WARNING = " Warning ";

	private static final String REMARK = " Remark ";

	private static final String DML = " @DML$. ";

	private boolean parseErrors(IProject ip, String printFile, boolean console) {
		try {
			int curLine = 0;
			if (printFile == null || printFile.equals(""))
				return false;
			OS2200CorePlugin.logger.debug(ip.getName());

			esoList = OS2200ProjectUpdate.getLinks(ip);

			// CRLF becomes LF and form feeds are removed so line splitting and prefix checks see
			// clean lines.
			printFile = printFile.replaceAll("\r\n", "\n");
			printFile = printFile.replaceAll("\f", "");
			String[] lines = printFile.split("\n");
			String firstECL = null;

			if (console) {
				int limit = lines.length - 1;
				if (limit > 10) {
					limit = 10;
				}

				for (int i = curLine; i < limit; i++) {
					if (lines[i].startsWith("@") || lines[i].startsWith(">@")) {

						firstECL = parseECL(lines, i);
						if (firstECL.startsWith(PRT_I)) {
							i++;
							if (lines[i].startsWith("FURPUR")) {
								capturePRTiTimestamp(lines[i]);
								curLine = i;
								break;
							}
						} 
						else {
							OS2200CorePlugin.logger.info("Didnt find @prt,i in first ECL in console build log.\n");
							break;
						}
					}
				}
			}

			// Maps ADMLP output elements to their input elements for this transcript only.
			admlpMap = new Hashtable<String, String>();
			nextECL = null;
			currentECL = null;
			while (curLine < lines.length) {
				// processACOB leaves the next ECL it met in nextECL; it is reparsed here with its
				// continuation lines, not upper-cased, and the line index is not advanced.
				if (nextECL != null) {
					currentECL = parseECL(nextECL, lines, curLine);
					nextECL = null;
				} else {
					// Any line is read as a possible ECL and the index moves past it; non-ECL
					// lines come back unchanged and match no branch below.
					currentECL = parseECL(lines, curLine++).toUpperCase();
				}
				if (currentECL.trim().toLowerCase().startsWith(ADD_CMD)) {
					String file = currentECL.substring(currentECL.indexOf(" ")).trim();
					addFlag = true;
					buildStreamFile = file;
					previousLineNo = 0;
					latestLineCount = 0;
				}
				// Tests run in order ACOB, ADMLP, MAP, LINK; any other ECL is treated as a UCS
				// compile only when an "LSS-" line follows before the next ECL.
				if (checkForAcob(currentECL)) {
					acobFlag = true;
					curLine = processACOB(lines, curLine, console);
					acobFlag = false;
				} else if (checkForADMLP(currentECL)) {
					admlpFlag = true;
					parseADMLP(currentECL);
					curLine = processDML(lines, curLine);
					admlpFlag = false;
				} else if (checkForMAP(currentECL)) {
					curLine = processMAP(lines, curLine);
				} else if (checkForLINK(currentECL)) {
					curLine = processLINK(lines, curLine);
				} else if (currentECL.startsWith("@")) {
					if (curLine < lines.length) {
						int nLine = checkForLSS(lines, curLine);
						if (nLine != -1) {
							if (currentECL.trim().toUpperCase().startsWith("@UCOB")) {
								ucobflag = true;
							}
							curLine = processUCS(lines, nLine);
							ucobflag = false;
						}
					}
				}

				if (curLine == 0) {
					return false;
				}

			}
			return true;

		} 
		catch (Throwable t) {
			OS2200CorePlugin.logger.debug("Error parsing for Errors",t);
			return false;
		}
	}

	boolean checkForAcob(String currentECL) {
		if (currentECL.toUpperCase().startsWith("@ACOB")) {
			return true;
		}

		if (currentECL.toUpperCase().startsWith("@")) {
			int dtAc = currentECL.toUpperCase().indexOf(".ACOB");
			if (dtAc > 0) {
				int aSgn = currentECL.indexOf("@");
				if (currentECL.substring(aSgn, dtAc).indexOf(" ") < 0) {
					return true;
				}
			}
		}
		return false;
	}

	boolean checkForMAP(String currentECL) {
		if (currentECL.toUpperCase().startsWith("@MAP")) {
			return true;
		}

		if (currentECL.toUpperCase().startsWith("@")) {
			int dtAc = currentECL.toUpperCase().indexOf(".MAP");
			if (dtAc > 0) {
				int aSgn = currentECL.indexOf("@");
				if (currentECL.substring(aSgn, dtAc).indexOf(" ") < 0) {
					return true;
				}
			}
		}
		return false;
	}

	boolean checkForLINK(String currentECL) {
		if (currentECL.toUpperCase().startsWith("@LINK")) {
			return true;
		}

		if (currentECL.toUpperCase().startsWith("@")) {
			int dtAC = currentECL.toUpperCase().indexOf(".LINK");
			if (dtAC > 0) {
				int aSgn = currentECL.indexOf("@");
				if (currentECL.substring(aSgn, dtAC).indexOf(" ") < 0) {
					return true;
				}
			}
		}
		return false;
	}

	boolean checkForADMLP(String currentECL) {
		if (currentECL.toUpperCase().startsWith("@ADMLP")) {
			return true;
		}

		if (currentECL.toUpperCase().startsWith("@")) {
			int dtAc = currentECL.toUpperCase().indexOf(".ADMLP");
			if (dtAc > 0) {
				int aSgn = currentECL.indexOf("@");
				if (currentECL.substring(aSgn, dtAc).indexOf(" ") < 0) {
					return true;
				}
			}
		}
		return false;
	}

	private String inEltName = "";
	
	void parseCurrentECL(String currentECL) {
		fstSpace = currentECL.indexOf(" ");
		if (fstSpace > 0) {			
				fstComma = currentECL.indexOf(",", fstSpace);
				fstPeriod = currentECL.indexOf(".", fstSpace);				
			
			if (fstComma > 0) {
				if (fstPeriod > 0 && fstPeriod < fstComma) {
					 inp = currentECL.substring(fstPeriod + 1, fstComma);
				}else {
					 inp = currentECL.substring(fstSpace, fstComma);
				}
				inp = inp.trim();
				if (inp.length() != 0) {
					fileInBuildStream = false;
				}
				if (inp.length() == 0 && (acobFlag || admlpFlag) && buildStreamFile != null) {					
					fileInBuildStream = true;
					inp = buildStreamFile.substring(buildStreamFile.indexOf(".") + 1);
					onp = currentECL.substring(currentECL.lastIndexOf(",") + 1).trim();
					onp = onp.substring(onp.indexOf(".") + 1);
					return;
				}
				String nxtTerm = currentECL.substring(fstComma + 1);
				if (nxtTerm.contains(",")) {
					nxtTerm = nxtTerm.substring(0, nxtTerm.indexOf(",")).trim();
				}
				if (nxtTerm.contains(".")) {
					 onp = nxtTerm.substring(nxtTerm.indexOf(".") + 1).trim();
				} else {
					onp = nxtTerm.trim();
				}
			} 
			else if (fstPeriod > 0) {				
				inp = currentECL.substring(fstPeriod + 1).trim();
				onp = inp;				
			}
		}
	}
	private Hashtable<String, String> admlpMap;

	/**
	 * Records output to input (both upper case), so diagnostics against an ADMLP output can be
	 * traced back to the input element.
	 */
	void parseADMLP(String currentECL) {
		parseCurrentECL(currentECL);
		admlpMap.put(onp.toUpperCase(), inp.toUpperCase());
	}

	/**
	 * Returns the index of the first line with "LSS-" after its first character, or -1 when an ECL
	 * line or the end comes first.
	 */
	int checkForLSS(String[] lines, int curline) {
		for (int oLine = curline; oLine < lines.length; oLine++) {
			String mLine = lines[oLine];
			if (mLine.indexOf("LSS-") > 0) {
				// we found our line
				return oLine;
			}
			if (mLine.startsWith("@") || mLine.startsWith(">@")) {
				return -1;
			}
		}

		return -1;
	}

	private String inp = "";

	private String onp = "";

	/**
	 * Cached text of the source file that ACOB and DML error lines are matched against; reread
	 * when the file path changes.
	 */
	private String inLines = "";

	/**
	 * inLines split into lines; searched forward from latestCount.
	 */
	private String[] inRec;

	/**
	 * Index in inRec after the last matched source line, so later diagnostics search only further
	 * down.
	 */
	private int latestCount = 0;

	private String[] inRecUCOB;

	private int latestLineCount = 0;

	private int fstSpace;

	private int fstComma;

	private int fstPeriod;

	private String hostId = "";

	private String buildStreamFile = "";

	private boolean fileInBuildStream = false;

	private String fileContent = "";

	/**
	 * Listing line number of the previous UCOB diagnostic; a repeat steps the search back one line
	 * so the same source line can match again.
	 */
	private int previousLineNo = 0;

	private int processUCS(String[] lines, int curLine) {
		String line;
		currentEltName = parseElt(currentECL);
		if (currentEltName.trim().length() != 0) {
			fileInBuildStream = false;
		}
		if (ucobflag && currentEltName.trim().length() == 0	&& !(buildStreamFile.isEmpty())) {
			fileInBuildStream = true;
			currentEltName = buildStreamFile.substring(buildStreamFile.indexOf(".") + 1);
			currentFile = findFile(currentEltName);			
			// An @add element not among the project's linked files gives an empty source, and its
			// markers go on the project.
			fileContent = currentFile == null ? "" : OS2200FileInterface.getFileAsString(currentFile.getLocation().toOSString());
			inRecUCOB = fileContent.split("\n");
		}
		while (curLine < lines.length) {
			line = lines[curLine];
			if (line.startsWith("END ") || line.startsWith("@")) {
				break;
			}
			if (line.startsWith("*ERROR")) {
				processUCSMarker(IMarker.SEVERITY_ERROR, lines, curLine);
			}
			else if (line.startsWith("*WARNING")) {
				processUCSMarker(IMarker.SEVERITY_WARNING, lines, curLine);
			}
			else if (line.startsWith("*REMARK")) {
				processUCSMarker(IMarker.SEVERITY_INFO, lines, curLine);
			} 
			else if (line.startsWith("*INFO")) {
				processUCSMarker(IMarker.SEVERITY_INFO, lines, curLine);
			} else if (line.startsWith("*INT")) {
				processUCSMarker(IMarker.SEVERITY_ERROR, lines, curLine);
			} else if (line.startsWith("** O")) {
				processUCSMarker(IMarker.SEVERITY_ERROR, lines, curLine);
			} else if (line.startsWith("++OC")) {
				processUCSMarker(IMarker.SEVERITY_INFO, lines, curLine);
			} else if (line.trim().equals("FILE ERROR")) {
				processUCSMarker(IMarker.SEVERITY_ERROR, lines, curLine);
			}
			curLine++;
		}

		return curLine;
	}

	private int processDML(String[] lines, int curLine) {
		String line;
		while (curLine < lines.length) {
			line = lines[curLine];
			if (line.startsWith("END ADMLP")) {
				break;
			}

			if (line.startsWith("@")		&& !line.trim().equalsIgnoreCase("@EOF")	&& !line.trim().equalsIgnoreCase("@FIN")
					&& !line.trim().startsWith("@.")) {
				break;
			}

			if (line.startsWith("ERROR")) {
				admlpFlag = true;
				setAdmlpFlag(admlpFlag);// inside a dml error
				processUCSMarker(IMarker.SEVERITY_ERROR, lines, curLine);
				admlpFlag = false;
			} 
			curLine++;
		}

		return curLine;
	}

	/**
	 * Same scan for MAP output ending at "END MAP"; only "*ERROR" lines produce markers, all with
	 * line number 0.
	 */
	private int processMAP(String[] lines, int curLine) {
		String line;
		while (curLine < lines.length) {
			line = lines[curLine];
			if (line.startsWith("END MAP")) {
				break;
			}

			if (line.startsWith("@")		&& !line.trim().equalsIgnoreCase("@EOF")	&& !line.trim().equalsIgnoreCase("@FIN")
					&& !line.trim().startsWith("@.")) {
				break;
			}

			if (line.startsWith("*ERROR")) {
				mapFlag = true;
				setMapFlag(mapFlag);// inside a map error
				processUCSMarker(IMarker.SEVERITY_ERROR, lines, curLine);
				mapFlag = false;
			} 
			curLine++;
		}

		return curLine;
	}

	/**
	 * Same scan for LINK output ending at "END LINK"; "*ERROR" lines produce markers with line
	 * number 0.
	 */
	private int processLINK(String[] lines, int curLine) {
		String line;
		while (curLine < lines.length) {
			line = lines[curLine];
			if (line.startsWith("END LINK")) {
				break;
			}
			if (line.startsWith("@")		&& !line.trim().equalsIgnoreCase("@EOF")	&& !line.trim().equalsIgnoreCase("@FIN")
					&& !line.trim().startsWith("@.")) {
				break;
			}
			if (line.startsWith("*ERROR")) {
				linkFlag = true;
				setLinkFlag(linkFlag);// inside a link error
				processUCSMarker(IMarker.SEVERITY_ERROR, lines, curLine);
				linkFlag = false;
			}
			curLine++;
		}
		return curLine;
	}

	private String nextECL;

	/**
	 * Scans an ACOB listing. State 0 precedes the source listing and reports up to three project
	 * errors; an "ACOB " heading moves to state 1, where each listed COBOL statement is remembered
	 * and each "**" diagnostic is placed on the source line matching the last statement. "ASCII
	 * COBOL OBJECT LISTING" moves to state 2, which ignores lines until the end. Returns the index
	 * after "END ACOB" (and a following "COMP" line) or after "COMPILE TIME".
	 */
	private int processACOB(String[] lines, int curLine, boolean console) {
		String thisLine;
		int errState = 0;
		int endNumCol = 0;
		int cSCLN = 0;
		int lineno = 0;
		int prelineno = 0;

		int projectErrorCount = 0;
		String errLine = "";
		String inQual = "";
		String inFile = "";
		String inFilePath = "";
		String prevFilePath = "";
		String shareName = "";
		String prevECL = "";

		boolean skipNextLine = false;
		boolean isDMSProg = false;

		while (curLine < lines.length) {
			String errIDNumber = "";
			String errSeverity = "";
			String errLocation = "";
			String errText = "";
			String errMsg = "";
			String errRWMSF = "";
			String trimLine = "";
			int numDigits = 0;

			thisLine = lines[curLine];
			if (thisLine.startsWith("END ACOB")) {
				curLine++;
				thisLine = lines[curLine];
				if (thisLine.startsWith("COMP")) {
					curLine++;
				}
				break;
			} else if (thisLine.startsWith("COMPILE TIME")) {
				//end marker. We are done
				curLine++;
				break;
			}

			// An ECL met inside the listing is kept in nextECL for parseErrors.
			if (thisLine.startsWith("@") || thisLine.indexOf(">@") >= 0) {
				int stn = thisLine.indexOf("@");
				nextECL = thisLine.substring(stn);
			}

			switch (errState) {
			case 0:
				if (projectErrorCount < 3) {

					if (thisLine.contains("ILLEGAL")	|| thisLine.contains("ERROR") || thisLine.startsWith("SI  ")) {

						String earlyErrMsg = " Project error "	+ lines[curLine] + " from ECL: " + currentECL;
						processACOBMarker(IMarker.SEVERITY_ERROR, earlyErrMsg,1);
						projectErrorCount++;
						break;
					}
				}

				if (thisLine.startsWith("ACOB ")) {
					errState = 1;
					break;
				}
				if (thisLine.contains("ASCII COBOL OBJECT LISTING"))
					errState = 2;
				break;

			case 1:
				trimLine = thisLine.trim();
				// A listing line with two leading numbers loses the first one, and the second is
				// right-aligned in nine columns. Example: "12 345 MOVE A TO B" becomes "      345
				// MOVE A TO B", so the 345 sits in columns 6 to 8 where the line number is read
				// below.
				if (trimLine.length() > 0&& "123456789".indexOf(trimLine.charAt(0)) >= 0	&& trimLine.contains(" ")) {
					trimLine = trimLine.substring(trimLine.indexOf(" "))
							.trim();
					if ("123456789".indexOf(trimLine.charAt(0)) >= 0) {
						if (trimLine.contains(" ")) {
							numDigits = trimLine.substring(0,
									trimLine.indexOf(" ")).length();
						} else {
							numDigits = trimLine.length();
						}
						if (numDigits <= SPACES.length()) {
							trimLine = SPACES.substring(numDigits)
									+ trimLine;
							thisLine = trimLine;
						}
						trimLine = "";

					}
				}

				// Diagnostic columns: message id 3 to 7, severity letter 20, location 27 to 37,
				// text from 45 on.
				if (thisLine.length() > 45	&& thisLine.substring(1, 3).equalsIgnoreCase("**")) {
					errIDNumber = thisLine.substring(3, 8).trim();
					errSeverity = thisLine.substring(20, 21);
					errLocation = thisLine.substring(27, 38).trim();
					errText = thisLine.substring(45, thisLine.length()).trim();
					cSCLN = 0;

					// check for parsed error line first
					if (errLine.length() > 0) {
						String InputName = "";
						// The ECL is reparsed only when it changed; if the input names an ADMLP
						// output, the element is the recorded ADMLP input.
						if (prevECL.equals("") || !prevECL.equals(currentECL)) {
							parseCurrentECL(currentECL);
							InputName = admlpMap.get(inp);
							prevECL = currentECL;
							if (InputName != null && !InputName.equals("")) {
								inEltName = InputName;
							} else {
								inEltName = inp;
							}
							currentEltName = inEltName;
						}
						
						// A work file "QUAL*FILE." gives qualifier "QUAL" and file "FILE" (the
						// last character is dropped). The path is \\host\share\elt for an "nShare"
						// state, otherwise \\host\share\QUAL\FILE\elt; it only serves to detect a
						// change of source file.
						int whrstar = workFileName.indexOf("*");
						if (whrstar > 0) {
							inQual = workFileName.substring(0, whrstar);
							inFile = workFileName.substring(whrstar + 1,workFileName.length() - 1);
							shareName = OS2200ProjectUpdate.getShareName(ip);
							if(OS2200ProjectUpdate.getShareState(ip).toString().equalsIgnoreCase("nShare"))
							{
								inFilePath = "\\\\" + hostId + "\\"+ shareName+"\\"+  inEltName;
							}
							else
								inFilePath = "\\\\" + hostId+ "\\" + shareName	+ "\\" + inQual + "\\"+ inFile+ "\\"+ inEltName;
						}
						if (inLines == null	|| inLines.equals("") || !inFilePath.equals(prevFilePath)) {
							currentFile = findFile(currentEltName);
							inLines = currentFile == null ? "" : OS2200FileInterface.getFileAsString(currentFile.getLocation().toOSString());
							prevFilePath = inFilePath;
							latestCount = 0;
							inRec = inLines.split("\n");
							OS2200CorePlugin.logger.debug("Read the input file");
							// Within one "@add" file, the search continues where the previous ACOB
							// section of that file stopped.
							if (fileInBuildStream) {
								latestCount = latestLineCount;
							}
						}

						// Two diagnostics on the same listing line step back one so the same
						// source line can match again.
						if (lineno == prelineno) {
							latestCount = latestCount - 1;
						} else {
							prelineno = lineno;
						}
						// Finds the first source line at or after latestCount equal to the
						// statement, ignoring case and blanks. For DMS programs it also tries
						// without a leading '*', or with '*' in column 6 turned into a blank, e.g.
						// "000100*MOVE X" compared as "000100 MOVE X".
						for (int i = latestCount; i < inRec.length; i++) {
							if (errLine.equalsIgnoreCase(inRec[i].trim())) {
								cSCLN = i + 1;
								latestCount = i + 1;
								break;
							} else if (isDMSProg) {
								if (errLine.startsWith("*")
										&& errLine
												.substring(1)
												.trim()
												.equalsIgnoreCase(inRec[i].trim())) {
									cSCLN = i + 1;
									latestCount = i + 1;
									break;
								} else if (errLine.length() >= 9
										&& errLine.charAt(6) == '*'
										&& (errLine.substring(0, 6) + " " + errLine
												.substring(7))
												.equalsIgnoreCase(inRec[i]
														.trim())) {
									cSCLN = i + 1;
									latestCount = i + 1;
									break;
								}

							}
						}
					}

					if (cSCLN == 0) {
						int lastIndex = errText.length();
						String last6 = errText.substring(lastIndex - 5,
								lastIndex).trim();
						if (last6.length() > 0) {
							try {
								cSCLN = Integer.parseInt(last6.trim());
							} catch (Exception e) {
								cSCLN = 0;
							}
						}
					}

					// A diagnostic is only reported after at least one statement line was
					// remembered.
					if (errLine.length() > 0)
					{
						errRWMSF = decodeACOBSeverity(errSeverity);
						errMsg = errRWMSF + "  " + errIDNumber + "  " + errText
								+ "  " + cSCLN + "[" + errLocation + "]";
						int severity = IMarker.SEVERITY_ERROR;
						if (errRWMSF.equals(WARNING)) {
							severity = IMarker.SEVERITY_WARNING;
						} else if (errRWMSF.equals(REMARK)) {
							severity = IMarker.SEVERITY_INFO;
						}
						processACOBMarker(severity, errMsg, cSCLN);
						// Leaves the switch so the diagnostic line is not also taken as a
						// statement.
						break;
					}

				}
				// Statement lines are blank in columns 0 to 2 and 10 to 12 but not in all of
				// columns 6 to 9; setNumBounds runs on the first such line only.
				if (thisLine.startsWith("   ", 0)
						&& thisLine.startsWith("   ", 10)
						&& !(thisLine.startsWith("    ", 6))) {
					if (endNumCol <= 0) {
						endNumCol = setNumBounds(thisLine);
					}
					if (endNumCol > 0) {
						try
						// process a COBOL statement
						{
							String currLine = "";
							// Statement text starts at the end of the number columns, but never
							// later than column 23.
							if (endNumCol < 23) {
								currLine = thisLine.substring(endNumCol,
										thisLine.length()).trim();
							} else {
								currLine = thisLine.substring(23,
										thisLine.length()).trim();
							}

							lineno = Integer.parseInt(thisLine
									.substring(6, 9).trim());
							boolean chkDMSCall = false;
							// Calls to 'DBMS' or 'RDAMOVE' mark a DMS program and are not
							// remembered. For other statements, a pending skipNextLine is consumed
							// instead of updating errLine; a DMS call ending in " USING" leaves
							// the flag set, so the next statement line is not remembered.
							boolean checkCALL = currLine.startsWith("CALL ");
							if (checkCALL) {
								chkDMSCall = (currLine.contains("'DBMS'") || currLine.contains("'RDAMOVE'"));
								isDMSProg = chkDMSCall;
								skipNextLine = currLine.endsWith(" USING");
							}
							if (!(chkDMSCall)) {
								if (!skipNextLine) {
									errLine = currLine.trim();
								} else {
									skipNextLine = false;
								}
							}

						} catch (NumberFormatException e) {								
						}
					}
				}

				if (thisLine.contains("ASCII COBOL OBJECT LISTING"))
					errState = 2;
				break;
			default:
				break;
			}
			curLine++;
		}
		// Saves the search position for the next ACOB section of the same "@add" file.
		if (fileInBuildStream) {
			latestLineCount = latestCount;
		}
		return curLine;
	}

	/**
	 * Finds the end column of the listing's line-number field from the first two blank-separated
	 * tokens, or returns 0. Example: "      123    000100 MOVE" has token ends 9 and 19; the gap
	 * 10 exceeds 7 and "123" is numeric, so 9. "   1 23 MOVE" has ends 4 and 7; the gap is 3, so
	 * "23" is checked and 7 returned.
	 */
	int setNumBounds(String firstLine) {
		int onCol = 0;

		// skip leading blanks
		for (; onCol < firstLine.length(); onCol++) {
			if (firstLine.charAt(onCol) != ' ')
				break;
		}
		if (onCol < firstLine.length()) {
			int strtCol1 = onCol;
			// keep going until we hit a space

			for (; onCol < firstLine.length(); onCol++) {
				if (firstLine.charAt(onCol) == ' ')
					break;
			}
			if (onCol < firstLine.length()) {
				// for sure this is the end of a col
				int endCol1 = onCol;
				for (; onCol < firstLine.length(); onCol++) {
					if (firstLine.charAt(onCol) != ' ')
						break;
				}

				// onCol character is start of the second pair of columns
				// if such a beast were to exist
				if (onCol < firstLine.length()) {
					int strtCol2 = onCol;
					for (; onCol < firstLine.length(); onCol++) {
						if (firstLine.charAt(onCol) == ' ')
							break;
					}
					int endCol2 = onCol;
					// blank spaces between first and second columns
					if (endCol2 - endCol1 > 7) {
						String nm = firstLine.substring(strtCol1, endCol1);
						try {
							Integer.parseInt(nm);
							return endCol1;
						} catch (NumberFormatException e) {							
						}

						return 0;
					} else {
						// how about the next number?
						String nm = firstLine.substring(strtCol2, endCol2);
						try {
							Integer.parseInt(nm);
							return endCol2;
						} catch (NumberFormatException e) {							
						}
					}

				}
			}
		}
		return 0;
	}

	/**
	 * Maps the ACOB severity letters R, W, M, S and F, in any case; any other letter is logged and
	 * gives a text that processACOB treats as an error.
	 */
	private String decodeACOBSeverity(String errSeverity) {
		if (errSeverity.equalsIgnoreCase("R")) {
			return REMARK;
		}
		if (errSeverity.equalsIgnoreCase("W")) {
			return WARNING;
		}
		if (errSeverity.equalsIgnoreCase("M")) {
			return MINOR;
		}
		if (errSeverity.equalsIgnoreCase("S")) {
			return SEVERE;
		}
		if (errSeverity.equalsIgnoreCase("F")) {
			return FATAL;
		}
		OS2200CorePlugin.logger.error("[" + errSeverity+ "]Unknown error flag from ACOB.");
		return "[" + errSeverity + "]Unknown";
	}

	// *******************************************************************************************
	// PRT,I Timestamp parsing functions and variables
	private void capturePRTiTimestamp(String FURPURLine) {

		// Parses from the first " 20" in the line; if there is none, buildDate keeps its value,
		// and a failed parse sets it to null.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy MMM d E HHmm:ss");
		int dateStart = FURPURLine.indexOf(" 20");
		if (dateStart >= 0) {
			ParsePosition pp = new ParsePosition(dateStart);
			buildDate = sdf.parse(FURPURLine, pp);
			return;
		}

	}

	public void callcapturePRTiTimestamp(String s) {
		capturePRTiTimestamp(s);
	}

	/**
	 * @param FURPURLine
	 *            - the one line of output from a PRT,F for the file
	 * @return null - error on parsing line, otherwise Date of last reference
	 * 
	 */
	private Date getPRTfTimestamp(String FURPURLine) {

		// Parses the text after "LAST REF: "; SimpleDateFormat returns null when the text does not
		// match the pattern.
		SimpleDateFormat sdf = new SimpleDateFormat(
				"M/d/y' AT 'HH:mm:ss");
		int dateStart = FURPURLine.indexOf("LAST REF: ")
				+ "LAST REF: ".length();
		if (dateStart >= 0) {
			Date prtFDate = null;
			ParsePosition pp = new ParsePosition(dateStart);
			prtFDate = sdf.parse(FURPURLine, pp);
			return prtFDate;
		} else
			return buildDate;
	}

	public boolean waitForCifsFree(ISession sess, String qf) {
		String asgr = "@asg,axz " + qf + "\n";
		String rs = "";
		int done = 0;

		for (int ab = 0; ab < 20; ab++) {
			sess.SendCommand(asgr);
			rs = sess.getOutput();
			if (rs.indexOf("rejected") > -1 || rs.indexOf("Error") > -1) // it's
																			// busy.
																			// wait
																			// and
																			// try
																			// again
			{
				try {
					Thread.sleep(500); // 500 mS
					done = ab;
					continue; // back to top of for loop
				} catch (InterruptedException e) {
					
					break;
				}
			} else
				break;
		}

		if (done == 5)
		{
			OS2200CorePlugin.logger.info("workfile " + qf
							+ " for project" + ip.getName()
							+ " may not have been freed");
			return false;
		}
		return true;
	}

	public Date callgetPRTfTimestamp(String s) {
		return getPRTfTimestamp(s);
	}

	public Date getbuildDate() {
		return buildDate;
	}

	private String parseECL(String orgString, String[] lines, int idx) {
		int cpos = 0;
		currentEltName = "";
		String aline = orgString;
		idx--;
		boolean next = false;
		OS2200CorePlugin.logger.debug(aline);
		while (aline.indexOf(';') >= 0 || next) {
			aline = aline.replaceAll(";", " ");
			cpos = aline.indexOf(" . ");
			if (cpos >= 0) {
				aline = aline.substring(0, cpos);
			}
			idx++;
			if (lines[idx].trim().length() == 0) {
				next = true;
				continue;
			} else
				aline += lines[idx];
			next = false;
		}
        aline.replaceAll(";", " ");
		cpos = aline.indexOf(" . ");
		if (cpos >= 0)
			aline = aline.substring(0, cpos);
		cpos = aline.indexOf(':');
		if (cpos >= 0) {
			aline = "@" + aline.substring(cpos + 1);
		}

		aline = aline.replaceAll(", ", ",");
		OS2200CorePlugin.logger.debug("return " + aline);
		return aline;
	}

	/**
	 * Same joining for the ECL on lines[idx], with continuation lines read from the next line on.
	 * Lines that neither start with '@' nor contain ">@" are returned unchanged, and a leading
	 * prompt up to ">@" is removed.
	 */
	private String parseECL(String[] lines, int idx) {
		int cpos = 0;
		currentEltName = "";
		String aline = lines[idx];
		if (!(aline.startsWith("@")) && !(aline.indexOf(">@") >= 0))
			return aline;
		if (aline.indexOf(">@") >= 0) {
			int posp = aline.indexOf(">@");
			aline = aline.substring(posp + 1);
		}
		boolean next = false;
		OS2200CorePlugin.logger.debug(aline);
		while (aline.indexOf(';') >= 0 || next) {
			aline = aline.replaceAll(";", " ");
			cpos = aline.indexOf(" . ");
			if (cpos >= 0) {
				aline = aline.substring(0, cpos);
			}
			idx++;
			if (lines[idx].trim().length() == 0) {
				next = true;
				continue;
			} else
				aline += lines[idx];
			next = false;
		}
		aline.replaceAll(";", " ");
		cpos = aline.indexOf(" . ");
		if (cpos >= 0)
			aline = aline.substring(0, cpos);
		cpos = aline.indexOf(':');
		if (cpos >= 0) {
			aline = "@" + aline.substring(cpos + 1);
		}

		aline = aline.replaceAll(", ", ",");
		OS2200CorePlugin.logger.debug("return " + aline);
		return aline;
	}

	private void processUCSMarker(int severity, String[] lines, int idx) {
		OS2200CorePlugin.logger.debug("");
		if (idx < lines.length)
			OS2200CorePlugin.logger.debug("process marker " + lines[idx]);
		String errorMessage = "";
		OS2200CorePlugin.logger.debug("process marker current elt" + currentEltName);
		if (currentFile != null)
			OS2200CorePlugin.logger.debug("process markder currentEltName "	+ currentFile.getName());
		if (currentEltName.trim().isEmpty()) {
			currentEltName =  parseElt(currentECL);
			if(fileInBuildStream){
				currentEltName = buildStreamFile.substring(buildStreamFile.indexOf(".") + 1);
			}
				
			OS2200CorePlugin.logger.debug("process marker current elt" + currentEltName);
		}
		currentFile = findFile(currentEltName);
		if (currentFile != null)
			OS2200CorePlugin.logger.debug("process markder currentEltName "	+ currentFile.getName());

		errorMessage = getMessage(lines, idx);
		// MAP and LINK messages lose their '(' and have ")*" turned into ':'.
		if (errorMessage.startsWith("(LINK")){
			errorMessage = errorMessage.replace("(","");
			errorMessage = errorMessage.replace(")*", ":");
		}
		else if (errorMessage.startsWith("(Map")){
			errorMessage = errorMessage.replace("(","");
			errorMessage = errorMessage.replace(")*", ":");
		}
		// Outside ADMLP, indented continuation lines are skipped up to and past a "v" line before
		// the line number is searched.
		idx++;
		if (!admlpFlag) {
			while (lines[idx].startsWith(" ")) {
				if (lines[idx].replaceAll(" ", "").equals("v")) {
					idx++;
					break;
				}
				idx++;
			}
		}
		int linenum = findLineNum(lines, idx);
		if (linenum == 0)
			linenum = 1;
		if(isMapFlag())
			linenum = 0;
		if(isLinkFlag())
			linenum = 0;
		// The line number is the text between position 2 and the first '-' of the message, so an
		// ADMLP message without that layout throws and the caller's catch ends parsing.
		if (isAdmlpFlag()) {
			int value = errorMessage.indexOf("-");
			String sub = errorMessage.substring(value + 2).trim();
			char[] subarr = sub.toCharArray();
			String linetxt = errorMessage.substring(2, value).trim();			
			linenum = Integer.parseInt(linetxt);
			if (fileInBuildStream) {
				int cSCLN = 0;
				int whrstar = workFileName.indexOf("*");
				String errLine = lines[idx - 2];
				if (whrstar > 0) {
					String inQual = workFileName.substring(0, whrstar);
					String inFile = workFileName.substring(whrstar + 1,	workFileName.length() - 1);
					
					String shareName = OS2200ProjectUpdate.getShareName(ip);
					if(OS2200ProjectUpdate.getShareState(ip).toString().equalsIgnoreCase("nShare"))
					{
						inFilePath = "\\\\" + hostId+ "\\" + shareName + "\\" +inp;
					}
					else
						inFilePath = "\\\\" + hostId + "\\" + shareName + "\\" 	+ inQual + "\\"	+ inFile	+ "\\" +inp;
						
				}
				if (inLines == null	|| inLines.equals("") || !inFilePath.equals(prevFilePath)) {
					currentFile = findFile(currentEltName);
					
					inLines = currentFile == null ? "" : OS2200FileInterface.getFileAsString(currentFile.getLocation().toOSString());
					prevFilePath = inFilePath;
					latestCount = 0;
					inRec = inLines.split("\n");
					OS2200CorePlugin.logger.debug("Read the input file");
				}
					
				for (int i = latestCount; i < inRec.length; i++) {
					if (errLine.substring(13).trim().equals(inRec[i].trim())) {
						cSCLN = i+1;
						latestCount = i+1;
						break;
					} 
				}
				linenum = cSCLN;
			}
		}
		Map attributes = new HashMap();
		attributes.put(IMarker.SEVERITY, new Integer(severity));
		MarkerUtilities.setLineNumber(attributes, linenum);
		if (currentFile == null)
			errorMessage = currentEltName + "  " + errorMessage;
		if (currentFile == null && isMapFlag())
			errorMessage = "MAP Error" + errorMessage;
		MarkerUtilities.setMessage(attributes, errorMessage);
		try {
			IResource res;
			if (currentFile == null)
				res = ip;
			else
				res = currentFile;
			MarkerUtilities.createMarker(res, attributes,"org.eclipse.core.resources.problemmarker");
		} catch (Exception ex) {
			OS2200CorePlugin.logger.warn(ex);
		}
	}

	/**
	 * Returns a "FILE ERROR" line whole; otherwise the text after the first '(' (or the first
	 * blank), with the first ')' turned into " -", plus indented continuation lines up to a "v"
	 * line (not for ADMLP). Example: "*ERROR(12) Undefined X" gives "12 - Undefined X".
	 */
	private String getMessage(String[] lines, int idx) {
		OS2200CorePlugin.logger.debug(lines[idx]);
		if (lines[idx].trim().equals("FILE ERROR"))
			return lines[idx];
		int cptr = 0;
		if (lines[idx].contains("("))
			cptr = lines[idx].indexOf("(");
		else
			cptr = lines[idx].indexOf(' ');
		String msg = lines[idx].substring(cptr + 1).trim();
		if (msg.contains(")"))
			msg = msg.replaceFirst("\\)", " -");
		idx++;
		if (!admlpFlag) {
			while (lines[idx].startsWith(" ")) {
				if (lines[idx].trim().equals("v"))
					break;
				msg += " " + lines[idx].trim();
				idx++;
			}
		}
		OS2200CorePlugin.logger.debug("returns " + msg);
		return msg;
	}

	private int findLineNum(String[] lines, int startindex) {
		int idx = startindex;
		int linenum = 0;
		while (idx < lines.length) {
			int cptr = 0;
			try {
				while (Character.isDigit(lines[idx].charAt(cptr))) {
					cptr++;
				}
			} catch (Exception e) {
				cptr = 0;
			}
			if (cptr > 0) {
				try {
					linenum = Integer.parseInt(lines[idx].substring(0, cptr));
					String errLine = "";
					if (ucobflag && fileInBuildStream) {
						errLine = lines[idx].substring(cptr).trim();
						OS2200CorePlugin.logger.debug("Read the input file");
						int cSCLN = 0;
						if (previousLineNo == linenum) {
							latestLineCount = latestLineCount - 1;
						}

						for (int i = latestLineCount; i < inRecUCOB.length; i++) {
							if (errLine.equals(inRecUCOB[i].trim())) {
								cSCLN = i + 1;
								latestLineCount = cSCLN;
								break;
							}
						}
						previousLineNo = linenum;
						linenum = cSCLN;
					}
				} catch (Exception e) {
					linenum = 0;
				}
				if (linenum > 0)
					return linenum;
			}
			idx++;
		}
		return linenum;
	}

	private String parseElt(String ECL) {
		if (ECL == null)
			return "";
		OS2200CorePlugin.logger.debug(ECL);
		String retval = UNKNOWN;
		int idx = ECL.indexOf(' ');
		if (idx > 0) {
			ECL = ECL.substring(idx + 1);
			idx = ECL.indexOf(',');
			if (idx >= 0) {
				ECL = ECL.substring(0, idx);
			}
			idx = ECL.indexOf('.');
			if (idx >= 0) {
				ECL = ECL.substring(idx + 1);
			}
			ECL = ECL.trim();
			ECL = ECL.replace('/', '.');
			retval = ECL;
		}
		OS2200CorePlugin.logger.debug("returns " + retval);
		return retval;
	}

	/**
	 * Compares the last path segment of each link's element with eltname, ignoring case; with
	 * several matches the last one wins. Element names not starting with "\" need an existing
	 * linked file, and converted files are compared by their raw location.
	 */
	private IFile findFile(String eltname) {
		OS2200CorePlugin.logger.debug("");
		IFile retval = null;
		OS2200CorePlugin.logger.debug("name " + eltname +" size "+esoList.size());
		for (int i = 0; i < esoList.size(); i++) {
			ElementSelectionObject eso = (ElementSelectionObject) esoList.get(i);
			String esoelt = eso.elementName;
			OS2200CorePlugin.logger.debug("find file esoelt element " + esoelt);
			if (!esoelt.startsWith("\\"))
				// link
			{

				IResource reso = ip.findMember(eso.linkName);
				if (reso == null || !(reso instanceof IFile)) {
					OS2200CorePlugin.logger.debug("reso not right");
					continue;
				}
				// have a resource. A converted link stands for its original raw file.
				if (OS2200ProjectUpdate.isConverted((IFile)reso))
					esoelt = OS2200ProjectUpdate.getRawLoc((IFile)reso);
			}
			IPath pth = new Path(esoelt);
			String esoRes = pth.lastSegment();
			OS2200CorePlugin.logger.debug("find file esoRes " + esoRes);
			if (esoRes.equalsIgnoreCase(eltname)) {
				String linkname = eso.linkName;
				IResource ourfile = ip.findMember(linkname);
				if (ourfile != null && ourfile instanceof IFile)
					retval = (IFile) ourfile;
			}
		}
		OS2200CorePlugin.logger.debug(retval);
		return retval;
	}

	private void processACOBMarker(int severity, String errorMessage,
			int lineNumber) {

		if (currentEltName.equals("")) {
			currentEltName =  parseElt(currentECL);
			if (acobFlag && currentEltName.trim().length() == 0	&& !(buildStreamFile.isEmpty())) {
					currentEltName = buildStreamFile.substring(buildStreamFile.indexOf(".") + 1);
			}
			currentFile = findFile(currentEltName);
			if (currentFile == null)
				currentFile = getADMLPOp(currentEltName);
		}

		if (lineNumber == 0)
			lineNumber = 1; // put the message at the top of the file

		Map attributes = new HashMap();
		attributes.put(IMarker.SEVERITY, new Integer(severity));
		MarkerUtilities.setLineNumber(attributes, lineNumber);
		if (currentFile != null && currentEltName.length() > 0)
			errorMessage = currentEltName + " : " + errorMessage;
		MarkerUtilities.setMessage(attributes, errorMessage);
		try {
			IResource res;
			if (currentFile == null)
				res = ip;
			else
				res = currentFile;
			MarkerUtilities.createMarker(res, attributes,"org.eclipse.core.resources.problemmarker");
		} catch (Exception ex) {
			OS2200CorePlugin.logger.warn(ex);
		}

	}

	/**
	 * Element names use '.' where ADMLP keys use '/', e.g. "ELT.V" is looked up as "ELT/V";
	 * returns null when no input is recorded.
	 */
	IFile getADMLPOp(String currentEltName) {
		String realElt = currentEltName.replace(".", "/");
		realElt = realElt.toUpperCase();
		String orgFileName = admlpMap.get(realElt);
		if (orgFileName != null && !orgFileName.equals("")) {
			IFile orgFile = findFile(orgFileName);
			return orgFile;
		}
		return null;
	}

	private static final String COPYI = "@copy,i  %bkFile, %wkfile%ename/%version . \n";

	private static final String BRKP = "%bkFile";

	private static final String WKFL = "%wkfile";

	private static final String ENAM = "%ename";

	private static final String VERS = "%version";

	private static final String ENTERUP = "Enter your user-id/password and clearance level:";

	private static final String ADD_CMD = "@add";

	private static final String CONS_CMD = "@@";

	private static final String DIGITS = "123456789";

	/**
	 * Nine blanks used by processACOB to right-align listing line numbers.
	 */
	private static final String SPACES = "         ";

	void copyiBrkpts(ISession ss, Properties projProps) {
		OS2200CorePlugin.logger.debug("");
		String bkShare = projProps.getProperty("BreakpointShare");
		if (bkShare != null && !(bkShare.equals(""))) {
			ss.SendCommand("@cifsut \n");
			ss.getOutput();
			// first things first. get the cifs workfile associated with the
			// share
			
			
			long sTime=System.currentTimeMillis();
			String wkFile = OS2200FileInterface.getQSFfromCIFS(ss, bkShare);
			
			long fTime=System.currentTimeMillis();
			OS2200CorePlugin.logger.debug(" **** Time taken to get QSF from CIFS **** is := "+(fTime-sTime));
			String bkList = projProps.getProperty("breakpointFiles");
			String[] bks = bkList.split("\r");
			for (String bkfile : bks) {
				int whrstar = bkfile.indexOf("*");
				if (whrstar > 0) {
					int whrc = bkfile.indexOf(",");
					if (whrc > 0) {
						bkfile = bkfile.substring(0, whrc);
					}
					String qname = bkfile.substring(0, whrstar);
					String fname = bkfile.substring(whrstar + 1);
					int whrd = fname.indexOf(".");
					if (whrd > 0) {
						fname = fname.substring(0, whrd);
					}
					String cpydo = COPYI.replace(BRKP, bkfile);
					cpydo = cpydo.replace(WKFL, wkFile);
					cpydo = cpydo.replace(ENAM, qname);
					cpydo = cpydo.replace(VERS, fname);
					ss.SendCommand(cpydo);
					String op = ss.getOutput();
					op += "";						
				}
			}
			return;
		}
	}

	public boolean isAdmlpFlag() {
		return admlpFlag;
	}

	public void setAdmlpFlag(boolean admlpFlag) {
		this.admlpFlag = admlpFlag;
	}

	public boolean isMapFlag() {
		return mapFlag;
	}

	public void setMapFlag(boolean mapFlag) {
		this.mapFlag = mapFlag;
	}

	public boolean isLinkFlag() {
		return linkFlag;
	}

	/**
	 * Writes the static field, so the value is seen by every builder instance.
	 */
	public void setLinkFlag(boolean linkFlag) {
		OS2200Builder.linkFlag = linkFlag;
	}

	/**
	 * Start and finish times used to log how long the CIFS connection took.
	 */
	private long sTime;

	private long fTime;
}
