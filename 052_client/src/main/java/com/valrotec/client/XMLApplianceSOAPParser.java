/*
 * Turns SOAP text sent between client and server into per-method command names and parameter
 * lists, and renders method calls with typed values as SOAP text. Reading starts in parse, which
 * hands the text to XMLTransport with this object as the callback. XMLParserEvent then collects
 * one command name and one value list per method element, tracks nesting inside value elements by
 * depth, and reads the server state from the header. valueOf turns each finished value element
 * into a Java object by its xsi:type, the inverse of typeOf used when writing. Writing goes
 * header, body, tail, either called one by one on a shared StringBuffer or all at once through
 * renderSOAP.
 */
package com.valrotec.client;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Writes transactions and their values as SOAP text and reads such text back into command
 * names and named values (the web side of the transport layer).
 */
public class XMLApplianceSOAPParser implements interfaceXMLParserCallback {

    /**
     * Element names written and matched exactly by the callback; the envelope, header and body
     * tags are only written, and reading passes over them.
     */
    public static final String SOAP_ENVELOPE = "SOAP-ENV:Envelope";
    public static final String SOAP_HEADER = "SOAP-ENV:Header";
    public static final String SOAP_BODY = "SOAP-ENV:Body";
    public static final String TAG_METHOD = "method";
    public static final String TAG_VALUE = "value";
    public static final String TAG_STATE = "state";

    /**
     * When m_sIP is set, every parsed method list starts with a "_client_ip_address_" value
     * holding "sIP:sPassword"; with the no-argument constructor m_sIP stays null and no such value
     * is added.
     */
    private String m_sIP = null;
    private String m_sPassword = null;
    private int m_iServerState = 0;
    /**
     * Parallel lists: entry i of m_vCommands is the name of the i-th method element and entry i of
     * m_vParams is the Vector of its TAPNamedValue objects.
     */
    private Vector m_vCommands = new Vector();
    private Vector m_vParams = new Vector();
    /**
     * Value list of the latest method element; top-level values that come before any method
     * element have no list and are dropped.
     */
    private Vector m_vCurrent = null;
    /**
     * Number of currently open elements at or inside a value element; zero means the parser is
     * outside any value.
     */
    private int m_iValueDepth = 0;

    public XMLApplianceSOAPParser() {
    }

    /** the parsed commands are issued on behalf of sIP and its web session sPassword */
    public XMLApplianceSOAPParser(String sIP, String sPassword) {
        m_sIP = sIP;
        m_sPassword = sPassword;
    }

    /**
     * Clears the collected commands and the nesting state first, so one parser can be reused for
     * several answers; null text returns false and leaves empty lists.
     */
    public boolean parse(String sText) {
        m_vCommands.removeAllElements();
        m_vParams.removeAllElements();
        m_vCurrent = null;
        m_iValueDepth = 0;
        if (null == sText) return false;
        return XMLTransport.parse(sText, this);
    }

    /**
     * Copy of the command names in document order; a method element without a name attribute gives
     * "".
     */
    public String[] getCommandList() {
        String[] rgs = new String[m_vCommands.size()];
        m_vCommands.copyInto(rgs);
        return rgs;
    }

    /**
     * One array per method, index-aligned with getCommandList; each holds that method's top-level
     * values in document order, led by the client address value when an IP was given.
     */
    public TAPNamedValue[][] getParamList() {
        TAPNamedValue[][] rg = new TAPNamedValue[m_vParams.size()][];
        for (int i = 0; i < rg.length; i++) {
            Vector v = (Vector)m_vParams.elementAt(i);
            rg[i] = new TAPNamedValue[v.size()];
            v.copyInto(rg[i]);
        }
        return rg;
    }

    /**
     * Value of the last state element read outside values, or 0 before any; parse does not reset
     * it, so it keeps the previous answer's state when new text has no header.
     */
    public int getServerState() {
        return m_iServerState;
    }

