/*
 * Removes one entry from a zip archive by copying every other entry into temp.zip in the working
 * directory, then moving that file over the original. The constructor stores the entry name and
 * archive path in static fields, so doDelete acts on the values of the most recently constructed
 * instance.
 */
package com.valrotec.server;

import com.valrotec.client.DEBUG;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class RemoveClass
{
	static File temp;
	static String removeFileName;
	static String zipFileName;
	static File fileName = new File("temp.zip");
	
	public RemoveClass( String rmClass, String zipName )
	{
		removeFileName = rmClass;
		zipFileName = zipName;
	}
	
	//This function removes the named entry from a zip.
    public boolean doDelete()
    {
	    try
	    {
			ZipInputStream zis = new ZipInputStream(new FileInputStream(zipFileName));
			ZipOutputStream out = new ZipOutputStream(new FileOutputStream(fileName));
			temp = new File(zipFileName);
			
			ZipEntry ze;
			
			while ( ( ze=zis.getNextEntry() ) != null )
			{
				// Only an exact, case-sensitive name match is skipped; if nothing matches, the
				// archive is rewritten with the same entries.
				if ( ze.getName().equals(removeFileName) )
				{
				    zis.closeEntry();
				    continue;
				}
				else
				{
					int size;
					byte[] buffer = new byte[1024];
					
					// Clearing the compressed size lets ZipOutputStream work it out again, because
					// the recompressed data need not match the size recorded in the source entry.
					ze.setCompressedSize(-1);
					out.putNextEntry(ze);
					while ( (size=zis.read(buffer)) >= 0)
					{
						out.write(buffer, 0, size);
					}
					zis.closeEntry();
				}
			}
			
			zis.closeEntry();
			
			zis.close();
			out.close();
			
			// The rewritten zip replaces the original in one move; if the move fails the original
			// is kept and false is returned.
			Files.move(fileName.toPath(), temp.toPath(), StandardCopyOption.REPLACE_EXISTING);
	    }
	    catch ( IOException e )
	    {
	    	DEBUG.snoop(e);
	    	return false;
	    }
	    return true;
    }	
}
