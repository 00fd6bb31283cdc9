// Stand-in for the directory client library (outside code), handing on to an LDAP server through JNDI.
package novell.jclient;

/** What the directory reports about one entry (class, flags, names, counts, times). */
public class JCEntryInfo
{
	String baseClass;
	String dereferencedBaseClass;
	int entryFlags;
	String entryDN;
	String entryRDN;
	String partitionRootDN;
	Integer subordinateCount;
	java.util.Date modificationTime;
	JCTimestamp creationTimestamp;

	public String getBaseClass() throws JCEntryInfoEmptyFieldException
	{
		return baseClass;
	}

	public String getDereferencedBaseClass() throws JCEntryInfoEmptyFieldException
	{
		return dereferencedBaseClass != null ? dereferencedBaseClass : baseClass;
	}

	public int getEntryFlags() throws JCEntryInfoEmptyFieldException
	{
		return entryFlags;
	}

	public StringBuffer getEntryDN() throws JCEntryInfoEmptyFieldException
	{
		return new StringBuffer(entryDN);
	}

	public StringBuffer getEntryRDN() throws JCEntryInfoEmptyFieldException
	{
		return new StringBuffer(entryRDN);
	}

	/** Name of the container holding the entry. */
	public String getParentDN() throws JCEntryInfoEmptyFieldException
	{
		int i = entryDN.indexOf('.');
		while (i > 0 && entryDN.charAt(i - 1) == '\\') i = entryDN.indexOf('.', i + 1);
		return i < 0 ? "" : entryDN.substring(i + 1);
	}

	public String getPartitionRootDN() throws JCEntryInfoEmptyFieldException
	{
		return partitionRootDN;
	}

	public int getSubordinateCount() throws JCEntryInfoEmptyFieldException
	{
		if (subordinateCount == null)
			throw new JCEntryInfoEmptyFieldException("subordinate count");
		return subordinateCount.intValue();
	}

	public java.util.Date getModificationTime() throws JCEntryInfoEmptyFieldException
	{
		return modificationTime;
	}

	public JCTimestamp getCreationTimestamp() throws JCEntryInfoEmptyFieldException
	{
		if (creationTimestamp == null)
			throw new JCEntryInfoEmptyFieldException("creation time");
		return creationTimestamp;
	}
}
