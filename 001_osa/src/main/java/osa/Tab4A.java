/*
 * Builds and runs the chain editor panel: a text area for the chain text, a field for the minimum
 * generation length, a chain-name field, and a status strip that shows the caret's line:column and
 * a MODIFIED marker. Each undoable edit to the text area goes onto a private undo stack and clears
 * the redo stack; the undo, redo, cut, copy and delete actions are enabled from the stack and
 * selection state. Modified state comes from comparing the undo stack size with the size recorded
 * at the last save, where a recorded size of -1 means the saved state can no longer be reached by
 * undo. tOpen puts the panel into the frame's split pane, loads either a new chain or the current
 * one, and fills the menu bar and toolbar. tClose asks for confirmation when there are unsaved
 * changes, then empties the menus and resets the editor. t4ASaveChain hands the normalized name
 * and the text lines to the parent tab.
 */
package osa;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Stack;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.BevelBorder;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.undo.UndoableEdit;

/**
 * Components and actions are created once in the constructor and reused on every open/close cycle,
 * while tOpen and tClose only refill or clear them.
 */
public class Tab4A {

//-----------------------------------------------------------------------------
// Ссылка на главный фрейм приложения
//-----------------------------------------------------------------------------

    MainFrame tFrame;

//-----------------------------------------------------------------------------
// Ссылка на родительскую закладку
//-----------------------------------------------------------------------------

    private Tab4 tTab4;

//-----------------------------------------------------------------------------
// Объекты для работы с меню и панелью инструментов данной закладки
//-----------------------------------------------------------------------------

    private Action aFileGenerateChain;          // Генерировать цепочку
    private Action aFileSaveChain;              // Сохранить цепочку
    private Action aFileOpenUnicode;            // Открыть Unicode файл
    private Action aFileOpenANSI;               // Открыть ANSI файл
    private Action aFileOpenASCII;              // Открыть ASCII файл
    private Action aFileSaveUnicode;            // Сохранить как Unicode файл
    private Action aFileSaveANSI;               // Сохранить как ANSI файл
    private Action aFileSaveASCII;              // Сохранить как ASCII файл
    private Action aFileChangeWindowMode;       // Изменить вид главного окна
    private Action aFileClose;                  // Закрыть редактор цепочек

    /**
     * Undo and redo are package-visible, unlike most other actions, and their enabled state
     * follows whether the matching stack is empty.
     */
    Action aEditUndo;                           // Отменить
    Action aEditRedo;                           // Восстановить
    private Action aEditCut;                    // Вырезать
    private Action aEditCopy;                   // Копировать
    private Action aEditPaste;                  // Вставить
    private Action aEditDelete;                 // Удалить
    private Action aEditSelectAll;              // Выбрать все

    private Action aHelpHelpTopics;             // Помощь
    private Action aHelpAbout;                  // О программе

//-----------------------------------------------------------------------------
// Компоненты закладки
//-----------------------------------------------------------------------------
    private JPanel t4APanel = new JPanel();
    private JPanel t4ATPanel = new JPanel();
    private JLabel t4ATLabel = new JLabel();
    private JPanel t4ATCPanel = new JPanel();
    private JLabel t4ATCLabel = new JLabel();
    public JTextField t4ATCTextField = new JTextField();
    /**
     * Undo stack receives every undoable edit from the text area's document in order, and its size
     * is the measure that reSaveChainTextAreaCounter is compared against to decide the modified
     * state.
     */
    Stack<UndoableEdit> t4AUndoStack = new Stack<UndoableEdit>();
    Stack<UndoableEdit> t4ARedoStack = new Stack<UndoableEdit>();
    JTextArea t4ATextArea = new JTextArea();
    private JScrollPane t4AScrollPane = new JScrollPane();

    private JPanel t4ABPanel = new JPanel();
    private JLabel t4ABLLabel = new JLabel();

    private JPanel t4ABCPanel = new JPanel();
    private JLabel t4ABCLabel = new JLabel();
    private JTextField t4ABCTextField = new JTextField();

