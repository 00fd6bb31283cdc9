/*
 * Splits a file path or URL into volume, directory, file name and extension, and rebuilds full
 * paths from those parts. Every constructor resets the fields and goes through initialize. That
 * method first calls normalizeFilename to clean the text and force a "VOLUME:" prefix, then reads
 * the volume, any user:password part of an http or ftp URL, the directory and the file. The volume
 * is kept as given in sVolume and in mapped form in sVolumeActual, whose mapping also sets
 * iVolumeType. The getters join these fields, and normalizeOutput trims trailing backslashes and
 * switches to forward slashes for URLs.
 */
package com.valrotec.client;

public class ParsedFilePath implements BaseConstants
{
    /**
     * Volume type codes returned by NASGetVolumeType; FIRST_VOLUME_TYPE to LAST_VOLUME_TYPE is the
     * range initialize accepts as a default volume.
     */
    public final static int INVALID_VOLUME = -1;
    public final static int UNKNOWN_VOLUME = 0;
    public final static int DATA_VOLUME    = 1;
    public final static int FIRST_VOLUME_TYPE = DATA_VOLUME;
    public final static int ADMIN_VOLUME   = 2;
    public final static int USER_VOLUME    = 3;
    public final static int FLOPPY_VOLUME  = 4;
    public final static int HTTP_URL_VOLUME= 5;
    public final static int FTP_URL_VOLUME = 6;
    public final static int SCREEN_VOLUME  = 7;
    public final static int _ADMIN_VOLUME  = 8;
    private final static int LAST_VOLUME_TYPE = _ADMIN_VOLUME;

    private String sVolume;
    /**
     * Volume name after mapVolumeName, e.g. "USER" becomes "sys" and "FLOPPY" becomes "a".
     */
    private String sVolumeActual;
    private String sDir;
    private String sFile;
    private String sExt;
    private int iVolumeType;
    /**
     * User and password from an http or ftp URL, with a trailing colon removed; null when the URL
     * has no '@'.
     */
    private String sUserPass;

    /**
     * Paths without a volume are placed on the DATA volume.
     */
    public ParsedFilePath(String path)
    {
        sVolume = "";
        sVolumeActual = "";
        sDir = "";
        sFile = "";
        sExt = "";
        iVolumeType = INVALID_VOLUME;
        sUserPass = null;

        initialize(FIRST_VOLUME_TYPE,path);
    }

    /**
     * Fills in defaults before parsing. A path with neither a backslash nor a colon gets the
     * default directory in front, e.g. default "C:\mydir" and path "a.txt" give "C:\mydir\a.txt".
     * If the path then ends in a backslash, the default file name is appended, so an empty path
     * becomes "C:\mydir\" plus that name. A null path leaves all parts empty.
     */
    public ParsedFilePath(int defaultVolumeType, String defaultDirectory, String defaultFileName, String path)
    {
        sVolume = "";
        sVolumeActual = "";
        sDir = "";
        sFile = "";
        sExt = "";
        iVolumeType = INVALID_VOLUME;
        sUserPass = null;

        if (null != defaultDirectory) defaultDirectory = stripQuotesAndTrim(defaultDirectory);
        if (null != defaultFileName)
        {
            defaultFileName = stripQuotesAndTrim(defaultFileName);
            // Forward slashes were already turned into backslashes, so "a/b" is rejected here too.
            if (defaultFileName.indexOf("\\") >= 0) throw new IllegalArgumentException("Default file must not have path");
        }
        if (null == path) return;
        path = stripQuotesAndTrim(path);
        // objective is to not have the default DIR tacked onto the wrong volume, i.e.,
        // if the default dir is C:\mydir passing in D: or \D:\mydir would cause the
        // REAL D directory to be used?
        int indexOfColon = path.indexOf(":");
        int indexOfSlash = path.lastIndexOf("\\");
        // no slash at all, and no drive '\D -- we use default directory and file
        // no other chars (i.e., something like A:myfile.txt -- you get what you give)
        if (
             (null != defaultDirectory) // we have directory defaults
             &&
             (        -1 == indexOfSlash        // there is no slash to break us up
                      &&
                      -1 ==     indexOfColon     // we do not care about the drive
             )
           )
        {
            // append a backslash if there is none already
            if (!defaultDirectory.endsWith("\\")) defaultDirectory = defaultDirectory + "\\";
            // append default
            path =  defaultDirectory + path;
            indexOfSlash = path.lastIndexOf("\\");
        }
        // append a defaultFileName if applicable                              (and the slash is the last char?)
        if (    (null != defaultFileName)
                &&
                (path.length()-1 == indexOfSlash) ) path = path + defaultFileName;
        // do initialization
        initialize(defaultVolumeType, path);
    }

