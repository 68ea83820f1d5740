/*
 * Shows a grammar's symbol dictionary as three side-by-side lists (non-terminals, terminals and
 * output symbols) and lets the user add, remove or rename symbols and attach an evaluator class
 * file to one. Selection and focus listeners write into shared flags and into
 * current_selected_symbol, and updatePanel turns those flags into button states, label colours,
 * the evaluator path field and the symbol shown in the attributes pane. Edits go to the shared
 * CommonDictionary and are followed by refreshes of the Grammar singleton and of the list models,
 * since each model is a snapshot of the dictionary.
 */
package osa.attribute.atgrammar.gui.panels.atgrammar_panels;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.AbstractListModel;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import osa.attribute.atgrammar.grammar.CommonDictionary;
import osa.attribute.atgrammar.grammar.Grammar;
import osa.attribute.atgrammar.grammar.symbols.OutputSymbol;
import osa.attribute.atgrammar.grammar.symbols.Symbol;
import osa.attribute.atgrammar.gui.file_choosers.FileChoosersFactory;

public class DictionaryPane extends JPanel
{

	/**
	 * Lets the user pick a class file for the selected symbol. Cancelling the chooser leaves the
	 * symbol unchanged. The button is enabled only while the active list has a selected symbol, so
	 * current_selected_symbol is set when this runs. updatePanel then shows the new path in the
	 * read-only text field.
	 */
	protected class SetEvaluatorBtnActionListener implements ActionListener {
		public void actionPerformed(ActionEvent e)
		{
			JFileChooser file_chooser = FileChoosersFactory.getClassFileChooser();
			if (file_chooser.showOpenDialog(ATGrammarTabPane.getInstance()) != JFileChooser.APPROVE_OPTION)
				return;
			File selected_file = file_chooser.getSelectedFile();
			current_selected_symbol.setEvaluatorClassFile(selected_file);
			updatePanel();
		}
	}

	/**
	 * Keeps prompting until the user cancels or enters a name the dictionary accepts. A null
	 * result means Cancel and leaves the loop. An empty string shows an error and asks again. A
	 * false result from putOutputSymbol is reported as a duplicate name and also asks again.
	 */
	protected class AddNewBtnActionListener implements ActionListener {
		public void actionPerformed(ActionEvent e)
		{
			String new_symbol_name = null;
			boolean is_name_invalid = true;
			while(is_name_invalid) {
				new_symbol_name = JOptionPane.showInputDialog(ATGrammarTabPane.getInstance(),
						"Ведите имя нового символа действия",
						"Ввод имени",
						JOptionPane.INFORMATION_MESSAGE);
				if (new_symbol_name == null) {
					break;
				}
				if (new_symbol_name.equals("")) {
					JOptionPane.showMessageDialog(ATGrammarTabPane.getInstance(),
											 "Введите непустое имя, пожалуйста...",
											 "Ошибка ввода",
											 JOptionPane.ERROR_MESSAGE);
					continue;
				}
				if (dictionary_reference.putOutputSymbol(new OutputSymbol(new_symbol_name))) {
					// The outputs model is a copy of the dictionary, so it has to be rebuilt
					// before the new symbol appears.
					outputs_lst.setModel(new SymbolsListModel(dictionary_reference.getOutputs()));
					repaint();
					is_name_invalid = false;
				} else {
					JOptionPane.showMessageDialog(ATGrammarTabPane.getInstance(),
											 "Символ действия с таким именем уже существует\n"+
											 "Введите другое имя, пожалуйста...",
											 "Ошибка ввода",
											 JOptionPane.ERROR_MESSAGE);
				}
			}
		}
	}

