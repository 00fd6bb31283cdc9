/*
 * Implements the core functions as one BuiltIn class keyed by a numeric id, where the id indexes
 * NAMES and ARITY. addBuiltIns registers one instance per id. When called, the instance checks the
 * argument count, then branches on the id in one switch.
 */
package com.novell.xml.xpath.functions;

import com.novell.xml.dom.DOMUtil;
import com.novell.xml.util.NamespaceName;
import com.novell.xml.util.XMLUtil;
import com.novell.xml.util.ExpandedQName;
import com.novell.xml.xpath.BooleanValue;
import com.novell.xml.xpath.ExpressionContext;
import com.novell.xml.xpath.ExpressionValue;
import com.novell.xml.xpath.Function;
import com.novell.xml.xpath.FunctionLibrary;
import com.novell.xml.xpath.FunctionSignature;
import com.novell.xml.xpath.NodeSet;
import com.novell.xml.xpath.NumberValue;
import com.novell.xml.xpath.StringValue;
import com.novell.xml.xpath.XPathEvaluationException;
import com.novell.xml.xpath.XPathUtil;
import java.util.StringTokenizer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The core function library of XPath 1.0 (section 4).
 */
public final class XPathBuiltIns
{
  private XPathBuiltIns() {}

  /**
   * The position of a name is its id. ARITY, resultType and the switch in invoke all depend on
   * this order, so inserting a name shifts every id after it.
   */
  private static final String[] NAMES = {
    "last", "position", "count", "id", "local-name", "namespace-uri", "name",
    "string", "concat", "starts-with", "contains", "substring-before", "substring-after",
    "substring", "string-length", "normalize-space", "translate",
    "boolean", "not", "true", "false", "lang",
    "number", "sum", "floor", "ceiling", "round"};

  /** Least and most argument counts, by function. */
  private static final int[][] ARITY = {
    {0, 0}, {0, 0}, {1, 1}, {1, 1}, {0, 1}, {0, 1}, {0, 1},
    {0, 1}, {2, Integer.MAX_VALUE}, {2, 2}, {2, 2}, {2, 2}, {2, 2},
    {2, 3}, {0, 1}, {0, 1}, {3, 3},
    {1, 1}, {1, 1}, {0, 0}, {0, 0}, {1, 1},
    {0, 1}, {1, 1}, {1, 1}, {1, 1}, {1, 1}};

  /**
   * Registers all 27 functions in id order.
   */
  public static void addBuiltIns(FunctionLibrary library)
  {
    for (int i = 0; i < NAMES.length; i++)
      library.addFunction(new BuiltIn(i));
  }

  /**
   * The id ranges give the types: 3 (id) gives a node-set; 0 to 2, 14 and 22 to 26 give numbers;
   * 17 to 21 give booleans; everything else gives strings.
   */
  private static Class resultType(int id)
  {
    if (id == 3) return NodeSet.getArgType();
    if (id <= 2 || id == 14 || id >= 22) return NumberValue.getArgType();
    if (id >= 17) return BooleanValue.getArgType();
    return StringValue.getArgType();
  }

  /**
   * One built-in function, chosen by id.
   */
  static final class BuiltIn extends Function
  {
    BuiltIn(int id)
    {
      // Each function is named in no namespace and given the result type from resultType.
      super(new FunctionSignature(new ExpandedQName("", NAMES[id]), resultType(id),
                                  FunctionSignature.getContextArgTypes()));
      this.id = id;
    }

