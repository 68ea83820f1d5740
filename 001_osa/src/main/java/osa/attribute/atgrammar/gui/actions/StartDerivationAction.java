/*
 * Toolbar action with an icon and tooltip that starts a derivation in the derivation tab.
 */
package osa.attribute.atgrammar.gui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import osa.attribute.atgrammar.gui.images.ImageLoader;
import osa.attribute.atgrammar.gui.panels.derivation_panels.DerivationTabPane;

public class StartDerivationAction extends AbstractAction{ 

	public StartDerivationAction() {
		 putValue(SMALL_ICON, ImageLoader.loadImage("derive.gif"));
		 putValue(SHORT_DESCRIPTION, "Начать вывод.");
	}
	
	 public void actionPerformed(ActionEvent e) {
		 // The pane is looked up through the tab singleton at click time, not stored in the
		 // action.
		 DerivationTabPane.getInstance().getDerivationPane().startDerivation();
	 }	 
}
