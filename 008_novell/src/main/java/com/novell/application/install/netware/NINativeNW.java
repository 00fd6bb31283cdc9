/*
 * Exposes a native library named NINW to Java through native methods for disk and file queries,
 * server control, NLM loading, and NLS/NICI certificate and login setup. The static initializer
 * loads the library once, when the class initializes, before any instance exists. Most calls take
 * and return raw byte arrays, and the public String wrappers convert with String.getBytes and new
 * String. The password-taking wrappers first choose between UTF-8 and the default charset through
 * Util.useExtCharPasswords(). Each wrapper holds no state, so calls can come in any order, except
 * for the find-first/find-next pair that main runs back to back.
 */
package com.novell.application.install.netware;

import com.novell.application.install.util.Util;

public class NINativeNW
{
	/**
	 * A missing library prints only a banner and does not stop class loading, so the failure shows
	 * up later as an UnsatisfiedLinkError on the first native call.
	 */
	static
	{
		try
		{
			System.loadLibrary("NINW");
		} 
		catch (UnsatisfiedLinkError e)
		{
			System.out.println("***********************************\n* THE DYNAMIC LIBRARY NINW CANNOT *\n* BE FOUND.  MAKE SURE NINW.NLM   *\n* IS IN THE SEARCH PATH           *\n***********************************");
		}
	}

	/**
	 * Drive-type codes kept as public constants for callers; none of them is referenced inside
	 * this class.
	 */
	public static final int DISK_REMOVEABLE = 0x0002;
	public static final int DISK_FIXED = 0x0003;
	public static final int DISK_REMOTE = 0x0004;
	public static final int DISK_CDROM = 0x0005;
	public static final int DISK_RAMDISK = 0x0006;
	/**
	 * Public sentinel value for callers; nothing in this class returns or compares against it.
	 */
	public static final long ERROR = -1;

	
	/**
	 * Fixed sector size offered to callers; no method here uses it in a calculation.
	 */
	public static final long NETWARE_BYTES_PER_SECTOR = 512;


	public native void nativeRestartComputer ( int restart );

	public native long getNetWareNativeDiskSpaceAvail(byte[] path);

	public native byte[] nativeTestUNCStuff (byte[] path);

	/**
	 * Function to determine the number of bytes in a cluster based on the drive
	 * Path.
	 * @param   path    NativePath to the directory to check...
	 */
	 public native long getNetWareNativeClusterSize ( byte[] path );

	/**
	 * Function to determine the number of bytes in a cluster based on the drive
	 * Path.
	 * @param   path    NativePath to the directory to check...
	 */
	public native long getDosNativeClusterSize ( byte[] path );

	/**
	 * Function to determine the number of sectors per the give disk path
	 * @param   path    NativePath to the directory to check...
	 */
	public native long getNetWareNativeSectorsPerCluster( byte[] path );

	/**
	 * Function to determine the drive type of the given disk path
	 * @param   path    NativePath to the directory to check...
	 */
	public native long getNetWareNativeDriveType( byte[] path );

	/**
	 * Function to determine if a disk is inserted in the given drive letter path
	 * @param   path    NativePath to the directory to check...
	 */
	public native int isNetWareNativeDiskInserted( byte[] path );

	/**
	 * Function to set the date and time for the given path
	 * @param   path    NativePath to the directory to check...
	 */
	public native void nativeSetDateAndTime( byte[] path, int y, int m, int d,
					int h, int mi, int s );

	/**
	 * Function to get the stream attributes for a given file
	 */
	public native long nativeGetStreamAttributes(  byte[] path );

	public native long getNetWareNativeTotalDiskSpace( byte[] path );
	
	public native long getDosNativeDiskSpaceAvail( byte[] path );
	
	public native long getDosNativeTotalDiskSpace( byte[] path );
	
	public native void nativeSetStreamAttributes( byte[] path, 
			int attributes );

	public native byte[] nativeGetCurrentDirectory(  );

	public native byte[] nativeGetDriveList(  );

	public native long getNetWareDOSFileTime( byte[] path );

	public native byte[] nativeDOSFindFirstFile(  byte[] path );

	public native byte[] nativeDOSFindNextFile( );

	public native long getNetWareDOSFileSize( byte[] path );
	
	public native int nativeNLSInstallCertificate( byte[] tree, 
				byte[] admin, int keysize, byte[] object, 
				int objectlen, byte[] encryptedZoneKey, 
				byte[] adminContext, byte[] password);

	public native byte[] nativeGetDefaultContext();
	
	public native int nativeNLSMakeServerAssignment( byte[] treeName,
	byte[] admin, byte[] serverName, byte[] serverContext,
	byte[] eDirectoryLogin, byte[] netLDAPserver, byte[] adminPassword);
	
	public native int nativeSetupNLS(byte[] dsTreeName,
								byte[] dsSSLPort);
	
	public native int nativeInstallNICI(byte[] bLicenceData);
	
	public native byte[] nativeGetServerName();
	
