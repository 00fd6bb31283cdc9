package com.valrotec.client;

import java.awt.Checkbox;
import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
<b>HTMLPanelImpl_Replication:</b>
<p>
**/
public class HTMLPanelImpl_Replication extends HTMLPanelImpl implements BaseConstants
{

	// -------------------------------------------------------------------------
	// Constants
	// -------------------------------------------------------------------------

	private static final String REPLICATION_ENABLE          = "REPLICATION ENABLE";
	private static final String REPLICATION_ADDRESS         = "REPLICATION ADDRESS";
	private static final String REPLICATION_PORT            = "REPLICATION PORT";
	private static final String REPLICATION_LOCAL_PORT      = "REPLICATION LOCAL PORT";
	private static final String REPLICATION_SSL				= "REPLICATION SSL";

	// -------------------------------------------------------------------------
	// Instance Variables
	// -------------------------------------------------------------------------

	// true if replication data is available
	boolean	bReplicationAvail	= true;

	// controls
	NACheckbox		enable		= null;
	NATextField		address		= null;
	NAIPPortField	port		= null;
	NAIPPortField	localPort	= null;
    NACheckbox      enableSsl	= null;
    NATextField     url         = null;

	// listener
	Checkbox_ItemListener listener = null;

	// -------------------------------------------------------------------------
	// Initialization & Un-initialization
	// -------------------------------------------------------------------------

   /**
	* Fetches the replication widgets and registers the enable listener.
	* <p>
	*
	* @return TAP return code indicating success or failure.
	*/
	public int initialize()
	{
		// Get widgets
		enable			= (NACheckbox) getWidget(REPLICATION_ENABLE).getComponent();
		address			= (NATextField) getWidget(REPLICATION_ADDRESS).getComponent();
		port	 		= (NAIPPortField) getWidget(REPLICATION_PORT).getComponent();
		localPort 		= (NAIPPortField) getWidget(REPLICATION_LOCAL_PORT).getComponent();
		enableSsl 		= (NACheckbox) getWidget(REPLICATION_SSL).getComponent();

		// add the check & radio-button listeners
		listener = new Checkbox_ItemListener();
		enable.addItemListener(listener);

		// continue initializing
		return super.initialize();
	}

	/**
	 * Clean up references so garbage collection is easier on memory
	 * to be reclaimed later.
 	 * <p>
	 *
	 * @param iExitValue    exit mode indicator
	 * @return TAP return code indicating success or failure.
	 *
	 */
	public int uninitialize( int iExitValue )
	{
		// Continue un-initializing
		int result = super.uninitialize(iExitValue);

		// remove listeners
		if( null != listener )
		{
			enable.removeItemListener(listener);
			listener = null;
		}

		// delete references
		enable			= null;
		address			= null;
		port			= null;
		localPort 		= null;
		enableSsl		= null;

		// return the resutls of super.uninitialize()
		return result;
	}

	// -------------------------------------------------------------------------
	// Data Access Methods
	// -------------------------------------------------------------------------

	/**
	* This method saves the contents of all the individual data widgets to the
	* parent.
	* <p>
	*
	* @return iResult	result of the save
	*/
	public int saveSettings()
	{
		// Only fields the user changed are sent, so unchanged settings are never written back.
		DEBUG.snoop("begin");

		// Skipped entirely after a failed read so no partial or default values overwrite the
		// server settings.
		if( bReplicationAvail )
		{
			// Enable
			if(enable.isDataModified())
			{
				DEBUG.snoop("replication enable modified: " + enable.getStringData());
				TAPValue data=enable.getData();
				// A null enable value is sent as an empty string instead of null.
				m_fmwk.set(new TAPNamedValue("replication enable",((null==data)?"":data)));
			}

			// Address
			if(address.isDataModified())
			{
				DEBUG.snoop("replication address modified: " + address.getStringData());
				m_fmwk.set(new TAPNamedValue("replication address", address.getData(), 1));
			}

			// Remote Port
			if(port.isDataModified())
			{
				DEBUG.snoop("replication port modified: " + port.getStringData());
				m_fmwk.set(new TAPNamedValue("replication port", port.getData(), 1));
			}

			// Local Port
			if(localPort.isDataModified())
			{
				DEBUG.snoop("replication local port modified: " + localPort.getStringData());
				m_fmwk.set(new TAPNamedValue("replication localport", localPort.getData(), 1));
			}

			// SSL Enabled
			if(enableSsl.isDataModified())
			{
				DEBUG.snoop("replication enable SSL modified: " + enableSsl.getStringData());
				m_fmwk.set(new TAPNamedValue("replication ssl", enableSsl.getData() , 1));
			}
		}

		// This reads "replication enable" back after the set calls, so it assumes the framework
		// returns at least one entry for that key.
		DEBUG.snoop("m_fmwk.get(COMMAND_TAP_REPLICATION_ENABLE)[0].getStringValue()= "
					+ m_fmwk.get("replication enable")[0].getStringValue());

		// Save continues in the parent class.
		DEBUG.snoop("end");

		// The parent save runs even when replication data was unavailable.
		return super.saveSettings();
	}

