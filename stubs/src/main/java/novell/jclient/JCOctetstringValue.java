// Stand-in for the directory client library (outside code): a value of one attribute, as the directory client hands it over.
package novell.jclient;

public class JCOctetstringValue extends JCValue
{
	byte[] octets;
	public JCOctetstringValue()
	{
		syntax = 9;
	}

	public JCOctetstringValue(String attributeName, int operation, long flags, JCTimestamp timestamp, byte[] octets)
	{
		super(attributeName, operation, flags, timestamp, 9);
		this.octets = octets;
	}

	public byte[] getOctets() { return octets; }
	Object ldapValue() { return octets; }
}