    private JLabel t4ABRLabel = new JLabel();

//-----------------------------------------------------------------------------
// Дополнительные данные закладки
//-----------------------------------------------------------------------------

    private String reSaveChainTextAreaName;         // Последнее имя сохраненной цепочки
    /**
     * The value -1 is a marker meaning the saved state was lost because a new edit was made after
     * undoing past it, so the text counts as modified until the next save.
     */
    private int reSaveChainTextAreaCounter;         // Размер стека отмены на момент сохранения
    /**
     * Only t4AUndoableEditUsed recomputes this flag, so it is correct only after that method has
     * run following the latest stack or counter change.
     */
    private boolean reSaveChainTextArea;            // Текст в t4ATextArea изменен

//*****************************************************************************
// Конструктор
//*****************************************************************************

    Tab4A(MainFrame pMainFrame, Tab4 pTab4)
    {
        // 1. Параметры конструктора

         tFrame = pMainFrame;
         tTab4 = pTab4;

        // 2. Объекты для работы с меню и панелью инструментов

         aFileGenerateChain = new Tab4AGenerateChainAction(this, "Generate Chain",
                                         new ImageIcon(Tab4A.class.getResource("generate.gif")));

         aFileSaveChain = new Tab4ASaveChainAction(this, "Save Chain",
                                     new ImageIcon(Tab4A.class.getResource("save.gif")));

         aFileOpenUnicode = new Tab4AOpenUnicodeAction(this, "Open Unicode File...",
                                          new ImageIcon(Tab4A.class.getResource("uopen.gif")));

         // The ANSI and ASCII file actions, Select All and About get no icon, and tOpen places
         // them only in menus, never on the toolbar.
         aFileOpenANSI = new Tab4AOpenANSIAction(this, "Open ANSI File...");

         aFileOpenASCII = new Tab4AOpenASCIIAction(this, "Open ASCII File...");

         aFileSaveUnicode = new Tab4ASaveUnicodeAction(this, "Save Unicode File As...",
                                          new ImageIcon(Tab4A.class.getResource("usave.gif")));

         aFileSaveANSI = new Tab4ASaveANSIAction(this, "Save ANSI File As...");

         aFileSaveASCII = new Tab4ASaveASCIIAction(this, "Save ASCII File As...");

         aFileChangeWindowMode = new Tab4AChangeWindowModeAction(this, "Change Window Mode",
                                               new ImageIcon(Tab4A.class.getResource("window.gif")));

         aFileClose = new Tab4ACloseAction(this, "Close",
                                    new ImageIcon(Tab4A.class.getResource("close.gif")));

         aEditUndo = new Tab4AUndoAction(this, "Undo",
                                  new ImageIcon(Tab4A.class.getResource("undo.gif")));

         aEditRedo = new Tab4ARedoAction(this, "Redo",
                                  new ImageIcon(Tab4A.class.getResource("redo.gif")));

         aEditCut = new Tab4ACutAction(this, "Cut",
                               new ImageIcon(Tab4A.class.getResource("cut.gif")));

         aEditCopy = new Tab4ACopyAction(this, "Copy",
                                new ImageIcon(Tab4A.class.getResource("copy.gif")));

         aEditPaste = new Tab4APasteAction(this, "Paste",
                                 new ImageIcon(Tab4A.class.getResource("paste.gif")));

        aEditDelete = new Tab4ADeleteAction(this, "Delete",
                                 new ImageIcon(Tab4A.class.getResource("delete.gif")));

        aEditSelectAll = new Tab4ASelectAllAction(this, "Select All");

         aHelpHelpTopics = new Tab4AHelpTopicsAction(this, "Help Topics",
                                      new ImageIcon(Tab4A.class.getResource("help.gif")));

         aHelpAbout = new Tab4AAboutAction(this, "About...");

        // 3. Формирование закладки

        t4APanel.setLayout(new BorderLayout());

        // The layout puts the name label and minimum-length field in the top strip, the scrolling
        // text area in the center, and the caret position, chain name and modified marker in the
        // bottom strip.
        t4ATPanel.setLayout(new BorderLayout());
        t4APanel.add(t4ATPanel, BorderLayout.NORTH);
        t4ATLabel.setFont(tFrame.mFont);
        t4ATLabel.setText("  Текст Цепочки:  ");
        t4ATPanel.add(t4ATLabel, BorderLayout.WEST);
        t4ATCPanel.setLayout(new BorderLayout());
        t4ATPanel.add(t4ATCPanel, BorderLayout.CENTER);
        t4ATCLabel.setFont(tFrame.mFont);
        t4ATCLabel.setText("  Минимальная Длина Для Генерации: ");
        t4ATCPanel.add(t4ATCLabel, BorderLayout.WEST);
        t4ATCTextField.setFont(tFrame.mFont);
        t4ATCTextField.setEditable(true);
        t4ATCTextField.getCaret().setVisible(true);
        t4ATCTextField.getCaret().setSelectionVisible(true);
        t4ATCPanel.add(t4ATCTextField, BorderLayout.CENTER);
        // ensureCapacity only preallocates space, and both stacks still grow past these sizes when
        // needed.
        t4AUndoStack.ensureCapacity(512);
        t4ARedoStack.ensureCapacity(16);
        t4ATextArea.setFont(tFrame.mFont);
        t4ATextArea.setTabSize(8);
        t4ATextArea.setEditable(true);
        t4ATextArea.getCaret().setVisible(true);
        t4ATextArea.getCaret().setSelectionVisible(true);
        t4ATextArea.getDocument().addUndoableEditListener(
                                        new UndoableEditListener()
                                        {
                                            public void undoableEditHappened(UndoableEditEvent e)
                                            {
                                                UndoableEdit ue = e.getEdit();
                                                // Only edits that can still be undone are recorded,
                                                // and any others are ignored, so they leave both
                                                // stacks and the modified marker unchanged.
                                                if (ue.canUndo())
                                                {
                                                    // This must run before the push, because it compares
                                                    // the stack size from before the new edit with the
                                                    // saved counter. Example: saved at size 5, undo
                                                    // twice to size 3, then type; 3 < 5 sets the counter
                                                    // to -1, so no amount of undoing can make the text
                                                    // look clean again.
                                                    t4AUndoableEditHappened();      // Сделано для того,
                                                                                    // чтобы t4AUndoableEditUsed
                                                                                    // мог правильно отработать
                                                                                    // после сохранение цепочки
                                                    t4AUndoStack.push(ue);
                                                    // A fresh edit makes the redone history invalid, so
                                                    // the redo stack is emptied.
                                                    t4ARedoStack.removeAllElements();
                                                    t4AUndoableEditUsed();
                                                    // Right after a push the undo stack is never empty
                                                    // and the redo stack always is, so at this point
                                                    // undo ends up enabled and redo disabled.
                                                    if (t4AUndoStack.empty())
                                                        aEditUndo.setEnabled(false);
                                                    else
                                                        aEditUndo.setEnabled(true);
                                                    if (t4ARedoStack.empty())
                                                        aEditRedo.setEnabled(false);
                                                    else
                                                        aEditRedo.setEnabled(true);
                                                }
                                            }
                                        });
        t4ATextArea.addCaretListener(
                                        new CaretListener()
                                        {
                                            public void caretUpdate(CaretEvent e)
                                            {
                                                DisplayCaretPosition();
                                                // A zero-length selection means there is nothing to
                                                // cut, copy or delete, so those actions follow the
                                                // selection on every caret move.
                                                if (t4ATextArea.getSelectionEnd() - t4ATextArea.getSelectionStart() == 0)
                                                {
                                                    aEditCut.setEnabled(false);
                                                    aEditCopy.setEnabled(false);
                                                    aEditDelete.setEnabled(false);
                                                }
                                                else
                                                {
                                                    aEditCut.setEnabled(true);
                                                    aEditCopy.setEnabled(true);
                                                    aEditDelete.setEnabled(true);
                                                }
                                            }
                                        });
        t4AScrollPane.setViewportView(t4ATextArea);
        t4APanel.add(t4AScrollPane, BorderLayout.CENTER);

        t4APanel.add(t4ABPanel,BorderLayout.SOUTH);
        t4ABPanel.setLayout(new BorderLayout());
        t4ABLLabel.setFont(tFrame.mFont);
        // Called once here so the position label shows 1:1 before any caret event has fired.
        DisplayCaretPosition();
        t4ABPanel.add(t4ABLLabel, BorderLayout.WEST);
        t4ABLLabel.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        t4ABPanel.add(t4ABCPanel, BorderLayout.CENTER);
        t4ABCPanel.setLayout(new BorderLayout());
        t4ABCLabel.setFont(tFrame.mFont);
        t4ABCLabel.setText("  Chain Name: ");
        t4ABCPanel.add(t4ABCLabel, BorderLayout.WEST);
        t4ABCTextField.setFont(tFrame.mFont);
        t4ABCTextField.setEditable(true);
        t4ABCTextField.getCaret().setVisible(true);
        t4ABCTextField.getCaret().setSelectionVisible(true);
        t4ABCPanel.add(t4ABCTextField, BorderLayout.CENTER);
        t4ABRLabel.setFont(tFrame.mFont);
        t4ABPanel.add(t4ABRLabel, BorderLayout.EAST);
        t4ABRLabel.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));

        // A counter of 0 equals the empty undo stack, so the call below clears the modified flag
        // and leaves the marker blank.
        reSaveChainTextAreaName = "";
        reSaveChainTextAreaCounter = t4AUndoStack.size();
        t4AUndoableEditUsed();
    }

