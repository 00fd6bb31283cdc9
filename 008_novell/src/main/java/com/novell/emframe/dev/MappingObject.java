package com.novell.emframe.dev;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.LongValue;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.CaseIgnoreListFacade;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.application.console.snapin.ObjectEntry;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.StringTokenizer;

/**
 * This class is responsible for mapping NDS Names and LDAP Names
 */
public class MappingObject {

    private static final String MAPKEY_NDS_NAME   = "NDSName";
    private static final String MAPKEY_LDAP_NAMES = "LDAPNames";
    private static final String MAPKEY_DELIMITER  = "$";
    
    private static int DEFAULT_CLEAR_PORT = 389;
    private static int DEFAULT_SSL_PORT   = 636;

    // Hash Tables for mapping from NDS to LDAP and LDAP to NDS
    //------------------------------------------------------------
    private HashMap LDAPClassToNDSTable = new HashMap();
    private HashMap LDAPAttributeToNDSTable = new HashMap();

    private HashMap NDSClassToLDAPTable = new HashMap();
    private HashMap NDSAttributeToLDAPTable = new HashMap();
    //------------------------------------------------------------

    //------------------------------------------------------------
    // Cached values so we don't have to keep asking the attributes
    private String cachedIpAddress = null;
    private int cachedLDAPClearPort = -1;
    private int cachedLDAPSSLPort = -1;
    private String treeNameNoDots = null;
    private NDSNamespace ndsns;
    //------------------------------------------------------------

    /**
     * Constructor
     */
    public MappingObject(ObjectEntry ncpServerOE,
        String inipAddress, String allNDSClassNames[], String allNDSAttrNames[])
        throws NamespaceException, SPIException {

        // Save reference to namespace
        ndsns = (NDSNamespace)ncpServerOE.getNamespace();

        // Initialize LDAP ClassToNDS and LDAP AttributeToNDS Hash Tables
        readMappingTableFromNDS(ncpServerOE);

        // For all NDS Classes and Attributes not in hash table, map
        // automatically to LDAP name.
        completeAutoMapping(allNDSClassNames, NDSClassToLDAPTable, LDAPClassToNDSTable);
        completeAutoMapping(allNDSAttrNames, NDSAttributeToLDAPTable, LDAPAttributeToNDSTable);

        // Cache the LDAP IP of the NCP Server we just mapped
        cachedIpAddress = inipAddress;

        // Cache the name of the NDS Tree w/out dots (.) on either side
        StringBuffer sb = new StringBuffer( ncpServerOE.getRoot().getName() );
        // A single "." is left as it is. A trailing dot is kept when it is escaped with a
        // backslash, so "\." stays a literal dot.
        int slen = sb.length();
        if( slen > 1 && sb.charAt(0) == '.' ){
            sb.deleteCharAt(0);
            slen--;
        }
        // slen was already reduced above, so this checks the last character of the shortened
        // buffer.
        if( slen >= 2 && sb.charAt(slen-1) == '.' && sb.charAt(slen-2) != '\\' ){
            sb.deleteCharAt(slen-1);
        }
        treeNameNoDots = sb.toString();
    }


    /**
     * getLDAPIpAddress
     */
    public String getLDAPIpAddress(){
        return cachedIpAddress;
    }

    /**
     * getLDAPClearPort
     */
    public int getLDAPClearPort(){
        return cachedLDAPClearPort;
    }

    /**
     * getLDAPSSLPort
     */
    public int getLDAPSSLPort(){
        return cachedLDAPSSLPort;
    }


    /**
     * LDAPClassToNDS
     */
    public String LDAPClassToNDS(String LDAPClassName){
        // Every table is keyed by the lower-cased name, so lookups ignore case. The returned value
        // keeps the case of the source. This throws NullPointerException on a null name and
        // returns null when there is no mapping.
        String retStr = (String)LDAPClassToNDSTable.get(LDAPClassName.toLowerCase());
        return retStr;
    }


    /**
     * LDAPAttributeToNDS
     */
    public String LDAPAttributeToNDS(String LDAPAttributeName){
        String retStr = (String)LDAPAttributeToNDSTable.get(LDAPAttributeName.toLowerCase());
        return retStr;
    }


    /**
     * NDSClassToLDAP
     */
    public String[] NDSClassToLDAP(String NDSClassName){
        // The returned array is the same array held in the table, not a copy.
        String[] retStrArr = (String[])NDSClassToLDAPTable.get(NDSClassName.toLowerCase());
        return retStrArr;
    }


    /**
     * NDSAttributeToLDAP
     */
    public String[] NDSAttributeToLDAP(String NDSAttributeName){
        String[] retStrArr = (String[])NDSAttributeToLDAPTable.get(NDSAttributeName.toLowerCase());
        return retStrArr;
    }


   /**
    * Auto maps any NDS names that are missing from the provided hashMap
    */
    private void completeAutoMapping(String ndsCasedNames[], HashMap ndsToLDAPMap, HashMap ldapToNDSMap) {

        for( int jj=0; jj < ndsCasedNames.length; jj++ ) {

        	String ndsLowerName = ndsCasedNames[jj].toLowerCase();
            // Names that were already mapped by the eDirectory tables keep their mapping. Only
            // names that are missing are filled in.
            if( !ndsToLDAPMap.containsKey(ndsLowerName)) {

                // Auto map calculated LDAP name into map
                String ldapCasedName = autoMapToLDAPName(ndsCasedNames[jj]);
                String ldapLowerName = ldapCasedName.toLowerCase();

                String oneArray[] = { ldapCasedName };
                ndsToLDAPMap.put(ndsLowerName, oneArray);

                // LDAP to NDS array
                if( !ldapToNDSMap.containsKey(ldapLowerName)){
                    ldapToNDSMap.put(ldapLowerName, ndsCasedNames[jj]);
                }

            }
        }
    }


