package com.novell.utility.nds.schema.extend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the directory's schema extension tool (outside code). It reads the schema file;
 * extending the tree's schema needs the original directory, which this machine has not.
 */
public class SchemaExtender {

    private final byte[] schema;

    public SchemaExtender(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0)
            out.write(buf, 0, n);
        in.close();
        schema = out.toByteArray();
    }

    public void extendSchema(String treeName, boolean verbose) throws Exception {
        throw new Exception("The schema of tree " + treeName + " can't be extended here (" + schema.length + " bytes of schema read)");
    }
}
