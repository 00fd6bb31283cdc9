package com.valrotec.TAPSettingsExtensions;

import com.valrotec.client.DEBUG;
import com.valrotec.client.TAPNamedValue;
import com.valrotec.client.TAPReturnValue;
import com.valrotec.client.TAPValue;
import com.valrotec.server.ApplianceTransactionExecuter;
import com.valrotec.server.Context;
import com.valrotec.server.DNSListingManager;
import com.valrotec.server.ExtensionPublishedEntry;
import com.valrotec.server.HostTrackerEvent;
import com.valrotec.server.HostTrackerListener;
import com.valrotec.server.ServerHealthValue;
import com.valrotec.server.TAPCycleEventBase;
import com.valrotec.server.TAPEventListenerBase;
import com.valrotec.server.TAPSettingsExtensionBase;

import java.net.InetAddress;
import java.util.Enumeration;

public class TAPSettings_DNS extends TAPSettingsExtensionBase  {
	/**
	 * Module TAPSettings_DNS
	 * 
	 * This module is the main class for processing the "dns" entries of the "dns" context
	 * 
	 * Code Path: com.valrotec.TAPSettingsExtensions
	 */


	// The appliance's own resolve file.
	private static final String DNS_APPLIANCE_RESOLVE_FILE = "sys:/etc/a_resolv.cfg";

	// The NetWare resolve file.
	private static final String DNS_NETWARE_RESOLVE_FILE = "sys:/etc/resolv.cfg";

	// The IP port on which to communicate with a DNS server.
	private static final int	DNS_PORT                         = 53;

	// The lower boundary for the dns domain name.
	private static final int	DNS_MIN_DNS_DOMAIN_CHARS         = 0;

	// The upper boundary for the dns domain name.
	private static final int	DNS_MAX_DNS_DOMAIN_CHARS         = 255;

	// The lower boundary for the dns server name.
	private static final int	DNS_MIN_DNS_SERVER_CHARS         = 1;

	// the upper boundary for the dns server name.
	private static final int	DNS_MAX_DNS_SERVER_CHARS         = 255;
	
	// The class which manages the effective DNS settings.
	DNSListingManager m_dnslm = null;

	/** forms tracking of dns servers for availability. */
	private DNSHostTrackerListener dnsHostTrackerListener = null;

	private boolean bDNSReverse = false;
	private String sReverseName = "";
	private String sReverseDomain = "";

	private static final int CMD_DNS           = 1;
	private static final int CMD_DNS_DOMAIN    = 2;
	private static final int CMD_DNS_SERVER    = 3;
	private static final int CMD_DNS_NAME      = 4;
	private static final int CMD_DNS_PING      = 5;
	private static final int CMD_DNS_PING_FAIL = 6;

	public void loadSettingsExtension() {

	}

    public void initializeSettingsExtension() {
		// Instantiate a manager for this.  Pass in the NetWare and Appliance file names (for the resolve file).
		m_dnslm = new DNSListingManager(DNS_APPLIANCE_RESOLVE_FILE, DNS_NETWARE_RESOLVE_FILE);
		
		//begin tracking DNS server addresses, for availability.
		dnsHostTrackerListener = new DNSHostTrackerListener(this);
		
		// Tracking must start after the listener exists, because trackDnsAddresses passes
		// dnsHostTrackerListener to startTrackingHost.
		trackDnsAddresses();
		
		DNSEventListener del =  new DNSEventListener(this);
    	
		// One listener handles both events and tells them apart by the event name.
		ApplianceTransactionExecuter.getATE().registerEventListener("dns server", del);
		ApplianceTransactionExecuter.getATE().registerEventListener("dns domain", del);
		
    	ApplianceTransactionExecuter.registerACMClient( new TAPCycleEvent_DNS(this) );
    }

	/**
	 * The last two numbers of the domain and name entries are the length bounds, 0 to 255
	 * characters; the ping entries take 1 to 60*24 minutes, one day.
	 */
	protected Object[] initContexts() {
    	return new ExtensionPublishedEntry[]
    	                                   {
			new ExtensionPublishedEntry(CMD_DNS,		 		  "dns",		65600),
			new ExtensionPublishedEntry(CMD_DNS_DOMAIN,	   	  "dns domain",	192,  6, DNS_MIN_DNS_DOMAIN_CHARS, DNS_MAX_DNS_DOMAIN_CHARS),
			new ExtensionPublishedEntry(CMD_DNS_SERVER, 	      "dns server", 1984, 11),

			new ExtensionPublishedEntry(CMD_DNS_NAME, 			  "dns name",  	192,    6, DNS_MIN_DNS_DOMAIN_CHARS, DNS_MAX_DNS_DOMAIN_CHARS),
			new ExtensionPublishedEntry(CMD_DNS_PING, 			  "dns ping",  	192,    1, 1L, 60*24L),			
			new ExtensionPublishedEntry(CMD_DNS_PING_FAIL, 		  "dns ping fail",192, 1, 1L, 60*24L),					
    	                                   };
    }
    
    
    
