package com.novell.admin.ns.nds.jclient;

import com.novell.admin.ns.NSFileObject;
import com.novell.admin.ns.NSFileTrustee;

/**
 * A file or directory entry whose name is always kept with backslash separators and no leading or
 * trailing separator.
 */
public class NSFileObjectImpl
    implements NSFileObject
{
    private String m_fullBackslashedName;
    private int m_type;

    /**
     * Null until setTrustees is called; getTrustees swaps null for an empty array.
     */
    private NSFileTrustee m_fileTrusteearr[] = null;

    public NSFileObjectImpl(String name, int type)
    {
        m_setName(name);
        m_setType(type);
    }

    /**
     * returns the file/directory name with backslash (\) separators.
     * @return full name of this fileObject
     */
    public String getName()
        throws com.novell.admin.common.exceptions.SPIException
    {
        return(m_fullBackslashedName);
    }

    /**
     * always return a backslashed (\) full path name,
     * regardless of the native namespace file system format
     * @return full name with backslash separators
     */
    public String getNameBackslashed()
        throws com.novell.admin.common.exceptions.SPIException
    {
        return m_fullBackslashedName;
    }

    /**
     * always return a forwardslashed (/) full path name,
     * regardless of the native namespace file system format
     * @return full name with forward slash separators
     */
    public String getNameForwardslashed()
        throws com.novell.admin.common.exceptions.SPIException
    {
        return( m_fullBackslashedName.replace('\\', '/') );
    }

    /**
     * return the prefix of the filename before the last slash (\)
     * (i.e. the dir name), and the suffix after it
     * (i.e. the file/dir base name alone)
     * @return array of length of 2, with the dirname in the 0 element
     * and the base name in the 1 element.
     */
    public String[] getDirNameBaseNameBackslashed()
        throws com.novell.admin.common.exceptions.SPIException
    {
        return( parseDirNameBaseName(m_fullBackslashedName, '\\') );
    }

    /**
     * return the prefix of the filename before the last slash (/)
     * (i.e. the dir name), and the suffix after it
     * (i.e. the file/dir base name alone)
     * @return array of length of 2, with the dirname in the 0 element
     * and the base name in the 1 element.
     */
   public String[] getDirNameBaseNameForwardslashed()
        throws com.novell.admin.common.exceptions.SPIException
    {
        // Converts to forward slashes first, so the split on '/' also sees separators that were
        // stored as backslashes.
        return( parseDirNameBaseName(getNameForwardslashed(), '/') );
    }


    /**
     * returns the file type, one of 0, 1, 2 or 3.
     */
    public int getType()
        throws com.novell.admin.common.exceptions.SPIException
    {
        return(m_type);
    }

    /**
     * Runs the same range check as the constructor.
     */
    void setType(int type)
        throws com.novell.admin.common.exceptions.SPIException
    {
        m_setType(type);
    }

    /**
     * Returns the file or directory trustee information.
     */
    public NSFileTrustee[] getTrustees()
        throws com.novell.admin.common.exceptions.SPIException
    {
        if (m_fileTrusteearr == null)
        {
            // no trustees set: return an empty array
            m_fileTrusteearr = new NSFileTrustee[0];
        }
        return(m_fileTrusteearr);
    }


    void setTrustees(NSFileTrustee[] fileTrustees)
        throws com.novell.admin.common.exceptions.SPIException
    {
        // The array is kept as given, and passing null brings back the empty-array result.
        m_fileTrusteearr = fileTrustees;
    }

    private void m_setName(String inputName)
    {
        if (inputName == null)
        {
            // A null name is stored as empty, so the getters never return null.
            m_fullBackslashedName = "";
        }
        else
        {
            // ensure that all slashes are converted to backslashes
            m_fullBackslashedName = inputName.replace('/', '\\');
            int slen = m_fullBackslashedName.length();

            if (slen == 0)
            {
                // An empty input stays empty.
                m_fullBackslashedName = inputName;
            }
            else if (m_fullBackslashedName.charAt(slen - 1) == '\\')
            {
                // lop off trailing slash, and a leading one if present
                int startPos = 0;
                // For the single name "\" the guard keeps startPos at 0, so the result is empty
                // rather than an out-of-range substring.
                if ((m_fullBackslashedName.charAt(0) == '\\') &&
                    (slen > 1))
                {
                    startPos = 1;
                }
                // Example: "\vol\dir\" becomes "vol\dir". Only one separator is removed at each
                // end.
                m_fullBackslashedName = m_fullBackslashedName.substring(startPos,slen - 1);
            }
            // lop off leading slash
            else if (m_fullBackslashedName.charAt(0) == '\\')
            {
                m_fullBackslashedName = m_fullBackslashedName.substring(1);
            }
        }
    } // m_setName()

    // types other than 0, 1, 2 or 3 fall back to 0
    private void m_setType(int type)
    {
        switch( type ){
            case 0:
            case 1:
            case 2:
            case 3:
                m_type = type;
                break;
            default:
                m_type = 0;
                break;
        } // switch

    } // m_setType()

    /**
     * Splits at the last separator: "vol\dir\f" gives {"vol\dir", "f"}, and a name with no
     * separator gives {"", name}.
     */
    private String[] parseDirNameBaseName(String nameToParse, char slashChar)
    {
        String[] retStrArr = new String[2];
        int lastSlash = nameToParse.lastIndexOf(slashChar);
        if (lastSlash >= 0)
        {
            retStrArr[0] = nameToParse.substring(0,lastSlash);
            retStrArr[1] = nameToParse.substring(lastSlash + 1);
        }
        else
        {
            retStrArr[0] = "";
            retStrArr[1] = nameToParse;
        }
        return retStrArr;
    } // parseDirNameBaseName
} // class NSFileObjectImpl
