/*
 * Scanner whose only method, getNextSymbol, returns null on every call.
 */
package osa.attribute.atgrammar.grammar.symbols;

public class LexicalScanner
{
	private String textual_representation;


	public String getNextSymbol()
	{
		return null;
	}
}
