/*
 * Client for one repository addressed by a single URI. Each request method builds an IPP request
 * and sends it over the IPPHttp connection made in the constructor. It then parses the reply into
 * an IPPAttributeSet and picks out the groups it needs by delimiter tag. Every call reuses the
 * same httpRef, so calls must run one after another rather than overlap. listObjectsAttributes and
 * listResources send the same leading shorts and differ only in the "context" value and in which
 * reply groups they keep. addObject and deleteObject send their own pair of leading shorts and
 * return nothing from the reply.
 */
package com.novell.service.iPrint.ipp;

import java.io.OutputStream;
import java.util.ArrayList;

public class IPPIDSRepository extends IPP {
    /**
     * Raw URI text, sent unchanged as repository-uri in every request; the uri field holds the
     * parsed form that IPPHttp is built from.
     */
    String ippUri;
    IPPUri uri;
    IPPHttp httpRef;
    /**
     * Sent as requesting-user-name only when non-null, so the anonymous constructor leaves that
     * attribute out of every request.
     */
    private String username;
    private String password;
    private String tree;

    public IPPIDSRepository(String uri) throws IPPException {
        // Anonymous form: null username, password and tree, with a default IPPClientConfig.
        this(uri, null, null, null, new IPPClientConfig());
    }

    public IPPIDSRepository(String uri, String username, String password, String tree) throws IPPException {
        this(uri, username, password, tree, new IPPClientConfig());
    }

    public IPPIDSRepository(String uri, String username, String password, String tree,
            IPPClientConfig clientConfig) throws IPPException {
        this.ippUri = uri;
        this.uri = new IPPUri(uri);
        // The connection object is created once, before any request, and is the only channel every
        // later method sends and reads on.
        this.httpRef = new IPPHttp(this.uri, username, password, tree, clientConfig);
        this.username = username;
        this.password = password;
        this.tree = tree;
    }

    public IPPAttributeGroup listObjectsAttributes(String[] objectTypes) throws IPPException {
        IPPAttributeSet attrSet = new IPPAttributeSet();
        IPPRequest rq = new IPPRequest();
        IPPError.printDebugString("======== OPERATION_LIST_REPOSITORY_ATTRS ========");
        // The two shorts and the int make up the IPP header: version, operation id and a request
        // id taken from getTransactionId. The attributes added between byte 1 and the closing byte
        // 3 form one group.
        rq.addShort((short) 256);
        rq.addShort((short) 16414);
        rq.addInt(getTransactionId());
        rq.addByte((byte) 1);
        rq.addStringAttribute((byte) 71, "attributes-charset", "utf-8");
        rq.addStringAttribute((byte) 72, "attributes-natural-language", "en-us");
        rq.addStringAttribute((byte) 69, "repository-uri", this.ippUri);
        if (this.username != null)
            rq.addStringAttribute((byte) 66, "requesting-user-name", this.username);
        rq.addStringAttribute((byte) 68, "context", "this");
        // Null or empty objectTypes asks for "all". Otherwise the first name starts
        // requested-attributes and each further name is appended as an extra value of that one
        // attribute. For example {"a","b","c"} sends one attribute with three values.
        if ((objectTypes == null) || (objectTypes.length == 0)) {
            rq.addStringAttribute((byte) 68, "requested-attributes", "all");
        } else {
            rq.addStringAttribute((byte) 68, "requested-attributes", objectTypes[0]);
            for (int i = 1; i < objectTypes.length; i++) {
                rq.addAdditionalStringValue((byte) 68, objectTypes[i]);
            }
        }
        rq.addByte((byte) 3);
        // The reply is read from the same httpRef the request went out on, so nothing else may use
        // it between these two steps.
        this.httpRef.sendSimpleRequest(rq);
        IPPError.printDebugString("Ready to get results back... ");
        try {
            // A read failure is logged and rethrown unchanged, so the disconnect below is not
            // reached on that path.
            attrSet.readAttributes(this.httpRef);
        } catch (IPPException e) {
            IPPError.printDebugString("IPPIDSResource.listObjectsAttributes - readAttributes FAILED");
            throw e;
        }
        IPPAttributeGroup objectGroup = null;

        // Only the first group whose delimiter tag is 14 is returned. A reply without one gives
        // null, not an exception.
        for (int j = 0; j < attrSet.attrGroupPtr.size(); j++) {
            if (((IPPAttributeGroup) attrSet.attrGroupPtr.get(j)).delimiterTag == 14) {
                objectGroup = (IPPAttributeGroup) attrSet.attrGroupPtr.get(j);

                break;
            }

        }

        IPPError.printDebugString("Disconnecting");
        // The chosen group is already parsed into memory, so closing here does not affect what is
        // returned.
        this.httpRef.disconnect();

        return objectGroup;
    }

