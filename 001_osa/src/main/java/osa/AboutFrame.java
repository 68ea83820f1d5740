/*
 * A modal dialog, placed and sized relative to the screen, that shows about.html from the class's
 * resources in a read-only editor pane. The constructor builds the layout and calls
 * setVisible(true) last, which for a modal dialog blocks until the dialog is closed. Any exception
 * during setup is swallowed. Keys pressed in the pane are collected; once the lowercased buffer
 * equals the owner frame's ps string, the content is swapped for jPanel and the title gains " -
 * Options".
 */
package osa;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.net.URL;

import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class AboutFrame extends JDialog implements KeyListener {
    private MainFrame aFrame;
    private JPanel contentPane;
    private JEditorPane jEditorPane = new JEditorPane();        //EDITOR PANEL
    private JScrollPane jScrollPane = new JScrollPane();        //EDITOR PANE
    private JPanel jPanel = new JPanel();

    private String title = null;
    private URL html = null;
    /**
     * Characters collected by keyPressed. pt turns true after the match and stops further
     * collecting.
     */
    private StringBuffer sb = new StringBuffer();
    private boolean pt = false;

    public AboutFrame(MainFrame pFrame, String pTitle) {
        super(pFrame);
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        aFrame = pFrame;
        title = pTitle;
        try {
            Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
            // Position is 3/16 and size is 10/16 of the screen: for example, 1920×1080 gives
            // position 360, 202 and size 1200×675.
            setLocation(d.width * 3 >>> 4, d.height * 3 >>> 4);
            setSize(d.width * 10 >>> 4, d.height * 10 >>> 4);
            setTitle("About " + title);
            contentPane = (JPanel) getContentPane();
            contentPane.setLayout(new BorderLayout());
            jEditorPane.setFont(aFrame.mFont);
            jEditorPane.setCaretColor(Color.lightGray);
            jEditorPane.getCaret().setSelectionVisible(false);
            jEditorPane.getCaret().setVisible(false);
            jEditorPane.setEditable(false);

            jScrollPane.setViewportView(jEditorPane);
            jEditorPane.addKeyListener(this);

            contentPane.add(jScrollPane, BorderLayout.CENTER);
            setModal(true);

            html = AboutFrame.class.getResource("about.html");
            if (html != null) jEditorPane.setPage(html);

            validate();
            setVisible(true);
        } catch (Exception e) {
        }
    }

    /**
     * On closing, the pane switches to blank.html when that resource exists, and then the default
     * handling disposes the dialog.
     */
    protected void processWindowEvent(WindowEvent e) {
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            html = AboutFrame.class.getResource("blank.html");
            if (html != null) {
                try {
                    jEditorPane.setPage(html);
                } catch (Exception ee) {
                }
            }
        }
        super.processWindowEvent(e);
    }

    public void keyPressed(KeyEvent e) {
        // Only the first 32 characters are kept and the buffer is never reset. The comparison is
        // therefore against the whole sequence typed since the dialog opened, in lowercase.
        if (!pt && sb.length() < 32) sb.append(e.getKeyChar());
        if (!pt && sb.toString().toLowerCase().equals(aFrame.ps)) {
            pt = true;
            setTitle(title + " - Options");
            contentPane.removeAll();
            contentPane.add(jPanel, BorderLayout.CENTER);
            validate();
        }
    }

    public void keyReleased(KeyEvent e) {
    }

    public void keyTyped(KeyEvent e) {
    }


}
