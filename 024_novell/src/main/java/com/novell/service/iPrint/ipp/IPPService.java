/*
 * Sends administrative IPP requests to one print service and turns each reply into an exception, a
 * list of attribute groups, stored fields, a stream or a Properties object. Most operation methods
 * follow one path: encode a header and an operation group holding the charset, language, service
 * URI and optional user name, add the operation's own attributes, close with the end tag, send
 * through the shared IPPHttp object, read the reply into a fresh IPPAttributeSet, then disconnect.
 * The constructor sets the URI, credentials and connection, and every later call reuses them.
 * setConfig is the only method that replaces the URI and connection, so calls made after it go to
 * the renamed service. getConfig and setConfig fill the host, tree, password and directory-server
 * fields that the plain getters return, and getProfileData leaves the connection open so the
 * caller can read the reply body.
 */
package com.novell.service.iPrint.ipp;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Properties;

/**
 * Extends IPP, which supplies the getTransactionId call placed in every request header below.
 */
public class IPPService extends IPP
{
	/**
	 * Holds the same number that the constructor writes into directoryServerPort and that
	 * setConfig sends when it is given a negative port.
	 */
	final int defaultDSPort = 524;
	IPPJob ippJobRef;
	/**
	 * Text form of the service URI, sent as the service-uri attribute by most operations;
	 * setConfig rewrites its last path segment.
	 */
	String ippUri;
	/**
	 * Parsed form of ippUri, given to IPPHttp; setConfig reads its protocol, port and path to
	 * build the URI it sends.
	 */
	IPPUri uri;
	/**
	 * Shared connection that every operation writes its request to and reads its reply from;
	 * setConfig replaces it.
	 */
	IPPHttp httpRef;
	/**
	 * Kept so that setConfig can build a replacement IPPHttp with the same client settings the
	 * constructor used.
	 */
	IPPClientConfig ippConf;

   	/**
   	 * Convenience form that delegates to the full constructor with a newly built default
   	 * IPPClientConfig.
   	 */
   	public IPPService(String ippuri, String username, String password, String tree)
        throws IPPException
    {
    	this(ippuri, username, password, tree, new IPPClientConfig());
    }

    /**
     * Parses the URI before anything else, so a malformed URI throws IPPException with only ippUri
     * assigned. The user, password and tree are also kept in private fields because setConfig
     * needs them to rebuild the connection later.
     */
    public IPPService(String ippuri, String user, String pass, String ndsTree, IPPClientConfig ippclientconfig)
        throws IPPException
    {
        ippUri = ippuri;
        uri = new IPPUri(ippuri);
        httpRef = new IPPHttp(uri, user, pass, ndsTree, ippclientconfig);
        // Starting value that getDirectoryServerPort returns until getConfig or setConfig changes
        // it.
        directoryServerPort = 524;
        username = user;
        password = pass;
        tree = ndsTree;
        ippConf = ippclientconfig;
    }

    /**
     * Sends the shutdown request for this service, with an optional ds-server-name, and returns
     * normally only if the reply reads without an IPPException.
     */
    public void shutdownService(String dsServerName)
        throws IPPException
    {
        IPPAttributeSet ippattributeset = new IPPAttributeSet();
        IPPRequest ipprequest = new IPPRequest();
        IPPError.printDebugString("======== OPERATION_SHUTDOWN-SERVICE ========");
        // 257 is 0x0101, the IPP version 1.1 header. 16412 is the operation id that every method
        // here uses except listPrintersOld and getProfileData; the actual action is named later by
        // the operation-name keyword.
        ipprequest.addShort((short)257);
        ipprequest.addShort((short)16412);
        // The transaction id fills the four-byte request-id slot of the IPP header, which comes
        // right after the version and operation id.
        ipprequest.addInt(getTransactionId());
        // In IPP, tag 1 opens the operation-attributes group, and the standard requires
        // attributes-charset and attributes-natural-language to come first in it. That is why
        // every request starts with this same pair.
        ipprequest.addByte((byte)1);
        // The first byte of each attribute is its IPP value tag: 71 is charset, 72
        // naturalLanguage, 69 uri, 66 nameWithoutLanguage and 68 keyword.
        ipprequest.addStringAttribute((byte)71, "attributes-charset", "utf-8");
        ipprequest.addStringAttribute((byte)72, "attributes-natural-language", "en-us");
        ipprequest.addStringAttribute((byte)69, "service-uri", ippUri);
        // With a null username the requesting-user-name attribute is left out instead of being
        // sent empty.
        if(username != null)
            ipprequest.addStringAttribute((byte)66, "requesting-user-name", username);
        ipprequest.addStringAttribute((byte)68, "operation-name", "shutdown-service");
        // Also optional: with a null dsServerName the request carries only the common attributes
        // and operation-name.
        if(dsServerName != null)
            ipprequest.addStringAttribute((byte)66, "ds-server-name", dsServerName);
        // Tag 3 ends the attribute section; the request must be complete before this byte, because
        // it is sent as it stands on the next line.
        ipprequest.addByte((byte)3);
        // The request is sent as one message, then the reply is parsed from the same httpRef. An
        // error reply reaches this method as an IPPException thrown by readAttributes.
        httpRef.sendSimpleRequest(ipprequest);
        IPPError.printDebugString("Ready to get results back... ");
        try
        {
            ippattributeset.readAttributes(httpRef);
        }
        catch(IPPException ippexception)
        {
            IPPError.printDebugString("IPPService.shutdownService - readAttributes FAILED");
            // The failure is rethrown after logging, so the disconnect below runs only when the
            // reply was read successfully.
            throw ippexception;
        }
        IPPError.printDebugString("Disconnecting");
        // Closes the connection once the whole reply has been consumed; the next operation sends
        // through the same httpRef object.
        httpRef.disconnect();
    }

    /**
     * Sends the startup request. Unlike shutdownService, it turns error code 1028 into an
     * exception whose message is the ds-object-name value found in the reply.
     */
    public void startupService(String dsServerName)
        throws IPPException
    {
        IPPAttributeSet ippattributeset = new IPPAttributeSet();
        IPPRequest ipprequest = new IPPRequest();
        IPPError.printDebugString("======== OPERATION_STARTUP-SERVICE ========");
        ipprequest.addShort((short)257);
        ipprequest.addShort((short)16412);
        ipprequest.addInt(getTransactionId());
        ipprequest.addByte((byte)1);
        ipprequest.addStringAttribute((byte)71, "attributes-charset", "utf-8");
        ipprequest.addStringAttribute((byte)72, "attributes-natural-language", "en-us");
        ipprequest.addStringAttribute((byte)69, "service-uri", ippUri);
        if(username != null)
            ipprequest.addStringAttribute((byte)66, "requesting-user-name", username);
        ipprequest.addStringAttribute((byte)68, "operation-name", "startup-service");
        if(dsServerName != null)
            ipprequest.addStringAttribute((byte)66, "ds-server-name", dsServerName);
        ipprequest.addByte((byte)3);
        httpRef.sendSimpleRequest(ipprequest);
        IPPError.printDebugString("Ready to get results back... ");
        try
        {
            ippattributeset.readAttributes(httpRef);
        }
        catch(IPPCertException ippcertexception)
        {
            throw ippcertexception;
        }
        catch(IPPException ippexception)
        {
            // Error 1028 is handled by reading the reply groups that readAttributes had already
            // stored in ippattributeset before it threw.
            if(ippexception.getErrorCode() == 1028)
            {
                int i = 0;
                // Groups are scanned in order, and the first ds-object-name with a non-null value
                // ends the scan. For example, if group 0 has no such attribute and group 1 holds a
                // value V, the exception thrown is (V, 1028).
                for(; i < ippattributeset.attrGroupPtr.size(); i++)
                {
                    IPPAttribute ippattribute = ((IPPAttributeGroup)ippattributeset.attrGroupPtr.get(i)).findAttributeInGroup("ds-object-name");
                    if(ippattribute != null)
                    {
                        IPPValue ippvalue = ippattribute.next();
                        // An attribute whose first value is null does not stop the scan; the loop
                        // moves on to the next group.
                        if(ippvalue != null)
                            throw new IPPException((String)ippvalue.value, 1028);
                    }
                }

                // Reached when no group held a usable ds-object-name; the caller still gets code
                // 1028, with the message "unknown".
                throw new IPPException("unknown", 1028);
            } else
            {
                // Any other error code passes through unchanged, without the log line the other
                // methods write.
                throw ippexception;
            }
        }
        IPPError.printDebugString("Disconnecting");
        httpRef.disconnect();
    }

