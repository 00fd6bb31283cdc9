// Stand-in for the directory client library (outside code): a value of one attribute, as the directory client hands it over.
package novell.jclient;

public class JCDistnameValue extends JCValue
{
	String distname;
	public JCDistnameValue()
	{
		syntax = 1;
	}

	public JCDistnameValue(String attributeName, int operation, long flags, JCTimestamp timestamp, String distname)
	{
		super(attributeName, operation, flags, timestamp, 1);
		this.distname = distname;
	}

	public String getDistname() { return distname; }
	Object ldapValue() { return distname; }
}