	/**
	 * Asks for confirmation, then removes the symbol from the dictionary by its original name and
	 * refreshes the grammar. The button is enabled only when an output symbol is selected, so
	 * current_selected_symbol is not null here.
	 */
	protected class RemoveBtnActionListener implements ActionListener {
		public void actionPerformed(ActionEvent e)
		{
			String symbol_name = current_selected_symbol.toString();
			String symbol_original_name = current_selected_symbol.getOriginalName();
			int dialog_value = JOptionPane.showConfirmDialog(ATGrammarTabPane.getInstance(),
				"Удалить символ действия" + symbol_name + " ?",
				"Подтверждение удаления",
				JOptionPane.YES_NO_OPTION);

			if(dialog_value == JOptionPane.YES_OPTION) {
				dictionary_reference.removeOutputSymbol(symbol_original_name);
				// The selection is cleared before update() so that selectCurrentSymbol does not
				// try to select the removed symbol, and so updatePanel empties the evaluator
				// field.
				current_selected_symbol = null;
				Grammar.getInstance().updateAssignmentsIndexes();
				Grammar.getInstance().updateProductions();
				Grammar.getInstance().updateAssignmentsLabels();
				update();
				updatePanel();
				repaint();
			}

		}
	}

	/**
	 * Renames the selected symbol of any of the three kinds. It uses the same prompt loop as
	 * adding: Cancel exits, an empty name asks again, and a false result from renameSymbol is
	 * reported as a name clash.
	 */
	protected class RenameBtnActionListener implements ActionListener {
		public void actionPerformed(ActionEvent e)
		{
			String symbol_name = current_selected_symbol.toString();
			String symbol_original_name = current_selected_symbol.getOriginalName();
			String symbol_type_str;
			// 1 - терминал, 2 - нетерминал, 3 - выходной символ
			switch(current_selected_symbol.getType()) {
				case Symbol.TERMINAL_SYMBOL : symbol_type_str = "терминального "; break;
				case Symbol.NON_TERMINAL_SYMBOL : symbol_type_str = "нетерминального "; break;
				case Symbol.OUTPUT_SYMBOL : symbol_type_str = "выходного "; break;
				default : symbol_type_str = "неизвестного :) ";
			}
			String new_symbol_name = null;
			boolean is_name_invalid = true;
			while(is_name_invalid) {

				new_symbol_name = JOptionPane.showInputDialog(ATGrammarTabPane.getInstance(),
						"Ведите новое имя для "+symbol_type_str+"символа "+symbol_original_name+":",
						"Переименование символа",
						JOptionPane.INFORMATION_MESSAGE);
				if (new_symbol_name == null) {
					break;
				}
				if (new_symbol_name.equals("")) {
					JOptionPane.showMessageDialog(ATGrammarTabPane.getInstance(),
											 "Введите непустое имя, пожалуйста...",
											 "Ошибка ввода",
											 JOptionPane.ERROR_MESSAGE);
					continue;
				}
				if (dictionary_reference.renameSymbol(current_selected_symbol, new_symbol_name)) {
					// Only the outputs list model is rebuilt here. After that the grammar's
					// productions and assignment labels are refreshed, and then the grammar editor
					// pane is updated.
					outputs_lst.setModel(new SymbolsListModel(dictionary_reference.getOutputs()));
					Grammar.getInstance().updateProductions();
					Grammar.getInstance().updateAssignmentsLabels();
					getATGrammarPane().getATGrammarEditorPane().update();
					repaint();
					is_name_invalid = false;
				} else {
					JOptionPane.showMessageDialog(ATGrammarTabPane.getInstance(),
											 "Символ с этим именем уже существует\n"+
											 "Введите другое имя, пожалуйста...",
											 "Ошибка ввода",
											 JOptionPane.ERROR_MESSAGE);
				}

			}

		}
	}

	/**
	 * A non-empty selection makes this list the holder of the current symbol and clears the other
	 * two lists, so that at most one list has a selection. Clearing them fires their own listeners
	 * with index -1, which resets their selected flags. A deselection only lowers the flag and
	 * does not refresh the panel.
	 */
	protected class NonTerminalsListSelectionListener implements ListSelectionListener
	{
		public void valueChanged(ListSelectionEvent e)
		{
			JList source_list = (JList)e.getSource();
			int selected_index = source_list.getSelectedIndex();
			if(selected_index > -1) {
				current_selected_symbol = (Symbol)source_list.getSelectedValue();
				non_terminal_symbol_selected = true;
				terminals_lst.clearSelection();
				outputs_lst.clearSelection();
				updatePanel();
			} else {
				non_terminal_symbol_selected = false;
			}

		}
	}

