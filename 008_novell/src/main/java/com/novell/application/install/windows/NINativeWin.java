/*
 * Wraps a native Windows library that is loaded once, when the class is first initialized, and
 * exposes its routines for disk geometry and space, drive type, file date and attributes,
 * directories, environment variables, host name and two NLS calls. Most public Java methods
 * convert String arguments to byte arrays with getBytes(), using the platform default charset, and
 * turn returned byte arrays back into Strings the same way. Methods whose native result is an int
 * flag map zero to false and any other value to true. If the library is missing, the static block
 * only prints a banner, so the class still loads, but each native call then throws
 * UnsatisfiedLinkError.
 */
package com.novell.application.install.windows;

public class NINativeWin {

	public final static int DISK_REMOVEABLE = 2;
	public final static int DISK_FIXED      = 3;
	public final static int DISK_REMOTE     = 4;
	public final static int DISK_CDROM      = 5;
	public final static int DISK_RAMDISK    = 6;

	public final static long ERROR = -1;

	static {

		try {
		  // loadLibrary maps the bare name to the platform file name, NIWin.dll on Windows, and
		  // searches java.library.path for it; catching the error keeps class initialization from
		  // failing.
		  System.loadLibrary("NIWin");
		} catch (UnsatisfiedLinkError ex) {
  System.out.println("*******************************************\n" +
			  "* THE DYNAMIC LIBRARY NIWin.DLL CANNOT    *\n" +
			  "* BE FOUND.  MAKE SURE NIWin.DLL          *\n" +
			  "* NLM IS IN THE ENVIRONMENT PATH -        *\n" +
  	      "*******************************************");
	    }

	}

	/**
	 * The password is passed as raw bytes with an explicit length, while the other text arguments
	 * arrive already encoded by the nlsInstallCertificate wrapper.
	 */
	public native int nativeNLSInstallCertificate(byte[] treeName,
			byte[] derName,
			byte[] adminName,
			int objectType,
			byte[] password,
			int passwordLen,
			byte[] DERCert);
    
    public native int nativeNLSMakeServerAssignment(byte[] objectName,
			byte[] treeName,
			byte[] serverPath,
			byte[] password,
			byte[] volumeName,
			byte[] driveLetter,
			byte[] known);

	public native void nativeRestartComputer(int flags);
	public native long getNativeDiskSpaceAvail(byte[] path);
	public native long getNativeClusterSize(byte[] path);
	public native long getNativeBytesPerSector(byte[] path);
	public native long getNativeSectorsPerCluster(byte[] path);
	public native long getNativeDriveType(byte[] drive);
	public native boolean isNativeDiskInserted(byte[] path);
	/**
	 * The date is passed as separate calendar fields rather than as epoch milliseconds; main
	 * passes 1997, 1, 1, 0, 0, 0.
	 */
	public native void nativeWinSetDateAndTime(byte[] file,
        	int nYear,
        	int nMonth,
        	int nDay,
        	int nHour,
        	int nMinutes,
        	int nSeconds);
	public native long nativeWinGetStreamAttributes(byte[] streamName);
	public native long getNativeTotalDiskSpace(byte[] path);
	// -----------------------------------------------------
	// native set stream attributes
	// -----------------------------------------------------
	//  int attributes = the attributes to set to the file
	// -----------------------------------------------------
	public native void nativeWinSetStreamAttributes(byte[] streamName,
        	int attributes);
	public native byte[] nativeWinGetCurrentDirectory();
	public native byte[] nativeGetDriveList();
	 /**
	  * These package-private natives are reached from other packages only through the String-based
	  * wrappers below, which handle encoding and null results.
	  */
	 native byte[] nativeGetWindowsDirectory();
	 native byte[] nativeGetSystemDirectory();
	 native byte[] nativeGetEnvironmentVariable(byte[] in);
	 native byte[] nativeGetServerAndVolumeFromMappedDrive(byte[] letter);
	 native void nativeSetEnvironmentVariable(byte[] varName, 
                                             byte[] value
                                             );
	public native int isDllLoaded(byte[] dllName);
	public native int isNWDSLoginExAvailable();
	public native String nativeGetHostName();

    //-------------------------------------------------------------------
    //  This method tests to see if the dll passed in is loaded.
    //
    //  return  true if the dll is loaded
    //  return  false if the dll is not loaded
    //-------------------------------------------------------------------
	public boolean nativeIsDllLoaded(String dllName) {

    	// A null or empty name returns false before the native routine is called, so the native
    	// side never receives an empty array from this method.
    	if (dllName == null || dllName.equals("")) {
        	return false;
		}

        // getBytes appends no terminating zero, so the native side gets exactly the encoded bytes
        // of the name.
        int value = isDllLoaded(dllName.getBytes());

		// Any non-zero result counts as loaded, following the C convention for boolean results.
		if (value == 0) // false
		{
			return false;
		} else {
			return true;
		}
	}
	//-------------------------------------------------------------------
	//  This method tests to see if nwdsLoginEx is available on the
	//  system.
	//
	//  return  true if the api is available
	//  return  false if the api is not available
	//-------------------------------------------------------------------
	public boolean nativeIsNWDSLoginExAvailable() {

		int value = 0;

		value = isNWDSLoginExAvailable();
        // The raw native value is logged before it is reduced to a boolean.
        System.out.println("nativeIsNWDSLoginExAvailable: (0=false) val:" + value);

		if (value == 0) // false
		{
			return false;
		} else {
			return true;
		}
	}
	public String getWindowsDirectory() {
		// There is no null check here, so a null array from the native routine makes new String
		// throw NullPointerException, unlike getEnvironmentVariable.
		return (new String(nativeGetWindowsDirectory()));
	}
	public String getSystemDirectory() {
		return (new String(nativeGetSystemDirectory()));
	}
	public String getWindowsDrive() {
		// The first two characters are the drive letter and colon, for example "C:\WINDOWS" gives
		// "C:"; a result shorter than two characters throws StringIndexOutOfBoundsException.
		return ((getWindowsDirectory()).substring(0,2));
	}

