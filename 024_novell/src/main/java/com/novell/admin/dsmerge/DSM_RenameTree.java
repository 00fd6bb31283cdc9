package com.novell.admin.dsmerge;

import com.novell.WebServiceSDK.UPLogin;
import com.novell.WebServiceSDK.WSException;
import com.novell.WebServiceSDK.WSMessage;
import com.novell.WebServiceSDK.WSSubscriber;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;

import java.util.Properties;
import java.util.Vector;

/**
 * This class will handle the Rename Tree operation of the
 * Directory Services Merge task.
 */
public class DSM_RenameTree extends Task
                            implements DSM_EMBoxHooks
{ 
    
// CONSTANTS
    public static final boolean DSMERGE_DUMPALL = false;

// Service Data
    private DSM_EMBoxAccess m_eMBoxAccess;
    private String m_strCurrentEvent;
    private Vector m_eMBoxResponses;
    private WSSubscriber m_eMBoxListener;
    
        
// PUBLIC METHODS

    protected void finalize()
    {
        System.out.println("Finalize out");
        if (null != m_eMBoxAccess)
        {
            System.out.println("Finalize in");
            m_eMBoxAccess.disconnect();
            m_eMBoxAccess = null;
        }
    }

    /** This is the entrypoint for eMFrame.
     * @param ctx Represents the current user's context
     * @param properties Xmlclass properties
     * @return false if the panel info could not be built, true otherwise
     */
    public boolean execute(TaskContext ctx, Properties properties)
    {
        String strNextPanel = null;
        String strMerge = "merge";

        // if we're already doing the eMBox, then don't try to sanity
        // check the input from the net, since it won't have our input
		// fields or next action button nav. In fact we can already be
		// past the PB_Check by the time we know to get the progress
		// info since it doesn't come back on the progress page.       

    	String strPanel = ctx.getHttpServletRequest().getParameter(
                "DSMerge_Hidden_PanelID" );
    	
    	boolean bStrPanel = DSM_Util.hasString(strPanel);
    	
    	// Input is validated on every request except one coming back from the progress panel,
    	// which carries none of this task's input fields.
    	boolean bCheckInput = (!bStrPanel) || 
		   					  (!strPanel.equals("DSMerge.DSM_EMBoxProgress"));
    	
    	DSM_PanelInfo ptd = null;
    	
		try
		{
			// If the panel info cannot be built there is nowhere to report the error, so the task
			// returns false at once.
			ptd = DSM_PanelInfo.buildPanelInfo(ctx, properties, bCheckInput ); 
		}
		catch (SPIException e)
		{
			DSM_PanelInfo.setGenErrException(properties, e, ctx);
			return false; // not much we can do if we can't even log an error message...
		}
        
		boolean bResult = true;
		
		// signal to DSMerge_Context that this task is running
        ptd.m_requestProperties.put("DSMerge.RenameTree", "true" );

        // set up for new error info
        ptd.clearError();
        
        String pbNavigation = ptd.m_httpRequest.getParameter(
                "DSMerge_Hidden_PB_Navigation" );
        
        boolean bPbNav = DSM_Util.hasString(pbNavigation);
        
        // request user hit 'cancel' on the progress panel?
        int panelID = DSM_Constants.panelNameToID(strPanel);
        // Panel ID 2 is the progress panel; its parameters are reloaded before any Cancel is acted
        // on, and the cancel request goes out before the shared Cancel flag is set.
        if (2 == panelID) // progress panel
        {
	    	DSM_EMBoxAccess.loadProgressParams(ptd);
	        if (bPbNav && pbNavigation.equalsIgnoreCase("DSMergePB_Cancel"))
	        {
	            // This assumes an eMBox connection was made on an earlier panel; a Cancel arriving
	            // with no connection would dereference null.
	            m_eMBoxAccess.doCancel("novell.embox.dsmerge.cancelOperation");
	            DSM_EMBoxAccess.Cancel = true;
	        }
        }
        
        
        // Back maps each panel to the one before it: rename and authenticate go to the server
        // panel, progress returns to rename, and "*Dummy*" leaves the server panel.
        if (bPbNav && pbNavigation.equalsIgnoreCase("DSMergePB_Back"))
        {
        	switch (panelID)
        	{
        	case 0: // rename tree panel
        	case 1: // authenticate panel
        		strNextPanel = "DSMerge.DSM_EMBoxServer";
        		break;
        	case 2: // progress panel
        		strNextPanel = "DSMerge.DSM_RenameTree";
        		break;
        	case 3: // server panel
        		strNextPanel = "*Dummy*";
        		break;
        	default:
        		break;
        	}
        }
        else if (bPbNav && pbNavigation.equalsIgnoreCase("DSMergePB_Close"))
        {
        	strNextPanel = "*Dummy*";
        }
        // if not back or close, then drop through to current panel ID handler
        else
        {
        	// Only the panel the request came from is handled; the rename panel arms the
        	// PrepareForRenameTree event, and only when its handler set no error.
        	switch (panelID)
        	{
        	case 3: // server panel
				strNextPanel = DSM_EMBoxAccess.handlePanel_EMBoxServer(
                            ptd, 
                            this, 
                            "DSMerge.DSM_RenameTree" );
				break;
				
			case 1: // authenticate panel
				strNextPanel = DSM_EMBoxAccess.
					                handlePanel_EMBoxAuthenticate( 
					                 		ptd, 
					                 		this, 
					                 		"DSMerge.DSM_EMBoxAuthenticate",
					                 		"DSMerge.DSM_RenameTree");
				break;
        	case 2: // progress panel
        	    	strNextPanel = DSM_EMBoxAccess.
        	        							handlePanel_EMBoxProgress(
                             ptd,
                             this,                       
                             "DSMerge.Java.RENAMETREE_ACTIVE",
                             "DSMerge.Java.RENAMETREE_SUCCESS",
                             "DSMERGE:Message" );
				break;
			case 0: // rename tree panel
				strNextPanel = handlePanel_RenameTree(ptd);
				if (!ptd.errorSet())
				{
				   m_strCurrentEvent = "novell.embox.dsmerge.PrepareForRenameTree";
				}
				break;
        	default:
        		// An empty panel ID means this is the first entry into the task, so it starts on
        		// the server panel and the request key becomes "DSMerge.MergeFile".
        		if (!bStrPanel) // verify we're actually *HERE* 
        		{
        			strMerge = "DSMerge.MergeFile";
        			strNextPanel = "DSMerge.DSM_EMBoxServer";
        		}
        		break;
        	}
        }
        
        if (null == strNextPanel)
        {
        	// When no handler chose a panel, the next panel is read from the request under the key
        	// in strMerge, with the server panel as the fallback.
        	strNextPanel = ptd.m_httpRequest.getParameter( strMerge );
        	if (null == strNextPanel) // should never happen
        	{
        		ptd.setError( "DSMerge.InternalError.MergeFileMissing" );
        		strNextPanel = "DSMerge.DSM_EMBoxServer";
        	}
        }
        
        if (ptd.isTaskClosing(
                strMerge, 
                strNextPanel, 
                this) )
        {
        	ptd.closeTask(this);
        	// Closing the task also drops the eMBox connection at once rather than waiting for
        	// garbage collection.
        	finalize();
        }
        else
        {
        	ptd.writeServletRequest(strMerge, strNextPanel); 
        	
        	// Server details are forwarded only when the server panel is reached through the
        	// normal "merge" key.
        	if ( (strMerge.equalsIgnoreCase("merge")) &&
        		 (strNextPanel.equalsIgnoreCase("DSMerge.DSM_EMBoxServer") ))
        	{
        		DSM_EMBoxAccess.passEMBoxServerInfo(ptd);
        	}
        }
        
        return bResult;
    }

    public DSM_EMBoxAccess getEMBoxAccess()
    {
        return m_eMBoxAccess;
    }

    public WSSubscriber getEMBoxListener()
    {
    	return m_eMBoxListener;
    }
    
    public Vector getEMBoxResponses()
    {
    	return m_eMBoxResponses;
    }
    
    /**
     * Replacing the access object first disconnects the old one, so two connections are never left
     * open.
     */
    public void setEMBoxAccess(DSM_EMBoxAccess eMBoxAccess)
    {
        if (null != m_eMBoxAccess)
        {
            m_eMBoxAccess.disconnect();
        }
        m_eMBoxAccess = eMBoxAccess;
    }
    
    /**
     * The old listener is unsubscribed only when an access object exists to unsubscribe it from.
     */
    public void setEMBoxListener(WSSubscriber eMBoxListener)
    {
        if ((null != m_eMBoxAccess) &&
            (null != m_eMBoxListener))
        {
            m_eMBoxAccess.unsubscribe(m_eMBoxListener);
        }
        
    	m_eMBoxListener = eMBoxListener;
    }
    
    public void setEMBoxResponses(Vector eMBoxResponses)
    {
    	m_eMBoxResponses = eMBoxResponses;
    }
    

// PRIVATE METHODS

    private String handlePanel_RenameTree(DSM_PanelInfo ptd)
    {
    	String strNextPanel = null;

    	boolean bSomeResponsesReceived = false;

    	try
    	{
    		// The credentials come from the stored eMBox login; a missing access object or
    		// credential throws and is reported by the Throwable handler below.
    		String strNewTreeName = ptd.m_httpRequest.getParameter( "DSMerge_Hidden_NewTreeName" );
    		
            UPLogin upLogin = 
				m_eMBoxAccess.m_eMBoxCredential.getUPLogin();
        		
            
            String strUserName = upLogin.getCredentialOne();
            String strUserPassword = upLogin.getCredentialTwo();
            
    		// The checks run in order, so only the first missing value (tree name, user, then
    		// password) is reported.
    		if (!DSM_Util.hasString(strNewTreeName) )
    		{
    			ptd.setError("DSMerge.Error.NoNewTreeName");
    		}
    		else if (!DSM_Util.hasString( strUserName ) )
    	    {	
    	         //set the error
    	         ptd.setError("DSMerge.Error.NoUserName");
    	    }
    		else if (!DSM_Util.hasString( strUserPassword ) )
    	    {	
    	         //set the error
    	         ptd.setError("DSMerge.Error.NoPassword");
    	    }
    	    else
    	    {
	            StringBuffer bufTemp = new StringBuffer();
	            // Each value is XML-escaped so that characters such as & or < in a password cannot
	            // break the params document.
	            bufTemp.append("<params xmlns:DSMERGE=\"dsmerge.dtd\">");
		        
	            bufTemp.append("<DSMERGE:user>");
	            bufTemp.append(escapeXml(strUserName));
	            bufTemp.append("</DSMERGE:user>");
	            
	            bufTemp.append("<DSMERGE:userPassword>");
	            bufTemp.append(escapeXml(strUserPassword));
	            bufTemp.append("</DSMERGE:userPassword>");

	            bufTemp.append("<DSMERGE:newTreeName>");
	            bufTemp.append(escapeXml(strNewTreeName));
	            bufTemp.append("</DSMERGE:newTreeName>");
	            
	    	    bufTemp.append("</params>");
				
			    String strParamsXML = bufTemp.toString();
			   
				// Subscribe to the eMBox's "RenameTreeProgress" event
                try
                {
    			  // The subscription is made before publishing so that progress events sent right
    			  // after the publish are not missed.
    			  m_eMBoxListener = m_eMBoxAccess.subscribe(
    				"novell.embox.dsmerge.RenameTreeProgress",0);
    			  
    			  // call the Publish method of the eMBox
                  WSMessage xmlRETList = 
                     m_eMBoxAccess.publish(
                     "novell.embox.dsmerge.RenameTree", strParamsXML);
    
                  String strRET = DSM_EMBoxAccess.getEMBoxErrorMessage(ptd, xmlRETList);
                  
                  if (DSM_Util.hasString(strRET))
                  {
    				  ptd.setError("DSMerge.Error.ServerError", strRET);
                  } 
                  else // we're OK so far, so build our responses list
                  {
    				  m_eMBoxResponses = new Vector();
    
    				  // This is a single non-blocking poll; when nothing has arrived yet, the
    				  // progress panel collects later messages.
    				  WSMessage wsm = m_eMBoxListener.getMessage(false);
    				  if (null != wsm)
    				  {
                          bSomeResponsesReceived = 
                    		  DSM_EMBoxAccess.buildDisplayResponses(
    				  						ptd,
    				                        this,
    								        m_eMBoxResponses, 
    								        wsm, 
    								        "DSMERGE:Message");
    				  }
    
                      if (!ptd.errorSet())
                      {
                          // The listener is still non-null at this point, so bMessages is always
                          // true here.
                          boolean bMessages = (null != m_eMBoxListener);
						  DSM_EMBoxAccess.sendDSMergeMessages(
    								ptd, 
    								bMessages, 
    								m_eMBoxResponses,
    								"DSMerge.Java.RENAMETREE_ACTIVE", 
    								"DSMerge.Java.RENAMETREE_SUCCESS" );
                          
                      }
                  } // end else we're OK so far with publish
                } // end Try
                catch( WSException eMBoxException )
                {
					ptd.setError("DSMerge.Error.eMBoxException", eMBoxException.toString());
                }
                
    	    } // end ifs for input validation
        
    	} // end try
    	catch ( Throwable e )
    	{
    		e.printStackTrace();
    		
    		// An error set earlier is kept, so a later unhandled exception does not overwrite the
    		// more specific message.
    		if (!ptd.errorSet())
    		{
				ptd.setError("DSMerge.Error.UnhandledException", e.toString());
    		}
    	}
    	finally
    	{
			// drop the subscription on errors or once responses have arrived
    		
    		boolean bErrors = ptd.errorSet();
    		
    		// The subscription stays open only while there are no errors and no responses have
    		// arrived yet, so the progress panel can keep polling it.
    		if (null != m_eMBoxListener)
    		{
               	if ( (bErrors) ||
					 (bSomeResponsesReceived) )
				{
					m_eMBoxAccess.unsubscribe(m_eMBoxListener);
					m_eMBoxListener = null;
				}
    		}

            
            // strNextPanel is never set inside the try block, so this always chooses: back to the
            // rename panel on error, otherwise on to progress.
            if (null == strNextPanel)
            {
            	if (bErrors)
            	{
            		strNextPanel = "DSMerge.DSM_RenameTree";
            	}
            	else
            	{
            		strNextPanel = "DSMerge.DSM_EMBoxProgress";
            	}
            }
            
            if ( strNextPanel.equalsIgnoreCase(
                    "DSMerge.DSM_EMBoxProgress") )
    		{
    		    // The progress panel is told whether a listener is still subscribed, which decides
    		    // whether it keeps polling.
    		    DSM_EMBoxAccess.
                    storeProgressParams(ptd, (null != m_eMBoxListener));
    		}
    	}
    	
    	return strNextPanel;
    }

    // escapes XML special characters in values placed into the params document
    private static String escapeXml(String value)
    {
        StringBuffer buf = new StringBuffer();
        // Each of the five XML special characters becomes its entity; for example, a<b becomes
        // a&lt;b.
        for (int i = 0; i < value.length(); i++)
        {
            char c = value.charAt(i);
            switch (c)
            {
            case '&':  buf.append("&amp;");  break;
            case '<':  buf.append("&lt;");   break;
            case '>':  buf.append("&gt;");   break;
            case '"':  buf.append("&quot;"); break;
            case '\'': buf.append("&apos;"); break;
            default:   buf.append(c);        break;
            }
        }
        return buf.toString();
    }

}
