// Stand-in for the directory client library (outside code): a value of one attribute, as the directory client hands it over.
package novell.jclient;

public class JCNetaddressValue extends JCValue
{
	JCNetworkAddress address;
	public JCNetaddressValue()
	{
		syntax = 12;
	}

	public JCNetaddressValue(String attributeName, int operation, long flags, JCTimestamp timestamp, JCNetworkAddress address)
	{
		super(attributeName, operation, flags, timestamp, 12);
		this.address = address;
	}

	public JCNetworkAddress getAddress() { return address; }
	Object ldapValue() { return address == null ? null : address.toString(); }
}
