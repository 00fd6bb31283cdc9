package com.novell.xml.xpath;

import org.w3c.dom.Node;

/**
 * Base of the axis iterators: a cursor over nodes reached from the context node. The position
 * counts the nodes returned so far, so it is 1 after the first node. The cursor state can be saved
 * and restored through marks.
 */
public abstract class Axis implements ContextNodeList
{
  //  --------------------------------------------------
  //  |ContextNodeList| implementation
  //  --------------------------------------------------

  /**
    * Pass the current context node to the axis.
    * The context node is the node which will be the starting point for
    * all axes. That is, every axis starts from this node.
    *
    */

  public void setup(Node contextNode, WhitespaceStripper stripper)
    {
    // Neither index nor count is reset here, so first() must be called after setup() before
    // iterating; every shown first() begins with init().
    this.contextNode = contextNode;
    this.stripper = stripper;
    }

  /**
   * Get the *principal* node type for the axis.  This is used by the
   * WildcardName class.
   *
   * Type can be any of:
   * ELEMENT, ATTRIBUTE, NAMESPACE or other (which includes all other axes).
   */

  public abstract int principalNodeType();

  public abstract String toString();

  /**
    * Get the context list size.
    * @return The number of valid positions in this context list.
    * @throws XPathEvaluationException on an evaluation error.
   */

  public int count() throws XPathEvaluationException
    {
    // -1 means the size is not yet known. init() sets it back, so each new first() drops a cached
    // size.
    if (count == -1)
      {
      // need to find out the size of the basis list.
      // The only way to do this is to scan through all the elements.
      // (Expensive.)

      ContextListMark savedState = getMark();

      count = position();

      // Each node returned bumps index, so position() ends at the total. Example: at position 2 of
      // 5 nodes, three calls return nodes and the fourth returns null, leaving position 5.
      while(next() != null)
        {
        }

      // now we know how many there are.
      int remember = position();

      // Restoring the mark also puts back the count saved in it, so the computed size is stored
      // only after the restore.
      returnToMark(savedState);

      count = remember;
      }

    return count;
    }

  public int position()
    {
    return index;
    }

  /**
   * Find out whether the set is ordered,
   * And if not, find whether the order is forwards or backwards.
   *
   * Note that the ordering applies only to the underlying basis set,
   * and that the order of selected items is always the same as the
   * order of the underlying basis set.
   *
   * @return ORDER_UNKNOWN, ORDER_ASCENDING, ORDER_DESCENDING
   */

  public int order() {return 1;}

  /**
    * Move to the next node in the list.
    *
    * @return The next node in the list, or null at the end of the list.
    * @throws XPathEvaluationException on an evaluation error.
    */

  public abstract Node next() throws XPathEvaluationException;

  /**
    * jump to first element in list.
    * @return The first node in the list,
    *               or null if no elements in the list match the predicate.
    * @throws XPathEvaluationException on an evaluation error.
    */

  public abstract Node first() throws XPathEvaluationException;

  /**
   * Current state marker.
   * This object represents the state of this object at a moment in time.
   * It can be used
   *    1) To backtrack to a previous list position during query evaluation,
   *       by getting the mark and later returning to it.
   *    2) To represent part of the state of a set-like object
   *       such as a filtered node list.
   *
   * The object should be restricted to reflect the interface.
   * The details may differ depending on what kind of object this is.
   * The only things you can do with it are get it and set it.
   */

  public abstract ContextListMark getMark();

  /**
   * Restore list to marked state.
   * @return The current node in the new state,
   *               after returning from the old state by calling the mark.
   */

  public abstract Node returnToMark(ContextListMark contextListMark);

  /**
   * Initialize the instance.
   */

  protected void init()
    {
    // 0 means no node returned yet; -1 means the size is unknown.
    index = 0;
    count = -1;
    }

  /**
   * Increment position.
   * Inc the position counter if it's a node, return the same thing.
   * Used by subclasses when they return a return code.
   */

  protected Node incPosition(Node child)
    {
    // The null that ends the list is not counted, so the position stays on the last node returned.
    if (child != null) index++;
    return child;
    }

  /**
   * Get the context node. (Protected access to private field.)
   */

  protected Node getContextNode()
    {
    return contextNode;
    }

  /**
   * Strip Whitespace node if necessary.
   * Looks at the node and steps over it if it is to be stripped.
   * @return True iff the node is to be stripped.
   */

  protected boolean stripNode(Node node)
    {
    // Only text and CDATA nodes can be stripped, and the stripper decides which. The stripper from
    // setup() must be non-null once such a node is reached.
    switch(node.getNodeType())
      {
      case Node.TEXT_NODE:
      case Node.CDATA_SECTION_NODE:
        return stripper.stripNode(node);
      default:
        return false;
      }
    }

  //  ----------------------------------------------------------------------
  //  State Saving.
  //
  //  When an axis is being traversed, this can cause access to the
  //  parse tree. This may be bad for other things which are also trying
  //  to use the parse tree.
  //
  //  For this reason, a mark and return interface is provided for axis;
  //  when a new thread of execution is begun, the result of calling
  //  getMark() should be stored. It can be restored by calling
  //  returnToMark() on it.
  //  ----------------------------------------------------------------------

  /**
   * Current state marker.
   * Used to save/restore when evaluating nested paths.
   */

  protected class AxisMark implements ContextListMark
  {
    /**
     * Holds only the base fields. Subclass marks add their own cursor fields with a restoreState
     * overload taking the subclass type. returnToMark must therefore cast to the subclass Mark, or
     * the subclass cursor is not restored.
     */
    private Node   contextNode;
    private int    index;
    private int    count;

    /**
     * Constructor - save an axis' current state.
     */

    public AxisMark(Axis axis)
      {
      contextNode  = axis.contextNode;
      index        = axis.index;
      count        = axis.count;
      }

     /*
      * Restore a previously saved state.
      */

    public void restoreState(Axis axis)
    {
      axis.contextNode = contextNode;
      axis.index       = index;
      axis.count       = count;
    }
  }

  //  ----------------------------------------------------------------------
  //  Additional fields.
  //  ----------------------------------------------------------------------

  private   Node       contextNode;
  private   int        index;
  private   int        count;

  /**
   * The stripper is not part of any mark; restoring a mark keeps the current one.
   */
  protected WhitespaceStripper stripper;

  //  ----------------------------------------------------------------------
  //  Constructor - protected.
  //  ----------------------------------------------------------------------

  protected Axis()
    {
    // Makes count -1 even before the first call to first().
    init();
    }
}
