package com.valrotec.server;

import com.valrotec.client.ApplianceFileStringReader;
import com.valrotec.client.DEBUG;
import com.valrotec.client.IPAddress_Client;
import com.valrotec.client.InvalidAddressException;
import com.valrotec.client.InvalidMaskException;
import com.valrotec.client.PropertyManager;
import com.valrotec.client.SortVector;
import com.valrotec.client.TAPNamedValue;
import com.valrotec.client.TAPReturnValue;
import com.valrotec.client.TAPValue;
import com.valrotec.server.inetlib.ilmacros;
import com.valrotec.server.inetlib.inetlib;
import com.valrotec.server.registry.RegistryException;
import com.valrotec.server.registry.RegistryKey;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

//===========================================================================
//CLASS:
//An IPLogicalConnectionManager is used as a manager class for LCs.  Both the
//list of LCs and all the global lists of subnets and nodes are maintained
//here.  This is the interface for the clients and manages all the LCs.
//Attempts to modify any of the nodes or subnets are done through this
//interface.
//===========================================================================
public class IPLogicalConnectionManager extends Hashtable implements BaseServerConstants, ilmacros {
	
	private static final int IPLCM_PCI_CARD_CLASS_NETWORK = 2;

    private ApplianceTransactionExecuter m_ate;
//the "manager" maintains GLOBAL references of all the subnets and nodes to 
//ensure proper usage since these items cannot be simultaneous between LCs
	private Hashtable m_htGlobalSubnets = new Hashtable();
	private Hashtable m_htGlobalNodes = new Hashtable();
//max connections allowed is either ALL or a number supplied by the client
	private int m_iMaxConnections;
//keep track of whether the Appliance has already assigned this particular
//default address by flagging it when this is done
	private boolean m_bDefaultAddressAssigned;
	
	static private final int LOGICAL_NETWORK_START_NUMBER = 0;
	
	static private final String DEFAULT_NETWORK_ADDRESS = "172.22.0.1";
	static private final String DEFAULT_NETWORK_MASK = "255.255.128.0";
	static private final String TRANSFER_PROCESSED = "__transfer_processed__";
	
	private String m_sDefaultAddress = null;
	
	public static final String REGISTRYKEY_APPLIANCE_HOSTS = "Appliance\\HOSTS";
	public static final String REGISTRYVALUE_HOSTS_DEFAULT = "Default";
	public static final String HOSTS_HTTPCLOSEPORT = "httpcloseport {0}";
	public static final String IPADDR_HTTPSTK = "HTTPSTK.NLM";
	
//====================================================================
//METHOD:
//The constructor is expected to create all the board objects, but
//these board objects should be in an "inactive" state.
//The first thing to look for are boards that were previously bound.
//--------------------------------------------------------------------

	 public IPLogicalConnectionManager(String name)
	{
		initialize(name, CommandLine.getMaxNics() );
	}
	
	public  IPLogicalConnectionManager(String name, int maxNics)
	{
		initialize(name, maxNics);
	}
	

