package osa.attribute.atgrammar.gui.file_choosers;

import javax.swing.JFileChooser;

/**
 * This class produces instances of {@link javax.swing.JFileChooser JFileChooser}
 * objects and sets their {@link javax.swing.filechooser.FileFilter FileFilter} objects
 * according to the needs. <p>
 * Methods of this FileChoosersFactory objects should be called according to the typical 
 * usage of the JFileChooser object, because side effects may emerge otherwise.
 */

public class FileChoosersFactory
{
	
	private static JFileChooser file_chooser = new JFileChooser();
	// the class files have a chooser of their own, so that the project file stays selected in the other
	private static JFileChooser class_file_chooser = new JFileChooser();
	
	
	/**
	 * Returns a JFileChooser to select class file for symbol handler references.
	 *
	 * @return
	 */
	
	public static JFileChooser getClassFileChooser()
	{
		class_file_chooser.resetChoosableFileFilters();
		class_file_chooser.setAccessory(null);
		
		class_file_chooser.setFileFilter(new GenericFileFilter("class", "Class файл обработчика символа"));
		
		return class_file_chooser;
	}
	
	
	/**
	 * Returns a JFileChooser to select project file.
	 *
	 * @return
	 */
	
	public static JFileChooser getProjectFileChooser()
	{
		file_chooser.resetChoosableFileFilters();
		file_chooser.setAccessory(null);
		
		file_chooser.setFileFilter(new GenericFileFilter("xml", "Файл проекта атрибутного преобразователя"));
		
		return file_chooser;
	}
}
