/*
 * Registers each xsl:template as one or more TemplateRule objects in the stylesheet's
 * RuleCollection. parse reads the match, mode, name and priority attributes and checks the name
 * and mode rules. It then lets parseParams consume the leading xsl:param children and bind them as
 * template variables in ParserVariables, and parses the remaining content. Parameters and content
 * are joined into one template array, and a copy of the bound variables goes with each rule. The
 * template variables are reset at the end so they do not carry over into the next template parsed.
 */
package com.novell.xsl.parser;

import com.novell.xml.dom.DOMUtil;
import com.novell.xml.util.ExpandedQName;
import com.novell.xsl.Stylesheet;
import com.novell.xsl.pattern.OrPattern;
import com.novell.xsl.pattern.Pattern;
import com.novell.xsl.process.Mode;
import com.novell.xsl.process.Priority;
import com.novell.xsl.process.Rule;
import com.novell.xsl.process.RuleCollection;
import com.novell.xsl.process.Template;
import com.novell.xsl.process.TemplateRule;
import com.novell.xsl.process.VariableTemplate;
import com.novell.xsl.util.Util;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Parser for xsl:template elements.
 *
 * This class basically does two things. First,
 * it checks for illegal redefinition of a named
 * template in a stylesheet. Second, it splits
 * templates that specify a union.
 *
 * For example:
 * <br><code>&lt;xsl:template match="doc|chapter"&gt;</code>
 * <br>is split into two templates:
 * <br><code>&lt;xsl:template match="doc"&gt;</code>
 * <br><code>&lt;xsl:template match="chapter"&gt;</code>
 *
 * @see com.novell.xsl.pattern.OrPattern
 */

public
class TemplateParser {

	/**
	 * Parse an xsl:template element
	 * 
	 * @param parser  The StylesheetParser that is parsing the stylesheet.
	 * @param templateElt  An xsl:template element in the stylesheet.
	 */
	public static void
	parse( StylesheetParser parser, Element templateElt ) throws XSLTParserException {

		// Rules are added straight to the stylesheet's shared collection, and each one stores the
		// current import precedence as its importance.
		RuleCollection ruleCollection = parser.getStylesheet().getTemplateRules();
		int		importance = parser.getImportPrecedence();

		Object[] atts = AttrDef.parseAttributes( parser, templateElt, templateAttr );

		Pattern pattern = null;
		ExpandedQName name = null;

		// Indexes 0 to 3 follow the order of templateAttr: match, mode, name, priority.
		if( atts[0] == null && atts[2] == null ) {
			// At least one of the match or name attributes must be specified.
			parser.reportError( templateElt, "spe11" );
			return;
		}
		else {
			if( atts[0] != null ) {
				pattern = (Pattern)atts[0];
			}
			if( atts[2] != null ) {
				name = (ExpandedQName)atts[2];

				// Make sure that this name does not already exist.
				Rule ruleName = ruleCollection.getNamedRule( name );
				// A clash is an error only at the same import precedence. The same name coming
				// from an import with a different precedence is accepted.
				if( ruleName != null && ruleName.getImportance() == importance ) {
					parser.reportError( templateElt, "spe7", name.getQName() );
				}
			}
		}

		Mode mode;
		if( atts[1] != null ) {
			// Mode specified, pattern must be given.
			if( pattern == null ) {
				// Reported, but parsing continues with the given mode and a null pattern.
				parser.reportError( templateElt, "spe12" );
			}
			mode = (Mode)atts[1];
		}
		else {
			// Default mode.
			mode = Mode.DEFAULT_MODE;
		}

		// Passed straight on to the rule, null included when no priority was given.
		Priority priority = (Priority)atts[3];

		Template[] vars = null;

		// Now parse parameter elements for the template.
		Node firstChild = templateElt.getFirstChild();
		if( firstChild != null ) {
			// Get the parameter variable templates.
			Node[] node = new Node[1];
			node[0] = firstChild;
			// parseParams writes back the first node after the parameters, so parseTemplates
			// starts on the real content.
			vars = parseParams( parser, node );
			firstChild = node[0];
		}

		// Parse the rest of the template content.
		Template[] templates = parser.parseTemplates( firstChild, false );

		// Example: two params and three content templates give a five-element array, params first
		// and then content in document order.
		if( vars != null && vars.length > 0 &&
		    templates != null && templates.length > 0 ) {

			Template[] result = new Template[ vars.length + templates.length ];
			System.arraycopy( vars, 0, result, 0, vars.length );
			System.arraycopy( templates, 0, result, vars.length, templates.length );
			templates = result;
		}
		else if( vars != null && vars.length > 0 ) {
			// Just init the template list if there are only parameters.
			templates = vars;
		}

		// Get the variable definitions and bindings as a collection
		// for the rule.
		Collection	vbl = parser.getVariables().getTemplateVariables();
		if( vbl != null ) {
			// The copy is needed because getTemplateVariables returns a live view, and
			// resetTemplateVariables at the end clears that map.
			vbl = new ArrayList( vbl );
		}

		// instanceof is false for a null pattern, so a name-only template takes the single-rule
		// branch with a null pattern.
		if( pattern instanceof OrPattern ) {
			// We need to create one rule for each of the subpatterns.
			Pattern[] pats = ((OrPattern)pattern).getPatterns();

			// Create the first rule and then clones for the others.
			Rule tr = new TemplateRule( pats[0], name, templates, vbl,
										mode, importance, priority,
										parser.getElementNumber(),
										templateElt );
			ruleCollection.add( tr );

			for( int i = 1; i < pats.length; i++ ) {
				// Example: match "a|b|c" yields one rule for a and clones for b and c, all sharing
				// name, templates, mode, importance and priority.
				ruleCollection.add( tr.cloneForUnion( pats[i] ) );
			}
		}
		else {
			TemplateRule rule = new TemplateRule( pattern, name, templates, vbl,
									mode, importance, priority,
									parser.getElementNumber(),
									templateElt );
			ruleCollection.add( rule );
		}

		// Runs after the rules have taken their own copy of the variables, so clearing here does
		// not empty them.
		parser.getVariables().resetTemplateVariables();
	}


