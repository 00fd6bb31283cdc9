/*
 * Builds a CopyTemplate from an xsl:copy element. The optional use-attribute-sets attribute is
 * read through AttrDef, its names are resolved by the stylesheet parser, and the element's
 * children are parsed into the nested templates.
 */
package com.novell.xsl.parser;

import com.novell.xsl.process.CopyTemplate;
import com.novell.xsl.process.Template;
import java.util.Collection;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;

/**
 * A parser for xsl:copy elements.
 *
 * @see com.novell.xsl.process.CopyTemplate
 */
public
class CopyParser {

	/**
	 * Create a new CopyTemplate for an xsl:copy element.
	 * 
	 * @param parser	the stylesheet parser
	 * @param copyElt	the xsl:copy element from the stylesheet
	 * @return a Template for this xsl:copy element
	 * @see com.novell.xsl.process.CopyTemplate
	 * @see com.novell.xsl.process.Template
	 */
	public static Template parse( StylesheetParser parser, Element copyElt )
			throws XSLTParserException {

		// Index into the array returned by parseAttributes, which follows the order of copyAttr.
		final int UseAttibuteSets = 0;

		Object attrValues[] = AttrDef.parseAttributes( parser, copyElt, copyAttr );

		// Get the use-attribute-sets value if any.
		Collection useAttrSets = null;
		if( attrValues[UseAttibuteSets] != null ) {
			Attr attr = copyElt.getAttributeNode( "use-attribute-sets" );
			// The attribute node is passed along with its string value. useAttrSets stays null
			// when the attribute is absent.
			useAttrSets = parser.parseQNames( attr, (String)attrValues[ UseAttibuteSets ] );
		}

		Template[] templates = parser.parseTemplates( copyElt.getFirstChild(), false );

		return new CopyTemplate( useAttrSets, templates, copyElt );
	}


	// The attributes allowed on xsl:copy.
	private static AttrDef[] copyAttr =
		{
			new AttrDef( "use-attribute-sets", 0, null, 9 ),
		};
}
