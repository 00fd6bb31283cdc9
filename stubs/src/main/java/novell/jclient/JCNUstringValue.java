// Stand-in for the directory client library (outside code): a value of one attribute, as the directory client hands it over.
package novell.jclient;

public class JCNUstringValue extends JCValue
{
	String string;
	public JCNUstringValue()
	{
		syntax = 5;
	}

	public JCNUstringValue(String attributeName, int operation, long flags, JCTimestamp timestamp, String string)
	{
		super(attributeName, operation, flags, timestamp, 5);
		this.string = string;
	}

	public String getString() { return string; }
	Object ldapValue() { return string; }
}
