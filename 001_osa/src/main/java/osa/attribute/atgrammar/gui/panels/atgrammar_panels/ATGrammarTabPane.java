package osa.attribute.atgrammar.gui.panels.atgrammar_panels;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import osa.attribute.atgrammar.gui.toolbars.ATGrammarToolBar;

/**
 * The attribute grammar tab of the main window: the tool bar on top and the 
 * grammar panes below. There is one instance, which the panes, the actions 
 * and the dialogs reach through getInstance().
 */

public class ATGrammarTabPane extends JPanel
{
    private static ATGrammarTabPane instance = null;

    public static ATGrammarTabPane getInstance()
    {
        if (instance == null)
        {
            instance = new ATGrammarTabPane();
        }
        return instance;
    }

    BorderLayout borderLayout1 = new BorderLayout();
    ATGrammarToolBar at_grammar_tool_bar = new ATGrammarToolBar();
    ATGrammarPane at_grammar_pane = new ATGrammarPane();

    protected ATGrammarTabPane()
    {
        try
        {
            jbInit();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception
    {
        setLayout(borderLayout1);
        add(at_grammar_tool_bar, BorderLayout.NORTH);
        add(at_grammar_pane, BorderLayout.CENTER);
    }

    public ATGrammarPane getATGrammarPane()
    {
        return at_grammar_pane;
    }
}
