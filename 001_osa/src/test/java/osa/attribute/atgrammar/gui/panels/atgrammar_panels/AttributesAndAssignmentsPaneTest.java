/*
 * Checks that editing the attributes of a dictionary symbol reaches the copies of that symbol
 * inside productions and the assignment labels that name them. It also checks that the assignments
 * table adds and removes rows. The Grammar and the panes are singletons, so the test rebuilds the
 * grammar and calls updateAll before it starts.
 */
package osa.attribute.atgrammar.gui.panels.atgrammar_panels;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EventObject;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.Test;

import osa.attribute.atgrammar.grammar.Grammar;
import osa.attribute.atgrammar.grammar.GrammarProduction;
import osa.attribute.atgrammar.grammar.SimpleAssignment;
import osa.attribute.atgrammar.grammar.symbols.Symbol;

public class AttributesAndAssignmentsPaneTest {

	@Test
	public void attributeChangesReachProductionsAndAssignments() {
		osa.Grammar syntax = new osa.Grammar(null);
		syntax.GrammarInit(new ArrayList(Arrays.asList("<S> ::= a<S> | b")));
		Grammar grammar = Grammar.getInstance();
		grammar.createFromSyntax(syntax);
		ATGrammarPane pane = ATGrammarTabPane.getInstance().getATGrammarPane();
		pane.updateAll();
		GrammarProduction production = grammar.getProductionAt(0);

		// a new attribute of a reaches the clone of a in <S> --> a<S_1>
		AttributesPane attributes = pane.getAttributesPane();
		attributes.setSymbolToView(grammar.getDictionary().getTerminalSymbol("a"));
		// The attribute is added to the dictionary's a, and the test expects the copy of a at
		// position 0 of <S> --> a<S_1> to receive it.
		attributes.add_btn.doClick();
		Symbol cloned_a = production.getRightPart().getSymbolAt(0);
		assertEquals(1, cloned_a.getAttrubutesCount());

		AssignmentsTablePane assignments = pane.getAssignmentsTablePane();
		assignments.setGrammarProductionToView(production);
		assignments.add_btn.doClick();
		assertEquals(1, production.getAsslignmentsCount());
		// with no symbol chosen, each attribute cell offers the empty label alone
		for (int column : new int[] {3, 7}) {
			assertTrue(assignments.assignments_tbl.editCellAt(0, column));
			// Columns 3 and 7 are the attribute cells. Cancelling each edit leaves the new
			// assignment unchanged.
			assertEquals(1, ((JComboBox) assignments.assignments_tbl.getEditorComponent()).getItemCount());
			assignments.assignments_tbl.getCellEditor().cancelCellEditing();
		}
		SimpleAssignment assignment = production.getAssignmentAt(0);
		// The labels are set on the model, so the rename and removal below can be seen on the
		// assignment.
		assignment.setSourceSymbolLabel("a");
		assignment.setSourceAttributeLabel(cloned_a.getAttributeAt(0).getName());

		// renaming in the table renames the production's clone and the label
		assertTrue(attributes.attributes_tbl.editCellAt(0, 1, new EventObject(attributes.attributes_tbl)));
		((JTextField) attributes.attributes_tbl.getEditorComponent()).setText("x");
		// Stopping the edit commits x as the new name.
		attributes.attributes_tbl.getCellEditor().stopCellEditing();
		assertEquals("x", production.getRightPart().getSymbolAt(0).getAttributeAt(0).getName());
		assertEquals("x", assignment.getSourceAttributeLabel());

		// removing it empties the clone and the label that named it
		attributes.attributes_tbl.setRowSelectionInterval(0, 0);
		attributes.remove_btn.doClick();
		assertEquals(0, production.getRightPart().getSymbolAt(0).getAttrubutesCount());
		// Removing the attribute clears the source attribute label that named it.
		assertEquals("", assignment.getSourceAttributeLabel());

		// A row must be selected for Remove to act on it.
		assignments.assignments_tbl.setRowSelectionInterval(0, 0);
		assignments.remove_btn.doClick();
		assertEquals(0, production.getAsslignmentsCount());
	}
}
