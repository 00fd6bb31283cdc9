// Stand-in for the directory client library (outside code), handing on to an LDAP server through JNDI.
package novell.jclient;

import java.util.ArrayList;
import java.util.List;

/** Sort keys of an iterator: 1 by name, 2 by base class. */
public class JCEntryIteratorSortKey
{
	List<Integer> keys = new ArrayList<Integer>();

	public void addKey(int key)
	{
		keys.add(Integer.valueOf(key));
	}
}
