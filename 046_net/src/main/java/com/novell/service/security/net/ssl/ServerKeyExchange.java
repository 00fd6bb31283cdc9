/*
 * Builds, serializes, parses and checks the signature of the server key exchange handshake
 * message. A server creates it in one of two ways: from Diffie-Hellman p and g, in which case it
 * generates its own key pair, or from an RSA public key. When the message is written, output and
 * length encode those values into paramBytes, then sign the client random, the server random and
 * paramBytes with the server certificate's private key. A client calls input, which records the
 * raw parameter bytes as it reads them and then verifies the signature over the same data. Every
 * choice of layout and signature kind reads state.currentCS, so state must be set before any
 * method runs.
 */
package com.novell.service.security.net.ssl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.PublicKey;

/**
 * Server key exchange handshake message
 */
class ServerKeyExchange extends HandshakeMessage {
    /**
     * paramBytes holds the exact length-prefixed parameter encoding that gets signed; sigBytes is
     * an empty array when no signature is sent.
     */
    public byte[] paramBytes, sigBytes;
    public DhKeyPair dh;
    public Biguint p, g, gx, modulus, exponent;
    public RandomBitsSource rbs;
    SSLState state;    
    public String toString() {
      if (state.currentCS.keyExchange == 2)
        return "p = " + p + ", g = " + g + ", gx = " + gx + ", dh = " + dh;
      else 
        return "modulus = " + modulus + ", exponent = " + exponent;
    }   
    /**
     * Combines the client's public value with this side's DH key pair to get the shared secret.
     * Only an instance built by the DH constructor has dh set.
     */
    public byte[] preMasterSecret(ClientKeyExchange cke) {
        BigInteger z = dh.computeSecret(cke.gx.val);
        return new Biguint(z).toByteArray();                       
    }
    /**
     * Rebuilds the signed data (client random, server random, paramBytes) and checks sigBytes
     * against the server certificate. Type 3 uses JCA DSA over the raw concatenation. Type 1
     * RSA-decrypts the signature and expects a 16-byte MD5 digest followed by a 20-byte SHA
     * digest. Any other type returns without a check. Every failure is caught by the outer
     * handlers, including the "Invalid signature" exceptions thrown inside the try. Each one sends
     * an alert, aborts the socket and is rethrown as an IOException.
     */
    void verifySignature() throws IOException {        
        try{
            PublicKey key = state.serverCert.getPublicKey();
            
            if (state.currentCS.serverCertType == 3) {
                ByteArrayOutputStream md = new ByteArrayOutputStream();
                state.clientRandom.output(md);
                state.serverRandom.output(md);
                md.write(paramBytes);
                boolean ok;
                // The DSA check takes its key from the chain's bottom certificate, not from the
                // key fetched above.
                X509 dsskey = state.serverCert.getBottomCert();
                try {
                  java.security.Signature dss = java.security.Signature.getInstance("DSA");
                  dss.initVerify(dsskey.getPublicKey());
                  dss.update(md.toByteArray());
                  ok = dss.verify(sigBytes);
                }
                catch (Exception x) {
                  throw new IOException(x.toString());
                }
                if (!ok) {
                    throw new IOException("Invalid signature");
                }
            }
            else if (state.currentCS.serverCertType == 1) {
                Pkcs1Cipher ptCipher = new Pkcs1Cipher(2);
                ptCipher.initPublic((RsaPublicKey)key);
                // The decrypted block is read as MD5 bytes then SHA bytes, the same order in which
                // computeSigBytes concatenates them before encrypting.
                byte[] decSig = ptCipher.decrypt2(sigBytes);
                ByteArrayInputStream bais = new ByteArrayInputStream(decSig);           
                byte[] md5Sig = new byte[16];
                byte[] sha1Sig = new byte[20];
                Utils.inputByteArray(md5Sig, bais);
                Utils.inputByteArray(sha1Sig, bais);               
            
                DigestOutputStream md = new DigestOutputStream(
                        new NullOutputStream(),
                        new MD5());
                state.clientRandom.output(md);
                state.serverRandom.output(md);
                md.write(paramBytes);
                md.computeCurrent();
           
                DigestOutputStream sha = new DigestOutputStream(
                        new NullOutputStream(),
                        new SHA());           
                state.clientRandom.output(sha);
                state.serverRandom.output(sha);
                sha.write(paramBytes);
                sha.computeCurrent();
           
                if (!
                    md.getMessageDigest().isEqual(md5Sig) ||
                    !sha.getMessageDigest().isEqual(sha1Sig))
                    throw new IOException("Invalid signature");   
            }        
        }
        catch (CoderException ce) {
            state.socket.sendAlert(2, 40);
            state.socket.abort();
            throw new IOException(ce.toString());
        }
        catch (Exception ex) {
            state.socket.sendAlert(2, 40);
            state.socket.abort();
            throw new IOException(ex.toString());
        }        
    }
    
    /**
     * Writes the 24-bit body length, then the params, then a 2-byte signature length and the
     * signature only when the signature is non-empty. Calling length() first also fills paramBytes
     * and sigBytes. Example: 140 bytes of params and a 128-byte signature give length 273, and 270
     * is written as the body length.
     */
    public void output(OutputStream os) throws IOException {      
        Utils.output24bit(length()-3, os);
        if (paramBytes == null) computeParamBytes();
        if (sigBytes == null) computeSigBytes();          
        os.write(paramBytes);      
        if (sigBytes.length != 0) {
            Utils.outputShort((short)sigBytes.length, os);
            os.write(sigBytes);
        }
    }

