/*
 * Copies everything written to a wrapped output stream into a file as well. The constructor
 * empties the file. Each write then reopens it in append mode, writes the same data, closes it and
 * passes the data on. A file that cannot be opened is silently skipped, while the stream still
 * receives every write.
 */
package com.valrotec.server;

public class ApplianceCaptureOutputStream extends java.io.OutputStream
  {
    private String sFileName;
    private java.io.OutputStream out;

    public ApplianceCaptureOutputStream(String sName, java.io.OutputStream out)
      {
        this.out = out;
        // Backslashes become the platform separator, so Windows-style names also work elsewhere.
        sFileName = sName.replace("\\".charAt(0), java.io.File.separatorChar);

        java.io.FileWriter fw = null;
        try { fw = new java.io.FileWriter(sFileName); fw.close(); } catch (java.io.IOException e) { }
      }

    public void close() throws java.io.IOException
      {
        out.close();
      }

    public synchronized void flush() throws java.io.IOException
      {
        out.flush();
      }

    public synchronized void write(byte b[]) throws java.io.IOException
      {
        java.io.FileWriter fw = null;
        fw = openFile(); if (null != fw) { fw.write(new String(b)); fw.close(); }
        out.write(b);
      }

    public synchronized void write(byte b[], int iStart, int iCount) throws java.io.IOException
      {
        java.io.FileWriter fw = null;
        fw = openFile(); if (null != fw) { fw.write(new String(b, iStart, iCount)); fw.close(); }
        out.write(b, iStart, iCount);
      }
      
    public synchronized void write(int iVal) throws java.io.IOException
      {
        java.io.OutputStreamWriter fw = null;
        // FileWriter.write(int) writes the value as one character, not one byte, so the file can
        // differ from the stream here.
        fw = openFile(); if (null != fw) { fw.write(iVal); fw.close(); }
        out.write(iVal);
	    }

    private java.io.FileWriter openFile()
      {
        try { return new java.io.FileWriter(sFileName, true); } catch (java.io.IOException e) { return null; }
      }
  }
