package com.novell.webaccess.common;

import java.util.Vector;

/**
 * The SBTokenizer class is used to tokenize a string into component parts.
 * The class can pull a single token, multiple tokens, or any remaining parts
 * from the string to be tokenizer. The delimiter characters can either be
 * discarded or returned.
 */

public class SBTokenizer {

    /**
     * By default only whitespace separates tokens and none of it is returned, since RETDELIMS is
     * empty.
     */
    static final String DELIMS = " \t\r\n";
    static final String RETDELIMS = "";
          
    private StringBuffer m_sbBuffer;
    private StringBuffer m_sbOriginal;
    private Vector m_vTokens = new Vector();
    private Vector m_vTokenPosition = new Vector();
    private int m_iCurrentToken = 0;
    private boolean m_bReturnQuotedStrings = true;
    private StringBuffer m_sbQuotes = new StringBuffer();
    private StringBuffer m_sbRetQuotes = new StringBuffer();
    private char m_escapeChar = (char)0;
    private StringBuffer m_sbDelims = new StringBuffer();
    private StringBuffer m_sbReturnableDelims = new StringBuffer(); 

    /**
     * Constructs a SBTokenizer with the given string buffer. By default, 
     * the delimiters are space, tab, newline, and carriage return; and 
     * quoted strings are returned as their own tokens.
     *
     * @param str The StringBuffer to be tokenized.
     */

    public SBTokenizer( StringBuffer str ) {

       // By default, only whitespace characters are delimiters and they
       // don't get returned as tokens.
       m_sbDelims.append(DELIMS); 
       m_sbReturnableDelims.append(RETDELIMS); 

       m_sbBuffer = str;
       int iLen = m_sbBuffer.length();

       // m_sbOriginal is an independent copy; tokenizing consumes m_sbBuffer, while getRemaining
       // reads from this copy so recorded positions stay valid.
       char cBuffer[] = new char[ iLen ];
       m_sbOriginal = new StringBuffer();

       if ( iLen > 0 ) {
          m_sbBuffer.getChars( 0, iLen, cBuffer, 0 );
          m_sbOriginal.append( cBuffer );
       }
    }

    /**
     * Tokenizes the string that was sent to the constructor. After this call, 
     * the string is no longer valid. This method should only be called once.
     *
     * @return The number of tokens found in the string.
     */

    public int tokenize( ) {
       // A second call finds the buffer empty, adds no tokens and only rewinds to the first token.
       fillVector();
       return m_vTokens.size();
    }
    
    /**
     * Determines how many tokens were found.
     *
     * @return Returns the total number of tokens.
     */

    public int getRemainingCount( ) {
       // This is the total number of tokens, however many nextToken has already returned.
       return m_vTokens.size();
    }

    /**
     * Call this method to turn on ignoring quotes. By default, quoted strings
     * are returned as their own unique tokens.
     *
     * @param bReturnQuotes If true, then return quoted strings as a token.
     */

    public void returnQuotedStrings( boolean bReturnQuotes ) {
       m_bReturnQuotedStrings = bReturnQuotes;
    }


    /**
     * Sets the delimiters that are to be removed from the string.
     * Delimiters in the second string buffer get returned as a token.
     *
     * @param sbDelims The delimiters to ignore.
     * @param sbRetDelims The delimiters to return as tokens.
     */

    public void setDelims( StringBuffer sbDelims, StringBuffer sbRetDelims ) {
	if ( sbDelims != null )
           m_sbDelims = sbDelims;
	
	if ( sbRetDelims != null )
           m_sbReturnableDelims = sbRetDelims; 
    }

    /** 
     * Sets up the quotes to be used and the escape character if any.
     * Use pairs of quotes to indicate an opening and closing bracket sequence.
     *
     * @param sbQuotes Set of quote characters that can be embedded in the string.<br>
     *     "&lt;&gt;(){}[]''\"\"" is a good starter string for this parameter.
     * @param sbRetQuotes The subset of quote types to return as a token
     *      without the escape character.
     * @param cEscape Character escape to apply. Use 0 to indicate no escape.
     *
     */

