/*
 * Copies the value of a select expression into the result: a node-set is copied node by node with
 * full subtrees, a result tree fragment is copied from its root, and any other value is written as
 * text. copyNode does the recursive work for both copy paths. Its strip flag is true for source
 * nodes and false for fragment nodes, so whitespace stripping applies only to source nodes.
 * Evaluation and output failures are reported through the processing environment instead of being
 * thrown.
 */
package com.novell.xsl.process;

import com.novell.xml.dom.Namespace;
import com.novell.xml.xpath.AxisAttribute;
import com.novell.xml.xpath.AxisNamespace;
import com.novell.xml.xpath.Expression;
import com.novell.xml.xpath.ExpressionValue;
import com.novell.xml.xpath.NodeSet;
import com.novell.xml.xpath.XPathEvaluationException;
import com.novell.xsl.XSLException;
import com.novell.xsl.debug.Trace;
import com.novell.xsl.result.IllegalNodeException;
import com.novell.xsl.result.ResultException;
import com.novell.xsl.result.ResultHandler;
import com.novell.xsl.util.Util;

import java.io.PrintWriter;

import org.w3c.dom.Comment;
import org.w3c.dom.Node;
import org.w3c.dom.ProcessingInstruction;

/**
 * Class to implement &lt;xsl:copy-of&gt;
 */

public class CopyOfTemplate implements Template {
    public CopyOfTemplate(Expression selectExpr, Node nsContext) {
        this.select = selectExpr;
        this.nsContext = nsContext;
    }
    
    /**
     * Returns the <code>select</code> attribute expression.
     */
    public Expression getSelect() {
        return this.select;
    }
    
    public void instantiate(ProcessingEnv processingEnv,
                            Node node,
                            ResultHandler handler)
        throws XSLException
    {
        Trace.traceTemplate("copy-of");
        
        try {
            ExpressionValue result =
                processingEnv.getContext().evaluate(node, this.select);

            Trace.traceSelect(this.select, result);
                
            // value type 3 is a node-set, 4 an object
            if (result.getValueType() == 3) {
                copyNodeSet(result.getNodeSetValue(), handler, processingEnv);
            }
            else if (result.getValueType() == 4 
                     && result instanceof ResultTreeFragment ) {
                copyResultFragment((ResultTreeFragment) result, handler, processingEnv);
            }
            else {
                // Strings, numbers and booleans all arrive here and are written as their string
                // value.
                String str = result.getStringValue();
                
                handler.characters(str);
            }
        } 
        catch (IllegalNodeException ine) {
            // Each failure is reported under this instruction's namespace context; whatever was
            // already sent to the handler stays in the output.
            processingEnv.reportError(this.getNamespaceContext(),
                                      "pe7");
        }
        catch (ResultException re) {
            processingEnv.reportError(this.getNamespaceContext(),
                                      "pe8",
                                      re.getMessage());
        }
        catch (XPathEvaluationException xpe) {
            processingEnv.reportError(this.getNamespaceContext(),
                                      "pe2",
                                      xpe.getMessage());
        }
    }
    
    public Node getNamespaceContext() {
        return this.nsContext;
    }
    
    public void dump(PrintWriter str, int indent) {
        Util.indent(str, indent);
        str.println("copy-of");
        
        Util.indent(str, indent + 1);
        str.println("select:");
        this.select.dump(str, indent + 2);
    }
    
    //***********************************************************/
    // Package/private methods
    //***********************************************************/
    
