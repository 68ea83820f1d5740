/*
 * Action that copies the selected text of the owning tab's text area to the clipboard; with no
 * selection nothing happens.
 */
package osa;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;

class Tab4ACopyAction extends AbstractAction {

	private final Tab4A owner;
	
	Tab4ACopyAction(Tab4A owner, String name, Icon icon) {
		super(name, icon);
		this.owner = owner;
		this.putValue(Action.SHORT_DESCRIPTION, "Copy");
	}

	public void actionPerformed(ActionEvent e) {
		owner.t4ATextArea.copy();
	}
}
