/*
 * Builds the frame's translation tab in Tab4's pattern. It names the chain chosen on the chains tab
 * and the function set chosen on the functions tab, has the frame translate the chain under that
 * set (MainFrame.TranslatorUpdate runs Wasp.Translate), and shows the verdict: the errors found in
 * the functions, or whether the recognizer accepted the chain. A slider walks the recognizer's
 * steps through Wasp.getTStep, and the whole log comes from Wasp.getTLog. The frame fills the menu
 * bar and toolbar for this tab.
 */
package osa;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Holds no translation data of its own. It reads the fields that the frame's translation leaves
 * behind, such as TranslateReturn, TStepQ, alTStack and alTLog, so tSelect runs TranslatorUpdate
 * before t7Update reads them.
 */
public class Tab7 {
  // Данные компоненты панели
  MainFrame        tFrame;
  private BorderLayout  tBorderLayout = new BorderLayout();

  // Вспомогательные компоненты панели
  private JLabel        ErrorLabel = new JLabel();
  /**
   * NORTH holds the three labels. CENTER holds at most one of t7ePanel (errors) or t7cPanel (steps
   * and log), chosen by t7Update.
   */
  private JPanel        t7Panel    = new JPanel();
  private BorderLayout  t7BorderLayout = new BorderLayout();

  // Имена цепочки и набора функций, результат трансляции
  private JPanel        t7tPanel   = new JPanel();
  /**
   * Three rows: the chain name, the function set name, and the centred verdict.
   */
  private GridLayout    t7tGridLayout = new GridLayout(3, 1);
  private JLabel        t7ChainLabel    = new JLabel();
  private JLabel        t7FunctionLabel = new JLabel();
  private JLabel        t7ResultLabel   = new JLabel();

  // Ошибки в функциях переходов
  private JPanel        t7ePanel   = new JPanel();
  private BorderLayout  t7eBorderLayout = new BorderLayout();
  private JLabel        t7eTLabel  = new JLabel();
  /**
   * Lists the errors found in the transition functions. It is filled from alTStack only when
   * TranslateReturn is 1.
   */
  private JList         t7eList    = new JList();
  private JScrollPane   t7eScrollPane = new JScrollPane();

  // Шаги трансляции и протокол
  private JPanel        t7cPanel   = new JPanel();
  /**
   * Two equal columns: the step viewer on the left, the full log on the right.
   */
  private GridLayout    t7cGridLayout = new GridLayout(1, 2);

  private JPanel        t7sPanel   = new JPanel();
  private BorderLayout  t7sBorderLayout = new BorderLayout();
  private JPanel        t7stPanel  = new JPanel();
  private BorderLayout  t7stBorderLayout = new BorderLayout();
  private JLabel        t7StepLabel = new JLabel();
  /**
   * Range 0..0 until t7Update sets the maximum to the number of steps minus one.
   */
  private JSlider       t7Slider   = new JSlider(0, 0, 0);
  private JPanel        t7scPanel  = new JPanel();
  private GridLayout    t7scGridLayout = new GridLayout(2, 1);
  private JPanel        t7ssPanel  = new JPanel();
  private BorderLayout  t7ssBorderLayout = new BorderLayout();
  private JLabel        t7ssTLabel = new JLabel();
  /**
   * Shows the stack contents after the displayed step, taken from alTStack.
   */
  private JList         t7StackList = new JList();
  private JScrollPane   t7ssScrollPane = new JScrollPane();
  private JTextArea     t7StepTextArea = new JTextArea();
  private JScrollPane   t7sbScrollPane = new JScrollPane();

  private JPanel        t7lPanel   = new JPanel();
  private BorderLayout  t7lBorderLayout = new BorderLayout();
  private JLabel        t7lTLabel  = new JLabel();
  private JTextArea     t7LogTextArea = new JTextArea();
  private JScrollPane   t7lScrollPane = new JScrollPane();

