/*
 * Gives a FileLocation access to a DOS drive on a NetWare server. The constructor picks one of two
 * back ends: native routines when the JVM runs on that server, or a remote proxy otherwise. The
 * proxy is addressed with the path text after its first colon. Almost every public method checks
 * isLocal, builds its target from the parent location's impl path through buildFullPathString, and
 * forwards to one side. Remote streams go through a file of the same name in the server's sys/etc
 * directory: input is copied there before reading and deleted on close, while output is written
 * there and copied back on close. Methods such as append and remove rewrite the shared parent's
 * impl path, so later calls see the new path.
 */
package com.novell.application.install.util;

import com.novell.application.install.netware.NINativeNW;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.BitSet;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.Vector;

public class NetWareDOSFileLocationImpl extends FileLocationImpl
{
	/***************************************************************************
	 * INNER CLASSES
	 **************************************************************************/
	protected static class MyFileInputStream extends InputStream
	{
		private String name;
		private RemoteNLMProxy remoteNLMProxy;
		private InputStream remoteInputStream;
		private FileLocation remoteFileLocation;
		private final NetWareDOSFileLocationImpl owner;

		/**
		 * Throws IOException before any stream exists if copyFromDOS returns false. On success it
		 * reads from the file of the same name in the server's sys/etc directory, so the name must
		 * also be valid as a plain file name there.
		 */
		public MyFileInputStream(
				NetWareDOSFileLocationImpl owner,
				RemoteNLMProxy newProxy,
				FileLocation fl,
				String fn) throws IOException
		{
			this.owner = owner;
			this.remoteNLMProxy = newProxy;
			this.name = fn;

			// The parent impl path and name are joined with a backslash, then everything up to and
			// including the first colon is dropped, so 'SRV:C:\DIR' and 'A.TXT' give
			// 'C:\DIR\A.TXT' for the proxy.
			String tempPath = fl.getImplPath() + "\\" + name;
			int pos = tempPath.indexOf(':');

			if (!remoteNLMProxy.copyFromDOS(tempPath.substring(pos+1)))
			{
				throw new IOException("Remote NLM Proxy error: " + tempPath);
			}
			else
			{
				this.remoteFileLocation = new FileLocation(
						"netware://Servers/" +
						remoteNLMProxy.getServerName() +
						"/FileSystem/sys/etc/");
				try
				{
					this.remoteInputStream = this.remoteFileLocation.
							getInputStream(this.name);
				}
				catch (InstallException ie)
				{
					// The InstallException is rewrapped so callers see only the IOException this
					// constructor declares, with the message text kept.
					throw new IOException("Error opening input stream: " +
							ie.getMessage());
				}
			}
		}

		/**
		 * Every read, skip, mark and reset call goes straight to the staged file's stream; mark
		 * and reset work only as far as that stream supports them.
		 */
		public int available() throws IOException
		{
			return remoteInputStream.available();
		}

		public void mark(int readlimit)
		{
			remoteInputStream.mark(readlimit);
		}

		public boolean markSupported()
		{
			return remoteInputStream.markSupported();
		}

		public int read(byte[] b) throws IOException
		{
			return remoteInputStream.read(b);
		}

		public int read(byte[] b, int off, int len) throws IOException
		{
			return remoteInputStream.read(b, off, len);
		}

		public void reset() throws IOException
		{
			remoteInputStream.reset();
		}

		public long skip(long n) throws IOException
		{
			return remoteInputStream.skip(n);
		}

		public int read() throws IOException
		{
			return remoteInputStream.read();
		}

		/**
		 * The staged stream is closed before its file is deleted. The existence check skips the
		 * unlink when the staged file is already gone.
		 */
		public void close() throws IOException
		{
			remoteInputStream.close();

			try
			{
				if (remoteFileLocation.fileExists(name))
				{
					remoteFileLocation.unlink(this.name);
				}
			}
			catch (InstallException ie)
			{
				throw new IOException("Error closing file: " + ie.getMessage());
			}
		}

	}

	protected static class MyFileOutputStream extends OutputStream
	{
		private String name;
		private OutputStream remoteOutputStream;
		private FileLocation remoteFileLocation;
		private RemoteNLMProxy remoteNLMProxy;
		private FileLocation fileLocation;
		private final NetWareDOSFileLocationImpl owner;

		/**
		 * Unlike the input side, nothing is copied when the stream opens; the sys/etc file is
		 * opened for writing here and reaches the DOS drive only in close.
		 */
		public MyFileOutputStream(
				NetWareDOSFileLocationImpl owner,
				RemoteNLMProxy newProxy,
				FileLocation fl,
				String fn) throws IOException
		{
			this.owner = owner;
			this.remoteNLMProxy = newProxy;
			this.name = fn;
			this.fileLocation = fl;

			this.remoteFileLocation = new FileLocation(
					"netware://Servers/" +
					remoteNLMProxy.getServerName() +
					"/FileSystem/sys/etc/");

			try
			{
				this.remoteOutputStream = this.remoteFileLocation.
						getOutputStream(this.name);
			}
			catch (InstallException ie)
			{
				throw new IOException("Error opening input stream: " +
						ie.getMessage());
			}
		}

