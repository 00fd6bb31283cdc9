/*
 * Copies the current source node to the result as xsl:copy does, and the kind of node decides what
 * is written. Only elements and document roots go on to run the child templates held by
 * TemplateCollection. For an element, the start tag comes first, then its in-scope namespace
 * nodes, then any attribute sets, then the children, then the end tag. Failures from the result
 * handler are reported through env instead of being thrown out of instantiate.
 */
package com.novell.xsl.process;

import com.novell.xml.dom.Namespace;
import com.novell.xml.xpath.AxisNamespace;
import com.novell.xsl.XSLException;
import com.novell.xsl.debug.Trace;
import com.novell.xsl.result.AttributeAfterChildException;
import com.novell.xsl.result.IllegalNameException;
import com.novell.xsl.result.IllegalNodeException;
import com.novell.xsl.result.ResultException;
import com.novell.xsl.result.ResultHandler;
import com.novell.xsl.util.Util;
import java.util.Collection;

import java.io.PrintWriter;

import org.w3c.dom.Node;

/**
 * Implements the instantiation of the xsl:copy instruction.
 */

public class CopyTemplate extends TemplateCollection
{
	public CopyTemplate(Collection attributeSets,
				 Template[] templates, Node namespaceContext)
	{
		super(templates, namespaceContext);
		// A null or empty collection is stored as null, which is how instantiate knows to skip
		// attribute sets.
		if (attributeSets == null || attributeSets.size() == 0) {
			this.attributeSets = null;
		}
		else {
			this.attributeSets = new AttributeSetCollection(attributeSets);
		}
	}

	public void instantiate(ProcessingEnv env, Node sourceNode, ResultHandler result)
		throws XSLException
	{
		Trace.traceTemplate("copy");
		try {
			// Node types with no case here, such as entity references, produce nothing and run no
			// child templates.
			switch (sourceNode.getNodeType()) {
			case Node.ATTRIBUTE_NODE:
				result.attribute(sourceNode.getNodeName(),
								 sourceNode.getNodeValue());
				break;
				
			case Node.ELEMENT_NODE:
				{
					String qname = sourceNode.getNodeName();
					result.startElement(qname);
					// Add any namespaces.
					AxisNamespace namespaces = new AxisNamespace();
					// Walks the namespace axis of the source element so that each in-scope
					// namespace is declared on the copy.
					namespaces.setup(sourceNode, env.getContext());
					for (Node node = namespaces.first(); node != null;
						 node = namespaces.next()) {
						env.resultNamespace(result,
											node.getNodeName(), ((Namespace)node).getNamespaceName());
					}
					// Add any attribute sets. It is an error to
					// have activated any attribute sets before
					// now.
					if (attributeSets != null) {
						attributeSets.instantiate(env, sourceNode, result);
					}
					// Copy contents.
					instantiateTemplates(env, sourceNode, result);
					result.endElement(qname);
				}
				break;
				
			case Node.COMMENT_NODE:
				result.comment(sourceNode.getNodeValue());
				break;
				
			case Node.DOCUMENT_FRAGMENT_NODE:
			// A root or fragment produces no node of its own; only its child templates run,
			// directly into the current result.
			case Node.DOCUMENT_NODE:
				instantiateTemplates(env, sourceNode, result);
				break;
				
			// Namespace node.
			case -1:
				env.resultNamespace(result, sourceNode.getNodeName(),
									((Namespace)sourceNode).getNamespaceName());
				break;
				
			case Node.PROCESSING_INSTRUCTION_NODE:
				result.processingInstruction(sourceNode.getNodeName(),
											 sourceNode.getNodeValue());
				break;
				
			case Node.TEXT_NODE:
			case Node.CDATA_SECTION_NODE:
				result.characters(sourceNode.getNodeValue());
				break;
				
			}
		}
		catch (AttributeAfterChildException e) {
			env.reportError(getNamespaceContext(),
							"pe6", sourceNode.getNodeName());
		}
		catch (IllegalNameException e) {
			env.reportError(getNamespaceContext(),
							"pe5", sourceNode.getNodeName());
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
		out.println("copy");
		super.dump(out, indent);
	}

	private final AttributeSetCollection attributeSets;
}
