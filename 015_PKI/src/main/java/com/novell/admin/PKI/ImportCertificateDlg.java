package com.novell.admin.PKI;

import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DirPropertyBook;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.security.japi.pki.B64Decode;
import com.novell.security.japi.pki.Base64;
import com.novell.security.japi.pki.NPKI_Exception;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.cert.CertificateFactory;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

// ********* Import Certificate ********* //

public class ImportCertificateDlg extends Task
{

	private AuthenticationBroker	m_broker					= null;
	private NDSNamespace			m_ndsNamespace;
	private ObjectEntry				m_rootOE;
	private ObjectEntry				m_userOE;
	private String					m_objectDN;
	private String					m_certificateType			= null;
	private String					m_nickname					= null;
	private byte[]					m_importData				= null;
	private byte[]					m_trData					= null;
	private boolean					m_isServerCert				= false;

	// this string is the DN for the ndap serverDN attribute
	private String					m_serverDN					= null;
	private String					m_currentTaskId				= null;

	// this is the entry point that orchestrates the request
	public boolean execute(TaskContext context, Properties resultStrings)
	{
		String error = null;
		boolean retVal = false;

		D.log("*************************************************");
		D.log("HELLO Executing ImportCertificateDlg !");
		D.log("*************************************************");

		HttpServletRequest httpServletRequest =
			(HttpServletRequest) context.getHttpServletRequest();

		// HERE WE KNOW THIS IS A MULTI-PART DATA REQUEST
		// WE CAN CALL THIS METHOD TO GET ALL THE PARAMETERS.
		parseMultipartFormData(httpServletRequest, null);

		try
		{
			if (m_broker == null)
			{
				m_broker = context.getAuthenticationBroker();

				ObjectEntry treeOE =
					(ObjectEntry) m_broker.getAPIObject("NDSNamespace");
				if (treeOE == null)
					return false;

				m_ndsNamespace = (NDSNamespace) treeOE.getNamespace();

				m_userOE = m_ndsNamespace.getAuthenticatedIdentity(treeOE);
				if (m_userOE == null)
					return false;

				m_rootOE = m_userOE.getRoot();
			}

			// get the action-parameter from page
			String action = httpServletRequest.getParameter("PKI.action");

			if (action != null)
			{
				// dlg was invoked -- get parameters and return the jsp page result
				retVal = true;

				if (action.equalsIgnoreCase("InvokeDlg"))
				{
					m_objectDN = httpServletRequest.getParameter("PKI.Object.DN");
					m_nickname =
						httpServletRequest.getParameter("PKI.Certificate.Nickname");
					m_certificateType =
						httpServletRequest.getParameter("PKI.Certificate.Type");

					if (m_certificateType == null)
					{
						retVal = false;
					}
					else if (m_certificateType.equalsIgnoreCase("ServerCertificate"))
					{
						m_isServerCert = true;
						m_serverDN = httpServletRequest.getParameter("PKI.ServerDN");
						if (m_serverDN == null)
							retVal = false;
					}
					else
					{
						m_isServerCert = false;
					}

					m_currentTaskId =
						httpServletRequest.getParameter("PKI.Current.TaskId");
				}
				else if (action.equalsIgnoreCase("DoImport"))
				{
					// once this is completed - mergeFile will get set appropriately
					// based on how we do here

					String errStringId = null;
					String mergeFile = "PKI.Unknown";
					boolean importWorked = false;
					ObjectEntry objectOE = null;
					NSObject nsObj = null;

					// unlike the others, the CRL method can get here in a different way
					if (!m_certificateType.equalsIgnoreCase("CRL"))
					{
						objectOE = m_ndsNamespace.getObjectEntry(m_rootOE, m_objectDN);
						nsObj = m_ndsNamespace.getDetails(objectOE);
					}
					else
					{
						DirPropertyBook book = (DirPropertyBook) (Object) context.getLiveTask(m_currentTaskId);
						nsObj = book.getNSObject ();
						objectOE = nsObj.getObjectEntry ();
					}

					if (!m_isServerCert && !m_certificateType.equalsIgnoreCase("CRL"))
					{
						m_nickname = httpServletRequest.getParameter("PKI.Certificate.Nickname");
					}

					String tmpFilename =
						httpServletRequest.getParameter("PKI.Filename.tempFile");
					if (!MiscUtil.hasString(tmpFilename) || !MiscUtil.isUploadedFile(context, tmpFilename))
					{
						// there was a problem - let mergeFile be generic
						// error message will be user directed
						errStringId = "ERR_NO_FILENAME";
					}
					else
					{
						// get file data and remove tmp file
						m_importData = MiscUtil.readByteFile(tmpFilename);
						MiscUtil.deleteFile(tmpFilename);

						// add support to get the trusted cert and store with the server cert
						if (m_isServerCert)
						{
							tmpFilename =
								httpServletRequest.getParameter("PKI.TR.Filename.tempFile");
							if (!MiscUtil.hasString(tmpFilename) || !MiscUtil.isUploadedFile(context, tmpFilename))
							{
								// there was a problem - let mergeFile be generic
								// error message will be user directed
								errStringId = "ERR_NO_FILENAME";
							}
							else
							{
								m_trData = MiscUtil.readByteFile(tmpFilename);
								MiscUtil.deleteFile(tmpFilename);

								importWorked =
									importServerCert(
										context,
										m_importData,
										m_trData,
										resultStrings);
							}
						}
						else
						{
							if (m_certificateType != null
								&& m_certificateType.equalsIgnoreCase("UserCertificate"))
							{
								importWorked =
									importUserCert(
										context,
										m_importData,
										objectOE,
										m_nickname,
										resultStrings);
							}
							else if (m_certificateType.equalsIgnoreCase("CRL"))
							{
								importWorked =
									importCRL(
										context,
										m_importData,
										nsObj,
										objectOE,
										resultStrings);
							}
							else
							{
								importWorked = false;
							}
						}
					}

					if (!importWorked)
					{
						// there was a problem

						if (errStringId != null)
						{
							MiscUtil.setErrorMsg(
								resultStrings,
								"ERR_TITLE_IMPORT_CERTIFICATE",
								errStringId,
								context);
						}
						mergeFile = "dev.GenErr";
					}
					else
					{
						// everything was good - need to merge back into the caller jsp
						mergeFile = "PKI.Refresh";
					}

					D.log("Setting Mergefile to: " + mergeFile);
					MiscUtil.setMergeFile(this, mergeFile);

					// redundant, but for safety ---
					retVal = true;
				}
				else if (action.equalsIgnoreCase("DoNothing"))
				{
					// nothing to do
					retVal = true;
				}
			}
		}
		catch (Exception e)
		{
			// this should not occur (except for an un-expected error)
			error = e.toString();

			try
			{
				MiscUtil.setPKIError(context, e);
			}
			catch (PageException pe2)
			{
			} // oh well ....
		}

		finally
		{
			if (MiscUtil.hasString(error))
			{
				Object args[] = { error, null };
				MiscUtil.setErrorMsg(
					resultStrings,
					"ERR_TITLE_INITIALIZING_PLUGIN",
					"ERR_EXCEPTION",
					args,
					context);
			}
		}

		return retVal;
	}

