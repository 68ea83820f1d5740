/*
 * Asks for an XML file with the project file chooser, empties the attribute grammar singleton, and
 * hands it to an XMLParser along with the chosen file. The grammar panel is refreshed after
 * parsing. A cancelled dialog leaves the grammar untouched.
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
import osa.attribute.atgrammar.xml.XMLParser;

public class LoadGrammarAction extends AbstractAction{
	
	public LoadGrammarAction() {
		 putValue(SMALL_ICON, ImageLoader.loadImage("open.gif"));
		 putValue(SHORT_DESCRIPTION, "Загрузить грамматику из XML");
	}
	
	
	public void actionPerformed(ActionEvent e) {
		JFileChooser project_file_chooser = FileChoosersFactory.getProjectFileChooser();
		// The current selection is remembered before the dialog opens, so cancelling restores it;
		// SaveGrammarAction reads this selection as the file to save to.
		File project_file = project_file_chooser.getSelectedFile();
		if (project_file_chooser.showOpenDialog(ATGrammarTabPane.getInstance()) != JFileChooser.APPROVE_OPTION) {
			project_file_chooser.setSelectedFile(project_file);
			return;
		}
		project_file = project_file_chooser.getSelectedFile();
		
		// Clearing happens before the parser is built around the same singleton, and updateAll
		// runs only after parseXMLFile returns.
		Grammar.getInstance().clearGrammar();
		XMLParser project_builder = new XMLParser(Grammar.getInstance());
		System.err.println("------------------------");
		System.err.println("------------------------");
		System.err.println("------------------------");
		project_builder.parseXMLFile(project_file);
		ATGrammarTabPane.getInstance().getATGrammarPane().updateAll();
	}

}
