/*
 * A modal-style dialog whose inner pane collects a symbol name and one of three symbol kinds, then
 * adds a matching symbol to the CommonDictionary given to the constructor. The dialog owns the
 * dictionary reference. The static nested pane receives the dialog, so its OK listener can reach
 * the dictionary and dispose the dialog. The combo box index picks the symbol class: 0 for
 * non-terminal, 1 for terminal and 2 for output. Both buttons close the dialog when they finish.
 */
package osa.attribute.atgrammar.gui.dialogs;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import osa.attribute.atgrammar.grammar.CommonDictionary;
import osa.attribute.atgrammar.grammar.symbols.NonTerminalSymbol;
import osa.attribute.atgrammar.grammar.symbols.OutputSymbol;
import osa.attribute.atgrammar.grammar.symbols.TerminalSymbol;

public class NewSymbolDialog extends JDialog{
	
	/**
	 * Protected so the nested pane's listener can read it through the dialog reference; it is set
	 * once in the constructor.
	 */
	protected CommonDictionary dictionary;
	
	
	/**
	 * Static, so it has no implicit link to a dialog instance; the explicit dialog field below
	 * supplies one.
	 */
	protected static class NewSymbolDialogPane extends JPanel {

	    JLabel promt_lbl;
	    JTextField name_txtfld;
	    JComboBox type_cmbx;
	    JLabel name_lbl;
	    JLabel type_lbl;
	    GridBagLayout gridBagLayout1;
	    JPanel jPanel2;
	    BorderLayout borderLayout1;
	    GridLayout gridLayout1;
	    JPanel jPanel1;
	    JButton cancel_button;
	    JButton ok_button;
	    Component component1;
	    Component component2;
	    Component component3;
	    
	    
	    /**
	     * Final and set in the constructor; both button listeners use it to reach the dictionary
	     * and to dispose.
	     */
	    private final NewSymbolDialog dialog;
	    
	    
	    
	    /**
	     * An inner (non-static) class, so it reads the pane's current text field and combo box
	     * when the button is clicked.
	     */
	    protected class OkButtonActionListener implements ActionListener{

			public void actionPerformed(ActionEvent e) {
				// getSelectedIndex returns -1 when nothing is selected, and that case falls to the
				// default branch.
				int type = type_cmbx.getSelectedIndex();
				String name = name_txtfld.getText();
				switch (type) {
				case 0: {
					// For a non-terminal, an existing symbol with the same name is left as it is
					// and nothing new is added.
					if (dialog.dictionary.getNonTerminalSymbol(name) == null) {
						dialog.dictionary.putNonTerminalSymbol(new NonTerminalSymbol(name));
					}
				} break;
				case 1: {
					if (dialog.dictionary.getTerminalSymbol(name) == null) {
						dialog.dictionary.putTerminalSymbol(new TerminalSymbol(name));
					} else {
						dialog.dictionary.putTerminalSymbol(new TerminalSymbol(name));
					}
				} break;
				case 2: 
					// Same rule as for non-terminals: a name already present as an output symbol
					// is not added again.
					if (dialog.dictionary.getOutputSymbol(name) == null) {
						dialog.dictionary.putOutputSymbol(new OutputSymbol(name));
					}
					break;

				// Reached for an index outside 0 to 2. Only a message is printed, and the dialog
				// still closes below.
				default:
					System.err.println("Error!");
					break;
				}
				// Runs after every branch, so the dialog closes whether or not a symbol was added.
				dialog.dispose();
			}
	    	
	    }
	    
	    
	    
	    protected class CancelButtonActionListener implements ActionListener{
			public void actionPerformed(ActionEvent e) {
				dialog.dispose();
			}	    	
	    	
	    }
	    
	    
	    
