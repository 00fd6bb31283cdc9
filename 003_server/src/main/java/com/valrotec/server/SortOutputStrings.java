package com.valrotec.server;

import com.valrotec.client.BaseConstants;
import com.valrotec.client.DEBUG;

import java.io.IOException;

/**
* This class manages a StringBuffers worth of output, keeping its
* CR LF terminated lines sorted and free of duplicates.
* <p>
*
*/
public class
SortOutputStrings
    implements  BaseConstants
{
    /** 
     */
    StringBuffer                                                m_sb;

    /** 
     */
    public
    SortOutputStrings()
    {
        m_sb = new StringBuffer("");
    }
    
    /** 
     */
    public
    SortOutputStrings(
        String                                                  sInitial
        )
    {
        m_sb = new StringBuffer(sInitial);
    }
        
    /** 
     * This method is a straight append <strong>not</strong> tailored
     * on a line level.
     *
     * @return  <strong>SortOutputStrings </strong> returns the SortOutputStrings instance
     */
    public SortOutputStrings
    append(
        String                                                  sData
        )
    {
        if ( null != sData )
        { m_sb.append(sData); }
        
        return(this);
    }

    /** 
     * This method is a straight insert <strong>not</strong> tailored
     * on a line level.
     *
     * @return  <strong>SortOutputStrings </strong> returns the SortOutputStrings instance
     */
    public synchronized SortOutputStrings
    insert(
        int                                                     iOffset,
        String                                                  sData
        )
         throws StringIndexOutOfBoundsException
    {
        if ( null != sData )
        { m_sb.insert(iOffset, sData); }
        
        return(this);
    }
    

    /** 
     */
    public int
    length()
    {
        return(m_sb.length());
    }
    
    /** 
     * splits the data into CR LF terminated lines and sorts each one
     * into the buffer
     */
    public SortOutputStrings
    sort( 
        String                                                  sData
        )
    {
        String                                                  sCurr;
        int                                                     iNext;
        
        if ( null == sData )
        { return(this); }
        
        while ( (null != sData) && (0 != sData.length()) )
        {    
            if ( -1 != (iNext = sData.indexOf("\r\n")) )
            {
                sCurr = sData.substring(0, iNext + 2);
                sData = sData.substring( sCurr.length() );         
            }
            else
            {
                sCurr = sData + "\r\n";
                sData = null;
            }
        
            sortLine(sCurr);
        }

        return(this);
    }    

    /** 
     * inserts a line into the buffer in sorted order, a line already
     * present is not added again.
     *
     * @param   sData is the line to insert
     *
     * @return  <strong>void</strong> no return value
     */
    private void
    sortLine(
        String                                                   sData
        )
    {
        int                                                     iC, i, iC2, iCompare;
        char[]                                                  rgcBuff;
        
        iC = m_sb.length();
        
        // The buffer is sized to hold the whole content, plus a possible appended LF.
        rgcBuff = new char[iC + 1];
        
        i = 0;
        while ( i < iC )
        {    
            //  we seek past the end of the current line
            iC2 = i;
            while ( iC2 < iC )
            {
                if ( '\r' != m_sb.charAt(iC2) )
                {
                    iC2 += 1;
                    continue;
                }

                iC2 += 1;
                if ( iC2 >= iC )
                {
                    //  a CR at the end of the buffer gets its LF
                    m_sb.append('\n');
                    iC += 1;
                    iC2 += 1;
                    break;
                }

                if ( '\n' == m_sb.charAt(iC2) )
                {
                    iC2 += 1;
                    break;
                }

                iC2 += 1;
            }  
            
            m_sb.getChars(i, iC2, rgcBuff, 0);
            iCompare = (String.valueOf(rgcBuff, 0, iC2 - i)).compareTo(sData);
                
            if ( 0 == iCompare )
            {
                return;
            }
            else if ( 0 < iCompare )
            {
                break;
            }

            i = iC2;
        }

        if ( i < iC )
        { m_sb.insert(i, sData); }
        else
        { m_sb.append(sData); }
    }

    /**
     * overrides Object's toString method returning the StringBuffer buffer
     * as a String directly.
     *
     * @return  <strong>String</strong> the entire contents of the internal buffer
     *              as a concrete String object
     */
    public String
    toString()
    {
        return(m_sb.toString());
    }

    /**
     */
    private void
    waitln(String sPrompt)
    {
        DEBUG.snoop(sPrompt); 
        DEBUG.snoop("<Press [Enter] to continue ...>"); 
        try
        {
            byte[] rgbInput = new byte[80];
	        System.in.read(rgbInput);
        }
        catch (IOException e) { }
    }
}
