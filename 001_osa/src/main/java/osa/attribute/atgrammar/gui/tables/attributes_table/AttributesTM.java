/*
 * AttributesTM is a table model over one Symbol's attributes, with four columns: number, name,
 * type and class. Every cell in a row returns the same Attribute; the renderer and editor pick the
 * field from the column. addRow and removeRow change the symbol's list first and then fire the
 * matching table event, so the view rereads the new row count.
 */
package osa.attribute.atgrammar.gui.tables.attributes_table;

import javax.swing.table.AbstractTableModel;

import osa.attribute.atgrammar.grammar.symbols.Attribute;
import osa.attribute.atgrammar.grammar.symbols.Symbol;

public class AttributesTM extends AbstractTableModel {
    Symbol symbol = null;

    /**
     * Numbers the default names of new attributes.
     */
    protected static int counter = 0;

    /**
     * @param symbol
     */
    public AttributesTM(Symbol symbol) {
        super();
        this.symbol = symbol;
    }

    /* (non-Javadoc)
      * @see javax.swing.table.TableModel#getRowCount()
      */
    public int getRowCount() {
        // A model built with a null symbol shows an empty table.
        if (symbol != null) {
            return symbol.getAttrubutesCount();
        } else {
            return 0;
        }
    }

    /* (non-Javadoc)
      * @see javax.swing.table.TableModel#getColumnCount()
      */
    public int getColumnCount() {
        return 4;
    }

    /* (non-Javadoc)
      * @see javax.swing.table.AbstractTableModel#getColumnName(int)
      */
    public String getColumnName(int columnIndex) {
        String return_value = "???";

        switch (columnIndex) {
            case 0:
                return_value = "№";

                break;

            case 1:
                return_value = "Имя";

                break;

            case 2:
                return_value = "Тип";

                break;

            case 3:
                return_value = "Класс";

                break;
        }

        return return_value;
    }

    /* (non-Javadoc)
      * @see javax.swing.table.TableModel#isCellEditable(int, int)
      */
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only name (1) and type (2) can be edited; the row number and the class column are
        // read-only.
        if ((columnIndex != 0) && (columnIndex != 3)) {
            return true;
        }

        return false;
    }

    /* (non-Javadoc)
      * @see javax.swing.table.TableModel#getValueAt(int, int)
      */
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The column index is ignored here.
        return symbol.getAttributeAt(rowIndex);
    }

    public void addRow() {
        System.err.println("begin");

        // The count is read before adding. With 3 attributes, rows becomes 4 and row 3 is reported
        // as inserted, which is the new last row if the symbol appends to the end.
        int rows = this.getRowCount();
        rows++;
        ++AttributesTM.counter;

        Attribute new_attribute =
                new Attribute("Атрибут " + new Integer(counter).toString());
        symbol.addAttribute(new_attribute);
        this.fireTableRowsInserted(rows - 1, rows - 1);
        System.err.println("end");
    }

    public void removeRow(int row) {
        symbol.removeAttributeAt(row);
        // Fired after the removal, so the table's next getRowCount already reflects the shorter
        // list.
        this.fireTableRowsDeleted(row, row);
    }
}