    //--------------------------------------------------------------------------
    // configuration helper functions
    
	/**
	 * Helper function to grab the dns name and put it into the collection
	 * 
	 */
	private void getDNSNameValue(Context  context) {
		context.collectReturnValue(1, m_dnslm.getName(), "dns name", false);

	}

	/**
	 * Helper function to grab the dns domain name and put it into the collection
	 * 
	 */
	private void getDNSDomainValue(Context  context) {
		context.collectReturnValue(1, m_dnslm.getDomain(), "dns domain", false);

	}

	/**
	 * Helper function to grab the dns servers and put them into the collection
	 * 
	 */
	private void getDNSServerValues(Context  context) {

		// bCnt stays true only if the enumeration was empty, so a missing server list is reported
		// with status 2 and a null value.
		boolean bCnt = true;
		Enumeration e = m_dnslm.listDNSServers();

		for (bCnt=true; e.hasMoreElements(); ) {
			context.collectReturnValue(1, e.nextElement(), "dns server", true);
			bCnt = false;
		}
		
		// no servers configured
		if (bCnt)
			context.collectReturnValue(2, null, "dns server", true);
	}

	/**
	 * Return the DNS good ping interval through the collector...
	 * @param context
	 */
	private void getDNSGoodPing(Context context) {
		context.collectReturnValue(1, m_dnslm.getGoodPingInterval(), "dns ping", false);
	}
	
	/**
	 * Return the DNS bad ping interval through the collector...
	 * @param context
	 */
	private void getDNSBadPing(Context context) {
		context.collectReturnValue(1, m_dnslm.getBadPingInterval(), "dns ping fail", false);
		
	}			
	
	
	//--------------------------------------------------------------------------
    // context functions


    /**
     * commandGet
     * @param command
     * @param namedValues
     * @param paramCount
     * @param context
     * @return
     */
	public TAPReturnValue[] commandGet(int command, TAPNamedValue[]  namedValues, int paramCount, Context context) {

 	    // A get on "dns" returns all five values in the same order as commandExport.
 	    switch(command) {
        
        case CMD_DNS: 
        		getDNSNameValue(context);
        		getDNSDomainValue(context);
        		getDNSServerValues(context);
        		getDNSGoodPing(context);
        		getDNSBadPing(context);
        break;
        
        case CMD_DNS_DOMAIN: 
        		getDNSDomainValue(context);
        break;
        
        case CMD_DNS_SERVER: 
        	    getDNSServerValues(context);
        break;

        case CMD_DNS_PING: 
        		getDNSGoodPing(context);
        break;
                        
        case CMD_DNS_PING_FAIL: 
        		getDNSBadPing(context );
        break;
                    
        case CMD_DNS_NAME: // dns name
        		getDNSNameValue(context );
        break;
        
        default:
            // Error, unknown command
            return context.getReturnValueCollection(-4, getContextFromIndex(command));
        }

        return context.getReturnValueCollection();

	
	}

    /**
     * commandSet
     * @param command
     * @param namedValues
     * @param paramCount
     * @param context
     * @return
     */
	public TAPReturnValue[] commandSet(int command, TAPNamedValue[]  namedValues, int paramCount, Context context) {

		InetAddress ipaddr = null;

 	    switch(command) {
            
        case CMD_DNS_DOMAIN: // dns domain
    		m_dnslm.setDomain(((TAPValue)namedValues[paramCount]).getStringValue());        	
	    	return context.getReturnValueCollection(1);
	    	
        case CMD_DNS_SERVER: // dns server
		   // The value sits at index paramCount of namedValues, past the parameters that name the
		   // context.
		   ipaddr = ((TAPValue)namedValues[paramCount]).getInetAddressValue();
		   if (null == ipaddr) 		   	
		       context.collectReturnValueError(-8);
		   else {
			   // A set replaces the whole server list with this one address; commandAdd appends
			   // instead.
			   m_dnslm.clearServers();
			   m_dnslm.addDNSServer(ipaddr);
			   context.collectReturnValue(1);
		   }

	       break;
	    	
        case CMD_DNS_NAME: // dns name
    		m_dnslm.setName(((TAPValue)namedValues[paramCount]).getStringValue());        	
	    	return context.getReturnValueCollection(1);
    		
        case CMD_DNS_PING: // dns ping
    		m_dnslm.setGoodPingInterval(((TAPValue)namedValues[paramCount]).getintValue());        	
	    	return context.getReturnValueCollection(1);
	    	
        case CMD_DNS_PING_FAIL: // dns ping fail
    		m_dnslm.setBadPingInterval(((TAPValue)namedValues[paramCount]).getintValue());        	
	    	return context.getReturnValueCollection(1);
	    	        	
       	default:
            // Set has no CMD_DNS case, so a set on "dns" itself gets error -4.
            context.collectReturnValueError(-4, getContextFromIndex(command));
            
        }

	    return context.getReturnValueCollection();    	
	}

    
    
