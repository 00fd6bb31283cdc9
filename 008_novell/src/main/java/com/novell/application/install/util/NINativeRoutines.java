/*
 * Sends install-time platform queries and actions to a single native back end, chosen once per
 * JVM. A static osType from Util selects NetWare or Windows, and the static block builds only the
 * matching native object. Each public method switches on osType and calls only the back end that
 * exists. Unsupported platforms get a fixed fallback of ERROR, null, false, 0 or 1 depending on
 * the method, while Linux gets constant disk figures. Native failures that surface as UnknownError
 * are logged through processLog, and the methods at the end only delegate to the ones above.
 */
package com.novell.application.install.util;

import com.novell.application.install.netware.NINativeNW;
import com.novell.application.install.windows.NINativeWin;

import java.io.UnsupportedEncodingException;
import java.util.BitSet;
import java.util.Calendar;
import java.util.Date;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.Vector;

/**
 *  This class will call the underlying platforms library routines for all
 *  native methods.
 */
public class NINativeRoutines
{
	 /**
	  * At most one of these two is ever assigned, by the static block, so every use sits inside a
	  * switch case matching osType; on any other platform both stay null.
	  */
	 static NINativeNW	netWareRoutines	= null;
	 static NINativeWin	windowsRoutines	= null;

    /**
     * Filled lazily by processLog on its first call and reused for the rest of this instance's
     * life.
     */
    private 			 InstallLog   logFile        = null;
    private static final int          NETWARE  	   = 1;
    private static final int          WINDOWS_XX	= 2;
    private static final int          LINUX        = 3;
    /**
     * Sentinel for failed or unsupported disk queries; methods that return int cast it to -1.
     */
    public  static final long         ERROR        = -1L;
    public  static final int          DISK_REMOVEABLE = 2;
    public  static final int          DISK_FIXED      = 3;
    public  static final int          DISK_REMOTE     = 4;
    public  static final int          DISK_CDROM      = 5;
    public  static final int          DISK_RAMDISK    = 6;
    /**
     * Static initialisers run in textual order, so this is set before the static block below reads
     * it; placed after the block, the switch would see 0 and create no back end.
     */
    static   int             osType      = getOSType();

    private static int getOSType()
    {
		int OS = Util.getOSType();
		return(OS);
    }

    /**
     * Any value other than NETWARE or WINDOWS_XX, LINUX included, leaves both native references
     * null.
     */
    static
    {
        switch(osType)
        {
        	case NETWARE:
	            netWareRoutines = new NINativeNW();
        		break;
        	case WINDOWS_XX:
        		windowsRoutines = new NINativeWin();
        		break;
        	default:
        		break;	
        }
    }

    // Gets the server and volume behind a mapped drive (Windows only)
    public String getServerAndVolumeFromMappedDrive( String mappedDrive)
    {
    	String result = null;
    	// A null or empty drive returns null without reaching native code, and only Windows
    	// performs the lookup.
    	if ( mappedDrive == null || mappedDrive.equals("") )
    		return (result);

    	switch(osType)
 	    {
    		case WINDOWS_XX:
    			result = windowsRoutines.getServerAndVolumeFromMappedDrive(mappedDrive);
    			break;
    			
        	case NETWARE:
        	case LINUX:
           		break;

        	default:
        		break;
        }
    	return(result);
    }

    /**
     * Used to determine if the interface to NWDSClientLoginEx is available.
     * <br><br>
     *
     * @return   true if supported, otherwise false.
     */
    public boolean nwdsLoginExSupported()
    {
       // Windows asks its native library and prints the answer, NetWare queries the remote NLM on
       // this server, and every other platform reports false.
       boolean retval=false;
       switch(osType)
       {
    	   case WINDOWS_XX:
    		   retval = windowsRoutines.nativeIsNWDSLoginExAvailable();
    		   System.out.println("nwdsLoginExSupported: WINDOWS retval:" + retval);	
    		   return retval;
    		   
          case NETWARE:
        	  retval = getNwdsLoginExSupportInfo();
           break;
       }
       return retval;
    }

    private boolean getNwdsLoginExSupportInfo()
    {
       boolean ok=false;
       try 
       {
          // A null host name and any exception from the lookup or the proxy both reduce to false
          // rather than propagating.
          String hostName = getHostName();
          if (hostName==null) return false;

          RemoteNLMProxy remote = new RemoteNLMProxy(hostName);
          ok = remote.extCharPassSupported();
       }
       catch(Exception e)
       {
          ok = false;
       }
       return ok;
    }

