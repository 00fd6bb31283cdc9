/*
 * Declares the directory operations the portal relies on: session control, attribute reads and
 * writes, searches, object and schema changes, and a rights lookup. Attributes come in string and
 * byte-array forms, each with single- and multi-valued variants. Every method except
 * addBinaryAttributes declares PortalDirectoryException. Directory failures, including its
 * communication and multiple-object subclasses, therefore reach callers as that one checked type.
 */
package com.novell.nps.authentication;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Directory access that the portal uses: PortalConnection hands every call on to the
 * JNDIPortalDirectory it holds.
 */
public interface PortalDirectory
{
    public void authenticate(String sDirectory, String sUsername, String sPassword, boolean bUseSSL) throws PortalDirectoryException;
    public void unauthenticate() throws PortalDirectoryException;
    public void disconnect() throws PortalDirectoryException;
    /**
     * isAuthenticated and isDisconnected declare no exception while isValid does, so only isValid
     * can report a directory failure while checking.
     */
    public boolean isAuthenticated();
    public boolean isDisconnected();
    public boolean isValid() throws PortalDirectoryException;
    public String readStringAttribute(String sObject, String sAttribute) throws PortalDirectoryException;
    public Vector readMultiStringAttribute(String sObject, String sAttribute) throws PortalDirectoryException;
    public byte[] readByteArrayAttribute(String sObject, String sAttribute) throws PortalDirectoryException;
    public Vector readMultiByteArrayAttribute(String sObject, String sAttribute) throws PortalDirectoryException;
    /**
     * The two void forms return nothing, so any values read must come back through the Vector or
     * Hashtable passed in; the third form returns a new Hashtable.
     */
    public void readAttributes(String sObject, Vector vAttributes) throws PortalDirectoryException;
    public void readAttributes(String sObject, Hashtable htAttributes) throws PortalDirectoryException;
    public Hashtable readAttributes(String sObject) throws PortalDirectoryException;
    public void writeStringAttribute(String sObject, String sAttribute, String sValue) throws PortalDirectoryException;
    /**
     * Only the multi-valued writes take the bClear flag; the single-valued writes and
     * writeAttributes do not.
     */
    public void writeMultiStringAttribute(String sObject, String sAttribute, String[] saValues, boolean bClear) throws PortalDirectoryException;
    public void writeByteArrayAttribute(String sObject, String sAttribute, byte[] baValue) throws PortalDirectoryException;
    public void writeMultiByteArrayAttribute(String sObject, String sAttribute, Vector vbaValues, boolean bClear) throws PortalDirectoryException;
    public void writeAttributes(String sObject, Vector vAttributes) throws PortalDirectoryException;
    public void deleteStringAttributeValue(String sObject, String sAttribute, String sValue) throws PortalDirectoryException;
    public void deleteByteArrayAttributeValue(String sObject, String sAttribute, byte[] baValue) throws PortalDirectoryException;
    public void replaceStringAttributeValue(String sObject, String sAttribute, String sValue, String sNewValue) throws PortalDirectoryException;
    public void replaceByteArrayAttributeValue(String sObject, String sAttribute, byte[] baValue, byte[] baNewValue) throws PortalDirectoryException;
    /**
     * Three searches of growing detail. The first takes base, filter and scope and returns a
     * Vector. The second adds returned attributes plus count and time limits and returns a
     * Hashtable. The third adds sort attributes and a PortalVirtualSearch window whose fields are
     * written back for paging.
     */
    public Vector searchDirectory(String sBase, String sFilter, int iScope) throws PortalDirectoryException;
    public Hashtable searchDirectory(String sBase, String sFilter, int iScope, Vector vAttributes, int iCountLimit, int iTimeLimit) throws PortalDirectoryException;
    public Vector searchDirectory(String sBase, String sFilter, int iScope, int iTimeLimit, Vector vSortAttributes, Vector vReturnAttributes, PortalVirtualSearch pvs) throws PortalDirectoryException;
    public void removeStringAttribute(String sObject, String sAttribute, String sValue) throws PortalDirectoryException;
    public void createObject(String sObject, String sClass, Vector vAttrs) throws PortalDirectoryException;
    public void deleteObject(String sObject) throws PortalDirectoryException;
    public void renameObject(String sObjectDN, String sNewObjectDN) throws PortalDirectoryException;
    public String normalizeObjectDN(String sObjectDN) throws PortalDirectoryException;
    public boolean compareStringAttribute(String sObjectDN, String sAttribute, String sValue) throws PortalDirectoryException;
    public boolean compareMultiStringAttribute(String sObjectDN, String sAttribute, Vector vValues) throws PortalDirectoryException;
    public void setObjectPassword(String sObjectDN, String sOldPassword, String sNewPassword) throws PortalDirectoryException;
    /**
     * Returns a plain Object, so a caller must cast it to the underlying connection type to use
     * it.
     */
    public Object getBaseConnection() throws PortalDirectoryException;
    /**
     * Schema reads and writes exchange definitions as Hashtables, for classes and attributes
     * alike.
     */
    public Hashtable getSchemaClassDefinition(String sClassname) throws PortalDirectoryException;
    public Hashtable getSchemaAttributeDefinition(String sAttrname) throws PortalDirectoryException;
    public void setSchemaAttributeDefinition(String sAttrname, Hashtable htValues) throws PortalDirectoryException;
    public void setSchemaClassDefinition(String sClassname, Hashtable htValues) throws PortalDirectoryException;
    /**
     * Returns the rights as an int, for one trustee on one object and attribute.
     */
    public int getEffectiveRights(String sObjectDN, String sTrusteeDN, String sAttribute) throws PortalDirectoryException;
    /**
     * The only method that declares no exception; it takes a Vector of attributes and returns
     * nothing.
     */
    public void addBinaryAttributes(Vector vAttrs);
}
