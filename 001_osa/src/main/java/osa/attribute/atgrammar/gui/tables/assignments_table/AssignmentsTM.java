/*
 * Table model backed directly by a GrammarProduction's assignment list. Each row is one
 * SimpleAssignment, and all eight columns return that same object, leaving AssignmentsTCR and
 * AssignmentsTCE to show or edit the part that belongs to their column. Edits come back through
 * setValueAt, while addRow and removeRow change the production first and then fire the matching
 * row events.
 */
package osa.attribute.atgrammar.gui.tables.assignments_table;

import javax.swing.table.AbstractTableModel;

import osa.attribute.atgrammar.grammar.GrammarProduction;
import osa.attribute.atgrammar.grammar.SimpleAssignment;

public class AssignmentsTM extends AbstractTableModel
{
    GrammarProduction production_reference;

    public AssignmentsTM(GrammarProduction production)
    {
        production_reference = production;
    }

    /**
     * column is ignored; the renderer and editor choose what to show from the column themselves.
     */
    public Object getValueAt(int row, int column)
    {
        return production_reference.getAssignmentAt(row);
    }

    /**
     * Receives the assignment returned by AssignmentsTCE.getCellEditorValue; the cast assumes that
     * editor is in use.
     */
    public void setValueAt(Object aValue, int rowIndex, int columnIndex)
    {
        SimpleAssignment assignment = (SimpleAssignment) aValue;
        production_reference.setAssignmentAt(rowIndex, assignment);
    }

    public int getColumnCount()
    {
        return 8;
    }

    /**
     * A null production gives an empty table.
     */
    public int getRowCount()
    {
        if (production_reference != null) {
            return production_reference.getAsslignmentsCount();
        } else {
            return 0;
        }
    }

    /**
     * The editable columns 1, 3, 5 and 7 are exactly those for which AssignmentsTCE builds a combo
     * box.
     */
    public boolean isCellEditable(int rowIndex, int columnIndex)
    {
        boolean is_editable = false;
        switch (columnIndex) {
            case 1:
                is_editable = true;
                break;
            case 3:
                is_editable = true;
                break;
            case 5:
                is_editable = true;
                break;
            case 7:
                is_editable = true;
                break;
        }

        return is_editable;
    }

    public String getColumnName(int columnIndex)
    {
        String return_value;
        switch (columnIndex) {
            case 0:
                return_value = "\u2116";
                break;
            case 1:
                return_value = "Приёмник";
                break;
            case 2:
                return_value = "";
                break;
            case 3:
                return_value = "Атрибут";
                break;
            case 4:
                return_value = "";
                break;
            case 5:
                return_value = "Источник";
                break;
            case 6:
                return_value = "";
                break;
            case 7:
                return_value = "Атрибут";
                break;
            default:
                return_value = "???";
                break;
        }

        return return_value;
    }

    /**
     * Appends a blank assignment. For example, with 3 rows the new one lands at index 3, so the
     * insert event covers 3 to 3.
     */
    public void addRow()
    {
        if (production_reference == null) {
            return;
        } else {
            int rows_count = production_reference.getAsslignmentsCount();
            SimpleAssignment simple_assignment = new SimpleAssignment(production_reference);
            production_reference.addAssignment(simple_assignment);
            rows_count++;
            // The new row is the last one, at index rows_count - 1
            this.fireTableRowsInserted(rows_count - 1, rows_count - 1);
            System.err.println("Adding row!!!");
        }
    }

    public void removeRow(int row_index)
    {
        if (production_reference == null) {
            return;
        } else {
            // The delete event fires only when the production reports that the removal succeeded,
            // so the view never drops a row the list still holds.
            if (production_reference.removeAssignmentAt(row_index) == true) {
                this.fireTableRowsDeleted(row_index, row_index);
            }
        }
    }
}