   /**
    * Auto map chars from NDS string and return LDAP string
    */
    private String autoMapToLDAPName(String ndsName){

        char inNDSArr[] = ndsName.toCharArray();
        char newLDAPArr[] = new char[inNDSArr.length];
        int newcc=0;
        for( int cc=0; cc < inNDSArr.length; cc++ ) {
            // copy current char into new array
            if( inNDSArr[cc] != ' ' && inNDSArr[cc] != ':' ){
                newLDAPArr[newcc++] = inNDSArr[cc];
            }
        }

        // if any chars are missing, make the first char lower case
        if( newcc != inNDSArr.length ) {
            // For example, "Given Name" becomes "givenName" and "CN" stays "CN". Names made only
            // of spaces and colons leave newcc at 0, and this still writes to index 0.
            newLDAPArr[0] = Character.toLowerCase(newLDAPArr[0]);
        }

        // return the new LDAP string
        return String.valueOf(newLDAPArr,0,newcc);
    }


   /**
    * For debugging: Dump all the keys in the table
    */
    private void dumpTable(String hName, HashMap dumpMap, boolean doSort) {

    	int padsize = 20;
    	String padStr = new String("------------------------------");

    	System.out.println("----------------------------------------------------------");
    	System.out.println("Dumping " + dumpMap.size() + " keys in \"" + hName + "\"");

    	String allArray[] = new String[dumpMap.size()];
    	allArray = (String [])dumpMap.keySet().toArray(allArray);

    	// If required, sort the keys before displaying
    	if( doSort ) {
    		Arrays.sort(allArray);
    	}

        for( int zz=0; zz < allArray.length; zz++ ) {
        	String keyName = allArray[zz];

        	// Create string for padding
        	int padLen = Math.max(padsize - keyName.length(), 1);
        	String padOut = padStr.substring(0,padLen);

        	// String
        	String valName = null;
        	Object valObj = dumpMap.get(keyName);
        	// Values in the LDAP-to-NDS tables are Strings, and values in the NDS-to-LDAP tables
        	// are String arrays.
        	if( !( valObj instanceof String) ){
        		StringBuffer valBuff = new StringBuffer("");
        		String valArr[] = (String[])valObj;
        		for( int vv=0; vv < valArr.length; vv++ ) {
        			if( vv > 0 ) {
                		valBuff.append(", ");
        			}
                    valBuff.append(valArr[vv]);
                 }
                 valName = valBuff.toString();
        	} else {
        		valName = (String)valObj;
        	}

        	String preName;
        	if( zz < 10 ){
        		preName = "    " + zz;
        	} else {
        		preName = "   " + zz;
        	}

        	System.out.println( preName + " \"" + keyName + "\"" + padOut +
        		"-> \"" + valName + "\"" );
        }

    	System.out.println("DONE Dumping " + dumpMap.size() + " keys in \"" + hName + "\"");
    	System.out.println("----------------------------------------------------------");
    }


    /**
     * Initialize the mapping tables by reading the Mapping Information from eDir.
     * Chained Server Objects, CN=LDAP Server, CN=LDAP Group, LDAP Class Map and LDAP Attribute Map
     */
    private void readMappingTableFromNDS(ObjectEntry ncpServerOE) throws SPIException {

    	//##############################
    	// Attempt to Get LDAPServerDN
    	//##############################
    	if( ncpServerOE == null ) {
    		// An early return leaves the ports at -1, so the port getters return -1 unless an LDAP
    		// Server object was found.
    		return;
    	}

        boolean isOldStyleMapping = false;

    	ObjectEntry ldapServerOE = null;
    	NSObject ncpServerNSObject = ndsns.getDetails(ncpServerOE);
    	NDSObjectAttribute ldapServerAttr = (NDSObjectAttribute)ncpServerNSObject.getAttribute("LDAP Server");
    	if( ldapServerAttr != null ){
    		Enumeration ldnValues = ldapServerAttr.getValueComponents();
    		if( ldnValues.hasMoreElements() ){

    			// Create OE from supplied LDAP DN
    			StringValue ndsLDAPNameAttr = (StringValue)ldnValues.nextElement();
    			String ndsLDAPNameStr = ndsLDAPNameAttr.getValue();
            	// Only the first value of the multi-valued attribute is used.
            	ldapServerOE = ndsns.getObjectEntry( ncpServerOE.getRoot(), ndsLDAPNameStr );
    		}
    	}

    	//##############################
    	// Attempt to Get LDAPGroupDN
    	//##############################
    	if( ldapServerOE == null ){
        	return;
    	}

    	ObjectEntry ldapGroupOE = null;
    	NSObject ldapServerNSObject = ndsns.getDetails( ldapServerOE );

        // Read Clear Port if available, but if not, set to default
    	//---------------------------------------------------------
    	NDSObjectAttribute ldapClearAttr = (NDSObjectAttribute)ldapServerNSObject.getAttribute("LDAP TCP Port");
    	if( ldapClearAttr != null ){
    		Enumeration ldnValues = ldapClearAttr.getValueComponents();
    		if( ldnValues.hasMoreElements() ){
    			cachedLDAPClearPort = (int)((LongValue)ldnValues.nextElement()).getValue();
    		}
    	}
    	// -1 is the unread marker. A missing attribute, or one with no values, gives the
    	// well-known LDAP default port.
    	if( cachedLDAPClearPort == -1 ){
    		cachedLDAPClearPort = DEFAULT_CLEAR_PORT;
    	}

        // Read SSL Port if available, but if not, set to default
    	//---------------------------------------------------------
    	NDSObjectAttribute ldapSSLAttr = (NDSObjectAttribute)ldapServerNSObject.getAttribute("LDAP SSL Port");
    	if( ldapSSLAttr != null ){
    		Enumeration ldnValues = ldapSSLAttr.getValueComponents();
    		if( ldnValues.hasMoreElements() ){
    			cachedLDAPSSLPort = (int)((LongValue)ldnValues.nextElement()).getValue();
    		}
    	}
    	if( cachedLDAPSSLPort == -1 ){
    		cachedLDAPSSLPort = DEFAULT_SSL_PORT;
    	}

    	// Read LDAPGroup attr if available
    	//---------------------------------------------------------
    	NDSObjectAttribute ldapGroupAttr = (NDSObjectAttribute)ldapServerNSObject.getAttribute("LDAP Group");
    	if( ldapGroupAttr != null ){
    		Enumeration ldnValues = ldapGroupAttr.getValueComponents();
    		if( ldnValues.hasMoreElements() ){

    			// Create OE from supplied LDAP DN.
    			StringValue ndsLDAPNameAttr = (StringValue)ldnValues.nextElement();
    			String ndsLDAPNameStr = ndsLDAPNameAttr.getValue();

            	// Create an object entry from the string
            	ldapGroupOE = ndsns.getObjectEntry( ncpServerOE.getRoot(), ndsLDAPNameStr );
    		}
    	}

    	//##############################
    	// Attempt to Get LDAP Class Objects
    	//##############################
    	if( ldapGroupOE == null ){
    		return;
    	}

    	NSObject ldapGroupNSObject = ndsns.getDetails( ldapGroupOE );

    	// Read LDAPGroup attr ldapClassList if available
    	//---------------------------------------------------------
    	// New and Old Style Mapping
    	NDSObjectAttribute classMap = (NDSObjectAttribute)ldapGroupNSObject.getAttribute("ldapClassList");
    	// A missing new-style attribute switches to old style for both maps. The old-style parser
    	// then reads the old-style attributes of both maps.
    	if( classMap == null ) {
    		classMap = (NDSObjectAttribute)ldapGroupNSObject.getAttribute("LDAP Class Map v11");
    		isOldStyleMapping = true;
    		if( classMap == null ){
    			return;
    		}
    	}

    	// Read LDAPGroup attr ldapAttributeList if available
    	//---------------------------------------------------------
    	// New and Old Style Mapping
    	NDSObjectAttribute attrMap = (NDSObjectAttribute)ldapGroupNSObject.getAttribute("ldapAttributeList");
        if( attrMap == null ) {
        	attrMap = (NDSObjectAttribute)ldapGroupNSObject.getAttribute("LDAP Attribute Map v11");
        	isOldStyleMapping = true;
        	if( attrMap == null ){
        		return;
        	}
        }
        // The mapping tables are filled only when the server, group and both map attributes are
        // all found. Otherwise the maps are left for completeAutoMapping alone.
        if( isOldStyleMapping )
            initializeOldStyleMappingTables(
                (NDSObjectAttribute)ldapGroupNSObject.getAttribute("LDAP Class Map v11"),
                (NDSObjectAttribute)ldapGroupNSObject.getAttribute("LDAP Attribute Map v11"));
        else
            initializeNewStyleMappingTables(classMap, attrMap);
    }


