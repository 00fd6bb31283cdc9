/*
 * Runs the SSL 3 record and handshake layers over an existing socket, in either the client or the
 * server role, and hands the connection to a separately loaded SSLv2 implementation when a v2 peer
 * answers. The constructor only reads properties. startHandshake or renegotiate drives initialize,
 * which builds the per-type record streams and the SSLState and then runs clientInit or
 * serverInit. Every handshake message passes through sendHandshake or getHandshake, so the MD5 and
 * SHA transcript digests in state stay in step with the wire. Handshake errors go to abort, which
 * drops the cached session, erases secrets and closes the socket. Once AlternateProtocol is set,
 * most public calls are forwarded to it.
 */
package com.novell.service.security.net.ssl;

import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Properties;

/**
 * SSL socket implementation handling both the client and the server side.
 */
class SSLSocketImpl {

    // Can new SSL sessions be created?
    protected boolean EnableSessionCreation = true;

    // True for clients.
    protected boolean IsClient;
    /**
     * Built once in the constructor from the socket and properties; serverInit and clientInit ask
     * it for a certificate only when none is already held, and copy the result into par so later
     * handshakes reuse it.
     */
    TrustDecider trustDecider;
    // This stream should be used by the application to transmit data to the
    // socket.
    OutputStream dataOutputStream;
    // This stream extracts data received over the socket.
    RecordInputStream dataStream;
    // This stream extracts handshakes received over the socket.
    RecordInputStream handshakeStream;
    // This stream extracts alerts received over the socket.
    RecordInputStream alertStream;

    // This stream extracts change_cipher_spec messages.
    RecordInputStream ccsStream;
    /**
     * Both flags come from properties in the constructor and filter which cipher suites are
     * reported and offered; the constructor rejects the case where both are false.
     */
    boolean V3Enabled;

    /**
     * Also false whenever CipherSpec reports that v2 is not available, whatever the property says.
     */
    boolean V2Enabled;
    // If this field is non-null, this ProtocolAbstraction handlers all
    // messages on this socket.
    ProtocolAbstraction AlternateProtocol;
    // Use v2client hello when initiating the connection.
    boolean UseV2Hello;
    // Allows the session to inform the app of interesting events..
    SSLHandshakeMulticaster Multicaster;
    // Next request's session ID and the sign indicating that one has been set.
    boolean NextSessionIDSet;
    /**
     * Read by clientInit only when NextSessionIDSet is true; a null value then means send no
     * session ID, which is different from the flag being unset, when the session cache is
     * consulted instead.
     */
    SessionID NextSessionID;
    // The properties used to initialize this socket.
    Properties Prop;

    /**
     * The raw socket streams; initialize wraps them into is and os, and only the wrapped versions
     * are used for record I/O.
     */
    OutputStream super_OutputStream;
    InputStream super_InputStream;
    Socket TheSocket;
    OutputStream os;
    /**
     * Pushback is needed so useV2Hello can peek at the first byte and return it for the record
     * parser.
     */
    MyPushbackInputStream is;
    /**
     * Holds the caller-visible settings; renegotiate copies it into state, so changes made with
     * setEnabledCipherSuites take effect at the next handshake.
     */
    SSLParams par;
    /**
     * Null until initialize runs; startHandshake uses that null to tell a first handshake from a
     * renegotiation.
     */
    SSLState state;

    
    /**
     * Gets the data should be processed as a v2 client hello or not
     */
    boolean useV2Hello() throws IOException {
        // Peeks one byte: 0x16 is the SSL 3 handshake record type, so any other first byte is
        // taken as an SSLv2-format hello; for example a first byte of 0x16 returns false and 0x80
        // returns true.
        int i = is.read();
        boolean ret = (i != 0x16);
        // End of stream is checked after computing ret, because -1 also differs from 0x16 and
        // would otherwise be reported as a v2 hello.
        if(i == -1) {
            abort();
            throw new IOException("End of input");
        }
        // The byte is pushed back so the following parse, v2 or v3, still sees the full message.
        is.unread(i);
        return ret;
    }

    

    /**
     * Returns true if clientSuite is one of the cipher suites in
     * state.params.clientCipherSuites
     */
    boolean supportedClientCS(short clientSuite) {
        // Linear scan of the client list in state, not par; clientInit uses it to reject a
        // ServerHello that picks a suite the client never offered.
        short[] cs = state.params.getClientCipherSuites();
        for (int i = 0; i < cs.length; i++) {
            if (cs[i] == clientSuite)
                return true;
        }
        return false;
    }

    /**
     * Initiates an SSL handshake.
     */
    public synchronized void startHandshake() throws IOException {
        // Order matters: a detected SSLv2 connection wins, then an existing state means a
        // handshake already ran and a new one is a renegotiation, and only with neither does the
        // first handshake start.
        if(AlternateProtocol != null) {
            AlternateProtocol.startHandshake();
        } else if(state != null) {
            // handle subsequent handshake
            renegotiate();
        } else if(par != null) {
            // handle initial handshake
            initialize(false, par);
        } else {
            throw new IOException("Parameters not initialized");
        }
    }

    public void setUseClientMode(boolean mode) {
        // Only affects the next initialize or renegotiate; a state already created keeps its own
        // client flag, which processHandshake reads.
        IsClient = mode;
    }

    public void setNextHandshakeSessionId(byte[] sessId) {
        // Both checks throw unchecked exceptions: session IDs are chosen only by the client, and
        // after a switch to SSLv2 this class no longer runs the handshake.
        if(!IsClient) {
            throw new RuntimeException("setNextHandshakeSessionId must be called on client sockets");
        }
        if(AlternateProtocol != null) {
            throw new RuntimeException("setNextHandshakeSessionId must be called prior to handshake for SSLv2");
        }
        // The flag is set even for null, so clientInit then sends no session ID and skips the
        // cache lookup, forcing a full handshake.
        NextSessionIDSet = true;
        if (sessId == null) {
            NextSessionID = null;
        } else {
            // The array is cloned so later changes to the caller's array do not alter the stored
            // ID.
            NextSessionID = new SessionID(sessId.clone());
        }
    }

