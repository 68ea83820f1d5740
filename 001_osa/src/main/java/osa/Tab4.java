/*
 * Builds the frame's fourth tab: a list of chain names above a read-only preview of the selected
 * chain's text, plus the File, Chain and Help actions that go into the frame's shared menu bar and
 * toolbar. Chain data lives in the frame as two parallel lists, alChainName and alChainText, which
 * every method here keeps at equal length and in the same order. Choosing a list entry copies that
 * chain into the preview, stores its index in CurrentChainIndex and asks the frame to translate
 * again. tSelect fills mPanel4, the menu and the toolbar according to the frame's analysis result,
 * and tDeSelect empties them, so the two calls are meant to alternate.
 */
package osa;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class Tab4 {
  // Данные компоненты панели
  MainFrame        tFrame;
  /**
   * Set on mPanel4 in the constructor. tSelect puts the error label at NORTH and t4Panel at
   * CENTER.
   */
  private BorderLayout  tBorderLayout = new BorderLayout();

  // Вспомогательные компоненты панели
  // Действия для меню и панели инструментов ФАЙЛ
  private Action    aFileNewProject;
  private Action    aFileOpenProject;
  private Action    aFileSaveProject;
  private Action    aFileSaveProjectAs;
  private Action    aFileExit;
  // Действия для меню и панели инструментов ЦЕПОЧКИ
  private Action    aChainGenerate;
  private Action    aChainNew;
  private Action    aChainEdit;
  private Action    aChainDelete;
  // Действия для меню и панели инструментов РАЗНОЕ
  private Action    aHelpHelpTopics;
  private Action    aHelpAbout;

  /**
   * Shown above the tab only when AnalyseReturn is 0, 1 or 2.
   */
  private JLabel        ErrorLabel = new JLabel();
  private JPanel        t4Panel    = new JPanel();
  /**
   * Two rows of equal height: the name list on top and the preview below.
   */
  private GridLayout    tGridLayout= new GridLayout(2, 1);

  private JPanel        t4tPanel   = new JPanel();
  private BorderLayout  t4tBorderLayout = new BorderLayout();
  private JLabel        t4tTLabel   = new JLabel();
  /**
   * Single selection only. Its selected index is copied into tFrame.CurrentChainIndex by the
   * selection listener.
   */
  public JList          t4List      = new JList();
  private JScrollPane   t4tScrollPane = new JScrollPane();
  private JLabel        t4tBLabel   = new JLabel();

  private JPanel        t4bPanel    = new JPanel();
  private BorderLayout  t4bBorderLayout = new BorderLayout();
  private JLabel        t4bTLabel   = new JLabel();
  private JTextArea     t4TextArea  = new JTextArea();
  private JScrollPane   t4bScrollPane = new JScrollPane();

  //КОНСТРУКТОР
  public Tab4(MainFrame pMainFrame) {
    // The frame must already have mPanel4, mFont and both chain lists in place, because the
    // constructor uses them straight away.
    tFrame = pMainFrame;

    //инициализация панели
    tFrame.mPanel4.setLayout(tBorderLayout);

    // Действия для меню и панели инструментов
    // Действия для меню и панели инструментов ФАЙЛ
    aFileNewProject    = new AbstractAction("New Project", new ImageIcon(Tab4.class.getResource("new.gif"))) {
                         {
                           putValue(Action.SHORT_DESCRIPTION, "New Project");
                         }
                         public void actionPerformed(ActionEvent e) {
                           tFrame.FileNewProject();
                         }
                       };
    aFileOpenProject   = new AbstractAction("Open Project...", new ImageIcon(Tab4.class.getResource("open.gif"))) {
                         {
                           putValue(Action.SHORT_DESCRIPTION, "Open Project...");
                         }
                         public void actionPerformed(ActionEvent e) {
                           tFrame.FileOpenProject();
                         }
                       };
    aFileSaveProject   = new AbstractAction("Save Project", new ImageIcon(Tab4.class.getResource("save.gif"))) {
                         {
                           putValue(Action.SHORT_DESCRIPTION, "Save Project");
                         }
                         public void actionPerformed(ActionEvent e) {
                           tFrame.FileSaveProject();
                         }
                       };
    aFileSaveProjectAs = new AbstractAction("Save Project As...", new ImageIcon(Tab4.class.getResource("saveas.gif"))) {
                         {
                           putValue(Action.SHORT_DESCRIPTION, "Save Project As...");
                         }
                         public void actionPerformed(ActionEvent e) {
                           tFrame.FileSaveProjectAs();
                         }
                       };
    aFileExit          = new AbstractAction("Exit") {
                         {
                           putValue(Action.SHORT_DESCRIPTION, "Exit");
                         }
                         public void actionPerformed(ActionEvent e) {
                           tFrame.FileExit();
                         }
                       };
    // Действия для меню и панели инструментов ЦЕПОЧКИ
    aChainGenerate     = new AbstractAction("Generate", new ImageIcon(Tab4.class.getResource("generate.gif"))) {
                         {
                           putValue(Action.SHORT_DESCRIPTION, "Generate");
                         }
                         public void actionPerformed(ActionEvent e) {
                           // New and Edit pass the same argument, 74, to OpenBottom and differ
                           // only in the isNew flag set just before. Generate also sets isNew but
                           // passes 75.
                           tFrame.isNew = true;
                           tFrame.OpenBottom(75);
                         }
                       };
    aChainNew          = new AbstractAction("New", new ImageIcon(Tab4.class.getResource("create.gif"))) {
                         {
                           putValue(Action.SHORT_DESCRIPTION, "New");
                         }
                         public void actionPerformed(ActionEvent e) {
                           tFrame.isNew = true;
                           tFrame.OpenBottom(74);
                         }
                       };
    aChainEdit         = new AbstractAction("Edit", new ImageIcon(Tab4.class.getResource("edit.gif"))) {
                         {
                           putValue(Action.SHORT_DESCRIPTION, "Edit");
                         }
                         public void actionPerformed(ActionEvent e) {
                           tFrame.isNew = false;
                           tFrame.OpenBottom(74);
                         }
                       };
    aChainDelete       = new AbstractAction("Delete", new ImageIcon(Tab4.class.getResource("delete.gif"))) {
                         {
                           putValue(Action.SHORT_DESCRIPTION, "Delete");
                         }
                         public void actionPerformed(ActionEvent e) {
                           // Removes the entry at CurrentChainIndex from both lists, checking the
                           // index against both sizes, then rebuilds the list. Example: with three
                           // chains and index 2 deleted, the size becomes 2, so ii drops to 1 and
                           // the new last entry is selected. Deleting the only chain gives ii =
                           // -1, and nothing is selected.
                           int ii, ij;
                           ii = tFrame.CurrentChainIndex;
                           if ((ii >= 0) && (ii < tFrame.alChainName.size()) && (ii < tFrame.alChainText.size())) {
                             tFrame.alChainName.remove(ii);
                             tFrame.alChainText.remove(ii);
                             t4SetListData();
                             // Marks the frame's chain lists as changed.
                             tFrame.reSaveChains = true;
                             ij = tFrame.alChainName.size();
                             if (ii >= ij)
                               ii = ij - 1;
                             if (ii >= 0) {
                               t4List.setSelectedIndex(ii);
                               t4List.ensureIndexIsVisible(ii);
                             }
                           }
                         }
                       };
    // Действия для меню и панели инструментов РАЗНОЕ
    aHelpHelpTopics    = new AbstractAction("Help Topics", new ImageIcon(Tab4.class.getResource("help.gif"))) {
                         {
                           putValue(Action.SHORT_DESCRIPTION, "Help Topics");
                         };
                         public void actionPerformed(ActionEvent e) {
                           // Passes this tab's number, 4, so the frame can choose the help topic.
                           tFrame.HelpHelpTopics(4);
                         }
                       };
    aHelpAbout         = new AbstractAction("About...") {
                         {
                           putValue(Action.SHORT_DESCRIPTION, "About...");
                         }
                         public void actionPerformed(ActionEvent e) {
                           tFrame.HelpAbout();
                         }
                       };

    // Компоненты
    ErrorLabel.setFont(tFrame.mFont);
    ErrorLabel.setForeground(Color.red);
    ErrorLabel.setHorizontalAlignment(SwingConstants.CENTER);
    t4Panel.setLayout(tGridLayout);
    t4Panel.add(t4tPanel);
    t4Panel.add(t4bPanel);
      t4tPanel.setLayout(t4tBorderLayout);
      t4tTLabel.setFont(tFrame.mFont);
      t4tTLabel.setText("  Имена Цепочек:");
      t4tPanel.add(t4tTLabel, BorderLayout.NORTH);
      t4List.setFont(tFrame.mFont);
      // Single selection keeps exactly one chain, or none, matching the single CurrentChainIndex.
      t4List.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      // Обработка выбора цепочки в списке t4List
      t4List.addListSelectionListener(new ListSelectionListener() {
        // Runs on every selection change, including when the selection is cleared. The preview is
        // blanked first, so a cleared or out-of-range selection leaves it empty. Translation is
        // requested every time, whether or not a chain was loaded.
        public void valueChanged(ListSelectionEvent e) {
          t4ListMenuUpdate();
          t4TextArea.selectAll();
          t4TextArea.replaceSelection("");
          tFrame.CurrentChainIndex = t4List.getSelectedIndex();
          if ((tFrame.CurrentChainIndex >= 0) && (tFrame.CurrentChainIndex < tFrame.alChainText.size())) {
            t4TextArea.selectAll();
            // The stored chain is an ArrayList that the frame turns into display text.
            t4TextArea.replaceSelection(tFrame.ArrayListToString((ArrayList) tFrame.alChainText.get(tFrame.CurrentChainIndex)));
            // Moves the caret back to the start so the preview shows the top of the chain rather
            // than its end.
            t4TextArea.setCaretPosition(0);
          }
          // Произвести трансляцию
          tFrame.reTranslate = true;
          tFrame.TranslatorUpdate(3);
        }
      });
      t4tScrollPane.setViewportView(t4List);
      t4tPanel.add(t4tScrollPane, BorderLayout.CENTER);
      t4tBLabel.setFont(tFrame.mFont);
      t4tBLabel.setText("  ");
      t4tPanel.add(t4tBLabel, BorderLayout.SOUTH);
      t4bPanel.setLayout(t4bBorderLayout);
      t4bTLabel.setFont(tFrame.mFont);
      t4bTLabel.setText("  Быстрый Просмотр:");
      t4bPanel.add(t4bTLabel, BorderLayout.NORTH);
      t4TextArea.setFont(tFrame.mFont);
      t4TextArea.setTabSize(8);
      t4TextArea.setEditable(false);
      // The caret is hidden but the selection highlight stays visible, so the preview reads like a
      // viewer.
      t4TextArea.getCaret().setVisible(false);
      t4TextArea.getCaret().setSelectionVisible(true);
      t4bScrollPane.setViewportView(t4TextArea);
      t4bPanel.add(t4bScrollPane, BorderLayout.CENTER);

    // Прочие
    tFrame.reSaveChains = false;
    tFrame.CurrentChainIndex = -1;
    t4SetListData();

  }
  //КОНЕЦ КОНСТРУКТОРА

  // Метод для сохранения формируемой цепочки
  public boolean SaveChain(String name, String s, ArrayList al) {
    boolean r = false;
    int j = -1, k = -1, q = tFrame.alChainName.size();

    if (q == tFrame.alChainText.size()) {
      r = true;
      // j ends as the last index whose name equals s. k ends as the last index whose name sorts
      // before s. Example: with names [a, c, e] and s = "d", k is 1 and then becomes 2, so the
      // list becomes [a, c, d, e].
      for (int i = 0; i < q; i++) {
        // Определение совпадений и позиции для вставки по новому имени
        if (s.equals(tFrame.alChainName.get(i)))
          j = i;
        if (s.compareTo((String) tFrame.alChainName.get(i)) > 0)
          k = i;
      }
      // Because k starts at -1, a name that sorts before every entry is inserted at 0.
      k++;
      if (j < 0) {
        // Вставка новой цепочки
        tFrame.alChainName.add(k, s);
        tFrame.alChainText.add(k, al);
      } else {
        // Замена старой цепочки
        k = j;
        // Asks for confirmation only when saving over a different chain's name. Re-saving a chain
        // under its own name replaces it without asking. Answering No returns false and leaves
        // both lists untouched.
        if (!name.equals(s)) {
          int op = JOptionPane.showConfirmDialog(tFrame, s + " already exists.\nDo you want to replace it?",
                   "Save", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
          if (op != JOptionPane.YES_OPTION)
            r = false;
        }
        if (r) {
          tFrame.alChainText.remove(j);
          tFrame.alChainText.add(j, al);
        }
      }
      if (r) {
        t4SetListData();
        // Selecting the saved entry fires the list listener, which loads its preview and updates
        // CurrentChainIndex.
        t4List.setSelectedIndex(k);
        t4List.ensureIndexIsVisible(k);
      }
    }
    return r;
  }
  // Конец метода

  // Метод для заполнения списка t4List
  public void t4SetListData() {
    // Rebuilds the list from the frame's names, which clears the selection. It then empties the
    // preview and updates the count label, so callers reselect an entry afterwards if they need
    // one.
    int q = tFrame.alChainName.size();
    Object o[] = new Object[q];
    for (int i = 0; i < q; i++)
      o[i] = tFrame.alChainName.get(i);
    t4List.setListData(o);
    t4ListMenuUpdate();
    t4TextArea.selectAll();
    t4TextArea.replaceSelection("");
    t4tBLabel.setText("  Количество Цепочек: " + q);
  }
  // Конец метода

  // Метод для обновления доступности действий над цепочками
  private void t4ListMenuUpdate() {
    // Edit and Delete are enabled only when the selection is valid in both lists. Generate and New
    // are disabled while the frame's bottom component is active.
    int i = t4List.getSelectedIndex();
    if ((i >= 0) && (i < tFrame.alChainName.size()) && (i < tFrame.alChainText.size())) {
      aChainEdit.setEnabled(true);
      aChainDelete.setEnabled(true);
    } else {
      aChainEdit.setEnabled(false);
      aChainDelete.setEnabled(false);
    }
    if (tFrame.isBottomComponentActive) {
      aChainGenerate.setEnabled(false);
      aChainNew.setEnabled(false);
    } else {
      aChainGenerate.setEnabled(true);
      aChainNew.setEnabled(true);
    }
  }
  // Конец метода

  // Метод, вызываемый при смене вкладки
  public void tDeSelect() {
    // The menu and toolbar are cleared only when the bottom component is not active, which matches
    // tSelect, which fills them only in that case. The tab's own content is always removed.
    if (!tFrame.isBottomComponentActive) {
      tFrame.mMenuBar.removeAll();//меню
      tFrame.mToolBar.removeAll();//панель инструментов
    }
    tFrame.mPanel4.removeAll();//вкладка
    tFrame.validate();
  }
  // Конец метода

  // Метод, вызываемый при выборе вкладки
  public void tSelect() {

    // Анализ возвращаемого значения
    boolean Error = false;
    // Analysis is re-run only when the frame flags it as needed; otherwise the last AnalyseReturn
    // is reused.
    if (tFrame.reAnalyse)
      tFrame.Analyse();

    switch (tFrame.AnalyseReturn) {
      case 0://грамматику определить не удалось
        ErrorLabel.setText("СОСТОЯНИЕ ГРАММАТИКИ ОПРЕДЕЛИТЬ НЕ УДАЛОСЬ");
        tFrame.mPanel4.add(ErrorLabel, BorderLayout.NORTH);
        Error = true;
      break;
      case 1://в грамматике обнаружены синтаксические ошибки
        ErrorLabel.setText("В ГРАММАТИКЕ ОБНАРУЖЕНЫ СИНТАКСИЧЕСКИЕ ОШИБКИ");
        tFrame.mPanel4.add(ErrorLabel, BorderLayout.NORTH);
        Error = true;
      break;
      case 2://грамматика не приведена
        ErrorLabel.setText("ГРАММАТИКА НЕ ПРИВЕДЕНА");
        tFrame.mPanel4.add(ErrorLabel, BorderLayout.NORTH);
        Error = true;
      break;
    }

    // Only results 3 and 4 show the list panel. Results 0 to 2 show just the error label and also
    // hide the Chain menu and toolbar buttons.
    switch (tFrame.AnalyseReturn) {
      case 3:
      case 4:
        tFrame.mPanel4.add(t4Panel, BorderLayout.CENTER);
    }

    // Дозаполнение МЕНЮ и ПАНЕЛИ ИНСТРУМЕНТОВ
    if (!tFrame.isBottomComponentActive) {

      // Brings the enabled states up to date before the actions are attached, so the new menu
      // items start out matching the current selection.
      t4ListMenuUpdate();

      // Продолжение дозаполнения меню и панели инструментов
      JMenu jMenu = new JMenu("File");
      jMenu.setMnemonic(KeyEvent.VK_F);
      tFrame.mMenuBar.add(jMenu);
      // JMenu.add(Action) returns the created menu item, and that item is what receives the
      // keyboard shortcut.
      jMenu.add(aFileNewProject).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, ActionEvent.CTRL_MASK));
      jMenu.add(aFileOpenProject).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, ActionEvent.CTRL_MASK));
      jMenu.addSeparator();
      jMenu.add(aFileSaveProject).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK));
      // CTRL_MASK and SHIFT_MASK are separate bits, so adding them gives Ctrl+Shift+S.
      jMenu.add(aFileSaveProjectAs).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK + ActionEvent.SHIFT_MASK));
      jMenu.addSeparator();
      jMenu.add(aFileExit).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, ActionEvent.ALT_MASK));
      if (!Error) {
        jMenu = new JMenu("Chain");
        jMenu.setMnemonic(KeyEvent.VK_C);
        tFrame.mMenuBar.add(jMenu);
        jMenu.add(aChainGenerate).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0));
        jMenu.add(aChainNew).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F2, ActionEvent.CTRL_MASK));
        jMenu.add(aChainEdit).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F3, ActionEvent.CTRL_MASK));
        jMenu.add(aChainDelete).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4, ActionEvent.CTRL_MASK));
      }
      jMenu = new JMenu("Help");
      jMenu.setMnemonic(KeyEvent.VK_H);
      tFrame.mMenuBar.add(jMenu);
      jMenu.add(aHelpHelpTopics).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
      jMenu.addSeparator();
      jMenu.add(aHelpAbout);

      // Установка "отступов" для кнопок в панели инструментов
      Insets jInsets = new Insets(2, 2, 2, 2);
      JButton jButton;
      // Дозаполнение панели инструментов командами файл
      jButton = tFrame.mToolBar.add(aFileNewProject);
      // Non-focusable buttons keep the keyboard focus where it was, such as on the list, when
      // clicked.
      jButton.setFocusable(false);
      jButton.setMargin(jInsets);
      jButton = tFrame.mToolBar.add(aFileOpenProject);
      jButton.setFocusable(false);
      jButton.setMargin(jInsets);
      jButton = tFrame.mToolBar.add(aFileSaveProject);
      jButton.setFocusable(false);
      jButton.setMargin(jInsets);
      jButton = tFrame.mToolBar.add(aFileSaveProjectAs);
      jButton.setFocusable(false);
      jButton.setMargin(jInsets);
      // Дозаполнение панели инструментов командами цепочка
      if (!Error) {
        tFrame.mToolBar.addSeparator();
        jButton = tFrame.mToolBar.add(aChainGenerate);
        jButton.setFocusable(false);
        jButton.setMargin(jInsets);
        jButton = tFrame.mToolBar.add(aChainNew);
        jButton.setFocusable(false);
        jButton.setMargin(jInsets);
        jButton = tFrame.mToolBar.add(aChainEdit);
        jButton.setFocusable(false);
        jButton.setMargin(jInsets);
        jButton = tFrame.mToolBar.add(aChainDelete);
        jButton.setFocusable(false);
        jButton.setMargin(jInsets);
      }
    }
    // Lays the frame out again so the components just added to the tab, menu and toolbar appear.
    tFrame.validate();
  }
  // Конец метода
}
