package com.novell.nps.gadgets.NFS;

import com.novell.admin.nfsftp.RemoteVirtualIO.VirtualIO;

import java.io.File;
import java.io.IOException;
import java.util.StringTokenizer;

/************************************* 
 * This class is meant for getting the file\directory
 * listing from the x:> using the RVIO
 *************************************/

public class FileChooser
{
	
	/**
	 * Listing-mode flags.
	 */
	public static final int LIST_ALL          = 0x0000;
	public static final int LIST_NFS          = 0x0001;
	
       VirtualIO rvio =null;
       
	/**
       * Constructor
       */
       public FileChooser(VirtualIO rvio)
       {
       	this.rvio = rvio;
       }
       
       /* get the roots that are in the x:> console
       *
       */
       public String[] listFileSystemRoots()
       {
       	String driveNames = "";
       	String driveName  = "";
       	
       	int numTokens = 0;
       	int i =0;
       	// If the call fails, driveNames stays empty and an empty array is returned.
       	try
       	{
       		// operation code for listing the file system roots
       		driveNames = rvio.doOp(12293);
       	}
       	catch(IOException e)
       	{
       		NFSDebug.printExceptionStackTrace(e);
       	}
       	
       	// Roots arrive as one ";"-separated string; an empty string yields no roots.
       	StringTokenizer st = new StringTokenizer(driveNames,";");
       	// The array is sized from countTokens before iterating, so every slot gets filled.
       	String[] roots = new String[st.countTokens()];
       	
       	while(st.hasMoreTokens())
       	{
       		driveName = "";
       		driveName = st.nextToken();
       		roots[i++] = driveName;
       	}
       	return roots;
       }
       
	/**
       * Method List all the sub-directories under the given directory
       * @param rootDir the directory whose sub-directories are listed
       * @return the sub-directories of rootDir
       */
       public File[] listSubdirectories(File rootDir)
       {
       	// Returns null if rootDir is not a directory or cannot be read.
       	File allFiles[] = rootDir.listFiles(new DirFilter());
       	return allFiles;
       }
       
}// end of class FileChooser
