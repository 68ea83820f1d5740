/*
 * Base type for grammar symbols: holds a name, a kind code, an index that tells clones apart when
 * printed, and an ordered list of attributes with unique names. Subclass constructors set the kind
 * and the original reference, and their clone methods draw each index from the counter kept on the
 * original. evaluate finds an evaluator class file on this symbol or on its original, loads it
 * through EvaluatorClassLoader and passes this symbol to it.
 */
package osa.attribute.atgrammar.grammar.symbols;

import java.io.File;
import java.util.ArrayList;

public class Symbol
	implements Cloneable
{
	/**
	 * Kind codes held in symbol_type; toString decorates terminal, nonterminal and output kinds
	 * and gives an empty string for the others.
	 */
	public final static int UNKNOWN_SYMBOL = 0x00;
	public final static int TERMINAL_SYMBOL = 0x01;
	public final static int NON_TERMINAL_SYMBOL = 0x02;
	public final static int OUTPUT_SYMBOL = 0x03;
	public final static int SPECIAL_SYMBOL = 0x04;

	/**
	 * Number of clones made so far; the subclass clone methods read and advance only the
	 * original's counter.
	 */
	protected int counter = 0;
	protected String symbol_name = null;
	protected int symbol_type;
	protected int symbol_index;
	protected ArrayList attributes_list = new ArrayList();
	/**
	 * Kept beside attributes_list; findAttribute and the NonTerminalSymbol loop are bounded by
	 * this count, while getAttrubutesCount reads the list size.
	 */
	protected int attributes_count = 0;
	
	
	protected boolean is_cloned;
	protected Symbol original_reference;
	protected boolean is_deleted;
	protected File evaluator_class_file;

	protected Symbol()
	{
		symbol_type = Symbol.UNKNOWN_SYMBOL;
		symbol_name = "---!abstract!---";

		is_cloned = false;
		original_reference = this;
	}

	public void incrementCounter()
	{
		counter++;
	}

	public void resetCounter()
	{
		counter = 0;
	}

	public int getCounterValue()
	{
		return counter;
	}

	/**
	 * Leaves symbol_type, is_cloned and original_reference to the subclass constructor;
	 * symbol_index stays 0.
	 */
	protected Symbol(String symbol_representation)
	{
		symbol_name = symbol_representation.toString();
	}

	public int getType()
	{
		return symbol_type;
	}

	/**
	 * Returns null for plain symbols; each subclass supplies its own copy.
	 */
	public Object clone()
	{
		return null;
	}

	public String toString()
	{
		String result = "";

		switch (symbol_type) {
			case Symbol.TERMINAL_SYMBOL :
				// Terminal names longer than one character are quoted: if prints as "if", while +
				// stays bare.
				if(symbol_name.length() > 1) {
					result += "\"";
					result += getIndexedName();
					result += "\"";
				} else
					result += getIndexedName();
				break;
			case Symbol.NON_TERMINAL_SYMBOL :
				result += "<";
				result += getIndexedName();
				result += ">";
				break;
			case Symbol.OUTPUT_SYMBOL :
				result += "{";
				result += getIndexedName();
				result += "}";
				break;
		}

		return result;
	}

	public boolean addAttribute(Attribute attribute)
	{
		boolean is_added = false;

		// Names are unique per symbol; a duplicate is refused with false. A successful add makes
		// this symbol the owner, which Attribute.setName relies on.
		if(findAttribute(attribute.getName()) == null) {
			attributes_list.add(attribute);
			attribute.setOwner(this);
			attributes_count++;
			is_added = true;
		}

		return is_added;
	}

	public Attribute findAttribute(String name)
	{
		Attribute temp_attribute;

		for(int i = 0; i < attributes_count; i++) {
			temp_attribute = (Attribute) attributes_list.get(i);
			if(temp_attribute.getName().equals(name))
				return temp_attribute;
		}

		return null;
	}

	public void removeAttribute(Attribute attribute)
	{
		attributes_list.remove(attribute);
		attributes_count--;
	}

	public void removeAttributeAt(int index_of_attribute)
	{
		attributes_list.remove(index_of_attribute);
		attributes_count--;
	}

	public Attribute getAttributeAt(int index_of_attribute)
	{
		return (Attribute) attributes_list.get(index_of_attribute);
	}

	public int getAttrubutesCount()
	{
		return attributes_list.size();
	}

	public String getOriginalName()
	{
		return symbol_name;
	}

	public void setOriginalName(String name)
	{
		symbol_name = name;
	}

	/**
	 * Index 0, the default and the first clone's index, prints the bare name; index 2 prints
	 * name_2.
	 */
	public String getIndexedName()
	{
		if(symbol_index == 0)
			return symbol_name;

		return symbol_name + "_" + symbol_index;
	}

	public boolean isDeleted()
	{
		return is_deleted;
	}

	public void setIsDeleted(boolean is_deleted)
	{
		this.is_deleted = is_deleted;
	}

	public Symbol getOriginalReference()
	{
		return original_reference;
	}

	public void setEvaluatorClassFile(File file)
	{
		evaluator_class_file = file;
	}

	public File getEvaluatorClassFile()
	{
		return evaluator_class_file;
	}

	/*
	 * Runs the evaluator class of the symbol, or of its original: the class 
	 * is loaded from the folder of its file.
	 */
	public void evaluate()
	{
		File class_file = evaluator_class_file;
		if(class_file == null)
			class_file = original_reference.getEvaluatorClassFile();
		if(class_file == null)
			return;

		String class_name = class_file.getName();
		// A file /x/Foo.class gives the class name Foo, and the loader prefix becomes its folder
		// plus the separator, /x/.
		if(class_name.endsWith(".class"))
			class_name = class_name.substring(0, class_name.length() - ".class".length());

		EvaluatorClassLoader class_loader = new EvaluatorClassLoader();
		class_loader.setClassPath(class_file.getAbsoluteFile().getParent() + File.separator);
		try {
			SymbolEvaluator evaluator = (SymbolEvaluator) class_loader.loadClass(class_name).newInstance();
			// The boolean result of evaluate is ignored; any failure to load, cast or run the
			// evaluator is printed and not rethrown.
			evaluator.evaluate(this);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
}
