/*
 * Reads the main section of a module archive's JAR manifest and stores the recognised attributes
 * through the setters inherited from NPMInfo. The constructor checks the file, opens it as a
 * JarFile and records the file name. It then parses lines as key/value pairs, with continuation
 * lines that begin with a space, and matches keys case-insensitively against the KEY_ constants.
 * Parsing stops at the first empty line, which ends the main section, so per-entry sections are
 * never read.
 */
package com.novell.nps.serviceProviders;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

public class GetManifest extends NPMInfo
{
    /**
     * Thrown when the archive has no manifest entry.
     */
    public static class ManifestException extends Exception
    {
        public ManifestException()
        {
        }

        public ManifestException(String message)
        {
            super(message);
        }
    }

    public static final String MANIFEST                   = "META-INF/MANIFEST.MF";
    public static final String KEY_MANIFEST_VERSION       = "Manifest-Version";
    public static final String KEY_MODULE_TITLE           = "Implementation-Title";
    public static final String KEY_MODULE_VERSION         = "Implementation-Version";
    public static final String KEY_MODULE_DESCRIPTION     = "Implementation-Description";
    public static final String KEY_MODULE_VENDOR          = "Implementation-Vendor";
    public static final String KEY_MODULE_ID              = "Module-ID";
    public static final String KEY_REQUIRED_VERSION       = "Required-Version";
    public static final String KEY_MODULE_OS              = "Supported-OS";
    public static final String KEY_MIN_IMAN_VERSION       = "Min-iManager-Version";
    public static final String KEY_MAX_IMAN_VERSION       = "Max-iManager-Version";
    public static final String FILE_EXT_PORTAL_MODULE     = ".npm";

    /**
     * Package-private; the path string is only wrapped in a File and handed to the other
     * constructor.
     */
    GetManifest(String filename) throws ManifestException, IOException
    {
        this(new File(filename));
    }

    GetManifest(File file) throws ManifestException, IOException
    {
        // Missing, non-regular or unreadable files fail here as IOException before the archive is
        // opened.
        if (!file.isFile() || !file.canRead())
        {
            throw new IOException("File does not exist or cannot be read");
        }
        
        JarFile manifestVersionObject = new JarFile(file);

        ZipEntry manifest = manifestVersionObject.getEntry(MANIFEST);
        if (manifest == null)
        {
            throw new ManifestException("No manifest found in file.");
        }

        InputStream is            = manifestVersionObject.getInputStream(manifest);
        BufferedReader reader     =  null;
        String aString            = "";
        String key                ="";
        String val                = "";
        int index                 = 0;
        
        // Only the name is kept, without its directory, and it is set even if no attribute
        // matches.
        setModuleFileName(file.getName());
        
        
        reader = new BufferedReader(new InputStreamReader(is));
        while ((aString = reader.readLine()) != null && aString.length() > 0)
        {
            // If the line has a ":" then we have a new key and the possibility of
            // a value also.
            if ((index = aString.indexOf(":")) > 0)
            {
                // Reached only when the colon is past index 0; a line such as ":x" goes to the
                // else branches instead.
                key = aString.substring(0,index);
                val = aString.substring(index + 1).trim();
            }
            // If the first character was a space then we are continuing the value on
            // the next line.
            else if (aString.charAt(0) == ' ')
            {
                // The value is extended and the setter below is called again, so the last call
                // holds the whole value; e.g. "Implementation-Title: My" then " Module" sets "My"
                // and then "MyModule".
                val = val + aString.substring(1);
            }
            // Otherwise the line is not a key/value pair; reset and skip it.
            else
            {
                // Clearing the key makes any continuation lines that follow match no attribute.
                key =""; val ="";
                continue;
            } 
            
            // Keys not listed below are ignored.
            if (key.equalsIgnoreCase(KEY_MODULE_DESCRIPTION))
            {
                setModuleDescription(val);
            }
            else if (key.equalsIgnoreCase(KEY_MODULE_VERSION))
            {
                setModuleVersion(val);
            }
            else if (key.equalsIgnoreCase(KEY_MODULE_ID))
            {
                setModuleID(val);
            }
            else if (key.equalsIgnoreCase(KEY_MODULE_TITLE))
            {
                setModuleTitle(val);
            }
            else if (key.equalsIgnoreCase(KEY_MODULE_VENDOR))
            {
                setModuleVendor(val);
            }
            else if (key.equalsIgnoreCase(KEY_REQUIRED_VERSION))
            {
                setModuleRequiredVersion(val);
            }
            else if (key.equalsIgnoreCase(KEY_MODULE_OS))
            {
                setModuleSupportedOS(val);
            }
            else if (key.equalsIgnoreCase(KEY_MIN_IMAN_VERSION))
            {
                setModuleMinImanagerVersion(val);
            }
            else if (key.equalsIgnoreCase(KEY_MAX_IMAN_VERSION))
            {
                setModuleMaxImanagerVersion(val);
            }
        }
        is.close();
        reader.close();
        manifestVersionObject.close();
    }
}
