package com.novell.emframe.fw;

/**
 * <code>RBSObjectData</code>
 *
 * Holds the data of an RBS object.
 *
 */
public class RBSObjectData {

    /**
     * The no-argument constructor sets every field to an empty string; the other constructor
     * stores the values it is given.
     */
    protected String objectFDN;
    protected String displayName;
    protected String initialVersion;
    protected String expiredVersion;
    protected String moduleDisplayName;

    /**
     * Default Constructor
     */
    public RBSObjectData() {
        objectFDN = "";
        displayName = "";
        initialVersion = "";
        expiredVersion = "";
        moduleDisplayName = "";
    } // RBSObjectData()


    /**
     * Constructor with parameters
     * @param objectFDN - String - object FDN
     * @param displayName - String - the object's display name
     */
    public RBSObjectData(String objectFDN,
                         String displayName,
                         String initialVersion,
                         String expiredVersion,
                         String moduleDisplayName) {
        this.objectFDN = objectFDN;
        this.displayName = displayName;

        // Unlike the other fields, both versions go through their setters, so a null version
        // throws a NullPointerException here.
        setInitialVersion(initialVersion);
        setExpiredVersion(expiredVersion);
        this.moduleDisplayName = moduleDisplayName;
    }


    /**
     * Set object FDN
     * @param objectFDN - String - object FDN
     */
    public void setObjectFDN(String objectFDN) {
        this.objectFDN = objectFDN;
    } // setObjectFDN()


    /**
     * Get object FDN
     * @return String - object FDN
     */
    public String getObjectFDN() {
        return objectFDN;
    } // getObjectFDN()


    /**
     * Set display name
     * @param displayName - String - display name
     */
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    } // setDisplayName()


    /**
     * Get display name
     * @return String - display name
     */
    public String getDisplayName() {
        return displayName;
    } // getDisplayName()


    /**
     * Set initial version
     * @param initialVersion - String - initial version
     */
    public void setInitialVersion(String initialVersion) {
        // Only a value containing a dot is normalized through VersionInfo; any other value, empty
        // included, is stored as given.
        if (initialVersion.indexOf('.') != -1) {
            this.initialVersion = new VersionInfo(initialVersion).getVersionString();
        } else {
            this.initialVersion = initialVersion;
        }
    } // setInitialVersion()


    /**
     * Get initial version
     * @return String - initial version
     */
    public String getInitialVersion() {
        return initialVersion;
    } // getInitialVersion()


    /**
     * Set expired version
     * @param expiredVersion - String - expired version
     */
    public void setExpiredVersion(String expiredVersion) {
        // Same rule as the initial version: a dotted value is normalized, anything else is kept
        // verbatim.
        if (expiredVersion.indexOf('.') != -1) {
            this.expiredVersion = new VersionInfo(expiredVersion).getVersionString();
        } else {
            this.expiredVersion = expiredVersion;
        }
    } // setExpiredVersion()


    /**
     * Get expired version
     * @return String - expired version
     */
    public String getExpiredVersion() {
        return expiredVersion;
    } // getExpiredVersion()


    /**
     * Set module display name
     * @param moduleDisplayName - String - module display name
     */
    public void setModuleDisplayName(String moduleDisplayName) {
        this.moduleDisplayName = moduleDisplayName;
    } // setModuleDisplayName()


    /**
     * Get module display name
     * @return String - module display name
     */
    public String getModuleDisplayName() {
        return moduleDisplayName;
    } // getModuleDisplayName()

}
