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

import java.util.Enumeration;
import java.util.HashMap;
import java.util.StringTokenizer;

public class MappingObject 
{


   /*----------------------------------------------------------------------------------------------------------------------------
    *				General Constants
    *----------------------------------------------------------------------------------------------------------------------------
    */

	private static final String MAPKEY_NDS_NAME    = "NDSName";
	private static final String MAPKEY_LDAP_NAMES   = "LDAPNames";
   	private static final String MAPKEY_DELIMITER   = "$";


	private static int DEFAULT_CLEAR_PORT = 389;
	private static int DEFAULT_SSL_PORT = 636;

	private HashMap LDAPClassToNDSTable     = new HashMap();
	private HashMap LDAPAttributeToNDSTable = new HashMap();
	private HashMap NDSClassToLDAPTable     = new HashMap();
	private HashMap NDSAttributeToLDAPTable = new HashMap();

	private String cachedIpAddress     = null;
	private int    cachedLDAPClearPort = -1;
	private int    cachedLDAPSSLPort   = -1;

	private String treeNameNoDots = null;

	private NDSNamespace ndsns;

	// parser states used by the name conversion routines
	static final int B4TYPE          = 0;
	static final int INTYPE          = 1;
	static final int B4EQUAL         = 2;
	static final int B4VALUE         = 3;
	static final int INVALUE         = 4;
	static final int INQUOTEDVALUE   = 5;
	static final int B4LDAPSEPARATOR = 6;
	static final int INHEXSTRING     = 7;
	static final int INHEXPAIR       = 8;

	static final int MAX_DN_CHARS    = 256;




	/*-------------------------------------------------------------------------------------
		*			PUBLIC CONSTRUCTOR
 		*-------------------------------------------------------------------------------------
	 	*/

	/* pass in a the ipaddr as string */
	public MappingObject(ObjectEntry ncpServerOE, String inipAddress, String[] allNDSClassNames, String[] allNDSAttrNames) throws NamespaceException, SPIException
	{
		this.ndsns = (NDSNamespace) ncpServerOE.getNamespace();

		//first read in the mapping where defined into the mapping tables
		readMappingTableFromNDS(ncpServerOE);

		//second "automap" any NDS names passed into the routine that are not defined in the mapping tables yet
		completeAutoMapping(allNDSClassNames, NDSClassToLDAPTable, LDAPClassToNDSTable);	
		completeAutoMapping(allNDSAttrNames,  NDSAttributeToLDAPTable, LDAPAttributeToNDSTable);	

		//finally set up internal cache of other useful data
		cachedIpAddress = inipAddress;

		// The root entry's name is kept without a leading dot and without one unescaped trailing
		// dot, so it can be written straight in front of a converted DN followed by a single
		// separator.
		StringBuffer sb = new StringBuffer( ncpServerOE.getRoot().getName() );

		// Remove leading dot '.' if one exists.
		int slen = sb.length();
		// A lone "." is left as it is; only names longer than one char lose their leading dot.
		if ( slen > 1 && sb.charAt( 0 ) == '.' )
		{
			sb.deleteCharAt( 0 );
			slen--;
		}

		// Needs two chars so the char before the trailing dot can be checked for an escape; for
		// example "ACME." becomes "ACME" but "ACME\." is kept.
		if ( slen >= 2 )
		{
			// Remove trailing dot '.' if it was not escaped.  This routine
			// will not be able to handle case where dn ends in multiple escaped dots.  Those
			// dot at end should not be removed.

			if ( sb.charAt( slen - 1 ) == '.' &&
				 sb.charAt( slen - 2 ) != '\\'
			   )
			{
				sb.deleteCharAt( slen - 1 );
			}
		}
		treeNameNoDots = sb.toString();
	}


	/*-------------------------------------------------------------------------------------
		*			PUBLIC METHODS
	 	*-------------------------------------------------------------------------------------
		*/

	public String getLDAPIpAddress()
	{
		return cachedIpAddress;
	}


	public int getLDAPClearPort()
	{
		return cachedLDAPClearPort;
	}


	public int getLDAPSSLPort()
	{
		return cachedLDAPSSLPort;
	}


	/**
	 * All four tables are keyed in lowercase, so lookups ignore case; null is returned when there
	 * is no mapping.
	 */
	public String LDAPClassToNDS(String LDAPClassName)
	{
		String retStr = (String) LDAPClassToNDSTable.get(LDAPClassName.toLowerCase());
		return retStr;
	}


	public String LDAPAttributeToNDS(String LDAPAttributeName)
	{
		String retStr = (String) LDAPAttributeToNDSTable.get(LDAPAttributeName.toLowerCase());
		return retStr;
	}


	public String[] NDSClassToLDAP(String NDSClassName)
	{
		String[] retStrArr = (String[]) NDSClassToLDAPTable.get(NDSClassName.toLowerCase());
		return retStrArr;
	}


	public String[] NDSAttributeToLDAP(String NDSAttributeName)
	{
		String[] retStrArr = (String[]) NDSAttributeToLDAPTable.get(NDSAttributeName.toLowerCase());
		return retStrArr;
	}




	/*-------------------------------------------------------------------------------------
		*			METHODS FOR ADDING MAPPINGS
	 	*-------------------------------------------------------------------------------------
		*/

