package com.novell.application.install.netware;

import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.NINativeRoutines;
import com.novell.application.install.util.RemoteNLMProxy;
import com.novell.application.install.util.RemoteResponse;
import com.novell.application.install.util.Util;

public class NInSpn
{
    private static final int SPAWN_SPN=0x32;

    String server = null;
    RemoteNLMProxy rp = null;

    /* native operating system call for vp() */
    public native int vpNative(String aName, String[] someParms, int stackSize, int fileInfo);

    /**
     Creates a new install spawn object for local spawns 
     */
    public NInSpn()
    {
        this( null );
    }

    /**
     * Creates a new install spawn object
     * @param aServer the name of the server to contact to perform spawns.
     *                If it names the server this code runs on, spawns are
     *                done locally; otherwise remote calls are made to the
     *                given server.
     */
    public NInSpn( String aServer )
    {
        // An empty name is treated exactly like null, so both mean a local spawn.
        if (aServer == null || aServer.equals(""))
        {
            server = null;
        }
        else
        {
            server = aServer;
        }
        // discard the server name if not remote
        if (!isServerRemote(server))
        {
            server = null;
        }
        
        // if we have a remote server name, construct a proxy to it.
        if (server != null)
        {
            try
            {
                // If building the proxy fails, server stays set while rp stays null, so a later
                // remote vp() call fails inside the try block when it reaches rp.
                rp = new RemoteNLMProxy( server, true );
            }
            catch (InstallException ex)
            {
                System.out.println("NInSpn.NInSpn:Exception while preparing server: " + server);
                ex.printStackTrace();
                return;
            }
        }
        
    }

    /**
     Spawn a NLM.
     This routine will run a program.

     @param name the name (and path if needed) of the file to be run.

     @param parms An array of strings that contain the parameters to pass to the new program.
   		
     @param stackSize Stack size of the new program.

     @param fileInfo State of the file when spawned.
     
     @return the native result for local spawns; for remote spawns 0, -1 if the
     request could not be built or sent, or the provider code (the system code
     when the provider code is 0) if the command failed.
     
     */
    public int vp(String name, String[] parms, int stackSize, int fileInfo)
    {
       // A null server means either no name was given, the name was the local server, or it was
       // cleared; every such call goes to the native routine.
       if (server == null)
       {
          // Runs in this process through the NInSpawn library loaded by the static block; on an OS
          // type other than 1 the library is never loaded.
          return vpNative(name, parms, stackSize, fileInfo);
       }
       else
       {
          // step 1. marshall the parameters into a contiguous buffer
          //
          byte buffer[] = prepareRequestBuffer(name, parms, stackSize, fileInfo); 
          if (buffer == null)
          {
             System.out.println("NInSpn.vp:Could not construct a requestData buffer.");
             return -1;
          }
         
          // step 2. send the request to the remote server
          //
          RemoteResponse response = null;
          try
          {
              // The request goes out under command code SPAWN_SPN with the marshalled buffer as
              // its only payload.
              response = rp.sendCommand(SPAWN_SPN, buffer, 0);
              // Either a nonzero system code or a nonzero provider code counts as failure; the
              // provider code is returned, or the system code when the provider code is 0.
              if (response.sysCode != 0 || response.providerCode != 0)
              {
                  System.out.println("NInSpn.vp:SPAWN_SPN command failed.");
                  return response.providerCode != 0 ? response.providerCode : response.sysCode;
              }
          }
          catch (Exception ex)
          {
              // An exception while sending is logged and reported as failure.
              System.out.println("NInSpn.vp:Exception: " + ex);
              return -1;
          }
       }
       
       return 0;
    }
    

