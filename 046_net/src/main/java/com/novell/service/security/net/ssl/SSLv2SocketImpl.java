/*
 * Implements the client side of an SSL version 2 connection over the raw socket streams.
 * startHandshake wraps those streams in record streams, runs the handshake and derives a key for
 * each direction. From then on the record streams call back into sendRecord and decrypt for every
 * record. Before initCrypto runs, the ciphers are null and records pass in the clear; afterwards
 * each outgoing record gets a MAC prefix, block padding and encryption, and each incoming one is
 * decrypted and checked. Every MAC includes a sequence counter, so records must be sent and read
 * in order.
 */
package com.novell.service.security.net.ssl;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

class SSLv2SocketImpl implements ProtocolAbstraction
{
	private Properties Prop;
	private SSLSocketImpl SocketImpl;
	private SessionParams SessionParams;
	private InputStream SocketInputStream;
	private OutputStream SocketOutputStream;
	private SSLv2RecordInputStream InputStream;
	private SSLv2RecordOutputStream OutputStream;
	private V2ClientHello ClientHello;

	/**
	 * Null until initCrypto; sendRecord and decrypt treat a null cipher as the sign that no
	 * encryption is active yet.
	 */
	private KeyedCipher ReadCipher, WriteCipher;
	private byte ReadKey[], WriteKey[];
	private MessageDigest ReadDigest, WriteDigest;
	/**
	 * Length of the MAC placed at the front of every protected record: 16 for MD5, 20 for SHA.
	 */
	private int MACSize;

	/**
	 * Sequence numbers mixed into each record's MAC; WriteSerial starts at 1 and ReadSerial at 0,
	 * and each advances once per record.
	 */
	private int ReadSerial, WriteSerial = 1;

	private int Count;

	public synchronized void startHandshake() throws IOException
	{
		// Both streams are set before the handshake starts, so the handshake runs at most once; a
		// later call after a failed handshake returns without retrying.
		if (OutputStream == null)
		{
			OutputStream = new SSLv2RecordOutputStream(this, SocketOutputStream);
			InputStream = new SSLv2RecordInputStream(this, SocketInputStream);

			performHandshake();
			SocketImpl.postHandshakeStuff();
		}
	}

	/**
	 * Before keys exist the bytes go out as given; otherwise they are MACed, padded to a whole
	 * cipher block and encrypted.
	 */
	void sendRecord(byte[] Buffer, int Offset, int Count) throws IOException
	{
		try
		{
			if (WriteCipher == null)
			{
				// The data is copied only when the caller passes a slice, so a whole array goes
				// out without an extra allocation.
				if (Offset == 0 && Count == Buffer.length)
					OutputStream.writeRecord(Buffer, 0);
				else
				{
					byte[] TempBuffer = new byte[Count];
					System.arraycopy(Buffer, Offset, TempBuffer, 0, Count);
					OutputStream.writeRecord(TempBuffer, 0);
				}
			}
			else
			{
				int BlockSize = WriteCipher.getBlockSize();
				int Size = Count + MACSize;

				int Required;

				// Padding example: Count 10, MACSize 16 and BlockSize 8 give Size 26 and Required
				// 32, so 6 zero bytes follow the data and 6 is passed to writeRecord as the
				// padding length.
				if (BlockSize == 1)
					Required = Size;
				else
					Required = ((Size + BlockSize - 1) / BlockSize) * BlockSize;

				byte[] TempBuffer = new byte[Required];

				// The data lands after the MAC slot; the trailing padding bytes stay zero from the
				// allocation.
				System.arraycopy(Buffer, Offset, TempBuffer, MACSize, Count);

				// The MAC covers the write key, the data plus padding, and the write sequence
				// number, in that order; decrypt recomputes it the same way for incoming records.
				WriteDigest.init();
				WriteDigest.update(WriteKey);
				WriteDigest.update(TempBuffer, MACSize, Required - MACSize);
				WriteDigest.update(WriteSerial);
				WriteDigest.computeCurrent();

				System.arraycopy(WriteDigest.digestBits, 0, TempBuffer, 0, MACSize);

				byte[] encryptedRecord = WriteCipher.encrypt(TempBuffer);

				OutputStream.writeRecord(encryptedRecord, Required - Size);
			}
		}
		catch (Throwable e)
		{
			abort();
			if (e instanceof IOException)
				throw (IOException)e;
			if (e instanceof RuntimeException)
				throw (RuntimeException)e;
			if (e instanceof Error)
				throw (Error)e;
			throw new IOException(e.toString());
		}

		// Reached only when the record was written, so a failed send leaves the counter unchanged.
		WriteSerial++;
	}

