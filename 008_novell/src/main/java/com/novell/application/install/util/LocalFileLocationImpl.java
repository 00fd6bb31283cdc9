package com.novell.application.install.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.BitSet;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

public class LocalFileLocationImpl extends FileLocationImpl
{
	private String fileSeparator ; 
	private FileLocation fileLocation ;
	private PropertiesMsgFile mf ;

	/** added for caching of "isDirectory" calls **/
	private static final int CACHE_SIZE = 2048 ;
	private static boolean useBrowserCache = false ;
	private static Hashtable isDirectoryCache = new Hashtable (CACHE_SIZE) ;
	
	public LocalFileLocationImpl(FileLocation fileLocation )
	{
		super( fileLocation );
		this.fileLocation = fileLocation ; 
		fileSeparator = System.getProperty("file.separator"); 
	}
		
	public InputStream getInputStream(String relPath)
	{
		
		/*to handle DOS drive path while running on netware*/
		String fullPath = "";
		FileInputStream fIS = null;
		
		try {
			fullPath = buildFullPathString(relPath);
			File file = new File(fullPath);
			if(file.exists() == true)
			{
				Date modDate;
				long fileSize;
				
					BitSet attribs = getStreamAttributes( relPath );
					if(isNetWareAndDOSPath(fullPath) == true)
					{
						NINativeRoutines nI = new NINativeRoutines();
						long jLong = nI.getDOSFileTime(fullPath);
						modDate = new Date(jLong);
						fileSize = nI.getDOSFileSize(fullPath);
							
					}
					else
					{
						// Off a DOS path on NetWare, the time comes from the native routine but
						// the size comes from File.length.
						if(isNetWare == true)
						{
							NINativeRoutines nI = new NINativeRoutines();
							long jLong = nI.getDOSFileTime(fullPath);
							modDate = new Date(jLong);	
							fileSize = file.length();
						}
						else
						{
							modDate = new Date( file.lastModified() );
							fileSize = file.length();
						}
					}
					// The metadata is recorded before the stream is opened. A missing file returns
					// null without setting any metadata.
					setStreamMetaData(modDate, fullPath, fileSize, attribs);
					
				fIS = new FileInputStream( file );	
			}
			
		}
		catch(NullPointerException e)
		{
			e.printStackTrace();
			return null;
		}
		catch( IOException e )
		{
			e.printStackTrace();
			return null;
		}
		
		return fIS ;
	}

	public void removeDirectory( String dirName )
		throws InstallException
	{
		String fullPath = buildFullPathString(dirName);
		File dir = new File(fullPath);
		if (dir.isDirectory())
		{
	    		String[] contents = dir.list();
	    		if ( contents.length > 0 )
	    		{
			 	// Only empty directories are removed. Anything else under this path is left for
			 	// the superclass to handle.
			 	throw new InstallBadContextException( "ContextNotEmpty" );
	    		}
			super.removeDirectory(dirName);
		}
	}

	public OutputStream getOutputStream(String relPath) 
	{

		/*to handle DOS drive path while running on netware*/
		String fullPath = "";
		FileOutputStream fOS = null;
		try
		{
			fullPath = buildFullPathString(relPath);
			File file = new File(fullPath);
			
			if( file.exists() == true )
			{
				BitSet attribs = getStreamAttributes( relPath );
				Date modDate;
				long fileSize;
				
				if(isNetWareAndDOSPath(fullPath) == true)
				{
					NINativeRoutines nI = new NINativeRoutines();
					long jLong = nI.getDOSFileTime(fullPath);
					modDate = new Date(jLong);
					fileSize = nI.getDOSFileSize(fullPath);
						
				}
				else
				{
					modDate = new Date( file.lastModified() );
					fileSize = file.length();
				}
				setStreamMetaData( modDate, fullPath, fileSize, attribs );

			}
			else
			{
				// A new file gets the current time and size 0.
				setStreamMetaData( new Date(), fullPath, 0L );
			}

			fOS = new FileOutputStream( fullPath );
		}
		catch (Exception e)
		{
 			// A FileNotFoundException returns null quietly. All other failures are printed first.
 			if (!(e instanceof FileNotFoundException))
			{
                                e.printStackTrace();
                        }
			return null;
		}
		return fOS ;
	}