    /**
     * Specifies the cipher suites this socket is allowed to negotiate.
     */
    public void setEnabledCipherSuites(String[] ciphers) {
        // Only par is updated; the running state keeps its suites until renegotiate copies par
        // into it.
        par.cipherSuites = CipherSuiteMapper.stringToShort(ciphers);
    }

    /**
     * Server side initialization of an SSL connection - called after client
     * hello has been received.
     */
    protected void serverInit2(short[] cipherSuites, SessionID sessionID) throws IOException {
        // Runs after the ClientHello has been read and hashed by the caller, which has also set
        // clientRandom; this method produces the rest of the server's side of the handshake.
        try {
            state.handshakeInProgress = true;
            state.finishedReceived = false;
            state.clientCert = null;
            state.skx = null;
            boolean sessionResumed = false;
            SessionParams id = null;
            // Check if session id/ciphersuite pair have been stored previously
            if (SSLParams.sessionCache != null && SSLParams.sessionCache.containsKey(sessionID)) {
                id = (SessionParams) SSLParams.sessionCache.get(sessionID);
                if (containsCS(cipherSuites, id.cipherSuite) == true && containsCS(state.params.getServerCipherSuites(), id.cipherSuite) == true) {
                    // session can be resumed
                    sessionResumed = true;
                    state.setSessionParams(id);
                }
            }

            // With session creation disabled, the only allowed outcome is resuming a cached
            // session.
            if (!EnableSessionCreation && !sessionResumed) {
                throw new IOException("Session cannot be resumed");
            }

            // if session id/ciphersuite pair are not cached, establish
            // connection w/ full handshake...
            if (!sessionResumed) {
                /* Negotiate cipher suites */
                state.sessionID = new SessionID(state.rng);
                // Returns -1 when nothing matches; in SSL 3 alert numbering, level 2 is fatal and
                // description 40 is handshake_failure.
                int cipherSuite = serverCipherSuite(cipherSuites);
                if (cipherSuite == -1) {
                    sendAlert(2, 40);
                    abort();
                    throw new IOException("Unsupported ciphersuites requested");
                }
                // serverRandom must be stored before computeSecrets, which derives the keys from
                // both randoms.
                ServerHello sh = new ServerHello((short) cipherSuite, state.sessionID, state.rng);
                state.serverRandom = sh.random;
                state.currentCS = new CipherSpec(sh.cipherSuite);
                // Send ServerHello..
                sendHandshake(Handshake.SERVER_HELLO, sh);
                // A certificate type of 0 means no certificate is sent at all; types 1 and 3
                // require the configured certificate's public key to be RSA and DSA respectively.
                if (state.currentCS.serverCertType != 0) {
                    if (state.serverCert == null) {
                        abort();
                        throw new IOException("No server certificate set");
                    }
                    if (state.currentCS.serverCertType == 1 && !state.serverCert.getPublicKey().getAlgorithm().equals("RSA")) {
                        abort();
                        throw new IOException("RSA server certificate expected, " + state.serverCert.getPublicKey().getAlgorithm() + " present");
                    }
                    if (state.currentCS.serverCertType == 3 && !state.serverCert.getPublicKey().getAlgorithm().equals("DSA")) {
                        abort();
                        throw new IOException("DSA server certificate expected, " + state.serverCert.getPublicKey().getAlgorithm() + " present");
                    }
                    sendHandshake(Handshake.CERTIFICATE, state.serverCert);
                }
                // The following for DHE cipher suites only
                if (state.currentCS.keyExchange == 2) {
                    // A fresh ServerKeyExchange is built from the configured DH modulus and
                    // generator and kept in state.skx for later key computation.
                    state.skx = new ServerKeyExchange(state.rng, state.params.dhModulus, state.params.dhGenerator, state);
                    sendHandshake(Handshake.SERVER_KEY_EXCHANGE, state.skx);
                }
                // With key exchange type 1, a ServerKeyExchange carrying a temporary key is sent
                // only when one is configured; without it, the client key exchange relies on the
                // certificate key alone.
                if (state.currentCS.keyExchange == 1 && state.tempKey != null) {
                    state.skx = new ServerKeyExchange(state.tempKey.k(), state);
                    sendHandshake(Handshake.SERVER_KEY_EXCHANGE, state.skx);
                }
                // If requesting a peer certificate, then send a
                // request message.
                if (state.params.requestClientCert && (state.currentCS.serverCertType != 0)) {
                    CertificateRequest certRequest = new CertificateRequest(state.params.clientCertTypes, state.params.clientRootCAs);
                    sendHandshake(Handshake.CERTIFICATE_REQUEST, certRequest);
                }
                sendHandshake(Handshake.SERVER_HELLO_DONE, new ServerHelloDone());
                // The first client reply decides the path: a CERTIFICATE is accepted only when one
                // was requested; otherwise the message must be the ClientKeyExchange.
                Handshake h = getHandshake();
                if (h.msgType.type == Handshake.CERTIFICATE && state.params.requestClientCert && (state.currentCS.serverCertType != 0)) {
                    state.clientCert = (SSLCertificate) h.body;
                    if (!state.serverCert.getPublicKey().getAlgorithm().equals("RSA") && !state.serverCert.getPublicKey().getAlgorithm().equals("DSA")) {
                        sendAlert(2, 43);
                        abort();
                        throw new IOException("Certificate of type " + state.serverCert.getPublicKey().getAlgorithm() + " was received instead of RSA or DSA");
                    }
                    h = getHandshake();
                    if (h.msgType.type != Handshake.CLIENT_KEY_EXCHANGE) {
                        sendAlert(AlertProtocol.FATAL, AlertProtocol.UNEXPECTED_MESSAGE);
                        abort();
                        throw new IOException("Unexpected message");
                    }
                    ClientKeyExchange ckx = (ClientKeyExchange) h.body;
                    // The pre-master secret is copied into state, then erased from the message
                    // object before the master secret is derived.
                    state.preMasterSecret = ckx.preMasterSecret();
                    ckx.erasePMS();
                    state.computeMasterSecret();
                    h = getHandshake();
                    // In this path the client must follow its certificate and key exchange with a
                    // CERTIFICATE_VERIFY.
                    if (h.msgType.type != Handshake.CERTIFICATE_VERIFY) {
                        sendAlert(AlertProtocol.FATAL, AlertProtocol.UNEXPECTED_MESSAGE);
                        abort();
                        throw new IOException("Unexpected message");
                    }
                } else {
                    if (h.msgType.type != Handshake.CLIENT_KEY_EXCHANGE) {
                        sendAlert(AlertProtocol.FATAL, AlertProtocol.UNEXPECTED_MESSAGE);
                        abort();
                        throw new IOException("Unexpected message");
                    }
                    ClientKeyExchange ckx = (ClientKeyExchange) h.body;
                    state.preMasterSecret = ckx.preMasterSecret();
                    ckx.erasePMS();
                    state.computeMasterSecret();
                }
                // In a full handshake the server reads the client's ChangeCipherSpec and Finished
                // first, then sends its own; finishHandshake runs after each ChangeCipherSpec so
                // each Finished is computed over the transcript up to that point.
                state.computeSecrets();
                getChangeCipherSpec();
                state.finishHandshake();
                h = getHandshake();
                if (h.msgType.type != Handshake.FINISHED) {
                    sendAlert(AlertProtocol.FATAL, AlertProtocol.UNEXPECTED_MESSAGE);
                    abort();
                    throw new IOException("Unexpected message");
                }
                // finishedReceived is set before the server's own Finished is built.
                state.finishedReceived = true;
                sendChangeCipherSpec();
                state.finishHandshake();
                sendHandshake(Handshake.FINISHED, new Finished(state, false));
            } else {
                // if the session can be resumed...
                ServerHello sh = new ServerHello(state.currentCS.cipherSuite, state.sessionID, state.rng);
                state.serverRandom = sh.random;
                sendHandshake(Handshake.SERVER_HELLO, sh);
                // send a change_cipher_spec message.
                state.computeSecrets();
                sendChangeCipherSpec();
                state.finishHandshake();
                sendHandshake(Handshake.FINISHED, new Finished(state, false));
                getChangeCipherSpec();
                state.finishHandshake();
                Handshake h = getHandshake();
                if (h.msgType.type != Handshake.FINISHED) {
                    sendAlert(AlertProtocol.FATAL, AlertProtocol.UNEXPECTED_MESSAGE);
                    abort();
                    throw new IOException("Unexpected message");
                }
                state.finishedReceived = true;
                // touch is called on the cached entry only after the client's Finished has been
                // verified as the right message type.
                if (id != null) {
                    id.touch();
                }
            }

            // Only freshly negotiated sessions are added to the cache; a resumed one is already
            // there.
            if (!sessionResumed) {
                state.cacheSession();
            }
            state.handshakeInProgress = false;
            // Digests are reset so the next handshake, such as a renegotiation, starts a new
            // transcript.
            state.md5Handshake.init();
            state.shaHandshake.init();
            postHandshakeStuff();
        } catch (IOException e) {
            // abort returns early once state.aborted is set, so the repeated abort calls along an
            // error path close the socket only once.
            abort();
            throw e;
        }
    }

