/*
 * Installer helper for web-server components that edits text configuration files line by line,
 * checks for earlier installs, looks up server identity and validates what the user enters. Most
 * file edits follow the same steps: ConfigFile.open gives a ConfigFileEditor, search finds a line
 * index, readLine, writeLine, insertLine or deleteLine change it, and close ends the edit; an
 * InstallException usually becomes an error box built from the "NVXProp" message catalog. The
 * server name, IP address and host name are kept in instance fields between calls, and GetHostStr
 * relies on the first two. SetPreviousFlags fills the three bPrev flags, which PreviousEnterprise,
 * PreviousCollabra and PreviousAdmin then return. The upgrade routines rewrite server and web.xml
 * configuration using copyDir, expandWarFile and ReplaceAll, and further helpers create backup
 * copies, read NLM version numbers, convert dotted names to LDAP names and escape strings.
 */
package com.novell.application.install.apache2;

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

import javax.naming.NamingEnumeration;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.swing.JFrame;

/**
 * Error handlers build a new WebUtil just to show their message box, so those dialogs never read
 * or change the cached name, address and flag fields of the instance that hit the error.
 */
public class WebUtil
{
    /**
     * Integer status codes returned by FindInFile instead of a boolean; myErr is a third value
     * beside plain true and false.
     */
    final int myTrue = 1; 
    final int myFalse = 0;  
    final int myErr = 2;  
    final boolean slmDebug = false; 
    /**
     * These final switches control WebLog and WebCon; both are true, so every trace message goes
     * to the install log file and to the console.
     */
    final boolean bBugLog = true;
    final boolean bConLog = true;
    /**
     * Written only by SetPreviousFlags and read by the three Previous* methods; they stay false
     * until a probe succeeds, and keep their last values if a probe throws.
     */
    private boolean bPrevEnterpriseExists;
    private boolean bPrevAdminExists;
    private boolean bPrevNewsExists;
    /**
     * Set to true after SetPreviousFlags finishes without an exception.
     */
    private boolean bAlreadyDone = false;
    /**
     * The cached address, host and server name start empty rather than null, so length checks and
     * string concatenation on them work before any lookup has run.
     */
    private String IPAddressStr = new String(); 
    private String hostNameStr = new String();
    private String theServerName = new String();
    /**
     * Message catalog for error titles and texts; it is loaded once in the constructor, and every
     * error path in this instance reads from it.
     */
    private PropertiesMsgFile PMFile;

    // Default constructor
    WebUtil()
    {
        // The constructor only traces and loads the message catalog; it opens no file or server
        // connection.
        System.out.println( "AP2>>WebUtil" );
        PMFile = new PropertiesMsgFile( "NVXProp" );
    }
    
    /**
     * Compares two NUL-terminated char arrays one index at a time and stops at the first
     * difference (false) or at a shared terminator (true), so characters after the '\0' are
     * ignored. For example, {'a','b','\0','x'} against {'a','b','\0','y'} gives true, and against
     * {'a','c',...} it gives false at index 1. Each array must contain a '\0' or differ from the
     * other before its end; otherwise indexing runs past the array and throws
     * ArrayIndexOutOfBoundsException.
     */
    public boolean cStringEqual( char aString1[], char aString2[]  ) 
    {
        WebCon( "AP2>>WebUtil.cStringEqual" );
        WebLog( "AP2>>WebUtil.cStringEqual" );
        boolean bReturn = true;             // Assume we get to the end

        int i = 0;
        boolean bDone = false;
        while ( (bReturn == true) && (bDone == false) )
        {
            if ( aString1[i] != aString2[i] )
            {
                bReturn = false;
                bDone = true;
            }
            else 
            {
                bReturn = true;
                // Only aString1 is tested here, because the two characters were just found equal,
                // so both strings end at this index.
                if ( '\0' == aString1[i] )
                {
                    bDone = true;
                }
                else 
                {
                    i++;
                }
            }
        }


        return bReturn;
    }   
    
    /**
     * Counts characters up to the first '\0' and builds a String from that prefix; for example
     * {'h','i','\0','x'} gives "hi", and a leading '\0' gives "". The array must contain a
     * terminator, or the scan throws ArrayIndexOutOfBoundsException.
     */
    public String CString2JString ( char aCString[] )
    {
        WebCon( "AP2>>WebUtil.CString2JString" );
        WebLog( "AP2>>WebUtil.CString2JString" );
        String strVal;
        int i = 0;
    
        while ( '\0' != aCString[i] )
        {
            i++;
        }

        strVal = new String( aCString, 0, i );

        return strVal;
        
    }

    /**
     * Shows a message dialog over the toolkit's current frame. The only call is the MessageBox
     * constructor; the dialog object is neither kept nor disposed here. Many error handlers in
     * this class report failures through this method.
     */
    public void WebUtilMessageBox( String title, String text )
    {
        WebCon( "AP2>>MsgBoxUtil:Display" );
        WebLog( "AP2>>MsgBoxUtil:Display" );
        WebLog( "NVX -> WebUtilMessageBox -> " + text );

        MessageBox promptdlg =new MessageBox( ToolKit.getDefaultToolKit().getCurrentFrame(), title, text );
        
        WebCon( "AP2>>MsgBoxUtil:Dismiss" );
        WebLog( "AP2>>MsgBoxUtil:Dismiss" );
    }  
    
    /**
     * Shows a two-argument-style question dialog and reduces whatever display() returns to 0 or 1:
     * a result of 3 gives 0, and any other result gives 1. The dialog is disposed before the
     * method returns, and the 0/1 result is returned as an int, not a boolean.
     */
    public int WebUtilQuestionBox( String title, String text ) 
    {
        WebCon( "AP2>>WebUtilQuestionBox:Display" );
        WebLog( "AP2>>WebUtilQuestionBox:Display" );
        WebLog( "NVX -> WebUtilQuestionBox -> " + text );
    
        int bReturn;

        MessageBox promptdlg =new MessageBox( ToolKit.getDefaultToolKit().getCurrentFrame(), title, text, 6, 3 ); 
        int type = promptdlg.display();
        promptdlg.dispose();
        if ( type == 3 )
        {
            bReturn = 0;
        }
        else
        {
            bReturn = 1;
        }
        
        WebCon( "AP2>>MsgBoxUtil:Dismiss" );
        WebLog( "AP2>>MsgBoxUtil:Dismiss" );
        
        return bReturn;
    }

    // If the parent frame here is null, set it to the default.
    //
    public void promptError( JFrame parent, String title, String text )
    {
        WebCon( "AP2>>WebUtil.promptError" );
        WebLog( "AP2>>WebUtil.promptError" );
        if ( parent == null )
        {
            parent = ToolKit.getDefaultToolKit().getCurrentFrame(); 
        }

        MessageBox promptdlg =new MessageBox( parent, title, text, 3, 3 ); 
    }   
        
    /**
     * Reads the NWConfVersion marker. The text after the first '=' on the first matching line is
     * trimmed and returned, so "# NWConfVersion = 5" gives "5". If the line has no '=', indexOf
     * returns -1 and the whole line comes back trimmed. When the marker is missing, the method
     * returns "0" and writes "# NWConfVersion = 0" at the start of the file, so
     * changeNWConfVersion can find a line later. After an InstallException it shows a box and
     * returns whatever retStr held when the error occurred.
     */
    public String getNWConfVersion( FileLocation nwConfLoc, String nwConfFile ) 
    {
        String retStr = "0";
        ConfigFileEditor conf;
        WebCon( "AP2>>NEW WebUtil.getNWConfVersion" );
        WebLog( "AP2>>NEW WebUtil.getNWConfVersion" );

        try 
        {   
            conf = ConfigFile.open( nwConfLoc.getLocalPath(), nwConfFile );
            
            int nwConfIndex = conf.search( "NWConfVersion", 0 );
            int thisLen;

            if ( -1 != nwConfIndex )
            {
                String tmpStr = conf.readLine( nwConfIndex );
                thisLen = tmpStr.indexOf( '=' );
                retStr = (tmpStr.substring( thisLen + 1 )).trim();
                WebCon( "AP2>>getNWConfVersion NWConfversion was found to be: " + retStr );
                WebLog( "AP2>>getNWConfVersion NWConfversion was found to be: " + retStr );
            }
            else 
            {
                retStr = "0";
                WebCon( "AP2>>getNWConfVersion NWConfversion was not found, setting it to 0" );
                WebLog( "AP2>>getNWConfVersion NWConfversion was not found, setting it to 0" );
                conf.insertLine( "# NWConfVersion = 0", "BEGIN" );
            }

            conf.close();
        }
        catch (InstallException PropExcept) 
        {			            
            new WebUtil().WebUtilMessageBox( 
                PMFile.getMessage("NVXGeneral.ErrorTitle"), 
                PMFile.getMessage("WebUtil.ErrorIOReplaceToEol") );
        }

        return retStr;
    }
    
    /**
     * Overwrites the first NWConfVersion line with "# NWConfVersion = " plus newVersion. When no
     * such line exists, the line inserted at the start carries 0, not newVersion, so
     * getNWConfVersion reads "0" until this method is called again. Errors are reported with the
     * same message key that ReplaceToEol uses.
     */
    public void changeNWConfVersion( FileLocation nwConfLoc, String nwConfFile, String newVersion ) 
    {
        ConfigFileEditor conf;
        WebCon( "AP2>>NEW WebUtil.changeNWConfVersion" );
        WebLog( "AP2>>NEW WebUtil.changeNWConfVersion" );

        try 
        {   
            conf = ConfigFile.open( nwConfLoc.getLocalPath(), nwConfFile );
            
            int nwConfIndex = conf.search( "NWConfVersion", 0 );

            if ( -1 != nwConfIndex )
            {
                conf.writeLine( "# NWConfVersion = " + newVersion, nwConfIndex );
            }
            else 
            {
                conf.insertLine( "# NWConfVersion = 0", "BEGIN" );
            }

            conf.close();
        }
        catch (InstallException PropExcept) 
        {			            
            new WebUtil().WebUtilMessageBox( 
                PMFile.getMessage("NVXGeneral.ErrorTitle"), 
                PMFile.getMessage("WebUtil.ErrorIOReplaceToEol") );
        }
    }
    
    /**
     * Rewrites the first line that contains searchStr: the text up to and including the match
     * keeps its original case, and everything after it is replaced with newStr. The match position
     * comes from upper-casing both strings, so the case of searchStr does not matter. For example,
     * the line "Port 80 # old" with searchStr "port " and newStr "8080" becomes "Port 8080".
     * Nothing changes if no line matches.
     */
    public void ReplaceToEol( FileLocation thePath, String theFile, String searchStr, String newStr )
    {
        WebCon( "AP2>>NEW WebUtil.ReplaceToEol replacing " + searchStr + " with " + newStr );
        WebLog( "AP2>>NEW WebUtil.ReplaceToEol replacing " + searchStr + " with " + newStr );

        ConfigFileEditor conf;
    
        try 
        {   
            conf = ConfigFile.open( thePath.getLocalPath(), theFile );
            
            int which = conf.search( searchStr, 0 );
            int stringIndex;

            if (  -1 != which )
            {
                String sourceLine = conf.readLine( which ); 
                String searchStrUpper = new String( searchStr.toUpperCase() );
                String sourceLineUpper = new String( sourceLine.toUpperCase() );
                stringIndex = sourceLineUpper.indexOf( searchStrUpper );
                stringIndex = stringIndex + searchStrUpper.length();
                StringBuffer tmpStr = new StringBuffer( sourceLine.length() );
                int destIndex = 0;
                int c;

                // Copies the prefix character by character. This matches sourceLine.substring(0,
                // stringIndex), ending right after the matched search text.
                for ( c = 0; c < stringIndex; c++, destIndex++ )
                {
                    tmpStr.insert( destIndex, sourceLine.charAt( c ) );
                }

                c = 0;

                // Appends newStr after the kept prefix, which drops the old rest of the line,
                // trailing comments included.
                while ( c < newStr.length() )
                {
                    tmpStr.insert( destIndex, newStr.charAt( c ) );
                    c++;
                    destIndex++;
                }

                // Construct a string to replace the whole line from the search string and new value.
                String newString = new String( tmpStr );
                conf.writeLine( newString, which );
            }

            conf.close();
        }
        catch (InstallException PropExcept) 
        {			            
            new WebUtil().WebUtilMessageBox( 
                PMFile.getMessage("NVXGeneral.ErrorTitle"), 
                PMFile.getMessage("WebUtil.ErrorIOReplaceToEol") );
        } 
    }

    /**
     * Replaces every case-insensitive occurrence of searchStr on every matching line of the file,
     * keeping the text between matches unchanged. For example, with searchStr "old" and newStr
     * "new", the line "OLD/x/old" becomes "new/x/new". The outer loop asks search for the next
     * matching line after the last one handled. The inner loop walks one line from match to match
     * until indexOf returns -1.
     */
    public void ReplaceAll( FileLocation thePath, String theFile, String searchStr, String newStr )
    {
        WebCon( "AP2>>WebUtil.ReplaceAll replacing " + searchStr + " with " + newStr );
        WebLog( "AP2>>WebUtil.ReplaceAll replacing " + searchStr + " with " + newStr );
    
        try 
        {
            int which = 0;
            int lastWhich = 0;
            ConfigFileEditor conf = ConfigFile.open( thePath.getLocalPath(), theFile );
            
            while ( -1 != which )
            {
                which = conf.search( searchStr, lastWhich );
                // Resuming one line after the rewritten line means that line is never scanned
                // again. Because of this, a newStr that contains searchStr does not make the loop
                // rewrite the same line forever.
                lastWhich = which + 1;
                if (  -1 != which )
                {
                    String sourceLine;
                    sourceLine = conf.readLine( which ); 
                    String sourceLineUpper = new String( sourceLine.toUpperCase() );
                    String searchStrUpper = new String( searchStr.toUpperCase() );
                    boolean bComplete = false;
                    int nextStart = 0;                  // Start searching the source at the beginning.
                    StringBuffer tmpStr = new StringBuffer();    // Where we will build the line we write back out.

                    while ( false == bComplete )
                    {
                        // The search runs on the upper-cased copy, but text is copied from the
                        // original line. Cut positions are the same in both, so the original case
                        // survives outside the matches.
                        int stringStart = sourceLineUpper.indexOf( searchStrUpper, nextStart );     

                        if ( -1 == stringStart )        // Nothing else to handle
                        {
                            bComplete = true;
                            if ( sourceLine.length() > nextStart )      // Don't write past the end of the string!
                            {
                                tmpStr.append( sourceLine.substring( nextStart, sourceLine.length() )  );
                            }
                        }
                        else                        // Replace what ever is found with the new string.
                        {
                            tmpStr.append( sourceLine.substring( nextStart, stringStart ) );
                            tmpStr.append( newStr );
                            // Skips past the matched text, so a replacement never overlaps the
                            // text it replaced.
                            nextStart = stringStart + searchStr.length();
                        }
                    }
                    
                    // Construct a string to replace the whole line from the string and new text.
                    String newString = new String( tmpStr );
                    conf.writeLine( newString, which );
                }
            }

            conf.close();
        }
        catch (InstallException PropExcept) 
        {			            
            new WebUtil().WebUtilMessageBox( 
                PMFile.getMessage("NVXGeneral.ErrorTitle"), 
                PMFile.getMessage("WebUtil.ErrorReplaceAllToEol") );
        } 
    }
    
