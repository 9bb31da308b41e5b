/*
 * Shows every host account as a row in a five-column sortable table and keeps those rows in step
 * with connection changes. createPartControl builds hostSet from HostAccount.getHostAccounts,
 * wraps it in a TableViewer and wires up column sorting, a context menu, selection and help. The
 * other public methods change hostSet and then reset the viewer input and refresh it. hostSet and
 * tableViewer are created only in createPartControl, so the update, delete, focus and cursor
 * methods must not be called before it has run. Cell text and icons are worked out live from each
 * HostAccount and its CIFS connection state.
 */
package com.fenrenix.tde.ui.views;

import com.fenrenix.tde.core.OS2200FileInterface;
import com.fenrenix.tde.core.OS2200ProjectUpdate;
import com.fenrenix.tde.ui.Messages;
import com.fenrenix.tde.ui.listeners.RegisterEvent;
import com.fenrenix.telnet.lib.hostaccount.HostAccount;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.part.ViewPart;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.eclipse.ui.services.ISourceProviderService;

/**
 * This class generates the Host Manager For the OS 2200.
 */
public class HostManagerView extends ViewPart   {


	private TableViewer tableViewer;

	/**
	 * Backing set of rows. HostManagerViewModel keeps Object identity equality, so two models for
	 * the same account are separate entries. Row order is not defined until a column sort sets a
	 * comparator.
	 */
	private Set<HostManagerViewModel> hostSet = null;
	private Table table = null;

	/**
	 * BOUNDS, STYLE and PROPS are parallel arrays indexed by column number, so all three must keep
	 * the same length and the same order as the column cases in SimpleLableProvider.
	 */
	private final int[] BOUNDS = {208, 208, 208, 208, 208};
	private final int[] STYLE = {SWT.CENTER, SWT.CENTER, SWT.CENTER, SWT.CENTER, SWT.CENTER};
	private final String[] PROPS = {Messages.getString("HManagerToolBar.1"),
									Messages.getString("HManagerToolBar.2"),
									Messages.getString("HManagerToolBar.3"),
									Messages.getString("HManagerToolBar.4"),
									Messages.getString("HManagerToolBar.5")};


	/* (non-Javadoc)
	 * @see org.eclipse.ui.part.WorkbenchPart#createPartControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createPartControl(Composite parent) {

		parent.setLayout(new FillLayout());
		// The set is created and filled before the viewer exists, so the first setInput already
		// shows every account.
		hostSet = new HashSet<HostManagerViewModel>();
		this.fillList();

		tableViewer = new TableViewer(parent,SWT.FULL_SELECTION|
														SWT.HIDE_SELECTION |
														SWT.SINGLE |
														SWT.H_SCROLL |
														SWT.V_SCROLL |
														SWT.BORDER);

		table = tableViewer.getTable();
		table.setHeaderVisible(true);
		table.setVisible(true);
		table.setLinesVisible(true);

		tableViewer.setContentProvider(new ArrayContentProvider());
		tableViewer.setLabelProvider(new SimpleLableProvider());

		for(int i=0; i<PROPS.length;i++)
		{
			// Copy of the loop variable, so each header listener sorts by its own column.
			final int index = i;
			final TableColumn tableColumn = new TableColumn(table, STYLE[i]);
			tableColumn.setWidth(BOUNDS[i]);
			tableColumn.setText(PROPS[i]);
			tableColumn.setMoveable(true);
			tableColumn.addSelectionListener(new SelectionAdapter()
			{
				public void widgetSelected(SelectionEvent e)
				{
					sortColumn(index,tableColumn);
				}
			});
		}

		// The viewer keeps hostSet as its input, and a refresh reads it again, so later changes to
		// the set show after refresh.
		tableViewer.setInput(hostSet);

		// Add popup menu to the viewer
		MenuManager menuManager = new MenuManager();
		Menu menu = menuManager.createContextMenu(tableViewer.getControl());
		tableViewer.getControl().setMenu(menu);

		// register the context menu for other plug-ins to extend
		getSite().registerContextMenu(menuManager, tableViewer);

		// Adding table selection listener
		HMVTableListener listener = new HMVTableListener();
		tableViewer.getTable().addSelectionListener(listener);

		//Make the selection available.
		getSite().setSelectionProvider(tableViewer);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, com.fenrenix.tde.ui.Messages.getString("HELP_CONTEXT_HOST_ACCT_PREF"));
		// Runs only after the table exists, because resetStatus reads tableViewer.
		resetStatus();

		tableViewer.setColumnProperties(PROPS);
		RegisterEvent reg = new RegisterEvent();

	}
/**
 * Listener for the Host manager view table.
 *
 */
	private class HMVTableListener implements SelectionListener
	{

		public void widgetDefaultSelected(SelectionEvent event)
		{

		}

		public void widgetSelected(SelectionEvent event)
		{
			 ISourceProviderService service = (ISourceProviderService) getSite().getService(ISourceProviderService.class);
			// Take Selection.
             IStructuredSelection selection = (IStructuredSelection) tableViewer.getSelection();
             HostManagerViewModel firstElement =(HostManagerViewModel) selection.getFirstElement();

		}

	}

