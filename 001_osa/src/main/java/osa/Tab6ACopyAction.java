/*
 * Copies the selection of the editor's t6ATextArea to the system clipboard through
 * JTextComponent.copy.
 */
package osa;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class Tab6ACopyAction extends AbstractAction
{
	private final Tab6A owner;
	
	Tab6ACopyAction(Tab6A owner, String text, Icon icon)
	{
		super(text, icon);
		this.owner = owner;
		putValue(SHORT_DESCRIPTION, "Copy");
	}
	
	@Override
	public void actionPerformed(ActionEvent e)
	{
		owner.t6ATextArea.copy();
	}
}