    /**
     * On a new tag, depth rises for a value element or any element already inside one; on an end
     * tag it drops before anything else, so zero afterwards means the closed element was a
     * top-level value. Example: <value xsi:type="X"><a>1</a></value> raises depth to 1 and then 2;
     * closing a lowers it to 1 and stores a in the value's members; closing value lowers it to 0
     * and adds the built X to the current list.
     */
    public void XMLParserEvent(XMLTagLevel level, int iEvent, XMLPositionState pos) {
        String sName = level.getName();
        if (XML_PC_EVENT_NEWTAG == iEvent) {
            // A method element inside a value takes the second branch and counts as a nested value
            // element.
            if (sName.equals(TAG_METHOD) && 0 == m_iValueDepth) {
                m_vCurrent = new Vector();
                String sMethod = level.getAttribute("name");
                m_vCommands.addElement(null == sMethod ? "" : sMethod);
                m_vParams.addElement(m_vCurrent);
                // The address entry is added before any parsed value, so it is always element 0 of
                // the list.
                if (null != m_sIP)
                    m_vCurrent.addElement(new TAPNamedValue("_client_ip_address_", m_sIP + ":" + m_sPassword));
            } else if (0 < m_iValueDepth || sName.equals(TAG_VALUE)) {
                // a value and the elements of its typed content: members by name, array items in order
                level.setUserData(MEMBERS, new Hashtable());
                level.setUserData(ITEMS, new Vector());
                m_iValueDepth++;
            }
        } else if (XML_PC_EVENT_ENDTAG == iEvent) {
            // The state is read only outside values, from the element's text through
            // TAPValue.getint with 0 passed as the fallback.
            if (sName.equals(TAG_STATE) && 0 == m_iValueDepth) {
                m_iServerState = TAPValue.getint(level.getData(), 0);
            } else if (0 < m_iValueDepth) {
                // A nested element named item is appended to its parent's item list in order, for
                // arrays; any other nested element goes into the parent's member table under its
                // tag name, so a repeated member name keeps only the last one.
                m_iValueDepth--;
                // valueOf needs this level's own members and items, which its children filled in
                // before this end tag.
                Object oValue = valueOf(level, pos);
                if (0 == m_iValueDepth) {
                    if (null != m_vCurrent) {
                        // A missing name becomes ""; status and flags go through TAPValue.getint
                        // with 0 as the fallback.
                        String sValueName = level.getAttribute("name");
                        m_vCurrent.addElement(new TAPNamedValue(null == sValueName ? "" : sValueName, oValue,
                                TAPValue.getint(level.getAttribute("status"), 0),
                                TAPValue.getint(level.getAttribute("flags"), 0)));
                    }
                } else if (sName.equals("item")) {
                    ((Vector)level.getParentUserData(ITEMS)).addElement(new TAPNamedValue(sName, oValue));
                } else {
                    ((Hashtable)level.getParentUserData(MEMBERS)).put(sName, new TAPNamedValue(sName, oValue));
                }
            }
        }
    }

    /**
     * User-data keys under which each level inside a value keeps its member table and its item
     * vector.
     */
    private static final String MEMBERS = "<members>";
    private static final String ITEMS = "<items>";

