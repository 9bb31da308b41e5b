package org.eclipse.cobol.ui.views.common;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

import org.eclipse.cobol.core.build.util.CommonBuildUtil;
import org.eclipse.cobol.core.common.ICOBOLCILDataItem;
import org.eclipse.cobol.ui.CBDTUiPlugin;
import org.eclipse.cobol.ui.views.actions.SelectionAction;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.PlatformObject;
import org.eclipse.ui.IContributorResourceAdapter;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;

/**
 * Name          : TreeElement <p>
 * This class is used for Displaying the tree elements and property elements.
 *
 */
public class TreeElement extends PlatformObject implements IPropertySource, Comparable { 

		
		//constant for description of property
		private static Vector descriptors = new Vector();
		private IProject fProject; 
		
		/**
		 * Name :PropertyDescriptor field <p>
		 *
		 * Returns Vector
		 */
		static Vector getDescriptors() {
			return descriptors;
		}
		
		/**
		 * Name :setPropertyValue <p>
		 * Property values are not editable.
		 */
		public void setPropertyValue(Object objectpropKey, Object objectval){
		}
		
		/**
		 * Name :getEditableValue <p>
		 * Returns Object
		 */
		public Object getEditableValue(){
			return toString();
		}
		

		public IPropertyDescriptor[] getPropertyDescriptors() {
			// Every element returns the same shared static descriptor list.
			return (IPropertyDescriptor[]) getDescriptors().toArray(new IPropertyDescriptor[getDescriptors().size()]);
		}
		
		/**
		 * Name :getPropertyValue <p>
		 * @param id =objectpropKey, return objectname
		 * Returns Object
		 */
		public Object getPropertyValue(Object objectpropKey) {
			File file = new File(getAbsolutePath());
			String TYPE = getAttribute(TreeElement.TYPE);
	
			// if editable checking state of the file is read only or not
			if (objectpropKey.equals("editable")) {
				if (checkForLogicalItem()) {
					// Folders, repository entries and class members are reported as not editable,
					// whatever the state of the file system.
					return new String(new Boolean(false).toString());
				}
				else
				{
					return new String(new Boolean(file.canWrite()).toString());
				}
			}
			// if last modified then checking to for the project flag
			else if (objectpropKey.equals("last modified")) {
				// if projects then return blank string
				if (TYPE.equalsIgnoreCase(IViewConstants.OBJECT_PROPERTY_NAME)
						|| TYPE.equalsIgnoreCase(IViewConstants.FACTORY_METHOD_NAME)
						|| TYPE.equalsIgnoreCase(IViewConstants.FACTORY_PROPERTY_NAME)
						|| TYPE.equalsIgnoreCase(IViewConstants.OBJECT_METHOD_NAME)) {
					return "";
				}
				// for other objects return last modified date
				else if (TYPE.equalsIgnoreCase(IViewConstants.REPOSITORY_CLASS_NAME)) {
					// A repository class is stored as "<folder>/<NAME>.rep". Example: folder C:\a
					// and name Foo give C:/a/Foo.rep, and the date comes from that file.
					IPath path = new Path(file.getAbsoluteFile().toString());
					path = path.append(File.separator).append(getAttribute(NAME));
					String repPath = path.toString();
					repPath = repPath.concat(".rep");
					file = new File(repPath);
					return getDate(file);
				}
					else
				{
					return getDate(file);
				}
			}
			//Returns the name of the object
			else if (objectpropKey.equals("name")) {
				return getRelativeName();
			}
			//Returning the path for the selected file.
			else if (objectpropKey.equals("path")) {
				if (TYPE.equalsIgnoreCase(IViewConstants.OBJECT_PROPERTY_NAME)
						|| TYPE.equalsIgnoreCase(IViewConstants.FACTORY_METHOD_NAME)
						|| TYPE.equalsIgnoreCase(IViewConstants.FACTORY_PROPERTY_NAME)
						|| TYPE.equalsIgnoreCase(IViewConstants.OBJECT_METHOD_NAME)) {
					return "";
				}
				else
				{
					String path = getAbsolutePath();
					// A trailing separator is dropped before canonicalising, so a folder is shown
					// without a doubled separator.
					if(path != null && path.indexOf(File.separator) != -1 && path.endsWith(File.separator)){
						//To Avoid double slash "//" in folder/file location 
						path = path.substring(0, path.lastIndexOf(File.separator));
					}
					file = null;
					file = new File(path);
					try {
						// If canonicalisation fails, the trimmed raw path is shown instead.
						return file.getCanonicalPath();
					} catch (IOException e) {
						return path;
					}
					
				}
			}
			//Returning the size of the selected file.
			else if (objectpropKey.equals("size")) {
				// file is always non-null here, so only existence matters. A missing file gives an
				// empty size for every type.
				if (null != file && file.exists()) {
					if (TYPE.equalsIgnoreCase(IViewConstants.REPOSITORY_FOLDER_NAME)
							|| TYPE.equalsIgnoreCase(IViewConstants.OBJECT_PROPERTY_NAME)
							|| TYPE.equalsIgnoreCase(IViewConstants.FACTORY_METHOD_NAME)
							|| TYPE.equalsIgnoreCase(IViewConstants.FACTORY_PROPERTY_NAME)
							|| TYPE.equalsIgnoreCase(IViewConstants.OBJECT_METHOD_NAME)
							|| TYPE.equalsIgnoreCase(IViewConstants.PROJECT_NAME)
							|| TYPE.equalsIgnoreCase("SOURCE_FOLDER")
							|| TYPE.equalsIgnoreCase("TARGET_REPOSITORY_FOLDER")
							|| TYPE.equalsIgnoreCase(IViewConstants.DEPENDENT_FILES_FOLDER_NAME)					
							|| TYPE.equalsIgnoreCase(IViewConstants.LINKING_FILES_FOLDER_NAME)
							|| TYPE.equalsIgnoreCase(IViewConstants.OTHER_FILES_FOLDER_NAME)
							|| TYPE.equalsIgnoreCase(IViewConstants.OTHER_FILES_SUBFOLDER_NAME))
					{
						return "";
					}	
					else if (TYPE.equalsIgnoreCase(IViewConstants.REPOSITORY_CLASS_NAME)) {
						return getClassSize(file);
					}
					else
					{
						return Long.toString(file.length());
					}
				}
				else
				{
					return "";
				}
			}
			//Returning the description of the selected file.
			else if (objectpropKey.equals("description")) {
				// For property elements the picture clause comes from the RETURN_PARAMETER data
				// item. Without that item the description is empty.
				if (TYPE.equals(IViewConstants.OBJECT_PROPERTY_NAME) || TYPE.equals(IViewConstants.FACTORY_PROPERTY_NAME)) {
					ICOBOLCILDataItem data = getDataAttribute("RETURN_PARAMETER");
					if (null != data) {
						return getName() + " PIC " + data.getPictureItem() + " PROPERTY";
					}
					return ""; 
				}
				//Get the description for the CLASS-ID element
				else if (TYPE.equals(IViewConstants.CLASS_ID_NAME) || TYPE.equals(IViewConstants.REPOSITORY_CLASS_NAME)) {
					String classdetails = "CLASS-ID " + getName();
					// Repository-class children are listed as the inherited classes. Example:
					// class A with children B and C gives "CLASS-ID A INHERITS B C".
					ArrayList list = getAllChildrenOfType(IViewConstants.REPOSITORY_CLASS_NAME);
					if (null != list) {
						if (list.size() > 0) {
							classdetails = classdetails + " INHERITS";
							for (int i = 0; i < list.size(); i++) {
								classdetails = classdetails + " " + ((TreeElement) list.get(i)).getName();
							}
							return classdetails;
						}
					}
					return classdetails;
				}
				//Get the description for the METHOD-ID element
				else if (TYPE.equals(IViewConstants.FACTORY_METHOD_NAME) || TYPE.equals(IViewConstants.OBJECT_METHOD_NAME)) {
					String methoddetails = "METHOD-ID " + getName();
					Object data;
					// A missing or non-numeric parameter count is treated as zero, so the
					// description then holds only the method name and return item.
					String totalparameters = getAttribute("NO_OF_INPUT_PARAMETERS");
					int total = 0;
					if (null != totalparameters) {
						try {
							total = Integer.parseInt(totalparameters);
						} catch (NumberFormatException e) {
							total = 0;
						}
					}
					for (int i = 0; i < total; i++) {
						// Input parameters are stored under the keys INPUT_PARAMETER0 to
						// INPUT_PARAMETER(n-1).
						data = getDataAttribute("INPUT_PARAMETER" + i);
						if (data != null && data instanceof ICOBOLCILDataItem) {
							// A PIC clause is preferred. An object-reference class name is used
							// only when there is no picture, and items with neither are left out.
							if (null != ((ICOBOLCILDataItem)data).getPictureItem() && ((ICOBOLCILDataItem)data).getPictureItem().length() > 0) {
								methoddetails = methoddetails + " " + ((ICOBOLCILDataItem)data).getDataItemName() + " PIC " + ((ICOBOLCILDataItem)data).getPictureItem();
							} else if (null != ((ICOBOLCILDataItem)data).getObjRefClassName() && ((ICOBOLCILDataItem)data).getObjRefClassName().length() > 0) {
								methoddetails = methoddetails + " " + ((ICOBOLCILDataItem)data).getDataItemName() + " " + ((ICOBOLCILDataItem)data).getObjRefClassName();
							}
						}
					}
					Object returndata = getDataAttribute("RETURN_PARAMETER");
					if (null != returndata && returndata instanceof ICOBOLCILDataItem) {
						if (null != ((ICOBOLCILDataItem)returndata).getPictureItem() && ((ICOBOLCILDataItem)returndata).getPictureItem().length() > 0) {
							methoddetails = methoddetails + " " + ((ICOBOLCILDataItem)returndata).getDataItemName() + " PIC " + ((ICOBOLCILDataItem)returndata).getPictureItem();
						} else if (null != ((ICOBOLCILDataItem)returndata).getObjRefClassName() && ((ICOBOLCILDataItem)returndata).getObjRefClassName().length() > 0) {
							methoddetails = methoddetails + " " + ((ICOBOLCILDataItem)returndata).getDataItemName() + " " + ((ICOBOLCILDataItem)returndata).getObjRefClassName();
						}
					}
					return methoddetails;
				}
				return "";
			}
			// Any key not handled above falls back to the relative name.
			return getRelativeName();
		}

		
		/**
		 * Name :isPropertySet <p>
		 * @param id =property, return isPropertySet
		 */
		public boolean isPropertySet(Object property) {
			return true;
		}
		
