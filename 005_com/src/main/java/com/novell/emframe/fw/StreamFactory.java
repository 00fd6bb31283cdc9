/*
 * Normalises text to CRLF line endings and serves it as UTF-8 bytes: the constructor converts once
 * and keeps the trimmed string, and each getInputStream call wraps a new ByteArrayInputStream
 * around its bytes.
 */
package com.novell.emframe.fw;

import com.novell.admin.ns.InputStreamFactory;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

class StreamFactory implements InputStreamFactory
{
    private String script;

    public StreamFactory( String item ) throws UnsupportedEncodingException
    {
        // Put a carriage return before every line feed that lacks one
        byte[] bytes = null;
        try{
            bytes = item.getBytes("UTF-8");          
        }
        catch (UnsupportedEncodingException ue){
            bytes = item.getBytes();
        }
        

        // Twice the length covers the worst case, where every byte is a bare line feed.
        byte[] newBytes = new byte[bytes.length*2];
        byte lineFeed = Byte.valueOf("0A",16).byteValue();
        byte carriageReturn = Byte.valueOf("0D",16).byteValue();
        
        int index = 0;
        boolean prevByteWasD = false;
        // Example: a LF b becomes a CR LF b, while a CR LF b is copied unchanged because the CR
        // sets prevByteWasD.
        for (int i=0; i<bytes.length; i++)
        {
            byte current = bytes[i];
            if ((current == lineFeed) && (!prevByteWasD))
            {
                newBytes[index] = carriageReturn;
                index++;
            }
            newBytes[index] = current;
            index++;
            if (current == carriageReturn)
            {
                prevByteWasD = true;
            }
            else
            {
                prevByteWasD = false;
            }
        }
        // Unused trailing slots are zero bytes; trim removes them along with surrounding
        // whitespace.
        script = new String(newBytes, "UTF-8").trim();
    }

    public InputStream getInputStream(){    
        byte[] bytes = null;
        try{
            bytes = script.getBytes("UTF-8");
        }
        catch (UnsupportedEncodingException ue){
            bytes = script.getBytes();
        }
        return new ByteArrayInputStream(bytes);        
    }
}
