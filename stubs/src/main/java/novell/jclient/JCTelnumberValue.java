// Stand-in for the directory client library (outside code): a value of one attribute, as the directory client hands it over.
package novell.jclient;

public class JCTelnumberValue extends JCValue
{
	String telnumber;
	public JCTelnumberValue()
	{
		syntax = 10;
	}

	public JCTelnumberValue(String attributeName, int operation, long flags, JCTimestamp timestamp, String telnumber)
	{
		super(attributeName, operation, flags, timestamp, 10);
		this.telnumber = telnumber;
	}

	public String getTelnumber() { return telnumber; }
	Object ldapValue() { return telnumber; }
}