    /**
     * The object of a value element from its xsi:type: the xsd types as Java values, an array type
     * ("X[]") as the vector of its items, another type as the client class of that name built by
     * its interfaceXMLSerialize from the members; text where the type is unknown.
     */
    private static Object valueOf(XMLTagLevel level, XMLPositionState pos) {
        String sType = level.getAttribute("xsi:type");
        // The parent's type matters only for items. Example: an item without xsi:type under a
        // parent typed "xsd:int[]" is read as "xsd:int".
        String sArrayType = level.getParentAttribute("xsi:type");
        // an array's items are of the array's element type
        if (null == sType && "item".equals(level.getName()) && null != sArrayType && sArrayType.endsWith("[]"))
            sType = sArrayType.substring(0, sArrayType.length() - 2);
        String sData = level.getData();
        Vector vItems = (Vector)level.getUserData(ITEMS);
        // A null attribute gives null whatever the type, ahead of every other check;
        // renderSOAPBody writes null="true" for null values.
        if (null != level.getAttribute("null"))
            return null;
        // Missing data counts as "", and entities are turned back into characters before any
        // conversion.
        String sText = (null == sData) ? "" : reconstituteEscapes(sData);
        if (null == sType || sType.equals("xsd:string"))
            return sText;
        // An array gives the vector of its item TAPNamedValue objects; the element type only
        // steers how each item was converted.
        if (sType.endsWith("[]"))
            return vItems;
        // Numbers are trimmed first; a failed conversion, such as "abc" typed xsd:int, throws and
        // the catch below returns the text. Boolean.valueOf gives false for anything but "true" in
        // any case.
        try {
            if (sType.equals("xsd:int")) return Integer.valueOf(sText.trim());
            if (sType.equals("xsd:long")) return Long.valueOf(sText.trim());
            if (sType.equals("xsd:boolean")) return Boolean.valueOf(sText.trim());
            if (sType.equals("xsd:double")) return Double.valueOf(sText.trim());
            // Other xsd types stay text.
            if (sType.startsWith("xsd:")) return sText;
            // A name without a dot is looked up in the client package, so "X" becomes
            // "com.valrotec.client.X", matching how typeOf drops the package. The class is loaded
            // without running its static initializers.
            Class c = Class.forName((-1 == sType.indexOf('.')) ? "com.valrotec.client." + sType : sType,
                    false, XMLApplianceSOAPParser.class.getClassLoader());
            // Only classes implementing interfaceXMLSerialize are built; any other class, or one
            // that newInstance cannot create, reads as text.
            if (!interfaceXMLSerialize.class.isAssignableFrom(c))
                return sText;
            Object o = c.newInstance();
            if (!(o instanceof interfaceXMLSerialize))
                return sText;
            ((interfaceXMLSerialize)o).deserializeFromXML((Hashtable)level.getUserData(MEMBERS), pos);
            return o;
        } catch (Exception e) {
            return sText;
        }
    }

