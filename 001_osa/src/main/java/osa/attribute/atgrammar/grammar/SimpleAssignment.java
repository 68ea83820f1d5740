/*
 * Models one attribute copy rule inside a grammar production, naming a recipient symbol.attribute
 * and a source symbol.attribute both by position and by label. Positions count the production's
 * left part as symbol 0 and right-part symbol i as i+1. Attribute positions index a symbol's
 * attribute list, and -1 or an empty label marks something not found. updateIndexes derives
 * positions from labels and updateLabels derives labels from positions, and each resets is_valid;
 * the plain setters change one field only. The reference getters re-resolve the labels against the
 * current production on every call, while executeAssignment copies the source attribute into the
 * recipient using the stored positions.
 */
package osa.attribute.atgrammar.grammar;

import osa.attribute.atgrammar.grammar.symbols.Attribute;
import osa.attribute.atgrammar.grammar.symbols.NonTerminalSymbol;
import osa.attribute.atgrammar.grammar.symbols.Symbol;

public class SimpleAssignment 
{
	/*
	 * Every symbol in the long string that represents long rule for 
	 * transformation have some particular position within it.
	 * So we can assing distinct indexes for all symbols starting from 
	 * zero to (L-1), where L is a lenght of long string. In case of 
	 * substituotion symbols in right hand side of its production have 
	 * no index. But such index can be established. Left hand side symbol 
	 * of production always have zero index, and all symbols from right 
	 * hand side a incremented by one.
	 */
	
	protected int recipient_symbol_index;
	protected int recipient_attribute_index;
	protected int source_symbol_index;
	protected int source_attribute_index;
	
	/**
	 * Labels are matched against Symbol.toString() and Attribute.getName(); an empty label stands
	 * for one that could not be resolved.
	 */
	protected String recipient_symbol_label;
	protected String recipient_attribute_label;
	protected String source_symbol_label;
	protected String source_attribute_label;
	
	/* 
	 * References to the symbols and attributes, refreshed from the indexes 
	 * by updateReferences() on every access.
	 */
	protected Symbol recipient_symbol, source_symbol;
	protected Attribute recipient_attribute, source_attribute;
	
	/* 
	 * is_valid means that we may use this assignment. If it was found in the 
	 * course of parsing grammar that it reference to missed attribute than 
	 * it must be parsed (and later dicarded) but it should not be used.
	 */
	protected boolean is_valid = false;
	
	
	
	/**
	 * Production that every index and label lookup runs against; swapping it with setOwner changes
	 * what the same labels resolve to.
	 */
	protected GrammarProduction production_reference;
	
	/**
	 * Pair of positions where -1 means unresolved; a found symbol with a missing attribute still
	 * counts as invalid.
	 */
	protected class IndexesPair
	{
		public int symbol_index;
		public int attribute_index;
		
		public IndexesPair()
		{
			this.symbol_index = -1;
			this.attribute_index = -1;
		}
		
		public IndexesPair(int symbol_index, int attribute_index)
		{
			this.symbol_index = symbol_index;
			this.attribute_index = attribute_index;
		}
		
		public boolean isValid()
		{
			return symbol_index >= 0 && attribute_index >= 0;
		}
	}
	
	/**
	 * Input to findIndexes and output of findLabels; it is valid only when both labels are
	 * non-empty.
	 */
	protected class LabelsPair
	{
		public String symbol_label;
		public String attribute_label;
		
		public LabelsPair()
		{
			this.symbol_label = "";
			this.attribute_label = "";
		}
		
		public LabelsPair(String symbol_label, String attribute_label)
		{
			this.symbol_label = symbol_label;
			this.attribute_label = attribute_label;
		}
		
		public boolean isValid()
		{
			return !symbol_label.equals("") && !attribute_label.equals("");
		}
	}
	
	/**
	 * Starts empty: positions -1, labels empty and is_valid false, so a caller must set labels or
	 * indexes and then run the matching update method before use.
	 */
	public SimpleAssignment(GrammarProduction production_reference)
	{
		this.production_reference = production_reference;
		
		recipient_symbol_index = -1;
		recipient_attribute_index = -1;
		source_symbol_index = -1;
		source_attribute_index = -1;
		
		recipient_symbol_label = "";
		recipient_attribute_label = "";
		source_symbol_label = "";
		source_attribute_label = "";		
	}
	
	
	
