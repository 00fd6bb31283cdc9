/*
 * Multi-line text widget whose value is its text. setOriginalData keeps the loaded value and shows
 * it, and isDataModified compares the current text against it.
 */
package com.valrotec.client;

import java.applet.Applet;
import java.awt.Component;
import java.awt.TextArea;

/**
 * Multi-line text widget: the text is the value; modified when it differs from the loaded value.
 */
public class NATextArea extends TextArea implements ComponentWidget, WidgetSimple
{
    protected TAPValue tvOriginal = null;

    public boolean initializeComponentWidget(Applet applet)
    {
        applet.setSize(getSize());
        return true;
    }

    public Component getComponent() { return this; }

    public boolean canBeSized() { return true; }

    public boolean isDataModified()
    {
        String sOriginal = (null == tvOriginal) ? null : tvOriginal.getStringValue();
        // A missing loaded value or a null string counts as empty text, so an empty area that was
        // never loaded is unmodified.
        return !getText().equals(null == sOriginal ? "" : sOriginal);
    }

    public TAPValue getData() { return new TAPValue(getText()); }

    public String getStringDataJS() { return getStringData(); }

    public String getStringData() { return getText(); }

    public TAPValue getOriginalData() { return tvOriginal; }

    public void setData(TAPValue value) { setStringData(null == value ? null : value.getStringValue()); }

    /**
     * null is shown as empty text.
     */
    public void setStringData(String sData) { setText(null == sData ? "" : sData); }

    public void setStringDataJS(String sData) { setStringData(sData); }

    public void setOriginalData(TAPValue value)
    {
        tvOriginal = value;
        setData(value);
    }

    public void paste(String sData)
    {
        // Replaces the current selection, or inserts at the caret when nothing is selected, and
        // only when the area is editable.
        if (null != sData && isEditable()) replaceRange(sData, getSelectionStart(), getSelectionEnd());
    }
}
