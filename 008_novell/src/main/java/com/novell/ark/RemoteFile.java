/*
 * Wraps a NetWare file reached through a JNDI name of the form Servers/serverDN/FileSystem plus
 * the path, so callers can open it in one of three modes and then read, write or close it through
 * one object. Each static open helper builds a throwaway instance tagged with the mode. That
 * instance's open looks the file up, creates it if asked, and returns a second instance holding
 * the matching stream. Every later read, write and close switches on that mode tag to reach the
 * one stream field that open filled. The directory helpers build missing folders along a path one
 * level at a time.
 */
package com.novell.ark;

import com.novell.java.io.DataAccessable;
import com.novell.service.file.nw.DirectoryEntryInformation;
import com.novell.service.file.nw.NFileInputStream;
import com.novell.service.file.nw.NFileOutputStream;
import com.novell.service.file.nw.NRandomAccessFile;

import java.io.IOException;

import javax.naming.NamingException;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;

class RemoteFile
{
	/**
	 * Mode tag, set once at construction to one of the FILE_ constants; it decides which of the
	 * three stream fields the other methods use.
	 */
	int type;
	NRandomAccessFile randomFile = null;
	NFileInputStream inputFile = null;
	NFileOutputStream outputFile = null;

	static final int FILE_RANDOM = 1;
	static final int FILE_INPUT = 2;
	static final int FILE_OUTPUT = 3;

	private RemoteFile (int t)
	{
		type = t;
	}

	/**
	 * Any naming failure counts as absence, so a lookup that fails for another reason also yields
	 * false.
	 */
	static boolean exists (RemoteContext conn, String serverDN, String fileName)
	{
		String lookupName = "Servers/" + serverDN + "/FileSystem" + fileName;
		try {
			conn.getContext().lookup(lookupName);
		} catch (NamingException e) {
			return false;
		}
		return true;
	}
	
	static RemoteFile randomOpen (RemoteContext conn, String serverDN,
		String fileName, boolean createNew)
	{
		return (new RemoteFile(FILE_RANDOM)).open(conn, serverDN, fileName, createNew);
	}

	static RemoteFile inputOpen (RemoteContext conn, String serverDN,
		String fileName, boolean createNew)
	{
		RemoteFile result = null;

		result = (new RemoteFile(FILE_INPUT)).open(conn, serverDN, fileName, createNew);
		return (result);
	}

	static RemoteFile outputOpen (RemoteContext conn, String serverDN,
		String fileName, boolean createNew)
	{
		RemoteFile result = null;

		result = (new RemoteFile(FILE_OUTPUT)).open(conn, serverDN, fileName, createNew);
		return (result);
	}

	/**
	 * Returns a new RemoteFile rather than this one, because the caller's instance only supplies
	 * the mode. Returns null when the file is missing and createNew is false, when creation fails,
	 * or when the stream cannot be opened.
	 */
	private synchronized RemoteFile open (RemoteContext conn, String serverDN,
		String fileName, boolean createNew)
	{
		DataAccessable fileObject;
		String lookupName, dirPart, filePart;
		int lastSlash;

		RemoteFile result = new RemoteFile(type);
		lookupName = "Servers/" + serverDN + "/FileSystem" + fileName;
		try {
			fileObject = (DataAccessable)conn.getContext().lookup(lookupName);
		} catch (NamingException e) {
			if (!createNew)
				return null;
			// The name is split at its last slash, so with /conf/a.dat lastSlash is 5, dirPart
			// ends in FileSystem/conf and filePart is a.dat.
			lastSlash = fileName.lastIndexOf("/");
			dirPart = "Servers/" + serverDN + "/FileSystem" +
				fileName.substring(0, lastSlash);
			try {
				DataAccessable dirObject =
					(DataAccessable)conn.getContext().lookup(dirPart);
				filePart = fileName.substring(lastSlash + 1);
				NFileOutputStream newFile = //force file creation
					new NFileOutputStream(filePart, dirObject);
				newFile.close();
				// Looks the name up again so the newly created file is opened through the same
				// DataAccessable path as an existing one.
				fileObject = (DataAccessable)conn.getContext().lookup(lookupName);
			} catch (IOException | NamingException ex) {
				return null;
			}
		}

		try {
			switch (type) {
			case FILE_RANDOM:
				result.randomFile = new NRandomAccessFile(fileObject, 3);
				if (result.randomFile == null)
					return null;
				break;
			case FILE_INPUT:
				result.inputFile = new NFileInputStream(fileObject);
				if (result.inputFile == null)
					return null;
				break;
			case FILE_OUTPUT:
				result.outputFile = new NFileOutputStream(fileObject);
				if (result.outputFile == null)
					return null;
				break;
			}
		} catch (IOException e) {
			// The error is logged at level 4 and only null reaches the caller.
			ArkManager.writeLogMsg(ArkManager.DEFAULT_JOB_NAME, 4,
				"Error opening " + fileName + ": " + e.getMessage());
			return null;
		}
		return (result);
	}

