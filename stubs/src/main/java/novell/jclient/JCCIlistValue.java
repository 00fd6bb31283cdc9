// Stand-in for the directory client library (outside code): a value of one attribute, as the directory client hands it over.
package novell.jclient;

public class JCCIlistValue extends JCValue
{
	String[] strings;
	public JCCIlistValue()
	{
		syntax = 6;
	}

	public JCCIlistValue(String attributeName, int operation, long flags, JCTimestamp timestamp, String[] strings)
	{
		super(attributeName, operation, flags, timestamp, 6);
		this.strings = strings;
	}

	public String[] getStrings() { return strings; }
	/** The strings joined by '$'; an empty list (no text) has no LDAP value (null: nothing is written). */
	Object ldapValue()
	{
		String v = strings == null ? "" : String.join("$", strings);
		return v.length() == 0 ? null : v;
	}
}
