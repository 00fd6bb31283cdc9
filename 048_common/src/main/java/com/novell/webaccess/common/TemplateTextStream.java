package com.novell.webaccess.common;

import java.io.IOException;
import java.io.InputStream;

/**
 * <p>Title: TemplateTextStream</p>
 *
 * <p>Description: Provides a way to read from an input stream
 *    without skipping characters.</p>
 * 
 */

class TemplateTextStream 
{
      InputStream     m_input;
      long            m_iLineNo;
      long            m_iColNo;
      /**
       * Put-back characters form a stack, so the last one put back is read first.
       */
      StringBuffer    m_sbPutBacks = new StringBuffer();

      void setLineNumber(long value) {
          m_iLineNo = value;
      }
      
      long getLineNumber() {
          return m_iLineNo;
      }
      
      void setColNumber(long value) {
          m_iColNo = value;    
      }
      long getColumnNumber() {
          return m_iColNo;
      }
      
      /**
       * Constructor
       */
      TemplateTextStream(InputStream in) 
      {
          m_input = in;
          
          m_iLineNo = 1; // Lines start at 1
          m_iColNo = 1; // Columns start at 1
      }

      /**
       * Closes the underlying input stream.
       */
      public void close() throws IOException 
      {
          m_input.close();
      }
      
      
      /**
       * Place <code>charOut</code> into the input stream for the next
       * read.
       * 
       * @param charOut The character to place back into the input.
       */
      void putBack(char charOut) {
          m_sbPutBacks.append(charOut);
      }

      /**
       * Read from the input stream THE template text stream.
       *
       * @throws EOTemplateException This exception is thrown if reading
       *                             fails.
       *
       * @return The character value read from the stream.
       */
      char read() throws EOTemplateException 
      {
          int   i    = -1;
          int   iLen = 0;
          char  c    = 0;
          
          // Put-back characters were counted when first read, so they do not move the line or
          // column again.
          if ((iLen = m_sbPutBacks.length()) > 0) {
              c = m_sbPutBacks.charAt(iLen-1);
              m_sbPutBacks.setLength(iLen-1);
              return c;
          }
          
          try 
          {
              i = m_input.read();
          }
          catch ( IOException e ) 
          {
              // A read error and end of input both raise EOTemplateException, so callers cannot
              // tell them apart.
              throw new EOTemplateException();
          }

          if ( i == -1 ) 
          {
              throw new EOTemplateException();
          }
          
          // Each byte becomes one char, with no charset decoding.
          c = (char)i;
          
          // The column holds the position of the next char, so after a newline it is 1 on the new
          // line.
          if (c == '\n')
          {
              m_iLineNo++;
              m_iColNo = 0;
          }
          
          
          m_iColNo++;
          return c;
      }
} // end of class TemplateTextStream
