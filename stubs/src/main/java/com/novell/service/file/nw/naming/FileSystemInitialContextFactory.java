package com.novell.service.file.nw.naming;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.spi.InitialContextFactory;

/**
 * Replacement for outside code (the file-system client library): JNDI factory of the volumes'
 * context.
 */
public class FileSystemInitialContextFactory implements InitialContextFactory {
    public Context getInitialContext(Hashtable env) {
        // The environment is ignored here, though JNDI hands it to the factory for building the
        // context.
        return new FileSystemInitialDirContext();
    }
}
