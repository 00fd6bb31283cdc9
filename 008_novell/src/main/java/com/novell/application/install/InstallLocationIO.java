/*
 * Opens a random-access file and records its path and last-modified time once, when it is opened,
 * so lastModified reports that snapshot rather than the file's current time.
 */
package com.novell.application.install;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Date;

public class InstallLocationIO extends RandomAccessFile
{

	private String fileName;
	private Date date;

	public InstallLocationIO( String fileName, String mode ) throws IOException
	{
		super(fileName, mode );
		
		this.fileName = fileName;
		// File.lastModified returns 0 when the time can't be read, which gives a date at the
		// epoch.
		long fileTime = (new File( this.fileName)).lastModified();
		date = new Date(fileTime);
	}
	
	public InstallLocationIO( File file, String mode ) throws IOException
	{
		super(file, mode);
		
		this.fileName = file.toString();
		long fileTime = file.lastModified();
		date = new Date(fileTime);
	}
	
	

	public Date lastModified()
	{
		return date;
	}
	
	/**
	* Returns the pathname of this file as a string.
	* @return the pathname of the file
	*/
	public String toString()
	{
		return fileName;
	}
	
}
