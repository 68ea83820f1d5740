/*
 * Terminal grammar symbol carrying a lexical value and an optional default lexical value, printed
 * bare or in quotes by Symbol.toString. Clones take their index from the root original's counter
 * and copies of its attributes without values.
 */
package osa.attribute.atgrammar.grammar.symbols;

public class TerminalSymbol extends Symbol
{
	protected String lexical_value;
	protected String default_lexical_value = null;

	public TerminalSymbol(String symbol_name)
	{
		super(symbol_name);
		symbol_type = Symbol.TERMINAL_SYMBOL;

		is_cloned = false;
		original_reference = this;
	}

	public String getLexicalValue()
	{
		return lexical_value;
	}

	public void setLexicalValue(String value)
	{
		this.lexical_value = value;
	}

	public String getDefaultLexicalValue()
	{
		return default_lexical_value;
	}

	public void setDefaultLexicalValue(String value)
	{
		default_lexical_value = value;
	}

	public Object clone()
	{
		// Built from the root original's name only, so lexical_value and default_lexical_value
		// start null on every clone.
		TerminalSymbol cloned = new TerminalSymbol(original_reference.getOriginalName());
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
