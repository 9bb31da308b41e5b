/*
 * A breakpoint-framework watchpoint that stands for a trap on one 2200 variable. Its marker
 * attributes record the variable's segmented name, trap number, element, part and block number.
 * The full constructor creates that marker, registers the watchpoint with the Eclipse breakpoint
 * manager and with the target's breakpoint listener, and keeps a link to the OS2200Variable. The
 * no-argument constructor is used when the breakpoint manager restores a persisted marker;
 * setMarker then reads the variable name back. OS2200Variable finds watchpoints again by comparing
 * getVariableName with its segmented name.
 */
package com.fenrenix.tde.debug.core.model;

import com.fenrenix.tde.core.OS2200CorePlugin;

import java.util.Map;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.model.Breakpoint;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.debug.core.model.IWatchpoint;

public class OS2200Watchpoint extends Breakpoint implements IWatchpoint {
    /**
     * Access and modification flags are kept only in memory. They are not written to the marker,
     * so a restored watchpoint reports false for both.
     */
    private boolean access;
    private boolean modification;
    public static final String VariableName = "VariableName";
    private String varName;
    private OS2200Variable variable;

    public final static String WatchPoint = "com.fenrenix.tde.debug.core.os2200WatchpointMarker";
    public final static String VarNameKey = "com.fenrenix.tde.debug.core.variableName";
    public final static String TrapNumKey = "com.fenrenix.tde.debug.core.trapNumber";
    public final static String OmElt = "com.fenrenix.tde.debug.core.omElt";
    public final static String OmPart = "com.fenrenix.tde.debug.core.omPart";
    public final static String BlockNum = "com.fenrenix.tde.debug.core.blockNum";

    private OS2200DebugTarget dbTarget;

    /**
     * A watchpoint restored from its marker by the breakpoint manager.
     */
    public OS2200Watchpoint() {
    }

    /**
     * The variable name is read back from the marker (of a restored watchpoint).
     */
    @Override
    public void setMarker(IMarker marker) throws CoreException {
        super.setMarker(marker);
        // Only the name is restored from the marker; variable and dbTarget stay null until set
        // elsewhere.
        varName = (String) marker.getAttribute(VarNameKey);
    }

    public OS2200Watchpoint(OS2200Variable varb, IResource resource, String variableName, int trapId, String omElt,
            String omPart, String blockNum, Map attributes) throws DebugException {
        variable = varb;
        dbTarget = (OS2200DebugTarget) varb.getDebugTarget();

        // Marker creation and attribute writes run as one workspace operation.
        IWorkspaceRunnable wr = new IWorkspaceRunnable() {
            public void run(IProgressMonitor monitor) throws CoreException {
                try {
                    setMarker(resource.createMarker(WatchPoint));

                    // The caller's map is filled in place, and any entries it already holds for
                    // these keys are overwritten.
                    attributes.put(VarNameKey, variableName);
                    attributes.put(TrapNumKey, Integer.toString(trapId));
                    attributes.put(IBreakpoint.ID, getModelIdentifier());
                    attributes.put(OmElt, omElt);
                    attributes.put(OmPart, omPart);
                    attributes.put(BlockNum, blockNum);
                    attributes.put(IBreakpoint.PERSISTED, new Boolean(true));
                    attributes.put(IBreakpoint.ENABLED, new Boolean(true));
                    // setEnabled and setPersisted write to the new marker right away; the ENABLED
                    // and PERSISTED entries in the map then write the same values again.
                    setEnabled(true);
                    setPersisted(true);
                    varName = variableName;
                    setModification(true);
                    setAccess(true);
                    try {
                        // A failure here is logged but registration still goes ahead, so the
                        // watchpoint can be registered with a partly written marker.
                        ensureMarker().setAttributes(attributes);
                    } catch (Exception ex) {
                        OS2200CorePlugin.logger.error("NorvexInternalError", ex);
                        OS2200CorePlugin.logger.error("Error creating Plus Breakpoint", ex);
                    }
                    addToBreakpointManager();
                } catch (CoreException ce) {
                    OS2200CorePlugin.logger.error("NorvexInternalError", ce);
                    OS2200CorePlugin.logger.error("Error creating Plus Breakpoint", ce);
                } catch (Exception ex) {
                    OS2200CorePlugin.logger.error("NorvexInternalError", ex);
                    OS2200CorePlugin.logger.error("Error creating Plus Breakpoint", ex);
                }

            }
        };
        try {
            // Errors from the runnable are logged, not rethrown, so the constructor can return a
            // watchpoint that is not registered.
            ResourcesPlugin.getWorkspace().run(wr, null);
        } catch (CoreException ce) {
            OS2200CorePlugin.logger.error("NorvexInternalError", ce);
            OS2200CorePlugin.logger.error("Error creating Plus Breakpoint", ce);
        } catch (Exception ex) {
            OS2200CorePlugin.logger.error("NorvexInternalError", ex);
            OS2200CorePlugin.logger.error("Error creating Plus Breakpoint", ex);
        }

    }

    public boolean isAccess() throws CoreException {
        return access;
    }

    public boolean isModification() throws CoreException {
        return modification;
    }

    public void setAccess(boolean access) throws CoreException {
        this.access = access;

    }

    public void setModification(boolean modification) throws CoreException {
        this.modification = modification;

    }

    public boolean supportsAccess() {
        return true;
    }

    public boolean supportsModification() {
        return true;
    }

    @Override
    public String getModelIdentifier() {
        // The value stored under IBreakpoint.ID, which the debug framework uses to match this
        // breakpoint to the target's debug model.
        return "com.fenrenix.tde.debug.os2200";
    }

    public void setVariable(OS2200Variable varSet) {
        variable = varSet;
    }

    protected void addToBreakpointManager() throws CoreException {
        DebugPlugin debugPlugin = DebugPlugin.getDefault();
        if (debugPlugin != null) {
          if (debugPlugin.getBreakpointManager() != null){
            debugPlugin.getBreakpointManager().addBreakpoint(this);
          }
        }
        // The target's listener list is updated even when no breakpoint manager is available.
        dbTarget.getBreakpointListener().addToArray(this);
    }

    protected OS2200Variable getVariable() {
        return variable;
    }

    /**
     * Updates the in-memory name and the marker attribute together. A marker write failure is
     * logged, which leaves the two out of step.
     */
    public void setVariableName(String varname) {
        varName = varname;
        try {
            setAttribute(VarNameKey, varName);
        } catch (CoreException e) {
            OS2200CorePlugin.logger.error("Norvex Internal Error", e);
            OS2200CorePlugin.logger.info("Error setting variable breakpoint", e);
        }
    }

    public String getVariableName() {
        return varName;
    }

}