    /**
     * Creates a printer named printerName, tied to dsObjectName, on this service. An optional
     * attribute group carries further printer settings.
     */
    public void createPrinter(String printerName, String dsObjectName, IPPAttributeGroup ippattributegroup)
        throws IPPException
    {
        IPPAttributeSet ippattributeset = new IPPAttributeSet();
        IPPRequest ipprequest = new IPPRequest();
        IPPError.printDebugString("======== OPERATION_CREATE-PRINTER ========");
        ipprequest.addShort((short)257);
        ipprequest.addShort((short)16412);
        ipprequest.addInt(getTransactionId());
        ipprequest.addByte((byte)1);
        ipprequest.addStringAttribute((byte)71, "attributes-charset", "utf-8");
        ipprequest.addStringAttribute((byte)72, "attributes-natural-language", "en-us");
        ipprequest.addStringAttribute((byte)69, "service-uri", ippUri);
        if(username != null)
            ipprequest.addStringAttribute((byte)66, "requesting-user-name", username);
        ipprequest.addStringAttribute((byte)68, "operation-name", "create-printer");
        // Both naming attributes are always written. What a null printerName or dsObjectName
        // produces depends on IPPRequest.addStringAttribute.
        ipprequest.addStringAttribute((byte)66, "printer-name", printerName);
        ipprequest.addStringAttribute((byte)66, "ds-object-name", dsObjectName);
        // With a null group only the naming attributes are sent. Otherwise IPPPrinterAttribute
        // writes the group's attributes between the names and the end tag, in whatever form it
        // chooses.
        if(ippattributegroup != null)
            IPPPrinterAttribute.addPrinterAttributes(ippattributegroup, ipprequest);
        ipprequest.addByte((byte)3);
        httpRef.sendSimpleRequest(ipprequest);
        IPPError.printDebugString("Ready to get results back... ");
        try
        {
            ippattributeset.readAttributes(httpRef);
        }
        catch(IPPException ippexception)
        {
            IPPError.printDebugString("IPPService.createPrinter - readAttributes FAILED");
            throw ippexception;
        }
        IPPError.printDebugString("Disconnecting");
        httpRef.disconnect();
    }

    /**
     * Removes the printer named printerName from this service; only the common attributes and
     * printer-name are sent.
     */
    public void removePrinter(String printerName)
        throws IPPException
    {
        IPPAttributeSet ippattributeset = new IPPAttributeSet();
        IPPRequest ipprequest = new IPPRequest();
        IPPError.printDebugString("======== OPERATION_REMOVE-PRINTER ========");
        ipprequest.addShort((short)257);
        ipprequest.addShort((short)16412);
        ipprequest.addInt(getTransactionId());
        ipprequest.addByte((byte)1);
        ipprequest.addStringAttribute((byte)71, "attributes-charset", "utf-8");
        ipprequest.addStringAttribute((byte)72, "attributes-natural-language", "en-us");
        ipprequest.addStringAttribute((byte)69, "service-uri", ippUri);
        if(username != null)
            ipprequest.addStringAttribute((byte)66, "requesting-user-name", username);
        ipprequest.addStringAttribute((byte)68, "operation-name", "remove-printer");
        ipprequest.addStringAttribute((byte)66, "printer-name", printerName);
        ipprequest.addByte((byte)3);
        httpRef.sendSimpleRequest(ipprequest);
        IPPError.printDebugString("Ready to get results back... ");
        try
        {
            ippattributeset.readAttributes(httpRef);
        }
        catch(IPPException ippexception)
        {
            IPPError.printDebugString("IPPService.removePrinter - readAttributes FAILED");
            throw ippexception;
        }
        IPPError.printDebugString("Disconnecting");
        httpRef.disconnect();
    }

    /**
     * Sends printer-name and ds-object-name with the add-printer-object keyword.
     * removePrinterObject sends the same two values and differs only in the keyword.
     */
    public void addPrinterObject(String printerName, String dsObjectName)
        throws IPPException
    {
        IPPAttributeSet ippattributeset = new IPPAttributeSet();
        IPPRequest ipprequest = new IPPRequest();
        IPPError.printDebugString("======== OPERATION_ADD-PRINTER-OBJECT ========");
        ipprequest.addShort((short)257);
        ipprequest.addShort((short)16412);
        ipprequest.addInt(getTransactionId());
        ipprequest.addByte((byte)1);
        ipprequest.addStringAttribute((byte)71, "attributes-charset", "utf-8");
        ipprequest.addStringAttribute((byte)72, "attributes-natural-language", "en-us");
        ipprequest.addStringAttribute((byte)69, "service-uri", ippUri);
        if(username != null)
            ipprequest.addStringAttribute((byte)66, "requesting-user-name", username);
        ipprequest.addStringAttribute((byte)68, "operation-name", "add-printer-object");
        ipprequest.addStringAttribute((byte)66, "printer-name", printerName);
        ipprequest.addStringAttribute((byte)66, "ds-object-name", dsObjectName);
        ipprequest.addByte((byte)3);
        httpRef.sendSimpleRequest(ipprequest);
        IPPError.printDebugString("Ready to get results back... ");
        try
        {
            ippattributeset.readAttributes(httpRef);
        }
        catch(IPPException ippexception)
        {
            IPPError.printDebugString("IPPService.addPrinterObject - readAttributes FAILED");
            throw ippexception;
        }
        IPPError.printDebugString("Disconnecting");
        httpRef.disconnect();
    }

    /**
     * Counterpart of addPrinterObject, with an identical request body apart from the
     * remove-printer-object keyword.
     */
    public void removePrinterObject(String printerName, String dsObjectName)
        throws IPPException
    {
        IPPAttributeSet ippattributeset = new IPPAttributeSet();
        IPPRequest ipprequest = new IPPRequest();
        IPPError.printDebugString("======== OPERATION_REMOVE-PRINTER-OBJECT ========");
        ipprequest.addShort((short)257);
        ipprequest.addShort((short)16412);
        ipprequest.addInt(getTransactionId());
        ipprequest.addByte((byte)1);
        ipprequest.addStringAttribute((byte)71, "attributes-charset", "utf-8");
        ipprequest.addStringAttribute((byte)72, "attributes-natural-language", "en-us");
        ipprequest.addStringAttribute((byte)69, "service-uri", ippUri);
        if(username != null)
            ipprequest.addStringAttribute((byte)66, "requesting-user-name", username);
        ipprequest.addStringAttribute((byte)68, "operation-name", "remove-printer-object");
        ipprequest.addStringAttribute((byte)66, "printer-name", printerName);
        ipprequest.addStringAttribute((byte)66, "ds-object-name", dsObjectName);
        ipprequest.addByte((byte)3);
        httpRef.sendSimpleRequest(ipprequest);
        IPPError.printDebugString("Ready to get results back... ");
        try
        {
            ippattributeset.readAttributes(httpRef);
        }
        catch(IPPException ippexception)
        {
            IPPError.printDebugString("IPPService.removePrinterObject - readAttributes FAILED");
            throw ippexception;
        }
        IPPError.printDebugString("Disconnecting");
        httpRef.disconnect();
    }

    /**
     * Creates a pool on the service; the pool name is the only operation-specific attribute.
     */
    public void createPool(String poolName)
        throws IPPException
    {
        IPPAttributeSet ippattributeset = new IPPAttributeSet();
        IPPRequest ipprequest = new IPPRequest();
        IPPError.printDebugString("======== OPERATION_CREATE-POOL ========");
        ipprequest.addShort((short)257);
        ipprequest.addShort((short)16412);
        ipprequest.addInt(getTransactionId());
        ipprequest.addByte((byte)1);
        ipprequest.addStringAttribute((byte)71, "attributes-charset", "utf-8");
        ipprequest.addStringAttribute((byte)72, "attributes-natural-language", "en-us");
        ipprequest.addStringAttribute((byte)69, "service-uri", ippUri);
        if(username != null)
            ipprequest.addStringAttribute((byte)66, "requesting-user-name", username);
        ipprequest.addStringAttribute((byte)68, "operation-name", "create-pool");
        ipprequest.addStringAttribute((byte)66, "pool-name", poolName);
        ipprequest.addByte((byte)3);
        httpRef.sendSimpleRequest(ipprequest);
        IPPError.printDebugString("Ready to get results back... ");
        try
        {
            ippattributeset.readAttributes(httpRef);
        }
        catch(IPPException ippexception)
        {
            IPPError.printDebugString("IPPService.createPool - readAttributes FAILED");
            throw ippexception;
        }
        IPPError.printDebugString("Disconnecting");
        httpRef.disconnect();
    }

