package com.novell.admin.nmas.ndstoolkit;

/**
 * Symbolic name definitions for the Process Schema Parser
 */
public interface ProcessSchemaConstants {
  /** End of File */
  int EOF = 0;
  /** RegularExpression Id. */
  int COMMENT = 6;
  /** RegularExpression Id. */
  int DEFINITIONS = 7;
  /** RegularExpression Id. */
  int ATTRIBUTE = 8;
  /** RegularExpression Id. */
  int OPERATION = 9;
  /** RegularExpression Id. */
  int SYNTAXID = 10;
  /** RegularExpression Id. */
  int FLAGS = 11;
  /** RegularExpression Id. */
  int ASN1OBJID = 12;
  /** RegularExpression Id. */
  int OBJECTCLASS = 13;
  /** RegularExpression Id. */
  int MAYCONTAIN = 14;
  /** RegularExpression Id. */
  int MUSTCONTAIN = 15;
  /** RegularExpression Id. */
  int CONTAINEDBY = 16;
  /** RegularExpression Id. */
  int NAMEDBY = 17;
  /** RegularExpression Id. */
  int SUBCLASSOF = 18;
  /** RegularExpression Id. */
  int BEGIN = 19;
  /** RegularExpression Id. */
  int END = 20;
  /** RegularExpression Id. */
  int INTEGER_TOK = 21;
  /** RegularExpression Id. */
  int STRING_TOK = 22;
  /** RegularExpression Id. */
  int IDENTIFIER = 23;
  /** RegularExpression Id. */
  int LETTER = 24;
  /** RegularExpression Id. */
  int DIGIT = 25;
  /** RegularExpression Id. */
  int LBR = 26;
  /** RegularExpression Id. */
  int RBR = 27;
  /** RegularExpression Id. */
  int EQ = 28;
  /** RegularExpression Id. */
  int COMMA = 29;

  /** Lexical state. */
  int DEFAULT = 0;

  /** Literal token values. */
  String[] tokenImage = {
    "<EOF>",
    "\" \"",
    "\"\\t\"",
    "\"\\n\"",
    "\"\\r\"",
    "\"\\f\"",
    "<COMMENT>",
    "\"DEFINITIONS\"",
    "<ATTRIBUTE>",
    "<OPERATION>",
    "<SYNTAXID>",
    "<FLAGS>",
    "\"ASN1ObjID\"",
    "\"OBJECT-CLASS\"",
    "<MAYCONTAIN>",
    "<MUSTCONTAIN>",
    "<CONTAINEDBY>",
    "<NAMEDBY>",
    "<SUBCLASSOF>",
    "\"BEGIN\"",
    "\"END\"",
    "<INTEGER_TOK>",
    "<STRING_TOK>",
    "<IDENTIFIER>",
    "<LETTER>",
    "<DIGIT>",
    "\"{\"",
    "\"}\"",
    "\"::=\"",
    "\",\"",
  };

}