   /**
    * New Style Mapping
    */
    private void initializeNewStyleMappingTables(NDSObjectAttribute classMapAttr,
                                                 NDSObjectAttribute attrMapAttr) {
        if (classMapAttr == null || attrMapAttr == null)
        {
            return;
        }

        NDSObjectAttribute[] mapAttrs = {classMapAttr, attrMapAttr};
        for (int mapType = 0; mapType < mapAttrs.length; mapType++)
        {
            Enumeration valueSet = mapAttrs[mapType].getValueComponents();

            while (valueSet.hasMoreElements())
            {
                ValueList valueList = (ValueList) valueSet.nextElement();
                CaseIgnoreListFacade cilFacade =
                    (CaseIgnoreListFacade) valueList.createFacade();
                if (cilFacade != null){
                    String[] ciStrings = cilFacade.getStrings();
                    if (ciStrings != null){
                        String ndsName = "";
                        String[] ldapNameArray = null;
                        for (int j = 0; j < ciStrings.length; j++){
                            // Only the first two strings of each case-ignore list count: index 0
                            // is the NDS name and index 1 is the LDAP names. Any later strings are
                            // ignored.
                            switch (j){
                                case 0:
                                    ndsName = getValueString(MAPKEY_NDS_NAME, ciStrings[j]);
                                    break;
                                case 1:
                                    ldapNameArray = getValueStrings(MAPKEY_LDAP_NAMES, ciStrings[j]);
                                    break;
                                default:
                                    break;
                            }
                        }
                        // This compares references with "" rather than string contents. Entries
                        // are stored only when the first string carries an NDSName= part and the
                        // second carries LDAPNames=.
                        if ((ndsName != "") && (ldapNameArray != null)){
                            switch (mapType){
                                case 0:
                                    for( int x=0; x < ldapNameArray.length; x++ ){
                                        // Map all the different variations of the LDAP name to single NDS Class
                                        LDAPClassToNDSTable.put(ldapNameArray[x].toLowerCase(), ndsName);
                                    }
                                    // The LDAP array is stored as parsed, so NDSClassToLDAP
                                    // returns these names in the order they appear in the
                                    // attribute value.
                                    NDSClassToLDAPTable.put(ndsName.toLowerCase(), ldapNameArray);
                                    break;
                                case 1:
                                    for( int x=0; x < ldapNameArray.length; x++ ){
                                        // Map all the different variations of the LDAP name to single NDS Attr
                                        LDAPAttributeToNDSTable.put(ldapNameArray[x].toLowerCase(), ndsName);
                                    }
                                    NDSAttributeToLDAPTable.put(ndsName.toLowerCase(), ldapNameArray);
                                    break;
                            }
                        }
                    }
                }
            }
        }
    }


   /**
    * New Style Mapping
    */
    private String getValueString(String key, String nameValuePair){
        String keyEquals = key + "=";
        int valueIndex = nameValuePair.indexOf(keyEquals);
        if (valueIndex > -1) {
        	// Everything after "key=" is taken, so "NDSName=Surname" gives "Surname". The key may
        	// appear anywhere in the string, not only at its start.
        	return nameValuePair.substring(valueIndex + keyEquals.length());
        } else {
        	return "";
        }
    }


