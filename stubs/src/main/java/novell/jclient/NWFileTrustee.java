// Stand-in for the file-system part of the directory client library (outside code).
package novell.jclient;

public class NWFileTrustee
{
	public String trusteeDN;
	public short rights;

	public NWFileTrustee(String trusteeDN, short rights)
	{
		this.trusteeDN = trusteeDN;
		this.rights = rights;
	}
}
