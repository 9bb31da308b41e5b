/*
 * Flips the attached TelnetView between buffered and duplex input and keeps the action's label,
 * tooltip and icon in step with the mode. init must run first, because run and selectionChanged
 * both use the view it stores. run toggles the view and then relabels, while selectionChanged only
 * relabels. The action shows the mode a click would switch to, and the view gets the image of its
 * current mode.
 */
package com.fenrenix.telnet.client.ui;

import com.fenrenix.tde.core.OS2200CorePlugin;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IViewActionDelegate;
import org.eclipse.ui.IViewPart;

public class ViewActionDuplex implements IViewActionDelegate
{

    private TelnetView myview = null;

    private ImageDescriptor duplexImageDescriptor = ClientPlugin
                                                          .imageDescriptorFromPlugin("com.fenrenix.telnet.client", "icons/duplex.gif");

    private ImageDescriptor bufferedImageDescriptor = ClientPlugin
                                                          .imageDescriptorFromPlugin("com.fenrenix.telnet.client", "icons/buffered.gif");

    public void init(IViewPart view)
    {
        OS2200CorePlugin.logger.debug("");
        // The cast assumes this delegate is attached only to a TelnetView; any other view type
        // fails here with a ClassCastException.
        myview = (TelnetView) view;
    }

    public void run(IAction action)
    {
        OS2200CorePlugin.logger.debug("");
        // A failure in toggling or relabelling is logged as a warning and not passed on, so a
        // throwing toggleBuffered leaves the captions unchanged.
        try
        {
            myview.toggleBuffered();
            setCaptions(action);
        } catch (Exception e)
        {
            OS2200CorePlugin.logger.warn(e);
        }
    }

    private void setCaptions(IAction action)
    {
        if (myview.getBuffered())
        {
            action.setToolTipText(Messages.getString("ViewActionDuplex.1")); //$NON-NLS-1$
            action.setText(Messages.getString("ViewActionDuplex.1")); //$NON-NLS-1$
            action.setImageDescriptor(duplexImageDescriptor);
            Image i = bufferedImageDescriptor.createImage();
            myview.setImage(i);
        }
        else
        {
            action.setToolTipText(Messages.getString("ViewActionDuplex.2")); //$NON-NLS-1$
            action.setText(Messages.getString("ViewActionDuplex.2")); //$NON-NLS-1$
            action.setImageDescriptor(bufferedImageDescriptor);
            Image i = duplexImageDescriptor.createImage();
            myview.setImage(i);
        }

    }

    public void selectionChanged(IAction action, ISelection selection)
    {
        setCaptions(action);
    }

}
