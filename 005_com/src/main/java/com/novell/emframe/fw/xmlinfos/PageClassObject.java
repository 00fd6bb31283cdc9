/*
 * Page entry with no behaviour of its own; everything comes from TaskClassObject.
 */
package com.novell.emframe.fw.xmlinfos;

import com.novell.admin.ns.AdminNamespace;

public class PageClassObject extends TaskClassObject
{
	private static final long serialVersionUID = 1L;

	public PageClassObject(AdminNamespace ns)
	{
		super(ns);
	}
}
