package com.novell.xml.xpath;

import com.novell.xml.dom.DocumentOrderComparator;
import java.util.Collection;
import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;

import java.io.PrintWriter;

import org.w3c.dom.Node;

/** A NodeSet represents a set of nodes.
 *
 * <p>All expressions return exactly one value, but that value can be a set
 * of nodes. Sets are sometimes ordered, sometimes unordered, depending on
 * the context they are used in.</p>
 *
 * <p>This class is used to implement XPath node-sets, as well as providing
 * methods that make it easy to manipulate sets of nodes.</p>
 *
 */

public class NodeSet implements ExpressionValue, Expression, ContextNodeList
{
  /** Construct an empty node-set.
   *
   */

  public NodeSet()
  {
    // A TreeSet on the document-order comparator keeps nodes in document order. It drops any node
    // the comparator reports equal to one already held.
    this.set = new TreeSet( nodeComparator );
  }

  /** Constructs a NodeSet from a java Collection.
   * If the collection is empty, this NodeSet will also be empty.
   * Otherwise each element must be a java Node.
   *
   * @param c A Collection containing org.w3c.dom.Node instances.
   * @exception Exception Thrown if the first element of the collection isn't an instance of Node.
   */

  public NodeSet( Collection c )
    throws Exception  
  {
    // An empty collection is accepted without any type check.
    if (c.isEmpty())
      {
        // Nothing to sort
        
        this.set = new TreeSet( nodeComparator );
      }
    else
      {
        Iterator i = c.iterator();
        // Only the first element is checked for being a Node; the rest go straight to addAll.
        if (i.hasNext())
          {
            Object o = i.next();
            if (! (o instanceof Node))
              {
                throw new Exception( "Cannot convert arbitrary type to node-set" );
              }
          }

        this.set = new TreeSet( nodeComparator );
        this.set.addAll( c );
      }
  }
  
  /** Constructs a NodeSet from another NodeSet.
   *
   */

  public NodeSet( NodeSet set )
  {
    // Copies the nodes and their ordering. The cursor starts fresh, so next() returns null until
    // first() is called.
    this.set = new TreeSet( set.set );
  }

  /** Return the class type of a node-set.
   *
   */

  public static Class getArgType()
  {
    return NodeSet.argType;
  }

  /** Adds a Node.
   *
   * @param n A Node to add.
   */

  public void add( Node n ) { set.add( n ); }

  /** Removes a Node.
   *
   * @param n A Node to remove.
   */

  public void remove( Node n ) { set.remove( n ); }

  /** contains a Node.
   *
   * @param n A Node that may be in the NodeSet.
   */

  public boolean contains( Node n ) { return set.contains( n ); }

  /** Merges the nodes from another nodeset into this one.
   *
   * @param ns A NodeSet to add to this one.
   */

  public void union( NodeSet ns )
  {
    if ( ns.isEmpty() )
    {
      return;
    }
    else if ( this.isEmpty() )
    {
      // This set was empty, so it becomes a copy of ns's nodes; later changes to ns do not show up
      // here.
      this.set = new TreeSet( ns.set );
    }
    else
    {
      Iterator i = ns.set.iterator();
      // Nodes already present are dropped by the sorted set.
      while ( i.hasNext() )
        this.set.add( (Node)i.next() );
    }
  }

  /** Return an indication whether a node-set is empty.
   * This method returns an indication whether or not a NodeSet is empty.
   *
   * @return true if the nodeset contains no nodes.
   */

  public boolean isEmpty()
  {
    return set.isEmpty();
  }

  /* methods from Expression */

  /** Get the string value of the expression.
   *
   */

  public String toString()
  {
    return getStringValue();
  }

  /** Evaluate the expression.
   * This method simply returns "this" because there is nothing further that
   * these can be evaluated to.
   * @param context A node that is the context node for the expression.
   * @param es An ExpressionContext used to get information about the
   * environment.
   */

  public ExpressionValue evaluate(Node context, ExpressionContext es)
  {
    return this;
  }

  /** Return true if this expression depends only on node properties.
   *
   */

  public boolean isConstant()
  {
    return true;
  }

  /** Return the Class of the value this expression returns.
   *
   */

  public Class getResultType()
  {
    return getArgType();
  }

  /** Register this expression for reset with the XPathResetRegistrar.
   *
   * <p>The NodeSet class does not need to be explicitly reset.
   * </p>
   *
   * @param resetter The XPathResetRegistrar.
   */

  public void registerForReset( XPathResetRegistrar resetter )
  {
    return;
  }

  /** Dump the expression to the PrintWriter passed in.
   * This method is used to dump the entire expression.
   * @param pw The PrintWriter to dump to.
   * @param indent The number of spaces to indent.
   */

  public void dump( PrintWriter pw, int indent )
  {
    XPathUtil.dump (this, pw, indent);
  }

  /* methods from ExpressionValue */

  /** Return an indication of what class of "value" is retrieved.
   * <p>Return a numeric value that indicates what type of value (expression,
   * nodeset, etc.) this ExressionValue implements.  The purpose of this
   * method is to avoid the use of instanceof when an ExpressionValue
   * has to be converted into another type of value.</p>
   *
   * @see com.novell.xml.xpath.ExpressionValue#getValueType
   */

  public int getValueType()
  {
    // 3 identifies a node-set value
    return 3;
  }

  /** Create a node set from a nodeset or a node.
   *
   * @param cast_me Must be a java org.w3c.dom.Node or an XPath NodeSet.
   * @exception XPathConversionException Thrown if the object being converted is neither a Node or NodeSet.
   */

