/*
 * Feeds grammar lines to the shared MainFrame's Wasp analyser and checks the AnalyseReturn codes.
 * It then generates transition functions and checks TranslateReturn: 3 for chains that must be
 * accepted, 2 for chains that must be rejected. Each analyse call replaces the frame's grammar
 * text.
 */
package osa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

// Анализ грамматики и функции перехода, как их соединяет программа: Wasp.Analyse -> Grammar ->
// LL1analysis, затем Wasp.GenerateFunctions(100) и Wasp.Translate (Recognizer).
public class LL1analysisTest {
  private MainFrame frame = new MainFrame();

  /**
   * Replaces the whole grammar text, so results from an earlier grammar do not mix in.
   */
  private int analyse(String... lines) {
    frame.alMainTextArea = new ArrayList(Arrays.asList(lines));
    frame.mWasp.Analyse();
    return frame.AnalyseReturn;
  }

  private void translate(String chain, int expected) {
    // The chain goes in as a one-element list, along with the functions most recently generated
    // into alGeneratedFinctions.
    frame.mWasp.Translate(new ArrayList(Arrays.asList(chain)), frame.alGeneratedFinctions);
    assertEquals(chain, expected, frame.TranslateReturn);
  }

  @Test
  public void analysisResults() {
    // Codes as asserted: 4 for the LL(1) grammars, 3 for left recursion and the FOLLOW conflict, 2
    // where <B> has no rule, 1 for the bad second line, 0 for no lines at all.
    assertEquals(4, analyse("<S> ::= a<S>b | c"));
    assertEquals(4, analyse("<E> ::= <T><R>", "<R> ::= +<T><R> | $", "<T> ::= i"));
    assertTrue(frame.alNonTerminalList.contains(" <R> - аннулирующий"));
    assertEquals(3, analyse("<S> ::= <S>a | b"));
    // конфликт через FOLLOW: A -> $ выбирается по a, как и A -> a
    assertEquals(3, analyse("<S> ::= <A>a", "<A> ::= a | $"));
    assertEquals(2, analyse("<S> ::= a<B>"));
    assertTrue(frame.alNonTerminalList.contains(" <B>"));
    assertEquals(1, analyse("<S> ::= a", "<S> a"));
    assertTrue(frame.alRuleList.get(0).toString().startsWith(" Ошибка в строке: 2 "));
    assertEquals(0, analyse());
  }

  @Test
  public void functionsAcceptExactlyTheChains() {
    analyse("<S> ::= a<S>b | c");
    // Functions are regenerated after each analyse, because translate reads alGeneratedFinctions
    // as left by the latest GenerateFunctions.
    frame.mWasp.GenerateFunctions(100);
    translate("aacbb", 3);
    translate("c", 3);
    translate("aacb", 2);
    translate("aacbbb", 2);

    analyse("<E> ::= <T><R>", "<R> ::= +<T><R> | $", "<T> ::= i");
    frame.mWasp.GenerateFunctions(100);
    translate("i+i+i", 3);
    translate("i", 3);
    translate("i+", 2);
    translate("ii", 2);

    // аннулирующее начало правила: выбор по FOLLOW
    analyse("<S> ::= <A><B>c", "<A> ::= a | $", "<B> ::= \"bb\" | $");
    frame.mWasp.GenerateFunctions(100);
    translate("c", 3);
    translate("a\"bb\"c", 3);
    translate("\"bb\"c", 3);
    translate("ac", 3);
    translate("a\"bb\"", 2);
    translate("cc", 2);
  }
}
