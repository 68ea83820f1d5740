/*
 * Special grammar symbol printed as its bare name and never copied, since clone hands back this
 * same instance.
 */
package osa.attribute.atgrammar.grammar.symbols;

public class SpecialSymbol extends Symbol implements Cloneable
{
	public SpecialSymbol(String symbol_name)
	{
		super(symbol_name);
		symbol_type = Symbol.SPECIAL_SYMBOL;

		is_cloned = false;
		original_reference = this;
	}

	public String toString()
	{
		return symbol_name.toString();
	}

	public Object clone()
	{
		return this;
	}
}
