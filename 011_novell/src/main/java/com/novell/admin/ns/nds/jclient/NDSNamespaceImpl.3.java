package com.novell.admin.ns.nds.jclient;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.SimpleSPIException;
import com.novell.admin.common.exceptions.UniqueSPIException;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.NSFileNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NSObjectCache;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSSchema;
import com.novell.application.console.snapin.Debug;
import com.novell.application.console.snapin.DefaultIndexedObjectEntryEnumeration;
import com.novell.application.console.snapin.DefaultObjectEntryEnumeration;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ObjectEntryParentAndSimpleName;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.ResultModifier;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.context.GetChildrenContext;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.ListIterator;
import java.util.Vector;
import novell.jclient.JCContext;
import novell.jclient.JCEntryInfo;
import novell.jclient.JCEntryInfoEmptyFieldException;
import novell.jclient.JCException;
import novell.jclient.JClient;

public final class NDSNamespaceImpl implements NDSNamespace, NSFileNamespace {

    private Shell shell;

    private Hashtable treeCache = new Hashtable();

    private Hashtable blockedCache = new Hashtable();

    private NSObjectCache nsObjectLookupTable = new NSObjectCache();

    private static final String SEP_STRING;

    private static int MAX_ITEMS_FOR_ENUMERATION;

    private SimpleSPIException nsSpiException = new SimpleSPIException("com.novell.admin.ns.NSResourceBundle");

    private boolean specialModeExists = false;

    private boolean disableDereferenceMode = false;

    public boolean doesExist(com.novell.application.console.snapin.ObjectEntry parentEntry, String objStr)
            throws com.novell.admin.common.exceptions.SPIException {
        JCContext ctx = null;
        boolean objExist = false;

        // Names starting with '<' are federated file-system names; they and file-system parents
        // are resolved through getObjectEntry below instead of a directory context lookup.
        if (!parentEntry.getObjectType().isFileSystem() && objStr.charAt(0) != '<') {
            try {
                StringBuffer name = new StringBuffer(objStr);

                // A tree-only name or a parent that is the root is looked up as given; otherwise
                // the parent's unrooted name is appended after SEP_STRING to form the full name.
                if (!isTreeEntryOnly(objStr) && !parentEntry.equals(parentEntry.getRoot())) {
                    name.append(SEP_STRING).append(getUnrootedName(parentEntry));
                }

                ctx = getContext(parentEntry.getRoot().getName(), name.toString(), 2);
                objExist = true;

            } catch (SPIException e) {
                // Error code -601 is the one failure reported as "does not exist"; any other
                // SPIException propagates to the caller.
                if (e instanceof UniqueSPIException && ((UniqueSPIException) e).getErrorCode() == -601) {
                    return false;
                }
                throw e;
            } finally {
                // The context is freed on every path, including the early return of false.
                if (ctx != null) {
                    ctx.free();
                }
            }

            return objExist;
        }

        try {
            getObjectEntry(parentEntry, objStr);
            objExist = true;
        } catch (SPIException e) {
            // In the object-entry path, both the -601 code and the "spi14" error id (raised for an
            // entry with an empty info field) mean the object does not exist.
            if (e instanceof UniqueSPIException && ((UniqueSPIException) e).getErrorCode() == -601) {
                return false;
            }

            if (e instanceof SimpleSPIException && ((SimpleSPIException) e).getErrorId() != null
                    && ((SimpleSPIException) e).getErrorId().equals("spi14")) {
                return false;
            }

            throw e;
        }

        return objExist;
    }