    public ParsedFilePath(int defaultVolume, String path)
    {
        sVolume = "";
        sVolumeActual = "";
        sDir = "";
        sFile = "";
        sExt = "";
        iVolumeType = INVALID_VOLUME;
        sUserPass = null;

        initialize(defaultVolume,path);
    }

    private void initialize(int defaultVolume, String path)
    {
        // null path -- no more work to do
        if (null == path)
        {
            return;
        }
        // Out-of-range defaults such as INVALID_VOLUME or UNKNOWN_VOLUME fall back to DATA_VOLUME.
        if (defaultVolume < FIRST_VOLUME_TYPE || LAST_VOLUME_TYPE < defaultVolume) defaultVolume = FIRST_VOLUME_TYPE;
        String sPath = normalizeFilename(defaultVolume, path);
        // first check off the volume
        int iEndVolume = sPath.indexOf(":");
        // normalizeFilename always leaves a colon in a non-null path, so this branch runs for
        // every parsed path.
        if (-1 != iEndVolume)
        {
            sVolume = sPath.substring(0,iEndVolume).toUpperCase();
            sVolumeActual = mapVolumeName(sVolume);
            // get divide between username/password and server if we have a volume type
            if (    (HTTP_URL_VOLUME == iVolumeType)
                 || (FTP_URL_VOLUME == iVolumeType) )
            {
                // find the @ sign if any; the volume end moves past the colon from here on
                int iEndUser = sPath.indexOf('@',++iEndVolume);
                if (-1 != iEndUser)
                {
                    // /user:password@path
                    sUserPass = sPath.substring(iEndVolume + 2, iEndUser);
                    if (!sUserPass.endsWith(":")) {}
                    else sUserPass = sUserPass.substring(0,sUserPass.length()-1);
                    sPath = sPath.substring(0, iEndVolume + 2) + sPath.substring(iEndUser + 1);
                }
            }
            // next check for directory chars, if present just load them up
            if (sPath.startsWith(backslash, iEndVolume + 1))
            {
                int iLastSlash = sPath.lastIndexOf(backslash);
                if (-1 != iLastSlash)
                {
                   // path is of the form a:\mydir\ : strip off trailing backslash
                   if (iLastSlash == sPath.length()-1 && iLastSlash > iEndVolume + 1)
                   {
                       sPath = sPath.substring(0, iLastSlash);
                       iLastSlash = sPath.lastIndexOf(backslash);
                   }
                   // Continuing the URL example, sDir is "\host\", sFile "x" and sExt ".html"; for
                   // "DATA:\reports\a.txt" sDir is "\reports\".
                   sDir = sPath.substring(iEndVolume + 1, iLastSlash + 1);
                   // finally strip off file
                   if (iLastSlash + 1 < sPath.length())
                   {
                       int iDot = sPath.lastIndexOf('.');
                       // the dot has to come after the slash, because for instance
                       // the version X.Y.Z might go into c:\versions\X.Y.Z
                       if (iDot > iLastSlash)
                       {
                           sFile = sPath.substring(iLastSlash + 1, iDot);
                           sExt = sPath.substring(iDot); // eg .TXT
                       }
                       else
                       {
                           sFile = sPath.substring(iLastSlash+1);
                           sExt = "";
                       }
                   }
                }
            }
        }
    }

    /**
     * For http and ftp a backslash follows the colon, so with sDir "\host\" the full path starts
     * "HTTP:\\host\".
     */
    public String getVolume() { return(this.sVolume + ":" + ((iVolumeType == HTTP_URL_VOLUME || iVolumeType == FTP_URL_VOLUME) ? "\\":"")  ); }
    public String getVolumeActual() { return(this.sVolumeActual + ":" + ((iVolumeType == HTTP_URL_VOLUME || iVolumeType == FTP_URL_VOLUME) ? "\\":"")  ); }
    public String getVolumeName() { return(this.sVolume); }
    public String getVolumeActualName() { return(this.sVolumeActual); }
    public int getVolumeType() { return(this.iVolumeType); }

    public String getFile() { return(this.sFile + this.sExt); }
    public String getFileName() { return(this.sFile); }
    public String getFileExtension() { return(this.sExt); }

    private String normalizeOutput(String sRet, boolean bURL)
    {
        // remove trailing slashes
        if (sRet.endsWith(backslash) && sRet.indexOf(backslash) != sRet.lastIndexOf(backslash)) sRet = sRet.substring(0, sRet.length()-1);
        // change output to URL
        if ( iVolumeType != HTTP_URL_VOLUME && iVolumeType != FTP_URL_VOLUME && !bURL)
        {
            if (iVolumeType == SCREEN_VOLUME) sRet = "";
        }
        else
            sRet = sRet.replace(backslash.charAt(0),forwardslash.charAt(0));
        return(sRet);
    }

