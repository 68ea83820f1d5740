/*
 * Holds one production's left nonterminal, its right-hand symbol string and an ordered list of
 * assignments. Adding or setting an assignment first records this production as its owner.
 */
package osa.attribute.atgrammar.grammar;

import java.util.ArrayList;

import osa.attribute.atgrammar.grammar.symbols.NonTerminalSymbol;

/**
 * A production of the attribute grammar: the left nonterminal, the right part 
 * and the assignments between the attributes of their symbols.
 */

public class GrammarProduction
{
	/**
	 * Grammar.updateProductions replaces these two fields with fresh clones, so the getters return
	 * the new objects after that call, not the ones returned before it.
	 */
	protected NonTerminalSymbol left_part;
	protected SymbolsString right_part;
	protected ArrayList assignments_list = new ArrayList();


	public GrammarProduction(NonTerminalSymbol left_part, SymbolsString right_part)
	{
		this.left_part = left_part;
		this.right_part = right_part;
	}

	public NonTerminalSymbol getLeftPart()
	{
		return left_part;
	}

	public SymbolsString getRightPart()
	{
		return right_part;
	}

	public ArrayList getAssignmentsList()
	{
		return assignments_list;
	}

	public int getAsslignmentsCount()
	{
		return assignments_list.size();
	}

	public SimpleAssignment getAssignmentAt(int index)
	{
		return (SimpleAssignment) assignments_list.get(index);
	}

	public void setAssignmentAt(int index, SimpleAssignment assignment)
	{
		assignment.setOwner(this);
		assignments_list.set(index, assignment);
	}

	public void addAssignment(SimpleAssignment assignment)
	{
		assignment.setOwner(this);
		assignments_list.add(assignment);
	}

	/**
	 * An out-of-range index returns false instead of throwing, and the removed assignment keeps
	 * its owner.
	 */
	public boolean removeAssignmentAt(int index)
	{
		if (index < 0 || index >= assignments_list.size())
			return false;

		assignments_list.remove(index);
		return true;
	}

	public String toString()
	{
		return left_part.toString() + " --> " + right_part.toString();
	}
}