    public com.novell.application.console.snapin.ObjectEntry getObjectEntry(String objEntryStr)
            throws com.novell.admin.common.exceptions.SPIException {
        // The tree entry is resolved first because every other form of name is looked up relative
        // to it.
        ObjectEntry parentEntry = getObjectEntry(null, getNameTree(objEntryStr));

        if (isTreeEntryOnly(objEntryStr)) {
            return parentEntry;
        }

        // For a federated file-system name, part 0 is the directory object and part 1 is the path
        // below it; a null part 1 means the directory itself was named.
        if (objEntryStr.charAt(0) == '<') {
            String[] oeStrParts = parseFSFederatedParts(objEntryStr);
            ObjectEntry dirOE = getObjectEntry(parentEntry, getNameDN(oeStrParts[0]));

            if (oeStrParts[1] == null) {
                return dirOE;
            }
            return getFSObjectEntryWithDirOE(dirOE, oeStrParts[1]);
        }

        return getObjectEntry(parentEntry, getNameDN(objEntryStr));
    }

    public com.novell.application.console.snapin.ObjectEntry getObjectEntry(
            com.novell.application.console.snapin.ObjectEntry parentEntry, String objEntryStr)
            throws com.novell.admin.common.exceptions.SPIException {
        String treeName;
        String unrootedObjName;
        boolean mayBeComplexName = true;

        // With no parent the string must be a bare tree name; anything longer is sent back through
        // getObjectEntry(String) to be split into tree and object parts.
        if (parentEntry == null) {
            treeName = getNameTree(objEntryStr);

            if (!treeName.equals(objEntryStr)) {
                // this must be a federated name ...
                return getObjectEntry(objEntryStr);
            }

            unrootedObjName = treeName;
            // A tree name is never split further, so the entry is built as a simple name and
            // lookup failures are logged.
            mayBeComplexName = false;
        } else {
            // An empty relative name refers to the parent itself.
            if (objEntryStr.length() <= 0) {
                return parentEntry;
            }

            // "[Public]" and "[Root]" are not looked up in the directory; they get a synthetic
            // "Top" type with entry flags 0.
            if (objEntryStr.charAt(0) == '[' && (objEntryStr.equals("[Public]") || objEntryStr.equals("[Root]"))) {
                ObjectType ot = new ObjectType("Top", this, false);
                return new ObjectEntry(objEntryStr, ot, parentEntry, 0L);
            }

            if (parentEntry.getObjectType().isFileSystem()) {
                return getFSObjectEntryWithFSOE(parentEntry, objEntryStr);
            }

            if (objEntryStr.charAt(0) == '<') {
                String[] oeNameParts = parseFSFederatedParts(objEntryStr);

                // A federated name with a path part is resolved as a file-system entry, relative
                // to the parent when no directory part is given. A name with only a directory part
                // falls through to the normal lookup.
                if (oeNameParts[1] != null) {
                    if (oeNameParts[0] == null) {
                        return getFSObjectEntryWithDirOE(parentEntry, oeNameParts[1]);
                    }
                    ObjectEntry tmpDirOE = getObjectEntry(parentEntry, oeNameParts[0]);
                    return getFSObjectEntryWithDirOE(tmpDirOE, oeNameParts[1]);
                }
            }

            treeName = parentEntry.getRoot().getName();
            String parentUnrootedName = getUnrootedName(parentEntry);

            // The relative name is joined to the parent with '.', for example "jdoe" under
            // "sales.acme" becomes "jdoe.sales.acme". An empty parent name, as at the tree root,
            // leaves it unchanged.
            if (parentUnrootedName.length() <= 0) {
                unrootedObjName = objEntryStr;
            } else {
                unrootedObjName = (new StringBuffer(objEntryStr)).append('.').append(parentUnrootedName).toString();
            }
        }

        JCContext ctx = null;
        try {
            ctx = getContext(treeName, unrootedObjName, 2, null);

            // Dereferencing is skipped only when both flags are set. In that case the entry's own
            // base class is used; otherwise the dereferenced base class decides the object type.
            if (specialModeExists && disableDereferenceMode) {
                JCEntryInfo entry = JClient.getEntryInfo(ctx, 2060);
                ObjectType ot = getSchema(treeName).getObjectType(entry.getBaseClass());

                ObjectEntry oe = new ObjectEntry(objEntryStr, ot, parentEntry, entry.getEntryFlags(),
                        mayBeComplexName);

                // The subordinate count is optional. An empty field leaves the entry's default
                // count instead of failing the lookup.
                try {
                    int subcount = entry.getSubordinateCount();
                    oe.setSubordinateCount(subcount);
                } catch (JCEntryInfoEmptyFieldException efe) {
                }

                return oe;
            }

            JCEntryInfo entry = JClient.getEntryInfo(ctx, 131084);
            ObjectType ot = getSchema(treeName).getObjectType(entry.getDereferencedBaseClass());

            ObjectEntry oe = new ObjectEntry(objEntryStr, ot, parentEntry, entry.getEntryFlags(), mayBeComplexName);

            try {
                int subcount = entry.getSubordinateCount();
                oe.setSubordinateCount(subcount);
            } catch (JCEntryInfoEmptyFieldException efe) {
            }

            return oe;
        } catch (JCException e) {
            throw resolveSPIException(e, "");
        } catch (JCEntryInfoEmptyFieldException e) {
            throw nsSpiException.newException("spi14");
        } catch (SPIException e) {
            // Only simple names such as tree names are logged here; failures on complex names are
            // expected and would only add noise.
            if (!mayBeComplexName) {
                Debug.out("\"" + unrootedObjName + "\": " + e.toString(), 1);
            }

            throw e;
        } finally {
            if (ctx != null) {
                ctx.free();
            }
        }
    }

