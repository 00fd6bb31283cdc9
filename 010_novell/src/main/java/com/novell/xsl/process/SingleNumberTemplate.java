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
 * The numbering algorithm used when a number template is given the
 * <code>level="single"</code> attribute. The processing of within this
 * algorithm involves identifying a previous either a preceding-sibling or a
 * child of an ancestor-or-self node that qualifies as an <em>ancestor</em>.
 * A preceding sibling node qualifies as an <em>ancestor</em> if it matches a
 * specified pattern, if no pattern was specified then the node qualifies as an
 * <em>ancestor</em> if it has the same fully qualified name as the current
 * node.
 * <p>
 * 
 * @see com.novell.xsl.process.NumberTemplate
 */
public class SingleNumberTemplate extends NumberTemplate {
  /**
   * Constructor
   * 
   * @param fromPattern
   *          pattern from the from="" attribute
   * @param countPattern
   *          pattern from the count="" attribute
   * @param valueExpr
   *          expression from the value="" attribute
   * @param formatExpr
   *          expression from the format="" attribute
   * @param digitGroupSepExpr
   *          expression for the digit group separator
   * @param digitsPerGroupExpr
   *          expression for the number of digits per group
   * @param letterValueExpr
   *          expression from the letter-value="" attribute
   * @param langExpr
   *          expression from the lang="" attribute
   */
  public SingleNumberTemplate(Pattern fromPattern, Pattern countPattern,
      Expression valueExpr, Expression formatExpr,
      Expression digitGroupSepExpr, Expression digitsPerGroupExpr,
      Expression letterValueExpr, Expression langExpr, Node templateElem)
          throws XSLException {
    super(fromPattern, countPattern, valueExpr, formatExpr, 
          digitGroupSepExpr, digitsPerGroupExpr, letterValueExpr, 
          langExpr, templateElem);
  }

  /**
   * Instantiates the template applying the single level algorithm on the
   * specified node.
   * 
   * @param env
   *          Current processing environment
   * @param currentNode
   *          The current node
   * @param resultHandler
   *          Receiver for the instantiations result
   * @exception XSLException
   *              Thrown on any error during instantiation
   */
  public void instantiate(ProcessingEnv env, Node currentNode,
      ResultHandler resultHandler) throws XSLException {
    Trace.traceTemplate("number");
    // Without a preparsed format, format, lang and letter-value are evaluated against the current
    // node and parsed on every call.
    ParsedFormat parsedFormat = preparsedFormat;

    try {
      if (parsedFormat == null) {
        String format = env.getContext().evaluate(currentNode, formatExpr)
            .getStringValue();
        String lang = null;
        String letterValue = null;

        if (langExpr != null)
          lang = env.getContext().evaluate(currentNode, langExpr)
              .getStringValue();

        if (letterValueExpr != null)
          letterValue = env.getContext().evaluate(currentNode, letterValueExpr)
              .getStringValue();
        parsedFormat = new ParsedFormat(format, lang, letterValue);
      }
      // Evaluate the optional formatting attributes
      String digitGroupSep = null;
      // Stays 0 when no grouping size is given. A fractional size is truncated, so 3.9 gives 3.
      int digitsPerGroup = 0;

      if (digitGroupSepExpr != null)
        digitGroupSep = env.getContext().evaluate(currentNode,
            digitGroupSepExpr).getStringValue();

      if (digitsPerGroupExpr != null)
        digitsPerGroup = (int) env.getContext().evaluate(currentNode,
            digitsPerGroupExpr).getNumberValue();

      // Get the number
      int number = 0;

      // value= bypasses counting entirely. Math.round rounds half up, so 2.5 gives 3 and -2.5
      // gives -2, and NaN gives 0.
      if (valueExpr != null) {
        number = (int) Math
            .round(env.getContext().evaluate(currentNode, valueExpr)
                .getNumberValue());
      } else {
        // Explicit algorithm
        Node ancestor = currentNode;

        // Walk the ancestor-or-self nodes, stopping at one matching the
        // from pattern, until one qualifies for counting
        while (ancestor != null
            && (fromPattern == null || !fromPattern.match(ancestor, env
                .getContext()))) {
          // A node matching from is itself never counted. If no ancestor-or-self qualifies before
          // the walk ends, number stays 0.
          if (countPattern != null) {
            if (countPattern.match(ancestor, env.getContext())) {
              // Counts the qualifying node plus its matching preceding siblings. For siblings
              // item, note, item, item, with the last item as the ancestor, the result is 3.
              number = 1;

              // Count number of preceding siblings that match countPattern
              Node sibling = ancestor.getPreviousSibling();

              while (sibling != null) {
                if (countPattern.match(sibling, env.getContext()))
                  number++;
                sibling = sibling.getPreviousSibling();
              }
              break;
            }
          } else if (ancestor.getNodeType() == Node.ELEMENT_NODE
              && currentNode.getNodeType() == Node.ELEMENT_NODE) {
            // no pattern matching
            if (ancestor.getNodeName().equals(currentNode.getNodeName())) {
              // Without a count pattern, only element nodes are counted, compared by getNodeName,
              // the prefixed name as written. A non-element current node yields 0.
              number = 1;

              // Count preceding siblings with the same name
              Node sibling = ancestor.getPreviousSibling();

              while (sibling != null) {
                if ((sibling.getNodeType() == Node.ELEMENT_NODE)
                    && sibling.getNodeName().equals(currentNode.getNodeName()))
                  number++;

                sibling = sibling.getPreviousSibling();
              }
              break;
            }
          }

          ancestor = ancestor.getParentNode();
        }
      }

      // Format the number for output
      parsedFormat.formatStart(resultHandler);
      parsedFormat.formatNumber(number, 0, digitGroupSep, digitsPerGroup,
            resultHandler);
      parsedFormat.formatEnd(resultHandler);

    } catch (XPathEvaluationException e) {
      // Errors are reported, not thrown, so processing continues after a failed number.
      env.reportError(getNamespaceContext(), "pe2", e.getMessage());
    } catch (IllegalNodeException e) {
      env.reportError(getNamespaceContext(), "pe7");
    } catch (ResultException e) {
      env.reportError(getNamespaceContext(), "pe8", e.getMessage());
    }
  }

  public void dump(PrintWriter out, int indent) {
    Util.indent(out, indent);
    out.println("number level=single");
    super.dump(out, indent + 1);
  }
}