	/**
	* This method reads the contents into all the individual data widgets from
	* the parent.
	* <p>
	*
	* @return iResult        result of the read
	*/
	public int readSettings()
	{
		TAPNamedValue
			values[] =
			{
				new TAPNamedValue( "replication enable" ),
				new TAPNamedValue( "replication address" ),
				new TAPNamedValue( "replication port" ),
				new TAPNamedValue( "nodes" ),
				new TAPNamedValue( "replication localport" ),
				new TAPNamedValue( "replication ssl" )
			};

		// The read order must match the values array: index 3 ("nodes") is fetched but never
		// applied to a widget, so local port is results[4] and SSL is results[5].
		try
		{
			// get the current replication settings
			TAPReturnValue[][] results = m_fmwk.get(values);

			// Each entry is checked on its own, so one failed key leaves only that widget unset
			// while the others still load.
			if (results[0][0].isSuccess())
			{
				DEBUG.snoop("REPLICATION ENABLE: " + results[0][0]);
				enable.setOriginalData(results[0][0]);
			}

			if (results[1][0].isSuccess())
			{
				DEBUG.snoop("REPLICATION ADDRESS: " + results[1][0]);
				address.setOriginalData(results[1][0]);
			}

			if (results[2][0].isSuccess())
			{
				DEBUG.snoop("REPLICATION PORT: " + results[2][0]);
				port.setOriginalData(results[2][0]);
			}

			if (results[4][0].isSuccess())
			{
				DEBUG.snoop("REPLICATION LOCAL PORT: " + results[4][0]);
				localPort.setOriginalData(results[4][0]);
			}

			boolean enableSsl = false;
			if (results[5][0].isSuccess())
			{
				DEBUG.snoop("REPLICATION enableSsl: " + results[5][0]);
				// SSL is wrapped in a new TAPValue before being set, unlike the other widgets,
				// which take the return value directly.
				this.enableSsl.setOriginalData(new TAPValue(results[5][0]));
			}

			// enable the entries
			boolean state = enable.getData().getbooleanValue(false);
			address.setEnabled(state);
			port.setEnabled(state);
			localPort.setEnabled(state);
			this.enableSsl.setEnabled(state);
		}
		catch ( Exception e )
		{
			// Any failure while reading, including a short results array, disables the panel and
			// turns off saving for the rest of its life, because bReplicationAvail is never set
			// back to true.
			DEBUG.snoop("Exception getting replication data: " + e);

			// disable entries
			enable.setEnabled(false);
			address.setEnabled(false);
			port.setEnabled(false);
			localPort.setEnabled(false);

			// let parent know nothing is available
			m_fmwk.messagePost("Alert_Msg", BaseCommonMethods.getString(400136));

			// set local flag to avoid saving anything later
			bReplicationAvail = false;
		}

		return super.readSettings();
	}

	// -------------------------------------------------------------------------
	// Data Validation Routines
	// -------------------------------------------------------------------------