    // Look in theFile/searchFile for the line containing searchStr.  
    // The next word on that line, separated by spaces from searchStr,
    // is appended to buffer.
    // 
    public boolean GetInfoField( FileLocation theFile, String searchFile, String searchStr, StringBuffer buffer )
    {
        // Returns false without touching buffer when no line matches or when the match sits after
        // a '#' on that line. Otherwise it appends the next word and returns true. For example,
        // the line "file server name  WEB1" with searchStr "file server name " appends "WEB1",
        // because spaces and tabs after the match are skipped and copying stops at the next
        // whitespace or at the end of the line.
        WebCon( "AP2>>WebUtil.GetInfoField" );
        WebLog( "AP2>>WebUtil.GetInfoField" );
        boolean bReturn = false;
        int stringStart = 0;
        
        try
        {
            ConfigFileEditor conf = ConfigFile.open( theFile.getLocalPath(), searchFile );

            int which = conf.search( searchStr, 0 );

            if ( -1 == which )
            {
                bReturn = false;
            }
            else 
            {
                String srcString = conf.readLine( which );
                String srcStringUpper = new String( srcString.toUpperCase() );
                String searchStrUpper = new String( searchStr.toUpperCase() );
                stringStart = srcStringUpper.indexOf( searchStrUpper );
                int commentStart = srcStringUpper.indexOf( "#" );    
                // Only the first '#' on the line is checked; a match to its right counts as
                // commented out, so the value is not read.
                if ( ( -1 != commentStart ) && ( stringStart > commentStart ) )
                {
                    bReturn = false;
                }
                else 
                {
                    // Points at the last character of searchStr. The loop below steps forward from
                    // there over spaces and tabs to the start of the value.
                    int strIndex = stringStart + ( searchStr.length() - 1 );
                    
                    char srcChar = srcStringUpper.charAt( strIndex );
                    strIndex++;
                    
                    // When this loop stops, strIndex and srcChar both refer to the first non-blank
                    // character after the search text.
                    while ( (' ' == srcChar) || ( '\t' == srcChar ) )
                    {
                        srcChar = srcStringUpper.charAt( strIndex );
                        if ( (' ' == srcChar) || ( '\t' == srcChar ) )
                        {
                            strIndex++;
                        }
                    }
                    
                    boolean bDone = false;
                    while ( false == bDone )
                    {
                        if ( !( srcChar == ' ' ||
                                srcChar == '\t' ||
                                srcChar == '\f' ||
                                srcChar == '\n' ||
                                srcChar == '\r') )
                        {
                            buffer.append( srcChar );
                            strIndex++;
                            // Reading stops at the end of the line, so a value that ends the line
                            // is still copied in full.
                            if ( srcString.length() > strIndex )       // Make sure we don't try to go past the end of the string.
                            {
                                srcChar = srcString.charAt( strIndex );
                            }
                            else
                            {
                                bDone = true;
                            }
                        }
                        else
                        {
                            bDone = true;
                        }
                    }
                    bReturn = true;
                }
            }
            conf.close();
        }
        catch (InstallException PropExcept) 
        {	
            bReturn = false;		            
            new WebUtil().WebUtilMessageBox( 
                PMFile.getMessage("NVXGeneral.ErrorTitle"), 
                PMFile.getMessage("WebUtil.ErrorIOGetInfoField") );
        }
        
        return bReturn;
    }
    
    /**
     * Reports whether any line of the file contains searchStr, as myTrue or myFalse. When the file
     * cannot be opened, it shows a box and returns myFalse, so callers cannot tell a missing file
     * from a missing line.
     */
    public int FindInFile( FileLocation thePath, String theFile, String searchStr )
    {
        int bRet = myFalse;
    
        try 
        {   
            ConfigFileEditor conf = ConfigFile.open( thePath.getLocalPath(), theFile );
            
            int which = conf.search( searchStr, 0 );

            if (  -1 == which )
            {
                bRet = myFalse;
            }
            else 
            {
                bRet = myTrue;
            }

            conf.close();
        }
        catch (InstallException PropExcept) 
        {			            
            new WebUtil().WebUtilMessageBox( 
                PMFile.getMessage("NVXGeneral.ErrorTitle"), 
                PMFile.getMessage("WebUtil.ErrorIOFindFile") );
        }
        
        return bRet;
    }

    /**
     * Keeps one entry in the server list file "Servers.Lst" under thePath. It creates the file
     * empty if needed, then replaces the first line that contains searchStr with theString, or
     * appends theString at the end. An empty searchStr always appends, whatever search returns.
     */
    public void FixServersLst( FileLocation thePath, String theString, String searchStr )
    {
        String theFile = "Servers.Lst";
        WebCon( "AP2>>WebUtil.FixServersLst" );
        WebLog( "AP2>>WebUtil.FixServersLst" );
        
        try
        {
            boolean found = thePath.fileExists( theFile );
        
            if ( false == found )
            {
                OutputStream out = null;
                try
                {
                    // Opening and closing an output stream creates an empty file, so
                    // ConfigFile.open below has a file to open on a first install.
                    out = thePath.getOutputStream( theFile );
                    out.close();
                }
                catch (IOException e)
                {
                    new WebUtil().WebUtilMessageBox( 
                        PMFile.getMessage("NVXGeneral.ErrorTitle"), 
                        PMFile.getMessage("WebUtil.ErrorFixServersLstAppend") );
                }
            }
            
            ConfigFileEditor slFile  = ConfigFile.open( thePath.getLocalPath(), theFile );

            int searchInx = slFile.search( searchStr, 0 );    // Search entire Servers.lst for the name of our server

			// The length test makes an empty searchStr go to the append branch even when search
			// reports a hit.
			if ( -1 != searchInx && 0 != searchStr.length() )                       // Did we find it?
            {
                String theLine = theString;
                slFile.writeLine( theLine, searchInx );
            }
            else        // If not, append a new line to the end of the file.
            {
                slFile.insertLine( theString, "END" );
            }

            slFile.close();
        }
        catch (InstallException PropExcept) 
        {			            
            new WebUtil().WebUtilMessageBox( 
                PMFile.getMessage("NVXGeneral.ErrorTitle"), 
                PMFile.getMessage("WebUtil.ErrorFixServersLstSet") );
        } 
    }
    
    /**
     * Adds theLine at the end of the named file. Unlike most error paths here, a failure is
     * reported through this instance's own message box rather than through a new WebUtil.
     */
    public void AppendLineToFile( FileLocation theLocation, String fileName, String theLine ) 
    {
        WebCon( "AP2>>WebUtil.AppendLineToFile" );
        WebLog( "AP2>>WebUtil.AppendLineToFile" );

        try 
        {
            ConfigFileEditor slFile  = ConfigFile.open( theLocation.getLocalPath(), fileName );

            slFile.insertLine( theLine, "END" );     // Add line to end of slFile

            slFile.close();
        }
        catch (InstallException PropExcept) 
        {			
            WebUtilMessageBox( PMFile.getMessage("NVXGeneral.ErrorTitle"), PMFile.getMessage("WebUtil.ErrorAppendToFileOpen") );
        }
    }

    /**
     * Refreshes all three previous-install flags on every call by running SetPreviousFlags, then
     * returns the one for NSHTTPD.NLM.
     */
    public boolean PreviousEnterprise( FileLocation sys_nds )
    {
        WebCon( "AP2>>WebUtil.PreviousEnterprise" );
        WebLog( "AP2>>WebUtil.PreviousEnterprise" );
        boolean bReturn;
        
        SetPreviousFlags( sys_nds );
        
        if ( true == bPrevEnterpriseExists )
        {
            bReturn = true;
        }
        else
        {
            bReturn = false;
        }
        
        return bReturn;
    }
    
    /**
     * Same refresh as PreviousEnterprise, but returns the INND.NLM flag.
     */
    public boolean PreviousCollabra( FileLocation sys_nds )
    {
        WebCon( "AP2>>WebUtil.PreviousCollabra" );
        WebLog( "AP2>>WebUtil.PreviousCollabra" );
        boolean bReturn;
        
        SetPreviousFlags( sys_nds );
        
        if ( true == bPrevNewsExists )
        {
            bReturn = true;
        }
        else
        {
            bReturn = false;
        }
        
        return bReturn;
    }
    
    /**
     * Same refresh as PreviousEnterprise, but returns the ADMSERV.NLM flag.
     */
    public boolean PreviousAdmin( FileLocation sys_nds )
    {
        WebCon( "AP2>>WebUtil.PreviousAdmin" );
        WebLog( "AP2>>WebUtil.PreviousAdmin" );
        boolean bReturn;
        
        SetPreviousFlags( sys_nds );
        
        if ( true == bPrevAdminExists )
        {
            bReturn = true;
        }
        else
        {
            bReturn = false;
        }
        
        return bReturn;
    }

    /**
     * Treats a true result from renaming "Novonyx" to itself as proof that the directory exists.
     * In that case it checks SYSTEM under serverLoc (not under Novonyx) for three NLM files and
     * stores one flag per file. Otherwise all three flags become false. If an InstallException is
     * thrown, the box is shown, the flags keep their previous values and bAlreadyDone is not set.
     */
    private void SetPreviousFlags( FileLocation serverLoc )
    {
        WebCon( "AP2>>MsgBoxUtil.SetPreviousFlags" );
        WebLog( "AP2>>MsgBoxUtil.SetPreviousFlags" );

        try 
        {   
            String serverPath;
            FileLocation tempFileLoc;
    
            // Check for an existing Novonyx directory
            if ( true == serverLoc.rename( "Novonyx", "Novonyx" ) )
            {
                // Builds a new FileLocation from the path, so appending SYSTEM does not change the
                // caller's serverLoc.
                serverPath = new String( serverLoc.getPath() );
                tempFileLoc = new FileLocation( serverPath );
                tempFileLoc.append( "SYSTEM" );
    
                bPrevEnterpriseExists = tempFileLoc.fileExists( "NSHTTPD.NLM" );

                bPrevAdminExists = tempFileLoc.fileExists( "ADMSERV.NLM" );

                bPrevNewsExists = tempFileLoc.fileExists( "INND.NLM" );
            }
            else
            {
                bPrevEnterpriseExists = false;
                bPrevAdminExists = false;
                bPrevNewsExists = false;
            }
            
            bAlreadyDone = true;                
        }
        catch (InstallException PropExcept) 
        {			            
            new WebUtil().WebUtilMessageBox( 
                PMFile.getMessage("NVXGeneral.ErrorTitle"), 
                PMFile.getMessage("WebUtil.ErrorSetPreviousFlags") );
        } 
    }   
    
    public boolean inNcfFile ( ConfigFile acfFileConf, String searchFor )
    {
        boolean bReturn = false;
        boolean bDone = false;
    
        WebCon( "AP2>>WebUtil.inNcfFile " + searchFor );
        WebLog( "AP2>>WebUtil.inNcfFile " + searchFor );
        int nextStart = 0;

        int which = ((ConfigFileEditor) acfFileConf).search( searchFor, nextStart );

        while ( false == bDone )
        { 
            if ( -1 != which )
            {
                // Check to see if this line is a comment
                boolean isComment = ((ConfigFileEditor) acfFileConf).isCommentLine( which );
                if ( true == isComment )
                {
                    bReturn = false;
                    nextStart = which + 1;          // Start searching after this line we just found,
                    which = ((ConfigFileEditor) acfFileConf).search( searchFor, nextStart );     // Look again
                }
                else
                {
                    bReturn = true;
                    bDone = true;
                }
            }
            else
            {
                bReturn = false;
                bDone = true;
            }
        }

        return bReturn;
    }
    
        
    /**
     * Reads the server name from the "file server name " line of SYSTEM/AUTOEXEC.NCF under the
     * node's location and caches it in theServerName. If that line is missing or commented out, it
     * shows a box and uses "webserver" in lower case. If an InstallException is thrown, it keeps
     * the "WebServer" default set at the start.
     */
    public String AltGetServerIDStr( GenericNode_Interface aGenericNode_I)
    {
        theServerName = new String( "WebServer" );
        
        try
        {
            String autoExecNcf = new String( "AUTOEXEC.NCF" );
            String destLocStr = aGenericNode_I.myGetLocationString();
            FileLocation fileLoc = new FileLocation( destLocStr );
            fileLoc.append( "SYSTEM" ); 
            String searchSeverName = new String( "file server name ");
            StringBuffer sbFromFile = new StringBuffer();
            if ( false == GetInfoField(  fileLoc, autoExecNcf, searchSeverName, sbFromFile ) )
            {
                new WebUtil().WebUtilMessageBox( 
                    PMFile.getMessage("NVXGeneral.ErrorTitle"), 
                    PMFile.getMessage("WebUtil.ErrorGetServerIDStrName") );
                theServerName = new String( "webserver" );
            }
            else
            {
               theServerName = new String( sbFromFile );
            }
        }
        catch (InstallException PropExcept) 
        {			            
            new WebUtil().WebUtilMessageBox( 
                PMFile.getMessage("NVXGeneral.ErrorTitle"), 
                PMFile.getMessage("WebUtil.ErrorGetServerIDStr") );
        }
        
        return theServerName;

    }

