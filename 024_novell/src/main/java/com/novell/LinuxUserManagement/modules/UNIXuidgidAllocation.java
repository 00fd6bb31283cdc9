package com.novell.LinuxUserManagement.modules;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.FilterResultModifier;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NSUtil;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ResultModifier;
import com.novell.application.console.snapin.ResultModifierFilterEntry;

import java.util.Enumeration;
import java.util.ResourceBundle;

/** This class deals with allocation and deallocation of uidNumber and gidNumber attributes
 * of Linux User and Group objects. 
 */
public class UNIXuidgidAllocation {
    
    /**
     * Name of the Posix Config Object
     */
    private final String CONFIG_OBJECT_NAME = "UNIX Config";
    
     private static final String GID_REUSE = "uamPosixGidNumberReuse";
     private static final String GID_DELETEMAP = "uamPosixGidNumberDeletedMap";
     private static final String GID_LASTASSIGNED= "uamPosixGidNumberLastAssigned";
     private static final String GID_END = "uamPosixGidNumberEnd";
     private static final String GID_START = "uamPosixGidNumberStart";
     
     private static final String UID_REUSE = "uamPosixUidNumberReuse";
     private static final String UID_DELETEMAP = "uamPosixUidNumberDeletedMap";
     private static final String UID_LASTASSIGNED= "uamPosixUidNumberLastAssigned";
     private static final String UID_END = "uamPosixUidNumberEnd";
     private static final String UID_START = "uamPosixUidNumberStart";
     
     private NDSObjectAttribute uamPosixGidNumberReuse = null;
     private NDSObjectAttribute uamPosixGidNumberDeletedMap = null;
     private NDSObjectAttribute uamPosixGidNumberLastAssigned = null;
     private NDSObjectAttribute uamPosixGidNumberEnd = null;
     private NDSObjectAttribute uamPosixGidNumberStart = null;
     
     private NDSObjectAttribute uamPosixUidNumberReuse = null;
     private NDSObjectAttribute uamPosixUidNumberDeletedMap = null;
     private NDSObjectAttribute uamPosixUidNumberLastAssigned = null;
     private NDSObjectAttribute uamPosixUidNumberEnd = null;
     private NDSObjectAttribute uamPosixUidNumberStart = null;
     
     private NDSSyntax  syntaxUID = null;
     private NDSSyntax  syntaxGID = null;
     
     private int intEndUid = 0;
     private int intEndGid = 0;
     
     /**
      * Handle to the NDS config object
      */
     private ObjectEntry config_Object = null;
     
     /**
      * Base NS Object
      */
     private NSObject nsObj = null;
     