		/**
		 * Name :resetPropertyValue <p>
		 *
		 * return void
		 */
		public void resetPropertyValue(Object property) {
		}
	// End from IPropertySource 
	
   //Start from Tree Element
	private IFile fFile = null;     //stores file name 
	private TreeElement fParent;
	private ArrayList fChildren;
	private HashMap fHashMap ;		//stores object info
	public static final String LOCATION = "LOCATION" ;
	public static final String NAME = "NAME";
	public static final String OPENED = "OPENED";
	public static final String TYPE ="TYPE" ;
	public static final String DV_EXPANDED ="DV_EXPANDED";
	public static final String SV_EXPANDED ="SV_EXPANDED";
	public static final String DEPENDENT_OF_TARGET = "TargetDependent";
	private static String DOT = ".";
	private static final String HYPHEN = " - ";
	private String fLiteralName = "";
	private boolean isCopied = false;
	private int fMarker = -1;
	
	static {
		//Pass name and description for each property
		COBOLPropertyDescriptor propertyDescriptor = null;
		// Editable
		propertyDescriptor = new COBOLPropertyDescriptor("editable", IViewConstants.EDITABLE_VALUE);
		// These descriptor ids must match the keys tested in getPropertyValue, or the property
		// shows the fallback name.
		descriptors.addElement(propertyDescriptor);

		// Last Modified
		propertyDescriptor = new COBOLPropertyDescriptor("last modified", IViewConstants.LAST_MODIFIED_VALUE);
		descriptors.addElement(propertyDescriptor);

		// Name
		propertyDescriptor = new COBOLPropertyDescriptor("name", IViewConstants.NAME_VALUE);
		descriptors.addElement(propertyDescriptor);

		// Path
		propertyDescriptor = new COBOLPropertyDescriptor("path", IViewConstants.PATH_VALUE);
		descriptors.addElement(propertyDescriptor);

		// Size
		propertyDescriptor = new COBOLPropertyDescriptor("size", IViewConstants.SIZE_VALUE);
		descriptors.addElement(propertyDescriptor);

		// Description
		propertyDescriptor = new COBOLPropertyDescriptor("description", IViewConstants.DESCRIPTION_VALUE);
		descriptors.addElement(propertyDescriptor);
	}
	
	
	public TreeElement(String location, String name, String type, TreeElement parent) {
		fHashMap = new HashMap();
		fChildren = new ArrayList();
		// Only source files that exist are stored under their canonical path. Other types, and
		// missing files, keep the given location text.
		if( type.equals("SOURCE_FILE"))
		{
			File file = new File(location);
			try {
				if(file.exists())
				{
					fHashMap.put(LOCATION, file.getCanonicalPath()); 	
				}
				else
				{
					fHashMap.put(LOCATION, location); 	
				}
			} catch (IOException e) {
				fHashMap.put(LOCATION, location);	
			}
		}	
		else
		{
			fHashMap.put(LOCATION, location); 	
		}
		fHashMap.put(NAME, name);  		
		fHashMap.put(OPENED, "true"); 	
		fHashMap.put(DV_EXPANDED, "false"); 	
		fHashMap.put(SV_EXPANDED, "false"); 	
		fHashMap.put(TYPE, type); 		
		fParent= parent;
		// setProject must run before setFile, because setFile does nothing until fProject is set.
		// fParent is assigned first because updateModelDirty and getProject rely on it.
		setProject(name, type, parent);
		setFile(location, type);
	}
	/**
	 * Initializes the project name for all parent nodes in tree 
	 * @param name
	 * @param type
	 * @param parent
	 */
 	public void setProject(String name, String type, TreeElement parent ) {
  		// A root element (no parent) never gets an IProject, so getIProject() is null for it.
  		if (parent != null) {
  			String project = new String("");
  			//Get the project name
  			if (!type.equals(IViewConstants.PROJECT_NAME)) {
  				// A non-project element takes the project of its nearest project ancestor, so the
  				// parent chain must already contain a project element.
  				project = parent.getProject().getName();
  				IWorkspace workspace = ResourcesPlugin.getWorkspace();
  				if ( workspace != null && project != null )  				
  					fProject = workspace.getRoot().getProject(project);
  			}
  			// A project element sets its own IProject and pushes it down to any existing children.
  			if (type.equals(IViewConstants.PROJECT_NAME)) {
  				setProjectForChildren(name);
  			}
  			updateModelDirty();
  		}
  	}

 	/**
  	 * Name :setProjectForChildren <p>
  	 * @param project =project name
  	 *
  	 * return void
  	 * Sets project name of this element and all of its children
  	 */
  	private void setProjectForChildren(String project) {
  		IWorkspace workspace = ResourcesPlugin.getWorkspace();
  		if ( workspace != null && project != null )  				
  			fProject = workspace.getRoot().getProject(project);
  		//Get all Children of this element
  		ArrayList childElements = getAllChildren();
  		if (childElements != null) {
  			int length = childElements.size();
  			for (int i = 0; i < length; i++) {
  				//Recursively set the project name of this element all of its children
  				((TreeElement) childElements.get(i)).setProjectForChildren(project);
  			}
  		}
  		updateModelDirty();
  	}
  	  	
  	/**
	 * Initializes the file name for all parent tree nodes  
	 * @param location
	 * @param fileType
	 */
  	private void setFile(String location, String fileType) {
  		//Check for valid file types
  		if ( fProject != null &&
  				(fileType.equals("SOURCE_FILE") || 
  				fileType.equals("TARGET_FILES") || 
  				fileType.equals(IViewConstants.LINKING_FILES_NAME) ||
  				fileType.equals(IViewConstants.DEPENDENT_FILES_NAME) ||
  				fileType.equals(IViewConstants.OTHER_FILES_NAME))) {
  			IPath path = new Path(location);
  			//get the file device for EXTERNAL FILE
  			if( path.getDevice() != null && path.getDevice().length() > 0 ) {
  				fFile = new RemoteFile(this).fFileToOpen;
  			}
  			else if( fProject.findMember(location) instanceof IResource ) { 
  				fFile = fProject.getFile(location);
  			}
  			else if( path.segmentCount() > 0 &&
  					fProject.getWorkspace().getRoot().findMember(path.segments()[0]) instanceof IProject) {
  				fFile = ((IProject)fProject.getWorkspace().getRoot().
  						findMember(path.segments()[0])).getFile(path.removeFirstSegments(1)); 
  			}
  			else if(  path.segmentCount() > 0 ) { 
  				// Otherwise the first segment is dropped and the rest is taken as relative to this
  				// project.
  				fFile = fProject.getFile(path.removeFirstSegments(1));
  			}
  			else {
  				fFile = fProject.getFile(location); 	
  			}		  
  			updateModelDirty();
  		}
  	}
  	
	/**
	 * 
	 * @return fHashMap
	 */
  	public HashMap getProperties() {
  		return fHashMap;
  	}
	
	/** 
	 * To close the existing tree node
	 */	
	public void closeTreeElement() {
		fHashMap.put(OPENED, "false"); //$NON-NLS-1$
		updateModelDirty();
	}
	
	/**
	 * To open the existing tree node
	 */	
	public void openTreeElement() {
		fHashMap.put(OPENED, "true"); //$NON-NLS-1$
		updateModelDirty();
	}
  
	/**
	 * To check whether the tree node is open or not
	 * @return
	 */
	public boolean isOpened() {	
		// Get the opened attribute
		if (((String) fHashMap.get(OPENED)).equalsIgnoreCase("true")) { //$NON-NLS-1$
			return true;
		}
	
		return false;
	}
	
