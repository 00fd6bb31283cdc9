package com.novell.application.install.util;

import com.novell.application.install.InstallObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.util.Date;
import java.util.StringTokenizer;

/**
 * Sample implementation of a logger for use by the framework. This logging
 * implementation provides for logging records to be written to a circular
 * buffer.
 * 
 */
public class InstallLog
{

    static PropertiesMsgFile messages = new PropertiesMsgFile();
    static DateFormatter dateFormat = new DateFormatter();

    // -------------------------------- verbosity values ---------------------
    /**
     * The verbosity for only detailed or debug log messages are excluded.
     */
    public static final int DEBUG_DETAIL = 4;
    /**
     * The verbosity for only debug log messages are excluded.
     */
    public static final int DEBUG = 3;
    /**
     * The verbosity for only informational log messages are included.
     */
    public static final int DETAIL = 2;
    /**
     * The verbosity for only general log messages are included.
     */
    public static final int GENERAL = 1;
    /**
     * The verbosity for no log messages are included.
     */
    public static final int QUIET = 0;
    // -------------------------------- verbosity values ---------------------
    // -------------------------------- status values ------------------------
    /**
     * The status for a record that cannot be categorized as warning, recoverable
     * or fatal.
     */
    public static final int UNKNOWN_ERROR = 4;
    /**
     * The status for a record that should be treated as a fatal error.
     */
    public static final int FATAL_ERROR = 3;
    /**
     * The status for a record that should be treated as a recoverable error.
     */
    public static final int RECOVERABLE_ERROR = 2;
    /**
     * The status for a record that should be treated as a warning.
     */
    public static final int WARNING = 1;
    /**
     * The status for a record that should be treated as informational only.
     */
    public static final int INFORMATIONAL = 0;
    // -------------------------------- status values ------------------------
    // -------------------------------- statistics values --------------------
    /**
     * Call getStatistics with this value to get the total log record count.
     */
    public static final int TOTAL_ENTRIES = -1;
    // -------------------------------- statistics values --------------------
    // -------------------------------- circular logfile defaults ------------
    /**
     * The default number of installation sessions maintained in the log file.
     */
    static final int DEFAULT_NUM_SESSIONS = 1;
    /**
     * The default maximum size of the log file in bytes.
     */
    static final int DEFAULT_LOG_FILE_SIZE = 1000000;
    /**
     * The default path for the logfile.
     */
    static final String DEFAULT_FILE_PATH = "";
    /**
     * The default name of the logfile.
     */
    static final String DEFAULT_FILE_NAME = "LOG1.LOG";
    // --------------------------------circular logfile defaults -------------
    // circular logfile defined strings
    /**
     * Record separator string used by the log file writer.
     */
    static final String RECORD_SEPARATOR = "______\r\n";
    /**
     * End marker string used by the log file writer.
     */
    static final String END_MARKER = "*** LOG END MARKER, DO NOT REMOVE ***";
    /**
     * Maximum log record line length used when word wrapping is enabled on the
     * log file string member.
     */
    static final int LINE_LENGTH = 78;

    /**
     * Initial offset.
     */
    static final int INITIAL_OFFSET = 0;
    /**
     * Number of lines.
     */
    static final int NUMBER_OF_LINES = 5;
    /**
     * Single or Double byte value.
     */
    static final int DOUBLE_BYTE = 1;

    // -------------------------------- severity/status/category strings -----
    private static String fatalString;
    private static String recoverableString;
    private static String warningString;
    private static String informString;
    private static String unknownString;
    private static String objectString;

    // -------------------------------- severity/status/category strings -----
    // -------------------------------- statistics counters ------------------
    private int fatalCount;
    private int recoverableCount;
    private int warningCount;
    private int informCount;
    private int unknownCount;
    private int totalCount;
    private String path;

    // -------------------------------- statistics counters ------------------
    String flushFilePath = null;
    String flushFileName = null;
    int flushFileSize = 0;
    boolean flushOverWrite = false;

    // -------------------------------- log record formatting
    // parameters---------
    private String logFormattingEOL = "\r\n";

    private String logFormattingTAB = "    ";

    private String logFormattingTOK = " ";

    private boolean logFormatting = true;

