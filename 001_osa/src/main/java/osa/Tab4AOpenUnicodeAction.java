/*
 * Action with an icon that lets the frame's OpenText read a .tsu file into a list of lines and
 * replaces the whole text area with them.
 */
package osa;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;

class Tab4AOpenUnicodeAction extends AbstractAction {

	private final Tab4A owner;
	
	Tab4AOpenUnicodeAction(Tab4A owner, String name, Icon icon) {
		super(name, icon);
		this.owner = owner;
		this.putValue(Action.SHORT_DESCRIPTION, "Open Unicode File...");
	}

	public void actionPerformed(ActionEvent e) {
		ArrayList<String> al = new ArrayList<String>(16);
		// The text area changes only when OpenText reports success; code -1 is also what the Save
		// Unicode action passes to SaveText.
		if (owner.tFrame.OpenText("Цепочка UTF-16 (*.tsu)", ".tsu", al, -1)) {
			owner.t4ATextArea.selectAll();
			owner.t4ATextArea.replaceSelection(owner.tFrame.ArrayListToString(al));
			owner.t4ATextArea.setCaretPosition(0);
		}
	}
}
