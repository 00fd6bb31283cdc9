package com.novell.nps.gadgetManager;

import com.novell.nps.authentication.AuthenticationManager;
import com.novell.nps.authentication.PortalDirectoryException;
import com.novell.nps.configManager.ConfigManager;
import com.novell.nps.configManager.GadgetAssignment;
import com.novell.nps.configManager.Inheritance;
import com.novell.nps.configManager.Scheme;
import com.novell.nps.debug.Debug;
import com.novell.nps.event.GetDataBeginEvent;
import com.novell.nps.event.GetDataEndEvent;
import com.novell.nps.event.PortalEventManager;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.StringWriter;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.w3c.dom.Document;

/**
 * ContainerGadget is an abstract class which defines a gadget which maintains
 * a collection of other gadget instances  i.e. - it is a "container" gadget. 
 * By subclassing the ContainerGadget object, custom container gadget types may
 * be built.<p>
 *
 * Although a custom container type may define any way to organize the gadgets
 * contained by it, they will all be initialized and their data retrieved
 * in similar ways.
 *
 * It handles minimize, maximize, remove and force read parameters.
 *
 * @see      BaseGadgetInstance
 */
public abstract class ContainerGadget extends BaseGadgetInstance
{
   static final String DEBUG_ID = "ContainerGadget";
   /**
    * CONTAINED_GADGETS is the key identifying the gadgets contained in this object.
    */
    public static final String CONTAINED_GADGETS   = "ContainedGadgets";

    /**
     * MAXIMIZE_GADGET_PARAM is the request parameter naming the contained
     * gadget to maximize.
     */
    public static final String MAXIMIZE_GADGET_PARAM   = "maxWnd";
    
    /**
     * MINIMIZE_GADGET_PARAM is the request parameter naming the contained
     * gadget to minimize.
     */
    public static final String MINIMIZE_GADGET_PARAM   = "minWnd";
    
    /**
     * REMOVE_GADGET_PARAM is the request parameter naming the contained
     * gadget to remove.
     */
    public static final String REMOVE_GADGET_PARAM   = "remWnd";
    
    
    /**
     * FORCE_GADGET_READ_PARAM is the request parameter naming a gadget whose
     * data must be read synchronously, even if it timed out before.
     */
    public static final String FORCE_GADGET_READ_PARAM   = "ForceRead";
    
    public static final String TIMEDOUT_ERROR_TAG = "<TimedOutError/>";
  
    protected String schemeType = null;  
    protected String schemeSelectionType = null;
    protected String schemeSelectionPosition = null;
    protected String[] schemeColumnWidths = null;
    protected String headerLayout = null;
    protected String headerAlignment = null;
    protected String footerLayout = null;
    protected String footerAlignment = null;
    protected transient Hashtable gadgetInfos = null;
    
    long lastChangeTime = 0L;
    
    
    /**
     * Default constructor
     */
    public ContainerGadget()
    {
        super();
    }
    
   
    /**
     * Called when the container gadget is being initialized.
     * Does nothing by default.
     */
    public void init(String[] args)
    {
    }

    /**
     *  Destroys any active gadget threads
     */

    public void destroyActiveGadgetThreads()
    {
	GadgetInfo gInfo;
	GadgetGetDataThread gThread;

	if(gadgetInfos != null)	{
		Enumeration enumeration = gadgetInfos.elements();
		while (enumeration.hasMoreElements())
		{
		    gInfo = (GadgetInfo) enumeration.nextElement();
		    gThread = gInfo.getSavedGadgetGetDataThread();
		    // Thread.stop is deprecated and unsafe, and is not supported in recent Java versions.
		    // Only live threads saved from earlier timeouts are affected.
		    if((gThread!=null) && (gThread.isAlive()))	{
			    Debug.log(DEBUG_ID, 1, 
			    	new StringBuffer().append( "Destroying Thread: " ).append( gThread.getName() ).toString() );
			    gThread.stop();
		    }
		}
	}

    }



