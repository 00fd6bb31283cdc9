/*
 * Writes a literal result element from the stylesheet, as XSLT does for elements outside the XSLT
 * namespace. instantiate first evaluates the literal attributes, sorting xmlns declarations into a
 * map from namespace to prefix and ordinary attributes into a list. It then adds the namespace
 * nodes in scope on the stylesheet element to the same map. Stylesheet namespace aliases replace
 * both namespace and prefix, and adjustPrefix rewrites element and attribute names to the prefixes
 * in that map. The element, its namespaces, attribute sets, attributes and child templates are
 * then written in that order.
 */
package com.novell.xsl.process;

import com.novell.xml.dom.Namespace;
import com.novell.xml.util.ExpandedQName;
import com.novell.xml.util.NamespaceName;
import com.novell.xml.xpath.AxisNamespace;
import com.novell.xml.xpath.Expression;
import com.novell.xml.xpath.XPathEvaluationException;
import com.novell.xsl.Stylesheet;
import com.novell.xsl.XSLException;
import com.novell.xsl.debug.Trace;
import com.novell.xsl.result.AttributeAfterChildException;
import com.novell.xsl.result.IllegalNameException;
import com.novell.xsl.result.IllegalNodeException;
import com.novell.xsl.result.ResultException;
import com.novell.xsl.result.ResultHandler;
import com.novell.xsl.util.Util;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import java.io.PrintWriter;

import org.w3c.dom.Node;

/**
 * Implements the instantiation of a literal element in a stylesheet.
 */

public class LiteralElementTemplate extends TemplateCollection
{
	public LiteralElementTemplate(String name, String[] attributeNames,
						   Expression[] attributeValues,
						   Set extNamespaces, Set excludedNamespaces,
						   Collection attributeSets,
						   Template[] children,
						   Node namespaceContext)
	{
		super(children, namespaceContext);
		elementName = name;
		// The names and value expressions are parallel arrays, matched index by index; empty
		// arrays are kept as null so that instantiate can skip the loop.
		if (attributeNames.length != attributeValues.length) {
			throw new IllegalArgumentException("mismatched number of attribute names and values");
		}
		if (attributeNames.length > 0) {
			this.attributeNames = attributeNames;
			this.attributeValues = attributeValues;
		}
		else {
			this.attributeNames = null;
			this.attributeValues = null;
		}
		this.extNamespaces = extNamespaces;
		this.excludedNamespaces = excludedNamespaces;
		if (attributeSets == null || attributeSets.size() == 0) {
			this.attributeSets = null;
		}
		else {
			this.attributeSets = new AttributeSetCollection(attributeSets);
		}
	}

