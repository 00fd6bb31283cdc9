/*
 * Checks a certificate for a web task and records the result as the "PKI.Certificate.Status"
 * property in resultStrings. execute gets the tree entry, the NDS namespace and the logged-in
 * identity from the task's authentication broker. It then picks a path from the request: a Base64
 * certificate with a user, trusted root or self-signed type, or else a fully typed directory name
 * whose object class selects trusted root, key material or certificate authority checking. Each
 * validator either builds an NPKI_CertChain or calls NPKIAPI_IM, and maps success to code 0 and
 * failure to a reason or error code through StringUtil. readCACertificate reads m_ndsNamespace, so
 * it relies on execute having set that field first.
 */
package com.novell.admin.PKI;

import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.security.japi.pki.Base64;
import com.novell.security.japi.pki.NPKITverify;
import com.novell.security.japi.pki.NPKI_CertChain;
import com.novell.security.japi.pki.NPKI_Certificate;
import com.novell.security.japi.pki.NPKI_Exception;

import java.io.IOException;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

/**
 * Each execute call overwrites the broker, namespace and identity fields below, so they always
 * reflect the most recent request.
 */
public class ValidateCertRPC extends Task
{
    // The authentication broker object
    private AuthenticationBroker  m_broker = null;
    /**
     * Read by readCACertificate as well as execute, which is why the namespace is kept in a field
     * rather than a local.
     */
    private NDSNamespace          m_ndsNamespace;
    private ObjectEntry           m_rootOE;
    private ObjectEntry           m_userOE;

    public ValidateCertRPC()
    {
    }

