/*
 * Reads the fields and extension tables of X.509 certificates through a native toolkit that keeps
 * its state behind one int handle, m_context, where -1 means none is held. createContext must run
 * before any query: every query method throws NPKI_Exception(-1228) while the handle is -1.
 * Otherwise the method passes the handle to its native counterpart and turns a nonzero status into
 * an exception. Most tables are read in pairs, a count method such as crlDistributionPointsInfo
 * followed by per-index reads. Those reads return their values through caller-supplied Integer,
 * Boolean and Short holders and through arrays. freeContext releases the handle and resets it to
 * -1.
 */
package com.novell.security.japi.pki;

/**
 * This set of Java methods interracts with the NPKI C Toolkit
 *
 */

public class NPKITx509 extends NPKIToolbox {

    /**
     * -1 is the "no context" marker that every guarded method tests. freeContext puts it back, so
     * a freed object fails fast instead of passing a released handle to native code.
     */
    private int m_context  = (int)-1;        /* handle to context        */

    /*
     * Constants used for Access Methods
     */
    public static final int NPKIT_ACCESS_METHOD_UNKNOWN   = 0;
    /**
     * Named access method codes, with 0 reserved for the unknown case.
     */
    public static final int NPKIT_ACCESS_METHOD_OCSP      = 1;
    public static final int NPKIT_ACCESS_METHOD_CAISSUERS = 2;

    /*
     * Constants used for Extended Key Usages
     */
    public static final int NPKIT_EXTENDED_KEY_USAGE_UNKNOWN                    = 0;
    /**
     * Named extended key usage codes, with 0 reserved for the unknown case.
     */
    public static final int NPKIT_EXTENDED_KEY_USAGE_SERVER_AUTHENTICAION       = 1;
    public static final int NPKIT_EXTENDED_KEY_USAGE_CLIENT_AUTHENTICAION       = 2;
    public static final int NPKIT_EXTENDED_KEY_USAGE_CODE_SIGNING               = 3;
    public static final int NPKIT_EXTENDED_KEY_USAGE_EMAIL_PROTECTION           = 4;
    public static final int NPKIT_EXTENDED_KEY_USAGE_TIME_STAMPING              = 5;
    public static final int NPKIT_EXTENDED_KEY_USAGE_OCSP_SIGNING               = 6;

    /**
     * Constructor
     */
    public NPKITx509() throws NPKI_Exception {
        // The constructor does not create a context, so m_context is still -1 afterwards and
        // createContext must be called before any table or decode call.
        initialize();
    }

    /**
     * A psuedo constructor
     */
    public void initialize() throws NPKI_Exception {
        super.initialize();
    }

    /**
     * The native side returns a status and stores the new handle in the supplied Integer holder.
     */
    private static native int x509CreateContext(Integer x509Context);

    /**
     * Create a context handle for use in subsequent calls.
    */
    public void createContext()
                                        throws NPKI_Exception {
        // The holder starts at 0 and is read back only after a zero status, so a failed creation
        // never stores its value.
        Integer             x509Context = new Integer(0);
        int                 err = 0;

        // Any handle already held is released first, so repeated createContext calls do not orphan
        // a native context. For example, with handle 5 held, a second call frees 5 and then
        // creates a new one. If that creation fails, the object is left at -1.
        if (m_context != (int)-1) {
            freeContext();
        }
        if ((err = x509CreateContext(x509Context)) != 0) {
            throw new NPKI_Exception(err);
        }

        // The handle is stored only on success. From here on, every guarded method passes this
        // value to native code.
        m_context = ((Integer)x509Context).intValue();
    }

    private static native void x509FreeContext(int x509context);

    /**
     * Delete a context handle for use in subsequent calls.
    */
    public void freeContext() {
        // The guard keeps -1 from ever reaching the native free. A second freeContext only
        // reassigns -1, so calling it twice is harmless.
        if (m_context != (int)-1) {
            x509FreeContext(m_context);
        }
        m_context = (int)-1;
    }

    /**
     * isaCA and pathLength are outputs the native call sets in place; the Java wrapper only passes
     * them through.
     */
    private static native int x509BasicConstraintsInfo(
                                                        int x509context,
                                                        Boolean isaCA,
                                                        Integer pathLength
                                                      );

