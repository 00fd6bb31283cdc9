/*
 * Settings panel for one checkbox and one text field stored under "zfs enable" and "zfs
 * firewallIPDNS". initialize binds the widgets and a listener that enables the text field only
 * while the checkbox is checked. readSettings loads stored values as original data, and
 * saveSettings writes back only the values the user changed. Negative status codes become
 * ":alert;" messages.
 */
package com.valrotec.client;

import java.awt.Checkbox;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class HTMLPanelImpl_ZFS extends HTMLPanelImpl
	implements BaseConstants
	{

	private static final String ZFS_ENABLE = "ZFS ENABLE";
	private static final String ZFS_ADDRESS = "ZFS ADDRESS";

	NACheckbox enable = null;
	NATextField address = null;
	Checkbox_ItemListener listener = null;

	public int initialize(){
		enable = (NACheckbox)getWidget(ZFS_ENABLE).getComponent();
		address = (NATextField)getWidget(ZFS_ADDRESS).getComponent();
		listener = new Checkbox_ItemListener();
		((Checkbox)enable).addItemListener(listener);

		return super.initialize();
		}

	public int uninitialize(int reason)
		{
		int ret = super.uninitialize(reason);
		// The listener is removed before enable is cleared, since removal needs the live checkbox
		// reference.
		if(null != listener)
			{
			((Checkbox)enable).removeItemListener(listener);
			listener = null;
			}
		enable = null;
		address = null;
		return ret;
		}

	public int saveSettings()
		{
		if(enable.isDataModified())
			{
			DEBUG.snoop("ZFS enable modified: " + enable.getStringData());
			m_fmwk.set(new TAPNamedValue("zfs enable", enable.getData(), 1));
			}
		if(address.isDataModified())
			{
			DEBUG.snoop("ZFS address modified: " + address.getStringData());
			m_fmwk.set(new TAPNamedValue("zfs firewallIPDNS", address.getData(), 1));
			}
		return super.saveSettings();
		}

	public int readSettings()
		{
		TAPReturnValue[] foo = m_fmwk.get("zfs enable");
		// Each get returns an array whose first element carries success; a failed read leaves the
		// widget's original data unchanged.
		if(foo[0].isSuccess())
			{
			DEBUG.snoop("ZFS ENABLE: " + foo[0]);
			enable.setOriginalData(foo[0]);
			}

		foo = m_fmwk.get("zfs firewallIPDNS");
		if(foo[0].isSuccess())
			{
			DEBUG.snoop("ZFS ADDRESS: " + foo[0]);
			address.setOriginalData(foo[0]);
			}

		return super.readSettings();
		}

	public String queryServerRequest(String q)
		{
		return "";
		}

	public void returnStatusResponse(int status)
		{
		return;
		}

	public String queryStatusResponse(int status)
		{
		String err = null;

		// Non-negative status returns null; -200007 uses its localized text and every other
		// negative code a generic message.
		if(status < 0)
			{
			switch(status)
				{
			case -200007:
				err = ":alert;" + BaseCommonMethods.getString(status);
				break;
			default:
				err = ":alert;Unknown  Error";
				break;
				}
			}
		return err;
		}

	@Override
	public int provideServerResponse(String q, XMLApplianceSOAPParser r)
		{
		return 1;
		}


	public int validateState()
		{
		return super.validateState();
		}

	public class Checkbox_ItemListener
		implements ItemListener
		{
		public void itemStateChanged(ItemEvent e)
			{
			boolean state = (e.getStateChange() == ItemEvent.SELECTED) ? true : false;
			NACheckbox cb = (NACheckbox)e.getSource();
			// Only the enable checkbox toggles the address field; events from other sources are
			// ignored.
			if(cb == enable)
				address.setEnabled(state);
			return;
			}
		}
	}
