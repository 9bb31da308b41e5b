/*
 * Shows workspace projects in a tree, hooks action groups into the view's action bars and context
 * menu, and follows workspace changes. createPartControl builds the viewer, its sorter, menu,
 * listeners and drag and drop; dispose removes them and sets a flag that queued refreshes check.
 * After each workspace change, a delta visitor finds newly added files in projects with the OS2200
 * nature. For each one it starts a thread that copies the file into the project under a converted
 * name, deletes the original, adds project links and opens the result. Tree selections are kept in
 * currentSel and passed on to three of the action groups.
 */
package com.fenrenix.tde.ui.views;

import com.fenrenix.tde.core.ElementSelectionObject;
import com.fenrenix.tde.core.OS2200CorePlugin;
import com.fenrenix.tde.core.OS2200ProjectUpdate;
import com.fenrenix.tde.ui.Messages;
import com.fenrenix.tde.ui.OS2200TextTransfer;
import com.fenrenix.tde.ui.actions.BaseActionGroup;
import com.fenrenix.tde.ui.actions.OpenFileAction;
import com.fenrenix.tde.ui.actions.OpenFileActionGroup;
import com.fenrenix.tde.ui.actions.OpenProjectActionGroup;
import com.fenrenix.tde.ui.actions.PasteAction;
import com.fenrenix.tde.ui.actions.PropertiesActionGroup;
import com.fenrenix.tde.ui.actions.RefactorActionGroup;
import com.fenrenix.tde.ui.listeners.OS2200ExplorerDragListener;
import com.fenrenix.tde.ui.listeners.OS2200ExplorerDropListener;

import java.io.File;
import java.util.ArrayList;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.ui.actions.ImportActionGroup;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.DecoratingLabelProvider;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ILabelDecorator;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IOpenListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.OpenEvent;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.FileTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ResourceWorkingSetFilter;
import org.eclipse.ui.actions.ActionContext;
import org.eclipse.ui.actions.NewWizardMenu;
import org.eclipse.ui.part.EditorInputTransfer;
import org.eclipse.ui.part.ResourceTransfer;
import org.eclipse.ui.part.ViewPart;

/**
 * The workbench creates this view part and calls createPartControl before any listener, getter or
 * dispose call reads treeViewer or the action groups.
 */
public class OS2200View extends ViewPart
{

    /**
     * TreeViewer object used in our view
     */
    protected TreeViewer treeViewer;

    /**
     * Simple text
     */
    protected Text text;

    /**
     * ILabelProvider object used to display the elements in the tree
     */
    protected ILabelProvider labelProvider;

    /**
     * ILabelDecorator object used to decorate the labels in the tree
     */
    protected ILabelDecorator labelDecorator;

    /**
     * Decorating label provider object to have label provider with decoration
     */
    protected DecoratingLabelProvider decoratingLabelProvider;

    /**
     * Working set filter to show or hide few resources in the view
     */
    ResourceWorkingSetFilter workingSetFilter= new ResourceWorkingSetFilter();

    /**
     * Instance of NewWizardMenu
     */
    private NewWizardMenu newWizardMenu;

    /**
     * OpenFileActionGroup instance
     */
    OpenFileActionGroup openFileActionGroup;

    /**
     * RefactorActionGroup instance
     */
    RefactorActionGroup refactorActionGroup;

    /**
     * OpenProjectActionGroup instance
     */
    OpenProjectActionGroup openProjectActionGroup;

    /**
     * PropertiesActionGroup instance
     */
    PropertiesActionGroup propertiesActionGroup;

    /**
     * ImportActionGroup
     */
    ImportActionGroup importActionGroup;

    /**
     * OpenFileAction instance
     */
    private OpenFileAction openFileAction;

    /**
     * flag indicating whether the view has been disposed or not
     */
    private boolean disposed= false;

    /**
     * ISelectionChangedListener
     */
    private ISelectionChangedListener mySelectionChangedListener;

    /**
     * IDoubleClickListener
     */
    private IDoubleClickListener myDoubleClickListener;

    /**
     * IOpenListener
     */
    private IOpenListener myOpenListener;

