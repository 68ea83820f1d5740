/*
 * Builds the frame's third tab: a step-by-step derivation from the analysed grammar. The step
 * number and the current chain sit above the list of candidate rules, and the buttons Begin, Next,
 * Undo and Redo with the rightmost-derivation check box drive the frame's Wasp. Wasp keeps the
 * chain in alCurrentChain (entry 0) and the numbered candidates in alCurrentRules, and suggests one
 * of them in SelectedRuleNumber; an empty alCurrentChain means no derivation is shown. The frame
 * fills the menu bar and toolbar for this tab, so tSelect and tDeSelect touch only mPanel3.
 */
package osa;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class Tab3 {
  // Данные компоненты панели
  MainFrame        tFrame;
  private BorderLayout  tBorderLayout = new BorderLayout();

  /**
   * Shown above the tab only when AnalyseReturn is 0, 1 or 2.
   */
  private JLabel        ErrorLabel = new JLabel();
  private JPanel        t3Panel    = new JPanel();
  private BorderLayout  t3BorderLayout = new BorderLayout();
  private GridLayout    tGridLayout= new GridLayout(2, 1);
  private JPanel        t3cPanel   = new JPanel();

  private JPanel        t3tPanel   = new JPanel();
  private BorderLayout  t3tBorderLayout = new BorderLayout();
  private JLabel        t3tTLabel  = new JLabel();
  JTextArea             t3TextArea = new JTextArea();
  private JScrollPane   t3tScrollPane = new JScrollPane();

  private JPanel        t3bPanel   = new JPanel();
  private BorderLayout  t3bBorderLayout = new BorderLayout();
  private JLabel        t3bTLabel  = new JLabel();
  /**
   * The candidate rules; the selected one is what Next applies.
   */
  public JList          t3List     = new JList();
  private JScrollPane   t3bScrollPane = new JScrollPane();

  private JPanel        t3sPanel   = new JPanel();
  JButton               t3BeginButton = new JButton("Начать");
  JButton               t3NextButton  = new JButton("Далее");
  JButton               t3UndoButton  = new JButton("Отменить");
  JButton               t3RedoButton  = new JButton("Повторить");
  JCheckBox             t3RightCheckBox = new JCheckBox("Правосторонний Вывод");
  /**
   * The grammar the shown derivation was begun on; another analysis replaces the frame's grammar,
   * and then the derivation is dropped.
   */
  private Grammar       t3Grammar;

  //КОНСТРУКТОР
  public Tab3(MainFrame pMainFrame) {
    tFrame = pMainFrame;

    //инициализация панели
    tFrame.mPanel3.setLayout(tBorderLayout);

    // Компоненты
    ErrorLabel.setFont(tFrame.mFont);
    ErrorLabel.setForeground(Color.red);
    ErrorLabel.setHorizontalAlignment(SwingConstants.CENTER);
    t3Panel.setLayout(t3BorderLayout);
    t3Panel.add(t3cPanel, BorderLayout.CENTER);
    t3Panel.add(t3sPanel, BorderLayout.SOUTH);
    t3cPanel.setLayout(tGridLayout);
    t3cPanel.add(t3tPanel);
    t3cPanel.add(t3bPanel);
      t3tPanel.setLayout(t3tBorderLayout);
      t3tTLabel.setFont(tFrame.mFont);
      t3tPanel.add(t3tTLabel, BorderLayout.NORTH);
      t3TextArea.setFont(tFrame.mFont);
      t3TextArea.setEditable(false);
      t3TextArea.setLineWrap(true);
      t3TextArea.getCaret().setVisible(false);
      t3TextArea.getCaret().setSelectionVisible(true);
      t3tScrollPane.setViewportView(t3TextArea);
      t3tPanel.add(t3tScrollPane, BorderLayout.CENTER);
      t3bPanel.setLayout(t3bBorderLayout);
      t3bTLabel.setFont(tFrame.mFont);
      t3bTLabel.setText("  Применимые Правила:");
      t3bPanel.add(t3bTLabel, BorderLayout.NORTH);
      t3List.setFont(tFrame.mFont);
      t3List.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      t3List.addListSelectionListener(new ListSelectionListener() {
        public void valueChanged(ListSelectionEvent e) {
          t3ButtonsUpdate();
        }
      });
      t3bScrollPane.setViewportView(t3List);
      t3bPanel.add(t3bScrollPane, BorderLayout.CENTER);
      t3sPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
      t3BeginButton.setFont(tFrame.mFont);
      t3NextButton.setFont(tFrame.mFont);
      t3UndoButton.setFont(tFrame.mFont);
      t3RedoButton.setFont(tFrame.mFont);
      t3RightCheckBox.setFont(tFrame.mFont);
      t3sPanel.add(t3BeginButton);
      t3sPanel.add(t3NextButton);
      t3sPanel.add(t3UndoButton);
      t3sPanel.add(t3RedoButton);
      t3sPanel.add(t3RightCheckBox);

    // Обработка кнопок вывода
    t3BeginButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        t3Grammar = tFrame.mWasp.getGrammar();
        tFrame.mWasp.BeginChainGeneration();
        t3Update();
      }
    });
    t3NextButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        tFrame.mWasp.Next(t3List.getSelectedIndex());
        t3Update();
      }
    });
    t3UndoButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        tFrame.mWasp.Undo();
        t3Update();
      }
    });
    t3RedoButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        tFrame.mWasp.Redo();
        t3Update();
      }
    });
    // The direction counts from the next step on; Begin restarts in it.
    t3RightCheckBox.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        tFrame.RightStyle = t3RightCheckBox.isSelected();
      }
    });

    t3Update();
  }
  //КОНЕЦ КОНСТРУКТОРА

  // Метод для отображения текущего шага вывода
  public void t3Update() {
    String s = "";
    int q = tFrame.alCurrentChain.size();
    if (q > 0) {
      s = tFrame.alCurrentChain.get(0).toString();
      // At step 0 the chain is the start symbol alone, which BeginChainGeneration shows in list
      // form, "[<S>]", and which is sLength characters long.
      if (tFrame.CurrentStepNumber == 0)
        s = s.substring(s.indexOf('<'), s.indexOf('<') + tFrame.sLength);
      // Further entries are Wasp's messages, such as the one for a too long derivation.
      for (int i = 1; i < q; i++)
        s = s + "\n" + tFrame.alCurrentChain.get(i);
      t3tTLabel.setText("  Шаг: " + tFrame.CurrentStepNumber + "    Текущая Цепочка:");
      t3List.setListData(tFrame.alCurrentRules.toArray());
    } else {
      t3tTLabel.setText("  Текущая Цепочка:");
      t3List.setListData(new Object[0]);
    }
    t3TextArea.setText(s);
    t3TextArea.setCaretPosition(0);
    // Wasp's suggestion among the candidates; there are none once the derivation is finished.
    if ((q > 0) && (tFrame.SelectedRuleNumber < tFrame.alCurrentRules.size())) {
      t3List.setSelectedIndex(tFrame.SelectedRuleNumber);
      t3List.ensureIndexIsVisible(tFrame.SelectedRuleNumber);
    }
    t3RightCheckBox.setSelected(tFrame.RightStyle);
    t3ButtonsUpdate();
  }
  // Конец метода

  // Метод для обновления доступности кнопок вывода
  private void t3ButtonsUpdate() {
    boolean b = !tFrame.alCurrentChain.isEmpty();
    t3NextButton.setEnabled(b && tFrame.mWasp.CanNext() && (t3List.getSelectedIndex() >= 0));
    t3UndoButton.setEnabled(b && tFrame.mWasp.CanUndo());
    t3RedoButton.setEnabled(b && tFrame.mWasp.CanRedo());
  }
  // Конец метода

  // Метод, вызываемый при смене вкладки
  public void tDeSelect() {
    tFrame.mPanel3.removeAll();//вкладка
    tFrame.validate();
  }
  // Конец метода

  // Метод, вызываемый при выборе вкладки
  public void tSelect() {

    // Анализ возвращаемого значения
    if (tFrame.reAnalyse)
      tFrame.Analyse();

    switch (tFrame.AnalyseReturn) {
      case 0://грамматику определить не удалось
        ErrorLabel.setText("СОСТОЯНИЕ ГРАММАТИКИ ОПРЕДЕЛИТЬ НЕ УДАЛОСЬ");
        tFrame.mPanel3.add(ErrorLabel, BorderLayout.NORTH);
      break;
      case 1://в грамматике обнаружены синтаксические ошибки
        ErrorLabel.setText("В ГРАММАТИКЕ ОБНАРУЖЕНЫ СИНТАКСИЧЕСКИЕ ОШИБКИ");
        tFrame.mPanel3.add(ErrorLabel, BorderLayout.NORTH);
      break;
      case 2://грамматика не приведена
        ErrorLabel.setText("ГРАММАТИКА НЕ ПРИВЕДЕНА");
        tFrame.mPanel3.add(ErrorLabel, BorderLayout.NORTH);
      break;
      case 3:
      case 4:
        // A derivation begun on an earlier grammar does not fit the new one.
        if (tFrame.mWasp.getGrammar() != t3Grammar) {
          tFrame.alCurrentChain.clear();
          tFrame.alCurrentRules.clear();
        }
        t3Update();
        tFrame.mPanel3.add(t3Panel, BorderLayout.CENTER);
    }
    tFrame.validate();
  }
  // Конец метода
}
