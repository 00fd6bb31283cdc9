/*
 * Keeps a login script with its line ends turned into CR/LF and hands it out as a stream of Cp850
 * bytes.
 */
package com.novell.emframe.fw;

import com.novell.admin.ns.InputStreamFactory;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

/**
 * Supplies a login script as a Cp850 stream with bare line feeds converted to CR/LF
 **/
class LoginScriptStreamFactory implements InputStreamFactory
{
    private String script;
    /**
     * LoginScriptStreamFactory
     * @param loginScript the login script text
     * @exception UnsupportedEncodingException if Cp850 is not supported
     */
    public LoginScriptStreamFactory(String loginScript) throws UnsupportedEncodingException
    {
        byte bytes[] = null;
        // If Cp850 is unavailable, the platform's default encoding is used instead.
        try {
            bytes = loginScript.getBytes("Cp850");
        }
        catch(UnsupportedEncodingException uee) {
            bytes = loginScript.getBytes(); 
        }
        // Each input byte becomes at most two output bytes (a lone LF gains a CR), so twice the
        // length always fits. Unused slots at the end stay zero, and the trim below removes them
        // along with any leading or trailing whitespace of the script.
        byte newBytes[] = new byte[bytes.length * 2];
        byte lf = Byte.valueOf("0A", 16).byteValue();
        byte cr = Byte.valueOf("0D", 16).byteValue();
        int lineWidth = 0;
        boolean prevByteWasD = false;
        for (int i = 0; i < bytes.length; i++) {
            byte current = bytes[i];
            // A CR is added before an LF only when the previous byte was not CR. So "a\nb\r\nc"
            // becomes "a\r\nb\r\nc", and existing CR/LF pairs are not doubled.
            if ((current == lf) && !prevByteWasD) {
                newBytes[lineWidth++] = cr;
            }
            newBytes[lineWidth++] = current;
            if (current == cr) {
                prevByteWasD = true;
            }
            else {
                prevByteWasD = false;
            }
        }
        script = new String(newBytes, "Cp850").trim();
    }

    /**
     * 
     * @return InputStream
     */
    public InputStream getInputStream()
    {
        try {
                return( new ByteArrayInputStream(script.getBytes("Cp850")));
        }
        catch(UnsupportedEncodingException uee) {
            // Same fallback as the constructor: the platform default encoding is used when Cp850
            // is unsupported.
            return( new ByteArrayInputStream(script.getBytes()));
        }
    }
}