    /**
     * Server side initialization of an SSL connection - called just after the
     * underlying socket connection is established.
     */
    protected void serverInit() throws IOException {
        // Runs once per connection on the server, reading the very first client message;
        // renegotiated handshakes go through processHandshake instead.
        try {
            try {
                if (state.serverCert == null) {
                    // The certificate is fetched lazily and stored in both state and par; a
                    // KeyManagementException from the decider becomes an IOException after
                    // aborting.
                    state.serverCert = par.serverCert = trustDecider.getCertificate();
                }
            } catch (KeyManagementException e) {
                abort();
                throw new IOException(e.toString());
            }

            state.handshakeInProgress = true;
            state.finishedReceived = false;
            // Digests are reset before the ClientHello is read, since getHandshake feeds every
            // received handshake into them.
            state.md5Handshake.init();
            state.shaHandshake.init();
            /* Expect a client hello message */
            if (useV2Hello()) {
                V2ClientHello hello = new V2ClientHello(state);
                hello.input(is);
                // The peer's version comes from the v2-format hello; any major version other than
                // 3 ends the connection.
                if (hello.version.major != 3) {
                    // Only SSL3 is supported currently.
                    abort();
                    throw new IOException("Client does not support SSL3");
                }
                state.clientRandom = hello.getRandom();
                serverInit2(hello.cipherSpecs, hello.getSessionID());
            } else {
                Handshake h = getHandshake();
                // In the SSL 3 path the first handshake message must be a ClientHello; anything
                // else gets a fatal unexpected_message alert.
                if (h.msgType.type != Handshake.CLIENT_HELLO) {
                    sendAlert(AlertProtocol.FATAL, AlertProtocol.UNEXPECTED_MESSAGE);
                    abort();
                    throw new IOException("Unexpected message");
                }
                ClientHello hello = (ClientHello) h.body;
                state.clientRandom = hello.random;
                serverInit2(hello.cipherSuites, hello.sessionID);
            }
        } catch (IOException e) {
            abort();
            throw e;
        }
    }

    /**
     * Server side ciphersuite negotiation. Returns the first client
     * ciphersuite that the server supports, or -1.
     */
    int serverCipherSuite(short[] clientSuites) throws IOException {
        // The client's order takes priority: for each client suite, in turn, the whole server list
        // is searched.
        short[] serverSuites = state.params.getServerCipherSuites();
        for (int i = 0; i < clientSuites.length; i++) {
            for (int j = 0; j < serverSuites.length; j++) {
                if (clientSuites[i] == serverSuites[j]) {
                    // The mask turns the signed short into 0 to 65535, so a suite whose short
                    // value is -1 comes back as 65535 and never collides with the -1 sentinel.
                    return (int) (clientSuites[i]) & 0xffff;
                }
            }
        }
        return -1;
    }

