/*
 * Menu action that opens the frame's About window through HelpAbout; unlike most of these actions
 * it has a name but no icon.
 */
package osa;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

class Tab4AAboutAction extends AbstractAction {
	
	private final Tab4A owner;
	
	Tab4AAboutAction(Tab4A owner, String name) {
		super(name);
		this.owner = owner;
		this.putValue(Action.SHORT_DESCRIPTION, "About...");
	}

	public void actionPerformed(ActionEvent e) {
		owner.tFrame.HelpAbout();
	}
}