    // -------------------------------- log record formatting
    // parameters---------
    /**
     * Number of installation sessions maintained in the log file.
     */
    int numberOfSessions = DEFAULT_NUM_SESSIONS;
    /**
     * The maximum size that the log file is allowed to become in bytes. When a
     * write would grow the log file past this mark, writing begins once again
     * at the beginning of the file.
     */
    long maxLogFileSize = DEFAULT_LOG_FILE_SIZE;
    /**
     * Defines the level of detail allowed by the logger. A value of DETAIL means
     * all log messages with a verbosity of DETAIL or less are sent to the log
     * file. A value of DEBUG means all log messages are sent to the log file and
     * so on.
     */
    public int allowableVerbosity = DEBUG_DETAIL;

    // circular logfile record counter.
    private long recordCounter;
    /**
     * Null when no file is open. Every write is then silently dropped.
     */
    private RandomAccessFile raFile; // the actual circular log file

    /**
     * Class constructor.
     * 
     * @param allowableVerbosity
     *            the default verbosity allowable for log records.
     * 
     * @param numberOfSessions
     *            the number of installation sessions keep in the log file.
     */
    public InstallLog(int allowableVerbosity, int numberOfSessions)
    {
        setAllowableVerbosity(allowableVerbosity);
        setNumberOfSessions(numberOfSessions);
    }

    /**
     * Create a log file, using the default maximum file size.
     * 
     * @param filePath
     *            the path to the file.
     * 
     * @param fileName
     *            the name of the log file.
     */
    public void createLogFile(String filePath, String fileName)
    {
        // Same size as DEFAULT_LOG_FILE_SIZE. overWrite is false, so an earlier log in the file is
        // kept and appended to at its end marker.
        createLogFile(filePath, fileName, 1000000, false);
    }

    /**
     * Create a log file.
     * 
     * @param filePath
     *            the path to the file.
     * 
     * @param fileName
     *            the name of the log file.
     * 
     * @param maxFileSize
     *            the maximum file size.
     */
    public void createLogFile(String filePath, String fileName, int maxFileSize)
    {
        createLogFile(filePath, fileName, maxFileSize, false);
    }

    /**
     * Create a log file with all the parameters.
     * 
     * @param filePath
     *            the path to the file.
     * 
     * @param fileName
     *            the name of the log file.
     * 
     * @param maxFileSize
     *            the maximum file size.
     * 
     * @param overWrite
     *            overwrite the previous log file if it exists.
     */
    public void createLogFile(String filePath, String fileName,
            int maxFileSize, boolean overWrite)
    {
        // These are saved so flushLogFile can reopen the same file with the same settings.
        flushFilePath = filePath;
        flushFileName = fileName;
        flushFileSize = maxFileSize;
        flushOverWrite = overWrite;

        long curptr = 0, fileptr = 0;
        String in = null;
        boolean pass = false;

        setMaxLogFileSize(maxFileSize);
        // make dirs if they don't exist
        // Use mkdirs to make sure that all the directories are
        // created.
        File fPath = new File(filePath);
        // The result of mkdirs is not checked. If the directory cannot be made, the open below
        // throws and is handled by the catch.
        if (!fPath.exists())
            fPath.mkdirs();

        File file = new File(filePath, fileName);
        path = file.getPath();

        try
        {
            // If the delete fails, the old content is scanned below as usual.
            if (overWrite)
                file.delete();

            // now open the file and move to counter location
            // this file closed at end of record writing
            raFile = new RandomAccessFile(file, "rw");
            // move to beginning of file
            fileptr = 0L; // reset to beginning of the file
            boolean gotEndMarker = false;
            raFile.seek(fileptr);

            // Read through the file looking for certain
            // markers and strings.
            while ((in = raFile.readLine()) != null)
            {
                // fileptr is not advanced past this line. Writing therefore resumes at the start
                // of the marker line, and the new session overwrites the marker.
                if (in.startsWith(END_MARKER))
                {
                    // found a marker. Position should be set
                    // to after the marker.
                    gotEndMarker = true;
                    break;
                }
                else
                {
                    // fileptr is the byte offset just past this line, whatever its terminator.
                    fileptr = raFile.getFilePointer();
                }
            }
            // if end marker was found then set the next
            // file pointer to after the end marker.
            if (gotEndMarker)
                curptr = fileptr;
            else
                curptr = 0;

            // recordCounter must match the file pointer. writeLogFileString uses it to decide when
            // to wrap.
            setRecordCounter(curptr);
            raFile.seek(curptr);

            Object[] params = new Object[1];
            params[0] = dateFormat.format(new Date());
            writeLogFileString(messages
                    .getMessage("InstallLog.openMessage", params));
        }
        catch (IOException e1)
        {

            e1.printStackTrace();
            System.out.println("Could not create file :" + file);
            // With raFile null, later writes are dropped, but statistics are still reset below.
            raFile = null;
        }
        // This also runs on every flush reopen, so closing statistics cover only records written
        // since the last open.
        initStatistics();

    }

