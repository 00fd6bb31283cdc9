/*
 * Read-only view of an attribute description, namely its name and the class of its value, which
 * ClassInfo implements.
 */
package com.novell.application.install;

/**
 * Describes one settable attribute of a profile object, as getAttrItem returns it: the name
 * to pass to setAttribute and the class of its value.
 */
public interface ClassInfoProxy {

    public String getName();

    public Class getType();
}
