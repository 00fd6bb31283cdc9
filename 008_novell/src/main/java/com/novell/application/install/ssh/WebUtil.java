/*
 * Supplies helper routines for an install and upgrade step that sets up a web server and its
 * servlet container. The routines edit line-based configuration files through ConfigFileEditor
 * (search, replace, insert and delete lines), back up, copy and delete files and directory trees,
 * read a version triple from a binary module, query a server proxy for host, IP and admin user,
 * and turn a dotted directory name into an LDAP name. Most methods catch InstallException
 * themselves and then show a message box or only log; the directory, removal and upgrade methods
 * let it propagate. Instance state is a small cache of server name, IP and host strings filled by
 * the Get* methods, plus flags for a previous install that SetPreviousFlags fills and the
 * Previous* methods read. The two upgrade methods at the end tie the rest together: they rewrite
 * the web server config, copy class and jar trees with copyDir, expand a WAR with expandWarFile
 * and add servlet blocks to web.xml.
 */
package com.novell.application.install.ssh;

import com.novell.application.install.server.upgrade.ServerProxy;
import com.novell.application.install.util.ConfigFile;
import com.novell.application.install.util.ConfigFileEditor;
import com.novell.application.install.util.CopyEngine;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.NSIAuthenticator;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.swing.JFrame;

public class WebUtil 
{
	//Constants and stuff
	final int myTrue = 1;
	/**
	 * myTrue and myFalse are the int results FindInFile returns in place of a boolean.
	 */
	final int myFalse = 0;
	/**
	 * GetNLMVersion uses myErr as its "marker not matched yet" loop state and switches to myTrue
	 * once the marker has been read in full.
	 */
	final int myErr = 2;
	final boolean slmDebug = false;
	/**
	 * Since these flags are final and true, every WebLog and WebCon call writes its text; clearing
	 * them here is the only way to silence the logging.
	 */
	final boolean bBugLog = true;
	final boolean bConLog = true;

	// These variables are used to determine when the first test is run and
	// also store the results.
	private boolean bPrevEnterpriseExists;
	/**
	 * These three flags hold whatever the most recent SetPreviousFlags run found; each Previous*
	 * method re-runs that scan before reading its flag.
	 */
	private boolean bPrevAdminExists;
	private boolean bPrevNewsExists;
	/**
	 * Set to true at the end of a SetPreviousFlags run that did not throw.
	 */
	private boolean bAlreadyDone = false;

	// We try to prevent extra server calls where possible, so keep local info
	private String IPAddressStr = new String();
	/**
	 * IPAddressStr starts empty and GetIPAddressStr keeps the old value when the proxy reports
	 * nothing, so callers see an empty string until some lookup succeeds.
	 */
	private String hostNameStr = new String();
	/**
	 * Written by AltGetServerIDStr and GetServerIDStr; GetServerIDStr returns it unchanged when
	 * IsCobra is false, so the result there depends on earlier calls.
	 */
	private String theServerName = new String();

	/**
	 * Message catalogue "NVXProp" that supplies every error title and text this class shows.
	 */
	private PropertiesMsgFile PMFile;

	/**
	 * The error paths create a fresh WebUtil for each message, so this constructor runs again each
	 * time and reloads the message file; it prints to stdout directly rather than through WebCon.
	 */
	WebUtil()
	{
		System.out.println("SSHUTIL>> WebUtil");
		PMFile = new PropertiesMsgFile("NVXProp");
	}

	/**
	 * Reads SYSTEM/AUTOEXEC.NCF under the location string of theSLM and returns the word after
	 * "file server name " as GetInfoField extracts it. If the label is missing it shows a message
	 * and returns "webserver"; if an InstallException is thrown it shows a message and returns the
	 * "WebServer" default set on the first line.
	 */
	public String AltGetServerIDStr( GenericNode_Interface theSLM )
	{
		theServerName = new String("WebServer");
		try
		{
			String theLoc = new String("AUTOEXEC.NCF");
			String aPath = theSLM.myGetLocationString();
			FileLocation serverLoc = new FileLocation( aPath );			
			serverLoc.append("SYSTEM");
			String searchStr = new String("file server name ");
			StringBuffer theInfo = new StringBuffer();
			// GetInfoField appends to theInfo and reports success; on false theInfo holds nothing
			// usable, so the fallback name is returned before it is read.
			boolean bFound = GetInfoField(serverLoc,theLoc,searchStr,theInfo);
			if ( bFound == false )
			{
				WebUtil util = new WebUtil();
				util.WebUtilMessageBox(PMFile.getMessage("NVXGeneral.ErrorTitle"),PMFile.getMessage("WebUtil.ErrorGetServerIDStrName"));
				theServerName = new String("webserver");
				return theServerName;
			}		
			theServerName = new String(theInfo);
		}
		catch ( InstallException theE )
		{
				WebUtil util = new WebUtil();
				util.WebUtilMessageBox(PMFile.getMessage("NVXGeneral.ErrorTitle"),PMFile.getMessage("WebUtil.ErrorGetServerIDStr"));		
		}

		return theServerName;
	}

	/**
	 * Inserts theLine at the "END" position of the file through a config editor and closes the
	 * editor. A failure shows a message box and is not passed on, so callers cannot tell whether
	 * the line was added.
	 */
	public void AppendLineToFile( FileLocation loc, String theFile, String theLine )
	{
		WebCon("SSHUTIL>> WebUtil.AppendLineToFile");
		WebLog("SSHUTIL>> WebUtil.AppendLineToFile");
		try
		{
			ConfigFileEditor theCF = ConfigFile.open(loc.getLocalPath(),theFile);
			theCF.insertLine(theLine,"END");
			theCF.close();
		}
		catch ( InstallException theE )
		{
			WebUtilMessageBox(PMFile.getMessage("NVXGeneral.ErrorTitle"),PMFile.getMessage("WebUtil.ErrorAppendToFileOpen"));
		}
	}

	/**
	 * Scans the directory for earlier backups named theFile plus "_BK" and three digits, then
	 * takes the highest number plus one, modulo 1000, as the new suffix. Example: web.cfg_BK000
	 * and web.cfg_BK004 exist, so the highest value is 5 and the new name is web.cfg_BK005; with
	 * none it is _BK000, and after _BK999 it wraps to _BK000. bRename moves the file to the new
	 * name, otherwise it is copied. A missing file only logs.
	 */
	public void BackemUp(FileLocation loc, String theFile, boolean bDate, boolean bRename)
	{
		String localPath = loc.getLocalPath();
		// The prefix match on each listing entry is made case-insensitive by lower-casing both
		// sides; a theFile of "*" skips the prefix comparison so any _BKnnn entry counts.
		String backupName = theFile.toLowerCase();
		int highestVersion = 0;
		// The pattern yields "_BK" followed by three zero-padded digits, for example 5 becomes
		// "_BK005".
		NumberFormat format = new DecimalFormat ("_BK000");
		
		if ( bRename == true )
		{
			WebCon ( "SSHUTIL>> " + "Renaming " + loc.getLocalPath() + "\\" + theFile);
			WebLog ( "SSHUTIL>> " + "Renaming " + loc.getLocalPath() + "\\" + theFile);
		}
		else
		{
			WebCon ( "SSHUTIL>> " + "Backing up " + loc.getLocalPath() + "\\" + theFile);
			WebLog ( "SSHUTIL>> " + "Backing up " + loc.getLocalPath() + "\\" + theFile);
		}	

		try
		{
			Enumeration files;
			files = loc.list();

			// The listing above is taken before this check, but nothing is done with it when the
			// file is absent.
			if ( loc.fileExists (theFile) == false )
			{
				// Log no such file
				WebCon ( "SSHUTIL>> " + "File " + loc.getLocalPath() + "\\" + theFile + " not found.");				
				WebLog ( "SSHUTIL>> " + "File " + loc.getLocalPath() + "\\" + theFile + " not found.");
				// Nothing backed up
				return;
			}

			while(files.hasMoreElements()) 
			{
				// Strip extension
				String eFile = (String) files.nextElement();
				int backupVersion = 0;
				// length is the name length less the six-character "_BKnnn" suffix; names of six
				// characters or fewer give length below 1 and are skipped.
				int length = eFile.length() - 6;
 				if ((length<1)||((backupName != null)&&(!backupName.equals("*"))&&(!backupName.equals(eFile.substring(0,length).toLowerCase())))) 
 				{
 					continue;
 				}
 				char[] str = eFile.substring(length,length+6).toCharArray();
 				
 				// Rejects names whose last six characters are not exactly "_BK" plus three digits,
 				// such as web.cfg_bk001 or web.cfg_BKx01.
 				if  ((str[0] != '_') ||
 					 (str[1] != 'B') || 
 					 (str[2] != 'K') ||
 					 (!Character.isDigit(str[3])) ||
					 (!Character.isDigit(str[4])) ||
					 (!Character.isDigit(str[5])))
				{
					continue;
				}

				// Uses the last three digits plus one, so the highest existing backup number is
				// stored already incremented.
				backupVersion = Integer.parseInt(eFile.substring(eFile.length() -3,eFile.length())) + 1;
	
				if (backupVersion > highestVersion) 
				{
					highestVersion = backupVersion;
				}
			}
		 
			// Now at this point, we know the highest number.
			String value = format.format ((highestVersion) % 1000);
			String backupVersion = new String(theFile + value);
			WebCon ( "SSHUTIL>> " + "New backupVersion = " + backupVersion);		
			WebLog ( "SSHUTIL>> " + "New backupVersion = " + backupVersion);	

			if ( bDate == true)
			{
				Date fileDate = new Date (System.currentTimeMillis());
				// The original file is stamped with the current time before it is renamed or
				// copied.
				loc.setDateAndTime (theFile, fileDate);
			}

			if ( bRename == true )
			{
				loc.rename( theFile, backupVersion);				
			}
			else
			{
				CopyEngine copyengine = new CopyEngine();
				// Source and destination are the same location, so the copy sits beside the
				// original under the new name.
				copyengine.copy( loc, loc, theFile, backupVersion);
			}
		}	
		catch ( InstallException theE )
		{
			WebCon ( "SSHUTIL>> " + "InstallException thrown during BackEmUp. " );
			WebLog ( "SSHUTIL>> " + "InstallException thrown during BackEmUp. " );
		}
	}

	/**
	 * Returns the characters before the first '\0', for example {'a','b','\0','x'} gives "ab". The
	 * array must contain a '\0'; otherwise the scan runs past the end and throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public String CString2JString( char[] theC )
	{
		WebCon("SSHUTIL>> WebUtil.CString2JString");
		WebLog("SSHUTIL>> WebUtil.CString2JString");
		int nLength; 
		for ( nLength = 0; theC[nLength] != '\0'; nLength ++ );
		return ( new String ( theC, 0, nLength ) );
	}

	public int FindInFile(FileLocation loc, String theFile, String theLine )
	{
		ConfigFileEditor edit;
		int result = myFalse;
		try
		{
			edit = ConfigFile.open(loc.getLocalPath(),theFile);
			int theRet = edit.search(theLine, 0);
			if ( theRet == -1)
			{
				result = myFalse;
			}
			else
			{
				result = myTrue;
			}		
			edit.close();
		}
		catch( InstallException theE )
		{
			WebUtil util = new WebUtil();
			util.WebUtilMessageBox(PMFile.getMessage("NVXGeneral.ErrorTitle"),PMFile.getMessage("WebUtil.ErrorIOFindFile"));
		}
		
		return result;
	}

	/**
	 * Makes sure Servers.Lst exists, then overwrites the first line containing serverName with
	 * matchData, or appends matchData at the end when no such line exists.
	 */
	public void FixServersLst( FileLocation loc, String matchData, String serverName )
	{
		FileLocation theLoc = loc;
		String fileName = "Servers.Lst";

		WebCon("SSHUTIL>> WebUtil.FixServersLst");
		WebLog("SSHUTIL>> WebUtil.FixServersLst");
		ConfigFileEditor theCF;
		try
		{
			// A missing file is created empty by opening and closing an output stream, so the
			// ConfigFile.open below has something to open; an IOException there shows a message
			// and the open is still tried.
			if ( theLoc.fileExists( fileName ) == false )
			{
				try
				{
					OutputStream oStream = theLoc.getOutputStream(fileName);
					oStream.close();
				}
				catch ( IOException e )
				{
					WebUtil util = new WebUtil();
					util.WebUtilMessageBox(PMFile.getMessage("NVXGeneral.ErrorTitle"),PMFile.getMessage("WebUtil.ErrorFixServersLstAppend"));
				}					
			}
			theCF = ConfigFile.open(theLoc.getLocalPath(), fileName);
			int cursor = theCF.search(serverName,0);
			// The length test sends an empty serverName to the append branch whatever the search
			// returned.
			if ( cursor == -1 || serverName.length() == 0)
			{
				theCF.insertLine(matchData,"END");
			}
			else
			{
				theCF.writeLine( matchData, cursor );
			}
			theCF.close();
		}
		catch ( InstallException theE )
		{
			WebUtil util = new WebUtil();
			util.WebUtilMessageBox(PMFile.getMessage("NVXGeneral.ErrorTitle"),PMFile.getMessage("WebUtil.ErrorFixServersLstSet"));
		}
	}

