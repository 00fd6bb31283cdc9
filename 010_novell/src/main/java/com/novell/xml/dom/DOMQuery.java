package com.novell.xml.dom;

import com.novell.xml.util.ExpandedQName;
import com.novell.xml.util.NamespaceName;
import com.novell.xml.xpath.Expression;
import com.novell.xml.xpath.ExpressionContext;
import com.novell.xml.xpath.NamespaceContext;
import com.novell.xml.xpath.NodeSet;
import com.novell.xml.xpath.Parser;
import com.novell.xml.xpath.SingleNodeList;
import com.novell.xml.xpath.XPathEvaluationException;
import com.novell.xml.xpath.XPathParserException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Node;

public class DOMQuery {
    
    /**
     * Query string via static method.
     */
    public static NodeSet query(Node node, String query)
	throws XPathEvaluationException
	{
		ExpressionContext context = new ExpressionContext();
        // Set same namespace context that the node sees		
		context.setNamespaceContext(node);
		// Each static call parses the expression again.
		return new DOMQuery(query, context).evaluate(node);
    }

    /**
     * Query a node with a list of name spaces.
     *
     * @param node the Node to query
     * @param query the query string
     * @param namespaces list of alternating prefix and namespace strings,
     *                      e.g., &quot;pfx1&quot;, &quot;http://ns1.example&quot;, &quot;pfx2&quot;, &quot;http://ns2.example&quot;
     * @return the resulting NodeSet
     */
    public static NodeSet query(Node node, String query, List namespaces)
	throws XPathEvaluationException
	{
		StringNSContext context = new StringNSContext(namespaces);
		return new DOMQuery(query, context).evaluate(node);
    }

    /**
     * Query a node with an array of name spaces.
     *
     * @param node the Node to query
     * @param query the query string
     * @param namespaces list of alternating prefix and namespace strings,
     *                      e.g., &quot;pfx1&quot;, &quot;http://ns1.example&quot;, &quot;pfx2&quot;, &quot;http://ns2.example&quot;
     * @return the resulting NodeSet
     */
    public static NodeSet query(Node node, String query, String[] namespaces)
        throws XPathEvaluationException
    {
        StringNSContext context = new StringNSContext(namespaces);
        return new DOMQuery(query, context).evaluate(node);
    }
    
    /**
     * Query for first Node matched or null
     */
    public static Node queryFirst(Node node, String query)
	throws XPathEvaluationException
	{
		return query(node, query).first();
    }

    /**
     * Query for first Node matched with namespaces or null (List)
     */
    public static Node queryFirst(Node node, String query, List namespaces)
	throws XPathEvaluationException
	{
		return query(node, query, namespaces).first();
    }

    /**
     * Query for first Node matched with namespaces or null (Array)
     */
    public static Node queryFirst(Node node, String query, String[] namespaces)
        throws XPathEvaluationException
    {
        return query(node, query, namespaces).first();
    }

    /**
     * Specify an XPath query statement.
     *
     * @param expr XPath query statement
     *
     * @throws IllegalArgumentException if parse fails
     */
	public DOMQuery(String expr) throws IllegalArgumentException {
		this(expr, null);
	}

    /**
     * Specify an XPath query statement.
     *
     * @param expr XPath query statement
     *
     * @throws IllegalArgumentException if parse fails
     */
	public DOMQuery(String expr, NamespaceContext context) throws IllegalArgumentException {

		try {
			this.context = createContext();
			// The context node list is the single-node list that evaluate refills with the context
			// node before each run.
			this.context.setContextNodeList(nodeList);

			// Parse using a given context if supplied or else use default
			this.expression = new Parser(context == null ? this.context : context).parse(expr);
			
			// Only node-set expressions are accepted. A number-valued one such as count(//a) fails
			// here with IllegalArgumentException.
			if(!NodeSet.getArgType().isAssignableFrom(expression.getResultType())) {
				throw new IllegalArgumentException("DOMQuery: expected a node-set expression");
			}
		}
		catch (XPathParserException e) {
			// Parser failures become unchecked; only the message is carried over.
			throw new IllegalArgumentException("DOMQuery parser error: " + e.getMessage());
		}
	}
	
    /**
     * Does the query work, given a context node.
     *
     * @param n context node
     *
     * @return the results
     *
     * @throws XPathEvaluationException some problem with evaluation
     */
	  
	public NodeSet evaluate(Node n) throws XPathEvaluationException {
		// The node is stored in state shared by the whole instance, so one instance serves one
		// evaluation at a time.
		nodeList.setNode(n);
		return expression.evaluate(n, context).getNodeSetValue();		
	}

	// Utilities
     
    private static ExpressionContext createContext() {
		return new ExpressionContext();
    }
    	
	private Expression			expression;
	private ExpressionContext	context;
	private SingleNodeList		nodeList = new SingleNodeList();

	/**
	 Use prefix to namespace mappings.
	 */
    public static class StringNSContext implements NamespaceContext {
	
		/**
		 * A repeated prefix keeps the URI of its last pair.
		 */
		private Map namespaceMap = new HashMap();
	
		StringNSContext(List namespaces) throws IllegalArgumentException {
			try {
				Iterator iterator = namespaces.iterator();
				while (iterator.hasNext()) {
					String pfx = (String)iterator.next();
					// An odd number of entries is rejected when the dangling prefix is reached.
					if(!iterator.hasNext()) {
						throw new IllegalArgumentException("Entries in namespace list must come in prefix/URI pairs");
					}
					String namespacename = (String)iterator.next();
					namespaceMap.put(pfx, new NamespaceName(namespacename));
				}
			}
			catch (ClassCastException e) {
				// Any non-String entry ends construction with IllegalArgumentException.
				throw new IllegalArgumentException("Entries in namespace list must be strings");
			}
    	}
		
		StringNSContext(String[] namespaces) throws IllegalArgumentException {	
			int len = namespaces.length; 
			// Length must be even: {"p", "u"} maps prefix p to URI u.
			if (len % 2 != 0) {
				throw new IllegalArgumentException("Entries in namespace list must come in prefix/URI pairs");
			}
			for(int i = 0; i < len; i += 2) {
				namespaceMap.put(namespaces[i], new NamespaceName(namespaces[i+1]));
			}
		}

		public NamespaceName getNamespaceName(String prefix) {
			NamespaceName nsname = (NamespaceName) namespaceMap.get(prefix);
			// Unknown prefixes resolve to the null namespace instead of failing.
			return nsname == null ? NamespaceName.NULL_NAMESPACE : nsname;
		}
		
		public ExpandedQName getExpandedName(String name) {
			int firstColon = name.indexOf(':');
			// A name starting with a colon counts as unprefixed and keeps the colon in its local
			// name. Unprefixed names always get the null namespace.
			if (firstColon > 0) {		
				String prefix = name.substring(0, firstColon);
				String localName = name.substring(firstColon + 1);
				return new ExpandedQName(getNamespaceName(prefix), localName, prefix);
			}
			else {
				return new ExpandedQName(NamespaceName.NULL_NAMESPACE, name);
			}
		}
    }
}
