/*
 * Action with a name and icon that only calls CloseBottom on the frame reached through the owning
 * Tab4A.
 */
package osa;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;

class Tab4ACloseAction extends AbstractAction {
	
	private final Tab4A owner;
	
	Tab4ACloseAction(Tab4A owner, String name, Icon icon) {
		super(name, icon);
		this.owner = owner;
		this.putValue(Action.SHORT_DESCRIPTION, "Close");
	}

	public void actionPerformed(ActionEvent e) {
		owner.tFrame.CloseBottom();
	}
}