   /**
    * New Style Mapping
    */
    private String[] getValueStrings(String key, String nameValuePair)
    {
        String keyEquals = key + "=";
        int valueIndex = nameValuePair.indexOf(keyEquals);
        String value = "";
        String[] list = null;
        if (valueIndex > -1){
        	// "LDAPNames=" followed by nothing gives null, not an empty array.
        	if (nameValuePair.length() > valueIndex + keyEquals.length()){
        		value = nameValuePair.substring(valueIndex + keyEquals.length());
        		// Values are split on "$" and trimmed, so "LDAPNames=cn $ commonName" gives {"cn",
        		// "commonName"}. Empty tokens are dropped.
        		StringTokenizer st = new StringTokenizer(value, MAPKEY_DELIMITER);
        		list = new String[st.countTokens()];
        		for (int i = 0; st.hasMoreTokens(); i++){
        			list[i] = st.nextToken().trim();
        		}
                return list;
        	}
            return list;
        }
        else{
            return list;
        }
    }


   /**
    * Old Style Mapping
    */
    private void initializeOldStyleMappingTables(NDSObjectAttribute classMapAttr,
                                                 NDSObjectAttribute attrMapAttr) {

        if (classMapAttr == null || attrMapAttr == null)
        {
            return;
        }

        NDSObjectAttribute[] mapAttrs = {classMapAttr, attrMapAttr};
        for (int mapType = 0; mapType < mapAttrs.length; mapType++)
        {
            Enumeration valueSet = mapAttrs[mapType].getValueComponents();

            // Only the first value of each attribute is decoded. Any further values are ignored.
            if (valueSet.hasMoreElements())
            {
                HexValue hexVal = (HexValue) valueSet.nextElement();
                byte[] mappings = hexVal.getValue();
                String[][] mapArray = new String[2][];

                int index = 0;

                // Returning here also skips the attribute map when the class map has no bytes.
                if (mappings == null){
                    return;
                }

                //skip (int)version
                index += 4;

                //find number of attributes mapped
                int attrCounts = 0;
                // check first byte
                if (mappings[index] >= 0){
                    attrCounts += (int)mappings[index];
                }
                else{
                    // Bytes are signed in Java, so a negative byte is moved into 0..255 by adding
                    // 256. For example, 0xFF reads as -1 and becomes 255.
                    attrCounts += (256 + (int)mappings[index]);
                }
                // check second byte
                if (mappings[index + 1] >= 0){
                    // The count is two bytes, low byte first. Bytes 0x05 0x01 give 5 + 1*256 = 261
                    // entries.
                    attrCounts += ((int)mappings[index + 1]) * 256;
                }
                else{
                    attrCounts += ((256 + (int)mappings[index + 1]) * 256);
                }
                //Following are the alias/actual name pairs, the values need
                //to be converted to their Unicode equivalent by combining
                //two bytes into a Unicode character.
                mapArray[0] = new String[attrCounts];
                index+=2;
                for(int i=0; i<attrCounts; i++)
                {
                        // Each entry starts with three bytes this loop does not read, then a
                        // one-byte character count.
                        index+=3;
                        // The length byte is read signed, so a length of 128 or more comes out
                        // negative and the char array allocation throws
                        // NegativeArraySizeException.
                        int stringLength = mappings[index];
                        int j;
                        char charArray[] = new char[stringLength];
                        index++;
                        for(j=0; j<stringLength; j++){
                            int tmpInt1 = (int)mappings[index];
                            int tmpInt2 = (int)mappings[index+1];
                            //conversion of switched bytes back for ncpengine.
                            tmpInt1 = tmpInt1 & 0xFF;
                            tmpInt2 = tmpInt2 & 0xFF;
                            // Each character is two bytes, low byte first: bytes 0x41 0x00 give
                            // 0x0041, 'A'. Masking with 0xFF first stops a negative byte from
                            // sign-extending into the high bits.
                            int tmpInt = ( tmpInt2 << 8 ) | tmpInt1;
                            char tmpChar = (char)tmpInt;
                            Character tmpCh = new Character(tmpChar);
                            charArray[j] = tmpCh;
                            index+=2;
                        }
                        mapArray[0][i] = new String(charArray);
                }
                // A second counted list follows, with the same layout as the first. Its entries
                // pair by position with the first list, so list 0 holds the LDAP names and list 1
                // holds the NDS names.
                attrCounts = 0;
                // check first byte
                if (mappings[index] >= 0){
                    attrCounts += ((int)mappings[index]);
                }
                else{
                    attrCounts += (256 + (int)mappings[index]);
                }
                // check second byte
                if (mappings[index + 1] >= 0){
                    attrCounts += (((int)mappings[index + 1]) * 256);
                }
                else{
                    attrCounts += (((256 + (int)mappings[index + 1]) * 256));
                }
                mapArray[1] = new String[attrCounts];
                index+=2;
                for(int i=0; i<attrCounts; i++)
                {
                    index+=3;
                    int stringLength = mappings[index];
                    int j;
                    char charArray[] = new char[stringLength];
                    index++;
                    for(j=0; j<stringLength; j++){
                        int tmpInt1 = (int)mappings[index];
                        int tmpInt2 = (int)mappings[index+1];
                        //conversion of switched bytes back for ncpengine.
                        tmpInt1 = tmpInt1 & 0xFF;
                        tmpInt2 = tmpInt2 & 0xFF;
                        int tmpInt = ( tmpInt2 << 8 ) | tmpInt1;
                        char tmpChar = (char)tmpInt;
                        Character tmpCh = new Character(tmpChar);
                        charArray[j] = tmpCh;
                        index+=2;
                    }
                    mapArray[1][i] = new String(charArray);
                }

                switch (mapType)
                {
                case 0 :    // Class Mapping
                    // This assumes both lists have the same length. If the second list is shorter,
                    // this throws ArrayIndexOutOfBoundsException.
                    for( int x=0; x < mapArray[0].length; x++ ){
                        // Map all the different variations of the LDAP name to single NDS Class
                        LDAPClassToNDSTable.put(mapArray[0][x].toLowerCase(), mapArray[1][x]);
                        // and add it to the list of NDS to LDAP Name mappings
                        String ldapNames[] = (String[])NDSClassToLDAPTable.get(mapArray[1][x].toLowerCase());
                        if( ldapNames != null ){
                            NDSClassToLDAPTable.put(mapArray[1][x].toLowerCase(),
                                appendStrToArray(ldapNames, mapArray[0][x]));
                        } else {
                            String oneArray[] = { mapArray[0][x] };
                            NDSClassToLDAPTable.put(mapArray[1][x].toLowerCase(), oneArray);
                        }
                    }
                    break;
                case 1 :    // Attribute mapping
                    for( int x=0; x < mapArray[0].length; x++ ){
                        // Map all the different variations of the LDAP name to single NDS Attr
                        LDAPAttributeToNDSTable.put(mapArray[0][x].toLowerCase(), mapArray[1][x]);
                        // and add it to the list of NDS to LDAP Name mappings
                        String ldapNames[] = (String[])NDSAttributeToLDAPTable.get(mapArray[1][x].toLowerCase());
                        if( ldapNames != null ){
                            NDSAttributeToLDAPTable.put(mapArray[1][x].toLowerCase(),
                                appendStrToArray(ldapNames, mapArray[0][x]));
                        } else {
                            String oneArray[] = { mapArray[0][x] };
                            NDSAttributeToLDAPTable.put(mapArray[1][x].toLowerCase(), oneArray);
                        }
                    }
                    break;
                default :
                    break;
                }
            }
        }
    }

