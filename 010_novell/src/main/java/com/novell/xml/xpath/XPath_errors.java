/*
 * ListResourceBundle that getBundle finds by the XPath_errors base name. It maps message keys to
 * MessageFormat patterns: "{0}" takes the first parameter and a doubled apostrophe prints one
 * apostrophe. For example, pe15 with {"concat", "2..n"} formats as "Function concat takes 2..n
 * arguments".
 */
package com.novell.xml.xpath;

import java.util.ListResourceBundle;

/**
 * Messages of the XPath parser and evaluator, by key.
 */
public class XPath_errors extends ListResourceBundle
{
  protected Object[][] getContents() { return CONTENTS; }

  /**
   * Keys raised by the shown code include pe1, pe2 and pe10 from the Scanner, pe13 from
   * WildcardName and pe15 from the built-in functions. Each key must stay unique within the table.
   */
  private static final Object[][] CONTENTS = {
    {"pe1", "Unexpected character ''{0}'' in expression"},
    {"pe2", "Unterminated literal in expression"},
    {"pe3", "Bad number in expression"},
    {"pe4", "Expected ''{0}'' in expression"},
    {"pe5", "Unexpected text after the end of the expression"},
    {"pe6", "Expression is empty or ends too early"},
    {"pe7", "Expected a primary expression"},
    {"pe8", "Expected a node test"},
    {"pe9", "Wrong number of arguments"},
    {"pe10", "Unknown axis ''{0}''"},
    {"pe11", "Wrong type of argument"},
    {"pe12", "Unknown function ''{0}''"},
    {"pe13", "Undeclared namespace prefix ''{0}''"},
    {"pe14", "Variable ''{0}'' is not defined"},
    {"pe15", "Function {0} takes {1} arguments"},
    {"pe16", "Variable ''{0}'' is defined in terms of itself"},
    {"ee2", "Extension function {0} failed: {1}"},
    {"vce1", "The value cannot be converted to a node-set"},
    {"vce2", "Cannot convert {0} to {1}"},
    {"vce3", "Cannot convert a {0} to a boolean"},
    {"vce6", "An object of class {0} is not a {1}"},
  };
}
