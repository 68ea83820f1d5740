package osa.attribute.atgrammar.gui.file_choosers;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.filechooser.FileFilter;

/**
 * This class produces instances of FileFilter,
 * that accept files of extensions according to the given list 
 * of extensions.
 */

public class GenericFileFilter extends FileFilter
{
	
	
	/* Instance variables */
	
	private HashMap filters = new HashMap();
	private String description;
	
	
	
	
	
	/* Constructors */
	
	public GenericFileFilter()
	{
	}
	
	
	public GenericFileFilter(String extension)
	{
		addExtension(extension);
	}
	
	
	public GenericFileFilter(String extension, String description)
	{
		addExtension(extension);
		setDescription(description);
	}
	
	
	public GenericFileFilter(String[] extensions)
	{
		this(extensions, null);
	}
	
	
	public GenericFileFilter(String[] extensions, String description)
	{
		for (int i = 0; i < extensions.length; i++)
			addExtension(extensions[i]);
		setDescription(description);
	}
	
	
	
	
	/* Interface methods of the parent class */
	
	
	/* Whether a file should be displayed in JFileChooser dialog */
	
	public boolean accept(File f)
	{
		if (f != null)
		{
			
			/* Directories are always accepted */
			if (f.isDirectory())
				return true;
			
			/* Get extension and apply it */
			String ext = getExtension(f);
			if (ext != null && filters.get(ext) != null)
				return true;
		}
		return false;
	}
	
	
	
	/* Returns the description of the filter that will be displayed in file choosers */
	public String getDescription()
	{
		String fullDescription = null;
		
		/* If no description is set explicitly, build a default one */
		if (this.description == null)
		{
			
			/* If there is only one filter, use "EXT File" */
			if (filters.size() == 1)
			{
				fullDescription = (String)filters.keySet().iterator().next();
				
				fullDescription = fullDescription.toUpperCase();
				
				fullDescription = fullDescription + " File";
				
			}
			else
				/* Otherwise start with nothing */
				fullDescription = "";
		}
		/* Otherwise take the explicit description */
		else
			fullDescription = this.description;
		
		/* Append the list of accepted extensions */
		Iterator extensions = filters.keySet().iterator();
		if (extensions != null)
		{
			fullDescription = fullDescription + " (";
			
			while (extensions.hasNext())
				fullDescription = fullDescription + "*." + (String)extensions.next() + ", ";
			
			fullDescription = fullDescription.substring(0, fullDescription.length() - 2);
			fullDescription = fullDescription.trim();
			if (fullDescription.length() > 0)
				fullDescription = fullDescription + ")";
		}
		
		return fullDescription;
	}
	
	
	
	
	/* Custom interface methods */
	
	
	/* Adds a new extension to the filter */
	
	public void addExtension(String extension)
	{
		if (extension != null)
			filters.put(extension.toLowerCase(), this);
	}
	
	
	/* Sets the description explicitly */
	
	public void setDescription(String description) {
		this.description = description;
	}
	
	
	
	
	
	/* Helper methods */
	
	
	/* Returns the lower-cased extension of a file without the dot, or null */
	
	private String getExtension(File f)
	{
		if (f != null)
		{
			try
			{
				String fileName = f.getName();
				String ext = fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase();
				if (ext.length() > 0)
					return ext;
				else
					return null;
			}
			catch (IndexOutOfBoundsException e)
			{
				return null;
			}
		}
		return null;
	}
}
