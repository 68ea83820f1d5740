/*
 * Forwards to the owner's t6ASaveFunction, which stores the edited set. This class only adds its
 * label, icon and tooltip.
 */
package osa;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class Tab6ASaveFunctionsAction extends AbstractAction
{
	private final Tab6A owner;
	
	Tab6ASaveFunctionsAction(Tab6A owner, String text, Icon icon)
	{
		super(text, icon);
		this.owner = owner;
		putValue(SHORT_DESCRIPTION, "Save Finctions");
	}
	
	@Override
	public void actionPerformed(ActionEvent e)
	{
		owner.t6ASaveFunction();
	}
}
