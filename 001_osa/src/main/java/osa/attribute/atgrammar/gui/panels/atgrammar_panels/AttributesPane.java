/*
 * Edits the attribute list of one dictionary symbol through an AttributesTM model and carries each
 * change into the shared Grammar. Adding a row or finishing a cell edit runs updateGrammar, which
 * recomputes the assignment indexes, reclones every production's symbols from the dictionary,
 * refreshes the assignment labels and repaints the whole grammar pane. Removing a row runs the
 * same three grammar steps, but it reclones first. Showing another symbol replaces the model and
 * cancels any pending edit.
 */
package osa.attribute.atgrammar.gui.panels.atgrammar_panels;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

import osa.attribute.atgrammar.grammar.Grammar;
import osa.attribute.atgrammar.grammar.symbols.Symbol;
import osa.attribute.atgrammar.gui.tables.attributes_table.AttributesTCE;
import osa.attribute.atgrammar.gui.tables.attributes_table.AttributesTCR;
import osa.attribute.atgrammar.gui.tables.attributes_table.AttributesTM;
import osa.attribute.atgrammar.gui.tables.attributes_table.AttributesTable;

/**
 * Shows the attributes of the symbol chosen in the dictionary and lets them be 
 * added, removed, renamed and typed. Every change is carried over to the 
 * productions, so the assignments see it.
 */

public class AttributesPane extends JPanel
{

	protected class AddBtnActionListener implements ActionListener {
		public void actionPerformed(ActionEvent e)
		{
			stopEditing();
			// updateGrammar reclones the productions from the dictionary, so whatever addRow
			// changed on the symbol reaches their clones.
			attributes_model.addRow();
			updateGrammar();
		}
	}

	protected class RemoveBtnActionListener implements ActionListener {
		public void actionPerformed(ActionEvent e)
		{
			stopEditing();
			// -1 means no row is selected, and then nothing is removed or updated.
			int selected_row = attributes_tbl.getSelectedRow();
			if(selected_row > -1) {
				attributes_model.removeRow(selected_row);
				// имена оставшихся атрибутов не изменились: индексы ищем по ним
				Grammar.getInstance().updateProductions();
				Grammar.getInstance().updateAssignmentsIndexes();
				Grammar.getInstance().updateAssignmentsLabels();
				// Repaints the whole grammar pane so that productions and assignments are redrawn,
				// not just this table.
				getATGrammarPane().repaint();
			}
		}
	}

	// переименование или смена типа атрибута
	protected class AttributesEditorListener implements CellEditorListener {
		/**
		 * Runs after each committed rename or type change; cancelled edits, including those from
		 * stopEditing, change nothing and need no update.
		 */
		public void editingStopped(ChangeEvent e)
		{
			updateGrammar();
		}
		public void editingCanceled(ChangeEvent e)
		{
		}
	}

	// компоненты

	AttributesTM attributes_model = new AttributesTM(null);
	/**
	 * Kept as a field so the listener is registered on the very editor the table uses.
	 */
	AttributesTCE attributes_editor = new AttributesTCE();
	AttributesTable attributes_tbl =
		new AttributesTable(attributes_model, new AttributesTCR(), attributes_editor);
	JScrollPane attributes_scrlpn = new JScrollPane();

	JButton add_btn = new JButton();
	JButton remove_btn = new JButton();
	JPanel buttons_panel = new JPanel();
	GridLayout gridLayout1 = new GridLayout();
	GridBagLayout gridBagLayout1 = new GridBagLayout();

	public AttributesPane() {
		super();
		// слушатель регистрируется раньше таблицы: он первым узнаёт об окончании правки
		attributes_editor.addCellEditorListener(new AttributesEditorListener());
		add_btn.addActionListener(new AddBtnActionListener());
		remove_btn.addActionListener(new RemoveBtnActionListener());
		// Shows no symbol at first, which keeps both buttons disabled until a symbol is chosen.
		setSymbolToView(null);

		try {
			jbInit();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		this.setLayout(gridBagLayout1);
		add_btn.setText("Добавить");
		remove_btn.setText("Удалить");
		buttons_panel.setLayout(gridLayout1);
		gridLayout1.setColumns(2);
		gridLayout1.setHgap(5);
		gridLayout1.setRows(1);
		attributes_scrlpn.setViewportView(attributes_tbl);
		add(attributes_scrlpn,
				new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
				,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
		add(buttons_panel,
				new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
		buttons_panel.add(add_btn, null);
		buttons_panel.add(remove_btn, null);
	}

	// показывает атрибуты символа (null - ни одного)
	public void setSymbolToView(Symbol symbol)
	{
		stopEditing();
		attributes_model = new AttributesTM(symbol);
		// setModel recreates the columns, so the width limit of the first column is applied again
		// each time.
		attributes_tbl.setModel(attributes_model);
		attributes_tbl.getColumnModel().getColumn(0).setMaxWidth(40);
		add_btn.setEnabled(symbol != null);
		remove_btn.setEnabled(symbol != null);
		repaint();
	}

	protected void stopEditing()
	{
		if(attributes_tbl.isEditing()) {
			// Cancel, not stop, so the pending value is dropped and AttributesEditorListener does
			// not run updateGrammar.
			attributes_tbl.getCellEditor().cancelCellEditing();
		}
	}

	// переносит изменения атрибутов в продукции
	protected void updateGrammar()
	{
		// Indexes are updated while the productions still hold their current clones;
		// updateProductions then replaces the clones and remaps the indexes, and labels are
		// refreshed last.
		Grammar.getInstance().updateAssignmentsIndexes();
		Grammar.getInstance().updateProductions();
		Grammar.getInstance().updateAssignmentsLabels();
		getATGrammarPane().repaint();
	}

	/**
	 * Cached on first use. The lookup is deferred because this pane is built inside
	 * ATGrammarPane's constructor, which runs while ATGrammarTabPane.getInstance has not yet
	 * stored its instance.
	 */
	ATGrammarPane at_grammar_pane = null;
	protected ATGrammarPane getATGrammarPane()
	{
		if (at_grammar_pane == null) {
			at_grammar_pane = ATGrammarTabPane.getInstance().getATGrammarPane();
		}
		return at_grammar_pane;
	}
}