	public void changeMediaPath(String relPath, String mediaLabel)
		throws InstallException
	{
		// An empty or null label leaves the path alone. DOS drive paths, where ':' is at index 1,
		// are never relabelled.
		if ((mediaLabel == null) || (mediaLabel.equals("")))
		{
			return;
		}

		String fullPath = buildFullPathString("");

		if (isNetWareAndDOSPath(fullPath))
		{
			// DOS drive path on NetWare, don't change it.
			return;
		}
		else if (isDOSPath(fullPath))
		{
			// DOS drive path, don't change it.
			return;
		}

		// The old shadow driver is unloaded only when the label changes and CD9660.NSS is not
		// loaded.
		if ((relPath != null) && (!relPath.equals(mediaLabel)))
		{
			NINativeRoutines niRoutines = new NINativeRoutines();
			if (niRoutines.isSharedLibraryLoaded("CD9660.NSS") == false)
			{
				// Unload the shadow driver.
				unloadCDSupport(niRoutines, false); 	// old shadow driver
			}
		}
		
		// Keeps everything from the first ':' onward and replaces the part before it with the
		// media label. For example, "OLD:\a\b" with label "NEW" becomes "NEW:\a\b". With no ':'
		// the path stays unchanged.
		int i = fullPath.indexOf(':');
		if (i != -1)
		{
			fileLocation.setImplPath(mediaLabel + fullPath.substring(i));
		}
	}

	public void mountMedia(String oldMediaLabel, String newMediaLabel)
		throws InstallException
	{
		String fullPath = buildFullPathString("");
		if (isNetWareAndDOSPath(fullPath) || isDOSPath(fullPath))
		{
			return;
		}
		if ((newMediaLabel == null) || (newMediaLabel.equals("")))
		{
			return;
		}
	
		NINativeRoutines niRoutines = new NINativeRoutines();
		// When CDDVD.NSS is loaded, no driver is loaded or mounted here. The method only waits up
		// to 30 × 2 s = 60 s for the disk and returns whether or not it shows up.
		if (niRoutines.isSharedLibraryLoaded("CDDVD.NSS") == true)
		{
			int j;
			for (j = 0; j < 30; j++)
			{
				Util.delay(2000);
				if (niRoutines.isDiskInserted(fullPath) == true)
				{
					break;
				}
			}
			return;
		}

		// Use the new shadow driver only if it is already loaded.
		boolean bUseNewShadowDriver = false;
		bUseNewShadowDriver = niRoutines.isSharedLibraryLoaded("CD9660.NSS");
		// The old shadow driver is unloaded before loadCDSupport runs. This means a CDINST.NLM
		// that is already loaded gets reloaded, since loadCDSupport returns early when the module
		// is already present.
		if (bUseNewShadowDriver == false)
		{
			// Unload the shadow driver.
			unloadCDSupport(niRoutines, bUseNewShadowDriver);
		}

		// Load either the old or the new shadow driver.
		boolean ready = loadCDSupport(niRoutines, bUseNewShadowDriver);
		if (ready == false)
		{
			return;
		}

		// Any old label is dismounted before the new one is mounted. The dismount result is
		// overwritten and does not stop the mount.
		if ((oldMediaLabel != null) && (!oldMediaLabel.equals("")))
		{
			// If this old media volume name is still mounted, dismount it
			String oldFullPath = buildOldFullPathString(oldMediaLabel, newMediaLabel);
			ready = dismountCD(niRoutines, oldMediaLabel, oldFullPath, bUseNewShadowDriver);
		}

		ready = mountCD(niRoutines, newMediaLabel, fullPath, bUseNewShadowDriver);
	
		return;
	}