	void sendRecord(byte[] Buffer) throws IOException
	{
		sendRecord(Buffer, 0, Buffer.length);
	}

	private void performHandshake() throws IOException
	{
		SSLv2Message_ServerHello ServerHello = null;

		try
		{
			SSLv2Message ServerHelloMessage = getMessage();

			if (!(ServerHelloMessage instanceof SSLv2Message_ServerHello))
				throw new IOException("Server hello expected");

			ServerHello = (SSLv2Message_ServerHello)ServerHelloMessage;

			SessionID SessionID = ServerHello.SessionID;

			// On a session ID hit the SessionParams passed to init are reused as they are, with no
			// certificate check and no new master key.
			if (ServerHello.SessionIDHit)
				SessionParams.touch();
			else
			{
				SessionParams = null;

				SSLCertificate Certificate = new SSLCertificate(SocketImpl.state);
				Certificate.certificateList.addElement(ServerHello.Certificate);

				Certificate.verify();

				int[] ServerCiphers = ServerHello.CipherKinds;

				// Picks the first cipher kind, in the client's order, that CipherSpec recognises
				// and the server also lists. A value of 0 means nothing has been chosen yet, and
				// it also ends both loops early. Example: client [A, B] and server [B, A] select
				// A.
				int SelectedCipherKind = 0;

				int[] ClientCiphers = ClientHello.cipherKinds;

				// We will choose the FIRST CLIENT CIPHER that the server supports

				for (int i = 0; SelectedCipherKind == 0 && i < ClientCiphers.length; i++)
				{
					int ClientCipherKind = ClientCiphers[i];

					if (CipherSpec.isCipherKind(ClientCipherKind))
						for (int j = 0; SelectedCipherKind == 0 && j < ServerCiphers.length; j++)
							if (ClientCipherKind == ServerCiphers[j])
								SelectedCipherKind = ClientCipherKind;
				}

				if (SelectedCipherKind == 0)
					throw new IOException("No common cipher suites");

				CipherSpec Spec = new CipherSpec(CipherSpec.cipherKindToCipherSpec(SelectedCipherKind));

				SSLv2Message_ClientMasterKey ClientMasterKey = new SSLv2Message_ClientMasterKey(SocketImpl.state.rng, ServerHello.Certificate, Spec);

				byte[] Buffer = ClientMasterKey.Content;

				// The master key goes out before initCrypto runs, so it is sent without MAC or
				// encryption.
				sendRecord(Buffer);
				OutputStream.flush();

				SessionParams = new SessionParams();

				SessionParams.masterSecret = ClientMasterKey.MasterKey;
				if (ClientMasterKey.IV.length != 0)
					SessionParams.v2IV = ClientMasterKey.IV;
				SessionParams.cipherSuite = Spec.cipherSuite;
				SessionParams.peerCertificate = Certificate;
				SessionParams.v2Session = true;

			}

			// From here every record in both directions is protected. The server hello's session
			// ID and the client challenge are inputs to the keys.
			initCrypto(SessionParams, ClientHello.challenge, SessionID);

			boolean gotVerify = false;
			SessionID NewSessionID = null;

			// Message types other than the three handled below are skipped without a reply.
			while (NewSessionID == null)
			{
				SSLv2Message RecordInput = getMessage();

				if (RecordInput instanceof SSLv2Message_RequestCertificate)
				{
					// A certificate request is answered with error message code 2, and the loop
					// keeps waiting.
					byte[] Buffer = new SSLv2Message_ErrorMessage(2).Content;
					sendRecord(Buffer);
					OutputStream.flush();
				}
				else if (RecordInput instanceof SSLv2Message_ServerVerify)
				{
					SSLv2Message_ServerVerify ServerVerify = (SSLv2Message_ServerVerify)RecordInput;
					// The server must echo the client's challenge; only then is the client
					// finished message sent.
					if (!MessageDigest.isEqual(ServerVerify.getChallenge(), ClientHello.challenge))
						throw new IOException("Server verify failed");
					gotVerify = true;

					byte[] Buffer = new SSLv2Message_ClientFinished(SessionID).Content;
					sendRecord(Buffer);
					OutputStream.flush();
				}
				else if (RecordInput instanceof SSLv2Message_ServerFinished)
				{
					SSLv2Message_ServerFinished ServerFinished = (SSLv2Message_ServerFinished)RecordInput;
					NewSessionID = ServerFinished.getSessionID();
				}

			}

			if (!gotVerify)
				throw new IOException("Server never verified");

			// On a resumed session, a changed session ID replaces the old cache entry instead of
			// leaving both.
			if (ServerHello.SessionIDHit)
			{
				SessionParams.touch();
				if (!SessionParams.sessionID.equals(NewSessionID))
					SSLParams.sessionCache.remove(SessionParams.sessionID);
			}

			SessionParams.sessionID = NewSessionID;
			SSLParams.sessionCache.put(NewSessionID, SessionParams);
		}
		catch (Throwable e)
		{
			// On any failure the server's session ID is dropped from the cache, and the socket is
			// closed before the error is rethrown.
			if (ServerHello != null)
				SSLParams.sessionCache.remove(ServerHello.SessionID);

			try
			{
				SocketImpl.TheSocket.close();
			} 
			catch (Throwable ignored)
			{
			}

			if (e instanceof IOException)
				throw (IOException)e;
			if (e instanceof RuntimeException)
				throw (RuntimeException)e;
			if (e instanceof Error)
				throw (Error)e;
			throw new IOException(e.toString());
		}
	}

