// Stand-in for the directory client library (outside code): a value of one attribute, as the directory client hands it over.
package novell.jclient;

public class JCTypednameValue extends JCValue
{
	String entryDN;
	int level;
	int interval;
	public JCTypednameValue()
	{
		syntax = 25;
	}

	public JCTypednameValue(String attributeName, int operation, long flags, JCTimestamp timestamp, String entryDN, int level, int interval)
	{
		super(attributeName, operation, flags, timestamp, 25);
		this.entryDN = entryDN;
		this.level = level;
		this.interval = interval;
	}

	public String getEntryDN() { return entryDN; }
	public int getLevel() { return level; }
	public int getInterval() { return interval; }
	Object ldapValue() { return level + "#" + interval + "#" + entryDN; }
}
