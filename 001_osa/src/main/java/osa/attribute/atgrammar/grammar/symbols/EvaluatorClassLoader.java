/*
 * Class loader that reads a compiled class from a directory prefix set by setClassPath and defines
 * it; Symbol.evaluate uses it for evaluator classes. loadClass first returns an already loaded
 * class, then tries the file, then the system loader, and throws ClassNotFoundException when none
 * of these yields a class.
 */
package osa.attribute.atgrammar.grammar.symbols;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class EvaluatorClassLoader extends ClassLoader
{
	/**
	 * Prefix joined directly to the class name, so it must end with a separator, as
	 * Symbol.evaluate makes it: prefix /x/ and name Foo read /x/Foo.class.
	 */
	protected String class_path = "";

	public void setClassPath(String class_path)
	{
		this.class_path = class_path;
	}

	public synchronized Class loadClass(String name) throws ClassNotFoundException
	{
		Class c = null;

		c = findLoadedClass(name);
		if (c != null)
			return c;

		byte[] data = loadClassData(name);

		try {
      		// A null name lets the class take the name stored in its bytes; a null data array from
      		// a missing file also ends up in the catch block below.
      		c = defineClass(null, data, 0, data.length);
			resolveClass(c);
		} catch(Throwable e) {
			// fall back to the system loader when the class file is missing or cannot be defined
			try{
      			c = findSystemClass(name);
				if(c != null)
					return c;
			} catch(Exception ex) {ex.printStackTrace();}
		}

		if (c == null)
			throw new ClassNotFoundException(name);

		return c;
	}

	private byte[] loadClassData(String name) throws ClassNotFoundException
	{
  		byte[] buf = null;

		// Returns null rather than throwing when no file exists; read errors are turned into
		// ClassNotFoundException.
		File f = new File(class_path + name + ".class");
		if(!f.exists())
			return null;

  		try (InputStream in = new BufferedInputStream(new FileInputStream(class_path + name + ".class"))) {
			buf = new byte[in.available()];
			in.read(buf);
			return buf;
  		} catch (Exception e) {e.printStackTrace(); throw new ClassNotFoundException(name); }
	}
}
