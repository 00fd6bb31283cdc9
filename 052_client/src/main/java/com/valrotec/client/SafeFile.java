package com.valrotec.client;

import java.io.File;
import java.io.IOException;
import java.util.Random;

/**
 * A wrapper for a java.io.File with special handling for rename (transition) of the temporary file without
 * losing or corrupting the original file.
 */

public class SafeFile extends File {

  // The original file name (target)
  protected String m_sFile;

  // Constructor - this object is a temporary file named after the original with a random suffix.
  public SafeFile(String file) {
    // This File is the temporary path, e.g. "a.txt" becomes "a.txt_TEMP_<random int>", and the int
    // may be negative.
    super(file.replace('\\', File.separatorChar) + "_TEMP_" + (new Random()).nextInt());
    // the original file becomes this
    m_sFile = file.replace('\\', File.separatorChar);
  }

  public String getOriginalPath() {
    return m_sFile;
  }

  /* SafeFile is a wrapper for the temporary file.  We want to avoid losing the original file,
  so we have to rename it first.  We'll check to make sure the rename stuck by doing an exists on
  the original file.  If it is still there, that means another process has opened the original file
  and has placed a handle on it.  If so, in the very unlikely event this happens, we need to wait for
  awhile and hope the other process closes it in the meantime.
  */

  // Rename the temporary file to the original file name
  public void transition() throws IOException {
    File fileExisting = new File(m_sFile);
    // The original is moved aside rather than deleted, so it can be restored if the final rename
    // fails.
    File fileTemp = new File(m_sFile + "_ORIGINAL_"+ (new Random()).nextInt());
    int i;

    // This makes up to 10 attempts, 1 s apart. It stops early once the rename succeeds or no
    // original exists, and an interrupt also stops it.
    for (i=10; 0<i; i--) {
      if (fileExisting.exists() && !fileExisting.renameTo(fileTemp)) {
        try {
          Thread.sleep(1000);
        }
        catch (InterruptedException ie) {
          break;
        }
      }
      else
        break;
    }

    // i reaches 0 only after all 10 attempts failed. An interrupt leaves i above 0.
    if (0 == i)
      throw new IOException("[PROBLEM] rename of original file for transition: " + m_sFile +" -> " + fileTemp.toString());

    // If the original still exists after a reported rename, one more move to a fixed name in the
    // same directory is tried, replacing any leftover with that name.
    if (fileExisting.exists()) {
      fileTemp = new File(fileExisting.getParent(), "~~temp~~.~~~");
      if (fileTemp.exists())
        fileTemp.delete();
      if (!fileExisting.renameTo(fileTemp))
        throw new IOException("[PROBLEM] rename of original file for transition: " + m_sFile +" -> " + fileTemp.toString());
      if (fileExisting.exists())
        throw new IOException("[PROBLEM] rename of original file for transition (exists): " + m_sFile +" -> "+ fileTemp.toString());
    }

    // Now rename the temporary file to the target file
    for (i=10; 0<i; i--) {
      // The same retry applies to moving the temporary file onto the target name. Any file found
      // at the target between attempts is deleted.
      if (super.exists() && !super.renameTo(fileExisting)) {
        try {
          Thread.sleep(1000);
        }
        catch (InterruptedException ie) {
          i = 0;
          break;
        }
      }
      else
        break;

      if (fileExisting.exists())
        fileExisting.delete();
    }

    // i above 0 means the rename succeeded, and the moved-aside original is discarded.
    if (0 <i) {
      fileTemp.delete();
      return;
    }

    // The temporary file was not moved, so the original is put back under its name before reporting.
    fileTemp.renameTo(fileExisting);

    throw new IOException("[PROBLEM] rename of transition as original: " + super.toString() +" -> "+ m_sFile);
  }
}
