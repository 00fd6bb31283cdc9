/*
 * Check box widget whose value is its boolean state. setOriginalData records the loaded value and
 * shows it, and isDataModified compares the current state against that record. Text is converted
 * through TAPValue, and missing or unreadable input is read as false.
 */
package com.valrotec.client;

import java.applet.Applet;
import java.awt.Checkbox;
import java.awt.Component;

/**
 * Check box widget: the state is the value (true/false); modified when it differs from the
 * loaded value.
 */
public class NACheckbox extends Checkbox implements ComponentWidget, WidgetSimple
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
        // With no loaded value the baseline is false, so an unchecked box that was never loaded
        // counts as unmodified and a checked one as modified.
        return getState() != ((null == tvOriginal) ? false : tvOriginal.getbooleanValue(false));
    }

    public TAPValue getData() { return new TAPValue(getState()); }

    public String getStringDataJS() { return getStringData(); }

    public String getStringData() { return TAPValue.getString(getState()); }

    public TAPValue getOriginalData() { return tvOriginal; }

    /**
     * A null value clears the box.
     */
    public void setData(TAPValue value) { setState(null != value && value.getbooleanValue(false)); }

    public void setStringData(String sData) { setState(TAPValue.getboolean(sData, false)); }

    public void setStringDataJS(String sData) { setStringData(sData); }

    public void setOriginalData(TAPValue value)
    {
        tvOriginal = value;
        setData(value);
    }

    public void paste(String sData)
    {
        if (null != sData) setStringData(sData.trim());
    }
}