	/**
	 * Fills the labels from the owner production through updateLabels, which also sets is_valid,
	 * so the production must already hold the referenced symbols.
	 */
	public SimpleAssignment(GrammarProduction production_reference, int recipient_symbol_index, 
		int recipient_attribute_index, int source_symbol_index, int source_attribute_index)
	{
		this.production_reference = production_reference;
		
		this.recipient_symbol_index = recipient_symbol_index;
		this.recipient_attribute_index = recipient_attribute_index;
		this.source_symbol_index = source_symbol_index;
		this.source_attribute_index = source_attribute_index;
		updateLabels();
	}

	/**
	 * Resolves the labels to positions through updateIndexes, so is_valid is true only if both
	 * sides are found in this production.
	 */
	public SimpleAssignment(GrammarProduction production_reference, 
		String recipient_symbol_label, String recipient_attribute_label,
		String source_symbol_label, String source_attribute_label)
	{
		this.production_reference = production_reference;
		
		this.recipient_symbol_label = recipient_symbol_label;
		this.recipient_attribute_label = recipient_attribute_label;
		this.source_symbol_label = source_symbol_label;
		this.source_attribute_label = source_attribute_label;
		updateIndexes();
		
		
	}
	
	/**
	 * The setters recompute neither the other form nor is_valid; call updateIndexes after changing
	 * labels, or updateLabels after changing indexes.
	 */
	public void setRecipientSymbolIndex(int recipient_symbol_index)
	{
		this.recipient_symbol_index = recipient_symbol_index;
	}
	
	public void setRecipientAttributeIndex(int recipient_attribute_index)
	{
		this.recipient_attribute_index = recipient_attribute_index;
	}

	public void setSourceSymbolIndex(int source_symbol_index)
	{
		this.source_symbol_index = source_symbol_index;
	}
	
	public void setSourceAttributeIndex(int source_attribute_index)
	{
		this.source_attribute_index = source_attribute_index;
	}

	public void setRecipientSymbolLabel(String recipient_symbol_label)
	{
		this.recipient_symbol_label = recipient_symbol_label;
	}
	
	public void setRecipientAttributeLabel(String recipient_attribute_label)
	{
		this.recipient_attribute_label = recipient_attribute_label;
	}
	
	
	public void setSourceSymbolLabel(String source_symbol_label)
	{
		this.source_symbol_label = source_symbol_label;
	}
	
	public void setSourceAttributeLabel(String source_attribute_label)
	{
		this.source_attribute_label = source_attribute_label;
	}
	
	public int getRecipientSymbolIndex()
	{
		return this.recipient_symbol_index;
	}
	
	public int getRecipientAttributeIndex()
	{
		return this.recipient_attribute_index;
	}

	public int getSourceSymbolIndex()
	{
		return this.source_symbol_index;
	}

	public int getSourceAttributeIndex()
	{
		return this.source_attribute_index;
	}	
	
	public String getRecipientSymbolLabel()
	{
		return this.recipient_symbol_label;
	}
	
	public String getRecipientAttributeLabel()
	{
		return this.recipient_attribute_label;
	}
	
	public String getSourceSymbolLabel()
	{
		return this.source_symbol_label;
	}
	
	public String getSourceAttributeLabel()
	{
		return this.source_attribute_label;
	}
	
	/**
	 * Applies the rule to one concrete expansion: position 0 maps to the given nonterminal and
	 * position k to symbols_string element k-1, so source index 2 over the string B C reads C. It
	 * uses the stored positions without checking is_valid, so they must be in range; getSymbolAt
	 * returns null past the end of the string.
	 */
	public void executeAssignment(NonTerminalSymbol nonterminal, SymbolsString symbols_string)
	{
		Symbol source = null, recipient = null;
		if (source_symbol_index == 0)
			source = nonterminal;
		else
			source = symbols_string.getSymbolAt(source_symbol_index-1);
	
		if (recipient_symbol_index == 0)
			recipient = nonterminal;
		else
			recipient = symbols_string.getSymbolAt(recipient_symbol_index-1);
		recipient.getAttributeAt(recipient_attribute_index).assign(source.getAttributeAt(source_attribute_index));
	}
	
	
	/* 
	 * Finds indexes (e.g. positions) of substitutiing symbols and 
	 * attributes in a string memebers from their labels.
	 */
	public void updateIndexes()
	{
		// Prints labels and positions before and after resolution to standard error; this also
		// happens on each reference getter call, because updateReferences calls this method.
		System.err.println("Update indexes!!!");
		System.err.println("before");
		System.err.println(recipient_symbol_label + "." + recipient_attribute_label 
			+ ":=" + source_symbol_label + "." + source_attribute_label)   ;
		System.err.println(recipient_symbol_index + "." + recipient_attribute_index+ 
			":=" + source_symbol_index + "." + source_attribute_index);
		
		
		// Both sides are resolved independently and written back even on failure, so one side can
		// end at -1 while the other stays resolved.
		LabelsPair source = new LabelsPair();
		LabelsPair recipient = new LabelsPair();
		source.symbol_label = source_symbol_label;
		source.attribute_label = source_attribute_label;
		recipient.symbol_label = recipient_symbol_label;
		recipient.attribute_label = recipient_attribute_label;
		
		IndexesPair updated_source = findIndexes(source);
		IndexesPair updated_recipient = findIndexes(recipient);
		
		
		this.source_symbol_index = updated_source.symbol_index;
		this.source_attribute_index = updated_source.attribute_index;
		this.recipient_symbol_index = updated_recipient.symbol_index;
		this.recipient_attribute_index = updated_recipient.attribute_index;
		
		System.err.println("after");
		System.err.println(recipient_symbol_label + "." + recipient_attribute_label 
			+ ":=" + source_symbol_label + "." + source_attribute_label)   ;
		System.err.println(recipient_symbol_index + "." + recipient_attribute_index+ 
			":=" + source_symbol_index + "." + source_attribute_index);
		this.is_valid = updated_source.isValid() && updated_recipient.isValid();
	}
	
