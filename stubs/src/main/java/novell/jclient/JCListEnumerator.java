// Stand-in for the directory client library (outside code), handing on to an LDAP server through JNDI.
package novell.jclient;

import java.util.Enumeration;
import java.util.List;

/** Enumerates the subordinates (JCEntryInfo) of a context's entry. */
public class JCListEnumerator implements Enumeration
{
	private List<JCEntryInfo> entries;
	private int next;

	public JCListEnumerator(JCContext ctx, int infoFlags) throws JCException
	{
		entries = JClient.list(ctx, null);
	}

	public boolean hasMoreElements()
	{
		return next < entries.size();
	}

	public Object nextElement()
	{
		return entries.get(next++);
	}
}
