/*
 * Rewrites the provider entries of a java.security file from the providers currently installed in
 * memory; by default it uses the file under java.home. update copies every other line unchanged
 * into a temporary file and writes the full live list where the first provider entry was. It then
 * swaps the temporary file in for the original. AddProvider and RemoveProvider call it after
 * changing the in-memory list.
 */
package com.novell.eguide.security;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.security.Provider;
import java.security.Security;

public class JavaSecurityFile
{
  private static final String   PROVIDER_PREFIX = "security.provider.";
  private static final File     DEFAULT_FILE;
  private File                  file;

  static
  {
    StringBuffer defaultFile = new StringBuffer();

    defaultFile.append(System.getProperty("java.home"));
    defaultFile.append(File.separator);
    defaultFile.append("lib");
    defaultFile.append(File.separator);
    defaultFile.append("security");
    defaultFile.append(File.separator);
    defaultFile.append("java.security");
    DEFAULT_FILE = new File(new String(defaultFile));
  }

  public JavaSecurityFile()
  {
    this(DEFAULT_FILE);
  }

  public JavaSecurityFile(File file)
  {
    setFile(file);
  }

  public File getFile()
  {
    return file;
  }

  protected void setFile(File file)
  {
    this.file = file;
  }

  void update()
    throws IOException
  {
    BufferedReader  br = new BufferedReader(new FileReader(file));
    // The temporary file sits beside the target, so the final rename stays within one directory.
    File            tmpFile = File.createTempFile("ecb", null,
                                file.getAbsoluteFile().getParentFile());
    BufferedWriter  bw = new BufferedWriter(new FileWriter(tmpFile));
    boolean         updated = false;
    String          input;

    // Change the file.
    while ((input = br.readLine()) != null)
    {
      // Every existing provider line is dropped. Only the first one triggers writing the whole
      // current list, so old numbering and removed entries vanish.
      if (input.startsWith(PROVIDER_PREFIX))
      {
        if (!updated)
        {
          writeProviders(bw);
          updated = true;
        }
      }
      else
      {
        bw.write(input);
        bw.newLine();
      }
    }

    // No provider lines were found, so a heading and the list are appended at the end.
    if (!updated)
    {
      bw.newLine();
      bw.write("# List of providers and their preference orders:");
      bw.newLine();
      bw.newLine();
      writeProviders(bw);
    }

    // Replace the file with the new file.
    br.close();
    // Closing flushes the buffered writer; without it, the renamed file could be incomplete.
    bw.close();
    if (!file.delete())
      throw new IOException("Unable to delete: " + file.getPath());
    if (!tmpFile.renameTo(file))
      throw new IOException("Unable to rename: " + tmpFile.getPath());
  }

  private void writeProviders(BufferedWriter bw)
    throws IOException
  {
    Provider[]  providers = Security.getProviders();

    for (int i = 0; i < providers.length; i++)
    {
      // Numbering starts at 1. With providers A, B and C in memory, this writes
      // security.provider.1 through security.provider.3. Each value is the provider's class name,
      // not its registered name.
      bw.write(PROVIDER_PREFIX + (i + 1) + "=" +
               providers[i].getClass().getName());
      bw.newLine();
    }
  }
}
