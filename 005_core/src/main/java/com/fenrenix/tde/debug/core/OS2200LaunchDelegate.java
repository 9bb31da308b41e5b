package com.fenrenix.tde.debug.core;

import com.fenrenix.tde.core.OS2200CorePlugin;
import com.fenrenix.tde.core.OS2200ProjectUpdate;
import com.fenrenix.tde.debug.core.model.OS2200DebugTarget;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.core.model.LaunchConfigurationDelegate;

/**
 * Launch delegate for OS2200.  This launch delegate extends the LaunchConfigurationDelegate
 * that abstracts details for Launch Configurations.
 */
public class OS2200LaunchDelegate  extends LaunchConfigurationDelegate {
	/**
	 * These fields are overwritten on every debug-mode launch, so they only hold the values of the
	 * most recent launch.
	 */
	String projectName;
	String debugID;
	String portNumber;

	public void launch(ILaunchConfiguration configuration,
			                   String mode,
			                   ILaunch launch,
			                   IProgressMonitor monitor)
	 throws CoreException  {
		OS2200CorePlugin.logger.debug("Launching 2200 debug");
		// Any mode other than "debug" returns without adding a target, so run mode does nothing
		// here.
		if (mode.equals("debug")){
			projectName  = configuration.getAttribute("Project_Name","");
			// the debug id and port default to those the project's debug setup stored
			debugID      = configuration.getAttribute("OS2200_DEBUG_ID",
					OS2200DebugTarget.projectProperty(projectName, OS2200ProjectUpdate.DebugID));
			portNumber   = configuration.getAttribute("OS2200_DEBUG_PORT_NUMBER",
					OS2200DebugTarget.projectProperty(projectName, OS2200ProjectUpdate.DebugPortNumber));
			// A configuration missing any one of the three, with no project value to stand in,
			// adds no debug target.
			if ((!projectName.equals(""))&&
				(!debugID.equals(""))&&
				(!portNumber.equals(""))){
			    IProject prodo = getTheProject(projectName);
			    
			    // A missing project, a non-project member or a project without the OS2200 nature
			    // gives null, and then no target is added.
			    if (prodo != null) {
				    OS2200CorePlugin.logger.debug("Making new target");
				    IDebugTarget target  = new OS2200DebugTarget(launch,
						                                         prodo,
						                                         configuration);
				
				    launch.addDebugTarget(target);
			    }
			}
		}
	}
	
	public boolean buildForLaunch(ILaunchConfiguration config,
			                              String mode,
			                              IProgressMonitor monitor) {
		// Returning false tells the framework not to build the workspace before this launch.
		return false;
	}
	
	/**
	 * Returns the named workspace project only if it carries the OS2200 nature, otherwise null. A
	 * CoreException is logged and also gives null.
	 */
	IProject getTheProject(String projName)
	{
		IProject ipr ;
		try {
			IWorkspace ww              = ResourcesPlugin.getWorkspace();
		    IWorkspaceRoot wr    = ww.getRoot();
		    // The name is resolved as a path from the workspace root, so it must be a top-level
		    // member to come back as an IProject.
		    IResource ir         = wr.findMember(new Path(projName));
		    
		    if (ir != null) {
			    if (ir instanceof IProject) {
			    	ipr  =  (IProject) ir;
			    	// check if it is an OS2200 project 
			    	if (ipr.getNature("com.fenrenix.tde.core.OS2200") != null) {
			    		return ipr;
			    	}
			    	else {
			    		// cannot be an OS2200 project, can't be my target
			    		
			    		return null;
			    	}
			    }
			    else {
			    	return null;
			    }
		    }
		    else {
		    	return null;
		    }
		    
		}
		catch (CoreException  e) {
			// log an error with the string
			OS2200CorePlugin.logger.error("exception getting project name",e);
            return null;
		}
	}
}
