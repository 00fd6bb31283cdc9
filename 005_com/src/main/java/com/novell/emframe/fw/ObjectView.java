package com.novell.emframe.fw;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.FilterResultModifier;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.ObjectFlags;
import com.novell.application.console.snapin.BrowserObjectEntryEnumeration;
import com.novell.application.console.snapin.DefaultIndexedObjectEntryEnumeration;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.ResultModifier;
import com.novell.application.console.snapin.ResultModifierFilterEntry;
import com.novell.application.console.snapin.SnapinException;
import com.novell.emframe.dev.AuthBrokerException;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.XmlUtils;
import com.novell.emframe.dev.eMFrameUtils;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Task that drives the object browse/search view. One instance keeps per-request state in its
 * fields. execute() refills that state from the HTTP request and preferences, then writes
 * everything the pages need into the result Properties.
 */
public class ObjectView extends Task
{
	private static final long serialVersionUID = 1L;
	
	public static final String OV_START_PARAM					= "OV.Start";
	
	public static final String SEARCH_CMD_CONTEXTID				= "Search.ContextId";
	public static final String SEARCH_CMD_MOVEMENT				= "Movement";
	public static final String SEARCH_CMD_PARENTCONTAINER		= "Search.ParentContainer";
	public static final String SEARCH_CMD_PSEUDOOBJECTS			= "Search.PseudoObjects";
	public static final String SEARCH_CMD_SHOWRESULTSET			= "Search.ShowResultSet";
	public static final String SEARCH_CMD_TOKEN_PARAM			= "SearchToken";
	public static final String SEARCH_CMD_TREENAME				= "Search.TreeName";
	public static final String SEARCH_MOVEMENT_NEXT				= "Next";
	public static final String SEARCH_MOVEMENT_PREV				= "Prev";
	public static final String SEARCH_TOKEN_INIT				= "SearchTokenInit";
	public static final String SEARCH_TOKEN_POST				= "SearchTokenPost";
	public static final String SEARCH_TOKEN_UPDATE				= "SearchTokenUpdate";
	public static final String SEARCH_TOKEN_SELECT_ALL			= "SearchTokenSelectAll";
	public static final String SEARCH_TOKEN_RESTART				= "SearchTokenRestart";

	private static final int DEFAULT_ENTRIES_PER_PAGECOUNT = 100;
	private static final int MAX_ENTRIES_PER_PAGECOUNT = 500;

	private String m_strContainer;
	private boolean m_bCurrentContextSelectable;

	private boolean m_bMovementPrev;

	private String m_strNameFilter;
	private String[] m_arStrTypeFilter;
	private String m_strTypeFilter;
	private HashSet m_hsTypeFilter;
	private HashSet m_hsAuxTypeFilterEntries;

	private Hashtable m_hAdvSelCriterion; 

	private String m_selectedType; 

	private boolean m_bSearchOnStartup;
	private boolean m_bSearchSubContainers;
	private boolean m_bShowAuxClasses;
	private boolean m_bShowSubClasses;
	private boolean m_bShowGlue;
	private boolean m_bRootSelectable;
	private boolean m_bThisSelectable;
	private boolean m_bPublicSelectable;
	private boolean m_bBrowseMode;
	private boolean m_bTreeMode;
	private boolean m_bExcludeMode;
	private boolean m_bMatchAllTypes;
	private boolean m_bMatchAllContainers;
	private boolean m_bMatchLeafObjects;
	private boolean m_bMatchNonPartitionedContainers;
	private boolean m_bMatchAllPartitions;
	private boolean m_bMultiSelect;
	private boolean m_bAdvancedSelection;

	private int m_iMaxEntriesPerPage;
	private int m_iNumPseudoObjects;

	private String m_strContextId;		// unique ID for cached searchContext
	private String m_strCmdToken;
	
	private TaskContext m_taskContext;
	private Properties m_resultStrings;
	private HttpServletRequest m_req;
	private AdminNamespace m_namespace;
	private ObjectEntry m_treeOE;	
	private String m_PostError;
	private boolean m_showSubordinateCount;
	private boolean m_bShowFileSystemDirectory;
	private boolean m_bShowFileSystemFile;
	private boolean m_bFileSystemBrowseVolume;
	private boolean m_bShowVolumeObjectForFileSystem;
	private boolean m_bDojoGetChildren = false;
	
	/**
	 ******************************************************************************
	 * Perform OV task
	 *
	 * @param ctx				TaskContext
	 * @param resultStrings		Properties
	 * @return boolean			True if there is no error
	 ******************************************************************************
	 */
	public boolean execute( TaskContext ctx, Properties resultStrings )
	{
		// Order in execute: START short-circuits, then parameters are parsed, INIT always runs,
		// then at most one of POST, UPDATE or RESTART runs.
		D.log( "--->>> ObjectView: entering execute...." );
		boolean bRet = false;
        boolean bPostSuccess = false;
		try
		{
			if (ctx == null || resultStrings == null)
			{
				D.log( "OV: context or resultString == null" );
				return (bRet);
			}

			m_resultStrings = resultStrings;
			m_taskContext = ctx;

			AuthenticationBroker broker = ctx.getAuthenticationBroker();
			// The tree entry comes from the authentication broker. Every lookup in this class is
			// made relative to it.
			m_treeOE    = (ObjectEntry)broker.getProtocolObject( "AdminNamespace" );
			m_namespace = m_treeOE.getAdminNamespace();

	        // set the tree name
	        String treeName = m_treeOE.getName();
	        // An empty tree name is shown as "[root]" so the UI always has a label.
	        if ( !isStrValid(treeName) )
		    {
			   	treeName = "[root]";
		   	}
	        m_resultStrings.put( SEARCH_CMD_TREENAME, treeName );

			m_req = m_taskContext.getRequest();
			// The request is checked only after the tree name has been written, so that name
			// reaches the result even when the method returns false here.
			if (m_req == null)
			{
				D.log( "OV:  Http request == null" );
				return (bRet);
			}

			D.log( "OV: Cache size = " + ctx.getAuthenticator().getAuthContext().size() );

			if (m_namespace == null)
			{
				D.log( "OV:  AdminNamespace not found." );
				return (bRet);
			}
			
			
			// A START request only builds the allowed type filter. It skips parsing and INIT and
			// returns at once.
			String startParam = m_req.getParameter( OV_START_PARAM );
			if ( (startParam != null) && (startParam.equalsIgnoreCase("true")) )
			{
		       	return (bRet = startOV());
			}
			else
			{
				// Initial assumption: we're returning true unless something bad has happened.
				bRet = true;
			}			


			// Parse all the parameters.
			parseParameters();

			// First, always do an INIT.  This will define all the properties needed
			// for INIT and other states.
			performInit( );

	        // Now, perform the appropriate command state.
			if ( m_strCmdToken.compareTo( SEARCH_TOKEN_POST )==0 )
			{
		                // Clear any earlier POST error so the finally block reports only this
		                // request's failure.
		                m_PostError = null;
		                bRet = bPostSuccess = performPost( );
			}
			else if ( m_strCmdToken.compareTo( SEARCH_TOKEN_UPDATE )==0 )
			{
		        performUpdate( );
			}
			else if ( m_strCmdToken.compareTo( SEARCH_TOKEN_RESTART )==0 )
			{
		        performRestart( );
			}
			return bRet;
		}
		catch( AuthBrokerException e )
		{
			D.log(e);
			return bRet;
		}
		finally
		{
			// This runs on every exit. A false result always produces an error message with its
			// buttons suppressed. It also drops the references to the context and result strings
			// so the next request cannot reuse them.
			D.log( "<<<--- OV: exiting execute, cache size = " + ctx.getAuthenticator().getAuthContext().size() + ", returning " + bRet );

			// Set general error message.
			if (bRet == false)
			{
			    String errMsgTitle = null;
			    String errMsgDesc = null;
		        // bPostSuccess is true only when POST succeeded. So a false return with no
		        // successful POST shows the directory search error with m_PostError as its text,
		        // which can be null. Any other false return shows the internal error.
		        if (bPostSuccess == false)
                {
		            errMsgTitle = eMFrameUtils.getLocalizedString( "FwResources", "OV.DirectorySearchErrorTitle", ctx );
	                errMsgDesc = m_PostError;
                }
                else
                {
                    errMsgTitle = eMFrameUtils.getLocalizedString( "FwResources", "OV.InternalErrorTitle", ctx );
                    errMsgDesc = eMFrameUtils.getLocalizedString( "FwResources", "OV.InternalErrorDesc", ctx );
                }

            	m_resultStrings.setProperty( "GeneralMsg.suppressButtons", "true" );
            	eMFrameUtils.setMessage( "error", errMsgTitle, errMsgDesc, ctx );
            }

            m_resultStrings = null;
            m_taskContext= null;
		}
	}	


    /**
     ******************************************************************************
     * Check OV start param and startup OV
     * 
     * @return true if ok; otherwise false
     ******************************************************************************
     */
	public boolean startOV()
	{
		D.log( "OV:   >startOV: Entering..." );
		boolean bRet = false;
		
		try 
		{
			// Get the object type(s) the user can search for.			
	        RoleList.getInstance( m_taskContext );
	        ArrayList hiddenTasks = (ArrayList)m_taskContext.getAuthAttribute( "fw.HiddenTasks" );
	        // The hidden-tasks notice is raised only when the request does not already carry
	        // OV.ShowHiddenTasksMessage, so it is shown once rather than on every round trip.
	        if ( (hiddenTasks != null) && (hiddenTasks.size() > 0) && (m_req.getParameter("OV.ShowHiddenTasksMessage") == null) )
	        {
	        	m_resultStrings.put( "OV.ShowHiddenTasksMessage", "true");
	        }
	        
	        ArrayList types = FwUtils.getOVTypes( m_taskContext );
	        
	        // if we don't find at least one, we return
	        if ((types == null) || (types.size() < 1))
	        {
	        	D.log( "OV:    startOV: ObjectView not available to this user." );
	            return bRet;
	        }
	        
	        // We found an object type, so let's go with it.
	        //use comma delimiter to separate multiple objects(ex: user,group)
	        m_strTypeFilter = null;
	        // Joins the types into one comma list, for example "user" and "group" give
	        // "user,group". splitTypeFilter reverses this later.
	        for (int i = 0; i < types.size(); i++)
	        {
	        	m_strTypeFilter = addType( m_strTypeFilter, (String)types.get( i ) );
	        }
	        D.log( "OV:   <startOV: OV.TypeFilter = " + m_strTypeFilter );

	        // Set the result stings.
	        setPropObject( m_resultStrings, "OV.TypeFilter", m_strTypeFilter );

	        bRet = true;
	        return true;
		}	
		catch (Exception e)
		{
			D.log( "OV:    startOV: Exception encountered." );
			D.log( e );
			bRet = false;
			return false;
		}
		finally
		{
			D.log( "OV:   <startOV: Completed... bRet="+bRet );
		}
	
	}

	/**
	 ******************************************************************************
	 * Set properties by key and value
	 * 
	 * @param p     The Properties object
	 * @param key   The key
	 * @param value The value
	 ******************************************************************************
	 */
	private void setPropObject(Properties p, String key, String value)
	{
		// A null or empty key is ignored. A null value is stored as "" because Properties cannot
		// hold null.
		if ((p != null) && (key != null) && (key.length() > 0))
	    {
	        if (value == null)
	        {
	            value = "";
	        }
	        p.put( key, value );
	    }
	}

	/**
	 ******************************************************************************
	 * Add a new type
	 * 
	 * @param s    The current types
	 * @param type The type of objects to look for
	 * @return String Updated types
	 ******************************************************************************
	 */
	private String addType( String s, String type )
	{
		// A null accumulator is treated as an empty list, so the first type gets no leading comma.
		if (s == null)
		{
			s = "";
		}
		
		if (type != null)
		{
			// use comma delimiter to separate multiple objects (ex: user,group)
			if( s.length() > 0 )
			{
				// A type that itself begins with a comma gets a doubled separator, because
				// splitTypeFilter reads ",," as a literal comma inside a value.
				s += (type.charAt(0) == ',')?",,":",";
			}

			s += type;
		} 

		return (s);
	}