    /**
     * Removes the named pool; the request matches createPool except for the keyword.
     */
    public void removePool(String poolName)
        throws IPPException
    {
        IPPAttributeSet ippattributeset = new IPPAttributeSet();
        IPPRequest ipprequest = new IPPRequest();
        IPPError.printDebugString("======== OPERATION_REMOVE-POOL ========");
        ipprequest.addShort((short)257);
        ipprequest.addShort((short)16412);
        ipprequest.addInt(getTransactionId());
        ipprequest.addByte((byte)1);
        ipprequest.addStringAttribute((byte)71, "attributes-charset", "utf-8");
        ipprequest.addStringAttribute((byte)72, "attributes-natural-language", "en-us");
        ipprequest.addStringAttribute((byte)69, "service-uri", ippUri);
        if(username != null)
            ipprequest.addStringAttribute((byte)66, "requesting-user-name", username);
        ipprequest.addStringAttribute((byte)68, "operation-name", "remove-pool");
        ipprequest.addStringAttribute((byte)66, "pool-name", poolName);
        ipprequest.addByte((byte)3);
        httpRef.sendSimpleRequest(ipprequest);
        IPPError.printDebugString("Ready to get results back... ");
        try
        {
            ippattributeset.readAttributes(httpRef);
        }
        catch(IPPException ippexception)
        {
            IPPError.printDebugString("IPPService.removePool - readAttributes FAILED");
            throw ippexception;
        }
        IPPError.printDebugString("Disconnecting");
        httpRef.disconnect();
    }

    /**
     * Adds printerName to poolName. Both names are sent, pool first, then printer.
     */
    public void addPrinterToPool(String poolName, String printerName)
        throws IPPException
    {
        IPPAttributeSet ippattributeset = new IPPAttributeSet();
        IPPRequest ipprequest = new IPPRequest();
        IPPError.printDebugString("======== OPERATION_ADD-PRINTER-TO-POOL ========");
        ipprequest.addShort((short)257);
        ipprequest.addShort((short)16412);
        ipprequest.addInt(getTransactionId());
        ipprequest.addByte((byte)1);
        ipprequest.addStringAttribute((byte)71, "attributes-charset", "utf-8");
        ipprequest.addStringAttribute((byte)72, "attributes-natural-language", "en-us");
        ipprequest.addStringAttribute((byte)69, "service-uri", ippUri);
        if(username != null)
            ipprequest.addStringAttribute((byte)66, "requesting-user-name", username);
        ipprequest.addStringAttribute((byte)68, "operation-name", "add-printer-to-pool");
        ipprequest.addStringAttribute((byte)66, "pool-name", poolName);
        ipprequest.addStringAttribute((byte)66, "printer-name", printerName);
        ipprequest.addByte((byte)3);
        httpRef.sendSimpleRequest(ipprequest);
        IPPError.printDebugString("Ready to get results back... ");
        try
        {
            ippattributeset.readAttributes(httpRef);
        }
        catch(IPPException ippexception)
        {
            IPPError.printDebugString("IPPService.addPrinterToPool - readAttributes FAILED");
            throw ippexception;
        }
        IPPError.printDebugString("Disconnecting");
        httpRef.disconnect();
    }

    /**
     * Reverses addPrinterToPool, using the same two attributes in the same order.
     */
    public void removePrinterFromPool(String poolName, String printerName)
        throws IPPException
    {
        IPPAttributeSet ippattributeset = new IPPAttributeSet();
        IPPRequest ipprequest = new IPPRequest();
        IPPError.printDebugString("======== OPERATION_REMOVE-PRINTER-FROM-POOL ========");
        ipprequest.addShort((short)257);
        ipprequest.addShort((short)16412);
        ipprequest.addInt(getTransactionId());
        ipprequest.addByte((byte)1);
        ipprequest.addStringAttribute((byte)71, "attributes-charset", "utf-8");
        ipprequest.addStringAttribute((byte)72, "attributes-natural-language", "en-us");
        ipprequest.addStringAttribute((byte)69, "service-uri", ippUri);
        if(username != null)
            ipprequest.addStringAttribute((byte)66, "requesting-user-name", username);
        ipprequest.addStringAttribute((byte)68, "operation-name", "remove-printer-from-pool");
        ipprequest.addStringAttribute((byte)66, "pool-name", poolName);
        ipprequest.addStringAttribute((byte)66, "printer-name", printerName);
        ipprequest.addByte((byte)3);
        httpRef.sendSimpleRequest(ipprequest);
        IPPError.printDebugString("Ready to get results back... ");
        try
        {
            ippattributeset.readAttributes(httpRef);
        }
        catch(IPPException ippexception)
        {
            IPPError.printDebugString("IPPService.removePrinterFromPool - readAttributes FAILED");
            throw ippexception;
        }
        IPPError.printDebugString("Disconnecting");
        httpRef.disconnect();
    }

    /**
     * Asks the service for its printers and returns the reply groups tagged 4, each group holding
     * the requested attributes for one printer. The caller chooses the attribute names.
     */
    public ArrayList listPrinters(String requestedAttributes[])
        throws IPPException
    {
        ArrayList arraylist = new ArrayList();
        IPPAttributeSet ippattributeset = new IPPAttributeSet();
        IPPRequest ipprequest = new IPPRequest();
        IPPError.printDebugString("======== OPERATION_OPERATION_NOVELL_LIST_PRINTERS ========");
        ipprequest.addShort((short)257);
        ipprequest.addShort((short)16412);
        ipprequest.addInt(getTransactionId());
        ipprequest.addByte((byte)1);
        ipprequest.addStringAttribute((byte)71, "attributes-charset", "utf-8");
        ipprequest.addStringAttribute((byte)72, "attributes-natural-language", "en-us");
        ipprequest.addStringAttribute((byte)69, "service-uri", ippUri);
        if(username != null)
            ipprequest.addStringAttribute((byte)66, "requesting-user-name", username);
        ipprequest.addStringAttribute((byte)68, "operation-name", "list-printers");
        // A null or empty array still sends requested-attributes, limited to printer-name, so the
        // reply carries at least the names.
        if(requestedAttributes == null || requestedAttributes.length == 0)
        {
            ipprequest.addStringAttribute((byte)68, "requested-attributes", "printer-name");
        } else
        {
            // IPP encodes a multi-valued attribute as one named value followed by unnamed
            // additional values. For example, {"printer-name", "printer-uri"} sends
            // requested-attributes=printer-name plus one additional value, printer-uri.
            ipprequest.addStringAttribute((byte)68, "requested-attributes", requestedAttributes[0]);
            for(int i = 1; i < requestedAttributes.length; i++)
                ipprequest.addAdditionalStringValue((byte)68, requestedAttributes[i]);

        }
        ipprequest.addByte((byte)3);
        httpRef.sendSimpleRequest(ipprequest);
        IPPError.printDebugString("Ready to get results back... ");
        try
        {
            ippattributeset.readAttributes(httpRef);
        }
        catch(IPPException ippexception)
        {
            IPPError.printDebugString("IPPService.listPrinters - readAttributes FAILED");
            throw ippexception;
        }
        // Only groups whose delimiter tag is 4, the IPP printer-attributes tag, are kept, so the
        // operation group of the reply is dropped. A service with no printers yields an empty
        // list.
        for(int j = 0; j < ippattributeset.attrGroupPtr.size(); j++)
            if(((IPPAttributeGroup)ippattributeset.attrGroupPtr.get(j)).delimiterTag == 4)
                arraylist.add(ippattributeset.attrGroupPtr.get(j));

        IPPError.printDebugString("Disconnecting");
        httpRef.disconnect();
        return arraylist;
    }

    /**
     * Older form of the printer listing. It uses operation id 16410, sends no service-uri and no
     * operation-name, and returns every reply group unfiltered.
     */
    public ArrayList listPrintersOld()
        throws IPPException
    {
        ArrayList arraylist = new ArrayList();
        IPPAttributeSet ippattributeset = new IPPAttributeSet();
        IPPRequest ipprequest = new IPPRequest();
        IPPError.printDebugString("======== OPERATION_OPERATION_NOVELL_LIST_PRINTERS ========");
        ipprequest.addShort((short)257);
        // This operation id differs from the 16412 used elsewhere, so the server tells this
        // request apart by the id itself and not by an operation-name attribute.
        ipprequest.addShort((short)16410);
        ipprequest.addInt(getTransactionId());
        ipprequest.addByte((byte)1);
        ipprequest.addStringAttribute((byte)71, "attributes-charset", "utf-8");
        ipprequest.addStringAttribute((byte)72, "attributes-natural-language", "en-us");
        if(username != null)
            ipprequest.addStringAttribute((byte)66, "requesting-user-name", username);
        // The only operation-specific attribute is the fixed keyword ipp-server with the value
        // ippSrvr.
        ipprequest.addStringAttribute((byte)68, "ipp-server", "ippSrvr");
        ipprequest.addByte((byte)3);
        httpRef.sendSimpleRequest(ipprequest);
        IPPError.printDebugString("Ready to get results back... ");
        try
        {
            ippattributeset.readAttributes(httpRef);
        }
        catch(IPPException ippexception)
        {
            IPPError.printDebugString("IPPService.listPrinters - readAttributes FAILED");
            throw ippexception;
        }
        // Unlike listPrinters, no delimiter-tag filter is applied, so the reply's
        // operation-attributes group is also in the returned list.
        for(int i = 0; i < ippattributeset.attrGroupPtr.size(); i++)
            arraylist.add(ippattributeset.attrGroupPtr.get(i));

        IPPError.printDebugString("Disconnecting");
        httpRef.disconnect();
        return arraylist;
    }

