/*
 * Form for adding a printer: name, address, location, description and one driver choice for each
 * Windows family. readSettings fills the four driver lists from one framework get.
 * queryServerRequest copies the form into the str fields and builds an "add printer" command.
 * provideServerResponse, on success, stores a PrinterInfo made from those copied fields under
 * "_temporary printer data". queryServerRequest must therefore run before provideServerResponse
 * for the same request, since the response reads the name and address it captured.
 */
package com.valrotec.client;

import java.awt.Choice;
import java.awt.Component;

public class HTMLPanelImpl_PrinterCreator extends HTMLPanelImpl implements BaseConstants
{
    private final static String PRINTER_NAME = "PRINTER NAME";
    private final static String IP_ADDRESS = "IP ADDRESS";
    private final static String PRINTER_LOCATION = "PRINTER LOCATION";
    private final static String PRINTER_DESCRIPTION = "PRINTER DESCRIPTION";
    private final static String WIN_XP_DRIVER = "WIN XP DRIVER";
    private final static String WIN_2000_DRIVER = "WIN 2000 DRIVER";
    private final static String WIN_NT4_DRIVER = "WIN NT4 DRIVER";
    private final static String WIN_9598ME_DRIVER = "WIN 9598ME DRIVER";

    /**
     * Sentinel put first in every filled driver list; a choice left on it adds no driver key to
     * the command.
     */
    private final static String NO_SELECTION = "no selection";

    NATextField printerName;
    NAIPAddressField printerIpAddress;
    NATextField printerLocation;
    NATextField printerDescription;
    NAChoice winXpDrivers;
    NAChoice win2000Drivers;
    NAChoice winNt4Drivers;
    NAChoice winDrivers;
    
    /**
     * Form values captured by queryServerRequest and read back by provideServerResponse.
     */
    String strPrinter;
    String strIpAddress;
    String strLocation;
    String strDescription;
    String strWinXp;
    String strWin2000;
    String strWinNt4;
    String strWin;

    public HTMLPanelImpl_PrinterCreator() {
        super();
    }

    public int initialize() { 
        printerName = (NATextField)getWidget(PRINTER_NAME).getComponent();
        printerIpAddress = (NAIPAddressField)getWidget(IP_ADDRESS).getComponent();
        printerLocation = (NATextField)getWidget(PRINTER_LOCATION).getComponent();
        printerDescription = (NATextField)getWidget(PRINTER_DESCRIPTION).getComponent();
        winXpDrivers = (NAChoice)getWidget(WIN_XP_DRIVER).getComponent();
        win2000Drivers = (NAChoice)getWidget(WIN_2000_DRIVER).getComponent();
        winNt4Drivers = (NAChoice)getWidget(WIN_NT4_DRIVER).getComponent();
        winDrivers = (NAChoice)getWidget(WIN_9598ME_DRIVER).getComponent();

        return super.initialize();
    }

    public int uninitialize(int nStatus){
        int result = super.uninitialize(nStatus);
        printerName = null;
        printerIpAddress = null;
        printerIpAddress = null;
        printerDescription = null;
        winXpDrivers = null;
        win2000Drivers = null;
        winNt4Drivers = null;
        winDrivers = null;
        return result;
    }

    public int saveSettings() {
        return super.saveSettings();
    }


    public int readSettings() {
        // The order of these names fixes the result rows: row 0 fills winDrivers, row 1
        // winNt4Drivers, row 2 win2000Drivers and row 3 winXpDrivers, so reordering one side alone
        // fills the wrong list.
        TAPNamedValue data[] = new TAPNamedValue[4];
        data[0] = new TAPNamedValue("printdriver win9x");
        data[1] = new TAPNamedValue("printdriver winnt4");
        data[2] = new TAPNamedValue("printdriver win2000");
        data[3] = new TAPNamedValue("printdriver winxp");

        TAPReturnValue ret[][] = m_fmwk.get(data);
        // Each row is judged by its first entry only, and every entry of a successful row is read
        // as a PrintDriverInfo; drivers "A" and "B" give the list "no selection, A, B", with the
        // sentinel as the default first item, while a failed row leaves its list without the
        // sentinel.
        if (ret[0][0].isSuccess()) {
            for (int i = 0; i < ret[0].length; i++) {
                PrintDriverInfo printDriverInfo = (PrintDriverInfo)
                    ((TAPValue)ret[0][i]).getValue();
                winDrivers.addStringData(printDriverInfo.name);
            }
            winDrivers.insertStringData(NO_SELECTION, 0);
        }
        if (ret[1][0].isSuccess()) {
            for (int i = 0; i < ret[1].length; i++) {
                PrintDriverInfo printDriverInfo = (PrintDriverInfo)
                    ((TAPValue)ret[1][i]).getValue();
                winNt4Drivers.addStringData(printDriverInfo.name);
            }
            winNt4Drivers.insertStringData(NO_SELECTION, 0);
        }
        if (ret[2][0].isSuccess()) {
            for (int i = 0; i < ret[2].length; i++) {
                PrintDriverInfo printDriverInfo = (PrintDriverInfo)
                    ((TAPValue)ret[2][i]).getValue();
                win2000Drivers.addStringData(printDriverInfo.name);
            }
            win2000Drivers.insertStringData(NO_SELECTION, 0);
        }
        if (ret[3][0].isSuccess()) {
            for (int i = 0; i < ret[3].length; i++) {
                PrintDriverInfo printDriverInfo = (PrintDriverInfo)
                    ((TAPValue)ret[3][i]).getValue();
                winXpDrivers.addStringData(printDriverInfo.name);
            }
            winXpDrivers.insertStringData(NO_SELECTION, 0);
        }

        ((Component)printerName).repaint();
        ((Component)printerIpAddress).repaint();

        return super.readSettings();
    }
    