    /**
     * Processes the incoming request to determine how the user wants the
     * contained gadgets to appear: a gadget may be maximized, minimized,
     * removed or marked to be read synchronously. Maximize, minimize and
     * remove changes are written to the user's scheme settings.
     *
     * @param   req The HttpServletRequest object which will be used to 
     *                retrieve the request parameters
     * @exception  GadgetInstanceException declared for overriding implementations
     */                
     public void processRequest(HttpServletRequest req) throws GadgetInstanceException
    {
		String maximizeGadget = null;
		String minimizeGadget = null;
		String removeGadget = null;
		String forceRead = null;

		maximizeGadget = req.getParameter(ContainerGadget.MAXIMIZE_GADGET_PARAM);
		minimizeGadget = req.getParameter(ContainerGadget.MINIMIZE_GADGET_PARAM);
		removeGadget = req.getParameter(ContainerGadget.REMOVE_GADGET_PARAM);
		forceRead = req.getParameter(ContainerGadget.FORCE_GADGET_READ_PARAM);

		// Only one action is handled per request, in the order maximize, minimize, remove, force
		// read; any later parameters are ignored.
		if ( maximizeGadget != null ) 
		{
			//Reset the state of minimized gadget
			GadgetInstance gadgetInstance = GadgetManager.getExactGadgetInstance(maximizeGadget, session);
			if(gadgetInstance != null){
				// On a single gadget device a maximize selects the one gadget to show instead of
				// changing its window state, and this happens only when the container is an
				// ObjectSchemeGadget.
				if( session.isSingleGadgetDevice() ) {
					if( this instanceof ObjectSchemeGadget ) {
						((ObjectSchemeGadget)this).setSingleGadgetInstance(gadgetInstance);
					}
				}
				else {
					gadgetInstance.setWindowState("max");
				}
				
				GadgetAssignment gadAssign = gadgetInstance.getGadgetAssignment();
				// The minimized flag is written back to the user's scheme only when the assignment
				// may be overwritten; otherwise the window state changes for this session alone.
				if(gadAssign.isAssignmentOverwriteable()){
					gadAssign.setMinimized(false);
					Scheme parentScheme = gadAssign.getScheme();
					try	{
						 parentScheme.writeUserRWSchemeSettings( AuthenticationManager.getConnection( session ), session.getUserDN(), 5 );
					}
					catch( PortalDirectoryException pde ) {
						Debug.log( DEBUG_ID, 3, pde );
					}
				}
			}
		}
		else if ( minimizeGadget != null ) 
		{
			//Reset the state of minimized gadget
			GadgetInstance gadgetInstance = GadgetManager.getExactGadgetInstance(minimizeGadget, session);
			if(gadgetInstance != null){
				gadgetInstance.setWindowState("min");
				GadgetAssignment gadAssign = gadgetInstance.getGadgetAssignment();
				if(gadAssign.isAssignmentOverwriteable()){
					gadAssign.setMinimized(true);
					Scheme parentScheme = gadAssign.getScheme();
					try	{
						 parentScheme.writeUserRWSchemeSettings( AuthenticationManager.getConnection( session ), session.getUserDN(), 5 );
					}
					catch( PortalDirectoryException pde ) {
						Debug.log( DEBUG_ID, 3, pde );
					}
				}
			}
		}
		else if( removeGadget != null )  {
			//When removed, we have to minimize the gadget as well
			GadgetInstance gadgetInstance = GadgetManager.getExactGadgetInstance(removeGadget, session);
			if(gadgetInstance != null){
				gadgetInstance.setWindowState("min");
				try {
					GadgetAssignment gadAssign = gadgetInstance.getGadgetAssignment();
					// Removing keeps the gadget in the user's scheme but places it in the Hidden
					// location and minimizes it, then drops it from this container's display.
					gadAssign.setLocation("Hidden");
					gadAssign.setMinimized(true);
					Scheme parentScheme = gadAssign.getScheme();
					try	{
						 parentScheme.writeUserRWSchemeSettings( AuthenticationManager.getConnection( session ), session.getUserDN(), 5 );
					}
					catch( PortalDirectoryException pde ) {
						Debug.log( DEBUG_ID, 3, pde );
					}
					
					// This throws if the gadget's service name is not in the table; the exception
					// is logged, and the scheme settings written above are kept.
					removeContainedGadgetInstance(gadgetInstance);
				}
				catch(GadgetInstanceException e) {
					Debug.log( DEBUG_ID, 1, e );
				}
			}
			
		}
		else if ( forceRead != null ) {
			//Set the state to true, so we know we need to treat this gadget differently
			GadgetInstance gadgetInstance = GadgetManager.getExactGadgetInstance(forceRead, session);
			if(gadgetInstance != null){
				gadgetInstance.setForceRead(true);
			}
		}
    }
    