	/**
	 * Looks in etc/certserv under the file location of theSLM, prefers DNSCert.log over
	 * ipcert.log, and returns the first line of whichever exists. It falls back to "SSL
	 * CertificateIP" when neither file exists, when the first line is null or when an
	 * InstallException occurs.
	 */
	public String GetDnsCert(GenericNode_Interface theSLM)
	{
		String theSubject = "";
		String dnsLog = "DNSCert.log";
		String ipLog  = "ipcert.log";
		String genCert = "SSL CertificateIP";
		String theLine;

		boolean bFileOpen = false;

		try
		{
			FileLocation loc = theSLM.GetFileLoc();
			loc.append("etc");
			loc.append("certserv");
			bFileOpen = loc.fileExists( dnsLog );
			if ( bFileOpen == true )
			{
				theSubject = new String ( dnsLog );
			}
			else
			{
				bFileOpen = loc.fileExists( ipLog );
				if ( bFileOpen == true )
				{
					theSubject = new String ( ipLog );
				}
			}

			if ( bFileOpen == true )
			{
				ConfigFileEditor theCF = ConfigFile.open(loc.getLocalPath(), theSubject);
				theLine = theCF.readLine(0);
				theCF.close();
				if ( theLine == null )
				{
					theLine = new String ( genCert );
				}
			}
			else
			{
				theLine = new String ( genCert );
			}
		}
		catch ( InstallException theE )
		{
			WebUtil util = new WebUtil();
			util.WebUtilMessageBox(PMFile.getMessage("NVXGeneral.ErrorTitle"),PMFile.getMessage("WebUtil.ErrorGetDnsCert"));
			theLine = new String ( genCert );		
		}
		return theLine;
	}

	/**
	 * Returns the host name from the proxy's primary host name when IsCobra is true, otherwise a
	 * copy of the cached IP string; the result is also kept in hostNameStr.
	 */
	public String GetHostStr(GenericNode_Interface theSLM)
	{
		// The refresh of IPAddressStr runs only while theServerName is still empty, that is before
		// AltGetServerIDStr or GetServerIDStr has stored a name on this instance.
		if ( theServerName.length() == 0 )
		{
			IPAddressStr = new String(GetIPAddressStr(theSLM));
		}

		if ( theSLM.IsCobra() == true )
		{	
			String destLoc = theSLM.GetTheDestLoc();
			// The proxy is opened by the destination string and closed with the same key inside
			// the try.
			ServerProxy mpServer = ServerProxy.open( destLoc );
			try
			{			
				hostNameStr = mpServer.getPrimaryHostName();
				if ( hostNameStr == null )
				{
					// With no primary host name the IP lookup is used instead, so the host string
					// can be a dotted address.
					hostNameStr = GetIPAddressStr( theSLM );
				}
				ServerProxy.close( destLoc );
			}
			catch( InstallException theE )
			{
				WebCon("SSHUTIL>> Couldn't set host name");
				WebLog("SSHUTIL>> Couldn't set host name");
			}
		}
		else
		{
			hostNameStr = new String(IPAddressStr);
		}

		WebCon("SSHUTIL>> GetHostStr() returning " + hostNameStr);
		WebLog("SSHUTIL>> GetHostStr() returning " + hostNameStr);
		return hostNameStr;	
	}
	
	/**
	 * Only queries the proxy when IsCobra is true; otherwise it returns the cached IPAddressStr
	 * untouched. The proxy's primary address is used when present, else the address list. An
	 * InstallException is logged and the value reached so far is returned.
	 */
	public String GetIPAddressStr( GenericNode_Interface theSLM )
	{
		if ( theSLM.IsCobra() == true )
		{
			String destLoc = theSLM.GetTheDestLoc();
			try
			{
				int skip = 2;
				ServerProxy mpServer = ServerProxy.open( destLoc );
				int iRet = mpServer.isFrameBound( null, skip );
				
				// A result of 0 from isFrameBound is the only one that leads to an address lookup;
				// any other value is logged and the cached string is kept.
				if ( iRet == 0 )
				{
					WebCon("SSHUTIL>> IP is bound");
					WebLog("SSHUTIL>> IP is bound");
					String prevIPAddressStr = IPAddressStr;
					IPAddressStr = mpServer.getPrimaryIpAddress();
						if ( IPAddressStr == null )
						{
							// The old value is restored first so that an empty or failed list
							// lookup leaves the previous address rather than null.
							IPAddressStr = prevIPAddressStr;
							Vector arg1 = new Vector();
							Vector arg2 = new Vector();
							iRet = mpServer.getIPAddresses( arg1, arg2 );
							if ( iRet == 0 )
							{
								WebCon("SSHUTIL>> Got some ip addresses size is " + arg1.size() );
								WebLog("SSHUTIL>> Got some ip addresses size is " + arg1.size() );
								// Each pass overwrites IPAddressStr, so the last entry wins: for
								// arg1 = [a, b, c] the result is c. An empty list keeps the
								// restored previous value.
								for ( int idx = 0; idx < arg1.size(); idx++ )
								{
									WebCon("SSHUTIL>> Address " + idx + " is " + (String)arg1.elementAt(idx) );
									WebLog("SSHUTIL>> Address " + idx + " is " + (String)arg1.elementAt(idx) );
									IPAddressStr = new String ( (String)arg1.elementAt( idx ) );
								}
							}
							else
							{
								WebCon("SSHUTIL>> Error getting ip addresses result is " + iRet );					
								WebLog("SSHUTIL>> Error getting ip addresses result is " + iRet );	
							}
						}
				}
				else
				{
					WebCon("SSHUTIL>> IP is not bound, result is " + iRet );					
					WebLog("SSHUTIL>> IP is not bound, result is " + iRet );	
				}
					
				ServerProxy.close( destLoc );
			}
			catch( InstallException theE )
			{
				WebCon ("SSHUTIL>> InstallException thrown during NetscapeServers IP Config. ");
				WebLog ("SSHUTIL>> InstallException thrown during NetscapeServers IP Config. ");				
			}
		}
		return IPAddressStr;
	}

	/**
	 * Finds the first line containing theLabel and appends to buff the first whitespace-free token
	 * after it, returning true. Example: label "file server name " on the line "file server name
	 * web1" gives index 0 and counter 16 (the trailing space), skips to 17 and appends "Web1": the
	 * first character comes from the upper-cased copy and the rest from the original line. buff is
	 * appended to, not cleared.
	 */
	public boolean GetInfoField( FileLocation loc, String fileName, String theLabel, StringBuffer buff )
	{
		WebCon("SSHUTIL>> WebUtil.GetInfoField");
		WebLog("SSHUTIL>> WebUtil.GetInfoField");
		ConfigFileEditor theCF;
 		boolean bRet = false;
		int counter = 0;

		try
		{
			theCF = ConfigFile.open(loc.getLocalPath(), fileName);
			int cursor = theCF.search( theLabel, 0 );

			// Couldn't find label 
			if ( cursor == -1 )
			{
				bRet = false;			
			}
			else
			{
				String line = theCF.readLine( cursor );
				String matchLine = new String(line.toUpperCase());
				String theLab = new String(theLabel.toUpperCase());							
				int index = matchLine.indexOf( theLab );
				int commentIdx = matchLine.indexOf("#");

				// Commented out?
				if ( ( commentIdx != -1 ) &&
					 ( index > commentIdx ) )
				{
					bRet = false;			
				}
				else
				{
					// counter points at the last character of the label, so the first charAt reads
					// that character and the whitespace loop starts from it.
					counter = index + ( theLabel.length() - 1 );
					char curC = matchLine.charAt(counter++);

					// If the line ends right after the label, this loop stops on the label's
					// trailing space, the switch below ends at once, and the method returns true
					// with nothing appended.
					while ( ( (curC == ' ') || (curC == '\t') ) && ( matchLine.length() > counter ) )
					{
						// Eat spaces and tabs.
						curC = matchLine.charAt(counter++);				
					}			

					boolean bLoop = false;
					while ( bLoop == false )
					{
						// Copying stops at the first space, tab, form feed, newline or carriage
						// return, or at the end of the line.
						switch(curC)
						{
						case ' ':
						case '\t':
						case '\f':
						case '\n':
						case '\r':
							bLoop = true;
							break;
						default:
						buff.append( curC );
						if ( line.length() > counter )
							curC = line.charAt(counter++);
						else
							bLoop = true;
							break;
						}
					}
					bRet = true;
				}
			}
			theCF.close();
		}
		catch ( InstallException theE )
		{	
			bRet = false;					
			WebUtil util = new WebUtil();
			util.WebUtilMessageBox(PMFile.getMessage("NVXGeneral.ErrorTitle"),PMFile.getMessage("WebUtil.ErrorIOGetInfoField"));
		}

		return bRet;
	}

	/**
	 * Scans the module file byte by byte for the marker "VeRsIoN#" and reads the twelve bytes
	 * after it as three little-endian 32-bit values: major, minor and debug. Example: bytes 05 00
	 * 00 00, 01 02 00 00, 00 00 00 00 give {5, 513, 0}. The result stays {0, 0, 0} when the marker
	 * is absent or the file cannot be opened or read.
	 */
	public long[] GetNLMVersion(FileLocation loc, String theNLM)
	{
		String VersionStr = "VeRsIoN#";
		int position = 0;
		int err = myErr;
		long[] version;
		version = new long[3];

		WebCon("SSHUTIL>> WebUtil.GetNLMVersion for " + theNLM);
		WebLog("SSHUTIL>> WebUtil.GetNLMVersion for " + theNLM);
		byte nullStr = 0x00;
		// String2Byte gives the marker bytes followed by a 0 byte; reaching that 0 at
		// foundData[position] means all eight marker bytes have matched.
		byte[] foundData = String2Byte( VersionStr );

		try
		{
			InputStream stream;
			stream = loc.getInputStream(theNLM);

			// A null stream shows a message naming the file and leaves the version at zero.
			if(stream == null) 
			{
				StringBuffer buffTest = new StringBuffer ( PMFile.getMessage("WebUtil.ErrorFindFile") );
				buffTest.append(theNLM);
				String Test = new String(buffTest);				
					
				WebUtil util = new WebUtil();
				util.WebUtilMessageBox(PMFile.getMessage("NVXGeneral.ErrorTitle"),Test);
			}			
			else
			{
				try
				{
					int iInnerBuff = 0;
					iInnerBuff = stream.read();
					// read() returns an int from 0 to 255 or -1 at end; byteValue keeps its low
					// eight bits so it can be compared with the marker bytes.
					byte asciiByte = ((Integer)iInnerBuff).byteValue();
					while (iInnerBuff != -1 && err == myErr)
					{
						if(foundData[position] == nullStr)
						{
							// Success!  Got through the whole VeRsIoN# string.
							err = myTrue;
							int[] major = new int[4];
							int[] minor = new int[4];
							int[] debug = new int[4];
							// When the match is detected the current byte is already the first
							// byte after the marker, so it becomes major[0] and only three more
							// are read for major.
							major[0] = iInnerBuff;
							for ( int counter = 1; counter < 4; counter ++ )
							{
								major[counter] = stream.read();
							}

							for ( int counter = 0; counter < 4; counter ++ )
							{
								minor[counter] = stream.read();
							}
							for ( int counter = 0; counter < 4; counter ++ )
							{
								debug[counter] = stream.read();
							}
							long lMajor = 0;
							long lMinor = 0;
							long lDebug = 0;

							int i03 = major[0] & 0xff;
							int i13 = major[1] & 0xff;
							int i23 = major[2] & 0xff;
							int i33 = major[3] & 0xff;

							// The OR is done in int, so a top byte of 0x80 or more gives a
							// negative int that stays negative in the long; a read past end
							// returns -1, which masks to 0xff.
							lMajor = i03 | (i13 << 8 ) | ( i23 << 16 ) | ( i33 << 24 );

							int j03 = minor[0] & 0xff;
							int j13 = minor[1] & 0xff;
							int j23 = minor[2] & 0xff;
							int j33 = minor[3] & 0xff;
							lMinor = j03 | ( j13 << 8 ) | ( j23 << 16 ) | ( j33 << 24 );

							int k03 = debug[0] & 0xff;
							int k13 = debug[1] & 0xff;
							int k23 = debug[2] & 0xff;
							int k33 = debug[3] & 0xff;

							lDebug = k03 | ( k13 << 8 ) | ( k23 << 16 ) | ( k33 << 24 );			

							version[0] = lMajor ;
							version[1] = lMinor ;
							version[2] = lDebug ;
						}
						else if (asciiByte == foundData[position])
						{
							++position;
						}
						else
						{
							// nullStr is 0, so a mismatch resets position to the start of the
							// marker.
							position = nullStr;
						}
						iInnerBuff = stream.read();						
						asciiByte = ((Integer)iInnerBuff).byteValue();		
					}
				 
					// Cleanup time
					stream.close();
				}
				catch (IOException theE)
				{
					WebUtil util = new WebUtil();
					util.WebUtilMessageBox(PMFile.getMessage("NVXGeneral.ErrorTitle"),PMFile.getMessage("WebUtil.ErrorFileFindFile"));
				} // try/catch stream read.. have a problem with reading the input stream
			} //  if(stream == null), we couldnt open the input stream 
		}
		catch ( InstallException theE )
		{
			WebUtil util1 = new WebUtil();
			util1.WebUtilMessageBox(PMFile.getMessage("NVXGeneral.ErrorTitle"),PMFile.getMessage("WebUtil.ErrorIOFindFile"));
		} // try to open the file to get version number

		WebCon("SSHUTIL>> WebUtil.GetNLMVersion for " + theNLM +" returning " + version[0] + "." + version[1] + "." + version[2]);
		WebLog("SSHUTIL>> WebUtil.GetNLMVersion for " + theNLM +" returning " + version[0] + "." + version[1] + "." + version[2]);
		return version;
	} // GetNLMVersion

