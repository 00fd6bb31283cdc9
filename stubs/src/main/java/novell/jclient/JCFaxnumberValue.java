// Stand-in for the directory client library (outside code): a value of one attribute, as the directory client hands it over.
package novell.jclient;

public class JCFaxnumberValue extends JCValue
{
	String telephoneNumber;
	int bitCount;
	String parameters;
	public JCFaxnumberValue()
	{
		syntax = 11;
	}

	public JCFaxnumberValue(String attributeName, int operation, long flags, JCTimestamp timestamp, String telephoneNumber, int bitCount, String parameters)
	{
		super(attributeName, operation, flags, timestamp, 11);
		this.telephoneNumber = telephoneNumber;
		this.bitCount = bitCount;
		this.parameters = parameters;
	}

	public String getTelephoneNumber() { return telephoneNumber; }
	public int getBitCount() { return bitCount; }
	Object ldapValue() { return telephoneNumber; }
}
