package com.novell.application.install;

/**
 * The form of a InstallContainer that the installed profile keeps (see serialClone): the attributes
 * filled in by fillAttributes, the full object in its custom serialized bytes.
 */
public class IpInstallContainer extends InstallContainer {

    public IpInstallContainer() {
        super();
    }
}
