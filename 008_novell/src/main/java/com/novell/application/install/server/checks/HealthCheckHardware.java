/*
 * Runs four local hardware checks for a server install or upgrade: memory, SYS volume size and
 * free space, boot drive size and free space, and CPU family and feature flags. A caller gets each
 * check's descriptor from getCheckInfo, then runs the same check number through runCheck, which
 * hands off to a private check method. Each check reads live values through the target node's
 * server proxy and reads thresholds from the "P-NWI:Hardware" section of the response file. It
 * stores a formatted message in the shared status field and returns SUCCESS, WARNING or FAILED.
 * Read getStatus after runCheck, since every run overwrites status.
 */
package com.novell.application.install.server.checks;

import com.novell.application.install.Driver;
import com.novell.application.install.InstallNodeProxy;
import com.novell.application.install.Profile;
import com.novell.application.install.ProfileException;
import com.novell.application.install.server.upgrade.ServerProxy;
import com.novell.application.install.server.upgrade.TargetNode;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.Util;

public class HealthCheckHardware implements HealthCheckInterface
{

	/**
	 * Check type codes with the same values as the like-named constants in HealthCheckInfo; every
	 * check described here reports LOCAL.
	 */
	public static final int NETWORK = 102 ;
	public static final int LOCAL = 103 ;
	
	/**
	 * Message from the most recent check on this instance; it stays null until a check has run.
	 */
	private String status ;
	private static PropertiesMsgFile msgFile ;
	/**
	 * Maps a one-based drive number to its letter in runDOSFreeSpaceCheck.
	 */
	private static final String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ" ;

	/**
	 * The message bundle is shared by all instances and loaded once, from the "HealthCheck" bundle
	 * in the display locale.
	 */
	static
	{
		InstallLocale displayLocale = new InstallLocale();
		msgFile = new PropertiesMsgFile( displayLocale, "HealthCheck", null ) ;
	}
	
	/**
	 * Check numbers 0 through 3 are the valid arguments for getCheckInfo and runCheck.
	 */
	public int getCheckCnt()
	{
		return( 4 ) ;
	}

	/**
	 * Builds the descriptor for one check number; these numbers must stay aligned with the cases
	 * in runCheck, and any number outside 0 to 3 yields null.
	 */
	public HealthCheckInfo getCheckInfo( int num )
	{
		String name ; 
		String description ; 
		String classname = "com.novell.application.install.server.checks.HealthCheckHardware" ; 
		int type ; 
		String dependentHealthChecks = "" ; 
		boolean hidden = false ;

		HealthCheckInfo hci = new HealthCheckInfo() ;
		
		switch( num )
		{
			case 0:
			
				name = msgFile.getMessage( "HealthCheckHardware.SystemMemoryCheckName" ) ;
				description = msgFile.getMessage( "HealthCheckHardware.SystemMemoryCheckDescription" ) ;
				type = HealthCheckHardware.LOCAL ;
				dependentHealthChecks = "" ;
				break ;

			case 1:
			
				name = msgFile.getMessage( "HealthCheckHardware.SysVolSizeCheckName" ) ;
				description = msgFile.getMessage( "HealthCheckHardware.SYSFreeSpaceCheckDescription" ) ;
				type = HealthCheckHardware.LOCAL ;
				dependentHealthChecks = "" ;
				break ;

			case 2:
			
				name = msgFile.getMessage( "HealthCheckHardware.DOSFreeSpaceCheckName" ) ;
				description = msgFile.getMessage( "HealthCheckHardware.DOSFreeSpaceCheckDescription" ) ;
				type = HealthCheckHardware.LOCAL ;
				dependentHealthChecks = "" ;
				break ;
			
			case 3:

				name = msgFile.getMessage( "HealthCheckHardware.CPUCheckName" ) ;
				description = msgFile.getMessage( "HealthCheckHardware.CPUCheckDescription" ) ;
				type = HealthCheckHardware.LOCAL ;
				dependentHealthChecks = "" ;
				// The CPU check is still described and runnable, but it is flagged hidden.
				hidden = true ;
				break ;
			
			default:

				return( null ) ;
		}
		
		hci.setName( name ) ;
		hci.setDescription( description ) ;
		hci.setClassname( classname ) ;
		hci.setType( type ) ;
		hci.setDependentHealthChecks( dependentHealthChecks ) ;
		// Recording the number lets a caller pass it back to runCheck for the same check.
		hci.setCheckNum( num );
		hci.setHidden( hidden ) ;

		return( hci ) ;
	}
	
