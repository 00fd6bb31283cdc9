/*
 * Shows a modal dialog with a prompt, a two-column table listing every action from a ragged array
 * of named values, and one button. The rows are the non-null sub-arrays laid end to end, so row j
 * is found by walking the array in the same order. When the button is pressed, actions whose row
 * has a false boolean in column 0 are set to null in that same array. getActions returns the array
 * after the dialog closes.
 */
package com.valrotec.client;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ActionDialog extends Dialog implements ActionListener, BaseConstants
{
    protected MultiLineLabel label                = null;
    protected NATable        table                = null;
    protected Framework      m_afwk                = null;
    protected Button         m_Continue         = null;
    /**
     * Holds the caller's array itself rather than a copy, so clearing entries here changes what
     * the caller passed in.
     */
    protected TAPNamedValue  m_rgrgActions[][]  = null;
    private   String         m_continue_label   = null;

    public ActionDialog(Framework afwk, String sTitle, String sPrompt, String strContinue, TAPNamedValue rgrgCurrent[][])
    {
        // With no owner frame and modal set to true, showing the dialog blocks the caller until
        // actionPerformed hides it.
        super((Frame)null, sTitle, true);

        initialize(afwk, sPrompt, strContinue, rgrgCurrent);
    }

    private void initialize(Framework afwk, String sPrompt, String strContinue, TAPNamedValue rgrgCurrent[][])
    {
        int i, j, width, nWidth = 0;

        m_afwk   = afwk;
        // A null label falls back to a string resource, and the same text is kept so
        // actionPerformed can match the button's command.
        if (strContinue == null)
        { strContinue = BaseCommonMethods.getString(400007); }
        m_continue_label = strContinue; 
        m_rgrgActions    = rgrgCurrent;


        setBackground(GlobalGuiConstants.backgroundDialog);
        setFont(GlobalGuiConstants.font);
        FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(GlobalGuiConstants.font);


        setLayout(new BorderLayout(15, 15));

        label = new MultiLineLabel(sPrompt, 20, 20);
        add("North", label);

        // Finds the pixel width of the widest action text, which becomes the width of the second
        // table column.
        for(i = 0; i < rgrgCurrent.length; i++)
        { 
            if(rgrgCurrent[i] != null)
            {
                for(j = 0; j < rgrgCurrent[i].length; j++)
                {
                    width = fm.stringWidth(rgrgCurrent[i][j].getStringValue());
                    if(width > nWidth)
                    { nWidth = width; }
                }
            }
        }

        table = new NATable();
        table.addColumn(0, null, 30, 20, 0.5f, 0.0f, 0.5f);
        table.addColumn(6, null, nWidth, 20, 0.5f, 0.0f, 0.5f);

        // j counts table rows across all sub-arrays while k indexes within one. For {{a,b}, null,
        // {c}}, rows 0, 1 and 2 hold a, b and c, and the null sub-array adds no row.
        for(i = j = 0; i < rgrgCurrent.length; i++)
        { 
            if(rgrgCurrent[i] != null)
            {
                for(int k = 0; k < rgrgCurrent[i].length; k++, j++)
                {
                    table.addRow();
                    table.setItemData(j, 1, rgrgCurrent[i][k]); 
                }
            }
        }
        // The 20-pixel margins on each side surround the widest text; the height is fixed at 200.
        table.setSize(20 + nWidth + 20, 200);
        add("Center", table);

        Panel panel = new Panel();
        panel.setLayout(new FlowLayout(FlowLayout.RIGHT, 15, 15));
        m_Continue = new Button(strContinue);
        m_Continue.addActionListener(this);
        panel.add(m_Continue);
        add("South", panel);

        //USER INTERFACE STUFF
        pack();
        Dimension size = getSize();

        // pack must run first so getSize returns the laid-out size used for centring.
        setLocation(m_afwk.centerDialog(size));
    }

    // Note:  This just sets the dialog visible.
    public void setVisible(boolean bVisible)
    {
        super.setVisible(bVisible);
    }

    // On Continue, actions whose checkbox is unchecked are cleared;
    // any command closes the dialog.
    public void actionPerformed(ActionEvent event)
    {
        // A Button's action command defaults to its label, so this matches the continue button;
        // any other command closes without clearing anything.
        if(event.getActionCommand().equals(m_continue_label))
        {
            // Walks the rows in the same order initialize added them, so row j lines up with entry
            // [i][k].
            for(int i = 0, j = 0; i < m_rgrgActions.length; i++)
            { 
                if(m_rgrgActions[i] != null)
                {
                    for(int k = 0; k < m_rgrgActions[i].length; k++)
                    { 
                        if(table.getItemData(j++, 0).getbooleanValue(false) == false) 
                        { m_rgrgActions[i][k] = null; }
                    }
                }
            }
        }
        setVisible(false);
        dispose();
    }

    public TAPNamedValue[][]  getActions() 
    { return m_rgrgActions; }

    /**
     * Any colour passed in is ignored; the dialog background constant is always applied.
     */
    public void setBackground(Color c)
    { super.setBackground(GlobalGuiConstants.backgroundDialog); }
}
