// Stand-in for the console's server file-system namespace (outside code): its id, by which
// snap-ins ask the shell for it.
package com.novell.admin.ns.fs.nw;

public abstract class NWFSNamespace extends com.novell.admin.ns.fs.FSNamespace
{
	public static final String name = "com.novell.admin.ns.fs.nw.NWFSNamespace";
}