	/*
	 * Probably should me made private.
	 */
	public void updateLabels()
	{
		System.err.println("before");
		System.err.println(recipient_symbol_label + "." + recipient_attribute_label 
			+ ":=" + source_symbol_label + "." + source_attribute_label)   ;
		System.err.println(recipient_symbol_index + "." + recipient_attribute_index+ 
			":=" + source_symbol_index + "." + source_attribute_index);
		
		
		// Reverse of updateIndexes: an out-of-range position yields an empty label, which
		// overwrites the old label and makes is_valid false.
		IndexesPair source = new IndexesPair();
		IndexesPair recipient = new IndexesPair();
		source.symbol_index = source_symbol_index;
		source.attribute_index = source_attribute_index;
		recipient.symbol_index = recipient_symbol_index;
		recipient.attribute_index = recipient_attribute_index;
		
		LabelsPair updated_source = findLabels(source);
		LabelsPair updated_recipient = findLabels(recipient);
		
		
		this.source_symbol_label = updated_source.symbol_label;
		this.source_attribute_label = updated_source.attribute_label;
		this.recipient_symbol_label = updated_recipient.symbol_label;
		this.recipient_attribute_label = updated_recipient.attribute_label;
		
		System.err.println("after");
		System.err.println(recipient_symbol_label + "." + recipient_attribute_label 
			+ ":=" + source_symbol_label + "." + source_attribute_label)   ;
		System.err.println(recipient_symbol_index + "." + recipient_attribute_index+ 
			":=" + source_symbol_index + "." + source_attribute_index);
		
		this.is_valid = updated_source.isValid() && updated_recipient.isValid();
	}
	
	public void isLATValid() 
	{
	}
	
	/**
	 * True only for a valid assignment whose two attribute types compare equal with ==. Each
	 * getter re-runs updateReferences, so the comparison uses the labels resolved against the
	 * current owner rather than the stored positions.
	 */
	public boolean isTypesCompatible()
	{
		if (is_valid)
		{
			Attribute source_attribute = getSourceAttribute();
			Attribute recipient_attribute = getRecipientAttribute();
			if(source_attribute.getType() == recipient_attribute.getType())
				return true;
			else
				return false;
		}
		else
			return false;
	}
	
	public boolean isValid()
	{
		return is_valid;
	}
	