    /**
     * Only when IsCobra() is true does it take the destination location as the server name, with
     * "WebServer" used for an empty one. Otherwise it returns the cached theServerName, which is
     * "" until this method, AltGetServerIDStr or the IsCobra branch has set it. GetTheDestLoc must
     * not return null, since length() is called on it.
     */
    public String GetServerIDStr( GenericNode_Interface aGenericNode_I)
    {
        String strReturn;
        
        if ( true == aGenericNode_I.IsCobra() )
        {
            String destLoc = null;
            WebCon( "AP2>>slm>> bCobra == true" );
            WebLog( "AP2>>slm>> bCobra == true" );
            
            destLoc = aGenericNode_I.GetTheDestLoc();
            
            if ( 0 == destLoc.length() )
            {
                theServerName = new String( "WebServer" );
            }
            else
            {
                theServerName = new String( destLoc );
            }
            
            WebCon( "AP2>>destServer is set to  " + destLoc );
            WebLog( "AP2>>destServer is set to  " + destLoc );

        } 

        strReturn = theServerName;
        
        return strReturn;
    
    }

    
    public String GetIPAddressStr( GenericNode_Interface aGenericNode_I)
    {
        String strReturn;

        if ( true == aGenericNode_I.IsCobra() )
        {
            // GetIPAddress() needs a destServer
            String destLoc;
            destLoc = aGenericNode_I.GetTheDestLoc();

            try
            {   
                ServerProxy sProxy = ServerProxy.open( destLoc );
                int result = sProxy.isFrameBound( null, 2 );
                if ( 0 == result )
                {
                    WebCon( "AP2>>IP is bound" );
                    WebLog( "AP2>>IP is bound" );
                    String prevIPAddressStr = IPAddressStr;
                    IPAddressStr = sProxy.getPrimaryIpAddress();
                    if ( null == IPAddressStr )
                    {
                        // Restores the old value first, so a failed getIPAddresses call leaves the
                        // previous address cached instead of null.
                        IPAddressStr = prevIPAddressStr;
                        Vector vIP = new Vector();
                        Vector vMAC = new Vector();
                        result = sProxy.getIPAddresses( vIP, vMAC );
                        if ( 0 == result )
                        {
                            WebCon( "AP2>>Got some ip addresses size is " + vIP.size() );
                            WebLog( "AP2>>Got some ip addresses size is " + vIP.size() );
                            
                            // We'll get all the addresses, then set string to the last one
                            int i;
                            for (i = 0; i < vIP.size(); i++ )
                            {
                                WebCon( "AP2>>Address " + i + " is " + ((String) vIP.elementAt(i)) );
                                WebLog( "AP2>>Address " + i + " is " + ((String) vIP.elementAt(i)) );
                                IPAddressStr = new String( (String) vIP.elementAt(i) );
                            }
                        }
                        else
                        {
                            WebCon( "AP2>>Error getting ip addresses result is " + result );
                            WebLog( "AP2>>Error getting ip addresses result is " + result );
                        }
                    }
                }
                else
                {
                    WebCon( "AP2>>IP is not bound, result is " + result );
                    WebLog( "AP2>>IP is not bound, result is " + result );
                }
                // The proxy is closed only on the path through the try block; when an
                // InstallException is thrown, only a trace is written.
                ServerProxy.close( destLoc );
			} 
			catch (InstallException PropExcept) 
			{
                WebCon( "AP2>>InstallException thrown during NetscapeServers IP Config. " );
                WebLog( "AP2>>InstallException thrown during NetscapeServers IP Config. " );
			}
        }
    
        strReturn = IPAddressStr;
        
        return strReturn;
    }

    /**
     * When no server name is cached yet, it refreshes the IP address first, so that the branch for
     * IsCobra() being false copies a current address. When IsCobra() is true, it asks the server
     * for its primary host name and uses the IP address when none is returned; otherwise the host
     * string is a copy of IPAddressStr. The result is cached in hostNameStr.
     */
    public String GetHostStr( GenericNode_Interface aGenericNode_I)
    {
        if ( 0 == theServerName.length() )
        {
            IPAddressStr = new String( GetIPAddressStr(aGenericNode_I) );
        }
        
        if ( true == aGenericNode_I.IsCobra() )
        {
            String destLoc;
            destLoc = aGenericNode_I.GetTheDestLoc();
    
            ServerProxy sProxy = ServerProxy.open( destLoc );
            try
            {
                hostNameStr = sProxy.getPrimaryHostName();
                if ( null == hostNameStr )
                {
                    // This fallback calls GetIPAddressStr, which opens its own proxy to the same
                    // destination before this one is closed.
                    hostNameStr = GetIPAddressStr(aGenericNode_I);
                }
                ServerProxy.close( destLoc );
            }
            catch (InstallException PropExcept) 
            {	
                WebCon( "AP2>>Couldn't set host name" );
                WebLog( "AP2>>Couldn't set host name" );
            }
        }
        else
        {
            hostNameStr = new String( IPAddressStr );
        }
        
        WebCon( "AP2>>GetHostStr() returning " + hostNameStr );
        WebLog( "AP2>>GetHostStr() returning " + hostNameStr );
        
        return hostNameStr;
    }

    /**
     * Accepts whole numbers from 10 through 65536 inclusive. For example, "8080" gives true, "5"
     * gives false and shows the range error box, and "abc" gives false with no box, because the
     * NumberFormatException is caught silently. The local PMFile shadows the field of the same
     * name.
     */
    public boolean ValidPortNum ( String TmpStr )
    {
        boolean bReturn;
        Integer convertInt;
        int portNum;
        
        try
        {  
            convertInt = new Integer( TmpStr );
            portNum = convertInt.intValue();
            if ( (portNum < 10)  || ( portNum > 65536 )  )   // Obviously an invalid port value
            {
                bReturn = false;
                PropertiesMsgFile PMFile = new PropertiesMsgFile( "NVXProp" );
                WebUtilMessageBox( PMFile.getMessage("NVXGeneral.ErrorTitle"), PMFile.getMessage("NVXGeneral.ErrorPortRange") );
            }
            else
            {
                bReturn = true;
            }
        }
        catch ( NumberFormatException convErr )
        {
            bReturn = false;
        }

        return bReturn;
    }
    
    /**
     * A name is accepted only if it contains a '.'. For example, "web" shows the invalid-name box
     * and returns false, and "web.example" returns true. A null Name throws NullPointerException.
     */
    public boolean ValidServerName( String Name )
    {
        boolean bReturn = true;
        int notValid;
        
        notValid = Name.indexOf( "." );
        if ( -1 == notValid )
        {
            bReturn = false;
            PropertiesMsgFile PMFile = new PropertiesMsgFile( "NVXProp" );
            WebUtilMessageBox( PMFile.getMessage("NVXGeneral.ErrorTitle"), PMFile.getMessage("NVXGeneral.ServerNameInvalid") );
        }
        
        return bReturn;
    }
    
    /**
     * The only check is for an '@' anywhere in the text. For example, "admin" is rejected with a
     * box, while "@" alone passes.
     */
    public boolean ValidEMail( String Input )
    {
        boolean bReturn = true;
        int notValid;
        
        notValid = Input.indexOf( "@" );
        if ( -1 == notValid )
        {
            bReturn = false;
            PropertiesMsgFile PMFile = new PropertiesMsgFile( "NVXProp" );
            WebUtilMessageBox( PMFile.getMessage("NVXGeneral.ErrorTitle"), PMFile.getMessage("NVXGeneral.ServerEMailInvalid") );
        }
        
        return bReturn;
    }   

    /**
     * Returns "" when IsCobra() is false. Otherwise it takes the admin user from NSIAuthenticator,
     * called with two empty strings. If that gives null, it reads "AdminID" from the CPData of the
     * server named by GetServerIDStr.
     */
    public String getTheUser( GenericNode_Interface aGenericNode_I)
    {
        String retUser = new String();
        String theUser = null;
        String destServer;

        if ( true == aGenericNode_I.IsCobra() )
        {
            // First see if the NSI has a user with admin rights
            NSIAuthenticator nsiData = new NSIAuthenticator();
            theUser = nsiData.getUserWithAdminRights( "", "" );
            WebCon( "AP2>>WebConfig.complete: user " + theUser );
            WebLog( "AP2>>WebConfig.complete: user " + theUser );
            if ( null != theUser )
            {
                retUser = new String( theUser );
            }
            else        // OK Since the user didn't come from the NSI, we must pull it from CPData
            {
                destServer = new String( GetServerIDStr( aGenericNode_I ) );
                ServerProxy serverData = null;
                serverData = ServerProxy.open( destServer );
                
                try 
                {
                    
                    // Retrieve the admin user
                    WebCon( "AP2>>Get theUser" );
                    WebLog( "AP2>>Get theUser" );
                    theUser = serverData.copyFromCPData( "AdminID" );
                    WebCon( "AP2>>Get retUser" );
                    WebLog( "AP2>>Get retUser" );
                    
                    if ( null == theUser )
                    {
                        WebCon( "AP2>>null == theUser" );
                    }
                    WebLog( "AP2>>null == theUser" );
                    
                    // If copyFromCPData returned null, this length() call throws. The
                    // NullPointerException handler below turns that into an empty user and an
                    // error box.
                    if ( 0 == theUser.length() )
                    {
                        WebCon( "AP2>>0 == theUser.length()" );
                    }
                    WebLog( "AP2>>0 == theUser.length()" );
    
                    retUser = new String( theUser );

                    WebCon( "AP2>>Done getting retUser" );
                    WebLog( "AP2>>Done getting retUser" );
                }
                catch ( NullPointerException NPError )
                {
                    retUser = new String();
                            new WebUtil().WebUtilMessageBox( 
                                PMFile.getMessage("NVXGeneral.ErrorTitle"), 
                                PMFile.getMessage("AdminConfig.ErrorCPDataNull") );
                }
                catch (InstallException PropExcept) 
                {			            
                    new WebUtil().WebUtilMessageBox( 
                        PMFile.getMessage("NVXGeneral.ErrorTitle"), 
                        PMFile.getMessage("AdminConfig.ErrorCPData") );
                }
                // Runs after either handler, so the proxy opened above is closed whether or not
                // the read succeeded.
                ServerProxy.close( destServer );
            }																	
        }
        
        return retUser;
    }

    
    /**
     * Each entry is framed by a "______" line and a newline, so multi-line messages stay grouped
     * in the install log.
     */
    public void WebLog( String theString )
    {
        if ( true == bBugLog )
        {
            ToolKit.getDefaultToolKit().getLogFile().writeLogFileString( new String( "______\n" + theString + "\n" ) );
        }
    }
    
    /**
     * Console counterpart of WebLog; most methods call both with the same text.
     */
    public void WebCon( String theString )
    {
        if ( true == bConLog )
        {
            System.out.println( theString );
        }
    }

    /**
     * Returns the certificate name stored in the first line of a log file under etc/certserv in
     * the node's file location. DNSCert.log is preferred over ipcert.log. If neither file exists,
     * its first line is null, or an InstallException is thrown, the fixed name "SSL CertificateIP"
     * is returned.
     */
    public String GetDnsCert( GenericNode_Interface aGenericNode_I )
    {
        String retCert = "";
        String fileName = "";

        ConfigFileEditor cfgFile;

        // First check for a DNSCertificate.
        String theDNSFileName = new String( "DNSCert.log" );
        String theIPFileName = new String( "ipcert.log" );
        boolean foundFile = false;
        String theIPCertName = new String( "SSL CertificateIP" );
        
        try
        {
            FileLocation sourceLoc = aGenericNode_I.GetFileLoc();
            // The two appends are made on the FileLocation object returned by GetFileLoc, not on a
            // new copy.
            sourceLoc.append( "etc" );
            sourceLoc.append( "certserv" );
            
            foundFile = sourceLoc.fileExists( theDNSFileName );
            if ( true == foundFile )
            {
                fileName = new String( theDNSFileName );
            }
            else
            {
                foundFile = sourceLoc.fileExists( theIPFileName );
                if ( true == foundFile )
                {
                    fileName = new String( theIPFileName );
                }
            }
            
            if ( true == foundFile )
            {
                cfgFile = ConfigFile.open( sourceLoc.getLocalPath(), fileName );
                retCert =  cfgFile.readLine( 0 );
                cfgFile.close();
                
                if ( null == retCert )         // Did we find the Certificate
                {
                    retCert = new String( theIPCertName );
                }
            }
            else        // We didn't find an IPCertificate!      
            {
                retCert = new String( theIPCertName );
            }
        }
        catch (InstallException PropExcept) 
        {			            
            new WebUtil().WebUtilMessageBox( 
                PMFile.getMessage("NVXGeneral.ErrorTitle"), 
                PMFile.getMessage("WebUtil.ErrorGetDnsCert") );
            retCert = new String( theIPCertName );
        }

        return( retCert );
    }

