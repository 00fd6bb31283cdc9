/*
 * Hands the whole attribute group to the request in one call and adds no checks of its own.
 */
package com.novell.service.iPrint.ipp;

/**
 * Writes print service attributes (set-service-attributes) into a request.
 */
public class IPPServiceAttribute
{
    public static void addServiceAttributes(IPPAttributeGroup group, IPPRequest request)
    {
	request.addAttributes(group);
    }
}