	private void initialize(String name, int maxNics)
	{ 
		m_bDefaultAddressAssigned = false;
		m_ate = null;
//obtain the max IP connections
		if(-1 == maxNics)
		//-1 lets all interfaces have IP addresses
			m_iMaxConnections = 256;
		else if( 0 >= maxNics )
		//default disallowed.. something must be wrong
			m_iMaxConnections = 2;
		else
		//use the number supplied
			m_iMaxConnections = maxNics;
		
		Enumeration o = null;
	    Hashtable inboundSlots = new Hashtable();
	    RegistryKey hardwareKey = null;
	    RegistryKey pciKey = null;
	    
	    try {
	    	hardwareKey = RegistryKey.openKey(-2147483646, "HWDHARDWARE", 63);
	    	pciKey = RegistryKey.openKey(-2147483646, "HWDHARDWARE\\PCI", 63);
	    	inboundSlots.clear();
	        int classAddress = -1;
	        int hin = -1;
	        String sKey = "";
	        RegistryKey busKey = null;
	        RegistryKey devKey = null;
	        for(o = pciKey.enumSubkeyNames(); o.hasMoreElements(); ){
	        	sKey = (String)o.nextElement();
	            busKey = pciKey.openSubkey(sKey);
	            String sBusKey = sKey;
                for(Enumeration pe = busKey.enumSubkeyNames(); pe.hasMoreElements(); ){
	                sKey = (String)pe.nextElement();
		            devKey = busKey.openSubkey(sKey);
                    classAddress = devKey.getIntValue("class");
	                // Only PCI devices of the network class are candidates; a HIN of -1 means the
	                // device has no usable slot number and is skipped.
	                if( IPLCM_PCI_CARD_CLASS_NETWORK == classAddress ) {
	                    hin = devKey.getIntValue("HIN");
        	            if( -1 != hin ) {
		                    // Maps HIN (as a decimal string) to the "bus\device" path under
		                    // HWDHARDWARE\PCI, which is later reopened from pciKey.
		                    inboundSlots.put(Integer.toString(hin), sBusKey+"\\"+sKey);
        	            }
	                }
	                devKey.close();
	            }
	            busKey.close();  
	        }
	        // Returns the slot order from slotlist.cfg, or a built-in order if the file gave no
	        // numeric lines.
	        Vector hinOrderlist = new fileReader_HINOrder(this,"sys:/etc/applianc/slotlist.cfg").getSlotOrderList();
        	m_htGlobalSubnets = new Hashtable();
		    m_htGlobalNodes = new Hashtable();
		    RegistryKey netAdaptersKey = RegistryKey.openKey(-2147483646, 63).createSubkey("Appliance\\Network Adapters", 63);
		    
		    for (o = netAdaptersKey.enumSubkeyNames(); o.hasMoreElements();     ) { 
        	    sKey = (String)o.nextElement();
        	    RegistryKey nicKey = netAdaptersKey.openSubkey(sKey);
		        String hinNumber = nicKey.getStringValue("HIN");
		        if(null != hinNumber)
        	    {  String slotNamePath = (String)inboundSlots.get(hinNumber);
                   if (null != slotNamePath)
        	       {//create a new LogicalConnection, but only keep a certain
                 	//number of them active.
        		    IPLogicalConnection lc = new IPLogicalConnection(netAdaptersKey, sKey, hinNumber,  m_htGlobalSubnets, m_htGlobalNodes, true, this, false);
        		    // Every adapter still gets its IPLogicalConnection built, but only the first
        		    // m_iMaxConnections are kept in the table; the rest are dropped yet still
        		    // removed from inboundSlots below so they are not created again.
        		    if( super.size() < m_iMaxConnections )
        		    {//only keep up to the maximum number of connections
    		            super.put(sKey, lc);
		            }
    		        // Removing the HIN marks the slot as claimed, so the later slotlist and
    		        // raw-HIN passes will not create a second connection for it.
    		        inboundSlots.remove(hinNumber);
                    try {
                	    Integer slotOff = Integer.valueOf(hinNumber);
            		    // SlotOrderEntry.equals compares only the slot number, so a fresh entry
            		    // can be used as the search key; the match records which connection and
            		    // PCI path took that slot.
            		    int i = hinOrderlist.indexOf((Object)new SlotOrderEntry(slotOff.intValue()));
            		    if( -1 != i ) 
            		    {
                			SlotOrderEntry s = (SlotOrderEntry)hinOrderlist.elementAt(i);
                			s.setConnection(sKey);
                        	s.setLink(slotNamePath);
            		    }
                    } 
                    catch(NumberFormatException nfe) 
                    {
                    }
        	      }//if slotNamePath get not null
                  else {
                    //adapter no longer present: drop its logical board and
                    //leave a placeholder entry
               	    RegistryKey tempKey = netAdaptersKey.createSubkey(sKey, 63);
        		    String oldLineName = tempKey.getStringValue("logical name");
        		    tempKey.close();
        		    inetlib.DeleteLogicalBoard("sys:/etc", oldLineName);
        		    // A String placeholder keeps this ethN name occupied during the passes below
        		    // so the name is only reused deliberately; all placeholders are removed once
        		    // naming is done.
        		    super.put(sKey, "");
        	    	}
                  }//if hinNumber not null  
    	    	nicKey.close();
    	    }//for nets key enum SubKey names
        
    	    int m_htGlobalCount = 0;
            // Second pass: hand out names for remaining network slots in the order listed by
            // slotlist.cfg, skipping slots already claimed by a configured adapter. The loop stops
            // once no unclaimed inbound slots remain.
            for (int x=0; x<hinOrderlist.size() && (0<inboundSlots.size()) ; x++) {
                String adapterKeyName = null;
            	SlotOrderEntry slotOfferEntry = (SlotOrderEntry)hinOrderlist.elementAt(x);
                if(null == slotOfferEntry.getConnection()) {
                    String hinID = Integer.toString(slotOfferEntry.getSlot());
            	    if(null != hinID) {
		               String slotNamePath = (String)inboundSlots.get(hinID);
                	   if(null != slotNamePath) {
		        	      if (verifyNewLogicalConnectionSourceData(pciKey,hinID,slotNamePath)) {
               			      // Find the lowest free "ethN" name; a name held by a String
               			      // placeholder counts as free, since placeholders mark adapters that
               			      // are no longer present.
               			      do {
            				    adapterKeyName = new StringBuffer(32).append("eth").append(Integer.toString(m_htGlobalCount)).toString();
                	            Object scanAdapter = super.get(adapterKeyName);           
            				    if( null == scanAdapter || scanAdapter instanceof String ) {
            				        break;//while loop
                                }
            				    m_htGlobalCount++;
    				    } while( true );
                	    // The counter is bumped past the chosen name before the limit test, so the
                	    // limit check runs one ahead: with m_iMaxConnections = 2 and eth0 free,
                	    // the counter becomes 1 and eth0 is created; the next slot makes it 2 and
                	    // the loop stops, so at most m_iMaxConnections - 1 connections come from
                	    // this pass.
                	    if( ++m_htGlobalCount >= m_iMaxConnections )
                	    {
    	    	    	break;// break for loop
    	    				}
			            createNewLogicalConnection(pciKey,netAdaptersKey,adapterKeyName,hinID,slotNamePath);
                        inboundSlots.remove(hinID);
					    slotOfferEntry.setConnection(adapterKeyName);
                        slotOfferEntry.setLink(slotNamePath);
    	            }                                                                                     
                }
            }
          }
    	    }
    	    // Now that we've handed out the logicalname/link mapping based on
            // the slotlist.cfg file, assign the remaining adapters by their
            // raw HIN numbers.
            int ethNumber = 0;
            // Third pass: slots not named in slotlist.cfg are assigned in Hashtable key order,
            // which is unspecified, so their ethN names are not stable across lists of differing
            // content.
            for( o = inboundSlots.keys(); o.hasMoreElements(); ) { 
                String adapterKeyName = null;            
				do {
				    adapterKeyName = new StringBuffer(32).append("eth").append(Integer.toString(ethNumber)).toString();
                    Object scanAdapter = super.get(adapterKeyName);           
				    if( null == scanAdapter || scanAdapter instanceof String ) {
				        break;//while loop
                    }
				    ethNumber++;
                } while( true );
            	// Same post-increment limit test as the slotlist pass; it runs before the HIN is
            	// read, so breaking here leaves the remaining inbound slots unassigned.
            	if( ethNumber++ >= m_iMaxConnections )
            	{
            		break;// break for loop
				}
                // nextElement is taken only after the limit check, so the enumeration is advanced
                // exactly once per created or rejected adapter.
                String hinID = (String)o.nextElement();
    	        String slotNamePath = (String)inboundSlots.get(hinID);
            	if (verifyNewLogicalConnectionSourceData(pciKey,hinID,slotNamePath)) {
			        createNewLogicalConnection(pciKey,netAdaptersKey,adapterKeyName,hinID,slotNamePath);
                    try {
        	    	   Integer slotOffset = Integer.valueOf(hinID);
                	   int j = hinOrderlist.indexOf(new SlotOrderEntry(slotOffset.intValue()));
                	   if( -1 != j ) {
                		   SlotOrderEntry t = (SlotOrderEntry)hinOrderlist.elementAt(j);
                	       t.setConnection(adapterKeyName);
                          	t.setLink(slotNamePath);
                	   }
                    } 
                    catch(NumberFormatException nfe) 
                    {
                	}
            	}
    	    }  
    	    
          //remove the placeholder entries (String values) left for adapters
          //that are no longer present
        	    for( o = super.keys(); o.hasMoreElements(); ) {
            	    String boardEntry = (String)o.nextElement();
                Object trash = super.get(boardEntry);
            	    if( trash instanceof String ) {
                		super.remove(boardEntry);
            	    }
            	}
        	    netAdaptersKey.close();
        	    pciKey.close();
        	    hardwareKey.close();
        	}
        	catch(RegistryException re){
        		DEBUG.snoop(re);
        		DEBUG.snoop("Registry error with a return of " + String.valueOf( re.getCCode() ));
        		for( o = super.keys(); o.hasMoreElements(); ) {
        			Object boardEntry = o.nextElement();
        			if( super.get(boardEntry) instanceof String ) {
        				super.remove(boardEntry);
        			}
        		}
        	}
        	 /*
             * Pick up the addresses already bound in the TCP/IP configuration
             * for each connection and add them as nodes.
             */
        	String[] sbufIPAddr = {""};

        	boolean bNeedToPersist = false;
            for( o = super.elements(); o.hasMoreElements(); ) {
                IPLogicalConnection ipLogicalConn = (IPLogicalConnection) o.nextElement();
                String lboardName = ipLogicalConn.getSystemConnectionName().toLowerCase();
                sbufIPAddr[0] = "";
                // GetNextBind is called with the previous bind line as the cursor and writes the
                // next one into sbufIPAddr[0]; starting from "" yields the first entry and the
                // loop ends on a nonzero return.
                while( 0 == inetlib.GetNextBind("sys:/etc","TCPIP",lboardName,sbufIPAddr[0],sbufIPAddr,256)) {
            		String lowBuff = sbufIPAddr[0].toLowerCase();
            		// Bind lines are lowercased and parsed for " address=" and " mask=" values,
            		// each ending at the next space or the end of the line. A missing key gives
            		// index -1, so the substring then starts partway into the line and the parse
            		// yields a value that getByName will usually reject.
            		int ipNdx = lowBuff.indexOf(" address=");
                	int ipEndNdx;
                	String sbufIPAddrStr = lowBuff.substring( ipNdx + " address=".length() );
                	ipEndNdx = sbufIPAddrStr.indexOf(" ");
                    if( -1 == ipEndNdx)
                		ipEndNdx = sbufIPAddrStr.length();
                	String sIPAddr = sbufIPAddrStr.substring(0, ipEndNdx);
                	int maskNdx = lowBuff.indexOf(" mask=");
                	int maskEndNdx;
                	String sbufMaskAddrStr = lowBuff.substring( maskNdx + " mask=".length() );
                	maskEndNdx = sbufMaskAddrStr.indexOf(" ");
                	if( -1 == maskEndNdx)
                		maskEndNdx = sbufMaskAddrStr.length();
                	String sIPMask = sbufMaskAddrStr.substring(0, maskEndNdx);
                    try {
                        InetAddress ipAddr = InetAddress.getByName(sIPAddr);
                        InetAddress ipMask = InetAddress.getByName(sIPMask);
                            
                        // Addresses already known globally are skipped, so an address bound on two
                        // boards is added only to the first one scanned.
                        IPNode currNode = (IPNode) m_htGlobalNodes.get(sIPAddr);
                        if( null == currNode ) {
                          if(null != ipLogicalConn.addNode(ipAddr,ipMask)) {
                            bNeedToPersist = true;  
                       }
                      }
                    } catch(Exception e) {
                        DEBUG.snoop(e);
                    }
                }
           }
            // Persisting is done once, after all boards are scanned, and only if at least one new
            // node was added.
            if( bNeedToPersist)
            {
        	    this.persist(null);
            }
            // Falls back to the default address when nothing is configured or bound, then the
            // system is reinitialized so the NICs pick up any change.
            ensureOneAddress();
        	CommandLine.ExecuteCommand("reinitialize system");
    }
    
