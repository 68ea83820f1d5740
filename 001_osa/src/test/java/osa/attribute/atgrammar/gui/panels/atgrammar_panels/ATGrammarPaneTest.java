/*
 * Drives the attribute-grammar tab inside a visible MainFrame, which is built once for the class
 * and disposed of at the end. The panes come from the ATGrammarTabPane singleton, so both tests
 * act on the same components. Actions that open a modal dialog are started with later, and the
 * dialog is answered with choose, dialog and a cancel or OK. The test then waits on the flag that
 * later returned, using await. Every change to components goes through invokeAndWait, so it has
 * finished before the next assertion.
 */
package osa.attribute.atgrammar.gui.panels.atgrammar_panels;

import static org.junit.Assert.*;
import static osa.MainFrameTest.*;

import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import osa.MainFrame;
import osa.attribute.atgrammar.grammar.Grammar;
import osa.attribute.atgrammar.grammar.symbols.Attribute;
import osa.attribute.atgrammar.grammar.symbols.OutputSymbol;
import osa.attribute.atgrammar.gui.actions.LoadGrammarAction;
import osa.attribute.atgrammar.gui.actions.SaveGrammarAction;
import osa.attribute.atgrammar.gui.actions.SaveGrammarAsAction;

/**
 * The attribute grammar tab's file dialogs, the evaluator class field and the keys of the
 * productions list, on <S> --> a<S_1> | b with the output symbol out.
 */
