package com.novell.nps.configManager;

import com.novell.nps.utils.ZipUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

// -------------------------------------------------------------------------------
// NPSVersion
// A class to encapsulate the NetPortal System version information and provide 
// for comparing a target version to the current version. This allows for 
// controlling release revisions and the choice
// of appropriate upgrade steps needed when moving an installation from one version
// of the NetPortal System to another.
//
// This class can be used to compare the version of an installed NetPortal instance
// with newly deployed code prior to deployment.  For example, it can be used to
// determine the steps that need to be performed to upgrade a portal from version
// 1.4.0 to version 1.6.1.
//
// The current version information is "4.1.1" 
// -------------------------------------------------------------------------------
public class NPSVersion implements Serializable
{
    // Test driver
    public static void main(String args[])
    {
        // Prints the built-in current version, for example "Version: 4.1.1 200300702".
        NPSVersion v = NPSVersion.getPortalVersion();
        
        System.out.print("Version: " + v.toString());
    }

    // Constructor with explicit version parameters
    public NPSVersion(int major, int minor, int revision, String info)
    {	construct(major, minor, revision, info); }

    // Constructor taking version string
    public NPSVersion(String ver) 
    {	construct(ver); }

    // Constructor taking version from InputStream
    public NPSVersion(InputStream resource)
    {	construct(resource); }
    
    // Constructor taking version from ZipFile
    public NPSVersion(ZipFile archive) throws IOException
    {	construct(archive); }
    
    // Constructor taking version from File
    public NPSVersion(File archive) throws IOException
    {	construct(archive); }
    
    // Constructor taking version from a zipped File
    public NPSVersion(ZipFile archive, ZipEntry resource) throws IOException
    {	construct(archive, resource); }
    
    // -------------------------------------------------------------------------------
    // NPSVersion.construct(int, int, int, String) 
    // -------------------------------------------------------------------------------
    private void construct(int major, int minor, int revision, String info)
	{
		m_iMajor=major;
		m_iMinor = minor;
		m_iRevision = revision;
		m_sInfo = info;
	}

    // -------------------------------------------------------------------------------
    // NPSVersion.construct(String, String, String, String) 
    // -------------------------------------------------------------------------------
    private void construct(String major, String minor, String revision, String info)
    {
    	int iMajor = 0;
	    int iMinor = 0;
	    int iRevision = 0;
	    
	    // Each field falls back to 0 on its own when it is empty, non-numeric or outside the int
	    // range, so "4.x.1" becomes 4.0.1.
	    try
	    {
	    	iMajor = Integer.parseInt(major);
	    }
	    catch(Exception e)
	    {
	    	// The default of 0 value int is set
	    }
	    try
	    {
	    	iMinor = Integer.parseInt(minor);
	    }
	    catch(Exception e)
	    {
	    	// The default of 0 value int is set
	    }
	    try
	    {
	    	iRevision = Integer.parseInt(revision);
	    }
	    catch(Exception e)
	    {
	    	// The default of 0 value int is set
	    }
    
    	construct(iMajor, iMinor, iRevision, info);
    }

    // -------------------------------------------------------------------------------
    // NPSVersion.construct(String) 
    // -------------------------------------------------------------------------------
    private void construct(String ver)
	{
    	String major = "";
    	String minor = "";
    	String revision = "";
    	String info = "";
    	
    	//very crude parsing. assumes that major, minor and revision are only 
    	//digits; major and minor end at '.', revision ends at ., _, - or a space.
    	//info is the rest after the delimiter that ends the revision
    	try
    	{
    		// A null ver throws here and is caught below, giving version 0.0.0 with empty info.
    		StringTokenizer st = new StringTokenizer(ver,"");
    		try
    		{
    			// Switching the delimiter set on each call lets one tokenizer walk the string
    			// field by field; leading delimiters are skipped, so "4..1" still yields major "4"
    			// and minor "1". A missing field throws NoSuchElementException and leaves the
    			// empty string, which later parses to 0.
    			major = st.nextToken(MAJOR_VERSION_DELIMITERS);
    		}
    		catch(Exception t)
    		{
    			//default is set
    		}
    		try
    		{
    			minor = st.nextToken(MINOR_VERSION_DELIMITERS);
    		}
    		catch(Exception t)
    		{
    			//default is set
    		}
    		try
    		{
    			revision = st.nextToken(REVISION_VERSION_DELIMITERS);
    		}
    		catch(Exception t)
    		{
    			//default is set
    		}
    		try
    		{
    			// A delimiter set holding only char 65535 makes the rest of the string one token.
    			// Because the tokenizer still sits on the delimiter that ended the revision, that
    			// delimiter is the token's first character. For "4.1.1_build", info becomes
    			// "_build" and then "build".
    			info = st.nextToken(new String(new char[]{65535}));
    			//trim off the leading delimiter
    			info = info.substring(1);
    		}
    		catch(Exception t)
    		{
    			//default is set
    		}
    	}
    	catch(Exception e)
    	{
    		// unparseable input leaves the defaults
    	}
    	
    	construct(major, minor, revision, info);
	}

