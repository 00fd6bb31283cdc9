package com.novell.eguide.rbs;

/**
 * This type contains all of the error codes for the RBS classes.
 */
public class RBSException extends Exception {
	private int type;

	/**
	 * Constructor.
	 * 
	 * @param exceptionType
	 *            one of the error codes defined in this class
	 */
	public RBSException(int exceptionType) {
		// The code is not checked; any int is accepted.
		type = exceptionType;
	}

	/**
	 * Codes 0 to 5; only type tells them apart, since no message is set.
	 */
	public static final int INVALID_SCOPE_INDEX = 0;
	public static final int INVALID_RELATION = 1;
	public static final int ROLE_NOT_FOUND_IN_OBJECT = 2;
	public static final int OBJECT_NOT_FOUND_IN_ROLE = 3;
	public static final int EFFECTIVE_TIME_NOT_FOUND = 4;
	public static final int RBS_SCOPE_OBJECT_NOT_FOUND = 5;

	/**
	 * The method getType returns the type of error.
	 * 
	 * @return int type
	 */
	public int getType() {

		return type;
	}
}