	private void completeAutoMapping(String[] ndsCasedNames, HashMap ndsToLDAPMap, HashMap ldapToNDSMap)
	{
		String ldapCasedName;   
		String[] oneArray;

		for (int jj = 0; jj < ndsCasedNames.length; jj++)
		{
			String ndsLowerName = ndsCasedNames[jj].toLowerCase();

			//first check if it is mapped yet
			if (! ndsToLDAPMap.containsKey(ndsLowerName))
			{
				//since we are here, the NDS name is not mapped yet and we need to add the mapping by creating an autoName
				ldapCasedName = autoMapToLDAPName(ndsCasedNames[jj]);
				String ldapLowerName = ldapCasedName.toLowerCase();

				//add to ndsToLDAPMap
				oneArray = new String[1];
				oneArray[0] = ldapCasedName;
				ndsToLDAPMap.put(ndsLowerName, oneArray);

				//add to ldapToNDSMap but don't overwrite if alias names or special existing mapping exists
				if (! ldapToNDSMap.containsKey(ldapLowerName))
				{
					ldapToNDSMap.put(ldapLowerName, ndsCasedNames[jj]);
				}
			}
		}
	}


	/**
	 * Builds an LDAP name by dropping spaces and colons; if anything was dropped the first char is
	 * lowercased, e.g. "Given Name" becomes "givenName" while "Surname" stays as is.
	 */
	private String autoMapToLDAPName(String ndsName)
	{
		char[] inNDSArr = ndsName.toCharArray();
		char[] newLDAPArr = new char[inNDSArr.length];
		int newcc = 0;

		for (int cc = 0; cc < inNDSArr.length; cc++)
		{
			if ((inNDSArr[cc] != ' ') && (inNDSArr[cc] != ':'))
			{
				newLDAPArr[newcc++] = inNDSArr[cc];
			}
		}

		//always make the first letter lowercase if we had to change anything
		if (newcc != inNDSArr.length)
		{
			// An NDS name made only of spaces and colons leaves newcc at 0, and this line then
			// lowercases a char that is not part of the result.
			newLDAPArr[0] = Character.toLowerCase(newLDAPArr[0]);
		}

		return String.valueOf(newLDAPArr, 0, newcc);
	}


	/**
	 * Follows NCP server, then "LDAP Server", then "LDAP Group"; a missing link stops reading and
	 * leaves the tables to automapping. Ports keep -1 only when no LDAP Server is found.
	 */
	private void readMappingTableFromNDS(ObjectEntry ncpServerOE) throws SPIException
	{
		if (ncpServerOE ==  null)
		{
			return;
		}

		boolean isOldStyleMapping = false;
		ObjectEntry ldapServerOE = null;



		//get the value of LDAP Server attribute on the NCPServerOE
		NSObject ncpServerNSObject = ndsns.getDetails(ncpServerOE);

		NDSObjectAttribute ldapServerAttr = (NDSObjectAttribute) ncpServerNSObject.getAttribute("LDAP Server");
		if (ldapServerAttr != null)
		{
			Enumeration ldnValues = ldapServerAttr.getValueComponents();
			if (ldnValues.hasMoreElements())
			{
				String ldapServerDN = ((StringValue)ldnValues.nextElement()).getValue();
				ldapServerOE = ndsns.getObjectEntry(ncpServerOE.getRoot(), ldapServerDN);
			}
		}

		if (ldapServerOE == null)
		{ 
			return;
		}


		ObjectEntry ldapGroupOE = null;


		//now get the two ldap ports attributes on the ldapServer
		NSObject ldapServerNSObject = ndsns.getDetails(ldapServerOE);

		NDSObjectAttribute ldapClearAttr = (NDSObjectAttribute) ldapServerNSObject.getAttribute("LDAP TCP Port");
		if (ldapClearAttr != null)
		{
			Enumeration ldnValues = ldapClearAttr.getValueComponents();
			if (ldnValues.hasMoreElements())
			{
				cachedLDAPClearPort = (int)((LongValue)ldnValues.nextElement()).getValue();
			}
		}
		
		// A port value stored as -1 also falls back to the default, because -1 marks "not read".
		if (cachedLDAPClearPort == -1)
		{
			//no clear port was set, so use the default value
			cachedLDAPClearPort = DEFAULT_CLEAR_PORT;
		}

		
		NDSObjectAttribute ldapSSLAttr = (NDSObjectAttribute) ldapServerNSObject.getAttribute("LDAP SSL Port");
		if (ldapSSLAttr != null)
		{
			Enumeration ldnValues = ldapSSLAttr.getValueComponents();
			if (ldnValues.hasMoreElements())
			{
				cachedLDAPSSLPort = (int)((LongValue)ldnValues.nextElement()).getValue();
			}
		}
		
		if (cachedLDAPSSLPort == -1)
		{
			//no ssl port was set, so use the default value
			cachedLDAPSSLPort = DEFAULT_SSL_PORT;
		}

		


		//now get the value of LDAP Group attribute on the ldapServer
		NDSObjectAttribute ldapGroupAttr = (NDSObjectAttribute) ldapServerNSObject.getAttribute("LDAP Group");
		if (ldapGroupAttr != null)
		{
			Enumeration ldnValues = ldapGroupAttr.getValueComponents();
			if (ldnValues.hasMoreElements())
			{
				String ldapGroupDN = ((StringValue)ldnValues.nextElement()).getValue();
				ldapGroupOE = ndsns.getObjectEntry(ncpServerOE.getRoot(), ldapGroupDN);
			}
		}

		if (ldapGroupOE == null)
		{ 
			return;
		}



		//now get the classmap from the ldapGroupOE
		NSObject ldapGroupNSObject = ndsns.getDetails(ldapGroupOE);

		//first try to get the new style class map
		NDSObjectAttribute classMap = (NDSObjectAttribute) ldapGroupNSObject.getAttribute("ldapClassList");

		//if that is not present, try to get the old style class map
		if (classMap == null)
		{
			classMap = (NDSObjectAttribute) ldapGroupNSObject.getAttribute("LDAP Class Map v11");
			isOldStyleMapping = true;
			if (classMap == null)
			{
				return;
			}
		}



		//now get the attribute map from the ldapGroupOE
		NDSObjectAttribute attrMap = (NDSObjectAttribute) ldapGroupNSObject.getAttribute("ldapAttributeList");;

		//if that is not present, try to get the old style attribute map
		if (attrMap == null)
		{
			attrMap = (NDSObjectAttribute) ldapGroupNSObject.getAttribute("LDAP Attribute Map v11");
			isOldStyleMapping = true;
			if (attrMap == null)
			{
				return;
			}
		}





		//*********** we have the attributes, now read the values
		if (isOldStyleMapping)
		{
			initializeOldStyleMappingTables(
				(NDSObjectAttribute) ldapGroupNSObject.getAttribute("LDAP Class Map v11"),
				(NDSObjectAttribute) ldapGroupNSObject.getAttribute("LDAP Attribute Map v11"));
		}
		else
		{
			initializeNewStyleMappingTables(classMap, attrMap);
		}
	}