    /**
     * Directory without its leading and trailing backslash, e.g. "\reports\" gives "reports".
     */
    public String getDir()
    {
        String sRet = this.sDir;
        if (sRet.startsWith(backslash)) sRet = sRet.substring(1);
        if (sRet.endsWith(backslash)) sRet = sRet.substring(0, sRet.length()-1);
        return(sRet);
    }

    public String getFullDir() { return(getFullDir(false)); }

    public String getFullDir(boolean bURL)
    {
        return(normalizeOutput(this.getVolume() + this.sDir,bURL));
    }

    public String getFullDirActual() { return(getFullDirActual(false)); }

    public String getFullDirActual(boolean bURL)
    {
        return(normalizeOutput(this.getVolumeActual() + this.sDir,bURL));
    }

    public String getUserPassword()
    {
        return(this.sUserPass);
    }

    public String getPath() { return(getPath(false)); }

    /**
     * Volume-less path. Without bURL the outer backslashes are dropped ("reports\a.txt"); with
     * bURL a leading slash is ensured and all slashes turn forward ("/reports/a.txt").
     */
    public String getPath(boolean bURL)
    {
        String sRet = this.sDir + this.sFile + this.sExt;
        if (!bURL)
        {
            if (sRet.startsWith(backslash)) sRet = sRet.substring(1);
            if (sRet.endsWith(backslash)) sRet = sRet.substring(0, sRet.length()-1);
        }
        else
        {
            if (!sRet.startsWith(backslash)) sRet = backslash + sRet;
            sRet = sRet.replace(backslash.charAt(0),forwardslash.charAt(0));
        }
        // fix no path
        if (null == sRet) sRet = "";
        return(sRet);
    }

    public String getFullPath() { return(getFullPath(false)); }

    public String getFullPath(boolean bURL)
    {
        String sRet = this.getVolume() + this.sDir + this.sFile + this.sExt;
        return(normalizeOutput(sRet, bURL));
    }

    public String getFullPathActual() { return(getFullPathActual(false)); }

    /**
     * Same as getFullPath but with the mapped volume, e.g. "USER:\x.txt" comes out as
     * "sys:\x.txt".
     */
    public String getFullPathActual(boolean bURL)
    {
        String sRet = this.getVolumeActual() + this.sDir + this.sFile + this.sExt;
        return(normalizeOutput(sRet, bURL));
    }

    /**
     * Matches the text before any colon, ignoring case. Null or empty input and the names
     * "nss_admin" and "sys" give INVALID_VOLUME; a name not in the list gives UNKNOWN_VOLUME.
     */
    public static int NASGetVolumeType(String sOldValue)
    {
        int iRet = INVALID_VOLUME;
        if (null != sOldValue && sOldValue.length() > 0)
        {
            int iIsBuiltIn = sOldValue.indexOf(":");
            if (iIsBuiltIn >= 0) sOldValue = sOldValue.substring(0,iIsBuiltIn);
            sOldValue = sOldValue.toLowerCase();
            if (sOldValue.equals("nss_admin") || sOldValue.equals("sys"))
                iRet = INVALID_VOLUME;
            else if (sOldValue.equals("_admin")) iRet = _ADMIN_VOLUME;
            else if (sOldValue.equals("user")) iRet = USER_VOLUME;
            else if (sOldValue.equals("admin")) iRet = ADMIN_VOLUME;
            else if (sOldValue.equals("floppy")) iRet = FLOPPY_VOLUME;
            else if (sOldValue.equals("http")) iRet = HTTP_URL_VOLUME;
            else if (sOldValue.equals("ftp")) iRet = FTP_URL_VOLUME;
            else if (sOldValue.equals("data")) iRet = DATA_VOLUME;
            else if (sOldValue.equals("screen")) iRet = SCREEN_VOLUME;
            else iRet = UNKNOWN_VOLUME;
        }
        return(iRet);
    }

    /**
     * Reverses the mapping: "sys" becomes "USER" and "a" becomes "FLOPPY"; other names are only
     * cut at the colon and upper-cased.
     */
    public static String unmapVolumeName(String volumeName)
    {
        if (null != volumeName)
        {
            int iIsBuiltIn = volumeName.indexOf(":");
            if (iIsBuiltIn >= 0) volumeName = volumeName.substring(0,iIsBuiltIn);
            volumeName = volumeName.toLowerCase();
            if (volumeName.equals("sys")) volumeName = "user";
            if (volumeName.equals("admin")) volumeName = "admin";
            if (volumeName.equals("data")) volumeName = "data";
            else if (volumeName.equals("a")) volumeName = "floppy";
        }
        return(volumeName.toUpperCase());
    }

