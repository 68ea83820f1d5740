/*
 * Builds attribute grammars in the Grammar singleton from BNF text parsed by osa.Grammar. The
 * tests check the XML save and load round trip, the Save action, removal of an output symbol and
 * running a compiled evaluator class. Every test rebuilds the shared instance with
 * createFromSyntax, or clears it before parsing XML, so no test depends on the one before it.
 * withOutput provides the common fixture: an output symbol with an assignment that copies a
 * terminal's attribute into it.
 */
package osa.attribute.atgrammar.grammar;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import javax.tools.ToolProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import osa.attribute.atgrammar.grammar.symbols.Attribute;
import osa.attribute.atgrammar.grammar.symbols.OutputSymbol;
import osa.attribute.atgrammar.grammar.symbols.Symbol;
import osa.attribute.atgrammar.gui.actions.SaveGrammarAction;
import osa.attribute.atgrammar.gui.file_choosers.FileChoosersFactory;
import osa.attribute.atgrammar.xml.XMLParser;
import osa.attribute.atgrammar.xml.XMLWriter;

public class AttributeGrammarTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Returns the singleton itself, so every caller receives the same object, now refilled.
	 */
	static Grammar imported(String... lines) {
		osa.Grammar syntax = new osa.Grammar(null);
		syntax.GrammarInit(new ArrayList(Arrays.asList(lines)));
		Grammar grammar = Grammar.getInstance();
		grammar.createFromSyntax(syntax);
		return grammar;
	}

	/* <S> --> a{out}<S_1> | b, x on a, y on {out}, {out}.y := a.x */
	static Grammar withOutput() {
		Grammar grammar = imported("<S> ::= a<S> | b");
		CommonDictionary dictionary = grammar.getDictionary();
		dictionary.putOutputSymbol(new OutputSymbol("out"));
		Attribute x = new Attribute("x");
		x.setType(grammar.getAttributeTypeSystem().getAttributeType("integer"));
		dictionary.getTerminalSymbol("a").addAttribute(x);
		dictionary.getOutputSymbol("out").addAttribute(new Attribute("y"));
		GrammarProduction production = grammar.getProductionAt(0);
		// Position 1 puts {out} between a and <S_1>. updateProductions is then called before the
		// assignment is added.
		production.getRightPart().insertSymbolAt(1, dictionary.getOutputSymbol("out"));
		grammar.updateProductions();
		production.addAssignment(new SimpleAssignment(production, "{out}", "y", "a", "x"));
		return grammar;
	}

	@Test
	public void importGivesProductionsAndInitialSymbol() {
		Grammar grammar = imported("<E> ::= <E>+<T> | <T>", "<T> ::= i");
		// The <E> on the right is numbered <E_1> so it differs from the left side; the terminals
		// are + and i.
		assertEquals("<E> --> <E_1>+<T>\n<E> --> <T>\n<T> --> i\n", grammar.toString());
		assertEquals("<E>", grammar.getInitialSymbol().toString());
		assertEquals(2, grammar.getDictionary().getTerminals().size());
	}

	@Test
	public void savedAndLoadedGrammarIsTheSame() throws Exception {
		Grammar grammar = withOutput();
		// The file need not exist, because only its name is checked after loading.
		grammar.getDictionary().getNonTerminalSymbol("S").setEvaluatorClassFile(new File("/tmp/S.class"));
		File first = folder.newFile("first.xml"), second = folder.newFile("second.xml");
		new XMLWriter(grammar).writeGrammarToXML(first);
		String productions = grammar.toString();

		// The grammar is cleared before parsing, so whatever appears afterwards must come from the
		// file.
		grammar.clearGrammar();
		new XMLParser(grammar).parseXMLFile(first);
		assertEquals(productions, grammar.toString());
		SimpleAssignment assignment = grammar.getProductionAt(0).getAssignmentAt(0);
		// Indices count the left side as 0. In <S> --> a{out}<S_1>, a is therefore 1 and {out} is
		// 2.
		assertEquals(2, assignment.getRecipientSymbolIndex());
		assertEquals(1, assignment.getSourceSymbolIndex());
		assertEquals("integer", assignment.getSourceAttribute().getType().getName());
		assertEquals("S.class", grammar.getInitialSymbol().getEvaluatorClassFile().getName());

		new XMLWriter(grammar).writeGrammarToXML(second);
		// Writing the reloaded grammar must give the same bytes, so nothing is lost or reordered
		// by the round trip.
		assertArrayEquals(Files.readAllBytes(first.toPath()), Files.readAllBytes(second.toPath()));
	}

	@Test
	public void saveWritesToTheFileLastUsed() {
		Grammar grammar = imported("<S> ::= a");
		File file = new File(folder.getRoot(), "last.xml");
		// The test expects Save to write to the project chooser's selected file without opening a
		// dialog.
		FileChoosersFactory.getProjectFileChooser().setSelectedFile(file);
		new SaveGrammarAction().actionPerformed(null);

		grammar.clearGrammar();
		new XMLParser(grammar).parseXMLFile(file);
		assertEquals("<S> --> a\n", grammar.toString());
	}

	@Test
	public void removedOutputSymbolLeavesAssignmentsOnTheirSymbols() {
		Grammar grammar = withOutput();
		GrammarProduction production = grammar.getProductionAt(0);
		// This second assignment targets <S_1> with empty attribute labels.
		production.addAssignment(new SimpleAssignment(production, "<S_1>", "", "<S>", ""));
		grammar.getDictionary().removeOutputSymbol("out");
		// After {out} goes, the index, production and label updates leave the first assignment
		// without a recipient label. The second keeps <S_1>, which moves from index 3 to index 2.
		grammar.updateAssignmentsIndexes();
		grammar.updateProductions();
		grammar.updateAssignmentsLabels();

		assertEquals("<S> --> a<S_1>", production.toString());
		assertEquals("", production.getAssignmentAt(0).getRecipientSymbolLabel());
		assertEquals("<S_1>", production.getAssignmentAt(1).getRecipientSymbolLabel());
		assertEquals(2, production.getAssignmentAt(1).getRecipientSymbolIndex());
	}

	@Test
	public void evaluateRunsTheEvaluatorOfTheOriginal() throws Exception {
		// Compiles an evaluator at run time with the JDK's system compiler on the test class path;
		// a return value of 0 means success.
		File source = folder.newFile("SetX.java");
		FileWriter writer = new FileWriter(source);
		writer.write("public class SetX implements osa.attribute.atgrammar.grammar.symbols.SymbolEvaluator {"
			+ " public boolean evaluate(osa.attribute.atgrammar.grammar.symbols.Symbol s) {"
			+ " s.getAttributeAt(0).setValue(\"42\"); return true; } }");
		writer.close();
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null,
			"-cp", System.getProperty("java.class.path"), source.getPath()));

		Grammar grammar = withOutput();
		// The evaluator is set on the dictionary's a, but evaluate is called on the copy of a
		// inside the production, and the value reaches that copy.
		grammar.getDictionary().getTerminalSymbol("a").setEvaluatorClassFile(new File(folder.getRoot(), "SetX.class"));
		Symbol a = grammar.getProductionAt(0).getRightPart().getSymbolAt(0);
		a.evaluate();
		assertEquals("42", a.getAttributeAt(0).getValue());
		// the clone finds the attribute it was given
		assertFalse(a.addAttribute(new Attribute("x")));
	}
}
