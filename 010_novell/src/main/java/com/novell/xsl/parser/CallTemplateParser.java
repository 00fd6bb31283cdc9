/*
 * Builds a CallTemplate from a call-template element. The required name attribute is read as an
 * expanded QName, and with-param children are collected as parameter templates in document order.
 * Comments and processing instructions are skipped. Any other element, non-whitespace text or
 * unexpected node type is reported as "spe4".
 */
package com.novell.xsl.parser;

import com.novell.xml.dom.DOMUtil;
import com.novell.xml.util.ExpandedQName;
import com.novell.xsl.Stylesheet;
import com.novell.xsl.process.CallTemplate;
import com.novell.xsl.process.Template;
import com.novell.xsl.util.Util;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
The call-template template
**/

public class CallTemplateParser
{
    private WithParamParser withParamParser = new WithParamParser();
    private static AttrDef[] callTemplateAttr = {
        new AttrDef("name", AttrDef.REQUIRED, null, AttrDef.QNAME)
    };
    
    /**
    ** Parses the call-template element
    **/
    
    public static Template parse(StylesheetParser parser, Element node) throws XSLTParserException
    {
        Object[] attrs = AttrDef.parseAttributes(parser, node, callTemplateAttr);
        // This is null if the name was missing or invalid; the CallTemplate is still built with
        // that null name.
        ExpandedQName name = (ExpandedQName)attrs[0];
        List withParamElement = new ArrayList();
        for (Node n = node.getFirstChild(); n != null; n = n.getNextSibling()) {
            switch (n.getNodeType()) {
                case Node.ELEMENT_NODE:
                    ExpandedQName xn = DOMUtil.getExpandedName(n);
                    // Only with-param is accepted here, so a sort child is reported like any other
                    // element.
                    if (xn.namespaceNameEquals(Stylesheet.NAMESPACE) && xn.localPartEquals("with-param")) {
                        Template p = WithParamParser.parse(parser, (Element)n);
                        // A null result from WithParamParser is dropped rather than stored.
                        if (p != null) {
                            withParamElement.add(p);
                        }
                    }
                    else {
                        parser.reportError(node, n, "spe4");
                    }
                    break;

                case Node.COMMENT_NODE:
                case Node.PROCESSING_INSTRUCTION_NODE:
                    break;

                case Node.TEXT_NODE:
                case Node.CDATA_SECTION_NODE:
                    // Text that Util.stripWhitespaceNode does not accept is reported, while
                    // accepted whitespace is ignored.
                    if (!Util.stripWhitespaceNode(n)) {
                        parser.reportError(n, "spe4");
                    }
                    break;

                default:
                    parser.reportError(n, "spe4");
                    break;
            }
        }
        Template templates[] = null;
        // The parameter array is always created, and it is empty when there are no with-param
        // children.
        templates = new Template[withParamElement.size()];
        withParamElement.toArray(templates);
        return new CallTemplate(name, templates, node);    
    }
}