    /**
     * Total size is a 3-byte header plus the params, plus 2 + the signature length when a
     * signature exists. If signing fails, the stack trace is printed and only 3 is returned.
     */
    public int length() {
        if (paramBytes == null) computeParamBytes();            
        if (sigBytes == null)                
            try {
                computeSigBytes();
            }
            catch (IOException iox) {
                iox.printStackTrace();
                return 3;
            }
        return 3 + paramBytes.length + 
                    (sigBytes.length == 0 ? 0 : 
                    2 + sigBytes.length );
    }
    
    /**
     * The 24-bit length is read and discarded. Each number is re-encoded into bos as it is read,
     * so paramBytes matches the bytes the server signed. With serverCertType 0 no signature is
     * read and sigBytes stays null.
     */
    public void input(InputStream is) throws IOException {
        Utils.input24bit(is);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        if (state.currentCS.keyExchange == 2) {
            p = getInt(is, bos);
            g = getInt(is, bos);
            gx = getInt(is, bos);            
        }
        else {
            modulus = getInt(is, bos);
            exponent = getInt(is, bos);
        }
        paramBytes = bos.toByteArray();
        if (state.currentCS.serverCertType != 0) {
            sigBytes = new byte[Utils.inputShort(is)];
            Utils.inputByteArray(sigBytes, is);
            verifySignature();        
        }
    }
    
    /**
     * Meaningful only after modulus and exponent have been set by input or by the RSA constructor.
     */
    public RsaPublicKey getPublicKey() {
        return new RsaPublicKey(modulus.val, exponent.val);
    }
    
    /**
     * Reads a 2-byte length and that many bytes, copies both unchanged to os for the signed
     * record, and returns the bytes as a Biguint.
     */
    Biguint getInt(InputStream is, OutputStream os) 
        throws IOException
    {
        short l = Utils.inputShort(is);
        byte[] number = new byte[l];
        Utils.inputByteArray(number, is);
        Utils.outputShort(l, os);
        os.write(number);
        return new Biguint(number);
    }
    
    /**
     * sigBytes starts as an empty array, so any type other than 1 or 3 sends no signature. For
     * type 1, the MD5 digest (16 bytes) and SHA digest (20 bytes) are concatenated and encrypted
     * with the RSA private key. Type 3 DSA-signs the raw data. paramBytes must already be
     * computed.
     */
    void computeSigBytes() throws IOException {
        sigBytes = new byte[0];
        if (state.currentCS.serverCertType == 1) {
            try {
                Pkcs1Cipher cipher = new Pkcs1Cipher(2);
                cipher.initPrivate(
                    (RsaPrivateKey)state.serverCert.getPrivateKey());
                DigestOutputStream md5 = new DigestOutputStream(
                    new NullOutputStream(),
                    new MD5());
                state.clientRandom.output(md5);
                state.serverRandom.output(md5);
                md5.write(paramBytes);
                DigestOutputStream sha = new DigestOutputStream(
                    new NullOutputStream(),
                    new SHA());
                state.clientRandom.output(sha);
                state.serverRandom.output(sha);
                sha.write(paramBytes);
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                bos.write(md5.computeCurrent());
                bos.write(sha.computeCurrent());
                sigBytes = cipher.encrypt2(bos.toByteArray());
            }
            catch (Exception exc) {
                throw new IOException(exc.toString());
            }
        }
        else if (state.currentCS.serverCertType == 3) {
            try {
                java.security.Signature dss = java.security.Signature.getInstance("DSA");
                dss.initSign(state.serverCert.getPrivateKey());
                ByteArrayOutputStream md = new ByteArrayOutputStream();
                state.clientRandom.output(md);
                state.serverRandom.output(md);
                md.write(paramBytes);
                dss.update(md.toByteArray());
                sigBytes = dss.sign();
            }
            catch (Exception x) {
                throw new IOException(x.toString());
            }
        }
    }
    
    /**
     * Writes p, g and gx, or modulus and exponent, in the same order input reads them back.
     */
    void computeParamBytes() {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            if (state.currentCS.keyExchange == 2) {
                p.output(bos);
                g.output(bos);
                gx.output(bos);
            }
            else {
                modulus.output(bos);
                exponent.output(bos);
            }
            paramBytes = bos.toByteArray();
        }
        catch (IOException x) {
        }
    }
    
    public ServerKeyExchange(SSLState state) {
        this.state = state;
    }
    
    /**
     * Generates a fresh DH key pair from p and g using rbs; gx is its public value, which is sent
     * to the client.
     */
    public ServerKeyExchange(RandomBitsSource rbs, BigInteger p, BigInteger g,
            SSLState state){
        this.state = state;
        this.rbs = rbs;
        this.p = new Biguint(p);
        this.g = new Biguint(g);
        this.dh = new DhKeyPair(this.p.val, this.g.val, this.rbs);
        this.gx = new Biguint(dh.getPublicValue());    
    }
    
    public ServerKeyExchange(RsaPublicKey pubKey, SSLState state) {
        this.state = state;
        this.modulus = new Biguint(pubKey.getModulus());
        this.exponent = new Biguint(pubKey.getPublicExponent());
    }
}
