/*
 * Keys certificates by a distinguished name and an optional unique ID taken from either the
 * subject or the issuer side, so the issuer tag of a certificate can equal the subject tag of its
 * issuer.
 */
package com.novell.service.security.net.ssl;

class CertificateTag
{
    private java.security.Principal Principal;
    private boolean[] UniqueID;
    private X509 Cert;

    public int hashCode()
    {
        return Principal.hashCode();
    }

    /**
     * The hash uses only the principal, consistent with equals. Two null IDs match, a null and a
     * non-null ID never do, and arrays must agree element by element.
     */
    public boolean equals(Object o)
    {
        if (o instanceof CertificateTag && Principal.equals(((CertificateTag)o).Principal))
        {
            boolean[] type1 = ((CertificateTag)o).UniqueID;
            if (UniqueID == null) return (type1 == null);
            if (type1 == null || type1.length != UniqueID.length) return false;
            for (int i = 0; i < type1.length; i++)
            {
                if (type1[i] != UniqueID[i]) return false;
            }
            return true;
        }
        return false;
    }

    CertificateTag(X509 cert, boolean subject)
    {
        Cert = cert;
        if (subject)
        {
            Principal = Cert.getSubjectDN();
            UniqueID = Cert.getSubjectUniqueID();
        }
        else
        {
            Principal = Cert.getIssuerDN();
            UniqueID = Cert.getIssuerUniqueID();
        }
    }

    CertificateTag(X509 cert)
    {
        this(cert, true);
    }
}
