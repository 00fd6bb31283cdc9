// Stand-in for the directory client library (outside code), handing on to an LDAP server through JNDI.
package novell.jclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** The addresses a server can be reached at. */
public class JCReferral
{
	private JCNetworkAddress[] referral = new JCNetworkAddress[0];

	public JCReferral()
	{
	}

	public JCReferral(JCNetworkAddress[] referral)
	{
		this.referral = referral;
	}

	public JCNetworkAddress[] getReferral()
	{
		return referral;
	}

	/**
	 * Takes the addresses from a referral as the directory sends it: a count, then per address its
	 * type, length and bytes (padded to 4), all numbers 32-bit low byte first.
	 */
	public void setReferral(byte[] data)
	{
		ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
		int count = b.getInt();
		JCNetworkAddress[] a = new JCNetworkAddress[count];
		for (int i = 0; i < count; i++) {
			int type = b.getInt();
			byte[] addr = new byte[b.getInt()];
			b.get(addr);
			b.position((b.position() + 3) & ~3);
			a[i] = new JCNetworkAddress(type, addr);
		}
		referral = a;
	}
}
