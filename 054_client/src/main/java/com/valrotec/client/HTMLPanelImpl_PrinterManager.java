/*
 * Lists the configured printers in a table and holds the printing DNS-enable checkbox.
 * readSettings loads "printer" and "printing dnsenable" in one get and builds one row per
 * PrinterInfo, attaching the record to its row. saveSettings stores the selected row's record
 * under TEMP_PRINTER_SELECTION, which the controller and deletor panels read by the same literal
 * name. Checkbox changes are kept across reloads through two temporary values written by the
 * listener, the unsaved state and a first-time flag set to false, so that readSettings then
 * restores the checkbox from the temporary state rather than the server value.
 */
package com.valrotec.client;

import java.awt.Checkbox;
import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class HTMLPanelImpl_PrinterManager extends HTMLPanelImpl implements BaseConstants
{
    public final static String PRINTER_TABLE = "PRINTER TABLE";
    public final static String PRINTER_DNS_ENABLE = "PRINTING DNS ENABLE";
    public final static int NAME_COL = 0;
    public final static int ADDRESS_COL = 1;
    public final static int LOCATION_COL = 2;
    public final static int DESCRIPTION_COL = 3;
    /**
     * Temporary keys shared with other panels; some of them spell out the same strings literally,
     * so a rename must change both.
     */
    public final static String TEMP_PRINTER_SELECTION = "_temporary printer selection";
    public final static String TEMP_PRINTER_DATA = "_temporary printer data";
    public final static String TEMP_PRINTING_DNS_ENABLE = "_temporary printing dnsenable";
    public final static String TEMP_PRINTING_FIRST_TIME = "_temporary printing first time";

    HTMLWidgetContainer printer = null;
    NACheckbox printerDnsEnable = null;
    Checkbox_ItemListener listener = null;

    String dnsName = "";
    String dnsDomain = "";

    public HTMLPanelImpl_PrinterManager() {
        super();
    }

    public int initialize() {
        DEBUG.snoop("I'm in PrinterManager!");
        printer = getWidget(PRINTER_TABLE);
        printerDnsEnable = (NACheckbox)getWidget(PRINTER_DNS_ENABLE).getComponent();
        listener = new Checkbox_ItemListener();
        ((Checkbox)printerDnsEnable).addItemListener(listener);
        return super.initialize();
    }

    public int uninitialize(int nStatus){
        int result = super.uninitialize(nStatus);
        printer = null;
        printerDnsEnable = null;
        listener = null;
        return result;
    }

    public int saveSettings() {
        // The -1 index is used here and in queryServerRequest to fetch the object attached to the
        // current table selection.
        Object selectedRow = ((NATable)(printer.getComponent())).getRowData(-1);
        m_fmwk.setTemporary(new TAPNamedValue(TEMP_PRINTER_SELECTION, 
                                              selectedRow, 
                                              1));


        // save off the checkbox for dns setting
        if (printerDnsEnable.isDataModified()) {
            // Runs only when the checkbox changed: the value is written to the server setting and
            // the first-time flag is cleared.
            m_fmwk.set(new TAPNamedValue("printing dnsenable", 
                                         printerDnsEnable.getData(), 
                                         1));
            m_fmwk.setTemporary(new TAPNamedValue(TEMP_PRINTING_FIRST_TIME,
                                                  false,
                                                  1));
        }

        return super.saveSettings();
    }


    public int readSettings() {
        TAPNamedValue[] data = new TAPNamedValue[2];
        data[0] = new TAPNamedValue("printer");
        data[1] = new TAPNamedValue("printing dnsenable");
        try {
            TAPReturnValue ret[][] = m_fmwk.get(data);
            // The table is cleared and rebuilt only for a successful non-empty list, so an empty
            // or failed result leaves the old rows; each row gets display columns at the *_COL
            // indexes plus its PrinterInfo as row data, and row 0 is selected.
            if (ret[0][0].isSuccessNotEmpty()) {
                printer.clearData();
                for (int i = 0; i < ret[0].length; i++) {
                    PrinterInfo printerInfo = (PrinterInfo)((TAPValue)ret[0][i]).getValue();
                    printer.addRow();
                    printer.setOriginalItemData(i, NAME_COL, 
                                                new TAPReturnValue(1, printerInfo.name));
                    printer.setOriginalItemData(i, ADDRESS_COL, 
                                                new TAPReturnValue(1, printerInfo.address));
                    printer.setOriginalItemData(i, LOCATION_COL, 
                                                new TAPReturnValue(1, printerInfo.location));
                    printer.setOriginalItemData(i, DESCRIPTION_COL, 
                                                new TAPReturnValue(1, printerInfo.description));
                    ((NATable)printer.getComponent()).setRowData(i, printerInfo);
                }
                printer.setSelectedRow(0);
                ((Component)printer).repaint();
            }
            // The server value is used unless the first-time flag is stored as false; e.g. after a
            // toggle the listener sets the flag to false, so the temporary checkbox state wins.
            // The temporary state is also tried when the server value failed.
            boolean useOriginal = true;
            TAPReturnValue firstTime[] = 
                m_fmwk.getTemporary(TEMP_PRINTING_FIRST_TIME);
            if (firstTime[0].isSuccess()) {
                useOriginal = ((TAPValue)firstTime[0]).getbooleanValue(true);
            }
            // set up the dns enable checkbox
            if (ret[1][0].isSuccess() && useOriginal) {
                printerDnsEnable.setOriginalData(ret[1][0]);
            } else {
                TAPReturnValue temporary_printingdnsEnable[] = 
                    m_fmwk.getTemporary(TEMP_PRINTING_DNS_ENABLE);
                if (temporary_printingdnsEnable[0].isSuccess()) {
                    printerDnsEnable.setState(((TAPValue)temporary_printingdnsEnable[0]).getbooleanValue(false));
                }
            }
        } catch (IllegalArgumentException e) {};

        return super.readSettings();
    }

    public String queryServerRequest(String sRequestName) {
        // Deletes straight from the table selection, throwing when no row object is selected.
        if (sRequestName.equalsIgnoreCase ("delete printer")) {
            PrinterInfo printerInfo = 
                (PrinterInfo)((NATable)(printer.getComponent())).getRowData(-1);
            if (null == printerInfo) {
                throw new IllegalArgumentException("Printer Selection cannot be null");
            }
            return new StringBuffer("delete printer ").append(printerInfo.name).toString();
        }
        return "";
    }

    
    public int provideServerResponse(String sRequestName, XMLApplianceSOAPParser soapParser){
        TAPNamedValue[][] ret = soapParser.getParamList();
        if (null == ret) {
        } else  {
            if (((TAPReturnValue)ret[0][0]).isSuccess())
            {
                return -1;
            } else {
                // if status is an error display error return 
                // the status and the display of the error dialog
                // will be handled in the PanelNavigator.
                return ((TAPReturnValue)ret[0][0]).getStatus();
            }
        }
        return -1;
    }

    
    public void returnStatusResponse(int nStatus){
    }
    

    /**
     * Records each toggle of the DNS checkbox as temporary state so the change survives leaving
     * the panel before saving.
     */
    public class Checkbox_ItemListener implements ItemListener
    {
        
        public void itemStateChanged(ItemEvent e)
        {
            int         iStatechanged;
            boolean     bEnable;
            NACheckbox   sourceProperty;        
            iStatechanged= e.getStateChange();
            bEnable = (iStatechanged==ItemEvent.SELECTED)? true : false;
            sourceProperty =(NACheckbox)e.getSource();

            System.out.println("Source: "+sourceProperty+", State: "+iStatechanged);

            // Other sources are ignored; the key string equals TEMP_PRINTING_DNS_ENABLE, which
            // readSettings reads back.
            if(sourceProperty == printerDnsEnable) {
                System.out.println("bEnable= " + bEnable);
                m_fmwk.setTemporary(new TAPNamedValue("_temporary printing dnsenable", 
                                                      bEnable,
                                                      1));
                m_fmwk.setTemporary(new TAPNamedValue(TEMP_PRINTING_FIRST_TIME,
                                                      false,
                                                      1));                
            } 
                
        }
    }
}
