// Stand-in for the directory client library (outside code): a value of one attribute, as the directory client hands it over.
package novell.jclient;

public class JCUnknownValue extends JCValue
{
	byte[] data;
	public JCUnknownValue()
	{
		syntax = 0;
	}

	public JCUnknownValue(String attributeName, int operation, long flags, JCTimestamp timestamp, byte[] data)
	{
		super(attributeName, operation, flags, timestamp, 0);
		this.data = data;
	}

	public byte[] getData() { return data; }
	Object ldapValue() { return data; }
}