	public native int nativeNLSlogout();

	public native int isNLMLoaded(byte[] name);
	
	public native int loadNLM(byte[] name);
	
	public native int unloadNLM(byte[] name);
	
	public native int getCDMountPercentage();
	
	public native void abendServer(byte[] message);

	/**
	 * Raw file-send entry point; sendLocal fills filesource with the file name's length.
	 */
	public native byte[] send(byte[] filename, int filesource, int dirsource);
	
	
	/**
	 * An empty or null name returns false without calling native code; otherwise any nonzero
	 * native result counts as loaded.
	 */
	public boolean nativeIsNLMLoaded(String name) {
		boolean loaded = false;
		if(name != null && !name.equals("")) {
			if (isNLMLoaded(name.getBytes()) != 0 )
				loaded = true;
		}
		return loaded;
	}
	
	/**
	 * Passes the byte length of filename as the second native argument, so a 12-byte name sends
	 * 12; a null filename throws NullPointerException here.
	 */
	public byte[] sendLocal(byte[] filename, int dirsource) {
		return send(filename,filename.length, dirsource);
		
	}
	
	/**
	 * Same guard as nativeIsNLMLoaded: an empty or null name returns false without a native call,
	 * and a nonzero native result means success.
	 */
	public boolean nativeLoadNLM(String name) {
		boolean loaded = false;
		if(name != null  && !name.equals("")) {
			if (loadNLM(name.getBytes()) != 0 )
				loaded = true;
		}
		return loaded;
	}
	
	/**
	 * Success follows the same nonzero convention; empty or null names never reach the native
	 * side.
	 */
	public boolean nativeUnloadNLM(String name) {
		boolean unloaded = false;
		if(name != null  && !name.equals("")) {
			if (unloadNLM(name.getBytes()) != 0 )
				unloaded = true;
		}
		return unloaded;
	}

	
	/**
	 * A null message is sent as a one-byte array holding a zero byte, so the native side always
	 * receives a non-null buffer.
	 */
	public void nativeAbendServer(String message) {
		if(message == null) {
			abendServer(new byte[1]);
		} else {
			abendServer(message.getBytes());
		}
	}

	/**
	 * Encodes and decodes with the platform default charset; a null path throws
	 * NullPointerException before any native call.
	 */
	public String testUncStuff(String path)
	{
		byte[] buffer = nativeTestUNCStuff(path.getBytes());
		return( new String(buffer, 0, buffer.length) );
	}

  public int nlsInstallCertificate(String tree, String admin, int keysize,
				  		byte [] object, int objectlen,byte [] encryptedZoneKey, 
						String adminContext,	String password){
	  // The password alone may be encoded as UTF-8, while tree, admin and context always use the
	  // default charset; if UTF-8 encoding throws, the default-charset bytes are used and the
	  // stack trace is printed.
	  byte[] pass = null;
	  if(Util.useExtCharPasswords()) {
		  try {
			pass = password.getBytes("UTF8");
		  } catch (Exception e) {
			pass = password.getBytes();
			e.printStackTrace();
		  }
	  } else {
		  pass = password.getBytes();
	  }

	  return(nativeNLSInstallCertificate(tree.getBytes(), admin.getBytes(), keysize, 
	  									object, objectlen, encryptedZoneKey, adminContext.getBytes(),
                                        pass));
  }
  
  /**
   * A null native result is passed through as null instead of becoming an empty string, so callers
   * must check for null.
   */
  public String getDefaultContext(){
	  byte[] buffer = nativeGetDefaultContext();
	  if(buffer != null) {
		  return( new String(buffer, 0, buffer.length) );
	  } else {
		  return(null);
	  }
  }
	
  public int nlsMakeServerAssignment(String treeName,
          String admin, String serverName, String serverContext,
          String eDirectoryLogin, String netLDAPserver,
          String adminPassword){
	  // Same encoding choice as nlsInstallCertificate: only the admin password may become UTF-8,
	  // and every other name goes through the default charset.
	  byte[] pass = null;
	  if(Util.useExtCharPasswords()) {
		  try {
			pass = adminPassword.getBytes("UTF8");
		  } catch (Exception e) {
			pass = adminPassword.getBytes();
			e.printStackTrace();
		  }
	  } else {
		  pass = adminPassword.getBytes();
	  }


	  return(nativeNLSMakeServerAssignment(treeName.getBytes(), admin.getBytes(), serverName.getBytes(), 
	  									serverContext.getBytes(), eDirectoryLogin.getBytes(),netLDAPserver.getBytes(),
                                        pass));
  }
  
  /**
   * The second argument goes through the same UTF-8-or-default encoding as the passwords, then
   * reaches nativeSetupNLS in the dsSSLPort position.
   */
  public int setupNLS(String dsTreeName, String dsTrustedRootCert){
	  byte[] pass = null;
	  if(Util.useExtCharPasswords()) {
		  try {
			pass = dsTrustedRootCert.getBytes("UTF8");
		  } catch (Exception e) {
			pass = dsTrustedRootCert.getBytes();
			e.printStackTrace();
		  }
	  } else {
		  pass = dsTrustedRootCert.getBytes();
	  }
	
	  return(nativeSetupNLS(dsTreeName.getBytes(), pass));
  }
  
