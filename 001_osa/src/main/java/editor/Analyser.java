/*
 * Recomputes, in a loop on its own thread, which rule symbols cannot be reached from the first
 * rule's head or cannot derive anything, and gives the Editor a per-character underline array.
 * Each pass copies the editor's per-line rules while holding this object's lock, then analyses the
 * copy without the lock. The result is installed only if the editor's key and underline size still
 * match the copy. After installing it, the loop schedules a repaint on the Swing event thread and
 * waits to be notified.
 */
package editor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;

import javax.swing.SwingUtilities;

  class Analyser implements Runnable{
    Editor editor;
    Analyser(Editor editor){
      this.editor=editor;
    }
    public void run(){
      ByteArray underLines=null;
      ArrayList ruleArray=null;
      int key=0;
      while(true){
        synchronized(this){
          // publish a result that still matches the editor state, then wait for the next change
          if (underLines!=null && key==editor.key && underLines.size==editor.underLines.size){
            editor.underLines=underLines;
            underLines=null;
            ruleArray=null;
            key=0;
            SwingUtilities.invokeLater(
              new Runnable(){
                public void run(){
                  editor.repaint();
                }
              }
            );
            // Waiting happens only after a result is installed. A stale result, where the key or
            // size changed during analysis, falls through and is recomputed at once.
            try{
              wait();
            }catch(InterruptedException e){
            }
          }
          // Every position starts as normal (0). Bits 1 and 2 are OR-ed in later.
          underLines=new ByteArray();
          underLines.insert(0,editor.underLines.size);
          Arrays.fill(underLines.array,0,underLines.size,Editor.normal);
          ruleArray=new ArrayList(editor.lineRules.size);
          for(int i=0;i<editor.lineRules.size;i++){
            IndexedString[][] indexedArray=(IndexedString[][])editor.lineRules.array[i];
            int start=editor.lineOffsets.array[i];
            if (indexedArray!=null){
              for(int j=0;j<indexedArray.length;j++){
                IndexedString[] indexedStrings=indexedArray[j];
                IndexedString[] newIndexedStrings=new IndexedString[indexedStrings.length];
                for(int k=0;k<indexedStrings.length;k++){
                  IndexedString indexedString=indexedStrings[k];
                  // Rule positions are relative to their line. For example, a symbol at column 4
                  // of a line that starts at offset 120 lands at 124.
                  newIndexedStrings[k]=new IndexedString(indexedString.string,indexedString.index+start);
                }
                ruleArray.add(newIndexedStrings);
              }
            }
          }
          key=editor.key;
        }
        Hashtable elementHashTable=createElementHashTable(ruleArray);
        HashSet reachableSet=createReachableSet(ruleArray);
        // Symbols missing from the reachable set get bit 1, and symbols missing from the
        // productive set get bit 2, so a symbol that fails both checks ends with 3.
        fillStrings(elementHashTable,reachableSet,underLines.array,(byte)1);
        HashSet productiveSet=createProductiveSet(ruleArray);
        fillStrings(elementHashTable,productiveSet,underLines.array,(byte)2);
        reachableSet=productiveSet=null;
        elementHashTable=null;
      }
    }
    /**
     * Maps each symbol's text to the document positions of its occurrences, heads included. "$" is
     * left out, so it is never underlined.
     */
    Hashtable createElementHashTable(ArrayList ruleArray){
      Hashtable elementHashTable=new Hashtable();
      for(int i=0;i<ruleArray.size();i++){
        IndexedString[] indexedStrings=(IndexedString[])ruleArray.get(i);
        for(int j=0;j<indexedStrings.length;j++){
          IndexedString indexedString=indexedStrings[j];
          if (!indexedString.string.equals("$")){
            ArrayList indexList=(ArrayList)elementHashTable.get(indexedString.string);
            if (indexList==null){
              indexList=new ArrayList();
              elementHashTable.put(indexedString.string,indexList);
              indexList.add(new Integer(indexedString.index));
            }
            else{
              indexList.add(new Integer(indexedString.index));
            }

          }
        }
      }
      return elementHashTable;
    }
    /**
     * Marks each occurrence over the symbol's full length. It ORs the new bit with the byte
     * already at the occurrence's first position, so an earlier mark survives.
     */
    void fillString(Hashtable elementHashTable,String string,byte[] array,byte value){
      int length=string.length();
      ArrayList indexList=(ArrayList)elementHashTable.get(string);
      if (indexList==null) return;
      int size=indexList.size();
      for(int i=0;i<size;i++){
        int index=((Integer)indexList.get(i)).intValue();
        value|=array[index];
        Arrays.fill(array,index,index+length,value);
      }
    }
    void fillStrings(Hashtable elementHashTable,HashSet hashSet,byte[] array,byte value){
      for(Enumeration enumeration=elementHashTable.keys();enumeration.hasMoreElements(); ){
        String string=(String)enumeration.nextElement();
        if (!hashSet.contains(string)){
          fillString(elementHashTable,string,array,value);
        }
      }
    }
    /**
     * Fixed-point search that starts from the head of the first rule. Any rule whose head is in
     * the set adds all of its right-hand symbols, and passes repeat until the size stops changing.
     * Example: with <a> ::= <b> "x" first and <c> ::= <d>, the set ends as {<a>, <b>, "x"}, so <c>
     * and <d> get bit 1.
     */
    HashSet createReachableSet(ArrayList ruleArray){
      HashSet hashSet=new HashSet();
      for( ; ; ){
        int size0=hashSet.size();
        for(int i=0;i<ruleArray.size();i++){
          IndexedString[] indexedStrings=(IndexedString[])ruleArray.get(i);
          IndexedString indexedString0=indexedStrings[0];
          if (i==0) hashSet.add(indexedString0.string);
          if (hashSet.contains(indexedString0.string)){
            for(int j=1;j<indexedStrings.length;j++){
              IndexedString indexedString=indexedStrings[j];
              hashSet.add(indexedString.string);
            }
          }
        }
        int size1=hashSet.size();
        if (size0==size1) break;
      }
      return hashSet;
    }
    /**
     * Fixed-point search. Each right-hand symbol not starting with '<' is added directly, and a
     * rule's head is added once all of its '<' symbols are in the set. Example: for <a> ::= <b>
     * then <b> ::= "x", pass one adds "x" and <b>, pass two adds <a>, and pass three adds nothing
     * and stops.
     */
    HashSet createProductiveSet(ArrayList ruleArray){
      HashSet hashSet=new HashSet();
      for( ; ; ){
        int size0=hashSet.size();
        for(int i=0;i<ruleArray.size();i++){
          IndexedString[] indexedStrings=(IndexedString[])ruleArray.get(i);
          boolean match=true;
          for(int j=1;j<indexedStrings.length;j++){
            IndexedString indexedString=indexedStrings[j];
            String s=indexedString.string;
            if (s.charAt(0)=='<'){
              if (!hashSet.contains(s)) match=false;
            }
            else{
              hashSet.add(s);
            }
          }
          if (match){
            IndexedString indexedString0=indexedStrings[0];
            hashSet.add(indexedString0.string);
          }
        }
        int size1=hashSet.size();
        if (size0==size1) break;
      }
      return hashSet;
    }
  }
