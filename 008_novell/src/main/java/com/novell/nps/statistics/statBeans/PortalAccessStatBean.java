package com.novell.nps.statistics.statBeans;

import com.novell.nps.configManager.ConfigManager;
import com.novell.nps.debug.Debug;
import com.novell.nps.event.PortalAveAccessThresholdEvent;
import com.novell.nps.event.PortalEvent;
import com.novell.nps.event.PortalEventListener;
import com.novell.nps.event.PortalEventManager;
import com.novell.nps.event.PortalRequestBeginEvent;
import com.novell.nps.event.PortalRequestEndEvent;
import com.novell.nps.sessionManager.PortalSession;
import com.novell.nps.sessionManager.PortalSessionTimeoutEvent;
import com.novell.nps.statistics.EntityProperty;
import com.novell.nps.statistics.Stat;
import com.novell.nps.statistics.StatBean;
import com.novell.nps.statistics.StatWindow;
import com.novell.nps.statistics.StatWindowSet;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

/*
 * Class: PortalAccessStatBean - hold all the stat bean methods
 * that pertain to portal access times.
 * 
 * ToDo: Add stats for percent access time threshold, number of threshold
 * events, and last update time.  Should the stats have default values?  
 * After init time, they should be added to Hashtable of StatBeans
 * 
 * Known Issues: Stat processes could be moved into a separate thread
 * to enhace performance.  However, portliets are managed and display code 
 * is being run within the same transaction as the JSP.  
 * 
 */

public class PortalAccessStatBean extends StatBean implements PortalEventListener {
    /**
	 * Constructor - initialize Stat Object default values
     */
    public PortalAccessStatBean() {
        init();
    }
    
    /**
     * Transient, so a deserialized bean has no checker or thread until init() runs again.
     */
    transient ThresholdChecker threshChecker = null;  //can't be serialized.
    transient Thread thread;    //can't be serialized.
    
    /**
	 * Variable runThread indicates whether a thread is needed to
	 * calculate average portal access time statistic.  
     */
    protected static boolean runThread=false;

    /**
	 * Constant DT for debugging variable names.
	 * 
     */
    
    protected static final String DT = "PortalStatsAccessBean:";

	/**
	 * Method: init() - make any necessary initialization as well
	 * as registering callbacks with the event manager.
	 */
    public void init() {
        ResourceBundle res = ConfigManager.getResourceBundle();
        
        /**
		 * Register for events of interests like:
		 * 		PortaRequestBeginEvent
		 * 		PortalRequestEndEvent
		 * 		PortalSessionTimeoutEvent
		 */
        
        PortalEventManager.registerEventListener(this, "com.novell.nps.event.PortalRequestBeginEvent");
        PortalEventManager.registerEventListener(this, "com.novell.nps.event.PortalRequestEndEvent");
        PortalEventManager.registerEventListener(this, "com.novell.nps.sessionManager.PortalSessionTimeoutEvent");
        
        // Stat configurations are EntityProperties holding a name, a value,
        // a default value, a readable value range and a description.
        
        portalAvgAccessTime = new Stat("portalAvgAccessTime",new Long(0));
        portalAvgAccessTime.statConfigs.put("ThresholdInMs", 
                new EntityProperty("ThresholdInMs", new Long(2000), new Long(2000),
                        res.getString("Zeroto1million"), 
                        res.getString("ThresholdInMsDescription")));
        
        portalAvgAccessTime.statConfigs.put("ThresholdCheckDelayInMs",
                new EntityProperty("ThresholdCheckDelayInMs", new Long(60000), 
                        new Long(60000),
                        res.getString("Zeroto1million"), 
                        res.getString("ThresholdCheckDelayInMsDescription")));
        
        portalAvgAccessTime.statConfigs.put("DoThresholdCheck", 
                new EntityProperty("DoThresholdCheck", new Boolean(true), new Boolean(true), 
                        res.getString("YesOrNo"),
                        res.getString("DoThresholdCheckDescription")));
        
        portalAccessCount = new Stat("portalAccessCount", new Integer(0));
        portalAccessWindow = new Stat("portalAccessWindow", new String());
        /**
		 * userAvgPortalAccessTimes are represented by a Vector of rows.  
         * Each row is represented by an array of strings.
		 */
        userAvgPortalAccessTimes = new Stat("userAvgPortalAccessTimes", 
                new Vector());
        
        // start the threshold checker thread
        
        threshChecker = new ThresholdChecker(this);
        
        if (threshChecker != null){
        	thread = new Thread(threshChecker); //this object is not serializable.
        	try {
        		// runThread is static, so only the first bean constructed starts a checker thread;
        		// later instances create a Thread object that is never started while the flag
        		// stays true.
        		if (thread != null && runThread == false){
        			runThread = true;
        			thread.start();
        		} 
        	}catch (IllegalThreadStateException threadEx){
        		Debug.log("PortalAccessStatBean",2,threadEx);
        		Debug.log("PortalAccessStatBean",2,"\nThe class PortalAccessStatBean had an Illegal Thread State exception.");
        	}
        }
              
    }