	/**
	 * The left part is tried first, so in A -> A B the label A gives 0. Otherwise the right part
	 * is scanned and its first match wins; in A -> B C the label C gives right-part position 1
	 * plus one, that is 2. The attribute index is the first attribute of that symbol with the
	 * given name, and any unmatched part stays -1.
	 */
	protected IndexesPair findIndexes(LabelsPair labels_pair)
	{
		Symbol symbol = null;
		Attribute attribute = null;
		IndexesPair result_pair = new IndexesPair();
		
		/* First check left hand side. */
		Symbol temp_symbol = production_reference.getLeftPart();
		
		if (!temp_symbol.toString().equals(labels_pair.symbol_label))
		{
			SymbolsString temp_symbols_string = production_reference.getRightPart();
			int len = temp_symbols_string.getLength();
			int i = 0;
			while (i < len)
			{
				temp_symbol = temp_symbols_string.getSymbolAt(i);
				if (temp_symbol.toString().equals(labels_pair.symbol_label))
				{
					result_pair.symbol_index = i+1;
					symbol = temp_symbol;
					break;
				}
				else
					i++;
			}
		}
		else
		{
			result_pair.symbol_index = 0;
			symbol = temp_symbol;
		}
		
		if (symbol != null)
		{
			int at_list_len = symbol.getAttrubutesCount();
			int i = 0;
			while (i < at_list_len)
			{
				if (symbol.getAttributeAt(i).getName().equals(labels_pair.attribute_label))
				{
					result_pair.attribute_index = i;
					break;
				}
				else
					i++;
			}
		}
		
		return result_pair;
	}
	
	
	/*
	 * Used mainly for updating clonned elements where only one 
	 * of two pairs is valid, while other refers to the symbols 
	 * of previous production. 
	 */
	protected LabelsPair findLabels(IndexesPair indexes_pair)
	{
		
		Symbol symbol = null;
		SymbolsString temp_symbols_string = null;
		LabelsPair result_pair = new LabelsPair();
		
		if (indexes_pair.symbol_index >= 0)
		{
		
			if (indexes_pair.symbol_index == 0)
			{
				symbol = production_reference.getLeftPart();
				result_pair.symbol_label = symbol.toString();
			}	
			else
			{
				temp_symbols_string = production_reference.getRightPart();
				// With a right part of length 2, position 2 passes because 2 > 1 and reads element
				// 1, while position 3 fails and leaves the label empty.
				if (temp_symbols_string.getLength() > indexes_pair.symbol_index-1)
				{
					symbol = temp_symbols_string.getSymbolAt(indexes_pair.symbol_index-1);
					result_pair.symbol_label = symbol.toString();
				}
			}
		}
		// An attribute label is looked up only if the symbol was found and the position lies
		// within its attribute list.
		if (symbol != null)
		{
			if (indexes_pair.attribute_index >= 0)
			{
				if (symbol.getAttrubutesCount() > indexes_pair.attribute_index)
					result_pair.attribute_label = symbol.getAttributeAt(indexes_pair.attribute_index).getName();
			}
		}
			
		return result_pair;
	}
	
	public GrammarProduction getOwner()
	{
		return production_reference;
	}
	
	/**
	 * Positions and labels are left as they are; a later updateIndexes re-resolves the labels
	 * against the new production, while updateLabels reads the old positions from it.
	 */
	public void setOwner(GrammarProduction owner)
	{
		this.production_reference = owner;
	}
		
	
	/*
	 * Recomputes indexes from labels and then refreshes the symbol and 
	 * attribute references from them.
	 */
	protected void updateReferences()
	{
		// Index -1 means the symbol or attribute was not found.
		updateIndexes();
		// Positions other than -1 were just produced by findIndexes against this same production,
		// so they lie in range here.
		if (recipient_symbol_index == -1)
		{
			recipient_symbol = null;
			recipient_attribute = null;
		}
		
		else 
		{
			if (recipient_symbol_index == 0)
				recipient_symbol = production_reference.getLeftPart();
			else
				recipient_symbol = production_reference.getRightPart().
					getSymbolAt(recipient_symbol_index-1);
			if (recipient_attribute_index == -1)
				recipient_attribute = null;
			else
				recipient_attribute = recipient_symbol.
					getAttributeAt(recipient_attribute_index);
		}
		
		if (source_symbol_index == -1)
		{
			source_symbol = null;
			source_attribute = null;
		}
		else
		{
			if (source_symbol_index == 0)
				source_symbol = production_reference.getLeftPart();
			else
				source_symbol = production_reference.getRightPart().
					getSymbolAt(source_symbol_index-1);
			if (source_attribute_index == -1)
				source_attribute = null;
			else
				source_attribute = source_symbol.
					getAttributeAt(source_attribute_index);
		}
	}
	
	/**
	 * Like the other three reference getters, this rewrites the positions and is_valid, and
	 * returns null when the label no longer matches the owner.
	 */
	public Symbol getRecipientSymbol()
	{
		updateReferences();
		return recipient_symbol;
	}
	
	public Attribute getRecipientAttribute()
	{
		updateReferences();
		return recipient_attribute;
	}
	
	public Symbol getSourceSymbol()
	{
		updateReferences();
		return source_symbol;
	}
	
	public Attribute getSourceAttribute()
	{
		updateReferences();
		return source_attribute;
	}
}
