/*
 * Serializes a Grammar object model into an XML file through the standard DOM and JAXP transformer
 * APIs. The constructor creates one empty DOM Document, and every create method builds its
 * elements from that shared Document, so all nodes can be appended to one another.
 * writeGrammarToXML is the entry point: it calls createGrammarElement, which descends through the
 * type system, the symbol dictionary, the productions with their assignments, and the start
 * symbol, each level appending the elements built by the level below. The finished GRAMMAR subtree
 * is then written to the file, indented, in the windows-1251 encoding.
 */
package osa.attribute.atgrammar.xml;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JOptionPane;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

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

public class XMLWriter{
  /**
   * Factory for every element this writer creates; an element from another Document could not be
   * appended to these nodes.
   */
  protected Document document;
  /**
   * Grammar that writeGrammarToXML serializes; the create methods take their input as arguments
   * and do not read this field.
   */
  protected Grammar grammar_reference;
  /**
   * Keeps the grammar and builds an empty in-memory Document. If the parser configuration fails,
   * the stack trace is printed and the document field stays unset.
   */
  public XMLWriter( Grammar grammar_val){
    grammar_reference = grammar_val;
    try{
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      DocumentBuilder builder = factory.newDocumentBuilder();
      document =  builder.newDocument();
    }
    catch(ParserConfigurationException e){
      e.printStackTrace();
    }
    
  }
  /**
   * Root element whose children always appear in this order: TYPE_SYSTEM, DICTIONARY, PRODUCTIONS,
   * START_SYMBOL.
   */
  public Element createGrammarElement( Grammar grammar){
    Element grammar_element = document.createElement("GRAMMAR");
    
    grammar_element.appendChild(createTypeSystemElement(grammar.getAttributeTypeSystem()));
    grammar_element.appendChild(createDictionaryElement(grammar.getDictionary()));
    grammar_element.appendChild(createProductionsListElement(grammar.getProductionsList()));
    
    grammar_element.appendChild(createStartSymbolElement(grammar.getInitialSymbol()));
    
    return grammar_element;
    
  }
  /**
   * One ATTRIBUTE_TYPE child per entry, in list order; every entry must be an AttributeType or the
   * cast throws ClassCastException. An empty list yields an empty TYPE_SYSTEM element.
   */
  public Element createTypeSystemElement(AttributeTypeSystem type_system){
    ArrayList types_list = type_system.getTypesList();
    Element type_system_element = document.createElement("TYPE_SYSTEM");
    
    int size = types_list.size();
    
    for(int i=0;i<size;i++){
      
      AttributeType temp_type = (AttributeType)(types_list.get(i));
      type_system_element.appendChild(createTypeElement(temp_type));
    }
    
    
    return type_system_element;
    
  }
  /**
   * Only the type's name is written. Attributes elsewhere refer to their type by this same name.
   */
  public Element createTypeElement(AttributeType type){
    Element type_element = document.createElement("ATTRIBUTE_TYPE");
    type_element.setAttribute("NAME",type.getName());
    return type_element; 
  }
  /**
   * Groups the three symbol kinds under fixed child elements in the order NON_TERMINALS,
   * TERMINALS, OUTPUTS.
   */
  public Element createDictionaryElement( CommonDictionary dictionary){
    Element dictionary_element = document.createElement("DICTIONARY");
    dictionary_element.appendChild(createNonTerminalsDictionaryElement(dictionary.getNonTerminals()));
    dictionary_element.appendChild(createTerminalsDictionaryElement(dictionary.getTerminals()));
    dictionary_element.appendChild(createOutputsDictionaryElement(dictionary.getOutputs()));
    
    return dictionary_element;
  }
  
