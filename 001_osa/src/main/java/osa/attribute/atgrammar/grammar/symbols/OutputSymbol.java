/*
 * Output symbol, printed in braces as {name}, cloned like the nonterminal: each clone takes the
 * next index from the root original and fresh copies of its attributes without values.
 */
package osa.attribute.atgrammar.grammar.symbols;

public class OutputSymbol extends Symbol
{
	public OutputSymbol(String symbol_name)
	{
		super(symbol_name);
		symbol_type = Symbol.OUTPUT_SYMBOL;

		is_cloned = false;
		original_reference = this;
	}

	public Object clone()
	{
		// The index is read from the root original's counter before it is incremented, so the
		// first clone prints {name} and the second {name_1}.
		OutputSymbol cloned = new OutputSymbol(original_reference.getOriginalName());
		cloned.symbol_index = original_reference.getCounterValue();
		original_reference.incrementCounter();

		if(is_cloned)
			cloned.original_reference = original_reference;
		else
			cloned.original_reference = this;
		cloned.is_cloned = true;

		int attr_count = getAttrubutesCount();
		Attribute temp_attribute;
		for(int i = 0; i < attr_count; i++) {
			temp_attribute = (Attribute) original_reference.attributes_list.get(i);
			cloned.attributes_list.add(temp_attribute.clone());
		}
		cloned.attributes_count = attr_count;

		return cloned;
	}
}
