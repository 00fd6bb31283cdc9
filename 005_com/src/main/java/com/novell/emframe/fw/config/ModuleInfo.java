/*
 * Holds one module's metadata: ID, version, title, per-language descriptions, download URL and its
 * type, version bounds, supported OS list, dependencies, group, selection flag and any recorded
 * exception. Two instances are equal when their module IDs match. isSupportedOSType matches an OS
 * name against the module's own OS list, or against SUPPORTED_OSES when that list is empty, using
 * case-insensitive substring tests. Descriptions live in a map that is created on the first
 * setDescription call, and reads fall back to English.
 */
package com.novell.emframe.fw.config;

import com.novell.emframe.dev.D;

import java.util.ArrayList;
import java.util.HashMap;

public class ModuleInfo
{
    public static final int MG_NPM = 0;
    public static final int MG_ZIP = 1;
    public static final int MG_TARGZ = 2;
    public static final int MG_TAR = 3;

    /**
     * Used by isSupportedOSType only when the module has no OS list of its own; because the test
     * is a substring search, a partial name such as "linux" also counts as supported.
     */
    public static final String SUPPORTED_OSES =
        "LinuxServer, LinuxWorkstation, NetWareServer, " +
        "WindowsServer, WindowsWorkstation, OESServer";
    /**
     * Matched case-insensitively anywhere inside the module ID, so any ID containing this text is
     * handled as the support pack.
     */
    public static final String SUPPORT_PACK = "iman_supportpack";

    String m_sModuleID = "";
    String m_sModuleVersion = "";
    String m_sTitle = "";
    String m_sDescription = "";

    private String m_minRequiredVersion = "";
    private String m_maxRequiredVersion = "";
    private String m_sSupportedOSTypes = "";

    private HashMap m_descriptions;
    private String m_url;
    private int m_urlType;
    private String m_filename;

    private boolean m_bIsLocal = true;

    private Throwable m_tException;

    private String m_group="all";

    private boolean m_bSelected=false;

    private String info_url=null;

    private ArrayList depends_on = new ArrayList();

    /**
     * Every instance returns the same hash, so hashing stays consistent with the ID-based equals
     * even if an ID changes after the object is placed in a hash collection; the cost is that all
     * instances share one bucket.
     */
    private int hashCode = 123;

    public int hashCode()
    {
        return hashCode;
    }

    /**
     * Requires a non-null module ID on this instance, since getModuleID() is dereferenced
     * directly.
     */
    public boolean equals(Object other)
    {
        if (other == null) {
            return false;
        }

        if (other instanceof ModuleInfo) {
            return getModuleID().equals(
                ((ModuleInfo)other).getModuleID());
        }
        return false;
    }


    public ModuleInfo()
    {
    }

    public String getModuleVersion()
    {
        return m_sModuleVersion;
    }

    public void setModuleVersion(String version)
    {
        m_sModuleVersion = version;
    }

    public String getModuleID()
    {
        return m_sModuleID;
    }

    public void setModuleID(String id)
    {
        m_sModuleID = id;
    }

    public String getModuleTitle()
    {
        return m_sTitle;
    }

    public void setModuleTitle(String title)
    {
        m_sTitle = title;
    }

    /**
     * getDescription("en") returns "" rather than null when no English entry exists, so the length
     * test is enough to choose between the map entry and m_sDescription.
     */
    public String getModuleDescription()
    {
        String locDesc = getDescription("en");
        if (0 < locDesc.length()) {
            return locDesc;
        }
        return m_sDescription;
    }

    public String getUrl()
    {
        return m_url;
    }

    public void setUrl(String url, int type)
    {
        m_url = url;
        m_urlType = type;
    }

    public int getUrlType()
    {
        return m_urlType;
    }

    public void setUrlType(int type)
    {
        m_urlType = type;
    }
    
    
    /**
     * Get the minRequiredVersion value.
     * @return the minRequiredVersion value.
     */
    public String getMinRequiredVersion()
    {
        return m_minRequiredVersion;
    }

    /**
     * Set the minRequiredVersion value.
     * @param minRequiredVersion The new minRequiredVersion value.
     */
    public void setMinRequiredVersion(String minRequiredVersion)
    {
        m_minRequiredVersion = minRequiredVersion;
    }

    /**
     * Get the maxRequiredVersion value.
     * @return the maxRequiredVersion value.
     */
    public String getMaxRequiredVersion()
    {
        return m_maxRequiredVersion;
    }

    /**
     * Set the maxRequiredVersion value.
     * @param maxRequiredVersion The new maxRequiredVersion value.
     */
    public void setMaxRequiredVersion(String maxRequiredVersion)
    {
        m_maxRequiredVersion = maxRequiredVersion;
    }
    