	/**
	 * Writes the command text to the named .ncf file and then runs that file. True means the file
	 * was written and exec did not throw; it does not mean the command succeeded, and nothing
	 * waits for the process.
	 */
	private boolean executeNCF(String ncfCommand, String ncfFileName)
	{
		try
		{
			FileOutputStream fos = new FileOutputStream(ncfFileName);
			if (fos == null)
			{
				return false;
			}

			fos.write(ncfCommand.getBytes());
			fos.close();
		}
		catch (IOException e)
		{
			// Could not create a temporary .ncf file.
			return false;
		}

		try
		{
			String execString = ncfFileName;
			Runtime.getRuntime().exec(execString);
		}
		catch (IOException e)
		{
			// Could not execute a command to load or unload cd support
			return false;
		}

		return true;
	}

	private boolean loadCDSupport(NINativeRoutines niRoutines, boolean bUseNewShadowDriver)
	{
		String moduleName = "";
		if (bUseNewShadowDriver)
		{
			moduleName = "CD9660.NSS"; // new shadow module
		}
		else
		{
			moduleName = "CDINST.NLM"; // old shadow driver
		}

		boolean ready = niRoutines.isSharedLibraryLoaded(moduleName);
		if (ready == true)
		{
			return true;
		}

		String tempNCF = "";
		if (bUseNewShadowDriver)
		{
			// Unload the old shadow driver before loading the new one.
			tempNCF = "unload cdinst\r\nload " + moduleName;
		}
		else
		{
			tempNCF = "load " + moduleName;
		}

		if (executeNCF(tempNCF, "sys:\\system\\loadcd.ncf") == false)
		{
			return false;
		}

		int i = 0;
		// Waits up to 20 × 2 s = 40 s for the module to show as loaded. The final check state is
		// returned, so a timeout gives false.
		for (i = 0; i < 20; i++)
		{
			ready = niRoutines.isSharedLibraryLoaded(moduleName);
			if (ready == true)
			{
				break;
			}
			Util.delay(2000);
		}

		return ready;
	}

	private boolean unloadCDSupport(NINativeRoutines niRoutines, boolean bUseNewShadowDriver)
	{
		String tempNCF = "";
		boolean ready;
		
		String moduleName = "";
		if (bUseNewShadowDriver)
		{
			moduleName = "CD9660.NSS"; // new shadow module
		}
		else
		{
			moduleName = "CDINST.NLM"; // old shadow driver
		}
		
		ready = niRoutines.isSharedLibraryLoaded(moduleName);

		if (ready == false)
		{
			// Success, the module is no longer loaded.
			return true;
		}

		tempNCF = "unload " + moduleName;

		if (executeNCF(tempNCF, "sys:\\system\\removecd.ncf") == false)
		{
			return false;
		}

		// Wait for the module to be unloaded.
		int i = 0;
		// Waits up to 20 × 2 s = 40 s. Returns true only if the module is gone by the last check.
		for (i = 0; i < 20; i++)
		{
			ready = niRoutines.isSharedLibraryLoaded(moduleName);
			if (ready == false)
			{
				break;
			}
			Util.delay(2000);
		}

		return !ready;
	}

