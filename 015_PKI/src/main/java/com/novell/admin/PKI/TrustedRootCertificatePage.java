/*
 * Supplies the certificate bytes and status text for a trusted root certificate page, picking the
 * source by the directory class of the selected object. A Trusted Root object yields the first
 * value of its certificate attribute. A Key Material object goes through the native PKI API, using
 * an entry name derived from the object's name. A Certificate Authority object has its CA
 * certificate fetched. Status text is returned in status[0], so callers must pass an array with at
 * least one element. Inherited state (m_certificateType, the server DN, m_kmoEmpty) is set along
 * the way.
 */
package com.novell.admin.PKI;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.TaskContext;
import com.novell.security.japi.pki.NPKI_Exception;

import java.util.Enumeration;

public class TrustedRootCertificatePage extends CertificatePage 
{

	@Override
	public String getHelpFilename() {
		// Key Material objects get their own help page; every other object type shares the trusted
		// root page.
		if ( DirUtils.isOfType( m_nsObject.getObjectEntry().getObjectType(), 
                                    "NDSPKI:Key Material",
                                    true)) {
            return "PKI/cs_scert_troot.html";
		}
        else {
            return "PKI/cs_troot_pp.html";
        }
	}

	/*
	 * Main routine for fetching the certificate data
	 */
	@Override
	protected byte[] readData( NSObject nsObj, TaskContext taskContext, String status[] ) throws SPIException, PKIException  {
        
        byte[]          certificate = null;
        ObjectEntry     objectOE = nsObj.getObjectEntry();
        NDSObjectAttribute ndsAttrib;
        HexValue           hv;
        Enumeration        comp;
        
        // This is set before the type checks, so it holds even when the object type is later
        // rejected.
        m_certificateType = "TrustedRootCertificate";
        if (DirUtils.isOfType( objectOE.getObjectType(), 
                               "NDSPKI:Trusted Root Object",
                               true)) {
        	// check if the selected object is a "trusted root container object",
        	// then read the certificate from the object
        	ndsAttrib = (NDSObjectAttribute)nsObj.getAttribute("NDSPKI:Trusted Root Certificate");
        	// A missing attribute and an attribute with no values both produce the same localized
        	// error.
        	if (null == ndsAttrib)
        		throw PKIException.newException("ERR_CANT_READ_TRUSTED_ROOT_CERTIFICATE", taskContext);
        
        	comp = ndsAttrib.getValueComponents();
        	if (false == comp.hasMoreElements())
        		throw PKIException.newException("ERR_CANT_READ_TRUSTED_ROOT_CERTIFICATE", taskContext);
        
        	// Only the first value is used; its raw bytes are taken as the certificate.
        	hv = (HexValue)comp.nextElement();
        	certificate = hv.getValue();
        	status[0] = getTRStatus(taskContext);
        }
        else if (DirUtils.isOfType( objectOE.getObjectType(), 
                                    "NDSPKI:Key Material",
                                    true)) {
        	// select the proper kmo entry certificate here
        	certificate = readCertificate(taskContext, objectOE, 2, status);
        }
        else if (DirUtils.isOfType( objectOE.getObjectType(), 
                                    "NDSPKI:Certificate Authority",
                                    true)) {
        	certificate = readCACertificate(taskContext, objectOE, status);
        }
        else {
        	// Objects of any other class raise a plain, non-localized exception.
        	throw new PKIException("Unhandled Class Type");
        }
        return certificate;
	}
    
    
    /*
     * helper method for reading the trusted root certificate from
     * a KMO
     */
    private byte[] readCertificate(TaskContext tc, ObjectEntry oe, int certFLAG, String[] status ) throws PKIException
    {
        NPKIAPI_IM   nativeAPI = null;
        byte[]       certArray = null;
        String       certName = oe.getName();
        String       serverDN = null;
        Integer      numChainCerts = new Integer(0);
        Integer      rootCertInd = new Integer(0);
        int          dotIndex = 0;
        int          dashIndex = 0;
            D.log("certName: "+certName);
        // The entry name is the text before the last " - ". When MiscUtil.findDotIndex reports an
        // index of 1 or more, the search for " - " starts at that index and goes backward. For
        // example, "IP AG - SRV1.acme" gives "IP AG" if the reported dot index is that of ".acme".
        if ((dotIndex = MiscUtil.findDotIndex(certName)) < 1) {
        	// assume there is not dot in certificate name,
        	// will try the last " - " in the name
        	if ((dashIndex = certName.lastIndexOf(" - ", certName.length() - 1)) < 1) {
        		// A name with no " - " beyond position 0 cannot yield an entry name, so it is
        		// rejected.
        		throw new PKIException("Invalid Certificate Name: "+certName);
        	}
        }
        else {
        	if ((dashIndex = certName.lastIndexOf(" - ", dotIndex)) < 1) {
        		throw new PKIException("Invalid Certificate Name: "+certName);
        	}
        }
        certName = certName.substring(0, dashIndex);
            D.log("certName: "+certName);

        try
        {
            nativeAPI = new NPKIAPI_IM(tc, oe);
            // The host server DN is resolved from the object's fully typed name. It is stored on
            // the page before the certificate is read, so it is set even if the read then fails.
            serverDN = nativeAPI.getHostServerDN(m_ndsNamespace.getFullyTypedName(oe));
            setServerDN(serverDN);
            // 2nd param. should be the EXACT name of KMO entry being read
            nativeAPI.getServerCertificates(serverDN, certName, certFLAG, numChainCerts, rootCertInd);
            // rootCertInd, created as 0 above, is the index handed to chainCertInfo to pick the
            // certificate returned.
            certArray = nativeAPI.chainCertInfo(rootCertInd);

            Integer intStatus= new Integer(nativeAPI.getServerCertificateStatus(serverDN, certName));
            // Only status code 3 counts as a populated entry; any other code marks the KMO as
            // empty.
            if( 3 != intStatus.intValue() )
                m_kmoEmpty = true;
            status[0] = CertificatePage.getKMOStatus(tc, intStatus);

        } catch(NPKI_Exception pe) {
            // Native errors are converted into a localized PKIException using the native error
            // code.
            throw PKIException.newException(pe.getErrCode(), tc);        
        }
        return certArray;
    }

    

    /**
     * helper method for reading the trusted root certificate from a
     * certificate authority object
     */
    private byte[] readCACertificate(TaskContext tc, ObjectEntry oe, String status[] ) throws PKIException
    {
        NPKIAPI_IM   nativeAPI = null;
        byte[]       objectCertArray = null;

        try
        {
            nativeAPI = new NPKIAPI_IM(tc, oe);
            // The CA is addressed by its fully typed name with flag 1. A null result is turned
            // into an explicit error rather than being returned.
            objectCertArray = nativeAPI.getCACertificates(m_ndsNamespace.getFullyTypedName(oe), 1, null, null);
            if( objectCertArray == null )
                throw new PKIException("NPKIAPI Error: NULL Certificate");
            status[0] = CertificatePage.getCAStatus(tc);
        } catch(NPKI_Exception ne) {
            // Here the native code is wrapped directly, without the task-context localization used
            // in readCertificate.
            throw new PKIException(ne.getErrCode());
        }
        return objectCertArray;
    }

}
