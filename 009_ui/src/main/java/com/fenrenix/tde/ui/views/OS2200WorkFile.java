/*
 * Wraps a project in an IContainer so a viewer can show a node between the project and its linked
 * elements. The setters fill in the project, name, share path and children; the overridden queries
 * then answer from that state, and every other IResource method is passed straight to the project.
 * setProject must be called before any delegated method, equals or hashCode, and setWorkfilePath
 * before getLocation, since each reads a field that starts out null.
 */
package com.fenrenix.tde.ui.views;

import java.net.URI;
import java.util.ArrayList;
import java.util.Map;
import org.eclipse.core.resources.FileInfoMatcherDescription;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IPathVariableManager;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceFilterDescription;
import org.eclipse.core.resources.IResourceProxy;
import org.eclipse.core.resources.IResourceProxyVisitor;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourceAttributes;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.core.runtime.Path;

/**
 * The OS2200 work file of a project as the OS2200 view shows it: a node under the project named after the work
 * file (QUAL*FILE.), holding the project's links to the elements of that file. It stands for the project's
 * container: paths, markers and operations are the project's, while its name is the work file's, its location
 * the work file's folder on the host's file share, and its members the linked elements.
 */
public class OS2200WorkFile implements IContainer {

	/**
	 * Target of every delegated call; while null, those calls throw NullPointerException.
	 */
	private IProject project;

	/**
	 * Returned by getName in place of the project's name.
	 */
	private String name;

	/**
	 * A file-system path string; getLocation wraps it in a Path.
	 */
	private String workfilePath;

	/** the linked elements of the work file */
	ArrayList<IResource> children = new ArrayList<IResource>();

	public void setName(String name) {
		this.name = name;
	}

	public void setWorkfilePath(String workfilePath) {
		this.workfilePath = workfilePath;
	}

	/** @return the folder of the work file on the file share */
	public String getWorkfilePath() {
		return workfilePath;
	}

	public void setProject(IProject project) {
		this.project = project;
	}

	/**
	 * Appends with no check for duplicates, so adding the same link twice lists it twice in
	 * members.
	 */
	public void addchild(IResource child) {
		children.add(child);
	}

	public String getName() {
		return name;
	}

	/**
	 * Builds a new Path from the share folder string on each call, so the location is that folder,
	 * not the project's; getLocationURI below still gives the project's.
	 */
	public IPath getLocation() {
		return new Path(workfilePath);
	}

	/**
	 * Raw and resolved locations are the same here; no path variables are applied to the share
	 * path.
	 */
	public IPath getRawLocation() {
		return getLocation();
	}

	/**
	 * Copies the children list into a new array on each call, so callers cannot change the node's
	 * children through the result; a node with no children gives an empty array.
	 */
	public IResource[] members() {
		return children.toArray(new IResource[children.size()]);
	}

	/**
	 * The phantom flag and member flags are ignored: the node lists its linked elements and
	 * nothing else.
	 */
	public IResource[] members(boolean includePhantoms) {
		return members();
	}

	public IResource[] members(int memberFlags) {
		return members();
	}

	// the rest is the project's

