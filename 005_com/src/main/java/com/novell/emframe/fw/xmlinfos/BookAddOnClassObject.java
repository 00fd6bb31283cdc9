/*
 * A BookClassObject subclass that adds no fields or methods; its constructor only forwards the
 * namespace.
 */
package com.novell.emframe.fw.xmlinfos;

import com.novell.admin.ns.AdminNamespace;

public class BookAddOnClassObject extends BookClassObject {

	private static final long serialVersionUID = 1L;

	public BookAddOnClassObject(AdminNamespace adminNamespace) {
		super(adminNamespace);
	}	
}