  /**
   * The collection is copied into an ArrayList so it can be indexed, so children follow the
   * collection's iteration order. Every element must be a NonTerminalSymbol.
   */
  public Element createNonTerminalsDictionaryElement( Collection non_terminals_dict){
    ArrayList non_terminals_list = new ArrayList(non_terminals_dict);
    Element non_terminals_dict_element = document.createElement("NON_TERMINALS");
    
    int symbols_count = non_terminals_list.size();
    
    
    for(int i=0;i<symbols_count;i++){
      NonTerminalSymbol temp_symbol = (NonTerminalSymbol)(non_terminals_list.get(i));
      non_terminals_dict_element.appendChild(createNonTerminalSymbolElement(temp_symbol));
    }
    
    
    return non_terminals_dict_element;
  }
  /**
   * Same pattern as the non-terminal dictionary: the collection is copied for indexing, and every
   * element must be a TerminalSymbol.
   */
  public Element createTerminalsDictionaryElement( Collection terminals_dict){
    ArrayList terminals_list  = new ArrayList(terminals_dict);
    
    Element terminals_dict_element = document.createElement("TERMINALS");
    
    int symbols_count = terminals_list.size();
    
    
    for(int i=0;i<symbols_count;i++){
      TerminalSymbol temp_symbol = (TerminalSymbol)(terminals_list.get(i));
      terminals_dict_element.appendChild(createTerminalSymbolElement(temp_symbol));
    }
    
    
    return terminals_dict_element;    
  }
  /**
   * Same pattern again; every element of the collection must be an OutputSymbol.
   */
  public Element createOutputsDictionaryElement( Collection outputs_dict){
    ArrayList outputs_list = new ArrayList(outputs_dict);
    Element outputs_dict_element = document.createElement("OUTPUTS");
    
    int symbols_count = outputs_list.size();
    
    for(int i=0;i<symbols_count;i++){
      OutputSymbol temp_symbol = (OutputSymbol)(outputs_list.get(i));
      outputs_dict_element.appendChild(createOutputSymbolElement(temp_symbol));
    }
    
    return outputs_dict_element;
  }
  
  /**
   * Full definition of a non-terminal: its name, the evaluator class file path and its attributes,
   * in index order. The productions refer back to it only by NAME.
   */
  public Element createNonTerminalSymbolElement( NonTerminalSymbol symbol){
    Element non_terminal_element = document.createElement("NON_TERMINAL");
    non_terminal_element.setAttribute("NAME",symbol.getOriginalName());
    File evaluator = symbol.getEvaluatorClassFile();
 
    // A missing evaluator is written as an empty EVALUATOR value, so the attribute is present
    // whether or not a class file is set.
    if (evaluator!=null){
      non_terminal_element.setAttribute("EVALUATOR",evaluator.getAbsolutePath());
    }
    else{
      non_terminal_element.setAttribute("EVALUATOR","");
    }
//add all Attribute's elements    
    int attrs_count = symbol.getAttrubutesCount();
    
    for(int i=0;i<attrs_count;i++){
      Attribute temp_attribute =  symbol.getAttributeAt(i);
      non_terminal_element.appendChild(createAttributeElement(temp_attribute));
    } 
    
    return non_terminal_element;    
  }
  /**
   * Like a non-terminal definition, plus DEFAULT_LEXICAL_VALUE, which is also written as empty
   * when the symbol has none.
   */
  public Element createTerminalSymbolElement( TerminalSymbol symbol){
    Element terminal_element = document.createElement("TERMINAL");
    terminal_element.setAttribute("NAME",symbol.getOriginalName());
    File evaluator = symbol.getEvaluatorClassFile();
    if (evaluator!=null){
      terminal_element.setAttribute("EVALUATOR",evaluator.getAbsolutePath());
    }
    else{
      terminal_element.setAttribute("EVALUATOR","");
    }
    String lexical_value = symbol.getDefaultLexicalValue();
    if(lexical_value != null)
    {
      terminal_element.setAttribute("DEFAULT_LEXICAL_VALUE",symbol.getDefaultLexicalValue());
    }
    else
    {
       terminal_element.setAttribute("DEFAULT_LEXICAL_VALUE","");
    }
    
//add all Attribute's elements    
    int attrs_count = symbol.getAttrubutesCount();
    
    for(int i=0;i<attrs_count;i++){
      Attribute temp_attribute =  symbol.getAttributeAt(i);
      terminal_element.appendChild(createAttributeElement(temp_attribute));
    } 
    
    return terminal_element;    
  }
  