    public com.novell.application.console.snapin.ObjectEntryParentAndSimpleName getParentAndSimpleName(
            com.novell.application.console.snapin.ObjectEntry oe) {
        int firstchkPos;

        String newSimpleName = oe.getAsIsName();
        ObjectEntry newParentOE = oe.getAsIsParent();

        // Only complex names are split. A simple name keeps its as-is parent and name.
        if (oe.isComplexName()) {
            String asIsContainerPartOfName = null;

            if (!oe.getObjectType().isFileSystem()) {
                // The search starts at 1 so that charAt(dotPos - 1) is always valid, and a leading
                // dot is never taken as a separator. For "a\.b.c" the escaped dot is skipped,
                // giving the name "a\.b" and the container "c".
                firstchkPos = 1;
                int dotPos;
                // the first dot not escaped by a backslash splits off the container part
                while ((dotPos = newSimpleName.indexOf('.', firstchkPos)) > 0) {
                    try {
                        if (newSimpleName.charAt(dotPos - 1) != '\\') {
                            asIsContainerPartOfName = newSimpleName.substring(dotPos + 1);
                            newSimpleName = newSimpleName.substring(0, dotPos);
                            break;
                        }
                        firstchkPos = dotPos + 1;
                    } catch (IndexOutOfBoundsException iobe) {
                        break;
                    }
                }
            } else {
                // File-system names split at the last '\', '/' or ':', for example "VOL:dir/file"
                // gives "file" under "VOL:dir".
                int simpleNamePos = newSimpleName.length() - 1;
                while (simpleNamePos >= 0 && newSimpleName.charAt(simpleNamePos) != '\\'
                        && newSimpleName.charAt(simpleNamePos) != '/' && newSimpleName.charAt(simpleNamePos) != ':') {
                    --simpleNamePos;
                }

                if (simpleNamePos >= 0) {
                    StringBuffer fsObjName = new StringBuffer(30);
                    boolean newParentIsFileSystem = true;

                    // When the parent is still a directory object, the container path is wrapped
                    // in <fs>...</fs> so that getObjectEntry treats it as a federated file-system
                    // name.
                    if (!newParentOE.getObjectType().isFileSystem()) {
                        newParentIsFileSystem = false;
                        fsObjName.append("<fs>");
                    }

                    // A ':' stays in the container part so that a volume root keeps its "VOL:"
                    // form; a '\' or '/' separator is dropped.
                    if (newSimpleName.charAt(simpleNamePos) == ':') {
                        fsObjName.append(newSimpleName.substring(0, simpleNamePos + 1));
                    } else {
                        fsObjName.append(newSimpleName.substring(0, simpleNamePos));
                    }

                    if (!newParentIsFileSystem) {
                        fsObjName.append("</fs>");
                    }

                    asIsContainerPartOfName = fsObjName.toString();
                    newSimpleName = newSimpleName.substring(simpleNamePos + 1);
                }
            }

            if (asIsContainerPartOfName != null) {
                try {
                    newParentOE = getObjectEntry(newParentOE, asIsContainerPartOfName);
                } catch (SPIException spie) {
                    newSimpleName = oe.getAsIsName();
                    newParentOE = oe.getAsIsParent();

                    Debug.out("Warning: Unable to create parent OE for " + newSimpleName);
                    Debug.out("    " + spie.toString());
                }
            }
        }

        return new ObjectEntryParentAndSimpleName(newParentOE, newSimpleName);
    }

