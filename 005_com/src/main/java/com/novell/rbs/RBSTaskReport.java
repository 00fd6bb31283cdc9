/*
 * Holds one report row pairing a user's FDN with a task and a role, each as display name and FDN,
 * with plain getters and setters and no checks.
 */
package com.novell.rbs;

public class RBSTaskReport
{

	private String userFDN;
	private String taskDisplayName;
	private String taskFDN;
	private String roleDisplayName;
	private String roleFDN;
	
	/**
	 * The no-argument form starts every field as an empty string rather than null; the other
	 * constructor stores whatever it is given, null included.
	 */
	public RBSTaskReport()
	{
		userFDN = "";
		taskDisplayName = "";
		taskFDN = "";
		roleDisplayName = "";
		roleFDN = "";
	}
	
	public RBSTaskReport(String userFDN,
								String taskDisplayName,
								String taskFDN,
								String roleDisplayName,
								String roleFDN)
	{
		this.userFDN = userFDN;
		this.taskDisplayName = taskDisplayName;
		this.taskFDN = taskFDN;
		this.roleDisplayName = roleDisplayName;
		this.roleFDN = roleFDN;
	}
	
	public String getUserFDN()
	{
		return userFDN;	
	}
	
	public void setUserFDN(String userFDN)
	{
		this.userFDN = userFDN;	
	}	

	public String getTaskDisplayName()
	{
		return taskDisplayName;	
	}

	public void setTaskDisplayName(String taskDisplayName)
	{
		this.taskDisplayName = taskDisplayName;	
	}

	public String getTaskFDN()
	{
		return taskFDN;	
	}
	
	public void setTaskFDN(String taskFDN)
	{
		this.taskFDN = taskFDN;	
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
	
}
