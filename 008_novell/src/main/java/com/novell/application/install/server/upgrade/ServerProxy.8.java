package com.novell.application.install.server.upgrade;

import com.novell.application.install.util.CopyEngine;
import com.novell.application.install.util.CpData;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.NISByteArrayOutputStream;
import com.novell.application.install.util.RemoteNLMProxy;
import com.novell.application.install.util.RemoteResponse;
import com.novell.application.install.util.Util;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Vector;

public class ServerProxy {

    String serverName;
    String characterEncoding = defaultCharacterEncoding;

	private RemoteNLMProxy rnp;
	private boolean sslInitialized = false;
	private String sslDestIPAddress = null;
	private int LISTEN_SOCKET = 1192;


//------------------------------------------------------------------------
//----------------------------------------------------------------------
//
//  Example: setSetableParameterValue("myString", 100);

	public int setSetableParameterValue( String boolSetable, int nVal )
        throws InstallException {

		// The request body is the parameter name followed by the value, written in
		// characterEncoding. A null name is sent as an empty string instead of failing.
		NISByteArrayOutputStream out;
		byte[] array;

		System.out.println( "setSetableParameterValue (int) Param:" + boolSetable
			+  " Value:" +  nVal);

		try {

			out = new NISByteArrayOutputStream(characterEncoding);

			if (boolSetable == null) {
				out.putString("");
			} else  {
				out.putString(boolSetable);
			}

			out.putInt(nVal);

			array = out.toByteArray();

		}  catch (UnsupportedEncodingException u) {
			u.printStackTrace();
			throw new InstallException( "Error output encoding: " + u);
		} catch (ArrayIndexOutOfBoundsException a) {
			a.printStackTrace();
			throw new InstallException( "Error out of bounds: " + a);
		}

		// The remote proxy is set up lazily on first use. If setup fails, this throws before any
		// command is sent.
		if(rnp == null) {
			if( !remoteProxySetupWithWait() )
				throw new InstallException( "Error issuing remote proxy (sendProxyCommand): " + 0);
		}

		RemoteResponse rr =
			sendProxyCommandWithWait(81, array, 0);

		System.out.println( "setSetableParameterValue (int) providerCode= " + rr.providerCode);

		return rr.providerCode;

	}   // setSetableParameterValue ***


//------------------------------------------------------------------------
//----------------------------------------------------------------------
//
//  Example: setSetableParameterValue("myString", "MY-STRING");


	public int setSetableParameterValue( String boolSetable, String parmValue )
        throws InstallException {

		// Same layout as the int version but with a string value and command 61. A null name or
		// value is each sent as an empty string.
		NISByteArrayOutputStream out;
		byte[] array;

		System.out.println( "setSetableParameterValue Param:" + boolSetable
			+  " Value:" +  parmValue);

		try {

			out = new NISByteArrayOutputStream(characterEncoding);

			if (boolSetable == null) {
				out.putString("");
			} else  {
				out.putString(boolSetable);
			}

			if (parmValue == null) {
				out.putString("");
			} else  {
				out.putString(parmValue);
			}

			array = out.toByteArray();

		}  catch (UnsupportedEncodingException u) {
			u.printStackTrace();
			throw new InstallException( "Error output encoding: " + u);
		} catch (ArrayIndexOutOfBoundsException a) {
			a.printStackTrace();
			throw new InstallException( "Error out of bounds: " + a);
		}

		if(rnp == null) {
			if( !remoteProxySetupWithWait() )
				throw new InstallException( "Error issuing remote proxy (sendProxyCommand): " + 0);
		}

		RemoteResponse rr =
			sendProxyCommandWithWait(61, array, 0);

		System.out.println( "setSetableParameterValue providerCode= " + rr.providerCode);

		return rr.providerCode;

	}   // setSetableParameterValue ***


//------------------------------------------------------------------------
//----------------------------------------------------------------------
//
//  Example: setSetableParameterValue("myString", TRUE);

