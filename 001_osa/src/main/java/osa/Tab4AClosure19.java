package osa;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

class Tab4AClosure19 extends AbstractAction {
	
	private final Tab4A owner;
	
	Tab4AClosure19(Tab4A object, String name) {
		super(name);
		owner = object;
		this.putValue(Action.SHORT_DESCRIPTION, "About...");
	}

	public void actionPerformed(ActionEvent e) {
		owner.tFrame.HelpAbout();
	}
}