    /**
     * Returns the reply groups tagged 4, one per entry the service reports; no
     * requested-attributes list is sent, so the server decides which attributes each group holds.
     */
    public ArrayList listPools()
        throws IPPException
    {
        ArrayList arraylist = new ArrayList();
        IPPAttributeSet ippattributeset = new IPPAttributeSet();
        IPPRequest ipprequest = new IPPRequest();
        IPPError.printDebugString("======== OPERATION_LIST-POOLS ========");
        ipprequest.addShort((short)257);
        ipprequest.addShort((short)16412);
        ipprequest.addInt(getTransactionId());
        ipprequest.addByte((byte)1);
        ipprequest.addStringAttribute((byte)71, "attributes-charset", "utf-8");
        ipprequest.addStringAttribute((byte)72, "attributes-natural-language", "en-us");
        ipprequest.addStringAttribute((byte)69, "service-uri", ippUri);
        if(username != null)
            ipprequest.addStringAttribute((byte)66, "requesting-user-name", username);
        ipprequest.addStringAttribute((byte)68, "operation-name", "list-pools");
        ipprequest.addByte((byte)3);
        httpRef.sendSimpleRequest(ipprequest);
        IPPError.printDebugString("Ready to get results back... ");
        try
        {
            ippattributeset.readAttributes(httpRef);
        }
        catch(IPPException ippexception)
        {
            IPPError.printDebugString("IPPService.listPools - readAttributes FAILED");
            throw ippexception;
        }
        // Same filter as listPrinters: groups with any other delimiter tag, including the
        // operation group, are skipped.
        for(int i = 0; i < ippattributeset.attrGroupPtr.size(); i++)
            if(((IPPAttributeGroup)ippattributeset.attrGroupPtr.get(i)).delimiterTag == 4)
                arraylist.add(ippattributeset.attrGroupPtr.get(i));

        IPPError.printDebugString("Disconnecting");
        httpRef.disconnect();
        return arraylist;
    }

    /**
     * Returns the value last stored by getConfig; it stays null until getConfig finds
     * service-hostname, and setConfig never changes it.
     */
    public String getServiceHostname()
    {
        return serviceHostname;
    }

    /**
     * Set by getConfig from tree-name and by setConfig from its treename argument; null before
     * either has run.
     */
    public String getTreeName()
    {
        return treeName;
    }

    /**
     * Holds the ds-object-password last read by getConfig or sent by setConfig.
     */
    public String getObjectPassword()
    {
        return objectPassword;
    }

    /**
     * Set by getConfig from ds-server-name, and by setConfig from its dsname argument (not from
     * dsServerName).
     */
    public String getDirectoryServerName()
    {
        return directoryServerName;
    }

    /**
     * Starts at 524 from the constructor and is then overwritten by getConfig or setConfig.
     */
    public int getDirectoryServerPort()
    {
        return directoryServerPort;
    }

    /**
     * Reads the service configuration into the host, tree, password, directory-server name and
     * port fields that the getters return. Nothing is returned directly.
     */
    public void getConfig()
        throws IPPException
    {
        IPPAttributeSet ippattributeset = new IPPAttributeSet();
        IPPRequest ipprequest = new IPPRequest();
        IPPError.printDebugString("======== OPERATION_GET_SERVICE_CONFIG ========");
        ipprequest.addShort((short)257);
        ipprequest.addShort((short)16412);
        ipprequest.addInt(getTransactionId());
        ipprequest.addByte((byte)1);
        ipprequest.addStringAttribute((byte)71, "attributes-charset", "utf-8");
        ipprequest.addStringAttribute((byte)72, "attributes-natural-language", "en-us");
        ipprequest.addStringAttribute((byte)69, "service-uri", ippUri);
        if(username != null)
            ipprequest.addStringAttribute((byte)66, "requesting-user-name", username);
        ipprequest.addStringAttribute((byte)68, "operation-name", "get-service-configuration");
        ipprequest.addByte((byte)3);
        httpRef.sendSimpleRequest(ipprequest);
        IPPError.printDebugString("Ready to get results back... ");
        try
        {
            ippattributeset.readAttributes(httpRef);
        }
        catch(IPPException ippexception)
        {
            IPPError.printDebugString("IPPService.getConfig - readAttributes FAILED");
            throw ippexception;
        }
        // Every reply group is searched for all five attributes. When several groups carry the
        // same attribute, the last group wins; an attribute found in no group leaves its field at
        // the previous value.
        for(int i = 0; i < ippattributeset.attrGroupPtr.size(); i++)
        {
            IPPAttribute ippattribute = ((IPPAttributeGroup)ippattributeset.attrGroupPtr.get(i)).findAttributeInGroup("service-hostname");
            if(ippattribute != null)
            {
                // Only the first value of each attribute is used: next() is called once per
                // attribute found.
                IPPValue ippvalue = ippattribute.next();
                serviceHostname = ippvalue.value.toString();
            }
            ippattribute = ((IPPAttributeGroup)ippattributeset.attrGroupPtr.get(i)).findAttributeInGroup("tree-name");
            if(ippattribute != null)
            {
                IPPValue ippvalue1 = ippattribute.next();
                treeName = ippvalue1.value.toString();
            }
            ippattribute = ((IPPAttributeGroup)ippattributeset.attrGroupPtr.get(i)).findAttributeInGroup("ds-object-password");
            if(ippattribute != null)
            {
                IPPValue ippvalue2 = ippattribute.next();
                objectPassword = ippvalue2.value.toString();
            }
            ippattribute = ((IPPAttributeGroup)ippattributeset.attrGroupPtr.get(i)).findAttributeInGroup("ds-server-name");
            if(ippattribute != null)
            {
                IPPValue ippvalue3 = ippattribute.next();
                directoryServerName = ippvalue3.value.toString();
            }
            ippattribute = ((IPPAttributeGroup)ippattributeset.attrGroupPtr.get(i)).findAttributeInGroup("ds-server-port");
            if(ippattribute != null)
            {
                IPPValue ippvalue4 = ippattribute.next();
                // The port is read through an Integer cast, so it expects the reply to decode
                // ds-server-port as an integer value.
                directoryServerPort = ((Integer)ippvalue4.value).intValue();
            }
        }

        IPPError.printDebugString("Disconnecting");
        httpRef.disconnect();
    }

    /**
     * Renames the service and sends new directory settings to it. On success it updates the tree,
     * password, directory-server name and port fields.
     */
    public void setConfig(String hostname, String dsServerName, String treename, String serviceName, String objectpassword, String dsname, int port)
        throws IPPException
    {
        IPPAttributeSet ippattributeset = new IPPAttributeSet();
        // Replace the last path segment of the service URI with the new service name
        ippUri = (new StringBuffer()).append(ippUri.substring(0, ippUri.lastIndexOf('/') + 1)).append(IPPUri.encode(serviceName)).toString();
        // Reparsing is needed because the connection built next takes the parsed IPPUri, not the
        // string.
        uri = new IPPUri(ippUri);
        // Builds the URI that is sent as service-uri: the old protocol, the new hostname, an
        // explicit port only when the old URI had one (getPort() is -1 otherwise), then the path
        // of the renamed URI.
        IPPUri ipputri = new IPPUri((new StringBuffer()).append(uri.fullURL.getProtocol()).append("://").append(hostname).append(uri.fullURL.getPort() != -1 ? (new StringBuffer()).append(":").append(uri.port).toString() : "").append("/").append(uri.fullURL.getPath()).toString());
        // The old connection is replaced using the stored credentials and ippConf, so this request
        // and every later call go to the renamed URI; the replaced connection is not disconnected
        // first.
        httpRef = new IPPHttp(uri, username, password, tree, ippConf);
        IPPRequest ipprequest = new IPPRequest();
        IPPError.printDebugString("======== OPERATION_SET_SERVICE_CONFIG ========");
        ipprequest.addShort((short)257);
        ipprequest.addShort((short)16412);
        ipprequest.addInt(getTransactionId());
        ipprequest.addByte((byte)1);
        ipprequest.addStringAttribute((byte)71, "attributes-charset", "utf-8");
        ipprequest.addStringAttribute((byte)72, "attributes-natural-language", "en-us");
        // The header targets the rewritten path through httpRef, while this attribute carries the
        // address that uses the hostname argument.
        ipprequest.addStringAttribute((byte)69, "service-uri", ipputri.fullURL.toString());
        if(username != null)
            ipprequest.addStringAttribute((byte)66, "requesting-user-name", username);
        ipprequest.addStringAttribute((byte)68, "operation-name", "set-service-configuration");
        // The ds-server-name attribute comes from dsServerName, whereas the field set after
        // success comes from dsname, so the two arguments may differ.
        ipprequest.addStringAttribute((byte)66, "ds-server-name", dsServerName);
        // A negative port is sent as 524, so -1 goes out as 524 while 1000 goes out unchanged;
        // value tag 33 is the IPP integer type.
        ipprequest.addIntegerAttribute((byte)33, "ds-server-port", new Integer(port < 0 ? 524 : port));
        ipprequest.addStringAttribute((byte)66, "tree-name", treename);
        // Value tag 65 is IPP textWithoutLanguage; it is used here instead of the name tag the
        // other string settings use.
        ipprequest.addStringAttribute((byte)65, "ds-object-password", objectpassword);
        ipprequest.addByte((byte)3);
        httpRef.sendSimpleRequest(ipprequest);
        IPPError.printDebugString("Ready to get results back... ");
        try
        {
            ippattributeset.readAttributes(httpRef);
        }
        catch(IPPException ippexception)
        {
            IPPError.printDebugString("IPPService.setConfig - readAttributes FAILED");
            throw ippexception;
        }
        // The local fields change only after the reply reads without an exception; a failed call
        // leaves them as they were, although ippUri, uri and httpRef have already been replaced.
        treeName = treename;
        objectPassword = objectpassword;
        directoryServerName = dsname;
        // The raw port argument is stored, so after a call with -1 the getter returns -1 even
        // though 524 was sent.
        directoryServerPort = port;
        IPPError.printDebugString("Disconnecting");
        httpRef.disconnect();
    }

