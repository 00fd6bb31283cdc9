/*
 * A standalone program that prints the part of s1 that follows the first occurrence of s2, then
 * lists the system properties. It also holds a static copy of the attribute-matching helper from
 * SearchRequest, which works on a static vector.
 */
package com.novell.nps.sdk.ldap;

import java.util.Properties;
import java.util.Vector;

public class UnitTest
{
    public UnitTest()
    {
    }

    /**
     * @param args the command line arguments
     */

    public static void main(String[] args)
    {
        String s1 = "This is a testpass";
        String s2 = "This is a test";
        String s3 = s1;
        // s2 is found at index 0 and is 14 characters long, so substring(14) prints "pass"; if s2
        // were absent, s1 would be printed whole.
        int index = s1.indexOf(s2);
        if (index != -1)
        {
            s3 = s1.substring(index + s2.length());
        }
        System.out.println(s3);
        Properties props = System.getProperties();
        props.list(System.out);
    }

    static Vector attributes = new Vector();
    private static boolean isAttributeInList(Attribute attribute)
    {
        if (attributes.size() == 0)
        {
            return true;
        }
        else
        {
            for (int i = 0; i < attributes.size(); i++)
            {
                ldapString at = (ldapString) attributes.elementAt(i);
                if (at.toString().equalsIgnoreCase(attribute.type.toString()))
                {
                    attribute.type = at;  // report what was sent
                    return true;
                }
            }
            return false;
        }
    }


}
