// Stand-in for the directory client library (outside code): a value of one attribute, as the directory client hands it over.
package novell.jclient;

public class JCBooleanValue extends JCValue
{
	boolean state;
	public JCBooleanValue()
	{
		syntax = 7;
	}

	public JCBooleanValue(String attributeName, int operation, long flags, JCTimestamp timestamp, boolean state)
	{
		super(attributeName, operation, flags, timestamp, 7);
		this.state = state;
	}

	public boolean getState() { return state; }
	Object ldapValue() { return state ? "TRUE" : "FALSE"; }
}