	protected void minimizeAllGadgets() {
		Vector gadgetInstances = getContainedGadgets();
		
		if ( gadgetInstances != null )
		{
			for(int i=0;i<gadgetInstances.size();i++){
				GadgetInstance gadInst = (GadgetInstance)gadgetInstances.elementAt(i);
				if(gadInst != null){
					gadInst.setWindowState("min");
				}
			}
		}
	}
    
    /**
     * Writes the XML data of this container and of all contained gadgets.<p>
     *
     * Synchronous gadgets (and timed out gadgets marked for a forced read)
     * are read directly. Asynchronous maximized gadgets are read in
     * separate GadgetGetDataThreads; their output is written once the
     * threads are ready. Gadgets whose threads timed out are written with
     * a &lt;TimedOutError/&gt; tag.<p>
     *
     * Exceptions occurring while writing a contained gadget are logged.
     *
     * @param   req The HttpServletRequest object
     * @param   out The usual output stream to write data
     * @param   domTree  Document passed on to the contained gadgets
     * @exception  GadgetInstanceException declared for overriding implementations
     */                
    public void getData(HttpServletRequest req, BufferedWriter out, Document domTree)
     throws GadgetInstanceException
    {
	StringBuffer sb = null;
	GadgetInfo gadgetInfo;
	GadgetInstance gadgetInstance;
	String customAssignmentConfig;
	String actionIconsData;
	long startTime, stopTime;
	GadgetGetDataThread ggdThread = null;

	// The container's start and end tags are written whether or not there are contained gadgets,
	// so the output always forms one element.
	try {                              
		writeGadgetXMLStartTag( out );
	}
	catch( IOException e ) {
		Debug.log(DEBUG_ID, 1, e);
	}

	Vector synchGadgets = new Vector();
	Vector   timedOutGadgets = new Vector();

	GadgetGetDataThreadList gadgetThreads = new GadgetGetDataThreadList();;
	
    //Compare the last update time with the configuration change time every time
	long configChangedTime = 0L;
	// The page inheritance is rebuilt on every call so that its last change time can be compared
	// with lastChangeTime; a null result leaves the time at 0, which never triggers a rebuild.
	Inheritance inh = ConfigManager.buildMyPage( session, getFilter() );
	if ( inh != null ) {
		configChangedTime = inh.getLastChangedTime();
	}
	
    // On the first call the infos are built from scratch and lastChangeTime is set even when there
    // are no assignments, so a container with no assignments is not rebuilt until the
    // configuration changes again.
    if( null == gadgetInfos ) {
    	Vector gadgetAssignments = getGadgetAssignments();
    	if( gadgetAssignments != null ) {
            createGadgetInfos( gadgetAssignments );
    	}
    	lastChangeTime = configChangedTime;
	}
	else if ( configChangedTime > lastChangeTime )  {
	    //Force Rebuild of GadgetInfo list
		Vector gadgetAssignments = getGadgetAssignments();
		if( gadgetAssignments != null ) {
	    	updateGadgetInfos( gadgetAssignments );
			lastChangeTime = configChangedTime;
		}
    }
	
	if( null != gadgetInfos )
	{			
		Enumeration enumeration = gadgetInfos.elements();
		while( enumeration.hasMoreElements() )
		{
			gadgetInfo = (GadgetInfo) enumeration.nextElement();
			// Only asynchronous gadgets in the "max" window state get their own thread; every
			// other gadget, including minimized asynchronous ones, goes through the synchronous
			// loop below, which writes its tags but calls getData only when the state is "max".
			if(gadgetInfo.isAsynchronous() && ((gadgetInfo.getGadgetInstance().getWindowState()).equals("max"))  ) {
				// A gadget that timed out on an earlier request is not given a new thread. It is
				// read synchronously only if the request set ForceRead; otherwise it is reported
				// as timed out.
				if( gadgetInfo.isTimedOut() ) {
					if(gadgetInfo.getGadgetInstance().isForceRead()) {
						synchGadgets.addElement( gadgetInfo );
					}
					else {
						// When the last try returned data, nothing is added to any list, so this
						// gadget produces no output on this request.
						if ( gadgetInfo.getGadgetInstance().getDataFromLastTry()) {
							if ( gadgetInfo.getSavedGadgetGetDataThread().isFinished()) {
							}
						}
						else {
							timedOutGadgets.add( gadgetInfo );
						}
					}
				}
				else  {
					// Each thread is started before it is registered as waiting, and all threads
					// start before the synchronous gadgets are read, so asynchronous reads overlap
					// the synchronous work.
					ggdThread = getGadgetGetDataThread( gadgetThreads, gadgetInfo, req );
					ggdThread.start();
					gadgetThreads.addWaiting( ggdThread );
				}
			}
			else 
				synchGadgets.addElement ( gadgetInfo );
		}
                
		// Each synchronous gadget is wrapped in its own Gadget element. A failure inside getData
		// is logged, and the finally block still closes the element so the output stays well
		// formed.
		for ( int i=0; i < synchGadgets.size(); i++)
		{
			gadgetInfo = (GadgetInfo) synchGadgets.elementAt(i);
			gadgetInstance = gadgetInfo.getGadgetInstance();
			startTime = System.currentTimeMillis();
			
			sb = new StringBuffer( 40 );	
			sb.append( "Getting data for " );
			sb.append( gadgetInstance.getGadgetAssignment().getAssignmentName() );
			Debug.log( DEBUG_ID, 3, sb.toString() );
	                 
			try
			{  
				out.write( GadgetManager.createGadgetXMLStartTag( gadgetInstance, req, session ) );
				
				customAssignmentConfig = GadgetManager.createCustomAssignmentConfigTags( gadgetInstance );
				if( customAssignmentConfig != null && customAssignmentConfig.length() != 0 )
					out.write( customAssignmentConfig );
		  
				try
				{ 	   
					actionIconsData = GadgetManager.getGadgetInstanceActionIconsXML( req, gadgetInstance );
					if( actionIconsData != null )
						out.write( actionIconsData );

					// The begin and end events are posted only around the real data read; an
					// exception from callGetData skips the end event.
					if(( gadgetInstance.getWindowState()).equals("max")) {
						PortalEventManager.postEvent(new GetDataBeginEvent(gadgetInfo));
						GadgetManager.callGetData( gadgetInstance, req, out, domTree );
						PortalEventManager.postEvent(new GetDataEndEvent(gadgetInfo));
					}
				}      
				catch( Exception e ) {
					Debug.log( DEBUG_ID, 1, e );
				}
				finally {
					  out.write("</Gadget>");
				}    
			}
			catch( IOException e ) {
				Debug.log( DEBUG_ID, 1, e );
			}
			catch (Exception e) {
				Debug.log( DEBUG_ID, 1, e );
			}

			stopTime = System.currentTimeMillis();
			// The response time covers writing the tags as well as the data read, e.g. a start at
			// 1000 ms and a stop at 1250 ms store 250.
			gadgetInfo.setLastResponseTime(stopTime - startTime);

			sb = new StringBuffer( 60 );
			sb.append( "GetData for " );
			sb.append( gadgetInstance.getGadgetAssignment().getAssignmentName() );
			sb.append( " took " );
			sb.append( gadgetInfo.getLastResponseTime() );
			Debug.log( DEBUG_ID, 3, sb.toString() );
		}//For Synch Gadgets              

        //Handle Asynch Gadgets that have already Finished
		while ( !gadgetThreads.isFinished() )
		{
			ggdThread = gadgetThreads.getNextReady();
			if ( null == ggdThread )
				continue;
	                  
			StringWriter ggdtOutput = ggdThread.getStringWriter();
			// The return value is not used; the thread's output is taken only from its
			// StringWriter.
			ggdThread.getDomTree();
			try
			{ 
				gadgetInfo = ggdThread.getGadgetInfo();
				gadgetInstance = gadgetInfo.getGadgetInstance(); 	
				out.write( GadgetManager.createGadgetXMLStartTag( gadgetInstance, req, session ) );

				customAssignmentConfig = GadgetManager.createCustomAssignmentConfigTags( gadgetInstance );
				if( customAssignmentConfig != null && customAssignmentConfig.length() != 0 )
					out.write( customAssignmentConfig );
		  
 	         
				actionIconsData = GadgetManager.getGadgetInstanceActionIconsXML( req, gadgetInstance );
				if ( actionIconsData != null )
					out.write( actionIconsData );
 				try {   	   
					out.write( ggdtOutput.toString() );
				} 
				catch( Exception e ) {
					Debug.log( DEBUG_ID, 1, e );
				}
				finally {
					out.write("</Gadget>");
				}    
			}
			catch( IOException e ) {
				Debug.log( DEBUG_ID, 1, e );
			}
		}// isFinished()

        //Handle gadgets whose threads timed out
		while ( gadgetThreads.hasMoreTimedOut() )
		{
			ggdThread = gadgetThreads.getNextTimedOut();
			gadgetInfo = ggdThread.getGadgetInfo();
			// Marking the gadget timed out here is what routes it to the timedOutGadgets list or
			// the synchronous list on the next call to getData.
			gadgetInfo.setTimedOut( true );
			gadgetInfo.saveTimedOutGadgetGetDataThread( ggdThread );
			gadgetInstance = gadgetInfo.getGadgetInstance();
               
			try 
			{
				out.write( GadgetManager.createGadgetXMLStartTag( gadgetInstance, req, session ) );
	                  
				customAssignmentConfig = GadgetManager.createCustomAssignmentConfigTags( gadgetInstance );
				if( customAssignmentConfig != null && customAssignmentConfig.length() != 0 )
					out.write( customAssignmentConfig );
		  
				try 
				{
					out.write( TIMEDOUT_ERROR_TAG );
				}
				catch ( Exception ex ) 
				{
					Debug.log(DEBUG_ID, 1,ex );
				}
                finally {
                	out.write("</Gadget>");
                }
			}
			catch ( Exception ex ) {
				Debug.log( DEBUG_ID, 1, ex );
			}
		} 
	      
		// These are gadgets that were already timed out before this request started; they get the
		// timed out tag without any new read.
		for( int i=0; i < timedOutGadgets.size(); i++)
		{
			gadgetInfo = (GadgetInfo) timedOutGadgets.elementAt(i);
			gadgetInstance = gadgetInfo.getGadgetInstance();

			try
			{
				out.write( GadgetManager.createGadgetXMLStartTag( gadgetInstance, req, session ) );
	                  
				customAssignmentConfig = GadgetManager.createCustomAssignmentConfigTags( gadgetInstance );
				if( customAssignmentConfig != null && customAssignmentConfig.length() != 0 )
					out.write( customAssignmentConfig );
		  
				try 
				{
					out.write( TIMEDOUT_ERROR_TAG );
				}
				catch ( Exception ex ) {
					Debug.log( DEBUG_ID, 1, ex );
				}
				finally {
					out.write("</Gadget>");
				}    
			}
			catch ( Exception ex ) {
				Debug.log( DEBUG_ID, 1, ex );
			}    
		}
	}

	try {
		writeGadgetXMLEndTag( out );
	}
	catch( IOException e ) {
		Debug.log( DEBUG_ID, 1, e );
	}
    }


