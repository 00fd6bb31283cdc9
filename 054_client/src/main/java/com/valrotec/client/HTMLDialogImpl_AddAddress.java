package com.valrotec.client;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Dialog that adds an IP address with a mask to the selected adapter after checking it against
 * existing nodes and subnets.
 */
public class HTMLDialogImpl_AddAddress
	extends HTMLPanelImpl
	implements BaseConstants
{
	private static final String MASK		= "NETWORK IPADDRESS ADD MASK" ;
	private static final String ADDRESS		= "NETWORK IPADDRESS ADD ADDRESS" ;
	private static final String ADAPTERS	= "NETWORK IPADDRESS ADD ADAPTERS" ;

	private String	sAdapter				= null ;	// The target adapter....will be different if the user selcts a different adapter than the current tree
	IPAddress_Client subnet                 = null ;	// The target subnet
	private boolean bNewSubnet              = false;
	
	private int		iError					= 0 ;		// Error returned from validate state
	private String	sErrorText1 ;						// IP Address string if there was an error	
	private String	sErrorText2 ;						// optional IP subnet address string if there was an error
	HTMLWidgetContainer mask=null ;
	HTMLWidgetContainer address=null ;
	HTMLWidgetContainer adapters=null ;

	public int initialize()
	{
		address = getWidget(ADDRESS);
        mask = getWidget(MASK) ;
		adapters= getWidget(ADAPTERS);
		TAPReturnValue[] r = m_fmwk.get("adapters") ;
		if(r[0].isSuccess())
		{
			adapters.clearData() ;	
			for(int i = 0 ; i < r.length ; i++)
				adapters.addData(r[i]) ;
		}
		
		NAIPMaskField maskfield = (NAIPMaskField)mask.getComponent() ;
		// The mask field accepts between 1 and 30 prefix bits.
		maskfield.setMinimumBits(1) ;
		maskfield.setMaximumBits(30) ;
		return super.initialize();
	}
		
	public int saveSettings() 
	{
        try
        {
            InetAddress a = address.getData().getInetAddressValue();
            InetAddress am = mask.getData().getInetAddressValue();

			IPAddress_Client o = new IPAddress_Client(a,am) ;

            // The new address is sent under the adapter name followed by " address".
            TAPNamedValue	t = new TAPNamedValue(sAdapter + " " + "address", o, 1, 2) ;

			TAPNamedValue rgNodes[] = { t } ;  
			// The add is applied only when no listener vetoes the vetoable event; a plain change
			// event then follows.
			if( ! m_fmwk.issueEvent(":notify ipaddress", new VetoableSettingChangeEvent(this,"add", "nodes", null, rgNodes) ) )
            {                      
				m_fmwk.add(t);    
				m_fmwk.issueEvent(":notify ipaddress", new SettingChangeEvent(this, "add", "nodes", null, rgNodes)) ;								  
            }
        }
        catch( InvalidMaskException e )
        {
        }

        return( super.saveSettings() ) ;
    }
	

	public int readSettings()
	{
		// select the "current" settings, (the current tree node)
		sAdapter                = null ;
		subnet                  = null ;
		IPAddress_Client[] subnets = Nodes_Client.getSubnets(m_fmwk) ;

		// Find the selected adapter in the temporary area
		TAPReturnValue[] regSelected1   = m_fmwk.getTemporary("ipsettings selected adapter") ;
		if(regSelected1[0].isSuccess())
			sAdapter= ((TAPValue)regSelected1[0]).getStringValue() ;
		
		// Find selected nodes and higlight the subnet to the corresponding address
		TAPReturnValue[] regSelected   = m_fmwk.getTemporary("ipsettings selected address") ;
		if(regSelected[0].isSuccess())
		{
			String s = ((TAPValue)regSelected[0]).getStringValue();
			// if we got a selected tree node
			if (null != s)
			{
				// select the tree node by address only
				if (-1 == s.indexOf("/"))	// not using CIDR
				{
					// find this address within one of our subnets
					InetAddress a = null;
					try 
					{
						a = InetAddress.getByName(s);
					}
					catch(UnknownHostException e) 
					{
						// If the lookup fails, a stays null and is still passed to partOfSubnet.
						DEBUG.snoop(e);
					}
					for (int i = 0; i < subnets.length; i++)
					{
						if (subnets[i].partOfSubnet(a))
						{
							subnet = subnets[i];
							break;
						}
					}
				}
				else // got address plus mask.  
				{
                    subnet = ((TAPValue)regSelected[0]).getIPAddressValue();
					if (null != subnet)
					{
						// find the matching subnet
						subnet = subnet.getSubnet();
					}
				}
			}
		}
		
		// If we didn't get one, take the first subnet entry
		if (null == subnet)
		{
			if (0 < subnets.length)
				subnet = subnets[0];
		}

		if(null != sAdapter)
			adapters.setOriginalData(new TAPValue(sAdapter)) ;
        else
        {
        	// With no adapter stored, the first entry in the adapter list becomes both the shown
        	// and the target adapter.
        	adapters.setOriginalData(adapters.getData(0)) ;
            sAdapter = adapters.getStringData();
        }        
        mask.setOriginalData(new TAPValue(null!=subnet?subnet.getMask():null));
        address.setOriginalData(new TAPValue(subnet)) ;

		return super.readSettings() ;
	}

	public int validateState() 
	{
		// Cleared only when an existing subnet reports a compatible match.
		bNewSubnet = true ; // assume the worst
		// Stays 10000 when the adapter name has no numeric part after "eth".
		int iAdapterIndex=10000 ;
		sAdapter = adapters.getStringData() ;
		if(sAdapter.length() > "eth".length())
		{
			try { iAdapterIndex = Integer.parseInt(sAdapter.substring("eth".length())) ; }
			catch(NumberFormatException e) { }
		}
		
		// Validate inputs
		InetAddress am = mask.getData().getInetAddressValue();
		// Each failure stores the offending text in sErrorText1 for queryStatusResponse to show,
		// then returns a negative code.
		if (null == am || !IPAddress_Client.isValidMask(am))
		{
			sErrorText1 = mask.getStringData();
			mask.requestFocus();
			return(-200008);
		}		
		InetAddress a = address.getData().getInetAddressValue();
		if(null == a)
		{
			sErrorText1 = ((NAIPAddressField)address.getComponent()).getRawText() ;
			return(-200007) ;
		}
		IPAddress_Client iprecord; // the record of the ip address
		try
		{
			iprecord = new IPAddress_Client(iAdapterIndex, a,am);
		}
		catch(InvalidMaskException e)
		{
			sErrorText1 = am.getHostAddress() ;
			return(-200008);
		}
		if(!iprecord.isValid())
		{
			sErrorText1 = iprecord.getHostAddress() ;
			return(-200009) ;
		}

		// An address already used by any node is rejected.
		TAPReturnValue[] tvNodes = m_fmwk.get("nodes") ;
		if(tvNodes[0].getStatus() == 1)
		{
			// For each node....
			InetAddress ia = iprecord.getHost() ;
			for(int i = 0 ; i < tvNodes.length ; i++)
			{
				if(ia.equals(((TAPValue)tvNodes[i]).getInetAddressValue()))
				{
					sErrorText1 = ia.getHostAddress() ;
					return(-200011) ;
				}
			}
		}
		
		// See if this subnet matches an existing one
		IPAddress_Client[]	addressRecords = Nodes_Client.getSubnets(m_fmwk) ;
		if(null != addressRecords)
		{
			// Search for another subnet that collides with this one 
			IPAddress_Client addressRecord; // a record of one of the other subnets
			int iCollisionResult; // the result of comparing this subnet to another
			for(int i = 0 ; i < addressRecords.length ; i++)
			{
				addressRecord = addressRecords[i];				
                // Negative results are collisions and end validation; 1 to 3 mean the address
                // joins an existing subnet.
                iCollisionResult = addressRecord.onSameSubnet(iprecord);
				
				// look for any collisions - any result < 0 is a collision
				switch(iCollisionResult)
				{
					// Same subnet but a different adapter assignment
					case -2:
						sErrorText1  = adapters.getStringData(addressRecord.m_iAdapterIndex) ;
						sErrorText2    = sAdapter ;	// Get UID of adapter we're adding to 
						return(-200013) ;
					
					// Some kind of subnet collision
					case -1:
						sErrorText1  = iprecord.toString() ;
						sErrorText2    = addressRecord.toString() ;
						return(-200014) ;

					// No collision, but we have to mark this subnet as an old one
					case 1:
					case 2:
                    case 3:
                        bNewSubnet = false;
                        break;

					default:
						break;
				}
			}

		}
		return(super.validateState()) ;
	}
	
	public String queryStatusResponse(int mode)
	{
		// Error from validate state
		if(0 > mode)
		{
			iError = mode ;
			String buttonString = "", errorType = "", rawErrorBuffer = "", pluralOrNot = "" ;
			
			switch(iError)
			{
				case -200008:
					errorType = ":mask;" ;
					rawErrorBuffer = sErrorText1 ;
					buttonString = BaseCommonMethods.buttonString(11) ;
					break ;
					
				case -200007:
					errorType = ":address;" ;
					rawErrorBuffer = sErrorText1 ;
					buttonString = BaseCommonMethods.buttonString(11) ;
					break ;
					
				case -200009:
					errorType = ":subnet;" ;
					rawErrorBuffer = sErrorText1 ;
					buttonString = BaseCommonMethods.buttonString(11) ;
					break ;
				
				case -200011:
					errorType = ":used;" ;
					rawErrorBuffer = sErrorText1 ;
					buttonString = BaseCommonMethods.buttonString(11) ;
					break ;
				
				case -200012:
					errorType = ":maskunmatched;" ;
					rawErrorBuffer = sErrorText1 + ";" + sErrorText2 ;
					buttonString = BaseCommonMethods.buttonString(11) ;
					break ;
				
				case -200013:
					errorType = ":adapterunmatched;" ;
					rawErrorBuffer = sErrorText1 + ";" + sErrorText2 ;
					buttonString = BaseCommonMethods.buttonString(11) ;
					break ;
				
				case -200014:
					errorType = ":collision;" ;
					rawErrorBuffer = sErrorText1 + ";" + sErrorText2 ;
					buttonString = BaseCommonMethods.buttonString(11) ;
					break ;
					
				default:
					errorType = ":alert;" ;
					rawErrorBuffer = "Unknown Add Address Error" ;
				 	break ;
			}
			
			return(errorType+rawErrorBuffer+buttonString) ;
		}

		return(null) ; // continue
	}

	public void returnStatusResponse(int mode) { }
	
	public int uninitialize(int mode)
	{
		int iReturn = super.uninitialize(mode) ;
		sAdapter = null ;
		subnet = null ;
		
		sErrorText1 = null ;
		sErrorText2 = null ;
		
		mask = null ;
        address = null;
		// The adapter list is emptied before the reference is dropped, so initialize must fill it
		// again.
		adapters.clearData() ;
		adapters = null ;

		return iReturn ;
	}
}