    public void setQuotes( StringBuffer sbQuotes, StringBuffer sbRetQuotes, char cEscape ) {
       m_sbQuotes = sbQuotes;
       m_sbRetQuotes = sbRetQuotes;
       m_escapeChar = cEscape;
    }

    // Builds the initial list of tokens.
    private void fillVector( ) {
       StringBuffer sbToken = null;
       int iLenBefore = m_sbBuffer.length();
       int iPosition = 0;

       while ( m_sbBuffer.length() > 0 ) {
	   // Records where this call starts, which can include skipped delimiters: in "a  b" the token
	   // b is recorded at 2, so getRemaining returns " b".
	   iPosition = iLenBefore - m_sbBuffer.length();
           sbToken = buildNextToken();
           // A call that consumes only delimiters, or an empty quoted string whose quotes are not
           // returned, yields an empty token, which is not stored.
           if ( sbToken.length() > 0 ) {
              m_vTokens.addElement( sbToken );
	      m_vTokenPosition.addElement( new Integer(iPosition));
           }
       }
       m_iCurrentToken = 0;
    }

    /**
     * Gets the portion of the original string starting at the current token.
     *
     * @return Returns the portion of the string from the current token on,
     * or an empty buffer if there are no more tokens.
     */

    public StringBuffer getRemaining( ) {

       StringBuffer sb = new StringBuffer();
       int iPosition = 0;
       int iLen = 0;
       
       if ( m_iCurrentToken >= m_vTokenPosition.size() )
           return sb;

       iPosition = ((Integer) m_vTokenPosition.elementAt(m_iCurrentToken)).intValue();

       iLen = m_sbOriginal.length();
       char cBuffer[] = new char[ iLen - iPosition ];
       m_sbOriginal.getChars( iPosition, iLen, cBuffer, 0 );

       sb.append( cBuffer );
       return sb;
    }

    /**
     * Retrieves the next token from the string.
     *
     * @return Returns the next string or a null if there are no more.
     */

    public StringBuffer nextToken( ) {
       if ( m_iCurrentToken < m_vTokens.size() ) {
          return (StringBuffer) m_vTokens.elementAt(m_iCurrentToken++);
       }
       return null;
    }

    /**
     * Checks to see if there are more tokens.
     *
     * @return Returns true if there are more tokens still.
     */

    public boolean hasMoreTokens( ) {
       if ( m_iCurrentToken < m_vTokens.size() )
          return true;
       else
           return false;
    }
    
    /**
     * Lets you back up one token
     */

    public void putBackToken( ) {
       if ( m_iCurrentToken > 0 )
           -- m_iCurrentToken;
    }

    // Builds the next token according to the tokenizing criteria.
    protected StringBuffer buildNextToken( ) {
       int i = 0;
       int iFlags = 0;
       int iLen = m_sbBuffer.length();
       StringBuffer sb = new StringBuffer();
       char cClose = 0;

       while( i < iLen ) {

          char ch = m_sbBuffer.charAt(i++);
	  iFlags = 0;

          // Quote characters count only while quoted strings are enabled; otherwise they are
          // ordinary text.
          if ( (m_bReturnQuotedStrings == true) && isQuote( ch, m_sbQuotes, true) ) {
	    if ( sb.length() == 0 ) 
              return getQuotedToken( ch, i );
	    else {
	      // A quote in mid-token ends the current token and stays in the buffer to open the next
	      // one.
	      removeChars( i-1 );
	      return sb;
            }
	  }


          // A returnable delimiter must also be in m_sbDelims; otherwise it is treated as ordinary
          // text.
          if ( isDelimeter( ch, m_sbDelims ) ) {
	     if ( isDelimeter( ch, m_sbReturnableDelims ) ) {
                iFlags = 1;

		// Only return the delimiter as a token if
		// we do not currently have any chars set to return.
		// In other words, we want the current token
		// before the delimiter as the next token followed by 
		// the returned delim as the following token.
                if ( sb.length() == 0 ) {
                    sb.append( ch );
		    removeChars( i );
                    return sb;
                 } else {
		    // Leaving the delimiter in the buffer makes the next call return it alone, e.g. "a,b"
		    // with ',' in both sets gives "a", ",", "b".
		    removeChars( i-1 );
                    return sb;
		 }
	     } else if ( sb.length() > 0 ) {
	         // Delimiters are something we just ignore

	         // If we have something to return, we will return when we 
	         // hit a delimiter and we don't care that it is as
	         // a token or not.
		 removeChars( i );
                 return sb;
	     }
          } else {
             sb.append( ch );
          }
       }

       removeChars( i );
       return sb;
    }