	private void initializeNewStyleMappingTables(NDSObjectAttribute classMapAttr, NDSObjectAttribute attrMapAttr)
	{
		//if either attribute is not present, return
		if ((classMapAttr == null) || (attrMapAttr == null))
		{
			return;
		}


		//put each holding a map, put them in an array
		NDSObjectAttribute[] mapAttrs = { classMapAttr, attrMapAttr };

		NDSObjectAttribute currAttr;
		Enumeration valueSet;
		String ndsName;
		String[] ldapNameArray;
	
		//start a for loop for all the maps we are initializing
		for (int mapType = 0; mapType < mapAttrs.length; mapType++)
		{
			//get out the classMapAttribute
			currAttr = mapAttrs[mapType];

			valueSet = currAttr.getValueComponents();
	
			//start a while loop
			while (valueSet.hasMoreElements())
			{
				//get the value out of the valueSet, since it is a CaseIgnoreList, get a facade to it.
				ValueList valueList = (ValueList)valueSet.nextElement();

				CaseIgnoreListFacade cilFacade = (CaseIgnoreListFacade)valueList.createFacade();
				if (cilFacade == null)
				{
					continue;
				}

				//get array of strings so we can manipulate them.  Keys/values are displayed like "NDSName=NDS Name$LDAPNames=LDAPNName$   "
            	String[] ciStrings = cilFacade.getStrings();
				if (ciStrings == null)
				{
					continue;
				}
		
				ndsName = "";
				ldapNameArray = null;

				for(int j = 0; j < ciStrings.length; j++)
				{
					switch(j)
					{
						case 0:    //the key(s)
							ndsName = getValueString(MAPKEY_NDS_NAME, ciStrings[j]);	
							break;

						case 1:    //the value(s)
							ldapNameArray = getValueStrings(MAPKEY_LDAP_NAMES, ciStrings[j]);
							break;
						
						default:
							break;
					}
				}

				//now add to both tables the values
				if (ndsName != "" &&
					ldapNameArray != null)
				{
					switch(mapType)
					{
						case 0:   //classes
							for (int x = 0; x < ldapNameArray.length; x++)
							{
								// A later entry with the same LDAP name replaces the earlier NDS
								// target.
								LDAPClassToNDSTable.put(ldapNameArray[x].toLowerCase(), ndsName);
							}
							NDSClassToLDAPTable.put(ndsName.toLowerCase(), ldapNameArray);
							break;
							
						case 1:	  //attributes
							for (int x = 0; x < ldapNameArray.length; x++)
							{
								LDAPAttributeToNDSTable.put(ldapNameArray[x].toLowerCase(), ndsName);
							}
							NDSAttributeToLDAPTable.put(ndsName.toLowerCase(), ldapNameArray);
							break;
					}
				} //end if ndsName != "" && ldapNameArray != null
				
			} //end while (valueSet.hasMoreElements())
		}  //end for




			
	}


	//this routine reads from the value string looking for something like "NDSName=" and returns the text following it
	private String getValueString(String key, String nameValuePair)
	{
		// Finds the key anywhere in the string and returns everything after it; "" when the key is
		// absent.
		String keyEquals = key + "=";
		int valueIndex = nameValuePair.indexOf(keyEquals);
		if (valueIndex > -1)
		{
			return nameValuePair.substring(valueIndex + keyEquals.length());
		}

		return "";
	}
	

	//this routine reads from the value string looking for something multi values like LDAPNames, returns string array of values
	private String[] getValueStrings(String key, String nameValuePair)
	{
		String keyEquals = key + "=";
		int valueIndex = nameValuePair.indexOf(keyEquals);
		String value = "";
		String[] list = null;

		// Returns null when the key is missing or has nothing after it; values are split on "$"
		// and trimmed, e.g. "LDAPNames=cn$commonName" gives ["cn","commonName"].
		if ((valueIndex > -1) && (nameValuePair.length() > (valueIndex + keyEquals.length())))
		{
			value = nameValuePair.substring(valueIndex + keyEquals.length());
			StringTokenizer st = new StringTokenizer(value, MAPKEY_DELIMITER);
			list = new String[st.countTokens()];
			
			int i = 0;
			while(st.hasMoreTokens())
			{
				list[i++] = st.nextToken().trim();
			}
		}
		
		return list;
	}


