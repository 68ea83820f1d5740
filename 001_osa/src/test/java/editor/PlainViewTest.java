/*
 * Paints an Editor holding a small grammar into an offscreen image, then checks pixel colors.
 * Background colors mark the unreachable, non-generating and erroneous parts; text colors mark
 * nonterminals, terminals, comments and errors. The Editor is built and painted on the event
 * thread. Between the two, the test thread polls until the underline mark at <B> appears.
 */
package editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class PlainViewTest {
  /**
   * <C> ::= d has no path from <S>, <B> has no rule, and the last line "<S> x" has no "::=", which
   * gives the three highlighted cases.
   */
  static final String GRAMMAR = "<S> ::= a<S>b | <A>  -- comment\n<A> ::= c | <B>\n<C> ::= d\n<S> x";

  Editor editor;
  BufferedImage image;

  // Editor с грамматикой из задачи, нарисованный после того, как Analyser подчеркнул символы
  @Test
  public void paintsMarksAndUnderlines() throws Exception {
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        EditorUI.putUIClassID();
        editor = new Editor(16);
        editor.setText(GRAMMAR);
      }
    });
    // Waits up to 100 × 50 ms for the mark at <B> to become 2. If it never does, the loop just
    // ends and the background check for <B> fails.
    int b = GRAMMAR.indexOf("<B>");
    for (int i = 0; i < 100 && editor.underLines.array[b] != 2; i++)
      Thread.sleep(50);
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        editor.setSize(editor.getPreferredSize().width + 40, editor.getPreferredSize().height);
        // The image takes the editor's size after setSize, so every offset's view rectangle maps
        // onto image pixels.
        image = new BufferedImage(editor.getWidth(), editor.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        editor.paint(g);
        g.dispose();
      }
    });
    // фон: недостижимые <C> и d, непорождающий <B>, строка с ошибкой, обычная строка
    assertEquals(editor.underLineColors[0].getRGB(), background(GRAMMAR.indexOf("<C>")));
    assertEquals(editor.underLineColors[0].getRGB(), background(GRAMMAR.indexOf("d")));
    assertEquals(editor.underLineColors[1].getRGB(), background(b));
    assertEquals(editor.groundLighter.getRGB(), background(GRAMMAR.length() - 1));
    assertEquals(Color.white.getRGB(), background(GRAMMAR.indexOf("::=")));
    // текст: нетерминал, терминал, комментарий и ошибка своими цветами
    assertTrue(drawn(0, 3, editor.colors[3]));
    assertTrue(drawn(GRAMMAR.indexOf('a'), 1, editor.colors[4]));
    assertTrue(drawn(GRAMMAR.indexOf("comment"), 7, editor.colors[1]));
    assertTrue(drawn(GRAMMAR.length() - 1, 1, editor.colors[2]));
    assertTrue(!drawn(GRAMMAR.indexOf("::="), 3, editor.colors[3]));
  }

  // цвет у верхнего края знака, где глифа нет
  int background(int offset) throws Exception {
    Rectangle r = editor.modelToView(offset);
    // BufferedImage.getRGB may carry any alpha; forcing the top byte to 0xFF makes it compare
    // equal to Color.getRGB of an opaque color.
    return image.getRGB(r.x + 2, r.y + 1) | 0xFF000000;
  }

  boolean drawn(int offset, int length, Color color) throws Exception {
    // Scans from the left edge of the first character to the left edge of the character after the
    // range, over the first line's height. It returns true at the first pixel of the color, so the
    // range must lie on one line.
    Rectangle r0 = editor.modelToView(offset), r1 = editor.modelToView(offset + length);
    for (int x = r0.x; x < r1.x; x++)
      for (int y = r0.y; y < r0.y + r0.height; y++)
        if ((image.getRGB(x, y) | 0xFF000000) == color.getRGB())
          return true;
    return false;
  }
}