     /**
      * Handle to the NDSNamesapce
      */
     private NDSNamespace ndsNS = null;
    /**
     * Creates a new UNIXuidgidAllocation
     *
     * @param oe An NDS Object
     * @param objType An <code>String</code> of type <code>userObj</code> / <code>groupObj</code>
     * @throws Exception in case of any exception
     */    
    public UNIXuidgidAllocation(ObjectEntry oe, final String objType) 
                                                                throws Exception {
        // searchedRoot stops the climb after the tree root has been searched once. foundConfig
        // stops it at the first container that answers the direct lookup.
        boolean searchedRoot = false;
        boolean foundConfig = false;
         //get a handle to the NDSNamespace
        this.ndsNS = (NDSNamespace)oe.getObjectType().getNamespace();
        
        //get the root of the DIT.
        ObjectEntry root = oe.getRoot();
        
        
        // Each failed lookup throws SPIException and moves oe up one level. The loop therefore
        // ends either at the root subtree search or at the first successful parent lookup.
        while (!searchedRoot && !foundConfig) {
            try {
                if (root.equals(oe)) {
                    searchedRoot = true;
                    // Only the root is searched with a subtree search. Below the root, only the
                    // parent container is checked for a direct child.
                    ResultModifier rm = new ResultModifier("UnixConfig");
                    rm.setSubContainerSearch(true);
                    //prepare the filter
                    String[] types = {"uamPosixConfig"};
                    ResultModifierFilterEntry entry = 
                        new ResultModifierFilterEntry(CONFIG_OBJECT_NAME, 
                                                      types);
                    rm.addFilter(entry);

                    ObjectEntryEnumeration oeEnum = 
                        ndsNS.getChildren(oe,  rm);
                    //if there is one object in the enumeration and that
                    //satisfies all the constraints that config object
                    //is available
                    config_Object = oeEnum.next();
                }
            else {
                ObjectEntry parentOe = oe.getParent();
                this.config_Object = ndsNS.getObjectEntry(parentOe,
                                                    CONFIG_OBJECT_NAME);
                // This is set even if the lookup returns null without throwing, so the null check
                // below must stay after the loop.
                foundConfig = true;
            }
        }
        catch (SPIException spi) {
            // The climb happens only before the root has been searched. A failure in the root
            // subtree search ends the loop with config_Object still null.
            if (!searchedRoot)
                oe = oe.getParent();
        }
        
    }        
        // Nothing is found in the parent chain or under the root, so the user gets the localized
        // error instead of a null dereference later.
        if (this.config_Object==null) {
            ResourceBundle res = 
                ResourceBundle.getBundle("com.novell.LinuxUserManagement.modules.LinuxUserManagementResources");
            String noConfigObject = 
                res.getString("LinuxConfig.NoConfigObject");

        	throw new Exception(noConfigObject);        	
        }
        
        nsObj = this.ndsNS.getDetails(this.config_Object);
        // This must run before the attributes are read, so a config object that lacks the uid or
        // gid info classes gets default values first.
        initPosixConfig(config_Object, this.ndsNS, nsObj);
        
        // Only the attributes for the given object type are loaded. The other family's fields stay
        // null, so calling the other family's allocate or update methods fails.
        if(objType.equals("groupObj")) {
            //extract all the gid related attributes
            this.uamPosixGidNumberReuse =
              (NDSObjectAttribute)this.nsObj.getAttribute(GID_REUSE);
            this.uamPosixGidNumberDeletedMap =
             (NDSObjectAttribute)this.nsObj.getAttribute(GID_DELETEMAP);
            this.uamPosixGidNumberLastAssigned =
                (NDSObjectAttribute)this.nsObj.getAttribute(GID_LASTASSIGNED);
            this.uamPosixGidNumberEnd =
                (NDSObjectAttribute)this.nsObj.getAttribute(GID_END);
            this.uamPosixGidNumberStart =
                (NDSObjectAttribute)this.nsObj.getAttribute(GID_START);
            //get the syntax fot the gidNumber attribute
            this.syntaxGID =
             (NDSSyntax)(Object)(this.uamPosixGidNumberLastAssigned
                         .getAttributeDefinition().getSyntax());
            
            ValueComponent oldEndGidvc = 
                (ValueComponent)this.uamPosixGidNumberEnd.getValueComponents().nextElement();
            // Only the first value of the end attribute is used. A non-numeric value throws out of
            // the constructor.
            this.intEndGid = Integer.parseInt(oldEndGidvc.toString());
                        
        }
        else if (objType.equals("userObj")) {
            //extract all the uid related attributes
             this.uamPosixUidNumberReuse = 
               (NDSObjectAttribute)this.nsObj.getAttribute(UID_REUSE);
             this.uamPosixUidNumberDeletedMap =
               (NDSObjectAttribute)this.nsObj.getAttribute(UID_DELETEMAP);
             this.uamPosixUidNumberLastAssigned = 
               (NDSObjectAttribute)this.nsObj.getAttribute(UID_LASTASSIGNED);
             this.uamPosixUidNumberEnd =
               (NDSObjectAttribute)this.nsObj.getAttribute(UID_END);
             this.uamPosixUidNumberStart =
               (NDSObjectAttribute)this.nsObj.getAttribute(UID_START);
             //get the syntax fot the uidNumber attribute
             this.syntaxUID =
              (NDSSyntax)(Object)(this.uamPosixUidNumberLastAssigned
                        .getAttributeDefinition().getSyntax());
             
             ValueComponent oldEndUidvc = 
                (ValueComponent)this.uamPosixUidNumberEnd.getValueComponents().nextElement();
            this.intEndUid = Integer.parseInt(oldEndUidvc.toString());
        }
      
    }
    
