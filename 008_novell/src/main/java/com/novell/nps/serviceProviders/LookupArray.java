package com.novell.nps.serviceProviders;

import com.novell.nps.debug.Debug;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class LookupArray {
   
   int LOOKUP_SIZE = 100;
   private BufferedReader in;
   /**
    * Starting at LOOKUP_SIZE makes the first getNextValue read from the reader instead of the
    * empty buffer.
    */
   public int lookupCount = LOOKUP_SIZE;
   // we set this to lookup_size above so we force a call to read (in getNextValue)
   // the first time through.
   
   public int value;
   public char[] lookupValues = new char[LOOKUP_SIZE];
   int bufferSize = 100;
   //buffer size should always be set to LOOKUP_SIZE unless read returns
   // fewer characters than LOOKUP_SIZE
   byte[] origData;
   String currentEncoding;
   int currentPosition=0;
   
   public LookupArray (InputStream theInput, String encoding) {
      byte lookup[] =  new byte[1024];
      int result = 0;
      ByteArrayOutputStream bytesOut = new ByteArrayOutputStream();

      try {
         result=theInput.read(lookup);
         while (-1 != result) {
             bytesOut.write(lookup, 0, result); 
             result = theInput.read(lookup);
         }
      }
      catch (Exception e) {
         Debug.log("Parser Error", e);
      }
      // The whole input is kept so the reader can be rebuilt when the encoding changes.
      origData = bytesOut.toByteArray();
      
      try{
         in = new BufferedReader (new InputStreamReader (new ByteArrayInputStream (origData), encoding));
         currentEncoding = encoding;
      }
      catch (Exception e) {
         in = new BufferedReader (new InputStreamReader (new ByteArrayInputStream (origData)));
      }
   } 
   
   public int getNextValue () throws IOException {
      if (lookupCount < bufferSize)
      {
         value = lookupValues[lookupCount];
         lookupCount++;
      }
      else
      {
         value = in.read();
      }
      if (value == 0) {
         // NUL characters are skipped recursively and not counted in currentPosition.
         value = getNextValue();
         // NUL characters are skipped
      }
      currentPosition++;
      return value;
   }
   
   public String getLookupString () {
      String testString = null;
      int oldSize = bufferSize;
      
      try {
         int size;
         if (lookupCount < LOOKUP_SIZE && lookupCount < bufferSize) {
            //Move remainder of lookupValues array over to the beginning of the array.
            // Only happens when you call getLookupString BEFORE you have hit the end of the array
            int count = lookupCount ;
            int i = 0;
            while (count < bufferSize) {
               lookupValues[i] = lookupValues[count];
               count++;
               i++;
            }
         }
         else {
            //we know that lookupCount == LOOKUP_SIZE when it enters this branch
            // or our array is full (lookupCount == bufferSize) so we don't have any
            // remainder we need to carry over.
            bufferSize = LOOKUP_SIZE;
            lookupCount = LOOKUP_SIZE;
         }
         // Fills the buffer after the carried-over remainder, e.g. bufferSize 100 and lookupCount
         // 40 keep 60 chars and read up to 40 more.
         size = in.read(lookupValues, bufferSize-lookupCount, LOOKUP_SIZE-(bufferSize-lookupCount));
         if (size == -1) {
            // No more characters
            bufferSize = bufferSize - lookupCount;
            for (int i = bufferSize; i < LOOKUP_SIZE; i++) {
               // Pads with NULs at end of input; getNextValue skips them.
               lookupValues[i] = '\0';
            }
         }
         else{
            bufferSize = bufferSize + size - lookupCount;
          }
         lookupCount = 0;
         // Built from the whole 100-char array, so the string may include NUL padding or stale
         // chars.
         testString = new String (lookupValues);  
      }
      catch (IOException io) {
   }
   return (testString);
  }
   
   public boolean resetEncoding (String encoding)
   {
      if (   (encoding != null) && (!encoding.equals(currentEncoding))) {
          try{
              in = new BufferedReader (new InputStreamReader (new ByteArrayInputStream (origData), encoding));

              // Skip the characters already consumed.
              for (int i=0; i<currentPosition; i++) {
                  // Replays currentPosition characters under the new encoding so reading resumes
                  // at the same character count.
                  in.read();
              }
              // Discards buffered lookahead, which was decoded with the old encoding.
              lookupCount = LOOKUP_SIZE;
              currentEncoding = encoding;
              return true;
          }
          catch (Exception e) {
              Debug.log("Parser error", e);
          }
      }
     return false;    
   }
      
}