  //КОНСТРУКТОР
  public Tab7(MainFrame pMainFrame) {
    tFrame = pMainFrame;

    //инициализация панели
    tFrame.mPanel7.setLayout(tBorderLayout);

    // Компоненты
    ErrorLabel.setFont(tFrame.mFont);
    ErrorLabel.setForeground(Color.red);
    ErrorLabel.setHorizontalAlignment(SwingConstants.CENTER);
    t7Panel.setLayout(t7BorderLayout);
    t7Panel.add(t7tPanel, BorderLayout.NORTH);
      t7tPanel.setLayout(t7tGridLayout);
      t7ChainLabel.setFont(tFrame.mFont);
      t7tPanel.add(t7ChainLabel);
      t7FunctionLabel.setFont(tFrame.mFont);
      t7tPanel.add(t7FunctionLabel);
      t7ResultLabel.setFont(tFrame.mFont);
      t7ResultLabel.setHorizontalAlignment(SwingConstants.CENTER);
      t7tPanel.add(t7ResultLabel);

      t7ePanel.setLayout(t7eBorderLayout);
      t7eTLabel.setFont(tFrame.mFont);
      t7eTLabel.setText("  Ошибки в Функциях Переходов:");
      t7ePanel.add(t7eTLabel, BorderLayout.NORTH);
      t7eList.setFont(tFrame.mFont);
      t7eScrollPane.setViewportView(t7eList);
      t7ePanel.add(t7eScrollPane, BorderLayout.CENTER);

      t7cPanel.setLayout(t7cGridLayout);
      t7cPanel.add(t7sPanel);
      t7cPanel.add(t7lPanel);
        t7sPanel.setLayout(t7sBorderLayout);
        t7sPanel.add(t7stPanel, BorderLayout.NORTH);
        t7stPanel.setLayout(t7stBorderLayout);
        t7StepLabel.setFont(tFrame.mFont);
        t7stPanel.add(t7StepLabel, BorderLayout.WEST);
        t7Slider.setFocusable(true);
        // Обработка перемещения ползунка по шагам трансляции
        t7Slider.addChangeListener(new ChangeListener() {
          public void stateChanged(ChangeEvent e) {
            t7ShowStep(t7Slider.getValue());
          }
        });
        t7stPanel.add(t7Slider, BorderLayout.CENTER);
        t7sPanel.add(t7scPanel, BorderLayout.CENTER);
        t7scPanel.setLayout(t7scGridLayout);
        t7scPanel.add(t7ssPanel);
          t7ssPanel.setLayout(t7ssBorderLayout);
          t7ssTLabel.setFont(tFrame.mFont);
          t7ssTLabel.setText("  Магазин (вершина сверху):");
          t7ssPanel.add(t7ssTLabel, BorderLayout.NORTH);
          t7StackList.setFont(tFrame.mFont);
          t7ssScrollPane.setViewportView(t7StackList);
          t7ssPanel.add(t7ssScrollPane, BorderLayout.CENTER);
        t7StepTextArea.setFont(tFrame.mFont);
        t7StepTextArea.setTabSize(8);
        t7StepTextArea.setEditable(false);
        t7StepTextArea.getCaret().setVisible(false);
        t7StepTextArea.getCaret().setSelectionVisible(true);
        t7sbScrollPane.setViewportView(t7StepTextArea);
        t7scPanel.add(t7sbScrollPane);

        t7lPanel.setLayout(t7lBorderLayout);
        t7lTLabel.setFont(tFrame.mFont);
        t7lTLabel.setText("  Протокол Трансляции:");
        t7lPanel.add(t7lTLabel, BorderLayout.NORTH);
        t7LogTextArea.setFont(tFrame.mFont);
        t7LogTextArea.setTabSize(8);
        t7LogTextArea.setEditable(false);
        t7LogTextArea.getCaret().setVisible(false);
        t7LogTextArea.getCaret().setSelectionVisible(true);
        t7lScrollPane.setViewportView(t7LogTextArea);
        t7lPanel.add(t7lScrollPane, BorderLayout.CENTER);
  }
  //КОНЕЦ КОНСТРУКТОРА

  // Метод для показа шага трансляции с номером sn
  private void t7ShowStep(int sn) {
    // Steps exist only for result codes 2 and 3, and sn must lie in 0..TStepQ-1. Other calls leave
    // the display unchanged.
    if (((tFrame.TranslateReturn != 2) && (tFrame.TranslateReturn != 3)) || (sn < 0) || (sn >= tFrame.TStepQ))
      return;
    // getTStep(sn) is called before the frame fields alTStack, alInputChain, alOutputChain,
    // TFunction and TState are read for this step.
    tFrame.mWasp.getTStep(sn);
    // Shows the last index, not the count. Example: with TStepQ = 5 and sn = 2 the label reads
    // "Шаг: 2 из 4".
    t7StepLabel.setText("  Шаг: " + sn + " из " + (tFrame.TStepQ - 1) + "  ");
    t7StackList.setListData(tFrame.alTStack.toArray());
    String f = tFrame.TFunction;
    // A step with no transition function shows "нет" instead of "null".
    if (f == null)
      f = "нет";
    t7StepTextArea.selectAll();
    t7StepTextArea.replaceSelection("  Входная цепочка:\n      " + tFrame.ArrayListToString(tFrame.alInputChain)
        + "\n\n  Выходная цепочка:\n      " + tFrame.ArrayListToString(tFrame.alOutputChain)
        + "\n\n  Функция перехода:\n      " + f
        + "\n\n  Состояние:\n      " + tFrame.TState);
    // Scrolls the step text back to its first line.
    t7StepTextArea.setCaretPosition(0);
  }
  // Конец метода

  // Метод, вызываемый при смене вкладки
  public void tDeSelect() {
    // Only the tab's panel is cleared. This tab never adds items to the frame's menu bar or
    // toolbar itself.
    tFrame.mPanel7.removeAll();//вкладка
    tFrame.validate();
  }
  // Конец метода

