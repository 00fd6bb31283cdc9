// Stand-in for the directory client library (outside code): a value of one attribute, as the directory client hands it over.
package novell.jclient;

public class JCPRstringValue extends JCValue
{
	String string;
	public JCPRstringValue()
	{
		syntax = 4;
	}

	public JCPRstringValue(String attributeName, int operation, long flags, JCTimestamp timestamp, String string)
	{
		super(attributeName, operation, flags, timestamp, 4);
		this.string = string;
	}

	public String getString() { return string; }
	Object ldapValue() { return string; }
}
