/*
 * Parses an HTTP User-Agent string once, at construction, into a browser family name, major and
 * minor version strings, and an operating system label, all read back through the getters. The
 * constructor runs name detection before OS detection, because the OS fallback for ProxiNet and
 * AvantGo reads the name set first. Name detection takes the first substring test that matches and
 * passes the offset just past the matched token to the version scanner. A null agent leaves the
 * name and id null, both versions at "0" and the OS empty.
 */
package com.novell.webaccess.common;

public class Browser {

  static final private String AGENT_MSIE = "MSIE";
  static final private String AGENT_NSN = "NSN";
  static final private String AGENT_MOZILLA = "MOZILLA";
  static final private String AGENT_UPBROWSER = "UP.BROWSER";
  static final private String AGENT_PROXINET = "PROXINET";
  static final private String AGENT_AVANTGO = "AVANTGO";
  static final private String AGENT_OPERA = "OPERA";
  static final private String AGENT_UNKNOWN = "UNKNOWN";
   
  static final private String OS_WIN16	= "Win16";
  static final private String OS_WIN95 = "Win95";
  static final private String OS_WIN98 = "Win98";
  static final private String OS_WINNT = "WinNT";
  static final private String OS_NETWARE = "Netware";
  static final private String OS_MAC = "Mac";
  static final private String OS_UNIX = "Unix";
  static final private String OS_WEBTV = "WebTV";
  static final private String OS_OS2 = "OS2";
  static final private String OS_PALM = "Palm";
  static final private String OS_UNKNOWN = "Unknown";


  private String m_sName = null;
  private String m_sMajorVer = "0";
  private String m_sMinorVer = "0";
  private String m_sOS = "";
  private String m_sUserAgent = null;

  public Browser(String sUserAgent) {
        if(sUserAgent != null) {
            m_sUserAgent = sUserAgent;
            AutoDetectName(sUserAgent);
            AutoDetectOS(sUserAgent);
        }
  }


  public String getMajorVersion() { return m_sMajorVer; }
  public String getMinorVersion() { return m_sMinorVer; }
  public String getIdString() { return m_sUserAgent; }
  public String getName() { return m_sName; }
  public String getOS() {return m_sOS;}


    private void AutoDetectName(String sUserAgent) {

	  // The tests run in order and the first hit wins, so the specific agents (UP.Browser,
	  // ProxiNet, AvantGo, Opera) are checked before the MSIE and Mozilla tokens they may also
	  // contain; every test is case-sensitive.
	  if(sUserAgent.indexOf("UP.Browser")!= -1) {
            this.m_sName = AGENT_UPBROWSER;
	  } else if(sUserAgent.indexOf("ProxiNet") != -1) {
            this.m_sName = AGENT_PROXINET;
	  } else if(sUserAgent.indexOf("AvantGo") != -1) {
            this.m_sName = AGENT_AVANTGO;
	  }else if(sUserAgent.indexOf("Opera") != -1) {
            this.m_sName = AGENT_OPERA;
	    int iVerStart = sUserAgent.indexOf("Opera");
	    iVerStart += 5;
            ExtractVersion(sUserAgent, iVerStart);
	  }else if(sUserAgent.indexOf("(compatible; MSIE") != -1) {
            this.m_sName = AGENT_MSIE;
	    int iVerStart = sUserAgent.indexOf("(compatible; MSIE");
	    // 17 is the length of "(compatible; MSIE". For example, "Mozilla/4.0 (compatible; MSIE
	    // 5.5; Windows 98)" yields major "5", minor "5" and OS Win98.
	    iVerStart += 17;
            ExtractVersion(sUserAgent, iVerStart);
        } else if(sUserAgent.indexOf("Microsoft Internet Explorer") != -1) {
            this.m_sName = AGENT_MSIE;
	    int iVerStart = sUserAgent.indexOf("Microsoft Internet Explorer");
	    iVerStart += 27;
            ExtractVersion(sUserAgent, iVerStart);
		// Do NSN check before Mozilla check
        } else if((sUserAgent.indexOf("Mozilla") != -1) && (sUserAgent.indexOf("Netscape/") != -1)) {
            this.m_sName = AGENT_NSN;
	    int iVerStart = sUserAgent.indexOf("Netscape/") + 9;
	    ExtractVersion( sUserAgent, iVerStart );
		} else if((sUserAgent.indexOf("Mozilla") != -1) && (sUserAgent.indexOf("Netscape6/") != -1)) {
            this.m_sName = AGENT_NSN;
	    int iVerStart = sUserAgent.indexOf("Netscape6/") + 10;
	    ExtractVersion( sUserAgent, iVerStart );
		// Do NSN check before Mozilla check
		} else if((sUserAgent.indexOf("Mozilla") != -1) && (sUserAgent.indexOf("Netscape") != -1)) {
            this.m_sName = AGENT_NSN;
            int iVerStart = sUserAgent.indexOf("Mozilla");
            iVerStart += 7;
            ExtractVersion(sUserAgent, iVerStart);
		// Do NSN check before Mozilla check
		} else if((sUserAgent.indexOf("Mozilla") != -1) && (sUserAgent.indexOf("[") != -1)) {
            this.m_sName = AGENT_NSN;
            int iVerStart = sUserAgent.indexOf("Mozilla");
            iVerStart += 7;
            ExtractVersion(sUserAgent, iVerStart);
        // Do NSN check before Mozilla check
        } else if((sUserAgent.indexOf("Mozilla") != -1) && (sUserAgent.indexOf("Netware") != -1)) {
            this.m_sName = AGENT_NSN;
            int iVerStart = sUserAgent.indexOf("Mozilla");
            iVerStart += 7;
            ExtractVersion(sUserAgent, iVerStart);
            // Applies only to agents with both Mozilla and Netware: a parsed version of exactly
            // 1.0 is reported as major "7", and the minor version stays "0".
            if (m_sMajorVer.equals("1") && m_sMinorVer.equals("0")) m_sMajorVer = "7";
	} else if(sUserAgent.indexOf("Mozilla") != -1) {
            this.m_sName = AGENT_MOZILLA;
            int iVerStart = sUserAgent.indexOf("Mozilla");
            iVerStart += 7;
            ExtractVersion(sUserAgent, iVerStart);
		} else {
            this.m_sName = AGENT_UNKNOWN;
		}
    }