    /**
     * Read the values in the Basic Constraints extension table
    */
    public void basicConstraintsInfo(
                                        Boolean isaCA,
                                        Integer pathLength
                                    )
            throws NPKI_Exception {
        int err = 0;

        // Without a context the native call is skipped entirely and the fixed code -1228 is raised
        // instead.
        if (m_context == -1) {
            throw new NPKI_Exception(-1228);
        }

        // The Boolean and Integer holders carry meaningful values only when this returns normally.
        if ((err = x509BasicConstraintsInfo(m_context, isaCA, pathLength)) != 0) {
            throw new NPKI_Exception(err);
        }
        return;
    }

    private static native int x509CRLDistributionPoint(
                                                int context,
                                                int index,
                                                Integer type,
                                                Integer reasonFlags,
                                                byte [][] relativeName,
                                                String [] distributionPoint,
                                                String [] assertedSubjectName,
                                                Integer issuerType,
                                                Integer issuerStringTag,
                                                byte [][] issuerRelativeName,
                                                String [] issuerDistributionPoint
                                                );

    /**
     * Read the values for a specific item in the CRL_DISTRIBUTION_POINT table
    */
    public void crlDistributionPoint(
                                        int index,
                                        Integer type,
                                        Integer reasonFlags,
                                        byte [][] relativeName,
                                        String [] distributionPoint,
                                        String [] assertedSubjectName,
                                        Integer issuerType,
                                        Integer issuerStringTag,
                                        byte [][] issuerRelativeName,
                                        String [] issuerDistributionPoint
                                    )
            throws NPKI_Exception {
        int err   = 0;

        // Same context guard as every other query; nothing is passed to native code without a live
        // handle.
        if (m_context == -1) {
            throw new NPKI_Exception(-1228);
        }

        // index is passed unchecked. Whether it is in range is decided natively, and a rejected
        // index surfaces as an NPKI_Exception carrying the native status. The String arrays and
        // byte arrays are output slots the caller allocates, much as getExtensionData does
        // internally with a one-element array.
        if ((err = x509CRLDistributionPoint(
                                             m_context,
                                             index,
                                             type,
                                             reasonFlags,
                                             relativeName,
                                             distributionPoint,
                                             assertedSubjectName,
                                             issuerType,
                                             issuerStringTag,
                                             issuerRelativeName,
                                             issuerDistributionPoint)) != 0) {
            throw new NPKI_Exception(err);
        }
        return;
    }

    private static native int x509CRLDistributionPointsInfo(
                                                        int x509context,
                                                        Integer points
                                                      );

    /**
     * Return the number of Entries that are avaiable in the CRL distribution points  table.
    */
    public int crlDistributionPointsInfo()
                            throws NPKI_Exception {
        // The count holder starts at 0, and that is what is returned if the native side leaves it
        // unset.
        Integer points = new Integer(0);
        int err = 0;

        if (m_context == -1) {
            throw new NPKI_Exception(-1228);
        }

        if ((err = x509CRLDistributionPointsInfo(m_context, points)) != 0) {
            throw new NPKI_Exception(err);
        }
        // Gives the number of entries, which bounds the index passed to crlDistributionPoint.
        return points.intValue();
    }


    private static native int x509ExtendedKeyUsageInfo(
                                                        int x509context,
                                                        Integer usages
                                                      );

    /**
     * Return the number of Entries that are available in the extended key usage table.
    */
    public int extendedKeyUsageInfo()
                            throws NPKI_Exception {
        // Same holder pattern as the other count methods: start at 0, let the native side set it,
        // then return it.
        Integer usages = new Integer(0);
        int err = 0;

        if (m_context == -1) {
            throw new NPKI_Exception(-1228);
        }

        if ((err = x509ExtendedKeyUsageInfo(m_context, usages)) != 0) {
            throw new NPKI_Exception(err);
        }
        // The returned count bounds the index used with extendedKeyUsage.
        return usages.intValue();
    }

    private static native int x509ExtendedKeyUsage(
                                                    int context,
                                                    int index,
                                                    Integer keyUse,
                                                    String [] objectIdentifier
                                                    );

    /**
     * Return the Extended Key Usage information for a specific entry in the table.
    */
    public void extendedKeyUsage(
                                    int index,
                                    Integer keyUse,
                                    String [] objectIdentifier
                                )
            throws NPKI_Exception {
        int err   = 0;

        if (m_context == -1) {
            throw new NPKI_Exception(-1228);
        }

        // keyUse and the objectIdentifier array are filled for the single entry selected by index.
        // Out-of-range handling is left to the native status.
        if ((err = x509ExtendedKeyUsage(
                                         m_context,
                                         index,
                                         keyUse,
                                         objectIdentifier)) != 0) {
            throw new NPKI_Exception(err);
        }
        return;
    }

