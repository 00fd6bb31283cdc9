// Stand-in for the directory client library (outside code), handing on to an LDAP server through JNDI.
package novell.jclient;

/** Restricts a list of subordinates; the name and class patterns are empty for "all". */
public class JCListFilter
{
	boolean containersOnly;
	String namePattern;
	String classPattern;

	public JCListFilter(boolean onlyFlag1, boolean containersOnly, boolean onlyFlag3, boolean onlyFlag4,
			String namePattern, String classPattern, JCTimestamp since)
	{
		this.containersOnly = containersOnly;
		this.namePattern = namePattern;
		this.classPattern = classPattern;
	}
}