	public int setSetableParameterValue( String boolSetable, boolean fVal )
        throws InstallException {

		// The boolean is sent as the integer 1 or 0 through the int overload, so it uses the same
		// command 81 on the wire.
		int nVal = 1;
		if(!fVal)
			nVal = 0;

		return setSetableParameterValue(boolSetable, nVal);

	}   // setSetableParameterValue ***



/**
 * A null path is rejected before anything is sent. The flag goes over the wire as 1 or 0 with
 * command 85.
 */
public int setWebSearchFile(String pathToFile, boolean val)
		throws InstallException {

		NISByteArrayOutputStream out;
		byte[] array;



		try {

			out = new NISByteArrayOutputStream(characterEncoding);

			if (pathToFile != null) {
				out.putString(pathToFile);
			} else  {
				throw new InstallException("Error input parameter missing");
			}
			if (val) {
				out.putInt(1);
			} else {

				out.putInt(0);
			}
			array = out.toByteArray();
		}  catch (UnsupportedEncodingException u) {
			u.printStackTrace();
			throw new InstallException( "Error output encoding: " + u);
		} catch (ArrayIndexOutOfBoundsException a) {
			a.printStackTrace();
			throw new InstallException( "Error out of bounds: " + a);
		}

		if(rnp == null) {
			if( !remoteProxySetupWithWait() )
				throw new InstallException( "Error issuing remote proxy (sendProxyCommand): " + 0);
		}

		RemoteResponse rr =
			sendProxyCommandWithWait(85, array, 0);


		return rr.providerCode;

	}   // setWebSearchFile ***


	/**
	 * The check passes only when the copy to CP data returns 0 and the server's CP data entry then
	 * reads "1", compared without case. Any exception counts as a failed check.
	 */
	public boolean sslHealthCheck() {
		try {
			if (copyToCPData("health", "check", true) == 0) {
				// Now get the cpdata entry
				String val = CpData.getData(serverName);
				if (val != null && val.equalsIgnoreCase("1"))
					return true;
			}
		} catch (Exception e) {}
		return false;
	}


	/**
	 * The steps run in order: find the server IP address, find sslserv.nlm locally, copy it to
	 * sys:system, then load it. Any failed step returns false and leaves sslInitialized false.
	 */
	private boolean sslInitialize() {
		sslInitialized = false;
		String ipAddress = null;
		System.out.println("ServerProxy.sslInitialize:"
			+ "entering method, getting IP address of server: "
			+ serverName);
		try {
			Vector address = new Vector();
			Vector mask = new Vector();
			if (getIPAddresses(address, mask) == 0) {
				// Only the first address returned is used, even when the server has several.
				ipAddress = (String)address.firstElement();
				if (ipAddress == null || ipAddress.equals("")) {
					System.out.println("ServerProxy.sslInitialize:"
						+ "IP address was empty or null.");
					return false;
				}
				sslDestIPAddress = ipAddress;
				System.out.println("ServerProxy.sslInitialize:"
					+ "IP address is: " + sslDestIPAddress);
			}
			else {
				System.out.println("ServerProxy.sslInitialize:"
					+ "could not get IP address.");
				return false;
			}
		}
		catch (Exception e) {
			System.out.println("ServerProxy.sslInitialize:"
				+ "exception while getting IP address.");
			e.printStackTrace();
			return false;
		}
		String sslservSrcPath;
		try {
			// Find the sslserv.nlm file
			sslservSrcPath =
				searchForFile("sslserv.nlm",
					"install",
					"c:\\nwinst.tmp", true);

			System.out.println("ServerProxy.sslInitialize:"
				+ "path for sslserv.nlm is: "
				+ sslservSrcPath);
		}
		catch (Exception e) {
			System.out.println("ServerProxy.sslInitialize:"
				+ "Exception while finding sslserv NLM.");
			e.printStackTrace();
			return false;
		}

		// A null or empty search result means the NLM was not found, so nothing is copied.
		if (sslservSrcPath != null && !sslservSrcPath.equals("")) {
			// Copy it
			CopyEngine ce = new CopyEngine();
			try {
				int retval = ce.copy("sslserv.nlm", sslservSrcPath,
					"netware://Servers/" + serverName + "/FileSystem/sys/system");
				if (retval != 0) {
					System.out.println("ServerProxy.sslInitialize:"
						+ "Error copying sslserv NLM.");
					return false;
				}
			}
			catch (Exception e) {
				System.out.println("ServerProxy.sslInitialize:"
					+ "exception while copying sslserv NLM.");
				e.printStackTrace();
				return false;
			}
			System.out.println("ServerProxy.sslInitialize:"
				+ "copied sslserv.nlm to sys:system.");
			if (!loadSSLservNLM()) {
				System.out.println("ServerProxy.sslInitialize:"
					+ "Could not load sslserv NLM.");
				return false;
			}
			sslInitialized = true;
			System.out.println("ServerProxy.sslInitialize:"
				+ "ssl initialized Ok.");
			return true;
		}
		else {
			System.out.println("ServerProxy.sslInitialize:"
				+ "Could not find sslserv NLM.");
			return false;
		}
	}

