/*
 * Describes a serializable scope by a key string, a description string and an untyped snapin type
 * object.
 */
package com.novell.application.console.snapin.scope;

import java.io.Serializable;

public interface Scope extends Serializable
{
    public abstract String getScopeKey();

    public abstract String getScopeDescription();

    public Object getSnapinType();
}
