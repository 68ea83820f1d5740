/*
 * Saves named transition-function sets through Tab6.SaveFunction, which keeps the parallel lists
 * alFunctionName and alFunctionText of MainFrame sorted by name. The second test answers
 * SaveFunction's modal question from a Swing Timer. That is needed because SaveFunction blocks
 * until the dialog closes.
 */
package osa;

import static org.junit.Assert.*;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.Timer;

import org.junit.After;
import org.junit.Test;

public class Tab6Test {
  private MainFrame f = new MainFrame();

  @After
  public void tearDown() {
    f.dispose();
  }

  /**
   * Wraps the lines in a new ArrayList because the list from Arrays.asList has a fixed size. The
   * tests then check that exactly this object is stored.
   */
  private static ArrayList lines(String... s) {
    return new ArrayList(Arrays.asList(s));
  }

  @Test
  public void saveKeepsNamesSortedAndReplacesUnderTheSameName() {
    ArrayList f1 = lines("(S,c,<S>)=(S,$,$)"), a = lines("(S,b,b)=(S,$,$)"), f1b = lines("(S,a,<S>)=(S,b<S>,$)");
    // The tests pass "\t" as the first argument when a set is saved for the first time, and the
    // set's present name when it is saved again.
    assertTrue(f.mTab6.SaveFunction("\t", "F1", f1));
    assertTrue(f.mTab6.SaveFunction("\t", "A", a));
    // A sorts before F1, so F1 moves to index 1 while CurrentFunctionIndex points at A, the set
    // saved last.
    assertEquals(Arrays.asList("A", "F1"), f.alFunctionName);
    assertSame(f1, f.alFunctionText.get(1));
    assertEquals(2, f.mTab6.t6List.getModel().getSize());
    assertEquals(0, f.CurrentFunctionIndex);
    assertTrue(f.reSaveFunctions);
    // F1 saved again under its own name: replaced without a question
    assertTrue(f.mTab6.SaveFunction("F1", "F1", f1b));
    assertEquals(Arrays.asList("A", "F1"), f.alFunctionName);
    assertSame(f1b, f.alFunctionText.get(1));
    // After the replacement, the current index follows F1 to position 1.
    assertEquals(1, f.CurrentFunctionIndex);
  }

  @Test
  public void savingOverAnotherSetAsksAndNoKeepsIt() {
    ArrayList a = lines("(S,b,b)=(S,$,$)");
    f.mTab6.SaveFunction("\t", "A", a);
    // answers No to the question
    Timer t = new Timer(100, new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        for (Window w : Window.getWindows())
          if ((w instanceof JDialog) && w.isShowing())
            ((JOptionPane) ((JDialog) w).getContentPane().getComponent(0)).setValue(JOptionPane.NO_OPTION);
      }
    });
    t.start();
    // Saving F1's text under the taken name A is refused, so A keeps its original list object.
    boolean r = f.mTab6.SaveFunction("F1", "A", lines("(S,c,<S>)=(S,$,$)"));
    t.stop();
    assertFalse(r);
    assertEquals(Arrays.asList("A"), f.alFunctionName);
    assertSame(a, f.alFunctionText.get(0));
  }
}
