/*
 * The main window of the program. It holds the data that every tab shares (the grammar text, the
 * analysis lists, the chains and the function sets), the Wasp that works on them, the menu bar and
 * the toolbar that the selected tab fills, and the split pane whose top part holds the tabs and
 * whose bottom part holds the chain or function editor while one is open. Changing tabs calls the
 * old tab's tDeSelect and the new tab's tSelect; Tab4 and Tab6 fill the menu bar and toolbar
 * themselves, for the other tabs the frame puts up its File and Help menus. Projects (*.osp) keep
 * the grammar text, the chains and the function sets. osa.cfg, which the configuration tool
 * writes, is read at start from the folder the program starts in.
 */
package osa;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.filechooser.FileFilter;
import javax.swing.text.BadLocationException;

import osa.attribute.atgrammar.gui.panels.atgrammar_panels.ATGrammarTabPane;
import osa.attribute.atgrammar.gui.panels.derivation_panels.DerivationTabPane;
import osa.tabs.MyTab;

public class MainFrame extends JFrame {
  // Имя программы, как его дает заголовок программы настройки
  static final String PROGRAM_NAME = "OSA 3.0b JAE";
  // Главное окно приложения
  private static MainFrame mInstance;

  // Компоненты окна
  JMenuBar     mMenuBar    = new JMenuBar();
  JToolBar     mToolBar    = new JToolBar();
  JSplitPane   mSplitPane  = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
  JTabbedPane  mTabbedPane = new JTabbedPane();
  /**
   * A logical font, so the labels show Cyrillic with whatever fonts the system has.
   */
  Font         mFont       = new Font("Dialog", Font.PLAIN, 12);
  JPanel       mPanel1     = new JPanel();
  JPanel       mPanel2     = new JPanel();
  JPanel       mPanel3     = new JPanel();
  JPanel       mPanel4     = new JPanel();
  JPanel       mPanel6     = new JPanel();
  JPanel       mPanel7     = new JPanel();

  // Общие данные вкладок
  ArrayList alMainTextArea       = new ArrayList();   // строки грамматики
  ArrayList alRuleList           = new ArrayList();   // правила или ошибки анализа
  ArrayList alNonTerminalList    = new ArrayList();
  ArrayList alTerminalList       = new ArrayList();
  ArrayList alCurrentChain       = new ArrayList();   // текущая цепочка вывода
  ArrayList alCurrentRules       = new ArrayList();   // правила-кандидаты вывода
  ArrayList alGeneratedFinctions = new ArrayList();
  ArrayList alTStack             = new ArrayList();
  ArrayList alInputChain         = new ArrayList();
  ArrayList alOutputChain        = new ArrayList();
  ArrayList alTLog               = new ArrayList();
  ArrayList alChainName          = new ArrayList();
  ArrayList alChainText          = new ArrayList();
  ArrayList alFunctionName       = new ArrayList();
  ArrayList alFunctionText       = new ArrayList();

  int AnalyseReturn;
  int TranslateReturn;
  int TStepQ;
  int SelectedRuleNumber;
  int CurrentStepNumber;
  int sLength;
  int CurrentChainIndex    = -1;
  int CurrentFunctionIndex = -1;
  /**
   * The percentage of transition functions that Generate Functions keeps: osa.cfg's value, or
   * the configuration tool's default.
   */
  int fk = 80;

  String TFunction = "";
  String TState    = "";
  /**
   * The password of osa.cfg that AboutFrame waits for; null without a valid file.
   */
  String ps;

  boolean RightStyle;
  boolean reAnalyse   = true;
  boolean reTranslate = true;
  boolean reSaveGrammar;
  boolean reSaveChains;
  boolean reSaveFunctions;
  boolean isNew = true;
  boolean isBottomComponentActive;
  boolean ShowTop = true;

  Wasp mWasp = new Wasp(this);

  // Вкладки и нижние редакторы
  Tab1  mTab1;
  Tab2  mTab2;
  Tab3  mTab3;
  Tab4  mTab4;
  Tab6  mTab6;
  Tab7  mTab7;
  Tab4A mTab4A;
  Tab6A mTab6A;

  // Вспомогательные данные окна
  private int     mSelectedTab = -1;    // выбранная вкладка
  private int     mBottomCode;          // открытый нижний редактор: 74 или 106
  private File    mProjectFile;         // файл проекта, null для нового
  private File    mDirectory;           // папка последнего выбора файла
  // Номера разделов помощи для вкладок по порядку
  private static final int[] HELP_TOPICS = {1, 2, 3, 4, 6, 7, 8, 9, 10};