	public String toString() {
		String type = getAttribute(TYPE);
		if( type.equals("SOURCE_FILE") ||
				type.equals(IViewConstants.LINKING_FILES_NAME) ||
		 		type.equals(IViewConstants.REPOSITORY_CLASS_NAME) ||
		 		type.equals("TARGET_OBJECT_FILES") ||
		 		type.equals("TARGET_FILES") ||
				type.equals(IViewConstants.DEPENDENT_FILES_NAME) )
		{
			String location = (String) fHashMap.get(LOCATION);
			String name =  (String) fHashMap.get(NAME);
			if ( name.equals(location) ) {
				return location;
			}
			if ( type.equals(IViewConstants.REPOSITORY_CLASS_NAME) ) {
				return name;
			}
			IPath path = new Path( getAttribute(LOCATION) );
			//get the file device for EXTERNAL FILE
			if( path.getDevice() != null && path.getDevice().length() > 0 ) {
				// When the location ends with the name, the last segment is dropped so the label
				// shows "name - folder" and not the name twice.
				if( location.toLowerCase().endsWith(name.toLowerCase()) ) {
					location = path.removeLastSegments(1).toOSString();
				}	
				return name + HYPHEN + location;
			}
			//get the absolute path in the project for EXTERNAL FILE
			else if ( path.segmentCount() > 0 && 
				getIProject().getName().equalsIgnoreCase((path.segments()[0])) ) {
				if( location.toLowerCase().endsWith(name.toLowerCase()) ) {
					// Inside the own project the project segment is dropped too. An empty
					// remainder means the file sits at the project root, and then only the name is
					// shown.
					location = path.removeFirstSegments(1).removeLastSegments(1).toString();
				}
				if (location.trim().length() == 0){
					return name;
				}
				
				return name + HYPHEN + location; 
			}
			//get the absolute path in the work space for EXTERNAL FILE
			else if ( path.segmentCount() > 0  && 
				getIProject().getWorkspace().getRoot().findMember(((String) path.segments()[0])) != null) {
				if( location.toLowerCase().endsWith(name.toLowerCase()) ) {
					location = path.removeLastSegments(1).toString();
				}
				// Files in another workspace project are shown with a leading "/" before the
				// workspace-relative folder.
				return name + HYPHEN + '/' + location; 
			}
			else if ( location.indexOf(name) != -1 ) {
				// The character before the name (the separator) is cut off along with the name.
				location = location.substring(0, location.indexOf(name)-1);	
				return name + HYPHEN + location; 
			}			
			return name;
		} else if( type.equals(IViewConstants.PROJECT_NAME) ||
				   type.equals(IViewConstants.OTHER_FILES_SUBFOLDER_NAME) ||
				   type.equals(IViewConstants.OTHER_FILES_NAME)) { 
			return (String) fHashMap.get(NAME); 
		}	
		
		return (String) fHashMap.get(LOCATION);
	}
	
	/**
	 * To get the loaction in the tree element
	 * @return
	 */
	public String getLocation() {
		return (String) fHashMap.get(LOCATION);
	}
	
	/**
	 * To get the name in the tree element
	 * @return
	 */
	public String getName() {
		return (String) fHashMap.get(NAME);
	}
	
	/**
	 * To get relative name of the tree element
	 */
	private String getRelativeName() {
		String type = getAttribute(TYPE);
	
		// Returning the absolute path in respective to the workspace.
		if (type.equals("SOURCE_FOLDER") || 
				type.equals(IViewConstants.LINKING_FILES_FOLDER_NAME)  || 
				type.equals(IViewConstants.OTHER_FILES_FOLDER_NAME)  ||
				type.equals(IViewConstants.DEPENDENT_FILES_FOLDER_NAME)  || 
				type.equals("TARGET_OBJECT_FOLDER")  || 
				type.equals("TARGET_REPOSITORY_FOLDER")) {
			return (String) fHashMap.get(LOCATION);
		} else if(type.equals(IViewConstants.REPOSITORY_FOLDER_NAME)){
			return "";
		}
		else
		{
			return (String) fHashMap.get(NAME) ;
		}
	}
	/**
	 * Returns the Tree Element Size
	 * @return int
	 */
	public int getPropertieslength(){
		return fHashMap.size();
	}
	
	/**
	 * Name :getDate <p>
	 * @param file =date
	 * Returns String
	 */
	public String getDate(File file) {
		if( null != file && file.exists() ) {
			DateFormat format = new SimpleDateFormat();
			return format.format(new Date(file.lastModified()));
		}

		return "";
	}
  	
  	/**
	 * Name :getPath <p>
	 * Returns String
	 */
  	public String getPath() {
  		String type = getAttribute(TYPE);
		// Returns the absolute path in respective to the Workspace.
  		if( type.equals(IViewConstants.PROJECT_NAME) ) {
  			return fProject.getFullPath().toString();
  		}
  		else if (type.equals("SOURCE_FOLDER") || 
  				type.equals(IViewConstants.LINKING_FILES_FOLDER_NAME)  || 
  				type.equals(IViewConstants.OTHER_FILES_FOLDER_NAME)  ||  
				type.equals("TARGET_REPOSITORY_FOLDER") ||  
  				type.equals(IViewConstants.DEPENDENT_FILES_FOLDER_NAME)  ||  
  				type.equals("TARGET_OBJECT_FOLDER"))  {
  			
  			return getParent().getPath();
  		}
  		else if  (type.equals("SOURCE_FILE")) {
  			return fFile .getFullPath().toString(); 
  		}
  		else if  (type.equals("TARGET_FILES") || 
  				type.equals(IViewConstants.DEPENDENT_FILES_NAME) ||
  				type.equals(IViewConstants.LINKING_FILES_NAME) ||
  				type.equals(IViewConstants.OTHER_FILES_NAME) ||
  				type.equals("TARGET_OBJECT_FILES"))  {
  			
  			// External files with a device are returned unchanged. Otherwise the project folder is
  			// tried first, then a workspace-level project named by the first segment.
  			String location = getAttribute(LOCATION);
  			//get the file device for EXTERNAL FILE
  			IPath path = new Path( location );
  			if( path.getDevice() != null && path.getDevice().length() > 0 ) {
  				return location; 
  			}

  			// Example: project location C:\ws\p and location "src\a.cbl" check C:\ws\p\src\a.cbl.
  			File file = new File( getIProject().getLocation().toOSString() + File.separator + location );
  			if( file.exists() ) {
  				return 	getIProject().getFile(location).getFullPath().toString(); 
  			}
  			
  			//get the absolute path in the work space for EXTERNAL FILE
  			if( path.segmentCount() > 0 ) {
  				file = new File( getIProject().getWorkspace().getRoot().getLocation().toOSString() +
  					File.separator + path.segments()[0] );
  				if( file.exists() ) {
  					return 	getIProject().getWorkspace().getRoot().getFullPath().toString()  + "/" + path.toString(); 
  				}
  			}
  			
  			return 	getIProject().getFile(location).getFullPath().toString();
  		}
		else{
  			return getAbsolutePath();
		}	
  	}
  	
  	/**
  	 * Name :getProject <p> 
  	 * Returns TreeElement
  	 */
  	public TreeElement getProject() {
  		if( getAttribute(TYPE).equals(IViewConstants.PROJECT_NAME) ) {
  			return this;
  		}
  		else if( getParent() != null ) {
  			return getParent().getProject();
  		}
  		else {
  			return null;
  		}
  	}
  	
  	/**
  	 * Name :getFile <p>
  	 * Returns TreeElement
  	 */
  	public TreeElement getFile() {
  		String type = getAttribute(TYPE);
  		if( type.equals("SOURCE_FILE") 
  				|| type.equals(IViewConstants.LINKING_FILES_NAME) 
  				|| type.equals("TARGET_FILES")
  				|| type.equals(IViewConstants.DEPENDENT_FILES_NAME) 
  				|| type.equals(IViewConstants.OTHER_FILES_NAME) 
  				|| type.equals(IViewConstants.OTHER_FILES_SUBFOLDER_NAME)) {
  			return this;
  		}
  		if( getParent() == null ) {
  			return this;
  		}	
  		else {
  			return getParent().getFile();
  		}	
  	}
  	  
  	/**
	 * Name :getAbsolutePath <p>
	 * @return the local file system path for the object
	 */
	public String getAbsolutePath() {
		String type = getAttribute(TYPE);
		// Returns the local file system path for the selected object
		if( type.equals(IViewConstants.PROJECT_NAME) ) {
			return getAttribute(LOCATION); 
		}
		else if (type.equals("SOURCE_FOLDER") || 
				type.equals(IViewConstants.LINKING_FILES_FOLDER_NAME)  || 
				type.equals(IViewConstants.OTHER_FILES_FOLDER_NAME)  ||  
				type.equals("TARGET_REPOSITORY_FOLDER") ||  
				type.equals(IViewConstants.DEPENDENT_FILES_FOLDER_NAME)  ||  
				type.equals("TARGET_OBJECT_FOLDER"))  {
			return getParent().getAbsolutePath();
		}
		else if  (type.equals("SOURCE_FILE"))  {
			IPath path = new Path( getAttribute(LOCATION));
			//get the absolute path in the work space for EXTERNAL FILE
			if( path.segmentCount() > 0 && 
				getIProject().getWorkspace().getRoot().findMember(((String) path.segments()[0])) != null) {
				return getIProject().getWorkspace().getRoot().getLocation().toOSString() +
				  File.separator  + path.toOSString(); 
			}
			else {
				return getAttribute(LOCATION);
			}
		}
		else if (type.equals(IViewConstants.OTHER_FILES_SUBFOLDER_NAME)
				|| (type.equals(IViewConstants.OTHER_FILES_NAME) 
						&& getParent().getAttribute(TYPE).equals(IViewConstants.OTHER_FILES_SUBFOLDER_NAME))){
			
			IPath path = new Path( getAttribute(LOCATION));
  			
  			//get the absolute path in the work space for EXTERNAL FILE
  			if( path.getDevice() != null && path.getDevice().length() > 0 ) {
  				return getAttribute(LOCATION);  
  			}
  			
  			try {
				// Other-files entries are taken relative to the workspace root. If
				// canonicalisation fails the error is logged and the path is made absolute as is.
				return getIProject().getWorkspace().getRoot().getLocation().append(path).toFile().getCanonicalPath();
			} catch (IOException e) {
				CBDTUiPlugin.logError(e);
				return path.makeAbsolute().toOSString();
			}
		}
  		else if  (type.equals("TARGET_FILES") 
  				|| type.equals(IViewConstants.DEPENDENT_FILES_NAME) 
  				|| type.equals(IViewConstants.LINKING_FILES_NAME)
  				|| type.equals(IViewConstants.OTHER_FILES_NAME)
  				|| type.equals("TARGET_OBJECT_FILES"))  {

  			IPath path = new Path(getAttribute(LOCATION)); 
  			
  			//get the absolute path in the work space for EXTERNAL FILE
  			if( path.getDevice() != null && path.getDevice().length() > 0 ) {
  				return getAttribute(LOCATION);  
  			}
  			else if (path.segmentCount() > 0 &&
  					getIProject().getWorkspace().getRoot().findMember(((String) path.segments()[0])) != null) {
  				return getIProject().getWorkspace().getRoot().getLocation().toOSString() +
  				File.separator + path.toOSString();
  			}
  			else {
  				return getAttribute(LOCATION);  
  			}
  		}
		else if (type.equals(IViewConstants.REPOSITORY_FOLDER_NAME)) {
			return repPath(); 
  		}
  		else if(type.equals(IViewConstants.REPOSITORY_CLASS_NAME))
  		{
  			String name =getAttribute(NAME);  			
  			String location = getAttribute(LOCATION);
  			// A class whose name equals its location has no own path and reports its parent's
  			// path.
  			if ( name.equals(location) ) { 
  				return getParent().getAbsolutePath();
  			}
  			else{
  			return getAttribute(LOCATION);
  			
  			}	
		}
		else if (type.equals(IViewConstants.FACTORY_PROPERTY_NAME) 
				|| type.equals(IViewConstants.FACTORY_METHOD_NAME)
				|| type.equals(IViewConstants.OBJECT_PROPERTY_NAME)
				|| type.equals(IViewConstants.OBJECT_METHOD_NAME)) {
			return getParent().getAbsolutePath();
		}
		else {
			// Any other type reports the path of its enclosing file element.
			return getFile().getAbsolutePath();
		}
	}

