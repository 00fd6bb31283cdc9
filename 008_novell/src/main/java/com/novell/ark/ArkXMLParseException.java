/*
 * SAXParseException subtype built from a message and the parser's Locator.
 */
package com.novell.ark;

import org.xml.sax.Locator;
import org.xml.sax.SAXParseException;

class ArkXMLParseException extends SAXParseException
{
    ArkXMLParseException(String s, Locator locator)
    {
        super(s, locator);
    }
}
