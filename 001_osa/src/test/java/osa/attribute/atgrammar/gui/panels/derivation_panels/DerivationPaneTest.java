/*
 * Checks the derivation tab. startDerivation offers productions for the next nonterminal, and
 * apply selects one of the offered productions and clicks Apply. forms_model holds the sentential
 * forms and values_model the attribute values. Both the Grammar and the DerivationPane are
 * singletons, so each test rebuilds the grammar before starting a derivation.
 */
package osa.attribute.atgrammar.gui.panels.derivation_panels;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import javax.tools.ToolProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import osa.attribute.atgrammar.grammar.CommonDictionary;
import osa.attribute.atgrammar.grammar.Grammar;
import osa.attribute.atgrammar.grammar.GrammarProduction;
import osa.attribute.atgrammar.grammar.SimpleAssignment;
import osa.attribute.atgrammar.grammar.symbols.Attribute;
import osa.attribute.atgrammar.grammar.symbols.OutputSymbol;

public class DerivationPaneTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	static Grammar imported(String line) {
		osa.Grammar syntax = new osa.Grammar(null);
		syntax.GrammarInit(new ArrayList(Arrays.asList(line)));
		Grammar.getInstance().createFromSyntax(syntax);
		return Grammar.getInstance();
	}

	/**
	 * The index counts the productions offered in productions_model, not the grammar's
	 * productions.
	 */
	static void apply(DerivationPane pane, int offered_index) {
		pane.productions_lst.setSelectedIndex(offered_index);
		pane.apply_btn.doClick();
	}

	@Test
	public void leftmostDerivationOfAabThenReset() {
		// an attribute of <S> that no assignment sets
		imported("<S> ::= a<S> | b").getDictionary().getNonTerminalSymbol("S").addAttribute(new Attribute("v"));
		DerivationPane pane = DerivationTabPane.getInstance().getDerivationPane();
		pane.startDerivation();
		assertEquals(2, pane.productions_model.size());
		// Choices 0, 0 and 1 apply a<S>, a<S> and b, giving aab. Each new <S> gets the next
		// number, so the forms read <S_1> and then <S_2>.
		apply(pane, 0);
		apply(pane, 0);
		apply(pane, 1);
		assertEquals("[<S>, a<S_1>, aa<S_2>, aab]", pane.forms_model.toString());
		// aab has no nonterminal, so nothing is offered and Apply is disabled.
		assertEquals(0, pane.productions_model.size());
		assertFalse(pane.apply_btn.isEnabled());

		// a new derivation numbers its nonterminals afresh
		pane.startDerivation();
		apply(pane, 0);
		assertEquals("[<S>, a<S_1>]", pane.forms_model.toString());

		// Reset empties both lists rather than starting a new derivation.
		pane.resetDerivation();
		assertEquals(0, pane.forms_model.size());
		assertEquals(0, pane.productions_model.size());
	}

	@Test
	public void evaluatorValueReachesOutputThroughAssignment() throws Exception {
		Grammar grammar = imported("<S> ::= a");
		CommonDictionary dictionary = grammar.getDictionary();
		dictionary.putOutputSymbol(new OutputSymbol("out"));
		dictionary.getTerminalSymbol("a").addAttribute(new Attribute("x"));
		dictionary.getOutputSymbol("out").addAttribute(new Attribute("y"));
		GrammarProduction production = grammar.getProductionAt(0);
		production.getRightPart().insertSymbolAt(1, dictionary.getOutputSymbol("out"));
		grammar.updateProductions();
		// The production becomes <S> --> a{out}, with {out}.y taken from a.x.
		production.addAssignment(new SimpleAssignment(production, "{out}", "y", "a", "x"));

		File source = folder.newFile("XEval.java");
		// The evaluator stores the Integer 42 in attribute 0 of the symbol it is given.
		Files.write(source.toPath(), ("public class XEval implements"
			+ " osa.attribute.atgrammar.grammar.symbols.SymbolEvaluator {"
			+ " public boolean evaluate(osa.attribute.atgrammar.grammar.symbols.Symbol s) {"
			+ " s.getAttributeAt(0).setValue(Integer.valueOf(42)); return true; } }").getBytes());
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null,
			"-cp", System.getProperty("java.class.path"), source.getPath()));
		dictionary.getTerminalSymbol("a").setEvaluatorClassFile(new File(folder.getRoot(), "XEval.class"));

		DerivationPane pane = DerivationTabPane.getInstance().getDerivationPane();
		pane.startDerivation();
		apply(pane, 0);
		assertEquals("[<S>, a{out}]", pane.forms_model.toString());
		// The value 42 is set on a by its evaluator and then copied into {out}.y by the
		// assignment.
		assertEquals("[a.x = 42, {out}.y = 42]", pane.values_model.toString());
	}
}
