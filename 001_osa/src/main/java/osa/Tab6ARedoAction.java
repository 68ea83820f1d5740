/*
 * Redo for the function editor, driven by the owner's two stacks: t6ARedoStack holds undone edits
 * and t6AUndoStack holds edits that can be undone.
 */
package osa;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.undo.UndoableEdit;

class Tab6ARedoAction extends AbstractAction
{
	private final Tab6A owner;
	
	Tab6ARedoAction(Tab6A owner, String text, Icon icon)
	{
		super(text, icon);
		this.owner = owner;
		putValue(SHORT_DESCRIPTION, "Redo");
	}
	
	@Override
	public void actionPerformed(ActionEvent e)
	{
		// Pops the most recent undone edit and redoes it. It goes back on the undo stack only if
		// it can still be undone, and the owner is then told through t6AUndoableEditUsed.
		if (!owner.t6ARedoStack.empty())
		{
			UndoableEdit ue = (UndoableEdit) owner.t6ARedoStack.pop();
			ue.redo();
			if (ue.canUndo()) owner.t6AUndoStack.push(ue);
			owner.t6AUndoableEditUsed();
		}
		// Syncs the Undo and Redo actions with their stacks even when nothing was redone.
		if (owner.t6AUndoStack.empty())
			owner.aEditUndo.setEnabled(false);
		else
			owner.aEditUndo.setEnabled(true);
		if (owner.t6ARedoStack.empty())
			owner.aEditRedo.setEnabled(false);
		else
			owner.aEditRedo.setEnabled(true);
	}
}
