package com.novell.service.ndps;

/**
 * Replacement for outside code (the print services client library): an object named by its simple name.
 */
public class ObjIdent_SimpleName {

    private final String name;

    public ObjIdent_SimpleName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
