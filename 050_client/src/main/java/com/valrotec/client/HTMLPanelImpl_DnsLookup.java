/*
 * Drives a DNS lookup page. queryServerRequest turns the address widget's text into a "dnslookup"
 * command, and provideServerResponse takes the reply's first value as a DnsLookupData and hands it
 * to setDnsLookupData, which fills the results table. initialize must run before these calls
 * because it binds both widgets by name, and readSettings blanks them when the panel is read
 * again.
 */
package com.valrotec.client;

public class HTMLPanelImpl_DnsLookup extends HTMLPanelImpl implements BaseConstants
{
    /**
     * Bound in initialize and set to null in uninitialize; the request and response methods use
     * them without null checks.
     */
    private HTMLWidgetContainer m_awtResultsTable;
    private HTMLWidgetContainer m_awtDnsAddress;


    // Columns
    private static final int COLUMN_ADDRESS = 0;
    /**
     * Column indexes into the results table: the address goes in the first column and the name in
     * the second.
     */
    private static final int COLUMN_DNS = 1;


    /**
     * Any query other than "doALookup" returns an empty string.
     */
    public String queryServerRequest(String psQuery)
    {
        // Export any "do a lookup" request.
        if (psQuery.equalsIgnoreCase("doALookup"))
            return ("dnslookup " + m_awtDnsAddress.getStringData());

        return ("");
    }


    public int provideServerResponse(String psQuery, XMLApplianceSOAPParser pxdcResponse)
    {
        // Import any "do a lookup" response.
        if (psQuery.equalsIgnoreCase("doALookup"))
            {
            TAPNamedValue[][] rgrgreturnValues = pxdcResponse.getParamList();
            for (int nMethod=0; nMethod < rgrgreturnValues.length; nMethod++)
                {
                }

//TODO:  HARD-CODED, Assumes there will only be 1 return value in this list.
            TAPNamedValue[] rgreturnValues = rgrgreturnValues[0];

            // Status 1 counts as success: the first value is then unwrapped as a DnsLookupData,
            // and any other status shows the "no information" row; the method returns 1 for a
            // handled query and -1 otherwise.
            if (rgreturnValues[0].getStatus() == 1)
                {
                TAPValue tapValue = (TAPValue)rgreturnValues[0];
                DnsLookupData dld = (DnsLookupData)tapValue.getValue();
                setDnsLookupData(dld);
                }
            else
                {
                setDnsLookupData(null);
                }
            return (1);
            }
        return (-1);
    }


    /**
     * The table is cleared first so rows from an earlier lookup never remain; row indexes start at
     * 0 and follow the addRow calls, and the branches follow the same conditions as
     * DnsLookupData.toString.
     */
    public void setDnsLookupData(DnsLookupData dld)
    {
        m_awtResultsTable.clearData();

        if (null == dld)
            {
            m_awtResultsTable.addRow();
            m_awtResultsTable.setItemStringData(0, COLUMN_ADDRESS, "No dns lookup information");
            }
        else if (null != dld.rgsAddress  &&  0 < dld.rgsAddress.length  &&  null != dld.rgsDns  &&  dld.rgsAddress.length == dld.rgsDns.length)
            {
            for (int i=0; i < dld.rgsAddress.length; i++)
                {
                m_awtResultsTable.addRow();
                m_awtResultsTable.setItemStringData(i, COLUMN_ADDRESS, dld.rgsAddress[i]);
                m_awtResultsTable.setItemStringData(i, COLUMN_DNS, (null == dld.rgsDns[i]) ? "" : dld.rgsDns[i]);
                }
            }
        else if (null != dld.rgsDns  &&  1 == dld.rgsDns.length)
            {
            m_awtResultsTable.addRow();
            m_awtResultsTable.setItemStringData(0, COLUMN_ADDRESS, dld.sOriginal);
            m_awtResultsTable.setItemStringData(0, COLUMN_DNS, (null == dld.rgsDns[0]) ? "" : dld.rgsDns[0]);
            }
        else
            {
            m_awtResultsTable.addRow();
            m_awtResultsTable.setItemStringData(0, COLUMN_ADDRESS, dld.sOriginal);
            m_awtResultsTable.setItemStringData(0, COLUMN_DNS, "Unknown host");
            }

        return;
    }


    public int initialize()
    {
        // These names must match the widget names on the page, or the fields stay null.
        m_awtResultsTable = getWidget("DNS RESULT");
        m_awtDnsAddress = getWidget("DNS ADDRESS");

        return (super.initialize());
    }


    public int uninitialize(int iFlags)
    {
    int iRet = super.uninitialize(iFlags);

        // Runs after the parent's uninitialize, so the parent can still work while the widgets are
        // bound.
        m_awtResultsTable = m_awtDnsAddress = null;

        return (iRet);
    }


    public int saveSettings()
    {
        //Stub. Override for custom saving.
        return (super.saveSettings());
    }


    public int readSettings()
    {
        // Empties both widgets before the parent reads, so reopening the panel starts blank.
        m_awtResultsTable.clearData();
        m_awtDnsAddress.setStringData("");

        return (super.readSettings());
    }
};