  public void castFrom( Object cast_me )
                throws XPathConversionException
  {
    if ( cast_me instanceof ExpressionValue )
    {
      // Any ExpressionValue is converted through its getNodeSetValue, so booleans and numbers
      // throw here. The resulting nodes are copied into a new set.
      this.set = new TreeSet( ((ExpressionValue)cast_me).getNodeSetValue().set );
    }
    else if ( cast_me instanceof Node )
    {
      this.set = new TreeSet( nodeComparator );
      this.set.add( (Node)cast_me );
    }
    else
    {
      throw new XPathConversionException( "vce1" );
    }
  }

  /** Return the value as a language (or platform) native boolean.
   *
   * <p>Return <i>true</i> if the node-set contains at least one node.</p>
   * @exception XPathConversionException thrown when the value cannot be converted. </p>
   */

  public boolean getBooleanValue()
    throws XPathConversionException
  {
    // True exactly when the set holds at least one node.
    return this.set.isEmpty() ? false : true;
  }

  /** Convert the value to a native double.
   * This method first converts the string value of the nodeset to a Java String
   * and then runs NumberValue.convertToNumber() over the value to get the numeric
   * value.
   * @exception XPathConversionException thrown when the value cannot be converted. </p>
   */

  public double getNumberValue()
      throws XPathConversionException
  {
    // Uses the value of the first node only; an empty set yields NaN.
    return NumberValue.convertToNumber(this.getStringValue());
  }

  /** Return the node-set as a string.
   *
   * <p>Return the value of the first node in the set, or an empty string
   * if the set is empty.</p>
   */

  public String getStringValue()
  {
    // The first node in document order stands for the whole set.
    if ( this.set.isEmpty() )
      return "";
    else
      return XPathUtil.getNodeValue( (Node)this.set.first() );
  }

  /** Return the value as a node-set.
   *
   * <p>Return the value as a NodeSet.</p>
   *
   */

  public NodeSet getNodeSetValue()
    throws XPathConversionException
  {
    // Returns this object, not a copy, so a caller that adds nodes or moves the cursor changes
    // this set.
    return this;
  }

  /** Get the native value.
   * This method returns this NodeSet itself.
   *
   */

  public Object getNativeValue()
  {
    return this;
  }

  /* Methods from here on down are specific to this class */

  public void dump( PrintWriter pw )
  {
    pw.println( "Node set:" );
    Node n = this.first();
    if ( n != null )
    {
      do
      {
        pw.println( "\t" + XPathUtil.describeNode( n ) );
        n = this.next();
      }
      while ( n != null );
    }
    else
      pw.println( "\tEmpty" );
  }

  /**
   * Each NodeSet has one cursor, shared by first(), next(), position() and the marks. first()
   * resets it, so an inner walk over the same object disturbs an outer one.
   */
  public Node first()
  {
    this.currentNode = null;    // Start clean in case this one returns empty
    this.setIt = this.set.iterator();
    this.index = 0;
    if ( this.setIt.hasNext() )
    {
      // Positions are 1-based; position() is 0 before first() and when the set is empty.
      this.index++;
      this.currentNode = (Node)this.setIt.next();
    }
    return this.currentNode;
  }

  /** Get the next node in the set.
   *
   * <p>If possible get the next node in the set, and return it.  <i>this.setIt</i>
   * can be null because there may have been no first node. Also
   * it can be a previous value if the set was emptied by a remove or something
   * and then repopulated.</p>
   */

  public Node next()
  {
    // At the end, next() returns null and position() stays at the count.
    this.currentNode = null;
    if ( this.setIt != null )
    {
      if ( this.setIt.hasNext() )
      {
        this.index++;
        this.currentNode = (Node)this.setIt.next();
      }
    }
    return this.currentNode;
  }
  
  /** Returns the number of nodes in this node-set.
   */
  public int count()
  {
    return this.set.size();
  }
  
  /** Returns the current node position in the node set.
   * This is the implementation of the "position" method from
   * {@link ContextNodeList}.
   */
  
  public int position()
  {
    return index;
  }
  
  /** Returns the a numeric indication of document order.
   * This is the implementation of the "order" method from
   * {@link ContextNodeList}.
   */
  
  public int order()
  {
    return 1;
  }
  
  public ContextListMark getMark()
  {
    // Captures the current index, iterator and node so that returnToMark can put them back.
    return new Mark( this );
  }
  
  public Node returnToMark( ContextListMark m )
  {
    ((Mark)m).restoreState( this );
    // Returns the node that was current when the mark was taken.
    return this.currentNode;
  }


  protected class Mark implements ContextListMark
  {
    Mark( NodeSet ns )
    {
      this.index = ns.index;
      this.setIt = ns.setIt;
      this.currentNode = ns.currentNode;
    }
    
    void restoreState( NodeSet ns )
    {
      ns.index = this.index;
      ns.setIt = this.setIt;
      ns.currentNode = this.currentNode;
    }
    
    private Iterator setIt;
    private int      index;
    private Node     currentNode;
  }



  private int      index;
  private Node     currentNode;
  private Iterator setIt;
  private SortedSet set;

  private static Class argType = XPathUtil.doGetClass( "com.novell.xml.xpath.NodeSet" );

  /**
   * One comparator instance is shared by every NodeSet.
   */
  protected static DocumentOrderComparator nodeComparator = new DocumentOrderComparator();

}