	    /**
	     * The widgets and listeners are created here instead of in field initialisers, because the
	     * listeners depend on the dialog field, which is assigned first.
	     */
	    public NewSymbolDialogPane(NewSymbolDialog dialog) {
	    	this.dialog = dialog;
	        promt_lbl = new JLabel();
		    name_txtfld = new JTextField();
		    name_lbl = new JLabel();
		    type_lbl = new JLabel();
		    gridBagLayout1 = new GridBagLayout();
		    jPanel2 = new JPanel();
		    borderLayout1 = new BorderLayout();
		    gridLayout1 = new GridLayout();
		    jPanel1 = new JPanel();
		    cancel_button = new JButton();
		    ok_button = new JButton();
		    ok_button.addActionListener(new OkButtonActionListener());
		    cancel_button.addActionListener(new CancelButtonActionListener());
		    
		    // The order of these three entries fixes the indexes 0, 1 and 2 that the OK listener
		    // switches on.
		    Vector types = new Vector();
		    types.add("Нетерминалльный");
		    types.add("Терминалльный");
		    types.add("Выходной");
		    // The combo box must exist before jbInit runs, because jbInit adds type_cmbx to the
		    // layout.
		    type_cmbx = new JComboBox(types);
	        // A failure inside jbInit is only printed, so the pane can end up partly laid out
	        // while construction still succeeds.
	        try {
	            jbInit();
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	    }
	    
	    /**
	     * Lays out a grid with four rows. Row 0 holds the prompt across three columns. Row 1 holds
	     * the name label in column 0 and the type label in column 2. Row 2 holds the text field
	     * across columns 0 and 1, and the combo box in column 2. Row 3 holds the button panel.
	     */
	    private void jbInit() throws Exception {
	        component1 = Box.createHorizontalStrut(8);
	        component2 = Box.createHorizontalStrut(8);
	        component3 = Box.createHorizontalStrut(8);
	    	
	        promt_lbl.setText("Введите новый символ...");
	        this.setLayout(gridBagLayout1);
	        name_txtfld.setText("jTextField1");
	        // Style 0 is Font.PLAIN; the size is 11 points.
	        name_lbl.setFont(new java.awt.Font("MS Sans Serif", 0, 11));
	        name_lbl.setText("Имя символа:");
	        type_lbl.setText("Тип символа:");
	        jPanel2.setLayout(borderLayout1);
	        // The GridLayout was built with its default single row, so the row count decides the
	        // shape and the five items below sit side by side.
	        gridLayout1.setColumns(5);
	        gridLayout1.setHgap(5);
	        gridLayout1.setVgap(5);
	        jPanel1.setLayout(gridLayout1);
	        cancel_button.setText("Cancel");
	        ok_button.setText("OK");
	        this.add(promt_lbl, new GridBagConstraints(0, 0, 3, 1, 0.0, 0.0
	                ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
	        // A weightx of 1.0 against the combo box's 0.2 gives most of the extra width to the
	        // name field.
	        this.add(name_txtfld, new GridBagConstraints(0, 2, 2, 1, 1.0, 0.0
	                ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
	        this.add(type_cmbx, new GridBagConstraints(2, 2, 1, 1, 0.2, 0.0
	                ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
	        this.add(type_lbl, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0
	                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
	        this.add(name_lbl, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
	                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
	        this.add(jPanel2, new GridBagConstraints(0, 3, 3, 1, 0.0, 0.0
	                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
	        jPanel2.add(jPanel1, BorderLayout.CENTER);
	        // The 8-pixel struts fill the first, third and fifth cells, spacing the OK and Cancel
	        // buttons apart and from the edges.
	        jPanel1.add(component1, null);
	        jPanel1.add(ok_button, null);
	        jPanel1.add(component2, null);
	        jPanel1.add(cancel_button, null);
	        jPanel1.add(component3, null);
	        
	        
	    }		    	    
	}

	
	
	/**
	 * The pane is created with this dialog as its argument, so the pane is bound to this dialog's
	 * dictionary.
	 */
	public NewSymbolDialog(CommonDictionary dictionary) {
		this.dictionary = dictionary;
		this.getContentPane().setLayout(new BorderLayout());
		this.getContentPane().add(new NewSymbolDialogPane(this), BorderLayout.CENTER);
	}
	
}