    public String getHostName()
    {
    	// Only NetWare has a server name; its native bytes are decoded with the platform default
    	// charset, and a null reply or any other platform gives null.
    	byte[] ret = null;
    	String result =null;
    	
    	switch(osType)
    	{
    		case NETWARE:
    			ret = netWareRoutines.nativeGetServerName();
    					
    			if (ret != null)
    			{
    				result = new String(ret,0,ret.length);
    				return result;
    			}
    			return null;
    			
    		case WINDOWS_XX:
    			return null;
    			
    		default:
    			return null;
    	}
    }

    public boolean loadSharedLibrary(String libraryName)
    {
        boolean success;

        switch(osType)
        {
        	case NETWARE:
		        success = netWareRoutines.nativeLoadNLM(libraryName);
		        break;
        		
        	case WINDOWS_XX:
        		
        		// On Windows a library that cannot be loaded is reported as a failure.
        		try 
        		{
        			// System.load requires an absolute path name, so libraryName must be a full
        			// file path on Windows; any Throwable, UnsatisfiedLinkError included, becomes
        			// false.
        			System.load(libraryName);
        			success = true;
        		} 
        		catch (SecurityException ex) 
		        {
		    		int i=0;
		        	success = false;
		        }
        		catch (UnsatisfiedLinkError ex) 
		        {
		    		int i=0;
		        	success = false;
		        }
        		catch (Throwable ex)
        		{
        			success = false;
        		}
        		break;
        	
        	default:
        		success = false;
        		break;
        }
        return success;
    }

    /**
     * Passes the request buffer to the NetWare native layer and returns its reply; every other
     * platform returns null.
     */
    public byte[] sendLocal(byte[] buffer, int length)
    {
        byte[] netWareResponse = null;

        switch(osType)
        {
           case NETWARE:
              netWareResponse = netWareRoutines.sendLocal(buffer, length);
              break;
        }
        return netWareResponse;
    }

    public boolean unloadSharedLibrary(String libraryName)
    {
        boolean success;

        switch(osType)
         {
        	case NETWARE:
	            success = netWareRoutines.nativeUnloadNLM(libraryName);
	            break;
        	case WINDOWS_XX:
        		// On Windows, success is reported without anything being unloaded.
        		success = true;
        		break;

        	default:
        		success = false;
        		break;
         }
        return success;
    }

    public boolean isSharedLibraryLoaded(String libraryName)
    {
        boolean success;

        switch(osType)
        {
        	case NETWARE:
        		success = netWareRoutines.nativeIsNLMLoaded(libraryName);
	            break;
	            
        	case WINDOWS_XX:
				success = windowsRoutines.nativeIsDllLoaded(libraryName);
				break;  
			default:
	            success = false;
        }
        return success;
    }

    public int nlsInstallCertificate(String tree, String context,String dn, int certLen,
    		byte[] cert,int keyLen,byte[] key, String clientType, String password)
    {
    	// 1 is what unsupported platforms get back. The NetWare call takes no context, and the
    	// Windows call takes no client type or password, so those arguments are dropped per
    	// platform.
    	int retval=1;
    	
		switch(osType)
		{
			case NETWARE:
				retval = netWareRoutines.nlsInstallCertificate(tree,dn,certLen,cert,keyLen,key,clientType,password);
				break;
				
			case WINDOWS_XX:
				retval = windowsRoutines.nlsInstallCertificate(tree,context,dn,certLen,cert,keyLen,key);
				break;
				
			default:
				retval = 1;
				break;
		}

		return retval;
    }

    public int nlsMakeServerAssignment(String treeName, String dn,
          String serverShortName, String protocol, String localLogicalDrive,
          String dosUserPassword, String serverContext, String serverDN,
          String serverPath)
    {
    	// NetWare drops treeName and serverContext, Windows drops serverDN and serverPath, and
    	// other platforms return 1.
    	int retval=1;

		switch(osType)
		{
			case NETWARE:
    			retval = netWareRoutines.nlsMakeServerAssignment(dn,
    				      serverShortName, protocol, localLogicalDrive, dosUserPassword, serverDN, serverPath);
				break;
				
			case WINDOWS_XX:
				retval = windowsRoutines.nlsMakeServerAssignment( treeName, dn,
        				       serverShortName, protocol, localLogicalDrive, dosUserPassword, serverContext);
				break;
				
			default:
				retval=1;
				break;
		}

		return retval;

    }

