/*
 * Lets the user pick a file on disk, then shows a pop-up menu of editors and opens the file in the
 * one chosen. run gets the file through queryFile and, when the file exists, findEditors fills the
 * menu from the registry's file mappings, the default editors for text-derived extensions, the
 * default text editor and the system editors. Each menu item's listener calls openEditor, which
 * reads the file field set by the latest run. init must supply the window before run, because the
 * dialogs, the menu and editor opening all use it.
 */
package com.fenrenix.tde.ui.actions;

import com.fenrenix.tde.core.OS2200CorePlugin;
import com.fenrenix.tde.core.OS2200FileEditorInput;
import com.fenrenix.tde.ui.Messages;

import java.io.File;
import java.text.Collator;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.content.IContentType;
import org.eclipse.core.runtime.content.IContentTypeManager;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.ui.IEditorDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorRegistry;
import org.eclipse.ui.IFileEditorMapping;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * Lets the user pick a file outside the workspace and open it with one of the
 * registered editors.
 */
public class OpenExternalFileWithAction extends Action implements
        IWorkbenchWindowActionDelegate {

    /**
     * Orders editor descriptors by label, using the default locale's collator.
     */
    private static final Comparator comparer = new Comparator() {
        private Collator collator = Collator.getInstance();

        @Override
        public int compare(Object first, Object second) {
            String s1 = ((IEditorDescriptor) first).getLabel();
            String s2 = ((IEditorDescriptor) second).getLabel();
            return collator.compare(s1, s2);
        }
    };

    /**
     * Looked up when the action is constructed, so the workbench must already be running.
     */
    private IEditorRegistry registry = PlatformUI.getWorkbench()
            .getEditorRegistry();
    private IWorkbenchWindow fWindow;
    /**
     * Set by run and read later by openEditor when a menu item is chosen.
     */
    private File file;

    /**
     * Constructor.
     */

    public OpenExternalFileWithAction() {
        setEnabled(true);
    }

    /**
     * @see org.eclipse.ui.IWorkbenchWindowActionDelegate#dispose()
     */
    public void dispose() {
        fWindow = null;
    }

    /**
     * @see org.eclipse.ui.IWorkbenchWindowActionDelegate#init(org
     *      .eclipse.ui.IWorkbenchWindow)
     */
    public void init(IWorkbenchWindow window) {
        fWindow = window;
    }

    /**
     * @see org.eclipse.ui.IActionDelegate#run(org.eclipse.jface.action.IAction)
     */
    public void run(IAction action) {
        run();
    }

    /**
     * @see org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface
     *      .action.IAction, org.eclipse.jface.viewers.ISelection)
     */
    public void selectionChanged(IAction action, ISelection selection) {

    }

    /**
     * Asks the user for a file; returns null when none was chosen.
     */
    private File queryFile() {
        FileDialog dialog = new FileDialog(fWindow.getShell(), SWT.OPEN);
        dialog.setText(Messages.getString("OpenExternalFileWithAction.0"));
        // open returns null when the dialog is cancelled, and both null and an empty path yield
        // null here.
        String path = dialog.open();
        if (path != null && path.length() > 0)
            return new File(path);
        return null;
    }

    /**
     * Asks for a file and shows a menu of editors that can open it.
     */
    public void run() {

        OS2200CorePlugin.logger.debug("Entering OEFWA run");

        file = queryFile();
        // A cancelled dialog does nothing, and a chosen path that does not exist gives a warning
        // naming the file.
        if (file != null && file.exists())
            findEditors(file);
        else if (file != null) {
            String msgFmt = Messages.getString("OpenExternalFileWithAction.2");
            String msg = MessageFormat.format(msgFmt,
                    new String[] { file.getName() });
            MessageDialog.openWarning(fWindow.getShell(), Messages
                    .getString("OpenExternalFileWithAction.0"), msg);
        }
    }

    /**
     * Creates the editor input for the given file.
     */
    private IEditorInput createEditorInput(File file) {

        return new OS2200FileEditorInput(file);

    }

    /**
     * Returns whether the root of the content type's hierarchy is plain text.
     */
    private boolean isTextType(IContentType ct) {

        if (null == ct) {
            return false;
        }

        IContentType it;
        // The empty loop climbs base types until it reaches one with no base, leaving it at the
        // root of the hierarchy.
        for (it = ct; null != it.getBaseType(); it = it.getBaseType()) {
        }

        // True only when that root is the platform's text content type.
        if (it.getId().equals("org.eclipse.core.runtime.text")) {
            return true;
        }

        return false;

    } // isTextType

    /**
     * Returns the file extensions of all content types derived from a text
     * type.
     */
    private ArrayList findEditTypes() {

        ArrayList rt = new ArrayList();

        IContentTypeManager contentTypeManager = Platform
                .getContentTypeManager();
        IContentType[] cts = contentTypeManager.getAllContentTypes();

        for (int i = 0; i < cts.length; i++) {

            IContentType tp = cts[i];

            IContentType base = tp.getBaseType();
            // Only content types that have a base type are considered, so a root type contributes
            // no extensions of its own, even if it is the text type.
            if (null != base && isTextType(base)) {

                // Collects extension specs only; file-name specs are not included.
                String[] xts = tp.getFileSpecs(IContentType.FILE_EXTENSION_SPEC);
                for (int j = 0; j < xts.length; j++) {
                    rt.add(xts[j]);
                }
            }
        }

        return rt;

    } // findEditTypes

    /**
     * Builds and shows a pop-up menu of the editors available for the file.
     */
    private void findEditors(File f) {

        IEditorDescriptor descs[];
        ArrayList rt = null;
        // The menu is a pop-up on the window's shell and appears only when setVisible is called at
        // the end.
        Menu menu = new Menu(fWindow.getShell());

        IEditorDescriptor defaultEditor = registry
                .findEditor("org.eclipse.ui.DefaultTextEditor");

        // The editor registered as default for this file's name; its item starts selected.
        IEditorDescriptor preferredEditor = registry.getDefaultEditor(f
                .getName());
        IEditorDescriptor descriptor = null;
        IFileEditorMapping[] edmap = registry.getFileEditorMappings();
        IEditorDescriptor desc;
        boolean defaultFound = false;
        ArrayList alreadyMapped = new ArrayList();

        for (int i = 0; i < edmap.length; i++) {

            IFileEditorMapping map = edmap[i];
            descs = map.getEditors();
            // Arrays.asList is backed by descs, so this sorts descs in place by label before the
            // items are added.
            Collections.sort(Arrays.asList(descs), comparer);

            for (int j = 0; j < descs.length; j++) {

                desc = descs[j];

                // alreadyMapped keeps a descriptor from being added twice across mappings, and
                // createMenuItem also drops any editor whose label is already in the menu.
                if (alreadyMapped.contains(desc))
                    continue;

                createMenuItem(menu, desc, preferredEditor);

                if (null != defaultEditor) {
                    if (desc.getId().equals(defaultEditor.getId())) {
                        defaultFound = true;
                    }
                }

                alreadyMapped.add(desc);

            }

        }

        rt = findEditTypes();

        for (int i = 0; i < rt.size(); i++) {

            String tname = (String) rt.get(i);

            // A made-up file name with the extension asks the registry for that extension's
            // default editor; for the extension "cbl" the name is "foo.cbl".
            IEditorDescriptor ied = registry.getDefaultEditor("foo." + tname);
            if (ied != null && !alreadyMapped.contains(ied)) {
                createMenuItem(menu, ied, preferredEditor);
                if (null != defaultEditor) {
                    if (ied.getId().equals(defaultEditor.getId())) {
                        defaultFound = true;
                    }
                }
                alreadyMapped.add(ied);
            }

        }

        // The separator divides the mapped editors from the fallback entries that follow.
        if (alreadyMapped.size() > 0) {
            new MenuItem(menu, SWT.SEPARATOR);
        }

        // The default text editor is added here only when no earlier item was that editor.
        if ((!defaultFound) && (null != defaultEditor)) {
            createMenuItem(menu, defaultEditor, preferredEditor);
        }

        descriptor = registry
                .findEditor("org.eclipse.ui.systemExternalEditor"); // SystemEditor
        createMenuItem(menu, descriptor, preferredEditor);

        descriptor = registry
                .findEditor("org.eclipse.ui.systemInPlaceEditor"); // system in-place editor
        if (null != descriptor) {
            createMenuItem(menu, descriptor, preferredEditor);
        }

        menu.setVisible(true);

    }

    /**
     * Adds a menu item for the editor unless one with the same label exists.
     */
    private void createMenuItem(Menu m, final IEditorDescriptor ed,
            IEditorDescriptor pref) {

        boolean isPref;
        MenuItem[] items = m.getItems();

        for (int i = 0; i < items.length; i++) {
            // An exact, case-sensitive label match skips the new editor, so the first descriptor
            // with a given label wins.
            if ((items[i].getText()).compareTo(ed.getLabel()) == 0) {
                return;
            }
        }

        final MenuItem mi = new MenuItem(m, SWT.RADIO);

        // Marks the item whose editor is the file's registered default.
        isPref = (null != pref) && ed.getId().equals(pref.getId());
        mi.setSelection(isPref);

        mi.setText(ed.getLabel());

        Listener listener = new Listener() {
            public void handleEvent(Event event) {
                switch (event.type) {
                case SWT.Selection:
                    // SWT sends Selection to the radio item losing selection as well as to the one
                    // gaining it, so this check opens only the newly selected editor.
                    if (mi.getSelection()) {
                        openEditor(ed);
                    }
                    break;
                }
            }
        };

        mi.addListener(SWT.Selection, listener);

    } // createMenuItem

    /**
     * Opens the chosen file in the given editor.
     */
    private void openEditor(IEditorDescriptor ed) {

        IWorkbenchPage page = fWindow.getActivePage();
        // A null descriptor falls back to the system external editor id.
        String editorID = (ed == null) ? "org.eclipse.ui.systemExternalEditor"
                : ed.getId();
        IEditorInput input = createEditorInput(file);
        try {
            // If the editor cannot be opened, the error is logged and shown in a dialog with its
            // status.
            page.openEditor(input, editorID);
        } catch (PartInitException e) {
            OS2200CorePlugin.logger.error(e);
            ErrorDialog.openError(page.getWorkbenchWindow().getShell(), Messages
                    .getString("OpenExternalFileWithAction.0"), e.getMessage(),
                    e.getStatus());
        }
    }

}
