/*
 * Parses a one-entry status log with the standard SAX parser through DSRepairLoggerSAXHandle,
 * which appends the line it makes to the given StringBuffer.
 */
package com.novell.admin.dsrepair;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;
import java.util.Locale;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.xml.sax.InputSource;

/** The repair log viewer's reading of the server's log: an entry's text that the parser hands over in pieces. */
public class DSRepairLoggerSAXHandleTest
{
    @Test
    public void entryTextWithEntitiesIsKeptWhole() throws Exception
    {
        // A SAX parser may hand this text over in several characters calls, split at the &gt; and
        // &amp; entities; the expected line needs all pieces joined and the entities resolved to >
        // and &.
        String log = "<status-log>\n<status><module>dsrepair</module><log-time tz=\"0\">0</log-time>"
                     + "<dsrepair.servers>Server cn=APPL1,o=example: 127.0.0.1 -&gt; 127.0.0.1 &amp; more</dsrepair.servers></status>\n"
                     + "</status-log>\n";
        StringBuffer data = new StringBuffer();
        SAXParserFactory.newInstance().newSAXParser().parse(new InputSource(new StringReader(log)),
            new DSRepairLoggerSAXHandle(null, data, Locale.ENGLISH, false, null));
        assertEquals("dsrepair:  Server cn=APPL1,o=example: 127.0.0.1 -> 127.0.0.1 & more", data.toString());
    }
}
