// Stand-in for the directory client library (outside code): a value of one attribute, as the directory client hands it over.
package novell.jclient;

public class JCTimestampValue extends JCValue
{
	int seconds;
	int replica;
	int eventID;
	public JCTimestampValue()
	{
		syntax = 19;
	}

	/** The event number before the replica number, as the directory namespace hands them over. */
	public JCTimestampValue(String attributeName, int operation, long flags, JCTimestamp timestamp, int seconds, int eventID, int replica)
	{
		super(attributeName, operation, flags, timestamp, 19);
		this.seconds = seconds;
		this.replica = replica;
		this.eventID = eventID;
	}

	public int getSeconds() { return seconds; }
	public int getReplica() { return replica; }
	public int getEventID() { return eventID; }
	Object ldapValue() { return seconds + "#" + replica + "#" + eventID; }
}