	/**
	 * For IsCobra returns the destination location string, or "WebServer" when that string is
	 * empty, and stores it in theServerName; otherwise returns whatever theServerName already
	 * holds.
	 */
	public String GetServerIDStr( GenericNode_Interface theSLM )
	{
		if ( theSLM.IsCobra() == true )
		{
			WebCon("SSHUTIL>> slm>> bCobra == true");
			WebLog("SSHUTIL>> slm>> bCobra == true");
			String destServer = theSLM.GetTheDestLoc();
			if(destServer.length() == 0) 
			{
				theServerName = new String("WebServer");
			}
			else
			{
				theServerName = new String(destServer);
			}
			WebCon("SSHUTIL>> destServer is set to  " + destServer );
			WebLog("SSHUTIL>> destServer is set to  " + destServer );
		}

		return theServerName;
	}

	/**
	 * Re-runs SetPreviousFlags and reports whether ADMSERV.NLM was found; if that scan throws, the
	 * flag from an earlier run, or false on a fresh instance, is returned.
	 */
	public boolean PreviousAdmin( FileLocation loc )
	{
		WebCon("SSHUTIL>> WebUtil.PreviousAdmin");
		WebLog("SSHUTIL>> WebUtil.PreviousAdmin");
		boolean bRet;
		SetPreviousFlags(loc);

		if (bPrevAdminExists == true )
		{
			bRet = true;
		}
		else
			bRet = false;

		return bRet;
	}

	/**
	 * Same pattern as PreviousAdmin, reporting whether INND.NLM was found.
	 */
	public boolean PreviousCollabra( FileLocation loc )
	{
		WebCon("SSHUTIL>> WebUtil.PreviousCollabra");
		WebLog("SSHUTIL>> WebUtil.PreviousCollabra");
		boolean bRet = false;
		SetPreviousFlags( loc );

		if (bPrevNewsExists == true )
		{
			bRet = true;
		}
		else
			bRet = false;

		return bRet;
	}

	/**
	 * Same pattern as PreviousAdmin, reporting whether NSHTTPD.NLM was found.
	 */
	public boolean PreviousEnterprise( FileLocation loc )
	{
		WebCon("SSHUTIL>> WebUtil.PreviousEnterprise");
		WebLog("SSHUTIL>> WebUtil.PreviousEnterprise");
		boolean bRet;
		SetPreviousFlags( loc );

		if (bPrevEnterpriseExists == true )
		{
			bRet = true;
		}
		else
			bRet = false;

		return bRet;
	}

	/**
	 * Rewrites every line that contains oldData, replacing each case-insensitive occurrence with
	 * newData and keeping the text between. Example: "p=sys\java\servlets;SYS\JAVA\SERVLETS" with
	 * new text "x" becomes "p=x;x". oldData must not be empty: indexOf would then keep returning
	 * oldPos and the inner loop would not end.
	 */
	public void ReplaceAll( FileLocation loc, String theFile, String oldData, String newData )
	{
		WebCon("SSHUTIL>> WebUtil.ReplaceAll replacing " + oldData + " with " + newData);
		WebLog("SSHUTIL>> WebUtil.ReplaceAll replacing " + oldData + " with " + newData);
		try
		{
			int nextLine  = 0;
			int lineNumber = 0;
			ConfigFileEditor theCF = ConfigFile.open(loc.getLocalPath(), theFile);
							
				while( lineNumber != -1 )
				{
					// Keep moving.
					lineNumber = theCF.search( oldData, nextLine );						
					// The next search starts one line after the last hit, so a newData that
					// contains oldData does not make the same line match again.
					nextLine = lineNumber + 1;
					if ( lineNumber != -1 )
					{
						StringBuffer writeOut = new StringBuffer();
						String origLine = theCF.readLine( lineNumber );
						// Positions are found in upper-cased copies of the line and the old text
						// but cut from the original line, so the unmatched text keeps its case.
						String searchStr = new String(origLine.toUpperCase());
						String oldNoCase = new String( oldData.toUpperCase() );
						int oldPos = 0;
						int curPos = 0;
						boolean bLoop = false;

						while ( bLoop == false )
						{
							// Keep searching for the old data.
							curPos = searchStr.indexOf( oldNoCase, oldPos );
							if ( curPos == -1 )
								bLoop = true;
							else
							{
								writeOut.append ( origLine.substring( oldPos, curPos ) );
								writeOut.append ( newData );
								oldPos = curPos + oldData.length();								
							}
						}
					
						// Adds the tail after the last match; without it the rest of the line
						// would be lost.
						if ( origLine.length() > oldPos )
							writeOut.append ( origLine.substring( oldPos, origLine.length() ) );
											
					 // Rewrite the line with the new information.
						theCF.writeLine( new String(writeOut), lineNumber);
					}
				}
							
			theCF.close();
		} 
		catch ( InstallException theE )
		{
			WebUtil util = new WebUtil();
			util.WebUtilMessageBox(PMFile.getMessage("NVXGeneral.ErrorTitle"),PMFile.getMessage("WebUtil.ErrorReplaceAllToEol"));
		}
	}

	/**
	 * On the first line containing oldData, keeps everything up to the end of its first
	 * case-insensitive occurrence and replaces the rest of the line with newData. Example: "Port
	 * 80 # web" with old "port " and new "8080" gives begining = 5 and the line "Port 8080". Later
	 * matching lines are left alone.
	 */
	public void ReplaceToEol( FileLocation loc, String theFile, String oldData, String newData )
	{
		WebCon("SSHUTIL>> NEW WebUtil.ReplaceToEol replacing " + oldData + " with " + newData);
		WebLog("SSHUTIL>> NEW WebUtil.ReplaceToEol replacing " + oldData + " with " + newData);
		try
		{
			ConfigFileEditor theCF = ConfigFile.open(loc.getLocalPath(), theFile);
			int cursor = theCF.search( oldData, 0 );
			if ( cursor != -1 )
			{
				String oldLine = theCF.readLine(cursor);
				String comp1 = new String(oldLine.toUpperCase());
				String inst1 = new String(oldData.toUpperCase());
				int begining = comp1.indexOf( inst1 ) + inst1.length();

				StringBuffer curLine = new StringBuffer(oldLine.length());
				int loop = 0;

				while ( loop < begining )
				{
					curLine.insert(loop,oldLine.charAt(loop));
					++loop;
				}			

				int newIndex = 0;
				while ( newIndex < newData.length() )
				{
					curLine.insert(loop,newData.charAt(newIndex));
					++newIndex;
					++loop;
				}
				theCF.writeLine(new String(curLine), cursor);
			}
			theCF.close();
		}
		catch (InstallException theE )
		{
			WebUtil util = new WebUtil();
			util.WebUtilMessageBox(PMFile.getMessage("NVXGeneral.ErrorTitle"),PMFile.getMessage("WebUtil.ErrorIOReplaceToEol"));
		}
	}

	/**
	 * The rename of "Novonyx" onto the same name is used only for its boolean result. When it
	 * returns true, the SYSTEM folder under loc's own path is checked for three module files, one
	 * per flag; when false, all three flags are cleared. An InstallException shows a message and
	 * leaves the flags as they were.
	 */
	private void SetPreviousFlags(FileLocation loc )
	{
		WebCon("SSHUTIL>> MsgBoxUtil.SetPreviousFlags");
		WebLog("SSHUTIL>> MsgBoxUtil.SetPreviousFlags");
		try
		{
			String name = "Novonyx";		

			if ( loc.rename( name, "Novonyx" ) )
			{
				String locName = new String(loc.getPath());
				FileLocation srcLoc = new FileLocation(locName);
				srcLoc.append("SYSTEM");			
				
				bPrevEnterpriseExists = srcLoc.fileExists( "NSHTTPD.NLM" );
				bPrevAdminExists = srcLoc.fileExists( "ADMSERV.NLM" );
				bPrevNewsExists = srcLoc.fileExists( "INND.NLM" );
			}			
			else
			{
				bPrevEnterpriseExists = false;
				bPrevAdminExists = false;
				bPrevNewsExists = false;
			}
			bAlreadyDone = true;
		}
		catch( InstallException theE )
		{
			WebUtil util = new WebUtil();
			util.WebUtilMessageBox(PMFile.getMessage("NVXGeneral.ErrorTitle"),PMFile.getMessage("WebUtil.ErrorSetPreviousFlags"));
		}
	}

	/**
	 * Returns an array two bytes longer than the string, with each char cut to its low eight bits
	 * and the two trailing bytes zero. Example: "VeRsIoN#" gives ten bytes, bytes 8 and 9 being 0;
	 * GetNLMVersion stops matching at index 8.
	 */
	public byte[] String2Byte( String theString )
	{
		int maxLen =  theString.length() ;
		byte[] retStr = new byte[maxLen+2];
		// A new byte array is already all zero, so this assignment only makes the terminator
		// explicit.
		retStr[maxLen] = 0; // null terminate the string.

		if ( maxLen > 0)
		{
			for( int counter = 0; maxLen > counter; counter++ )
			{
				retStr[ counter ] = (byte)theString.charAt(counter);
			}
		}
		return retStr;
	}

	/**
	 * Accepts any text containing '@', so "a@" passes; text without it shows a message and returns
	 * false.
	 */
	public boolean ValidEMail(String theEmail)
	{
		boolean bRet;
		int theIndex = theEmail.indexOf("@");

		if ( theIndex == -1 )
		{
			bRet = false;
			PropertiesMsgFile PMFileLoc = new PropertiesMsgFile("NVXProp");
			WebUtilMessageBox(PMFileLoc.getMessage("NVXGeneral.ErrorTitle"),PMFileLoc.getMessage("NVXGeneral.ServerEMailInvalid"));
		}
		else bRet = true;

	return bRet;
	}

	/**
	 * Accepts a decimal integer from 10 to 65536 inclusive. Example: "8" shows a range message and
	 * returns false, "8080" returns true, and "x80" returns false with no message because the
	 * NumberFormatException is swallowed.
	 */
	public boolean ValidPortNum(String theNum)
	{
		boolean bRet = false;

		try
		{
			int theInt = Integer.valueOf(theNum).intValue();
			if ( theInt < 10 || theInt > 65536 )
			{
				bRet = false;
				PropertiesMsgFile PMFileLoc = new PropertiesMsgFile("NVXProp");
				WebUtilMessageBox(PMFileLoc.getMessage("NVXGeneral.ErrorTitle"),PMFileLoc.getMessage("NVXGeneral.ErrorPortRange"));
			}
			else bRet = true;

		}
		catch ( NumberFormatException e)
		{
			// Don't really want to do anything.
		}

		return bRet;
	}

	/**
	 * Accepts any name containing a '.', so "web.local" passes and "web" shows a message and
	 * returns false.
	 */
	public boolean ValidServerName( String theName )
	{
		boolean bRet;
		int theIndex = theName.indexOf(".");

		if ( theIndex == -1 )
		{
			bRet = false;
			PropertiesMsgFile PMFileLoc = new PropertiesMsgFile("NVXProp");
			WebUtilMessageBox(PMFileLoc.getMessage("NVXGeneral.ErrorTitle"),PMFileLoc.getMessage("NVXGeneral.ServerNameInvalid"));
		}
		else bRet = true;
	
		return bRet;
	}