    // Passed a path ( in the form of a UNC ) and the name of an NLM file.
    // Returns the internal revision of that NLM as an array of three longs.  The first being
    // the major, the second the minor, and the third the revision.  If there is a problem, it
    // will return an array of long with value 0.
    public long [] GetNLMVersion( FileLocation fileLoc, String nlmName )
	{
        // The version block follows this marker. The marker is compared with the file byte by
        // byte, using the 0 that String2Byte adds at the end as a stop sign. A byte that doesn't
        // match resets the count to zero. When the count reaches the marker's length (8), the next
        // loop pass finds the 0 entry, and the byte read on that pass is the first of twelve
        // version bytes.
        String searchString = new String( "VeRsIoN#" );
        byte byteRead;
        boolean bFoundIt = false;
        int matchedChars = 0;
        long numbers[] = {0, 0, 0};
        
        WebCon( "AP2>>WebUtil.GetNLMVersion for " + nlmName );
        WebLog( "AP2>>WebUtil.GetNLMVersion for " + nlmName );

		matchedChars = 0;
		byte searchStrBytes[] = String2Byte( searchString );
        try
        {
			InputStream nlmFile = null;
            nlmFile = fileLoc.getInputStream( nlmName );

            // With no stream there is nothing to scan; the box names the missing file and all
            // three numbers are returned as 0.
            if ( null == nlmFile )
            {
                StringBuffer message = new StringBuffer( PMFile.getMessage("WebUtil.ErrorFindFile" ) );
                message.append( nlmName );
				String MessageString = new String( message );
    			int messageOK = myErr;
    			new WebUtil().WebUtilMessageBox( PMFile.getMessage("NVXGeneral.ErrorTitle"), MessageString );
            }
            else
            {
                try
                {
                    int readNum = nlmFile.read();
                    // byteValue narrows the int from read() to a signed byte for the marker
                    // compare. The loop tests readNum, so end of stream differs from a 0xFF byte.
                    byteRead = (new Integer( readNum )).byteValue();
                
                    // The loop ends at end of stream (read returns -1) or once the version has
                    // been read; if no marker is found, the result stays {0, 0, 0}.
                    while ( ( -1 != readNum ) && ( false == bFoundIt ) )
                    {    
                        if ( 0 == searchStrBytes[matchedChars] )
                        {
                            // We've found it!
                            bFoundIt = true;
                            
                            // Read the next 12 bytes and get the version!
                            int majorRev[] = {0, 0, 0, 0};
                            int minorRev[] = {0, 0, 0, 0};
                            int revision[] = {0, 0, 0, 0};
                            
                            // The byte that triggered the match is already the first byte of the
                            // major number, so only three more are read for it.
                            majorRev[0] = readNum;
                            
                            int aByt;
                            for ( aByt = 1; aByt < 4; aByt++ )
                            {
                                majorRev[aByt] = nlmFile.read();
                            } 
    
                            for ( aByt = 0; aByt < 4; aByt++ )
                            {
                                minorRev[aByt] = nlmFile.read();
                            } 
    
                            for ( aByt = 0; aByt < 4; aByt++ )
                            {
                                revision[aByt] = nlmFile.read();
                            } 
    
                            long tmpVal1 = 0;
                            long tmpVal2 = 0;
                            long tmpVal3 = 0;
                            // Each number is four bytes, least significant first. For example, the
                            // bytes 05 00 00 00 / 01 00 00 00 / 02 00 00 00 give the version
                            // 5.1.2.
                            tmpVal1 = tmpVal1 | (majorRev[0] & 0xFF) 
                                    | ( (majorRev[1] & 0xFF) << 8 )  
                                    | ( (majorRev[2] & 0xFF) << 16 )  
                                    | ( (majorRev[3] & 0xFF) << 24 );
    
                            tmpVal2 = tmpVal2 | (minorRev[0] & 0xFF) 
                                    | ( (minorRev[1] & 0xFF) << 8 )  
                                    | ( (minorRev[2] & 0xFF) << 16 )  
                                    | ( (minorRev[3] & 0xFF) << 24 );
    
                            tmpVal3 = tmpVal3 | (revision[0] & 0xFF) 
                                    | ( (revision[1] & 0xFF) << 8 )  
                                    | ( (revision[2] & 0xFF) << 16 )  
                                    | ( (revision[3] & 0xFF) << 24 );
    
                            numbers[0] = tmpVal1;
                            numbers[1] = tmpVal2;
                            numbers[2] = tmpVal3;
                        }
                        else
                        {
                            // Are we still on track?
                            if ( byteRead == searchStrBytes[matchedChars] )
                            {
                                matchedChars++;
                            }
                            else        // Nope start searching for the first character again
                            {
                                matchedChars = 0;
                            }      
                        }
       
                        // The next byte is read at the bottom of the loop, so the while test
                        // always sees the newest readNum.
                        readNum = nlmFile.read();
                        byteRead = (new Integer( readNum )).byteValue();
                    }      

                    nlmFile.close();
                    nlmFile = null;
    
                }
                catch (IOException PropExcept) 
                {			            
                    new WebUtil().WebUtilMessageBox( 
                        PMFile.getMessage("NVXGeneral.ErrorTitle"), 
                        PMFile.getMessage("WebUtil.ErrorFileFindFile") );

                }   
            }   
        }
        catch ( InstallException aIO )
        {
            new WebUtil().WebUtilMessageBox( PMFile.getMessage("NVXGeneral.ErrorTitle"), PMFile.getMessage("WebUtil.ErrorIOFindFile") );
        }
        
        WebCon( "AP2>>WebUtil.GetNLMVersion for " + nlmName + " returning " + numbers[0] + "." + numbers[1] + "." + numbers[2] );
        WebLog( "AP2>>WebUtil.GetNLMVersion for " + nlmName + " returning " + numbers[0] + "." + numbers[1] + "." + numbers[2] );
        
        return( numbers );
    }   

	/**
	 * Makes a byte array two longer than the string, with the character data followed by zero
	 * bytes; each char is cast to byte, which keeps only its low 8 bits. For example, "VeRsIoN#"
	 * gives ten bytes, the last two being 0, and "" gives {0, 0}. GetNLMVersion relies on the zero
	 * right after the text to know the whole marker has matched.
	 */
	public byte[] String2Byte( String srcStr )
	{
		int fromLen, tempIndex;
		fromLen = srcStr.length();
		byte byteStr[] = new byte[ fromLen + 2 ];
		
		tempIndex = fromLen;
		// Java already fills a new byte array with zeros; this line only states the terminator at
		// index fromLen.
		byteStr[tempIndex] = 0;
		
		// If we do have something copy it over
		if ( 0 < fromLen )
		{			
			for ( tempIndex = 0; fromLen > tempIndex; tempIndex++ )
			{
				byteStr[tempIndex] = (byte) srcStr.charAt( tempIndex );
			} 
		}
		
		return( byteStr );
	}   

    /**
     * Deletes lines tied to the listed features from the configuration file, and throws an
     * InstallException to the caller instead of showing a box. Each repeating search starts again
     * at the index just deleted, because the following lines have moved up into it. Lines with
     * "CM_Init" or fn="CM_ are all removed. Only the first "/webpub-ui" line is removed, and the
     * first "/publisher" line only when it also contains "content_mgr/client". Finally, the Object
     * block from its opening line through the next "</Object>" is removed.
     */
    public void removeWebPublishing( FileLocation fileLoc, String tmpFile )
        throws InstallException
    {
        ConfigFileEditor fileEditor = ConfigFile.open( fileLoc.getLocalPath(), tmpFile );
        String [] removeItems =   
        {   
            "CM_Init", 
            "/webpub-ui", 
            "/publisher", 
            "fn=\"CM_",
        };

        String [] removeLines =   
        {   
            new String( "<Object ppath=\"/novonyx/suitespot/plugins/content_mgr/client/bin/*.*\">" ),                                          
            new String( "</Object>" ),
        };
        
        int lineInx = 0;
        
        // Look for the Webpublisher items.
        String searchItem = removeItems[0];
        lineInx = fileEditor.search( searchItem, lineInx );
        while ( -1 != lineInx ) 
        {
            fileEditor.deleteLine( lineInx );
            lineInx = fileEditor.search( searchItem, lineInx );
        }
        
        searchItem = removeItems[1];
        lineInx = fileEditor.search( searchItem, 0 );
        if ( -1 != lineInx )
        {
            fileEditor.deleteLine( lineInx );
        }
            
        // See if we can find "content_mgr/client" at the same index we found "/publisher" at.
        searchItem = removeItems[2];
        lineInx = fileEditor.search( searchItem, 0 );
        if ( -1 != lineInx )
        {
            searchItem = "content_mgr/client";
            int lineInx2 = fileEditor.search( searchItem, lineInx );
            // Searching from lineInx and landing on lineInx again means both strings are on the
            // same line; a hit further down does not count.
            if ( lineInx2 == lineInx )
            {
                fileEditor.deleteLine( lineInx );
            }
        }

        searchItem = removeItems[3];
        lineInx = fileEditor.search( searchItem, 0 );
        while ( -1 != lineInx ) 
        {
            fileEditor.deleteLine( lineInx );
            lineInx = fileEditor.search( searchItem, lineInx );
        }
        
        searchItem = removeLines[0];
        lineInx = fileEditor.search( searchItem, 0 );
        if ( -1 != lineInx )
        {
            int i;
            // The block spans numLines + 1 lines, so the loop below deletes at the same index that
            // many times. For example, an opening tag at 40 and "</Object>" at 43 give four
            // deletions. If no closing tag is found, numLines is negative and nothing is deleted.
            int numLines = fileEditor.search( removeLines[1], lineInx ) - lineInx;
            for ( i = numLines; i >= 0; i-- )
            {
                fileEditor.deleteLine( lineInx );
            }
        }
        
        fileEditor.close();

    }
        
    /**
     * Removes feature lines the same way removeWebPublishing does. All lines with the first item
     * are deleted, then the first line with each of the next two items. Last, the Object block is
     * removed from its opening line through the next "</Object>" inclusive; it is left alone if no
     * closing tag follows.
     */
    public void removeSearch( FileLocation fileLoc, String tmpFile )
        throws InstallException
    { 
        String removeItems = new String( "n" + "sir" ); 

        String removeItems2 = new String( "/search-ui" ); 
        
        String removeItems3 = new String( "es-search-" + "nametrans" ); 
        
        String removeItems4 = new String( "<Object name=\"" + "search" + "\">" ); 
        String removeItems5 = new String( "</Object>" ); 
        
        ConfigFileEditor fileEditor = ConfigFile.open( fileLoc.getLocalPath(), tmpFile );

        int lineInx = 0;
        
        // Look for the Search items.
        lineInx = fileEditor.search( removeItems, lineInx );
        // Each search starts at the index just deleted, because the lines below have moved up into
        // it.
        while ( -1 != lineInx ) 
        {
            fileEditor.deleteLine( lineInx );
            lineInx = fileEditor.search( removeItems, lineInx );
        }
        
        lineInx = fileEditor.search( removeItems2, 0 );
        if ( -1 != lineInx )
        {
            fileEditor.deleteLine( lineInx );
        }
            
        lineInx = fileEditor.search( removeItems3, 0 );
        if ( -1 != lineInx )
        {
            fileEditor.deleteLine( lineInx );
        }

        lineInx = fileEditor.search( removeItems4, 0 );
        if ( -1 != lineInx )
        {
            int i;
            int numLines = fileEditor.search( removeItems5, lineInx ) - lineInx;
            for ( i = numLines; i >= 0; i-- )
            {
                fileEditor.deleteLine( lineInx );
            }
        }

        fileEditor.close();
    }
        
