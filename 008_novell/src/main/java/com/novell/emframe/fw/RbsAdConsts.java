/*
 * Holds shared constants for directory administration. They include boolean and empty-string
 * texts, a root marker and a history limit of 10. The rest are application labels, directory
 * object class names, among them the dynamic-group and role-based-services classes, and scope
 * labels. Apart from the history limit, all are strings.
 */
package com.novell.emframe.fw;

public final class RbsAdConsts 
{
	// General constants
	public static final String TRUE = "true";
	public static final String FALSE = "false";
	public static final String EMPTY_STRING = "";
	public static final String ROOT = "[root]";
	public static final int HISTORY_MAXIMUM = 10;
	
	// versions
	public static final String IMANAGER = "iManager";
	public static final String EGUIDE = "eGuide";
	
	// application entry
	public static final String SELF_MANAGEMENT = "[Self-Management]";
	
	public static final String SELF_PROVISIONING = "self-provisioning";
	
	// objects classnames
	public static final String TOP = "Top";
	public static final String COUNTRY = "Country";
	
   /**
    * DOMAIN starts with a lowercase letter, like dynamicGroup and the rbs class names, while the
    * other class names here use spaced title case.
    */
   public static final String DOMAIN = "domain";

	public static final String LOCALITY = "Locality";
	public static final String ORGANIZATION = "Organization";
	public static final String ORGANIZATIONAL_ROLE = "Organizational Role";
	public static final String ORGANIZATIONAL_UNIT = "Organizational Unit";
	public static final String GROUP = "Group";
	public static final String USER = "User";
	public static final String DYNAMICGROUP = "dynamicGroup";
	public static final String DYNAMICGROUPAUX = "dynamicGroupAux";

	public static final String RBS_SCOPE = "rbsScope";
	public static final String RBS_ROLE2 = "rbsRole2";

	public static final String TREENODES = "ModifyMemberTreeNodes";

	// scopes
	public static final String OBJECT_CLASS = "Object Class";
	public static final String NO_SCOPE = "No Scope";
	
}