    /**
     * Slot 0 holds the context node and slot 1 the ExpressionContext, and the real arguments start
     * at slot 2, so n counts only those.
     */
    public ExpressionValue invoke(Object[] a) throws XPathEvaluationException
    {
      Node node = (Node)a[0];
      ExpressionContext context = (ExpressionContext)a[1];
      int n = a.length - 2;
      // Calling substring with four arguments fails with pe15 and the parameters {"substring",
      // "2..3"}.
      if (n < ARITY[id][0] || n > ARITY[id][1])
        throw new XPathEvaluationException("pe15", new String[] {NAMES[id], arity()});
      switch (id)
      {
      // last() and position() come straight from the context's count and position.
      case 0: return new NumberValue(context.count());
      case 1: return new NumberValue(context.position());
      case 2: return new NumberValue(arg(a, 0).getNodeSetValue().count());
      case 3: return id(node, arg(a, 0));
      // Ids 4 to 6 are local-name, namespace-uri and name. They use the context node when there is
      // no argument, and otherwise the first node of the set. An empty set or an unnamed node type
      // gives "".
      case 4: case 5: case 6:
        {
          Node target = (n == 0) ? node : arg(a, 0).getNodeSetValue().first();
          if (target == null)
            return new StringValue();
          short type = target.getNodeType();
          boolean named = type == Node.ELEMENT_NODE || type == Node.ATTRIBUTE_NODE
            || type == Node.PROCESSING_INSTRUCTION_NODE || type == -1;
          if (!named)
            return new StringValue();
          if (id == 6)
            return new StringValue(target.getNodeName());
          // For a processing instruction, or a node of type -1, the local name is the whole node
          // name; for other named nodes it comes from DOMUtil.getLocalName.
          if (id == 4)
            return new StringValue(type == Node.PROCESSING_INSTRUCTION_NODE || type == -1
                                   ? target.getNodeName() : DOMUtil.getLocalName(target));
          // Only elements and attributes have a namespace; others get "", as do nodes whose
          // namespace or namespace string is null.
          if (type != Node.ELEMENT_NODE && type != Node.ATTRIBUTE_NODE)
            return new StringValue();
          NamespaceName ns = DOMUtil.getNamespaceName(target);
          return new StringValue((ns == null || ns.getString() == null) ? "" : ns.getString());
        }
      // With no argument, the context node's string value is used.
      case 7: return new StringValue(n == 0 ? XPathUtil.getNodeValue(node) : str(a, 0));
      case 8:
        {
          StringBuffer b = new StringBuffer();
          // concat appends every argument's string value in order.
          for (int i = 0; i < n; i++)
            b.append(str(a, i));
          return new StringValue(b.toString());
        }
      case 9: return new BooleanValue(str(a, 0).startsWith(str(a, 1)));
      case 10: return new BooleanValue(str(a, 0).indexOf(str(a, 1)) >= 0);
      // An empty second string is found at 0, so substring-before returns "" and substring-after
      // returns the whole string. A string that is not found gives "".
      case 11:
        {
          String s = str(a, 0);
          int i = s.indexOf(str(a, 1));
          return new StringValue(i < 0 ? "" : s.substring(0, i));
        }
      case 12:
        {
          String s = str(a, 0), t = str(a, 1);
          int i = s.indexOf(t);
          return new StringValue(i < 0 ? "" : s.substring(i + t.length()));
        }
      // Without a length, an infinite length lets the range run to the end of the string.
      case 13: return new StringValue(substring(str(a, 0), arg(a, 1).getNumberValue(),
                                                n > 2 ? arg(a, 2).getNumberValue() : Double.POSITIVE_INFINITY));
      case 14: return new NumberValue((n == 0 ? XPathUtil.getNodeValue(node) : str(a, 0)).length());
      case 15:
        {
          // Whitespace runs are split on space, tab, CR and LF and rejoined with single spaces, so
          // "  a \n b " becomes "a b".
          StringTokenizer t = new StringTokenizer(n == 0 ? XPathUtil.getNodeValue(node) : str(a, 0), " \t\r\n");
          StringBuffer b = new StringBuffer();
          while (t.hasMoreTokens())
            b.append(b.length() > 0 ? " " : "").append(t.nextToken());
          return new StringValue(b.toString());
        }
      case 16:
        {
          String s = str(a, 0), from = str(a, 1), to = str(a, 2);
          StringBuffer b = new StringBuffer();
          for (int i = 0; i < s.length(); i++)
          {
            // Characters missing from "from" are kept; those past the end of "to" are dropped.
            // translate("--abc", "abc-", "AB") gives "AB".
            int k = from.indexOf(s.charAt(i));
            if (k < 0) b.append(s.charAt(i));
            else if (k < to.length()) b.append(to.charAt(k));
          }
          return new StringValue(b.toString());
        }
      case 17: return new BooleanValue(arg(a, 0).getBooleanValue());
      case 18: return new BooleanValue(!arg(a, 0).getBooleanValue());
      case 19: return new BooleanValue(true);
      case 20: return new BooleanValue(false);
      case 21: return new BooleanValue(lang(node, str(a, 0)));
      // With no argument, the context node's string value is converted.
      case 22: return new NumberValue(n == 0 ? NumberValue.convertToNumber(XPathUtil.getNodeValue(node))
                                      : arg(a, 0).getNumberValue());
      case 23:
        {
          // Each node's string value is converted and added; an empty set sums to 0.
          NodeSet set = arg(a, 0).getNodeSetValue();
          double sum = 0;
          for (Node m = set.first(); m != null; m = set.next())
            sum += NumberValue.convertToNumber(XPathUtil.getNodeValue(m));
          return new NumberValue(sum);
        }
      case 24: return new NumberValue(Math.floor(arg(a, 0).getNumberValue()));
      case 25: return new NumberValue(Math.ceil(arg(a, 0).getNumberValue()));
      // round: NaN and infinities are returned unchanged. Other values become floor(d + 0.5), so
      // 2.5 gives 3 and -2.5 gives -2.
      default:
        {
          double d = arg(a, 0).getNumberValue();
          return new NumberValue((Double.isNaN(d) || Double.isInfinite(d)) ? d : Math.floor(d + 0.5));
        }
      }
    }