	private boolean mountCD(NINativeRoutines niRoutines, String newMediaLabel, String fullPath, boolean bUseNewShadowDriver)
	{
		String percentReady = "";
		int percent = -1;
		int numFailures;
		boolean freeToTry = true;
		String tempNCF = "";
		boolean ready = false;

		ready = niRoutines.isDiskInserted(fullPath);
		if (ready == true)
		{
			return true;
		}

		if (bUseNewShadowDriver == true)
		{
			tempNCF = "MOUNT " + newMediaLabel;
		}
		else
		{
			tempNCF = "CD MOUNT " + newMediaLabel + " /LONG";
		}

		// At most two attempts are made. A second attempt only happens for the old shadow driver
		// after a first pass with no progress, when freeToTry is set again below.
		for (numFailures = 0; ((freeToTry == true) && (numFailures < 2)); numFailures++)
		{
			freeToTry = false;
			String executeNCFFileName = "sys:\\system\\mountvol.ncf";
			if (executeNCF(tempNCF, executeNCFFileName) == false)
			{
				return false;
			}

			int i = 0;
			// Polls up to 40 times at 2 s, about 80 s, per attempt. Leaves early when the disk
			// appears or progress is reported.
			for (i = 0; i < 40; i++)
			{
				Util.delay(2000);
				percent = niRoutines.getCDMountPercentage();
				if (percent == 100)
				{
					// A reading of 100 counts as no progress. Only a value from 1 to 99 ends the
					// poll early and moves on to the long completion wait.
					percent = 0; // 100% is treated as no progress.
				}

				ready = niRoutines.isDiskInserted(fullPath);
				if (ready == true)
				{
					return true;
				}
				else if (percent > 0)
				{
					break;
				}
			}

			if (ready == true)
			{
				return true;
			}
			else if (percent > 0)
			{
				break;
			}
			else
			{
				// At this point, the mount failed.
				if ((numFailures == 0) && 
					(bUseNewShadowDriver == false))
				{
					// Reload the old shadow driver and try again ONE time, then fail.
					freeToTry = true;
					unloadCDSupport(niRoutines, bUseNewShadowDriver);
					loadCDSupport(niRoutines, bUseNewShadowDriver);
				}
				else
				{
					return false;
				}
			}
		}

		// The mount is in progress; wait for it to complete.
		for (int i = 0; i < 300; i++)
		{
			Util.delay(2000);
			ready = niRoutines.isDiskInserted(fullPath);
			if (ready == true)
			{
				break;
			}
			else
			{
				percentReady = "";
				percent = niRoutines.getCDMountPercentage();
				percentReady += "CD mount ";
				percentReady += percent;
				percentReady += "% complete.";
				System.out.println(percentReady);
			}
		}
	
		return ready;
	}

	private boolean dismountCD(NINativeRoutines niRoutines, String oldMediaLabel, 
		String oldFullPath, boolean bUseNewShadowDriver)
	{
		boolean ready;

		ready = niRoutines.isDiskInserted(oldFullPath);
		if (ready == false)
		{
			return true;
		}

		String tempNCF = "";
		if (bUseNewShadowDriver == true)
		{
			tempNCF = "DISMOUNT " + oldMediaLabel;
		}
		else
		{
			tempNCF = "CD DISMOUNT " + oldMediaLabel;
		}

		if (executeNCF(tempNCF, "sys:\\system\\unmount.ncf") == false)
		{
			return false;
		}

		// See if the dismount has succeeded.
		int i = 0;
		// Waits up to 20 × 2 s = 40 s for the old volume to disappear. Returns true only if it
		// has.
		for (i = 0; i < 20; i++)
		{
			Util.delay(2000);
			ready = niRoutines.isDiskInserted(oldFullPath);
			if (ready == false)
			{
				break;
			}
		}

		return !ready;
	}		

	public long getClusterSizeInBytes()
	{
		// Returns -1 when there is no current path. The cluster methods below also return -1 when
		// the path is empty.
		long cluster = -1;
		NINativeRoutines ninr = new NINativeRoutines();
		if (fileLocation.getImplPath() != null)
		{
			cluster = ninr.getClusterSize( fileLocation.getImplPath() );
		}
		return cluster;
	}

	public long getTotalClusters()
	{
		NINativeRoutines ninr = new NINativeRoutines();
		long totalClusters = -1;
		if ((fileLocation.getImplPath() != null) && (!fileLocation.getImplPath().equals("")))
		{
			totalClusters = ninr.getTotalDiskSpace( fileLocation.getImplPath() );
		}
		return totalClusters;
	}

