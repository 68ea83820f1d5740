/*
 * Checks that NewSymbolDialog adds a symbol of the chosen kind only on OK and closes on either
 * button. It also checks that TypesEditingPanel puts its OK/Cancel panel in the sixth grid row.
 */
package osa.attribute.atgrammar.gui.dialogs;

import static org.junit.Assert.*;

import java.awt.GridBagLayout;

import org.junit.Test;

import osa.attribute.atgrammar.grammar.CommonDictionary;
import osa.attribute.atgrammar.grammar.symbols.AttributeTypeSystem;

public class DialogsTest {

	/**
	 * pack makes the dialog displayable, so the later isDisplayable checks show that the buttons
	 * disposed of it.
	 */
	static NewSymbolDialog.NewSymbolDialogPane pane(NewSymbolDialog dialog) {
		dialog.pack();
		return (NewSymbolDialog.NewSymbolDialogPane) dialog.getContentPane().getComponent(0);
	}

	@Test
	public void newSymbolDialogAddsAnOutputSymbolOnOkAndNothingOnCancel() {
		CommonDictionary dictionary = new CommonDictionary();
		NewSymbolDialog dialog = new NewSymbolDialog(dictionary);
		NewSymbolDialog.NewSymbolDialogPane pane = pane(dialog);
		pane.name_txtfld.setText("out");
		// Combo index 2 is the output-symbol kind, so out must not also appear as a terminal.
		pane.type_cmbx.setSelectedIndex(2);
		pane.ok_button.doClick();
		assertNotNull(dictionary.getOutputSymbol("out"));
		assertNull(dictionary.getTerminalSymbol("out"));
		assertFalse(dialog.isDisplayable());

		dialog = new NewSymbolDialog(dictionary);
		pane = pane(dialog);
		pane.name_txtfld.setText("in");
		pane.cancel_button.doClick();
		assertNull(dictionary.getNonTerminalSymbol("in"));
		assertFalse(dialog.isDisplayable());
	}

	@Test
	public void typesPanelPutsOkAndCancelInTheLastRow() {
		TypesEditingPanel panel = new TypesEditingPanel(new AttributeTypeSystem());
		// gridy 5 is the sixth row, counting from 0.
		assertEquals(5, ((GridBagLayout) panel.getLayout()).getConstraints(panel.ok_cancel_panel).gridy);
	}
}
