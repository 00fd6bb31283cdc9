/*
 * Shows a modal dialog with a multi-line message and up to four labelled buttons, and records
 * which button was pressed in rc. Both constructors hand off to initialize, which builds the
 * layout, sizes the window with pack and places it at the point the framework's centerDialog
 * returns. A caller shows the dialog with setVisible(true), which for a modal dialog blocks until
 * actionPerformed hides and disposes it. The caller then reads rc against the YES, NO, CANCEL and
 * EXTRA constants.
 */
package com.valrotec.client;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//-----------------------------------------------------------------------
// Yes, No, Cancel, etc Dialog                                  YesNoDialog
//-----------------------------------------------------------------------
//
// This dialog simply puts up a window with several buttons on it.
//
//-----------------------------------------------------------------------
public class YesNoDialog 
    extends Dialog
    implements ActionListener 
{
    private String          m_yes = null;
    private String          m_no = null;
    private String          m_cancel = null;
    private String          m_extra = null;
    protected Framework     m_afwk;

    /**
     * Starts at 2, which matches none of the constants below; only actionPerformed overwrites it,
     * so it stays 2 until a button is pressed.
     */
    public int          rc = 2;
    public static final int NO = 0;
    public static final int YES = 1;
    public static final int CANCEL = -1;
    public static final int EXTRA = 3;

    protected Button    yes = null;
    protected Button    no = null;
    protected Button    cancel = null;
    protected Button    extra = null;
    protected MultiLineLabel    label;
    
    //-------------------------------------------------------------------
    // Constructor                                       YesNoDialog
    //-------------------------------------------------------------------
    public YesNoDialog(Framework afwk, String title, String text, String yes, String no, String cancel, String extra) {
        super((Frame)null, title, true);
        initialize(afwk, text, yes, no, cancel, extra);
    }

    //-------------------------------------------------------------------
    // Constructor                                       YesNoDialog
    //-------------------------------------------------------------------
    public YesNoDialog(Framework afwk, String title, String text, String yes, String no, String cancel) {
        super((Frame)null, title, true);
        // Passes null for extra, so this constructor never builds a fourth button.
        initialize(afwk, text, yes, no, cancel, null);
    }

    //-------------------------------------------------------------------
    // Initialize                                          initialize
    //-------------------------------------------------------------------
    private void initialize(Framework afwk, String text, String yes, String no, String cancel, String extra) {
        Dimension dScreen;

        m_afwk = afwk;
        m_yes = yes;
        m_no = no;
        m_cancel = cancel;
        m_extra = extra;

        Container       bottom;
        setBackground( GlobalGuiConstants.backgroundDialog );
        setFont( GlobalGuiConstants.font );
        
        setLayout(new BorderLayout(15, 15));
        label = new MultiLineLabel(text, 20, 20);
        add("Center", label);
    
        bottom = new Panel();
        bottom.setLayout(new FlowLayout(FlowLayout.RIGHT, 15, 15));
        // A button is created only for a non-null label, and buttons are added in the order yes,
        // no, extra, cancel, right-aligned in the bottom panel.
        if (null != yes) {
            this.yes = new Button(yes);
            this.yes.addActionListener(this);
            bottom.add(this.yes);
        }
        if (null != no) {
            this.no = new Button(no);
            this.no.addActionListener(this);
            bottom.add(this.no);
        }
        if (null != extra) {
            this.extra = new Button(extra);
            this.extra.addActionListener(this);
            bottom.add(this.extra);
        }
        if (null != cancel) {
            this.cancel = new Button(cancel);
            this.cancel.addActionListener(this);
            bottom.add(this.cancel);
        }
        add("South", bottom);
        // pack must run before getSize, since the size passed on for centring is only computed by
        // the layout here.
        pack();
        
        // calculate the center coordinates so we can place it nicely
        dScreen = getSize();
        setLocation(m_afwk.centerDialog(dScreen));
    }


    //-------------------------------------------------------------------
    // Set Visible                                               setVisible
    //-------------------------------------------------------------------
    public void setVisible(boolean bVisible) {
        super.setVisible(bVisible);
    }



    //-------------------------------------------------------------------
    // Action Performed                                      actionPerformed
    //-------------------------------------------------------------------
    public void actionPerformed(ActionEvent EventObject) {
        String s;
        
        s = EventObject.getActionCommand();
        // Buttons are told apart by their label text, not by which Button fired. If two labels are
        // equal, the earlier test wins, and a null label never matches because equals(null) is
        // false. Any command not matched here, the cancel label included, yields CANCEL.
        if (s.equals(m_yes)) {
            rc = YES; // Yes
        } else if (s.equals(m_no)) {
            rc = NO; // No
        } else if (s.equals(m_extra)) {
            rc = EXTRA; // Extra
        } else {
            rc = CANCEL; // Cancel
        }
        // Hiding first releases the caller blocked in setVisible(true); dispose then frees the
        // window's native resources.
        setVisible(false);
        dispose();
    }

    //-----------------------------------------------------------------
    // Set Background                                      setBackground
    //-----------------------------------------------------------------
    public void setBackground( Color c )
    {
        // Ignores the given colour and always applies the dialog background, so the call in
        // initialize and any later call leave the same colour.
        super.setBackground(GlobalGuiConstants.backgroundDialog);
    }
}
