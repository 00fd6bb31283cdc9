/*
 * Builds a result element whose name, and optionally its namespace, are computed from expressions
 * against the current source node, as xsl:element does. The name is evaluated first, and its
 * prefix is resolved either through the context or replaced by the evaluated namespace. Then the
 * element is opened, its namespace declared, attribute sets and child templates run, and the
 * element closed. Evaluation and result failures are reported through env rather than thrown.
 */
package com.novell.xsl.process;

import com.novell.xml.util.NamespaceName;
import com.novell.xml.util.XMLUtil;
import com.novell.xml.xpath.Expression;
import com.novell.xml.xpath.XPathEvaluationException;
import com.novell.xsl.XSLException;
import com.novell.xsl.debug.Trace;
import com.novell.xsl.result.IllegalNameException;
import com.novell.xsl.result.IllegalNodeException;
import com.novell.xsl.result.ResultException;
import com.novell.xsl.result.ResultHandler;
import com.novell.xsl.util.Util;
import java.util.Collection;

import java.io.PrintWriter;

import org.w3c.dom.Node;

/**
 * Implements the instantiation of the xsl:element instruction.
 */

public class ElementTemplate extends TemplateCollection
{
	public ElementTemplate(Expression name, Expression namespace,
					Collection attributeSets, Template[] templates, Node namespaceContext)
	{
		super(templates, namespaceContext);
		this.name = name;
		this.namespace = namespace;
		if (attributeSets == null || attributeSets.size() == 0) {
			this.attributeSets = null;
		}
		else {
			this.attributeSets = new AttributeSetCollection(attributeSets);
		}
	}
	
	public void instantiate(ProcessingEnv env, Node sourceNode,
							ResultHandler result)
		throws XSLException
	{
		Trace.traceTemplate("element");
		NamespaceName ns;
		// Starts empty so that the IllegalNameException handler can report a name even if
		// evaluation failed first.
		String qname = "";
		try {
			qname = env.getContext().evaluate(sourceNode, name).getStringValue();
			// An invalid name is reported, but processing goes on and tries startElement with it.
			if (!XMLUtil.isQName(qname)) {
				env.reportError(getNamespaceContext(), "pe5", qname);
			}
			int colon = qname.indexOf(':');
			String prefix;
			// For "xs:item" the prefix is "xs"; a name with no colon gets the empty prefix.
			if (colon != -1) {
				prefix = qname.substring(0, colon);
			}
			else {
				prefix = "";
			}
			if (namespace == null) {
				ns = env.getContext().getNamespaceName(prefix);
			}
			else {
				ns = new NamespaceName(env.getContext().evaluate(sourceNode, namespace)
									   .getStringValue());
			}

			// Output namespace.
			result.startElement(qname);
			// Nothing is declared when the prefix resolved to no namespace or to an empty one.
			if (ns == null || ns.isEmpty()) {
				// No namespace declared.
			}
			else {
				env.resultNamespace(result, prefix, ns);
			}
			// Add any attribute sets.
			if (attributeSets != null) {
				attributeSets.instantiate(env, sourceNode, result);
			}
			// Process child instructions.
			instantiateTemplates(env, sourceNode, result);
			result.endElement(qname);
		}
		catch (XPathEvaluationException e) {
			env.reportError(getNamespaceContext(), "pe2", e.getMessage());
		}
		catch (IllegalNameException e) {
			env.reportError(getNamespaceContext(), "pe5", qname);
		}
		catch (IllegalNodeException e) {
			env.reportError(getNamespaceContext(), "pe7");
		}
		catch (ResultException e) {
			env.reportError(getNamespaceContext(), "pe8", e.getMessage());
		}
	}
	
	public void dump(PrintWriter out, int indent)
	{
		Util.indent(out, indent);
		out.println("element");
		Util.indent(out, indent + 1);
		out.println("name");
		// Only the name expression is dumped; the namespace expression and attribute sets are not
		// shown.
		name.dump(out, indent + 2);
		super.dump(out, indent);
	}

	private final Expression name;
	private final Expression namespace;
	private final AttributeSetCollection attributeSets;
}