    private boolean ensureOneAddress()
    {
		/*
		  If there are no configured nodes at all, or no addresses are
		  bound, assign the default address so the administrator can
		  reach the appliance.
		 */
    	String[] aryBoundIPs = BaseApplianceConfigure.queryBoundIPAddresses();
    
		// Triggers on either condition: no nodes known to this manager, or the system reports no
		// bound IPs (null or empty array).
		if (0 == m_htGlobalNodes.size() || aryBoundIPs==null || aryBoundIPs.length==0 )
		{
    		/*
	    	Remove the existing nodes, set the default address on every
	    	connection and enable DHCP, telnet and http administration.
	    	*/
			IPAddress_Client ipac = null;
			InetAddress startAddress = null;
			InetAddress startMask = null;
			try
			{
				startAddress = InetAddress.getByName(DEFAULT_NETWORK_ADDRESS);
				startMask = InetAddress.getByName(DEFAULT_NETWORK_MASK);
				TAPNamedValue[] nv_address = new TAPNamedValue[1];
				// Each existing node is announced as removed before the default replaces it on
				// every connection.
				for(Enumeration eNodes = m_htGlobalNodes.elements(); eNodes != null && eNodes.hasMoreElements(); ) 
				{
					nv_address[0] = new TAPNamedValue("netcon address",((IPNode) eNodes.nextElement() ).getIPAddress());
					ApplianceTransactionExecuter.eventPostNotify("netcon address remove", "remove", nv_address, 0, new Context("255.255.255.255", AppClientSessionManager.adminSession.getSID()));
				}
				for(Enumeration eConns = this.elements(); eConns.hasMoreElements(); ) 
				{
					IPLogicalConnection ipLogicalConn = (IPLogicalConnection) eConns.nextElement();
					ipLogicalConn.setNode(startAddress,startMask);
					ipLogicalConn.persist();
				}
				Context newContextDefault = new Context("255.255.255.255",NASApplianceJNI.getAdminSID());
				//force the default settings to persist
				newContextDefault.put("_FORCE_PERSIST_");
				TAPNamedValue[] namedvals_empty = new TAPNamedValue[1];
				ipac = new IPAddress_Client (startAddress,startMask);
				namedvals_empty[0] = new TAPNamedValue("address",ipac);
				ApplianceTransactionExecuter.getATE().invoke("set", namedvals_empty, newContextDefault);
				namedvals_empty[0] = new TAPNamedValue("server dhcpconfig",true);
				ApplianceTransactionExecuter.getATE().invoke("set", namedvals_empty, newContextDefault);
				namedvals_empty[0] = new TAPNamedValue("admin telnet enable",true);
				ApplianceTransactionExecuter.getATE().invoke("set", namedvals_empty, newContextDefault);
				namedvals_empty[0] = new TAPNamedValue("admin http enable",true);
				ApplianceTransactionExecuter.getATE().invoke("set", namedvals_empty, newContextDefault);	
				namedvals_empty[0] = new TAPNamedValue("admin http address",DEFAULT_NETWORK_ADDRESS);
				ApplianceTransactionExecuter.getATE().invoke("set", namedvals_empty, newContextDefault);
				// The flag is set only if every step above succeeded; any caught exception leaves
				// it unchanged and silently skips the rest.
				m_bDefaultAddressAssigned = true;
			}	
			catch(UnknownHostException uhe)
			{
			}
			catch(InvalidMaskException ime)
			{ 
			}
			catch( InvalidAddressException iae)
			{
			}
			catch( InvalidSplitSubnetException issne )
			{ 
			}
		}
    	// Returns the flag even when nothing was done here, so a default assigned earlier and not
    	// yet handled still reads true.
    	return m_bDefaultAddressAssigned;
    }
    
