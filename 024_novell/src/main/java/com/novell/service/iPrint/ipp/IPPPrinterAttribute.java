/*
 * Hands the whole group to the request, which writes each attribute and its values in order.
 */
package com.novell.service.iPrint.ipp;

/**
 * Writes printer attributes (create-printer, set-printer-attributes) into a request.
 */
public class IPPPrinterAttribute
{
    public static void addPrinterAttributes(IPPAttributeGroup group, IPPRequest request)
    {
	request.addAttributes(group);
    }
}
