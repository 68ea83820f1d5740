/*
 * Paints a plain-text Swing view using colors, fonts and underline fills taken from per-offset
 * attribute bytes that the Editor container holds. paint first fills the visible lines whose first
 * character has bit 0x40 set. It then lets the base class draw text and selection, which calls
 * back into drawText, and finally frames the caret line. drawText cuts a range into runs with
 * equal attribute and underline bytes and draws each run in one color and font.
 */
package editor;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;

import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.Segment;
import javax.swing.text.Utilities;

  public class PlainView extends javax.swing.text.PlainView{
    /**
     * Index of the line framed at the last paint, -1 before any; a change of value marks a caret
     * move to another line.
     */
    int caretLine=-1;
    public PlainView(Element elem){
      super(elem);
    }
    // строки с ошибками подсвечиваются до текста и выделения, рамка строки каретки - поверх
    public void paint(Graphics g,Shape a){
      Editor editor=(Editor)getContainer();
      ByteArray attributes=editor.attributes;
      Element map=getElement();
      updateMetrics();
      int height=metrics.getHeight();
      Rectangle alloc=a.getBounds();
      Rectangle clip=g.getClipBounds();
      int first=0;
      int last=map.getElementCount()-1;
      if (clip!=null && height>0){
        first=Math.max(first,(clip.y-alloc.y)/height);
        last=Math.min(last,(clip.y+clip.height-alloc.y)/height);
      }
      g.setColor(editor.groundLighter);
      for(int i=first;i<=last;i++){
        int start=map.getElement(i).getStartOffset();
        if (start<attributes.size && (attributes.array[start]&0x40)!=0){
          Rectangle r=lineToRect(a,i);
          g.fillRect(r.x,r.y,r.width,r.height);
        }
      }
      super.paint(g,a);
      int line=map.getElementIndex(editor.getCaretPosition());
      if (line!=caretLine){
        // каретка перешла на другую строку: стереть прежнюю рамку
        if (caretLine>=0) editor.repaint();
        caretLine=line;
      }
      Rectangle r=lineToRect(a,line);
      g.setColor(editor.caretBorder);
      g.drawRect(r.x,r.y,r.width-1,r.height-1);
    }
    protected int drawUnselectedText(Graphics g,int x,int y,int p0,int p1) throws BadLocationException{
      return drawText(g,x,y,p0,p1,null);
    }
    protected int drawSelectedText(Graphics g,int x,int y,int p0,int p1) throws BadLocationException{
      return drawText(g,x,y,p0,p1,((Editor)getContainer()).getSelectedTextColor());
    }
    // рисует участки с одинаковыми атрибутами; ширина считается по метрике основного шрифта,
    // как и положение каретки
    int drawText(Graphics g,int x,int y,int p0,int p1,Color selected) throws BadLocationException{
      Editor editor=(Editor)getContainer();
      ByteArray attributes=editor.attributes;
      ByteArray underLines=editor.underLines;
      Segment segment=getLineBuffer();
      while(p0<p1){
        int attribute=attributeAt(attributes,p0);
        int underLine=attributeAt(underLines,p0);
        int end=p0+1;
        while(end<p1 && attributeAt(attributes,end)==attribute && attributeAt(underLines,end)==underLine) ++end;
        getDocument().getText(p0,end-p0,segment);
        int width=Utilities.getTabbedTextWidth(segment,metrics,x,this,p0);
        if (selected==null && underLine!=0){
          // An odd underline byte takes the first color, an even nonzero one the second.
          g.setColor(editor.underLineColors[(underLine&1)!=0?0:1]);
          g.fillRect(x,y-metrics.getAscent(),width,metrics.getHeight());
        }
        // The low four bits choose the color, falling back to 0 when out of range; bits 4 and 5
        // choose one of four fonts.
        int color=attribute&0x0F;
        if (color>=editor.colors.length) color=0;
        g.setColor(selected!=null?selected:editor.colors[color]);
        g.setFont(editor.fonts[(attribute>>4)&3]);
        Utilities.drawTabbedText(segment,x,y,g,this,p0);
        x+=width;
        p0=end;
      }
      return x;
    }
    // Analyser подменяет underLines при изменении документа: индекс может выйти за размер
    static int attributeAt(ByteArray array,int index){
      // Masking to six bits drops bit 0x40, so it never splits a run.
      if (index<array.size && index<array.array.length) return array.array[index]&0x3F;
      return Editor.normal;
    }
  }
