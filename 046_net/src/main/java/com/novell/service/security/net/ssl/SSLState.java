/*
 * Holds the data of one SSL 3.0 connection through and after the handshake. The handshake code
 * fills in the randoms, the pre-master secret and the cipher spec, and feeds its messages into the
 * two running hashes. computeMasterSecret, computeSecrets and then enableWriteCipher and
 * enableReadCipher must run in that order to turn these into ciphers and MAC secrets.
 * finishHandshake makes the Finished hashes, and the session methods cache a master secret or take
 * one up for resumption.
 */
package com.novell.service.security.net.ssl;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * The state of one SSL 3.0 connection: handshake data, the secrets derived
 * from it and the cipher and MAC state of each direction.
 */
class SSLState {

    /**
     * A temporary RSA key of the server for the key exchange.
     */
    static class TempKey extends RsaPrivateKey {
        RsaPublicKey k() {
            return toPublicKey();
        }
    }

    SSLSocketImpl socket;
    boolean client;
    SSLParams params;
    RandomBitsSource rng;

    boolean handshakeInProgress, finishedReceived, renegotiated;
    boolean closed, closeSent, aborted;

    SSLCertificate serverCert, clientCert;
    ServerKeyExchange skx;
    TempKey tempKey;
    Random clientRandom, serverRandom;
    SessionID sessionID;
    CipherSpec currentCS;
    byte[] preMasterSecret, masterSecret;

    /**
     * Running hashes of the handshake messages; finishHandshake hashes clones of them, so these
     * keep running.
     */
    MD5 md5Handshake = new MD5();
    SHA shaHandshake = new SHA();
    byte[] md5HashClient, shaHashClient, md5HashServer, shaHashServer;

    long inSeqNum, outSeqNum;
    KeyedCipher readCipher, writeCipher;
    int readMACalg, writeMACalg;
    /**
     * Empty until enableWriteCipher or enableReadCipher sets them, to match the NullCipher that
     * each direction starts with.
     */
    byte[] readMACsecret = new byte[0], writeMACsecret = new byte[0];
    private byte[] clientMACsecret, serverMACsecret;
    private SessionParams session;

    void setParams(SSLParams params) {
        this.params = params;
        rng = params.rng;
        serverCert = params.serverCert;
        clientCert = params.clientCert;
    }

