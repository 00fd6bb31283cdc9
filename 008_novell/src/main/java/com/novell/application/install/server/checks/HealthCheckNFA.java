/*
 * Runs one hidden check that scans the server's volumes before an upgrade. It warns when a
 * traditional, non-NSS volume exists while CIFS is loaded on the server, or while the name space
 * queried below is loaded on that volume. runCheck resets status and calls
 * checkTraditionalVolumes, which queries the server proxy, sets status to a bundle message and
 * returns SUCCESS or WARNING, never FAILED. On a warning it also opens a message box before
 * returning.
 */
package com.novell.application.install.server.checks;

import com.novell.application.install.server.upgrade.ServerProxy;
import com.novell.application.install.server.upgrade.TargetNode;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;

import java.util.Vector;

import javax.swing.JFrame;

public class HealthCheckNFA implements HealthCheckInterface
{
	public static final int LOCAL = 103 ;
	
	/**
	 * Starts empty, is reset to empty at the start of each runCheck, and is then replaced by the
	 * check's message.
	 */
	private String status = new String() ;
	private static PropertiesMsgFile msgFile ;
	private static boolean clusteringInstalled = false ;
	ServerProxy.NLMVersion serverVer;
	
	/**
	 * The message bundle is loaded once for all instances from the "HealthCheck" bundle in the
	 * display locale.
	 */
	static
	{
		InstallLocale displayLocale = new InstallLocale();
		msgFile = new PropertiesMsgFile( displayLocale, "HealthCheck", null ) ;
	}
	
	/** Traditional Volume Upgrade Check */
	private int checkTraditionalVolumes()
	{
		// Any failed proxy call ends the scan at once with WARNING and a status naming that call,
		// so later volumes are not examined.
		Vector volumeList;
        boolean IsVolNSS = true;
		boolean cifsLoaded = false;
		boolean warning = false;
		
		try
		{
			// CIFS is queried once for the whole server and only affects the result when at least
			// one traditional volume is found.
			cifsLoaded = TargetNode.getServerProxy().nlmIsLoaded( "CIFS.NLM" ) ;		
		}
		catch( InstallException e )
		{
			status = new StringBuffer( "Exception thrown:" ).append( e.getMessage() ).toString() ;
			return( HealthCheckInterface.WARNING ) ;
		}

		try
		{
			volumeList = TargetNode.getServerProxy().listVolumes();
		}
		catch(InstallException e)
		{
			status = new StringBuffer( "Exception thrown:" ).append( e.getMessage() ).toString() ;
			return( HealthCheckInterface.WARNING ) ;
		}

        // One volume that meets a condition is enough for WARNING, but the loop still visits every
        // volume so each one is logged.
        for (int i = 0; i < volumeList.size(); ++i)
        {
            String volumeName = (String)volumeList.elementAt(i);
            System.out.println("HealthCheckNFA: Checking volume: " + volumeName);

            try
            {
                IsVolNSS = TargetNode.getServerProxy().IsVolumeNSS(volumeName);
            }
            catch(InstallException e)
            {
                status = new StringBuffer( "IsVolumeNSS exception thrown:" ).append( e.getMessage() ).toString() ;
                return( HealthCheckInterface.WARNING ) ;
            }

            // The two admin volumes and all NSS volumes are skipped. The NSS query runs before
            // this test, so a failed query on an admin volume also ends the check.
            if ( (volumeName.equalsIgnoreCase("_ADMIN")) ||
				(volumeName.equalsIgnoreCase("NSS_ADMIN")) ||
				(IsVolNSS) )
            {
                continue;
            }
			else
            {
				System.out.println("HealthCheckNFA: volume " + volumeName + " is Traditional");
                if (cifsLoaded)
                {
                    System.out.println("HealthCheckNFA: CIFS loaded, warning set: ");
                    warning = true;
                }
				boolean namespaceLoaded = false;
				/* call nameSpaceLoadedOnVolume to see if MAC name space is loaded
				   on the volume. if it is, set warning = true */
				try
				{
					namespaceLoaded =
						TargetNode.getServerProxy().nameSpaceLoadedOnVolume(volumeName, 1);
				}
				catch(InstallException e)
				{
					status = new StringBuffer( "nameSpaceLoadedOnVolume exception thrown:" ).append( e.getMessage() ).toString() ;
					return( HealthCheckInterface.WARNING ) ;
				}
				if (namespaceLoaded) 
				{
					System.out.println("HealthCheckNFA: MAC name space loaded, warning set: ");
					warning = true;
				}
			}
        }
		// With no volumes, or only skipped ones, warning stays false and the result is SUCCESS.
		// The message keys here use the HealthCheckSoftware prefix.
		if (warning)
		{
			status = msgFile.getMessage("HealthCheckSoftware.NFACheckWarning");
			// Shows the warning text to the user as well as storing it in status.
			new MessageBox( new JFrame(),
				msgFile.getMessage("HealthCheckSoftware.NFACheckWarningTitle"),
				status, 
				3, 1);
			return( HealthCheckInterface.WARNING);
		}
		else
	    {
			status = msgFile.getMessage("HealthCheckSoftware.NFACheckSuccess");
		    return( HealthCheckInterface.SUCCESS);
	    }
	}
		
	/**
	 * Only check number 0 exists.
	 */
	public int getCheckCnt()
	{
		return( 1 ) ;
	}

	/**
	 * Check 0 is marked hidden; any other number returns null.
	 */
	public HealthCheckInfo getCheckInfo( int num )
	{
		String name ; 
		String description ; 
		String classname = "com.novell.application.install.server.checks.HealthCheckNFA" ; 
		int type ; 
		String dependentHealthChecks = "" ; 
		boolean hidden = false ;
		HealthCheckInfo hci = null ;
		
		InstallLocale displayLocale = new InstallLocale();
		
		switch( num )
		{
			case 0:
				name = msgFile.getMessage( "HealthCheckNFA.TraditionalVolumeCheckName" ) ;
				description = msgFile.getMessage( "HealthCheckNFA.TraditionalVolumeCheckDescription" ) ;
				type = HealthCheckNFA.LOCAL ;
				dependentHealthChecks = "" ;
				hidden = true  ; 
				break ;

			default:

				return( null ) ;
		}
		
		hci = new HealthCheckInfo() ;

		hci.setName( name ) ;
		hci.setDescription( description ) ;
		hci.setClassname( classname ) ;
		hci.setType( type ) ;
		hci.setDependentHealthChecks( dependentHealthChecks ) ;
		hci.setCheckNum( num );
		hci.setHidden( hidden ) ;
		
		return (hci) ;
	}
	
	public String getStatus()
	{
		return( status ) ;		
	}

	public int runCheck( int num,
						 int mode,
						 String tree,
						 String server )
	{
		// A number other than 0 returns WARNING with status left empty; mode, tree and server are
		// not used.
		int ret = HealthCheckInterface.WARNING ;
		InstallLocale displayLocale = new InstallLocale();
		PropertiesMsgFile msgFile = new PropertiesMsgFile(displayLocale, "HealthCheck", null);
		String error = "";
		status = "";
		
		switch ( num )
		{
			case 0:
				ret = checkTraditionalVolumes();
				break;
		}

		return( ret ) ;
		
	}
	
} // end of HealthCheckNFA
