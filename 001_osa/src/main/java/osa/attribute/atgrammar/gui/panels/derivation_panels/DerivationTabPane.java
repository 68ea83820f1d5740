package osa.attribute.atgrammar.gui.panels.derivation_panels;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import osa.attribute.atgrammar.gui.toolbars.DerivationToolBar;

/**
 * The attribute derivation tab of the main window: the tool bar on top and 
 * the derivation pane below. There is one instance, which the actions reach 
 * through getInstance().
 */

public class DerivationTabPane extends JPanel
{
    private static DerivationTabPane instance = null;

    public static DerivationTabPane getInstance()
    {
        if (instance == null)
        {
            instance = new DerivationTabPane();
        }
        return instance;
    }

    BorderLayout borderLayout1 = new BorderLayout();
    DerivationToolBar derivation_tool_bar = new DerivationToolBar();
    DerivationPane derivation_pane = new DerivationPane();

    protected DerivationTabPane()
    {
        try
        {
            jbInit();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception
    {
        setLayout(borderLayout1);
        add(derivation_tool_bar, BorderLayout.NORTH);
        add(derivation_pane, BorderLayout.CENTER);
    }

    public DerivationPane getDerivationPane()
    {
        return derivation_pane;
    }
}
