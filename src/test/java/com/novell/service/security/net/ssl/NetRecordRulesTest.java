/*
 * Checks the SSL building blocks one at a time. DES-CBC and RC4 are tested against known answers
 * with state carried across several calls, and PKCS#1 key exchange blocks against the JDK's RSA.
 * The record length limit is tested on input, along with the cipher suite name table. Each cipher
 * is used through encrypt2 and decrypt2 after its key is applied.
 */
package com.novell.service.security.net.ssl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;

import javax.crypto.Cipher;

import org.junit.Test;

/** The cipher and record rules the SSL connection rests on. */
public class NetRecordRulesTest {

    /**
     * A thin wrapper over Utils.fromHexString for writing test vectors.
     */
    static byte[] hex(String s) {
        return Utils.fromHexString(s);
    }

    /**
     * Returns a new array of a followed by b; neither input is changed.
     */
    static byte[] concat(byte[] a, byte[] b) {
        byte[] r = new byte[a.length + b.length];
        System.arraycopy(a, 0, r, 0, a.length);
        System.arraycopy(b, 0, r, a.length, b.length);
        return r;
    }

    /** DES-CBC (FIPS 81 example); the chaining value carries from one record to the next. */
    @Test
    public void desCbcChainsAcrossRecords() throws Exception {
        byte[] key = hex("0123456789abcdef"), iv = hex("1234567890abcdef");
        byte[] clear = "Now is the time for all ".getBytes("ASCII");
        byte[] expected = hex("e5c7cdde872bf27c43e934008c389c0f683788499a7c05f6");
        CbcMode enc = new CbcMode(new DesCipher(), iv);
        enc.applyKey(new SymmetricKey(key));
        // The 24 bytes are split 8 and 16, both multiples of the 8-byte DES block, so no padding
        // is added and the second call must go on from the first call's last block.
        byte[] first = new byte[8], rest = new byte[16];
        System.arraycopy(clear, 0, first, 0, 8);
        System.arraycopy(clear, 8, rest, 0, 16);
        assertArrayEquals(expected, concat(enc.encrypt2(first), enc.encrypt2(rest)));

        // A new CbcMode with the same starting IV decrypts all 24 bytes in one call, so split and
        // whole input must agree.
        CbcMode dec = new CbcMode(new DesCipher(), iv);
        dec.applyKey(new SymmetricKey(key));
        assertArrayEquals(clear, dec.decrypt2(expected));
    }

    /** RC4 known answer; the key stream carries from one record to the next. */
    @Test
    public void rc4StreamContinuesAcrossRecords() throws Exception {
        Rc4Cipher rc4 = new Rc4Cipher();
        rc4.applyKey(new SymmetricKey("Key".getBytes("ASCII")));
        // 5 and 4 bytes in give 9 bytes out, compared as one answer for the joined text.
        byte[] a = rc4.encrypt2("Plain".getBytes("ASCII"));
        byte[] b = rc4.encrypt2("text".getBytes("ASCII"));
        assertArrayEquals(hex("bbf316e8d940af0ad3"), concat(a, b));
    }

    /** The RSA key exchange: PKCS#1 block type 2, readable by the JDK, with a key from a JDK key store. */
    @Test
    public void pkcs1KeyExchangeWithJdkKeys() throws Exception {
        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
        g.initialize(1024);
        KeyPair kp = g.generateKeyPair();
        // 48 bytes, the size of an SSL pre-master secret; its content is arbitrary, since the same
        // bytes are compared after each decryption.
        byte[] pms = new byte[48];
        new MD5RandomBitsSource().randomBytes(pms);

        Pkcs1Cipher enc = new Pkcs1Cipher(1);
        MD5RandomBitsSource rng = new MD5RandomBitsSource();
        rng.seed();
        // The encrypting side gets a seeded random source for the random padding that block type 2
        // needs.
        enc.initRandom(rng, 0);
        enc.setEncryptKey(RsaPublicKey.fromKey(kp.getPublic()));
        byte[] sealed = enc.encrypt2(pms);
        // A 1024-bit modulus gives 128-byte blocks; with 11 bytes of padding overhead up to 117
        // data bytes fit, so 48 leaves room.
        assertEquals(128, sealed.length);

        Cipher jdk = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        jdk.init(Cipher.DECRYPT_MODE, kp.getPrivate());
        assertArrayEquals(pms, jdk.doFinal(sealed));

        Pkcs1Cipher dec = new Pkcs1Cipher(1);
        dec.setDecryptKey(RsaPrivateKey.fromKey(kp.getPrivate()));
        assertArrayEquals(pms, dec.decrypt2(sealed));

        // A changed ciphertext bit decrypts to an unrelated block, whose padding check must fail
        // with a message starting Incorrect.
        sealed[5] ^= 1;   // damaged block
        try {
            dec.decrypt2(sealed);
            fail("damaged key exchange block accepted");
        } catch (CipherException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("Incorrect"));
        }
    }

    /** A record longer than 2^14 + 1024 bytes is refused before it is read. */
    @Test
    public void overlongRecordIsRefused() throws Exception {
        // Length bytes 0x44 0x01 read big-endian give 17409, one more than 2^14 + 1024 = 17408.
        // The stream has no body, so the refusal must come from the header alone.
        byte[] rec = { 23, 3, 0, 0x44, 0x01 };   // application_data, SSL 3.0, length 17409
        try {
            new SSLCompressed(new SSLPlaintext(23, new byte[0])).input(new ByteArrayInputStream(rec));
            fail("overlong record accepted");
        } catch (IOException e) {
            assertEquals("fragment longer than 2^14 bytes", e.getMessage());
        }
    }

    /** Each cipher suite name maps to its protocol number and back. */
    @Test
    public void cipherSuiteNamesMatchTheirNumbers() {
        assertEquals(0x03, CipherSuiteMapper.stringToShort("SSL_RSA_EXPORT_WITH_RC4_40_MD5"));
        assertEquals(0x11, CipherSuiteMapper.stringToShort("SSL_DHE_DSS_EXPORT_WITH_DES40_CBC_SHA"));
        assertEquals(0x1a, CipherSuiteMapper.stringToShort("SSL_DH_anon_WITH_DES_CBC_SHA"));
        short[] all = CipherSuiteMapper.getAllCiphers();
        // Turning the whole table into names and back must give the same numbers in the same
        // order.
        assertArrayEquals(all, CipherSuiteMapper.stringToShort(CipherSuiteMapper.shortToString(all)));
        // No suite offered as authenticated may have _anon_ in its name; the name is the failure
        // message.
        for (short s : CipherSuiteMapper.getAuthenticatedCiphers())
            assertTrue(CipherSuiteMapper.shortToString(s), CipherSuiteMapper.shortToString(s).indexOf("_anon_") < 0);
    }
}
