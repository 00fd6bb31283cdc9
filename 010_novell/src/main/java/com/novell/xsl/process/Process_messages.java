/*
 * Holds the processing error messages as a ListResourceBundle; ProcessException.constructMessage
 * finds it by its base name.
 */
package com.novell.xsl.process;

import java.util.ListResourceBundle;

/**
 * Messages of the processing errors, by key.
 */
public class Process_messages extends ListResourceBundle
{
  protected Object[][] getContents() { return CONTENTS; }

  /**
   * Each pair is a key and a MessageFormat pattern: {0} and {1} take the arguments in order, and a
   * doubled quote prints as one. For example, pe1 with "main" reads: Named template 'main' not
   * found.
   */
  private static final Object[][] CONTENTS = {
    {"pe1", "Named template ''{0}'' not found"},
    {"pe2", "Error evaluating expression: {0}"},
    {"pe3", "Attribute set ''{0}'' uses itself"},
    {"pe4", "Attribute set ''{0}'' is not defined"},
    {"pe5", "Illegal name ''{0}''"},
    {"pe6", "Attribute ''{0}'' added after children of an element"},
    {"pe7", "Node not allowed here in the result"},
    {"pe8", "Output error: {0}"},
    {"pe9", "Message terminated processing: {0}"},
    {"pe12", "Endless recursion in mode ''{0}'' for {1}"},
    {"pe14", "Invalid sort order {0}"},
    {"pe15", "Invalid sort data-type {0}"},
    {"pe16", "Invalid sort case-order {0}"},
    {"pe17", "Unknown instruction <{0}> and no xsl:fallback"},
    {"pe18", "Invalid language ''{0}''"},
    {"pe19", "Unsupported sort data-type {0}"},
  };
}
