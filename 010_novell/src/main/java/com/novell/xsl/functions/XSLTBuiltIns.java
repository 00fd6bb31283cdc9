/*
 * Registers the functions XSLT adds to XPath. document, system-property and element-available have
 * their own classes; the other six share BuiltIn, which chooses its behaviour by id, the index of
 * the name in the arrays below. Each BuiltIn is declared with the context argument types. Its
 * invoke therefore receives the context node and the ExpressionContext ahead of the XPath
 * arguments, and arg reads past those two.
 */
package com.novell.xsl.functions;

import com.novell.xml.util.ExpandedQName;
import com.novell.xml.xpath.AbsoluteLocationPath;
import com.novell.xml.xpath.BooleanValue;
import com.novell.xml.xpath.ExpressionContext;
import com.novell.xml.xpath.ExpressionValue;
import com.novell.xml.xpath.Function;
import com.novell.xml.xpath.FunctionLibrary;
import com.novell.xml.xpath.FunctionSignature;
import com.novell.xml.xpath.NodeSet;
import com.novell.xml.xpath.StringValue;
import com.novell.xml.xpath.XPathEvaluationException;
import com.novell.xml.xpath.XPathUtil;
import com.novell.xsl.Stylesheet;
import com.novell.xsl.process.Context;
import com.novell.xsl.process.Key;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Entity;
import org.w3c.dom.Node;

/**
 * The functions XSLT 1.0 adds to XPath (section 12).
 */
public final class XSLTBuiltIns
{
  private XSLTBuiltIns() {}

  public static void addBuiltIns(FunctionLibrary library)
  {
    library.addFunction(new xsltDocument());
    library.addFunction(new xsltSystemProperty());
    library.addFunction(new xsltElementAvailable());
    // The two arrays are parallel, and their order fixes each function's id in the switch below.
    // Names, types and cases must change together.
    String[] names = {"current", "key", "format-number", "generate-id", "unparsed-entity-uri", "function-available"};
    Class[] types = {NodeSet.getArgType(), NodeSet.getArgType(), StringValue.getArgType(),
                     StringValue.getArgType(), StringValue.getArgType(), BooleanValue.getArgType()};
    for (int i = 0; i < names.length; i++)
      library.addFunction(new BuiltIn(i, names[i], types[i], library));
  }

  static final class BuiltIn extends Function
  {
    BuiltIn(int id, String name, Class type, FunctionLibrary library)
    {
      super(new FunctionSignature(new ExpandedQName("", name), type, FunctionSignature.getContextArgTypes()));
      this.id = id;
      this.library = library;
    }

    public ExpressionValue invoke(Object[] a) throws XPathEvaluationException
    {
      Node node = (Node)a[0];
      ExpressionContext context = (ExpressionContext)a[1];
      // n counts only the XPath arguments: format-number(1, '0', 'x') gives a.length 5 and n 3.
      int n = a.length - 2;
      try
      {
        switch (id)
        {
        case 0:
          {
            NodeSet set = new NodeSet();
            // current() returns a one-node set holding the ExpressionContext's current node, or
            // the context node when there is none.
            set.add(context.getCurrentNode() != null ? context.getCurrentNode() : node);
            return set;
          }
        case 1:
          {
            Stylesheet sheet = ((Context)context).getStylesheet();
            // key(): the first argument is a QName string resolved with the context's namespaces.
            // An unknown key name yields an empty set rather than an error.
            Key key = sheet.getKey(context.getExpandedName(arg(a, 0).getStringValue()));
            NodeSet result = new NodeSet();
            if (key == null)
              return result;
            Node doc = AbsoluteLocationPath.getRoot(node);
            ExpressionValue v = arg(a, 1);
            // When the second argument's value type code is 3, each of its nodes is looked up by
            // its value from XPathUtil.getNodeValue and the results are united. For example, nodes
            // with values a and b give the union of the lookups for a and b. Any other value is
            // looked up once by its string value. All lookups use the root of the context node's
            // document.
            if (v.getValueType() == 3)
            {
              NodeSet values = v.getNodeSetValue();
              for (Node m = values.first(); m != null; m = values.next())
                result.union(key.evaluate(XPathUtil.getNodeValue(m), doc, context));
            }
            else
              result.union(key.evaluate(v.getStringValue(), doc, context));
            return result;
          }
        case 2:
          {
            Stylesheet sheet = ((Context)context).getStylesheet();
            // format-number(): an optional third argument names a decimal format and is resolved
            // as a QName; with two arguments null is passed. When no symbols come back, the call
            // fails with pe11.
            DecimalFormatSymbols symbols = sheet.getDecimalFormat(n > 2 ? context.getExpandedName(arg(a, 2).getStringValue()) : null);
            if (symbols == null)
              throw new XPathEvaluationException("pe11");
            double d = arg(a, 0).getNumberValue();
            // NaN is answered with the format's own NaN string and never reaches DecimalFormat.
            if (Double.isNaN(d))
              return new StringValue(symbols.getNaN());
            return new StringValue(new DecimalFormat(arg(a, 1).getStringValue(), symbols).format(d));
          }
        case 3:
          {
            // generate-id(): with no argument it uses the context node; otherwise the first node
            // of the set, and an empty set gives an empty string.
            Node target = (n == 0) ? node : arg(a, 0).getNodeSetValue().first();
            if (target == null)
              return new StringValue();
            // The id is N followed by the identity hash in hex, so the same node object always
            // gets the same id within a run.
            return new StringValue("N" + Integer.toHexString(System.identityHashCode(target)));
          }
        case 4:
          {
            // unparsed-entity-uri(): looks the name up among the entities of the doctype of the
            // context node's document. A missing document, doctype, entity map, entity or system
            // id each give an empty string.
            Node root = AbsoluteLocationPath.getRoot(node);
            DocumentType dt = (root instanceof Document) ? ((Document)root).getDoctype() : null;
            Node entity = (dt == null || dt.getEntities() == null) ? null : dt.getEntities().getNamedItem(arg(a, 0).getStringValue());
            String uri = (entity == null) ? null : ((Entity)entity).getSystemId();
            return new StringValue(uri == null ? "" : uri);
          }
        // function-available(): the argument is resolved as a QName and checked against the
        // library this function was registered in.
        default:
          return new BooleanValue(library.isFunctionAvailable(context.getExpandedName(arg(a, 0).getStringValue())));
        }
      }
      catch (ArrayIndexOutOfBoundsException e)
      {
        throw new XPathEvaluationException("pe9");
      }
      catch (IllegalArgumentException e)
      {
        throw new XPathEvaluationException(toString() + "(): " + e.getMessage());
      }
    }

    private static ExpressionValue arg(Object[] a, int i)
    {
      // Skips the context node and the ExpressionContext at indexes 0 and 1.
      return (ExpressionValue)a[i + 2];
    }

    private final int id;
    private final FunctionLibrary library;
  }
}
