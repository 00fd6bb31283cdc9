/*
 * Re-exposes the parent's two constructors in this package and adds nothing else.
 */
package com.novell.ecb.security;

import java.io.File;

/**
 * Key store file, type and password shared by the key store commands; the defaults (the
 * JDK's cacerts, its default type, "changeit") come from the eguide copy of this class.
 */
public class KeyStoreBasic extends com.novell.eguide.security.KeyStoreBasic {
  public KeyStoreBasic() {
    super();
  }

  public KeyStoreBasic(File file, String type, String password) {
    // Passes the password before the type, the reverse of this constructor's own parameter order.
    super(file, password, type);
  }
}