	/**
	 * Method: shutdown() - undo any of the initialization as well
	 * as unregistering callbacks with the event manager.
	 */
    public void shutdown() {
        PortalEventManager.unRegisterEventListener(this, "com.novell.nps.event.PortalRequestBeginEvent");
        PortalEventManager.unRegisterEventListener(this, "com.novell.nps.event.PortalRequestEndEvent");
        PortalEventManager.unRegisterEventListener(this, "com.novell.nps.sessionManager.PortalSessionTimeoutEvent");
       
        // Clearing the static flag lets the next init() start a new checker thread; the checker
        // presumably polls this flag to stop.
        runThread = false;
    }
    /**
	 * portalAvgAccessTime keep track of the average access time within the 
     * entire portal of when the request comes in, to when it is considered 
     * to have finished.  
	 */
    protected static Stat portalAvgAccessTime = null;

	/**
	 * portalAccessCount keep track of the total number of times the portal
     * was hit.  
	 */
    protected static Stat portalAccessCount = null;
    
    protected static Stat userAvgPortalAccessTimes = null;
    
	/**
	 * portalAccessWindow keep track of the portal access over various time 
     * periods.  
	 */
    protected static Stat portalAccessWindow = null;
    
    /**
     * Starts as true, so the first average under the threshold is reported as a transition to
     * below.
     */
    protected boolean aboveThreshold = true;
    
    /**
    * Method: getPortalAvgAccessTime - return the average
    * time it takes to handle a request.  
    */
    
    public Stat getPortalAvgAccessTime(){
    	// call checkPortalAveAccessTimeThreshold - this also posts an
        // event when the average crosses the threshold defined in the
        // Stat configurations.
        checkPortalAveAccessTimeThreshold();
        
        return portalAvgAccessTime;
    }
    
    /**
     * Method checks whether the calculated portal access time 
     * is exceeding the threshold value.
     * 
     * Returns true if the average is above the threshold, false if it is
     * below it or the check is turned off.
     */
    
    protected boolean checkPortalAveAccessTimeThreshold(){
        if (portalAvgAccessTime.statConfigs != null){
            // check whether the threshold check is turned on or off
            EntityProperty doCheck = (EntityProperty)portalAvgAccessTime.statConfigs.get("DoThresholdCheck");
            // Returns false when the check is switched off, without changing aboveThreshold or
            // posting an event.
            if (doCheck != null && ((Boolean)doCheck.getValue()).booleanValue() == false) {
                return false;
            }
            
            // Get the threshold.
            EntityProperty threshold = (EntityProperty)portalAvgAccessTime.statConfigs.get("ThresholdInMs");

            // threshold is null then there is nothing to check.
            if (threshold != null) {
               // Events fire only on a crossing: aboveThreshold starts true, so the first check
               // with an average below the threshold posts a "below" event, and further checks
               // stay silent until the average moves back above it.
               if (aboveThreshold == true) {
                   // Strictly less than switches to below; an average equal to the threshold
                   // causes no transition in either direction.
                   if (((Long)portalAvgAccessTime.value).longValue() < ((Long)threshold.getValue()).longValue()){
                       // we need to create an fire an event.
                       this.aboveThreshold = false;
                        
                       // create the threshold change event.
                       PortalAveAccessThresholdEvent threshChngEvent = new PortalAveAccessThresholdEvent();
                       threshChngEvent.aboveThreshold = false;
                       threshChngEvent.eventTriggerValue = ((Long)portalAvgAccessTime.value).longValue();
                       threshChngEvent.thresholdValue = ((Long)threshold.getValue()).longValue();
                       
                       // fire the event
                       PortalEventManager.postEvent(threshChngEvent);
                    }
                }else{
                   if (((Long)portalAvgAccessTime.value).longValue() > ((Long)threshold.getValue()).longValue()){
                       // we need to create an fire an event.
                       this.aboveThreshold = true;
                        
                       // create the threshold change event.
                       PortalAveAccessThresholdEvent threshChngEvent = new PortalAveAccessThresholdEvent();
                       threshChngEvent.aboveThreshold = true;
                       threshChngEvent.eventTriggerValue = ((Long)portalAvgAccessTime.value).longValue();
                       threshChngEvent.thresholdValue = ((Long)threshold.getValue()).longValue();
                       
                       // fire the event
                       PortalEventManager.postEvent(threshChngEvent);
                   }
                }
            }
        }
        // Reports the remembered state, which is updated only when a crossing was seen in this
        // call or an earlier one.
        return this.aboveThreshold;
    }
     