	/**
	* Checks the replication entries when replication is enabled.
	* <p>
	*
	* @return an error code if an entry is invalid, otherwise the result of
	*         the parent validation
	*/
	public int validateState()
	{
	    // The if has no braces; its body is the whole nested if below, so all checks are skipped
	    // when replication data is unavailable.
	    if( bReplicationAvail )
	    	// check only if replication is available

			// are we enabled
			if ( enable.getState() )
			{
				// yes

				// remote port is a valid port number
				int lvalue=port.getData().getintValue(-1);

				// A missing or non-numeric port reads as -1 and fails this 1 to 65535 range check.
				if( lvalue < 1
					|| lvalue > 65535)
				{
					return -200042;
				}

				lvalue=localPort.getData().getintValue(-1);

				if( lvalue < 1
					|| lvalue > 65535)
				{
					return -200043;
				}

				// have address
				String address_str=address.getStringData();
				// Ports are checked before the address, so when several entries are bad the port
				// error is reported first.
				if( null==address_str ||  !(address_str.length() > 0) )
				{
					return -200041;
				}
			}

		return super.validateState();
	}

	// -------------------------------------------------------------------------
	// External Client Callers
	// -------------------------------------------------------------------------

	 /**
	 * Maps a request name to the server command string.
	 *
	 * @param	pCommand - request name
	 *
	 * @return the panels command string for the incoming command, or an
	 *         empty string if the request is unknown.
	 */
	public String queryServerRequest(String pCommand)
	{
		DEBUG.snoop("queryServerRequest sRequestName = "+pCommand);
		// Request names are matched without regard to case; an unknown name gives an empty command
		// string.
		if (pCommand.equalsIgnoreCase("startReplication"))
		{
		    return "set replication state=start";
		}
		if(pCommand.equalsIgnoreCase("stopReplication"))
		{
		    return "set replication state=stop";
		}
		return "";
	}

	/**
	 * Builds the alert message for a negative status code.
	 * <p>
	 *
	 * @return the alert message, or null if the status is not negative
	 */
	public String queryStatusResponse(int iStatus)
	{
		String retMsg = null;

		// Only the listed validation codes get a localized message; any other negative code gets a
		// fixed generic text, and zero or positive codes give null.
		if (iStatus < 0)
		{
			switch(iStatus)
			{
				case -200043:
				case -200042:
				case -200041:
				case -200040:
				case -200038:
					retMsg = ":alert;" + BaseCommonMethods.getString(iStatus);
					break;
				default:
					retMsg = ":alert;Unknown Backup Error";
			}
		}
		return retMsg;
	}

	public void returnStatusResponse(int iStatus)
	{
	}

	public int provideServerResponse(String banner,XMLApplianceSOAPParser retBagHandler)
	{
        DEBUG.snoop("provideServerResponse sRequestName= "+banner);

		System.out.println("provideServerResponse sRequestName= "+banner);
		TAPNamedValue retBag[][]=retBagHandler.getParamList();

        if(null==retBag)
            return -1;

        // Only the first entry of the returned bag decides success; a failure returns its status
        // code unchanged.
        if(!((TAPReturnValue)retBag[0][0]).isSuccess())
            return ((TAPReturnValue)retBag[0][0]).getStatus();

        // 1 means a known start or stop request succeeded; any other banner gives -1 even when the
        // server reported success.
        if(banner.equalsIgnoreCase("stopReplication")
        	|| banner.equalsIgnoreCase("startReplication"))
        {
            return(1);
        }

		return -1;
	}

	// ---------------------------------------------------------------
	//
	// INNER CLASSES
	//
	// ---------------------------------------------------------------

	/**
	<b>Checkbox_ItemListener:</b>

	Listens for changes in the check/radio-button state.<p>

	**/
	public class Checkbox_ItemListener implements ItemListener
	{
		/**
		 * Only the enable box has this listener, but the source check keeps other sources from
		 * toggling the dependent fields.
		 */
		public void itemStateChanged(ItemEvent event)
		{
			// set the state of the replication option
			boolean state = event.getStateChange() == ItemEvent.SELECTED;

			// set dependent controls
			if (((NACheckbox)event.getSource()) == enable)
			{
				address.setEnabled(state);
				port.setEnabled(state);
				localPort.setEnabled(state);
				enableSsl.setEnabled(state);
			}
		}
   	}
}