   /**
    * Old Style Mapping
    */
    private String[] appendStrToArray(String[] origArray, String add) {

    	// Always returns a new array one longer than origArray, with add last. The original array
    	// is not changed.
    	if( origArray == null || add == null ){
    		return null;
    	}

    	String[] newArray = new String[origArray.length+1];

    	// Copy old array into new array
    	for( int i=0; i < origArray.length; i++ ){
    		newArray[i] = origArray[i];
    	}

    	// Copy new string into new array
    	newArray[newArray.length-1] = add;

    	return newArray;
    }


    //-------------------------------------------------------------------------
    // LDAPNameToNDSName
    //-------------------------------------------------------------------------

    /*
    *  DESCRIPTION:
    -----------------
        LDAPNameToNDSName translates an LDAP based name to an NDS based name.
        Leading spaces are skipped. The name is parsed with a small state
        machine: before type, before value, in value, in quoted value,
        before LDAP separator, in hex string and in hex pair.

        Within a quoted value, NDS delimiters and the escape char are
            escaped for NDS.
        Outside of a quoted value, an unescaped LDAP special char is an
            error, escaped hex pairs are decoded and NDS delimiters are
            escaped for NDS.
        On error an empty string is returned.

    *SEE: NDSNameToLDAPName
    ------------------------------------------------------------------------------
    */

    /**
     * This char defines the delimiter of Type Value.
     */
    static char DELIM_VALUE = '=';

    /**
     * Differentiated list delimiter.
     */
    static char DELIM_DV = '+';

    /**
     * RDN delimiter.
     */
    static char DELIM_DF_RDN = '.';

    /**
     * This char defines the escape char of rules close to X500 or LDAP.
     */
    static char DELIM_DF_ESCAPE = '\\';

    static char NDS_SEPARATOR = DELIM_DF_RDN;

    static int ERR_DN_TOO_LONG = -353;

    static int ERR_ILLEGAL_DS_NAME = -610;

    static int LDAP_INVALID_DN_SYNTAX = 34;


    /**
     * '+' separates the values of a multi-valued RDN, and ',' or ';' separates RDNs.
     */
    static boolean LDAPSEPARATOR(char c){return((c == ',') || (c == ';') || (c == '+'));}
    static boolean SPACE(char c){return((c == ' ') || (c == '\n'));}
    static boolean LDAPNEEDSESCAPE(char c){return((c == '"') || (c == ',') || (c == '+') || (c == '<') || (c == '>') || (c == ';') || (c == '\\'));}
    static boolean NDAPNEEDSESCAPE (char c){return ((c == DELIM_DF_RDN) ||(c == DELIM_DV) ||(c == DELIM_VALUE) ||(c == DELIM_DF_ESCAPE));}
    static boolean LDAPMAYESCAPE(char c){return((c == '#') || (c == '=') || (c == ' '));}
    /**
     * Letters are compared lower-case only, so callers lower-case both characters first.
     */
    static boolean LDAPHEXPAIR(char c1,char c2){return((LDAPDIGIT(c1) || (c1 >= 'a') && (c1 <= 'f')) && (LDAPDIGIT(c2) || (c2 >= 'a') && (c2 <='f')));}
    static boolean LDAPATTRTYPECHAR(char c){return ((((c)>= '0')&& ((c) <= '9'))) ||(((c)>= 'a')&& ((c) <= 'z')) ||(((c)>= 'A')&& ((c) <= 'Z')) ||(c== '-') ||(c== '.');}
    static boolean LDAPDIGIT(char c){return((c >= '0') && (c <= '9'));}
    static boolean LDAPALPHA(char c){return (((c >= 'a') && (c <= 'z')) || ((c >= 'A') && (c <= 'Z')));}
    static boolean NDSDELIMITER(char c){return((c == DELIM_VALUE) || (c == DELIM_DV) || (c == DELIM_DF_RDN));};
    static boolean NDSSEPARATOR(char c){return(c == DELIM_DF_RDN);}
    static boolean NDSESCAPE(char c){return(c == DELIM_DF_ESCAPE);}
    /**
     * cOut comes in only as a scratch value and is overwritten. For example, '4','1' gives 0x41,
     * which is 'A'.
     */
    static char hexCharsToChar(char c1,char c2,char cOut){
        if((c1 >= '0') && (c1 <= '9'))
           cOut = (char) (c1 - '0');
        else // otherwise (c1 >= 'a') && (c1 <= 'f') so:
           cOut = ( char )(10 + c1 - 'a');
        cOut <<= 4; // shift by 4 binary positions, that is one hex position
        if((c2 >= '0') && (c2 <= '9'))
           cOut += (char) ( c2 - '0');
        else // otherwise (c2 >= 'a') && (c2 <= 'f') so:
           cOut += (char) (10 + c2 - 'a');
        return cOut;
    }

