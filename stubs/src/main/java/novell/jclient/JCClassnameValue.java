// Stand-in for the directory client library (outside code): a value of one attribute, as the directory client hands it over.
package novell.jclient;

public class JCClassnameValue extends JCValue
{
	String classname;
	public JCClassnameValue()
	{
		syntax = 20;
	}

	public JCClassnameValue(String attributeName, int operation, long flags, JCTimestamp timestamp, String classname)
	{
		super(attributeName, operation, flags, timestamp, 20);
		this.classname = classname;
	}

	public String getClassname() { return classname; }
	Object ldapValue() { return LdapDirectory.toLdapClass(classname); }
}