		/**
		 * Writes and flushes reach only the staged file; the DOS target stays unchanged until
		 * close.
		 */
		public void flush() throws IOException
		{
			remoteOutputStream.flush();
		}

		public void write(byte[] b) throws IOException
		{
			remoteOutputStream.write(b);
		}

		public void write(byte[] b, int off, int len) throws IOException
		{
			remoteOutputStream.write(b, off, len);
		}

		public void write(int b) throws IOException
		{
			remoteOutputStream.write(b);
		}

		/**
		 * Order matters here. The staged stream is closed first so every written byte is in the
		 * file before copyToDOS runs. The staged file is removed only after a successful copy; a
		 * failed copy throws and leaves it in sys/etc.
		 */
		public void close() throws IOException
		{
			remoteOutputStream.close();

			// Same trimming as the input stream: the text through the first colon is dropped
			// before the path goes to the proxy.
			String tempPath = fileLocation.getImplPath() + "\\" + this.name;
			int pos = tempPath.indexOf(':');
			tempPath = tempPath.substring(pos+1);

			if (!remoteNLMProxy.copyToDOS(tempPath))
			{
				throw new IOException("Remote NLM Proxy error: " + tempPath);
			}

			try
			{
				remoteFileLocation.unlink(this.name);
			}
			catch (InstallException ie)
			{
				throw new IOException("Error closing file: " + ie.getMessage());
			}
		}

	}

	/***************************************************************************
	 * PRIVATE VARIABLES
	 **************************************************************************/

	/**
	 * Message file for localized message text.
	 */
	private PropertiesMsgFile mf;

	/**
	 * Flag to indicate if filesuite is running on local netware box.
	 */
	private boolean isLocal = false;

	/**
	 * File separator.
	 */
	private String fileSeparator = "\\";

	/**
	 * Name of the server.
	 */
	private String  serverName;

	/**
	 * Parent File Location object.
	 */
	private FileLocation fileLocation;

	/**
	 * The constructor sets exactly one of these two, chosen by isLocal; the other stays null, so
	 * each isLocal branch below uses only its own side.
	 */
	private NINativeNW nativeNetWareRoutines = null;
	private RemoteNLMProxy remoteNLMProxy = null;
	/**
	 * Fetched in the constructor and fetched again by processLog if it is still null.
	 */
	private InstallLog log = null;

	/***************************************************************************
	 * PUBLIC METHODS
	 **************************************************************************/



	/**
	 * Sets up native routines when running on the target server, or a
	 * remote NLM proxy otherwise.
	 */
	public NetWareDOSFileLocationImpl(FileLocation fl)
			throws InstallException
	{
		super(fl);

		String temp;

		this.fileLocation = fl;

		//set the server name, skipping the fixed-length path prefix
		temp = fl.getPath().replace('\\', '/');
		// Thirteen fixed characters are skipped and the rest is cut at the next colon. A path
		// reading 'FS1:C:/DIR' after those characters gives the server name 'FS1'. A shorter path,
		// or one with no colon after them, throws StringIndexOutOfBoundsException.
		temp = temp.substring(13);
		temp = temp.substring(0, temp.indexOf(':'));
		this.serverName = temp;

		//determine if we are running from an NLM or not.
		temp = System.getProperty("user.dir");
		temp = temp.replace('\\', '/');
		// Only a working directory holding both a slash and a colon is tested. Its text before the
		// first slash must equal the server name, ignoring case, so 'fs1\SYS:\SYSTEM' makes a
		// location on server FS1 local; anything else leaves isLocal false.
		if ((temp.indexOf("/") != -1) &&
				(temp.indexOf(":") != -1))
		{
			temp = temp.substring(0, temp.indexOf("/"));
			isLocal = serverName.equalsIgnoreCase(temp);
		}

		//get the log file
		ToolKit tk = new ToolKit();
		log = tk.getLogFile();

		if (isLocal)
		{
			nativeNetWareRoutines = new NINativeNW();
		}
		else
		{
			remoteNLMProxy = new RemoteNLMProxy(
					this.serverName,
					true);
		}
	}