    /**
     * Rewrites the server object configuration named by webXML under docBase. It removes the
     * gateway entries, adds the Tomcat 3.3 connector and name mappings, then fills in the Tomcat
     * ROOT web application. Once the initial removals are done, the method closes the file and
     * returns early if ROOT.war is missing. Otherwise it expands ROOT.war when ROOT is missing,
     * copies the listed jars and class directories into WEB-INF, and adds servlet and mapping
     * entries to ROOT's web.xml.
     */
    protected void upgradeSG( FileLocation tomcatSrcDir, FileLocation docBase, String webXML,
        Properties servletNames, Properties servletMapping, Vector jars )
        throws InstallException
    {
        String name1 = new String( "ServletGate" );
        String name2 = new String( "Novell Servlet Gateway" );
        String name3 = new String( "<Object name=\"" + name2 + "\">" );
        String name4 = new String( "</Object>" );
        String name5 = new String( "jk_init" );
        String name6 = new String( "name=\"Tomcat33\"" );
        String name7 = new String( "<Object name=\"Tomcat33\">" );
        String name8 = new String( "<Object name=\"default\">" );

        FileLocation dstTomcatDir = new FileLocation( tomcatSrcDir.getPath() );
        FileLocation dstROOTDir = new FileLocation( tomcatSrcDir.getPath() );
        boolean findROOT = false;
        ConfigFileEditor sgexecConf = null;
        int start = -1;
        int end = -1;
        CopyEngine theCopyStream = new CopyEngine();     // used for copying and expanding war files.
        
        WebCon( "AP2>>Entering upgradeSG" );
        WebLog( "AP2>>Entering upgradeSG" );
        
        // Open up the initialization file
        sgexecConf = ConfigFile.open( docBase.getLocalPath(), webXML );
        
        // Remove Novell Servlet Gateway lines
        start = sgexecConf.search( name3, 0 );
        // Removes the whole gateway Object block, from its opening line through the next closing
        // tag, counting the lines the same way removeWebPublishing does.
        if ( start != -1 )
        {
            end = sgexecConf.search( name4, start );
            int numLines = end - start;
            
            WebCon( "AP2>>upgradeSG - Removing " + name2 );
            WebLog( "AP2>>upgradeSG - Removing " + name2 );
            
            int i;
            for ( i = numLines; i >= 0; i-- )
            {
                sgexecConf.deleteLine( start );
            }
        }

        // Remove any ServletGate lines.
        start = sgexecConf.search( name1, 0 );
        while ( start != -1 )
        {
            sgexecConf.deleteLine( start );
            start = sgexecConf.search( name1, 0 );
        }
        
        // Remove any Novell Servlet Gateway lines.
        start = sgexecConf.search( name2, 0 );
        while ( start != -1 )
        {
            sgexecConf.deleteLine( start );
            start = sgexecConf.search( name2, start );
        }
 
        // Insert Tomcat init
        WebCon( "AP2>>upgradeSG - Adding in Tomcat configuration" );
        WebLog( "AP2>>upgradeSG - Adding in Tomcat configuration" );

        dstTomcatDir.appendElement( "tomcat" );
        dstTomcatDir.appendElement( "33" );
        dstTomcatDir.appendElement( "webapps" );
        
        dstROOTDir.appendElement( "tomcat" );
        dstROOTDir.appendElement( "33" );
        dstROOTDir.appendElement( "webapps" );
        dstROOTDir.appendElement( "ROOT" );

        // Tomcat content is added only when ROOT.war is in tomcat/33/webapps under the source
        // directory; otherwise the edits made so far are closed and the method returns.
        if ( false == dstTomcatDir.fileExists( "ROOT.war" ) ) 
        {
            // Couldn't find the ROOT war file, so we have to go with no upgraded Tomcat.
            WebCon( "AP2>>upgradeSG - ROOT.war file not found.  Tomcat not available." );
            WebLog( "AP2>>upgradeSG - ROOT.war file not found.  Tomcat not available." );
            sgexecConf.close();
            return;
        }
       
        
        // The two Init lines are added only when no line mentions jk_init, and only when the
        // default object exists to anchor them; insertion starts at one index above that object's
        // line.
        int result = sgexecConf.search( name5, 0 );
        if ( result == -1 )     // Don't find that init statement so we need to insert the new nsapi one.
        {
            
            int line = sgexecConf.search( name8, 0 );
            
            if ( line != -1 )
            {
                int insertAt = line - 1;
                String newLine = new String( "Init fn=\"load-modules\" funcs=\"jk_init,jk_service\" shlib=\"sys:/tomcat/33/bin/netscape/netware/nsapi_rd.nlm\"" );
                sgexecConf.insertLine( newLine, insertAt++  );
                newLine = new String( "Init fn=\"jk_init\" worker_file=\"sys:/tomcat/33/conf/jk/nwworkers.properties\" log_level=\"error\" log_file=\"sys:/tomcat/33/logs/nsapi.log\"" );
                sgexecConf.insertLine( newLine, insertAt++  );
            }
        }


        // Make sure the servlet and JSP mappings are sent to Tomcat
        servletMapping.setProperty( "/servlet/*", "" );
        // Together with the line above, this adds the servlet and JSP patterns to the caller's
        // servletMapping, each with an empty value, so the NameTrans pass sends them to Tomcat33.
        // The web.xml pass below skips any mapping whose name is empty.
        servletMapping.setProperty( "/*.jsp", "" );
        result = sgexecConf.search( name7, 0 );

        if ( result == -1 )     // Don't find that object statement so we need to add the new Tomcat33 one.
        {
            WebCon( "AP2>>upgradeSG - Adding Tomcat33 object" );
            WebLog( "AP2>>upgradeSG - Adding Tomcat33 object" );

            // A blank separator line and a five-line Tomcat33 object are appended in order at the
            // end of the file.
            sgexecConf.insertLine( "", "END" );
            sgexecConf.insertLine( name7, "END" );
            sgexecConf.insertLine( "ObjectType fn=\"force-type\" type=\"text/plain\"", "END" );
            sgexecConf.insertLine( "Service fn=\"jk_service\" worker=\"ajp13\"", "END" );
            sgexecConf.insertLine( name4, "END" );
        }

        Enumeration mappings = servletMapping.keys();
        result = sgexecConf.search( name8, 0 );
        if ( -1 != result )                         // If we found the default object
        {
            int insertAt = result + 1;
            
            // Now insert any missed mapping names
            while ( mappings.hasMoreElements() )
            {
                 String key = (String)mappings.nextElement();
                WebCon( "AP2>>upgradeSG - Checking for " + key + " mapping" );
                WebLog( "AP2>>upgradeSG - Checking for " + key + " mapping" );
                if ( key.endsWith( "/" ) ) 
                {
                    key = key + "*";
                }
                int find = sgexecConf.search( key, 0 );
                
                if ( -1 == find )
                {
                    WebCon( "AP2>>upgradeSG - Adding " + key + " mapping" );
                    WebLog( "AP2>>upgradeSG - Adding " + key + " mapping" );
                    String newLine = new String( "NameTrans fn=\"assign-name\" from=\"" + key + "\" name=\"Tomcat33\"" );
                    sgexecConf.insertLine( newLine, insertAt++ );
                }
            }
        }

        sgexecConf.close();
        
        // Check whether the ROOT context already exists.
        try
        {
            // isContainer throwing is taken to mean that ROOT doesn't exist, the same as a false
            // result.
            findROOT = dstROOTDir.isContainer();
        }
        catch ( InstallException oops )
        {
            WebCon( "AP2>>upgradeSG - Caught InstallException so ROOT must not exist" );
            WebLog( "AP2>>upgradeSG - Caught InstallException so ROOT must not exist" );
        }

        if ( false == findROOT )         // Didn't find the root directory so we're going need to restore from a war file.
        {
            // The ROOT directory is validated (created) first, so expandWarFile has a directory to
            // write into.
            dstROOTDir.validate( true, true );
            expandWarFile( dstTomcatDir, "ROOT.war", dstROOTDir );
        }

        // From here on, dstROOTDir points at WEB-INF. lib is created at once; classes is created
        // by copyDir only when a file is copied into it.
        dstROOTDir.appendElement( "WEB-INF" );
        
        FileLocation dstClassesDir = new FileLocation( dstROOTDir.getLocalPath() );
        FileLocation dstLibDir = new FileLocation( dstROOTDir.getLocalPath() );
        dstClassesDir.appendElement( "classes" );
        dstLibDir.appendElement( "lib" );
        dstLibDir.createAllDirectories();

        // Copy classes
        for ( int i = 0; i < jars.size(); i++ )
        {
            // Each jars entry is either a .jar or .zip file, copied by its file name into
            // WEB-INF/lib, or a directory copied recursively into WEB-INF/classes. The entry is
            // lower-cased with forward slashes, so the copied jar names are lower case too.
            String tempItem = (String)jars.elementAt( i );
            String tempItemLc = null;
            String jarName = null;
            String srcPath;
            
            tempItemLc = tempItem.replace( '\\',  '/' );
            tempItemLc = tempItemLc.toLowerCase();
            if ( (-1 != tempItemLc.indexOf( ".jar" )) || ( -1 != tempItemLc.indexOf( ".zip" ) ) )
            {
                int lastSlash = tempItemLc.lastIndexOf( '/' );
                jarName = tempItemLc.substring( lastSlash + 1 );
                srcPath = tempItemLc.substring( 0, lastSlash );
            }
            else
            {   
                srcPath = tempItemLc;
            }
            
            int colonIndx;
            FileLocation theSrcPath;
            if ( -1 != (colonIndx = srcPath.indexOf( ':' ) ) )
            {
                // Fold the volume name into the remote FileSystem/ path.
                if ( false == tomcatSrcDir.isLocalPath() )
                {
                    String path = tomcatSrcDir.getLocalPath();
                    String leftPart;
                    int index;
                    
                    index = path.indexOf( "FileSystem/" );
                    if ( index != -1 )
                    {
                        leftPart = path.substring( 0, index + "FileSystem/".length() );
                        srcPath = leftPart + srcPath.substring( 0, colonIndx ) + srcPath.substring( colonIndx + 1 );
                    }
                }
                theSrcPath = new FileLocation( srcPath );
            }
            else
            {
                // A path without a colon is taken as relative to the Tomcat source directory.
                theSrcPath = new FileLocation( tomcatSrcDir.getLocalPath() );
                theSrcPath.appendElement( srcPath );
            }
            
            if ( null != jarName )
            {    
                theCopyStream.copy( theSrcPath, dstLibDir, jarName, jarName );
            }
            else
            {
                copyDir( theSrcPath, dstClassesDir, theCopyStream, true );
            }
        }    
        
        // Now edit the ROOT web.xml file.
        ConfigFileEditor webXmlConf = ConfigFile.open( dstROOTDir.getLocalPath(), "web.xml" );
        // The servlet blocks go right after the first "<web-app>" line, in the order the keys of
        // servletNames are enumerated.
        int inx = webXmlConf.search( "<web-app>" );                       // Find the magic spot

        if ( -1 != inx )
        {
            Enumeration keys = servletNames.keys();
            inx++;                                                      // Insert after <web-app> line
            String codeExt = new String( ".code" );
            
            while ( keys.hasMoreElements() )
            {
                String tmp = (String)keys.nextElement();
                
                if ( tmp.endsWith( codeExt ) ) 
                {
                    // The servlet name sits between "servlet." and ".code", so the key
                    // "servlet.snoop.code" gives "snoop". Its ".initArgs" and ".preload"
                    // properties are then looked up under that same name.
                    String server = tmp.substring( "servlet.".length(), tmp.length() - codeExt.length() );
                    String code = servletNames.getProperty( tmp );
                    String initArgs = servletNames.getProperty( "servlet." + server + ".initArgs" );
                    String preLoad = servletNames.getProperty( "servlet." + server + ".preload" );
                    
                    // A servlet is skipped if its name occurs anywhere in web.xml; this substring
                    // test also counts a name that merely appears inside other text.
                    if ( webXmlConf.search( server ) == -1 )
                    {
                        // Insert the server/class here as we didn't find it already in 
                        // the file.
                        webXmlConf.insertLine( "    <!-- " + server + " alias -->", inx++ );                                                                                                               
                        webXmlConf.insertLine( "    <servlet>", inx++ );                                                                                                               
                        webXmlConf.insertLine( "        <servlet-name>", inx++ );                                                                                                               
                        webXmlConf.insertLine( "            " + server, inx++);                                                                                                               
                        webXmlConf.insertLine( "        </servlet-name>", inx++ );                                                                                                               
                        webXmlConf.insertLine( "        <servlet-class>", inx++ );                                                                                                               
                        webXmlConf.insertLine( "            " + code, inx++);                                                                                                               
                        webXmlConf.insertLine( "        </servlet-class>", inx++ );                                                                                                               
        
                        if ( initArgs != null )
                        {
                            // initArgs is a comma list of name=value pairs; for example "a=1,b=2"
                            // becomes two init-param elements, a with value 1 and b with value 2.
                            StringTokenizer stok = new StringTokenizer( initArgs, "," );
                            
                            // Tokenize the string
                            while ( stok.hasMoreElements() )
                            {
                                String tok = (String)stok.nextElement();
                                String value = tok.substring( tok.indexOf( '=' ) + 1 );
                                String newTok = tok.substring( 0, tok.indexOf( '=' ) );
                                webXmlConf.insertLine( "        <init-param>", inx++ );                                                                                                               
                                webXmlConf.insertLine( "            <param-name>" + newTok + "</param-name>", inx++ );                                                                                                               
                                webXmlConf.insertLine( "            <param-value>" + value + "</param-value>", inx++ );                                                                                                               
                                webXmlConf.insertLine( "        </init-param>", inx++ );                                                                                                               
                            }
                        }
                        
                        if ( preLoad != null )
                        {
                            if ( preLoad.equalsIgnoreCase( "true" ) )
                            {
                                webXmlConf.insertLine( "        <load-on-startup></load-on-startup>", inx++ );                                                                                                            
                            }
                        }
                        
                        webXmlConf.insertLine( "    </servlet>", inx++ );                                                                                                               
                        webXmlConf.insertLine( "", inx++ );                                                                                                               
                    }
                }
            }
        }
        // Now find </web-app> for our servlet-mapping items.
        inx = webXmlConf.search( "</web-app>" );              
        
        // The mappings are inserted before "</web-app>", moving down as each block is added, so
        // they keep the order of enumeration. A pattern already present anywhere in the file is
        // not added again.
        if ( -1 != inx )
        {
            Enumeration keys = servletMapping.keys();
            
            while ( keys.hasMoreElements() )
            {
                String theMapping = (String)keys.nextElement();
                String name = servletMapping.getProperty( theMapping );
                if ( (name != null) && ( name.length() != 0 ) )
                {
                    if ( webXmlConf.search( theMapping ) == -1 )          // Didn't find it in the file so we need to add it.
                    {
                        webXmlConf.insertLine( "", inx++ );
                        webXmlConf.insertLine( "    <!-- " + theMapping + " mapping -->", inx++ );                                                                                                               
                        webXmlConf.insertLine( "    <servlet-mapping>", inx++ );                                                                                                               
                        webXmlConf.insertLine( "        <servlet-name>", inx++ );                                                                                                               
                        webXmlConf.insertLine( "            " + name, inx++);                                                                                                               
                        webXmlConf.insertLine( "        </servlet-name>", inx++ );                                                                                                               
                        webXmlConf.insertLine( "        <url-pattern>", inx++ );                                                                                                               
                        webXmlConf.insertLine( "            " + theMapping, inx++);                                                                                                               
                        webXmlConf.insertLine( "        </url-pattern>", inx++ );                                                                                                               
                        webXmlConf.insertLine( "    </servlet-mapping>", inx++ );                                                                                                               
                    }
                }
            }
        }
        
        if ( null != webXmlConf )
        {
            webXmlConf.close();
        }
        
        WebCon( "AP2>>Leaving upgradeSG" );
        WebLog( "AP2>>Leaving upgradeSG" );
    }
    
    
    public void removeAdmin( FileLocation fileLoc, String tmpFile )
        throws InstallException
    {
        ConfigFileEditor fileEditor = ConfigFile.open( fileLoc.getLocalPath(), tmpFile );
        String removeItems = new String( "nvxadm" ); 
        String removeItems2 = new String( "administration" ); 
        int lineInx = 0;
        
        // Look for the Admin objects and aliases.
        lineInx = fileEditor.search( removeItems, lineInx );
        while ( -1 != lineInx ) 
        {
            fileEditor.deleteLine( lineInx );
            lineInx = fileEditor.search( removeItems, lineInx );
        }

        lineInx = fileEditor.search( removeItems2, 0 );
        while ( -1 != lineInx ) 
        {
            fileEditor.deleteLine( lineInx );
            lineInx = fileEditor.search( removeItems2, lineInx );
        }
        
        fileEditor.close();
    }

