/*
 * Draws each cell of an assignment row as a label in a new panel, choosing the text by column so
 * that a row reads as number, recipient symbol . attribute := source symbol . attribute. The model
 * hands the whole SimpleAssignment to every column, and this renderer picks the matching label
 * from it.
 */
package osa.attribute.atgrammar.gui.tables.assignments_table;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import osa.attribute.atgrammar.grammar.SimpleAssignment;

public class AssignmentsTCR implements TableCellRenderer
{
    public AssignmentsTCR()
    {
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
        JPanel cell_pane = new JPanel();
        JLabel value_label = new JLabel();

        cell_pane.setLayout(new BorderLayout());

        if (value instanceof SimpleAssignment) {
            SimpleAssignment simple_assignment = (SimpleAssignment) value;

            // Column 0 shows a one-based row number, so row 0 shows 1; columns 2, 4 and 6 show
            // fixed separators.
            switch (column) {
                case 0:
                    value_label.setText((new Integer(row + 1)).toString());
                    break;
                case 1:
                    value_label.setText(simple_assignment.getRecipientSymbolLabel());
                    break;
                case 2:
                    value_label.setText(" . ");
                    break;
                case 3:
                    value_label.setText(simple_assignment.getRecipientAttributeLabel());
                    break;
                case 4:
                    value_label.setText(" := ");
                    break;
                case 5:
                    value_label.setText(simple_assignment.getSourceSymbolLabel());
                    break;
                case 6:
                    value_label.setText(" . ");
                    break;
                case 7:
                    value_label.setText(simple_assignment.getSourceAttributeLabel());
                    break;
                // A column past 7, or a value that is not an assignment, shows Error!.
                default:
                    value_label.setText("Error!");
            }
        } else {
            value_label.setText("Error!");
        }

        cell_pane.add(value_label);

        return cell_pane;
    }
}