    // parser states
    static final int B4TYPE     = 0;
    static final int INTYPE     = 1;
    static final int B4EQUAL    = 2;
    static final int B4VALUE    = 3;
    static final int INVALUE    = 4;
    static final int INQUOTEDVALUE = 5;
    static final int B4LDAPSEPARATOR = 6;
    static final int INHEXSTRING = 7;
    static final int INHEXPAIR   = 8;

    static final int MAX_DN_CHARS = 256;

    /**
     * This method converts an LDAP Distinguished Name to NDS.
     * @param ldapDN_s The String to convert from LDAP to NDS notation.
     * @param typed whether the NDS name gets typed attribute names
     * @param addTreeName whether the tree name is added to the NDS name
     * @return The string that contains the NDS translation.
     */
    public String LDAPNameToNDSName(String ldapDN_s,
                                    boolean typed,
                                    boolean addTreeName){

        // Call the static version with even more parameters
        return( LDAPNameToNDSName(ldapDN_s, typed, addTreeName,
                    this, this.treeNameNoDots) );
    }


    /**
     * This method converts an LDAP Distinguished Name to NDS.
     * @param ldapDN_s The String to convert from LDAP to NDS notation.
     * @return The string that contains the NDS translation.
     */
    public static String LDAPNameToNDSName(String ldapDN_s){

        // Call the static version with even more parameters
        return( LDAPNameToNDSName( ldapDN_s, false, false, null, null) );
    }


