/*
 * Maps an xsl:number element onto one of three numbering templates. All attributes are read
 * through AttrDef into an array indexed by the constants below, and the element is checked to be
 * empty. The level value then picks MultiNumberTemplate, AnyNumberTemplate or
 * SingleNumberTemplate, and only the single form receives the value expression. Construction
 * errors from those templates are reported against the element, and the method then returns null.
 */
package com.novell.xsl.parser;

import com.novell.xml.xpath.Expression;
import com.novell.xml.xpath.StringValue;
import com.novell.xsl.XSLException;
import com.novell.xsl.debug.Assert;
import com.novell.xsl.pattern.Pattern;
import com.novell.xsl.process.AnyNumberTemplate;
import com.novell.xsl.process.MultiNumberTemplate;
import com.novell.xsl.process.SingleNumberTemplate;
import com.novell.xsl.process.Template;

import org.w3c.dom.Element;

/**
 * A parser for xsl:number elements.
 *
 * @see com.novell.xsl.process.SingleNumberTemplate
 * @see com.novell.xsl.process.AnyNumberTemplate
 * @see com.novell.xsl.process.MultiNumberTemplate
 */
public
class NumberParser {

	/**
	 * Create a new Template from an XSLT document for an xsl:number element.
	 * 
	 * @param parser	the stylesheet parser
	 * @param numberElt	the xsl:number element
	 * @return a Template for this xsl:number element
	 */
	public static Template
	parse( StylesheetParser parser, Element numberElt )
	    throws XSLTParserException
	{
		// Indexes into the array from parseAttributes; they must follow the order of numberAttr
		// exactly.
		final int LevelAtt		= 0;
		final int CountAtt		= 1;
		final int FromAtt		= 2;
		final int FormatAtt		= 3;
		final int LangAtt		= 4;
		final int LetterValAtt	= 5;
		final int GroupSepAtt	= 6;
		final int GroupSizeAtt	= 7;
		final int ValueAtt		= 8;


		// Load the values of the attributes.
		Object[] atts = AttrDef.parseAttributes( parser, numberElt, numberAttr );
		int level;
		Expression groupSize, groupSepar, letterVal, lang, format, value;
		Pattern count, from;

		// Get the level: 0 is single, 1 is multiple, 2 is any.
		level = ((Integer)atts[LevelAtt]).intValue();

		// Get the count and from pattern.
		count = (Pattern)atts[CountAtt];
		// Count and from may both be null when the attributes are absent, and they are passed on
		// as is.
		from = (Pattern)atts[FromAtt];

		// Default format is "1".
		format = (Expression)atts[FormatAtt];

		// Get the language.
		lang = (Expression)atts[LangAtt];

		// Get the letter-value.
		letterVal = (Expression)atts[LetterValAtt];

		// Get the two grouping attributes.
		groupSepar = (Expression)atts[GroupSepAtt];
		groupSize = (Expression)atts[GroupSizeAtt];

		// Check on the value attribute.
		value = null;
		if( atts[ValueAtt] != null ) {
			value = (Expression)atts[ ValueAtt ];
		}

		// The xsl:number element is specified to always be empty.
		if( numberElt.hasChildNodes() ) {
			// The error is reported but parsing goes on, so a template is still built and the
			// children are ignored.
			parser.reportError( numberElt, "spe4" );
		}

		Template numTemplate = null;
		try {
			// A value attribute always means single level numbering.
			if( value != null ) level = 0;

			// Example: level="any" together with value="3" has already been forced to level 0
			// above, so a SingleNumberTemplate is built with that value and the level attribute
			// has no effect.
			switch( level ) {
				case 1:
					numTemplate = new MultiNumberTemplate(
										count,
										from,
										format, lang, letterVal,
										groupSepar, groupSize,
										numberElt );
					break;

				case 2:
					numTemplate = new AnyNumberTemplate(
										count,
										from,
										format, lang, letterVal,
										groupSepar, groupSize,
										numberElt );
					break;

				case 0:
					// Fall through.

				default:
					// Level 0 falls through to here. Any other value outside 1 and 2 also lands
					// here and trips the assertion before the single template is built.
					Assert.assert_( level == 0,
							   "unexpected number level" );
					numTemplate = new SingleNumberTemplate(
										count,
										from,
										format, lang, letterVal,
										groupSepar, groupSize,
										value, numberElt );
					break;
			}
		}
		catch( XSLException ex ) {
			// An error occurred while creating the template.
			parser.reportError( numberElt, ex.getMessage() );
		}

	    // Null when a constructor threw, since numTemplate keeps its initial value.
	    return numTemplate;
	}


	// The attributes allowed on xsl:number.
	private static AttrDef[] numberAttr =
		{
			new AttrDef( "level", 0, 0,
							new String[]{
									"single", "multiple", "any",
								} ),
			new AttrDef( "count", 0, null, 3 ),
			new AttrDef( "from", 0, null, 3 ),
			new AttrDef( "format", 0, new StringValue("1"), 0 ),
			new AttrDef( "lang", 0, null, 0 ),
			new AttrDef( "letter-value", 0, null, 0 ),
			new AttrDef( "grouping-separator", 0, null, 0 ),
			new AttrDef( "grouping-size", 0, null, 0 ),
			new AttrDef( "value", 0, null, 11 ),
		};

}
