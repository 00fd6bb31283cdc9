/*
 * Buffers the bytes of one record content type and hands them out through the InputStream calls. A
 * read pulls records from the socket with getData, which appends each fragment to the socket's
 * stream for that type, so one fetch may fill a stream other than the caller's. The socket's state
 * flags decide when pending records are drained and which arrivals are fatal; an IOException
 * aborts the socket before it is rethrown.
 */
package com.novell.service.security.net.ssl;

import java.io.IOException;
import java.io.InputStream;

/**
 * A RecordInputStream is used to receive the data from a given subtype
 * of record.
 */
class RecordInputStream
        extends InputStream {

    SSLSocketImpl socket;
    byte[] buf;
    int count;
    int left;
    int type;

    public RecordInputStream(SSLSocketImpl s, int type) {
        this.socket = s;
        this.left = 0;
        this.count = 0;
        this.buf = new byte[0];
        this.type = type;
    }

    public int read(byte[] b, int off, int len)
            throws IOException {
        try {
            // Keeps fetching until this stream has bytes or the socket is closed, because a
            // fetched record may land in another stream; outside a handshake, every pending record
            // is also drained.
            while (left == 0 && !socket.state.closed) {
                getData();
                if (!socket.state.handshakeInProgress) {
                    while (socket.inputAvailable() > 0)
                        getData();
                }
            }
            if (left == 0 && socket.state.closed)
                return -1;

            // Returns at most what is buffered: with left 5 and len 10, five bytes are copied and
            // 5 is returned.
            if (len > left)
                len = left;
            System.arraycopy(this.buf, this.count, b, off, len);

            this.count += len;
            this.left -= len;
        } catch (IOException e) {
            socket.abort();
            throw e;
        }

        return len;
    }

    public int read()
            throws IOException {
        byte[] buf = new byte[1];
        if (read(buf, 0, 1) == -1)
            return -1;
        else
            return (int) buf[0] & 0xff;
    }

    public void getData()
            throws IOException {
        try {
            SSLPlaintext pt = socket.getRecord();
            RecordInputStream s = null;
            // content types: 20 change_cipher_spec, 21 alert,
            // 22 handshake, 23 application_data
            switch (pt.type.type) {
                case 20:
                    s = socket.ccsStream;
                    break;
                case 21:
                    s = socket.alertStream;
                    break;
                case 22:
                    s = socket.handshakeStream;
                    break;
                case 23:
                    s = socket.dataStream;
                    break;
                default:
                    // fatal (2) unexpected_message (10)
                    socket.sendAlert(2, 10);
                    socket.abort();
                    throw
                            new IOException("Invalid content type " + pt.type.type);
            }

            s.addData(pt.fragment);
            // The fragment is stored before these checks, so alert and handshake processing see
            // it; a change_cipher_spec outside a handshake, or application data before finished,
            // gets a fatal unexpected_message alert.
            if (pt.type.type == 21)
                socket.processAlerts();
            else if (pt.type.type == 22 &&
                    !socket.state.handshakeInProgress)
                socket.processHandshakes();
            else if (pt.type.type == 20 &&
                    !socket.state.handshakeInProgress) {
                socket.sendAlert(2, 10);
                socket.abort();
                throw
                        new IOException("Unexpected change_cipher_spec received");
            } else if (pt.type.type == 23 &&
                    !socket.state.finishedReceived) {
                socket.sendAlert(2, 10);
                socket.abort();
                throw
                        new IOException("Application data received before finished");
            }
        } catch (IOException e) {
            socket.abort();
            throw e;
        }
    }

    public int available()
            throws IOException {
        if (!socket.state.handshakeInProgress) {
            while (socket.inputAvailable() > 0)
                getData();
        }
        return left;
    }

    /**
     * Add data to the end of this stream
     */
    void addData(byte[] b) {
        // Compacts as it appends: unread bytes from count onward go first, then b. With count 7,
        // left 3 and a 4-byte b, the new buffer holds 7 bytes and count returns to 0.
        byte[] newbuf = new byte[left + b.length];
        System.arraycopy(buf, count, newbuf, 0, left);
        System.arraycopy(b, 0, newbuf, left, b.length);
        buf = newbuf;
        count = 0;
        left = buf.length;
    }

} // class RecordInputStream
