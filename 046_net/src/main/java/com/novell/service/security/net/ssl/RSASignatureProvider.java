package com.novell.service.security.net.ssl;

import java.io.ByteArrayOutputStream;
import java.security.InvalidKeyException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.SignatureException;
import java.security.spec.AlgorithmParameterSpec;

/**
 * Verify-only signature engine. Every updated byte is buffered in memory and checked in one step
 * against the OID the subclass supplies. All signing and parameter entry points throw
 * UnsupportedOperationException.
 */
abstract class RSASignatureProvider
        extends java.security.SignatureSpi {

    private ByteArrayOutputStream DocumentBytes;
    private RsaPublicKey PublicKey;
    private int[] OID;

    /**
     * This method is called to verify the passed-in signature.
     *
     * @param signature the signature bytes to be verified.
     * @return true if the signature was verified, false if not.
     * @exception SignatureException if this signature object is not initialized properly.
     */

    protected boolean engineVerify(byte[] signature)
            throws java.security.SignatureException {
        // Only engineInitVerify creates DocumentBytes, so null here means verification was never
        // initialised.
        if (DocumentBytes == null)
            throw new SignatureException("Not initialized");
        try {
            // The whole buffer is checked at once and is cleared afterwards, whatever the
            // outcome, so the next verification starts from empty data.
            return new RSAMDSignature(PublicKey, signature, DocumentBytes
                    .toByteArray()).verifyEx(OID);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including an unparsable signature, is reported as a SignatureException
            // rather than as a false result.
            throw new SignatureException(e.toString());
        } finally {
            DocumentBytes.reset();
        }
    }

    /**
     * Appends the specified range of bytes to the data to be verified.
     *
     * @param b the bytes to use for the update.
     * @param off the offset of the first byte to use.
     * @param len the number of bytes to use.
     */
    protected void engineUpdate(byte[] b, int off, int len)
            throws java.security.SignatureException {
        // Requires engineInitVerify first, because DocumentBytes stays null until then.
        DocumentBytes.write(b, off, len);
    }

    /**
     * Appends a single byte to the data to be verified.
     *
     * @param b the byte to use for the update.
     */
    protected void engineUpdate(byte b)
            throws java.security.SignatureException {
        DocumentBytes.write(b);
    }

    /**
     * Signing into a buffer is not supported by this class.
     *
     * @param outbuf buffer for the signature result.
     * @param offset offset into outbuf where the signature is stored.
     * @param len number of bytes within outbuf allotted for the signature.
     * @return never returns normally.
     * @exception UnsupportedOperationException always.
     */
    protected int engineSign(byte[] outbuf, int offset, int len) {
        throw new UnsupportedOperationException("Signing not supported");
    }

    /**
     * Signing is not supported by this class.
     *
     * @return never returns normally.
     * @exception UnsupportedOperationException always.
     */
    protected byte[] engineSign() {
        throw new UnsupportedOperationException("Signing not supported");

    }

    /**
     * Algorithm parameters are not supported by this class.
     *
     * @param params
     * @exception UnsupportedOperationException always.
     */
    protected void engineSetParameter(AlgorithmParameterSpec params) {
        throw new UnsupportedOperationException(
                "No parameters are supported");
    }

    /**
     * Algorithm parameters are not supported by this class.
     *
     * @param param
     * @param value
     * @exception UnsupportedOperationException always.
     */
    protected void engineSetParameter(String param, Object value) {
        throw new UnsupportedOperationException(
                "No parameters are supported");
    }

    /**
     * Initializes this object for verification. If the public key is not a Novell provided public key, an InvalidKeyException is thrown.
     *
     * @param key
     * @exception InvalidKeyException
     */
    protected void engineInitVerify(PublicKey key)
            throws InvalidKeyException {
        // Only this package's RsaPublicKey is accepted, because RSAMDSignature takes that type.
        if (key instanceof RsaPublicKey) {
            this.PublicKey = (RsaPublicKey) key;
            // A fresh buffer drops any bytes left from an earlier verification.
            this.DocumentBytes = new ByteArrayOutputStream();
        } else {
            throw new InvalidKeyException(
                    "Only Novell provided public keys can be used");
        }
    }

    /**
     * Signing is not supported by this class.
     *
     * @param privkey
     * @param random
     * @exception UnsupportedOperationException always.
     */
    protected void engineInitSign(PrivateKey privkey, SecureRandom random) {
        throw new UnsupportedOperationException("Signing not supported");
    }

    /**
     * Signing is not supported by this class.
     *
     * @param privkey
     * @exception UnsupportedOperationException always.
     */
    protected void engineInitSign(PrivateKey privkey) {
        throw new UnsupportedOperationException("Signing not supported");
    }

    /**
     * Algorithm parameters are not supported by this class.
     *
     * @param param
     * @exception UnsupportedOperationException always.
     */
    protected Object engineGetParameter(String param) {
        throw new UnsupportedOperationException(
                "No parameters are supported");
    }

    /**
     * The oid is passed unchanged to verifyEx on every verification.
     */
    protected RSASignatureProvider(int[] oid) {
        OID = oid;
    }

}
