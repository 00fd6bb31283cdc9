package com.novell.admin.ns;

import com.novell.admin.common.exceptions.SPIException;

/**
 * This interface represents a NetWare filesystem's object. 
 */
public interface NSFileObject {

    /** Constant representing an unspecified type object. */
    public static final int TYPE_UNSPECIFIED = 0;

    /** Constant representing a file type object. */
    public static final int TYPE_FILE = 1;

    /** Constant representing a directory type object. */
    public static final int TYPE_DIRECTORY = 2;

    /** Constant representing a non existing object. */
    public static final int TYPE_NOTEXIST = 3;

    /** 
     * Returns the absolute name of the file system object (including volume info).
     * 
     * @return a String representing the absolute name.
     */
    public String getName()
		throws SPIException; 

    /** 
     * Returns the absolute name of the file system object (including volume info)
     * using backslashes as the separator.
     *
     * @return a String representing the absolute name.
     */
    public String getNameBackslashed()
		throws SPIException; 

    /** 
     * Returns the absolute name of the file system object (including volume info)
     * using forward slashes as the separator.
     *
     * @return a String representing the absolute name.
     */
    public String getNameForwardslashed()
		throws SPIException; 

    /**
     * Returns the directory name and the base name of the absolute name (including volume info).
     * backslashed.  If there is no directory, this will return null.
     *
     * @return a String[2] representing the dir and base name that are
     *        backslashed, else null
     */
    public String[] getDirNameBaseNameBackslashed()
		throws SPIException; 

    /**
     * Returns the directory name and the base name of the absolute name (including volume info)
     * forwardSlashed.  If there is no directory, this will return null.
     *
     * @return a String[2] representing the dir and base name that are forward
     *        slashed, else null
     */
    public String[] getDirNameBaseNameForwardslashed()
		throws SPIException; 

    /** 
     * Returns the object type (TYPE_UNSPECIFIED, TYPE_FILE, TYPE_DIRECTORY or TYPE_NOTEXIST).
     * 
     * @return an int representing the object type.
     */
    public int getType()
		throws SPIException; 

	/** 
     * Returns all the trustees for the fs object.
     * 
     * @return an array of NSFileTrustee.
     */
    public NSFileTrustee[] getTrustees()
		throws SPIException; 
    
}
