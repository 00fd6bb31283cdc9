/*
 * Token for an axis name in an XPath expression, identified by its id and printed through the
 * NAMES table.
 */
package com.novell.xml.xpath;

/**
 * An axis name, by id: 1 ancestor, 2 ancestor-or-self, 3 attribute, 4 child, 5 descendant,
 * 6 descendant-or-self, 7 following, 8 following-sibling, 9 namespace, 10 parent,
 * 11 preceding, 12 preceding-sibling, 13 self.
 */
public class AxisNameToken extends Token
{
  public AxisNameToken(int id)
  {
    super(14);
    this.id = id;
  }

  public int getId()
  {
    return id;
  }

  public String toString()
  {
    return NAMES[id];
  }

  /**
   * Index 0 is empty so ids 1 to 13 index their names directly; an id outside 0 to 13 makes
   * toString throw ArrayIndexOutOfBoundsException.
   */
  static final String[] NAMES = {"", "ancestor", "ancestor-or-self", "attribute", "child",
    "descendant", "descendant-or-self", "following", "following-sibling", "namespace", "parent",
    "preceding", "preceding-sibling", "self"};

  private int id;
}