    /**
     * If the default 172.22.0.1/255.255.128.0 address has been assigned,
     * post the custom add-default event for it to the ATE.  If another
     * address has been added since, the flag is already cleared and
     * nothing is done.
     *
     * @return Returns the default-address flag, which this call clears.
     */
    public boolean handleDefaultAddressAssignment()
    {
    	// The flag is cleared even if the event could not be posted, so the add-default event is
    	// attempted at most once per assignment.
    	if( m_bDefaultAddressAssigned)
        {
			try
			{
				TAPNamedValue[] namedvals_empty = new TAPNamedValue[1];
				IPAddress ipDefault = new IPAddress(0, DEFAULT_NETWORK_ADDRESS+"/"+DEFAULT_NETWORK_MASK);
				namedvals_empty[0] = new TAPNamedValue("netcon address", ipDefault);
				ApplianceTransactionExecuter.eventCustom("#custom netcon address adddefault", "add", namedvals_empty, 0, null);
			}
			catch(UnknownHostException uhe)
			{
			}
			catch(InvalidMaskException ime)
			{ 
			}
			// This clears the flag, so the return value is always false.
			m_bDefaultAddressAssigned = false;
    	}
    	return m_bDefaultAddressAssigned;
    }
    

	/**
	 * A slot is usable only if it has load line and logical name values, either on the device key
	 * or on its Ethernet_II frame-type subkey, and also device name and adapter name on the device
	 * key.
	 */
	boolean verifyNewLogicalConnectionSourceData(RegistryKey pciKey, String slotNumber, String slotOccupant ) {
		RegistryKey devKey = null;
		RegistryKey frameTypeKey = null;
        try {
        	devKey = pciKey.openSubkey(slotOccupant);
            try {
            	// The frame-type subkey is optional; a failure to open it just means the
            	// device-key values are used.
            	frameTypeKey = devKey.openSubkey(IPLogicalConnectionManager.REG_VALUE_FRAME_TYPE_X + "Ethernet_II");
            }
            catch(RegistryException re1) {
            	frameTypeKey = null;
            }
            return
    			(
    				null != devKey.getStringValue("load line") 
    				||
    				( null != frameTypeKey  && null != frameTypeKey.getStringValue("load line")
    				)
    			)
    			&&
    			(
    				null != devKey.getStringValue("logical name")
    				||
    				( null != frameTypeKey && null != frameTypeKey.getStringValue("logical name")
    				)
    			)
    			&&
    			null != devKey.getStringValue("device name")
    		 	&& 
    			null != devKey.getStringValue("adapter name")
    			;
    	}
        catch(RegistryException re){
        	DEBUG.snoop(re);
		return false;
    	}
    	finally
        {
		    // Both keys are closed on every path, including the early return from the catch.
		    if(null != frameTypeKey)
            {
		        frameTypeKey.close();
		        frameTypeKey = null;
    		}
		    if(null != devKey)
            {
        	    devKey.close();
		        devKey = null;
             }
        }
	}