	/**
	 ******************************************************************************
	 * Validate parameter
	 * 
	 * @param s 	parameter to be validated
	 * @return boolean  true if parameter is valid otherwise false
	 ******************************************************************************
	 */
	private boolean isStrValid(String s)
	{
		// Only null and "" count as invalid. A blank string such as " " passes.
		return ( (s != null) && (s.length() > 0) );
	}

	/**
	 ******************************************************************************
	 * Parse HTTP parameters
	 ******************************************************************************
	 */
	private void parseParameters( )
	{
        String strTemp = null;

        // Reset the per-request fields first. The same instance can serve many requests, and stale
        // values would leak into this one.
        m_strCmdToken = null;
        m_bMovementPrev = false;
        m_strContextId = null;
        m_bMultiSelect = false;
        m_bDojoGetChildren = false;
        m_iMaxEntriesPerPage = DEFAULT_ENTRIES_PER_PAGECOUNT;

        // At this point, if there's a Search.ContextId param, it's cached.
        m_strContextId = m_req.getParameter( SEARCH_CMD_CONTEXTID );
        // A request with no context id may be a dojo tree "getChildren" call. That case is
        // recognised only here, and the id is normalised to "".
        if ( !isStrValid(m_strContextId) )
		{
        	String action = m_req.getParameter("action");
        	m_bDojoGetChildren = ("getChildren".equals(action));
        	m_strContextId = "";
		}
		D.log( "OV: Search.ContextId=" + m_strContextId );

        // Get current search command state.
        m_strCmdToken = m_req.getParameter( SEARCH_CMD_TOKEN_PARAM );
        // A missing command token means INIT.
        if ( !isStrValid(m_strCmdToken) )
        {
            m_strCmdToken = SEARCH_TOKEN_INIT;
		}

        D.log( "OV: SearchCmdToken = " + m_strCmdToken );

        // Get movement command, so we know later what to do in update state.
        strTemp = m_req.getParameter( SEARCH_CMD_MOVEMENT );
        // Any movement value other than "Next" or "Prev" leaves the default of next.
        if ( isStrValid( strTemp ) )
        {
        	if( strTemp.compareTo( SEARCH_MOVEMENT_NEXT ) == 0 )
        	{
        		m_bMovementPrev = false;
        		D.log( "OV: Move NEXT command" );
        	}
        	else if( strTemp.compareTo( SEARCH_MOVEMENT_PREV ) == 0 )
        	{
        		m_bMovementPrev = true;
        		D.log( "OV: Move PREV command" );
        	}
        }

        // Latch multiselect state and set it in property object
        strTemp = m_req.getParameter( "OV.MultiSelect" );
        // The selection mode comes from the request first, then from the OVPrefs preference. The
        // preference value "multiple" maps to "true" and any other value maps to "false".
        if ( !isStrValid( strTemp ) )
        {
        	// Try for a cached preference.
        	D.log( "OV: No selection mode param; checking preferences." );
        	
        	strTemp =  m_taskContext.getPersistentData( "OVPrefs", "OV.SelectionMode" );
        	if ( isStrValid( strTemp ) )
        	{
        		// Map the preference to "true" or "false"
        		D.log( "OV: Retrieved selection mode preference = "+strTemp );
        		strTemp = (strTemp.equalsIgnoreCase("multiple")?"true":"false");
        	}
        	else
        	{
        		D.log( "OV: No selection mode preference found." );
        	}
        }

        if ( isStrValid( strTemp ) && strTemp.equalsIgnoreCase("true") )
        {
            m_bMultiSelect = true;
    		D.log( "OV: OV.Multiselect = true" );
        }
        else if ( isStrValid( strTemp ) && strTemp.equalsIgnoreCase("false") )
        {
            m_bMultiSelect = false;
    		D.log( "OV: OV.Multiselect = false" );
        }
        else
        {
            m_bMultiSelect = false;
    		D.log( "OV: OV.Multiselect = defaulting to false" );
        }
        // The flag is always echoed back as "true" or "false" so the page knows which mode it is
        // in.
        m_resultStrings.put( "OV.MultiSelect", m_bMultiSelect ? "true":"false" );
        
        // Determine the number of result to show per paging, first look in request and then prefs
        strTemp = m_req.getParameter( "OV.ResultsPerPage" );
        if( !isStrValid( strTemp ) )
        {
        	// Try for a cached preference.
        	strTemp =  m_taskContext.getPersistentData( "OVPrefs", "OV." + (m_bMultiSelect? "MS" : "SS") + "ResultsPerPage" );
        }
        
        if ( isStrValid( strTemp ) )
        {
        	try
			{
				// If parsing fails, the default of 100 set above is kept, and the echoed value
				// becomes "" so the UI shows no value.
				m_iMaxEntriesPerPage = Integer.parseInt( strTemp );
			}
			catch (Exception e)
			{
	    		D.log( "OV: Can't parse OV.ResultsPerPage = <" + strTemp + ">" );
				D.log( e );
				strTemp = "";
			}

        	// Clamp to the range 1..500. For example, 0 becomes 1 and 900 becomes 500, and the
        	// echoed string is corrected to match.
        	if( m_iMaxEntriesPerPage < 1 )
        	{
        		m_iMaxEntriesPerPage = 1;
        		strTemp = "1";
	    		D.log( "OV: OV.ResultsPerPage can't be < 1" );
        	}
        	else if( m_iMaxEntriesPerPage > MAX_ENTRIES_PER_PAGECOUNT )
        	{
        		m_iMaxEntriesPerPage = MAX_ENTRIES_PER_PAGECOUNT;
        		strTemp = Integer.toString( MAX_ENTRIES_PER_PAGECOUNT );
	    		D.log( "OV: OV.ResultsPerPage can't be > " + MAX_ENTRIES_PER_PAGECOUNT );
        	}
        }
        else
        {
        	strTemp = "";
        }

        // Set the value in the result Properties
        m_resultStrings.put( "OV.ResultsPerPage", strTemp );
    	D.log( "OV: OV.ResultsPerPage = <" + strTemp + ">" );

        // Handle parameters that only apply to INIT state.
        if ( m_strCmdToken.equalsIgnoreCase( SEARCH_TOKEN_UPDATE ) == false )
        {
    		// Everything in this block is reset and re-read for every command except UPDATE.
    		// UPDATE pages through an existing cached search and must not change its filters.
    		m_strContainer = null;
    		m_bCurrentContextSelectable = false;
    		m_strNameFilter = null;
    		m_arStrTypeFilter = null;
    		m_strTypeFilter = null;
    		m_hsTypeFilter = new HashSet();
    		m_hsAuxTypeFilterEntries = new HashSet(); 
    		m_hAdvSelCriterion = new Hashtable();
    		m_selectedType = null;
    		m_bSearchOnStartup = false;
    		// Defaults: search subcontainers, include subclasses, start in tree browse mode, show
    		// subordinate counts.
    		m_bSearchSubContainers = true;
    		m_bShowAuxClasses = false;
    		m_bShowSubClasses = true;
    		m_bShowGlue = false;
    		m_bRootSelectable = false;
    		m_bThisSelectable = false;
    		m_bPublicSelectable = false;
    		m_bBrowseMode = true;
    		m_bTreeMode = true;
    		m_bExcludeMode = false;
    		m_bMatchAllTypes = false;
    		m_bMatchAllContainers = false;
    		m_bMatchLeafObjects = false;
    		m_bMatchNonPartitionedContainers = false;
    		m_bMatchAllPartitions = false;
    		m_bAdvancedSelection = false;
    		m_showSubordinateCount = true;
    		m_bShowFileSystemDirectory = false;
    		m_bShowFileSystemFile = false;
    		m_bFileSystemBrowseVolume = false;
    		m_bShowVolumeObjectForFileSystem = true;

            // Latch advanced selection flag and set in property object
    		strTemp = m_req.getParameter( "OV.AdvancedSelection" );
            if ( isStrValid( strTemp ) && strTemp.equalsIgnoreCase("true") )
            {
                m_bAdvancedSelection = true;
        		D.log( "OV: OV.AdvancedSelection = true" );
            }
            else if ( isStrValid( strTemp ) && strTemp.equalsIgnoreCase("false") )
            {
                m_bAdvancedSelection = false;
        		D.log( "OV: OV.AdvancedSelection = false" );
            }
            else
            {
                m_bAdvancedSelection = false;
        		D.log( "OV: OV.AdvancedSelection = defaulting to false" );
            }

        	D.log( "OV: Determining starting container/context..." );

        	// The initial-container chain runs only in INIT. POST and RESTART take the container
        	// from OV.Container below.
        	if ( isStrValid( m_strCmdToken ) && m_strCmdToken.equalsIgnoreCase(SEARCH_TOKEN_INIT) == false )
        	{
        		D.log( "OV:    In " + m_strCmdToken + " state..." );
        	}
        	else
        	{
        		// Get initial container.       
        		// First, let's see if there is an OV.InitialContext param
        		D.log( "OV:    In Init state..." );
        		// Lookup order for INIT: request OV.InitialContext, then the OV.AlwaysContext
        		// preference, then the session's last-used container, then the OV.StartingContext
        		// preference.
        		m_strContainer = m_req.getParameter( "OV.InitialContext" );
        		if ( isStrValid( m_strContainer ) )
        		{
        			D.log( "OV:    Using OV.InitialContext param = " + m_strContainer );
        		}
        		else
        		{
        			D.log( "OV:    No OV.InitialContext param." );
        			// If there is no OV.InitialContext param, check to see if there is an OV.AlwaysContext pref.
        			m_strContainer = m_taskContext.getPersistentData( "OVPrefs", "OV.AlwaysContext" );
        			if ( isStrValid( m_strContainer ) )
        			{
        				D.log( "OV:    Using OV.AlwaysContext param = " + m_strContainer );
        			}
        			else
        			{
        				D.log( "OV:    No OV.AlwaysContext pref." );
        				// If there is no OV.AlwaysContext pref and
        				// if there is a last-used (cached) container for this sessions, use it
    					m_strContainer = (String)m_taskContext.getAuthAttribute( "OV.LastContainer" );
    					if ( isStrValid( m_strContainer ) )
    					{
    						D.log( "OV:    Using cached context = " + m_strContainer );
    					}
    					else
    					{
    						D.log( "OV:    No cached context." );
    						// If there is no current session context and
    						// if there is a persistent first-time start container, use it.
    						m_strContainer = m_taskContext.getPersistentData( "OVPrefs", "OV.StartingContext" );
        	                if ( isStrValid( m_strContainer ) )
        	        		{
        	        			D.log( "OV:    Using first-time OV.StartingContext pref = " + m_strContainer );
        	        		}
        	                else
        	        		{
        	        			D.log( "OV:    No first-time OV.StartingContext preference..." );
        	        		}
    					}
        			}
        		}
        	}
    
        	// OV.Container is the normal source for non-INIT requests. A dojo getChildren call
        	// instead carries the container as the widgetId inside the JSON "data" parameter.
        	if ( !isStrValid( m_strContainer ) )
        	{
				m_strContainer = m_req.getParameter( "OV.Container" );
				if ( isStrValid( m_strContainer ) )
				{
					D.log( "OV:    Using OV.Container param = "+m_strContainer );
				}
				else
				{
					D.log( "OV:    No OV.Container param. Check to see if we are getting dojo data" );
					if ( m_bDojoGetChildren )
					{
						D.log( "OV:    Dojo getChildren = true" );
						try 
						{
							JSONObject data = new JSONObject( m_req.getParameter("data") );
							JSONObject node = data.getJSONObject("node");
							String context = node.getString("widgetId");
							// The tree's top node has the widget id "rootTreeNode", which stands
							// for the tree root.
							if ( "rootTreeNode".equals(context) )
							{
								context = "";
							}

							if ( (context != null) && (context.length() > 0) )
							{
								// Widget ids are sent xml-encoded, so they are decoded before
								// being used as a directory name.
								m_strContainer = XmlUtils.xmlDecode(context);
								D.log( "OV:    Using OV.Container from dojo request for getChildren = "+m_strContainer );
							}
							else if ( (context != null) && (context.length() == 0) )
							{
								D.log( "OV:    Using root for the context from the dojo request since it is the root node." );
								m_strContainer = "[root]";
							}
						}
						catch (JSONException e) 
						{
							// Malformed JSON is only logged and leaves the container unset, which
							// the check below then handles.
							D.log(e);
						}
					}
				}
        	}
            

        	// An unset container, or a name the directory does not have, falls back to "[root]". A
        	// dojo call gets no fallback. A non-null name other than "root" is also kept unchanged
        	// even though it does not exist.
        	if( !isStrValid( m_strContainer ) || !oeExists(m_strContainer) )
    		{
        		// we didn't get m_strContainer at the previous steps
				if ( m_bDojoGetChildren )
        		{
					// it is ajax tree request and we didn't know the id; so aborting it.
					D.log( "OV:    The name of the context was not valid aborting the request: "+m_strContainer, 1 );
        		}
				else if ( m_strContainer == null )
        		{
        			// it is the regular browse, so default
        			D.log( "OV:    The name of a valid context was not found; defaulting to [root]" );
            		m_strContainer = "[root]";
        		}
        		else if(m_strContainer.equals("root"))
        		{
        			D.log( "OV:    If user give 'root' ; defaulting to [root]" );
        			m_strContainer = "[root]";
        		}
    		}
    		
    		try 
    		{
    	        // The last-used container is cached only for directory objects. File system
    	        // entries (File, Directory, NetWare Volume) are not cached. Any lookup failure is
    	        // only logged.
    	        ObjectEntry oe = m_namespace.getObjectEntry( m_treeOE , m_strContainer );  
    	        String objectType = oe.getObjectType().getName();
    	        if (!objectType.equalsIgnoreCase("File") && !objectType.equalsIgnoreCase("Directory") && !objectType.equalsIgnoreCase("NetWare Volume") )
    	        {
    	        	// Cache the starting container as the last-used container
        			m_taskContext.setAuthAttribute( "OV.LastContainer", m_strContainer );
        			D.log( "OV: Starting container = " + m_strContainer + "; cached it!" );
    	        }
    		}
    		catch (Exception exc)
    		{
    			D.log(exc);
    		}
        	
    		// The view mode comes from the request first, then from the OV.StartupMode preference.
    		strTemp = m_req.getParameter( "OV.Mode" );	
    		if( !isStrValid( strTemp ) )
    		{
    			strTemp =  m_taskContext.getPersistentData( "OVPrefs", "OV.StartupMode" );
    		}
    		
        	// Set browse mode boolean from param or pref.
    		if ( isStrValid(strTemp) && strTemp.equalsIgnoreCase( "Search" ) )
        	{
        		m_bBrowseMode = false;
        		D.log( "OV: OV.Mode = Search" );
        		m_bTreeMode = false;
        	}
        	else
        	{
        		m_bBrowseMode = true;
        		D.log( "OV: OV.Mode = Browse" );
        		// In browse mode, a missing value or "Tree" selects tree display. Any other value,
        		// such as "Browse", selects table display.
        		if ( "Tree".equalsIgnoreCase( strTemp ) || null == strTemp )
        		{
        			m_bTreeMode = true;
            		D.log( "OV: OV.Mode = Tree" );
        		}
        		else
        		{
        			m_bTreeMode = false;
	            	D.log( "OV: OV.Mode = Browse" );
        		}
        	}
        	
        	// Latch name filter state.  We must put m_strNameFilter in the property object, so the UI knows it.
        	// Default the name filter to "*" (match all) if nothing was provided anywhere.
        	m_strNameFilter = m_req.getParameter( "OV.NameFilter" );
        	// An empty name filter defaults to "*", which matches all names.
        	if ( !isStrValid( m_strNameFilter ) )
        	{
        		m_strNameFilter = "*";
        	}
    		D.log( "OV: OV.NameFilter = " + m_strNameFilter );
    
        	// Latch type filter state.  We must put m_strTypeFilter in the property object, so the UI knows it.
        	m_strTypeFilter = m_req.getParameter( "OV.TypeFilter" );
        	
        	// let's try and read in the AS types
        	int numCrit = readAdvancedTypeFilters();
            
        	m_selectedType = m_req.getParameter( "OV.SelectedType" );
        	if ( m_selectedType == null )
        	{
        		m_selectedType = "";
        	}

        	// With no plain type filter and no advanced criteria, everything is matched. With
        	// advanced criteria, the first criterion's type becomes the selected type.
        	if ( !isStrValid( m_strTypeFilter ) && (numCrit == 0) )
        	{
        		m_strTypeFilter = "*";
        		D.log( "OV: No typeFilter found.  Defaulting to '" + m_strTypeFilter+"'" );
        	}
        	else if ( numCrit > 0 )
        	{
        		// the selectedType should be the 0th advanced selection
        		m_selectedType = m_req.getParameter( "OV.TypeFilter.0.name" );
        	} 

        	m_resultStrings.put( "OV.SelectedType", m_selectedType );
        	D.log( "OV: OV.SelectedType = " + m_selectedType );
                    	
        	// Parse type filter.
    		ArrayList tf = splitTypeFilter( m_strTypeFilter, m_hAdvSelCriterion );
    		
    		tf = simplifySpecialOptions( tf );

    		if (m_bExcludeMode)
    		{
    		    tf = doExcludeProcessing( tf );
    		}

    		// Now, if in INIT state, dump the resultant type filter array list to
    		// the output Property object, so the ObjectViewFilterXX page will know what to do.
    		if ( m_strCmdToken.compareTo( SEARCH_TOKEN_INIT )==0 )
    		{
    		    outputTypesInfoToPropertyObject( tf, m_hAdvSelCriterion );
    		}

    		// Collect the concrete types (and the aux classes among them) into the type filter sets.
    		String tp = null;
    		for( int i=0; i < tf.size(); i++ )
    		{
    			tp = (String)tf.get(i);
    			// "*" and empty entries are not real classes, so they stay out of the type sets
    			// that are used for selectability checks.
    			if ( isStrValid(tp) && !tp.equalsIgnoreCase("*") )
    			{
    				m_hsTypeFilter.add( tp );
    				// adds on the aux types for the search to the Set
	        	    if ( m_taskContext.getDirUtils().isAuxClass(tp) )
	        	    {
    				    m_hsAuxTypeFilterEntries.add( tp );
	        	    }
    			}
    		}

			// Determine whether file system directories, files and volumes are to be shown
    		boolean addVolume = true;
			// File system display is driven by type names. "Directory" or "File" turns that kind
			// on, "Volume" suppresses the automatic Volume entry, and "*" turns on both kinds and
			// also suppresses adding Volume.
			for( int i=0; i < tf.size(); i++ )
    		{
				String type = (String)tf.get(i);
				
				if (type.equalsIgnoreCase("Directory"))
				{
					m_bShowFileSystemDirectory = true;		
				}
				else if (type.equalsIgnoreCase("File"))
				{
					m_bShowFileSystemFile = true;
				}
				else if(type.equalsIgnoreCase("Volume"))
				{
					m_bShowVolumeObjectForFileSystem = false;
				}
				else if(type.equalsIgnoreCase("*"))
				{
				    m_bShowFileSystemDirectory = true;
				    m_bShowFileSystemFile = true;
				    addVolume = false;
				}
				    
    		}
			if ( (m_bShowFileSystemDirectory || m_bShowFileSystemFile) )
			{
				m_bFileSystemBrowseVolume = true;
			}
			
			if (addVolume)
			{
			    // When files or directories are wanted, Volume is added to the type list so that
			    // volumes, the way into the file system, appear.
			    if (m_bShowVolumeObjectForFileSystem && (m_bShowFileSystemDirectory || m_bShowFileSystemFile))
			    {
			        tf.add("Volume");
			    }
			}
			// The OS last-used container is cached only when no file system browsing is active.
			if (m_bFileSystemBrowseVolume == false)
			{
				// Cache the starting os container as the last-used container			
				m_taskContext.setAuthAttribute( "OS.LastContainer", m_strContainer );
			}

    		// This array is the type filter that POST passes to the search.
    		m_arStrTypeFilter = new String[tf.size()];
    		tf.toArray( m_arStrTypeFilter );			// creates the array
    		
		    // if there is anything in m_hsAuxTypeFilterEntries, then there is an aux class in the list
    		if ( !m_hsAuxTypeFilterEntries.isEmpty() ) 
    		{
    		    m_bShowAuxClasses = true;			
    		}    		

    		D.log( "OV: OV.TypeFilter = " + m_strTypeFilter );
    		D.log( "OV: m_bMatchAllTypes = " + m_bMatchAllTypes );
    		D.log( "OV: m_bMatchAllContainers = " + m_bMatchAllContainers );
    		D.log( "OV: m_bMatchLeafObjects = " + m_bMatchLeafObjects );
    		D.log( "OV: m_bMatchNonPartitionedContainers = " + m_bMatchNonPartitionedContainers );
    		D.log( "OV: m_bMatchAllPartitions = " + m_bMatchAllPartitions );
    		D.log( "OV: m_bShowGlue = " + m_bShowGlue );
    
    		// Latch search sub containers state.
    		strTemp = m_req.getParameter( "OV.SearchSubContainers" );
    		// Only an explicit "false" turns these options off. Any other value keeps the default
    		// of true.
    		if ( isStrValid( strTemp ) && strTemp.equalsIgnoreCase("false") )
    		{
    			m_bSearchSubContainers = false;
    		}
    		D.log( "OV: OV.SearchSubContainers = " + m_bSearchSubContainers );
    
    		// Latch show sub classes state.
    		strTemp = m_req.getParameter( "OV.ShowSubClasses" );
    		if ( isStrValid( strTemp ) && strTemp.equalsIgnoreCase("false") )
    		{
    			m_bShowSubClasses = false;
    		}
    		D.log( "OV: OV.ShowSubClasses = " + m_bShowSubClasses );

    		// Latch search on startup state.
    		strTemp = m_req.getParameter( "OV.SearchOnStartup" );
    		// Search-on-startup comes from the request first, then from the OV.StartupSearch
    		// preference. Anything but "true" or "false" means false.
    		if( !isStrValid( strTemp ) )
            {
    			strTemp =  m_taskContext.getPersistentData( "OVPrefs", "OV.StartupSearch" );
            }

    		if ( isStrValid( strTemp ) && strTemp.equalsIgnoreCase("true") )
    		{
    			m_bSearchOnStartup = true;
    			D.log( "OV: OV.SearchOnStartup = true" );

    		}
    		else if ( isStrValid( strTemp ) && strTemp.equalsIgnoreCase("false") )
    		{
    			m_bSearchOnStartup = false;
    			D.log( "OV: OV.SearchOnStartup = false" );
    		}
    		else
    		{
    			m_bSearchOnStartup = false;
    			D.log( "OV: OV.SearchOnStartup = defaulting to false" );
    		}
    		
    		// A getChildren call lists a single level of the tree, so these flags are overridden
    		// after all other parsing.
    		if ( m_bDojoGetChildren )
    		{
    			// Since this request is used to get the children
    			// of a given container,
    			// we do not want to fetch the subcontainers.
    			m_bSearchSubContainers = false;
    			// We also don't want to match leaves either.
    			m_bMatchLeafObjects = false;
    		}
    		
    		//Latch Show Subordinate Count Value
    		strTemp = m_req.getParameter( "OV.ShowSubordinateCount" );
            if ( !isStrValid( strTemp ) )
            {
            	strTemp = m_taskContext.getPersistentData( "OVPrefs", "OV.ShowSubordinateCount" );
            }
            
            // Only an explicit "false" hides subordinate counts. A missing value, "true", or any
            // other value shows them.
            if ( isStrValid( strTemp ) && !strTemp.equalsIgnoreCase("true") )
            {
                if ( strTemp.equalsIgnoreCase("false") )
                {
                	m_showSubordinateCount = false;
                    D.log( "OV: OV.ShowSubordinateCount = false" );
                }
                else
                {
                	m_showSubordinateCount = true;
                    D.log( "OV: OV.ShowSubordinateCount = defaulting to true" );
                }
            }
            else
            {
            	m_showSubordinateCount = true;
                D.log( "OV: OV.ShowSubordinateCount = true" );
            }

        }

	}

