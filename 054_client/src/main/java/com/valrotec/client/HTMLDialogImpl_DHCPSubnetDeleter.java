/*
 * Deletes the selected DHCP subnet. readSettings loads the subnet whose name is the temporary
 * subnet selection and shows that name. saveSettings removes the record under the plain dhcp
 * subnet key and then clears the subnet selection.
 */
package com.valrotec.client;

import java.awt.Component;

public class HTMLDialogImpl_DHCPSubnetDeleter	extends HTMLPanelImpl
												implements BaseConstants
{
	private static final String SUBNET_NAME = "DHCP SUBNET NAME";

	HTMLWidgetContainer	subnetName;
	DHCPSubnetData	subnet;


	public int initialize()
	{
		subnetName = getWidget(SUBNET_NAME);
		return super.initialize();
	}

	public int uninitialize(int flags)
	{
		int stat = super.uninitialize(flags);
		subnetName = null;
		subnet = null;
		return stat;
	}

	public int readSettings()
	{
		TAPReturnValue[] vals = (TAPReturnValue[]) m_fmwk.getTemporary("_temporary dhcp subnet selection");
        if ( vals[0].isSuccessNotEmpty() )
        {
        	vals = (TAPReturnValue[]) m_fmwk.get("dhcp subnet \"" + ((TAPValue) vals[0]).getStringValue() + '"');
           	if ( vals[0].isSuccessNotEmpty() )
           	{
           		subnet = (DHCPSubnetData) ((TAPValue) vals[0]).getValue();
           		DEBUG.snoop("Subnet object: " + subnet);
           		subnetName.setStringData(subnet.getName());
           		((Component) subnetName).repaint();
           	}
        }

    	return super.readSettings();
    }

    public int saveSettings()
    {
		// The removal uses the plain dhcp subnet key, the same one the subnet creator adds under,
		// with the loaded subnet object as the value.
		TAPNamedValue tnv = new TAPNamedValue(	"dhcp subnet",
                                                subnet,
                                                1,
                                                18 );
		m_fmwk.remove(tnv);
		// Storing null clears the subnet selection.
		tnv = new TAPNamedValue("_temporary dhcp subnet selection", null, 1);
		m_fmwk.setTemporary(tnv);
		return super.saveSettings();
    }
}
