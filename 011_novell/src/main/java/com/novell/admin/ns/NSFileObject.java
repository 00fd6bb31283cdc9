package com.novell.admin.ns;

import com.novell.admin.common.exceptions.SPIException;

/**
 * The file or directory abstraction used by NSFileNamespace.
 */
public interface NSFileObject
{

	/**
	 * Type of NSEntry Object constant TYPE_UNSPECIFIED.
	 * @see #getType
	 */		
	public static final int TYPE_UNSPECIFIED = 0x00000000;
	
	/**
	 * Type of NSEntry Object constant TYPE_FILE.
	 * @see #getType
	 */		
	public static final int TYPE_FILE =   			0x00000001;

	/**
	 * Type of NSEntry Object constant TYPE_DIRECTORY.
	 * @see #getType
	 */		
	public static final int TYPE_DIRECTORY =		0x00000002;

	/**
	 * Type of NSEntry Object constant TYPE_NOTEXIST.
	 * @see #getType
	 */		
	public static final int TYPE_NOTEXIST =			0x00000003;
			
		
	// NSFileObject Interface Methods
	public String		getName  				() throws SPIException;
	/**
	 * Same name in backslash form.
	 */
	public String		getNameBackslashed		() throws SPIException;
	/**
	 * Same name in forward-slash form.
	 */
	public String		getNameForwardslashed	() throws SPIException;
	/**
	 * Returns the directory and base name as a pair, in backslash form.
	 */
	public String[]		getDirNameBaseNameBackslashed() throws SPIException;
	public String[]		getDirNameBaseNameForwardslashed() throws SPIException;
	/**
	 * One of the TYPE_ constants.
	 */
	public int			getType					() throws SPIException;
	public NSFileTrustee[] getTrustees			() throws SPIException;
	public boolean		isJunctionFile			();
}