    private static String LDAPNameToNDSName(String ldapDN_s,
                                             boolean do_typed,
                                             boolean do_addTreeName,
                                             MappingObject mapObj,
                                             String treeNameNoDots){

        StringBuffer ldapDN = new StringBuffer(ldapDN_s);
        StringBuffer ndsDN = new StringBuffer();

        String retStr = new String();

        int curldapDNPos =0;
        int state = B4TYPE;
        char c = 0,c1 = 0,c2 = 0;

        // Handle case of empty name
        if( ldapDN.length() == 0 || ldapDN.charAt(0) == 0 )
            return retStr;

        // Handle tree name
        if( (do_addTreeName && treeNameNoDots != null) && (treeNameNoDots.length() != 0) )
        {
            // Add the tree name as a prefix to the name
            if( (do_typed && mapObj != null) ){
                // the mapping object is available and must map to typed names
                ndsDN.append("T=");
            }
            ndsDN.append(treeNameNoDots);
            ndsDN.append(NDS_SEPARATOR);
        }

        StringBuffer tmp = new StringBuffer();
        state = B4TYPE;

        // loop and check for LDAP Syntax
        for (curldapDNPos=0; curldapDNPos < ldapDN.length(); curldapDNPos++){

            // Ensure that the name is not too large.
            // The size is 256(SAFE_NAME_LEN);
            if (ndsDN.length() >= MAX_DN_CHARS){
                return retStr;
            }

            switch (state){
                case 0:  // B4TYPE
                    if( SPACE(ldapDN.charAt(curldapDNPos)) ) {
                        // skip leading space
                        break;
                    }

                    // Peek ahead to see if it makes sense
                    int tmpcurldapDNPos = curldapDNPos;
                    // This stops at the end of the buffer when a type has no '=' and no trailing
                    // space.
                    while( tmpcurldapDNPos < ldapDN.length() && (ldapDN.charAt(tmpcurldapDNPos) != '=') && !SPACE(ldapDN.charAt(tmpcurldapDNPos)) ){
                        // if this is an invalid attribute name char, return error
                        if( !LDAPATTRTYPECHAR(ldapDN.charAt(tmpcurldapDNPos))){
                            return retStr;
                        }
                        tmpcurldapDNPos++;
                    }

                    // If no valid attribute type, then return error
                    if( tmpcurldapDNPos == curldapDNPos || tmpcurldapDNPos == ldapDN.length() ){
                        return retStr;
                    }

                    // map the type name only for typed names
                    if( do_typed && mapObj != null ){
                        // Convert
                        char[] tmpBuf = new char[tmpcurldapDNPos-curldapDNPos];
                        ldapDN.getChars( curldapDNPos, tmpcurldapDNPos, tmpBuf, 0 );
                        String ldapAttrName = new String(tmpBuf);

                        // Verify that we got a string
                        if( ldapAttrName == null ){
                            return retStr;
                        }

                        // Lookup the NDS Attribute name
                        String ndsAttrName = mapObj.LDAPAttributeToNDS(ldapAttrName);

                        // can't be null and if we get back a null return error
                        if (ndsAttrName == null || ndsAttrName.length() == 0){
                            return retStr;
                        }

                        // Add the NDS Attribute name
                        ndsDN.append( ndsAttrName );
                        // Add equals after the name
                        ndsDN.append('=');
                    }

                    // skip ahead to the next state
                    curldapDNPos = tmpcurldapDNPos;

                    // skip up to the '=' or space
                    while( (ldapDN.charAt(tmpcurldapDNPos) != '=') && !SPACE(ldapDN.charAt(tmpcurldapDNPos)) ){
                        curldapDNPos++;
                    }

                    state=B4VALUE;

                    break;

                case 3:  // checking for beginning of value
                    // check for left double quote
                    if (ldapDN.charAt(curldapDNPos) == '\"')
                    {
                        state = INQUOTEDVALUE;
                        break;
                    }
                    else if (ldapDN.charAt(curldapDNPos) == '#')
                    {
                        state = INHEXSTRING;
                        break;
                    }

                    if (!SPACE(ldapDN.charAt(curldapDNPos)))
                    {
                        state = INVALUE;
                        // Stepping back one lets INVALUE process this same character on the next
                        // pass.
                        curldapDNPos--;
                        break;
                    }
                    break;

                case 4:       //  inValue
                    // chars that are special in NDS get escaped,
                    // a '\' in the value is doubled up

                    if (LDAPSEPARATOR( ldapDN.charAt(curldapDNPos)))
                    {
                        ndsDN.append(tmp);
                        tmp = new StringBuffer();
                        state = B4TYPE;
                        if (ldapDN.charAt(curldapDNPos) == '+'){
                            ndsDN.append(DELIM_DV);
                        }else{
                            ndsDN.append(NDS_SEPARATOR);
                        }
                        break;
                    }
                    // find last space
                    // if in front of legal separator, skip
                    // so the following value will be parsed as type
                    if (SPACE(ldapDN.charAt(curldapDNPos))){
                        int i = 1;
                        while (curldapDNPos + i < ldapDN.length() && SPACE(ldapDN.charAt(curldapDNPos + i))){
                          i++; // skip over any number of spaces
                        }

                        if (curldapDNPos + i >= ldapDN.length() || LDAPSEPARATOR(ldapDN.charAt(curldapDNPos + i))){
                            curldapDNPos = curldapDNPos + i - 1;
                            break;
                        }
                    }

                    // check for reverse solidus escape character,
                    // also check for escaped hex pairs
                    if (ldapDN.charAt(curldapDNPos) == DELIM_DF_ESCAPE)
                    {
                        // Escaped LDAP specials pass through without their backslash. Any NDS
                        // delimiter among them is then escaped again below, so "\+" becomes "\+"
                        // in NDS and "\," becomes ",".
                        if( LDAPNEEDSESCAPE( ldapDN.charAt(curldapDNPos + 1)) ||
                                LDAPMAYESCAPE( ldapDN.charAt(curldapDNPos + 1))){
                            curldapDNPos++;
                        }
                        else{
                            // get next two values and check for valid hex digits [0-9a-fA-F]
                            c1 = Character.toLowerCase(ldapDN.charAt(curldapDNPos + 1));
                            c2 = Character.toLowerCase(ldapDN.charAt(curldapDNPos + 2));
                            if( (( LDAPHEXPAIR(c1,c2 ) ))){
                                // c1 and c2 carry the pair into INHEXPAIR. The next pass decodes
                                // them and skips the second digit, so "\41" becomes 'A'.
                                state = INHEXPAIR;
                                break;
                            }
                            else{
                                // else error
                                return retStr;
                            }
                        }
                    }
                    else if( LDAPNEEDSESCAPE( ldapDN.charAt(curldapDNPos))){
                        return retStr;  // unescaped special char is error
                    }

                    if( NDAPNEEDSESCAPE( ldapDN.charAt(curldapDNPos))){
                        tmp.append(DELIM_DF_ESCAPE);
                    }

                    tmp.append(ldapDN.charAt(curldapDNPos));
                    break;

                case 5:  //  inQuotedValue
                    if (ldapDN.charAt(curldapDNPos) == '\"'){
                        // Quoted text is written straight to ndsDN, not to tmp, so it does not
                        // wait for a separator.
                        if (curldapDNPos + 1 < ldapDN.length() && ldapDN.charAt(curldapDNPos + 1) == 0){
                            ndsDN.append('\0');
                        }
                        state = B4LDAPSEPARATOR;
                    }else{
                        // still in value
                        if (ldapDN.charAt(curldapDNPos ) == DELIM_DF_ESCAPE){
                            curldapDNPos++;
                        }
                        if (NDSDELIMITER(ldapDN.charAt(curldapDNPos)) || NDSESCAPE(ldapDN.charAt(curldapDNPos))){
                            ndsDN.append(DELIM_DF_ESCAPE);
                            ndsDN.append(ldapDN.charAt(curldapDNPos));
                        }
                        else{
                            ndsDN.append(ldapDN.charAt(curldapDNPos));
                        }
                    }
                    break;

                case 6:  // b4ldapSeparator
                    if (LDAPSEPARATOR(ldapDN.charAt(curldapDNPos))){
                        if (ldapDN.charAt(curldapDNPos) == '+'){
                            ndsDN.append(DELIM_DV);
                        }else{
                            ndsDN.append(NDS_SEPARATOR);
                        }
                        state = B4TYPE;
                    }
                    break;

                case 7:
                    // If a value is encountered that is not hex digit,
                    //   move on to the separator
                    c1 = Character.toLowerCase(ldapDN.charAt(curldapDNPos));
                    c2 = Character.toLowerCase(ldapDN.charAt(curldapDNPos + 1));
                    if( LDAPHEXPAIR(c1,c2) ){
                        c = hexCharsToChar(c1,c2,c);
                        tmp.append(c);
                        curldapDNPos++;
                    }
                    else{
                        ndsDN.append(tmp);
                        tmp=new StringBuffer();
                        if (LDAPSEPARATOR(ldapDN.charAt(curldapDNPos))){
                            state = B4TYPE;
                            if (ldapDN.charAt(curldapDNPos) == '+')
                            {
                                ndsDN.append(DELIM_DV);
                            }
                            else
                            {
                                ndsDN.append(NDS_SEPARATOR);
                            }
                        }
                        else{
                            state = B4LDAPSEPARATOR;
                        }
                    }
                    break;

                case 8:  // inHexPair
                    c = hexCharsToChar(c1,c2,c);
                    tmp.append(c);
                    curldapDNPos++;
                    state = INVALUE;
                    break;
            }
        }

        // The last value has no separator after it, so it is still held in tmp here.
        if (tmp.length() > 0)
        {
            ndsDN.append(tmp);
        }
        retStr = new String(ndsDN);
        return retStr;
    }



