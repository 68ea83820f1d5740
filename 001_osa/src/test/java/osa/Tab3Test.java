/*
 * Steps a derivation of the main frame's grammar and checks the current chain, the step number and
 * the count of offered rules after each step. The first test drives the Wasp object directly and
 * the second drives the buttons of the third tab. JUnit makes a new instance for each test, so
 * each test gets its own MainFrame and disposes of it afterwards.
 */
package osa;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Test;

public class Tab3Test {
  private MainFrame f = new MainFrame();

  @After
  public void tearDown() {
    f.dispose();
  }

  /**
   * An offered-rule count of 0 means the chain has no nonterminal left, as with aacbb.
   */
  private void step(String chain, int number, int rules) {
    assertEquals(chain, f.alCurrentChain.get(0));
    assertEquals(number, f.CurrentStepNumber);
    assertEquals(rules, f.alCurrentRules.size());
  }

  @Test
  public void undoAndRedoGiveBackTheStepsOfTheDerivation() {
    f.mTab1.t1Editor.setText("<S> ::= a<S>b | c");
    f.Analyse();
    Wasp w = f.mWasp;
    w.BeginChainGeneration();
    assertEquals(2, f.alCurrentRules.size());
    // Rule 0 is a<S>b, so two steps give a<S>b and then aa<S>bb; rule 1, c, then ends the
    // derivation at step 3.
    w.Next(0);
    w.Next(0);
    step("aa<S>bb", 2, 2);
    w.Next(1);
    step("aacbb", 3, 0);
    assertFalse(w.CanNext());
    // Undo walks back to step 0, where only Redo remains possible.
    w.Undo();
    step("aa<S>bb", 2, 2);
    assertTrue(w.CanNext());
    w.Undo();
    step("a<S>b", 1, 2);
    w.Undo();
    step("<S>", 0, 2);
    assertFalse(w.CanUndo());
    w.Redo();
    step("a<S>b", 1, 2);
    assertTrue(w.CanRedo());
    // A new step taken after Redo drops the rest of the redo history.
    w.Next(1);
    step("acb", 2, 0);
    assertFalse(w.CanRedo());
    w.Undo();
    w.Redo();
    step("acb", 2, 0);
    assertFalse(w.CanNext());
  }

  @Test
  public void theTabDerivesRightmostWithTheSelectedRule() {
    f.mTab1.t1Editor.setText("<S> ::= <A><B>\n<A> ::= a\n<B> ::= b");
    f.mTabbedPane.setSelectedIndex(2);
    Tab3 t = f.mTab3;
    assertFalse(t.t3NextButton.isEnabled());
    // In rightmost mode, the rule selected for <A><B> is the one for <B>, the rightmost
    // nonterminal.
    t.t3RightCheckBox.doClick();
    t.t3BeginButton.doClick();
    assertEquals("<S>", t.t3TextArea.getText());
    t.t3NextButton.doClick();
    assertEquals("<A><B>", t.t3TextArea.getText());
    assertEquals(" 1:  <B>  -->  b", t.t3List.getSelectedValue());
    t.t3NextButton.doClick();
    t.t3NextButton.doClick();
    assertEquals("ab", t.t3TextArea.getText());
    assertFalse(t.t3NextButton.isEnabled());
    assertTrue(t.t3UndoButton.isEnabled());
    // Другая грамматика сбрасывает начатый вывод
    f.mTab1.t1Editor.setText("<S> ::= c");
    f.mTabbedPane.setSelectedIndex(0);
    f.mTabbedPane.setSelectedIndex(2);
    assertEquals("", t.t3TextArea.getText());
    assertFalse(t.t3UndoButton.isEnabled());
  }
}