	void createNewLogicalConnection(RegistryKey pciKey, RegistryKey RegNetworkAdapters, String adapterKeyName, String slotOffset, String slotNamePath) 
	{
		    IPLogicalConnection lc = null;
    	    RegistryKey tempKey = null;
    	    RegistryKey devKey = null;
    	    RegistryKey frameTypeKey = null;
		    try {
        	    devKey = pciKey.openSubkey(slotNamePath);
                try {
	            	frameTypeKey = devKey.openSubkey(IPLogicalConnectionManager.REG_VALUE_FRAME_TYPE_X + "Ethernet_II");
            	}
                catch(RegistryException re1) {
        	       	frameTypeKey = null;
            	}
                // createSubkey opens the adapter key if it already exists, so the values below
                // overwrite an older entry of the same name.
                tempKey=RegNetworkAdapters.createSubkey(adapterKeyName, 63 );
                String loadLine = null;
                // Values from the Ethernet_II frame-type subkey take precedence over the device
                // key whenever that subkey exists.
                if(null != frameTypeKey) {
        	    	loadLine = frameTypeKey.getStringValue("load line");
        	    }
        	    else {
        	    	loadLine = devKey.getStringValue("load line");
        	    }
        	    tempKey.setStringValue("load line", loadLine);
                String moduleName = null;
        	    if(null != frameTypeKey) {
        	    	moduleName = frameTypeKey.getStringValue("logical name");
        	    }
        	    else{
        	    	moduleName = devKey.getStringValue("logical name");
        	    }
                tempKey.setStringValue("logical name", moduleName);
                String loadModule = devKey.getStringValue("device name");
                tempKey.setStringValue("device name", loadModule);
                String boardName = devKey.getStringValue("adapter name");
                tempKey.setStringValue("adapter name", boardName);
                // The logical board is registered before the connection object is built, so the
                // connection is created against a board that already exists.
                inetlib.AddLogicalBoard("sys:/etc", boardName, loadLine);
    		    lc = new IPLogicalConnection(RegNetworkAdapters, adapterKeyName, slotOffset, m_htGlobalSubnets, m_htGlobalNodes, true, this, true);
                // As in initialize, a connection beyond the maximum is built but not kept in the
                // table.
                if( super.size() < m_iMaxConnections ) {
                    super.put(adapterKeyName, lc);
                }
    	    }
		    catch(RegistryException re){
        		DEBUG.snoop(re);
        	}
	    	finally {
        	    if(null != frameTypeKey){
        	    	 frameTypeKey.close();
        	    	 frameTypeKey = null;
        	    	}
        	   if(null != devKey){
        	    	 devKey.close();
        	    	 devKey = null;
        	   }
        	   if(null != tempKey){
        	    	 tempKey.close();
        	    	 tempKey = null;
        	   }
        	    
    	    }
  	}
	
//=======================================================================
//METHOD:
//When the main application is initialized, this "manager" object is
//given the executer and registers its cycle event with it.
//-----------------------------------------------------------------------
    
    public void setExecuter(ApplianceTransactionExecuter atx){
    	// Hook up this "manager" instance to that "generator" instance
    	m_ate = atx;
    	// Inform the ADMIN module to register our Cycle interface
    	ApplianceTransactionExecuter.registerACMClient(new TAPCycleEvent_IPManager());
    }
    
//=======================================================================
//METHOD:
//A private-only way to add nodes to the manager's hashtable
//-----------------------------------------------------------------------
    private IPNode addNode(String eth, InetAddress ip, InetAddress mask, boolean forceSet)
    	throws InvalidMaskException, InvalidAddressException, InvalidSplitSubnetException
    {
    	// This table is keyed by connection name (for example "eth0"); an unknown name gives null
    	// rather than an exception.
    	IPLogicalConnection isLC = (IPLogicalConnection) super.get(eth);
    	if( null == isLC )
    		return null;
    	IPNode newNode = isLC.addNode(ip, mask, forceSet);
    	if( null != newNode )
    	{//Whenever we add an address, don't use the default address
    		m_bDefaultAddressAssigned = false;
    	}
    	return newNode;
    
    }
    
//=======================================================================
//METHOD:
//Adding nodes for the manager will apply the node to the logical
//connection, and then the changes will be reflected when finished.
//It's important to remember that adding/deleting nodes will only
//affect the manager's global lists when the LC responds implying that
//the changes didn't cause a conflict or that an error occurred in
//the process.
//-----------------------------------------------------------------------    
    public IPNode addNode(String eth, InetAddress ip, InetAddress mask)
    	throws InvalidMaskException, InvalidAddressException, InvalidSplitSubnetException 
    {
    	return this.addNode(eth, ip, mask, false);	//only added
    }

    public IPNode setNode(String eth, InetAddress ip, InetAddress mask)
        throws InvalidMaskException, InvalidAddressException, InvalidSplitSubnetException
    {
        return this.addNode(eth, ip, mask, true);   //add or replace 
    }
	
//=======================================================================
//METHOD:
//A list of IPAddress objects is returned as a way to list all the nodes
//bound to the network.  If a given connection (specified by "sysname"),
//then use that connection.  Otherwise, if the client doesn't supply
//a "sysname" of the desired connection to be used retrieve a list
//of all the nodes on the available connections.
//** this method can return null as a pointer if nothing found!!!
//-----------------------------------------------------------------------    
    
  public IPAddress[] listNodes(String eth)
	{
		int numberNodes = 0;
		SortVector htNodes = null;
		IPLogicalConnection isLC = null;
		// With no connection named, nodes from all connections are merged into one sorted list;
		// null is returned when there are none, never an empty array.
		if(null == eth) {
			SortVector svtNodes = new SortVector();
			for(Enumeration e = super.elements(); e.hasMoreElements(); ) {
				IPAddress[] lcNodes = ( (IPLogicalConnection) e.nextElement() ).listNodes();
				if(null != lcNodes) {
					for(int i=0;i<lcNodes.length;i++) {
						svtNodes.sortElement(lcNodes[i]);
					}
				}
			}
			if( 0 == (numberNodes=svtNodes.size()) )
				return null;
			htNodes = svtNodes;
		
		}				
		else {
			isLC = (IPLogicalConnection) super.get(eth);
			if( null == isLC )
				return null;
			return isLC.listNodes();
	
		}
		IPAddress[] netNodes = new IPAddress[numberNodes];

		htNodes.copyInto(netNodes);
		
		return netNodes;
	}


//=======================================================================
//METHOD:
//A list of IPAddress objects is returned as a way to list all the subnets
//on a particular connection.  An unknown connection returns null.
//-----------------------------------------------------------------------    
    
    public IPAddress[] listSubnets(String eth)
    {        IPLogicalConnection isLC = (IPLogicalConnection) super.get(eth);
    	if( null == isLC ) {
    		return null;
    	}
    	return isLC.listSubnets();
    }

//=======================================================================
//METHOD:
//Returns the node of the named connection, or null if the connection
//is unknown.
//-----------------------------------------------------------------------    
    
    public IPNode getNode(String sysname) {
    	IPLogicalConnection isLC = (IPLogicalConnection) super.get(sysname);
    	if( null == isLC )
    		return null;
    	return isLC.getNode();
    }

  //=======================================================================
//METHOD:
//A node search using the IP address.  A null or empty system name
//means that all LCs should be searched.  Returned is the first
//LC has this entry.  
//-----------------------------------------------------------------------    
    
