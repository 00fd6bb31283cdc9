package com.novell.application.install.util;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.BitSet;
import java.util.Observable;
import java.util.StringTokenizer;
import java.util.Vector;

/*  This extendable class defines a ConfigFile model.  The data is stored in
    a ConfigFile line buffer, with a second buffer holding the original lines.
*/

public abstract class ConfigFileEditor extends Observable {
    /**
     * Working line buffer that every edit and flush uses; it starts null, so the edit methods,
     * which dereference it directly, need it filled first.
     */
    protected Vector lineVec = null;
    /**
     * Untouched original lines, read only by the *Original variants so results can be compared
     * against the file as first loaded.
     */
    protected Vector orgVec = null;
    /**
     * Shared by every instance; close removes an editor from it once its useCount drops to zero.
     */
    protected static Vector CFList;  // Keeps track of currently open files.
    protected String configFileName;
    protected String configPath;
    /**
     * Number of outstanding users of this editor; each close decrements it, and only the call that
     * brings it to zero removes the editor from CFList.
     */
    protected int useCount;

    public final static String BEGIN = "BEGIN";
    public final static String MIDDLE = "MIDDLE";
    public final static String END = "END";

    /**
     * Suffix that replaces the file's extension when the backup is made, so app.cfg is backed up
     * as app.org.
     */
    protected String backupExtension = "org";

    private PropertiesMsgFile mf = null;
    // Flags to control debugging (Note: an entry in the Response file must exist
    // to trigger it.)
    private static boolean setDebugFlag = false;
    /**
     * Loaded once from the Response file by printDebug; while false, printDebug writes nothing.
     */
    private static boolean debugFlag = false;
    private static String debugLog = "Debug.txt";
    /**
     * Full log file path, built on the first printDebug call from the toolkit log location plus
     * debugLog.
     */
    private static String logPath = null;
    public static ResponseFile rf = null;

    // Methods
    protected ConfigFileEditor(){};

    public void clearCFBuffer()
    {
        // Only the working buffer is emptied; orgVec keeps its lines, so searchOriginal and
        // readLineOriginal still see the file as loaded.
        lineVec.removeAllElements();
    }
    protected boolean doPathsMatch(String path1, String path2)
    {
        // Backslash, slash and colon all count as separators, so C:\Foo\bar and c:/foo/BAR compare
        // equal. StringTokenizer also skips empty segments, so a//b matches a/b.
        String delim = "\\/:";
        StringTokenizer tok1 = new StringTokenizer(path1, delim, false);
        StringTokenizer tok2 = new StringTokenizer(path2, delim, false);
        boolean match = true;
        String c1, c2;

        // Make sure they have the same number of elements
        if (tok1.countTokens() != tok2.countTokens())
            match = false;
        else
        {
            while (tok1.hasMoreTokens())
            {
                c1 = tok1.nextToken();
                c2 = tok2.nextToken();
                // Each pair of segments is compared ignoring case, and the first mismatch ends the
                // comparison.
                if (!c1.equalsIgnoreCase(c2))
                {
                    match = false;
                    break;
                }
            }
        }
        return (match);
    }

    /**
     * Returns the index of the first working line containing tstr anywhere, ignoring case, or -1
     * if there is none.
     */
    public int search (String tstr)
    {
        return (search (lineVec, tstr, 0));
    }

    public int searchOriginal (String tstr)
    {
        return (search (orgVec, tstr, 0));
    }

    public int search (String tstr, int startPos)
    {
        return (search (lineVec, tstr, startPos));
    }

    public int searchOriginal (String tstr, int startPos)
    {
        return (search (orgVec, tstr, startPos));
    }

