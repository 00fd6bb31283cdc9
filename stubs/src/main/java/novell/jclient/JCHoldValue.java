// Stand-in for the directory client library (outside code): a value of one attribute, as the directory client hands it over.
package novell.jclient;

public class JCHoldValue extends JCValue
{
	long amount;
	String entryDN;
	public JCHoldValue()
	{
		syntax = 26;
	}

	public JCHoldValue(String attributeName, int operation, long flags, JCTimestamp timestamp, long amount, String entryDN)
	{
		super(attributeName, operation, flags, timestamp, 26);
		this.amount = amount;
		this.entryDN = entryDN;
	}

	public long getAmount() { return amount; }
	public String getEntryDN() { return entryDN; }
	Object ldapValue() { return amount + "#" + entryDN; }
}
