// Stand-in for the directory client library (outside code): a value of one attribute, as the directory client hands it over.
package novell.jclient;

public class JCAclValue extends JCValue
{
	String protectedAttrName;
	String trusteeDN;
	long privileges;
	public JCAclValue()
	{
		syntax = 17;
	}

	public JCAclValue(String attributeName, int operation, long flags, JCTimestamp timestamp, String protectedAttrName, String trusteeDN, long privileges)
	{
		super(attributeName, operation, flags, timestamp, 17);
		this.protectedAttrName = protectedAttrName;
		this.trusteeDN = trusteeDN;
		this.privileges = privileges;
	}

	public String getAttributeName() { return protectedAttrName; }
	public String getTrusteeDN() { return trusteeDN; }
	public long getPrivileges() { return privileges; }
	Object ldapValue() { return privileges + "#entry#" + trusteeDN + "#" + protectedAttrName; }
}
