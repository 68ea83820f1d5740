/*
 * A Swing panel with a button above a content panel, built in the constructor through jbInit.
 * Pressing the button rebuilds the shared attribute grammar from the main frame's syntax grammar,
 * refreshes the attribute grammar tab, and swaps a new editor pane for that grammar into the
 * content panel.
 */
package osa.tabs;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

import osa.Grammar;
import osa.MainFrame;
import osa.attribute.atgrammar.gui.panels.atgrammar_panels.ATGrammarEditorPane;
import osa.attribute.atgrammar.gui.panels.atgrammar_panels.ATGrammarTabPane;

public class MyTab extends JPanel {

    private class MyButtonListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            Grammar grammar = main_frame_instance.getGrammar();
            // Unlike the imported osa.Grammar, this grammar is a shared instance, so the rebuild
            // is seen by every holder of it.
            osa.attribute.atgrammar.grammar.Grammar attribute_grammar = osa.attribute.atgrammar.grammar.Grammar.getInstance();
            attribute_grammar.createFromSyntax(grammar);
            // Runs after createFromSyntax so that the tab shows the rebuilt productions.
            ATGrammarTabPane.getInstance().getATGrammarPane().updateAll();
            ATGrammarEditorPane grammar_pane = new ATGrammarEditorPane(attribute_grammar);
            // Clearing first keeps one editor pane per click, and revalidate lays out the swapped
            // content.
            grammar_panel.removeAll();
            grammar_panel.add(grammar_pane, BorderLayout.CENTER);
            grammar_panel.revalidate();

            System.out.println("Size=" + attribute_grammar.getProductionsCount());
            System.out.println(attribute_grammar.toString());
        }
    };

    protected MainFrame main_frame_instance;

    /**
     * Constructs a new MyTab
     */
    public MyTab(MainFrame main_frame_instance) {
        this.main_frame_instance = main_frame_instance;

        try {
            jbInit();
        }
        catch (Exception e) {
            // A failure in jbInit is only printed, so the panel may be left partly built.
            e.printStackTrace();
        }
    }

    /**
     * Field initializers run before the constructor body, so jbInit sees these set.
     */
    JButton MyButton = new JButton();
    JPanel grammar_panel = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    BorderLayout borderLayout2 = new BorderLayout();
    /**
     * Method that initializes all components of MyTab.
     *
     * @throws Exception
     */
    private void jbInit() throws Exception {

        MyButton.setText("jButton1");
        MyButton.addActionListener(new MyButtonListener());
        this.setLayout(borderLayout1);
        grammar_panel.setLayout(borderLayout2);
        this.add(MyButton, BorderLayout.NORTH);
        this.add(grammar_panel, BorderLayout.CENTER);
    }
}
