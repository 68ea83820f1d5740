package osa.attribute.atgrammar.gui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import osa.attribute.atgrammar.gui.images.ImageLoader;

public class SaveGrammarAction extends AbstractAction{

	public SaveGrammarAction() {
		 putValue(SMALL_ICON, ImageLoader.loadImage("save.gif"));
		 putValue(SHORT_DESCRIPTION, "Сохранить грамматику");
	}
	
	
	public void actionPerformed(ActionEvent e) {
		
	}

}
