/*
 * Filters the nodes of a context node list, keeping each node for which the expression is true or,
 * when the expression yields a number, whose position in that list equals the number. setup must
 * supply the context before first; first restarts from the beginning and next continues. The
 * predicate keeps its own position, counting only accepted nodes. It counts lazily by reading
 * ahead and rewinding through a Mark that saves both its own state and the underlying list's mark.
 */
package com.novell.xml.xpath;

import org.w3c.dom.Node;

/**
 * Predicate for a tag in a path recorded in the evaluation tree
 */
public class Predicate implements ContextNodeList {
   public Predicate(Expression expr) { this.expr = expr; }
   public String toString()  { return "[" + expr.toString() + "]"; }
   
   /**
    * Must run before first, next or getMark; Step sets the context list to the basis or to the
    * previous predicate.
    */
   public void setup(ExpressionContext state) { context = state; }
      
   public Node first() throws XPathEvaluationException { 
     // init restarts the accepted-node position at 0 and clears the cached count before scanning.
     init();
     if (context == null)
       return null;
     currentNode = context.first();
     while ((currentNode != null) && !evaluate(currentNode))
       currentNode = context.next();
     // Position becomes 1 for the first accepted node; nothing is counted when the list is
     // exhausted.
     return incPosition(currentNode);
   }

   public Node next() throws XPathEvaluationException {
     if (context == null)
       return null;
     currentNode = context.next();
     while ((currentNode != null) && !evaluate(currentNode))
       currentNode = context.next();
     return incPosition(currentNode);
   }
   
   public int position() { return index; }
   
   public int count() throws XPathEvaluationException {
     // Example: at the second of five accepted nodes, the mark is taken, three more next calls
     // leave position 5, the mark restores the cursor to the second node, and 5 is cached.
     if (count == -1) {
       ContextListMark mark = getMark();
       count = position();

       // consume the list to get a count
       while(next() != null) { }

       int position = position();
       // Restoring also puts count back to the value the mark saved, so the result is stored
       // afterwards.
       returnToMark(mark);
       count = position;
     }
     return count;
   }

   public int order() {
     return (context == null) ? 1 : context.order();
   }
   
   public ContextListMark getMark() { return new Mark(this); }
   
   public Node returnToMark (ContextListMark m) {
     ((Mark)m).restoreState(this);
     return currentNode;
   }

   private Node incPosition (Node n) {
     if (n != null)
       index++;
     return n;
   }
      
   private boolean evaluate (Node n) throws XPathEvaluationException {
     // The position comes from the underlying list, not from this predicate's own index, so [2]
     // keeps the node at position 2 among the candidates.
     int pos = context.position();
     ExpressionValue ev = expr.evaluate(n, context);
     // A numeric result selects the node at that position
     if (ev.getValueType() == 1)
       return pos == ev.getNumberValue(); 
     else
       return ev.getBooleanValue();
   }
    
   private void init () {
     index = 0;
     count = -1;
    currentNode = null;
   }

   private class Mark implements ContextListMark {
     public Mark(Predicate p) {
       index = p.index;
       count = p.count;
       // Requires setup first, since the context's own mark is taken here.
       contextMark = p.context.getMark();
       currentNode = p.currentNode;
     }
     
     public void restoreState(Predicate p){
       p.index = index;
       p.count = count;
       p.context.returnToMark(contextMark);
       p.currentNode = currentNode;
     }
     
     private int index;
     private int count;
     private ContextListMark contextMark;
     private Node currentNode;
   }

   private Expression expr;
   private ExpressionContext context = null;
   private Node currentNode;
   private int index;
   private int count;
 
    }
