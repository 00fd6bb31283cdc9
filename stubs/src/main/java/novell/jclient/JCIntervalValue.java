// Stand-in for the directory client library (outside code): a value of one attribute, as the directory client hands it over.
package novell.jclient;

public class JCIntervalValue extends JCValue
{
	long interval;
	public JCIntervalValue()
	{
		syntax = 27;
	}

	public JCIntervalValue(String attributeName, int operation, long flags, JCTimestamp timestamp, long interval)
	{
		super(attributeName, operation, flags, timestamp, 27);
		this.interval = interval;
	}

	public long getInterval() { return interval; }
	Object ldapValue() { return Long.toString(interval); }
}
