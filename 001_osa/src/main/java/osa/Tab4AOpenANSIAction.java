/*
 * Action that lets the frame's OpenText read a .tsa file into a list of lines and replaces the
 * whole text area with them.
 */
package osa;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;

class Tab4AOpenANSIAction extends AbstractAction {

	private final Tab4A owner;
	
	Tab4AOpenANSIAction(Tab4A owner, String name) {
		super(name);
		this.owner = owner;
		this.putValue(Action.SHORT_DESCRIPTION, "Open ANSI File...");
	}

	public void actionPerformed(ActionEvent e) {
		ArrayList<String> al = new ArrayList<String>(16);
		// The text area changes only when OpenText reports success; code 0 is also what the Save
		// ANSI action passes to SaveText.
		if (owner.tFrame.OpenText("Цепочка ANSI (*.tsa)", ".tsa", al, 0)) {
			owner.t4ATextArea.selectAll();
			owner.t4ATextArea.replaceSelection(owner.tFrame.ArrayListToString(al));
			owner.t4ATextArea.setCaretPosition(0);
		}
	}
}
