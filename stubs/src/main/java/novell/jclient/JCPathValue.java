// Stand-in for the directory client library (outside code): a value of one attribute, as the directory client hands it over.
package novell.jclient;

public class JCPathValue extends JCValue
{
	String volumeDN;
	String volumePath;
	int nameSpace;
	public JCPathValue()
	{
		syntax = 15;
	}

	public JCPathValue(String attributeName, int operation, long flags, JCTimestamp timestamp, String volumeDN, String volumePath, int nameSpace)
	{
		super(attributeName, operation, flags, timestamp, 15);
		this.volumeDN = volumeDN;
		this.volumePath = volumePath;
		this.nameSpace = nameSpace;
	}

	public String getVolumeDN() { return volumeDN; }
	public String getVolumePath() { return volumePath; }
	public int getNameSpace() { return nameSpace; }
	Object ldapValue() { return nameSpace + "#" + volumeDN + "#" + volumePath; }
}
