/*
 * Static helpers used across the DSMerge pages: null-tolerant string and byte checks, a
 * case-insensitive search and comparison, a "(length)text" encoding with its decoder, scaling of
 * numeric strings by 1048576, a JSP alert for rename, and distinguished-name lookup for console
 * object entries. None of the methods keep state, so they can be called in any order.
 */
package com.novell.admin.dsmerge;

import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.webaccess.common.JSPConduit;

import java.io.IOException;
import java.util.Vector;

import javax.servlet.jsp.JspWriter;

/** This class provides miscellaneous Web Access common services. */

public class DSM_Util
{

    /** Returns the index of the first occurrence of opr within src, regardless of case.
     * @param src The String to search.
     * @param opr The String to find within src.
     */ 
        
    public static int ciIndexOf ( String src, String opr )
    {
        // Null arguments count as empty strings, so a null opr returns 0 and a null src with a
        // non-empty opr returns -1.
        if ( null == src) src = "";
        if ( null == opr ) opr = "";
        return ( src.toUpperCase().indexOf( opr.toUpperCase() ) );
    }
    
     /** alert the warning message for Rename
     * @param out jsp writer object
     * @param conduit conduit object
     */
    public static void alertRename(JspWriter out, JSPConduit conduit)
        throws IOException
    {
        // The alert is written only when both conduit values are defined and Cancel is exactly
        // "false"; it emits a JavaScript alert call with the localized text inside double quotes.
        if (conduit.def("DSMerge.RenameTree") &&
            (conduit.def("Cancel")) &&
            (conduit.var("Cancel").equals("false") ) )
        { 
            out.println("alert(\"" + conduit.string("DSMerge.RenameTree.Restart") + "\");");
        }
    }
    
    public static byte[] copyByteArray( byte[] src, int len )
    {
        // A negative length becomes an empty array; a length beyond src's size makes arraycopy
        // throw IndexOutOfBoundsException.
        if (0 > len) len = 0;
        byte[] dst = new byte[len];
        System.arraycopy( src, 0, dst, 0, len );
        return dst;
    }
    
    public static boolean hasBytes( byte[] bytez)
    {
        return ( (null != bytez) &&
                 (0 < bytez.length) );

    }
    
    public static boolean hasString(String value)
    {
        return ((null != value) && 
                (0 < value.length()));
    }

    // assumes String is of form: (5)hello(12)Hello World!(0) or similar
    
    public static String[] lengthDecode(String lenStr)
    {
        if (false == hasString(lenStr))
        {
            return new String[0];
        }
        
        Vector leVect = new Vector();
        int leIndex = 0;
        int leIndex2 = 0;
        
        // Each pass takes one "(n)text" item from the front; for example "(5)hello(0)" gives
        // "hello", leaves "(0)", then gives "" and leaves "", ending the loop. Anything not
        // starting with '(' stops decoding, and a non-numeric length throws NumberFormatException.
        while (0 == lenStr.indexOf('('))
        {
            leIndex = lenStr.indexOf(')');
            // With no ')' left, decoding stops and the items found so far are returned.
            if (0 <= leIndex)
            {
                leIndex2 = new Integer(lenStr.substring(1, leIndex)).
                                        intValue();
                leVect.addElement(lenStr.substring(leIndex+1, 
                                                   leIndex+1+leIndex2));                                                          

                // A declared length longer than the remaining text throws
                // StringIndexOutOfBoundsException here or above.
                lenStr = lenStr.substring(leIndex+1+leIndex2);
            }
            else {break;}
        }
        
        int leSize = leVect.size();
        String[] leArray = new String[leSize];
        for (int i=0; i<leSize; i++)
        {
            leArray[i] = (String)(leVect.elementAt(i));
        }
        
        leVect.removeAllElements();
        leVect = null;
        
        return leArray;
    }

    // create a String with length prefix, e.g., (5)hello, (12)Hello World!, (0)
    
    public static String lengthEncode(boolean bly)
    {
        return lengthEncode(new Boolean(bly).toString());
    }
    
    
    public static String lengthEncode(int i)
    {
        return lengthEncode (new Integer(i).toString());
    }
    
    
    public static String lengthEncode(String str)
    {
        String strEncode = null;
        
        if (null == str)
        {
            // Null encodes the same as the empty string, so decoding gives back "" rather than
            // null.
            strEncode = "(0)";            
        }
        else
        {
            // The prefix counts UTF-16 chars, the same unit substring uses in lengthDecode.
            strEncode = new StringBuffer().
                             append("(").
                             append(new Integer(str.length()).toString()).
                             append(")").
                             append(str).
                             toString();
        }
        
        return strEncode;
    }

    public static boolean safeEqualsIgnoreCase(String str1, String str2)
    {
        boolean bEqualsIgnoreCase = false;
        
        // Two nulls compare equal, while exactly one null compares unequal.
        if ( (null != str1) && (null != str2) )
        {
            bEqualsIgnoreCase = str1.equalsIgnoreCase(str2);
        }
        else if (str1 == str2)
        {
            bEqualsIgnoreCase = true;
        }
        
        return bEqualsIgnoreCase;
    }

    
    public static String bytesToMBytes(String strKBytes)
    {
        // Non-numeric input throws NumberFormatException.
        Long lngBytes = new Long(strKBytes); 
        // Integer division truncates: 3145727 becomes 2.
        Long lngMBytes  = new Long(lngBytes.longValue() / 
                                 (1024 * 1024));
        
        String strMBytes = new String(lngMBytes.toString());
        
        return strMBytes;
    }
    

    public static String MBytesToBytes(String strMBytes)
    {
        Long lngMBytes  = new Long(strMBytes);
        // Large inputs overflow the long without any error being raised.
        Long lngBytes = new Long(lngMBytes.longValue() * 
                                 (1024 * 1024));
        
        String strBytes = new String(lngBytes.toString());
        
        return strBytes;
    }
    
    public static String getDNFromOE(ObjectEntry oe)
    {
        String strDN = null;

		// Null is returned when oe is null or its namespace is not NDS.
		if (oe != null)
        {
            NamespaceSnapin ns = oe.getObjectType().getNamespace();
            if (ns instanceof NDSNamespace)
            {
                strDN = ((NDSNamespace)ns).getUnrootedName(oe);
            }
		}

        return strDN;
	}
    
}
