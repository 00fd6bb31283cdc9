package com.novell.webaccess.common;

import java.util.NoSuchElementException;

/**
 * Splits a byte array on single-byte delimiters. It works on a private copy, so later changes to
 * the caller's array are not seen.
 */
public class ByteArrayTokenizer {
    protected byte[] m_buf = null;
    protected int m_iCurIdx = 0;
    protected byte[] m_delims = { ' ', '\t', '\r', '\n' };
    protected boolean m_bReturnTokens = false;

    /**
     * Constructs a string tokenizer for the specified byte array,
     * using the default delimiter set, which is <code>" \t\r\n"</code>.
     * The tokens do not get returned as a result of calls to
     * <code>nextToken()</code> or <code>nextElement().</code>
     *
     * @param     strval   a string to be parsed.
     */
    public ByteArrayTokenizer( byte[] strval ) {
        m_buf = new byte[strval.length];
        System.arraycopy( strval, 0, m_buf, 0, strval.length );
        readyNextToken();
    }

    /**
     * Constructs a string tokenizer for the specified byte array.  All
     * occurrences of any character in the specified delimiter set
     * become token delimiters.
     * The tokens do not get returned as a result of calls to
     * <code>nextToken()</code> or <code>nextElement().</code>
     *
     * @param     strval   a string to be parsed.
     * @param     delims   the delimiters.
     */
    public ByteArrayTokenizer( byte[] strval, byte[] delims ) {
        m_buf = new byte[strval.length];
        System.arraycopy( strval, 0, m_buf, 0, strval.length );

        m_delims = delims;

        readyNextToken();
    }

    /**
     * Constructs a string tokenizer for the specified string.  All
     * occurrences of any character in the specified delimiter set
     * become token delimiters.  If the <code>returnTokens</code>
     * flag is <code>true</code>, then the delimiter characters are
     * also returned as tokens.  Each delimiter is returned as a
     * string of length one.  If the flag is <code>false</code>, the
     * delimiter characters are skipped and only serve as separators
     * between tokens.
     *
     * @param     strval         a string to be parsed.
     * @param     delims         the delimiters.
     * @param     returnTokens   flag indicating whether to return the tokens
     *                           as well as the delimiters.
     */
    public ByteArrayTokenizer( byte[] strval, byte[] delims, boolean returnTokens ) {
        m_buf = new byte[strval.length];
        System.arraycopy( strval, 0, m_buf, 0, strval.length );

        m_delims = delims;
        m_bReturnTokens = returnTokens;

        readyNextToken();
    }

    /**
     * Skips the delimiters before the next token; with returnTokens set, nothing is skipped. It
     * stops on the last byte rather than past it, so trailing delimiters leave one more element:
     * that final delimiter byte.
     */
    protected void readyNextToken() {
        if ( m_bReturnTokens ) {
            return;
        }

        int ct = m_buf.length;
        if ( m_iCurIdx >= ct ) {
            return;
        }

        boolean found = false;
        byte b = m_buf[m_iCurIdx];
        while ( isDelimiter( b ) && !found ) {
            if ( m_iCurIdx + 1 < ct ) {
                b = m_buf[++m_iCurIdx];
            } else {
                found = true;
            }
        }
    }

    public boolean isDelimiter( byte c ) {
        int ct = m_delims.length;
        for ( int i = 0; i < ct; i++ ) {
            if ( c == m_delims[i] ) {
                return true;
            }
        }
        return false;
    }

    public boolean hasMoreElements() {
        if ( m_iCurIdx < m_buf.length ) {
            return true;
        }
        return false;
    }

    public byte[] nextElement() throws NoSuchElementException {
        if ( m_iCurIdx >= m_buf.length ) {
            throw new NoSuchElementException();
        }

        int idx1 = m_iCurIdx;
        int idx2 = m_iCurIdx;

        // The byte that ends a token is consumed with it, so with returnTokens set a delimiter
        // comes back only when it is the first byte scanned. For example, "a b" yields "a" then
        // "b".
        byte b = m_buf[m_iCurIdx++];
        while ( !isDelimiter( b ) ) {
            idx2++;
            if ( m_iCurIdx >= m_buf.length ) {
                break;
            }
            b = m_buf[m_iCurIdx++];
        }

        // at this point, idx1 and idx2 will bracket the element.  If idx1 == idx2, the
        // element is the single delimiter byte at idx1.
        int ct = idx2 - idx1;
        // A zero span means the first byte was a delimiter, and it is returned as a one-byte
        // element.
        if ( 0 == ct ) {
            ct++;
        }

        byte[] value = new byte[ct];
        System.arraycopy( m_buf, idx1, value, 0, ct );

        readyNextToken();
        return value;
    }

    public byte[] nextToken() {
        return nextElement();
    }

    public byte[] nextToken( byte[] delims ) {
        // Replaces the delimiter set for all later calls, not just this one.
        m_delims = delims;
        return nextElement();
    }

    /**
     * Reads leading ASCII digits and stops at the first other byte. "12ab" gives 12, while empty
     * or non-digit input gives 0. No sign is accepted, and overflow wraps as in int arithmetic.
     */
    public static int intValue( byte[] b ) {
        int value = 0;
        for ( byte b2 : b ) {
            if ( b2 >= '0' && b2 <= '9' ) {
                value *= 10;
                value += b2 - '0';
            } else {
                break;
            }
        }
        return value;
    }

    /**
     * Same rule as intValue, but with a long accumulator.
     */
    public static long longValue( byte[] b ) {
        long value = 0;
        for ( byte b2 : b ) {
            if ( b2 >= '0' && b2 <= '9' ) {
                value *= 10;
                value += b2 - '0';
            } else {
                break;
            }
        }
        return value;
    }
}