	/**
	 * Returns null rather than throwing when the name is empty, the local file is missing or
	 * opening fails, so callers must check for null.
	 */
	public InputStream getInputStream(String name)
			throws InstallException
	{
		MyFileInputStream fileInputStream = null;
		InputStream inputStream = null;
		String fullPath = null;
		Date date = null;

		if (isNotEmpty(name))
		{
			if (isLocal)
			{
				try
				{
					fullPath = buildFullPathString(name);

					File inputFile = new File(fullPath);
					if(inputFile.exists())
					{
						date = new Date(inputFile.lastModified());

						// Metadata is recorded from the existing file before the stream opens: its
						// modification time and length plus its native attribute bits.
						setStreamMetaData(
								date,
								fullPath,
								inputFile.length(),
								getStreamAttributes(name));

						inputStream = new FileInputStream(inputFile);
					}
				}
				catch(NullPointerException npe)
				{
					npe.printStackTrace();
				}
				catch(IOException ioe)
				{
					ioe.printStackTrace();
				}
			}
			else
			{
				try
				{
					// For a remote location, building the staging stream copies the file to
					// sys/etc before it returns; a failed copy is logged and yields null.
					fileInputStream = new MyFileInputStream(
							this,
							remoteNLMProxy,
							this.fileLocation,
							name);

					inputStream = fileInputStream;
				}
				catch (IOException ioe)
				{
					processLog("Cannot create InputStream: " +
							ioe.getMessage());
					inputStream = null;
				}
			}
		}
		return inputStream;
	}

	/**
	 * Like getInputStream, it returns null for an empty name or on any failure instead of
	 * throwing.
	 */
	public OutputStream getOutputStream(String name)
			throws InstallException
	{
		MyFileOutputStream fileOutputStream = null;
		OutputStream outputStream = null;
		String fullPath = null;

		if(isNotEmpty(name))
		{
			if (isLocal)
			{
				try
				{
					fullPath = buildFullPathString(name);

					File outputFile = new File(fullPath);
					// An existing file keeps its own time, size and attributes as metadata; a new
					// one is described as created now, with length 0 and no attributes.
					if(outputFile.exists())
					{
						setStreamMetaData(
								new Date(outputFile.lastModified()),
								fullPath, outputFile.length(),
								getStreamAttributes(name));
					}
					else
					{
						setStreamMetaData(
								new Date(),
								fullPath, 0L);
					}
					// FileOutputStream truncates an existing file to zero length, so its old
					// contents are gone once this line runs.
					outputStream = new FileOutputStream(outputFile);
				}
				catch(NullPointerException npe)
				{
					npe.printStackTrace();
				}
				catch(IOException ioe)
				{
					ioe.printStackTrace();
				}
			}
			else
			{
				try
				{
					fileOutputStream = new MyFileOutputStream(
							this,
							this.remoteNLMProxy,
							this.fileLocation,
							name);
					outputStream = fileOutputStream;
				}
				catch (IOException ioe)
				{
					processLog("Cannot create OutputStream: " +
							ioe.getMessage());
					outputStream = null;
				}
			}
		}
		return outputStream;
	}

	/**
	 * Does nothing for this location type, like mountMedia, reset and initialize below.
	 */
	public void changeMediaPath(String oldPath, String newPath) throws InstallException
	{

	}

	public void mountMedia(String path, String newPath) throws InstallException
	{

	}


	/**
	 * Determines the size of each cluster in bytes.
	 *
	 * @return long The number of bytes per cluster.
	 * @exception ActionNotSupportedException If this operation is not supported
	 *                                        by the FileLocation interface.
	 */
	public long getClusterSizeInBytes()
			throws ActionNotSupportedException
	{
		// A local location has no remote proxy, so the native routines answer, as in getFreeClusters.
		String temp = this.fileLocation.getImplPath();
		if (isLocal)
		{
			return nativeNetWareRoutines.getDosNativeClusterSize(temp.getBytes());
		}
		// The proxy gets the impl path from just after its first colon, the form used by every
		// remote call in this class.
		int pos = temp.indexOf(':');
		return this.remoteNLMProxy.getDOSClusterSize(
				temp.substring(pos+1));
	}

	/**
	 * Sets permissions.
	 */
	public void setStreamAttributes(String name, BitSet newAttributes)
			throws InstallException
	{
		// Does nothing when the name is empty or the bit set is null.
		if(isNotEmpty(name) && newAttributes != null)
		{
			int temp = 0x0000;
			String fullPath = buildFullPathString(name);
			if( isLocal )
			{
				// map attribute bits to the native attribute mask
				if( newAttributes.get(0) )
					temp |= 0x00;
				// Indexes 1 to 5 become mask bits 0x01 to 0x10, the inverse of
				// getStreamAttributes. Index 0 adds nothing and index 6 is not mapped, so the set
				// {1, 4} gives 0x09.
				if( newAttributes.get(1) )
					temp |= 0x01;
				if( newAttributes.get(2) )
					temp |= 0x02;
				if( newAttributes.get(3) )
					temp |= 0x04;
				if( newAttributes.get(4) )
					temp |= 0x08;
				if( newAttributes.get(5) )
					temp |= 0x10;
				nativeNetWareRoutines.nativeSetStreamAttributes(fullPath.getBytes(), temp);
			}
			else
			{
				// The whole BitSet goes to the proxy unchanged; no mapping is done in this class
				// for the remote case.
				remoteNLMProxy.setFileAttributes(
						fullPath.substring(fullPath.indexOf(':')+1),
						newAttributes);
			}

		}
	}

