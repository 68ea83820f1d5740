/*
 * Drives one visible MainFrame from the JUnit thread. Helpers find components by type and button
 * text, run actions on the event thread, and answer file choosers and option panes by searching
 * the showing dialogs. Modal actions start through later, so the test thread stays free to answer
 * the dialog and then waits with await. All tests share the frame and its grammar, chains and
 * selected tab. The osa.cfg in the working directory is deleted before and after the class runs.
 */
package osa;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import osa.cfg.CfgFrame;

/**
 * The main window as a user drives it: tabs and menus, projects, chain files, the chain editor,
 * the window mode, help, About and osa.cfg. Modal dialogs are answered from the test thread.
 */
public class MainFrameTest {
  static MainFrame frame;
  /**
   * A temporary directory holds every chain and project file the tests write.
   */
  static File dir;

  @BeforeClass
  public static void start() throws Exception {
    dir = Files.createTempDirectory("osa").toFile();
    // The last test shows that a new MainFrame reads osa.cfg, so deleting it here makes the shared
    // frame start without saved settings.
    new File("osa.cfg").delete();
    SwingUtilities.invokeAndWait(() -> {
      frame = new MainFrame();
      frame.setVisible(true);
    });
  }

  @AfterClass
  public static void stop() throws Exception {
    new File("osa.cfg").delete();
    SwingUtilities.invokeAndWait(() -> frame.dispose());
  }

  // --- the user's hands -------------------------------------------------------------------

  static <T extends Component> T find(Container c, Class<T> type, String text) {
    // A JMenu keeps its items in a popup rather than among its components, so menus are searched
    // through getMenuComponents. The search is depth-first and returns the first match. A null
    // text matches any component of the type; a non-null text matches buttons only.
    for (Component k : (c instanceof JMenu) ? ((JMenu) c).getMenuComponents() : c.getComponents()) {
      if (type.isInstance(k) && (text == null || (k instanceof AbstractButton && text.equals(((AbstractButton) k).getText()))))
        return type.cast(k);
      if (k instanceof Container) {
        T t = find((Container) k, type, text);
        if (t != null)
          return t;
      }
    }
    return null;
  }

  /** Starts r on the event thread; the returned flag is set when r has ended. */
  public static AtomicBoolean later(Runnable r) {
    // invokeLater returns at once, so a modal dialog opened by r blocks only the event thread, and
    // the test thread can still find and answer it.
    AtomicBoolean done = new AtomicBoolean();
    SwingUtilities.invokeLater(() -> { r.run(); done.set(true); });
    return done;
  }

  public static void await(AtomicBoolean done) throws Exception {
    // Polls for up to 200 × 50 ms, about 10 seconds, then asserts that r finished.
    for (int i = 0; i < 200 && !done.get(); i++)
      Thread.sleep(50);
    assertTrue(done.get());
  }

  public static <T extends Component> T dialog(Class<T> type) throws Exception {
    // Retries for up to about 10 seconds, since the dialog appears only once the event thread
    // reaches it.
    for (int i = 0; i < 200; i++) {
      for (Window w : Window.getWindows())
        if (w.isShowing() && w instanceof JDialog) {
          T t = find(w, type, null);
          if (t != null)
            return t;
        }
      Thread.sleep(50);
    }
    throw new AssertionError("no dialog with " + type.getSimpleName());
  }

  public static void choose(File f) throws Exception {
    JFileChooser fc = dialog(JFileChooser.class);
    // approveSelection closes the chooser as if the user had confirmed the file set just before.
    SwingUtilities.invokeAndWait(() -> { fc.setSelectedFile(f); fc.approveSelection(); });
  }

  static void answer(int option) throws Exception {
    JOptionPane p = dialog(JOptionPane.class);
    // Setting the value on the option pane closes its dialog and returns that option to the code
    // that showed it.
    SwingUtilities.invokeAndWait(() -> p.setValue(option));
  }

  static void menu(String item) throws Exception {
    menu(frame, item);
  }

