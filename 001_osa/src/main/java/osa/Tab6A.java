/*
 * Builds a function editor that sits in the bottom half of the main frame's split pane, with a
 * text area for the function set, a name field, and a status strip that shows line:column and a
 * MODIFIED marker. Every document edit goes onto an undo stack, and the marker compares that
 * stack's size with a snapshot taken at the last open or save. tOpen shows the panel and installs
 * this editor's menus and toolbar buttons into the frame's shared bars. tClose asks for
 * confirmation when there are unsaved changes, then removes those bars and resets all state.
 * Saving goes through the owning Tab6's SaveFunction, and Generate replaces the text with the list
 * the frame produces.
 */
package osa;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Stack;

import javax.swing.AbstractAction;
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

public class Tab6A {
    /**
     * Shared main frame, which supplies the font, menu bar, toolbar, split pane, function lists
     * and the text/list conversion helpers used throughout.
     */
    MainFrame tFrame;
    private Tab6 tTab6;

    //Main Window Menu Bar
    private Action aFileGenerateFunctions;
    private Action aFileSaveFunctions;
    private Action aFileOpenUnicode;
    private Action aFileOpenANSI;
    private Action aFileOpenASCII;
    private Action aFileSaveUnicode;
    private Action aFileSaveANSI;
    private Action aFileSaveASCII;
    private Action aFileChangeWindowMode;
    private Action aFileClose;
    /**
     * Undo and Redo are package-visible and have their enabled state switched after every stack
     * change, so each is enabled exactly when its stack is non-empty.
     */
    Action aEditUndo;
    Action aEditRedo;
    private Action aEditCut;
    private Action aEditCopy;
    private Action aEditPaste;
    private Action aEditDelete;
    private Action aEditSelectAll;
    private Action aHelpHelpTopics;
    private Action aHelpAbout;


    private JPanel t6APanel = new JPanel();
    private JLabel t6ATLabel = new JLabel();
    /**
     * Holds UndoableEdit objects pushed by the document listener; its size serves as the change
     * count compared with reSaveFunctionTextAreaCounter. ensureCapacity only preallocates, so this
     * is not a limit.
     */
    Stack t6AUndoStack = new Stack();
    /**
     * Holds edits that were undone and can be redone; it is cleared whenever a fresh edit arrives,
     * so redo is only possible directly after undo.
     */
    Stack t6ARedoStack = new Stack();
    JTextArea t6ATextArea = new JTextArea();
    private JScrollPane t6AScrollPane = new JScrollPane();
    private JPanel t6ABPanel = new JPanel();
    private JLabel t6ABLLabel = new JLabel();
    private JPanel t6ABCPanel = new JPanel();
    private JLabel t6ABCLabel = new JLabel();
    private JTextField t6ABCTextField = new JTextField();
    private JLabel t6ABRLabel = new JLabel();
    /**
     * Name under which the text was last loaded or saved; tOpen sets "\t" for a new, never-saved
     * set, and tClose sets "".
     */
    private String reSaveFunctionTextAreaName;
    /**
     * Undo stack size at the last open or save; -1 means that state can no longer be reached by
     * undoing, so the text counts as modified until the next save.
     */
    private int reSaveFunctionTextAreaCounter;
    /**
     * True while the MODIFIED marker is shown; set only by t6AUndoableEditUsed and read by save
     * and close.
     */
    private boolean reSaveFunctionTextArea;