	/**
	 * Closes the stream for this mode; an IOException is logged at level 2 rather than thrown.
	 */
	void close ()
	{
		try {
			switch (type) {
			case FILE_RANDOM:
				this.randomFile.close();
				break;
			case FILE_INPUT:
				this.inputFile.close();
				break;
			case FILE_OUTPUT:
				this.outputFile.close();
				break;
			}
		} catch (IOException e) {
			ArkManager.writeLogMsg(ArkManager.DEFAULT_JOB_NAME, 2,
				"Error closing a management file: " + e.getMessage());
		}
		return;
	}

	/**
	 * Only meaningful in FILE_RANDOM mode, since the other modes leave randomFile null.
	 */
	void setPosition (long pos) throws IOException
	{
		this.randomFile.setPosition(pos);
	}

	void setLength (long len) throws IOException
	{
		this.randomFile.setLength(len);
	}

	/**
	 * Reads go to the random or input stream; in output mode nothing is read and 0 is returned.
	 */
	int read (byte b[]) throws IOException
	{
		switch (type) {
		case FILE_RANDOM:
			return this.randomFile.read(b);
		case FILE_INPUT:
			return this.inputFile.read(b);
		}
		return (0);
	}

	int read () throws IOException
	{
		switch (type) {
		case FILE_RANDOM:
			return this.randomFile.read();
		case FILE_INPUT:
			return this.inputFile.read();
		}
		return (0);
	}

	/**
	 * Writes go to the random or output stream; in input mode the call does nothing.
	 */
	void write (byte b[]) throws IOException
	{
		switch (type) {
		case FILE_RANDOM:
			this.randomFile.write(b);
			break;
		case FILE_OUTPUT:
			this.outputFile.write(b);
			break;
		}
		return;
	}

	void write (char c) throws IOException
	{
		switch (type) {
		case FILE_RANDOM:
			this.randomFile.write(c);
			break;
		case FILE_OUTPUT:
			this.outputFile.write(c);
			break;
		}
		return;
	}

	void write (byte b[], int off, int len) throws IOException
	{
		switch (type) {
		case FILE_RANDOM:
			this.randomFile.write(b, off, len);
			break;
		case FILE_OUTPUT:
			this.outputFile.write(b, off, len);
			break;
		}
		return;
	}

	/**
	 * Adds dir as a subcontext of the existing directory parent, with an Entry Information
	 * attribute marking it as a directory. Throws ArkException 8062 when the parent is not found
	 * and 8063 when creation fails.
	 */
	static void createDir (RemoteContext conn, String serverDN, String parent, String dir)
		throws ArkException
	{
		DataAccessable confPartition;
		String parentName;

		parentName = "Servers/" + serverDN + "/FileSystem" + parent;
		try {
			confPartition = (DataAccessable)conn.getContext().lookup(parentName);
		} catch (NamingException e) {
			throw new ArkException(8062,
				"Unable to find path " + parentName + " while creating directory " + dir);
		}

		BasicAttributes cred = new BasicAttributes();
		BasicAttribute baseConfObject = new BasicAttribute("Entry Information");
		DirectoryEntryInformation dirInfoObject =
			new DirectoryEntryInformation();
		// 16 marks the entry as a subdirectory
		dirInfoObject.setAttributes(16);
		baseConfObject.add(dirInfoObject);
		cred.put(baseConfObject);
		try {
			((DirContext)confPartition).createSubcontext(dir, cred);
		} catch (NamingException e) {
			throw new ArkException(8063,
				"Unable to create " + parentName + "/" + dir);
		}
	}

	/**
	 * Starts at the second slash, so the first path segment must already exist, and the segment
	 * after the last slash is never created. For /vol/a/b/f.txt, beg is 4 and end is 6, giving
	 * parent /vol and dir a; next beg is 6 and end is 8, giving /vol/a and b; then end is -1 and
	 * it returns.
	 */
	static void createAllDirs (RemoteContext conn, String serverDN, String path)
		throws ArkException
	{
		int beg, end;
		beg = path.indexOf("/", 1);
		while (true) {
			end = path.indexOf("/", beg + 1);
			if (end == -1)
				return;
			String parent = path.substring(0, beg);
			String dir = path.substring(beg + 1, end);
			// Existing levels are skipped, and each parent is handled before its child.
			if (!exists(conn, serverDN, parent + "/" + dir))
				createDir(conn, serverDN, parent, dir);
			beg = end;
		}
	}
}