    // -------------------------------------------------------------------------------
    // NPSVersion.construct(InputStream) 
    // -------------------------------------------------------------------------------
    private void construct(InputStream resource)
	{
    	String ver = new String();
    	//read the stream into a string, then pass it to the other constructor
    	try
    	{
    		String newLine = null;
    		byte[] buffer = new byte[4096];
    		int read = resource.read(buffer);
	        while(read != -1)
	        {
	        	// Bytes are decoded with the platform default charset one chunk at a time. A
	        	// multi-byte character split across two 4096-byte reads is decoded as two broken
	        	// pieces. This method does not close the stream.
	        	newLine = new String(buffer, 0, read);
	        	ver = ver.concat(newLine);
	        	read = resource.read(buffer);
	        }
    	}
    	catch(Exception e)
    	{
    		// whatever was read so far is used
	   	}
    	
    	construct(ver);
        
	}
    
    // -------------------------------------------------------------------------------
    // NPSVersion.construct(ZipFile) 
    // -------------------------------------------------------------------------------
    private void construct(ZipFile archive)
            throws IOException {
        Properties props = new Properties();
        // Manifest lines of the form "Implementation-Version: 4.1.1" load as properties because
        // ':' separates key and value.
        // A missing manifest throws, so callers fall back to comparing timestamps.
        ZipEntry manifestEntry = archive.getEntry(ZIP_ENTRY_MANIFEST);
        if (null == manifestEntry) {
            throw new IOException(ZIP_ENTRY_MANIFEST + " not found in " + archive.getName());
        }
        props.load(archive.getInputStream(manifestEntry));

        // A missing key yields null, which the string parser turns into 0.0.0 with empty info.
        construct(props.getProperty(KEY_MODULE_VERSION));
    }

    // -------------------------------------------------------------------------------
    // NPSVersion.construct(File) 
    // -------------------------------------------------------------------------------
    private void construct(File archive)
            throws IOException {
        // An unreadable file leaves every field at its default: zeros and a null info string.
        if (archive.canRead()) {
            ZipFile archiveFile = new ZipFile(archive);

            try {
                construct(archiveFile);
            }
            finally {
                // The archive is closed even when reading the manifest throws.
                archiveFile.close();
            }
        }
    }

    // -------------------------------------------------------------------------------
    // NPSVersion.construct(ZipFile, ZipEntry) 
    // -------------------------------------------------------------------------------
    private void construct(ZipFile archive, ZipEntry resource)
            throws IOException {
        String resourceName = resource.getName();
        int lastPathDelimIndex = resourceName.lastIndexOf('/');

        if (-1 != lastPathDelimIndex) {
            resourceName = resourceName.substring(lastPathDelimIndex + 1);
        }

        int lastExtIndex = resourceName.lastIndexOf('.');
        String pfx, sfx;

        if (-1 != lastExtIndex) {
            pfx = resourceName.substring(0, lastExtIndex);
            sfx = resourceName.substring(lastExtIndex);
        }
        else {
            pfx = resourceName;
            sfx = "";
        }
        // The entry's own base name and extension are kept for the temp file. A base name shorter
        // than three characters makes createTempFile throw IllegalArgumentException.
        File tmpResourceFile = File.createTempFile(pfx, sfx);

        ZipUtils.extractFile(archive, resource, tmpResourceFile);

        try {
            construct(tmpResourceFile);
        }
        finally {
            // If the temp file cannot be deleted now, it is scheduled for deletion when the JVM
            // exits.
            if (!tmpResourceFile.delete()) {
                tmpResourceFile.deleteOnExit();
            }
        }
    }

                  
	// -------------------------------------------------------------------------------
    // NPSVersion.getPortalVersion() 
    // -------------------------------------------------------------------------------
    public static NPSVersion getPortalVersion() 
	{ return sm_currentVersion; }

    // -------------------------------------------------------------------------------
    // NPSVersion.getMajor() 
    // -------------------------------------------------------------------------------
    public int getMajor() {return m_iMajor;}
    // -------------------------------------------------------------------------------
    // NPSVersion.setMajor(int) 
    // -------------------------------------------------------------------------------
    public void setMajor(int major) {m_iMajor = major;}
    
    // -------------------------------------------------------------------------------
    // NPSVersion.getMinor() 
    // -------------------------------------------------------------------------------
    public int getMinor() {return m_iMinor;}
    // -------------------------------------------------------------------------------
    // NPSVersion.setMinor(int) 
    // -------------------------------------------------------------------------------
    public void setMinor(int minor) {m_iMinor = minor;}
    
    // -------------------------------------------------------------------------------
    // NPSVersion.getRevision() 
    // -------------------------------------------------------------------------------
    public int getRevision() {return m_iRevision;}
    // -------------------------------------------------------------------------------
    // NPSVersion.setRevision(int) 
    // -------------------------------------------------------------------------------
    public void setRevision(int rev) {m_iRevision = rev;}

    // -------------------------------------------------------------------------------
    // NPSVersion.getInformation() 
    // -------------------------------------------------------------------------------
    public String getInformation() {return m_sInfo;}
    // -------------------------------------------------------------------------------
    // NPSVersion.setInformation(String) 
    // -------------------------------------------------------------------------------
    public void setInformation(String info) {m_sInfo = info;}
     