    /**
     * Creates the actions, lays out the panel and wires the listeners, but does not attach
     * anything to the frame; that happens in tOpen.
     */
    Tab6A(MainFrame pMainFrame, Tab6 pTab6) {
        //Main Window Menu Bar
        tFrame = pMainFrame;
        tTab6 = pTab6;
        // Generate asks the frame's mWasp to build functions from fk and replaces the whole text
        // with them through the document, so the replacement lands on the undo stack and can be
        // undone. The frame's list is then cleared, so the next generation starts empty.
        aFileGenerateFunctions = new AbstractAction("Generate Functions",
                new ImageIcon(Tab6A.class.getResource("generate.gif"))) {
            { putValue(SHORT_DESCRIPTION, "Generate Functions"); }
            public void actionPerformed(ActionEvent e) {
                tFrame.mWasp.GenerateFunctions(tFrame.fk);
                t6ATextArea.selectAll();
                t6ATextArea.replaceSelection(tFrame.ArrayListToString(tFrame.alGeneratedFinctions));
                t6ATextArea.setCaretPosition(0);
                tFrame.alGeneratedFinctions.clear();
            }
        };
        aFileSaveFunctions = new Tab6ASaveFunctionsAction(this, "Save Functions",
                new ImageIcon(Tab6A.class.getResource("save.gif")));
        aFileOpenUnicode = new Tab6AOpenUnicodeAction(this, "Open Unicode File...",
                new ImageIcon(Tab6A.class.getResource("uopen.gif")));
        aFileOpenANSI = new Tab6AOpenANSIAction(this, "Open ANSI File...");
        aFileOpenASCII = new Tab6AOpenASCIIAction(this, "Open ASCII File...");
        aFileSaveUnicode = new Tab6ASaveUnicodeAction(this, "Save Unicode File As...",
                new ImageIcon(Tab6A.class.getResource("usave.gif")));
        aFileSaveANSI = new Tab6ASaveANSIAction(this, "Save ANSI File As...");
        aFileSaveASCII = new Tab6ASaveASCIIAction(this, "Save ASCII File As...");
        aFileChangeWindowMode = new Tab6AChangeWindowModeAction(this, "Change Window Mode",
                new ImageIcon(Tab6A.class.getResource("window.gif")));
        aFileClose = new AbstractAction("Close",
                new ImageIcon(Tab6A.class.getResource("close.gif"))) {
            { putValue(SHORT_DESCRIPTION, "Close"); }
            public void actionPerformed(ActionEvent e) {
                tFrame.CloseBottom();
            }
        };
        // Undo pops the latest edit, reverts it and moves it to the redo stack if it can be
        // redone. For example, after three edits and a save the counter is 3, and one undo leaves
        // size 2, so MODIFIED shows until a redo restores size 3.
        aEditUndo = new AbstractAction("Undo",
                new ImageIcon(Tab6A.class.getResource("undo.gif"))) {
            { putValue(SHORT_DESCRIPTION, "Undo"); }
            public void actionPerformed(ActionEvent e) {
                if (!t6AUndoStack.empty()) {
                    UndoableEdit ue = (UndoableEdit) (t6AUndoStack.pop());
                    ue.undo();
                    if (ue.canRedo()) {
                        t6ARedoStack.push(ue);
                    }
                    // Recomputing the marker here lets undoing back to the saved point clear
                    // MODIFIED again.
                    t6AUndoableEditUsed();
                }
                if (t6AUndoStack.empty()) aEditUndo.setEnabled(false);
                else aEditUndo.setEnabled(true);
                if (t6ARedoStack.empty()) aEditRedo.setEnabled(false);
                else aEditRedo.setEnabled(true);
            }
        };
        aEditRedo = new Tab6ARedoAction(this, "Redo",
                new ImageIcon(Tab6A.class.getResource("redo.gif")));
        aEditCut = new Tab6ACutAction(this, "Cut",
                new ImageIcon(Tab6A.class.getResource("cut.gif")));
        aEditCopy = new Tab6ACopyAction(this, "Copy",
                new ImageIcon(Tab6A.class.getResource("copy.gif")));
        aEditPaste = new Tab6APasteAction(this, "Paste",
                new ImageIcon(Tab6A.class.getResource("paste.gif")));
        aEditDelete = new Tab6ADeleteAction(this, "Delete",
                new ImageIcon(Tab6A.class.getResource("delete.gif")));
        aEditSelectAll = new Tab6ASelectAllAction(this, "Select All");
        aHelpHelpTopics = new Tab6AHelpTopicsAction(this, "Help Topics",
                new ImageIcon(Tab6A.class.getResource("help.gif")));
        aHelpAbout = new Tab6AAboutAction(this, "About...");


        t6APanel.setLayout(new BorderLayout());
        t6ATLabel.setFont(tFrame.mFont);
        t6ATLabel.setText("  Набор Функций Переходов:");
        t6APanel.add(t6ATLabel, BorderLayout.NORTH);
        t6AUndoStack.ensureCapacity(512);
        t6ARedoStack.ensureCapacity(16);
        t6ATextArea.setFont(tFrame.mFont);
        t6ATextArea.setTabSize(8);
        t6ATextArea.setEditable(true);
        t6ATextArea.getCaret().setVisible(true);
        t6ATextArea.getCaret().setSelectionVisible(true);
        // Fires for each document change, including programmatic replaceSelection calls. That is
        // why open and close clear both stacks after they load or empty the text.
        t6ATextArea.getDocument().addUndoableEditListener(
                new UndoableEditListener() {
                    public void undoableEditHappened(UndoableEditEvent e) {
                        UndoableEdit ue = e.getEdit();
                        if (ue.canUndo()) {
                            // Must run before the push, because it compares the pre-push size with
                            // the saved count. For example, saved at 5, undone to 3, then typing:
                            // the redo stack is cleared below, the saved state can never return,
                            // and the counter becomes -1.
                            t6AUndoableEditHappened();
                            t6AUndoStack.push(ue);
                            // A new edit makes the undone edits unreachable, so redo history is
                            // discarded.
                            t6ARedoStack.removeAllElements();
                            t6AUndoableEditUsed();
                            if (t6AUndoStack.empty()) aEditUndo.setEnabled(false);
                            else aEditUndo.setEnabled(true);
                            if (t6ARedoStack.empty()) aEditRedo.setEnabled(false);
                            else aEditRedo.setEnabled(true);
                        }
                    }
                }
        );
        // Keeps the position label current and enables Cut, Copy and Delete only while the
        // selection is non-empty.
        t6ATextArea.addCaretListener(
                new CaretListener() {
                    public void caretUpdate(CaretEvent e) {
                        DisplayCaretPosition();
                        if ((t6ATextArea.getSelectionEnd() - t6ATextArea.getSelectionStart()) == 0) {
                            aEditCut.setEnabled(false);
                            aEditCopy.setEnabled(false);
                            aEditDelete.setEnabled(false);
                        } else {
                            aEditCut.setEnabled(true);
                            aEditCopy.setEnabled(true);
                            aEditDelete.setEnabled(true);
                        }
                    }
                }
        );
        t6AScrollPane.setViewportView(t6ATextArea);
        t6APanel.add(t6AScrollPane, BorderLayout.CENTER);
        t6APanel.add(t6ABPanel, BorderLayout.SOUTH);
        t6ABPanel.setLayout(new BorderLayout());
        t6ABLLabel.setFont(tFrame.mFont);
        DisplayCaretPosition();
        t6ABPanel.add(t6ABLLabel, BorderLayout.WEST);
        t6ABLLabel.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        t6ABPanel.add(t6ABCPanel, BorderLayout.CENTER);
        t6ABCPanel.setLayout(new BorderLayout());
        t6ABCLabel.setFont(tFrame.mFont);
        t6ABCLabel.setText("  Functions Name: ");
        t6ABCPanel.add(t6ABCLabel, BorderLayout.WEST);
        t6ABCTextField.setFont(tFrame.mFont);
        t6ABCTextField.setEditable(true);
        t6ABCTextField.getCaret().setVisible(true);
        t6ABCTextField.getCaret().setSelectionVisible(true);
        t6ABCPanel.add(t6ABCTextField, BorderLayout.CENTER);
        t6ABRLabel.setFont(tFrame.mFont);
        t6ABPanel.add(t6ABRLabel, BorderLayout.EAST);
        t6ABRLabel.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        // Starts with an empty saved name and a saved count of 0, so the marker begins blank.
        reSaveFunctionTextAreaName = "";
        reSaveFunctionTextAreaCounter = t6AUndoStack.size();
        t6AUndoableEditUsed();
    }