    /**
     * Prints a fixed count as a single number and a range as "lo..hi", with "n" for an unbounded
     * top. concat gives "2..n".
     */
    private String arity()
    {
      int lo = ARITY[id][0], hi = ARITY[id][1];
      return (lo == hi) ? String.valueOf(lo) : lo + ".." + (hi == Integer.MAX_VALUE ? "n" : String.valueOf(hi));
    }

    /**
     * Maps argument index i to array slot i + 2, past the node and context slots.
     */
    private static ExpressionValue arg(Object[] a, int i)
    {
      return (ExpressionValue)a[i + 2];
    }

    private static String str(Object[] a, int i)
    {
      return arg(a, i).getStringValue();
    }

    /**
     * Positions count from 1, and both start and length are rounded with floor(x + 0.5).
     * substring("12345", 1.5, 2.6) gives first 2 and last 5, keeping positions 2 to 4, "234". A
     * NaN bound makes every comparison false and gives "".
     */
    private static String substring(String s, double start, double length)
    {
      double first = Math.floor(start + 0.5);
      double last = first + Math.floor(length + 0.5);
      StringBuffer b = new StringBuffer();
      for (int i = 0; i < s.length(); i++)
      {
        int pos = i + 1;
        if (pos >= first && pos < last)
          b.append(s.charAt(i));
      }
      return b.toString();
    }

    /**
     * The nearest element, going up from the node, that has an xml:lang attribute decides the
     * result. Both values are lowercased, so "en-US" passes lang("en"). With no such element the
     * result is false.
     */
    private static boolean lang(Node node, String lang)
    {
      for (Node n = node; n != null; n = n.getParentNode())
      {
        if (n.getNodeType() == Node.ELEMENT_NODE && ((Element)n).hasAttribute("xml:lang"))
        {
          String l = ((Element)n).getAttribute("xml:lang").toLowerCase();
          lang = lang.toLowerCase();
          return l.equals(lang) || l.startsWith(lang + "-");
        }
      }
      return false;
    }

    /**
     * A value of type 3 is read as a node-set: each node's string value is added after a space,
     * and the result is split into ID tokens. Any other value is split from its string value. A
     * node without an owner document gives an empty set.
     */
    private static ExpressionValue id(Node node, ExpressionValue arg) throws XPathEvaluationException
    {
      StringBuffer ids = new StringBuffer();
      if (arg.getValueType() == 3)
      {
        NodeSet set = arg.getNodeSetValue();
        for (Node m = set.first(); m != null; m = set.next())
          ids.append(' ').append(XPathUtil.getNodeValue(m));
      }
      else
        ids.append(arg.getStringValue());
      Document doc = (node.getNodeType() == Node.DOCUMENT_NODE) ? (Document)node : node.getOwnerDocument();
      NodeSet result = new NodeSet();
      StringTokenizer t = new StringTokenizer(ids.toString());
      while (t.hasMoreTokens() && doc != null)
      {
        Element e = DOMUtil.getElementByID(doc, t.nextToken());
        if (e != null)
          result.add(e);
      }
      return result;
    }

    private final int id;
  }
}
