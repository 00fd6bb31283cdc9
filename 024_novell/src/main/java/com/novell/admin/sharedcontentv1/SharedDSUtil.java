package com.novell.admin.sharedcontentv1;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.SimpleSPIException;
import com.novell.admin.common.exceptions.UniqueSPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.BooleanValue;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.DateValue;
import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.LongValue;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.OperationStatus;
import com.novell.admin.ns.Replica;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.admin.ns.StreamValue;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.CaseIgnoreListFacade;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSClassDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSObjectRights;
import com.novell.admin.ns.nds.NDSPartitionInfo;
import com.novell.admin.ns.nds.NDSPartitionService;
import com.novell.admin.ns.nds.NDSReplica;
import com.novell.admin.ns.nds.NDSSchemaDefinition;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.admin.ns.nds.PathFacade;
import com.novell.admin.ns.nds.TimeStampFacade;
import com.novell.admin.ns.nds.jclient.NDSNamespaceImpl;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.SnapinException;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.rights.eDirRightsObject;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import novell.jclient.JCContext;
import novell.jclient.JCEntryData;
import novell.jclient.JCEntryInfoEmptyFieldException;
import novell.jclient.JCException;
import novell.jclient.JCReadReferenceCB;
import novell.jclient.JCReferenceFilter;
import novell.jclient.JCTimestamp;
import novell.jclient.JClient;

import org.w3c.dom.Document;

/**
 * Utility methods for directory access.
 */
public final class SharedDSUtil {

    private SharedDSUtil() {
        // utility class, no instances, only static methods
    }

    // exception manufacturing
    public static final SimpleSPIException m_simpleSPIException =
        new SimpleSPIException("com.novell.admin.ns.NSResourceBundle");

    public static final UniqueSPIException m_uniqueSPIException =
        new UniqueSPIException("com.novell.admin.common.exceptions.NSIClientResourceBundle");

    // constants - attribute names
    public static final String COMMON_ATTRIBUTE_ALL_ATTRIBUTES_RIGHTS = "[All Attributes Rights]";
    public static final String COMMON_ATTRIBUTE_CN = "CN";
    public static final String COMMON_ATTRIBUTE_DESCRIPTION = "Description";
    public static final String COMMON_ATTRIBUTE_DS_REVISION = "DS Revision";
    public static final String COMMON_ATTRIBUTE_ENTRY_RIGHTS = "[Entry Rights]";
    public static final String COMMON_ATTRIBUTE_GUID = "GUID";
    public static final String COMMON_ATTRIBUTE_OBJECT_CLASS = "Object Class";
    public static final String COMMON_ATTRIBUTE_OU = "OU";
    public static final String COMMON_ATTRIBUTE_PRIVATE_KEY = "privateKey";
    public static final String COMMON_ATTRIBUTE_PUBLIC_KEY = "publicKey";
    public static final String COMMON_ATTRIBUTE_REFERENCE = "Reference";
    public static final String COMMON_ATTRIBUTE_SECURITY_EQUALS = "Security Equals";
    public static final String COMMON_ATTRIBUTE_UNKNOWN_BASE_CLASS = "Unknown Base Class";

    // constants - class names
    public static final String COMMON_CLASS_COUNTRY = "Country";
    public static final String COMMON_CLASS_DOMAIN = "domain";
    public static final String COMMON_CLASS_GROUP = "Group";
    public static final String COMMON_CLASS_LOCALITY = "Locality";
    public static final String COMMON_CLASS_NCP_SERVER = "NCP Server";
    public static final String COMMON_CLASS_NOTFMERGETEMPLATE = "notfMergeTemplate";
    public static final String COMMON_CLASS_ORGANIZATION = "Organization";
    public static final String COMMON_CLASS_ORGANIZATIONAL_UNIT = "Organizational Unit";
    public static final String COMMON_CLASS_PARTITION = "Partition";
    public static final String COMMON_CLASS_TEMPLATE = "Template";
    public static final String COMMON_CLASS_TOP = "Top";
    public static final String COMMON_CLASS_UNKNOWN = "Unknown";
    public static final String COMMON_CLASS_USER = "User";

    // constants - times
    public static final int COMMON_FIVE_SECONDS = 5000;
    public static final int COMMON_HALF_SECOND = 500;
    public static final int COMMON_ONE_SECOND = 1000;
    public static final int COMMON_TEN_SECONDS = 10000;
    public static final int COMMON_WAIT_FOR_OPERATION = 60;

    /**
     * Adds an attribute to an NSO from a String value.  The actual
     * syntax of the attribute is determined by the NSO's schema.
     *
     * @param obj An NSObject that already exists on the server,
     * that was either constructed or retrieved.
     * @param attributeName The name of the attribute to be added
     * to the NSObject.
     * @param value The String value to be added to the attribute.
     *
     * @throws SPIException
     * @throws UnsupportedEncodingException
     * @throws ComponentCreationException
     * @throws NamespaceException
     *
     * @return void
     */
    public static void addAttribute(NSObject obj, String attributeName, String value)
        throws SPIException,
               UnsupportedEncodingException,
               ComponentCreationException,
               NamespaceException {

        // get the schema for this object
        ObjectEntry entry = obj.getObjectEntry();
        AttributeDefinition attDef = ((NDSNamespace)entry.getObjectType().getNamespace()).getAttributeDefinition(entry, attributeName);

        // handle stream attributes as a special case
        ValueComponent component;
        NDSSyntax synt = (NDSSyntax)attDef.getSyntax();
        if (synt.getName().equalsIgnoreCase("Stream")) {
            SharedStreamFactory ssFactory = new SharedStreamFactory(SharedXMLUtil.getEncodedBytes(value));
            component = synt.createValueComponent(ssFactory);
        } else {
            component = synt.createValueComponent(value);
        }

        // add the value to the Object
        ObjectAttribute oa = new ObjectAttribute(attDef);
        oa.addComponent(component);
        obj.addAttribute(oa);

    }

    /**
     * Adds a replica of the specified partition to the specified
     * server.
     *
     * @param ndsPS Partition Service from the specified server.
     * @param server ObjectEntry for the server that should
     * host the new replica.
     * @param partition ObjectEntry for the partition for which
     * a replica should be added.
     *
     * @throws SPIException If an error occurs during createReplica.
     *
     * @return void
     */
    public static void addReplica(NDSPartitionService ndsPS,
                                  ObjectEntry server,
                                  ObjectEntry partition) throws SPIException {
        int catchCount = 0;

        // add this replica
        OperationStatus createStatus = null;
        // The loop repeats createReplica only for error -672, sleeping between attempts;
        // catchCount starts counting at 1, so the call is made at most COMMON_WAIT_FOR_OPERATION +
        // 1 times before the error is rethrown.
        while (true) {
            try {
                catchCount++;
                SharedUtil.tracePrint("SharedDSUtil.addReplica:  calling ndsPS.createReplica( "+
                                      getDNFromOE(partition)+
                                      ")");
                createStatus = ndsPS.createReplica(partition,
                                                   getDNFromOE(server),
                                                   1);
                SharedUtil.tracePrint("SharedDSUtil.addReplica:  ndsPS.createReplica returned.");
                break;
            } catch (UniqueSPIException e2) {
                switch (e2.getErrorCode()) {
                    // Any other error code is rethrown immediately after its stack trace is
                    // logged.
                    case -672:
                        if (COMMON_WAIT_FOR_OPERATION >= catchCount) {
                            // wait a second, and try it again
                            SharedUtil.tracePrint("SharedDSUtil.addReplica:  -672, waiting a second and trying again.");
                            SharedUtil.sleep();
                            continue;
                        } else {
                            // waited too long, so just bail
                            SharedUtil.debugStackTrace(e2);
                            throw e2;
                        }
                    // Errors -656 and -624 are taken to mean the replica is already present:
                    // createStatus stays null so waitForOperation is skipped, but waitForReplica
                    // still runs below.
                    case -656:
                    case -624:
                        // the replica already exists, so go on
                        createStatus = null;
                        SharedUtil.tracePrint("SharedDSUtil.addReplica:  replica already exists.");
                        // This break only leaves the switch; the break after the switch is what
                        // leaves the retry loop.
                        break;
                    default:
                        // many other errors are possible so just bail
                        SharedUtil.debugStackTrace(e2);
                        throw e2;
                }
                // Reached only from the -656/-624 case, since every other case continues or
                // throws.
                break;
            }
        }

        if (null != createStatus) {
            SharedUtil.tracePrint("SharedDSUtil.addReplica:  calling waitForOperation...");
            waitForOperation(createStatus, COMMON_WAIT_FOR_OPERATION);
            SharedUtil.tracePrint("SharedDSUtil.addReplica:  waitForOperation returned.");
        }

        // wait a few seconds for this replica to be up and running
        SharedUtil.tracePrint("SharedDSUtil.addReplica:  calling waitForReplica...");
        // Runs even when the replica already existed, so the method can block for up to about a
        // minute per call.
        waitForReplica(partition, server, 0);
        SharedUtil.tracePrint("SharedDSUtil.addReplica:  waitForReplica returned.");

    }

    /**
     * Grants a series of ACLs to a trustee for the specified container,
     * unless the trustee is already present.
     *
     * @param guid The guid of the trustee that should gain these ACLs.
     * @param rightsObj The eDirRightsObject for a container.
     *
     * @return Always true.
     */
    public static boolean addTrusteeToObject(String guid,
                                             eDirRightsObject rightsObj) {

        // A blank GUID or an existing trustee leaves the rights unchanged; the method returns true
        // in every case.
        if (SharedUtil.hasString(guid)) {

            // see if the specified Trustee is already present
            if (canAddTrustee(guid, rightsObj)) {

                // Applies the object rights value 1 and the property rights value 1 | 2 to every
                // object and property; the numbers are passed to eDirRightsObject as they stand.
                rightsObj.setAllObjectRights(guid, 1);

                rightsObj.setAllPropertyRights(guid, 1 | 2);

            }

        }

        return true;

    }

    /**
     * Determines whether or not the specified trustee may be added
     * to the eDirRightsObject model.  A "false" result means that
     * the specified trustee is already in the model.
     *
     * @param guid The guid of the trustee you want to add.
     * @param rightsObj The eDirRightsObject model for a container.
     *
     * @return Whether or not the specified trustee can be added.
     */
    private static boolean canAddTrustee(String guid, eDirRightsObject rightsObj ) {
        Enumeration e = rightsObj.getTrustees();
        while (e.hasMoreElements()) {
            String element = (String)e.nextElement();
            // The comparison is case-sensitive.
            if (element.equals(guid)) {
                // if the item is already in the vector
                // then no need to add again
                return false;
            }
        }

        return true;

    }

    /**
     * Changes the specified replica type on the specified server
     * and waits for the change to take effect.
     *
     * @param ndsPS NDSPartitionService from the specified server.
     * @param server ObjectEntry for the server that holds the replica.
     * @param partition ObjectEntry for the partition of the replica.
     * @param replicaType The new replica type.
     *
     * @throws SPIException If an error occurs during changeReplicaType.
     *
     * @return void
     */
    public static void changeReplicaType(NDSPartitionService ndsPS,
                                         ObjectEntry server,
                                         ObjectEntry partition,
                                         int replicaType)
        throws SPIException {

        // change the replica type
        SharedUtil.tracePrint("SharedDSUtil.changeReplicaType:  calling ndsPS.changeReplicaType( "+
                              getDNFromOE(partition)+
                              ")");
        OperationStatus rcStatus = ndsPS.changeReplicaType(partition,
                                                           getDNFromOE(server),
                                                           replicaType);

        waitForOperation(rcStatus, COMMON_WAIT_FOR_OPERATION);

        SharedUtil.tracePrint("SharedDSUtil.changeReplicaType:  ndsPS.changeReplicaType returned.");

        // give it a few seconds to replicate
        SharedUtil.tracePrint("SharedDSUtil.changeReplicaType:  calling waitForReplica...");
        waitForReplica(partition, server, 0);
        SharedUtil.tracePrint("SharedDSUtil.changeReplicaType:  waitForReplica returned.");

    }

    /**
     * Creates a new named object in the directory.  All this does is the creation.
     *
     * @param parentOE ObjectEntry of the parent for the new child
     * @param newChildName name of the new child object
     * @param newChildClassName name of the class of the new child object
     * @param newChildObjAttributes ObjectAttributes for the new child object
     * @param fillInNamingAttributes Whether to add the CN naming attribute.
     *
     * @return ObjectEntry for the item that was created, or null if something went wrong.
     */
    public static ObjectEntry createObject(ObjectEntry parentOE,
                                           String newChildClassName,
                                           String newChildName,
                                           Vector newChildObjAttributes,
                                           boolean fillInNamingAttributes)
        throws ComponentCreationException,
               IOException,
               NamespaceException,
               SnapinVetoException,
               SPIException {

        return createObject(parentOE,
                            newChildClassName,
                            newChildName,
                            newChildObjAttributes,
                            fillInNamingAttributes,
                            null);

    }

    /**
     * Creates a new named object in the directory.  All this does is the creation.
     *
     * @param parentOE ObjectEntry of the parent for the new child
     * @param newChildName name of the new child object
     * @param newChildClassName name of the class of the new child object
     * @param newChildObjAttributes ObjectAttributes for the new child object
     * @param fillInNamingAttributes Whether to add the CN naming attribute.
     * @param replicaTarget Flag that determines whether the method will wait for the
     * new item to be fully replicated.  Possible values are true (wait all), false
     * (wait none), an ObjectEntry (wait for target).
     *
     * @return ObjectEntry for the item that was created, or null if something went wrong.
     */
    public static ObjectEntry createObject(ObjectEntry parentOE,
                                           String newChildClassName,
                                           String newChildName,
                                           Vector newChildObjAttributes,
                                           boolean fillInNamingAttributes,
                                           Object replicaTarget)
        throws ComponentCreationException,
               IOException,
               NamespaceException,
               SnapinVetoException,
               SPIException {

        ObjectEntry newChildOE = null;
        try {

            // A null parent or blank class or name returns null without error, as does a namespace
            // that is not both AdminNamespace and NDSNamespace.
            if (null != parentOE && SharedUtil.hasString(newChildClassName) && SharedUtil.hasString(newChildName)) {

                // get the NamespaceSnapin
                NamespaceSnapin ns = parentOE.getObjectType().getNamespace();
                // if this is not an AdminNamespace, then bail
                if (ns instanceof AdminNamespace &&
                    ns instanceof NDSNamespace) {

                    AdminNamespace an = (AdminNamespace)ns;
                    NDSNamespace    nns = (NDSNamespace)ns;

                    // A dot in the RDN would be read as a name separator, so it is escaped first;
                    // the escaped form also becomes the CN value added below.
                    if (0 <= newChildName.indexOf('.')) {
                        newChildName = nns.escapeTheRDNDot(newChildName);
                    }

                    // create the new objectEntry
                    newChildOE = an.createObjectEntry(parentOE, newChildName, newChildClassName);
                    if (null == newChildOE) {
                        return null;
                    }

                    if (fillInNamingAttributes) {
                        // determine the naming attribute
                        SchemaDefinition sd = nns.getSchemaDefinition(newChildOE);
                        AttributeDefinition naming = sd.getAttributeDefinition(COMMON_ATTRIBUTE_CN);
                        ClassDefinition cd = sd.getClassDefinition(newChildClassName);
                        // CN is added only when the class lists it as mandatory or optional;
                        // otherwise the caller's attributes are used unchanged.
                        boolean isCNValid = cd.isAttributeMandatory(COMMON_ATTRIBUTE_CN);
                        if (!isCNValid) {
                            isCNValid = cd.isAttributeOptional(COMMON_ATTRIBUTE_CN);
                        }

                        // add the naming attribute
                        if (isCNValid) {
                            NDSObjectAttribute cnAttr =
                                new NDSObjectAttribute(naming,
                                              new ValueComponent [] { NDSSyntax.SYN_CI_STRING.createValueComponent(newChildName) });
                            // The caller's Vector is changed in place when it is non-null; a null
                            // Vector is replaced by a new one here.
                            if (null == newChildObjAttributes) {
                                newChildObjAttributes = new Vector();
                            }
                            newChildObjAttributes.addElement(cnAttr);
                        }
                    }

                    // create the new instance
                    NSObject nso = an.createNSObject(newChildOE, newChildObjAttributes);
                    if (null == nso) {
                        return null;
                    }

                    // create the object on the server
                    newChildOE = nso.getObjectEntry();
                    NamespaceSnapin newNS = newChildOE.getObjectType().getNamespace();
                    if (!(newNS instanceof NDSNamespace)) {
                        return null;
                    }

                    ((NDSNamespace)newNS).create(nso);

                    // check for replication
                    if (null != replicaTarget) {
                        // A Boolean true waits on every up server in the replica ring; false or
                        // any other type skips the wait. An ObjectEntry waits on that server only.
                        if (replicaTarget instanceof Boolean) {
                            if (((Boolean)replicaTarget).booleanValue()) {
                                if (!waitForObjectToReplicate(newChildOE)) {
                                    // The object has already been created on the server when null
                                    // is returned for a replication timeout; a null result does
                                    // not mean nothing was written.
                                    newChildOE = null;
                                }
                            }
                        } else if (replicaTarget instanceof ObjectEntry) {
                            if (!waitForObjectToReplicate(newChildOE, (ObjectEntry)replicaTarget)) {
                                newChildOE = null;
                            }
                        }
                    }

                }

            }

        } catch (Throwable e2) {
            SharedUtil.debugStackTrace(e2);
            if (e2 instanceof ComponentCreationException) {
                throw (ComponentCreationException)e2;
            } else if (e2 instanceof IOException) {
                throw (IOException)e2;
            } else if (e2 instanceof NamespaceException) {
                throw (NamespaceException)e2;
            } else if (e2 instanceof SnapinVetoException) {
                throw (SnapinVetoException)e2;
            } else if (e2 instanceof SPIException) {
                throw (SPIException)e2;
            }

            newChildOE = null;
        }

        return newChildOE;

    }

    /**
     * Creates a new named object in the directory.  All this does is the creation.
     *
     * @param ndsNS ndsNamespace (passed in to optimize performance).
     * @param contextOE ObjectEntry to be used as the base of the DN lookup.
     * @param newChildClassName The class of the new child object.
     * @param newChildDN The DN of the new child object.
     * @param newChildObjAttributes ObjectAttributes for the new child object
     * @param fillInNamingAttributes Whether to add the CN naming attribute.
     *
     * @return ObjectEntry for the item that was created, or null if something went wrong.
     */
    public static ObjectEntry createObjectFromDN(NDSNamespace ndsNS,
                                                 ObjectEntry contextOE,
                                                 String newChildClassName,
                                                 String newChildDN,
                                                 Vector newChildObjAttributes,
                                                 boolean fillInNamingAttributes)
        throws ComponentCreationException,
               IOException,
               NamespaceException,
               SnapinVetoException,
               SPIException {

        ObjectEntry oe = null;

        // get the length of the specified newChild's DN
        int strLen = (SharedUtil.hasString(newChildDN) ? newChildDN.length() : 0);

        // to find the RDN of the new item, find the first period
        int i = 0;
        // The RDN ends at the first '.', with no escape handling, so an RDN containing an escaped
        // dot is split at that dot. A DN without any dot returns null.
        while (i<strLen) {
            if ('.' == newChildDN.charAt(i)) {
                break;
            }
            ++i;
        }
        if (i == strLen) {
            return null;
        }

        String newChildRDN = newChildDN.substring(0, i);
        String newChildParentDN = newChildDN.substring(i+1);
        // The parent must already exist; no missing containers are created here.
        if (!ndsNS.doesExist(contextOE, newChildParentDN)) {
            return null;
        }

        ObjectEntry newChildParentOE = ndsNS.getObjectEntry(contextOE, newChildParentDN);
        oe = createObject(newChildParentOE,
                          newChildClassName,
                          newChildRDN,
                          newChildObjAttributes,
                          fillInNamingAttributes);

        return oe;

    }

    /**
     * Creates the provided OU and returns NDSObjectEntry
     * for the new OU.
     *
     * @param     ndsNS  NDSNamespace
     * @param     contextOE   NDSObjectEntry
     * @param     OUName      name of the OU
     * @return    ObjectEntry for the new OU.
     * @exception ComponentCreationException
     * @exception NamespaceException
     * @exception SnapinVetoException
     * @exception SPIException
     */

    public static ObjectEntry createOU(NDSNamespace ndsNS,
                                 ObjectEntry contextOE,
                                 String OUName) throws ComponentCreationException,
                          NamespaceException,
                          SnapinVetoException,
                          SPIException {

        ValueComponent[] vcArray = new ValueComponent[1];
        String className=COMMON_CLASS_ORGANIZATIONAL_UNIT;
        // The dot is escaped before the entry is created, and the escaped form is also what goes
        // into the OU attribute value below.
        if( 0 <= OUName.indexOf('.')) {
            OUName = ndsNS.escapeTheRDNDot(OUName);
        }

        // Create a new ObjectEntry
        ObjectEntry newOE = ndsNS.createObjectEntry(contextOE,
                                                    OUName,
                                                    className);

        // Create OU attribute
        Vector attrV = new Vector();
        SchemaDefinition sd = ndsNS.getSchemaDefinition(newOE);
        AttributeDefinition ouDef = sd.getAttributeDefinition("OU");
        vcArray[0] = ouDef.getSyntax().createValueComponent(OUName);
        NDSObjectAttribute cnAttr = new NDSObjectAttribute(ouDef,
                                                        vcArray);

        attrV.addElement(cnAttr);

        // Create a new Organizational Unit object
        NSObject newObject = ndsNS.createNSObject(newOE, attrV );

        // When createNSObject returns null nothing is written to the server and null is returned.
        if ( newObject != null ) {
            // Add the new Organizational Unit into the tree
            ndsNS.create(newObject);

          return newObject.getObjectEntry();
        } else
          return null;
    }

    /**
     * Creates all OU's as specified in the provided
     * DN that do not exist in the tree.
     *
     * @param     ndsNS  NDSNamespace
     * @param     targetDN      Target DN into which user should
     *                           be added
     * @param     contextOE   NDSObjectEntry
     * @exception ComponentCreationException
     * @exception NamespaceException
     * @exception SnapinVetoException
     * @exception SPIException
     */

    public static ObjectEntry createOU(NDSNamespace ndsNS, String targetDN, ObjectEntry contextOE) throws ComponentCreationException,
                                              NamespaceException,
                                              SnapinVetoException,
                                              SPIException {

        String[] dnComponents = getNameComponents(targetDN);

        ObjectEntry oe = null;
        ObjectEntry oeParent = contextOE;

        //Need to create each component in DN
        //We need to walk comps backwards in order
        //to create properly
        for (int i=dnComponents.length-1; 0 <=i; i--) {
            try {
                oe = getOEFromDN(ndsNS, oeParent, dnComponents[i]);
            } catch (Exception de ) {
                oe = null;
            }

           //If OE doesn't exist, then create it
           if (oe == null){
               // createOU may return null; that null becomes the parent for the next level, where
               // getOEFromDN then resolves without a root.
               oe = SharedDSUtil.createOU(ndsNS, oeParent, dnComponents[i]);
           }
           oeParent = oe;
        }
        return oe;
    }

    /**
     * Creates a Partition at the provided obj.  Note that this call
     * will block until the partition has been created or it fails.
     * An exception will be thrown in the event of a failure.
     *
     * @param obj Container to be partitioned.
     *
     * @throws SnapinException
     * @throws SPIException
     * @throws SharedException.
     *
     * @return void
     */
    public static void createPartition(ObjectEntry obj)
        throws SharedException,
               SnapinException,
               SPIException {

        if (null == obj) {
            return;
        }
        NDSNamespace ndsNS = (NDSNamespace)obj.getObjectType().getNamespace();
        NDSPartitionService ndsPS = (NDSPartitionService)ndsNS.getPartitionService(obj);
        // Rights are checked before server availability, so SharedException 1 takes precedence
        // over 2.
        if (!hasPartitionSupervisorRights(obj)) {
            throw new SharedException(1);
        }
        if (!areServersInReplicaRingUp(obj)) {
            throw new SharedException(2);
        }

        // safe to partition the container, do it
        createPartitionImpl(obj, ndsPS);

    }

    /**
     * Adds an auxiliary class to this object.  Examines the aux
     * class that we are trying to add to see if it's already been
     * added.  If not, then it creates the specified aux class
     * with the supplied ObjectAttribute[] values.  (The values may be
     * null if the aux class doesn't use them.)
     *
     * @param nns
     * @param obj
     * @param cd
     * @param attrName
     * @param oa
     *
     * @throws NamespaceException
     * @throws SnapinVetoException
     * @throws SPIException
     *
     * @return void
     */
    public static void defineAuxClass(NDSNamespace nns,
                                      NSObject obj,
                                      ClassDefinition cd,
                                      String attrName,
                                      ObjectAttribute [] oa)
        throws NamespaceException,
               SnapinVetoException,
               SPIException {
        defineAuxClass(nns, obj, cd, attrName, oa, true);
    }

    /**
     * Adds an auxiliary class to this object.  Examines the aux
     * class that we are trying to add to see if it's already been
     * added.  If not, then it creates the specified aux class
     * with the supplied ObjectAttribute[] values.  (The values may be
     * null if the aux class doesn't use them.)
     *
     * @param nns
     * @param obj
     * @param cd
     * @param attrName
     * @param oa
     * @param doUpdate
     *
     * @throws NamespaceException
     * @throws SnapinVetoException
     * @throws SPIException
     *
     * @return void
     */
    public static void defineAuxClass(NDSNamespace nns,
                                      NSObject obj,
                                      ClassDefinition cd,
                                      String attrName,
                                      ObjectAttribute [] oa,
                                      boolean doUpdate)
        throws NamespaceException,
               SnapinVetoException,
               SPIException {

        // if this class has already been added, bail
        if (isAuxClassDefined(obj, attrName)) {
            return;
        }

        // add the aux class to the object
        obj.addAuxiliaryClassDefinition(cd, oa);

        // update the namespace
        if (doUpdate) {
            nns.update(obj);
        }

    }

    /**
     * Determines whether the specified DN exists or not.
     *
     * @param contextOE ObjectEntry that the DN is relative to.
     * @param DN The DN to look up.
     *
     * @return true if the DN exists, otherwise false.
     */
    public static boolean doesDNExist(ObjectEntry contextOE,
                                      String DN) {
        return doesDNExist(contextOE, DN, null);

    }

