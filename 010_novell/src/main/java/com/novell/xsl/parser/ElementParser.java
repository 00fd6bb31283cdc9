/*
 * Builds an ElementTemplate from an xsl:element element by reading its name, namespace and
 * use-attribute-sets attributes through AttrDef, then parsing the children into nested templates.
 * The name and namespace arrive as Expression objects, and they and the attribute sets are handed
 * to the template unevaluated.
 */
package com.novell.xsl.parser;

import com.novell.xml.xpath.Expression;
import com.novell.xsl.process.ElementTemplate;
import com.novell.xsl.process.Template;
import java.util.Collection;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;

/**
 * A parser for XSLT xsl:element elements.
 *
 * @see com.novell.xsl.process.ElementTemplate
 */
public
class ElementParser {

	/**
	 * Create a new ElementTemplate object from an XSLT document.
	 * The DOM element is an xsl:element element.
	 * 
	 * @param parser	the stylesheet parser
	 * @param elementElt	the xsl:element element that the ElementTemplate
	 *						will represent
	 * @return an ElementTemplate for this element
	 * @see com.novell.xsl.process.ElementTemplate
	 * @see com.novell.xsl.process.Template
	 */
	public static Template parse( StylesheetParser parser, Element elementElt )
			throws XSLTParserException {

		// These indexes follow the order of elementAttr, so reordering that table means changing
		// them too.
		final int NameAtt = 0;
		final int NamespaceAtt = 1;
		final int UseAttibuteSets = 2;

		Expression name = null;
		Expression namespace = null;
		Collection useAttrSets = null;

		Object attrValues[] = AttrDef.parseAttributes( parser, elementElt, elementAttr );

		// Get the name attribute value if any.
		// If there isn't one we ignore this element.
		if( attrValues[NameAtt] == null ) return null;
		// Only elements that have a name get this far, and only those have their content parsed.
		name = (Expression)attrValues[NameAtt];

		// Get the namespace attribute value if any.
		if( attrValues[NamespaceAtt] != null ) {
			namespace = (Expression)attrValues[NamespaceAtt];
		}

		// Get the use-attribute-sets value if any.
		if( attrValues[UseAttibuteSets] != null ) {
			Attr attr = elementElt.getAttributeNode( "use-attribute-sets" );
			// The attribute node is passed with its string value; useAttrSets stays null when the
			// attribute is missing.
			useAttrSets = parser.parseQNames( attr, (String)attrValues[ UseAttibuteSets ] );
		}

		// Content is parsed after the attributes, so attribute errors are reported before any
		// errors in the children.
		Template[] childTemplates =
						parser.parseTemplates( elementElt.getFirstChild(), false );

		return new ElementTemplate( name, namespace, useAttrSets,
										childTemplates, elementElt );
	}


	// The attributes allowed on xsl:element.
	private static AttrDef[] elementAttr =
		{
			new AttrDef( "name", 1, null, 0 ),
			new AttrDef( "namespace", 0, null, 0 ),
			new AttrDef( "use-attribute-sets", 0, null, 9 ),
		};

}
