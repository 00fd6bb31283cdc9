package com.novell.emframe.fw;

import com.novell.emframe.dev.D;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

/**
 *
 * UserPrefs Task Class
 * 
 * The <CODE>ObjectSelectorPrefs</CODE> is a task that supports the
 * setting Object Selector's usage user preferences.  It requires the standard
 * <CODE>HttpServletRequest</CODE>, <CODE>TaskContext</CODE> and
 * <CODE>ResultStrings</CODE> parameters to the execute method.  It takes its
 * command token from the "nextState" parameter passed in the request.
 */
public class ObjectSelectorPrefs extends Task
{
	private static final long serialVersionUID = 1L;
	/* Parameter or Preference List */
	private static final String WINDOW_WIDTH = "OS.WindowWidth";
	private static final String WINDOW_HEIGHT = "OS.WindowHeight";
	private static final String QUERY_COLUMN_WIDTH = "OS.QueryColumnWidth";
	private static final String SS_RPP = "OS.SSResultsPerPage";
	private static final String SU_MODE= "OS.StartupMode";
	private static final String SU_SEARCH = "OS.StartupSearch";
	private static final String STARTING_CONTEXT = "OS.StartingContext";
	private static final String ALWAYS_CONTEXT = "OS.AlwaysContext";
	private static final String SHOW_SUBORDINATE_COUNT = "OS.ShowSubordinateCount";
	
	private HttpServletRequest m_req = null;
	private TaskContext m_context = null;
	private Properties m_properties = null;
	private String m_strCmdToken = null;
	
	///////////////////////////////////////////////////////////////////////////////
	//
	// Unique to this class...
	//
	///////////////////////////////////////////////////////////////////////////////
		
	/**
	 * Debug output method for this class. This function calls the static 
	 * D.log() function only if D.isDebugEnabled() is true
	 * 
	 * @param s		Debug text
	 */
	static boolean bIsDebugEnabled = D.isDebugEnabled();
	/**
	 * Builds the debug text only when the debug flag read at class load is set, so calls cost
	 * little when debugging is off.
	 */
	private void dOut(String s)
	{
		if ( bIsDebugEnabled )
		{
			D.log( "OSPrefs: " + s );
		}
	} /* end private void dOut( String s ) */

	///////////////////////////////////////////////////////////////////////////////
	//
	// The required Task Implementaion
	//
	///////////////////////////////////////////////////////////////////////////////

	/**
	 *  Required execute method.  Returns true if function succeeded, else false.
	 *
	 * @param   context  			Standard TaskContext object
	 * @param   resultStrings  		Standard Properties object, a list of Strings
	 *                        			   that hold the 'results' of operation.
	 * @return  true  if function succeeded, else false
	 */
	public boolean execute( TaskContext context, Properties resultStrings )
	{
		// Logged on every call, whatever the debug flag says; the matching exit line is written in
		// the finally block.
		D.log( "\n--->>> ObjectSelectorPrefs: entering execute....");
		boolean bRet = false;
		
		// The request and result properties are kept in fields because getPref and setPref read
		// them instead of taking them as arguments.
		m_context = context;
		if ( m_context == null )
		{
			dOut( "ERROR!  Context not found (m_context==null)." );
			// Returns false without setting an error message, since no context is available to
			// carry one.
			return bRet;
		}
		m_req = context.getRequest();
		if ( m_req == null )
		{
			dOut( "ERROR!  HttpServletRequest not found (m_req==null)." );
			return bRet;
		}
		m_properties = resultStrings;
		if ( m_properties == null )
		{
			dOut( "ERROR!  ResultStrings not found (m_properties==null)." );
			return bRet;
		}
		// get the command token (which sub-operation is requested?)
		m_strCmdToken = m_req.getParameter( "nextState" );
		
		// Stays null after the call below, because each helper gets a copy of the reference and
		// assigning its parameter does not reach this variable.
		Exception e = null;
		try
		{
			// Any nextState other than doSetPrefs or doResetPrefs, including a missing one, falls
			// through to reading the stored values.
			if ( "doSetPrefs".equals( m_strCmdToken ) )
			{
				bRet = setPrefs( context, e );
				// The success message is set only after all nine values have been written without
				// an exception.
				if ( bRet )
				{
					// display a message telling user we succeeded
					eMFrameUtils.setMessage( "success",
											 eMFrameUtils.getLocalizedString( "FwResources", "OS.PrefsTitle", context ),
											 eMFrameUtils.getLocalizedString( "FwResources", "OS.PrefsSuccessMsg", context ), 
											context );
				}
			} 
			else 
			if ( "doResetPrefs".equals( m_strCmdToken ) )
			{
				bRet = resetPrefs( context, e );
			}
			else // assume default or doQuery command
			{
				bRet = getPrefs( context, e );
			}
			
			// set the error message if needed
			if ( ! bRet )
			{
				eMFrameUtils.setErrorMessage(e, context);
			}
			
			return bRet;
		}
		finally
		{
			D.log( "<<<--- ObjectSelectorPrefs: exiting execute... returning " + bRet + "\n" );
		}
	}
	
