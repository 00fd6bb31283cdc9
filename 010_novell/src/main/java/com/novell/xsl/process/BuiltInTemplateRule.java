/*
 * A TemplateRule with no body of its own. Instantiating it runs an apply-templates with no select,
 * sort or parameters on the current node, passing on the mode it was invoked in.
 */
package com.novell.xsl.process;

import com.novell.xsl.XSLException;
import com.novell.xsl.pattern.Pattern;
import com.novell.xsl.result.ResultHandler;
import org.w3c.dom.Node;

/**
 * The built-in rule for the root and elements: apply templates to the children in the same
 * mode.
 */
public class BuiltInTemplateRule extends TemplateRule
{
  public BuiltInTemplateRule(Pattern pattern, int importance, Priority priority, int number, Node nsContext)
  {
    // The rule is registered for ANY_MODE with an empty template array, because the mode it uses
    // comes from each call.
    super(pattern, null, new Template[0], null, Mode.ANY_MODE, importance, priority, number, nsContext);
  }

  protected BuiltInTemplateRule(BuiltInTemplateRule that, Pattern pattern)
  {
    super(that, pattern);
  }

  /**
   * Returns a BuiltInTemplateRule for the other pattern, so copies made for union alternatives
   * keep the built-in behaviour.
   */
  public Rule cloneForUnion(Pattern pattern)
  {
    return new BuiltInTemplateRule(this, pattern);
  }

  public void instantiate(ProcessingEnv env, Node current, Mode mode, ResultHandler h) throws XSLException
  {
    new ApplyTemplatesTemplate(null, mode, null, null, getNamespaceContext()).instantiate(env, current, h);
  }
}
