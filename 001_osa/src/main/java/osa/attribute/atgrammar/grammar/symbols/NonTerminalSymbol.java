/*
 * Nonterminal grammar symbol, shown as <name>, whose clones get a running index from the original
 * and fresh copies of the original's attributes. tranferDefferedAssignments rewires deferred
 * assignment chains around attributes of this symbol that still wait for a value, so their
 * recipients are fed straight from the source.
 */
package osa.attribute.atgrammar.grammar.symbols;

import java.util.ArrayList;

public class NonTerminalSymbol extends Symbol
{
	public NonTerminalSymbol(String symbol_name)
	{
		super(symbol_name);
		symbol_type = Symbol.NON_TERMINAL_SYMBOL;

		is_cloned = false;
		original_reference = this;
	}

	/**
	 * For an attribute x waiting on source s with recipients r1 and r2, x is dropped from the list
	 * on s and r1 and r2 are added to it, so a later s.setValue reaches r1 and r2 without passing
	 * through x; x keeps its own list and its source link.
	 */
	public void tranferDefferedAssignments()
	{
		Attribute temp_attribute;
		Attribute source;
		ArrayList deffered_assignments;

		for(int i = 0; i < attributes_count; i++) {
			temp_attribute = getAttributeAt(i);

			if(temp_attribute.getValue() == null && temp_attribute.getSourceOfAssignment() != null) {
				source = temp_attribute.getSourceOfAssignment();
				deffered_assignments = temp_attribute.getDeferredAssignments();
				source.removeDeferredAssignment(temp_attribute);
System.err.println("Source!!! " + source);
				for(int j = 0; j < deffered_assignments.size(); j++) {
					source.addDeferredAssignment((Attribute) deffered_assignments.get(j));
System.err.println("!!! " + deffered_assignments.get(j) + " " + j);
				}

			}

		}
	}

	public Object clone()
	{
		// Name and counter come from the root original, so clones of clones share one sequence:
		// the first clone gets index 0 and prints as <name>, the next as <name_1>, then <name_2>.
		NonTerminalSymbol cloned = new NonTerminalSymbol(original_reference.getOriginalName());
		cloned.symbol_index = original_reference.getCounterValue();
		original_reference.incrementCounter();

		if(is_cloned)
			cloned.original_reference = original_reference;
		else
			cloned.original_reference = this;
		cloned.is_cloned = true;

		// Attributes are copied from the root original, not from this symbol, so each clone starts
		// with the original's attribute set and no values.
		int attr_count = original_reference.getAttrubutesCount();
		Attribute temp_attribute;
		for(int i = 0; i < attr_count; i++) {
			temp_attribute = (Attribute) original_reference.attributes_list.get(i);
			cloned.attributes_list.add(temp_attribute.clone());
		}
		cloned.attributes_count = attr_count;

		return cloned;
	}
}
