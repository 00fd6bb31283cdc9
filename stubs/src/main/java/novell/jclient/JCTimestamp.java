// Stand-in for the directory client library (outside code), handing on to an LDAP server through JNDI.
package novell.jclient;

import java.util.Date;

public class JCTimestamp
{
	public Date seconds;
	public int replica;
	public int event;

	public JCTimestamp()
	{
	}

	public JCTimestamp(Date seconds, int replica, int event)
	{
		this.seconds = seconds;
		this.replica = replica;
		this.event = event;
	}
}
