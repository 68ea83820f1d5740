/*
 * Contract for evaluator classes that Symbol.evaluate loads and runs on a symbol.
 */
package osa.attribute.atgrammar.grammar.symbols;

public interface SymbolEvaluator
{
	public boolean evaluate(Symbol symbol);
}