    /**
     * commandAdd
     * @param command
     * @param namedValues
     * @param paramCount
     * @param context
     * @return
     */
	public TAPReturnValue[] commandAdd(int command, TAPNamedValue[]  namedValues, int paramCount, Context context) {

		InetAddress ipaddr = null;
		 	
		if (CMD_DNS_SERVER!=command) {
			context.collectReturnValueError(-4, getContextFromIndex(command));			
		} else {
			ipaddr = ((TAPValue)namedValues[paramCount]).getInetAddressValue();
			if (null == ipaddr)
				context.collectReturnValueError(-8);
			else if (m_dnslm.addDNSServer(ipaddr))
				context.collectReturnValue(1);
			else
				context.collectReturnValueError(-64);
		}
			
		return context.getReturnValueCollection();
			
	}

    /**
     * commandRemove
     * @param command
     * @param namedValues
     * @param paramCount
     * @param context
     * @return
     */
	public TAPReturnValue[] commandRemove(int command, TAPNamedValue[]  namedValues, int paramCount, Context context) {
		
		InetAddress ipaddr = null;
		 	
		if (CMD_DNS_SERVER!=command) {
			context.collectReturnValueError(-4, getContextFromIndex(command));			
		} else {
			ipaddr = ((TAPValue)namedValues[paramCount]).getInetAddressValue();
			if (null == ipaddr)
				context.collectReturnValueError(-8);
			else {
				m_dnslm.removeDNSServer(ipaddr);
				context.collectReturnValue(1);
			}
		}
			
		return context.getReturnValueCollection();
			
	}

	

    /**
     * commandClear
     * @param command
     * @param namedValues
     * @param paramCount
     * @param context
     * @return
     */
	public TAPReturnValue[] commandClear(int command, TAPNamedValue[]  namedValues, int paramCount, Context context) {

 	    if(CMD_DNS_SERVER!=command) {
            context.collectReturnValueError(-4, getContextFromIndex(command));
        } else {
		
        	m_dnslm.clearServers();
			context.collectReturnValue(1);
		}
			
        return context.getReturnValueCollection();
	}

    /**
     * commandExport
     * @param context
     * @return
     */
	public TAPReturnValue[] commandExport(Context context) {

		getDNSNameValue(context);
		getDNSDomainValue(context);
		getDNSServerValues(context);
		getDNSGoodPing(context);
		getDNSBadPing(context);

        return context.getReturnValueCollection();

	}        

    /**
     * commandApply
     * @param context
     * @return
     */
	public TAPReturnValue[] commandApply(Context context) {

		// The event, the tracker restart and the DNS cycle only run when persist reports true.
		if (m_dnslm.persist()) {	    			
			getATE().eventPostNotify("dns", "set", null, 0, context);
			// Tracking restarts after persisting so that new servers and ping intervals take
			// effect.
			trackDnsAddresses();
			
			//Trigger DNS cycle too.
			ApplianceTransactionExecuter.triggerACMClient("CycleDNS");
		}

		return context.getReturnValueCollection(1);
	}

    /**
     * commandCancel
     * @param context
     * @return
     */
	public TAPReturnValue[] commandCancel(Context context) {

		// Cancel hands the discard of unapplied changes to the manager's restore.
		m_dnslm.restore();
		return context.getReturnValueCollection(1);

	}
	
    /**
     * commandHealth
     * @param context
     * @return
     */
	public TAPReturnValue[] commandHealth(Context context) {
		ServerHealthValue shv;
		shv = CheckDNSPanelConfiguration(context);
		context.collectReturnValue(1, shv, "health", false);
		return context.getReturnValueCollection();
	}
	