  /**
   * Output symbols are written with the same NAME, EVALUATOR and attribute children as
   * non-terminals.
   */
  public Element createOutputSymbolElement( OutputSymbol symbol){
    Element output_element = document.createElement("OUTPUT");
    output_element.setAttribute("NAME",symbol.getOriginalName());
    File evaluator = symbol.getEvaluatorClassFile();
    if (evaluator!=null){
      output_element.setAttribute("EVALUATOR",evaluator.getAbsolutePath());
    }
    else{
      output_element.setAttribute("EVALUATOR","");
    }
//add all Attribute's elements    
    int attrs_count = symbol.getAttrubutesCount();
    
    for(int i=0;i<attrs_count;i++){
      Attribute temp_attribute =  symbol.getAttributeAt(i);
      output_element.appendChild(createAttributeElement(temp_attribute));
    }
    
    return output_element;   
  }
  
  /**
   * TYPE holds the type's name, matching an ATTRIBUTE_TYPE entry. CLASS_TYPE is the integer code
   * written in decimal, for example 1 becomes "1".
   */
  public Element createAttributeElement( Attribute attribute){
    Element attribute_element = document.createElement("ATTRIBUTE");
    attribute_element.setAttribute("NAME",attribute.getName());
    attribute_element.setAttribute("TYPE",attribute.getType().getName());
    attribute_element.setAttribute("CLASS_TYPE", new Integer(attribute.getClassType()).toString());
    
    return attribute_element;
  }
  
  /**
   * Each list entry must be a GrammarProduction; productions are written in list order.
   */
  public Element createProductionsListElement( ArrayList productions_list){
    Element productions_list_element = document.createElement("PRODUCTIONS");
    
    int productions_count = productions_list.size();
    
    for(int i=0;i<productions_count;i++){
      GrammarProduction temp_production = (GrammarProduction)(productions_list.get(i));
      productions_list_element.appendChild(createProductionElement(temp_production));
    }
    
    return productions_list_element;
  }
  /**
   * A production is written as LEFT_PART, then RIGHT_PART, then ASSIGNMENTS. Symbols here carry
   * only NAME, and their definitions are found in the dictionary.
   */
  public Element createProductionElement( GrammarProduction production){
    Element production_element = document.createElement("PRODUCTION");
    
//add LEFT PART into PRODUCTION element    
    Element left_part_element = document.createElement("LEFT_PART");
//add left part's non-terminal
    Element temp_symbol_element = document.createElement("NON_TERMINAL");
    // The left part is written as a single NON_TERMINAL reference, without evaluator or
    // attributes.
    temp_symbol_element.setAttribute("NAME",production.getLeftPart().getOriginalName());
    left_part_element.appendChild(temp_symbol_element);
//add RIGHT_PART into PRODUCTION element   
    SymbolsString right_part = production.getRightPart();
    int right_part_len = right_part.getLength();
    Element right_part_element = document.createElement("RIGHT_PART");
    // Right-part symbols are written in position order, so for A -> b C the RIGHT_PART holds
    // TERMINAL b, then NON_TERMINAL C.
    for(int i=0;i<right_part_len;i++){
      Symbol temp_symbol = right_part.getSymbolAt(i);
      // The element tag is chosen from the symbol's type code. Any code other than the three known
      // kinds is written under an ERROR tag, so the symbol is not lost.
      switch(temp_symbol.getType()){
        case Symbol.TERMINAL_SYMBOL:
          temp_symbol_element = document.createElement("TERMINAL");
          temp_symbol_element.setAttribute("NAME",temp_symbol.getOriginalName());
        break;
        case Symbol.NON_TERMINAL_SYMBOL:
          temp_symbol_element = document.createElement("NON_TERMINAL");
          temp_symbol_element.setAttribute("NAME",temp_symbol.getOriginalName());
        break;
        case Symbol.OUTPUT_SYMBOL:
          temp_symbol_element = document.createElement("OUTPUT");
          temp_symbol_element.setAttribute("NAME",temp_symbol.getOriginalName());
        break;
        default:
          temp_symbol_element = document.createElement("ERROR");
          temp_symbol_element.setAttribute("NAME",temp_symbol.getOriginalName());
        break;
      }
      right_part_element.appendChild(temp_symbol_element);
    }
    
    production_element.appendChild(left_part_element);
    production_element.appendChild(right_part_element);
//here we can add ASSIGNMENTS as list through PRODUCTION element    

    ArrayList assignments_list = production.getAssignmentsList();
    // The assignments always follow the two parts, so a reader can rely on this child order.
    production_element.appendChild(createAssignmentsListElement(assignments_list));
    
    
    return production_element;
  }