    /**
     * Turns the caret offset into a 1-based line and column and writes them as "line:column", with
     * the line right-aligned and the column left-aligned in six characters each. Example: caret
     * offset 12 on line index 2, which starts at offset 10, gives co=2, cl=2 and the text "
     * 3:3     ".
     */
    public void DisplayCaretPosition() {
        int cp;
        int cl;
        int co;
        String cxs;
        String sx;
        String cys;
        String sy;
        int lx;
        int ly;
        int clso;
        try {
            cp = t6ATextArea.getCaretPosition();
            cl = t6ATextArea.getLineOfOffset(cp);
            clso = t6ATextArea.getLineStartOffset(cl);
            co = cp - clso;
        } catch (Exception e) {
            cp = clso = co = cl = 0;
        }
        cxs = new String(Integer.toString(co + 1));
        lx = cxs.length();
        cys = new String(Integer.toString(cl + 1));
        ly = cys.length();
        switch (lx) {
            case 1:
                sx = new String(cxs + "     ");
                break;
            case 2:
                sx = new String(cxs + "    ");
                break;
            case 3:
                sx = new String(cxs + "   ");
                break;
            case 4:
                sx = new String(cxs + "  ");
                break;
            case 5:
                sx = new String(cxs + " ");
                break;
            case 6:
                sx = new String(cxs);
                break;
            // Values longer than six digits are shown as six blanks, keeping the label width
            // fixed.
            default:
                sx = new String("      ");
        }
        switch (ly) {
            case 1:
                sy = new String("     " + cys);
                break;
            case 2:
                sy = new String("    " + cys);
                break;
            case 3:
                sy = new String("   " + cys);
                break;
            case 4:
                sy = new String("  " + cys);
                break;
            case 5:
                sy = new String(" " + cys);
                break;
            case 6:
                sy = new String(cys);
                break;
            default:
                sy = new String("      ");
        }
        t6ABLLabel.setText(sy + ":" + sx);
    }

