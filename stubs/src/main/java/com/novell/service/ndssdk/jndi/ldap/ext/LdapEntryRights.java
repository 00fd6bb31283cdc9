// Stand-in for the LDAP extension classes of the directory SDK (outside code), over JNDI.
package com.novell.service.ndssdk.jndi.ldap.ext;

/** Rights to an entry: 1 browse, 2 add, 4 delete, 8 rename, 0x10 supervisor, 0x40 inherit control. */
public class LdapEntryRights
{
	private int rights;

	public LdapEntryRights(int rights)
	{
		this.rights = rights;
	}

	public int getRights() { return rights; }
	public boolean hasBrowse() { return (rights & 0x01) != 0; }
	public boolean hasAdd() { return (rights & 0x02) != 0; }
	public boolean hasDelete() { return (rights & 0x04) != 0; }
	public boolean hasRename() { return (rights & 0x08) != 0; }
	public boolean hasSupervisor() { return (rights & 0x10) != 0; }
	public boolean hasInheritCtl() { return (rights & 0x40) != 0; }
}
