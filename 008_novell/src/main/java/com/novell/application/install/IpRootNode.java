package com.novell.application.install;

/**
 * The form of a RootNode that the installed profile keeps (see serialClone): the attributes
 * filled in by fillAttributes, the full object in its custom serialized bytes.
 */
public class IpRootNode extends RootNode {

    public IpRootNode() {
        super();
    }
}
