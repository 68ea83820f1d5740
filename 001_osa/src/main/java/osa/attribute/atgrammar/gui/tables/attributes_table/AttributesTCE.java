/*
 * AttributesTCE is a table cell editor that edits an Attribute object in place.
 * getTableCellEditorComponent records the attribute and builds a text field for column 1 or a type
 * combo box for column 2. It also sets editor_descriptor, which tells stopCellEditing which field
 * to write back. Key, focus and combo listeners on those components call stopCellEditing or
 * cancelCellEditing. Each of those walks the listener list so the table can close the editor. A
 * rejected name returns false before any listener is told, so the editor stays open.
 */
package osa.attribute.atgrammar.gui.tables.attributes_table;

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
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;

import osa.attribute.atgrammar.grammar.Grammar;
import osa.attribute.atgrammar.grammar.symbols.Attribute;
import osa.attribute.atgrammar.grammar.symbols.AttributeType;
import osa.attribute.atgrammar.gui.panels.atgrammar_panels.ATGrammarTabPane;

public class AttributesTCE implements TableCellEditor {
    /**
     * Combo box model listing the attribute types of the grammar.
     */
    protected static class TypesComboModel extends DefaultComboBoxModel {
        /**
         * Raw list taken from the grammar's type system once, when the model is built; later
         * changes to that list show up because size and elements are read from it on each call.
         */
        private ArrayList types;

        public TypesComboModel() {
            types = Grammar.getInstance().getAttributeTypeSystem().getTypesList();
        }

        public int getSize() {
            return types.size();
        }

        public Object getElementAt(int index) {
            return types.get(index);
        }
    }

    /**
     * Codes stored in editor_descriptor by getTableCellEditorComponent and switched on in
     * stopCellEditing.
     */
    protected static final int NAME_WAS_EDITED = 0;

    protected static final int TYPE_WAS_EDITED = 1;

    /**
     * The attribute under edit, set only when the table passes an Attribute. stopCellEditing
     * changes it directly, so the table never has to copy a value back.
     */
    protected Attribute editor_value = null;

    protected JTextField attribute_name_editor;

    protected JComboBox attribute_type_editor;

    /**
     * Keeps its previous value when the column is neither 1 nor 2, since only those cases assign
     * it.
     */
    protected int editor_descriptor;

    /**
     * Raw list of CellEditorListener objects, notified in insertion order by stopCellEditing and
     * cancelCellEditing.
     */
    protected ArrayList listeners = new ArrayList();

    /*
     * (non-Javadoc)
     * @see javax.swing.table.TableCellEditor#getTableCellEditorComponent(javax.swing.JTable, java.lang.Object, boolean, int, int)
     */
    public Component getTableCellEditorComponent(JTable table, Object value,
                                                 boolean isSelected, int row,
                                                 int column) {
        System.err.println("Get editor!!!");

        // Stays null for non-Attribute values and for columns other than 1 and 2, which then get
        // the error label below.
        Component cell_editor = null;

        if (value instanceof Attribute) {
            Attribute attribute = (Attribute) value;
            this.editor_value = attribute;

            switch (column) {
                case 1:
                    // editor_value must be assigned before this call, because getNameEditor reads
                    // the name from editor_value rather than from its argument.
                    attribute_name_editor = getNameEditor(attribute);
                    cell_editor = attribute_name_editor;
                    this.editor_descriptor = NAME_WAS_EDITED;

                    break;

                case 2:
                    // For example, editing column 2 of an attribute whose type is T gives a combo
                    // with T preselected and the descriptor TYPE_WAS_EDITED.
                    attribute_type_editor = getTypeEditor(attribute);
                    cell_editor = attribute_type_editor;
                    this.editor_descriptor = TYPE_WAS_EDITED;

                    break;
            }
        }

        if (cell_editor == null) {
            cell_editor = new JLabel("Error!");
        }

        return cell_editor;
    }

