// Stand-in for the directory client library (outside code), handing on to an LDAP server through JNDI.
package novell.jclient;

public class JCPartitionInfo
{
	String partitionDN;
	int replicaType;
	int replicaState;

	public String getPartitionDN() { return partitionDN; }
	public int getReplicaType() { return replicaType; }
	public int getReplicaState() { return replicaState; }
}
