package com.novell.ecb.uddi;

/**
 * The following class is used by classes in this
 * package that need stringUtility  
 */
class StringUtil {
	private static int KEY_MAX_LENGTH = 41;
	private static int KEY_MIN_LENGTH = 36;

	/**
	 * normalize the "uuid:" prefix of the string.
	 * @return string value of the validString with the prepended 
	 * qualifier "uuid:" if necessary.
	 */
	static String makeValidUUID( String uuidstr ) throws UDDIException {
		if ( uuidstr == null || uuidstr.length() == 0 ){
			throw new UDDIException(ResourceLoader.getMessage("INVALID_PARAM"));
		}

		// The upper-case prefix is lowered first, so "UUID:x" becomes "uuid:x" and not
		// "uuid:UUID:x".
		if ( uuidstr.startsWith("UUID:")){
			uuidstr = "uuid:" + uuidstr.substring(5);
		}
		if ( !uuidstr.startsWith("uuid:") ){
			uuidstr = "uuid:" + uuidstr;
		}

		return uuidstr;
	}

	/**
	 * validate the UUID format. 
	 * @return boolean value of weather string 
	 * was valid or not.
	 */
	static boolean validUUID( String uuidstr ) {
		if ( uuidstr == null || uuidstr.length() == 0 ){
			return false;
		}
		// 36 is the bare 8-4-4-4-12 form, and 41 adds the 5-character "uuid:" prefix. Only length
		// and dash positions are checked.
		if ( uuidstr.length() > KEY_MAX_LENGTH
			|| uuidstr.length() < KEY_MIN_LENGTH  ) {
			return false;
		}
		if ( uuidstr.startsWith("uuid:") || uuidstr.startsWith("UUID:")) {
			// The prefix shifts each dash by 5, so positions 8, 13, 18 and 23 become 13, 18, 23
			// and 28.
			if ( uuidstr.charAt(13) != '-' 
				|| uuidstr.charAt(18) != '-'
				|| uuidstr.charAt(23) != '-'
				|| uuidstr.charAt(28) != '-' ) {
				return false;
			}
		}
		else {
			if ( uuidstr.charAt(8) != '-' 
				|| uuidstr.charAt(13) != '-'
				|| uuidstr.charAt(18) != '-'
				|| uuidstr.charAt(23) != '-' ) {
				return false;
			}
		}
		return true;
	}

}