	/**
	 * Get the permission.
	 */
	public BitSet getStreamAttributes(String name)
			throws InstallException
	{
		// Returns null for an empty name; otherwise a set whose indexes 1 to 6 mirror native mask
		// bits 0x01 to 0x20.
		BitSet bitSet = null;

		if(isNotEmpty(name))
		{
			String fullPath = buildFullPathString(name);
			if (isLocal)
			{
				bitSet = new BitSet();
				long nwRights = nativeNetWareRoutines.nativeGetStreamAttributes(fullPath.getBytes());
				// Each native bit moves up one index, so a mask of 0x21 gives the set {1, 6};
				// isDirectory reads index 6.
				if((nwRights & 0x01L) != 0)
				{
					bitSet.set(1);
				}
				if((nwRights & 0x02L) != 0)
				{
					bitSet.set(2);
				}
				if((nwRights & 0x04L) != 0)
				{
					bitSet.set(3);
				}
				if((nwRights & 0x08L) != 0)
				{
					bitSet.set(4);
				}
				if((nwRights & 0x10L) != 0)
				{
					bitSet.set(5);
				}
				if( (nwRights & 0x20L) != 0 )
				{
					bitSet.set(6);
				}
			}
			else
			{
				bitSet = remoteNLMProxy.getFileAttributes(
						fullPath.substring(
								fullPath.indexOf(':')+1));
			}
		}
		return bitSet;
	}

	/**
	 * Sets the date and time of a file.
	 */
	public void setDateAndTime(String name, Date time) throws InstallException
	{
		if(isNotEmpty(name) && time != null)
		{
			String fullPath = buildFullPathString(name);
			if (isLocal)
			{
				Calendar cal = null;

				cal = Calendar.getInstance(TimeZone.getDefault());
				cal.setTime(time);

				// The native call takes the year as an offset from 1900 and the month zero-based,
				// as Calendar returns it. All fields are read in the default time zone.
				nativeNetWareRoutines.nativeSetDateAndTime(
						fullPath.getBytes(),
						(cal.get(Calendar.YEAR)-1900),
						(cal.get(Calendar.MONTH)),
						(cal.get(Calendar.DAY_OF_MONTH)),
						(cal.get(Calendar.HOUR_OF_DAY)),
						(cal.get(Calendar.MINUTE)),
						(cal.get(Calendar.SECOND)));
			}
			else
			{
				remoteNLMProxy.setFileDateTime(
						fullPath.substring(
								fullPath.indexOf(':')+1),
						time);
			}
		}
	}

	public Date getDateAndTime(String name) throws InstallException
	{
		Date date = null;

		if(isNotEmpty(name))
		{
			int iDosTime = 0;
			int iDosDate = 0;
			Calendar cal = null;
			String fullPath = buildFullPathString(name);

			if (isLocal)
			{
				long lTemp = -1;

				lTemp = nativeNetWareRoutines.getNetWareDOSFileTime(fullPath.getBytes());

				// DOS time in the low word, DOS date in the high word
				iDosTime = (int)(lTemp & 0xFFFF);
				iDosDate = (int)(lTemp >> 16);

				// This is the DOS packing. The date word holds years since 1980 in bits 9 to 15,
				// month 1 to 12 in bits 5 to 8 and day in bits 0 to 4. The time word holds hours
				// in bits 11 to 15, minutes in bits 5 to 10 and two-second units in bits 0 to 4. A
				// time word of 28079 decodes to 13:45:30.
				int iYear = (iDosDate >> 9) + 1980;
				int iMonth = ((iDosDate >> 5) & 0xF);
				int iDay = (iDosDate & 0x1F);
				int iHour = (iDosTime >> 11);
				int iMinute = ((iDosTime >> 5) & 0x3F);
				int iSecond = ((iDosTime & 0x1F) << 1);

				cal = Calendar.getInstance(TimeZone.getDefault());
				// Calendar months are zero-based, hence iMonth - 1. The milliseconds keep the
				// value Calendar.getInstance gave, because set with six fields leaves them
				// untouched.
				cal.set(iYear, (iMonth - 1), iDay, iHour, iMinute, iSecond);
				date = cal.getTime();
			}
			else
			{
				date = remoteNLMProxy.getFileDateTime(
						fullPath.substring(
								fullPath.indexOf(':')+1));
			}
		}
		return date;
	}

	public long getStreamSize(String name)
			throws InstallException
	{
		// Returns 0 for an empty name.
		long temp = 0;

		if(isNotEmpty(name))
		{
			String fullPath = buildFullPathString(name);
			if (isLocal)
			{
				temp = nativeNetWareRoutines.getNetWareDOSFileSize(
						fullPath.getBytes());
			}
			else
			{
				temp = remoteNLMProxy.getStreamSize(
						fullPath.substring(
								fullPath.indexOf(':')+1));
			}
		}

		return temp;
	}