    /**
     * Writes the XML declaration, the envelope with the SOAP, xsi and xsd namespaces, the optional
     * header and the opening body tag; renderSOAPBody calls and then renderSOAPTail must follow on
     * the same buffer.
     */
    public static void renderSOAPHeader(StringBuffer sb, Object oState) {
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        sb.append("<" + SOAP_ENVELOPE + " xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
                + " xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">\n");
        // The header appears only when a state is given; it is written as xsd:int from toString
        // and read back by the state branch of XMLParserEvent.
        if (null != oState) {
            sb.append("<" + SOAP_HEADER + ">");
            sb.append(buildTag(TAG_STATE, oState.toString(), "xsd:int"));
            sb.append("</" + SOAP_HEADER + ">\n");
        }
        sb.append("<" + SOAP_BODY + ">\n");
    }

    /**
     * Closes the body and envelope opened by renderSOAPHeader.
     */
    public static void renderSOAPTail(StringBuffer sb) {
        sb.append("</" + SOAP_BODY + ">\n");
        sb.append("</" + SOAP_ENVELOPE + ">\n");
    }

    /**
     * Writes one method element with a value element per non-null entry; null entries are skipped
     * and a null array gives an empty method element.
     */
    public static void renderSOAPBody(StringBuffer sb, String sMethod, TAPReturnValue[] rgValues) {
        sb.append("<" + TAG_METHOD);
        if (null != sMethod) sb.append(" name=\"" + renderWithEscapes(sMethod) + "\"");
        sb.append(">\n");
        for (int i = 0; null != rgValues && i < rgValues.length; i++) {
            TAPReturnValue rv = rgValues[i];
            if (null == rv) continue;
            Object o = rv.getValue();
            // typeOf supplies xsi:type, so a null value is written with "xsd:string".
            sb.append("<" + TAG_VALUE + " name=\"" + renderWithEscapes(rv.getName()) + "\" status=\""
                    + rv.getStatus() + "\" flags=\"" + rv.getFlags() + "\" xsi:type=\"" + typeOf(o) + "\"");
            // A null value becomes a self-closing element with null="true", which valueOf reads
            // back as null.
            if (null == o) {
                sb.append(" null=\"true\"/>\n");
                continue;
            }
            sb.append(">");
            // Objects implementing interfaceXMLSerialize write their own markup unescaped;
            // anything else is its escaped toString text.
            if (o instanceof interfaceXMLSerialize) sb.append(((interfaceXMLSerialize)o).serializeToXML());
            else sb.append(renderWithEscapes(o.toString()));
            sb.append(buildCloseTag(TAG_VALUE)).append("\n");
        }
        sb.append(buildCloseTag(TAG_METHOD)).append("\n");
    }

    /**
     * Builds a whole document in one call: header with optional state, one method body, tail.
     */
    public static String renderSOAP(String sMethod, TAPReturnValue[] rgValues, Object oState) {
        StringBuffer sb = new StringBuffer();
        renderSOAPHeader(sb, oState);
        renderSOAPBody(sb, sMethod, rgValues);
        renderSOAPTail(sb);
        return sb.toString();
    }

    /**
     * Example: an Integer gives "xsd:int", and a class com.valrotec.client.X gives "X". Any other
     * class also loses its package, so valueOf reads it back as the client class of that simple
     * name, or as text if there is none; a Float, for instance, comes back as text.
     */
    private static String typeOf(Object o) {
        if (null == o || o instanceof String) return "xsd:string";
        if (o instanceof Boolean) return "xsd:boolean";
        if (o instanceof Integer) return "xsd:int";
        if (o instanceof Long) return "xsd:long";
        if (o instanceof Double) return "xsd:double";
        String s = o.getClass().getName();
        return s.substring(s.lastIndexOf('.') + 1);
    }

    /** an element with a type; a null value gives the open tag alone */
    public static String buildTag(String sName) {
        return "<" + sName + ">";
    }

    public static String buildTag(String sName, String sValue) {
        return buildTag(sName, sValue, null);
    }

    /**
     * The type attribute is written only when non-null; a null sValue returns the open tag alone,
     * to be closed later with buildCloseTag. Neither the tag name nor the type is escaped.
     */
    public static String buildTag(String sName, String sValue, String sType) {
        StringBuffer sb = new StringBuffer("<").append(sName);
        if (null != sType) sb.append(" xsi:type=\"").append(sType).append("\"");
        sb.append(">");
        if (null != sValue) sb.append(renderWithEscapes(sValue)).append(buildCloseTag(sName));
        return sb.toString();
    }

    /** with a name attribute */
    public static String buildTag(String sName, String sValue, String sType, String sAttrName) {
        StringBuffer sb = new StringBuffer("<").append(sName);
        if (null != sType) sb.append(" xsi:type=\"").append(sType).append("\"");
        if (null != sAttrName) sb.append(" name=\"").append(renderWithEscapes(sAttrName)).append("\"");
        sb.append(">");
        if (null != sValue) sb.append(renderWithEscapes(sValue)).append(buildCloseTag(sName));
        return sb.toString();
    }

    public static String buildCloseTag(String sName) {
        return "</" + sName + ">";
    }

    /**
     * Escapes the five XML-special characters; for example a<b & "c" becomes a&lt;b &amp;
     * &quot;c&quot;. A null string returns null.
     */
    public static String renderWithEscapes(String s) {
        if (null == s) return null;
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            switch (ch) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                default: sb.append(ch);
            }
        }
        return sb.toString();
    }

    /**
     * Reverses renderWithEscapes. &amp; is replaced last, so "&amp;lt;" becomes "&lt;" and not
     * "<". Text without '&' is returned as is, and other entities, such as numeric ones, stay
     * unchanged.
     */
    public static String reconstituteEscapes(String s) {
        if (null == s || -1 == s.indexOf('&')) return s;
        return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&apos;", "'").replace("&amp;", "&");
    }

    /**
     * Replaces every double quote with a single quote, so a"b becomes a'b; null stays null.
     */
    public static String changeToSingleQuote(String s) {
        return (null == s) ? null : s.replace('"', '\'');
    }
}
