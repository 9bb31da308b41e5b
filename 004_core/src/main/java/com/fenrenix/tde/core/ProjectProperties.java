package com.fenrenix.tde.core;

import org.eclipse.core.internal.resources.ResourceException;
import org.eclipse.core.internal.resources.ResourceStatus;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Preferences;
import org.osgi.framework.Bundle;
import org.osgi.service.prefs.BackingStoreException;

/**
 * Wrapper class to store/restore project properties.
 * 
 */
public class ProjectProperties  
{
  public ProjectProperties ()
  {
    workspace = ResourcesPlugin.getWorkspace();
  }
  
  /**
   * Set a property for the specified resource. If an exception occurs
   * when setting the property, the error is logged to the log file.
   */
  public void setPropertyFor (IResource res, String propName, String propValue)
  {
    try {
      setPropertyFor (res.getFullPath(), propName, propValue);
    } catch (CoreException ce) {
      OS2200CorePlugin.logger.error (Messages.getString ("FenrenixInternal"), ce);
      OS2200CorePlugin.logger.info ("can't set property " + propName + " " + propValue,ce);
    }
  }
  /**
   * If propName is one of the properties we recognize here, then set the
   * specified propName and propValue. Otherwise, do nothing. The path
   * segmentCount is allowed to be zero. In that case, we set a property for 
   * the workspace as a whole.
   */
  public void setPropertyFor (IPath resourcePath, String propName, String propValue) throws CoreException
  {
    // Unrecognized names are dropped silently, so a new property must be added to propList before
    // it can be stored.
    if (!propertyRecognized (propName)) 
      return;
    // An empty path addresses the workspace: the value goes to the resources plugin preferences
    // and is saved at once, instead of a project node.
    if (resourcePath.segmentCount() == 0) {
      // set property for workspace
      Preferences resourcesPreferences = ResourcesPlugin.getPlugin().getPluginPreferences();
      if (propValue != null) {
        resourcesPreferences.setValue (propName, propValue);
      } else {
        // A null value resets the workspace entry to its default; unlike the project branch, a
        // blank string is stored as given.
        resourcesPreferences.setToDefault (propName);
     }
      ResourcesPlugin.getPlugin().savePluginPreferences();
      return;
    }
    // Only the first segment selects the project; the rest of the path becomes the key inside that
    // project's node.
    String projNM = resourcePath.segment(0);
    IProject project = workspace.getRoot().getProject(projNM);
    // create is true so the project node exists before the put or remove.
    org.osgi.service.prefs.Preferences preferenceSettings = this.getPreferences(project, propName, true);
    // Null or blank values remove the key, so a later lookup falls back to a parent path or the
    // default.
    if (propValue == null || propValue.trim().length() == 0) {
      preferenceSettings.remove (this.getKeyFor(resourcePath));
    } else {
      preferenceSettings.put (this.getKeyFor(resourcePath), propValue);
    }
    try {
      // Flush persists the change; a backing store failure is rethrown as a CoreException with
      // code 382 for the project path.
      preferenceSettings.flush();
    } catch (BackingStoreException e) {
      String message = "exception message backing"; //$NON-NLS-1$
      throw new ResourceException(382, project.getFullPath(), message, e);
    }

  }

  /**
   * Get preferences node for project and given property name. 
   * Returns null if the node doesn't exist and create is false.
   * @param propName - Name of property to get from preferences 
   * @param create - true => create node if it doesn't exist
   * @return - Preferences node for property
  */
 org.osgi.service.prefs.Preferences getPreferences (IProject project, String propName, boolean create)
 {
   if (create) {
     // With create set, the ProjectScope node is created on demand under the resources plugin
     // qualifier, then under the property name.
     return (new ProjectScope(project)).getNode (ResourcesPlugin.PI_RESOURCES).node (propName);
   }
   // look at path based project list
   org.osgi.service.prefs.Preferences node = Platform.getPreferencesService().getRootNode().node("project");
   try {
    if (!node.nodeExists(project.getName()))
       return null;
    node = node.node (project.getName ());
    if (!node.nodeExists (ResourcesPlugin.PI_RESOURCES))
       return null;
    node = node.node(ResourcesPlugin.PI_RESOURCES);
    if (!node.nodeExists (propName))
      return null;
    return node.node (propName);
  } catch (BackingStoreException e) {
     String message = "exception message backing"; //$NON-NLS-1$
     // Read failures are logged with code 383 and reported as "not found" by returning null.
     ResourcesPlugin.getPlugin().getLog().log(new ResourceStatus(383, project.getFullPath(), message, e));
     return null;
    }
 }
  /**
     * Returns if this the inprop is one of the recognized properties.
     * 
     @param inProp the name of the property
     * @return <code>true</code> if the property is recognized,
     *   and <code>false</code> otherwise
     *    */
   boolean propertyRecognized (String inProp)
   {
    for (int pInd = 0; pInd < propList.length; pInd++)
       if (propList[pInd].equals (inProp))
         return true;
    return false;
  }
   /**
    * Returns the preference key for the resource path: the path without the
    * project segment, or the project key for the project itself.
    * @param resourcePath The full path of the resource.
    */

