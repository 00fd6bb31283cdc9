/*
 * Holds a named WAN policy as raw byte arrays and loads groups of policies from a text file.
 * loadPolicyGroup looks for blocks that open with a line starting with StartPolicy, takes the next
 * line as the name, and collects the following lines up to one containing EndOfPolicy. Each
 * block's text goes through checkPolicyNode, which parses it with WMLexer and WMParser and appends
 * a result message. Messages collect in the caller's Vector, and any error makes the whole load
 * return null. The string getters drop one trailing zero byte, the terminator that addNull
 * appends.
 */
package com.novell.snapins.wanman;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.FileReader;
import java.text.MessageFormat;
import java.util.Vector;

/**
 * Module name:         WanmanPolicy
 * Description:         Policy details. 
*/
public final class WanmanPolicy {
    /** Bean Properties */
    //property byte[] name
    public byte[] name;

    //property byte[] policy
    public byte[] policy;

    static final String WANMAN_POLICY_START = "StartPolicy";
    static final String WANMAN_POLICY_END = "EndOfPolicy";

    /**
     * The arrays are stored as given, not copied.
     */
    public WanmanPolicy(byte[] n, byte[] p) {
        name = n;
        policy = p;
    }
   
    /**
     * The name is produced by toString.
     */
    public String getPolicyName()
    {
        return (this.toString());
    }

    /* Returns the policy */
    public String getPolicy() {
        String str = null;
        if (policy != null) {
            // The last byte is read before the length test, so the array must not be empty; a
            // one-byte array holding zero is kept whole rather than turned into an empty string.
            if (policy[policy.length - 1] == 0 && policy.length > 1) {
                // Bytes are decoded with the platform default charset, as is the name in toString.
                str = new String(policy, 0, policy.length - 1);
            } else {
                str = new String(policy, 0, policy.length);
            }
        }
        return str;
    }

    public String toString() {
        String str = null;
        if (name != null) {
            if (name[name.length - 1] == 0 && name.length > 1) {
                str = new String(name, 0, name.length - 1);
            } else {
                str = new String(name, 0, name.length);
            }
        }
        return str;
    }

    /**
     * Returns false and appends a SYNTAX_ERROR message when the parser flags an error, and returns
     * true with SYNTAX_OK otherwise. Any exception during parsing is caught and its message
     * appended instead, so the caller sees only the boolean and the messages.
     */
    static boolean checkPolicyNode(byte[] b1, byte b2[], Vector messages)
    {
        boolean ok = true;

        try
        {
            WMParser.PolicyNode policyNodeTestObj = new WMParser.PolicyNode();
            policyNodeTestObj.policyName = new String(b1);
            WMLexer th1 = new WMLexer(new ByteArrayInputStream(b2));
            WMParser th0 = new WMParser(th1);
            // The lexer is given its parser before parsing starts.
            th1.wmparser = th0;
            th0.policy(policyNodeTestObj, messages);
            if (policyNodeTestObj.error)
            {
                messages.addElement(MessageFormat.format(
                    wanman.getString("SYNTAX_ERROR"), policyNodeTestObj.policyName));
                ok = false;
            }
            else
            {
                messages.addElement(MessageFormat.format(
                    wanman.getString("SYNTAX_OK"), policyNodeTestObj.policyName));
            }
        }
        catch (Exception testEx)
        {
            messages.addElement(testEx.getMessage());
            ok = false;
        }

        return (ok);
    }


    /**
     * Returns the validated policies in file order, or null if anything went wrong, with every
     * problem described in messages.
     */
    static Vector loadPolicyGroup(String filename, Vector messages)
    {
        Vector vec = new Vector();
        BufferedReader reader;
        boolean error = false;
        boolean end = false;
        boolean start = false;
        boolean result = false;
        String line;
        String policyName;
        StringBuffer policyBuffer;
        WanmanPolicy wanmanPol = null;
        int nbPolicies = 0;

        try
        {
            reader = new BufferedReader(new FileReader(filename)); 

            // Each pass reads one block. The loop goes on only while the last block had both
            // markers and passed checkPolicyNode, so the first failure stops reading. For a file
            // with two valid blocks, the third pass meets end of file, start stays false, and the
            // loop ends with two entries.
            do {
             end = false;
             start = false;
             policyBuffer = new StringBuffer(4096);
             policyName = null;


            /* first, we look for the beginning of policy */
            while (! start)
            {
                // Lines that are empty after trimming are skipped.
                do
                {
                    line = reader.readLine();
                    if (line != null)
                        line = line.trim();
                }
                while (line != null
                && line.length() == 0);

                if (line == null)
                    break;   /* done, EOF */

                int inx = line.indexOf(WANMAN_POLICY_START);
                // The start marker must open the line. A marker later in the line, or any other
                // non-blank text, records an error, but the search goes on to the next line.
                if (inx == 0)
                    start = true;
                else
                if (inx != -1)
                {
                    messages.addElement(MessageFormat.format(
                        wanman.getString("STARTOFPOLICY_ERROR"), null));
                    error = true;
                }
                else
                {
                    messages.addElement(MessageFormat.format(
                        wanman.getString("OUTSIDE_DELIM_ERROR"), line));
                    error = true;
                }
            }

            if (start)
            {
                /* the next line is the policy name,
                 * followed by the policy lines. */

                policyName = reader.readLine();
                // The name line is used exactly as read, untrimmed, so surrounding spaces become
                // part of the name.
                if (policyName == null)
                {
                    messages.addElement(MessageFormat.format(
                        wanman.getString("POLICYNAME_ERROR"), null));
                    error = true;
                }
                else
                {
                    /* search the end of policy */
                    while (start && (! end))
                    {
                        line = reader.readLine();
                        if (line == null)
                            break;   /* done, EOF */
                        else
                        {
                            // Any line containing the end marker anywhere closes the block; body
                            // lines are kept untrimmed and each ends with CR LF.
                            int inx = line.indexOf(WANMAN_POLICY_END);
                            if (inx != -1)
                                end = true;
                            else
                            {
                                /* accumulate the line */
                                    policyBuffer.append(line);
                                    policyBuffer.append("\r\n");
                             }
                        }
                    }

                    /* at this point, we have in the buffer
                     * the entire policy, we can add it to the list */
                    if  (start && end)
                    {
                        /* do the real parsing to ensure it works */
                        byte policyName2[] = policyName.getBytes();
                        byte policyValue[] = policyBuffer.toString().getBytes();

                        result = checkPolicyNode(policyName2, policyValue, 
                            messages);
                        nbPolicies++;
                        if (! result)
                            error = true;
                        else
                        {
                            wanmanPol = new WanmanPolicy(policyName2, policyValue);
                            vec.addElement(wanmanPol);
                        }
                    }
                    else
                    if (start)
                    {
                        // Reaching end of file before the end marker is an error, and since end
                        // stays false, the outer loop stops.
                        messages.addElement(MessageFormat.format(
                            wanman.getString("ENDOFPOLICY_ERROR"), null));
                            error = true;
                    }
                }
            }
            } while (start && end && result);


            reader.close();
        }
        catch (Exception e)
        {
            messages.addElement(e.getMessage());
            error = true;
        }

        if (error)
            return (null);
        else
            return (vec);
    }


    /**
     * Returns a copy one byte longer with a zero at the end, e.g. a 5-byte name becomes 6 bytes.
     */
    static byte[] addNull(byte[] str)
    {
        byte strNull[] = new byte[str.length + 1];
        System.arraycopy(str, 0, strNull, 0, str.length);
        strNull[str.length] = 0;
        return (strNull);
    }

}