	public void WebCon( String theStr )
	{
		if ( bConLog == true )	
			System.out.println( theStr );
		return;
	}

	/**
	 * Each entry is written to the toolkit's log file framed by a "______" line before and a
	 * newline after.
	 */
	public void WebLog( String theStr )
	{
		if ( bBugLog == true )
		{
			StringBuffer buff = new StringBuffer ("______\n"); 
			buff.append(theStr);
			buff.append("\n");
			ToolKit.getDefaultToolKit().getLogFile().writeLogFileString(new String(buff));
		}
		return;
		
	}

	/**
	 * Logs the message text and constructs a MessageBox on the current toolkit frame. Unlike
	 * WebUtilQuestionBox it makes no display or dispose call, so the constructor's behaviour is
	 * all that happens.
	 */
	public void WebUtilMessageBox(String titleStr, String dataStr)
	{
		WebCon("SSHUTIL>> MsgBoxUtil:Display");
		WebLog("SSHUTIL>> MsgBoxUtil:Display");
		StringBuffer buff = new StringBuffer ("NVX -> WebUtilMessageBox -> ");
		buff.append(dataStr); 
		String theStr  = new String(buff);
		WebLog(theStr);
	
		MessageBox myMessageBox = new MessageBox(ToolKit.getDefaultToolKit().getCurrentFrame(),titleStr,dataStr);
		WebCon("SSHUTIL>> MsgBoxUtil:Dismiss");
		WebLog("SSHUTIL>> MsgBoxUtil:Dismiss");
		return;
	}

	/**
	 * Shows a MessageBox built with the arguments 6 and 3, then maps its display result to 0 when
	 * it equals 3 and to 1 for any other value. The box is disposed before returning.
	 */
	public int WebUtilQuestionBox(String titleStr, String dataStr)
	{
		int iRet;
		WebCon("SSHUTIL>> WebUtilQuestionBox:Display");
		WebLog("SSHUTIL>> WebUtilQuestionBox:Display");
	
		StringBuffer buffer = new StringBuffer ("NVX -> WebUtilQuestionBox -> ");
		buffer.append(dataStr); 
		String theStr  = new String(buffer);
		WebLog(theStr);
		
		MessageBox mpBox = new MessageBox( ToolKit.getDefaultToolKit().getCurrentFrame(), titleStr, dataStr, 6, 3 );
		iRet = mpBox.display();
		mpBox.dispose();

		if ( iRet == 3 )
		{
			iRet = 0;
		}
		else
		{
			iRet = 1;
		}		
		
		WebCon("SSHUTIL>> MsgBoxUtil:Dismiss");
		WebLog("SSHUTIL>> MsgBoxUtil:Dismiss");
		
		return iRet;
	}

	/**
	 * Compares two '\0'-terminated char arrays and returns true only when they agree up to and
	 * including a shared terminator. Example: "ab\0" and "ab\0x" are equal, while "ab\0" and
	 * "ac\0" differ at index 1. Both arrays must be terminated, or the index runs past the end of
	 * the shorter one and throws.
	 */
	public boolean cStringEqual( char[] theStr1, char[] theStr2 )
	{
		WebCon("SSHUTIL>> WebUtil.cStringEqual");
		WebLog("SSHUTIL>> WebUtil.cStringEqual");
		int counter = 0;
		boolean bRet = true;		
		boolean bTest = false;

		while ( (bRet ==true) && (bTest == false) )
		{
			if ( theStr1[counter] != theStr2[counter] )
			{
				bTest = true;
				bRet = false;
			}
			else
			{
				bRet = true;
				// Have we hit the null string yet.
				if (theStr1[counter] == '\0')
					bTest = true;
				else
					counter ++;
			}
		}
		return bRet;
	}

  /**
   * Overwrites the first line containing "NWConfVersion" with "# NWConfVersion = " plus
   * theVersion. When no such line exists, "# NWConfVersion = 0" is inserted at BEGIN instead, so
   * theVersion is written only when the line is already there.
   */
  public void changeNWConfVersion(FileLocation loc, String theFile, String theVersion)
  {
		WebCon("AP2>>NEW WebUtil.changeNWConfVersion");
		WebLog("AP2>>NEW WebUtil.changeNWConfVersion");
		try
		{
			ConfigFileEditor theCF = ConfigFile.open(loc.getLocalPath(), theFile);
			int cursor = theCF.search( "NWConfVersion", 0 );
			if ( cursor != -1 )
			{
				theCF.writeLine("# NWConfVersion = " + theVersion, cursor);
			} 
			else
			{
				theCF.insertLine("# NWConfVersion = 0","BEGIN");
			}
			theCF.close();
		}
		catch (InstallException theE )
		{
			WebUtil util = new WebUtil();
			util.WebUtilMessageBox(PMFile.getMessage("NVXGeneral.ErrorTitle"),PMFile.getMessage("WebUtil.ErrorIOReplaceToEol"));
		}
  } 

	/**
	 * Copies with overwriting enabled.
	 */
	public void copyDir(FileLocation sourceLoc, FileLocation destLoc, CopyEngine copyengine, boolean includeSubDirectories ) throws InstallException
	{
		copyDir(sourceLoc, destLoc, copyengine, includeSubDirectories, true);
	}// copyDir

	/**
	 * Copies every file in sourceLoc to the same name in destLoc and recurses into subdirectories
	 * only when includeSubDirectories is set. Exceptions propagate, leaving whatever has been
	 * copied so far.
	 */
	public void copyDir(FileLocation sourceLoc, FileLocation destLoc, CopyEngine copyengine, boolean includeSubDirectories, boolean overwriteFiles)
		throws InstallException
	{
		Enumeration files;

		files = sourceLoc.list();
		while(files.hasMoreElements()) 
		{
			String eFile = (String) files.nextElement();

			if(sourceLoc.isContainer(eFile)) 
			{
				if(includeSubDirectories) 
				{
					// Fresh FileLocation objects are built for each subdirectory so that appending
					// the name does not change sourceLoc or destLoc for the rest of the loop.
					FileLocation subLoc = new FileLocation(sourceLoc.getPath());
					FileLocation subDestLoc = new FileLocation(destLoc.getPath());
					subLoc.appendElement(eFile);
					subDestLoc.appendElement(eFile);
					copyDir(subLoc, subDestLoc, copyengine, includeSubDirectories, overwriteFiles);
				}
			}
			else
			{
				// The destination folders are created only when a file is about to be copied, so
				// an empty source directory produces no destination directory.
				destLoc.createAllDirectories();
				if (!overwriteFiles && destLoc.fileExists(eFile))
					continue;
				copyengine.copy(sourceLoc,destLoc,eFile,eFile);
			}
		}
	}
	
	public String createLDAPFromNDS(String ndsName, String suppliedHost)
	{
		String result = null;
	  InitialDirContext ctx = null;
	  
		Hashtable env = new Hashtable(11);
		String host = suppliedHost;

    if (host == null || host.length() == 0)
      host = "localhost";
		env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
		env.put(Context.PROVIDER_URL, "ldap://" + host + ":389");
	 
		try
		{
      ctx = new InitialDirContext(env);

	    SearchControls searchControls = new SearchControls();
	    String curFilter = new String("(objectclass=*)");
      String nameStr = ndsName;
      String oNameStr = "";
      // The leading dot means lastIndexOf always finds a separator; the final pass takes index 0,
      // leaves nameStr empty and ends the loop.
      if (!nameStr.startsWith("."))
        nameStr = "." + nameStr;

      // Build the LDAP name one RDN at a time, starting from the tree root.
      while (true)
      {
        // A default SearchControls searches one level below oNameStr, and the returned names are
        // relative to it, so the name found is prefixed onto the DN built so far.
        NamingEnumeration entries = ctx.search(oNameStr, curFilter, searchControls);
        int loc = nameStr.lastIndexOf(".");
        String curRDN = nameStr.substring(loc + 1);
        nameStr = nameStr.substring(0, loc);
        // An untyped part such as "admin" becomes "=admin", so it matches "cn=admin" but not
        // "cn=fooadmin"; a typed part such as "OU=Sales" is only lower-cased.
        if (curRDN.indexOf('=') == -1)
          curRDN = "=" + curRDN.toLowerCase();
        else
          curRDN = curRDN.toLowerCase();
        while ( entries.hasMore() )
        {
          SearchResult curResult = (SearchResult) entries.next();
          String curName = new String(curResult.getName());
          if (curName.toLowerCase().endsWith(curRDN))
          {
            // If no entry matches at some level, that part is left out and the next part is
            // searched under the same base.
            if (!oNameStr.equals(""))
              oNameStr = "," + oNameStr;
            oNameStr = curName + oNameStr;
            break;
          } 
        }
        if (nameStr.equals(""))
          break;
      }         
      ctx.close();
      result = oNameStr;
		}
		catch(Exception theEx)
		{
		  theEx.printStackTrace();
		  result = null;
	  }
	  
	  return result;
  }

	/**
	 * Deletes every file in sourceLoc, recursing into subdirectories when includeSubDirectories is
	 * set, and then unlinks sourceLoc itself through unlink(null). With the flag false,
	 * subdirectories are left in place and the final unlink is still attempted; exceptions
	 * propagate.
	 */
	public void deleteDir(FileLocation sourceLoc, boolean includeSubDirectories ) throws InstallException
	{
		Enumeration files;

		files = sourceLoc.list();
		while(files.hasMoreElements()) 
		{
			String eFile = (String) files.nextElement();

			 if(sourceLoc.isContainer(eFile)) 
			 {
				 if(includeSubDirectories) 
				 {
					 FileLocation subLoc = new FileLocation(sourceLoc.getPath());
					 subLoc.appendElement(eFile);
					 deleteDir(subLoc, includeSubDirectories);
				 }
			 }
			else
			{
				if ( sourceLoc.fileExists(eFile))
				{
					sourceLoc.unlink(eFile);
				}
			}
		}
    
    // delete the directory
    sourceLoc.unlink(null);
	}
		
	public String encodeString(String s) 
	{
		int length = s.length();
		StringBuffer sb = new StringBuffer(length * 2);

		WebCon("WebUtil>> Encoding " + s);
		WebLog("WebUtil>> Encoding " + s);

		for (int i = 0; i < length; i++) 
		{
			char c = s.charAt(i);
			if (c >= 32 && c <= 126) 
			{
				sb.append(c);
			} else 
			{
				sb.append('\\');
				sb.append('u');
				sb.append(toHex((c >> 12) & 0xF));
				sb.append(toHex((c >> 8) & 0xF));
				sb.append(toHex((c >> 4) & 0xF));
				sb.append(toHex((c) & 0xF));
			}
		}

		WebCon("WebUtil>> Encoded = " + sb.toString());
		WebLog("WebUtil>> Encoded = " + sb.toString());

		return sb.toString();
	}

	private final static char[] hexDigit =
	{      
		'0', '1', '2', '3', '4', '5', '6', '7',
		'8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
	};

	/**
	 * Masks with 0xF so any int maps to a valid index into hexDigit.
	 */
	private static char toHex(int a) 
	{
		return hexDigit[a & 0xF];

	}
	
	/**
	 * Streams each entry of the zip file src into targetLoc, creating directory entries with
	 * validate(true, true) and writing file entries in 1 KB chunks. Entries that fail
	 * isRelativeEntryName are logged and skipped. An IOException is logged with its stack trace
	 * and ends the expansion, leaving the entries already written; an InstallException propagates.
	 */
	public void expandWarFile(FileLocation sourceLoc, String src, FileLocation targetLoc) throws InstallException
	{
		ZipInputStream zipis = new ZipInputStream(sourceLoc.getInputStream(src));
		ZipEntry currEntry;

		WebCon( "AP2>>expandWarFile - expanding " + sourceLoc.getLocalPath() + "\\" + src );
		WebLog( "AP2>>expandWarFile - expanding " + sourceLoc.getLocalPath() + "\\" + src );
		try
		{
			while((currEntry = zipis.getNextEntry()) != null) 
			{
				if (!isRelativeEntryName(currEntry.getName()))
				{
					WebCon( "AP2>>expandWarFile - skipping entry " + currEntry.getName() );
					WebLog( "AP2>>expandWarFile - skipping entry " + currEntry.getName() );
					continue;
				}
				// Each entry is placed by appending its full zip name to a fresh copy of the
				// target path, so nested names such as "WEB-INF/web.xml" land in matching
				// subfolders.
				FileLocation tempLoc = new FileLocation(targetLoc.getLocalPath());
				tempLoc.appendElement(currEntry.getName());
				if(currEntry.isDirectory()) 
				{
					tempLoc.validate(true, true);
				} 
				else 
				{
					byte[] byteTemp = new byte[1024] ;
					int iIndex = 0;
					OutputStream os = tempLoc.getOutputStream();
					// read on a ZipInputStream returns -1 at the end of the current entry, which
					// ends this file and moves on to the next entry.
					while((iIndex = zipis.read(byteTemp)) >= 0) 
					{
						os.write(byteTemp, 0, iIndex);
					}

					os.close();						
				}					    	
			}
		} 
		catch(IOException e) 
		{
			StringWriter tempString = new StringWriter();
			e.printStackTrace(new PrintWriter(tempString, true));
			String sourceFile = new String(tempString.toString());
			WebCon( "AP2>>IOException processing " + src + "\n" + sourceFile );
			WebLog( "AP2>>IOException processing " + src + "\n" + sourceFile );
		}	
	}