    /**
     * Makes a backup named srcFileName plus the next free "_BKnnn" suffix, either by renaming the
     * file or by copying it in the same directory; a missing source file only writes a trace. For
     * example, with "httpd.conf_BK000" and "httpd.conf_BK004" present, the new name is
     * "httpd.conf_BK005". With no earlier backup it is "_BK000". After "_BK999" the modulo step
     * wraps back to "_BK000".
     */
    public void BackemUp( FileLocation dirLoc, String srcFileName, boolean updateDate, boolean rename )
    {
        String dirLocalPath = dirLoc.getLocalPath();
        int low;
        String srcFileNameLower = srcFileName.toLowerCase();
        // DecimalFormat treats "_BK" as a literal prefix and "000" as three zero-padded digits, so
        // 5 is formatted as "_BK005".
        NumberFormat formatter = new DecimalFormat("_BK000");
       
        // First we need to determine the next highest number.
        int maxVersion = 0;
       
        if ( true == rename )
        {
            WebCon( "AP2>>Renaming " + dirLoc.getLocalPath() + "\\" + srcFileName );
            WebLog( "AP2>>Renaming " + dirLoc.getLocalPath() + "\\" + srcFileName );
        }
        else
        {
            WebCon( "AP2>>Backing up " + dirLoc.getLocalPath() + "\\" + srcFileName );
            WebLog( "AP2>>Backing up " + dirLoc.getLocalPath() + "\\" + srcFileName );
        }        
        try 
        {
            Enumeration fileDirList = dirLoc.list();

            if ( false == dirLoc.fileExists( srcFileName ) )
            {
                WebCon( "AP2>>File " + dirLoc.getLocalPath() + "\\" + srcFileName + " not found." );
                WebLog( "AP2>>File " + dirLoc.getLocalPath() + "\\" + srcFileName + " not found." );
                return;
            }

            while ( fileDirList.hasMoreElements() ) 
            {
                String listThis;
                listThis = (String)fileDirList.nextElement();

                low = listThis.length() - 6;
                // A name must be at least seven characters long: one or more base characters plus
                // the six-character suffix.
                if ( 1 > low )                              // Skip names too short to carry a _BKnnn suffix.
                {
                    continue;
                }
                String tempStr = new String( listThis.substring( 0, low ) );
                String tempLower = tempStr.toLowerCase();
                
                // The base name is compared without regard to case, and "*" accepts any base. The
                // suffix test below is case-sensitive, so only an upper-case "_BK" followed by
                // three digits counts.
                if ( ( srcFileNameLower == null )                  // No name passed, run the list
                    || ( srcFileNameLower.equals( "*" ) )       // passed a star (*) which means run the list
                    // or it's the exact same one we want
                    || ( (srcFileNameLower.equals( tempLower )) ) )         
                {
                    char tail[];
                    tempStr = listThis.substring( low, low + 6 );
                    tail = tempStr.toCharArray();
                
                    if ( ( '_' != tail[0] ) ||
                        ( 'B' != tail[1] ) ||
                        ( 'K' != tail[2] ) ||
                        ( ! Character.isDigit( tail[3] ) ) ||
                        ( ! Character.isDigit( tail[4] ) ) ||
                        ( ! Character.isDigit( tail[5] ) ) )
                    {
                        continue;
                    }
                    else
                    {
                        int len = listThis.length();
                        int currentVersion;
                        // Each existing suffix number plus one is a candidate, and the largest one
                        // wins, so the new number is one above the highest existing backup; gaps
                        // in the numbering are not reused.
                        currentVersion = new Integer( listThis.substring( len - 3, len ) ).intValue();
                        currentVersion = currentVersion + 1;
                        if ( currentVersion > maxVersion  )
                        {
                            maxVersion = currentVersion;
                        }
                    }
                }
            }

            int formatMax = maxVersion % 1000;
            String formatStr = formatter.format( formatMax );
            String tempStr = new String( srcFileName + formatStr );
            WebCon( "AP2>>New backupVersion = " + tempStr );
            WebLog( "AP2>>New backupVersion = " + tempStr );
            
            if ( true == updateDate )
            {
                Date now = new Date( System.currentTimeMillis() );
                // The timestamp is set on the source before renaming or copying, so the backup
                // also carries the current time; whether the copy keeps it depends on CopyEngine.
                dirLoc.setDateAndTime( srcFileName, now );
            }
            
            if ( true == rename )
            {
                dirLoc.rename( srcFileName, tempStr );
            }
            else
            {
                CopyEngine theCopyStream = new CopyEngine(); 
                theCopyStream.copy( dirLoc, dirLoc, srcFileName, tempStr );
            }
        }
        catch (InstallException PropExcept) 
        {			
            WebCon( "AP2>>InstallException thrown during BackEmUp. " );
            WebLog( "AP2>>InstallException thrown during BackEmUp. " );
        }
    }
    