    /**
     * Sends record. Encrypts it with current write cipher state.
     */
    protected void sendRecord(SSLPlaintext pt) throws IOException {
        // The ciphertext is built with whatever write cipher state holds, so records sent before
        // sendChangeCipherSpec go out unprotected by the new keys.
        SSLCiphertext ct = new SSLCiphertext(pt, state);
        ct.output(os);
        // Each record is flushed at once because os is buffered; without the flush a handshake
        // message could sit in the buffer while this side waits for a reply.
        os.flush();
        // The write sequence number counts records sent since the last ChangeCipherSpec and is
        // advanced only after a successful write.
        state.outSeqNum++;
    }

    /**
     * Sends handshake msgBody. Also updates handshake message hashes.
     */
    protected void sendHandshake(int msgType, HandshakeMessage msgBody) throws IOException {
        // The serialized bytes are hashed before sending, so Finished and CertificateVerify cover
        // every message in send order.
        Handshake hs = new Handshake(msgType, msgBody, state);
        byte[] hsb = Utils.toBytes(hs);
        state.md5Handshake.update(hsb);
        state.shaHandshake.update(hsb);
        state.md5Handshake.computeCurrent();
        state.shaHandshake.computeCurrent();
        sendRecord(new SSLPlaintext(SSLPlaintext.HANDSHAKE, hsb));
    }

    /**
     * Sends length bytes from the buffer starting at off. Does not send empty
     * packets.
     */
    void sendData(byte[] buffer, int off, int length) throws IOException {
        // Zero-length requests produce no record at all.
        if (length == 0) {
            return;
        }
        sendRecord(new SSLPlaintext(SSLPlaintext.APPLICATION_DATA, buffer, off, length));
    }

    /**
     * Sends entire buffer. Does not send empty packets.
     */
    void sendData(byte[] data) throws IOException {
        sendData(data, 0, data.length);
    }

    /**
     * Sends a string as application data.
     */
    void sendData(String data) throws IOException {
        // getBytes with no argument uses the platform default charset.
        sendData(data.getBytes());
    }

    /**
     * The ChangeCipherSpec record itself is sent under the old write state; only after it are the
     * sequence number reset and the new write cipher switched on.
     */
    protected void sendChangeCipherSpec() throws IOException {
        sendRecord(new SSLPlaintext(SSLPlaintext.CHANGE_CIPHER_SPEC, Utils.toBytes(new ChangeCipherSpec())));

        // Start encrypting application data
        state.outSeqNum = 0;
        // Resetting outSeqNum to 0 here means the first record under the new cipher uses sequence
        // number 0.
        state.enableWriteCipher();
    }

    /**
     * Alerts are always sent as a single record and never hashed into the handshake digests.
     */
    protected void sendAlert(int level, int description) throws IOException {
        Alert alert = new Alert(level, description);
        SSLPlaintext pt = new SSLPlaintext(SSLPlaintext.ALERT, Utils.toBytes(alert));
        sendRecord(pt);
    }

    /**
     * On the server this starts a new handshake by asking the client; on the client it starts one
     * directly with fresh parameters.
     */
    public void renegotiate() throws IOException {
        try {
            if (!IsClient) {
                // The HelloRequest is hashed by sendHandshake, but the digests are reset right
                // after, so it is not part of the next handshake's transcript.
                sendHandshake(Handshake.HELLO_REQUEST, new HelloRequest());

                // set up digests for next handshake.
                state.md5Handshake.init();
                // The server then reads records until processHandshake sees the client's new
                // ClientHello, runs serverInit2 and sets state.renegotiated.
                state.shaHandshake.init();

                // block until renegotiation is completes
                state.renegotiated = false;
                while (!state.renegotiated) {
                    // process the incoming handshake message
                    handshakeStream.getData();
                }
            } else {
                // The state must be set up before startHandshake is called
                // on the client side with the current parameters
                state.setParams(par);
                // throw away old session ID
                state.sessionID = null;
                // Clearing the session ID and reloading par into state means clientInit starts
                // from the current settings; the offered session ID still comes from NextSessionID
                // or the session cache.
                clientInit();
            }
        } catch (IOException e) {
            abort();
            throw e;
        }
    }

    /** 
     * Process a collection of handshake messages.
     */
    void processHandshakes() throws IOException {
        // One Handshake object is reused; each input call overwrites it, and the loop handles
        // every message already buffered in handshakeStream.
        Handshake hs = new Handshake(state);

        while (handshakeStream.available() > 0) {
            hs.input(handshakeStream);
            processHandshake(hs);
        }
    }

    /**
     * Process a single handshake message.
     */
    void processHandshake(Handshake hs) throws IOException {
        // Role decides which unsolicited messages are allowed: a client accepts only HelloRequest,
        // a server only a new ClientHello; anything else is fatal.
        if ((state.client) && (hs.msgType.type == Handshake.HELLO_REQUEST)) {
            clientInit();
        } else if ((!state.client) && (hs.msgType.type == Handshake.CLIENT_HELLO)) {
            // The ClientHello arrived through handshakeStream directly rather than getHandshake,
            // so it is hashed here so that serverInit2's Finished covers it.
            byte[] b = Utils.toBytes(hs);
            state.md5Handshake.update(b);
            state.shaHandshake.update(b);
            state.md5Handshake.computeCurrent();
            state.shaHandshake.computeCurrent();
            state.handshakeInProgress = true;
            state.finishedReceived = false;
            ClientHello ch = (ClientHello) hs.body;
            state.clientRandom = ch.random;
            serverInit2(ch.cipherSuites, ch.sessionID);
            // This flag is what ends the wait loop in renegotiate on the server side.
            state.renegotiated = true;
        } else {
            sendAlert(AlertProtocol.FATAL, AlertProtocol.UNEXPECTED_MESSAGE);
            abort();
            throw new IOException("Unexpected handshake message received: " + hs);
        }
    }

    /**
     * Processes all available alerts. Will not block.
     */
    void processAlerts() throws IOException {
        Alert a = new Alert();

        // At most one extra read is attempted and only when bytes are already waiting, so the
        // method does not block on an idle socket.
        if (alertStream.available() == 0 && inputAvailable() > 0) {
            alertStream.getData();
        }
        while (alertStream.available() > 0) {
            a.input(alertStream);
            processAlert(a);
        }
    }

