package com.fenrenix.tde.ui.views;

import com.fenrenix.tde.core.OS2200CorePlugin;

import java.util.ArrayList;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

//==============================================================================
// Description: This is the class where we populate the tree. Nodes of other
//				types under the Workspace are kept so that projects without
//				the OS2200 nature stay visible.
//==============================================================================
public class OS2200ViewContentProvider implements ITreeContentProvider
{
    /** keeps track of this instance */
    private static OS2200ViewContentProvider fStructuresViewContentProvider= null;

    /**
     * static method to get the reference to this class
     * Parameters:
     * Returns: reference to this class so that it can be used to populate our
     * tree with the projects under Worspace
     */
    public static OS2200ViewContentProvider getStructuresViewContentProvider()
    {
        // This lazy singleton is not synchronized. The view itself creates its own instance
        // instead of using this one.
        if (fStructuresViewContentProvider == null)
        {
            fStructuresViewContentProvider= new OS2200ViewContentProvider();
        }
        return fStructuresViewContentProvider;
    }

    /**
     * This is used to get all top level elements of a node
     * Parameters: inputElement -- this is the root object
     * Returns: array of Object.
     */
    public Object[] getElements(Object inputElement)
    {
        // The argument is ignored, so the top level always shows the current members of the
        // workspace root, whatever input the viewer was given.
        return getChildren(OS2200CorePlugin.getWorkspace().getRoot());
    }

    /**
     * this is used to get all the children of a node
     * Parameters: parentElement -- node
     * Returns:
     */
    public Object[] getChildren(Object parentElement)
    {
        // An empty array is the default result for files, the root's missing parent and unknown
        // types, so hasChildren reports false for them.
        Object obj[]= new Object[0];
        try
        {
            // if its a project return its members
            if (parentElement instanceof IProject)
            {
                IProject proj= (IProject) parentElement;
                // the OS2200 nature identifies a 2200 project, which is
                // represented by a pseudo 2200 project
                if (proj.getNature("com.fenrenix.tde.core.OS2200") != null)
                {
                    Pseudo2200Proj pseudoProj= Pseudo2200Proj.getPseudo2200Proj(proj);
                    if (pseudoProj != null)
                        obj= pseudoProj.members();
                }
                else
                {
                    // Projects without the nature, and closed projects, go through members(). If
                    // that throws, the empty array is kept because the exception is swallowed.
                    obj= proj.members();
                }
            }
            else
                // if its a workfile return its members
                if (parentElement instanceof OS2200WorkFile)
                {

                    OS2200WorkFile workfile= (OS2200WorkFile) parentElement;
                    obj= workfile.members();
                }
                // if its a folder return its members
                else
                    if (parentElement instanceof IFolder)
                    {

                        IFolder folder= (IFolder) parentElement;
                        obj= folder.members();

                    }// if its a file it doesn't have any members
                    else
                        if (parentElement instanceof IFile)
                        {
                        }// if its workspace root return its members
                        else
                            if (parentElement instanceof IWorkspaceRoot)
                            {
                                IWorkspaceRoot root= (IWorkspaceRoot) parentElement;
                                obj= root.members();
                            }// anything else
                            else
                            {
                                OS2200CorePlugin.logger.debug("getChildren: Unknown resource type ");
                            }

        }
        catch (Exception e)
        {
        }
        return simpleFilter(obj);
    }

    private Object[] simpleFilter(Object[] obj)
    {
        try
        {

            ArrayList tmp= new ArrayList();
            for (int x= 0; x < obj.length; x++)
            {
                if (obj[x] instanceof Pseudo2200Proj)
                {
                    tmp.add(obj[x]);
                }
                else
                    if (obj[x] instanceof OS2200WorkFile)
                    {
                        tmp.add(obj[x]);
                    }
                    else
                    {
                        // Any entry that is not a pseudo project or workfile is assumed to be an
                        // IResource. A cast failure falls into the catch below, which returns the
                        // whole array unfiltered.
                        IResource r= (IResource) obj[x];
                        // hide dot-named resources other than projects
                        if (!r.getName().equals("." + r.getFileExtension()))
                            tmp.add(obj[x]);
                        else
                        {
                            if (r instanceof IProject)
                                tmp.add(obj[x]);
                        }
                    }
            }
            return tmp.toArray();
        }
        catch (Exception e)
        {
            return obj;
        }
    }

    /**
     * To know whether a node has children our not
     * Parameters: element --this represents the node for which we need to know
     * whether it has any children
     * Returns: true -- if children are present in that node otherwise false
     */
    public boolean hasChildren(Object element)
    {
        // This builds the full child list just to test whether it is empty, so a pseudo-project
        // lookup runs for every node that is checked.
        if (getChildren(element).length > 0)
            return true;
        return false;
    }

    /**
     * To get the parent for a node
     * Parameters: element --this represents the node for which we need to know its parent
     * Returns: parent of a node
     */
    public Object getParent(Object element)
    {
        Object parent= null;
        try
        {
            // if its a project, get its parent
            if (element instanceof IProject)
            {
                IProject proj= (IProject) element;
                parent= proj.getParent();
            }
            else
                // if its a folder, get its parent
                if (element instanceof IFolder)
                {
                    IFolder folder= (IFolder) element;
                    parent= folder.getParent();

                }
                else
                    // if its a file get its parent
                    if (element instanceof IFile)
                    {
                        IFile file= (IFile) element;
                        parent= file.getParent();
                        // If project then we need to deal with the concept 
                        // of a Virtual 2200 project and the parent cases.
                        if (parent instanceof IProject)
                        {
                            IProject proj= (IProject) parent;
                            // For a file directly under a 2200 project, the parent is the pseudo
                            // node that displays it, so reveal and selection follow the pseudo
                            // tree and not the real project.
                            if (proj.getNature("com.fenrenix.tde.core.OS2200") != null)
                            {
                                parent= Pseudo2200Proj.getIFileparent(file, proj);
                            }
                        }
                    }// the workspace root has no parent
                    else
                        if (element instanceof IWorkspaceRoot)
                        {

                        }
                        // anything else
                        else
                        {
                            OS2200CorePlugin.logger.debug("getParent: Unknown resource type ");
                        }

        }
        catch (Exception e)
        {
        }
        return parent;
    }

    /**
     * fired when input is changed
     * Parameters:
     * v - Viewer
     * oldInput - Object
     * newInput - Object
     * Returns:
     */
    public void inputChanged(Viewer v, Object oldInput, Object newInput)
    {
    }

    /**
     * to do any clean up
     * Parameters:
     * Returns:
     */
    public void dispose()
    {
    }
}