    /**
     * Determines whether the specified DN exists or not.
     *
     * @param contextOE ObjectEntry that the DN is relative to.
     * @param DN The DN to look up.
     * @param nns NDSNamespace for contextOE (may be null).
     *
     * @return true if the DN exists, otherwise false.
     */
    public static boolean doesDNExist(ObjectEntry contextOE,
                                      String DN,
                                      NDSNamespace nns) {

        boolean result = false;

        if (null != contextOE && SharedUtil.hasString(DN)) {
            if (null == nns) {
                nns = getNDSNamespaceFromOE(contextOE);
            }
            try {
                result = nns.doesExist(contextOE, DN);
            } catch (SPIException e) {
                result = false;
            }
        }

        return result;

    }

    /**
     * Finds the root of the partition that holds the specified object.
     *
     * @param obj ObjectEntry.
     *
     * @return ObjectEntry for the nearest partition or null if there is none.
     */
    public static ObjectEntry findNearestPartition(ObjectEntry obj)
        throws SPIException {

        if (null == obj) {
            return null;
        }

        NDSPartitionService ndsPS = SharedDSUtil.getNDSPartitionServiceFromOE(obj);
        if (null == ndsPS) {
            return null;
        }

        // get the root of this partition
        String rootName = ndsPS.getPartitionRoot(obj);
        if (null == rootName) {
            return null;
        }
        // An empty partition root name is the tree root and is mapped to "[Root]" so it can be
        // compared with the root entry's name.
        if (0 == rootName.length()) {
            rootName = "[Root]";
        }
        ObjectEntry rootOE = obj.getRoot();

        // get the parentOE
        ObjectEntry parentOE;
        // When the root name matches the root entry, no lookup is done; otherwise the name is
        // resolved from the root.
        if (rootName.equalsIgnoreCase(SharedDSUtil.getNameFromOE(rootOE))) {
            parentOE = rootOE;
        } else {
            NDSNamespace nns = getNDSNamespaceFromOE(obj);
            parentOE = SharedDSUtil.getOEFromDN(nns, rootOE, rootName);
        }

        return parentOE;

    }

    /**
     * Gets all objects from the specified container -- One level down.  Based
     * on the optional objectType parameter, these objects may or may not be
     * of the same class as the parent object.
     *
     * @param containerOE The ObjectEntry for the container to look in.
     * @param objectType Used to specify a particular objectType to include in
     * the list.  If this is left blank, then all children will be included.
     *
     * @throws SnapinException
     *
     * @return An array of 0 or more ObjectEntries that are children of the
     * supplied containerOE.
     */
    public static ObjectEntry[] getAllOEs(ObjectEntry containerOE, String objectType)
        throws SnapinException {

        ObjectEntry [] childOEs = null;
        if (null != containerOE) {
            ArrayList childAL = new ArrayList();
            ObjectType ot = containerOE.getObjectType();
            ObjectEntryEnumeration oee = ot.getNamespace().getChildren(containerOE, null);
            if (null != oee) {
                while (oee.hasMoreElements()) {
                    ObjectEntry oe = oee.next();
                    childAL.add(oe);
                }
            }
            int childALsize = childAL.size();
            if (0 < childALsize) {
                // make an array of only the values that match
                int size = 0;
                // Children are counted in a first pass so the array can be sized exactly, and the
                // same type test is repeated in the second pass; the two tests must stay identical
                // or the fill overruns or leaves null slots.
                for (int i=0; i<childALsize; i++) {
                    ObjectEntry oe = (ObjectEntry)childAL.get(i);
                    // make sure only to get objects that match type, if type is not blank
                    if (!SharedUtil.hasString(objectType) || DirUtils.isOfType(oe.getObjectType(), objectType, true)) {
                        size++;
                    }
                }
                if (0 < size) {
                    int s = 0;
                    childOEs = new ObjectEntry[size];
                    for (int i=0; i<childALsize; i++) {
                        ObjectEntry oe = (ObjectEntry)childAL.get(i);
                        // make sure only to get objects that match type, if type is not blank
                        if (!SharedUtil.hasString(objectType) || DirUtils.isOfType(oe.getObjectType(), objectType, true)) {
                            childOEs[s++] = oe;
                        }

                    }
                }
            }
        }
        // Always returns an array, empty when the container is null, has no children, or none
        // match.
        if (null == childOEs) {
            childOEs = new ObjectEntry[0];
        }

        return childOEs;

    }

    /**
     * Builds an ArrayList of all Attribute names in the schema of the
     * specified object.
     *
     * @param contextOE The ObjectEntry for building the ArrayList from.
     *
     * @throws NamespaceException
     * @throws NullPointerException
     * @throws SPIException
     *
     * @return An ArrayList filled with Attribute names.
     */
    public static ArrayList getAttrALFromOE(ObjectEntry contextOE)
        throws NamespaceException,
               NullPointerException,
               SPIException {
        return getAttrALFromOE(contextOE, null);
    }

    /**
     * Builds an ArrayList of Attribute names from the specified class.
     *
     * @param contextOE The ObjectEntry for building the ArrayList from.
     * @param attrClass The class to query for attributes -- if value is null, then all attributes
     * in the schema are returned.
     *
     * @throws NamespaceException
     * @throws NullPointerException
     * @throws SPIException
     *
     * @return An ArrayList filled with Attribute names.
     */
    public static ArrayList getAttrALFromOE(ObjectEntry contextOE, String attrClass)
        throws NamespaceException,
               NullPointerException,
               SPIException {

        // The namespace is cast to both types, so a non-NDS entry throws ClassCastException.
        AdminNamespace ns = (AdminNamespace)contextOE.getNamespace();
        NDSNamespace nns = (NDSNamespace)contextOE.getNamespace();
        NDSSchemaDefinition sd = (NDSSchemaDefinition)ns.getSchemaDefinition(contextOE);
        NDSSchemaDefinition ndssd = (NDSSchemaDefinition)nns.getSchemaDefinition(contextOE);

        AttributeDefinition [] attrDefs;
        if (SharedUtil.hasString(attrClass)) {
            // get the attribute def. unexpanded
            NDSClassDefinition cd = ndssd.getUnexpandedClassDefinition(attrClass);
            attrDefs = buildAttrDefsForClass(sd, cd);
        } else {
            // get the attribute defs. in the schema
            attrDefs = ns.getSchemaDefinition(contextOE).getAttributeDefinitions();
        }
        ArrayList attrNamesAL = new ArrayList();
        int busObjLength = attrDefs.length;
        for (int i=0; i < busObjLength; i++) {
            attrNamesAL.add(attrDefs[i].getName());
        }
        if (0 < attrNamesAL.size()) {
            Collections.sort(attrNamesAL, SharedUtil.getCollator());
        }

        return attrNamesAL;

    }

    /**
     * Gets the syntax id for the specified attribute.
     *
     * @param nns NDSNamespace.
     * @param contextOE ObjectEntry for which to get the id
     * (applies to any ObjectEntry of this schema).
     * @param attr The name of the attribute (e.g., "OU").
     *
     * @throws NamespaceException
     * @throws SPIException
     *
     * @return The syntax id of the specified attribute.
     */
    public static int getAttrSyntaxID(NDSNamespace nns,
                                      ObjectEntry contextOE,
                                      String attr)
        throws NamespaceException,
               SPIException {
        return ((NDSAttributeDefinition)nns.getSchemaDefinition(contextOE).getAttributeDefinition(attr)).getSyntax().getId();
    }

    /**
     * Gets a Boolean value from the specified attribute of
     * the specified nso.  If no such attribute exists,
     * then null is returned.
     *
     * @param nso The NSO to take the Boolean value from.
     * @param attrName Name of the attribute that you want
     * to use.
     *
     * @return Boolean or null if there is none.
     */
    public static Boolean getBooleanFromAttribute(NSObject nso,
                                                  String attrName) {

        Boolean result = null;

        ObjectAttribute oa = nso.getAttribute(attrName);
        if (null != oa) {
            // Only the first value is read; a value that is not a BooleanValue causes a
            // ClassCastException.
            Enumeration e = oa.getValueComponents();
            if (e.hasMoreElements()) {
                BooleanValue bv = (BooleanValue)e.nextElement();
                result = bv.getBooleanValue();
            }
        }

        return result;

    }

    /**
     * Gets a CE String from the specified attribute of
     * the specified nso.  If no such attribute exists,
     * then null is returned.
     *
     * @param nso The NSO to take the CE String from.
     * @param attrName Name of the attribute that you want
     * to use.
     *
     * @return CE String or null if there is none.
     */
    public static String getCEStringFromAttribute(NSObject nso,
                                                  String attrName) {
        return getStringFromAttribute(nso, attrName);

    }

    /**
     * Gets all of the CE Strings from the specified attribute
     * of the specified nso.
     *
     * @param nso The NSO to take the CE Strings from.
     * @param attrName Name of the attribute that you want
     * to use.
     *
     * @return Array of 0 or more String values contained in the
     * specified attribute.  A 0 length array signifies that no
     * such attribute exists.
     */
    public static String[] getCEStringsFromAttribute(NSObject nso, String attrName) {
        return getStringsFromAttribute(nso, attrName);

    }

    /**
     * Gets all of the CI Lists from the specified attribute
     * of the specified nso.
     *
     * @param nso The NSO to take the lists from.
     * @param attrName Name of the attribute that you want
     * to use.
     *
     * @return Array of 0 or more SharedDSCIList objects contained in the
     * specified attribute, or null if no such attribute exists.
     */
    public static SharedDSCIList [] getCIListsArrayFromAttribute(NSObject nso,
                                                                 String attrName) {

        SharedDSCIList result [] = null;

        ObjectAttribute oa = nso.getAttribute(attrName);
        if (null != oa) {
            result = getCIListsArrayFromOA(oa);
        }

        return result;

    }

    /**
     * Gets all of the CI Lists from the specified ObjectAttribute.
     *
     * @param attr The ObjectAttribute to take the lists from.
     *
     * @return Array of 0 or more SharedDSCIList objects contained in the
     * specified attribute.  A 0 length array signifies that no
     * such attribute exists.
     */
    public static SharedDSCIList [] getCIListsArrayFromOA(ObjectAttribute attr) {

        // get an array of the values from the ObjectAttribute
        ArrayList listsAL = new ArrayList();
        if (null != attr) {
            Enumeration e = attr.getValueComponents();
            while (e.hasMoreElements()) {
                ValueList candidate = (ValueList)e.nextElement();
                CaseIgnoreListFacade ciLF = (CaseIgnoreListFacade)candidate.createFacade();
                SharedDSCIList sharedDSCIL = new SharedDSCIList(ciLF.getStrings());
                listsAL.add(sharedDSCIL);
            }
        }

        // convert the ArrayList to an array
        return (SharedDSCIList [])listsAL.toArray(new SharedDSCIList [0]);

    }

    /**
     * Gets a CI String from the specified attribute of
     * the specified nso.  If no such attribute exists,
     * then null is returned.
     *
     * @param nso The NSO to take the CI String from.
     * @param attrName Name of the attribute that you want
     * to use.
     *
     * @return CI String or null if there is none.
     */
    public static String getCIStringFromAttribute(NSObject nso, String attrName) {
        return getStringFromAttribute(nso, attrName);

    }

    /**
     * Gets all of the CI Strings from the specified attribute
     * of the specified nso.
     *
     * @param nso The NSO to take the CI Strings from.
     * @param attrName Name of the attribute that you want
     * to use.
     *
     * @return Array of 0 or more String values contained in the
     * specified attribute.  A 0 length array signifies that no
     * such attribute exists.
     */
    public static String[] getCIStringsFromAttribute(NSObject nso, String attrName) {
        return getStringsFromAttribute(nso, attrName);

    }

    /**
     * Get an ArrayList of all Class names from the schema of this object.
     *
     * @param contextOE The ObjectEntry for building the ArrayList from.
     *
     * @throws SPIException
     * @return An ArrayList filled with Class names.
     */
    public static ArrayList getClassALFromOE(ObjectEntry contextOE)
        throws SPIException {

        AdminNamespace ns = (AdminNamespace)contextOE.getNamespace();

        NDSSchemaDefinition sd =
            (NDSSchemaDefinition)ns.getSchemaDefinition(contextOE);

        ClassDefinition [] cd = sd.getClassDefinitions();
        int busObjLength = cd.length;
        ArrayList classNamesAL = new ArrayList();
        for (int i=0; i<busObjLength; i++) {
            classNamesAL.add(cd[i].getName());
        }
        if (0 < classNamesAL.size()) {
            Collections.sort(classNamesAL, SharedUtil.getCollator());
        }

        return classNamesAL;
    }

    /**
     * Get the class name of the container where this object
     * currently resides.
     *
     * @param nso The NSO to take the class name from.
     *
     * @throws SPIException
     *
     * @return String that specifies the class or null.
     */
    public static String getContainerClassFromNSO(NSObject nso)
        throws SPIException {

        // check inputs
        if (null == nso) {
            return null;
        }

        // get the parent OE
        ObjectEntry parentOE = getContainerOEFromOE(nso.getObjectEntry());
        if (null == parentOE) {
            return null;
        }

        // return the parent's class name
        return parentOE.getObjectType().getName();

    }

    /**
     * Gets the DN of the container of the specified ObjectEntry.
     *
     * @param oe ObjectEntry
     *
     * @throws SPIException
     *
     * @return DN or null if there is none.
     */
    public static String getContainerDNFromOE(ObjectEntry oe)
        throws SPIException {

        if (null == oe) {
            return null;
        }

        // get the NS from the OE
        NamespaceSnapin ns = oe.getObjectType().getNamespace();
        if (!(ns instanceof NDSNamespace)) {
            return null;
        }
        NDSNamespace nns = (NDSNamespace)ns;

        // walk down from the root to the container
        String[] nameComps = nns.getNameComponents(oe);
        ObjectEntry parentOE = oe.getRoot();
        // Same walk as getContainerOEFromOE but without the single-component special case: with
        // one component the root itself is returned as the container.
        for (int nc=nameComps.length-1; 0<nc; nc--) {
            parentOE = nns.getObjectEntry(parentOE, nameComps[nc]);
        }
        String container = getDNFromOE(parentOE);

        return container;

    }

    /**
     * Gets the name of the container where this object
     * currently resides.
     *
     * @param nso The NSO to take the container name from.
     *
     * @throws SPIException
     *
     * @return The name of the container or null.
     */
    public static String getContainerNameFromNSO(NSObject nso)
        throws SPIException {

        // check inputs
        if (null == nso) {
            return null;
        }

        // get the parent OE
        ObjectEntry parentOE = getContainerOEFromOE(nso.getObjectEntry());
        if (null == parentOE) {
            return null;
        }

        // return the parent's name
        return parentOE.getName();

    }

    /**
     * Gets the NSO for the container of this object.
     *
     * @param nso The NSObject for the object.
     *
     * @throws SPIException
     *
     * @return The NSObject for the container.
     */
    public static NSObject getContainerNSOFromNSO(NSObject nso)
        throws SPIException {

        // get the parent OE
        ObjectEntry parentOE = getContainerOEFromNSO(nso);
        if (null == parentOE) {
            return null;
        }

        // get the namespace
        NDSNamespace nns = getNDSNamespaceFromOE(parentOE);
        if (null == nns) {
            return null;
        }

        // collect the details
        return nns.getDetails(parentOE);

    }

    /**
     * Gets the ObjectEntry for the container of this object.
     *
     * @param nso The NSObject for the object.
     *
     * @throws SPIException
     *
     * @return The ObjectEntry for the container.
     */
    public static ObjectEntry getContainerOEFromNSO(NSObject nso)
        throws SPIException {

        // call the ObjectEntry version
        if (null == nso) {
            return null;
        }
        return getContainerOEFromOE(nso.getObjectEntry());

    }

    /**
     * Gets the ObjectEntry for the container of this object.
     *
     * @param oe ObjectEntry for the object whose container we want.
     *
     * @throws SPIException
     *
     * @return The ObjectEntry for the container.
     */
    public static ObjectEntry getContainerOEFromOE(ObjectEntry oe)
        throws SPIException {

        if (null == oe) {
            return null;
        }

        // get the NS from the OE
        NamespaceSnapin ns = oe.getObjectType().getNamespace();
        if (!(ns instanceof NDSNamespace)) {
            return null;
        }
        NDSNamespace nns = (NDSNamespace)ns;

        // get the container OE
        ObjectEntry containerOE;
        String[] nameComps = nns.getNameComponents(oe);
        // A single-component name is either the top of the tree (class Top, no container) or an
        // object directly under the root.
        if (1 >= nameComps.length) {
            if (oe.getTypeName().equalsIgnoreCase(SharedDSUtil.COMMON_CLASS_TOP)) {
                // It's top of world
                // set container to null
                containerOE = null;

            } else {
                // It's only in the root
                containerOE = oe.getRoot();
            }
        } else {
            containerOE = oe.getRoot();
            // Component 0 is the object itself, so the walk from the last component down to index
            // 1 ends at its container.
            for (int nc=nameComps.length-1; 0<nc; nc--) {
                containerOE = nns.getObjectEntry(containerOE, nameComps[nc]);
            }
        }

        return containerOE;

    }

    /**
     * Builds the context for a user ID.
     *
     * @param userName User ID.
     * @param validationRootOE ObjectEntry to resolve userName from.
     * @param nns The NDSNamespace that contains userName
     * and validationRootOE.
     *
     * @return The context DN, or null.
     */
    public static String getContext(String userName,
                                    ObjectEntry validationRootOE,
                                    NDSNamespace nns)
        throws SPIException {

        // return the context of the passed in OE
        return getContext(nns.getObjectEntry(validationRootOE, userName));

    }

    /**
     * Builds the context for the provided ObjectEntry.
     *
     * @param userOE The context from which to determine the context.
     *
     * @return The context DN, or null.
     */
    public static String getContext(ObjectEntry userOE) {

        String context = null;

        try {
            ObjectEntry rootOE = userOE.getRoot();
            NDSNamespace nns = (NDSNamespace)userOE.getObjectType().getNamespace();

            ObjectEntry oe;

            String[] nameComps = nns.getNameComponents(userOE);
            oe = rootOE;
            // The walk stops before component 0, so the result names the container of userOE
            // rather than userOE itself. Any SPIException gives null, but a null userOE throws
            // NullPointerException.
            for (int nc=nameComps.length-1; 0<nc; nc--) {
                oe = nns.getObjectEntry(oe, nameComps[nc]);
            }
            context = nns.getUnrootedName(oe);

        } catch (SPIException e) {
            context = null;
        }

        return context;

    }

    /**
     * Extracts the ObjectEntry from the specified array by name.
     *
     * @param objAR ObjectEntry array to search.
     *
     * @return The specified ObjectEntry.  Null if there is none.
     */
    public static ObjectEntry getOE(ObjectEntry [] objAR, String name) {
        ObjectEntry result = null;

        int maxObjs = ((null == objAR) ? 0 : objAR.length);
        for (int n=0; n<maxObjs; n++) {
            // Every entry is compared and the last case-insensitive match wins; name must not be
            // null.
            if (name.equalsIgnoreCase(getNameFromOE(objAR[n]))) {
                result = objAR[n];
            }
        }

        return result;

    }

    /**
     * Gets all of the DNArray from the specified attribute
     * of the specified nso.
     *
     * @param nso The NSO to take the DNArray from.
     * @param attrName Name of the attribute that you want
     * to use.
     *
     * @return Array of 0 or more String values contained in the
     * specified attribute.  A 0 length array signifies that no
     * such attribute exists.
     */
    public static String[] getDNArrayFromAttribute(NSObject nso, String attrName) {

        Vector dnV = getDNVectorFromAttribute(nso, attrName);
        int dnVsize = ((null == dnV) ? 0 : dnV.size());
        String [] dnAR = new String[dnVsize];
        for (int i=0; i<dnVsize; i++) {
            dnAR[i] = (String)dnV.elementAt(i);
        }

        return dnAR;

    }

    /**
     * Gets a DN from the specified attribute of
     * the specified nso.  If no such attribute exists,
     * then null is returned.
     *
     * @param nso The NSO to take the DN from.
     * @param attrName Name of the attribute that you want
     * to use.
     *
     * @return DN or null if there is none.
     */
    public static String getDNFromAttribute(NSObject nso, String attrName) {
        return getStringFromAttribute(nso, attrName);

    }

    /**
     * Get DN for the provide NDSObjectEntry.
     *
     * @param contextOE NDSObjectEntry whose DN is requested.
     *
     * @return String
     */
    public static String getDNFromOE(ObjectEntry contextOE) {
        String result = null;
        if (null != contextOE) {
            NamespaceSnapin ns = contextOE.getObjectType().getNamespace();
            if (ns instanceof NDSNamespace) {
                NDSNamespace nns = (NDSNamespace)ns;
                result = nns.getUnrootedName(contextOE);
            }
        }

        return result;
    }

    /**
     * Gets all of the DN Strings from the specified attribute
     * of the specified nso.
     *
     * @param nso The NSO to take the DN Strings from.
     * @param attrName Name of the attribute that you want
     * to use.
     *
     * @return Array of 0 or more String values contained in the
     * specified attribute.  A 0 length array signifies that no
     * such attribute exists.
     */
    public static String[] getDNsFromAttribute(NSObject nso, String attrName) {
        return getStringsFromAttribute(nso, attrName);

    }

    /**
     * Gets all of the DN Strings from the specified attribute
     * of the specified nso.
     *
     * @param nso The NSO to take the DN Strings from.
     * @param attrName Name of the attribute that you want
     * to use.
     *
     * @return Vector of 0 or more String values contained in the
     * specified attribute.  An empty Vector signifies that no
     * such attribute exists.
     */
    public static Vector getDNVectorFromAttribute(NSObject nso, String attrName) {
        Vector dnV = new Vector();

        ObjectAttribute oa = nso.getAttribute(attrName);
        if (null != oa) {
            Enumeration e = oa.getValueComponents();
            while (e.hasMoreElements()) {
                StringValue sv = (StringValue) e.nextElement();
                dnV.addElement(sv.getValue());
            }
        }

        return dnV;

    }

    /**
     * Gets an Integer value from the specified attribute of
     * the specified nso.  If no such attribute exists,
     * then null is returned.
     *
     * @param nso The NSO to take the Integer value from.
     * @param attrName Name of the attribute that you want
     * to use.
     *
     * @return Integer or null if there is none.
     */
    public static Integer getIntegerFromAttribute(NSObject nso,
                                                  String attrName) {

        Integer result = null;

        ObjectAttribute oa = nso.getAttribute(attrName);
        if (null != oa) {
            Enumeration e = oa.getValueComponents();
            if (e.hasMoreElements()) {
                LongValue lv = (LongValue)e.nextElement();
                Long val = lv.getLongValue();
                // The long value is narrowed to int, so values outside the int range wrap.
                result = new Integer(val.intValue());
            }
        }

        return result;

    }

    /**
     * Gets all Integer values from the specified attribute
     * of the specified nso.
     *
     * @param nso The NSO to take the Integer values from.
     * @param attrName Name of the attribute that you want
     * to use.
     *
     * @return Array of 0 or more Integer values contained in the
     * specified attribute.  A 0 length array signifies that no
     * such attribute exists.
     */
    public static Integer[] getIntegersFromAttribute(NSObject nso,
                                                     String attrName) {
        ArrayList integersAL = new ArrayList();

        ObjectAttribute oa = nso.getAttribute(attrName);
        if (null != oa) {
            Enumeration e = oa.getValueComponents();
            while (e.hasMoreElements()) {
                LongValue lv = (LongValue)e.nextElement();
                Long val = lv.getLongValue();
                integersAL.add(new Integer(val.intValue()));
            }
        }

        return (Integer [])integersAL.toArray(new Integer [0]);

    }

    /**
     * Get entry ID corresponding to a DN
     *
     * @param targetOE
     * target object ObjectEntry
     * @param serverOE
     * server ObjectEntry
     *
     * @throws JCException
     * @throws SPIException
     *
     * @return entry ID for the specified DN
     */
    public static long getEntryId(ObjectEntry targetOE, ObjectEntry serverOE)
        throws SPIException,
               JCException {
        long    entryID = -1;
        JCContext context = null;
        try {
            String  targetOEDN = SharedDSUtil.getDNFromOE(targetOE);

            NDSNamespaceImpl        nsImpl
                = (NDSNamespaceImpl)SharedDSUtil.getNDSNamespaceFromOE(targetOE);
            // The context is freed in the finally block even when the name lookup fails; -1 is
            // returned only if no ID is read, which cannot happen without an exception.
            context =
                nsImpl.getContext(targetOE,
                                  2,
                                  serverOE);
            context.nameToID(1,
                             targetOEDN);
            entryID = context.getEntryID();
        } finally {
            if (context != null)
                context.free();
        }
        return entryID;
    }

    /**
     * Get the GUID for an NSObject.
     *
     * @param oe The oe that contains the GUID.
     *
     * @throws SPIException on error.
     *
     * @return GUID (or null if there is none).
     */
    public static String getGUIDFromOE(ObjectEntry oe)
        throws SPIException {

        String guid = null;

        // the attribute is named: SharedDSUtil.COMMON_ATTRIBUTE_GUID
        NSObject nso = SharedDSUtil.getNSOFromOE(oe);
        ObjectAttribute oa = nso.getAttribute(SharedDSUtil.COMMON_ATTRIBUTE_GUID);
        Enumeration e = oa.getValueComponents();
        if (e.hasMoreElements()) {
            ValueComponent vc = (ValueComponent)e.nextElement();
            // The GUID value's string form is reordered byte by byte: the first eight characters
            // are reversed in pairs (6,7,4,5,2,3,0,1), the next two groups of four are swapped in
            // pairs (10,11,8,9 and 14,15,12,13), and characters 16 to 31 are copied unchanged. The
            // string form must therefore be at least 32 characters, or the copy throws
            // ArrayIndexOutOfBoundsException; any characters past 31 stay zero bytes in
            // sortedGuidBA.
            byte[] guidBA = vc.toString().getBytes();
            byte[] sortedGuidBA = new byte[guidBA.length];
            sortedGuidBA[0] = guidBA[6];
            sortedGuidBA[1] = guidBA[7];
            sortedGuidBA[2] = guidBA[4];
            sortedGuidBA[3] = guidBA[5];
            sortedGuidBA[4] = guidBA[2];
            sortedGuidBA[5] = guidBA[3];
            sortedGuidBA[6] = guidBA[0];
            sortedGuidBA[7] = guidBA[1];
            sortedGuidBA[8] = guidBA[10];
            sortedGuidBA[9] = guidBA[11];
            sortedGuidBA[10] = guidBA[8];
            sortedGuidBA[11] = guidBA[9];
            sortedGuidBA[12] = guidBA[14];
            sortedGuidBA[13] = guidBA[15];
            sortedGuidBA[14] = guidBA[12];
            sortedGuidBA[15] = guidBA[13];
            for (int i=16; 32>i; i++) {
                sortedGuidBA[i] = guidBA[i];
            }
            String tmpGuid = new String(sortedGuidBA);
            // The 32 reordered characters are split 8-4-4-4-rest and wrapped in braces. For
            // example, input "0123456789ABCDEF..." yields "{67452301-AB89-EFCD-...}".
            guid = "{" + tmpGuid.substring(0, 8) + "-";
            guid += tmpGuid.substring(8, 12) + "-";
            guid += tmpGuid.substring(12, 16) + "-";
            guid += tmpGuid.substring(16, 20) + "-";
            guid += tmpGuid.substring(20) + "}";
        }

        return guid;

    }