    public com.novell.application.console.snapin.ObjectEntry[] getInitialObjectEntries()
            throws com.novell.admin.common.exceptions.SPIException {
        // One entry is returned for each tree key in treeCache. Any lookup failure aborts the
        // whole call.
        Enumeration myenum = treeCache.keys();
        Vector vec = new Vector();
        while (myenum.hasMoreElements()) {
            vec.addElement(getObjectEntry((String) myenum.nextElement()));
        }
        com.novell.application.console.snapin.ObjectEntry[] oe = new com.novell.application.console.snapin.ObjectEntry[vec
                .size()];
        vec.copyInto(oe);
        return oe;

    }

    public com.novell.application.console.snapin.ObjectEntry[] getInitialObjectEntries(
            com.novell.application.console.snapin.ObjectEntry oe, GetChildrenContext childrenCtx)
            throws SPIException {
        return getInitialObjectEntries();
    }

    public com.novell.application.console.snapin.ObjectEntryEnumeration getChildren(
            com.novell.application.console.snapin.ObjectEntry obj, GetChildrenContext childrenCtx) throws SPIException {
        if (childrenCtx.isForTree()) {
            return getChildContainers(obj, childrenCtx.getResultModifier());
        } else {
            return getChildren(obj, childrenCtx.getResultModifier());
        }
    }

    public com.novell.application.console.snapin.ObjectEntryEnumeration getChildren(
            com.novell.application.console.snapin.ObjectEntry obj) throws SPIException {
        return getChildren(obj, (ResultModifier) null);
    }