    /**
     * IResourceChangeListener
     */
    private IResourceChangeListener myResourceChangeListener;

    /**
     * Stored through setDragged and read through isDragged; this class never reads it itself.
     */
    private boolean isDraggedFromTree;

    /**
     * Replaced on every tree selection change by the selection listener, and null until the first
     * change.
     */
    private IStructuredSelection currentSel= null;

    /**
     * @return Returns the currentSel.
     */
    public IStructuredSelection getCurrentSel()
    {
        // Returns null if the tree selection has never changed.
        return currentSel;
    }

    public OS2200View()
    {
        super();
        // Only logs; every widget and action group is built later in createPartControl, so those
        // fields are null until then.
        OS2200CorePlugin.logger.debug("");
    }

    /*
     * @see org.eclipse.ui.IWorkbenchPart#dispose()
     */
    public void dispose()
    {
        OS2200CorePlugin.logger.debug("");
        workingSetFilter= null;

        // These groups are created in createPartControl, so that method must have run before
        // dispose.
        openFileActionGroup.dispose();
        refactorActionGroup.dispose();
        openProjectActionGroup.dispose();
        propertiesActionGroup.dispose();
        importActionGroup.dispose();

        // Clearing the selection provider stops the site from asking this tree for its selection
        // once the view is gone.
        this.getSite().setSelectionProvider(null);
        // remove all the listeners
        treeViewer.removeSelectionChangedListener(mySelectionChangedListener);
        treeViewer.removeDoubleClickListener(myDoubleClickListener);
        treeViewer.removeOpenListener(myOpenListener);
        // Without this removal, later workspace changes would keep calling handleResourceChanged
        // on a disposed view.
        ResourcesPlugin.getWorkspace().removeResourceChangeListener(myResourceChangeListener);
        getSite().setSelectionProvider(null);
        super.dispose();
        // Set last; a refresh already posted by handleResourceChanged checks this flag on the UI
        // thread and leaves the tree alone once it is true.
        this.disposed= true;
    }

    /*
     * @see org.eclipse.ui.IWorkbenchPart#createPartControl(Composite)
     */
    public void createPartControl(Composite parent)
    {
        OS2200CorePlugin.logger.debug("");
        // A one-column grid with no side margins, so the tree, given fill and grab data below,
        // takes the whole view.
        GridLayout layout= new GridLayout();
        layout.numColumns= 1;
        layout.verticalSpacing= 2;
        layout.marginWidth= 0;
        layout.marginHeight= 2;
        parent.setLayout(layout);
        // create the tree viewer where we will be displaying the projects
        treeViewer= new TreeViewer(parent);
        // The same provider instance also supplies the initial input in the setInput call at the
        // end of this method.
        OS2200ViewContentProvider cp= new OS2200ViewContentProvider();
        // set the content provider
        treeViewer.setContentProvider(cp);
        // The labelProvider field keeps the undecorated provider, while the tree shows it wrapped
        // with the workbench decorator manager's label decorator.
        labelProvider= new OS2200ViewLabelProvider();
        // set the label provider
        treeViewer.setLabelProvider(new DecoratingLabelProvider(labelProvider, PlatformUI.getWorkbench().getDecoratorManager().getLabelDecorator()));
        // Hash lookup lets the viewer map elements to tree items through a hash table, so elements
        // need consistent equals and hashCode.
        treeViewer.setUseHashlookup(true);
        // set the selection provider
        getSite().setSelectionProvider(treeViewer);
        // initialize the "New" wizard menu
        newWizardMenu= new NewWizardMenu(getSite().getWorkbenchWindow());
        // open file action group
        openFileActionGroup= new OpenFileActionGroup(this);
        // Each group receives this view and adds its actions to the view's action bars; the same
        // groups fill the context menu later in fillContextMenu.
        openFileActionGroup.fillActionBars(getViewSite().getActionBars());
        // refactor action group
        refactorActionGroup= new RefactorActionGroup(this);
        refactorActionGroup.fillActionBars(getViewSite().getActionBars());
        // open project and runaction group
        openProjectActionGroup= new OpenProjectActionGroup(this);
        openProjectActionGroup.fillActionBars(getViewSite().getActionBars());
        // import action group
        importActionGroup= new ImportActionGroup(this);
        importActionGroup.fillActionBars(getViewSite().getActionBars());
        // properties action group
        propertiesActionGroup= new PropertiesActionGroup(this);
        propertiesActionGroup.fillActionBars(getViewSite().getActionBars());
        // action used to open the selected files
        openFileAction= new OpenFileAction(this.getSite().getPage());
        // Filling and grabbing in both directions make the tree use all the space the one-column
        // layout offers.
        GridData layoutData= new GridData();
        layoutData.grabExcessHorizontalSpace= true;
        layoutData.grabExcessVerticalSpace= true;
        layoutData.horizontalAlignment= GridData.FILL;
        layoutData.verticalAlignment= GridData.FILL;
        treeViewer.getControl().setLayoutData(layoutData);
        // Two files are ordered by name ignoring case, so readme.txt comes before Setup.txt; any
        // other pair, such as a folder and a file, uses the default ViewerSorter comparison.
        treeViewer.setSorter(new ViewerSorter() {
            public int compare(Viewer viewer, Object e1, Object e2)
            {
                if (e1 instanceof IFile && e2 instanceof IFile)
                {
                    IFile file1= (IFile) e1;
                    IFile file2= (IFile) e2;
                    return file1.getName().compareToIgnoreCase(file2.getName());
                }
                else
                {
                    return super.compare(viewer, e1, e2);
                }
            }
        }
        );
        // init context menu
        initContextMenu();
        // init the listeners
        initListeners();
        // The input is the root's filtered children, but the content provider's getElements
        // ignores its argument and reads the workspace root again on each call.
        treeViewer.setInput(cp.getChildren(OS2200CorePlugin.getWorkspace().getRoot()));
        // Drag and drop is set up after the input, with this view passed to both listeners.
        initDragAndDrop();
    }

