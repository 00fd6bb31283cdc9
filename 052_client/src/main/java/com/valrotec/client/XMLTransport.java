/*
 * Reads XML text in one pass and reports it to an interfaceXMLParserCallback as events on a chain
 * of XMLTagLevel objects, each linked to its parent. The callback gets NEW for the root level
 * first, NEWTAG once a tag's attributes are read, ENDTAG once its data is stored, and END when the
 * text runs out; XMLApplianceSOAPParser is one such callback. Comments, declarations and
 * processing instructions are skipped.
 */
package com.valrotec.client;

/**
 * Small XML reader: walks the text and reports each level to a callback (a new tag with its
 * attributes, the end of a tag with its data), keeping the position for messages.
 */
public class XMLTransport {

    public XMLTransport() {
    }

    /**
     * Parses sText and reports the events to oCallback. Returns false on malformed text.
     */
    public static boolean parse(String sText, interfaceXMLParserCallback oCallback) {
        XMLPositionState pos = new XMLPositionState(sText);
        XMLTagLevel level = new XMLTagLevel(XMLTagLevel.ROOT_TAG, null);
        // Text since the last tag; it is cleared at every tag, so a level's data is only the text
        // after its last child.
        StringBuffer data = new StringBuffer();
        oCallback.XMLParserEvent(level, interfaceXMLParserCallback.XML_PC_EVENT_NEW, pos);
        int i = 0, n = sText.length();
        while (i < n) {
            char ch = sText.charAt(i);
            if ('<' != ch) {
                data.append(ch);
                pos.updatePosition(ch, i);
                i++;
                continue;
            }
            // A comment is skipped whole; a comment without "-->" makes the parse fail.
            if (sText.startsWith("<!--", i)) {
                int e = sText.indexOf("-->", i);
                if (-1 == e) return false;
                i = e + 3;
                continue;
            }
            // Processing instructions and declarations are skipped up to the first '>'.
            if (sText.startsWith("<?", i) || sText.startsWith("<!", i)) {
                int e = sText.indexOf('>', i);
                if (-1 == e) return false;
                i = e + 1;
                continue;
            }
            int e = sText.indexOf('>', i);
            if (-1 == e) return false;
            String sTag = sText.substring(i + 1, e).trim();
            pos.updatePosition(ch, i);
            i = e + 1;
            // Any end tag closes the innermost open level, and its name is not read; an end tag
            // with nothing open makes the parse fail.
            if (sTag.startsWith("/")) {
                if (level.isRootLevel()) return false;
                String sData = data.toString();
                // Whitespace-only text is stored only when the level has no data yet. The stored
                // text is raw, and the callback undoes entities.
                if (0 < sData.trim().length() || null == level.getData()) level.setAttribute(XMLTagLevel.DATA_TAG, sData);
                oCallback.XMLParserEvent(level, interfaceXMLParserCallback.XML_PC_EVENT_ENDTAG, pos);
                level = level.getPreviousLevel();
                data.setLength(0);
                continue;
            }
            // "<a/>" gives NEWTAG and then ENDTAG at once, with empty data.
            boolean bEmpty = sTag.endsWith("/");
            if (bEmpty) sTag = sTag.substring(0, sTag.length() - 1).trim();
            // The tag name runs up to the first whitespace, and the rest is read as attributes.
            int iSp = 0;
            while (iSp < sTag.length() && !Character.isWhitespace(sTag.charAt(iSp))) iSp++;
            XMLTagLevel newLevel = new XMLTagLevel(sTag.substring(0, iSp), level);
            readAttributes(sTag.substring(iSp), newLevel);
            data.setLength(0);
            level = newLevel;
            oCallback.XMLParserEvent(level, interfaceXMLParserCallback.XML_PC_EVENT_NEWTAG, pos);
            if (bEmpty) {
                level.setAttribute(XMLTagLevel.DATA_TAG, "");
                oCallback.XMLParserEvent(level, interfaceXMLParserCallback.XML_PC_EVENT_ENDTAG, pos);
                level = level.getPreviousLevel();
            }
        }
        oCallback.XMLParserEvent(level, interfaceXMLParserCallback.XML_PC_EVENT_END, pos);
        // True only when every opened tag was closed; "<a><b></b>" ends inside a and returns
        // false.
        return level.isRootLevel();
    }

    /**
     * Reads name=value pairs whose values are quoted with " or ' or run bare up to whitespace;
     * names are lowercased and values unescaped. Example: Name="a&amp;b" flags=3 stores name as
     * "a&b" and flags as "3". Reading stops at the first text without '=', and an unclosed quote
     * takes the rest of the text.
     */
    private static void readAttributes(String s, XMLTagLevel level) {
        int i = 0, n = s.length();
        while (i < n) {
            int eq = s.indexOf('=', i);
            if (-1 == eq) return;
            String sName = s.substring(i, eq).trim();
            int q = eq + 1;
            while (q < n && Character.isWhitespace(s.charAt(q))) q++;
            if (q >= n) return;
            char quote = s.charAt(q);
            int end;
            String sValue;
            if ('"' == quote || '\'' == quote) {
                end = s.indexOf(quote, q + 1);
                if (-1 == end) end = n;
                sValue = s.substring(q + 1, end);
                end++;
            } else {
                end = q;
                while (end < n && !Character.isWhitespace(s.charAt(end))) end++;
                sValue = s.substring(q, end);
            }
            level.setAttribute(sName.toLowerCase(), XMLApplianceSOAPParser.reconstituteEscapes(sValue));
            i = end;
        }
    }
}
