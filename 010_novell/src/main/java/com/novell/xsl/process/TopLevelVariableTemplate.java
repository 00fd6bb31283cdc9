/*
 * Evaluates a top-level variable or parameter lazily: instantiating it does nothing, and the first
 * evaluate computes the value and caches it in currentValue. setLazyEnv must be called before any
 * use, and calling it again clears the cache so the next use recomputes. The evaluating flag
 * catches a declaration whose value needs itself. replace makes an overridden declaration forward
 * every evaluation to the one that replaces it.
 */
package com.novell.xsl.process;

import com.novell.xml.util.ExpandedQName;
import com.novell.xml.xpath.AbsoluteLocationPath;
import com.novell.xml.xpath.ContextNodeList;
import com.novell.xml.xpath.NodeSet;
import com.novell.xml.xpath.Expression;
import com.novell.xml.xpath.ExpressionContext;
import com.novell.xml.xpath.ExpressionValue;
import com.novell.xml.xpath.XPathEvaluationException;
import com.novell.xsl.XSLException;
import com.novell.xsl.result.ResultHandler;
import org.w3c.dom.Node;

/**
 * A top-level xsl:variable or xsl:param. Its value is worked out on first use, for the root of
 * the source document, in the environment set with setLazyEnv; a parameter takes the value
 * given from outside when there is one. A declaration overridden by one of higher import
 * precedence hands every use on to that one.
 */
public class TopLevelVariableTemplate extends VariableTemplate
{
  public TopLevelVariableTemplate(ExpandedQName name, Expression select, Template[] templates,
                                  boolean isParam, int importance, Node nsContext)
  {
    super(name, select, templates, nsContext);
    this.isParam = isParam;
    this.importance = importance;
  }

  public int getImportance() { return importance; }

  public void replace(TopLevelVariableTemplate other) { this.replacement = other; }

  public void setLazyEnv(ProcessingEnv env)
  {
    this.lazyEnv = env;
    // Clearing the cached value makes the next evaluate compute it afresh in this environment.
    this.currentValue = null;
  }

  /** Top-level variables are bound when loading; nothing happens in a template body. */
  public void instantiate(ProcessingEnv env, Node sourceNode, ResultHandler result) { }

  public ExpressionValue evaluate(Node node, ExpressionContext context) throws XPathEvaluationException
  {
    // Checked first, so an overridden declaration never computes or caches a value of its own.
    if (replacement != null)
      return replacement.evaluate(node, context);
    if (currentValue == null)
    {
      // Used before setLazyEnv: there is no environment to compute in, so evaluation fails.
      if (lazyEnv == null)
        throw new XPathEvaluationException("pe14", getName().getQName());
      // Reached again while its own value is still being computed, so the value depends on itself;
      // failing here stops endless recursion.
      if (evaluating)
        throw new XPathEvaluationException("pe16", getName().getQName());
      evaluating = true;
      try
      {
        // Only a parameter looks for an outside value; a variable always computes from select or
        // content.
        ExpressionValue passed = isParam ? lazyEnv.getParameter(getName()) : null;
        // Computed in a new environment built from lazyEnv, with the source root as context node
        // instead of the node where the variable is used.
        currentValue = (passed != null) ? passed
          : computeValue(new ProcessingEnv(lazyEnv), sourceRoot(node));
      }
      catch (XSLException e)
      {
        // Any XSLException is turned into an XPath error to fit the throws clause of evaluate.
        throw new XPathEvaluationException(e.getMessage());
      }
      finally
      {
        // Reset in finally, so after a failed computation the next use tries again and is not
        // mistaken for a cycle.
        evaluating = false;
      }
    }
    return currentValue;
  }

  /**
   * The root of the source document: the node of the initial context list of the environment,
   * else the root of the node the variable is first used at.
   */
  private Node sourceRoot(Node node)
  {
    ContextNodeList initial = lazyEnv.getContext().getContextNodeList();
    // A non-empty initial NodeSet supplies the root; otherwise the root is found from the node
    // being evaluated.
    if (initial instanceof NodeSet && !((NodeSet)initial).isEmpty())
      return new NodeSet((NodeSet)initial).first();
    return AbsoluteLocationPath.getRoot(node);
  }

  protected String kind() { return isParam ? "param" : "variable"; }

  private final boolean isParam;
  private final int importance;
  private TopLevelVariableTemplate replacement;
  private ProcessingEnv lazyEnv;
  private boolean evaluating;
}
