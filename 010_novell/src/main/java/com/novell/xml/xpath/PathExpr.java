package com.novell.xml.xpath;

import org.w3c.dom.Node;

/**
 * An expression followed by a relative location path, evaluated
 * from each node of the expression's node set
 */
public class PathExpr extends NodeSetExpr implements Expression {
   /**
    * Evaluates lhs to a node set, then unions the results of rhs evaluated from each node.
    */
   public PathExpr (Expression lhs, RelativeLocationPath rhs) {
      this.lhs = lhs;
      this.rhs = rhs;
   }
    
   public ExpressionValue evaluate (Node n, ExpressionContext state)
     throws XPathEvaluationException {
     NodeSet ns1 = lhs.evaluate(n, state).getNodeSetValue(), ns2;
     // The context node list is replaced for the loop, and finally restores it even if evaluation
     // fails.
     state.pushState();
     try{
     state.setContextNodeList(ns1);
     ns2 = new NodeSet();
     for (n = ns1.first() ; n != null ; n = ns1.next())
       ns2.union(rhs.evaluate(n, state).getNodeSetValue());
     }
     finally{
       state.popState();
     }
     return ns2;
   }

   private Expression lhs;
   private RelativeLocationPath rhs;
}
