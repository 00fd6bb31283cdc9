/*
 * Compares LDAP server versions in two schemes: an integer ldapConfigVersion and an older
 * free-text Version attribute. Each compare method uses the integer scheme when both sides have
 * it, and rates a side that has it as NEWER than a side without it. Otherwise it normalises the
 * text versions with getOldstyleVersion and compares them with compareOldStyle or, for ranges,
 * compareOldStyleRanges. Results are NEWER, OLDER, SAME or INDETERMINATE, read as the first
 * argument relative to the second. getNCPServerDSRevision and getLDAPVersionForDSRevision map a
 * host server's DS Revision to one of the LDAP_VERSION levels.
 */
package com.novell.admin.ldap;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.application.console.snapin.ObjectEntry;

import java.math.BigInteger;
import java.util.StringTokenizer;

public class Version
{
	/**
	 * Result codes of the compare methods; INDETERMINATE means the inputs could not be compared.
	 */
	public static final int NEWER = 1;  // first newer than second
	public static final int OLDER = 0;

    public static final int SAME = 2;   // ver 1 and 2 same
	public static final int INDETERMINATE = -1;

	/**
	 * Levels returned by getLDAPVersionForDSRevision, which writes the same numbers as literals;
	 * LDAP_VERSION_UNKNOWN is its starting value.
	 */
	public static final int LDAP_VERSION_UNKNOWN = -100;
	public static final int LDAP_VERSION_PRE_DOVE_SP1 = -2;
	public static final int LDAP_VERSION_DOVE = -1;
	public static final int LDAP_VERSION_FALCON = 0;
	public static final int LDAP_VERSION_FALCON_SP1 = 1;
	public static final int LDAP_VERSION_FALCON_SP1_PLUS = 2;

	/**
	* First check new style config vers, that are just integers
	* then old-style version info
	*/
	public static int compareObjectVersionRange(NSObject obj1, NSObject obj2)
	{
		// This differs from compareObjectVersions only in the fallback. Old-style versions are
		// bucketed against reference versions, so two versions between the same pair of references
		// compare as SAME.
		String configVer1 = getConfigVersion(obj1);
		String configVer2 = getConfigVersion(obj2);
		String version1 = getVersion(obj1);
		String version2 = getVersion(obj2);
		if ((configVer1 != null) && (configVer2 != null))
		{
			return compareNewStyle(configVer1, configVer2);
		}
		else if ((configVer1 != null) && (configVer2 == null))
		{
			return NEWER;
		}
		else if ((configVer2 != null) && (configVer1 == null))
		{
			return OLDER;
		}
		else
		{
			return (compareOldStyleRanges(version1, version2));
		}
	}

	/**
	* First check new style config vers, that are just integers
	* then old-style version info
	*/
	public static int compareObjectVersions(NSObject obj1, NSObject obj2)
	{
		String configVer1 = getConfigVersion(obj1);
		String configVer2 = getConfigVersion(obj2);
		String version1 = getVersion(obj1);
		String version2 = getVersion(obj2);
		// Example: config versions 3 and 12 give OLDER. A config version of 3 against an object
		// with none gives NEWER, whatever the Version texts say.
		if ((configVer1 != null) && (configVer2 != null))
		{
			return compareNewStyle(configVer1, configVer2);
		}
		else if ((configVer1 != null) && (configVer2 == null))
		{
			return NEWER;
		}
		else if ((configVer2 != null) && (configVer1 == null))
		{
			return OLDER;
		}
		else
		{
			return (compareOldStyle(version1, version2));
		}
	}
    /**
    * First check new style config vers, that are just integers
    */
    public static int compareObjectVersions(NSObject obj, String id, boolean isVersion)
    {
        String configVer1 = getConfigVersion(obj);
        String version1 = getVersion(obj);
        String configId = null;
        String version2 = null;
        // isVersion chooses whether id is Version text, normalised through getOldstyleVersion, or
        // an ldapConfigVersion. With Version text as id, an object that has a config version
        // always yields NEWER.
        if (isVersion)
            version2 = getVersion(id);
        else
            configId = id;

		if ((configVer1 != null) && (configId != null))
		{
			return compareNewStyle(configVer1, configId);
		}
		else if ((configVer1 != null) && (configId == null))
		{
			return NEWER;
		}
		else if ((configId != null) && (configVer1 == null))
		{
			return OLDER;
		}
		else
		{
            return (compareOldStyle(version1, version2));
		}
    }

