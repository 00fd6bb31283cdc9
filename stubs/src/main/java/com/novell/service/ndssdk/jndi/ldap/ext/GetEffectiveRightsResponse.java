// Stand-in for the LDAP extension classes of the directory SDK (outside code), over JNDI.
package com.novell.service.ndssdk.jndi.ldap.ext;

import javax.naming.NamingException;
import javax.naming.ldap.ExtendedResponse;

/** The server's answer: the rights (BER INTEGER) as entry or attribute rights. */
public class GetEffectiveRightsResponse implements ExtendedResponse
{
	private String id;
	private byte[] value;
	private int rights;
	private boolean entry;

	GetEffectiveRightsResponse(String id, byte[] ber, int offset, int length, boolean entry) throws NamingException
	{
		this.id = id;
		this.entry = entry;
		value = new byte[length];
		if (ber != null) System.arraycopy(ber, offset, value, 0, length);
		for (int i = 0; i + 1 < value.length; i++) {
			if (value[i] == 0x02) {
				int n = value[i + 1];
				if (n < 1 || n > 4 || i + 2 + n > value.length) throw new NamingException("bad rights value");
				for (int j = 0; j < n; j++) rights = (rights << 8) | (value[i + 2 + j] & 0xff);
				break;
			}
		}
	}

	public String getID() { return id; }

	public byte[] getEncodedValue() { return value; }

	/** LdapEntryRights for the entry, LdapAttributeRights for an attribute. */
	public Object getRights()
	{
		return entry ? new LdapEntryRights(rights) : new LdapAttributeRights(rights);
	}
}
