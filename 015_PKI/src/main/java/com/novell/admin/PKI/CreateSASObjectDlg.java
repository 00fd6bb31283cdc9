/*
 * Handles the web dialog requests that create a SAS service object for a chosen server. On the
 * first call, execute looks up the authenticated directory identity through the authentication
 * broker and caches it in the fields, so later requests on the same task reuse it. The
 * "PKI.action" request parameter selects what happens: show the dialog, create the object, or
 * cancel. Creation splits the selected server DN into a name and a context and passes both to
 * NPKIAPI_IM. It then records either a confirmation or an error message, along with the page to
 * merge.
 */
package com.novell.admin.PKI;

import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.security.japi.pki.NPKI_Exception;

import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

public class CreateSASObjectDlg extends Task
{
	////////////////////////////////////////////////////////
	//  Member variables
	////////////////////////////////////////////////////////
	private AuthenticationBroker m_broker = null;
	private NDSNamespace m_ndsNamespace = null;
	private ObjectEntry m_userOE = null;
	private String		m_serverDN = null;

	////////////////////////////////////////////////////////
	//  execute() override
	////////////////////////////////////////////////////////
	public boolean execute(final TaskContext context,final Properties resultStrings)
	{
		String				error = null;
		boolean				retVal = false;
		boolean				objectCreated = false;
		HttpServletRequest	httpServletRequest = context.getHttpServletRequest();
	
		try
		{
			// The lookup runs only while m_broker is still null, so the broker, namespace and user
			// entry are fetched once per task instance. Returning false here still runs the
			// finally block, which adds nothing because error is still null.
			if (m_broker == null) {
				m_broker = context.getAuthenticationBroker();
				ObjectEntry treeOE = (ObjectEntry) m_broker.getAPIObject("NDSNamespace");
				if (treeOE == null) {
					return false; /* early termination from Admin not present*/
					}
	
				m_ndsNamespace = (NDSNamespace) treeOE.getNamespace();
				m_userOE = m_ndsNamespace.getAuthenticatedIdentity(treeOE);
				if (m_userOE == null) {
					return false; /* early termination from Admin not present*/
					}
			}


			// Based on the action param determine what to do.
			String action = httpServletRequest.getParameter("PKI.action");		
			if (action != null) {

				// InvokeDlg does no work; returning true lets the dialog render.
				if (action.equalsIgnoreCase("InvokeDlg")) {
					retVal = true;
				}
				else {
					if (action.equalsIgnoreCase("CreateSASObject")) {

						// This starts as the error page and is changed only when objectCreated is
						// set.
						String mergeFile = "dev.GenErr";

						// Get the selected server's full DN
						m_serverDN = httpServletRequest.getParameter( "PKI.Selected.Server.DN" );

						try {
							
							 D.log("m_serverDN= "+m_serverDN);
							 
							 // The DN is split at the index that findDotIndex returns: for
							 // "SRV1.ORG" with an index of 4, serverName is "SRV1" and
							 // serverContext is "ORG". An index of -1 or a null DN throws a
							 // runtime exception, which the outer catch handles.
							 int firstDot = MiscUtil.findDotIndex(m_serverDN);
							 D.log("firstDot= "+firstDot);
	
							 String serverName = m_serverDN.substring(0,firstDot);
							 D.log("serverName= "+serverName);
	
							 String serverContext = m_serverDN.substring(firstDot+1);
							 D.log("serverContext= "+serverContext);
	
							 // The API instance is built with the cached user entry, so the object
							 // is created under that identity.
							 NPKIAPI_IM	pkiapi = new NPKIAPI_IM(context,m_userOE);
							 pkiapi.createSASServiceObject(serverName, serverContext);
							 objectCreated = true;
							}
							
							catch (NPKI_Exception e)
							{
								// Only NPKI_Exception is handled here. It gets the creation error
								// title and the localized text for its error code, while any other
								// exception falls through to the outer catch.
								objectCreated = false;
								Object[] args = {null,null};
								args[0] = StringUtil.getErrorString(e.getErrCode(), context);
								MiscUtil.setErrorMsg(resultStrings, "ERR_TITLE_CREATE_SASSERVICEOBJECT","ERR_EXCEPTION", args, context);
								MiscUtil.setPKIError(context,e); // Plugin page to render error
								mergeFile = "dev.GenErr";      // Catch page to render error
							}						
						
                       if( objectCreated == true ) {  // Handle Success
							mergeFile = "dev.GenConf";
							MiscUtil.setGeneralMsg(StringUtil.getString("SUCCESS", context), StringUtil.getString("SAS_OBJECT_CREATED", context), resultStrings);
             
						}


						// The merge page is set on both success and failure, and retVal is true
						// either way, so the chosen page is always shown.
						MiscUtil.setMergeFile(this, mergeFile);
						retVal = true;
					}
					else if (action.equalsIgnoreCase("cancel")) {
						// Cancel marks the task complete and does nothing else.
						this.taskCompleteFlag = true;
						retVal = true;
					}
				}

			}
		}
		catch (Exception e) {
			// A PageException thrown while recording the error is ignored, so the exception text
			// still reaches the finally block.
			try {
				MiscUtil.setPKIError(context,e);
				} catch (PageException pe2) {}
				error = e.toString();
			}

		finally {
			// Only the outer catch sets error, so this plugin-initialization message appears only
			// for failures outside the NPKI_Exception path.
			if (MiscUtil.hasString(error)) {
				Object[] args = {error, null};
				MiscUtil.setErrorMsg(resultStrings, "ERR_TITLE_INITIALIZING_PLUGIN", "ERR_EXCEPTION", args, context);
			}
		}
		
		return retVal;
	}

}