	private void initializeOldStyleMappingTables(NDSObjectAttribute classMapAttr, NDSObjectAttribute attrMapAttr)
	{
		//if either attribute is not present, return
		if ((classMapAttr == null) || (attrMapAttr == null))
		{
			return;
		}


		//so far we have 2 attributes which hold the "mappings":
		//mapAttrs[0]   holds the byte array for the class mappings
		//mapAttrs[1]   holds the byte array for the attribute mappings
		NDSObjectAttribute[] mapAttrs = { classMapAttr, attrMapAttr };

		NDSObjectAttribute currAttr;
		Enumeration valueSet;
		byte[] mappings;
	
		//start a for loop for all the maps we are initializing
		for (int mapType = 0; mapType < mapAttrs.length; mapType++)
		{
			//get out the classMapAttribute
			currAttr = mapAttrs[mapType];

			valueSet = currAttr.getValueComponents();

			//pull out the first value of the enumeration; there should only be one
			if (valueSet.hasMoreElements())
			{
				//get the byte array out of the first value
				mappings = ((HexValue) valueSet.nextElement()).getValue();
		

				//go through the byte array and get out the tables of ldap to nds mappings
				//the byte array looks like this:
				//	 4 initial bytes
				//	 for each of the 2 arrays (LDAP names, then NDS names):
				//		2 bytes (int, low byte first) for number of Strings in this array
				//	    for each String in array:
				//			3 skipped bytes
				//			1 byte for number of chars in the String
				//			for each char in the String:
				//				2 bytes for the char

				String[][] mapArray = new String[2][];

				int index = 0;

				//do we have anything set in class map?
				if (mappings == null)
				{
					return;   
				}

				//four initial bytes
				index = index + 4;

				//
				// *********** first create the ldap attribute table of mapping from LDAP to NDS
				//

				//two bytes for num of Strings in this array (first we do LDAP because we start at the beginning)
				int attrCounts = 0;
				// Counts are two bytes, low byte first; a negative Java byte is lifted by 256, so
				// bytes 0x2C,0x01 give 44 + 1*256 = 300.
				if (mappings[index] >= 0)
					 attrCounts = attrCounts + mappings[index];
				else
					 attrCounts = attrCounts + (256 + mappings[index]);
				if (mappings[index + 1] >= 0)
					 attrCounts = attrCounts + mappings[index + 1] * 256;
				else
					 attrCounts = attrCounts + (256 + mappings[index + 1]) * 256;


				//initialize the 2D Array for the first set
				mapArray[0] = new String[attrCounts];


				//now start working through position
				index = index + 2;
				for (int i = 0; i < attrCounts; i++)
				{
					index = index + 3;
		
					//one byte for number of chars in String
					int stringLength = mappings[index];
					char[] charArray = new char[stringLength];
		
					index++;
					//now let's get the chars into a String
					for (int j = 0; j < stringLength; j++)
					{
						int tmpInt1 = mappings[index];
						int tmpInt2 = mappings[index + 1];
						tmpInt1 = tmpInt1 & 255;
						tmpInt2 = tmpInt2 & 255;
						// Each char is two bytes, low byte first: bytes 0x41,0x00 give 'A'.
						int tmpInt = (tmpInt2 << 8) | tmpInt1;
		
						char tmpChar = (char)tmpInt;
		
						Character tmpCh = new Character(tmpChar);
		
						//now add the char to the array of chars
						charArray[j] = tmpCh;
		
						index = index + 2;
					} //end for loop for chars in the string
		
					mapArray[0][i] = new String(charArray);
				} // end for loop for num of strings
		
		
				//
				// *********** next create the nds attribute table of mapping from NDS to LDAP
				//
		
				//two bytes for num of Strings in this array ********
		
				attrCounts = 0;
				if (mappings[index] >= 0)
					 attrCounts = attrCounts + mappings[index];
				else
					 attrCounts = attrCounts + (256 + mappings[index]);
				if (mappings[index + 1] >= 0)
					 attrCounts = attrCounts + mappings[index + 1] * 256;
				else
					 attrCounts = attrCounts + (256 + mappings[index + 1]) * 256;
		
		
				//initialize the 2D Array for the second set
				mapArray[1] = new String[attrCounts];
		
		
				index = index + 2;
				for (int i = 0; i < attrCounts; i++)
				{
					index = index + 3;
		
					//one byte for number of chars in String ********
					int stringLength = mappings[index];
					char[] charArray = new char[stringLength];
		
					index++;
				 
					//now let's get the chars into a String
					for (int j = 0; j < stringLength; j++)
					{
						//keep only the low 8 bits of each byte and
						//combine the two bytes into a char, low byte first
						int tmpInt1 = mappings[index];
						int tmpInt2 = mappings[index + 1];
						tmpInt1 = tmpInt1 & 255;
						tmpInt2 = tmpInt2 & 255;
						int tmpInt = (tmpInt2 << 8) | tmpInt1;
		
						char tmpChar = (char)tmpInt;
		
						Character tmpCh = new Character(tmpChar);
		
						//now add the char to the array of chars
						charArray[j] = tmpCh;
		
						index = index + 2;
					} //end for loop for chars in the string
		
					mapArray[1][i] = new String(charArray);
				} // end for loop for num of strings


				//
				// **** at this point, we have either the class or attribute maps
				// **** put the newly constructed map into the appropriate tables
				//
				switch(mapType)
				{
					case 0:
						// Pairs the two arrays by index, so the NDS array must hold at least as
						// many names as the LDAP array.
						for (int x = 0; x < mapArray[0].length; x++)
						{
							//here is LDAP - NDS, LDAP class as key into table -- only 1 nds per ldap case
							// this is where we might need to change if duplicates happen
							LDAPClassToNDSTable.put(mapArray[0][x].toLowerCase(), mapArray[1][x]);
						
							// here is NDS - LDAP, NDS class as key into table -- 1 to many
							// this is where we might need to change if duplicates happen
							String[] ldapNames = (String[]) NDSClassToLDAPTable.get(mapArray[1][x].toLowerCase());
							if (ldapNames != null)
							{
								//we already have an array of ldap names in the table, so add to it
								NDSClassToLDAPTable.put(mapArray[1][x].toLowerCase(), appendStrToArray(ldapNames, mapArray[0][x]));
							}
							else
							{
								//it isn't in table yet, add it now
								String[] oneArray = new String[1];
								oneArray[0] = mapArray[0][x];
								NDSClassToLDAPTable.put(mapArray[1][x].toLowerCase(), oneArray);
							}
						}
						break;

					case 1:
						for (int x = 0; x < mapArray[0].length; x++)
						{
							//here is LDAP - NDS, LDAP attr as key into table -- only 1 nds per ldap case
							// this is where we might need to change if duplicates happen
							LDAPAttributeToNDSTable.put(mapArray[0][x].toLowerCase(), mapArray[1][x]);
						
							// here is NDS - LDAP, NDS attr as key into table -- 1 to many
							// this is where we might need to change if duplicates happen
							String[] ldapNames = (String[]) NDSAttributeToLDAPTable.get(mapArray[1][x].toLowerCase());
							if (ldapNames != null)
							{
								//we already have an array of ldap names in the table, so add to it
								NDSAttributeToLDAPTable.put(mapArray[1][x].toLowerCase(), appendStrToArray(ldapNames, mapArray[0][x]));
							}
							else
							{
								//it isn't in table yet, add it now
								String[] oneArray = new String[1];
								oneArray[0] = mapArray[0][x];
								NDSAttributeToLDAPTable.put(mapArray[1][x].toLowerCase(), oneArray);
							}
						}
						break;
				}


			} // end if (valueSet.hasMoreElements())

			
		} //end for loop for all maps

	}


