/*
 * Copies the editor's lines through TextAreaToArrayList into a list sized to the line count, then
 * hands them to the frame's SaveText with the .fna filter.
 */
package osa;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;

class Tab6ASaveANSIAction extends AbstractAction
{
	private final Tab6A owner;
	
	Tab6ASaveANSIAction(Tab6A owner, String text)
	{
		super(text);
		this.owner = owner;
		putValue(SHORT_DESCRIPTION, "Save ANSI File As...");
	}
	
	@Override
	public void actionPerformed(ActionEvent e)
	{
		ArrayList al = new ArrayList(owner.t6ATextArea.getLineCount());
		owner.tFrame.TextAreaToArrayList(owner.t6ATextArea, al, true);
		owner.tFrame.SaveText("Функции Переходов ANSI (*.fna)", ".fna", al, 0);
	}
}