	public String getStatus()
	{
		return( status ) ;		
	}

	/**
	 * Passes only when the CPU family is at least the minimum and every bit in the required mask
	 * is also set in the CPU's flags. For example, a mask of 0x11 against CPU flags 0x13 gives
	 * 0x13 & 0x11 = 0x11, a pass, while flags 0x12 give 0x10, which is FAILED. The default mask of
	 * zero accepts any flags. WARNING comes only from a failed proxy call.
	 */
	private int runCPUCheck()
	{
		ServerProxy.CPUID cpuID ;
		
		try
		{
			cpuID = TargetNode.getServerProxy().getCPUID();
		}
		catch( InstallException e )
		{
			status = new StringBuffer( "Exception thrown:" ).append( e.getMessage() ).toString() ;
			return( HealthCheckInterface.WARNING ) ;
		}

		ResponseFile rf = Driver.getInstance().getResponseFile() ;

		// get minimum cpu family from response file
		int minimumCPUFamily = rf.getInt( "P-NWI:Hardware", "Minimum CPU Family", 6);
		// get feature flags
		int cpuFeatureFlags = rf.getInt( "P-NWI:Hardware", "CPU Feature Flags", 0x00000000);
		
		String[] args = new String[4];
		args[0] = String.valueOf( cpuID.family );
		args[1] = String.valueOf( minimumCPUFamily );
		args[2] = Integer.toHexString( cpuID.featureFlags );
		args[3] = Integer.toHexString( cpuFeatureFlags );
		status = msgFile.getMessage( "HealthCheckHardware.CPUCheckStatus", args );
		System.out.println( status );


		if( ( cpuID.family >= minimumCPUFamily ) &&
		    ( ( cpuID.featureFlags & cpuFeatureFlags) == cpuFeatureFlags ) )
			return( HealthCheckInterface.SUCCESS );
		else
			return( HealthCheckInterface.FAILED );
	}

	/**
	 * Chooses the check by number; no case uses mode, tree or server. A number with no case
	 * returns WARNING and leaves status as it was.
	 */
	public int runCheck( int num, int mode, String tree, String server )
	{
		int ret = HealthCheckInterface.WARNING ;
		
		switch ( num )
		{
			case 0:
				ret = runMemoryCheck() ; 
				break;
				
			case 1:
				ret =  runSYSFreeSpaceCheck();
				break;
				
			case 2:
				ret =  runDOSFreeSpaceCheck();
				break;
			case 3:
				ret = runCPUCheck() ;
				break ;
		}
		
		return( ret ) ;
	}

	// method:  runDOSFreeSpaceCheck
	// returns an int which is the return code
	// gets the server's startup drive and directory, then the size and
	// free space of that drive, and compares them with the response file values.