    /**
     * Builds a new table keyed by service name, replacing any earlier table. An existing instance
     * with the same service name is reused, so the container never holds two objects for one
     * service. Null assignments and instances that cannot be created are logged and skipped.
     */
    protected void createGadgetInfos( Vector gadgetAssignments )
    {
	StringBuffer sb = null;

	if( null != gadgetAssignments )
	{	
		GadgetInfo gadgetInfo;
		gadgetInfos = new Hashtable();
		
		for( int i=0; i < gadgetAssignments.size(); i++)
		{
			GadgetAssignment gadgetAssignment = 
				(GadgetAssignment) gadgetAssignments.elementAt(i);
	                
			if ( null != gadgetAssignment )
			{	
				// in this case we have a container, so we want to make sure we don't
				// duplicate any objects - in any other case we want new ones all the time

				GadgetInstance gadgetInstance = GadgetManager.getExactGadgetInstance( gadgetAssignment.getServiceName(), session );
	               
				if ( null == gadgetInstance )
				{
					gadgetInstance = GadgetManager.createGadgetInstance( gadgetAssignment, session );
				}
				if ( null != gadgetInstance )
				{
					// Every contained instance points back to this container as its parent.
					gadgetInstance.setParentInstance( this );
					gadgetInfo = new GadgetInfo( gadgetInstance );
					if ( null != gadgetInfo )
					{
						gadgetInfos.put( gadgetAssignment.getServiceName(), gadgetInfo );
					}
					else
					{
						sb = new StringBuffer( 70 );
						sb.append( "Could not create a GadgetInfo for: ");
						sb.append( gadgetAssignment.getGadgetDN() );
						Debug.log( DEBUG_ID, 1, sb.toString() );
					}
				}
				else
				{
					sb = new StringBuffer( 70 );
					sb.append( "Could not create a GadgetInstance for:  ");
					sb.append( gadgetAssignment.getGadgetDN() ); 
					Debug.log( DEBUG_ID, 1, sb.toString() );
				}
			}
			else
				Debug.log( DEBUG_ID, 1, "Could not get Gadget Assignment inside ContainerGadget.createGadgetInfos()" ); 
		} 
        }
    }


    
	/**
	 * Brings the table in line with the given assignments. Known service names get the new
	 * assignment object, new names get an instance, and entries whose assignment is no longer in
	 * the list are removed.
	 */
	protected void updateGadgetInfos( Vector gadgetAssignments ) {
		if ( gadgetAssignments != null) {
			//Update existing gadget instances with any new or changed info.
			if( gadgetInfos != null ){
				GadgetInfo gadgetInfo;
				GadgetInstance gadgetInstance;

				Enumeration enumeration = gadgetAssignments.elements();
				while(enumeration.hasMoreElements())
				{
					GadgetAssignment cfgGadAssign = (GadgetAssignment)enumeration.nextElement();
					gadgetInfo = (GadgetInfo)gadgetInfos.get(cfgGadAssign.getServiceName());

					if(gadgetInfo != null){
						gadgetInstance = gadgetInfo.getGadgetInstance();
						// The comparison is by reference, so a new assignment object from a reload
						// always replaces the old one, even when its contents are equal.
						if( gadgetInstance.getGadgetAssignment() != cfgGadAssign ){
							gadgetInstance.setGadgetAssignment(cfgGadAssign);
						}
					}
					else {
						GadgetInstance newGadgetInstance = 
							GadgetManager.getExactGadgetInstance( cfgGadAssign.getServiceName(), session );
						if ( null == newGadgetInstance ){
							newGadgetInstance = GadgetManager.createGadgetInstance( cfgGadAssign, session );
						}
						if( newGadgetInstance != null ) {
							newGadgetInstance.setParentInstance( this );
							gadgetInfo = new GadgetInfo( newGadgetInstance );
							if ( gadgetInfo != null )  {
								gadgetInfos.put( cfgGadAssign.getServiceName(), gadgetInfo );
							}
						}
					}
				}
			}
			else {
				createGadgetInfos( gadgetAssignments );
			}
			
			//Remove any gadgets that are no longer in the list
			if( gadgetInfos != null ){
				GadgetInfo gadgetInfo;
				GadgetInstance gadgetInstance;
				// The removal goes through Hashtable.remove while its elements enumeration is
				// still in use; Hashtable enumerations are not fail fast, so this does not throw.
				Enumeration enumeration = gadgetInfos.elements();

				while( enumeration.hasMoreElements() ) {
					gadgetInfo = (GadgetInfo) enumeration.nextElement();
					gadgetInstance = gadgetInfo.getGadgetInstance();

					GadgetAssignment gadgetAssignment = gadgetInstance.getGadgetAssignment();
					// The inheritable area gadget is never removed here, even when it is missing
					// from the new assignment list.
					if(!(gadgetAssignments.contains(gadgetAssignment)) && !(gadgetAssignment.getGadgetDN().equals("System.GadgetManagerInheritableAreaGadgetInstanceClass"))){
						try {
							this.removeContainedGadgetInstance( gadgetInstance );
						}
						catch(GadgetInstanceException e) {
							Debug.log( DEBUG_ID, 1, e );
						}
					}
				}
			}
		}
        
    }
	