  static void menu(MainFrame f, String item) throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      // Menus are searched in bar order and the first item with the text is clicked. The failure
      // is raised inside invokeAndWait, which passes it back to the test thread.
      for (int i = 0; i < f.mMenuBar.getMenuCount(); i++) {
        JMenuItem m = find(f.mMenuBar.getMenu(i), JMenuItem.class, item);
        if (m != null) { m.doClick(); return; }
      }
      fail("no menu item " + item);
    });
  }

  static void select(int tab) throws Exception {
    SwingUtilities.invokeAndWait(() -> frame.mTabbedPane.setSelectedIndex(tab));
  }

  static void grammar(String text) throws Exception {
    SwingUtilities.invokeAndWait(() -> frame.mTab1.t1Editor.setText(text));
  }

  // --- the jobs ---------------------------------------------------------------------------

  @Test
  public void everyTabShowsItsMenus() throws Exception {
    grammar("<S> ::= a<S>b | c");
    // The test expects 9 tabs. Selecting each one, last to first, must leave File as the first
    // menu and Help as the last.
    assertEquals(9, frame.mTabbedPane.getTabCount());
    for (int i = frame.mTabbedPane.getTabCount() - 1; i >= 0; i--) {
      select(i);
      assertEquals("File", frame.mMenuBar.getMenu(0).getText());
      assertEquals("Help", frame.mMenuBar.getMenu(frame.mMenuBar.getMenuCount() - 1).getText());
    }
  }

  @Test
  public void chainTextFilesKeepCyrillicInEachEncoding() throws Exception {
    ArrayList lines = new ArrayList(Arrays.asList("Цепочка: a a c b b", "\tвторая строка"));
    String[] ext = {".tsu", ".tsa", ".tst"};
    // enc runs from -1 to 1, and ext[e + 1] gives ".tsu" for -1, ".tsa" for 0 and ".tst" for 1.
    // The file is saved under a name without an extension and opened with it, so SaveText must add
    // the extension.
    for (int enc = -1; enc <= 1; enc++) {
      final int e = enc;
      File f = new File(dir, "chain" + enc);
      AtomicBoolean done = later(() -> frame.SaveText("Цепочка", ext[e + 1], lines, e));
      choose(f);
      await(done);
      ArrayList read = new ArrayList();
      // A one-element array carries the result out of the lambda, which can only capture
      // effectively final locals.
      boolean[] r = new boolean[1];
      AtomicBoolean opened = later(() -> r[0] = frame.OpenText("Цепочка", ext[e + 1], read, e));
      choose(new File(dir, "chain" + enc + ext[e + 1]));
      await(opened);
      assertTrue(r[0]);
      assertEquals(lines, read);
    }
  }

  @Test
  public void projectSavedOpensAgainAndNewAsksFirst() throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      // The flags are cleared so this first FileNewProject has nothing unsaved to ask about.
      frame.reSaveGrammar = frame.reSaveChains = frame.reSaveFunctions = false;
      frame.FileNewProject();
    });
    grammar("<S> ::= a<S>b | c");
    SwingUtilities.invokeAndWait(() -> {
      frame.mTab4.SaveChain("\t", "c2", new ArrayList(Arrays.asList("aacbb")));
      frame.mTab4.SaveChain("\t", "c1", new ArrayList(Arrays.asList("acb")));
      frame.mTab6.SaveFunction("\t", "F1", new ArrayList(Arrays.asList(" (S,\"-|\",\"[]\")=(S,$,$)")));
    });
    // After the chains and function are saved, FileNewProject asks first. Answering CANCEL keeps
    // the project, and the names read back as c1 then c2 even though c2 was saved first.
    AtomicBoolean done = later(frame::FileNewProject);
    answer(JOptionPane.CANCEL_OPTION);
    await(done);
    assertEquals(Arrays.asList("c1", "c2"), frame.alChainName);

    File f = new File(dir, "project");
    done = later(frame::FileSaveProjectAs);
    choose(f);
    await(done);
    assertTrue(frame.getTitle().endsWith("project.osp"));

    await(later(frame::FileNewProject));
    assertEquals("", frame.mTab1.t1Editor.getText());
    assertTrue(frame.alChainName.isEmpty() && frame.alFunctionName.isEmpty());

    done = later(frame::FileOpenProject);
    choose(new File(dir, "project.osp"));
    await(done);
    assertEquals("<S> ::= a<S>b | c", frame.mTab1.t1Editor.getText());
    assertEquals(Arrays.asList("c1", "c2"), frame.alChainName);
    // Index 0 holds the text of c1, so alChainText follows the order of alChainName.
    assertEquals(Arrays.asList("acb"), frame.alChainText.get(0));
    assertEquals(2, frame.mTab4.t4List.getModel().getSize());
    assertEquals(Arrays.asList("F1"), frame.alFunctionName);
    // A project just opened has no unsaved grammar, chains or functions.
    assertFalse(frame.reSaveGrammar || frame.reSaveChains || frame.reSaveFunctions);
  }

  @Test
  public void chainEditorGeneratesSavesAndHidesTheTabs() throws Exception {
    // the finished chain counts: both chains have 6 symbols, none before the last nonterminal
    grammar("<F> ::= <N>[x;y]\n<N> ::= f | g");
    select(3);
    menu("Generate");
    assertTrue(frame.isBottomComponentActive);
    // A count padded with spaces is accepted; the non-number "x" below yields the error text
    // instead of a chain.
    SwingUtilities.invokeAndWait(() -> frame.mTab4A.t4ATCTextField.setText(" 4 "));
    menu("Generate Chain");
    assertTrue(frame.mTab4A.t4ATextArea.getText().trim().matches("[fg]\\[x;y\\]"));
    SwingUtilities.invokeAndWait(() -> frame.mTab4A.t4ATCTextField.setText("x"));
    menu("Generate Chain");
    assertEquals("Ошибка При Анализе Минимальной Длины Цепочки", frame.mTab4A.t4ATextArea.getText());

    // Change Window Mode removes the tab pane from the top of the split pane, and a second call
    // puts it back.
    menu("Change Window Mode");
    assertNull(frame.mSplitPane.getTopComponent());
    menu("Change Window Mode");
    assertSame(frame.mTabbedPane, frame.mSplitPane.getTopComponent());

    menu("Save Chain");
    assertTrue(frame.alChainName.contains("New Chain"));
    // Closing the chain editor returns the second menu to Chain.
    menu("Close");
    assertFalse(frame.isBottomComponentActive);
    assertEquals("Chain", frame.mMenuBar.getMenu(1).getText());
  }

  @Test
  public void myTabShowsOneEditorOfTheGrammar() throws Exception {
    // The tab at index 6 is searched for a button with the text "jButton1". Clicking it twice with
    // different grammars must leave one component in the panel. Its list then shows the three
    // productions of the second grammar.
    Container tab = (Container) frame.mTabbedPane.getComponentAt(6);
    AbstractButton button = find(tab, AbstractButton.class, "jButton1");
    grammar("<S> ::= a<S>b | c");
    SwingUtilities.invokeAndWait(button::doClick);
    grammar("<S> ::= x<S>y | z | w");
    SwingUtilities.invokeAndWait(button::doClick);
    Container panel = (Container) tab.getComponent(1);
    assertEquals(1, panel.getComponentCount());
    JList productions = find(panel, JList.class, null);
    assertEquals(3, productions.getModel().getSize());
    SwingUtilities.invokeAndWait(() -> productions.setSelectedIndex(2));
  }

  @Test
  public void helpAndAboutShowTheirPages() throws Exception {
    // the last tab's topic is a section of its own: the page scrolls down to it
    await(later(() -> frame.HelpHelpTopics(10)));
    JEditorPane help = dialog(JEditorPane.class);
    // Polls up to 100 × 50 ms for the help page to scroll away from the top.
    for (int i = 0; i < 100 && help.getVisibleRect().y == 0; i++)
      Thread.sleep(50);
    assertTrue(help.getDocument().getText(0, help.getDocument().getLength()).contains("Список сохраненных цепочек"));
    assertTrue(help.getVisibleRect().y > 0);
    SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(help).dispose());

    AtomicBoolean done = later(frame::HelpAbout);
    JEditorPane about = dialog(JEditorPane.class);
    JDialog d = (JDialog) SwingUtilities.getWindowAncestor(about);
    assertEquals("About OSA 3.0b JAE", d.getTitle());
    SwingUtilities.invokeAndWait(d::dispose);
    await(done);
  }

  @Test
  public void settingsComeFromTheConfigurationToolsFile() throws Exception {
    CfgFrame[] cfg = new CfgFrame[1];
    SwingUtilities.invokeAndWait(() -> cfg[0] = new CfgFrame());
    // the third row of the tool's settings: the share of transition functions
    Container rows = (Container) ((Container) cfg[0].getContentPane().getComponent(1)).getComponent(2);
    AtomicBoolean done = later(() -> {
      find((Container) rows.getComponent(2), JSlider.class, null).setValue(40);
      find(cfg[0].getContentPane(), AbstractButton.class, "Save Configuration").doClick();
    });
    // The configuration is saved through the chooser to osa.cfg in the working directory, the file
    // that MainFrame reads on construction.
    choose(new File(new File("osa.cfg").getAbsolutePath()));
    await(done);
    SwingUtilities.invokeAndWait(cfg[0]::dispose);

    MainFrame[] m = new MainFrame[1];
    SwingUtilities.invokeAndWait(() -> m[0] = new MainFrame());
    // A frame built after the save takes fk 40 and ps "options" from the file.
    assertEquals(40, m[0].fk);
    assertEquals("options", m[0].ps);
    // Generate Functions keeps 40 % of the four functions of this grammar, and the final one
    SwingUtilities.invokeAndWait(() -> {
      m[0].mTab1.t1Editor.setText("<S> ::= a<S>b | c");
      m[0].mTabbedPane.setSelectedIndex(4);
      // OpenBottom(106) opens the bottom panel whose menu has Generate Functions, which is clicked
      // next.
      m[0].OpenBottom(106);
    });
    menu(m[0], "Generate Functions");
    assertTrue(m[0].mTab6A.t6ATextArea.getText().contains("Выдано функций: 2"));

    // the password opens the options page of About
    done = later(m[0]::HelpAbout);
    JEditorPane about = dialog(JEditorPane.class);
    JDialog d = (JDialog) SwingUtilities.getWindowAncestor(about);
    SwingUtilities.invokeAndWait(() -> {
      // One KEY_PRESSED event per letter, with the letter as key char and VK_UNDEFINED as key
      // code.
      for (char c : "options".toCharArray())
        about.dispatchEvent(new KeyEvent(about, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_UNDEFINED, c));
    });
    assertEquals("OSA 3.0b JAE - Options", d.getTitle());
    SwingUtilities.invokeAndWait(d::dispose);
    await(done);

    // a file that fails its check value changes nothing: the first bit's letter changes parity
    StringBuilder text = new StringBuilder(new String(Files.readAllBytes(new File("osa.cfg").toPath()), "UTF-16"));
    // Moves i to the fourth character that is not a line break. For the text "ab\ncd", i steps 0,
    // 1, 3, 4 and stops on 'd'.
    int i = -1;
    for (int k = 0; k < 4; k++)
      do i++; while (text.charAt(i) == '\n' || text.charAt(i) == '\r');
    // The chosen letter moves one place, down for z or Z and up for any other, so it changes while
    // staying a letter.
    text.setCharAt(i, (char) (text.charAt(i) + ((text.charAt(i) == 'z' || text.charAt(i) == 'Z') ? -1 : 1)));
    try (Writer w = new OutputStreamWriter(new FileOutputStream("osa.cfg"), "UTF-16")) {
      w.write(text.toString());
    }
    // The next frame reads the altered file; the test expects fk back at 80 and ps null.
    SwingUtilities.invokeAndWait(() -> { m[0].dispose(); m[0] = new MainFrame(); });
    SwingUtilities.invokeAndWait(m[0]::dispose);
    assertEquals(80, m[0].fk);
    assertNull(m[0].ps);
  }
}
