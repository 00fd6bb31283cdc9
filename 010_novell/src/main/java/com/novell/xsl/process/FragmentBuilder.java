/*
 * Implements ResultHandler by building DOM nodes, created by the processing environment's node
 * factory, under a DocumentFragment, with current tracking the open element. build runs templates
 * into a new builder and returns its fragment, and text returns that fragment's string value.
 * Element events must nest, because startElement descends into the new element and endElement
 * climbs back to its parent.
 */
package com.novell.xsl.process;

import com.novell.xml.util.NamespaceName;
import com.novell.xsl.XSLException;
import com.novell.xsl.result.AttributeAfterChildException;
import com.novell.xsl.result.ResultHandler;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A result handler that builds a document fragment; used for the content of variables,
 * parameters, attributes, comments, processing instructions and messages.
 */
class FragmentBuilder implements ResultHandler
{
  FragmentBuilder(Document factory)
  {
    this.factory = factory;
    this.fragment = factory.createDocumentFragment();
    // Output starts at the fragment itself, so top-level nodes become its children.
    this.current = fragment;
  }

  /**
   * Instantiates the templates for the node into a new fragment.
   */
  static DocumentFragment build(ProcessingEnv env, Template[] templates, Node node) throws XSLException
  {
    FragmentBuilder b = new FragmentBuilder(env.getNodeFactory());
    // A null template array yields an empty fragment.
    if (templates != null)
    {
      env.getContext().pushState();
      try
      {
        for (int i = 0; i < templates.length; i++)
        {
          // Each template runs with its own namespace context set, and popState restores the
          // caller's context afterwards.
          env.getContext().setNamespaceContext(templates[i].getNamespaceContext());
          templates[i].instantiate(env, node, b);
        }
      }
      finally
      {
        env.getContext().popState();
      }
    }
    return b.fragment;
  }

  /**
   * The string value of the templates' result.
   */
  static String text(ProcessingEnv env, Template[] templates, Node node) throws XSLException
  {
    return new ResultTreeFragment(build(env, templates, node)).getStringValue();
  }

  public void startDocument() { }
  public void endDocument() { }

  public void startElement(String tagName)
  {
    Element e = factory.createElement(tagName);
    current.appendChild(e);
    current = e;
  }

  public void endElement(String tagName)
  {
    // The tag name is not checked; current simply moves up one level.
    current = current.getParentNode();
  }

  public void attribute(String qname, String value) throws AttributeAfterChildException
  {
    // An attribute is accepted only on an element that has no children yet; at the fragment's top
    // level or after content, AttributeAfterChildException is thrown.
    if (!(current instanceof Element) || current.getFirstChild() != null)
      throw new AttributeAfterChildException();
    ((Element)current).setAttribute(qname, value);
  }

  public void namespace(String prefix, NamespaceName uri)
  {
    // A declaration is stored as an xmlns attribute, named xmlns for an empty prefix and xmlns:p
    // for prefix p; outside an element it is dropped.
    if (current instanceof Element)
      ((Element)current).setAttribute(prefix.length() == 0 ? "xmlns" : "xmlns:" + prefix, uri.getString());
  }

  public void characters(String cdata)
  {
    Node last = current.getLastChild();
    // Adjacent character events merge into one text node; for example, "ab" followed by "c" leaves
    // a single text node "abc".
    if (last != null && last.getNodeType() == Node.TEXT_NODE)
      last.setNodeValue(last.getNodeValue() + cdata);
    else
      current.appendChild(factory.createTextNode(cdata));
  }

  public void processingInstruction(String target, String data)
  {
    current.appendChild(factory.createProcessingInstruction(target, data));
  }

  public void comment(String data)
  {
    current.appendChild(factory.createComment(data));
  }

  private final Document factory;
  private final DocumentFragment fragment;
  /**
   * The node that currently receives output: the fragment itself or the open element.
   */
  private Node current;
}
