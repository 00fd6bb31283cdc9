/*
 * Regenerates a java.security properties file so its provider lines match the providers currently
 * registered in the running JVM. update copies every other line unchanged into a temp file, puts
 * the live provider list in place of the old entries, and then swaps the temp file in for the
 * original.
 */
package com.novell.ecb.security;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.security.Provider;
import java.security.Security;

class JavaSecurityFile {
  private static final String PROVIDER_PREFIX = "security.provider."; //$NON-NLS-1$
  private static final File DEFAULT_FILE;

  static {
    StringBuffer path = new StringBuffer();
    path.append(System.getProperty("java.home")); //$NON-NLS-1$
    path.append(File.separator);
    path.append("conf"); //$NON-NLS-1$
    path.append(File.separator);
    path.append("security"); //$NON-NLS-1$
    path.append(File.separator);
    path.append("java.security"); //$NON-NLS-1$
    DEFAULT_FILE = new File(new String(path));
  }

  private File file;

  public JavaSecurityFile() {
    this(DEFAULT_FILE);
  }

  public JavaSecurityFile(File file) {
    setFile(file);
  }

  void update() throws IOException {
    BufferedReader reader = new BufferedReader(new FileReader(file));
    // Creating the temp file beside the original keeps the final rename within one directory.
    File temp = File.createTempFile("ecb", null, file.getAbsoluteFile().getParentFile()); //$NON-NLS-1$
    BufferedWriter writer = new BufferedWriter(new FileWriter(temp));

    boolean wroteProviders = false;
    for (String line = reader.readLine(); line != null; line = reader.readLine()) {
      if (line.startsWith(PROVIDER_PREFIX)) {
        // Provider lines may be scattered; all are dropped, and the live list is written once
        // where the first one appeared. For example, lines A, provider.1, B, provider.2 become A,
        // the full list, B.
        if (wroteProviders == false) {
          // write providers in old location
          writeProviders(writer);
          wroteProviders = true;
        }

        // NOP, ignore line
        continue;
      }
      else {
        writer.write(line);
        writer.newLine();
      }
    }

    // With no provider lines in the input, the list is appended at the end under a heading
    // comment.
    if (wroteProviders == false) {
      // write providers in default location
      writer.newLine();
      writer.write("# List of providers and their preference orders:"); //$NON-NLS-1$
      writer.newLine();
      writer.newLine();
      writeProviders(writer);
    }

    reader.close();
    writer.close();

    // replace java.security with temp
    if (file.delete() == false)
      throw new IOException("Unable to delete: " + file.getPath());

    if (temp.renameTo(file) == false)
      throw new IOException("Unable to rename: " + temp.getPath());
  }

  private void writeProviders(BufferedWriter writer) throws IOException {
    Provider[] providers = Security.getProviders();
    for (int i = 0; i < providers.length; i++) {
      // Numbering starts at 1 to follow preference order, so the third registered provider is
      // written as security.provider.3 followed by its class name.
      writer.write(PROVIDER_PREFIX + (i + 1) + "=" + providers[i].getClass().getName()); //$NON-NLS-1$
      writer.newLine();
    }
  }

  public File getFile() {
    return file;
  }

  protected void setFile(File file) {
    this.file = file;
  }
}
