/*
 * Action that redoes the last undone edit of the tab's text area using its two stacks, then
 * enables Undo and Redo as each stack is non-empty.
 */
package osa;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.undo.UndoableEdit;

class Tab4ARedoAction extends AbstractAction {

	private final Tab4A owner;
	
	Tab4ARedoAction(Tab4A owner, String name, Icon icon) {
		super(name, icon);
		this.owner = owner;
		this.putValue(Action.SHORT_DESCRIPTION, "Redo");
	}

	public void actionPerformed(ActionEvent e) {
		if (!owner.t4ARedoStack.empty()) {
			UndoableEdit ue = owner.t4ARedoStack.pop();
			ue.redo();
			// The edit returns to the undo stack only if it can be undone again; otherwise it is
			// dropped.
			if (ue.canUndo()) {
				owner.t4AUndoStack.push(ue);
			}
			owner.t4AUndoableEditUsed();
		}
		if (owner.t4AUndoStack.empty()) {
			owner.aEditUndo.setEnabled(false);
		} else {
			owner.aEditUndo.setEnabled(true);
		}
		if (owner.t4ARedoStack.empty()) {
			owner.aEditRedo.setEnabled(false);
		} else {
			owner.aEditRedo.setEnabled(true);
		}
	}
}
