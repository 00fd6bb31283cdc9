package com.novell.application.install.util;

/**
 * ConfigFile Class for NetWare DOS files.  This class is used
 * to access DOS files on NetWare.  It first opens a NetWareDos
 * object to copy the DOS file from a DOS workstation.  Then it
 * opens the copied file as a config file.  Finally, on close, it
 * copies the file back to the DOS workstation and cleans up the
 * NetWareDos object.  If the remoteServer is the local server,
 * the file is opened directly.
 */
public class NetWareDosConfigFile extends ConfigFile {
 	/**
 	 * Creates a remoteServer DosConfigFile object with the remoteServer and
 	 * config file name.
 	 */
 	protected NetWareDosConfigFile(String fileNameParameter,
 			    		   String directoryPath)
 			    		   throws InstallException {
 		// The netWareDosOpen methods get instances by naming this class to ConfigFile.setClassName
 		// before ConfigFile.open and casting what it returns.
 		super(fileNameParameter, directoryPath);
 		}

 	/**
 	 * If this is true, a NetWareDos object was used to open
 	 * the file remotely.
 	 */
 	private boolean remoteAccessed = false;
 	
 	/**
 	 * If remoteAccessed is true, this is the NetWareDos to close.
 	 */
 	private NetWareDos netDos = null;
 	
 	/**
 	 * If remoteAccessed is true, this is the NetWareDos path to copy
 	 * the file to when it is closed.
 	 */
 	private String netWareDosPath = null;

 	/**
 	 * If remoteAccessed is true, this is the NetWareDos file name to copy
 	 * the file to when it is closed.
 	 */
 	private String netWareDosFileName = null;

