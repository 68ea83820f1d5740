/*
 * Loads a grammar from an XML file into the Grammar passed to the constructor: attribute types,
 * dictionary symbols, productions, their assignments and the start symbol. parseXMLFile sets the
 * order. Types come first so attributes can resolve their TYPE names. The dictionary comes next so
 * productions can look symbols up by name. Assignments come after updateProductions, and the start
 * symbol last. getChildren and getChild do every element lookup by direct child tag. Any exception
 * is caught and printed, so the grammar keeps whatever was added before the failure.
 */
package osa.attribute.atgrammar.xml;

import java.io.File;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import osa.attribute.atgrammar.grammar.CommonDictionary;
import osa.attribute.atgrammar.grammar.Grammar;
import osa.attribute.atgrammar.grammar.GrammarProduction;
import osa.attribute.atgrammar.grammar.SimpleAssignment;
import osa.attribute.atgrammar.grammar.SymbolsString;
import osa.attribute.atgrammar.grammar.symbols.Attribute;
import osa.attribute.atgrammar.grammar.symbols.AttributeType;
import osa.attribute.atgrammar.grammar.symbols.AttributeTypeSystem;
import osa.attribute.atgrammar.grammar.symbols.NonTerminalSymbol;
import osa.attribute.atgrammar.grammar.symbols.OutputSymbol;
import osa.attribute.atgrammar.grammar.symbols.Symbol;
import osa.attribute.atgrammar.grammar.symbols.TerminalSymbol;

/**
 * Reads back into the grammar what XMLWriter writes.
 */