    /**
     * Per-instance window set, while the Stat objects are static and shared by all instances.
     */
    private StatWindowSet lastFiveMinSet = new StatWindowSet();
    
    /**
	 * getPortalAccessWindow - return the access times of the
     * last five minutes as XML data.
     */

    public Stat getPortalAccessWindow(){
       portalAccessWindow.value = this.lastFiveMinSet.getStats().getXMLData("PortalAccessWindow");
       return portalAccessWindow;
      }
    
    /**
	 * getUserAvgPortalAccessTimes - Get the record of the users current
     * portal access times. The returned Stat is Vector in which each element 
     * is a String array describing one session.
	 */
    
    public Stat getUserAvgPortalAccessTimes(){
        
        // A fresh Vector is built on each call, so callers holding an earlier result keep a
        // snapshot that is not changed afterwards.
        userAvgPortalAccessTimes.value = new Vector();
        
        // Locks the shared session table while enumerating it, so puts from the begin handler and
        // removals on timeout made through Hashtable's synchronized methods wait until the
        // snapshot is built.
        synchronized(portalSessions){
        	Enumeration enumeration = portalSessions.elements();
            while (enumeration.hasMoreElements()) {
                
        		PortalSession session = (PortalSession)enumeration.nextElement();
                
                if (session != null){
                    String[] info = new String[7];
                    
                    //user name
                    info[0] = session.getUserName();
                    
                    //IP Address
                    info[1] = (String)session.getAttribute("BROWSER_ADDR");
                    
                    //Last Access Time
                    info[2] = valueOrUnknown(session.getAttribute("System.LastAccessTime"));
                    
                    //Min Access Time
                    info[3] = valueOrUnknown(session.getAttribute("System.MinAccessTime"));
                    
                    //Max Access Time
                    info[4] = valueOrUnknown(session.getAttribute("System.MaxAccessTime"));
                    
                    //Access Count
                    info[5] = ((Integer)session.getAttribute("System.NumOfAccesses")).toString();
                    
                    //Average Access Time
                    Long aveAccessTimeLong = (Long)session.getAttribute(AVE_ACCESS_TIME);
                    long aveAccessTime = 0; // Optimistic
                    if (aveAccessTimeLong != null){
                    	aveAccessTime = aveAccessTimeLong.longValue();
                    }
                    // Zero or missing averages are shown as "Unknown"; a real average of 0 ms is
                    // shown that way too.
                    if (aveAccessTime > 0){
                        info[6] = String.valueOf(aveAccessTime);
                    }else{
                        info[6] = "Unknown";
                    }
                    
                    // add it to the vector.
                    ((Vector)userAvgPortalAccessTimes.value).addElement(info);
                    
                }
        	}
        }
        
        return userAvgPortalAccessTimes;
     }

    private static String valueOrUnknown(Object value){
        return value != null ? value.toString() : "Unknown";
    }
    
    /**
	 * getPortalAccessCount - Get the total number of times the portal
     * was hit.
	 */
    
    public Stat getPortalAccessCount(){
        return portalAccessCount;
    }
    

