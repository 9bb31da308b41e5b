/*
 * Supplies editor documents for files opened through a file editor input. createElementInfo
 * refreshes the file, builds its document, applies a line delimiter from project or instance
 * preferences, and bundles document, annotation model and file synchronizer into a FileInfo. If
 * the file is missing or the read fails, an empty document is used instead. Document text is
 * filled in by setDocumentContent, which reads the whole stream through its file channel as a
 * workbench progress task and decodes it in the given or default encoding. The file field set in
 * createElementInfo is read later only to label that task. A local read failure has its message
 * rewritten by remakeStatus, using the work file stored in project preferences.
 */
package com.fenrenix.tde.plus.editor;

import com.fenrenix.tde.core.OS2200ProjectUpdate;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Properties;

import org.eclipse.core.internal.resources.ResourceStatus;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.resources.IResourceStatus;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.preferences.IScopeContext;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IDocumentExtension4;
import org.eclipse.jface.text.source.IAnnotationModel;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.editors.text.FileDocumentProvider;
import org.osgi.service.prefs.BackingStoreException;
import org.osgi.service.prefs.Preferences;

public class PlusEditorDocumentProvider extends FileDocumentProvider {

  /**
   * Static and mutable, so it is shared by every instance; setDocumentContent resets it to a
   * newline on each load.
   */
  protected static String END_OF_LINE = "\n"; //$NON-NLS-1$
  /**
   * Input file of the most recent element passed to createElementInfo; it is shared across calls,
   * so the progress label always names the last file opened.
   */
  private IFile file = null;

  /**
   * 
   * @param element IFileEditorInput
   * @see org.eclipse.ui.editors.text.FileDocumentProvider#createElementInfo(Object element)
   */
  @Override
  @SuppressWarnings("restriction")
  protected ElementInfo createElementInfo(Object element) throws CoreException {
    FileInfo info;
    IDocument d;
    IStatus status;
    // Inputs that are not file editor inputs fall through to the base implementation at the end.
    if (element instanceof IFileEditorInput) {
      IFileEditorInput input = (IFileEditorInput) element;

      IFile inputFile = input.getFile();
      file = inputFile;
      IProject project = inputFile.getProject();

      // A refresh failure is handled here and does not stop the document from being built.
      try {
        refreshFile(input.getFile());
      } catch (CoreException x) {
        handleCoreException(x, "CoreException : while refreshing element info."); //$NON-NLS-1$
      }

      d = null;
      status = null;

      try {

        // A missing file gets an empty document, as the base provider does.
        if (((IFileEditorInput) element).exists())
          d = createDocument(element);
        else
          d = createEmptyDocument();
      } catch (CoreException x) {
        handleCoreException(x, "CoreException : while creatign document"); //$NON-NLS-1$
        // The failure status is kept so that it can be stored on the FileInfo below rather than
        // lost.
        status = x.getStatus();
        if ((status instanceof ResourceStatus) && (((ResourceStatus) status).getCode() == IResourceStatus.FAILED_READ_LOCAL)) {
          status = remakeStatus((ResourceStatus) status, project);
        }
        // An empty document still lets the FileInfo be built, so the editor can open and show the
        // status.
        d = createEmptyDocument();
      }

      // The preferred delimiter is applied only when the document supports IDocumentExtension4 and
      // a preference is actually set.
      if (d instanceof IDocumentExtension4) {
        String initalLineDelimiter = getLineDelimiterPreference(input.getFile());
        if (initalLineDelimiter != null)
          ((IDocumentExtension4) d).setInitialLineDelimiter(initalLineDelimiter);
      }

      IAnnotationModel m = createAnnotationModel(element);

      // The synchronizer is installed before the FileInfo is built so that workspace changes to
      // this file are tracked for the element.
      FileSynchronizer synchronizer = new FileSynchronizer(input);
      synchronizer.install();

      info = new FileInfo(d, m, synchronizer);
      // The stamp taken here is the baseline for later out-of-sync checks.
      info.fModificationStamp = computeModificationStamp(input.getFile());
      info.fStatus = status;
      info.fEncoding = getPersistedEncoding(element);
      cacheEncodingState(element);
      return info;
    }

    return super.createElementInfo(element);
  }

