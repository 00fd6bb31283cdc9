package com.valrotec.server;

import com.valrotec.client.DEBUG;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

/**
 * Fetches one remote file over FTP (port 21) in binary mode and writes it byte by byte to a local
 * path.
 */
public class NISFtp {
	URLConnection fc;
	String srcfilename = "";
	String srcdir = "";
	String dstfile = "";
	String hostname = "";
	String username = "anonymous";
	String password = "";

	public NISFtp(String host) throws Exception {
		hostname = host;
	}
	
	/**
	 * Splits remotePath at its last '/': "pub/data/x.bin" gives directory "pub/data" and file
	 * "x.bin". The credentials given are stored as they are.
	 */
	public void GetFile(String username,String password,String remotePath, String dstfile) {
		int dirDelimiter;

		try {
			 dirDelimiter = remotePath.lastIndexOf('/');
			srcfilename = remotePath.substring(dirDelimiter + 1);
			srcdir = (-1 == dirDelimiter) ? "." : remotePath.substring(0,dirDelimiter);
			this.dstfile = dstfile;
		} catch (ArrayIndexOutOfBoundsException e){};

		try {
			this.username = username;
		} catch (ArrayIndexOutOfBoundsException e){
			this.username = "anonymous";
		};

		try {
			this.password = password;
		} catch (ArrayIndexOutOfBoundsException e){
			this.password = this.username + "@";
		};

		try {
			int c;
			// A new connection is opened on every call. Only IOException is caught and logged, so
			// a failed transfer leaves no exception for the caller.
			fc = new URL("ftp://" + URLEncoder.encode(this.username, "UTF-8") + ":" + URLEncoder.encode(this.password, "UTF-8")
				+ "@" + hostname + ":21/" + srcdir + "/" + srcfilename + ";type=i").openConnection();
			InputStream rs = fc.getInputStream();
			// Now we'll do something with the InputStream. We need it to
			// be a local file, so we'll write the file to the system on our
			// own
			FileOutputStream outstr = new FileOutputStream(this.dstfile);
			// read() returns -1 only at end of stream. Any other value is one byte in 0..255, so
			// the cast to byte keeps it.
			while((c=rs.read())!= -1){
				outstr.write((byte)c);
				};
			// Close the remote file connection correctly
			rs.close();

			// And close the file on the local filesystem
			outstr.close();

		} catch(IOException e){
			DEBUG.snoop(e);
		};
	}
}
