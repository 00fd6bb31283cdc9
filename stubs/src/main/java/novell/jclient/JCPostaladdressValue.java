// Stand-in for the directory client library (outside code): a value of one attribute, as the directory client hands it over.
package novell.jclient;

public class JCPostaladdressValue extends JCValue
{
	String[] addresses;
	public JCPostaladdressValue()
	{
		syntax = 18;
	}

	public JCPostaladdressValue(String attributeName, int operation, long flags, JCTimestamp timestamp, String[] addresses)
	{
		super(attributeName, operation, flags, timestamp, 18);
		this.addresses = addresses;
	}

	public String[] getAddresses() { return addresses; }
	Object ldapValue() { return String.join("$", addresses); }
}
