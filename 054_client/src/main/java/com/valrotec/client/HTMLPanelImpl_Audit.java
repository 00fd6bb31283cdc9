/*
 * Binds the Audit panel's enable checkbox, server address field and server port field to the
 * framework settings "audit enable", "audit address" and "audit port". initialize looks up the
 * three widgets and must run before readSettings or saveSettings, which use them; uninitialize
 * drops them again. readSettings loads the stored values and enables the address and port fields
 * only when the checkbox is on. saveSettings writes back only the widgets whose data changed, and
 * EnableListener keeps the two fields in step with later checkbox clicks.
 */
package com.valrotec.client;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Implements the "Audit" panel.
 *
 */
public class HTMLPanelImpl_Audit extends HTMLPanelImpl implements BaseConstants
{
	// All of our widgets
	private HTMLWidgetContainer enableAudit = null;
	private HTMLWidgetContainer auditServerAddress = null;
	private HTMLWidgetContainer auditServerPort = null;

	/**
	 * Widget names passed to getWidget in initialize to find this panel's controls.
	 */
	private final static String ENABLE_AUDIT_AGENT = "ENABLE AUDIT AGENT";
	private final static String AUDIT_SERVER_ADDRESS = "AUDIT SERVER ADDRESS";
	private final static String AUDIT_SERVER_PORT = "AUDIT SERVER PORT";
	
	
	private EnableListener listener = null;
	
	public int initialize()
	{
		DEBUG.snoop("initialize");
		
		// All three lookups must succeed here, since readSettings, saveSettings and the listener
		// use these fields without null checks.
		enableAudit = getWidget( ENABLE_AUDIT_AGENT );
		auditServerAddress = getWidget( AUDIT_SERVER_ADDRESS );
		auditServerPort = getWidget( AUDIT_SERVER_PORT );

		enableAudit.repaint();
		auditServerAddress.repaint();
		auditServerPort.repaint();

		// The listener goes on the checkbox inside the container, so user clicks after
		// readSettings keep toggling the address and port fields.
		listener = new EnableListener();
		((NACheckbox) enableAudit.getComponent()).addItemListener(listener);
		
		return super.initialize();
	}
	
	
	public int uninitialize( int iStatus )
	{
		int iRC = super.uninitialize( iStatus );
	
		enableAudit = null;
		auditServerAddress = null;
		auditServerPort = null;
		
		listener = null;
		return iRC;
	}
	
	
	public int saveSettings()
	{
		// Each setting is written only when its widget reports modified data, so unchanged values
		// are not sent to the framework.
		if(enableAudit.isDataModified())
		{
			TAPValue tv = enableAudit.getData();
			DEBUG.snoop("enable audit changed: " + enableAudit.getStringData());
			m_fmwk.set( new TAPNamedValue("audit enable", tv.getStringValue(), 1) );
		}

		DEBUG.snoop("auditServerAddress= " + auditServerAddress);
		
		if(auditServerAddress.isDataModified())
		{
			TAPValue tv = auditServerAddress.getData();
			DEBUG.snoop("audit ip address changed: " + auditServerAddress.getStringData());
			m_fmwk.set( new TAPNamedValue("audit address", tv.getStringValue(), 1) );
		}
		
		if(auditServerPort.isDataModified())
		{
			TAPValue tv = auditServerPort.getData();
			DEBUG.snoop("audit ip port changed: " + auditServerPort.getStringData());
			m_fmwk.set( new TAPNamedValue("audit port", tv.getStringValue(), 1) );
		}

		int iRC = super.saveSettings();
		return iRC;
	}
	
	
	public int readSettings()
	{
		TAPNamedValue tnvItems[] =
		{
			new TAPNamedValue("audit enable"),
			new TAPNamedValue("audit address"),
			new TAPNamedValue("audit port")
			};
		// Results come back in the order of tnvItems, so row 0 is enable, row 1 is address and row
		// 2 is port; only the first value of each row is used.
		TAPReturnValue trvResults[][] = m_fmwk.get( tnvItems );

		if( trvResults[0][0].isSuccess() )
		{
			DEBUG.snoop("audit enable: " + trvResults[0][0]);
			enableAudit.setOriginalData( trvResults[0][0] );
		}
		
		if( trvResults[1][0].isSuccess() )
		{
			DEBUG.snoop("audit address: " + trvResults[1][0]);
			auditServerAddress.setOriginalData( new TAPValue( trvResults[1][0] ) );
		}
		
		if( trvResults[2][0].isSuccess() )
		{
			DEBUG.snoop("aduit port: " + trvResults[2][0]);
			auditServerPort.setOriginalData( new TAPValue( trvResults[2][0] ) );
		}

		// Runs after the original data is loaded, so the address and port fields start enabled
		// only when the loaded enable value leaves the checkbox on.
		auditServerAddress.setEnabled(((NACheckbox) enableAudit.getComponent()).getState());
		auditServerPort.setEnabled(((NACheckbox) enableAudit.getComponent()).getState());
		
		int iRC = super.readSettings();
		return iRC;
	}
	
	public class EnableListener implements ItemListener
	{
		public void itemStateChanged( ItemEvent e )
		{
			int state = e.getStateChange();
			boolean bEnable = (state == ItemEvent.SELECTED);
			NACheckbox source = (NACheckbox) e.getSource();
			DEBUG.snoop("Source: " + source + ", State: " + state);
			DEBUG.snoop("bEnable: " + String.valueOf(bEnable));
			if(source == (NACheckbox) enableAudit.getComponent())
			{
				auditServerAddress.setEnabled(bEnable);
				auditServerPort.setEnabled(bEnable);
			}
		}
	}
}