    /**
     * Any directory error is treated as "does not exist".
     */
    private boolean oeExists( String containerName )
    {
        try
        {
            return( m_namespace.doesExist( m_treeOE, containerName ) );
        }
        catch (SPIException e)
        {
            return( false );
        }
			
    }
    
	/* This method reads, parses, and stores AS info from the request object into the criterion hashtable
	   and the type filter sets.  It also returns the count of the filters found.
	*/
    private int readAdvancedTypeFilters()
    {
        String strTemp = m_req.getParameter( "OV.TypeFilter.cnt" );
        int numCrit = 0;
        if ( isStrValid( strTemp ) )
        {
        	try
			{
				numCrit = Integer.parseInt( strTemp );
			}
			catch (Exception e)
			{
	    		D.log( "OV: Can't parse OV.TypeFilter.cnt = <" + strTemp + ">" );
				D.log( e );
			}
        }

    	if ( numCrit > 0 )
    	{
    		String name = null;
    		String crit = null;
    		for (int i = 0; i < numCrit; i++)
    		{
    			name =  m_req.getParameter( "OV.TypeFilter." + i + ".name" );
    			crit =  m_req.getParameter( "OV.TypeFilter." + i + ".crit" );
    			if (isStrValid(name) && isStrValid(crit))
    			{
    				m_hAdvSelCriterion.put( name, crit );
    				m_hsTypeFilter.add( name );
	        	    if ( m_taskContext.getDirUtils().isAuxClass(name) )
	        	    {
    				    m_hsAuxTypeFilterEntries.add( name );
	        	    }
		    		D.log( "OV: Advanced selection for type["+i+"] = " + name + "  crit=" + crit );
    			}
    		}
    	}
    	
    	return numCrit;

    }
    