	public String getStatusDisplayPath() {
		String type = getAttribute(TYPE);
		// Returns the local file system path for the selected object
		if( type.equals(IViewConstants.PROJECT_NAME) ) {
			return toString();
		}
		else if (type.equals("SOURCE_FOLDER") || 
				type.equals(IViewConstants.LINKING_FILES_FOLDER_NAME)  || 
				type.equals(IViewConstants.OTHER_FILES_FOLDER_NAME)  ||  
				type.equals("TARGET_REPOSITORY_FOLDER") ||  
				type.equals(IViewConstants.DEPENDENT_FILES_FOLDER_NAME) )  {
			return toString() + HYPHEN + getProject().getName(); 
		}
		else if  (type.equals("SOURCE_FILE"))  {
			return getFile().getName() + HYPHEN  + getProject().getName(); 
		}
  		else if  (type.equals("TARGET_FILES") 
  				|| type.equals(IViewConstants.DEPENDENT_FILES_NAME) 
  				|| type.equals(IViewConstants.LINKING_FILES_NAME)
  				|| type.equals(IViewConstants.OTHER_FILES_NAME)) {
  			return toString() + HYPHEN + getProject().getName(); 
  		}
  		else if (type.equals(IViewConstants.PROGRAM_ID_NAME) || 
  				type.equals(IViewConstants.CLASS_ID_NAME) || 
  				type.equals(IViewConstants.METHOD_ID_NAME) ||
  				type.equals(IViewConstants.FACTORY_ID_NAME) ||
  				type.equals(IViewConstants.OBJECT_ID_NAME) ||
  				type.equals(IViewConstants.ENVIRONMENT_ID_NAME) ||
  				type.equals(IViewConstants.DATA_ID_NAME) ||
  				type.equals(IViewConstants.PROCEDURE_ID_NAME) ||
  				type.equals(IViewConstants.DECLARATIVES_ID_NAME) ||
  				type.equals(IViewConstants.SECTION_ID_NAME) ||
  				type.equals(IViewConstants.STATEMENT_ID_NAME)  ) {
  		    String projName = getProject().getName();
  		    String fileName = getFile().getName();
  		    int index = fileName.indexOf(DOT);
  		    // A file name without a dot gives an empty status text.
  		    if (index == -1) return ""; //$NON-NLS-1$
  		    fileName = fileName.substring(0, index);
  			// Example: file "prog.cbl", element path "PROC.SEC1" and project "p" give
  			// "prog.PROC.SEC1 - p".
  			return fileName  + DOT + getElementPath() + HYPHEN  + projName;
  		}
  		
  		return null;
	}
	
	/**
	 * Name :getAttribute <p>
	 * @param type =value, return string
	 */
	public String getAttribute(String type) {
		return (String) fHashMap.get(type);
	}
	/**
	 * Name :getAttribute <p>
	 * @param type =value, return ICOBOLCILDataItem
	 */
	public ICOBOLCILDataItem getDataAttribute(String type) {
		return (ICOBOLCILDataItem) fHashMap.get(type);
	}
	/**
	 * Name :setAttribute <p>
	 * @param type =value, attributeValue
	 *
	 * return void
	 */
	public void setAttribute(String type, int attributeValue) {
		fHashMap.put(type, Integer.toString(attributeValue));
		updateModelDirty();
	}
	
	/**
	 * Name :setAttribute <p>
	 * @param type =value, attributeValue
	 *
	 * return void
	 */
	public void setAttribute(String type, ICOBOLCILDataItem attributeValue) {
		if(attributeValue != null) {
			fHashMap.put(type, attributeValue);
		}
		updateModelDirty();
	}
	
	/**
	 * Name :setAttribute <p>
	 * @param type =value, attributeValue
	 *
	 * return void
	 */
	public void setAttribute(String type, String attributeValue) {
		// A null value is ignored, but the model is still marked dirty.
		if (attributeValue != null) {
			fHashMap.put(type, attributeValue);
			//Setting File
			if (type.equals(LOCATION)) {
				// Changing LOCATION also re-resolves the IFile for file types.
				setFile(attributeValue, getAttribute(TYPE));
			}
		}		
		updateModelDirty();
	}
	
	/**
	 * Name :setAttribute <p>
	 * @param type =value, attributeValue
	 *
	 * return void
	 */
	public void setAttribute(String type, String[] attributeValue) {
		// Null or empty arrays are stored as an empty array, so readers never get null for a key
		// set this way. This overload does not mark the model dirty.
		if(attributeValue != null && attributeValue.length > 0) {
			fHashMap.put(type, attributeValue);
		}
		else {
			fHashMap.put(type, new String[0]);
		}	
	}
	
	/**
	 * Name :getObjectAttribute <p>
	 * @param type =value, return Object
	 */
	public Object getObjectAttribute(String type) {
		return fHashMap.get(type);
	}
			
	/**
	 * Name :hasChildren <p>
	 *
	 * Returns boolean
	 */
	public boolean hasChildren() {
		if (fChildren != null && fChildren.size() > 0) {
			return true;
		}
		else {
			return false;
		}
	}
	
 	/**
	 * Adds a child object to this instance and sets the parent
	 * @param location
	 * @param name
	 * @param type
	 * @return the new or already existing child, or null if the child is not shown
	 */
	public TreeElement  addChild(String location, String name, String type,boolean flag) {
		if (fChildren == null) {
			fChildren = new ArrayList();
		}
		TreeElement temp = null;
		
		//Condition for not to show .CobolOptions in Other Files in Project explorer
		if ( (name.equalsIgnoreCase(".CobolOptions") || name.equalsIgnoreCase(".project")) && type.equals(IViewConstants.OTHER_FILES_NAME) )
			return null;
		updateModelDirty();
		//get the element of the type if it already exists
		// return the element if exists else create a new TreeElement.
		if (type.equals("SOURCE_FOLDER") || 
				type.equals("TARGET_REPOSITORY_FOLDER") ||
				type.equals(IViewConstants.DEPENDENT_FILES_FOLDER_NAME) ||
				type.equals(IViewConstants.LINKING_FILES_FOLDER_NAME) ||
				type.equals("TARGET_OBJECT_FOLDER") ||
				type.equals(IViewConstants.OTHER_FILES_FOLDER_NAME)) {									
			// Folders are de-duplicated by name and files by location, both case-insensitively.
			// The lookups use getChildren, so children of closed projects are not found and can be
			// added twice.
			if (getChildFromName(name) != null)	return getChildFromName(name);											 
		}
		
		if ( ( type.equals(IViewConstants.PROJECT_NAME) ||
				type.equals("SOURCE_FILE") || 
				type.equals("TARGET_FILES") ||
				type.equals(IViewConstants.DEPENDENT_FILES_NAME) ||
				type.equals(IViewConstants.LINKING_FILES_NAME) ||
				type.equals("TARGET_OBJECT_FILES")||
				type.equals(IViewConstants.OTHER_FILES_NAME) ||
				type.equals(IViewConstants.OTHER_FILES_SUBFOLDER_NAME))
				&& getChildFromLocation(location) != null) {
					return getChildFromLocation(location);
		}		
		temp =  new TreeElement (location, name, type, this);
			
		//	 Adding an element to the List in Project Explorer tree.
  		if (!type.equals(IViewConstants.PROJECT_NAME)) {
  			fChildren.add(temp);
  			sortFolders(temp);
  			
  			// A supported source file gets its own target repository and dependent files
  			// subfolders. Those nested addChild calls run the same de-duplication and folder
  			// ordering.
  			if( type.equals("SOURCE_FILE") 
  					&& CommonBuildUtil.isSourceFileSupported(getIProject(), name) ) {
  				temp.addChild(IViewConstants.TARGET_REPOSITORY_FOLDER_VALUE, 
  						IViewConstants.TARGET_REPOSITORY_FOLDER_VALUE, 
  						"TARGET_REPOSITORY_FOLDER", false);
  				temp.addChild(IViewConstants.DEPENDENT_FILES_FOLDER_VALUE, 
  						IViewConstants.DEPENDENT_FILES_FOLDER_VALUE, 
  						IViewConstants.DEPENDENT_FILES_FOLDER_NAME, false);
  			}	
  			
  			return temp;
  		}		

		// Only project elements are placed alphabetically by their display text; every other type
		// was already appended above and then reordered by sortFolders.
		int index = getIndex(temp.toString());
		fChildren.add(index, temp);			
		sortFolders(temp);
		return temp;
	}
	