    public com.novell.application.console.snapin.ObjectEntryEnumeration getChildren(
            com.novell.application.console.snapin.ObjectEntry obj, ResultModifier modifiers)
            throws com.novell.admin.common.exceptions.SPIException {
        ObjectType objType = obj.getObjectType();
        String namePattern = null;

        if (objType.isContainer() && !objType.isFileSystem()) {
            // A container whose type is in blockedCache yields an empty enumeration unless the
            // caller passes block key 1 to override the block.
            if ((modifiers != null && modifiers.getBlockKey() == 1)
                    || !blockedCache.containsKey(objType)) {

                ObjectEntryEnumeration objEntryEnum = null;
                try {
                    // The browser enumeration is used only for servers that isSkadsServer accepts,
                    // and only when no sub-container search is requested.
                    if (!isSkadsServer(obj) || (modifiers != null && modifiers.isSubContainerSearch())) {
                        objEntryEnum = new ChildObjectEntryEnumerationImpl(obj, modifiers, false);
                    } else {
                        objEntryEnum = new BrowserObjectEntryEnumerationImpl(obj, modifiers);

                        // Results below MAX_ITEMS_FOR_ENUMERATION are copied into an indexed
                        // in-memory enumeration and the browser enumeration is closed right away.
                        // Larger results stay on the server, wrapped for virtual paging when the
                        // browser enumeration is positionable.
                        if (((BrowserObjectEntryEnumerationImpl) objEntryEnum).getCount() < MAX_ITEMS_FOR_ENUMERATION) {
                            ObjectEntryEnumeration holdingObjEnum = objEntryEnum;
                            objEntryEnum = new DefaultIndexedObjectEntryEnumeration(holdingObjEnum, shell);
                            ((BrowserObjectEntryEnumerationImpl) holdingObjEnum).close();
                            holdingObjEnum = null;
                        } else {
                            if (((BrowserObjectEntryEnumerationImpl) objEntryEnum).isPositionable()) {
                                objEntryEnum = new VirtualObjectEntryEnumerationImpl(
                                        (BrowserObjectEntryEnumerationImpl) objEntryEnum);
                            }
                        }
                    }

                    return objEntryEnum;

                } catch (Exception x) {
                    throw resolveSPIException(x, "");
                }
            } else {
                return new DefaultObjectEntryEnumeration();
            }
        } else if (objType.isFileSystem()) {
            if (modifiers != null) {
                // Only the name filter of the first filter is applied to file-system children.
                namePattern = modifiers.getFilters()[0].getNameFilter();
            }

            ObjectEntryEnumeration fileObjEntryEnum = getFSChildrenFromFSObjectEntry(obj, namePattern);
            return fileObjEntryEnum;

        } else {
            // Bit 1 of the flag allows browsing files under a Volume and bit 2 under an NCP
            // Server. Other leaf objects, or a missing flag, end in the "spi13" error.
            int allowFSFlag = (modifiers == null) ? 0 : modifiers.getAllowFileSystemBrowse();

            if ((allowFSFlag & 1) == 1
                    && objType.getName().equalsIgnoreCase("Volume")) {
                ObjectEntryEnumeration fileObjEntryEnum = getFSChildrenFederatedFromVolume(obj);
                return fileObjEntryEnum;
            } else if ((allowFSFlag & 2) == 2
                    && objType.getName().equalsIgnoreCase("NCP Server")) {
                ObjectEntryEnumeration fileObjEntryEnum = getFSChildrenFederatedFromServer(obj);
                return fileObjEntryEnum;
            }
        }

        throw nsSpiException.newException("spi13");
    }

    public com.novell.application.console.snapin.ObjectEntryEnumeration getChildContainers(
            com.novell.application.console.snapin.ObjectEntry obj, ResultModifier modifiers)
            throws com.novell.admin.common.exceptions.SPIException {
        if (obj.getObjectType().isContainer()) {
            if ((modifiers != null && modifiers.getBlockKey() == 1)
                    || !blockedCache.containsKey(obj.getObjectType())) {
                ObjectEntryEnumeration objEntryEnum = new ChildObjectEntryEnumerationImpl(obj, modifiers, true);
                return objEntryEnum;

            } else {
                return new DefaultObjectEntryEnumeration();
            }
        } else {
            throw nsSpiException.newException("spi13");
        }
    }

    public com.novell.application.console.snapin.ObjectType getObjectType(
            com.novell.application.console.snapin.ObjectEntry obj, String className) throws SPIException {
        return getSchema(obj.getRoot().getName()).getObjectType(className);
    }

    public com.novell.application.console.snapin.ObjectType[] getObjectType(
            com.novell.application.console.snapin.ObjectEntry tree, String[] objectFDN)
            throws com.novell.admin.common.exceptions.SPIException {
        String treeName = tree.getRoot().getName();
        NDSSchema schema = getSchema(treeName);
        ObjectType[] ot = new ObjectType[objectFDN.length];

        JCContext ctx = null;

        for (int i = 0; i < objectFDN.length; i++) {
            if (objectFDN[i].equals("[Public]") || objectFDN[i].equals("[Root]")) {
                ot[i] = new ObjectType("Top", this, false);
            } else {
                try {
                    // The context variable is shared across iterations. Each one is freed in
                    // finally, so the same value may be freed again if a later getContext call
                    // throws before reassigning it.
                    ctx = getContext(treeName, objectFDN[i], 2);
                    JCEntryInfo info = JClient.getEntryInfo(ctx, 2048);

                    ot[i] = schema.getObjectType(info.getBaseClass());
                } catch (JCEntryInfoEmptyFieldException e) {
                    throw resolveSPIException(e, "");
                } catch (JCException e) {
                    throw resolveSPIException(e, "");
                } finally {
                    if (ctx != null) {
                        ctx.free();
                    }

                }
            }
        }

        return ot;
    }