 	/**
 	 * Open a NetWare DOS configuration file and returns a
 	 * NetWareDosConfigFile object.
 	 * 
 	 * @param remoteServer The NetWare DOS file server name.
 	 * @param directoryPath The directory path used to open a remoteServer configfile.
 	 * @param fileName The config file name.  If this is null, the directoryPath is the complete
 	 *        config file.
 	 * @param readOnly  If the fileName exists on the remoteServer, and this parameter
 	 *        is true, then the instance of NetWareDosConfigFile opened the file 
 	 *        only for reading.  If the path exists on the remoteServer, and
 	 *        this parameter is false, then the instance of NetWareDosConfigFile opened the file for
 	 *        reading and writing.
 	 * @param copyFromCurrentDirectory If true, copy the file from the current
 	 *        working directory on the file server.
 	 * @throws InstallException If the path is not found on the remoteServer.
 	 */
 	private static NetWareDosConfigFile netWareDosOpen(String remoteServer,
 							   String directoryPath,
				    			   String fileName,
				     			   boolean readOnly,
				     			   boolean copyFromCurrentDirectory)
				     			   throws InstallException {
 		/*
 		 * If the server is the local server, don't write any
 		 * intermediate files.  Open the file directly.
 		 */
 		if( isLocalServer(remoteServer) ) {
		    // On the local server the path is only resolved when copying from the current
		    // directory or when no directory was given. Otherwise directoryPath is used as passed.
		    if( copyFromCurrentDirectory
		    		|| directoryPath == null ) {
		    	// OS type 1 asks a NetWareDos session for the DOS current working path. Other
		    	// types take the process current directory from NINativeRoutines.
		    	if( Util.getOStype() == 1 ) {
    			    /*
			     * This must be done.  Some of the common directory
			     * files for example may pass a null config directory
			     * so it will use the current working directory
			     * only on the remoteServer.
			     */
		    		NetWareDos netDos 
		    			= new NetWareDos(remoteServer,
							 false);		    			 
	    		    // This session only supplies the path. It is cleaned up at once and never
	    		    // attached to the file, so close() will not copy anything back.
	    		    directoryPath = netDos.getDosCurrentWorkingPath();
	    		    netDos.cleanup();
		    	} else {
		    	    directoryPath 
		    	    	= new NINativeRoutines().getCurrentDirectory();
		    	}		    		
		    }
		    // Set so that ConfigFile.open returns this class and the cast holds. It is reset to
		    // null afterwards so that later opens are not affected.
		    ConfigFile.setClassName("com.novell.application.install.util.NetWareDosConfigFile");
		    NetWareDosConfigFile localFile = (NetWareDosConfigFile)
					ConfigFile.open(directoryPath,
					    fileName,
					    readOnly);
		    ConfigFile.setClassName(null);
		    // A local file has no NetWareDos attached, so close() just returns the result of
		    // super.close().
		    return localFile;
		}
		 		
 		int errcode = 0;
 		
 		/*
 		 * Open the DOS session to copy the file from the remoteServer.
 		 */
 		NetWareDos netDos = new NetWareDos(remoteServer, 
				     	    		   false );
 		
 		/*
 		 * If copying from the DOS current working path, get the
 		 * path.
 		 */
 		if( copyFromCurrentDirectory ) {
		    // When copyFromCurrentDirectory is true, any directoryPath passed in is ignored and
		    // replaced by the DOS current working path.
		    directoryPath = netDos.getDosCurrentWorkingPath();
		}
 		
 		/*
 		 * Copy the file from the DOS workstation.
 		 */
 		boolean rc = netDos.copyFromDos(directoryPath, fileName );

 		// The session is cleaned up before throwing, so a failed copy leaves no DOS session open.
 		if( !rc ) {
 			netDos.cleanup();
 			throw new InstallException("Could not copy file "
 							   +fileName
 							   +" from path "
 									   	+directoryPath
 									   	+".");
 		}

		/*
		 * Open the copied file on the remoteServer.
		 */
		ConfigFile.setClassName("com.novell.application.install.util.NetWareDosConfigFile");
		NetWareDosConfigFile cfgFile = null;
			   	 		
 		try {
 		    // The copied file is opened under sys:etc on remoteServer by the same fileName, not at
 		    // directoryPath.
 		    cfgFile = (NetWareDosConfigFile) ConfigFile.open(remoteServer,
			   	    					  "sys:etc",
			   	    					  fileName,
			   	    					  readOnly);
			/*
			 * Set the parameters that are neeed to copy the
			 * file back upon close.
			 */
			if (cfgFile != null ) {
				// These three values are what close() needs to copy the file back. From here on
				// the returned object owns netDos, and its close() cleans it up.
				cfgFile.setNetWareDos(netDos);
				cfgFile.setNetWareDosPath(directoryPath);
				cfgFile.setNetWareDosFileName(fileName);
			}

		}
		catch (Exception e) {
			// Exceptions from open are printed and not rethrown, so callers must check for a null
			// result.
			cfgFile = null;
			System.out.println("Exception: "+e);
		}

		ConfigFile.setClassName(null);
		return cfgFile;
 	}

 	/**
 	 * Open a NetWare configuration file and returns a
 	 * NetWareDosConfigFile object.
 	 * 
 	 * @param remoteServer The NetWare DOS file server name.
 	 * @param directoryPath The directory path used to open a remoteServer configfile.
 	 * @param fileName The config file name.  If this is null, the directoryPath is the complete
 	 *        config file.
 	 * @param readOnly  If the fileName exists on the remoteServer, and this parameter
 	 *        is true, then the instance of NetWareDosConfigFile opened the file 
 	 *        only for reading.  If the path exists on the remoteServer, and
 	 *        this parameter is false, then the instance of NetWareDosConfigFile opened the file for
 	 *        reading and writing.
 	 * @throws InstallException If the path is not found on the remoteServer.
 	 */
 	public static NetWareDosConfigFile netWareDosOpen(String remoteServer,
					 String directoryPath,
			    			 String fileName,
			     			 boolean readOnly)
			     			 throws InstallException {
 		// Uses directoryPath as given rather than the DOS current working path.
 		return netWareDosOpen(remoteServer,
 						directoryPath,
			    			 	fileName,
			     				readOnly,
			     				false);
 	}