  // Действия для меню и панели инструментов вкладок без собственного меню
  private Action aFileNewProject;
  private Action aFileOpenProject;
  private Action aFileSaveProject;
  private Action aFileSaveProjectAs;
  private Action aFileExit;
  private Action aHelpHelpTopics;
  private Action aHelpAbout;

  //КОНСТРУКТОР
  public MainFrame() {
    super(PROGRAM_NAME);
    mInstance = this;
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
    setLocation(d.width >>> 4, d.height >>> 4);
    setSize(d.width * 14 >>> 4, d.height * 14 >>> 4);

    ReadConfig();

    // Действия для меню и панели инструментов
    aFileNewProject    = new AbstractAction("New Project", new ImageIcon(MainFrame.class.getResource("new.gif"))) {
                         { putValue(Action.SHORT_DESCRIPTION, "New Project"); }
                         public void actionPerformed(ActionEvent e) { FileNewProject(); }
                       };
    aFileOpenProject   = new AbstractAction("Open Project...", new ImageIcon(MainFrame.class.getResource("open.gif"))) {
                         { putValue(Action.SHORT_DESCRIPTION, "Open Project..."); }
                         public void actionPerformed(ActionEvent e) { FileOpenProject(); }
                       };
    aFileSaveProject   = new AbstractAction("Save Project", new ImageIcon(MainFrame.class.getResource("save.gif"))) {
                         { putValue(Action.SHORT_DESCRIPTION, "Save Project"); }
                         public void actionPerformed(ActionEvent e) { FileSaveProject(); }
                       };
    aFileSaveProjectAs = new AbstractAction("Save Project As...", new ImageIcon(MainFrame.class.getResource("saveas.gif"))) {
                         { putValue(Action.SHORT_DESCRIPTION, "Save Project As..."); }
                         public void actionPerformed(ActionEvent e) { FileSaveProjectAs(); }
                       };
    aFileExit          = new AbstractAction("Exit") {
                         { putValue(Action.SHORT_DESCRIPTION, "Exit"); }
                         public void actionPerformed(ActionEvent e) { FileExit(); }
                       };
    aHelpHelpTopics    = new AbstractAction("Help Topics", new ImageIcon(MainFrame.class.getResource("help.gif"))) {
                         { putValue(Action.SHORT_DESCRIPTION, "Help Topics"); }
                         public void actionPerformed(ActionEvent e) { HelpHelpTopics(HELP_TOPICS[mTabbedPane.getSelectedIndex()]); }
                       };
    aHelpAbout         = new AbstractAction("About...") {
                         { putValue(Action.SHORT_DESCRIPTION, "About..."); }
                         public void actionPerformed(ActionEvent e) { HelpAbout(); }
                       };

    // Компоненты
    setJMenuBar(mMenuBar);
    mToolBar.setFloatable(false);
    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(mToolBar, BorderLayout.NORTH);
    getContentPane().add(mSplitPane, BorderLayout.CENTER);
    mSplitPane.setTopComponent(mTabbedPane);
    mSplitPane.setBottomComponent(null);
    mTabbedPane.setFont(mFont);

    // Вкладки
    mTab1 = new Tab1(this);
    mTab2 = new Tab2(this);
    mTab3 = new Tab3(this);
    mTab4 = new Tab4(this);
    mTab6 = new Tab6(this);
    mTab7 = new Tab7(this);
    mTab4A = new Tab4A(this, mTab4);
    mTab6A = new Tab6A(this, mTab6);
    mTabbedPane.addTab("Грамматика", mPanel1);
    mTabbedPane.addTab("Анализ", mPanel2);
    mTabbedPane.addTab("Вывод", mPanel3);
    mTabbedPane.addTab("Цепочки", mPanel4);
    mTabbedPane.addTab("Функции", mPanel6);
    mTabbedPane.addTab("Трансляция", mPanel7);
    mTabbedPane.addTab("MyTab", new MyTab(this));
    mTabbedPane.addTab("Атрибутная Грамматика", ATGrammarTabPane.getInstance());
    mTabbedPane.addTab("Атрибутный Вывод", DerivationTabPane.getInstance());
    mTabbedPane.setSelectedIndex(0);
    TabSelect(0);
    mTabbedPane.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        TabDeSelect(mSelectedTab);
        TabSelect(mTabbedPane.getSelectedIndex());
      }
    });
    UpdateTitle();
  }
  //КОНЕЦ КОНСТРУКТОРА

  public static MainFrame getInstace() {
    return mInstance;
  }

  public static void main(String[] args) {
    try {
      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
      new MainFrame().setVisible(true);
    } catch (Exception e) {
    }
  }

  protected void processWindowEvent(WindowEvent e) {
    if (e.getID() == WindowEvent.WINDOW_CLOSING)
      FileExit();
    else
      super.processWindowEvent(e);
  }

  // Метод, вызываемый при уходе с вкладки i
  private void TabDeSelect(int i) {
    switch (i) {
      case 0: mTab1.tDeSelect(); break;
      case 1: mTab2.tDeSelect(); break;
      case 2: mTab3.tDeSelect(); break;
      case 3: mTab4.tDeSelect(); break;
      case 4: mTab6.tDeSelect(); break;
      case 5: mTab7.tDeSelect(); break;
    }
    // Меню вкладок без собственного меню убирает окно
    if ((i != 3) && (i != 4) && !isBottomComponentActive) {
      mMenuBar.removeAll();
      mToolBar.removeAll();
    }
    validate();
  }

  // Метод, вызываемый при выборе вкладки i
  private void TabSelect(int i) {
    mSelectedTab = i;
    if ((i != 3) && (i != 4) && !isBottomComponentActive)
      FillMenu();
    switch (i) {
      case 0: mTab1.tSelect(); break;
      case 1: mTab2.tSelect(); break;
      case 2: mTab3.tSelect(); break;
      case 3: mTab4.tSelect(); break;
      case 4: mTab6.tSelect(); break;
      case 5: mTab7.tSelect(); break;
    }
    validate();
    repaint();
  }

  // Меню ФАЙЛ и РАЗНОЕ для вкладок без собственного меню
  private void FillMenu() {
    JMenu jMenu = new JMenu("File");
    jMenu.setMnemonic(KeyEvent.VK_F);
    mMenuBar.add(jMenu);
    jMenu.add(aFileNewProject).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, ActionEvent.CTRL_MASK));
    jMenu.add(aFileOpenProject).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, ActionEvent.CTRL_MASK));
    jMenu.addSeparator();
    jMenu.add(aFileSaveProject).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK));
    jMenu.add(aFileSaveProjectAs).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK + ActionEvent.SHIFT_MASK));
    jMenu.addSeparator();
    jMenu.add(aFileExit).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, ActionEvent.ALT_MASK));
    jMenu = new JMenu("Help");
    jMenu.setMnemonic(KeyEvent.VK_H);
    mMenuBar.add(jMenu);
    jMenu.add(aHelpHelpTopics).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
    jMenu.addSeparator();
    jMenu.add(aHelpAbout);

    Insets jInsets = new Insets(2, 2, 2, 2);
    Action[] actions = {aFileNewProject, aFileOpenProject, aFileSaveProject, aFileSaveProjectAs};
    for (int i = 0; i < actions.length; i++) {
      JButton jButton = mToolBar.add(actions[i]);
      jButton.setFocusable(false);
      jButton.setMargin(jInsets);
    }
  }