	/**
	 * Works like the non-terminals listener, but for the terminals list and its flag.
	 */
	protected class TerminalsListSelectionListener implements ListSelectionListener
	{
		public void valueChanged(ListSelectionEvent e)
		{
			JList source_list = (JList)e.getSource();
			int selected_index = source_list.getSelectedIndex();
			if(selected_index > -1) {
				current_selected_symbol = (Symbol)source_list.getSelectedValue();
				terminal_symbol_selected = true;
				non_terminals_lst.clearSelection();
				outputs_lst.clearSelection();
				updatePanel();
			} else {
				terminal_symbol_selected = false;
			}
		}
	}

	/**
	 * Works like the non-terminals listener, but for the output symbols list and its flag.
	 */
	protected class OutputsListSelectionListener implements ListSelectionListener
	{
		public void valueChanged(ListSelectionEvent e)
		{
			JList source_list = (JList)e.getSource();
			int selected_index = source_list.getSelectedIndex();
			if(selected_index > -1) {
				current_selected_symbol = (Symbol)source_list.getSelectedValue();
				output_symbol_selected = true;
				non_terminals_lst.clearSelection();
				terminals_lst.clearSelection();
				updatePanel();
			} else {
				output_symbol_selected = false;
			}
		}
	}

	/**
	 * When this list gains focus it becomes the active list: exactly one list flag ends up true.
	 * Selections in the other lists are cleared. current_selected_symbol takes this list's
	 * selected value, which is null if nothing is selected. The active list decides which buttons
	 * updatePanel enables.
	 */
	protected class NonTerminalsListFocusListener implements FocusListener
	{
		public void focusGained(FocusEvent e)
		{
			non_terminals_list_selected = true;
			terminals_list_selected = false;
			outputs_list_selected = false;
			terminals_lst.clearSelection();
			outputs_lst.clearSelection();
			current_selected_symbol = (Symbol)non_terminals_lst.getSelectedValue();
			updatePanel();
		}
		public void focusLost(FocusEvent e)
		{
		}
	}

	/**
	 * Makes the terminals list the active one, in the same way as the non-terminals focus
	 * listener.
	 */
	protected class TerminalsListFocusListener implements FocusListener
	{
		public void focusGained(FocusEvent e)
		{
			non_terminals_list_selected = false;
			terminals_list_selected = true;
			outputs_list_selected = false;
			non_terminals_lst.clearSelection();
			outputs_lst.clearSelection();
			current_selected_symbol = (Symbol)terminals_lst.getSelectedValue();
			updatePanel();
		}
		public void focusLost(FocusEvent e)
		{
		}
	}

	/**
	 * Makes the outputs list the active one. This is the only focus that enables the Add button.
	 */
	protected class OutputsListFocusListener implements FocusListener
	{
		public void focusGained(FocusEvent e)
		{
			non_terminals_list_selected = false;
			terminals_list_selected = false;
			outputs_list_selected = true;
			non_terminals_lst.clearSelection();
			terminals_lst.clearSelection();
			current_selected_symbol = (Symbol)outputs_lst.getSelectedValue();
			updatePanel();
		}
		public void focusLost(FocusEvent e)
		{
		}
	}

	// класс моделей списков
	protected static class SymbolsListModel extends AbstractListModel {

		/**
		 * Holds a copy of the collection taken when the model is built, in the collection's
		 * iteration order. Later changes to the dictionary show up only when a new model is built.
		 */
		protected ArrayList list_model;

