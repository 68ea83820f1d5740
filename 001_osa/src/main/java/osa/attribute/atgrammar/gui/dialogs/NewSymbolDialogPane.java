/*
 * Builds the same symbol form as the pane nested in NewSymbolDialog: a prompt, name and type
 * labels, a name field, a type combo box, and OK and Cancel buttons spaced by struts. Here every
 * widget comes from a field initialiser, and the combo box starts with no entries. The pane keeps
 * no reference to a dialog or a dictionary.
 */
package osa.attribute.atgrammar.gui.dialogs;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class NewSymbolDialogPane extends JPanel {
	
	/**
	 * Static, so every instance shares one prompt text; it is applied in jbInit.
	 */
	private static String promt = "Введите новый символ...";

    JLabel promt_lbl = new JLabel();
    JTextField name_txtfld = new JTextField();
    /**
     * Built empty, unlike the nested version, which fills it with three type entries.
     */
    JComboBox type_cmbx = new JComboBox();
    JLabel name_lbl = new JLabel();
    JLabel type_lbl = new JLabel();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    JPanel jPanel2 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    GridLayout gridLayout1 = new GridLayout();
    JPanel jPanel1 = new JPanel();
    JButton cancel_button = new JButton();
    JButton ok_button = new JButton();
    Component component1;
    Component component2;
    Component component3;
    
    
    /**
     * Exceptions from jbInit are printed and swallowed, so construction never fails because of
     * layout setup.
     */
    public NewSymbolDialogPane() {
        try {
            jbInit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private void jbInit() throws Exception {
        // The struts are made here rather than at their declarations; the components added to
        // jPanel1 below are non-null only because this runs first.
        component1 = Box.createHorizontalStrut(8);
        component2 = Box.createHorizontalStrut(8);
        component3 = Box.createHorizontalStrut(8);
    	
        promt_lbl.setText(promt);
        this.setLayout(gridBagLayout1);
        name_txtfld.setText("jTextField1");
        name_lbl.setFont(new java.awt.Font("MS Sans Serif", 0, 11));
        name_lbl.setText("Имя символа:");
        type_lbl.setText("Тип символа:");
        jPanel2.setLayout(borderLayout1);
        // With one row set by the default GridLayout constructor, the columns value does not shape
        // the layout; the five cells added below form a single row.
        gridLayout1.setColumns(5);
        gridLayout1.setHgap(5);
        gridLayout1.setVgap(5);
        jPanel1.setLayout(gridLayout1);
        cancel_button.setText("Cancel");
        ok_button.setText("OK");
        this.add(promt_lbl, new GridBagConstraints(0, 0, 3, 1, 0.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
        // The name field spans two columns and takes most of the spare width, at weight 1.0
        // against the combo box's 0.2.
        this.add(name_txtfld, new GridBagConstraints(0, 2, 2, 1, 1.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
        this.add(type_cmbx, new GridBagConstraints(2, 2, 1, 1, 0.2, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
        this.add(type_lbl, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
        this.add(name_lbl, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
        // The button panel spans all three columns of row 3 and fills its cell in both directions.
        this.add(jPanel2, new GridBagConstraints(0, 3, 3, 1, 0.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
        jPanel2.add(jPanel1, BorderLayout.CENTER);
        jPanel1.add(component1, null);
        jPanel1.add(ok_button, null);
        jPanel1.add(component2, null);
        jPanel1.add(cancel_button, null);
        jPanel1.add(component3, null);
        
        
    }
}