 	/**
 	 * Open a DOS configuration file and returns a
 	 * NetWareDosConfigFile object.
 	 * 
 	 * @param remoteServer The NetWare DOS file server name.
 	 * @param directoryPath The directory path used to open a remoteServer configfile.
 	 * @param fileName The config file name.  If this is null, the directoryPath is the complete
 	 *        config file.
 	 * @throws InstallException If the path is not found on the remoteServer.
 	 */
 	public static NetWareDosConfigFile netWareDosOpen(String remoteServer,
					 String directoryPath,
			    			 String fileName)
			     			 throws InstallException {
 		// Opens for reading and writing.
 		return netWareDosOpen(remoteServer,
					directoryPath,
			    			fileName,
			     			false);
 	}
 	
 	/**
 	 * Open a DOS configuration file and returns a
 	 * NetWareDosConfigFile object.  This copies a file from 
 	 * the current working directory to a local file so that
 	 * the config file class can be used.
 	 *  
 	 * @param remoteServer The NetWare DOS file server name.
 	 * @param fileName The config file name.  If this is null, the directoryPath is the complete
 	 *        config file.
 	 * @throws InstallException If the path is not found on the remoteServer.
 	 */
 	public static NetWareDosConfigFile netWareDosOpen(String remoteServer,
			    			 String fileName)
			     			 throws InstallException {
 		// Passing a null directory is allowed here. Because copyFromCurrentDirectory is true, the
 		// path is always replaced by the DOS current working path. The file is opened read/write.
 		return netWareDosOpen(remoteServer,
					       null,
					       fileName,
					       false, 
					       true );
 	}

 	/**
 	 * Open a DOS configuration file on the local machine and returns a
 	 * NetWareDosConfigFile object.
 	 *  
 	 * @param directoryPath The directory path of the config file.  If this
 	 *        is null, the current working directory is used.
 	 * @param fileName The config file name.
 	 * @param readOnly If true, the file is opened only for reading.
 	 * @throws InstallException If the path is not found.
 	 */
 	public static NetWareDosConfigFile netWareDosOpen(String directoryPath,
			    			 String fileName,
			    			 boolean readOnly )
			     			 throws InstallException {
 		// A null directory means the current directory of this machine. On OS type 1 it comes from
 		// a NetWareDos session opened on this host's own name.
 		if( directoryPath == null ) {
 			if( Util.getOStype() == 1 ) {
 				String hostName = new NINativeRoutines().getHostName();
 				NetWareDos netDos = new NetWareDos(hostName, false);
 				directoryPath = netDos.getDosCurrentWorkingPath();
 				netDos.cleanup();
 			} else {
 				directoryPath = new NINativeRoutines().getCurrentDirectory();
 			}
 		}
 		ConfigFile.setClassName("com.novell.application.install.util.NetWareDosConfigFile");
 		// No NetWareDos is attached, so close() only closes the file.
 		NetWareDosConfigFile cfgFile = (NetWareDosConfigFile)
 				ConfigFile.open(null,
 						directoryPath,
 						fileName,
 						readOnly);
 		ConfigFile.setClassName(null);
 		return cfgFile;
 	}

 	/**
 	 * Open a DOS configuration file and returns a
 	 * NetWareDosConfigFile object.  This opens a file in
 	 * the DOS current working directory on the local machine.
 	 *  
 	 * @param fileName The config file name.  If this is null, the directoryPath is the complete
 	 *        config file.
 	 * @throws InstallException If the path is not found on the remoteServer.
 	 */
 	public static NetWareDosConfigFile netWareDosOpen(String fileName,
			    			 boolean readOnly )
			     			 throws InstallException {
 		// Null directory, so the current working directory is used.
 		return netWareDosOpen(null,
					       fileName,
					       readOnly);
 	}
 	
