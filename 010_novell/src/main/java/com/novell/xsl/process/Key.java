/*
 * Looks up, for an xsl:key declaration, the nodes of one document whose key value equals a given
 * string. evaluate walks every node of the document in document order through the
 * descendant-or-self axis and keeps the ones the match pattern accepts. For each of those it
 * evaluates the use expression with that node as the sole context node. Results are cached per
 * document root and value until resetCache clears them, and the axis and single-node list are
 * created once and reused across calls.
 */
package com.novell.xsl.process;

import com.novell.xml.util.ExpandedQName;
import com.novell.xml.xpath.Axis;
import com.novell.xml.xpath.AxisDescendantOrSelf;
import com.novell.xml.xpath.Expression;
import com.novell.xml.xpath.ExpressionContext;
import com.novell.xml.xpath.ExpressionValue;
import com.novell.xml.xpath.NodeSet;
import com.novell.xml.xpath.SingleNodeList;
import com.novell.xml.xpath.XPathEvaluationException;
import com.novell.xml.xpath.XPathResetCache;
import com.novell.xml.xpath.XPathUtil;
import com.novell.xsl.pattern.Pattern;
import com.novell.xsl.util.Util;
import java.util.HashMap;
import java.util.Map;

import java.io.PrintWriter;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 ** Encapsulates information about an xsl:key declaration.  The declaration
 * includes the key name, a pattern to indicate which nodes are to have a key
 * value, and an expression indicating how to determine a key value.
 */

public class Key implements XPathResetCache
{
	public Key(ExpandedQName name, Pattern match, Expression use, Node namespaceContext)
	{
		this.name = name;
		this.match = match;
		this.use = use;
		this.namespaceContext = namespaceContext;
	}

	public ExpandedQName getName()
	{
		return name;
	}

	public NodeSet evaluate(String value, Node document, ExpressionContext context)
		throws XPathEvaluationException
	{
		// Key node sets are cached per document and key value,
		// until resetCache() is called.

		Node root = document.getOwnerDocument();
		// getOwnerDocument is null when the given node is itself a Document, so that node serves
		// as the root.
		if (root == null) {
			root = document;
		}
		if (axis == null) {
			axis = new AxisDescendantOrSelf();
		}

		// See if we have a cached result for this document and value.
		NodeSet result = getCachedResult(root, value);

		// An empty NodeSet is cached too, so a value with no matching nodes is not rescanned.
		if (result != null) {
			return result;
		}

		if (nodeList == null) {
			nodeList = new SingleNodeList();
		}

		// pushState, together with the popState in finally, keeps the namespace context and
		// context node list changed below from leaking to the caller.
		context.pushState();
		try {
			context.setNamespaceContext(namespaceContext);
			axis.setup(root, context);
			result = new NodeSet();
			for (Node node = axis.first(); node != null; node = axis.next()) {
				if (!match.match(node, context)) {
					continue;
				}
				// Evaluate 'use' with this node as the context node list.
				nodeList.setNode(node);
				context.setContextNodeList(nodeList);
				ExpressionValue keyValue
					= use.evaluate(node, context);
				// Node-set value.
				if (keyValue.getValueType() == 3) {
					NodeSet useNodes = keyValue.getNodeSetValue();
					for (Node child = useNodes.first(); child != null; child = useNodes.next()) {
						if (value.equals(XPathUtil.getNodeValue(child))) {
							result.add(node);
							// One equal node is enough; breaking here stops the same node from
							// being added twice.
							break;
						}
					}
				}
				else {
					if (value.equals(keyValue.getStringValue())) {
						result.add(node);
					}
				}
			}
		}
		finally {
			context.popState();
		}
		try {
			return result;
		}
		finally {
			// Only a scan that finished is cached; if evaluation throws, control leaves before
			// this point.
			cacheResult(root, value, result);
		}
	}

	public void resetCache()
	{
		cacheMap = null;
	}

	public void dump(PrintWriter out, int indent)
	{
		Util.indent(out, indent);
		out.print("Key: '");
		out.print(name.getQName());
		out.println('\'');
		match.dump(out, indent + 1);
		use.dump(out, indent + 1);
	}

	private void cacheResult(Node document, String value, NodeSet result)
	{
		if (cacheMap == null) {
			cacheMap = new HashMap();
		}
		cacheMap.put(new CacheKey(document, value), result);
	}

	private NodeSet getCachedResult(Node document, String value)
	{
		if (cacheMap != null) {
			return (NodeSet) cacheMap.get(new CacheKey(document, value));
		}
		return null;
	}

	private static class CacheKey {
		public CacheKey(Node document, String value) {
			// The hash mixes the document and value hashes. Equal keys always build equal hashes
			// because both come from the same fields that equals compares.
			int mask = (value.hashCode() >> 24) & 0xff;
			hash = document.hashCode() * 37 + value.hashCode() | mask;
			this.document = document;
			this.value = value;
		}

		public boolean equals(Object obj) {
			return obj instanceof CacheKey
				&& document.equals(((CacheKey)obj).document)
				&& value.equals(((CacheKey)obj).value);
		}

		public int hashCode() {
			return hash;
		}

		private final int hash;
		private final Node document;
		private final String value;		
	}
	
	private ExpandedQName name;
	private Pattern match;
	private Expression use;
	private Node namespaceContext;

	private Axis axis = null;
	private SingleNodeList nodeList = null;

	private Map cacheMap = null;
}