//*****************************************************************************
// Дополнительные методы
//*****************************************************************************

//-----------------------------------------------------------------------------
// Отображение позиции каретки в главном JTextArea
//-----------------------------------------------------------------------------

    public void DisplayCaretPosition()
    {
        // cl is the zero-based line index and co the zero-based column within that line.
        int     cl,co;
        try
        {
            int cp = t4ATextArea.getCaretPosition();
            // The line is found from the caret offset, and the column is the offset minus the
            // start offset of that line.
            cl = t4ATextArea.getLineOfOffset(cp);
            int clso = t4ATextArea.getLineStartOffset(cl);
            co = cp - clso;
        }
        catch (Exception e)
        {
            co = 0;
            cl = 0;
        }

        // Both numbers become 1-based before they are displayed.
        String cxs = new String(Integer.toString(co+1));
        int lx = cxs.length();
        String cys = new String(Integer.toString(cl+1));
        int ly = cys.length();

        String sx,sy;
        // The column is padded on the right and the line on the left, each to six characters, so
        // the colon stays in a fixed place. Example: line index 11 and column 2 give "    12" and
        // "3     ", shown as "    12:3     ". A number longer than six digits is replaced by six
        // spaces.
        switch (lx)
        {
            case 1  : sx = new String(cxs+"     ");
                      break;
            case 2  : sx = new String(cxs+"    ");
                      break;
            case 3  : sx = new String(cxs+"   ");
                      break;
            case 4  : sx = new String(cxs+"  ");
                      break;
            case 5  : sx = new String(cxs+" ");
                      break;
            case 6  : sx = new String(cxs);
                      break;
            default : sx = new String("      ");
        }
        switch (ly)
        {
            case 1  : sy = new String("     "+cys);
                      break;
            case 2  : sy = new String("    "+cys);
                      break;
            case 3  : sy = new String("   "+cys);
                      break;
            case 4  : sy = new String("  "+cys);
                      break;
            case 5  : sy = new String(" "+cys);
                      break;
            case 6  : sy = new String(cys);
                      break;
            default : sy = new String("      ");
        }
        t4ABLLabel.setText(sy + ":" + sx);
    }


  /**
   * The text is clean only when the saved counter is valid and equals the current undo stack size.
   * Example: saved at size 3, undo to size 2 shows MODIFIED, and redo back to size 3 clears it
   * again. A counter of -1 always shows MODIFIED.
   */
  public void t4AUndoableEditUsed()
  {
    if (reSaveChainTextAreaCounter >= 0)
    {
        if (reSaveChainTextAreaCounter == t4AUndoStack.size())
            reSaveChainTextArea = false;
        else
            reSaveChainTextArea = true;
    }
    else
    {
        reSaveChainTextArea = true;
    }
    if (reSaveChainTextArea)
        t4ABRLabel.setText("  MODIFIED  ");
    else
        t4ABRLabel.setText("            ");
  }

