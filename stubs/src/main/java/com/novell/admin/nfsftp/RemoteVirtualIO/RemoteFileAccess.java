// Stand-in (host) for the remote file access of the NFS/FTP gadgets (outside code): the server's
// volumes are folders of this machine under -Dnfsftp.root (default ${user.home}/nfsftp), so
// "SYS:/etc/exports" is <root>/SYS/etc/exports. Mode 1 opens for reading, other modes for
// reading and writing (the file is created with its folders).
package com.novell.admin.nfsftp.RemoteVirtualIO;

import com.novell.emframe.dev.ManagementServiceSet;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class RemoteFileAccess
{
	private final File file;
	private final int mode;
	private RandomAccessFile raf;

	public RemoteFileAccess(ManagementServiceSet mss, String serverName, String path, int mode) throws IOException
	{
		if (path == null) throw new IOException("no file path");
		this.file = VirtualIO.localFile(path);
		this.mode = mode;
	}

	public boolean exists()
	{
		return file.isFile();
	}

	public void open() throws IOException
	{
		if (mode != 1) file.getParentFile().mkdirs();
		raf = new RandomAccessFile(file, mode == 1 ? "r" : "rw");
	}

	public void close() throws IOException
	{
		if (raf != null) raf.close();
		raf = null;
	}

	private RandomAccessFile f() throws IOException
	{
		if (raf == null) throw new IOException(file + " is not open");
		return raf;
	}

	public long length() throws IOException
	{
		return f().length();
	}

	public int read(byte[] buffer) throws IOException
	{
		return f().read(buffer);
	}

	public String readLine() throws IOException
	{
		return f().readLine();
	}

	public void write(byte[] buffer) throws IOException
	{
		f().write(buffer);
	}

	public void setLength(long length) throws IOException
	{
		f().setLength(length);
	}

	public void setPosition(long position) throws IOException
	{
		f().seek(position);
	}
}