	/**
	* First check new style config vers, that are just integers
	*/
	public static int compareObjectVersions(String id1, boolean isConfigVersion1, String id2, boolean isConfigVersion2)
    {
        String configVer1 = null;
        String configVer2 = null;
        String version1 = null;
        String version2 = null;
        // Each side is taken as a config version or as Version text according to its own flag; two
        // Version texts are normalised and then compared by compareOldStyle.
        if (isConfigVersion1)
            configVer1 = id1;
        else
            version1 = getVersion(id1);

        if (isConfigVersion2)
            configVer2 = id2;
        else
            version2 = getVersion(id2);

		if ((configVer1 != null) && (configVer2 != null))
		{
			return compareNewStyle(configVer1, configVer2);
		}
		else if ((configVer1 != null) && (configVer2 == null))
		{
			return NEWER;
		}
		else if ((configVer2 != null) && (configVer1 == null))
		{
			return OLDER;
		}
		else
		{
            return (compareOldStyle(version1, version2));
		}
    }

	/**
	 * Looks up the named object through the namespace of selObj's type. A validation failure and
	 * any lookup exception both surface as an Exception whose message is the
	 * LDAP.ErrMsg.ObjectNotFound resource key.
	 */
	public static String getConfigVersion(ObjectEntry selObj, String objName) throws Exception
	{
		NSObject nsObject = null;
        if (!LDAPUtil.validObject(selObj, objName))
        {
            throw new Exception("LDAP.ErrMsg.ObjectNotFound");
        }
        try
        {
            NDSNamespace ns = (NDSNamespace)selObj.getObjectType().getNamespace();
            ObjectEntry thisObj = ns.getObjectEntry(objName);
            nsObject = ns.getDetails(thisObj);
		}
        catch (Exception e)
        {
            throw new Exception("LDAP.ErrMsg.ObjectNotFound");
        }
        return getConfigVersion(nsObject);
	}

	/**
	* Retrieve the "ldapConfigVersion" which is just an int value
	*/
	public static String getConfigVersion(NSObject nsObj)
	{
		NDSObjectAttribute attr = (NDSObjectAttribute)nsObj.getAttribute("ldapConfigVersion");
		// A missing attribute yields null, which the compare methods treat as having no config
		// version.
		return ((attr == null) || (attr.equals("")))? null : attr.toString();
	}

	public static String getVersion(ObjectEntry selObj, String serverName) throws Exception
	{
		NSObject nsObject = null;
        if (!LDAPUtil.validObject(selObj, serverName))
        {
            throw new Exception("LDAP.ErrMsg.ObjectNotFound");
        }
        try
        {
    		NDSNamespace ns = (NDSNamespace)selObj.getObjectType().getNamespace();
            ObjectEntry thisObj = ns.getObjectEntry(serverName);
    		nsObject = ns.getDetails(thisObj);
		}
        catch (Exception e)
        {
            throw new Exception("LDAP.ErrMsg.ObjectNotFound");
        }
        // Same lookup as getConfigVersion, but this one returns the normalised Version text.
        return getVersion(nsObject);
	}

	public static String getVersion(NSObject nsObj)
	{
		NDSObjectAttribute attr = (NDSObjectAttribute)nsObj.getAttribute("Version");
		// The raw attribute text is normalised, so callers compare only the extracted version
		// number or UNKNOWN.
		return ((attr != null)? getOldstyleVersion(attr.toString()) : null);
	}

	public static String getVersion(String verString)
	{
		return (getOldstyleVersion(verString));
	}

	public static int compareNewStyle(String configVer1, String configVer2)
	{
		int version = INDETERMINATE;

		if ((configVer1 != null) && (configVer2 != null))
		{
			// Both values are parsed as integers, so 12 is newer than 9; text that is not an
			// integer throws NumberFormatException. A null on either side gives INDETERMINATE.
			Integer v1 = new Integer(configVer1);
			Integer v2 = new Integer(configVer2);
			if (v1.intValue() > v2.intValue())
			{
				version = NEWER;
			}
			else if (v1.intValue() == v2.intValue())
			{
				version = SAME;
			}
			else if (v1.intValue() < v2.intValue())
			{
				version = OLDER;
			}
		}
		return version;
	}

