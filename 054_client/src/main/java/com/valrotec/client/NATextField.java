/*
 * Single-line text widget whose value is its text, with an optional limit on typed length and
 * masked display for passwords. setOriginalData stores the loaded value and shows it, and
 * isDataModified compares the current text against it. getPreferredSize answers from the shared
 * font metrics until the field is displayable.
 */
package com.valrotec.client;

import java.applet.Applet;
import java.awt.Component;
import java.awt.TextField;

/**
 * Text entry widget: the text is the value; modified when it differs from the value it was
 * loaded with. A password field shows '*' for each character.
 */
public class NATextField extends TextField implements ComponentWidget, WidgetSimple
{
    protected TAPValue tvOriginal = null;
    protected boolean m_bDrawBorder = true;
    /**
     * -1 means no limit.
     */
    protected int m_iTextLimit = -1;
    protected int m_iValidation = 0;

    public NATextField() { this(""); }

    public NATextField(String sText)
    {
        super(sText);
        // characters typed past the text limit (-1: none) are dropped
        addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent e)
            {
                // Control characters such as backspace always pass. Any other key is dropped when
                // the text, minus the selected part it would replace, already reaches the limit.
                // For example, with limit 4 and "abcd" with one character selected, 4-1=3 < 4, so
                // typing replaces the selection.
                if (0 <= m_iTextLimit && !Character.isISOControl(e.getKeyChar())
                    && getText().length() - (getSelectionEnd() - getSelectionStart()) >= m_iTextLimit)
                    e.consume();
            }
        });
    }

    public void setTextLimit(Integer iLimit) { m_iTextLimit = iLimit.intValue(); }

    public void setValidation(Integer iValidation) { m_iValidation = iValidation.intValue(); }

    public boolean initializeComponentWidget(Applet applet)
    {
        applet.setSize(getSize());
        return true;
    }

    /** before it is shown (a field of a widget that lays out its own fields as it is made): its font's size */
    public java.awt.Dimension getPreferredSize()
    {
        // Once displayable, the component's own preferred size is used.
        if (isDisplayable())
            return super.getPreferredSize();
        java.awt.FontMetrics fm = GlobalGuiConstants.fontMetrics;
        // Adds 8 pixels of padding in each direction around the current text.
        return new java.awt.Dimension(fm.stringWidth(getText()) + 8, fm.getHeight() + 8);
    }

    public Component getComponent() { return this; }

    public boolean canBeSized() { return true; }

    /**
     * Echo character 0 turns masking off.
     */
    public void setPassword(boolean bPassword) { setEchoChar(bPassword ? '*' : (char)0); }

    public void setDrawBorder(boolean bDraw) { m_bDrawBorder = bDraw; }

    public boolean isDataModified()
    {
        String sOriginal = (null == tvOriginal) ? null : tvOriginal.getStringValue();
        // A missing loaded value counts as empty text, so an empty, never-loaded field is
        // unmodified.
        return !getText().equals(null == sOriginal ? "" : sOriginal);
    }

    public TAPValue getData() { return new TAPValue(getText()); }

    public String getStringDataJS() { return getStringData(); }

    public String getStringData() { return getText(); }

    public TAPValue getOriginalData() { return tvOriginal; }

    public void setData(TAPValue value) { setStringData(null == value ? null : value.getStringValue()); }

    public void setStringData(String sData) { setText(null == sData ? "" : sData); }

    public void setStringDataJS(String sData) { setStringData(sData); }

    public void setOriginalData(TAPValue value)
    {
        tvOriginal = value;
        setData(value);
    }

    /** Replaces the selection with the pasted text. */
    public void paste(String sData)
    {
        if (null == sData || !isEditable()) return;
        String s = getText();
        int iStart = getSelectionStart(), iEnd = getSelectionEnd();
        // Builds the new text around the selection; with no selection, start equals end and the
        // text is inserted at the caret. The caret then moves to the end of the pasted text.
        setText(s.substring(0, iStart) + sData + s.substring(iEnd));
        setCaretPosition(iStart + sData.length());
    }
}