    private static native int x509AIAInfo(
                                            int x509context,
                                            Integer aIAs
                                         );

    /**
     * Return the number of Entries that are avaiable in the Authority Information And Access list.
    */
    public int aIAInfo()
                            throws NPKI_Exception {
        // AIA entry count holder, read back after a zero status.
        Integer aIAs = new Integer(0);
        int err = 0;

        if (m_context == -1) {
            throw new NPKI_Exception(-1228);
        }

        if ((err = x509AIAInfo(m_context, aIAs)) != 0) {
            throw new NPKI_Exception(err);
        }
        // The count bounds the index passed to aIA.
        return aIAs.intValue();
    }


    private static native int x509AIA(
                                        int context,
                                        int index,
                                        Integer accessMethod,
                                        Integer accessLocationType,
                                        byte [][] relativeName,
                                        String [] accessLocation
                                     );

    /**
     * Return the Authority Information Access infomation for a specific item in the list.
    */
    public void aIA(
                        int index,
                        Integer accessMethod,
                        Integer accessLocationType,
                        byte [][] relativeName,
                        String [] accessLocation
                                )
            throws NPKI_Exception {
        int err   = 0;

        if (m_context == -1) {
            throw new NPKI_Exception(-1228);
        }

        // accessMethod, accessLocationType, relativeName and accessLocation are all outputs for
        // one entry. The caller must supply the arrays, since no slots are allocated here.
        if ((err = x509AIA(m_context, index, accessMethod, accessLocationType, relativeName, accessLocation)) != 0) {
            throw new NPKI_Exception(err);
        }
        return;
    }

    private static native int x509CertificatePoliciesInfo(
                                                            int x509context,
                                                            Integer policies
                                                          );

    /**
     * Return the number of Entries that are available in the AX509 Certificate Policies table.
    */
    public int certificatePoliciesInfo()
                            throws NPKI_Exception {
        // Holder for the number of certificate policy entries, defaulting to 0.
        Integer policies = new Integer(0);
        int     err = 0;

        if (m_context == -1) {
            throw new NPKI_Exception(-1228);
        }

        if ((err = x509CertificatePoliciesInfo(m_context, policies)) != 0) {
            throw new NPKI_Exception(err);
        }
        // The count bounds the index passed to certificatePolicy.
        return policies.intValue();
    }

    private static native int x509CertificatePolicy(
                                                    int context,
                                                    int index,
                                                    String [] id,
                                                    Integer qualifiers
                                                    );

    /**
     * Return the Certificate Policy infomation for a specific item in the table.
    */
    public void certificatePolicy(
                                    int index,
                                    String [] id,
                                    Integer qualifiers
                                )
            throws NPKI_Exception {
        int err   = 0;

        if (m_context == -1) {
            throw new NPKI_Exception(-1228);
        }

        // The id array and the qualifiers holder are filled for the entry at index; nothing here
        // checks index against certificatePoliciesInfo.
        if ((err = x509CertificatePolicy(
                                          m_context,
                                          index,
                                          id,
                                          qualifiers)) != 0) {
            throw new NPKI_Exception(err);
        }
        return;
    }


    private static native int x509PolicyQualifier(
                                                int context,
                                                int index,
                                                Integer qualLocation,
                                                byte [][] gnDirName,
                                                String [] ia5String,
                                                Integer noticeNumbers,
                                                byte [][] organization,
                                                String [] noticeString,
                                                Integer subIndex,
                                                Integer type,
                                                byte [][] data,
                                                String [] orgOID
                                                );

