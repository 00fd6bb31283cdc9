/*
 * Wraps the root of a built result tree fragment as an XPath value. Its string value joins the
 * text and CDATA found under all descendant elements in document order, and its number is that
 * string converted. Its boolean is always true, and its node-set holds just the root. Casting into
 * it always fails.
 */
package com.novell.xsl.process;

import com.novell.xml.xpath.ExpressionValue;
import com.novell.xml.xpath.NodeSet;
import com.novell.xml.xpath.StringValue;
import com.novell.xml.xpath.XPathConversionException;
import java.io.PrintWriter;
import org.w3c.dom.Node;

/**
 * The value of a variable or parameter given by its content: a fragment of result tree.
 * Its string value is the text it holds; as a node-set it is its root.
 */
public class ResultTreeFragment implements ExpressionValue
{
  public ResultTreeFragment(Node root)
  {
    this.root = root;
  }

  public Node getRoot() { return root; }

  public int getValueType() { return 4; }

  public void castFrom(Object castMe) throws XPathConversionException
  {
    throw new XPathConversionException("vce2", new String[] {String.valueOf(castMe), "result tree fragment"});
  }

  /**
   * True whatever the fragment holds, even when it has no text at all.
   */
  public boolean getBooleanValue() { return true; }

  public double getNumberValue() { return com.novell.xml.xpath.NumberValue.convertToNumber(getStringValue()); }

  public String getStringValue()
  {
    StringBuffer b = new StringBuffer();
    text(root, b);
    return b.toString();
  }

  /**
   * Only text, CDATA and element children are visited, so comments and processing instructions add
   * nothing. For example, a root holding <a>x<!--c--><b>y</b></a> gives "xy".
   */
  private static void text(Node n, StringBuffer b)
  {
    for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling())
    {
      if (c.getNodeType() == Node.TEXT_NODE || c.getNodeType() == Node.CDATA_SECTION_NODE)
        b.append(c.getNodeValue());
      else if (c.getNodeType() == Node.ELEMENT_NODE)
        text(c, b);
    }
  }

  public NodeSet getNodeSetValue()
  {
    NodeSet set = new NodeSet();
    set.add(root);
    return set;
  }

  public Object getNativeValue() { return root; }

  public void dump(PrintWriter pw) { pw.println(getStringValue()); }

  public String toString() { return getStringValue(); }

  private final Node root;
}
