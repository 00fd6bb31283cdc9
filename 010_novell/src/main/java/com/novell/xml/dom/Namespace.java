/*
 * Node type that adds one accessor, returning the namespace as a NamespaceName value.
 */
package com.novell.xml.dom;

import com.novell.xml.util.NamespaceName;
import org.w3c.dom.Node;

/**
 * A namespace node: its name is the prefix, its value the namespace name.
 */
public interface Namespace extends Node
{
  NamespaceName getNamespaceName();
}
