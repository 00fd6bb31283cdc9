/*
 * Registers the processor's own node-set function in a FunctionLibrary. The same function class
 * serves other namespaces when it is constructed with a different name.
 */
package com.novell.xsl.extensions.functions;

import com.novell.xml.util.ExpandedQName;
import com.novell.xml.xpath.ExpressionValue;
import com.novell.xml.xpath.Function;
import com.novell.xml.xpath.FunctionLibrary;
import com.novell.xml.xpath.FunctionSignature;
import com.novell.xml.xpath.NodeSet;
import com.novell.xml.xpath.XPathEvaluationException;
import com.novell.xsl.Stylesheet;

/**
 * The processor's own extension functions (namespace Stylesheet.NXSL_NAMESPACE):
 * node-set() turns a result tree fragment into a node-set.
 */
public final class NxslBuiltIns
{
  private NxslBuiltIns() {}

  public static void addBuiltIns(FunctionLibrary library)
  {
    library.addFunction(new NodeSetFunction(new ExpandedQName(Stylesheet.NXSL_NAMESPACE, "node-set")));
  }

  /**
   * node-set(object): the node-set value of a result tree fragment or node-set.
   */
  public static class NodeSetFunction extends Function
  {
    public NodeSetFunction(ExpandedQName name)
    {
      super(new FunctionSignature(name, NodeSet.getArgType(), new Class[] {ExpressionValue.class}));
    }

    public ExpressionValue invoke(Object[] arguments) throws XPathEvaluationException
    {
      // Exactly one argument is required; any other count is reported as pe9.
      if (arguments.length != 1)
        throw new XPathEvaluationException("pe9");
      // The conversion is left to the argument's own getNodeSetValue, so a value that cannot
      // become a node-set throws there.
      return ((ExpressionValue)arguments[0]).getNodeSetValue();
    }
  }
}
