/*
 * Shows the name and state of the printer picked on another panel, read from the temporary value
 * "_temporary printer selection", and turns this panel's actions into "set printer" commands for
 * that printer. initialize binds the two labels, readSettings fills them from the selection,
 * queryServerRequest builds the command for a request name, and provideServerResponse refreshes
 * the status label from the reply. initialize must run before readSettings or
 * provideServerResponse, because both write to the labels it binds.
 */
package com.valrotec.client;

public class HTMLPanelImpl_PrinterController extends HTMLPanelImpl implements BaseConstants
{
    private final static String PRINTER_NAME = "CONTROL PRINTER";
    private final static String PRINTER_STATUS = "CONTROL PRINTER STATUS";
    
    NALabel printerName;
    NALabel printerStatus;
    public HTMLPanelImpl_PrinterController() {
        super();
    }

    public int initialize() { 
        // The keys must match widget names in the panel layout, and each component is cast to
        // NALabel.
        printerName = (NALabel)getWidget(PRINTER_NAME).getComponent();
        printerStatus = (NALabel)getWidget(PRINTER_STATUS).getComponent();

        return super.initialize();
    }

    public int uninitialize(int nStatus){
        int result = super.uninitialize(nStatus);
        printerName = null;
        return result;
    }

    public int readSettings() {
        // Only the first element of the temporary value is read; a null selection throws, so the
        // panel cannot be shown without a printer chosen.
        PrinterInfo printerInfo = (PrinterInfo)
            ((TAPValue)(m_fmwk.getTemporary("_temporary printer selection")[0])).getValue();
        if (null == printerInfo) {
            throw new IllegalArgumentException("Printer Selection cannot be null");
        }
        printerName.setStringData(printerInfo.name);
        printerStatus.setStringData(printerInfo.state);
        
        return super.readSettings();
    }


    public String queryServerRequest(String sRequestName) {
        DEBUG.snoop("queryServerRequest sRequestName = " + sRequestName);
        PrinterInfo printerInfo = (PrinterInfo)
            ((TAPValue)(m_fmwk.getTemporary("_temporary printer selection")[0])).getValue();
        if (null == printerInfo) {
            throw new IllegalArgumentException("Printer Selection cannot be null");
        }

        // Names match case-insensitively and each action maps to one setting; for a printer "p1",
        // "Pause Printer Input" gives "set printer  p1 input=pause", and "refresh printer" sends
        // enable=yes.
        if (sRequestName.equalsIgnoreCase("shutdown printer")) {
            return new StringBuffer("set printer  ").
                append(printerInfo.name).append(" ").
                append("enable=no").toString();
        } else if (sRequestName.equalsIgnoreCase ("pause printer input")) {
            return new StringBuffer("set printer  ").
                append(printerInfo.name).append(" ").
                append("input=pause").toString();
        } else if (sRequestName.equalsIgnoreCase("pause printer output")) {
            return new StringBuffer("set printer  ").
                append(printerInfo.name).append(" ").
                append("output=pause").toString();
        } else if (sRequestName.equalsIgnoreCase("resume printer output")) {
            return new StringBuffer("set printer  ").
                append(printerInfo.name).append(" ").
                append("output=resume").toString();
        } else if (sRequestName.equalsIgnoreCase("refresh printer")) {
            return new StringBuffer("set printer  ").
                append(printerInfo.name).append(" ").
                append("enable=yes").toString();
        }
        // Unknown request names yield an empty command.
        return "";
    }
    
    public int provideServerResponse(String sRequestName, 
                                     XMLApplianceSOAPParser soapParser){
        TAPNamedValue[][] ret = soapParser.getParamList();
        // The first entry of the first row carries both the status and, on success, a PrinterInfo
        // whose state replaces the status label; the method returns 1 on success and -1 otherwise.
        if (((TAPReturnValue)ret[0][0]).isSuccess())
        {
            PrinterInfo printerInfo = (PrinterInfo)
                ((TAPValue)(ret[0][0])).getValue();      
            printerStatus.setStringData(printerInfo.state);
            return 1;
        } else {
            return -1;
        }
    }

}
