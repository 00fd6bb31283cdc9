// Stand-in for the directory client library (outside code): a value of one attribute, as the directory client hands it over.
package novell.jclient;

public class JCReplicapointerValue extends JCValue
{
	String serverDN;
	int replicaType;
	int replicaNumber;
	JCReferral referral;
	public JCReplicapointerValue()
	{
		syntax = 16;
	}

	public JCReplicapointerValue(String attributeName, int operation, long flags, JCTimestamp timestamp, String serverDN, int replicaType, int replicaNumber, JCReferral referral)
	{
		super(attributeName, operation, flags, timestamp, 16);
		this.serverDN = serverDN;
		this.replicaType = replicaType;
		this.replicaNumber = replicaNumber;
		this.referral = referral;
	}

	public String getServerDN() { return serverDN; }
	public int getReplicaType() { return replicaType; }
	public int getReplicaNumber() { return replicaNumber; }
	public JCReferral getReferral() { return referral; }
	Object ldapValue() { return serverDN + "#" + replicaType + "#" + replicaNumber; }
}