	private void initCrypto(SessionParams SessionParams, byte[] Challenge, SessionID SessionID)
	{
		// The client writes with the client cipher and reads with the server cipher.
		CipherSpec CipherSpec = new CipherSpec(SessionParams.cipherSuite);
		WriteCipher = CipherSpec.clientCipher;
		ReadCipher = CipherSpec.serverCipher;

		// MAC algorithm 1 selects MD5; any other value selects SHA.
		if (CipherSpec.MACalgorithm == 1)
		{
			WriteDigest = new MD5();
			ReadDigest = new MD5();
			MACSize = 16;
		}
		else
		{
			WriteDigest = new SHA();
			ReadDigest = new SHA();
			MACSize = 20;
		}

		MD5 md5 = new MD5();

		// With 16 bytes of key material, each key is its own MD5 hash. The two inputs differ only
		// in the single byte 48 for the read key and 49 for the write key.
		if (CipherSpec.expKeyMaterial == 16)
		{
			md5.update(SessionParams.masterSecret);
			md5.update((byte)48);
			md5.update(Challenge);
			md5.update(SessionID.id);
			md5.computeCurrent();

			ReadKey = md5.digestBits;

			md5.init();
			md5.update(SessionParams.masterSecret);
			md5.update((byte)49);
			md5.update(Challenge);
			md5.update(SessionID.id);
			md5.computeCurrent();

			WriteKey = md5.digestBits;
		}
		else if (CipherSpec.expKeyMaterial == 8)
		{
			// With 8 bytes of key material, one 16-byte MD5 hash is split: bytes 0 to 7 become the
			// read key and bytes 8 to 15 the write key.
			md5.update(SessionParams.masterSecret);
			md5.update(Challenge);
			md5.update(SessionID.id);
			md5.computeCurrent();

			ReadKey = new byte[CipherSpec.expKeyMaterial];
			WriteKey = new byte[CipherSpec.expKeyMaterial];

			System.arraycopy(md5.digestBits, 0, ReadKey, 0, CipherSpec.expKeyMaterial);
			System.arraycopy(md5.digestBits, CipherSpec.expKeyMaterial, WriteKey, 0, CipherSpec.expKeyMaterial);
		}
		else
			throw new RuntimeException("Invalid key size");

		ReadCipher.applyKey(new SymmetricKey(ReadKey));
		WriteCipher.applyKey(new SymmetricKey(WriteKey));

		// The IV from the client master key is applied to both directions, and only for CBC
		// ciphers.
		if (SessionParams.v2IV != null)
			if (ReadCipher instanceof CbcMode)
			{
				try
				{
					((CbcMode)ReadCipher).setIV(SessionParams.v2IV);
					((CbcMode)WriteCipher).setIV(SessionParams.v2IV);
				}
				catch (CipherException ce)
				{
					throw new RuntimeException("Internal error");
				}
			}
	}