    /**
     * Any fatal alert becomes an IOException; among warnings only close_notify has an effect, and
     * the rest are dropped.
     */
    void processAlert(Alert a) throws IOException {

        if (a.level == AlertProtocol.FATAL) {
            throw new IOException("Alert: " + a);
        }
        switch (a.description) {
            case AlertProtocol.CLOSE_NOTIFY:
                // The close_notify reply is sent at most once, guarded by closeSent, and a failure
                // to send it is ignored because the peer is already closing.
                state.closed = true;
                // If close sent was not called before, send a close alert.
                if (!state.closeSent) {
                    try {
                        sendAlert(AlertProtocol.WARNING, AlertProtocol.CLOSE_NOTIFY);
                    } catch (IOException e) {
                        // just in case...
                    }
                    state.closeSent = true;
                }
                break;
        }
    }

    /**
     * Called after a handshake has completed.
     */
    void postHandshakeStuff() {
        // Records the peer host name in the session parameters and then notifies listeners; runs
        // at the end of every completed handshake, including renegotiations.
        getSessionParams().setPeerHost(TheSocket.getInetAddress().getHostName());
        if (Multicaster != null) {
            Multicaster.handshakeCompleted();
        }
    }

    /**
     * Returns the number of bytes readable from the socket, or 0.
     */
    int inputAvailable() {
        // A closed connection, or an error while checking, reports 0 rather than throwing, so
        // callers such as processAlerts simply skip reading.
        if (state.closed) {
            return 0;
        }
        try {
            return is.available();
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * Performs the various local initializations.
     */
    protected void initialize(boolean asClient, SSLParams params) throws IOException {
        // The mode is taken from IsClient; the parameter is not used.
        boolean client = IsClient;
        // The four record streams are created before any handshake runs, because the handshake
        // reads through handshakeStream and ccsStream.
        ccsStream = new RecordInputStream(this, SSLPlaintext.CHANGE_CIPHER_SPEC);
        alertStream = new RecordInputStream(this, SSLPlaintext.ALERT);
        handshakeStream = new RecordInputStream(this, SSLPlaintext.HANDSHAKE);
        dataStream = new RecordInputStream(this, SSLPlaintext.APPLICATION_DATA);
        is = new MyPushbackInputStream(super_InputStream);
        // The OutputStream is be buffered.
        os = new BufferedOutputStream(super_OutputStream, 20480);
        // state must exist before clientInit or serverInit, which read and fill it.
        state = new SSLState(this, client, params);

        if (client == true) {
            clientInit();
            UseV2Hello = false;
        } else {
            serverInit();
        }
        // The application output stream is created last, after the handshake succeeds;
        // getInputStream uses its absence to return null before then.
        dataOutputStream = new SSLSocketOutputStream(this);
    }

    /**
     * Returns true if this socket will use client mode
     */
    public boolean getUseClientMode() {
        return IsClient;
    }

    /**
     * Returns a list of all cipher suites that may be enabled.
     */
    public String[] getSupportedCipherSuites() {
        // Lists every known suite that fits the enabled protocol versions, not only those
        // currently enabled in par.
        short[] cSpecs = CipherSpec.filterCipherSpecs(CipherSuiteMapper.getAllCiphers(), V2Enabled, V3Enabled);
        String[] res = CipherSuiteMapper.shortToString(cSpecs);
        return res;
    }

    SessionParams getSessionParams() {
        // Returns null before the first handshake creates state.
        if (AlternateProtocol != null) {
            return AlternateProtocol.getSessionParams();
        }
        if (state == null) {
            return null;
        }
        return state.getSessionParams();
    }

    /**
     * Returns the next record from the socket.
     */
    SSLPlaintext getRecord() throws IOException {
        // The ciphertext is read with the current read cipher, so records before
        // getChangeCipherSpec are taken as unprotected.
        SSLCiphertext c = new SSLCiphertext(state);
        try {
            c.input(is);
        } catch (EOFException e) {
            // Translate an EOFException into a SocketException.
            throw new SocketException("Illegal socket closure by peer");
        }
        // The read sequence number is advanced for every record read, matching how outSeqNum is
        // kept on the write side.
        state.inSeqNum++;
        return new SSLPlaintext(c);
    }

    public OutputStream getOutputStream() throws IOException {
        // If the alternate protocol has been detected, return its stream
        // instead
        if (AlternateProtocol != null) {
            // Before the handshake this may return null, since dataOutputStream is set only at the
            // end of initialize.
            return AlternateProtocol.getOutputStream();
        }
        return dataOutputStream;
    }

    private byte[] getNextHandshakeSessionIdFromCache() {
        // Cache lookup uses the peer host name and the suites in par; the result may be null when
        // nothing matches.
        return SSLParams.sessionCache.findSessionId(TheSocket.getInetAddress().getHostName(),
                par.cipherSuites);
    }

    public byte[] getNextHandshakeSessionId() {
        if(!IsClient) {
            throw new RuntimeException("getNextHandshakeSessionId must be called on client sockets");
        }
        if(AlternateProtocol != null) {
            throw new RuntimeException("getNextHandshakeSessionId must be called prior to handshake for SSLv2");
        }
        // An explicitly set ID wins over the cache, and a copy is returned so the caller cannot
        // alter the stored one.
        if (NextSessionIDSet) {
            if (NextSessionID == null) {
                return null;
            } else {
                return NextSessionID.id.clone();
            } 
        } else {
            return getNextHandshakeSessionIdFromCache();
        }
    }

    public InputStream getInputStream() throws IOException {
        if(AlternateProtocol != null) {
            return AlternateProtocol.getInputStream(); 
        }
        // dataOutputStream is non-null only after initialize completed a handshake, so it marks
        // whether the data stream is ready.
        if(dataOutputStream == null) {
            return null;
        }
        return dataStream;
    }



    /**
     * Returns the next handshake from the socket.
     */
    protected Handshake getHandshake() throws IOException {
        // Each received message is hashed as it is read, before the caller checks its type.
        Handshake hs = new Handshake(state);
        do {
            hs.input(handshakeStream);
            byte[] b = Utils.toBytes(hs);
            state.md5Handshake.update(b);
            state.shaHandshake.update(b);
            state.md5Handshake.computeCurrent();
            state.shaHandshake.computeCurrent();
            // make sure to ignore hello requests if we have a fresh handshake.
        } while (!state.handshakeInProgress && hs.msgType.type == Handshake.HELLO_REQUEST);

        return hs;
    }

    /**
     * Returns a list of the enabled cipher suites.
     */
    public String[] getEnabledCipherSuites() {
        short[] cs = CipherSpec.filterCipherSpecs(par.cipherSuites, V2Enabled, V3Enabled);
        String[] res = CipherSuiteMapper.shortToString(cs);
        return res;
    }

    protected void getChangeCipherSpec() throws IOException {
        // Wait for change cipher spec.
        ChangeCipherSpec ccs = new ChangeCipherSpec();
        // Blocks until a ChangeCipherSpec record arrives; only then is the peer's traffic read
        // with the new cipher.
        ccs.input(ccsStream);
        // Start decrypting peer messages
        state.inSeqNum = 0;
        // inSeqNum is reset so the first record under the new read cipher is numbered 0.
        state.enableReadCipher();
    }

    /**
     * Returns true if scannedSuite is in targetSuites
     */
    boolean containsCS(short[] targetSuites, short scannedSuite) {
        // Same linear search as supportedClientCS but over any given list.
        for (int i = 0; i < targetSuites.length; i++) {
            if (targetSuites[i] == scannedSuite) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends a graceful close on the connection.
     */
    public void close(boolean waitForPeerClose, boolean realClose) throws IOException {
        // An SSLv2 connection is closed entirely by the alternate implementation, which ignores
        // both flags.
        if(AlternateProtocol != null) {
            AlternateProtocol.close();
            return;
        }
        // Nothing is sent before a handshake has created state, or after abort has already torn it
        // down.
        if(state == null || state.aborted) {
            return;
        }
        try {
            // Check if a graceful close has already been sent.
            boolean sentAlready;
            // The check and the set happen under the lock so that of two concurrent closers only
            // one sends close_notify.
            synchronized (this) {
                sentAlready = state.closeSent;
                state.closeSent = true;
            }
            // Send a graceful close
            if (!sentAlready) {
                try {
                    // Send errors are swallowed so that waiting, socket closing and secret erasure
                    // still happen.
                    sendAlert(AlertProtocol.WARNING, AlertProtocol.CLOSE_NOTIFY);
                } catch (IOException e) {
                }
            }

            // Waiting is optional; without it the method returns once the alert is sent, whether
            // or not the peer answered.
            if(waitForPeerClose) {
                awaitClose();
            }
            // Close the actual socket.
            if (realClose) {
                TheSocket.close();
            }
        } finally {
            // Secrets are erased in every case, even when awaitClose or the socket close throws.
            state.eraseSecrets();
        }
    }

    /**
     * Client side initialization of an SSL connection
     */
    protected void clientInit() throws IOException {
        // Drives a full client handshake, or the shorter resumed one when the server accepts the
        // offered session ID.
        try {
            state.handshakeInProgress = true;
            state.finishedReceived = false;
            // Initialize hash of handshake messages.
            state.md5Handshake.init();
            state.shaHandshake.init();

            // Server certificate and key exchange from an earlier handshake are cleared so they
            // cannot be used for this one.
            state.serverCert = null;
            state.skx = null;

            SessionParams id = null;
            SessionID sessionID = null;

            // An explicitly set ID, even null, takes priority over the session cache.
            if (NextSessionIDSet) {
                sessionID = NextSessionID;
            } else {
                byte[] cachedSessId = getNextHandshakeSessionIdFromCache();
                if (cachedSessId != null) {
                    sessionID = new SessionID(cachedSessId);
                }
            }

            if (sessionID != null) {
                // Check the session cache to see if we can resume a previous
                // session.
                id = (SessionParams) SSLParams.sessionCache.get(sessionID);
                // A cached session whose suite is no longer among the client's suites is not
                // offered for resumption.
                if(id != null && !containsCS(state.params.getClientCipherSuites(), id.cipherSuite)) {
                    id = null;
                }

            // When a cached session is offered and it is not a v2 session, the v2 hello is turned
            // off for this attempt.
            if (id != null && ! id.v2Session) {
                //cannot use V2 for a v3 session.
                UseV2Hello = false;
            }
            }

            // send a v2 client hello if enabled
            if (UseV2Hello) {
                // obtain the ssl version in a compatible version for an act as
                // v2 hello.
                int midVer = (V3Enabled ? 3 : 0);
                // For example V3Enabled true gives 3 and 0, and false gives 0 and 2; the v2 hello
                // carries these two values as its version bytes.
                int lowVer = (V3Enabled ? 0 : 2);
                short[] v2CipherSpecs = CipherSpec.filterCipherSpecs(state.params.getClientCipherSuites(),
                        V2Enabled, V3Enabled);
                // If not resuming a session, do not send a session ID in the v2 hello.
                V2ClientHello ch = new V2ClientHello(midVer, lowVer, v2CipherSpecs, state.rng,
                        id == null ? null : sessionID, state);
                state.clientRandom = ch.getRandom();
                ch.output(os);
                os.flush();

                // After the v2 hello the server's first byte decides the protocol: 0x16 means an
                // SSL 3 reply continues below; anything else hands over to the v2 implementation.
                if (useV2Hello()) {
                    try {
                        if (!V2Enabled) {
                            throw new IOException("v2 not enabled");
                        }
                        // The v2 implementation is loaded by name at run time; if v2 is disabled
                        // or loading fails, the raw socket is closed and the error is passed on as
                        // an IOException.
                        AlternateProtocol = (ProtocolAbstraction) Class.forName("com.novell.service.security.net.ssl.SSLv2SocketImpl").newInstance();
                    } catch (Exception e) {
                        try {
                            TheSocket.close();
                        } catch (Exception ee) {
                        }
                        if (e instanceof IOException) {
                            throw (IOException) e;
                        }
                        throw new IOException("V2 protocol cannot be loaded: " + e);
                    }
                    // The v2 implementation takes over the already sent hello and the wrapped
                    // streams; from here on this object forwards calls to it.
                    AlternateProtocol.init(this, is, os, ch, id, Prop);
                    AlternateProtocol.startHandshake();
                    return;
                }
            } else {
                // An SSL 3 hello offers only the client suites valid for v3, as the filter is
                // called with v2 off and v3 on.
                ClientHello ch = new ClientHello(CipherSpec.filterCipherSpecs(state.params.getClientCipherSuites(), false, true), state.rng, 
                                                 id == null ? null : sessionID);
                state.clientRandom = ch.random;
                sendHandshake(Handshake.CLIENT_HELLO, ch);
            }

            // Wait for the ServerHello message.
            Handshake h = getHandshake();
            // HelloRequests arriving before the ServerHello are discarded, though getHandshake has
            // already hashed them.
            while (h.msgType.type == Handshake.HELLO_REQUEST) {
                // ignore
                h = getHandshake();
            }

            if (h.msgType.type != Handshake.SERVER_HELLO) {
                sendAlert(AlertProtocol.FATAL, AlertProtocol.UNEXPECTED_MESSAGE);
                abort();
                throw new IOException("Unexpected message");
            }
            // A server hello message was received. process it.
            ServerHello sh = (ServerHello) h.body;
            state.serverRandom = sh.random;
            state.sessionID = sh.sessionID;

            // determine what path is taken, cached or noncached session.
            if (id != null && sessionID.equals(sh.sessionID) && sh.cipherSuite == id.cipherSuite) {
                // cached session, complete the handshake.
                state.setSessionParams(id);
                state.currentCS = new CipherSpec(sh.cipherSuite);
                state.computeSecrets();
                // On resumption the server sends its ChangeCipherSpec and Finished first, so the
                // client reads them before sending its own.
                getChangeCipherSpec();
                state.finishHandshake();
                h = getHandshake();
                if (h.msgType.type != Handshake.FINISHED) {
                    sendAlert(AlertProtocol.FATAL, AlertProtocol.UNEXPECTED_MESSAGE);
                    abort();
                    throw new IOException("Unexpected message");
                }
                state.finishedReceived = true;
                sendChangeCipherSpec();
                state.finishHandshake();
                sendHandshake(Handshake.FINISHED, new Finished(state, true));
                id.touch();
            } else {
                // non cached session
                if (! supportedClientCS(sh.cipherSuite)) {
                    sendAlert(AlertProtocol.FATAL, AlertProtocol.HANDSHAKE_FAILURE);
                    abort();
                    throw new IOException("Unsupported ciphersuite requested");
                }
                state.currentCS = new CipherSpec(sh.cipherSuite);
                boolean reqCC = false;
                // Messages up to ServerHelloDone may arrive in any mix of certificate, key
                // exchange and certificate request; any other type is fatal.
                do {
                    h = getHandshake();
                    if (h.msgType.type == Handshake.CERTIFICATE) {
                        state.serverCert = (SSLCertificate) h.body;
                        // If we were expecting a cert, check its type.
                        switch (state.currentCS.serverCertType) {
                            // Type 0 suites must not carry a certificate; types 1 and 3 require an
                            // RSA or DSA public key respectively, checked as soon as the
                            // certificate arrives.
                            case 0:
                                sendAlert(AlertProtocol.FATAL, AlertProtocol.UNEXPECTED_MESSAGE);
                                abort();
                                throw new IOException("An anonymous server sent a certificate");
                            case 1:
                                if (!state.serverCert.getPublicKey().getAlgorithm().equals("RSA")) {
                                    sendAlert(AlertProtocol.FATAL, AlertProtocol.UNSUPPORTED_CERT);
                                    abort();
                                    throw new IOException("Certificate of type " + state.serverCert.getPublicKey().getAlgorithm() + " was received instead of RSA");
                                }
                                break;
                            case 3:
                                if (!state.serverCert.getPublicKey().getAlgorithm().equals("DSA")) {
                                    sendAlert(AlertProtocol.FATAL, AlertProtocol.UNSUPPORTED_CERT);
                                    abort();
                                    throw new IOException("Certificate of type " + state.serverCert.getPublicKey().getAlgorithm() + " was received instead of DSA");
                                }
                                break;
                        }
                    } else if (h.msgType.type == Handshake.SERVER_KEY_EXCHANGE) {
                        // For non-anonymous suites a ServerKeyExchange is accepted only after the
                        // certificate.
                        if (state.currentCS.serverCertType != 0 && state.serverCert == null) {
                            // server key exchange requires a cert unless
                            // anonymous.
                            sendAlert(AlertProtocol.FATAL, AlertProtocol.HANDSHAKE_FAILURE);
                            abort();
                            throw new IOException("ServerKeyExchange received before certificate");
                        }
                        state.skx = (ServerKeyExchange) h.body;
                    } else if (h.msgType.type == Handshake.CERTIFICATE_REQUEST) {
                        if (state.currentCS.serverCertType == 0) {
                            // server requesting client certificate under
                            // anonymous authentication
                            sendAlert(AlertProtocol.FATAL, AlertProtocol.HANDSHAKE_FAILURE);
                            abort();
                            throw new IOException("An anonymous server requesting client certificate");
                        }
                        reqCC = true;
                    } else if (h.msgType.type != Handshake.SERVER_HELLO_DONE) {
                        sendAlert(AlertProtocol.FATAL, AlertProtocol.UNEXPECTED_MESSAGE);
                        abort();
                        throw new IOException("Unexpected message");
                    }
                } while (h.msgType.type != Handshake.SERVER_HELLO_DONE);
                // Got server hello done
                if (state.currentCS.serverCertType != 0 && state.serverCert == null) {
                    // empty certificate list
                    sendAlert(AlertProtocol.FATAL, AlertProtocol.HANDSHAKE_FAILURE);
                    abort();
                    throw new IOException("No certificate was received");
                }
                // if a certificate was requested by the server...
                if (reqCC) { 
                    try {
                        if (state.clientCert == null) {
                            // Certificate lookup failures are ignored: with no certificate a
                            // no_certificate warning is sent instead and the handshake continues.
                            state.clientCert = par.clientCert = trustDecider.getCertificate();
                        }
                    } catch (KeyManagementException ignored) {
                    }
                    if (state.clientCert == null) {
                        sendAlert(AlertProtocol.WARNING, AlertProtocol.NO_CERTIFICATE);
                    } else {
                        // if there is any certificate at all, send certificate
                        // message.
                        sendHandshake(Handshake.CERTIFICATE, state.clientCert);
                    }
                }
                // Key exchange type 2 cannot proceed without the server's key exchange parameters,
                // which build the ClientKeyExchange below; other types use the server certificate.
                if (state.currentCS.keyExchange == 2 && state.skx == null) {
                    // server key exchange required but none received
                    sendAlert(AlertProtocol.FATAL, AlertProtocol.HANDSHAKE_FAILURE);
                    abort();
                    throw new IOException("No serverKeyExchange was received for DH");
                }

                ClientKeyExchange ckx;
                if (state.currentCS.keyExchange == 2) {
                    ckx = new ClientKeyExchange(state.skx, state.rng, state);
                } else {
                    ckx = new ClientKeyExchange(state.serverCert, state.rng, state);
                }
                // The pre-master secret is taken after sending, copied into state and erased from
                // the message object before the master secret is computed.
                sendHandshake(Handshake.CLIENT_KEY_EXCHANGE, ckx);
                state.preMasterSecret = ckx.preMasterSecret();
                ckx.erasePMS();
                state.computeMasterSecret();
                // CertificateVerify follows the key exchange so its hash covers it, and is sent
                // only when a client certificate was actually sent.
                if (reqCC && (state.clientCert != null)) {
                    // if we have a certificate, sign the previous messages.
                    sendHandshake(Handshake.CERTIFICATE_VERIFY, new CertificateVerify(state));
                }

                state.computeSecrets();
                // In a full handshake the client sends its ChangeCipherSpec and Finished before
                // reading the server's.
                sendChangeCipherSpec();
                state.finishHandshake();
                sendHandshake(Handshake.FINISHED, new Finished(state, true));
                getChangeCipherSpec();
                state.finishHandshake();
                h = getHandshake();
                if (h.msgType.type != Handshake.FINISHED) {
                    sendAlert(AlertProtocol.FATAL, AlertProtocol.UNEXPECTED_MESSAGE);
                    abort();
                    throw new IOException("Unexpected message");
                }
                state.finishedReceived = true;

                // Only full handshakes add a session to the cache; the resumed path instead
                // touches the existing entry.
                state.cacheSession();
            }

            // Digests are reset so any later handshake starts a fresh transcript.
            state.handshakeInProgress = false;
            state.md5Handshake.init();
            state.shaHandshake.init();
            postHandshakeStuff();
        } catch (IOException e) {
            abort();
            throw e;
        }
    }

    public void awaitClose() throws IOException {
        Alert incomingAlert = new Alert();
        // Reads records until a close_notify from the peer sets state.closed; records that are not
        // alerts are read and discarded.
        while (!state.closed) {
            // receive the next record.
            SSLPlaintext pt = getRecord();
            if (pt.type.type == SSLPlaintext.ALERT) {
                // process any alerts received. 
                alertStream.addData(pt.fragment);
                // Alerts go through processAlerts, so a fatal alert also ends the wait by
                // throwing.
                processAlerts();
            }
        }
    }

    /**
     * Abruptly closes a connection.
     */
    public void abort() throws IOException {
        // A v2 connection is aborted by its own implementation.
        if(AlternateProtocol != null) {
            AlternateProtocol.abort();
            return;
        }
        // Repeat calls do nothing, which lets error paths call abort more than once.
        if(state.aborted){
            return;
        }
        // The session is removed from the cache so a connection that ended abnormally cannot be
        // resumed later.
        state.removeSession();
        state.eraseSecrets();
        state.aborted = true;
        // Close the actual socket.
        TheSocket.close();
    }
    /**
     * Constructor.
     */
    SSLSocketImpl(Socket s, InputStream is, OutputStream os, SSLParams params, boolean mode, Properties props) throws IOException, UnknownHostException {
        // The constructor performs no I/O on the socket; the handshake starts only through
        // startHandshake.
        TheSocket = s;
        super_InputStream = is;
        super_OutputStream = os;
        par = params;
        // A null params argument is replaced with default SSLParams.
        if (params == null) {
            par = new SSLParams();
        }
        IsClient = mode;
        // props must be non-null, as the property lookups below call it directly.
        Prop = props;

        // Determine which protocols are enabled.
        V3Enabled = SSLProperties.parseBooleanProperty(
            Prop.getProperty("ssl.enable.v3"),
            true
        );

        // Each protocol defaults to enabled when its property is absent.
        V2Enabled = SSLProperties.parseBooleanProperty(
            Prop.getProperty("ssl.enable.v2"),
            true
        ) && CipherSpec.isV2Available(); 

        UseV2Hello = SSLProperties.parseBooleanProperty(
            Prop.getProperty("ssl.use_v2hello"),
            true
        );
        
        // For example ssl.enable.v3 set false with ssl.use_v2hello set false is rejected, since
        // without v3 the only way to start a connection is the v2 hello.
        if(!V2Enabled && !V3Enabled) {
            throw new IllegalArgumentException("V2 and V3 cannot both be disabled");
        } else if(!V3Enabled && !UseV2Hello) {
            throw new IllegalArgumentException("V2 client_hello must be enabled when V3 is disabled");
        }
        try {
            // Checked exceptions other than IOException are wrapped in an IOException carrying
            // their text, while runtime exceptions pass through unchanged.
            trustDecider = TrustDecider.newInstance(s,Prop);
        } catch (Exception e) {
            if(e instanceof IOException) {
                throw (IOException)e;
            } else if(e instanceof RuntimeException) {
                throw (RuntimeException)e;
            }
            throw new IOException(e.toString());
        }
    }
}