	// **************************************************************************************
	// helper stuff
	// **************************************************************************************
	private boolean importUserCert(
		TaskContext context,
		byte[] m_importData,
		ObjectEntry userOE,
		String nickname,
		Properties resultStrings)
	{
		NPKIAPI_IM nativeAPI = null;
		byte[] certBytes = null;
		boolean success = false;

		try
		{
			// Create an NPKIAPI_IM to do the Native calls
			nativeAPI = new NPKIAPI_IM(context, userOE);

			String m_impString = new String(m_importData);
			if ((m_impString.indexOf("-----BEGIN CERTIFICATE-----") != -1)
				&& (m_impString.lastIndexOf("-----END CERTIFICATE-----") != -1))
			{
				certBytes = com.novell.security.japi.pki.Base64.decodeCert(m_impString);
				D.log("Got certBytes from decodeCert()");
			}
			else
			{
				certBytes = m_importData;
				D.log("Got certBytes from m_importData");
			}

			// Now do the native call to store the cert
			D.log("m_objectDN                      = " + m_objectDN);
			D.log("nickname                        = " + nickname);
			D.log("m_objectDN                      = " + m_objectDN);
			D.log("Constants.PKI_EXTERNAL_KEY_PAIR = "
				+ Constants.PKI_EXTERNAL_KEY_PAIR);
			D.log("certBytes                       = " + certBytes);
			D.log("certBytes.length                = " + certBytes.length);
			D.log("Constants.PKI_VENDOR_UNKNOWN    = " + Constants.PKI_VENDOR_UNKNOWN);
			nativeAPI.storeUserCertificate(
				m_objectDN,
				nickname,
				m_objectDN,
				Constants.PKI_EXTERNAL_KEY_PAIR,
				certBytes,
				Constants.PKI_VENDOR_UNKNOWN);

			success = true;
		}

		catch (NPKI_Exception ne)
		{
			// -614: the certificate is already stored for this object
			if (-614 == ne.getErrCode())
			{
				MiscUtil.setErrorMsg(
					resultStrings,
					"ERR_TITLE_IMPORT_CERTIFICATE",
					"STORE_USER_CERTIFICATE_DUP_ERROR_MSG",
					context);
			}
			else
			{
				Object args[] =
					{ StringUtil.getErrorString(ne.getErrCode(), context), null };

				MiscUtil.setErrorMsg(
					resultStrings,
					"ERR_TITLE_IMPORT_CERTIFICATE",
					"ERR_EXCEPTION",
					args,
					context);
			}

			try
			{
				MiscUtil.setPKIError(context, ne);
			}
			catch (PageException pe2)
			{
			} // oh well ....
			success = false;
		}

		return success;
	} // end - importUserCert

