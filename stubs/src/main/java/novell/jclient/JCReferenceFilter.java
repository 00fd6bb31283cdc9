// Stand-in for the directory client library (outside code), handing on to an LDAP server through JNDI.
package novell.jclient;

/** What a readReference returns about each referencing entry: the attributes named. */
public class JCReferenceFilter
{
	boolean allAttributes;
	long infoFlags;
	long valueInfoType;
	JCTimestamp since;
	String[] attributeNames;

	public JCReferenceFilter(boolean allAttributes, long infoFlags, long valueInfoType, JCTimestamp since, String[] attributeNames)
	{
		this.allAttributes = allAttributes;
		this.infoFlags = infoFlags;
		this.valueInfoType = valueInfoType;
		this.since = since;
		this.attributeNames = attributeNames;
	}
}
