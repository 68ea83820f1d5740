package osa.attribute.atgrammar.gui.tables.attributes_table;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;

/**
 * The table of a symbol's attributes. AttributesTCE takes it for the source 
 * of the events that start editing.
 */

public class AttributesTable extends JTable {
    public AttributesTable(AttributesTM model, AttributesTCR renderer,
                           AttributesTCE editor) {
        super(model);
        this.setDefaultRenderer(Object.class, renderer);
        this.setDefaultEditor(Object.class, editor);
        this.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        this.setRowHeight(22);
    }
}
