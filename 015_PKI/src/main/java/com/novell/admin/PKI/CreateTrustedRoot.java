/*
 * Handles a web task that imports an uploaded file into the directory as a trusted root object.
 * Each call to execute parses the multipart form, binds the authentication broker, namespace and
 * signed-in identity on the first call only, and then branches on the PKI.action request
 * parameter. The create branch reads and deletes the uploaded temp file, escapes dots in the
 * object name, and passes "name.container" and the file bytes to the native PKI API. Outcomes are
 * reported through resultStrings and a chosen merge page, and fields keep their values between
 * calls on the same task instance.
 */
package com.novell.admin.PKI;

import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.security.japi.pki.NPKI_Exception;

import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

public class CreateTrustedRoot extends Task
{
	////////////////////////////////////////////////////////
	//  Member variables
	////////////////////////////////////////////////////////
	private AuthenticationBroker m_broker = null;
	/**
	 * Set together with m_userOE during the one-time binding guarded by m_broker.
	 */
	private NDSNamespace m_ndsNamespace = null;
	private ObjectEntry m_userOE = null;
	private String	m_objectName = null;
	private String	m_containerDN = null;
	/**
	 * Raw bytes of the uploaded file, read before the temp file is deleted.
	 */
	private byte[]	m_importData = null;


	////////////////////////////////////////////////////////
	//  execute() override
	////////////////////////////////////////////////////////
	public boolean execute(final TaskContext context,final Properties resultStrings)
	{
		String error = null;
		boolean retVal = false;
		HttpServletRequest	httpServletRequest = context.getHttpServletRequest();

		// Parse the multi part form data
		parseMultipartFormData(httpServletRequest, null);

		try
		{
			// The binding is done only while m_broker is null, so later calls reuse the same
			// namespace and identity.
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
			// A missing or unrecognised action leaves retVal false.
			if (action != null) {
				
				if (action.equalsIgnoreCase("InvokeDlg")) {
						retVal = true;
				}
				else if (action.equalsIgnoreCase("CreateTrustedRoot")) {
					String			errStringId = null;
					String 			mergeFile = "PKI.Unknown";
					boolean			createWorked = false;

					m_objectName = httpServletRequest.getParameter( "PKI.Object.Name" );
					m_containerDN = httpServletRequest.getParameter( "PKI.Container.DN" );

					String tmpFilename = httpServletRequest.getParameter("PKI.Filename.tempFile");
					// The temp file name must be non-empty and must pass the upload check for this
					// context; otherwise only an error id is recorded and nothing is created.
					if (!MiscUtil.hasString(tmpFilename) || !MiscUtil.isUploadedFile(context, tmpFilename))
					{
						errStringId = "ERR_NO_FILENAME";
					}
					else
					{
						// Read in the temp file
						m_importData = MiscUtil.readFile(tmpFilename);
						
						// Cleanup
						MiscUtil.deleteFile( tmpFilename );

						try
						{
							//Create a new instance of the auth'd API
							NPKIAPI_IM nativeAPI = new NPKIAPI_IM(context,m_userOE);						

							//  Escape the dots in the object name with backslashes.
							int doghouse = MiscUtil.findDotIndex(m_objectName);

							// Each pass puts a backslash before the reported dot, so "a.b" becomes
							// "a\.b". The loop ends only when findDotIndex returns -1 for the
							// rebuilt name, so it must not report a dot that already has a
							// backslash.
							while( doghouse != -1 ) {
								StringBuffer sb = new StringBuffer();
								sb.append(m_objectName.substring( 0, doghouse ));
								sb.append( "\\");
								sb.append(m_objectName.substring( doghouse, m_objectName.length()));
								m_objectName = sb.toString();
								doghouse = MiscUtil.findDotIndex(m_objectName);
							}

							// Pass the reference object in the form of: name.container
							StringBuffer refObject = new StringBuffer();
							refObject.append(m_objectName);
							refObject.append( ".");
							refObject.append(m_containerDN);

							nativeAPI.createTrustedRoot(refObject.toString(), m_importData);
							createWorked = true;
						}
						catch (NPKI_Exception e)
						{
							// Handle the failure
							Object[] args = {null,null};
							args[0] = e.toString();

							try
							{
								MiscUtil.setPKIError(context,e); // Plugin page to render error
								// Error code -601 gets the localized container-not-found text with
								// the container DN filled in; any other code gets the generic
								// exception message.
								if(e.getErrCode() == -601 )
								{
									String strContainerNotFound = eMFrameUtils.getLocalizedString("BaseResources", "Common.ContainerNotFound", context);
									String header = StringUtil.getString("ERR_TITLE_CREATE_TRUSTEDROOT", context);
									String body = eMFrameUtils.formatMessage(strContainerNotFound, new String[] {m_containerDN});
									MiscUtil.setErrorMsg(header, body, resultStrings);
								}
								else
								{
									MiscUtil.setErrorMsg(resultStrings, "ERR_TITLE_CREATE_TRUSTEDROOT","ERR_EXCEPTION", args, context);
								}
							
							}
							catch (PageException pe) {}

							createWorked = false;
						}						
					}

					// When the file check failed, errStringId holds the message id. When the API
					// threw, errStringId is null because the catch block already set the message.
					if(!createWorked )
					{  					
						// Handle any errors
						if(errStringId != null) {
							MiscUtil.setErrorMsg( resultStrings, "ERR_TITLE_CREATE_TRUSTEDROOT",errStringId, context);
						}				
						mergeFile = "dev.GenErr";  // Catch page to render error
					}

					else
					{  // Handle Success
						mergeFile = "dev.GenConf";
						MiscUtil.setGeneralMsg( StringUtil.getString("SUCCESS", context), StringUtil.getString("TRUSTED_ROOT_CREATED", context), resultStrings);
					}


					// Runs for both success and failure, so the task always names a page to render
					// after a create attempt.
					MiscUtil.setMergeFile(this, mergeFile);
					retVal = true;
				}
				else if (action.equalsIgnoreCase("Cancel")) {
					// Marks the task as finished without touching any PKI data.
					taskCompleteFlag = true;
						retVal = true;
				}
			}
		}
		catch (Exception e)
		{
                // Any other exception, including one thrown during binding, is kept as text and
                // reported by the finally block under the initializing title. retVal then stays
                // false.
                error = e.toString();
                try 
                {
                    MiscUtil.setPKIError( context, e );
                }
                catch (PageException pe2)
                {
                }                
		}
		finally
		{
			if (MiscUtil.hasString(error))
			{
				Object[] args = {error, null};
				MiscUtil.setErrorMsg(resultStrings, "ERR_TITLE_INITIALIZING_PLUGIN", "ERR_EXCEPTION", args, context);
			}
		}

		return retVal;
	}
}