    /**
     * Returns true whenever a status string was written, including the "INVALID CERTIFICATE"
     * outcomes. Returns false when no namespace or identity is available, or when an exception
     * escapes a validator, and in that case an error message goes into resultStrings instead of a
     * status.
     */
    public boolean execute(TaskContext tc, Properties resultStrings)
    {
        String errString = null;
        String type = null;
        byte[] bcert  = null;
        String dn = null;
        ObjectEntry oe = null;
        ObjectEntry oe2 = null;

        boolean retVal = false;
        HttpServletRequest hsr = tc.getHttpServletRequest();

        try
        {
            m_broker = tc.getAuthenticationBroker();
            // The "NDSNamespace" API object is the tree's entry. Its namespace drives every later
            // lookup, and it is passed on as the tree argument to validateUserCertificate.
            oe = (ObjectEntry)m_broker.getAPIObject("NDSNamespace");
            if (oe == null)
                return ( false );

            m_ndsNamespace = (NDSNamespace)oe.getNamespace();
            m_userOE = m_ndsNamespace.getAuthenticatedIdentity(oe);
            if (m_userOE == null)
                return ( false );

            m_rootOE = m_userOE.getRoot();

            // The comparison is case-sensitive. A missing or unrecognised type falls through to
            // the directory-name branch below.
            type = hsr.getParameter("PKI.Certificate.Type");
            if ((type != null) && type.equals("UserCertificate"))
            {
                String cert64 = hsr.getParameter("PKI.Certificate.Base64Certificate");
                // Decoding runs only when cert64 is non-null, because of the short-circuit. A
                // missing or undecodable certificate returns true, so the caller sees a handled
                // request with an invalid status rather than an error.
                if ((cert64 == null) || (bcert=Base64.decodeCert(cert64)) == null)
                {
                    resultStrings.put("PKI.Certificate.Status", "INVALID CERTIFICATE");
                    return ( true );
                }

                D.log("Calling validateUserCertificate");
                validateUserCertificate(tc, m_ndsNamespace, m_userOE,oe, bcert,resultStrings);
            }
            else if ((type != null) && type.equals("TrustedRootCertificate"))
            {
                String cert64 = hsr.getParameter("PKI.Certificate.Base64Certificate");
                if ((cert64 == null) || (bcert=Base64.decodeCert(cert64)) == null)
                {
                    resultStrings.put("PKI.Certificate.Status", "INVALID CERTIFICATE");
                    return ( true );
                }

                validateTrustedRootCertificate(tc, m_ndsNamespace, m_userOE,bcert,resultStrings);
            }
            else if ((type != null) && type.equals("SelfSignedCertificate"))
            {
                String cert64 = hsr.getParameter("PKI.Certificate.Base64Certificate");
                if ((cert64 == null) || (bcert=Base64.decodeCert(cert64)) == null)
                {
                    resultStrings.put("PKI.Certificate.Status", "INVALID CERTIFICATE");
                    return ( true );
                }

                validateCASelfSignedCertificate(tc, m_ndsNamespace, m_userOE,bcert,resultStrings);
            }
            else if ( (dn = hsr.getParameter ( "PKI.FullyTyped.Name" )) != null &&
                        (oe2 = m_ndsNamespace.getObjectEntry(oe, dn)) != null )
            {
                //get the object entry for this name
                //if the object entry is a CA, use the caAPI
                if (DirUtils.isOfType(oe2.getObjectType(), "NDSPKI:Trusted Root Object", true))
                {
                    // Trusted root objects go through the same bytes-based check as the
                    // "TrustedRootCertificate" type, using whatever bcert holds at this point.
                    validateTrustedRootCertificate(
                                tc,
                                m_ndsNamespace,
                                m_userOE,
                                bcert,
                                resultStrings);
                }
                else if (DirUtils.isOfType(oe2.getObjectType(), "NDSPKI:Key Material", true))
                {
                    // Key material objects are checked by name, and validateKMOCertificate derives
                    // the server and certificate name from dn.
                    validateKMOCertificate(
                                tc,
                                m_ndsNamespace,
                                m_userOE,
                                dn,
                                resultStrings);
                }
                else if(DirUtils.isOfType(oe2.getObjectType(), "NDSPKI:Certificate Authority", true))
                {
                    // Certificate authority objects are also checked by name, and their chain is
                    // fetched from the directory.
                    validateCACertificate(
                                tc,
                                m_ndsNamespace,
                                m_userOE,
                                dn,
                                resultStrings);
                }
                else
                {
                    //TODO unknown / unimplemented type
                    resultStrings.put("PKI.Certificate.Status", "NOT Implemented");
                }

            }
            else
            {
                // Reached when there is no type match and the name parameter is missing or does
                // not resolve to an object entry.
                resultStrings.put("PKI.Certificate.Status", "INVALID CERTIFICATE: NO OE");
            }

            // Set only after a branch completes without throwing. Early returns above keep their
            // own values.
            retVal = true;
        }
        catch (Exception e)
        {
            // Only exceptions that escape a validator land here. The validators catch their own
            // IOException and NPKI_Exception failures and turn them into status strings.
            errString = e.toString();
        }
        finally
        {
            // finally also runs on the early returns, but errString is set only in the catch, so
            // those returns add no error message.
            if (MiscUtil.hasString(errString))
            {
                Object args[] = {errString, null};
                MiscUtil.setErrorMsg(resultStrings, "ERR_TITLE_INITIALIZING_PLUGIN", "ERR_EXCEPTION", args, tc);
            }
        }
        return ( retVal );
    }

    /*
     * @brief Function validateCACertificate()
     *
     * Validate CA Certificate
     * Read Certificate attribute of the CA object to get the bytearray
     * and then use CertificateChain() API to validate.
     */