  @Override
  protected void setDocumentContent(IDocument document, final InputStream contentStream, String encoding) throws CoreException {

    // will use encoding if passed in or will get from prefs
    if (encoding == null)
      encoding = getDefaultEncoding();
    // A final copy of the encoding, so the anonymous runnable can capture it.
    final String charset = encoding;

    ProgressMonitorDialog pmd = new ProgressMonitorDialog(Display.getDefault().getActiveShell());
    IRunnableContext context = PlatformUI.getWorkbench().getProgressService();

    try {
      // Runs forked and not cancelable: the read happens off the calling thread, and the caller
      // blocks until it finishes.
      context.run(true, false, new IRunnableWithProgress() {
        @Override
        public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
          try {
            END_OF_LINE = "\n"; //$NON-NLS-1$
            long startTime = System.currentTimeMillis();
            @SuppressWarnings("resource")
            FileChannel fc = null;
            FileInputStream fis = null;
            ByteBuffer buf = null;
            int sizeOfFile = 0;
            try {
              // open the file only read mode and get the size
              fis = (FileInputStream) contentStream;
              fc = fis.getChannel();
              sizeOfFile = (int) fc.size();
              int bufSize = 0;

              // set up progress monitor
              String progressInfo = getStringForMonitor(file);
              // The task has a single unit of work; the label joins the project work file with the
              // file name, dots changed to slashes, e.g. name A.B becomes A/B.
              monitor.beginTask(new StringBuilder(" Reading contents from ") //$NON-NLS-1$
                .append(progressInfo)
                .append(" on 2200 system.") //$NON-NLS-1$
                .toString()
                ,1);
              
              monitor.subTask(new StringBuilder(" Bytes to be read ") //$NON-NLS-1$
                .append(sizeOfFile)
                .toString());
              
              // The buffer is sized to the whole file, so one read loads everything, e.g. a
              // 4096-byte file gets a 4096-byte buffer.
              bufSize = sizeOfFile;

              //allocate the buffer and load from the channel
              buf = ByteBuffer.allocate(bufSize);
              fc.read(buf);

              // set into text file, decoded in the file's encoding
              document.set(new String(buf.array(), charset));
            } catch (IOException e1) {
              IStatus s;
              String msg = e1.getMessage() == null ? "" : e1.getMessage(); //$NON-NLS-1$
              s = new Status(IStatus.ERROR, "com.fenrenix.tde.plus.editor.PlusEditor", 0, msg, e1); //$NON-NLS-1$
              // Wrapped here, turned into an InvocationTargetException below and then unwrapped
              // and rethrown to the caller.
              throw new CoreException(s);
            } catch (Exception e1) {
              String msg = e1.getMessage() == null ? "" : e1.getMessage(); //$NON-NLS-1$
              throw new CoreException(new Status(IStatus.ERROR, "com.fenrenix.tde.plus.editor.PlusEditor", 0, msg, e1)); //$NON-NLS-1$
            } finally {
              // Channel and stream are both closed, and close errors are ignored so they cannot
              // replace the read result or error.
              if (fc != null)
                try {
                  fc.close();
                  fc = null;
                } catch (IOException e1) {
                }
              if (fis != null)
                try {
                  fis.close();
                  fis = null;
                } catch (IOException e1) {
                }
            }

            long endTime = System.currentTimeMillis();
          } catch (CoreException e1) {
            // run may only throw InvocationTargetException or InterruptedException, so the
            // CoreException is carried inside one.
            throw new InvocationTargetException(e1);
          }
          monitor.done();
        }
      });
    } catch (InvocationTargetException e) {
      // Only a CoreException cause reaches the caller; other causes and interruptions are printed,
      // and the method returns normally.
      if (e.getCause() instanceof CoreException)
        throw (CoreException) e.getCause();
      e.printStackTrace();
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
  }

  @Override
  protected void doSaveDocument(IProgressMonitor progressMonitor, Object element, IDocument document, boolean overwrite) throws CoreException {
    super.doSaveDocument(progressMonitor, element, document, overwrite);
  }

