/*
 * Extracts ZIP entries to disk and reads single entries as text. extract walks every entry and
 * keeps those whose names start with a prefix. It maps each kept entry to a path under the
 * destination with the prefix removed, and drops any whose canonical path falls outside it.
 * Directories are created; files go to extractFile, which streams bytes through writeFile and then
 * sets the file's modified time from the entry's time. readEntry loads a whole entry into memory
 * before decoding it.
 */
package com.novell.nps.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipUtils {
	
	public static void extract(ZipFile zipFile, String sSrc, String sDest) throws IOException {
		extract(zipFile, sSrc, new File(sDest));
	}
	
	/**
	 * Extracts every entry whose name starts with sSrc into fDest, stripping the sSrc prefix.
	 */
	public static void extract(ZipFile zipFile, String sSrc, File fDest) throws IOException {
		ZipEntry ze;
		for (Enumeration zipEnum = zipFile.entries(); zipEnum.hasMoreElements();) {
			ze = (ZipEntry) zipEnum.nextElement();
			
			// An empty sSrc matches every entry, and the test compares plain strings, so "lib"
			// also matches "library/x".
			if (ze.getName().startsWith(sSrc)) {
				// For sSrc "lib/" the entry "lib/a.txt" maps to fDest/a.txt.
				File target = new File(fDest, ze.getName().substring(sSrc.length()));
				// entries that would resolve outside the destination are skipped
				if (!isInside(fDest, target)) {
					continue;
				}
				if (ze.isDirectory()) {
					target.mkdirs();
				} else {
					extractFile(zipFile, ze, target);
				}
			}
		}
	}
	
	private static boolean isInside(File fDest, File target) throws IOException {
		String destPath = fDest.getCanonicalPath();
		String targetPath = target.getCanonicalPath();
		// Adding the separator stops a sibling such as /out2 from passing for /out; the
		// destination itself passes, because an entry named exactly sSrc maps to it.
		return targetPath.equals(destPath) || targetPath.startsWith(destPath + File.separator);
	}
	
	public static File extractFile(ZipFile zipFile, String sSrcFile, File fDestFile) throws IOException{
		return extractFile(zipFile, zipFile.getEntry(sSrcFile), fDestFile);
	}

	public static File extractFile(ZipFile zipFile, ZipEntry ze, File fDestFile) throws IOException {
		File file = writeFile(zipFile.getInputStream(ze), fDestFile);
		file.setLastModified(ze.getTime());
		return file;
	}
	
	/**
	 * Reads the whole entry and decodes it as UTF-8.
	 */
	public static String readEntry(ZipFile zipFile, ZipEntry ze) throws IOException {
		StringBuffer sbData = new StringBuffer();
		InputStream inputStream = zipFile.getInputStream(ze);
		ByteArrayOutputStream baData = new ByteArrayOutputStream();
		byte baBuf[] = new byte[4096];
		
		int read;
		while (-1 != (read = inputStream.read(baBuf))) {
			baData.write(baBuf, 0, read);
		}
		// decode once so multi-byte characters spanning buffer boundaries stay intact
		sbData.append(new String(baData.toByteArray(), "UTF-8"));
		
		return sbData.toString();
	}
	
	private static File writeFile(InputStream inputStream, File fDestFile) throws IOException {
		File rFile = null;
		
		if (!fDestFile.getParentFile().exists())
			fDestFile.getParentFile().mkdirs();

		FileOutputStream outputStream = new FileOutputStream(fDestFile);
		byte[] buf = new byte[4096];

		// Copies until read returns -1; i is the count actually read, which can be smaller than
		// the buffer.
		for (int i = inputStream.read(buf); i != -1; i = inputStream.read(buf))
			outputStream.write(buf, 0, i);

		outputStream.flush();
		outputStream.close();

		rFile = fDestFile;
		
		return rFile;
	}
}