    /**
     * Get the name components of specified fully delimited name.
     * Skip escaped '.'.
     *
     * @param fullName The fully delimited name.
     *
     * @return The name components.
     */
    public static String[] getNameComponents(String fullName) {
        // fullName must not be null.
        Vector v = new Vector();

        // start at beginning
        int offset = 0;
        int prevToken = 0;
        int token = fullName.length();
        // token is seeded with the length only to enter the loop; each pass finds the next '.'
        // from offset.
        while (-1 != token) {
            token = fullName.indexOf(".", offset);
            if (-1 != token) {
                // while there are still tokens, add to vector
                if ('\\' == fullName.charAt(token-1)) {
                    // do nothing -- escaped period
                    // don't advance the prevToken here b/c we're still escaped
                } else {
                    // not escaped -- add this piece to the vector
                    v.addElement(fullName.substring(prevToken, token));
                    prevToken = token+1;
                }
                offset = token + 1;
            } else {
                // we've reached the end of the fullName
                v.addElement(fullName.substring(prevToken));
            }
        }

        // convert Vector to String[]
        String[] nameComps = new String[v.size()];
        for (int i=0; i<nameComps.length; i++) {
            nameComps[i] = (String)v.elementAt(i);
        }

        return nameComps;

    }

    /**
     * Extracts the ObjectEntry from the specified array by name
     * and type.
     *
     * @param contextOE - an object beneath which to search for
     * the specified object, as well as a means of getting access
     * to the server.
     * @param type - the type of the object being searched for.
     * @param name - the name of the object being searched for.
     *
     * @throws SnapinException.
     *
     * @return The specified ObjectEntry.  Null if there is none.
     */
    public static ObjectEntry getNamedOE(ObjectEntry contextOE,
                                         String type,
                                         String name)
        throws SnapinException {
        ObjectEntry targetOE = null;

        if (null != contextOE && SharedUtil.hasString(type) && SharedUtil.hasString(name)) {
            ObjectEntry [] objAR = getAllOEs(contextOE, type);
            int maxObjs = ((null == objAR) ? 0 : objAR.length);
            for (int n=0; n<maxObjs; n++) {
                ObjectEntry candidateOE = objAR[n];
                // Unlike getOE, the first case-insensitive match wins.
                if (name.equalsIgnoreCase(getNameFromOE(candidateOE))) {
                    targetOE = candidateOE;
                    break;
                }
            }
        }

        return targetOE;

    }

    /**
     * Gets the nearest name (CN or OU) from the specified DN.
     *
     * @param DN The DN to extract the name component from.
     * @param contextOE The ObjectEntry to use to resolve the DN (if necessary).
     *
     * @return The nearest name component (CN or OU), or the DN itself on error.
     */
    public static String getNameFromDN(String DN,
                                       ObjectEntry contextOE) {
        String result = null;

        try {
            NDSNamespace nns = getNDSNamespaceFromOE(contextOE);
            ObjectEntry oe = getOEFromDN(nns, contextOE.getRoot(), DN);
            // Index 0 is the object's own leaf name; any failure, including a null contextOE or an
            // unresolved DN, returns the DN unchanged.
            result = nns.getNameComponents(oe)[0];

        } catch (Throwable e) {
            result = DN;
        }

        return result;

    }

    /**
     * Gets the name from the DN-Syntax attribute.
     *
     * @param contextOE The ObjectEntry to use to resolve the
     * DN (if necessary).
     * @param attrName The name of the DN-Syntax attribute that you want
     * to use.
     * @return The CN or OU of the provided DN-Syntax attribute.
     */
    public static String getNameFromDNAttribute(ObjectEntry contextOE,
                                                String attrName)
        throws SPIException {

        // Starts as an empty string, so a missing attribute yields "" rather than null.
        String result = "";

        // get the DN and pass off the the appropriate method
        String DN = SharedDSUtil.getDNFromAttribute(SharedDSUtil.getNSOFromOE(contextOE), attrName);
        if (null != DN) {
            result = getNameFromDN(DN, contextOE);
        }

        return result;

    }

    /**
     * Get name for the provide NDSObjectEntry.
     *
     * @param contextOE NDSObjectEntry whose name is requested.
     *
     * @return String
     */
    public static String getNameFromOE(ObjectEntry contextOE) {

        String objectName = "";

        if (null != contextOE) {
            objectName = contextOE.getName();
            if (null == objectName) {
                objectName = "";
            }
        }

        return objectName;

    }

    /**
     * Gets the name of the entry of the specified nso.
     *
     * @param nso The source object.
     *
     * @return The name, or an empty String if there is none.
     */
    public static String getNameFromNSO(NSObject nso) {
        String name = "";
        if (null == nso) {
            return name;
        }

        return getNameFromOE(nso.getObjectEntry());

    }

    /**
     * Extracts the ObjectEntry name from the specified array
     * into a String [].
     *
     * @param objAR ObjectEntry array to search by name.
     *
     * @return The specified String [] of names.
     */
    public static String [] getNamesFromOEs(ObjectEntry [] objAR) {
        int maxObjs = ((null == objAR) ? 0 : objAR.length);
        String [] nameAR;
        if (0 == maxObjs) {
            nameAR = new String [0];
        } else {
            nameAR = new String [maxObjs];
            for (int n=0; n<maxObjs; n++) {
                nameAR[n] = getNameFromOE(objAR[n]);
            }
        }

        return nameAR;

    }

    /**
     * Return the NDSNamespace associated with the
     * specified ObjectEntry.
     *
     * @param obj ObjectEntry within the NDSNamespace.
     *
     * @return Direct (not cloned) ref. to the NDSNamespace.
     */
    public static NDSNamespace getNDSNamespaceFromOE(ObjectEntry obj) {
        NDSNamespace nns = null;
        if (null != obj) {
            NamespaceSnapin ns = obj.getObjectType().getNamespace();
            if (ns instanceof NDSNamespace) {
                nns = (NDSNamespace)ns;
            }
        }

        return nns;

    }

    /**
     * Gets an ObjectAttribute from the server for the
     * specified ObjectEntry and the specified DN.
     * The attribute retrieved is from the server
     * associated with DN.
     * Returns null if the Attribute does not exist.
     *
     * @param contextOE ObjectEntry to retrieve the object details from.
     * @param whichServerDN The server to get the OA from.
     * @param attrName The name of the attribute to get.
     *
     * @throws NamespaceException if there is a problem resolving contextOE into an NDSNamespace
     * @throws SPIException if there is a problem getting the attribute from the specified server
     *
     * @return ObjectAttribute, if it exists, or null.
     */
    public static NDSObjectAttribute getNDSObjectAttributeServerDirected(ObjectEntry contextOE,
                                                                         String whichServerDN,
                                                                         String attrName)
        throws NamespaceException,
               SPIException {

        NDSObjectAttribute result = null;

        String[] attrAR = new String [] {attrName};
        ObjectAttribute[] oaAR = null;

        // bail if there are no inputs
        if (SharedUtil.hasString(whichServerDN) &&
            SharedUtil.hasString(attrName) &&
            null != contextOE) {

            NDSNamespace nns = (NDSNamespace)contextOE.getNamespace();

            oaAR = nns.getAttributes(contextOE, attrAR, SharedDSUtil.getOEFromDN(nns, whichServerDN));

            // Only the first returned attribute is used.
            if (null != oaAR && 0 < oaAR.length) {
                result = (NDSObjectAttribute)oaAR[0];
            }

        }

        return result;

    }

    /**
     * Get NDSPartitionInfo from NDSPartitionService.
     *
     * @param NDSPS
     * partition service
     * @param thisOE
     * this ObjectEntry
     *
     * @throws SPIException
     *
     * @return NDSPartitionInfo
     */
    public static NDSPartitionInfo getNDSPartitionInfoFromNDSPS(NDSPartitionService NDSPS,
                                                                ObjectEntry thisOE)
        throws SPIException {
        NDSPartitionInfo ndspi = null;
        if (null != NDSPS && null != thisOE) {
            ndspi = NDSPS.getPartitionInfo(thisOE);
        }

        return ndspi;

    }

    /**
     * Return the NDSPartitionService associated with the
     * specified ObjectEntry.
     *
     * @param obj ObjectEntry within the NDSNamespace.
     *
     * @throws SPIException
     *
     * @return Direct (not cloned) ref. to the NDSPartitionService.
     */
    public static NDSPartitionService getNDSPartitionServiceFromOE(ObjectEntry obj)
        throws SPIException {

        NDSPartitionService NDSPS = null;
        if (null == obj) {
            return NDSPS;
        }

        // get the NDSNamespace
        NDSNamespace nns = getNDSNamespaceFromOE(obj);
        if (null == nns) {
            return NDSPS;
        }

        // get the NDSPartitionService from the NDSNamespace
        NDSPS = (NDSPartitionService)nns.getPartitionService(obj);

        return NDSPS;

    }

    /**
     * Return the NSObject associated with the
     * specified ObjectEntry, or null if there is no
     * such object.
     *
     * @param obj ObjectEntry within the NamespaceSnapin.
     *
     * @throws SPIException
     *
     * @return New instance of NSObject associated with the
     * ObjectEntry, or null if there is no NSObject.
     */
    public static NSObject getNSOFromOE(ObjectEntry obj)
        throws SPIException {

       return getNSOFromOE(obj,  null);
    }

    /**
     * Return the NSObject associated with the
     * specified ObjectEntry, from a certain server
     *
     * @param obj ObjectEntry within the NamespaceSnapin.
     *
     * @param      contextOE Specifies the replica to be queried.
     *                       null for the default.
     *
     * @throws SPIException
     *
     * @return New instance of NSObject associated with the
     * ObjectEntry, or null if there is no NSObject.
     */
    public static NSObject getNSOFromOE(ObjectEntry obj,  ObjectEntry contextOE)
        throws SPIException {

        NSObject nso = null;
        if (null == obj) {
            return nso;
        }

        NamespaceSnapin ns = obj.getObjectType().getNamespace();
        if (null == ns || !(ns instanceof NDSNamespace)) {
            return nso;
        }

        if ( null == contextOE)
           nso = ((NDSNamespace)ns).getDetails(obj);
        else
           nso = ((NDSNamespace)ns).getDetails(obj, contextOE);

        return nso;
    }

    /**
     * Gets the NSObject with delayed attribute details.
     *
     * @param obj ObjectEntry within the NamespaceSnapin.
     *
     * @param attributeNames maps to
     * getDelayedAttibuteDetails(ObjectEntry, String[])
     *
     * @throws SPIException
     *
     * @return New instance of NSObject associated with the
     * ObjectEntry, or null.
     */
    public static NSObject getNSOFromOE_Delayed(ObjectEntry obj, String[] attributeNames)
        throws SPIException {

       return getNSOFromOE_Delayed( obj,  attributeNames, null);
    }

    /**
     * Gets the NSObject with delayed attribute details.
     *
     * @param obj ObjectEntry within the NamespaceSnapin.
     *
     * @param attributeNames maps to
     * getDelayedAttibuteDetails(ObjectEntry, String[])
     *
     * @param      contextOE Specifies the replica to be queried.
     *                       null for the default.
     *
     * @throws SPIException
     *
     * @return New instance of NSObject associated with the
     * ObjectEntry, or null.
     */
    public static NSObject getNSOFromOE_Delayed(ObjectEntry obj, String[] attributeNames,
                                                ObjectEntry contextOE)
        throws SPIException {


        NSObject nso = null;
        if (null == obj) {
            return nso;
        }

        NamespaceSnapin ns = obj.getObjectType().getNamespace();
        if (null == ns || !(ns instanceof NDSNamespace)) {
            return nso;
        }

        if ( null == contextOE)
           nso = ((NDSNamespace)ns).getDelayedAttibuteDetails(obj, attributeNames);
        else
           nso = ((NDSNamespace)ns).getDelayedAttibuteDetails(obj, attributeNames,  contextOE);

        return nso;
    }

    /**
     * Reads the specified attributes of the specified ObjectEntry and
     * creates an NSO with them.
     *
     * @param obj
     * ObjectEntry within the NamespaceSnapin.
     * @param attributeNames
     * The attributes you want to retrieve.
     * @throws NamespaceException
     * @throws SPIException
     *
     * @return New instance of NSObject associated with the
     * ObjectEntry.
     */
   public static NSObject getNSOFromOE_ReadAttributes(ObjectEntry obj,
                                                      String[] attributeNames)
       throws NamespaceException,
               SPIException {
        return getNSOFromOE_ReadAttributes(obj, attributeNames, null);
   }

    /**
     * Gets a set of ObjectAttributes for
     * the specified ObjectEntry from the server
     * associated with contextOE.
     * Creates an NSO with the collected attributes and returns it.
     *
     * @param obj
     * ObjectEntry within the NamespaceSnapin.
     * @param attributeNames
     * The attributes you want to retrieve.
     *
     * @param      contextOE Specifies the replica to be queried.
     *                       null for the default.
     * @throws NamespaceException
     * @throws SPIException
     *
     * @return New instance of NSObject associated with the
     * ObjectEntry from the server associated with contextOE.
     */
   public static NSObject getNSOFromOE_ReadAttributes(ObjectEntry obj,
                                                      String[] attributeNames,
                                                      ObjectEntry contextOE)
       throws NamespaceException,
               SPIException {

        NSObject nso = null;
        if (null == obj) {
            return nso;
        }

        NamespaceSnapin ns = obj.getObjectType().getNamespace();
        // This read requires the concrete implementation class, not just NDSNamespace.
        if (null == ns || !(ns instanceof NDSNamespaceImpl)) {
            return nso;
        }

        NDSNamespaceImpl nns = (NDSNamespaceImpl)ns;

        // shared code needs a vector
        Vector oaAV;
        if ((null == attributeNames) ||
            (0 >= attributeNames.length)) {
            // An empty or null name list creates an object with no attributes.
            oaAV = null;
        } else {
            ObjectAttribute [] oaAR =
               nns.getAttributes(obj, attributeNames, contextOE);
            oaAV = new Vector(oaAR.length);
            for (int i=0; i<oaAR.length; i++) {
                // Null entries from the server are dropped, so the object may hold fewer
                // attributes than were requested.
                if (oaAR[i]!= null)
                   oaAV.addElement(oaAR[i]);
            }
        }

        // create an object based on the attribute names
        nso = nns.createNSObject(obj, oaAV, false);
        return nso;
    }

    /**
     * Gets the number of subordinate entries of the specified object.
     *
     * @param oe ObjectEntry of the container.
     *
     * @throws JCException
     * @throws JCEntryInfoEmptyFieldException
     * @throws SnapinException
     *
     * @return The subordinate count.
     */
    public static int getNumChildren(ObjectEntry oe)
        throws JCException,
               JCEntryInfoEmptyFieldException,
               SnapinException {
        JCContext context = null;
        try {
            NDSNamespaceImpl nsImpl = (NDSNamespaceImpl)getNDSNamespaceFromOE(oe);
            // The entry info count comes from a context freed on every path.
            context = nsImpl.getContext(oe, 66);
            return JClient.getEntryInfo(context, 8).getSubordinateCount();
        } finally {
            if (context != null)
                context.free();
        }
    }

    /**
     * Gets an ObjectAttribute from the specified NSObject.
     *
     * @param contextOE NSObject containing the attribute.
     * @param attrName The name of the attribute to get.
     *
     * @return ObjectAttribute, if it exists, or null.
     */
    public static ObjectAttribute getOAFromNSO(NSObject contextOE, String attrName) {

        ObjectAttribute result = null;

        // bail if there are no inputs
        if (null != contextOE && SharedUtil.hasString(attrName)) {
            result = contextOE.getAttribute(attrName);
        }

        return result;

    }

    /**
     * Gets an Octet String from the specified attribute of
     * the specified nso.  If no such attribute exists,
     * then a null is returned.
     *
     * @param nso The NSO to take the Octet String from.
     * @param attrName Name of the attribute that you want
     * to use.
     *
     * @return Octet String or null if there is none.
     */
    public static byte [] getOctetFromAttribute(NSObject nso,
                                                String attrName) {

        byte[] result = null;

        ObjectAttribute oa = nso.getAttribute(attrName);
        if (null != oa) {
            Enumeration e = oa.getValueComponents();
            if (e.hasMoreElements()) {
                HexValue hv = (HexValue)e.nextElement();
                result = hv.getValue();
            }
        }

        return result;

    }

    /**
     * Gets an ArrayList of Octet Strings from the specified attribute of
     * the specified nso.
     *
     * @param nso The NSO to take the Octet Strings from.
     * @param attrName Name of the attribute that you want
     * to use.
     *
     * @return Octet String ArrayList.
     */
    public static ArrayList getOctetStringsFromAttribute(NSObject nso,
                                                         String attrName) {
        ArrayList octetAL = new ArrayList();

        ObjectAttribute oa = nso.getAttribute(attrName);
        if (null != oa) {
            Enumeration e = oa.getValueComponents();
            while (e.hasMoreElements()) {
                HexValue hv = (HexValue)e.nextElement();
                octetAL.add(hv.getValue());
            }
        }

        return octetAL;

    }

    /**
     * Gets all of the Octet Lists from the specified attribute
     * of the specified nso.
     *
     * @param nso The NSO with Octet List attributes.
     * @param attrName Name of the attribute that you want
     * to use.
     *
     * @throws IOException
     * @throws NamespaceException
     * @throws SPIException
     *
     * @return Vector of Vectors of 0 or more byte [] values
     * contained in the specified attribute.  A null Vector
     * signifies that no such attribute exists.
     */
    public static Vector getOctetLists(NSObject nso, String attrName)
        throws IOException,
               NamespaceException,
               SPIException {

        Vector result = null;

        // check inputs
        if (null != nso && SharedUtil.hasString(attrName)) {
            NDSObjectAttribute oa =
                (NDSObjectAttribute)nso.getAttribute(attrName);
            if (null != oa) {
                // process attributes as Octet Lists
                result = new Vector();
                Enumeration e = oa.getValueComponents();
                while (e.hasMoreElements()) {
                    ValueList vll = (ValueList)e.nextElement();
                    int componentCount = (null == vll) ? 0 : vll.getComponentCount();

                    // record the inner list
                    Vector innerResult = new Vector();
                    for (int i=0; i<componentCount; i++) {
                        HexValue byteAttribute = (HexValue)vll.getElementAt(i);
                        byte[] byteAR = byteAttribute.getValue();
                        innerResult.addElement(byteAR);
                    }

                    // add the inner list to the outer list
                    result.addElement(innerResult);
                }
            }
        }

        return result;

    }

    /**
     * Looks up an ObjectEntry based on the information provided.
     *
     * @param nns NDSNamespace.
     * @param rootOE ObjectEntry to resolve the DN from; if null, the
     * DN is resolved through the NDSNamespace.
     * @param DN ObjectEntry to search for.
     *
     * @throws SPIException
     *
     * @return ObjectEntry based on the inputs, or null if not found.
     */
    public static ObjectEntry getOEFromDN(NDSNamespace nns,
                                          ObjectEntry rootOE,
                                          String DN)
        throws SPIException {

        ObjectEntry oe = null;

        // A null rootOE defers to the two-argument form; otherwise a null namespace or blank DN
        // returns null without lookup.
        if (null == rootOE) {
            oe = getOEFromDN(nns, DN);
        } else {
            if (null != nns && SharedUtil.hasString(DN)) {
                SharedUtil.tracePrint("SharedDSUtil.getOEFromDN:  Resolving with provided rootOE.");
                oe =  nns.getObjectEntry(rootOE, DN);
            }
        }

        return oe;

    }

    /**
     * Looks up an ObjectEntry based on the information provided.
     * The NDSNamespace supplies the rootOE.
     *
     * @param nns NDSNamespace (provides the rootOE for resolving
     * the DN if it has a prefix and the namespace has exactly one
     * initial object).
     * @param DN ObjectEntry to search for.
     *
     * @throws SPIException
     *
     * @return ObjectEntry based on the inputs, or null if not found.
     */
    public static ObjectEntry getOEFromDN(NDSNamespace nns, String DN)
        throws SPIException {

        ObjectEntry oe = null;

        if (null != nns && SharedUtil.hasString(DN)) {
            // if I don't have a prefix, then don't compute it
            boolean bHasPrefix = false;
            // A '/' is taken to mean the DN carries a tree prefix. The initial object is used as
            // root only when the namespace has exactly one; with zero or several, the DN is
            // resolved without a root.
            if (-1 != DN.indexOf("/")) {
                bHasPrefix = true;
            }
            if (bHasPrefix) {
                // add the namespace prefix, if there's only one object for this namespace
                ObjectEntry[] oeAR = ((NDSNamespaceImpl)nns).getInitialObjectEntries();
                int oeARlen = (null == oeAR ? 0 : oeAR.length);
                if (1 == oeARlen) {
                    SharedUtil.tracePrint("SharedDSUtil.getOEFromDN:  Using initial object from NDSNamespace to get a rootOE.");
                    // This call resolves with a non-null root, so it does not recurse back here.
                    return getOEFromDN(nns, oeAR[0].getRoot(), DN);
                }
            }

            SharedUtil.tracePrint("SharedDSUtil.getOEFromDN:  Resolving without a rootOE.");
            oe = nns.getObjectEntry(DN);
        }

        return oe;

    }

    /**
     * Get the class name of the parent for this object if
     * there is any -- otherwise, this method returns null.
     *
     * @param nso The NSO to take the class name from.
     *
     * @return String that specifies the class or null.
     */
    public static String getParentClassFromNSO(NSObject nso) {

        if (null == nso) {
            return null;
        }

        // get the parent OE
        ObjectEntry currentOE = nso.getObjectEntry();
        if (null == currentOE) {
            return null;
        }

        // return the parent's class name
        return currentOE.getParent().getObjectType().getName();

    }

    /**
     * Get the DN of the parent of this object if there is any
     * -- otherwise, this method returns null.  (The parent
     * need not be a container.)
     *
     * @param nso The NSO to take the DN name from.
     *
     * @return String that specifies the DN or null.
     */
    public static String getParentDNFromNSO(NSObject nso) {

        if (null == nso) {
            return null;
        }

        // get the parent OE
        ObjectEntry currentOE = nso.getObjectEntry();
        if (null == currentOE) {
            return null;
        }

        // return the parent's DN
        return getDNFromOE(currentOE.getParent());

    }

    /**
     * Get the name of the parent of this object if there is
     * any -- otherwise, this method returns null.  (The parent
     * need not be a container.)
     *
     * @param nso The NSO to take the container name from.
     *
     * @return String that specifies the name or null.
     */
    public static String getParentNameFromNSO(NSObject nso) {

        if (null == nso) {
            return null;
        }

        // get the parent OE
        ObjectEntry currentOE = nso.getObjectEntry();
        if (null == currentOE) {
            return null;
        }

        // return the parent's name
        return getNameFromOE(currentOE.getParent());

    }

    /**
     * Gets the NSO for the parent of this object.  (The parent
     * need not be a container.)
     *
     * @param nso The NSObject for the object.
     *
     * @throws SPIException
     *
     * @return The NSObject for the parent.
     */
    public static NSObject getParentNSOFromNSO(NSObject nso)
        throws SPIException {

        if (null == nso) {
            return null;
        }

        // get the parent OE
        ObjectEntry parentOE = getParentOEFromNSO(nso);
        if (null == parentOE) {
            return null;
        }

        // get the namespace
        NDSNamespace nns = getNDSNamespaceFromOE(parentOE);
        if (null == nns) {
            return null;
        }

        // collect the details
        return nns.getDetails(parentOE);

    }

    /**
     * Gets the ObjectEntry for the parent of this object.
     *
     * @param nso The NSObject for the object.
     *
     * @return The ObjectEntry for the parent or null.  The
     * parent need not be a container.
     */
    public static ObjectEntry getParentOEFromNSO(NSObject nso) {

        if (null == nso) {
            return null;
        }

        // get the parent OE
        ObjectEntry currentOE = nso.getObjectEntry();
        if (null == currentOE) {
            return null;
        }

        // return the parent OE
        return currentOE.getParent();

    }

    /**
     * Gets all of the Paths from the specified attribute
     * of the specified nso.
     *
     * @param nso The NSO to take the paths from.
     * @param attrName Name of the attribute that you want
     * to use.
     *
     * @return Array of 0 or more SharedDSPath objects contained in the
     * specified attribute.  A 0 length array signifies that no
     * such attribute exists.
     */
    public static SharedDSPath [] getPathArrayFromAttribute(NSObject nso,
                                                            String attrName) {

        Vector pathsV = new Vector();

        ObjectAttribute oa = nso.getAttribute(attrName);
        if (null != oa) {
            Enumeration e = oa.getValueComponents();
            while (e.hasMoreElements()) {
                ValueList candidate = (ValueList)e.nextElement();
                PathFacade pF = (PathFacade)candidate.createFacade();
                SharedDSPath sharedPath =
                    new SharedDSPath(pF.getType(), pF.getVolume(), pF.getPath());
                pathsV.addElement(sharedPath);
            }
        }

        int pathsVlength = pathsV.size();
        SharedDSPath [] pathsAR = new SharedDSPath [pathsVlength];
        for (int i=0; i<pathsVlength; i++) {
            pathsAR[i] = (SharedDSPath)pathsV.elementAt(i);
        }

        return pathsAR;

    }

    /**
     * Gets a DN List of objects that reference the specified object.
     *
     * @param nns NDSNamespace in which to perform the operation.
     * @param targetOE ObjectEntry of the referenced object.
     *
     * @throws JCException
     * @throws SPIException
     *
     * @return An array of 0 or more DNs of objects that reference the
     * specified object.
     */
    public static String[] getReferencesFromOE(NDSNamespace nns,
                                               ObjectEntry targetOE)
        throws JCException,
               SPIException {
       return getReferencesFromOE(nns, null, targetOE);
    }

