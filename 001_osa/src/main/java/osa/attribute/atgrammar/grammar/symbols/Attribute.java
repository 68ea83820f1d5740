/*
 * Named attribute owned by a grammar symbol, holding a value, a type and an inherited or
 * synthesized class, plus a chain of deferred assignments. When assign gets a source whose value
 * is still null, the target registers itself on that source. A later setValue on the source pushes
 * the value to every registered recipient, and each recipient then pushes it on to its own
 * recipients. Clones copy only name, type and class, and point back to the first attribute that
 * was not a clone.
 */
package osa.attribute.atgrammar.grammar.symbols;

import java.util.ArrayList;

public class Attribute
	implements Cloneable
{
	/**
	 * Values for class_type; a new attribute keeps 0, UNDEFINED, until setClassType is called.
	 */
	public static final int UNDEFINED = 0;
	public static final int INHERITED = 1;
	public static final int SYNTHESIZED = 2;

	protected Object value_reference;
	protected AttributeType type_reference;
	protected String name;
	protected Symbol owner;
	protected int class_type;

	/**
	 * Attributes waiting for this one's value; assign on the recipient side adds to it and each
	 * setValue here feeds it.
	 */
	protected ArrayList deferred_assignments;
	protected Attribute deferred_assignment_source;
	protected boolean is_cloned;
	/**
	 * Root attribute that is not a clone; a clone of a clone still points at that first one.
	 */
	protected Attribute original_reference;


	public Attribute(String name)
	{
		this.name = name;
		deferred_assignments = new ArrayList();
		is_cloned = false;
		original_reference = this;
		type_reference = AttributeType.VOID_TYPE;
	}


	public String getName()
	{
		return name;
	}

	/**
	 * Needs owner to be set already, as Symbol.addAttribute does; returns false and keeps the old
	 * name when the owner has an attribute of that name, including this attribute's own current
	 * name.
	 */
	public boolean setName(String name)
	{
		boolean is_renamed = false;

		if(owner.findAttribute(name) == null) {
			this.name = name;
			is_renamed = true;
		}

		return is_renamed;
	}

	public Object getValue()
	{
		return value_reference;
	}

	/**
	 * Setting the value triggers every deferred recipient, so values cascade along chains: if b
	 * waits on a and c waits on b, a.setValue(5) sets b to 5 and then c to 5.
	 */
	public void setValue(Object value_reference)
	{
		this.value_reference = value_reference;

		executeDeferredAssignments();
	}

	public AttributeType getType()
	{
		return type_reference;
	}

	public void setType(AttributeType type_reference)
	{
		this.type_reference = type_reference;
	}

	public int getClassType()
	{
		return class_type;
	}

	public void setClassType(int class_type)
	{
		this.class_type = class_type;
	}

	public void addDeferredAssignment(Attribute recipient)
	{
		deferred_assignments.add(recipient);
	}

	public void removeDeferredAssignment(Attribute recipient)
	{
		deferred_assignments.remove(recipient);
	}

	public ArrayList getDeferredAssignments()
	{
		return deferred_assignments;
	}

	public Attribute getSourceOfAssignment()
	{
		return deferred_assignment_source;
	}

	/**
	 * With a null source value the assignment is postponed, not dropped; the value reaches this
	 * attribute when the source's setValue runs its deferred assignments.
	 */
	public void assign(Attribute source)
	{
		System.err.println("Assign " + this + ":=" + source);
		if(source.getValue() == null) {
			source.addDeferredAssignment(this);
			deferred_assignment_source = source;
		} else
			setValue(source.getValue());
	}

	/**
	 * Recipients stay in the list after running, so each later setValue on this attribute pushes
	 * the new value to them again.
	 */
	protected void executeDeferredAssignments()
	{
		int list_size = deferred_assignments.size();
		Attribute temp_attribute;

		for(int i = 0; i < list_size; i++) {
			temp_attribute = (Attribute) deferred_assignments.get(i);
			temp_attribute.setValue(getValue());
		}
	}

	public Symbol getOwner()
	{
		return owner;
	}

	public void setOwner(Symbol owner)
	{
		this.owner = owner;
	}

	/**
	 * Value, owner and deferred links are not copied; the clone starts with an empty recipient
	 * list and takes over this type in place of the void default.
	 */
	public Object clone()
	{
		Attribute cloned = new Attribute(name);

		cloned.class_type = class_type;
		cloned.type_reference = type_reference;

		cloned.is_cloned = true;
		if(is_cloned)
			cloned.original_reference = original_reference;
		else
			cloned.original_reference = this;

		return cloned;
	}

	public String toString()
	{
		return getName();
	}
}
