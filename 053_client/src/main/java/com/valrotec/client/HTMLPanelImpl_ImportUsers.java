/*
 * Shows the status of the NT domain user import in a four-row table and keeps it current.
 * initialize starts a background thread that fetches "synch ntdomain info" every 5 seconds and
 * redraws the table, and readSettings does the same fetch once. uninitialize stops the thread by
 * setting a flag and dropping its reference. queryServerRequest turns the synch and RemoveAll
 * commands into server command text, and provideServerResponse only checks the reply for failure.
 * ntImportInfo is shared between the panel's calls and the polling thread.
 */
package com.valrotec.client;

import java.text.DateFormat;
import java.util.Date;

public class HTMLPanelImpl_ImportUsers
    extends HTMLPanelImpl
    implements BaseConstants,
               Runnable
{

    //////////////////////////////////////////////////////////////////////////////////////////////////
    // Constructors, Destructors, Initialization and assignments.
    //////////////////////////////////////////////////////////////////////////////////////////////////

    public HTMLPanelImpl_ImportUsers()
    {
        super();
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////
    // Inherited methods
    //////////////////////////////////////////////////////////////////////////////////////////////////

    public int initialize()
    {
        ntStatusTable = (NAStaticTable) getWidget ("ntStatusTable").getComponent();
        // The null check stops a second initialize from starting another poller while one is still
        // running.
        if (null == importStatusThread)
        {
            killThreadFlag = false;
            importStatusThread = new Thread (this);
            importStatusThread.start ();
        }
        // start health timer
        m_fmwk.messagePost ("ChangeHealthInterval", Integer.toString (5000));
        return super.initialize();
    }

    public int readSettings ()
    {
        TAPReturnValue[] ntserverinfo = super.m_fmwk.get ("synch ntdomain info");
        // On a failed or empty value, the last known info is kept and shown again.
        if (ntserverinfo[0].isSuccessNotEmpty())
            ntImportInfo = (UserImportInfo) ((TAPValue)ntserverinfo[0]).getValue();
        displayTable (ntStatusTable, ntImportInfo);
        return super.readSettings();
    }

    public int saveSettings ()
    {
        return super.saveSettings();
    }

    public String queryServerRequest (String command)
    {
        String returnValue = "";
        if (command.equalsIgnoreCase ("synch"))
        {
            if (null != ntImportInfo)
            {
                // The state is set locally before the request goes out, so the table shows the new
                // status at once; 18 goes through getString like any other state.
                ntImportInfo.importState = 18;
                displayTable (ntStatusTable, ntImportInfo);
            }
            return "synch ntdomain";
        }
        else if (command.equalsIgnoreCase ("RemoveAll"))
        {
            TAPReturnValue[] contexts = super.m_fmwk.get ("contexts");

            // Two commands joined by a newline delete every user and every group (name=*) in the
            // context given by the second entry of contexts.
            return "delete user  " +((TAPValue)contexts[1]).getStringValue() + " " + "name" + "=*" + '\n' +
                    "delete" + " " + "group " + " " + ((TAPValue)contexts[1]).getStringValue() + " " + "name" + "=*" ;

        }

        return returnValue;
    }

    public int provideServerResponse (String typedata, XMLApplianceSOAPParser parser)
    {
        TAPNamedValue[][] values = parser.getParamList();

        if (values == null)
        {
            return -1;
        }
        else if (!values[0][0].isSuccess())
        {
            int reason = values[0][0].getStatus();
            return reason;
        }
        else if (typedata.equalsIgnoreCase ("synch"))
        {
        }
        else if (typedata.equalsIgnoreCase ("RemoveAll"))
        {
        }

        // Successful synch and RemoveAll replies need no handling here; the polling thread fetches
        // the status again on its own.
        return 1;
    }

    // Thread function called every 5 seconds to refresh the import status
    // independent of the health rate

    public void run()
    {
        // The body runs before the first sleep, so the table refreshes as soon as the thread
        // starts; the loop ends when, after a sleep, killThreadFlag is set or importStatusThread
        // no longer points to this thread.
        do
        {
            TAPReturnValue[] ntserverinfo = super.m_fmwk.get ("synch ntdomain info");
            if (ntserverinfo[0].isSuccessNotEmpty())
            {
                ntImportInfo = (UserImportInfo) ((TAPValue)ntserverinfo[0]).getValue();
                displayTable (ntStatusTable, ntImportInfo);
            }
            try {
                // An interrupt or any other exception during the sleep ends the thread.
                Thread.sleep (5000L);
            }catch (Exception te){break;}
        }while (!killThreadFlag && Thread.currentThread() == importStatusThread);
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////
    // Attributes Obtainer and Access Methods.
    //////////////////////////////////////////////////////////////////////////////////////////////////

    protected void displayTable (NAStaticTable thisTable, UserImportInfo importInfo)
    {
        if (thisTable == null || null == importInfo)
            return;

        // Row 0 shows the state as the localized string whose id is the state value; rows 1 to 3
        // show the last sync time and the user and group counts.
        thisTable.setItemStringData (0, 1, BaseCommonMethods.getString (importInfo.importState));
        String lastSynch = BaseCommonMethods.getString (400087);
        // A time of 0 keeps the placeholder text; any other value is read as milliseconds since
        // the epoch and formatted with a full date style and a long time style.
        if (importInfo.lastImportTime != 0)
        {
            ApplianceTime time = new  ApplianceTime ();
            DateFormat dateFormat = time.getDateTimeInstance (DateFormat.FULL, DateFormat.LONG);
            lastSynch = dateFormat.format (new Date (importInfo.lastImportTime));
        }

        thisTable.setItemStringData (1, 1, lastSynch);
        thisTable.setItemStringData (2, 1, String.valueOf (importInfo.numberOfUsers));
        thisTable.setItemStringData (3, 1, String.valueOf (importInfo.numberOfGroups));
        thisTable.renderTable();
        thisTable.displayTable();
        thisTable.repaint();
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////
    // A lot more on Unintialize
    //////////////////////////////////////////////////////////////////////////////////////////////////

    public int uninitialize (int iDataRetentionHint)
    {
        // stop health
        m_fmwk.messagePost ("ChangeHealthInterval");

        // The base class is uninitialized before the table is cleared and dropped.
        int returnValue =  super.uninitialize (iDataRetentionHint);

        ntStatusTable.clearData();
        // With the table field null, a poll that runs after this point draws nothing, because
        // displayTable returns on a null table.
        ntStatusTable = null;

        if (null != importStatusThread)
        {
            // Both the flag and the dropped reference end the run loop at its next check.
            killThreadFlag = true;
            importStatusThread = null;
        }
        return returnValue;
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////
    // Members
    //////////////////////////////////////////////////////////////////////////////////////////////////

    //the two static tables that are shown on the NT/NIS tab
    public NAStaticTable ntStatusTable;

    public NAStaticTable nisStatusTable;

    //processing thread to monitor the import progress
    protected Thread importStatusThread = null;
    /**
     * uninitialize sets this flag and initialize clears it before starting a new thread; run
     * checks it after each sleep.
     */
    private boolean killThreadFlag = false;

    // last known NT domain import status
    private UserImportInfo ntImportInfo = null;
}