    /**
     * Both the line and tstr are upper-cased, so "files" is found in "FILES=40". A negative
     * startPos is treated as 0, and a null vector gives -1.
     */
    protected int search (Vector vector, String tstr, int startPos)
    {
        boolean match = false;
        int i;

        if (startPos < 0)
            startPos = 0;

        if (vector != null)
        {
            for (i = startPos; i < vector.size(); i++)
            {
                // This is a substring test, so searching for "PATH" also hits "CLASSPATH=...".
                if (((String)vector.elementAt(i)).toUpperCase().indexOf(tstr.toUpperCase()) != -1)
                {
                    // match
                    match = true;
                    break;
                }
            }

            if (match)
                return (i);
        }
        return (-1);
    }

    public int search (String[] sp, int startPos, boolean ignoreCase)
    {
        return (search (lineVec, sp, startPos, ignoreCase));
    }

    public int searchOriginal (String[] sp, int startPos, boolean ignoreCase)
    {
        return (search (orgVec, sp, startPos, ignoreCase));
    }

    /**
     * A line matches when its leading tokens equal sp in order, ignoring case. For sp
     * {"FILES","40"}, both "files=40" and "FILES = 40 ;x" match, but "BUFFERS=40" does not. An
     * empty sp never matches, because the inner loop never sets match.
     */
    protected int search (Vector vector, String[] sp, int startPos, boolean ignoreCase)
    {
        StringTokenizer tok;
        String token, strData;
        boolean match = false;
        int i;
        int j;
        // Spaces, semicolons, equals signs, tabs and line ends all split tokens, so key=value and
        // key value tokenize the same way.
        String delim = " ;=\t\r\n";

        if (startPos < 0)
            startPos = 0;

        if (vector != null)
        {
            for (i = startPos; i < vector.size(); i++)
            {
                match = false;
                strData = (String)vector.elementAt(i);
                tok = new StringTokenizer (strData, delim);
                for(j = 0; j < sp.length; j++)
                {
                    // A line with fewer tokens than sp just runs out, leaves match false and is
                    // passed over.
                    if (tok.hasMoreTokens())
                    {
                        token = tok.nextToken();
                        if (!token.equalsIgnoreCase(sp[j]))
                        {
                            break;
                        }
                        else
                        {
                            // match is set only once the last element of sp has been compared
                            // successfully.
                            if (j + 1 == sp.length)
                            {
                                match = true;
                                break;
                            }
                        }
                    }
                }

                if (match)
                    break;
            }
            if (match)
                return (i);
        }
        return (-1);
    }

    public boolean isCommentLine (int cline)
    {
        return ( isCommentLine (lineVec, cline));
    }

    public boolean isCommentLineOriginal (int cline)
    {
        return ( isCommentLine (orgVec, cline));
    }

    /**
     * A line is a comment when it starts with ';' or '#' in the very first column, or when its
     * first whitespace-separated word is REM in any case. An index out of range or a null vector
     * gives false rather than an exception.
     */
    protected boolean isCommentLine (Vector vector, int cline)
    {
        StringTokenizer tok;
        String token;

        if (vector != null)
        {
            if (cline >= 0 && cline < vector.size())
            {
                token = (String)vector.elementAt(cline);
                // Only column zero is checked for these marks; "  ;x" is caught by neither test
                // and so is not a comment.
                if (token.length() > 0 && (token.charAt(0) == ';' || token.charAt(0) == '#'))
                    return (true);
                else
                {
                    tok = new StringTokenizer(token);
                    if (tok.hasMoreTokens())
                    {
                        token = tok.nextToken();

                        token = token.toUpperCase();
                        // The whole first word must equal REM, so "rem note" counts as a comment
                        // but "REMARK" does not.
                        if (token.equals("REM"))
                            return (true);
                    }
                }
            }
        }
        return (false);
    }

    public String readLine (int cline)
    {
        return (readLine (lineVec, cline));
    }

    public String readLineOriginal (int cline)
    {
        return (readLine (orgVec, cline));
    }

    /**
     * An index at or past the end, or a null vector, returns null. Callers can therefore loop
     * readLine until null to walk the buffer.
     */
    protected String readLine (Vector vector, int cline)
    {
        if (vector != null)
        {
            if (cline < vector.size())
                return ((String)vector.elementAt(cline));
            else
                return (null);
        }
        else
            return (null);
    }

