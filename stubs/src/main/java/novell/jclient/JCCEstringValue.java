// Stand-in for the directory client library (outside code): a value of one attribute, as the directory client hands it over.
package novell.jclient;

public class JCCEstringValue extends JCValue
{
	String string;
	public JCCEstringValue()
	{
		syntax = 2;
	}

	public JCCEstringValue(String attributeName, int operation, long flags, JCTimestamp timestamp, String string)
	{
		super(attributeName, operation, flags, timestamp, 2);
		this.string = string;
	}

	public String getString() { return string; }
	Object ldapValue() { return string; }
}
