/*
 * Splits a selector path string into a volume object name and a path inside that volume. Both
 * methods first look for the "<fs>…</fs>." wrapper and otherwise split at the first backslash. The
 * two methods are independent and stateless.
 */
package com.novell.emframe.dev;

/**
 * Splits a file system path as the object selector returns it: a volume object's name, or a folder or file as the
 * directory namespace names it, its server, volume and path in "<fs></fs>" before the volume object's name
 * ("<fs>\\SERVER\VOL:this\that</fs>.vol1.org"); a name "vol1.org\this\that" is split the same way.
 */
public class ParseFileSystemString
{
    /**
     * The volume object's name: the part after "</fs>.", else the part before the first backslash, or the whole
     * string when it names a volume alone.
     */
    public static String getVolumeObject(String pathName)
    {
        // The marker is searched for only when the string starts with "<fs>", so any match has end
        // >= 4 and "> 0" tells found from not found.
        int end = pathName.startsWith("<fs>") ? pathName.indexOf("</fs>.") : -1;
        if (end > 0)
            return pathName.substring(end + 6);
        int index = pathName.indexOf('\\');
        return (index < 0) ? pathName : pathName.substring(0, index);
    }

    /**
     * The path inside the volume without a leading backslash ("this\that"); empty for the volume
     * root.
     */
    public static String getFileSystemPath(String pathName)
    {
        int end = pathName.startsWith("<fs>") ? pathName.indexOf("</fs>.") : -1;
        if (end > 0)
            pathName = pathName.substring(0, end).replaceFirst("^<fs>[^:]*:", "\\\\");
        int index = pathName.indexOf('\\');
        if (index < 0)
            return "";
        String path = pathName.substring(index + 1);
        // Strips every leading backslash, so "vol1.org\\this" also gives "this".
        while (path.startsWith("\\"))
            path = path.substring(1);
        return path;
    }
}