    /**
     * Sends set-default-service for this service URI, with no operation-specific attributes.
     */
    public void setDefault()
        throws IPPException
    {
        IPPAttributeSet ippattributeset = new IPPAttributeSet();
        IPPRequest ipprequest = new IPPRequest();
        IPPError.printDebugString("======== OPERATION_SET_DEFAULT_SERVICE ========");
        ipprequest.addShort((short)257);
        ipprequest.addShort((short)16412);
        ipprequest.addInt(getTransactionId());
        ipprequest.addByte((byte)1);
        ipprequest.addStringAttribute((byte)71, "attributes-charset", "utf-8");
        ipprequest.addStringAttribute((byte)72, "attributes-natural-language", "en-us");
        ipprequest.addStringAttribute((byte)69, "service-uri", ippUri);
        if(username != null)
            ipprequest.addStringAttribute((byte)66, "requesting-user-name", username);
        ipprequest.addStringAttribute((byte)68, "operation-name", "set-default-service");
        ipprequest.addByte((byte)3);
        httpRef.sendSimpleRequest(ipprequest);
        IPPError.printDebugString("Ready to get results back... ");
        try
        {
            ippattributeset.readAttributes(httpRef);
        }
        catch(IPPException ippexception)
        {
            IPPError.printDebugString("IPPService.setDefault - readAttributes FAILED");
            throw ippexception;
        }
        IPPError.printDebugString("Disconnecting");
        httpRef.disconnect();
    }

    /**
     * Sends delete-service with only the common attributes; the reply carries no data that this
     * method uses.
     */
    public void deleteService()
        throws IPPException
    {
        IPPAttributeSet ippattributeset = new IPPAttributeSet();
        IPPRequest ipprequest = new IPPRequest();
        IPPError.printDebugString("======== OPERATION_DELETE_SERVICE ========");
        ipprequest.addShort((short)257);
        ipprequest.addShort((short)16412);
        ipprequest.addInt(getTransactionId());
        ipprequest.addByte((byte)1);
        ipprequest.addStringAttribute((byte)71, "attributes-charset", "utf-8");
        ipprequest.addStringAttribute((byte)72, "attributes-natural-language", "en-us");
        ipprequest.addStringAttribute((byte)69, "service-uri", ippUri);
        if(username != null)
            ipprequest.addStringAttribute((byte)66, "requesting-user-name", username);
        ipprequest.addStringAttribute((byte)68, "operation-name", "delete-service");
        ipprequest.addByte((byte)3);
        httpRef.sendSimpleRequest(ipprequest);
        IPPError.printDebugString("Ready to get results back... ");
        try
        {
            ippattributeset.readAttributes(httpRef);
        }
        catch(IPPException ippexception)
        {
            IPPError.printDebugString("IPPService.deleteService - readAttributes FAILED");
            throw ippexception;
        }
        IPPError.printDebugString("Disconnecting");
        httpRef.disconnect();
    }

    /**
     * Sends delete-service-database with only the common attributes, in the same layout as
     * deleteService.
     */
    public void deleteServiceDatabase()
        throws IPPException
    {
        IPPAttributeSet ippattributeset = new IPPAttributeSet();
        IPPRequest ipprequest = new IPPRequest();
        IPPError.printDebugString("======== OPERATION_DELETE_SERVICE_DATABASE ========");
        ipprequest.addShort((short)257);
        ipprequest.addShort((short)16412);
        ipprequest.addInt(getTransactionId());
        ipprequest.addByte((byte)1);
        ipprequest.addStringAttribute((byte)71, "attributes-charset", "utf-8");
        ipprequest.addStringAttribute((byte)72, "attributes-natural-language", "en-us");
        ipprequest.addStringAttribute((byte)69, "service-uri", ippUri);
        if(username != null)
            ipprequest.addStringAttribute((byte)66, "requesting-user-name", username);
        ipprequest.addStringAttribute((byte)68, "operation-name", "delete-service-database");
        ipprequest.addByte((byte)3);
        httpRef.sendSimpleRequest(ipprequest);
        IPPError.printDebugString("Ready to get results back... ");
        try
        {
            ippattributeset.readAttributes(httpRef);
        }
        catch(IPPException ippexception)
        {
            IPPError.printDebugString("IPPService.deleteServiceDatabase - readAttributes FAILED");
            throw ippexception;
        }
        IPPError.printDebugString("Disconnecting");
        httpRef.disconnect();
    }

    /**
     * Sends the attributes in the given group to the service as a set-service-attributes request.
     * A null group throws NullPointerException at the iterator reset, before anything is sent.
     */
    public void setObjectAttributes(IPPAttributeGroup ippattributegroup)
        throws IPPException
    {
        ArrayList arraylist = new ArrayList();
        IPPAttributeSet ippattributeset = new IPPAttributeSet();
        IPPRequest ipprequest = new IPPRequest();
        IPPError.printDebugString("======== OPERATION_SET_SERVICE_ATTRS ========");
        ipprequest.addShort((short)257);
        ipprequest.addShort((short)16412);
        ipprequest.addInt(getTransactionId());
        ipprequest.addByte((byte)1);
        ipprequest.addStringAttribute((byte)71, "attributes-charset", "utf-8");
        ipprequest.addStringAttribute((byte)72, "attributes-natural-language", "en-us");
        ipprequest.addStringAttribute((byte)69, "service-uri", ippUri);
        // Here operation-name is written before requesting-user-name, the reverse of most other
        // methods; both are in the operation group either way.
        ipprequest.addStringAttribute((byte)68, "operation-name", "set-service-attributes");
        if(username != null)
            ipprequest.addStringAttribute((byte)66, "requesting-user-name", username);
        // Resets the group's iterator so that addServiceAttributes starts at the first attribute,
        // even if the caller has already walked the group.
        ippattributegroup.resetIterator();
        IPPServiceAttribute.addServiceAttributes(ippattributegroup, ipprequest);
        ipprequest.addByte((byte)3);
        httpRef.sendSimpleRequest(ipprequest);
        IPPError.printDebugString("Ready to get results back... ");
        try
        {
            ippattributeset.readAttributes(httpRef);
        }
        catch(IPPException ippexception)
        {
            IPPError.printDebugString("IPPService.setObjectAttributes - readAttributes FAILED");
            throw ippexception;
        }
        IPPError.printDebugString("Disconnecting");
        httpRef.disconnect();
    }