public class XMLParser{
  /**
   * Every parse method writes into this grammar; nothing in this class clears it first, so parsing
   * adds to what it already holds.
   */
  protected Grammar grammar_reference;
  public XMLParser( Grammar grammar_val){
    grammar_reference = grammar_val;
  }
  /**
   * The root element must have TYPE_SYSTEM, DICTIONARY, PRODUCTIONS and START_SYMBOL children.
   * getChild throws when one is missing, and the catch at the end of this method takes that
   * exception.
   */
  public void parseXMLFile(File file){
    try{
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      DocumentBuilder builder = factory.newDocumentBuilder();
      Document document = builder.parse(file);
      Element grammar_element = document.getDocumentElement();

      parseTypeSystemElement(getChild(grammar_element,"TYPE_SYSTEM"));
      parseDictionaryElement(getChild(grammar_element,"DICTIONARY"));

      // The element list is kept because the assignment loop below reads it a second time.
      ArrayList production_elements = getChildren(getChild(grammar_element,"PRODUCTIONS"),"PRODUCTION");
      for(int i=0;i<production_elements.size();i++){
        grammar_reference.addProduction(parseProductionElement((Element)(production_elements.get(i))));
      }
//the productions hold the originals up to here: make them clones, then add the assignments by their labels
      grammar_reference.updateProductions();
      // Element i is paired with getProductionAt(i), so the order of this list and the order of
      // the grammar's productions must match.
      for(int i=0;i<production_elements.size();i++){
        parseAssignmentsListElement(grammar_reference.getProductionAt(i),
          getChild((Element)(production_elements.get(i)),"ASSIGNMENTS"));
      }

      // The start symbol is looked up by NAME among the non-terminals only.
      String start_name = getChild(grammar_element,"START_SYMBOL").getAttribute("NAME");
      grammar_reference.setInitialSymbol(grammar_reference.getDictionary().getNonTerminalSymbol(start_name));
    }
    catch(Exception e){
      e.printStackTrace();
    }
  }
  /**
   * Only types whose name is not yet in the type system are added, so a built-in type or a
   * repeated ATTRIBUTE_TYPE element adds nothing.
   */
  public void parseTypeSystemElement( Element type_system_element){
    AttributeTypeSystem type_system = grammar_reference.getAttributeTypeSystem();
    ArrayList type_elements = getChildren(type_system_element,"ATTRIBUTE_TYPE");

    for(int i=0;i<type_elements.size();i++){
      String name = ((Element)(type_elements.get(i))).getAttribute("NAME");
//built-in types are there already
      if(type_system.getAttributeType(name) == null){
        type_system.addAttributeType(new AttributeType(name,false));
      }
    }
  }
  /**
   * Reads NON_TERMINALS, TERMINALS and OUTPUTS in that order. Each symbol is built from its NAME,
   * given its evaluator and attributes by parseSymbolElement, then put into the dictionary. A
   * missing section makes getChild throw.
   */
  public void parseDictionaryElement( Element dictionary_element){
    CommonDictionary dictionary = grammar_reference.getDictionary();

    ArrayList symbol_elements = getChildren(getChild(dictionary_element,"NON_TERMINALS"),"NON_TERMINAL");
    for(int i=0;i<symbol_elements.size();i++){
      Element symbol_element = (Element)(symbol_elements.get(i));
      NonTerminalSymbol symbol = new NonTerminalSymbol(symbol_element.getAttribute("NAME"));
      parseSymbolElement(symbol,symbol_element);
      dictionary.putNonTerminalSymbol(symbol);
    }

    symbol_elements = getChildren(getChild(dictionary_element,"TERMINALS"),"TERMINAL");
    for(int i=0;i<symbol_elements.size();i++){
      Element symbol_element = (Element)(symbol_elements.get(i));
      TerminalSymbol symbol = new TerminalSymbol(symbol_element.getAttribute("NAME"));
      parseSymbolElement(symbol,symbol_element);
      // DOM getAttribute returns an empty string for an absent attribute, so an absent or empty
      // DEFAULT_LEXICAL_VALUE leaves the symbol's default unset.
      String lexical_value = symbol_element.getAttribute("DEFAULT_LEXICAL_VALUE");
      if(!lexical_value.equals("")){
        symbol.setDefaultLexicalValue(lexical_value);
      }
      dictionary.putTerminalSymbol(symbol);
    }

    symbol_elements = getChildren(getChild(dictionary_element,"OUTPUTS"),"OUTPUT");
    for(int i=0;i<symbol_elements.size();i++){
      Element symbol_element = (Element)(symbol_elements.get(i));
      OutputSymbol symbol = new OutputSymbol(symbol_element.getAttribute("NAME"));
      parseSymbolElement(symbol,symbol_element);
      dictionary.putOutputSymbol(symbol);
    }
  }
//reads the evaluator and the attributes of a dictionary symbol
  public void parseSymbolElement( Symbol symbol, Element symbol_element){
    // As with the lexical value, an absent or empty EVALUATOR leaves the evaluator class file
    // unset.
    String evaluator = symbol_element.getAttribute("EVALUATOR");
    if(!evaluator.equals("")){
      symbol.setEvaluatorClassFile(new File(evaluator));
    }

    ArrayList attribute_elements = getChildren(symbol_element,"ATTRIBUTE");
    for(int i=0;i<attribute_elements.size();i++){
      Element attribute_element = (Element)(attribute_elements.get(i));
      Attribute attribute = new Attribute(attribute_element.getAttribute("NAME"));
      // A TYPE name not found in the type system gives null here, and the attribute then keeps the
      // type its constructor gave it.
      AttributeType type = grammar_reference.getAttributeTypeSystem().getAttributeType(attribute_element.getAttribute("TYPE"));
      if(type != null){
        attribute.setType(type);
      }
      // An absent CLASS_TYPE reads as an empty string, and parseInt throws NumberFormatException
      // on it, which aborts the whole load.
      attribute.setClassType(Integer.parseInt(attribute_element.getAttribute("CLASS_TYPE")));
      symbol.addAttribute(attribute);
    }
  }
  public GrammarProduction parseProductionElement( Element production_element){
    CommonDictionary dictionary = grammar_reference.getDictionary();

    Element left_element = getChild(getChild(production_element,"LEFT_PART"),"NON_TERMINAL");
    // Symbols are found by name in the dictionary, which parseDictionaryElement must have filled
    // before this runs.
    NonTerminalSymbol left_part = dictionary.getNonTerminalSymbol(left_element.getAttribute("NAME"));

    SymbolsString right_part = new SymbolsString();
    // A null tag returns every element child, so the right part keeps document order across the
    // three symbol kinds. Other tags are skipped, and an empty RIGHT_PART gives an empty string of
    // symbols.
    ArrayList symbol_elements = getChildren(getChild(production_element,"RIGHT_PART"),null);
    for(int i=0;i<symbol_elements.size();i++){
      Element symbol_element = (Element)(symbol_elements.get(i));
      String name = symbol_element.getAttribute("NAME");
      String tag = symbol_element.getTagName();
      if(tag.equals("TERMINAL")){
        right_part.appendSymbol(dictionary.getTerminalSymbol(name));
      }
      else if(tag.equals("NON_TERMINAL")){
        right_part.appendSymbol(dictionary.getNonTerminalSymbol(name));
      }
      else if(tag.equals("OUTPUT")){
        right_part.appendSymbol(dictionary.getOutputSymbol(name));
      }
    }

    return new GrammarProduction(left_part,right_part);
  }
  /**
   * The four label strings are passed as read, together with the production, to each
   * SimpleAssignment.
   */
  public void parseAssignmentsListElement( GrammarProduction production, Element assignments_list_element){
    ArrayList assignment_elements = getChildren(assignments_list_element,"ASSIGNMENT");

    for(int i=0;i<assignment_elements.size();i++){
      Element assignment_element = (Element)(assignment_elements.get(i));
      Element recipient = getChild(assignment_element,"RECIPIENT");
      Element source = getChild(assignment_element,"SOURCE");
      production.addAssignment(new SimpleAssignment(production,
        recipient.getAttribute("SYMBOL_LABEL"),recipient.getAttribute("ATTRIBUTE_LABEL"),
        source.getAttribute("SYMBOL_LABEL"),source.getAttribute("ATTRIBUTE_LABEL")));
    }
  }
//the child elements of the given tag name, or all of them when it is null
  protected ArrayList getChildren( Element parent, String tag_name){
    // Only direct children are returned, not deeper descendants. Text and comment nodes fail the
    // ELEMENT_NODE test and are skipped.
    ArrayList children = new ArrayList();
    NodeList nodes = parent.getChildNodes();

    for(int i=0;i<nodes.getLength();i++){
      Node node = nodes.item(i);
      if(node.getNodeType() == Node.ELEMENT_NODE
        && (tag_name == null || ((Element)node).getTagName().equals(tag_name))){
        children.add(node);
      }
    }
    return children;
  }
  protected Element getChild( Element parent, String tag_name){
    // Returns the first matching child; with none, get(0) throws IndexOutOfBoundsException.
    return (Element)(getChildren(parent,tag_name).get(0));
  }
}
