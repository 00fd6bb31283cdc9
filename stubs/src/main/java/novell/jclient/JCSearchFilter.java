// Stand-in for the directory client library (outside code), handing on to an LDAP server through JNDI.
package novell.jclient;

/** Parameters of a search below the context's entry; scope 0 entry, 1 one level, 2 subtree. */
public class JCSearchFilter
{
	public int scope;
	public JCSearchExp sexp;
	public JCReadFilter rfilter;
	public int requestFlags;
	public int resolveFlags;
	public int entryFlags;
	public int valueInfoType;
	public int maxObjectsBeforeBreak;

	public JCSearchFilter(int scope, long requestFlags, long resolveFlags, long maxObjectsBeforeBreak,
			long entryFlags, long valueInfoType, JCReadFilter rfilter, JCSearchExp sexp)
	{
		this.scope = scope;
		this.requestFlags = (int) requestFlags;
		this.resolveFlags = (int) resolveFlags;
		this.maxObjectsBeforeBreak = (int) maxObjectsBeforeBreak;
		this.entryFlags = (int) entryFlags;
		this.valueInfoType = (int) valueInfoType;
		this.rfilter = rfilter;
		this.sexp = sexp;
	}
}
