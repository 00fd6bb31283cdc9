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
 *  The <CODE>ObjectViewPrefs</CODE> is a task that supports the
 * setting of Object View user preferences.  It requires the standard
 * 
 * <CODE>HttpServletRequest</CODE>, <CODE>TaskContext</CODE> and
 * <CODE>ResultStrings</CODE> parameters to the execute method.  It takes its
 * command token from the "nextState" parameter passed in the request.
 */
public class ObjectViewPrefs extends Task
{    
	private static final long serialVersionUID = 1L;
	/* Parameter or Preference List */
	private static final String COLUMN_WIDTH = "OV.ColumnWidth";
	private static final String SELECTION_MODE = "OV.SelectionMode";
	private static final String SS_RPP = "OV.SSResultsPerPage";
	private static final String SU_MODE= "OV.StartupMode";
	private static final String SU_SEARCH = "OV.StartupSearch";
	private static final String STARTING_CONTEXT = "OV.StartingContext";
	private static final String ALWAYS_CONTEXT = "OV.AlwaysContext";
	private static final String SHOW_SUBORDINATE_COUNT = "OV.ShowSubordinateCount";
	private static final String TVC_RESULTS_PER_PAGE = "TVC.ResultsPerPage";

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
	private void dOut(String s)
	{
		if ( bIsDebugEnabled )
		{
			D.log( "OVPrefs: " + s );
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
		D.log( "\n--->>> ObjectViewPrefs: entering execute....");
		boolean bRet = false;
		
		m_context = context;
		// Returns false without setting an error message, since no context is available to carry
		// one.
		if ( m_context == null )
		{
			dOut( "ERROR!  Context not found (m_context==null)." );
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
				if ( ( bRet ) )
				{
					// display a message telling user we succeeded
					eMFrameUtils.setMessage( "success",
											eMFrameUtils.getLocalizedString( "FwResources", "OV.PrefsTitle", context ),
											eMFrameUtils.getLocalizedString( "FwResources", "OV.PrefsSuccessMsg", context ), 
											context );
				}
			}
			else if ( "doResetPrefs".equals( m_strCmdToken ) )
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
			D.log( "<<<--- ObjectViewPrefs: exiting execute... returning " + bRet + "\n" );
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
		// Stored under the "OVPrefs" group, kept apart from the Object Selector's "OSPrefs" values
		// even where key suffixes match.
		String sTmp = m_context.getPersistentData( "OVPrefs",parmName );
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
	}
	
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
			// Only the column width default comes from DevResources for the request's locale; the
			// others are fixed strings.
			getPref( COLUMN_WIDTH,
					 eMFrameUtils.getLocalizedString( "DevResources","OV.Browser.ColumnWidth",context) ); // default column width
			getPref( SELECTION_MODE, "single" ); //default Selection mode is single
			getPref( SS_RPP, "100" );  //default # of entries per page in SS list
			getPref( SU_MODE, "tree" ); //default startup tview panel viewing mode (tree or browse)
			getPref( SU_SEARCH, "false" ); //default for show search panel at startup true or false
			getPref( STARTING_CONTEXT, "" );  //default for starting context DN if any
			getPref( ALWAYS_CONTEXT, "" );    //default for always starting at specified context if any
			getPref( SHOW_SUBORDINATE_COUNT, "true" );//default for show subordinate count
			// This key has a "TVC." prefix rather than "OV.", but is still stored in the "OVPrefs"
			// group.
			getPref( TVC_RESULTS_PER_PAGE, "100" );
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
			m_context.setPersistentData( "OVPrefs",parmName,defaultVal );
			dOut ( "Saved " + parmName + " = <" + defaultVal + "> (default)" );
		}
		else
		{
			m_context.setPersistentData( "OVPrefs",parmName,sTmp );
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
			setPref( COLUMN_WIDTH, eMFrameUtils.getLocalizedString( "DevResources","OV.Browser.ColumnWidth",context) ); // default column width 
			setPref( SELECTION_MODE, "single" ); //default Selection mode is single
			setPref( SS_RPP, "100" );  //default # of entries per page in SS list
			setPref( SU_MODE, "tree" ); //default startup tview panel viewing mode (tree or browse)
			setPref( SU_SEARCH, "false" ); //default for show search panel at startup true or false
			setPref( STARTING_CONTEXT, "" );  //default for starting context DN if any
			setPref( ALWAYS_CONTEXT, "" );    //default for always starting at specified context if any
			setPref( SHOW_SUBORDINATE_COUNT, "true" );//default for show subordinate count 
			setPref( TVC_RESULTS_PER_PAGE, "100" ); 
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
			m_context.setPersistentData( "OVPrefs", parmName, val );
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
			resetPref( COLUMN_WIDTH,eMFrameUtils.getLocalizedString("DevResources","OV.Browser.ColumnWidth",context) ); 
			resetPref( SELECTION_MODE, "single" ); 
			resetPref( SS_RPP, "100" ); 
			resetPref( SU_MODE, "tree" ); 
			resetPref( SU_SEARCH, "false" ); 
			resetPref( STARTING_CONTEXT, "" ); 
			resetPref( ALWAYS_CONTEXT, "" ); 
			// SHOW_SUBORDINATE_COUNT is not listed here, so a reset keeps its stored value.
			resetPref( TVC_RESULTS_PER_PAGE, "100" );
		}
		catch ( Exception e )
		{
			D.log( e );
			exc = e;
			bRet = false;
		}
		return bRet;
	}
}
