package com.novell.rbs;

/**
 * Represents an exception raised by Role-Based Services operations.
 */
public class RBSException extends Exception
{
   private int type;
   private String objectName;
	/**
	 * Has the same value 0 as RBSConstants.NAMESPACE_EXCEPTION, so a type code alone cannot tell
	 * the two apart.
	 */
	public static final int RBS_SCOPE_OBJECT_NOT_FOUND        = 0;

/**
 * Constructs a RBSException object.
 *
 * @param exceptionType	Type of exception that occurred
 */
	public RBSException(int exceptionType)
	{
		super();
		type = exceptionType;
	}
	
/**
 * Constructs a RBSException object.
 *
 * @param exceptionType	Type of exception that occurred
 * @param objName			Name of object that was not found (set if special case)
 */
	public RBSException(int exceptionType, String objName)
	{
		super();
		type = exceptionType;
		// objectName stays null unless this two-argument constructor is used.
		objectName = objName;
	}
	
/** Returns the type of exception it is.
 *
 * @return	exception type
 */
	public int getType()
	{
		return type;
	}
	
/** Returns the optional name of object that was not found.  See the RBS_SCOPE_OBJECT_NOT_FOUND
 * exception type for a definition.
 *
 * @return	object name
 */
	public String getObjectName()
	{
		return objectName;
	}
}
