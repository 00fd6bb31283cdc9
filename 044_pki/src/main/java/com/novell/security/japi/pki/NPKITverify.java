/*
 * Wraps the native certificate verification calls of the NPKI toolkit. Each call turns a nonzero
 * native status into an NPKI_Exception and leaves results in caller-supplied holders or in its
 * return value. The file also defines the revocation reason codes and the chain-verification
 * result codes. The class keeps no handle of its own, so createContext and freeContext do nothing.
 * certificate and issuerSubjectNameMatch call the inherited loadLibrary before their native call;
 * the static certificateChain turns an optional CRL cache context into an int handle, using 0 when
 * none is given.
 */
package com.novell.security.japi.pki;

/**
 * This set of Java methods interracts with the NPKI C Toolkit
 *
 */

public class NPKITverify extends NPKIToolbox {

    /*
     * Start of definition of Revocation reasons used in Cross platform
     * CRL verification calls.
     */
    public static final int PKI_UNSPECIFIED          =  0;
    /**
     * The reason codes run from 0 to 10 but skip 7, so code that walks or range-checks them must
     * not assume the set is contiguous.
     */
    public static final int PKI_KEY_COMPROMISED      =  1;
    public static final int PKI_CA_COMPROMISED       =  2;
    public static final int PKI_AFFILIATION_CHANGED  =  3;
    public static final int PKI_SUPERSEDED           =  4;
    public static final int PKI_CESSATION_OF_OPERATION = 5;
    public static final int PKI_CERTIFICATE_HOLD     =  6;
    public static final int PKI_REMOVE_FROM_CRL      =  8;
    public static final int PKI_PRIVILEDGE_WITHDRAWN =  9;
    public static final int PKI_AA_COMPROMISE        = 10;

    /*
     * Start of definition of constants returned by Verify Certificate Chain
     * Cross platform call.
     */

    public static final int NPKIx509CertificateValid                      =0; /* no problem is found*/
    /**
     * Zero means valid; 1 through 23 name specific failures; the OCSP outcomes jump to 32 through
     * 34. Values 24 to 31 have no name here, so compare against these constants rather than
     * against ranges.
     */
    public static final int NPKIx509Invalid_System_Error                  =1;
    public static final int NPKIx509Invalid_Decode_Error                  =2;
    public static final int NPKIx509Invalid_Subject_Issuer_Name           =3;
    public static final int NPKIx509Invalid_Future                        =4;
    public static final int NPKIx509Invalid_Expired                       =5;
    public static final int NPKIx509Invalid_Issuer_Not_CA                 =6;
    public static final int NPKIx509Invalid_Path_Length                   =7;
    public static final int NPKIx509Invalid_Unknown_Critical_Extension    =8;
    public static final int NPKIx509Invalid_KeyUsage                      =9;
    public static final int NPKIx509Invalid_CRL_Decode_Error              =10;
    public static final int NPKIx509Invalid_Certificate_On_CRL            =11;
    public static final int NPKIx509Invalid_Cant_Process_CDP              =12;
    public static final int NPKIx509Invalid_Cant_Read_CRL                 =13;
    public static final int NPKIx509Invalid_Invalid_CRL                   =14;
    public static final int NPKIx509Invalid_Expired_CRL                   =15;
    public static final int NPKIx509Invalid_CRL_Issuer_Name               =16;
    public static final int NPKIx509Invalid_Issuer_Not_Trusted            =17;
    public static final int NPKIx509Invalid_CDP_Exists_Did_Not_Check_CRL   =18;
    public static final int NPKIx509Invalid_Invalid_Signature              =19;
    public static final int NPKIx509Invalid_Algorithm_Not_Supported        =20;
    public static final int NPKIx509Invalid_Missing_Required_Extension     =21;
    public static final int NPKIx509Invalid_Extension_Not_Critical         =22;
    public static final int NPKIx509Invalid_Missing_Certificate_Policy     =23;
    public static final int NPKIx509Invalid_OCSP_REVOKED                   =32;
    public static final int NPKIx509Invalid_OCSP_ERROR                     =33;
    public static final int NPKIx509Invalid_OCSP_UNKNOWN                   =34;

    /**
     * Constructor
     */
    public NPKITverify() throws NPKI_Exception {
        // Construction does nothing beyond the inherited initialize; any NPKI_Exception it raises
        // propagates out of the constructor.
        initialize();
    }

    /**
     * A psuedo constructor
     */
    public void initialize() throws NPKI_Exception {
        super.initialize();
    }


