/*
 * Answers cache queries with the sorted IP addresses assigned to every adapter the framework
 * reports. It also offers a static helper that maps the framework's "nodes" values to their
 * subnets. getValue(String) turns the command text into an ID through getCommandID, then the
 * protected getValue reads "adapters" and then each adapter's address setting. The set, add,
 * remove and clear methods all return false, and the XML methods write and read nothing.
 */
package com.valrotec.client;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

public class Nodes_Client implements Serializable, Cloneable, BaseConstants, SettingCacheAware, interfaceXMLSerialize
{
    protected static final int ID_EXIT         = - 1;

    /*
     *  Commands which this class can handle
     */
    protected static final int ID_UNKNOWN    =   0;
    protected static final int ID_SELF       =   1;
    
    /**
     * Only an empty command maps to ID_SELF; any other text gives ID_UNKNOWN, which getValue
     * answers with null. cmdToParse must not be null, since equalsIgnoreCase is called on it.
     */
    protected int getCommandID(String cmdToParse)
    {
        int retVal = ID_UNKNOWN;

        if(true == cmdToParse.equalsIgnoreCase(""))
        {
            retVal = ID_SELF;
        }
        
		return(retVal);
		
    }    
    
    // -------------------------------------------------------------------------
    public String serializeToXML()
    {
        String strVal = "";

	    // Subclass if needed
		
	    return(strVal);
    }
    
    // -------------------------------------------------------------------------
    public void deserializeFromXML( Hashtable xmlHash, XMLPositionState currentPosition )
    {

    }
    
    /////////////////////////////////////////
    //
    //      CACHE-AWARE METHODS
    //

	// -------------------------------------------------------------------------
	// Framework's cache will call this method in order to get a setting's value
	protected TAPReturnValue[] getValue(Framework framework, int cmdID)
	{
        TAPReturnValue[] retVal;

        //  Execute the command for the given ID.
        switch(cmdID)
        {
            case ID_SELF:
                {
                    TAPReturnValue[] adapterValues = null;
                    IPAddress_Client ipToCheck = null;
                    TAPReturnValue adapterValue = null;
                    TAPReturnValue[] ipValues = null;

                    // Get a list of adapters.                
                    adapterValues = framework.get("adapters");
                    // A missing adapter list makes the whole query return null. Adapters that
                    // yield no addresses instead produce the code-2 value below.
                    if(null == adapterValues)
                    {
                        return(null);
                    }
                    
                    // We got our adapters.  Create a sortable vector, and populate it with
                    // the IP addresses assigned to the adapters.
                    SortVector ips = new SortVector();
                    
                    for(int i = 0;i < adapterValues.length;i++)
                    {
                        adapterValue = adapterValues[i];
                        // Each adapter's setting name is its string value plus " address", so an
                        // adapter eth0 is read from "eth0 address".
                        ipValues = framework.get(((TAPValue)adapterValue).getStringValue() + " address");
                        if(null != ipValues)
                        {
                            for(int j = 0;j < ipValues.length;j++)
                            {
                                ipToCheck = ((TAPValue)ipValues[j]).getIPAddressValue();
                                // Values that hold no IP address are skipped; the rest go through
                                // sortElement and are read back by index in the vector's order.
                                if(null != ipToCheck)
                                {
                                    ips.sortElement(ipToCheck);
                                }
                            }
                        }
                    }
                    
                    if(true == ips.isEmpty())
                    {
                        // When no adapter yields an address, a value made from code 2 is returned
                        // rather than an empty array.
                        return(TAPReturnValue.makeReturnValue(2));
                    }
                    else
                    {
                        int size = ips.size();
                        retVal = new TAPReturnValue[size];
                        for(int i = 0;i < size;i++)
                        {
                            // Each collected address becomes one return value tagged 1, so three
                            // addresses give an array of three.
                            retVal[i] = new TAPReturnValue(
                                    1,
                                    ips.elementAt(i));
                        }
                    }
                    
                }
                
                break;
            
            default:
                // Any command other than ID_SELF gets null.
                retVal = null;
                break;
            
        }
	    return(retVal);
	}

    // -------------------------------------------------------------------------
    public TAPReturnValue[] getValue(Framework framework, String cmdToParse)
    {
	    return(getValue(framework, getCommandID(cmdToParse)));
    }

    // -------------------------------------------------------------------------
    public boolean setValue(Framework framework, TAPReturnValue args){return(false);}
    
    // -------------------------------------------------------------------------
    public boolean addValue(Framework framework, TAPReturnValue args){return(false);}
    
    // -------------------------------------------------------------------------
    public boolean removeValue(Framework framework, TAPReturnValue args){return(false);}
    
    // -------------------------------------------------------------------------
    public boolean clearValue(Framework framework, String subValue){return(false);}    
    
    /**
     * Returns the subnet of each entry in the framework's "nodes" setting, in the same order. It
     * returns null when the first entry reports failure or is empty. The first element is read
     * without a length check, so the array must be non-null and hold at least one entry.
     */
    public static IPAddress_Client[] getSubnets(Framework framework)
    {
        TAPReturnValue[] nodes = framework.get("nodes");
        IPAddress_Client[] retVal = null;
        int i;

        if(
                true != nodes[0].isSuccess() || 
                true == nodes[0].isEmpty())
        {
            return retVal;
        }
        else
        {
            Vector sn = new Vector();
            for(i = 0;i < nodes.length;i++)
            {
                IPAddress_Client ip = ((TAPValue)nodes[i]).getIPAddressValue();
                // Each entry is cast to TAPValue and must hold an address. Duplicates are kept, so
                // two nodes on one subnet give two equal entries.
                sn.addElement(ip.getSubnet());
            }
            // The vector is copied into an array of the same size, keeping its order.
            retVal = new IPAddress_Client[sn.size()];
            for(i = 0;i < sn.size();i++)
            {
                retVal[i] = (IPAddress_Client)sn.elementAt(i);
            }
        }
        
        return(retVal);
    }
    
}