    /**
     * Collapses the special options to a canonical form. For example, [partitions] plus
     * [non-partitions] becomes [containers], and [containers] plus [non-containers] becomes "*"
     * only.
     */
    private ArrayList simplifySpecialOptions (ArrayList tf)
    {
		// Reduce the special options to their simplest equivalent combination.
		if ( m_bMatchAllPartitions && m_bMatchNonPartitionedContainers )
		{
			m_bMatchAllContainers = true;
		}
		// "All containers" covers both partition options, so those are cleared to avoid redundant
		// filters.
		if ( m_bMatchAllContainers )
		{
			m_bMatchAllPartitions = false;
			m_bMatchNonPartitionedContainers = false;
		}

		// Match all types (even containers and leaf objects), so just return a single * type to denote we want all types.
		if ( m_bMatchAllTypes  || (m_bMatchLeafObjects && m_bMatchAllContainers) )
		{
			// Match-all replaces the type list with just "*" and clears every other special flag.
			// Later code tests m_bMatchAllTypes alone.
			tf = new ArrayList();
			tf.add( "*" );
			m_bMatchAllTypes = true;
			m_bMatchAllContainers = false;
			m_bMatchAllPartitions = false;
			m_bMatchLeafObjects = false;
			m_bMatchNonPartitionedContainers = false;
		}

		return tf;
    }
    
    /**
     * Exclude mode: the listed types are turned into the selectable types reported by DirUtils for
     * them. With match-all the list is emptied. If DirUtils returns null, the list is left as it
     * was.
     */
    private ArrayList doExcludeProcessing( ArrayList tf )
    {
		// If we match ALL types, then assign tempType filter a empty array list.
		if ( m_bMatchAllTypes )
		{
			tf = new ArrayList(); 
		}
		// If exclude mode, return an array of selectable types, so we don't search for non-selectable ones.
		else if( tf.size() > 0 )
		{
			String tp = null;
			HashSet hsTmp = new HashSet();
			for( int i=0; i < tf.size(); i++ )
    		{
    			tp = (String)tf.get(i);
    			if ( isStrValid(tp) && !tp.equalsIgnoreCase("*") )
    			{
    				hsTmp.add( tp );
    			}
    		}
			String saTmp[] = m_taskContext.getDirUtils().getSelectableTypes( hsTmp );
			if ( saTmp != null )
			{
				tf = new ArrayList();
				for( int i=0; i < saTmp.length; i++ )
				{
					tf.add( saTmp[i] );
				}
			}
		}
		
		return tf;
    }
    
    /**
     * Writes OV.TypeFilter.<n>.name/.displayname/.crit and
     * OV.PseudoTypeFilter.<n>.name/.displayname for the filter page. It appends to tf, so the
     * caller's list grows.
     */
    private void outputTypesInfoToPropertyObject( ArrayList tf, Hashtable hAdvSelCriterion )
    {
        // if the match all types button has been selected, then go all the selectable types
        if ( m_bMatchAllTypes )
        {
        
			// With match-all, the page lists every class, plus File and Directory, which this list
			// does not include.
			String[] allTypes = m_taskContext.getDirUtils().getSortedClasses();
			for( int i=0; i < allTypes.length; i++)
			{
				tf.add( allTypes[i] );
			}
			// Add the file and directory types by hand.
			tf.add("File");
			tf.add("Directory");
        }
        
        else if  (hAdvSelCriterion != null )
        {
            // if there are advanced criteria add their types
            Enumeration advSelTypes = hAdvSelCriterion.keys();
            if ( advSelTypes != null )
            {
	            while ( advSelTypes.hasMoreElements() )
	            {
	    			// The advanced-criterion types are appended here because splitTypeFilter left
	    			// them out of tf.
	    			tf.add( advSelTypes.nextElement() );
	            }
            }
        }
        
        // createSortedTypeArrays fills dtf in step with tf, so dtf.get(i) is the display name for
        // tf.get(i).
        ArrayList dtf = new ArrayList(); // display type filter
        // Have the dir utils create the values and localized names pair arrays.
        m_taskContext.getDirUtils().createSortedTypeArrays( tf, dtf, m_taskContext );

        // We made these. Now we'll loop thru the array and update the properties object.
        int cnt = 0;
        String name = null;
        String dname = null;
        String crit = null;
        for( int i=0; i < tf.size(); i++ )
        {
        	name = (String)tf.get(i);
        	// Entries are renumbered without gaps. "*" and empty names are skipped, so cnt can be
        	// smaller than tf.size().
        	if( ( name != null ) && ( name.length() > 0 ) && !name.equals("*") )
        	{
            	dname = (String)dtf.get(i);
        		crit = (String)m_hAdvSelCriterion.get( name );
        		
        		m_resultStrings.put( "OV.TypeFilter." + cnt + ".name", name );
               	m_resultStrings.put( "OV.TypeFilter." + cnt + ".displayname", dname );
               	m_resultStrings.put( "OV.TypeFilter." + cnt + ".crit", ((crit == null) || (crit.length() == 0)) ? "" : crit );

               	cnt++;
        	}
        }
        
        // Now, put out the cnt of elements we ouput... we don't put any entries with "*" in them.
        m_resultStrings.put( "OV.TypeFilter.cnt", "" + cnt );

        // Now do the pseudo type entries.
        ArrayList pt = new ArrayList();		// pseudo type filter
        ArrayList dpt = new ArrayList();	// pseudo type filter display names
        if ( m_bMatchAllTypes )
        {
            pt.add( "*" );
            dpt.add( eMFrameUtils.getLocalizedString( "FwResources", "OV.All", m_taskContext ) );
        }
        if ( m_bMatchAllContainers )
        {
            pt.add( "[containers]" );
            dpt.add( eMFrameUtils.getLocalizedString( "FwResources", "OV.AllContainers", m_taskContext ) );
        }
        if ( m_bMatchLeafObjects )
        {
            pt.add( "[non-containers]" );
            dpt.add( eMFrameUtils.getLocalizedString( "FwResources", "OV.AllLeafObjects", m_taskContext ) );
        }
        if ( m_bMatchNonPartitionedContainers )
        {
            pt.add( "[non-partitions]" );
            dpt.add( eMFrameUtils.getLocalizedString( "FwResources", "OV.NonPartitionedContainers", m_taskContext ) );
        }
        if ( m_bMatchAllPartitions )
        {
            pt.add( "[partitions]" );
            dpt.add( eMFrameUtils.getLocalizedString( "FwResources", "OV.AllPartitions", m_taskContext ) );
        }
        if ( m_bRootSelectable )
        {
            pt.add( "[root]" );
            dpt.add( eMFrameUtils.getLocalizedString( "FwResources", "OV.Root", m_taskContext ) );
        }
        if ( m_bThisSelectable )
        {
            pt.add( "[this]" );
            dpt.add( eMFrameUtils.getLocalizedString( "FwResources", "OV.This", m_taskContext ) );
        }
        if ( m_bPublicSelectable )
        {
            pt.add( "[public]" );
            dpt.add( eMFrameUtils.getLocalizedString( "FwResources", "OV.Public", m_taskContext ) );
        }
        if ( m_bShowGlue )
        {
            pt.add( "[glue]" );
            dpt.add( eMFrameUtils.getLocalizedString( "FwResources", "OV.ShowGlue", m_taskContext ) );
        }
        
        // Sort the localized names together with their keys.
        eMFrameUtils.sortKeyValues( dpt, pt, m_taskContext );
        
        // Put the pt[] and dpt[] info into the result strings.
        for( int i=0; i < pt.size(); i++)
        {
        	m_resultStrings.put( "OV.PseudoTypeFilter." + i + ".name", pt.get(i) );
        	m_resultStrings.put( "OV.PseudoTypeFilter." + i + ".displayname", dpt.get(i) );
        }
        m_resultStrings.put( "OV.PseudoTypeFilter.cnt", "" + pt.size() );
    
    }