    /**
     * Return the Qualifier information for a specific item in the table.
    */
    public void policyQualifier(
                                int index,
                                Integer qualLocation,
                                byte [][] gnDirName,
                                String [] ia5String,
                                Integer noticeNumbers,
                                byte [][] organization,
                                String [] noticeString,
                                Integer subIndex,
                                Integer type,
                                byte [][] data,
                                String [] orgOID
                            )
            throws NPKI_Exception {
        // Every argument after index is an output, so this method neither reads nor returns any
        // value itself.
        int err   = 0;

        if (m_context == -1) {
            throw new NPKI_Exception(-1228);
        }

        // The eleven caller objects go to native code unchanged and in declaration order. Swapping
        // two same-typed arguments, such as the several byte arrays, would silently mix up the
        // outputs.
        if ((err = x509PolicyQualifier(
                                             m_context,
                                             index,
                                             qualLocation,
                                             gnDirName,
                                             ia5String,
                                             noticeNumbers,
                                             organization,
                                             noticeString,
                                             subIndex,
                                             type,
                                             data,
                                             orgOID)) != 0) {
            throw new NPKI_Exception(err);
        }
        return;
    }

    private static native int x509NoticeNumber(
                                                int context,
                                                int index,
                                                byte [][] data,
                                                String [] objectIdentifier
                                                );

    /**
     * Return the Notice Number information for a specific item in the table.
    */
    public void noticeNumber(
                                    int index,
                                    byte [][] data,
                                    String [] objectIdentifier
                                )
            throws NPKI_Exception {
        // Like the other per-index reads, this relies on the native side to reject a bad index.
        int err   = 0;

        if (m_context == -1) {
            throw new NPKI_Exception(-1228);
        }

        // data and objectIdentifier receive the entry's values. The caller provides both arrays.
        if ((err = x509NoticeNumber(
                                         m_context,
                                         index,
                                         data,
                                         objectIdentifier)) != 0) {
            throw new NPKI_Exception(err);
        }
        return;
    }

    /**
     * Apart from the context, certificate is the only input. The remaining fourteen parameters
     * (five byte arrays, four String arrays and five Integer holders) are outputs.
     */
    private static native int x509DecodeCertificate(
                                                int context,
                                                byte [] certificate,
                                                byte [][] subjectName,
                                                byte [][] issuerName,
                                                byte [][] serialNumber,
                                                byte [][] notBeforeTime,
                                                byte [][] notAfterTime,
                                                String [] subjectFieldString,
                                                String [] issuerFieldString,
                                                String [] certPolicyOIDString,
                                                String [] extendedKeyOIDString,
                                                Integer version,
                                                Integer signatureAlgorithm,
                                                Integer keyType,
                                                Integer keydwSize,
                                                Integer usageFlags
                                                    );

    /**
     * Return the certificate information for a given certificate.
     * This call only returns parsed values from the certificates.
    */
    public void decodeCertificate(
                                    byte [] certificate,
                                    byte [][] subjectName,
                                    byte [][] issuerName,
                                    byte [][] serialNumber,
                                    byte [][] notBeforeTime,
                                    byte [][] notAfterTime,
                                    String [] subjectFieldString,
                                    String [] issuerFieldString,
                                    String [] certPolicyOIDString,
                                    String [] extendedKeyOIDString,
                                    Integer version,
                                    Integer signatureAlgorithm,
                                    Integer keyType,
                                    Integer keydwSize,
                                    Integer usageFlags
                                )
            throws NPKI_Exception {
        int err   = 0;

        // The guard means a certificate can be decoded only after createContext has produced a
        // handle.
        if (m_context == -1) {
            throw new NPKI_Exception(-1228);
        }

        // The certificate bytes are passed as given. A decode failure comes back as a nonzero
        // status and is raised with that code, leaving the outputs unreliable.
        if ((err = x509DecodeCertificate(
                                             m_context,
                                             certificate,
                                             subjectName,
                                             issuerName,
                                             serialNumber,
                                             notBeforeTime,
                                             notAfterTime,
                                             subjectFieldString,
                                             issuerFieldString,
                                             certPolicyOIDString,
                                             extendedKeyOIDString,
                                             version,
                                             signatureAlgorithm,
                                             keyType,
                                             keydwSize,
                                             usageFlags
                                            )) != 0) {
            // On failure, any outputs the native side may already have written stay in the
            // caller's objects.
            throw new NPKI_Exception(err);
        }
        return;
    }

    private static native int x509GetExtensionData(
                                                int context,
                                                int type,
                                                Integer valueTypeFlags,
                                                String [] objectIdentifierString,
                                                Boolean criticalFlag,
                                                byte [][] extnValueData
                                                );