		public SymbolsListModel(Collection dictionary) {
			list_model = new ArrayList(dictionary);
			// debug
			System.err.println("Model" + list_model.toString());
		}

		public int getSize() {return list_model.size();}
		public Object getElementAt(int index) {return list_model.get(index);}
	}

	// класс-рендерер символов
	protected class SymbolsListRenderer implements ListCellRenderer{

		/**
		 * Builds a new opaque label for each cell: white on blue when selected, black on white
		 * otherwise. A Symbol is shown by getOriginalName rather than toString. Any other value,
		 * or null, gets an empty label.
		 */
		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
				JLabel result_component = new JLabel("");
				result_component.setOpaque(true);
				if(isSelected) {
					result_component.setForeground(Color.white);
					result_component.setBackground(Color.blue);
				} else {
					result_component.setForeground(Color.BLACK);
					result_component.setBackground(Color.WHITE);
				}
				if(value != null && value instanceof Symbol) {
					result_component.setText(((Symbol)value).getOriginalName());
				}
				return result_component;
		}
	}

	// компоненты
	private Symbol current_selected_symbol = null;
	/**
	 * Returns null when no list is active or the active list has no selection.
	 */
	public Symbol getSelectedSymbol()
	{
		return current_selected_symbol;
	}

	JList non_terminals_lst = new JList();
	JList terminals_lst = new JList();
	JList outputs_lst = new JList();
	JScrollPane non_terminals_scrlpn = new JScrollPane();
	JScrollPane terminals_scrlpn = new JScrollPane();
	JScrollPane outputs_scrlpn = new JScrollPane();

	JButton add_new_btn = new JButton();
	JButton remove_btn = new JButton();
	JButton rename_btn = new JButton();
	JButton properties_btn = new JButton();
	JButton set_evaluator_btn = new JButton();

	JLabel non_terminals_lbl = new JLabel();
	JLabel terminals_lbl = new JLabel();
	JLabel evaluator_class_lbl = new JLabel();
	JLabel outputs_lbl = new JLabel();

	JPanel buttons_panel = new JPanel();
	JPanel jPanel1 = new JPanel();
	GridLayout gridLayout1 = new GridLayout();
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	GridBagLayout gridBagLayout2 = new GridBagLayout();
	JTextField evaluator_class_txfld = new JTextField();

	/**
	 * This is the shared dictionary that every edit in the panel reads from and writes to.
	 */
	CommonDictionary dictionary_reference;

	/**
	 * Listeners are registered before update() fills the lists. All action buttons start disabled
	 * until a list gains focus. Layout is done last, in jbInit, and any exception it throws is
	 * only printed.
	 */
	public DictionaryPane(CommonDictionary dictionary_reference) {
		super();
		this.dictionary_reference = dictionary_reference;
		SymbolsListRenderer symbols_list_renderer = new SymbolsListRenderer();
		non_terminals_lst.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		terminals_lst.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		outputs_lst.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		non_terminals_lst.addListSelectionListener(
			new NonTerminalsListSelectionListener()
		);
		terminals_lst.addListSelectionListener(
			new TerminalsListSelectionListener()
		);
		outputs_lst.addListSelectionListener(
			new OutputsListSelectionListener()
		);
		non_terminals_lst.addFocusListener(
			new NonTerminalsListFocusListener()
		);
		terminals_lst.addFocusListener(
			new TerminalsListFocusListener()
		);
		outputs_lst.addFocusListener(
			new OutputsListFocusListener()
		);
		add_new_btn.addActionListener(
			new AddNewBtnActionListener()
		);
		remove_btn.addActionListener(
			new RemoveBtnActionListener()
		);
		rename_btn.addActionListener(
			new RenameBtnActionListener()
		);
		set_evaluator_btn.addActionListener(
			new SetEvaluatorBtnActionListener()
		);
		evaluator_class_txfld.setEditable(false);
		add_new_btn.setEnabled(false);
		properties_btn.setEnabled(false);
		rename_btn.setEnabled(false);
		remove_btn.setEnabled(false);
		set_evaluator_btn.setEnabled(false);
		update();

		try {
			jbInit();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
  }
	/**
	 * Row 0 holds the three captions and row 1 the three scroll panes, in the column order
	 * non-terminals, terminals, outputs. Only row 1 has vertical weight, so the lists take all
	 * extra height. Row 2 holds a one-row, four-column strip of buttons and row 3 the evaluator
	 * panel. Both span all three columns.
	 */
	private void jbInit() throws Exception {
		this.setLayout(gridBagLayout1);
		add_new_btn.setText("Добавить");
		remove_btn.setText("Удалить");
		rename_btn.setText("Переименовать");
		properties_btn.setText("Свойства");
		non_terminals_lbl.setText("Нетерминалы:");
		terminals_lbl.setText("Терминалы:");
		outputs_lbl.setText("Выходные:");
		buttons_panel.setLayout(gridLayout1);
		gridLayout1.setColumns(4);
		gridLayout1.setHgap(5);
		gridLayout1.setRows(1);
		gridLayout1.setVgap(5);
		evaluator_class_lbl.setText("Класс-обработчик символа:");
		jPanel1.setLayout(gridBagLayout2);
		evaluator_class_txfld.setText("");
		set_evaluator_btn.setText("Задать...");
		non_terminals_scrlpn.setViewportView(non_terminals_lst);
		terminals_scrlpn.setViewportView(terminals_lst);
		outputs_scrlpn.setViewportView(outputs_lst);
		add(buttons_panel,
				new GridBagConstraints(0, 2, 3, 1, 1.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
		buttons_panel.add(add_new_btn, null);
		buttons_panel.add(remove_btn, null);
		buttons_panel.add(rename_btn, null);
		buttons_panel.add(properties_btn, null);
		add(non_terminals_scrlpn,
				new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
				,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
		add(outputs_scrlpn,
				new GridBagConstraints(2, 1, 1, 1, 1.0, 1.0
				,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
		add(terminals_scrlpn,
				new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0
				,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
		add(outputs_lbl,
				new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
		add(terminals_lbl,
				new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
		add(non_terminals_lbl,
				new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
		add(jPanel1,
				new GridBagConstraints(0, 3, 3, 1, 1.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
		jPanel1.add(evaluator_class_txfld,
				new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
		jPanel1.add(evaluator_class_lbl,
				new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.VERTICAL, new Insets(5, 5, 0, 5), 0, 0));
		// The text field has weightx 1.0 and this button 0.1, so the field takes most of the extra
		// width.
		jPanel1.add(set_evaluator_btn,
				new GridBagConstraints(1, 1, 1, 1, 0.1, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
	}

	// обновляет списки символов
	public void update()
	{
		// JList.setModel clears the list's selection. That is why the current symbol is selected
		// again below after all three models have been replaced.
		non_terminals_lst.setModel(new SymbolsListModel(dictionary_reference.getNonTerminals()));
		terminals_lst.setModel(new SymbolsListModel(dictionary_reference.getTerminals()));
		outputs_lst.setModel(new SymbolsListModel(dictionary_reference.getOutputs()));
		selectCurrentSymbol();
	}

	/**
	 * Selects current_selected_symbol in the list that matches its type and scrolls to it. Unknown
	 * types and a null symbol leave every list unchanged.
	 */
	public void selectCurrentSymbol()
	{
		if(current_selected_symbol != null) {
			// 1 - терминал, 2 - нетерминал, 3 - выходной символ
			switch(current_selected_symbol.getType()) {
				case Symbol.TERMINAL_SYMBOL: terminals_lst.setSelectedValue(current_selected_symbol, true);break;
				case Symbol.NON_TERMINAL_SYMBOL: non_terminals_lst.setSelectedValue(current_selected_symbol, true);break;
				case Symbol.OUTPUT_SYMBOL: outputs_lst.setSelectedValue(current_selected_symbol, true);break;
			}
		}
	}

	ATGrammarPane at_grammar_pane = null;
	/**
	 * The grammar pane is looked up from the tab pane singleton at first use and cached. Later
	 * calls return that same instance.
	 */
	protected ATGrammarPane getATGrammarPane()
	{
		if (at_grammar_pane == null) {
			at_grammar_pane = ATGrammarTabPane.getInstance().getATGrammarPane();
		}
		return at_grammar_pane;
	}

	protected void updateAttributesPane()
	{
		// Passes the current symbol to the attributes pane. The symbol is null when nothing is
		// selected.
		getATGrammarPane().getAttributesPane().setSymbolToView(current_selected_symbol);
	}

	// флаги выбора списков и символов
	protected boolean terminals_list_selected = false;
	/**
	 * Tells which list last gained focus. All three start false, and each focus listener sets
	 * exactly one of them.
	 */
	protected boolean non_terminals_list_selected = false;
	protected boolean outputs_list_selected = false;

	/**
	 * Tells whether each list currently has a selected symbol. Only that list's selection listener
	 * sets its flag.
	 */
	protected boolean terminal_symbol_selected = false;
	protected boolean non_terminal_symbol_selected = false;
	protected boolean output_symbol_selected = false;


	// обновляет состояние панели
	protected void updatePanel()
	{
		// The active list decides which buttons can be enabled, and its selected flag enables the
		// symbol actions. Non-terminals allow rename and set evaluator. Terminals also allow
		// properties. Outputs always allow add, and allow rename, remove and set evaluator when a
		// symbol is selected. If nothing is selected, or no list is active,
		// current_selected_symbol is set to null. For example, focusing an empty outputs list
		// enables only Add and clears the evaluator path.
		if(non_terminals_list_selected) {
			add_new_btn.setEnabled(false);
			remove_btn.setEnabled(false);
			properties_btn.setEnabled(false);
			rename_btn.setEnabled(non_terminal_symbol_selected);
			set_evaluator_btn.setEnabled(non_terminal_symbol_selected);
			if(!non_terminal_symbol_selected) {
				current_selected_symbol = null;
			}
		} else if(terminals_list_selected) {
			add_new_btn.setEnabled(false);
			remove_btn.setEnabled(false);
			rename_btn.setEnabled(terminal_symbol_selected);
			set_evaluator_btn.setEnabled(terminal_symbol_selected);
			properties_btn.setEnabled(terminal_symbol_selected);
			if(!terminal_symbol_selected) {
				current_selected_symbol = null;
			}
		} else if(outputs_list_selected) {
			add_new_btn.setEnabled(true);
			properties_btn.setEnabled(false);
			rename_btn.setEnabled(output_symbol_selected);
			remove_btn.setEnabled(output_symbol_selected);
			set_evaluator_btn.setEnabled(output_symbol_selected);
			if(!output_symbol_selected) {
				current_selected_symbol = null;
			}
		} else {
			add_new_btn.setEnabled(false);
			properties_btn.setEnabled(false);
			rename_btn.setEnabled(false);
			remove_btn.setEnabled(false);
			set_evaluator_btn.setEnabled(false);
			current_selected_symbol = null;
		}

		// The caption of the active list turns red, and the others stay black.
		non_terminals_lbl.setForeground(getLabelColor(non_terminals_list_selected));
		terminals_lbl.setForeground(getLabelColor(terminals_list_selected));
		outputs_lbl.setForeground(getLabelColor(outputs_list_selected));
		// A null symbol, or a symbol with no evaluator file, leaves the field empty.
		File evaluator_class_file = current_selected_symbol == null ? null : current_selected_symbol.getEvaluatorClassFile();
		evaluator_class_txfld.setText(evaluator_class_file == null ? "" : evaluator_class_file.getPath());
		updateAttributesPane();
		repaint();
	}

	protected Color getLabelColor(boolean is_selected)
	{
		if(is_selected) {
			return Color.red;
		}
		return Color.black;
	}

}
