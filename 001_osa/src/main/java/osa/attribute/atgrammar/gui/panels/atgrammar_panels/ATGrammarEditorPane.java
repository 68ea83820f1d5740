/*
 * Shows the grammar's productions as a list, one row per production drawn as coloured symbol
 * labels, and lets the keyboard edit the right part of the selected row. The list model keeps a
 * cursor position inside its current production, and the renderer draws a cursor icon there when
 * it paints the selected row. The key listener moves that cursor, inserts the output symbol chosen
 * in the dictionary pane, or deletes the output symbol just before the cursor. Selecting a row
 * also sends that production to the assignments table pane. update() installs a fresh model, which
 * puts the cursor back to 0 with no current production.
 */
package osa.attribute.atgrammar.gui.panels.atgrammar_panels;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.AbstractListModel;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import osa.attribute.atgrammar.grammar.Grammar;
import osa.attribute.atgrammar.grammar.GrammarProduction;
import osa.attribute.atgrammar.grammar.SymbolsString;
import osa.attribute.atgrammar.grammar.symbols.Symbol;
import osa.attribute.atgrammar.gui.images.ImageLoader;

public class ATGrammarEditorPane extends JPanel
{
    /**
     * Text colours for the three symbol kinds; the renderer also uses NON_TERMINALS_COLOR for each
     * production's left part.
     */
    public static final Color TERMINALS_COLOR = new Color(0, 255, 0);
    public static final Color NON_TERMINALS_COLOR = new Color(0, 0, 255);
    public static final Color OUTPUTS_COLOR = new Color(255, 200, 0);

    /**
     * Row background colours for the selected row and for every other row.
     */
    public static final Color SELECTED_COLOR = new Color(128, 128, 255);
    public static final Color UNSELECTED_COLOR = new Color(255, 255, 255);

    private JList list_of_productions;
    private ProductionsListModel list_of_productions_model;
    private ProductionsListCellRenderer list_of_productions_cell_renderer;

    private Grammar grammar_reference;

    /**
     * Production at the list's selected index, or null with no selection; it is what the
     * assignments pane is told to show.
     */
    private GrammarProduction selected_grammar_production;

    private class ProductionsListSelectionListener implements ListSelectionListener
    {
        public void valueChanged(ListSelectionEvent e)
        {

            JList productions_list = (JList) e.getSource();
            int selected_index = productions_list.getSelectedIndex();

            // A selection also moves the model's cursor onto that row, clamping the column to the
            // row's length.
            if (selected_index > -1)
            {
                selected_grammar_production = grammar_reference.getProductionAt(selected_index);
                list_of_productions_model.setCursorRowAt(selected_index);
            }
            else
            {
                selected_grammar_production = null;
            }
            // Runs for selections and deselections alike, so the assignments pane gets null when
            // the list loses its selection.
            updateAssignmnentsPane();
        }
    }

    /**
     * List model over the grammar's productions that also tracks the editing cursor: the row it
     * applies to, the production on that row, and the gap index within its right part where
     * symbols are inserted or removed.
     */
    private static class ProductionsListModel extends AbstractListModel
    {
        private Grammar grammar_reference;

        private int cursor_row;
        /**
         * desirable_cursor_position remembers the column set by the last left or right move, while
         * actual_cursor_position is that column clamped to the current row's length.
         */
        private int desirable_cursor_position;

        private int actual_cursor_position;
        private GrammarProduction current_production;

        public ProductionsListModel(Grammar grammar_reference)
        {
            cursor_row = 0;

            desirable_cursor_position = 0;
            actual_cursor_position = 0;

            current_production = null;

            this.grammar_reference = grammar_reference;
        }

        /**
         * Makes a row current and places the cursor at the remembered column, but never past the
         * end of that row's right part. Example: after moving to column 5, a row of length 3 gets
         * cursor 3, and a later row of length 7 gets 5 again because the remembered column is
         * unchanged.
         */
        public void setCursorRowAt(int row)
        {
            current_production = grammar_reference.getProductionAt(row);

            // With no production at that row, all cursor state is left as it was.
            if (current_production == null)
            {
                return;
            }

            int string_len = current_production.getRightPart().getLength();

            if (desirable_cursor_position > string_len)
            {
                actual_cursor_position = string_len;
            }
            else
            {
                actual_cursor_position = desirable_cursor_position;
            }
            cursor_row = row;
        }

        /**
         * Moves one gap to the right, stopping at the right part's length (the gap after the last
         * symbol).
         */
        public void incrementCursorPosition()
        {
            if (current_production == null)
            {
                return;
            }

            if (actual_cursor_position < current_production.getRightPart().getLength())
            {
                actual_cursor_position++;
            }

            // An explicit move overwrites the remembered column, so a clamped position becomes the
            // new target.
            desirable_cursor_position = actual_cursor_position;
        }

        /**
         * Moves one gap to the left, stopping at 0, and like an increment it updates the
         * remembered column.
         */
        public void decrementCursorPosition()
        {
            if (actual_cursor_position > 0)
            {
                actual_cursor_position--;
            }

            desirable_cursor_position = actual_cursor_position;
        }

