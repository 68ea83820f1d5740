package osa;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;

class Tab4AClosure8 extends AbstractAction {
	
	private final Tab4A owner;
	
	Tab4AClosure8(Tab4A object, String name) {
		super(name);
		owner = object;
		this.putValue(Action.SHORT_DESCRIPTION, "Save ASCII File As...");
	}

	public void actionPerformed(ActionEvent e) {
		ArrayList<String> al = new ArrayList<String>(owner.t4ATextArea.getLineCount());
		owner.tFrame.TextAreaToArrayList(owner.t4ATextArea, al, true);
		owner.tFrame.SaveText("Цепочка ASCII (*.tst)", ".tst", al, 1);
	}
}