    /**
     * Method accepts and handles all portal events (one way)
     * 
     */
    public void onPortalEvent(PortalEvent event) {
        
        // record the event in the relavant data structures.
        // This method is called by an event dispatch thread,
        // so keep it as tight and as fast as necessary not to
        // slow down the system.
    	if (event instanceof PortalRequestBeginEvent){
            recordPortalRequestBeginEvent((PortalRequestBeginEvent)event);
        }else if (event instanceof PortalRequestEndEvent){
            recordPortalRequestEndEvent((PortalRequestEndEvent)event);
    	}else if(event instanceof PortalSessionTimeoutEvent){
            recordSessionTimeout((PortalSessionTimeoutEvent)event);
        }
    }
    
    /**
     * Method recordPortalAccess() - to keep track of this instance of access.
     * It combines the current access with the portal average access time.
     * 
     */
    
    protected void recordPortalAccess(long sessionAccessTime){
        
        // synchronize on portalAccessCount.value
        int accessCount = 0;
        // Each update assigns a new Integer, so later callers lock a different object than earlier
        // ones; the lock only covers callers that read the same value object.
        synchronized (portalAccessCount.value){
            if (portalAccessCount.value != null){
                accessCount = ((Integer)portalAccessCount.value).intValue();
            }
            accessCount++;     // add one to the count.

            if (portalAccessCount != null){
                portalAccessCount.value = new Integer(accessCount);
            }else{
                Debug.log("PortalAccessStatBean", 3, "portalAccessCount is not instantiated and can't be updated.");
            }

        }
                
        // synchronize on portalAvgAccessTime
        synchronized (portalAvgAccessTime.value){
            long aveAccessTime = 0;
            if (portalAvgAccessTime.value != null){
                aveAccessTime = ((Long)portalAvgAccessTime.value).longValue();
            }
            
            // calculate the new average
            aveAccessTime = (( aveAccessTime * (accessCount - 1)) + sessionAccessTime) / accessCount;
            
            if (portalAvgAccessTime != null){
                portalAvgAccessTime.value = new Long(aveAccessTime);
            }else{
                Debug.log("PortalAccessStatBean", 3, "portalAvgAccessTime is not instantiated and can't be updated.");
            }
            
        }
        
        // update 5 min. set
        if ( (null == this.currentWindow) || (this.currentWindow.isExpired()) ) {
            this.currentWindow = new StatWindow();
            this.lastFiveMinSet.update(currentWindow);
        }
        this.currentWindow.add( sessionAccessTime );
    }
    
    private StatWindow currentWindow;
    
    /**
     * Method: recordPortalRequestBeginEvent:
	 * Stores the begin time of the request in the portal session, counts
     * the access and keeps the session for the statistics.  A session
     * timeout event removes it again.
	 */
    
    protected void recordPortalRequestBeginEvent(PortalRequestBeginEvent event){
        
        // store the start time in the portal session.
    	if (event != null){
            PortalSession session = event.getSession();
            
            if (session != null){
                // The begin timestamp is overwritten on each request, so overlapping requests in
                // one session measure from the latest begin.
                session.setAttribute(BEGIN_ACCESS_TIME, new Long(event.getTimeStamp()));
                
                // increment the number of accesses
                Integer numOfAccessesInt = (Integer)session.getAttribute(NUM_OF_ACCESSES);
                int numOfAccesses = 0;
                if (numOfAccessesInt != null){
                	numOfAccesses = numOfAccessesInt.intValue();
                }
                numOfAccesses++;
                session.setAttribute(NUM_OF_ACCESSES, new Integer(numOfAccesses));
                // Every session that makes a request is kept in the static table until its timeout
                // event removes it.
                portalSessions.put(event.getSession().getId(), session);
            }else{
            	Debug.log("PortalAccessStatBean", 3, "Portal Request Begin Event's Portal Session is null.");
            }
    	}else{
    		Debug.log("PortalAccessStatBean", 3, "Portal Request Begin Event is null.");    		
    	}
    }
    
    /**
     * Method: recordPortalRequestEndEvent
	 * Record the session's access
	 */
    