    /**
     * Skips non-digits from iVerStart and takes the next digit run as the major version. If a '.'
     * and a digit follow, the next digit run becomes the minor version; otherwise the minor
     * version is "0". For example, "Opera/9.80" scanned from just after "Opera" gives "9" and
     * "80".
     */
    private void ExtractVersion(String sUserAgent, int iVerStart) {
	  int iLen = sUserAgent.length();
	  // Any non-digit is skipped, so the first digit anywhere after the offset is taken, even one
	  // well past the matched token.
	  for(;iVerStart < iLen && !Character.isDigit(sUserAgent.charAt(iVerStart));iVerStart++);
	  // No version digits found; keep the defaults
	  if (iVerStart >= iLen) return;
	  int iVerStop = iVerStart + 1;

	  for(;iVerStop < iLen && (sUserAgent.charAt(iVerStop) != '.')
		&& Character.isDigit(sUserAgent.charAt(iVerStop));iVerStop++);
	  m_sMajorVer = sUserAgent.substring(iVerStart, iVerStop);

	  iVerStart = iVerStop + 1;
	  // A minor version needs a dot followed directly by a digit, so "5." or "5b" leaves the minor
	  // version at "0".
	  if((iVerStop < iLen) && (sUserAgent.charAt(iVerStop) == '.') &&
	   (iVerStart<iLen) && Character.isDigit(sUserAgent.charAt(iVerStart))){
	    for(iVerStop = iVerStart + 1;
		(iVerStop<iLen) && Character.isDigit(sUserAgent.charAt(iVerStop));iVerStop++);
	    m_sMinorVer = sUserAgent.substring(iVerStart, iVerStop);
	  } else {
	    m_sMinorVer = "0";
          }

      }

      // Figure out the OS
      private void AutoDetectOS(String sUserAgent) {
	// These tests are also first-match. The Win95 and Win98 tokens are checked before the NT
	// group, and "Win32" counts as WinNT.
	if( (sUserAgent.indexOf("Win16")!= -1 )
		|| (sUserAgent.indexOf("Windows 3.1")!= -1)
		|| (sUserAgent.indexOf("16bit")!= -1)
        || (sUserAgent.indexOf("Windows x86")!= -1)){
		m_sOS = OS_WIN16;
	} else if( (sUserAgent.indexOf("Win95")!= -1)
		|| (sUserAgent.indexOf("Windows 95")!= -1)){
		m_sOS = OS_WIN95;
	} else if( (sUserAgent.indexOf("Win98")!= -1)
		|| (sUserAgent.indexOf("Windows 98")!= -1)){
		m_sOS = OS_WIN98;
	} else if( (sUserAgent.indexOf("WinNT") != -1)
		|| (sUserAgent.indexOf("Win32") != -1)
		|| (sUserAgent.indexOf("Windows NT") != -1) ) {
		m_sOS = OS_WINNT;
	} else if( (sUserAgent.indexOf("Mac_") != -1)
		|| (sUserAgent.indexOf("Macintosh") != -1) ) {
		m_sOS = OS_MAC;
	} else if( sUserAgent.indexOf("X11") != -1 ) {
		m_sOS = OS_UNIX;
	} else if( sUserAgent.indexOf("Netware") != -1 ) {
	  	m_sOS = OS_NETWARE;
	} else if( sUserAgent.indexOf("WebTV") != -1) {
		m_sOS = OS_WEBTV;
        } else if( sUserAgent.indexOf("OS/2") != -1 ) {
		m_sOS = OS_OS2;
	} else if(m_sName.equals(AGENT_PROXINET)) {
	    m_sOS = OS_PALM;
        } else if(m_sName.equals(AGENT_AVANTGO)) {
            m_sOS = OS_PALM;
	} else {
		m_sOS = OS_UNKNOWN;
	}
      }
}
