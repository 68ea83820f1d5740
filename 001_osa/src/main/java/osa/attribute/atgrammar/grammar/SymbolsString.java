package osa.attribute.atgrammar.grammar;

import java.util.ArrayList;

import osa.attribute.atgrammar.grammar.symbols.Symbol;

/**
 * 
 * As well as nonterminal symbol for LeftPart must have corresponding strings.
 * that describes right part of production.
 */

public class SymbolsString implements Cloneable
{
    ArrayList string;
    protected int length;

    public SymbolsString() 
    {
        string = new ArrayList();
        this.length = 0;
    }

    public void appendSymbol(Symbol symbol) 
    {
        string.add(symbol);
        length++;
    }

    public void removeSymbolAt(int index) 
    {
        string.remove(index);
        length--;
    }

    
    public void insertStringAt(int index, SymbolsString symbols_string) 
    {        
        for (int i = 0; i < symbols_string.length; i++)
            insertSymbolAt((index+i), symbols_string.getSymbolAt(i));
    }
    
    public void insertSymbolAt(int index, Symbol symbol) 
    {
        string.add(index, symbol);
		length++;
    }
    
    public void deleteSymbolAt(int index) 
    {
		string.remove(index);
		length--;
	}

    public Symbol getSymbolAt(int index) 
    {
        if(index >= length)
            return null;
        return (Symbol)string.get(index);
    }

    public int getLength() 
    {
        return string.size();
    }

    public String toString() 
    {
        String result = new String();

        for(int i = 0; i < length; i++) 
            result = result.concat(getSymbolAt(i).toString());
        return result;
    }

    public Object clone() 
    {
        SymbolsString cloned = new SymbolsString();
        Symbol temp_symbol = null;
        
        for (int i = 0; i < this.length; i++)
        {
            temp_symbol = (Symbol)this.string.get(i);
            
            /*
             * If the symbol is marked as deleted then it is not prupagated for 
             * cloned symbols string. This is made to reflect temporaly delerions 
             * that otherwise are visible only when user applies transformations.
             */
            if (!temp_symbol.isDeleted())
                cloned.string.add(temp_symbol.clone());
        }
        cloned.length = cloned.string.size();
            
        return cloned;
    }
    
    public boolean deleteSymbol(Symbol symbol)
    {
        boolean is_encountered = false;
        Symbol temp_symbol = null;
        
        for (int i = 0; i < this.length; i++)
        {
            temp_symbol = (Symbol)this.string.get(i);
            /* 
             * Use corresponding referenbce filed within Symbol-related class 
             * for compariosn of equivalence by reference.
             */
            if (temp_symbol.getOriginalReference() == symbol.getOriginalReference())
            {
                is_encountered = true;
                this.deleteSymbolAt(i);
                /*
                 * So as after deletion all elements are shifted to the left and index
                 * of next element in "string" now is equal to the index of the element
                 * was deleted at iteration with "scalled" index.
                 */
                i--; 
            }
        }
        
        return is_encountered;
    }
    
}
