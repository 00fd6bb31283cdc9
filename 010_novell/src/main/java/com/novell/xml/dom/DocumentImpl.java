package com.novell.xml.dom;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Attr;
import org.w3c.dom.CDATASection;
import org.w3c.dom.Comment;
import org.w3c.dom.DOMException;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.Entity;
import org.w3c.dom.EntityReference;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Notation;
import org.w3c.dom.ProcessingInstruction;
import org.w3c.dom.Text;

/**
 * The document is also its own DOMImplementation; getImplementation returns this.
 */
public class DocumentImpl extends NodeImpl implements Document, DOMImplementation
{
  // property methods

  /**
   * Get the node name
   */
  public String getNodeName () { return "#document"; }

  /**
   * Get the node type
   */
  public short getNodeType () { return Node.DOCUMENT_NODE; }

  /**
   * The owner document of this node, or null if this node is of type
   * <code>DOCUMENT_TYPE_NODE</code>, <code>DOCUMENT_NODE</code>, or
   * <code>DOCUMENT_FRAGMENT_NODE</code> which may own their children
   * but are not owned by any other node.
   */
  public Document getOwnerDocument () { return null; }

  /*-------------------------------------------------------------------------
  /*   public DocumentType DocumentImpl.getDoctype()
  // Description
  //   Get the document type node.
  // Arguments
  //   none
  // Return Values
  //   The doctype node, or null
  // Exceptions
  //   none
  /*------------------------------------------------------------------------*/
  public DocumentType getDoctype () { return docType; }

  public DOMImplementation getImplementation () { return this; }

  public Element getDocumentElement ()
  {
    // Skips every non-element child; returns null when there is no element child.
    Node child = super.getFirstChild();
    while ( child != null && child.getNodeType() != NodeImpl.ELEMENT_NODE )
      child = child.getNextSibling();
    return (Element) child;
  }

  // factory methods

  /*-------------------------------------------------------------------------
  /*   public Element DocumentImpl.createElement ( String tagName )
  // Description
  //   Creates an element with this document as owner.
  // Arguments
  //   tagName
  // Return Values
  //   The newly created element node
  // Exceptions
  //   "INVALID_CHARACTER_ERR: if the qualified name contains illegal
  //    character"
  /*------------------------------------------------------------------------*/
  public Element createElement ( String tagName ) throws DOMException
  {
    // Element, attribute and entity reference names go through checkName unconditionally, whereas
    // processing instruction targets are checked only when checkNames() is true.
    checkName( tagName );
    return new ElementImpl( this, tagName );
  }

  /*-------------------------------------------------------------------------
  /*   public DocumentFragment DocumentImpl.createDocumentFragment()
  // Description
  //   Creates an empty document fragment with this document as owner.
  // Arguments
  //   none
  // Return Values
  //   The newly created document fragment node.
  /*------------------------------------------------------------------------*/
  public DocumentFragment createDocumentFragment ()
  { return new DocumentFragmentImpl( this ); }

  /*-------------------------------------------------------------------------
  /*   public Text DocumentImpl.createTextNode( String data )
  // Description
  //   Creates a text node with this document as owner.
  // Arguments
  //   data
  // Return Values
  //   The newly created text node.
  /*------------------------------------------------------------------------*/
  public Text createTextNode( String data ) { return new TextImpl( this, data ); }

  public Comment createComment ( String data ) { return new CommentImpl( this, data ); }

  public CDATASection createCDATASection ( String data ) throws DOMException
  { return new CDATASectionImpl( this, data ); }

  public ProcessingInstruction createProcessingInstruction ( String target, String data )
   throws DOMException
  {
    // With checking on, targets starting with xml in any case, e.g. XmL-foo, are rejected, as is
    // data containing ?> which would end the instruction early. Math.min keeps substring in range
    // for targets shorter than three characters, e.g. "a" compares just "a".
    if ( checkNames() )
    {
      checkName( target );
      if ( "XML".equalsIgnoreCase( target.substring( 0, Math.min( target.length(), 3 ) ) )
        || data.indexOf( "?>" ) != -1 )
        throw new DOMExceptionImpl( DOMException.INVALID_CHARACTER_ERR, null );
    }
    return new ProcessingInstructionImpl( this, target, data );
  }

