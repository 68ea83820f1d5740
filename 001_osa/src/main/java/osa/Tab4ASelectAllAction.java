/*
 * Action that selects the whole text of the owning tab's text area, for example before copy or
 * delete.
 */
package osa;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

class Tab4ASelectAllAction extends AbstractAction {

	private final Tab4A owner;
	
	Tab4ASelectAllAction(Tab4A owner, String name) {
		super(name);
		this.owner = owner;
		this.putValue(Action.SHORT_DESCRIPTION, "Select All");
	}

	public void actionPerformed(ActionEvent e) {
		owner.t4ATextArea.selectAll();
	}
}