    /*
     * (non-Javadoc)
     * @see javax.swing.table.TableCellEditor#getCellEditorValue()
     */
    public Object getCellEditorValue() {
        // Returns the same Attribute the table passed in, already changed by stopCellEditing; the
        // model keeps AbstractTableModel's empty setValueAt, so the change lives only in this
        // object.
        return editor_value;
    }

    /*
     * (non-Javadoc)
     * @see javax.swing.table.CellEditor#isCellEditable(java.util.EventObject)
     */
    public boolean isCellEditable(EventObject anEvent) {
        System.err.println(anEvent.getSource());

        // Assumes the event comes from an AttributesTable.
        AttributesTable source = (AttributesTable) anEvent.getSource();

        // Allows a new edit only while no column is being edited, so a second editor cannot open
        // over an unfinished one.
        if (source.getEditingColumn() < 0) {
            return true;
        } else {
            return false;
        }
    }

    /*
     * (non-Javadoc)
     * @see javax.swing.table.CellEditor#shouldSelectCell(java.util.EventObject)
     */
    public boolean shouldSelectCell(EventObject anEvent) {
        return true;
    }

    /*
     * (non-Javadoc)
     * @see javax.swing.table.CellEditor#stopCellEditing()
     */
    public boolean stopCellEditing() {
        boolean is_valid_value = false;

        switch (editor_descriptor) {
            case NAME_WAS_EDITED: {
                String attribute_name = this.attribute_name_editor.getText();

                // An empty name is refused with a dialog; is_valid_value stays false, so the
                // method returns false below.
                if (!"".equals(attribute_name)) {
                    // An unchanged name counts as valid without calling setName, so re-confirming
                    // the current name is not reported as a duplicate.
                    if (!(this.editor_value.getName()).equals(attribute_name)) {
                        // setName returns false when it refuses the name; in that case the
                        // attribute keeps its old name and the error dialog is shown.
                        is_valid_value = this.editor_value.setName(attribute_name);

                        if (!is_valid_value) {
                            final String message =
                                    "Атрибут с таким именем уже существует" +
                                    " \n" + " Введите другое имя, пожалуйста...";
                            final String title = "Ошибка";
                            JOptionPane.showMessageDialog(ATGrammarTabPane.getInstance(),
                                                          message, title,
                                                          JOptionPane.ERROR_MESSAGE);
                        }
                    } else {
                        is_valid_value = true;
                    }
                } else {
                    final String message =
                            "Введите корректное значение, пожалуйста!";
                    final String title = "Ошибка";
                    JOptionPane.showMessageDialog(ATGrammarTabPane.getInstance(),
                                                  message, title,
                                                  JOptionPane.ERROR_MESSAGE);
                }
            }

            break;

            case TYPE_WAS_EDITED: {
                AttributeType attr_type = (AttributeType) (this.attribute_type_editor.getSelectedItem());
                // A type edit has no validation; whatever item is selected is written straight
                // into the attribute.
                this.editor_value.setType(attr_type);
            }

            break;

        }

        // Only name edits can fail; returning false here skips the listeners, so the table keeps
        // the editor open for another try.
        if (editor_descriptor == NAME_WAS_EDITED && !is_valid_value) {
            return false;
        }

        // The size is read once before the loop.
        int size = this.listeners.size();
        ChangeEvent event = new ChangeEvent(this);

        for (int i = 0; i < size; i++) {
            CellEditorListener temp_listener =
                    (CellEditorListener) this.listeners.get(i);
            temp_listener.editingStopped(event);
        }

        System.err.println("Stop edit!");

        return true;
    }

    /*
     * (non-Javadoc)
     * @see javax.swing.table.CellEditor#cancelCellEditing()
     */
    public void cancelCellEditing() {
        // Cancelling writes nothing back, but a type chosen earlier through stopCellEditing has
        // already been applied to the attribute.
        int size = this.listeners.size();
        ChangeEvent event = new ChangeEvent(this);

        for (int i = 0; i < size; i++) {
            CellEditorListener temp_listener =
                    (CellEditorListener) this.listeners.get(i);
            temp_listener.editingCanceled(event);
        }

        System.err.println("Chancel edit!");
    }