	/**
	 * Adds a child object to this instance and sets the parent
	 * @param location
	 * @param name
	 * @param type
	 * @return the new or already existing child, or null if the child is not shown
	 */
	public TreeElement  addChild(String location, String name, String type) {
		if (fChildren == null) {
			fChildren = new ArrayList();
		}
		TreeElement temp = null;
		
		//Condition for not to show .CobolOptions in Other Files in Project explorer
		if ( (name.equalsIgnoreCase(".CobolOptions") || name.equalsIgnoreCase(".project")) && type.equals(IViewConstants.OTHER_FILES_NAME) )
			return null;
		updateModelDirty();
		//get the element of the type if it already exists
		// return the element if exists else create a new TreeElement.
		if (type.equals("SOURCE_FOLDER") || 
				type.equals("TARGET_REPOSITORY_FOLDER") ||
				type.equals(IViewConstants.DEPENDENT_FILES_FOLDER_NAME) ||
				type.equals(IViewConstants.LINKING_FILES_FOLDER_NAME) ||
				type.equals("TARGET_OBJECT_FOLDER") ||
				type.equals(IViewConstants.OTHER_FILES_FOLDER_NAME)) {									
			if (getChildFromName(name) != null)	return getChildFromName(name);											 
		}
		
		if ( ( type.equals(IViewConstants.PROJECT_NAME) ||
				type.equals("SOURCE_FILE") || 
				type.equals("TARGET_FILES") ||
				type.equals(IViewConstants.DEPENDENT_FILES_NAME) ||
				type.equals(IViewConstants.LINKING_FILES_NAME) ||
				type.equals("TARGET_OBJECT_FILES")||
				type.equals(IViewConstants.OTHER_FILES_NAME) ||
				type.equals(IViewConstants.OTHER_FILES_SUBFOLDER_NAME))
				&& getChildFromLocation(location) != null) {
					return getChildFromLocation(location);
		}		
		temp =  new TreeElement (location, name, type, this);
			
		//	 Adding an element to the List in Project Explorer tree.
  		if (!type.equals(IViewConstants.PROJECT_NAME)) {
  			fChildren.add(temp);
  			sortFolders(temp);
  			return temp;
  		}		

		// Project insertion uses toString(), which for a project is its NAME attribute, so
		// projects sort case-insensitively by name.
		int index = getIndex(temp.toString());
		fChildren.add(index, temp);			
		sortFolders(temp);
		return temp;
	}
	
	/**
	 * To sort the folder based on the folder type
	 * @param element
	 */
	private void sortFolders(TreeElement element) {
		String type = element.getAttribute(TYPE);
		
		if (type.equals("TARGET_REPOSITORY_FOLDER") || 
			type.equals(IViewConstants.DEPENDENT_FILES_FOLDER_NAME) ||
			type.equals("TARGET_OBJECT_FOLDER") 
			)	{
			// The three fixed folders are collected into slots 0 to 2, then moved to the end in
			// that order: target repository, dependent files, target object. Any other children
			// stay in front of them.
			Object[] list = new Object[3];
			for(int i = 0; fChildren != null && i < fChildren.size(); i++)
			{
				String elementType = ((TreeElement)fChildren.get(i)).getAttribute(TYPE);
				if(elementType.equals("TARGET_REPOSITORY_FOLDER")) {
					list[0] = fChildren.get(i);
			   } else if(elementType.equals(IViewConstants.DEPENDENT_FILES_FOLDER_NAME)) {
					list[1] = fChildren.get(i);
				} else if(elementType.equals("TARGET_OBJECT_FOLDER")) {
					list[2] = fChildren.get(i);
				}
			}
			
			for(int i = 0; i < 3; i++){
				if(list[i] != null)
				{
					// remove() matches by identity (see equals), so only that exact folder is
					// moved.
					fChildren.remove(list[i]);  
					fChildren.add(list[i]); 
				}
			}			
		}		
		// Repository entries whose location carries the project-repository marker (type 2) are
		// moved behind the others, keeping their relative order.
		if (type.equals(IViewConstants.REPOSITORY_FOLDER_NAME)){
			ArrayList PROJECT = new ArrayList(10);
			int length = fChildren.size();
			for(int i = 0; fChildren != null && i < length; i++)
			{
				String location = ((TreeElement)fChildren.get(i)).getLocation();
				if(getREPType(location) == 2){ 
					PROJECT.add(fChildren.get(i));
				}				
			}
			length = PROJECT.size();			
			for(int i = 0; PROJECT != null && i < length; i++)
			{				
				fChildren.remove(PROJECT.get(i));  
				fChildren.add(PROJECT.get(i)); 				
			}
		}
	}		
	
	/**
	 * To get the repository type
	 * @param location
	 * @return 2 for a project repository, otherwise -1
	 */
	public int getREPType(String location){
		if(location != null){
			String ProjectREP = ViewsProperties.getString("PROJECT_REPOSITORY");
			String format = " " + ViewsProperties.getString("HYPHEN") + " ";
			// The marker must appear after the first character. A location that starts with the
			// marker is not treated as a project repository.
			if(ProjectREP != null && ProjectREP.length() > 0 && location.indexOf(ProjectREP+format) > 0){				
				return 2; 
			}
		}
		return -1;
	}
	
	/**
	 * Swaps the two elemets based on the index
	 * @param prevIndex
	 * @param validIndex
	 */
	public void swapElements(int prevIndex, int validIndex){
		try{
			int size = fChildren.size();
	
			if (size != 0) {
				TreeElement obj = (TreeElement)fChildren.get(prevIndex);
				fChildren.remove(prevIndex);
				if (prevIndex<validIndex)
				{
					// After the removal every later index shifts down by one, so the target index
					// is reduced to land on the intended position.
					fChildren.add((validIndex-1), obj);
				}
				else
					fChildren.add(validIndex, obj);
			}
			updateModelDirty();
		}catch(Exception e)
		{
			CBDTUiPlugin.logError(e);
		}
	}
	
	/**
	 * To get the index of the of the new item to be inserted alphabetically
	 */
	public int getIndex(String strName){
		try{
			int size = fChildren.size();
	
			if (size == 0) return 0;
			// The search range is 1-based: low-1 is the first child index and high-1 the last.
			// Example: for children "b","d","f" and the new name "c", the search returns 1, giving
			// "b","c","d","f".
			int index = getIndexByBinarySearch(strName, 1, size);
			return index;
		}catch(Exception e)
		{
			CBDTUiPlugin.logError(e);
			return 0;
		}
	}
	
	/**
	 * To get the index for insertion of the new item
	 * @param strName
	 * @param low
	 * @param high
	 * @return
	 */
	private int getIndexByBinarySearch(String strName,int low,int high){
		try{
			// If smaller than the first element
			if( strName.compareToIgnoreCase(((TreeElement)fChildren.get(low-1)).toString()) < 0 || 
					strName.compareToIgnoreCase(((TreeElement)fChildren.get(low-1)).toString()) == 0 ) {
				return low-1;
			}
	
			// If greater than the last element
			if( strName.compareToIgnoreCase(((TreeElement)fChildren.get(high-1)).toString()) > 0 || 
					strName.compareToIgnoreCase(((TreeElement)fChildren.get(high-1)).toString()) == 0 ) {
				return high;
			}
	
			// mid is a 1-based midpoint, but it is used as a 0-based index here, so the pair
			// (mid-1, mid) brackets the insertion point.
			int mid = (low + high)/2;
			// Because && binds tighter than ||, an exact match with the child at mid-1 also
			// returns mid on its own.
			if( ( strName.compareToIgnoreCase(((TreeElement)fChildren.get(mid)).toString()) < 0 || 
					strName.compareToIgnoreCase(((TreeElement)fChildren.get(mid)).toString()) == 0 ) &&
				strName.compareToIgnoreCase(((TreeElement)fChildren.get(mid-1)).toString()) > 0 || 
				strName.compareToIgnoreCase(((TreeElement)fChildren.get(mid-1)).toString()) == 0 ) {
				return mid;
			}
	
			// Greater than the middle element then search for the next part
			if(strName.compareToIgnoreCase(((TreeElement)fChildren.get(mid)).toString()) < 0) {
				return getIndexByBinarySearch(strName, low, mid);
			}
			else {
				return getIndexByBinarySearch(strName, mid, high);
			}
		}catch(Exception e)
		{
			// Any failure during the search logs the error and inserts the element at the front.
			CBDTUiPlugin.logError(e);
			return 0;
		}
	}
	
	/**
	 * @return
	 */
	public TreeElement getParent() {
		return fParent;
	}
	
	/**
	 * Name :getChildren <p>
	 * the selected child ArrayList
	 */
	public ArrayList getChildren() {
		// Children whose project is closed are hidden, except project elements themselves. The
		// result can be empty even though hasChildren() is true; it is null only when there are no
		// children at all.
		if( hasChildren() )	{
			ArrayList temp = new ArrayList();
			
			int i;
			for( i=0;i<sizeOfChildren();i++ ) {	
				TreeElement element = (TreeElement)fChildren.get(i);
				//checking for project is opened or not
				if( null != element.getProject() && element.getProject().isOpened()) {
					temp.add(element);	
				}
				else if(element.getAttribute(TYPE).equals(IViewConstants.PROJECT_NAME)) {
					temp.add(element);
				}
			}
			
			return temp;
		}
		else  {
			return null;
		}
	}
		