	public int nlsLogout()
	{
		// Only NetWare performs a logout; elsewhere 1 comes back unchanged.
		int retval=1;
		switch(osType)
		{
			case NETWARE:
				retval = netWareRoutines.nlsLogout();
				break;
		}
		return retval;
	}
	
    public int setupNLS(String locale, String codepage)
    {
    	int retval=1;
    	
		switch(osType)
		{
			case NETWARE:
				try
    			{
    				// On NetWare both locale and codepage must be non-null. The code page goes as
    				// UTF-8 bytes, falling back to default-charset bytes if that encoding name is
    				// rejected, while the locale always uses the default charset.
    				retval = netWareRoutines.nativeSetupNLS(locale.getBytes(),codepage.getBytes("UTF8"));
    			}
    			catch(UnsupportedEncodingException ex)
    			{
    				retval = netWareRoutines.nativeSetupNLS(locale.getBytes(),codepage.getBytes());
    			}
				break;
		}

    	return retval;
    }

    public void abendServer(String errMsg)
    {
		switch(osType)
		{
			case NETWARE:
		        // A null message is replaced by a one-byte zero array so the native call still
		        // receives a buffer.
		        if(errMsg == null)
		            netWareRoutines.abendServer(new byte[1]);
		        else
		            netWareRoutines.abendServer(errMsg.getBytes());
		        break;
		}
    }

    public int getCDMountPercentage()
    {
    	// Only NetWare reports CD mount progress; all other platforms answer 0.
    	int retcode=0;
    	switch(osType)
    	{
    		case NETWARE:
    			retcode = netWareRoutines.getCDMountPercentage();
    			break;
    			
    		default:
    			retcode = 0;
    			break;
    	}
        return retcode;
    }

    public long getDiskSpaceAvail(String path)
    {
        long availableSpace = ERROR;

        if (path == null)
        {
            return availableSpace;
        }
        try
        {
            switch(osType)
            {
            	case NETWARE:
            		
	                // A colon at index 1 marks a drive-letter path such as "C:/dir", which goes to
	                // the DOS routine; "SYS:/dir" has its colon at index 3 and goes to the NetWare
	                // volume routine.
	                if (path.indexOf(":") == 1)
	                    availableSpace = netWareRoutines.getDosNativeDiskSpaceAvail(path.getBytes());
	                else
	                    availableSpace = netWareRoutines.getNetWareNativeDiskSpaceAvail(path.getBytes());
	            	break;

            	case WINDOWS_XX:
	                availableSpace = windowsRoutines.getNativeDiskSpaceAvail(path.getBytes());
	                break;  

            	case LINUX:
	                // Linux gets this fixed figure instead of a native query.
	                availableSpace = 500000;
	                break;
	        }
        }
        catch (UnknownError e)
        {
            // A native failure surfacing as UnknownError is logged and mapped to ERROR, the same
            // value an unsupported platform or a null path gets.
            processLog("DLL/NLM library call error - NINativ possibly not loaded.");
            return ERROR;
        }

        return availableSpace;
    }

    public int getClusterSize(String path)
    {
        // Uses the same colon-at-index-1 split as getDiskSpaceAvail, narrows the native long
        // result to int, and gives Linux a fixed 1024.
        int clusterSize = (int) ERROR;

        if (path == null)
        {
            return clusterSize;
        }
        try
        {
            switch(osType)
            {
            	case NETWARE:
	    			if (path.indexOf(":") == 1)
	    			    clusterSize = (int)netWareRoutines.getDosNativeClusterSize(path.getBytes());
	    			else
	    			    clusterSize = (int)netWareRoutines.getNetWareNativeClusterSize(path.getBytes());
					break;
					
            	case WINDOWS_XX:
				    clusterSize = (int)windowsRoutines.getNativeClusterSize(path.getBytes());
				    break;
				    
            	case LINUX:
            		clusterSize = 1024;
            		break;
            }
        }
        catch (UnknownError e)
        {
            processLog("DLL/NLM library call error - NINativ possibly not loaded.");
            return (int) ERROR;
        }
        return clusterSize;
    }