    /**
     * init context menu
     * Parameters:
     * Returns:
     */
    protected void initContextMenu()
    {
        OS2200CorePlugin.logger.debug("");
        // setRemoveAllWhenShown empties the menu before each showing, so fillContextMenu rebuilds
        // it from the current selection every time.
        MenuManager menuMgr= new MenuManager("#PopupMenu");
        menuMgr.setRemoveAllWhenShown(true);
        menuMgr.addMenuListener(new IMenuListener() {
            public void menuAboutToShow(IMenuManager manager)
            {
                fillContextMenu(manager);
            }
        }
        );
        // The menu is bound to the viewer's tree control, so it opens on a right-click inside the
        // tree.
        Menu menu= menuMgr.createContextMenu(treeViewer.getTree());
        treeViewer.getTree().setMenu(menu);
        // register with the site so other plugins can access it
        getSite().registerContextMenu(menuMgr, treeViewer);
    }

    /**
     * fill the popup menu (bring up when clicked on tree)
     * Parameters:
     * menu - MenuManager
     * Returns:
     */
    protected void fillContextMenu(IMenuManager menu)
    {
        OS2200CorePlugin.logger.debug("");
        // The selection is read from the viewer when the menu is about to show, not taken from
        // currentSel.
        IStructuredSelection selection= (IStructuredSelection) treeViewer.getSelection();
        // propertiesActionGroup is the last group created in createPartControl, so this check
        // keeps the menu empty until every group exists.
        if (propertiesActionGroup != null)
        {
            // new menu
            MenuManager newMenu= new MenuManager(Messages.getString("View.new"));// NON-NLS-1$
            menu.add(newMenu);
            newMenu.add(newWizardMenu);
            // open group
            menu.add(new Separator("group.open"));
            // Each group gets the selection through a temporary ActionContext, which is cleared
            // right after filling so the context lasts only for this fill.
            openFileActionGroup.setContext(new ActionContext(selection));
            openFileActionGroup.fillContextMenu(menu);
            openFileActionGroup.setContext(null);
            // reorganize group
            menu.add(new Separator("group.reorganize"));
            refactorActionGroup.setContext(new ActionContext(selection));
            refactorActionGroup.fillContextMenu(menu);
            refactorActionGroup.setContext(null);
            // private group for the open project actions
            menu.add(new Separator("com.fenrenix.tde.ui.private"));
            openProjectActionGroup.setContext(new ActionContext(selection));
            openProjectActionGroup.fillContextMenu(menu);
            openProjectActionGroup.setContext(null);
            // import group
            menu.add(new Separator("group.generate"));
            importActionGroup.setContext(new ActionContext(selection));
            importActionGroup.fillContextMenu(menu);
            importActionGroup.setContext(null);
            // additions group
            menu.add(new Separator("additions"));
            // properties menu
            menu.add(new Separator("group.properties"));
            // Named separators give other contributors fixed places in the menu; the additions
            // group is left empty here for contributions made through the registered menu.
            propertiesActionGroup.setContext(new ActionContext(selection));
            propertiesActionGroup.fillContextMenu(menu);
            propertiesActionGroup.setContext(null);
        }
    }

