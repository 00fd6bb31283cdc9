/*
 * Client for one resource, built either from an existing resource URI or by uploading data to a
 * repository and then switching to the URI the server returns. Each request method sends an IPP
 * request over the shared IPPHttp and parses the reply into an IPPAttributeSet, and the listing
 * methods keep the groups with delimiter tag 15. listObjectAttributes wraps listObjectsAttributes
 * and returns only the first such group. getResourceData reads the reply attributes but leaves the
 * connection open and hands back httpRef's input stream for the caller to read what follows.
 */
package com.novell.service.iPrint.ipp;

import java.io.InputStream;
import java.util.ArrayList;

public class IPPIDSResource extends IPP {
    /**
     * Sent as resource-uri by the list and data requests. The upload constructor fills it from the
     * server's reply instead of from an argument.
     */
    String ippUri;
    IPPUri uri;
    IPPHttp httpRef;
    private String username;
    private String password;
    private String tree;

    public IPPIDSResource(String uri) throws IPPException {
        this(uri, null, null, null, new IPPClientConfig());
    }

    public IPPIDSResource(String uri, String username, String password, String tree) throws IPPException {
        this(uri, username, password, tree, new IPPClientConfig());
    }

    public IPPIDSResource(String uri, String username, String password, String tree,
            IPPClientConfig clientConfig) throws IPPException {
        this.ippUri = uri;
        this.uri = new IPPUri(uri);
        this.httpRef = new IPPHttp(this.uri, username, password, tree, clientConfig);
        this.username = username;
        this.password = password;
        this.tree = tree;
    }

    /**
     * Upload form with a default IPPClientConfig. It sends inStream to the repository and rebinds
     * this object to the created resource.
     */
    public IPPIDSResource(String repositoryUri, String username, String password, String tree,
            String resourceName, InputStream inStream, String compressionType, String driverType,
            String fileName) throws IPPException {
        this(repositoryUri, username, password, tree, resourceName, inStream, compressionType, driverType,
                fileName, new IPPClientConfig());
    }

    public IPPIDSResource(String repositoryUri, String username, String password, String tree,
            String resourceName, InputStream inStream, String compressionType, String driverType,
            String fileName, IPPClientConfig clientConfig) throws IPPException {
        // ippUri is set on this path only once the new resource's URI comes back. Until then,
        // later calls that send "resource-uri" from ippUri send whatever the field holds by default.
        this.uri = new IPPUri(repositoryUri);
        this.httpRef = new IPPHttp(this.uri, username, password, tree, clientConfig);
        this.username = username;
        this.password = password;
        this.tree = tree;

        ArrayList results = new ArrayList();
        IPPAttributeSet attrSet = new IPPAttributeSet();
        IPPRequest rq = new IPPRequest();
        IPPError.printDebugString("======== OPERATION_NOVELL_ADD_OBJECT ========");
        rq.addShort((short) 257);
        rq.addShort((short) 16413);
        rq.addInt(getTransactionId());
        rq.addByte((byte) 1);
        rq.addStringAttribute((byte) 71, "attributes-charset", "utf-8");
        rq.addStringAttribute((byte) 72, "attributes-natural-language", "en-us");
        // The repository is named from the argument, because on this path ippUri holds no resource
        // yet.
        rq.addStringAttribute((byte) 69, "repository-uri", repositoryUri);
        if (this.username != null)
            rq.addStringAttribute((byte) 66, "requesting-user-name", this.username);
        rq.addStringAttribute((byte) 66, "driver-compression", compressionType);
        rq.addStringAttribute((byte) 66, "driver-file-type", driverType);
        rq.addStringAttribute((byte) 66, "driver-client-file-name", fileName);
        rq.addStringAttribute((byte) 66, "resource-directory", resourceName);
        rq.addByte((byte) 3);
        // Unlike the other requests, sendDataRequest passes inStream with the attribute block.
        this.httpRef.sendDataRequest(rq, inStream);
        IPPError.printDebugString("Ready to get results back... ");
        try {
            attrSet.readAttributes(this.httpRef);
        } catch (IPPException e) {
            IPPError.printDebugString("IPPIDSResource.getResourceData - readAttributes FAILED");
            throw e;
        }

        // Each tag-15 group is examined in turn. If several carry a resource-uri, each one rebinds
        // the connection and the last one wins.
        for (int i = 0; i < attrSet.attrGroupPtr.size(); i++) {
            IPPAttributeGroup group = (IPPAttributeGroup) attrSet.attrGroupPtr.get(i);
            if (group.delimiterTag == 15) {
                IPPAttribute objectAttribute = group.findAttributeInGroup("resource-uri");
                String uri = null;
                if ((objectAttribute != null) && (objectAttribute.hasNext())) {
                    IPPValue objectValue = objectAttribute.next();
                    // Two value forms are accepted: type 8 holds an IPPStringWithLang whose text
                    // is taken, and type 4 holds a plain String. Any other type disconnects and
                    // throws with code 262146.
                    if (objectValue.type == 8) {
                        uri = ((IPPStringWithLang) objectValue.value).text;
                    } else if (objectValue.type == 4) {
                        uri = (String) objectValue.value;
                    } else {
                        IPPError.printDebugString("Disconnecting");
                        this.httpRef.disconnect();

                        throw new IPPException("Unexpected value type on \"resource-uri\" attribute", 262146);
                    }

                } else {
                    // A tag-15 group with no resource-uri value closes the connection and moves to
                    // the next group. The constructor still returns normally if no group supplies
                    // one.
                    IPPError.printDebugString("Disconnecting");
                    this.httpRef.disconnect();

                    continue;
                }
                IPPError.printDebugString(new StringBuffer().append("New Resource created with URI: ").append(uri)
                        .toString());
                IPPError.printDebugString("Disconnecting");
                // The repository connection is closed and replaced by one to the new resource,
                // using the same credentials and clientConfig. From then on, every later call
                // addresses the resource rather than the repository.
                this.httpRef.disconnect();
                this.ippUri = uri;
                this.uri = new IPPUri(uri);
                this.httpRef = new IPPHttp(this.uri, username, password, tree, clientConfig);
            }

        }

    }