    /**
     * Gets a DN List of objects that reference the specified object.
     *
     * @param nns NDSNamespace in which to perform the
     * operation.
     * @param contextOE ObjectEntry that specifies the server to which
     * this method should connect when getting the DN List.
     * @param targetOE ObjectEntry of the referenced object.
     *
     * @throws JCException
     * @throws SPIException
     *
     * @return An array of 0 or more DNs of objects that reference the
     * specified object.
     */
    public static String[] getReferencesFromOE(NDSNamespace nns,
                                               ObjectEntry contextOE,
                                               ObjectEntry targetOE)
        throws JCException,
               SPIException {
        String[] returnDNs = new String[0];

        if (null != targetOE) {
            NDSNamespaceImpl        nsImpl = (NDSNamespaceImpl)nns;
            JCContext context = nsImpl.getContext( targetOE,66,contextOE );

            ReadReferenceCB referenceCallback;
            try {
                // create a callback object and call readReference.
                referenceCallback = new ReadReferenceCB();
                // The filter asks for the Object Class attribute; the numeric arguments are passed
                // to JClient as they stand.
                JCReferenceFilter  refFilter =
                    new JCReferenceFilter(false,
                                          8192L,
                                          1L,
                                          new JCTimestamp(),
                                          new String[] {COMMON_ATTRIBUTE_OBJECT_CLASS});
                try {
                    JClient.readReference(context, refFilter, referenceCallback);
                } catch (JCException jce) {
                    // The fallback reuses the same context, filter and callback, so DNs gathered
                    // before the first failure stay in the callback and duplicates are filtered
                    // there.
                    secureRetryReadReference(nsImpl, context, jce, refFilter, referenceCallback);
                }

                // Read before release(), because release() nulls the internal list and later calls
                // to getReferencingDNs would fail.
                returnDNs = referenceCallback.getReferencingDNs();

                // release the callback
                referenceCallback.release();

            } finally {
                // The context is freed on every path, including when the secure retry throws.
                context.free();
            }
        }

        // trace
        int returnDNsLen = (null == returnDNs ? 0 : returnDNs.length);
        SharedUtil.tracePrint("SharedDSUtil.getReferencesFromOE( "+
                              getDNFromOE(targetOE)+
                              " ): "+
                              returnDNsLen+
                              " returned.");
        for (int i=0; i<returnDNsLen; i++) {
            SharedUtil.tracePrint("--> "+returnDNs[i]);
        }

        return returnDNs;

    }

    /**
     * Gets the replica of the specified partition from the server
     * described by contextOE.
     *
     * @param targetOE ObjectEntry of the partition root.
     * @param contextOE ObjectEntry of the server to examine.
     *
     * @throws SPIException
     *
     * @return REPLICA for the server described in contextOE, or null.
     */
    public static Replica getReplicaFromServer(ObjectEntry targetOE, ObjectEntry contextOE)
    throws SPIException {

        // check inputs
        Replica desiredReplica = null;
        String targetOEDN = getDNFromOE(targetOE);

        // get the REPLICAs for this partition service
        Replica []
            replicaAR = getReplicasFromNDSPartitionService(contextOE,
                                                                  getNDSPartitionServiceFromOE(contextOE));

        // treat null as a 0 length array for the REPLICA [] from the provider
        int arraylength = (null == replicaAR ? 0 : replicaAR.length);

        // compare the DNs
        for (int j=0; j < arraylength; j++) {
            // The first replica whose partition DN matches wins; an empty DN matches "[Root]".
            String replicaOEDN = getDNFromOE(replicaAR[j].getPartition());
            if (partitionDNsEqual(targetOEDN, replicaOEDN)) {
                desiredReplica = replicaAR[j];
                break;
            }
        }

        return desiredReplica;

    }

    /**
     * Gets REPLICAs from the specified NDSPartitionService.
     *
     * @param contextOE ObjectEntry whose server will be examined for replicas.
     * @param NDSPS NDSPartitionService to use for the REPLICA access.
     *
     * @throws SPIException
     *
     * @return Replica [] for this server.  Empty if either input is null.
     */
    public static Replica []
        getReplicasFromNDSPartitionService(ObjectEntry contextOE,
                                           NDSPartitionService NDSPS)
        throws SPIException {

        if (null == contextOE || null == NDSPS) {
            return new Replica[0];
        } else {
            return NDSPS.getServerPartitionList(contextOE);
        }

    }

    /**
     * Gets REPLICAs from the specified ObjectEntry.
     *
     * @param contextOE ObjectEntry to use for extracting
     * server and partition service information.  Also,
     * the resultant Replica [] will represent the replicas
     * on the server associated with this context.
     *
     * @throws SPIException
     *
     * @return Replica [] for this server.  Empty if there is no partition service.
     */
    public static Replica []
        getReplicasFromOE(ObjectEntry contextOE)
        throws SPIException {

        NDSPartitionService NDSPS =
            getNDSPartitionServiceFromOE(contextOE);
        if (null == NDSPS) {
            return new Replica[0];
        } else {
            return getReplicasFromNDSPartitionService(contextOE, NDSPS);
        }

    }

    /**
     * Gets a byte array (stream) from the specified attribute of
     * the specified nso.  If no such attribute exists,
     * then a null is returned.
     *
     * @param nso The NSO to take the stream from.
     * @param attrName Name of the attribute that you want
     * to use.
     *
     * @throws IOException
     * @throws SPIException
     *
     * @return Byte [] or null if there is none.
     */
    public static byte[] getStreamFromAttribute(NSObject nso, String attrName)
        throws IOException,
               SPIException {

        byte[] result = null;

        NDSObjectAttribute oa = (NDSObjectAttribute)nso.getAttribute(attrName);
        if (null != oa) {
            result = readStreamAttr(oa);
        }

        return result;

    }

    /**
     * Gets an String from the specified attribute of
     * the specified nso.  If no such attribute exists,
     * then a null is returned.
     *
     * @param nso The NSO to take the String from.
     * @param attrName Name of the attribute that you want
     * to use.
     *
     * @return String or a null if there is none.
     */
    public static String getStringFromAttribute(NSObject nso,
                                                String attrName) {

        String result = null;

        ObjectAttribute oa = nso.getAttribute(attrName);
        if (null != oa) {
            Enumeration e = oa.getValueComponents();
            if (e.hasMoreElements()) {
                // Only the first value is read, and it must be a StringValue.
                StringValue sv = (StringValue)e.nextElement();
                result = sv.getValue();
            }
        }

        return result;

    }

    /**
     * Gets all Strings from the specified attribute of
     * the specified nso.
     *
     * @param nso The NSO to take the Strings from.
     * @param attrName Name of the attribute that you want
     * to use.
     *
     * @return Array of 0 or more Strings.
     */
    public static String[] getStringsFromAttribute(NSObject nso,
                                                   String attrName) {
        ArrayList stringAL = new ArrayList();

        ObjectAttribute oa = nso.getAttribute(attrName);
        if (null != oa) {
            Enumeration e = oa.getValueComponents();
            while (e.hasMoreElements()) {
                StringValue sv = (StringValue)e.nextElement();
                stringAL.add(sv.getValue());
            }
        }

        return (String [])stringAL.toArray(new String [0]);

    }

    /**
     * Gets the syntax id for the specified attribute.
     *
     * @param nns NDSNamespace.
     * @param contextOE ObjectEntry for which to get the id
     * (applies to any ObjectEntry of this schema).
     * @param attr The name of the attribute (e.g., "OU").
     *
     * @throws NamespaceException
     * @throws SPIException
     *
     * @return The syntax id of the specified attribute.
     */
    public static int getSyntaxID(NDSNamespace nns,
                                  ObjectEntry contextOE,
                                  String attr)
        throws NamespaceException,
               SPIException {
        return ((NDSAttributeDefinition)nns.getSchemaDefinition(contextOE).getAttributeDefinition(attr)).getSyntax().getId();

    }

    /**
     * Gets the time from the specified attribute in seconds.  Values
     * greater than 1000 are treated as milliseconds and divided by 1000.
     *
     * @param nso The NSO to take the Long value from.
     * @param attrName Name of the attribute that you want
     * to use.
     *
     * @return Long time value or null if there is none.
     */
    public static Long getTimeFromAttribute(NSObject nso,
                                            String attrName) {

        Long result = null;

        ObjectAttribute oa = nso.getAttribute(attrName);
        if (null != oa) {
            Enumeration e = oa.getValueComponents();
            if (e.hasMoreElements()) {
                DateValue dv = (DateValue)e.nextElement();
                long candidateMillis = dv.getMillis();
                // Values above 1000 are taken as milliseconds and divided: 1500000 gives 1500.
                // Values of 1000 or less are returned unchanged, so the result's unit depends on
                // the size.
                if (1000 < candidateMillis) {
                    // converting from milliseconds to seconds
                    candidateMillis /= 1000;
                }
                result = new Long(candidateMillis);
            }
        }

        return result;

    }

    /**
     * A method that returns the TimeStamp from the specified attribute
     * of the specified object.
     *
     * @param contextOE NSObject that holds the attribute.
     * @param attrName Name of the time stamp attribute.
     *
     * @return SharedTimeStamp version of the time stamp for
     * this attribute.  If there is no such attribute, or there
     * was a problem, then this value will be null.
     */
    public static SharedTimeStamp getTimeStamp(NSObject contextOE, String attrName) {

        SharedTimeStamp timeStamp = null;

        try {
            if (null == contextOE || !SharedUtil.hasString(attrName)) {
                return null;
            }
            NDSObjectAttribute ndsOA = (NDSObjectAttribute)contextOE.getAttribute(attrName);
            if (null != ndsOA) {
                Enumeration e = ndsOA.getValueComponents();
                if (e.hasMoreElements()) {
                    ValueList changeTimeVL = (ValueList)e.nextElement();
                    TimeStampFacade timeStampF = (TimeStampFacade)changeTimeVL.createFacade();
                    timeStamp =
                        new SharedTimeStamp(timeStampF.getSeconds(),
                                            timeStampF.getReplica(),
                                            timeStampF.getEvent());
                }
            }
        } catch (Throwable e) {
            timeStamp = null;
        }

        return timeStamp;

    }

    /**
     * Resolve a DN into an ObjectEntry of the specified type.
     *
     * @param ndsNS
     * @param anOE
     * this ObjectEntry
     * @param DN
     * @param desiredTypeName
     *
     * @return ObjectEntry if it the DN maps to an OE of the right type.
     */
    public static ObjectEntry getTypedOEFromDN(NDSNamespace ndsNS,
                                               ObjectEntry anOE,
                                               String DN,
                                               String desiredTypeName) {

        ObjectEntry foundOE = null;

        try {
            // check inputs
            if (SharedUtil.hasString(DN)) {
                // resolve DN to oe
                ObjectEntry candidateOE = ndsNS.getObjectEntry(anOE, DN);
                // compare oe type with passed-in type
                if (DirUtils.isOfType(candidateOE.getObjectType(),
                                      desiredTypeName,
                                      true)) {
                    foundOE = candidateOE;
                }
            }
        } catch (Throwable e) {
            // treat any error as not found
            foundOE = null;
        }

        return foundOE;

    }

    /**
     * Resolve a DN into an ObjectEntry of one of the specified
     * types.  The first type that matches wins.
     *
     * @param ndsNS
     * @param anOE
     * this ObjectEntry
     * @param DN
     * @param aryDsrTyps
     * classes for DN to match
     *
     * @return ObjectEntry if it the DN maps to an OE of
     * at least 1 of the passed in types, otherwise null.
     */
    public static ObjectEntry getTypedOEFromDN(NDSNamespace ndsNS,
                                               ObjectEntry anOE,
                                               String DN,
                                               String [] aryDsrTyps) {


        ObjectEntry touchOE = null;
        int maxTyp = ((null == aryDsrTyps) ? 0 : aryDsrTyps.length);

        for ( int j=0; j < maxTyp; ++j) {
            touchOE = getTypedOEFromDN(ndsNS, anOE, DN, aryDsrTyps[j]);
            // found a match
            if (touchOE != null) {
                break;
            }
        }

        return touchOE;

    }

    /**
     * Extracts an XML document from an Octet String or stream attribute,
     * as well as parse errors.
     *
     * @param nso The complete NSObject with the attribute containing the
     * encapsulated XML document.
     * @param attrName The name of the specified attribute.
     *
     * @throws IOException
     * @throws SPIException
     *
     * @return Parse results with a null document (if none is present) or an org.w3c
     * DOM with either valid content or parse errors.
     */
    public static SharedXMLUtil.XMLParseResults getXMLFromAttribute(NSObject nso,
                                                                    String attrName)
        throws IOException,
               SPIException {

        SharedXMLUtil.XMLParseResults results = null;

        NDSObjectAttribute oa = (NDSObjectAttribute)nso.getAttribute(attrName);
        if (null != oa) {
            // Defaults to stream syntax when the syntax lookup fails, so only a confirmed Octet
            // String attribute is read as octets.
            int attrSyntaxID = NDSSyntax.SYN_STREAM.getId();
            try {
                ObjectEntry oe = nso.getObjectEntry();
                NDSNamespace nns = SharedDSUtil.getNDSNamespaceFromOE(oe);
                attrSyntaxID = SharedDSUtil.getAttrSyntaxID(nns, oe, attrName);
            } catch (Exception e) {}
            byte[] candidateBA;
            if (NDSSyntax.SYN_OCTET_STRING.getId() == attrSyntaxID) {
                candidateBA = readOctetStringAttr(oa);
            } else {
                candidateBA = readStreamAttr(oa);
            }
            // The attribute exists but may yield null bytes; parseXMLDocument receives them as
            // they are.
            results = SharedXMLUtil.parseXMLDocument(candidateBA);
        } else {
            results = new SharedXMLUtil.XMLParseResults((Document)null);
        }

        return results;

    }

    /**
     * Retrieves a specific stream attribute from a specific server
     * and parses it as XML.  This method
     * assumes that the specified attribute is NOT an Octet string.
     *
     * @param userOE ObjectEntry that holds the attribute.
     * @param DN DN of the server to read from.
     * @param attrName attribute name with
     * stream syntax associated with the appropriate server
     *
     * @throws IOException
     * @throws NamespaceException
     * @throws PageException
     * @throws SPIException
     *
     * @return XML parse results; the document is null if the attribute does not exist.
     */
    public static SharedXMLUtil.XMLParseResults getXMLFromAttributeServerDirected(ObjectEntry userOE,
                                                                                  String DN,
                                                                                  String attrName)
        throws IOException,
               NamespaceException,
               PageException,
               SPIException {

        // get the appropriate object attribute from the appropriate server
        NDSObjectAttribute oa =
            getNDSObjectAttributeServerDirected(userOE, DN, attrName);

        // extract the XML from the attribute
        SharedXMLUtil.XMLParseResults xmlData = getXMLFromNDSObjectAttribute(oa);

        return xmlData;

    }

    /**
     * Process the specified NDSObjectAttribute according to the requirement
     * that it must contain a stream attribute with XML data.
     *
     * @param oa NDSObjectAttribute which presumably contains an XMLStream.
     *
     * @throws IOException
     * @throws PageException
     * @throws SPIException
     *
     * @return XML parse results; the document is null if there is no
     * NDSObjectAttribute.
     */
    public static SharedXMLUtil.XMLParseResults getXMLFromNDSObjectAttribute(NDSObjectAttribute oa)
    throws IOException,
        PageException,
        SPIException {
        SharedXMLUtil.XMLParseResults xmlData;
        if (null == oa) {
            xmlData = new SharedXMLUtil.XMLParseResults((Document)null);
        } else {
            byte[] candidate = readStreamAttr(oa);
            xmlData = SharedXMLUtil.parseXMLDocument(candidate);
        }

        return xmlData;

    }

    /**
     * Searches all replicas on the server of the specified ObjectEntry
     * and returns true if any of them is a filtered replica.
     *
     * @param namespaceOE ObjectEntry within the namespace
     * you are calling this method on.
     *
     * @throws SPIException
     *
     * @return True if a replica of type 4 or 5 is found, otherwise false.
     */
    public static boolean hasFilteredReplica(ObjectEntry namespaceOE)
        throws SPIException {
        Replica [] replicaAR =
            SharedDSUtil.getReplicasFromNDSPartitionService(namespaceOE,
                                                                   SharedDSUtil.getNDSPartitionServiceFromOE(namespaceOE));
        int replicaARlength = ((null == replicaAR) ? 0 : replicaAR.length);
        for (int i=0; i<replicaARlength; i++) {
            // Replica types 4 and 5 count as filtered; the first such replica ends the search.
            int replicaType = ((NDSReplica)replicaAR[i]).getReplicaType().getType();
            switch (replicaType) {
                case 4:
                case 5:
                    return true;
                default:
                    break;
            }
        }

        return false;

    }

    /**
     * Checks the schema for the specified attribute for this object type.
     *
     * @param nns NDSNamespace
     * @param contextOE ObjectEntry
     * @param attr Attribute to check for.
     *
     * @return boolean that represents whether this attribute is defined
     * in this schema for contextOE
     */
    public static boolean isAttributeDefinedInSchema(NDSNamespace nns,
                                                     ObjectEntry contextOE,
                                                     String attr) {
        boolean result = false;

        try {
            AttributeDefinition ad = nns.getSchemaDefinition(contextOE).getAttributeDefinition(attr);
            if (null != ad) {
                result = true;
            }
        } catch (Throwable e) {
            // whatever happens, treat as nonexistent attr
            result = false;
        }

        return result;

    }

    /**
     * Determines whether the specified nso has an Aux definition
     * for this class.
     *
     * @param nso The NSOBject to check.
     * @param className The class to check for.
     *
     * @return Whether or not the aux class has been created.
     */
    public static boolean isAuxClassDefined(NSObject nso,
                                            String className) {

        // inspecting objectAttribute and figuring whether it's already set
        ClassDefinition[] cdAR = nso.getClassDefinitions();
        for (int i=0; i<cdAR.length; i++) {
            String candidateName = cdAR[i].getName();
            if (candidateName.equals(className)) {
                return true;
            }
        }

        return false;

    }

    /**
     * Checks the schema for the specified class for this object type.
     *
     * @param nns NDSNamespace
     * @param contextOE ObjectEntry
     * @param className Class to check for.
     *
     * @return boolean that represents whether this class is defined
     * in this schema for contextOE
     */
    public static boolean isClassDefinedInSchema(NDSNamespace nns,
                                                 ObjectEntry contextOE,
                                                 String className) {
        boolean result = false;

        try {
            ClassDefinition cd = nns.getSchemaDefinition(contextOE).getClassDefinition(className);
            if (null != cd) {
                result = true;
            }
        } catch (Throwable e) {
            // whatever happens, treat as nonexistent class
            result = false;
        }

        return result;

    }

    /**
     * Determines whether the object entry represents an NCP Server.
     *
     * @param oe ObjectEntry.
     * @return Whether or not the objectEntry represents an NCP Server.
     */
    public static boolean isOENCPServer(ObjectEntry oe) {

        return isOEOfClass(oe, COMMON_CLASS_NCP_SERVER);

    }

    /**
     * Determines whether the object entry represents the specified class.
     *
     * @param oe ObjectEntry.
     * @param className Name of the class -- must be
     * in schema for this OE.
     *
     * @return Whether or not the objectEntry represents the specified class.
     */
    public static boolean isOEOfClass(ObjectEntry oe, String className) {

        boolean result = false;

        if (null != oe && SharedUtil.hasString(className)) {
            // verify type is correct for OE
            ObjectType objT = oe.getObjectType();
            if (DirUtils.isOfType(objT, className, true)) {
                result = true;
            }
        }

        return result;

    }

    /**
     * Determines whether the User has Write access to the specified object.
     *
     * @param oe ObjectEntry of the object to check.
     *
     * @throws SPIException
     *
     * @return true if the specified Object is read only for the currently authenticated user.
     */
    public static boolean isOEReadOnly(ObjectEntry oe)
        throws SPIException {

        NDSNamespace nns = (NDSNamespace)oe.getObjectType().getNamespace();
        ObjectEntry authenticatedID = nns.getAuthenticatedIdentity(oe);
        NDSObjectRights objectRights =
            (NDSObjectRights)nns.getObjectEffectiveRights(oe,
                                                          authenticatedID);

        // check objectRights to see if these rights include write access
        boolean hasWriteRights = objectRights.hasWriteRights();

        return !hasWriteRights;

    }

    /**
     * Adds all of the specified DNs to an object's Security Equals list
     * and updates the associated object.
     *
     *
     * @param nsnds NDSNamespace
     * @param secEqDNs DNs' to be added to the Security Equals
     * @param server NDSObjectEntry
     * @param target NSObject
     *
     * @exception NamespaceException, SPIException, SnapinVetoException
     * @exception ComponentCreationException
     */

    public static void makeSecurityEquals(NDSNamespace nsnds,
                                          Vector secEqDNs,
                                          ObjectEntry server,
                                          NSObject target) throws ComponentCreationException,
                          SPIException,
                          NamespaceException,
                          SnapinVetoException {
        makeSecurityEquals(nsnds, secEqDNs, server, target, true);
    }


    public static void makeSecurityEquals(NDSNamespace nsnds,
                                          Vector secEqDNs,
                                          ObjectEntry server,
                                          NSObject target,
                                          boolean doUpdate) throws ComponentCreationException,
                          SPIException,
                          NamespaceException,
                          SnapinVetoException {

        // A null or empty list does nothing, not even an update. DNs are appended to any existing
        // values without duplicate checks.
        int s = ((null == secEqDNs) ? 0 : secEqDNs.size());

        if (0 < s) {
            SchemaDefinition sd = nsnds.getSchemaDefinition(server);

            AttributeDefinition SecurityEqualsDefinition = sd.getAttributeDefinition(COMMON_ATTRIBUTE_SECURITY_EQUALS);
            boolean isNewSecurityEquals = false;
            NDSObjectAttribute SecurityEqualsAttribute =
              (NDSObjectAttribute)target.getAttribute(COMMON_ATTRIBUTE_SECURITY_EQUALS);
            // A new attribute is added only after its values are filled in.
            if (SecurityEqualsAttribute == null) {
                SecurityEqualsAttribute =
                        new NDSObjectAttribute((NDSAttributeDefinition)SecurityEqualsDefinition);
                isNewSecurityEquals = true;
            }

            // build up the new Security Equals
            for (int i=0; i<s; i++) {
                ValueComponent v =
                  NDSSyntax.SYN_DIST_NAME.createValueComponent(secEqDNs.elementAt(i));

                SecurityEqualsAttribute.addComponent(v);
            }
            //  if new Security Equals, then add the Attribute
            if (isNewSecurityEquals) {
                target.addAttribute(SecurityEqualsAttribute);
            }


           if (doUpdate)
               // update the target object on the server
              nsnds.update(target);
        }
    }

    /**
     * Merges the specified partition with its parent partition.
     *
     * @param obj Root of the partition to be merged.
     *
     * @throws SPIException
     * @throws SharedException.
     *
     * @return void
     */
    public static void mergePartition(ObjectEntry obj)
        throws SharedException,
               SPIException {

        if (null == obj) {
            return;
        }
        NDSNamespace ndsNS = (NDSNamespace)obj.getObjectType().getNamespace();
        NDSPartitionService ndsPS = (NDSPartitionService)ndsNS.getPartitionService(obj);
        if (!hasPartitionSupervisorRights(obj)) {
            throw new SharedException(1);
        }
        if (!areServersInReplicaRingUp(obj)) {
            throw new SharedException(2);
        }

        // safe to merge the partition, do it
        mergePartitionImpl(obj, ndsPS);

    }

    /**
     * Sets a CI String attribute.  If the attribute does not previously
     * exist within the object, then a new attribute is added to the object.
     * Note that regardless of whether the attribute is new or pre-existing,
     * this is a full update for a single value attribute.
     *
     * @param nns NDSNamespace.
     * @param oa The attribute to set.
     * @param addAttr Whether to add the attribute to obj.
     * @param obj NSObject that contains the attribute.
     * @param s String to set.
     *
     * @throws ComponentCreationException
     * @throws NamespaceException
     * @throws SnapinVetoException
     * @throws SPIException
     *
     * @return void
     */
    public static void modifyCIStringAttr(NDSNamespace nns,
                                          NDSObjectAttribute oa,
                                          boolean addAttr,
                                          NSObject obj,
                                          String s)
        throws ComponentCreationException,
               NamespaceException,
               SnapinVetoException,
               SPIException {
        modifyCIStringAttr(nns, oa, addAttr, obj, s, true);
    }

    /**
     * Sets a CI String attribute.  If the attribute does not previously
     * exist within the object, then a new attribute is added to the object.
     * Note that regardless of whether the attribute is new or pre-existing,
     * this is a full update for a single value attribute.
     *
     * @param nns NDSNamespace.
     * @param oa The attribute to set.
     * @param addAttr Whether to add the attribute to obj.
     * @param obj NSObject that contains the attribute.
     * @param s String to set.
     * @param doUpdate Whether to write the change to the server.
     *
     * @throws ComponentCreationException
     * @throws NamespaceException
     * @throws SnapinVetoException
     * @throws SPIException
     *
     * @return void
     */
    public static void modifyCIStringAttr(NDSNamespace nns,
                                          NDSObjectAttribute oa,
                                          boolean addAttr,
                                          NSObject obj,
                                          String s,
                                          boolean doUpdate)
        throws ComponentCreationException,
               NamespaceException,
               SnapinVetoException,
               SPIException {

        // make a component around the CI String
        ValueComponent vc
            = NDSSyntax.SYN_CI_STRING.createValueComponent(s);

        // replace the first value, or add one if there is none
        int maxValues = 1;
        Enumeration e = oa.getValueComponents();
        while (e.hasMoreElements() && 0 < maxValues) {
            ValueComponent candidate = (ValueComponent)e.nextElement();
            oa.replaceComponent(candidate,vc);
            maxValues--;
        }

        if (0 < maxValues) {
            oa.addComponent(vc);
        }

        if (addAttr){
            // set this attribute on the namespace object
            obj.addAttribute(oa);
        }
            // write this change to the server
        if (doUpdate) {
            nns.update(obj);
        }

     }

    /**
     * Sets a DN attribute.  If the attribute does not previously
     * exist within the object, then a new attribute is added to the object.
     * Note that regardless of whether the attribute is new or pre-existing,
     * this is a full update for a single value attribute.
     *
     * @param nns NDSNamespace.
     * @param oa The attribute to set.
     * @param addAttr Whether to add the attribute to obj.
     * @param obj NSObject that contains the attribute.
     * @param s String to set.
     *
     * @throws ComponentCreationException
     * @throws NamespaceException
     * @throws SnapinVetoException
     * @throws SPIException
     *
     * @return void
     */
    public static void modifyDNAttr(NDSNamespace nns,
                                    NDSObjectAttribute oa,
                                    boolean addAttr,
                                    NSObject obj,
                                    String s)
        throws ComponentCreationException,
               NamespaceException,
               SnapinVetoException,
               SPIException {

        modifyDNAttr(nns, oa, addAttr, obj, s, true);
    }


