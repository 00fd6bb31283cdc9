/*
 * Opens a named file on a NetWare server through a JNDI lookup of the server's SYS/ETC directory,
 * then forwards reads, writes, positioning and length calls to it. The constructor must succeed
 * first: it resolves the directory with lookupManagementDir and stores the opened file, which
 * every other method then uses. The write methods report how many bytes they wrote by comparing
 * the file position before and after the write.
 */
package com.novell.nps.gadgets.SMS;

import com.novell.java.io.DataAccessable;
import com.novell.service.file.nw.NRandomAccessFile;
import com.novell.service.session.SessionManager;

import java.io.EOFException;
import java.io.IOException;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class VirtualFile {
    /**
     * Set only by the constructor, so any method called on a failed construction has no file to
     * use.
     */
    NRandomAccessFile file = null;
	
	public VirtualFile(String prefix, SessionManager manager, String name, int access_mode) throws Exception
	{
		DataAccessable dataAccessable = null;
		
		try
		{
			// The constructor's prefix is passed as the host name and "SMS" as the directory. A
			// lookup failure is printed and passed on to the caller.
			dataAccessable = lookupManagementDir("SMS",manager,prefix);			
		}
		catch(Exception nexc)
		{
			nexc.printStackTrace();
			throw nexc;
		}
		
		try
		{
			file = new NRandomAccessFile(name,dataAccessable,3);
		}
		catch(IOException exc)
		{
			exc.printStackTrace();
			throw exc;
		}
	}
	
	public DataAccessable lookupManagementDir(String prefix,SessionManager manager, String hostname) throws NamingException
	{
		DataAccessable dataAccessable = null;
		int end;

		Context context ;
		StringBuffer buff = new StringBuffer();
		
		// Only the part of the host name before the first dot is used, so "srv1.a.b" with prefix
		// "SMS" gives "Servers/srv1/FileSystem/SYS/ETC/SMS".
		if ( (end = hostname.indexOf(".")) != -1)
		    hostname = hostname.substring(0, end);
		buff.append("Servers/" + hostname + "/FileSystem/SYS/ETC/"+prefix);

		Hashtable env =new Hashtable();

		// The NetWare context factory receives the caller's session manager through the
		// environment, so the lookup runs within that session.
		env.put (Context.INITIAL_CONTEXT_FACTORY, "com.novell.service.nw.NetWareInitialContextFactory");
		env.put("java.naming.session.manager",manager);
		try {

			context = new InitialContext (env); 

			dataAccessable = (DataAccessable) context.lookup (buff.toString());
		}
		catch (NamingException ne)
		{
			ne.printStackTrace();
			throw ne;
		}
		
		return dataAccessable;
	}

	public void close() throws Exception
	{
		try
		{
			file.close();
		}
		catch(IOException e)
		{
		}
	}
	
	public long read(byte[] buffer) throws Exception
	{
		int readIn = 0;
		try
		{
			readIn = file.read(buffer);
		}
		catch(Exception e)
		{
			throw e;
		}
		return (long)readIn;
	}
	
	public String readLine() throws Exception
	{
		try
		{
			return file.readLine();
		}
		catch(Exception e)
		{
			throw e;
		}
	}
	
	public long readFully(byte[] buffer,long off,int get) throws Exception, EOFException
	{
		try
		{
			 file.readFully(buffer,(int)off,get);
			 // The count is the final file position minus off, so it equals get only when the read
			 // started at file position off; for example, off 512 and get 100 return 100 if the
			 // position ends at 612.
			 return (file.getPosition() - off);
		}
		catch(EOFException e)
		{
			throw e;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			throw e;
		}
	}
	
	public void readFully(byte[] buffer) throws Exception, EOFException
	{
		try
		{
			 file.readFully(buffer);
		}
		catch(EOFException e)
		{
			// End of file is passed on so callers can detect a short file. Other I/O errors are
			// printed and passed on.
			throw e;
		}
		catch(IOException e)
		{
			e.printStackTrace();
			throw e;
		}
	}

	public long writeLine(String line) throws Exception
	{
		long beginPos = 0;
		long endPos = 0;
		
		try
		{
			// The count includes the added newline, so writing "abc" returns 4.
			beginPos = file.getPosition();
			file.writeBytes(line);
			file.writeByte((byte)'\n');			
			endPos = file.getPosition();
		}
		catch(IOException e)
		{
			throw e;
		}
		
		return (endPos - beginPos);
	}

	public long write(byte[] buffer) throws Exception
	{
		long beginPos = 0;
		long endPos = 0;
		
		try
		{
			beginPos = file.getPosition();
			file.write(buffer);
			endPos = file.getPosition();
		}
		catch(IOException e)
		{
			throw e;
		}
		
		return (endPos - beginPos);
	}
	
	public long write(byte[] buffer, long offset, int write) throws Exception
	{
		long endPos = 0;
		
		try
		{
			// Bytes are taken from the start of the buffer but written at file offset offset;
			// offset 100 with write 20 leaves the position at 120 and returns 20.
			file.setPosition(offset);
			file.write(buffer,0,write);			
			endPos = file.getPosition();
		}
		catch(IOException e)
		{
		}
		
		return (endPos - offset);
	}

	public void setPosition(long position) throws Exception
	{
		try
		{
			file.setPosition((int)position);
		}
		catch(IOException e)
		{
			throw e;
		}
	}
	
	public long getPosition() throws Exception
	{
		long position = 0;
		try
		{
			// writeLine and write read this same position to measure how many bytes they wrote.
			position = file.getPosition();
		}
		catch(IOException e)
		{
		}
		
		return position;
	}
	
	public long length() throws Exception
	{
		long length = 0;
		try
		{
			length = file.length();
		}
		catch(IOException e)
		{
		}
		
		return length;
	}
	
	public void setLength(long length) throws Exception
	{
		try
		{
			file.setLength(length);
		}
		catch(IOException e)
		{
		}
	}
	
}
