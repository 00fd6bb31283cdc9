package com.novell.service.iPrint.ipp;

import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Random;

/**
 * Represents an SSL/TLS certificate exception when accessing an ipp server.
 * Certificate exceptions are thrown when a certificate is encountered that
 * the iPrint client does not know about, or when a certificate is encountered
 * in a context that does not match the certificate info (such as when the
 * certificate name does not match the host name).
 * Once thrown, one may use IPPCertUtil to extract more information about
 * the certificate.  Each IPPCertException is stored under an ID when it is
 * created, so that it can later be retrieved via getThrownException outside
 * the context of the action that threw it (such as in a thread that presents
 * options to the user).
 */
public class IPPCertException extends IPPException
{
	/**
	 * chain[0] is the server's own certificate; the messages below read it, so the chain must not
	 * be empty.
	 */
	X509Certificate[] chain;
	boolean trusted;
	String hostname;
	IPPTrustManager tm;

	private static Random rand = new Random();
	private static HashMap thrownExceptions = new HashMap();
	String key = "";

	/**
	 * Create a new certificate exception
	 * @param chain The certificate chain presented to us
	 * @param trusted true if the cert is known but the name is different, false
	 *  if the cert is not known to us at all
	 * @param hostname The hostname we were connecting to
	 * @param tm The trust manager associated with this query
	 */
	public IPPCertException( X509Certificate[] chain, boolean trusted,
		String hostname, IPPTrustManager tm )
	{
		this.chain = chain;
		this.trusted = trusted;
		this.hostname = hostname;
		this.tm = tm;
		if (trusted)
		{
			errorMsg = "Certificate subject CN=" +
				IPPCertUtil.getDNPart( chain[0], "CN", false ) +
				" does not match host address " + hostname;
			// The two error codes tell a name mismatch on a known certificate apart from an
			// unknown certificate.
			errorCode = 327683;
		} else
		{
			errorMsg = "Unknown certificate (subject CN=" +
				IPPCertUtil.getDNPart( chain[0], "CN", false ) +
				") encountered while connecting to host " + hostname;
			errorCode = 327680;
		}
		// Registers each new exception under a fresh random key, retrying on collision, so it can
		// be found later by ID. Entries stay in this static map, and keep their chains, until
		// dontSave is called.
		synchronized( thrownExceptions )
		{
			while ( thrownExceptions.containsKey( key = newKey() ) );
			thrownExceptions.put( key, this );
		}
	}

	/**
	 * Get the certificate chain presented to us
	 */
	public X509Certificate[] getCertChain()
	{
		return chain;
	}

	/**
	 * Is the certificate associated with this exception already trusted? If it
	 * is, the reason this exception is thrown is that the certificate name does
	 * not match the host we are trying to communicate with.
	 */
	public boolean isTrusted()
	{
		return trusted;
	}

	/**
	 * Get the hostname we were trying to communicate with when the exception
	 * was thrown.
	 */
	public String getHostname()
	{
		return hostname;
	}

	/**
	 * Return the trust manager associated with this exception.
	 */
	public IPPTrustManager getTrustManager()
	{
		return tm;
	}

	/**
	 * Return the ID for this certificate exception, so that one may later
	 * retrieve it with getThrownException.  This ID is valid for the duration
	 * that the program instance remains running, unless dontSave is called.
	 */
	public String getID()
	{
		return key;
	}

	/**
	 * Returns the certificate exception stored under an ID previously
	 * retrieved from an instance of IPPCertException, or null if no such
	 * exception can be found.
	 * @param id The ID of the exception you wish to retrieve
	 */
	public static IPPCertException getThrownException( String id )
	{
		synchronized( thrownExceptions )
		{
			return (IPPCertException)thrownExceptions.get( id );
		}
	}

	/**
	 * Remove this certificate exception from the pool of stored certificate
	 * exceptions, so that it can no longer be retrieved by its ID.
	 */
	public void dontSave()
	{
		synchronized ( thrownExceptions )
		{
			// An empty key means the exception was already removed, which makes a second call do
			// nothing.
			if (!key.equals( "" ) && thrownExceptions.containsKey( key ))
			{
				thrownExceptions.remove( key );
				key = "";
			}
		}
	}

	/**
	 * Builds 32 hex characters from four random ints, each padded to 8 digits. For example, 0xAB
	 * becomes "000000ab".
	 */
	private static String newKey()
	{
		String result = "";
		// For example, nextInt 255 gives "ff", which is padded to "000000ff".
		for ( int i = 0; i < 4; i++ )
		{
			String hexStr = Integer.toHexString( rand.nextInt() );
			while ( hexStr.length() < 8 )
			{
				hexStr = "0" + hexStr;
			}
			result += hexStr;
		}
		return result;
	}
}
