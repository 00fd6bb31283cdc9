/*
 * Describes one attribute that an XSLT instruction may carry, and converts raw attribute strings
 * into typed values. Each parser holds a static table of AttrDef entries and calls
 * parseAttributes. That method first matches the element's attributes to the table by name, then
 * converts each value by its declared type code. The returned array lines up with the table, so
 * callers cast each slot by position. Problems are reported through the StylesheetParser and
 * parsing continues, leaving either the default or the error handler's result in the slot.
 */
package com.novell.xsl.parser;

import com.novell.xml.dom.DOMUtil;
import com.novell.xml.util.NamespaceName;
import com.novell.xml.util.XMLUtil;
import com.novell.xml.xpath.Expression;
import com.novell.xml.xpath.NodeSet;
import com.novell.xml.xpath.Token;
import com.novell.xml.xpath.VariableReference;
import com.novell.xml.xpath.XPathParserException;
import com.novell.xsl.Stylesheet;
import com.novell.xsl.debug.Assert;
import com.novell.xsl.process.Mode;
import com.novell.xsl.process.Priority;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 *
 * An attribute defintion. Represents possible attributes in an attribute list.
 *
 **/

public class AttrDef
{
    /**
     * These optOrReq values matter only when an attribute is absent: REQUIRED then reports "spe5",
     * while OPTIONAL keeps the default silently.
     */
    public static final int OPTIONAL = 0;

    public static final int REQUIRED = 1;

    /**
     * The type codes choose the conversion case in parseAttributes. A code with no matching case
     * reaches the default branch there and is reported as an internal error.
     */
    public static final int AVT_EXPR = 0;

    public static final int ENUM = 1;

    /**
     * TOP_PATTERN passes true as the second argument of parsePattern, while PATTERN passes false;
     * both share one conversion case.
     */
    public static final int TOP_PATTERN = 2;

    public static final int PATTERN = 3;

    public static final int MODE = 4;

    public static final int NAME = 5;

    public static final int QNAME = 6;

    public static final int PRIORITY = 7;

    /**
     * Parsed like EXPR, but the result must be a node-set expression or a VariableReference, or
     * else "spe16" is reported and the expression is still kept.
     */
    public static final int SELECT_EXPR = 8;

    public static final int STRING = 9;

    /**
     * Parsed like EXPR, but the XPath parser first tokenizes the value so that every token can be
     * checked before parsing.
     */
    public static final int TOP_EXPR = 10;

    public static final int EXPR = 11;
    
    public static final int CHAR = 12;

    /**
     * defaultValue is stored as given and copied into the result slot before conversion. It must
     * therefore already be the typed value the caller casts to, for example a Mode.
     */
    public AttrDef(String name, int optOrReq, Object defaultValue, int type)
    {
        this.name = name;
        this.optOrReq = optOrReq;
        this.defaultValue = defaultValue;
        this.type = type;
    }

    /**
     * Constructor for attribute definitions of ENUM type.
     *
     **/

    public AttrDef(String name, int optOrReq, int defaultValue, String legalValues[])
    {
        this.name = name;
        this.optOrReq = optOrReq;
        type = ENUM;
        // A default of -1 means there is none. Otherwise the default is an index into legalValues,
        // stored as the shared Integer, so it matches what a parsed value gives; for example,
        // default 1 becomes INTEGERS[1].
        if (defaultValue != -1) {
            this.defaultValue = INTEGERS[defaultValue];
        }
        else {
            this.defaultValue = null;
        }
        this.legalValues = legalValues;
        // INTEGERS holds only three entries, so an ENUM may list at most three legal values.
        com.novell.xsl.debug.Assert.assert_(
                legalValues.length <= INTEGERS.length,
                "INTEGERS[] needs to be bigger");
    }

    public boolean isRequired()
    {
        return optOrReq == REQUIRED;
    }

    /**
    *** Parses all the attributes in a list and returns an object array
    *** of a one-to-one mapping of each attribute name.
    *** 
    **/