	/**
	 * Rejects names that start with '/' or '\', contain ':' anywhere, or have a segment exactly
	 * equal to "..", splitting on either slash. Examples: "WEB-INF/web.xml" passes; "../x",
	 * "a\..\b", "/etc/x" and "c:x" are rejected; "a..b" passes because no segment is exactly "..".
	 */
	private static boolean isRelativeEntryName(String name)
	{
		if (name.startsWith("/") || name.startsWith("\\") || name.indexOf(':') != -1)
			return false;
		StringTokenizer tok = new StringTokenizer(name, "/\\");
		while (tok.hasMoreTokens())
		{
			if (tok.nextToken().equals(".."))
				return false;
		}
		return true;
	}

	/**
	 * Returns the trimmed text after the first '=' on the first line containing "NWConfVersion",
	 * for example "# NWConfVersion = 3" gives "3". A line without '=' gives the whole trimmed
	 * line, because indexOf returns -1 and substring starts at 0.
	 */
	public String getNWConfVersion(FileLocation loc, String theFile)
	{
		String version = new String ("0");

		WebCon("AP2>>NEW WebUtil.getNWConfVersion");
		WebLog("AP2>>NEW WebUtil.getNWConfVersion");
		try
		{
			ConfigFileEditor theCF = ConfigFile.open(loc.getLocalPath(), theFile);
			int cursor = theCF.search( "NWConfVersion", 0 );
			if ( cursor != -1 )
			{
				String temp = theCF.readLine(cursor);

				version = temp.substring(temp.indexOf('=') + 1).trim();
				WebCon("AP2>>getNWConfVersion NWConfversion was found to be: " + version );
				WebLog("AP2>>getNWConfVersion NWConfversion was found to be: " + version );
			}
			else
			{
				// Field not found, add it with version 0
				version = "0";
				WebCon("AP2>>getNWConfVersion NWConfversion was not found, setting it to 0");
				WebLog("AP2>>getNWConfVersion NWConfversion was not found, setting it to 0");
				// Reading therefore changes the file when the field is absent, adding "#
				// NWConfVersion = 0" at BEGIN; an open failure shows a message and returns "0".
				theCF.insertLine("# NWConfVersion = 0","BEGIN");
			}		

			theCF.close();
		}
		catch (InstallException theE )
		{
			WebUtil util = new WebUtil();
			util.WebUtilMessageBox(PMFile.getMessage("NVXGeneral.ErrorTitle"),PMFile.getMessage("WebUtil.ErrorIOReplaceToEol"));
		}

		return version;
	}  //  public String getNWConfVersion(FileLocation loc, String theFile)

	public String getServerLocalPath( FileLocation  theLoc )
	{
		// The "/bogusPath" sentinel guarantees a slash after the volume name and marks where to
		// cut at the end.
		String path = new String( theLoc.getLocalPath() + "/bogusPath" );

		// Test for Netware
		if ( path.startsWith("netware://") )
		{
			String searchStr = new String("FileSystem/");
			String insertStr = new String (":");
			int nextSlash;
			int theIndex = path.indexOf(searchStr);
			
			if ( theIndex != -1 )
			{
				theIndex += searchStr.length();
				// Turn ".../FileSystem/vol/rest" into "vol:/rest"
				nextSlash = path.indexOf('/',theIndex);
				path = path.substring(theIndex, nextSlash).concat( insertStr.concat( path.substring(nextSlash) ) );
			}
		}

		int lastLook = path.indexOf( "/bogusPath" );
		return path.substring(0,lastLook);
	}// getServerLocalPath

	/**
	 * Returns an empty string unless IsCobra is true. In that case the authenticator's admin user
	 * is used when it returns one; otherwise the "AdminID" value is read from a proxy opened by
	 * the name GetServerIDStr returns, which also updates theServerName.
	 */
	public String getTheUser(GenericNode_Interface theSLM)
	{
		String retUser = new String();

		if ( theSLM.IsCobra() == true )
		{
			NSIAuthenticator NSIAuth = new NSIAuthenticator();
			String theUser = NSIAuth.getUserWithAdminRights("", "");
			WebCon("SSHUTIL>> WebConfig.complete: user " + theUser);
			WebLog("SSHUTIL>> WebConfig.complete: user " + theUser);

			if ( theUser != null )
			{
				retUser = new String( theUser );
			}
			else
			{
				String cpServerName = new String( GetServerIDStr(theSLM) );
				ServerProxy cpServer = ServerProxy.open( cpServerName );
				try
				{
					WebCon("SSHUTIL>> Get theUser" );
					WebLog("SSHUTIL>> Get theUser" );
					theUser = cpServer.copyFromCPData("AdminID");
					WebCon("SSHUTIL>> Get retUser" );
					WebLog("SSHUTIL>> Get retUser" );
					if ( null == theUser)
						WebCon("SSHUTIL>> null == theUser" );
						WebLog("SSHUTIL>> null == theUser" );
					// A null AdminID reaches theUser.length() here, and the NullPointerException
					// is caught below, giving an empty user and a message.
					if ( 0 == theUser.length() )
						WebCon("SSHUTIL>> 0 == theUser.length()" );
						WebLog("SSHUTIL>> 0 == theUser.length()" );
					retUser = new String( theUser );
					WebCon("SSHUTIL>> Done getting retUser" );
					WebLog("SSHUTIL>> Done getting retUser" );
				}
				catch( NullPointerException theE )
				{
					retUser = new String();
					WebUtil util = new WebUtil();
					util.WebUtilMessageBox(PMFile.getMessage("NVXGeneral.ErrorTitle"),PMFile.getMessage("AdminConfig.ErrorCPDataNull"));
				}
				catch( InstallException theE )
				{
					WebUtil util = new WebUtil();
					util.WebUtilMessageBox(PMFile.getMessage("NVXGeneral.ErrorTitle"),PMFile.getMessage("AdminConfig.ErrorCPData"));			
				}
				ServerProxy.close( cpServerName );
			}// if
		}//if

		return retUser;
	}//getTheUser

	/**
	 * Returns true when theLine occurs on a line the editor does not report as a comment;
	 * commented hits are skipped by searching again from the next line. theCF must really be a
	 * ConfigFileEditor or the cast throws ClassCastException; the editor is not closed here, so
	 * the caller keeps ownership.
	 */
	public boolean inNcfFile(ConfigFile theCF, String theLine)
	{
		boolean bRet = false;
		boolean bFound = false;

		WebCon("SSHUTIL>> WebUtil.inNcfFile " + theLine);
		WebLog("SSHUTIL>> WebUtil.inNcfFile " + theLine);

		// Look in ncf file for some string.
		// That string might occur more than one time, look for it.
		int cursor = 0;
		cursor = ((ConfigFileEditor) theCF).search( theLine,0 );
		while ( bFound == false )
		{
			if ( cursor == -1 )
			{
				// Return false.
				bRet = false;
				bFound = true;
			} // if end of theCF
			else
			{
				// Check to see if it is a commented line.
				boolean bCommented = ((ConfigFileEditor) theCF).isCommentLine( cursor );				
				if ( bCommented == true )
				{
					// Keep looking.
					cursor = ((ConfigFileEditor) theCF).search( theLine, cursor + 1 );
				}
				else
				{
					// return true
					bRet = true;
					bFound = true;
				}
			}
		} // while
		return bRet;
	} // inNcfFile

	/**
	 * Uses the toolkit's current frame when parentFrame is null and constructs a MessageBox with
	 * the arguments 3 and 3; no result is read.
	 */
	public void promptError( JFrame parentFrame, String formFName, String dataStr )
	{
		WebCon( "SSHUTIL>> WebUtil.promptError" );
		WebLog( "SSHUTIL>> WebUtil.promptError" );
		if ( parentFrame == null )
		{
			parentFrame = ToolKit.getDefaultToolKit().getCurrentFrame();
		}
		MessageBox mpBox = new MessageBox( parentFrame, formFName, dataStr, 3, 3 );
	}

	/**
	 * Deletes every line containing "nvxadm" and then every line containing "administration", and
	 * closes the file. Each search resumes at the index just deleted, because the following lines
	 * have moved up into it. Exceptions propagate.
	 */
	public void removeAdmin(FileLocation loc, String theFile) throws InstallException
	{
		ConfigFileEditor cf = ConfigFile.open(loc.getLocalPath(),theFile);
		String searchStr = new String("nvxadm");
		int cursor = cf.search( searchStr, 0  );
		while ( cursor != -1 )
		{
			cf.deleteLine( cursor );
			cursor = cf.search( searchStr, cursor  );
		}

		searchStr = new String( "administration" );
		cursor = cf.search( searchStr, 0 );
		while ( cursor != -1 )
		{
			cf.deleteLine( cursor );
			cursor = cf.search( searchStr, cursor  );
		}
		
		cf.close();
		return;
	}

	/**
	 * For each file named X.en whose base name X also exists, deletes X and keeps the .en file.
	 * Example: "index.html.en" causes "index.html" to be removed. Subdirectories are not visited.
	 */
	public void removeEnNoExtFiles(FileLocation loc) throws InstallException
	{
		Enumeration mpList;
		
		mpList = loc.list();
		while ( mpList.hasMoreElements())
		{
			String curStr = (String)mpList.nextElement();
			if ( loc.isContainer( curStr ) == false )
			{
 				if ( curStr.endsWith( ".en" ) )
 				{
 					// found the extension, remove it.
 					String fName = curStr.substring( 0, curStr.length() - 3 );
					WebCon("WebUtil>> found " + curStr + ".  Looking for " + fName);
					WebLog("WebUtil>> found " + curStr + ".  Looking for " + fName);
					if ( loc.fileExists(fName) )
					{
						WebCon("WebUtil>> found " + fName + ".  Removing it.");
						WebLog("WebUtil>> found " + fName + ".  Removing it.");
						loc.unlink(fName);
					}
				}
			}
		}
	}

	/**
	 * Strips five characters from names ending ".ru.utf8", so "page.ru.utf8" leads to "page.ru",
	 * which is deleted if present. Subdirectories are not visited.
	 */
	public void removeRuFiles(FileLocation loc) throws InstallException
	{
		Enumeration mpList;
		
		mpList = loc.list();
		while ( mpList.hasMoreElements())
		{
			String curStr = (String)mpList.nextElement();
			if ( loc.isContainer( curStr ) == false )
			{
 				if ( curStr.endsWith( ".ru.utf8" ) )
 				{
 					// found the extension, remove it.
 					String fName = curStr.substring( 0, curStr.length() - 5 );
					WebCon("WebUtil>> found " + curStr + ".  Looking for " + fName);
					WebLog("WebUtil>> found " + curStr + ".  Looking for " + fName);
					if ( loc.fileExists(fName) )
					{
						WebCon("WebUtil>> found " + fName + ".  Removing it.");
						WebLog("WebUtil>> found " + fName + ".  Removing it.");
	
						loc.unlink(fName);
					}
				}
			}
		}
	}

	/**
	 * Deletes every line containing "nsir", the first line with "/search-ui" and the first with
	 * "es-search-nametrans", then the block from the search object's opening tag through the next
	 * "</Object>". Exceptions propagate.
	 */
	public void removeSearch(FileLocation loc, String theFile) throws InstallException
	{
		String nsirSearch = new String("nsir");
		String searchUI = new String("/search-ui");
		String nameTrans = new String("es-search-nametrans");
		String objectStart = new String("<Object name=\"search\">");
		String objectEnd = new String("</Object>");

		ConfigFileEditor cf = ConfigFile.open(loc.getLocalPath(),theFile);
		int cursor = cf.search( nsirSearch, 0 );

		while( cursor	!= -1 )
		{
			cf.deleteLine( cursor );
			cursor = cf.search( nsirSearch, 0 );
		}

		cursor = cf.search( searchUI, 0 );
		if ( cursor != -1 )
		{
			cf.deleteLine( cursor );
		}

		cursor = cf.search( nameTrans, 0 );
		if ( cursor != -1 )
		{
			cf.deleteLine( cursor );
		}

		
		cursor = cf.search( objectStart, 0 );
		if ( cursor != -1 )
		{
			// Example: opening tag at 40 and "</Object>" at 44 give count 4 and five deletions at
			// index 40, covering both tags. With no closing tag the search returns -1, count is
			// negative and nothing is deleted.
			int count = cf.search( objectEnd, cursor ) - cursor;

			while ( count >= 0 )
			{
				cf.deleteLine( cursor ); // delete an object line.
				count--;
			}
		}
		cf.close();
		return;
	}