    public static int compareOldStyle(String version1, String version2)
    {
        int rval = INDETERMINATE;

        // first make sure we are given valid data
        if ((version2 != null) && (!version2.equals("")) && (!version2.equals("UNKNOWN")) &&
            (version1 != null && !version1.equals("")  && (!version1.equals("UNKNOWN"))))
        {
            // path 1: version strings with more than one dot
            if (hasMoreThanOneDot(version1) || hasMoreThanOneDot(version2))
            {
                if (version2.equalsIgnoreCase(version1))
                {
                    rval = SAME;
                }
                else if (hasMoreThanOneDot(version1) && !hasMoreThanOneDot(version2))
                {
                    // only version1 has more than two components
                    rval = NEWER;
                }
                else if (!hasMoreThanOneDot(version1) && hasMoreThanOneDot(version2))
                {
                    rval = OLDER;
                }
                else
                {
                    // Both sides have three or more parts. Parts are compared left to right,
                    // numerically when both are all digits (8.10.0 beats 8.9.1) and as text
                    // otherwise; the first difference decides.
                    StringTokenizer st1 = new StringTokenizer(version1, ".");
                    StringTokenizer st2 = new StringTokenizer(version2, ".");
                    int vdigitIndex = 0;
                    while (st1.hasMoreTokens() && st2.hasMoreTokens())
                    {
                        String v1 = st1.nextToken();
                        String v2 = st2.nextToken();

                        int v1vsv2int = v1.compareTo(v2);
                        if (v1.matches("\\d+") && v2.matches("\\d+"))
                        {
                            v1vsv2int = new BigInteger(v1).compareTo(new BigInteger(v2));
                        }

                        if (v1vsv2int > 0)
                        {
                            rval = NEWER;
                            return rval;
                        }
                        else if (v1vsv2int < 0)
                        {
                            rval = OLDER;
                            return rval;
                        }
                        else
                        {
                            // tokens equal, move on to the next one
                            vdigitIndex++;
                        }
                    }
                    if (vdigitIndex >= 0)
                    {
                        if (version1.length() > version2.length())
                        {
                            rval = NEWER;
                        }
                        else if (version2.length() > version1.length())
                        {
                            rval = OLDER;
                        }
                        else
                        {
                            rval = SAME;
                        }
                    }
                }
            }
            else // path 2: plain numeric comparison
            {
                // One or two parts are compared part by part as numbers, so "8.10" is newer than
                // "8.9"; text that is not numeric throws NumberFormatException.
                float[] parts1 = versionParts(version1);
                float[] parts2 = versionParts(version2);
                // The major parts decide unless they are equal, in which case the minor parts
                // decide. For 9 vs 8.9, 9 is compared with 8, giving NEWER. Minor parts are read
                // as numbers, so 8.05 equals 8.5.
                int part = (parts1[0] == parts2[0]) ? 1 : 0;
                Float val1 = new Float(parts1[part]);
                Float val2 = new Float(parts2[part]);
                if (val1.floatValue() > val2.floatValue())
                {
                    rval = NEWER;
                }
                else if (val1.floatValue() == val2.floatValue())
                {
                    rval = SAME;
                }
                else if (val1.floatValue() < val2.floatValue())
                {
                    rval = OLDER;
                }
            }
        }
        return rval;
    }

	/**
	 * Extracts the version number from a Version attribute's text. When the word Version is
	 * present, the text from eight characters past its start is returned, minus one trailing
	 * parenthesis: abc (Version 3.1) gives 3.1. Otherwise, after the text for NDS 8, everything
	 * after the next lowercase v is returned: for NDS 8 v85.10 gives 85.10.
	 */
	public static String getOldstyleVersion(String versionStr)
	{
        String s;
        int indexVP = 0;

        if(versionStr == null)
        {
            return null;
        }

        indexVP = versionStr.indexOf("Version");
        if (indexVP >= 0)
        {
            if(versionStr.length() > indexVP + 8)
            {
                s = versionStr.substring(indexVP + 8);
                if (s.charAt(s.length()-1) == ')')
                {
                    s = s.substring(0, s.length()-1);
                }
                return s;
            }
            else
            {
                // keep the original string
                s = versionStr;
            }
        }
        else
        {
            indexVP = versionStr.indexOf("for NDS 8");
            if (indexVP >= 0)
            {
                int indexP = versionStr.indexOf("v", indexVP);
                if(indexP < 0)
                {
                    // keep the original string
                    s = versionStr;
                }
                else if(indexP < versionStr.length())
                {
                    return versionStr.substring(indexP + 1);
                }
                else
                {
                    // keep the original string
                    s = versionStr;
                }
            }
            else
            {
                s = versionStr;
            }
        }
        // Only inputs that reached the fallback get here. They are kept whole unless the original
        // input's first character is not a digit, in which case the result becomes UNKNOWN.
        char c = versionStr.charAt(0);
        if (c < '0' || c > '9')
            s = "UNKNOWN";
        return s;
	}

