/*
 * Action that undoes the last edit of the tab's text area using its two stacks, then enables Undo
 * and Redo as each stack is non-empty.
 */
package osa;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.undo.UndoableEdit;

class Tab4AUndoAction extends AbstractAction {

	private final Tab4A owner;
	
	Tab4AUndoAction(Tab4A owner, String name, Icon icon) {
		super(name, icon);
		this.owner = owner;
		this.putValue(Action.SHORT_DESCRIPTION, "Undo");
	}

	public void actionPerformed(ActionEvent e) {
		if (!owner.t4AUndoStack.empty()) {
			UndoableEdit ue = owner.t4AUndoStack.pop();
			ue.undo();
			// The edit goes onto the redo stack only if it can be redone; otherwise it is dropped.
			if (ue.canRedo()) {
				owner.t4ARedoStack.push(ue);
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
