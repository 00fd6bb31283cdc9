/*
 * Edits one printer's settings. initialize binds the name, address, location and description
 * fields and four driver choice lists. readSettings fills each driver list from one framework
 * query and puts a "no selection" entry at position 0. It then loads the printer stored under the
 * temporary value "_temporary printer selection" into the fields. queryServerRequest turns the
 * field contents into a "set printer" command aimed at the name loaded earlier, and
 * provideServerResponse stores the new name and address as "_temporary printer data" when the
 * reply succeeds. So readSettings must run before queryServerRequest, and queryServerRequest
 * before provideServerResponse.
 */
package com.valrotec.client;

public class HTMLPanelImpl_PrinterModifier extends HTMLPanelImpl
    implements BaseConstants
{
    /**
     * Keys passed to getWidget in initialize to find each field's widget.
     */
    private static final String PRINTER_NAME        = "PRINTER NAME";
    private static final String IP_ADDRESS          = "IP ADDRESS";
    private static final String PRINTER_LOCATION    = "PRINTER LOCATION";
    private static final String PRINTER_DESCRIPTION = "PRINTER DESCRIPTION";

    private static final String WIN_XP_DRIVER     = "WIN XP DRIVER";
    private static final String WIN_2000_DRIVER   = "WIN 2000 DRIVER";
    private static final String WIN_NT4_DRIVER   = "WIN NT4 DRIVER";
    private static final String WIN_9598ME_DRIVER = "WIN 9598ME DRIVER";

    /**
     * Placeholder inserted at index 0 of every driver list; queryServerRequest leaves out any
     * driver whose selected text equals it.
     */
    private static final String NO_SELECTION = "no selection";

    NATextField     printerName;
    NAIPAddressField 	printerIpAddress;
    NATextField     printerLocation;
    NATextField     printerDescription;
    NAChoice          winXpDrivers;
    NAChoice          win2000Drivers;
    NAChoice          winNt4Drivers;
    NAChoice          winDrivers;

    /**
     * Field contents captured by queryServerRequest; provideServerResponse reuses strPrinter and
     * strIpAddress to build the stored printer data.
     */
    String strPrinter;
    /**
     * Name loaded by readSettings; the set printer command names this printer, so a rename in
     * printerName still targets the existing entry.
     */
    String strOldPrinter;
    String strIpAddress;
    String strLocation;
    String strDescription;
    String strWinXp;
    String strWin2000;
    String strWinNt4;
    String strWin;

    /**
     * Each named widget's component is cast to the field type it is used as; a component of
     * another type throws ClassCastException here.
     */
    public int initialize()
    {
        printerName       =    (NATextField)getWidget(PRINTER_NAME).getComponent();
        printerIpAddress  = (NAIPAddressField)getWidget(IP_ADDRESS).getComponent();
        printerLocation   =    (NATextField)getWidget(PRINTER_LOCATION).getComponent();
        printerDescription =    (NATextField)getWidget(PRINTER_DESCRIPTION).getComponent();
        winXpDrivers    =         (NAChoice)getWidget(WIN_XP_DRIVER).getComponent();
        win2000Drivers  =         (NAChoice)getWidget(WIN_2000_DRIVER).getComponent();
        winNt4Drivers   =         (NAChoice)getWidget(WIN_NT4_DRIVER).getComponent();
        winDrivers      = 		   (NAChoice)getWidget(WIN_9598ME_DRIVER).getComponent();
        return super.initialize();
    }

    public int uninitialize(int result)
    {
        // super.uninitialize runs while the field references are still set; they are dropped only
        // afterwards.
        int retval = super.uninitialize(result);

		printerName       = null;
        printerIpAddress  = null;
		printerLocation   = null;
        printerDescription= null;
        winXpDrivers      = null;
        win2000Drivers    = null;
        winNt4Drivers     = null;
        winDrivers        = null;
        return retval;
    }

	public int readSettings()
	{
		// The order here fixes the rows of queryresult: 0 is win9x, 1 is NT4, 2 is 2000 and 3 is
		// XP, and each row feeds the matching list below.
		TAPNamedValue[] requestparams = new TAPNamedValue[4];
		requestparams[0] = new TAPNamedValue("printdriver win9x");
		requestparams[1] = new TAPNamedValue("printdriver winnt4");
		requestparams[2] = new TAPNamedValue("printdriver win2000");
		requestparams[3] = new TAPNamedValue("printdriver winxp");

		TAPReturnValue[] printerInfoValue = m_fmwk.getTemporary("_temporary printer selection");
		TAPReturnValue[][] queryresult = m_fmwk.get(requestparams);
        PrintDriverInfo printdriverInfo;

		// Only the first entry's status is checked; every entry of a successful row is then cast
		// to PrintDriverInfo. Three drivers d1, d2, d3 give the list "no selection", d1, d2, d3.
		if (queryresult[0][0].isSuccess()) {
            for (int i = 0; i < queryresult[0].length; i++)
            {
                printdriverInfo = (PrintDriverInfo)((TAPValue)queryresult[0][i]).getValue();
                winDrivers.addStringData(printdriverInfo.name);
            }

            // Inserted after the loop, so the placeholder ends up ahead of all driver names.
            winDrivers.insertStringData(NO_SELECTION, 0);
		}

		if (queryresult[1][0].isSuccess()) {
            for (int i = 0; i < queryresult[1].length; i++)
            {
                printdriverInfo = (PrintDriverInfo)((TAPValue)queryresult[1][i]).getValue();
                winNt4Drivers.addStringData(printdriverInfo.name);
            }

            winNt4Drivers.insertStringData(NO_SELECTION, 0);
		}

		if (queryresult[2][0].isSuccess()) {
            for (int i = 0; i < queryresult[2].length; i++)
            {
                printdriverInfo = (PrintDriverInfo)((TAPValue)queryresult[2][i]).getValue();
                win2000Drivers.addStringData(printdriverInfo.name);
            }
            win2000Drivers.insertStringData(NO_SELECTION, 0);
		}

		if (queryresult[3][0].isSuccess()) {
            for (int i = 0; i < queryresult[3].length; i++)
            {
                printdriverInfo = (PrintDriverInfo)((TAPValue)queryresult[3][i]).getValue();
                winXpDrivers.addStringData(printdriverInfo.name);
            }

            winXpDrivers.insertStringData(NO_SELECTION, 0);
		}

		// When nothing was stored as the selected printer the fields stay empty and strOldPrinter
		// keeps its previous value, null on first use.
		if (printerInfoValue[0].isSuccess()) {
		    PrinterInfo printerInfo = (PrinterInfo)((TAPValue)printerInfoValue[0]).getValue();
		    strOldPrinter = printerInfo.name;
		    printerName.setStringData(printerInfo.name);
		    // The address is trimmed of surrounding white space before it is shown.
		    printerIpAddress.setStringData(new String(printerInfo.address.trim()));
		    printerLocation.setStringData(printerInfo.location);
		    printerDescription.setStringData(printerInfo.description);
		    winDrivers.select(printerInfo.win9x);
		    winNt4Drivers.select(printerInfo.winnt4);
		    win2000Drivers.select(printerInfo.win2000);
		    winXpDrivers.select(printerInfo.winxp);
		}

		return super.readSettings();
	}

	/**
	 * Only the function name "modify printer", in any letter case, builds a command; any other
	 * name gives an empty string.
	 */
	public String queryServerRequest(String strRequestFunction)
	{
		if (strRequestFunction.equalsIgnoreCase("modify printer"))
		{
		    strPrinter = printerName.getStringData();
		    strIpAddress = printerIpAddress.getStringData();
		    strLocation = printerLocation.getStringData();
		    strDescription = printerDescription.getStringData();
		    strWinXp = winXpDrivers.getStringData(winXpDrivers.getSelectedIndex());
		    strWin2000 = win2000Drivers.getStringData(win2000Drivers.getSelectedIndex());
		    strWinNt4 = winNt4Drivers.getStringData(winNt4Drivers.getSelectedIndex());
		    strWin = winDrivers.getStringData(winDrivers.getSelectedIndex());

            // Example: old name P1, new name P2, address A, location L, no description and only XP
            // driver D chosen gives "set printer P1 name=P2, address=A,location=L,winXp=D".
            StringBuffer request = new StringBuffer("set printer");
            request.append (" ").append(strOldPrinter);
            request.append(" name=").append(strPrinter);
            request.append(", address=").append(strIpAddress);
            if (null != strLocation)
                request.append(",location=").append(strLocation);
            if (null != strDescription)
                request.append(",description=").append(strDescription);
            // A driver list left at "no selection", or with no selected text, adds nothing to the
            // command.
            if (null != strWinXp && !strWinXp.equals(NO_SELECTION))
                request.append(",winXp=").append(strWinXp);
            if (null != strWin2000 && !strWin2000.equals(NO_SELECTION))
                request.append(",win2000=").append(strWin2000);
            if (null != strWinNt4 && !strWinNt4.equals(NO_SELECTION))
                request.append(",winnt4=").append(strWinNt4);
            if (null != strWin && !strWin.equals(NO_SELECTION))
                request.append(",win9x=").append(strWin);
    		return request.toString();
		}

		return "";
	}

	/**
	 * Returns 1 only for a successful "modify printer" reply; a failed reply or any other function
	 * gives -1.
	 */
	public int provideServerResponse(String strRequestFunction, XMLApplianceSOAPParser response)
	{
		TAPNamedValue temp;

		if (strRequestFunction.equalsIgnoreCase("modify printer"))
		{
		    if (((TAPReturnValue)response.getParamList()[0][0]).isSuccess())
		    {
		        // The stored record holds only the name and address captured by the last
		        // queryServerRequest.
		        PrinterInfo newPrinterInfo = new PrinterInfo(strPrinter, strIpAddress);
		        temp = new TAPNamedValue("_temporary printer data", newPrinterInfo, 1);
                m_fmwk.setTemporary(temp);
		        return 1;
		    }
		}

		return -1;
	}

}