    public long getBytesPerSector(String path)
    {
        long bytesPerSector = ERROR;

        if (path == null)
        {
            return bytesPerSector;
        }
        try
        {
            switch(osType)
            {
            	case NETWARE:

					// On NetWare, DOS drive paths yield ERROR, while volume paths are given a
					// fixed 512 without a native call; Linux and other platforms keep ERROR.
					if (path.indexOf(":") == 1)
					    bytesPerSector = ERROR;
					else
					    bytesPerSector = 512;
	    			break;

	            case WINDOWS_XX:
    				bytesPerSector = windowsRoutines.getNativeBytesPerSector(path.getBytes());
    				break;  
	        }
        }
        catch (UnknownError e)
        {
            processLog("DLL/NLM library call error - NINativ possibly not loaded.");
            return ERROR;
        }
        return bytesPerSector;
    }

    public long getSectorsPerCluster(String path)
    {
        long sectorsPerCluster = ERROR;

        if (path == null)
        {
            return sectorsPerCluster;
        }
        try
        {
            switch(osType)
            {
            	case NETWARE:

	    			// Sector counts for DOS drive paths are not queried on NetWare, so those paths
	    			// get ERROR.
	    			if (path.indexOf(":") == 1)
	    			    sectorsPerCluster = ERROR;
	    			else
	    		        sectorsPerCluster = netWareRoutines.getNetWareNativeSectorsPerCluster(path.getBytes());
	    			break;
	    			
            	case WINDOWS_XX:
	    		    sectorsPerCluster = windowsRoutines.getNativeSectorsPerCluster(path.getBytes());
	    		    break;  
		    	    
            }
        }
        catch (UnknownError e)
        {
            processLog("DLL/NLM library call error - NINativ possibly not loaded.");
            return ERROR;
        }
        return sectorsPerCluster;
    }

    public int getDriveType( String drivePath)
    {
        // Platforms without a case, Linux included, return ERROR cast to -1.
        int driveType = (int) ERROR;

        if (drivePath == null)
        {
            return driveType;
        }
        try
        {
            switch(osType)
            {
            	case NETWARE:
    				driveType = (int)netWareRoutines.getNetWareNativeDriveType(drivePath.getBytes());
    				break;

            	case WINDOWS_XX:
    				driveType = (int)windowsRoutines.getNativeDriveType(drivePath.getBytes());
    				break;
    				
            }
        }
        catch (UnknownError e)
        {
            processLog("DLL/NLM library call error - NINativ possibly not loaded.");
            return (int) ERROR;
        }
        return driveType;
    }

    public boolean isDiskInserted(String filePath)
    {
        int inserted = 0;
        boolean bInserted = false;

        if (filePath == null)
        {
            return false;
        }
        try
        {
            switch(osType)
            {
            	case NETWARE:
            		
    				inserted = netWareRoutines.isNetWareNativeDiskInserted(filePath.getBytes());

    				// The NetWare routine returns an int in which both -1 and 0 mean no disk; any
    				// other value counts as inserted.
    				if (inserted != -1 && inserted != 0)
    				    bInserted = true;
    				else
    				    bInserted = false;
    				break;

            	case WINDOWS_XX:
    	            bInserted = windowsRoutines.isNativeDiskInserted(filePath.getBytes());
    				break;  
    				
            }
        }
        catch (UnknownError e)
        {
            processLog("DLL/NLM library call error - NINativ possibly not loaded.");
            return false;
        }
        return bInserted;
    }

    public long getTotalDiskSpace(String filePath)
    {
        long totalDiskSpace = ERROR;

        if (filePath == null)
        {
            return totalDiskSpace;
        }
        try
        {
            switch(osType)
            {
            	case NETWARE:
    	    			// The same DOS-versus-volume split by colon position as in
    	    			// getDiskSpaceAvail applies here.
    	    			if (filePath.indexOf(":") == 1)
    					    totalDiskSpace = netWareRoutines.getDosNativeTotalDiskSpace(filePath.getBytes());
    					else
    					    totalDiskSpace = netWareRoutines.getNetWareNativeTotalDiskSpace(filePath.getBytes());
    					break;

            	case WINDOWS_XX:
    					totalDiskSpace = windowsRoutines.getNativeTotalDiskSpace(filePath.getBytes());
    					break;
            }
        }
        catch (UnknownError e)
        {
            processLog("DLL/NLM library call error - NINativ possibly not loaded.");
            return ERROR;
        }
        return totalDiskSpace;
    }