    public com.novell.application.console.snapin.ObjectType[] getObjectTypes(
            com.novell.application.console.snapin.ObjectEntry obj) {
        // On a schema failure this returns null rather than throwing, so callers must handle null.
        ObjectType[] objectTypes = null;

        try {
            NDSSchema schema = getSchema(obj.getRoot().getName());

            ClassDefinition[] classes = schema.getSchemaDefinition().
                getEffectiveClasses(obj.getObjectType().getName());

            objectTypes = new ObjectType[classes.length];

            for (int i = 0; i < classes.length; i++) {
                objectTypes[i] = schema.getObjectType(classes[i].getName());
            }
        } catch (SPIException x) {
        }

        return objectTypes;
    }

    public NSObject getDetails(ObjectEntry obj, ObjectEntry serverObj) throws SPIException {
        return getDetailsImpl(obj, serverObj);
    }

    public NSObject getDetails(ObjectEntry obj) throws com.novell.admin.common.exceptions.SPIException {
        return getDetailsImpl(obj, null);
    }

    public NSObject getDelayedAttibuteDetails(ObjectEntry objEntry, String[] delayedAttrStrings) throws SPIException {
        return getDelayedAttibuteDetails(objEntry, delayedAttrStrings, null);
    }

    public NSObject getDelayedAttibuteDetails(ObjectEntry objEntry, String[] delayedAttrStrings, ObjectEntry serverOE)
            throws SPIException {
        // A null list means no attributes are delayed and everything is read now.
        if (delayedAttrStrings == null) {
            delayedAttrStrings = new String[0];
        }

        try {
            ArrayList classDefList = new ArrayList(10);
            // The attribute set is the union of the base class and every auxiliary class listed in
            // the object's "Object Class" values.
            classDefList.add(getClassDefinition(objEntry, objEntry.getObjectType().getName()));

            ObjectAttribute[] tmpattrarr = getAttributesImpl(objEntry, new String[] {
                "Object Class"
            }, 0, null, serverOE);

            // An object without readable "Object Class" values is reported as missing ("spi14").
            if (tmpattrarr.length == 0 || tmpattrarr[0] == null) {
                throw nsSpiException.newException("spi14");
            }

            Enumeration objClassVals = tmpattrarr[0].getValueComponents();
            while (objClassVals.hasMoreElements()) {
                ClassDefinition tmpClassDef = getClassDefinition(objEntry, objClassVals.nextElement().toString());
                if (tmpClassDef.isAuxiliary()) {
                    classDefList.add(tmpClassDef);
                }
            }

            HashMap attrToGetMap = new HashMap(100);

            ListIterator classdefIt = classDefList.listIterator();
            while (classdefIt.hasNext()) {
                ClassDefinition tmpClassDef = (ClassDefinition) classdefIt.next();

                AttributeDefinition[] manAttrs = tmpClassDef.getMandatoryAttributes();
                AttributeDefinition[] optAttrs = tmpClassDef.getOptionalAttributes();

                for (int midx = 0; midx < manAttrs.length; midx++) {
                    boolean foundInDelayed = false;
                    String maName = manAttrs[midx].getName();

                    for (int delayidx = 0; delayidx < delayedAttrStrings.length; delayidx++) {
                        if (maName.equalsIgnoreCase(delayedAttrStrings[delayidx])) {
                            foundInDelayed = true;
                            break;
                        }
                    }

                    if (!foundInDelayed) {
                        // Keys are lower-cased so that an attribute defined by several classes is
                        // read only once; the map keeps the schema's spelling as the value.
                        attrToGetMap.put(maName.toLowerCase(), maName);
                    }
                }

                for (int oidx = 0; oidx < optAttrs.length; oidx++) {
                    boolean foundInDelayed = false;
                    String oaName = optAttrs[oidx].getName();

                    for (int delayidx = 0; delayidx < delayedAttrStrings.length; delayidx++) {
                        if (oaName.equalsIgnoreCase(delayedAttrStrings[delayidx])) {
                            foundInDelayed = true;
                            break;
                        }
                    }

                    if (!foundInDelayed) {
                        attrToGetMap.put(oaName.toLowerCase(), oaName);
                    }
                }
            }

            String[] attrToReadArr = new String[attrToGetMap.size()];
            Collection attrValCollection = attrToGetMap.values();
            attrToReadArr = (String[]) attrValCollection.toArray(attrToReadArr);

            ObjectAttribute[] objAttrsRead = getAttributesImpl(objEntry, attrToReadArr, 0, null, serverOE);

            String[] valuedDelayedAttrStrings = null;

            if (delayedAttrStrings.length == 0) {
                valuedDelayedAttrStrings = new String[0];
            } else {
                // Delayed attributes are not read, only checked for presence. Their names are
                // stored alongside the read attributes so that they can be fetched later.
                valuedDelayedAttrStrings = getAttributesPresent(objEntry, delayedAttrStrings);
            }

            if (valuedDelayedAttrStrings == null) {
                valuedDelayedAttrStrings = new String[0];
            }

            Vector attributeVec = new Vector(objAttrsRead.length + valuedDelayedAttrStrings.length);

            for (int aridx = 0; aridx < objAttrsRead.length; aridx++) {
                if (objAttrsRead[aridx] != null) {
                    attributeVec.addElement(objAttrsRead[aridx]);
                }
            }

            for (int daidx = 0; daidx < valuedDelayedAttrStrings.length; daidx++) {
                if (valuedDelayedAttrStrings[daidx] != null) {
                    attributeVec.addElement(valuedDelayedAttrStrings[daidx]);
                }
            }

            // Null slots from the read are skipped, so the object holds only the attributes that
            // were returned.
            return new NDSObjectImpl(objEntry, attributeVec, 0L);

        } catch (NamespaceException x) {
            throw resolveSPIException(x, "");
        }
    }

