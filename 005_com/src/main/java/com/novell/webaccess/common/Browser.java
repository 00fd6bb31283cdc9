package com.novell.webaccess.common;

import com.novell.emframe.fw.FwAttr;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * This class provides access to essential information about the user's browser.
 * It also serves as a strict mapping for the user's OS.
 */
public class Browser {

  public static final String AGENT_MSIE = "MSIE";
  public static final String AGENT_NSN = "NSN";
  public static final String AGENT_MOZILLA = "MOZILLA";
  public static final String AGENT_UPBROWSER = "UP.BROWSER";
  public static final String AGENT_PROXINET = "PROXINET";
  public static final String AGENT_AVANTGO = "AVANTGO";
  public static final String AGENT_OPERA = "OPERA";
  public static final String AGENT_UNKNOWN = "UNKNOWN";

  private static final String OS_WIN16 = "Win16";
  private static final String OS_WIN95 = "Win95";
  private static final String OS_WIN98 = "Win98";
  private static final String OS_WINNT = "WinNT";
  private static final String OS_NETWARE = "Netware";
  private static final String OS_MAC = "Mac";
  private static final String OS_UNIX = "Unix";
  private static final String OS_WEBTV = "WebTV";
  private static final String OS_OS2 = "OS2";
  private static final String OS_PALM = "Palm";
  private static final String OS_UNKNOWN = "Unknown";

  // minimum supported browser versions
  private static final int IE_MIN_MAJ = 6;
  private static final int IE_MIN_MINOR = 0;
  private static final int MOZ_MIN_MAJ = 1;
  private static final int MOZ_MIN_MINOR = 7;

  private String m_sName = null;
  private String m_sMajorVer = "0";
  private String m_sMinorVer = "0";
  private String m_sOS = "";
  private String m_sUserAgent = null;
  private boolean m_bSupported = false;

  /**
   * A null User-Agent leaves name null, OS empty and version "0.0", so getName() can return null
   * and isSupported() is false.
   */
  public Browser(String sUserAgent) {
    if (sUserAgent != null) {
      m_sUserAgent = sUserAgent;
      AutoDetectName(sUserAgent);
      // Must run after AutoDetectName, because the Palm fallback in AutoDetectOS reads m_sName.
      AutoDetectOS(sUserAgent);
    }
  }

  public static Browser getInstance(HttpServletRequest req) {
    HttpSession session = req.getSession();
    // A session of a servlet outside the framework (the web access servlets) holds no framework
    // attributes: the browser is parsed per request there.
    if (!(session instanceof com.novell.emframe.fw.servlet.FwSession))
      return new Browser(req.getHeader("User-Agent"));
    Browser browser = (Browser)FwAttr.getFwSessionAttribute("Browser", session);
    if (browser == null) {
      // Built at most once per session; later calls return the session-cached instance, so the
      // User-Agent is parsed only on the first request of a session.
      browser = new Browser(req.getHeader("User-Agent"));
      FwAttr.setFwSessionAttribute("Browser", browser, session);
    }
    return browser;
  }

  /**
   * This determines whether the browser is officially supported.
   *
   * @return true if the installed product is supported on this browser.
   */
  public boolean isSupported() {
    return m_bSupported;
  }

  /**
   * This gets the browser's major version number.
   *
   * @return the browser's major release version number.
   */
  public String getMajorVersion() {
    return m_sMajorVer;
  }

  /**
   * This gets the browser's major version number.
   *
   * @return the browser's major release version number.
   */
  public int getMajorVersionInt() {
    // Any parse failure, including an empty major string, yields 0.
    int majVer = 0;
    try {
      majVer = Integer.parseInt(m_sMajorVer);
    }
    catch (Exception e) {
    }
    return majVer;
  }

  /**
   * This gets the browser's minor version number.
   *
   * @return the browser's minor release version number.
   */
  public String getMinorVersion() {
    return m_sMinorVer;
  }

  /**
   * This gets the browser's minor version number.
   *
   * @return the browser's minor release version number.
   */
  public int getMinorVersionInt() {
    // Any parse failure yields 0.
    int minVer = 0;
    try {
      minVer = Integer.parseInt(m_sMinorVer);
    }
    catch (Exception e) {
    }
    return minVer;
  }

  /**
   * This gets the browser's user agent string.
   *
   * @return the browser's user agent string.
   */
  public String getIdString() {
    return m_sUserAgent;
  }

  /**
   * This gets the browser name
   *
   * @return the browser name
   */
  public String getName() {
    return m_sName;
  }

  /**
   * This gets the user's operating system
   *
   * @return the user's operating system
   */
  public String getOS() {
    return m_sOS;
  }