//-----------------------------------------------------------------------------
// Анализ и трансляция
//-----------------------------------------------------------------------------

  // Анализ грамматики из первой вкладки
  void Analyse() {
    GrammarToArrayList();
    mWasp.Analyse();
    reAnalyse = false;
    reTranslate = true;
  }

  // Синтаксическая грамматика, проанализированная по последнему тексту
  public Grammar getGrammar() {
    if (reAnalyse)
      Analyse();
    return mWasp.getGrammar();
  }

  // Трансляция выбранной цепочки выбранными функциями; tab - номер вызывающей вкладки
  void TranslatorUpdate(int tab) {
    if (reAnalyse)
      Analyse();
    int i = CurrentChainIndex, j = CurrentFunctionIndex;
    if (reTranslate && (i >= 0) && (i < alChainText.size()) && (j >= 0) && (j < alFunctionText.size())
        && ((AnalyseReturn == 3) || (AnalyseReturn == 4))) {
      mWasp.Translate((ArrayList) alChainText.get(i), (ArrayList) alFunctionText.get(j));
      reTranslate = false;
    }
  }

  // Текст грамматики из редактора в alMainTextArea
  private void GrammarToArrayList() {
    alMainTextArea.clear();
    TextAreaToArrayList(mTab1.t1Editor, alMainTextArea, false);
  }

