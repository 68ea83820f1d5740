/*
 * Reads a .fnu file through the frame's OpenText into a list of lines. Only when OpenText returns
 * true does it replace the entire editor text and put the caret at the start; a false return
 * leaves the editor as it was.
 */
package osa;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class Tab6AOpenUnicodeAction extends AbstractAction
{
	private final Tab6A owner;
	
	Tab6AOpenUnicodeAction(Tab6A owner, String text, Icon icon)
	{
		super(text, icon);
		this.owner = owner;
		putValue(SHORT_DESCRIPTION, "Open Unicode File...");
	}
	
	@Override
	public void actionPerformed(ActionEvent e)
	{
		ArrayList al = new ArrayList(16);
		if (owner.tFrame.OpenText("Функции Переходов UTF-16 (*.fnu)", ".fnu", al, -1))
		{
			owner.t6ATextArea.selectAll();
			owner.t6ATextArea.replaceSelection(owner.tFrame.ArrayListToString(al));
			owner.t6ATextArea.setCaretPosition(0);
		}
	}
}
