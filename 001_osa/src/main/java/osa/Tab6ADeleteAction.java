/*
 * Deletes the editor's selected text by replacing it with an empty string, which leaves the
 * clipboard unchanged.
 */
package osa;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class Tab6ADeleteAction extends AbstractAction
{
	private final Tab6A owner;
	
	Tab6ADeleteAction(Tab6A owner, String text, Icon icon)
	{
		super(text, icon);
		this.owner = owner;
		putValue(SHORT_DESCRIPTION, "Delete");
	}
	
	@Override
	public void actionPerformed(ActionEvent e)
	{
		owner.t6ATextArea.replaceSelection("");
	}
}