    public String queryServerRequest(String sRequestName){
        if (sRequestName.equalsIgnoreCase("add printer")) {
            strPrinter = printerName.getStringData();
            strIpAddress = printerIpAddress.getStringData();
            strLocation = printerLocation.getStringData();
            strDescription = printerDescription.getStringData();
            // The selected index is turned back into the stored string through getStringData.
            strWinXp = winXpDrivers.getStringData(((Choice)winXpDrivers).getSelectedIndex());
            strWin2000 = win2000Drivers.getStringData(((Choice)win2000Drivers).getSelectedIndex());
            strWinNt4 = winNt4Drivers.getStringData(((Choice)winNt4Drivers).getSelectedIndex());
            strWin = winDrivers.getStringData(((Choice)winDrivers).getSelectedIndex());

            // For name "p1", address "addr", location "Lab" and win2000 driver "D", the result is:
            // add printer name=p1, address=addr,location="Lab",win2000=D.
            StringBuffer command = new StringBuffer("add printer name=");
            command.append(strPrinter).append(", address=").
                append(strIpAddress);

            // Location and description are wrapped in double quotes and left out only when null.
            if (strLocation != null) {
                command.append(",location=\"").append(strLocation).
                    append("\"");
            }

            if (strDescription != null) {
                command.append(",description=\"").append(strDescription).
                    append("\"");
            }
            
            // Driver keys are always appended in the order win2000, winXp, winnt4, win9x, whatever
            // the list order above.
            if (strWin2000 != null && !strWin2000.equals(NO_SELECTION)) {
                command.append(",win2000=").append(strWin2000);
            }
            if (strWinXp != null && !strWinXp.equals(NO_SELECTION)) {
                command.append(",winXp=").append(strWinXp);
            }
            if (strWinNt4 != null && !strWinNt4.equals(NO_SELECTION)) { 
                command.append(",winnt4=").append(strWinNt4);
            }
            if (strWin != null && !strWin.equals(NO_SELECTION)) {
                command.append(",win9x=").append(strWin);
            }
            DEBUG.snoop("command= " + command);
            return command.toString();
        }

        return "";
    }

    public int provideServerResponse(String sRequestName, 
                                     XMLApplianceSOAPParser soapParser){
        // Only "add printer" is handled; any other request returns -1.
        if (sRequestName.equalsIgnoreCase("add printer")) {
            TAPNamedValue[][] ret = soapParser.getParamList();
            if (null == ret) {
                DEBUG.snoop("ret == null!!!!!");
            }
            // Logs every returned value row by row.
            for (int i =0; i < ret.length; i++) {
                for (int j = 0; j < ret[i].length; j++) {
                    DEBUG.snoop("ret[" + i + "[" + j + "] value=" + 
                        ((TAPValue)ret[i][j]).getValue());
                }
            }

            // On success the new printer's name and address, captured in queryServerRequest, are
            // left as a temporary value for another panel and 1 is returned.
            if (((TAPReturnValue)ret[0][0]).isSuccess())
            {
                PrinterInfo printerInfo = new PrinterInfo(strPrinter, strIpAddress);
                m_fmwk.setTemporary(new TAPNamedValue("_temporary printer data", 
                                                      (Object)printerInfo, 
                                                      1));
                return 1;
            } else {
                return -1;
            }
        }
        return -1;
    }

    public int validateState() {
        return super.validateState();
    }

}
