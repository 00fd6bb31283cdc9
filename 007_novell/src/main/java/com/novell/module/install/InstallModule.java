/*
 * Unpacks a single zip archive into the installer's target directory as a custom install action.
 * install resolves the archive and the directory from installer variables and calls extract.
 * extract walks every entry, uses resolveEntry to check that its canonical path stays under the
 * destination, and writes files through extractFile and writeFile. Uninstall does nothing, and
 * both status messages are empty strings.
 */
package com.novell.module.install;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class InstallModule extends CustomCodeAction
{

    public void install(InstallerProxy ip) throws InstallException
    {
        // this codeholder will handle all files (one zip)
        System.out.println("unziping "+
                           ip.substitute("$ZIP_FILE$") +
                           " to " +
                           ip.substitute("$USER_INSTALL_DIR$"));

        try {
            // The variable holds the archive name without extension, so ".zip" is appended here;
            // any failure, including a rejected entry, is printed and rethrown as InstallException
            // so the installer sees it.
            ZipFile zf = new ZipFile(ip.substitute("$ZIP_FILE$") + ".zip");
            File installDirectory = new File(ip.substitute("$USER_INSTALL_DIR$"));
            extract(zf, installDirectory);
        } catch (Exception e){
            e.printStackTrace();
            throw new InstallException("Extraction failed: " + e);
        }
    }

	public static void extract(ZipFile archive, File destination) throws IOException
    {
		Enumeration entries = archive.entries();
		while (entries.hasMoreElements()) 
        {
			ZipEntry entry = (ZipEntry) entries.nextElement();
			if (entry.isDirectory()) {
				// make sure the directory exists
				File dir = resolveEntry(destination, entry.getName());
				dir.mkdirs(); 
			} else {
				extractFile(archive, entry, resolveEntry(destination, entry.getName()));
			}			
		}
	}

	private static File resolveEntry(File destination, String name) throws IOException
    {
		// Canonical paths resolve ".." and links before comparing: with base /opt/app, entry
		// "../etc/x" becomes /opt/etc/x and is rejected, and the added separator stops /opt/app2/x
		// from passing as a prefix match.
		File file = new File(destination, name);
		String base = destination.getCanonicalPath();
		String path = file.getCanonicalPath();
		String prefix = base.endsWith(File.separator) ? base : base + File.separator;
		if (!path.equals(base) && !path.startsWith(prefix)) {
			throw new IOException("Entry is outside of the target directory: " + name);
		}
		return file;
	}

	public static File extractFile(ZipFile archive, ZipEntry entry, File destination) throws IOException
    {
    	File file = writeFile(archive.getInputStream(entry), destination);
    	// Set after writeFile has closed the output, so the copy cannot overwrite the stamped
    	// time.
    	file.setLastModified(entry.getTime()); // set time stamp
    	return file;
	}

	private static File writeFile(InputStream in, File file) throws IOException
    {
    	FileOutputStream out = null;
    	if (!file.getParentFile().exists()) 
        {
            file.getParentFile().mkdirs();
    	}
    	out = new FileOutputStream(file);
    	byte[] buffer = new byte[4096];
    	int len;
    	len = in.read(buffer);
    	while (len != -1) 
        {
    		out.write(buffer, 0, len);
    		len = in.read(buffer);
    	}
    	out.flush();
    	out.close();
    	in.close();
    	return file;
	}


 
    public void uninstall(UninstallerProxy up) throws InstallException
    {
    }



    public String getInstallStatusMessage()
    {
        return "";
    }

    public String getUninstallStatusMessage()
    {
        return "" ;
    }
}
