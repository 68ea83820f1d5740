package osa.attribute.atgrammar.grammar;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import osa.attribute.atgrammar.grammar.symbols.AttributeTypeSystem;
import osa.attribute.atgrammar.grammar.symbols.NonTerminalSymbol;
import osa.attribute.atgrammar.grammar.symbols.Symbol;
import osa.attribute.atgrammar.grammar.symbols.TerminalSymbol;

/**
 * The attribute grammar: the dictionary of original symbols, the attribute 
 * types, the productions made of clones of the dictionary's symbols and the 
 * initial symbol. There is one instance, shared by all the panes.
 */

public class Grammar
{
	private static Grammar instance = null;

	protected CommonDictionary dictionary = new CommonDictionary();
	protected AttributeTypeSystem type_system = new AttributeTypeSystem();
	protected ArrayList productions_list = new ArrayList();
	protected NonTerminalSymbol initial_symbol = null;


	protected Grammar()
	{
	}

	public static Grammar getInstance()
	{
		if (instance == null)
			instance = new Grammar();
		return instance;
	}

	public CommonDictionary getDictionary()
	{
		return dictionary;
	}

	public AttributeTypeSystem getAttributeTypeSystem()
	{
		return type_system;
	}

	public ArrayList getProductionsList()
	{
		return productions_list;
	}

	public int getProductionsCount()
	{
		return productions_list.size();
	}

	public GrammarProduction getProductionAt(int index)
	{
		return (GrammarProduction) productions_list.get(index);
	}

	public NonTerminalSymbol getInitialSymbol()
	{
		return initial_symbol;
	}

	public void setInitialSymbol(NonTerminalSymbol initial_symbol)
	{
		this.initial_symbol = initial_symbol;
	}

	public void addProduction(GrammarProduction production)
	{
		productions_list.add(production);
	}

	/*
	 * Empties the grammar in place, so the panes keep their references.
	 */
	public void clearGrammar()
	{
		dictionary.clear();
		type_system = new AttributeTypeSystem();
		productions_list.clear();
		initial_symbol = null;
	}

	/*
	 * Builds the grammar from the analysed syntax grammar. Its tables hold 
	 * nonterminals as <A>, terminals of several characters as "ab", the end 
	 * marker "-|" and the empty symbol $.
	 */
	public void createFromSyntax(osa.Grammar syntax_grammar)
	{
		clearGrammar();

		ArrayList names = syntax_grammar.NT.m_Ntable;
		for (int i = 0; i < names.size(); i++)
			dictionary.putNonTerminalSymbol(new NonTerminalSymbol(stripName(names.get(i).toString())));

		names = syntax_grammar.TT.m_Ttable;
		for (int i = 0; i < names.size(); i++) {
			String name = names.get(i).toString();
			if (!name.equals("\"-|\"") && !name.equals("$"))
				dictionary.putTerminalSymbol(new TerminalSymbol(stripName(name)));
		}

		for (int i = 0; i < syntax_grammar.RT.m_size; i++) {
			ArrayList rule = syntax_grammar.RT.m_rules[i];
			NonTerminalSymbol left = dictionary.getNonTerminalSymbol(stripName(rule.get(0).toString()));
			SymbolsString right = new SymbolsString();

			for (int j = 1; j < rule.size(); j++) {
				String name = rule.get(j).toString();
				if (name.equals("$"))
					continue;
				if (name.startsWith("<"))
					right.appendSymbol(dictionary.getNonTerminalSymbol(stripName(name)));
				else
					right.appendSymbol(dictionary.getTerminalSymbol(stripName(name)));
			}
			productions_list.add(new GrammarProduction(left, right));
		}

		if (syntax_grammar.RT.m_size > 0)
			initial_symbol = dictionary.getNonTerminalSymbol(
				stripName(syntax_grammar.RT.m_rules[0].get(0).toString()));

		/* Up to here the productions hold the originals: make them clones. */
		updateProductions();
	}

	/*
	 * Removes the < > of a nonterminal or the quotes of a terminal.
	 */
	protected static String stripName(String name)
	{
		if (name.length() > 1 && (name.startsWith("<") && name.endsWith(">")
				|| name.startsWith("\"") && name.endsWith("\"")))
			return name.substring(1, name.length() - 1);
		return name;
	}

	/*
	 * Replaces the symbols of every production with fresh clones of their 
	 * originals, so names and attributes follow the dictionary. Symbols whose 
	 * original is no longer in the dictionary are dropped, and the symbol 
	 * indexes of the assignments follow the remaining symbols. The counters 
	 * start afresh for each production: a repeated symbol reads <E>, <E_1>,
	 * and are left at zero.
	 */
	public void updateProductions()
	{
		for (int i = 0; i < productions_list.size(); i++) {
			GrammarProduction production = (GrammarProduction) productions_list.get(i);
			resetCounters();

			production.left_part = (NonTerminalSymbol) production.left_part.getOriginalReference().clone();

			SymbolsString old_right = production.right_part;
			SymbolsString new_right = new SymbolsString();
			/* new_indexes[k] is the new index of the symbol with index k (0 is the left part) */
			int[] new_indexes = new int[old_right.getLength() + 1];
			for (int j = 0; j < old_right.getLength(); j++) {
				Symbol original = old_right.getSymbolAt(j).getOriginalReference();
				if (dictionary.contains(original)) {
					new_right.appendSymbol((Symbol) original.clone());
					new_indexes[j + 1] = new_right.getLength();
				} else
					new_indexes[j + 1] = -1;
			}
			production.right_part = new_right;

			ArrayList assignments = production.getAssignmentsList();
			for (int j = 0; j < assignments.size(); j++) {
				SimpleAssignment assignment = (SimpleAssignment) assignments.get(j);
				int index = assignment.getRecipientSymbolIndex();
				if (index > 0 && index < new_indexes.length)
					assignment.setRecipientSymbolIndex(new_indexes[index]);
				index = assignment.getSourceSymbolIndex();
				if (index > 0 && index < new_indexes.length)
					assignment.setSourceSymbolIndex(new_indexes[index]);
			}
		}
		resetCounters();
	}

	protected void resetCounters()
	{
		resetCounters(dictionary.getNonTerminals());
		resetCounters(dictionary.getTerminals());
		resetCounters(dictionary.getOutputs());
	}

	protected void resetCounters(Collection symbols)
	{
		for (Iterator it = symbols.iterator(); it.hasNext(); )
			((Symbol) it.next()).resetCounter();
	}

	public void updateAssignmentsIndexes()
	{
		for (int i = 0; i < productions_list.size(); i++) {
			ArrayList assignments = getProductionAt(i).getAssignmentsList();
			for (int j = 0; j < assignments.size(); j++)
				((SimpleAssignment) assignments.get(j)).updateIndexes();
		}
	}

	public void updateAssignmentsLabels()
	{
		for (int i = 0; i < productions_list.size(); i++) {
			ArrayList assignments = getProductionAt(i).getAssignmentsList();
			for (int j = 0; j < assignments.size(); j++)
				((SimpleAssignment) assignments.get(j)).updateLabels();
		}
	}

	public String toString()
	{
		String result = "";

		for (int i = 0; i < productions_list.size(); i++)
			result += getProductionAt(i).toString() + "\n";
		return result;
	}
}