	/**
	 * Strips the plug-in directives listed in the block comment: every "CM_Init" line, the first
	 * "/webpub-ui" line, a "/publisher" line when it also holds "content_mgr/client", every line
	 * containing fn="CM_, and the object block for the plug-in's bin path. Exceptions propagate.
	 */
	public void removeWebPublishing(FileLocation loc, String theFile) throws InstallException
	{
		/*
		Init fn="CM_Init" loglevel="info" 
		NameTrans fn="assign-name" ppath="*publisher/content_mgr/client/*" name="CM_Handle" 
		NameTrans fn="CM_Handle" method="LIST" 
		NameTrans fn="CM_Handle" method="GET" 
		NameTrans fn="CM_Handle" method="POST" 
		Service fn="CM_File" method="(list|head)|get|post" 
		Service fn="CM_Publish" method="post" 

		<Object name="webpub-ui"> 
		ObjectType fn=check-acl acl="all" 
		ObjectType fn="force-type" type="text/html" 
		Service fn="CM_UserInterface" 
		</Object> 

		<Object ppath="/novonyx/suitespot/plugins/content_mgr/client/bin/*.*"> 
		ObjectType fn="force-type" type="application/octet-stream" 
		Service fn="send-file" 
		</Object> 
		*/
		String initCM = new String ("CM_Init");
		String objWebPubUI = new String ("/webpub-ui");
		String objPublish = new String ("/publisher");
		String instPublish = new String ("content_mgr/client");
		String instCM = new String ("fn=\"CM_");
		String objCMBIN = new String ("<Object ppath=\"/novonyx/suitespot/plugins/content_mgr/client/bin/*.*\">");
		String objClose = new String ("</Object>");

		ConfigFileEditor cf = ConfigFile.open(loc.getLocalPath(),theFile);
		int cursor = cf.search( initCM, 0 );

		while( cursor	!= -1 )
		{
			cf.deleteLine( cursor );
			cursor = cf.search( initCM, 0 );
		}

		cursor = cf.search( objWebPubUI, 0 );
		if ( cursor != -1 )
		{
			cf.deleteLine( cursor );
		}

		cursor = cf.search( objPublish, 0 );
		if ( cursor != -1 )
		{
			// Check to se if it is the first 
			int innerCursor = cf.search( instPublish, cursor );
			// The "/publisher" line is deleted only when the first "content_mgr/client" line at or
			// after it is that same line.
			if ( innerCursor == cursor )
			{
				cf.deleteLine( cursor );
			}
		}
		
		cursor = cf.search( instCM, 0 );
		while ( cursor != -1 )
		{
			cf.deleteLine( cursor );
			cursor = cf.search( instCM, cursor  );
		}

		
		cursor = cf.search( objCMBIN, 0 );
		if ( cursor != -1 )
		{
			// Same block deletion as in removeSearch: the object lines from the opening tag
			// through the next "</Object>" inclusive.
			int count = cf.search( objClose, cursor ) - cursor;

			while ( count >= 0 )
			{
				cf.deleteLine( cursor ); // delete an object line.
				count--;
			}
		}
		cf.close();
		return;
	}

