/*
 * Wraps a single-selection table whose AssignmentsTM model is rebuilt for each production shown,
 * with add and remove buttons beneath it. Both buttons cancel any cell edit in progress before
 * changing rows, so a half-typed value is dropped. With no production, the model is built from
 * null and both buttons are disabled.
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
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

import osa.attribute.atgrammar.grammar.GrammarProduction;
import osa.attribute.atgrammar.gui.tables.assignments_table.AssignmentsTCE;
import osa.attribute.atgrammar.gui.tables.assignments_table.AssignmentsTCR;
import osa.attribute.atgrammar.gui.tables.assignments_table.AssignmentsTM;

/**
 * Shows the assignments of the production chosen in the editor and lets them 
 * be added, set and removed.
 */

public class AssignmentsTablePane extends JPanel
{

	protected class AddBtnActionListener implements ActionListener {
		public void actionPerformed(ActionEvent e)
		{
			stopEditing();
			assignments_model.addRow();
		}
	}

	protected class RemoveBtnActionListener implements ActionListener {
		public void actionPerformed(ActionEvent e)
		{
			stopEditing();
			// getSelectedRow gives -1 when no row is selected, and then nothing is removed.
			int selected_row = assignments_tbl.getSelectedRow();
			if(selected_row > -1) {
				assignments_model.removeRow(selected_row);
			}
		}
	}

	// компоненты
	AssignmentsTM assignments_model = new AssignmentsTM(null);
	/**
	 * Starts with the null-production model; setGrammarProductionToView swaps in a new model
	 * instead of changing this one.
	 */
	JTable assignments_tbl = new JTable(assignments_model);
	JScrollPane assignments_scrlpn = new JScrollPane();

	JButton add_btn = new JButton();
	JButton remove_btn = new JButton();
	JPanel buttons_panel = new JPanel();
	GridLayout gridLayout1 = new GridLayout();
	GridBagLayout gridBagLayout1 = new GridBagLayout();

	public AssignmentsTablePane() {
		super();
		// Renderer and editor are registered for Object.class, so they serve every column whose
		// class resolves to Object.
		assignments_tbl.setDefaultRenderer(Object.class, new AssignmentsTCR());
		assignments_tbl.setDefaultEditor(Object.class, new AssignmentsTCE());
		assignments_tbl.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		assignments_tbl.setRowHeight(22);
		add_btn.addActionListener(new AddBtnActionListener());
		remove_btn.addActionListener(new RemoveBtnActionListener());
		// Runs before jbInit, so column widths and button states are set for an empty model from
		// the start.
		setGrammarProductionToView(null);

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
		assignments_scrlpn.setViewportView(assignments_tbl);
		add(assignments_scrlpn,
				new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
				,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
		add(buttons_panel,
				new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
		buttons_panel.add(add_btn, null);
		buttons_panel.add(remove_btn, null);
	}

	// показывает присваивания продукции (null - ни одного)
	public void setGrammarProductionToView(GrammarProduction production)
	{
		stopEditing();
		assignments_model = new AssignmentsTM(production);
		// setModel recreates the table's columns from the new model, which is why the widths below
		// must be set again each time.
		assignments_tbl.setModel(assignments_model);
		// узкие столбцы номера и разделителей
		for(int i = 0; i < 8; i += 2) {
			assignments_tbl.getColumnModel().getColumn(i).setMaxWidth(30);
		}
		add_btn.setEnabled(production != null);
		remove_btn.setEnabled(production != null);
		repaint();
	}

	protected void stopEditing()
	{
		if(assignments_tbl.isEditing()) {
			// Cancelling instead of stopping discards the edited value, so switching productions
			// never commits a value into the model being replaced.
			assignments_tbl.getCellEditor().cancelCellEditing();
		}
	}
}