    /**
     * Return extension data values for a given certificate.
     * This call only returns parsed values from the certificates.
    */
    public byte [] getExtensionData(
                                        int type,
                                        Integer valueTypeFlags,
                                        String [] objectIdentifierString,
                                        Boolean criticalFlag
                                       )
            throws NPKI_Exception {
        // A one-slot array lets the native side hand back a byte array of any length. Slot 0
        // starts as null and stays null if nothing is stored there.
        byte [][] extnValueData = new byte[1][];
        int err   = 0;

        if (m_context == -1) {
            throw new NPKI_Exception(-1228);
        }

        if ((err = x509GetExtensionData(
                                        m_context,
                                        type,
                                        valueTypeFlags,
                                        objectIdentifierString,
                                        criticalFlag,
                                        extnValueData)) != 0) {
            // Only after a zero status is slot 0 read and returned.
            throw new NPKI_Exception(err);
        }
        // The result can be null if the native call succeeds without filling the slot. The other
        // outputs (valueTypeFlags, objectIdentifierString, criticalFlag) live in the caller's
        // objects.
        return extnValueData[0];
    }

    private static native int x509IssuerAltNamesInfo(
                                                        int x509context,
                                                        Integer altNames
                                                     );

    /**
     * Return the number of Entries that are avaiable in the Alt Names table.
    */
    public int issuerAltNamesInfo()
                            throws NPKI_Exception {
        // Count holder for the issuer alternative name table.
        Integer altNames = new Integer(0);
        int     err = 0;

        if (m_context == -1) {
            throw new NPKI_Exception(-1228);
        }

        if ((err = x509IssuerAltNamesInfo(m_context, altNames)) != 0) {
            throw new NPKI_Exception(err);
        }
        // The count bounds the index used with issuerAltName.
        return altNames.intValue();
    }

    private static native int x509IssuerAltName(int context,
                                                int index,
                                                Integer type,
                                                byte [][] altName,
                                                String [] location
                                                );

    /**
     * Return the Alt Name infomation for a specific item in the table.
    */
    public byte [] issuerAltName(
                                    int index,
                                    Integer type,
                                    String [] location
                                )
            throws NPKI_Exception {
        // A one-slot array receives the name bytes, so the caller never allocates a buffer for
        // them. The value stays null unless native code fills it.
        byte [][] altName = new byte[1][];
        int err   = 0;

        if (m_context == -1) {
            throw new NPKI_Exception(-1228);
        }

        if ((err = x509IssuerAltName(m_context, index, type, altName, location)) != 0) {
            throw new NPKI_Exception(err);
        }
        // Returns the name bytes. type and location come back through the caller's holder and
        // array.
        return altName[0];
    }


    private static native int x509SubjectAltName(int context,
                                                int index,
                                                Integer type,
                                                byte [][] altName,
                                                String [] location
                                                     );

    /**
     * Return the Subject Alt Name information for a specific item in the table.
      */
    public byte [] subjectAltName(
                                    int index,
                                    Integer type,
                                    String [] location
                                )
            throws NPKI_Exception {
        // Same one-slot pattern as issuerAltName, but for the subject table.
        byte [][] altName = new byte[1][];
        int err   = 0;

        if (m_context == -1) {
            throw new NPKI_Exception(-1228);
        }

        if ((err = x509SubjectAltName(m_context, index, type, altName, location)) != 0) {
            throw new NPKI_Exception(err);
        }
        // The result may be null if the native side succeeds without storing bytes.
        return altName[0];
    }

    private static native int x509SubjectAltNamesInfo(
                                                        int x509context,
                                                        Integer altNames
                                                     );

    /**
     * Return the number of Entries that are available in the Subject Alt Names table.
    */
    public int subjectAltNamesInfo()
                            throws NPKI_Exception {
        // Count holder for the subject alternative name table.
        Integer altNames = new Integer(0);
        int err = 0;

        if (m_context == -1) {
            throw new NPKI_Exception(-1228);
        }

        if ((err = x509SubjectAltNamesInfo(m_context, altNames)) != 0) {
            throw new NPKI_Exception(err);
        }
        // The count bounds the index used with subjectAltName.
        return altNames.intValue();
    }

    private static native int x509KeyUsageInfo(
                                                        int x509context,
                                                        Short keyUsageFlags
                                                      );