    /**
     * Shows the text as unmodified only when the saved count is non-negative and equals the
     * current undo stack size; a count of -1 always means modified.
     */
    public void t6AUndoableEditUsed() {
        if (reSaveFunctionTextAreaCounter >= 0) {
            if (reSaveFunctionTextAreaCounter == t6AUndoStack.size()) reSaveFunctionTextArea = false;
            else reSaveFunctionTextArea = true;
        } else {
            reSaveFunctionTextArea = true;
        }
        if (reSaveFunctionTextArea) t6ABRLabel.setText("  MODIFIED  ");
        else t6ABRLabel.setText("            ");
    }

    /**
     * Detects a new edit made after undoing past the saved point. The redo stack is about to be
     * cleared, so matching sizes later would not mean matching text, and the counter is
     * invalidated instead.
     */
    public void t6AUndoableEditHappened() {
        if (reSaveFunctionTextAreaCounter >= 0) {
            if (t6AUndoStack.size() < reSaveFunctionTextAreaCounter)
                reSaveFunctionTextAreaCounter = -1;
        }
    }

    /**
     * Converts the text area into a list of lines and normalizes the name with the frame helpers,
     * then hands the old name, new name and lines to Tab6.SaveFunction. Only on success are the
     * saved name and count updated, so after a failed save the marker stays as it was.
     */
    public void t6ASaveFunction() {
        ArrayList al = new ArrayList(t6ATextArea.getLineCount());
        tFrame.TextAreaToArrayList(t6ATextArea, al, true);
        String s = tFrame.StringToBegin(tFrame.StringNormalize(t6ABCTextField.getText(), false));
        if (tTab6.SaveFunction(reSaveFunctionTextAreaName, s, al)) {
            // The frame's reSaveFunctions flag is raised only when the text or the name actually
            // changed since the last save.
            if (reSaveFunctionTextArea || (!s.equals(reSaveFunctionTextAreaName))) {
                tFrame.reSaveFunctions = true;
            }
            reSaveFunctionTextAreaName = s;
            reSaveFunctionTextAreaCounter = t6AUndoStack.size();
            t6AUndoableEditUsed();
        }
    }

