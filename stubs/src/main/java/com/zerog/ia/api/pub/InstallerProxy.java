// Stand-in for the installer program (host program): the installer's variables handed to a custom
// install step. Here a variable $NAME$ takes the value of the system property or environment
// variable NAME.
package com.zerog.ia.api.pub;

public class InstallerProxy
{
    /**
     * Replaces each $NAME$ in the text by its value; a variable without a value is left as it is.
     */
    public String substitute(String text)
    {
        StringBuffer sb = new StringBuffer();
        int pos = 0;
        while (true)
        {
            int start = text.indexOf('$', pos);
            int end = (start < 0) ? -1 : text.indexOf('$', start + 1);
            if (end < 0)
                break;
            String name = text.substring(start + 1, end);
            String value = System.getProperty(name);
            if (value == null)
                value = System.getenv(name);
            sb.append(text.substring(pos, start));
            if (value == null)
            {
                sb.append(text.substring(start, end));
                pos = end;
            }
            else
            {
                sb.append(value);
                pos = end + 1;
            }
        }
        sb.append(text.substring(pos));
        return sb.toString();
    }
}