	/**
	 ******************************************************************************
	 * Perform INIT
	 ******************************************************************************
	 */
	private void performInit( )
	{		
		D.log( "OV:   >performInit: Performing INIT..." );

		// Indicates NOT ready to show result set...
		m_resultStrings.put( SEARCH_CMD_SHOWRESULTSET, "false" );

		// The context id is "" when none was sent, and it is still echoed.
		if ( m_strContextId != null )
		{
			// Tell user interface what the context id is.
			m_resultStrings.put( SEARCH_CMD_CONTEXTID, m_strContextId );
		}

		// Set whether we do a browse or a search.
		if( m_bBrowseMode )
		{
			if( m_bTreeMode )
			{
				//tree mode
				m_resultStrings.put( "OV.Mode", "Tree" );
			}
			else
			{
				//table mode
				m_resultStrings.put( "OV.Mode", "Browse" );
			}
		}
		else
		{
			m_resultStrings.put( "OV.Mode", "Search" );
		}

		// Compute number of pseudo objects.
		m_iNumPseudoObjects = 0;

		// Set the pseudo object flags.
		StringBuffer pObjs = new StringBuffer( "..." );

		if ( m_bRootSelectable )
		{
			pObjs.setCharAt( 0,'R' );
			m_iNumPseudoObjects++;
		}
		if ( m_bThisSelectable )
		{
			pObjs.setCharAt( 1,'T' );
			m_iNumPseudoObjects++;
		}
		if ( m_bPublicSelectable )
		{
			pObjs.setCharAt( 2,'P' );
			m_iNumPseudoObjects++;
		}
		
		// Put it out to the user interface.
		String po = pObjs.toString();
		m_resultStrings.put( SEARCH_CMD_PSEUDOOBJECTS, po );
		D.log( "OV:    performInit: Search.PseudoObjects = <" + po + ">" );

		// If this is not an Update command, set the search filter parameters.
		if ( m_strCmdToken.compareTo( SEARCH_TOKEN_UPDATE ) != 0 )
		{
			m_resultStrings.put( "OV.Container",  m_strContainer );
			m_resultStrings.put( "OV.TypeFilter", m_strTypeFilter );
			m_resultStrings.put( "OV.NameFilter", m_strNameFilter );
			if ( m_bSearchSubContainers )
			{
				m_resultStrings.put( "OV.SearchSubContainers", "true" );
			}
			else
			{
				m_resultStrings.put( "OV.SearchSubContainers", "false" );
			}
			if ( m_bShowSubClasses )
			{
				m_resultStrings.put( "OV.ShowSubClasses", "true" );
			}
			else
			{
				m_resultStrings.put( "OV.ShowSubClasses", "false" );
			}
			if ( m_bSearchOnStartup )
			{
				m_resultStrings.put( "OV.SearchOnStartup", "true" );
			}
			else
			{
				m_resultStrings.put( "OV.SearchOnStartup", "false" );
			}
			if ( m_bAdvancedSelection )
			{
				m_resultStrings.put( "OV.AdvancedSelection", "true" );
			}
			else
			{
				m_resultStrings.put( "OV.AdvancedSelection", "false" );
			}
		}

		// Init state has been performed.
		D.log( "OV:   <performInit: Completed INIT..." );
		return;		
	}
	
	/**
	 ******************************************************************************
	 * Perform POST
	 * 
	 * @return boolean True if no error occurs; otherwise false
	 ******************************************************************************
	 */
	private boolean performPost( )
	{
		D.log( "OV:   >performPost: Performing POST..." );
		boolean bRet = true;
		
		// Get rid of the existing search context, if any.
		if( m_strContextId != null && m_strContextId.length() > 0 )
		{
			m_taskContext.removeAuthAttribute( m_strContextId );
			D.log( "OV:    performPost: Removed from session cache searchContext = " + m_strContextId );
		}

		// Create a new SearchObjectContext and store it in m_strContextId.
		SearchObjectContext searchContext = new SearchObjectContext( m_taskContext, m_treeOE, null );
		// A new id is made for every POST, so pages that still hold the old id cannot page through
		// the new results.
		m_strContextId = getUniqueString( );
		m_taskContext.setAuthAttribute( m_strContextId, searchContext );
		D.log( "OV:    performPost: Cached Search.ContextId = " + m_strContextId );

		// Make sure the property object defines the new context id.
		m_resultStrings.put( "Search.ContextId", m_strContextId );
		D.log( "OV:    performPost: Put Search.ContextId = " + m_strContextId + " in property object." );

		// Set the modifier for the source namespace.
		ResultModifier rm = null;
		// Sort key 0 is used only for a one-level search in an NDS namespace. Every other case
		// uses 3.
		int sortMode = ( (!m_bSearchSubContainers) && (m_namespace instanceof NDSNamespace) ? 0 : 3 );
		// Advanced selection uses a FilterResultModifier that holds one filter per criterion type.
		// Otherwise a plain modifier is configured directly.
		if( m_bAdvancedSelection )
		{	
			// Let's create a new FRM and populate it to pass to modifier of the searchcontext
			rm = new FilterResultModifier ( "AdvancedSearchModifier", sortMode, null, m_bSearchSubContainers );

			// Make use of the hashtable contining the AS criteria
			Enumeration types = m_hAdvSelCriterion.keys();

			while ( types.hasMoreElements() )
			{
				String typeName = (String)types.nextElement();
				String typeCrit = (String)m_hAdvSelCriterion.get( typeName );
    			((FwDirUtils)m_taskContext.getDirUtils()).addASXMLFilterInfoToRM( (FilterResultModifier) rm, typeName, typeCrit, m_taskContext );
			}
		}
		else
		{
			rm = new ResultModifier ( "SearchModifier" );
	        rm.setSortByKey( sortMode );
			rm.setSubContainerSearch( m_bSearchSubContainers );
		}
		rm.setIncludeSubClasses( m_bShowSubClasses );	
		rm.setIncludeAuxClasses( m_bShowAuxClasses );
		rm.setShowGlue( m_bShowGlue );	
		
		// Bit 1 of the file system browse value allows browsing into volumes. It is set only when
		// file system types are requested.
		if (m_bShowFileSystemDirectory || m_bShowFileSystemFile)
		{
			int allowFileSystemBrowse = 0;
	
			if (m_bFileSystemBrowseVolume)
			{
				allowFileSystemBrowse |= 1;
			}
			
			rm.setAllowFileSystemBrowse(allowFileSystemBrowse);
		}
		
		// optimized match all is where you are browsing but leaf objects was turned on, so "*" should be used.
		boolean bOptimizedMatchAll = ( m_bBrowseMode && m_bMatchLeafObjects );
		if( bOptimizedMatchAll )
		{
			// Change type filter to search for "*" and not the entries in the arStrTypeFilter array.
			m_arStrTypeFilter = new String[1];
			m_arStrTypeFilter[ 0 ] = "*";
			D.log( "OV:    performPost: Matching leaf objects in browse mode; optimizing type filter to '*'" );
		}

		// Add a filter entry for the name filter and the type filter, if both are present.
		ResultModifierFilterEntry filterEntry = null;
		// The main filter is added only when there is both a name filter and at least one type.
		// Exclude mode with match-all leaves the list empty.
		if ( isStrValid( m_strNameFilter ) && (m_arStrTypeFilter != null) && (m_arStrTypeFilter.length > 0) )
		{
			filterEntry = new ResultModifierFilterEntry( m_strNameFilter, m_arStrTypeFilter );
			rm.addFilter( filterEntry );
		}

		// Now, we add filter entries for special options.
		if ( !m_bMatchAllTypes && !bOptimizedMatchAll || ( isStrValid( m_strNameFilter ) && !m_strNameFilter.equals("*") ) )
		{	
			
			// If in browse mode, or all containers are to be matched, or non-partitioned-containers are to be 
			// matched, or partitioned-containers are to be matched, then get all the container types available,
			// and add an entry for them in the result modifier for the search context.
			if( m_bBrowseMode || m_bMatchAllContainers || m_bMatchNonPartitionedContainers || m_bMatchAllPartitions )
			{
		   		// Restrict the container types by the type filter only when no name is searched for;
				// otherwise pass null to take them all.
				HashSet hsTmp = ( isStrValid( m_strNameFilter ) && m_strNameFilter.equals("*") ) ? m_hsTypeFilter : null;
		   		String[] containerTypes =  m_taskContext.getDirUtils().getSelectableContainerTypes( hsTmp );
		   		if  ( containerTypes != null )
		   		{
					// In browse mode the name filter is not applied to containers.
					String tmpNameFilter = ( m_bBrowseMode ? "*" : m_strNameFilter );
			
					// Create an entry based on the above containerTypes[], and add it to our filters.
					filterEntry = new ResultModifierFilterEntry( tmpNameFilter, containerTypes );
					rm.addFilter( filterEntry );
		   		}
			}

			// if the match-all-leaf-objects is selected, get the array of types and search for them at the source
			if( m_bMatchLeafObjects )
			{
				String[] leafTypes = m_taskContext.getDirUtils().getSelectableLeafTypes( m_hsTypeFilter );
				if ( leafTypes != null )
				{
					// Create an entry based on the above leafTypes[], and add it to our filters.
					filterEntry = new ResultModifierFilterEntry( m_strNameFilter, leafTypes );
					rm.addFilter( filterEntry );
				}
			}
		}
		// Set the result modifier in the search context
		searchContext.setModifier( rm );

		// If m_strContainer isn't valid, or if it is "[root]", or if it is the current tree, then set the container to the tree.
		ObjectEntry oeContainer = null;
		D.log( "OV:    performPost: Getting oe for m_strContainer = " + m_strContainer );
		// A missing container, "[root]", or the tree's own name all mean the search starts at the
		// tree.
		if ( (m_strContainer == null) || (m_strContainer.length() == 0) || m_strContainer.equalsIgnoreCase("[root]") || m_strContainer.equalsIgnoreCase(m_treeOE.getName()))
		{
			oeContainer = m_treeOE;
		}
		else 
		{
			try
			{
				// If the lookup fails, oeContainer stays null, and that is reported as a POST
				// error below.
				oeContainer = m_namespace.getObjectEntry( m_treeOE, m_strContainer );
			}
			catch (SPIException e)
			{
				// let it fall thru
			}
		}

		// When browsing a volume without file system types, still allow browsing into the volume
		if (!m_bShowFileSystemDirectory && !m_bShowFileSystemFile)
		{	
			if ( oeContainer != null )
		    {
		        ObjectType ot = oeContainer.getObjectType();

		        if (ot.getName().equalsIgnoreCase("Volume"))
		        {
		            rm.setAllowFileSystemBrowse(1);
		        }
		    }
		}	
	    	
		searchContext.setContainer( oeContainer );
		D.log( "OV:    performPost: Set search context Container oe = " + oeContainer );

		// Perform the initial search from the oeContainer.
		searchContext.setChildrenEnumeration( null );
		D.log( "OV:    performPost: Set result modifier for search = " );
		dumpRM( searchContext.getModifier() );
		// The fallback is an empty indexed enumeration. With a null container or no filters, the
		// result is an empty list rather than an error.
		Object children = new DefaultIndexedObjectEntryEnumeration( null, null );
		if( oeContainer == null )
		{
			m_PostError = eMFrameUtils.getLocalizedString( "FwResources", "OV.DirectorySearchErrorDesc", m_taskContext ) + " '" + m_strContainer + "'.";
			bRet = false;
		}
		// Only search if the result modifier has filters.
		else if (isValidRM(rm))
		{
			try
			{			
				
				children = m_namespace.getChildren( oeContainer, rm );
				if ( children == null )
				{
					D.log( "OV:    performPost: getChildren() returned null enum" );
				}
				else
				{
					D.log( "OV:    performPost: getChildren() returned valid enum" );
				}
				// Paging moves back and forth, so a plain forward-only enumeration is wrapped in
				// an indexed one.
				if ( !(children instanceof BrowserObjectEntryEnumeration) )
				{
					D.log( "OV:    performPost: oeeChildren is not virtual.  Create an indexed enumeration..." );
					DefaultIndexedObjectEntryEnumeration dioee = new DefaultIndexedObjectEntryEnumeration( (ObjectEntryEnumeration)children, null );
					children = dioee;
				}
			}
			catch (SPIException spie)
			{
				m_PostError = spie.getMessage();
				D.log( "OV:    performPost: ERROR -- getObjectEntry or getChildren failed, e = " + spie.toString() );
				// On a directory error the search is replaced with an empty result, and the error
				// text goes to the general message.
				children = new DefaultIndexedObjectEntryEnumeration( null, null );
				bRet = false;
			}
	    			
		}	
		searchContext.setChildrenEnumeration( (ObjectEntryEnumeration)children );

		// Now that the search context is ready, implement the action specified by search command state.
		showSearchResults( searchContext, true );
		D.log( "OV:   <performPost: Completed POST..." );
		return bRet;
	}
	
