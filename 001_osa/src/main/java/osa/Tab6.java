/*
 * Builds the frame's functions tab, the twin of Tab4 for the named sets of transition functions:
 * a list of set names above a read-only preview of the selected set, plus the File, Functions and
 * Help actions for the frame's menu bar and toolbar. The sets live in the frame as the parallel
 * lists alFunctionName and alFunctionText; choosing one stores CurrentFunctionIndex and asks the
 * frame to translate again. New and Edit open the function editor Tab6A, which saves through
 * SaveFunction.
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

/**
 * Holds no function data of its own: every method reads alFunctionName and alFunctionText from the
 * frame when it runs. Edit, Delete and SaveFunction act only while those two lists have the same
 * length.
 */
public class Tab6 {
  // Данные компоненты панели
  MainFrame        tFrame;
  /**
   * Layout of the frame's mPanel6. tSelect puts the red error label in NORTH and the
   * list-and-preview panel in CENTER.
   */
  private BorderLayout  tBorderLayout = new BorderLayout();

  // Вспомогательные компоненты панели
  // Действия для меню и панели инструментов ФАЙЛ
  private Action    aFileNewProject;
  private Action    aFileOpenProject;
  private Action    aFileSaveProject;
  private Action    aFileSaveProjectAs;
  private Action    aFileExit;
  // Действия для меню и панели инструментов ФУНКЦИИ
  private Action    aFunctionNew;
  private Action    aFunctionEdit;
  private Action    aFunctionDelete;
  // Действия для меню и панели инструментов РАЗНОЕ
  private Action    aHelpHelpTopics;
  private Action    aHelpAbout;

  private JLabel        ErrorLabel = new JLabel();
  private JPanel        t6Panel    = new JPanel();
  /**
   * Two rows of equal height: the list of names on top, the preview below.
   */
  private GridLayout    tGridLayout= new GridLayout(2, 1);

  private JPanel        t6tPanel   = new JPanel();
  private BorderLayout  t6tBorderLayout = new BorderLayout();
  private JLabel        t6tTLabel   = new JLabel();
  /**
   * Shows the names in the same order as alFunctionName, so a list index is also an index into
   * alFunctionText.
   */
  public JList          t6List      = new JList();
  private JScrollPane   t6tScrollPane = new JScrollPane();
  private JLabel        t6tBLabel   = new JLabel();

  private JPanel        t6bPanel    = new JPanel();
  private BorderLayout  t6bBorderLayout = new BorderLayout();
  private JLabel        t6bTLabel   = new JLabel();
  /**
   * Read-only preview of the selected set's lines. It is cleared whenever the selection or the
   * list data changes.
   */
  private JTextArea     t6TextArea  = new JTextArea();
  private JScrollPane   t6bScrollPane = new JScrollPane();

