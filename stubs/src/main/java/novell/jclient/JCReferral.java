// Stand-in for the directory client library (outside code), handing on to an LDAP server through JNDI.
package novell.jclient;

public class JCReferral
{
	private JCNetworkAddress[] referral;

	public JCReferral(JCNetworkAddress[] referral)
	{
		this.referral = referral;
	}

	public JCNetworkAddress[] getReferral()
	{
		return referral;
	}
}
