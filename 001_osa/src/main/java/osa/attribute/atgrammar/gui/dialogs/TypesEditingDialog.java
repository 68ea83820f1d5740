/*
 * A main method that only constructs an empty TypesEditingDialog.
 */
package osa.attribute.atgrammar.gui.dialogs;

public class TypesEditingDialog {

	public static void main(String[] args){
		new TypesEditingDialog();
	}
}