  // Метод, вызываемый при выборе вкладки
  public void tSelect() {

    // Анализ возвращаемого значения
    if (tFrame.reAnalyse)
      tFrame.Analyse();
    // Произвести трансляцию, если изменились цепочка, набор функций или грамматика
    tFrame.TranslatorUpdate(5);

    // Codes 0–2 show only the error label. Codes 3 and 4 show the results; any other code leaves
    // the tab empty.
    switch (tFrame.AnalyseReturn) {
      case 0://грамматику определить не удалось
        ErrorLabel.setText("СОСТОЯНИЕ ГРАММАТИКИ ОПРЕДЕЛИТЬ НЕ УДАЛОСЬ");
        tFrame.mPanel7.add(ErrorLabel, BorderLayout.NORTH);
      break;
      case 1://в грамматике обнаружены синтаксические ошибки
        ErrorLabel.setText("В ГРАММАТИКЕ ОБНАРУЖЕНЫ СИНТАКСИЧЕСКИЕ ОШИБКИ");
        tFrame.mPanel7.add(ErrorLabel, BorderLayout.NORTH);
      break;
      case 2://грамматика не приведена
        ErrorLabel.setText("ГРАММАТИКА НЕ ПРИВЕДЕНА");
        tFrame.mPanel7.add(ErrorLabel, BorderLayout.NORTH);
      break;
      case 3:
      case 4:
        tFrame.mPanel7.add(t7Panel, BorderLayout.CENTER);
        // Runs after the panel is added, so the result panels that t7Update places in t7Panel are
        // shown right away.
        t7Update();
    }
    tFrame.validate();
  }
  // Конец метода

  // Метод для заполнения вкладки результатами трансляции
  private void t7Update() {
    // c and f are true only when the chosen index is valid in both parallel lists of chains or of
    // function sets.
    int ci = tFrame.CurrentChainIndex, fi = tFrame.CurrentFunctionIndex;
    boolean c = (ci >= 0) && (ci < tFrame.alChainName.size()) && (ci < tFrame.alChainText.size());
    boolean f = (fi >= 0) && (fi < tFrame.alFunctionName.size()) && (fi < tFrame.alFunctionText.size());

    // Both result panels use CENTER, so the previous one is removed first. Otherwise a stale error
    // list or step view could remain after the result changes.
    t7Panel.remove(t7ePanel);
    t7Panel.remove(t7cPanel);
    // Red is the default for every verdict. Only an accepted chain turns the label green.
    t7ResultLabel.setForeground(Color.red);
    t7ChainLabel.setText("  Цепочка:  " + (c ? (String) tFrame.alChainName.get(ci) : "не выбрана"));
    t7FunctionLabel.setText("  Набор Функций Переходов:  " + (f ? (String) tFrame.alFunctionName.get(fi) : "не выбран"));
    // With a chain or a function set missing, only the prompt is shown and neither result panel is
    // added.
    if (!(c && f)) {
      if (!c && !f)
        t7ResultLabel.setText("ВЫБЕРИТЕ ЦЕПОЧКУ И НАБОР ФУНКЦИЙ ПЕРЕХОДОВ");
      else if (!c)
        t7ResultLabel.setText("ВЫБЕРИТЕ ЦЕПОЧКУ");
      else
        t7ResultLabel.setText("ВЫБЕРИТЕ НАБОР ФУНКЦИЙ ПЕРЕХОДОВ");
      return;
    }

    switch (tFrame.TranslateReturn) {
      case 1://ошибки в функциях переходов
        t7ResultLabel.setText("В ФУНКЦИЯХ ПЕРЕХОДОВ ОБНАРУЖЕНЫ ОШИБКИ");
        // For this result the frame's alTStack holds the error lines, the same list that supplies
        // the stack display of a step.
        t7eList.setListData(tFrame.alTStack.toArray());
        t7Panel.add(t7ePanel, BorderLayout.CENTER);
      break;
      case 2://цепочка не принята
        t7ResultLabel.setText("ЦЕПОЧКА НЕ ПРИНЯТА");
      break;
      case 3://цепочка принята
        t7ResultLabel.setForeground(new Color(0, 128, 0));
        t7ResultLabel.setText("ЦЕПОЧКА ПРИНЯТА");
      break;
      // Any code other than 1–3 blanks the verdict and adds no result panel.
      default:
        t7ResultLabel.setText("");
    }

    if ((tFrame.TranslateReturn == 2) || (tFrame.TranslateReturn == 3)) {
      tFrame.mWasp.getTLog();
      t7LogTextArea.selectAll();
      t7LogTextArea.replaceSelection(tFrame.ArrayListToString(tFrame.alTLog));
      t7LogTextArea.setCaretPosition(0);
      // Example: TStepQ = 0 gives maximum 0, and the t7ShowStep(0) call below returns early
      // because 0 is not below 0.
      t7Slider.setMaximum(Math.max(tFrame.TStepQ - 1, 0));
      // setValue fires a change only when the value actually changes, so step 0 is shown
      // explicitly on the next line.
      t7Slider.setValue(0);
      t7ShowStep(0);
      t7Panel.add(t7cPanel, BorderLayout.CENTER);
    }
  }
  // Конец метода
}
