/*
 * Converts an xsl:for-each element into a ForEachTemplate. parse reads the select expression, then
 * hands a one-slot node array to parseSort. parseSort consumes the leading xsl:sort children and
 * advances the slot past them, and parse passes whatever node remains to parseTemplates as the
 * loop body. The sort keys and the body therefore split the child list at the first node that is
 * not whitespace text, a comment, a processing instruction or an xsl:sort.
 */
package com.novell.xsl.parser;

import com.novell.xml.dom.DOMUtil;
import com.novell.xml.util.ExpandedQName;
import com.novell.xml.xpath.Expression;
import com.novell.xsl.Stylesheet;
import com.novell.xsl.process.ForEachTemplate;
import com.novell.xsl.process.SortCriteria;
import com.novell.xsl.process.SortKey;
import com.novell.xsl.process.Template;
import com.novell.xsl.util.Util;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A parser for XSLT xsl:for-each elements.  This class is responsible for
 * parsing xsl:for-each elements and converting them to foreach Template objects.
 *
 * @see com.novell.xsl.process.ForEachTemplate
 */
public
class ForEachParser {

	/**
	 * Create a new ForEachTemplate object from an xsl:for-each element.
	 *
	 * @param parser  the StylesheetParser
	 * @param eltNode  the parent of the templates
	 * @return a ForEachTemplate
	 * @see com.novell.xsl.process.ForEachTemplate
	 */
	public static Template
	parse( StylesheetParser parser, Element eltNode ) throws XSLTParserException {

		Object[] atts = AttrDef.parseAttributes( parser, eltNode, forEachAttr );
		// Without a select value no template is built and the children are not parsed.
		if( atts[0] == null ) return null;

		Expression selectExpr = (Expression)atts[0];

		// A one-element array serves as an in/out cursor, and parseSort writes back the first
		// child it did not consume.
		Node firstChild[] = new Node[1];
		firstChild[0] = eltNode.getFirstChild();

		SortCriteria sortcrit = parseSort( parser, firstChild );

	    // Create the new ForEachTemplate and return it.
	    Template[] childTemplates = parser.parseTemplates( firstChild[0], true );
	    return new ForEachTemplate( selectExpr, childTemplates, sortcrit, eltNode );
	}


	/**
	 * Returns null when no xsl:sort is found, leaving the cursor on the first content node.
	 * Example: children whitespace, sort, sort, text "x" give two keys in that order and leave the
	 * cursor on "x".
	 */
	private static SortCriteria
	parseSort( StylesheetParser parser, Node[] firstChild )
	    throws XSLTParserException
	{
		List sortList = new ArrayList();
		Node sortParent = null;

		// Go through the child nodes until we run out of
		// them or find a node that is not part of the sort elements.
		Node child = firstChild[0];
		sortLoop:
		while( child != null ) {
			switch( child.getNodeType() ) {

				case Node.TEXT_NODE:
				case Node.CDATA_SECTION_NODE:
				    // Whitespace-only text between sorts is skipped; other text ends the sort run
				    // and starts the body.
				    if( ! Util.stripWhitespaceNode( child ) ) {
						break sortLoop;
					}
					break;

				case Node.COMMENT_NODE:
				case Node.PROCESSING_INSTRUCTION_NODE:
					break;

				case Node.ELEMENT_NODE:
					Element childElt = (Element)child;
					ExpandedQName eqn = DOMUtil.getExpandedName( childElt );

					if( eqn.namespaceNameEquals( Stylesheet.NAMESPACE ) &&
										eqn.localPartEquals( "sort" ) ) {

						parser.pushNSContext( childElt );

						SortKey sortkey = parser.parseSortElement( childElt );
						sortList.add( sortkey );
						// Remembered so SortCriteria still gets a node when the sorts are the last
						// children and the cursor ends up null.
						sortParent = childElt.getParentNode();

						parser.popNSContext();
					}
					else {
						// Not a sort element so we are done.
						break sortLoop;
					}

					break;

				default:
					break sortLoop;
			}

			child = child.getNextSibling();
		}

		firstChild[0] = child;

		SortKey sortkeys[];
		if( sortList.size()== 0 ) {
			return null;
		}

		sortkeys = new SortKey[ sortList.size() ];
		sortList.toArray( sortkeys );

		// The remaining content may be empty, then use the parent of the sort elements.
		return new SortCriteria( sortkeys,
				firstChild[0] != null ? firstChild[0].getParentNode() : sortParent );
	}


	// The select attribute allowed on xsl:for-each elements.
	private static AttrDef[] forEachAttr =
		{
			new AttrDef( "select", 1, null, 8 ),
		};

}
