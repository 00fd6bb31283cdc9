/*
 * Strategy for single values, adding its syntax and a check on input type before creation.
 */
package com.novell.admin.ns;

public interface ValueStrategy extends Strategy {
  Syntax getSyntax();

  boolean canCreateValue(Object obj);
}
