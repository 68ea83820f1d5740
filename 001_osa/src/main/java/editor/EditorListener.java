/*
 * Keeps the editor's per-character arrays (attributes, underLines) and per-line arrays (lineRules,
 * lineDictionaries, lineOffsets) in step with document inserts, removals and attribute changes.
 * Each handler holds the lock of editor.analyser while it works. It then restyles the touched
 * lines, increments editor.key and calls notifyAll, so threads waiting on that object wake and see
 * the change.
 */
package editor;

import java.util.Arrays;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;

class EditorListener implements DocumentListener {
	Editor editor = null;

	EditorListener(Editor editor) {
		this.editor = editor;
	}
	
	/**
	 * Rewrites every entry from the editor's own line-start lookup, so the cost grows with the
	 * number of lines.
	 */
	void updateLineOffsets() throws BadLocationException {
		for (int i = 0; i < editor.lineOffsets.size; i++) {
			editor.lineOffsets.array[i] = editor.getLineStartOffset(i);
		}
	}

	public void insertUpdate(DocumentEvent e) {
		synchronized (editor.analyser) {
			try {
				editor.attributes.insert(e.getOffset(), e.getLength());
				editor.underLines.insert(e.getOffset(), e.getLength());
				// The shift inside insert leaves copies of the old values in the opened slots, so
				// they are zeroed here.
				Arrays.fill(editor.underLines.array, e.getOffset(), e.getOffset() + e.getLength(), (byte) 0);
				
				int first = editor.getLineOfOffset(e.getOffset());
				int last = editor.getLineOfOffset(e.getOffset() + e.getLength());
				// This is the number of lines the edit added, because lineRules still holds the
				// old count. For example, 10 lines plus text containing two newlines gives 12 - 10
				// = 2.
				int count = editor.getLineCount() - editor.lineRules.size;
				
				editor.lineRules.insert(first, count);
				editor.lineDictionaries.insert(first, count);
				editor.lineOffsets.insert(first, count);
				
				// A failure on one line is ignored, so the rest of the range is still styled.
				for (int i = first; i <= last; i++) try { editor.styleForLine(i); } catch (BadLocationException ble) {}
				updateLineOffsets();
				
				editor.key += 1;
				editor.analyser.notifyAll();
				
			} catch (BadLocationException ble) {}
		}
	}

	public void removeUpdate(DocumentEvent e) {
		synchronized (editor.analyser) {
			try {
				editor.attributes.remove(e.getOffset(), e.getLength());
				editor.underLines.remove(e.getOffset(), e.getLength());

				int line = editor.getLineOfOffset(e.getOffset());
				// This is the number of lines the edit removed. The joined remainder sits on one
				// line, so only that line is restyled.
				int count = editor.lineRules.size - editor.getLineCount();
				
				editor.lineRules.remove(line, count);
				editor.lineDictionaries.remove(line, count);
				editor.lineOffsets.remove(line, count);
				
				editor.styleForLine(line);
				updateLineOffsets();
				
				editor.key += 1;
				editor.analyser.notifyAll();
				
			} catch (BadLocationException ble) {}
		}
	}

	public void changedUpdate(DocumentEvent e) {
		synchronized (editor.analyser) {
			try {
				Arrays.fill(editor.underLines.array, e.getOffset(), e.getOffset() + e.getLength(), (byte) 0);
				
				int first = editor.getLineOfOffset(e.getOffset());
				int last = editor.getLineOfOffset(e.getOffset() + e.getLength());
				
				for (int i = first; i <= last; i++) try { editor.styleForLine(i); } catch (BadLocationException ble) {}
				
				editor.key += 1;
				editor.analyser.notifyAll();
				
			} catch (BadLocationException ble) {}
		}
	}
}