    /**
     * Sets a DN attribute.  If the attribute does not previously
     * exist within the object, then a new attribute is added to the object.
     * Note that regardless of whether the attribute is new or pre-existing,
     * this is a full update for a single value attribute.
     *
     * @param nns NDSNamespace.
     * @param oa The attribute to set.
     * @param addAttr Whether to add the attribute to obj.
     * @param obj NSObject that contains the attribute.
     * @param s String to set.
     * @param doUpdate Whether to write the change to the server.
     *
     * @throws ComponentCreationException
     * @throws NamespaceException
     * @throws SnapinVetoException
     * @throws SPIException
     *
     * @return void
     */
    public static void modifyDNAttr(NDSNamespace nns,
                                    NDSObjectAttribute oa,
                                    boolean addAttr,
                                    NSObject obj,
                                    String s,
                                    boolean doUpdate)
        throws ComponentCreationException,
               NamespaceException,
               SnapinVetoException,
               SPIException {

        // make a component around the DN String
        ValueComponent vc =
            NDSSyntax.SYN_DIST_NAME.createValueComponent(s);

        // replace the first value, or add one if there is none
        int maxValues = 1;
        Enumeration e = oa.getValueComponents();
        while (e.hasMoreElements() && 0 < maxValues) {
            ValueComponent candidate = (ValueComponent)e.nextElement();
            oa.replaceComponent(candidate, vc);
            maxValues--;
        }

        if (0 < maxValues) {
            oa.addComponent(vc);
        }

        if(addAttr){
            // set this attribute on the namespace object
            obj.addAttribute(oa);
        }
            // write this change to the server
        if(doUpdate){
            nns.update(obj);
        }

    }

    /**
     * Sets an Integer attribute.  If the attribute does not previously
     * exist within the object, then a new attribute is added to the object.
     * Note that regardless of whether the attribute is new or pre-existing,
     * this is a full update for a single value attribute.
     *
     * @param nns NDSNamespace.
     * @param oa The attribute to set.
     * @param addAttr Whether to add the attribute to obj.
     * @param obj NSObject that contains the attribute.
     * @param i int to set.
     *
     * @throws ComponentCreationException
     * @throws NamespaceException
     * @throws SnapinVetoException
     * @throws SPIException
     *
     * @return void
     */
    public static void modifyIntegerAttr(NDSNamespace nns,
                                         NDSObjectAttribute oa,
                                         boolean addAttr,
                                         NSObject obj,
                                         int i)
        throws ComponentCreationException,
               NamespaceException,
               SnapinVetoException,
               SPIException {

        modifyIntegerAttr(nns, oa, addAttr, obj, i,true);
    }

    /**
     * Sets an Integer attribute.  If the attribute does not previously
     * exist within the object, then a new attribute is added to the object.
     * Note that regardless of whether the attribute is new or pre-existing,
     * this is a full update for a single value attribute.
     *
     * @param nns NDSNamespace.
     * @param oa The attribute to set.
     * @param addAttr Whether to add the attribute to obj.
     * @param obj NSObject that contains the attribute.
     * @param i int to set.
     * @param doUpdate Whether to write the change to the server.
     *
     * @throws ComponentCreationException
     * @throws NamespaceException
     * @throws SnapinVetoException
     * @throws SPIException
     *
     * @return void
     */
    public static void modifyIntegerAttr(NDSNamespace nns,
                                         NDSObjectAttribute oa,
                                         boolean addAttr,
                                         NSObject obj,
                                         int i,
                                         boolean doUpdate)
        throws ComponentCreationException,
               NamespaceException,
               SnapinVetoException,
               SPIException {

        // make a component around the integer
        ValueComponent vc =
            NDSSyntax.SYN_INTEGER.createValueComponent(new Integer(i));

        // replace the first value if it differs, or add one if there is none
        int maxValues = 1;
        Enumeration e = oa.getValueComponents();
        while (e.hasMoreElements() && 0 < maxValues) {
            ValueComponent candidate = (ValueComponent)e.nextElement();
            // Unlike the other modify methods, an equal first value is left in place rather than
            // replaced.
            if (!candidate.equals(vc)) {
                oa.replaceComponent(candidate, vc);
            }
            --maxValues;
        }

        if (0 < maxValues) {
            oa.addComponent(vc);
        }
        if (addAttr) {
            // set this attribute on the namespace object
            obj.addAttribute(oa);
        }
            // write this change to the server
        if (doUpdate) {
            nns.update(obj);
        }

    }

    /**
     * Modify a NonUniqueString attribute.
     *
     * @param nns NDSNamespace
     * @param oa NDSObjectAttribute of the attribute
     * @param addAttr flag whether we should add the attribute
     * @param obj
     * @param s String
     *
     * @exception NamespaceException,
     * SnapinVetoException, SPIException
     * @exception ComponentCreationException
     */

    public static void modifyNUStringAttr(NDSNamespace nns,
                                          NDSObjectAttribute oa,
                                          boolean addAttr,
                                          NSObject obj,
                                          String s) throws ComponentCreationException,
                          NamespaceException,
                          SnapinVetoException,
                          SPIException {

        modifyNUStringAttr(nns, oa, addAttr, obj, s, true);
    }

    /**
     * Modify a NonUniqueString attribute.
     *
     * @param nns NDSNamespace
     * @param oa NDSObjectAttribute of the attribute
     * @param addAttr flag whether we should add the attribute
     * @param obj
     * @param s String
     * @param doUpdate Whether to write the change to the server.
     *
     * @exception NamespaceException,
     * SnapinVetoException, SPIException
     * @exception ComponentCreationException
     */

    public static void modifyNUStringAttr(NDSNamespace nns,
                                          NDSObjectAttribute oa,
                                          boolean addAttr,
                                          NSObject obj,
                                          String s,
                                          boolean doUpdate) throws ComponentCreationException,
                          NamespaceException,
                          SnapinVetoException,
                          SPIException {

        // make a component around the NU String
        ValueComponent vc =
            NDSSyntax.SYN_NU_STRING.createValueComponent(s);

        // replace the first value, or add one if there is none
        int maxValues = 1;
        Enumeration e = oa.getValueComponents();
        while (e.hasMoreElements() && 0 < maxValues) {
            ValueComponent candidate = (ValueComponent)e.nextElement();
            oa.replaceComponent(candidate, vc);
            maxValues--;
        }

        if (0 < maxValues) {
            oa.addComponent(vc);
        }
        if (addAttr) {
            // set this attribute on the namespace object
            obj.addAttribute(oa);
        }
            // write this change to the server
        if (doUpdate) {
            nns.update(obj);
        }

    }

    /**
     * Sets an octet string attribute.  If the attribute does not previously
     * exist within the object, then a new attribute is added to the object.
     * Note that regardless of whether the attribute is new or pre-existing,
     * this is a full update for a single value attribute.
     *
     * @param nns NDSNamespace.
     * @param oa The attribute to set.
     * @param addAttr Whether to add the attribute to obj.
     * @param obj NSObject that contains the attribute.
     * @param ba octet string to set.
     *
     * @throws ComponentCreationException
     * @throws NamespaceException
     * @throws SnapinVetoException
     * @throws SPIException
     *
     * @return void
     */
    public static void modifyOctetStringAttr(NDSNamespace nns,
                                             NDSObjectAttribute oa,
                                             boolean addAttr,
                                             NSObject obj,
                                             byte [] ba)
        throws ComponentCreationException,
               NamespaceException,
               SnapinVetoException,
               SPIException {

        modifyOctetStringAttr(nns, oa, addAttr, obj, ba, null, true);
    }

    /**
     * Sets an octet string attribute.  If the attribute does not previously
     * exist within the object, then a new attribute is added to the object.
     * Note that regardless of whether the attribute is new or pre-existing,
     * this is a full update for a single value attribute.
     *
     * @param nns NDSNamespace.
     * @param oa The attribute to set.
     * @param addAttr Whether to add the attribute to obj.
     * @param obj NSObject that contains the attribute.
     * @param ba octet string to set.
     * @param doUpdate Whether to write the change to the server.
     *
     * @throws ComponentCreationException
     * @throws NamespaceException
     * @throws SnapinVetoException
     * @throws SPIException
     *
     * @return void
     */
    public static void modifyOctetStringAttr(NDSNamespace nns,
                                             NDSObjectAttribute oa,
                                             boolean addAttr,
                                             NSObject obj,
                                             byte [] ba,
                                             boolean doUpdate)
        throws ComponentCreationException,
               NamespaceException,
               SnapinVetoException,
               SPIException {
        modifyOctetStringAttr(nns, oa, addAttr, obj, ba, null, doUpdate);

    }

    public static void modifyOctetStringAttr(NDSNamespace nns,
                                             NDSObjectAttribute oa,
                                             boolean addAttr,
                                             NSObject obj,
                                             byte [] ba,
                                             ObjectEntry server)
        throws ComponentCreationException,
               NamespaceException,
               SnapinVetoException,
               SPIException {
        modifyOctetStringAttr(nns, oa, addAttr, obj, ba, server, true);

    }

    /**
     * Update based on "server".
     * If "server" is null then the default update is used.
     * An empty or null byte array removes the existing value.
     *
     * @param nns NDSNamespace in which to perform the
     * operation.
     * @param oa NDSObjectAttribute of the octet to modify.
     * @param addAttr Whether to add the attribute to obj.
     * @param obj NSObject that contains the attribute to modify.
     * @param ba
     * byte [] containing the octets to set.
     * @param server ObjectEntry that refers to a particular server
     * to send the update to.
     * @param doUpdate Whether to write the change to the server.
     *
     * @throws ComponentCreationException
     * @throws NamespaceException
     * @throws SnapinVetoException
     * @throws SPIException
     *
     * @return void
     */
    public static void modifyOctetStringAttr(NDSNamespace nns,
                                             NDSObjectAttribute oa,
                                             boolean addAttr,
                                             NSObject obj,
                                             byte [] ba,
                                             ObjectEntry server,
                                             boolean doUpdate)
        throws ComponentCreationException,
               NamespaceException,
               SnapinVetoException,
               SPIException {

        boolean hasValues = SharedUtil.hasBytes(ba);

        // make a component around the octet string
        ValueComponent vc = null;
        if (hasValues) {
            vc = NDSSyntax.SYN_OCTET_STRING.createValueComponent(ba);
        }

        // replace or remove the first value
        int maxValues = 1;
        // Only the first existing value is replaced or removed; further values remain, so "full
        // update" holds only for single-valued attributes.
        Enumeration e = oa.getValueComponents();
        while (e.hasMoreElements() && 0 < maxValues) {
            ValueComponent candidate = (ValueComponent)e.nextElement();
            if (hasValues) {
                oa.replaceComponent(candidate, vc);
            } else {
                oa.removeComponent(candidate);
            }
            maxValues--;
        }

        if (0 < maxValues) {
            if (hasValues) {
                oa.addComponent(vc);
            }
        }

        // With an empty or null byte array the attribute is not added even when addAttr is set; an
        // existing value is removed and the update is still sent.
        if (addAttr && hasValues) {
            // set this attribute on the namespace object
            obj.addAttribute(oa);
        }
        // write this change to the server
        if (doUpdate) {
            // A null server uses the default update path; otherwise the write goes to that
            // server's replica.
            if (null == server) {
                nns.update(obj);
            } else {
                nns.update(obj, server);
            }
        }

    }

    /**
     * Sets a Path attribute.  If the attribute does not previously
     * exist within the object, then a new attribute is added to the object.
     * Note that regardless of whether the attribute is new or pre-existing,
     * this is a full update for a single value attribute.
     *
     * @param nns NDSNamespace.
     * @param oa The attribute to set.
     * @param addAttr Whether to add the attribute to obj.
     * @param obj NSObject that contains the attribute.
     * @param sharedDSPath SharedDSPath to set.
     *
     * @throws ComponentCreationException
     * @throws NamespaceException
     * @throws SnapinVetoException
     * @throws SPIException
     *
     * @return void
     */
    public static void modifyPathAttr(NDSNamespace nns,
                                      NDSObjectAttribute oa,
                                      boolean addAttr,
                                      NSObject obj,
                                      SharedDSPath sharedDSPath)
        throws ComponentCreationException,
               NamespaceException,
               SnapinVetoException,
               SPIException {

        modifyPathAttr(nns, oa, addAttr, obj, sharedDSPath, true);

    }

    /**
     * Sets a Path attribute.  If the attribute does not previously
     * exist within the object, then a new attribute is added to the object.
     * Note that regardless of whether the attribute is new or pre-existing,
     * this is a full update for a single value attribute.
     *
     * @param nns NDSNamespace.
     * @param oa The attribute to set.
     * @param addAttr Whether to add the attribute to obj.
     * @param obj NSObject that contains the attribute.
     * @param sharedDSPath SharedDSPath to set.
     * @param doUpdate Whether to write the change to the server.
     *
     * @throws ComponentCreationException
     * @throws NamespaceException
     * @throws SnapinVetoException
     * @throws SPIException
     *
     * @return void
     */
    public static void modifyPathAttr(NDSNamespace nns,
                                      NDSObjectAttribute oa,
                                      boolean addAttr,
                                      NSObject obj,
                                      SharedDSPath sharedDSPath,
                                      boolean doUpdate)
        throws ComponentCreationException,
               NamespaceException,
               SnapinVetoException,
               SPIException {

        // make a component around the SharedDSPath
        ValueComponent vc
            = NDSSyntax.SYN_PATH.createValueComponent(sharedDSPath.getValueList());

        // write this component to the oa
        int maxValues = 1;
        Enumeration e = oa.getValueComponents();
        while (e.hasMoreElements() && 0 < maxValues) {
            ValueComponent candidate = (ValueComponent) e.nextElement();
            oa.replaceComponent(candidate, vc);
            maxValues--;
        }

        if (0 < maxValues) {
            oa.addComponent(vc);
        }

        if(addAttr){
            // set this attribute on the namespace object
            obj.addAttribute(oa);
        }
            // write this change to the server

        if(doUpdate){
            nns.update(obj);
        }

    }

    /**
     * Sets a byte array (stream) attribute.  If the attribute does not previously
     * exist within the object, then a new attribute is added to the object.
     * Note that regardless of whether the attribute is new or pre-existing,
     * this is a full update for a single value attribute.
     *
     * @param nns NDSNamespace.
     * @param oa The attribute to set.
     * @param addAttr Whether to add the attribute to obj.
     * @param obj NSObject that contains the attribute.
     * @param ba bytes to set.
     *
     * @throws ComponentCreationException
     * @throws NamespaceException
     * @throws SnapinVetoException
     * @throws SPIException
     *
     * @return void
     */
    public static void modifyStreamAttr(NDSNamespace nns,
                                        NDSObjectAttribute oa,
                                        boolean addAttr,
                                        NSObject obj,
                                        byte [] ba)
        throws ComponentCreationException,
               NamespaceException,
               SnapinVetoException,
               SPIException {

        modifyStreamAttr(nns, oa, addAttr, obj, ba, null, true);

    }

    /**
     * Sets a byte array (stream) attribute.  If the attribute does not previously
     * exist within the object, then a new attribute is added to the object.
     * Note that regardless of whether the attribute is new or pre-existing,
     * this is a full update for a single value attribute.
     *
     * @param nns NDSNamespace.
     * @param oa The attribute to set.
     * @param addAttr Whether to add the attribute to obj.
     * @param obj NSObject that contains the attribute.
     * @param ba bytes to set.
     * @param doUpdate Whether to write the change to the server.
     *
     * @throws ComponentCreationException
     * @throws NamespaceException
     * @throws SnapinVetoException
     * @throws SPIException
     *
     * @return void
     */
    public static void modifyStreamAttr(NDSNamespace nns,
                                        NDSObjectAttribute oa,
                                        boolean addAttr,
                                        NSObject obj,
                                        byte [] ba,
                                        boolean doUpdate)
        throws ComponentCreationException,
               NamespaceException,
               SnapinVetoException,
               SPIException {


        modifyStreamAttr(nns, oa, addAttr, obj, ba, null, doUpdate);

    }

    public static void modifyStreamAttr(NDSNamespace nns,
                                        NDSObjectAttribute oa,
                                        boolean addAttr,
                                        NSObject obj,
                                        byte [] ba,
                                        ObjectEntry server)
        throws ComponentCreationException,
               NamespaceException,
               SnapinVetoException,
               SPIException {

        modifyStreamAttr(nns, oa, addAttr, obj, ba, server, true);

    }

    /**
     * Update based on "server".
     * If "server" is null then the default update is used.
     * An empty or null byte array removes the existing value.
     *
     * @param nns NDSNamespace in which to perform the
     * operation.
     * @param oa NDSObjectAttribute to receive the streamed bytes.
     * @param addAttr Whether to add the attribute to obj.
     * @param obj NSObject the contains the attribute to modify.
     * @param ba byte [] with octets to send.
     * @param server ObjectEntry used to extract the server to which
     * the update will be made.
     * @param doUpdate Whether to write the change to the server.
     *
     * @throws ComponentCreationException
     * @throws NamespaceException
     * @throws SnapinVetoException
     * @throws SPIException
     *
     * @return void
     */
    public static void modifyStreamAttr(NDSNamespace nns,
                                        NDSObjectAttribute oa,
                                        boolean addAttr,
                                        NSObject obj,
                                        byte [] ba,
                                        ObjectEntry server,
                                        boolean doUpdate)
        throws ComponentCreationException,
               NamespaceException,
               SnapinVetoException,
               SPIException {

        boolean hasValues = SharedUtil.hasBytes(ba);

        // make a component around the StreamFactory
        ValueComponent vc = null;
        if (hasValues) {
            SharedStreamFactory ssFactory = new SharedStreamFactory(ba);
            vc = NDSSyntax.SYN_STREAM.createValueComponent(ssFactory);
        }


        // replace or remove the first value
        int maxValues = 1;
        Enumeration e = oa.getValueComponents();
        while (e.hasMoreElements() && 0 < maxValues) {
            ValueComponent candidate = (ValueComponent)e.nextElement();
            if (hasValues) {
                oa.replaceComponent(candidate, vc);
            } else {
                oa.removeComponent(candidate);
            }
            maxValues--;
        }

        // A new value is added only when there was no existing value to replace.
        if (0 < maxValues) {
            if (hasValues) {
                oa.addComponent(vc);
            }
        }

        if(addAttr && hasValues){
            // set this attribute on the namespace object
            obj.addAttribute(oa);
        }

        // write this change to the server
        if(doUpdate){
            if (null == server) {
                nns.update(obj);
            } else {
                nns.update(obj, server);
            }
        }

    }

    /**
     * Sets a Typed Name attribute.  If the attribute does not previously
     * exist within the object, then a new attribute is added to the object.
     * Note that regardless of whether the attribute is new or pre-existing,
     * this is a full update for a single value attribute.
     *
     * @param nns NDSNamespace.
     * @param oa The attribute to set.
     * @param addAttr Whether to add the attribute to obj.
     * @param obj NSObject that contains the attribute.
     * @param sharedDSTypedName SharedDSTypedName to set.
     *
     * @throws ComponentCreationException
     * @throws NamespaceException
     * @throws SnapinVetoException
     * @throws SPIException
     *
     * @return void
     */
    public static void modifyTypedNameAttr(NDSNamespace nns,
                                           NDSObjectAttribute oa,
                                           boolean addAttr,
                                           NSObject obj,
                                           SharedDSTypedName sharedDSTypedName)
        throws ComponentCreationException,
               NamespaceException,
               SnapinVetoException,
               SPIException {

        modifyTypedNameAttr(nns, oa, addAttr, obj, sharedDSTypedName, true);

    }

    /**
     * Sets a Typed Name attribute.  If the attribute does not previously
     * exist within the object, then a new attribute is added to the object.
     * Note that regardless of whether the attribute is new or pre-existing,
     * this is a full update for a single value attribute.
     *
     * @param nns NDSNamespace.
     * @param oa The attribute to set.
     * @param addAttr Whether to add the attribute to obj.
     * @param obj NSObject that contains the attribute.
     * @param sharedDSTypedName SharedDSTypedName to set.
     * @param doUpdate Whether to write the change to the server.
     *
     * @throws ComponentCreationException
     * @throws NamespaceException
     * @throws SnapinVetoException
     * @throws SPIException
     *
     * @return void
     */
    public static void modifyTypedNameAttr(NDSNamespace nns,
                                           NDSObjectAttribute oa,
                                           boolean addAttr,
                                           NSObject obj,
                                           SharedDSTypedName sharedDSTypedName,
                                           boolean doUpdate)
        throws ComponentCreationException,
               NamespaceException,
               SnapinVetoException,
               SPIException {

        // make a component around the SharedDSTypedName
        ValueComponent vc =
            NDSSyntax.SYN_TYPED_NAME.createValueComponent(sharedDSTypedName.getValueList());

        // write this component to the oa
        int maxValues = 1;
        Enumeration e = oa.getValueComponents();
        while (e.hasMoreElements() && 0 < maxValues) {
            ValueComponent candidate = (ValueComponent) e.nextElement();
            oa.replaceComponent(candidate, vc);
            maxValues--;
        }

        if (0 < maxValues) {
            oa.addComponent(vc);
        }

        if(addAttr){
            // set this attribute on the namespace object
            obj.addAttribute(oa);
        }
            // write this change to the server

        if(doUpdate){
            nns.update(obj);
        }


    }

    /**
     * Determines whether the specified object already exists in the specified
     * container.
     *
     * @param objectName
     * @param containerOE
     *
     * @throws SnapinException
     *
     * @return true if the specified object is among the children of the specified container.
     */
    public static boolean objectExists(String objectName, ObjectEntry containerOE)
        throws SnapinException {

        ObjectEntry [] childOEs = getAllOEs(containerOE, null);
        ObjectEntry obj = getOE(childOEs, objectName);
        return (null != obj);

    }

    /**
     * Verifies whether the two ObjectEntries are equal.
     *
     * @param oeA The first ObjectEntry.
     * @param oeB The other ObjectEntry.
     *
     * @return Whether or not the two ObjectEntries represent the same object.  If
     * both parameters are null, the method returns true.
     */
    public static boolean oesEqual(ObjectEntry oeA, ObjectEntry oeB) {

        // if they're both null, the they're equal
        if (oeA == oeB) {
            return true;
        }

        // if only one is null, then they're not equal
        if (null == oeA || null == oeB) {
            return false;
        }

        // verify that the types of objects are equal
        ObjectType objT1 = oeA.getObjectType();
        ObjectType objT2 = oeB.getObjectType();
        if (!objT1.getName().equalsIgnoreCase(objT2.getName())) {
            return false;
        }

        // verify that the fully distinguished names are equal
        String fullDN1 = objT1.getNamespace().getFullName(oeA);
        String fullDN2 = objT2.getNamespace().getFullName(oeB);

        // if fullDN1 or fullDN2 is null or the length is 0, then use the name in its place
        if (!SharedUtil.hasString(fullDN1)) {
            fullDN1  = getNameFromOE(oeA);
        }
        if (!SharedUtil.hasString(fullDN2)) {
            fullDN2  = getNameFromOE(oeB);
        }

        // else, if they're not equal using ignore case comparison, then they're not equal
        return fullDN1.equalsIgnoreCase(fullDN2);

    }

    /**
     * Determines whether the DN and otherDN of two replica paritions
     * are equal.  Takes possibly null values into account.
     *
     * @param dnA DN 1.
     * @param dnB DN 2.
     *
     * @return true if the DNs are equal.
     */
    public static boolean partitionDNsEqual(String dnA, String dnB) {
        // an empty partition DN is treated as "[Root]"
        boolean bObj1;
        boolean bObj2;

        // Both null count as equal, exactly one null as unequal, and an empty DN is treated as
        // "[Root]" before a case-insensitive compare.
        bObj1 = (null == dnA) ? false : true;
        bObj2 = (null == dnB) ? false : true;
        if (!bObj1 && !bObj2) {
            return true;
        } else if (bObj1 != bObj2) {
            return false;
        }

        if (0 == dnA.length()) {
            dnA = "[Root]";
        }

        if (0 == dnB.length()) {
            dnB = "[Root]";
        }

        return dnA.equalsIgnoreCase(dnB);

    }

    /**
     * Determines which containment classes are defined for the specified
     * class (containerName).
     *
     * @param contextOE ObjectEntry that can be used to access the NS
     * and determine the schema that defined className.
     * @param containerName Name of the Container Object Class
     * for which to find containment
     * classes.
     *
     * @throws NamespaceException
     * @throws SPIException
     *
     * @return Array of Containment Classes for
     * containerName.
     */
    public static String [] queryContainmentClasses(ObjectEntry contextOE,
                                                    String containerName)
        throws NamespaceException,
               SPIException {

        // get the ClassDefinition
        String [] containmentClassesAR = null;
        if(null != contextOE) {
            NamespaceSnapin ns = contextOE.getObjectType().getNamespace();
            if (ns instanceof NDSNamespace) {
                NDSNamespace nns = (NDSNamespace)ns;
                ClassDefinition cd = nns.getSchemaDefinition(contextOE).getClassDefinition(containerName);
                containmentClassesAR = cd.getContainmentClasses();
            }
        }

        // a null result actually means that there are no containment classes, return a zero length array
        return (null == containmentClassesAR ? new String [0] : containmentClassesAR);

    }

    /**
     * Reads the first octet string value from the specified NDSObjectAttribute.
     *
     * @param oa NDSObjectAttribute where the bytes are located.
     *
     * @return Byte [] of the first value, or null.
     */
    public static byte[] readOctetStringAttr(NDSObjectAttribute oa) {

        byte[] result = null;

        if (null != oa) {
            Enumeration e = oa.getValueComponents();
            if (e.hasMoreElements()) {
                HexValue candidate = (HexValue)e.nextElement();
                result = candidate.getValue();
            }
        }

        return result;

    }