    protected void recordPortalRequestEndEvent(PortalRequestEndEvent event){
        
        // compute the elapsed time of the request
    	 if (event != null){
             PortalSession session = event.getSession();
             
             if (session != null){
            	 Long beginRequestTime = (Long)session.getAttribute(BEGIN_ACCESS_TIME);
                 
                 if (beginRequestTime != null){
                     // Calculate for the curent session.
                     
                     // Calculate the last access for this session.
                     long lastAccessTime = event.getTimeStamp() - beginRequestTime.longValue();
                     
                     // set last access for this session
                     session.setAttribute(LAST_ACCESS_TIME, new Long(lastAccessTime));
                     
                     // set Min Access 
                     Long minAccessTime = (Long) session.getAttribute(MIN_ACCESS_TIME);
                     
                     // The first measured access sets both min and max, because neither attribute
                     // exists yet.
                     if ((null == minAccessTime) || (minAccessTime.longValue() > lastAccessTime)){
                    	session.setAttribute(MIN_ACCESS_TIME, new Long(lastAccessTime));
                     }
                     
                     // set Max Access
                     Long maxAccessTime = (Long) session.getAttribute(MAX_ACCESS_TIME);
                     if ((null == maxAccessTime) || (maxAccessTime.longValue() < lastAccessTime)){
                     	session.setAttribute(MAX_ACCESS_TIME, new Long(lastAccessTime));
                     }
                     
                     // get the number of times this 
                     // user has called into the portal.
                     // It must be called at least once, before 
                     // sending the response back.  
                     
                     int numOfAccesses = 0;
                     
                     Integer numOfAccessesInt = (Integer)session.getAttribute(NUM_OF_ACCESSES);
                     
                     if (numOfAccessesInt != null){
                     	numOfAccesses = numOfAccessesInt.intValue();
                     }
                     
                     // NOTE:
                     //     There is an synchronization issue with the average access time.  
                     //     The average should be recalculated synchronously to the NumOfAccesses.
                     
                     // Get the current ave.
                     Long aveAccessTimeLong = (Long)session.getAttribute(AVE_ACCESS_TIME);
                     long aveAccessTime = 0; // Optimistic
                     if (aveAccessTimeLong != null){
                     	aveAccessTime = aveAccessTimeLong.longValue();
                     }
                     
                     // calculate the new average
                     aveAccessTime = (( aveAccessTime * (numOfAccesses - 1)) + lastAccessTime) / numOfAccesses;
                     
                     // set the new average on the portal session.
                     session.setAttribute(AVE_ACCESS_TIME, new Long(aveAccessTime));
                                          
                     // Calculate for the whole protal.
                     recordPortalAccess(lastAccessTime);
                 
                 }else{
                     Debug.log("PortalAccessStatBean", 3, 
                             "Portal Request End Event's Portal Session's BEGIN_ACCESS_TIME was not found.");                     
                 }
             }else{
            	 Debug.log("PortalAccessStatBean", 3, "Portal Request End Event's Portal Session is null.");
             }
    	 }else{
    		 Debug.log("PortalAccessStatBean", 3, "Portal Request End Event is null.");    		 
    	 }
    }
    
    /**
     * Method: recordSessionTimeout
     * Removes a timed out session from the tracked portal sessions.
     */
    
    protected void recordSessionTimeout(PortalSessionTimeoutEvent timeout){
    	if (null != timeout){
    		// Only the timeout removes sessions from the table; a session that never times out
    		// stays tracked.
    		portalSessions.remove(timeout.getSession().getId());    		
    	}
    }

    /**
	 * Hashtable to keep track of the portal sessions
	 * 
	 * ToDo: Create and/or use a WeakReferenced hash table which
     * is flexible enough to be used in different types of 
     * environments.
     */
    
    private static Hashtable portalSessions = new Hashtable();
    
    
    private static final String BEGIN_ACCESS_TIME = "System.BeginAccessTime";
    
    private static final String LAST_ACCESS_TIME = "System.LastAccessTime";
    
    private static final String AVE_ACCESS_TIME = "System.AverageAccessTime";
    
    private static final String NUM_OF_ACCESSES = "System.NumOfAccesses";
    
    private static final String MIN_ACCESS_TIME = "System.MinAccessTime";
    
    private static final String MAX_ACCESS_TIME = "System.MaxAccessTime";
    
 }