	/**
	 * Common function to get a preference setting.
	 *
	 * @param parmName The preference setting to retrieve
	 * @param defaultVal The value to return if no setting is currently saved
	 */
	private void getPref( String parmName, String defaultVal )
	{
		// Stored values are kept under the "OSPrefs" group; an absent key gives null, which
		// selects the default.
		String sTmp = m_context.getPersistentData( "OSPrefs", parmName);
		if( sTmp == null)
		{
			// An empty stored string is not null and is returned as is, so an empty preference
			// never reverts to the default here.
			m_properties.setProperty(parmName, defaultVal);
			dOut ( "Retrieved " + parmName + " = <" + defaultVal + "> (default)" );
		}
		else
		{
			m_properties.setProperty(parmName, sTmp);
			dOut ( "Retrieved " + parmName + " = <" + sTmp + ">" );
		}		
	} /* end private void getPref(String parmName, String defaultVal) */
	
	/**
	 *
	 * Common function to get the preference settings.
	 *
	 * @param context Standard TaskContext object
	 * @param exc
	 */
	private boolean getPrefs( TaskContext context, Exception exc )
	{		
		boolean bRet = true;
		exc = null;
		try
		{
			// The first three defaults are looked up in DevResources for the request's locale; the
			// rest are fixed strings.
			getPref( WINDOW_WIDTH,eMFrameUtils.getLocalizedString( "DevResources", "OS.Browser.WindowWidth",context ) ); //default window width
			getPref( WINDOW_HEIGHT,eMFrameUtils.getLocalizedString( "DevResources", "OS.Browser.WindowHeight",context ) );//default window height
			getPref( QUERY_COLUMN_WIDTH, eMFrameUtils.getLocalizedString( "DevResources", "OS.Browser.QueryColumnWidth",context )); //default column width when query column displayed
			// Results are written into the caller's properties under the same "OS." keys the
			// request uses when saving.
			getPref( SS_RPP, "22" );  //default # of entries per page in SS list
			getPref( SU_MODE, "browse" ); //default startup browse panel viewing mode (tree or browse)
			getPref( SU_SEARCH, "false" ); //default for show search panel at startup true or false
			getPref( STARTING_CONTEXT, "" );  //default for starting context DN if any
			getPref( ALWAYS_CONTEXT, "" );    //default for always starting at specified context if any
			getPref( SHOW_SUBORDINATE_COUNT, "true" );//default for show subordinate count 
		}
		catch ( Exception e )
		{
			D.log( e );
			exc = e;
			bRet = false;
		}
		return bRet;
	} /* end private boolean getPrefs( TaskContext context, Exception exc ) */
	
