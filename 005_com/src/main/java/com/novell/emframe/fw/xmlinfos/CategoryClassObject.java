/*
 * Holds a category's descriptive fields as strings, plus two JDOM elements. getParameters joins
 * the non-empty fields into one semicolon-separated key=value string in a fixed order, using key
 * names from DevConst. Misc data goes in raw, without a key, and extra parameters accumulate
 * across setExtraParamData calls. The name, descData, checkForUpdate and both elements are stored
 * and returned but never appear in that string.
 */
package com.novell.emframe.fw.xmlinfos;

import java.io.Serializable;

import org.jdom.Element;

/**
	<p>category class object</p>
*/
public class CategoryClassObject implements Serializable {

	private static final long serialVersionUID = 1L;
	private static final String	INITIAL_STRING	= "";
	private static final String	INITIAL_VERSION	= "";
	private String			theName			= INITIAL_STRING;
	private String			displayNameKey	= INITIAL_STRING;
	private String			descData		= INITIAL_STRING;
	private String			descKeyData		= INITIAL_STRING;
	private String			resourceBundle	= INITIAL_STRING;
	private String			version			= INITIAL_VERSION;
	private String			order			= INITIAL_STRING;
	private String			miscData		= INITIAL_STRING;
	/**
	 * Kept as a JDOM element and returned unchanged; it is not part of the parameter string.
	 */
	private Element			rbsXMLInfo		= null;
	private String			moduleID		= INITIAL_STRING;
	/**
	 * Grows across setExtraParamData calls; nothing in this class removes earlier pairs.
	 */
	private StringBuffer	extraParamData	= new StringBuffer();

	private String			checkForUpdate	= INITIAL_STRING;
	private String			iManagerVersion = INITIAL_STRING;

	private Element			authAssignmentElement	= null;

	public CategoryClassObject() {
	}
	public void setName(String name) {
		theName	= name;
	}
	public String getName() {
		return theName;
	}
	public void setDescData(String desc) {
		descData	= desc;
	}
	public String getDescData() {
		return descData;
	}
	public String getDescKeyData() {
		return descKeyData;
	}
	public void setDescKeyData(String descKey) {
		descKeyData=descKey;
	}
	public String getDisplayNameKey() {
		return displayNameKey;
	}
	public void setDisplayNameKey(String displayNameKey) {
		this.displayNameKey = displayNameKey;
	}
	/**
	 * Each field is added only when its length is non-zero, and a semicolon goes in only when
	 * something already precedes it, so there is no leading or trailing separator. For example,
	 * resourceBundle "res", order "3" and one extra pair "a=1" give
	 * "resource-properties-file=res;order=3;a=1". The field order here fixes the output order, so
	 * reordering these blocks changes the string.
	 */
	public String getParameters() {
		StringBuffer	strBuffer = new StringBuffer();
		
		if (resourceBundle.length() > 0)
			strBuffer.append(DevConst.RESOURCE_PROPERTIES_FILE+DevConst.EQUAL_SIGN+resourceBundle);
		if (version.length() > 0) {
			if (strBuffer.length() > 0)
				strBuffer.append(DevConst.SEMI_COLON);
			strBuffer.append(DevConst.VERSION+DevConst.EQUAL_SIGN+version);
		}
		if (displayNameKey.length() > 0) {
			if (strBuffer.length() > 0)
				strBuffer.append(DevConst.SEMI_COLON);
			strBuffer.append(DevConst.DISPLAY_NAME_KEY+DevConst.EQUAL_SIGN+displayNameKey);
		}
		if (descKeyData.length() > 0) {
			if (strBuffer.length() > 0)
				strBuffer.append(DevConst.SEMI_COLON);
			strBuffer.append(DevConst.DESCRIPTION_KEY+DevConst.EQUAL_SIGN+descKeyData);
		}
		if (order.length() > 0) {
			if (strBuffer.length() > 0)
				strBuffer.append(DevConst.SEMI_COLON);
			strBuffer.append(DevConst.ORDER+DevConst.EQUAL_SIGN+order);
		}
		// miscData is appended verbatim with no key, so any key=value structure in it must already
		// be present in the stored text.
		if (miscData.length() > 0 ) {
			if (strBuffer.length() > 0)
				strBuffer.append(DevConst.SEMI_COLON);
			strBuffer.append(miscData);
		}
		if (moduleID.length() > 0 ) {
			if (strBuffer.length() > 0)
				strBuffer.append(DevConst.SEMI_COLON);
			strBuffer.append(DevConst.MODULE+DevConst.EQUAL_SIGN+moduleID);
		}
		if ( iManagerVersion.length() > 0 ) {
			if ( strBuffer.length() > 0 )
				strBuffer.append(DevConst.SEMI_COLON);
			strBuffer.append(DevConst.LAST_UPDATED_BY_IMANAGER_VERSION+DevConst.EQUAL_SIGN+iManagerVersion);
		}


		// The extra pairs always come last; getExtraParamData builds a new string on each of its
		// two calls here.
		if ( getExtraParamData().length() > 0 ) {
			if ( strBuffer.length() > 0 )
				strBuffer.append(DevConst.SEMI_COLON);
			strBuffer.append(getExtraParamData());
		}

		return strBuffer.toString();
	}
	public void setResourceBundle(String resourceBundle) {
		this.resourceBundle = resourceBundle;
	}
	public String getResourceBundle() {
		return resourceBundle;
	}
	public void setVersion(String version) {
		this.version	= version;
	}
	public String getVersion() {
		return version;
	}
	public void setMiscData(String miscData) {
		this.miscData = miscData;
	}
	/**
	 * Concatenates with no separator, so adding "a=1" and then "b=2" gives "a=1b=2"; a caller that
	 * wants separate pairs must include the semicolon itself.
	 */
	public void addMiscData(String miscData) {
		this.miscData = this.miscData.concat(miscData);
	}
	public String getMiscData() {
		return miscData;
	}
	public void setRBSXMLInfo(Element rbsXMLInfo) {
		this.rbsXMLInfo = rbsXMLInfo;
	}
	public Element getRBSXMLInfo() {
		return rbsXMLInfo;
	}
	public void setOrder(String order) {
		this.order = order;
	}
	public String getOrder() {
		return this.order;
	}
	public void setModuleID(String ID) {
		this.moduleID = ID;
	}
	public String getModuleID() {
		return this.moduleID;
	}
	/**
	 * Despite the name, this appends rather than replaces. Each call adds keyName=value, preceded
	 * by a semicolon after the first pair, so ("x","1") then ("y","2") gives "x=1;y=2".
	 */
	public void setExtraParamData(String keyName, String value) {
		if ( this.extraParamData.length() > 0 )
			this.extraParamData.append(DevConst.SEMI_COLON);
		this.extraParamData.append(keyName+DevConst.EQUAL_SIGN+value);
	}
	public String getExtraParamData() {
		return this.extraParamData.toString();
	}
	public void setCheckForUpdate(String value) {
		checkForUpdate = value;
	}
	public String getCheckForUpdate() {
		return checkForUpdate;
	}
	public void setiManagerVersion(String iManagerVersion) {
		this.iManagerVersion = iManagerVersion;
	}
	public String getiManagerVersion() {
		return this.iManagerVersion;
	}	
	public void setAuthAssignmentElement(Element authAssignmentElement) {
		this.authAssignmentElement = authAssignmentElement;
	}
	public Element getAuthAssignmentElement() {
		return authAssignmentElement;
	}


}
