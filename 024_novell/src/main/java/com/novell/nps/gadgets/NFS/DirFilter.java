package com.novell.nps.gadgets.NFS;

import java.io.File;
import java.io.FileFilter;

/**************************************************************
 * This file filters a list of files and returns only the
 * Directories from a list of files.
 *
 **************************************************************/
public class DirFilter implements FileFilter
{
    /**
     * Keeps only entries for which isDirectory() is true, so plain files are dropped from
     * listFiles results.
     */
    public boolean accept(File isDir)
    {
        return isDir.isDirectory();
    }

    /**
     * Package-private, so only classes in this package can create the filter.
     */
    DirFilter()
    {
    }
}