    /**
     * Shifts inDate by hoursFromGMT hours before splitting it into fields, on NetWare only; a null
     * path or any other platform returns without doing anything. For example, hoursFromGMT of -5
     * turns a 14:00 reading into 09:00.
     */
    public void setDateAndTime(String filePath, java.util.Date inDate, int hoursFromGMT)
    {
        if (filePath == null)
        {
            return;
        }

        if(osType != NETWARE) return;
        
        //Handles time for NW only
        Calendar myDate = Calendar.getInstance(TimeZone.getDefault());
     	myDate.setTime(inDate);
    	myDate.add(Calendar.HOUR_OF_DAY, hoursFromGMT);
    	// The native call takes the year as an offset from 1900 and the 0-based Calendar month, so
    	// year y is passed as y-1900 and January as 0.
    	netWareRoutines.nativeSetDateAndTime(filePath.getBytes(), (myDate.get(Calendar.YEAR)-1900), myDate.get(Calendar.MONTH), myDate.get(Calendar.DAY_OF_MONTH),myDate.get(Calendar.HOUR_OF_DAY),
    										 myDate.get(Calendar.MINUTE), myDate.get(Calendar.SECOND) );
    }

    /**
     * Unlike the overload above, this one passes NetWare the local wall-clock fields unchanged and
     * sends Windows a converted time.
     */
    public void setDateAndTime(String filePath, java.util.Date inDate)
    {
    	
        if (filePath == null)
        {
            return;
        }
        try
        {
	        TimeZone tz = TimeZone.getDefault();
	        Calendar myDate = Calendar.getInstance(tz);
	        myDate.setTime(inDate);
	
	        switch(osType)
	        {
		    	case NETWARE:
	        		
	            	netWareRoutines.nativeSetDateAndTime(filePath.getBytes(), (myDate.get(Calendar.YEAR)-1900), myDate.get(Calendar.MONTH),
	            									 	 myDate.get(Calendar.DAY_OF_MONTH), myDate.get(Calendar.HOUR_OF_DAY),
	            			                              myDate.get(Calendar.MINUTE),        myDate.get(Calendar.SECOND) );
       			  	break;
       			  	
		        case WINDOWS_XX:
		        	// Takes the zone's standard offset off the instant, then below also takes off
		        	// the DST offset in effect at inDate.
		        	long offsettime = inDate.getTime() - myDate.get(Calendar.ZONE_OFFSET);
		        	long time1 = (new java.util.Date()).getTime();
		        	myDate = Calendar.getInstance(tz);
		        	myDate.setTime(inDate);
		        	long time2 = myDate.get(Calendar.DST_OFFSET);
		        	// For a zone at UTC+1 with DST in force, ZONE_OFFSET and DST_OFFSET are both
		        	// 3600000, so the instant moves back 7200000 ms. Away from a DST change,
		        	// templed_now's local fields then read as the UTC time of inDate.
		        	long localtime = offsettime - time2;
		        	java.util.Date ttmedate = new Date(localtime);
		        	java.util.Calendar templed_now = Calendar.getInstance(tz);
		        	templed_now.setTime(ttmedate);
		        	
		        	// The Windows routine takes a 1-based month, hence the +1, and the full year
		        	// rather than an offset.
		        	windowsRoutines.nativeWinSetDateAndTime(filePath.getBytes(), templed_now.get(Calendar.YEAR),
		        											templed_now.get(Calendar.MONTH) + 1,
		        											templed_now.get(Calendar.DAY_OF_MONTH),
		        											templed_now.get(Calendar.HOUR_OF_DAY),
		        											templed_now.get(Calendar.MINUTE),
		        											templed_now.get(Calendar.SECOND));
    		        	
		        case LINUX:
		        	break;
		        	
		        default:
		        	break;
	        }
        }
        catch (UnknownError e)
        {
            processLog("DLL/NLM library call error - NINativ possibly not loaded. Exception is: "+e.getMessage());
        }
    }

