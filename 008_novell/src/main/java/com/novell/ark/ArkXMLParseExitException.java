/*
 * ArkXMLParseException subtype, so handlers can catch it separately.
 */
package com.novell.ark;

import org.xml.sax.Locator;

class ArkXMLParseExitException extends ArkXMLParseException
{
    ArkXMLParseExitException(String msg, Locator locator)
    {
        super(msg, locator);
    }
}
