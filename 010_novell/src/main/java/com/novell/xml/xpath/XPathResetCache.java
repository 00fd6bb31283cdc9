/*
 * Implemented by anything that holds values between runs and must clear them when resetCache is
 * called.
 */
package com.novell.xml.xpath;

/**
 * Something that caches values between runs and must drop them before the next run.
 */
public interface XPathResetCache
{
  void resetCache();
}
