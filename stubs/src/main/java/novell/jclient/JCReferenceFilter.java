// Stand-in for the directory client library (outside code), handing on to LDAP (JNDI).
package novell.jclient;

public class JCReferenceFilter
{
}
