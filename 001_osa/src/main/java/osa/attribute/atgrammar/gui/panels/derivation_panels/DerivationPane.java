/*
 * Drives a derivation step by step, with the current form held in sentential_form and the position
 * of its first nonterminal held in nonterminal_index. startDerivation seeds the form with a clone
 * of the initial symbol. showDerivationStep records the form, locates the nonterminal and lists
 * the productions whose left part has the same original name. applySelectedProduction, triggered
 * by the button or a double click, rewrites the form and calls showDerivationStep again, until no
 * nonterminal remains and evaluateAttributes fills the value list. Symbol counters shape the names
 * displayed, so the points at which they are reset decide how repeated symbols are numbered.
 */
package osa.attribute.atgrammar.gui.panels.derivation_panels;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import osa.attribute.atgrammar.grammar.CommonDictionary;
import osa.attribute.atgrammar.grammar.Grammar;
import osa.attribute.atgrammar.grammar.GrammarProduction;
import osa.attribute.atgrammar.grammar.SimpleAssignment;
import osa.attribute.atgrammar.grammar.SymbolsString;
import osa.attribute.atgrammar.grammar.symbols.Attribute;
import osa.attribute.atgrammar.grammar.symbols.NonTerminalSymbol;
import osa.attribute.atgrammar.grammar.symbols.Symbol;

/**
 * Leftmost derivation in the attribute grammar. Starting from the initial 
 * symbol, the user picks one of the productions of the leftmost nonterminal; 
 * its right part is cloned, the production's assignments run on the 
 * nonterminal and the clones, and the clones take the nonterminal's place. 
 * When no nonterminal is left, every symbol is evaluated from left to right 
 * and the values of the attributes are listed.
 */

public class DerivationPane extends JPanel
{

	protected class ApplyBtnActionListener implements ActionListener {
		public void actionPerformed(ActionEvent e)
		{
			applySelectedProduction();
		}
	}

	protected class ProductionsListMouseListener extends MouseAdapter {
		public void mouseClicked(MouseEvent e)
		{
			// Only a double click applies a production; a single click just changes the selection.
			if(e.getClickCount() == 2) {
				applySelectedProduction();
			}
		}
	}

	// текущая сентенциальная форма и позиция самого левого нетерминала в ней
	private SymbolsString sentential_form = null;
	/**
	 * Holds -1 before a start and after the derivation ends, and applySelectedProduction does
	 * nothing in either state.
	 */
	private int nonterminal_index = -1;

	// компоненты
	DefaultListModel forms_model = new DefaultListModel();
	DefaultListModel productions_model = new DefaultListModel();
	DefaultListModel values_model = new DefaultListModel();
	JList forms_lst = new JList(forms_model);
	JList productions_lst = new JList(productions_model);
	JList values_lst = new JList(values_model);
	JScrollPane forms_scrlpn = new JScrollPane();
	JScrollPane productions_scrlpn = new JScrollPane();
	JScrollPane values_scrlpn = new JScrollPane();

	JLabel forms_lbl = new JLabel();
	JLabel productions_lbl = new JLabel();
	JLabel values_lbl = new JLabel();
	JButton apply_btn = new JButton();
	GridBagLayout gridBagLayout1 = new GridBagLayout();

