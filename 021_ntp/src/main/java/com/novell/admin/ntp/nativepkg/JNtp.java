/*
 * Bridges Java callers to a native library named JNtp. The static initializer loads that library
 * once, when the class is first initialized. Each public wrapper then checks its string argument,
 * passes it to the matching private native method as the bytes of the platform default charset,
 * and logs to standard output. It turns the native int into a boolean: any non-zero value means
 * true. No instance state is kept, so the wrappers may be called in any order on any instance;
 * nativePollFlag is the only one that takes no argument.
 */
package com.novell.admin.ntp.nativepkg;

public class JNtp
{
	static 
	{
		try
		{
			System.out.println("Trying to load the library JNtp.nlm");	
			// Runs once, during class initialization. System.mapLibraryName turns the bare name
			// into a platform-specific file name, and every native method below throws
			// UnsatisfiedLinkError if the library was never bound.
			System.loadLibrary("JNtp");
			System.out.println("Succeeded in loading the library :-)");
		}
		catch(UnsatisfiedLinkError e)
		{
			System.out.println("Failed in loading the library :-(");
			e.printStackTrace();
			// Rethrowing makes class initialization fail, so later uses of JNtp in the same JVM
			// get NoClassDefFoundError instead of a second load attempt.
			throw e;
		}
	}
	
	//	Native methods implemented in the JNtp library

	private native int isNLMLoaded(byte []nlmName);
	/**
	 * Each of these receives the output of String.getBytes(), which adds no terminating zero byte;
	 * the array length alone marks where the name ends.
	 */
	private native int loadNLM (byte [] nlmName);
	private native int unloadNLM (byte [] nlmName);
	private native int executeCmd (byte [] cmdName);
	private native int executeConsoleCmd (byte [] cmdName);
	private native int checkSyncStatus ();
	
	
	/**  <DESC>
	 *   nativeIsNLMLoaded: Java wrapper for the native isNLMLoaded(). 
	 *                The wrapper passes the nlmName argument to the corresponding 
	 *                native method. The integer value returned by the native 
	 *                method is converted into boolean 'false' (zero) or 'true' (non-zero).
	 *                Returns false for a null or empty nlmName.
	 *   @param[in-only]   nlmName		  The nlmname argument is passed to the native method
	 *   </DESC>
	 */
	public boolean nativeIsNLMLoaded(String nlmName)
	{
	
		System.out.println ("In JNtp.java: Inside nativeIsNlmLoaded() now..."); 
		
		
		// Stays false when the name is null or empty, and in that case the native call is skipped
		// entirely.
		boolean retVal=false;
		
	
		if(nlmName != null && !(nlmName.equals("")))
		{
			System.out.println ("In JNtp.java: nlmName != null & nlmName = "+nlmName);
			
			// Example: a native result of 2 or -1 both become true, and only 0 becomes false, so
			// no error code from the native side survives past this line.
			int nativeReturnValue = isNLMLoaded(nlmName.getBytes());
			System.out.println("In JNTP.java: isNlmLoaded() returned:"+nativeReturnValue);
			retVal = (nativeReturnValue != 0);
			
		}
		
	  	return retVal;
	}
	
