package com.novell.security.sso;
public abstract class Secret {
  protected String id;
  protected Secret(String id) { this.id = id; }
}