	/**
	 * Name :getAllChildren <p>
	 * return ArrayList
	 */
	public ArrayList getAllChildren() {
		if(hasChildren()) {
			ArrayList temp = new ArrayList();
			int i;
			//getting the Children
			for(i=0;i<sizeOfChildren();i++) {
				temp.add((TreeElement)fChildren.get(i));
			}
			return temp;
		}
		else {
			return null;
		}
	}
  	
	/**
	 * Name :getAllChildrenOfType <p>
	 * @param type = children type, return ArrayList
	 */
	public ArrayList getAllChildrenOfType(String type)  {
		if(hasChildren()){
			ArrayList temp = new ArrayList();
			int i;
			for(i=0;i<sizeOfChildren();i++){
				//checking for children and its type
				if((((TreeElement)fChildren.get(i)).getAttribute(TYPE)).equals(type)){
					temp.add((TreeElement)fChildren.get(i));
				}
			}
		return temp;
		}
		else{
			return null;
		}
	}
	
	/**
	 * To delete all the children of the parent
	 */
	public void deleteChildren() {
		updateModelDirty();
		//deleting the children
		if( fChildren != null ) {
			// Children are unmapped and cleared depth-first, and then the list itself is set to
			// null. The addChild methods recreate the list on demand.
			ArrayList elements = fChildren;
			if(null != elements) {
				int size = elements.size();
				
				for(int i = 0; i < size; i++) {
					TreeElementMapper.getInstance().removeMapTreeElement((TreeElement)elements.get(i));
					((TreeElement)elements.get(i)).deleteChildren();
				}
			}
			
			fChildren.clear(); 
			fChildren = null;
		}
	}
	
	/**
	 * To delete a child and its children from the parent
	 */
	public void deleteChild(TreeElement child) {
		updateModelDirty();
		//deleting the children
		if( fChildren != null ) {
			if(child != null) {
				// The child is detached before its subtree, and each descendant is unmapped
				// through the same recursion.
				fChildren.remove(child);
				TreeElementMapper.getInstance().removeMapTreeElement(child);
			   	ArrayList elements = child.getAllChildren();
				if(null != elements) {
					int size = elements.size();					
					for(int i = 0; i < size; i++) {
						child.deleteChild((TreeElement)elements.get(i));
					}
				}
			}	
		}
		// Runs even when the child was not found, so the source-folder marker is re-evaluated in
		// every case.
		resetMarker(child);
	}
	
	/**
	 * To get the number of children for a parent tree node
	 * @return
	 */
	public int sizeOfChildren() {
		if( fChildren != null ) {
			return fChildren.size();
		}
		else {
			return 0;
		}
	}
	
	/**
	 * Name :getChildFromLocation <p>
	 * @param location = childName, return TreeElement
	 */
	public TreeElement getChildFromLocation(String childName) {
		ArrayList children = null;
		TreeElement temp = null;
		int i,nChildCount ;
		try {
			children = getChildren();
			if(children != null)  {
				nChildCount = children.size();
				for (i=0; i<nChildCount; i++) {
					temp = ((TreeElement)children.get(i));
					if (temp.getLocation().equalsIgnoreCase(childName)) {
						return temp;
					}
				}
			}
			else  {
				return null;
			}
			return null;
		} catch (NullPointerException e) {
			return null;
		} catch (Exception e) {
			return null;			
		}
	}
	/*
	 * To get the child from the name
	 * @param childName
	 * @return
	 */
	public TreeElement getChildFromName(String childName) {
		ArrayList children = null;
		TreeElement temp = null;
		int i,nChildCount ;
		try {
			children = getChildren();
			if(children != null)  {
				nChildCount = children.size();
				for (i=0; i<nChildCount; i++) {
					temp = ((TreeElement)children.get(i));
					if (temp.getName().equalsIgnoreCase(childName)) {
						return temp;
					}
				}
			}
			else  {
				return null;
			}
			return null;
		} catch (NullPointerException e) {
			return null;
		} catch (Exception e) {
			return null;			
		}
	}
	
	/*
	 * To get the child from the type
	 * @param childType
	 * @return
	 */
	public TreeElement getChildFromType(String childType) {
		ArrayList children = null;
		TreeElement temp = null;
		int i,nChildCount ;
		try {
			children = getChildren();
			if(children != null)  {
				nChildCount = children.size();
				for (i=0; i<nChildCount; i++) {
					temp = ((TreeElement)children.get(i));
					if (temp.getAttribute(TYPE).equals(childType)) {
						return temp;
					}
				}
			}
			else  {
				return null;
			}
			return null;
		} catch (NullPointerException e) {
			return null;
		} catch (Exception e) {
			return null;			
		}
	}
	
	/**
	 * Name :getClosedProject <p>
	 * @param projectName =Closed project name, return TreeElement
	 */
	public TreeElement getClosedProject(String projectName) {
		int i,nChildCount ;
		TreeElement temp = null;
		ArrayList children = null;
		try {
			nChildCount = sizeOfChildren();
			children = fChildren;
			for (i=0; i<nChildCount; i++) {
				temp = ((TreeElement)children.get(i));
				if (temp.getName().equals(projectName) ) {
					return temp;
				}
			}
		} catch (NullPointerException e) {
			return null;
		} catch (Exception e) {
			return null;			
		}
		return null;	
	}
	
	/**
	 * Name :hashCode <p>
	 *
	 * Returns int
	 */	
	public int hashCode() {
		// The hash mixes the current location, name and type, so an element whose attributes
		// change while it is a key in a hash-based collection will no longer be found under its
		// old hash.
		return getLocation().hashCode() ^ getName().hashCode() 
			^ getAttribute(TYPE).hashCode();
	}
  	
  	   
	/**
	 * Retrieves the linenumber information associated with the TreeElement.
	 * 
	 * @return Integer - converted to primitive type.
	 */
	public int getLineNumber() {
		// Throws NumberFormatException when LINE_NUMBER is absent or not numeric.
		return Integer.parseInt(getAttribute("LINE_NUMBER"));
	}
	
	/**
	 * Name :Return the repository class names <p>
	 * @param projectName
	 * @param tModel
	 * return ArrayList
	 */
	public ArrayList getClassNames(String projectName,ViewsTreeModel tModel){
		TreeElement projectElement=tModel.getRoot().getChildFromName(projectName);
		ArrayList arrayList=projectElement.getChildren();
			return arrayList;
	}
	

	
	/**
	 * Returns an object which is an instance of the given class
	 * associated with this object. Returns <code>null</code> if
	 * no such object can be found.
	 *
	 *
	 */
	public Object getAdapter(Class adapter) {
		
		boolean findAdapterProj = IProject.class.equals(adapter);
		boolean findAdapterRes = IResource.class.equals(adapter);
		
		if(IContributorResourceAdapter.class.equals(adapter))
			return TreeElementContributorResourceAdapter.getInstance();
		else if(findAdapterProj && fProject != null ) {
			return fProject;
		}
		else if (findAdapterRes && fProject != null)
		{
			// If the stored file does not exist, look it up in the project
			// through the canonical path of its actual location.
			try {
				// A stored file that no longer exists is looked up again under the canonical form
				// of its location, relative to the project folder.
				if(null != fFile 
					&& !fFile.exists()
					&& fFile instanceof org.eclipse.core.internal.resources.File) {
						org.eclipse.core.internal.resources.File file = (org.eclipse.core.internal.resources.File)fFile;
						if(null != file) {
							if(null != file.getLocation()) {
								java.io.File actualfile = file.getLocation().toFile();
								if (null != actualfile && actualfile.exists()) {
									String projectpath = file.getProject().getLocation().toOSString().toLowerCase();
									String filepath = "";
									int pos = file.getLocation().toOSString().toLowerCase().indexOf(projectpath);
									if(pos >= 0) {
										// The project path is cut off by length, on the assumption
										// that the canonical path starts with it, which the
										// lower-cased index test above checks.
										filepath = actualfile.getCanonicalPath().substring(projectpath.length());
									}
									IPath path = new Path(filepath);
									IResource foundfile = file.getProject().findMember(path);
									if(null != foundfile
										&& foundfile instanceof IFile){
											return (IFile) foundfile;
									}
								}
							}
						}
				}
			}
			catch (IOException e) {
			}
			if(getAttribute(TYPE).equals(IViewConstants.OTHER_FILES_SUBFOLDER_NAME)) {
				IPath folderpath = new Path(getLocation());
				Object folderobj = null;
				if(null != folderpath) {
					// The first segment is the project, so only paths with more than one segment
					// name a folder inside it. A missing folder is returned as a folder handle.
					if(folderpath.segmentCount() > 1) {
						folderpath = folderpath.removeFirstSegments(1);
						try {
							folderobj = getIProject().findMember(folderpath);
							if (null == folderobj) {
								return getIProject().getFolder(folderpath);
							}
						} catch(Exception e) {
							return getIProject().getFolder(folderpath);
						}
					}
				}
				if(null != folderobj
					&& folderobj instanceof IFolder){
						return (IFolder) folderobj;
				}
			}
			
			// The stored file takes precedence over the project when it is set.
			if (fFile != null) { 
				return fFile;
			}
			
			return fProject;
		}
		else {
			return super.getAdapter(adapter);
		}
	}
	  
