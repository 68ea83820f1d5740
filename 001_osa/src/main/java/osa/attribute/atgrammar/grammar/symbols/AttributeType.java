/*
 * Named attribute type with a compatibility rule: a new type is compatible with all types until
 * addCompatibleType is first called, which records the given type and switches to the explicit
 * list.
 */
package osa.attribute.atgrammar.grammar.symbols;

import java.util.ArrayList;

public class AttributeType
{
	/**
	 * Shared built-in singleton, the default type of each new Attribute and registered by each
	 * AttributeTypeSystem.
	 */
	public static final AttributeType VOID_TYPE = new AttributeType("void", true);

	protected String name;
	protected boolean is_compatible_with_all_types;
	protected boolean is_built_in;
	ArrayList compatible_types = new ArrayList();


	public AttributeType(String name, boolean is_built_in)
	{
		this.name = name;
		this.is_built_in = is_built_in;
		is_compatible_with_all_types = true;
	}

	public void setIsCompatibleWithAll(boolean flag)
	{
		is_compatible_with_all_types = flag;
	}

	public boolean isCompatibleWithAll()
	{
		return is_compatible_with_all_types;
	}

	public void addCompatibleType(AttributeType type)
	{
		compatible_types.add(type);
		is_compatible_with_all_types = false;
	}

	public void removeCompatibleType(AttributeType type)
	{
		// Removing entries leaves is_compatible_with_all_types false, even when the list ends up
		// empty.
		compatible_types.remove(type);
	}

	public String getName()
	{
		return name;
	}

	public String toString()
	{
		return name.toString();
	}

	public boolean isBuiltIn()
	{
		return is_built_in;
	}
}
