/*
 * Qualifier hooks for adding or removing an attribute of a Browsable, each returning a boolean.
 */
package com.novell.application.install.util;

public interface DataQualifier extends Qualifier {
    boolean onAdd(Browsable obj, String attr) throws InstallException;
    boolean onRemove(Browsable obj, String attr) throws InstallException;
}
