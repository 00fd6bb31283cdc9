// Stand-in for the directory client library (outside code), handing on to an LDAP server through JNDI.
package novell.jclient;

/** Thrown when a field of an entry's information was not read. */
public class JCEntryInfoEmptyFieldException extends Exception
{
	public JCEntryInfoEmptyFieldException(String field)
	{
		super("field not present: " + field);
	}
}