    public BitSet getStreamAttributes(String filePath)
    {
         long attributes;

        if (filePath == null)
        {
            return null;
        }
        // A BitSet comes back even when the native call throws UnknownError, in which case it is
        // empty; null means a null path or an unsupported platform.
        BitSet bitSet = new BitSet();
        try
        {
            switch(osType)
            {
	            case NETWARE:
	            	
	            	attributes = netWareRoutines.nativeGetStreamAttributes(filePath.getBytes());
	            	break;
	            	
                case WINDOWS_XX:
					attributes = windowsRoutines.nativeWinGetStreamAttributes(filePath.getBytes());
					break;
					
                case LINUX:
                	// Linux reports fixed flags 0x0F, which set bits 1 through 4.
                	attributes = 0x0F;break;
                	
            	default:
            		return null;
            }

            // Native attribute flags 0x01..0x20 map to bits 1..6
            if ((attributes & 0x01) != 0)
				bitSet.set(1);
			if ((attributes & 0x02) != 0)
				bitSet.set(2);
			if ((attributes & 0x04) != 0)
				bitSet.set(3);
			if ((attributes & 0x08) != 0)
				bitSet.set(4);
			if ((attributes & 0x10) != 0)
				bitSet.set(5);
			if ((attributes & 0x20) != 0)
				bitSet.set(6);
        }
        catch (UnknownError e)
        {
            processLog("DLL/NLM library call error - NINativ possibly not loaded. Exception is: "+e.getMessage());
        }
        return bitSet;
    }

    public void setStreamAttributes(String filePath, BitSet settings)
    {
		// settings must be non-null. BitSet index n from 1 to 5 turns on native flag 1<<(n-1), so
		// bits 1 and 3 give 0x01|0x04 = 0x05, and index 0 adds nothing. The flags are built before
		// the platform check, and unsupported platforms simply return.
		int attributes = 0x00;

        if (filePath == null)
        {
            return;
        }
        try
        {
	        if (settings.get(0) == true)
				attributes |= 0x00;
			if (settings.get(1) == true)
				attributes |= 0x01;
			if (settings.get(2) == true)
				attributes |= 0x02;
			if (settings.get(3) == true)
				attributes |= 0x04;
			if (settings.get(4) == true)
				attributes |= 0x08;
			if (settings.get(5) == true)
				attributes |= 0x10;
	
	        switch(osType)
	        {
	    		case NETWARE:
		            netWareRoutines.nativeSetStreamAttributes(filePath.getBytes(), attributes);
		            break;
		            
	    		case WINDOWS_XX:
	    			windowsRoutines.nativeWinSetStreamAttributes(filePath.getBytes(), attributes);
		            break;
		            
	    		default:
	    			return;
	        }
        }
        catch (UnknownError e)
        {
            processLog("DLL/NLM library call error - NINativ possibly not loaded.");
            return;
        }
        return;
    }

    public String getCurrentDirectory()
    {
    	String result = null;
    	// Delegates to Util on every platform, unlike the OS-specific lookups around it.
    	result = Util.getUserDirctory();
    	return result;
    }

    //For Getting System Drive for Windows Only
    public String getSystemDrive()
    {
    	String result = null;
    	switch(osType)
    	{
    		case WINDOWS_XX:
    			// Keeps the first two characters of the system directory, so "C:\Windows\system32"
    			// gives "C:"; non-Windows platforms get null.
    			result = getSystemDirectory().substring(0,2);
    			break;
    	}
    	return result;
    }

    //For Getting WindowsDirectory for Windows Only
    public String getWindowsDirectory()
    {
    	String result = null;
    	switch(osType)
    	{
    		case WINDOWS_XX:
    			result = windowsRoutines.getWindowsDirectory();
    			break;
    	}
    	return result;
    }
    
    //For Getting Windows Drive Name
    public String getWindowsDrive()
    {
    	String result = null;
    	switch(osType)
    	{
    		case WINDOWS_XX:
    			// Like getSystemDrive, this keeps the drive-letter prefix of the Windows directory
    			// and is computed only on Windows.
    			result = getWindowsDirectory().substring(0,2);
    			break;
    	}
    	return result;
    }

    public String getSystemDirectory()
    {
        String result = null;

        try
        {
            switch(osType)
            {
        	    case NETWARE:
        	    	
        	    	// NetWare gets a fixed volume path, while Linux and other platforms get null.
        	    	result = "sys:/system";
        	    	break;
        	    	
            	case WINDOWS_XX:
			    	result = windowsRoutines.getSystemDirectory();
        	    	break;
			    	
            }
        }
        catch (UnknownError e)
        {
            processLog("DLL/NLM library call error - NINativ possibly not loaded.");
            return null;
        }
        return result;
    }

