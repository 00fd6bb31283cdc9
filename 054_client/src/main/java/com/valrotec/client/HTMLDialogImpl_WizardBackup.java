/*
 * Drives a wizard page for replication settings. initialize looks up the address, port, local
 * address and local port widgets by name, and readSettings fills them from the framework.
 * validateState then decides from the entered address and port whether replication is switched on,
 * and saveSettings writes the values back. Two flags are shared across these calls:
 * bReplicationAvail turns false when reading fails, after which validateState skips its check and
 * saveSettings writes nothing for replication, and bEnableReplication carries validateState's
 * decision into saveSettings and the widgets' enabled state. queryStatusResponse maps negative
 * backup error codes to dialog strings.
 */
package com.valrotec.client;

import java.awt.Checkbox;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class HTMLDialogImpl_WizardBackup extends HTMLPanelImpl implements BaseConstants
{
	// widget names
	private static final String REPLICATION_ENABLE = "REPLICATION ENABLE";
	private static final String REPLICATION_ADDRESS = "REPLICATION ADDRESS";
	private static final String REPLICATION_PORT = "REPLICATION PORT";
	private static final String REPLICATION_LOCAL_ADDRESS = "REPLICATION LOCAL ADDRESS";
	private static final String REPLICATION_LOCAL_PORT = "REPLICATION LOCAL PORT";
	private static final String REPLICATION_INTERVAL = "REPLICATION INTERVAL";
	private static final String REPLICATION_URL = "REPLICATION URL";
	private static final String ENABLE_DELETE = "ENABLE DELETE";
	
	// instance variables
	boolean	bReplicationAvail	= true;
	NACheckbox enable = null;
	
	HTMLWidgetContainer address = null;
	NAIPPortField port = null;
	
	NALabel localAddress = null;
	NAIPPortField	localPort = null;	
	
	NATimeField interval = null;
	NATextField url = null;
	NACheckbox deleteOnServer = null;
	
	Checkbox_ItemListener listener = null;
	/**
	 * Set by validateState: false when the port or address is empty, true otherwise. readSettings
	 * uses it to enable or grey out the four fields.
	 */
	boolean bEnableReplication = true;
		
	
	/**
	 * 	init variables
	 */
	public int initialize()
	{
		// The address is kept as its container, while the other three widgets are unwrapped with
		// getComponent to their field types.
		address = (HTMLWidgetContainer)super.getWidget(REPLICATION_ADDRESS);
		port	= (NAIPPortField)super.getWidget(REPLICATION_PORT).getComponent();
				
		localAddress = (NALabel)super.getWidget(REPLICATION_LOCAL_ADDRESS).getComponent();
		localPort = (NAIPPortField)super.getWidget(REPLICATION_LOCAL_PORT).getComponent();
		
		
		// return results
		return HTMLDialogImpl_WizardBackup.super.initialize();
	}
	/**
	 * uninit graphics object, aslo to prevent garbage collect
	 */
	public int uninitialize(int status)
	{
		// call super
		//
		int nRet = HTMLDialogImpl_WizardBackup.super.uninitialize(status);

		//if the listener need be still alive after the panel gone, you need remove it
		//otherwise will leak the resource.
		
		if ( null != listener )
		{
			((Checkbox)enable).removeItemListener(listener);
			listener = null;
		}
	
		enable = null;
		
		address = null;
		port = null;
		
		localAddress = null;
		localPort = null;
		
		interval = null;

				
		// return results
		return nRet;
	}

	/**
	 * 	Variance by last saveSettings called
	 */
	public int saveSettings()
	{
		if ( bReplicationAvail )
		{
			// Sends the flag as last computed by validateState, whether or not the user touched
			// anything.
			if (bEnableReplication)
				m_fmwk.set(new TAPNamedValue("replication enable", true, 1));
			else
				m_fmwk.set(new TAPNamedValue("replication enable", false, 1));
				
			
			// The address and both ports are sent only when their widgets report modified data, so
			// unchanged values are not rewritten.
			if (address.isDataModified())
				m_fmwk.set(new TAPNamedValue("replication address", address.getStringData(), 1));
			
			if (((NATextField)port).isDataModified())
				m_fmwk.set(new TAPNamedValue("replication port", ((NATextField)port).getStringData(), 1));
				
			if (((NATextField)localPort).isDataModified())
				m_fmwk.set(new TAPNamedValue("replication localport", ((NATextField)localPort).getStringData(), 1));
				
			//forced interval to 6 PM by default now
			m_fmwk.set(new TAPNamedValue("replication interval", "18:00", 1));
		}
		
		// call super
		return HTMLDialogImpl_WizardBackup.super.saveSettings();
	}

	/**
	 * 	Load the replication settings from the server
	 */
	public int readSettings()
	{
		// call the framework

		TAPNamedValue get[] = new TAPNamedValue[5];

		// Row n of the result array answers get[n], and only element 0 of each row is tested
		// below.
		get[0] = new TAPNamedValue("replication enable");
		get[1] = new TAPNamedValue("replication address");
		get[2] = new TAPNamedValue("replication port");
		// The local address is taken from the host address of the nodes value, not from a
		// replication key.
		get[3] = new TAPNamedValue("nodes");
		get[4] = new TAPNamedValue("replication localport");
		
		try
		{
			TAPReturnValue results[][] = m_fmwk.get(get);
			
			if (results[1][0].isSuccess())
			{
				DEBUG.snoop("REPLICATION ADDRESS: " + results[1][0]);
				
				address.setOriginalData(results[1][0]);
			}
			
			if (results[2][0].isSuccess())
			{
				DEBUG.snoop("REPLICATION PORT: " + results[2][0]);
			
				((NATextField)port).setOriginalData(results[2][0]);
			}
									
			if ( results[3][0].isSuccess() )
			{
				String sAddress1 = ((TAPValue)results[3][0]).getHostAddress();
				DEBUG.snoop( "sAddress1= " + sAddress1 ); 
									
				if ( null == sAddress1 )
					sAddress1 = "";
				DEBUG.snoop( "sAddress2= " + sAddress1 ); 
			
				localAddress.setStringData(((TAPValue)results[3][0]).getHostAddress());
				DEBUG.snoop("REPLICATION LOCAL ADDRESS: " + sAddress1);
			}
					
			
			if (results[4][0].isSuccess())
			{
				DEBUG.snoop("REPLICATION LOCAL PORT: " + results[4][0]);
				
				((NATextField)localPort).setOriginalData(results[4][0]);		
			}		
			
			// Enable state follows bEnableReplication from the last validateState call, which
			// starts out true.
			address.setEnabled(bEnableReplication);
			port.setEnabled(bEnableReplication);
			
			localAddress.setEnabled(bEnableReplication);
			localPort.setEnabled(bEnableReplication);		
			
		} // end try
		
		catch (Exception e)
		{
			// Any exception while reading greys out the address and port, posts the localized
			// alert 400136 and marks replication unavailable.
			DEBUG.snoop(e);
	
			address.setEnabled(false);
			port.setEnabled(false);
					
			m_fmwk.messagePost("Alert_Msg", BaseCommonMethods.getString(400136));
			
			bReplicationAvail = false;
			
		} // catch
		
		// call super
		return HTMLDialogImpl_WizardBackup.super.readSettings();
	}
	
	
	/**
	 * 	Check limits 
	 */
	public int validateState()
	{
		// When replication is unavailable, the field check is skipped and the flag ends up true.
		if (bReplicationAvail)
		{
			TAPValue tapPort = ((NATextField)port).getData();
			String sPort = null;
			if ( null != tapPort )
				sPort = tapPort.getStringValue();
			TAPValue tapAddress = address.getData();
			String sAddress = null;
			if ( null != tapAddress )
				sAddress = tapAddress.getStringValue();
			
			
			// A null or empty value in either field disables replication. For example, a filled
			// address with an empty port gives false.
			if((null == sPort || sPort.length() == 0) ||
			   ( null == sAddress || sAddress.length() == 0))
			{
				bEnableReplication = false;
				return HTMLDialogImpl_WizardBackup.super.validateState();
			}
		}
		
		bEnableReplication = true;
		return HTMLDialogImpl_WizardBackup.super.validateState();
	}		
	

	
	public String queryStatusResponse(int	nLastError)
	{
		String response = null;
		
		// Non-negative codes return null. For -200041 or -200042 the reply is ":okcancel;"
		// followed by the localized text for that code, and any other negative code gives a fixed
		// alert.
		if (nLastError < 0)
		{
			switch(nLastError)
			{
				case -200042:
				case -200041:
					response = ":okcancel;" + BaseCommonMethods.getString(nLastError);
					break;
					
				default:
					response = ":alert;Unknown Backup Error";
			}
		}
		
		return response;
	}
	
	public void returnStatusResponse(int	nUserStatus)
	{
	}
	
	
	/**
	 * monitor the changing on NACheckbox
	 */
	public class Checkbox_ItemListener implements ItemListener
	{
		public void itemStateChanged(ItemEvent evt)
		{
			int iState = evt.getStateChange();
		
			boolean enable = (iState == ItemEvent.SELECTED)?true:false;
				
			// Only events from the enable field react: selected enables address and port, and
			// deselected greys them out.
			if ((NACheckbox)evt.getSource() == HTMLDialogImpl_WizardBackup.this.enable)
			{
				address.setEnabled(enable);
				port.setEnabled(enable);
			}
		}
	}
	

} // eof
