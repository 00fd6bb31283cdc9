/*
 * Reads an attribute-set element and installs the resulting AttributeSet in the stylesheet. The
 * required name is expanded as a QName. The use-attribute-sets value is kept as a raw string and
 * then split into names by the parser. Each attribute child is parsed with its own namespace
 * context pushed, while other element children and non-whitespace text are reported as "spe4". A
 * failure in Stylesheet.setAttributeSet arrives as an XSLException and is reported instead of
 * propagating.
 */
package com.novell.xsl.parser;

import com.novell.xml.dom.DOMUtil;
import com.novell.xml.util.ExpandedQName;
import com.novell.xml.util.XMLUtil;
import com.novell.xsl.Stylesheet;
import com.novell.xsl.XSLException;
import com.novell.xsl.process.AttributeSet;
import com.novell.xsl.process.Template;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Parses the attribute-set element.
 **/

public class AttributeSetParser
{
    //    No default value for name!!!
    private static AttrDef[] attributeSetAttr = {
        new AttrDef("name", AttrDef.REQUIRED, null, AttrDef.QNAME),
        new AttrDef("use-attribute-sets", AttrDef.OPTIONAL, null, AttrDef.STRING)
    };

    /**
     * Parse an attribute-set template element.
     **/

    public static void parse(StylesheetParser parser, Element node) throws XSLTParserException
    {
        // Parse the attribute-set attributes:
        // -----------------------------------
        Object[] attrs = AttrDef.parseAttributes(parser, node, attributeSetAttr);
        ExpandedQName name = null;
        name = (ExpandedQName)attrs[0];
        // A missing or invalid name leaves null here, after parseAttributes has already reported
        // it, so the whole set is skipped.
        if (name == null) {
            return;
        }
        Collection useAttrSets = null;
        // The attribute node itself is passed along with its raw string value.
        if (attrs[1] != null) {
            // parse the quoted names
            useAttrSets = parser.parseQNames(node.getAttributeNode("use-attribute-sets"), (String)attrs[1]);
        }

        // Parse the attribute child element(s) as children of the attribute-set:
        // ----------------------------------------------------------------------
        List attributeElements = new ArrayList();
        // Children are compared by expanded name, so any prefix bound to the stylesheet namespace
        // is accepted.
        ExpandedQName attributeQName = new ExpandedQName(Stylesheet.NAMESPACE, "attribute");
        for (Node n = node.getFirstChild(); n != null; n = n.getNextSibling()) {
            // Only element and text or CDATA nodes are checked, so comments, processing
            // instructions and other node types are passed over without error.
            short type = n.getNodeType();
            if (type == Node.ELEMENT_NODE) {
                if (attributeQName.equals(DOMUtil.getExpandedName(n))) {
                    // The push comes before parsing so the child's own declarations apply. The pop
                    // comes after so they do not leak to later siblings.
                    parser.pushNSContext(n);
                    Template child = AttributeParser.parse(parser, (Element)n);
                    parser.popNSContext();
                    attributeElements.add(child);
                }
                else {
                    parser.reportError(node, n, "spe4");
                }
            }
            else if (type == Node.TEXT_NODE || type == Node.CDATA_SECTION_NODE) {
                // We are permitted to ignore whitespace characters here.
                // Just signal an error for all other character data.
                String value = n.getNodeValue();
                if (!XMLUtil.isXMLWhitespace(value)) {
                    parser.reportError(n, "spe4");
                }
            }
        }

        // Create and install the attribute set
        // ------------------------------------
        Template attributes[] = new Template[attributeElements.size()];
        attributeElements.toArray(attributes);
        try {
            // The current import precedence and the defining element are stored with the set.
            parser.getStylesheet().setAttributeSet(
                    new AttributeSet(
                            name,
                            useAttrSets,
                            attributes,
                            parser.getImportPrecedence(),
                            node));
        }
        catch (XSLException e) {
            parser.reportError(node, e.getMessage());
        }
    }
}