	/**
	 * Returns a new array one longer with add at the end; null if either argument is null.
	 */
	private String[] appendStrToArray(String[] origArray, String add)
	{
		if ((origArray == null) || (add == null))
		{ 
			return null;
		}

		String[] newArray = new String[origArray.length + 1];

		for (int i = 0; i < origArray.length; i++)
		{ 
			newArray[i] = origArray[i];
		}

		newArray[newArray.length - 1] = add;

		return newArray;
	}


	/****************************************************************************************************
	 *
	 *			Methods that take care of the actual name mapping
	 ***************************************************************************************************
	 */



		static char DELIM_VALUE			= '=';
		static char DELIM_DV			= '+';
		static char DELIM_DF_RDN		= '.';
		static char DELIM_DF_ESCAPE		= '\\';
		static char NDS_SEPARATOR		= DELIM_DF_RDN;

		static int ERR_DN_TOO_LONG             = -353;
        static int ERR_ILLEGAL_DS_NAME	       = -610;
        static int LDAP_INVALID_DN_SYNTAX      = 34;


		static boolean LDAPSEPARATOR ( char c )
		{
			return (c == ',' || c == ';' || c == '+');
		}


		static boolean SPACE ( char c )
		{
			return (c == ' ' || c == '\n');
		}


		static boolean LDAPNEEDSESCAPE ( char c )
		{
			return (c == '\"' || c == ',' || c == '+' || c == '<' || c == '>' || 
							c == ';' || c == '\\');
		}


		static boolean NDAPNEEDSESCAPE ( char c )
		{
			return (c == '.' || c == '+' || c == '=' || c == '\\');
		}


		static boolean LDAPMAYESCAPE ( char c )
		{
			return (c == '#' || c == '=' || c == ' ');
		}


		/**
		 * Accepts only lowercase a-f, which is why callers lowercase both chars first.
		 */
		static boolean LDAPHEXPAIR ( char c1, char c2 )
		{
			return ((LDAPDIGIT (c1) || (c1 >= 'a' && c1 <= 'f')) && 
					(LDAPDIGIT (c2) || (c2 >= 'a' && c2 <= 'f')) );
		}


		static boolean LDAPATTRTYPECHAR ( char c )
		{
			return (LDAPALPHA (c) || LDAPDIGIT (c) || c == '-' || c == '.');
		}


		static boolean LDAPALPHA ( char c )
		{
			return ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z'));
		}


		static boolean LDAPDIGIT ( char c )
		{
			return (c >= '0' && c <= '9');
		}


		static boolean NDSDELIMITER ( char c )
		{
			return ( c == DELIM_VALUE || c == DELIM_DV || c == DELIM_DF_RDN);
		}


		static boolean NDSSEPARATOR ( char c )
		{
			return ( c == DELIM_DF_RDN );
		}


		static boolean NDSESCAPE ( char c )
		{
			return ( c == DELIM_DF_ESCAPE );
		}