    /**
     * Maps by volume type: user, admin, data and floppy go to "sys", "admin", "data" and "a".
     * Anything else, including "sys" itself (an INVALID type), is cut at the colon and
     * upper-cased.
     */
    public static String NASmapVolumeName(String volumeName)
    {
        String newVolume;
        int iVolume = NASGetVolumeType(volumeName);
        switch (iVolume) {
            case USER_VOLUME:      newVolume = "sys";     break;
            case ADMIN_VOLUME:     newVolume = "admin";   break;
            case DATA_VOLUME:      newVolume = "data";    break;
            case FLOPPY_VOLUME:    newVolume = "a";       break;
            default: {
                int iIsBuiltIn = volumeName.indexOf(":");
                if (iIsBuiltIn >= 0) volumeName = volumeName.substring(0,iIsBuiltIn);
                newVolume = volumeName.toUpperCase();
                break;
            }
        }
        return(newVolume);
    }

    /**
     * Same mapping as NASmapVolumeName, but it also records the type in iVolumeType, which
     * initialize reads right after to detect URLs.
     */
    private String mapVolumeName(String volumeName)
    {
        // also sets iVolumeType
        if (null != volumeName)
        {
            iVolumeType = NASGetVolumeType(volumeName);
            if (iVolumeType == USER_VOLUME)               volumeName = "sys";
            else if (iVolumeType == ADMIN_VOLUME)         volumeName = "admin";
            else if (iVolumeType == DATA_VOLUME)          volumeName = "data";
            else if (iVolumeType == FLOPPY_VOLUME)        volumeName = "a";
            else
            {
                int iIsBuiltIn = volumeName.indexOf(":");
                if (iIsBuiltIn >= 0) volumeName = volumeName.substring(0,iIsBuiltIn);
                volumeName = volumeName.toUpperCase();
            }
        }
        return(volumeName);
    }

    public static String normalizeFilename(String path)
    {
        return(normalizeFilename(FIRST_VOLUME_TYPE, path));
    }
    /**
     * Example with DATA_VOLUME: "reports/a.txt" becomes "\reports\a.txt" and then
     * "DATA:\reports\a.txt". Defaults not listed in the switch, such as _ADMIN_VOLUME, get
     * "_ADMIN:".
     */
    public static String normalizeFilename(int defaultVolume, String path)
    {
        // you get what you pass in: null(null)
        if (null == path) return(null);
        // normalize -strips quotes,trims,removes embedded / and changes to backslash
        // volumes always leave :\ trailer
        path = stripQuotesAndTrim(path);
        StringBuffer sb = new StringBuffer(path);
        path = sb.toString();
        // With a volume, "D:dir" becomes "D:\dir" and a lone "D:" becomes "D:\".
        int iEndVolume = path.indexOf(":");
        if (-1 == iEndVolume)
        {
            if (path.length() == 0 || !path.startsWith("\\")) sb.insert(0,"\\");
            // no drive, set defaults:
            switch (defaultVolume)
            {
                case FLOPPY_VOLUME:  sb.insert(0,("floppy" + ":").toUpperCase()); break;
                case ADMIN_VOLUME:   sb.insert(0,("admin" + ":").toUpperCase());  break;
                case USER_VOLUME:    sb.insert(0,("user" + ":").toUpperCase()); break;
                case DATA_VOLUME:    sb.insert(0,("data" + ":").toUpperCase()); break;
                case HTTP_URL_VOLUME:sb.insert(0,("http" + ":" + "\\").toUpperCase()); break;
                case FTP_URL_VOLUME: sb.insert(0,("ftp:" + "\\").toUpperCase()); break;
                case SCREEN_VOLUME:  sb.insert(0,("screen" + ":").toUpperCase()); break;
                default:             sb.insert(0,("_admin" + ":").toUpperCase());
            }
        }
        else if (iEndVolume < path.length()-1)
            {
                // we have a device -- make sure we have a directory
                if (!path.startsWith(backslash, iEndVolume + 1)) sb.insert(iEndVolume + 1,backslash);
            }
        // the colon is the last char: add the backslash
        else sb.append(backslash);

        return(sb.toString());
    }

    /**
     * A leading quote is removed along with a matching trailing one; any quote still left throws
     * IllegalArgumentException. Quotes are checked before trimming, so a quote preceded by a space
     * counts as embedded. Forward slashes then become backslashes and the result is trimmed.
     */
    private static String stripQuotesAndTrim(String sIn)
    {
        if (sIn.startsWith(quote))
        {
            boolean bEndsWithQuote = sIn.endsWith(quote);
            int iEndIndex = sIn.length();
            if (bEndsWithQuote) iEndIndex--;
            sIn = sIn.substring(1,iEndIndex);
        }
        if (-1 != sIn.indexOf(quote.charAt(0))) throw new IllegalArgumentException("Embedded QUOTE character: " + sIn);

        return(sIn.replace(forwardslash.toLowerCase().charAt(0),backslash.charAt(0)).trim());
    }
}
