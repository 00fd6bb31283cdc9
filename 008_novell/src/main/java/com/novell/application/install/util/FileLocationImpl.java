package com.novell.application.install.util;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.BitSet;
import java.util.Date;
import java.util.Enumeration;

/**
 * Base for file locations. The default directory operations use java.io.File on paths built from
 * the FileLocation's impl path. Stream metadata is cached in a HashCache keyed by full path.
 */
public abstract class FileLocationImpl {

    // ----------------
    // Attributes
    // ----------------

    /**
     * Maintains a list of open streams and data about those streams.
     * This list is typically used for tracking streams that cannot
     * be easily queried, e.g., a FileLocationImpl for HTTP has no
     * reliable way to determine the size of a stream.  It can use
     * this list to "cache" the size of the stream so it can answer
     * getStreamSize() from its list.
     */
    protected HashCache streamList = null;

    /**
     * True only when Util.getOStype() returns 1.
     */
    protected boolean       isNetWare;

    protected FileLocation  fileLocation;
    
     public FileLocationImpl(FileLocation fileLoc) {
  
        this.fileLocation = fileLoc;
  
        isNetWare = (com.novell.application.install.util.Util.getOStype() == 1) ? true : false;
    }

      // ------------
    // Methods
    // ------------
    /**
     * Must set the stream list to null in the base impl class
     */
    public abstract void initialize() throws InstallException;


     /**
     * Reads a file given a URL in the url parameter.  A concrete
     * subclass of the FileLocationImpl interface is able to read
     * a file given a file name.  This method enforces the
     * location to establish a connection to read the stream.
     * This will return a InputStream.
     * @param  url - The location of the file in a URL format.
     * {http, ftp, file, https}
     * @see    java.io.InputStream
     */
    public abstract InputStream getInputStream(String url) throws InstallException;

    public abstract OutputStream getOutputStream(String url) throws InstallException;

    /**
     * Default transfer block of 32768 bytes (32 KB), which subclasses may override.
     */
    public long getIOBlockSizeInBytes() throws InstallException {
        return 32768;
    }

    public abstract long getClusterSizeInBytes() throws InstallException;

    public abstract long getTotalClusters() throws InstallException;
        
    public abstract long getFreeClusters() throws InstallException;

    /**
     * Authenticate/login to some resource.  If this class does
     * not need to be authenticated, return true.
     * @return boolean - true = loggedin, false = not loggedin.
     */
    public abstract boolean authenticate() throws InstallException;

    /**
     * Get the type for the path that is returned: Namespace, Directory or File.
     */
    public String getType(String fullPath) throws InstallException {
        
        // An empty path with no impl path is the location root, reported as Namespace. An empty
        // path that has an impl path is tested as a directory instead.
        if ((fullPath.equals("")) && (fileLocation.getImplPath() == null)) {
            return "Namespace";
        } else if (isDirectory(fullPath)) {
            return "Directory";
        } else {
            return "File";
        }
    }


    /**
     * Specify the current directory.
     */
    public abstract void setPathToCurrentDirectory() throws InstallException;

    /**
     * Tests if the specified abstract pathname is a directory.
     * @param url - The location of the directory using a URL format.
     * {http, ftp, file, https}
     * @return boolean - True if the file is a directory, else false.
     * @exception InstallException - Could not determine
     * if the file was a directory.
     */
    abstract public boolean isDirectory(String url) throws InstallException;



    public abstract boolean isAuthenticatable() throws InstallException;


    /**
     * Both overloads always report true here, and the argument is ignored.
     */
    public boolean isAuthenticated() throws InstallException {
        return true;
    }

    public boolean isAuthenticated(boolean value) throws InstallException {
        return true;
    }

    /**
     * mkdirs also creates missing parents. It returns false when nothing was created, including
     * when the directory already exists.
     */
    public boolean createDirectory(String url) throws InstallException {
        String fullPath = buildFullPathString(url);
        return (new java.io.File(fullPath)).mkdirs();
    }


    /**
     * File.delete removes only an empty directory, and a failure is not reported to the caller.
     */
    public void removeDirectory(String url) throws InstallException {
        String fullPath  = buildFullPathString(url);
        java.io.File file = new java.io.File (fullPath);
        file.delete();
    }

    public void unlink(String url) throws InstallException {

    }

 
    public abstract boolean rename(String from, String to) throws InstallException;


    abstract public String getServerName() throws InstallException;

    /**
     * Always a backslash, whatever the platform. buildFullPathString uses the JVM's file.separator
     * instead.
     */
    public char getPathSeparator() throws InstallException {
        return '\\';
    }

    
    abstract public void setStreamAttributes(String url, BitSet attrs) throws InstallException;


    abstract public BitSet getStreamAttributes(String url) throws InstallException;

    public void reset(BitSet attribs) throws InstallException {

    }

