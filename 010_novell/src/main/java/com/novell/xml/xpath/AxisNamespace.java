package com.novell.xml.xpath;

import com.novell.xml.dom.ElementImpl;
import java.util.HashSet;
import java.util.Set;

import org.w3c.dom.Attr;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * 'namespace' axis object.
 *
 * In practice, namespace objects aren't usually nodes as implemented in DOM,
 * they usually result from an xmlns attribute.
 * Also, DOM doesn't promote attributes for declared namespaces.
 *
 * These are dealt with by scanning the xmlns attributes of the context
 * node and its ancestors and producing an XPathNamespaceNode for each
 * prefix not already found.
 *
*/

public class AxisNamespace extends Axis
{
	/**
	 * Name of the axis.
	 */

	public String toString()
	{
		return "namespace";
	}

	//  ----------------------------------------------------------------------
	//  Iteration.
	//  ----------------------------------------------------------------------

	/*	
	* Move to first element in list.
	* @return The first node in the list,
	*	   or null if no elements in the list match the predicate.
	*/

	public Node first()
	{
		init();
		// init() leaves mapIndex alone, so first() sets it to -1 and the first ++mapIndex reads
		// item 0.
		mapIndex = -1;
		return next();
	}

	/*	
	* Move to the next element in the list
	* null return means the end of the list.
	*/

	public Node next()
	{
    return incPosition( getNextNamespace() );
  }

	/**
	 * Get the *principal* node type for the namespace axis.  This is used by
	 * the WildcardName class.
	*/

	public int principalNodeType()
	{
		// -1 is not a DOM node type constant; AxisFollowingSibling and AxisPrecedingSibling test
		// for this same value.
		return -1;
	}

	//  ----------------------------------------------------------------------
	//  State Saving.
	//  ----------------------------------------------------------------------

	public ContextListMark getMark()
	{
		return new Mark( this );
	}

	/**
	 * Current state marker.
	 * Used to save/restore when evaluating nested paths.
	 */

	protected class Mark extends Axis.AxisMark
	{
		private Set foundPrefixes; // set of prefixes already found
		private Node ancestor; // current ancestor over which we are iterating
		private NamedNodeMap attrMap; // attribute map of the current ancestor
		private NamedNodeMap namespaceMap; // Cross-scope Namespaces
		private int mapIndex; // index into the cross-scope namespace map
		private int lastAttr; // Last attribute found
		private XPathNamespaceNode lastNamespace; // last namespace node found

		public Mark( AxisNamespace axis )
		{
			super( axis );

			ancestor = axis.ancestor;
			lastAttr = axis.lastAttr;
			// The attribute map is read again from the saved ancestor instead of being copied from
			// the axis.
			attrMap = ancestor == null ? null : ancestor.getAttributes();
			namespaceMap = axis.namespaceMap;
			mapIndex = axis.mapIndex;
			// The set is copied, so prefixes the live axis finds after this mark do not get into
			// the saved set.
			foundPrefixes = new HashSet( axis.foundPrefixes );
			lastNamespace = axis.lastNamespace;
		}

		public void restoreState( AxisNamespace axis )
		{
			super.restoreState( axis );
			axis.ancestor = ancestor;
			axis.lastAttr = lastAttr;
			axis.mapIndex = mapIndex;
			axis.namespaceMap = namespaceMap;
			axis.attrMap = attrMap;
			axis.foundPrefixes = foundPrefixes;
			axis.lastNamespace = lastNamespace;
		}
	}

	/**
	 * Mark position.
	 * @return The current node in the new state,
	 *          after returning from the old state by calling the mark.
	 */

	public Node returnToMark( ContextListMark contextListMark )
	{
		((Mark) contextListMark).restoreState(this);
		return lastNamespace;
	}

	//  ----------------------------------------------------------------------
	//  Convenience
	//  ----------------------------------------------------------------------

	/**
	 * Initialize the instance.
	 */

