/*
 * Builds the frame's second tab, the result of the grammar analysis: a status line for the
 * frame's AnalyseReturn above the three lists that Wasp.Analyse fills, the rules (or the errors
 * with their line numbers) on the left and the nonterminals over the terminals on the right. For
 * a grammar that is not reduced the right-hand lists hold N'' and D''. tSelect fills mPanel2 and
 * tDeSelect empties it; the frame fills the menu bar and toolbar for this tab.
 */
package osa;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

public class Tab2 {
  // Данные компоненты панели
  MainFrame        tFrame;
  private BorderLayout  tBorderLayout = new BorderLayout();

  // Вспомогательные компоненты панели
  /**
   * The status line at NORTH: red for results 0 to 3, as Tab4 shows its errors.
   */
  private JLabel        StateLabel = new JLabel();
  private JPanel        t2Panel    = new JPanel();
  private GridLayout    tGridLayout = new GridLayout(1, 2);

  // Правила или ошибки
  private JPanel        t2lPanel   = new JPanel();
  private BorderLayout  t2lBorderLayout = new BorderLayout();
  private JLabel        t2lTLabel  = new JLabel();
  private JList         t2RuleList = new JList();
  private JScrollPane   t2lScrollPane = new JScrollPane();

  // Нетерминалы и терминалы
  private JPanel        t2rPanel   = new JPanel();
  private GridLayout    t2rGridLayout = new GridLayout(2, 1);
  private JPanel        t2tPanel   = new JPanel();
  private BorderLayout  t2tBorderLayout = new BorderLayout();
  private JLabel        t2tTLabel  = new JLabel();
  private JList         t2NonTerminalList = new JList();
  private JScrollPane   t2tScrollPane = new JScrollPane();
  private JPanel        t2bPanel   = new JPanel();
  private BorderLayout  t2bBorderLayout = new BorderLayout();
  private JLabel        t2bTLabel  = new JLabel();
  private JList         t2TerminalList = new JList();
  private JScrollPane   t2bScrollPane = new JScrollPane();

  //КОНСТРУКТОР
  public Tab2(MainFrame pMainFrame) {
    tFrame = pMainFrame;

    //инициализация панели
    tFrame.mPanel2.setLayout(tBorderLayout);

    // Компоненты
    StateLabel.setFont(tFrame.mFont);
    StateLabel.setHorizontalAlignment(SwingConstants.CENTER);
    t2Panel.setLayout(tGridLayout);
    t2Panel.add(t2lPanel);
    t2Panel.add(t2rPanel);
      t2lPanel.setLayout(t2lBorderLayout);
      t2lTLabel.setFont(tFrame.mFont);
      t2lPanel.add(t2lTLabel, BorderLayout.NORTH);
      t2RuleList.setFont(tFrame.mFont);
      t2lScrollPane.setViewportView(t2RuleList);
      t2lPanel.add(t2lScrollPane, BorderLayout.CENTER);
      t2rPanel.setLayout(t2rGridLayout);
      t2rPanel.add(t2tPanel);
      t2rPanel.add(t2bPanel);
      t2tPanel.setLayout(t2tBorderLayout);
      t2tTLabel.setFont(tFrame.mFont);
      t2tPanel.add(t2tTLabel, BorderLayout.NORTH);
      t2NonTerminalList.setFont(tFrame.mFont);
      t2tScrollPane.setViewportView(t2NonTerminalList);
      t2tPanel.add(t2tScrollPane, BorderLayout.CENTER);
      t2bPanel.setLayout(t2bBorderLayout);
      t2bTLabel.setFont(tFrame.mFont);
      t2bPanel.add(t2bTLabel, BorderLayout.NORTH);
      t2TerminalList.setFont(tFrame.mFont);
      t2bScrollPane.setViewportView(t2TerminalList);
      t2bPanel.add(t2bScrollPane, BorderLayout.CENTER);
  }
  //КОНЕЦ КОНСТРУКТОРА

  // Метод, вызываемый при смене вкладки
  public void tDeSelect() {
    tFrame.mPanel2.removeAll();//вкладка
    tFrame.validate();
  }
  // Конец метода

  // Метод, вызываемый при выборе вкладки
  public void tSelect() {

    // Анализ возвращаемого значения
    if (tFrame.reAnalyse)
      tFrame.Analyse();

    StateLabel.setForeground(Color.red);
    t2lTLabel.setText("  Правила:");
    t2tTLabel.setText("  Нетерминалы:");
    t2bTLabel.setText("  Терминалы:");
    switch (tFrame.AnalyseReturn) {
      case 0://грамматику определить не удалось
        StateLabel.setText("СОСТОЯНИЕ ГРАММАТИКИ ОПРЕДЕЛИТЬ НЕ УДАЛОСЬ");
      break;
      case 1://в грамматике обнаружены синтаксические ошибки
        StateLabel.setText("В ГРАММАТИКЕ ОБНАРУЖЕНЫ СИНТАКСИЧЕСКИЕ ОШИБКИ");
        t2lTLabel.setText("  Ошибки:");
      break;
      case 2://грамматика не приведена
        StateLabel.setText("ГРАММАТИКА НЕ ПРИВЕДЕНА");
        t2tTLabel.setText("  Нетерминалы, не порождающие терминальных цепочек (N''):");
        t2bTLabel.setText("  Недостижимые символы (D''):");
      break;
      case 3://грамматика приведена, но не LL(1)
        StateLabel.setText("ГРАММАТИКА ПРИВЕДЕНА, НО НЕ ЯВЛЯЕТСЯ LL(1)-ГРАММАТИКОЙ");
      break;
      case 4://LL(1)-грамматика
        StateLabel.setForeground(new Color(0, 128, 0));
        StateLabel.setText("ГРАММАТИКА ЯВЛЯЕТСЯ LL(1)-ГРАММАТИКОЙ");
      break;
    }

    t2RuleList.setListData(tFrame.alRuleList.toArray());
    t2NonTerminalList.setListData(tFrame.alNonTerminalList.toArray());
    t2TerminalList.setListData(tFrame.alTerminalList.toArray());

    tFrame.mPanel2.add(StateLabel, BorderLayout.NORTH);
    tFrame.mPanel2.add(t2Panel, BorderLayout.CENTER);
    // Lays the frame out again so the components just added to the tab appear.
    tFrame.validate();
  }
  // Конец метода
}