    // We have alreay hit the open quote, pull out the rest of the quoted string.
    // If setting is on, then return the open and close quotes.
    public StringBuffer getQuotedToken( char ch, int iPosition ) {
       StringBuffer sb = new StringBuffer();
       boolean bAppendQuotes = true;
       char cOpen = ch;

       // The opening quote is kept only if it is in m_sbRetQuotes; the same test decides the
       // closing quote.
       bAppendQuotes = isDelimeter( ch, m_sbRetQuotes );
       if ( bAppendQuotes)
           sb.append( ch );

       int iLen = m_sbBuffer.length();
       int iCount = 1;

       // The open quote was the last character; nothing follows it.
       if ( iPosition >= iLen ) {
          removeChars( iPosition );
          return sb;
       }

       do {
          ch = m_sbBuffer.charAt(iPosition++);
 
          // The character after the escape is taken literally, even a quote; an escape as the last
          // character is dropped.
          if ( (m_escapeChar != 0) && (ch == m_escapeChar) ) {
	    if ( iPosition < iLen ) {
              ch = m_sbBuffer.charAt(iPosition++);
              sb.append(ch);
	    }
	    continue;
	  }

	  // Pairs nest by count: with "()" the input "(a(b)c)" gives the single token "(a(b)c)". For a
	  // pair with the same character on both sides, such as "", this test runs first, so such
	  // quotes never nest.
	  if ( isEndQuote( ch, cOpen ) ) {
	    --iCount;
	    if ( iCount > 0 )
           	sb.append(ch);
            continue;
	  }
          sb.append(ch);

          // a nested open quote of the same kind needs its own close quote
          if ( ch == cOpen ) {
             ++iCount;
          }
       } while( (iPosition < iLen) && iCount > 0 );

       removeChars( iPosition );
         
       // ch is the closing quote that ended the loop.
       if ( bAppendQuotes && iCount == 0 )
          sb.append(ch);
       return sb;
    }

    /**
     * With bAll true the opening characters at even positions are tested; otherwise the closing
     * characters at odd positions.
     */
    public boolean isQuote( char ch, StringBuffer sb, boolean bAll ) {
       int iLen = sb.length();
       int i = 0;

       if ( bAll == false ) 
           i = 1;
	 
       for( ; i<iLen; i+=2 ) {
          if ( ch == sb.charAt(i) ) 
	      return true;
       }
       return false;
    }

    public boolean isEndQuote( char c, char cClose ) {

       int iLen = m_sbQuotes.length();

       // Stopping at iLen-1 means a trailing character without a partner never forms a pair.
       for( int i=0; i<iLen-1; i+=2 ) {
          if ( (cClose == m_sbQuotes.charAt(i)) && (c == m_sbQuotes.charAt(i+1)) ) 
	      return true;
       }
       return false;
    }

    public boolean isDelimeter( char c, StringBuffer sb ) {
       int iLen = sb.length();

       while( iLen > 0 ) {
          if ( c == sb.charAt(iLen-1)) 
	      return true;
	  --iLen;
       }
       return false;
    }

    private void removeChars( int count ) {
       int iLen = m_sbBuffer.length();

       if ( iLen == count )  {
          // Clears the current buffer in place; while it is still the caller's StringBuffer, the
          // caller's text is emptied too.
          m_sbBuffer.setLength(0);
	  return;
       }

      StringBuffer sb = new StringBuffer( iLen-count);
      char cBuffer[] = new char[ iLen - count ];
      m_sbBuffer.getChars( count, iLen, cBuffer, 0 );
      sb.append( cBuffer );
      m_sbBuffer = sb;
    }
}