    public int writeLine (String buf, int cline)
    {
        try
        {
            // Replaces the line in place. An index outside 0..size-1 throws, which is caught below
            // and reported as -1.
            lineVec.setElementAt(buf, cline);
            printDebug("writeLine", "Wrote " + buf + " to " + configFileName + ", path " + configPath);
            return (0);
        }
        catch (ArrayIndexOutOfBoundsException e) {}
        return (-1);
    }

    public int insertLine (String buf, int cline)
    {
        return (insertLine(buf, cline, true));
    }

    public int insertLine (String buf, int cline, boolean report)
    {
        try
        {
            if (lineVec.size() <= cline)
            {
                lineVec.addElement(buf);
            }
            else
            {
                lineVec.insertElementAt(buf, cline);
            }
            if (report)
                printDebug("insertLine", "Insert " + buf + " to " + configFileName + ", path " + configPath);
            return (0);
        }
        catch (ArrayIndexOutOfBoundsException e) {}
        return (-1);
    }

    /**
     * Inserts a line relative to a bookmark rather than an index; each subclass defines how the
     * bookmark is found.
     */
    public abstract int insertLine (String line, String bookmark);

    public int deleteLine (int cline)
    {
        try
        {
            // Later lines shift down by one, so index-based callers that delete several lines must
            // allow for the shift. An invalid index returns -1.
            lineVec.removeElementAt(cline);
            printDebug("deleteLine", "Deleted line " + cline + " from " + configFileName + ", path " + configPath);
            return (0);
        }
        catch (ArrayIndexOutOfBoundsException e) {}
        return (-1);
    }

    public int close()
    {
        int retVal = 0;
        // The count drops before the flush, and every call flushes, not only the last one.
        useCount--;

        printDebug("close", "Closing file " + configFileName + ", path " + configPath + ", useCount " + useCount);
        retVal = flush();
        // Only the last user takes the editor out of CFList and passes back the flush result;
        // earlier calls return 0 whatever flush returned.
        if (useCount == 0)
        {
            CFList.removeElement(this);
        }
        else
        {
            retVal = 0;
        }
        return (retVal);
    }