    // The upgradeGWWebAccess routine is passed install paths.  If we find the old web
    // configuration files (webacc.cfg, spellchk.cfg, webpub.cfg, gwmonitor.cfg) we copy the
    // servlet classes and jars into tomcat/4/webapps/ROOT/WEB-INF, insert the servlets into
    // web.xml, and reference the configuration files in the servlet init.  
    //
    //  webXml is the base location under which tomcat/4/webapps/ROOT/WEB-INF is configured
    //  webConfig is the base location of the older web configuration files (Novell/WebAccess, etc.)
    //  destSourceLoc is where the servlet classes, jars, Apache docs and httpd.conf are found
    // 
    public void upgradeGWWebAccess( FileLocation webXml, FileLocation webConfig, FileLocation destSourceLoc )
        throws InstallException
    {
        // The per-file flags decide which of the four servlets are configured; bUpgrade is reused,
        // first to pick the class source and later to decide whether to copy the Apache documents.
        boolean bUpgrade = false;
        FileLocation oldWebConfig = new FileLocation( webConfig.getPath() );        
        FileLocation oldWebPublisher = new FileLocation( webConfig.getPath() );        
        FileLocation oldGWMonitor = new FileLocation( webConfig.getPath() );        
        FileLocation newWebxml = new FileLocation( webXml.getPath() );
        String srcClassSource = null; 
        ConfigFileEditor webXmlEd = null;
        int end1;
        FileLocation srcDir = new FileLocation( destSourceLoc.getPath() );
        FileLocation srcTcDir = new FileLocation( destSourceLoc.getPath() );
        FileLocation apacheLoc = new FileLocation( destSourceLoc.getPath() );
        FileLocation apacheDoc = new FileLocation( destSourceLoc.getPath() );
        FileLocation apacheConf = null;
		boolean bWebAccessConfig = false;
        boolean bSpellConfig = false;
        boolean bWebPublisher = false;
        boolean bGWMonitor = false;
        int theResult;
        int inx = -1;
        
        //                              Novell/WebAccess
        oldWebConfig.appendElement( "Novell" );
        oldWebConfig.appendElement( "WebAccess" );
        //                              Novell/WebPublisher
        oldWebPublisher.appendElement( "Novell" );
        oldWebPublisher.appendElement( "WebPublisher" );
        //                              Novell/GWMonitor
        oldGWMonitor.appendElement( "Novell" );
        oldGWMonitor.appendElement( "gwmonitor" );

        //                              apache2/conf
        apacheConf = new FileLocation( destSourceLoc.getPath() );
        apacheConf.appendElement( "apache2" );
        apacheConf.appendElement( "conf" );

        // apache/htdocs/com
        apacheDoc.appendElement( "apache" );
        apacheDoc.appendElement( "htdocs" );            
        apacheDoc.appendElement( "com" );            

        // apache2/htdocs/com
        apacheLoc.appendElement( "Apache2" );
        apacheLoc.appendElement( "htdocs" );            
        apacheLoc.appendElement( "com" );            

        
        bWebAccessConfig = oldWebConfig.fileExists( "webacc.cfg" );
        bSpellConfig = oldWebConfig.fileExists( "spellchk.cfg" );
        bWebPublisher = oldWebPublisher.fileExists( "webpub.cfg" );
        bGWMonitor = oldGWMonitor.fileExists( "gwmonitor.cfg" );

        // If none of the four configuration files exists, the method returns without creating
        // directories or touching web.xml or httpd.conf.
        if ( bWebAccessConfig || bSpellConfig || bWebPublisher || bGWMonitor )
        {
            WebCon( "GWUpgrade>> upgradeGWWebAccess - found configuration files." );
            WebLog( "GWUpgrade>> upgradeGWWebAccess - found configuration files." );

            boolean bRootExists = false;
            bUpgrade = false;

            // The new tomcat/4/webapps/ROOT directory
            newWebxml.appendElement( "tomcat" );      
            newWebxml.appendElement( "4" );      
            newWebxml.appendElement( "webapps" );      
            newWebxml.appendElement( "ROOT" );      

            // Does java/servlets/com exist?
            srcDir.appendElement( "java" );      
            srcDir.appendElement( "servlets" );    
            srcDir.appendElement( "com" );      
            
            try
            {
                // If java/servlets/com exists, classes come from there and jars from java/lib;
                // otherwise both come from the Tomcat 3.3 ROOT WEB-INF. srcClassSource records the
                // matching old class path, which ReplaceAll later swaps for the new one in each
                // configuration file.
                bUpgrade = srcDir.isContainer();
            }
            catch ( InstallException PropExcept )
            {
            }

            if ( true == bUpgrade )
            {
                // The jars come from the java\lib directory
                srcTcDir.appendElement( "java" );      
                srcTcDir.appendElement( "lib" );      
                srcClassSource = new String( "sys\\java\\servlets" );       // The servlet source path
            }
            else
            {
                // Use the Tomcat 3.3 ROOT classes and lib directories
                srcDir = new FileLocation( destSourceLoc.getPath() );
                srcDir.appendElement( "tomcat" );      
                srcDir.appendElement( "33" );      
                srcDir.appendElement( "webapps" );      
                srcDir.appendElement( "ROOT" );      
                srcDir.appendElement( "WEB-INF" );      
                srcDir.appendElement( "classes" );      
                srcDir.appendElement( "com" );      

                srcTcDir.appendElement( "tomcat" );      
                srcTcDir.appendElement( "33" );      
                srcTcDir.appendElement( "webapps" );      
                srcTcDir.appendElement( "ROOT" );      
                srcTcDir.appendElement( "WEB-INF" );          
                srcTcDir.appendElement( "lib" );

                srcClassSource = new String( "sys\\tomcat\\33\\webapps\\ROOT\\WEB-INF\\classes" );       // The servlet source path
            }

            try
            {
                bRootExists = newWebxml.isContainer();
            }
            catch ( InstallException PropExcept )
            {
            }

            // If the directory isn't there, create it
            if ( false == bRootExists )
            {
                // ROOT is created when isContainer reports false or throws, so the WEB-INF paths
                // built below have a parent.
                newWebxml.validate( true, true );
            }
                        
            newWebxml.appendElement( "WEB-INF" );

            FileLocation classesDir = new FileLocation( newWebxml.getPath() );
            classesDir.appendElement( "classes" );
            // The path is saved before "com" is appended, so the configuration files are pointed
            // at WEB-INF/classes, not at its com subdirectory.
            String classesPath = classesDir.getLocalPath();
            classesDir.appendElement( "com" );
            FileLocation libDir = new FileLocation( newWebxml.getPath() );
            libDir.appendElement( "lib" );
                        
            WebCon( "GWUpgrade>> upgradeGWWebAccess - calling copyDir with " + srcDir.getPath() + " and " + classesDir.getPath() + "." );
            WebLog( "GWUpgrade>> upgradeGWWebAccess - calling copyDir with " + srcDir.getPath() + " and " + classesDir.getPath() + "." );
            CopyEngine theCopyStream = new CopyEngine();     // used for copying and expanding war files.

            // Create the destination WEB-INF/classes/com
            classesDir.createAllDirectories();
            copyDir( srcDir, classesDir, theCopyStream, true );

            libDir.createAllDirectories();

            // Now we're going to copy the jars
            theCopyStream.copy( srcTcDir, libDir, "ldapfilt.jar", "ldapfilt.jar" );
            // The same five jar names are copied whichever source was chosen above.
            theCopyStream.copy( srcTcDir, libDir, "ldapjdk.jar", "ldapjdk.jar" );
            theCopyStream.copy( srcTcDir, libDir, "njgwap.jar", "njgwap.jar" ); 
            theCopyStream.copy( srcTcDir, libDir, "njweb.jar", "njweb.jar" ); 
            theCopyStream.copy( srcTcDir, libDir, "SpellServlet.jar", "SpellServlet.jar" ); 

            // Copy the Apache docs if they exist.
            bUpgrade = false;
            // The Apache documents are copied only if the old apache/htdocs/com directory exists;
            // otherwise the new Apache2 directory isn't created.
            try
            {
                bUpgrade = apacheDoc.isContainer();
            }
            catch ( InstallException PropExcept )
            {
            }
                        
            if ( true == bUpgrade )
            {
                apacheLoc.createAllDirectories();
                copyDir( apacheDoc, apacheLoc, theCopyStream, true );
            } 
                        
            webXmlEd = ConfigFile.open( newWebxml.getLocalPath(), "web.xml" );
            String closeBracket = "</web-app>";
            theResult = webXmlEd.search( closeBracket );
                        
            // If we didn't find the web-app tag, then we should create the whole thing.
            if ( -1 == theResult )
            {
                webXmlEd.insertLine( "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>", "END" );                                                                                                              
                webXmlEd.insertLine( "", "END" );                                                                                                              
                webXmlEd.insertLine( "<!DOCTYPE web-app", "END" );                                                                                                              
                webXmlEd.insertLine( "PUBLIC \"-//Sun Microsystems, Inc.//DTD Web Application 2.3//EN\"", "END" );                                                                                                              
                webXmlEd.insertLine( "\"http://java.sun.com/j2ee/dtd/web-app_2_3.dtd\">", "END" );                                                                                                              
                webXmlEd.insertLine( "", "END" );                                                                                                              
                webXmlEd.insertLine( "<web-app>", "END" );                                                                                                              
                webXmlEd.insertLine( closeBracket, "END" );                                                                                                              

                theResult = webXmlEd.search( closeBracket );
            }
            
            // Insert new servlets after the last </servlet>, or before </web-app> if there is none
            end1 = webXmlEd.search( "</servlet>" );
            
            // inx ends one line after the last "</servlet>". For example, closing tags at 20 and
            // 35 give 36. With no servlet in the file, inx stays -1 and is replaced below by the
            // index of "</web-app>".
            while ( end1 != -1 )
            {
                inx = end1 + 1;
                end1 = webXmlEd.search( "</servlet>", inx );
            }
            
            if ( -1 == inx )
            {
                inx = theResult;
            }
            
            String tmpVal1;
            String tmpVal2;
            String tmpVal3;
            String tmpVal4;
            
            tmpVal1 = oldWebConfig.getLocalPath();        // UNC path to where we found the init file
            boolean tmpVal5 = oldWebConfig.isLocalPath();
            tmpVal2 = oldWebPublisher.getLocalPath();        // UNC path to where we found the init file
            boolean tmpVal6 = oldWebPublisher.isLocalPath();
            tmpVal3 = oldGWMonitor.getLocalPath();        // UNC path to where we found the init file
            boolean tmpVal7 = oldGWMonitor.isLocalPath();
            boolean tmpVal8 = classesDir.isLocalPath();
            tmpVal4 = classesPath;        // Local path of the new classes directory
            
            String webConfigPath = tmpVal1.replace( '\\',  '/' );
            String webPubPath = tmpVal2.replace( '\\',  '/' );
            String gwMonPath = tmpVal3.replace( '\\',  '/' );
            String newClassPath = tmpVal4.replace( '/',  '\\' );

            // If the path is in netware://FileSystem/ format, convert it to a VOLUME:/path form
            if ( (! tmpVal5) && (( bWebAccessConfig) || (bSpellConfig) ) && ( webConfigPath.startsWith( "netware://" ) ) )
            {
                int right = webConfigPath.indexOf( "FileSystem/" );
                if ( -1 != right )
                {
                    right = right + "FileSystem/".length();
                    int sl = webConfigPath.indexOf( '/',  right );
                    String removeHeader = webConfigPath.substring(right, sl );
                    removeHeader = removeHeader + ":";
                    removeHeader = removeHeader + webConfigPath.substring(sl);
                    webConfigPath = removeHeader;
                }
            }

            // If the path is in netware://FileSystem/ format, convert it to a VOLUME:/path form
            if ( (! tmpVal6) && bWebPublisher && ( webPubPath.startsWith( "netware://" ) ) )
            {
                // The same volume conversion as above, applied to the publisher path only when
                // webpub.cfg was found.
                int right = webPubPath.indexOf( "FileSystem/" );
                if ( -1 != right )
                {
                    right = right + "FileSystem/".length();
                    int sl = webPubPath.indexOf( '/',  right );
                    String removeHeader = webPubPath.substring(right, sl );
                    removeHeader = removeHeader + ":";
                    removeHeader = removeHeader + webPubPath.substring(sl);
                    webPubPath = removeHeader;
                }
            }

            // If the path is in netware://FileSystem/ format, convert it to a VOLUME:/path form
            if ( (! tmpVal7) && bGWMonitor &&  ( gwMonPath.startsWith( "netware://" ) ) )
            {
                // The same volume conversion, applied to the monitor path only when gwmonitor.cfg
                // was found.
                int right = gwMonPath.indexOf( "FileSystem/" );
                if ( -1 != right )
                {
                    right = right + "FileSystem/".length();
                    int sl = gwMonPath.indexOf( '/',  right );
                    String removeHeader = gwMonPath.substring(right, sl );
                    removeHeader = removeHeader + ":";
                    removeHeader = removeHeader + gwMonPath.substring(sl);
                    gwMonPath = removeHeader;
                }
            }

            // If we are local, remove the drive colon from the path.
            if ( tmpVal8 )
            {
                // For a local path only the first colon is removed, so
                // "sys:\tomcat\4\webapps\ROOT\WEB-INF\classes" becomes "sys\tomcat\4\..."; this is
                // the same form as srcClassSource, which ReplaceAll replaces.
                theResult = newClassPath.indexOf( ':' );
                if ( -1 != theResult )
                {
                    String removeHeader = newClassPath.substring(0, theResult );
                    removeHeader = removeHeader + newClassPath.substring(++theResult);
                    newClassPath = removeHeader;
                }     
            }
            else		// This is a netware:\\FileSystem\ path
            {
                // For a remote path, everything through "FileSystem\" is removed. For example,
                // "netware:\\srv\FileSystem\SYS\tomcat\4\webapps\ROOT\WEB-INF\classes" becomes
                // "SYS\tomcat\4\webapps\ROOT\WEB-INF\classes". Paths without that prefix are kept
                // as they are.
                String tempStr = newClassPath;
                                            
                if ( ( newClassPath.startsWith( "netware:\\\\" ) ) )
                {
                    tempStr = newClassPath;
                    int right = newClassPath.indexOf( "FileSystem\\" );
                    if ( -1 != right )
                    {
                        right = right + "FileSystem\\".length();
                        int tmpInt = newClassPath.indexOf( '\\',  right );
                        String removeHeader = newClassPath.substring(right );
                        tempStr = removeHeader;
                    }
                }
                newClassPath = tempStr;
            }
            
            // WebAccess servlet
            if ( true == bWebAccessConfig )
            {
                // Each servlet section follows the same steps. The servlet element is added at
                // inx, which then advances so the next servlet follows it. The mapping is added at
                // the current "</web-app>" index, found again each time because the inserts have
                // moved it. Last, the old class path in the product's configuration file is
                // replaced. Testing the class name and URL pattern separately means a second run
                // adds neither one twice.
                WebCon( "GWUpgrade>> upgradeGWWebAccess - adding WebAccess servlet configuration." );
                WebLog( "GWUpgrade>> upgradeGWWebAccess - adding WebAccess servlet configuration." );

                String classpathStr = new String( "com.novell.webaccess.WebAccessServlet" );
                
                // Only add the servlet if it isn't already there.
                if ( webXmlEd.search( "WebAccessServlet", 0 ) == -1 )
                {
                    webXmlEd.insertLine( "    <!-- WebAccessServlet -->", inx++ );                                                                                                               
                    webXmlEd.insertLine( "    <servlet>", inx++ );                                                                                                               
                    webXmlEd.insertLine( "        <servlet-name>", inx++ );                                                                                                               
                    webXmlEd.insertLine( "            webacc", inx++);                                                                                                               
                    webXmlEd.insertLine( "        </servlet-name>", inx++ );                                                                                                               
                    webXmlEd.insertLine( "        <servlet-class>", inx++ );                                                                                                               
                    webXmlEd.insertLine( "            " + classpathStr, inx++);                                                                                                               
                    webXmlEd.insertLine( "        </servlet-class>", inx++ );                                                                                                               
                    webXmlEd.insertLine( "        <init-param>", inx++ );                                                                                                               
                    webXmlEd.insertLine( "            <param-name>Config</param-name>", inx++);                                                                                                               
                    webXmlEd.insertLine( "            <param-value>" + webConfigPath + "/webacc.cfg</param-value>", inx++ );                                                                                                               
                    webXmlEd.insertLine( "        </init-param>", inx++ );                                                                                                               
                    webXmlEd.insertLine( "        <load-on-startup></load-on-startup>", inx++ );                                                                                                               
                    webXmlEd.insertLine( "    </servlet>", inx++ );                                                                                                               
                    webXmlEd.insertLine( "", inx++ );                                                                                                               
                }

                String webStr = new String( "/servlet/webacc/*" );
                if ( webXmlEd.search( webStr ) == -1 )
                {
                    int toInx = webXmlEd.search( "</web-app>" );     
                    webXmlEd.insertLine( "    <!-- WebAccessServlet -->", toInx++ );                                                                                                               
                    webXmlEd.insertLine( "    <servlet-mapping>", toInx++ );                                                                                                               
                    webXmlEd.insertLine( "        <servlet-name>", toInx++ );                                                                                                               
                    webXmlEd.insertLine( "            webacc", toInx++ );                                                                                                               
                    webXmlEd.insertLine( "        </servlet-name>", toInx++ );                                                                                                               
                    webXmlEd.insertLine( "        <url-pattern>", toInx++ );                                                                                                               
                    webXmlEd.insertLine( "            " + webStr, toInx++ );                                                                                                               
                    webXmlEd.insertLine( "        </url-pattern>", toInx++ );                                                                                                               
                    webXmlEd.insertLine( "    </servlet-mapping>", toInx++ );                                                                                                               
                    webXmlEd.insertLine( "", toInx++ );                                                                                                               
                }
                                                         
                // Make sure the WebAccess configuration is pointing at this new classpath
                ReplaceAll( oldWebConfig, "webacc.cfg", srcClassSource, newClassPath );
            }
            
            if ( true == bSpellConfig )
            {
                WebCon( "GWUpgrade>> upgradeGWWebAccess - adding SpellCheck servlet configuration." );
                WebLog( "GWUpgrade>> upgradeGWWebAccess - adding SpellCheck servlet configuration." );
                String classpathStr = new String( "com.novell.collexion.spell.servlet.SpellServlet" );
                
                // Only add the servlet if it isn't already there.
                if ( webXmlEd.search( "SpellServlet", 0 ) == -1 )
                {
                    webXmlEd.insertLine( "    <!-- SpellServlet -->", inx++ );                                                                                                               
                    webXmlEd.insertLine( "    <servlet>", inx++ );                                                                                                               
                    webXmlEd.insertLine( "        <servlet-name>", inx++ );                                                                                                               
                    webXmlEd.insertLine( "            spellchk", inx++);                                                                                                               
                    webXmlEd.insertLine( "        </servlet-name>", inx++ );                                                                                                               
                    webXmlEd.insertLine( "        <servlet-class>", inx++ );                                                                                                               
                    webXmlEd.insertLine( "            " + classpathStr, inx++);                                                                                                               
                    webXmlEd.insertLine( "        </servlet-class>", inx++ );                                                                                                               
                    webXmlEd.insertLine( "        <init-param>", inx++ );                                                                                                               
                    webXmlEd.insertLine( "            <param-name>Config</param-name>", inx++);                                                                                                               
                    webXmlEd.insertLine( "            <param-value>" + webConfigPath + "/spellchk.cfg</param-value>", inx++ );                                                                                                               
                    webXmlEd.insertLine( "        </init-param>", inx++ );                                                                                                               
                    webXmlEd.insertLine( "        <load-on-startup></load-on-startup>", inx++ );                                                                                                               
                    webXmlEd.insertLine( "    </servlet>", inx++ );                                                                                                               
                    webXmlEd.insertLine( "", inx++ );                                                                                                               
                }

                String webStr = new String( "/servlet/spellchk/*" );
                if ( webXmlEd.search( webStr ) == -1 )
                {
                    int toInx = webXmlEd.search( "</web-app>" );     
                    webXmlEd.insertLine( "    <!-- SpellServlet -->", toInx++ );                                                                                                               
                    webXmlEd.insertLine( "    <servlet-mapping>", toInx++ );                                                                                                               
                    webXmlEd.insertLine( "        <servlet-name>", toInx++ );                                                                                                               
                    webXmlEd.insertLine( "            spellchk", toInx++ );                                                                                                               
                    webXmlEd.insertLine( "        </servlet-name>", toInx++ );                                                                                                               
                    webXmlEd.insertLine( "        <url-pattern>", toInx++ );                                                                                                               
                    webXmlEd.insertLine( "            " + webStr, toInx++ );                                                                                                               
                    webXmlEd.insertLine( "        </url-pattern>", toInx++ );                                                                                                               
                    webXmlEd.insertLine( "    </servlet-mapping>", toInx++ );                                                                                                               
                    webXmlEd.insertLine( "", toInx++ );                                                                                                               
                }
                                                         
                // Make sure the SpellCheck configuration is pointing at this new classpath
                ReplaceAll( oldWebConfig, "spellchk.cfg", srcClassSource, newClassPath );
            }
            
            // Same steps, using the webpub servlet name and the converted publisher path in its
            // Config value.
            if ( true == bWebPublisher )
            {
                WebCon( "GWUpgrade>> upgradeGWWebAccess - adding WebPublisher servlet configuration." );
                WebLog( "GWUpgrade>> upgradeGWWebAccess - adding WebPublisher servlet configuration." );
                String classpathStr = new String( "com.novell.webpublisher.WebPublisherServlet" );
                
                // Only add the servlet if it isn't already there.
                if ( webXmlEd.search( "WebPublisherServlet", 0 ) == -1 )
                {
                    webXmlEd.insertLine( "    <!-- WebPublisherServlet -->", inx++ );                                                                                                               
                    webXmlEd.insertLine( "    <servlet>", inx++ );                                                                                                               
                    webXmlEd.insertLine( "        <servlet-name>", inx++ );                                                                                                               
                    webXmlEd.insertLine( "            webpub", inx++);                                                                                                               
                    webXmlEd.insertLine( "        </servlet-name>", inx++ );                                                                                                               
                    webXmlEd.insertLine( "        <servlet-class>", inx++ );                                                                                                               
                    webXmlEd.insertLine( "            " + classpathStr, inx++);                                                                                                               
                    webXmlEd.insertLine( "        </servlet-class>", inx++ );                                                                                                               
                    webXmlEd.insertLine( "        <init-param>", inx++ );                                                                                                               
                    webXmlEd.insertLine( "            <param-name>Config</param-name>", inx++);                                                                                                               
                    webXmlEd.insertLine( "            <param-value>" + webPubPath + "/webpub.cfg</param-value>", inx++ );                                                                                                               
                    webXmlEd.insertLine( "        </init-param>", inx++ );                                                                                                               
                    webXmlEd.insertLine( "        <load-on-startup></load-on-startup>", inx++ );                                                                                                               
                    webXmlEd.insertLine( "    </servlet>", inx++ );                                                                                                               
                    webXmlEd.insertLine( "", inx++ );                                                                                                               
                } 
                
                String webStr = new String( "/servlet/webpub/*" );
                if ( webXmlEd.search( webStr ) == -1 )
                {
                    int toInx = webXmlEd.search( "</web-app>" );     
                    webXmlEd.insertLine( "    <!-- WebPublisherServlet -->", toInx++ );                                                                                                               
                    webXmlEd.insertLine( "    <servlet-mapping>", toInx++ );                                                                                                               
                    webXmlEd.insertLine( "        <servlet-name>", toInx++ );                                                                                                               
                    webXmlEd.insertLine( "            webpub", toInx++ );                                                                                                               
                    webXmlEd.insertLine( "        </servlet-name>", toInx++ );                                                                                                               
                    webXmlEd.insertLine( "        <url-pattern>", toInx++ );                                                                                                               
                    webXmlEd.insertLine( "            " + webStr, toInx++ );                                                                                                               
                    webXmlEd.insertLine( "        </url-pattern>", toInx++ );                                                                                                               
                    webXmlEd.insertLine( "    </servlet-mapping>", toInx++ );                                                                                                               
                    webXmlEd.insertLine( "", toInx++ );                                                                                                               
                }
                                                         
                // Make sure the WebPublisher configuration is pointing at this new classpath
                ReplaceAll( oldWebPublisher, "webpub.cfg", srcClassSource, newClassPath );
            }
            
            // Same steps, using the gwmonitor servlet name and the converted monitor path.
            if ( true == bGWMonitor )
            {
                WebCon( "GWUpgrade>> upgradeGWWebAccess - adding Monitor servlet configuration." );
                WebLog( "GWUpgrade>> upgradeGWWebAccess - adding Monitor servlet configuration." );
                String classpathStr = new String( "com.novell.gwmonitor.MonitorServlet" );
                
                // Only add the servlet if it isn't already there.
                if ( webXmlEd.search( "MonitorServlet", 0 ) == -1 )
                {
                    webXmlEd.insertLine( "    <!-- MonitorServlet -->", inx++ );                                                                                                               
                    webXmlEd.insertLine( "    <servlet>", inx++ );                                                                                                               
                    webXmlEd.insertLine( "        <servlet-name>", inx++ );                                                                                                               
                    webXmlEd.insertLine( "            gwmonitor", inx++);                                                                                                               
                    webXmlEd.insertLine( "        </servlet-name>", inx++ );                                                                                                               
                    webXmlEd.insertLine( "        <servlet-class>", inx++ );                                                                                                               
                    webXmlEd.insertLine( "            " + classpathStr, inx++);                                                                                                               
                    webXmlEd.insertLine( "        </servlet-class>", inx++ );                                                                                                               
                    webXmlEd.insertLine( "        <init-param>", inx++ );                                                                                                               
                    webXmlEd.insertLine( "            <param-name>Config</param-name>", inx++);                                                                                                               
                    webXmlEd.insertLine( "            <param-value>" + gwMonPath + "/gwmonitor.cfg</param-value>", inx++ );                                                                                                               
                    webXmlEd.insertLine( "        </init-param>", inx++ );                                                                                                               
                    webXmlEd.insertLine( "        <load-on-startup></load-on-startup>", inx++ );                                                                                                               
                    webXmlEd.insertLine( "    </servlet>", inx++ );                                                                                                               
                    webXmlEd.insertLine( "", inx++ );                                                                                                               
                }

                String webStr = new String( "/servlet/gwmonitor/*" );
                if ( webXmlEd.search( webStr ) == -1 )
                {
                    int toInx = webXmlEd.search( "</web-app>" );     
                    webXmlEd.insertLine( "    <!-- MonitorServlet -->", toInx++ );                                                                                                               
                    webXmlEd.insertLine( "    <servlet-mapping>", toInx++ );                                                                                                               
                    webXmlEd.insertLine( "        <servlet-name>", toInx++ );                                                                                                               
                    webXmlEd.insertLine( "            gwmonitor", toInx++ );                                                                                                               
                    webXmlEd.insertLine( "        </servlet-name>", toInx++ );                                                                                                               
                    webXmlEd.insertLine( "        <url-pattern>", toInx++ );                                                                                                               
                    webXmlEd.insertLine( "            " + webStr, toInx++ );                                                                                                               
                    webXmlEd.insertLine( "        </url-pattern>", toInx++ );                                                                                                               
                    webXmlEd.insertLine( "    </servlet-mapping>", toInx++ );                                                                                                               
                    webXmlEd.insertLine( "", toInx++ );                                                                                                               
                }
                                                         
                // Make sure the Monitor configuration is pointing at this new classpath
                ReplaceAll( oldGWMonitor, "gwmonitor.cfg", srcClassSource, newClassPath );
            }
            
            
            // Now close down the xml file
            webXmlEd.close();
            
            ConfigFileEditor httpdEd = ConfigFile.open( apacheConf.getLocalPath(), "httpd.conf" );
            
            String searchStr = new String( "/servlet/*" );
            if ( httpdEd.search( searchStr ) == -1 )
            {
                httpdEd.insertLine( "<IfModule mod_jk.c>", "END" );                                                                                                               
                httpdEd.insertLine( "   JkMount /servlet/* ajp13", "END" );                                                                                                               
                httpdEd.insertLine( "</IfModule>", "END" );                                                                                                               
            }
            httpdEd.close();
        }

        return;
    }