	/**
	 * Gets the number of clusters total on the fs where this file
	 * location is sitting.
	 * @return long The value representing the total number of clusters.
	 * @exception ActionNotSupportedException If this operation is not supported
	 *                                        by the FileLocation interface.
	 */
	public long getTotalClusters()
			throws ActionNotSupportedException
	{
		// The result stays -1 for a local location whose impl path is null or empty, since no
		// query is made then; getFreeClusters behaves the same way.
		long temp = -1L;

		String fullPath = this.fileLocation.getImplPath();

		if (isLocal)
		{
			if ((fullPath != null) &&
					(fullPath.compareTo("") != 0))
			{
				temp = nativeNetWareRoutines.getDosNativeTotalDiskSpace(
						fullPath.getBytes());
			}
		}
		else
		{
			temp = this.remoteNLMProxy.getDOSTotalClusters(
					fullPath.substring(
							fullPath.indexOf(':')+1));
		}
		return temp;
	}

	/**
	 * Gets the number of clusters available given a file location.
	 * @return long The value representing the total number of clusters available.
	 * @exception ActionNotSupportedException If this operation is not supported
	 *                                        by the FileLocation interface.
	 */
	public long getFreeClusters()
			throws ActionNotSupportedException
	{
		long temp = -1L;
		String fullPath = this.fileLocation.getImplPath();

		if (isLocal)
		{
			if((fullPath != null) &&
					(fullPath.compareTo("") != 0))
			{
				temp = nativeNetWareRoutines.getDosNativeDiskSpaceAvail(
						fullPath.getBytes());
			}
		}
		else
		{
			temp = this.remoteNLMProxy.getDOSFreeClusters(
					fullPath.substring(
							fullPath.indexOf(':')+1));
		}
		return temp;
	}

	/**
	 * throwNotSupported always throws, so the return is never reached.
	 */
	public boolean authenticate() throws ActionNotSupportedException
	{
		throwNotSupported("authenticate");
		return true;
	}

	public void reset(BitSet newAttributes)
			throws InstallException
	{

	}

	public boolean rename(String oldName, String newName) throws ActionNotSupportedException
	{
		boolean returnValue = false;
		if(isNotEmpty(oldName) && isNotEmpty(newName))
		{
			String src = buildFullPathString(oldName);
			String dst = buildFullPathString(newName);

			if (isLocal)
			{
				File oldFile = null;
				File newFile = null;
				BitSet bitSet = null;
				boolean bAlteredAttribs = false;

				oldFile = new File(src);
				if(oldFile.exists())
				{
					try
					{
						newFile = new File(dst);

						// If canWrite reports false, attribute index 4 is set before the rename.
						// Afterwards the saved original set is restored: on the new name if
						// renameTo succeeded, on the old name if it failed.
						if (!oldFile.canWrite())
						{
							bAlteredAttribs = true;
							BitSet newAttributes = getStreamAttributes(oldName);

							//save copy of attributes here so we can reset on error
							bitSet = (BitSet)newAttributes.clone();

							newAttributes.set(4);
							setStreamAttributes(oldName, newAttributes);
						}
						// renameTo reports failure by returning false rather than throwing.
						returnValue = oldFile.renameTo(newFile);
						if (bAlteredAttribs && bitSet != null)
							setStreamAttributes(returnValue ? newName : oldName, bitSet);
					}
					catch(Exception e)
					{
						//we must reset the oldfile
						try
						{
							// On an exception the saved attributes go back onto the old name. Any
							// InstallException from that is dropped and returnValue stays false.
							setStreamAttributes(oldName, bitSet);
						}
						catch(InstallException ie)
						{
							//ignored so the original error is not buried
						}
					}
				}
			}
			else
			{
				// Both full paths are trimmed after their first colon and passed to the proxy, and
				// its result is returned as is.
				returnValue = remoteNLMProxy.renameDOSFile(
						src.substring(
								src.indexOf(':')+1),
						dst.substring(
								dst.indexOf(':')+1));
			}
		}
		return returnValue;
	}

	public String getServerName() throws ActionNotSupportedException
	{

		// Returns the name parsed in the constructor; this method never throws despite its
		// declaration.
		return this.serverName;
	}


	/**
	 * Creates a directory.
	 */
	public boolean createDirectory(String name) throws ActionNotSupportedException
	{
		boolean returnValue = false;
		if(isNotEmpty(name))
		{
			String fullPath = buildFullPathString(name);
			if (isLocal)
			{
				try
				{
					// A local directory is created through the parent FileLocation with the bare
					// name, and any InstallException becomes a false result.
					fileLocation.createDirectory(name);
					returnValue = true;
				}
				catch(InstallException ie)
				{
				}
			}
			else
			{
				returnValue = remoteNLMProxy.makeDOSDirectory(
						fullPath.substring(
								fullPath.indexOf(':')+1));
			}
		}
		return returnValue;
	}

	/**
	 * Sets the path to the current directory when running on the server.
	 * Otherwise the operation is not supported.
	 */
	public void setPathToCurrentDirectory()
			throws ActionNotSupportedException
	{
		String curDir = getCurrentWorkingDir();

		if (isLocal)
		{
			if (curDir != null)
			{
				// A null working directory leaves the impl path unchanged.
				fileLocation.setImplPath(curDir);
			}
		}
		else
		{
			throwNotSupported("setPathToCurrentDirectory");
		}
	}

