/*
 * Confirms deletion of the printer picked on the manager panel. readSettings reads the temporary
 * selection into pi and shows its name, and queryServerRequest builds "delete printer <name>" from
 * pi. readSettings must run first; otherwise pi is still null and the delete request throws.
 */
package com.valrotec.client;

public class HTMLPanelImpl_PrinterDeletor extends HTMLPanelImpl implements BaseConstants
{
    private final static String PRINTER_NAME = "DELETE PRINTER";

    NALabel printerName;
    PrinterInfo pi;
    public HTMLPanelImpl_PrinterDeletor() {
        super();
    }

    public int initialize() { 
        printerName = (NALabel)getWidget(PRINTER_NAME).getComponent();
        return super.initialize();
    }

    public int uninitialize(int nStatus){
        int result = super.uninitialize(nStatus);
        printerName = null;
        return result;
    }

    public int saveSettings() {
        return super.saveSettings();
    }


    public int readSettings() {
        // Kept in a field so the later delete request uses the same record that was displayed.
        pi = (PrinterInfo)
            ((TAPValue)(m_fmwk.getTemporary("_temporary printer selection")[0])).getValue();
        if (null == pi) {
            throw new IllegalArgumentException("Printer Selection cannot be null");
        }
        printerName.setStringData(pi.name);
        return super.readSettings();
    }

    public String queryServerRequest(String sRequestName) {
        DEBUG.snoop("sRequestName = " + sRequestName);
        if (sRequestName.equalsIgnoreCase ("delete printer")) {
            if (null == pi) {
                throw new IllegalArgumentException("Printer Selection cannot be null");
            }
            DEBUG.snoop("delete printer command = " + "delete printer " + pi.name);
            return new StringBuffer("delete printer ").
                append(pi.name).toString();
        }

        return "";
    }

    public int validateState() {
        return super.validateState();
    }

    /**
     * The status is only logged.
     */
    public void returnStatusResponse(int nStatus){
        DEBUG.snoop("Called with " + nStatus);
    }

}
