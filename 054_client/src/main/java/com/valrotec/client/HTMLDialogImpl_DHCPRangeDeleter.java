/*
 * Deletes the selected address range from the selected DHCP subnet. readSettings loads the subnet
 * by its selected name, takes the range from the temporary range selection and shows its name.
 * saveSettings removes that range, writes a clone of the subnet back under its quoted-name key and
 * clears the range selection.
 */
package com.valrotec.client;

import java.awt.Component;

public class HTMLDialogImpl_DHCPRangeDeleter	extends HTMLPanelImpl
												implements BaseConstants
{
	private static final String RANGE_NAME = "DHCP RANGE NAME";

	HTMLWidgetContainer	rangeName;
	DHCPSubnetData	subnet = null;
	DHCPRangeData data = null;

	public int initialize()
	{
		rangeName = getWidget(RANGE_NAME);
		return super.initialize();
	}

	public int uninitialize(int flags)
	{
		int stat = super.uninitialize(flags);
		rangeName = null;
		subnet = null;
		data = null;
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
				vals = (TAPReturnValue[]) m_fmwk.getTemporary("_temporary dhcp range selection");
				// Without a range selection, data is not set and the name field keeps its earlier
				// text.
				if ( vals[0].isSuccessNotEmpty() )
				{
					data = (DHCPRangeData) ((TAPValue) vals[0]).getValue();
					rangeName.setStringData(data.sName);
				}
           	}
        }

	    ((Component) rangeName).repaint();
    	return super.readSettings();
    }

    public int saveSettings()
    {
		// The range is removed from the subnet object held here before the clone is taken, so the
		// written record no longer holds it.
		subnet.removeRange(data);
		TAPNamedValue tnv = new TAPNamedValue(	"dhcp subnet \"" + subnet.getName() + '"',
                                                subnet.clone(),
                                                1 );
		m_fmwk.set(tnv);
		// Storing null clears the range selection.
		tnv = new TAPNamedValue("_temporary dhcp range selection", null, 1);
		m_fmwk.setTemporary(tnv);
		return super.saveSettings();
    }
}
