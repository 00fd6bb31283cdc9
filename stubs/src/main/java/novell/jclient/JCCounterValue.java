// Stand-in for the directory client library (outside code): a value of one attribute, as the directory client hands it over.
package novell.jclient;

public class JCCounterValue extends JCValue
{
	long counter;
	public JCCounterValue()
	{
		syntax = 22;
	}

	public JCCounterValue(String attributeName, int operation, long flags, JCTimestamp timestamp, long counter)
	{
		super(attributeName, operation, flags, timestamp, 22);
		this.counter = counter;
	}

	public long getCounter() { return counter; }
	Object ldapValue() { return Long.toString(counter); }
}