	public void instantiate(ProcessingEnv env, Node sourceNode, ResultHandler result) throws XSLException
	{
		Trace.traceTemplate("<" + elementName + ">");
		try {
			// Attributes to add are appended to this list.
			// In the alias map the key is a NamespaceName, and the value is a prefix.
			List newNamespaces = new ArrayList();
			Map aliasMap = new HashMap();
			Stylesheet sheet = env.getStylesheet();
			int colon;
			int i;

			// Add attributes.
			if (attributeNames != null) {
				for (i = 0; i < attributeNames.length; i++) {
					// An attribute whose value expression is null is skipped entirely.
					if (attributeValues[i] != null) {
						String value = env.getContext().evaluate(sourceNode, attributeValues[i]).getStringValue();
						if (attributeNames[i].startsWith("xmlns")) {
							NamespaceName ns = new NamespaceName(value);
							// Declarations of the XSLT namespace, extension namespaces and
							// excluded namespaces are not copied to the result.
							if (!ns.equals(Stylesheet.NAMESPACE)
								&& !extNamespaces.contains(ns) && !excludedNamespaces.contains(ns)) {
								// Add namespace node.
								// Use alias mapping if present.
								String prefix;
								NamespaceName alias;
								if ((alias = sheet.getAliasedNamespace(ns)) != null) {
									prefix = sheet.getAliasedPrefix(ns);
									ns = alias;
								}
								else {
									// Without an alias the prefix is whatever follows "xmlns:", so
									// "xmlns:foo" gives "foo" and a bare "xmlns" gives the empty
									// prefix.
									colon = attributeNames[i].indexOf(':');
									if (colon != -1) {
										prefix = attributeNames[i].substring(colon + 1, attributeNames[i].length());
									}
									else {
										prefix = "";
									}
								}
								aliasMap.put(ns, prefix);
							}
						}
						else {
							NamespaceName ns = new ExpandedQName(attributeNames[i], getNamespaceContext()).getNamespaceName();
							// Unlike namespace declarations, ordinary attributes are dropped only
							// for the XSLT namespace or an extension namespace, not for an
							// excluded one.
							if (!ns.equals(Stylesheet.NAMESPACE) && !extNamespaces.contains(ns)) {
								// Add attribute.
								newNamespaces.add(new Attribute(attributeNames[i], value));
							}
						}
					}
				}
			}
			
			// Add namespace nodes.
			Node node;
			NamespaceName ns;
			AxisNamespace namespaces = new AxisNamespace();
			// The namespace axis is taken on the stylesheet element, not the source node, so it
			// copies the namespaces in scope in the stylesheet.
			namespaces.setup(getNamespaceContext(), env.getContext());
			for (node = namespaces.first(); node != null; node = namespaces.next()) {
				ns = ((Namespace)node).getNamespaceName();
				if (ns.equals(Stylesheet.NAMESPACE) || extNamespaces.contains(ns) || excludedNamespaces.contains(ns)) {
					continue;
				}
				// Add namespace node.
				// Use alias mapping if present.
				String prefix;
				NamespaceName alias;
				if ((alias = sheet.getAliasedNamespace(ns)) != null) {
					prefix = sheet.getAliasedPrefix(ns);
					ns = alias;
				}
				else {
					prefix = node.getNodeName();
				}
				// The map is keyed by namespace, so an entry here replaces one made from an xmlns
				// attribute for the same namespace.
				aliasMap.put(ns, prefix);
			}
			
			// Start the element.
			String qname = adjustPrefix(elementName, env, aliasMap);
			try {
				try {
					result.startElement(qname);
				}
				catch (IllegalNameException e) {
					// A bad name is reported, and writing the element's content is still
					// attempted.
					env.reportError(getNamespaceContext(), "pe5", qname);
				}

				// start new namespaces
				Iterator it = aliasMap.keySet().iterator();
				// HashMap iteration gives no fixed order, so namespace declarations may come out
				// in any order.
				while (it.hasNext()) {
					ns = (NamespaceName)it.next();
					env.resultNamespace(result, (String)aliasMap.get(ns), ns);
				}
				
				// Add any attribute sets. It is an error to
				// have activated any attribute sets before
				// now.
				if (attributeSets != null) {
					attributeSets.instantiate(env, sourceNode, result);
				}
				// Add attributes.
				Iterator atts = newNamespaces.iterator();
				Attribute att = null;
				try {
					while (atts.hasNext()) {
						att = (Attribute)atts.next();
						// Literal attributes are written after the attribute sets. An
						// IllegalNameException stops the rest of them, and att still names the
						// failing one for the report.
						result.attribute(adjustPrefix(att.getName(), env, aliasMap), att.getValue());
					}
				}
				catch (IllegalNameException e) {
					env.reportError(getNamespaceContext(), "pe5", att.getName());
				}
				// Process child instructions.
				instantiateTemplates(env, sourceNode, result);
				result.endElement(qname);
			}
			catch (AttributeAfterChildException e) {
				env.reportError(getNamespaceContext(), "pe6", "");
			}
			catch (IllegalNodeException e) {
				env.reportError(getNamespaceContext(), "pe7");
			}
			catch (ResultException e) {
				env.reportError(getNamespaceContext(), "pe8", e.getMessage());
			}
		}
		catch (XPathEvaluationException e) {
			env.reportError(getNamespaceContext(),
							"pe2", e.getMessage());
		}
	}
	
	protected String adjustPrefix(String qname, ProcessingEnv env, Map nsMap)
	{
		// Unprefixed names are returned as they are, since only a prefix can be remapped.
		int colon = qname.indexOf(':');
		if (colon == -1) {
			return qname;
		}
		String oldPrefix = qname.substring(0, colon);
		// The old prefix is resolved in the current context, then looked up in the map, with the
		// stylesheet's alias prefix as fallback. For "a:x", where "a" resolves to a namespace the
		// map sends to "b", the result is "b:x".
		NamespaceName ns = env.getContext().getNamespaceName(oldPrefix);
		String newPrefix = (String) nsMap.get(ns);
		if (newPrefix == null) {
			newPrefix = env.getStylesheet().getAliasedPrefix(ns);
		}

		if (newPrefix == null || newPrefix.equals(oldPrefix)) {
			return qname;
		}
		return newPrefix + ":" + qname.substring(colon + 1, qname.length());
	}

	public void dump(PrintWriter out, int indent)
	{
		Util.indent(out, indent);
		out.println("literal element " + elementName);
		int i;
		if (attributeNames != null) {
			for (i = 0; i < attributeNames.length; i++) {
				Util.indent(out, indent + 1);
				out.println("literal attribute " + attributeNames[i]);
				attributeValues[i].dump(out, indent + 2);
			}
		}
		super.dump(out, indent);
	}

	/**
	 * Holds a literal attribute's name and evaluated value until the element has been started.
	 */
	static class Attribute {
		public Attribute(String name, String value) {
			this.name = name;
			this.value = value;
		}

		public String getName() {
			return name;
		}

		public String getValue() {
			return value;
		}
		
		private String name;
		private String value;
	}

	private String elementName;
	private String[] attributeNames;
	private Expression[] attributeValues;
	private Set extNamespaces;
	private Set excludedNamespaces;
	private AttributeSetCollection attributeSets;
}