    /**
     * MD5(secret + SHA(label + secret + r1 + r2)) for the labels A, BB, CCC...
     * until len bytes are made.
     */
    private static byte[] derive(byte[] secret, Random r1, Random r2, int len) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Each round adds one 16-byte MD5 output, so 48 bytes take three rounds; any request that
        // is not a multiple of 16 is cut to len below.
        for (int i = 0; out.size() < len; i++) {
            SHA sha = new SHA();
            // Round i repeats the letter 'A' + i, i + 1 times: A, then BB, then CCC.
            for (int j = 0; j <= i; j++)
                sha.update((byte) ('A' + i));
            sha.update(secret);
            sha.update(Utils.toBytes(r1));
            sha.update(Utils.toBytes(r2));
            sha.computeCurrent();
            MD5 md5 = new MD5();
            md5.update(secret);
            md5.update(sha.digestBits);
            md5.computeCurrent();
            out.write(md5.digestBits);
        }
        byte[] res = new byte[len];
        System.arraycopy(out.toByteArray(), 0, res, 0, len);
        return res;
    }

    private static byte[] md5(byte[] a, Random r1, Random r2, int len) throws IOException {
        MD5 md5 = new MD5();
        md5.update(a);
        md5.update(Utils.toBytes(r1));
        md5.update(Utils.toBytes(r2));
        md5.computeCurrent();
        byte[] res = new byte[len];
        // len must not exceed the 16 digest bytes, or arraycopy throws.
        System.arraycopy(md5.digestBits, 0, res, 0, len);
        return res;
    }

    void computeMasterSecret() throws IOException {
        // The client random comes first here; the key block in computeSecrets uses the opposite
        // order.
        masterSecret = derive(preMasterSecret, clientRandom, serverRandom, 48);
        // Wipes the pre-master secret once it is used. A second call would derive from zeros, so
        // call this once per handshake.
        Utils.setArray(preMasterSecret, (byte) 0);
    }

    /**
     * Derives the MAC secrets, keys and IVs of both directions from the
     * master secret and loads them into the ciphers of the current spec.
     */
    void computeSecrets() throws IOException {
        CipherSpec cs = currentCS;
        int hs = CipherSpec.hashSize[cs.MACalgorithm];
        // Exportable suites take no IVs from the key block; the IVs are made from the randoms
        // below instead.
        int iv = cs.isExportable ? 0 : cs.IVsize;
        // Example: with a hash size of 20, keyMaterial 16 and IVsize 8, the block is 40 + 32 + 16
        // = 88 bytes, from six derive rounds cut to 88.
        byte[] kb = derive(masterSecret, serverRandom, clientRandom, 2 * hs + 2 * cs.keyMaterial + 2 * iv);
        int p = 0;
        clientMACsecret = new byte[hs];
        serverMACsecret = new byte[hs];
        byte[] clientKey = new byte[cs.keyMaterial], serverKey = new byte[cs.keyMaterial];
        byte[] clientIV = new byte[iv], serverIV = new byte[iv];
        // The block is sliced in a fixed order: client MAC secret, server MAC secret, client key,
        // server key, client IV, server IV; p tracks the offset.
        System.arraycopy(kb, p, clientMACsecret, 0, hs); p += hs;
        System.arraycopy(kb, p, serverMACsecret, 0, hs); p += hs;
        System.arraycopy(kb, p, clientKey, 0, clientKey.length); p += clientKey.length;
        System.arraycopy(kb, p, serverKey, 0, serverKey.length); p += serverKey.length;
        System.arraycopy(kb, p, clientIV, 0, iv); p += iv;
        System.arraycopy(kb, p, serverIV, 0, iv);
        if (cs.isExportable) {
            // Each side's final key is the MD5 of its raw key and both randoms, its own random
            // first, cut to expKeyMaterial; the IVs hash the randoms alone.
            clientKey = md5(clientKey, clientRandom, serverRandom, cs.expKeyMaterial);
            serverKey = md5(serverKey, serverRandom, clientRandom, cs.expKeyMaterial);
            clientIV = md5(new byte[0], clientRandom, serverRandom, cs.IVsize);
            serverIV = md5(new byte[0], serverRandom, clientRandom, cs.IVsize);
        }
        cs.clientCipher.applyKey(new SymmetricKey(clientKey));
        cs.serverCipher.applyKey(new SymmetricKey(serverKey));
        try {
            // Only the client cipher's type is tested; the server cipher is cast on the strength
            // of that test.
            if (cs.clientCipher instanceof CbcMode) {
                ((CbcMode) cs.clientCipher).setIV(clientIV);
                ((CbcMode) cs.serverCipher).setIV(serverIV);
            }
        } catch (CipherException e) {
            throw new IOException(e.toString());
        }
        // Wipes the key block once its parts have been copied out.
        Utils.setArray(kb, (byte) 0);
    }

    void enableWriteCipher() {
        // The client writes with the client cipher and the server with the server cipher; each
        // direction is switched by its own call, so the two can be turned on at different moments.
        writeCipher = client ? currentCS.clientCipher : currentCS.serverCipher;
        writeMACalg = currentCS.MACalgorithm;
        writeMACsecret = client ? clientMACsecret : serverMACsecret;
    }

    void enableReadCipher() {
        readCipher = client ? currentCS.serverCipher : currentCS.clientCipher;
        readMACalg = currentCS.MACalgorithm;
        readMACsecret = client ? serverMACsecret : clientMACsecret;
    }

    /**
     * Computes the Finished hashes of both sides over the handshake
     * messages so far.
     */
    void finishHandshake() {
        // Hashes clones, so the running hashes keep taking messages, and both sides' values come
        // from the same point in the messages.
        md5HashClient = finishedHash((MessageDigest) md5Handshake.clone(), new MD5(), Finished.client);
        shaHashClient = finishedHash((MessageDigest) shaHandshake.clone(), new SHA(), Finished.client);
        md5HashServer = finishedHash((MessageDigest) md5Handshake.clone(), new MD5(), Finished.server);
        shaHashServer = finishedHash((MessageDigest) shaHandshake.clone(), new SHA(), Finished.server);
    }

    /**
     * inner = hash(messages, sender, master secret, pad1), outer = hash(master secret, pad2,
     * inner); the pads are picked by the type of inner.
     */
    private byte[] finishedHash(MessageDigest inner, MessageDigest outer, int sender) {
        int alg = inner instanceof MD5 ? CipherSpec.MD5 : CipherSpec.SHA;
        inner.update(sender);
        inner.update(masterSecret);
        inner.update(CipherSpec.pad1[alg]);
        inner.computeCurrent();
        outer.update(masterSecret);
        outer.update(CipherSpec.pad2[alg]);
        outer.update(inner.digestBits);
        outer.computeCurrent();
        return outer.digestBits;
    }

    SessionParams getSessionParams() {
        return session;
    }

    /**
     * Takes up a cached session for resumption.
     */
    void setSessionParams(SessionParams id) {
        session = id;
        sessionID = id.sessionID;
        // A copy, so eraseSecrets on this connection leaves the cached session's secret intact.
        masterSecret = id.masterSecret.clone();
        currentCS = new CipherSpec(id.cipherSuite);
        // The cached peer certificate goes into the field of the other side.
        if (client)
            serverCert = id.peerCertificate;
        else
            clientCert = id.peerCertificate;
    }

    /**
     * Records the session just negotiated so that it can be resumed.
     */
    void cacheSession() {
        session = new SessionParams();
        session.cipherSuite = currentCS.cipherSuite;
        // Cloned for the same reason as in setSessionParams: the cached secret must survive
        // eraseSecrets.
        session.masterSecret = (byte[]) masterSecret.clone();
        session.sessionID = sessionID;
        session.peerCertificate = client ? serverCert : clientCert;
        session.setPeerHost(socket.TheSocket.getInetAddress().getHostName());
        // A session with no ID, or an empty one, stays on this state only; it is not put into the
        // shared cache, which is keyed by the ID.
        if (sessionID != null && sessionID.id.length > 0)
            SSLParams.sessionCache.put(sessionID, session);
    }

    void removeSession() {
        if (sessionID != null && sessionID.id.length > 0)
            SSLParams.sessionCache.remove(sessionID);
    }

    void eraseSecrets() {
        if (preMasterSecret != null)
            Utils.setArray(preMasterSecret, (byte) 0);
        if (masterSecret != null)
            Utils.setArray(masterSecret, (byte) 0);
    }

    SSLState(SSLSocketImpl socket, boolean client, SSLParams params) throws IOException {
        this.socket = socket;
        this.client = client;
        setParams(params);
        try {
            // Both directions start with NullCipher until the handshake enables real ciphers.
            readCipher = new NullCipher();
            writeCipher = new NullCipher();
        } catch (CoderException e) {
            throw new IOException(e.toString());
        }
    }
}
