/*
 * Keeps one name-keyed TreeMap for each symbol kind, so lookups go by name and iteration follows
 * natural String order (e.g. "B" before "a"). Every insertion goes through putSymbol, which
 * refuses a name already used in that kind. getMapOf picks the map from the symbol's type code,
 * and contains and renameSymbol depend on it, so a symbol of any other type is never found or
 * renamed.
 */
package osa.attribute.atgrammar.grammar;

import java.util.Collection;
import java.util.TreeMap;

import osa.attribute.atgrammar.grammar.symbols.NonTerminalSymbol;
import osa.attribute.atgrammar.grammar.symbols.OutputSymbol;
import osa.attribute.atgrammar.grammar.symbols.Symbol;
import osa.attribute.atgrammar.grammar.symbols.TerminalSymbol;

/**
 * Holds the original symbols of the grammar, each kind sorted by name.
 * Productions hold clones of these symbols.
 */

public class CommonDictionary
{
	/**
	 * Keys are the symbols' original names and values are the symbol objects themselves.
	 */
	protected TreeMap non_terminals = new TreeMap();
	protected TreeMap terminals = new TreeMap();
	protected TreeMap outputs = new TreeMap();


	/**
	 * Returns the map's live values view, so later puts and removes show through it.
	 */
	public Collection getNonTerminals()
	{
		return non_terminals.values();
	}

	public Collection getTerminals()
	{
		return terminals.values();
	}

	public Collection getOutputs()
	{
		return outputs.values();
	}

	/**
	 * Gives null when no nonterminal has that name.
	 */
	public NonTerminalSymbol getNonTerminalSymbol(String name)
	{
		return (NonTerminalSymbol) non_terminals.get(name);
	}

	public TerminalSymbol getTerminalSymbol(String name)
	{
		return (TerminalSymbol) terminals.get(name);
	}

	public OutputSymbol getOutputSymbol(String name)
	{
		return (OutputSymbol) outputs.get(name);
	}

	public boolean putNonTerminalSymbol(NonTerminalSymbol symbol)
	{
		return putSymbol(non_terminals, symbol);
	}

	public boolean putTerminalSymbol(TerminalSymbol symbol)
	{
		return putSymbol(terminals, symbol);
	}

	public boolean putOutputSymbol(OutputSymbol symbol)
	{
		return putSymbol(outputs, symbol);
	}

	/**
	 * An unknown name does nothing; clones of a removed symbol stay in productions until
	 * Grammar.updateProductions drops them, because contains no longer finds their original.
	 */
	public void removeOutputSymbol(String name)
	{
		outputs.remove(name);
	}

	/*
	 * The name must be free among the symbols of the same kind.
	 */
	public boolean renameSymbol(Symbol symbol, String name)
	{
		TreeMap symbols = getMapOf(symbol);

		// Renaming a symbol to its own current name also returns false, because that key is
		// present.
		if (symbols == null || symbols.containsKey(name))
			return false;

		// The old key is read before setOriginalName changes it; afterwards the entry could not be
		// found.
		symbols.remove(symbol.getOriginalName());
		symbol.setOriginalName(name);
		symbols.put(name, symbol);
		return true;
	}

	/*
	 * Whether the symbol is itself one of the originals held here.
	 */
	public boolean contains(Symbol symbol)
	{
		TreeMap symbols = getMapOf(symbol);

		// Compares by identity, so a clone with the same name gives false.
		return symbols != null && symbols.get(symbol.getOriginalName()) == symbol;
	}

	public void clear()
	{
		non_terminals.clear();
		terminals.clear();
		outputs.clear();
	}

	/**
	 * When the name is taken, the existing entry is kept and false is returned, so the first
	 * symbol put under a name wins.
	 */
	protected boolean putSymbol(TreeMap symbols, Symbol symbol)
	{
		if (symbols.containsKey(symbol.getOriginalName()))
			return false;

		symbols.put(symbol.getOriginalName(), symbol);
		return true;
	}

	protected TreeMap getMapOf(Symbol symbol)
	{
		switch (symbol.getType()) {
			case Symbol.NON_TERMINAL_SYMBOL : return non_terminals;
			case Symbol.TERMINAL_SYMBOL : return terminals;
			case Symbol.OUTPUT_SYMBOL : return outputs;
		}
		return null;
	}
}
