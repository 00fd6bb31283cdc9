/*
 * Each label is a two-element array in three groups: certificate status, key material object
 * status, and fields of the security attributes extension. The same array carries both the bundle
 * lookup key and its fallback text, so a page needs only one reference. The two int values repeat
 * NPKIAPI's constants under this class's names.
 */
package com.novell.admin.PKI;

import com.novell.security.japi.pki.NPKIAPI;

/**
 * Resource keys of the PKI pages' labels, each with the text shown when the PKIResources bundle
 * holds no string for the key: {key, default text}. Also the toolkit values the pages hand on.
 */
class Constants {

    static final int PKI_EXTERNAL_KEY_PAIR = NPKIAPI.PKI_EXTERNAL_KEY_PAIR;
    static final int PKI_VENDOR_UNKNOWN = NPKIAPI.PKI_VENDOR_UNKNOWN;

    /**
     * The arrays are shared and mutable; code reading index 0 as the key and index 1 as the
     * fallback must not write to them, or every page would see the change.
     */
    static final String[] KEY_PKI_YES = {"PKI.Yes", "Yes"};
    static final String[] KEY_PKI_NO = {"PKI.No", "No"};

    // certificate status
    static final String[] KEY_PKI_CERT_ON_HOLD = {"PKI.Cert.Status.OnHold", "On hold"};
    static final String[] KEY_PKI_CERT_CSR_PENDING = {"PKI.Cert.Status.CSRPending", "Certificate signing request pending"};
    static final String[] KEY_PKI_CERT_NORMAL = {"PKI.Cert.Status.Normal", "Normal"};
    static final String[] KEY_PKI_CERT_HAS_PRIVATE_KEY = {"PKI.Cert.PrivateKey.Present", "Private key present"};
    static final String[] KEY_PKI_CERT_NO_NDS_PRIVATE_KEY = {"PKI.Cert.PrivateKey.NotInDirectory", "No private key in the directory"};
    static final String[] KEY_PKI_TR_STATUS = {"PKI.TrustedRoot.Status", "Trusted root"};
    static final String[] KEY_PKI_CA_STATUS = {"PKI.CA.Status", "Certificate authority"};

    // key material object status
    static final String[] KEY_PKI_KMO_EMPTY = {"PKI.KMO.Status.Empty", "Empty"};
    static final String[] KEY_PKI_KMO_KMO_KEY_PAIR_PRESENT = {"PKI.KMO.Status.KeyPairPresent", "Key pair present"};
    static final String[] KEY_PKI_KMO_TRUSTED_ROOT_PRESENT = {"PKI.KMO.Status.TrustedRootPresent", "Trusted root present"};
    static final String[] KEY_PKI_KMO_CERTIFICATE_PRESENT = {"PKI.KMO.Status.CertificatePresent", "Certificate present"};
    static final String[] KEY_PKI_KMO_INVALID_STATUS = {"PKI.KMO.Status.Invalid", "Invalid status"};

    // security attributes extension
    static final String[] KEY_PKI_NSA_VER = {"PKI.NSA.Version", "Version"};
    static final String[] KEY_PKI_NSA_URI = {"PKI.NSA.URI", "URI reference"};
    /**
     * The KQ and PQ entries form parallel groups of four, in the same order, and differ only in
     * their key path and fallback prefix.
     */
    static final String[] KEY_PKI_NSA_KQ_CS = {"PKI.NSA.KeyQuality.SecurityCriteria", "Key quality: security criteria and rating"};
    static final String[] KEY_PKI_NSA_KQ_CM = {"PKI.NSA.KeyQuality.CryptoCriteria", "Key quality: cryptographic criteria and rating"};
    static final String[] KEY_PKI_NSA_KQ_KS = {"PKI.NSA.KeyQuality.KeyStorage", "Key quality: key storage"};
    static final String[] KEY_PKI_NSA_KQ_EN = {"PKI.NSA.KeyQuality.Enforce", "Key quality: enforce quality"};
    static final String[] KEY_PKI_NSA_PQ_CS = {"PKI.NSA.ProcessQuality.SecurityCriteria", "Crypto process quality: security criteria and rating"};
    static final String[] KEY_PKI_NSA_PQ_CM = {"PKI.NSA.ProcessQuality.CryptoCriteria", "Crypto process quality: cryptographic criteria and rating"};
    static final String[] KEY_PKI_NSA_PQ_KS = {"PKI.NSA.ProcessQuality.KeyStorage", "Crypto process quality: key storage"};
    static final String[] KEY_PKI_NSA_PQ_EN = {"PKI.NSA.ProcessQuality.Enforce", "Crypto process quality: enforce quality"};
    static final String[] KEY_PKI_NSA_CCLASS = {"PKI.NSA.CertificateClass", "Certificate class"};
    static final String[] KEY_PKI_NSA_EID_ROOT = {"PKI.NSA.EnterpriseId.Root", "Enterprise ID root label"};
    static final String[] KEY_PKI_NSA_EID_REG = {"PKI.NSA.EnterpriseId.Registry", "Enterprise ID registry label"};
    static final String[] KEY_PKI_NSA_EID_ENT = {"PKI.NSA.EnterpriseId.Entity", "Enterprise ID entity label"};

    /**
     * The fallback ends with a space, so text appended after it, such as a number, reads as
     * "Extension 3".
     */
    static final String[] KEY_PKI_EXT_DEFAULT_TITLE = {"PKI.Extension.DefaultTitle", "Extension "};
}