    /**
     * init listeners
     * Parameters:
     * Returns:
     */
    protected void initListeners()
    {
        OS2200CorePlugin.logger.debug("");
        // selection change listener
        mySelectionChangedListener= new ISelectionChangedListener() {
            public void selectionChanged(SelectionChangedEvent event)
            {
                // Only the open-file, open-project and refactor groups are told of changes; the
                // import and properties groups see the selection only when the menu is filled.
                currentSel= (IStructuredSelection) event.getSelection();
                openFileActionGroup.selectionChanged(currentSel);
                openProjectActionGroup.selectionChanged(currentSel);
                refactorActionGroup.selectionChanged(currentSel);
            }
        };
        treeViewer.addSelectionChangedListener(mySelectionChangedListener);
        // doule click listener
        myDoubleClickListener= new IDoubleClickListener() {
            public void doubleClick(DoubleClickEvent event)
            {
                // Delegates so subclasses can override how a double-click acts.
                handleDoubleClick(event);
            }
        };
        treeViewer.addDoubleClickListener(myDoubleClickListener);
        // open listener
        myOpenListener= new IOpenListener() {
            public void open(OpenEvent event)
            {
                handleOpen(event);
            }
        };
        treeViewer.addOpenListener(myOpenListener);
        // resource change listener
        myResourceChangeListener= new IResourceChangeListener() {
            public void resourceChanged(IResourceChangeEvent event)
            {
                handleResourceChanged(event);
            }
        };
        // POST_CHANGE delivers an event after each workspace change has finished, with a delta
        // that describes it.
        ResourcesPlugin.getWorkspace().addResourceChangeListener(myResourceChangeListener, IResourceChangeEvent.POST_CHANGE);
    }

    /**
     * handle double click
     * Parameters:
     * event - DoubleClickEvent
     * Returns:
     */
    protected void handleDoubleClick(DoubleClickEvent event)
    {
        OS2200CorePlugin.logger.debug("");
        // Only the first selected element is used; a project or folder toggles open or closed, and
        // a leaf such as a file is left as it is.
        IStructuredSelection s= (IStructuredSelection) event.getSelection();
        Object o= s.getFirstElement();
        if (treeViewer.isExpandable(o))
            treeViewer.setExpandedState(o, !treeViewer.getExpandedState(o));
    }

    /**
     * handle open
     * Parameters:
     * event - OpenEvent
     * Returns:
     */
    protected void handleOpen(OpenEvent event)
    {
        IStructuredSelection selection= (IStructuredSelection) event.getSelection();
        // The shared action is given the event's selection before it runs, so it acts on what was
        // opened and not on currentSel.
        openFileAction.selectionChanged(selection);
        openFileAction.run();
    }

