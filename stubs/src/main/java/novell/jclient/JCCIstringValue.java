// Stand-in for the directory client library (outside code): a value of one attribute, as the directory client hands it over.
package novell.jclient;

public class JCCIstringValue extends JCValue
{
	String string;
	public JCCIstringValue()
	{
		syntax = 3;
	}

	public JCCIstringValue(String attributeName, int operation, long flags, JCTimestamp timestamp, String string)
	{
		super(attributeName, operation, flags, timestamp, 3);
		this.string = string;
	}

	public String getString() { return string; }
	Object ldapValue() { return string; }
}