	/**
	 * Common function to set the users preferences
	 *
	 * @param parmName The preference to set
	 * @param defaultVal The default value (to use in case no value is set in the request)
	 */
	private void setPref( String parmName, String defaultVal )
	{
		// A field missing from the request stores the default, so a partial form resets every
		// absent field to its default rather than keeping its old value.
		String sTmp = m_req.getParameter( parmName );
		if( sTmp == null)
		{
			// The default is written even when a value is already stored; only a present request
			// parameter keeps a user value.
			m_context.setPersistentData( "OSPrefs",parmName,defaultVal );
			dOut ( "Saved " + parmName + " = <" + defaultVal + "> (default)" );
		}
		else
		{
			m_context.setPersistentData( "OSPrefs",parmName,sTmp );
			dOut ( "Saved " + parmName + " = <" + sTmp + ">" );
		}		
	}
	
	/**
	 *
	 * Common function to set the users preferences
	 *
	 * @param context Standard TaskContext object
	 * @param exc
	 */
	private boolean setPrefs( TaskContext context, Exception exc )
	{		
		boolean bRet = true;
		exc = null;
		try
		{
			setPref( WINDOW_WIDTH,eMFrameUtils.getLocalizedString( "DevResources", "OS.Browser.WindowWidth",context) ); //default window width
			setPref( WINDOW_HEIGHT,eMFrameUtils.getLocalizedString( "DevResources", "OS.Browser.WindowHeight",context) );//default window height
			setPref( QUERY_COLUMN_WIDTH, eMFrameUtils.getLocalizedString( "DevResources", "OS.Browser.QueryColumnWidth",context)); //default column width when query column displayed
			setPref( SS_RPP, "22" );  //default # of entries per page in SS list
			setPref( SU_MODE, "browse" ); //default startup browse panel viewing mode (tree or browse)
			setPref( SU_SEARCH, "false" ); //default for show search panel at startup true or false
			setPref( STARTING_CONTEXT, "" );  //default for starting context DN if any
			setPref( ALWAYS_CONTEXT, "" );    //default for always starting at specified context if any
			setPref( SHOW_SUBORDINATE_COUNT, "true" );//default for show subordinate count 
		}
		catch ( Exception e )
		{
			D.log( e );
			exc = e;
			bRet = false;
		}
		return bRet;
	}
	
	/**
	 *
	 * resetPref Sets single property value with parmName name param value is the
	 * value of the parameter
	 */
	private void resetPref( String parmName, String val )
	{
		// An exception from one key is logged and swallowed, so resetPrefs goes on with the
		// remaining keys and still reports success.
		try
		{
			m_context.setPersistentData( "OSPrefs", parmName, val );
			dOut ( "Reset " + parmName + " = <" + val + "> (default)" );
		}
		catch ( Exception e )
		{
			D.log( e );
		}
	}
	
	
	/**
	 * Writes the default values straight to storage, ignoring request parameters.
	 */
	private boolean resetPrefs( TaskContext context, Exception exc )
	{
		boolean bRet = true;
		exc = null;
		try
		{
			resetPref( WINDOW_WIDTH, eMFrameUtils.getLocalizedString( "DevResources", "OS.Browser.WindowWidth",context) ); 
			resetPref( WINDOW_HEIGHT, eMFrameUtils.getLocalizedString( "DevResources", "OS.Browser.WindowHeight",context) );
			resetPref( QUERY_COLUMN_WIDTH, eMFrameUtils.getLocalizedString( "DevResources", "OS.Browser.QueryColumnWidth",context));
			resetPref( SS_RPP, "22" );  
			resetPref( SU_MODE, "browse" ); 
			resetPref( SU_SEARCH, "false" ); 
			resetPref( STARTING_CONTEXT, "" ); 
			// SHOW_SUBORDINATE_COUNT is not listed here, so a reset keeps its stored value.
			resetPref( ALWAYS_CONTEXT, "" );  
		}
		catch ( Exception e )
		{
			D.log( e );
			exc = e;
			bRet = false;
		}
		return bRet;
	} /* end private boolean resetPrefs( TaskContext context, Exception exc ) */
} /* end public class ObjectSelectorPrefs extends Task */
