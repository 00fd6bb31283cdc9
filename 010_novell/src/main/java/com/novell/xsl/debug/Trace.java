/*
 * Global trace output for processing. All state is static, so one level and one writer apply to
 * every transform in the process. Each trace method builds a line and hands it to print. print
 * writes the line only when the level is high enough and a writer has been set. The level starts
 * at zero and nothing is printed before setPrintWriter is called.
 */
package com.novell.xsl.debug;

import com.novell.xml.dom.DOMUtil;
import com.novell.xml.xpath.Expression;
import com.novell.xml.xpath.ExpressionValue;
import com.novell.xsl.process.Mode;
import com.novell.xsl.process.Rule;
import java.io.PrintWriter;
import org.w3c.dom.Node;

/**
 * Processing trace (nxsl -d1 .. -d4): level 1 shows the source nodes, 2 adds the templates,
 * 3 the rule matching, 4 the selections and sort keys.
 */
public final class Trace
{
  private Trace() {}

  public static void setPrintWriter(PrintWriter writer) { out = writer; }

  public static void setTraceLevel(int level) { Trace.level = level; }

  private static void print(int atLevel, String text)
  {
    if (level >= atLevel && out != null)
      out.println(text);
  }

  public static void traceSource(Node node, Mode mode)
  {
    // The level is also checked here, before the node description is built, so no string work is
    // done when tracing is off.
    if (level >= 1)
      print(1, "source " + DOMUtil.describeNode(node)
            + ((mode == null || mode == Mode.DEFAULT_MODE) ? "" : " mode=" + mode.getName().getQName()));
  }

  public static void traceTemplate(String name) { print(2, "  template " + name); }

  public static void traceRuleBegin(Rule rule) { if (level >= 3) print(3, "    try rule " + rule.getNumber()); }

  public static void traceMatch(String text) { print(3, "     " + text); }

  public static void traceRuleEnd(Rule rule) { if (level >= 3) print(3, rule == null ? "     no match" : "     matched rule " + rule.getNumber()); }

  public static void traceRuleBuiltIn(Rule rule) { print(3, "    built-in rule"); }

  public static void traceSelect(Expression select, ExpressionValue value)
  {
    if (level >= 4)
      print(4, "      select " + select + " = " + (value == null ? "" : value.getStringValue()));
  }

  public static void traceSortKey(String text) { print(4, "      sort " + text); }

  private static PrintWriter out;
  private static int level;
}