 	/**
 	 * Open a Windows configuration file and returns a
 	 * NetWareDosConfigFile object.  This opens a file in
 	 * the DOS current working directory on the local machine.
 	 *  
 	 * @param fileName The config file name.  If this is null, the directoryPath is the complete
 	 *        config file.  Open for read/write.
 	 * @throws InstallException If the path is not found on the remoteServer.
 	 */
 	public static NetWareDosConfigFile netWareDosOpen(String fileName) 
 													throws InstallException {
 		// Opens for reading and writing in the current working directory.
 		return netWareDosOpen(null,
 						fileName,
 						false);
 	}

	/**
	 * ConfigFile method to close the file.
	 * @return Returns 0 if the file was closed without error, otherwise -1.
	 */
	public int close() { 
		/*
		 * Close the config file first.
		 */
		int rc = super.close(); 


		/*
		 * If the NetWareDosConfigFile is remotely open, close the
		 * NetWareDos object.  The result of closing the
		 * NetWareDosConfigFile is determined by this method.
		 */
		NetWareDos netDos = getNetWareDos();
		// A null session marks a file opened locally, which has nothing to copy back.
		if( netDos == null )
		    return rc; // This was a local config file.
		
		// From here the result of super.close() is dropped. Only the copy back decides the return
		// value.
		rc = 0;
		try {
		    // Copy the file to the DOS path.
		    boolean tmpRc = getNetWareDos().copyToDos(getNetWareDosPath(), 
		    					     	  getNetWareDosFileName());
		    // A false result and an exception both give -1. Cleanup below runs in either case.
		    if( !tmpRc ) rc = -1;
		} catch(Exception e) {
		    rc = -1;
		}

		// Close the DOS workstation session.
		getNetWareDos().cleanup();

		if( rc == 0)
		    return 0; // Success
		return -1; // Return error.
	}
	
	/**
	 * This determines if the remoteServer name is the local server or not.
	 * @return boolean The value of true is returned if the remoteServer name
	 * 	is the local server or false if it is not.
	 */
	private static boolean isLocalServer(String remoteServer) {
	    // Only on OS type 1 can a server count as local. On every other type all servers are
	    // opened remotely.
	    if( Util.getOStype() == 1 ) {
		String myServer = new NINativeRoutines().getHostName();
		if( myServer == null || myServer.equals("") )
		    return false; //Didn't work so open remotely.
		// The comparison ignores case. A null remoteServer never matches, so it is treated as
		// remote.
		return myServer.equalsIgnoreCase(remoteServer);
	    }
	    return false;
	}
	
	/**
	 * Set the NetWareDos object that is copied this remoteServer DOS file.
	 * @param netDos The NetWareDos remote object.
	 */
	private void setNetWareDos(NetWareDos netDos) {
		this.netDos = netDos;
	}
	
	/**
	 * Get the NetWareDos object that is copied this remoteServer DOS file.
	 * @return NetWareDos The NetWareDos remote object to copy to/from.
	 */
	private NetWareDos getNetWareDos() {
		return this.netDos;
	}

	/**
	 * Set the local DOS file path name that is used to copy the file
	 * to/from.
	 * @param netWareDosPath DOS local file path name  to copy to/from
	 */
	private void setNetWareDosPath (String netWareDosPath ) {
		this.netWareDosPath = netWareDosPath;
	}
	
	/**
	 * Get the DOS local file path name that is used to copy the file
	 * to/from.
	 * @return String Local DOS file path name  to copy to/from
	 */
	private String getNetWareDosPath () {
		return this.netWareDosPath;
	}

	/**
	 * Set the local DOS file name that is used to copy the file
	 * to/from.
	 * @param netWareDosFileName DOS local file name to copy to/from
	 */
	private void setNetWareDosFileName(String netWareDosFileName ) {
		this.netWareDosFileName = netWareDosFileName;
	}
	
	
	/**
	 * Get the DOS local file name that is used to copy the file
	 * to/from.
	 * @return String Local DOS file name to copy to/from
	 */
	private String getNetWareDosFileName() {
		return this.netWareDosFileName;
	}
}
