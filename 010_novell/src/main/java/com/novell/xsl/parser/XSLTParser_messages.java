/*
 * Maps the spe keys used with reportError to stylesheet error texts through ListResourceBundle;
 * XSLTParserException.constructMessage names this class as its bundle.
 */
package com.novell.xsl.parser;

import java.util.ListResourceBundle;

/**
 * Messages of the stylesheet errors, by key.
 */
public class XSLTParser_messages extends ListResourceBundle
{
  /**
   * Hands ResourceBundle the static table for key lookup.
   */
  protected Object[][] getContents() { return CONTENTS; }

  /**
   * {0} and {1} are the message arguments. The keys are not consecutive, so a new message needs a
   * key not used here. spe19 takes the attribute name as {0} and the value as {1}.
   */
  private static final Object[][] CONTENTS = {
    {"spe1", "Variable ''{0}'' is not defined"},
    {"spe2", "The stylesheet has no document element"},
    {"spe3", "Element not allowed here"},
    {"spe4", "Element or text not allowed here"},
    {"spe5", "Required attribute ''{0}'' is missing"},
    {"spe6", "Attribute ''{0}'' is not allowed here"},
    {"spe7", "''{0}'' is defined twice with the same import precedence"},
    {"spe9", "Stylesheet ''{0}'' includes or imports itself"},
    {"spe11", "xsl:template needs a match or a name attribute"},
    {"spe12", "A mode needs a match attribute"},
    {"spe13", "Parameter ''{0}'' is declared twice"},
    {"spe14", "At least one <{0}> is required"},
    {"spe16", "The ''{0}'' attribute must select a node-set"},
    {"spe17", "Namespace prefix ''{0}'' is not declared"},
    {"spe18", "''{0}'' is not a QName"},
    {"spe19", "Invalid value {1} of attribute ''{0}''"},
    {"spe20", "Error in attribute ''{0}'': {1}"},
    {"spe21", "Variable references are not allowed here"},
    {"spe22", "The document has no xml-stylesheet processing instruction"},
    {"spe23", "No xml-stylesheet processing instruction of a supported type"},
  };
}
