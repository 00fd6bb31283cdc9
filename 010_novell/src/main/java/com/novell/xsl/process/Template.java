/*
 * Implemented by every compiled instruction: instantiate writes output for one source node,
 * getNamespaceContext gives the node used for prefixes and error reports, and dump prints the
 * tree.
 */
package com.novell.xsl.process;

import com.novell.xsl.XSLException;
import com.novell.xsl.result.ResultHandler;
import java.io.PrintWriter;
import org.w3c.dom.Node;

/**
 * A compiled instruction of a template body: instantiate writes its result for the source node.
 */
public interface Template
{
  void instantiate(ProcessingEnv env, Node sourceNode, ResultHandler result) throws XSLException;
  Node getNamespaceContext();
  void dump(PrintWriter out, int indent);
}
