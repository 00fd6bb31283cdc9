package com.novell.emframe.fw;

/**
 * Holds a module's status and version strings; status defaults to MODULE_STATUS_NO_PLUGINS.
 */
public class ModuleData extends RBSObjectData{
	
	public static final String MODULE_STATUS_NO_PLUGINS = "NoPlugins";
	public static final String MODULE_STATUS_INSTALLED = "Installed";
	public static final String MODULE_STATUS_OUT_OF_DATE = "OutOfDate";
	public static final String MODULE_STATUS_NOT_INSTALLED = "NotInstalled";
	public static final String MODULE_VERSION_NUMBER = "";

	
    private String moduleStatus;
    private String localizedStatus;
    private String installedVersion;
    private String availableVersion;
    
	/**
	 * ModuleData
	 */
	public ModuleData() {
		super();
		moduleStatus = MODULE_STATUS_NO_PLUGINS;
		localizedStatus = "";	
		installedVersion = "";
		availableVersion = "";
	}

	/**
	 * @param moduleFDN
	 * @param moduleDisplayName
	 * @param moduleStatus
	 * @param localizedStatus
	 * @param installedVersion
	 * @param availableVersion
	 */
	public ModuleData(String moduleFDN, String moduleDisplayName, 
			String moduleStatus, String localizedStatus,
			String installedVersion, String availableVersion) {
		// The version passed to the parent is always MODULE_VERSION_NUMBER, not either module
		// version.
		super(moduleFDN, moduleDisplayName, MODULE_VERSION_NUMBER, "", "");
		this.moduleStatus = moduleStatus;
		this.localizedStatus = localizedStatus;		
		// The setters are used instead of direct assignment so dotted versions are normalised and
		// null leaves the empty default from field initialisation... here the field stays null,
		// since only the no-argument constructor sets empty strings.
		setInstalledVersion(installedVersion);
		setAvailableVersion(availableVersion);
	}

	/**
	 * @return Returns the moduleStatus.
	 */
	public String getModuleStatus()
    {
		return moduleStatus;
	}
	
	/**
	 * @param moduleStatus The moduleStatus to set.
	 */
	public void setModuleStatus(String moduleStatus)
    {
		this.moduleStatus = moduleStatus;
	}
	
	/**
	 * @return Returns the localizedStatus.
	 */
	public String getLocalizedStatus()
    {
		return localizedStatus;
	}
	
	/**
	 * @param localizedStatus The localizedStatus to set.
	 */
	public void setLocalizedStatus(String localizedStatus)
    {
		this.localizedStatus = localizedStatus;
	}
	
	/**
	 * @return The availableVersion to get.
	 */
	public String getAvailableVersion()
    {
		return availableVersion;
	}
	
	/**
	 * @param availableVersion The availableVersion to set.
	 */
	public void setAvailableVersion(String availableVersion)
    {
		// A null argument is ignored and the previous value kept; only strings containing a dot
		// are normalised through VersionInfo, others are stored as given.
		if (availableVersion != null){
			if(availableVersion.indexOf('.') != -1){
				this.availableVersion = new VersionInfo (availableVersion).getVersionString();
			}
			else
				this.availableVersion = availableVersion;
		}
	}

    /**
	 * @return The installedVersion to get.
	 */
	public String getInstalledVersion()
    {
		return installedVersion;
	}
	
	/**
	 * @param installedVersion The installedVersion to set.
	 */
	public void setInstalledVersion(String installedVersion)
    {
			
		// Same rule as setAvailableVersion: null is ignored, dotted values are normalised,
		// undotted values stored unchanged.
		if (installedVersion != null){
			if(installedVersion.indexOf('.') != -1){
				this.installedVersion = new VersionInfo (installedVersion).getVersionString();
			}
			else
				this.installedVersion = installedVersion;
		}
	}
	
}
