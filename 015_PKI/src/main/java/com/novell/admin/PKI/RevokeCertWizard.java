package com.novell.admin.PKI;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.security.japi.pki.B64Decode;
import com.novell.security.japi.pki.B64ExceptionHandler;
import com.novell.security.japi.pki.Base64;
import com.novell.security.japi.pki.NPKI_Exception;
import com.novell.webaccess.common.I18NServletRequest;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

/**
 * This "plugin developer defined" task sets HTTP wizard parameters
 * that will be used during a subsequent merge.
 */
public class RevokeCertWizard extends Task{

	//broker
	private AuthenticationBroker m_broker = null;

	//HTTP input parameter names
	//
	//object's DN
	private static final String	PARM_OBJECT_DN = "PKI.Object.DN";	//String

	//object's Base-64 encoded certificate
	private static final String	PARM_BASE64_CERTIFICATE = "PKI.Certificate.Base64Certificate";

	//object's certificate type
	private static final String	PARM_CERTIFICATE_TYPE = "PKI.Certificate.Type"; //String

	//object's full typed DN
	private static final String	PARM_FULL_TYPED_OBJECTDN = "PKI.FullyTyped.Name"; //String

	//revocation protection info -- passed directly to underlying API
	private static final String	PARM_REVOKE_REASONCODE = "PKI.Revoke.Certificate.ReasonCode"; //String

	private static final String	PARM_REVOKE_INVALIDITYDATE = "PKI.Revoke.Certificate.InvalidityDate"; //String

	private static final String	PARM_REVOKE_COMMENT = "PKI.Revoke.Certificate.Comment"; //String

	//information used by the plugin layer
	//class name to properly display name properly in headers and messages
	private static final String	PARM_CLASS_NAME = "PKI.Class.Name"; //String

	//wiz panel ID
	private static final String 	PARM_ATTR_WIZPANEL_ID = "Wiz_Hidden_PanelID";  //String

	//wiz button pressed
	private static final String 	PARM_ATTR_WIZPB_NAV = "Wiz_Hidden_PB_Navigation";  //String


	// wizard Pages, references point strings in properties files
	private static final String 	PAGE_REVOKE_CERT_WIZ_PARMS = "PKI.RevokeCertWizParmsPg";			//String
	private static final String 	PAGE_REVOKE_CERT_WIZ_RESULTS = "PKI.RevokeCertWizResultsPg";		//String
	private static final String 	PAGE_REVOKE_CERT_WIZ_FINISH = "PKI.RevokeCertWizFinishPg";		//String
	private static final String	PANEL_BTN_PREFIX = "WizPB_";		//String
	//wizard navigation buttons
	private static final String 	PANEL_CLICKED_NEXT = PANEL_BTN_PREFIX + "Next";		//String

	private NDSNamespace m_ndsNamespace; //Namespace that invoked the task.
	private ObjectEntry m_rootOE;
	private ObjectEntry m_userOE;
	private ObjectEntry m_objectOE;

	//Certificate holder access of fully typed DN
	private String 	m_objectDN 			= null;
	private String	m_fullyTypedObjectDN = null;
	private String  m_className          = null;
	private String	m_certificateType	= null;
	private String	m_base64Cert		= null;

	//Issuance time of the next CRL
	private Integer	m_nextIssuanceDate 	= null;

	/**
	 * takes action based on supplied input:
	 * DoNothing -- does nothing.
	 * HandleNavigation --
	 * 		gets the "return" code, processes it, sets the appropriate properties in the TaskContext.
	 * InvokeWizard --
	 * 		gets run a in "locked" context. this information is used to extract other data and generate
	 *		the initial wizard parameters page.
	 * @return true if no error
	 */

