/*
 * Pairs a string with an int index in package-visible fields.
 */
package editor;

class IndexedString {
	String string = null;
	int index = 0;
	
	IndexedString(String string, int index) {
		this.string = string;
		this.index = index;
	}
}
