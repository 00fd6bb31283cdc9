/*
 * Maps syntax OIDs to readable names through one shared instance. The constructor copies the
 * SYNTAXES rows into a lookup table once. getDesc cuts the OID down to its bare form before the
 * lookup.
 */
package com.novell.eguide.schema;

import java.util.Hashtable;

/**
 * Names the LDAP attribute syntaxes (RFC 2252) by their OIDs, for the attribute
 * schema tables. An unknown OID has no description (null).
 */
public class AttributeSyntaxDescription
{
	/**
	 * Created on the first getInstance call and reused from then on.
	 */
	private static AttributeSyntaxDescription singleton = null;
	/**
	 * Keyed by the bare OID string with no length bound or spaces. Each value is the syntax name.
	 */
	private Hashtable m_hDesc = new Hashtable();

	/**
	 * Rows are {OID, name}. A syntax missing here makes getDesc return null for its OID.
	 */
	private static final String[][] SYNTAXES = {
		{"1.3.6.1.4.1.1466.115.121.1.3", "Attribute Type Description"},
		{"1.3.6.1.4.1.1466.115.121.1.5", "Binary"},
		{"1.3.6.1.4.1.1466.115.121.1.6", "Bit String"},
		{"1.3.6.1.4.1.1466.115.121.1.7", "Boolean"},
		{"1.3.6.1.4.1.1466.115.121.1.8", "Certificate"},
		{"1.3.6.1.4.1.1466.115.121.1.9", "Certificate List"},
		{"1.3.6.1.4.1.1466.115.121.1.10", "Certificate Pair"},
		{"1.3.6.1.4.1.1466.115.121.1.11", "Country String"},
		{"1.3.6.1.4.1.1466.115.121.1.12", "DN"},
		{"1.3.6.1.4.1.1466.115.121.1.14", "Delivery Method"},
		{"1.3.6.1.4.1.1466.115.121.1.15", "Directory String"},
		{"1.3.6.1.4.1.1466.115.121.1.16", "DIT Content Rule Description"},
		{"1.3.6.1.4.1.1466.115.121.1.17", "DIT Structure Rule Description"},
		{"1.3.6.1.4.1.1466.115.121.1.21", "Enhanced Guide"},
		{"1.3.6.1.4.1.1466.115.121.1.22", "Facsimile Telephone Number"},
		{"1.3.6.1.4.1.1466.115.121.1.23", "Fax"},
		{"1.3.6.1.4.1.1466.115.121.1.24", "Generalized Time"},
		{"1.3.6.1.4.1.1466.115.121.1.25", "Guide"},
		{"1.3.6.1.4.1.1466.115.121.1.26", "IA5 String"},
		{"1.3.6.1.4.1.1466.115.121.1.27", "INTEGER"},
		{"1.3.6.1.4.1.1466.115.121.1.28", "JPEG"},
		{"1.3.6.1.4.1.1466.115.121.1.30", "Matching Rule Description"},
		{"1.3.6.1.4.1.1466.115.121.1.31", "Matching Rule Use Description"},
		{"1.3.6.1.4.1.1466.115.121.1.34", "Name And Optional UID"},
		{"1.3.6.1.4.1.1466.115.121.1.35", "Name Form Description"},
		{"1.3.6.1.4.1.1466.115.121.1.36", "Numeric String"},
		{"1.3.6.1.4.1.1466.115.121.1.37", "Object Class Description"},
		{"1.3.6.1.4.1.1466.115.121.1.38", "OID"},
		{"1.3.6.1.4.1.1466.115.121.1.39", "Other Mailbox"},
		{"1.3.6.1.4.1.1466.115.121.1.40", "Octet String"},
		{"1.3.6.1.4.1.1466.115.121.1.41", "Postal Address"},
		{"1.3.6.1.4.1.1466.115.121.1.43", "Presentation Address"},
		{"1.3.6.1.4.1.1466.115.121.1.44", "Printable String"},
		{"1.3.6.1.4.1.1466.115.121.1.49", "Supported Algorithm"},
		{"1.3.6.1.4.1.1466.115.121.1.50", "Telephone Number"},
		{"1.3.6.1.4.1.1466.115.121.1.51", "Teletex Terminal Identifier"},
		{"1.3.6.1.4.1.1466.115.121.1.52", "Telex Number"},
		{"1.3.6.1.4.1.1466.115.121.1.53", "UTC Time"},
		{"1.3.6.1.4.1.1466.115.121.1.54", "LDAP Syntax Description"},
	};

	/**
	 * Synchronized on the class, so two threads calling at the same time cannot each build an
	 * instance.
	 */
	public static synchronized AttributeSyntaxDescription getInstance()
	{
		if (singleton == null)
			singleton = new AttributeSyntaxDescription();
		return singleton;
	}

	private AttributeSyntaxDescription()
	{
		// If two rows share an OID, the later row's name replaces the earlier one.
		for (int i = 0; i < SYNTAXES.length; i++)
			m_hDesc.put(SYNTAXES[i][0], SYNTAXES[i][1]);
	}

	/** The description of a syntax OID (a trailing length bound such as {64} is ignored). */
	public String getDesc(String sSyntax)
	{
		if (sSyntax == null)
			return null;
		// For example, "1.3.6.1.4.1.1466.115.121.1.15{64}" is cut at '{' to
		// "1.3.6.1.4.1.1466.115.121.1.15", which finds "Directory String".
		int i = sSyntax.indexOf('{');
		if (i != -1)
			sSyntax = sSyntax.substring(0, i);
		// The trim drops spaces left before the brace or around the OID. Any OID that is not in
		// the table yields null.
		return (String) m_hDesc.get(sSyntax.trim());
	}
}