	private boolean importServerCert(
		TaskContext context,
		byte[] m_importData,
		byte[] m_trData,
		Properties resultStrings)
	{
		NPKIAPI_IM nativeAPI = null;

		try
		{
			// Create an NPKIAPI_IM to do the Native calls
			nativeAPI = new NPKIAPI_IM(context, m_userOE);

			// reset the certList before adding the certificates
			nativeAPI.certificateList(null, 1);

			// Get the encoded certificate into our certList for storage
			int numCerts;
			B64Decode decode = new B64Decode();

			// get the the server certificate
			String certString = new String(m_importData);

			try
			{
				if (decode.validateB64Encoding(certString))
				{

					m_importData =
						decode.decodeBase64(Base64.preProcessBase64(certString, "-----END CERTIFICATE-----"));
				}
			}
			catch (Exception be)
			{
				throw new NPKI_Exception(be.toString());
			}

			// add the server certificate to the certList
			numCerts = nativeAPI.certificateList(m_importData, 18);

			String trString = new String(m_trData);
			try
			{
				if (decode.validateB64Encoding(trString))
				{

					m_trData =
						decode.decodeBase64(Base64.preProcessBase64(trString, "-----END CERTIFICATE-----"));
				}
			}
			catch (Exception be)
			{
				throw new NPKI_Exception(be.toString());
			}

			numCerts = nativeAPI.certificateList(m_trData, 18);

			// Then make the NPKI native call to store the cerificates in the list
			nativeAPI.storeServerCertificatesFromCertificateList(
				m_serverDN,
				m_nickname,
				0,
				numCerts);

			return true;
		}
		catch (NPKI_Exception pe)
		{
			// this can occur because of an NPKI++ error
			Object args[] = { null, null };
			if (0 == pe.getErrCode())
			{
				args[0] = pe.toString();
			}
			else
			{
				args[0] = StringUtil.getErrorString(pe.getErrCode(), context);
			}

			MiscUtil.setErrorMsg(
				resultStrings,
				"ERR_TITLE_IMPORT_CERTIFICATE",
				"ERR_EXCEPTION",
				args,
				context);

			try
			{
				MiscUtil.setPKIError(context, pe);
			}
			catch (PageException pe2)
			{
			} // oh well ....

			return false;
		}
	} // end - importServerCert

	private boolean importCRL(
		TaskContext context,
		byte[] importData,
		NSObject nsObj,
		ObjectEntry objectOE,
		Properties resultStrings)
	{

		try
		{
			// check that the data decodes as an X.509 CRL

			InputStream inputStream = new ByteArrayInputStream(importData);
			CertificateFactory cf =
				CertificateFactory.getInstance("X.509");
			cf.generateCRL(inputStream);
			inputStream.close();

		}
		catch (Exception e)
		{
			//crl could not be decoded
			MiscUtil.setErrorMsg(
				resultStrings,
				"CRL_DECODE_ERROR_TITLE",
				"CRL_DECODE_ERROR_MSG",
				context);
			return false;
		}

		try
		{

			NDSAttributeDefinition def =
				(NDSAttributeDefinition) (Object) m_ndsNamespace.getAttributeDefinition(
					objectOE,
					"certificateRevocationList");

			NDSObjectAttribute crlAttrib = new NDSObjectAttribute(def);

			ValueComponent vc = NDSSyntax.SYN_OCTET_STRING.createValueComponent(importData);

			crlAttrib.addComponent(vc);

			nsObj.addAttribute(crlAttrib);
		}
		catch (Exception e)
		{
			// couldnt create the object for some reason
			MiscUtil.setErrorMsg(
				resultStrings,
				"CRL_DECODE_ERROR_TITLE",
				"OBJECT_CREATE_SPI_EXCEPTION_MSG",
				context);
			return false;
		}

		return true;
	}
} // end - ImportCertificateDlg