    private void validateCACertificate(TaskContext tc, NDSNamespace ns, ObjectEntry user, String dn, Properties resultStrings)
    {
        // Fetches the CA certificate for dn and then the rest of its chain, verifies the chain
        // with server-auth checking off, and writes status 0 on success or the reason code when an
        // IOException or NPKI_Exception is thrown. Any other exception propagates to execute.
        byte [] certArray = null;
        NPKIAPI_IM napi=null;
        NPKITverify nverify=null;
        // The value reported on failure. Success always reports 0, never this variable.
        Integer reason = new Integer(1);
        // For getCACertificates java wrapper
        Integer num_certsp = new Integer(0);
        Integer rcertindxp = new Integer(0);

        try
        {
            napi = new NPKIAPI_IM(tc, user);
            certArray =napi.getCACertificates(dn,
                                     5,
                                     num_certsp,
                                     rcertindxp);

            NPKI_Certificate certificate = new NPKI_Certificate(certArray);
            NPKI_CertChain certChain = new NPKI_CertChain();
            certChain.addCertificate(certificate);

            // The chain is the certificate from getCACertificates followed by the entries
            // chainCertInfo returns. For example, if num_certsp is 2, entries 0 and 1 are
            // appended, giving a chain of three.
            for(int x=0; x < num_certsp.intValue(); x++)
            {
                certArray = napi.chainCertInfo(x);
                certificate = new NPKI_Certificate(certArray);
                certChain.addCertificate(certificate);
            }
            nverify =  new NPKITverify();
            NPKITverify tverify = nverify;
            // certificateChain is static and signals failure only by throwing, so reaching the
            // next statement means the chain verified.
            NPKITverify.certificateChain(
                        certChain,
                        0,      /* do not check server auth extension*/
                        null,
                        null,
                        null,
                        null,
                        null,
                        reason,
                        null);

            resultStrings.put("PKI.Certificate.Status", StringUtil.getCertValidateString(0, tc));

        }
        catch (IOException ioe)
        {
            resultStrings.put("PKI.Certificate.Status", StringUtil.getCertValidateString(reason, tc));
        }
        catch (NPKI_Exception pe)
        {
            resultStrings.put("PKI.Certificate.Status", StringUtil.getCertValidateString(reason, tc));
        }
    }
    /**
     * @brief Function validateKMOCertificate()
     *
     * Validate KMO Certificate
     * We need to get the host server's dn and then use the
     * getServerCertificates() API to get the cert
     */
    private void    validateKMOCertificate(
                     TaskContext tc,
                     NDSNamespace ns,
                     ObjectEntry user,
                     String dn,
                     Properties resultStrings)
    {
        // Turns a key material name into its certificate name, finds the host server, fetches that
        // server's certificate chain and verifies it as validateCACertificate does. For "CN=SSL
        // CertificateDNS - SERVER1": the prefix is removed, leaving 28 characters; with no dot the
        // search starts at index 27 and finds " - " at 18; substring(0,18) gives "SSL
        // CertificateDNS".
        String trContainerDN = "Trusted Roots.Security";
        String certName = dn;
        String serverDN = null;
        NPKIAPI_IM napi = null;
        NPKITverify nverify=null;
        byte[] certArray = null;
        Integer reason = new Integer(1);        /* Reason return value (output parameter) */
        // For getServerCertificates
        Integer num_certsp = new Integer(0);
        Integer rcertindxp = new Integer(0);

        try
        {
            //From the dn  (ex: CN=SSL CertificateDNS - SERVER1)
            //we can extract the certificate name (ex: SSL CertificateDNS).

            if (certName.startsWith("CN="))
            {
                // Only a leading "CN=" is removed. Any other typed prefix stays part of certName.
                certName = certName.substring(3);
            }
            D.log("certName: "+certName);
            int len_certName = certName.length();
            int ind_dot = -1;
            int lastloc = 0;
            int ind_dash = -1;
            int ind_end = -1;

            //@TODO need to cover dot-in-ServerName case... or not?
            ind_dot = MiscUtil.findDotIndex(certName);
            // Any result below 1 takes the no-dot path, including 0, which is a dot in the first
            // position.
            if( ind_dot < 1)
            {
                //  Looking for dot unsuccess, lets see if the piece
                //  we get isn't long enough to fit " - Servername."
                lastloc = len_certName - 1;
                ind_dash = certName.lastIndexOf(" - ", lastloc);
                // A separator at index 0, which would leave an empty certificate name, is rejected
                // along with a missing separator.
                if (ind_dash < 1)
                    throw(new PKIException("Invalid Certificate Name: " + certName));
            }
            else
            {
                lastloc = ind_dot;
                // Searching backwards from the dot picks the last " - " before it, so a dash
                // sequence inside the server part after the dot is ignored.
                ind_dash = certName.lastIndexOf(" - ", lastloc);
                if (ind_dash < 1)
                    throw(new PKIException("Invalid Certificate Name: " + certName));
            }

            ind_end = ind_dash;
            certName = certName.substring(0,ind_end);
            D.log("certName: "+certName);
            napi = new NPKIAPI_IM(tc, user);
            // The host server is looked up from the full dn, not from the trimmed certName.
            serverDN = napi.getHostServerDN(dn);

            // serverDN and certName together choose the certificate. num_certsp then drives the
            // same chain-building loop as in validateCACertificate.
            certArray = napi.getServerCertificates(serverDN,
                                                   certName,
                                                   5,
                                                   num_certsp,
                                                   rcertindxp);

            NPKI_Certificate certificate = new NPKI_Certificate(certArray);
            NPKI_CertChain certChain = new NPKI_CertChain();
            certChain.addCertificate(certificate);

            for(int x=0; x < num_certsp.intValue(); x++)
            {
                certArray = napi.chainCertInfo(x);
                certificate = new NPKI_Certificate(certArray);
                certChain.addCertificate(certificate);
            }
            nverify =  new NPKITverify();
            NPKITverify tverify = nverify;
            NPKITverify.certificateChain(
                        certChain,
                        0,      /* do not check server auth extension*/
                        null,
                        null,
                        null,
                        null,
                        null,
                        reason,
                        null);

            resultStrings.put("PKI.Certificate.Status", StringUtil.getCertValidateString(0, tc));

        }
        catch (IOException ioe)
        {
            resultStrings.put("PKI.Certificate.Status", StringUtil.getCertValidateString(reason, tc));
        }
        catch (NPKI_Exception pe)
        {
            resultStrings.put("PKI.Certificate.Status", StringUtil.getCertValidateString(reason, tc));
        }
    }
    /**
     * @brief Function validateCASelfSignedCertificate()
     *
     * Validate SELF SIGNED Certificate
     */
    private void    validateCASelfSignedCertificate(
                     TaskContext tc,
                     NDSNamespace ns,
                     ObjectEntry user,
                     byte[] toVerify,
                     Properties resultStrings)
    {
        // Verifies the given bytes as a one-certificate chain, so the result depends on the
        // certificate alone with no issuer in the chain. Parsing failures in the NPKI_Certificate
        // constructor are reported through the same catches as verification failures.
        Integer reason = null;        /* Reason return value (output parameter) */
        reason = new Integer (1);
        NPKITverify napi=null;

        try
        {
            napi = new NPKITverify();
            NPKI_Certificate certificate = new NPKI_Certificate(toVerify);
            NPKI_CertChain certChain = new NPKI_CertChain();
            certChain.addCertificate(certificate);
            NPKITverify tverify = napi;
            NPKITverify.certificateChain(
                        certChain,
                        0,      /* do not check server auth extension*/
                        reason,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null);
            resultStrings.put("PKI.Certificate.Status", StringUtil.getCertValidateString(0, tc));
        }
        catch (IOException ioe)
        {
            resultStrings.put("PKI.Certificate.Status", StringUtil.getCertValidateString(reason, tc));
        }
        catch (NPKI_Exception pe)
        {
            resultStrings.put("PKI.Certificate.Status", StringUtil.getCertValidateString(reason, tc));
        }
    }
    /**
     * @brief Function validateTrustedRootCertificate()
     *
     * Validate SELF SIGNED  Certificate
     * If certificate is self signed, then verify against the Trusted roots
     * container of the tree
     * If certifcate is not self signed, then it fails
     *
     */
    private void    validateTrustedRootCertificate(
                     TaskContext tc,
                     NDSNamespace ns,
                     ObjectEntry user,
                     byte[] toVerify,
                     Properties resultStrings)
    {
        // Tries the bytes first against the tree's "Trusted Roots.Security" container. If that
        // throws NPKI_Exception, it falls back to checking the certificate alone as a one-element
        // chain. Status 0 is written if either step succeeds, and an exception from the fallback
        // reaches the outer catches and reports reason.
        String trContainerDN = "Trusted Roots.Security";
        NPKIAPI_IM napi = null;
        NPKITverify nverify=null;
        Integer reason = new Integer(1);        /* Reason return value (output parameter) */

        try
        {
            napi = new NPKIAPI_IM(tc, user);
            nverify = new NPKITverify();
            try
            {
                // Server-auth checking is off and the CRL detail outputs are null, so only success
                // or an exception matters here.
                napi.verifyCertificateWithTrustedRoots(  toVerify,
                           trContainerDN,
                           0,    /* do not check server auth extension*/
                           null,
                           null,
                           null,
                           null,
                           reason);

            }
            catch (NPKI_Exception pe)
            {
                //exception ... means its not self signed.
                //try the premise that the exception was because its not self signed
                NPKI_Certificate certificate = new NPKI_Certificate(toVerify);
                // The fallback is the same single-certificate check that
                // validateCASelfSignedCertificate performs.
                NPKI_CertChain certChain = new NPKI_CertChain();
                certChain.addCertificate(certificate);
                NPKITverify tverify = nverify;
                NPKITverify.certificateChain(
                            certChain,
                            0,      /* do not check server auth extension*/
                            reason,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null);
            }

            // Reached only if one of the two verifications returned without throwing.
            resultStrings.put("PKI.Certificate.Status", StringUtil.getCertValidateString(0, tc));
        }
        catch (IOException ioe)
        {
            resultStrings.put("PKI.Certificate.Status", StringUtil.getCertValidateString(reason, tc));
        }
        catch (NPKI_Exception pe)
        {
            resultStrings.put("PKI.Certificate.Status", StringUtil.getCertValidateString(reason, tc));
        }
    }
    /**
     * @brief Function validateUserCertificate()
     *
     * Validate User Certificate. 1. Read cacertificate from ndscachain attribute of [root]
     * 2.  If we get the cacertificate, then call the function certificateChain
     *     with the user cert and ca cert.  Using servauth as 0.
     * 3   If we get exception PKI_ERROR_CHAIN_NO_ROOT_CA (-1258), then call the
     *     function verifyCertificateWithTrustedRoots().
     * 4   If no exception or if the exception caught in (2) or (3) is not that
     *     means general failure
     */
    //TODO switch this to the CA api like validateCACertificate
    private void    validateUserCertificate(
                     TaskContext tc,
                     NDSNamespace ns,
                     ObjectEntry user,
                     ObjectEntry tree,
                     byte[] toVerify,
                     Properties resultStrings)
    {
        // Works in two stages. First, if the tree's CA certificate can be read, it verifies the
        // chain of the user certificate followed by the CA certificate. If that is skipped, fails
        // with code -1258 or throws IOException, it tries the "Trusted Roots.Security" container
        // next. Any other NPKI error code is rethrown and reported through getErrorString, and if
        // every attempt fails with -1258 the status uses reason.
        String trContainerDN = "Trusted Roots.Security";
        byte[] caCertificate;
        NPKIAPI_IM nativeAPI = null;
        NPKITverify tbox = null;
        // These hold the CRL detail outputs for the first stage only.
        Integer crlReason                = new Integer(0);
        Integer crlHoldInst              = new Integer(0);
        Integer crlRevTime               = new Integer(0);
        Integer crlInvalidityDateTime    = new Integer(0);

        //    Caller must pass a ObjectEntry of the tree
        boolean certValid = false;

        try
        {
            nativeAPI = new NPKIAPI_IM(tc, user);
            tbox = new NPKITverify();

            //GET CA CERT
            Integer num_certs = new Integer(0);
            Integer reason = new Integer(1);        /* Reason return value (output parameter) */

            D.log("getting CACertificate");
            // A null result, meaning no CA object was found or the read failed, skips the first
            // stage and leaves certValid false.
            caCertificate = readCACertificate(nativeAPI, tree);

            if (caCertificate != null)
            {
                try
                {
                    NPKI_CertChain certChain = new NPKI_CertChain();
                    NPKI_Certificate caCert = new NPKI_Certificate(caCertificate);
                    NPKI_Certificate userCert = new NPKI_Certificate(toVerify);

                    // Order matters: the certificate being checked comes first and its issuer
                    // second.
                    certChain.addCertificate(userCert);
                    certChain.addCertificate(caCert);
                    D.log("Calling certificateChain");
                    NPKITverify tverify = tbox;
                    NPKITverify.certificateChain(
                                certChain,
                                0,      /* do not check server auth extension*/
                                crlReason,
                                crlHoldInst,
                                crlRevTime,
                                crlInvalidityDateTime,
                                null,
                                reason,
                                null);
                    // Reaching here means certificateChain did not throw, so the next statement
                    // marks the certificate valid.
                    D.log("Done calling certificateChain");

                    //@TODO theoreticly, we should check each of the certs in the chain
                    //          against the CRL and throw an exception on revocation.
                    //          otherwise we say NO to revoked certs....
                    //          revocation information is returned from the cert chain verification...
                    certValid = true;
                }
                catch(NPKI_Exception pe)
                {
                    //@TODO step to the next phase
                    if (-1258 != pe.getErrCode())
                    {
                        // Rethrowing skips the trusted-roots stage and goes straight to the outer
                        // catch, which reports the error code.
                        throw(pe);
                    }
                }
                catch(IOException ioe){
                    //@TODO build up error string?
                }
            }

            //GET TRUSTEDROOTS
            if (!certValid) {
                // The trusted-roots stage has its own output holders, separate from the first
                // stage's CRL fields.
                Integer trcRLReason                = new Integer(0);
                Integer trcRLHoldInstruction       = new Integer(0);
                Integer trcRLRevocationTime        = new Integer(0);
                Integer trcRLInvalidityDateTime    = new Integer(0);
                Integer trcertInvalidityReason     = new Integer(0);

                try
                {
                    D.log("Calling verifyCertificateWithTrustedRoots");
                    // This runs when the first stage was skipped, failed with -1258, or hit an
                    // IOException.
                    nativeAPI.verifyCertificateWithTrustedRoots(  toVerify,
                                trContainerDN,
                                0,   /* do not check server auth extension*/
                                trcRLReason,
                                trcRLHoldInstruction,
                                trcRLRevocationTime,
                                trcRLInvalidityDateTime,
                                trcertInvalidityReason);

                    //@TODO theoreticly, we should check each of the certs in the chain
                    //          against the CRL and throw an exception on revocation.
                    //          otherwise we say NO to revoked certs....
                    //          revocation information is returned from the cert chain verification...

                    certValid = true;
                }
                catch(NPKI_Exception pe)
                {
                    //@TODO step to the next phase
                    if (-1258 != pe.getErrCode()) {
                        // As in the first stage, only -1258 is swallowed here. Any other code goes
                        // to the outer catch.
                        throw(pe);
                    }
                }
            }

            // certValid is true only when one of the two verifications returned normally.
            if (certValid)
            {
                resultStrings.put("PKI.Certificate.Status", StringUtil.getCertValidateString(0, tc));
            }
            else
            {
                // This is the Integer created at the start of the try and passed to the first
                // stage's certificateChain call.
                resultStrings.put("PKI.Certificate.Status", StringUtil.getCertValidateString(reason, tc));
            }

        }
        catch(NPKI_Exception pe)
        {
            // Reports the library error code itself, not a validation reason, for errors other
            // than -1258.
            resultStrings.put("PKI.Certificate.Status", StringUtil.getErrorString(pe.getErrCode(), tc));
        }
        // Logged after the NPKI_Exception catch as well, because that catch does not return. Other
        // exceptions skip this line.
        D.log("Finished validateUserCertificate");
    }