	/**
	 * Tracking is stopped under the "DNS" label before it is started again, so each call replaces
	 * the tracked server list instead of adding to it.
	 */
	public void trackDnsAddresses() {
		String sLabel = "DNS";

		//stop tracking.
		getATE().stopTrackingHost(sLabel);
		
		//begin tracking...
		String[] dnsServerNames = m_dnslm.getDNSServerHostNames();
		// Ping intervals are held in minutes and passed here in milliseconds, for example 5
		// minutes gives 60 * 1000 * 5 = 300000.
		getATE().startTrackingHost (sLabel, dnsServerNames, 6, 
				DNS_PORT, 
				DNS_PORT,
				60 * 1000 * m_dnslm.getGoodPingInterval(), 
				60 * 1000 * m_dnslm.getBadPingInterval(), 
				dnsHostTrackerListener);
		
		// With no servers configured no tracker events arrive, so the system DNS entries are
		// rewritten here with null instead of waiting for a state change.
		if (null == dnsServerNames || 0 == dnsServerNames.length) {
			m_dnslm.writeSystemDNSEntries(null);
		}
	}

	
	private static class DNSHostTrackerListener extends HostTrackerListener {
		
		private final TAPSettings_DNS owner;
		
		
		private DNSHostTrackerListener(TAPSettings_DNS ast) {
			super();
			owner = ast;
		}
		
		public void stateChange (HostTrackerEvent eventIn) {
			// The event passed in is not used; the full set of tracked "DNS" hosts is fetched so
			// that the entries are rewritten from every server's current state.
			HostTrackerEvent[] theseEvents = owner.getATE().getTrackingHostInfo("DNS");
			
			//rewrite DNS table elements.
			owner.m_dnslm.writeSystemDNSEntries(theseEvents);
		}
		
	}

	/**	 
	 * Checks for configuration problems with DNS panel items.
	 * 
	 * @param   context  For proper return.
	 * 
	 * @return  ServerHealthValue.
	 */
	private ServerHealthValue CheckDNSPanelConfiguration(Context context) {
		String sDomain = "";
				
		boolean bServerOneSet = false;
		// Only the first three entries of the "dns server" reply are examined.
		int iDNSServerCount = 3;
		
		boolean bSomeOnline = false;
		boolean bSomeOffline = false;

		ServerHealthValue shv =
			new ServerHealthValue(
				"dns",
				800015,
				800000);

		TAPReturnValue trv[];
		int iTestID;

		// domain
		trv = m_ate.invoke("get", "dns domain");
		if (null != trv) {
			if (trv.length == 1 && trv[0].isSuccess()) {
				sDomain = ((TAPValue) trv[0]).getValue().toString();
			}
		}
		// server
		trv = m_ate.invoke("get", "dns server");
		
		// The loop only sets bServerOneSet, so its direction does not change the result.
		for (int i=Math.min(trv.length, iDNSServerCount)-1; i>=0; --i) {
			if (null != trv[i]
				&& trv[i].isSuccess()
				&& null != ((TAPValue) trv[i]).getValue()) {

				bServerOneSet = true;
				continue;
			}
		}

		HostTrackerEvent[] theseEvents = ApplianceTransactionExecuter.getTrackingHostInfo("DNS");
		
		for (int i=0; i<theseEvents.length; i++) {
			if (theseEvents[i].bAvailableNew)
				bSomeOnline = true;
			else
				bSomeOffline = true;
		}
		

		// List the healthiness of this server...	  
		if (!bServerOneSet) {
			iTestID = shv.addTest(
					800016,
					800001);

		} else if (!bSomeOnline) {
			iTestID = shv.addTest(
					800018,
					800002);
			shv.addRemedy(iTestID, 800020);
		
			for (int i=0; i<theseEvents.length; i++) {
				if (!theseEvents[i].bAvailableNew)
					shv.addParam(iTestID, theseEvents[i].sHost);
			}			
			
		} else if (bSomeOffline) {
			iTestID = shv.addTest(
					800017,
					800001);
			shv.addRemedy(iTestID, 800020);
		
			for (int i=0; i<theseEvents.length; i++) {
				if (!theseEvents[i].bAvailableNew)
					shv.addParam(iTestID, theseEvents[i].sHost);
			}			
			
		
		} else {
			iTestID = shv.addTest(
					800019,
					800000);
		}
		
		
		// The domain test is added on its own, so a health reply always holds a server test and a
		// domain test.
		if (sDomain.equals("")) {
			iTestID = shv.addTest(
					800021,
					800001);
			shv.addRemedy(iTestID, 800023);
		} else {
			iTestID = shv.addTest(
					800022,
					800000);
		}
		return shv;
	}

	
	/* extension callback for acm cycle events. */
	static class TAPCycleEvent_DNS extends TAPCycleEventBase
	{
		private final TAPSettings_DNS owner;
		