	/**
	 ******************************************************************************
	 * Perform UPDATE
	 ******************************************************************************
	 */
	private void performUpdate( )
	{
		D.log( "OV:   >performUpdate: Performing UPDATE..." );
		SearchObjectContext searchContext = null;

		// Look up the cached search context.
		if( (m_strContextId != null) && (m_strContextId.length() != 0) )
		{
			searchContext = (SearchObjectContext)m_taskContext.getAuthAttribute( m_strContextId );
		}
		// An unknown or expired context id writes no results and no error. UPDATE simply does
		// nothing.
		if( searchContext == null )
		{
			D.log( "OV:    performUpdate:  ERROR! searchContext'" + m_strContextId + "'not found..." );
			return;
		}

		// If there was a movement command to the previous page,
		// move the cursor back by the size of the last page of entries
		// plus the page size, so the cursor is "in position" for a re-write of the previous page.
		if ( m_bMovementPrev )
		{
			ObjectEntryEnumeration oeeToMove = searchContext.getChildrenEnumeration();
			if( oeeToMove instanceof BrowserObjectEntryEnumeration )
			{
				int iMoveNum = m_iMaxEntriesPerPage + searchContext.getLastMovementCount();
				int i = moveEnumerationLeft( (BrowserObjectEntryEnumeration)oeeToMove, iMoveNum );
				// The overhead correction is applied only when the full rewind succeeded. A
				// partial rewind has already hit the start of the list.
				if( i == iMoveNum )
				{
					iMoveNum = getNumOverheadLines( searchContext, atFirst( (BrowserObjectEntryEnumeration)oeeToMove ) );
					moveEnumerationRight( (BrowserObjectEntryEnumeration)oeeToMove, iMoveNum );
				}
			}
		}

		// Now that the search context is ready, implement the action specified by search command state.
		showSearchResults( searchContext, false );
		D.log( "OV:   <performUpdate: Completed UPDATE..." );
	}

	/**
	 ******************************************************************************
	 * Perform RESTART
	 ******************************************************************************
	 */
	private void performRestart( )
	{
		D.log( "OV:   >performRestart: Performing RESTART..." );

		if ( m_strContextId != null )
		{
			if( m_strContextId != null && m_strContextId.length() != 0 )
			{
				// If the searchContext is in the cache, remove the context id from the output property object also.
				SearchObjectContext searchContext = (SearchObjectContext)m_taskContext.getAuthAttribute( m_strContextId );
				if ( searchContext != null )
				{
					m_resultStrings.remove( SEARCH_CMD_CONTEXTID );
				}

				m_taskContext.removeAuthAttribute( m_strContextId );
				D.log( "OV:   performRestart: Removed from session cache searchContext = " + m_strContextId );
			}
		}
		m_strContextId = null;
		D.log( "OV:   <performRestart: Completed RESTART..." );
	}

	/**
	 ******************************************************************************
	 * Display search results
	 * 
	 * @param 	searchContext The SearchObjectContext
	 * @param 	bFirstHit True if this is the first hit
	 ******************************************************************************
	 */
	private void showSearchResults( SearchObjectContext searchContext, boolean bFirstHit )
	{
		// The cast assumes POST stored an enumeration that is a BrowserObjectEntryEnumeration,
		// either the original or the indexed wrapper.
		BrowserObjectEntryEnumeration enumr = (BrowserObjectEntryEnumeration)searchContext.getChildrenEnumeration();

		if( enumr == null )
		{
			// Empty enumeration.
			D.log( "OV:      showSearchResults: No results, myenum = null..." );
			m_resultStrings.put( SEARCH_CMD_SHOWRESULTSET, "true" );
			m_resultStrings.put( "Search.ResultList.Count", "0" );
			m_resultStrings.put( "Search.PreviousElements", "false" );
			m_resultStrings.put( "Search.NextElements", "false" );
		}
		else
		{
			// Output the type and selectability of the container we are searching the children of.
			ObjectEntry oeThisContainer = searchContext.getContainer();
			D.log( "OV:      showSearchResults: Searching from = " + oeThisContainer );
			m_bCurrentContextSelectable = false;
			if ( oeThisContainer != null )
			{
				m_resultStrings.put( "OV.Container.Type", m_taskContext.getDirUtils().getObjectEntryImageName(oeThisContainer) );
				m_bCurrentContextSelectable = isContainerSelectable( oeThisContainer );
				m_resultStrings.put( "OV.Container.Selectable", m_bCurrentContextSelectable ? "true":"false" );
			}

			// If lists are displayed, indicate the result set is to be shown.
			m_resultStrings.put( SEARCH_CMD_SHOWRESULTSET, "true" );
			
			// Cache the at-first-move position.
			boolean bAtFirstBeforeMove = true;
			// On the first hit the cursor is at the start by definition, so no probe is made.
			if( !bFirstHit )
			{
				bAtFirstBeforeMove = atFirst( enumr );
			}

			// Put up list of objects, and remember the movement count from that operation.
			int iChildrenShown = showChildEntries( searchContext, bAtFirstBeforeMove );
			// The count is stored so the next "Prev" knows how far to rewind.
			searchContext.setLastMovementCount( iChildrenShown );

			// Determine if by moving the previous/next buttons should be disabled or enabled.
			// Cache the at-last-move position; if at both the first and the last position,
			// we won't enable the prev/next buttons after all.
			boolean bAtLastAfterMove = atLast( enumr );
			m_resultStrings.put( "Search.PreviousElements", "false" );
			m_resultStrings.put( "Search.NextElements", "false" );
			// Prev is enabled when the page did not start at the beginning. Next is enabled when
			// the cursor did not end at the end. At both ends neither is enabled.
			if( !(bAtFirstBeforeMove && bAtLastAfterMove) )
			{
				// Determine which buttons to enable.
				if( bAtFirstBeforeMove && !bAtLastAfterMove )
				{
					m_resultStrings.put( "Search.NextElements", "true" );
				}
				else if( !bAtFirstBeforeMove && bAtLastAfterMove )
				{
					m_resultStrings.put( "Search.PreviousElements", "true" );
				}
				else if( !bAtFirstBeforeMove && !bAtLastAfterMove )
				{
					m_resultStrings.put( "Search.PreviousElements", "true" );
					m_resultStrings.put( "Search.NextElements", "true" );
				}
			}
		}
		// Tree mode renders through the JSON tree page, which reads the JSONTreeData request
		// attribute set by showChildEntries.
		if( m_bTreeMode )
        {
			setUIPage( "fw/OV/TreeViewJSON.jsp" );
        }
		D.log( "OV:      showSearchResults: Exiting..." );
	}

	/**
	 ******************************************************************************
	 * Compute the maximum attempt to retrieve from a directory call
	 * 
	 * @param searchContext The SearchObjectContext
	 * @param bAtFirstBeforeMove True if we're at the first of move
	 * @return number of maximum number of entries to retrieve
	 ******************************************************************************
	 */
	private int computeMaxNumToRetrieve( SearchObjectContext searchContext, boolean bAtFirstBeforeMove )
	{
		// Determine how many overhead entries are present.
		int overheadLines = getNumOverheadLines( searchContext, bAtFirstBeforeMove );

		// Now compute the maximum number we will attempt to retrieve.
		return( overheadLines < m_iMaxEntriesPerPage ? m_iMaxEntriesPerPage - overheadLines : 1 );
	}

	/**
	 ******************************************************************************
	 * Get number of overhead lines count.
	 * 
	 * @param searchContext The SearchObjectContex
	 * @param bAtFirst Determines if was at first before attempt to move
	 * @return int Current overhead lines count.
	 ******************************************************************************
	 */
	private int getNumOverheadLines( SearchObjectContext searchContext, boolean bAtFirst )
	{
		int overheadLines = 0;
		if( m_bBrowseMode )
		{
			boolean bAtRoot = ( searchContext.getParentContainer() == null );
			if ( bAtFirst )
			{
				if ( bAtRoot )
				{
					overheadLines = m_iNumPseudoObjects;
				}
				else
				{
					overheadLines = 1;
					if( m_bCurrentContextSelectable )
					{
						overheadLines++;
					}
					overheadLines += m_iNumPseudoObjects;
					if( m_bRootSelectable )
					{
						overheadLines--;
					}
				}
			}
			else
			{
				if( !bAtRoot )
				{
					overheadLines = 1;
					if( m_bCurrentContextSelectable )
					{
						overheadLines++;
					}
				}
			}
		}
		else
		{
			if ( bAtFirst )
			{
				overheadLines = m_iNumPseudoObjects;
			}
		}
		return overheadLines;
	}

	/**
	 ******************************************************************************
	 * Return a boolean if the present container should be displayed as another
	 * element in the list the user sees.
	 * 
	 * @param 	searchContext The SearchObjectContex
	 * @param 	bAtFirst On first row of child objects
	 * @return  boolean True if the container should be displayed in the list
	 ******************************************************************************
	 */
	boolean showCurrentContainer( SearchObjectContext searchContext, boolean bAtFirst )
	{
		boolean ret = false;
		// The present container is shown if it is selectable, we are browsing,
		// and we are not at the root entry.
		if ( m_bCurrentContextSelectable && m_bBrowseMode )
		{
			boolean bAtRoot = ( searchContext.getParentContainer() == null );
			if ( bAtFirst )
			{
				if ( !bAtRoot )
				{
					ret = true;
				}
			}
			else
			{
				if( !bAtRoot )
				{
					ret = true;
				}
			}
		}
		return ret;
	}

