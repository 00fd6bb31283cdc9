/*
 * Resolves variable names for the XPath parser in two scopes: variables bound inside the current
 * template, checked first, and top-level variables. A reference to a name not yet bound gets a
 * VariablePlaceholder stored in the global map. A later bindTopLevelVariable for that name passes
 * the real value to the placeholder, so expressions can refer to globals defined further on.
 * Template scopes are saved and restored with push and pop, and binding after a push copies the
 * map so the saved one is left as it was.
 */
package com.novell.xsl.parser;

import com.novell.xml.util.ExpandedQName;
import com.novell.xml.xpath.Expression;
import com.novell.xml.xpath.VariableBindings;
import com.novell.xsl.process.VariablePlaceholder;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import java.util.Stack;

/**
 * ParserVariables implements the VariableBindings interface
 * used by the XPath parser.  It maintains the bindings from
 * variable names to Expression objects.
 *
 * @see com.novell.xml.xpath.VariableBindings
 */
public
class ParserVariables implements VariableBindings {

	/**
	 * Get the value of a variable.
	 * 
	 * @param qn the ExpandedQName of the variable.
	 * @return an Expression that is the value of the variable, or a
	 *		placeholder if the variable name is not bound yet.
	 */
	public Expression getVariable( ExpandedQName qn ) {

		// First check the local variables.
		if( templateVariables != null ) {
			// A local binding shadows a global one with the same name.
			Expression expr = (Expression)templateVariables.get( qn );
			if( expr != null ) {
				return expr;
			}
		}

		// Make sure we have a map for the global variables.
		ensureGlobals();

		Expression expr = (Expression)globalVariables.get( qn );
		if( expr != null ) return expr;

		// The name is not bound yet so we return a placeholder.
		expr = new VariablePlaceholder( qn );
		// Storing the placeholder means every later lookup of the same unbound name returns this
		// same object, which bindTopLevelVariable can then fill in.
		globalVariables.put( qn, expr );

		return expr;
	}


	/**
	 * Add a variable at the top level of the stylesheet.
	 * 
	 * @param qn the ExpandedQName of the variable
	 * @param value the value of the variable
	 */
	public void bindTopLevelVariable( ExpandedQName qn, Expression value ) {

		ensureGlobals();
		// Check for an older definition of this variable.
		Object obj = globalVariables.get( qn );
		// Only a placeholder is filled in; an earlier real definition is simply replaced in the
		// map below.
		if( obj != null && obj instanceof VariablePlaceholder ) {
			((VariablePlaceholder)obj).setVariable( value );
		}

		// Save the new definition.
		globalVariables.put( qn, value );
	}


	/**
	 * Bind a variable within a template.
	 * 
	 * @param qn the ExpandedQName of the variable
	 * @param value the value of the variable
	 */
	public void bindTemplateVariable( ExpandedQName qn, Expression value ) {

		// First create the map if necessary.
		if( templateVariables == null ) {
		    templateVariables = new HashMap();
		}
		else if( stack != null && (! stack.empty()) && templateVariables == (Map)stack.peek() ) {
		    // Don't change the map that was saved on the stack.
		    templateVariables = new HashMap( templateVariables );
		}

		// Example: after pushTemplateVariables, the first bind finds the current map on top of the
		// stack and copies it first, so popTemplateVariables later restores the map without this
		// binding.
		templateVariables.put( qn, value );
	}


	/**
	 * Determine if a local variable has a value.
	 * 
	 * @param qn the ExpandedQName of the variable
	 * @return true if the variable has a value
	 */
	public boolean haveTemplateVariable( ExpandedQName qn ) {
		return (templateVariables != null) && templateVariables.containsKey( qn );
	}


	/**
	 * Forget about any local variables currently in force.
	 */
	public void resetTemplateVariables() {
		if( templateVariables != null ) {
			// The map is emptied in place rather than replaced, so collections returned earlier by
			// getTemplateVariables become empty as well.
			templateVariables.clear();
		}
	}


	/**
	 * Save the present local template variables on a stack.
	 */
	public void pushTemplateVariables() {

		if( stack == null ) {
			stack = new Stack();
		}

		// The current map itself is pushed, possibly null; bindTemplateVariable relies on this
		// identity to decide when to copy.
		stack.push( templateVariables );
	}


	/**
	 * Restore the local template variables from the stack.
	 */
	public void popTemplateVariables() {

		if( stack != null && ! stack.empty() ) {
			// A pop with nothing saved leaves the current variables unchanged.
			templateVariables = (Map)stack.pop();
		}
	}


	/**
	 * Get all the present local variables and return them
	 * in a collection.
	 */
	public Collection getTemplateVariables() {
		// Returns a live view of the map's values, not a copy.
		return templateVariables != null ? templateVariables.values() : null;
	}


	/**
	 * Get all the parsed top-level variables and return them
	 * in a collection.
	 */
	public Collection getTopLevelVariables() {
		return globalVariables != null ? globalVariables.values() : null;
	}


	private void ensureGlobals() {

		if( globalVariables == null ) {
			globalVariables = new HashMap();
		}
	}

	// The map for the top-level variable name bindings to expressions.
	private Map globalVariables = null;

	// Another Map for variables within templates.
	// These get reset as the templates are processed.
	private Map templateVariables = null;

	// A Stack to hold saved local variables.
	private Stack stack = null;
}