//-----------------------------------------------------------------------------
// Работа со строками
//-----------------------------------------------------------------------------

  // Строки списка через перевод строки
  String ArrayListToString(ArrayList al) {
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < al.size(); i++) {
      if (i > 0)
        sb.append('\n');
      sb.append(al.get(i));
    }
    return sb.toString();
  }

  // Строки JTextArea в конец списка al, нормализованные при normalize
  void TextAreaToArrayList(JTextArea ta, ArrayList al, boolean normalize) {
    for (int i = 0; i < ta.getLineCount(); i++) {
      try {
        int b = ta.getLineStartOffset(i);
        String s = ta.getText(b, ta.getLineEndOffset(i) - b);
        if (s.endsWith("\n"))
          s = s.substring(0, s.length() - 1);
        al.add(normalize ? StringNormalize(s, true) : s);
      } catch (BadLocationException e) {
      }
    }
  }

  // Управляющие символы становятся пробелами (табуляция остается при keepTabs), конечные пробелы удаляются
  String StringNormalize(String s, boolean keepTabs) {
    StringBuffer sb = new StringBuffer(s);
    for (int i = 0; i < sb.length(); i++) {
      char c = sb.charAt(i);
      if (Character.isISOControl(c) && !(keepTabs && (c == '\t')))
        sb.setCharAt(i, ' ');
    }
    int q = sb.length();
    while ((q > 0) && (sb.charAt(q - 1) == ' '))
      q--;
    return sb.substring(0, q);
  }

  // Удаление начальных пробелов
  String StringToBegin(String s) {
    int i = 0;
    while ((i < s.length()) && (s.charAt(i) == ' '))
      i++;
    return s.substring(i);
  }

//-----------------------------------------------------------------------------
// Текстовые файлы цепочек и функций
//-----------------------------------------------------------------------------

  // Кодировка: -1 UTF-16, 0 ANSI (windows-1251), 1 ASCII (DOS, IBM866)
  private static String Charset(int encoding) {
    return (encoding < 0) ? "UTF-16" : (encoding == 0) ? "windows-1251" : "IBM866";
  }

  // Диалог выбора файла с фильтром по расширению
  private JFileChooser FileChooser(final String description, final String extension) {
    JFileChooser fc = new JFileChooser(mDirectory);
    fc.setAcceptAllFileFilterUsed(false);
    fc.setFileFilter(new FileFilter() {
      public boolean accept(File f) {
        return f.isDirectory() || f.getName().toLowerCase().endsWith(extension);
      }
      public String getDescription() {
        return description;
      }
    });
    return fc;
  }

  // Выбранный файл для сохранения, с расширением; null при отмене
  private File SaveFile(String description, String extension) {
    JFileChooser fc = FileChooser(description, extension);
    if (fc.showSaveDialog(this) != JFileChooser.APPROVE_OPTION)
      return null;
    mDirectory = fc.getCurrentDirectory();
    File f = fc.getSelectedFile();
    if (!f.getName().toLowerCase().endsWith(extension))
      f = new File(f.getPath() + extension);
    return f;
  }

  // Чтение строк файла в конец списка al
  boolean OpenText(String description, String extension, ArrayList al, int encoding) {
    JFileChooser fc = FileChooser(description, extension);
    if (fc.showOpenDialog(this) != JFileChooser.APPROVE_OPTION)
      return false;
    mDirectory = fc.getCurrentDirectory();
    try {
      BufferedReader r = new BufferedReader(new InputStreamReader(new FileInputStream(fc.getSelectedFile()), Charset(encoding)));
      String s;
      while ((s = r.readLine()) != null)
        al.add(s);
      r.close();
      return true;
    } catch (IOException e) {
      JOptionPane.showMessageDialog(this, e.getMessage(), "Open", JOptionPane.ERROR_MESSAGE);
      return false;
    }
  }

  // Запись строк списка al в файл
  void SaveText(String description, String extension, ArrayList al, int encoding) {
    File f = SaveFile(description, extension);
    if (f == null)
      return;
    try {
      BufferedWriter w = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(f), Charset(encoding)));
      for (int i = 0; i < al.size(); i++) {
        w.write(al.get(i).toString());
        w.newLine();
      }
      w.close();
    } catch (IOException e) {
      JOptionPane.showMessageDialog(this, e.getMessage(), "Save", JOptionPane.ERROR_MESSAGE);
    }
  }

