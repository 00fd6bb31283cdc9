/*
 * Names and numbers a kind of value and holds the strategy that does its work, and both
 * createValueComponent methods simply delegate to that strategy. The id also orders values of
 * differing syntaxes in the strategies' compare methods.
 */
package com.novell.admin.ns;

import java.io.Serializable;

public abstract class Syntax implements Serializable {
  private Strategy strategy;
  private String syntaxName;
  private int syntaxId;

  protected Syntax(String name, Strategy stgy, int id) {
    strategy = stgy;
    syntaxName = name;
    syntaxId = id;
  }

  public Strategy getStrategy() {
    return strategy;
  }

  public String getName() {
    return syntaxName;
  }

  public int getId() {
    return syntaxId;
  }

  public String toString() {
    return syntaxName;
  }

  public ValueComponent createValueComponent() {
    return strategy.createValueComponent();
  }

  public ValueComponent createValueComponent(Object initData)
          throws ComponentCreationException {
    return strategy.createValueComponent(initData);
  }
}