    /**
     * Returns the first non-null ds-object-name value found in the reply, or null when no group
     * has one.
     */
    public String query()
        throws IPPException
    {
        ArrayList arraylist = new ArrayList();
        IPPAttributeSet ippattributeset = new IPPAttributeSet();
        IPPRequest ipprequest = new IPPRequest();
        IPPError.printDebugString("======== OPERATION_QUERY_SERVICE ========");
        ipprequest.addShort((short)257);
        ipprequest.addShort((short)16412);
        ipprequest.addInt(getTransactionId());
        ipprequest.addByte((byte)1);
        ipprequest.addStringAttribute((byte)71, "attributes-charset", "utf-8");
        ipprequest.addStringAttribute((byte)72, "attributes-natural-language", "en-us");
        ipprequest.addStringAttribute((byte)69, "service-uri", ippUri);
        ipprequest.addStringAttribute((byte)68, "operation-name", "query-service");
        if(username != null)
            ipprequest.addStringAttribute((byte)66, "requesting-user-name", username);
        ipprequest.addByte((byte)3);
        httpRef.sendSimpleRequest(ipprequest);
        IPPError.printDebugString("Ready to get results back... ");
        try
        {
            ippattributeset.readAttributes(httpRef);
        }
        catch(IPPException ippexception)
        {
            IPPError.printDebugString("IPPService.setObjectAttributes - readAttributes FAILED");
            throw ippexception;
        }
        for(int i = 0; i < ippattributeset.attrGroupPtr.size(); i++)
        {
            IPPAttribute ippattribute;
            // Groups are checked in order. Within the first group that has ds-object-name, values
            // are read until a non-null one turns up.
            if(null != (ippattribute = ((IPPAttributeGroup)ippattributeset.attrGroupPtr.get(i)).findAttributeInGroup("ds-object-name")))
            {
                do
                {
                    if(!ippattribute.hasNext())
                        break;
                    IPPValue ippvalue = ippattribute.next();
                    if(ippvalue.value != null)
                    {
                        // The early return needs its own disconnect, since it skips the disconnect
                        // at the end of the method.
                        IPPError.printDebugString("Disconnecting");
                        httpRef.disconnect();
                        return (String)ippvalue.value;
                    }
                } while(true);
            }
        }

        IPPError.printDebugString("Disconnecting");
        httpRef.disconnect();
        // Null means the reply parsed but held no usable ds-object-name; an error reply throws
        // instead.
        return null;
    }

    /**
     * Creates a banner with the given name, position and option values. Position and options go in
     * a second attribute group after the operation group.
     */
    public void createBanner(String bannerName, int position, Integer options[])
        throws IPPException
    {
        IPPAttributeSet ippattributeset = new IPPAttributeSet();
        IPPRequest ipprequest = new IPPRequest();
        IPPError.printDebugString("======== OPERATION_CREATE-BANNER ========");
        ipprequest.addShort((short)257);
        ipprequest.addShort((short)16412);
        ipprequest.addInt(getTransactionId());
        ipprequest.addByte((byte)1);
        ipprequest.addStringAttribute((byte)71, "attributes-charset", "utf-8");
        ipprequest.addStringAttribute((byte)72, "attributes-natural-language", "en-us");
        ipprequest.addStringAttribute((byte)69, "service-uri", ippUri);
        if(username != null)
            ipprequest.addStringAttribute((byte)66, "requesting-user-name", username);
        ipprequest.addStringAttribute((byte)68, "operation-name", "create-banner");
        ipprequest.addStringAttribute((byte)66, "banner-name", bannerName);
        // Tag 4 closes the operation group and opens the IPP printer-attributes group that holds
        // banner-position and banner-options.
        ipprequest.addByte((byte)4);
        ipprequest.addIntegerAttribute((byte)33, "banner-position", new Integer(position));
        // A null or empty array still sends banner-options, passing a null Integer; how that is
        // encoded depends on IPPRequest.addIntegerAttribute.
        if(options == null || options.length == 0)
        {
            ipprequest.addIntegerAttribute((byte)33, "banner-options", null);
        } else
        {
            // The first option is the named value and the rest are additional values. For {1, 5},
            // banner-options=1 is written followed by one additional integer 5.
            ipprequest.addIntegerAttribute((byte)33, "banner-options", options[0]);
            for(int j = 1; options != null && j < options.length; j++)
                ipprequest.addAdditionalIntegerValue((byte)33, options[j]);

        }
        ipprequest.addByte((byte)3);
        httpRef.sendSimpleRequest(ipprequest);
        IPPError.printDebugString("Ready to get results back... ");
        try
        {
            ippattributeset.readAttributes(httpRef);
        }
        catch(IPPException ippexception)
        {
            IPPError.printDebugString("IPPService.createBanner - readAttributes FAILED");
            throw ippexception;
        }
        IPPError.printDebugString("Disconnecting");
        httpRef.disconnect();
    }

    /**
     * Removes the named banner. Error code 1089 is turned into an exception that lists the printer
     * names found in the reply.
     */
    public void removeBanner(String bannerName)
        throws IPPException
    {
        IPPAttributeSet ippattributeset = new IPPAttributeSet();
        IPPRequest ipprequest = new IPPRequest();
        IPPError.printDebugString("======== OPERATION_REMOVE-BANNER ========");
        ipprequest.addShort((short)257);
        ipprequest.addShort((short)16412);
        ipprequest.addInt(getTransactionId());
        ipprequest.addByte((byte)1);
        ipprequest.addStringAttribute((byte)71, "attributes-charset", "utf-8");
        ipprequest.addStringAttribute((byte)72, "attributes-natural-language", "en-us");
        ipprequest.addStringAttribute((byte)69, "service-uri", ippUri);
        if(username != null)
            ipprequest.addStringAttribute((byte)66, "requesting-user-name", username);
        ipprequest.addStringAttribute((byte)68, "operation-name", "remove-banner");
        ipprequest.addStringAttribute((byte)66, "banner-name", bannerName);
        ipprequest.addByte((byte)3);
        httpRef.sendSimpleRequest(ipprequest);
        IPPError.printDebugString("Ready to get results back... ");
        try
        {
            ippattributeset.readAttributes(httpRef);
        }
        catch(IPPException ippexception)
        {
            // For 1089, the printer-name values that readAttributes stored before throwing become
            // the exception message.
            if(ippexception.getErrorCode() == 1089)
            {
                int i = 0;
                for(; i < ippattributeset.attrGroupPtr.size(); i++)
                {
                    IPPAttribute ippattribute = ((IPPAttributeGroup)ippattributeset.attrGroupPtr.get(i)).findAttributeInGroup("printer-name");
                    if(ippattribute != null)
                    {
                        StringBuffer stringbuffer = new StringBuffer();
                        IPPValue ippvalue;
                        // The values are joined with ", ", and a separator is added only while
                        // more values remain. For example, values P1 and P2 give "P1, P2".
                        while(ippattribute.hasNext() && (ippvalue = ippattribute.next()) != null) 
                        {
                            stringbuffer.append((String)ippvalue.value);
                            if(ippattribute.hasNext())
                                stringbuffer.append(", ");
                        }
                        // A group whose printer-name gave no text does not throw; the scan goes
                        // on, and if nothing is found the message becomes "unknown".
                        if(stringbuffer.length() > 0)
                            throw new IPPException(stringbuffer.toString(), 1089);
                    }
                }

                throw new IPPException("unknown", 1089);
            } else
            {
                // Only errors other than 1089 are logged before being rethrown.
                IPPError.printDebugString("IPPService.removeBanner - readAttributes FAILED");
                throw ippexception;
            }
        }
        IPPError.printDebugString("Disconnecting");
        httpRef.disconnect();
    }

    /**
     * Sends the new position and options for an existing banner, with the same two-group layout
     * and option encoding as createBanner.
     */
    public void modifyBanner(String bannerName, int position, Integer options[])
        throws IPPException
    {
        IPPAttributeSet ippattributeset = new IPPAttributeSet();
        IPPRequest ipprequest = new IPPRequest();
        IPPError.printDebugString("======== OPERATION_MODIFY-BANNER ========");
        ipprequest.addShort((short)257);
        ipprequest.addShort((short)16412);
        ipprequest.addInt(getTransactionId());
        ipprequest.addByte((byte)1);
        ipprequest.addStringAttribute((byte)71, "attributes-charset", "utf-8");
        ipprequest.addStringAttribute((byte)72, "attributes-natural-language", "en-us");
        ipprequest.addStringAttribute((byte)69, "service-uri", ippUri);
        if(username != null)
            ipprequest.addStringAttribute((byte)66, "requesting-user-name", username);
        ipprequest.addStringAttribute((byte)68, "operation-name", "modify-banner");
        ipprequest.addStringAttribute((byte)66, "banner-name", bannerName);
        ipprequest.addByte((byte)4);
        ipprequest.addIntegerAttribute((byte)33, "banner-position", new Integer(position));
        // As in createBanner, a null or empty array sends banner-options with a null Integer
        // instead of leaving the attribute out.
        if(options == null || options.length == 0)
        {
            ipprequest.addIntegerAttribute((byte)33, "banner-options", null);
        } else
        {
            ipprequest.addIntegerAttribute((byte)33, "banner-options", options[0]);
            for(int j = 1; options != null && j < options.length; j++)
                ipprequest.addAdditionalIntegerValue((byte)33, options[j]);

        }
        ipprequest.addByte((byte)3);
        httpRef.sendSimpleRequest(ipprequest);
        IPPError.printDebugString("Ready to get results back... ");
        try
        {
            ippattributeset.readAttributes(httpRef);
        }
        catch(IPPException ippexception)
        {
            IPPError.printDebugString("IPPService.modifyBanner - readAttributes FAILED");
            throw ippexception;
        }
        IPPError.printDebugString("Disconnecting");
        httpRef.disconnect();
    }

