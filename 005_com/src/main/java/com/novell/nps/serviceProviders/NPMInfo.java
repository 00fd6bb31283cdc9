/*
 * Holds one module's metadata as plain strings plus a list of dependency entries. GetManifest, a
 * subclass in this package, fills it through setters while reading a manifest. Callers read single
 * fields, the dependencies as an array, or a three-element row chosen by getArray.
 */
package com.novell.nps.serviceProviders;

import com.novell.emframe.dev.D;

import java.util.ArrayList;

public class NPMInfo {
    
	/**
	 * Fields start empty, so getters return an empty string rather than null unless a setter was
	 * given null.
	 */
	String moduleID="";
	String moduleVersion="";
	String moduleTitle="";
	String moduleDescription="";
	String moduleFileName="";
	String moduleVendor="";
	String moduleRequiredVersion="";
	String moduleSupportedOS="";
	String moduleMinImanagerVersion="";
	String moduleMaxImanagerVersion="";
	/**
	 * Gains one entry per setDependsOn call, in call order, and keeps duplicates.
	 */
	private ArrayList depends_on= new ArrayList();
	public static final int VERSION_ARRAY=1;
	public static final int FILENAME_ARRAY=2;

	public String getModuleVersion() {
		return moduleVersion;
	}
	public String getModuleVendor() {
		return moduleVendor;
	}
	public String getModuleID() {
		return moduleID;
	}
	public String getModuleTitle() {
		return moduleTitle;
	}
	// Return just the description
	public String getModuleDescription() {
			return moduleDescription;
	}
	public String getModuleFileName() {
		return moduleFileName;
	}
	public String getModuleRequiredVersion() {
		return moduleRequiredVersion;
	}
	public String getModuleSupportedOS() {
		return moduleSupportedOS;
	}
	public String getModuleMinImanagerVersion() {
		return moduleMinImanagerVersion;
	}
	
	public String getModuleMaxImanagerVersion() {
		return moduleMaxImanagerVersion;
	}
	
	public void setModuleMaxImanagerVersion(String moduleMaxImanagerVersion) {
		this.moduleMaxImanagerVersion = moduleMaxImanagerVersion;
	}
	public void setModuleMinImanagerVersion(String moduleMinImanagerVersion) {
		this.moduleMinImanagerVersion = moduleMinImanagerVersion;
	}
	public void setModuleSupportedOS(String moduleSupportedOS) {
		this.moduleSupportedOS = moduleSupportedOS;
	}
	
	public void setModuleVersion( String moduleVersion) {
		this.moduleVersion = moduleVersion;
	}

	public void setModuleID( String moduleID) {
		this.moduleID = moduleID;
	}

	public void setModuleTitle( String moduleTitle) {
		this.moduleTitle = moduleTitle;
	}
	public void setModuleDescription( String moduleDescription) {
		this.moduleDescription = moduleDescription;
	}

	public void setModuleFileName( String moduleFileName) {
		this.moduleFileName = moduleFileName;
	}
	public void setModuleVendor(String moduleVendor) {
		this.moduleVendor = moduleVendor;
	}
	public void setModuleRequiredVersion(
			String moduleRequiredVersion) {
		this.moduleRequiredVersion = moduleRequiredVersion;
	}
	/**
	 * Copies each element's toString into a new array, so the caller can change the array without
	 * changing the list. If anything throws, it logs and returns null rather than a partial array.
	 */
	public String[] getDependsOn(){
		try{
		int len=depends_on.size();
		
		String[] depStrings= new String[len];
		for(int i=0;i<len;i++)
		{
			depStrings[i]=depends_on.get(i).toString();
		}
		return depStrings;
		}
		catch(Exception e)
		{
			D.log("Caught Exception" + e);
		}
		return null;
		
	}
	public void setDependsOn(String depends_on){
		this.depends_on.add(depends_on);
	}
	public NPMInfo() {
	}
	/**
	 * Row holding the description, version and ID, in that order.
	 */
	public String[] getDisplayArray()
	{
		String[] s=new String[3];
		s[0]=moduleDescription;
		s[1]=moduleVersion;
		s[2]=moduleID;
		return s;
	}
	/**
	 * Same layout as getDisplayArray, with the file name in place of the version.
	 */
	public String[] getFileArray()
	{
		String[] s=new String[3];
		s[0]=moduleDescription;
		s[1]=moduleFileName;
		s[2]=moduleID;
		
		return s;
	}
	/**
	 * Value 1 gives the version row and 2 the file-name row; any other value, such as 0 or 3,
	 * yields null.
	 */
	public String[] getArray(int arrayType)
	{
		if(arrayType==VERSION_ARRAY)
			return getDisplayArray();
		else if(arrayType==FILENAME_ARRAY)
			return getFileArray();
		
		return null;
	}

}
