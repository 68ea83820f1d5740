/*
 * Growable byte buffer whose valid length is size. When capacity runs out it grows to the needed
 * length plus 4096.
 */
package editor;

  public class ByteArray{
    static final int increment=4096;
    public byte[] array=null;
    public int size=0;
    public ByteArray(){
      array=new byte[increment];
    }
    /**
     * Opens a gap at offset by shifting the tail right. The gap keeps its old bytes.
     */
    public void insert(int offset,int length){
      int oldSize=size;
      size+=length;
      if (size>array.length){
        int newSize=size+increment;
        if (newSize<0) newSize=Integer.MAX_VALUE;
        byte[] newArray=new byte[newSize];
        System.arraycopy(array,0,newArray,0,oldSize);
        array=newArray;
      }
      System.arraycopy(array,offset,array,offset+length,oldSize-offset);
    }
    public void remove(int offset,int length){
      size-=length;
      System.arraycopy(array,offset+length,array,offset,size-offset);
    }
  }