	/**  <DESC>
	 *   nativeLoadNLM: Java wrapper for the native loadNLM(). 
	 *            The wrapper passes the nlmName argument to the corresponding 
	 *            native method. The integer value returned by the native 
	 *            method is converted into boolean 'false' (zero) or 'true' (non-zero).
	 *            Returns false for a null or empty nlmName.
	 *   @param[in-only]  nlmName		  The nlmname argument is passed to the native method
	 *   </DESC>
	 */
	public boolean nativeLoadNLM(String nlmName)
	{
	
		System.out.println ("In JNtp.java: Inside nativeLoadNLM() now..."); 
		
		
		// Same guard as nativeIsNLMLoaded: a null or empty name returns false without reaching
		// native code, so false can mean either a skipped call or a native zero.
		boolean retVal=false;
		
	
		if(nlmName != null && !(nlmName.equals("")))
		{
			System.out.println ("In JNtp.java: nlmName != null & nlmName = "+nlmName);
			
			int nativeReturnValue = loadNLM(nlmName.getBytes());
			System.out.println("In JNTP.java: loadNlm() returned:"+nativeReturnValue);
			retVal = (nativeReturnValue != 0);
			
		}
		
	  	return retVal;
	}
	/**  <DESC>
	 *   nativeUnloadNLM: Java wrapper for the native unloadNLM(). 
	 *              The wrapper passes the nlmName argument to the corresponding 
	 *              native method.
	 *   @param[in-only]   nlmName		  The nlmname argument is passed to the native method
	 *   </DESC>
	 */	
	public boolean nativeUnloadNLM(String nlmName)
	{
	
		System.out.println ("In JNtp.java: Inside nativeUnloadNLM() now..."); 
		
		
		// Although the doc above omits it, this method also returns false for a null or empty
		// name, and it maps the native int the same way: non-zero means true.
		boolean retVal=false;
		
	
		if(nlmName != null && !(nlmName.equals("")))
		{
			System.out.println ("In JNtp.java: nlmName != null & nlmName = "+nlmName);
			
			int nativeReturnValue = unloadNLM(nlmName.getBytes());
			System.out.println("In JNTP.java: unloadNlm() returned:"+nativeReturnValue);
			retVal = (nativeReturnValue != 0);
			
		}
		
	  	return retVal;
	}
	/**  <DESC>
	 *   nativeExecuteCommand: Java wrapper for the native executeCmd(). 
	 *                   The wrapper passes the cmdName argument to the corresponding 
	 *                   native method.
	 *   @param[in-only]   cmdName		  The command argument is passed to the native method
	 *   </DESC>
	 */	
	public boolean nativeExecuteCommand(String cmdName)
	{
	
		System.out.println ("In JNtp.java: Inside nativeExecuteCommand() now..."); 
		
		
		// A null or empty command never reaches executeCmd and yields false.
		boolean retVal=false;
		
	
		if(cmdName != null && !(cmdName.equals("")))
		{
			System.out.println ("In JNtp.java: cmdName != null & cmdName = "+cmdName);
			
			int nativeReturnValue = executeCmd(cmdName.getBytes());
			System.out.println("In JNTP.java: executeCmd() returned:"+nativeReturnValue);
			retVal = (nativeReturnValue != 0);
			
		}
		
	  	return retVal;
	}
	/**  <DESC>
	 *   nativeExecuteConsoleCommand: Java wrapper for the native executeConsoleCmd(). 
	 *                          The wrapper passes the cmdName argument to the corresponding 
	 *                          native method.
	 *   @param[in-only]   cmdName		  The command argument is passed to the native method
	 *   </DESC>
	 */

	public boolean nativeExecuteConsoleCommand(String cmdName)
	{
	
		System.out.println ("In JNtp.java: Inside nativeExecuteConsoleCommand() now..."); 
		
		
		// Same null and empty guard and the same non-zero-is-true mapping as nativeExecuteCommand,
		// but the call goes to executeConsoleCmd.
		boolean retVal=false;
		
	
		if(cmdName != null && !(cmdName.equals("")))
		{
			System.out.println ("In JNtp.java: cmdName != null & cmdName = "+cmdName);
			
			int nativeReturnValue = executeConsoleCmd(cmdName.getBytes());
			System.out.println("In JNTP.java: executeConsoleCmd() returned:"+nativeReturnValue);
			retVal = (nativeReturnValue != 0);
			
		}
		
	  	return retVal;
	}


	/**  <DESC>
	 *   nativePollFlag: Java wrapper for the native checkSyncStatus(). 
	 *             This wrapper does not take any arguments. The integer value returned
	 *             by the native method is converted into boolean 'false' (zero) or
	 *             'true' (non-zero).
	 *   </DESC>
	 */
	
	public boolean nativePollFlag()
	{
		
		boolean retVal=false;
		
		System.out.println("In JNtp.java: calling checkSyncStatus()");
		// Nothing is cached, so every poll makes a fresh native call.
		int nativeRetVal = checkSyncStatus();
		System.out.println("In JNTP.java: checkSyncStatus() returned:"+nativeRetVal);
		retVal = (nativeRetVal != 0);
		
	  	return retVal;
	}
	
	
}
