package com.novell.emframe.fw.config;

import com.novell.emframe.dev.D;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;

/**
 * Stored form: a first-line header <!-- ConfigID="id" --> followed by the record data, all encoded
 * as UTF-8.
 */
public class ConfigRecord implements Serializable {
    private static final long serialVersionUID  = 1L;

	private static final String RECORD_CHAR_SET =  "UTF-8";
	
	private static final String COMMENT_BEGIN = "<!--";
	private static final String COMMENT_END = "-->";
	private static final String CONFIG_ID_TAG = "ConfigID=";
	private static final String NULL_STR = "null";
	
	private boolean m_bIsValid = true;
	
	private String m_sConfigID = null;
	private String m_sRecordData = null;
	
	private String m_sFileName = null;
	private byte[] m_baRawData = null;
	
	public ConfigRecord()
	{
	
	}

	public ConfigRecord( String sConfigID )
	{
		m_sConfigID = sConfigID;
	}
	
	public ConfigRecord(String sConfigID, String sRecordData)
	{
		m_sConfigID = sConfigID;
		m_sRecordData = sRecordData;
	}
	
	public boolean isValid()
	{
		return m_bIsValid;
	}
	
	public void setConfigID(String sConfigID)
	{
		m_sConfigID = sConfigID;
	}

	public String getConfigID()
	{
		return m_sConfigID;
	}
	
	public String getFileName()
	{
		return m_sFileName;
	}
	
	public void setFileName(String sFileName)
	{
		m_sFileName = sFileName;
	}
	
	public byte[] getRawData()
	{
		return m_baRawData;
	}
	
	public void setRawData(byte[] baRawData)
	{
		m_baRawData = baRawData;
	}

	public void setRecordData(String sRecordData)
	{
		m_sRecordData = sRecordData;
	}
	
	public String getRecordData()
	{
		return(m_sRecordData);
	}

	public void read( InputStream is )
	{
		try
		{
			// The buffer is sized from available(), and only one read call fills it.
			int iSize = is.available();
			
			byte[] ba = new byte[iSize];
			
			is.read(ba);
			
            String sTemp = new String(ba, 0, iSize, RECORD_CHAR_SET);
            
            boolean bFound = false;
			
            int i;
            
            // The first line holds the ConfigID header, the rest is the record data
            for(i = 0; i < sTemp.length(); i++)
            {
            	char ch = sTemp.charAt(i);
            	// The header ends at the first \n or \r.
            	if(ch == '\n' || ch =='\r')
            	{
            		bFound = true;
            		break;
            	}
            
            }
            
            // With no line break, the whole text is treated as the header and the record data is
            // left unchanged.
            if(bFound == true)
            	m_sRecordData = sTemp.substring(i + 1);
            
            String sFirstLine = sTemp.substring(0, i);
            // If no ConfigID tag is found, the record is marked invalid.
            parseID( sFirstLine );
		}
		catch(IOException e)
		{
			D.log(e);
		}
	}

	
	private void parseID(String sLine)
	{
		boolean bFoundConfigID = false;
		
		if(sLine != null)
		{
			int i = sLine.indexOf( COMMENT_BEGIN );
			if(i != -1)
			{
				// The search for the comment end starts after the opening marker, so the marker's
				// own dashes cannot match it.
				int j = sLine.indexOf(COMMENT_END, i + COMMENT_BEGIN.length());
				if(j != -1)
				{
					String sTemp = sLine.substring(i + COMMENT_BEGIN.length(), j);
					j = 0;
					i = sTemp.indexOf(CONFIG_ID_TAG);
					if(i != -1)
					{
						bFoundConfigID = true;
						StringBuffer sb = new StringBuffer();
						j = parseID( sTemp, i + CONFIG_ID_TAG.length(), sb );
						m_sConfigID = sb.toString();
						
						// The literal "null" maps back to a null ID. This undoes write, which
						// appends a null ID as the text "null".
						if(m_sConfigID.equals(NULL_STR))
						{
							m_sConfigID = null;
						}
							
					}
				}
			}
		}
		
		if(bFoundConfigID == false)
		{
			m_bIsValid = false;
		}
	}
	
	/**
	 * Parses an attribute value of the form
	 * 						ATTRIBUTE_NAME="put some string value here"
	 * 
	 * The value may or may not be enclosed in double quotes. Outside of
	 * double quotes the value ends at the first whitespace, so a value
	 * containing spaces must be quoted.
	 * 
	 * A boolean is used to determine if a character is either inside or outside 
	 * of a double quote.
	 * 
	 * @return the index at which parsing stopped
	 */

	private int parseID( String sStr, int iIndex, StringBuffer sbRet)
	{
		// The buffer is cleared first, so it holds only this value. For example, ConfigID="a b"
		// gives a b, while ConfigID=a b gives a.
		sbRet.setLength( 0 );
		
		// See if we are in the middle of a double quote
		boolean bInQuote = false;
		
		//put the current index into a local
		int i = iIndex;
		
		while(i < sStr.length())
		{
			char ch = sStr.charAt(i);
			
			/* If I found a double quote switch the boolean.
			 * If in quote append the characters directly to the string 
			 * buffer.
			 * If not in double quote, then stop at the first whitespace.
			 */			
			if(ch == '"')
			{
				 // The quote characters themselves are never copied into the result.
				 bInQuote = !bInQuote;
			}
			else if(bInQuote == true)
			{
				sbRet.append(ch);
			}
			else
			{
				if(Character.isWhitespace(ch))
				{
					break;
				}
				
				sbRet.append(ch);
			}
			
			i++;
		}

		// This is the index of the stopping whitespace, or the string length if none was found.
		return (i); 
	}

	public void write( OutputStream os )
	{
	
		// A record with no data is not written at all, not even its header.
		if( m_sRecordData == null )
			return;
		
		try
		{
			byte[] ba = null;
			StringBuffer sb = new StringBuffer(100);
			
			sb.append(COMMENT_BEGIN );
			sb.append(" ");
			sb.append(CONFIG_ID_TAG);
			sb.append("\"");
			// The ID is always written in quotes, so IDs containing spaces still parse back on
			// read.
			sb.append(m_sConfigID);
			sb.append("\" ");
	
			sb.append(COMMENT_END);
			// The newline ends the header line that read splits on.
			sb.append("\n");

			String sFirstLine = sb.toString();
			ba = sFirstLine.getBytes( RECORD_CHAR_SET );
			os.write( ba );
			
				ba = m_sRecordData.getBytes(RECORD_CHAR_SET);
				os.write(ba);
		}
		catch( IOException e )
		{
			D.log( e );
		}
		
	}
	
	public boolean isMatch(String sConfigID)
	{
		return isConfigMatch(sConfigID);
	}

	private boolean isConfigMatch(String sConfigID)
	{
		boolean bRet = false;
		
		if(sConfigID != null && m_sConfigID != null)
		{
			if(sConfigID.equals(m_sConfigID))
			{
				bRet = true;
			}
		}
		else if(sConfigID == null && m_sConfigID == null)
		{
			bRet = true;
		}
				
		return bRet;
	}

}
