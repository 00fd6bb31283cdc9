/*
 * Matches a node when any alternative matches, trying them in array order and stopping at the
 * first success. Parser builds one only for two or more alternatives. getPatterns exposes those
 * alternatives, while the union itself reports target -1 and no name.
 */
package com.novell.xsl.pattern;

import com.novell.xml.util.ExpandedQName;
import com.novell.xml.xpath.ExpressionContext;
import com.novell.xml.xpath.XPathEvaluationException;
import com.novell.xml.xpath.XPathUtil;
import java.io.PrintWriter;
import org.w3c.dom.Node;

/**
 * "a | b": the union of patterns; template rules are filed once per alternative.
 */
public class OrPattern implements Pattern
{
  public OrPattern(Pattern[] patterns)
  {
    this.patterns = patterns;
  }

  public Pattern[] getPatterns() { return patterns; }

  public boolean match(Node node, ExpressionContext context) throws XPathEvaluationException
  {
    for (int i = 0; i < patterns.length; i++)
      if (patterns[i].match(node, context))
        return true;
    return false;
  }

  public double getDefaultPriority() { return 0.5; }
  public int getTarget() { return -1; }
  public ExpandedQName getTargetName() { return null; }
  public void dump(PrintWriter out, int indent) { XPathUtil.dump(this, out, indent); }

  public String toString()
  {
    StringBuffer b = new StringBuffer();
    // Joins the alternatives with " | ", so two patterns a and b print as a | b.
    for (int i = 0; i < patterns.length; i++)
      b.append(i > 0 ? " | " : "").append(patterns[i]);
    return b.toString();
  }

  private final Pattern[] patterns;
}