    /**
     * Returns false, changing nothing, if the user declines to discard changes. Otherwise it
     * detaches the editor and resets it, so the next tOpen starts clean.
     */
    public boolean tClose() {
        boolean r = true;
        String s = tFrame.StringToBegin(tFrame.StringNormalize(t6ABCTextField.getText(), false));
        // Prompts when the text is modified or the name differs from the saved one. With the "\t"
        // new-set name, a rename alone does not prompt, because the default "New Functions" would
        // always differ from it.
        if (reSaveFunctionTextArea ||
                ((!s.equals(reSaveFunctionTextAreaName)) && (!reSaveFunctionTextAreaName.equals("\t")))) {
            int op = JOptionPane.showConfirmDialog(tFrame,
                    "The current functions or theirs name in function editor have been modified.\n" +
                            "Do you really want to close function editor?", "Close",
                    JOptionPane.YES_NO_OPTION,
                    JOptionPane.QUESTION_MESSAGE);
            // OK_OPTION has the same value as YES_OPTION, so only Yes closes; No or dismissing the
            // dialog keeps the editor open.
            if (op != JOptionPane.OK_OPTION) r = false;
        }
        if (r) {
            // Removes the menus and buttons that tOpen added to the frame's shared bars, so the
            // next tOpen can add them again without duplicates.
            tFrame.mMenuBar.removeAll();
            tFrame.mToolBar.removeAll();
            tFrame.mSplitPane.setBottomComponent(null);
            tFrame.isNew = true;
            reSaveFunctionTextAreaName = "";
            t6ATextArea.selectAll();
            t6ATextArea.replaceSelection("");
            t6ABCTextField.selectAll();
            t6ABCTextField.replaceSelection("");
            // Emptying the fields above produced document edits, so the stacks are cleared
            // afterwards. Resetting the counter to 0 then leaves the marker blank.
            t6AUndoStack.removeAllElements();
            t6ARedoStack.removeAllElements();
            reSaveFunctionTextAreaCounter = t6AUndoStack.size();
            t6AUndoableEditUsed();
            tFrame.validate();
        }
        return r;
    }