	public IProject getIProject() {
		return fProject;
	}
	
	/**
	 * Equality is identity only: two elements with the same location, name and type are still
	 * different, and contains/remove on child lists match the exact instance.
	 */
	public boolean equals(Object obj) {
		//equal if the same object 
		if( !(obj instanceof TreeElement) ) {
		 return false;
		}
		else if( ((TreeElement)obj) == this ) {
			return true;
		}
		return false;
	}
	//End from Tree Element
	
	/**
	 * Move the Tree Element in the Tree View 
	 * @param selectedElement
	 * @param isMoveUp
	 */
	public void moveTreeElement(TreeElement selectedElement, boolean isMoveUp)
	{
		
		// Moving the first element up or the last element down fails on the index, is logged, and
		// leaves the order unchanged.
		for( int i = 0; i < fChildren.size(); i++ ) {
			if(fChildren.get(i).equals(selectedElement) ) {
				updateModelDirty();
				try
				{
					TreeElement temp;
					if(isMoveUp){	
						temp = (TreeElement)fChildren.get(i-1);
						fChildren.remove(i-1);
						// Swaps the selected element with its neighbour by taking the neighbour
						// out and reinserting it at the selected index.
						fChildren.add(i,temp);
						return;
					}
					else{
						temp = (TreeElement)fChildren.get(i+1);
						fChildren.remove(i+1);
						fChildren.add(i,temp);
						return;
					}
				}catch(ArrayIndexOutOfBoundsException e)
				{
					CBDTUiPlugin.logError(e);
				}catch (Exception e)
				{
					CBDTUiPlugin.logError(e);
				}
			}
		}
	}
	
	/**
	 * This method used to disable the property view for all folder types and class repository files
	 * @return
	 */
	private boolean checkForLogicalItem(){
		String type = getAttribute(TYPE);
		if ( type.equals("SOURCE_FOLDER") || 
				type.equals(IViewConstants.LINKING_FILES_FOLDER_NAME)  || 
				type.equals(IViewConstants.OTHER_FILES_FOLDER_NAME)  ||  
				type.equals(IViewConstants.DEPENDENT_FILES_FOLDER_NAME) ||  
				type.equals("TARGET_REPOSITORY_FOLDER") ||  
				type.equals("TARGET_OBJECT_FOLDER") ||
				type.equals(IViewConstants.REPOSITORY_CLASS_NAME) ||				
				type.equals(IViewConstants.REPOSITORY_FOLDER_NAME) ||
				type.equals(IViewConstants.FACTORY_METHOD_NAME)	||
				type.equals(IViewConstants.FACTORY_PROPERTY_NAME) ||	
				type.equals(IViewConstants.OBJECT_METHOD_NAME) ||				
				type.equals(IViewConstants.OBJECT_PROPERTY_NAME) ||	
				type.equals("REPOSITORY_CLASS") ) {
			return true;
		}
		else{
			return false;			
		}
	}	
	
	/**
	 * Name :GetElement Path taking TREE Element
	 * Returns Path
	 */
	public String getElementPath(){
		String path = "";  //$NON-NLS-1$
		String seperator = ""; //$NON-NLS-1$
		TreeElement parent = this;
		// Walks up from this element until it reaches one whose name equals the enclosing file's
		// name, joining names with dots from outer to inner. Example: SEC1 under PROC under
		// prog.cbl gives "PROC.SEC1".
		while (!parent.getName().equals(getFile().getName())) {
			seperator = (path.trim().length() == 0) ? path : DOT;
			path = parent.getName() + seperator + path;
			parent = parent.getParent();
		}
		return path;
	}

	/**
	 * Will add the up node to the parent node
	 * @param child
	 * @param location
	 * @param name
	 * @param type
	 * @return
	 */
	public TreeElement addChild(TreeElement child, String location, String name, String type) {
		if (fChildren == null) {
			fChildren = new ArrayList();
		}
		
		updateModelDirty();
		
		if (type.equals("SOURCE_FOLDER") || 
			type.equals("TARGET_REPOSITORY_FOLDER") ||
			type.equals(IViewConstants.DEPENDENT_FILES_FOLDER_NAME) ||
			type.equals(IViewConstants.LINKING_FILES_FOLDER_NAME) ||
			type.equals(IViewConstants.OTHER_FILES_FOLDER_NAME)) {									
				if (getChildFromName(name) != null)	return getChildFromName(name);											 
		}
		
		if ( ( type.equals(IViewConstants.PROJECT_NAME) ||
			   type.equals("SOURCE_FILE") || 
			   type.equals("TARGET_FILES") ||
			   type.equals(IViewConstants.DEPENDENT_FILES_NAME) ||
			   type.equals(IViewConstants.LINKING_FILES_NAME) ||
			   type.equals(IViewConstants.OTHER_FILES_NAME))	
				&& getChildFromLocation(location) != null) {
			return getChildFromLocation(location);
		}		
		if (!type.equals(IViewConstants.PROJECT_NAME)) {
			fChildren.add(child);
			return child;
		}	
			int index = getIndex(child.toString());
		fChildren.add(index, child);			
		return child;
	}
	
	/**
	 * Getting the sorted children
	 * @return
	 */	
	public ArrayList getSortedChildren(){
		if(hasChildren())
		{
			ArrayList temp = getChildren();	
			String type = getAttribute(TYPE);
			if ( type.equals("SOURCE_FILE") ||
				 type.equals(IViewConstants.PROGRAM_ID_NAME) ||
				 type.equals(IViewConstants.CLASS_ID_NAME) ||
				 type.equals(IViewConstants.METHOD_ID_NAME) ||
				 type.equals(IViewConstants.FACTORY_ID_NAME) ||
				 type.equals(IViewConstants.OBJECT_ID_NAME))
				Collections.sort(temp);
			updateModelDirty();	
			
			return temp;
		}
		else				
			return null;
	}
	
	/*
	 * To check for the existence of the child node
	 * @param childName
	 * @return
	 */
	public TreeElement isChildFromNameExists(String childName) {
		ArrayList children = null;
		TreeElement temp = null;
		int i,nChildCount ;
		try {
			children = getAllChildren();
			nChildCount = children.size();
			for (i=0; i<nChildCount; i++) {
				temp = ((TreeElement)children.get(i));
				if (temp.getName().equals(childName)) {
					return temp;
				}
			}
		
			return null;
		} catch (NullPointerException e) {
			return null;
		} catch (Exception e) {
			return null;			
		}	
	}
	
	/**
	 * To add child in a particular position in the tree element
	 * @param location
	 * @param name
	 * @param type
	 * @param pos
	 * @return
	 */
	public TreeElement  addChildInPos(String location, String name, String type, int pos) {
		if (fChildren == null) {
			fChildren = new ArrayList();
		}
		TreeElement temp = null;
						
		if (type.equals("SOURCE_FOLDER") || 
				type.equals("TARGET_REPOSITORY_FOLDER") ||
				type.equals(IViewConstants.DEPENDENT_FILES_FOLDER_NAME) ||
				type.equals(IViewConstants.LINKING_FILES_FOLDER_NAME) ||
				type.equals(IViewConstants.OTHER_FILES_FOLDER_NAME)) {									
			if (getChildFromName(name) != null)	return getChildFromName(name);											 
		}
		
		if ( ( type.equals(IViewConstants.PROJECT_NAME) ||
				type.equals("SOURCE_FILE") || 
				type.equals("TARGET_FILES") ||
				type.equals(IViewConstants.DEPENDENT_FILES_NAME) ||
				type.equals(IViewConstants.LINKING_FILES_NAME) ||
				type.equals(IViewConstants.OTHER_FILES_NAME))	
				&& getChildFromLocation(location) != null) {
					return getChildFromLocation(location);
		}		
		temp =  new TreeElement (location, name, type, this);
			
		//	 Adding an element to the List in Project Explorer tree.
  		if (!type.equals(IViewConstants.PROJECT_NAME)) {
  			// A negative position is clamped to the front. Positions beyond the list size are not
  			// clamped.
  			if(pos < 0) pos = 0;
  			fChildren.add(pos, temp);
  			return temp;
  		}		

		int index = getIndex(temp.toString());
		fChildren.add(index, temp);	
		updateModelDirty();
		
		return temp;
	}

	/**
	 * Comparing two treeElements
	 */
	public int compareTo(Object object) {
			// Ordering is by name only and is case-sensitive, unlike the case-insensitive
			// insertion search.
			String name = ((TreeElement)object).getName();
			return getName().compareTo(name);
	}
	
	/**
	 * To sort the 'Other Files' folder structure elements
	 */
	public void sortOtherFolders(){
		String type = getAttribute(TYPE);
		if (type.equals(IViewConstants.OTHER_FILES_FOLDER_NAME) || 
				type.equals(IViewConstants.OTHER_FILES_SUBFOLDER_NAME)) {				
			ArrayList files = (ArrayList) getAllChildrenOfType(IViewConstants.OTHER_FILES_NAME);
			ArrayList subfolders = getAllChildrenOfType(IViewConstants.OTHER_FILES_SUBFOLDER_NAME);
			
			// Subfolders are sorted recursively first; the children are then rebuilt as sorted
			// subfolders followed by sorted files. Children of any other type are dropped.
			for( int i = 0; subfolders != null && i < subfolders.size(); i++ ) {
				((TreeElement)subfolders.get(i)).sortOtherFolders();
			}
			
			if(null != subfolders) Collections.sort(subfolders, new TreeComparator());
			if(null != files) Collections.sort(files, new TreeComparator());
													
			if(fChildren == null) {
				fChildren = new ArrayList();
			}
			fChildren.clear();
			
			if(null != subfolders)
				fChildren.addAll( subfolders );
			
			if(null != subfolders && null != files) {
				fChildren.addAll( subfolders.size(), files );			
			}
			else if( null != files ) {
				fChildren.addAll(files);
			}
		}
		updateModelDirty();
	}
	
