/*
 * Saves the attribute grammar singleton as XML to the file currently selected in the project file
 * chooser. When nothing is selected yet, it hands the event to a new SaveGrammarAsAction instead.
 */
package osa.attribute.atgrammar.gui.actions;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.JFileChooser;

import osa.attribute.atgrammar.grammar.Grammar;
import osa.attribute.atgrammar.gui.file_choosers.FileChoosersFactory;
import osa.attribute.atgrammar.gui.images.ImageLoader;
import osa.attribute.atgrammar.xml.XMLWriter;

public class SaveGrammarAction extends AbstractAction{

	public SaveGrammarAction() {
		 putValue(SMALL_ICON, ImageLoader.loadImage("save.gif"));
		 putValue(SHORT_DESCRIPTION, "Сохранить грамматику");
	}
	
	
	public void actionPerformed(ActionEvent e) {
		JFileChooser project_file_chooser = FileChoosersFactory.getProjectFileChooser();
		File project_file = project_file_chooser.getSelectedFile();
		
		// no project file loaded or saved yet
		if (project_file == null) {
			// The save-as action shows its own save dialog, so a first save still asks for a file
			// name.
			new SaveGrammarAsAction().actionPerformed(e);
			return;
		}
		
		XMLWriter project_writer = new XMLWriter(Grammar.getInstance());
		
		// No dialog appears on this path; the grammar is written straight to the remembered file.
		project_writer.writeGrammarToXML(project_file);
	}

}
