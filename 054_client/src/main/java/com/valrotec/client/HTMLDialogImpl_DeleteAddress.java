/*
 * Shows the IP addresses that a delete will act on and removes them on save. readSettings picks
 * the rows from two temporary selection values. With no address selected it lists every node, or
 * every address of the selected adapter. With a subnet's first address it lists every node on that
 * subnet, and otherwise only the selected address. saveSettings removes either the listed rows
 * under the adapter's address setting or, with no adapter, every connection's address setting, in
 * both cases only after a vetoable notification and followed by a change notification.
 */
package com.valrotec.client;

public class HTMLDialogImpl_DeleteAddress extends HTMLPanelImpl implements BaseConstants
{
	private static final String		DELETE = "DELETE IPADDRESS";
	private IPAddress_Client		address = null;
	private String					adapter = null;
	private NATable					widgetTable = null;
	private boolean					bSubnet = false;


	public int initialize()
	{
		widgetTable = (NATable)getWidget(DELETE).getComponent();
		return super.initialize();
	}


	public int saveSettings()
	{
		// With an adapter selected, each table row becomes one "<adapter> address" value to
		// remove; e.g. adapter "eth0" with two rows gives two values both named "eth0 address".
		if(null !=adapter)
		{
			int						nRows = widgetTable.getRowCount();
			TAPNamedValue[]			listing = new TAPNamedValue[nRows];

			for(int nC=0; nC<nRows; nC++)
			{
				listing[nC] = new TAPNamedValue(adapter + " " + "address", widgetTable.getRowData(nC), 1);
			}
			// The removal and the second notification happen only when issueEvent returns false
			// for the vetoable event.
			if(!m_fmwk.issueEvent(":notify ipaddress", new VetoableSettingChangeEvent(this, "remove", "nodes", listing, null)))
			{
				m_fmwk.remove(listing);
				m_fmwk.issueEvent(":notify ipaddress", new SettingChangeEvent(this, "remove", "nodes", listing, null));
			}
		}
		else
		{
			// With no adapter, the whole node list is reported as removed, and the address setting
			// of each connection is cleared.
			TAPReturnValue[]	imported = m_fmwk.get("nodes");

			if(imported[0].isSuccess())
			{
				if(!m_fmwk.issueEvent(":notify ipaddress", new VetoableSettingChangeEvent(this, "remove", "nodes", imported, null)))
				{
					TAPReturnValue[]	connections = m_fmwk.get("connections");
					if(connections[0].isSuccess())
					{
						for(int nCon=0; nCon<connections.length; nCon++)
						{
							m_fmwk.clear(((TAPValue)connections[nCon]).getStringValue() + " " + "address");
						}
					}
					m_fmwk.issueEvent(":notify ipaddress", new SettingChangeEvent(this, "remove", "nodes", imported, null));
				}
			}
		}
		return super.saveSettings();
	}


	public int readSettings()
	{
		// Both are reset first so a selection from an earlier opening of the dialog cannot carry
		// over when its temporary value is absent.
		address = null;
		adapter = null;
		TAPReturnValue[]	imported = m_fmwk.getTemporary("ipsettings selected adapter");

		if(imported[0].isSuccess())
		{
			adapter = ((TAPValue)imported[0]).getStringValue();
		}
		imported = m_fmwk.getTemporary("ipsettings selected address");
		if(imported[0].isSuccess())
		{
			address = ((TAPValue)imported[0]).getIPAddressValue();
		}
		if(null ==address)
		{
			bSubnet = true;
			if(null ==adapter)
			{
				imported = m_fmwk.get("nodes");
			}
			else
			{
				imported = m_fmwk.get(adapter + " " + "address");
			}
			if(imported[0].isSuccess())
			{
				for(int nNode=0; nNode<imported.length; nNode++)
				{
					widgetTable.addRow();
					widgetTable.setOriginalItemData(nNode, 0, new TAPValue(((TAPValue)imported[nNode]).getHostAddress()));
					((NATable)widgetTable.getComponent()).setRowData(nNode, ((TAPValue)imported[nNode]).getIPAddressValue());
				}
			}
		}
		else if(address.isFirstAddress(address.getHost()))
		{
			bSubnet = true;
			imported = m_fmwk.get("nodes");
			if(imported[0].isSuccess())
			{
				int					nNode = 0;
				IPAddress_Client	check;

				// The selected address is moved to its subnet base before comparing, and only
				// nodes with a positive onSameSubnet result get a row, so nNode counts matching
				// nodes rather than input positions.
				address.findSubnetBase();
				for(int nC=0; nC<imported.length; nC++)
				{
					check = ((TAPValue)imported[nC]).getIPAddressValue();
					if(address.onSameSubnet(check) > 0)
					{
						widgetTable.addRow();
						widgetTable.setOriginalItemData(nNode, 0, new TAPValue(((TAPValue)imported[nC]).getHostAddress()));
						((NATable)widgetTable.getComponent()).setRowData(nNode, ((TAPValue)imported[nC]).getIPAddressValue());
						nNode++;
					}
				}
			}
		}
		else
		{
			widgetTable.addRow();
			widgetTable.setOriginalItemData(0, 0, new TAPValue(address.getHostAddress()));
			((NATable)widgetTable.getComponent()).setRowData(0, address);
		}
		widgetTable.repaint();
		return super.readSettings();
	}


	public int uninitialize(int reason)
	{
		// The parent is uninitialized first; then the table is emptied and released.
		int		state = super.uninitialize(reason);

		adapter = null;
		address = null;
		if(null !=widgetTable)
		{
			widgetTable.clearData();
			widgetTable = null;
		}
		return state;
	}
}
