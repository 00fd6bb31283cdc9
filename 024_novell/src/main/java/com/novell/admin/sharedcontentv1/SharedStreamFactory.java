package com.novell.admin.sharedcontentv1;

import com.novell.admin.ns.InputStreamFactory;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
* a StreamFactory instance that wraps a byte array of string of file data
*/
public class SharedStreamFactory implements InputStreamFactory
{
   private byte[] m_stream;

   public SharedStreamFactory(byte[] data)
   {
      // Keeps the array as given, so later changes by the caller show up in every stream.
      m_stream = data;
   }

   public InputStream getInputStream()
   {
      // Each call returns a fresh stream positioned at the start of the data.
      InputStream returnValue = new ByteArrayInputStream(m_stream);
      return returnValue;
   }
   
   public byte[] getStreamData()
   {
      return m_stream;
   }

}