    /**
     * Returns false before the gadget infos have been built.
     */
    boolean isContainedGadgetAssignment( GadgetAssignment gadgetAssignment )
    {
            if( gadgetInfos != null )
                return( gadgetInfos.containsKey( gadgetAssignment.getServiceName() ) ); 
            else
                return( false );
    }


    public void delegate( GadgetInstance delegator, GadgetInstance delegate )
    {
            // This looks up the table by instance ID, while the table is filled by service name,
            // so it finds an entry only when the two are the same. It throws if the infos are not
            // built yet or no entry matches.
            GadgetInfo info = (GadgetInfo)gadgetInfos.get( delegator.getGadgetInstanceID() );
            info.delegate( delegate );
    }
 
    public void restoreDelegator( GadgetInstance delegate )
    {
            GadgetInfo info = (GadgetInfo)gadgetInfos.get( delegate.getPrimary().getGadgetInstanceID() );
            info.returnToDelegator( this );
    }
 

    public String getFilter() 
    {
      return( this.getGadgetAssignment().getScheme().getUserFilterString() );
    }
    

    public void setFilter( String filter ) 
    {
      this.getGadgetAssignment().getScheme().setUserFilterString(filter); 
    }
  
  
    /**
     * Returns the gadget assignments of the gadgets held by this container.
     *
     * @return the Vector of GadgetAssignments
     */
    public abstract Vector getGadgetAssignments();
    /**
     *  Creates the GadgetGetDataThread for the given gadget.
     *  
     * @param  req The HttpServletRequest
     */
    public GadgetGetDataThread getGadgetGetDataThread( GadgetGetDataThreadList ggdtList, GadgetInfo gadgetInfo, HttpServletRequest req )
    {
       GadgetGetDataThread ggdThread = new GadgetGetDataThread( ggdtList, gadgetInfo, req );
       return( ggdThread );
    }



 
  
