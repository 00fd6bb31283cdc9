/*
 * Holds one row of a role report: the user, the role, the scope, and the member through which the
 * role applies, with flags for inheritance, rights and dynamic-group auxiliary class. The default
 * constructor fills every string with "" and sets inherited to "false". getType reduces the row to
 * a small integer code taken from the member type.
 */
package com.novell.rbs;

public class RBSRoleReport
{
	/**
	 * These constants name the codes that getType returns, though getType returns the literal
	 * numbers.
	 */
	private static final int USER = 1;
	private static final int GROUP = 2;
	private static final int DYNAMIC_GROUP = 3;
	private static final int DYNAMIC_GROUP_AUX = 4;
        private static final int ORG_ROLE = 5;
	private static final int CONTAINER = 6;

	private String userFDN;
	private String roleDisplayName;
	private String roleFDN;
	private String scopeFDN;
	private String memberType;
	private String memberFDN;
	// Inherited could useful in change to boolean
	private String inherited;
	private boolean rightsSet;
	/**
	 * When true, this overrides memberType in getType.
	 */
	private boolean isDGAuxClass;

	public RBSRoleReport()
	{
		this.userFDN = "";
		this.roleDisplayName = "";
		this.roleFDN = "";
		this.scopeFDN = "";
		this.memberType = "";
		this.memberFDN = "";
		this.inherited = "false";
		this.rightsSet = false;
		this.isDGAuxClass = false;
	}

	public RBSRoleReport(String userFDN, String roleDisplayName, String roleFDN,
           String scopeFDN, String memberType, String memberFDN,
           String inherited, boolean rightsSet, boolean isDGAuxClass)
	{
		this.userFDN = userFDN;
		this.roleDisplayName = roleDisplayName;
		this.roleFDN = roleFDN;
		this.scopeFDN = scopeFDN;
		this.memberType = memberType;
		this.memberFDN = memberFDN;
		this.inherited = inherited;
		this.rightsSet = rightsSet;
		this.isDGAuxClass = isDGAuxClass;
	}

	public String getUserFDN()
	{
		return userFDN;
	}

	public void setUserFDN(String userFDN)
	{
		this.userFDN = userFDN;
	}

	public String getRoleDisplayName()
	{
		return roleDisplayName;
	}

	public void setRoleDisplayName(String roleDisplayName)
	{
		this.roleDisplayName = roleDisplayName;
	}

	public String getRoleFDN()
	{
		return roleFDN;
	}

	public void setRoleFDN(String roleFDN)
	{
		this.roleFDN = roleFDN;
	}

	public String getScopeFDN()
	{
		return scopeFDN;
	}

	public void setScopeFDN(String scopeFDN)
	{
		this.scopeFDN = scopeFDN;
	}

	public String getMemberType()
	{
		return memberType;
	}

	public void setMemberType(String memberType)
	{
		this.memberType = memberType;
	}

	public String getMemberFDN()
	{
		return memberFDN;
	}

	public void setMemberFDN(String memberFDN)
	{
		this.memberFDN = memberFDN;
	}

	public String getInherited()
	{
		return inherited;
	}

	public void setInherited(String inherited)
	{
		this.inherited = inherited;
	}

	public boolean getRightsSet()
	{
		return rightsSet;
	}

	public void setRightsSet(boolean rightsSet)
	{
		this.rightsSet = rightsSet;
	}

	public boolean getIsDGAuxClass()
	{
		return isDGAuxClass;
	}

	public void setIsDGAuxClass(boolean isDGAuxClass)
	{
		this.isDGAuxClass = isDGAuxClass;
	}

	/**
	 * The auxiliary-class flag is checked first and gives 4. Otherwise the type name is matched
	 * ignoring case, so "group" gives 2. Any unmatched name, including "", gives 6, and a null
	 * memberType throws NullPointerException.
	 */
	public int getType()
	{
		if(isDGAuxClass)
			return 4;
		if(this.memberType.equalsIgnoreCase("User"))
			return 1;
		else if(this.memberType.equalsIgnoreCase("Group"))
			return 2;
		else if(this.memberType.equalsIgnoreCase("dynamicGroup"))
			return 3;
		else if(this.memberType.equalsIgnoreCase("Organizational_Role"))
			return 5;
		else
			return 6;
	}
}
