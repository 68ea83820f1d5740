package osa;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

class Tab4AClosure17 extends AbstractAction {

	private final Tab4A owner;
	
	Tab4AClosure17(Tab4A object, String name) {
		super(name);
		owner = object;
		this.putValue(Action.SHORT_DESCRIPTION, "Select All");
	}

	public void actionPerformed(ActionEvent e) {
		owner.t4ATextArea.selectAll();
	}
}