    public void getStylesheetAndResourceSets(HttpServletRequest req, StylesheetSetMap ssMap, ResourceSetMap rsMap)
    {
        GadgetInfo gadgetInfo;
        GadgetInstance gadgetInstance;
        HashMap stylesheetSets = null;
            
        updateGadgetInfos();
           
        if( null != gadgetInfos )
        {
            // it is important that we use the contained gadgets and not
            // the config set in the Scheme, because this way any last minute
            // changes to the configuration will be found correctly
        	
            Enumeration enumeration = gadgetInfos.elements();
            while( enumeration.hasMoreElements() )
            {
                gadgetInfo = (GadgetInfo) enumeration.nextElement();
                gadgetInstance = gadgetInfo.getGadgetInstance();
                if("max".equals(gadgetInstance.getWindowState())) {
                    gadgetInstance.getStylesheetAndResourceSets(req, ssMap, rsMap);
                }                  
            }
        }
    }
 
    /**
     *  Creates the gadget infos, or updates them when the configuration
     *     has changed since the last update.
     */
    void updateGadgetInfos()
    {
        if ( null == gadgetInfos ) {
            Vector gadgetAssignments = getGadgetAssignments();
            createGadgetInfos( gadgetAssignments );

            // On first build lastChangeTime takes the configuration time directly, so the next
            // call rebuilds only after a newer change.
            long configChangedTime = 0L;
            Inheritance inh = ConfigManager.buildMyPage( session, getFilter() );
            if ( inh != null ) {
                lastChangeTime = inh.getLastChangedTime();
            }
        }
        
        else {
        	long configChangedTime = 0L;
            Inheritance inh = ConfigManager.buildMyPage( session, getFilter() );
            if ( inh != null ) {
                configChangedTime = inh.getLastChangedTime();
            }
            
            if ( configChangedTime > lastChangeTime )  {
                //Force Rebuild of GadgetInfo list
        		Vector gadgetAssignments = getGadgetAssignments();
        		
        		if( gadgetAssignments != null )  {
        	    	updateGadgetInfos( gadgetAssignments );
        			lastChangeTime = configChangedTime;
        		}
        	}
    	}
        
    }
    