	public boolean execute(TaskContext context, Properties resultStrings)
	{
		// Stays false for unknown actions and when any early exit or caught exception cuts the
		// flow short, so the caller sees failure.
		boolean retVal = false;
		String action;
		String mergeFile = null;
		String error = null;

		HttpServletRequest httpServletRequest = (HttpServletRequest)context.getHttpServletRequest();

		// Multipart form fields must be parsed before any getParameter call below can see them.
		parseMultipartFormData( httpServletRequest, null );

		try
		{
			// The broker and the tree, user and root entries are looked up once and reused by
			// later wizard steps on this same task instance.
			if ( m_broker == null )
			{
				m_broker = context.getAuthenticationBroker();

				//Get the authenticated user's ObjectEntry object
				ObjectEntry treeOE = (ObjectEntry)m_broker.getAPIObject("NDSNamespace");
				// No authenticated tree means there is no identity to act as, so the task gives up
				// before any wizard page is chosen.
				if ( treeOE == null )
					return(false);
				m_ndsNamespace = (NDSNamespace)treeOE.getNamespace();
				m_userOE = m_ndsNamespace.getAuthenticatedIdentity(treeOE);
				if ( m_userOE == null )
					return(false);

				//Get the root object of the tree that invoked the task
				m_rootOE = m_userOE.getRoot();
			}

			action = httpServletRequest.getParameter( "PKI.action" );
			if ( action != null )
			{
				if ( action.equalsIgnoreCase("InvokeWizard"))
				{
					// The object DN is mandatory; without it no object entry can be resolved and
					// the wizard does not start.
					m_objectDN = httpServletRequest.getParameter(PARM_OBJECT_DN);
					if ( m_objectDN == null )
						return(false);
					m_objectOE = MiscUtil.getOEFromDN(m_ndsNamespace, m_rootOE, m_objectDN);
					m_fullyTypedObjectDN = httpServletRequest.getParameter(PARM_FULL_TYPED_OBJECTDN);
					// A caller may pass the typed name directly; otherwise it is derived from the
					// resolved object entry.
					if ( m_fullyTypedObjectDN == null )
					{
						m_fullyTypedObjectDN = m_ndsNamespace.getFullyTypedName(m_objectOE);
					}
					m_className = m_objectOE.getObjectType().getName();

					// The certificate text and type are captured here and kept in fields, because
					// the later HandleNavigation request reads them from this instance, not from
					// its own parameters.
					m_certificateType = httpServletRequest.getParameter(PARM_CERTIFICATE_TYPE);
					m_base64Cert = httpServletRequest.getParameter(PARM_BASE64_CERTIFICATE);

							//recheck missing parameters that may be
							//considered fatal
					if (m_certificateType == null)
						return(false);

					//
					//return default page...
					retVal = true;
				}
				else if ( action.equalsIgnoreCase("DoNothing"))
				{
					 /* do nothing */
					retVal = true;
				}
				else if ( action.equalsIgnoreCase("HandleNavigation"))
				{
					String newPageId = null;
					String currentPageId = getCurrentPageId(context);
					saveDataFromCurrentPage(context, currentPageId);
					String btnPressed = getButtonPressed(context);

					// Next on the parameters page is the final step: it performs the revocation
					// and then shows the results page.
					if ( btnPressed.equalsIgnoreCase(PANEL_CLICKED_NEXT)) {
						//  Complete wizard
						revokeCertificate(context, httpServletRequest);

						//
						//   Render the results page with message
						setMergeFile(context, PAGE_REVOKE_CERT_WIZ_RESULTS);
						// This runs after revokeCertificate, which sets m_nextIssuanceDate; the
						// results page reads that value and would fail on null otherwise.
						setHTTDataForPage(context, PAGE_REVOKE_CERT_WIZ_RESULTS, resultStrings);
						retVal =  true;
					}
					else

					{
						// Else need to determine what page is next.
						newPageId = getNewPageId(currentPageId, btnPressed);

						//  Read data for that page from model objects and prepare for merge.
						readDataForPage(context, newPageId);

						//  Set HTTP task data for that page.
						setHTTDataForPage(context, newPageId, resultStrings);

						//merge to the page
						retVal = true;
					}
				}
				else
					retVal = false;
			}
			else
				retVal = true;

			// Type and class name are echoed on every response so page headers and messages can
			// show them on each wizard step.
			if (m_certificateType != null)
				resultStrings.put(PARM_CERTIFICATE_TYPE, m_certificateType);

			if (m_className != null)
				resultStrings.put(PARM_CLASS_NAME, m_className);

		}
		catch ( PKIException pe )
		{
			try
			{
				MiscUtil.setPKIError(context, pe);
			}
			catch ( PageException pe2 ) { }
		}
		catch(NPKI_Exception npe)
		{
			try
			{
				// Error -1269 is reported as an already revoked certificate, with a close-window
				// link instead of the generic error page.
				if (npe.getErrCode()==-1269) {
					MiscUtil.setErrorMsg("", StringUtil.getString("PKI.RevokeCertWiz.Results.AlreadyRevoked", context), npe.getErrCode(), resultStrings);
					resultStrings.put("GeneralMsg.Url", "javascript:parent.window.close()");
				}
				else {
					MiscUtil.setPKIError(context, npe);
				}
			}
			catch ( PageException pe2 ) { }
		}
		catch(Exception e)
		{
			D.log(e);
			error = e.toString();
		}
		finally
		{
			// Only the generic Exception branch sets error; PKI errors have already written their
			// own message.
			if (MiscUtil.hasString(error))
			{
				Object [] args = new Object[2];
				args[0] = error;
				args[1] = null;
				MiscUtil.setErrorMsg(resultStrings, "ERR_TITLE_INITIALIZING_PLUGIN",
					"ERR_EXCEPTION", args, context);
			}
			// the current result is always returned, also on early exits
			return retVal;
		}
	}

   	/////////////////////////////////////////////////////////////////////////
	//  get the button that was pressed
	private String getButtonPressed( TaskContext context ) {
		HttpServletRequest request = (HttpServletRequest) context.getHttpServletRequest();
    	String btn_name = request.getParameter(PARM_ATTR_WIZPB_NAV);

    	return btn_name;

	} // getButtonPressed

