/*
 * Installer callbacks for a portal module, of which only two do anything: setData records the
 * destination folder (key 514) and the archive file (key 513), and postInstall acts on them.
 * postInstall first sets the platform from the os.name system property, then on Solaris, Linux or
 * HP-UX deletes WEB-INF/lib/NMAS.jar under the destination folder. Every other callback returns at
 * once. On those three platforms setData(514, ...) must come before postInstall, because the
 * delete path is built from the stored folder.
 */
package com.novell.admin.nmas.install;

import com.novell.nps.authentication.PortalConnection;
import com.novell.nps.serviceProviders.PortalModuleInstaller;

import java.io.File;
import java.util.Locale;

public class NMASPluginInstall implements PortalModuleInstaller {

	private static final int	NETWARE	= 1;

	private static final int	WINDOWS	= 2;

	private static final int	SOLARIS	= 3;

	private static final int	LINUX	= 4;

	private static final int	AIX		= 5;
	
	private static final int	HPUX	= 6;

	/**
	 * Stays 0 (no platform) until setupVersionInfo runs, then holds one of the constants above.
	 */
	private int					m_osType;

	private File				m_fDestFolder;

	private File				m_fArchiveFile;

	/**
	 * Starts with no platform and no folder or archive, so setData has to supply them before
	 * postInstall.
	 */
	public NMASPluginInstall()
	{
		setOSType( 0 );
		setDestFolder( null );
		setArchiveFile( null );
	}

	private int getOSType()
	{
		return m_osType;
	}

	private void setOSType( int osType )
	{
		m_osType = osType;
	}

	private File getDestFolder()
	{
		return( m_fDestFolder );
	}

	private void setDestFolder( File fDestFolder )
	{
		m_fDestFolder = fDestFolder;
	}

	private File getArchiveFile()
	{
		return m_fArchiveFile;
	}

	private void setArchiveFile( File fArchiveFile )
	{
		m_fArchiveFile = fArchiveFile;
	}

	public void init( PortalConnection connection ) {}

	/* *
	 * Identify the platform
	 */
	private void setupVersionInfo()
	{
		String osname = System.getProperty("os.name");
		// Prefix tests are case-sensitive, and any name that matches none of them falls to LINUX,
		// so an unlisted system such as "Mac OS X" also gets the jar removed.
		if((osname.startsWith("NetWare", 0)))
			setOSType(NETWARE);
		else if((osname.startsWith("Windows", 0)))
			setOSType(WINDOWS);
		else if((osname.startsWith("SOLARIS", 0)))
			setOSType(SOLARIS);
		else if((osname.startsWith("SunOS", 0)))
			setOSType(SOLARIS);
		else if((osname.startsWith("OSF-1", 0)))
			setOSType(SOLARIS);
		else if((osname.startsWith("OSF1", 0)))
			setOSType(SOLARIS);
		else if((osname.startsWith("Linux", 0)))
			setOSType(LINUX);
		else if((osname.startsWith("AIX", 0)))
			setOSType(AIX);
		else if((osname.startsWith("HP-UX", 0)))
			setOSType(HPUX);
		else
			setOSType(LINUX);

		return;
	}

	public Object getData( int i, Locale locale )
	{
		return null;
	}

	/**
	 * Keys other than 513 and 514 are ignored, and a value for either key that is not a File
	 * throws ClassCastException.
	 */
	public void setData( int i, Object o )
	{
		// 514: destination folder, 513: archive file
		if( 514 == i ) {
			setDestFolder( (File) o );
		}
		else if( 513 == i ) {
			setArchiveFile( (File) o );
		}
	}

	public void preInstall()
	{
		return;
	}

	public void postInstall()
	{
		// The platform must be set first: cleanUpNMASModules switches on m_osType, and with the
		// initial 0 it takes the default branch and deletes nothing.
		setupVersionInfo();
		cleanUpNMASModules();
	}

	/* *
	 * Removes NMAS.jar from the installed module on Solaris, Linux and HP-UX.
	 */
	private void cleanUpNMASModules()
	{
		File fNMASJar;

		switch( getOSType() ) {
		case SOLARIS:
		case LINUX:
		case HPUX:
			// getDestFolder() must be non-null here or getPath() throws NullPointerException. The
			// path is joined with forward slashes, so a folder of /opt/app gives
			// /opt/app/WEB-INF/lib/NMAS.jar.
			fNMASJar = new File( getDestFolder().getPath() + 
					"/WEB-INF/lib/NMAS.jar" );
			// The result of delete() is not checked, so a failed delete goes unnoticed.
			if( fNMASJar.exists() )
				fNMASJar.delete();
			
			break;
		
		// NetWare, Windows, AIX and the unset value 0 all keep the jar.
		default:
			break;
		} // switch
	}

	public void errorInstall( Exception e )
	{
		return;
	}

	public void preGadgetInstall( File file, String s, String s1 )
	{
		return;
	}

	public void postGadgetInstall( File file, String s, String s1 )
	{
		return;
	}

	public void errorGadgetInstall( Exception e, File file, String s,
			String s1 )
	{
		return;
	}

	public void preFilesInstall()
	{
		return;
	}

	public void postFilesInstall()
	{
		return;
	}

	public void errorFilesInstall( Exception e )
	{
		return;
	}

	public void preUninstall()
	{
		return;
	}

	public void postUninstall()
	{
		return;
	}

	public void errorUninstall( Exception e )
	{
		return;
	}

	public void preGadgetUninstall( File file, String s, String s1 )
	{
		return;
	}

	public void postGadgetUninstall( File file, String s, String s1 )
	{
		return;
	}

	public void errorGadgetUninstall( Exception e, File file, String s,
			String s1 )
	{
		return;
	}

	public void preFilesUninstall()
	{
		return;
	}

	public void postFilesUninstall()
	{
		return;
	}

	public void errorFilesUninstall( Exception e )
	{
		return;
	}

}
