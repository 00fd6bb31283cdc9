/*
 * Checks that a SharedValue keeps its key-value pairs through Java serialization: a value written
 * to an ObjectOutputStream and read back gives the same string for its key.
 */
package com.novell.ecb.secretstore;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

/** A shared secret's key-value pairs, passed on as a serialized SharedValue. */
public class SharedValueTest {
    @Test
    public void keepsPairsThroughSerialization() throws Exception {
        SharedValue value = new SharedValue();
        value.addValue("Username", "ana");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(value);
        out.close();
        // The copy is rebuilt from bytes alone, so finding the pair proves it was serialized.
        SharedValue copy = (SharedValue) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("ana", copy.getValue("Username"));
    }
}
