package com.novell.emframe.fw;

/**
 * Holds one row of the Unassigned Tasks Report: the task's display name,
 * the task's FDN and the FDN of the collection it belongs to.
 */

public class UnassignedTasksClass
{
	private String	taskDisplayName;
	private String	taskFDN;
	private String	collectionFDN;
	
	/**
	 * The no-argument constructor starts every field as an empty string rather than null.
	 */
	public UnassignedTasksClass ()
	{
		this.taskDisplayName = "";
		this.taskFDN = "";
		this.collectionFDN = ""; 
	}
	public UnassignedTasksClass (
			String taskDisplayName, 
			String taskFDN, 
			String collectionFDN)
	{
		this.taskDisplayName = taskDisplayName;
		this.taskFDN = taskFDN;
		this.collectionFDN = collectionFDN; 
	}

	public String getTaskDisplayName()
	{
		return taskDisplayName;
	}

	public void setTaskDisplayName(String taskDisplayUserName)
	{
		this.taskDisplayName = taskDisplayUserName;
	}
	
	public String getTaskFDN()
	{
		return taskFDN;
	}

	public void setTaskFDN(String taskFDN)
	{
		this.taskFDN = taskFDN;
	}
	
	public String getCollectionFDN()
	{
		return collectionFDN;
	}

	public void setCollectionFDN(String collectionFDN)
	{
		this.collectionFDN = collectionFDN;
	}
	
	
}
