package com.novell.service.security.net.ssl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * One handshake record: a one-byte type, a 24-bit body length and the body.
 */
class Handshake implements Streamable {
    static final int HELLO_REQUEST = HandshakeType.hello_request, CLIENT_HELLO = HandshakeType.client_hello,
            SERVER_HELLO = HandshakeType.server_hello, CERTIFICATE = HandshakeType.certificate,
            SERVER_KEY_EXCHANGE = HandshakeType.server_key_exchange, CERTIFICATE_REQUEST = HandshakeType.certificate_request,
            SERVER_HELLO_DONE = HandshakeType.server_hello_done, CERTIFICATE_VERIFY = HandshakeType.certificate_verify,
            CLIENT_KEY_EXCHANGE = HandshakeType.client_key_exchange, FINISHED = HandshakeType.finished;
    HandshakeType msgType;
    HandshakeMessage body;
    byte[] bodyBytes;
    SSLState state;

/**
 * Provides a string description of the handshake - message type and body.
 *
 */
    public String toString() {
        StringBuffer buf = new StringBuffer();

        if (body != null)
            buf.append("Type ").append(msgType.toString()).
                            append(", body= ").append(body.toString());
        else
            buf.append("Type ").append(msgType.toString());
        return buf.toString();
    }

/**
 * Outputs the handshake message to stream. This method outputs the following:
 * <UL>
 * <LI>handshake type
 * <LI>body length
 * <LI>handshake body
 * </UL>
 *
 * @param out the output stream for writing the message.
 */     
    public void output(OutputStream out) throws IOException {
        msgType.output(out);
        // A message read by input keeps its raw body bytes and is resent verbatim; otherwise the
        // body object writes its own length and content.
        if (bodyBytes.length != 0) {
            Utils.output24bit(bodyBytes.length, out);
            out.write(bodyBytes);
        } else {
            try {
                body.output(out);
            } catch (IOException e) {
                // The alert and abort are skipped if the connection was already aborted, so only
                // one alert is sent.
                if (!state.aborted) {
                    // fatal alert, handshake failure
                    state.socket.sendAlert(2, 40);
                    state.socket.abort();
                }
                throw e;
            }
        }
    }

/**
 * Calculates and returns the handshake size.
 *
 * @return  the handshake size.
 */
    public int length() {
        // Needs a body object; a Handshake built from the state only has none until input runs.
        return msgType.length() + body.length();
    }

/**
 * Inputs handshake message from the input stream.
 * The message could be one of the following:
 * <UL>
 * <LI>Hello request
 * <LI>Client hello
 * <LI>Server hello
 * <LI>Certificate
 * <LI>Server key exchange
 * <LI>Client key exchange
 * <LI>Certificate request
 * <LI>Server hello done
 * <LI>Certificate verify
 * <LI>Finished
 * </UL>
 * If the message is not recognized, an Alert (fatal error) is sent before an
 * abort (disconnect).
 *
 * @param in  the input stream for reading the message.
 */        
    public void input(InputStream in) throws IOException {

        msgType.input(in);
        int bodyLen = Utils.input24bit(in);
        // bodyLen comes from 3 bytes, so at most 16777215 bytes are allocated.
        bodyBytes = new byte[bodyLen];
        Utils.inputByteArray(bodyBytes, in);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The length prefix is rebuilt in front of the body because each message's input reads its
        // own 24-bit length first.
        Utils.output24bit(bodyLen, baos);
        baos.write(bodyBytes);
        ByteArrayInputStream bais =
                             new ByteArrayInputStream(baos.toByteArray());

        switch (msgType.type) {
            case HandshakeType.hello_request:
                body = new HelloRequest();
                break;
            case HandshakeType.client_hello:
                body = new ClientHello();
                break;
            case HandshakeType.server_hello:
                body = new ServerHello();
                break;
            case HandshakeType.certificate:
                body = new SSLCertificate(state);
                break;
            case HandshakeType.server_key_exchange:
                body = new ServerKeyExchange(state);
                break;
            case HandshakeType.certificate_request:
                body = new CertificateRequest();
                break;
            case HandshakeType.server_hello_done:
                body = new ServerHelloDone();
                break;
            case HandshakeType.certificate_verify:
                body = new CertificateVerify(state);
                break;
            case HandshakeType.client_key_exchange:
                // Key exchange type 2 builds the client key exchange from the server key exchange;
                // any other type uses the server certificate.
                if (state.currentCS.keyExchange == 2)
                    body = new ClientKeyExchange(state.skx, state);
                else
                    body = new ClientKeyExchange(state.serverCert, state);
                break;
            case HandshakeType.finished:
                // A received Finished is checked against the peer's hashes, hence the negated
                // client flag.
                body = new Finished(state, !state.client);
                break;
            default:
                // fatal alert, unexpected message
                state.socket.sendAlert(2, 10);
                state.socket.abort();
                throw new IOException("Unknown handshake type " +
                                      msgType.type);
        }
        try {
            body.input(bais);
        } catch (IOException e) {
            if (!state.aborted) {
                // fatal alert, handshake failure
                state.socket.sendAlert(2, 40);
                state.socket.abort();
            }
            throw e;
        }
    }

/**
 * Constructs a handshake message with a specified type 
 * and the body.
 *
 * @param msgType the type of the message to be constructed.
 * @param body  the body of the message.
 * @param state the state machine for the SSL/TLS protocol.
 */
    public Handshake(int msgType, HandshakeMessage body, SSLState state) {
        this.msgType = new HandshakeType(msgType);
        this.body = body;
        this.state = state;
        // An empty bodyBytes tells output to serialise the body object instead of raw bytes.
        bodyBytes = new byte[0];
    }

    public Handshake(SSLState state) {
        msgType = new HandshakeType();
        this.state = state;
        bodyBytes = new byte[0];
    }
}
