// Stand-in for the directory client library (outside code): a value of one attribute, as the directory client hands it over.
package novell.jclient;

public class JCTimeValue extends JCValue
{
	long time;
	public JCTimeValue()
	{
		syntax = 24;
	}

	public JCTimeValue(String attributeName, int operation, long flags, JCTimestamp timestamp, long time)
	{
		super(attributeName, operation, flags, timestamp, 24);
		this.time = time;
	}

	public long getTime() { return time; }
	Object ldapValue() { return LdapDirectory.toGeneralizedTime(time); }
}
