/*
 * Builds the messages of pattern syntax errors: each constructor turns an error id and optional
 * parameters into text through constructMessage and passes that text to the XPath parser
 * exception.
 */
package com.novell.xsl.pattern;

import com.novell.xml.xpath.XPathException;
import com.novell.xml.xpath.XPathParserException;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Thrown when syntax errors occur while parsing patterns.
 */

public class PatternParserException extends XPathParserException {
    /**
     * Keys into the pattern error bundle; passing one of these as the id selects the message text.
     */
    static public String NO_VARIABLE_REFS = "ppe1";
    static public String NO_CURRENT_FUNC = "ppe2";
    static public String BAD_ID_KEY = "ppe3";
    static public String BAD_AXIS = "ppe4";

    public PatternParserException(String id) {
        super(constructMessage(id, null));
    }
    
    public PatternParserException(String id, String param) {
        super(constructMessage(id, new String[] { param }));
    }
    
    public PatternParserException(String id, String[] params) {
        super(constructMessage(id, params));
    }
    
    public PatternParserException(String id, char param) {
        super(constructMessage(id, new String[] { String.valueOf(param)}));
    }
    
    /**
     * Looks the id up in the Pattern_errors bundle and formats it with MessageFormat; when the
     * bundle lacks the key, the id goes to XPathException's message table instead. getBundle sits
     * outside the try, so a missing bundle is not caught here.
     */
    static public String constructMessage(String id, Object[] params) {
        ResourceBundle resourceBundle =
               ResourceBundle.getBundle("com.novell.xsl.pattern.Pattern_errors");

        String pattern;
        
        try {
            pattern = resourceBundle.getString(id);
            return MessageFormat.format(pattern, params);
        }
        catch (MissingResourceException e) {
        }
        return XPathException.getString(id, params);
    } 
}
