/*
 * Declares lookups of a named container's items and of an item's integer flags.
 */
package com.valrotec.server;

import java.util.Enumeration;

public interface CommandEnum  {
    public Enumeration getContainerItems(String container);
    public Enumeration getContainerItems(String container,boolean propertyList);
    public int getContainerItemFlags(String item);
}