  /*-------------------------------------------------------------------------
  /*   public Attr DocumentImpl.createAttribute( String name )
  // Description
  //   Creates an attribute of the given name with this document as owner.
  // Arguments
  //   name
  // Return Values
  //   The newly created attribute node.
  // Exceptions
  //   INVALID_CHARACTER_ERR: if the name contains illegal syntax
  /*------------------------------------------------------------------------*/
  public Attr createAttribute( String name ) throws DOMException
  {
    checkName( name );
    return new AttrImpl( this, name );
  }

  /*-------------------------------------------------------------------------
  /*   public EntityReference DocumentImpl.createEntityReference ( String name )
  // Description
  //   Creates an entity reference with this document as owner.
  // Arguments
  //   name
  // Return Values
  //   The newly created entity reference node.
  // Exceptions
  //   "INVALID_CHARACTER_ERR: if the name contains illegal syntax"
  /*------------------------------------------------------------------------*/
  public EntityReference createEntityReference( String name ) throws DOMException
  {
    checkName( name );
    return new EntityReferenceImpl( this, name );
  }

  /*-------------------------------------------------------------------------
  /*   public NodeList DocumentImpl.getElementsByTagName ( String tagName )
  // Description
  //   Get an ordered list of elements named tagName
  // Arguments
  //   tagName
  // Return Values
  //   The list of elements
  /*------------------------------------------------------------------------*/
  public NodeList getElementsByTagName( String tagName )
  {
    return new TagNameNodeList( this, tagName );
  }

  // the DOMImplementation interface

  /*-------------------------------------------------------------------------
  /*   public boolean DocumentImpl.hasFeature ( String feature, String version )
  // Description
  //   Parser feature test.
  // Arguments
  //   feature
  //   version
  // Return Values
  //   true if the feature/version is supported
  /*------------------------------------------------------------------------*/
  public boolean hasFeature ( String feature, String version )
  {
    // Only the XML feature, case-insensitively, at version 1.0 or with no version given.
    if ( ! feature.equalsIgnoreCase( "XML" ) ) return false;
    return version == null
      || version.length() == 0
      || version.equals( "1.0" );
  }

  public DocumentType createDocumentType ( String name )
  {
    // Created once; later calls return the first doctype whatever name they pass.
    if ( docType == null )
      docType = new DocumentTypeImpl( this, name );
    return docType;
  }

  public Notation createNotation ( String name, String publicID, String systemID )
  { return new NotationImpl( this, name, publicID, systemID ); }

  public Entity createEntity ( String name, String publicID, String systemID, String notationName )
  { return new EntityImpl( this, name, publicID, systemID, notationName ); }

  public NamespaceImpl createNamespaceNode ( String prefix, String uri )
  { return new NamespaceImpl( this, prefix, uri ); }

  /*-------------------------------------------------------------------------
  /*   public void DocumentImpl.lock()
  // Description
  //   Marks the tree as locked against modification.
  // Arguments
  //   none
  // Return Values
  //   none
  /*------------------------------------------------------------------------*/
  public void lock () { locked = true; }

  /*-------------------------------------------------------------------------
  /*   public void DocumentImpl.unlock()
  // Description
  //   Unlocks the DOM document.  See lock()
  // Arguments
  //   none
  // Return Values
  //   none
  /*------------------------------------------------------------------------*/
  public void unlock () { locked = false; }

  /*-------------------------------------------------------------------------
  /*   public boolean DocumentImpl.isLocked()
  // Description
  //   Returns true if the tree is currently locked.  False otherwise.
  // Arguments
  //   none
  // Return Values
  //   true - if the tree is locked, false otherwise
  /*------------------------------------------------------------------------*/
  public boolean isLocked () { return locked; }

  /*-------------------------------------------------------------------------
  /*   public void DocumentImpl.setCheckNames( boolean doCheckNames )
  // Description
  //   Sets whether names are validated.
  // Arguments
  //   doCheckNames - set to true if names should be validated
  // Return Values
  //   none
  // Exceptions
  //   none
  /*------------------------------------------------------------------------*/
  public void setCheckNames ( boolean doCheckNames )
  { this.doCheckNames = doCheckNames; }

  public boolean isOrderCurrent ()
  { return orderChangeCount == super.changeCount; }

  public void setOrderCurrent ( boolean isOrderCurrent )
  {
    if ( isOrderCurrent )
      orderChangeCount = super.changeCount;
    else
      orderChangeCount = -1;
  }

