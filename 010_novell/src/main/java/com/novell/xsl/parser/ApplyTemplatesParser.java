/*
 * Builds an ApplyTemplatesTemplate from an apply-templates element. The mode and select attributes
 * are read through the shared AttrDef table, then each child node is checked in document order.
 * Stylesheet-namespace sort children become sort keys and with-param children become parameter
 * templates. Comments and processing instructions are skipped and whitespace-only text is dropped.
 * Anything else is reported as "spe4", but parsing goes on. The sort keys keep the order of the
 * sort children.
 */
package com.novell.xsl.parser;

import com.novell.xml.dom.DOMUtil;
import com.novell.xml.util.ExpandedQName;
import com.novell.xml.xpath.Expression;
import com.novell.xsl.Stylesheet;
import com.novell.xsl.process.ApplyTemplatesTemplate;
import com.novell.xsl.process.Mode;
import com.novell.xsl.process.SortCriteria;
import com.novell.xsl.process.SortKey;
import com.novell.xsl.process.Template;
import com.novell.xsl.util.Util;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 *
 * Parses the apply-templates element.
 *
 **/

public final class ApplyTemplatesParser
{
    /**
     * The result of AttrDef.parseAttributes is indexed in this table's order. Index 0 holds the
     * Mode, which is Mode.DEFAULT_MODE when the attribute is absent or invalid. Index 1 holds the
     * select Expression, which is null when absent.
     */
    private static AttrDef[] applyTemplatesAttr = {
        new AttrDef("mode", AttrDef.OPTIONAL, Mode.DEFAULT_MODE, AttrDef.MODE),
        new AttrDef("select", AttrDef.OPTIONAL, null, AttrDef.SELECT_EXPR)
    };

    /**
     *
     * Parses the apply-templates element.
     *
     **/

    public static Template parse(StylesheetParser parser, Element node) throws XSLTParserException
    {
        Object[] attribs = AttrDef.parseAttributes(parser, node, applyTemplatesAttr);
        Mode mode = (Mode) attribs[0];
        Expression select = (Expression) attribs[1];
        List sortElement = new ArrayList();
        List withParamElement = new ArrayList();
        // Every case in the switch ends with continue, so the error report after the switch runs
        // only for node types the switch does not list.
        for (Node n = node.getFirstChild(); n != null; n = n.getNextSibling()) {
            switch (n.getNodeType()) {
                case Node.ELEMENT_NODE: {
                    ExpandedQName xn = DOMUtil.getExpandedName(n);
                    if (xn.namespaceNameEquals(Stylesheet.NAMESPACE)) {
                        if (xn.localPartEquals("sort")) {
                            // The namespace context is pushed for the sort child so its own
                            // declarations are in scope.
                            parser.pushNSContext((Element) n);
                            // Each sort child is parsed and then its context is popped at once, so
                            // its declarations never reach later siblings.
                            sortElement.add(parser.parseSortElement((Element)n));
                            parser.popNSContext();
                        }
                        else if (xn.localPartEquals("with-param")) {
                            Template p = WithParamParser.parse(parser, (Element) n);
                            // A null result from WithParamParser is dropped rather than stored as
                            // a parameter.
                            if (p != null) {
                                withParamElement.add(p);
                            }
                        }
                        else {
                            // Stylesheet-namespace elements other than sort and with-param are
                            // reported against the apply-templates node and otherwise ignored.
                            parser.reportError(node, n, "spe4");
                        }
                    }
                    else {
                        // Elements outside the stylesheet namespace are reported in the same way.
                        parser.reportError(node, n, "spe4");
                    }
                    continue;
                }

                case Node.COMMENT_NODE:
                case Node.PROCESSING_INSTRUCTION_NODE:
                    continue;

                case Node.TEXT_NODE:
                case Node.CDATA_SECTION_NODE:
                    // Text that Util.stripWhitespaceNode does not accept is reported; accepted
                    // text adds nothing to the template.
                    if (!Util.stripWhitespaceNode(n)) {
                        parser.reportError(n, "spe4");
                    }
                    continue;
            }

            // Reached for any other node type, such as an entity reference, which is reported and
            // skipped.
            parser.reportError(n, "spe4");
        }
        // sortCriteria stays null when there are no sort children, rather than being an empty
        // criteria object.
        SortCriteria sortCriteria = null;
        if (sortElement.size() > 0) {
            SortKey[] sortKey = new SortKey[sortElement.size()];
            sortElement.toArray(sortKey);
            sortCriteria = new SortCriteria(sortKey, node);
        }
        Template templates[] = null;
        // Unlike sortCriteria, the parameter array is always created, and it is empty when there
        // are no with-param children.
        templates = new Template[withParamElement.size()];
        withParamElement.toArray(templates);
        return new ApplyTemplatesTemplate(select, mode, sortCriteria, templates, node);
    }
}