	/**
	 * Determines if the object points to a directory.
	 * @return  true if this object is is a directory; false if it is not.
	 * @exception ActionNotSupportedException If this operation is not supported
	 *                                        by the FileLocation interface.
	 */
	public boolean isDirectory(String name)
			throws ActionNotSupportedException
	{
		boolean temp = false;

		if(isNotEmpty(name))
		{
			String fullPath = buildFullPathString(name);
			if (isLocal)
			{
				// A path ending in a colon or backslash counts as a drive root or directory
				// without any native call; other names read attribute index 6.
				if ((fullPath.endsWith(":")) ||
						(fullPath.endsWith(this.fileSeparator)))
				{
					temp = true;
				}
				else
				{
					try
					{
						temp = getStreamAttributes(name).get(6);
					}
					catch (InstallException ie)
					{
					}
				}
			}
			else
			{
				temp = remoteNLMProxy.isADirectory(
						fullPath.substring(
								fullPath.indexOf(':')+1));
			}
		}
		return temp;
	}

	/**
	 * Not supported for this location type.
	 * @exception ActionNotSupportedException Always thrown.
	 */
	public boolean isAuthenticatable()
			throws ActionNotSupportedException
	{
		throwNotSupported("isAuthenticatable");
		//unreachable code
		return false;
	}

	/**
	 * Not supported for this location type.
	 * @exception ActionNotSupportedException Always thrown.
	 */
	public boolean isRemovable() throws ActionNotSupportedException
	{
		throwNotSupported("isRemovable");
		//unreachable code
		return false;
	}

	public void initialize()
	{

	}

	/**
	 * Lists the entries of this location into an enumeration.
	 * @return Enumeration of the entries.
	 * @exception ActionNotSupportedException If this operation is not supported
	 *                                        by the FileLocation interface.
	 */
	public Enumeration list()
			throws ActionNotSupportedException
	{
		// The two enumerators differ when the path is empty: the local one lists drives, while the
		// remote one yields nothing.
		if (isLocal)
		{
			return new Enumerator();
		}
		else
		{
			return new DOSEnumerator();
		}
	}

	/**
	 * Fetches the whole remote listing once, at construction. An empty path leaves the list null,
	 * so hasMoreElements is false from the start.
	 */
	private class DOSEnumerator implements Enumeration
	{
		private Vector fileList = null;
		private int currentIndex = 0;

		public DOSEnumerator()
		{
			String path = NetWareDOSFileLocationImpl.this.buildFullPathString(null);
			if ((path != null) &&
					(!path.equals("")))
			{
				fileList = remoteNLMProxy.getDOSFileList(
						path.substring(
								path.indexOf(':')+1));
			}
		}

		public boolean hasMoreElements()
		{
			if (fileList == null)
			{
				return false;
			}
			else
			{
				if (currentIndex < this.fileList.size())
				{
					return true;
				}
			}
			return false;
		}

		public Object nextElement()
		{
			// Callers must check hasMoreElements first; the index moves on after each read.
			return this.fileList.elementAt(currentIndex++);
		}

	}

	/**
	 * Enumerates the local drive list when no path is set.
	 */
	private class Enumerator implements Enumeration
	{
		private String[] fileList;
		private int currentIndex = 0;

		public Enumerator()
		{
			String path = NetWareDOSFileLocationImpl.this.buildFullPathString(null);

			if((path == null) ||
					(path.equals("")))
			{
				// With no path set, the native drive list is read as comma-separated text, so
				// 'C:,D:' becomes the two entries 'C:' and 'D:'.
				byte[] list = nativeNetWareRoutines.nativeGetDriveList();
				if(list != null && list.length != 0)
				{
					try
					{
						// Bytes are turned into characters with the platform default charset.
						String fullList = new String(list, 0, list.length);
						StringTokenizer parser = new StringTokenizer(fullList, ",", false);
						fileList = new String[parser.countTokens()];

						int j = 0;
						while(parser.hasMoreElements())
						{
							fileList[j++]  = (String)parser.nextElement();
						}
					}
					catch(NoSuchElementException nse)
					{
					}
					catch(StringIndexOutOfBoundsException siobe)
					{
					}
				}
			}
			else
			{
				// File.list returns null when the path is not a readable directory, and
				// hasMoreElements treats that as empty.
				fileList = new File(path).list();
			}
		}

		public boolean hasMoreElements()
		{
			if (fileList == null)
			{
				return false;
			}
			else
			{
				if(currentIndex < fileList.length)
				{
					return true;
				}
			}

			return false;
		}

		public Object nextElement()
		{
			return fileList[currentIndex++];
		}

	}