    /** 
     * Creates a new UNIXuidgidAllocation object
     *
     * @param configObjName An <code>String</code> representing <code>uamPosixConfig</code>
     * @param groupOE An <code>embedded ObjectEntry object</code>
     * @throws Exception in case of any exception
     */
    public UNIXuidgidAllocation(final String configObjName, 
                    final ObjectEntry groupOE) throws Exception {
        //get a handle to the NDSNamespace
        this.ndsNS = (NDSNamespace)groupOE.getObjectType().getNamespace();
        
        //get the root of the DIT.
        ObjectEntry rootOE = groupOE.getRoot();
        
        // Unlike the other constructor, this one looks only for a direct child of the tree root
        // with the given name and does not climb.
        this.config_Object = this.ndsNS.getObjectEntry(rootOE, configObjName);
        if (this.config_Object==null) {
            ResourceBundle res =
                ResourceBundle.getBundle("com.novell.LinuxUserManagement.modules.LinuxUserManagementResources");
            String noConfigObject =
                res.getString("LinuxConfig.NoConfigObject");
                
            throw new Exception(noConfigObject);
        }
        
        nsObj = this.ndsNS.getDetails(this.config_Object);
        initPosixConfig(config_Object, this.ndsNS, nsObj);
        
        // This constructor always loads the gid attributes and never the uid ones, so only gid
        // operations are usable on the result.
        this.uamPosixGidNumberReuse =
          (NDSObjectAttribute)this.nsObj.getAttribute(GID_REUSE);
        this.uamPosixGidNumberDeletedMap =
         (NDSObjectAttribute)this.nsObj.getAttribute(GID_DELETEMAP);
        this.uamPosixGidNumberLastAssigned =
            (NDSObjectAttribute)this.nsObj.getAttribute(GID_LASTASSIGNED);
        this.uamPosixGidNumberEnd =
            (NDSObjectAttribute)this.nsObj.getAttribute(GID_END);
        this.uamPosixGidNumberStart =
            (NDSObjectAttribute)this.nsObj.getAttribute(GID_START);
        //get the syntax fot the gidNumber attribute
        this.syntaxGID =
         (NDSSyntax)(Object)(this.uamPosixGidNumberLastAssigned
                     .getAttributeDefinition().getSyntax());

        ValueComponent oldEndGidvc = 
            (ValueComponent)this.uamPosixGidNumberEnd.getValueComponents().nextElement();
        this.intEndGid = Integer.parseInt(oldEndGidvc.toString());

    }
    