    /**
     * Writes lineVec to configPath/configFileName after renaming any existing file to a backup. It
     * returns 0 on success and -1 when an IOException occurs while writing.
     */
    public int flush()
    {
        String fname = "";
        String device = ".";
        String backupName;
        FileWriter writer;
        BufferedWriter out;
        File tmpFile;
        File backupFile;
        int idx;
        int i;
        String line;
        String lineDelim;
        NINativeRoutines nnr;
        BitSet nwAttributes = null;
        BitSet curAttributes;
        boolean addPerms = false;

        String fileSep;

        // Remote case
        if (configPath.startsWith("netware://"))
            return(remoteFlush());

        nnr = new NINativeRoutines();

        fileSep = System.getProperty("file.separator");
        // Adds a separator only if neither side already has one, so "/etc" with "a.cfg" and
        // "/etc/" with "a.cfg" both give "/etc/a.cfg".
        if (configPath.endsWith(fileSep) || configFileName.startsWith(fileSep))
            fname = configPath;
        else
            fname = configPath + fileSep;

        fname += configFileName;
        try
        {
            try
            {
                tmpFile = new File(fname);
                if (tmpFile.exists())
                {
                    // Rename the existing file to a backup copy
                    idx = fname.lastIndexOf(".");

                    // Names the backup by swapping the text after the last dot for
                    // backupExtension, or by appending "." and the extension when there is no dot.
                    // With extension "org", /etc/app.cfg becomes /etc/app.org and /etc/hosts
                    // becomes /etc/hosts.org.
                    if (idx == -1)
                    {
                        device = fname.substring(0, fname.length());
                        device = device.concat(".");
                        backupName = device.concat(backupExtension);

                    }
                    else
                    {
                        device = fname.substring(0, idx + 1);
                        backupName = device.concat(backupExtension);
                    }

                    backupFile = new File(backupName);
                    // For a read-only file, the original attribute set is cloned and bit 4 is set
                    // before the rename. The clone is put back on the backup afterwards and on the
                    // rewritten file after writing.
                    if (!tmpFile.canWrite())
                    {
                        // Keep the original attributes, then set bit 4 on the file
                        addPerms = true;
                        curAttributes = nnr.getStreamAttributes(tmpFile.getPath());
                        nwAttributes = (BitSet)curAttributes.clone();
                        curAttributes.set(4);
                        nnr.setStreamAttributes( tmpFile.getPath(), curAttributes);
                    }

                    // The rename result is not checked. If it fails, the FileWriter below still
                    // overwrites the original.
                    tmpFile.renameTo(backupFile);

                    if (addPerms == true && nwAttributes != null)
                    {
                        // Restore the original attributes on the backup file
                        nnr.setStreamAttributes( backupFile.getPath(), nwAttributes);
                    }
                    tmpFile = null;
                }
                tmpFile = null;
            }
            catch (StringIndexOutOfBoundsException e) { System.out.println(e); }
            catch (NullPointerException e) { System.out.println(e); }

            // FileWriter truncates or creates fname, so the file ends up holding exactly the lines
            // of lineVec.
            writer = new FileWriter(fname);
            out = new BufferedWriter(writer);

            i = 0;

            lineDelim = System.getProperty("line.separator");
            if (lineVec != null)
            {
                while (i < lineVec.size())
                {
                    line = (String)lineVec.elementAt(i);
                    if (line != null)
                        out.write(line, 0, line.length());

                    // Each line gets the platform line separator unless it already ends with one.
                    // A null entry becomes an empty line.
                    if (line == null || !line.endsWith(lineDelim))
                        out.newLine();
                    i++;
                }
            }
            out.close();

            if (addPerms == true && nwAttributes != null)
            {
                nnr.setStreamAttributes(fname, nwAttributes);
            }

        }
        catch (IOException io)
        {
            return (-1);
        }
        return (0);
    }

