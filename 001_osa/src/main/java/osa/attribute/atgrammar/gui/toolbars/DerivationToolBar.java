/*
 * DerivationToolBar has the same four grammar file buttons as the grammar toolbar, then a
 * separator, then buttons to start and reset a derivation. It creates new action instances, so
 * these buttons do not share action objects with the other toolbar.
 */
package osa.attribute.atgrammar.gui.toolbars;

import javax.swing.JButton;
import javax.swing.JToolBar;

import osa.attribute.atgrammar.gui.actions.ImportGrammarAction;
import osa.attribute.atgrammar.gui.actions.LoadGrammarAction;
import osa.attribute.atgrammar.gui.actions.ResetDerivationAction;
import osa.attribute.atgrammar.gui.actions.SaveGrammarAction;
import osa.attribute.atgrammar.gui.actions.SaveGrammarAsAction;
import osa.attribute.atgrammar.gui.actions.StartDerivationAction;

public class DerivationToolBar extends JToolBar {
    public DerivationToolBar() {
        this.add(new JButton(new ImportGrammarAction()));
        this.add(new JButton(new LoadGrammarAction()));
        this.add(new JButton(new SaveGrammarAction()));
        this.add(new JButton(new SaveGrammarAsAction()));
        // The separator splits the file actions from the derivation actions.
        this.addSeparator();
        this.add(new JButton(new StartDerivationAction()));
        this.add(new JButton(new ResetDerivationAction()));

        // The toolbar cannot be dragged out of its container.
        this.setFloatable(false);
    }
}
