/*
 * Checks an RSA signature over a document. verifyEx decrypts signatureBytes with the Pkcs1Cipher
 * built in the constructors, walks the ASN.1 headers of the result to reach the algorithm
 * identifier and the embedded digest, picks SHA, MD5 or MD2 from that identifier, then hashes
 * document and compares both digests. The cipher, signatureBytes and document fields come from
 * Signature and are set by the constructors.
 */
package com.novell.service.security.net.ssl;

import java.io.ByteArrayInputStream;
import java.io.IOException;

class RSAMDSignature extends Signature
{

    protected RsaPrivateKey privateKey;
    protected RsaPublicKey publicKey;

    public boolean verifyEx(int oid[])
        throws CipherException, AuthenticationException
    {
        try
        {
            ByteArrayInputStream stream = new ByteArrayInputStream(cipher.decrypt(signatureBytes));
            // Three headers are read in a row, the outer structure, the algorithm structure and
            // the object identifier, stepping into the body of each of the first two.
            ASN1Header header = new ASN1Header();
            header.input(stream);
            header.input(stream);
            header.input(stream);
            // Without a given OID the one inside the signature decides the digest; a caller's OID
            // takes precedence and the embedded one is skipped unread.
            if(oid == null)
                oid = ASN1Utils.inputASN1ObjectID(header, stream);
            else
                header.skipBody(stream);
            // Skips the algorithm parameters, then reads the header and body of the embedded
            // digest.
            header.input(stream);
            header.skipBody(stream);
            header.input(stream);
            byte digestBytes[] = header.readBody(stream);
            MessageDigest digest;
            // Equal length plus a prefix match means the OID equals the SHA-1 one exactly.
            if(ASN1Utils.SHA1withRSAID_Signature.length == oid.length && ASN1Utils.isPrefix(ASN1Utils.SHA1withRSAID_Signature, oid))
            {
                digest = new SHA();
            } else
            {
                if(ASN1Utils.isPrefix(ASN1Utils.rsaID, oid))
                {
                    // Below the rsaID prefix the next component must be 2, and the one after it
                    // selects the digest: 5 for MD5, 2 for MD2.
                    if(oid[ASN1Utils.rsaID.length] != 2)
                        throw new CipherException("Unknown digest algorithm");
                    switch(oid[ASN1Utils.rsaID.length + 1])
                    {
                    default:
                        // The message carries the OID's last component.
                        throw new AuthenticationException((new StringBuffer("Unsupported MD")).append(oid[oid.length - 1]).toString());

                    case 5: // '\005'
                        digest = new MD5();
                        break;

                    case 2: // '\002'
                        digest = new MD2();
                        break;
                    }
                } else
                {
                    throw new CipherException("Unknown digest algorithm");
                }
            }
            digest.update(document);
            digest.computeCurrent();
            // MessageDigest.isEqual fails on a length mismatch before comparing bytes.
            return digest.isEqual(digestBytes);
        }
        catch(IOException ex)
        {
            // Parse and read failures surface as CipherException carrying the IOException text.
            throw new CipherException(ex.toString());
        }
    }

    public boolean verify()
        throws CipherException, AuthenticationException
    {
        // Null lets the OID inside the signature choose the digest.
        return verifyEx(null);
    }

    public byte[] sign()
    {
        return new byte[0];
    }

    public String algName()
    {
        return "RSA_with_MD";
    }

    /**
     * For verification: keeps the signature and the document next to the public key.
     */
    public RSAMDSignature(RsaPublicKey pubKey, byte sig[], byte doc[])
    {
        this(pubKey);
        signatureBytes = sig;
        document = doc;
    }

    public RSAMDSignature(RsaPublicKey pubKey, RsaPrivateKey privKey, byte doc[])
        throws CipherException
    {
        this(pubKey, privKey);
        document = doc;
        sign();
    }

    public RSAMDSignature(RsaPublicKey pubKey, RsaPrivateKey privKey)
    {
        this();
        publicKey = pubKey;
        privateKey = privKey;
        try
        {
            cipher = new Pkcs1Cipher(2);
        } catch (CoderException e) {
        }
        cipher.setPrivateKey(privateKey);
        cipher.setPublicKey(publicKey);
    }

    public RSAMDSignature(RsaPublicKey pubKey)
    {
        this();
        publicKey = pubKey;
        try
        {
            cipher = new Pkcs1Cipher(2);
        } catch (CoderException e) {
        }
        cipher.setPublicKey(publicKey);
    }

    public RSAMDSignature()    {
    }
}
