/*
 * Static helpers that copy entries out of a ZipFile the caller has opened, and that read one entry
 * as UTF-8 text. extract walks every entry, keeps those whose names start with a prefix, removes
 * that prefix to form a path under the destination, and checks the path with checkWithin. It then
 * creates a folder or writes the file. writeFile creates missing parent folders and copies the
 * bytes, and extractFile then stamps the entry's time on the result.
 */
package com.novell.application.iManager.install;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipUtils {
	
	public static void extract(final ZipFile zf, final String prefix, final String destination) throws IOException {
		ZipUtils.extract(zf, prefix, new File(destination));
	}
	
	public static void extract(final ZipFile zf, final String prefix, final File destination) throws IOException {
		for (final Enumeration<? extends ZipEntry> e = zf.entries(); e.hasMoreElements(); ) {
			final ZipEntry entry = e.nextElement();

			// A plain string prefix: with prefix "bin/", the entry "bin/lib/a.jar" becomes
			// destination/lib/a.jar.
			if (entry.getName().startsWith(prefix)) {

				final File target = new File(destination, entry.getName().substring(prefix.length()));
				// The first entry that resolves outside the destination throws and stops the loop,
				// and files already written stay in place.
				ZipUtils.checkWithin(destination, target);

				if (entry.isDirectory()) {
					target.mkdirs();
					continue;
				}

				ZipUtils.extractFile(zf, entry, target);
			}
		}
	}
	
	private static void checkWithin(final File base, final File target) throws IOException {
		final String basePath = base.getCanonicalPath();
		final String targetPath = target.getCanonicalPath();
		// The separator keeps "/out2" from passing as inside "/out".
		final String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		if (!targetPath.equals(basePath) && !targetPath.startsWith(prefix)) {
			throw new IOException("Entry is outside of the target directory: " + target.getPath());
		}
	}

	public static File extractFile(final ZipFile zf, final String entryName, final File destination) throws IOException {
		// getEntry gives null for an unknown name, and that null is passed on unchanged.
		return ZipUtils.extractFile(zf, zf.getEntry(entryName), destination);
	}

	public static File extractFile(final ZipFile zf, final ZipEntry entry, final File destination) throws IOException {
        final File file = ZipUtils.writeFile(zf.getInputStream(entry), destination);
		
        // Copies the entry's stored modification time onto the new file.
        file.setLastModified(entry.getTime());
		
		return file;
	}
	
	public static String readEntry(final ZipFile zf, final ZipEntry entry) throws IOException {
		final StringBuffer sBuf = new StringBuffer();
        final InputStream is = zf.getInputStream(entry);
        final byte[]      buf = new byte[4096];
        int read = 0;

        // The whole entry is held in memory before decoding.
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        while( -1 != (read = is.read( buf )) ) {
        	// Collects all bytes first, so a multi-byte UTF-8 character split across two
        	// reads is decoded whole.
        	bytes.write( buf, 0, read );
        }
        sBuf.append(new String( bytes.toByteArray(), "UTF-8" ));
        
        return sBuf.toString();
	}

	private static File writeFile(final InputStream is, final File dest) throws IOException {
        FileOutputStream out = null;
        byte[] buf = new byte[4096];
        int count = 0;
        
        // Creates any missing parent folders before opening the output file.
        if (!dest.getParentFile().exists()) dest.getParentFile().mkdirs();
        out = new FileOutputStream(dest);
        count = is.read(buf);
        
        while (count != -1) {
            out.write( buf, 0, count );
            count = is.read( buf );
        }
        
        out.flush();
        out.close();
        
        return dest;
	}
	
	
}