    /**
     * Returns the first tag-15 group from the reply, or null when there is none.
     */
    public IPPAttributeGroup listObjectAttributes(String[] resourceAttributes) throws IPPException {
        ArrayList objectList = listObjectsAttributes(resourceAttributes);
        if ((objectList == null) || (objectList.size() == 0)) {
            return null;
        }
        return (IPPAttributeGroup) objectList.get(0);
    }

    public ArrayList listObjectsAttributes(String[] objectTypes) throws IPPException {
        ArrayList objectList = new ArrayList();
        IPPAttributeSet attrSet = new IPPAttributeSet();
        IPPRequest rq = new IPPRequest();
        IPPError.printDebugString("======== OPERATION_LIST_RESOURCE_ATTRS ========");
        rq.addShort((short) 256);
        rq.addShort((short) 16414);
        rq.addInt(getTransactionId());
        rq.addByte((byte) 1);
        rq.addStringAttribute((byte) 71, "attributes-charset", "utf-8");
        rq.addStringAttribute((byte) 72, "attributes-natural-language", "en-us");
        // The target is named by resource-uri taken from ippUri, rather than by repository-uri as
        // in the repository client.
        rq.addStringAttribute((byte) 69, "resource-uri", this.ippUri);
        if (this.username != null)
            rq.addStringAttribute((byte) 66, "requesting-user-name", this.username);
        rq.addStringAttribute((byte) 68, "context", "this");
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
            IPPError.printDebugString("IPPIDSResource.listObjectsAttributes - readAttributes FAILED");
            throw e;
        }

        // Every tag-15 group is kept in reply order, and the connection is closed once they are
        // collected.
        for (int j = 0; j < attrSet.attrGroupPtr.size(); j++) {
            if (((IPPAttributeGroup) attrSet.attrGroupPtr.get(j)).delimiterTag == 15) {
                objectList.add(attrSet.attrGroupPtr.get(j));
            }

        }

        IPPError.printDebugString("Disconnecting");
        this.httpRef.disconnect();

        return objectList;
    }

    /**
     * Fetches the resource's content and returns it as a stream rather than as parsed attributes.
     */
    public InputStream getResourceData() throws IPPException {
        ArrayList objectList = new ArrayList();
        IPPAttributeSet attrSet = new IPPAttributeSet();
        IPPRequest rq = new IPPRequest();
        IPPError.printDebugString("======== OPERATION_GET_RESOURCE_DATA ========");
        rq.addShort((short) 257);
        rq.addShort((short) 16416);
        rq.addInt(getTransactionId());
        rq.addByte((byte) 1);
        rq.addStringAttribute((byte) 71, "attributes-charset", "utf-8");
        rq.addStringAttribute((byte) 72, "attributes-natural-language", "en-us");
        rq.addStringAttribute((byte) 69, "resource-uri", this.ippUri);
        if (this.username != null)
            rq.addStringAttribute((byte) 66, "requesting-user-name", this.username);
        rq.addByte((byte) 3);

        this.httpRef.sendSimpleRequest(rq);
        IPPError.printDebugString("Ready to get results back... ");
        try {
            // A failed read is logged and rethrown, and no stream is returned.
            attrSet.readAttributes(this.httpRef);
        } catch (IPPException e) {
            IPPError.printDebugString("IPPIDSResource.getResourceData - readAttributes FAILED");
            throw e;
        }

        // No disconnect here: the returned stream is httpRef's own input stream, positioned after
        // the parsed attributes, and closing first would cut it off. The caller reads it, and any
        // further call on this object reuses the same httpRef.
        IPPError.printDebugString("Not Disconnecting");

        return this.httpRef.inStream;
    }
}
