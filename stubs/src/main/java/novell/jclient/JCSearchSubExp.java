// Stand-in for the directory client library (outside code), handing on to an LDAP server through JNDI.
package novell.jclient;

public class JCSearchSubExp
{
	private JCSearchExp[] exps;

	public JCSearchSubExp(JCSearchExp[] exps)
	{
		this.exps = exps;
	}

	public JCSearchExp[] getJCSearchExp()
	{
		return exps;
	}
}
