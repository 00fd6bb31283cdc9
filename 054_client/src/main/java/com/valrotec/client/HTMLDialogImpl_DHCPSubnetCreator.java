/*
 * Creates a new DHCP subnet from a name, base address, mask and lease time. initialize binds the
 * widgets and fills in defaults. validateState checks the entries against each other and against
 * every stored subnet. saveSettings adds the subnet as a new record and makes it the current
 * subnet selection, which the address and range dialogs read.
 */
package com.valrotec.client;

import java.awt.Component;

public class HTMLDialogImpl_DHCPSubnetCreator	extends HTMLPanelImpl
												implements BaseConstants
{
	private static final String SUBNET_NAME = "DHCP SUBNET NAME";
	private static final String SUBNET_ADDRESS = "DHCP SUBNET ADDRESS";
	private static final String SUBNET_MASK = "DHCP SUBNET MASK";
	private static final String SUBNET_LEASE = "DHCP SUBNET LEASE";

	HTMLWidgetContainer	subnetName;
	HTMLWidgetContainer	subnetAddress;
	HTMLWidgetContainer	subnetMask;
	NATimeField			subnetLease;


	public int initialize()
	{
		subnetName = getWidget(SUBNET_NAME);
		subnetAddress = getWidget(SUBNET_ADDRESS);
		subnetMask = getWidget(SUBNET_MASK);
		subnetMask.setStringData("255.255.255.0");
		// The lease widget is reached through its component and cast, since the settings below
		// belong to NATimeField; it starts at 3:00:00 with seconds shown.
		subnetLease = (NATimeField) getWidget(SUBNET_LEASE).getComponent();
		subnetLease.showAnalogClock(false);
		subnetLease.setMaximumHours(99);
		subnetLease.setMaximumMinutes(23);
		subnetLease.setTick(false);
		subnetLease.showSecond(true);
		subnetLease.setStringData("3:00:00");
		((Component) subnetName).repaint();
		((Component) subnetAddress).repaint();
		((Component) subnetMask).repaint();
		((Component) subnetLease).repaint();
		return super.initialize();
	}

	public int uninitialize(int flags)
	{
		int stat = super.uninitialize(flags);
		subnetName = null;
		subnetAddress = null;
		subnetMask = null;
		subnetLease = null;
		return stat;
	}

    public int saveSettings()
    {
		String name 	= subnetName.getStringData();
		String addr 	= subnetAddress.getStringData();
		String mask 	= subnetMask.getStringData();
		String lease 	= subnetLease.getStringData();
		// The lease text is converted to seconds by DHCPSubnetData.convertDayHrMinToSec before
		// storing.
		DHCPSubnetData	data = new DHCPSubnetData(name, addr, mask, DHCPSubnetData.convertDayHrMinToSec(lease));

		TAPNamedValue tnv = new TAPNamedValue(	"dhcp subnet",
		                                        data,
                                                1,
                                                18 );
		// add is used rather than set because this is a new record under the plain dhcp subnet
		// key; the other dialogs fetch it later by its quoted-name key.
		m_fmwk.add(tnv);
		// Mark the new subnet's name as the current selection
		tnv = new TAPNamedValue("_temporary dhcp subnet selection", data.getName(), 1);
		m_fmwk.setTemporary(tnv);

		return super.saveSettings();
    }

    public int validateState()
    {
		String 	 	name = subnetName.getStringData();
		String		addressStr = subnetAddress.getStringData();
        String 		maskStr = subnetMask.getStringData();

        // Make sure all fields are populated
        if ( name == null || name.length() == 0 )
		{
			return -200057;
		}
		if ( addressStr == null || addressStr.length() == 0 )
		{
			return -200058;
		}
		// An all-zero mask counts as missing.
		if ( maskStr == null || maskStr.length() == 0 || maskStr.equals("0.0.0.0") )
		{
			return -200059;
		}

        // Make sure the combined subnet address/netMask value can yield a valid subnet value,
        // and that this subnet value is not part of another existing subnet
		try
		{
			IPAddress_Client  testAddr = new IPAddress_Client(addressStr, maskStr);

			if ( !testAddr.getSubnet().getHostAddress().equals(addressStr) )
			{
				DEBUG.snoop("Subnet base address should be: " + testAddr.getSubnet().getHostAddress());
				return -200058;
			}
			// The plain key returns all stored subnets, one per array entry, and the loop walks
			// every entry.
			TAPReturnValue[] vals = (TAPReturnValue[]) m_fmwk.get("dhcp subnet");
			if ( vals[0].isSuccessNotEmpty() )
			{
				// We got at least one subnet!  Let's compare to see if we have any overlap
				for ( int i = 0; i < vals.length; i++ )
				{
					DHCPSubnetData dsd = (DHCPSubnetData) ((TAPValue) vals[i]).getValue();
					// Names clash ignoring case, so Lab and LAB are duplicates; for each stored
					// subnet this is tested before overlap.
					if ( dsd.getName().equalsIgnoreCase(subnetName.getStringData()) )
					{
						return -200056;
					}
					IPAddress_Client	compAddr = new IPAddress_Client(dsd.getSubnetBase(), dsd.getMask());

					// This overload of onSameSubnet returns an int, and any nonzero result counts
					// as overlap.
					if ( compAddr.onSameSubnet(testAddr) != 0 )
					{
						DEBUG.snoop("Subnet " + dsd.getName() + " is overlapped");
						return -200055;
					}
				}
			}
		}
		catch(InvalidMaskException ime)
        {
        	// A mask that IPAddress_Client rejects is reported as a bad mask.
        	DEBUG.snoop(ime);
        	return -200059;
        }

    	return super.validateState();
	}



    public String queryStatusResponse(int stat)
    {
        String dialogStatus = null;

        // Non-negative statuses give null; each listed validation status becomes an alert with the
        // text BaseCommonMethods.getString gives for it.
        if ( stat < 0 )
        {
            switch(stat)
            {
                case -200059:
				case -200058:
                case -200057:
                case -200056:
                case -200055:
                {
					dialogStatus = (new StringBuffer()).
									append(":alert;").
									append(BaseCommonMethods.getString(stat)).
									toString();
                    break;
                }
                default:
				{
                	dialogStatus = ":alert;Unknown Subnet Creation Error";
                	break;
				}
            }
        }

        return dialogStatus;
    }
}