  /*-------------------------------------------------------------------------
  /*   public void DocumentImpl.updateDocumentOrder()
  // Description
  //   This method uses a simple non-recursive pre-order traversal of the
  //   document tree, and updates the document ordering numbers in the nodes.
  // Arguments
  //   none
  // Return Values
  //   none
  /*------------------------------------------------------------------------*/
  public void updateDocumentOrder ()
  {
    // Skips the walk when nothing has changed since the last numbering. Otherwise every node is
    // renumbered in pre-order starting at 0.
    if ( orderChangeCount == super.changeCount ) return;
    int number = 0;
    NodeImpl curNode = this;
    while ( curNode != null )
    {
      curNode.setDocumentOrder( number++ );
      // An element's updateDocumentOrder takes the following numbers and returns the next unused
      // one.
      if ( curNode.getNodeType() == NodeImpl.ELEMENT_NODE )
        number = ((ElementImpl) curNode).updateDocumentOrder( number );
      if ( curNode.hasChildNodes() )
        curNode = (NodeImpl) curNode.getFirstChild();
      else if ( curNode.getNextSibling() != null )
        curNode = (NodeImpl) curNode.getNextSibling();
      else
      {
         // Climbs ancestors until one has a next sibling; the walk ends when the parent chain runs
         // out.
         do
         {
           curNode = (NodeImpl) curNode.getParentNode();
           if ( curNode != null && curNode.getNextSibling() != null )
           {
             curNode = (NodeImpl) curNode.getNextSibling();
             break;
           }
         }
         while ( curNode != null );
      }
    }
    // Records changeCount so later calls return at once until changeCount differs.
    setOrderCurrent( true );
  }

  // factory methods

  /*-------------------------------------------------------------------------
  /*   public static DocumentImpl DocumentImpl.newDocument()
  // Description
  //   Creates a new, empty document.
  /*------------------------------------------------------------------------*/
  public static DocumentImpl newDocument ()
  { return new DocumentImpl(); }

  /*-------------------------------------------------------------------------
  /*   public void DocumentImpl.addId ( ElementImpl element, String id )
  // Description
  //   Maps the ID value to the element so it can be found by findElementById().
  //   Note: this method is not a part of the DOM interface.
  // Arguments
  //   element - the node that contains the ID attribute
  //   id - the value of the ID attribute
  // Return Values
  //   none
  /*------------------------------------------------------------------------*/
  public void addId ( com.novell.xml.dom.ElementImpl element, String id )
  {
    // The map is created on the first id. A duplicate id replaces the earlier mapping, so the last
    // element added wins.
    if ( idMap == null )
      idMap = new HashMap();
    else if ( idMap.containsKey( id ) )
      idMap.remove( id );
    idMap.put( id, element );
    // Marked as mapped; removeId clears the flag.
    element.setMapped( true );
  }

  /*-------------------------------------------------------------------------
  /*   public void DocumentImpl.removeId ( String id )
  // Description
  //   Removes an ElementImpl from this document's element cache.
  //   Note: this method is not a part of the DOM interface.
  // Arguments
  //   id - the value of the ID attribute
  // Return Values
  //   none
  /*------------------------------------------------------------------------*/
  public void removeId ( String id )
  {
    // Does nothing before any addId or for an unknown id; only an element actually removed is
    // unmarked.
    if ( idMap != null )
    {
      ElementImpl element = (ElementImpl) idMap.remove( id );
      if ( element != null )
        element.setMapped( false );
    }
  }

  /*-------------------------------------------------------------------------
  /*   public ElementImpl DocumentImpl.findElementById ( String id )
  // Description
  //   Looks up an element given an ID attribute value.
  //   Note: this method is not a part of the DOM interface.
  // Arguments
  //   id - the value of the ID attribute
  // Return Values
  //   The ElementImpl for a given ID value, or null
  // Exceptions
  //   none
  /*------------------------------------------------------------------------*/
  public com.novell.xml.dom.ElementImpl findElementById ( String id )
  {
    // Returns null both before any addId and for an unknown id.
    if ( idMap != null )
      return (ElementImpl) idMap.get( id );
    else
      return null;
  }

  protected DocumentImpl ()
  {
    // this cannot be passed to the super constructor, so the document field is set right after it
    // returns.
    super( null, null, null );
    super.document = this;
  }

  /**
   * In this class, read only by createProcessingInstruction.
   */
  protected boolean checkNames ()
  { return doCheckNames; }

  /*-----------------------
  Instance Variables
  -------------------------*/
  private boolean locked = false;