  /**
   * Only the licence bytes are forwarded to native code; the int argument is not passed on.
   */
  public int installNICI(byte[] bLicenceData, int n){
	  return(nativeInstallNICI(bLicenceData));
  }

  /**
   * Like getDefaultContext, returns null instead of an empty string when the native side returns
   * null.
   */
  public String getServerName(){
	  byte[] buffer = nativeGetServerName();
	  if(buffer != null) {
		  return( new String(buffer, 0, buffer.length) );
	  } else {
		  return(null);
	  }
  }
  
  public int nlsLogout(){
	  return(nativeNLSlogout());
  }
  

	/**
	* Main function to test the NetWare native methods...
	*/
	static public void main (String[] input)
	{
		// The probes run against fixed volume and DOS paths, so this test only makes sense on a
		// server where they exist.
		String diskPath = "sys:\\ni\\data\\response.ni";
		String filePath = "c:\\nwserver\\startup.ncf";
		String dosDir = "c:\\nwserver";
		NINativeNW nwFS = new NINativeNW( );
		System.out.println("nativeTestUNCStuff: " +
			new String(diskPath.getBytes()));
		System.out.println("getNetWareNativeDiskSpaceAvail: " +
			nwFS.getNetWareNativeDiskSpaceAvail(diskPath.getBytes()));
		System.out.println("getDosNativeDiskSpaceAvail: " +
			nwFS.getDosNativeDiskSpaceAvail(diskPath.getBytes()));
		System.out.println("getNetWareNativeClusterSize: " +
			nwFS.getNetWareNativeClusterSize(diskPath.getBytes()));
		System.out.println("getDosNativeClusterSize: " +
			nwFS.getDosNativeClusterSize(filePath.getBytes()));
		System.out.println("getNetWareNativeSectorsPerCluster: " +
			nwFS.getNetWareNativeSectorsPerCluster(diskPath.getBytes()));
		System.out.println("getNetWareNativeDriveType: " +
			nwFS.getNetWareNativeDriveType(diskPath.getBytes()));
		System.out.println("isNetWareNativeDiskInserted: " +
			nwFS.isNetWareNativeDiskInserted(diskPath.getBytes()));
		System.out.println("nativeSetDateAndTime: -");
		// Writes all-zero date and time fields to the response file, so running this test changes
		// that file.
		nwFS.nativeSetDateAndTime(diskPath.getBytes(), 0,0,0,0,0,0);
		System.out.println("getNetWareNativeTotalDiskSpace: " +
			nwFS.getNetWareNativeTotalDiskSpace(diskPath.getBytes()));
		System.out.println("getDosNativeTotalDiskSpace: " +
			nwFS.getDosNativeTotalDiskSpace(filePath.getBytes()));
		System.out.println("nativeSetStreamAttributes: ");
		// Sets stream attribute value 1 on the response file before reading the attributes back,
		// so the following get shows the value just written.
		nwFS.nativeSetStreamAttributes(diskPath.getBytes(), 1);
		System.out.println("nativeGetStreamAttributes: " +
			nwFS.nativeGetStreamAttributes(diskPath.getBytes()));
		System.out.println("getNetWareNativeTotalDiskSpace: " +
			nwFS.getNetWareNativeTotalDiskSpace(diskPath.getBytes()));
		System.out.println("nativeGetCurrentDirectory: " +
			new String(nwFS.nativeGetCurrentDirectory()));
		System.out.println("nativeGetDriveList: " +
			new String(nwFS.nativeGetDriveList()));
		System.out.println("getNetWareDOSFileTime: " +
			nwFS.getNetWareDOSFileTime(filePath.getBytes()));
		System.out.println("nativeDOSFindFirstFile: " +
			new String(nwFS.nativeDOSFindFirstFile(dosDir.getBytes())));
		// Takes no path of its own, so it is called directly after nativeDOSFindFirstFile to
		// continue that listing of dosDir.
		System.out.println("nativeDOSFindNextFile: " +
			new String(nwFS.nativeDOSFindNextFile()));
		System.out.println("getNetWareDOSFileSize: " +
			nwFS.getNetWareDOSFileSize(filePath.getBytes()));
		System.out.println("nativeGetDefaultContext: " +
			new String(nwFS.nativeGetDefaultContext()));
		System.out.println("nativeGetServerName: " +
			new String(nwFS.nativeGetServerName()));
		System.out.println("isNLMLoaded (clib): " +
			nwFS.isNLMLoaded("CLIB.NLM".getBytes()));
		System.out.println("getCDMountPercentage: " +
			nwFS.getCDMountPercentage());
		// Exits explicitly so the process ends after the last probe whatever the native library
		// has left running.
		System.exit(0);
	}

}