	protected void init()
	{
		super.init();
		Node contextNode = getContextNode();
		namespaceMap = null; // in general, there is no such map.

		// Only an element context node starts the scan. Any other node leaves ancestor and
		// namespaceMap null, which makes the axis empty.
		if (contextNode != null && contextNode.getNodeType() == Node.ELEMENT_NODE)
		{
			ancestor = contextNode;
			// This might be set to return the map which includes
			// namespaces inherited from ancestors in scope.
			if (contextNode instanceof ElementImpl)
			{
				// When this map is present, getNextNamespace reads it directly and the ancestor
				// attribute walk is not used.
				namespaceMap = ((ElementImpl) contextNode).getNamespaces();
			}
		}
		else
		{
			ancestor = null;
		}
		attrMap = null;
		// -1 makes the scan of the first attribute map start at index 0.
		lastAttr = -1;

		// Initialize the list of found prefixes
		if( foundPrefixes != null )
			foundPrefixes.clear();
	}

	/**
	 * Get the next namespace node in the iteration.
	 * @return First XPath Namespace node on list. Null if no more.
	 */

	private Node getNextNamespace()
	{
		// NamedNodeMap.item() returns null past the end, which ends the axis.
		if( namespaceMap != null )
		{
			// Shortcut for visiting elements with accessor DOM interface.
			return namespaceMap.item( ++mapIndex );
		}

		// The walk covers self, then parent, then grandparent. Because a recorded prefix is
		// skipped further up, the nearest declaration wins. Example: the element declares
		// xmlns:a="u1" and its parent declares xmlns:a="u2" and xmlns:b="u3"; this yields a=u1 and
		// then b=u3.
		while( ancestor != null )
		{
			if( attrMap == null )
			{
				attrMap = ancestor.getAttributes();
				lastAttr = -1;
			}
			if( attrMap != null )
			{
				for( int i = lastAttr + 1; i < attrMap.getLength(); i++ )
				{
					
					// Get the attributes
					Attr attr = (Attr) attrMap.item(i);
					
					// Get name of name of the attribute
					String attrName = attr.getNodeName();
					
					// Is it an namespace attribute
					if( attrName.indexOf( XMLNS ) != -1 )
					{
						String prefix;

						/* extract namespace prefix */
						if( attrName.length() > XMLNS.length() )
							prefix = attrName.substring( XMLNS.length() + 1,
								attrName.length() );
						else
							prefix = "";

						// fetch the namespace uri
						String uri = attr.getNodeValue();
						// A prefix already declared closer to the context node is skipped; the
						// loop moves on to the next attribute.
						if( foundPrefixes.contains( prefix ) )
							continue;

						// note the prefix we found
						foundPrefixes.add( prefix );

						// note the last attribute we found.
						lastAttr = i;
						
						// return XPath namespace node representation
						return lastNamespace
							= new XPathNamespaceNode( prefix, uri, ancestor );
					}
				}
			}
			// Setting attrMap to null makes the next pass load the parent's map and reset
			// lastAttr.
			ancestor = ancestor.getParentNode();
			attrMap = null;
		}
		return null;
	}

	//  ----------------------------------------------------------------------
	//  Private fields
	//  ----------------------------------------------------------------------

	/**
	 * Set of prefixes already returned.
	 */

	private Set foundPrefixes = new HashSet();

	/**
	 * Ancestor (ie: self, parent, grandparent...) of the context node.
	 */

	private Node ancestor = null;

	/**
	 * NamedNodeMap of attributes contained by the current ancestor.
	 */

	private NamedNodeMap attrMap = null;

	/**
	 * Cross-scope map of namespaces in-scope for the current context.
	 */

	private NamedNodeMap namespaceMap = null;

	/**
	 * Index into the cross-scope namespace map.
	 */

	private int mapIndex = -1;

	/**
	 * init() sets this to -1 before any scan reads it.
	 */
	private int lastAttr = 0;

	private XPathNamespaceNode lastNamespace;

	/**
	 * Its length, 5, is used to slice the prefix out of declaration names.
	 */
	private static final String XMLNS = "xmlns";
	
}