	/**
	 * Does nothing unless at least one of the four .cfg files exists. Order: pick the class and
	 * jar sources, copy them into warRoot/tomcat/4/webapps/ROOT/WEB-INF, copy the optional
	 * htdocs/com tree, add servlet and mapping blocks to web.xml, rewrite old class paths inside
	 * each .cfg, then add a mount block to httpd.conf. Every insertion is skipped when its marker
	 * text is already present, so a rerun adds nothing new. Exceptions propagate.
	 */
	public void upgradeGWWebAccess(FileLocation warRoot, FileLocation targetLoc, FileLocation sysLoc) throws InstallException
	{
		// Copies the GroupWise servlet classes and jars into the Tomcat ROOT web application and
		// adds WebAccess, spell check, WebPublisher and Monitor entries to its web.xml when
		// their configuration files are present.
		FileLocation webaccLoc = new FileLocation(targetLoc.getPath());
		FileLocation webpubLoc = new FileLocation(targetLoc.getPath());
		FileLocation gwMonitorLoc = new FileLocation(targetLoc.getPath());
		FileLocation destLoc = new FileLocation(warRoot.getPath());
		FileLocation sourceLoc = new FileLocation(sysLoc.getPath());
		FileLocation libSourceLoc = new FileLocation(sysLoc.getPath());
		FileLocation apacheConfLoc = new FileLocation(sysLoc.getPath());
		FileLocation apacheSource = new FileLocation(sysLoc.getPath());
		FileLocation apacheDest = new FileLocation(sysLoc.getPath());
		CopyEngine   copyengine;
		ConfigFileEditor webXMLFile;
		boolean bSpell;
		boolean bWebAcc;
		boolean bWebPub;
		boolean bMonitor;
		int line = -1;
		int line2;
		int serv;
		String dirPrefix;
		String otherPath;
		String srcLoc;
		String pubLoc;
		String monLoc;
		String classLoc;

		webaccLoc.appendElement("Novell");
		webaccLoc.appendElement("WebAccess");
		webpubLoc.appendElement("Novell");
		webpubLoc.appendElement("WebPublisher");
		gwMonitorLoc.appendElement("Novell");
		gwMonitorLoc.appendElement("gwmonitor");
		apacheConfLoc.appendElement("apache2");
		apacheConfLoc.appendElement("conf");
		apacheSource.appendElement("apache");
		apacheSource.appendElement("htdocs");
		apacheSource.appendElement("com");
		apacheDest.appendElement("Apache2");
		apacheDest.appendElement("htdocs");
		apacheDest.appendElement("com");

		// See if there's a web configuration at all.  If not, GW not installed
		bWebAcc = webaccLoc.fileExists("webacc.cfg");
		bSpell = webaccLoc.fileExists( "spellchk.cfg" );  // Look in WebAcc for SpellCheck files
		bWebPub = webpubLoc.fileExists( "webpub.cfg" );
		bMonitor = gwMonitorLoc.fileExists("gwmonitor.cfg");

		if (bWebAcc || bSpell || bWebPub || bMonitor)
		{
			boolean destExists = false;
			boolean sourceExists = false;

			WebCon("GWUpgrade>> upgradeGWWebAccess - found configuration files.");
			WebLog("GWUpgrade>> upgradeGWWebAccess - found configuration files.");

			destLoc.appendElement("tomcat");
			destLoc.appendElement("4");
			destLoc.appendElement("webapps");
			destLoc.appendElement("ROOT");
			sourceLoc.appendElement("java");
			sourceLoc.appendElement("servlets");
			sourceLoc.appendElement("com");
			try 
			{
				// An exception from isContainer is ignored and counts as "not a directory", which
				// selects the older source layout below.
				sourceExists = sourceLoc.isContainer();
			} 
			catch(InstallException theE) 
			{
			}

			if (sourceExists)
			{
				libSourceLoc.appendElement("java");
				libSourceLoc.appendElement("lib");
				// otherPath is the old class folder in backslash form; ReplaceAll later swaps it
				// for classLoc inside each .cfg file.
				otherPath = new String("sys\\java\\servlets");
			}
			else
			{
				sourceLoc = new FileLocation(sysLoc.getPath());
				sourceLoc.appendElement("tomcat");
				sourceLoc.appendElement("33");
				sourceLoc.appendElement("webapps");
				sourceLoc.appendElement("ROOT");
				sourceLoc.appendElement("WEB-INF");
				sourceLoc.appendElement("classes");
				sourceLoc.appendElement("com");
				libSourceLoc.appendElement("tomcat");
				libSourceLoc.appendElement("33");
				libSourceLoc.appendElement("webapps");
				libSourceLoc.appendElement("ROOT");
				libSourceLoc.appendElement("WEB-INF");
				libSourceLoc.appendElement("lib");
				otherPath = new String("sys\\tomcat\\33\\webapps\\ROOT\\WEB-INF\\classes");
			}

			try 
			{
				destExists = destLoc.isContainer();
			} 
			catch(InstallException theE) 
			{
			}

			if(!destExists) 
			{
				// When ROOT is not yet a directory, validate(true, true) is called on it before
				// WEB-INF is appended.
				destLoc.validate(true, true);
			}

			destLoc.appendElement("WEB-INF");
			FileLocation wiLoc = new FileLocation(destLoc.getPath());
			wiLoc.appendElement("classes");
			// dirPrefix is taken after "classes" but before "com", so classLoc names the classes
			// folder itself.
			dirPrefix = wiLoc.getLocalPath();
			wiLoc.appendElement("com");
			FileLocation libLoc = new FileLocation( destLoc.getPath() );
			libLoc.appendElement( "lib" );

			WebCon("GWUpgrade>> upgradeGWWebAccess - calling copyDir with " + sourceLoc.getPath() + " and " + wiLoc.getPath() + ".");
			WebLog("GWUpgrade>> upgradeGWWebAccess - calling copyDir with " + sourceLoc.getPath() + " and " + wiLoc.getPath() + ".");
			copyengine = new CopyEngine();
			wiLoc.createAllDirectories();
			copyDir(sourceLoc,wiLoc,copyengine, true);
			libLoc.createAllDirectories();
			copyengine.copy(libSourceLoc, libLoc, "ldapfilt.jar", "ldapfilt.jar" );
			copyengine.copy(libSourceLoc, libLoc, "ldapjdk.jar", "ldapjdk.jar" );
			copyengine.copy(libSourceLoc, libLoc, "njgwap.jar", "njgwap.jar" );
			copyengine.copy(libSourceLoc, libLoc, "njweb.jar", "njweb.jar" );
			copyengine.copy(libSourceLoc, libLoc, "SpellServlet.jar", "SpellServlet.jar" );

			boolean apacheExists = false;
			try 
			{
				apacheExists = apacheSource.isContainer();
			} 
			catch(InstallException theE) 
			{
			}
			if (apacheExists)
			{
				apacheDest.createAllDirectories();
				copyDir(apacheSource,apacheDest,copyengine, true);
			}

			webXMLFile = ConfigFile.open(destLoc.getLocalPath(), "web.xml");
			// A web.xml without "</web-app>" gets a full skeleton at its end so later insertions
			// have anchors.
			line2 = webXMLFile.search( "</web-app>" );

			if ( line2 == -1)
			{
				webXMLFile.insertLine("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>", "END");
				webXMLFile.insertLine( "", "END");
				webXMLFile.insertLine( "<!DOCTYPE web-app", "END");
				webXMLFile.insertLine( "PUBLIC \"-//Sun Microsystems, Inc.//DTD Web Application 2.3//EN\"", "END");
				webXMLFile.insertLine( "\"http://java.sun.com/j2ee/dtd/web-app_2_3.dtd\">", "END");
				webXMLFile.insertLine( "", "END");
				webXMLFile.insertLine( "<web-app>", "END");
				webXMLFile.insertLine( "</web-app>", "END");

				line2 = webXMLFile.search("</web-app>");
			}

			// Find the line after the last servlet definition
			serv = webXMLFile.search( "</servlet>" );
			// Example: "</servlet>" at 10 and 25 leaves line at 26, just after the last servlet
			// definition.
			while(serv != -1)
			{
				line = serv + 1;
				serv = webXMLFile.search( "</servlet>", line );
			}

			// If we didn't find any servlet elements, then set the line number to
			// </web-app>
			if(line == -1) 
				line = line2;

			String webaccPath = webaccLoc.getLocalPath();
			boolean webaccLocal = webaccLoc.isLocalPath();
			String webpubPath = webpubLoc.getLocalPath();
			boolean webpubLocal = webpubLoc.isLocalPath();
			String monitorPath = gwMonitorLoc.getLocalPath();
			boolean monitorLocal = gwMonitorLoc.isLocalPath();
			boolean classesLocal = wiLoc.isLocalPath();
			// Config paths written into web.xml use forward slashes, while classLoc uses
			// backslashes to match otherPath in the .cfg files.
			srcLoc = webaccPath.replace('\\', '/');
			pubLoc = webpubPath.replace('\\', '/');
			monLoc = monitorPath.replace('\\', '/');
			classLoc = dirPrefix.replace('/', '\\');

			// Turn netware://.../FileSystem/vol/rest into vol:/rest
			if (!webaccLocal && (bWebAcc || bSpell) && srcLoc.startsWith("netware://"))
			{
				int idx = srcLoc.indexOf("FileSystem/");
				if (idx != -1)
				{
					idx += 11;
					int slash = srcLoc.indexOf('/', idx);
					srcLoc = srcLoc.substring(idx, slash) + ":" + srcLoc.substring(slash);
				}
			}
			if (!webpubLocal && bWebPub && pubLoc.startsWith("netware://"))
			{
				int idx = pubLoc.indexOf("FileSystem/");
				if (idx != -1)
				{
					idx += 11;
					int slash = pubLoc.indexOf('/', idx);
					pubLoc = pubLoc.substring(idx, slash) + ":" + pubLoc.substring(slash);
				}
			}
			if (!monitorLocal && bMonitor && monLoc.startsWith("netware://"))
			{
				int idx = monLoc.indexOf("FileSystem/");
				if (idx != -1)
				{
					idx += 11;
					int slash = monLoc.indexOf('/', idx);
					monLoc = monLoc.substring(idx, slash) + ":" + monLoc.substring(slash);
				}
			}
			if (classesLocal)
			{
				// Drop the drive/volume colon
				int idx = classLoc.indexOf(':');
				if (idx != -1)
				{
					classLoc = classLoc.substring(0, idx) + classLoc.substring(idx + 1);
				}
			}
			else if (classLoc.startsWith("netware:\\\\"))
			{
				int idx = classLoc.indexOf("FileSystem\\");
				if (idx != -1)
				{
					idx += 11;
					classLoc.indexOf('\\', idx);
					// A remote "netware:\\srv\FileSystem\sys\tomcat\…\classes" keeps only
					// "sys\tomcat\…\classes".
					classLoc = classLoc.substring(idx);
				}
			}

			if (bWebAcc)
			{
				WebCon("GWUpgrade>> upgradeGWWebAccess - adding WebAccess servlet configuration.");
				WebLog("GWUpgrade>> upgradeGWWebAccess - adding WebAccess servlet configuration.");
				if (webXMLFile.search("WebAccessServlet", 0) == -1)
				{
					// Servlet blocks are inserted at line and line advances each time, so the
					// WebAccess, spell, publisher and monitor blocks stack in that order after the
					// last existing servlet.
					webXMLFile.insertLine( "    <!-- WebAccessServlet -->", line++);
					webXMLFile.insertLine( "    <servlet>", line++);
					webXMLFile.insertLine( "        <servlet-name>", line++);
					webXMLFile.insertLine( "            webacc", line++);
					webXMLFile.insertLine( "        </servlet-name>", line++);
					webXMLFile.insertLine( "        <servlet-class>", line++);
					webXMLFile.insertLine( "            com.novell.webaccess.WebAccessServlet", line++);
					webXMLFile.insertLine( "        </servlet-class>", line++);
					webXMLFile.insertLine( "        <init-param>", line++);
					webXMLFile.insertLine( "            <param-name>Config</param-name>", line++);
					webXMLFile.insertLine( "            <param-value>" + srcLoc + "/webacc.cfg</param-value>", line++);
					webXMLFile.insertLine( "        </init-param>", line++);
					webXMLFile.insertLine( "        <load-on-startup></load-on-startup>", line++);
					webXMLFile.insertLine( "    </servlet>", line++);
					webXMLFile.insertLine( "", line++);
				}
				if (webXMLFile.search("/servlet/webacc/*") == -1)
				{
					// "</web-app>" is searched for again because the servlet lines just inserted
					// before it have moved it down; the mappings land below every servlet block
					// inserted at line.
					serv = webXMLFile.search( "</web-app>" );

					webXMLFile.insertLine( "    <!-- WebAccessServlet -->", serv++);
					webXMLFile.insertLine( "    <servlet-mapping>", serv++);
					webXMLFile.insertLine( "        <servlet-name>", serv++);
					webXMLFile.insertLine( "            webacc", serv++);
					webXMLFile.insertLine( "        </servlet-name>", serv++);
					webXMLFile.insertLine( "        <url-pattern>", serv++);
					webXMLFile.insertLine( "            /servlet/webacc/*", serv++);
					webXMLFile.insertLine( "        </url-pattern>", serv++);
					webXMLFile.insertLine( "    </servlet-mapping>", serv++);
					webXMLFile.insertLine( "", serv++);
				}
				// The old class path in webacc.cfg is replaced with the new one; spellchk.cfg,
				// which lives in the same folder, gets the same rewrite below.
				ReplaceAll(webaccLoc, "webacc.cfg", otherPath, classLoc);
			}

			if (bSpell)
			{
				WebCon("GWUpgrade>> upgradeGWWebAccess - adding SpellCheck servlet configuration.");
				WebLog("GWUpgrade>> upgradeGWWebAccess - adding SpellCheck servlet configuration.");
				if ( webXMLFile.search("SpellServlet", 0) == -1)
				{
					webXMLFile.insertLine( "    <!-- SpellServlet -->", line++);
					webXMLFile.insertLine( "    <servlet>", line++ );
					webXMLFile.insertLine( "        <servlet-name>", line++ );
					webXMLFile.insertLine( "            spellchk", line++ );
					webXMLFile.insertLine( "        </servlet-name>", line++ );
					webXMLFile.insertLine( "        <servlet-class>", line++ );
					webXMLFile.insertLine( "            com.novell.collexion.spell.servlet.SpellServlet", line++ );
					webXMLFile.insertLine( "        </servlet-class>", line++ );
					webXMLFile.insertLine( "        <init-param>", line++ );
					webXMLFile.insertLine( "            <param-name>Config</param-name>", line++ );
					webXMLFile.insertLine( "            <param-value>" + srcLoc + "/spellchk.cfg</param-value>", line++ );
					webXMLFile.insertLine( "        </init-param>", line++ );
					webXMLFile.insertLine( "        <load-on-startup></load-on-startup>", line++ );
					webXMLFile.insertLine( "    </servlet>", line++ );
					webXMLFile.insertLine( "", line++);
				}
				if (webXMLFile.search("/servlet/spellchk/*") == -1)
				{
					serv = webXMLFile.search( "</web-app>" );

					webXMLFile.insertLine( "    <!-- SpellServlet -->", serv++);
					webXMLFile.insertLine( "    <servlet-mapping>", serv++ );
					webXMLFile.insertLine( "        <servlet-name>", serv++ );
					webXMLFile.insertLine( "            spellchk", serv++ );
					webXMLFile.insertLine( "        </servlet-name>", serv++ );
					webXMLFile.insertLine( "        <url-pattern>", serv++ );
					webXMLFile.insertLine( "            /servlet/spellchk/*", serv++ );
					webXMLFile.insertLine( "        </url-pattern>", serv++ );
					webXMLFile.insertLine( "    </servlet-mapping>", serv++ );
					webXMLFile.insertLine( "", serv++);
				}
				ReplaceAll(webaccLoc, "spellchk.cfg", otherPath, classLoc);
			}

			if (bWebPub)
			{
				WebCon("GWUpgrade>> upgradeGWWebAccess - adding WebPublisher servlet configuration.");
				WebLog("GWUpgrade>> upgradeGWWebAccess - adding WebPublisher servlet configuration.");
				if (webXMLFile.search("WebPublisherServlet", 0) == -1)
				{
					webXMLFile.insertLine( "    <!-- WebPublisherServlet -->", line++);
					webXMLFile.insertLine( "    <servlet>", line++);
					webXMLFile.insertLine( "        <servlet-name>", line++);
					webXMLFile.insertLine( "            webpub", line++);
					webXMLFile.insertLine( "        </servlet-name>", line++);
					webXMLFile.insertLine( "        <servlet-class>", line++);
					webXMLFile.insertLine( "            com.novell.webpublisher.WebPublisherServlet", line++);
					webXMLFile.insertLine( "        </servlet-class>", line++);
					webXMLFile.insertLine( "        <init-param>", line++);
					webXMLFile.insertLine( "            <param-name>Config</param-name>", line++);
					webXMLFile.insertLine( "            <param-value>" + pubLoc + "/webpub.cfg</param-value>", line++);
					webXMLFile.insertLine( "        </init-param>", line++);
					webXMLFile.insertLine( "        <load-on-startup></load-on-startup>", line++);
					webXMLFile.insertLine( "    </servlet>", line++);
					webXMLFile.insertLine( "", line++);
				}        
				if (webXMLFile.search("/servlet/webpub/*") == -1)
				{
					serv = webXMLFile.search( "</web-app>" );

					webXMLFile.insertLine( "    <!-- WebPublisherServlet -->", serv++);
					webXMLFile.insertLine( "    <servlet-mapping>", serv++);
					webXMLFile.insertLine( "        <servlet-name>", serv++);
					webXMLFile.insertLine( "            webpub", serv++);
					webXMLFile.insertLine( "        </servlet-name>", serv++);
					webXMLFile.insertLine( "        <url-pattern>", serv++);
					webXMLFile.insertLine( "            /servlet/webpub/*", serv++);
					webXMLFile.insertLine( "        </url-pattern>", serv++);
					webXMLFile.insertLine( "    </servlet-mapping>", serv++);
					webXMLFile.insertLine( "", serv++);
				}
				ReplaceAll(webpubLoc, "webpub.cfg", otherPath, classLoc);
			}

			if (bMonitor)
			{
				WebCon("GWUpgrade>> upgradeGWWebAccess - adding Monitor servlet configuration.");
				WebLog("GWUpgrade>> upgradeGWWebAccess - adding Monitor servlet configuration.");
				if (webXMLFile.search("MonitorServlet", 0) == -1)
				{
					webXMLFile.insertLine( "    <!-- MonitorServlet -->", line++);
					webXMLFile.insertLine( "    <servlet>", line++);
					webXMLFile.insertLine( "        <servlet-name>", line++);
					webXMLFile.insertLine( "            gwmonitor", line++);
					webXMLFile.insertLine( "        </servlet-name>", line++);
					webXMLFile.insertLine( "        <servlet-class>", line++);
					webXMLFile.insertLine( "            com.novell.gwmonitor.MonitorServlet", line++);
					webXMLFile.insertLine( "        </servlet-class>", line++);
					webXMLFile.insertLine( "        <init-param>", line++);
					webXMLFile.insertLine( "            <param-name>Config</param-name>", line++);
					webXMLFile.insertLine( "            <param-value>" + monLoc + "/gwmonitor.cfg</param-value>", line++);
					webXMLFile.insertLine( "        </init-param>", line++);
					webXMLFile.insertLine( "        <load-on-startup></load-on-startup>", line++);
					webXMLFile.insertLine( "    </servlet>", line++);
					webXMLFile.insertLine( "", line++);
				}
				if (webXMLFile.search("/servlet/gwmonitor/*") == -1)
				{
					serv = webXMLFile.search( "</web-app>" );

					webXMLFile.insertLine( "    <!-- MonitorServlet -->", serv++);
					webXMLFile.insertLine( "    <servlet-mapping>", serv++);
					webXMLFile.insertLine( "        <servlet-name>", serv++);
					webXMLFile.insertLine( "            gwmonitor", serv++);
					webXMLFile.insertLine( "        </servlet-name>", serv++);
					webXMLFile.insertLine( "        <url-pattern>", serv++);
					webXMLFile.insertLine( "            /servlet/gwmonitor/*", serv++);
					webXMLFile.insertLine( "        </url-pattern>", serv++);
					webXMLFile.insertLine( "    </servlet-mapping>", serv++);
					webXMLFile.insertLine( "", serv++);
				}
				ReplaceAll(gwMonitorLoc, "gwmonitor.cfg", otherPath, classLoc);
			}
			webXMLFile.close();

			ConfigFileEditor httpdConfig = ConfigFile.open(apacheConfLoc.getLocalPath(), "httpd.conf");
			if (httpdConfig.search("/servlet/*") == -1)
			{
				httpdConfig.insertLine("<IfModule mod_jk.c>", "END");
				httpdConfig.insertLine("   JkMount /servlet/* ajp13", "END");
				httpdConfig.insertLine("</IfModule>", "END");
			} // if
			httpdConfig.close();
		}
	} // method
	 