    /**
     * Reads from the specified NDSObjectAttribute.
     *
     * @param oa NDSObjectAttribute where the bytes are located.
     *
     * @throws SPIException
     * @throws IOException
     *
     * @return Byte [] read in from the stream.
     */
    public static byte[] readStreamAttr(NDSObjectAttribute oa)
        throws SPIException, IOException {

        byte[] result = null;

        if (null != oa) {
            // try reading the value
            Vector bufferV = new Vector();
            Enumeration e = oa.getValueComponents();
            // An attribute with no values returns null, the same as a null attribute; only the
            // first stream value is read.
            if (null == e || !e.hasMoreElements()) {
                return result;
            }
            StreamValue sv = (StreamValue)e.nextElement();
            BufferedInputStream bis =
                new BufferedInputStream(sv.getValue());

            // create a temporary buffer to read bytes into
            byte[] bufferBA = new byte[32768];
            int bytesRead = 0;

            // read bytes into the buffer until the end of the stream
            int bufferBAlength = bufferBA.length;
            // Reads 32768-byte chunks until end of stream, copying each to an exactly sized array;
            // the chunks are then joined. Example: 40000 bytes arrive as chunks of 32768 and 7232
            // and yield one array of 40000.
            while (-1 != bytesRead) {

                // read into the buffer
                bytesRead = bis.read(bufferBA, 0, bufferBAlength);

                // copy the buffer bytes into a final-sized array
                if (0 < bytesRead) {
                    byte[] bufferRead = SharedUtil.copyByteArray(bufferBA, bytesRead);
                    bufferV.addElement(bufferRead);
                }

            }

            // close the stream
            try {
                // Close failures are ignored because all bytes have already been read; a read
                // failure propagates before the close and leaves the stream unclosed.
                bis.close();
            } catch (IOException bisClose) {
                // ignore close failures
            }


            // figure out how many total bytes
            int totalLength = 0;
            int length = bufferV.size();
            for (int i=0; i<length; i++) {
                byte [] tempBufferBA = (byte [])bufferV.elementAt(i);
                totalLength += tempBufferBA.length;
            }


            // add the bytes from the vector to the byte array string
            result = new byte[totalLength];
            int startAt = 0;
            for (int i=0; i<length; i++) {

                // get one chunk at a time
                byte [] tempBufferBA = (byte [])bufferV.elementAt(i);
                int tbbLength = tempBufferBA.length;

                // add this chunk to the buffer
                System.arraycopy(tempBufferBA, 0, result, startAt, tbbLength);
                startAt += tbbLength;

            }

        }

        return result;

    }

    /**
     * Removes all values for the specified attribute and commits the change.
     *
     * @param userOE ObjectEntry of the object.
     * @param attrName Name of the attribute.
     */
    public static void removeAttribute(ObjectEntry userOE,
                                       String attrName)
        throws SnapinVetoException,
               SPIException {

        NSObject nso = getNSOFromOE(userOE);
        NDSNamespace nns = getNDSNamespaceFromOE(userOE);
        ObjectAttribute oa = getOAFromNSO(nso, attrName);
        removeAttribute(nns, nso, oa, true);

    }

    /**
     * Removes all values for the specified attribute.
     *
     * @param nns NDSNamespace instance.
     * @param nso NSObject.
     * @param attrName Name of the attribute.
     * @param doUpdate Flag that specifies that
     * the change should be committed.
     */
    public static void removeAttribute(NDSNamespace nns,
                                       NSObject nso,
                                       String attrName,
                                       boolean doUpdate)
        throws SnapinVetoException,
               SPIException {

        ObjectAttribute oa = getOAFromNSO(nso, attrName);
        removeAttribute(nns, nso, oa, doUpdate);

    }

    /**
     * Removes all values for the specified attribute.
     *
     * @param nns NDSNamespace instance.
     * @param nso NSObject.
     * @param oa ObjectAttribute.
     * @param doUpdate Flag that specifies that
     * the change should be committed.
     */
    public static void removeAttribute(NDSNamespace nns,
                                       NSObject nso,
                                       ObjectAttribute oa,
                                       boolean doUpdate)
        throws SnapinVetoException,
               SPIException {

       if (null != nso && null != oa) {
           oa.removeAllComponents();
           if (doUpdate){
              nns.update(nso);
           }
        }

    }

    /**
     * Remove the desired ObjectEntry if it exists.
     *
     * @param userOE
     * this ObjectEntry
     *
     * @return true if the entry is null or was deleted, false if its
     * namespace is not an AdminNamespace.
     *
     * @throws SnapinVetoException
     * @throws SPIException
     */
    public static boolean removeObject(ObjectEntry userOE)
        throws SnapinVetoException,
               SPIException {

        boolean bOK = false;

        // validate ObjectEntry
        if (null == userOE) {
            // A null entry counts as already removed.
            return true;
        }

        // validate NamespaceSnapin
        NamespaceSnapin nsSnapin = userOE.getObjectType().getNamespace();
        if (nsSnapin instanceof AdminNamespace) {

            AdminNamespace an = (AdminNamespace)nsSnapin;
            an.delete(userOE);
            bOK = true;
        }

        return bOK;

    }

    /**
     * Removes an object and all of its subordinate children.
     * Note that this call blocks.
     *
     * @param oe The target object.
     *
     * @throws SnapinException
     * @throws SnapinVetoException
     * @throws SPIException
     * @throws SharedException
     *
     * @return void
     */
    public static void removeObjectAndChildren(ObjectEntry oe)
        throws SharedException,
               SnapinException,
               SnapinVetoException,
               SPIException {
        removeObjectAndChildren(oe, null);
    }

    /**
     * Removes an object and all of its subordinate children.
     * Note that this call blocks.
     *
     * @param oe The target object.
     * @param waitForThis Server to wait on after merging partitions (may be null).
     *
     * @throws SnapinException
     * @throws SnapinVetoException
     * @throws SPIException
     * @throws SharedException
     *
     * @return void
     */
    public static void removeObjectAndChildren(ObjectEntry oe, ObjectEntry waitForThis)
        throws SharedException,
               SnapinException,
               SnapinVetoException,
               SPIException {

        if (null == oe) {
            return;
        }

        // if this is a container, then recurse until all leaves are deleted
        ObjectType oT = oe.getObjectType();
        NamespaceSnapin ns = oT.getNamespace();
        // Children are removed depth first, so containers are deleted only after their contents.
        if (oT.isContainer()) {
            ObjectEntryEnumeration oee = ns.getChildren(oe, null);
            if (null != oee) {
                while (oee.hasMoreElements()) {
                    ObjectEntry candidateOE = oee.next();
                    removeObjectAndChildren(candidateOE, waitForThis);
                }
            }
        }

        // if this object is a partition root, merge it
        if (oesEqual(oe, findNearestPartition(oe))) {
            mergePartition(oe);
            if (null != waitForThis) {
                // wait for the replica to be cleaned up from waitForThis
                SharedUtil.tracePrint("SharedDSUtil.removeObjectAndChildren:  calling waitForReplica...");
                // After the merge the nearest partition is looked up again, so the wait targets
                // the partition that now holds the object.
                waitForReplica(findNearestPartition(oe), waitForThis, 0);
                SharedUtil.tracePrint("SharedDSUtil.removeObjectAndChildren:  waitForReplica returned.");
            }
        }

        // this object is now ready to be deleted
        AdminNamespace am = (AdminNamespace)ns;
        am.delete(oe);

    }

    /**
     * Removes a specific case ignore list from an object, if
     * it is present.
     *
     * @param nso NSObject from which to remove the value.
     * @param attrName Name of the attribute from which to remove the
     * value.
     * @param removeCIList The specific CI List value to remove.
     *
     * @return void
     */
    public static void removeValueFromCIList(NSObject nso,
                                             String attrName,
                                             SharedDSCIList removeCIList) {

        // check inputs
        if (null == nso || null == removeCIList || !SharedUtil.hasString(attrName)) {
            return;
        }

        // obtain the NDSObjectAttribute
        NDSObjectAttribute oa = (NDSObjectAttribute)nso.getAttribute(attrName);
        if (null == oa) {
            return; // sanity check
        }

        // get an array of the values from the ObjectAttribute
        Enumeration e = oa.getValueComponents();
        while (e.hasMoreElements()) {

            // grab the element
            ValueList vll = (ValueList)e.nextElement();
            ValueComponent vc = null;

            // if it equals the removeCIList, then remove it
            CaseIgnoreListFacade facade = (CaseIgnoreListFacade)vll.createFacade();
            SharedDSCIList sharedDSCIL = new SharedDSCIList(facade.getStrings());
            // Only the first matching list is removed, and the change is made on the in-memory
            // object only.
            if (removeCIList.equalsCIList(sharedDSCIL)) {
                vc = (ValueComponent)vll;
            }

            // if this element is the value to remove, then remove it
            if (null != vc) {
                oa.removeComponent(vc);
                return;
            }

        }

        // if we make it here, then there was no matching CI List

    }

    /**
     * Removes a specific octet list from an object, if it is
     * present.
     *
     * @param nso NSObject from which to remove the value.
     * @param attrName Name of the attribute from which to remove the
     * value.
     * @param removeOctetList An octet string; the first list containing it is removed.
     *
     * @return void
     */
    public static void removeValueFromOctetList(NSObject nso,
                                                String attrName,
                                                byte [] removeOctetList) {

        // check inputs
        if (null == nso || !SharedUtil.hasString(attrName) || !SharedUtil.hasBytes(removeOctetList)) {
            return;
        }

        // obtain the NDSObjectAttribute
        NDSObjectAttribute oa = (NDSObjectAttribute)nso.getAttribute(attrName);
        if (null == oa) {
            return; // sanity check
        }

        // get an array of the values from the ObjectAttribute
        Enumeration e = oa.getValueComponents();
        while (e.hasMoreElements()) {

            // grab the element
            ValueList vll = (ValueList)e.nextElement();
            ValueComponent vc = null;

            // check each octet string in this octet list
            int oF_maxValues = (null == vll ? 0 : vll.getComponentCount());
            for (int i=0; i<oF_maxValues; i++) {

                // get the octet string from within this octet list
                HexValue hVufInnerLoop = (HexValue)vll.getElementAt(i);
                byte [] octetString = hVufInnerLoop.getValue();

                // if it equals the removeOctetList, then remove it
                if (SharedUtil.byteArraysAreEqual(octetString, removeOctetList)) {
                    vc = (ValueComponent)vll;
                    break;
                }

            }

            // if this element is the value to remove, then remove it
            if (null != vc) {
                oa.removeComponent(vc);
                return;
            }

        }

        // if we make it here, then there was no matching octet list

    }

    /**
     * Removes a specific octet string from an object's attribute, if it is
     * present.
     *
     * @param nso NSObject from which to remove the value.
     * @param attrName Name of the attribute from which to remove the
     * value.
     * @param removeOctet The specific octet value to remove.
     *
     * @return void
     */
    public static void removeValueFromOctets(NSObject nso,
                                             String attrName,
                                             byte [] removeOctet) {

        // check inputs
        if (null == nso || !SharedUtil.hasString(attrName) || !SharedUtil.hasBytes(removeOctet)) {
            return;
        }

        // obtain the NDSObjectAttribute
        NDSObjectAttribute oa = (NDSObjectAttribute)nso.getAttribute(attrName);
        if (null == oa) {
            return;
        }

        // see if this value is in the ObjectAttribute
        Enumeration e = oa.getValueComponents();
        while (e.hasMoreElements()) {
            HexValue hv = (HexValue)e.nextElement();
            if (SharedUtil.byteArraysAreEqual(hv.getValue(), removeOctet)) {
                oa.removeComponent(hv);
                return;
            }
        }

        // if we're here, then we didn't find it

    }

    /**
     * Removes a specific path from an object's attribute, if it is
     * present.
     *
     * @param nso NSObject from which to remove the value.
     * @param attrName Name of the attribute from which to remove the
     * value.
     * @param removeSharedDSPath The specific path value to remove.
     *
     * @return void
     */
    public static void removeValueFromPathList(NSObject nso,
                                               String attrName,
                                               SharedDSPath removeSharedDSPath) {

        // check inputs
        if (null == nso || null == removeSharedDSPath || !SharedUtil.hasString(attrName)) {
            return;
        }

        // obtain the NDSObjectAttribute
        NDSObjectAttribute oa = (NDSObjectAttribute)nso.getAttribute(attrName);
        if (null == oa) {
            return;
        }

        // get an array of the values from the ObjectAttribute
        Enumeration e = oa.getValueComponents();
        while (e.hasMoreElements()) {

            // grab the element
            ValueList vll = (ValueList)e.nextElement();
            ValueComponent vc = null;

            // if it equals the removeSharedDSPath, then remove it
            PathFacade pF = (PathFacade)vll.createFacade();
            // Type must match exactly and volume and path case-insensitively; only the first match
            // is removed.
            if (pF.getType() == removeSharedDSPath.getType().longValue() &&
                pF.getVolume().equalsIgnoreCase(removeSharedDSPath.getVolume()) &&
                pF.getPath().equalsIgnoreCase(removeSharedDSPath.getPath())) {
                vc = (ValueComponent)vll;
            }

            // if this element is the value to remove, then remove it
            if (null != vc) {
                oa.removeComponent(vc);
                return;
            }
        }

        // if we make it here, then we didn't have a matching path

    }

    /**
     * Extracts all of the DNs from an object's Security Equals attribute.
     *
     * @param user NSObject that represents a user object.
     *
     * @throws SPIException
     *
     * @return A Vector of 0 or more DNs from the Security Equals attribute.
     */
    public static Vector retrieveSecurityEquals(NSObject user)
        throws SPIException {
        return getDNVectorFromAttribute(user, COMMON_ATTRIBUTE_SECURITY_EQUALS);

    }

    /**
     * Stores a CI String value to the specified attribute. If the attribute
     * does not currently exist, then it is created.
     *
     * @param oeUser ObjectEntry for the user.
     * @param value The String value to be added to the attribute.
     * @param attributeName The Attribute Name where the String value will be stored.
     *
     * @throws ComponentCreationException
     * @throws NamespaceException
     * @throws SPIException
     * @throws SnapinVetoException
     */
    public static void storeCIStringAttribute(ObjectEntry oeUser,
                                              String value,
                                              String attributeName)
        throws ComponentCreationException,
               NamespaceException,
               SnapinVetoException,
               SPIException {

        // check inputs
        if (!SharedUtil.hasString(value)) {
            return;
        }

        // get the namespace, return if it's not an NDS Namespace
        NamespaceSnapin ns = oeUser.getObjectType().getNamespace();
        if (!(ns instanceof NDSNamespace)) {
            return;
        }
        NDSNamespace nns = (NDSNamespace)ns;

        // get the schema and the attribute definition
        SchemaDefinition userSchema = nns.getSchemaDefinition(oeUser);
        AttributeDefinition attributeSchema =
            userSchema.getAttributeDefinition(attributeName);

        // get the Object Attribute for the specified attribute
        NSObject nsoUser = SharedDSUtil.getNSOFromOE(oeUser);
        NDSObjectAttribute oAttribute =
            (NDSObjectAttribute)nsoUser.getAttribute(attributeName);
        boolean isNewAttribute = false;
        if (null == oAttribute) {
            oAttribute = new NDSObjectAttribute((NDSAttributeDefinition)attributeSchema);
            isNewAttribute = true;
        }

        // set the specified attribute's value
        modifyCIStringAttr(nns, oAttribute, isNewAttribute, nsoUser, value);

    }

    /**
     * Stores a NU String value to the specified attribute. If the attribute
     * does not currently exist, then it is created.
     *
     * @param oeUser ObjectEntry for the user.
     * @param value The String value to be added to the attribute.
     * @param attributeName The Attribute Name where the String value will be stored.
     *
     * @throws ComponentCreationException
     * @throws NamespaceException
     * @throws SPIException
     * @throws SnapinVetoException
     */
    public static void storeNUStringAttribute(ObjectEntry oeUser,
                                              String value,
                                              String attributeName)
        throws ComponentCreationException,
               NamespaceException,
               SnapinVetoException,
               SPIException {

        // check inputs
        if (!SharedUtil.hasString(value)) {
            return;
        }

        // get the namespace, return if it's not an NDS Namespace
        NamespaceSnapin ns = oeUser.getObjectType().getNamespace();
        if (!(ns instanceof NDSNamespace)) {
            return;
        }
        NDSNamespace nns = (NDSNamespace)ns;

        // get the schema and the attribute definition
        SchemaDefinition userSchema = nns.getSchemaDefinition(oeUser);
        AttributeDefinition attributeSchema =
            userSchema.getAttributeDefinition(attributeName);

        // get the Object Attribute for the specified attribute
        NSObject nsoUser = SharedDSUtil.getNSOFromOE(oeUser);
        NDSObjectAttribute oAttribute =
            (NDSObjectAttribute)nsoUser.getAttribute(attributeName);
        boolean isNewAttribute = false;
        if (null == oAttribute) {
            oAttribute = new NDSObjectAttribute((NDSAttributeDefinition)attributeSchema);
            isNewAttribute = true;
        }

        // set the specified attribute's value
        modifyNUStringAttr(nns, oAttribute, isNewAttribute, nsoUser, value);

    }

    /**
     * Updates the specified object so that the attribute holds only the
     * specified value, and writes the change to the server.
     *
     * @param nsnds NDSNamespace Object.
     * @param containerOE ObjectEntry for the Object (i.e., server, user, OU, etc.).
     * @param attributeName Name of the attribute.
     * @param attributeValue Value to store.
     *
     * @exception NamespaceException If there is an exception while updating.
     * @exception SnapinVetoException If the update is vetoed.
     * @exception SPIException If there is an exception while updating.
     *
     * @return void
     */
    public static void updateAttribute(NDSNamespace nsnds,
                                       ObjectEntry containerOE,
                                       String attributeName,
                                       ValueComponent attributeValue)
        throws NamespaceException,
               SnapinVetoException,
               SPIException {

        // service the NSO
        NSObject nso = nsnds.getDetails(containerOE);
        if (null != nso) {

            NDSObjectAttribute oa = null;

            // read the specified attribute
            NDSObjectAttribute readOA =
                (NDSObjectAttribute)nso.getAttribute(attributeName);

            // clear the attribute, or create it if there is none
            if(null != readOA){
                readOA.removeAllComponents();
            }
            else {
                NDSAttributeDefinition attrDefn =
                    (NDSAttributeDefinition)nsnds.getAttributeDefinition(containerOE, attributeName);
                readOA = new NDSObjectAttribute(attrDefn);
                oa = readOA;
            }

            // add the new value
            readOA.addComponent(attributeValue);
            if (null != oa){
                    nso.addAttribute(oa);
            }

            // update the object on the server
            nsnds.update(nso);
        }

    }

    /**
     * Sets a Boolean attribute.  If the attribute does not previously
     * exist within the object, then a new attribute is added to the object.
     * Note that regardless of whether the attribute is new or pre-existing,
     * this is a full update for a single value attribute.  A null value
     * deletes the attribute.
     *
     * @param nso NSObject
     * @param attributeValue Boolean to set as the value of the attribute.
     * @param attributeName Attribute to set.
     *
     * @throws ComponentCreationException
     * @throws NamespaceException
     * @throws SPIException
     *
     * @return void
     */
    public static void updateBooleanAttribute(NSObject nso,
                                              Boolean attributeValue,
                                              String attributeName)
        throws ComponentCreationException,
               NamespaceException,
               SPIException {

        // get the namespace over which the edit takes place
        ObjectEntry oe = nso.getObjectEntry();
        NDSNamespace nsnds = (NDSNamespace)oe.getNamespace();

        // read the specified attribute
        NDSObjectAttribute oAttribute =
            (NDSObjectAttribute)nso.getAttribute(attributeName);

        // if no such attribute, then create it
        boolean isNewAttribute = false;
        if(null == oAttribute){
            AttributeDefinition attributeSchema =
                nsnds.getSchemaDefinition(oe).getAttributeDefinition(attributeName);
            oAttribute = new NDSObjectAttribute((NDSAttributeDefinition)attributeSchema);
            isNewAttribute = true;
        }

        if (null != attributeValue) {
            // set the new Boolean
            ValueComponent attributeValueVC =
                NDSSyntax.SYN_BOOLEAN.createValueComponent(attributeValue);
            oAttribute.removeAllComponents();
            oAttribute.addComponent(attributeValueVC);
            if (isNewAttribute){
                nso.addAttribute(oAttribute);
            }
        } else {
            nso.deleteAttribute(attributeName);
        }

    }

    /**
     * Sets a CE String attribute.  If the attribute does not previously
     * exist within the object, then a new attribute is added to the object.
     * Note that regardless of whether the attribute is new or pre-existing,
     * this is a full update for a single value attribute.
     *
     * @param nso NSObject
     * @param attributeValue CE String to set as the value of the attribute.
     * @param attributeName Attribute to set.
     *
     * @throws ComponentCreationException
     * @throws NamespaceException
     * @throws SPIException
     *
     * @return void
     */
    public static void updateCEStringAttribute(NSObject nso,
                                               String attributeValue,
                                               String attributeName)
        throws ComponentCreationException,
               NamespaceException,
               SPIException {

        updateStringAttribute(nso, attributeValue, attributeName);

    }

    /**
     * Sets a CE String Array attribute.  If the attribute does not previously
     * exist within the object, then a new attribute is added to the object.
     * Existing values are replaced by the specified ones.
     *
     * @param nso NSObject
     * @param attributeValue CE String [] to set as the value of the attribute.
     * @param attributeName Attribute to set.
     *
     * @throws ComponentCreationException
     * @throws NamespaceException
     * @throws SPIException
     *
     * @return void
     */
    public static void updateCEStringsAttribute(NSObject nso,
                                                String [] attributeValue,
                                                String attributeName)
        throws ComponentCreationException,
               NamespaceException,
               SPIException {

        updateStringsAttribute(nso, attributeValue, attributeName);

    }

    /**
     * Sets a case ignore list attribute.  If the attribute does not previously
     * exist within the object, then it is new and will be added.
     *
     * Existing values are replaced by the lists that are passed into this
     * method.  If no non-null list is passed in, the attribute is deleted.
     *
     * @param nso NSObject
     * @param attrValueAR SharedDSCIList [] to set as the value of the attribute.
     * @param attributeName Attribute to set.
     *
     * @throws ComponentCreationException
     * @throws NamespaceException
     * @throws SPIException
     *
     * @return void
     */
    public static void updateCIListsAttribute(NSObject nso,
                                              SharedDSCIList [] attrValueAR,
                                              String attributeName)
        throws ComponentCreationException,
               NamespaceException,
               SPIException {

        // get the namespace under which the edit takes place
        ObjectEntry oe = nso.getObjectEntry();
        NDSNamespace nsnds = (NDSNamespace)oe.getNamespace();

        // read the specified attribute
        NDSObjectAttribute oAttribute =
            (NDSObjectAttribute)nso.getAttribute(attributeName);

        // if no such attribute, then create it
        boolean isNewAttribute = false;
        if(null == oAttribute){
            AttributeDefinition attributeSchema =
                nsnds.getSchemaDefinition(oe).getAttributeDefinition(attributeName);
            oAttribute = new NDSObjectAttribute((NDSAttributeDefinition)attributeSchema);
            isNewAttribute = true;
        }

        // gather the new lists and add each to the attribute
        int addedItems = 0;
        int attrValueARlength = ((null == attrValueAR) ? 0 : attrValueAR.length);
        if (0 < attrValueARlength) {
            // add each entry in the passed-in AR to the oa
            for (int i=0; i<attrValueARlength; i++) {

                // get the SharedDSCIList from the AR
                SharedDSCIList sharedDSCIL = attrValueAR[i];
                if (null != sharedDSCIL) {
                    // if this is the first entry, then clear out the previous entries
                    if (0 == addedItems) {
                        // Old values are cleared only when at least one non-null list is present;
                        // if every entry is null, the attribute is deleted instead.
                        oAttribute.removeAllComponents();
                    }
                    ++addedItems;

                    // create a CaseIgnoreList from the SharedDSCIList
                    ValueComponent attributeCIList =
                        NDSSyntax.SYN_CI_LIST.createValueComponent(sharedDSCIL.getListVector());

                    // set the new list
                    oAttribute.addComponent(attributeCIList);
                }

            }
            if ((0 < addedItems) && isNewAttribute) {
                // add this OA to the object
                nso.addAttribute(oAttribute);
            }
        }

        // if necessary, delete the attribute
        if (0 == addedItems) {
            nso.deleteAttribute(attributeName);
        }

    }

    /**
     * Sets a CI String attribute.  If the attribute does not previously
     * exist within the object, then a new attribute is added to the object.
     * Note that regardless of whether the attribute is new or pre-existing,
     * this is a full update for a single value attribute.
     *
     * @param nso NSObject
     * @param attributeValue CI String to set as the value of the attribute.
     * @param attributeName Attribute to set.
     *
     * @throws ComponentCreationException
     * @throws NamespaceException
     * @throws SPIException
     *
     * @return void
     */
    public static void updateCIStringAttribute(NSObject nso,
                                               String attributeValue,
                                               String attributeName)
        throws ComponentCreationException,
               NamespaceException,
               SPIException {

        updateStringAttribute(nso, attributeValue, attributeName);

    }

    /**
     * Sets a CI String Array attribute.  If the attribute does not previously
     * exist within the object, then a new attribute is added to the object.
     * Existing values are replaced by the specified ones.
     *
     * @param nso NSObject
     * @param attributeValue CI String [] to set as the value of the attribute.
     * @param attributeName Attribute to set.
     *
     * @throws ComponentCreationException
     * @throws NamespaceException
     * @throws SPIException
     *
     * @return void
     */
    public static void updateCIStringsAttribute(NSObject nso,
                                                String [] attributeValue,
                                                String attributeName)
        throws ComponentCreationException,
               NamespaceException,
               SPIException {

        updateStringsAttribute(nso, attributeValue, attributeName);

    }

    /**
     * Sets a DN attribute.  If the attribute does not previously
     * exist within the object, then a new attribute is added to the object.
     * Note that regardless of whether the attribute is new or pre-existing,
     * this is a full update for a single value attribute.
     *
     * @param nso NSObject that contains the attribute.
     * @param attributeValue DN String to set.
     * @param attributeName Name of the attribute to set.
     *
     * @throws ComponentCreationException
     * @throws NamespaceException
     * @throws SPIException
     *
     * @return void
     */
    public static void updateDNAttribute(NSObject nso,
                                         String attributeValue,
                                         String attributeName)
        throws ComponentCreationException,
               NamespaceException,
               SPIException {

        // get the namespace under which the edit takes place
        ObjectEntry oe = nso.getObjectEntry();
        NDSNamespace nsnds = (NDSNamespace)oe.getNamespace();

        // read the specified attribute
        NDSObjectAttribute oAttribute =
            (NDSObjectAttribute)nso.getAttribute(attributeName);

        // if no such attribute, then create it
        boolean isNewAttribute = false;
        if(null == oAttribute){
            AttributeDefinition attributeSchema =
                nsnds.getSchemaDefinition(oe).getAttributeDefinition(attributeName);
            oAttribute = new NDSObjectAttribute((NDSAttributeDefinition)attributeSchema);
            isNewAttribute = true;
        }

        if (SharedUtil.hasString(attributeValue)) {
            // set the new String
            ValueComponent attributeValueVC =
                NDSSyntax.SYN_DIST_NAME.createValueComponent(attributeValue);
            oAttribute.removeAllComponents();
            oAttribute.addComponent(attributeValueVC);
            if (isNewAttribute){
                nso.addAttribute(oAttribute);
            }
        } else {
            nso.deleteAttribute(attributeName);
        }

    }

