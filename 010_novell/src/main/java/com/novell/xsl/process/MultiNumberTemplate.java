/*
 * Formats the position of the source node and its ancestors as a dotted-style number list. It
 * walks from the source node up the parent chain and stops at the first node matching the from
 * pattern. For each node it counts that node plus its matching preceding siblings, using either
 * the count pattern or, without one, elements named like the source node. Counts are collected
 * outermost first and written through a ParsedFormat as start text, numbers with separators, then
 * end text.
 */
package com.novell.xsl.process;

import com.novell.xml.xpath.Expression;
import com.novell.xml.xpath.XPathEvaluationException;
import com.novell.xsl.XSLException;
import com.novell.xsl.debug.Trace;
import com.novell.xsl.pattern.Pattern;
import com.novell.xsl.result.IllegalNodeException;
import com.novell.xsl.result.ResultException;
import com.novell.xsl.result.ResultHandler;
import com.novell.xsl.util.Util;

import java.io.PrintWriter;

import org.w3c.dom.Node;

/**
 * Represents a <code>number</code> element with <code>level="multi"</code>.
 */
public class MultiNumberTemplate extends NumberTemplate
{
  /**
   * Starting value for the number list; if no node on the walk is counted, only the format's start
   * and end text are written.
   */
  private static final int[] EMPTY_INT_ARRAY = new int[0];
  
  public MultiNumberTemplate(Pattern countPattern,
                             Pattern fromPattern,
                             Expression formatExpr,
                             Expression langExpr,
                             Expression letterValueExpr,
                             Expression digitGroupSepExpr,
                             Expression digitsPerGroupExpr,
                             Node nsContext)
    throws XSLException
  {
    // No value expression is passed, because this variant derives every number from the tree
    // instead.
    super(countPattern, fromPattern, formatExpr, langExpr, 
          letterValueExpr, digitGroupSepExpr, digitsPerGroupExpr,
          null, nsContext);
  }


  public void instantiate(ProcessingEnv env, Node sourceNode, ResultHandler resultHandler)
    throws XSLException
  {
    Trace.traceTemplate("number");
    // Copied into a local so that a format built per call from non-constant attributes never
    // replaces the shared preparsed one.
    ParsedFormat preparsedFormat = this.preparsedFormat;

    // "preparsedFormat" is set if 'format', 'xml:lang' and 'letterValue'
    // are all constant strings, 'null' otherwise.
    
    // digitGroupSep and digitsPerGroup have to be initialized to avoid compilation errors
    String digitGroupSep = null;
    // Zero turns grouping off in formatNumber, as does a null separator.
    int digitsPerGroup = 0;
    try 
    {
      if (preparsedFormat == null) 
      {
        // One or more of the attributes are not constant expressions.
        
        // Get the attributes and construct a parsed format.
        
        String format = env.getContext().evaluate(sourceNode, formatExpr).getStringValue();
        String langStr = null;
        if (langExpr != null) 
        {
          langStr = env.getContext().evaluate(sourceNode, langExpr).getStringValue();
        }
        String letterValue = null;
        if (letterValueExpr != null) 
        {
          letterValue = env.getContext().evaluate(sourceNode, letterValueExpr).getStringValue();
        }
        // Rebuilt on every call because at least one of format, lang or letter value depends on
        // the source node.
        preparsedFormat = new NumberTemplate.ParsedFormat(format, langStr, letterValue);
      }
      
      if (digitGroupSepExpr != null) 
      {
        digitGroupSep = env.getContext().evaluate(sourceNode, digitGroupSepExpr).getStringValue();
      }
      if (digitsPerGroupExpr != null) 
      {
        // The cast truncates toward zero and turns NaN into 0; any value of 0 or below leaves
        // numbers ungrouped.
        digitsPerGroup = (int)env.getContext().evaluate(sourceNode, digitsPerGroupExpr).getNumberValue();
      }
      
      // Construct a list of numbers, outermost ancestor first.
      
      int[] list = EMPTY_INT_ARRAY;
      // The walk starts at the source node itself, so its own position is the innermost number.
      for (Node node = sourceNode; node != null; node = node.getParentNode()) 
      {
        // The from test comes before counting, so the matching ancestor and everything above it
        // get no number.
        if (fromPattern != null && fromPattern.match(node, env.getContext())) 
        {
          break;
        }
        // Number the node.
        int number = 0;
        // A node that does not itself match leaves number at 0 and adds no entry, even if some of
        // its siblings match.
        if (countPattern != null) 
        {
          // Count the node and all previous siblings which match the pattern.
          if (countPattern.match(node, env.getContext())) 
          {
            number++;
            Node prevSibling = node.getPreviousSibling();
            while (prevSibling != null) 
            {
              if (countPattern.match(prevSibling, env.getContext())) 
              {
                number++;
              }
              prevSibling=prevSibling.getPreviousSibling();
            }
          }
        }
        else 
        {
          // Count the node and all previous sibling elements with the source node's name
          if (node.getNodeType() == Node.ELEMENT_NODE
              && sourceNode.getNodeType() == Node.ELEMENT_NODE
              && node.getNodeName().equals(sourceNode.getNodeName()))                  
          {
            // If the source node is not an element, this branch never counts anything and the list
            // stays empty.
            number++;
            Node prevSibling = node.getPreviousSibling();
            while (prevSibling != null) 
            {
              if (prevSibling.getNodeType() == Node.ELEMENT_NODE
                  && prevSibling.getNodeName().equals(sourceNode.getNodeName())) 
              {
                number++;
              }
              prevSibling=prevSibling.getPreviousSibling();
            }          
          }            
        }
        // Each count is prepended, so the list ends up outermost first; for example, the 2nd item
        // inside the 3rd section gives [3, 2].
        if (number > 0) 
        {
          int[] newList = new int[list.length + 1];
          System.arraycopy(list, 0, newList, 1, list.length);
          list = newList;
          list[0] = number;
        }
      }
      preparsedFormat.formatStart(resultHandler);
      for (int i = 0; i < list.length; i++) 
      {
        // The index selects the formatter and the separator; indexes past the last format token
        // reuse the last one.
        preparsedFormat.formatNumber(list[i], i, digitGroupSep, digitsPerGroup, resultHandler);
      }  
      preparsedFormat.formatEnd(resultHandler);        
    }
    catch (XPathEvaluationException e) 
    {
      // Failures are passed to the environment's error reporting rather than rethrown here, and
      // reportError may still throw.
      env.reportError(getNamespaceContext(), "pe2", e.getMessage());
    }
    catch (IllegalNodeException e) {
     env.reportError(getNamespaceContext(), "pe7");
    }
    catch (ResultException e) {
     env.reportError(getNamespaceContext(), "pe8", e.getMessage());
    }
  }


  public void dump(PrintWriter pw, int indent) 
  {
    Util.indent(pw, indent);
    pw.println("number level=multi");
    super.dump(pw, indent+1);
  }
}
