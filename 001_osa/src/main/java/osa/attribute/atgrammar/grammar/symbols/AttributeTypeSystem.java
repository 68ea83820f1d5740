/*
 * Registry of attribute types looked up by name, preloaded with five built-ins: void, boolean,
 * integer, float and char.
 */
package osa.attribute.atgrammar.grammar.symbols;

import java.util.ArrayList;
import java.util.TreeMap;

public class AttributeTypeSystem
{
    /**
     * Keyed by type name, so getTypesList returns types sorted by name: boolean, char, float,
     * integer, void for the built-ins.
     */
    TreeMap types = new TreeMap();


    public AttributeTypeSystem()
    {
        addAttributeType(AttributeType.VOID_TYPE);
        addAttributeType(new AttributeType("boolean", true));
        addAttributeType(new AttributeType("integer", true));
        addAttributeType(new AttributeType("float", true));
        addAttributeType(new AttributeType("char", true));
    }

    /**
     * The first type registered under a name wins; a later one with the same name is refused with
     * false.
     */
    public boolean addAttributeType(AttributeType type)
    {
        if (types.containsKey(type.getName()))
            return false;

        types.put(type.getName(), type);
        return true;
    }

    public AttributeType getAttributeType(String name)
    {
        return (AttributeType) types.get(name);
    }

    public ArrayList getTypesList()
    {
        return new ArrayList(types.values());
    }
}