//-----------------------------------------------------------------------------

  public void t4AUndoableEditHappened()
  {
    // Marks the saved point as unreachable when a new edit arrives while the stack is shorter than
    // it was at save time, meaning the user undid past the save and is now branching off.
    if (reSaveChainTextAreaCounter >= 0 && t4AUndoStack.size() < reSaveChainTextAreaCounter)
        reSaveChainTextAreaCounter = -1;
  }

//-----------------------------------------------------------------------------
// Сохранение цепочки
//-----------------------------------------------------------------------------

  public void t4ASaveChain()
  {
    // The list is sized to the line count, and the frame helper fills it from the text area's
    // lines.
    ArrayList al = new ArrayList(t4ATextArea.getLineCount());
    tFrame.TextAreaToArrayList(t4ATextArea,al,true);
    // The name goes through the same normalization as in tClose, so the two name comparisons line
    // up.
    String s = tFrame.StringToBegin(tFrame.StringNormalize(t4ABCTextField.getText(),false));

    // The old name, which is "\t" for a new chain, is passed together with the new one so the
    // parent tab can match or replace the stored entry. The editor state is updated only if the
    // save succeeds.
    if (tTab4.SaveChain(reSaveChainTextAreaName,s,al))
    {
        // The frame-wide flag is raised only when the text or the name actually changed, so saving
        // an unchanged chain does not mark the chain collection as modified.
        if (reSaveChainTextArea || !s.equals(reSaveChainTextAreaName))
            tFrame.reSaveChains = true;
        reSaveChainTextAreaName = s;
        // The current stack size becomes the new clean point, and the name becomes the baseline
        // for later name comparisons.
        reSaveChainTextAreaCounter = t4AUndoStack.size();
        t4AUndoableEditUsed();
    }
  }