    Vector getContainedGadgets()
    { Vector gadgetInstances = null;
    
    	updateGadgetInfos();
        if( gadgetInfos != null )
        { GadgetInfo gadgetInfo;
        
          gadgetInstances = new Vector();
          Enumeration enumeration = gadgetInfos.elements();
          while( enumeration.hasMoreElements() )
          {
            gadgetInfo = (GadgetInfo) enumeration.nextElement();
            gadgetInstances.addElement( gadgetInfo.getGadgetInstance() );
          }
        }
        return( gadgetInstances );
    }
    
    /**
     * Unlike getContainedGadgets this does not rebuild or refresh, so it returns null until the
     * infos exist.
     */
    Vector getContainedGadgetsAlreadyLoaded()
    { Vector gadgetInstances = null;
     
        if( gadgetInfos != null )
        { GadgetInfo gadgetInfo;
        
          gadgetInstances = new Vector();
          Enumeration enumeration = gadgetInfos.elements();
          while( enumeration.hasMoreElements() )
          {
            gadgetInfo = (GadgetInfo) enumeration.nextElement();
            gadgetInstances.addElement( gadgetInfo.getGadgetInstance() );
          }
        }
        return( gadgetInstances );
    }
    
    /**
     * getSchemeType returns the scheme type of this container,
     * defaulting to "1 Column".
     */
        