    /**
     * Packs inputs into a buffer for remote calls
     */
    private byte[] prepareRequestBuffer(String name, String[] parms, int stackSize, int fileInfo)
    {
       // fetch basics
       //
       byte[] nameStr = name.getBytes();
       int parmCount = parms.length;
       // The size is taken from the encoded byte counts that the packing below writes.
       int totalBytesInParams = getTotalBytes( parms );
       
       // count the total number of bytes needed, and allocate the buffer
       // 
       int totalBufferLength = 4 + nameStr.length + // the name of the file
                               4 + // stack size
                               4 + // file info
                               totalBytesInParams + // total number of bytes in params
                               parmCount * 4;  // allow for the count before each parameter
      byte buffer[] = new byte[totalBufferLength];
      
      int ii = 0;
      int pos = 0;
     
      // pack the name into the buffer
      //
      buffer[pos+0] = (byte)((nameStr.length >>> 24) & 0xFF);
      buffer[pos+1] = (byte)((nameStr.length >>> 16) & 0xFF);
      buffer[pos+2] = (byte)((nameStr.length >>>  8) & 0xFF);
      buffer[pos+3] = (byte)((nameStr.length >>>  0) & 0xFF);
      pos += 4;
      for (ii=0; ii<nameStr.length; ii++)
      {
         buffer[pos+ii] = nameStr[ii];
      }
      pos += nameStr.length;
         
      // pack the stack size
      //
      buffer[pos+0] = (byte)((stackSize >>> 24) & 0xFF);
      buffer[pos+1] = (byte)((stackSize >>> 16) & 0xFF);
      buffer[pos+2] = (byte)((stackSize >>>  8) & 0xFF);
      buffer[pos+3] = (byte)((stackSize >>>  0) & 0xFF);
      pos += 4;
      
      // pack in the file info
      //
      buffer[pos+0] = (byte)((fileInfo >>> 24) & 0xFF);
      buffer[pos+1] = (byte)((fileInfo >>> 16) & 0xFF);
      buffer[pos+2] = (byte)((fileInfo >>>  8) & 0xFF);
      buffer[pos+3] = (byte)((fileInfo >>>  0) & 0xFF);
      pos += 4;

      // pack in the params
      //
      byte[] currentStr = null;
      int currentStrLen = 0;
      for (ii=0; ii<parmCount; ii++)
      {
         // pack the count 
         //
         currentStr = parms[ii].getBytes();
         currentStrLen = currentStr.length;
         buffer[pos+0] = (byte)((currentStrLen >>> 24) & 0xFF);
         buffer[pos+1] = (byte)((currentStrLen >>> 16) & 0xFF);
         buffer[pos+2] = (byte)((currentStrLen >>>  8) & 0xFF);
         buffer[pos+3] = (byte)((currentStrLen >>>  0) & 0xFF);
         pos += 4;
         
         // pack the bytes
         //
         for (int jj=0; jj<currentStrLen; jj++)
         {
            buffer[pos+jj] = currentStr[jj];
         }
         
         pos += currentStrLen;
      }

      // all done
      //
      return buffer;
    }
    
    /**
     * helper routine for prepareRequestBuffer().
     */
    private int getTotalBytes(String[] params)
    {
       // A null or empty array counts as zero bytes, but the caller has already read parms.length,
       // so a null array fails there first.
       if (params == null)
          return 0;
          
       int parmCount = params.length;
       if (parmCount == 0)
          return 0;
          
       byte[] parmStr = null;     
       int total = 0;
       for (int ii=0; ii<parmCount; ii++)
       {
          parmStr = params[ii].getBytes();
          total += parmStr.length;
       }
       return total;
    }

   /**
    * Tells whether a call to vp() should execute locally or remotely.
    * @return false if targetServer is empty, or if we're on NetWare and
    *         targetServer is the same as the current server; true otherwise.
    */
   private boolean isServerRemote(String targetServer)
   {
      if (targetServer == null || targetServer.equals(""))
         return false;
      
      // on NetWare, the local server itself is not remote; all others run remotely
      if (Util.getOStype() == 1)
      {
          NINativeRoutines nin = new NINativeRoutines();
          String localServer = nin.getServerName();
          // If the local name cannot be read, the target is treated as remote even if it names
          // this server.
          if (localServer != null && !localServer.equals(""))
          {
              if (localServer.equalsIgnoreCase(targetServer))
              {
                  return false;
              }
          }
      }
      return true;
  }

    /* load the native library and handle incorrect operating systems */
    static 
	{
		// The library is loaded only when the OS type is 1; a load failure is just printed, so
		// later local vp() calls will fail with an UnsatisfiedLinkError.
		int o = Util.getOStype();

		switch (o) 
		{
			case 1:
				// Load the NInSpawn NLM
                 try
                 {
                     System.loadLibrary( "NInSpawn" );
                 }
                 catch(UnsatisfiedLinkError e)
                 {
                     System.out.println( "*******************************************\n" +
                                         "* THE NI DYNAMIC LIBRARY NInSpn CANNOT    *\n"+
                                         "* BE FOUND.  MAKE SURE NInSpawn           *\n"+
                                         "* NLM IS IN THE SYSTEM DEPENDENT PATH.    *\n" + 
                                         "*******************************************" );
                 }

				break;
			case 2:
				break;
			default:
				System.out.println("NInSpawn: *** Invalid OS type ***");
				break;
		}
	}
}