	private int runDOSFreeSpaceCheck()
	{
		String startupDirectory;
		String startupFullPath;
		int[] array ;
		char 	startupDriveLetter;
		int 	startupDriveNumber;
		int 	dosDriveSize;
		int 	dosDriveFree;

		try
		{
			// get the startup drive info
			startupDriveNumber = TargetNode.getServerProxy().getServerDrive(); // 1=A, 26=Z
			// Drive numbers start at one, so 3 maps to alphabet index 2, 'C'. Any number outside 1
			// to 26 becomes '?', which is still passed to the proxy calls below.
			if(   (startupDriveNumber >= 1) &&
					(startupDriveNumber <= 26))
				startupDriveLetter = alphabet.charAt(startupDriveNumber-1);
			else startupDriveLetter = '?';

			System.out.println( "startup drive number is " + startupDriveNumber);
			System.out.println( "startup drive letter is " + startupDriveLetter);
			// The drive letter is passed to the proxy as its byte value.
			startupDirectory = TargetNode.getServerProxy().getServerDirectory( (byte)(startupDriveLetter) );
			startupFullPath = new String(
					new Character(startupDriveLetter).toString() + ":\\" + startupDirectory);
			System.out.println( "startup path is " + startupDirectory);
			System.out.println( "startup full path is " + startupFullPath);

			// get size of this drive
			array = TargetNode.getServerProxy().getLocalDriveSize(
					(byte)(startupDriveLetter));
			// getLocalDriveSize returns free space at index 0 and total size at index 1.
			dosDriveSize = array[1];
			dosDriveFree = array[0];
		}
		catch( InstallException e )
		{
			status = new StringBuffer( "Exception thrown:" ).append( e.getMessage() ).toString() ;
			return( HealthCheckInterface.WARNING ) ;
		}

		System.out.println( "HealthCheckHardWare.runDOSFreeSpaceCheck:dosDriveSize=" + dosDriveSize );
		System.out.println( "HealthCheckHardWare.runDOSFreeSpaceCheck:dosDriveFree=" + dosDriveFree );

		ResponseFile rf = Driver.getInstance().getResponseFile() ;

		// get hw specs
		int minimumDOSFreeSpace = rf.getInt("P-NWI:Hardware", "Minimum Upgrade Boot Drive Space In Megs", 30);
		int minimumDOSPartitionSize = rf.getInt("P-NWI:Hardware", "Minimum DOS Partition Size", 100);
		int recommendedDOSFreeSpace = rf.getInt("P-NWI:Hardware", "Recommended Upgrade Boot Drive Space In Megs", 50);
		int recommendedDOSPartitionSize = rf.getInt("P-NWI:Hardware", "Recommended Upgrade DOS Partition Size", 100);

		String[] args = new String[7];
		args[0] = String.valueOf( startupDriveLetter );
		args[1] = String.valueOf( dosDriveSize );
		args[2] = String.valueOf( dosDriveFree );
		args[3] = String.valueOf( recommendedDOSPartitionSize );
		args[4] = String.valueOf( recommendedDOSFreeSpace );
		args[5] = String.valueOf( minimumDOSPartitionSize );
		args[6] = String.valueOf( minimumDOSFreeSpace );
		status = msgFile.getMessage( "HealthCheckHardware.DOSFreeSpaceStatus", args );
		System.out.println( status );

		// Three-level result: SUCCESS needs both size and free space at the recommended values,
		// WARNING needs both at the minimum values, and anything else is FAILED. With the
		// defaults, a drive of size 100 with 40 free misses the recommended 50 free but meets the
		// minimum 30, giving WARNING.
		if ((dosDriveSize >= recommendedDOSPartitionSize) && ( dosDriveFree >= recommendedDOSFreeSpace) )
			return( HealthCheckInterface.SUCCESS );
		else
		{
			if( ( dosDriveSize >= minimumDOSPartitionSize ) && ( dosDriveFree >= minimumDOSFreeSpace) )
				return( HealthCheckInterface.WARNING ) ;
			else
				return( HealthCheckInterface.FAILED );
		}
	}
	
	// runMemoryCheck gets called when the installer is checking to see
	// if the correct amount of memory is on the system
	private int runMemoryCheck()
	{
		long totalAvailableMemory = 0;
		int minimumAvailableMemory;
		int recommendedAvailableMemory;
		int maxReservedMemory;
		
		try
		{
			totalAvailableMemory = TargetNode.getServerProxy().getTotalServerRam();
		}
		catch( InstallException e )
		{
			status = new StringBuffer( "Exception thrown:" ).append( e.getMessage() ).toString() ;
			return( HealthCheckInterface.WARNING ) ;
		}
		
		System.out.println("HealthCheckHardWare.runMemoryCheck:totalSystemMemory=" +
			totalAvailableMemory);

		ResponseFile rf = Driver.getInstance().getResponseFile() ;
				
		// get hw requirements
		minimumAvailableMemory = rf.getInt("P-NWI:Hardware", "GUI Minimum RAM Requirement", 128);
		recommendedAvailableMemory = rf.getInt("P-NWI:Hardware", "GUI Minimum RAM Recommended", 512);
		maxReservedMemory = rf.getInt("P-NWI:Hardware", "GUI Maximum Reserved RAM", 32);

		String[] args = new String[3];
		// Rounds the reported amount up to a multiple of 16 for the message only; 500 gives 500 %
		// 16 = 4, so 500 + 12 = 512. The comparisons below use the unrounded value.
		if (totalAvailableMemory % 16 == 0) args[0] = String.valueOf( totalAvailableMemory );
		else args[0] = String.valueOf( totalAvailableMemory + (16-(totalAvailableMemory % 16)));
		args[1] = String.valueOf( recommendedAvailableMemory );
		args[2] = String.valueOf( minimumAvailableMemory );
		status = msgFile.getMessage( "HealthCheckHardware.MemoryCheckStatus", args );
		System.out.println( status );

		// if available < recommended minimum, return warning.
		// if available < low minimum, return failed.
		if (totalAvailableMemory >= (recommendedAvailableMemory - maxReservedMemory))
			return (HealthCheckInterface.SUCCESS);
		else
		{
			if (totalAvailableMemory >= (minimumAvailableMemory - maxReservedMemory))
				return (HealthCheckInterface.WARNING);
			else
				return( HealthCheckInterface.FAILED );
		}
	}

