/*
 * WildcardName calls getNamespaceName when it builds a prefixed name test, and treats a null or
 * empty result as an undeclared prefix.
 */
package com.novell.xml.xpath;

import com.novell.xml.util.ExpandedQName;
import com.novell.xml.util.NamespaceName;

/**
 * Resolves the namespace prefixes written in an expression.
 */
public interface NamespaceContext
{
  NamespaceName getNamespaceName(String prefix);
  ExpandedQName getExpandedName(String qName);
}
