package com.fenrenix.tde.core;

import java.io.File;

import org.eclipse.core.filesystem.EFS;
import org.eclipse.ui.ide.FileStoreEditorInput;

/**
 * The editor input of a file outside the workspace, such as an element of a host work file opened by its path on
 * the file share.
 */
public class OS2200FileEditorInput extends FileStoreEditorInput {

	public OS2200FileEditorInput(File file) {
		// The file is wrapped as a local file store, so an editor can open it without a workspace
		// resource.
		super(EFS.getLocalFileSystem().fromLocalFile(file));
	}
}
