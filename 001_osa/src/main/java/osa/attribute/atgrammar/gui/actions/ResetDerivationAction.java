/*
 * Toolbar action with an icon and tooltip that resets the derivation shown in the derivation tab.
 */
package osa.attribute.atgrammar.gui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import osa.attribute.atgrammar.gui.images.ImageLoader;
import osa.attribute.atgrammar.gui.panels.derivation_panels.DerivationTabPane;

public class ResetDerivationAction extends AbstractAction{

	public ResetDerivationAction() {
		 putValue(SMALL_ICON, ImageLoader.loadImage("reset.gif"));
		 putValue(SHORT_DESCRIPTION, "Сбросить вывод.");
	}
	
	 public void actionPerformed(ActionEvent e) {
		 // The action holds no state; each click reaches the pane through the tab's singleton.
		 DerivationTabPane.getInstance().getDerivationPane().resetDerivation();
	 }

}
