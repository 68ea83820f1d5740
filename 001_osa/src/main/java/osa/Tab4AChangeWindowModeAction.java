/*
 * Action that toggles the frame's ShowTop flag and calls TopHide or TopShow to match the new
 * value.
 */
package osa;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;

class Tab4AChangeWindowModeAction extends AbstractAction {

	private final Tab4A owner;
	
	Tab4AChangeWindowModeAction(Tab4A owner, String name, Icon icon) {
		super(name, icon);
		this.owner = owner;
		this.putValue(Action.SHORT_DESCRIPTION, "Change Window Mode");
	}

	public void actionPerformed(ActionEvent e) {
		// ShowTop is set before the call, so it already holds the new mode while TopHide or
		// TopShow runs.
		if (owner.tFrame.ShowTop) {
			owner.tFrame.ShowTop = false;
			owner.tFrame.TopHide();
		} else {
			owner.tFrame.ShowTop = true;
			owner.tFrame.TopShow();
		}
	}
}
