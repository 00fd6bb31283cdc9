// Stand-in for the console shell (host program): snap-in API type the snap-ins are written against.
package com.novell.application.console.snapin;

import com.novell.application.console.snapin.scope.Scope;

/** One registered snap-in: the scope it serves and its class name. */
public class RegistrationItem
{
	private Scope scope;
	private String className;
	private Object data;
	private String uniqueId;

	public RegistrationItem(Scope scope, String className)
	{
		this(scope, className, null, null);
	}

	public RegistrationItem(Scope scope, String className, Object data, String uniqueId)
	{
		this.scope = scope;
		this.className = className;
		this.data = data;
		this.uniqueId = uniqueId;
	}

	public Scope getScope() { return scope; }
	public String getClassName() { return className; }
	public Object getData() { return data; }
	public String getUniqueID() { return uniqueId; }
}
