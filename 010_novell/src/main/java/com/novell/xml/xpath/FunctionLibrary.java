/*
 * Interface for looking up, testing for and adding callable functions by expanded name.
 */
package com.novell.xml.xpath;

import com.novell.xml.util.ExpandedQName;

/**
 * The functions an expression may call, by expanded name.
 */
public interface FunctionLibrary
{
  Function getFunction(ExpandedQName name) throws XPathParserException;
  boolean isFunctionAvailable(ExpandedQName name);
  void addFunction(Function f);
}
