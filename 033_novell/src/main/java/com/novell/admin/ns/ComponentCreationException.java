package com.novell.admin.ns;

import com.novell.admin.common.exceptions.AdminNamespaceException;

/**
* defines an exception that is thrown by failed AdminNamespace components.
* <p>
* See the documentation for the various AdminNamespace classes for
* information about handling {@link Exception}.
*/
public class ComponentCreationException extends AdminNamespaceException {

	/**
	 * Thrown when an AdminNamespace component cannot be created.
	 */
	public ComponentCreationException() {
		super();
	}

	public ComponentCreationException(String s) {
		super(s);
	}
}
