// Stand-in for the directory client library (outside code), handing on to an LDAP server through JNDI.
package novell.jclient;

/** One value of one attribute; syntax numbers follow the directory's syntax ids (0 unknown .. 27 interval). */
public abstract class JCValue
{
	public String attributeName;
	public int operation;
	public int syntax;
	public long flags;
	public JCTimestamp timestamp;

	protected JCValue()
	{
	}

	protected JCValue(String attributeName, int operation, long flags, JCTimestamp timestamp, int syntax)
	{
		this.attributeName = attributeName;
		this.operation = operation;
		this.flags = flags;
		this.timestamp = timestamp;
		this.syntax = syntax;
	}

	/** The value as it is written to the LDAP server. */
	abstract Object ldapValue();
}
