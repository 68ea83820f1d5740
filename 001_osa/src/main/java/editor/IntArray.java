/*
 * A growable int buffer whose live part is array[0..size). insert opens length slots at offset by
 * moving the tail up, and remove closes them by moving it down.
 */
package editor;

public class IntArray {
	static final int increment = 0x100;
	
	public int array[] = null;
	public int size = 0;
	
	
	
	public IntArray() {
		this.array = new int[increment];
	}
	
	public void insert(int offset, int length) {
		int oldSize = this.size;
		
		this.size += length;
		
		// Capacity becomes size + 256: for example, 250 used plus 10 inserted gives 516. A
		// negative sum is clamped.
		if (this.size > this.array.length) {
			int newSize = this.size + increment;
			
			if (newSize < 0) {
				newSize = Integer.MAX_VALUE;
			}
			
			int newArray[] = new int[newSize];
			
			System.arraycopy(this.array, 0, newArray, 0, oldSize);
			this.array = newArray;
		}
		System.arraycopy(this.array, offset, this.array, offset + length, oldSize - offset);
	}
	
	public void remove(int offset, int length) {
		this.size -= length;
		System.arraycopy(this.array, offset + length, this.array, offset, this.size - offset);
	}
}
