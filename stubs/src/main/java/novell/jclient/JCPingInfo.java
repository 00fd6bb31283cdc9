// Stand-in for the directory client library (outside code), handing on to an LDAP server through JNDI.
package novell.jclient;

public class JCPingInfo
{
	public String treeName;
	public int buildNumber;
}
