package com.novell.service.security.net.nssl;

import java.io.FileInputStream;
import java.io.IOException;
import java.net.SocketException;
import java.net.SocketImpl;

/**
 * Input stream for Socket implementation class
 */

class SASSocketInputStream extends FileInputStream {

   /*
    * Creates an InputStream
    */
   SASSocketInputStream(SocketImpl impl) throws IOException {
      // The stream reads through SASSocketImpl rather than the descriptor; the descriptor is only
      // handed to the superclass.
      super(((SecureSocketImpl)impl).getFileDescriptor());
      this.impl = impl;
   }
   /**
    * Overrides FileInputStream finalize()
    */
   protected void finalize() {}

   /*
    * Read from the socket, using the socket's timeout.  Throws an
    * IOException if an error occurs and an InterruptedIOException
    * if the timeout expires.
    */
   private int socketRead(byte b[], int off, int len) throws IOException {
       SASSocketImpl sockImpl = ((SecureSocketImpl) impl).getImpl();
       if (sockImpl == null)
          throw new SocketException ("Socket closed");

       // Each read uses the socket's current timeout, so timeout changes apply to later reads.
       return sockImpl.socketRead (((SecureSocketImpl)impl).timeout, b, off, len);
   }

   public int read() throws IOException  {
      if (eof) {
         return -1;
      }
      int n = read(temp, 0, 1);
      // Both 0 and -1 from the single-byte read are reported as end of stream.
      if (n <= 0) {
         return -1;
      }
      return temp[0] & 0xff;
   }

   public int read(byte b[]) throws IOException{
      return read(b, 0, b.length);
   }

   /*
    * If an EOF was already detected we simply return -1.
    */
   public int read(byte b[], int off, int len) throws IOException {
      int n;
      if (eof) {
         return -1;
      }
      n = socketRead(b, off, len);
      // Zero bytes is also treated as end of stream, and eof stays set, so every later read
      // returns -1 without touching the socket.
      if (n <= 0) {
         eof = true;
         return -1;
      }
      return n;
   }

   /*
    * Returns the number of bytes that are ready to read.
    */
   public int available() throws IOException {
      return ((SecureSocketImpl)impl).available();
   }

   // Override FileInputStream.close()
   public void close() throws IOException {
       ((SecureSocketImpl)impl).close();
   }
   public long skip(long numbytes) throws IOException {
        if (numbytes <= 0) {
            return 0;
        }
        long n = numbytes;
        // Skipping discards data through a scratch buffer of at most 1024 bytes; for example,
        // skipping 3000 bytes reads 1024, 1024, then 952.
        int buflen = (int) Math.min(1024, n);
        byte data[] = new byte[buflen];
        while (n > 0) {
            int r = read(data, 0, (int) Math.min((long) buflen, n));
            // End of stream stops early, and the count actually skipped is returned.
            if (r < 0) {
                break;
            }
            n -= r;
        }
        return numbytes - n;
   }

    // Private instance variables
    //
   private SocketImpl impl;
   private boolean eof;
   private byte temp[] = new byte[1];

}
