/*
 * Asks for a target file with the project chooser's save dialog and writes the attribute grammar
 * singleton there as XML. After approval, the chosen file stays selected in the chooser, and
 * SaveGrammarAction later saves to it without asking.
 */
package osa.attribute.atgrammar.gui.actions;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.JFileChooser;

import osa.attribute.atgrammar.grammar.Grammar;
import osa.attribute.atgrammar.gui.file_choosers.FileChoosersFactory;
import osa.attribute.atgrammar.gui.images.ImageLoader;
import osa.attribute.atgrammar.gui.panels.atgrammar_panels.ATGrammarTabPane;
import osa.attribute.atgrammar.xml.XMLWriter;

public class SaveGrammarAsAction extends AbstractAction{

	public SaveGrammarAsAction() {
		 putValue(SMALL_ICON, ImageLoader.loadImage("saveas.gif"));
		 putValue(SHORT_DESCRIPTION, "Сохранить как...");
	}
	
	
	public void actionPerformed(ActionEvent e) {
		JFileChooser project_file_chooser = FileChoosersFactory.getProjectFileChooser();
		// The previous selection is kept so that cancelling puts it back, and later plain saves
		// keep going to the earlier file.
		File project_file = project_file_chooser.getSelectedFile();
		if (project_file_chooser.showSaveDialog(ATGrammarTabPane.getInstance()) != JFileChooser.APPROVE_OPTION) {
			project_file_chooser.setSelectedFile(project_file);
			return;
		}
		// The selection is read again after approval because the dialog replaces it with the
		// user's choice.
		project_file = project_file_chooser.getSelectedFile();
		
		XMLWriter project_writer = new XMLWriter(Grammar.getInstance());
		
		project_writer.writeGrammarToXML(project_file);	
	}

}
