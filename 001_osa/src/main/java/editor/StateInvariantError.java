/*
 * An unchecked Error that carries only the given message string.
 */
package editor;

class StateInvariantError extends Error {
	public StateInvariantError(String s) {
		super(s);
	}
}