	/**
	 *  Populate the list of Host Account Into Set.
	 */
	public void fillList() {

		// Clearing first means a repeat call replaces the rows rather than adding a second copy of
		// each account, since new models never equal the old ones.
		HostAccount accnt[] = HostAccount.getHostAccounts();
		hostSet.clear();
		for (int i = 0; i < accnt.length; i++) {
			hostSet.add(new HostManagerViewModel(accnt[i]));
		}
	}

	/**
	 * Update Host Manager View.
	 *
	 * @param ha HostAccount .
	 */
	public void updateHMVSet(HostAccount ha)	{

		// Before createPartControl the set is null and the account is dropped without notice.
		// Otherwise each call adds a new row, which appears only after updateHostManagerView
		// refreshes the viewer.
		if (hostSet != null){
			hostSet.add(new HostManagerViewModel(ha));
		}
	}

	/**
	 * Update Host Manager View.
	 */
	public void updateHostManagerView() {
		// Uses tableViewer, so it is valid only after createPartControl.
		tableViewer.setInput(hostSet);
		resetStatus();
		tableViewer.refresh();
    }

	/**
	 * Update Host Manager View.
	 *
	 * @param hstAct HostAccount.
	 * @param connected boolean.
	 */
	public void updateHstMgrView(HostAccount hstAct, boolean connected)	{

		HostManagerViewModel temp = null;
		Iterator<HostManagerViewModel> mit = hostSet.iterator();

		while(mit.hasNext())
		{
			temp = mit.next();

			// Rows are matched by connection name ignoring case, and every matching row is
			// updated, not just the first.
			if(temp.getHostAccount().getConnectionName().equalsIgnoreCase(hstAct.getConnectionName()))
			{
				 temp.setHostAccount(hstAct);
				 // The flag is only ever set to true here; passing false leaves an earlier true
				 // value in place.
				 if(connected)
				 {
					 temp.setConnected(connected);
				 }
			}
		}

		tableViewer.setInput(hostSet);
	    resetStatus();
	    tableViewer.refresh();
	}