  /**
   * Detect the browser's name from the user agent string.
   *
   */
  private void AutoDetectName(String sUserAgent) {

    // Try to start from a definite string
    if (sUserAgent.indexOf("UP.Browser") != -1) {
      m_sName = AGENT_UPBROWSER;
    }
    else if (sUserAgent.indexOf("ProxiNet") != -1) {
      m_sName = AGENT_PROXINET;
    }
    else if (sUserAgent.indexOf("AvantGo") != -1) {
      m_sName = AGENT_AVANTGO;
    }
    else if (sUserAgent.indexOf("Opera") != -1) {
      m_sName = AGENT_OPERA;
      int iVerStart = sUserAgent.indexOf("Opera");
      // Skips the 5 letters of "Opera"; the separator after it is skipped by ExtractVersion.
      iVerStart += 5;
      ExtractVersion(sUserAgent, iVerStart);
    }
    else if (sUserAgent.indexOf("(compatible; MSIE") != -1) {
      m_sName = AGENT_MSIE;
      int iVerStart = sUserAgent.indexOf("(compatible; MSIE");
      // 17 is the length of "(compatible; MSIE"; e.g. "(compatible; MSIE 6.0;" yields major "6",
      // minor "0".
      iVerStart += 17;
      ExtractVersion(sUserAgent, iVerStart);

      // Check to see if it's supported.
      int iMajor = getMajorVersionInt(), iMinor = getMinorVersionInt();
      // Major and minor are tested independently, not as a pair; with a minor minimum of 0 this
      // reduces to major >= 6.
      if (iMajor >= IE_MIN_MAJ && iMinor >= IE_MIN_MINOR) {
        m_bSupported = true;
      }
    }
    else if (sUserAgent.indexOf("Microsoft Internet Explorer") != -1) {
      m_sName = AGENT_MSIE;
      int iVerStart = sUserAgent.indexOf("Microsoft Internet Explorer");
      // 27 is the length of "Microsoft Internet Explorer".
      iVerStart += 27;
      ExtractVersion(sUserAgent, iVerStart);
    }
    else if (sUserAgent.indexOf("Mozilla") != -1
             && sUserAgent.indexOf("Netscape/") != -1) {
      // A Mozilla UA string may contain "Netscape/" somewhere mid-string;
      // the version follows it.
      m_sName = AGENT_NSN;
      int iVerStart = sUserAgent.indexOf("Netscape/");
      // 9 is the length of "Netscape/"; e.g. "Netscape/7.1" yields major "7", minor "1".
      iVerStart += 9;
      ExtractVersion(sUserAgent, iVerStart);
    }
    else if (sUserAgent.indexOf("Mozilla") != -1
             && sUserAgent.indexOf("Netscape6/") != -1) {
      m_sName = AGENT_NSN;
      int iVerStart = sUserAgent.indexOf("Netscape6/");
      // 10 is the length of "Netscape6/".
      iVerStart += 10;
      ExtractVersion(sUserAgent, iVerStart);
    }
    else if (sUserAgent.indexOf("Mozilla") != -1
             && sUserAgent.indexOf("Netscape") != -1) {
      m_sName = AGENT_NSN;
      int iVerStart = sUserAgent.indexOf("Mozilla");
      // 7 is the length of "Mozilla"; the version read here is the Mozilla token, e.g.
      // "Mozilla/4.7" gives 4.7.
      iVerStart += 7;
      ExtractVersion(sUserAgent, iVerStart);
    }
    else if (sUserAgent.indexOf("Mozilla") != -1
             && sUserAgent.indexOf("[") != -1) {
      m_sName = AGENT_NSN;
      int iVerStart = sUserAgent.indexOf("Mozilla");
      iVerStart += 7;
      ExtractVersion(sUserAgent, iVerStart);
    }
    else if (sUserAgent.indexOf("Mozilla") != -1
             && sUserAgent.indexOf("Netware") != -1) {
      m_sName = AGENT_NSN;
      int iVerStart = sUserAgent.indexOf("Mozilla");
      iVerStart += 7;
      ExtractVersion(sUserAgent, iVerStart);

      // There are cases in which Netscape 7 has a user agent string
      // that does not contain the "Netscape6/x.x" string. For now,
      // parse those as Netscape 7.
      if (m_sMajorVer.equals("1") && m_sMinorVer.equals("0")) {
        m_sMajorVer = "7";
      }
    }
    else if (sUserAgent.indexOf("Mozilla") != -1
             && sUserAgent.indexOf("rv:") != -1) {
      m_sName = AGENT_MOZILLA;
      int iVerStart = sUserAgent.indexOf("rv:");
      // 3 is the length of "rv:"; e.g. "rv:1.7.5" yields major "1", minor "7".
      iVerStart += 3;
      ExtractVersion(sUserAgent, iVerStart);

      // Check to see if it's supported.
      if (getMajorVersionInt() > MOZ_MIN_MAJ
          || (getMajorVersionInt() == MOZ_MIN_MAJ && getMinorVersionInt() >= MOZ_MIN_MINOR)) {
        m_bSupported = true;
      }
    }
    else if (sUserAgent.indexOf("Mozilla") != -1) {
      m_sName = AGENT_MOZILLA;
      int iVerStart = sUserAgent.indexOf("Mozilla");
      iVerStart += 7;
      ExtractVersion(sUserAgent, iVerStart);
    }
    else {
      m_sName = AGENT_UNKNOWN;
    }
  }

