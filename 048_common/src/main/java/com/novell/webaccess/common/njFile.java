package com.novell.webaccess.common;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.StringTokenizer;

/**
 * Wraps a java.io.File whose path has already gone through resolvePath, so on NetWare a
 * \\server\volume\path name is turned into volume form before any file operation.
 */
public class njFile 
{

	/**
	 * These mirror the java.io.File constants, so callers can use the separators without referring
	 * to File.
	 */
	public final static String      pathSeparator = File.pathSeparator;
	public final static char        pathSeparatorChar = File.pathSeparatorChar;
	public final static String      separator = File.separator;
	public final static char        separatorChar = File.separatorChar;

	private File		m_objFile = null;			

  /**
 	  Create a new File instance to represent a file with the given 
      pathname.  A relative pathname will be treated relative to the 
      user directory.
    */

	public  njFile(String pathToFile)
	{
		// The path is resolved before the File is built, so the wrapped file always holds the
		// converted form.
		pathToFile = resolvePath(pathToFile);
		m_objFile = new File(pathToFile);
	}

  /**
     Create a new File instance from a parent pathname string and a 
     child pathname string.  If parent is null then the new File instance 
     is created as if by invoking the single-argument File constructor on 
     the given child pathname string.
    */

	public  njFile(String     parent,
                       String     child)
	{
		// With a null parent the child is used alone, still going through resolvePath below.
		String  filePath;

		// Make sure the parent name contains a trailing file separator

		if (parent == null)
			filePath = child;
		else
		{
			// A parent ending in either slash or backslash is used as is; otherwise the platform
			// separator is added so parent and child are not run together.
			if ((parent.endsWith("/") == false) &&
				(parent.endsWith("\\") == false))
			{
				parent = (new StringBuffer(parent)).append(separator).toString();
			}
			filePath = (new StringBuffer(parent)).append(child).toString();
		}
		// Resolution runs on the joined path, so a \\server prefix on the parent is what gets
		// converted.
		m_objFile = new File(resolvePath(filePath));
	}

  /**
     Create a new File instance from a parent abstract pathname and a 
     child pathname string.
    */

	public  njFile(File       parent,
                       String     child)
	{

		// Make sure the parent name contains a trailing file separator
		String parentPath = parent.getPath();
		if ((parentPath.endsWith("/") == false) &&
			(parentPath.endsWith("\\") == false))
		{
			parentPath = (new StringBuffer(parentPath)).append(separator).toString();
		}

		String  filePath = (new StringBuffer(parentPath)).append(child).toString();
		m_objFile = new File(resolvePath(filePath));
	}

  /**
     Create a new File instance from a parent abstract pathname and a 
     child pathname string.
    */

	public  njFile(njFile     parent,
                       String     child)
	{

		// Make sure the parent name contains a trailing file separator
		String parentPath = parent.getPath();
		if ((parentPath.endsWith("/") == false) &&
			(parentPath.endsWith("\\") == false))
		{
			parentPath = (new StringBuffer(parentPath)).append(separator).toString();
		}

		// No need to resolve the parent,  it should have already been resolved
		String  filePath = (new StringBuffer(parentPath)).append(child).toString();
		m_objFile = new File(filePath);
	}

	private String resolvePath( String filePath ) {
		// On any system whose os.name does not contain "netware", paths are returned unchanged.
		if ( System.getProperty( "os.name" ).toLowerCase().indexOf( "netware" ) == -1 )
			return filePath;
		
		// explicit netware filepath?
		if ( ( filePath.length() <= 2 ) || 
		     ( (filePath.charAt( 0 ) != '\\') || (filePath.charAt( 1 ) != '\\') ) )
			return filePath;

		// Turn \\server\volume\path into volume:\path
		StringTokenizer tokenizer = new StringTokenizer( filePath, "\\" );
		StringBuffer buf = null;
		String volume = null;
		String remainingPath = null;	
		try {
			// Skips the server name; nextToken("") then takes the rest of the string, leading
			// backslash included. For example \\srv\SYS\web\a.txt becomes SYS:\web\a.txt.
			tokenizer.nextToken();
			volume = tokenizer.nextToken();
			remainingPath = tokenizer.nextToken( "" );
			buf = new StringBuffer( 128 );
			buf.append( volume ).append( ":" ).append( remainingPath );
			filePath = buf.toString();
		}
		catch ( Exception toke_e ) {
			// Too few path components, e.g. \\server\vol:path;
			// keep the path unchanged
			filePath = filePath;
		}
		return filePath;
	}

    /**
     * Tests whether the application can read the file denoted by 
     * this abstract pathname.
     * @returns  true if and only if the file specified by 
     *                this abstract pathname exists <em>and</em>
     *                can be read by the application; <code>false</code> 
     *		  otherwise
     */ 
	public boolean canRead()
	{
		return m_objFile.canRead();
	}

    /**
     * Tests whether the application can modify to the file denoted by 
     * this abstract pathname.
     * @returns  <code>true<code> if and only if the file system actually 
     *                contains a file denoted by this abstract pathname <em>and</em>
     *                the application is allowed to write to the file; 
     *		  <code>false<code> otherwise.
     */ 
	public boolean canWrite()
	{
		return m_objFile.canWrite();
	}

