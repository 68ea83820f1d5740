/*
 * Rebuilds the attribute grammar singleton from the main window's syntax grammar, then refreshes
 * the attribute grammar panel so it shows the result.
 */
package osa.attribute.atgrammar.gui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import osa.Grammar;
import osa.MainFrame;
import osa.attribute.atgrammar.gui.images.ImageLoader;
import osa.attribute.atgrammar.gui.panels.atgrammar_panels.ATGrammarTabPane;

public class ImportGrammarAction extends AbstractAction{
	
	public ImportGrammarAction() {
		putValue(SMALL_ICON, ImageLoader.loadImage("new.gif"));
		putValue(SHORT_DESCRIPTION, "Импортировать синтаксис");
	}
	
	
	public void actionPerformed(ActionEvent e) {
		// Two different Grammar classes meet here: the syntax one comes through the import, and
		// the attribute one is written fully qualified.
		Grammar syntax_grammar = MainFrame.getInstace().getGrammar();
		osa.attribute.atgrammar.grammar.Grammar attribute_grammar = osa.attribute.atgrammar.grammar.Grammar.getInstance();
		attribute_grammar.createFromSyntax(syntax_grammar);
		// The refresh runs after createFromSyntax, so the panel reflects the rebuilt grammar
		// rather than its earlier contents.
		ATGrammarTabPane.getInstance().getATGrammarPane().updateAll();
		
	}

}
