/*
 * Splits the type system's types into built-in and user-defined lists and shows each in its own
 * JList through a TypesListModel over a plain ArrayList. Only the user list reports selection
 * changes, and those switch the remove and rename buttons on or off. jbInit stacks everything in
 * one GridBag column: built-in label and list, user label and list, the add/remove/rename row, and
 * the OK/Cancel row at the bottom.
 */
package osa.attribute.atgrammar.gui.dialogs;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.AbstractListModel;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import osa.attribute.atgrammar.grammar.symbols.AttributeType;
import osa.attribute.atgrammar.grammar.symbols.AttributeTypeSystem;

public class TypesEditingPanel extends JPanel
{
	
	protected class TypesListSelectionListener implements ListSelectionListener
	{
		
		public void valueChanged(ListSelectionEvent e)
		{
			JList source_list = (JList)e.getSource();
			source_list.getSelectedIndex();
			
			// getSelectedIndex gives -1 when nothing is selected, so remove and rename are enabled
			// exactly while a user type is picked (for example after a click on row 0) and
			// disabled again once the selection is cleared.
			if (source_list.getSelectedIndex() > -1)
			{
				remove_btn.setEnabled(true);
				rename_btn.setEnabled(true);
			}
			else
			{
				remove_btn.setEnabled(false);
				rename_btn.setEnabled(false);
			}
		}
	}
	
	
	protected class AddBtnActionListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
		}
	}
	
	
	protected class RemoveBtnActionListener implements ActionListener
	{
		
		public void actionPerformed(ActionEvent e)
		{
		}
	}
	
	
	protected class RenameBtnActionListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			// The rename button is enabled only while the user list has a selection, and that is
			// what keeps this value non-null when the button is clicked.
			AttributeType selected_type = (AttributeType)user_types_list.getSelectedValue();
			if (selected_type.getName().equals("void"))
			{
			}
			
		}
	}
	
	
	/**
	 * Read-only adapter that exposes an ArrayList of AttributeType objects to a JList, one row per
	 * element in list order.
	 */
	protected static class TypesListModel extends AbstractListModel
	{

		
		ArrayList list_model;
		
		
		/* Constructor */
		public TypesListModel(TypesEditingPanel panel, ArrayList list)
		{
			// Keeps the caller's list itself, not a copy, and this model never fires change
			// events, so later edits to that list do not notify the JList.
			list_model = list;
		}
		
		
		/* Interface methods */
		public int getSize()
		{
			return list_model.size();
		}
		
		public Object getElementAt(int index)
		{
			// Every element must be an AttributeType, or this cast throws ClassCastException.
			AttributeType type = (AttributeType)list_model.get(index);
			return type;
		}
	}
	JScrollPane user_types_list_scroll_pane = new JScrollPane();
	JPanel buttons_pane = new JPanel();
	/**
	 * gridLayout1 lays out buttons_pane and gridLayout2 lays out ok_cancel_panel; both are sized
	 * and spaced in jbInit.
	 */
	GridLayout gridLayout1 = new GridLayout();
	JButton add_btn = new JButton();
	JButton rename_btn = new JButton();
	JButton remove_btn = new JButton();
	JLabel system_types_lbl = new JLabel();
	JList user_types_list = new JList();
	protected AttributeTypeSystem type_system;
	JLabel user_types_lbl = new JLabel();
	JScrollPane system_types_list_scroll_pane = new JScrollPane();
	JList system_types_list = new JList();
	JPanel ok_cancel_panel = new JPanel();
	GridLayout gridLayout2 = new GridLayout();
	JButton ok_button = new JButton();
	JButton cancel_button = new JButton();
	/**
	 * Both struts stay null until jbInit creates them as 8-pixel horizontal spacers.
	 */
	Component left_strut;
	Component right_strut;
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	
	
	
	
	/**
	 * Constructor
	 */
	
	public TypesEditingPanel(AttributeTypeSystem type_system)
	{
		this.type_system = type_system;
		
		ArrayList all_types = type_system.getTypesList();
		ArrayList user_types = new ArrayList();
		ArrayList system_types = new ArrayList();
		
		int types_count = all_types.size();
		// One pass sorts by isBuiltIn and keeps the original order within each group; for example
		// [A built-in, B, C built-in] yields system [A, C] and user [B].
		for (int i = 0; i < types_count; i++)
		{
			AttributeType temp_type = (AttributeType)all_types.get(i);
			if (temp_type.isBuiltIn())
				system_types.add(temp_type);
			else
				user_types.add(temp_type);
		}
		
		user_types_list.setModel(new TypesListModel(this,user_types));
		// Only the user list gets a selection listener, so a selection in the built-in list never
		// changes the buttons.
		user_types_list.addListSelectionListener(new TypesListSelectionListener());
		
		system_types_list.setModel(new TypesListModel(this,system_types));
		
		add_btn.addActionListener(new AddBtnActionListener());
		remove_btn.addActionListener(new RemoveBtnActionListener());
		rename_btn.addActionListener(new RenameBtnActionListener());
		
		add_btn.setEnabled(true);
		// These start disabled to match the empty initial selection, the same state the selection
		// listener sets for index -1.
		remove_btn.setEnabled(false);
		rename_btn.setEnabled(false);

		// A failure while building the layout is only printed, and the constructor still returns
		// with the panel partly laid out.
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
	 * Builds the layout of the panel.
	 *
	 * @throws Exception
	 */
	
	private void jbInit() throws Exception
	{
		setLayout(gridBagLayout1);
		
		/* Add wrappers */
		left_strut = Box.createHorizontalStrut(8);
		right_strut = Box.createHorizontalStrut(8);
		ok_cancel_panel.setLayout(gridLayout2);
		ok_button.setText("OK");
		cancel_button.setText("Cancel");
		// One row of four cells holds strut, OK, Cancel and strut in that order, so the two
		// buttons fill the middle cells with spacers at the edges.
		gridLayout2.setColumns(4);
		gridLayout2.setHgap(5);
		gridLayout2.setRows(1);
		gridLayout2.setVgap(5);
		
		buttons_pane.add(add_btn, null);
		buttons_pane.add(remove_btn, null);
		buttons_pane.add(rename_btn, null);
		
		// gridy 5 puts the OK/Cancel row last, and weighty 0 keeps it from growing when the panel
		// gets taller.
		add(ok_cancel_panel, new GridBagConstraints(0, 5, 1, 1, 1.0, 0.0
				, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(10, 5, 5, 5), 0, 0));
		
		system_types_list_scroll_pane.getViewport().add(system_types_list, null);
		
		ok_cancel_panel.add(left_strut, null);
		
		/* Add real components */
		ok_cancel_panel.add(ok_button, null);
		ok_cancel_panel.add(cancel_button, null);
		ok_cancel_panel.add(right_strut, null);
		
		// The three action buttons share one row of equal-width cells with 5-pixel gaps.
		buttons_pane.setLayout(gridLayout1);
		add_btn.setText("\u0414\u043e\u0431\u0430\u0432\u0438\u0442\u044c");
		rename_btn.setText("\u041f\u0435\u0440\u0435\u0438\u043c\u0435\u043d\u043e\u0432\u0430\u0442\u044c");
		remove_btn.setText("\u0423\u0434\u0430\u043b\u0438\u0442\u044c");
		system_types_lbl.setText("\u0412\u0441\u0442\u0440\u043e\u0435\u043d\u043d\u044b\u0435 \u0442\u0438\u043f\u044b:");
		gridLayout1.setColumns(3);
		gridLayout1.setHgap(5);
		gridLayout1.setRows(1);
		gridLayout1.setVgap(5);
		
		user_types_lbl.setText("\u041f\u043e\u043b\u044c\u0437\u043e\u0432\u0430\u0442\u0435\u043b\u044c\u0441\u043a\u0438\u0435 \u0442\u0438\u043f\u044b:");
		user_types_list_scroll_pane.getViewport().add(user_types_list, null);
		
		add(system_types_lbl, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
				, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
		
		// The two list scroll panes have weighty 1.0 and every other row has 0.0, so extra height
		// is split equally between the two lists.
		add(system_types_list_scroll_pane, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
				, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
		
		add(user_types_lbl, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
				, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
		
		add(user_types_list_scroll_pane, new GridBagConstraints(0, 3, 1, 1, 1.0, 1.0
				, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
		
		add(buttons_pane, new GridBagConstraints(0, 4, 1, 1, 1.0, 0.0
				, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 10, 5), 0, 0));
	}
}
