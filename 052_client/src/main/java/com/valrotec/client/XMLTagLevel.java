/*
 * One level of a stack of XML elements, kept as a Hashtable: attributes sit under lower-cased
 * names, reserved angle-bracket keys hold the name, text, parent link and position, and user
 * objects use a separate prefix. Each level points to its parent, so pushLevel and popLevel grow
 * and shrink a chain that lookups can climb.
 */
package com.valrotec.client;

import java.util.Hashtable;

/**
*The class that stores info about the current XML level
*used for pushing/popping as well as saving crucial information from the XML file
*/
public class XMLTagLevel extends Hashtable {
	public static final String ROOT_TAG = "<root>";
	public static final String NAME_TAG = "<name>";
	public static final String DATA_TAG = "<data>";
	public static final String PREV_TAG = "<prev>";
	public static final String CMD_TAG = "<command>";
	public static final String POS_TAG = "<position>";
	/**
	 * The prefix keeps user data apart from attributes, so the same name can be used for both.
	 */
	private static final String USER_PREFIX = "__USER__";
	
	/**
	*Constructor
	*@param sName the name of this level
	*@param pLevel the former (upper) level
	*/
	public XMLTagLevel(String sName, XMLTagLevel pLevel) {
		if(null != pLevel) {
			// The root gets no parent entry at all, since a Hashtable cannot store null;
			// isRootLevel relies on that absence.
			super.put(PREV_TAG, pLevel);
		}
		setAttribute(NAME_TAG, sName.toLowerCase());
		setAttribute(DATA_TAG, null);
	}
	
	/**
	*Gets the name of this level
	*@return The name of this level
	*/
	public String getName() { return getAttribute(NAME_TAG); }
	
	/**
	*Gets the prior level (the level above this level)
	*@return The level above this level
	*/
	public XMLTagLevel getPreviousLevel() { return (XMLTagLevel)super.get(PREV_TAG); }
	
	/**
	*Whether we are at ROOT level
	*@return TRUE if it is the top level
	*/
	public boolean isRootLevel() { return (null == getPreviousLevel()); }
	
	/**
	*Gets the data directly in this level
	*@return The data for this level
	*/
	public String getData() { return getAttribute(DATA_TAG); }
	
	/**
	*Gets the attribute directly in this level
	*@param sName key name
	*@return The value of the attribute for this level
	*/
	public String getAttribute(String sName) {
		// An empty string reads back as null, matching setAttribute, which stores null as an empty
		// string: setAttribute("Id", null) then getAttribute("ID") returns null. Names must not be
		// the parent or position keys, whose values are not Strings.
		String tRet = (String)super.get(sName.toLowerCase());
		
		if(	(null != tRet)
		&&	(0 == tRet.length())	) tRet = null;
		
		return tRet;
	}
	
	/**
	*Gets the attribute in the level directly above this level
	*@param sName key name
	*@return The value of the attribute for the parent level
	*/
	public String getParentAttribute(String sName) {
		XMLTagLevel tlRet = getPreviousLevel();
		if(null == tlRet) return null;
		
		return tlRet.getAttribute(sName);
	}
	
	/**
	*Sets the attribute directly in this level
	*@param sName key name
	*@param sValue value
	*/
	public void setAttribute(String sName, String sValue) {
		if(null == sValue) {
			sValue = "";
		}
		super.put(sName.toLowerCase(), sValue);
	}
	
	/**
	*Gets the user data directly in this level
	*@param sName key name
	*@return The user data for this level
	*/
	public Object getUserData(String sName) {
		return super.get(USER_PREFIX+sName.toLowerCase());
	}
	
	/**
	*Sets the user data directly in this level; a null value removes it
	*@param sName key name
	*@param oValue value
	*/
	public void setUserData(String sName, Object oValue) {
		// A null value removes the entry, because a Hashtable rejects null values.
		if(null == oValue) {
			super.remove(USER_PREFIX+sName.toLowerCase());
		} else {
			super.put(USER_PREFIX+sName.toLowerCase(), oValue);
		}
	}
	
	/**
	*Gets the user data from the level directly above this level
	*@param sName key name
	*@return The user data for the parent level
	*/
	public Object getParentUserData(String sName) {
		XMLTagLevel tlRet = getPreviousLevel();
		if(null == tlRet) return null;
		
		return tlRet.getUserData(sName);
	}
	
	/**
	*Sets the user data in the level directly above this level
	*@param sName key name
	*@param oValue value
	*/
	public void setParentUserData(String sName, Object oValue) {
		XMLTagLevel tlRet = getPreviousLevel();
		if(null != tlRet) {
			tlRet.setUserData(sName, oValue);
		}
	}
	
	/**
	*Gets the attribute closest to the lowest level
    *@param sName Keyname of the attribute
    *@param iAscensionLimit The max levels up the chain
    *@return the value of the attribute
	*/
	String getAttribute(String sName, int iAscensionLimit) {
		// Looks upward while the value is missing and the limit has not reached zero; limit 1
		// checks this level and its parent. A negative limit never reaches zero, so the search
		// runs up to the root.
		String tRet = getAttribute(sName);
		if(	(0 != iAscensionLimit)
		&&	(null == tRet)	) {
			XMLTagLevel tlRet = getPreviousLevel();
			if(null == tlRet) return null;
			tRet = tlRet.getAttribute(sName, iAscensionLimit-1);
		}
		return tRet;
	}
	
	/**
	*Tests a hierarchical chain for attribute values, with the highest level first.
	*@param sName name of the attribute
    *@param iSize size of the hierarchical chain
    *@return the value of the attribute
	*/
	String testHierarchy(String sName, int iSize) {
		// Reads exactly iSize levels up with no fallback: iSize 2 reads the grandparent, and the
		// result is null if the chain is shorter.
		if(0 == iSize) {
			return getAttribute(sName);
		} else {
			XMLTagLevel tlRet = getPreviousLevel();
			if(null == tlRet) return null;
			return tlRet.testHierarchy(sName, iSize-1);
		}
	}
	
	XMLTagLevel pushLevel(String sName) {
		return new XMLTagLevel(sName, this);
	}
	
	XMLTagLevel popLevel() {
		// The parent is read before clear, which also removes the parent link, the name and the
		// position; the popped level should not be used again.
		XMLTagLevel tlRet = getPreviousLevel();
		clear();
		return tlRet;
	}
	
	void setPosition(XMLPositionState ps) {
		// A copy is stored so later movement of the parser's state does not change the recorded
		// position.
		super.put(POS_TAG, ps.copyPosition());
	}
	
	XMLPositionState getPosition() {
		return (XMLPositionState)super.get(POS_TAG); 
	}
}
