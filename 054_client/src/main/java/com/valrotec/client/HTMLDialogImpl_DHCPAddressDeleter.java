/*
 * Removes the selected fixed address from the selected DHCP subnet. readSettings resolves the
 * subnet by its selected name, takes the address from the temporary address selection and shows
 * it. saveSettings deletes that address, writes a clone of the subnet back and clears the address
 * selection.
 */
package com.valrotec.client;

import java.awt.Component;

public class HTMLDialogImpl_DHCPAddressDeleter	extends HTMLPanelImpl
												implements BaseConstants
{
	private static final String ADDRESS = "DHCP ADDRESS";

	HTMLWidgetContainer	address;
	DHCPSubnetData	subnet = null;
	DHCPAddressData data = null;

	public int initialize()
	{
		address = getWidget(ADDRESS);
		return super.initialize();
	}

	public int uninitialize(int flags)
	{
		int stat = super.uninitialize(flags);
		address = null;
		subnet = null;
		data = null;
		return stat;
	}

	public int readSettings()
	{
		TAPReturnValue[] vals = (TAPReturnValue[]) m_fmwk.getTemporary("_temporary dhcp subnet selection");
        // This first check uses isSuccess, so a successful but empty selection still goes on to
        // the subnet lookup.
        if ( vals[0].isSuccess() )
        {
        	vals = (TAPReturnValue[]) m_fmwk.get("dhcp subnet \"" + ((TAPValue) vals[0]).getStringValue() + '"');
           	if ( vals[0].isSuccessNotEmpty() )
           	{
           		subnet = (DHCPSubnetData) ((TAPValue) vals[0]).getValue();
				vals = (TAPReturnValue[]) m_fmwk.getTemporary("_temporary dhcp address selection");
				if ( vals[0].isSuccessNotEmpty() )
				{
					data = (DHCPAddressData) ((TAPValue) vals[0]).getValue();
					address.setStringData(data.sAddress);
				}
				else
				{
					DEBUG.snoop("ERROR: No Address selection");
				}
           	}
        }

	    ((Component) address).repaint();
    	return super.readSettings();
    }

    public int saveSettings()
    {
		subnet.removeAddress(data);
		TAPNamedValue tnv = new TAPNamedValue(	"dhcp subnet \"" + subnet.getName() + '"',
                                                subnet.clone(),
                                                1,
                                                18 );
		m_fmwk.set(tnv);
		// Storing null clears the address selection.
		tnv = new TAPNamedValue("_temporary dhcp address selection", null, 1);
		m_fmwk.setTemporary(tnv);
		return super.saveSettings();
    }
}
