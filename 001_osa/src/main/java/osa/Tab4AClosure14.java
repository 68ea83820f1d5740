package osa;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;

class Tab4AClosure14 extends AbstractAction {

	private final Tab4A owner;
	
	Tab4AClosure14(Tab4A object, String name, Icon icon) {
		super(name, icon);
		owner = object;
		this.putValue(Action.SHORT_DESCRIPTION, "Copy");
	}

	public void actionPerformed(ActionEvent e) {
		owner.t4ATextArea.copy();
	}
}
