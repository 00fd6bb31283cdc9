/*
 * Computes and writes the number for a numbering instruction whose level is any: it counts
 * matching nodes met in document order from the root up to the source node, restarting at each
 * node that matches the from pattern. instantiate resolves the format, grouping separator and
 * group size, then walks the tree through count. count shares one counter with its recursive calls
 * through a one-element array, and the total goes to the ParsedFormat for output. Evaluation and
 * output failures are reported to the processing environment rather than thrown.
 */
package com.novell.xsl.process;

import com.novell.xml.xpath.Expression;
import com.novell.xml.xpath.ExpressionContext;
import com.novell.xml.xpath.XPathEvaluationException;
import com.novell.xsl.XSLException;
import com.novell.xsl.debug.Assert;
import com.novell.xsl.debug.Trace;
import com.novell.xsl.pattern.Pattern;
import com.novell.xsl.result.IllegalNodeException;
import com.novell.xsl.result.ResultException;
import com.novell.xsl.result.ResultHandler;
import com.novell.xsl.util.Util;

import java.io.PrintWriter;

import org.w3c.dom.Node;

/**
 * This class implements the &lt;number level="any"&gt; instruction.
 */
 
public class AnyNumberTemplate extends NumberTemplate {
    public AnyNumberTemplate (
                   Pattern countPattern,
                   Pattern fromPattern,
                   Expression valueExpr,
                   Expression formatExpr,
                   Expression langExpr,
                   Expression digitGroupingExpr,
                   Expression digitsPerGroupExpr,
                   Node nsContext)
        throws XSLException
    {
        super (countPattern,
               fromPattern,
               valueExpr,
               formatExpr,
               langExpr,
               digitGroupingExpr,
               digitsPerGroupExpr,
               null,
               nsContext);
    }
    
    public void instantiate(ProcessingEnv env,
                            Node sourceNode,
                            ResultHandler resultHandler)
        throws XSLException
    {
        Trace.traceTemplate("number");
        // A format parsed ahead of time is reused; otherwise it is parsed on each call from the
        // format, lang and letter-value expressions evaluated against the source node.
        ParsedFormat pf = preparsedFormat;
        String separator = null;
        
        try {
            int digitsPer = 0;
            
            // Don't do this part if pre-parsed.
        
            if (pf == null) {
                String format =
                  env.getContext().evaluate(sourceNode, formatExpr)
                      .getStringValue();
                      
                String lang = null;
                if (langExpr != null) {
                    lang = (env.getContext().evaluate(sourceNode, langExpr))
                               .getStringValue();
                }
                String letterValue = null;
                if (letterValueExpr != null) {
                    letterValue = (env.getContext().evaluate(sourceNode, letterValueExpr))
                                      .getStringValue();
                }
                
                pf = new ParsedFormat (format, lang, letterValue);
            } 
            
            if (digitGroupSepExpr != null) {
                separator
                    = (env.getContext().evaluate(sourceNode, digitGroupSepExpr))
                        .getStringValue();
            }
            
            // The cast truncates toward zero, so a group size of 3.7 becomes 3.
            if (digitsPerGroupExpr != null) {
                digitsPer
                    = (int) env.getContext().evaluate(sourceNode, digitsPerGroupExpr)
                        .getNumberValue();
            }
            
            // use document node as start for counting
            Node start = sourceNode.getOwnerDocument();
            // DOM gives a Document node no owner document, so when the source node is the document
            // itself the walk starts there.
            if (start == null) {
                start = sourceNode;
            }
            Assert.assert_(start.getParentNode() == null, "document node is not the root");
            
            // counter stored as element in array so we can pass it ref.
            int[] counters = new int[1];
            // Starts at 1 because count returns before testing the source node, so the node being
            // numbered counts itself.
            counters[0] = 1;
            
            // With no count pattern and a non-element source node no walk happens and the number
            // written is 1.
            if (this.countPattern != null 
                || sourceNode.getNodeType() == Node.ELEMENT_NODE) {
                count(start, sourceNode, env.getContext(), counters);
            }
            
            pf.formatStart(resultHandler);

            pf.formatNumber(counters[0],
                            0,
                            separator,
                            digitsPer,
                            resultHandler);

            pf.formatEnd(resultHandler);
        } catch (XPathEvaluationException xpe) {
            // Errors are reported, not thrown, so output already written for this number stays and
            // the remaining steps are skipped.
            env.reportError(getNamespaceContext(),
                            "pe2",
                            xpe.getMessage());
        } catch (IllegalNodeException ine) {
            env.reportError(getNamespaceContext(),
                            "pe7");
        } catch (ResultException re) {
            env.reportError(getNamespaceContext(),
                            "pe8",
                            re.getMessage());
        }
    }

    public void dump(PrintWriter str, int indent) {
        Util.indent(str, indent);
        str.println("number level=any");
        
        super.dump(str, indent + 1);
    }
    
    //************************************************************/
    // private methods
    //************************************************************/
    
    private boolean count(Node node, Node sourceNode,
                          ExpressionContext context,
                          int[] counter) throws XSLException 
    {
        try {
        
        // first see if this is the node itself
        if (node == sourceNode) {
            // Example: with three item elements under a root element named list and the third item
            // as source, the counter stays 1 for the document and list, becomes 2 and 3 at the
            // first two items, then the walk reaches the source and stops with 3.
            return true;
        }

        // The from pattern is tested first, so a node matching both patterns resets the count
        // instead of adding to it.
        if (this.fromPattern != null && this.fromPattern.match(node, context)) {
            // pattern in FROM resets counting
            counter[0] = 1;
        }
        else if (this.countPattern != null) {
            // if node matches count pattern, add to count
            if (this.countPattern.match(node, context)) {
                counter[0]++;
            }
        } else {
            // Without a count pattern, only elements whose node name equals the source's name
            // count; the names are compared as written, prefix included.
            if (node.getNodeType() == Node.ELEMENT_NODE 
                && node.getNodeName().equals(sourceNode.getNodeName())) {
                counter[0]++;
            }
        }

        // Visiting a node before its children gives document order, so ancestors of the source are
        // counted before its preceding siblings.
        Node child = node.getFirstChild();
        while (child != null) {
            if (count(child, sourceNode, context, counter)) {
                // stop once the source node has been reached
                return true;
            }
            child = child.getNextSibling();
        }
        
        // False means this subtree does not contain the source node, so the caller moves on to the
        // next sibling.
        return false;
    }
    catch (XPathEvaluationException e) {
        throw new XSLException(e.getMessage());
    }
    }
}
