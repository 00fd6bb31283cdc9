/*
 * Runs the archive manager as a standalone process. main reads the settings into static fields,
 * opens the log and sets up the job list. It then publishes an RMI object and wakes at least once
 * a minute so that due jobs can start. arkShutdown sets a flag under shutdownLock and wakes that
 * loop; main then waits for the jobs, withdraws the RMI object and closes the log. The line
 * readers decode UTF-8 and drop a trailing carriage return.
 */
package com.novell.ark;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.text.SimpleDateFormat;
import java.util.Properties;

/**
 * The archive manager service: holds the settings every job and request reads (tree, credentials,
 * archive path, this server's names), the log and the job list, writes log messages, reads UTF-8
 * lines of the history, metadata and log files, and answers admin requests through the
 * "ArkManagerService" RMI object until a shutdown request comes.
 */
public class ArkManager
{
	/** Name the service's own messages are logged under. */
	static final String DEFAULT_JOB_NAME = "ArkManager";

	/** Format of every time stamp in the archive: version directory names, history and state. */
	static final SimpleDateFormat generalDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");

	/** Length of a version directory name, one generalDateFormat string. */
	static final int DATE_LEN = generalDateFormat.toPattern().length();

	/** Length of the name directory ("N") under a volume's archive directory. */
	static final int NAME_DIR_LEN = 1;

	static final int fileSeparatorLen = File.separator.length();

	/**
	 * Filled in by main from the settings file or system properties; the empty defaults stand when
	 * a key is absent.
	 */
	static String tree = "";
	static String user = "";
	static String password = "";
	static String archivePath = "";
	static String arkServer = "";
	static String arkIpAddress = "";
	static String arkCifsServer = "";
	/** Folder of the local management files (the _admin volume). */
	static String adminPath = File.separator + "_admin";

	static boolean displayLog = false;
	/**
	 * Null until main opens it; until then writeLogMsg falls back to standard error.
	 */
	static ArkManagerLog logFile;
	static ArkManagerJobs jobs = new ArkManagerJobs();

	/**
	 * Guards the shutdown flag and is also the monitor main waits on, so arkShutdown can wake it.
	 */
	private static final Object shutdownLock = new Object();
	private static boolean shutdown = false;

	private ArkManager()
	{
	}

	/**
	 * Writes one message to the log (level is a severity bit: 1 normal, 2 warning, 4 error,
	 * 8 debug). Without an open log the message goes to standard error.
	 */
	static void writeLogMsg(String jobName, int level, String msg)
	{
		// Read once into a local, so the null check and the write use the same log object.
		ArkManagerLog log = logFile;
		if (log != null)
		{
			try
			{
				log.writeLog(new ArkManagerLogMsg(jobName, level, msg));
				return;
			}
			catch (ArkException e)
			{
				// A failed log write is reported here, and the message itself still goes to
				// standard error below.
				System.err.println("Unable to write to the log: " + e.getDescription());
			}
		}
		System.err.println("(" + jobName + ") " + msg);
	}

	static boolean shuttingDown()
	{
		// Read under the lock so that a flag set by arkShutdown on another thread is seen.
		synchronized (shutdownLock)
		{
			return shutdown;
		}
	}

	/** Asks the running jobs to stop and lets the service's main loop end. */
	static void arkShutdown()
	{
		synchronized (shutdownLock)
		{
			shutdown = true;
			// Wakes main's one-minute wait at once instead of letting it run out.
			shutdownLock.notifyAll();
		}
		jobs.shutdownJobs();
	}

	/** Opens a management file of the local file system (under adminPath), or returns null. */
	static RandomAccessFile openLocalManagementFile(String name)
	{
		try
		{
			// Mode "rw" creates the file when it is missing; any I/O failure is logged at level 4
			// and yields null.
			return new RandomAccessFile(new File(adminPath, name), "rw");
		}
		catch (IOException e)
		{
			writeLogMsg(DEFAULT_JOB_NAME, 4, "Unable to open local management file " + name + ": " + e);
			return null;
		}
	}

	/**
	 * Reads the next line through the buffer, which holds what was read ahead of the line; on
	 * the first call (firstTime) the buffer counts as empty. Returns null at end of file.
	 */
	static String readUTF8LineForward(FileChannel channel, ByteBuffer buffer, boolean firstTime) throws IOException
	{
		// Clearing and then setting limit(0) leaves the buffer in read mode with nothing left, so
		// the loop reads from the channel first. Later calls must pass the same buffer, because
		// bytes read past the previous newline are still waiting in it.
		if (firstTime)
		{
			buffer.clear();
			buffer.limit(0);
		}
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		while (true)
		{
			while (buffer.hasRemaining())
			{
				byte b = buffer.get();
				// Splitting on byte 10 works for UTF-8, where that byte never occurs inside a
				// multi-byte character.
				if (b == '\n')
					return toLine(line);
				line.write(b);
			}
			buffer.clear();
			int n = channel.read(buffer);
			buffer.flip();
			// At end of file read returns -1 and the flipped buffer is empty; a last line without
			// a newline is still returned.
			if (n <= 0)
				return line.size() == 0 ? null : toLine(line);
		}
	}

