/*
 * Holds shared constants only: text forms of true and false, an empty string, a bracketed root
 * marker, a numeric limit of 10, application names, object class names and scope keywords. Every
 * member is static, so the class is used without an instance.
 */
package com.novell.emframe.fw;

public final class RbsAdConsts
{
	/**
	 * The boolean words are kept as strings, so compare them with equals, not ==.
	 */
	public static final String TRUE 		= "true";
	public static final String FALSE 		= "false";
	public static final String EMPTY_STRING	= "";
	public static final String ROOT 		= "[root]";
	
	public static final int HISTORY_MAXIMUM = 10;
	
	public static final String IMANAGER								= "iManager";
	public static final String EGUIDE								= "eGuide";
	public static final String SELF_MANAGEMENT						= "[Self-Management]";	
	public static final String SELF_PROVISIONING					= "self-provisioning";

	/**
	 * The values keep their exact case and spaces, such as "Organizational Unit" beside "domain",
	 * and any matching against them needs the same spelling.
	 */
	public static final String TOP						= "Top";
	public static final String COUNTRY					= "Country";
	public static final String DOMAIN					= "domain";
	public static final String LOCALITY					= "Locality";
	public static final String ORGANIZATION				= "Organization";
	public static final String ORGANIZATIONAL_ROLE		= "Organizational Role";
	public static final String ORGANIZATIONAL_UNIT		= "Organizational Unit";
	public static final String GROUP              		= "Group";
	public static final String USER						= "User";
    public static final String DYNAMICGROUP             = "dynamicGroup";
    public static final String DYNAMICGROUPAUX          = "dynamicGroupAux";
    
	public static final String RBS_SCOPE             	= "rbsScope";
	public static final String RBS_ROLE2             	= "rbsRole2";	
	public static final String TREENODES				= "ModifyMemberTreeNodes";

	public static final String OBJECT_CLASS	= "Object Class";

	/**
	 * The value text of the two DENY_INHERITANCE constants differs from their names, so search by
	 * value when tracing where a keyword is used.
	 */
	public static final String NO_SCOPE						= "No Scope";
	public static final String BASE_OBJECT					= "baseObject";
	public static final String WHOLE_SUBTREE				= "wholeSubtree";
	public static final String DENY_INHERITANCE				= "inheritedRightsFilterWholeSubtree";
	public static final String SINGLE_LEVEL					= "singleLevel";
	public static final String SUBORDINATE_SUBTREE			= "subordinateSubtree";
	public static final String DENY_INHERITANCE_SUPERIOR	= "inheritedRightsFilterSubordinateSubtree";
}
