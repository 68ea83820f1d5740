/*
 * Function-editor menu action that calls the frame's HelpAbout through the editor's tFrame when
 * triggered.
 */
package osa;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class Tab6AAboutAction extends AbstractAction
{
	private final Tab6A owner;
	
	Tab6AAboutAction(Tab6A owner, String text)
	{
		super(text);
		this.owner = owner;
		putValue(SHORT_DESCRIPTION, "About...");
	}
	
	@Override
	public void actionPerformed(ActionEvent e)
	{
		owner.tFrame.HelpAbout();
	}
}