	    public TAPCycleEvent_DNS(TAPSettings_DNS ast)
	    {
	        super("CycleDNS",
	              "CycleIPAddresses");
	        owner = ast;
	    }
	    
	    /**
	     * Reverse lookup runs on each cycle until it has once produced a dotted host name, then
	     * bDNSReverse stops further attempts.
	     */
	    public boolean assemble()
	    {
	    	if (!owner.bDNSReverse) {
	    		DEBUG.snoop("Haven't done a reverse DNS lookup yet...");
	    		HostTrackerEvent[] hteArray = owner.getATE().getTrackingHostInfo("DNS");
	    		
	    		//At least one server is available...
	    		boolean bDNSAvailable = false;
	    		for (int i=0 ; i<hteArray.length; i++) {
	    			if (hteArray[i].bAvailableNew) {
	    				bDNSAvailable = true;
	    				break;
	    			}
	    		}
	    		
	    		if (bDNSAvailable) {
	    			DEBUG.snoop("At least one DNS server is responding -- do reverse DNS lookup");
	    			TAPReturnValue[] trvColl = owner.m_ate.invoke("get", "address");
	    			// Only the first entry's status is checked before all entries are read as
	    			// addresses.
	    			if (trvColl[0].isSuccess()) {
	    				String[] dnsIPAddresses = new String[trvColl.length];
	    				String[] sReverseName = new String[trvColl.length];
	    				
	    				for (int i=0; i<trvColl.length; i++) {
	    					try {
		    					dnsIPAddresses[i]= ((TAPValue)trvColl[i]).getHostAddress();
		    					// A failed lookup leaves sReverseName[i] null and is only logged.
		    					sReverseName[i] = InetAddress.getByName(dnsIPAddresses[i]).getHostName();
	    					} catch (Exception e) {
	    						DEBUG.snoop(e);
	    						DEBUG.snoop ("Error during reverse DNS lookup: " + e.getMessage());
	    					}
	    					DEBUG.snoop("DNS Name from lookup: " + sReverseName[i]);
	    				}

	    				// Each dotted name overwrites the previous one, so the last address with a
	    				// dotted name sets the stored name and domain.
	    				for (int i=0; i<sReverseName.length;i++) {
	    					int index = sReverseName[i].indexOf('.');
	    					// An index above zero needs at least one character before the dot, for
	    					// example "host.example.com" gives name "host" and domain
	    					// "example.com".
	    					if (index >0) {
	    						owner.sReverseName = sReverseName[i].substring(0, index);
	    						owner.sReverseDomain = sReverseName[i].substring(index+1);
	    						owner.bDNSReverse = true;
	    					} else {
	    						DEBUG.snoop("Didn't get DNS domain");
	    					}
	    				}
	    			}
	    		} else {
	    			DEBUG.snoop("No DNS servers are responding -- skip reverse lookup");
	    		}
	    	}
	    	// assemble always reports true, whether the lookup ran, failed or was skipped.
	    	return true;
	    }
	    
	    public boolean disassemble(boolean bForce)
	    {
	        return true;
	    }
	}	
	
	
	static class DNSEventListener extends TAPEventListenerBase {
		
		
		private final TAPSettings_DNS owner;
		
		DNSEventListener(TAPSettings_DNS ast) {
			owner = ast;
		}
		
		public void eventCustom (String sEvent, String sAction, TAPNamedValue[] valValue, int iValNum, Context cContext) {
			// A "dns server" event only fills the list when no servers are configured yet, so it
			// never overrides a setting made here.
			if (sEvent.equals("dns server")) {
				//check this context to see if it is set; if not
				//set values.
				if (0 == owner.m_dnslm.getDNSServerCount()) {
					// Entries that are not addresses are skipped; the list is persisted even if
					// none were added.
					for (int i=0; i<valValue.length; i++) {
						InetAddress ia = ((TAPValue) valValue[i]).getInetAddressValue();
						if (null != ia) {
							owner.m_dnslm.addDNSServer(ia);
						}
					}
					owner.m_dnslm.persist();
				}
					
			} else if (sEvent.equals("dns domain")) {
				String sDomain = owner.m_dnslm.getDomain();
				// A domain from the event is taken only when the current domain is null or empty;
				// only the first value is used.
				if (null == sDomain || 0 == sDomain.length()) {
					owner.m_dnslm.setDomain(((TAPValue)valValue[0]).getStringValue());
					owner.m_dnslm.persist();					
				}
			}
		}
		
	}
}