	/**
	 ******************************************************************************
	 * Called when we want to see the results post search.
	 ******************************************************************************
	 */
	public int showChildEntries( SearchObjectContext searchContext, boolean bAtFirstBeforeMove )
	{
		D.log( "OV:       showChildEntries: Entering..." );

		// The maximum number we will attempt to retrieve (this does not tell how many
		// are really shown!) may be less than the number desired, because the overhead
		// lines must be subtracted from the desired number.
		int iMaxNumToRetrieve = computeMaxNumToRetrieve( searchContext, bAtFirstBeforeMove );

		// Output parent container only in browse mode.
		if ( m_bBrowseMode )
		{
			m_resultStrings.put( "Search.ParentContainer", searchContext.getParentContainerName() );
		}

		int iCountShown = 0;
		int iContainerCountShown = 0;
		int i = 0;
		
		ObjectEntryEnumeration oee = searchContext.getChildrenEnumeration();	
		if ( oee != null )
		{
			
			// The current-level row takes index 0, so child indices start at 1 in that case.
			// Search.ResultList.Count includes it.
			if ( showCurrentContainer( searchContext, bAtFirstBeforeMove ) )
			{
				// The container object is shown as the "current level" entry at the top of the list.
				ObjectEntry oe = searchContext.getContainer();
				String name = m_namespace.getUnrootedName(oe);
				String currLevel = eMFrameUtils.getLocalizedString( "FwResources", "OV.Browser.CurrentLevel", m_taskContext );
				String typeDisplayName = m_taskContext.getDirUtils().getObjectTypeDisplayName( oe.getTypeName(), m_taskContext );
				String typeIconName = m_taskContext.getDirUtils().getObjectEntryImageName( oe );
                // Get the subordinate count of the container if the option is on
				int subcount = -1;
				if (m_showSubordinateCount)            
				{
					subcount = oe.getSubordinateCount();
				}
				
				outputDisplayInfo( i, name, currLevel, typeDisplayName, typeIconName, ".S...", subcount);
				i++;
			}
			
		    JSONArray jsonArray = new JSONArray();  
			while ( iCountShown < iMaxNumToRetrieve )
			{
				String oeName = null;
				String oeTypeName = null;
				String oeTypeDisplayName = null;
				String oeIconName = null;
				String oeDisplayName = null;
				ObjectEntry oe = null;
				ObjectType ot = null;
				// Get the subordinate count for the child entry
				int subcount = -1;
				
				try
				{
					oe = oee.next();

					if( oe != null )
					{
						
						ot = oe.getObjectType();
						// Entries with no type, files that were not requested, and the tree root
						// are skipped. They do not count toward the page, so a page can read
						// further into the enumeration.
						if (ot == null) continue;
						
						oeTypeName = ot.getName();
						
						// Don't show files unless they were asked for
						if ((oeTypeName.equalsIgnoreCase("File")) && (!m_bShowFileSystemFile))
						{
							continue;
						}
						
						if (oeTypeName.equals("Tree Root"))
						{
							continue;
						}
						
						oeName = m_namespace.getUnrootedName(oe);
						
						// Save the name of the child/item.
						m_resultStrings.put( "Search.ResultList." + i + ".Name", oeName );
			
						// Tack on the name and type of the entry.
						if ( m_bBrowseMode )
						{
							oeDisplayName = oe.getName();
						}
						else
						{
							oeDisplayName = oeName;
						}
						oeIconName = m_taskContext.getDirUtils().getObjectEntryImageName( oe );
						oeTypeDisplayName = m_taskContext.getDirUtils().getObjectTypeDisplayName( oeTypeName, m_taskContext );
						
							
						// Display attributes.
						StringBuffer dAttribs = new StringBuffer (".S....");
							
						// Get object flags to set the display attribute info.
						long flags = oe.getObjectFlags();
						boolean isContainer = ObjectFlags.isContainer( flags );
						boolean isPartition = ObjectFlags.isPartition( flags );
						boolean isAlias = ObjectFlags.isAlias( flags );
						boolean isGlue = ObjectFlags.isGlue( flags );
						boolean isJunction = ObjectFlags.isJunctionFile( flags );
					
						if ( isPartition )
						{
							dAttribs.setCharAt(2,'P');
						}
		
						if( isContainer )
						{
							dAttribs.setCharAt(0,'C');
							
							boolean nameMatches = true;
							if ( !isStrValid( m_strNameFilter ) )
							{
								m_strNameFilter = "*";
							}
							
							// Only match the name filter against containers in browse mode,
							// and only if there is a name filter other than "*".
							if ( m_bBrowseMode && !m_strNameFilter.equals("*") && isStrValid(oeName) )
							{
								// The name filter is matched case-insensitively as a wildcard
								// pattern where "*" matches any run of characters. For example,
								// "adm*" matches "Admins". Other characters match literally.
								nameMatches = com.novell.emframe.fw.servlet.InterfaceCfg.findPattern(m_strNameFilter.toLowerCase(), oeName.toLowerCase());
							}
							
							// If the object doesn't match the required name, disable the container selection
							if ( !nameMatches )
							{
								dAttribs.setCharAt(1,'.');
							}
							// If it is a container, and it isn't excluded by name, check out the container types to see if we should disable selection
							else
							{
								// A container stays selectable when any of these holds: match-all,
								// all containers, glue that is shown, an alias with "Alias" in the
								// filter, a type match, or a file system directory that was
								// requested.
								boolean bSelectable = ( m_bMatchAllTypes || m_bMatchAllContainers || (isGlue && m_bShowGlue) || (isAlias && m_hsTypeFilter.contains("Alias")) || isContainerSelectable( oe ) || isDirectorySelectable(oe));
								
								// If the object is non-selectable, the partition options decide
								if(!bSelectable)
								{
								
									if ( m_bMatchNonPartitionedContainers || m_bMatchAllPartitions )
									{
										// A partition-only or non-partition-only filter can still
										// keep an unmatched container selectable when its
										// partition status fits. Otherwise selection is disabled.
										if ( (m_bMatchNonPartitionedContainers && isPartition) || (m_bMatchAllPartitions && !isPartition) )
											{
												dAttribs.setCharAt(1,'.');
											}	
									}
									else
									{
										dAttribs.setCharAt(1,'.'); // no non-partitioned or partitioned were asked for
									}
								}
							}
						}
						if ( isAlias )
						{
							dAttribs.setCharAt(3,'A');
						}
						if ( isGlue )
						{
							dAttribs.setCharAt(4,'G');
						}
						if ( isJunction )
						{
							dAttribs.setCharAt(5,'J');
						}

						String da = dAttribs.toString();

		                // Get the subordinate count for the child entry if the option is on
			            if (m_showSubordinateCount)            
			            {
			                subcount = oe.getSubordinateCount();
			            }
			
						outputDisplayInfo(i, oeName, oeDisplayName, oeTypeDisplayName, oeIconName, da, subcount);
						

						// The container being listed is not added as its own child in the tree
						// data.
						if(isContainer && !oeName.equals(m_strContainer))
						{
							
							String title = oeDisplayName;
							if (m_showSubordinateCount && subcount > 0)
							{
								title = title + " (" + subcount + ")";
							}
							JSONObject tempJSONObject = new JSONObject();
							try 
							{
								tempJSONObject.put("widgetId", oeName);
								tempJSONObject.put("title", title);
								tempJSONObject.put("objectTypeDisplayName", oeTypeDisplayName);
								tempJSONObject.put("iconUrl", oeIconName);
								tempJSONObject.put("dispAttrs", dAttribs);
								tempJSONObject.put("isFolder", "true");
							}
							catch (JSONException e) 
							{
								D.log(e);
							}
							jsonArray.put(tempJSONObject);
							iContainerCountShown++;
						}
						
						iCountShown++;
						i++;
					}
					else
					{
						break;
					}
					
				}
				catch (NoSuchElementException nsee)
				{
					// End of enumeration.
					break;
				}
			}
			// Add a "more" indicator entry to the tree data
			if ( iContainerCountShown >= iMaxNumToRetrieve )
			{
				JSONObject tempJSONObject = new JSONObject();
				try 
				{
					tempJSONObject.put("widgetId", "specialMoreIndicator");
					tempJSONObject.put("title", eMFrameUtils.getLocalizedString( "FwResources", "OV.Tree.MoreTitle", m_taskContext ));
					tempJSONObject.put("objectTypeDisplayName", eMFrameUtils.getLocalizedString( "FwResources", "OV.Tree.MoreAltText", m_taskContext ));
					tempJSONObject.put("iconUrl", "../../../fw/images/16px_spacer.gif");
					tempJSONObject.put("dispAttrs", (Object) null);
					tempJSONObject.put("isFolder", false);
				}
				catch (JSONException e) 
				{
					D.log(e);
				}
				jsonArray.put(tempJSONObject);
			}
			String jsonTreeData = jsonArray.toString();
			m_req.setAttribute("JSONTreeData", jsonTreeData);
		}

		else
		{
			D.log( "OV:       showChildEntries:  oee is null.");
		}

		// Set the number of results.
		String num = Integer.toString( i );
		m_resultStrings.put( "Search.ResultList.Count", num );

		D.log( "OV:       showChildEntries: Exiting.  Displayed " + iCountShown + " of " + m_iMaxEntriesPerPage + " entries..." );

		return iCountShown;
	}

	/**
	 ******************************************************************************
	 * Outputs the display names for the objects or the children of a container 
	 ******************************************************************************
	 */
	private void outputDisplayInfo(int cnt, String oeName, String oeDisplayName, String oeTypeDisplayName, String oeIconName, String oeDisplayAttribs, int subcount)
	{
		// Save the name of the child/item.
		m_resultStrings.put( "Search.ResultList." + cnt + ".Name", oeName );

		// Save display name of the child.
		m_resultStrings.put( "Search.ResultList." + cnt + ".DisplayName", oeDisplayName );

		// Save the display type name of the child.
		m_resultStrings.put( "Search.ResultList." + cnt + ".TypeName", oeTypeDisplayName );

		// Save the icon name for the child.
		m_resultStrings.put( "Search.ResultList." + cnt + ".TypeIcon", oeIconName );

		// Output display attributes.
		m_resultStrings.put( "Search.ResultList." + cnt + ".DisplayAttributes", oeDisplayAttribs );

        // Output the subordinate count if it is greater than 0
		String subcountString = "";
        // Zero and the -1 "not fetched" marker are both shown as "", so only positive counts show
        // as "(n)".
        if (subcount > 0)
        {
			subcountString = "(" + subcount + ")";
        }

		m_resultStrings.put( "Search.ResultList." + cnt + ".SubordinateCount", subcountString );
		
	}
	

	/**
	 ******************************************************************************
	 * Check selectable attribute for directory
	 * 
	 * @param 	oe Object entry
	 * @return  boolean True if selectable
	 ******************************************************************************
	 */
	private boolean isDirectorySelectable(ObjectEntry oe)
	{
		// Note that getObjectType() is called before the null check on oe.
		String otName = oe.getObjectType().getName();
		if ( (oe != null) && (ObjectFlags.isContainer(oe.getObjectFlags()) && (otName.equalsIgnoreCase("Directory") ) && m_bShowFileSystemDirectory) )
		{
			return true;
		}
		
		return false;
	}

	/**
	 ******************************************************************************
	 * Check if container is selectable
	 * 
	 * @param 	oe Object entry
	 * @return  boolean True if container is selectable
	 ******************************************************************************
	 */
	private boolean isContainerSelectable( ObjectEntry oe )
	{
		// Determine if object is in the result set and is a container as well.
		String matchedTypeFilterEntryName = null;
		// Non-containers are never selectable here.
		if( (oe == null) || !ObjectFlags.isContainer( oe.getObjectFlags() ) )
		{
			return( false );
    	}
		
		if ( !m_bMatchAllTypes && !m_bMatchAllContainers )
		{
			boolean bSelectable = false;
			String typeName = "";
			ObjectType ot = oe.getObjectType();
			typeName = ot.getName();

			// Check object's oe type and see if it's on the list.
			if( m_hsTypeFilter.contains( typeName ) )
			{
				bSelectable = true;
				matchedTypeFilterEntryName = typeName;
			}

			// Check the subclasses only if the user wants them shown.
			if ( !bSelectable && m_bShowSubClasses )
			{
				String s = null;
            	for ( Iterator i = m_hsTypeFilter.iterator(); !bSelectable && i.hasNext(); ) 
            	{
            		s = (String)i.next();
            		// The value of bSelectable is determined by the return value from isOfType.
            		bSelectable = DirUtils.isOfType( ot, s, true );
        			if( bSelectable )
        			{
						matchedTypeFilterEntryName = s;
        			}
            	}
			}              

			// do aux classes in another enumeration; they can be in the aux list AND the primary list
			if ( !bSelectable && m_bShowAuxClasses )  
			{
				String s = null;
				for ( Iterator i = m_hsAuxTypeFilterEntries.iterator(); !bSelectable && i.hasNext(); ) {
					s = (String)i.next();
            		// The value of bSelectable is determined by the return value from isOfAuxClass
					bSelectable = m_taskContext.getDirUtils().isOfAuxClass( oe, s );
					// The name is updated on every aux class checked, so after the loop it names
					// the last class tried, which is the match when one was found.
					matchedTypeFilterEntryName = s;
            	}
		    }              
			// AS needs to filter on attribute values
			if ( bSelectable && m_hAdvSelCriterion != null )
			{
    			String crit = (String)m_hAdvSelCriterion.get( matchedTypeFilterEntryName );
    			if ( crit != null)
    			{
    				bSelectable = isAdvCritMatch (oe, crit);
    			}
			} 
			return( bSelectable );
    	}
		else
		{
			// All types or all containers are matched, so every container is selectable.
			return true;
		}
       	
    }