    public IPNode getNode(String systemName, String sIPAddr) {
    	IPNode ipnReturn = null;
    	// A named but unknown connection returns null without searching the others.
    	if( (null != systemName) && (0 != systemName.length()) ) {
	    	IPLogicalConnection isLC = (IPLogicalConnection) super.get(systemName);	
	    	if( null == isLC )
	    		return null;
	    	ipnReturn = isLC.getNode(sIPAddr);
    	} else {
    	for(Enumeration e = super.elements(); e.hasMoreElements(); ){
    		ipnReturn = ((IPLogicalConnection) e.nextElement()).getNode(sIPAddr);
    		if( null != ipnReturn )
    		{
    			break;
    		}
    	}
    	}
    	return ipnReturn;
    }
    
//=======================================================================
//METHOD:
//Here we ask for just the primary addresses for the nodes.
//-----------------------------------------------------------------------    
    public IPAddress[] listPrimary(String sysname) {
    	Vector netPrims = null;
    	// Unlike listNodes, an empty name here also means all connections.
    	if( (null == sysname) || (0 == sysname.length()) ) {
    		netPrims = new Vector();
    		for(Enumeration e = super.elements(); e.hasMoreElements(); ) {
    			IPAddress netPs[] = ((IPLogicalConnection) e.nextElement()).listPrimary();
    			if( null != netPs ) {
    				for( int i=0;i<netPs.length;i++) {
    					netPrims.addElement((Object) netPs[i]);	
    				}
    			}
    		}
    		if( netPrims.isEmpty() )
    			return null;
    	} else {
		IPLogicalConnection isLC = (IPLogicalConnection) super.get(sysname);
    	if( null == isLC )
    		return null;
    	return isLC.listPrimary();
    		}
    	IPAddress[] netNodes = new IPAddress[netPrims.size()];
		netPrims.copyInto(netNodes);
    	return netNodes;
    }
        
//=======================================================================
//METHOD:
//Returns the system load line of the given connection, or null if
//the connection is not found.
//-----------------------------------------------------------------------    
    public String getSystemLoadLine(String eth)
    {
		IPLogicalConnection isLC = (IPLogicalConnection) super.get(eth);		
    	if( null == isLC )
    		return null;
    		return isLC.getSystemLoadLine();
   }

//=======================================================================
//METHOD:
//Returns the system board (connection) name of the given connection,
//or null if the connection is not found.
//-----------------------------------------------------------------------    
    public String getSystemBoardName(String eth)
    {
		IPLogicalConnection isLC = (IPLogicalConnection) super.get(eth);
		
    	if( null == isLC )
    		return null;
    		return isLC.getSystemConnectionName();
    }    
//=======================================================================
//METHOD:
//Finds the subnet based on the specified string.  If the specified string
//is unknown or not found, then a null found value is used.
//-----------------------------------------------------------------------    
    public IPSubnet findSubnet(String eth, InetAddress ip)
    {
		IPLogicalConnection isLC = (IPLogicalConnection) super.get(eth);		
    	if( null == isLC )
    		return null;
    		return isLC.findSubnet(ip);
    }
    
//=======================================================================
//METHOD:
//A node is removed from the specified connection.  A true value is
//returned when the address is indeed removed; false if the connection
//is unknown.
//-----------------------------------------------------------------------    
    public boolean removeNode(String eth, InetAddress ip)
    {
		IPLogicalConnection isLC = (IPLogicalConnection) super.get(eth);		
    	if( null == isLC )
    		return false;
    		return isLC.removeNode(ip);
    }    

//=======================================================================
//METHOD:
//Binds the addresses of the given connection, or of all connections
//when none is specified.
//-----------------------------------------------------------------------    


    public void bindAllAddresses(String eth) {
    	// Two passes with a reinitialize in between: bindAllAddresses(true) on every connection,
    	// then the system reinitialize, then bindAllAddresses(false).
    	if( (null == eth) || (0 == eth.length()) ) {
        	for(Enumeration e = super.elements(); e.hasMoreElements(); ) {
        		((IPLogicalConnection) e.nextElement()).bindAllAddresses(true);
        	}
//Reinitialize so the NICs pick up the changes.
        	CommandLine.ExecuteCommand("reinitialize system" );
        	for(Enumeration e = super.elements(); e.hasMoreElements(); ) {
        		((IPLogicalConnection) e.nextElement()).bindAllAddresses(false);
        	}
        	
    	} else {
			IPLogicalConnection isLC = (IPLogicalConnection) super.get(eth);			
	    	if( null == isLC )
	    		return;
	    		isLC.bindAllAddresses();
    	}

    }

//=======================================================================
//METHOD:
//Unbinds the addresses of the given connection, or of all connections
//when none is specified.
//-----------------------------------------------------------------------    

    public void unbindAllAddresses(String eth) {
    	if( (null == eth) || (0 == eth.length()) ) {
        	for(Enumeration e = super.elements(); e.hasMoreElements(); ) {
        		((IPLogicalConnection) e.nextElement()).unbindAllAddresses(false);
        	}
        	
    	} else {
			IPLogicalConnection isLC = (IPLogicalConnection) super.get(eth);			
	    	if( null == isLC )
	    		return;
	    		isLC.unbindAllAddresses(false);
    	}
    }

//=======================================================================
//METHOD:
//	persist the IP addresses of eth
//-----------------------------------------------------------------------    
	public boolean persist(String eth)
	{
		boolean persTest = false;
		// Returns true if any connection reported a persisted change. The system is reinitialized
		// in every case, and once more if the default address had to be assigned.
		if( (null == eth) || (0 == eth.length()) ) {
        	for(Enumeration e = super.elements(); e.hasMoreElements(); ) {
        		if( ((IPLogicalConnection) e.nextElement()).persist() )
        		{
        			persTest = true;
        		}
        	}
		}
		else {
			IPLogicalConnection isLC = (IPLogicalConnection) super.get(eth);			
	    	if( null == isLC )
	    		return false;
	    	if( isLC.persist() )
	    	{
	    		persTest = true;	    		
	    	}
		}
    	CommandLine.ExecuteCommand("reinitialize system");
    	if( ensureOneAddress() ) {
    		CommandLine.ExecuteCommand("reinitialize system");
    	}
		return persTest;

	}
	
//=======================================================================
//METHOD:
//Restore addresses.
//-----------------------------------------------------------------------    
	public boolean restore(String eth)
	{
    	// Only null means all connections here; an empty string is looked up as a name and returns
    	// false.
    	if( null == eth ) {
        	for(Enumeration e = super.elements(); e.hasMoreElements(); ) {
        		((IPLogicalConnection) e.nextElement()).restore();
        	}
    	} else {
			IPLogicalConnection isLC = (IPLogicalConnection) super.get(eth);			
	    	if( null == isLC )
	    		return false;
	    		isLC.restore();
    	}
    	return true;
	}
	