	public DerivationPane() {
		super();
		productions_lst.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		productions_lst.addMouseListener(new ProductionsListMouseListener());
		apply_btn.addActionListener(new ApplyBtnActionListener());
		// Starts in the reset state: all lists are empty and apply stays disabled until
		// startDerivation runs.
		resetDerivation();

		try {
			jbInit();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		this.setLayout(gridBagLayout1);
		forms_lbl.setText("Сентенциальные формы:");
		values_lbl.setText("Значения атрибутов:");
		apply_btn.setText("Применить");
		forms_scrlpn.setViewportView(forms_lst);
		productions_scrlpn.setViewportView(productions_lst);
		values_scrlpn.setViewportView(values_lst);
		add(forms_lbl,
				new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
		add(productions_lbl,
				new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
		add(forms_scrlpn,
				new GridBagConstraints(0, 1, 1, 2, 1.0, 1.0
				,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
		add(productions_scrlpn,
				new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0
				,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
		add(apply_btn,
				new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
				,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
		add(values_lbl,
				new GridBagConstraints(0, 3, 2, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
		add(values_scrlpn,
				new GridBagConstraints(0, 4, 2, 1, 1.0, 0.5
				,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
	}

	// начинает вывод из начального символа грамматики
	public void startDerivation()
	{
		// Resets first, so a grammar without an initial symbol leaves an empty pane instead of an
		// old derivation.
		resetDerivation();
		NonTerminalSymbol initial_symbol = Grammar.getInstance().getInitialSymbol();
		if(initial_symbol == null) {
			return;
		}
		// нумерация нетерминалов начинается заново: <S>, <S_1>, <S_2>...
		resetCounters(Grammar.getInstance().getDictionary().getNonTerminals());
		// Terminal and output counters are also reset again before each production is applied.
		resetTerminalCounters();

		sentential_form = new SymbolsString();
		sentential_form.appendSymbol((Symbol)initial_symbol.clone());
		showDerivationStep();
	}

	// очищает вывод
	public void resetDerivation()
	{
		sentential_form = null;
		nonterminal_index = -1;
		forms_model.clear();
		productions_model.clear();
		values_model.clear();
		productions_lbl.setText("Продукции:");
		apply_btn.setEnabled(false);
	}

	// терминалы и выходные символы формы не нумеруются: aa<S_2>, а не aa_1<S_2>
	protected void resetTerminalCounters()
	{
		CommonDictionary dictionary = Grammar.getInstance().getDictionary();
		resetCounters(dictionary.getTerminals());
		resetCounters(dictionary.getOutputs());
	}

	protected void resetCounters(Collection symbols)
	{
		for(Iterator it = symbols.iterator(); it.hasNext(); ) {
			((Symbol)it.next()).resetCounter();
		}
	}

	// добавляет форму в список и предлагает продукции самого левого нетерминала
	protected void showDerivationStep()
	{
		// The form's text is added before the search, so the list also shows the final form that
		// has no nonterminal.
		forms_model.addElement(sentential_form.toString());
		productions_model.clear();

		nonterminal_index = -1;
		// Stops at the first nonterminal from the left, which makes the derivation leftmost; e.g.
		// in a<A><B> the search stops at index 1.
		for(int i = 0; i < sentential_form.getLength(); i++) {
			if(sentential_form.getSymbolAt(i).getType() == Symbol.NON_TERMINAL_SYMBOL) {
				nonterminal_index = i;
				break;
			}
		}
		// With no nonterminal left, the production list stays empty and the attributes are
		// evaluated, once per finished derivation.
		if(nonterminal_index < 0) {
			evaluateAttributes();
			return;
		}

		Symbol nonterminal = sentential_form.getSymbolAt(nonterminal_index);
		Grammar grammar = Grammar.getInstance();
		for(int i = 0; i < grammar.getProductionsCount(); i++) {
			GrammarProduction production = grammar.getProductionAt(i);
			// Matched by original name, not identity, because the form holds clones and the
			// productions hold clones of their own.
			if(production.getLeftPart().getOriginalName().equals(nonterminal.getOriginalName())) {
				productions_model.addElement(production);
			}
		}
		productions_lbl.setText("Продукции для " + nonterminal.toString() + ":");
		// Preselects the first match so apply works without a click; on an empty list JList
		// ignores index 0 and nothing is selected.
		productions_lst.setSelectedIndex(0);
		apply_btn.setEnabled(true);
	}

	protected void applySelectedProduction()
	{
		GrammarProduction production = (GrammarProduction)productions_lst.getSelectedValue();
		// A null selection or a missing nonterminal (not started or already finished) makes the
		// call a no-op.
		if(production == null || nonterminal_index < 0) {
			return;
		}

		// The cast relies on showDerivationStep having set nonterminal_index only at a
		// NON_TERMINAL_SYMBOL.
		NonTerminalSymbol nonterminal =
			(NonTerminalSymbol)sentential_form.getSymbolAt(nonterminal_index);
		// Only terminal and output counters restart here; nonterminal counters keep running from
		// startDerivation, so each new nonterminal clone can be told apart from the earlier ones.
		resetTerminalCounters();
		// The assignments run on this clone, not on the production's own right part.
		SymbolsString clones = (SymbolsString)production.getRightPart().clone();

		for(int i = 0; i < production.getAsslignmentsCount(); i++) {
			SimpleAssignment assignment = production.getAssignmentAt(i);
			// Assignments that fail isValid are skipped without any message, and the step goes on.
			if(assignment.isValid()) {
				assignment.executeAssignment(nonterminal, clones);
			}
		}
		// Runs once per step, after every valid assignment has executed on this nonterminal and
		// before it leaves the form.
		nonterminal.tranferDefferedAssignments();

		// Removing and then inserting at the same index puts the clones exactly where the
		// nonterminal was.
		sentential_form.removeSymbolAt(nonterminal_index);
		sentential_form.insertStringAt(nonterminal_index, clones);
		// Continues with the next step, which either lists productions again or ends with
		// evaluation.
		showDerivationStep();
	}

	// вычисляет символы слева направо и выводит значения их атрибутов
	protected void evaluateAttributes()
	{
		productions_lbl.setText("Вывод закончен");
		// Disabling apply ends the user's steps; the production list was already cleared by
		// showDerivationStep.
		apply_btn.setEnabled(false);

		int length = sentential_form.getLength();
		// Every symbol is evaluated in a first pass and the values are read in a second, so each
		// value listed comes after all evaluations have run.
		for(int i = 0; i < length; i++) {
			sentential_form.getSymbolAt(i).evaluate();
		}
		for(int i = 0; i < length; i++) {
			Symbol symbol = sentential_form.getSymbolAt(i);
			for(int j = 0; j < symbol.getAttrubutesCount(); j++) {
				Attribute attribute = symbol.getAttributeAt(j);
				Object value = attribute.getValue();
				// A null value is listed with the text for "not computed", in the form
				// symbol.attribute = value.
				values_model.addElement(symbol.toString() + "." + attribute.getName()
					+ " = " + (value == null ? "не вычислено" : value.toString()));
			}
		}
	}
}