  /**
   * Created on the first addId; null until then.
   */
  private Map idMap;

  private boolean doCheckNames = true;

  private DocumentTypeImpl docType;

  /**
   * -1 means no numbering has been recorded yet.
   */
  private int orderChangeCount = -1;

    // DOM level 2/3 members the JDK's interface asks for; namespaces are matched by the QName's
    // resolved namespace and local part.

    public org.w3c.dom.Node importNode(org.w3c.dom.Node node, boolean deep) throws DOMException
    {
        org.w3c.dom.Node copy;
        switch (node.getNodeType())
        {
        case ELEMENT_NODE:
            {
                org.w3c.dom.Element e = createElement(node.getNodeName());
                org.w3c.dom.NamedNodeMap attrs = node.getAttributes();
                for (int i = 0; i < attrs.getLength(); i++)
                    e.setAttribute(attrs.item(i).getNodeName(), attrs.item(i).getNodeValue());
                copy = e;
                break;
            }
        case ATTRIBUTE_NODE:
            copy = createAttribute(node.getNodeName());
            copy.setNodeValue(node.getNodeValue());
            return copy;
        case TEXT_NODE: copy = createTextNode(node.getNodeValue()); break;
        case CDATA_SECTION_NODE: copy = createCDATASection(node.getNodeValue()); break;
        case COMMENT_NODE: copy = createComment(node.getNodeValue()); break;
        case PROCESSING_INSTRUCTION_NODE: copy = createProcessingInstruction(node.getNodeName(), node.getNodeValue()); break;
        case ENTITY_REFERENCE_NODE: copy = createEntityReference(node.getNodeName()); break;
        case DOCUMENT_FRAGMENT_NODE: copy = createDocumentFragment(); break;
        default:
            throw new DOMExceptionImpl(DOMException.NOT_SUPPORTED_ERR, null);
        }
        if (deep)
            for (org.w3c.dom.Node c = node.getFirstChild(); c != null; c = c.getNextSibling())
                copy.appendChild(importNode(c, true));
        return copy;
    }

    public org.w3c.dom.Element createElementNS(String uri, String qname) throws DOMException
    {
        org.w3c.dom.Element e = createElement(qname);
        if (uri != null && uri.length() > 0)
        {
            int colon = qname.indexOf(':');
            e.setAttribute(colon > 0 ? "xmlns:" + qname.substring(0, colon) : "xmlns", uri);
        }
        return e;
    }

    public org.w3c.dom.Attr createAttributeNS(String uri, String qname) throws DOMException
    {
        return createAttribute(qname);
    }

    public org.w3c.dom.NodeList getElementsByTagNameNS(String uri, String localName)
    {
        org.w3c.dom.Element root = getDocumentElement();
        return (root == null) ? getElementsByTagName(localName) : root.getElementsByTagNameNS(uri, localName);
    }

    public org.w3c.dom.Element getElementById(String id)
    {
        return findElementById(id);
    }

    public String getInputEncoding() { return null; }
    public String getXmlEncoding() { return null; }
    public boolean getXmlStandalone() { return false; }
    public void setXmlStandalone(boolean standalone) { }
    public String getXmlVersion() { return "1.0"; }
    public void setXmlVersion(String version) { }
    public boolean getStrictErrorChecking() { return checkNames(); }
    public void setStrictErrorChecking(boolean check) { setCheckNames(check); }
    public String getDocumentURI() { return getBaseURI(); }
    public void setDocumentURI(String uri) { setBaseURI(uri); }

    public org.w3c.dom.Node adoptNode(org.w3c.dom.Node node) throws DOMException
    {
        return importNode(node, true);
    }

    public org.w3c.dom.DOMConfiguration getDomConfig() { return null; }

    public void normalizeDocument() { normalize(); }

    public org.w3c.dom.Node renameNode(org.w3c.dom.Node n, String uri, String qname) throws DOMException
    {
        throw new DOMExceptionImpl(DOMException.NOT_SUPPORTED_ERR, null);
    }

    public DocumentType createDocumentType(String qname, String publicId, String systemId) throws DOMException
    {
        return createDocumentType(qname);
    }

    public Document createDocument(String uri, String qname, DocumentType doctype) throws DOMException
    {
        DocumentImpl doc = newDocument();
        if (doctype != null)
            doc.createDocumentType(doctype.getName());
        if (qname != null)
            doc.appendChild(doc.createElementNS(uri, qname));
        return doc;
    }
}
