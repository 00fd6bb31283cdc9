// Stand-in for the network namespace base class of the console (outside code): the namespace
// whose objects are the directory trees reachable from this machine.
package com.novell.admin.ns.nw;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.SimpleSPIException;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.ResultModifier;

import java.util.NoSuchElementException;

public abstract class NetWareNamespace implements NamespaceSnapin
{
	public static final String name = "NetWare";

	protected final String separator;
	private final ObjectType treeType = new ObjectType("Tree", this, true);
	private final SimpleSPIException spiException = new SimpleSPIException("com.novell.admin.ns.NSResourceBundle");

	protected NetWareNamespace(String separator)
	{
		this.separator = separator;
	}

	public abstract ObjectEntryEnumeration getChildren(ObjectEntry obj, ResultModifier modifier) throws SPIException;

	public ObjectEntryEnumeration getChildContainers(ObjectEntry obj, ResultModifier modifier) throws SPIException
	{
		return getChildren(obj, modifier);
	}

	public ObjectType[] getObjectTypes(ObjectEntry obj)
	{
		return new ObjectType[] { treeType };
	}

	public String getUniqueID()
	{
		return name;
	}

	public String getFullName(ObjectEntry obj)
	{
		return obj.getName();
	}

	public String getUnrootedName(ObjectEntry obj)
	{
		return obj.getName();
	}

	/** The tree object of the given name. */
	public ObjectEntry getObjectEntry(String tree)
	{
		return new ObjectEntry(tree, treeType);
	}

	public ObjectEntry getObjectEntry(ObjectEntry parent, String tree)
	{
		return parent == null ? getObjectEntry(tree) : new ObjectEntry(tree, treeType, parent);
	}

	public ObjectEntry[] getInitialObjectEntries() throws SPIException
	{
		ObjectEntryEnumeration e = getChildren(null, null);
		java.util.List<ObjectEntry> l = new java.util.ArrayList<ObjectEntry>();
		while (e.hasMoreElements()) l.add(e.next());
		return l.toArray(new ObjectEntry[0]);
	}

	protected SPIException resolveSPIException(Exception e)
	{
		return e instanceof SPIException ? (SPIException) e : spiException.newException("spi1", e.toString());
	}

	public String getSnapinName()
	{
		return "NetWare namespace";
	}

	public String getSnapinDescription()
	{
		return "The directory trees of the network";
	}

	public boolean initSnapin(InitSnapinInfo info)
	{
		return true;
	}

	public void shutdownSnapin()
	{
	}

	/** Enumerates a fixed array of objects. */
	protected static class NetWareObjectEntryEnumeration implements ObjectEntryEnumeration
	{
		private ObjectEntry[] entries;
		private int next;

		public NetWareObjectEntryEnumeration(NetWareNamespace namespace, ObjectEntry[] entries)
		{
			this.entries = entries == null ? new ObjectEntry[0] : entries;
		}

		public boolean hasMoreElements()
		{
			return next < entries.length;
		}

		public Object nextElement()
		{
			return next();
		}

		public ObjectEntry next()
		{
			if (next >= entries.length) throw new NoSuchElementException();
			return entries[next++];
		}
	}
}