	/**
	 * Reads the line at the channel's position and leaves the position just after its newline.
	 * Returns null at end of file.
	 */
	static String readUTF8LineForward(FileChannel channel) throws IOException
	{
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		ByteBuffer one = ByteBuffer.allocate(1);
		long pos = channel.position();
		// Tells an empty line, a lone newline, apart from end of file: the first gives "" and the
		// second gives null.
		boolean any = false;
		while (true)
		{
			one.clear();
			// Positional reads do not move the channel, so the position is set once at the end.
			// For "ab\ncd" read from 0, the result is "ab" and the position ends at 3.
			if (channel.read(one, pos) <= 0)
				break;
			pos++;
			any = true;
			byte b = one.get(0);
			if (b == '\n')
				break;
			line.write(b);
		}
		channel.position(pos);
		return any ? toLine(line) : null;
	}

	/**
	 * Reads the line that ends just before the channel's position (its newline skipped) and leaves
	 * the position at the start of that line. Returns null at the start of the file.
	 */
	static String readUTF8LineBackward(FileChannel channel) throws IOException
	{
		long end = channel.position();
		if (end <= 0)
			return null;
		ByteBuffer one = ByteBuffer.allocate(1);
		one.clear();
		channel.read(one, end - 1);
		// A newline right before the position ends the previous line and is skipped. For
		// "ab\ncd\n" at position 6, end becomes 5, start stops at 3, "cd" is returned and the
		// position is 3. The next call returns "ab" and leaves the position at 0.
		if (one.get(0) == '\n')
			end--;
		long start = end;
		while (start > 0)
		{
			one.clear();
			channel.read(one, start - 1);
			if (one.get(0) == '\n')
				break;
			start--;
		}
		ByteBuffer bytes = ByteBuffer.allocate((int)(end - start));
		// Repeats positional reads until all of the line's bytes are in, since one read may return
		// fewer.
		while (bytes.hasRemaining() && channel.read(bytes, start + bytes.position()) > 0)
			;
		channel.position(start);
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		line.write(bytes.array(), 0, bytes.position());
		return toLine(line);
	}

	private static String toLine(ByteArrayOutputStream line) throws IOException
	{
		String s = line.toString("UTF-8");
		// Drops the carriage return of a CRLF line end.
		return s.endsWith("\r") ? s.substring(0, s.length() - 1) : s;
	}

	/**
	 * Starts the service: java com.novell.ark.ArkManager [settings.properties]. Settings (file or
	 * -D system properties): archivePath, logFile, logFiles, adminPath, tree, user, password,
	 * server, ipAddress, cifsServer, displayLog, rmiPort (1099, where ArkAdminIO looks).
	 */
	public static void main(String[] args) throws Exception
	{
		// System properties serve as defaults, so -D values apply to any key the file leaves out.
		Properties settings = new Properties(System.getProperties());
		if (args.length > 0)
		{
			FileInputStream in = new FileInputStream(args[0]);
			settings.load(in);
			in.close();
		}
		archivePath = settings.getProperty("archivePath", new File("archive").getAbsolutePath());
		adminPath = settings.getProperty("adminPath", adminPath);
		tree = settings.getProperty("tree", tree);
		user = settings.getProperty("user", user);
		password = settings.getProperty("password", password);
		arkServer = settings.getProperty("server", arkServer);
		arkIpAddress = settings.getProperty("ipAddress", arkIpAddress);
		arkCifsServer = settings.getProperty("cifsServer", arkCifsServer);
		displayLog = Boolean.valueOf(settings.getProperty("displayLog", "false")).booleanValue();
		// The archive folder is created before the log is opened, because the default log path
		// lies inside it.
		new File(archivePath).mkdirs();
		logFile = new ArkManagerLog(settings.getProperty("logFile", archivePath + File.separator + "arkLog"),
			Integer.parseInt(settings.getProperty("logFiles", "7")));

		writeLogMsg(DEFAULT_JOB_NAME, 1, "Archive manager starting, archive path " + archivePath);
		jobs.setupJobs();

		int port = Integer.parseInt(settings.getProperty("rmiPort", "1099"));
		Registry registry = LocateRegistry.createRegistry(port);
		ArkRMIImpl service = new ArkRMIImpl();
		registry.rebind("ArkManagerService", service);
		System.out.println("ArkManagerService ready on port " + port);

		synchronized (shutdownLock)
		{
			while (!shutdown)
			{
				// Waking at least every 60 seconds lets due jobs start. The flag is checked again
				// after each wake, so a shutdown request is not followed by one more round of job
				// starts.
				shutdownLock.wait(60000);
				if (!shutdown)
					jobs.startJobsIfTime();
			}
		}
		// Jobs finish before the RMI object is withdrawn. Unexporting with force does not wait for
		// RMI calls in progress.
		jobs.waitForJobsToComplete();
		registry.unbind("ArkManagerService");
		java.rmi.server.UnicastRemoteObject.unexportObject(service, true);
		java.rmi.server.UnicastRemoteObject.unexportObject(registry, true);
		writeLogMsg(DEFAULT_JOB_NAME, 1, "Archive manager stopped");
		// The log is closed last, so the stop message above is still written.
		logFile.closeLog();
	}
}