    /**
     * Called on whatever thread the workspace uses for notification, so the tree refresh is posted
     * to the UI thread with asyncExec.
     */
    private void handleResourceChanged(IResourceChangeEvent event)
    {
        try
        {
            OS2200CorePlugin.logger.debug("");
            // visit all the nodes
            event.getDelta().accept(new MyDeltaVisitor());
            /* Refresh the pseudo 2200 projects of the changed projects.
             */
            IResourceDelta d= event.getDelta();
            // Only the root delta's direct children are checked; each one that is a project is
            // passed to Pseudo2200Proj.refresh once per event.
            if (d != null)
            {
                IResourceDelta[] cd= d.getAffectedChildren();
                for (int x= 0; x < cd.length; x++)
                {
                    IResource r= cd[x].getResource();
                    if (r instanceof IProject)
                    {
                        Pseudo2200Proj.refresh((IProject) r);
                    }
                }
            }
            // refresh the tree on the UI thread unless the view is disposed
            Display.getDefault().asyncExec(new Runnable() {
                public void run()
                {
                    if (!disposed)
                    {
                        treeViewer.refresh();
                    }
                }
            });
        }
        catch (Exception e)
        {
            // Any exception from the visitor or the refresh calls is logged and not rethrown, and
            // in that case no tree refresh is posted.
            OS2200CorePlugin.logger.error(Messages.getString("InternalError"), e);// NON-NLS-1$
        }
    }

    /*
     * @see org.eclipse.ui.IWorkbenchPart#setFocus()
     */
    public void setFocus()
    {
    }

    /**
     * @return the tree viewer of this view
     */
    public TreeViewer getViewer()
    {
        return treeViewer;
    }

    /**
     * This will be used to get the information on the change event and act
     * appropriately
     * 
     */
    class MyDeltaVisitor implements IResourceDeltaVisitor
    {

        /**
         * This is called when a resource changes.
         * so that we can take the appropriate action
         */
        public boolean visit(IResourceDelta delta)
        {
            // Acts only on ADDED deltas and returns true for every delta, so the walk always
            // continues into all children.
            OS2200CorePlugin.logger.debug("");
            final IResource res= delta.getResource();
            if (delta.getKind() == IResourceDelta.ADDED)
            {
                try
                {
                    // Only added files that are not linked qualify, and not those whose name or
                    // project-relative path starts with a dot; for example src/a.txt passes, while
                    // .settings/x.prefs fails the path test.
                    if (res instanceof IFile && !res.isLinked() && !res.getName().startsWith(".") && !res.getProjectRelativePath().toString().startsWith("."))
                    {
                        // getNature throws on a closed project, and that exception is logged in
                        // the catch below.
                        final IProject proj= res.getProject();
                        // Check if this is 2200 project is it?
                        if (proj.getNature("com.fenrenix.tde.core.OS2200") != null)
                        {
                            // The copy runs on a new thread for each added file because the
                            // workspace cannot be changed while a change notification is being
                            // delivered; the thread deletes and links resources afterwards.
                            Thread updateThread= new Thread("project update") {
                                public void run()
                                {
                                    moveNewResourceTo2200(res, proj);
                                }
                            };
                            updateThread.start();
                        }
                    }
                }
                catch (Exception e)
                {
                    // Failures are logged and the visitor still returns true, so the rest of the
                    // delta is walked.
                    OS2200CorePlugin.logger.error(Messages.getString("Fenrenix.InternalError"), e);
                }
            }
            return true;
        }
    }

