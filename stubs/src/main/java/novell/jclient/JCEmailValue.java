// Stand-in for the directory client library (outside code): a value of one attribute, as the directory client hands it over.
package novell.jclient;

public class JCEmailValue extends JCValue
{
	String address;
	int type;
	public JCEmailValue()
	{
		syntax = 14;
	}

	public JCEmailValue(String attributeName, int operation, long flags, JCTimestamp timestamp, String address, int type)
	{
		super(attributeName, operation, flags, timestamp, 14);
		this.address = address;
		this.type = type;
	}

	public String getAddress() { return address; }
	public int getType() { return type; }
	Object ldapValue() { return address; }
}
