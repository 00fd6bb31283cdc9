/*
 * Parses a GSER-style string of identifier and value pairs into this map, one entry per pair. The
 * constructor splits the input on braces, spaces, commas and double quotes, keeping those
 * delimiters as tokens, and alternates getID and getVal until no identifier is left. getVal
 * unwraps quoted values, turning a doubled quote into a single quote. Any exception raised during
 * parsing reaches the caller as ComponentCreationException.
 */
package com.novell.admin.ns.ldap;

import com.novell.admin.ns.ComponentCreationException;

import java.util.HashMap;
import java.util.StringTokenizer;

/**
 * Handles GSER String.
 */
public class GSERValue extends HashMap {
    
    // Constructor
    public GSERValue(String GSERString) throws ComponentCreationException {
        try {
            // The true flag returns delimiters as tokens. For example, {id 5} yields {, id, space,
            // 5, }, which gives the single entry id=5.
            StringTokenizer st = new StringTokenizer(GSERString, "{ \",}", true);
            String id;
            String val;
            boolean more_tokens = true;
            while ( more_tokens ) {
                id = getID(st);
                // A null identifier means the tokens have run out, and that ends the loop.
                if(id == null) break;
                val = getVal(st);
                put(id, val);
            }
        } catch (Exception ex) {
            // Reading past the end in getID throws NoSuchElementException, which is caught here
            // along with the parser's own exceptions, so callers see only one exception type.
            throw new ComponentCreationException();
        }
    }
    
    
    private String getID(StringTokenizer st) 
    throws ComponentCreationException
    {
        
        String tok;
        while(st.hasMoreTokens()) {
            tok = st.nextToken();
            if(tok.equals(" ") || tok.equals(",") ||
            tok.equals("\"") || tok.equals("{") || tok.equals("}") )
            continue;
            else {
                // An identifier must be followed by exactly one space token; anything else, a
                // comma for example, rejects the whole string.
                if ((st.nextToken()).equals(" "))
                    return(tok);
                else {
                    throw new ComponentCreationException();
                }
            }
        }
        return(null);
    }
    
    
    private String getVal(StringTokenizer st)
    throws ComponentCreationException
    {
        String tok;
        while(st.hasMoreTokens()) {
            tok = st.nextToken();
            if(tok.equals(" ")) continue;                // skip white space
            else if (tok.equals("\"")) {                 // handle GSER quoting
                // Everything up to the closing quote is collected, delimiters included, so spaces
                // and commas inside quotes are kept.
                StringBuffer cbuf = new StringBuffer();
                while(true) {
                    if(st.hasMoreTokens()) {
                        tok = st.nextToken();
                        if(tok.equals("\""))
                        {
                            if(st.hasMoreTokens()) {    // peek at next token
                                tok = st.nextToken();
                                // A doubled quote inside a quoted value stands for one literal
                                // quote, so "a""b" gives a"b.
                                if(tok.equals("\"")) {  // if it's " copy it over
                                    cbuf.append(tok);
                                } else {                // qoute was end of string
                                    // After a closing quote, only a space, a comma or a closing
                                    // brace may follow.
                                    if(tok.equals(" ") || tok.equals(",") ||
                                    tok.equals("}") )
                                        return(cbuf.toString());
                                    else throw new ComponentCreationException();
                                }
                            } else {
                                // A closing quote at the very end of the input ends the value.
                                break; // "" (" " ?) end of string so return cbuf
                            }
                        } else {
                            cbuf.append(tok);
                        }
                    } else {
                        // An unclosed quote takes the rest of the input as the value.
                        break;     //end of string
                    }
                }
                return(cbuf.toString());
            } else {
                // An unquoted value is a single token, so it cannot contain spaces, commas, braces
                // or quotes.
                return(tok);
            }
        }
        
        // Returns null when nothing follows the identifier, and the constructor then stores null
        // as that key's value.
        return(null);
    }
}
