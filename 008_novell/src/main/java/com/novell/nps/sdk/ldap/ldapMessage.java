/*
 * Reads one LDAP message from the client stream, hands its operation to the matching ProtocolOp,
 * and encodes outgoing messages into bytes for ldapConnection to write. parse reads the outer
 * header, then exactly the announced number of body bytes, then decodes the message ID, the
 * operation chosen by its tag, and the controls. encode builds the outer SEQUENCE around
 * messageID, the operation and the controls, and stores the result in data, which getData returns
 * when the message is sent.
 */
package com.novell.nps.sdk.ldap;

import com.sun.jndi.ldap.BerDecoder;
import com.sun.jndi.ldap.BerEncoder;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.InputStream;

/**
 * <pre>
 * LDAPMessage ::= SEQUENCE {
 *     messageID       MessageID,
 *     protocolOp      CHOICE {
 *         bindRequest     BindRequest,
 *         bindResponse    BindResponse,
 *         unbindRequest   UnbindRequest,
 *         searchRequest   SearchRequest,
 *         searchResEntry  SearchResultEntry,
 *         searchResDone   SearchResultDone,
 *     ...  },
 *     controls       [0] Controls OPTIONAL }
 *>
 *
 *<p>
 */

public class ldapMessage
{

    private int messageID = 0;
    private ProtocolOp protocolOp = null;
    private Controls controls = null;
    /**
     * Holds the received body after parse, or the full encoded message after encode.
     */
    private byte[] data = null;
    private java.io.InputStream is = null;
    private ldapConnection lc = null;

    public ldapMessage()
    {}

    public void setMessageID(int id)
    {
        messageID = id;
    }

    public int getMessageID()
    {
        return messageID;
    }

    public void setProtocolOp(ProtocolOp op)
    {
        protocolOp = op;
    }

    public ProtocolOp getProtocolOp()
    {
        return protocolOp;
    }

    public void setControls(Controls c)
    {
        controls = c;
    }

    public Controls getControls()
    {
        return controls;
    }

    public void setData(byte[] d)
    {
        data = d;
    }

    public byte[] getData()
    {
        return data;
    }

    public void setInputStream(java.io.InputStream i)
    {
        is = i;
    }

    public InputStream getInputStream()
    {
        return is;
    }

    public void setConnection(ldapConnection c)
    {
        lc = c;
    }

    public ldapConnection getConnection()
    {
        return lc;
    }

    public int parse(ldapConnection lc) throws Exception
    {
        // Returning 0 when nothing is waiting to be read but responses are queued lets the
        // connection loop send them instead of blocking on the read.
        if (is == null || (is.available() == 0 && lc.sendMsgQueue.size() > 0))
        {
            return 0;
        }

        // read the tag and the first length byte; long-form lengths follow
        data = new byte[10];
        // The 10-byte buffer holds the header: one tag byte, one length byte and up to eight more
        // length bytes.
        is.read(data, 0, 2);

        // A first length byte above 127 is in long form, and its low seven bits count the length
        // bytes that follow; a 300-byte body is announced as 0x82 0x01 0x2C.
        if ((0xff & data[1]) > 127)
        {
            int i;

            for (i = 0; i < (data[1] &0x7f); i++)
            {
                is.read(data, i + 2, 1);
            }
        }

        BerDecoder berd = new BerDecoder(data, 0, data.length);
        int[] length = new int[1];
        berd.parseSeq(length);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // read may return fewer bytes than asked, so the body is gathered in chunks of at most
        // 8192 bytes until the full length is in; end of stream before that raises EOFException.
        byte[] chunk = new byte[Math.min(length[0], 8192)];
        int bytesRead = 0;

        while (bytesRead < length[0])
        {
            int n = is.read(chunk, 0, Math.min(chunk.length, length[0] - bytesRead));
            if (n < 0)
            {
                throw new EOFException();
            }
            body.write(chunk, 0, n);
            bytesRead += n;
        }

        // From here data holds only the body, without the outer header.
        data = body.toByteArray();

        berd = new BerDecoder(data, 0, data.length);
        messageID = berd.parseInt();
        // The low five bits of the operation tag pick the handler, so 0x63 selects 3. With no
        // handler the body is skipped, process does nothing, and the length is still returned.
        protocolOp = ProtocolOp.getHandler(0x1f & berd.peekByte());
        if (protocolOp != null)
        {
            protocolOp.setMessageID(messageID);
            protocolOp.setConnection(lc);
            protocolOp.parse(berd);
            // Controls follow the operation, so they are read only after protocolOp.parse has
            // consumed it.
            controls = new Controls();
            controls.parse(berd);
        }

        // The connection treats a positive value as a received message and processes it.
        return length[0];
    }

    /**
     * Must run before the message is queued, since the connection sends whatever getData returns.
     */
    public void encode() throws Exception
    {
        BerEncoder bere = new BerEncoder();

        bere.beginSeq(48);
        bere.encodeInt(messageID);

        if (protocolOp != null)
        {
            protocolOp.encode(bere);
        }

        if (controls != null)
        {
            controls.encode(bere);
        }

        bere.endSeq();
        data = bere.getTrimmedBuf();
    }

    public void process() throws Exception
    {
        if (protocolOp != null)
        {
            protocolOp.process();
        }
    }

    public String toString()
    {
        String output = "";

        output += "\nMessage ID = " + messageID;

        if (protocolOp != null)
        {
            output += "\nOperation: " + protocolOp.toString();
        }

        if (controls != null)
        {
            output += "\nControls: " + controls.toString();
        }

        return output;
    }
}
