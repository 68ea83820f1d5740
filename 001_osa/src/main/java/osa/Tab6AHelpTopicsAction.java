/*
 * Opens help through the frame with context 106. This is the same number Tab6 passes to OpenBottom
 * when it opens this editor.
 */
package osa;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class Tab6AHelpTopicsAction extends AbstractAction
{
	private final Tab6A owner;
	
	Tab6AHelpTopicsAction(Tab6A owner, String text, Icon icon)
	{
		super(text, icon);
		this.owner = owner;
		putValue(SHORT_DESCRIPTION, "Help Topics");
	}
	
	@Override
	public void actionPerformed(ActionEvent e)
	{
		owner.tFrame.HelpHelpTopics(106);
	}
}
