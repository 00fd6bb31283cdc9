/*
 * Supplies the nxsl command's text through the ListResourceBundle mechanism. Error messages sit
 * under the e keys, timing report lines under the tm keys, and usage lines under the u keys.
 */
package com.novell.xsl;

import java.util.ListResourceBundle;

/**
 * Messages and usage text of the nxsl command.
 */
public class nxsl_messages extends ListResourceBundle
{
  /**
   * ResourceBundle calls this to build its key lookup. The static table is returned as it stands,
   * so it is the only source of these texts.
   */
  protected Object[][] getContents() { return CONTENTS; }

  /**
   * Each row pairs a key with its text, and {0} and {1} mark arguments the caller supplies. The u
   * rows are the usage lines, numbered in sequence, and describe every command-line option, so a
   * new option needs a new row here.
   */
  private static final Object[][] CONTENTS = {
    {"e1", "The source document names no stylesheet; give one on the command line"},
    {"e2", "Errors parsing {0}:"},
    {"e3", "Too many file names"},
    {"e4", "-o needs a file name"},
    {"e5", "{0} {1}"},
    {"e6", "Unrecognized option {0}"},
    {"e7", "A source document is required"},
    {"e8", "Bad -p syntax"},
    {"tm1", "Times:"},
    {"tm2", "  parse    {0}  {1}"},
    {"tm3", "  compile  {0}"},
    {"tm4", "  process  {0}"},
    {"tm5", "  total    {0}"},
    {"u1", "usage: nxsl [options] source.xml [stylesheet.xsl]"},
    {"u2", "  source.xml      the document to transform"},
    {"u3", "  stylesheet.xsl  the stylesheet; without it, the source's xml-stylesheet PI is used"},
    {"u4", "options:"},
    {"u5", "  -o file         write the result to file instead of standard output"},
    {"u6", "  -p name expr    set the top-level parameter name to the XPath expression expr"},
    {"u7", "  -d              dump the compiled stylesheet instead of transforming"},
    {"u8", "  -d1 .. -d4      trace processing on standard error, more detail at higher levels"},
    {"u9", "  -e              do not stop on recoverable errors"},
    {"u10", "  -e1             write errors to standard output"},
    {"u11", "  -w              suppress warnings"},
    {"u12", "  -r DOM          build the result as a DOM, then write it"},
    {"u13", "  -r SAX          run the transformation as a SAX parser feeding the writer"},
    {"u14", "  -t              print the time of each step"},
    {"u15", "  -v              print the version and exit"},
    {"u16", "  -debug          wait for Enter before starting (to attach a debugger)"},
    {"u17", "Errors are printed as \"Error: <file> (<line>): <element>: <message>\"."},
  };
}