	public void deleteFromHostManagerView(final String connectionName)	{

		HostManagerViewModel tempModel;
		HostManagerViewModel tmpModel = null;
		boolean found = false;

		for(Iterator it=hostSet.iterator(); it.hasNext(); )
		{
			tempModel = (HostManagerViewModel)it.next();
			// Only the first row whose connection name matches, ignoring case, is chosen. The loop
			// breaks, and the removal happens after iteration ends.
			if(tempModel.getHostAccount().getConnectionName().equalsIgnoreCase(connectionName))
			{
				tmpModel = tempModel;
				found = true;
				break;
			}
		}

		if(found)
		{
			hostSet.remove(tmpModel);
			resetStatus();
		}

			// The viewer is refreshed even when no row matched.
			tableViewer.setInput(hostSet);
			tableViewer.refresh();

	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.part.WorkbenchPart#setFocus()
	 */
	public void setFocus()	{

		tableViewer.getControl().setFocus();
	}

	/**
	 * Class used as the label provider for the Host Manager view.
	 */
	private class SimpleLableProvider extends LabelProvider implements ITableLabelProvider
	{
		/**
		 * Each image is created on first use, shared by every row and freed in dispose, because
		 * SWT images hold native resources.
		 */
		private Image connectedImage = null;
		private Image disconnectedImage = null;

		public void dispose() {
			if (connectedImage != null) connectedImage.dispose();
			if (disconnectedImage != null) disconnectedImage.dispose();
			super.dispose();
		}

		public Image getColumnImage(Object element, int columnIndex) {

			HostManagerViewModel ha = (HostManagerViewModel) element;

			switch(columnIndex)
			{
				// Only the first column carries an icon. It is picked from the live CIFS state of
				// the row's account each time the label is asked for.
				case 0:
						boolean cstat = OS2200FileInterface.isCifsConnected(ha.getHostAccount());
						if(cstat) {
							if (connectedImage == null)
								connectedImage = AbstractUIPlugin.imageDescriptorFromPlugin(Messages.getString("HManager.0"),Messages.getString("HManagericon.1")).createImage();
							return connectedImage;
						} else {
							if (disconnectedImage == null)
								disconnectedImage = AbstractUIPlugin.imageDescriptorFromPlugin(Messages.getString("HManager.0"),Messages.getString("HManagericon.2")).createImage();
							return disconnectedImage;
						}
			}
			return null ;

		}

		public String getColumnText(Object element, int columnIndex)
		{

			HostManagerViewModel hmvm = (HostManagerViewModel)element;
			HostAccount ha = hmvm.getHostAccount();

			switch(columnIndex)
			{
				case 0:
						return ha.getCifsHostId();
				case 1:
						// Status text is worked out from the live connection, not from the model's
						// connected flag.
						return OS2200FileInterface.isCifsConnected(ha)?"Connected":"Disconnected";
				case 2:
						return ha.getCifsUserId();
				case 3:
						return hmvm.getOS();
				case 4:
						return ha.getConnectionName();
			}
			// Any column index past the five cases gets no text.
			return null;

		}
	}

	/**
	 * Saves the dirty editors and closes all open editors of the projects
	 * that belong to the given host.
	 *
	 */
	public void saveBeforeOperation(final String hostName)
	{
  		// Any step of the workbench, window and page chain may be missing, so the method does
  		// nothing when there is no active page.
  		IWorkbench workbench = PlatformUI.getWorkbench();
  		IWorkbenchWindow workbenchWindow = null;
  		IWorkbenchPage workPage = null;
  		if(workbench != null){
  			workbenchWindow = workbench.getActiveWorkbenchWindow();
  		}
  		if(workbenchWindow != null){
  			workPage = workbenchWindow.getActivePage();
  		}
  		if(workPage != null && workPage.getEditorReferences() != null){
	  	   	// Take All The Open Editors in the List....
			List<IEditorReference> fileList = new ArrayList<IEditorReference>();
			List<IEditorPart> dirtyList = new ArrayList<IEditorPart>();
			IEditorReference[] parts = workPage.getEditorReferences();
			IFile file;
			try{
				for(IEditorReference iEditorRef : parts){
					// Only editors on workspace files can be tied to a project; editors with other
					// inputs are skipped.
					if(iEditorRef.getEditorInput() instanceof FileEditorInput){
						file = ((FileEditorInput)iEditorRef.getEditorInput()).getFile();
						List<String> list;
						// The host's project list is fetched again for every file editor. A null
						// or empty list leaves that editor alone.
						list = OS2200ProjectUpdate.getProjListOfHost(hostName);
						String projName = file.getProject().getName();
						if(list != null && list.size()!= 0)
						{
							for(String strHostName : list){
								// Project names are compared ignoring case, so a project named ABC
								// matches a list entry abc.
								if(projName.equalsIgnoreCase(strHostName)){
									if(iEditorRef.isDirty()){
										dirtyList.add(iEditorRef.getEditor(false));
									}
									fileList.add(iEditorRef);
								}
							}
						}

					}
				}

				if(dirtyList.size() > 0)
				{
					// Dirty editors are saved, with a confirmation prompt, before anything is
					// closed, because the close below passes false and will not ask to save.
					for (IEditorPart dirty : dirtyList) workPage.saveEditor(dirty, true);
				}
				if(fileList.size() > 0){
					IEditorReference[] editorRefs = new IEditorReference[fileList.size()];
					for(int i=0; i < editorRefs.length;i++){
						editorRefs[i] = (IEditorReference)fileList.get(i);
					}
					// All collected editors are closed in one call.
					workPage.closeEditors(editorRefs,false);
				}
			} catch (PartInitException e) {
				// A PartInitException while reading any editor input ends the scan before the save
				// and close steps, so nothing is saved or closed.
				e.printStackTrace();
			}
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.part.ViewPart#dispose()
	 */
	public void dispose()
	{
		super.dispose();
	}

	/**
	 * Reset the Status for the table.
	 */
	public void resetStatus()	{

		tableViewer.getTable().select(getOrientation());
	}

	/**
	 * Shows a waiting cursor on the shell of the table.
	 */
	public void createWaitingCursor(){
		// Pair this with disposeWaitingCursor; the wait cursor stays on the shell until that call.
		tableViewer.getTable().getShell().setCursor(table.getDisplay().getSystemCursor (SWT.CURSOR_WAIT));
	}

	/**
	 * Dispose the waiting cursor when the waiting is over.
	 */
	public void disposeWaitingCursor()	{

		// A null cursor restores the shell's default cursor.
		tableViewer.getTable().getShell().setCursor(null);
	}

	private void sortColumn(int index, TableColumn tableColumn)
	{
		// On the first click the table has no sort direction yet, so the toggle gives SWT.UP. Each
		// later click on any column flips the direction.
		int dir = tableViewer.getTable().getSortDirection();
		dir = dir ==SWT.UP? SWT.DOWN:SWT.UP;
		tableViewer.getTable().setSortDirection(dir);
		tableViewer.getTable().setSortColumn(tableColumn);
		// The rows are ordered by the text of the clicked column, in the direction just set.
		final int direction = dir;
		tableViewer.setComparator(new ViewerComparator() {
			public int compare(Viewer viewer, Object e1, Object e2) {
				// Rows are compared by the same text the cells show, using the default comparator
				// of ViewerComparator. For column 1 in the UP direction, Connected rows come
				// before Disconnected ones.
				ITableLabelProvider labels = (ITableLabelProvider) tableViewer.getLabelProvider();
				int order = getComparator().compare(labels.getColumnText(e1, index), labels.getColumnText(e2, index));
				return direction == SWT.UP ? order : -order;
			}
		});
		// The refresh applies the new comparator.
		tableViewer.refresh();
	}
}
