// Stand-in for the directory client library (outside code), handing on to an LDAP server through JNDI.
package novell.jclient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** A positionable iterator over a search's result, held in memory. Position is the index of the current entry. */
public class JCEntryIterator
{
	private List<JCEntryData> entries;
	private int position = -1;

	JCEntryIterator(JCContext ctx, JCSearchFilter filter, final JCEntryIteratorSortKey key) throws JCException
	{
		entries = JClient.search(ctx, filter);
		Collections.sort(entries, new Comparator<JCEntryData>() {
			public int compare(JCEntryData a, JCEntryData b)
			{
				if (key != null && key.keys.contains(Integer.valueOf(2))) {
					int c = String.valueOf(a.entryInfo.baseClass).compareToIgnoreCase(String.valueOf(b.entryInfo.baseClass));
					if (c != 0) return c;
				}
				return String.valueOf(a.entryInfo.entryRDN).compareToIgnoreCase(String.valueOf(b.entryInfo.entryRDN));
			}
		});
	}

	public boolean isPositionable() { return true; }

	public boolean isScalable() { return true; }

	public int count(int timeLimit, int flags) throws JCException { return entries.size(); }

	public int getPosition(int scale) throws JCException
	{
		if (entries.isEmpty() || position < 0) return 0;
		return (int) ((long) position * scale / Math.max(1, entries.size() - 1));
	}

	public void setPosition(int value, int scale) throws JCException
	{
		position = entries.isEmpty() ? -1 : (int) ((long) value * (entries.size() - 1) / Math.max(1, scale));
	}

	/** Positions at the first entry whose name is not below the given name. */
	public void setPosition(String name, String className, int flags) throws JCException
	{
		position = entries.size();
		for (int i = 0; i < entries.size(); i++)
			if (String.valueOf(entries.get(i).entryInfo.entryRDN).compareToIgnoreCase(name) >= 0) { position = i; break; }
		if (position >= entries.size()) position = entries.size() - 1;
	}

	public JCEntryData current() throws JCException
	{
		return position >= 0 && position < entries.size() ? entries.get(position) : null;
	}

	public JCEntryData[] next(int count, int timeLimit) throws JCException
	{
		List<JCEntryData> l = new ArrayList<JCEntryData>();
		while (l.size() < count && position + 1 < entries.size()) l.add(entries.get(++position));
		return l.toArray(new JCEntryData[0]);
	}

	public JCEntryData[] previous(int count, int timeLimit) throws JCException
	{
		List<JCEntryData> l = new ArrayList<JCEntryData>();
		while (l.size() < count && position - 1 >= 0) l.add(entries.get(--position));
		return l.toArray(new JCEntryData[0]);
	}

	public int skip(int count, int timeLimit) throws JCException
	{
		int old = position;
		position = Math.max(-1, Math.min(entries.size() - 1, position + count));
		return position - old;
	}

	public void close()
	{
		entries = new ArrayList<JCEntryData>();
	}
}
