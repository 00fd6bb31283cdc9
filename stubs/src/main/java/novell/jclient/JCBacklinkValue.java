// Stand-in for the directory client library (outside code): a value of one attribute, as the directory client hands it over.
package novell.jclient;

public class JCBacklinkValue extends JCValue
{
	long remoteID;
	String serverDN;
	public JCBacklinkValue()
	{
		syntax = 23;
	}

	public JCBacklinkValue(String attributeName, int operation, long flags, JCTimestamp timestamp, long remoteID, String serverDN)
	{
		super(attributeName, operation, flags, timestamp, 23);
		this.remoteID = remoteID;
		this.serverDN = serverDN;
	}

	public long getRemoteID() { return remoteID; }
	public String getServerDN() { return serverDN; }
	Object ldapValue() { return remoteID + "#" + serverDN; }
}
