// Stand-in for the console shell (host program): snap-in API type the snap-ins are written against.
package com.novell.application.console.snapin.scope;

import com.novell.application.console.snapin.ConsoleOneSnapinType;

/** Snap-ins of one kind for the objects of one type of a namespace. */
public class NamespaceTypeScope extends NamespaceScope
{
	private String objectType;

	public NamespaceTypeScope(ConsoleOneSnapinType type, String namespace, String objectType)
	{
		super(type, namespace);
		this.objectType = objectType;
	}

	public String getObjectType() { return objectType; }
	public String getScopeKey() { return super.getScopeKey() + ":" + objectType; }
	public String getScopeDescription() { return "type " + objectType + " of namespace " + namespace; }
}
