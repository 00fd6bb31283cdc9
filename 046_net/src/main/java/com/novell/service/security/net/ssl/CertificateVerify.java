/*
 * Builds and checks the signature a client sends with its certificate. The constructor derives MD5
 * and SHA values from clones of the handshake hashes in SSLState, mixed with the master secret and
 * pads, so they cover only what was hashed before construction. output signs these with the client
 * private key and computes sigBytes lazily. input verifies a received signature with the client
 * certificate's public key and aborts the connection on any failure.
 */
package com.novell.service.security.net.ssl;

class CertificateVerify extends HandshakeMessage
{
    MD5 md5;
    SHA sha;
    SHA sha2;
    MD5 md52;
    SSLState state;
    byte[] sigBytes;

    /**
     * The signature is computed first because its size sets the length; 5 counts the 3-byte length
     * field and the 2-byte signature size.
     */
    public int length()
    {
        if(sigBytes == null)
        {
            try
            {
                computeSigBytes();
            }
            catch (java.io.IOException e)
            {
                e.printStackTrace();
                return 5;
            }
        }
        return 5+sigBytes.length;
    }

    public void output(java.io.OutputStream out)
    throws java.io.IOException
    {
        if(sigBytes == null)
        {
            computeSigBytes();
        }
        Utils.output24bit(length()-3, out);
        Utils.outputShort((short)sigBytes.length, out);
        out.write(sigBytes);
    }

    public void input(java.io.InputStream in)
    throws java.io.IOException
    {
        Utils.input24bit(in);
        int n = Utils.inputShort(in);
        sigBytes = new byte[n];
        Utils.inputByteArray(sigBytes, in);
        try
        {
            // The decrypted RSA block must be the 16-byte MD5 followed by the 20-byte SHA value
            // from the constructor.
            java.security.PublicKey pk = state.clientCert.getPublicKey();
            if (pk.getAlgorithm().equals("RSA"))
            {
                Pkcs1Cipher rsa = new Pkcs1Cipher(2);
                rsa.setPublicKey((RsaPublicKey)pk);
                byte[] signature = rsa.decrypt2(sigBytes);
                java.io.ByteArrayInputStream is = new java.io.ByteArrayInputStream(signature);
                byte[] newSig1 = new byte[16];
                byte[] newSig2 = new byte[20];
                Utils.inputByteArray(newSig1, is);
                Utils.inputByteArray(newSig2, is);
                if (!md5.isEqual(newSig1) || !sha.isEqual(newSig2))
                {
                    throw new CipherException("Invalid signature");
                }
            }
            else if (pk.getAlgorithm().equals("DSA"))
            {
                // DSA covers the SHA side only: the master secret, 40 bytes of 0x5C, then the
                // inner SHA digest, the same as computeSigBytes.
                byte[] pad = new byte[40];
                Utils.setArray(pad, (byte)0x5C);
                java.security.Signature dss = java.security.Signature.getInstance("DSA");
                dss.initVerify(pk);
                dss.update(state.masterSecret);
                dss.update(pad);
                dss.update(sha2.digestBits);
                if (!dss.verify(sigBytes))
                {
                    throw new CipherException("Invalid signature");
                }
            }
            else
            {
                throw new AuthenticationException("Unknown signature algorithm "+pk.getAlgorithm());
            }
        }
        catch (Exception e)
        {
            // Any failure, including an unknown algorithm, sends an alert and aborts the socket
            // before being thrown again as an IOException.
            state.socket.sendAlert(2, 40);
            state.socket.abort();
            throw new java.io.IOException(e.toString());
        }
    }

    /*
     * Signs the digested handshake messages with the client's private key
     */
    void computeSigBytes()
    throws java.io.IOException
    {
        try
        {
            // The inputs must match what input verifies: 36 bytes of MD5 then SHA for RSA, and the
            // padded SHA sequence for DSA.
            java.security.PrivateKey pk = state.clientCert.getPrivateKey();
            if (pk.getAlgorithm().equals("RSA"))
            {
                Pkcs1Cipher rsa = new Pkcs1Cipher(2);
                rsa.setPrivateKey((RsaPrivateKey)pk);
                java.io.ByteArrayOutputStream os = new java.io.ByteArrayOutputStream();
                os.write(md5.digestBits);
                os.write(sha.digestBits);
                sigBytes = rsa.encrypt2(os.toByteArray());
            }
            else if (pk.getAlgorithm().equals("DSA"))
            {
                byte[] pad = new byte[40];
                Utils.setArray(pad, (byte)0x5C);
                java.security.Signature dss = java.security.Signature.getInstance("DSA");
                dss.initSign(pk);
                dss.update(state.masterSecret);
                dss.update(pad);
                dss.update(sha2.digestBits);
                sigBytes = dss.sign();
            }
            else
            {
                throw new AuthenticationException("Unknown signature algorithm "+pk.getAlgorithm());
            }
        }
        catch (Exception e)
        {
            throw new java.io.IOException(e.toString());
        }
    }

    public String toString()
    {
        return "MD5 = "+md5+", SHA = "+sha;
    }

    public CertificateVerify(SSLState state)
    {
        this.state = state;
        // Each side hashes a clone of the handshake hash with the master secret and a 0x36 pad
        // into md52 or sha2, then hashes the master secret, a 0x5C pad and that inner digest in a
        // fresh object; MD5 uses 48-byte pads and SHA 40-byte pads.
        byte pad[] = new byte[48];
        byte pad2[] = new byte[48];
        Utils.setArray(pad, (byte)0x36);
        Utils.setArray(pad2, (byte)0x5C);
        md52 = (MD5)this.state.md5Handshake.clone();
        md5 = new MD5();
        md52.update(this.state.masterSecret);
        md52.update(pad);
        md52.computeCurrent();
        md5.update(this.state.masterSecret);
        md5.update(pad2);
        md5.update(md52.digestBits);
        md5.computeCurrent();
        byte[] innerPad = new byte[40];
        byte[] outerPad = new byte[40];
        Utils.setArray(innerPad, (byte)0x36);
        Utils.setArray(outerPad, (byte)0x5C);
        sha2 = (SHA)this.state.shaHandshake.clone();
        sha = new SHA();
        sha2.update(this.state.masterSecret);
        sha2.update(innerPad);
        sha2.computeCurrent();
        sha.update(this.state.masterSecret);
        sha.update(outerPad);
        sha.update(sha2.digestBits);
        sha.computeCurrent();
    }
}
