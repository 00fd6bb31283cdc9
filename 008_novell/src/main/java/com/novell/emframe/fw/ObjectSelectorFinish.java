package com.novell.emframe.fw;

import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.fw.util.D;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

/**
 * Finishing step of the Object Selector. Removes the search context named by
 * the <I>Search.ContextId</I> request parameter from the session cache and
 * copies the values of the cached <I>OS.Anchor</I> into the result strings
 * as <I>OS.*</I> entries.
 */
public class ObjectSelectorFinish extends Task
{
	/**
	 * Request parameter naming the session cache entry to drop; an empty value is treated the same
	 * as a missing one.
	 */
	public static final String SEARCH_CMD_CONTEXTID =
							   "Search.ContextId";
	private HttpServletRequest m_req;
	private Hashtable m_sessionCache;

	public boolean execute(TaskContext context,
						   Properties resultStrings )
	{
		D.out( "\n--->>> ObjectSelectorFinish: entering execute...." );
		boolean bRet = false;
		try
		{
    
        m_req = context.getHttpServletRequest();
        m_sessionCache = context.getSessionCache();
  
		// Without a session cache nothing is removed or copied, and execute returns false.
		if (m_sessionCache == null)
		{
			D.out( "ObjectSelectorFinish: ERROR -- Session cache could not be found!" );
			return bRet;
		}
		
		D.out( "ObjectSelectorFinish: Cache size = " + m_sessionCache.size() ); 
		// Remove this cache object from the cache:
		String strContextId = m_req.getParameter( SEARCH_CMD_CONTEXTID );
		if (strContextId != null && strContextId.length() > 0)
		{
			// Hashtable.remove returns the old value, so a null result means the id was not in the
			// cache; neither case stops the method.
			if ( m_sessionCache.remove( strContextId ) != null )
			{
				// success!
				D.out( "ObjectSelectorFinish: " +
					   "Removed from session cache " +
					   "searchContext = " + strContextId );
			}
			else
			{
				// failure to remove
				D.out( "ObjectSelectorFinish: " +
					   "Nothing removed from cache, " +
					   SEARCH_CMD_CONTEXTID + " = " +
					   strContextId + " not found in cache!" );
			}
		}
		else
		{
			D.out( "ObjectSelectorFinish: " +
				   "Nothing removed from cache, " +
				   "no " + SEARCH_CMD_CONTEXTID + " specified." );
		}
		
		// Now read the Object Selector session cache attributes from the map.
		Anchor osAnchor = (Anchor) m_sessionCache.get( "OS.Anchor" );
		// A missing anchor returns false before any OS.* result string is set, so callers see none
		// of them.
		if (osAnchor == null)
		{
			// We can't find the anchor entry, just return
			D.out( "ObjectSelectorFinish: OS Anchor not found.");
			return bRet;
		}
		
		// The control name is only read from an initialized anchor
		String osAnchorURI = osAnchor.getUri();
		Hashtable osAnchorQueryParms = osAnchor.getQueryParms();
		
		String osControl;
		// An uninitialized anchor yields a fixed error text instead of the control name, so
		// OS.Control is never null here.
		if (osAnchor.isInitialized()){
			osControl = osAnchor.getActionControl();	
		}
		else {
			osControl =
				"OS-FINISH-ERROR: Control name not retrievable; " +
				"anchor uninitialized or reinitialized."; 
		}
		
		String osCallBack = osAnchor.getCallBack();
		String osCustomProcessing = osAnchor.getCustomProcessing();
		String osDocState = osAnchor.getDocState();
		String osResults = m_req.getParameter( "OS.Results" );
		setPropObject( resultStrings, "OS.AnchorURI", osAnchorURI );
		D.out( "ObjectSelectorFinish: osAnchorURI = " + osAnchorURI );
		// The parameters get numbered keys 0..n-1 in Hashtable enumeration order, which is
		// unspecified; name and value share the same index. Example: two parameters give keys .0
		// and .1 and OS.AnchorURLParm.Count = 2.
		if (osAnchorQueryParms != null)
		{
			Enumeration parms = osAnchorQueryParms.keys();
			if (parms != null)
			{
				int i = 0;
				while (parms.hasMoreElements())
				{
					String parmName = (String) parms.nextElement();
					setPropObject( resultStrings, "OS.AnchorURLParmName." + i, parmName );
					String parmValue = (String) osAnchorQueryParms.get(parmName);
					setPropObject( resultStrings, "OS.AnchorURLParmValue." + i, parmValue );
					D.out( "ObjectSelectorFinish: osAnchorURLParm[" + i + "] = " + parmName + "=" + parmValue );
					i++;	
				}
				// The count is written only when the anchor has query parameters, so
				// OS.AnchorURLParm.Count is absent rather than 0 otherwise.
				setPropObject( resultStrings, "OS.AnchorURLParm.Count", Integer.toString( i ) );
			}
		}
		D.out( "ObjectSelectorFinish: osControl = " + osControl );
		D.out( "ObjectSelectorFinish: osCallBack = " + osCallBack );
		D.out( "ObjectSelectorFinish: osCustomProcessing = " + osCustomProcessing );
		D.out( "ObjectSelectorFinish: osResult = " + osResults );
		D.out( "ObjectSelectorFinish: osDocState = " + osDocState );
		D.out( "" );
		
		// Now store these into the result strings.
		setPropObject( resultStrings, "OS.Control", osControl );
		setPropObject( resultStrings, "OS.CallBack", osCallBack );
		setPropObject( resultStrings, "OS.CustomProcessing", osCustomProcessing );
		setPropObject( resultStrings, "OS.Results", osResults );
		setPropObject( resultStrings, "OS.AnchorDocState", osDocState );
		setPropObject( resultStrings, "OS.ReturningToAnchor", "true" );
		
		// Mark the anchor uninitialized; the Anchor itself stays in the cache
		osAnchor.setInitialized(false);
		bRet = true;
		// The finally block still runs and logs bRet, which is already true here.
		return true;
		} 
		finally
		{
			 D.out( "<<<--- ObjectSelectorFinish: exiting execute, cache size = " +
			 		(m_sessionCache == null ? "none" : String.valueOf(m_sessionCache.size())) +
			 		", returning " + bRet + "\n");
		}
	}
	
	/**
	 * Null values are stored as empty strings because Properties (a Hashtable) rejects null; a
	 * null Properties object or an empty key is skipped without notice.
	 */
	private void setPropObject( Properties p, String key, String value )
	{
		if (p != null)
		{
			if (key != null && key.length() > 0)
			{
				if (value == null)
				{
					value = "";
				}
				p.put( key, value );
			}
		}
	}
}