    /**
     * Word-wraps a message into lines shorter than LINE_LENGTH. Continuation lines are indented
     * with logFormattingTAB. Runs of spaces collapse to one, and every line keeps a trailing
     * space.
     */
    private String parseString(String Str)
    {

        // This method is used for pretty
        // formatting of the string passed in, unless
        // it is already formatted.

        if ((Str.indexOf("\n") > 0) || (Str.indexOf("\t") > 0)) // string
                                                                // already has
                                                                // carriage
                                                                // returns and
                                                                // tabs
            return Str;

        StringBuffer bfr = new StringBuffer();
        String mTmp = new String();
        StringBuffer Retval = new StringBuffer();

        StringTokenizer Parser = new StringTokenizer(Str, logFormattingTOK);
        while (Parser.hasMoreTokens())
        {
            mTmp = Parser.nextToken();

            // Example: a 70-char buffer plus an 8-char token gives 78, which is not below 78, so
            // the token starts a new line. A token of 78 or more chars still goes on one line. If
            // it is the first token, it is preceded by an empty line.
            if ((bfr.length() + mTmp.length()) < LINE_LENGTH)
                bfr.append(mTmp).append(logFormattingTOK);
            else
            {
                Retval.append(bfr.toString()).append(logFormattingEOL);
                bfr.setLength(0);
                bfr.append(logFormattingTAB).append(mTmp).append(
                        logFormattingTOK);
            }
        }

        Retval.append(bfr.toString());
        return Retval.toString();
    }

    /**
     * Set formatting for log records.
     * 
     * @param value
     *            indicate if formatting should be used.
     */
    public void setLogFormatting(boolean value)
    {
        logFormatting = value;
    }

    /**
     * Write log string to the log file.
     * 
     * @param req
     *            the String that should be logged.
     */
    public void writeLogFileString(String req)
    {
        long counter;

        if (raFile == null)
            return;

        try
        {
            // getBytes uses the platform default charset, so the counter and size limit are in
            // encoded bytes, not chars.
            byte[] b = req.getBytes();
            counter = getRecordCounter();
            counter = counter + b.length;
            // Example: with a limit of 1000000 and a counter of 999990, a 20-byte record gives
            // 1000010, so it is written at offset 0 and the counter becomes 20. A record larger
            // than the limit is still written whole.
            if (counter > maxLogFileSize)
            {
                // write from start of log file
                raFile.seek(0L);
                counter = b.length;

            }
            raFile.write(b);
            // Skipped when the write throws, so the counter keeps its previous value.
            setRecordCounter(counter);
        }
        catch (IOException e1)
        {
            System.out.println("ERROR writing to a file (stack dump below): "
                    + raFile);
            e1.printStackTrace();
        }
    }

    // END CIRCULARBUFFER LOG FILE CODE

    /**
     * Write a log file record. The record is formatted and filtered based on the
     * verbosity, category and message.
     * 
     * @param object
     *            the object to which this log record pertains.
     * 
     * @param category
     *            the category to which this log record pertains.
     * 
     * @param verbosity
     *            the verbosity to which this log record pertains.
     * 
     * @param message
     *            the message that should be logged.
     */
    public void writeLogFile(Object object, int category, int verbosity,
            String message)
    {
        // Counted before filtering, so records rejected by filter still appear in the statistics.
        accumulateStatistics(object, category, verbosity, message);
        if (!filter(object, category, verbosity, message))
            return;

        // object must not be null.
        String objStr = object.toString();
        if (object instanceof com.novell.application.install.InstallObject)
        {
            objStr = ((InstallObject) object).getName();
        }
        else
        {
            // if the string begins with our package,
            // get the class name.
            if (objStr
                    .startsWith("com.novell.application.install."))
            {
                // Example: "com.novell.application.install.util.Foo@1a2b" becomes "util.Foo". Any
                // '@' found lies after the prefix, so the substring bounds are valid.
                int at = objStr.lastIndexOf("@"); // strip @hashcode suffix
                if (at == -1)
                {
                    // no hashcode found - leave the entire String
                    at = objStr.length();
                }

                final int packageLen = "com.novell.application.install."
                        .length();

                objStr = objStr.substring(packageLen, at);
            }
        }

        // Cached in a static field, so it is shared by all logs and the first lookup wins.
        if (objectString == null)
            objectString = messages.getMessage("InstallLog.object");

        StringBuffer stringBuffer = new StringBuffer();

        // -------------------------------- message string construction
        // ------------------------
        String messStr;
        stringBuffer.setLength(0);
        String Str = new String();
        // The label is chosen by the verbosity argument matched against the status constants, not
        // by category.
        Str = severityToString(verbosity);
        Str += ": " + message;

        if (logFormatting)
            messStr = parseString(Str);
        else
            messStr = stringBuffer.append(Str).toString();

        // -------------------------------- message string construction
        // ------------------------
        // -------------------------------- stringBuffer final construction
        // ---------------
        stringBuffer.setLength(0);
        // Record layout: separator line, object name, then the message, each ending in
        // logFormattingEOL.
        stringBuffer.append(RECORD_SEPARATOR).append(objStr).append(
                logFormattingEOL);
        stringBuffer.append(messStr).append(logFormattingEOL);
        // -------------------------------- stringBuffer final construction
        // ---------------
        writeLogFileString(stringBuffer.toString());
    }