		// converts two lowercase hex digits into the char they encode
		static char hexCharsToChar ( char c1, char c2, char cOut )
		{
			if ( c1 >= '0' && c1 <= '9' )
			{
				cOut = (char) (c1 - '0');
			}
			else
			{
				cOut = (char) (10 + c1 - 'a');
			}

			cOut <<= 4;

			if ( c2 >= '0' && c2 <= '9' )
			{
				cOut += (char) (c2 - '0');
			}
			else
			{
				cOut += (char) (10 + c2 - 'a');
			}
			return cOut;
		}


		// Set do_typed true to use mappings and prefix type
		// Set do_addTreeName true to prefix the tree name on the resulting name.  If
		// do_typed is also set an NDAP tree specifier type is added as well.
		public String LDAPNameToNDSName(String ldapDN_s, boolean typed, boolean addTreeName)
		{
			return LDAPNameToNDSName(ldapDN_s, typed, addTreeName, this, treeNameNoDots);
		}


		// Do unmapped conversion.
		public static String LDAPNameToNDSName(String ldapDN_s)
		{
			return LDAPNameToNDSName(ldapDN_s, false, false, null, null);
		}


		// Returns an empty string if the name cannot be converted or gets too long.
		private static String LDAPNameToNDSName(String ldapDN_s, boolean do_typed, boolean do_addTreeName,
						MappingObject mapObj, String treeNameNoDots)
		{

			StringBuffer ldapDN = new StringBuffer(ldapDN_s);
			StringBuffer ndsDN = new StringBuffer();
			String retStr = new String();

			int curldapDNPos = 0;
			int state = 0;
			char c, c1, c2;
            c = (char) 0;
            c1 = (char) 0;
            c2 = (char) 0; 

			//empty ldapName should result in empty ndsName
			if (ldapDN.length() == 0 || ldapDN.charAt(0) == 0)
			{
				return retStr;
			}

			// add tree name; this is the name without dots or any escape characters
			if (do_addTreeName && treeNameNoDots != null && treeNameNoDots.length() != 0)
			{
				if (do_typed && mapObj != null)
				{
					ndsDN.append("T=");
				}
				ndsDN.append(treeNameNoDots);
				ndsDN.append(NDS_SEPARATOR);
			}

			StringBuffer tmp = new StringBuffer();
			state = B4TYPE;
			for(curldapDNPos = 0; curldapDNPos < ldapDN.length(); curldapDNPos++)
			{
				// Output at or over MAX_DN_CHARS (256) chars makes the whole conversion return an
				// empty string, not a truncated name.
				if (ndsDN.length() >= MAX_DN_CHARS)
				{
					return retStr;
				}

				switch (state) 
				{

					case B4TYPE: 
						// Ignore leading spaces before type. 
						if (!SPACE (ldapDN.charAt(curldapDNPos))) 
						{
							int tmpcurldapDNPos = curldapDNPos;
							// Scans the attribute type up to '=' or a space; any char outside
							// letters, digits, '-' and '.' makes the whole conversion fail.
							while (tmpcurldapDNPos < ldapDN.length() && ldapDN.charAt(tmpcurldapDNPos) != '=' && !SPACE(ldapDN.charAt(tmpcurldapDNPos)))
							{
								if (!LDAPATTRTYPECHAR (ldapDN.charAt(tmpcurldapDNPos))) 
								{
									return retStr;
								}
								tmpcurldapDNPos++;
							}

							// An empty type, as in "=value", or a type with no '=' is rejected.
							if (tmpcurldapDNPos == curldapDNPos || tmpcurldapDNPos == ldapDN.length())
							{
								return retStr;
							}

							// In typed mode the LDAP type must map to an NDS attribute; an
							// unmapped type makes the conversion return an empty string. Untyped
							// mode drops the type and keeps only values.
							if (do_typed && mapObj != null) 
							{
								char[] tmpBuf = new char[tmpcurldapDNPos - curldapDNPos];

								ldapDN.getChars(curldapDNPos,tmpcurldapDNPos, tmpBuf, 0);
								String ldapAttrName = new String(tmpBuf);
								if (ldapAttrName == null)
								{
									return retStr;
								}

								String ndsAttrName = mapObj.LDAPAttributeToNDS(ldapAttrName);
								if (ndsAttrName == null || ndsAttrName.length() == 0)
								{
									return retStr;
								}

								ndsDN.append(ndsAttrName);
								ndsDN.append('=');
							}

							// The loop after this only tests the fixed end position, which holds
							// '=' or a space, so it never runs; B4VALUE then skips that char along
							// with any spaces.
							curldapDNPos = tmpcurldapDNPos;

							while (ldapDN.charAt(tmpcurldapDNPos) != '=' && !SPACE (ldapDN.charAt(tmpcurldapDNPos)))
							{
								curldapDNPos++;
							}
							state = B4VALUE;
						}
						break;


					case B4VALUE:
						if (ldapDN.charAt(curldapDNPos) == '\"') 
						{
							// ldapDN is now pointing to attr value
							state = INQUOTEDVALUE;
						} 
						else if (ldapDN.charAt(curldapDNPos) == '#') 
						{
							state = INHEXSTRING;
						} 
						else if (SPACE (ldapDN.charAt(curldapDNPos))) 
						{
							// nothing
						} 
						else 
						{
							state = INVALUE;
							// Steps back so INVALUE sees this first value char on the next pass.
							curldapDNPos--;
						}
						break;


					case INVALUE:
						if (LDAPSEPARATOR(ldapDN.charAt(curldapDNPos))) 
						{
							ndsDN.append(tmp);
							tmp = new StringBuffer();
							state = B4TYPE;
					
							// *ldapDN can be + or , 
							if (ldapDN.charAt(curldapDNPos) == '+') {
								ndsDN.append(DELIM_DV);
							} 
							else {
								ndsDN.append(NDS_SEPARATOR);
							}
							break;
						} 
						else if (SPACE (ldapDN.charAt(curldapDNPos))) 
						{
							// check if next non space char is DN
							int i;
							// Spaces before a separator are dropped; spaces inside a value are
							// kept.
							for(i = 1; curldapDNPos + i < ldapDN.length() && SPACE (ldapDN.charAt(curldapDNPos + i)); i++) 
							{
								//nothing
							}

							if (curldapDNPos + i >= ldapDN.length() || LDAPSEPARATOR(ldapDN.charAt(curldapDNPos + i)))
							{ 
								// position dn before separator
								curldapDNPos = curldapDNPos + (i - 1);
								break;
							}
						} 
						else if (ldapDN.charAt(curldapDNPos) == DELIM_DF_ESCAPE) 
						{
							// An escaped special char is copied without its LDAP backslash; NDS
							// escaping is added below where NDS needs it.
							if (LDAPNEEDSESCAPE(ldapDN.charAt(curldapDNPos + 1)) || LDAPMAYESCAPE (ldapDN.charAt(curldapDNPos + 1))) 
							{
								curldapDNPos++;
							} 
							else 
							{
								// check for hex-pair based escape value
								c1 = Character.toLowerCase(ldapDN.charAt(curldapDNPos + 1));
								c2 = Character.toLowerCase(ldapDN.charAt(curldapDNPos + 2));

								// A backslash followed by two hex digits is one encoded char; c1
								// and c2 are kept for INHEXPAIR on the next pass.
								if (LDAPHEXPAIR (c1, c2)) 
								{
									state = INHEXPAIR;
									break;
								} 
								else 
								{
									return retStr;
								}
							}
						} 
						else if (LDAPNEEDSESCAPE (ldapDN.charAt(curldapDNPos))) 
						{
							// unescaped special char is not allowed
							return retStr;
						}

						// if delimiter, escape it
						if (NDAPNEEDSESCAPE (ldapDN.charAt(curldapDNPos))) 
						{
							tmp.append(DELIM_DF_ESCAPE);
						}

						tmp.append(ldapDN.charAt(curldapDNPos));
						break;


					case INQUOTEDVALUE:
						if (ldapDN.charAt(curldapDNPos) == '\"') 
						{
							if (curldapDNPos + 1 < ldapDN.length() && ldapDN.charAt(curldapDNPos + 1) == '\0')
							{
								ndsDN.append('\0');
							}
							state = B4LDAPSEPARATOR;

						} 
						else 
						{
							// an escape char means the next char is taken as is
							if (ldapDN.charAt(curldapDNPos) == DELIM_DF_ESCAPE)
							{ 
								curldapDNPos++;
							}
                            
							// In a quoted value NDS delimiters and backslashes are escaped and
							// written straight to the output, not buffered in tmp.
							if (NDSDELIMITER(ldapDN.charAt(curldapDNPos))||NDSESCAPE (ldapDN.charAt(curldapDNPos))) 
							{
								// add escape
								ndsDN.append(DELIM_DF_ESCAPE);
								ndsDN.append (ldapDN.charAt(curldapDNPos));
							} 
							else 
							{
								ndsDN.append(ldapDN.charAt(curldapDNPos));
							}
						}
						break;


					case B4LDAPSEPARATOR:
						if (LDAPSEPARATOR(ldapDN.charAt(curldapDNPos))) 
						{
							// *ldapDN can be + or , 
							if (ldapDN.charAt(curldapDNPos) == '+')
							{
								ndsDN.append(DELIM_DV);
							}
							else 
							{
								ndsDN.append(NDS_SEPARATOR);
							}
							state = B4TYPE;
						} 
						break;


					// After '#', pairs of hex digits are decoded one char each until a non-hex
					// char ends the string.
					case INHEXSTRING: 
						c1 = Character.toLowerCase(ldapDN.charAt(curldapDNPos));
						c2 = Character.toLowerCase(ldapDN.charAt(curldapDNPos + 1));
						if (LDAPHEXPAIR (c1, c2)) 
						{
							// convert c1,c2 into c and add to dn
							c = hexCharsToChar (c1, c2, c);

							tmp.append(c);

							// eat second char
							curldapDNPos++;
						} 
						else 
						{
							// end of in-hex string, we can dump the str
							ndsDN.append(tmp);
							tmp = new StringBuffer();
		
							if (LDAPSEPARATOR(ldapDN.charAt(curldapDNPos))) 
							{
								state = B4TYPE;
					
								// *ldapDN can be + or , 
								if (ldapDN.charAt(curldapDNPos) == '+')
								{
									ndsDN.append(DELIM_DV);
								}
								else 
								{
									ndsDN.append(NDS_SEPARATOR);
								}
							} 
							else 
							{
								state = B4LDAPSEPARATOR;
							}
						}
						break;
		
	
					// Decodes the pair found by INVALUE and skips the second digit, then goes back
					// to plain value parsing.
					case INHEXPAIR:
						// convert c1,c2 into c and add to dn
						c = hexCharsToChar (c1, c2, c);
	
						tmp.append(c);
	
						// eat second char
						curldapDNPos++;
						state = INVALUE;
						break;
					default:
						//how did this happen?
						break;
				}
			}

			// The last unquoted or hex value is still buffered when input ends and has to be
			// flushed here.
			if (tmp.length() > 0)
			{
				ndsDN.append(tmp);
			}
	
			retStr = new String(ndsDN);
			return retStr;
	

		}