	/**
	 ******************************************************************************
	 * Check AS
	 * 
	 * @param oe        The object entry
	 * @param criterion The AS criterion
	 * @return boolean True if objectEntry matched RM.
	 ******************************************************************************
	 */
	private boolean isAdvCritMatch (ObjectEntry oe,  String criterion)
	{
		// Search the parent for this object's name with the criterion applied to see if this oe matches it
		boolean bMatch = false;
	
		// An object matches when searching its parent with the criterion plus an exact filter on
		// its own name returns anything. Any error counts as no match.
		String objName = oe.getName();

		ResultModifier rm = new FilterResultModifier( "AdvCritMatchRM", 0, null, false );

		// extract the type for the name filter from the AS criterion
		String critType = ((FwDirUtils)m_taskContext.getDirUtils()).getFirstTypeFromASXMLCriterion( criterion, m_taskContext );
		// add the rest to the FRM
		((FwDirUtils)m_taskContext.getDirUtils()).addASXMLFilterInfoToRM( (FilterResultModifier)rm, critType, criterion, m_taskContext );
		
		ResultModifierFilterEntry filterEntry = null;
		if ( (objName != null) && (objName.length() > 0) )
		{
			// Create an entry for the object's name, and add it to our filters.
			filterEntry = new ResultModifierFilterEntry( objName, new String[0] );
			rm.addFilter( filterEntry );
		}
		
		
		rm.setIncludeSubClasses( m_bShowSubClasses );	
		rm.setIncludeAuxClasses( m_bShowAuxClasses );		
		rm.setShowGlue( m_bShowGlue );	
		// Combines the criterion and the name filter with AND, so the object must satisfy both.
		rm.setSimpleAndOpAdvanced( true ) ;

		try 
		{
			// use the parent 
			ObjectEntryEnumeration oee = m_namespace.getChildren( oe.getParent() , rm );
			bMatch = oee.hasMoreElements();
			
		} 
		catch (Exception e) 
		{
		}
		
		return bMatch;
	}

	/**
	 ******************************************************************************
	 * Move backwards in the enumeration the passed number of times.
	 * Output: Count of number of times it actually did move (should
	 *		 be same as count requested unless hits beginning of list first).
	 *
	 * @param 	boee The BrowserObjectEntryEnumeration
	 * @param 	count Number of times to move back in enumeration
	 ******************************************************************************
	 */
	public int moveEnumerationLeft( BrowserObjectEntryEnumeration boee, int count )
	{
		int iCount = 0;

		if( boee != null )
		{
			for( int i=0; i < count; i++ )
			{
				ObjectEntry oe;
				try
				{
					oe = boee.previous();
					if( oe == null )
					{
						break;
					}
				}
				catch( SnapinException se )
				{
					break;
				}
				catch( NoSuchElementException nsee )
				{
					break;
				}
				iCount++;
			}
		}

		return iCount;
	}

	/**
	 ******************************************************************************
	 * Move forwards in the enumeration the passed number of times.
	 * Output: Count of number of times it actually did move (should
	 *		 be same as count requested unless hits end of list first).
	 * 
	 * @param 	boee The BrowserObjectEntryEnumeration
	 * @param 	count Number of times to move forward in enumeration
	 ******************************************************************************
	 */
	public int moveEnumerationRight( BrowserObjectEntryEnumeration boee, int count )
	{
		int iCount = 0;

		if( boee != null )
		{
			for( int i=0; i < count; i++ )
			{
				// Stops early at the end or when next() returns null.
				if ( !boee.hasMoreElements() )
				{
					break;
				}

				ObjectEntry oe = boee.next();
	            if( oe == null )
	            {
	                break;
	            }

				iCount++;

			}
		}

		return iCount;
	}

	/**
	 ******************************************************************************
	 * Check if the BrowserObjectEntryEnumeration instance is at the first of the list
	 * 
	 * @param 	boee The BrowserObjectEntryEnumeration
	 * @return 	boolean True if the enumeration is at the first of the list, otherwise false
	 ******************************************************************************
	 */
	public boolean atFirst( BrowserObjectEntryEnumeration boee )
	{
		if( boee == null )
		{
			return true;
		}

		// Probes by stepping back and then forward again, so the cursor ends where it started. A
		// SnapinException is read as "not at first".
		try
		{
			ObjectEntry oe = boee.previous();

			if( oe == null )
			{
				return true;
			}

			// move the enumeration back in position.
			boee.next();
		}
		catch( SnapinException se )
		{
			return false;
		}
		catch( NoSuchElementException nsee )
		{
			return true;
		}

		return false;
	}

	/**
	 ******************************************************************************
	 * Check if the BrowserObjectEntryEnumeration instance is at the last of the list
	 * 
	 * @param 	boee The BrowserObjectEntryEnumeration
	 * @return boolean True if the enumeration is at the last of the list, otherwise false
	 ******************************************************************************
	 */
	public boolean atLast( BrowserObjectEntryEnumeration boee )
	{
		if ( boee == null )
		{
			return true;
		}

		try
		{
			// Same probe in the other direction. A SnapinException is read as "not at last".
			ObjectEntry oe = boee.next();

			if( oe == null )
			{
				return true;
			}

			// move the enumeration back in position.
			boee.previous();
		}
		catch( SnapinException se )
		{
			return false;
		}
		catch( NoSuchElementException nsee )
		{
			return true;
		}

		return false;
	}

	/**
	 * Shared by all instances, so ids such as "fw.OV1" and "fw.OV2" are unique for the life of the
	 * process.
	 */
	static int uniqueStringCtr = 1;

	/**
	 ******************************************************************************
	 * Create unique string for current object view 
	 * 
	 * @return String Generated string
	 ******************************************************************************
	 */
	public static String getUniqueString( )
	{
		return "fw.OV" + (uniqueStringCtr++);
	}

	/**
	 ******************************************************************************
	 * split type filter
	 * 
	 * @param s String format of type filter
	 * @param hAdvSelCrit Hashtable of selection criterion
	 * @return ArrayList Filter string split into an array
	 ******************************************************************************
	 */
	private ArrayList splitTypeFilter( String s, Hashtable hAdvSelCrit )
	{
		ArrayList list = new ArrayList();
		if ( s == null )
		{
			return list;
		}
		StringBuffer val = new StringBuffer( "" );
		for (int i = 0; i < s.length(); i++)
		{
			char ch;
			if ( (ch = s.charAt( i )) != ',' )
			{
				val.append( ch );
			}
			// if the next char is NOT ","
			else if ( (i + 1 >= s.length()) || (s.charAt( i + 1 ) != ',') )
			{
					addToArrayList( list, val.toString(), hAdvSelCrit );
					val.setLength( 0 );
			}
			// if the next char is also an ","
			else
			{
				val.append( ',' );
				i++;
			}
		}
		addToArrayList( list, val.toString(), hAdvSelCrit );

		return list;
	}

	/**
	 ******************************************************************************
	 * Add to ArrayList
	 * 
	 * @param list
	 * @param s
	 * @param hAdvSelCrit
	 ******************************************************************************
	 */
	private void addToArrayList( ArrayList list, String s, Hashtable hAdvSelCrit )
	{
		if( s != null )
		{
			// Values are trimmed, and empty ones are dropped. Names already held as advanced
			// criteria are skipped, so they are not listed twice.
			s = s.trim();

			if( (s.length() > 0) && ((hAdvSelCrit != null) && (hAdvSelCrit.get( s ) == null)) )
			{
				if( s.equalsIgnoreCase( "[root]" ) )
				{
					m_bRootSelectable = true;
				}
				else if( s.equalsIgnoreCase( "[this]" ) )
				{
					m_bThisSelectable = true;
				}
				else if( s.equalsIgnoreCase( "[public]" ) )
				{
					m_bPublicSelectable = true;
				}
				else if( s.equals( "*" ) )
				{
					m_bMatchAllTypes = true;
				}
				else if( s.equals( "[exclude-types]" ) )
				{
					m_bExcludeMode = true;
				}

				// Special filters to add.
				else if( s.equalsIgnoreCase( "[containers]" ) )
				{
					m_bMatchAllContainers = true;
				}
				else if( s.equalsIgnoreCase( "[non-partitions]" ) )
				{
					m_bMatchNonPartitionedContainers = true;
				}
				else if( s.equalsIgnoreCase( "[partitions]" ) )
				{
					m_bMatchAllPartitions = true;
				}
				else if( s.equalsIgnoreCase( "[non-containers]" ) )
				{
					m_bMatchLeafObjects = true;
				}
				else if( s.equalsIgnoreCase( "[glue]" ) )
				{
					m_bShowGlue = true;
				}
				else
				{
					list.add( s );
				}
			}
		}
	}

	/**
	 *****************************************************************************************************************
	 * Validate ResultModifier
	 * 
	 * @param 	rm ResultModifier
	 * @return 	boolean True if ResultModifier has filter entries otherwise false.
	 *****************************************************************************************************************
	**/
	private boolean isValidRM( ResultModifier rm )
	{
		boolean bRet = false;
		if(rm != null)
		{
			ResultModifierFilterEntry[] rmfe = rm.getFilters();
			if ((rmfe != null) && (rmfe.length > 0))
			{
				bRet = true;
			}
			else
			{
				if (rm instanceof FilterResultModifier)
				{
					FilterResultModifier.Filter[] rmfa = ((FilterResultModifier)rm).getFRMFilters();

					if ((rmfa != null) && (rmfa.length > 0))
					{
						bRet = true;
					}
				}
			}
		}
		return bRet;
	}

	/**
	 ******************************************************************************
	 * Debugging utility
	 * 
	 * @param 	rm The ResultModifier to dump. 
	 ******************************************************************************
	 */
	private void dumpRM( ResultModifier rm )
	{
		// Walking the filter tree is skipped entirely unless debug logging is on.
		if( !D.isDebugEnabled() )
		{
			return;
		}

		if( rm != null )
		{
  			D.log( "OV: " + rm.getDescriptiveName() );
  			D.log( "OV:      RM subcontainer search = " + rm.isSubContainerSearch() );
  			D.log( "OV:      RM matchAdvCrit = " + rm.getSimpleAndOpAdvanced() );
  			D.log( "OV:      RM showGlue = " + rm.getShowGlue() );

			ResultModifierFilterEntry[] rmfe = rm.getFilters();
			if ( (rmfe != null) && (rmfe.length > 0) )
			{
				for( int i=0; i < rmfe.length; i++ )
				{
					D.log( "OV:      RM FilterEntry["+i+"]" );
					D.log( "OV:         nameFilter = <" + rmfe[i].getNameFilter() + ">" );
					String[] tf = rmfe[i].getTypeFilter();
					if ( (tf != null) && (tf.length > 0) )
					{
						for( int j=0; j < tf.length; j++ )
						{
							D.log( "OV:         typeFilter["+j+"] = " + tf[j] );
						}
					}
				}
			}
			
			if ( rm instanceof FilterResultModifier)
			{
				FilterResultModifier.Filter[] rmfa = ((FilterResultModifier)rm).getFRMFilters();
				if ( (rmfa != null) && (rmfa.length > 0) )
				{
					for( int i=0; i < rmfa.length; i++ )
					{
						FilterResultModifier.Filter f = rmfa[i];
						D.log( "OV:      FRM Filter["+i+"] type = " + f.getFilterTypeName() );
						FilterResultModifier.Filter.FilterItemGroupPair[] figp = f.getFilterItemGroupPairs();
						if ( (figp != null) && (figp.length > 0) )
						{
							for( int g=0; g < figp.length; g++ )
							{
								D.log( "OV:         FRM FilterGroup["+g+"]  <" + figp[g].getLogicalFilter() + ">" );
								FilterResultModifier.FilterItemGroup fig = figp[g].getFilterItemGroup();

								if (fig != null)
								{
									FilterResultModifier.FilterItemGroup.FilterItem[] fi = fig.getFilterItems();

									if ((fi != null) && (fi.length > 0))
									{
										for( int r=0; r < fi.length; r++ )
										{
											String crit = fi[r].getAttributeName() + " " + 
											fi[r].getCompareFilter() + " " + 
											fi[r].getAttributeValue() + "  <" + 
											fi[r].getLogicalFilter()+ ">";
											D.log( "OV:            FRM criterion["+r+"] => " + crit );
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}
}
