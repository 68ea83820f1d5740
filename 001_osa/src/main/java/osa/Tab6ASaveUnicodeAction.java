/*
 * Copies the editor's lines through TextAreaToArrayList into a list sized to the text area's line
 * count, then passes the list to the frame's SaveText with the .fnu filter and extension.
 */
package osa;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class Tab6ASaveUnicodeAction extends AbstractAction
{
	private final Tab6A owner;
	
	Tab6ASaveUnicodeAction(Tab6A owner, String text, Icon icon)
	{
		super(text, icon);
		this.owner = owner;
		putValue(SHORT_DESCRIPTION, "Save Unicode File As...");
	}
	
	@Override
	public void actionPerformed(ActionEvent e)
	{
		ArrayList al = new ArrayList(owner.t6ATextArea.getLineCount());
		owner.tFrame.TextAreaToArrayList(owner.t6ATextArea, al, true);
		owner.tFrame.SaveText("Функции Переходов UTF-16 (*.fnu)", ".fnu", al, -1);
	}
}
