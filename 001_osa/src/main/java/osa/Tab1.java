/*
 * Builds the frame's first tab: the grammar editor in a scroll pane. The editor marks every
 * character of the grammar and underlines the unreachable and unproductive symbols itself; this tab
 * only tells the frame that the grammar was edited, so that it is analysed, translated and saved
 * again. The frame fills the menu bar and toolbar for this tab and reads the editor's lines in
 * Analyse.
 */
package osa;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import editor.Editor;
import editor.EditorUI;

public class Tab1 {
  // Данные компоненты панели
  MainFrame        tFrame;
  private BorderLayout  tBorderLayout = new BorderLayout();

  // Редактор грамматики
  Editor               t1Editor;
  private JScrollPane  t1ScrollPane = new JScrollPane();

  //КОНСТРУКТОР
  public Tab1(MainFrame pMainFrame) {
    tFrame = pMainFrame;

    //инициализация панели
    tFrame.mPanel1.setLayout(tBorderLayout);

    // Компоненты
    // Editor берет свой UI по этому ключу, поэтому он регистрируется до создания редактора
    EditorUI.putUIClassID();
    t1Editor = new Editor(tFrame.mFont.getSize());
    t1Editor.setTabSize(8);
    t1Editor.setEditable(true);
    t1Editor.getCaret().setVisible(true);
    t1Editor.getCaret().setSelectionVisible(true);
    // Любое изменение грамматики требует нового анализа, трансляции и сохранения
    t1Editor.getDocument().addDocumentListener(new DocumentListener() {
      public void insertUpdate(DocumentEvent e) {
        t1Changed();
      }
      public void removeUpdate(DocumentEvent e) {
        t1Changed();
      }
      public void changedUpdate(DocumentEvent e) {
      }
    });
    t1ScrollPane.setViewportView(t1Editor);
  }
  //КОНЕЦ КОНСТРУКТОРА

  // Метод, отмечающий изменение грамматики
  private void t1Changed() {
    tFrame.reAnalyse = true;
    tFrame.reTranslate = true;
    tFrame.reSaveGrammar = true;
  }
  // Конец метода

  // Метод для заполнения редактора текстом грамматики из alMainTextArea
  public void t1SetText() {
    t1Editor.selectAll();
    t1Editor.replaceSelection(tFrame.ArrayListToString(tFrame.alMainTextArea));
    t1Editor.setCaretPosition(0);
  }
  // Конец метода

  // Метод, вызываемый при смене вкладки
  public void tDeSelect() {
    tFrame.mPanel1.removeAll();//вкладка
    tFrame.validate();
  }
  // Конец метода

  // Метод, вызываемый при выборе вкладки
  public void tSelect() {
    tFrame.mPanel1.add(t1ScrollPane, BorderLayout.CENTER);
    tFrame.validate();
  }
  // Конец метода
}