    /**
    * Read the CA Certificate from ndscachain
    * attribute of the [root] and getcacerts by
    * using getCACertificates calls
    */
    private byte[] readCACertificate( NPKIAPI_IM nativeAPI,
                                      ObjectEntry treeOE)
    {
      // Finds the CA object for the tree with MiscUtil.findCACertificate and reads its certificate
      // by fully typed name with flag 0x10, the constant named in the comment below, with the
      // count and index outputs null. Returns null when no CA object exists or the call throws
      // NPKI_Exception, and throws PKIException when the call returns a null array.
      byte []  selfCertArray = null;
      Integer num_certsp = new Integer(0);
      Integer rcertindxp = new Integer(0);
      Integer ca_format  = new Integer(0);
      int dash_index = 0;
      int dot_index = 0;

      ObjectEntry oe = MiscUtil.findCACertificate(m_ndsNamespace, treeOE);
      if (null == oe)
      {
          return(null);
      }

      try
      {
          //  TODO: We may be picking up multiple self signed certs here
          selfCertArray = nativeAPI.getCACertificates(
                                        m_ndsNamespace.getFullyTypedName(oe),
                                        /* CERT_NDS_TREE_TRUSTED_ROOT*/
                                        0x10,
                                        null,
                                        null);
          if( selfCertArray != null)
          {
              return(selfCertArray);
          }
          else
          {
              throw(new PKIException ("NPKIAPI Error: NULL Certificate"));
          }
      }
      catch(NPKI_Exception pe)
      {
          return(null);
      }
    }

}