    /**
     * Sets a DN Array attribute.  If the attribute does not previously
     * exist within the object, then a new attribute is added to the object.
     * Existing values are replaced by the specified ones.
     *
     * @param nso NSObject
     * @param attrValueAR String [] to set as the value of the attribute.
     * @param attributeName Attribute to set.
     *
     * @throws ComponentCreationException
     * @throws NamespaceException
     * @throws SPIException
     *
     * @return void
     */
    public static void updateDNsAttribute(NSObject nso,
                                          String [] attrValueAR,
                                          String attributeName)
        throws ComponentCreationException,
               NamespaceException,
               SPIException {
        updateDNsAttribute(nso, attrValueAR, attributeName, false);
    }

    /**
     * Sets a DN Array attribute.  If the attribute does not previously
     * exist within the object, then a new attribute is added to the object.
     *
     * @param nso NSObject
     * @param attrValueAR String [] to set as the value of the attribute.
     * @param attributeName Attribute to set.
     * @param replaceExisting Whether to delete the existing attribute
     * and build a new one.
     *
     * @throws ComponentCreationException
     * @throws NamespaceException
     * @throws SPIException
     *
     * @return void
     */
    public static void updateDNsAttribute(NSObject nso,
                                          String [] attrValueAR,
                                          String attributeName,
                                          boolean replaceExisting)
        throws ComponentCreationException,
               NamespaceException,
               SPIException {

        // get the namespace under which the edit takes place
        ObjectEntry oe = nso.getObjectEntry();
        NDSNamespace nsnds = (NDSNamespace)oe.getNamespace();

        // read the specified attribute
        NDSObjectAttribute oAttribute = null;
        boolean isNewAttribute = false;
        // With replaceExisting the old attribute is removed first and a new one is always built; a
        // missing attribute is tolerated.
        if(replaceExisting){
            // wipe out the previous values
            try {
                nso.deleteAttribute(attributeName);
            } catch (NamespaceException nse) {
                // do nothing, just means that there's no such attribute
            }
        } else {
            oAttribute =
                (NDSObjectAttribute)nso.getAttribute(attributeName);
        }

        // if no such attribute, then create it
        if(null == oAttribute){
            AttributeDefinition attributeSchema =
                nsnds.getSchemaDefinition(oe).getAttributeDefinition(attributeName);
            oAttribute = new NDSObjectAttribute((NDSAttributeDefinition)attributeSchema);
            isNewAttribute = true;
        }

        // gather the new Strings
        int addedItems = 0;
        int attrValueARlength = ((null == attrValueAR) ? 0 : attrValueAR.length);
        if (0 < attrValueARlength) {
            for (int i=0; i<attrValueARlength; i++) {

                // get the String from the AR
                String attributeValue = attrValueAR[i];

                // add the String to the attribute
                if (SharedUtil.hasString(attributeValue)) {
                    // if this is the first entry, then clear out the old entries
                    if (0 == addedItems) {
                        oAttribute.removeAllComponents();
                    }
                    ++addedItems;

                    // create a DN from each String, and then add it
                    ValueComponent attributeValueVC =
                        NDSSyntax.SYN_DIST_NAME.createValueComponent(attributeValue);

                    // set the new String
                    oAttribute.addComponent(attributeValueVC);
                }

            }
            if ((0 < addedItems) && isNewAttribute) {
                nso.addAttribute(oAttribute);
            }
        }

        // This delete is not guarded, so with replaceExisting false it may throw
        // NamespaceException if the attribute never existed.
        if (0 == addedItems) {
            // there were no new entries, so delete the attribute
            nso.deleteAttribute(attributeName);
        }

    }

    /**
     * Updates a DN Syntax attribute.
     *
     * @param nsnds NDSNamespace.
     * @param oa NDSObjectAttribute.
     * @param addToObj Whether to add to the object or not.
     * @param parentContainer NSObject.
     * @param DN String to set.
     *
     * @throws ComponentCreationException
     * @throws NamespaceException
     * @throws SnapinVetoException
     * @throws SPIException
     *
     * @return void
     */
    public static void updateDNAttr(NDSNamespace nsnds,
                                    NDSObjectAttribute oa,
                                    boolean addToObj,
                                    NSObject parentContainer,
                                    String DN)
        throws ComponentCreationException,
               NamespaceException,
               SnapinVetoException,
               SPIException {

        // make a component around the DN String
        ValueComponent vc = NDSSyntax.SYN_DIST_NAME.createValueComponent(DN);

        // write the passed-in value to the oa
        int maxValues = 1;
        Enumeration e = oa.getValueComponents();
        while (e.hasMoreElements() && 0 < maxValues) {
            ValueComponent candidate = (ValueComponent)e.nextElement();
            oa.replaceComponent(candidate, vc);
            maxValues--;
        }

        if (0 < maxValues) {
            oa.addComponent(vc);
        }

        if (addToObj) {
            // set this attribute on the namespace object
            parentContainer.addAttribute(oa);
        }

    }

    /**
     * Sets an Integer attribute.  If the attribute does not previously
     * exist within the object, then a new attribute is added to the object.
     * Note that regardless of whether the attribute is new or pre-existing,
     * this is a full update for a single value attribute.
     *
     * @param nso NSObject
     * @param i Integer to set as the value of the attribute.
     * @param attributeName Attribute to set.
     *
     * @throws ComponentCreationException
     * @throws NamespaceException
     * @throws SPIException
     *
     * @return void
     */
    public static void updateIntegerAttribute(NSObject nso,
                                              int i,
                                              String attributeName)
        throws ComponentCreationException,
               NamespaceException,
               SPIException {

        // to avoid ambiguity with index, create Integer from int
        Integer attributeValue = new Integer(i);

        // get the namespace over which the edit takes place
        ObjectEntry oe = nso.getObjectEntry();
        NDSNamespace nsnds = (NDSNamespace)oe.getNamespace();

        // read the specified attribute
        NDSObjectAttribute oAttribute =
            (NDSObjectAttribute)nso.getAttribute(attributeName);

        // if no such attribute, then create it
        boolean isNewAttribute = false;
        if(null == oAttribute){
            NDSAttributeDefinition ndsAttributeSchema =
                (NDSAttributeDefinition)nsnds.getAttributeDefinition(oe, attributeName);
            oAttribute = new NDSObjectAttribute(ndsAttributeSchema);
            isNewAttribute = true;
        } else {
            // An existing attribute is cleared and reused; a new one is added once after its value
            // is set.
            oAttribute.removeAllComponents();
        }

        // set the new integer
        ValueComponent[] attributeValueVCAR = new ValueComponent [1];
        attributeValueVCAR[0] = NDSSyntax.SYN_INTEGER.createValueComponent(attributeValue);
        oAttribute.addComponents(attributeValueVCAR);
        if (isNewAttribute){
            nso.addAttribute(oAttribute);
        }

    }

    /**
     * Sets an Integer Array attribute.  If the attribute does not previously
     * exist within the object, then a new attribute is added to the object.
     * Existing values are replaced by the specified ones; an empty or null
     * array deletes the attribute.
     *
     * @param nso NSObject
     * @param attrValueAR int [] to set as the value of the attribute.
     * @param attributeName Attribute to set.
     *
     * @throws ComponentCreationException
     * @throws NamespaceException
     * @throws SPIException
     *
     * @return void
     */
    public static void updateIntegerValuesAttribute(NSObject nso,
                                                    int [] attrValueAR,
                                                    String attributeName)
        throws ComponentCreationException,
               NamespaceException,
               SPIException {

        // get the namespace under which the edit takes place
        ObjectEntry oe = nso.getObjectEntry();
        NDSNamespace nsnds = (NDSNamespace)oe.getNamespace();

        // read the specified attribute
        NDSObjectAttribute oAttribute =
            (NDSObjectAttribute)nso.getAttribute(attributeName);

        // if no such attribute, then create it
        boolean isNewAttribute = false;
        if(null == oAttribute){
            AttributeDefinition attributeSchema =
                nsnds.getSchemaDefinition(oe).getAttributeDefinition(attributeName);
            oAttribute = new NDSObjectAttribute((NDSAttributeDefinition)attributeSchema);
            isNewAttribute = true;
        }

        // gather the new integers
        int addedItems = 0;
        int attrValueARlength = ((null == attrValueAR) ? 0 : attrValueAR.length);
        if (0 < attrValueARlength) {
            for (int i=0; i<attrValueARlength; i++) {

                int attributeValue = attrValueAR[i];

                // if this is the first entry, then clear out the old entries
                if (0 == addedItems) {
                    oAttribute.removeAllComponents();
                }
                ++addedItems;

                // create a component from each integer, and then add it
                ValueComponent attributeValueVC =
                    NDSSyntax.SYN_INTEGER.createValueComponent(new Integer(attributeValue));

                oAttribute.addComponent(attributeValueVC);
            }
            if ((0 < addedItems) && isNewAttribute) {
                nso.addAttribute(oAttribute);
            }
        }

        // if necessary, delete the attribute
        if (0 == addedItems) {
            nso.deleteAttribute(attributeName);
        }

    }

    /**
     * Sets a NumericString attribute.  If the attribute does not previously
     * exist within the object, then a new attribute is added to the object.
     * Note that regardless of whether the attribute is new or pre-existing,
     * this is a full update for a single value attribute.
     *
     * @param nso NSObject
     * @param attributeValue NumericString to set as the value of the attribute.
     * @param attributeName Attribute to set.
     *
     * @throws ComponentCreationException
     * @throws NamespaceException
     * @throws SPIException
     *
     * @return void
     */
    public static void updateNumericStringAttribute(NSObject nso,
                                                    String attributeValue,
                                                    String attributeName)
        throws ComponentCreationException,
               NamespaceException,
               SPIException {

        // get the namespace under which the edit takes place
        ObjectEntry oe = nso.getObjectEntry();
        NDSNamespace nsnds = (NDSNamespace)oe.getNamespace();

        // get the attribute definition
        SchemaDefinition objectSchema = nsnds.getSchemaDefinition(oe);
        AttributeDefinition attributeSchema =
            objectSchema.getAttributeDefinition(attributeName);

        // read the specified attribute
        NDSObjectAttribute oAttribute =
            (NDSObjectAttribute)nso.getAttribute(attributeName);

        // if no such attribute, then create it
        boolean isNewAttribute = false;
        if(null == oAttribute){
            oAttribute = new NDSObjectAttribute((NDSAttributeDefinition)attributeSchema);
            isNewAttribute = true;
        }

        if (null != attributeValue) {
            // set the new NumericString
            ValueComponent attributeValueVC =
                attributeSchema.getSyntax().createValueComponent(attributeValue);
            oAttribute.removeAllComponents();
            oAttribute.addComponent(attributeValueVC);
            if (isNewAttribute){
                nso.addAttribute(oAttribute);
            }
        } else {
            nso.deleteAttribute(attributeName);
        }

    }

    /**
     * Sets a Path attribute.  If the attribute does not previously
     * exist within the object, then a new attribute is added to the object.
     * Note that regardless of whether the attribute is new or pre-existing,
     * this is a full update for a single value attribute.
     *
     * @param nso NSObject
     * @param attributeValue SharedDSPath to set as the value of the attribute.
     * @param attributeName Attribute to set.
     *
     * @throws ComponentCreationException
     * @throws NamespaceException
     * @throws SPIException
     *
     * @return void
     */
    public static void updatePathAttribute(NSObject nso,
                                           SharedDSPath attributeValue,
                                           String attributeName)
        throws ComponentCreationException,
               NamespaceException,
               SPIException {

        // get the namespace under which the edit takes place
        ObjectEntry oe = nso.getObjectEntry();
        NDSNamespace nsnds = (NDSNamespace)oe.getNamespace();

        // read the specified attribute
        NDSObjectAttribute oAttribute =
            (NDSObjectAttribute)nso.getAttribute(attributeName);

        // if no such attribute, then create it
        boolean isNewAttribute = false;
        if(null == oAttribute){
            AttributeDefinition attributeSchema =
                nsnds.getSchemaDefinition(oe).getAttributeDefinition(attributeName);
            oAttribute = new NDSObjectAttribute((NDSAttributeDefinition)attributeSchema);
            isNewAttribute = true;
        }

        // A path without a volume is treated like null and deletes the attribute.
        if (null != attributeValue && SharedUtil.hasString(attributeValue.getVolume())) {
            // set the new Path
            ValueComponent attributeValueVC =
                NDSSyntax.SYN_PATH.createValueComponent(attributeValue.getValueList());
            oAttribute.removeAllComponents();
            oAttribute.addComponent(attributeValueVC);
            if (isNewAttribute){
                nso.addAttribute(oAttribute);
            }
        } else {
            nso.deleteAttribute(attributeName);
        }

    }

    /**
     * Sets a Path Array attribute.  If the attribute does not previously
     * exist within the object, then a new attribute is added to the object.
     * Existing values are replaced by the specified ones.
     *
     * @param nso NSObject
     * @param attrValueAR SharedDSPath [] to set as the value of the attribute.
     * @param attributeName Attribute to set.
     *
     * @throws ComponentCreationException
     * @throws NamespaceException
     * @throws SPIException
     *
     * @return void
     */
    public static void updatePathsAttribute(NSObject nso,
                                            SharedDSPath [] attrValueAR,
                                            String attributeName)
        throws ComponentCreationException,
               NamespaceException,
               SPIException {

        // get the namespace under which the edit takes place
        ObjectEntry oe = nso.getObjectEntry();
        NDSNamespace nsnds = (NDSNamespace)oe.getNamespace();

        // read the specified attribute
        NDSObjectAttribute oAttribute =
            (NDSObjectAttribute)nso.getAttribute(attributeName);

        // if no such attribute, then create it
        boolean isNewAttribute = false;
        if(null == oAttribute){
            AttributeDefinition attributeSchema =
                nsnds.getSchemaDefinition(oe).getAttributeDefinition(attributeName);
            oAttribute = new NDSObjectAttribute((NDSAttributeDefinition)attributeSchema);
            isNewAttribute = true;
        }

        // gather the new Paths
        int handledItems = 0;
        int attrValueARlength = ((null == attrValueAR) ? 0 : attrValueAR.length);
        if (0 < attrValueARlength) {
            for (int i=0; i<attrValueARlength; i++) {

                // get the Path from the AR
                SharedDSPath sharedDSPath = attrValueAR[i];

                // handle the Path
                if (null != sharedDSPath && SharedUtil.hasString(sharedDSPath.getVolume())) {
                    // if this is the first entry, then clear out the old entries
                    if (0 == handledItems) {
                        oAttribute.removeAllComponents();
                    }

                    // set the new Path
                    ValueComponent attributeValueVC =
                        NDSSyntax.SYN_PATH.createValueComponent(sharedDSPath.getValueList());
                    oAttribute.addComponent(attributeValueVC);
                    ++handledItems;
                }

            }
            if ((0 < handledItems) && isNewAttribute) {
                nso.addAttribute(oAttribute);
            }
        }

        // if necessary, delete the attribute
        if (0 == handledItems) {
            nso.deleteAttribute(attributeName);
        }

    }

    /**
     * Sets a String attribute.  If the attribute does not previously
     * exist within the object, then a new attribute is added to the object.
     * Note that regardless of whether the attribute is new or pre-existing,
     * this is a full update for a single-valued attribute.
     *
     * @param nso NSObject
     * @param attributeValue String to set as the value of the attribute.
     * @param attributeName Attribute to set.
     *
     * @throws ComponentCreationException
     * @throws NamespaceException
     * @throws SPIException
     *
     * @return void
     */
    public static void updateStringAttribute(NSObject nso,
                                             String attributeValue,
                                             String attributeName)
        throws ComponentCreationException,
               NamespaceException,
               SPIException {

        // get the namespace under which the edit takes place
        ObjectEntry oe = nso.getObjectEntry();
        NDSNamespace nsnds = (NDSNamespace)oe.getNamespace();

        // read the specified attribute
        NDSObjectAttribute oAttribute =
            (NDSObjectAttribute)nso.getAttribute(attributeName);

        // if no such attribute, then create it
        boolean isNewAttribute = false;
        if(null == oAttribute){
            AttributeDefinition attributeSchema =
                nsnds.getSchemaDefinition(oe).getAttributeDefinition(attributeName);
            oAttribute = new NDSObjectAttribute((NDSAttributeDefinition)attributeSchema);
            isNewAttribute = true;
        }

        if (SharedUtil.hasString(attributeValue)) {
            // set the new String
            int syntaxID = SharedDSUtil.getSyntaxID(nsnds, oe, attributeName);
            ValueComponent attributeValueVC = null;
            // Any syntax other than case exact string is written as a case ignore string.
            if (NDSSyntax.SYN_CE_STRING.getId() == syntaxID) {
                attributeValueVC =
                      NDSSyntax.SYN_CE_STRING.createValueComponent(attributeValue);
            } else {
                attributeValueVC =
                      NDSSyntax.SYN_CI_STRING.createValueComponent(attributeValue);
            }
            oAttribute.removeAllComponents();
            oAttribute.addComponent(attributeValueVC);
            if (isNewAttribute){
                nso.addAttribute(oAttribute);
            }
        } else {
            nso.deleteAttribute(attributeName);
        }

    }

    /**
     * Sets a String Array attribute.  If the attribute does not previously
     * exist within the object, then a new attribute is added to the object.
     * Existing values are replaced by the specified ones.
     *
     * @param nso NSObject
     * @param attrValueAR String [] to set as the value of the attribute.
     * @param attributeName Attribute to set.
     *
     * @throws ComponentCreationException
     * @throws NamespaceException
     * @throws SPIException
     *
     * @return void
     */
    public static void updateStringsAttribute(NSObject nso,
                                              String [] attrValueAR,
                                              String attributeName)
        throws ComponentCreationException,
               NamespaceException,
               SPIException {

        // get the namespace under which the edit takes place
        ObjectEntry oe = nso.getObjectEntry();
        NDSNamespace nsnds = (NDSNamespace)oe.getNamespace();

        // read the specified attribute
        NDSObjectAttribute oAttribute =
            (NDSObjectAttribute)nso.getAttribute(attributeName);

        // if no such attribute, then create it
        boolean isNewAttribute = false;
        if(null == oAttribute){
            AttributeDefinition attributeSchema =
                nsnds.getSchemaDefinition(oe).getAttributeDefinition(attributeName);
            oAttribute = new NDSObjectAttribute((NDSAttributeDefinition)attributeSchema);
            isNewAttribute = true;
        }

        // gather the new Strings
        int addedItems = 0;
        int attrValueARlength = ((null == attrValueAR) ? 0 : attrValueAR.length);
        if (0 < attrValueARlength) {
            // The syntax is looked up once; values are stored as case exact strings only when the
            // attribute is defined that way, and as case ignore strings otherwise.
            int syntaxID = SharedDSUtil.getSyntaxID(nsnds, oe, attributeName);
            for (int i=0; i<attrValueARlength; i++) {

                // get the String from the AR
                String attributeValue = attrValueAR[i];

                // add the String to the attribute
                if (SharedUtil.hasString(attributeValue)) {
                    // if this is the first entry, then clear out the old entries
                    if (0 == addedItems) {
                        oAttribute.removeAllComponents();
                    }
                    ++addedItems;

                    // add this String to the attribute
                    ValueComponent attributeValueVC = null;
                    if (NDSSyntax.SYN_CE_STRING.getId() == syntaxID) {
                        attributeValueVC =
                              NDSSyntax.SYN_CE_STRING.createValueComponent(attributeValue);
                    } else {
                        attributeValueVC =
                              NDSSyntax.SYN_CI_STRING.createValueComponent(attributeValue);
                    }

                    // add this value to the oa
                    oAttribute.addComponent(attributeValueVC);
                }

            }
            if ((0 < addedItems) && isNewAttribute){
                nso.addAttribute(oAttribute);
            }
        }

        if (0 == addedItems) {
            nso.deleteAttribute(attributeName);
        }

    }

    /**
     * Sets a Telephone attribute.  If the attribute does not previously
     * exist within the object, then a new attribute is added to the object.
     * Note that regardless of whether the attribute is new or pre-existing,
     * this is a full update for a single value attribute.
     *
     * @param nso NSObject
     * @param attributeValue String to set as the value of the attribute.
     * @param attributeName Attribute to set.
     *
     * @throws ComponentCreationException
     * @throws NamespaceException
     * @throws SPIException
     *
     * @return void
     */
    public static void updateTelephoneAttribute(NSObject nso,
                                                String attributeValue,
                                                String attributeName)
        throws ComponentCreationException,
               NamespaceException,
               SPIException {

        // get the namespace under which the edit takes place
        ObjectEntry oe = nso.getObjectEntry();
        NDSNamespace nsnds = (NDSNamespace)oe.getNamespace();

        // get the attribute definition
        SchemaDefinition objectSchema = nsnds.getSchemaDefinition(oe);
        AttributeDefinition attributeSchema =
            objectSchema.getAttributeDefinition(attributeName);

        // read the specified attribute
        NDSObjectAttribute oAttribute =
            (NDSObjectAttribute)nso.getAttribute(attributeName);

        // if no such attribute, then create it
        boolean isNewAttribute = false;
        if(null == oAttribute){
            oAttribute = new NDSObjectAttribute((NDSAttributeDefinition)attributeSchema);
            isNewAttribute = true;
        }

        if (null != attributeValue) {
            // set the new Telephone Number
            ValueComponent attributeValueVC =
                attributeSchema.getSyntax().createValueComponent(attributeValue);
            oAttribute.removeAllComponents();
            oAttribute.addComponent(attributeValueVC);
            if (isNewAttribute) {
                nso.addAttribute(oAttribute);
            }
        } else {
            nso.deleteAttribute(attributeName);
        }

    }

    /**
     * Sets an time attribute.  If the attribute does not previously
     * exist within the object, then a new attribute is added to the object.
     * Note that regardless of whether the attribute is new or pre-existing,
     * this is a full update for a single value attribute.
     *
     * @param nso NSObject
     * @param l Time to set as the value of the attribute.
     * @param attributeName Attribute to set.
     *
     * @throws ComponentCreationException
     * @throws NamespaceException
     * @throws SPIException
     *
     * @return void
     */
    public static void updateTimeAttribute(NSObject nso,
                                           long l,
                                           String attributeName)
        throws ComponentCreationException,
               NamespaceException,
               SPIException {

        // create Long from long
        Long attributeValue = new Long(l);

        // get the namespace over which the edit takes place
        ObjectEntry oe = nso.getObjectEntry();
        NDSNamespace nsnds = (NDSNamespace)oe.getNamespace();

        // read the specified attribute
        NDSObjectAttribute oAttribute =
            (NDSObjectAttribute)nso.getAttribute(attributeName);

        // if no such attribute, then create it
        boolean isNewAttribute = false;
        if(null == oAttribute){
            NDSAttributeDefinition ndsAttributeSchema =
            (NDSAttributeDefinition)nsnds.getAttributeDefinition(oe, attributeName);
            oAttribute = new NDSObjectAttribute(ndsAttributeSchema);
            isNewAttribute = true;
        } else {
            oAttribute.removeAllComponents();
        }

        // set the new time
        ValueComponent[] attributeValueVCAR = new ValueComponent [1];
        attributeValueVCAR[0] = NDSSyntax.SYN_TIME.createValueComponent(attributeValue);
        oAttribute.addComponents(attributeValueVCAR);
        if (isNewAttribute) {
            nso.addAttribute(oAttribute);
        }

    }

    /**
     * Sets a Typed Name attribute.  If the attribute does not
     * previously exist within the object, then a new attribute
     * is added to the object.
     *
     * Note that regardless of whether the attribute is new or pre-existing,
     * this is a full update for a single value attribute.  If the value is
     * null or has no object, the attribute is deleted.
     *
     * @param nso NSObject
     * @param attributeValue SharedDSTypedName to set as the
     * value of the attribute.
     * @param attributeName Attribute to set.
     *
     * @throws ComponentCreationException
     * @throws NamespaceException
     * @throws SPIException
     *
     * @return void
     */
    public static void updateTypedNameAttribute(NSObject nso,
                                                SharedDSTypedName attributeValue,
                                                String attributeName)
        throws ComponentCreationException,
               NamespaceException,
               SPIException {

        // get the namespace under which the edit takes place
        ObjectEntry oe = nso.getObjectEntry();
        NDSNamespace nsnds = (NDSNamespace)oe.getNamespace();

        // read the specified attribute
        NDSObjectAttribute oAttribute =
            (NDSObjectAttribute)nso.getAttribute(attributeName);

        // if no such attribute, then create it
        boolean isNewAttribute = false;
        if(null == oAttribute){
            AttributeDefinition attributeSchema =
                nsnds.getSchemaDefinition(oe).getAttributeDefinition(attributeName);
            oAttribute = new NDSObjectAttribute((NDSAttributeDefinition)attributeSchema);
            isNewAttribute = true;
        }

        // A typed name without an object deletes the attribute.
        if (null != attributeValue && SharedUtil.hasString(attributeValue.getObject())) {
            // set the new Typed Name
            ValueComponent attributeValueVC =
                NDSSyntax.SYN_TYPED_NAME.createValueComponent(attributeValue.getValueList());
            oAttribute.removeAllComponents();
            oAttribute.addComponent(attributeValueVC);
            if (isNewAttribute) {
                nso.addAttribute(oAttribute);
            }
        } else {
            nso.deleteAttribute(attributeName);
        }

    }

