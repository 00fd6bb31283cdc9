/*
 * Turns an xsl:choose element into a ChooseTemplate by walking its children once. Each xsl:when
 * goes to WhenParser and the single xsl:otherwise goes to OtherwiseParser. The order rule is kept
 * by the local otherwise variable: once it is set, any later when or otherwise is reported rather
 * than parsed. Comments and processing instructions are skipped, whitespace text is allowed, and
 * anything else is reported. The collected whens and the optional otherwise are then passed with
 * the element to the ChooseTemplate constructor.
 */
package com.novell.xsl.parser;

import com.novell.xml.dom.DOMUtil;
import com.novell.xml.util.ExpandedQName;
import com.novell.xml.util.XMLUtil;
import com.novell.xsl.Stylesheet;
import com.novell.xsl.process.ChooseTemplate;
import com.novell.xsl.process.OtherwiseTemplate;
import com.novell.xsl.process.Template;
import com.novell.xsl.process.WhenTemplate;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A parser for xsl:choose elements.
 *
 * @see com.novell.xsl.process.ChooseTemplate
 */
public
class ChooseParser {

	/**
	 * Create a new ChooseTemplate from an XML element.
	 * The element is the xsl:choose element of the stylesheet.
	 * 
	 * @param parser  the stylesheet parser
	 * @param chooseElt an xsl:choose element
	 * @return a ChooseTemplate object
	 * @see com.novell.xsl.process.ChooseTemplate
	 */
	public static Template
	parse( StylesheetParser parser, Element chooseElt )
	    throws XSLTParserException
	{
	    // Check the validity of the attributes of the element.
	    AttrDef.parseAttributes( parser, chooseElt, chooseAttr );

	    // Holds the WhenTemplate results in document order, which becomes the order of the array
	    // given to ChooseTemplate.
	    List whenList = new ArrayList();
		OtherwiseTemplate otherwise = null;

	    for( Node child = chooseElt.getFirstChild();
			 child != null;
			 child = child.getNextSibling() ) {

			switch( child.getNodeType() ) {

				case Node.ELEMENT_NODE:

					Element childElt = (Element)child;
					ExpandedQName childEEN = DOMUtil.getExpandedName( childElt );

					if( childEEN.namespaceNameEquals( Stylesheet.NAMESPACE ) ) {
						// Each XSLT child gets its own namespace context, pushed here and popped
						// after every branch below, so push and pop stay paired even when an error
						// is reported.
						parser.pushNSContext( childElt );

						if( childEEN.localPartEquals( "when" ) ) {
							if( otherwise == null ) {
								// Create the nested WhenTemplate.
								whenList.add( WhenParser.parse( parser, childElt ) );
							}
							else {
								// A when after the otherwise breaks the required order. For
								// example, children when, otherwise, when report the third child
								// and keep only the first when.
								parser.reportError( childElt, "spe4" );
							}
                        }
						else if( childEEN.localPartEquals( "otherwise" ) ) {
							if( otherwise == null ) {
								// Create the otherwise template.
								otherwise = (OtherwiseTemplate)OtherwiseParser.parse( parser, childElt );
							}
							else {
								parser.reportError( chooseElt, childElt, "spe4" );
							}
						}
						else {
							parser.reportError( chooseElt, childElt, "spe4" );
						}

						parser.popNSContext();
					}
					else {
						// Elements outside the XSLT namespace, such as literal result elements,
						// are not accepted directly inside xsl:choose.
						parser.reportError( chooseElt, "spe4" );
					}
					break;

				case Node.COMMENT_NODE:
				case Node.PROCESSING_INSTRUCTION_NODE:
					// Ignore these.
					break;

				case Node.CDATA_SECTION_NODE:
				case Node.TEXT_NODE:
					// Check the text node for whitespace.
					String content = child.getNodeValue();
					if( ! XMLUtil.isXMLWhitespace( content ) ) {
						// Text that is not whitespace is not allowed.
						parser.reportError( child, "spe4" );
					}
					break;

				default:
					parser.reportError( child, "spe4" );
					break;
			}
		}

		// The array is created even when empty, so ChooseTemplate always receives a non-null
		// array. With no whens the error is reported and an empty array is still passed on.
		WhenTemplate[] whens = new WhenTemplate[ whenList.size() ];
		if( whenList.size() > 0 ) {
			whenList.toArray( whens );
		}
		else {
			parser.reportError( chooseElt, "spe14", "xsl:when" );
		}

	    return new ChooseTemplate( whens, otherwise, chooseElt );
	}


	/**
	 * Empty table, because xsl:choose takes no attributes of its own.
	 */
	private static AttrDef[] chooseAttr =
		{
		};
}