    /**
     * Remote counterpart of flush. It authenticates to the server named in configPath with
     * prompting turned off, validates the location, makes the backup, then streams lineVec to the
     * remote file.
     */
    private int remoteFlush()
    {
        FileLocation fl = null;
        int idx;
        String fname;
        String device;
        OutputStream fos = null;
        BufferedWriter out;
        String lineDelim;
        int i;
        String line;
        boolean addPerms = false;
        BitSet nwAttributes = null;
        BitSet newAttributes;

        AuthenticationSession as = new AuthenticationSession();
        as.setLoginDescription(myGetMessage( "RemoteNLMProxy.srcDescription", configPath));
        as.setServerName(getServerNameFromPath(configPath));
        as.setDomainType(1);
        as.setPromptFlag(false);
        LoginPrompter lp = new LoginPrompter(as);
        DiskPrompter dp = new DiskPrompter();

        fl = new FileLocation(configPath, lp, dp);
        fl.setPath(configPath);

        try
        {
            // A location that cannot be validated stops the flush with -1 before anything is
            // renamed or written.
            fl.validate(false, false);
        }
        catch ( Exception e)
        {
            System.out.println("ConfigFileEditor.remoteFlush:" +
                               "We were unable to validate remote location: " +
                               configPath);
            e.printStackTrace();
            return (-1);
        }

        try
        {
            if (fl.fileExists(configFileName))
            {
                // Rename the existing file to a backup copy
                idx = configFileName.lastIndexOf(".");

                if (idx == -1)
                {
                    device = configFileName.substring(0, configFileName.length());
                    device = device.concat(".");
                    fname = device.concat(backupExtension);

                }
                else
                {
                    device = configFileName.substring(0, idx + 1);
                    fname = device.concat(backupExtension);
                }
                fl.rename(configFileName,
                          fname);
            }
          }
          catch (Exception e) { }

         fos = null;

         try
         {
            fos = fl.getOutputStream(configFileName);
            // A null stream is treated as a permissions problem, so the attributes are read and,
            // if needed, changed before one retry.
            if (fos == null) {
               System.out.println("ConfigFileEditor.remoteFlush:" +
                                  "Unable to open file: " + configFileName +
                                  " Reseting bits.");
               nwAttributes = fl.getStreamAttributes(configFileName);

               // If any of bits 1, 3 or 4 is clear, the file gets a fresh set holding bits 1, 2, 3
               // and 4. The set read earlier is kept in nwAttributes and restored after writing.
               if ( !(nwAttributes.get(3)) ||
                    !(nwAttributes.get(1)) ||
                    !(nwAttributes.get(4)) )
               {
                  // Set new attributes; the original ones are restored after writing
                  newAttributes = new BitSet();
                  newAttributes.set( 3 );
                  newAttributes.set( 4 );
                  newAttributes.set( 1 );
                  newAttributes.set( 2 );
                  fl.setStreamAttributes( configFileName, newAttributes);
                  addPerms = true;
               }

               // If the second open also returns null, the flush gives up with -1 and the
               // attributes stay as they were changed.
               fos = fl.getOutputStream(configFileName);
               if (fos == null) {
                  System.out.println("ConfigFileEditor.remoteFlush:" +
                                     "Unable to open file: " + configFileName);
                  System.out.println("ConfigFileEditor.remoteFlush:" +
                                     "Unable to open file at path(2): " +
                                     fl.getPath());
                  return (-1);
               }
            }
         }
         catch (Exception e)
         {
             System.out.println("ConfigFileEditor.remoteFlush:" +
                                "Unable to open file: " + configFileName);
             System.out.println("ConfigFileEditor.remoteFlush:" +
                                "Unable to open file at path: " + fl.getPath());
             e.printStackTrace();
             return (-1);
         }

        try
        {
            out = new BufferedWriter(new OutputStreamWriter(fos));

            lineDelim = System.getProperty("line.separator");
            if (lineVec != null)
            {
                for (i = 0; i < lineVec.size(); i++)
                {
                    line = (String) lineVec.elementAt(i);
                    if (line != null)
                    {
                        out.write(line, 0, line.length());
                    }
                    // Line endings follow the local platform's line.separator, not the remote
                    // server's.
                    if (line == null || !line.endsWith(lineDelim))
                    {
                        out.newLine();
                    }
                }
            }
            out.close();
            if (addPerms == true && nwAttributes != null)
            {
                fl.setStreamAttributes( configFileName, nwAttributes);
            }

        }
        catch (Exception io)
        {
            return (-1);
        }
        return (0);
    }

    public void setBackupExtension(String ext)
    {
        backupExtension = ext;
    }

    /**
     * Under java.util.Observable, observers are notified only if setChanged was called since the
     * last notification.
     */
    protected void callBack()
    {
        notifyObservers(this);
    }

    /**
     * Turns each backspace, tab, newline, form feed or carriage return into backslash plus its
     * letter, so "a<TAB>b" becomes "a\tb" as two visible characters. Any escChar other than a
     * backslash returns the line unchanged.
     */
    protected String removeEscapeSequences(String lineIn, String escChar)
    {
        String searchChar[] = { "\b", "\t", "\n", "\f", "\r" };
        char escChars[] = { 'b', 't', 'n', 'f', 'r' };
        String line = new String(lineIn);
        int i, j;
        int start;
        int index;
        StringBuffer newLine;

        if (!escChar.equals("\\"))
            return (line);

        // One full pass is made per control character, and each pass rebuilds line from the result
        // of the one before.
        for (i = 0; i < searchChar.length; i++)
        {
            // Search line for these chars
            newLine = new StringBuffer(line.length());
            for (start = 0 ; start < line.length(); start++)
            {
                index = line.indexOf(searchChar[i], start);

                if (index == -1)
                {
                    // no more escape sequences
                    index = line.length();
                    newLine.append(line.substring(start, index));
                    // Setting start to the length, then the loop's start++, ends the scan after
                    // copying the tail.
                    start = index;
                }
                else
                {
                    newLine.append(line.substring(start, index));
                    newLine.append(escChar);
                    newLine.append(escChars[i]);
                    // The loop's start++ then skips the control character just replaced, so it is
                    // not copied again.
                    start = index;
                }
            }
            line = newLine.toString();
        }
        return (line);
    }