	public long getFreeClusters()
	{
		NINativeRoutines ninr = new NINativeRoutines();
		long freeClusters = -1;
		if ((fileLocation.getImplPath() != null) && (!fileLocation.getImplPath().equals("")))
		{
			freeClusters = ninr.getDiskSpaceAvail( fileLocation.getImplPath() );
		}
		return freeClusters;
	}

	public void reset(BitSet params)
		throws InstallException
	{
	}

	public boolean authenticate()
		throws ActionNotSupportedException
	{
		throwNotSupported("authenticate");
		return true ;
	}

	public void setDateAndTime(String relPath, Date d)
	{
		NINativeRoutines ninr = new NINativeRoutines();
		ninr.setDateAndTime( buildFullPathString( relPath ), d );
	}

	public Date getDateAndTime( String relPath )
	{
		Date dDate;
		String fullPath = "";
		try
		{
			fullPath = buildFullPathString( relPath );

			File file = new File(fullPath);
			if( file.exists() )
			{
				if(isNetWareAndDOSPath(fullPath) == true)
				{
					NINativeRoutines nI = new NINativeRoutines();
					long jLong = nI.getDOSFileTime(fullPath);
					dDate = new Date(jLong);
				}
				else if (isNetWare == true)
				{
					NINativeRoutines nI = new NINativeRoutines();
					long jLong = nI.getDOSFileTime(fullPath);
					dDate = new Date(jLong);
				}
				else
				{
					dDate = new Date( file.lastModified() );
				}
			}
			else
			{
				dDate = null ;
			}
		}
		catch (Exception e)
		{
			return null;
		}
		
		return dDate ;
	}	

	public long getStreamSize( String relPath )
	{
		long size ;
		String fullPath = "";
		try
		{
			fullPath = buildFullPathString( relPath );
			File file = new File(fullPath);
			if( file.exists() )
			{
				size = file.length();
			}
			else
			{
				size = 0 ;
			}
		}
		catch (Exception e)
		{
			return 0;
		}
		return size ;
	}
	
	public BitSet getStreamAttributes(String relPath)
	{
		NINativeRoutines ninr = new NINativeRoutines();
		// Off NetWare, bit 1 is always added to the returned set. This is applied only when the
		// native call returns a set.
		BitSet attribs = ninr.getStreamAttributes(buildFullPathString( relPath ));
		if ((isNetWare == false) && (attribs != null))
		{
			// Off NetWare, always set attribute bit 1 on the file.
			attribs.set(1);
		}
		return attribs;
	}

	public void setStreamAttributes(String relPath, BitSet attributes)
	{
		NINativeRoutines ninr = new NINativeRoutines();
		ninr.setStreamAttributes( buildFullPathString( relPath ), attributes);
	}

	public void setPathToCurrentDirectory()
	{
		NINativeRoutines ninr = new NINativeRoutines();
		String currentDir = ninr.getCurrentDirectory();
		if (currentDir != null)
		{
			fileLocation.setImplPath(currentDir);
		}
	}

	public boolean isDirectory(String relPath)
        {
		String fullPath = "";

		try
		{
			fullPath = buildFullPathString(relPath);

			// A drive root or a path ending in a separator is a directory.
			if ((fullPath.endsWith(":")) || fullPath.endsWith(fileSeparator))
			{
				return true;
			}
			else
		 	{
				// if caching of "isDirectory" is requested
				if( useBrowserCache(fullPath) )
				{
					System.out.println("mtc - Using browser cache code for: "+fullPath) ;
					return( getIsDirStateFromCache(fullPath) );
				}
				else
				{
					File ifile = new File(fullPath);

					boolean isdir = ifile.isDirectory();

					return isdir ;
				}
			}
		}
		catch (NullPointerException e)
		{
			return false; 
		}
	}	

