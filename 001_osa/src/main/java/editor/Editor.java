/*
 * Swing text area that checks each line as a rule of the form <head> ::= alternatives separated by
 * |, with an optional -- comment, and writes one style byte per character into attributes.
 * styleForLine tokenises a line, strips the comment and whitespace, splits the header from the
 * right side at ::=, and marks each symbol as nonterminal, terminal or error. A line that forms a
 * complete rule has its alternatives stored in lineRules, which the Analyser thread copies to
 * compute underlines. A non-empty line that does not form a complete rule gets bit 0x40 on its
 * first attribute byte instead.
 */
package editor;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JTextArea;
import javax.swing.text.BadLocationException;
import javax.swing.text.Segment;

  public class Editor extends JTextArea{
    static final String fontName="Monospaced";
    /**
     * Style codes all stay below 0x40, so they survive the 0x3F mask in setGroundLighterEnabled.
     */
    static final byte normal=0;
    static final byte comment=1;
    static final byte error=2;
    static final byte nonTerminal=19;
    static final byte terminal=20;
    /**
     * One style byte per document character, indexed by document offset.
     */
    ByteArray attributes=null;
    ByteArray underLines=null;
    /**
     * One slot per line, holding either null or that line's IndexedString[][] alternatives with
     * columns relative to the line.
     */
    ObjectArray lineRules=null;
    ObjectArray lineDictionaries=null;
    IntArray lineOffsets=null;
    /**
     * Analyser keeps its result only if this value is the same before and after analysing.
     */
    int key=0;
    Analyser analyser=null;
    Color caretBorder=null;
    Color groundLighter=null;
    Color[] underLineColors=null;
    Font[] fonts=null;
    Color[] colors=null;
    public Editor(int fontSize){
      super();
      attributes=new ByteArray();
      underLines=new ByteArray();
      lineRules=new ObjectArray();
      lineDictionaries=new ObjectArray();
      lineOffsets=new IntArray();
      // The arrays above must exist before the thread starts, because its first pass copies them
      // immediately. The daemon flag keeps the thread from holding the JVM open.
      analyser=new Analyser(this);
      Thread thread=new Thread(analyser);
      thread.setDaemon(true);
      thread.start();
      getDocument().addDocumentListener(new EditorListener(this));
      caretBorder=new Color(192,192,192);
      groundLighter=new Color(255,244,244);
      Color[] underLineColors={new Color(224,224,255),new Color(224,255,224)};
      this.underLineColors=underLineColors;
      Font[] fonts={new Font(fontName,Font.PLAIN,fontSize),new Font(fontName,Font.BOLD,fontSize),new Font(fontName,Font.ITALIC,fontSize),new Font(fontName,Font.BOLD|Font.ITALIC,fontSize)};
      this.fonts=fonts;
      // These calls go to super because this class's own setFont and setForeground ignore their
      // arguments.
      super.setFont(fonts[0]);
      Color[] colors={new Color(0,0,0),new Color(96,160,160),new Color(255,0,0),new Color(0,0,192),new Color(0,192,0)};
      this.colors=colors;
      super.setForeground(colors[0]);
    }
    public void setFont(Font f){
    }
    public void setForeground(Color fg){
    }
    /**
     * Needs a JRootPane ancestor and both components showing on screen, because
     * getLocationOnScreen throws otherwise.
     */
    public Point getLocationOnContentPane(){
      Container container=this;
      while(!(container instanceof JRootPane)) container=container.getParent();
      JPanel contentPane=(JPanel)((JRootPane)container).getContentPane();
      Point paneLocationOnScreen=contentPane.getLocationOnScreen();
      Point thisLocationOnScreen=getLocationOnScreen();
      Point point=new Point(thisLocationOnScreen.x-paneLocationOnScreen.x,thisLocationOnScreen.y-paneLocationOnScreen.y);
      return point;
    }
    /**
     * Makes UIManager look up the delegate registered under EditorUI's ID.
     */
    public String getUIClassID(){
      return EditorUI.uiClassID;
    }
    /**
     * The steps run in this order because each one removes or rewrites the tokens the next step
     * sees.
     */
    public void styleForLine(int line) throws BadLocationException{
      lineRules.array[line]=null;
      lineDictionaries.array[line]=null;
      int start=getLineStartOffset(line);
      int end=getLineEndOffset(line);
      if (line!=getLineCount()-1) --end;
      // Also clears the line flag left by an earlier pass, when the line is non-empty.
      Arrays.fill(attributes.array,start,end,Editor.normal);
      Segment segment=new Segment();
      getDocument().getText(start,end-start,segment);
      ArrayList textList=createTextList(segment);
      segment=null;
      // The search runs on tokens, so a -- inside a quoted or <...> token does not start a
      // comment.
      int commentIndex=getCommentIndex(textList);
      if (commentIndex<0){
      }
      else{
        Arrays.fill(attributes.array,start+commentIndex,end,Editor.comment);
        end=commentIndex;
      }
      convertArrow(textList);
      textList=createNewTextList(textList);
      // A blank or comment-only line ends up with no flag and no rule.
      if (textList.size()<=0) return;
      ArrayList headerList=getHeaderList(textList);
      if (headerList==null){
        fillIfNoHeader(textList,start);
        setGroundLighterEnabled(true,start);
        return;
      }
      IndexedString header=fillHeader(headerList,start);
      headerList=null;
      ArrayList rightParts=convertRightPart(textList);
      textList=null;
      int partCount=rightParts.size();
      fillDividers(rightParts,start);
      fillParts(rightParts,start);
      if (header==null){
      }
      else{
        // Only a valid header with every alternative intact is stored. Example: <a> ::= "x" |
        // stores nothing, because the empty part after | is dropped and the count falls from 2 to
        // 1.
        if (partCount!=rightParts.size()){
        }
        else{
          IndexedString[][] ruleArray=createRuleArray(header,rightParts);
          header=null;
          rightParts=null;
          lineRules.array[line]=ruleArray;
          return;
        }
      }
      setGroundLighterEnabled(true,start);
    }
    /**
     * Single characters are kept as Character items. Text opened by <, ' or " is gathered into a
     * StringBuffer until the next > or matching quote, or to the line end if it is never closed.
     * Example: <a> ::= 'x' gives "<a>", ' ', ':', ':', '=', ' ', "'x'".
     */
    ArrayList createTextList(Segment segment){
      int begin=segment.getBeginIndex();
      int end=segment.getEndIndex();
      ArrayList arrayList=new ArrayList(end-begin);
      StringBuffer stringBuffer=null;
      for(int i=begin;i<end;i++){
        char c=segment.array[i];
        if (stringBuffer==null){
          switch(c){
            case '<':{
              stringBuffer=new StringBuffer();
              arrayList.add(stringBuffer);
              stringBuffer.append(c);
            }break;
            case '\'':{
              stringBuffer=new StringBuffer();
              arrayList.add(stringBuffer);
              stringBuffer.append(c);
            }break;
            case '"':{
              stringBuffer=new StringBuffer();
              arrayList.add(stringBuffer);
              stringBuffer.append(c);
            }break;
            default:{
              arrayList.add(new Character(c));
            }break;
          }
        }
        else{
          stringBuffer.append(c);
          switch(c){
            case '>':{
              if (stringBuffer.charAt(0)=='<'){
                stringBuffer=null;
              }
            }break;
            case '\'':{
              if (stringBuffer.charAt(0)=='\''){
                stringBuffer=null;
              }
            }break;
            case '"':{
              if (stringBuffer.charAt(0)=='"'){
                stringBuffer=null;
              }
            }break;
            default:{
            }break;
          }
        }
      }
      return arrayList;
    }
    /**
     * Each token becomes one space, so the "--" hit is a list position, not a column. The items
     * from that position on are removed, and the column is the sum of the remaining item lengths.
     * Example: <a>--x maps to " --x", the hit is at item 1, and the column is 3. Returns -1 when
     * there is no comment.
     */
    int getCommentIndex(ArrayList textList){
      int size=textList.size();
      StringBuffer stringBuffer=new StringBuffer(size);
      for(int i=0;i<size;i++){
        Object object=textList.get(i);
        if (object instanceof Character){
          stringBuffer.append(((Character)object).charValue());
        }
        else{
          stringBuffer.append(' ');
        }
      }
      int commentIndex=stringBuffer.indexOf("--");
      if (commentIndex<0){
      }
      else{
        for(int i=size-1;i>=commentIndex;i--) textList.remove(i);
        commentIndex=0;
        size=textList.size();
        for(int i=0;i<size;i++){
          Object object=textList.get(i);
          if (object instanceof Character){
            commentIndex+=1;
          }
          else{
            commentIndex+=((StringBuffer)object).length();
          }
        }
      }
      return commentIndex;
    }
    /**
     * Only the first loose ::= is merged into one String token, so getHeaderList can find it by
     * its leading ':'.
     */
    void convertArrow(ArrayList textList){
      int size=textList.size();
      StringBuffer stringBuffer=new StringBuffer(size);
      for(int i=0;i<size;i++){
        Object object=textList.get(i);
        if (object instanceof Character){
          stringBuffer.append(((Character)object).charValue());
        }
        else{
          stringBuffer.append(' ');
        }
      }
      String arrow="::=";
      int arrowIndex=stringBuffer.indexOf(arrow);
      if (arrowIndex<0){
      }
      else{
        int length=arrow.length();
        for(int i=0;i<length;++i) textList.remove(arrowIndex);
        textList.add(arrowIndex,new StringBuffer(arrow));
      }
    }
    /**
     * Whitespace items are dropped but still counted, so each kept item holds its column. A token
     * advances the column by its full length.
     */
    ArrayList createNewTextList(ArrayList textList){
      int size=textList.size();
      ArrayList newTextList=new ArrayList(size);
      int index=0;
      for(int i=0;i<size;i++){
        Object object=textList.get(i);
        if (object instanceof Character){
          char c=((Character)object).charValue();
          switch(c){
            case ' ':{
            }break;
            case '\b':{
            }break;
            case '\f':{
            }break;
            case '\n':{
            }break;
            case '\r':{
            }break;
            case '\t':{
            }break;
            default:{
              IndexedObject indexedObject=new IndexedObject(object,index);
              newTextList.add(indexedObject);
            }break;
          }
          ++index;
        }
        else{
          IndexedObject indexedObject=new IndexedObject(((StringBuffer)object).toString(),index);
          newTextList.add(indexedObject);
          index+=((StringBuffer)object).length();
        }
      }
      return newTextList;
    }
    /**
     * Tokens begin with <, a quote or ':', and only the merged arrow begins with ':', so the first
     * such token splits the line. Items before it become the header, the arrow is discarded, and
     * textList keeps the right side. A null result means textList was left untouched.
     */
    ArrayList getHeaderList(ArrayList textList){
      int size=textList.size();
      int index=-1;
      for(int i=0;i<size && index<0;i++){
        IndexedObject indexedObject=(IndexedObject)textList.get(i);
        Object object=indexedObject.object;
        if (object instanceof String){
          char c=((String)object).charAt(0);
          if (c==':'){
            index=i;
          }
        }
      }
      ArrayList headerList=null;
      if (index<0){
      }
      else{
        headerList=new ArrayList(index);
        for(int i=0;i<index;i++){
          headerList.add(textList.get(0));
          textList.remove(0);
        }
        textList.remove(0);
      }
      return headerList;
    }
    /**
     * Keeps the low six bits of the line's first byte and sets 0x40 when enabled. Example:
     * nonTerminal 19 becomes 83.
     */
    void setGroundLighterEnabled(boolean enabled,int start){
      byte startByte=attributes.array[start];
      startByte&=0x3F;
      if (enabled){
        startByte|=0x40;
      }
      attributes.array[start]=startByte;
    }
    /**
     * A trailing ':' is left unstyled, and so is a second ':' directly before it. Of the remaining
     * items, the first token that starts with < and is not <> is styled as a nonterminal, and
     * everything else is styled as an error.
     */
    void fillIfNoHeader(ArrayList textList,int start){
      int size=textList.size();
      int index=-1;
      if (size>0){
        IndexedObject indexedObject=(IndexedObject)textList.get(size-1);
        Object object=indexedObject.object;
        if (object instanceof Character){
          char c=((Character)object).charValue();
          if (c==':'){
            --size;
            index=indexedObject.index;
          }
        }
      }
      if (size>0 && index>=0){
        IndexedObject indexedObject=(IndexedObject)textList.get(size-1);
        Object object=indexedObject.object;
        if (object instanceof Character){
          char c=((Character)object).charValue();
          if (c==':' && indexedObject.index==index-1){
            --size;
          }
        }
      }
      boolean already=false;
      for(int i=0;i<size;i++){
        IndexedObject indexedObject=(IndexedObject)textList.get(i);
        Object object=indexedObject.object;
        if (object instanceof Character){
          Arrays.fill(attributes.array,start+indexedObject.index,start+indexedObject.index+1,Editor.error);
        }
        else{
          String string=(String)object;
          int length=string.length();
          char first=string.charAt(0);
          char last=string.charAt(length-1);
          if (already){
            Arrays.fill(attributes.array,start+indexedObject.index,start+indexedObject.index+length,Editor.error);
          }
          else{
            if (first!='<'){
              Arrays.fill(attributes.array,start+indexedObject.index,start+indexedObject.index+length,Editor.error);
            }
            else{
              if (last=='>' && length<=2){
                Arrays.fill(attributes.array,start+indexedObject.index,start+indexedObject.index+length,Editor.error);
              }
              else{
                already=true;
                Arrays.fill(attributes.array,start+indexedObject.index,start+indexedObject.index+length,Editor.nonTerminal);
              }
            }
          }
        }
      }
    }
    /**
     * A single token starting with < and longer than two characters is returned with its column.
     * Otherwise the header is marked as in fillIfNoHeader, and null is returned.
     */
    IndexedString fillHeader(ArrayList headerList,int start){
      int size=headerList.size();
      if (size==1){
        IndexedObject indexedObject=(IndexedObject)headerList.get(0);
        Object object=indexedObject.object;
        if (object instanceof String){
          String string=(String)object;
          int length=string.length();
          char first=string.charAt(0);
          if (first=='<' && length>2){
            Arrays.fill(attributes.array,start+indexedObject.index,start+indexedObject.index+length,Editor.nonTerminal);
            IndexedString header=new IndexedString(string,indexedObject.index);
            return header;
          }
        }
      }
      boolean already=false;
      for(int i=0;i<size;i++){
        IndexedObject indexedObject=(IndexedObject)headerList.get(i);
        Object object=indexedObject.object;
        if (object instanceof Character){
          Arrays.fill(attributes.array,start+indexedObject.index,start+indexedObject.index+1,Editor.error);
        }
        else{
          String string=(String)object;
          int length=string.length();
          char first=string.charAt(0);
          if (already){
            Arrays.fill(attributes.array,start+indexedObject.index,start+indexedObject.index+length,Editor.error);
          }
          else if (first!='<' || length<=2){
            Arrays.fill(attributes.array,start+indexedObject.index,start+indexedObject.index+length,Editor.error);
          }
          else{
            already=true;
            Arrays.fill(attributes.array,start+indexedObject.index,start+indexedObject.index+length,Editor.nonTerminal);
          }
        }
      }
      return null;
    }
    /**
     * Splits the right side at each loose |. Each part records the | that ends it as its divider,
     * so this method never sets the last part's divider.
     */
    ArrayList convertRightPart(ArrayList textList){
      ArrayList parts=new ArrayList();
      RightPartOfRule partOfRule=new RightPartOfRule();
      parts.add(partOfRule);
      int size=textList.size();
      for(int i=0;i<size;i++){
        IndexedObject indexedObject=(IndexedObject)textList.get(i);
        partOfRule=(RightPartOfRule)parts.get(parts.size()-1);
        Object object=indexedObject.object;
        if (object instanceof Character){
          char c=((Character)object).charValue();
          if (c=='|'){
            partOfRule.divider=indexedObject;
            parts.add(new RightPartOfRule());
          }
          else{
            partOfRule.list.add(indexedObject);
          }
        }
        else{
          partOfRule.list.add(indexedObject);
        }
      }
      return parts;
    }
    /**
     * Removes parts that have no items, marking a part's divider as an error when it has one.
     * Stepping i and size back keeps the loop from skipping the next part.
     */
    void fillDividers(ArrayList rightParts,int start){
      int size=rightParts.size();
      for(int i=0;i<size;i++){
        RightPartOfRule partOfRule=(RightPartOfRule)rightParts.get(i);
        if (partOfRule.list.size()>0){
        }
        else{
          if (partOfRule.divider!=null){
            Arrays.fill(attributes.array,start+partOfRule.divider.index,start+partOfRule.divider.index+1,Editor.error);
          }
          rightParts.remove(i);
          --i;
          --size;
        }
      }
    }
    void fillParts(ArrayList rightParts,int start){
      int size=rightParts.size();
      for(int i=0;i<size;i++){
        RightPartOfRule partOfRule=(RightPartOfRule)rightParts.get(i);
        if (fillPart(partOfRule.list,start)){
        }
        else{
          rightParts.remove(i);
          --i;
          --size;
        }
      }
    }
    /**
     * Every item is styled even after a failure, so all errors show. A $ is accepted only as the
     * sole item. The loose characters ',', '(', ')', ':' and '>' are errors, and any other loose
     * character is a terminal.
     */
    boolean fillPart(ArrayList list,int start){
      boolean OK=true;
      int size=list.size();
      for(int i=0;i<size;i++){
        IndexedObject indexedObject=(IndexedObject)list.get(i);
        Object object=indexedObject.object;
        if (object instanceof Character){
          char c=((Character)object).charValue();
          switch(c){
            case '$':{
              if (size!=1){
                Arrays.fill(attributes.array,start+indexedObject.index,start+indexedObject.index+1,Editor.error);
                OK=false;
              }
              else{
              }
            }break;
            case ',':{
              Arrays.fill(attributes.array,start+indexedObject.index,start+indexedObject.index+1,Editor.error);
              OK=false;
            }break;
            case ')':{
              Arrays.fill(attributes.array,start+indexedObject.index,start+indexedObject.index+1,Editor.error);
              OK=false;
            }break;
            case '(':{
              Arrays.fill(attributes.array,start+indexedObject.index,start+indexedObject.index+1,Editor.error);
              OK=false;
            }break;
            case ':':{
              Arrays.fill(attributes.array,start+indexedObject.index,start+indexedObject.index+1,Editor.error);
              OK=false;
            }break;
            case '>':{
              Arrays.fill(attributes.array,start+indexedObject.index,start+indexedObject.index+1,Editor.error);
              OK=false;
            }break;
            default:{
              Arrays.fill(attributes.array,start+indexedObject.index,start+indexedObject.index+1,Editor.terminal);
            }break;
          }
        }
        else{
          String string=(String)object;
          int length=string.length();
          char first=string.charAt(0);
          char last=string.charAt(length-1);
          // An unclosed token keeps its colour but fails the part. So do a lone quote and a second
          // ::=, whose last character differs from its first. The empty tokens <> and '' are
          // errors.
          switch(first){
            case '<':{
              if (last!='>'){
                Arrays.fill(attributes.array,start+indexedObject.index,start+indexedObject.index+length,Editor.nonTerminal);
                OK=false;
              }
              else if (length>2){
                Arrays.fill(attributes.array,start+indexedObject.index,start+indexedObject.index+length,Editor.nonTerminal);
              }
              else{
                Arrays.fill(attributes.array,start+indexedObject.index,start+indexedObject.index+length,Editor.error);
                OK=false;
              }
            }break;
            default:{
              if (last!=first){
                Arrays.fill(attributes.array,start+indexedObject.index,start+indexedObject.index+length,Editor.terminal);
                OK=false;
              }
              else if (length>2){
                Arrays.fill(attributes.array,start+indexedObject.index,start+indexedObject.index+length,Editor.terminal);
              }
              else if (length==2){
                Arrays.fill(attributes.array,start+indexedObject.index,start+indexedObject.index+length,Editor.error);
                OK=false;
              }
              else{
                Arrays.fill(attributes.array,start+indexedObject.index,start+indexedObject.index+length,Editor.terminal);
                OK=false;
              }
            }break;
          }
        }
      }
      return OK;
    }
    IndexedString[][] createRuleArray(IndexedString header,ArrayList rightParts){
      int size=rightParts.size();
      IndexedString[][] ruleArray=new IndexedString[size][];
      for(int i=0;i<size;i++){
        RightPartOfRule partOfRule=(RightPartOfRule)rightParts.get(i);
        ruleArray[i]=createRule(header,partOfRule.list);
      }
      return ruleArray;
    }
    /**
     * Slot 0 holds the shared header, followed by the alternative's symbols at their line-relative
     * columns.
     */
    IndexedString[] createRule(IndexedString header,ArrayList list){
      int size=list.size();
      IndexedString[] rule=new IndexedString[size+1];
      rule[0]=header;
      for(int i=0;i<size;i++){
        IndexedObject indexedObject=(IndexedObject)list.get(i);
        Object object=indexedObject.object;
        if (object instanceof Character){
          String string=((Character)object).toString();
          rule[i+1]=new IndexedString(string,indexedObject.index);
        }
        else{
          String string=(String)object;
          // Rewriting single quotes as double quotes makes 'x' and "x" the same symbol in
          // Analyser's tables.
          if (string.charAt(0)=='\''){
            string='"'+string.substring(1,string.length()-1)+'"';
          }
          rule[i+1]=new IndexedString(string,indexedObject.index);
        }
      }
      return rule;
    }
  }