	/**
	 * Returns true only when the remote send reports success; any failure to load, construct or
	 * call the sender, including Errors, is caught and reported as false.
	 */
	private boolean sslSend(String strDecrypted,
								String keyCacheName) {
		System.out.println("ServerProxy.sslSend:entering method.");

		// The SSL sender class is loaded and invoked by reflection.
		try {
			// The sender class is looked up by name at run time, so this class still loads when
			// the sslserv package is not on the class path.
			Class c = java.lang.Class.forName("com.novell.application.install.server.sslserv.PassPass");
			Object[] args = null;
			Class[] argClasses = null;
			Object r = null;
			args = new Object[2];
			argClasses = new Class[2];
			// The destination is the address stored by sslInitialize; if that method has not
			// succeeded this is null.
			args[0] = sslDestIPAddress;
			args[1] = new Integer(LISTEN_SOCKET);
			System.out.println("ServerProxy.sslSend:IP address: " + sslDestIPAddress);
			System.out.println("ServerProxy.sslSend:Listen socket: " + LISTEN_SOCKET);
			argClasses[0] = String.class;
			argClasses[1] = Integer.class;
			// The constructor must take exactly (String, Integer): the boxed Integer type, not
			// int, because getDeclaredConstructor matches parameter types exactly.
			Constructor cx = c.getDeclaredConstructor(argClasses);
			r = cx.newInstance(args);
			Object[] args2 = new Object[2];
			Class[] argClasses2 = new Class[2];
			argClasses2[0] = String.class;
			argClasses2[1] = String.class;
			Method method = r.getClass().getDeclaredMethod("send", argClasses2);
			args2[0] = strDecrypted;
			args2[1] = keyCacheName;
			// The cast assumes send returns a Boolean; a different return type throws
			// ClassCastException, which the catch below turns into false.
			Boolean sendOk = (Boolean)method.invoke(r, args2);
			if (sendOk.booleanValue()) {
				System.out.println("ServerProxy.sslSend:send worked.");
				return true;
			}
			else {
				System.out.println("ServerProxy.sslSend:SSL send command failed.");
			 	return false;
			}
		}
		catch (Throwable e)
		{
			System.out.println("ServerProxy.sslSend:"
				+ "Could not invoke method in SSL class.");
			e.printStackTrace();
		}
		return false;
	}


//------------------------------------------------------------------------
//----------------------------------------------------------------------
//
// Start the upgrade on the server
//
// @param commandLine is the command line to be used to spawn the application
// @param userName is the user name sent with the request
// @param authentication is the token sent with the request
// @return providerCode is the return value from execution
//
	public int startUpgrade( String commandLine, String userName, String authentication )
        throws InstallException {

		// All three fields are required and are written in this order: command line, user name,
		// then authentication token. A null field throws before the proxy is touched.
		NISByteArrayOutputStream out;
		byte[] array;

		try {

			out = new NISByteArrayOutputStream(characterEncoding);

			if (commandLine != null) {
				out.putString(commandLine);
			} else  {
				throw new InstallException("Error input parameter missing");
			}

			if (userName != null) {
				out.putString(userName);
			} else  {
				throw new InstallException("Error input parameter missing");
			}
			if (authentication != null) {
				out.putString(authentication);
			} else  {
				throw new InstallException("Error input parameter missing");
			}
			array = out.toByteArray();
		}  catch (UnsupportedEncodingException u) {
			u.printStackTrace();
			throw new InstallException( "Error output encoding: " + u);
		} catch (ArrayIndexOutOfBoundsException a) {
			a.printStackTrace();
			throw new InstallException( "Error out of bounds: " + a);
		}

		if(rnp == null) {
			if( !remoteProxySetupWithWait() )
				throw new InstallException( "Error issuing remote proxy (sendProxyCommand): " + 0);
		}

		RemoteResponse rr =
			sendProxyCommandWithWait(18, array, 0);

		System.out.println( "startUpgrade providerCode= " + rr.providerCode);

		return rr.providerCode;

	}   // startUpgrade ***

//------------------------------------------------------------------------
//----------------------------------------------------------------------
//
// Start Prodsync application
//
    public void syncProductDatFile()
         throws InstallException {

        // The prodsync files must be on the server before any unload or load, otherwise the load
        // below would start an old copy or nothing.
        if( !copy_prodsync_file() ) {
        	throw new InstallException("Error copying/loading prodsync files:");
        }

        // The result of the unload is ignored because the module may not be loaded at all; the
        // isNLMLoaded check below is what decides whether to go on.
        unloadNLM("prodsync.nlm");

        if(rnp == null) {
            if( !remoteProxySetupWithWait() )
                throw new InstallException( "Error issuing remote proxy (sendProxyCommand): " + 0);
        }

        // isNLMLoaded returns 0 while the module is still loaded, so a 0 here means the unload
        // above did not take effect and a second copy must not be started.
        if( isNLMLoaded("prodsync.nlm") == 0 )  //   0 == still loaded
        	throw new InstallException( "Error prodsync.nlm is still loaded");

       	// One retry after a 100 ms pause covers a load that fails right after the unload; a second
       	// failure aborts the sync.
       	if( loadNLM("prodsync.nlm") != 0 ) {
			Util.delay(100L);
	        if( loadNLM("prodsync.nlm") != 0 ) {
    	    	throw new InstallException( "Error prodsync.nlm failed to load");
    	    }
		}
		// Wait until prodsync is no longer loaded.

		while( isNLMLoaded("prodsync.nlm") == 0 )
       		Util.delay(100L);

    }


//----------------------------------------------------------------------
   public String toString() {
        return serverName;
    }
//----------------------------------------------------------------------

