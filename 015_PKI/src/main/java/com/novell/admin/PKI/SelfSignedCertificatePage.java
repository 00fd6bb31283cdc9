package com.novell.admin.PKI;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.NSObject;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.TaskContext;
import com.novell.security.japi.pki.NPKI_Exception;

/**
 * Sets up a wizardPage
 * to read and display the certificate of the CA.
 */

public class SelfSignedCertificatePage extends CertificatePage
{

	/**
	 * the readData method reads the CA certificates of the given object through the native API.
	 * @param nsObj the namespace object associated with that to which the task applies.
	 * @param taskContext the TaskContext sent in by the framework.
	 * @param status -- the first element is set to the CA status
	 * @return byte[] if we have data.  null if we do not.
	 * @throws PKIException if the native API reports an error
	 */
	protected byte[] readData(NSObject nsObj, TaskContext taskContext, String[] status) throws SPIException, PKIException
	{
		NPKIAPI_IM nativeAPI = null;
		ObjectEntry oe = null;
		byte[] selfArray = null;

		oe = nsObj.getObjectEntry();

		try
		{
			nativeAPI = new NPKIAPI_IM(taskContext, oe);
			// The value 16 is passed as is to the native call and selects which CA certificates
			// come back.
			selfArray = nativeAPI.getCACertificates(m_ndsNamespace.getFullyTypedName(oe), 16, null, null);
			status[0] = CertificatePage.getCAStatus(taskContext);
		}
		catch (NPKI_Exception ne)
		{
			// Native errors are turned into a localized PKIException for the page.
			throw PKIException.newException(ne.getErrCode(), taskContext);
		}
		
		m_certificateType = "SelfSignedCertificate";
		return selfArray;
	}
}
