/*
 * Reads a .fnc file through the frame's OpenText into a list of lines. Only when OpenText returns
 * true does it replace the entire editor text and put the caret at the start.
 */
package osa;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;

class Tab6AOpenASCIIAction extends AbstractAction
{
	private final Tab6A owner;
	
	Tab6AOpenASCIIAction(Tab6A owner, String text)
	{
		super(text);
		this.owner = owner;
		putValue(SHORT_DESCRIPTION, "Open ASCII File...");
	}
	
	@Override
	public void actionPerformed(ActionEvent e)
	{
		ArrayList al = new ArrayList(16);
		if (owner.tFrame.OpenText("Функции Переходов ASCII (*.fnc)", ".fnc", al, 1))
		{
			owner.t6ATextArea.selectAll();
			owner.t6ATextArea.replaceSelection(owner.tFrame.ArrayListToString(al));
			owner.t6ATextArea.setCaretPosition(0);
		}
	}
}
