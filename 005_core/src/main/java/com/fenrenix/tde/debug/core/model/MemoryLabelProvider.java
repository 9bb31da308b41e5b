package com.fenrenix.tde.debug.core.model;

import org.eclipse.debug.internal.ui.viewers.model.provisional.IElementLabelProvider;
import org.eclipse.debug.internal.ui.viewers.model.provisional.ILabelUpdate;

/**
 * The label of a memory block in the Memory view: the expression it was added with.
 */
public class MemoryLabelProvider implements IElementLabelProvider {
	private final OS2200MemoryBlockExt block;

	public MemoryLabelProvider(OS2200MemoryBlockExt block) {
		this.block = block;
	}

	public void update(ILabelUpdate[] updates) {
		for (ILabelUpdate update : updates) {
			// One provider serves one block, so every update gets the same text, set in column 0
			// only.
			update.setLabel(block.getExpression(), 0);
			// done is called for each update, or the viewer keeps waiting for that label.
			update.done();
		}
	}
}