  //КОНСТРУКТОР
  public Tab6(MainFrame pMainFrame) {
    // Only the frame reference is needed here. The frame must already have mPanel6 and mFont,
    // because both are used below.
    tFrame = pMainFrame;

    //инициализация панели
    tFrame.mPanel6.setLayout(tBorderLayout);

    // Действия для меню и панели инструментов
    // Действия для меню и панели инструментов ФАЙЛ
    aFileNewProject    = new AbstractAction("New Project", new ImageIcon(Tab6.class.getResource("new.gif"))) {
                         {
                           putValue(Action.SHORT_DESCRIPTION, "New Project");
                         }
                         public void actionPerformed(ActionEvent e) {
                           tFrame.FileNewProject();
                         }
                       };
    aFileOpenProject   = new AbstractAction("Open Project...", new ImageIcon(Tab6.class.getResource("open.gif"))) {
                         {
                           putValue(Action.SHORT_DESCRIPTION, "Open Project...");
                         }
                         public void actionPerformed(ActionEvent e) {
                           tFrame.FileOpenProject();
                         }
                       };
    aFileSaveProject   = new AbstractAction("Save Project", new ImageIcon(Tab6.class.getResource("save.gif"))) {
                         {
                           putValue(Action.SHORT_DESCRIPTION, "Save Project");
                         }
                         public void actionPerformed(ActionEvent e) {
                           tFrame.FileSaveProject();
                         }
                       };
    aFileSaveProjectAs = new AbstractAction("Save Project As...", new ImageIcon(Tab6.class.getResource("saveas.gif"))) {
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
    // Действия для меню и панели инструментов ФУНКЦИИ
    aFunctionNew       = new AbstractAction("New", new ImageIcon(Tab6.class.getResource("create.gif"))) {
                         {
                           putValue(Action.SHORT_DESCRIPTION, "New");
                         }
                         public void actionPerformed(ActionEvent e) {
                           // New and Edit differ only in the isNew flag they store on the frame.
                           // The flag has to be set before OpenBottom(106) opens the editor.
                           tFrame.isNew = true;
                           tFrame.OpenBottom(106);
                         }
                       };
    aFunctionEdit      = new AbstractAction("Edit", new ImageIcon(Tab6.class.getResource("edit.gif"))) {
                         {
                           putValue(Action.SHORT_DESCRIPTION, "Edit");
                         }
                         public void actionPerformed(ActionEvent e) {
                           tFrame.isNew = false;
                           tFrame.OpenBottom(106);
                         }
                       };
    aFunctionDelete    = new AbstractAction("Delete", new ImageIcon(Tab6.class.getResource("delete.gif"))) {
                         {
                           putValue(Action.SHORT_DESCRIPTION, "Delete");
                         }
                         public void actionPerformed(ActionEvent e) {
                           int ii, ij;
                           // Uses the frame's CurrentFunctionIndex, not the list directly. The
                           // selection listener keeps the two equal.
                           ii = tFrame.CurrentFunctionIndex;
                           // Checking both lists means nothing is removed when the index is stale
                           // or the lists have drifted apart. The matching entry is removed from
                           // both lists so they stay parallel.
                           if ((ii >= 0) && (ii < tFrame.alFunctionName.size()) && (ii < tFrame.alFunctionText.size())) {
                             tFrame.alFunctionName.remove(ii);
                             tFrame.alFunctionText.remove(ii);
                             // Rebuilding the list data clears the JList selection. The listener
                             // then runs with index -1, which resets CurrentFunctionIndex and the
                             // preview before the selection is restored below.
                             t6SetListData();
                             tFrame.reSaveFunctions = true;
                             // Selects the neighbour of the deleted entry. Example: with 3 sets,
                             // deleting index 2 leaves 2, so ii drops to 1. Deleting index 0 of 3
                             // keeps ii at 0, which is the former second set.
                             ij = tFrame.alFunctionName.size();
                             if (ii >= ij)
                               ii = ij - 1;
                             // When the last set is removed, ij is 0 and ii becomes -1, so nothing
                             // is selected and CurrentFunctionIndex stays -1.
                             if (ii >= 0) {
                               t6List.setSelectedIndex(ii);
                               t6List.ensureIndexIsVisible(ii);
                             }
                           }
                         }
                       };
    // Действия для меню и панели инструментов РАЗНОЕ
    aHelpHelpTopics    = new AbstractAction("Help Topics", new ImageIcon(Tab6.class.getResource("help.gif"))) {
                         {
                           putValue(Action.SHORT_DESCRIPTION, "Help Topics");
                         };
                         public void actionPerformed(ActionEvent e) {
                           // Passes 6 as the help context for this tab. The editor's help action
                           // passes 106.
                           tFrame.HelpHelpTopics(6);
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
    // ErrorLabel is configured here but only added to the tab by tSelect.
    t6Panel.setLayout(tGridLayout);
    t6Panel.add(t6tPanel);
    t6Panel.add(t6bPanel);
      t6tPanel.setLayout(t6tBorderLayout);
      t6tTLabel.setFont(tFrame.mFont);
      t6tTLabel.setText("  Имена Наборов Функций:");
      t6tPanel.add(t6tTLabel, BorderLayout.NORTH);
      t6List.setFont(tFrame.mFont);
      // With single selection, getSelectedIndex identifies exactly the one chosen set.
      t6List.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      // Обработка выбора набора функций в списке t6List
      t6List.addListSelectionListener(new ListSelectionListener() {
        public void valueChanged(ListSelectionEvent e) {
          // Refreshes the enabled state first, then clears the preview so that no stale text
          // remains when the new index is -1 or out of range.
          t6ListMenuUpdate();
          t6TextArea.selectAll();
          t6TextArea.replaceSelection("");
          tFrame.CurrentFunctionIndex = t6List.getSelectedIndex();
          if ((tFrame.CurrentFunctionIndex >= 0) && (tFrame.CurrentFunctionIndex < tFrame.alFunctionText.size())) {
            t6TextArea.selectAll();
            // The stored lines are a raw ArrayList per set, so they are cast before
            // ArrayListToString joins them for display.
            t6TextArea.replaceSelection(tFrame.ArrayListToString((ArrayList) tFrame.alFunctionText.get(tFrame.CurrentFunctionIndex)));
            // Moves the caret to the start so the preview scrolls back to the first line of the
            // new set.
            t6TextArea.setCaretPosition(0);
          }
          // Произвести трансляцию
          tFrame.reTranslate = true;
          tFrame.TranslatorUpdate(4);
        }
      });
      t6tScrollPane.setViewportView(t6List);
      t6tPanel.add(t6tScrollPane, BorderLayout.CENTER);
      t6tBLabel.setFont(tFrame.mFont);
      // Placeholder text; t6SetListData replaces it with the set count.
      t6tBLabel.setText("  ");
      t6tPanel.add(t6tBLabel, BorderLayout.SOUTH);
      t6bPanel.setLayout(t6bBorderLayout);
      t6bTLabel.setFont(tFrame.mFont);
      t6bTLabel.setText("  Быстрый Просмотр:");
      t6bPanel.add(t6bTLabel, BorderLayout.NORTH);
      t6TextArea.setFont(tFrame.mFont);
      t6TextArea.setTabSize(8);
      // Read-only with a hidden caret. Selection highlighting stays visible, so text can still be
      // selected in the preview.
      t6TextArea.setEditable(false);
      t6TextArea.getCaret().setVisible(false);
      t6TextArea.getCaret().setSelectionVisible(true);
      t6bScrollPane.setViewportView(t6TextArea);
      t6bPanel.add(t6bScrollPane, BorderLayout.CENTER);

    // Прочие
    tFrame.reSaveFunctions = false;
    tFrame.CurrentFunctionIndex = -1;
    t6SetListData();

  }
  //КОНЕЦ КОНСТРУКТОРА

  // Метод для сохранения формируемого набора функций
  public boolean SaveFunction(String name, String s, ArrayList al) {
    boolean r = false;
    // j ends as the index of an exact name match (-1 if none). k ends as the last index whose name
    // sorts before s (-1 if none).
    int j = -1, k = -1, q = tFrame.alFunctionName.size();

    if (q == tFrame.alFunctionText.size()) {
      r = true;
      for (int i = 0; i < q; i++) {
        // Определение совпадений и позиции для вставки по новому имени
        if (s.equals(tFrame.alFunctionName.get(i)))
          j = i;
        // Uses String.compareTo, which is case-sensitive and compares UTF-16 code units. Example:
        // for the names ["a","c","e"] and s = "d", k is set at index 0 and again at index 1, so k
        // ends as 1.
        if (s.compareTo((String) tFrame.alFunctionName.get(i)) > 0)
          k = i;
      }
      // The insertion point is one past the last smaller name. In the example k becomes 2, giving
      // ["a","c","d","e"]. If the names are in ascending order, insertion keeps them that way.
      k++;
      if (j < 0) {
        // Вставка нового набора функций
        tFrame.alFunctionName.add(k, s);
        // Inserting at the same k in both lists keeps names and texts aligned.
        tFrame.alFunctionText.add(k, al);
      } else {
        // Замена старого набора функций
        k = j;
        // Saving back under the same name replaces the text without asking.
        if (!name.equals(s)) {
          int op = JOptionPane.showConfirmDialog(tFrame, s + " already exists.\nDo you want to replace it?",
                   "Save", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
          if (op != JOptionPane.YES_OPTION)
            r = false;
        }
        if (r) {
          // Remove followed by add at the same index is a replacement at j.
          tFrame.alFunctionText.remove(j);
          tFrame.alFunctionText.add(j, al);
        }
      }
      if (r) {
        tFrame.reSaveFunctions = true;
        t6SetListData();
        // Selecting the saved entry fires the list listener, which refreshes the preview, sets
        // CurrentFunctionIndex and requests a new translation.
        t6List.setSelectedIndex(k);
        t6List.ensureIndexIsVisible(k);
      }
    }
    return r;
  }
  // Конец метода

  // Метод для заполнения списка t6List
  public void t6SetListData() {
    // Copies the names into an array because JList.setListData builds a fresh model from the
    // array.
    int q = tFrame.alFunctionName.size();
    Object o[] = new Object[q];
    for (int i = 0; i < q; i++)
      o[i] = tFrame.alFunctionName.get(i);
    // A new model clears any selection. If a selection existed, the listener fires and
    // CurrentFunctionIndex becomes -1.
    t6List.setListData(o);
    t6ListMenuUpdate();
    // Nothing is selected after the rebuild, so the preview is emptied as well.
    t6TextArea.selectAll();
    t6TextArea.replaceSelection("");
    t6tBLabel.setText("  Количество Наборов Функций: " + q);
  }
  // Конец метода

  // Метод для обновления доступности действий над наборами функций
  private void t6ListMenuUpdate() {
    int i = t6List.getSelectedIndex();
    // Edit and Delete need an index that is valid in both parallel lists.
    if ((i >= 0) && (i < tFrame.alFunctionName.size()) && (i < tFrame.alFunctionText.size())) {
      aFunctionEdit.setEnabled(true);
      aFunctionDelete.setEnabled(true);
    } else {
      aFunctionEdit.setEnabled(false);
      aFunctionDelete.setEnabled(false);
    }
    // New is disabled while the bottom component is active.
    if (tFrame.isBottomComponentActive) {
      aFunctionNew.setEnabled(false);
    } else {
      aFunctionNew.setEnabled(true);
    }
  }
  // Конец метода

  // Метод, вызываемый при смене вкладки
  public void tDeSelect() {
    // Clears the menu bar and toolbar only in the case where tSelect filled them, leaving them as
    // they are while the bottom component is active.
    if (!tFrame.isBottomComponentActive) {
      tFrame.mMenuBar.removeAll();//меню
      tFrame.mToolBar.removeAll();//панель инструментов
    }
    // The tab's panel is always emptied, so the next tSelect can add its components again without
    // duplicates.
    tFrame.mPanel6.removeAll();//вкладка
    tFrame.validate();
  }
  // Конец метода

  // Метод, вызываемый при выборе вкладки
  public void tSelect() {

    // Анализ возвращаемого значения
    boolean Error = false;
    // Runs the grammar analysis only when the frame has flagged it as needed. Otherwise the
    // previous AnalyseReturn is used.
    if (tFrame.reAnalyse)
      tFrame.Analyse();

    // Codes 0–2 show an error label and set Error, which hides the Functions menu and toolbar
    // group below.
    switch (tFrame.AnalyseReturn) {
      case 0://грамматику определить не удалось
        ErrorLabel.setText("СОСТОЯНИЕ ГРАММАТИКИ ОПРЕДЕЛИТЬ НЕ УДАЛОСЬ");
        tFrame.mPanel6.add(ErrorLabel, BorderLayout.NORTH);
        Error = true;
      break;
      case 1://в грамматике обнаружены синтаксические ошибки
        ErrorLabel.setText("В ГРАММАТИКЕ ОБНАРУЖЕНЫ СИНТАКСИЧЕСКИЕ ОШИБКИ");
        tFrame.mPanel6.add(ErrorLabel, BorderLayout.NORTH);
        Error = true;
      break;
      case 2://грамматика не приведена
        ErrorLabel.setText("ГРАММАТИКА НЕ ПРИВЕДЕНА");
        tFrame.mPanel6.add(ErrorLabel, BorderLayout.NORTH);
        Error = true;
      break;
    }

    // Only codes 3 and 4 show the list and preview. Any code outside 0–4 leaves the tab empty,
    // with Error still false.
    switch (tFrame.AnalyseReturn) {
      case 3:
      case 4:
        tFrame.mPanel6.add(t6Panel, BorderLayout.CENTER);
    }

    // Дозаполнение МЕНЮ и ПАНЕЛИ ИНСТРУМЕНТОВ
    if (!tFrame.isBottomComponentActive) {

      // Brings the enabled state of the actions up to date before they are placed in the menu and
      // toolbar.
      t6ListMenuUpdate();

      // Продолжение дозаполнения меню и панели инструментов
      JMenu jMenu = new JMenu("File");
      jMenu.setMnemonic(KeyEvent.VK_F);
      tFrame.mMenuBar.add(jMenu);
      jMenu.add(aFileNewProject).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, ActionEvent.CTRL_MASK));
      jMenu.add(aFileOpenProject).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, ActionEvent.CTRL_MASK));
      jMenu.addSeparator();
      jMenu.add(aFileSaveProject).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK));
      // Save Project As shares the S key with Save Project and differs only by the added Shift.
      jMenu.add(aFileSaveProjectAs).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK + ActionEvent.SHIFT_MASK));
      jMenu.addSeparator();
      jMenu.add(aFileExit).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, ActionEvent.ALT_MASK));
      // The Functions menu and its toolbar buttons appear only when the analysis found no error.
      if (!Error) {
        jMenu = new JMenu("Functions");
        // The File menu already uses F as its mnemonic.
        jMenu.setMnemonic(KeyEvent.VK_U);
        tFrame.mMenuBar.add(jMenu);
        jMenu.add(aFunctionNew).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F2, ActionEvent.CTRL_MASK));
        jMenu.add(aFunctionEdit).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F3, ActionEvent.CTRL_MASK));
        jMenu.add(aFunctionDelete).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4, ActionEvent.CTRL_MASK));
      }
      jMenu = new JMenu("Help");
      jMenu.setMnemonic(KeyEvent.VK_H);
      tFrame.mMenuBar.add(jMenu);
      // F1 with no modifier opens this tab's help topics.
      jMenu.add(aHelpHelpTopics).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
      jMenu.addSeparator();
      jMenu.add(aHelpAbout);

      // Установка "отступов" для кнопок в панели инструментов
      Insets jInsets = new Insets(2, 2, 2, 2);
      JButton jButton;
      // Дозаполнение панели инструментов командами файл
      jButton = tFrame.mToolBar.add(aFileNewProject);
      // Toolbar buttons are made non-focusable, so clicking one leaves keyboard focus where it
      // was.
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
      // Дозаполнение панели инструментов командами функции
      if (!Error) {
        tFrame.mToolBar.addSeparator();
        jButton = tFrame.mToolBar.add(aFunctionNew);
        jButton.setFocusable(false);
        jButton.setMargin(jInsets);
        jButton = tFrame.mToolBar.add(aFunctionEdit);
        jButton.setFocusable(false);
        jButton.setMargin(jInsets);
        jButton = tFrame.mToolBar.add(aFunctionDelete);
        jButton.setFocusable(false);
        jButton.setMargin(jInsets);
      }
    }
    // Re-lays out the frame after components were added to the panel, menu bar and toolbar.
    tFrame.validate();
  }
  // Конец метода
}