	// runSYSFreeSpaceCheck
	// get free space and size of sys volume and compare them with the
	// response file values plus the space required by the products.
	private int runSYSFreeSpaceCheck( )
	{
		InstallNodeProxy node ; 
		int sysVolumeSize = 0, sysVolumeFree = 0;
		int[] array ;
		Util.SpaceCheck spaceCheck = new Util.SpaceCheck();
		
		// These zeros stay in effect when no Products node is found, so no product space is added
		// to the free-space thresholds.
		spaceCheck.required = 0; // initialize in case require-nothing is selected.
		spaceCheck.available = 0;
		
		// get free space and size of free space on sys volume
		try
		{
			array = TargetNode.getServerProxy().getSysSize();
		}
		catch( InstallException e )
		{
			status = new StringBuffer( "Exception thrown:" ).append( e.getMessage() ).toString() ;
			return( HealthCheckInterface.WARNING ) ;
		}

		// Unlike getLocalDriveSize, getSysSize returns total size at index 0 and free space at
		// index 1.
		sysVolumeSize = array[0];
		sysVolumeFree = array[1];

		
		// get disk space needed by the products in the shipping profile
		try
		{
			// A ProfileException is handled the same as a missing node.
			node = Profile.findNode( Driver.getInstance().getShippingProfile(), "Products" ) ;
		}
		catch( ProfileException e )
		{
			node = null ;
		}
		
		if ( node != null )
			spaceCheck = Util.checkAvailDiskSpace( node ) ;

		System.out.println( "HealthCheckHardWare.runSYSFreeSpaceCheck:spaceCheck.required=" +
			spaceCheck.required );
		System.out.println( "HealthCheckHardWare.runSYSFreeSpaceCheck:spaceCheck.available=" +
			spaceCheck.available );
		System.out.println( "HealthCheckHardWare.runSYSFreeSpaceCheck:Sys size=" + sysVolumeSize );
		System.out.println( "HealthCheckHardWare.runSYSFreeSpaceCheck:Sys free=" + sysVolumeFree );

		ResponseFile rf = Driver.getInstance().getResponseFile() ;

		int minimumSYSAvailable = rf.getInt("P-NWI:Hardware", "Minimum Upgrade SYS Volume Size", 1500);
		// The products' required space raises the free-space thresholds but not the size
		// thresholds. With 200 required, the defaults become 1700 minimum free and 3200
		// recommended free.
		minimumSYSAvailable += spaceCheck.required;
		int minimumSYSSize = rf.getInt("P-NWI:Hardware", "Minimum SYS Volume Size", 2000);
		int recommendedSYSAvailable = rf.getInt("P-NWI:Hardware", "Recommended Upgrade SYS Volume Size", 3000);
		recommendedSYSAvailable += spaceCheck.required;
		int recommendedSYSSize = rf.getInt("P-NWI:Hardware", "Recommended SYS Volume Size", 4000);
		
		String[] args = new String[6];
		args[0] = String.valueOf( sysVolumeSize );
		args[1] = String.valueOf( sysVolumeFree );
		args[2] = String.valueOf( recommendedSYSSize );
		args[3] = String.valueOf( recommendedSYSAvailable );
		args[4] = String.valueOf( minimumSYSSize );
		args[5] = String.valueOf( minimumSYSAvailable );
		status = msgFile.getMessage( "HealthCheckHardware.SYSFreeSpaceStatus", args );
		System.out.println( status );

		// Same three-level rule as the boot drive check: both recommended values give SUCCESS,
		// both minimum values give WARNING, and anything else is FAILED.
		if ((sysVolumeSize >= recommendedSYSSize) && ( sysVolumeFree >= recommendedSYSAvailable ) )
			return( HealthCheckInterface.SUCCESS );
		else
		{
			if( (sysVolumeSize >= minimumSYSSize) && ( sysVolumeFree >= minimumSYSAvailable ) )
				return( HealthCheckInterface.WARNING );
			else
				return( HealthCheckInterface.FAILED );
		}
	}
	
}
