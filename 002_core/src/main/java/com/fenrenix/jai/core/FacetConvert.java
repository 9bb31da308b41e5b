/*
 * Changes the Java facet version of a faceted project, and tests whether a project has a given
 * facet, using the WTP facet API. Each toNN method passes a compiler level string to doIt, which
 * builds a single version-change action and applies it. Both paths catch NoClassDefFoundError, so
 * when the facet classes are not available at run time they log and do nothing or return false.
 */
package com.fenrenix.jai.core;

import com.fenrenix.tde.core.OS2200CorePlugin;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.jst.common.project.facet.JavaFacetUtils;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

public class FacetConvert {
	
	public void to14(IProject ip){
		OS2200CorePlugin.logger.debug(""); //$NON-NLS-1$
		doIt(ip, "1.4"); //$NON-NLS-1$
	}
	
	/**
	 * Returns true if any installed facet's id matches facetId exactly. For a non-faceted project,
	 * create returns null, and the resulting NullPointerException falls into the general catch,
	 * giving false.
	 */
	public static boolean searchFacetIds(IProject ip, String facetId) {
		
		try {
		IFacetedProject fp = ProjectFacetsManager.create(ip);
		
		Set<IProjectFacetVersion> pfs = fp.getProjectFacets();
		
		for(IProjectFacetVersion ipv : pfs){
			 IProjectFacet pf = ipv.getProjectFacet();
			 String nock = pf.getId();
			 if(nock.equals(facetId))
				 return true;
		}
		}
		
		catch(NoClassDefFoundError e) {
			OS2200CorePlugin.logger.debug("NoClassDefFound"); //$NON-NLS-1$
			return false;
		}
		
		catch(Exception ce ) {
			OS2200CorePlugin.logger.debug("Exception",ce);  //$NON-NLS-1$
		}
		
		return false;
	}
	
	public void to15(IProject ip){
		OS2200CorePlugin.logger.debug(""); //$NON-NLS-1$
		doIt(ip, "1.5"); //$NON-NLS-1$
	}
	
	public void to16(IProject ip){
		OS2200CorePlugin.logger.debug(""); //$NON-NLS-1$
		doIt(ip, "1.6"); //$NON-NLS-1$
	}
	
	public void to17(IProject ip){
		OS2200CorePlugin.logger.debug(""); //$NON-NLS-1$
		doIt(ip, "1.7"); //$NON-NLS-1$
	}
	
	private void doIt(IProject ip, String version) {
		
		OS2200CorePlugin.logger.debug(ip.getName()+" "+version); //$NON-NLS-1$
		
		try {
			// project not supporting facets
			if(ip.isNatureEnabled("org.eclipse.wst.common.project.facet.core.nature") == false) //$NON-NLS-1$
				return;
		
			// project not having facets
			IFacetedProject fp = ProjectFacetsManager.create(ip);
			// This point is reached only for projects with the facet nature; a null here also ends
			// the call without changing anything.
			if(fp == null)
				return;

			// compilerLevelToFacet maps a level such as "1.6" to the Java facet version, and the
			// null config means no extra configuration is passed with the change.
			IFacetedProject.Action action = new IFacetedProject.Action(IFacetedProject.Action.Type.VERSION_CHANGE, 
				        JavaFacetUtils.compilerLevelToFacet(version), null);
				    
			Set as = new HashSet();
			as.add(action);

			fp.modify(as, null);
			}
		
		catch(NoClassDefFoundError e) {
			OS2200CorePlugin.logger.debug("NoClassDefFound");  //$NON-NLS-1$
			}
		catch(Exception ce ) {
			OS2200CorePlugin.logger.debug("Exception",ce);  //$NON-NLS-1$
			}

	}
	
}
