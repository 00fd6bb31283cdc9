/*
 * Builds HexValue components under the LDAP ACI syntax from either a raw byte array or a string.
 * All other behaviour comes from HexStrategy. canCreateValue accepts exactly the two input types
 * that createValueComponent(Object) handles, so callers who check first never hit the exception;
 * any other input, including null, throws ComponentCreationException.
 */
package com.novell.admin.ns.ldap;

import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.HexStrategy;
import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.NSUtil;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;

final class ACIStrategy extends HexStrategy {

	public boolean canCreateValue(final Object obj) {
		return (obj instanceof byte[]) || (obj instanceof String);
	}

	public ValueComponent createValueComponent() {
		// The default value is one zero byte, because a new Java byte array is zero-filled.
		return new HexValue(getSyntax(), new byte[1]);
	}

	public ValueComponent createValueComponent(final Object obj)
			throws ComponentCreationException {

		// optimization to return HexValue if correct type is passed in...
		if (obj instanceof byte[])
			return new HexValue(getSyntax(), (byte[]) obj);
		else if (obj instanceof String) {
			final String str = (String) obj;
			// String input becomes bytes through NSUtil.hexStringToByteArray, and any exception
			// from it is not caught here.
			final byte[] bytes = NSUtil.hexStringToByteArray(str);
			return new HexValue(getSyntax(), bytes);
		} else
			throw new ComponentCreationException();
	}

	public Syntax getSyntax() {
		return LDAPSyntax.SYN_ACI;
	}

}
