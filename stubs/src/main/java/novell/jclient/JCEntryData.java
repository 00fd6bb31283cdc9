// Stand-in for the directory client library (outside code), handing on to an LDAP server through JNDI.
package novell.jclient;

/** One entry of an iterator's result: its information and the values read with it. */
public class JCEntryData
{
	public JCEntryInfo entryInfo;
	public JCValue[] values;

	public JCEntryData(JCEntryInfo entryInfo, JCValue[] values)
	{
		this.entryInfo = entryInfo;
		this.values = values;
	}
}