    /**
     * Returns all drives on the system.
     */
    public String[] getDriveList()
    {
		byte[] nativeDriveList;
		String drive;
		String[] driveListArray = new String[1];
    	
		try
		{
			if(osType == NETWARE)
				nativeDriveList = netWareRoutines.nativeGetDriveList();
			else if(osType == WINDOWS_XX)
				nativeDriveList = windowsRoutines.nativeGetDriveList();
			else 
				return(null);
			// A null or empty native reply gives null, as does any platform other than NetWare or
			// Windows.
			if (nativeDriveList == null || nativeDriveList.length == 0)
            {
                return null;
            }

	        try
	        {
	            drive = new String(nativeDriveList, 0, nativeDriveList.length);
	
	            // The native reply is decoded with the default charset and split on commas, so a
	            // reply such as "A:,C:,D:" yields three entries; StringTokenizer skips empty
	            // tokens between adjacent commas.
	            StringTokenizer st = new StringTokenizer(drive, ",", false);
	
	            // The array is sized from countTokens, so the loop below fills it exactly.
	            driveListArray = new String[st.countTokens()];
	
	            int i = 0;
	            while (st.hasMoreElements() == true)
	            {
	                driveListArray[i] = (String) st.nextElement();
	                i++;
	            }
	        }
	        catch (NoSuchElementException e)
	        {
	            // return what has been collected so far
	        }
	        catch (StringIndexOutOfBoundsException e)
	        {
	            return null;
	        }
	
	        return driveListArray;
		}
    	catch (UnknownError e)
    	{
    		processLog("DLL/NLM library call error - NINativ possibly not loaded.");
    		return null;
    	}
 
    }


	//Will Get the Environment Value
    public String getEnvironmentVariable(String environmentName)
    {
	    String result = null;
	    // Only Windows looks the variable up, printing its value before returning it; NetWare and
	    // other platforms return null.
	    if(environmentName == null)
	    {
	        return null;
	    }
	    else
	    {
	        switch(osType)
	        {
	        	case NETWARE:
	        		break;
	        	case WINDOWS_XX:
	        		System.out.println("Value of NIPATH is "+Util.getEnvironmentVariable(environmentName));
	        		result = Util.getEnvironmentVariable(environmentName);
	        		break;
	        }
	    }
	
	    return result;
    }

    public long getDOSFileTime(String fileName)
    {
		// A null name, any non-NetWare platform and a logged UnknownError all return 0.
		long	date_ret = 0;

		if (fileName == null)
		{
			return(0);
		}
		
		try
		{
			long dateTime = 0;
			
			switch(osType)
			{
	        	case NETWARE:
					dateTime = netWareRoutines.getNetWareDOSFileTime(fileName.getBytes());
					break;
	        	default:
	        		return(date_ret);
			}
			
			// The native call returns a long with the date in the upper 16 bits
			// and the time in the lower 16 bits.
			//
			// Time value bit fields:
			//  1111 1100 0000 0000
			//  5432 1098 7654 3210
			//
			// bits 4-0   are seconds / 2
			// bits 10-5  are minutes
			// bits 15-11 are hours
			//
			// Date value bit fields:
			//  1111 1100 0000 0000
			//  5432 1098 7654 3210
			// 
			// bits 4-0   are the day of the month
			// bits 8-5   are the month of the year
			// bits 15-9  are the year - 1980
			//
			// We separate the time value into it's int components and we use JAVA's 
			// Calendar/Date classes to do the rest.
			
			int time = (int)(dateTime & 0xFFFF);
			int date = (int)(dateTime >> 16);

			int year  = (date >> 9) + 1980;	
			int month = (date >> 5) & 0xF;	
			int day   = (date & 31);

			// For example, a time word of 27695 (0x6C2F) splits into hours 13, minutes 33 and a
			// seconds field of 15, which is doubled to 30.
			int hours   = time >> 11;	
			int minutes = (time >> 5) & 0x003F;
			int seconds = (time & 31);
			seconds *= 2;

	        Calendar myDate = Calendar.getInstance(TimeZone.getDefault());
            // Calendar months are 0-based, hence month-1, and the value returned is the epoch
            // milliseconds of that local time in the default zone.
            myDate.set(year, month-1, day, hours, minutes, seconds);
            
	        return myDate.getTime().getTime();
		}
        catch (UnknownError e)
        {
            processLog("DLL/NLM library call error - NINativ possibly not loaded.");
            return(0);
        }
    }