    public IPSubnet findSubnet(InetAddress ip)
    {
		for(Enumeration e =  m_htGlobalSubnets.elements(); e.hasMoreElements(); ) {
			IPSubnet isNet = (IPSubnet) e.nextElement();
			if( isNet.partOfSubnet(ip) == true )
			{
				return isNet;				
			}
		}
		return null;
	}
	 
	public boolean addressAssigned(TAPValue tvTest) {
			InetAddress inetNode = tvTest.getInetAddressValue();
			if( null != inetNode ) {
				// Nodes are keyed by dotted host address, matching the keys used in initialize.
				IPNode ipn = (IPNode)m_htGlobalNodes.get(inetNode.getHostAddress());
				return (null != ipn);
			} else {
				// A non-address value matches when it equals "dhcp_" plus a connection name,
				// ignoring case, such as "DHCP_eth0".
				String sHost = tvTest.getStringValue();
				for( Enumeration enum1=this.keys(); enum1.hasMoreElements(); ) {
					if( ("dhcp_" + (String)enum1.nextElement()).equalsIgnoreCase(sHost) ) {
						return true;
					}
				}
			}

		return false;
	}

	public void clearAllAddresses(String eth)
	{
		if( (null == eth) || (0 == eth.length()) )
		{
			for(Enumeration e = super.elements(); e.hasMoreElements(); )
			{
				((IPLogicalConnection)e.nextElement()).clearAllAddresses();
			}
		}
		else
		{
			IPLogicalConnection isLC = (IPLogicalConnection)super.get(eth);
			if( null == isLC )
				return;
			isLC.clearAllAddresses();
		}
	}
	
	public Enumeration getLCMElements()
	{
		return super.elements();
	}

	/**
	 * getDefaultAddress
	 *
	 * This method looks in
	 * \appliance\hosts\default value
	 *
	 *
	 * @return String - the server default address
	 */
	public String getDefaultAddress()
	{
		// Only a value actually read from the registry is cached; the fallback is returned each
		// time, so a later registry value will still be seen.
		if(m_sDefaultAddress != null)
			return m_sDefaultAddress;
		
		RegistryKey rkBase = null;
		RegistryKey rkHosts = null;
		String sDefaultHosts = null;
		
		try
		{
			rkBase = RegistryKey.openKey(-2147483646, 63);
			if(rkBase == null)
				throw new RegistryException();
			
			// createSubkey creates the HOSTS key if it is missing, so a first call leaves an empty
			// key behind.
			rkHosts = rkBase.createSubkey(REGISTRYKEY_APPLIANCE_HOSTS , 63);
			if(rkHosts == null)
				throw new RegistryException();
			
			sDefaultHosts = rkHosts.getStringValue(REGISTRYVALUE_HOSTS_DEFAULT);
			if(sDefaultHosts == null || sDefaultHosts.length() == 0)
				sDefaultHosts = null;
		}
		catch(RegistryException re)
		{
			// On a registry error, fall back to the built-in default address.
			DEBUG.snoop(re);
			DEBUG.snoop("HOSTS: read default address registry error with a return of " + String.valueOf( re.getCCode() ));
		}
		finally
		{
			// An empty or missing registry value falls back to DEFAULT_NETWORK_ADDRESS without
			// caching it.
			if(sDefaultHosts != null && sDefaultHosts.length() != 0)
				m_sDefaultAddress = sDefaultHosts;
			else
				sDefaultHosts = IPLogicalConnectionManager.DEFAULT_NETWORK_ADDRESS;
			
			if(null != rkHosts)
			{
				rkHosts.close();
				rkHosts = null;
			}
	    	if(null != rkBase)
	    	{
	    		rkBase.close();
	    		rkBase = null;
	    	}

		}
		
		return  (m_sDefaultAddress == null) ? sDefaultHosts : m_sDefaultAddress;
	}
	
	
	/**
	 * isDefaultAddress 
	 * 
	 * Return true if the passed in address is in 172.22.0.x - 172.22.127.x,
	 * otherwise false.
	 */
	public static boolean isDefaultAddress(String sAddress)
	{
		/*
		 * The default network is 172.22.0.1/255.255.128.0, so we are looking
		 * for any address from 172.22.0.x to 172.22.127.x.
		 */
		if(sAddress == null)
			return false;
		
		// is the address in question in this special range?
		if(!sAddress.startsWith("172.22."))
			return false;
		
		String sOctet3 = sAddress.substring(sAddress.indexOf('.') + 1);
		sOctet3 = sOctet3.substring(sOctet3.indexOf('.') + 1);
		sOctet3 = sOctet3.substring(0, sOctet3.indexOf('.'));
	
		int iDefaultOctet3 = Integer.parseInt("128");

		int iOctet3 = 0;
		try
		{
			iOctet3 = Integer.parseInt(sOctet3);
		}
		catch(NumberFormatException nfe)
		{
			return false;
		}

		if ((iOctet3 < iDefaultOctet3) && (iOctet3 >= 0))
			return true;
		else
			return false;
	}
	
   public void triggerACMClient(String clientKey){
       if( null != m_ate) {
           // Signal the specified client.
           ApplianceTransactionExecuter.triggerACMClient(clientKey);
       }
    }
	private static class fileReader_HINOrder extends ApplianceFileStringReader
	{
		Vector m_vSlots;
		boolean m_bDone;
		private final IPLogicalConnectionManager owner;

