/*
 * Holds a major.minor.rev version plus a build label; it can be parsed from a dotted string,
 * compared field by field, and incremented with carry at 100.
 */
package com.novell.emframe.dev;

public class Version
{
private int major;
private int minor;
private int rev;
private String build;

public Version()
  {
    major = 0;
    minor = 0;
    rev = 0;
    build = "";
  }

  public Version(String s)
  {
    setVersionFromVersionString(s);
  }
  
  /**
   * build stays null here, unlike the empty string set by the no-argument constructor.
   */
  public Version(int major, int minor, int rev)  {
    this.major = major;
    this.minor = minor;
    this.rev = rev;    
  }

  public void setMajor(int m) 
  {
    major = m;
  }

  public int getMajor()
  {
    return major;
  }

  public void setMinor(int m)
  {
    minor = m;
  }
  
  public int getMinor()
  {
    return minor;
  }
  
  public void setRev(int r)
  {
    rev = r;
  }
  
  public int getRev()
  {
    return rev;
  }
  
  public String getBuild()
  {
    return build;
  }
  
  public void setBuild(String b)
  {
    build = b;
  }

  /**
   *	Increments the current version.
   *  Automatically handles rollover from revision to minor and minor to major releases.
   *
   */
  public void incrementVersion(int majorInc, int minorInc, int revInc)
  {
    rev += revInc;
    minor += minorInc;
    major += majorInc;

    // Each field carries at most once: rev 98 plus revInc 5 gives 103, then 3 with minor raised by
    // one.
    if (rev > 99)
    {
      rev -= 100;
      minor = minor + 1;
    }

    if (minor > 99)
    {
      minor -= 100;
      major = major + 1;
    }
  }

  public int compareTo(Version v) {
    // Returns the first nonzero difference of major, minor, then rev, so 1.2.3 against 1.4.0 gives
    // -2; build is ignored.
    int result = major - v.getMajor();
    if (result == 0) {
      result = minor - v.getMinor();
      if (result == 0) {
        result = rev - v.getRev();
      }
    }

    return result;
  }

  public String toString() {
    return "" + major + "." + minor + "." + rev;
  }

//-------------------------------------------------------------
// Private methods
//-------------------------------------------------------------
  
  private void setVersionFromVersionString(String s) {
    String majorString = "0";
    String minorString = "0";
    String revString = "0";

    // Splits off one dotted segment at a time: "1.2.3.45.6" gives major 1, minor 2, rev 3, build
    // 45; missing numeric segments stay "0".
    if (s != null)
    {
      majorString = s;
      if (s.indexOf(".")!=-1)
      {
        majorString = s.substring(0,s.indexOf("."));
        s = s.substring(s.indexOf(".")+1, s.length());

        minorString = s;
        if (s.indexOf(".") != -1)
        {
          minorString = s.substring(0,s.indexOf("."));
          s = s.substring(s.indexOf(".")+1, s.length());

          revString = s;
          if (s.indexOf(".") != -1)
          {
            revString = s.substring(0,s.indexOf("."));
            s = s.substring(s.indexOf(".")+1, s.length());

            build = s;
            if (s.indexOf(".") != -1)
            {
              build = s.substring(0, s.indexOf("."));
            }
          }
        }
      }
    }
    // A bad segment stops parsing there, so earlier fields keep their parsed values and later ones
    // stay zero; the error is only logged.
    try  {
      major = Integer.parseInt(majorString);
      minor = Integer.parseInt(minorString);
      rev  = Integer.parseInt(revString);
    } catch (NumberFormatException e) {
      D.log(e);                
    }
  }
}