	// if the state for the specified file is already cached
	//	return the cached state
	// else
	//  call isDirectory(), store the result in the cache and return it
	private boolean getIsDirStateFromCache(String fullpath)
	{
		isDirClass returnState = null ;
		
		// try to get cached state
		returnState = getIsDirCacheValue(fullpath) ;
			
		if(returnState != null)
		{
			return( returnState.isDir ) ;
		}
		else
		{
			// failed to fetch cached state, so must do live call and store state in cache
			File ifile = new File(fullpath);
			boolean isdir = ifile.isDirectory();

			// use helper method to set cache value for this file/directory
			setIsDirCacheValue(fullpath, isdir) ;
			
			return( isdir ) ;
		}
		
	}	
	
	// test whether caching of isDirectory has been enabled
	private boolean useBrowserCache(String fullpath)
	{
		boolean couldAdd = true ;
		
		// test if adding of state details requested
		if( !useBrowserCache )
			couldAdd = false ;
		// check we actually have a fullpath
		else if( fullpath == null || fullpath.equals("") )
			couldAdd = false ;
		// make sure we have a drive letter path
		else if( fullpath.indexOf(":") != 1 )
			couldAdd = false ;

		return( couldAdd );
	}

	// Not supported for local files.
	//
        public boolean isAuthenticatable()
                throws ActionNotSupportedException
	{
		throwNotSupported("isAuthenticatable");
		return false;
        }

	public void initialize()
	{
	}

	// This method returns an enumeration of all the children in the current context
	//
	public java.util.Enumeration list()
	{
		return new Enumerator();
	}
	
	private class Enumerator implements Enumeration
	{
		private String[] fileList ;
	        private int currentIndex ;
                public Enumerator()
                {
			try
			{
				currentIndex = 0;
				String implPath = buildFullPathString(null);
				// An empty current path lists the drives instead of a directory.
				if (( implPath == null ) || ( implPath.equals("") ))
				{
					NINativeRoutines ninr = new NINativeRoutines();
					fileList = ninr.getDriveList();
				}
				else
				{
					File file = new File(implPath);
					fileList = file.list();
				}
			}
			catch (NullPointerException e ) { }
                }

		public boolean hasMoreElements()
		{
			if( fileList == null )
				return false ;
			else if( currentIndex >= fileList.length )
				return false ;
			else
				return true ;
		}

		public Object nextElement()
		{
			// Past the end this throws ArrayIndexOutOfBoundsException rather than
			// NoSuchElementException.
			return (Object)fileList[currentIndex++];
		}
	}

	 // This method returns the components of the current full path as an array of strings.
        // A leading UNC prefix is kept on the first component.
        //
	public String[] parse()
	{
		String implPath = fileLocation.getImplPath();
		boolean bUncPath = false;
		if (implPath != null)
		{
			if (implPath.startsWith("\\\\"))
			{
				bUncPath = true;
			}
		}

		StringTokenizer faTokenizer = null ;

		String path = buildFullPathString("");
		
		faTokenizer = new StringTokenizer(path, fileSeparator, false) ;

		String[] strings = new String[faTokenizer.countTokens()];
		
		int indexCount = 0 ;
		while( faTokenizer.hasMoreElements() )
                {
			try
			{
				strings[indexCount] = (String)faTokenizer.nextElement();
				// Tokenizing removes the leading "\\" of a UNC path, so it is put back on the
				// first component only.
				if ((indexCount == 0) && (bUncPath == true))
				{
					strings[indexCount] = "\\\\" + strings[indexCount];
				}
	       			indexCount++;
			}
			catch(NoSuchElementException e)
			{
				break;
			}
                }

		return strings ;
	}
		
	public void append( String relPath )
	{
		String implPath = buildFullPathString(relPath);
		if ( implPath != null )
		{
			fileLocation.setImplPath(implPath);
		}
	}