	public static int compareOldStyleRanges(String version1, String version2)
	{
		int rval = INDETERMINATE;

		// compare both versions against a few reference versions
		String [] simpleVerArr = {"8.6.0",
		                         "8.6.1",
		                         "8.6.2"};
		int v1v = INDETERMINATE, v2v = INDETERMINATE;
		// A missing version1 leaves the result INDETERMINATE.
		if (version1 == null)
		{
			rval = INDETERMINATE;
		}
		else if (version1.equalsIgnoreCase(version2))
		{
			rval = SAME;
		}
		else
		{
			// The first reference that either version does not exceed decides. 8.6.1 vs 8.6.2:
			// both exceed 8.6.0, then only 8.6.2 exceeds 8.6.1, giving OLDER. 8.6.0 vs 8.5 are
			// both at or below 8.6.0, giving SAME. When both exceed all three, as with 8.7.3 vs
			// 8.9.0, the loop ends with INDETERMINATE.
			for (int i = 0; i < simpleVerArr.length; i++)
			{
				v1v = compareOldStyle(version1, simpleVerArr[i]);
				v2v = compareOldStyle(version2, simpleVerArr[i]);
				if ((v1v == NEWER) && (v2v == NEWER))
				{
					// both newer, go to the next one in the array
					continue;
				}
				else if (((v1v == OLDER) || (v1v == SAME)) &&
				         ((v2v == OLDER) || (v2v == SAME)))
				{
					// ok to assign value
					rval = SAME;
					break;
				}
				else if (v1v == NEWER)
				{
					rval = NEWER;
					break;
				}
				else if (v2v == NEWER)
				{
					rval = OLDER;
					break;
				}
			}
		}
		return rval;
	}

    /**
    * Reads the "DS Revision" of the given NCP Server; -1 if it has none.
    */
    public static int getNCPServerDSRevision(ObjectEntry entry, String lsObj) throws Exception
    {
        // The named object must validate as an NCP Server. Lookup failures surface as an Exception
        // carrying the LDAP.ErrMsg.HostServerIsInvalid key, and a DS Revision that is not an
        // integer throws NumberFormatException uncaught.
        if (!LDAPUtil.validObject(entry, lsObj, "NCP Server"))
        {
            throw new Exception("LDAP.ErrMsg.HostServerIsInvalid");
        }
        int dsVer = -1;
        NSObject nsObject = null;
        try
        {
            NDSNamespace ns = (NDSNamespace)entry.getObjectType().getNamespace();
            ObjectEntry ncpHostObject = ns.getObjectEntry(lsObj);
            nsObject = ns.getDetails(ncpHostObject);
            NDSObjectAttribute revAttr = (NDSObjectAttribute)nsObject.getAttribute("DS Revision");
            dsVer = ((revAttr == null)? -1 : (new Integer(revAttr.toString())).intValue());
        }
        catch (SPIException e)
        {
            throw new Exception("LDAP.ErrMsg.HostServerIsInvalid");

        }
        return dsVer;
    }

    /**
    * Convert the value from the <code>NCP Server</code>'s<code>DS Revision</code> version value to
    * the new versioning value, a single digit number.
    */
	public static int getLDAPVersionForDSRevision(int dsVer)
	{
        int ldapIndex = -100;
        // Ranges, checked in order: up to 1010000 gives -2, 1010001 to 1039999 gives -1, 1040000
        // to 1050999 gives 0, 1051000 to 1051999 gives 1, and 1052000 upward gives 2. Every int
        // falls in one of them, so -100 is never returned; 1051500 maps to 1, and a missing
        // revision read as -1 maps to -2.
        if (dsVer <= 1010000)
        {
            // LDAP_VERSION_PRE_DOVE_SP1
            ldapIndex = -2;
        }
        else if ((dsVer >= 1040000) && (dsVer < 1051000))
        {
            // LDAP_VERSION_FALCON
            ldapIndex = 0;
        }
        else if ((dsVer >= 1051000) && (dsVer < 1052000))
        {
            // LDAP_VERSION_FALCON_SP1
            ldapIndex = 1;
        }
        else if (dsVer >= 1052000)
        {
            // LDAP_VERSION_FALCON_SP1_PLUS
            ldapIndex = 2;
        }
        else if ((dsVer > 1010000) && (dsVer < 1040000))
        {
            // LDAP_VERSION_DOVE
            ldapIndex = -1;
        }
        return ldapIndex;
	}

    /**
     * Counts non-empty dot-separated parts: 8.6.2 has three and returns true, while 8.6 has two.
     * Empty parts, as in 8..6, are not counted.
     */
    public static boolean hasMoreThanOneDot(String versionStr)
    {
        StringTokenizer st = new StringTokenizer(versionStr, ".");
        if (st.countTokens() > 2)
            return true;
        else
            return false;
    }

    /**
     * Splits at the first dot into major and minor numbers. A missing or blank part counts as 0,
     * so 8 gives {8, 0} and .5 gives {0, 5}.
     */
    private static float[] versionParts(String version)
    {
        int dot = version.indexOf('.');
        String major = (dot < 0) ? version : version.substring(0, dot);
        String minor = (dot < 0) ? "" : version.substring(dot + 1);
        return new float[] {(major.trim().length() == 0) ? 0 : new Float(major).floatValue(),
                            (minor.trim().length() == 0) ? 0 : new Float(minor).floatValue()};
    }
}
