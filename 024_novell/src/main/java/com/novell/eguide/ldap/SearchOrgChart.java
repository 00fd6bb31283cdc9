/*
 * Callback interface for receiving org chart results.
 */
package com.novell.eguide.ldap;

public interface SearchOrgChart 
{
	public void startOrgChart();
	public void doOrgChart(DirectoryObject reportsTo);
	public void endOrgChart();
}
