// Stand-in for the directory client library (outside code): a value of one attribute, as the directory client hands it over.
package novell.jclient;

public class JCIntegerValue extends JCValue
{
	long integer;
	public JCIntegerValue()
	{
		syntax = 8;
	}

	public JCIntegerValue(String attributeName, int operation, long flags, JCTimestamp timestamp, long integer)
	{
		super(attributeName, operation, flags, timestamp, 8);
		this.integer = integer;
	}

	public long getInteger() { return integer; }
	Object ldapValue() { return Long.toString(integer); }
}