    public static Object[] parseAttributes(StylesheetParser parser, Element node, AttrDef attrDefTbl[])
            throws XSLTParserException
    {
        // Each slot first holds the raw string found for its table entry, and the second pass
        // below replaces it with a typed value.
        Object attrValues[] = new Object[attrDefTbl.length];
        NamedNodeMap nnm = node.getAttributes();
        for (int i = 0; i < nnm.getLength(); ++i) {
            Node attr = nnm.item(i);
            String name = attr.getNodeName();
            // skip the namespace definitions in this loop
            if (name.startsWith("xmlns")) {
                continue;
            }
            // Unnamespaced attributes and attributes in the stylesheet namespace are matched
            // against the table, while attributes in any other namespace are skipped without
            // error.
            NamespaceName namespaceName = DOMUtil.getNamespaceName(attr);
            if (namespaceName == null || namespaceName.isEmpty()
                    || (namespaceName.equals(Stylesheet.NAMESPACE)
                    && !namespaceName.equals(NamespaceName.XML_NAMESPACE))) {
                int j;
                for (j = 0; j < attrDefTbl.length; ++j) {
                    if (name.equals(attrDefTbl[j].name)) {
                        attrValues[j] = attr.getNodeValue();
                        break;
                    }
                }
                // An attribute with no table entry is reported, except in forwards-compatible
                // mode, where it is ignored.
                if (j >= attrDefTbl.length && !parser.isForwardsCompatibleMode()) {
                    parser.reportError(attr, "spe6", attr.getNodeName());
                }
            }
        }
        for (int i = 0; i < attrValues.length; ++i) {
            String value = (String)attrValues[i];
            // set the default value, if there is one
            attrValues[i] = attrDefTbl[i].defaultValue;
            if (value != null) {
                switch (attrDefTbl[i].type) {
                    case ENUM: {
                        int j;
                        // Matching is exact and case-sensitive, and the result is the index of the
                        // match. For example, with legalValues {"yes", "no"} the value "no" yields
                        // INTEGERS[1].
                        for (j = 0; j < attrDefTbl[i].legalValues.length; ++j) {
                            if (value.equals(attrDefTbl[i].legalValues[j])) {
                                attrValues[i] = INTEGERS[j];
                                break;
                            }
                        }
                        if (j >= attrDefTbl[i].legalValues.length) {
                            parser.reportInvalidAttributeValue(
                                    node,
                                    attrDefTbl[i].name,
                                    attrDefTbl[i].isRequired(),
                                    XMLUtil.quote(value));
                        }
                    }
                    break;

                    case PATTERN:
                    case TOP_PATTERN:
                        try {
                            attrValues[i] = parser.getPatternParser().parsePattern(value, attrDefTbl[i].type == TOP_PATTERN);
                        }
                        catch (XPathParserException e) {
                            attrValues[i] = parser.reportAttributeExpressionError(node, attrDefTbl[i].name, e);
                        }
                        break;

                    case MODE: {
                        // Mode values must be QNames. A valid one is expanded through
                        // parser.getExpandedName and wrapped by Mode.create.
                        if (XMLUtil.isQName(value)) {
                            attrValues[i] = Mode.create(
                                    parser.getExpandedName(value));
                        }
                        else {
                            parser.reportInvalidAttributeValue(
                                node,
                                attrDefTbl[i].name,
                                attrDefTbl[i].isRequired(),
                                XMLUtil.quote(value));
                        }
                        break;
                    }

                    case QNAME:
                    case NAME: {
                        // NAME checks XML Name syntax and keeps the plain string. QNAME checks
                        // QName syntax and stores the expanded name instead.
                        if (attrDefTbl[i].type == NAME ? XMLUtil.isXMLName(value) : XMLUtil.isQName(value)) {
                            attrValues[i] = attrDefTbl[i].type == QNAME
                                    ? parser.getExpandedName(value)
                                    : value;
                        }
                        else {
                            parser.reportInvalidAttributeValue(
                                node,
                                attrDefTbl[i].name,
                                attrDefTbl[i].isRequired(),
                                XMLUtil.quote(value));
                        }
                        break;
                    }
                    
                    case PRIORITY: {
                        try {
                            // Priority.create signals a malformed number with
                            // NumberFormatException, which is reported here as an invalid
                            // attribute value.
                            attrValues[i] = Priority.create(value);
                        }
                        catch (NumberFormatException e) {
                            parser.reportInvalidAttributeValue(
                                node,
                                attrDefTbl[i].name,
                                attrDefTbl[i].isRequired(),
                                XMLUtil.quote(value));
                        }
                        break;
                    }

                    case EXPR:
                    case SELECT_EXPR:
                    case TOP_EXPR:
                        try {
                            if (attrDefTbl[i].type == TOP_EXPR) {
                                // TOP_EXPR tokenizes first, then parses those same checked tokens.
                                // The other expression types parse the string directly, and every
                                // parsed expression is then registered with the stylesheet for
                                // reset.
                                parser.getXPathParser().tokenize(value);
                                Token[] tokens = parser.getXPathParser().getTokens();
                                for (int jj = 0; jj < tokens.length; jj++) {
                                    // token type 17 is not allowed in top-level expressions
                                    if (tokens[jj].getType() == 17) {
                                        throw new XPathParserException(
                                                XSLTParserException.constructMessage("spe21", null));
                                    }
                                }
                                attrValues[i] = parser.getXPathParser().parse(tokens);
                            }
                            else {
                                attrValues[i] = parser.getXPathParser().parse(value);
                            }
                            ((Expression)attrValues[i]).registerForReset(parser.getStylesheet());

                            // A VariableReference is let through whatever result type it declares;
                            // any other select expression that does not yield a node-set is
                            // reported.
                            if (attrDefTbl[i].type == SELECT_EXPR &&
                                ((Expression)attrValues[i]).getResultType() != NodeSet.getArgType() &&
                                !(attrValues[i] instanceof VariableReference)) {
                                parser.reportError(node, "spe16", attrDefTbl[i].name);
                            }

                        }
                        catch (XPathParserException e) {
                            attrValues[i] =
                                parser.reportAttributeExpressionError(node, attrDefTbl[i].name, e);
                        }
                        break;

                    case AVT_EXPR: {
                        try {
                            // AVT.parse returns a plain StringValue when the value holds no
                            // expression parts, and an AVT otherwise. Either result is registered
                            // for reset.
                            attrValues[i] = AVT.parse(
                                    value,
                                    parser.getXPathParser(),
                                    parser.getStylesheet().getErrorHandler());
                            ((Expression)attrValues[i]).registerForReset(parser.getStylesheet());
                        }
                        catch (XPathParserException e) {
                            attrValues[i] = parser.reportAttributeExpressionError(
                                    node,
                                    attrDefTbl[i].name,
                                    e);
                        }
                        break;
                    }
                    
                    case STRING: {
                        attrValues[i] = value;
                        break;
                    }
                    
                    case CHAR: {
                        // CHAR takes exactly one character, so an empty or longer value is
                        // reported and the default stays in the slot.
                        if (value.length() != 1) {
                            parser.reportInvalidAttributeValue(
                                node,
                                attrDefTbl[i].name,
                                attrDefTbl[i].isRequired(),
                                XMLUtil.quote(value));
                        }
                        else {
                            attrValues[i] = new Character(value.charAt(0));
                        }
                        break;
                    }

                    default:
                        parser.reportError(node, "internal error: unknown attribute type");
                        break;
                }
            }
            else {
                // A missing REQUIRED attribute is reported under "spe5", and its slot keeps the
                // default, which is null in the tables that use REQUIRED here.
                if (attrDefTbl[i].optOrReq == REQUIRED) {
                    parser.reportError(node, "spe5", attrDefTbl[i].name);
                }
            }
        }
        return attrValues;
    }

    /**
     * These shared boxed indexes supply both ENUM defaults and parsed ENUM values, and their count
     * bounds how many legal values an enum may have.
     */
    private static final Integer INTEGERS[] = new Integer[] {
        new Integer(0),
        new Integer(1),
        new Integer(2)
    };

    private String name;

    private int optOrReq; // Optional or required

    private Object defaultValue; // default value

    private int type; // enum, pattern, etc... (integer)

    /**
     * Set only by the ENUM constructor, and null for every other type.
     */
    private String[] legalValues; // e.g. "yes", "no"
}
