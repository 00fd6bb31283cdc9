/*
 * Holds one registry value as a public type, name and data triple, which NetwareRegistryKey builds
 * from query results and passes to its setters, and renders it as text.
 */
package com.valrotec.server.registry;

/** Value - Class for presenting Values(tuples: name, value and type) 
 *  in key's value list.
 * @see RegistryKey
 * @see NetwareRegistryKey
 */
public class Value {
  public int type;
  public String name;
  public Object value;

  // ----

  public Value(int type, String name, Object value) {
    this.type  = type;
    this.name  = name;
    this.value = value;
  } // Value()

  // ----

  public String toString() {
    StringBuffer buf = new StringBuffer("value: ");
    // Byte arrays print as two-digit uppercase hex separated by spaces, and String arrays are
    // joined with "; ", followed by class name and type: {10, -1} of type 3 gives "value: 0A FF
    // ([B,3)".
    if(value instanceof byte[]) {
      byte[] ba = (byte[]) value;
      for(int i = 0; i < ba.length; i++) {
        if(i > 0) buf.append(' ');
	int b = ba[i] & 0x7F;
	if(ba[i] < 0) b += 0x80;
        String s = Integer.toString(b, 16).toUpperCase();
        if(s.length() < 2) buf.append('0');
        buf.append(s);
      } // for
    }
    else if(value instanceof String[]) {
      String[] sa = (String[]) value;
      for(int i = 0; i < sa.length; i++) {
        if(i > 0) buf.append("; ");
        buf.append(sa[i]);
      } // for
    }
    else {
      buf.append(value);
    } // if
    buf.append(" (");
    buf.append(value.getClass().getName());
    buf.append(',');
    buf.append(type);
    buf.append(')');
    return buf.toString();
  } // toString()

} // Value
