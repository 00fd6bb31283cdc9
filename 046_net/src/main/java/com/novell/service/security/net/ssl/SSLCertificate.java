package com.novell.service.security.net.ssl;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SignatureException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The SSLCertificate body on the wire looks like
 * 3 bytes  handshake body length
 * 3 bytes  aggregate cert length
 *
 * Then for each certificate in the list:
 * 3 bytes  cert length
 * cert bytes (decoded into one X.509 object)
 *
 * After the whole list, we append any roots that are trusted locally but
 * were not included in the list
 */

class SSLCertificate
        extends HandshakeMessage {

    public SSLState state;
    public Vector certificateList;
    private PrivateKey privateKey;

    /**
     * The no-argument constructor leaves state null. input and verify use state.socket, so they
     * need a non-null state.
     */
    public SSLCertificate(SSLState state) {
        this.state = state;
        certificateList = new Vector();
    }

    public SSLCertificate() {
        this(null);
    }

    // Throw a CertificateException if:
    //  a critical extension other than basic constraints, key usage and
    //   the key gen hint is present,
    //  the basic constraints path length of a non-leaf certificate is < 0
    //   or >= the path length of the certificate above it,
    //  the basic constraints on the leaf certificate is not -1,
    //  a non-leaf certificate lacks the certificate signing bit or the
    //   leaf certificate lacks the data encipherment bit,
    //  the key gen hint flag of a certificate is 0
    private static void verifyExtensions(X509[] certs)
            throws IOException {
        // collect the critical extensions of all certificates

        Hashtable criticalExts = new Hashtable(11);
        // Each critical OID is gathered once across the whole chain, so each check below runs once
        // per OID, not once per certificate.
        for (int i = 0; i < certs.length; i++) {
            String[] ce = certs[i].getCriticalExtensionOIDs();
            if (ce != null) {
                for (int j = 0; j < ce.length; j++) {
                    criticalExts.put(ce[j], ce[j]);
                }
            }
        }

        //check for unsupported extensions
        Enumeration keys = criticalExts.keys();
        while (keys.hasMoreElements()) {
            String key = (String) keys.nextElement();
            if (key.equals("2.5.29.19")) { //Basic constraints
                // the path length must always be less than the previous length
                int prevPathLen = -1;
                // Walks from the top of the chain down to index 1, leaving out the leaf. Below a
                // certificate with a path length, each one needs a smaller non-negative length,
                // for example 2, then 1, then 0.
                for (int i = certs.length - 1; i > 0; i--) {
                    int pathLen = certs[i].getBasicConstraints();
                    // A previous value of -1, at the top or from a certificate without a limit,
                    // skips the check for the next one down.
                    if (prevPathLen >= 0) {
                        if (pathLen < 0 || pathLen >= prevPathLen)
                            throw new CertificateException(
                                    "Illegal path length");
                    }
                    prevPathLen = pathLen;
                }

                // The leaf cert must not specify a path length
                if (certs[0].getBasicConstraints() != -1)
                    throw new CertificateException(
                            "Illegal path length");
            } else if (key.equals("2.5.29.15")) { //KeyUsage

                //Bit 5 should be set (certificate signing capability) for non-leaf certs
                //Bit 2 should be set(data encipherment) for leaf cert
                for (int i = 0; i < certs.length; i++) {
                    boolean[] keyUsage = certs[i].getKeyUsage();
                    // A certificate without the key usage extension passes this check.
                    if (keyUsage != null) {
                        if (i > 0) {
                            // The length test guards the index when trailing usage bits are
                            // absent.
                            if (keyUsage.length < 6 || !keyUsage[5])
                                throw new CertificateException(
                                        "Must have certificate signing capability");
                        } else {
                            if (keyUsage.length < 3 || !keyUsage[2])
                                throw new CertificateException(
                                        "Must have data encipherment capability");
                        }
                    }
                }
            } else if (key.equals("2.16.840.1.113719.1.9.4.1")) { //Key gen hint
            } else
                throw new CertificateException("Unknown critical extension: "
                        + key);
        }

        // Check the key gen hint of every certificate that carries it
        for (int i = 0; i < certs.length; i++) {
            byte[] extVal = certs[i].getExtensionValue("2.16.840.1.113719.1.9.4.1");
            try {
                // If the extension is present, its key gen flag must not be 0
                if (extVal != null) {
                    // The value is read as an outer octet string, then a sequence. Inside it an
                    // octet string, boolean, printable string and IA5 string are skipped, then an
                    // inner sequence is entered. Any other tag throws "Wrong tag".
                    ByteArrayInputStream bo
                            = new ByteArrayInputStream(extVal);
                    ASN1Header header = new ASN1Header();
                    inputTag(header, bo, 4);  // octet string
                    inputTag(header, bo, 16); // sequence
                    skipTag(header, bo, 4);   // octet string
                    skipTag(header, bo, 1);   // boolean
                    skipTag(header, bo, 19);  // printable string
                    skipTag(header, bo, 22);  // IA5 string
                    inputTag(header, bo, 16); // sequence
                    // search for the entry with tag class 2 and tag 2
                    boolean done = false;
                    boolean found = false;
                    // The loop ends only on a matching entry or when header.input or skipBody
                    // throws.
                    while (!done) {
                        header.input(bo);
                        if (header.tagClass == 2 &&
                                header.tag == 2) {
                            // Inside the matching entry an INTEGER is skipped, then the first
                            // content byte of the following BOOLEAN is read as the flag.
                            skipTag(header, bo, 2);
                            inputTag(header, bo, 1);
                            int keyGenFlag = bo.read();
                            if (keyGenFlag == -1)
                                throw new EOFException();
                            // Only 0 is rejected; any other byte value passes.
                            if (keyGenFlag == 0)
                                throw new IOException("Certificate is not valid");
                            found = true;
                            break;
                        }
                        header.skipBody(bo);
                    }
                }
            } catch (Exception e) {
                // I/O failures propagate unchanged, and anything else is wrapped in a
                // CertificateException.
                if (e instanceof IOException)
                    throw(IOException) e;
                throw new CertificateException(e.toString());
            }
        }

    }

    /**
     * certList[0] is the leaf, each entry is signed by the next one, and the last entry is the top
     * of the chain.
     */
    private void verify(X509[] certList)
            throws IOException, InvalidKeyException, SignatureException,
            NoSuchProviderException, NoSuchAlgorithmException {
        // Get property for allowing overlapping certificate validity times
        boolean overlapping;
        // Only the exact value "true" enables overlapping validity.
        String propValue = state.socket.Prop
                .getProperty("ssl.allow_overlapping_certs");
        if (propValue != null && propValue.equals("true"))
            overlapping = true;
        else
            overlapping = false;

        // Make sure the leaf certificate is valid
        certList[0].checkValidity();

        X509 cert = null;
        X509 issuer = null;
        boolean needCriticalExtensionCheck = false;

        // Verify each certificate against the next one up the chain
        for (int i = 0; i < certList.length; i++) {
            // cert is null on the first pass, so pair checks start with certificates 0 and 1.
            issuer = certList[i];

            if (cert != null) {
                verifySignature(cert, issuer);

                // With overlapping allowed, each signer must be valid now. Otherwise its validity
                // period must enclose the signed certificate's, compared in whole seconds.
                if (overlapping) {
                    // Need to verify expiration of each signer
                    issuer.checkValidity();
                } else {
                    // Cert can not have been signed before signer was valid
                    if (isAfter(issuer.getNotBefore(), cert.getNotBefore()))
                        throw new CertificateNotYetValidException(
                                "Cert signed before signer was valid");
                    // Cert can not have expired after the signer expires
                    if (isBefore(issuer.getNotAfter(), cert.getNotAfter()))
                        throw new CertificateExpiredException(
                                "Cert valid after signer expires");
                }

                // Name should match the signer
                if (!new CertificateTag(cert, false).equals(new CertificateTag(issuer, true))) {
                    throw new CertificateException("Name mismatch");
                }
            }
            cert = issuer;

            // Certificates newer than version 1 may carry extensions
            if (cert.getVersion() > 0)
                needCriticalExtensionCheck = true;
        }

        // A self-signed top certificate must verify with its own key
        if (new CertificateTag(issuer, false).equals(new CertificateTag(issuer, true))) {
            // Runs after the loop, so issuer is the last certificate. A top certificate whose two
            // tags differ gets no signature check in this method.
            verifySignature(issuer, issuer);
        }

        // Skipped when every certificate reports version 0.
        if (needCriticalExtensionCheck) {
            // make sure no critical extensions are unsupported
            verifyExtensions(certList);
        }

    }

    /**
     * Test whether one populated Date is prior to another
     *
     * @return true if date1 is before date2, false otherwise
     */
    private static boolean isBefore(Date date1, Date date2) {
        // Compares whole seconds, so times in the same second count as equal, for example 1500 ms
        // and 1999 ms.
        return ((date1.getTime() / 1000) < (date2.getTime() / 1000));
    }

    private static boolean isAfter(Date date1, Date date2) {
        return ((date1.getTime() / 1000) > (date2.getTime() / 1000));
    }

    private static void verifySignature(X509 cert, X509 cacert)
            throws IOException, SignatureException {
        try {
            // Get the issuer's public key
            PublicKey key = RsaPublicKey.fromKey(cacert.getPublicKey());

            // RSA keys are checked by RSAMDSignature over the to-be-signed bytes. Other algorithms
            // use the JCA Signature named by the certificate's algorithm.
            if (key.getAlgorithm().equals("RSA")) {
                RSAMDSignature sign1 = new RSAMDSignature((RsaPublicKey) key,
                        cert.getSignature(), cert.getTBSCertificate());

                if (!sign1.verify()) {
                    throw new SignatureException("Signature is incorrect");
                }
            } else {
                java.security.Signature sign = java.security.Signature.getInstance(cert.getSigAlgName());
                sign.initVerify(key);
                sign.update(cert.getTBSCertificate());
                if (!sign.verify(cert.getSignature())) {
                    throw new SignatureException("Signature is incorrect");
                }
            }

        } catch (SignatureException es) {
            // Signature failures propagate as they are, and any other exception becomes a
            // SignatureException.
            throw es;
        } catch (Exception e) {
            throw new SignatureException(e.toString());
        }
    }

    /**
     * Appends locally trusted roots and verifies the full chain. Any failure sends fatal alert 42
     * and aborts the connection before rethrowing.
     */
    public void verify() throws IOException {
        try {
            TrustDecider trustDecider = state.socket.trustDecider;
            X509[] cl = new X509[certificateList.size()];
            certificateList.copyInto(cl);
            // Roots are looked up for the last received certificate. An empty list makes this
            // index throw, which the catch turns into the alert and abort.
            X509[] roots = trustDecider.getRoot(cl[cl.length - 1]);
            if (roots.length != 0) {
                for (int i = 0; i < roots.length; i++) {
                    // Roots go into certificateList itself, so afterwards rootCA returns the last
                    // appended root.
                    certificateList.addElement(roots[i]);
                }
                cl = new X509[roots.length + cl.length];
                certificateList.copyInto(cl);
            }
            verify(cl);
            if (!trustDecider.isTrusted(cl)) {
                throw new CertificateException("Untrusted certificate",
                        cl[0].getEncoded());
            }
        } catch (Throwable t) {
            // fatal (2) alert 42
            state.socket.sendAlert(2, 42);
            state.socket.abort();
            if (t instanceof IOException)
                throw(IOException) t;
            if (t instanceof RuntimeException)
                throw(RuntimeException) t;
            if (t instanceof Error)
                throw(Error) t;
            // Checked exceptions other than IOException are wrapped in an IOException.
            throw new IOException(t.toString());
        }

    }

    public String toString() {
        StringBuffer b = new StringBuffer(certificateList.size() +
                " certificate(s):\n");
        Enumeration e = certificateList.elements();
        while (e.hasMoreElements()) {
            Object q = e.nextElement();
            b.append("  " + q + "\n");

        }
        return b.toString();
    }

    private static void skipTag(ASN1Header header, InputStream in, int tag)
            throws IOException {
        inputTag(header, in, tag);
        header.skipBody(in);
    }

    public void setPrivateKey(PrivateKey pk)
            throws IOException {
        privateKey = RsaPrivateKey.fromKey(pk);
    }

    public X509 rootCA() {
        // The last element is the top of the chain, and an empty list throws.
        return(X509) certificateList.elementAt(certificateList.size() - 1);
    }

    public void output(OutputStream s)
            throws IOException {
        // length() includes both 3-byte length fields. The body length therefore leaves out only
        // itself and the list length leaves out both. For example, one 500-byte certificate gives
        // 509, 506 and 503.
        Utils.output24bit(length() - 3, s);
        Utils.output24bit(length() - 6, s);
        Enumeration e = certificateList.elements();
        while (e.hasMoreElements()) {
            X509 x = (X509) e.nextElement();
            try {
                byte[] y = x.getEncoded();
                Utils.output24bit(y.length, s);
                s.write(y);
            } catch (IOException ei) {
                throw ei;
            } catch (Exception ee) {
                IOException ei
                        = new IOException(e.toString());
                throw ei;
            }
        }
    }

    public int length() {
        // The 6 bytes cover the two outer length fields, and each certificate adds a 3-byte length
        // prefix plus its encoding.
        int len = 6;
        Enumeration e = certificateList.elements();
        while (e.hasMoreElements()) {
            X509 x = (X509) e.nextElement();
            try {
                len += 3;
                len += x.length();
            } catch (Exception ee) {
                RuntimeException ex = new RuntimeException(e.toString());
                throw(ex);
            }
        }
        return len;
    }

    private static void inputTag(ASN1Header header, InputStream in, int tag)
            throws IOException {
        header.input(in);
        if (header.tag != tag)
            throw new IOException("Wrong tag");
    }

    public void input(InputStream s)
            throws IOException {
        int bodyLen = Utils.input24bit(s);
        int len = Utils.input24bit(s);
        // The list must fit in the body after its own 3-byte length field.
        if (len > bodyLen - 3)
            throw new IOException("Certificate list longer than message");
        byte[] aggCertList = new byte[len];
        Utils.inputByteArray(aggCertList, s);

        ByteArrayInputStream bin = new ByteArrayInputStream(aggCertList);
        try {
            while (0 < bin.available()) {
                len = Utils.input24bit(bin);
                // A certificate length beyond the remaining list is rejected before allocating.
                if (len > bin.available())
                    throw new IOException("Certificate longer than certificate list");
                byte[] oneCert = new byte[len];
                Utils.inputByteArray(oneCert, bin);
                X509 cj
                        = new X509(oneCert);
                certificateList.addElement(cj);
            }
        } catch (Exception e) {
            // Parse failures send fatal alert 42 and abort the connection.
            state.socket.sendAlert(2, 42);
            state.socket.abort();
            if (e instanceof IOException)
                throw(IOException) e;
            else
                throw new IOException(e.toString());
        }

        // input always verifies, so a caller gets an exception rather than an unverified list.
        verify();
    }

    public PublicKey getPublicKey()
            throws IOException {
        return RsaPublicKey.fromKey(getBottomCert().getPublicKey());
    }

    public PrivateKey getPrivateKey() {
        return privateKey;
    }

    public X509 getBottomCert() {
        // Index 0 is the leaf, whose key getPublicKey returns.
        return(X509) certificateList.elementAt(0);
    }

    public String getAlgorithm() {
        return getBottomCert().getPublicKey().getAlgorithm();
    }
}
