/*
 * A text area UI that renders Editor components with PlainView, unless the document's "i18n"
 * property is Boolean.TRUE, in which case BasicTextAreaUI builds the view. Components other than
 * Editor get no view. putUIClassID registers this class name in UIManager under uiClassID, so that
 * createUI can be found.
 */
package editor;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTextAreaUI;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;
import javax.swing.text.View;

public class EditorUI extends BasicTextAreaUI {
	static final String uiClassID = "editor.EditorUIClassID";
	static final String uiClass = "editor.EditorUI";

	public static ComponentUI createUI(JComponent ta) {
		return new EditorUI();
	}

	public static void putUIClassID() {
		UIManager.put(uiClassID, uiClass);
	}

	public View create(Element elem) {
		Document doc = elem.getDocument();
		Object i18nFlag = doc.getProperty("i18n");
		if ((i18nFlag != null) && i18nFlag.equals(Boolean.TRUE)) {
			return super.create(elem);
		} else {
			JTextComponent c = getComponent();
			if (c instanceof Editor) {
				View v = new PlainView(elem);
				return v;
			}
			return null;
		}
	}
}