	public void remove()
	{
		String implPath;
		try
		{
			implPath = fileLocation.getImplPath();
			int lastChar = implPath.lastIndexOf(fileSeparator);
			// Drops the last path component, so "a\b\c" becomes "a\b". With no separator, or one
			// only at index 0, the path becomes empty.
			if (lastChar > 0)
			{
				String newPath = implPath.substring(0, lastChar); 
				if ( newPath != null )
				{
					fileLocation.setImplPath(newPath);
				}
			}
			else
			{
				fileLocation.setImplPath("");
			}
		} catch ( StringIndexOutOfBoundsException e ) { }
	}

	public String getNearestUserContainer()
		throws ActionNotSupportedException
	{
		throwNotSupported("getNearestUserContainer");
		return null ;
	}

	public void unlink(String relPath)
	{
		String fullPath = "";
		try
		{
			fullPath = buildFullPathString(relPath);
			if (fullPath != null)
			{
				NINativeRoutines ninr = new NINativeRoutines();
				// Attribute bits 1 to 4 are set on the file before deleting it. Any delete failure
				// is silently ignored.
				BitSet bsAttrs = new BitSet();
				bsAttrs.set(3);
				bsAttrs.set(4);
				bsAttrs.set(1);
				bsAttrs.set(2);
				ninr.setStreamAttributes(fullPath, bsAttrs);
			
				File fPointer = new File(fullPath);

				fPointer.delete();
			}
		}

		catch (NullPointerException e)
		{
		}
	}
	
	public boolean rename(String oldPath, String newPath)
		throws InstallException
	{
		if( (oldPath == null) || (oldPath.equals("")) || (newPath == null) || (newPath.equals("")))
		{
			return false ;
		}

		String oldFullPath = buildFullPathString(oldPath);
		String newFullPath = buildFullPathString(newPath);
		BitSet oldAttrs = null;

		NINativeRoutines ninr = new NINativeRoutines();

		File oldFile = new File(oldFullPath);
		try
		{
			File newFile;

			if (oldFile.exists() == false)
			{
				return false;
			}

			newFile = new File (newFullPath);

			boolean oldFileReadOnly = false;
			if (oldFile.canWrite() == false)
			{
				// The file is read only: set attribute bit 4 for the rename,
				// then restore the old attributes on the renamed file.
				oldFileReadOnly = true;
				oldAttrs = ninr.getStreamAttributes(oldFile.getPath());

				// Saves the current attribute set so it can be put back on the renamed file
				// afterwards. If the native call returns null, the clone on the next line throws,
				// and the catch block then writes null attributes back.
				BitSet bsAttrs = ((BitSet)oldAttrs.clone());
				bsAttrs.set(4);
				ninr.setStreamAttributes(oldFile.getPath(), bsAttrs);
			}
			
			if (oldFile.renameTo(newFile) == false)
			{
				if ((oldFileReadOnly == true) && (oldAttrs != null))
				{
					ninr.setStreamAttributes(oldFile.getPath(), oldAttrs);
				}
				return false;
			}
			
			if ((oldFileReadOnly == true) && (oldAttrs != null))
			{
				ninr.setStreamAttributes(newFile.getPath(), oldAttrs);
			}

			return true;
		}
		catch (Exception e)
		{
			// Restores the saved attributes if anything above threw. oldAttrs is still null when
			// the file was writable, so null is passed through in that case.
			ninr.setStreamAttributes(oldFile.getPath(), oldAttrs);
			return false;
		}		
	}

	public String getServerName() 
		throws InstallException
	{
		NINativeRoutines ninr = new NINativeRoutines();
		return ninr.getHostName();
	}

	public long getIOBlockSizeInBytes()
	{
		// The size is fixed at 32768 bytes (8192 × 4).
		long ioBlockSize = 8192 * 4;
		return ioBlockSize;
	}