	public String getSystemDrive() {
        return ((getSystemDirectory()).substring(0,2));
	}
	public String getEnvironmentVariable(String in) {
		// Only null is rejected here; an empty name is still passed on to the native routine.
		if (in == null) {
			return null;
		}
		byte[] value = nativeGetEnvironmentVariable(in.getBytes());
		if (value == null) {
			return null;
		}
		return (new String (value));
	}
	public String getServerAndVolumeFromMappedDrive(String in) {
		// Both null and empty drive strings return null without a native call.
		if ((in == null) || (in.equals("")) ) {
			return null;
		}
		byte[] value = nativeGetServerAndVolumeFromMappedDrive(in.getBytes());
		if (value == null) {
			return null;
		}
		return (new String (value));

    }

    public void setEnvironmentVariable(String varName, String value) {
        if (varName == null) {
            return;
        }

        // A null value is forwarded as a null array, leaving its meaning to the native routine.
        nativeSetEnvironmentVariable(varName.getBytes(),
                                     (value == null) ? null : value.getBytes());

    }
    public int nlsInstallCertificate(String treeName,
			String derName,
			String adminName,
			int objectType,
			byte[] password,
			int passwordLen,
			byte[] DERCert) {
    	// No argument is checked, so a null String throws NullPointerException from getBytes
    	// before the native routine runs.
    	return (nativeNLSInstallCertificate(treeName.getBytes(),
    			derName.getBytes(),
    			adminName.getBytes(),
    			objectType,
    			password, passwordLen,
    			DERCert));
    }

    public int nlsMakeServerAssignment(String objectName,
			String treeName,
			String serverPath,
			String password,
			String volumeName,
			String driveLetter,
			String known) {
        // The password String is encoded like every other argument, unlike nlsInstallCertificate,
        // which takes it as bytes with a length.
        return (nativeNLSMakeServerAssignment(objectName.getBytes(),
                                              treeName.getBytes(),
                                              serverPath.getBytes(),
                                              password.getBytes(),
                                              volumeName.getBytes(),
                                              driveLetter.getBytes(),
                                              known.getBytes()));
    }


	/**
	 * Runs each native routine once in sequence against a fixed path and prints each result, with
	 * the restart call first.
	 */
	public static void main(String args[]) throws Exception {

        String file = "c:\\response.ni";

        NINativeWin n = new NINativeWin();
        System.out.println("nativeRestartComputer: ");
        n.nativeRestartComputer(0);
        System.out.println("getNativeDiskSpaceAvail: " + n.getNativeDiskSpaceAvail(file.getBytes()));
        System.out.println("getNativeClusterSize: " + n.getNativeClusterSize(file.getBytes()));
        System.out.println("getNativeBytesPerSector: " + n.getNativeBytesPerSector(file.getBytes()));
        System.out.println("getNativeSectorsPerCluster: " + n.getNativeSectorsPerCluster(file.getBytes()));
        System.out.println("getNativeDriveType: " + n.getNativeDriveType(file.getBytes()));
        System.out.println("isNativeDiskInserted: " + n.isNativeDiskInserted(file.getBytes()));
        System.out.println("nativeWinSetDateAndTime: -");
        n.nativeWinSetDateAndTime(file.getBytes(),1997,1,1,0,0,0);
        System.out.println("nativeWinSetStreamAttributes: ");
        n.nativeWinSetStreamAttributes(file.getBytes(),1);
        System.out.println("nativeWinGetStreamAttributes: " + n.nativeWinGetStreamAttributes(file.getBytes()));
        System.out.println("getNativeTotalDiskSpace: " + n.getNativeTotalDiskSpace(file.getBytes()));
        System.out.println("nativeWinGetCurrentDirectory: " + (new String(n.nativeWinGetCurrentDirectory())));
        System.out.println("nativeGetDriveList: " + (new String(n.nativeGetDriveList())));
        System.out.println("getWindowsDirectory: " + n.getWindowsDirectory());
        System.out.println("getSystemDirectory: " + n.getSystemDirectory());
        System.out.println("getWindowsDrive: " + n.getWindowsDrive());
        // The name written here includes percent signs, while the lookup two lines below uses the
        // bare name.
        n.setEnvironmentVariable("%hello%", "there");
        System.out.println("setEnvironmentVariable: hello=there");
        System.out.println("getEnvironmentVariable: " + n.getEnvironmentVariable("hello"));
	}

}
