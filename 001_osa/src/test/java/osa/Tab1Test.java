/*
 * Checks on the event thread how the grammar moves between MainFrame and its first tab's editor.
 * t1SetText copies the lines of alMainTextArea into the editor, joined by newlines. An edit in the
 * editor sets reAnalyse, reTranslate and reSaveGrammar, and Analyse reads the edited lines back
 * from the editor.
 */
package osa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class Tab1Test {
  MainFrame frame;

  // Новый проект кладет грамматику в редактор, правка отмечается во фрейме, а анализ читает ее из редактора
  @Test
  public void editorTextGoesToAnalyse() throws Exception {
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        frame = new MainFrame();
        frame.alMainTextArea.clear();
        frame.alMainTextArea.addAll(Arrays.asList("<S> ::= a<S>b | <A>", "<A> ::= c"));
        frame.mTab1.t1SetText();
        assertEquals("<S> ::= a<S>b | <A>\n<A> ::= c", frame.mTab1.t1Editor.getText());
        frame.Analyse();
        // The flags are cleared by hand, so the asserts after append show that the edit itself set
        // them.
        frame.reSaveGrammar = false;
        frame.reTranslate = false;
        assertFalse(frame.reAnalyse);
        frame.mTab1.t1Editor.append("\n<A> ::= d");
        assertTrue(frame.reAnalyse);
        assertTrue(frame.reTranslate);
        assertTrue(frame.reSaveGrammar);
        frame.Analyse();
        // The editor text with the appended line comes back split at newlines into three entries.
        assertEquals(new ArrayList(Arrays.asList("<S> ::= a<S>b | <A>", "<A> ::= c", "<A> ::= d")), frame.alMainTextArea);
        frame.dispose();
      }
    });
  }
}
