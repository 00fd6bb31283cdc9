package com.novell.application.install.netware;

import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.NINativeRoutines;
import com.novell.application.install.util.RemoteNLMProxy;
import com.novell.application.install.util.RemoteResponse;
import com.novell.application.install.util.Util;

/**
 ****************************************************************************
 * This class provides the interface to the NetB executable.
 ****************************************************************************
 */
public class NInNetB {
	
	//================================================================
	// Static data
	//================================================================		
		/** This command  spawns the netB tool.*/
		private static final int SPAWN_NETB = 51;
	
	
	//================================================================
	// Member data
	//================================================================
		/** The server from which the command will be remote launched. */
		String server = null;
		
		/** In charge of talking to the server. */
		RemoteNLMProxy rp = null;

	//================================================================
	// Static methods
	//================================================================	
		static {
			// The library is loaded only on OS type 1; on type 2 no library loads, so a local
			// NetBmainNative call there fails at link time.
			switch (Util.getOStype()) {
				case 1:
			
					try {
						System.loadLibrary("NInNetBs");
					}catch (UnsatisfiedLinkError ule) {
						System.out.println("*******************************************\n"
										 + "* THE NI DYNAMIC LIBRARY NInNetB CANNOT   *\n"
										 + "* BE FOUND.  MAKE SURE NInNetBs.NLM       *\n"
										 + "* IS IN THE SYSTEM DEPENDENT PATH.        *\n"
										 + "*******************************************"); 
					}
					break;
					
				case 2:
					// Nothing to do here yet.
					break;
				
				default:
					System.out.println("NInNetBs: *** Invalid OS type ***");
			}
		}

	//================================================================
	// Constructors/Destructors
	//================================================================
		/**
		 * Constructs a NInNetB for method calls on the local computer.
		 */
		public NInNetB() {
			this(null);
		}
		
		/**
		 * Constructs a NInNetB for method calls on a remote server computer.
		 * @param server  the server that is the target of all method calls.
		 * If server is null, all calls are are made on the local host.
		 */
		public NInNetB(String server) {	
			
			// If it is a local call, set the member data to null.
			if (server == null || server.equals(""))
				this.server = null;
			else
				this.server = server;
			
			// A name equal to the local server is treated as local so the call goes to the native
			// routine instead of through the proxy.
			if (!isServerRemote(this.server))
				this.server = null;
									
			if (this.server != null) {
				try {
					this.rp = new RemoteNLMProxy(this.server, true);
				} catch (InstallException ie) {
					System.out.println("NInNetB.NInNetB:"
									 + "Exception while preparing server: "
									 + server);
					ie.printStackTrace();
					// On failure rp stays null while server is kept, so a later NetBmain reaches
					// sendCommand on null, which the catch there turns into -1.
					return;
				}				
			}
		}

	//================================================================
	// Utility methods (non-accessor)
	//================================================================
		/**
		 * Spawns the NetB with the given command.
		 * @param netbCommand  the command to have NetB execute.
		 * @param netbData   additional data to pass to NetB.
		 * @param netbSize  the number of strings in netbData.
		 */
		public int NetBmain(int netbCommand, String netbData[], int netbSize) {
			

		    // Local calls pass the arguments straight through; only remote calls are packed into a
		    // buffer.
		    if (server == null) {
		    	// Do a local call.
				return NetBmainNative(netbCommand, netbData, netbSize);
			} else {			

				// First create a remote call request buffer
	    		byte [] requestData = prepareRequestBuffer(netbCommand, netbSize, netbData);
	    		
	    		if (requestData == null) {
					System.out.println("NInNetB.NetBmain:Could not "
									+ "construct a requestData buffer.");
	    			return -1;
	    		}
	    			 	
				// Now send the command and data
				try {
					RemoteResponse rr = rp.sendCommand(SPAWN_NETB, requestData, 0);
					// A nonzero system code with a zero provider code returns the system code,
					// so the failure is not reported as success.
					if (rr.sysCode != 0 || rr.providerCode != 0) {
						System.out.println("NInNetB.NetBmain:command failed.");
						return rr.providerCode != 0 ? rr.providerCode : rr.sysCode;
					}
				}catch (Exception e) {
					System.out.println("NInNetB.NetBmain:"
									 + "Exception: "
									 + e);
					return -1;
				}
				
				return 0;
			}
		}