    /**
     * The path is expanded first, then the date and hour offset are passed unchanged to the native
     * routine.
     */
    public void setDateAndTimeWithHourOffset(String url, Date adate, int hourOffset) throws InstallException {
        String fullPath = buildFullPathString(url);
        (new NINativeRoutines()).setDateAndTime(fullPath, adate, hourOffset);
    }


    abstract public void setDateAndTime(String url, Date aDate) throws InstallException;


    /**
     * Provide date and time a file/stream was last updated.
     */
    abstract public Date getDateAndTime(String url) throws InstallException;

    /**
     * Answers only from the cache and never queries the stream. Returns null if nothing was
     * recorded for the full path.
     */
    public StreamMetaData getStreamMetaData(String url) {
        String fullPath = null;

        fullPath = buildFullPathString(url);
        
        return searchListForStream(fullPath);
    }


    /**
     * Drops the cached entry. Has no effect before any metadata has been stored.
     */
    public void releaseStreamMetaData(String url) {
        String fullPath = buildFullPathString(url);
        if (streamList != null) {
            streamList.remove(fullPath);
        }
    }


    abstract public long getStreamSize(String url) throws InstallException;


    /**
     * Split the current path into its filename components.
     * ie.  /vol/vol/dir/file => comp1=vol, comp2=vol, comp3=dir, comp4=file.
     * @returns String[0] contains vol, String[1] = vol....
     */
    abstract public String[] parse() throws InstallException;

    /**
     * append/extend the current path.  append the file to the current path.
     * @param file to append to the current path.
     */
    abstract public void append(String file) throws InstallException;

    /**
     * remove the file from the current path.  parse back to the parent directory of the file.
     */
    abstract public void remove() throws InstallException;
        
    /**
     * list the files based on the current path.
     * @returns an enumeration of the components that are children to the current path.
     */
    abstract public void changeMediaPath(String oldPath, String newPath) throws InstallException;

    abstract public void mountMedia(String oldLabel, String newLabel) throws InstallException;

    abstract public String getNearestUserContainer() throws InstallException;

    abstract public Enumeration list() throws InstallException;


    /**
     * buildFullPathString
     */
    protected String buildFullPathString(String url) {
        // Examples with "\" as separator: impl path "C:" and url "dir\f" give "C:\dir\f". A null
        // or empty url gives the impl path alone. With no impl path the url is returned as is, or
        // "" for null.
        String fullPath = "";
        String implPath = null;
        String fileSep =  System.getProperty("file.separator"); // platform file separator

        implPath = fileLocation.getImplPath();
        if (implPath != null) {
            fullPath = fullPath + implPath;
            // A bare drive such as "C:" becomes "C:\" so it names the drive root.
            if (fullPath.endsWith(":")) {
                fullPath = fullPath + fileSep; // Add / on win32 root volumes.
            }

            if ((url != null) && !url.equals("")) {
                // Adds a separator only when neither side has one. If both sides have one, the
                // result keeps a doubled separator.
                if (!fullPath.endsWith(fileSep) && !url.startsWith(fileSep)) {
                    fullPath = fullPath + fileSep; // Add path seperator for UNIX files/win32 files that are NOT drive letter
                }
                fullPath = fullPath + url;
            }
        } else {
            if (url != null) {
                fullPath = fullPath + url;
            }
        }

        return fullPath;
    }

    /**
     * Record the date, size and attributes of a stream unless it is already in the list.
     */
    protected void setStreamMetaData(Date aDate, String url, long size, BitSet attribsBS) {
        // The url is used as the key unchanged, while lookups expand theirs through
        // buildFullPathString. Callers must therefore pass the full path here.
        String fullPath = url;
        // Existing entries are never overwritten; call releaseStreamMetaData first to replace one.
        if (searchListForStream(fullPath) == null) {  // If it is not in the list, then create one
            if (streamList == null) {
                // Created with HashCache's default capacity of 100, so adding a 101st path drops
                // the least recently used entry.
                streamList = new HashCache();
            }
            StreamMetaData metaData = new StreamMetaData(this, aDate, fullPath, size, attribsBS);
            streamList.put((Object)fullPath, (Object)metaData);
        }
    }


    protected void setStreamMetaData(Date aDate, String url, long size) {
        this.setStreamMetaData(aDate, url, size, null);
    }


    /**
     * Search through the HashCache for the given stream.
     * @param fullURL url to search for.
     * @return StreamMetaData for this stream, or null if there is no list
     * or the stream is not in it.
     */
    protected StreamMetaData searchListForStream(String fullURL) {
        StreamMetaData metaData = null;
       
        // The lookup through HashCache.get also marks the entry as most recently used.
        if ((streamList != null) && (fullURL != null)) {
            metaData = (StreamMetaData)streamList.get((Object)fullURL);
        }

        return metaData;
    }


}
