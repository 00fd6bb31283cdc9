// Stand-in for the directory client library (outside code): a value of one attribute, as the directory client hands it over.
package novell.jclient;

public class JCOctetlistValue extends JCValue
{
	byte[][] octetstrings;
	public JCOctetlistValue()
	{
		syntax = 13;
	}

	public JCOctetlistValue(String attributeName, int operation, long flags, JCTimestamp timestamp, byte[][] octetstrings)
	{
		super(attributeName, operation, flags, timestamp, 13);
		this.octetstrings = octetstrings;
	}

	public byte[][] getOctetstrings() { return octetstrings; }
	Object ldapValue() { return octetstrings.length == 0 ? null : octetstrings[0]; }
}