	//================================================================
	// Utility methods (accessors)
	//================================================================
		/**
		 * Checks to see if the given server is really remote from
		 * the local server.
		 * @param serverName is the name of the server to check, null means 
		 * the local server.
		 * @return true only if serverName is a valid name and is a server other
		 * than the local server, false otherwise.
		 */
		private boolean isServerRemote(String serverName) {
			
			// use the convenience functions and check for null data.
			if (serverName == null || serverName.equals("")) {
				return false;
			}
						
			// test to see if serverName can be determined to be local.
			// only netware is supported by this test.
			if (Util.getOStype() == 1) {
				// Only on OS type 1 can a name be recognized as local; on other types any
				// non-empty name is treated as remote.
				String localServerName = (new NINativeRoutines()).getServerName();
				if (localServerName != null 
				 && !localServerName.equals("") 
				 && localServerName.equalsIgnoreCase(serverName)) {
					return false;
				}
			} 
			
			return true;
		}
		
		/**
		 * Convenience function that packs the java command into a byte array
		 * @return the packed request buffer.
		 */
		private byte[] prepareRequestBuffer(int command, int numStrings, String[] args) {
			
			// This is the total buffer
			byte[] requestData = null;
			int finalSize = 0;
			// args must be non-null here even though getTotalBytes accepts null; numStrings is
			// written as given and is not checked against args.length.
			int argCount = args.length;
			
			// Compute the size of the buffer needed to pack 
			// up all the data.
			finalSize += 4 * argCount + 8 + getTotalBytes(args);	
			
			requestData = new byte[finalSize];
			
			int inc = 0; // counter variable.
			
			// write the command value to the buffer.
			requestData[inc+0] = (byte) (command >>> 24);	// extract bytes from the command
			requestData[inc+1] = (byte) (command >>> 16);	// and write this number to the buffer.
			requestData[inc+2] = (byte) (command >>> 8);
			requestData[inc+3] = (byte) (command >>> 0);
			
			inc += 4;
			
			// write numStrings value to the buffer.
			requestData[inc+0] = (byte) (numStrings >>> 24);	// extract bytes from total number of strings
			requestData[inc+1] = (byte) (numStrings >>> 16);	// and write this number to the buffer.
			requestData[inc+2] = (byte) (numStrings >>> 8);
			requestData[inc+3] = (byte) (numStrings >>> 0);
			
			inc += 4;
			
			String currString = null;
			byte[] currBytes = null;
			int numBytes = 0;
			
			for (int i=0; i < argCount; i++) {
			
				currString = args[i];
				
				// A null element throws here, although getTotalBytes skips nulls when sizing.
				currBytes = currString.getBytes();
				numBytes = currBytes.length;
				// write the number of bytes in the string first.
				requestData[inc+0] = (byte) (numBytes >>> 24);	// extract bytes from the string length
				requestData[inc+1] = (byte) (numBytes >>> 16);	// and write this number to the buffer.
				requestData[inc+2] = (byte) (numBytes >>> 8);
				requestData[inc+3] = (byte) (numBytes >>> 0);
				
				inc += 4;
				
				// now copy the bytes for this string into the buffer.
				for(int j=0; j < numBytes; j++) {;
					requestData[j+inc] = currBytes[j];
				} // end for each byte
				
				inc += numBytes;
			} // end for each string
			
			return requestData;
		}
		
		/*
		 * Convenience function to count up number of bytes in the 
		 * new NetB command format.
		 */
		private int getTotalBytes(String[] stringArray) {
			
			if (stringArray == null)
				return 0;
			
			int size = stringArray.length;
			if (size == 0) {
				return 0;
			}
			
			String currString = null;
			int sum = 0;
			
			// Compute the number of bytes in the entire array
			for (int i=0; i < size; i++) {
				currString = stringArray[i];
				// Byte counts use the platform default charset, matching the getBytes call used
				// when packing, so the computed size and written bytes agree.
				if (currString != null)
					sum += currString.getBytes().length;
			}
			
			return sum;
		}

	//================================================================
	// native calls
	//================================================================
	public native int NetBmainNative(int netbCommand, String netbData[], int netbSize); 
}
