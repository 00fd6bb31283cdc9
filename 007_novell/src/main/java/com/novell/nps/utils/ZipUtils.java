/*
 * Extracts the part of a zip archive under a name prefix into a directory, and reads single
 * entries as UTF-8 text. extract filters entries by prefix and strips the prefix from each name.
 * It uses resolveEntry to check that the result stays inside the destination, then creates
 * directories or copies files through extractFile and writeFile. extractFile stamps each file with
 * the entry's time.
 */
package com.novell.nps.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipUtils
{
	public static void extract(ZipFile archive, String prefix, String destination) throws IOException
	{
		extract(archive, prefix, new File(destination));
	}

	public static void extract(ZipFile archive, String prefix, File destination) throws IOException
	{
		Enumeration entries = archive.entries();
		while (entries.hasMoreElements()) {
			ZipEntry entry = (ZipEntry) entries.nextElement();
			// With prefix "web/", entry "web/img/a.png" lands at destination/img/a.png and
			// "other/x" is skipped; an empty prefix takes every entry, and the entry "web/" itself
			// maps to the destination.
			if (entry.getName().startsWith(prefix)) {
				if (entry.isDirectory()) {
					// make sure the directory exists
					File dir = resolveEntry(destination, entry.getName().substring(prefix.length()));
					dir.mkdirs(); 
				} else {
					extractFile(archive, entry, resolveEntry(destination, entry.getName().substring(prefix.length())));
				}
			}
		}
	}

	private static File resolveEntry(File destination, String name) throws IOException
	{
		File file = new File(destination, name);
		String base = destination.getCanonicalPath();
		String path = file.getCanonicalPath();
		// Appending the separator keeps a sibling such as /data/app2 from matching base /data/app,
		// while the destination itself is still allowed.
		String basePrefix = base.endsWith(File.separator) ? base : base + File.separator;
		if (!path.equals(base) && !path.startsWith(basePrefix)) {
			throw new IOException("Entry is outside of the target directory: " + name);
		}
		return file;
	}

	public static File extractFile(ZipFile archive, String entry, File destination) throws IOException
	{
		// Looks the entry up by its full name in the archive, without applying any prefix.
		return extractFile(archive, archive.getEntry(entry), destination);
	}

	public static File extractFile(ZipFile archive, ZipEntry entry, File destination) throws IOException
	{
		File file = writeFile(archive.getInputStream(entry), destination);
		file.setLastModified(entry.getTime()); // set time stamp
		return file;
	}

	public static String readEntry(ZipFile archive, ZipEntry entry)
	throws IOException
	{
		StringBuffer buffer = new StringBuffer();
		String encoding = "UTF-8";
		InputStream in = archive.getInputStream(entry);
		// decode through a reader so multi-byte characters are not split between reads
		InputStreamReader reader = new InputStreamReader(in, encoding);
		char[] buf = new char[4096];
		int charsRead = -1;
		// The whole entry is held in memory.
		while (-1 != (charsRead = reader.read(buf))) {
			buffer.append(buf, 0, charsRead);
		}
		return buffer.toString();
	}

	private static File writeFile(InputStream in, File file) throws IOException
	{
		FileOutputStream out = null;
		if (!file.getParentFile().exists()) {
			file.getParentFile().mkdirs();
		}
		out = new FileOutputStream(file);
		byte buffer[] = new byte[4096];
		int len;
		len = in.read(buffer);
		while (len != -1) {
			out.write(buffer, 0, len);
			len = in.read(buffer);
		}
		out.flush();
		out.close();
		return file;
	}

}
