package com.novell.webaccess.common;

/**
 * Provides information about the browser currently in use by a client.
 *
 */
public class Browser {
	final static private String AGENT_MSIE = "MSIE";
	final static private String AGENT_NSN = "NSN";
	final static private String AGENT_MOZILLA = "MOZILLA";
	final static private String AGENT_UPBROWSER = "UP.BROWSER";
	final static private String AGENT_PROXINET = "PROXINET";
	final static private String AGENT_AVANTGO = "AVANTGO";
	final static private String AGENT_OPERA = "OPERA";
	final static private String AGENT_UNKNOWN = "UNKNOWN";

	final static private String OS_WIN16 = "Win16";
	final static private String OS_WIN95 = "Win95";
	final static private String OS_WIN98 = "Win98";
	final static private String OS_WINNT = "WinNT";
	final static private String OS_MAC = "Mac";
	final static private String OS_UNIX = "Unix";
	final static private String OS_WEBTV = "WebTV";
	final static private String OS_OS2 = "OS2";
	final static private String OS_PALM = "Palm";
	final static private String OS_UNKNOWN = "Unknown";

	private String m_sName = null;
	private String m_sMajorVer = "0";
	private String m_sMinorVer = "0";
	private String m_sOS = "";
	private String m_sUserAgent = null;
    
    /**
     * Create a Browser instance from the User-Agent header line used by the
     * client browser.
     *
     * @param userAgent User-Agent HTTP header line.
     */
	public Browser(String userAgent) {
		// A null header leaves name and id null, both versions "0" and the OS "" rather than
		// Unknown.
		if (null != userAgent) {
			m_sUserAgent = userAgent;
			// Name detection must run first, because AutoDetectOS reads m_sName to map ProxiNet
			// and AvantGo agents to Palm.
			AutoDetectName(m_sUserAgent);
			AutoDetectOS(m_sUserAgent);
		}
	}

    /**
     * Get the browser version number preceding the decimal as a string.
     *
     * @return The major version number of browser in use.
     */
    public String getMajorVersion() {
		return m_sMajorVer;
	}

    /**
     * Get the browser version number following the decimal as a string.
     *
     * @return The minor version number of browser in use.
     */
	public String getMinorVersion() {
		return m_sMinorVer;
	}
    
    /**
     * Get the whole string used by the browser as the User-Agent header field.
     *
     * @return Browser identification string.
     */
	public String getIdString() {
		return m_sUserAgent;
	}

    /**
     * Get the name of the current browser.
     *
     * @return Browser name.
     */
	public String getName() {
		return m_sName;
	}

    /**
     * Get the name of the operating system in use.  This method will return
     * one of the following strings ( case not necessarily preserved ):
     *
     * <ul>Win16</ul>
     * <ul>Win95</ul>
     * <ul>Win98</ul>
     * <ul>WinNT</ul>
     * <ul>Mac</ul>
     * <ul>Unix</ul>
     * <ul>WebTV</ul>
     * <ul>OS2</ul>
     * <ul>Palm</ul>
     * <ul>Unknown</ul>
     */
	public String getOS() {
		return m_sOS;
	}

	/**
	 * Tests run in order and the first match wins, so a string holding both "Opera" and "MSIE" is
	 * reported as Opera. Each offset added to idx is the length of the matched token, so the
	 * version scan starts just after it.
	 */
	private void AutoDetectName(String agent){

		int idx = 0;
		String lcagent = agent;

		if(-1 != lcagent.indexOf("UP.Browser")) {
			m_sName = AGENT_UPBROWSER;
		} else if(-1 != lcagent.indexOf("ProxiNet")) {
			m_sName = AGENT_PROXINET;
		}else if(-1 != lcagent.indexOf("AvantGo")){
			m_sName = AGENT_AVANTGO;
		}else if (-1 != lcagent.indexOf("Opera")) {
		    m_sName = AGENT_OPERA;
		    idx = lcagent.indexOf("Opera");
		    idx += 5;
		    ExtractVersion(lcagent, idx);

		} else {
		    // Example: "Mozilla/4.0 (compatible; MSIE 5.5; Windows 98)" gives MSIE, major "5",
		    // minor "5".
		    if (-1 != lcagent.indexOf("(compatible; MSIE")){
			m_sName = AGENT_MSIE;
			idx = lcagent.indexOf("(compatible; MSIE");
			idx += 17;
			ExtractVersion(lcagent, idx);

		    } else if(-1 != lcagent.indexOf("Microsoft Internet Explorer")) {
			m_sName = AGENT_MSIE;
			idx = lcagent.indexOf("Microsoft Internet Explorer");
			idx += 27;
			ExtractVersion(lcagent, idx);

		    } else if((-1 != lcagent.indexOf("Mozilla")) && (-1 != lcagent.indexOf("Netscape"))) {
			m_sName = AGENT_NSN;
			idx = lcagent.indexOf("Mozilla");
			idx += 7;
			ExtractVersion(lcagent, idx);

		    } else if((-1 != lcagent.indexOf("Mozilla")) && (-1 != lcagent.indexOf("["))) {
			m_sName = AGENT_NSN;
			idx = lcagent.indexOf("Mozilla");
			idx += 7;
			ExtractVersion(lcagent, idx);

		    } else if(-1 != lcagent.indexOf("Mozilla")) {
			m_sName = AGENT_MOZILLA;
			idx = lcagent.indexOf("Mozilla");
			idx += 7;
			ExtractVersion(lcagent, idx);

		    } else {
			m_sName = AGENT_UNKNOWN;
		    }
		}
	}