  /**
   * Returns the line delimiter from the project preferences, falling back to the instance preferences.
   * 
   * @param file
   * @return the line delimiter, or null if none is set
   */
  protected String getLineDelimiterPreference(IFile file) {

    // Lookup order is project scope first, then instance scope; a null file or project goes
    // straight to instance scope.
    String lineDelimiter = null;
    if ((file != null) && (file.getProject() != null)) {

      IScopeContext[] scopeContext;
      IScopeContext projectScope = new ProjectScope(file.getProject());
      scopeContext = new IScopeContext[] { projectScope };
      // Only the project scope is searched here; a null result means the project has no delimiter
      // of its own.
      lineDelimiter = Platform.getPreferencesService().getString(Platform.PI_RUNTIME, Platform.PREF_LINE_SEPARATOR, null, scopeContext);

      if (lineDelimiter != null)
        return lineDelimiter;

    }

    IScopeContext[] scopeContext;
    IScopeContext instanceScope = new InstanceScope();
    scopeContext = new IScopeContext[] { instanceScope };
    lineDelimiter = Platform.getPreferencesService().getString(Platform.PI_RUNTIME, Platform.PREF_LINE_SEPARATOR, null, scopeContext);
    return lineDelimiter;

  }

  /**
   * Remake Status IResourceStatus.FAILED_READ_LOCAL. <br>
   * In this case we Know it's a file not found issue that is reported as IResourceStatus.FAILED_READ_LOCAL (also for documents) <br>
   * We wrap the status message into something meaningful. <br>
   * 
   * @param rs - actual resourcestatus
   * @return rs - new status message more informative
   */
  ResourceStatus remakeStatus(ResourceStatus rs, IProject projo) {
    // Traced example: message "File not found: C:\ws\p\ELT.SYM." takes the text after the last
    // backslash, "ELT.SYM.", trims it, drops the trailing dot and turns dots into slashes, giving
    // "Cannot connect to element ELT/SYM in " plus the work file. The original status is returned
    // when the message lacks "File not found", no work file is found, or no backslash occurs after
    // position zero.
    ResourceStatus ors = null;
    String msg = rs.getMessage();
    if (msg.indexOf("File not found") >= 0) { //$NON-NLS-1$
      String wkFile = getWorkFile(projo);
      if (wkFile != null) {
        int lsSlsh = msg.lastIndexOf("\\"); //$NON-NLS-1$
        if (lsSlsh > 0) {
          String elt = msg.substring(lsSlsh + 1);
          elt = elt.trim();
          if (elt.endsWith(".")) //$NON-NLS-1$
            elt = elt.substring(0, elt.length() - 1);
          elt = elt.replace(".", "/"); //$NON-NLS-1$ //$NON-NLS-2$
          ors = new ResourceStatus(IResourceStatus.FAILED_READ_LOCAL, new StringBuilder("Cannot connect to element ") //$NON-NLS-1$
            .append(elt)
            .append(" in ") //$NON-NLS-1$
            .append(wkFile)
            .toString());
          return ors;
        }
      }
    }
    return rs;
  }

  /**
   * Get the 2200 workfile from the project preferences node.
   * 
   * @param tProj - the Project's pane project folder
   */
  String getWorkFile(IProject tProj) {
    Preferences node;
    Preferences ptNode;

    // Returns null for a null or closed project, a project without the core nature, a missing
    // preference node, or any lookup error.
    if ((tProj != null) && tProj.isOpen()) {
      try {
        IProjectNature pNat = tProj.getNature("com.fenrenix.tde.core.OS2200"); //$NON-NLS-1$
        if (pNat == null)
          return null;

        node = Platform.getPreferencesService().getRootNode();
        node = node.node("project"); //$NON-NLS-1$

        String path = new StringBuilder(tProj.getName())
          .append('/')
          .append("org.eclipse.core.resources") //$NON-NLS-1$
          .toString();

        if (node.nodeExists(path))
          node = node.node(path);
        else
          return null;

        // The value is read from the workFile child node under the key "<project>".
        ptNode = node.node("workFile"); //$NON-NLS-1$
        String wkFile = ptNode.get("<project>", null); //$NON-NLS-1$
        return wkFile;
      } catch (CoreException e) {
        return null;
      } catch (BackingStoreException e) {
        return null;
      }
    }
    return null;
  }

  private String getStringForMonitor(IFile file) {

    // The work file comes from project properties, not from getWorkFile; if that property is
    // absent, StringBuilder appends the text "null".
    try {
      IProject proj = file.getProject();
      Properties props = OS2200ProjectUpdate.getProperties(proj);
      String workfile = props.getProperty("workFile"); //$NON-NLS-1$
      String fileName = file.getName().replace('.', '/');
      return new StringBuilder()
        .append(workfile)
        .append(fileName)
        .toString();
    } catch (CoreException e) {
      // On failure null is returned, and the progress label then shows "null" in place of the
      // file.
      e.printStackTrace();
    }
    return null;
  }
}