    /**
     * Copies the file into the destination taken from the project, under the element name returned
     * by PasteAction.convertPcNameTo2200Name, and does nothing when that call returns null.
     */
    public void moveNewResourceTo2200(IResource rSource, IProject proj)
    {
        OS2200CorePlugin.logger.debug("");
        // The destination comes from BaseActionGroup for the project, and its location is joined
        // below with the element name.
        IResource destination= BaseActionGroup.sanitizeDestination(proj);
        String source= rSource.getLocation().toString();
        File f= new File(source);
        String sourceLoc= f.getAbsolutePath();
        ElementSelectionObject eso= PasteAction.convertPcNameTo2200Name(f.getName());
        if (eso != null)
        {
            // Paths are joined with a forward slash, for example a destination location of /ws/p
            // and an element name of X give /ws/p/X.
            String destinationLoc= destination.getLocation().toString() + "/" + eso.elementName;
            try
            {
                // Only a return value of 1 leads to deleting the source and linking; any other
                // value is logged as an error.
                int retValue= PasteAction.FileCopy(sourceLoc, destinationLoc, 2);
                if (retValue == 1)
                {
                    // Force deletion removes the file even if it is out of sync with the file
                    // system; the REMOVED delta this causes is ignored by the visitor, which acts
                    // only on ADDED.
                    rSource.delete(true, new NullProgressMonitor());
                    // update the project links
                    ArrayList esoList= new ArrayList();
                    esoList.add(eso);
                    if (retValue != 0)
                    {
                        // Links are added for a list holding just this one element.
                        OS2200ProjectUpdate.addLinks(proj, esoList, new NullProgressMonitor());
                    }
                    else
                    {
                        // Open the file for editing.
                        IWorkbench iW= PlatformUI.getWorkbench();
                        IWorkbenchWindow[] windows= iW.getWorkbenchWindows();
                        IWorkbenchPage pg[]= windows[0].getPages();
                        final OpenFileAction openFile= new OpenFileAction(pg[0]);
                        Display dd= Display.getDefault();
                        dd.syncExec(new Runnable() {
                            public void run()
                            {
                                openFile.selectionChanged(currentSel);
                                openFile.run();
                            }
                        });
                    }
                    // Look for the new link in the project, select it in the view and open it.
                    IResource res[]= proj.members();
                    // Project members are matched against the link name ignoring case; the first
                    // match is selected, revealed and opened, then the search stops.
                    for (int r= 0; r < res.length; r++)
                    {
                        if (res[r].getName().equalsIgnoreCase(eso.linkName))
                        {
                            final StructuredSelection select= new StructuredSelection(res[r]);
                            Display dd= Display.getDefault();
                            // syncExec blocks this background thread until the UI thread has
                            // selected and opened the element.
                            dd.syncExec(new Runnable() {
                                public void run()
                                {
                                    treeViewer.setSelection(select, true);
                                    openFileAction.selectionChanged(select);
                                    openFileAction.run();
                                }
                            });
                            break;
                        }
                    }
                }
                else
                {
                    OS2200CorePlugin.logger.error("Error while moving the element " + sourceLoc);
                }
            }
            catch (Exception e)
            {
                OS2200CorePlugin.logger.error(Messages.getString("Fenrenix.InternalError"), e);
                // The error dialog is opened through syncExec because this method runs off the UI
                // thread when the visitor starts it.
                Display.getDefault().syncExec(() -> MessageDialog.openError(getShell(), Messages.getString("View.saveas"), Messages.getString("Fenrenix.InternalError")));
            }
        }
    }

    /**
     * The display's active shell; called on the UI thread.
     */
    private static Shell getShell()
    {
        // getActiveShell returns null when no shell of the display is active, for example while
        // another application has focus.
        return Display.getDefault().getActiveShell();
    }

    private void initDragAndDrop()
    {
        if (treeViewer != null)
        {
            // Drag and drop both allow move and copy and use the same four transfer types, so
            // items dragged from the tree can also be dropped back onto it.
            int operations= DND.DROP_MOVE | DND.DROP_COPY;
            Transfer[] transferTypes= new Transfer[] { OS2200TextTransfer.getInstance(), FileTransfer.getInstance(), ResourceTransfer.getInstance(), EditorInputTransfer.getInstance() };
            OS2200ExplorerDragListener os2200ExplorerDragListener= new OS2200ExplorerDragListener(this);
            treeViewer.addDragSupport(operations, transferTypes, os2200ExplorerDragListener);
            OS2200ExplorerDropListener os2200ExplorerDropListener= new OS2200ExplorerDropListener(this);
            treeViewer.addDropSupport(operations, transferTypes, os2200ExplorerDropListener);
        }
    }

    public boolean isDragged()
    {
        return isDraggedFromTree;
    }

    /**
     * Lets code holding this view, such as the drag and drop listeners it is passed to, record
     * whether the current drag began in the tree.
     */
    public void setDragged(boolean isDragged)
    {
        this.isDraggedFromTree= isDragged;
    }
}
