/*
 * Action that reads a length from the tab's text field, asks the frame's Wasp for a chain of that
 * length, and writes the chain or an error message over the whole text area.
 */
package osa;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;

class Tab4AGenerateChainAction extends AbstractAction {

	private final Tab4A owner;
	
	Tab4AGenerateChainAction(Tab4A owner, String name, Icon icon) {
		super(name, icon);
		this.owner = owner;
		this.putValue(Action.SHORT_DESCRIPTION, "Generate Chain");
	}

	public void actionPerformed(ActionEvent e) {
		boolean r = true;
		int i = 0;
		// The text is normalized and passed through StringToBegin before parsing; any parse
		// failure leaves r false and shows the error message.
		try {
			String s = owner.tFrame.StringToBegin(owner.tFrame.StringNormalize((owner.t4ATCTextField.getText()), false));
			i = Integer.parseInt(s);
			// A negative number counts by its absolute value, so -5 asks for length 5.
			if (i < 0) {
				i = -i;
			}
		} catch (NumberFormatException ex) {
			r = false;
		}
		owner.t4ATextArea.selectAll();
		if (r) {
			if (owner.tFrame.mWasp.GenerateChain(i)) {
				owner.t4ATextArea.replaceSelection(owner.tFrame.ArrayListToString(owner.tFrame.alCurrentChain));
			} else {
				owner.t4ATextArea.replaceSelection("Цепочку С Указанной Длиной Получить Не Удалось");
			}
		} else {
			owner.t4ATextArea.replaceSelection("Ошибка При Анализе Минимальной Длины Цепочки");
		}
		owner.t4ATextArea.setCaretPosition(0);
		// Emptying alCurrentChain after display leaves Tab3 seeing no derivation shown.
		owner.tFrame.alCurrentChain.clear();
	}
}
