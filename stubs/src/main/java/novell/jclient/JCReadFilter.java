// Stand-in for the directory client library (outside code), handing on to an LDAP server through JNDI.
package novell.jclient;

/** Which attributes a read returns: all when names is null or holds only "". */
public class JCReadFilter
{
	public boolean allAttributes;
	public JCTimestamp minValueTime;
	public String[] attributeNames;
	public String privilegeDN;
	public int syncFormat;
	String[] names;

	public JCReadFilter(boolean allAttributes, JCTimestamp since, String[] names)
	{
		this.allAttributes = allAttributes;
		this.minValueTime = since;
		this.attributeNames = names;
		this.names = names;
	}

	public JCReadFilter(boolean allAttributes, JCTimestamp since, String name)
	{
		this(allAttributes, since, new String[] { name });
	}
}