	public int unBindIP( String logicalName )
        throws InstallException {

		NISByteArrayOutputStream out;
		byte[] array;

		try {

			out = new NISByteArrayOutputStream(characterEncoding);

			if (logicalName == null) {
				out.putString("");
			} else  {
				out.putString(logicalName);
			}

			array = out.toByteArray();

		}  catch (UnsupportedEncodingException u) {
			u.printStackTrace();
			throw new InstallException( "Error output encoding: " + u);
		} catch (ArrayIndexOutOfBoundsException a) {
			a.printStackTrace();
			throw new InstallException( "Error out of bounds: " + a);
		}

		if(rnp == null) {
			if( !remoteProxySetupWithWait() )
				throw new InstallException( "Error issuing remote proxy (sendProxyCommand): " + 0);
		}

		// NWI.NLM is copied only after the proxy is up and before the unbind command, because the
		// remote side needs that module to carry out command 24; the unBindIPX path follows the
		// same order.
		if( !copy_nwi_file() ) {
			throw new InstallException("Error copying/loading NWI.NLM file:");
		}

		RemoteResponse rr =
			sendProxyCommandWithWait(24, array, 0);

		System.out.println( "unBindIP " + logicalName + " providerCode= " + rr.providerCode);

		return rr.providerCode;

	}   // unBindIP ***


	public int unBindIPX( String logicalName )
        throws InstallException {

		NISByteArrayOutputStream out;
		byte[] array;

		try {

			out = new NISByteArrayOutputStream(characterEncoding);

			if (logicalName == null) {
				out.putString("");
			} else  {
				out.putString(logicalName);
			}

			array = out.toByteArray();

		}  catch (UnsupportedEncodingException u) {
			u.printStackTrace();
			throw new InstallException( "Error output encoding: " + u);
		} catch (ArrayIndexOutOfBoundsException a) {
			a.printStackTrace();
			throw new InstallException( "Error out of bounds: " + a);
		}

		if(rnp == null) {
			if( !remoteProxySetupWithWait() )
				throw new InstallException( "Error issuing remote proxy (sendProxyCommand): " + 0);
		}

		if( !copy_nwi_file() ) {
			throw new InstallException("Error copying/loading NWI.NLM file:");
		}

		RemoteResponse rr =
			sendProxyCommandWithWait(57, array, 0);

		System.out.println( "unBindIPX " + logicalName + " providerCode= " + rr.providerCode);

		return rr.providerCode;

	}   // unBindIPX ***


	/**
	 * A null name throws rather than being sent empty, because an empty name could not identify
	 * the module to unload.
	 */
	public int unloadNLM( String nlmName )
        throws InstallException {

		NISByteArrayOutputStream out;
		byte[] array;

		try {

			out = new NISByteArrayOutputStream(characterEncoding);

			if (nlmName != null) {
				out.putString(nlmName);
			} else  {
				throw new InstallException("Error input parameter missing");
			}

			array = out.toByteArray();

		}  catch (UnsupportedEncodingException u) {
			u.printStackTrace();
			throw new InstallException( "Error output encoding: " + u);
		} catch (ArrayIndexOutOfBoundsException a) {
			a.printStackTrace();
			throw new InstallException( "Error out of bounds: " + a);
		}

		if(rnp == null) {
			if( !remoteProxySetupWithWait() )
				throw new InstallException( "Error issuing remote proxy (sendProxyCommand): " + 0);
		}

		RemoteResponse rr =
			sendProxyCommandWithWait(14, array, 0);

		System.out.println( "ServerProxy: unloadNLM " + nlmName + " providerCode= " + rr.providerCode);

		return rr.providerCode;

	}   // unloadNLM ***