    // -------------------------------------------------------------------------------
    // NPSVersion.getNumericVersion() 
    // -------------------------------------------------------------------------------
    public String getNumericVersion()		
    { return Integer.toString (m_iMajor) + MAJOR_VERSION_DELIMITERS.charAt (0) + 
    		 Integer.toString (m_iMinor) + MINOR_VERSION_DELIMITERS.charAt (0) + 
    		 Integer.toString (m_iRevision) ; }

    public static int getPortalType()
    {
    	// This always returns 0, which matches none of the PORTAL_TYPE constants below, since they
    	// start at 1.
    	return 0;
    }
    
    public boolean equals(String ver)
    {
	    return equals(new NPSVersion(ver));
    }

    public boolean equals(Object ver)
    {
    	boolean b = false;

    	// Classes are matched by name, so a subclass instance never equals an NPSVersion. As with
    	// compareTo, the info text takes no part.
    	if( ver.getClass().getName().equals( this.getClass().getName() ) )
        {
	        b = (   ( m_iMajor    == ((NPSVersion)ver).getMajor() ) &&
    			    ( m_iMinor    == ((NPSVersion)ver).getMinor() ) &&
    			    ( m_iRevision == ((NPSVersion)ver).getRevision() )
	           );
        }

	    return b;
    }
    
    public int compareTo(String ver)
    {
    	return compareTo(new NPSVersion(ver));
    }

    public int compareTo(InputStream resource)
    {
    	return compareTo(new NPSVersion(resource));
    }

    public int compareTo(ZipFile archive)
            throws IOException
    {
    	return compareTo(new NPSVersion(archive));
    }

    public int compareTo(File archive)
            throws IOException
    {
    	return compareTo(new NPSVersion(archive));
    }
    
    /**
     * The sign is the argument minus this version: positive means the argument is newer. For this
     * 1.4.0 against 1.6.1, the result is 6 - 4 = 2. Only the first differing field counts, and the
     * info text is ignored.
     */
    public int compareTo(NPSVersion ver)
    {
        int result = 0; // Assume equal

    	if( m_iMajor != ver.getMajor() )
    	{ result = ver.getMajor() - m_iMajor; }
    	else
    	{
	        if( m_iMinor != ver.getMinor() )
    	    { result = ver.getMinor() - m_iMinor; }
    	    else
    	    {
    	        if( m_iRevision != ver.getRevision() )
    	        { result = ver.getRevision() - m_iRevision; }
    	    }
	    }

    	return result;
    }
    
    public boolean isEmpty()
    {
    	boolean b = false;
    	
    	// A null info string counts as empty, as left by an unreadable file.
    	if( 0 == this.getMajor() &&
    		0 == this.getMinor() &&
    		0 == this.getRevision() &&
    		(null == this.getInformation() || 0 == this.getInformation().length()) )
    	{
  			b = true;
    	}
    	
    	return b;
    }

    public String toString()
    {
    	String ver = getNumericVersion();
    	// Info is appended after a space. Space ends the revision when parsing, so "4.1.1
    	// 200300702" parses back to the same fields and info.
    	if( null != m_sInfo && 0 < m_sInfo.length() )
    	{ ver = ver + " " + m_sInfo; }
    	
    	return ver;
    }
    
    // Static data
    private static final int NPS_CURRENT_MAJOR = 4;
    private static final int NPS_CURRENT_MINOR = 1;
    private static final int NPS_CURRENT_REVISION = 1;
    private static final String NPS_CURRENT_INFO = "200300702";
    
    /**
     * This is built from the constants above, so getPortalVersion() always reports 4.1.1 with that
     * info. It also depends on the delimiter constants only through getNumericVersion.
     */
    private static final NPSVersion sm_currentVersion = 
    				new NPSVersion(NPS_CURRENT_MAJOR,
    								NPS_CURRENT_MINOR, 
    								NPS_CURRENT_REVISION,
    								NPS_CURRENT_INFO);

    public static final int PORTAL_TYPE_FULL = 1;
    public static final int PORTAL_TYPE_EVAL = 2;
    public static final int PORTAL_TYPE_SP = 3;
    public static final int PORTAL_TYPE_RUNTIME = 4;
    public static final int PORTAL_TYPE_SDK = 5;
    
    private static final String ZIP_ENTRY_MANIFEST = "META-INF/MANIFEST.MF";
    
    private static final String KEY_MODULE_VERSION = "Implementation-Version";
    
    /**
     * Only the first character of the major and minor sets is used when formatting, so changing
     * them alters getNumericVersion's separators.
     */
    private static final String MAJOR_VERSION_DELIMITERS = ".";
    private static final String MINOR_VERSION_DELIMITERS = ".";
    /**
     * Any of these four characters ends the revision and starts the info text.
     */
    private static final String REVISION_VERSION_DELIMITERS = "._- ";
    
    // Instance data
    int m_iMajor;
    int m_iMinor;
    int m_iRevision;
    String m_sInfo;
}
