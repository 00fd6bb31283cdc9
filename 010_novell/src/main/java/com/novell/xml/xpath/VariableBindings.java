/*
 * Maps an expanded variable name to its bound expression.
 */
package com.novell.xml.xpath;

import com.novell.xml.util.ExpandedQName;

/**
 * Gives the expression bound to a variable name, or null when none is bound.
 */
public interface VariableBindings
{
  Expression getVariable(ExpandedQName name);
}