    /*
     * (non-Javadoc)
     * @see javax.swing.table.CellEditor#addCellEditorListener(javax.swing.event.CellEditorListener)
     */
    public void addCellEditorListener(CellEditorListener l) {
        this.listeners.add(l);
    }

    /*
     * (non-Javadoc)
     * @see javax.swing.table.CellEditor#removeCellEditorListener(javax.swing.event.CellEditorListener)
     */
    public void removeCellEditorListener(CellEditorListener l) {
        this.listeners.remove(l);
    }

    /**
     * @return : JTextField
     */
    protected JTextField getNameEditor(Attribute attr) {
        JTextField name_editing_field = new JTextField();
        name_editing_field.addKeyListener(new EditorsKeyListener());
        name_editing_field.addFocusListener(new EditorsFocusListener());
        // The new field shows the current name, so pressing Enter without typing hits the
        // unchanged-name branch in stopCellEditing.
        name_editing_field.setText((this.editor_value).getName());

        return name_editing_field;
    }

    /**
     * @return : JComboBox
     */
    protected JComboBox getTypeEditor(Attribute attr) {
        JComboBox type_editing_combo =
                new JComboBox(new TypesComboModel());
        // The selection is set before the action listener is added, so preselecting the current
        // type does not trigger stopCellEditing.
        type_editing_combo.setSelectedItem(attr.getType());

        // Limits the drop-down to five visible rows; longer type lists scroll.
        type_editing_combo.setMaximumRowCount(5);
        type_editing_combo.addActionListener(new TypeComboActionListener());
        type_editing_combo.addFocusListener(new EditorsFocusListener());
        type_editing_combo.addKeyListener(new EditorsKeyListener());

        return type_editing_combo;
    }

    /**
     * Enter stops editing, Escape cancels it.
     */
    protected class EditorsKeyListener implements KeyListener {
        /*
         * (non-Javadoc)
         * @see java.awt.event.KeyListener#keyTyped(java.awt.event.KeyEvent)
         */
        public void keyTyped(KeyEvent e) {
        }

        /*
         * (non-Javadoc)
         * @see java.awt.event.KeyListener#keyPressed(java.awt.event.KeyEvent)
         */
        public void keyPressed(KeyEvent e) {
            switch (e.getKeyCode()) {
                case KeyEvent.VK_ESCAPE:
                    // Escape closes the editor without writing anything back.
                    cancelCellEditing();

                    break;

                case KeyEvent.VK_ENTER:
                    // A refused name keeps the field open; the table must not try the same Enter again.
                    if (!stopCellEditing()) {
                        e.consume();
                    }

                    break;
            }
        }

        /*
         * (non-Javadoc)
         * @see java.awt.event.KeyListener#keyReleased(java.awt.event.KeyEvent)
         */
        public void keyReleased(KeyEvent e) {
        }
    }

    /**
     * Stops editing when a type is chosen in the combo box.
     */
    protected class TypeComboActionListener implements ActionListener {
        /*
         * (non-Javadoc)
         * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
         */
        public void actionPerformed(ActionEvent e) {
            // Choosing any item ends the edit at once, so a type edit needs no Enter key.
            stopCellEditing();
        }
    }

    /**
     * Cancels editing when the editor loses focus for good; an error dialog that takes it for a
     * while leaves the edit open.
     */
    protected class EditorsFocusListener implements FocusListener {
        /*
         * (non-Javadoc)
         * @see java.awt.event.FocusListener#focusGained(java.awt.event.FocusEvent)
         */
        public void focusGained(FocusEvent e) {
        }

        /*
         * (non-Javadoc)
         * @see java.awt.event.FocusListener#focusLost(java.awt.event.FocusEvent)
         */
        public void focusLost(FocusEvent e) {
            // Only a permanent loss of focus cancels the edit, for example a click elsewhere in
            // the window.
            if (!e.isTemporary())
                cancelCellEditing();
        }
    }
}