    /**
     * Sets a Typed Name Array attribute.  If the attribute does not previously
     * exist within the object, then a new attribute is added to the object.
     * Existing values are replaced by the specified ones.
     *
     * @param nso NSObject
     * @param attrValueAR Typed Name [] to set as the value of the attribute.
     * @param attributeName Attribute to set.
     *
     * @throws ComponentCreationException
     * @throws NamespaceException
     * @throws SPIException
     *
     * @return void
     */
    public static void updateTypedNamesAttribute(NSObject nso,
                                                 SharedDSTypedName [] attrValueAR,
                                                 String attributeName)
        throws ComponentCreationException,
               NamespaceException,
               SPIException {

        // get the namespace under which the edit takes place
        ObjectEntry oe = nso.getObjectEntry();
        NDSNamespace nsnds = (NDSNamespace)oe.getNamespace();

        // read the specified attribute
        NDSObjectAttribute oAttribute =
            (NDSObjectAttribute)nso.getAttribute(attributeName);

        // if no such attribute, then create it
        boolean isNewAttribute = false;
        if(null == oAttribute){
            AttributeDefinition attributeSchema =
                nsnds.getSchemaDefinition(oe).getAttributeDefinition(attributeName);
            oAttribute = new NDSObjectAttribute((NDSAttributeDefinition)attributeSchema);
            isNewAttribute = true;
        }

        // gather the new Typed Names
        int addedItems = 0;
        int attrValueARlength = ((null == attrValueAR) ? 0 : attrValueAR.length);
        if (0 < attrValueARlength) {
            for (int i=0; i<attrValueARlength; i++) {

                // get the Typed Name from the AR
                SharedDSTypedName attributeValue = attrValueAR[i];

                // add the Typed Name to the attribute
                if (null != attributeValue && SharedUtil.hasString(attributeValue.getObject())) {
                    // if this is the first entry, then clear out the old entries
                    if (0 == addedItems) {
                        oAttribute.removeAllComponents();
                    }
                    ++addedItems;
                    ValueComponent attributeValueVC =
                        NDSSyntax.SYN_TYPED_NAME.createValueComponent(attributeValue.getValueList());
                    oAttribute.addComponent(attributeValueVC);
                }

            }
            if ((0 < addedItems) && isNewAttribute){
                nso.addAttribute(oAttribute);
            }
        }

        // delete the attribute if no value was added
        if (0 == addedItems) {
            nso.deleteAttribute(attributeName);
        }

    }

    /**
     * Waits for the specified object to appear on every up server that holds
     * a master, read/write or read-only replica of its partition.
     *
     * @param oe ObjectEntry of the object to wait for.
     *
     * @throws SPIException
     *
     * @return true unless waiting timed out on some server.
     */
    public static boolean waitForObjectToReplicate(ObjectEntry oe)
        throws SPIException {

        boolean result = true;

        NDSNamespace nns = (NDSNamespace)oe.getObjectType().getNamespace();
        NDSPartitionService ndsPS = (NDSPartitionService)nns.getPartitionService(oe);

        // walk up the tree until the partition root is found
        ObjectEntry partitionOE = oe;
        String partitionDN = getDNFromOE(partitionOE);
        // If no ancestor is a partition root, the walk ends at null and the result stays true
        // without any wait.
        while (null != partitionOE) {
            SharedUtil.tracePrint("SharedDSUtil.waitForObjectToReplicate:  calling isPartition on "+
                                  partitionDN);
            if (!ndsPS.isPartition(partitionOE)) {
                SharedUtil.tracePrint("SharedDSUtil.waitForObjectToReplicate:  isPartition returned false, moving up tree.");
                partitionOE = partitionOE.getParent();
                partitionDN = getDNFromOE(partitionOE);
                continue;
            }
            SharedUtil.tracePrint("SharedDSUtil.waitForObjectToReplicate:  isPartition returned true.");

            // wait on each server of the replica ring
            Replica[] replicaAR = ndsPS.getPartitionReplicaList(partitionOE, null);
            if (null != replicaAR && 0 < replicaAR.length) {
                for (int i=0; i<replicaAR.length; i++) {
                    ObjectEntry serverOE = replicaAR[i].getStoredOnServer();
                    String serverDN = getDNFromOE(serverOE);
                    if (nns.isServerUp(serverOE)) {
                        // Only replica types 0, 1 and 2 are waited on; other types and down
                        // servers are skipped without affecting the result.
                        int replicaType = ((NDSReplica)replicaAR[i]).getReplicaType().getType();
                        switch (replicaType) {
                            case 0:
                            case 1:
                            case 2:
                                if (!waitForObjectToReplicate(oe, serverOE)) {
                                    result = false;
                                }
                                break;
                            default:
                                SharedUtil.tracePrint("SharedDSUtil.waitForObjectToReplicate:  skipping "+
                                                      serverDN+
                                                      ", unsupported replica type:  "+
                                                      replicaType);
                                break;
                        }
                    } else {
                        SharedUtil.tracePrint("SharedDSUtil.waitForObjectToReplicate:  skipping "+
                                              serverDN+
                                              ", server not up.");
                    }
                }
            }
            // The loop runs until the first partition root is found and then always stops; the
            // while form only serves the walk up the tree.
            break;
        }

        return result;

    }

    /**
     * Waits for the specified object to be readable from the specified server.
     *
     * @param oe ObjectEntry of the object to wait for.
     * @param serverOE ObjectEntry of the server to read from.
     *
     * @return true if the object could be read before timing out.
     */
    public static boolean waitForObjectToReplicate(ObjectEntry oe, ObjectEntry serverOE) {

        if (null == oe || null == serverOE) {
            SharedUtil.tracePrint("SharedDSUtil.waitForObjectToReplicate:  oe or server missing, bailing.");
            return false;
        }

        NamespaceSnapin ns = oe.getObjectType().getNamespace();
        if (!(ns instanceof AdminNamespace) || !(ns instanceof NDSNamespace)) {
            SharedUtil.tracePrint("SharedDSUtil.waitForObjectToReplicate:  can't access oe's namespace.");
            return false;
        }
        NDSNamespace nns = (NDSNamespace)ns;

        int tries = 0;
        String oeDN = getDNFromOE(oe);
        String serverDN = getDNFromOE(serverOE);
        while (true) {
            NSObject nso;
            try {
                SharedUtil.tracePrint("SharedDSUtil.waitForObjectToReplicate:  calling ndsNS.getDetails for "+
                                      oeDN+
                                      " on "+
                                      serverDN+
                                      "...");
                nso = nns.getDetails(oe, serverOE);
            } catch (Throwable e) {
                nso = null;
            }
            SharedUtil.tracePrint("SharedDSUtil.waitForObjectToReplicate:  ndsNS.getDetails returned: "+
                                  (null != nso));
            if (null != nso) {
                return true;
            }
            // With tries checked before incrementing, getDetails is tried up to 61 times with 60
            // sleeps between attempts.
            if (COMMON_WAIT_FOR_OPERATION <= tries) {
                break;
            }
            SharedUtil.tracePrint("SharedDSUtil.waitForObjectToReplicate:  sleeping waiting for replication.");
            tries++;
            SharedUtil.sleep();
        }

        return false;

    }

    /**
     * Writes the DN of the source NSObject into the specified DN attribute
     * of the target NSObject and updates the target.
     *
     * @param source NSObject whose DN is written.
     * @param target NSObject that receives the DN.
     * @param attrName Name of the attribute of the target.
     *
     * @throws ComponentCreationException
     * @throws NamespaceException
     * @throws SnapinVetoException
     * @throws SPIException
     *
     * @return true if the attribute was written, false on missing inputs.
     */
    public static boolean writeNSODNToNSOAttr(NSObject source,
                                              NSObject target,
                                              String attrName)
        throws ComponentCreationException,
               NamespaceException,
               SnapinVetoException,
               SPIException {

        if (null == source || null == target || !SharedUtil.hasString(attrName)) {
            return false;
        }

        ObjectEntry sourceOE = source.getObjectEntry();
        NDSNamespace nns = getNDSNamespaceFromOE(sourceOE);
        ValueComponent vc =
            NDSSyntax.SYN_DIST_NAME.createValueComponent(nns.getUnrootedName(sourceOE));

        // read the target attribute, or create it if there is none
        ObjectAttribute oa = getOAFromNSO(target, attrName);
        boolean isNewAttribute = (null == oa);
        // A new attribute is built from the target's schema, otherwise the old values are cleared;
        // the update is always sent.
        if (isNewAttribute) {
            oa = new ObjectAttribute(nns.getAttributeDefinition(target.getObjectEntry(), attrName));
        } else {
            oa.removeAllComponents();
        }
        oa.addComponent(vc);
        if (isNewAttribute) {
            target.addAttribute(oa);
        }

        // write this change to the server
        nns.update(target);

        return true;

    }

    /**
     * Writes the DN of the specified NSObject into the specified DN
     * attribute of its parent.
     *
     * @param nso NSObject whose DN is written.
     * @param attrName Name of the attribute of the parent.
     *
     * @throws ComponentCreationException
     * @throws NamespaceException
     * @throws SnapinVetoException
     * @throws SPIException
     *
     * @return true if the attribute was written.
     */
    public static boolean writeNSODNToParentAttr(NSObject nso, String attrName)
        throws ComponentCreationException,
               NamespaceException,
               SnapinVetoException,
               SPIException {
        // A null parent object makes this return false without writing.
        return writeNSODNToNSOAttr(nso, getParentNSOFromNSO(nso), attrName);
    }

    /**
     * Defines the specified aux class on the object if it is not yet defined.
     *
     * @param nns
     * @param obj
     * @param cd
     * @param attrName
     * @param oa
     *
     * @throws NamespaceException
     * @throws SnapinVetoException
     * @throws SPIException
     */
    public static void validateAuxClass(NDSNamespace nns,
                                        NSObject obj,
                                        ClassDefinition cd,
                                        String attrName,
                                        ObjectAttribute [] oa)
        throws NamespaceException,
               SnapinVetoException,
               SPIException {
        validateAuxClass(nns, obj, cd, attrName, oa, true);
    }

    /**
     * Defines the specified aux class on the object if it is not yet defined.
     *
     * @param nns
     * @param obj
     * @param cd
     * @param attrName
     * @param oa
     * @param doUpdate
     *
     * @throws NamespaceException
     * @throws SnapinVetoException
     * @throws SPIException
     */
    public static void validateAuxClass(NDSNamespace nns,
                                        NSObject obj,
                                        ClassDefinition cd,
                                        String attrName,
                                        ObjectAttribute [] oa,
                                        boolean doUpdate)
        throws NamespaceException,
               SnapinVetoException,
               SPIException {

        if (!isAuxClassDefined(obj, attrName)) {
            defineAuxClass(nns, obj, cd, attrName, oa, doUpdate);
        }

    }

    /**
     * Determines whether all servers in the replica ring of the partition
     * holding the specified object are up.
     *
     * @param oe ObjectEntry.
     *
     * @throws SPIException
     *
     * @return false if any server of the ring is down.
     */
    private static boolean areServersInReplicaRingUp(ObjectEntry oe)
        throws SPIException {

        NDSNamespace nns = (NDSNamespace)oe.getObjectType().getNamespace();
        NDSPartitionService ndsPS = (NDSPartitionService)nns.getPartitionService(oe);

        // walk up the tree until the partition root is found
        ObjectEntry partitionOE = oe;
        String partitionDN = getDNFromOE(partitionOE);
        while (null != partitionOE) {
            SharedUtil.tracePrint("SharedDSUtil.areServersInReplicaRingUp:  calling isPartition on "+
                                  partitionDN);
            if (!ndsPS.isPartition(partitionOE)) {
                SharedUtil.tracePrint("SharedDSUtil.areServersInReplicaRingUp:  isPartition returned false, moving up tree");
                partitionOE = partitionOE.getParent();
                partitionDN = getDNFromOE(partitionOE);
                continue;
            }
            SharedUtil.tracePrint("SharedDSUtil.areServersInReplicaRingUp:  isPartition returned true");

            Replica[] replicaAR = ndsPS.getPartitionReplicaList(partitionOE, null);
            if (null != replicaAR && 0 < replicaAR.length) {
                for (int i=0; i<replicaAR.length; i++) {
                    // A single down server makes the whole ring count as down.
                    if (!nns.isServerUp(replicaAR[i].getStoredOnServer())) {
                        return false;
                    }
                }
            }
            break;
        }

        return true;

    }

    /**
     * Determines whether an attribute definition of the same name is
     * already in the vector.
     *
     * @param attrDefsV Vector of AttributeDefinitions.
     * @param attrDef AttributeDefinition to look for.
     *
     * @return true if the name is found (case ignored).
     */
    private static boolean attrInAttrDefsVector(Vector attrDefsV, AttributeDefinition attrDef) {

        String attrName = attrDef.getName();
        int size = attrDefsV.size();
        for (int i=0; i<size; i++) {
            if (attrName.equalsIgnoreCase(((AttributeDefinition)attrDefsV.elementAt(i)).getName())) {
                return true;
            }
        }

        return false;

    }

    /**
     * Builds the list of mandatory and optional attribute definitions of a
     * class, followed by those gathered from its superclasses.
     *
     * @param sd NDSSchemaDefinition.
     * @param cd Unexpanded NDSClassDefinition of the class.
     *
     * @throws SPIException
     * @throws NamespaceException
     *
     * @return Array of attribute definitions without duplicates.
     */
    private static AttributeDefinition[] buildAttrDefsForClass(NDSSchemaDefinition sd,
                                                               NDSClassDefinition cd)
        throws SPIException,
               NamespaceException {

        // the results of all superclasses are gathered
        Vector superAttrDefsV = new Vector();
        String[] superClasses = cd.getSuperClasses();
        // Each superclass result is appended to the previous ones, so attributes from every
        // listed superclass chain are kept.
        for (int i=0; i<superClasses.length; i++) {
            AttributeDefinition[] oneSuperAttrDefs = buildAttrDefsForClass(sd, sd.getUnexpandedClassDefinition(superClasses[i]));
            for (int j=0; j<oneSuperAttrDefs.length; j++) {
                superAttrDefsV.addElement(oneSuperAttrDefs[j]);
            }
        }
        AttributeDefinition[] superAttrDefs =
            (AttributeDefinition[])superAttrDefsV.toArray(new AttributeDefinition[0]);

        AttributeDefinition[] mandatoryAttrDefs = cd.getMandatoryAttributes();
        AttributeDefinition[] optionalAttrDefs = cd.getOptionalAttributes();
        int mandatoryLength = ((null == mandatoryAttrDefs) ? 0 : mandatoryAttrDefs.length);
        int optionalLength = ((null == optionalAttrDefs) ? 0 : optionalAttrDefs.length);
        int superLength = ((null == superAttrDefs) ? 0 : superAttrDefs.length);

        // Mandatory attributes come first, then optional, then inherited ones; names are compared
        // case-insensitively, so the first definition of a name wins.
        Vector attrDefsV = new Vector();
        for (int i=0; i<mandatoryLength; i++) {
            AttributeDefinition attrDef = mandatoryAttrDefs[i];
            if (!attrInAttrDefsVector(attrDefsV, attrDef)) {
                attrDefsV.addElement(attrDef);
            }
        }
        for (int i=0; i<optionalLength; i++) {
            AttributeDefinition attrDef = optionalAttrDefs[i];
            if (!attrInAttrDefsVector(attrDefsV, attrDef)) {
                attrDefsV.addElement(attrDef);
            }
        }
        for (int i=0; i<superLength; i++) {
            AttributeDefinition attrDef = superAttrDefs[i];
            if (!attrInAttrDefsVector(attrDefsV, attrDef)) {
                attrDefsV.addElement(attrDef);
            }
        }

        // convert Vector to AttributeDefinition[]
        int size = attrDefsV.size();
        AttributeDefinition[] attrDefs = new AttributeDefinition[size];
        for (int i=0; i<size; i++) {
            attrDefs[i] = (AttributeDefinition)attrDefsV.elementAt(i);
        }

        return attrDefs;

    }

    /**
     * Clears the secure NCP flag on the specified context.
     *
     * @param context JCContext.
     * @param nsImpl NDSNamespaceImpl used to resolve errors.
     *
     * @throws SPIException
     */
    private static void clearSecureNCP(JCContext context, NDSNamespaceImpl nsImpl)
        throws SPIException {

        try {
            context.setFlagSetFlags(2, 0, 64);
        } catch (Throwable e) {
            Throwable cause = e;
            if (cause instanceof JCException) {
                cause = nsImpl.resolveSPIException((JCException)cause, "clearSecureNCP");
            }
            // Any failure, including non-JClient ones, is rewrapped as an SPIException with key
            // "spi27" carrying the cause text; JClient errors are first resolved through the
            // namespace so the text is descriptive.
            throw m_simpleSPIException.newException("spi27", cause.toString());
        }

    }

    /**
     * Creates a partition at the specified container and waits for the
     * operation.
     *
     * @param oe Container to be partitioned.
     * @param ndsPS NDSPartitionService.
     *
     * @throws SnapinException
     * @throws SPIException
     */
    private static void createPartitionImpl(ObjectEntry oe, NDSPartitionService ndsPS)
        throws SnapinException,
               SPIException {

        SharedUtil.tracePrint("SharedDSUtil.createPartitionImpl:  calling ndsPS.createPartition( "+
                              getDNFromOE(oe)+
                              ")");
        waitForOperation(ndsPS.createPartition(oe), COMMON_WAIT_FOR_OPERATION);
        SharedUtil.tracePrint("SharedDSUtil.createPartitionImpl:  ndsPS.createPartition returned.");

    }

    /**
     * Determines whether the authenticated identity has supervisor rights
     * on the nearest partition root above the specified object.
     *
     * @param oe ObjectEntry.
     *
     * @throws SPIException
     *
     * @return true if supervisor rights are held.
     */
    private static boolean hasPartitionSupervisorRights(ObjectEntry oe)
        throws SPIException {

        boolean result = false;

        NDSNamespace nns = (NDSNamespace)oe.getObjectType().getNamespace();
        NDSPartitionService ndsPS = getNDSPartitionServiceFromOE(oe);
        // The search starts at the parent, so the object's own partition root is not checked; if
        // no ancestor is a partition root the result is false.
        ObjectEntry parentOE = oe.getParent();
        ObjectEntry authenticatedID = nns.getAuthenticatedIdentity(oe);

        // walk up the tree until a partition root is found
        while (null != parentOE) {
            if (!ndsPS.isPartition(parentOE)) {
                parentOE = parentOE.getParent();
                continue;
            }
            NDSObjectRights objectRights =
                (NDSObjectRights)nns.getObjectEffectiveRights(parentOE, authenticatedID);
            // Only the nearest partition root above the object is checked; rights higher up are
            // not consulted.
            if (objectRights.hasSupervisorRights()) {
                result = true;
            }
            break;
        }

        return result;

    }

    /**
     * Merges the specified partition and waits for the operation.
     *
     * @param oe Root of the partition to be merged.
     * @param ndsPS NDSPartitionService.
     *
     * @throws SPIException
     */
    private static void mergePartitionImpl(ObjectEntry oe, NDSPartitionService ndsPS)
        throws SPIException {

        SharedUtil.tracePrint("SharedDSUtil.mergePartitionImpl:  calling ndsPS.mergePartition( "+
                              getDNFromOE(oe)+
                              ")");
        waitForOperation(ndsPS.mergePartition(oe), COMMON_WAIT_FOR_OPERATION);
        SharedUtil.tracePrint("SharedDSUtil.mergePartitionImpl:  ndsPS.mergePartition returned.");

    }

    /**
     * Retries readReference with secure NCP if the first attempt failed
     * with error -6089; otherwise rethrows the error.
     *
     * @throws JCException
     * @throws SPIException
     */
    private static void secureRetryReadReference(NDSNamespaceImpl nsImpl,
                                                 JCContext context,
                                                 JCException jce,
                                                 JCReferenceFilter refFilter,
                                                 JCReadReferenceCB referenceCallback)
        throws JCException,
               SPIException {

        // Only error -6089 triggers a single retry with secure NCP set on the same context; any
        // other JCException is rethrown unchanged.
        if (-6089 == jce.getErrorCode()) {
            setSecureNCP(context, nsImpl);
            JClient.readReference(context, refFilter, referenceCallback);
            // The flag is cleared only after a successful retry; if the retried readReference
            // throws, the context keeps the secure flag until the caller frees it.
            clearSecureNCP(context, nsImpl);
            return;
        }

        throw jce;

    }

    /**
     * Sets the secure NCP flag on the specified context.
     *
     * @param context JCContext.
     * @param nsImpl NDSNamespaceImpl used to resolve errors.
     *
     * @throws SPIException
     */
    private static void setSecureNCP(JCContext context, NDSNamespaceImpl nsImpl)
        throws SPIException {

        try {
            // The security info is set before the flag bits, and the flag call sets bit value 64
            // while clearSecureNCP clears the same bit; these two methods must keep using matching
            // bit values.
            context.setSecurityInfo(0, "");
            context.setFlagSetFlags(2, 64, 0);
        } catch (Throwable e) {
            Throwable cause = e;
            if (cause instanceof JCException) {
                cause = nsImpl.resolveSPIException((JCException)cause, "setSecureNCP");
            }
            throw m_simpleSPIException.newException("spi27", cause.toString());
        }

    }

    /**
     * Waits, one second at a time, for the operation to stop being busy.
     *
     * @param status OperationStatus to watch (may be null).
     * @param maxTries Maximum number of waits.
     */
    private static void waitForOperation(OperationStatus status, int maxTries) {

        // A null status is allowed; addReplica passes null when the replica already existed, and
        // no wait is done then.
        if (null == status) {
            SharedUtil.tracePrint("   SharedDSUtil.waitForOperation:  no OperationStatus, bailing.");
            return;
        }

        int tries = 0;
        // Each pass waits up to COMMON_ONE_SECOND, so with maxTries of 60 the whole wait is
        // bounded by roughly one minute plus any sleeps taken after exceptions.
        do {
            int currentStatus;
            try {
                SharedUtil.tracePrint("   SharedDSUtil.waitForOperation:  waitForOperation( COMMON_ONE_SECOND )");
                tries++;
                status.waitForOperation(COMMON_ONE_SECOND);
                currentStatus = status.getStatus();
                SharedUtil.tracePrint("   SharedDSUtil.waitForOperation:  waitForOperation returned, status:  "+
                                      currentStatus);
            } catch (Throwable e) {
                SharedUtil.debugStackTrace(e);
                SharedUtil.tracePrint("   SharedDSUtil.waitForOperation:  exception, waiting a second and assuming OperationStatus.BUSY.");
                SharedUtil.sleep();
                // An exception from waitForOperation or getStatus is treated as status 3 so the
                // loop keeps waiting instead of returning early; the extra sleep keeps a failing
                // call from spinning without delay.
                currentStatus = 3;
            }

            // keep waiting only while the status is 3 (busy) or 4
            if (3 != currentStatus && 4 != currentStatus) {
                SharedUtil.tracePrint("   SharedDSUtil.waitForOperation:  operation not busy, bailing");
                return;
            }
        } while (maxTries > tries);

        SharedUtil.tracePrint("   SharedDSUtil.waitForOperation:  waited too long, bailing");

    }

    /**
     * Waits for the replica of the specified partition on the specified
     * server to reach the requested state.
     *
     * @param partitionOE ObjectEntry of the partition root.
     * @param serverOE ObjectEntry of the server holding the replica.
     * @param replicaState The requested replica state.
     */
    private static void waitForReplica(ObjectEntry partitionOE, ObjectEntry serverOE, int replicaState) {

        // Callers in this class always pass state 0 and ignore the outcome; returning after the
        // timeout leaves the replica in whatever state it reached.
        int tries = 0;
        while (true) {
            try {
                String partitionDN = getDNFromOE(partitionOE);
                Replica[] replicaAR =
                    getReplicasFromNDSPartitionService(serverOE, getNDSPartitionServiceFromOE(serverOE));
                int replicaARlength = ((null == replicaAR) ? 0 : replicaAR.length);
                for (int j=0; j<replicaARlength; j++) {
                    if (partitionDNsEqual(partitionDN, getDNFromOE(replicaAR[j].getPartition()))) {
                        // The replica matching the partition is checked once: if its state
                        // differs, the inner loop breaks and the outer loop sleeps and retries;
                        // replicas for other partitions are skipped.
                        if (replicaState == ((NDSReplica)replicaAR[j]).getReplicaState().getState()) {
                            SharedUtil.tracePrint("   SharedDSUtil.waitForReplica:  replica in requested state.");
                            return;
                        }
                        break;
                    }
                }
            } catch (Throwable e) {
                // ignore and try again
            }

            // With tries starting at 0 and incremented after this check, the list is read up to 61
            // times with 60 sleeps in between before giving up.
            if (COMMON_WAIT_FOR_OPERATION <= tries) {
                SharedUtil.tracePrint("   SharedDSUtil.waitForReplica:  waited too long, replica not in requested state.");
                return;
            }
            tries++;
            SharedUtil.tracePrint("   SharedDSUtil.waitForReplica:  sleeping waiting for replica to enter requested state.");
            SharedUtil.sleep();
        }

    }

    /**
     * Callback that collects the DNs of referencing entries.
     */
    private static class ReadReferenceCB implements JCReadReferenceCB {

        private ArrayList m_dnsAL = new ArrayList();

        // maps pseudo DNs to their display names
        private static Hashtable m_pseudoReverseCache = null;

        public ReadReferenceCB() {
        }

        public String[] getReferencingDNs() {
            return (String[])m_dnsAL.toArray(new String[0]);
        }

        public int readReferenceCallback(JCContext context, JCEntryData data) {
            try {
                String dn = data.entryInfo.getEntryDN().toString();
                // Duplicate check is on the raw DN, but the stored value may be the filtered
                // display form, so a pseudo DN can be added more than once.
                if (-1 == SharedUtil.sInAL(dn, m_dnsAL)) {
                    m_dnsAL.add(pseudoReverseFilter(dn));
                }
            } catch (JCEntryInfoEmptyFieldException e) {
                // entry has no DN, skip it
            }
            // Returning 0 tells JClient to continue delivering entries; an entry without a DN is
            // skipped rather than ending the read.
            return 0;
        }

        /**
         * After release the instance cannot collect or return DNs again.
         */
        public void release() {
            if (null != m_dnsAL) {
                m_dnsAL.clear();
                m_dnsAL = null;
            }
        }

        private static String pseudoReverseFilter(String dn) {
            // Only an empty DN or one beginning with '.' is looked up; any other DN is returned as
            // is. Unknown pseudo DNs also fall through unchanged.
            if (0 != dn.length() && '.' != dn.charAt(0)) {
                return dn;
            }
            // The cache is static and filled lazily without synchronization; the entries are
            // constant, so a repeated fill only rebuilds the same table.
            if (null == m_pseudoReverseCache) {
                m_pseudoReverseCache = new Hashtable();
                m_pseudoReverseCache.put("", "[Root]");
                m_pseudoReverseCache.put(".[Public].", "[Public]");
                m_pseudoReverseCache.put(".[This].", "[This]");
                m_pseudoReverseCache.put(".[Inheritance Mask].", "[Inheritance Mask]");
            }
            String filtered = (String)m_pseudoReverseCache.get(dn);
            return (null == filtered ? dn : filtered);
        }

    }

}
