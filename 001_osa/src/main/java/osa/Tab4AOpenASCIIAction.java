/*
 * Action that lets the frame's OpenText read a .tst file into a list of lines and replaces the
 * whole text area with them.
 */
package osa;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;

class Tab4AOpenASCIIAction extends AbstractAction {

	private final Tab4A owner;
	
	Tab4AOpenASCIIAction(Tab4A owner, String name) {
		super(name);
		this.owner = owner;
		this.putValue(Action.SHORT_DESCRIPTION, "Open ASCII File...");
	}

	public void actionPerformed(ActionEvent e) {
		ArrayList<String> al = new ArrayList<String>(16);
		// The text area changes only when OpenText reports success; code 1 is also what the Save
		// ASCII action passes to SaveText.
		if (owner.tFrame.OpenText("Цепочка ASCII (*.tst)", ".tst", al, 1)) {
			owner.t4ATextArea.selectAll();
			owner.t4ATextArea.replaceSelection(owner.tFrame.ArrayListToString(al));
			owner.t4ATextArea.setCaretPosition(0);
		}
	}
}
