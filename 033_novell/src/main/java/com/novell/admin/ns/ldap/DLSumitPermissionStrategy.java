/*
 * Builds hex-valued components for the SYN_DL_SUBMIT_PERMISSION syntax from either raw bytes or a
 * hex string.
 */
package com.novell.admin.ns.ldap;

import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.HexStrategy;
import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.NSUtil;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;

final class DLSumitPermissionStrategy extends HexStrategy {

	public boolean canCreateValue( Object obj ) {
		if ( obj instanceof byte[] || obj instanceof String ) {
			return( true );
		}
		return( false );
	}

	public ValueComponent createValueComponent() {
		// The default value is a single zero byte.
		return (new HexValue(getSyntax(), new byte[1]));
	}

	public ValueComponent createValueComponent(Object obj)
		throws ComponentCreationException {
		if (obj instanceof byte[]) {
			return (new HexValue(getSyntax(), (byte[]) obj));
		} else if (obj instanceof String) {
			String hexNumber = (String) obj;
			// Strings go through NSUtil.hexStringToByteArray. Any other type, null included, falls
			// to the ComponentCreationException branch, matching canCreateValue.
			byte[] hexBytes = NSUtil.hexStringToByteArray(hexNumber);
			return (new HexValue(getSyntax(), hexBytes));
		} else {
			throw(new ComponentCreationException());
		}
	}

	public Syntax getSyntax() {
		return LDAPSyntax.SYN_DL_SUBMIT_PERMISSION;
	}
	
}