    /**
     * Read the values in the Key Usage extension table
    */
    public short keyUsageInfo()
            throws NPKI_Exception {
        // The key usage flags arrive through a Short holder preset to 0, so an untouched holder
        // yields 0.
        Short keyFlags = new Short((short)0);
        int err = 0;

        if (m_context == -1) {
            throw new NPKI_Exception(-1228);
        }

        if ((err = x509KeyUsageInfo(m_context, keyFlags)) != 0) {
            throw new NPKI_Exception(err);
        }
        // The flags are returned as a primitive short taken from the holder after a zero status.
        return keyFlags.shortValue();
    }

    /**
     * Unlike the other natives in this class, this one is declared as an instance method, so the
     * native side receives the object rather than the class.
     */
    private native int x509NovellExtensionInfo(
                                                int context,
                                                String [] keyUsagePeriodNotBefore,
                                                String [] keyUsagePeriodNotAfter,
                                                Boolean isPrivateKeyValid,
                                                Short PKIBasicConstraintsPathLength,
                                                Short PKIBasicConstraintsMinPathLength,
                                                Short PKIBasicConstraintsflags,
                                                Short PKIAdditionalPolicyConstraintsPathLength,
                                                Short PKIAdditionalPolicyConstraintsMinLength,
                                                Boolean hasPKIIgnoreRevocationFailures,
                                                Short PKIIgnoreRevocationFailuresFlags,
                                                Short keyUseRequirementsMustKeyUseFlags,
                                                Short keyUseRequirementsMustNotKeyUseFlags,
                                                Short hasExcludePolicyMappingSkipCertsValue,
                                                Short excludePolicyMappingSkipCertsValue,
                                                Short hasKeyUseRequirements,
                                                byte [][] optionalCertificates,
                                                byte [][] excludePolicyMappingQualifiers,
                                                byte [][] keyUsageRequirementOids
                                       );

    /**
     * This does a quick read of the Novell extensions and places the values
     * found into the fields passed in by the caller.
    */
    public void novellExtensionInfo(
                                        String [] keyUsagePeriodNotBefore,
                                        String [] keyUsagePeriodNotAfter,
                                        Boolean isPrivateKeyValid,
                                        Short PKIBasicConstraintsPathLength,
                                        Short PKIBasicConstraintsMinPathLength,
                                        Short PKIBasicConstraintsflags,
                                        Short PKIAdditionalPolicyConstraintsPathLength,
                                        Short PKIAdditionalPolicyConstraintsMinLength,
                                        Boolean hasPKIIgnoreRevocationFailures,
                                        Short PKIIgnoreRevocationFailuresFlags,
                                        Short keyUseRequirementsMustKeyUseFlags,
                                        Short keyUseRequirementsMustNotKeyUseFlags,
                                        Short hasExcludePolicyMappingSkipCertsValue,
                                        Short excludePolicyMappingSkipCertsValue,
                                        Short hasKeyUseRequirements,
                                        byte [][] optionalCertificates,
                                        byte [][] excludePolicyMappingQualifiers,
                                        byte [][] keyUsageRequirementOids
                                       )
            throws NPKI_Exception {
        // All eighteen parameters are outputs. The method returns nothing itself, so the caller
        // reads every result from the objects it passed in.
        int err = 0;

        if (m_context == -1) {
            throw new NPKI_Exception(-1228);
        }

        // The handle and the eighteen holders and arrays go to native code in exactly this order.
        // Many share the Short type, so a reordering would not be caught by the compiler.
        if ((err = x509NovellExtensionInfo(
                                            m_context,
                                            keyUsagePeriodNotBefore,
                                            keyUsagePeriodNotAfter,
                                            isPrivateKeyValid,
                                            PKIBasicConstraintsPathLength,
                                            PKIBasicConstraintsMinPathLength,
                                            PKIBasicConstraintsflags,
                                            PKIAdditionalPolicyConstraintsPathLength,
                                            PKIAdditionalPolicyConstraintsMinLength,
                                            hasPKIIgnoreRevocationFailures,
                                            PKIIgnoreRevocationFailuresFlags,
                                            keyUseRequirementsMustKeyUseFlags,
                                            keyUseRequirementsMustNotKeyUseFlags,
                                            hasExcludePolicyMappingSkipCertsValue,
                                            excludePolicyMappingSkipCertsValue,
                                            hasKeyUseRequirements,
                                            optionalCertificates,
                                            excludePolicyMappingQualifiers,
                                            keyUsageRequirementOids
                                          )) != 0) {
            throw new NPKI_Exception(err);
        }

        // Reaching this line means the native status was 0, and the caller's objects hold the
        // extension values.
        return;
    }
}
