package com.novell.service.security.net.nssl;

import java.io.FileOutputStream;
import java.io.IOException;
import java.net.SocketException;
import java.net.SocketImpl;

/**
 * Output stream for Socket implementation class
 */

class SASSocketOutputStream extends FileOutputStream {
    /*
     * Creates an OutputStream
     */
   SASSocketOutputStream(SocketImpl impl) throws IOException {
       super(((SecureSocketImpl)impl).getFileDescriptor());
       this.impl = impl;
   }

   /**
    * Overrides FileOutputStream finalize()
    */
   protected void finalize() {}

   /*
    * Writes the specified byte to the socket.
    */
   public void write(int b) throws IOException {
      // Only the low 8 bits of b are written.
      temp[0] = (byte)b;
      socketWrite(temp, 0 , 1);
   }

   /*
    * Write the specified data out the file descriptor. Throws IOException
    * if an error occurs.
    */
   private void socketWrite(byte b[], int off, int len) throws IOException {
      // A null impl means the socket was closed, so the write fails before any native call.
      SASSocketImpl sockImpl = ((SecureSocketImpl) impl).getImpl();
      if (sockImpl == null)
         throw new SocketException ("Socket closed");

      sockImpl.socketWrite (b, off, len);

   }

   /*
    * Write, starting at the given offset in an array
    */
   public void write(byte b[], int off, int len) throws IOException {
      socketWrite(b, off, len);
   }

   /*
    * Writes the contents of the buffer <i>b</i> to the socket output
    * stream.
    */
   public void write(byte b[]) throws IOException {
      socketWrite(b, 0, b.length);
   }

   /**
    * Closing the stream closes the whole socket.
    */
   public void close() throws IOException {
       ((SecureSocketImpl)impl).close();
   }

   private SocketImpl impl;
   private byte temp[] = new byte[1];

}