    /**
     * Returns the groups tagged 4 from the list-banners reply, one per banner reported; the list
     * is empty when there are none.
     */
    public ArrayList listBanners()
        throws IPPException
    {
        ArrayList arraylist = new ArrayList();
        IPPAttributeSet ippattributeset = new IPPAttributeSet();
        IPPRequest ipprequest = new IPPRequest();
        IPPError.printDebugString("======== OPERATION_list-banners ========");
        ipprequest.addShort((short)257);
        ipprequest.addShort((short)16412);
        ipprequest.addInt(getTransactionId());
        ipprequest.addByte((byte)1);
        ipprequest.addStringAttribute((byte)71, "attributes-charset", "utf-8");
        ipprequest.addStringAttribute((byte)72, "attributes-natural-language", "en-us");
        ipprequest.addStringAttribute((byte)69, "service-uri", ippUri);
        if(username != null)
            ipprequest.addStringAttribute((byte)66, "requesting-user-name", username);
        ipprequest.addStringAttribute((byte)68, "operation-name", "list-banners");
        ipprequest.addByte((byte)3);
        httpRef.sendSimpleRequest(ipprequest);
        IPPError.printDebugString("Ready to get results back... ");
        try
        {
            ippattributeset.readAttributes(httpRef);
        }
        catch(IPPException ippexception)
        {
            IPPError.printDebugString("IPPService.listBanners - readAttributes FAILED");
            throw ippexception;
        }
        for(int i = 0; i < ippattributeset.attrGroupPtr.size(); i++)
            if(((IPPAttributeGroup)ippattributeset.attrGroupPtr.get(i)).delimiterTag == 4)
                arraylist.add(ippattributeset.attrGroupPtr.get(i));

        IPPError.printDebugString("Disconnecting");
        httpRef.disconnect();
        return arraylist;
    }

    /**
     * Creates a driver profile. The name, URI and platform go in the operation group, the key name
     * and time in a second group, and profileData follows as the message body.
     */
    public void createProfile(String profileName, String profileUri, String platformOs, String keyName, byte profileData[], int profileTime)
        throws IPPException
    {
        IPPAttributeSet ippattributeset = new IPPAttributeSet();
        IPPRequest ipprequest = new IPPRequest();
        IPPError.printDebugString("======== OPERATION_CREATE-PROFILE ========");
        ipprequest.addShort((short)257);
        ipprequest.addShort((short)16412);
        ipprequest.addInt(getTransactionId());
        ipprequest.addByte((byte)1);
        ipprequest.addStringAttribute((byte)71, "attributes-charset", "utf-8");
        ipprequest.addStringAttribute((byte)72, "attributes-natural-language", "en-us");
        ipprequest.addStringAttribute((byte)69, "service-uri", ippUri);
        if(username != null)
            ipprequest.addStringAttribute((byte)66, "requesting-user-name", username);
        ipprequest.addStringAttribute((byte)68, "operation-name", "create-profile");
        ipprequest.addStringAttribute((byte)66, "profile-name", profileName);
        ipprequest.addStringAttribute((byte)66, "driver-profile-uri", profileUri);
        ipprequest.addStringAttribute((byte)66, "driver-profile-platform-os", platformOs);
        // Opens the second group, so profile-keyname and profile-time follow the three identifying
        // attributes rather than sitting with them.
        ipprequest.addByte((byte)4);
        ipprequest.addStringAttribute((byte)66, "profile-keyname", keyName);
        // The time is sent as an IPP integer exactly as given; the method does not check its
        // range.
        ipprequest.addIntegerAttribute((byte)33, "profile-time", new Integer(profileTime));
        ipprequest.addByte((byte)3);
        // The data bytes go after the end-of-attributes tag (3), so they form the body, not an
        // attribute. A null profileData throws NullPointerException after the attributes are
        // already built.
        ipprequest.addOctetString(profileData, profileData.length);
        httpRef.sendSimpleRequest(ipprequest);
        IPPError.printDebugString("Ready to get results back... ");
        try
        {
            ippattributeset.readAttributes(httpRef);
        }
        catch(IPPException ippexception)
        {
            IPPError.printDebugString("IPPService.createProfile - readAttributes FAILED");
            throw ippexception;
        }
        IPPError.printDebugString("Disconnecting");
        httpRef.disconnect();
    }

    /**
     * Removes the profile identified by name, URI and platform. Like removeBanner, it turns error
     * 1089 into the list of printer names in the reply.
     */
    public void removeProfile(String profileName, String profileUri, String platformOs)
        throws IPPException
    {
        IPPAttributeSet ippattributeset = new IPPAttributeSet();
        IPPRequest ipprequest = new IPPRequest();
        IPPError.printDebugString("======== OPERATION_REMOVE-PROFILE ========");
        ipprequest.addShort((short)257);
        ipprequest.addShort((short)16412);
        ipprequest.addInt(getTransactionId());
        ipprequest.addByte((byte)1);
        ipprequest.addStringAttribute((byte)71, "attributes-charset", "utf-8");
        ipprequest.addStringAttribute((byte)72, "attributes-natural-language", "en-us");
        ipprequest.addStringAttribute((byte)69, "service-uri", ippUri);
        if(username != null)
            ipprequest.addStringAttribute((byte)66, "requesting-user-name", username);
        ipprequest.addStringAttribute((byte)68, "operation-name", "remove-profile");
        ipprequest.addStringAttribute((byte)66, "profile-name", profileName);
        ipprequest.addStringAttribute((byte)66, "driver-profile-uri", profileUri);
        ipprequest.addStringAttribute((byte)66, "driver-profile-platform-os", platformOs);
        ipprequest.addByte((byte)3);
        httpRef.sendSimpleRequest(ipprequest);
        IPPError.printDebugString("Ready to get results back... ");
        try
        {
            ippattributeset.readAttributes(httpRef);
        }
        catch(IPPException ippexception)
        {
            // Same translation as removeBanner: the printer-name values from the partially read
            // reply become the message, with "unknown" as the fallback.
            if(ippexception.getErrorCode() == 1089)
            {
                int i = 0;
                for(; i < ippattributeset.attrGroupPtr.size(); i++)
                {
                    IPPAttribute ippattribute = ((IPPAttributeGroup)ippattributeset.attrGroupPtr.get(i)).findAttributeInGroup("printer-name");
                    if(ippattribute != null)
                    {
                        StringBuffer stringbuffer = new StringBuffer();
                        IPPValue ippvalue;
                        while(ippattribute.hasNext() && (ippvalue = ippattribute.next()) != null) 
                        {
                            stringbuffer.append((String)ippvalue.value);
                            if(ippattribute.hasNext())
                                stringbuffer.append(", ");
                        }
                        if(stringbuffer.length() > 0)
                            throw new IPPException(stringbuffer.toString(), 1089);
                    }
                }

                throw new IPPException("unknown", 1089);
            } else
            {
                IPPError.printDebugString("IPPService.removeProfile - readAttributes FAILED");
                throw ippexception;
            }
        }
        IPPError.printDebugString("Disconnecting");
        httpRef.disconnect();
    }

    /**
     * Replaces a profile's data and time. It sends the same identifying attributes as
     * removeProfile but no profile-keyname.
     */
    public void modifyProfile(String profileName, String profileUri, String platformOs, byte profileData[], int profileTime)
        throws IPPException
    {
        IPPAttributeSet ippattributeset = new IPPAttributeSet();
        IPPRequest ipprequest = new IPPRequest();
        IPPError.printDebugString("======== OPERATION_MODIFY-PROFILE ========");
        ipprequest.addShort((short)257);
        ipprequest.addShort((short)16412);
        ipprequest.addInt(getTransactionId());
        ipprequest.addByte((byte)1);
        ipprequest.addStringAttribute((byte)71, "attributes-charset", "utf-8");
        ipprequest.addStringAttribute((byte)72, "attributes-natural-language", "en-us");
        ipprequest.addStringAttribute((byte)69, "service-uri", ippUri);
        if(username != null)
            ipprequest.addStringAttribute((byte)66, "requesting-user-name", username);
        ipprequest.addStringAttribute((byte)68, "operation-name", "modify-profile");
        ipprequest.addStringAttribute((byte)66, "profile-name", profileName);
        ipprequest.addStringAttribute((byte)66, "driver-profile-uri", profileUri);
        ipprequest.addStringAttribute((byte)66, "driver-profile-platform-os", platformOs);
        // Only profile-time goes in the second group here; the key name set by createProfile
        // cannot be changed through this method.
        ipprequest.addByte((byte)4);
        ipprequest.addIntegerAttribute((byte)33, "profile-time", new Integer(profileTime));
        ipprequest.addByte((byte)3);
        // Same layout as createProfile: the data follows the end tag, and null data throws before
        // anything is sent.
        ipprequest.addOctetString(profileData, profileData.length);
        httpRef.sendSimpleRequest(ipprequest);
        IPPError.printDebugString("Ready to get results back... ");
        try
        {
            ippattributeset.readAttributes(httpRef);
        }
        catch(IPPException ippexception)
        {
            IPPError.printDebugString("IPPService.modifyProfile - readAttributes FAILED");
            throw ippexception;
        }
        IPPError.printDebugString("Disconnecting");
        httpRef.disconnect();
    }

