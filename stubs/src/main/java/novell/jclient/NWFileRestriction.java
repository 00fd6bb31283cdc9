// Stand-in for the file-system part of the directory client library (outside code).
package novell.jclient;

public class NWFileRestriction
{
	public String trusteeDN;
	public int restriction;
	public int inUse;

	public NWFileRestriction(String trusteeDN, int restriction, int inUse)
	{
		this.trusteeDN = trusteeDN;
		this.restriction = restriction;
		this.inUse = inUse;
	}
}
