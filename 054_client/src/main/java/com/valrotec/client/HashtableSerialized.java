/*
 * Hashtable with a fixed serialVersionUID of 1, so its serialized form keeps one stable version
 * identifier.
 */
package com.valrotec.client;

import java.util.Hashtable;

/**
 * Hashtable of the DHCP data (subnets, ranges, addresses) that is handed to the server as a value,
 * so it goes over the transport by Java serialization.
 */
public class HashtableSerialized extends Hashtable implements java.io.Serializable
{
    private static final long serialVersionUID = 1L;
}
