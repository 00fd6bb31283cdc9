package com.novell.emframe.dev;

/**
 * Splits a file system path as the object selector returns it, the volume object's name followed
 * by the path inside the volume: "vol1.org\this\that".
 */
public class ParseFileSystemString
{
    /**
     * The volume object's name: the part before the first backslash, or the whole string when it
     * names a volume alone.
     */
    public static String getVolumeObject(String pathName)
    {
        int index = pathName.indexOf('\\');
        return (index < 0) ? pathName : pathName.substring(0, index);
    }

    /**
     * The path inside the volume without a leading backslash ("this\that"); empty for the volume
     * root.
     */
    public static String getFileSystemPath(String pathName)
    {
        int index = pathName.indexOf('\\');
        if (index < 0)
            return "";
        String path = pathName.substring(index + 1);
        while (path.startsWith("\\"))
            path = path.substring(1);
        return path;
    }
}