//-----------------------------------------------------------------------------
// Проекты
//-----------------------------------------------------------------------------

  private static final String PROJECT_DESCRIPTION = "Проект OSA (*.osp)";
  private static final String PROJECT_EXTENSION = ".osp";

  // Вопрос о сохранении измененного проекта; false - действие отменено
  private boolean AskSaveProject(String title) {
    if (!reSaveGrammar && !reSaveChains && !reSaveFunctions)
      return true;
    int op = JOptionPane.showConfirmDialog(this, "The current project has been modified.\nDo you want to save it?",
             title, JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
    if (op == JOptionPane.NO_OPTION)
      return true;
    if (op != JOptionPane.YES_OPTION)
      return false;
    FileSaveProject();
    return !reSaveGrammar && !reSaveChains && !reSaveFunctions;
  }

  // Закрытие нижнего редактора перед сменой проекта; false - редактор остался открытым
  private boolean CloseBottomFirst() {
    if (isBottomComponentActive)
      CloseBottom();
    return !isBottomComponentActive;
  }

  // Новые данные проекта во всех вкладках
  private void ProjectUpdate() {
    TabDeSelect(mSelectedTab);
    mTab1.t1SetText();
    CurrentChainIndex = -1;
    CurrentFunctionIndex = -1;
    mTab4.t4SetListData();
    mTab6.t6SetListData();
    reSaveGrammar = false;
    reSaveChains = false;
    reSaveFunctions = false;
    reAnalyse = true;
    reTranslate = true;
    TabSelect(mTabbedPane.getSelectedIndex());
    UpdateTitle();
  }

  private void UpdateTitle() {
    setTitle(PROGRAM_NAME + " - " + ((mProjectFile == null) ? "Новый Проект" : mProjectFile.getName()));
  }

  void FileNewProject() {
    if (!CloseBottomFirst() || !AskSaveProject("New Project"))
      return;
    alMainTextArea.clear();
    alChainName.clear();
    alChainText.clear();
    alFunctionName.clear();
    alFunctionText.clear();
    mProjectFile = null;
    ProjectUpdate();
  }

  void FileOpenProject() {
    if (!CloseBottomFirst() || !AskSaveProject("Open Project"))
      return;
    JFileChooser fc = FileChooser(PROJECT_DESCRIPTION, PROJECT_EXTENSION);
    if (fc.showOpenDialog(this) != JFileChooser.APPROVE_OPTION)
      return;
    mDirectory = fc.getCurrentDirectory();
    try {
      ObjectInputStream in = new ObjectInputStream(new FileInputStream(fc.getSelectedFile()));
      ArrayList text = (ArrayList) in.readObject();
      ArrayList chainName = (ArrayList) in.readObject();
      ArrayList chainText = (ArrayList) in.readObject();
      ArrayList functionName = (ArrayList) in.readObject();
      ArrayList functionText = (ArrayList) in.readObject();
      in.close();
      alMainTextArea = text;
      alChainName = chainName;
      alChainText = chainText;
      alFunctionName = functionName;
      alFunctionText = functionText;
    } catch (Exception e) {
      JOptionPane.showMessageDialog(this, "Cannot open project " + fc.getSelectedFile().getName(),
                                    "Open Project", JOptionPane.ERROR_MESSAGE);
      return;
    }
    mProjectFile = fc.getSelectedFile();
    ProjectUpdate();
  }

  void FileSaveProject() {
    if (mProjectFile == null) {
      FileSaveProjectAs();
      return;
    }
    GrammarToArrayList();
    try {
      ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(mProjectFile));
      out.writeObject(alMainTextArea);
      out.writeObject(alChainName);
      out.writeObject(alChainText);
      out.writeObject(alFunctionName);
      out.writeObject(alFunctionText);
      out.close();
      reSaveGrammar = false;
      reSaveChains = false;
      reSaveFunctions = false;
    } catch (IOException e) {
      JOptionPane.showMessageDialog(this, e.getMessage(), "Save Project", JOptionPane.ERROR_MESSAGE);
    }
  }

  void FileSaveProjectAs() {
    File f = SaveFile(PROJECT_DESCRIPTION, PROJECT_EXTENSION);
    if (f == null)
      return;
    mProjectFile = f;
    UpdateTitle();
    FileSaveProject();
  }

  void FileExit() {
    if (!CloseBottomFirst() || !AskSaveProject("Exit"))
      return;
    setVisible(false);
    dispose();
    System.exit(0);
  }

