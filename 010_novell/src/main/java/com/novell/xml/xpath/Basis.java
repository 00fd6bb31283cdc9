package com.novell.xml.xpath;

import com.novell.xml.dom.DOMUtil;
import com.novell.xml.util.ExpandedQName;
import com.novell.xml.util.NamespaceName;

import org.w3c.dom.Node;

/**
 * Set of nodes selected by an axis and a node test.
 *
 */

public class Basis implements ContextNodeList
{
	//  ----------------------------------------------------------------------
	//  |ContextNodeList| implementation
	//  ----------------------------------------------------------------------

	/**
	 * Pass the current context node to the axis.
	 * The context node is the node which will be the starting point for
	 * all axes. That is, every axis starts from this node.
	 *
	 * This can be changed after creation in order to re-use a context list.
	 */

	public void setup(Node contextNode, ExpressionContext context)
	{
		// Neither index nor count is reset here; first() must be called before iterating.
		this.contextNode = contextNode;
		this.context = context;
	}

	/**
	 * Move to first element in list.
	 * @return The first node in the list,
	 *               or null if no elements in the list match the predicate.
	 */

	public Node first() throws XPathEvaluationException
	{
		// init() runs before the null check, so an empty result still reports position 0 and an
		// unknown size.
		init();
		// If no context node is set; abort operation.
		if (contextNode == null)
		{
			return null;
		}
	 	// Set up axis and get first element.
		axis.setup(contextNode, context);
		// The ExpressionContext is handed to the axis as its WhitespaceStripper, so the context
		// decides which text nodes this step skips.
		currentNode = axis.first();

		// Step through the context list, looking for an item which tests true
		if (currentNode != null)
		{
			// The position counts only nodes that pass the test. Example: if the axis yields three
			// nodes and only the first and third pass, they get positions 1 and 2 while the axis
			// position reaches 3.
			while (currentNode != null && !nodeTest.evaluate(currentNode))
			{
				currentNode = axis.next();
			}
		}

		// Return it.
		return incPosition(currentNode);
	}

	/**
	 * Move to the next element in the list,
	 * null return means the end of the list.
	 */

	public Node next() throws XPathEvaluationException
	{
		// Get next element.
		currentNode = axis.next();

		// Find one which tests true
		while (currentNode != null && (!nodeTest.evaluate(currentNode))) currentNode = axis.next();
	
		// Position is counted after the node test, never on axis output.
		return incPosition(currentNode);
	}

	public int count() throws XPathEvaluationException
	{
		// -1 means the size is unknown; init() resets it on each first().
		if (count == -1)
		{
			// Handle attributes efficiently
			if (nodeTest instanceof NodeType && ((NodeType) nodeTest).getNodeType() == Node.ATTRIBUTE_NODE)
			{
				// For an attribute node-type test, the axis count is used without running the node
				// test.
				count = axis.count();
			}
			else
			{
				// If it's not an attribute, we have to scan all the elements.
				ContextListMark savedState = getMark();
				while (next() != null) ;
				// now we know how many there are.
				int remember = position();
				// The mark puts back the old count, so the scanned total is stored only after the
				// restore. The scan starts at the current position, and index already covers the
				// nodes passed, so the total is the full size.
				returnToMark(savedState);
				count = remember;
			}
		}
		return count;
	}

	public int position()
	{
		return index;
	}

	/**
	 * Get the ordering of this list.
	 * @return ORDER_DESCENDING, ORDER_ASCENDING, ORDER_UNKNOWN.
	 */
	public int order()
	{
		// Ordering comes only from the axis, since the node test keeps the axis order.
		return this.axis.order();
	}

	//  ----------------------------------------------------------------------
	//  State Saving.
	//  ----------------------------------------------------------------------

	public ContextListMark getMark()
	{
		return new Mark(this);
	}

	public Node returnToMark(ContextListMark contextListMark)
	{
		((Mark) contextListMark).restoreState(this);
		return currentNode;
	}

	/**
	 * Current state marker.
	 * Used to save/restore when evaluating nested paths.
	 */

