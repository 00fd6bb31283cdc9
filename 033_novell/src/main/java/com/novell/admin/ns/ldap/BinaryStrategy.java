package com.novell.admin.ns.ldap;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.NSUtil;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueStrategy;

// NOTE: default strategy for binary type should only
// be used for data that is actually BINARY and not displayed in hex on the
// console, such as Name Service.
//
// To create any new data types that are really strings, but not self
// explanatory, or need additional restrictions, or allow a non-hex
// display, etc should always extend one of the RFC strategies
// at a minimum, HexStrategy

class BinaryStrategy implements ValueStrategy {
	
	/**
	 * Error codes passed to AdminError to tell which check failed.
	 */
	private static final int BAD_COMPARE_OBJ = 1;
	private static final int WITHIN_BOUNDS = 2;
	private static final int BAD_TOSTRING_OBJ = 3; 
	
	public boolean canCreateValue(final Object obj) {
		return obj instanceof byte[];
	}

	public ValueComponent createValueComponent() {
		// A new value starts as one zero byte, not an empty array.
		return new HexValue(getSyntax(), new byte[1]);
	}

	/**
	 * Only byte arrays are accepted here, unlike the hex strategies, which also parse strings.
	 */
	public ValueComponent createValueComponent(final Object obj)
			throws ComponentCreationException {

		// optimization to return HexValue if correct type is passed in...
		if (obj instanceof byte[]) {
			return new HexValue(getSyntax(), (byte[]) obj);
		} else {
			throw new ComponentCreationException();
		}
	}

	public boolean equals(final ValueComponent obj1, final ValueComponent obj2) {
		if (compare(obj1, obj2) == 0)
			return true;
		else
			return false;
	}

	/**
	 * Orders by syntax id first, then bytewise, then by length; a non-HexValue argument throws
	 * AdminError.
	 */
	public long compare(final ValueComponent obj1, final ValueComponent obj2) {
		long result = 0;

		// cast to Value
		if ((obj1 instanceof HexValue) && (obj2 instanceof HexValue)) {
			if (obj1.getSyntax() != obj2.getSyntax())
				return (obj1.getSyntax().getId() - obj2.getSyntax().getId());
			else {
				final byte bv1[] = ((HexValue) obj1).getValue();
				final byte bv2[] = ((HexValue) obj2).getValue();

				final int minLen = bv1.length < bv2.length ? bv1.length
						: bv2.length;

				// not for general use...ignores java byte sign
				for (int i = 0; i < minLen; i++) {
					if (bv1[i] != bv2[i]) {
						// Bytes compare signed, so 0x80 (-128) sorts before 0x01.
						return (bv1[i] - bv2[i]);
					}
				}
				// With equal prefixes the shorter array sorts first, e.g. {1} before {1,2}.
				result = bv1.length - bv2.length;
			}
		} else {
			throw new AdminError(BAD_COMPARE_OBJ,getClass());
		}

		return result;
	}

	public String toString(final ValueComponent obj) {
		String str = null;
		if (obj instanceof HexValue) {
			final byte[] value = ((HexValue) obj).getValue();
			str = NSUtil.toHexString(value);
		} else {
			throw new AdminError(BAD_TOSTRING_OBJ,getClass());
		}

		return str;
	}

	public Syntax getSyntax() {
		return LDAPSyntax.SYN_BINARY;
	}

	/**
	 * Bounds are on the byte length and inclusive at both ends.
	 */
	public boolean isWithinBounds(final ValueComponent comp,
			final long lowerBound, final long upperBound) {
		boolean response = false;
		if (comp instanceof HexValue) {
			final HexValue val = (HexValue) comp;
			final long i = val.getLength() ;
			if (i < lowerBound) {
				response = false;
			} else if (i > upperBound) {
				response = false;
			} else {
				response = true;
			}
		} else {
			throw new AdminError(WITHIN_BOUNDS,getClass());
		}
		return response;
	}

}
