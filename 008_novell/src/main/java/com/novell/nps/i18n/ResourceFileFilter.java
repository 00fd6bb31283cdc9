/*
 * File filter that a resource directory scan applies to each entry it finds.
 */
package com.novell.nps.i18n;

import java.io.File;
import java.io.FileFilter;

/**
 * Which entries of a resource directory a ResourceFileMap scans: every directory and file except
 * hidden ones (names starting with a dot) and version control directories (CVS).
 */
public class ResourceFileFilter implements FileFilter
{
    public boolean accept(File file)
    {
        String name = file.getName();
        if (name.startsWith("."))
            return false;
        // Only a directory named CVS is skipped; a plain file with that name is accepted.
        if (file.isDirectory() && name.equals("CVS"))
            return false;
        return true;
    }
}