  /**
   * Each entry must be a SimpleAssignment; an empty list gives an empty ASSIGNMENTS element.
   */
  public Element createAssignmentsListElement( ArrayList assignments_list){
    Element assignments_list_element = document.createElement("ASSIGNMENTS");
    int assignments_count = assignments_list.size();
    
    for(int i=0;i<assignments_count;i++){
      SimpleAssignment temp_assignment = (SimpleAssignment)(assignments_list.get(i));
      assignments_list_element.appendChild(createAssignmentElement(temp_assignment));
    }    
    
    return assignments_list_element;
  }
  /**
   * An assignment copies the source attribute into the recipient attribute. Each side names a
   * symbol and an attribute both by label and by integer index, with the indices written as
   * decimal strings.
   */
  public Element createAssignmentElement( SimpleAssignment assignment){
    Element  assignment_element = document.createElement("ASSIGNMENT");
    
//Create RECIPIENT 
    Element recipient = document.createElement("RECIPIENT");
    recipient.setAttribute("SYMBOL_LABEL",assignment.getRecipientSymbolLabel());
    recipient.setAttribute("SYMBOL_INDEX",new Integer(assignment.getRecipientSymbolIndex()).toString());
    recipient.setAttribute("ATTRIBUTE_LABEL",assignment.getRecipientAttributeLabel());
    recipient.setAttribute("ATTRIBUTE_INDEX",new Integer(assignment.getRecipientAttributeIndex()).toString());
//Create SOURCE    
    Element source = document.createElement("SOURCE");
    source.setAttribute("SYMBOL_LABEL",assignment.getSourceSymbolLabel());
    source.setAttribute("SYMBOL_INDEX",new Integer(assignment.getSourceSymbolIndex()).toString());
    source.setAttribute("ATTRIBUTE_LABEL",assignment.getSourceAttributeLabel());
    source.setAttribute("ATTRIBUTE_INDEX",new Integer(assignment.getSourceAttributeIndex()).toString());
//Finally create ASSIGNMENT    
    assignment_element.appendChild(recipient);
    assignment_element.appendChild(source);

    return assignment_element;
  }  
  /**
   * Only the start symbol's name is stored; its definition lives in the NON_TERMINALS dictionary.
   */
  public Element createStartSymbolElement( NonTerminalSymbol start_symbol){
    Element start_symbol_element = document.createElement("START_SYMBOL");
    start_symbol_element.setAttribute("NAME",start_symbol.getOriginalName());
    
    return start_symbol_element;
  }
  /**
   * Each call rebuilds the whole element tree from the grammar, so changes to the grammar since an
   * earlier save are included. Nodes from earlier calls remain unattached in the shared document.
   */
  public void writeGrammarToXML(File file){
    try{
      TransformerFactory transformer_factory = TransformerFactory.newInstance();
      // A transformer made without a stylesheet copies the DOM tree to the output unchanged.
      Transformer trans = transformer_factory.newTransformer();
      // The bytes are written in the windows-1251 charset, and this name also appears in the XML
      // declaration, so readers must decode with it.
      trans.setOutputProperty(OutputKeys.ENCODING,"windows-1251");
      trans.setOutputProperty(OutputKeys.INDENT,"yes");
    
      Element grammar=createGrammarElement(grammar_reference);
      // Only the GRAMMAR subtree is serialized; it is never attached to the document as its root.
      DOMSource source = new DOMSource(grammar);
      StreamResult result = new StreamResult(file);
      trans.transform(source,result);
    }
    catch(TransformerException e){
      e.printStackTrace();
      JOptionPane.showMessageDialog(null, e.getMessage(), "Ошибка сохранения", JOptionPane.ERROR_MESSAGE);
    }
  }
}
