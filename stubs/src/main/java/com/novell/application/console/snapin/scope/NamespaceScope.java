// Stand-in for the console shell (host program): snap-in API type the snap-ins are written against.
package com.novell.application.console.snapin.scope;

import com.novell.application.console.snapin.ConsoleOneSnapinType;

/** Snap-ins of one kind for every object of a namespace. */
public class NamespaceScope implements Scope
{
	protected ConsoleOneSnapinType type;
	protected String namespace;

	public NamespaceScope(ConsoleOneSnapinType type, String namespace)
	{
		this.type = type;
		this.namespace = namespace;
	}

	public String getNamespace() { return namespace; }
	public String getScopeKey() { return type.getType() + ":" + namespace; }
	public String getScopeDescription() { return "namespace " + namespace; }
	public Object getSnapinType() { return type; }
}
