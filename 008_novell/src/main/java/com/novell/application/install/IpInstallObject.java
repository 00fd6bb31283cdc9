/*
 * Installed-profile subclass of InstallObject. Its serialClone returns the object itself, so
 * saving it again creates no additional copy.
 */
package com.novell.application.install;

/**
 * The form of a InstallObject that the installed profile keeps (see serialClone): the attributes
 * filled in by fillAttributes, the full object in its custom serialized bytes.
 */
public class IpInstallObject extends InstallObject {

    public IpInstallObject() {
        super();
    }

    /** Already the installed-profile form: saving it again keeps it as it is. */
    public InstallObjectProxy serialClone() {
        return this;
    }
}