        public int getCursorPosition()
        {
            return actual_cursor_position;
        }

        public Object getElementAt(int index)
        {
            return grammar_reference.getProductionAt(index);
        }

        /**
         * Inserts a copy of the symbol into the gap at the cursor and then steps the cursor past
         * it. Example: right part [a B] with cursor 1 becomes [a x B] with cursor 2.
         */
        public void insertSymbol(Symbol symbol)
        {
            if (current_production == null)
            {
                return;
            }

            SymbolsString right_part = current_production.getRightPart();
            // The clone is inserted with an empty original name, so the passed-in symbol itself is
            // never modified.
            Symbol new_symbol = (Symbol) symbol.clone();
            new_symbol.setOriginalName("");

            right_part.insertSymbolAt(actual_cursor_position, new_symbol);
            // After any change to a right part, the grammar singleton recomputes assignment
            // indexes, productions and assignment labels, in that order.
            Grammar.getInstance().updateAssignmentsIndexes();
            Grammar.getInstance().updateProductions();
            Grammar.getInstance().updateAssignmentsLabels();
            incrementCursorPosition();
        }

        public void removeSymbol()
        {
            if (current_production == null)
            {
                return;
            }

            SymbolsString right_part = current_production.getRightPart();

            // Removes the symbol just left of the cursor, and only when it is an output symbol;
            // terminals and non-terminals stay. Example: [a x B] with cursor 2 loses x and the
            // cursor moves back to 1, while cursor 0 removes nothing.
            if (actual_cursor_position > 0)
            {
                Symbol symbol = right_part.getSymbolAt(actual_cursor_position - 1);
                // only output symbols (type 3) may be removed
                if (symbol.getType() == Symbol.OUTPUT_SYMBOL)
                {
                    right_part.deleteSymbolAt(actual_cursor_position - 1);
                    Grammar.getInstance().updateAssignmentsIndexes();
                    Grammar.getInstance().updateProductions();
                    Grammar.getInstance().updateAssignmentsLabels();

                    decrementCursorPosition();
                }
            }
        }

        public int getSize()
        {
            if (grammar_reference != null)
            {
                return grammar_reference.getProductionsCount();
            }
            return -1;
        }
    }

    /**
     * Builds a fresh panel of labels for each row: the left part, an arrow, then every right-part
     * symbol coloured by its kind.
     */
    private class ProductionsListCellRenderer implements ListCellRenderer
    {
        public Component getListCellRendererComponent(
            JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
        {
            if (value instanceof GrammarProduction)
            {
                GrammarProduction current_production = (GrammarProduction) value;

                JPanel cell_pane = new JPanel();
                // Zero gaps make the labels sit flush left, and each symbol label supplies its own
                // trailing space.
                cell_pane.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

                // рисуем левую часть продукции
                Symbol temp_symbol = current_production.getLeftPart();
                JLabel temp_label = new JLabel();

                temp_label.setText(temp_symbol.toString() + " ");
                temp_label.setForeground(NON_TERMINALS_COLOR);
                cell_pane.add(temp_label);

                // рисуем разделитель
                temp_label = new JLabel();
                temp_label.setText("--> ");
                temp_label.setForeground(Color.black);
                cell_pane.add(temp_label);

                int cursor_position = 0;

                if (isSelected)
                {
                    cell_pane.setBackground(SELECTED_COLOR);

                    ProductionsListModel model = (ProductionsListModel) list.getModel();
                    // Painting the selected row also makes it the model's current row, so a later
                    // key edit works on the row most recently painted as selected.
                    model.setCursorRowAt(index);
                    cursor_position = model.getCursorPosition();
                }
                else
                {
                    cell_pane.setBackground(UNSELECTED_COLOR);
                }

                // рисуем правую часть продукции
                SymbolsString right_part = current_production.getRightPart();
                int right_part_len = right_part.getLength();

                int i = 0;

                for (i = 0; i < right_part_len; i++)
                {
                    if (isSelected)
                    {
                        // The cursor icon goes before the symbol whose index equals the cursor
                        // position, which marks the gap in front of that symbol.
                        if (i == cursor_position)
                        {
                            ImageIcon cursor_icon = ImageLoader.loadImage("cursor.gif");
                            temp_label = new JLabel(cursor_icon);
                            temp_label.setForeground(Color.magenta);
                            cell_pane.add(temp_label);
                        }
                    }

                    temp_label = new JLabel();
                    temp_symbol = right_part.getSymbolAt(i);

                    temp_label.setText(temp_symbol.toString() + " ");

                    // 1 - terminal, 2 - non-terminal, 3 - output
                    switch (temp_symbol.getType())
                    {
                        case Symbol.TERMINAL_SYMBOL:

                            temp_label.setForeground(TERMINALS_COLOR);
                            break;

                        case Symbol.NON_TERMINAL_SYMBOL:

                            temp_label.setForeground(NON_TERMINALS_COLOR);
                            break;

                        case Symbol.OUTPUT_SYMBOL:

                            temp_label.setForeground(OUTPUTS_COLOR);
                            break;
                    }
                    cell_pane.add(temp_label);
                }

                // After the loop i equals the right-part length, so a cursor at the end gets its
                // icon after the last symbol; for an empty right part with cursor 0 the icon is
                // drawn alone.
                if (isSelected)
                {
                    if (i == cursor_position)
                    {
                        ImageIcon cursor_icon = ImageLoader.loadImage("cursor.gif");
                        temp_label = new JLabel(cursor_icon);
                        temp_label.setForeground(Color.magenta);
                        cell_pane.add(temp_label);
                    }
                }
                return cell_pane;
            }
            // Any value that is not a GrammarProduction is shown as a plain error label.
            return new JLabel("Error!");
        }
    }

