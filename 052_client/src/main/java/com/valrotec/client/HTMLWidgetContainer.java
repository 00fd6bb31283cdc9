/*
 * Hosts one widget inside an applet and forwards value, list and table calls to it. initialize
 * must run first: it creates the widget, adds it so it fills the applet, and lets a
 * ComponentWidget set itself up from the applet. Each forwarding method casts the widget to the
 * interface it needs, so a list or table call on a widget without that interface throws
 * ClassCastException. isDataModified, paste and clearData instead test for a table first and pick
 * the matching call.
 */
package com.valrotec.client;

import java.applet.Applet;
import java.awt.Component;

/**
 * Applet of a page that holds one widget; the framework hands it the page's panel. The widget
 * (the implementation HTMLApplet.initialize creates) is shown in the applet, and the page and the
 * panels reach its value through the calls here, which hand on to the widget's interface
 * (WidgetSimple, WidgetList, WidgetTable, WidgetTree).
 */
public class HTMLWidgetContainer extends HTMLApplet {

    /**
     * Set by the framework; this class only stores it for others to read.
     */
    protected HTMLPanel m_panel = null;

    public void setPanel(HTMLPanel panel) {
        m_panel = panel;
    }

    public HTMLPanel getPanel() {
        return m_panel;
    }

    /**
     * Creates the widget and places it in this applet, filling it.
     */
    public synchronized int initialize(int iType, String sParameters) {
        int iResult = super.initialize(iType, sParameters);
        Object oImpl = getImpl();
        // The widget is added only when it is a Component not already inside this applet, so a
        // repeated initialize does not add it twice. A widget that is not a Component is kept but
        // never shown.
        if (oImpl instanceof Component && ((Component)oImpl).getParent() != this) {
            setLayout(new java.awt.BorderLayout());
            add((Component)oImpl, java.awt.BorderLayout.CENTER);
            // The widget gets the applet only after it has been added, so it can read the applet,
            // for example its parameters, while already in place.
            if (oImpl instanceof ComponentWidget)
                ((ComponentWidget)oImpl).initializeComponentWidget(this);
            // Lays out the newly added child so it covers the applet area at once.
            validate();
        }
        return iResult;
    }

    public Component getComponent() {
        Object oImpl = getImpl();
        if (oImpl instanceof ComponentWidget)
            return ((ComponentWidget)oImpl).getComponent();
        // A widget that is not a ComponentWidget must itself be a Component here, or the cast
        // throws; a null widget gives null.
        return (Component)oImpl;
    }

    /** The panels enable and disable the widget through its applet. */
    public void setEnabled(boolean b) {
        super.setEnabled(b);
        Component c = getComponent();
        // The identity test keeps a widget whose component is this applet from calling setEnabled
        // back into this method without end.
        if (null != c && this != c)
            c.setEnabled(b);
    }

    protected WidgetSimple simpleWidget() {
        return (WidgetSimple)getImpl();
    }

    protected WidgetList listWidget() {
        return (WidgetList)getImpl();
    }

    protected WidgetTable tableWidget() {
        return (WidgetTable)getImpl();
    }

    // value (WidgetSimple; a table answers isDataModified and paste itself)

    public TAPValue getData() {
        return simpleWidget().getData();
    }

    public String getStringData() {
        return simpleWidget().getStringData();
    }

    public boolean isDataModified() {
        Object oImpl = getImpl();
        // A table answers for all of its cells; any other widget must be a WidgetSimple.
        return (oImpl instanceof WidgetTable) ? ((WidgetTable)oImpl).isDataModified() : simpleWidget().isDataModified();
    }

    public void setData(TAPValue value) {
        simpleWidget().setData(value);
    }

    public void setStringData(String sData) {
        simpleWidget().setStringData(sData);
    }

    public TAPValue getOriginalData() {
        return simpleWidget().getOriginalData();
    }

    public void setOriginalData(TAPValue value) {
        simpleWidget().setOriginalData(value);
    }

    public void paste(String sData) {
        Object oImpl = getImpl();
        if (oImpl instanceof WidgetTable)
            ((WidgetTable)oImpl).paste(sData);
        else
            simpleWidget().paste(sData);
    }

    // list (WidgetList)

    public void addData(TAPValue value) {
        listWidget().addData(value);
    }

    /**
     * The index goes to the list unchanged, so checking its range is left to the list.
     */
    public TAPValue getData(int iIndex) {
        return listWidget().getData(iIndex);
    }

    public String getStringData(int iIndex) {
        return listWidget().getStringData(iIndex);
    }

    public void setStringData(int iIndex, String sData) {
        listWidget().setStringData(iIndex, sData);
    }

    public int getDataCount() {
        return listWidget().getDataCount();
    }

    public void removeData(int iIndex) {
        listWidget().removeData(iIndex);
    }

    /** Empties a list or a table. */
    public void clearData() {
        // A table is tested first because it is emptied through WidgetTable; any other widget must
        // implement WidgetList.
        Object oImpl = getImpl();
        if (oImpl instanceof WidgetTable)
            ((WidgetTable)oImpl).clearData();
        else
            listWidget().clearData();
    }

    // table (WidgetTable)

    public void addRow() {
        tableWidget().addRow();
    }

    public void deleteRow(int iRow) {
        tableWidget().deleteRow(iRow);
    }

    public int getRowCount() {
        return tableWidget().getRowCount();
    }

    public int getColumnCount() {
        return tableWidget().getColumnCount();
    }

    public int getSelectedRow() {
        return tableWidget().getSelectedRow();
    }

    public void setSelectedRow(int iRow) {
        tableWidget().setSelectedRow(iRow);
    }

    public TAPValue getItemData(int iRow, int iColumn) {
        return tableWidget().getItemData(iRow, iColumn);
    }

    public void setItemData(int iRow, int iColumn, TAPValue data) {
        tableWidget().setItemData(iRow, iColumn, data);
    }

    public String getItemStringData(int iRow, int iColumn) {
        return tableWidget().getItemStringData(iRow, iColumn);
    }

    public void setItemStringData(int iRow, int iColumn, String sData) {
        tableWidget().setItemStringData(iRow, iColumn, sData);
    }

    public String getRawItemData(int iRow, int iColumn) {
        return tableWidget().getRawItemData(iRow, iColumn);
    }

    public void setOriginalItemData(int iRow, int iColumn, TAPValue data) {
        tableWidget().setOriginalItemData(iRow, iColumn, data);
    }

    public void setOriginalItemData(int iRow, int iColumn, boolean bData) {
        // Wraps the flag in a TAPValue so the page can pass a plain boolean.
        tableWidget().setOriginalItemData(iRow, iColumn, new TAPValue(bData));
    }

    public boolean isItemDataModified(int iRow, int iColumn) {
        return tableWidget().isItemDataModified(iRow, iColumn);
    }

    public void setItemConfigData(int iRow, int iColumn, int iIndex, String sData) {
        tableWidget().setItemConfigData(iRow, iColumn, iIndex, sData);
    }

    public void setActiveItem(int iRow, int iColumn) {
        tableWidget().setActiveItem(iRow, iColumn);
    }

    public void setColumnEnabled(int iColumn, boolean bEnabled) {
        tableWidget().setColumnEnabled(iColumn, bEnabled);
    }
}
