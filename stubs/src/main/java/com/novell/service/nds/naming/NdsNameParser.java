package com.novell.service.nds.naming;

import java.util.Properties;
import javax.naming.CompoundName;
import javax.naming.Name;
import javax.naming.NameParser;
import javax.naming.NamingException;

/**
 * Replacement for outside code (the directory client library) used by the installer: parses dotted directory names
 * ("CN=FS1.OU=Eng.O=Org"), leaf first.
 */
public class NdsNameParser implements NameParser {

    private static final Properties SYNTAX = new Properties();
    static {
        SYNTAX.put("jndi.syntax.direction", "right_to_left");
        SYNTAX.put("jndi.syntax.separator", ".");
        SYNTAX.put("jndi.syntax.ignorecase", "true");
        SYNTAX.put("jndi.syntax.escape", "\\");
    }

    private final String treeName;

    public NdsNameParser(String treeName) {
        this.treeName = treeName;
    }

    public Name parse(String name) throws NamingException {
        return new CompoundName(name, SYNTAX);
    }
}
