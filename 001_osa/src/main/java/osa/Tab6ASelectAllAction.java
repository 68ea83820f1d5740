/*
 * Selects the whole text of the editor's t6ATextArea through JTextComponent.selectAll, without
 * touching the clipboard.
 */
package osa;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class Tab6ASelectAllAction extends AbstractAction
{
	private final Tab6A owner;
	
	Tab6ASelectAllAction(Tab6A owner, String text)
	{
		super(text);
		this.owner = owner;
		putValue(SHORT_DESCRIPTION, "Select All");
	}
	
	@Override
	public void actionPerformed(ActionEvent e)
	{
		owner.t6ATextArea.selectAll();
	}
}
