/*
 * ATGrammarToolBar is a fixed toolbar with four buttons: import, load, save and save-as. Each
 * button is built from its own new action instance.
 */
package osa.attribute.atgrammar.gui.toolbars;

import javax.swing.JButton;
import javax.swing.JToolBar;

import osa.attribute.atgrammar.gui.actions.ImportGrammarAction;
import osa.attribute.atgrammar.gui.actions.LoadGrammarAction;
import osa.attribute.atgrammar.gui.actions.SaveGrammarAction;
import osa.attribute.atgrammar.gui.actions.SaveGrammarAsAction;

public class ATGrammarToolBar extends JToolBar {
    public ATGrammarToolBar() {
        this.add(new JButton(new ImportGrammarAction()));
        this.add(new JButton(new LoadGrammarAction()));
        this.add(new JButton(new SaveGrammarAction()));
        this.add(new JButton(new SaveGrammarAsAction()));

        // Turning off floating keeps the toolbar docked where its container places it.
        this.setFloatable(false);
    }
}