    /**
     * Shows the panel and loads the function at CurrentFunctionIndex when the frame is not in new
     * mode and the index is valid for both the name and text lists. Otherwise it starts a new set
     * named "\t" internally, with "New Functions" shown in the name field.
     */
    public void tOpen() {
        tFrame.mSplitPane.setBottomComponent(t6APanel);
        int i = tFrame.CurrentFunctionIndex;
        if ((!tFrame.isNew) && (i >= 0) && (i < tFrame.alFunctionName.size()) && (i < tFrame.alFunctionText.size())) {
            reSaveFunctionTextAreaName = (String) (tFrame.alFunctionName.get(i));
            t6ABCTextField.selectAll();
            t6ABCTextField.replaceSelection(reSaveFunctionTextAreaName);
            t6ABCTextField.setCaretPosition(0);
            t6ATextArea.selectAll();
            t6ATextArea.replaceSelection(tFrame.ArrayListToString((ArrayList) (tFrame.alFunctionText.get(i))));
            t6ATextArea.setCaretPosition(0);
        } else {
            reSaveFunctionTextAreaName = "\t";
            t6ABCTextField.selectAll();
            t6ABCTextField.replaceSelection("New Functions");
            t6ABCTextField.setCaretPosition(0);
            t6ATextArea.selectAll();
            t6ATextArea.replaceSelection("");
        }
        // Loading the text pushed edits onto the undo stack. Clearing both stacks afterwards stops
        // the load from being undone, and a counter of 0 marks the loaded text as saved.
        t6AUndoStack.removeAllElements();
        t6ARedoStack.removeAllElements();
        reSaveFunctionTextAreaCounter = t6AUndoStack.size();
        t6AUndoableEditUsed();
        if (t6AUndoStack.empty()) aEditUndo.setEnabled(false);
        else aEditUndo.setEnabled(true);
        if (t6ARedoStack.empty()) aEditRedo.setEnabled(false);
        else aEditRedo.setEnabled(true);
        // After the text is replaced and the caret is set, the selection is empty, so Cut, Copy
        // and Delete normally start disabled until the caret listener sees a selection.
        if ((t6ATextArea.getSelectionEnd() - t6ATextArea.getSelectionStart()) == 0) {
            aEditCut.setEnabled(false);
            aEditCopy.setEnabled(false);
            aEditDelete.setEnabled(false);
        } else {
            aEditCut.setEnabled(true);
            aEditCopy.setEnabled(true);
            aEditDelete.setEnabled(true);
        }
        // Builds the File, Edit and Help menus into the frame's shared menu bar. Each accelerator
        // uses a distinct key and modifier combination; for example, C appears with Ctrl for Copy,
        // Ctrl+Alt for open ASCII, Ctrl+Shift for save ASCII and Alt for Close.
        JMenu jMenu;
        jMenu = new JMenu("File");
        jMenu.setMnemonic(KeyEvent.VK_F);
        tFrame.mMenuBar.add(jMenu);
        jMenu.add(aFileSaveFunctions).
                setAccelerator(KeyStroke.getKeyStroke(
                        KeyEvent.VK_S,
                        ActionEvent.CTRL_MASK));
        jMenu.addSeparator();
        jMenu.add(aFileGenerateFunctions).
                setAccelerator(KeyStroke.getKeyStroke(
                        KeyEvent.VK_G,
                        ActionEvent.CTRL_MASK));
        jMenu.addSeparator();
        jMenu.add(aFileOpenUnicode).
                setAccelerator(KeyStroke.getKeyStroke(
                        KeyEvent.VK_U,
                        InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
        jMenu.add(aFileOpenANSI).
                setAccelerator(KeyStroke.getKeyStroke(
                        KeyEvent.VK_A,
                        InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
        jMenu.add(aFileOpenASCII).
                setAccelerator(KeyStroke.getKeyStroke(
                        KeyEvent.VK_C,
                        InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
        jMenu.addSeparator();
        jMenu.add(aFileSaveUnicode).
                setAccelerator(KeyStroke.getKeyStroke(
                        KeyEvent.VK_U,
                        InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));
        jMenu.add(aFileSaveANSI).
                setAccelerator(KeyStroke.getKeyStroke(
                        KeyEvent.VK_A,
                        InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));
        jMenu.add(aFileSaveASCII).
                setAccelerator(KeyStroke.getKeyStroke(
                        KeyEvent.VK_C,
                        InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));
        jMenu.addSeparator();
        jMenu.add(aFileChangeWindowMode).
                setAccelerator(KeyStroke.getKeyStroke(
                        KeyEvent.VK_W,
                        InputEvent.ALT_MASK));
        jMenu.addSeparator();
        jMenu.add(aFileClose).
                setAccelerator(KeyStroke.getKeyStroke(
                        KeyEvent.VK_C,
                        InputEvent.ALT_MASK));
        jMenu = new JMenu("Edit");
        jMenu.setMnemonic(KeyEvent.VK_E);
        tFrame.mMenuBar.add(jMenu);
        jMenu.add(aEditUndo).
                setAccelerator(KeyStroke.getKeyStroke(
                        KeyEvent.VK_Z,
                        ActionEvent.CTRL_MASK));
        jMenu.add(aEditRedo).
                setAccelerator(KeyStroke.getKeyStroke(
                        KeyEvent.VK_Z,
                        InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));
        jMenu.addSeparator();
        jMenu.add(aEditCut).
                setAccelerator(KeyStroke.getKeyStroke(
                        KeyEvent.VK_X,
                        ActionEvent.CTRL_MASK));
        jMenu.add(aEditCopy).
                setAccelerator(KeyStroke.getKeyStroke(
                        KeyEvent.VK_C,
                        ActionEvent.CTRL_MASK));
        jMenu.add(aEditPaste).
                setAccelerator(KeyStroke.getKeyStroke(
                        KeyEvent.VK_V,
                        ActionEvent.CTRL_MASK));
        jMenu.add(aEditDelete).
                setAccelerator(KeyStroke.getKeyStroke(
                        KeyEvent.VK_DELETE, 0));
        jMenu.addSeparator();
        jMenu.add(aEditSelectAll).
                setAccelerator(KeyStroke.getKeyStroke(
                        KeyEvent.VK_A,
                        ActionEvent.CTRL_MASK));
        jMenu = new JMenu("Help");
        jMenu.setMnemonic(KeyEvent.VK_H);
        tFrame.mMenuBar.add(jMenu);
        jMenu.add(aHelpHelpTopics).
                setAccelerator(KeyStroke.getKeyStroke(
                        KeyEvent.VK_F1, 0));
        jMenu.addSeparator();
        jMenu.add(aHelpAbout);
        // Toolbar buttons are made unfocusable, so clicking one does not take keyboard focus, and
        // with it the caret context, away from the text area.
        Insets jInsets = new Insets(2, 2, 2, 2);
        JButton jButton;
        jButton = tFrame.mToolBar.add(aFileSaveFunctions);
        jButton.setFocusable(false);
        jButton.setMargin(jInsets);
        tFrame.mToolBar.addSeparator();
        jButton = tFrame.mToolBar.add(aFileGenerateFunctions);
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
        // Lays the frame out again so the newly added panel, menus and buttons appear.
        tFrame.validate();
    }
}