    protected static String buildRemotePath(String serverName, String path)
    {
        StringTokenizer tok;
        String token;
        String delims = "/\\:";
        String rPath = "netware://Servers/" + serverName + "/FileSystem";

        // Check to see if the server is the local host first.
        if (Util.getOStype() == 1)
        {
            NINativeRoutines nativeRoutines = new NINativeRoutines();

            String tmpPath = null;

            tmpPath = nativeRoutines.getHostName();

            if (tmpPath != null && !tmpPath.equals("") && tmpPath.equalsIgnoreCase(serverName))
                return (path);
        }

        tok = new StringTokenizer(path, delims);
        token = null;

        // Colons, slashes and backslashes all split segments, and each segment is appended after a
        // single "/".
        while (tok.hasMoreTokens())
        {
            token = tok.nextToken();
            if (token != null && !token.equals(""))
                rPath = rPath + "/" + token;
        }

        return (rPath);
    }

    /**
     * The message file is created lazily on first use. A non-null replacement is passed as the
     * single message parameter.
     */
    protected String myGetMessage( String token, String replacement)
    {
        String msg = null;

        if (mf == null)
        {
            mf = new PropertiesMsgFile();
        }
        msg = null;
        if ( replacement == null)
        {
            msg = mf.getMessage( token);
        }
        else
        {
            Object parms[] = new Object[1];
            parms[0] = replacement;

            msg = mf.getMessage( token, parms);
        }
        return msg;
    }

    protected String getServerNameFromPath( String path)
    {
        StringTokenizer tok;
        String token = null;
        String serverName = null;
        String delims = "/";

        if ( path == null || path.equals(""))
            return( null);

        if (!path.startsWith("netware://Servers/"))
            return( null);

        tok = new StringTokenizer( path, delims);
        token = null;

        while (tok.hasMoreTokens())
        {
            token = tok.nextToken();
            if (token.equals("Servers") )
            {
                if (tok.hasMoreTokens())
                {
                    serverName  = tok.nextToken();
                    // An empty token is turned into null so callers see one value meaning "no
                    // server".
                    if ( serverName != null && serverName.equals("") )
                        serverName = null;
                    break;
                }
            }
       }
       return ( serverName );
    }

    /**
     * The first call reads the Debug section of the Response file once and caches the flag, log
     * name and log path in statics. Later changes to the Response file are not seen.
     */
    static void printDebug(String methodName, String message)
    {
        String line;

        if (!setDebugFlag)
        {
            rf = ToolKit.getDefaultToolKit().getResponseFile( );
            line = rf.getString("Debug", "Print ConfigFile Data");
            if (line != null)
            {
                line = line.toLowerCase();
                // Only the text "true", in any case, turns logging on; any other value or a
                // missing entry leaves it off.
                if (line.equals("true"))
                {
                    debugFlag = true;
                }
            }

            line = rf.getString("Debug", "Log File");
            if (line != null)
            {
                debugLog = line;
            }

            FileLocation fl = ToolKit.getDefaultToolKit().getLogLocation();
            String path;

            // The log goes in the toolkit's log directory, with the file name taken from "Log
            // File" or the default Debug.txt.
            path = fl.getLocalPath()  + Util.getFileSeparator();
            logPath = path + debugLog;

            setDebugFlag = true;
        }

        if (debugFlag)
        {
            // The message is wrapped in an Exception for Util.printToFile, with a separator line
            // so entries stand apart in the log.
            Util.printToFile(new Exception("\r\n===========================\r\n" +
                                           "ConfigFileEditor." + methodName + ": " + message),
                             logPath);
        }
    }
}
