/*
 * An Error subclass in editor.swing.text that only passes its message on to Error.
 */
package editor.swing.text;

class StateInvariantError extends Error {
	public StateInvariantError(String s) {
		super(s);
	}
}