    public ArrayList listResources(String[] objectTypes) throws IPPException {
        ArrayList objectList = new ArrayList();
        IPPAttributeSet attrSet = new IPPAttributeSet();
        IPPRequest rq = new IPPRequest();
        IPPError.printDebugString("======== OPERATION_LIST_RESOURCES ========");
        rq.addShort((short) 256);
        rq.addShort((short) 16414);
        rq.addInt(getTransactionId());
        rq.addByte((byte) 1);
        rq.addStringAttribute((byte) 71, "attributes-charset", "utf-8");
        rq.addStringAttribute((byte) 72, "attributes-natural-language", "en-us");
        rq.addStringAttribute((byte) 69, "repository-uri", this.ippUri);
        if (this.username != null)
            rq.addStringAttribute((byte) 66, "requesting-user-name", this.username);
        // This context value, and keeping tag-15 groups below, are the only differences from
        // listObjectsAttributes.
        rq.addStringAttribute((byte) 68, "context", "contained-objects");
        if ((objectTypes == null) || (objectTypes.length == 0)) {
            rq.addStringAttribute((byte) 68, "requested-attributes", "all");
        } else {
            rq.addStringAttribute((byte) 68, "requested-attributes", objectTypes[0]);
            for (int i = 1; i < objectTypes.length; i++) {
                rq.addAdditionalStringValue((byte) 68, objectTypes[i]);
            }
        }
        rq.addByte((byte) 3);
        this.httpRef.sendSimpleRequest(rq);
        IPPError.printDebugString("Ready to get results back... ");
        try {
            attrSet.readAttributes(this.httpRef);
        } catch (IPPException e) {
            IPPError.printDebugString("IPPIDSResource.listResources - readAttributes FAILED");
            throw e;
        }

        // Every group with delimiter tag 15 is kept, in reply order; an empty list means the reply
        // held none.
        for (int j = 0; j < attrSet.attrGroupPtr.size(); j++) {
            if (((IPPAttributeGroup) attrSet.attrGroupPtr.get(j)).delimiterTag == 15) {
                objectList.add(attrSet.attrGroupPtr.get(j));
            }

        }

        IPPError.printDebugString("Disconnecting");
        this.httpRef.disconnect();

        return objectList;
    }

    public void addObject(String resourceName, String resourcePath, String compressionType, String fileType,
            String clientName, OutputStream outStream) throws IPPException {
        ArrayList objectList = new ArrayList();
        IPPAttributeSet attrSet = new IPPAttributeSet();
        IPPRequest rq = new IPPRequest();
        IPPError.printDebugString("======== OPERATION_ADD_OBJECT ========");
        rq.addShort((short) 257);
        rq.addShort((short) 16413);
        rq.addInt(getTransactionId());
        rq.addByte((byte) 1);
        rq.addStringAttribute((byte) 71, "attributes-charset", "utf-8");
        rq.addStringAttribute((byte) 72, "attributes-natural-language", "en-us");
        // The file is not streamed: it is named by resource-file-path and sent with
        // sendSimpleRequest as attributes only.
        rq.addStringAttribute((byte) 69, "repository-uri", this.ippUri);
        if (this.username != null)
            rq.addStringAttribute((byte) 66, "requesting-user-name", this.username);
        rq.addStringAttribute((byte) 66, "resource-name", resourceName);
        rq.addStringAttribute((byte) 65, "resource-file-path", resourcePath);
        rq.addStringAttribute((byte) 68, "driver-compression", compressionType);
        rq.addStringAttribute((byte) 68, "driver-file-type", fileType);
        rq.addStringAttribute((byte) 68, "driver-client-file-name", clientName);
        rq.addByte((byte) 3);
        this.httpRef.sendSimpleRequest(rq);
        IPPError.printDebugString("Ready to get results back... ");
        try {
            // The reply is parsed only so that a failure surfaces as an IPPException; its groups
            // are then dropped.
            attrSet.readAttributes(this.httpRef);
        } catch (IPPException e) {
            IPPError.printDebugString("IPPIDSResource.addObject - readAttributes FAILED");
            throw e;
        }

        IPPError.printDebugString("Disconnecting");
    }

    public void deleteObject(String resourceUri) throws IPPException {
        ArrayList objectList = new ArrayList();
        IPPAttributeSet attrSet = new IPPAttributeSet();
        IPPRequest rq = new IPPRequest();
        IPPError.printDebugString("======== OPERATION_NOVELL_DELETE_OBJECT ========");
        rq.addShort((short) 257);
        rq.addShort((short) 16415);
        rq.addInt(getTransactionId());
        rq.addByte((byte) 1);
        rq.addStringAttribute((byte) 71, "attributes-charset", "utf-8");
        rq.addStringAttribute((byte) 72, "attributes-natural-language", "en-us");
        rq.addStringAttribute((byte) 69, "repository-uri", this.ippUri);
        if (this.username != null)
            rq.addStringAttribute((byte) 66, "requesting-user-name", this.username);
        // The object to remove is named by resource-uri, and repository-uri still names the
        // repository the request goes to.
        rq.addStringAttribute((byte) 69, "resource-uri", resourceUri);
        rq.addByte((byte) 3);
        this.httpRef.sendSimpleRequest(rq);
        IPPError.printDebugString("Ready to get results back... ");
        try {
            attrSet.readAttributes(this.httpRef);
        } catch (IPPException e) {
            IPPError.printDebugString("IPPIDSResource.deleteObject - readAttributes FAILED");
            throw e;
        }

        IPPError.printDebugString("Disconnecting");
        // The reply carries nothing that is returned, so the connection is closed as soon as it
        // has been read.
        this.httpRef.disconnect();
    }
}
