package com.novell.admin.PKI;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.security.japi.pki.B64Decode;
import com.novell.security.japi.pki.B64ExceptionHandler;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
 * CreateCRLDistPtTask takes objName and objContext as parameters
 * and creates a CRL Distribution Point object, optionally holding
 * an uploaded CRL.
 */
public class CreateCRLDistPtTask extends Task {

		/*
		 * Declare class level data member variables
		 */
		private String m_objName;
		private String m_objContext;
		private byte [] m_crlCertificate = null;
		private AuthenticationBroker m_broker = null;
		private NDSNamespace m_ndsNamespace = null;
		private ObjectEntry m_rootOE = null;
		private ObjectEntry m_treeOE = null;
		HttpServletRequest req;
		TaskContext m_context;
		Properties resultStrings;

		/**
		 * execute runs the task.
		 *
		 * @param context the task context passed in by the framework.
		 *
		 * @param resultStrings Properties object used to pass result values back
		 * to the framework.
		 *
		 * @return TRUE if the method succeeds and FALSE if it does not.
		 */
		public boolean execute(TaskContext context, Properties resultStrings)
		{
			m_context = context;
			
			// Save the result strings
			this.resultStrings = resultStrings;

			// Parse the request passed out of the servlet
			req = m_context.getHttpServletRequest();

			// Load the parameters
			parseMultipartFormData(req, null);

			// Were we scripted?
			String scripting = req.getParameter("scripting");
			if (scripting != null)
			{
				if (scripting.equalsIgnoreCase("true")) {
					m_objName = req.getParameter("scriptParam1");
					m_objContext = req.getParameter("scriptParam2");
					return doCreateCRLDistPt ();
					}
			} // end if (scripting != null)

			String nextState = req.getParameter("nextState");
			if (nextState.equalsIgnoreCase("initialState"))
				return showInitialForm();
			if (nextState.equalsIgnoreCase("doCreateCRLDistPt"))
				{
				try
					{
					getCreateParameters();
				} // end try block
				catch (Exception e)
				{
					return false;
				} // end catch
				return doCreateCRLDistPt ();
				}

			return showInitialForm();

	} // end execute method

/**
 * showInitialForm presents an <em>optional</em> form to the user asking
 * information about the task to be performed.  In many cases, there is no
 * need to ask the user for any information, and you can simply do the task.
 *
 * @return TRUE if we want to continue with execution of task, and
 * FALSE if we want to cancel.
 */
private boolean showInitialForm (){
	return true;
} // end showInitialForm

/**
 * Gets the parameters from the request
 *
 * @throw FileNotFoundException If the cert file can not be found on the server
 * @throw IOException If the cert file can not be read
 */
private void getCreateParameters( ) throws FileNotFoundException,
										   IOException, B64ExceptionHandler
{
	m_objName = req.getParameter("PKI.CRL.ObjectName");
	m_objContext = req.getParameter("PKI.CRL.Context");

	String tmpFilename = req.getParameter("PKI_CRL_Filename.tempFile");
	D.log("tempFilename = " + tmpFilename);
	if (MiscUtil.hasString(tmpFilename) && MiscUtil.isUploadedFile(m_context, tmpFilename)) {
		m_crlCertificate = MiscUtil.readFile (tmpFilename);
		MiscUtil.deleteFile (tmpFilename);
		}
	else if (MiscUtil.hasString(req.getParameter("PKI.CRL.Certificate")))
		m_crlCertificate = req.getParameter("PKI.CRL.Certificate").getBytes();
	// a pasted or PEM CRL is stored as its DER bytes
	B64Decode decode = new B64Decode();
	if (m_crlCertificate != null && decode.validateB64Encoding(new String(m_crlCertificate)))
		m_crlCertificate = decode.decodeBase64(new String(m_crlCertificate));
	return;

} // end getCreateParameters


/**
 * Does a create CRL Distribution Point object
 *
 *
 * @return TRUE for success; FALSE for failure
 */
private boolean doCreateCRLDistPt ( ){
	
	NDSObjectAttribute crlAttrib  = null;
	NDSObjectAttribute cnAttrib = null;

	// Get the container object information
	try
		{
		m_broker =  m_context.getAuthenticationBroker();
		m_treeOE = (ObjectEntry)m_broker.getAPIObject ("NDSNamespace");
				if (m_treeOE == null) return false;
		m_ndsNamespace = (NDSNamespace) m_treeOE.getNamespace();
		m_rootOE = m_ndsNamespace.getObjectEntry  (m_treeOE, m_objContext);
		m_context.addToHistory (m_rootOE);

		} // end try block

		catch (SPIException spiEx ) {
			Object[] args = { null, null };
			args[0] = spiEx.toString();
			MiscUtil.setErrorMsg(resultStrings, "ERR_TITLE_INITIALIZING_PLUGIN", "ERR_EXCEPTION", args, m_context);
			return false;
	} // end catch


	try {
		NDSAttributeDefinition def =
				(NDSAttributeDefinition) (Object) m_ndsNamespace.getAttributeDefinition( m_rootOE, "CN" );
		cnAttrib = new NDSObjectAttribute( def );
		ValueComponent vc = NDSSyntax.SYN_CI_STRING.createValueComponent
							( m_objName );
		cnAttrib.addComponent( vc );

		def = (NDSAttributeDefinition) (Object) m_ndsNamespace.getAttributeDefinition(m_rootOE, "certificateRevocationList");
		crlAttrib = new NDSObjectAttribute( def );
		// the CRL is optional; without one the attribute stays empty
		if (m_crlCertificate != null) {
			vc = NDSSyntax.SYN_OCTET_STRING.createValueComponent ( m_crlCertificate );
			crlAttrib.addComponent( vc );
			}
		}
		catch( NamespaceException e ) { return reportError( e ); }
		catch( SPIException e ) { return reportError( e ); }
		catch( ComponentCreationException e ) { return reportError( e ); }

	Vector attribs = new Vector( 2 );
	attribs.addElement( cnAttrib );
	attribs.addElement( crlAttrib );

	try
		{
		ObjectEntry newOE = m_ndsNamespace.createObjectEntry( m_rootOE, m_objName, "cRLDistributionPoint" );
		NSObject cRLDistributionPointNSObj = m_ndsNamespace.createNSObject( newOE, attribs );
		m_ndsNamespace.create( cRLDistributionPointNSObj );
		}
	catch( NamespaceException e ){ return reportError( e ); }
	catch( SPIException e )
		{
			Object[] args = { null, null };
			args[0] = e.toString();
			MiscUtil.setErrorMsg(resultStrings, "ERR_TITLE_INITIALIZING_PLUGIN", "ERR_EXCEPTION", args, m_context);
			return false;
		}
		catch( SnapinVetoException e ){ return reportError( e ); }

	// Tell the user everything went well
	String mergeFile = "dev.GenConf";
	MiscUtil.setGeneralMsg(StringUtil.getString("SUCCESS", m_context), StringUtil.getString ("PKI.CertificateManagement.CreateCRLDistPt.Success", m_context), resultStrings);
	MiscUtil.setMergeFile (this, mergeFile);

	return true;

} // end doCreateCRLDistPt

private boolean reportError( Throwable e ){
	Object[] args = { e.toString(), null };
	MiscUtil.setErrorMsg(resultStrings, "ERR_TITLE_INITIALIZING_PLUGIN", "ERR_EXCEPTION", args, m_context);
	return false;
}

} // end class CreateCRLDistPtTask
