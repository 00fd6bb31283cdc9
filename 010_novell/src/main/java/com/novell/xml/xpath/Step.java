/*
 * Represents one location step: a basis that yields candidate nodes and an ordered list of
 * predicates that filter them. setup chains the list so each predicate reads from the one before
 * it, with the first reading from the basis; first and next then pull from the last link. When
 * there are predicates, setup pushes state on the context and done pops it, so the two calls must
 * pair.
 */
package com.novell.xml.xpath;

import org.w3c.dom.Node;

/**
 * Used to build the evaluation tree
 */
public class Step {
   public Step (Basis aBasis) { basis = aBasis; }

   public Step (Basis b, Predicate p) {
     basis = b;
     predicates = new Predicate[1];
     predicates[0] = p;
   }
   public Step (Basis aBasis, Predicate[] ps) {
     basis = aBasis;
     predicates = ps;
   }
   
   /**
    * Copies the predicates into a new array one element longer, so the original step is left
    * unchanged.
    */
   public Step (Step step, Predicate predicate) {
     basis = step.basis;
     if (step.predicates != null) {
       predicates = new Predicate[step.predicates.length+1];
      int i;
      for (i = 0; i < step.predicates.length; i++) {
         predicates[i] = step.predicates[i];
      }
      predicates[i]= predicate;
    } else {
      predicates = new Predicate[1];
      predicates[0] = predicate;
    }   
   }
   
   public void setup(Node node, ExpressionContext c) {
     // Wire up all the predicates with each other and the basis.
     // The basis is the real context node list.
     context = c;
     basis.setup(node, c);
     if ((predicates != null) && (predicates.length > 0)) {
       // The pushed state is popped by done; the first predicate sees the basis as its context
       // list.
       c.pushState();
       c.setContextNodeList(basis);
       predicates[0].setup(c);
       for (int i = 1 ; i < predicates.length ; i++) {
         // Each later predicate gets its own context copy whose list is the previous predicate, so
         // in a[p1][p2] the positions tested by p2 count only the nodes p1 kept.
         ExpressionContext c2 = new ExpressionContext(c);
         c2.setContextNodeList(predicates[i - 1]);
         predicates[i].setup(c2);
       }
       list = predicates[predicates.length - 1];
     }
     else
       list = basis;
   }
   
   public void done() {
     // Pops only when setup pushed, that is when predicates exist; clearing list makes first and
     // next return null until the next setup.
     if ((context != null) && (predicates != null) && (predicates.length > 0))
       context.popState();
     list = null;
   }
   
   public Node first() throws XPathEvaluationException {
     if (list == null)
       return null;
     return list.first();
   }     
   
   public Node next() throws XPathEvaluationException {
     if (list == null)
       return null;
     return list.next();
   }
   
   public String toString () {
     String s = basis.toString();
     if (predicates != null)
       for (int i = 0 ; i < predicates.length ; i++)
         s += predicates[i].toString();
     return s;
   }

   private Predicate[] predicates = null;
   private ExpressionContext context;
   private ContextNodeList list;
   private Basis basis;
   

}