    /**
     * Write a log file record. The record is formatted and filtered based on the
     * verbosity, category and message.
     * 
     * @param object
     *            the object to which this log record pertains.
     * 
     * @param category
     *            the category to which this log record pertains.
     * 
     * @param verbosity
     *            the verbosity to which this log record pertains.
     * 
     * @param throwable
     *            the exception that should be logged.
     */
    public void writeLogFile(Object object, int category, int verbosity,
            Throwable throwable)
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream(2000);
        PrintWriter pw = new PrintWriter(baos);
        // The stack trace text becomes the message, so it is wrapped only if it has no newline or
        // tab after index 0.
        throwable.printStackTrace(pw);
        pw.flush();
        String msg = baos.toString();
        writeLogFile(object, category, verbosity, msg);
    }

    /**
     * Write a log file record. The record is formatted and filtered based on the
     * verbosity, category and message.
     * 
     * @param object
     *            the object to which this log record pertains.
     * 
     * @param context
     *            the context value; not used.
     * 
     * @param category
     *            the category to which this log record pertains.
     * 
     * @param verbosity
     *            the verbosity to which this log record pertains.
     * 
     * @param message
     *            the message that should be logged.
     */
    public void writeLogFile(Object object, int context, int category,
            int verbosity, String message)
    {
        // context is ignored.
        writeLogFile(object, category, verbosity, message);
    }

    /**
     * Flush the log file by closing and reopening it.
     */
    public void flushLogFile()
    {
        System.out.println("InstallLog.flushLogFile:Called.");
        if (raFile == null)
            return;
        // if the raFile variable is valid
        // then close current logfile,
        // retaining the file pointer.
        // This method is helpful on systems that
        // do not allow multiple accesses to a file,
        // in which case backup operations can be
        // done here. On other systems it will just
        // force the data to be flushed.

        // closeLogFile is called. It writes the statistics
        // and the end marker.
        closeLogFile();
        // The reopen never overwrites, so the file just closed is kept and appended to.
        createLogFile(flushFilePath, flushFileName, flushFileSize,
                false);
    }

    /**
     * Close the log file.
     */
    public void closeLogFile()
    {
        if (raFile == null)
            return;

        try
        {
            // Order matters: the end marker must be the last thing written, because createLogFile
            // looks for it to find where the next session starts.
            writeLogFileString(RECORD_SEPARATOR);
            Object[] params = new Object[6];
            params[0] = new Integer(getStatistics(FATAL_ERROR));
            params[1] = new Integer(getStatistics(RECOVERABLE_ERROR));
            params[2] = new Integer(getStatistics(UNKNOWN_ERROR));
            params[3] = new Integer(getStatistics(WARNING));
            params[4] = new Integer(getStatistics(INFORMATIONAL));
            params[5] = new Integer(getStatistics(TOTAL_ENTRIES));
            writeLogFileString(messages.getMessage("InstallLog.statsMessage",
                    params));
            params = new Object[1];
            params[0] = dateFormat.format(new Date());
            writeLogFileString(messages.getMessage("InstallLog.closeMessage",
                    params));
            writeLogFileString(END_MARKER + "\r\n");
            raFile.close();
            // Cleared only on success. If an IOException occurs, raFile stays set.
            raFile = null;
        }
        catch (IOException e1)
        {
            System.out.println("ERROR closing file: " + raFile);
        }
    }

    /**
     * Set the default verbosity level for the log file.
     * 
     * @param verbosity
     *            the new verbosity level.
     */
    public void setAllowableVerbosity(int verbosity)
    {
        allowableVerbosity = verbosity;
    }

    /**
     * Set the number of logging sessions stored in the log file.
     * 
     * @param sessions
     *            the number of logging sessions stored in the log file.
     */
    void setNumberOfSessions(int sessions)
    {
        numberOfSessions = sessions;
    }

    /**
     * The maximum file size that can be written before the circular aspect of
     * writing is performed.
     * 
     * @param limit
     *            the number of bytes to write.
     */
    void setMaxLogFileSize(int limit)
    {
        maxLogFileSize = limit;
    }

    /**
     * Initialize the circular record counter.
     * 
     * @param counter
     *            the current record counter.
     */
    void setRecordCounter(long counter)
    {
        recordCounter = counter;
    }

    /**
     * The current circular record counter.
     * 
     * @return the current circular record counter.
     */
    long getRecordCounter()
    {
        return recordCounter;
    }

    /**
     * Convert a value to the corresponding severity string for readability.
     * 
     * @param value
     *            the severity value.
     * 
     * @return the string corresponding to the severity value input.
     */
    public String severityToString(int value)
    {
        // Labels are looked up once and cached in static fields shared by all instances.
        // UNKNOWN_ERROR and any other unlisted value get the unknown label.
        switch (value)
        {
        case (INFORMATIONAL):
            if (informString == null)
                informString = messages.getMessage("InstallLog.inform");
            return informString;
        case (WARNING):
            if (warningString == null)
                warningString = messages.getMessage("InstallLog.warning");
            return warningString;
        case (RECOVERABLE_ERROR):
            if (recoverableString == null)
                recoverableString = messages
                        .getMessage("InstallLog.recoverable");
            return recoverableString;
        case (FATAL_ERROR):
            if (fatalString == null)
                fatalString = messages.getMessage("InstallLog.fatal");
            return fatalString;
        default:
            if (unknownString == null)
                unknownString = messages.getMessage("InstallLog.unknown");
            return unknownString;
        }
    } // end severityToString

    /**
     * Accept or reject a log record.
     * 
     * @param object
     *            the object to which this log record pertains.
     * 
     * @param category
     *            the category to which this log record pertains.
     * 
     * @param verbosity
     *            the verbosity to which this log record pertains.
     * 
     * @param message
     *            the message that should be logged.
     * 
     * @return true if the record should be logged, false otherwise.
     */
    public boolean filter(Object object, int category, int verbosity,
            String message)
    {
        // Accepts every record. A subclass can override this to drop records.
        return true;
    }

    void initStatistics()
    {
        // Reset on every createLogFile, including reopens from flushLogFile.
        totalCount = unknownCount = informCount = warningCount = recoverableCount = fatalCount = 0;
    }

    void accumulateStatistics(Object object, int category, int verbosity,
            String message)
    {
        totalCount++;

        // Verbosity and status constants share the values 0 to 4. For example, DEBUG (3) counts as
        // FATAL_ERROR and DETAIL (2) as RECOVERABLE_ERROR.
        switch (verbosity)
        {
        case (FATAL_ERROR):
            fatalCount++;
            break;
        case (RECOVERABLE_ERROR):
            recoverableCount++;
            break;
        case (WARNING):
            warningCount++;
            break;
        case (INFORMATIONAL):
            informCount++;
            break;
        default:
            unknownCount++;
            break;
        }

    } // end accumulateStatistics

    /**
     * Get the value of installation session log record counters. Use
     * TOTAL_ENTRIES to obtain the total count of records in the install log.
     * 
     * @param value
     *            the counter that should be returned.
     * 
     * @return the value of the log record counter if the input value is correct,
     *         or -1.
     */
    public int getStatistics(int value)
    {
        // -1 is returned for any value that is not a status constant or TOTAL_ENTRIES.
        if (value == FATAL_ERROR)
            return fatalCount;
        else if (value == RECOVERABLE_ERROR)
            return recoverableCount;
        else if (value == WARNING)
            return warningCount;
        else if (value == INFORMATIONAL)
            return informCount;
        else if (value == UNKNOWN_ERROR)
            return unknownCount;
        else if (value == TOTAL_ENTRIES)
            return totalCount;
        else
            return -1;
    }

    /**
     * The path of the logfile used by this installer.
     * 
     * @return the path of the logfile.
     */
    public String getLogFilePath()
    {
        return path;
    }
} // end InstallLog
