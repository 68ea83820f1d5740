/*
 * Builds the four grammar panes around the single Grammar instance and arranges them in nested
 * split panes: productions over assignments on the left, dictionary over attributes on the right.
 * The getters let other code reach each pane. updateAll refreshes them after the grammar's content
 * has been replaced, and it clears both detail panes so none of them keeps a production or symbol
 * from before.
 */
package osa.attribute.atgrammar.gui.panels.atgrammar_panels;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

import osa.attribute.atgrammar.grammar.Grammar;

/**
 * Shows the productions with the assignments of the chosen one on the left, 
 * the dictionary with the attributes of the chosen symbol on the right, all 
 * on the one attribute grammar.
 */

public class ATGrammarPane extends JPanel
{
    /**
     * The editor and dictionary panes receive the grammar and its dictionary once; clearGrammar
     * empties the dictionary and the production list in place, so these references stay valid
     * after a reload.
     */
    ATGrammarEditorPane at_grammar_editor_pane;
    DictionaryPane dictionary_pane;
    AttributesPane attributes_pane;
    AssignmentsTablePane assignments_table_pane;

    BorderLayout borderLayout1 = new BorderLayout();
    JSplitPane main_splitpn = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
    JSplitPane productions_splitpn = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
    JSplitPane symbols_splitpn = new JSplitPane(JSplitPane.VERTICAL_SPLIT);

    public ATGrammarPane()
    {
        Grammar grammar = Grammar.getInstance();

        at_grammar_editor_pane = new ATGrammarEditorPane(grammar);
        dictionary_pane = new DictionaryPane(grammar.getDictionary());
        attributes_pane = new AttributesPane();
        assignments_table_pane = new AssignmentsTablePane();

        try
        {
            // Any layout exception is printed and swallowed, so construction itself never fails
            // because of it.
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
        at_grammar_editor_pane.setBorder(BorderFactory.createTitledBorder("Продукции"));
        assignments_table_pane.setBorder(BorderFactory.createTitledBorder("Присваивания"));
        dictionary_pane.setBorder(BorderFactory.createTitledBorder("Словарь"));
        attributes_pane.setBorder(BorderFactory.createTitledBorder("Атрибуты"));

        productions_splitpn.setTopComponent(at_grammar_editor_pane);
        productions_splitpn.setBottomComponent(assignments_table_pane);
        // A weight of 0.5 shares extra height equally between productions and assignments; the 0.6
        // below gives the dictionary 60 percent of any extra height.
        productions_splitpn.setResizeWeight(0.5);
        symbols_splitpn.setTopComponent(dictionary_pane);
        symbols_splitpn.setBottomComponent(attributes_pane);
        symbols_splitpn.setResizeWeight(0.6);
        main_splitpn.setLeftComponent(productions_splitpn);
        main_splitpn.setRightComponent(symbols_splitpn);
        main_splitpn.setResizeWeight(0.5);
        add(main_splitpn, BorderLayout.CENTER);
    }

    public ATGrammarEditorPane getATGrammarEditorPane()
    {
        return at_grammar_editor_pane;
    }

    public DictionaryPane getDictionaryPane()
    {
        return dictionary_pane;
    }

    public AttributesPane getAttributesPane()
    {
        return attributes_pane;
    }

    public AssignmentsTablePane getAssignmentsTablePane()
    {
        return assignments_table_pane;
    }

    // обновляет все панели после импорта или загрузки грамматики
    public void updateAll()
    {
        at_grammar_editor_pane.update();
        dictionary_pane.update();
        // Passing null empties both detail tables and disables their add and remove buttons.
        attributes_pane.setSymbolToView(null);
        assignments_table_pane.setGrammarProductionToView(null);
        // revalidate redoes the layout because the contents may have changed size, and repaint
        // then redraws them.
        revalidate();
        repaint();
    }
}
