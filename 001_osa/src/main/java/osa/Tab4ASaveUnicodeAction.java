/*
 * Action with an icon that collects the text area's lines through TextAreaToArrayList and lets the
 * frame's SaveText write them as a .tsu file with code -1.
 */
package osa;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;

class Tab4ASaveUnicodeAction extends AbstractAction {

	private final Tab4A owner;
	
	Tab4ASaveUnicodeAction(Tab4A owner, String name, Icon icon) {
		super(name, icon);
		this.owner = owner;
		this.putValue(Action.SHORT_DESCRIPTION, "Save Unicode File As...");
	}

	public void actionPerformed(ActionEvent e) {
		ArrayList<String> al = new ArrayList<String>(owner.t4ATextArea.getLineCount());
		owner.tFrame.TextAreaToArrayList(owner.t4ATextArea, al, true);
		owner.tFrame.SaveText("Цепочка UTF-16 (*.tsu)", ".tsu", al, -1);
	}
}