	public void init(SSLSocketImpl SocketImpl, InputStream InputStream, OutputStream OutputStream, V2ClientHello ClientHello,
						SessionParams SessionParams, Properties Prop)
	{
		this.SocketImpl = SocketImpl;
		this.SocketInputStream = InputStream;
		this.SocketOutputStream = OutputStream;
		this.Prop = Prop;
		this.SessionParams = SessionParams;
		this.ClientHello = ClientHello;
	}

	public SessionParams getSessionParams()
	{
		return SessionParams;
	}

	public OutputStream getOutputStream() throws IOException
	{
		startHandshake();

		return OutputStream;
	}

	/**
	 * A null record ends the stream with EOFException, and an error message from the peer is
	 * turned into an exception.
	 */
	private SSLv2Message getMessage() throws IOException
	{
		SSLv2Message Message = SSLv2Message.get(InputStream.getRecord());
		if (Message == null)
			throw new EOFException();

		if (Message instanceof SSLv2Message_ErrorMessage)
			((SSLv2Message_ErrorMessage)Message).throwException();

		return Message;
	}

	public InputStream getInputStream() throws IOException
	{
		startHandshake();

		return InputStream;
	}

	/**
	 * Drops the ciphers and zeroes the key bytes; afterwards sendRecord and decrypt behave as if
	 * no keys were ever set.
	 */
	private void eraseSecrets()
	{
		ReadCipher = null;
		WriteCipher = null;

		Utils.setArray(WriteKey, (byte)0);
		Utils.setArray(ReadKey, (byte)0);
	}

	/**
	 * Decrypts one incoming record, checks the MAC at its front and returns only the data, without
	 * the MAC or the padding.
	 */
	byte[] decrypt(byte[] Buffer, int PaddingSize) throws IOException
	{
		try
		{
			try
			{
				if (ReadCipher == null)
					return Buffer;

				// This matches sendRecord, which always pads by less than one block.
				if (PaddingSize >= ReadCipher.getBlockSize())
					throw new CipherException("Illegal padding");
		
				byte[] decryptedPayload = ReadCipher.decrypt(Buffer);

				ReadDigest.init();
				ReadDigest.update(ReadKey);
				ReadDigest.update(decryptedPayload, MACSize, decryptedPayload.length - MACSize);
				ReadDigest.update(ReadSerial);
				ReadDigest.computeCurrent();
		
				// The full digest is compared with the first bytes of the payload, the MAC slot
				// the sender filled.
				for (int i = 0; i < ReadDigest.digestBits.length; i++)
					if (ReadDigest.digestBits[i] != decryptedPayload[i])
						throw new IOException("Bad MAC");
		
				// Example: 32 decrypted bytes with MACSize 16 and PaddingSize 6 leave 10 bytes of
				// data.
				byte[] ResultBuffer = new byte[decryptedPayload.length - PaddingSize - MACSize];
	
				System.arraycopy(decryptedPayload, MACSize, ResultBuffer, 0, ResultBuffer.length);
	
				return ResultBuffer;
			}
			catch (Throwable e)
			{
				abort();

				if (e instanceof RuntimeException)
					throw (RuntimeException)e;
				if (e instanceof Error)
					throw (Error)e;

				throw new IOException(e.toString());
			}
		}
		finally
		{
			// ReadSerial advances even when decryption or the MAC check fails.
			ReadSerial++;
		}
	}

	public void close()
	{
		eraseSecrets();
	}

	/**
	 * Removes the session from the cache so it cannot be resumed, wipes the keys and closes the
	 * socket, ignoring any close error.
	 */
	public void abort()
	{
		if (SessionParams != null && SessionParams.sessionID != null)
			SSLParams.sessionCache.remove(SessionParams.sessionID);

		eraseSecrets();

		try
		{
			SocketImpl.TheSocket.close();
		} catch (Throwable ignored)
		{
		}
	}

	SSLv2SocketImpl()
	{
		Count = 0;
	}
}
