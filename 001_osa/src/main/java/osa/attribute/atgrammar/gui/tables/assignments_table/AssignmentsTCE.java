/*
 * Edits one part of a grammar production's assignment inside a table. getTableCellEditorComponent
 * uses the column to pick the recipient symbol, recipient attribute, source symbol or source
 * attribute, and builds a fresh combo box of candidate labels for it. The combo's listeners drive
 * the rest: choosing an item calls stopCellEditing, which writes the label into the shared
 * SimpleAssignment and tells the registered listeners that editing stopped. Escape or loss of
 * focus calls cancelCellEditing instead. editor_value, current_editor_component and
 * current_editor_descriptor are set by getTableCellEditorComponent and read by stopCellEditing, so
 * that call must come first.
 */
package osa.attribute.atgrammar.gui.tables.assignments_table;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.EventObject;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;

import osa.attribute.atgrammar.grammar.GrammarProduction;
import osa.attribute.atgrammar.grammar.SimpleAssignment;
import osa.attribute.atgrammar.grammar.SymbolsString;
import osa.attribute.atgrammar.grammar.symbols.Attribute;
import osa.attribute.atgrammar.grammar.symbols.AttributeType;
import osa.attribute.atgrammar.grammar.symbols.Symbol;

public class AssignmentsTCE implements TableCellEditor
{
    protected class EditorComboActionListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            stopCellEditing();
        }
    }

    /**
     * Escape discards the edit by notifying listeners of a cancel; every other key is left to the
     * combo box's own handling.
     */
    protected class EditorsKeyListener implements KeyListener
    {
        public void keyTyped(KeyEvent e)
        {

        }

        public void keyPressed(KeyEvent e)
        {
            switch (e.getKeyCode()) {
                case KeyEvent.VK_ESCAPE:
                    cancelCellEditing();
                    break;
            }

        }

        public void keyReleased(KeyEvent e)
        {

        }
    }

    /**
     * JComboBox fires an action event when an item is chosen, so picking a value commits it at
     * once with no separate confirm step.
     */
    protected class EditorsActionListener implements ActionListener
    {
        public void actionPerformed(ActionEvent actionEvent)
        {
            stopCellEditing();
        }
    }

    protected class EditorsFocusListener implements FocusListener
    {
        public EditorsFocusListener()
        {

        }

        public void focusGained(FocusEvent focusEvent)
        {

        }

        /**
         * Leaving the combo counts as a cancel, so a choice is kept only if its action event
         * already committed it before focus moved away.
         */
        public void focusLost(FocusEvent focusEvent)
        {
            cancelCellEditing();
        }
    }

    /**
     * Serves the combo's list from the given values and returns each one as its toString text, so
     * every item is a plain String; stopCellEditing relies on this when it casts the selected
     * item. The current selection is still held by DefaultComboBoxModel itself.
     */
    protected static class EditorComboBoxModel extends DefaultComboBoxModel
    {
        ArrayList values;

        public EditorComboBoxModel(ArrayList values)
        {
            this.values = values;
        }

        public int getSize()
        {
            return values.size();
        }

        public Object getElementAt(int index)
        {
            return values.get(index).toString();
        }
    }

    // Which part of the assignment the current editor component edits
    protected static final int SOURCE_SYMBOL_WAS_EDITED = 0;
    protected static final int SOURCE_ATTRIBUTE_WAS_EDITED = 1;
    protected static final int RECIPIENT_SYMBOL_WAS_EDITED = 2;
    protected static final int RECIPIENT_ATTRIBUTE_WAS_EDITED = 3;

    /**
     * CellEditorListeners added by the table, notified in the order they were registered on both
     * stop and cancel.
     */
    protected ArrayList listeners = new ArrayList();
    /**
     * The assignment being edited; stopCellEditing changes this same object in place and
     * getCellEditorValue returns it.
     */
    protected SimpleAssignment editor_value;
    protected JComboBox current_editor_component;
    /**
     * One of the *_WAS_EDITED codes, telling stopCellEditing which setter receives the selected
     * label.
     */
    protected int current_editor_descriptor;

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
    {
        Component cell_editor = null;

        if (value instanceof SimpleAssignment) {
            SimpleAssignment assignment = (SimpleAssignment) value;
            editor_value = assignment;

            // Only the odd columns hold editable parts, matching AssignmentsTM.isCellEditable;
            // columns 0, 2, 4 and 6 hold the row number and fixed separators.
            switch (column) {
                case 1:
                    current_editor_component = getRecipientSymbolEditor();
                    cell_editor = current_editor_component;
                    current_editor_descriptor = RECIPIENT_SYMBOL_WAS_EDITED;
                    break;
                case 3:
                    current_editor_component = getRecipientAttributeEditor();
                    cell_editor = current_editor_component;
                    current_editor_descriptor = RECIPIENT_ATTRIBUTE_WAS_EDITED;
                    break;
                case 5:
                    current_editor_component = getSourceSymbolEditor();
                    cell_editor = current_editor_component;
                    current_editor_descriptor = SOURCE_SYMBOL_WAS_EDITED;
                    break;
                case 7:
                    current_editor_component = getSourceAttributeEditor();
                    cell_editor = current_editor_component;
                    current_editor_descriptor = SOURCE_ATTRIBUTE_WAS_EDITED;
                    break;
            }
        }

        // Any other column, or a value that is not a SimpleAssignment, gets a placeholder label,
        // and current_editor_component keeps whatever an earlier call set.
        if (cell_editor == null) {
            cell_editor = new JLabel("Error!");
        }

        return cell_editor;
    }

    /**
     * Refreshes indexes before returning the same assignment, which the table then passes to the
     * model's setValueAt.
     */
    public Object getCellEditorValue()
    {
        editor_value.updateIndexes();
        return editor_value;
    }

    public boolean isCellEditable(EventObject anEvent)
    {
        return true;
    }

    public boolean shouldSelectCell(EventObject anEvent)
    {
        return true;
    }

    public boolean stopCellEditing()
    {
        // The cast holds because EditorComboBoxModel yields only strings.
        String label = (String) current_editor_component.getSelectedItem();

        switch (current_editor_descriptor) {
            // Changing a symbol clears that side's attribute label, because the old attribute name
            // may not belong to the new symbol. For example, switching the source symbol leaves
            // the source attribute blank until it is chosen again.
            case SOURCE_SYMBOL_WAS_EDITED:
                editor_value.setSourceSymbolLabel(label);
                editor_value.setSourceAttributeLabel("");
                break;
            case SOURCE_ATTRIBUTE_WAS_EDITED:
                editor_value.setSourceAttributeLabel(label);
                break;
            case RECIPIENT_SYMBOL_WAS_EDITED:
                editor_value.setRecipientSymbolLabel(label);
                editor_value.setRecipientAttributeLabel("");
                System.err.println("Label!! " + editor_value.getRecipientSymbolLabel());
                break;
            case RECIPIENT_ATTRIBUTE_WAS_EDITED:
                editor_value.setRecipientAttributeLabel(label);
                break;
        }

        // Runs after the label changes so updateIndexes sees the final labels.
        editor_value.updateIndexes();

        // Listeners react by reading getCellEditorValue, so the write-back above has to happen
        // before they are notified.
        int size = listeners.size();
        ChangeEvent event = new ChangeEvent(this);
        int i;
        for (i = 0; i < size; i++) {
            CellEditorListener temp_listener = (CellEditorListener) listeners.get(i);
            temp_listener.editingStopped(event);
        }

        System.err.println("Stop edit!");

        return true;
    }

    /**
     * Only notifies listeners; nothing is written to editor_value, so its labels stay as they were
     * before editing.
     */
    public void cancelCellEditing()
    {
        int size = listeners.size();
        ChangeEvent event = new ChangeEvent(this);
        int i;
        for (i = 0; i < size; i++) {
            CellEditorListener temp_listener = (CellEditorListener) listeners.get(i);
            temp_listener.editingCanceled(event);
        }

        System.err.println("Chancel edit!");
    }

    public void addCellEditorListener(CellEditorListener l)
    {
        listeners.add(l);
    }

    public void removeCellEditorListener(CellEditorListener l)
    {
        listeners.remove(l);
    }

    /**
     * Offers the empty label first, then the left-hand symbol, then each right-hand symbol in
     * order. For a production A -> B C the list is "", "A", "B", "C".
     */
    protected JComboBox getProductionSymbolsCombo()
    {
        ArrayList symbols_names = new ArrayList();

        GrammarProduction production = editor_value.getOwner();
        SymbolsString string = production.getRightPart();
        int string_len = string.getLength();

        symbols_names.add("");
        symbols_names.add(production.getLeftPart().toString());

        for (int i = 0; i < string_len; i++) {
            symbols_names.add(string.getSymbolAt(i).toString());
        }

        EditorComboBoxModel editor_model = new EditorComboBoxModel(symbols_names);

        JComboBox symbols_combo = new JComboBox(editor_model);

        return symbols_combo;
    }

    /**
     * Lists the empty label, then each of the symbol's attribute names in index order; the empty
     * entry lets an attribute stay unset.
     */
    protected JComboBox getSymbolAttributesCombo(Symbol symbol, AttributeType type)
    {
        ArrayList attributes_names = new ArrayList();

        int attributes_count = symbol == null ? 0 : symbol.getAttrubutesCount();
        System.err.println("Attrs count " + attributes_count);
        int i;

        attributes_names.add("");

        for (i = 0; i < attributes_count; i++) {
            Attribute temp_attribute = symbol.getAttributeAt(i);
            attributes_names.add(temp_attribute.getName());
        }

        EditorComboBoxModel attributes_combo_model =
                new EditorComboBoxModel(attributes_names);

        return new JComboBox(attributes_combo_model);
    }

    /**
     * A null source symbol selects the empty entry; otherwise the symbol's toString text is
     * selected, which matches how getProductionSymbolsCombo built the list.
     */
    protected JComboBox getSourceSymbolEditor()
    {
        Symbol source_symbol = editor_value.getSourceSymbol();

        JComboBox editor = getProductionSymbolsCombo();

        if (source_symbol == null) {
            editor.setSelectedItem("");
        } else {
            editor.setSelectedItem(source_symbol.toString());
        }

        editor.addActionListener(new EditorsActionListener());
        editor.addFocusListener(new EditorsFocusListener());
        editor.addKeyListener(new EditorsKeyListener());

        return editor;
    }

    /**
     * Candidates come from the current source symbol, so the source symbol must be set before its
     * attribute can be chosen. The stored label is then reselected as it is.
     */
    protected JComboBox getSourceAttributeEditor()
    {
        Attribute recipient_attribute = editor_value.getRecipientAttribute();
        Symbol source_symbol = editor_value.getSourceSymbol();

        AttributeType recipient_type;

        if (recipient_attribute == null) {
            recipient_type = null;
        } else {
            recipient_type = recipient_attribute.getType();
        }

        JComboBox editor = getSymbolAttributesCombo(source_symbol, recipient_type);

        String label = editor_value.getSourceAttributeLabel();
        editor.setSelectedItem(label);

        editor.addActionListener(new EditorsActionListener());
        editor.addFocusListener(new EditorsFocusListener());
        editor.addKeyListener(new EditorsKeyListener());

        return editor;
    }

    /**
     * Same as getSourceSymbolEditor, but for the recipient side of the assignment.
     */
    protected JComboBox getRecipientSymbolEditor()
    {
        Symbol recipient_symbol = editor_value.getRecipientSymbol();

        JComboBox editor = getProductionSymbolsCombo();
        if (recipient_symbol == null) {
            editor.setSelectedItem("");
        } else {
            editor.setSelectedItem(recipient_symbol.toString());
        }

        editor.addActionListener(new EditorsActionListener());
        editor.addFocusListener(new EditorsFocusListener());
        editor.addKeyListener(new EditorsKeyListener());

        return editor;
    }

    /**
     * Candidates come from the current recipient symbol; the stored recipient attribute label is
     * reselected as it is.
     */
    protected JComboBox getRecipientAttributeEditor()
    {
        Attribute source_attribute = editor_value.getSourceAttribute();
        Symbol recipient_symbol = editor_value.getRecipientSymbol();

        AttributeType source_type;
        if (source_attribute == null) {
            source_type = null;
        } else {
            source_type = source_attribute.getType();
        }

        JComboBox editor = getSymbolAttributesCombo(recipient_symbol, source_type);

        String label = editor_value.getRecipientAttributeLabel();
        editor.setSelectedItem(label);

        editor.addActionListener(new EditorsActionListener());
        editor.addFocusListener(new EditorsFocusListener());
        editor.addKeyListener(new EditorsKeyListener());

        return editor;
    }
}