   /**
     * Deletes the file denoted by this abstract pathname.  If this 
     * pathname denotes a directory, then the directory must be empty 
     * in order to be deleted.
     * @returns  <code>true</code> if and only if the file or directory 
     *		  is successfully deleted; <code>false</code> otherwise.
     */
	public boolean delete()
	{
		return m_objFile.delete();
	}

    /**
     * Compares this abstract pathname to another object, returning true 
     * if and only if the argument is an abstract pathname that denotes the 
     * same file or directory as this abstract pathname.
     * @returns  true if and only if the object is an abstract pathname 
     *                denoting the same file or directory as this abstract 
     *		  pathname.
     */
	public boolean equals(Object obj)
	{
		// An njFile is compared by its wrapped file; otherwise this is File.equals on the wrapped
		// file, so it returns true for a java.io.File with the same path.
		if (obj instanceof njFile)
			return m_objFile.equals(((njFile) obj).m_objFile);
		return m_objFile.equals(obj);
	}

    /**
     * Compares the wrapped file to the given object, in the same way as equals.
     * @returns  true if and only if the object is an abstract pathname 
     *                denoting the same file or directory as this abstract 
     *		  pathname.
     */
	public boolean exists(Object obj)
	{
		// Despite the name, this does not check the disk; it makes the same comparison as equals.
		return m_objFile.equals(obj);
	}

    /**
     * Returns the absolute form of this abstract pathname.
     * @returns  The absolute pathname string denoting the same file or 
     *		  directory as this abstract pathname
     */
	public String getAbsolutePath()
	{
		return m_objFile.getAbsolutePath();
	}

    /**
     * Returns the canonical form of this abstract pathname.
     *
     * @throws  IOException
     *          If an I/O error occurs, which is possible because the 
     *          construction of the canonical pathname may require 
     *          file-system queries
     *
     * @returns  The canonical pathname string denoting the same file or 
     *		  directory as this abstract pathname
     */
	public String getCanonicalPath() throws IOException
	{
		return m_objFile.getCanonicalPath();
	}

    /**
     * Returns the name of the file specified by this abstract pathname (i.e., the last 
     * component of the pathname).
     */
	public String getName()
	{
		return m_objFile.getName();
	}

    /**
     * Returns the pathname string of this abstract pathname's parent,
     * or <code>null</code> if this pathname does not name a parent directory.
     */
	public String getParent()
	{
		return m_objFile.getParent();
	}

    /**
     * Returns the pathname string of this abstract pathname.
     */
	public String getPath()
	{
		return m_objFile.getPath();
	}

    /** Computes a hash code for this object.
     * returns A hash code for the object.
     */
	public int hashCode()
	{
		return m_objFile.hashCode();
	}

    /** Tests whether this abstract pathname is absolute.
     * returns  <code>true</code> if this abstract pathname is absolute, 
     *		 <code>false</code> otherwise.
     */
	public boolean isAbsolute()
	{
		return m_objFile.isAbsolute();
	}

    /** Tests whether this abstract pathname is a directory.
     * returns  <code>true</code> if this abstract pathname is a directory, 
     *		 <code>false</code> otherwise.
     */
	public boolean isDirectory()
	{
		return m_objFile.isDirectory();
	}

    /** Tests whether this abstract pathname is a file.
     * returns  <code>true</code> if this abstract pathname is a file, 
     *		 <code>false</code> otherwise.
     */
	public boolean isFile()
	{
		return m_objFile.isFile();
	}

    /**
     * Returns the time that the file denoted by the abstract pathname was last modified.
     */
	public long lastModified()
	{
		return m_objFile.lastModified();
	}

    /**
     * Returns the length of the file specified by this abstract pathname.
     */
	public long length()
	{
		return m_objFile.length();
	}

    /**
     * Returns an array of file names for the files and directories in the directory
     * denoted by this abstract pathname.
     */
	public String[] list()
	{
		return m_objFile.list();
	}

    /**
     * Returns an array of file names for the files and directories in the directory
     * denoted by this abstract pathname.
     */
	public String[] list(FilenameFilter filter)
	{
		return m_objFile.list(filter);
	}

    /**
     * Creates the directory specified by this abstract pathname.
     */ 
	public boolean mkdir()
	{
		return m_objFile.mkdir();
	}

    /**
     * Creates the directories specified by this abstract pathname.
     */ 
	public boolean mkdirs()
	{
		return m_objFile.mkdirs();
	}

    /**
     * Renames the file specified by this abstract pathname to the name specified 
     * by the contents of the specified File.
     */ 
	public boolean renameTo(File dest)
	{
		// The destination is rebuilt from its parent and name so it goes through the same NetWare
		// resolution as this file's path.
		njFile newDst = new njFile( dest.getParent(), dest.getName() );
		return renameTo( newDst );
	}

    /**
     * Renames the file specified by this abstract pathname to be named by the 
     * specified file.
     */ 
	public boolean renameTo(njFile dest)
	{
		return m_objFile.renameTo( dest.toFile() );
	}

    /**
     * Returns a File.
     */ 
	public File toFile()
	{
		// Returns the wrapped instance itself, holding the resolved path.
		return m_objFile;
	}	

    /**
     * Returns the pathname string of this abstract pathname This is just the 
     * string returned by the getPath() method. The toString method is as 
     * the java.io.File.toString() method.
     */ 
	public String toString()
	{
		return m_objFile.toString();
	}

}