    /////////////////////////////////////////////////////////////////////////
    //
    private String getCurrentPageId( TaskContext context ) {
		HttpServletRequest request = (HttpServletRequest) context.getHttpServletRequest();
    	String page_id = request.getParameter(PARM_ATTR_WIZPANEL_ID);

    	return page_id;

	} // getCurrentPageId

    /////////////////////////////////////////////////////////////////////////
    //
    private String getNewPageId( String page_id, String btn_name ) {
		// Any page other than the parameters page maps to an unknown page id.
		String new_page_id = "PKI.UnknownPage";

		if ( page_id.equalsIgnoreCase(PAGE_REVOKE_CERT_WIZ_PARMS) ) {
			new_page_id = PAGE_REVOKE_CERT_WIZ_RESULTS;
        }

    	return new_page_id;

	} // getNewPageId

	/////////////////////////////////////////////////////////////////////////
	//   Read data for page
	private void readDataForPage( TaskContext context, String page_id )
		throws PKIException, SPIException {

		//  get contents for panels
		if ( page_id.equalsIgnoreCase(PAGE_REVOKE_CERT_WIZ_FINISH) ) {

		}
		else {

		}
	}

	/////////////////////////////////////////////////////////////////////////
	//   Save data from current panel to model objects
	private void saveDataFromCurrentPage( TaskContext context, String page_id ) {

		HttpServletRequest request = (HttpServletRequest) context.getHttpServletRequest();

		if ( page_id.equalsIgnoreCase(PAGE_REVOKE_CERT_WIZ_PARMS) ) {

		}
	}

	/////////////////////////////////////////////////////////////////////////
	//   Set HTTP task for data Merges.
	//
	private void setHTTDataForPage( TaskContext context, String next_page_id, Properties resultStrings )
	{

		if ( next_page_id.equalsIgnoreCase(PAGE_REVOKE_CERT_WIZ_RESULTS) ) {

			// The next issue time arrives in seconds and is sent in milliseconds, e.g. 1000
			// becomes "1000000".
			resultStrings.put("PKI.CRL.Next.Issue.Time", Long.toString(m_nextIssuanceDate.longValue()*1000L));
		}
		else if ( next_page_id.equalsIgnoreCase(PAGE_REVOKE_CERT_WIZ_FINISH) ) {

		}

	}


	/////////////////////////////////////////////////////////////////////////
	//   Set merge file.
	private void setMergeFile(TaskContext taskContext, String mergeFile)
	{
		HttpServletRequest httpServletRequest = (HttpServletRequest)taskContext.getHttpServletRequest();
		((I18NServletRequest)httpServletRequest).setParameter("merge", mergeFile);

	}

	private void revokeCertificate(TaskContext context, HttpServletRequest parameters)
		throws PKIException, NPKI_Exception {
        byte[]	byteCert;
        D.log("base64 Cert: " + m_base64Cert);
        try{
        	B64Decode b = new B64Decode();

		// Encoding is checked before decoding so malformed input becomes a PKIException with a
		// readable message.
		if(!b.validateB64Encoding(m_base64Cert )){
 	              throw new B64ExceptionHandler("Invalid Certificate");
		 }
		// The text is cut at the PEM end marker before decoding.
		byteCert = b.decodeBase64(Base64.preProcessBase64(m_base64Cert, "-----END CERTIFICATE-----"));
	}catch (B64ExceptionHandler be){
		throw new PKIException (be.toString() );
	}

		String strReason	= parameters.getParameter(PARM_REVOKE_REASONCODE); //String
		String strInvalidityDate = parameters.getParameter(PARM_REVOKE_INVALIDITYDATE);
		String comment = parameters.getParameter(PARM_REVOKE_COMMENT);

		// The reason code parameter must be present and numeric; otherwise this throws and execute
		// reports a generic error.
		int iReason = Integer.valueOf(strReason).intValue();
		// Zero is passed when no invalidity date is given.
		int 	invalidityDate = 0;
		if (strInvalidityDate!= null){
			GregorianCalendar 	cal = new GregorianCalendar();
			// The date parameter is in milliseconds and is converted to whole seconds, e.g. "1500"
			// gives 1.
			cal.setTime(new Date(Long.parseLong(strInvalidityDate)));
			invalidityDate = (int)(cal.getTime().getTime()/1000);
		}

		// Filled in by the native call with the next CRL issuance time in seconds.
		m_nextIssuanceDate = new Integer( 0);
		NPKIAPI_IM api = new NPKIAPI_IM(context, m_userOE);
		// The revocation is always sent to the organizational CA found for the current user.
		String orgCADN = api.findOrganizationalCA();
		api.revokeCertificate(orgCADN, m_fullyTypedObjectDN, byteCert, 0, iReason, invalidityDate, comment, m_nextIssuanceDate);
	}


}
