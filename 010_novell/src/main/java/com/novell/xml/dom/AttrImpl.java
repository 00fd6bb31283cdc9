package com.novell.xml.dom;

import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 *	Attr implementation. The value is held in child text nodes and
 *	cached in nodeValue; a null nodeValue means the cache must be rebuilt.
 */
public class AttrImpl extends NodeImpl implements Attr {

    /**
	 *	Constructor.
	 *	We set the ownerDocument and nodeName.
	 */
	protected AttrImpl(DocumentImpl ownerDoc, String name) {
        super(ownerDoc, name, null);
    }

    //
    // Attr methods
    //

    public String getName() {
        return getNodeName();
    }

    public boolean getSpecified() {
        return specified;
    }

       /**
	 * Get the value of the attribute. If children exist, append them,
	 * otherwise return the value of the node. May return null if
	 * the attribute has no children.
	 */
	public String getValue() {
		// The cache is rebuilt only after setValue or a child change has cleared it.
		if (nodeValue == null) {
			// If there's more than one, append them.
			if (getFirstChild() != getLastChild()) {
				// Child values are joined in document order, e.g. "a" and "b" give "ab".
				StringBuffer value = new StringBuffer();
				for (Node kid = getFirstChild(); kid != null;
				kid = kid.getNextSibling()) {

					value.append(kid.getNodeValue());
				}
				nodeValue = value.toString();
			}
			else {
				// With no children, nodeValue stays null and getValue returns null.
				if (getFirstChild() != null) {
					nodeValue = getFirstChild().getNodeValue();
				}
			}
		}

		return nodeValue;
	}

	/**
	 *	Set the value of the attribute. Clear all children and replace
	 *	with the text.
	 */
	public void setValue(String newvalue) {
        gateModify();
		// Children are dropped by clearing the links directly, not through removeChild.
		firstChild = lastChild = null;
		if(newvalue != null) {
			appendChild(getOwnerDocument().createTextNode(newvalue));
		}
		// Cleared after appending so the next getValue reads the new text child.
		nodeValue = null;
	}

	public boolean isId() {
		return idType;
	}

	public void setIdType(boolean idType) {
		this.idType = idType;
		// The ID table is only touched when the attribute belongs to an element whose document is
		// set. The key is the value at this moment.
		if (owningElement != null) {
			DocumentImpl doc = ((ElementImpl)owningElement).document;
			if (doc != null) {
				if (idType)
					doc.addId((ElementImpl)owningElement, getNodeValue());
				else
					doc.removeId(getNodeValue());
			}
		}
	}
    /////////////////////////////////////////////////////////////////////////////////
    // this Node overrides or inherited methods
    /////////////////////////////////////////////////////////////////////////////////

    /**
     * Inherited and applied to xpath behavior
     */
    public Node getParentNode() {
            // A DOM attribute has no parent. The owning element is exposed only when xpathBehavior
            // is set.
            return xpathBehavior ? (Node)owningElement : null;
    }

    public short getNodeType() {
        	return Node.ATTRIBUTE_NODE;
		}

	public String getNodeValue() throws DOMException {
    		return getValue();
	}

	public void setNodeValue(String value) throws DOMException {
		setValue(value);
	}

    public String getBaseURI() {
		// Without its own base URI, the attribute takes the nearest one found on the owning
		// element or its ancestors.
		if (baseURI == null) {
			NodeImpl attr = (NodeImpl)owningElement;
			while (attr != null && attr.baseURI == null) {
				attr = attr.parentNode;
			}
			return attr != null ? attr.baseURI : null;
		}

		return baseURI;
	}

    /**
	 *	Overrides super.incChangeCount(). Sets nodeValue to null
	 *	for reconstitution in getValue().
	 */
	protected void incChangeCount() {
		// Any child change invalidates the cached value before the count moves on.
		nodeValue = null;
		super.incChangeCount();	
	}
	
	protected void setOwningElement(Element el) {
        owningElement = el;
    }

    protected boolean isInUse() {
        return (owningElement != null);
    }

    protected void setSpecified(boolean specified) {
        this.specified = specified;
    }

    /////////////////////////////////////////////////////////////////////////////////
    // data
    /////////////////////////////////////////////////////////////////////////////////
    private Element     owningElement = null;
    private boolean     specified = true;
    private boolean     idType = false;
    // DOM level 2/3 members the JDK's interface asks for; namespaces are matched by the QName's
    // resolved namespace and local part.

    public Element getOwnerElement() {
        return owningElement;
    }

    public org.w3c.dom.TypeInfo getSchemaTypeInfo() {
        return null;
    }
}
