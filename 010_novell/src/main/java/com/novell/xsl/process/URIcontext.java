/*
 * Maps document nodes to the base URLs used for resolving relative URIs.
 */
package com.novell.xsl.process;

import java.net.URL;
import org.w3c.dom.Node;

/**
 * Knows the base URI of each document in use.
 */
public interface URIcontext
{
  URL getBaseURI(Node node);
  void addBaseURI(Node node, URL url);
}