		fileReader_HINOrder(IPLogicalConnectionManager that, String fileName)
		{
			this.owner = that;
			m_bDone = false;
			m_vSlots = new Vector();
			setFileName(fileName);
			restoreFromFile();
		}

		public void processNextReadLine(String sNextReadLine)
		{
			Integer iSlot = null;
			
			try
			{
				// Each line must be a plain decimal slot number; other lines are ignored and file
				// order sets the assignment order.
				iSlot = Integer.valueOf(sNextReadLine);
				m_vSlots.addElement(owner.new SlotOrderEntry(iSlot.intValue()) );
			}
			catch(NumberFormatException nfe)
			{
				// Can fail if the line isn't a number as expected, so ignore
			}
		}
		
		public void endOfFile()
		{
			m_bDone = true;
		}

		public boolean getCompleted()
		{
			return m_bDone;
		}
		
		public Vector getSlotOrderList()
		{
			// Built-in order when the file gave nothing: 10000-10031, then 0, then for n = 1..8
			// the slot n followed by n*100+0 to n*100+31, e.g. 1, 100..131, 2, 200..231.
			if( 0 == m_vSlots.size() )
			{
				//default slot order when the file supplied none:
				//10000-10031, then 0, then each n and n*100+0..31 for n=1..8
				for(int i=10000;i<10032;i++)
				{
					m_vSlots.addElement(owner.new SlotOrderEntry(i) );
				}
				m_vSlots.addElement(owner.new SlotOrderEntry(0) );
				for( int j=1;j<9;j++)
				{
					m_vSlots.addElement(owner.new SlotOrderEntry(j) );
					for( int k=0;k<32;k++)
					{
						m_vSlots.addElement(owner.new SlotOrderEntry(j*100+k) );
					}
				}	
			}
			return m_vSlots;
		}
	} //fileReader_HINOrder class
	
	class SlotOrderEntry
	{

		int m_slot;
		String m_sConnection;
		String m_sLink;

		SlotOrderEntry(int slotOffset)
		{
			m_slot = slotOffset;
			m_sConnection = null;
		}

		int getSlot()
		{
			return m_slot;
		}

		String getConnection()
		{
			return m_sConnection;
		}

		void setConnection(String sCon)
		{
			m_sConnection = sCon;
		}

		String getLink()
		{
			return m_sLink;
		}

		void setLink(String sLink)
		{
			m_sLink= sLink;
		}
		
		/**
		 * Equality uses only the slot number, so indexOf can find an entry by slot regardless of
		 * its connection or link.
		 */
		public boolean equals(Object obj)
		{
			if( null != obj && obj instanceof SlotOrderEntry)
			{
				return this.m_slot == ((SlotOrderEntry)obj).m_slot;
			}
			return false;
		}

		public String toString()
		{
			return
				new StringBuffer()
				  .append("Slot= ")
				  .append(Integer.toString(m_slot))
				  .append(" Connection=")
				  .append(null == m_sConnection ? "(null)" : m_sConnection)
				  .append(" Link= ")
				  .append(null == m_sLink ? "(null)" : m_sLink)
				  .toString();
		}

	}//SlotOrderEntry class

	class TAPCycleEvent_IPManager extends TAPCycleEventBase
	{
		/**
		 * The constructor passes on the names for this cycle event.
		 */
		public TAPCycleEvent_IPManager()
		{
			super("CycleIPAddresses","CycleNetware");
		}

		/**
		 * assemble - bind all addresses, register with the transport,
		 * report addresses that could not be bound and load the http stack.
		 *
		 * @return Returns true if successful; else returns false.
		 */
		public boolean assemble()
		{
			ApplianceTransactionExecuter ate = ApplianceTransactionExecuter.getATE();
			bindAllAddresses(null);
			ate.registerWithTransport(-1);
			ApplianceTransactionExecuter.forceTrackingHostCheck( "DNS");
			handleDefaultAddressAssignment();
			TAPReturnValue trvUnboundNodes[] = null;
			boolean bSomeUnbound = false;
			trvUnboundNodes = ate.invoke("get", "unboundnodes");
			// Only the first return value's status is checked before all entries are read;
			// addresses in the default range are never reported as unbound.
			if( trvUnboundNodes[0].isSuccess() && !trvUnboundNodes[0].isEmpty() )
			{
				for(int i=0;i<trvUnboundNodes.length;i++)
				{
					if( !IPLogicalConnectionManager.isDefaultAddress( ((TAPValue)trvUnboundNodes[i])
						.getHostAddress() ) )
					{	
						CommandLine.println( "Warning: UNABLE to bind address - " + 
							((TAPValue)trvUnboundNodes[i])
							.getStringValue());
						bSomeUnbound = true;
					}
				}
				if(bSomeUnbound)
				{
					CommandLine.println( "These addresses may already be in use on the network.");
				}
			}	
			// The three port commands run only after the HTTP stack loads; a load failure makes
			// assemble return false.
			if( BaseApplianceConfigure.loadNWModulesAndWait(IPADDR_HTTPSTK) )
			{
				CommandLine.ExecuteCommand(PropertyManager.replaceParameters("httpcloseport {0}","80" ) );
				CommandLine.ExecuteCommand(PropertyManager.replaceParameters("httpcloseport {0}","81" ) );
				CommandLine.ExecuteCommand(PropertyManager.replaceParameters("httpcloseport {0}","443" ) );

				return true;
			}

			return false;
		}

		/**
		 * disassemble - unregister from the transport and unbind all
		 * addresses when the system will cycle.
		 *
		 * @return Returns true.
		 */
		public boolean disassemble(boolean bWillCycle)
		{
			ApplianceTransactionExecuter ate = ApplianceTransactionExecuter.getATE();
			
			// Addresses are unbound only when the system will actually cycle; otherwise nothing is
			// torn down.
			if( bWillCycle )
			{		
				ate.unregisterWithTransport(true);
				unbindAllAddresses(null);
			}
			return true;
		}
	}//TAPCycleEvent_IPManager class
   
  private static final String REG_VALUE_FRAME_TYPE_X = "Frame Type: ";
}