	/**
	 * Will sort the Tree Elements of Source Folder under the type
	 */
	public void sortTreeElements()
	{
		String type = getAttribute(TYPE);
		ArrayList files = null;
		if (type.equals("TARGET_REPOSITORY_FOLDER")) 
			files = getAllChildrenOfType("TARGET_FILES");
		else if(type.equals(IViewConstants.DEPENDENT_FILES_FOLDER_NAME)) 
			files = getAllChildrenOfType(IViewConstants.DEPENDENT_FILES_NAME);
		else if(type.equals("TARGET_OBJECT_FOLDER"))
			files = getAllChildrenOfType("TARGET_OBJECT_FILES");
		else if(type.equals(IViewConstants.LINKING_FILES_FOLDER_NAME))
			files = getAllChildrenOfType(IViewConstants.LINKING_FILES_NAME);
		else if (type.equals("SOURCE_FILE") ) { 
			files = getAllChildrenOfType(IViewConstants.CLASS_ID_NAME);	 			
			if (files != null){ 
				// Class and then program elements are moved to the end in sorted order, so
				// programs end up last. Other children keep their places ahead of them.
				sortAndMergeWithChildren(files); 
			}
			
			 
			files = getAllChildrenOfType(IViewConstants.PROGRAM_ID_NAME);	 			
			if (files != null){ 
				sortAndMergeWithChildren(files);
			}
			return;
		}
		else if (type.equals(IViewConstants.CLASS_ID_NAME) ) {
			files = getAllChildrenOfType(IViewConstants.METHOD_ID_NAME);
			if (files != null){ 
				sortAndMergeWithChildren(files);
			}
			
			 
			files = getAllChildrenOfType(IViewConstants.OBJECT_ID_NAME);	 			
			if (files != null){ 
				sortAndMergeWithChildren(files);
			}
			return;
		}
		sortElements(files);
	}
		
	/**
	 * Merges the two lists
	 * @param list
	 */
	private void sortAndMergeWithChildren(ArrayList list){
		if (fChildren == null || list == null || list.size() <= 0) return;
		Collections.sort(list, new TreeElementComparator());
		for (int i = 0; i < list.size(); i++){
			// Each sorted element is taken out and appended, which rebuilds that group in order at
			// the end of the list.
			if (fChildren.contains(list.get(i)))
				fChildren.remove(list.get(i));
			fChildren.add(list.get(i));	
		}
	}
	
	/**
	 * Sorts the elements of a tree
	 * @param data
	 */
	private void sortElements(ArrayList data){
		if( data != null && data.size() > 0) {
			Collections.sort(data, new TreeElementComparator());
												
			if(fChildren == null) {
				fChildren = new ArrayList();
			}
			// The child list is replaced by the sorted elements of the one type, so children of
			// other types are removed. A null or empty list leaves the children untouched.
			fChildren.clear();
			
			fChildren.addAll(data);
		}
	}
	
	/**
	 * Updating the model dirty for Repository
	 */
	private void updateModelDirty(){
		String type = getAttribute(TYPE);
		// Parsed class/program members and repository folders do not mark the shared model dirty;
		// every other type does.
		if (!type.equals(IViewConstants.CLASS_ID_NAME) && 
				!type.equals(IViewConstants.PROGRAM_ID_NAME) &&
				!type.equals(IViewConstants.OBJECT_ID_NAME) &&				
				!type.equals(IViewConstants.OBJECT_METHOD_NAME) &&
				!type.equals(IViewConstants.OBJECT_PROPERTY_NAME) &&				
				!type.equals(IViewConstants.FACTORY_ID_NAME) &&
				!type.equals(IViewConstants.FACTORY_METHOD_NAME) &&				
				!type.equals(IViewConstants.FACTORY_PROPERTY_NAME) &&
				!type.equals(IViewConstants.REPOSITORY_FOLDER_NAME))
			ViewsTreeModel.getInstance().setDirty(true);
	}
	
	public void setLocation(String value)
	{
		setAttribute(LOCATION, value);
	}
	
	/**
	 * Method to set the Name for the view item. The name is stored in the
	 * attribute map of the TreeElement.
	 */
	public void setName(String name) {
		setAttribute(NAME, name);
	}
	
	/**
	 * Returns the repository location with the project repository prefix
	 * removed.
	 * 
	 * @return the location, or an empty string if this is not a repository folder
	 */
	private String repPath() {
		String type = getAttribute(TYPE);
		if (type.equalsIgnoreCase(IViewConstants.REPOSITORY_FOLDER_NAME)) {
			String location = getLocation();
			if (null != location) {
				String ProjectREP = ViewsProperties
						.getString("PROJECT_REPOSITORY");
				String format = " " + ViewsProperties.getString("HYPHEN")
						+ " ";
				int pos = -1;
				if (ProjectREP != null && ProjectREP.length() > 0
						&& (pos = location.indexOf(ProjectREP + format)) > 0) {
					// Everything up to and including the marker is stripped. Example: with
					// PROJECT_REPOSITORY "P" and HYPHEN "-", the location "lib P - C:\rep" becomes
					// "C:\rep".
					location = location
							.substring(pos + (ProjectREP + format).length())
							.trim();
				}
			}
			return location;
		}
		else
		{
			return "";
		}
	}
	
	private String getClassSize(File file) {
		// Same path rule as the "last modified" property: "<folder>/<NAME>.rep". An empty string
		// is returned when that file is absent.
		IPath path = new Path(file.getAbsoluteFile().toString());
		path = path.append(File.separator).append(getAttribute(NAME));
		String repPath = path.toString();
		repPath = repPath.concat(".rep");
		File repFile = new File(repPath);

		if (repFile.exists()) {
			return Long.toString(repFile.length());
		}
		else {
			return "";
		}
	}

	/**
	 * @return
	 */
	public boolean isInherintanceSet() {
		// A missing attribute reads as false.
		String inherintance = getAttribute("INHERINTANCE");
		if (inherintance != null && inherintance.equals("true")) {
			return true;
		}
		else
			if (inherintance != null && inherintance.equals("false")) {
				return false;
			}
			else
				return false;
	}

	/**
	 * @param value
	 */
	public void setInherintance(boolean value) {
		if (value) {
			setAttribute("INHERINTANCE", "true");
		}
		else {
			setAttribute("INHERINTANCE", "false");
		}
	}
	
	/**
	 * Checks the valid class sources like (abc.rep)or not.. 
	 * @return
	 */
	public boolean isValidClassSource()
	{
		String name = getName();
		// The .rep suffix is matched case-insensitively.
		if(name != null && name.toLowerCase().endsWith(".rep")) //$NON-NLS-1$
			return true;
		else
			return false;		
	}
	
	/**
	 * To reposition the elements in the project explorer
	 * @param elementname
	 */
	public void repositionElement(String elementname) {
		TreeElement element = this.getChildFromName(elementname);
    	if (null != element) { 
    		fChildren.remove(element);
    		// The element is reinserted by its display text. Note that getIndex returns 0 on any
    		// search failure.
    		int pos = this.getIndex(element.toString());
    		if (pos >= 0) {
				fChildren.add(pos, element);
    		}
    	}	
	}

	/**
	 * @return Returns the literal name.
	 */
	public String getLiteralName() {
		return fLiteralName;
	}

	/**
	 * @param fLiteralName Sets the literal name.
	 */
	public void setLiteralName(String fLiteralName) {
		this.fLiteralName = fLiteralName;
	}
	
	public void setCopied(boolean isCopy){
		isCopied = isCopy;
	}
	
	public boolean isCopied(){
		return isCopied;
	}
	
	public int getMarker() {
		return fMarker;
	}

	public void setMarker(int fMarker) {
		this.fMarker = fMarker;
	}
	
	private void resetMarker(TreeElement source) {		
		TreeElement sourceFolder = null;
		if(null != source) {			
			if(SelectionAction.isSourceFile(source)) {
				sourceFolder = source.getParent();
			}
			else if(SelectionAction.isSourceFolder(source)) {
				sourceFolder = source;
			}
			else if(SelectionAction.isProject(source)) {
				sourceFolder = 
					source.getChildFromType("SOURCE_FOLDER");
			}
			
			if(null != sourceFolder) {
				ArrayList sourceFiles = 
					sourceFolder.getAllChildrenOfType("SOURCE_FILE");
				// The marker is kept while any other source file in the folder still has a
				// positive marker. Only when none does are the folder's and its parent's markers
				// reset to -1.
				for(int i = 0; null != sourceFiles && 
							   i < sourceFiles.size(); i++) {					
					if(((TreeElement)sourceFiles.get(i)).getMarker() > 0
						&& !sourceFiles.get(i).equals(source)) {
						return;
					}
				}
				sourceFolder.setMarker(-1);
				// Assumes the source folder has a parent, which holds when it sits under a
				// project.
				sourceFolder.getParent().setMarker(-1);				
			}
		}		
	}
	
	public void dispose(){
		// The property descriptors are static and shared by every element, so they stay.
		//resetting fTreeElement attributes
		if(fChildren != null) {
			fChildren.clear();
			fChildren = null;
		}		
		fFile = null;
		// After dispose the attribute map is null, so this element must not be used again.
		if(fHashMap != null) {
			fHashMap.clear();
			fHashMap = null;
		}		
		fParent = null;
		fProject = null;
	}
}
