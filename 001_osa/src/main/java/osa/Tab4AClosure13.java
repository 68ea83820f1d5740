package osa;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;

class Tab4AClosure13 extends AbstractAction {

	private final Tab4A owner;
	
	Tab4AClosure13(Tab4A object, String name, Icon icon) {
		super(name, icon);
		owner = object;
		this.putValue(Action.SHORT_DESCRIPTION, "Cut");
	}

	public void actionPerformed(ActionEvent e) {
		owner.t4ATextArea.cut();
	}
}