    /**
     * Returns the reply groups tagged 4, each limited to the four profile attributes listed in the
     * request.
     */
    public ArrayList listProfiles()
        throws IPPException
    {
        ArrayList arraylist = new ArrayList();
        IPPAttributeSet ippattributeset = new IPPAttributeSet();
        IPPRequest ipprequest = new IPPRequest();
        IPPError.printDebugString("======== OPERATION_LIST-PROFILES ========");
        ipprequest.addShort((short)257);
        ipprequest.addShort((short)16412);
        ipprequest.addInt(getTransactionId());
        ipprequest.addByte((byte)1);
        ipprequest.addStringAttribute((byte)71, "attributes-charset", "utf-8");
        ipprequest.addStringAttribute((byte)72, "attributes-natural-language", "en-us");
        ipprequest.addStringAttribute((byte)69, "service-uri", ippUri);
        if(username != null)
            ipprequest.addStringAttribute((byte)66, "requesting-user-name", username);
        ipprequest.addStringAttribute((byte)68, "operation-name", "list-profiles");
        // The requested-attributes list is fixed: profile-name first as the named value, then
        // three additional values.
        ipprequest.addStringAttribute((byte)68, "requested-attributes", "profile-name");
        ipprequest.addAdditionalStringValue((byte)68, "driver-profile-uri");
        ipprequest.addAdditionalStringValue((byte)68, "driver-profile-platform-os");
        ipprequest.addAdditionalStringValue((byte)68, "profile-time");
        ipprequest.addByte((byte)3);
        httpRef.sendSimpleRequest(ipprequest);
        IPPError.printDebugString("Ready to get results back... ");
        try
        {
            ippattributeset.readAttributes(httpRef);
        }
        catch(IPPException ippexception)
        {
            IPPError.printDebugString("IPPService.listProfiles - readAttributes FAILED");
            throw ippexception;
        }
        for(int i = 0; i < ippattributeset.attrGroupPtr.size(); i++)
            if(((IPPAttributeGroup)ippattributeset.attrGroupPtr.get(i)).delimiterTag == 4)
                arraylist.add(ippattributeset.attrGroupPtr.get(i));

        IPPError.printDebugString("Disconnecting");
        httpRef.disconnect();
        return arraylist;
    }

    /**
     * Fetches profile data through a separate operation id and returns the connection's input
     * stream without disconnecting. The caller reads the data that follows the reply attributes.
     */
    public InputStream getProfileData(String profileName, String inf, String platformOs, int profileTime)
        throws IPPException
    {
        IPPAttributeSet ippattributeset = new IPPAttributeSet();
        // Map the platform name to the numeric platform id used in the query
        int platformId = -1;
        // Only the five platform names below map to an id. Any other name leaves -1 in the query,
        // and a null platformOs throws NullPointerException here.
        if(platformOs.equals("windows-95"))
            platformId = 2;
        else
        if(platformOs.equals("linux-2.4"))
            platformId = 3;
        else
        if(platformOs.equals("windows-nt-4"))
            platformId = 7;
        else
        if(platformOs.equals("windows-nt-5"))
            platformId = 8;
        else
        if(platformOs.equals("windows-nt-5.1"))
            platformId = 10;
        IPPRequest ipprequest = new IPPRequest();
        IPPError.printDebugString("======== OPERATION_GET_RESOURCE_DATA ========");
        ipprequest.addShort((short)257);
        // Uses operation id 16417 instead of 16412, and sends neither service-uri nor
        // operation-name; the query attribute alone describes the request.
        ipprequest.addShort((short)16417);
        ipprequest.addInt(getTransactionId());
        ipprequest.addByte((byte)1);
        ipprequest.addStringAttribute((byte)71, "attributes-charset", "utf-8");
        ipprequest.addStringAttribute((byte)72, "attributes-natural-language", "en-us");
        // Builds one '<'-terminated key=value list, where name= is always empty. For example,
        // linux-2.4, inf x.inf, profile P and time 7 give
        // "id=3<inf=x.inf<name=<profile-name=P<profile-time=7<".
        ipprequest.addStringAttribute((byte)65, "client-print-support-files-query", (new StringBuffer()).append("id=").append(platformId).append("<").append("inf=").append(inf).append("<").append("name=").append("<").append("profile-name=").append(profileName).append("<").append("profile-time=").append(String.valueOf(profileTime)).append("<").toString());
        if(username != null)
            ipprequest.addStringAttribute((byte)66, "requesting-user-name", username);
        ipprequest.addByte((byte)3);
        httpRef.sendSimpleRequest(ipprequest);
        IPPError.printDebugString("Ready to get results back... ");
        try
        {
            ippattributeset.readAttributes(httpRef);
        }
        catch(IPPException ippexception)
        {
            IPPError.printDebugString("IPPIDSResource.getResourceData - readAttributes FAILED");
            throw ippexception;
        }
        // The connection stays open so that the bytes after the reply attributes can still be read
        // from the stream; disconnecting it is left to the caller.
        IPPError.printDebugString("Not Disconnecting");
        return httpRef.inStream;
    }

    /**
     * Asks the service for its version and returns it as key/value properties. The result is empty
     * when no group carries a non-null server-version.
     */
    public Properties getServerVersion()
        throws IPPException
    {
        Properties properties = new Properties();
        IPPAttributeSet ippattributeset = new IPPAttributeSet();
        IPPRequest ipprequest = new IPPRequest();
        IPPError.printDebugString("======== OPERATION_GET-SERVER-VERSION ========");
        ipprequest.addShort((short)257);
        ipprequest.addShort((short)16412);
        ipprequest.addInt(getTransactionId());
        ipprequest.addByte((byte)1);
        ipprequest.addStringAttribute((byte)71, "attributes-charset", "utf-8");
        ipprequest.addStringAttribute((byte)72, "attributes-natural-language", "en-us");
        ipprequest.addStringAttribute((byte)69, "service-uri", ippUri);
        if(username != null)
            ipprequest.addStringAttribute((byte)66, "requesting-user-name", username);
        ipprequest.addStringAttribute((byte)68, "operation-name", "get-server-version");
        ipprequest.addByte((byte)3);
        httpRef.sendSimpleRequest(ipprequest);
        IPPError.printDebugString("Ready to get results back... ");
        try
        {
            ippattributeset.readAttributes(httpRef);
        }
        catch(IPPException ippexception)
        {
            IPPError.printDebugString("IPPService.getServerVersion - readAttributes FAILED");
            throw ippexception;
        }
        for(int i = 0; i < ippattributeset.attrGroupPtr.size(); i++)
        {
            IPPAttribute ippattribute;
            if(null != (ippattribute = ((IPPAttributeGroup)ippattributeset.attrGroupPtr.get(i)).findAttributeInGroup("server-version")))
            {
                // Only the first value of server-version is examined, and the loop stops at the
                // first group where that value is non-null.
                IPPValue ippvalue = ippattribute.next();
                if(ippvalue.value != null)
                {
                    IPPError.printDebugString("Disconnecting");
                    httpRef.disconnect();
                    // The version value is a '<'-separated list of key=value entries
                    String entries[] = (new String((byte[])ippvalue.value)).split("<");
                    for(int k = 0; k < entries.length; k++)
                    {
                        // Each entry is split on '='. For example, "a=1<b<" gives a=1 and b with
                        // an empty value; an entry such as "x=y=z" splits into three parts and is
                        // skipped.
                        String pair[] = entries[k].split("=");
                        if(pair.length == 2)
                            properties.setProperty(pair[0], pair[1]);
                        else
                        if(pair.length == 1)
                            properties.setProperty(pair[0], "");
                    }

                    // The break stops the group loop once one version string has been parsed, so
                    // only the first matching group counts.
                    break;
                }
            }
        }

        // Runs for both outcomes; when a version was found, disconnect has already been called
        // once above, before parsing.
        IPPError.printDebugString("Disconnecting");
        httpRef.disconnect();
        return properties;
    }

    /**
     * The constructor arguments, kept so that setConfig can build a new IPPHttp with the same
     * user, password and tree; username also decides whether requesting-user-name is sent.
     */
    private String username;
    private String password;
    private String tree;
    /**
     * Package-visible configuration fields that getConfig and setConfig write and the public
     * getters return; the strings are null until one of those methods sets them.
     */
    String serviceHostname;
    String treeName;
    String objectPassword;
    String directoryServerName;
    int directoryServerPort;
}
