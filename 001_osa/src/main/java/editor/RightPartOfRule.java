/*
 * Holds a raw list of items plus an IndexedObject divider, which is null by default.
 */
package editor;

import java.util.ArrayList;

class RightPartOfRule {
	ArrayList list = new ArrayList();
	IndexedObject divider = null;
}