	public boolean volumeIsMounted( String volumeName )
        throws InstallException {

		NISByteArrayOutputStream out;
		byte[] array;

		System.out.println( "start listVolumes. volumeName=" + volumeName);

		try {

			out = new NISByteArrayOutputStream(characterEncoding);

			// No null check here, unlike the other requests; the string is passed straight to
			// putString.
			out.putString(volumeName);

			array = out.toByteArray();

		}  catch (UnsupportedEncodingException u) {
			u.printStackTrace();
			throw new InstallException( "Error output encoding: " + u);
		} catch (ArrayIndexOutOfBoundsException a) {
			a.printStackTrace();
			throw new InstallException( "Error out of bounds: " + a);
		}

		if(rnp == null) {
			if( !remoteProxySetupWithWait() )
				throw new InstallException( "Error issuing remote proxy (sendProxyCommand): " + 0);
		}

		RemoteResponse rr =
			sendProxyCommandWithWait(78, array, 0);

		System.out.println( "volumeIsMounted " + volumeName + " providerCode= " + rr.providerCode);

		// Any non-zero provider code is read as "mounted"; an error code from the server therefore
		// also returns true. volumeIsReadonly maps its result the same way.
		if (rr.providerCode == 0)
			return false;

		return true;

	}   // volumeIsMounted ***


	public boolean volumeIsReadonly( String volumeName )
        throws InstallException {

		NISByteArrayOutputStream out;
		byte[] array;

		try {

			out = new NISByteArrayOutputStream(characterEncoding);

			out.putString(volumeName);

			array = out.toByteArray();

		}  catch (UnsupportedEncodingException u) {
			u.printStackTrace();
			throw new InstallException( "Error output encoding: " + u);
		} catch (ArrayIndexOutOfBoundsException a) {
			a.printStackTrace();
			throw new InstallException( "Error out of bounds: " + a);
		}

		if(rnp == null) {
			if( !remoteProxySetupWithWait() )
				throw new InstallException( "volumeIsReadonly: Error issuing remote proxy (sendProxyCommand): " + 0);
		}

		RemoteResponse rr =
			sendProxyCommandWithWait(79, array, 0);

		System.out.println( "volumeIsReadonly " + volumeName + " providerCode= " + rr.providerCode);

		if (rr.providerCode == 0)
			return false;

		return true;

	}   // volumeIsReadonly ***

//----------------------------------------------------------------------

    public class NLMVersion {
        public int major;
        public int minor;
        public int rev;
    }


//----------------------------------------------------------------------
//----------------------------------------------------------------------

    public class DhcpResults {
      public  String ipAddress;
      public  String netMask;
      public  String router;
      public  String dnsAddress1;
      public  String dnsAddress2;
      public  String dnsAddress3;
      public  String domain;
      public  String daAddress1;
      public  String daAddress2;
      public  String daAddress3;
      public  String scopeList;

    }


    public class CPUID {
        public int family;
        public int model;
        public int stepping;
        public int featureFlags;
        /*
            cacheInfo
            byte[0] = #ItlbEntries
            byte[1] = Itlb Pwsize 4meg
            byte[2] = fill
            byte[3] = fill

            byte[4] = #DtlbEntries
            byte[5] = Dtlb Pwsize 4meg
            byte[6] = fill
            byte[7] = fill

            byte[8] = #DL1Entries
            byte[9] = DL1 Assoc 4meg
            byte[10] = DL1 Flgs
            byte[11] = fill

            byte[12] = #DL2Entries
            byte[13] = DL2 Assoc 4meg
            byte[14] = DL2 Flgs
            byte[15] = fill
        */
        public byte cacheInfo[] = new byte[16];
    }

//----------------------------------------------------------------------

    public static class NameSpace {
        public static final int DOS  = 0;
        public static final int MAC  = 1;
        public static final int NFS  = 2;
        public static final int FTAM = 3;
        public static final int LONG = 4;
        public static final int NT   = 5;
    }

    }   //  ServerProxy