     /** This method determines whether an NDS object is of given class or not
     *
     * @param oe An object entry
     * @param auxClass An <code>String</code> representing the auxClass
     * @return boolean indicating if the class exists
     */
    public static boolean isOfAuxClass(ObjectEntry oe, String auxClass) {
        // Any failure, including a failed read of the object details, is reported as false.
        // Callers such as initPosixConfig then treat the class as missing.
        try {
            NDSNamespace namespace = (NDSNamespace)oe.getObjectType().getNamespace();
            NSObject nsObj = namespace.getDetails(oe);
            ObjectAttribute objAttr = nsObj.getAttribute("Object Class");
            if(objAttr != null) {
                Enumeration valueSet = objAttr.getValueComponents();
                while (valueSet.hasMoreElements()) {
                    // Class names are compared case-insensitively, matching directory naming
                    // rules.
                    if (((StringValue)valueSet.nextElement())
                                      .getValue().equalsIgnoreCase(auxClass)) {
                       return true;
                        }
                }
            }
            return false;
        } catch(Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * This method initializes the Linux Posix attributes in the Posix 
     * Configuration in e-Directory. Only the auxiliary classes missing
     * from the object are added.
     * 
     * @param objEnt An <code>ObjectEntry</code> representing the <code>Config Object</code>
     * @param ndsNameSP An <code>NDSNamespace</code> object
     * @param nsobject An <code>NSObject</code>
     * @throws Exception in case of any exception 
     */
    public static void initPosixConfig(ObjectEntry objEnt, NDSNamespace ndsNameSP, 
                            NSObject nsobject) throws Exception {
        // The object is written back at most once, and only when at least one auxiliary class was
        // added.
        boolean modified = false;
        // Each info class is added independently, so a config object that already has one class
        // keeps its values and gets only the missing class with defaults.
        if (!isOfAuxClass(objEnt, "uamPosixGidNumberInfo")) {
            modified = true;
            SchemaDefinition schDef = ndsNameSP.getSchemaDefinition(objEnt);
            ClassDefinition gidInfoClassDef = schDef.getClassDefinition("uamPosixGidNumberInfo");
            ObjectAttribute[] attrsAdded = new ObjectAttribute[5];
    
            AttributeDefinition attrDef = schDef.getAttributeDefinition("uamPosixGidNumberStart");
            // The defaults are start 0, end 65535, last assigned 600 and reuse off. With last
            // assigned 600, the first allocation tries 601.
            ValueComponent[] vcArr = {NDSSyntax.SYN_INTEGER.createValueComponent(new Integer(0))};
            attrsAdded[0] = new NDSObjectAttribute(attrDef, vcArr);
            
            attrDef = schDef.getAttributeDefinition("uamPosixGidNumberEnd");
            vcArr = new ValueComponent[]{NDSSyntax.SYN_INTEGER.createValueComponent(new Integer(65535))};
            attrsAdded[1] = new NDSObjectAttribute(attrDef, vcArr);
            
            attrDef = schDef.getAttributeDefinition("uamPosixGidNumberLastAssigned");
            vcArr = new ValueComponent[]{NDSSyntax.SYN_INTEGER.createValueComponent(new Integer(600))};
            attrsAdded[2] = new NDSObjectAttribute(attrDef, vcArr);
            
            attrDef = schDef.getAttributeDefinition("uamPosixGidNumberReuse");
            vcArr = new ValueComponent[]{NDSSyntax.SYN_BOOLEAN.createValueComponent(new Boolean(false))};
            attrsAdded[3] = new NDSObjectAttribute(attrDef, vcArr);
            
            attrDef = schDef.getAttributeDefinition("uamPosixGidNumberDeletedMap");
            // 8192 bytes hold 65536 bits, one per id from 0 to 65535. This matches the default end
            // of 65535, and an end larger than that would index past the map.
            byte[] deleteMap = new byte[8192];
            
            // All bits start set, so every id in range begins as free.
            for(int x=0; x<deleteMap.length;x++)
              deleteMap[x] = (byte)0xFF;
              
              String delMap = NSUtil.toHexString(deleteMap);
              vcArr = new ValueComponent[]{NDSSyntax.SYN_OCTET_STRING.createValueComponent(delMap)};
            
            attrsAdded[4] = new NDSObjectAttribute(attrDef, vcArr);
            
            //  Add auxiliary class definition
            nsobject.addAuxiliaryClassDefinition(gidInfoClassDef, attrsAdded);
        }
        
        if (!isOfAuxClass(objEnt, "uamPosixUidNumberInfo")) {
            modified = true;
            SchemaDefinition schDef = ndsNameSP.getSchemaDefinition(objEnt);
            ClassDefinition uidInfoClassDef = schDef.getClassDefinition("uamPosixUidNumberInfo");
            ObjectAttribute[] attrsAdded = new ObjectAttribute[5];
    
            AttributeDefinition attrDef = schDef.getAttributeDefinition("uamPosixUidNumberStart");
            ValueComponent[] vcArr = {NDSSyntax.SYN_INTEGER.createValueComponent(new Integer(0))};
            attrsAdded[0] = new NDSObjectAttribute(attrDef, vcArr);
            
            attrDef = schDef.getAttributeDefinition("uamPosixUidNumberEnd");
            vcArr = new ValueComponent[]{NDSSyntax.SYN_INTEGER.createValueComponent(new Integer(65535))};
            attrsAdded[1] = new NDSObjectAttribute(attrDef, vcArr);
            
            attrDef = schDef.getAttributeDefinition("uamPosixUidNumberLastAssigned");
            vcArr = new ValueComponent[]{NDSSyntax.SYN_INTEGER.createValueComponent(new Integer(600))};
            attrsAdded[2] = new NDSObjectAttribute(attrDef, vcArr);
            
            attrDef = schDef.getAttributeDefinition("uamPosixUidNumberReuse");
            vcArr = new ValueComponent[]{NDSSyntax.SYN_BOOLEAN.createValueComponent(new Boolean(false))};
            attrsAdded[3] = new NDSObjectAttribute(attrDef, vcArr);
            
            attrDef = schDef.getAttributeDefinition("uamPosixUidNumberDeletedMap");
            byte[] deleteMap = new byte[8192];
            
            for(int x=0; x<deleteMap.length;x++)
              deleteMap[x] = (byte)0xFF;
              
              String delMap = NSUtil.toHexString(deleteMap);
              vcArr = new ValueComponent[]{NDSSyntax.SYN_OCTET_STRING.createValueComponent(delMap)};
            
            attrsAdded[4] = new NDSObjectAttribute(attrDef, vcArr);
            

            //  Add auxiliary class definition to the object.            
            nsobject.addAuxiliaryClassDefinition(uidInfoClassDef, attrsAdded);
        }
        
        //modify the object in eDirectory, if required
        if (modified) {
                ndsNameSP.update(nsobject);
        }
    }
    
    /** This method computes whether a certain id (uid or gid) is in use or not.
     *
     * @param idToCheck ID String to check
     * @param attrName Attribute (uidNumber or gidNumber)
     * @return boolean representing whether ID is in use or not
     */
    public boolean isIDAlreadyInUse(String idToCheck, String attrName) {
        try {
            // The search starts at the container that holds the config object and covers its whole
            // subtree. Ids used outside that subtree are not seen.
            ObjectEntry partitionRoot = this.config_Object.getParent();

            boolean             bSubContainerSearch = true;
            FilterResultModifier.FilterItemGroup     filterItemGroup;
            FilterResultModifier.Filter              filterResultModifierFilter;
            FilterResultModifier            filterResultModifier;
            ObjectEntryEnumeration  enumChildren;
            

            filterItemGroup = new FilterResultModifier.FilterItemGroup();
            filterItemGroup.addFilterItem( attrName, "=", idToCheck, "|" );

            filterResultModifierFilter = new FilterResultModifier.Filter();
            filterResultModifierFilter.addFilterItemGroupPair(filterItemGroup, "|");

            filterResultModifier = new FilterResultModifier("descriptiveName",
                0,
                filterResultModifierFilter,
                bSubContainerSearch);

            // The result is true as soon as one object under the subtree has the attribute equal
            // to the id.
            enumChildren = this.ndsNS.getChildren( partitionRoot, filterResultModifier);
            return enumChildren.hasMoreElements();
        }
        catch ( SPIException ex ) {
            // A failed search cannot show the id is free, so the failure is passed on.
            throw new RuntimeException(ex.getMessage());
        }
    }
    
    /**
     * 
     * @param idDeletedMap  An <code>NDSObjectAttribute</code> representing <code>uamPosixGidNumberDeletedMap</code> or 
     * <code>uamPosixUidNumberDeletedMap</code>
     * @param pos An <code>int</code>
     * @param value An <code>int</code>
     * @param idFlag A <code>boolean</code> indicating <code>uamPosixGidNumberDeletedMap</code> 
     * if idFlag=false and <code>uamPosixUidNumberDeletedMap</code> if idFlag=true
     */
    public void updateIDDeleteMap(NDSObjectAttribute idDeletedMap, int pos, 
                        int value, boolean idFlag) { 
        //get the deleted map from eDir
        String idDeleteMapString = idDeletedMap.toString();
        //convert the deleted map (empty / filled in) to a byte array
        byte[] idDeleteMapbyte = NSUtil.hexStringToByteArray(idDeleteMapString);
        // The map is read from idDeletedMap, but it is written back through the field chosen by
        // idFlag. The two must refer to the same family.
        int shift = 0;
        int index = 0;
        //get the index to the byte array corresponding to the pos attribute
        index = pos/8;
        //get the shift bit
        shift = (7 - (pos % 8));
        //clear the bit at the shift for value 0, set it for value 1
        switch (value) {
            case 0: 
                idDeleteMapbyte[index] = (byte)(idDeleteMapbyte[index] & ~(1 << shift));
                break;
                
            case 1:
                idDeleteMapbyte[index] = (byte)(idDeleteMapbyte[index] | (1 << shift));
                break;
                
            // Values other than 0 or 1 leave the map unchanged, but it is still written back
            // below.
            default:
                break;
        }
        //convert the byte array to a hex string
        try {
            idDeleteMapString = NSUtil.toHexString(idDeleteMapbyte);
            
            //update eDir with the new delete map
            if(idFlag) {
                NDSSyntax syntaxDeleteMap = (NDSSyntax)(Object)(uamPosixUidNumberDeletedMap.
                                    getAttributeDefinition().getSyntax());
                ValueComponent newDeleteMapvc = syntaxDeleteMap.createValueComponent(idDeleteMapString);
                ValueComponent oldDeleteMapvc = 
                        (ValueComponent)uamPosixUidNumberDeletedMap.getValueComponents().nextElement();
                uamPosixUidNumberDeletedMap.replaceComponent(oldDeleteMapvc, newDeleteMapvc);
            } else {
                NDSSyntax syntaxDeleteMap = (NDSSyntax)(Object)(uamPosixGidNumberDeletedMap.
                                    getAttributeDefinition().getSyntax());
                ValueComponent newDeleteMapvc = syntaxDeleteMap.createValueComponent(idDeleteMapString);
                ValueComponent oldDeleteMapvc = 
                        (ValueComponent)uamPosixGidNumberDeletedMap.getValueComponents().nextElement();
                uamPosixGidNumberDeletedMap.replaceComponent(oldDeleteMapvc, newDeleteMapvc);
            }
            // The whole config object is written on every map change, and any failure is silently
            // ignored.
            ndsNS.update(nsObj);
        } catch(Exception ex) {
            
        }
    }
    
    /**
     * 
     * @param idDeletedMap An <code>NDSObjectAttribute</code> representing <code>uamPosixGidNumberDeletedMap</code> or 
     * <code>uamPosixUidNumberDeletedMap</code>
     * @param intStartId An <code>int</code>, a value of zero is treated as one
     * @param intEndId An <code>int</code>
     * 
     * @return An <code>int</code> holding the first id whose bit is set, or -1 if there is none
     */
    public int getUnusedIDFromDeleteMap(NDSObjectAttribute idDeletedMap, 
                        int intStartId, int intEndId) {
        
        // Id 0 is never offered for reuse.
        if (intStartId==0)
            intStartId = 1;
        int pos = 0;
        
        String idDeleteMapString = idDeletedMap.toString();
        byte[] idDeleteMapbyte = NSUtil.hexStringToByteArray(idDeleteMapString);
        int shift = 0;
        int index = 0;
        // The scan runs from start to end inclusive and returns the lowest free id. With start 0
        // and end 7, only a set bit among ids 1 to 7 counts.
        for(pos = intStartId; pos<=intEndId;pos++) {
               //get the index to the byte array corresponding to the pos attribute
            index = pos/8;
            //get the shift bit
            shift = (7 - (pos % 8));
            if((idDeleteMapbyte[index] & (1 << shift)) != 0) {
                return pos;
            }         
        }
        return -1;
    }
       
    /**
     * 
     * @param idDeletedMap An <code>NDSObjectAttribute</code> representing <code>uamPosixGidNumberDeletedMap</code> or 
     * <code>uamPosixUidNumberDeletedMap</code>
     * @param pos An <code>int</code>
     * @param intEndId An <code>int</code>
     * @return A <code>boolean</code> indicating whether the applicable bit is set or not
     */
    public boolean isBitSetInDeleteMap(NDSObjectAttribute idDeletedMap, 
                    int pos, int intEndId) {
        
        String idDeleteMapString = idDeletedMap.toString();
        byte[] idDeleteMapbyte = NSUtil.hexStringToByteArray(idDeleteMapString);
        int shift = 0;
        int index = 0;
        
        // Ids past the end are outside the map and are reported as free. The caller then relies
        // only on the directory search for them.
        if (pos>intEndId)
            return true;
        //get the index to the byte array corresponding to the pos attribute
        index = pos/8;
        //get the shift bit
        shift = (7 - (pos % 8));
        if((idDeleteMapbyte[index] & (1 << shift)) !=0)
            return true;
        else
            return false;
        
    }
    
    
    /**
     * This method allocates a UID using  the deleteMap, end, start, reuse, 
     * LastAssigned scheme
     *
     * @return An <code>String</code> representing <code>UID</code>
     */
    public String allocateUID() {
        try {
            // When there is no last-assigned attribute, the counter begins at 599, so the first
            // candidate is 600.
            int intLastAssignedUid = 599;
            
            if (this.uamPosixUidNumberLastAssigned != null) {
                    ValueComponent oldLastAssignedUidvc = 
                        (ValueComponent)this.uamPosixUidNumberLastAssigned.getValueComponents().nextElement();
                    intLastAssignedUid = Integer.parseInt(oldLastAssignedUidvc.toString());
            }
            boolean status = true;
            
            int previousIntUid = intLastAssignedUid;
            
            // Each pass advances the candidate only while it still equals previousIntUid. After a
            // jump to a reused id, the counter is not incremented again until the reset below.
            do {
                    
                    //keep incrementing the uid
                    if(previousIntUid == intLastAssignedUid) {
                        intLastAssignedUid++;
                        previousIntUid++;
                    }
                    
                    // Past the end, a reusable id is taken from the start of the map only when
                    // reuse is "true". Otherwise, or when no bit is free, the candidate stays
                    // above the end and is checked only against the directory.
                    if(intLastAssignedUid > this.intEndUid) {
                            ValueComponent oldUidReusevc = 
                            (ValueComponent)this.uamPosixUidNumberReuse.getValueComponents().nextElement();
                            Boolean boolUidReuse = new Boolean (oldUidReusevc.toString());
                            if(boolUidReuse.toString().equals("true")) {
                                    ValueComponent startUidvc = 
                                    (ValueComponent)this.uamPosixUidNumberStart.getValueComponents().nextElement();
                                    int intStartUid = Integer.parseInt(startUidvc.toString());
                                    int unusedUid = getUnusedIDFromDeleteMap(this.uamPosixUidNumberDeletedMap, 
                                                                intStartUid, 
                                                                this.intEndUid);
                                    if(unusedUid != -1) {
                                            intLastAssignedUid = unusedUid;
                                    }
                            }
                    }
                    else {
                            // A cleared bit means the id is marked taken. continue goes straight
                            // to the loop test, and status is still true here, so the next id is
                            // tried without a directory search.
                            if(!isBitSetInDeleteMap(this.uamPosixUidNumberDeletedMap, 
                                                    intLastAssignedUid, 
                                                    this.intEndUid)) {
                                //this uid is taken, move on to the next one
                                        continue;                                                                
                            }
                    }
                    //compute whether the uid is already in use or not
                    String filter = String.valueOf(intLastAssignedUid);
                    // The map can say an id is free while an object already holds it. The
                    // directory search is the final check before an id is returned.
                    status = isIDAlreadyInUse(filter, "uidNumber");
                    if(status) {
                        if(intLastAssignedUid <= this.intEndUid) {
                            // The map is corrected so this id is marked taken and is skipped by
                            // later scans without a search. The counter is then put back so the
                            // next pass increments it.
                            if(isBitSetInDeleteMap(this.uamPosixUidNumberDeletedMap, 
                                        intLastAssignedUid, this.intEndUid)) {
                            //reset the bit in the delete map
                            updateIDDeleteMap(this.uamPosixUidNumberDeletedMap, intLastAssignedUid, 0, true);
                            //set the intLastAssignedUid back to the last Assigned Uid so that
                            //its incremented in the next iteration
                            intLastAssignedUid = previousIntUid;
                            }
                    }
                    
                }                  
                
            } while(status);
            
            if (intLastAssignedUid > this.intEndUid) {
                    
            }
            
            
        // The counter is only returned here. Storing it and clearing its map bit are left to
        // updateLastAssignedUIDAttribute.
        return new Integer(intLastAssignedUid).toString();
            
        } catch(Exception ex) {
            // Any failure, such as a non-numeric attribute value or an unloaded uid attribute,
            // gives null instead of an id.
            return null;
        }	
    }
    
    /**
     * This method stores the given uid as the last assigned uid of the Posix Config
     * and removes it from the delete map.
     *
     * @param userIDAttribString An String representing <code>uid</code> of a User object
     * @return A boolean representing whether the uidstring is updated in eDirectory or not.
     */
    public boolean updateLastAssignedUIDAttribute(String userIDAttribString) {
        try {
        	    ValueComponent oldLastAssignedUidvc = 
                (ValueComponent)this.uamPosixUidNumberLastAssigned.getValueComponents().nextElement();

                // A non-numeric uid throws here and the method returns false.
                ValueComponent userIDvc = 
            syntaxUID.createValueComponent(new Integer(userIDAttribString));
                int intuserID = Integer.parseInt(userIDvc.toString());
                
                //check whether this uid is in the delete map
                    String filter = String.valueOf(intuserID);
                    if(isBitSetInDeleteMap(this.uamPosixUidNumberDeletedMap, 
                                        intuserID, this.intEndUid) && 
                        isIDAlreadyInUse(filter, "uidNumber")) {
                }
                // Ids of 99 or below are not stored as last assigned, so setting a low id by hand
                // does not move the counter down. They are still removed from the map below when
                // in range.
                if(intuserID > 99) {
                        this.uamPosixUidNumberLastAssigned.replaceComponent(oldLastAssignedUidvc, userIDvc);
                        ndsNS.update(nsObj);
                }
                //remove the id from the deletemap
                if(intuserID <= this.intEndUid)
                    updateIDDeleteMap(this.uamPosixUidNumberDeletedMap, intuserID, 0, true);
                // True only means no exception reached here. A map write that fails inside
                // updateIDDeleteMap is not reported.
                return true;
        } catch(Exception ex) {
            return false;
        }
    }
    
    /**
     * This method de allocates the UID passed as a parameter
     *
     * @param userIDAttrString An String representing <code>uid</code> of a User object
     */
    public void deAllocateUID(String userIDAttrString) {
    	    // Setting the bit makes the id available only when reuse is on and the counter has
    	    // passed the end. Ids above the end are not tracked.
    	    int userIDAttr = new Integer(userIDAttrString).intValue();
    	    if(userIDAttr <= this.intEndUid) {
    	        updateIDDeleteMap(this.uamPosixUidNumberDeletedMap, userIDAttr, 1, true);
    	    }
    }
    
    /**
     * This method allocates a GID using  the deleteMap, end, start, reuse, 
     * LastAssigned scheme
     *
     * @return An <code>String</code> representing <code>GID</code>
     */
    public String allocateGID() {
    	    try {
    	    	    // This mirrors allocateUID. When there is no last-assigned attribute, the
    	    	    // first candidate is 600.
    	    	    int intLastAssignedGid = 599;

                if (this.uamPosixGidNumberLastAssigned != null) {
                        ValueComponent oldLastAssignedGidvc = 
                            (ValueComponent)this.uamPosixGidNumberLastAssigned.getValueComponents().nextElement();
                        intLastAssignedGid = Integer.parseInt(oldLastAssignedGidvc.toString());
                }
    	    	    
                    boolean status = true;

                    int previousIntGid = intLastAssignedGid;
                    
                    // The gid counter advances only while it equals previousIntGid, as in the uid
                    // loop.
                    do {

                            //keep incrementing the gid
                            if(previousIntGid == intLastAssignedGid) {
                                intLastAssignedGid++;
                                previousIntGid++;
                            }
                            
                            // Past the end, the lowest free gid from start is reused only when
                            // reuse is "true". Otherwise the candidate stays above the end.
                            if(intLastAssignedGid > this.intEndGid) {
                                    ValueComponent oldGidReusevc = 
                                    (ValueComponent)this.uamPosixGidNumberReuse.getValueComponents().nextElement();
                                    Boolean boolGidReuse = new Boolean (oldGidReusevc.toString());
                                    if(boolGidReuse.toString().equals("true")) {
                                            ValueComponent startGidvc = 
                                            (ValueComponent)this.uamPosixGidNumberStart.getValueComponents().nextElement();
                                            int intStartGid = Integer.parseInt(startGidvc.toString());
                                            int unusedGid = getUnusedIDFromDeleteMap(this.uamPosixGidNumberDeletedMap, 
                                                                        intStartGid, 
                                                                        this.intEndGid);
                                            if(unusedGid != -1) {
                                                    intLastAssignedGid = unusedGid;
                                            }
                                    }
                            }
                            else {
                                    // This gid's bit is cleared, so it is skipped without a
                                    // directory search. status is still true, so the loop
                                    // continues.
                                    if(!isBitSetInDeleteMap(this.uamPosixGidNumberDeletedMap, 
                                                            intLastAssignedGid, 
                                                            this.intEndGid)) {
                                        //this gid is taken, move on to the next one
                                                continue;                                                                
                                    }
                            }
                            //compute whether the gid is already in use or not
                            String filter = String.valueOf(intLastAssignedGid);
                            // The directory search catches gids the map considers free but an
                            // existing object already holds.
                            status = isIDAlreadyInUse(filter, "gidNumber");
                            if(status) {
                                if(intLastAssignedGid <= this.intEndGid) {
                                    // The bit is cleared so the map agrees with the directory, and
                                    // the counter is put back so the next pass increments it.
                                    if(isBitSetInDeleteMap(this.uamPosixGidNumberDeletedMap, 
                                                intLastAssignedGid, this.intEndGid)) {
                                    //reset the bit in the delete map
                                    updateIDDeleteMap(this.uamPosixGidNumberDeletedMap, intLastAssignedGid, 0, false);
                                    //set the intLstAssignedGid back to the last Assigned Gid so that
                                    //its incremented in the next iteration
                                    intLastAssignedGid = previousIntGid;
                                    }
                            }
                            
                        }                  
                        
                    } while(status);
                    
                    if (intLastAssignedGid > this.intEndGid) {
                            
                    }
    	    	    
                    // The counter is returned only. Persisting it is done by
                    // updateLastAssignedGIDAttribute.
                    return new Integer(intLastAssignedGid).toString();
    	    	    
    	    } catch(Exception ex) {
    	    	    // Any failure gives null, including calls on an instance built for users,
    	    	    // where the gid attributes are null.
    	    	    return null;
    	   }	
    }
    
    /**
     * This method stores the given gid as the last assigned gid of the Posix Config
     * and removes it from the delete map.
     *
     * @param groupIDAttribString An String representing <code>gid</code> of a Group object
     * @return A boolean representing whether the gid string is updated in eDirectory or not.
     */
    public boolean updateLastAssignedGIDAttribute(String groupIDAttribString) {
        try {
        	    ValueComponent oldLastAssignedGidvc = 
                (ValueComponent)this.uamPosixGidNumberLastAssigned.getValueComponents().nextElement();
                // A non-numeric gid throws here and the method returns false.
                ValueComponent groupIDvc = 
                    syntaxGID.createValueComponent(new Integer(groupIDAttribString));
                int intgroupID = Integer.parseInt(groupIDvc.toString());
                
                //check whether this gid is in the delete map
                    String filter = String.valueOf(intgroupID);
                    if(isBitSetInDeleteMap(this.uamPosixGidNumberDeletedMap, 
                                        intgroupID, this.intEndGid) &&
                        isIDAlreadyInUse(filter, "gidNumber")) {
                }
                // Gids of 99 or below never replace the stored counter, but they are still cleared
                // from the map when in range.
                if(intgroupID > 99) {
                        this.uamPosixGidNumberLastAssigned.replaceComponent(oldLastAssignedGidvc, groupIDvc);
                        ndsNS.update(nsObj);
                }
                //remove the id from the deletemap
                if(intgroupID <= this.intEndGid)
                    updateIDDeleteMap(this.uamPosixGidNumberDeletedMap, intgroupID, 0, false);
                // True only means no exception reached here. A failed map write is not reported.
                return true;
        } catch(Exception ex) {
            return false;
        }
    }
    /**
     * This method de allocates the GID passed as a parameter
     *
     * @param groupIDAttrString An String representing <code>gid</code> of a Group object
     */    
    public void deAllocateGID(String groupIDAttrString) {
        // A non-numeric string throws NumberFormatException to the caller, since there is no catch
        // here.
        int groupIDAttr = new Integer(groupIDAttrString).intValue();
        // Only gids within the end are recorded as free. Larger ones are not tracked in the map.
        if(groupIDAttr <= this.intEndGid) {
            updateIDDeleteMap(this.uamPosixGidNumberDeletedMap, groupIDAttr, 1, false);
        }
    }
}
