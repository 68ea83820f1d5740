/*
 * Pairs an arbitrary object with an int index in package-visible fields.
 */
package editor;

class IndexedObject {
	Object object = null;
	int index = 0;
	
	IndexedObject(Object object, int index) {
		this.object = object;
		this.index = index;
	}
}