	private void throwNotSupported( String methodName )
		throws ActionNotSupportedException
	{
		throw new ActionNotSupportedException( getFormattedMessage( "FileLocation.NotSupported", methodName, null ) );
	}
	
	private String getFormattedMessage( String msgKey, Object p1, Object p2 )
	{
		Object params[] = new Object[2] ;
		params[0] = p1 ;
		params[1] = p2 ;
		
		if( mf == null )
			mf = new PropertiesMsgFile();
		return( mf.getMessage(msgKey, params) );
	}

	/** Helper method - test if a specified filename is a DOS drive path while running on netware*/
	protected boolean isNetWareAndDOSPath(String filename)
	{
		// True when there is a single character before ':', as in "C:...". NetWare volume names
		// longer than one letter fail this test.
		if(isNetWare == true && filename.indexOf(":") == 1)
		{
			return( true );
		}
		else
		{
			return( false );
		}
	}
	
	/** Helper method - test if a specified filename is a DOS drive path */
	protected boolean isDOSPath(String filename)
	{
		if( filename.indexOf(":") == 1)
		{
			return( true );
		}
		else
		{
			return( false );
		}
	}
	
	/** Helper method - build the full path with the new label replaced by the old label **/
	protected String buildOldFullPathString(String relPath, String oldRelPath)
	{		
		String implPath = "";

		implPath = fileLocation.getImplPath();
		if ( implPath != null )
		{
			//This will get the full subpath relative to the implPath.
			String fullPath = replaceSubString(implPath, oldRelPath, relPath); 

			return ( fullPath ) ;
		}
		else
		{
			return ( "" + relPath ) ;
		}
	}
	
	/** Helper method - replace the target string with replacement string inside orig string **/
	private String replaceSubString(String orig, String target, String replacement)
	{
		String buf;
		buf = "";
		int lenOrig = orig.length();
		int lenTarget = target.length();

		int index = orig.indexOf(target);
		if (index == -1)
		{
			return orig;
		}
		buf += orig.substring(0, index);
		buf += replacement;
		buf += orig.substring(index + lenTarget, lenOrig);

		return buf;
	}

	/** 
		* Added for caching of "isDirectory" calls
		* 
		* Nested class to hold information about an instance of isDirectory
		** */
  private class isDirClass
 	{
		String name = null ;
		boolean isDir = false ;
	}
	
	/* returns variable of type isDirClass from cache given a name,
		returning nothing if none can be found */
	private isDirClass getIsDirCacheValue(String name)
	{
		if( name == null )
			return null ;
		else if( isDirectoryCache == null )
			return null ;
		
		// retrieve specified item from hashtable
		Boolean isLocalDir = (Boolean)(isDirectoryCache.get(name)) ;
		if( isLocalDir == null ) // ie element not found
		{
			return null ;
		}
		else
		{
			isDirClass rtnVal = new isDirClass() ;
			rtnVal.name = name ;
			rtnVal.isDir = isLocalDir.booleanValue() ;
			
			return( rtnVal ) ;
		}
	}

	/** helper method - set cached value for a specified filename */
	private void setIsDirCacheValue(String name, boolean isDir)
	{
		// name must be specified to set into cache
		if( name == null )
			return ;
		else if( isDirectoryCache == null )
			isDirectoryCache = new Hashtable(CACHE_SIZE) ;
		
		isDirectoryCache.put(name, new Boolean(isDir)) ;
	}	
	
	/** method sets versions of caches to empty - ie very quickly clears the caches
		if need to be used subsequently, it re-creates itself upon calling*/
	public static void resetIsDirCache()
	{
		// Replaces the table instead of clearing it, so other code holding the old table is not
		// affected.
		isDirectoryCache = new Hashtable(CACHE_SIZE) ;
	}
	
	public static void setLocalImplCacheState(boolean requestState)
	{
		if( !requestState )
		{
			useBrowserCache = false ;
		}
		else
		{
			useBrowserCache = true ;
		}
	}
}