    public String[] getFileList(String str)
    {
        Vector	myTable;
        String[]	fileList = null;

        if(str == null)
        {
            return(null);
        }
        
        try
        {
	        myTable = new Vector(50,10);
	
	        synchronized(myTable)
	        {
		        String temp;
		        byte[] tmpByte;
		        switch(osType)
		        {
		        	case NETWARE:
		                // NetWare lists matches with one find-first call and then find-next calls
		                // until one returns null; each name is decoded with the default charset.
		                tmpByte = netWareRoutines.nativeDOSFindFirstFile(str.getBytes());
		
		                if (tmpByte == null)
		                    temp = null;
		                else
		                    temp = new String(tmpByte, 0, tmpByte.length);
		
		                if (temp != null)
		                {
		                    myTable.addElement(temp);
		                    while (temp != null)
		                    {
		                    	tmpByte = netWareRoutines.nativeDOSFindNextFile();
		                    	
		                    	if (tmpByte == null)
		                            temp = null;
		                        else
		                            temp = new String(tmpByte, 0, tmpByte.length);
		
		                        if (temp != null)
		                            myTable.addElement(temp);
		                    }
		                }
		
		                // Next, load/convert the Vector into an array
		                if (myTable.size() > 0)
		                {
		                    fileList = new String[myTable.size()];
		
		                    for (int i = 0; i < myTable.size(); i++)
		                        fileList[i] = (String) myTable.elementAt(i);
		
		                    return(fileList);
		                }

						break;
						
		        	default:
		        		return(null);
		        }
	        }	//end of sync
	        // Reached when the NetWare search found nothing, so an empty result is null rather
	        // than an empty array.
	        return(null);
        }
        catch (UnknownError e)
        {
            processLog("DLL/NLM library call error - NINativ possibly not loaded.");
            return null;
        }
    }

	//Gets the file size of a DOS file on NetWare
    public long getDOSFileSize(String filePath)
    {
	    // Returns 0 for a null path and for non-NetWare platforms; after a logged UnknownError the
	    // still-zero size is returned.
	    long size = 0;
	    if(filePath == null)
	    {
	        return(size);
	    }
	
	    try
	    {
	        switch(osType)
	        {
	        	case NETWARE:
	        		size = netWareRoutines.getNetWareDOSFileSize(filePath.getBytes());
	        		break;
	        		
	        	default:
	        		return(0);
	        }
	    }
        catch (UnknownError e)
        {
            processLog("DLL/NLM library call error - NINativ possibly not loaded.");
        }

	    return(size);
    }

    protected void processLog(String title)
    {
        // The log is taken from a new ToolKit on the first call and cached in logFile for later
        // calls on this instance.
        if(logFile == null)
        {
            ToolKit kit = new ToolKit();
            logFile = kit.getLogFile();
        }

        logFile.writeLogFile(this, 1, 1, 0, title);
    }

    /* ---------------------------------------------------------------------------------------- */
    /* Aliases for the methods above                                                             */
    /* --------------------------------------------------------------------------------------- */
    public String getServerName()
    {
    	return(getHostName());
    }

    public boolean nativeIsNLMLoaded(String libraryName)
    {
    	return(isSharedLibraryLoaded(libraryName));
    }

    public void nativeAbendServer(String errMsg)
    {
    	abendServer(errMsg);
    }
    
	public long nativeGetDiskSpaceAvail(String path)
	{
		return(getDiskSpaceAvail(path));
	}
	
    public int nativeGetClusterSize(String path)
    {
    	return(getClusterSize(path));
    }
    
    public long nativeGetBytesPerSector(String path)
    {
    	return(getBytesPerSector(path));
    }

    public long nativeGetSectorsPerCluster(String path)
    {
    	return(getSectorsPerCluster(path));
    }
    
    public int  nativeGetDriveType( String drivePath)
    {
    	return(getDriveType(drivePath));
    }
    
    public boolean nativeDiskInserted(String filePath)
    {
    	return(isDiskInserted(filePath));
    }

    public long nativeGetTotalDiskSpace(String filePath)
    {
    	return(getTotalDiskSpace(filePath));
    }
}