	/**
	 * The major version is the digit run starting at the first digit at or after start, and is ""
	 * when no digit follows.
	 */
	private void ExtractVersion(String agent, int start){
	    int idx1, idx2, idx3;
	    int ct = agent.length();
	    idx1 = start;
	    boolean found = false;

	    while(!found){

			if (idx1 >= ct) {
				found = true;
			}
			else if(Character.isDigit(agent.charAt(idx1))) {
				found = true;
			} else {
			    idx1++;
			}
	    }

	    // The character at idx1 is already a digit, or idx1 is at the end of the string.
	    idx2 = idx1 + 1;
	    while(idx2 < ct && (agent.charAt(idx2) != '.') && Character.isDigit(agent.charAt(idx2))){
			idx2++;
	    }

	    // Math.min keeps the end within the string when no digit was found and idx1 equals its
	    // length.
	    m_sMajorVer = agent.substring(idx1, Math.min(idx2, ct));

	    // The minor version is the one character after the dot plus any digits that follow, so
	    // "4.0b" yields "0" and "4.x" yields "x".
	    if(idx2 < ct && agent.charAt(idx2) == '.') {
			idx3 = idx2;
			idx3++;
			idx1 = idx3;
			// the first character after the decimal is taken without checking
			idx3++;
			while(idx3 < ct && Character.isDigit(agent.charAt(idx3))){
				idx3++;
			}
            m_sMinorVer = agent.substring(idx1, Math.min(idx3, ct));
	    } else {
			m_sMinorVer = "0";
	    }
	}

	/**
	 * First match wins, so an agent string containing "Windows x86" maps to Win16 even if later
	 * Windows tokens also appear.
	 */
	private void AutoDetectOS(String agent){

	    if( -1 != agent.indexOf("Win16") ||
		       -1 != agent.indexOf("Windows 3.1") ||
		       -1 != agent.indexOf("16bit") ||
		       -1 != agent.indexOf("Windows x86")){
		m_sOS = OS_WIN16;
	    } else if( -1 != agent.indexOf("Win95") ||
		       -1 != agent.indexOf("Windows 95")){
		m_sOS = OS_WIN95;
	    } else if(-1 != agent.indexOf("Win98") ||
		       -1 != agent.indexOf("Windows 98")){
		m_sOS = OS_WIN98;
	    } else if( -1 != agent.indexOf("WinNT") ||
		       -1 != agent.indexOf("Win32") ||
		       -1 != agent.indexOf("Windows NT")){
		m_sOS = OS_WINNT;
	    } else if( -1 != agent.indexOf("Mac_") ||
		       -1 != agent.indexOf("Macintosh") ){
		m_sOS = OS_MAC;
	    } else if( -1 != agent.indexOf("X11") ){
		m_sOS = OS_UNIX;
	    } else if( -1 != agent.indexOf("WebTV") ){
		m_sOS = OS_WEBTV;
	    } else if( -1 != agent.indexOf("OS/2") ){
		m_sOS = OS_OS2;
	    } else if( true == m_sName.equals("PROXINET")){
		m_sOS = OS_PALM;
	    }else if(true == m_sName.equals("AVANTGO")){
		m_sOS = OS_PALM;
		}else{
		m_sOS = OS_UNKNOWN;
	    }
	}
}