    //-------------------------------------------------------------------------
    // NDSNameToLDAPName
    //-------------------------------------------------------------------------
    /*
    *  DESCRIPTION:
    -----------------
    *  NDSNameToLDAPName converts names from NDS typed format to LDAP format.
    *  Each NDS attribute type is mapped to its first LDAP name, the NDS
    *  separator '.' becomes ',' and '+' stays '+'.
    *  A leading space or '#' in a value and a trailing space before a
    *  separator are escaped as per LDAP rules, as are LDAP special chars.
    *  On error an empty string is returned.
    *
    *SEE: LDAPNameToNDSName
    --------------------------------------------------------------------------------
    */
    public String NDSNameToLDAPName(ObjectEntry ndsOE){

        // Convert OE into NDS Name string
        String ndsNameString = ndsns.getFullyTypedName(ndsOE);

        return( NDSNameToLDAPName(ndsNameString) );
    }


    /**
     * The input must be a fully typed NDS name, such as "CN=Bob.O=Acme". Each type is looked up in
     * the attribute table.
     */
    public String NDSNameToLDAPName(String NDSName_s)
    {
        StringBuffer ldapDN = new StringBuffer();
        StringBuffer ndsDN = new StringBuffer(NDSName_s);

        String retStr = new String();

        int curndsDNPos =0;

        int state = B4TYPE;

        //Get rid of leading '.'
        if (ndsDN.length() > 0 && ndsDN.charAt(curndsDNPos) == '.'){
            curndsDNPos++;
        }

        // Get rid of trailing period
        int tmpDNLen = ndsDN.length();
        if( tmpDNLen >= 2 && ndsDN.charAt(tmpDNLen-1) == '.' && (ndsDN.charAt(tmpDNLen-2) != '\\') ){
            ndsDN.deleteCharAt(tmpDNLen-1);
        }

        // loop and check for NDS Syntax
        for (; curndsDNPos < ndsDN.length(); curndsDNPos++)
        {
            // Ensure that the name is not too large.
            // The size is 256(SAFE_NAME_LEN);
            if (ldapDN.length() >= MAX_DN_CHARS){
                return retStr;
            }

            switch (state){
                case 0:  // Before Type
                    // find the end in type and copy to newDN
                    int tmpcurndsDNPos = curndsDNPos;
                    // An untyped component has no '=', and this scan then runs off the end and
                    // throws.
                    while( ndsDN.charAt(tmpcurndsDNPos) != '=' ){
                        tmpcurndsDNPos++;
                    }

                    // Verify that we got a length
                    if( tmpcurndsDNPos == curndsDNPos ){
                        return retStr;
                    }

                    // Convert
                    char[] tmpBuf = new char[tmpcurndsDNPos-curndsDNPos];
                    ndsDN.getChars( curndsDNPos, tmpcurndsDNPos, tmpBuf, 0 );
                    String ndsAttrName = new String(tmpBuf);

                    // Verify that we got a string
                    if( ndsAttrName == null ){
                        return retStr;
                    }

                    // lookup the ldap attribute name    (from NDS)
                    String ldapAttrNameArr[] = NDSAttributeToLDAP(ndsAttrName);
                    // Only the first LDAP name is used, so for attributes with several names the
                    // order of the mapping table decides the output.
                    if (ldapAttrNameArr == null || ldapAttrNameArr[0].length() == 0){
                        return retStr;
                    }

                    // We will always use the first LDAP name from the list of names
                    ldapDN.append(ldapAttrNameArr[0]);
                    ldapDN.append('=');

                    // position curndsDNPos past new name
                    curndsDNPos = tmpcurndsDNPos;
                    // do some peeking to find first value char
                    while( ( ndsDN.charAt(tmpcurndsDNPos) != '=') && !SPACE(ndsDN.charAt(tmpcurndsDNPos)))
                    {
                        curndsDNPos++;
                    }
                    state = B4VALUE;
                    continue;

                case 3:    // before value
                    if (ndsDN.charAt(curndsDNPos) == ' ' || ndsDN.charAt(curndsDNPos) == '#' )
                    {
                        // append reverse solidus if leading space, as per LDAP rules
                        ldapDN.append(DELIM_DF_ESCAPE);
                        ldapDN.append(ndsDN.charAt(curndsDNPos));
                        state = INVALUE;
                        continue;
                    }
                    state = INVALUE;
                    break;

                case 4:    // inValue
                    break;

                default:
                    return retStr;
                }

            // An NDS escape is dropped, and the next character is handled below. An escaped '.' or
            // '+' therefore stays in the value instead of ending the component.
            if (NDSESCAPE(ndsDN.charAt(curndsDNPos))){
                curndsDNPos++;
            }

            if ( (ndsDN.charAt(curndsDNPos) == NDS_SEPARATOR) || (ndsDN.charAt(curndsDNPos) == DELIM_DV) )
            {
                // This character is the one after an NDS escape, so an escaped delimiter is copied
                // literally and does not split the name.
                if (ndsDN.charAt(curndsDNPos - 1) != DELIM_DF_ESCAPE){
                    // LDAP requires a reverse solidus.
                    //   if a name has a trailing space, and is
                    //   to be followed by a separator, make sure
                    //   to stick a reverse solidus on
                    if (SPACE(ldapDN.charAt(ldapDN.length() - 1))){
                        char c = ldapDN.charAt (ldapDN.length() - 1);
                        ldapDN.insert(ldapDN.length() - 1, DELIM_DF_ESCAPE);
                        ldapDN.append(c);
                    }

                    state = B4TYPE;
                    if (ndsDN.charAt(curndsDNPos) == NDS_SEPARATOR ){
                        ldapDN.append(',');
                    }
                    else{
                        ldapDN.append('+');
                    }
                    continue;
                }
            }
            // LDAP specials are escaped in the output, so a value of "x,y" becomes "x\,y".
            if( LDAPNEEDSESCAPE(ndsDN.charAt(curndsDNPos))){
                ldapDN.append(DELIM_DF_ESCAPE);
            }
            ldapDN.append(ndsDN.charAt(curndsDNPos));
        }

        retStr = new String(ldapDN);
        return retStr;
    }

}