public class ATGrammarPaneTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	static MainFrame frame;
	ATGrammarPane pane = ATGrammarTabPane.getInstance().getATGrammarPane();
	DictionaryPane dictionary = pane.getDictionaryPane();

	/* the tab is shown in the main window, where its lists take keys */
	@BeforeClass
	public static void start() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			frame = new MainFrame();
			// The tab's parent is the frame's tabbed pane, and selecting the tab there makes it
			// showing.
			JTabbedPane tabs = (JTabbedPane) ATGrammarTabPane.getInstance().getParent();
			tabs.setSelectedComponent(ATGrammarTabPane.getInstance());
			frame.setVisible(true);
		});
	}

	@AfterClass
	public static void stop() throws Exception {
		SwingUtilities.invokeAndWait(() -> frame.dispose());
	}

	/**
	 * Parses off the event thread but changes the grammar and refreshes the panes on it, so the
	 * panes never see a half-built grammar.
	 */
	Grammar imported() throws Exception {
		osa.Grammar syntax = new osa.Grammar(null);
		syntax.GrammarInit(new ArrayList(Arrays.asList("<S> ::= a<S> | b")));
		Grammar grammar = Grammar.getInstance();
		SwingUtilities.invokeAndWait(() -> {
			grammar.createFromSyntax(syntax);
			grammar.getDictionary().putOutputSymbol(new OutputSymbol("out"));
			pane.updateAll();
		});
		return grammar;
	}

	/* a click: the list takes the choice and the focus */
	static void click(JList list, FocusListener focus, int index) throws Exception {
		// Selecting an index does not move focus, so the listener's focusGained is called directly
		// with a null event.
		SwingUtilities.invokeAndWait(() -> { list.setSelectedIndex(index); focus.focusGained(null); });
	}

	/* each key goes through the list's own listeners on the event thread, where an exception fails the test */
	static void press(JList list, int... keys) throws Exception {
		for (int key : keys)
			SwingUtilities.invokeAndWait(() -> list.dispatchEvent(
				new KeyEvent(list, KeyEvent.KEY_PRESSED, 0, 0, key, KeyEvent.CHAR_UNDEFINED)));
	}

	/**
	 * Starts the action, waits for its file chooser, cancels it, and returns only after the action
	 * has finished.
	 */
	static void cancel(Runnable action) throws Exception {
		AtomicBoolean done = later(action);
		JFileChooser chooser = dialog(JFileChooser.class);
		SwingUtilities.invokeAndWait(chooser::cancelSelection);
		await(done);
	}

	/**
	 * Same as cancel, but the chooser approves the given file.
	 */
	static void approve(Runnable action, File file) throws Exception {
		AtomicBoolean done = later(action);
		choose(file);
		await(done);
	}

	@Test
	public void fileDialogsActOnlyWhenApprovedAndSaveKeepsTheXmlFile() throws Exception {
		Grammar grammar = imported();
		File g1 = new File(folder.getRoot(), "g1.xml"), evaluator = folder.newFile("E.class");
		// a file that cannot be written brings an error
		AtomicBoolean done = later(() -> new SaveGrammarAsAction().actionPerformed(null));
		// The directory "missing" does not exist, so writing fails. The error message is then
		// closed with OK.
		choose(new File(folder.getRoot(), "missing/g.xml"));
		JOptionPane error = dialog(JOptionPane.class);
		SwingUtilities.invokeAndWait(() -> error.setValue(JOptionPane.OK_OPTION));
		await(done);

		approve(() -> new SaveGrammarAsAction().actionPerformed(null), g1);
		byte[] saved = Files.readAllBytes(g1.toPath());

		// After this change, a cancelled Save As must leave the file's bytes alone and a cancelled
		// Load must keep the new attribute.
		grammar.getDictionary().getTerminalSymbol("a").addAttribute(new Attribute("x"));
		cancel(() -> new SaveGrammarAsAction().actionPerformed(null));
		assertArrayEquals(saved, Files.readAllBytes(g1.toPath()));
		cancel(() -> new LoadGrammarAction().actionPerformed(null));
		assertEquals(1, grammar.getDictionary().getTerminalSymbol("a").getAttrubutesCount());

		// the field follows the chosen symbol; Cancel in Задать… keeps the class
		FocusListener terminals = dictionary.new TerminalsListFocusListener();
		click(dictionary.terminals_lst, terminals, 0);
		approve(dictionary.set_evaluator_btn::doClick, evaluator);
		assertEquals(evaluator.getPath(), dictionary.evaluator_class_txfld.getText());
		// Terminal 1 is b, which has no evaluator class, so the field is empty.
		click(dictionary.terminals_lst, terminals, 1);
		assertEquals("", dictionary.evaluator_class_txfld.getText());
		click(dictionary.terminals_lst, terminals, 0);
		cancel(dictionary.set_evaluator_btn::doClick);
		assertEquals(evaluator.getPath(), dictionary.evaluator_class_txfld.getText());

		// Save goes to g1.xml without a dialog, and Load reads the class back
		await(later(() -> new SaveGrammarAction().actionPerformed(null)));
		approve(() -> new LoadGrammarAction().actionPerformed(null), g1);
		// Loading replaces the grammar's contents, so the symbol is fetched again through
		// getInstance.
		assertEquals(evaluator, Grammar.getInstance().getDictionary().getTerminalSymbol("a").getEvaluatorClassFile());
	}

	@Test
	public void keysOfTheProductionsListMoveInsertAndRemove() throws Exception {
		Grammar grammar = imported();
		// The output symbol out is selected first; it is the symbol that Enter inserts into the
		// production.
		click(dictionary.outputs_lst, dictionary.new OutputsListFocusListener(), 0);
		JList productions = (JList) pane.getATGrammarEditorPane().list_scroll_pane.getViewport().getView();
		SwingUtilities.invokeAndWait(() -> productions.setSelectedIndex(0));
		// Right then Enter puts {out} after a; Backspace then Left take it out again.
		press(productions, KeyEvent.VK_RIGHT, KeyEvent.VK_ENTER);
		assertEquals("<S> --> a{out}<S_1>", grammar.getProductionAt(0).toString());
		press(productions, KeyEvent.VK_BACK_SPACE, KeyEvent.VK_LEFT);
		assertEquals("<S> --> a<S_1>", grammar.getProductionAt(0).toString());
	}
}