    public String getSchemeType()
    { if(schemeType == null)
        schemeType = "1 Column";

      return( schemeType );
    }
    
    
    /**
     * Removes the specified GadgetInstance from the list of contained
     * Gadgets in the current display only.
     * 
     * @exception GadgetInstanceException The GadgetInstance is not contained by the ContainerGadget
     */
    
    public void removeContainedGadgetInstance(GadgetInstance gadgetInstance)
    	                 throws GadgetInstanceException 
    { GadgetAssignment gadgetAssignment;
    
    	if(gadgetInfos != null)
    	{	
    		if( gadgetInstance != null )
    		{
	    		gadgetAssignment = gadgetInstance.getGadgetAssignment();
	    		if ( gadgetInfos.containsKey( gadgetAssignment.getServiceName() )) 
	            {
	    			gadgetInfos.remove( gadgetAssignment.getServiceName() );
	    			return;
	            }
    		}
    	}
    	
        throw(new GadgetInstanceException());
    }
  
  
    /**
     * The data type is passed only to maximized gadgets, then set on the container itself.
     */
    public void setRequestedDataType(String sDataType)
    {
      updateGadgetInfos();
      if( null != gadgetInfos )
      {    
	    	    GadgetInfo gadgetInfo;
	            GadgetInstance gadgetInstance;
	            
	            Enumeration enumeration = gadgetInfos.elements();
	            while( enumeration.hasMoreElements() )
	            {
	                gadgetInfo = (GadgetInfo) enumeration.nextElement();
	                gadgetInstance = gadgetInfo.getGadgetInstance();
	                if("max".equals(gadgetInstance.getWindowState())) {
	                    gadgetInstance.setRequestedDataType(sDataType);
	                }
	            }
      }
      
      super.setRequestedDataType(sDataType);
    }
}
