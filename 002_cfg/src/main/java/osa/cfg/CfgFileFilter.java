package osa.cfg;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class CfgFileFilter extends FileFilter
{
	public
	CfgFileFilter ()
	{
		super ();
	}

	public String
	getDescription ()
	{
		return ("OSA 3.0b JAE "+
							"Configuration File (osa.cfg)");
	}

	public boolean
	accept (File file)
	{
		if (file.isDirectory())
			{
				return (true); // accept directories
			}//if (file.isDirectory())
		if (file.isFile() && acceptName (file.getName()))
			{
				return (true); // accept (osa.cfg) files
			}//if (file.isFile() && acceptName (file.getName()))
		return (false); // reject all others
	}
	
	boolean
	acceptName (String name)
	{
		return (name.toLowerCase().equals ("osa.cfg"));
	}

}//public class CfgFileFilter extends FileFilter