	public void accept(IResourceProxyVisitor resourceProxyVisitor, int depth, int memberFlags) throws CoreException {
		// Visitors walk the whole project, not only the node's children, so a visit started at
		// this node reaches every project member.
		project.accept(resourceProxyVisitor, depth, memberFlags);
	}
	public void accept(IResourceProxyVisitor resourceProxyVisitor, int memberFlags) throws CoreException {
		project.accept(resourceProxyVisitor, memberFlags);
	}
	public void accept(IResourceVisitor resourceVisitor, int depth, boolean includePhantoms) throws CoreException {
		project.accept(resourceVisitor, depth, includePhantoms);
	}
	public void accept(IResourceVisitor resourceVisitor, int depth, int memberFlags) throws CoreException {
		project.accept(resourceVisitor, depth, memberFlags);
	}
	public void accept(IResourceVisitor resourceVisitor) throws CoreException {
		project.accept(resourceVisitor);
	}
	public void clearHistory(IProgressMonitor monitor) throws CoreException {
		project.clearHistory(monitor);
	}
	public boolean contains(ISchedulingRule schedulingRule) {
		return project.contains(schedulingRule);
	}
	/**
	 * Copy, move and delete act on the whole project; deleting this node deletes the project, not
	 * only the listed links.
	 */
	public void copy(IProjectDescription projectDescription, boolean force, IProgressMonitor monitor) throws CoreException {
		project.copy(projectDescription, force, monitor);
	}
	public void copy(IProjectDescription projectDescription, int updateFlags, IProgressMonitor monitor) throws CoreException {
		project.copy(projectDescription, updateFlags, monitor);
	}
	public void copy(IPath path, boolean force, IProgressMonitor monitor) throws CoreException {
		project.copy(path, force, monitor);
	}
	public void copy(IPath path, int updateFlags, IProgressMonitor monitor) throws CoreException {
		project.copy(path, updateFlags, monitor);
	}
	public IResourceFilterDescription createFilter(int type, FileInfoMatcherDescription fileInfoMatcherDescription, int updateFlags, IProgressMonitor monitor) throws CoreException {
		return project.createFilter(type, fileInfoMatcherDescription, updateFlags, monitor);
	}
	/**
	 * Markers are created on and found in the project, so markers and the maximum problem severity
	 * seen through the node are the project's.
	 */
	public IMarker createMarker(String type) throws CoreException {
		return project.createMarker(type);
	}
	public IResourceProxy createProxy() {
		return project.createProxy();
	}
	public void deleteMarkers(String type, boolean includeSubtypes, int depth) throws CoreException {
		project.deleteMarkers(type, includeSubtypes, depth);
	}
	public void delete(boolean force, IProgressMonitor monitor) throws CoreException {
		project.delete(force, monitor);
	}
	public void delete(int updateFlags, IProgressMonitor monitor) throws CoreException {
		project.delete(updateFlags, monitor);
	}
	/**
	 * Equal when both nodes wrap equal projects; name, share path and children are not compared,
	 * so two nodes of one project match whatever work file they name. A plain IProject is never
	 * equal to the node, since the instanceof check fails.
	 */
	public boolean equals(Object object) {
		return object instanceof OS2200WorkFile && project.equals(((OS2200WorkFile) object).project);
	}
	/**
	 * The project's hash, consistent with equals.
	 */
	public int hashCode() {
		return project.hashCode();
	}
	public boolean exists() {
		return project.exists();
	}
	public boolean exists(IPath path) {
		return project.exists(path);
	}
	public IFile[] findDeletedMembersWithHistory(int depth, IProgressMonitor monitor) throws CoreException {
		return project.findDeletedMembersWithHistory(depth, monitor);
	}
	public IMarker findMarker(long l0) throws CoreException {
		return project.findMarker(l0);
	}
	public IMarker[] findMarkers(String type, boolean includeSubtypes, int depth) throws CoreException {
		return project.findMarkers(type, includeSubtypes, depth);
	}
	public int findMaxProblemSeverity(String type, boolean includeSubtypes, int depth) throws CoreException {
		return project.findMaxProblemSeverity(type, includeSubtypes, depth);
	}
	/**
	 * Lookups by name or path search the project, not children, so a member found here need not be
	 * one of the node's members.
	 */
	public IResource findMember(String name, boolean includePhantoms) {
		return project.findMember(name, includePhantoms);
	}
	public IResource findMember(String name) {
		return project.findMember(name);
	}
	public IResource findMember(IPath path, boolean includePhantoms) {
		return project.findMember(path, includePhantoms);
	}
	public IResource findMember(IPath path) {
		return project.findMember(path);
	}
	public <T> T getAdapter(Class<T> adapter) {
		return project.getAdapter(adapter);
	}
	public String getDefaultCharset() throws CoreException {
		return project.getDefaultCharset();
	}
	public String getDefaultCharset(boolean checkImplicit) throws CoreException {
		return project.getDefaultCharset(checkImplicit);
	}
	public String getFileExtension() {
		return project.getFileExtension();
	}
	public IFile getFile(IPath path) {
		return project.getFile(path);
	}
	public IResourceFilterDescription[] getFilters() throws CoreException {
		return project.getFilters();
	}
	public IFolder getFolder(IPath path) {
		return project.getFolder(path);
	}
	/**
	 * The node's path is the project's, e.g. /proj, so path-based lookups and comparisons treat it
	 * as the project.
	 */
	public IPath getFullPath() {
		return project.getFullPath();
	}
	public long getLocalTimeStamp() {
		return project.getLocalTimeStamp();
	}
	/**
	 * The project's URI, not the share folder that getLocation gives.
	 */
	public URI getLocationURI() {
		return project.getLocationURI();
	}
	public IMarker getMarker(long l0) {
		return project.getMarker(l0);
	}
	public long getModificationStamp() {
		return project.getModificationStamp();
	}
	/**
	 * The project's parent, the workspace root, rather than the project the view shows the node
	 * under.
	 */
	public IContainer getParent() {
		return project.getParent();
	}
	public IPathVariableManager getPathVariableManager() {
		return project.getPathVariableManager();
	}
	public Map<QualifiedName, String> getPersistentProperties() throws CoreException {
		return project.getPersistentProperties();
	}
	public String getPersistentProperty(QualifiedName qualifiedName) throws CoreException {
		return project.getPersistentProperty(qualifiedName);
	}
	public IPath getProjectRelativePath() {
		return project.getProjectRelativePath();
	}
	/**
	 * Returns the project itself, since getProject on a project is that project.
	 */
	public IProject getProject() {
		return project.getProject();
	}
	public URI getRawLocationURI() {
		return project.getRawLocationURI();
	}
	public ResourceAttributes getResourceAttributes() {
		return project.getResourceAttributes();
	}
	public Map<QualifiedName, Object> getSessionProperties() throws CoreException {
		return project.getSessionProperties();
	}
	public Object getSessionProperty(QualifiedName qualifiedName) throws CoreException {
		return project.getSessionProperty(qualifiedName);
	}
	/**
	 * Reports PROJECT, so code that tests getType treats the node as a project, not a folder.
	 */
	public int getType() {
		return project.getType();
	}
	public IWorkspace getWorkspace() {
		return project.getWorkspace();
	}
	public boolean isAccessible() {
		return project.isAccessible();
	}
	public boolean isConflicting(ISchedulingRule schedulingRule) {
		return project.isConflicting(schedulingRule);
	}
	public boolean isDerived() {
		return project.isDerived();
	}
	public boolean isDerived(int options) {
		return project.isDerived(options);
	}
	public boolean isHidden() {
		return project.isHidden();
	}
	public boolean isHidden(int options) {
		return project.isHidden(options);
	}
	public boolean isLinked() {
		return project.isLinked();
	}
	public boolean isLinked(int options) {
		return project.isLinked(options);
	}
	public boolean isLocal(int depth) {
		return project.isLocal(depth);
	}
	public boolean isPhantom() {
		return project.isPhantom();
	}
	public boolean isReadOnly() {
		return project.isReadOnly();
	}
	public boolean isSynchronized(int depth) {
		return project.isSynchronized(depth);
	}
	public boolean isTeamPrivateMember() {
		return project.isTeamPrivateMember();
	}
	public boolean isTeamPrivateMember(int options) {
		return project.isTeamPrivateMember(options);
	}
	public boolean isVirtual() {
		return project.isVirtual();
	}
	public void move(IProjectDescription projectDescription, boolean force, boolean keepHistory, IProgressMonitor monitor) throws CoreException {
		project.move(projectDescription, force, keepHistory, monitor);
	}
	public void move(IProjectDescription projectDescription, int updateFlags, IProgressMonitor monitor) throws CoreException {
		project.move(projectDescription, updateFlags, monitor);
	}
	public void move(IPath path, boolean force, IProgressMonitor monitor) throws CoreException {
		project.move(path, force, monitor);
	}
	public void move(IPath path, int updateFlags, IProgressMonitor monitor) throws CoreException {
		project.move(path, updateFlags, monitor);
	}
	/**
	 * Refreshes the project from disk; children are not rebuilt and the share folder in
	 * workfilePath is not read here.
	 */
	public void refreshLocal(int depth, IProgressMonitor monitor) throws CoreException {
		project.refreshLocal(depth, monitor);
	}
	public void revertModificationStamp(long l0) throws CoreException {
		project.revertModificationStamp(l0);
	}
	public void setDefaultCharset(String type, IProgressMonitor monitor) throws CoreException {
		project.setDefaultCharset(type, monitor);
	}
	public void setDefaultCharset(String type) throws CoreException {
		project.setDefaultCharset(type);
	}
	public void setDerived(boolean isDerived, IProgressMonitor monitor) throws CoreException {
		project.setDerived(isDerived, monitor);
	}
	public void setDerived(boolean isDerived) throws CoreException {
		project.setDerived(isDerived);
	}
	public void setHidden(boolean isHidden) throws CoreException {
		project.setHidden(isHidden);
	}
	public long setLocalTimeStamp(long l0) throws CoreException {
		return project.setLocalTimeStamp(l0);
	}
	public void setLocal(boolean flag, int depth, IProgressMonitor monitor) throws CoreException {
		project.setLocal(flag, depth, monitor);
	}
	public void setPersistentProperty(QualifiedName qualifiedName, String type) throws CoreException {
		project.setPersistentProperty(qualifiedName, type);
	}
	public void setReadOnly(boolean readOnly) {
		project.setReadOnly(readOnly);
	}
	public void setResourceAttributes(ResourceAttributes resourceAttributes) throws CoreException {
		project.setResourceAttributes(resourceAttributes);
	}
	public void setSessionProperty(QualifiedName qualifiedName, Object object) throws CoreException {
		project.setSessionProperty(qualifiedName, object);
	}
	public void setTeamPrivateMember(boolean isTeamPrivate) throws CoreException {
		project.setTeamPrivateMember(isTeamPrivate);
	}
	public void touch(IProgressMonitor monitor) throws CoreException {
		project.touch(monitor);
	}
}