	private class Mark implements ContextListMark
	{
		private Node contextNode;
		private Node currentNode;
		// a more efficient implementation might cache values here.
		// It would have to be defined in each Axis subclass.
		// The size may speed up things a bit, by removing the
		// need to find the size for each context node in order to
		// evaluate position() and size().

		private ContextListMark axisMark;
		private int index;
		private int count;

		/**
		 * Constructor - save state.
		 */

		public Mark(Basis basis)
		{
			contextNode = basis.contextNode;
			currentNode = basis.currentNode;
			// The axis mark is taken as well, so a restore moves the underlying axis back together
			// with this filter.
			axisMark    = basis.axis.getMark();
			index       = basis.index;
			count       = basis.count;
		}

		/**
		 * Restore a previously saved state.
		 */

		public void restoreState(Basis basis)
		{
			basis.contextNode = contextNode;
			basis.currentNode = currentNode;
			basis.axis.returnToMark(axisMark);
			basis.index = index;
			basis.count = count;
		}
	}

   //  ----------------------------------------------------------------------
   //  A naked context list can also be used as a NamespaceContext.
   //  What actually does the evaluation know about namespaces?
   //  Nothing.
   //  Everything it knows is dumb text, taken from the XPath expression.
	//  see #getExpandedName again.
   //  ----------------------------------------------------------------------

	/**
	 * This implementation of the Namespace context is EVIL!
	 * There are several reasons why it may break, including the fact that
	 * the meaning of namespace text in an XPath expression is scope-dependent,
	 * but these are all trivial. The big show-stopper is that it is
	 * based on the namespaces defined in the document, rather than those visible
	 * from the XPath expression. It may well return the wrong namespace!
	 */
	
	public NamespaceName getNamespaceName( String prefix )
	{
		// A null or empty prefix always resolves to the null namespace, without looking at the
		// document.
		if( prefix != null && prefix.length() > 0 )
		{
			if( contextNode != null )
				return new NamespaceName(DOMUtil.getURIforNSPrefix( prefix, contextNode ));
		}
		return NamespaceName.NULL_NAMESPACE;
	}

   /**
    * The name is resolved against the namespaces in scope at the
    * context node, not those visible from the XPath expression.
    * It makes the assumption that the node name means what it says.
    */
	
	public ExpandedQName getExpandedName(String elementOrAttributeName)
	{
		return new ExpandedQName(elementOrAttributeName, contextNode);
	}

	//  ----------------------------------------------------------------------
	//  Factory methods to build the axis objects.
	//  ----------------------------------------------------------------------

	/**
	 * Factory method to create an axis object from an NameToken.
	 * (XPath requires a "name::" clause for every axis.
	 */

	protected void createAxis(AxisNameToken axisNameToken)
	{
		Axis axis;

		// Id 4 has no case here and, like any id not listed, builds an AxisChild.
		switch(axisNameToken.getId())
		{
		case 1:
			axis = new AxisAncestor();
			break;
		case 2:
			axis = new AxisAncestorOrSelf();
			break;
		case 3:
			axis = new AxisAttribute();
			break;
		case 5:
			axis = new AxisDescendant();
			break;
		case 6:
			axis = new AxisDescendantOrSelf();
			break;
		case 7:
			axis = new AxisFollowing();
			break;
		case 8:
			axis = new AxisFollowingSibling();
			break;
		case 9:
			axis = new AxisNamespace();
			break;
		case 10:
			axis = new AxisParent();
			break;
		case 11:
			axis = new AxisPreceding();
			break;
		case 12:
			axis = new AxisPrecedingSibling();
			break;
		case 13:
			axis = new AxisSelf();
			break;
		default:
			// Child axis and anything not recognised
			axis = new AxisChild();
			break;
		}
		this.axis = axis;
	}

	//	------------------------------------------------------------------------
	//	Constructors
	//	------------------------------------------------------------------------

	 /**
	  * Constructor
	  * @param axis Axis to use.
	  * @param nodeTest Node test to use.
	  */
	  
