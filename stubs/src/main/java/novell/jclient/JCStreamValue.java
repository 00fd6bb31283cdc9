// Stand-in for the directory client library (outside code): a value of one attribute, as the directory client hands it over.
package novell.jclient;

public class JCStreamValue extends JCValue
{

	public JCStreamValue()
	{
		syntax = 21;
	}

	public JCStreamValue(String attributeName, int operation, long flags, JCTimestamp timestamp)
	{
		super(attributeName, operation, flags, timestamp, 21);

	}

	Object ldapValue() { return null; }
}