    /**
     * Unpacks a war (zip) archive into expandLoc. Directory entries are created, and each file
     * entry is written in 1024-byte chunks. Entries whose name has a ".." path element are logged
     * and not written. An IOException is logged with its stack trace and ends the expansion,
     * leaving the entries already written in place; InstallException from opening the archive or
     * from FileLocation calls passes to the caller.
     */
    public void expandWarFile( FileLocation warLoc, String warFile , FileLocation expandLoc )
        throws InstallException 
    {
        ZipInputStream ris = new ZipInputStream( warLoc.getInputStream( warFile ) );
        ZipEntry entry = null;

        WebCon( "AP2>>expandWarFile - expanding " + warLoc.getLocalPath() + "\\" + warFile );
        WebLog( "AP2>>expandWarFile - expanding " + warLoc.getLocalPath() + "\\" + warFile );
        try 
        {
            while ( ( entry = ris.getNextEntry() ) != null ) 
            {
                if ( hasParentReference( entry.getName() ) )
                {
                    WebCon( "AP2>>expandWarFile - skipping entry " + entry.getName() );
                    WebLog( "AP2>>expandWarFile - skipping entry " + entry.getName() );
                    continue;
                }

                // Each target starts from expandLoc's local path and adds the entry name, which
                // may contain several path elements.
                FileLocation targetlocation = new FileLocation( expandLoc.getLocalPath() );
                targetlocation.appendElement( entry.getName() );

                if ( entry.isDirectory() ) 
                {
                    targetlocation.validate( true, true );
                    continue;
                }

                byte [] buf = new byte[1024];
                int bytesleng = 0;
                OutputStream out = targetlocation.getOutputStream();
                // ZipInputStream.read returns -1 at the end of the current entry, not of the
                // archive, so this loop copies exactly one file.
                while ( ( bytesleng = ris.read( buf ) ) >= 0 )          // Write the file
                {
                    out.write( buf, 0, bytesleng );
                }

                out.close();
            }
        } 
        catch ( IOException ioExcept ) 
        {
            StringWriter sw = new StringWriter();
            ioExcept.printStackTrace( new PrintWriter( sw , true ) );
            WebCon( "AP2>>IOException processing " + warFile + "\n" + sw.toString() );
            WebLog( "AP2>>IOException processing " + warFile + "\n" + sw.toString() );
        }
    }

    // Returns true if the entry name contains a ".." path element.
    private boolean hasParentReference( String name )
    {
        // Both '/' and '\' separate elements, so "a/../b" and "a\..\b" both count. Only an element
        // that is exactly ".." matches, so "..foo" or "a..b" do not.
        StringTokenizer tok = new StringTokenizer( name, "/\\" );
        while ( tok.hasMoreTokens() )
        {
            if ( tok.nextToken().equals( ".." ) )
            {
                return true;
            }
        }
        return false;
    }

    // copyDir ( copy directory ) will take the source path, and a destination path and copy
    // each file from the source to the destination.
    public void copyDir( FileLocation from, 
        FileLocation to, 
        CopyEngine theCopyStream, 
        boolean recurse ) 
        throws InstallException
    {
        // The four-argument form always overwrites existing files.
        copyDir( from, to, theCopyStream, recurse, true );
    }

    /**
     * Copies every file in from into to. With recurse set it descends into each subdirectory,
     * building new FileLocations from getPath so the caller's from and to are not changed.
     * Destination directories are created only when a file is about to be copied into them, so
     * empty source subdirectories are not recreated. With bOverwrite false, files already present
     * at the destination are skipped.
     */
    public void copyDir( FileLocation from, 
        FileLocation to, 
        CopyEngine theCopyStream, 
        boolean recurse, boolean bOverwrite ) 
        throws InstallException
    {
        boolean continueRecursion = recurse;
        
        Enumeration list = from.list();
        
        while ( list.hasMoreElements() ) 
        {
            String entry = null;
            entry = (String)list.nextElement();

            if ( from.isContainer( entry ) ) 
            {
                if ( true == continueRecursion )      // We're recursing downward copying subdirs
                {
                    // Call our self.
                    FileLocation tempFrom = new FileLocation( from.getPath() );
                    FileLocation tempTo = new FileLocation( to.getPath() );
                    tempFrom.appendElement( entry );
                    tempTo.appendElement( entry );
                    copyDir( tempFrom, tempTo, theCopyStream, recurse, bOverwrite );
                }
            } 
            else    // We need to copy this file to the destination.
            {
                to.createAllDirectories();
                if ( !bOverwrite && to.fileExists( entry ) ) {
                    continue;
                }
                theCopyStream.copy( from, to, entry, entry );
            }
        }
    }
        
    /**
     * Deletes every file in the directory, and with recurse set, every subdirectory in the same
     * way. unlink(null) is called on the directory itself last, after its entries. With recurse
     * false, subdirectories are left in place when the directory's own unlink is attempted.
     */
    public void deleteDir( FileLocation dirToRemove, boolean recurse ) throws InstallException {

        Enumeration list = dirToRemove.list();

        while (list.hasMoreElements()) {
            String entry = (String)list.nextElement();

            if (dirToRemove.isContainer(entry)) {
                if (recurse) // We're recursing downward deleting subdirs
                {
                    FileLocation tempDirToRemove = new FileLocation(
                        dirToRemove.getPath() );
                    tempDirToRemove.appendElement(entry);
                    deleteDir(tempDirToRemove, recurse);
                }
            } else {
                if ( dirToRemove.fileExists( entry ) )
                    dirToRemove.unlink( entry );
            }
        }
        
        dirToRemove.unlink( null );
    }
    
    
    /**
     * Converts a dotted name into an LDAP distinguished name through an anonymous connection to
     * host on port 389, using "localhost" when host is null or empty. Starting from the root, each
     * pass takes the rightmost dotted part and searches one level below the name built so far (the
     * default SearchControls scope). The first result whose name ends with that part is put in
     * front. Any exception prints a stack trace and returns null.
     */
    public String createLDAPFromNDS( String nds_name, String host )
    {
        
        String retStr = null;
        Hashtable properties = new Hashtable();
        
        if ( ( host == null ) || ( host.length() == 0 ) )
        {
            host = "localhost";    
        }
        
        properties.put("java.naming.factory.initial", 
                   "com.sun.jndi.ldap.LdapCtxFactory");
        properties.put("java.naming.provider.url", "ldap://" + host + ":389");
        try 
        {
        
                InitialDirContext ctx = new InitialDirContext(properties);

                SearchControls ctrl = new SearchControls();

                String filter = new String( "(objectclass=*)" );

                String ldap_name = "";

                // The leading dot means lastIndexOf always finds a separator, and the last pass
                // leaves nds_name empty, which ends the do-while loop.
                if ( nds_name.startsWith( "." ) == false )
                    nds_name = "." + nds_name;

                do
                {
                    NamingEnumeration ne = ctx.search(ldap_name, filter, ctrl);
                    int ndx = nds_name.lastIndexOf(".");
                    
                    String nds_part = nds_name.substring(ndx+1);
                    nds_name = nds_name.substring(0,ndx);
                    String cls = null;
                    
                    // A part without '=' is matched as "=" plus the part, so "acme" matches
                    // "o=acme" or "ou=acme". Matching is case-insensitive against the lower-cased
                    // result name.
                    if ( nds_part.indexOf( '=' ) == -1 )
                    {
                        cls = "="+nds_part.toLowerCase();
                    }
                    else
                    {
                        cls = nds_part.toLowerCase();
                    }
                        

                    while (ne.hasMore())
                    {
                        SearchResult sr = (SearchResult) ne.next();

                        String obj = new String (sr.getName());

                        if ( obj.toLowerCase().endsWith( cls ) == false )
                            continue;

                        if ( ldap_name.equals( "" ) == false )
                            ldap_name = ","+ldap_name;

                        // Result names are relative to the search base, so putting each new one in
                        // front builds the full name. For example, ".admin.acme" first gives
                        // "o=acme", then "cn=admin,o=acme". A level with no match adds nothing,
                        // and the next pass searches from the same base.
                        ldap_name = obj + ldap_name;
                        
                        // Only the first match is used.
                        break;
                    }
                }
                while ( nds_name.equals( "" ) == false );
                    
                ctx.close();
                
                retStr = ldap_name;
               
        }
        catch(Exception e)
        {
                e.printStackTrace();
               
        }
        
        
        return( retStr );
    }
    
    public String getServerLocalPath(FileLocation loc)
    {
        String path = loc.getLocalPath() + "/bogusPath";
        if (path.startsWith("netware://"))
        {
            int index = path.indexOf("FileSystem/");
            if (index != -1)
            {
                index += "FileSystem/".length();
                int endIndex = path.indexOf('/', index);
                path = path.substring(index, endIndex) +
                        ":" + path.substring(endIndex);
            }
        }
        int index = path.indexOf("/bogusPath");

        return(path.substring(0, index));
    }

    /**
     * For each file ending in ".ru.utf8", drops the last five characters (".utf8") and deletes a
     * file with that name if it exists. For example, "index.html.ru.utf8" causes "index.html.ru"
     * to be removed. Subdirectories are skipped and nothing is done in them.
     */
    public void removeRuFiles(FileLocation loc)
        throws InstallException
    {
        Enumeration e = loc.list();
        while (e.hasMoreElements())
        {
            String fileName = (String)e.nextElement();
            if (loc.isContainer(fileName))
                continue;
            if (!fileName.endsWith(".ru.utf8"))
                continue;
            // got the ru.utf8, now check for an ru version
            String ruName = fileName.substring(0, fileName.length() - 5);
            WebCon("WebUtil>> found " + fileName + ".  Looking for " + ruName);
            WebLog("WebUtil>> found " + fileName + ".  Looking for " + ruName);
            if (loc.fileExists(ruName))
            {
                // this file exists too, remove it
                WebCon("WebUtil>> found " + ruName + ".  Removing it.");
                WebLog("WebUtil>> found " + ruName + ".  Removing it.");
                loc.unlink(ruName);
            }
        }
    }

    /**
     * For each file ending in ".en", deletes the file of the same name without that ending if it
     * exists; for example "index.html.en" causes "index.html" to be removed. Subdirectories are
     * skipped and nothing is done in them.
     */
    public void removeEnNoExtFiles(FileLocation loc)
        throws InstallException
    {
        Enumeration e = loc.list();
        while (e.hasMoreElements())
        {
            String fileName = (String)e.nextElement();
            if (loc.isContainer(fileName))
                continue;
            if (!fileName.endsWith(".en"))
                continue;
            // got the en, now check for an noext version
            String noExtName = fileName.substring(0, fileName.length() - 3);
            WebCon("WebUtil>> found " + fileName + ".  Looking for " + noExtName);
            WebLog("WebUtil>> found " + fileName + ".  Looking for " + noExtName);
            if (loc.fileExists(noExtName))
            {
                // this file exists too, remove it
                WebCon("WebUtil>> found " + noExtName + ".  Removing it.");
                WebLog("WebUtil>> found " + noExtName + ".  Removing it.");
                loc.unlink(noExtName);
            }
        }
    }

    private static final char[] hexDigit = 
    {
        '0', '1', '2', '3', '4', '5', '6', '7', 
        '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' 
    };

    /**
     * Masking with 0xF keeps the index within 0 to 15 whatever int is passed.
     */
    private static char toHex(int nibble) 
    {
        return hexDigit[(nibble & 0xF)];
    }

    public String encodeString( String str )
    {
        int          strLen   = str.length();
        StringBuffer outBuff  = new StringBuffer(2 * strLen);
        int          i;

        WebCon("WebUtil>> Encoding " + str);
        WebLog("WebUtil>> Encoding " + str);

        for (i = 0; i < strLen; i++) 
        {
            char c = str.charAt(i);

            if (c >= (char)0x20 && c <= (char)0x7e)
            {
                outBuff.append(c);
            }
            else 
            {
                outBuff.append('\\');
                outBuff.append('u');

                outBuff.append(toHex((c >> 12) & 0xF));
                outBuff.append(toHex((c >>  8) & 0xF));
                outBuff.append(toHex((c >>  4) & 0xF));
                outBuff.append(toHex( c        & 0xF));
            }
        }
        WebCon("WebUtil>> Encoded = " + outBuff.toString());
        WebLog("WebUtil>> Encoded = " + outBuff.toString());

        return outBuff.toString();
    }
        
}