    /**
     * Turns key presses on the productions list into cursor moves and edits on its model,
     * repainting the list after each change so the cursor icon and symbols are redrawn.
     */
    private class ProductionsListKeyListener implements KeyListener
    {
        JList subscriber;

        public ProductionsListKeyListener(JList subscriber)
        {
            this.subscriber = subscriber;
        }

        public void keyTyped(KeyEvent e)
        {
        }

        public void keyPressed(KeyEvent e)
        {
            // The model is cast to ProductionsListModel, so this listener only works on a list
            // that uses that model.
            ProductionsListModel model = (ProductionsListModel) subscriber.getModel();

            if (model == null)
            {
                return;
            }

            int key_code = e.getKeyCode();

            switch (key_code)
            {
                // Up and down are only logged here and do not touch the model's cursor.
                case KeyEvent.VK_UP:

                    System.err.println("pressed up");
                    break;

                case KeyEvent.VK_DOWN:

                    System.err.println("pressed down");
                    break;

                case KeyEvent.VK_LEFT:

                    System.err.println("pressed left");
                    model.decrementCursorPosition();
                    subscriber.repaint();
                    break;

                case KeyEvent.VK_RIGHT:

                    System.err.println("pressed right");
                    model.incrementCursorPosition();
                    subscriber.repaint();
                    break;

                // Enter inserts the symbol currently selected in the dictionary pane, and only
                // when it is an output symbol; in any other case nothing changes.
                case KeyEvent.VK_ENTER:

                    System.err.println("pressed enter");

                    Symbol selected_symbol = getATGrammarPane().getDictionaryPane().getSelectedSymbol();

                    if (selected_symbol != null)
                    {
                        // only output symbols (type 3) may be inserted
                        if (selected_symbol.getType() == Symbol.OUTPUT_SYMBOL)
                        {
                            model.insertSymbol(selected_symbol);
                            subscriber.repaint();
                        }
                    }

                    break;

                // Backspace delegates to removeSymbol, which ignores the key at column 0 and
                // before non-output symbols.
                case KeyEvent.VK_BACK_SPACE:

                    System.err.println("pressed backspace");
                    model.removeSymbol();
                    subscriber.repaint();
                    break;
            }
        }

        public void keyReleased(KeyEvent e)
        {
        }
    }

    /**
     * Constructor
     */

    public ATGrammarEditorPane(Grammar grammar_reference)
    {
        this.grammar_reference = grammar_reference;

        // The renderer and both listeners are attached before the model is set, and each reads the
        // model from the list at event time rather than keeping a reference of its own.
        list_of_productions_cell_renderer = new ProductionsListCellRenderer();
        list_of_productions = new JList();
        list_of_productions.setCellRenderer(list_of_productions_cell_renderer);
        list_of_productions.addKeyListener(new ProductionsListKeyListener(list_of_productions));
        list_of_productions.addListSelectionListener(new ProductionsListSelectionListener());
        list_of_productions_model = new ProductionsListModel(grammar_reference);
        list_of_productions.setModel(list_of_productions_model);

        list_scroll_pane.setViewportView(list_of_productions);

        try
        {
            jbInit();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * A new model starts at cursor 0 with no current production, so the cursor shows again only
     * after a row is selected or painted as selected.
     */
    public void update()
    {
        list_of_productions_model = new ProductionsListModel(grammar_reference);
        list_of_productions.setModel(list_of_productions_model);
        repaint();
    }

    /**
     * Builds the layout of the pane.
     *
     * @throws Exception
     */

    private void jbInit() throws Exception
    {
        setLayout(borderLayout1);
        add(list_scroll_pane, BorderLayout.CENTER);
    }

    BorderLayout borderLayout1 = new BorderLayout();
    JScrollPane list_scroll_pane = new JScrollPane();

    ATGrammarPane at_grammar_pane = null;

    /**
     * Looks up the enclosing grammar pane through the ATGrammarTabPane singleton on first use and
     * caches it.
     */
    protected ATGrammarPane getATGrammarPane()
    {
        if (at_grammar_pane == null)
        {
            at_grammar_pane = ATGrammarTabPane.getInstance().getATGrammarPane();
        }
        return at_grammar_pane;
    }

    /**
     * Sends the current selection, possibly null, to the assignments table pane.
     */
    protected void updateAssignmnentsPane()
    {
        getATGrammarPane().getAssignmentsTablePane().setGrammarProductionToView(selected_grammar_production);
    }
}
