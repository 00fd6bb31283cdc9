/*
 * Expressions pass their caches to registerResetCache so they can be cleared before each run;
 * UnaryExpr forwards this to its operand.
 */
package com.novell.xml.xpath;

/**
 * Collects the caches to reset before each run.
 */
public interface XPathResetRegistrar
{
  void registerResetCache(XPathResetCache resetCache);
}
