package com.novell.service.iPrint.ipp;

import java.security.MessageDigest;
import java.security.cert.X509Certificate;

/**
 * A static utility class that provides some simple methods for retrieving
 * certain information from an X509 certificate.  The certificate parms may
 * be in either javax.security.cert.X509Certificate or
 * java.security.cert.X509Certificate format.
 */
public class IPPCertUtil
{

	/**
	 * Returns a portion of a certificates's DN information (subject DN as opposed
	 * to certificate issuer DN)
	 *
	 * @param cert Certificate to pull the information from
	 * @param partName what we want to extract (two letter-code, like "CN", "O", etc.)
	 */
	public static String getDNPart( X509Certificate cert, String partName )
	{
		// convertCert returns null on failure, and the overload it calls then throws
		// NullPointerException.
		return getDNPart( convertCert( cert ), partName, false );
	}

	/**
	 * Returns a portion of a certificates's DN information
	 *
	 * @param cert Certificate to pull the information from
	 * @param partName what we want to extract (two letter-code, like "CN", "O", etc.)
	 * @param isIssuer if this is the issuer data we want, if false will return subject data
	 */
	public static String getDNPart( X509Certificate cert, String partName, boolean isIssuer )
	{
		return getDNPart( convertCert( cert ), partName, isIssuer );
	}

	/**
	 * Returns a portion of a certificates's DN information (subject DN as opposed
	 * to certificate issuer DN)
	 *
	 * @param cert Certificate to pull the information from
	 * @param partName what we want to extract (two letter-code, like "CN", "O", etc.)
	 */
	public static String getDNPart( javax.security.cert.X509Certificate cert,
		String partName )
	{
		return getDNPart( cert, partName, false );
	}

	/**
	 * Returns a portion of a certificates's DN information
	 *
	 * @param cert Certificate to pull the information from
	 * @param partName what we want to extract (two letter-code, like "CN", "O", etc.)
	 * @param isIssuer if this is the issuer data we want, if false will return subject data
	 */
	public static String getDNPart( javax.security.cert.X509Certificate cert,
		String partName, boolean isIssuer )
	{
		String fullData;
		if ( isIssuer )
		{
			fullData = cert.getIssuerDN().getName();
		} else
		{
			fullData = cert.getSubjectDN().getName();
		}
		// Split the DN at commas that are not escaped with a backslash
		String[] parts = fullData.split( "(?<!([^\\\\](\\\\\\\\){0,10}\\\\))\\,\\s*" );
		// now find the part whose name matches
		for ( int i = 0; i < parts.length; i++ )
		{
			// Splits only at the first '=', so values that contain '=' stay whole. A part with no
			// '=' makes assignParts[1] throw.
			String[] assignParts = parts[i].split( "\\=", 2 );
			if ( assignParts[0].equalsIgnoreCase( partName ) )
			{
				// Returns the first match only, so for a repeated name such as several OU parts
				// only the first is returned.
				return assignParts[1];
			}
		}
		// An empty string, not null, means the part was not found.
		return "";
	}

	/**
	 * Returns a certificate's subject DN as a string
	 *
	 * @param cert Certificate to pull the information from
	 */
	public static String getDN( X509Certificate cert )
	{
		return getDN( convertCert( cert ), false );
	}

	/**
	 * Returns a certificate's subject or issuer DN as a string
	 *
	 * @param cert Certificate to pull the information from
	 * @param isIssuer if this is the issuer data we want, if false will return subject data
	 */
	public static String getDN( X509Certificate cert, boolean isIssuer )
	{
		return getDN( convertCert( cert ), isIssuer );
	}

	/**
	 * Returns a certificate's subject DN as a string
	 *
	 * @param cert Certificate to pull the information from
	 */
	public static String getDN( javax.security.cert.X509Certificate cert )
	{
		return getDN( cert, false );
	}

	/**
	 * Returns a certificate's subject or issuer DN as a string
	 *
	 * @param cert Certificate to pull the information from
	 * @param isIssuer if this is the issuer data we want, if false will return subject data
	 */
	public static String getDN( javax.security.cert.X509Certificate cert, boolean isIssuer )
	{
		String result;
		if ( isIssuer )
		{
			result = cert.getIssuerDN().getName();
		} else
		{
			result = cert.getSubjectDN().getName();
		}
		return result;
	}

	/**
	 * Convert an X509Certificate in java.security.cert to its equivalent in
	 * javax.security.cert
	 */
	public static javax.security.cert.X509Certificate convertCert(
		X509Certificate in )
	{
		try
		{
			// The conversion goes through the encoded bytes. Any failure gives null instead of an
			// exception, so callers have to expect null.
			return javax.security.cert.X509Certificate.getInstance( in.getEncoded() );
		} catch ( Exception e )
		{
			return null;
		}
	}

	/**
	 * Get the fingerprints of an X509 certificate as a string
	 *
	 * @param cert The certificate whose fingerprint we wish to obtain
	 * @param useSHA true to use SHA1, false to use MD5
	 */
	public static String getCertFingerprint( X509Certificate cert, boolean useSHA )
	{
		return getCertFingerprint( convertCert( cert ), useSHA );
	}

	/**
	 * Get the fingerprints of an X509 certificate as a string
	 *
	 * @param cert The certificate whose fingerprint we wish to obtain
	 * @param useSHA true to use SHA1, false to use MD5
	 */
	public static String getCertFingerprint( javax.security.cert.X509Certificate cert, boolean useSHA )
	{
		try
		{
			MessageDigest md = MessageDigest.getInstance(
			( useSHA ? "SHA-1" : "MD5" ) );
			byte[] dig = md.digest( cert.getEncoded() );
			// The capacity fits "XX:" per byte: 16 bytes for MD5 gives 47 characters, and 20 for
			// SHA-1 gives 59.
			StringBuffer fpData = new StringBuffer( useSHA ? 60 : 48 );
			for ( int i = 0; i < dig.length; i++ )
			{
				// OR-ing with 0x100 forces three hex digits, and the last two are kept, so 0x0A
				// becomes "0a" rather than "a".
				fpData.append( Integer.toHexString( 0x100 | ( dig[i] & 0xff ) ).substring( 1, 3 ) + ":" );
			}
			// Drops the trailing colon left after the last byte.
			fpData.deleteCharAt( fpData.length() - 1 );
			return fpData.toString().toUpperCase();
		} catch ( Exception e )
		{
		}
		// Any failure, including a null cert, returns null.
		return null;
	}

	/**
	 * Return a string that should be unique to all certs generated uniquely
	 * on the server: the MD5 and SHA-1 fingerprints concatenated without colons.
	 */
	public static String getCertHashKey( X509Certificate cert )
	{
		return getCertHashKey( convertCert( cert ) );
	}

	/**
	 * Return a string that should be unique to all certs generated uniquely
	 * on the server: the MD5 and SHA-1 fingerprints concatenated without colons.
	 */
	public static String getCertHashKey( javax.security.cert.X509Certificate cert )
	{
		// Take a concatenation of MD5 and SHA1 as a unique hash code
		try
		{
			// If either fingerprint fails, the literal text "null" becomes part of the key rather
			// than the method returning null. The result is 32 MD5 hex digits followed by 40 SHA-1
			// hex digits.
			return ( getCertFingerprint(
				cert, false ) + getCertFingerprint( cert, true ) ).replaceAll(
			":", "" );
		} catch ( Exception e )
		{
			return null;
		}
	}
}