	/**
	 * Parses the filename into directories.
	 * @return An array of filenames.
	 * @exception ActionNotSupportedException If this operation is not supported
	 *                                        by the FileLocation interface.
	 */
	public String[] parse()
			throws ActionNotSupportedException
	{
		String parentPath = null;
		boolean isUNC = false;

		parentPath = this.fileLocation.getImplPath();
		if(parentPath != null)
		{
			// A leading double backslash is recorded here because splitting on backslashes drops
			// it.
			isUNC = parentPath.startsWith("\\\\");
		}

		String path = null;
		// An empty name gives just the parent path, with a backslash added after a bare drive, so
		// 'C:' becomes 'C:\'.
		path = buildFullPathString("");

		StringTokenizer tokenizer = new StringTokenizer(path, this.fileSeparator, false);
		String[] parsedPath = new String[tokenizer.countTokens()];
		int i = 0;
		while(tokenizer.hasMoreElements())
		{
			try
			{
				// For '\\SRV\VOL\DIR' the tokens are SRV, VOL and DIR, and the first one gets its
				// prefix back to become '\\SRV'.
				parsedPath[i] = (String)tokenizer.nextElement();
				if(i == 0 && isUNC)
				{
					parsedPath[i] = "\\\\" + parsedPath[i];
				}
			}
			catch(NoSuchElementException nse)
			{
				break;
			}
			i++;
		}
		return parsedPath;
	}

	/**
	 * Appends to the Filename.
	 * @exception ActionNotSupportedException If this operation is not supported
	 *                                        by the FileLocation interface.
	 */
	public void append(String name) throws ActionNotSupportedException
	{
		if(isNotEmpty(name))
		{
			String fullPath = buildFullPathString(name);
			if(fullPath != null)
			{
				// The joined path replaces the parent's impl path, so every later call works
				// relative to the appended entry.
				this.fileLocation.setImplPath(fullPath);
			}
		}
	}

	/**
	 * Removes the last directory in the FileLocation string
	 * @return void
	 * @exception ActionNotSupportedException If this operation is not supported
	 *                                        by the FileLocation interface.
	 */
	public void remove() throws ActionNotSupportedException
	{
		String path = null;
		String parentPath = null;
		int index = -1;

		try
		{
			parentPath = this.fileLocation.getImplPath();
			index = parentPath.lastIndexOf(this.fileSeparator);
			// Cuts at the last backslash: 'C:\DIR\SUB' becomes 'C:\DIR' and then 'C:'. A path with
			// no backslash, or only one at index 0, becomes empty.
			if(index > 0)
			{
				path = parentPath.substring(0, index);
				if(path != null)
				{
					this.fileLocation.setImplPath(path);
				}
			}

			else
			{
				this.fileLocation.setImplPath("");
			}
		}
		catch(StringIndexOutOfBoundsException ioob)
		{
		}
	}

	/**
	 * Not supported for this location type.
	 * @exception ActionNotSupportedException Always thrown.
	 */
	public String getNearestUserContainer() throws ActionNotSupportedException
	{
		throwNotSupported("getNearestUserContainer");
		return null;
	}

	/**
	 * Removes a file.
	 * @exception ActionNotSupportedException If this operation is not supported
	 *                                        by the FileLocation interface.
	 */
	public void unlink(String name)	throws ActionNotSupportedException
	{
		if(isNotEmpty(name))
		{
			String fullPath = buildFullPathString(name);
			if (isLocal)
			{
				// Indexes 1 to 4 are set, which setStreamAttributes maps to mask 0x0F, before
				// File.delete runs. The delete result and any InstallException are ignored, so a
				// failed removal is silent.
				BitSet bitSet = new BitSet();
				bitSet.set(3);
				bitSet.set(4);
				bitSet.set(1);
				bitSet.set(2);

				try
				{
					setStreamAttributes(name, bitSet);
					File file = new File(fullPath);
					file.delete();
				}
				catch(InstallException ie)
				{
				}
			}
			else
			{
				// The proxy's result is not checked.
				remoteNLMProxy.unlinkDOSFile(
						fullPath.substring(
								fullPath.indexOf(':')+1));
			}
		}
	}

	/**
	 * Returns the type of resource the given name represents.
	 *
	 * @return String "Directory" for directories, "File" otherwise.
	 */
	public String getType(String name)
			throws ActionNotSupportedException
	{
		String type = "File";

		// Also returns 'File' for an empty name and for anything isDirectory cannot confirm as a
		// directory.
		if(isDirectory(name))
		{
			type = "Directory";
		}

		return type;
	}

	/**
	 * Returns the Size of the IOBlock in Bytes.
	 */
	public long getIOBlockSizeInBytes()
	{
		// A fixed 32768 bytes (32 KB), whatever the drive.
		return 32768;
	}


	/***************************************************************************
	 * PRIVATE METHODS
	 **************************************************************************/

	private void throwNotSupported(String caller) throws ActionNotSupportedException
	{
		// The caller's name fills the first message argument. The message file is created on first
		// use and kept in mf.
		Object[] args = new Object[2];
		args[0] = caller;
		args[1] = null;
		if (mf == null)
		{
			mf = new PropertiesMsgFile();
		}
		throw new ActionNotSupportedException(
				this.mf.getMessage("FileLocation.NotSupported", args));

	}

