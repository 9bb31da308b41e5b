/*
 * Models one program variable of a stopped stack frame. It pairs the VariableInfo received from
 * the debuggee with an OS2200Value that holds the displayed text. Edits are sent through the
 * target's WriterTo2200 using the frame's stop point (element, part and block number). After a
 * successful write, the cached value is updated and a change event is fired. Watchpoints are
 * matched to variables by segmented name: construction links any matching enabled
 * OS2200Watchpoint, and toggling creates or removes one, with watchpointSet choosing the icon.
 * Names whose first byte passes a check can be shown in a CX(...) hex form.
 */
package com.fenrenix.tde.debug.core.model;

import com.fenrenix.tde.core.OS2200CorePlugin;
import com.fenrenix.tde.debug.core.comm.StopPoint;
import com.fenrenix.tde.debug.core.comm.VariableInfo;
import com.fenrenix.tde.debug.core.comm.WriterTo2200;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.IBreakpointManager;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.core.model.IValue;
import org.eclipse.debug.core.model.IVariable;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class OS2200Variable extends OS2200DebugElement implements IVariable {

    /**
     * Display name as received. It may be null or blank, and array members carry a bracketed
     * index. The naming helpers treat both cases as having no name of their own.
     */
    protected String			fName;
    protected OS2200StackFrame	fFrame;
    protected VariableInfo		varInf;
    protected OS2200Value		valueType;
    /**
     * Never read here; hasValueChanged reports false regardless.
     */
    protected boolean			valueChanged	= false;
    /**
     * Set by setWatchPoint, checkIfBrkpt or setWatchpointToggle and cleared by unsetWatchPoint;
     * getImage reads it to pick the icon.
     */
    protected boolean			watchpointSet	= false;
    protected OS2200DebugTarget	dbTarget;
    /**
     * Trap number from the target's counter, allocated anew on each setWatchPoint call.
     */
    protected int				trapId;
    /**
     * Both constructors set this to null. When non-null, getFullName, getFullNameJ and hasJapanese
     * delegate to it.
     */
    protected OS2200Variable	parentVariable;

    public OS2200Variable(OS2200StackFrame frame) {
        super((OS2200DebugTarget) frame.getDebugTarget());
    }

    public OS2200Variable(OS2200StackFrame frame, VariableInfo varI) {
        super((OS2200DebugTarget) frame.getDebugTarget());
        OS2200CorePlugin.logger.debug("new variable" + varI.getVariableName());
        // Any failure while building the value or scanning breakpoints is logged, not thrown, so
        // the object can be left with some fields unset.
        try {
            varInf = varI;
            fFrame = frame;
            parentVariable = null;
            fName = varInf.getVariableName();
            if (fName == null || fName.trim().equals("")) {
                System.out.println("blank name");
            }
            valueType = new OS2200Value(frame, varInf, this);
            dbTarget = (OS2200DebugTarget) frame.getDebugTarget();
            // Must run after varInf and dbTarget are assigned, because it reads both.
            checkIfBrkpt();

        } catch (Exception de) {
            OS2200CorePlugin.logger.error("internal Error", de);
            OS2200CorePlugin.logger.info("error initializing Variable", de);
        }
    }

    /**
     * Constructor for arrays
     */
    public OS2200Variable(OS2200StackFrame frame, String varName, String MemberValue, VariableInfo varI) {
        super((OS2200DebugTarget) frame.getDebugTarget());
        OS2200CorePlugin.logger.debug("new variable for Array member" + varI.getVariableName());
        try {
            varInf = varI;
            fFrame = frame;
            fName = varName;
            parentVariable = null;
            // The member's text is passed in directly, so OS2200Value is built from it rather than
            // from varInf alone.
            valueType = new OS2200Value(frame, MemberValue, varInf, this);
            dbTarget = (OS2200DebugTarget) frame.getDebugTarget();
            checkIfBrkpt();
        } catch (Exception de) {
            OS2200CorePlugin.logger.error("internal Error", de);
            OS2200CorePlugin.logger.info("error initializing Variable", de);
        }
    }

    public IValue getValue() throws DebugException {

        return valueType;
    }

    public String getName() throws DebugException {
        if (fName != null) {
            byte[] byt = fName.getBytes();
            String convertedString = "";
            try {
                // Re-decodes the platform-default bytes of the name with the "LETSJ" charset. If
                // that charset is unsupported, the stack trace is printed and an empty string is
                // returned instead of the name.
                convertedString = new String(byt, "LETSJ");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            return convertedString;
        }

        return null;

    }

    public String getReferenceTypeName() throws DebugException {

        return varInf.getVariableType();
    }

    public boolean hasValueChanged() throws DebugException {

        return false;
    }

    public void setValue(String expression) throws DebugException {
        String nValue = expression;
        IDebugTarget debugTarget = getDebugTarget();
        if (debugTarget instanceof OS2200DebugTarget) {
            OS2200DebugTarget os2200Target = (OS2200DebugTarget) debugTarget;
            WriterTo2200 writer = os2200Target.getWriter();

            // set up stoppoint for the cycle to be removed
            StopPoint stopPoint = fFrame.getStopPoint();
            

            // The pending cycle for the stop point's element is removed before the write, using
            // the same stop point the write targets.
            writer.removeCycle(stopPoint.getOmElt());
            // see if nValue is character or integer
            String varType = varInf.getVariableType();
            varType = varType.toLowerCase();
            // String-typed values are sent quoted, so ABC goes out as 'ABC'. Any type whose
            // lowercase name contains "string" counts.
            if (varType.indexOf("string") >= 0) {
                nValue = "'" + nValue + "'";
            }
            int blockNumber = stopPoint.getBlockNumber();

            try {
                writer.changeVariable(varInf.getSegmentedName(), nValue, stopPoint.getOmElt(), stopPoint.getOmPart(),
                        blockNumber);
                // The local copy and the change event follow only a successful write; an
                // IOException skips them.
                valueType.setStringValue(nValue);
                fireChangeEvent();
            } catch (IOException e) {
                OS2200CorePlugin.logger.debug("IOError setting variable value", e);
                os2200Target.sendErrorMsg("IOError setting variable value -- Terminating" + "\n"
                        + e.getLocalizedMessage());
                // A failed write is treated as fatal: the user is told and the whole debug session
                // is ended.
                os2200Target.precipitousTerminate();
            }

        }

    }

    /**
     * Links the first enabled OS2200Watchpoint whose variable name equals this variable's
     * segmented name. The watchpoint is pointed back at this object and the watchpoint flag is
     * set. A breakpoint whose isEnabled throws is skipped.
     */
    protected void checkIfBrkpt() {
        IBreakpointManager bkm = dbTarget.getBreakpointManager();

        IBreakpoint[] allBreakpoints = bkm.getBreakpoints();
        String segName = varInf.getSegmentedName();

        for (IBreakpoint brkpt : allBreakpoints) {
            try {
                if (brkpt.isEnabled() && brkpt instanceof OS2200Watchpoint) {
                    OS2200Watchpoint oswp = (OS2200Watchpoint) brkpt;
                    String bkName = oswp.getVariableName();
                    if (bkName.equals(segName)) {
                        oswp.setVariable(this);
                        setWatchpointToggle(true);
                        return;
                    }
                }
            } catch (CoreException ce) {
            }
        }

    }

    /**
     * Builds a dotted path through the parent chain. For example, parent REC and child FLD give
     * REC.FLD. A child with a blank name or a bracketed index takes its parent's full name
     * unchanged, so an array element shares the array's path.
     */
    public String getFullName() {
        String flName = fName;
        if (parentVariable != null) {
            if (fName == null || fName.length() == 0 || fName.indexOf('[') >= 0) {
                flName = parentVariable.getFullName();
            } else {
                flName = parentVariable.getFullName() + "." + fName;
            }
        }

        return flName;
    }

    /**
     * Same walk as getFullName, but each segment goes through JForm first.
     */
    public String getFullNameJ() {// returning full name in Japanese
        String flName = JForm(fName);
        if (parentVariable != null) {
            if (fName == null || fName.length() == 0 || fName.indexOf('[') >= 0) {
                flName = parentVariable.getFullNameJ();
            } else {
                flName = parentVariable.getFullNameJ() + "." + flName;
            }
        }

        return flName;
    }

    // Check to see if the variable name is Japanese
    public String JForm(String plainName){
        // The test is on fName, not on plainName. So a blank or bracketed name gives null even
        // when plainName is set.
        if (fName == null || fName.length() == 0 || fName.indexOf('[') >= 0) {
            return null;
        } else {
            byte b1;
            byte[] nameBytes = fName.getBytes();
            b1 = nameBytes[0];
            // get the low order of the first byte
            String s1 = Integer.toHexString(nameBytes[0]);
            s1 = s1.substring(s1.length() - 2);
            if (s1.equals("93")) {
                // if it is Japanese (ShiftJIS) then try to construct a CX( ) name
                String nameM = makeCXVarForm(plainName);
                return nameM;
            } else {
                return plainName;
            }
        }
    }

    /**
     * True if this name, or a named ancestor's, starts with the byte that JForm checks. A blank or
     * bracketed own name returns false at once without consulting the parent.
     */
    public boolean hasJapanese() {
        if (fName == null || fName.length() == 0 || fName.indexOf('[') >= 0) {
            return false;
        } else {
            byte b1;
            byte[] nameBytes = fName.getBytes();
            b1 = nameBytes[0];
            // get the low order of the first byte
            String s1 = Integer.toHexString(nameBytes[0]);
            s1 = s1.substring(s1.length() - 2);
            if (s1.equals("93")) {
                return true;
            } else {
                if (parentVariable != null)
                    return parentVariable.hasJapanese();
                else
                    return false;
            }
        }

    }

    /**
     * Turns the name's bytes into hex, dropping the first two and last two bytes. For example, a
     * six-byte name whose bytes 2 and 3 are -127 and -96 becomes CX(81a0). A name of four bytes or
     * fewer gives CX().
     */
    String makeCXVarForm(String nameIn) {
        String hexVarName = "";
        byte[] nameBytes = nameIn.getBytes();
        String hx;
        String hexS = "";
        for (int bi = 2; bi < nameBytes.length - 2; bi++) {
            // get the low order of the byte
            hx = Integer.toHexString(nameBytes[bi]);
            hx = hx.substring(hx.length() - 2);
            hexS += hx;
        }

        hexVarName = "CX(" + hexS + ")";
        return hexVarName;
    }

    /**
     * Returns the new state and fires a change event so views redraw the icon.
     */
    public boolean toggleWatchPoint() throws DebugException {
        if (watchpointSet) {
            unsetWatchPoint();
        } else {
            setWatchPoint();
        }
        fireChangeEvent();
        return watchpointSet;
    }

    public void setWatchPoint() throws DebugException {
        trapId = dbTarget.getNextTrapId();
        dbTarget.getWriter();
        int blkNum = fFrame.getStopPoint().getBlockNumber();
        String omElt = fFrame.getStopPoint().getOmElt();
        String omPart = fFrame.getStopPoint().getOmPart();
        String fullName = varInf.getSegmentedName();
        Map atts = new HashMap(10);
        // The watchpoint constructor registers itself, creating its marker and adding itself to
        // the breakpoint manager. The result therefore needs no reference here.
        new OS2200Watchpoint(this, dbTarget.getProject(), fullName, trapId, omElt, omPart, Integer
                .toString(blkNum), atts);
        watchpointSet = true;

    }

    /**
     * Returns the icon for this variable: local, global with a watchpoint,
     * or plain global.
     * 
     * @return an image for the variable
     */
    public Image getImage() {

        // Locality is checked first, so a local variable gets the local icon even when a
        // watchpoint is set on it.
        if (isLocal()) {
            ImageDescriptor descriptor = AbstractUIPlugin.imageDescriptorFromPlugin(
                    "com.fenrenix.tde.debug.ui", "icons/localdot.gif");
            Image image = getCachedImage("com.fenrenix.tde.debug.ui/icons/localdot.gif", descriptor);
            return image;
        }
        if (watchpointSet) {
            ImageDescriptor descriptor = AbstractUIPlugin.imageDescriptorFromPlugin(
                    "com.fenrenix.tde.debug.ui", "icons/globaldotcheck.gif");
            Image image = getCachedImage("com.fenrenix.tde.debug.ui/icons/globaldotcheck.gif", descriptor);
            return image;
        } else {
            ImageDescriptor descriptor = AbstractUIPlugin.imageDescriptorFromPlugin(
                    "com.fenrenix.tde.debug.ui", "icons/globaldot.gif");
            Image image = getCachedImage("com.fenrenix.tde.debug.ui/icons/globaldot.gif", descriptor);
            return image;
        }
    }

    /**
     * Images are owned by the shared JFace registry and keyed by plugin id plus path. The first
     * call registers the descriptor and later calls reuse the same Image, so callers must not
     * dispose it.
     */
    private static Image getCachedImage(String key, ImageDescriptor descriptor) {
        ImageRegistry registry = JFaceResources.getImageRegistry();
        Image image = registry.get(key);
        if (image == null) {
            registry.put(key, descriptor);
            image = registry.get(key);
        }
        return image;
    }

    public void unsetWatchPoint() {
        dbTarget.getWriter();
        IBreakpointManager bkm = dbTarget.getBreakpointManager();
        IBreakpoint[] bkps = bkm.getBreakpoints();
        // loop through breakpoints looking for the one corresponding to this
        // variable
        String segName = varInf.getSegmentedName();

        // Every watchpoint with this segmented name is removed, not just the first. Passing true
        // also deletes its marker.
        for (int i = 0; i < bkps.length; i++) {// find the corresponding
                                               // breakpoint
            if (bkps[i] instanceof OS2200Watchpoint) {
                OS2200Watchpoint oswp = (OS2200Watchpoint) bkps[i];
                String name = oswp.getVariableName();
                if (name.equals(segName)) {
                    try {
                        bkm.removeBreakpoint(oswp, true);
                    } catch (CoreException e) {
                        OS2200CorePlugin.logger.error("Norvex Internal Error", e);
                        OS2200CorePlugin.logger.info("Error removing variable breakpoint", e);
                    }
                }
            }
        }
        // Cleared even if removing a watchpoint failed and was only logged.
        watchpointSet = false;

    }

    /**
     * Structured values are ignored. Like setValue(String), this writes using the segmented name
     * and fires a change event.
     */
    public void setValue(IValue value) throws DebugException {

        // Values with child variables are silently skipped: nothing is written and no event is
        // fired.
        if (!value.hasVariables()) {
            String nValue = value.getValueString();
            IDebugTarget debugTarget = getDebugTarget();
            if (debugTarget instanceof OS2200DebugTarget) {
                OS2200DebugTarget os2200Target = (OS2200DebugTarget) debugTarget;
                WriterTo2200 writer = os2200Target.getWriter();
                // set up stoppoint for the cycle to be removed
                StopPoint stopPoint = fFrame.getStopPoint();
                writer.removeCycle(stopPoint.getOmElt());
                int blockNumber = stopPoint.getBlockNumber();
                // see if nValue is character or integer
                String varType = varInf.getVariableType();
                varType = varType.toLowerCase();
                if (varType.indexOf("string") >= 0) {
                    nValue = "'" + nValue + "'";
                }
                try {
                    writer.changeVariable(varInf.getSegmentedName(), nValue, stopPoint.getOmElt(), stopPoint.getOmPart(), blockNumber);
                    valueType.setStringValue(nValue);
                    fireChangeEvent();
                } catch (IOException e) {
                    OS2200CorePlugin.logger.debug("IOError setting variable value", e);
                    os2200Target.sendErrorMsg("IOError setting variable value -- Terminating" + "\n"
                            + e.getLocalizedMessage());
                    os2200Target.precipitousTerminate();
                }
            }
        }
    }

    public boolean supportsValueModification() {
        return true;
    }

    /**
     * Only integer-typed variables are checked. Integer.decode accepts forms such as 42, -7, 0x1F,
     * #1F and 017, but rejects 12a. Every other type is accepted as is.
     */
    public boolean verifyValue(String expression) throws DebugException {
        String vt = varInf.getVariableType();
        vt = vt.toLowerCase();
        if (vt.indexOf("integer") >= 0) {
            try {
                Integer.decode(expression);
                return true;
            } catch (NumberFormatException nfe) {
                return false;
            }
        } else {
            return true;
        }
    }

    public boolean verifyValue(IValue value) throws DebugException {
        String valueString = value.getValueString();
        return verifyValue(valueString);
    }

    protected OS2200StackFrame getStackFrame() {
        return fFrame;
    }

    public boolean isLocal() {
        return varInf.isLocal();
    }

    /**
     * Sets the flag only; no watchpoint is created or removed.
     */
    public void setWatchpointToggle(boolean wpSet) {
        watchpointSet = wpSet;

    }

}