    /*
    <!-- Each of these is an xsl:param element. 		-->
	<!-- Parameters must precede all other content. 	-->
    <xsl:template match="pattern" name="name" mode="name" priority="number">
      <xsl:param name="qname" select="expr">
        <!-- sequence constructor -->
      </xsl:param>
	</xsl:template>
     */
	private static Template[]
	parseParams( StylesheetParser parser, Node[] firstChild )
		throws XSLTParserException
	{
		// Collects parameter templates in document order; duplicates are left out.
		List varList = new ArrayList();

		// Go through the child nodes until we run out of
		// them or find a node that is not part of the parameters.
		Node child = firstChild[0];
		ParserVariables vars = parser.getVariables();

		paramLoop:
		while( child != null ) {
			switch( child.getNodeType() ) {

				case Node.TEXT_NODE:
				case Node.CDATA_SECTION_NODE:
					// Non-whitespace text ends the parameter run and becomes the start of the
					// template content.
					if( ! Util.stripWhitespaceNode( child ) ) {
						break paramLoop;
					}
					break;

				case Node.COMMENT_NODE:
				case Node.PROCESSING_INSTRUCTION_NODE:
					break;

				case Node.ELEMENT_NODE:
					Element childElt = (Element)child;
					ExpandedQName eqn = DOMUtil.getExpandedName( childElt );

					if( eqn.namespaceNameEquals( Stylesheet.NAMESPACE ) &&
										eqn.localPartEquals( "param" ) ) {

						parser.pushNSContext( childElt );

						Template var = ParamParser.parse( parser, childElt );

						parser.popNSContext();

						// ParamParser may return null, in which case the element is consumed but
						// nothing is bound.
						if( var != null ) {
							if( vars.haveTemplateVariable(
										((VariableTemplate)var).getName() ) ) {
								// A second param with an already bound name is reported and
								// dropped, so the first definition wins.
								parser.reportError( childElt, "spe13",
									((VariableTemplate)var).getName().getQName() );
								var = null;
							}
							else {
								vars.bindTemplateVariable(
										((VariableTemplate)var).getName(),
										(VariableTemplate)var );

								varList.add( var );
							}
						}
					}
					else {
						// Not a param element so we are done.
						break paramLoop;
					}
					break;

				default:
					break paramLoop;
			}

			child = child.getNextSibling();
		}

		// Hands the stopping node back through the one-slot array; it is null when every child was
		// a parameter or was ignored.
		firstChild[0] = child;

		Template vbl[];
		// Null rather than an empty array, which parse treats the same as having no parameters.
		if( varList.size() == 0 ) return null;

		vbl = new Template[ varList.size() ];
		varList.toArray( vbl );

		return vbl;
	}


	// The attributes allowed on xsl:template.
	private static AttrDef[] templateAttr =
		{
			new AttrDef( "match", 0, null, 2 ),
			new AttrDef( "mode", 0, null, 4 ),
			new AttrDef( "name", 0, null, 6 ),
			new AttrDef( "priority", 0, null, 7 ),
		};
}