  String getKeyFor (IPath resourcePath)
  {  
  
    // "/P/src/a.txt" gives key "src/a.txt"; "/P" alone gives PROJECT_KEY, so a property on the
    // project itself has its own key.
    return resourcePath.segmentCount() > 1 ? resourcePath.removeFirstSegments(1).toString () : PROJECT_KEY;
  }
  /**
   * Get the property for the specified resource.
   * @param resIn The resource or project to get the property for.
   * @param propName The name of the property. 
   * @return The value associated with the name and resource.
   *   Return null if we can't find the property.
   */
  public String getPropertyFor (IResource resIn, String propName)
  {
    return this.getPropertyFor (resIn.getFullPath(), propName, false);
  }
  
  /**
   * Get a property for the given IPath.
   * @param resourcePath - Full IPath of the resource (if file), the project (if project) or
   * a path of one segment (project-name).
   * @param propName - Name of the property to get
   * @param recurse (boolean) if we can find no value for the given path, do we look at the parent
   * paths and then the default? If the project has no node for the property, the property's default is returned.
   * @return String representation of the property value. 
   */
  public String getPropertyFor (IPath resourcePath, String propName, boolean recurse)
  {
    // At least one segment is required because the first segment names the project; the workspace
    // form is only supported when setting.
    Assert.isLegal(resourcePath.segmentCount() >= 1);
    if (this.propertyRecognized(propName)) {
      IProject container = this.workspace.getRoot().getProject(resourcePath.segment(0));
      org.osgi.service.prefs.Preferences preferenceSettings = this.getPreferences (container, propName, false);
      if (preferenceSettings == null) {
        // With recurse, a project with no node for this property yields the property's default.
        return recurse ? this.getDefault(propName) : null;  
      }
      return internalGetPropertyFor (resourcePath, preferenceSettings, recurse, propName);
    }
    return null;
  }

  /**
  * Looks up the value for the resource path in the given preferences node. If recurse is true,
  * the parent paths are tried in turn and finally the default value for the property.
  * @param resourcePath
  * @param preferenceSettings
  * @param recurse
  * @return the property value, or null if none
  */
 private String internalGetPropertyFor (IPath resourcePath, org.osgi.service.prefs.Preferences preferenceSettings, boolean recurse, String propName)
 {
    String propValue  = preferenceSettings.get(this.getKeyFor(resourcePath), null);
    if (!recurse)
      return propValue;    
    // Walks up one segment at a time: "/P/a/b.txt" tries "a/b.txt", then "a", then the project
    // key, and stops after the one-segment path.
    while (propValue == null && resourcePath.segmentCount() > 1) {
      resourcePath = resourcePath.removeLastSegments(1);
      propValue  = preferenceSettings.get(this.getKeyFor(resourcePath), null);
    }
    // Only CHAR_CONVERSION has a default; every other property ends as null here.
    return propValue  != null ? propValue  : this.getDefault(propName);
   }
  
  private String getDefault(String propName2) {
    if (propName2.equals(CHAR_CONVERSION))
     return CHAR_CONVERSION_DEFAULT;
    
    return null;
  }

  public final static String CHAR_CONVERSION = "CharacterConversionNeeded";
  public final static String LOGIN_PREF_NODE = "hostID";
  public final static String WORKFILE_PREF_NODE = "workFile";
  public final static String BUILDSCRIPT_PREF_NODE = "buildStream";
  public final static String CIFSDIR_PREF_NODE = "CIFSDir";
  public final static String OS2200SHARE_PREF_NODE = "OS2200Share";
  public final static String PROJECTSHARE_PREF_NODE = "ProjectShare";
  public final static String PROJECTSHARE_STATE_PREF_NODE = "ShareState";
  public final static String BREAKPOINT_FILES = "breakpointFiles";
  public final static String NATIVE_NAME = "NativeName";
  public final static String SHARE_BREAKPOINTS = "ShareBreakpoints";
  public final static String BREAKPOINT_SHARE = "BreakpointShare";
  public final static String DEBUG_ID = "DebugID";
  public final static String DEBUG_PORT_NUMBER = "DebugPortNumber";
  public final static String DEBUG_IP_CALLBACK = "DebugIPCallback";
  public final static String DEBUG_LIB_NAME = "DebugLibFile";
  public final static String DEBUG_BUILD = "DebugBuildScript";
  public final static String BUILD_TYPE = "BuildType";
  public final static String MASMELEMENTNAME = "MASMElementName";
  
  /**
   * Membership in this list decides whether set and get act at all; names are compared
   * case-sensitively.
   */
  public final static String[] propList = {CHAR_CONVERSION,LOGIN_PREF_NODE,WORKFILE_PREF_NODE,BUILDSCRIPT_PREF_NODE,CIFSDIR_PREF_NODE,BREAKPOINT_FILES,OS2200SHARE_PREF_NODE,PROJECTSHARE_PREF_NODE, PROJECTSHARE_STATE_PREF_NODE,NATIVE_NAME,SHARE_BREAKPOINTS,BREAKPOINT_SHARE,DEBUG_ID,DEBUG_PORT_NUMBER,DEBUG_IP_CALLBACK,DEBUG_LIB_NAME,DEBUG_BUILD,BUILD_TYPE,MASMELEMENTNAME};
  /**
   * Default property associated with CHAR_CONVERSION property name.
   */
  public final static String CHAR_CONVERSION_DEFAULT = "<NONE>"; 
  protected final Bundle systemBundle = Platform.getBundle("org.eclipse.osgi");
  IWorkspace workspace;

  public ProjectProperties (IWorkspace workspace) {
    super();
    this.workspace = workspace;
  }



  /**
   * The angle brackets keep this key apart from any relative path of a resource.
   */
  private final static String PROJECT_KEY = "<project>";

}
