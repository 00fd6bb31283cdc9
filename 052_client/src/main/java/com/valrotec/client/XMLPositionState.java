/*
 * Tracks line, column and character offset while a parser walks XML text, so a report can show
 * where it stopped and print the current line.
 */
package com.valrotec.client;

/**
*A class used for storing the position in a XML document
*/
public class XMLPositionState {
	private static final int TAB_SIZE = 8;
	
	int m_iLine;
	int m_iCol;
	int m_iPos;
	int m_iLinePos;
	
	String m_sText;
	
	XMLPositionState(String sText) {
		if(null == sText) throw new IllegalArgumentException("XML text for parsing cannot be NULL");
		m_iLine = 1;
		m_iCol = 0;
		m_iPos = 0;
		m_iLinePos = 0;
		m_sText = sText;
	}
	
	/**
	 * Returns true only for whitespace: carriage return, newline, tab or space.
	 */
	boolean updatePosition(char ch, int iPosition) {
		m_iPos = iPosition;
 
		switch(ch)	{
		  	case ('\r'):
		  		return true;
		  	case('\n'):
	  			m_iCol = 1;
	  			++m_iLine;
	  			// m_iLinePos marks where the new line starts, which getCurrentLine uses.
	  			m_iLinePos = iPosition + 1;
  				return true;
  			case ('\t'):
  				// Tab stops every 8 columns, counting from 1: column 0 or 1 jumps to 9, column 5
  				// to 9, column 9 to 17.
  				m_iCol = ((m_iCol - 1) / TAB_SIZE + 1) * TAB_SIZE + 1;
  				return true;
  			default:
  				++m_iCol;
  				return ' ' == ch;
		}
	}
	
	public XMLPositionState copyPosition() {
		XMLPositionState tRet = new XMLPositionState(m_sText);
		tRet.m_iLine = m_iLine;
		tRet.m_iCol = m_iCol;
		tRet.m_iPos = m_iPos;
		tRet.m_iLinePos = m_iLinePos;
		return tRet;
	}
	
	public String getCurrentLine() {
		int i = m_sText.indexOf('\n', m_iLinePos);
		String sRet = ( -1 == i)
						? m_sText.substring(m_iLinePos)
						: m_sText.substring(m_iLinePos, i);
		return sRet;
	}
	
	public String toString() {
		String sRet = " ( line: " + m_iLine + ", col: " + m_iCol + ", pos: " + m_iPos + " ) \r\n"
					 + getCurrentLine(); 
		return sRet;
	}
}