	/**
	 * Gets current working directory, natively when on the server and
	 * through the remote proxy otherwise.
	 * @return Current working directory, or null if it cannot be read.
	 */
	private String getCurrentWorkingDir() throws ActionNotSupportedException
	{
		String returnValue = null;

		if (isLocal)
		{
			byte[] curdir = null;
			curdir = nativeNetWareRoutines.nativeGetCurrentDirectory();
			if (curdir != null)
			{
				returnValue = new String(curdir, 0, curdir.length);
				// When a colon comes after the first slash, everything through that slash is
				// dropped, so 'SRV/SYS:SYSTEM' becomes 'SYS:SYSTEM'. Text without a slash stays
				// whole, because indexOf then returns -1.
				if (returnValue.indexOf(':') > returnValue.indexOf('/'))
					returnValue = returnValue.substring(returnValue.indexOf('/') + 1);
			}
		}
		else
		{
			returnValue = this.remoteNLMProxy.getDosCurrentWorkingPath();
		}
		return returnValue;
	}


	/**
	 * Builds the full path including the volume, if possible.
	 * @param path  The path to be included.
	 * @return Resulting full path.
	 */
	protected String buildFullPathString(String path)
	{
		// Joins the parent impl path and the name with exactly one backslash between them. Parent
		// 'SRV:C:' with 'A.TXT' gives 'SRV:C:\A.TXT', and parent 'SRV:C:\DIR' gives
		// 'SRV:C:\DIR\A.TXT'. With no parent the name comes back alone, or an empty string for
		// null.
		String fullPath = "";
		String parentPath = this.fileLocation.getImplPath();
		if( parentPath != null )
		{
			fullPath += parentPath;
			if( fullPath.endsWith(":"))
			{
				fullPath += this.fileSeparator;
			}

			if(path != null && path != "" )
			{
				if( !fullPath.endsWith(this.fileSeparator) &&
						!path.startsWith(this.fileSeparator) )
				{
					fullPath += this.fileSeparator;
				}
				fullPath += path;
			}
		}
		else
		{
			if (path != null)
			{
				fullPath += path;
			}
		}
		return fullPath;
	}



	private boolean isNotEmpty(String testValue)
	{
		// Guards the name arguments; null and the empty string both count as empty.
		return (testValue != null && !testValue.equals(""));
	}


	protected void processLog(String message)
	{
		final int MESSAGE = 1;
		final int INFORMATION_LEVEL = 1;
		final int TIMER_OFF = 0;

		// The log is fetched again if the constructor got none. If it is still missing, the
		// message is dropped without error.
		if (log == null)
		{
			ToolKit tk = new ToolKit();
			log = tk.getLogFile();
		}

		if (log != null)
		{
			log.writeLogFile(this, MESSAGE, INFORMATION_LEVEL, TIMER_OFF, message);
		}
	}


	/**
	 * Manual check: builds a location for the DOS C: drive of the server named in the first
	 * argument, then runs attributes, read, date, size, rename, list and unlink against it and
	 * prints each result.
	 */
	public static void main(String[] args)
	{
		if (args.length != 0)
		{
			FileLocation fl = new FileLocation(args[0] + ":C:\\");

			try
			{
				System.out.println("Check attribs: " + fl.getStreamAttributes("autoexec.bat").toString());

				InputStream is = fl.getInputStream("autoexec.bat");
				if (is == null)
					throw new InstallException("Unable to get input stream");

				try
				{
					byte[] bytes = new byte[255];
					// Only the first 255 bytes are read and printed; any unused part of the buffer
					// prints as zero characters.
					is.read(bytes);
					System.out.println("InputStream: " + new String(bytes));
					is.close();
				}
				catch (IOException ioe)
				{
					System.out.println("Read failed");
				}

				System.out.println("Date/Time: " + fl.getDateAndTime("autoexec.bat").toString());

				fl.setDateAndTime("autoexec.bat", new Date());
				System.out.println("Check date/time: " + fl.getDateAndTime("autoexec.bat").toString());

				System.out.println("Check size: " + fl.getStreamSize("autoexec.bat"));

				if (fl.rename("autoexec.abc", "aaaa.abc"))
					System.out.println("Check size: " + fl.getStreamSize("aaaa.abc"));
				else
					System.out.println("Rename failed");
			}
			catch (InstallException ie)
			{
			}

			try
			{
				Enumeration e = fl.list();
				if (e != null)
				{
					while (e.hasMoreElements())
					{
						System.out.println((String)e.nextElement());
					}
				}
				fl.unlink("AAAA.ABC");
			}
			catch (Exception ae)
			{
				System.out.println("listing directory failed");
			}
		}
		else
		{
			System.out.println("Must supply a valid server name.");
		}
	}

} // NetWareDOSFileLocationImpl