	/**
	 * Order: strip the old gateway object and every gateway line from configFile, return early if
	 * warRoot/tomcat/33/webapps/ROOT.war is missing, add the Init lines, the Tomcat33 object and
	 * the NameTrans lines, expand ROOT.war when ROOT is absent, copy the jars and class folders,
	 * then add servlet and mapping blocks to ROOT/WEB-INF/web.xml. The early return comes after
	 * the deletions, so the old gateway entries are gone even when the new setup is skipped.
	 */
	protected void upgradeSG(FileLocation warRoot, FileLocation configDir, String configFile, Properties servlets, Properties urlMappings, Vector jars) throws InstallException
	{
		// Replaces the Novell Servlet Gateway entries in the web server configuration
		//   with Tomcat entries, expands ROOT.war if needed, copies the given jars and
		//   class directories and adds the servlets and URL mappings to web.xml.
	
		ConfigFileEditor       config;
		FileLocation           warLoc;
		FileLocation           rootLoc;
		CopyEngine             copyengine;
		boolean                ROOTExists;
		String servletgate = new String("ServletGate");
		String novsg = new String("Novell Servlet Gateway");
		String sgObject = new String("<Object name=\"Novell Servlet Gateway\">");
		String objectClose = new String("</Object>");
		String tomcatInit = new String("jk_init");
		String tomcatObject = new String("<Object name=\"Tomcat33\">");
		String regular = new String("<Object name=\"default\">");

		int line = -1;
		
		warLoc = new FileLocation(warRoot.getPath());
		rootLoc = new FileLocation(warRoot.getPath());
		ROOTExists = false;

		copyengine = new CopyEngine();
		WebCon( "SSHUTIL>> Entering upgradeSG" );
		WebLog( "SSHUTIL>> Entering upgradeSG" );

		config = ConfigFile.open(configDir.getLocalPath(),configFile);

		// Blow out the old config information, 
    line = config.search( sgObject, 0 );
		if ( line != -1 )
		{
			// Same block deletion as in removeSearch: the gateway object from its opening tag
			// through the next "</Object>" inclusive.
			int linesToDelete = config.search( objectClose, line ) - line;
			WebCon("SSHUTIL>> upgradeSG - Removing Novell Servlet Gateway" );
			WebLog("SSHUTIL>> upgradeSG - Removing Novell Servlet Gateway" );
			while (linesToDelete >= 0) 
			{
  				config.deleteLine(line);
  				linesToDelete --;
			}
		}
		line = config.search( servletgate, 0 );

		while ( line != -1 )
		{
			config.deleteLine( line );
			// The search restarts at 0 after each deletion until no "ServletGate" line remains.
			line = config.search( servletgate, 0 );
		}
		line = config.search( novsg, 0 );
		while ( line != -1 )
		{
			config.deleteLine( line );
			line = config.search( novsg, line );
		}

		// Add in new config data.
		WebCon("SSHUTIL>> upgradeSG - Adding in Tomcat configuration" );
		WebLog("SSHUTIL>> upgradeSG - Adding in Tomcat configuration" );
		warLoc.appendElement( "tomcat" );
		warLoc.appendElement( "33" );
		warLoc.appendElement( "webapps" );
		rootLoc.appendElement( "tomcat" );
		rootLoc.appendElement( "33" );
		rootLoc.appendElement( "webapps" );
		rootLoc.appendElement( "ROOT" );

		if(warLoc.fileExists("ROOT.war") == false) 
		{
			WebCon("SSHUTIL>> upgradeSG - ROOT.war file not found.  Tomcat not available." );
			WebLog("SSHUTIL>> upgradeSG - ROOT.war file not found.  Tomcat not available." );
			config.close();
			return;
		}

		//Add in new config data.
		line = config.search( tomcatInit, 0 );
		if ( line == -1 )
		{
			line = config.search( regular, 0 );
			if ( line != -1)
			{
				// line is stepped back one so the two Init lines go in just ahead of the default
				// object.
				--line;

				config.insertLine( "Init fn=\"load-modules\" funcs=\"jk_init,jk_service\" "+
											 "shlib=\"sys:/tomcat/33/bin/netscape/netware/nsapi_rd.nlm\"", line++ );
				config.insertLine( "Init fn=\"jk_init\" worker_file=\"sys:/tomcat/33/conf/jk/nwworkers.properties\" "+
											 "log_level=\"error\" log_file=\"sys:/tomcat/33/logs/nsapi.log\"", line++ );
			}
		}
		
		// Make sure servlet and JSP requests get mapped.
		Enumeration mappings = null;
		{
			String servletGW;
			servletGW = "/servlet/*";
			// These two keys are added to the caller's urlMappings with empty values: they get
			// NameTrans lines in the server config but no web.xml mapping, since empty names are
			// skipped further down.
			urlMappings.setProperty(servletGW,"");

			servletGW = "/*.jsp";
			urlMappings.setProperty(servletGW,"");		
		}
		line = config.search( tomcatObject, 0 );

		if ( line == -1 )
		{
			WebCon("SSHUTIL>> upgradeSG - Adding Tomcat33 object");
			WebLog("SSHUTIL>> upgradeSG - Adding Tomcat33 object");
			
			// The Tomcat33 object is appended at the end of the file only when it is not already
			// present.
			config.insertLine( "", "END" );
			config.insertLine( "<Object name=\"Tomcat33\">", "END" );
			config.insertLine( "ObjectType fn=\"force-type\" type=\"text/plain\"", "END" );
			config.insertLine( "Service fn=\"jk_service\" worker=\"ajp13\"", "END" );
			config.insertLine( "</Object>", "END" );
		}
		mappings = urlMappings.keys();
		line = config.search( regular, 0 );

		if ( line != -1 )
		{
			// NameTrans lines go in right after the default object's opening line, in the order
			// the keys are enumerated.
			line = line + 1;
			// Add the mappings that aren't there yet.
			while(mappings.hasMoreElements())
			{
				String extension = (String) mappings.nextElement();
				WebCon("SSHUTIL>> upgradeSG - Checking for " + extension + " mapping");
				WebLog("SSHUTIL>> upgradeSG - Checking for " + extension + " mapping");
				int theLine;
				if (extension.endsWith("/"))
				{
					extension =  extension + "*";
				}
				theLine = config.search( extension, 0 );
				if ( theLine == -1 )
				{
					WebCon("SSHUTIL>> upgradeSG - Adding " + extension + " mapping");
					WebLog("SSHUTIL>> upgradeSG - Adding " + extension + " mapping");
					config.insertLine( "NameTrans fn=\"assign-name\" from=\"" + 
						extension + "\" name=\"Tomcat33\"", line++ );
				}
			}
		}
		config.close();

		// Expand the WAR file if ROOT doesn't exist yet.
		try 
		{
			// An exception is taken to mean ROOT is absent; ROOT.war is expanded only in that
			// case, so an existing ROOT is never overwritten.
			ROOTExists = rootLoc.isContainer();
		} 
		catch(InstallException theE) 
		{
			ROOTExists = false;
			WebCon("SSHUTIL>> upgradeSG - Caught InstallException so ROOT must not exist" );
			WebLog("SSHUTIL>> upgradeSG - Caught InstallException so ROOT must not exist" );
		}
		

		if( ROOTExists == false )
		{
  			rootLoc.validate(true, true);
  			expandWarFile( warLoc, "ROOT.war", rootLoc );
		}

		// COPY IN NOVELL CLASSPATH
		rootLoc.appendElement( "WEB-INF" );
		FileLocation targetLoc = new FileLocation( rootLoc.getLocalPath());
		FileLocation targetLib = new FileLocation( rootLoc.getLocalPath());				
		targetLoc.appendElement( "classes" );
		targetLib.appendElement( "lib" );

		targetLib.createAllDirectories();
		// Each jars entry is lower-cased and given forward slashes. Entries naming a .jar or .zip
		// are split into folder and file, and the file is copied into WEB-INF/lib; other entries
		// are copied as class folders, recursively, into WEB-INF/classes.
		for ( int classCount = 0; classCount < jars.size(); classCount ++ )
		{
			String aPath = (String)jars.elementAt( classCount );
			String fileName = null;

			aPath = aPath.replace( '\\', '/' );
			aPath = aPath.toLowerCase();
			if( (aPath.indexOf( ".jar" ) != -1) || (aPath.indexOf( ".zip" ) != -1) )
			{
				int slash = aPath.lastIndexOf( '/' );
				fileName = aPath.substring( slash + 1 );
				aPath = aPath.substring( 0, slash );
			}
			int colon = aPath.indexOf( ':' );
			FileLocation aFile = null;

			if( colon != -1 )
			{
				if( warRoot.isLocalPath() == false )
				{
					String local = warRoot.getLocalPath();
					int wbIdx = local.indexOf( "FileSystem/" );

					if( wbIdx != -1 )
					{
						wbIdx = wbIdx + 11;
						local = local.substring( 0, wbIdx ) + aPath.substring( 0, colon ) + aPath.substring( colon + 1 );
						aPath = local;
					}
				}
				aFile = new FileLocation( aPath );
			}
			else
			{
				// Paths without a colon are taken as relative to warRoot.
				aFile = new FileLocation( warRoot.getLocalPath() );
				aFile.appendElement( aPath );
			}
			if( fileName != null )
			{
				copyengine.copy( aFile, targetLib, fileName, fileName );
			}
			else
			{
				copyDir( aFile, targetLoc, copyengine, true );
			}
		} // for

		ConfigFileEditor editor = ConfigFile.open(rootLoc.getLocalPath(), "web.xml");
		int marker = editor.search("<web-app>");

		if (marker != -1)
		{
			marker++;
			Enumeration jservs = servlets.keys();

			while (jservs.hasMoreElements()) 
			{
				String name1 = (String) jservs.nextElement();
				String init;
				String preload;
				String alias;
				String thisName;
				String nameStr;

				// Servlet entries are read from keys of the form "servlet.<alias>.code", whose
				// value is the class. "servlet.<alias>.initArgs" holds comma-separated name=value
				// pairs, so "a=1,b=2" produces two init-param blocks, and a "preload" value of
				// "true" in any case adds load-on-startup.
				if (name1.endsWith(".code")) 
				{
					alias = name1.substring("servlet.".length(),name1.length() - ".code".length());
					thisName = servlets.getProperty(name1);
					init = servlets.getProperty("servlet." + alias + ".initArgs");
					preload = servlets.getProperty("servlet." + alias + ".preload");
					nameStr = "    <!-- " + alias + " alias -->";
					// The alias is skipped when its text appears anywhere in web.xml, which keeps
					// reruns from adding duplicates.
					int position = editor.search(alias);
					if (position == -1) 
					{
						// Blocks go right after "<web-app>", and marker advances so each new
						// servlet follows the one before it.
						editor.insertLine(nameStr, marker++);
						editor.insertLine("    <servlet>", marker++);
						editor.insertLine("        <servlet-name>", marker++);
						editor.insertLine("            " + alias, marker++);
						editor.insertLine("        </servlet-name>", marker++);
						editor.insertLine("        <servlet-class>", marker++);
						editor.insertLine("            " + thisName, marker++);
						editor.insertLine("        </servlet-class>", marker++);
						if (init != null) 
						{
							StringTokenizer param = new StringTokenizer(init, ",");
							while (param.hasMoreElements()) 
							{
								String param1 = (String) param.nextElement();
								String value = param1.substring(param1.indexOf('=') + 1);
								String name2 = param1.substring(0, param1.indexOf('='));
								editor.insertLine("        <init-param>", marker++);
								editor.insertLine("            <param-name>" + name2 + "</param-name>", marker++);
								editor.insertLine("            <param-value>" + value + "</param-value>", marker++);
								editor.insertLine("        </init-param>", marker++);
							}
						}
						if (preload != null && preload.equalsIgnoreCase("true")) 
						{
						 editor.insertLine("        <load-on-startup></load-on-startup>", marker++);
						}
						editor.insertLine("    </servlet>", marker++);
						editor.insertLine("", marker++);
					} // end if
				} // name1.endWith(.code)
			} // jservs.hasMoreElements()
		}

	  	// Add servlet mappings if necessary
		if( (marker = editor.search("</web-app>")) != -1)
		{
			mappings = urlMappings.keys();
			while(mappings.hasMoreElements())
			{
				String extension = (String) mappings.nextElement();
				String name = urlMappings.getProperty(extension);

				if(name != null && name.length() != 0 && editor.search(extension) == -1) 
				{
					editor.insertLine("",marker++);
					editor.insertLine("    <!-- " + extension + " mapping -->", marker++);
					editor.insertLine("    <servlet-mapping>", marker++);
					editor.insertLine("        <servlet-name>", marker++);
					editor.insertLine("            " + name, marker++);
					editor.insertLine("        </servlet-name>", marker++);
					editor.insertLine("        <url-pattern>", marker++);
					editor.insertLine("            " + extension, marker++);
					editor.insertLine("        </url-pattern>", marker++);
					editor.insertLine("    </servlet-mapping>", marker++);
				}
			}
		}
		// Close files
		if( editor != null) 
		{
			editor.close();
		}
		WebCon("SSHUTIL>> Leaving upgradeSG" );
		WebLog("SSHUTIL>> Leaving upgradeSG" );
	} // end of upgradeSG code   

} // WebUtil
