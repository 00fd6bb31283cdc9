/*
 * Supplies a certificate page with the raw certificate bytes and a status string for a directory
 * object, choosing by object type between a CA path and a server key-material path. Both paths
 * build an NPKIAPI_IM from the task context and object entry and request format 1. Each path
 * writes display text into status[0] and turns an NPKI_Exception into a PKIException that carries
 * its error code. The server path first derives a certificate name from the entry's name and
 * records the host server DN through setServerDN, and it can set the inherited m_kmoEmpty flag.
 * getHelpFilename uses the same type test to choose its help page.
 */
package com.novell.admin.PKI;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.NSObject;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.TaskContext;
import com.novell.security.japi.pki.NPKI_Exception;

public class PublicKeyCertificatePage extends CertificatePage {
/**
 * Uses the same Certificate Authority test as readData, so the help page always matches the kind
 * of certificate the page reads.
 */
public String getHelpFilename()
{
    String filename;

    /*-----------------------------------------------------------------------
      Prepare the helpfile based on the object
      -----------------------------------------------------------------------
     */
    if ( DirUtils.isOfType( m_nsObject.getObjectEntry().getObjectType(), "NDSPKI:Certificate Authority", true ) == true ) {
        filename = "PKI/cs_orgca_certs_public.html";
    }
    else {
        filename = "PKI/cs_scert_public.html";
    }

    return filename;
}
/*--------------------------------------------------------------------------
 * read in either the certificate or the CA certificate from Novell PKI
 * API services
 *
 * Input:
 *     tc            - Task context
 *
 * Output:
 *     status        - status
 *
 * Returns:
 *     certificate data
 *----------------------------------------------------------------------------
 */
protected byte[] readData( NSObject nsObj, TaskContext tc, String[] status )
throws SPIException, PKIException
{
    D.log("PublicKeyCertificatePage::readData");
    byte[]        certArray = null;
    ObjectEntry   oe = nsObj.getObjectEntry();

    /*-----------------------------------------------------------------------
      Save objects away that we will be using later or we have that will be
      helpful.
     -----------------------------------------------------------------------
     */
    m_certificateType = "PublicKeyCertificate";

    /*-----------------------------------------------------------------------
      Get the Certificate based on whether we need the ServerCertificate or
      the CACertificate.
     -----------------------------------------------------------------------
     */
    if ( DirUtils.isOfType( m_nsObject.getObjectEntry().getObjectType(), "NDSPKI:Certificate Authority", true ) == true ) {
        // The type is tested on the inherited m_nsObject, while oe comes from the nsObj argument,
        // so both are expected to refer to the same object for the right reader to run.
        certArray = readCACertificate( tc, oe, status );
    }
    else {
        certArray = readCertificate( tc, oe, status );
    }

    return certArray;
}
/**
 * Cuts the entry's name at a " - " separator to get the certificate name, finds the server that
 * hosts the object, then fetches that server's certificate and its status. For example, "SSL
 * CertificateIP - SERVER1" with no dot has its last " - " at index 17, which leaves "SSL
 * CertificateIP". A name without a usable separator throws PKIException before any certificate
 * call is made.
 */
private byte[] readCertificate( TaskContext tc, ObjectEntry oe, String[] status )
throws PKIException
{
    D.log("PublicKeyCertificatePage::readCertificate");
    NPKIAPI_IM    nativeAPI = null;
    byte          certArray[] = null;
    String        serverDN = null;
    String        certName;
    // Both Integers are passed to getServerCertificates set to zero and are never read again here.
    Integer       numChainCerts = new Integer(0);
    Integer       rootCertInd = new Integer(0);


    /*------------------------------------------------------------------------
        Pluck the info required by the NPKIAPI_IM
     ------------------------------------------------------------------------
     */
    try {
        int    dotIndex;
        int    dashIndex;

        nativeAPI = new NPKIAPI_IM( tc, oe );

        certName = oe.getName();
        D.log("certName: " + certName );
        dotIndex = MiscUtil.findDotIndex(certName);

        // A dot index below 1 counts as no dot, and the separator is then searched backwards from
        // the end of the name. An index of 0 is rejected as well, so a name that begins with " - "
        // is invalid.
        if ( dotIndex < 1) {
            //-- no '.', ' - ' must appear before the last character.
            dashIndex = certName.lastIndexOf( " - ",(certName.length()-1));

            if ( dashIndex < 1) {
                //-- Invalid name, return error.
                throw new PKIException("Invalid Certificate Name: " + certName );
            }
         }
         else {
            //-- if a '.', ' - ' must appear before it.
            dashIndex = certName.lastIndexOf( " - ",dotIndex);
            // The backward search starts at dotIndex, so the separator must lie before the dot.
            if ( dashIndex < 1) {
                //-- Invalid name, return error.
                throw new PKIException("Invalid Certificate Name: " + certName );
            }
        }
        // Only the text before the separator is kept, and the separator itself is dropped.
        certName = certName.substring(0, dashIndex);
        D.log("certName: " + certName );
            
        /*------------------------------------------------------------------------
            Get the Server from the certificate
         ------------------------------------------------------------------------
         */
        serverDN = nativeAPI.getHostServerDN(m_ndsNamespace.getFullyTypedName(oe));
        // The host DN is looked up from the fully typed object name and stored on the page before
        // the certificate is fetched with it.
        setServerDN( serverDN );

        /*--------------------------------------------------------------------
            Get the Certificate 
         --------------------------------------------------------------------
         */
        certArray = nativeAPI.getServerCertificates( serverDN,  // serverDN
                                                     certName,  // certName
                                                     1,         // formatType
                                                     numChainCerts,  // numChainCerts
                                                     rootCertInd     // rootCertInd
                                                   );
        /*------------------------------------------------------------------------
            Read the server certificate status; any status other than 3
            marks the KeyMaterial object as empty.
         ------------------------------------------------------------------------
         */
        Integer intStatus = new Integer(nativeAPI.getServerCertificateStatus( serverDN,  // serverDN
                                                                              certName   // certName
                                                                            ));
        if ( 3 != intStatus.intValue() ) {
            m_kmoEmpty = true;
        }

        // status[0] is filled even when m_kmoEmpty has just been set, so the caller always gets
        // display text for the numeric status.
        status[0] = CertificatePage.getKMOStatus(tc, intStatus);

        /*--------------------------------------------------------------------
            Send it back.
         --------------------------------------------------------------------
         */
        return certArray;
    }
    catch(NPKI_Exception pe ){
        // Only the error code passes into the PKIException; the NPKI_Exception itself is not kept
        // as its cause.
        throw new PKIException(pe.getErrCode());
    }
}
/**
 * Fetches the CA's certificates by the object's fully typed name in format 1, with no issuer name
 * or certificate number to narrow the result.
 */
private byte[] readCACertificate( TaskContext tc, ObjectEntry oe, String[] status )
throws PKIException
{
    D.log("PublicKeyCertificatePage::readCACertificate");
    NPKIAPI_IM    nativeAPI = null;
    byte          objectCertArray[] = null;


    /*------------------------------------------------------------------------
        Pluck the info required by the NPKIAPI_IM
     ------------------------------------------------------------------------
     */
    try {
        nativeAPI = new NPKIAPI_IM( tc, oe );

        /*--------------------------------------------------------------------
            Get the Certificate
         --------------------------------------------------------------------
         */
        objectCertArray = nativeAPI.getCACertificates( m_ndsNamespace.getFullyTypedName(oe),
                                                                 1, // formatType
                                                                 null, // issuerName
                                                                 null  // certNum
                                                               );
        /*--------------------------------------------------------------------
            Get the status of the CA.
         --------------------------------------------------------------------
         */
        status[0] = CertificatePage.getCAStatus(tc);

        /*--------------------------------------------------------------------
            Send it back.
         --------------------------------------------------------------------
         */
        if ( objectCertArray == null ) {
            // A null result is treated as an error, so a caller never receives a null array from
            // this path.
            throw new PKIException( "NPKIAPI Error: NULL Certificate" );
        }

        return objectCertArray;
    }
    catch(NPKI_Exception ne ){
        throw new PKIException(ne.getErrCode());
    }
}
}
