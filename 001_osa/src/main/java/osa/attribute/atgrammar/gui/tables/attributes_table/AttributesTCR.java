/*
 * AttributesTCR draws each attribute-table cell as a fresh panel that wraps one label. The model
 * hands it the same Attribute for every column, so the column index decides which field becomes
 * the label text. A selected row gets a blue panel background.
 */
package osa.attribute.atgrammar.gui.tables.attributes_table;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import osa.attribute.atgrammar.grammar.symbols.Attribute;

public class AttributesTCR implements TableCellRenderer {
    /* (non-Javadoc)
      * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
      */
    public Component getTableCellRendererComponent(JTable table, Object value,
                                                   boolean isSelected,
                                                   boolean hasFocus, int row,
                                                   int column) {
        JPanel cell_pane = new JPanel();
        JLabel value_label = new JLabel();

        cell_pane.setLayout(new BorderLayout());

        if (isSelected) {
            cell_pane.setBackground(Color.BLUE);
        }

        if (value instanceof Attribute) {
            Attribute attribute = (Attribute) value;

            switch (column) {
                case 0:
                    // Column 0 shows the 1-based row number, so row 0 reads "1"; it does not come
                    // from the attribute itself.
                    value_label.setText(new Integer(row + 1).toString());

                    break;

                case 1:
                    value_label.setText(attribute.getName());

                    break;

                case 2:
                    value_label.setText((attribute.getType()).getName());

                    break;

                case 3:

                    // Maps the three class-type constants to text; any other value leaves the
                    // label empty.
                    switch (attribute.getClassType()) {
                        case Attribute.UNDEFINED:
                            value_label.setText("Неопределённый");

                            break;

                        case Attribute.INHERITED:
                            value_label.setText("Наследуемый");

                            break;

                        case Attribute.SYNTHESIZED:
                            value_label.setText("Синтезируемый");

                            break;
                    }

                    break;
            }
        } else {
            // Shown whenever the cell value is not an Attribute.
            value_label.setText("Error!");
        }

        // The label goes in the BorderLayout centre, so it fills the cell.
        cell_pane.add(value_label);

        return cell_pane;
    }
}