	public Basis(Axis axis, NodeTest nodeTest)
	{
		this.axis =  axis;
		this.nodeTest = nodeTest;
		// WildcardName needs the axis's principal node type, so this has to run after the axis is
		// set.
		if (nodeTest instanceof WildcardName) ((WildcardName) nodeTest).setPrincipalNodeType(axis.principalNodeType());
	}

	/**
	 * Constructor
	 * @param axisNameToken token object for axis.
	 * @param nodeTest Node test to use.
	 */

	public Basis(AxisNameToken axisNameToken, NodeTest nodeTest)
	{
		// createAxis must run first because the principal node type is read from this.axis.
		createAxis(axisNameToken);
		this.nodeTest = nodeTest;
		if (nodeTest instanceof WildcardName) ((WildcardName) nodeTest).setPrincipalNodeType(axis.principalNodeType());
	}

	/**
	 * Constructor
	 * @param axisNameToken token object for axis.
	 * @param nodeTypeToken nodeType to use
	 */

	public Basis(AxisNameToken axisNameToken, NodeTypeToken nodeTypeToken)
	{
		createAxis(axisNameToken);
		// A node-type test is not given a principal node type.
		nodeTest = new NodeType(nodeTypeToken);
	}

	/**
	 * Constructor
	 * @param axisNameToken
	 * @param nodeTypeToken pi literal node test.
	 * @param literal The Literal to match against Instruction
	 *                Targets for PIs or null for any PI
	 */

	public Basis(AxisNameToken axisNameToken, NodeTypeToken nodeTypeToken, String literal)
											throws XPathException, Exception
	{
		createAxis(axisNameToken);
		// Only the token type that builds a NodeTypePI takes a literal; a null literal matches any
		// PI, and every other type throws.
		if (nodeTypeToken.getNodeType() == 3)
		{
			nodeTest = new NodeTypePI(literal);
		}
		else
		{
			throw new Exception("Only pi() may have a literal argument");
		}
	}

	/**
	 * Constructor
	 * @param axisNameToken token for axis to use.
	 * @param wildcardNameToken WildcardNameToken to use.
	 * @param namespaceContext NamespaceContext for namespace prefixes.
	 */

	public Basis(AxisNameToken axisNameToken, WildcardNameToken wildcardNameToken, NamespaceContext namespaceContext)
	   throws XPathException
	{
		this.createAxis(axisNameToken);
		// The cast below holds because nodeTest was just built as a WildcardName.
		this.nodeTest = new WildcardName(wildcardNameToken, namespaceContext);
		// set the principal node type on this node test.
		((WildcardName) nodeTest).setPrincipalNodeType(axis.principalNodeType());
	}

	/**
	 * Get string name of axis from which this object arose.
	 * @return String name of associated axis.
	 */

	public String toString()
	{
		// The text is the axis name and the node test joined by "::", e.g. "child::" followed by
		// the test.
		return axis.toString() + "::" + nodeTest.toString();
	}

	//  ----------------------------------------------------------------------
	//  Convenience
	//  ----------------------------------------------------------------------

	/**
	 * Initialize the instance.
	 */

	protected void init()
	{
		// Same reset rules as Axis.init: 0 means no node returned, and -1 means the size is
		// unknown.
		index = 0;
		count = -1;
	}

	/**
	 * Increment position.
	 * Inc the position counter if it's a node, return the same thing.
	 */

	protected Node incPosition(Node child)
	{
		// The ending null is not counted.
		if (child != null)
		{
			index++;
		}
		return child;
	}

	// ---------------------------------------------------------------------
	//  Private fields.
	//  ---------------------------------------------------------------------

	/**
	 * Node from which we started.
	 */

	private Node contextNode = null;

	/**
	 * Expression Context
	 */

	private ExpressionContext context = null;

	/**
	 * Node presently under test.
	 */

   private Node currentNode = null;

	/**
	 * Axis for iterating over the node set.
	 */

	private Axis axis;

	/**
	 * The abstract expression associated with the Basis
	 */

	private NodeTest nodeTest;

	/**
	 * Position of current node.
	 */

	private int index;

	/**
	 * Size of the node list.
	 */

	private int count;
}
