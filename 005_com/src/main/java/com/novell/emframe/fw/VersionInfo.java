package com.novell.emframe.fw;

import com.novell.emframe.dev.D;

/**
 * This object contains information about a version number.
 * 4 parts of a version number can be represented by this object
 * 		<Major>.<Minor>.<Rev>.<Build>
 * The constructor that takes a version string parses it into these parts.
 * getVersionString builds <Major>.<Minor>.<Rev>, followed by .<Build>
 * when the build number is greater than zero.
 */
public class VersionInfo
{
	// Version Info Data Members
	private Integer m_major;
	private Integer m_minor;
	private Integer m_rev;
	private Integer m_build;


	public VersionInfo()
	{
		// All parts start at zero, so compareTo and getVersionString can be used right away.
		m_major = new Integer(0);
		m_minor = new Integer(0);
		m_rev = new Integer(0);
		m_build = new Integer(0);
	}

	public VersionInfo(String versionString)
	{
		setVersionFromVersionString(versionString);
	}

	public VersionInfo(Integer major, Integer minor, Integer rev, Integer build)
	{
		m_major = major;
		m_minor = minor;
		m_rev = rev;
		m_build = build;
	}

	public VersionInfo(Integer major, Integer minor, Integer rev)
	{
		m_major = major;
		m_minor = minor;
		m_rev = rev;
		m_build = new Integer(0);
	}

	public void setMajor(Integer major)
	{
		m_major = major;
	}

	public Integer getMajor()
	{
		return m_major;
	}

	public void setMinor(Integer minor)
	{
		m_minor = minor;
	}

	public Integer getMinor()
	{
		return m_minor;
	}

	public void setRev(Integer rev)
	{
		m_rev = rev;
	}

	public Integer getRev()
	{
		return m_rev;
	}

	public void setBuild(Integer build)
	{
		m_build = build;
	}

	public Integer getBuild()
	{
		return m_build;
	}

	public int compareTo(VersionInfo version)
	{
		int value;

		// Compares major, then minor, then rev, then build. The first part that differs decides,
		// so 1.10.0 is greater than 1.9.5.
		if ((value = m_major.compareTo(version.getMajor()))==0)
			if ((value = m_minor.compareTo(version.getMinor()))==0)
				if ((value = m_rev.compareTo(version.getRev()))==0)
					value = m_build.compareTo(version.getBuild());

		return value;
	}

	public String setVersionFromVersionString(String versionString)
	{
		// Returns null when the string was parsed. Otherwise it returns the validation message and
		// leaves every part at 0.
		String originalVersionString = versionString;
		String validString = null;
		boolean truncated = false;
		String majorStr, minorStr, revStr, buildStr;

		majorStr = "0";
		minorStr = "0";
		revStr = "0";
		buildStr = "0";

		// check string to see if it has any invalid characters.  This is not an error at this point, just informational
		validString = (versionString == null) ? null : validateVersionString(versionString);

		// An empty string passes validation and gives 0.0.0.
		if (validString == null)
		{
			// only try parsing if the string looks good
			if ( (versionString == null) || (versionString.equals("")) )
			{
			}
			else
			{
				// Only the first four dot-separated parts are used. For example, "1.2.3.4.5" gives
				// build 4.
				majorStr = versionString;
				if (versionString.indexOf(".") != -1)
				{
					majorStr = versionString.substring(0, versionString.indexOf("."));
					versionString = versionString.substring(versionString.indexOf(".") + 1, versionString.length());
					minorStr = versionString;
					if (versionString.indexOf(".") != -1)
					{
						minorStr = versionString.substring(0, versionString.indexOf("."));
						versionString = versionString.substring(versionString.indexOf(".") + 1, versionString.length());
						revStr = versionString;
						if (versionString.indexOf(".") != -1)
						{
							revStr = versionString.substring(0, versionString.indexOf("."));
							versionString = versionString.substring(versionString.indexOf(".") + 1, versionString.length());
							buildStr = versionString;
							if (versionString.indexOf(".") != -1)
							{
								buildStr = versionString.substring(0, versionString.indexOf("."));
							}
						}
					}
				}
			}
			// Each part is parsed as an Integer, so it is truncated to 8 characters to stay within range

			if ( (majorStr.length() > 8) )
			{
				// Keeps the leading 8 digits, so "123456789012" becomes 12345678.
				truncated = true;
				majorStr = majorStr.substring(0, 8);	// truncate it
			}
			if ( (minorStr.length() > 8) )
			{
				truncated = true;
				minorStr = minorStr.substring(0, 8);	// truncate it
			}
			if ( (revStr.length() > 8) )
			{
				truncated = true;
				revStr = revStr.substring(0, 8);	// truncate it
			}
			if ( (buildStr.length() > 8) )
			{
				truncated = true;
				buildStr = buildStr.substring(0, 8);	// truncate it
			}
		}

		m_major = new Integer(majorStr.equals("") ? "0" : majorStr);
		m_minor = new Integer(minorStr.equals("") ? "0" : minorStr);
		m_rev = new Integer(revStr.equals("") ? "0" : revStr);
		m_build = new Integer(buildStr.equals("") ? "0" : buildStr);

		if (truncated)
		{
			D.log("WARNING: Truncating  Version: "+originalVersionString+" to "+getVersionString()+".");
		}

		return validString ;

	}

	public String getVersionString()
	{
		String version;

		version = m_major.toString() + "." + m_minor.toString() + "." + m_rev.toString();
		if (m_build.intValue() > 0)
		{
			version = version + "." + m_build.toString();
		}
		return version;
	}

	public String validateVersionString(String versionString)
	{
		String validString = null;

		String validChars = "0123456789.";
		// Only digits and dots are accepted, and only the first bad character is reported, by its
		// 1-based position. For example, "1.a" reports "[a] at position 3".
		for (int i=0; i<versionString.length(); i++)
		{
			char c = versionString.charAt(i);
			if (validChars.indexOf(c) == -1)
			{
				validString = "Invalid character["+c+"] at position "+(i+1);
				break;
			}
		}

		return validString;
	}
}
