import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

/**
 * The dump utility needs to capture messages from exceptions,
 * as well as status messages. However, no-one may be watching
 * the console output. The log class uses PrintWriter objects
 * and Writer objects with UTF-8 encoding.
 * 
 */
public class DumpLog {

	/**
	 * Options are bit flags and may be combined, for example LOG_OUT | LOG_FILE = 6.
	 */
	public static final int LOG_ERR = 1;
	public static final int LOG_OUT = 2;
	public static final int LOG_FILE = 4;

	
	public static String m_sLogFile = "NPSDUMP.LOG";

	/**
	 * Until init runs, messages go to standard out only.
	 */
	private static int m_iOptions = DumpLog.LOG_OUT;
	
	private static File m_fLog = null;
	private static PrintWriter m_p = null;

	
	public static void init(int iOptions) {
		
		// Remember the parameters.
		m_iOptions = iOptions;
		
		// If logging to a file, clear any previous file.
		if ((m_iOptions & DumpLog.LOG_FILE) != 0) {
			
			m_fLog = new File(m_sLogFile);
			
			// Any previous log is removed so each run starts with a fresh file.
			m_fLog.delete();
			
			
			// Open the file for writing.
			try {
				FileOutputStream fos = new FileOutputStream(m_fLog);
				// The file is written as UTF-8 regardless of the platform default encoding.
				m_p = new PrintWriter(new OutputStreamWriter(fos, "UTF8"));
				m_p.println("");
			} catch (IOException ioe) {
				// If the file cannot be opened, file logging is switched off so later calls fall
				// back to the other targets.
				m_iOptions &= ~DumpLog.LOG_FILE;
				System.err.println("Unable to open logging file:");
				System.err.print(ioe.toString());
			}
		}
		
		
	}
	
	
	public static void close() {

		// If the logging file is open, close it.
		if (   ((m_iOptions & DumpLog.LOG_FILE) != 0)
			&& (m_p != null))
		{
			m_p.flush();
			m_p.close();
		}		
		
	}

	
	public static void log() {
		log("");
	}
	
	
	public static void log(String sEntry) {
		
		// Check the target for each message to determine
		// whether the text shall be posted.
		if (   ((m_iOptions & DumpLog.LOG_FILE) != 0)
			&& (m_p != null))
		{
			m_p.println(sEntry);
			// Each line is flushed so the log survives an abrupt exit.
			m_p.flush();
		}
		if ((m_iOptions & DumpLog.LOG_OUT) != 0) {
			System.out.println(sEntry);
		}
		if ((m_iOptions & DumpLog.LOG_ERR) != 0) {
			System.err.println(sEntry);
		}
	}
	
	
	/**
	 * Writes the stack trace to every enabled target; file output is not flushed here and relies
	 * on a later log call or close.
	 */
	public static void log(Exception e) {

		// Check the target for each message to determine
		// whether the text shall be posted.
		if (   ((m_iOptions & DumpLog.LOG_FILE) != 0)
			&& (m_p != null))
		{
			e.printStackTrace(m_p);
		}
		if ((m_iOptions & DumpLog.LOG_OUT) != 0) {
			e.printStackTrace(System.out);
		}
		if ((m_iOptions & DumpLog.LOG_ERR) != 0) {
			e.printStackTrace(System.err);
		}
	}
	
	
	public static void printState() {
		
		// Check the target for each message to determine
		// whether the text shall be posted.
		System.out.println("Messages will be logged to: ");
		if ((m_iOptions & DumpLog.LOG_FILE) != 0) {
			System.out.println("  File: " + m_sLogFile);
		}
		if ((m_iOptions & DumpLog.LOG_OUT) != 0) {
			System.out.println("  Standard Out");
		}
		if ((m_iOptions & DumpLog.LOG_ERR) != 0) {
			System.out.println("  Standard Error");
		}
		
	}
	
	
}
