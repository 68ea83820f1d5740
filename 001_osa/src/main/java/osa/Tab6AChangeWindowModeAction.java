/*
 * Toggles the frame's ShowTop flag and calls TopHide or TopShow to match. The flag is flipped
 * before each call, so both methods see the new value.
 */
package osa;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class Tab6AChangeWindowModeAction extends AbstractAction
{
	private final Tab6A owner;
	
	Tab6AChangeWindowModeAction(Tab6A owner, String text, Icon icon)
	{
		super(text, icon);
		this.owner = owner;
		putValue(SHORT_DESCRIPTION, "Change Window Mode");
	}
	
	@Override
	public void actionPerformed(ActionEvent e)
	{
		if (owner.tFrame.ShowTop)
		{
			owner.tFrame.ShowTop = false;
			owner.tFrame.TopHide();
		}
		else
		{
			owner.tFrame.ShowTop = true;
			owner.tFrame.TopShow();
		}
	}
}
