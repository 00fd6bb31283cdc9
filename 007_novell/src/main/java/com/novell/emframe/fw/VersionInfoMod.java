package com.novell.emframe.fw;

import com.novell.application.iManager.install.D;

/**
 * This class is designed to be used when working with Products that have
 * version numbers composed of big number components.  these components
 * are handled as Integer instances internally.
 */
public class VersionInfoMod {

	private Integer m_major;
	private Integer m_minor;
	private Integer m_rev;
	private Integer m_build;
	
	/**
	 * This constructor creates a generic instance
	 */
	public VersionInfoMod()
	{
		this.m_major = new Integer(0);
		this.m_minor = new Integer(0);
		this.m_rev = new Integer(0);
		this.m_build = new Integer(0);
	}
	
	/**
	 * Fields are assigned even for a bad string; a string that fails validation keeps all parts at
	 * "0".
	 */
	public VersionInfoMod(String version)
	{
		setVersionFromVersionString(version);
	}

	public VersionInfoMod(Integer major, Integer minor, Integer rev, Integer build)
	{
		this.m_major = major;
		this.m_minor = minor;
		this.m_rev = rev;
		this.m_build = build;
	}

	public VersionInfoMod(Integer major, Integer minor, Integer rev)
	{
		this.m_major = major;
		this.m_minor = minor;
		this.m_rev = rev;
		this.m_build = new Integer(0);
	}

	
	public void setMajor(Integer major)
	{
		this.m_major = major;
	}
	
	public Integer getMajor()
	{
		return this.m_major;
	}

	public void setMinor(Integer minor)
	{
		this.m_minor = minor;
	}
	
	public Integer getMinor()
	{
		return this.m_minor;
	}

	public void setRev(Integer rev)
	{
		this.m_rev = rev;
	}
	
	public Integer getRev()
	{
		return this.m_rev;
	}

	public void setBuild(Integer build)
	{
		this.m_build = build;
	}

	public Integer getBuild()
	{
		return this.m_build;
	}
	
	/**
	 * Compares the instance version with a passed version
	 * @param vi pointer to VersionInfo object to compare against.
	 * @return An integer greater than, equal to, or less than zero according to
	 * 	the relationship between this instance and the passed instance, as per
	 *  the conventions used by the string 'compareTo' method.  That is:<br>
	 * 0 means they are equal, negative value means this instance is less than passed
	 * instance, and a positive value means it is greater.
	 * @see String
	 */
	public int compareTo(VersionInfoMod vi)
	{
		int rValue = 0;
		
		// Compare Major
		
		rValue = m_major.compareTo(vi.getMajor());
		if(rValue != 0)
			return rValue;
		
		// Compare Minor
		rValue = m_minor.compareTo(vi.getMinor());
		if(rValue != 0)
			return rValue;

		// Compare Rev
		rValue = m_rev.compareTo(vi.getRev());
		if(rValue != 0)
			return rValue;
		
		
		//	Compare Build
		rValue = m_build.compareTo(vi.getBuild());
		return rValue;
	}
		
	/** 
	 * Sets the values of this instance based on the passed in version string.  The
	 * values are parsed based on the dot seperator
	 * @param s	String comprised of number components designating major, minor, etc.
	 * Each component is seperated by a '.' character, for example: '5.2.3.148'
	 * @return an error message if the string holds an invalid character, otherwise null
	 */
	public String setVersionFromVersionString(String s)
	{
		String err=null;
		String temp = s;
		boolean truncated = false;
		String maj = "0";
		String mnr = "0";
		String rev = "0";
		String bld = "0";
		err = (s == null) ? null : validateVersionString(s);
		if(err == null) {
			if (s != null && !s.equals("")) {
				maj = s;
				if (s.indexOf(".") != -1) {
					maj = s.substring(0,s.indexOf("."));
					s = s.substring(s.indexOf(".")+1, s.length());
					mnr = s;
					if (s.indexOf(".") != -1) {
						mnr = s.substring(0,s.indexOf("."));
						s = s.substring(s.indexOf(".")+1,s.length());
						rev = s;
						if (s.indexOf(".") != -1) {
							rev = s.substring(0,s.indexOf("."));
							s = s.substring(s.indexOf(".")+1,s.length());
							bld = s;
							if (s.indexOf(".") != -1) {
						     	bld = s.substring(0,s.indexOf("."));
							}
						}
					}
				}
			}
			
			// Each part is cut to eight digits so that it fits in an int; "123456789" becomes
			// 12345678 and a warning is logged.
			if (maj.length() > 8) {
				truncated = true;
				maj = maj.substring(0,8);
			}
			if (mnr.length() > 8) {
				truncated = true;
				mnr = mnr.substring(0,8);
			}
			if (rev.length() > 8) {
				truncated = true;
				rev = rev.substring(0,8);
			}
			if (bld.length() > 8) {
				truncated = true;
				bld = bld.substring(0,8);
			}
		}
		m_major = new Integer(maj.equals("") ? "0" : maj);
		m_minor = new Integer(mnr.equals("") ? "0" : mnr);
		m_rev = new Integer(rev.equals("") ? "0" : rev);
		m_build = new Integer(bld.equals("") ? "0" : bld);
		
		if (truncated == true) {
			D.log("WARNING: Truncating " +" Version: " +temp+" to "+ getVersionString() +".");
		}
		return(err);
	}

	/**
	 * Gets a string representation of this instance's major, minor, rev, and build values.
	 * Values are seperated by dots: <br>
	 * '&lt;Major&gt;.&lt;Minor&gt;.&lt;Rev&gt;.&lt;Build&gt;'
	 * @return A string containing this instance's version value, for example: '5.1.3.36'
	 */
	public String getVersionString()
	{
		String s = m_major.toString() + "." + m_minor.toString() +
			"." + m_rev.toString();
		if(m_build.intValue() > 0)
			s += "." + m_build.toString();

		return s;
	}
	
	public String validateVersionString(String s){
	    String allowedChars = "0123456789.";
	    int nLen = s.length();

	    char c;
	    for (int i=0; i < nLen; i++) {
	    	c = s.charAt(i);
	    	
	    	if (allowedChars.indexOf(c) == -1) {
	    		// Reports the position counting from 1.
	    		return("Invalid character["+c+"] at position " + (i+1));
	    	}
	    }
		return null;
	}
}