    private void copyNode(Node node,
                         ResultHandler resultHandler,
                         ProcessingEnv processingEnv,
                         boolean strip) 
        throws IllegalNodeException, 
               ResultException, 
               XSLException  {

        switch (node.getNodeType()) {
        case Node.ELEMENT_NODE:
            // The element is opened before its attributes and namespaces are emitted, then its
            // children follow, so the handler receives the attribute data ahead of any child
            // content.
            resultHandler.startElement(node.getNodeName());
            // copy attributes
            
            AxisAttribute axisAttr = new AxisAttribute();
            axisAttr.setup(node, processingEnv.getContext());
            Node attr = axisAttr.first();
            while (attr != null) {
                // Each attribute node goes back through copyNode and lands in the attribute case.
                copyNode(attr, resultHandler, processingEnv, strip);
                attr = axisAttr.next();
            }

            // copy namespaces
            AxisNamespace axisNS = new AxisNamespace();
            axisNS.setup(node, processingEnv.getContext());
            Node ns = axisNS.first();
            while (ns != null) {
                // Each node from the namespace axis is declared on the copy through the
                // ProcessingEnv helper, using its prefix and namespace name.
                ProcessingEnv.resultNamespace(resultHandler,
                                              ns.getNodeName(),
                                              ((Namespace)ns).getNamespaceName());
                ns = axisNS.next();
            }

            // copy children
            Node child = node.getFirstChild();
            while (child != null) {
                copyNode(child, resultHandler, processingEnv, strip);
                child = child.getNextSibling();
            }
            
            resultHandler.endElement(node.getNodeName());
            break;
                
        case Node.ATTRIBUTE_NODE:
            resultHandler.attribute(node.getNodeName(),
                                    node.getNodeValue());
            break;
                
        case Node.TEXT_NODE:
        case Node.CDATA_SECTION_NODE:
            // Whitespace-only text is dropped only when strip is set and the context's strip list
            // accepts the parent with no xml:space preserve above it; fragment text is always kept
            // because strip is false there.
            if (!strip || !processingEnv.getContext().stripNode(node)) {    
                resultHandler.characters(node.getNodeValue());
            }
            break;
                
        // A document or fragment node writes nothing itself; only its children are copied.
        case Node.DOCUMENT_NODE:
        case Node.DOCUMENT_FRAGMENT_NODE:
            Node docChild = node.getFirstChild();
            while (docChild != null) {
                copyNode(docChild, resultHandler, processingEnv, strip);
                docChild = docChild.getNextSibling();
            }
            break;

        case Node.PROCESSING_INSTRUCTION_NODE:
            resultHandler.processingInstruction(
                                     ((ProcessingInstruction) node).getTarget(),
                                     ((ProcessingInstruction) node).getData());
            break;

        case Node.COMMENT_NODE:
            resultHandler.comment(((Comment) node).getNodeValue());
            break;
            
        // Namespace nodes from the namespace axis use this type code; the cast reads the namespace
        // name bound to their prefix.
        case -1:
            // namespace node
            ProcessingEnv.resultNamespace(resultHandler, 
                                          node.getNodeName(), 
                                          ((Namespace)node).getNamespaceName());
            break;

        // Other node types, such as document types, entity references and notations, produce no
        // output.
        default:
            break;
        }
    }

    /**
     * Copies the nodes in the order the node-set's first and next return them, with whitespace
     * stripping enabled for each.
     */
    private void copyNodeSet(NodeSet set,
                             ResultHandler resultHandler,
                             ProcessingEnv processingEnv) 
        throws IllegalNodeException, 
               ResultException, 
               XSLException  {

        Node n = set.first();

        while (n != null) {
            copyNode(n, resultHandler, processingEnv, true);
            n = set.next();
        }
    }
    
    private void copyResultFragment(ResultTreeFragment frag,
                                    ResultHandler resultHandler,
                                    ProcessingEnv processingEnv) 
        throws IllegalNodeException, 
               ResultException, 
               XSLException  {
        
        Node root = frag.getRoot();
        
        // A fragment with no root produces no output.
        if (root != null) {
            copyNode(root, resultHandler, processingEnv, false);
        }
    }
    
    //***********************************************************/
    // private/class members
    //***********************************************************/

    private final Expression select;
    private final Node nsContext;
}