    /**
     * This class does not use a context.
     * It will always return directly.
     */
    public void createContext() throws NPKI_Exception {
        // There is no handle to create, so the call returns at once. It gives the class the same
        // createContext and freeContext calls as the context-holding classes in this package.
        return;
    }

    /**
     * This class does not use a context.
     * It will always return directly.
     */
    public void freeContext() throws NPKI_Exception {
        return;
    }

    /**
     * Returns a native status where 0 is success. The Integer reason objects are handed over so
     * the native side can set them, since Java code cannot change an Integer's value.
     */
    private static native int nativeVerifyCertificateChain(
                                                            NPKI_CertChain   certChain0,
                                                            int                 flags,
                                                            Integer             invalidReason0,
                                                            Integer             invalidReason1,
                                                            Integer             invalidReason2,
                                                            Integer             invalidReason3,
                                                            NPKI_CertChain   certChain1,
                                                            Integer             invalidReason4,
                                                            int                 crlContext
                                                        );

    /**
     * Verify a certificate chain. A null crlContext is passed on
     * to the native call as 0.
    */
    public static final void certificateChain(
                                            NPKI_CertChain   certChain0,
                                            int                 flags,
                                            Integer             invalidReason0,
                                            Integer             invalidReason1,
                                            Integer             invalidReason2,
                                            Integer             invalidReason3,
                                            NPKI_CertChain   certChain1,
                                            Integer             invalidReason4,
                                            NPKI_crlCacheContext   crlContext
                                        )
            throws NPKI_Exception {
        int         err = 0;
        // Zero is the handle passed when no CRL cache context is supplied.
        int         contextHandle = 0;

        // The null check keeps getValue from being called on a missing context, so a null
        // crlContext is valid input and turns into handle 0.
        if (null != crlContext) {
            contextHandle = crlContext.getValue();
        }

        // Every argument goes through in the same order, with both chains and all five reason
        // holders, and the CRL context reduced to its int handle.
        if ((err = nativeVerifyCertificateChain(
                                                 certChain0,
                                                 flags,
                                                 invalidReason0,
                                                 invalidReason1,
                                                 invalidReason2,
                                                 invalidReason3,
                                                 certChain1,
                                                 invalidReason4,
                                                 contextHandle
                                                )) != 0) {
            // A nonzero status aborts with the native code. The reason holders should be read only
            // when no exception was thrown.
            throw new NPKI_Exception(err);
        }
    }

    private static native int nativeVerifyCertificate(byte[]  certToVerify,
                                                      byte[]  caCert,
                                                      byte[]  validCRL,
                                                      Integer invalidReason,
                                                      Integer extendedReason
                                                     );

    /**
     * Verify a certificate against its CA certificate and return the
     * invalid reason filled in by the native call.
     * No CRL and no extended reason are passed.
    */
    public int certificate(byte[]  certToVerify,
                           byte[]  caCert)
        throws NPKI_Exception {

        // The holder starts at 0, and that is what the method returns if the native side leaves it
        // unchanged. 0 matches NPKIx509CertificateValid.
        Integer invalidReason = new Integer(0);
        int     err = 0;

        // The library load has to happen before the native method is first used; this instance
        // method does it on every call.
        loadLibrary();

        // Null is passed for the CRL and for the extended reason, so this check uses only the two
        // certificates, and only the primary reason comes back.
        if ((err = nativeVerifyCertificate(
                                            certToVerify,
                                            caCert,
                                            null,
                                            invalidReason,
                                            null)) != 0) {
            throw new NPKI_Exception(err);
        }

        // The reason is returned only on status 0. Otherwise the exception above has already left
        // the method.
        return invalidReason.intValue();
    }

    private static native int nativeVerifyIssuerSubjectNameMatch(byte[] certToVerify,
                                                            byte[] caCert
                                                           );


    /**
     * Do a quick test to see if the issuer name of the certificate
     * matches the subject name of the CA certificate.
    */
    public void issuerSubjectNameMatch(byte[] certToVerify,
                                          byte[] caCert)
           throws NPKI_Exception {

        int err = 0;

        loadLibrary();

        // There is no return value. A successful name match is signalled only by the absence of an
        // NPKI_Exception.
        if ((err = nativeVerifyIssuerSubjectNameMatch(
                                                    certToVerify,
                                                    caCert)) != 0) {
            throw new NPKI_Exception(err);
        }

        return;
    }

}