    private NSObject getDetailsImpl(ObjectEntry obj, ObjectEntry serverOE) throws SPIException {
        try {
            ObjectAttribute[] attrs = getAttributes(obj, null, serverOE);

            Vector attributeVec = new Vector(attrs.length);

            for (int i = 0; i < attrs.length; i++) {
                if (attrs[i] != null) {
                    attributeVec.addElement(attrs[i]);
                }
            }

            return new NDSObjectImpl(obj, attributeVec, 0L);

        } catch (NamespaceException e) {
            throw resolveSPIException(e, "");
        }
    }

    // Caches NSObjects per key
    public NSObject getDetails(com.novell.application.console.snapin.ObjectEntry obj, Object key)
            throws com.novell.admin.common.exceptions.SPIException {
        // A cached object is returned when one is stored for this key and entry. Otherwise full
        // details are fetched and stored under the key until freeDetails is called.
        NSObject nsObject = nsObjectLookupTable.getDetails(key, obj);

        if (nsObject == null) {
            nsObject = getDetails(obj);
            nsObjectLookupTable.setDetails(key, nsObject);
        }

        return nsObject;
    }

    public void freeDetails(Object key, com.novell.application.console.snapin.ObjectEntry obj) {
        nsObjectLookupTable.freeDetails(key, obj);
    }

    public void freeDetails(Object key) {
        nsObjectLookupTable.freeDetails(key);
    }
}