//-----------------------------------------------------------------------------
// Закрытие редактора цепочек
//-----------------------------------------------------------------------------

    public boolean tClose()
    {
        // Запрос подтверждения, если текст или имя цепочки изменены
        // (для новой цепочки, имя которой "\t", изменение имени не учитывается)

        boolean r = true;

        // The same normalization as in t4ASaveChain is applied, so a name that differs only in
        // ways normalization removes does not count as a change.
        String s = tFrame.StringToBegin(tFrame.StringNormalize(t4ABCTextField.getText(),false));
        // && binds tighter than ||, so this reads as: text modified, or (name changed and the
        // chain is not new). Editing the default name of a new chain does not trigger a prompt,
        // but any text change does.
        if (reSaveChainTextArea || !s.equals(reSaveChainTextAreaName) && !reSaveChainTextAreaName.equals("\t"))
        {
            int op = JOptionPane.showConfirmDialog(tFrame,"The current chain or its name in chain editor has been modified.\nDo you really want to close chain editor?","Close",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
            // Any answer other than Yes, including closing the dialog, keeps the editor open and
            // returns false.
            if (op != JOptionPane.YES_OPTION)
                r = false;
        }

        if (r)
        {
            // Clears everything from the shared menu bar and toolbar, which tOpen filled, and
            // detaches the panel from the split pane.
            tFrame.mMenuBar.removeAll();
            tFrame.mToolBar.removeAll();
            tFrame.mSplitPane.setBottomComponent(null);
            // isNew set here makes the next tOpen start a blank new chain instead of reloading the
            // current one.
            tFrame.isNew = true;

            // - - - - - - - - - - - - - - - - -
            // Вернемся к исходному состоянию
            // - - - - - - - - - - - - - - - - -

            reSaveChainTextAreaName = "";
            // Clearing the text generates undoable edits through the listener, which is why both
            // stacks are emptied after this and not before.
            t4ATextArea.selectAll();
            t4ATextArea.replaceSelection("");
            t4ABCTextField.selectAll();
            t4ABCTextField.replaceSelection("");
            t4AUndoStack.removeAllElements();
            t4ARedoStack.removeAllElements();
            // Resetting the counter to the now-empty stack size leaves the closed editor in a
            // clean state.
            reSaveChainTextAreaCounter = t4AUndoStack.size();
            t4AUndoableEditUsed();            

            tFrame.validate();
        }
        return r;
    }

//-----------------------------------------------------------------------------
// Открытие редактора цепочек
//-----------------------------------------------------------------------------

    public void tOpen()
    {
        // The panel is attached before it is filled, and the menus and toolbar are built at the
        // end of the method.
        tFrame.mSplitPane.setBottomComponent(t4APanel);

        int i = tFrame.CurrentChainIndex;
        // A new chain is started when the frame says so or when CurrentChainIndex is outside the
        // range of either the name list or the text list.
        if ( tFrame.isNew ||
             i < 0 ||
             i >= tFrame.alChainName.size() ||
             i >= tFrame.alChainText.size()
            )
        {
            // "\t" marks a new chain, so tClose ignores changes to its placeholder name.
            reSaveChainTextAreaName = "\t";
            t4ABCTextField.selectAll();
            // Replacing the selection sets the field's text, and setting the caret to 0 shows the
            // start of the name.
            t4ABCTextField.replaceSelection("New Chain");
            t4ABCTextField.setCaretPosition(0);
            t4ATextArea.selectAll();
            t4ATextArea.replaceSelection("");
        }
        else
        {
            reSaveChainTextAreaName = (String)tFrame.alChainName.get(i);
            t4ABCTextField.selectAll();
            t4ABCTextField.replaceSelection(reSaveChainTextAreaName);
            t4ABCTextField.setCaretPosition(0);
            t4ATextArea.selectAll();
            // The stored chain text is a list of lines, which the frame helper joins into one
            // string for the text area.
            t4ATextArea.replaceSelection(tFrame.ArrayListToString((ArrayList)tFrame.alChainText.get(i)));
            t4ATextArea.setCaretPosition(0);
        }

        // Loading the text pushed edits onto the undo stack, so both stacks are cleared here. This
        // keeps the loaded text from being undone and makes it the clean baseline.
        t4AUndoStack.removeAllElements();
        t4ARedoStack.removeAllElements();
        reSaveChainTextAreaCounter = t4AUndoStack.size();
        t4AUndoableEditUsed();

        // The stacks were just emptied, so this disables both undo and redo. It mirrors the
        // listener's logic so the toolbar starts consistent.
        if (t4AUndoStack.empty())
            aEditUndo.setEnabled(false);
        else
            aEditUndo.setEnabled(true);

        if (t4ARedoStack.empty())
            aEditRedo.setEnabled(false);
        else
            aEditRedo.setEnabled(true);

        // Cut, copy and delete are set from the selection left after loading, since no caret event
        // may have updated them yet.
        if (t4ATextArea.getSelectionEnd() - t4ATextArea.getSelectionStart() == 0)
        {
            aEditCut.setEnabled(false);
            aEditCopy.setEnabled(false);
            aEditDelete.setEnabled(false);
        }
        else
        {
            aEditCut.setEnabled(true);
            aEditCopy.setEnabled(true);
            aEditDelete.setEnabled(true);
        }

        // - - - - - - - - - - - - - - - - - - - - - -
        // Меню приложения
        // - - - - - - - - - - - - - - - - - - - - - -

        JMenu jMenu = new JMenu("File");
        jMenu.setMnemonic(KeyEvent.VK_F);
        tFrame.mMenuBar.add(jMenu);
        // Open variants use Ctrl+Alt and save variants use Ctrl+Shift with the same letters U, A
        // and C, while Close uses Alt+C without Ctrl.
        jMenu.add(aFileSaveChain).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK));
        jMenu.addSeparator();
        jMenu.add(aFileGenerateChain).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_G, ActionEvent.CTRL_MASK));
        jMenu.addSeparator();
        jMenu.add(aFileOpenUnicode).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_U, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
        jMenu.add(aFileOpenANSI).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
        jMenu.add(aFileOpenASCII).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
        jMenu.addSeparator();
        jMenu.add(aFileSaveUnicode).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_U, ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));
        jMenu.add(aFileSaveANSI).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));
        jMenu.add(aFileSaveASCII).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));
        jMenu.addSeparator();
        jMenu.add(aFileChangeWindowMode).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_W, ActionEvent.ALT_MASK));
        jMenu.addSeparator();
        jMenu.add(aFileClose).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, ActionEvent.ALT_MASK));

        jMenu = new JMenu("Edit");
        jMenu.setMnemonic(KeyEvent.VK_E);
        tFrame.mMenuBar.add(jMenu);
        jMenu.add(aEditUndo).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z, ActionEvent.CTRL_MASK));
        jMenu.add(aEditRedo).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z, ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));
        jMenu.addSeparator();
        jMenu.add(aEditCut).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, ActionEvent.CTRL_MASK));
        jMenu.add(aEditCopy).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, ActionEvent.CTRL_MASK));
        jMenu.add(aEditPaste).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, ActionEvent.CTRL_MASK));
        jMenu.add(aEditDelete).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
        jMenu.addSeparator();
        jMenu.add(aEditSelectAll).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, ActionEvent.CTRL_MASK));

        jMenu = new JMenu("Help");
        jMenu.setMnemonic(KeyEvent.VK_H);
        tFrame.mMenuBar.add(jMenu);
        jMenu.add(aHelpHelpTopics).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
        jMenu.addSeparator();
        jMenu.add(aHelpAbout);

        // - - - - - - - - - - - - - - - - - - - - - -
        // Панель инструментов
        // - - - - - - - - - - - - - - - - - - - - - -

        JButton jButton;
        // A small uniform margin is used for every toolbar button built below.
        Insets jInsets = new Insets(2,2,2,2);

        jButton = tFrame.mToolBar.add(aFileSaveChain);
        // Making toolbar buttons non-focusable keeps keyboard focus in the text area when a button
        // is clicked, so edit actions still work on its selection.
        jButton.setFocusable(false);
        jButton.setMargin(jInsets);
        tFrame.mToolBar.addSeparator();
        jButton = tFrame.mToolBar.add(aFileGenerateChain);
        jButton.setFocusable(false);
        jButton.setMargin(jInsets);
        tFrame.mToolBar.addSeparator();
        jButton = tFrame.mToolBar.add(aFileOpenUnicode);
        jButton.setFocusable(false);
        jButton.setMargin(jInsets);
        jButton = tFrame.mToolBar.add(aFileSaveUnicode);
        jButton.setFocusable(false);
        jButton.setMargin(jInsets);
        tFrame.mToolBar.addSeparator();
        jButton = tFrame.mToolBar.add(aFileChangeWindowMode);
        jButton.setFocusable(false);
        jButton.setMargin(jInsets);
        tFrame.mToolBar.addSeparator();
        jButton = tFrame.mToolBar.add(aFileClose);
        jButton.setFocusable(false);
        jButton.setMargin(jInsets);
        tFrame.mToolBar.addSeparator();
        jButton = tFrame.mToolBar.add(aEditUndo);
        jButton.setFocusable(false);
        jButton.setMargin(jInsets);
        jButton = tFrame.mToolBar.add(aEditRedo);
        jButton.setFocusable(false);
        jButton.setMargin(jInsets);
        tFrame.mToolBar.addSeparator();
        jButton = tFrame.mToolBar.add(aEditCut);
        jButton.setFocusable(false);
        jButton.setMargin(jInsets);
        jButton = tFrame.mToolBar.add(aEditCopy);
        jButton.setFocusable(false);
        jButton.setMargin(jInsets);
        jButton = tFrame.mToolBar.add(aEditPaste);
        jButton.setFocusable(false);
        jButton.setMargin(jInsets);
        jButton = tFrame.mToolBar.add(aEditDelete);
        jButton.setFocusable(false);
        jButton.setMargin(jInsets);

        // validate re-lays out the frame after its split pane, menu bar and toolbar were changed.
        tFrame.validate();
    }
}