//-----------------------------------------------------------------------------
// Нижние редакторы: 74 (0x4A) и 75 (0x4B) - редактор цепочек, 106 (0x6A) - редактор функций
//-----------------------------------------------------------------------------

  void OpenBottom(int code) {
    if (isBottomComponentActive)
      return;
    int i = mTabbedPane.getSelectedIndex();
    TabDeSelect(i);
    isBottomComponentActive = true;
    if (code == 106) {
      mTab6A.tOpen();
    } else {
      mTab4A.tOpen();
      if (code == 75)
        mTab4A.t4ATCTextField.requestFocusInWindow();
    }
    mBottomCode = code;
    TabSelect(i);
    mSplitPane.setDividerLocation(0.5);
  }

  void CloseBottom() {
    if (!isBottomComponentActive)
      return;
    boolean r = (mBottomCode == 106) ? mTab6A.tClose() : mTab4A.tClose();
    if (r) {
      isBottomComponentActive = false;
      if (!ShowTop) {
        ShowTop = true;
        TopShow();
      }
      int i = mTabbedPane.getSelectedIndex();
      TabDeSelect(i);
      TabSelect(i);
    }
  }

  // Скрыть вкладки: нижний редактор занимает все окно
  void TopHide() {
    mSplitPane.setTopComponent(null);
    validate();
  }

  // Показать вкладки над нижним редактором
  void TopShow() {
    mSplitPane.setTopComponent(mTabbedPane);
    mSplitPane.setDividerLocation(0.5);
    validate();
  }

//-----------------------------------------------------------------------------
// Помощь
//-----------------------------------------------------------------------------

  // Окно помощи на разделе темы topic (номер вкладки или редактора)
  void HelpHelpTopics(int topic) {
    JDialog dialog = new JDialog(this, "Help Topics - " + PROGRAM_NAME);
    JEditorPane pane = new JEditorPane();
    pane.setEditable(false);
    pane.setFont(mFont);
    dialog.getContentPane().add(new JScrollPane(pane), BorderLayout.CENTER);
    dialog.setBounds(getX() + getWidth() / 4, getY() + getHeight() / 8, getWidth() / 2, getHeight() * 3 / 4);
    try {
      pane.setPage(new URL(MainFrame.class.getResource("help.html"), "#t" + topic));
    } catch (IOException e) {
    }
    dialog.setVisible(true);
  }

  void HelpAbout() {
    new AboutFrame(this, PROGRAM_NAME);
  }

//-----------------------------------------------------------------------------
// Настройки из osa.cfg (формат программы настройки osa.cfg.CfgFrame)
//-----------------------------------------------------------------------------

  // Каждый бит записан девятью символами без учета переводов строк; четвертый из них - буква,
  // четность которой от 'a' или 'A' и есть бит. Биты: символы пароля (по 16), затем sk, fk и
  // контрольное значение (по 32), младшие первыми.
  private void ReadConfig() {
    StringBuffer sb = new StringBuffer();
    try {
      BufferedReader r = new BufferedReader(new InputStreamReader(new FileInputStream("osa.cfg"), "UTF-16"));
      int c;
      while ((c = r.read()) >= 0)
        if ((c != '\n') && (c != '\r'))
          sb.append((char) c);
      r.close();
    } catch (IOException e) {
      return;
    }
    int n = sb.length() / 9;
    int q = (n - 32 * 3) / 16;
    if ((q < 0) || (sb.length() != n * 9) || (n != q * 16 + 32 * 3))
      return;
    long[] v = new long[q + 3];
    for (int i = 0; i < n; i++) {
      char c = sb.charAt(i * 9 + 3);
      int bit = (c - ((c >= 'a') ? 'a' : 'A')) & 1;
      int k = (i < q * 16) ? i / 16 : q + (i - q * 16) / 32;
      int j = (i < q * 16) ? i % 16 : (i - q * 16) % 32;
      v[k] |= (long) bit << j;
    }
    StringBuffer kw = new StringBuffer();
    int crc = (int) ((q + v[q] + v[q + 1] + 1367) * 11);
    for (int i = 0; i < q; i++) {
      kw.append((char) v[i]);
      crc += (int) v[i];
    }
    if (crc == (int) v[q + 2]) {
      fk = (int) v[q + 1];
      ps = kw.toString();
    }
  }
}