  /**
   * Extract the version number portion of the user agent string.
   *
   */
  private void ExtractVersion(String sUserAgent, int iVerStart) {
    // Reads up to two dot-separated digit runs; anything after the minor, such as ".5" in "1.7.5",
    // is ignored.
    int iVerStop, iLen = sUserAgent.length();

    // Find the start of the number
    while (iVerStart < iLen && !Character.isDigit(sUserAgent.charAt(iVerStart))) {
      ++iVerStart;
    }

    // Find the end of the major version
    iVerStop = Math.min(iVerStart + 1, iLen);
    while (iVerStop < iLen && sUserAgent.charAt(iVerStop) != '.'
           && Character.isDigit(sUserAgent.charAt(iVerStop))) {
      ++iVerStop;
    }

    m_sMajorVer = sUserAgent.substring(iVerStart, iVerStop);

    // Find the start of the minor version, and the end of that
    iVerStart = iVerStop + 1;
    // A minor is taken only when a dot is directly followed by a digit; "5." or "5a" give minor
    // "0".
    if (iVerStop < iLen && sUserAgent.charAt(iVerStop) == '.' && iVerStart < iLen
        && Character.isDigit(sUserAgent.charAt(iVerStart))) {
      iVerStop = iVerStart + 1;
      while (iVerStop < iLen && Character.isDigit(sUserAgent.charAt(iVerStop))) {
        ++iVerStop;
      }
      m_sMinorVer = sUserAgent.substring(iVerStart, iVerStop);
    }
    else {
      m_sMinorVer = "0";
    }
  }

  /**
   * Detect the operating system. For our purposes, it's a strict mapping from
   * user agent to OS.
   *
   */
  private void AutoDetectOS(String sUserAgent) {
    // Branch order decides ties: an agent naming both "Win98" and "Windows NT" maps to the earlier
    // match.
    if (sUserAgent.indexOf("Win16") != -1
        || sUserAgent.indexOf("Windows 3.1") != -1
        || sUserAgent.indexOf("16bit") != -1
        || sUserAgent.indexOf("Windows x86") != -1) {
      m_sOS = OS_WIN16;
    }
    else if (sUserAgent.indexOf("Win95") != -1
             || sUserAgent.indexOf("Windows 95") != -1) {
      m_sOS = OS_WIN95;
    }
    else if (sUserAgent.indexOf("Win98") != -1
             || sUserAgent.indexOf("Windows 98") != -1) {
      m_sOS = OS_WIN98;
    }
    else if (sUserAgent.indexOf("WinNT") != -1
             || sUserAgent.indexOf("Win32") != -1
             || sUserAgent.indexOf("Windows NT") != -1) {
      m_sOS = OS_WINNT;
    }
    else if (sUserAgent.indexOf("Mac_") != -1
             || sUserAgent.indexOf("Macintosh") != -1) {
      m_sOS = OS_MAC;
    }
    else if (sUserAgent.indexOf("X11") != -1) { // covers linux too
      m_sOS = OS_UNIX;
    }
    else if (sUserAgent.indexOf("Netware") != -1) {
      m_sOS = OS_NETWARE;
    }
    else if (sUserAgent.indexOf("WebTV") != -1) {
      m_sOS = OS_WEBTV;
    }
    else if (sUserAgent.indexOf("OS/2") != -1) {
      m_sOS = OS_OS2;
    }
    else if (m_sName.equals(AGENT_PROXINET)) {
      // Allow ProxiNet to default to Palm
      m_sOS = OS_PALM;
    }
    else if (m_sName.equals(AGENT_AVANTGO)) {
      // Allow AvantGo to default to Palm
      m_sOS = OS_PALM;
    }
    else {
      m_sOS = OS_UNKNOWN;
    }
  }
}
