// Stand-in for the LDAP extension classes of the directory SDK (outside code), over JNDI.
package com.novell.service.ndssdk.jndi.ldap.ext;

/** Rights to an attribute: 1 compare, 2 read, 4 write, 8 self, 0x20 supervisor, 0x40 inherit control. */
public class LdapAttributeRights
{
	private int rights;

	public LdapAttributeRights(int rights)
	{
		this.rights = rights;
	}

	public int getRights() { return rights; }
	public boolean hasCompare() { return (rights & 0x01) != 0; }
	public boolean hasRead() { return (rights & 0x02) != 0; }
	public boolean hasWrite() { return (rights & 0x04) != 0; }
	public boolean hasSelf() { return (rights & 0x08) != 0; }
	public boolean hasSupervisor() { return (rights & 0x20) != 0; }
	public boolean hasInheritCtl() { return (rights & 0x40) != 0; }
}
