/*
 * Runs the translation panel on chains and function sets written straight into MainFrame's lists.
 * A translation is started by selecting a chain in Tab4's list. The tests check TranslateReturn,
 * where 3 means accepted, 2 not accepted and 1 errors in the functions. They also check the stack
 * alTStack, the rule TFunction and the texts shown on the panel. showTab7 gathers the texts of
 * every label and list item on the panel, and it also keeps the slider that steps through the
 * translation.
 */
package osa;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JSlider;

import org.junit.After;
import org.junit.Test;

public class Tab7Test {
  private MainFrame f = new MainFrame();
  /**
   * Both fields are filled by collect and reset by each showTab7 call.
   */
  private StringBuffer shown;
  private JSlider slider;

  @After
  public void tearDown() {
    f.dispose();
  }

  private static ArrayList lines(String... s) {
    return new ArrayList(Arrays.asList(s));
  }

  // Тексты меток и списков, видимые на вкладке трансляции
  private String showTab7() {
    // Selecting another tab first makes the switch to tab 5 a real change of selection, even when
    // tab 5 was already showing.
    f.mTabbedPane.setSelectedIndex(3);
    f.mTabbedPane.setSelectedIndex(5);
    shown = new StringBuffer();
    slider = null;
    collect(f.mPanel7);
    return shown.toString();
  }

  /**
   * Walks the components depth first and adds one line for each label text and each list element.
   * The last slider met is the one kept.
   */
  private void collect(Container c) {
    for (Component o : c.getComponents()) {
      if (o instanceof JLabel)
        shown.append(((JLabel) o).getText()).append('\n');
      if (o instanceof JList)
        for (int i = 0; i < ((JList) o).getModel().getSize(); i++)
          shown.append(((JList) o).getModel().getElementAt(i)).append('\n');
      if (o instanceof JSlider)
        slider = (JSlider) o;
      if (o instanceof Container)
        collect((Container) o);
    }
  }

  @Test
  public void translatesTheChosenChainUnderTheChosenFunctions() {
    f.mTab1.t1Editor.setText("<S> ::= a<S>b | c");
    f.alChainName.addAll(Arrays.asList("C1", "C2"));
    f.alChainText.add(lines("aacbb"));
    f.alChainText.add(lines("aacb"));
    f.mTab4.t4SetListData();
    // Quoted names such as "-|" and "[]" stand as single symbols in the rules.
    f.mTab6.SaveFunction("\t", "F1", lines(" (S,a,<S>)=(S,b<S>,$)", " (S,c,<S>)=(S,$,$)",
                                              " (S,b,b)=(S,$,$)", " (S,\"-|\",\"[]\")=(S,$,$)"));
    // With no chain selected, the panel only asks for one.
    assertTrue(showTab7().contains("ВЫБЕРИТЕ ЦЕПОЧКУ"));

    // Selecting chain C1, aacbb, translates it under F1, the current set.
    f.mTab4.t4List.setSelectedIndex(0);
    assertEquals(3, f.TranslateReturn);
    String s = showTab7();
    assertTrue(s.contains("ЦЕПОЧКА ПРИНЯТА"));
    assertTrue(s.contains("C1") && s.contains("F1"));
    assertEquals(5, slider.getMaximum());
    // At the start the stack holds <S> above "[]"; at slider step 5 only "[]" is left, and the
    // end-marker rule was the last one used.
    assertEquals(Arrays.asList("<S>", "\"[]\""), f.alTStack);
    slider.setValue(5);
    assertEquals(Arrays.asList("\"[]\""), f.alTStack);
    assertEquals("(S,\"-|\",\"[]\")=(S,$,$)", f.TFunction);

    // aacb has one b too few, so it is not accepted.
    f.mTab4.t4List.setSelectedIndex(1);
    assertEquals(2, f.TranslateReturn);
    assertTrue(showTab7().contains("ЦЕПОЧКА НЕ ПРИНЯТА"));

    f.mTab6.SaveFunction("\t", "F2", lines(" (S,c,<S>)=(S,$,$)", "(S,a<S>)=(S,$,$)"));
    assertEquals(1, f.TranslateReturn);
    s = showTab7();
    assertTrue(s.contains("В ФУНКЦИЯХ ПЕРЕХОДОВ ОБНАРУЖЕНЫ ОШИБКИ"));
    assertTrue(s.contains("Ошибка в строке: 2   Пропущена ','"));
  }

  @Test
  public void oddChainsAndFunctionsEndInAVerdict() {
    f.mTab1.t1Editor.setText("<S> ::= a<S>b | c");
    f.alChainName.addAll(Arrays.asList("пустая", "кавычка", "aacb"));
    f.alChainText.add(lines(""));
    f.alChainText.add(lines("a\"cb"));
    f.alChainText.add(lines("aacb"));
    f.mTab4.t4SetListData();
    f.mTab6.SaveFunction("\t", "F1", lines(" (S,a,<S>)=(S,b<S>,$)", " (S,c,<S>)=(S,$,$)", " (S,b,b)=(S,$,$)",
                                              " (S,\"-|\",\"[]\")=(S,$,$)", " (S,\"-|\",b)=(S,$,$)"));
    showTab7();
    for (int i = 0; i < 3; i++) {
      // the last chain shifts the end marker while b is still in the stack
      f.mTab4.t4List.setSelectedIndex(i);
      assertEquals(2, f.TranslateReturn);
    }
    // a star rule that never shifts fills the log of steps
    f.mTab6.SaveFunction("\t", "F2", lines("*(S,a,<S>)=(S,<S>,$)"));
    // The star rule's run ends with result 1, and the panel shows the message about the chain
    // being too long.
    assertEquals(1, f.TranslateReturn);
    assertTrue(showTab7().contains("Слишком длинная цепочка для автомата"));
  }
}
