/*
 * Wraps one string under a syntax whose strategy must be a StringStrategy. The constructor checks
 * this, so later casts of that strategy, as in isLegalString, succeed.
 */
package com.novell.admin.ns;

import com.novell.admin.common.exceptions.AdminError;

public final class StringValue extends Value {
  private String value;
  private static final int BAD_STRATEGY = 1;

  public StringValue(Syntax syntax, String str) {
    super(syntax);
    if (!(syntax.getStrategy() instanceof StringStrategy))
      throw new AdminError(BAD_STRATEGY, StringValue.this.getClass());

    value = str;
  }

  public String getValue() {
    return value;
  }

  public Object getObjectValue() {
    return value;
  }

  public boolean isLegalString(String str) {
    StringStrategy strategy = (StringStrategy)getSyntax().getStrategy();
    return strategy.isLegalString(str);
  }
}