    /**
     * A null or empty argument is ignored, so a list that has been set cannot be cleared back to
     * empty through this method.
     */
    public void setSupportedOSTypes(String supportedOSTypes)
    {
        if ((supportedOSTypes != null) && (supportedOSTypes.length() > 0)) {
            m_sSupportedOSTypes = supportedOSTypes;
        }
    }

    public String getSupportedOSTypes()
    {
        return m_sSupportedOSTypes;
    }

    /**
     * osType must be non-null. Example: with the list "LinuxServer", the ID "iman_supportpack_x"
     * and osType "OESServer", the OES branch finds no oesserver entry, finds linuxserver, then
     * finds the support-pack text in the ID and returns false.
     */
    public boolean isSupportedOSType(String osType)
    {
        boolean isSupported = true;

        if ((m_sSupportedOSTypes == null) ||
            (m_sSupportedOSTypes.length() <= 0)) {
            if (SUPPORTED_OSES.toLowerCase().indexOf(
                osType.toLowerCase()) == -1) {
                isSupported = false;
            }
            return isSupported;
        }

        // OES is accepted when it is listed explicitly, or when only LinuxServer is listed, except
        // for the support pack.
        if (osType.toLowerCase().equals("oesserver")) {
            if (m_sSupportedOSTypes.toLowerCase().indexOf("oesserver") != -1){
                return isSupported;
            }
            if (m_sSupportedOSTypes.toLowerCase().indexOf("linuxserver") != -1){
    // Support Pack.
    // for OES the Support Pack module is not supported unless the
    // OES moniker is in its supported OS list.
                if ( getModuleID().toLowerCase().indexOf(SUPPORT_PACK) != -1 ){
                    isSupported = false;
                }
                return isSupported;
            }
            isSupported = false;
            return isSupported;
        }
        else if (osType.toLowerCase().equals("linuxserver")) {
            if (m_sSupportedOSTypes.toLowerCase().indexOf("linuxserver") != -1){
                return isSupported;
            }
            isSupported = false;
            return isSupported;
        }
        else {
            // For all other OS names, any case-insensitive substring hit in the list is accepted.
            if (m_sSupportedOSTypes.toLowerCase().indexOf(
                osType.toLowerCase()) == -1) {
                isSupported = false;
                return isSupported;
            }
        }

        return isSupported;
    }

    public String getFilename()
    {
        return m_filename;
    }

    public void setFilename(String filename)
    {
        m_filename = filename;
    }

    public boolean isLocal()
    {
        return m_bIsLocal;
    }

    public void setIsLocal(boolean isLocal)
    {
        m_bIsLocal = isLocal;
    }

    /**
     * Lookup order is the requested language, then "en", then "". For example, with the map {en:
     * "A"}, a request for "de" returns "A".
     */
    public String getDescription(String languageCode)
    {
        if (m_descriptions == null) {
            return "";
        }

        String description = (String)m_descriptions.get(languageCode);
        if (description == null) {
            description = (String)m_descriptions.get("en");
        }
        if (description == null) {
            description = "";
        }
        return description;
    }

    /**
     * Storing the same language code again replaces that language's earlier text.
     */
    public void setDescription(String description, String languageCode)
    {
        if (m_descriptions == null) {
            m_descriptions = new HashMap();
        }
        m_descriptions.put(languageCode, description);
    }

	public void setGroup(String group)
	{
		m_group=group;
	}

	public String getGroup()
	{
		return m_group;
	}

	public void setSelected(boolean selected)
	{
		m_bSelected=selected;
	}

	public boolean isSelected()
	{
		return m_bSelected;
	}

    public Throwable getException()
    {
        return m_tException;
    }

    public void setException(Throwable e)
    {
        m_tException = e;
    }

    public String getInfo_url()
	{
		return info_url;
	}

    public void setInfoUrl(String info_url)
	{
		this.info_url = info_url;
	}

    /**
     * Returns an empty array when there are no dependencies; if copying throws, the failure is
     * logged and null is returned instead.
     */
    public String[] getDependsOn()
    {
        String[] depStrings = null;
        try {
            int len = depends_on.size();
            depStrings = new String[len];
            for (int i = 0; i < len; i++) {
                depStrings[i] = depends_on.get(i).toString();
            }
        } catch (Exception e) {
            D.log(new StringBuffer().append("Caught Exception").append(
                e).toString());
            depStrings = null;
        }
        return depStrings;
    }

    /**
     * Appends one entry per call rather than replacing the list; duplicates are kept in insertion
     * order.
     */
    public void setDependsOn(String depends_on)
	{
        this.depends_on.add(depends_on);
	}
}
