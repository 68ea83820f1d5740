/*
 * Action that collects the text area's lines through TextAreaToArrayList and lets the frame's
 * SaveText write them as a .tst file with code 1.
 */
package osa;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;

class Tab4ASaveASCIIAction extends AbstractAction {
	
	private final Tab4A owner;
	
	Tab4ASaveASCIIAction(Tab4A owner, String name) {
		super(name);
		this.owner = owner;
		this.putValue(Action.SHORT_DESCRIPTION, "Save ASCII File As...");
	}

	public void actionPerformed(ActionEvent e) {
		ArrayList<String> al = new ArrayList<String>(owner.t4ATextArea.getLineCount());
		owner.tFrame.TextAreaToArrayList(owner.t4ATextArea, al, true);
		owner.tFrame.SaveText("Цепочка ASCII (*.tst)", ".tst", al, 1);
	}
}