		public String NDSNameToLDAPName(ObjectEntry ndsOE)
		{
			String ndsNameString = ndsns.getFullyTypedName(ndsOE);

			return NDSNameToLDAPName(ndsNameString);
		}
	
	


		// takes ndsDN, returns ldap
		public String NDSNameToLDAPName(String NDSName_s)
		{
			StringBuffer ldapDN = new StringBuffer();
			StringBuffer ndsDN = new StringBuffer(NDSName_s);
			String retStr = new String();

			int curndsDNPos = 0;
			int state = 0;

			// allow . at beginning of name
			if (ndsDN.charAt(curndsDNPos) == '.') 
			{
				curndsDNPos++;
			}

			//take unescaped trailing dot off the end of the name
			int tmpDNLen = ndsDN.length();
			// Same trailing-dot rule as the constructor: "a=b.c=d." loses its final dot, "a=b\."
			// keeps it.
			if (tmpDNLen >= 2 && ndsDN.charAt(tmpDNLen - 1) == '.'  && 
											ndsDN.charAt(tmpDNLen - 2) != '\\')
			{
				ndsDN.deleteCharAt(tmpDNLen - 1);
			}

			for (; curndsDNPos < ndsDN.length(); curndsDNPos++) 
			{
				// Conversion stops with an empty string once the output reaches MAX_DN_CHARS
				// (256).
				if (ldapDN.length() >= MAX_DN_CHARS)
				{
					return retStr;
				}

				switch (state) 
				{
		
					case B4TYPE:
						{
							// type
							int tmpcurndsDNPos = curndsDNPos;
							// No bound check: a component with no '=' runs past the end and throws
							// instead of returning an empty string.
							while (ndsDN.charAt(tmpcurndsDNPos) != '=' )
							{
								tmpcurndsDNPos++;
							}
							if (tmpcurndsDNPos == curndsDNPos)
							{
								return retStr;
							}
	
							char[] tmpBuf = new char[tmpcurndsDNPos - curndsDNPos];

							ndsDN.getChars(curndsDNPos,tmpcurndsDNPos, tmpBuf, 0);
							String ndsAttrName = new String(tmpBuf);
							if (ndsAttrName == null)
							{
								return retStr;
							}
	
							//get the ldap attrName array, make sure their are values in it, and put the first one into the ldapDN buffer
							String[] ldapAttrNameArr = NDSAttributeToLDAP(ndsAttrName);
							// Only the first LDAP name mapped to an NDS attribute is written, so
							// the result depends on the order the names were stored in.
							if (ldapAttrNameArr == null || ldapAttrNameArr[0].length() == 0)
							{
								return retStr;
							}
							// only the first LDAP name corresponding to the NDS name is used
							ldapDN.append(ldapAttrNameArr[0]);

							ldapDN.append('=');
	                                   	// The loop after this only tests the fixed start position,
	                                   	// which already holds '=', so it never runs and the scan
	                                   	// resumes on the '=' itself at the next step.
	                                   	curndsDNPos = tmpcurndsDNPos;
							while (ndsDN.charAt(tmpcurndsDNPos) != '=' && !SPACE (ndsDN.charAt(tmpcurndsDNPos)))
							{
								curndsDNPos++;
							}
							state = B4VALUE;
						}
						continue;

	
					case B4VALUE:
						{
							// A value that begins with a space or '#' gets a leading backslash,
							// because LDAP would otherwise drop the space or read '#' as a
							// hex-encoded value.
							if (ndsDN.charAt(curndsDNPos) == ' ' || ndsDN.charAt(curndsDNPos) == '#') 
							{
								// needs escaping
								ldapDN.append(DELIM_DF_ESCAPE);
								ldapDN.append(ndsDN.charAt(curndsDNPos));
								state = INVALUE;
								continue;
							}
							state = INVALUE;
						}
						break;

					case INVALUE:
						break;

					default:
						// cannot happen
						return retStr;
				}
				// at this point state == INVALUE
		
				if (NDSESCAPE(ndsDN.charAt(curndsDNPos))) 
				{
					curndsDNPos++;
				}
				// * itself is escaped, don't worry about
				// char following that looks like a separator
		
				if ((ndsDN.charAt(curndsDNPos)== NDS_SEPARATOR || ndsDN.charAt(curndsDNPos)== DELIM_DV ) && (ndsDN.charAt(curndsDNPos - 1) != DELIM_DF_ESCAPE)) 
				{
					// check if last copied char was
					// space and escape it
					
					if (SPACE(ldapDN.charAt(ldapDN.length() - 1))) 
					{
						char c = ldapDN.charAt(ldapDN.length() - 1);
						ldapDN.insert(ldapDN.length() - 1, DELIM_DF_ESCAPE);
						ldapDN.append(c);
					}
		
					state = B4TYPE;
					if (ndsDN.charAt(curndsDNPos)== NDS_SEPARATOR)
					{
						ldapDN.append(',');
					}
					else 
					{
						ldapDN.append('+');
					}
				}
				else 
				{
					// Chars special to LDAP, such as ',' or '"', get a backslash so they are not
					// read as syntax in the output.
					if (LDAPNEEDSESCAPE (ndsDN.charAt(curndsDNPos)))
					{
						ldapDN.append(DELIM_DF_ESCAPE);
					}
	
					ldapDN.append(ndsDN.charAt(curndsDNPos));
				}
			}

			//send the new ldapDN back as a string
			retStr = new String(ldapDN);
			return retStr;

		}

}
