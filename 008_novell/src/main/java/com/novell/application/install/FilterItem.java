/*
 * Represents one selectable choice inside a Filter: a translatable label and description plus a
 * selected flag. Its three attribute descriptors are appended after the parent's, and name-based
 * get/set fall back to the parent for any other name. Validation requires a non-empty label and
 * description. Removal first deletes and unbinds every NFL whose "filterItem" attribute points at
 * this item, then defers to the parent. Deserialization restores the default fields and calls
 * gethashstate; there is no postRead step because the class has no transient state to rebuild.
 */
package com.novell.application.install;

import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.PropertiesMsgFile;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Enumeration;

public class FilterItem extends InstallObject implements Serializable
{
	// serialVersionUID needs to be hard coded to ensure 2 JVMs
	// serialize in the same manner
	static final long serialVersionUID = 7707249847194778683L;

	private TranslatableString itemLabel = null;
	private TranslatableString itemDescription = null;
	/**
	 * Read by Filter.isValueSet during NFL evaluation, and set from the response file by the
	 * owning filter.
	 */
	private boolean isSelected = false;
	private static ClassInfo[] attributeList = null;


	private static void checkAndInitAttributeList() throws ClassNotFoundException
	{
		// store the attribute list in a static so it is shared by all objects
		// and build it only once
		if(attributeList == null) {
			attributeList = new ClassInfo[3];
			attributeList[0] = new ClassInfo("itemLabel", Class.forName("com.novell.application.install.TranslatableString"), null, null );
			attributeList[1] = new ClassInfo("itemDescription", Class.forName("com.novell.application.install.TranslatableString"), null, null );
			attributeList[2] = new ClassInfo("isSelected", Class.forName("java.lang.Boolean"), null, null );
		}
	}

	public int getAttrCount() throws ClassNotFoundException
	{
		checkAndInitAttributeList();  // guarantees attributeList is not null

		int total = attributeList.length + super.getAttrCount();
		return total;
	}

	public ClassInfoProxy getAttrItem(int i) throws ClassNotFoundException
	{
		checkAndInitAttributeList();

		// Parent attributes come first. For example, with 5 parent attributes, indices 5 to 7 map
		// to this class's three descriptors and index 8 or above returns null.
		int parentLen = super.getAttrCount();
		if (i < parentLen) {
			return super.getAttrItem(i);
		} else {
			if(i < ( parentLen + attributeList.length )) {
				return attributeList[i - parentLen];
			} else {
				return null;
			}
		}
	}

	public ClassInfoProxy getAttrItem(String name) throws ClassNotFoundException
	{
		checkAndInitAttributeList();

		for(int i=0; i < attributeList.length; i++) {
			ClassInfo attrib = attributeList[i];
			if(attrib.getName().equals( name )) {
				return attrib;
			}
		}
		return super.getAttrItem(name);
	}

	public void setAttribute( String attrName, Object attrValue )
	{
		if(attrName.equals("itemLabel")) {
			itemLabel = (TranslatableString) attrValue;
		} else if(attrName.equals("itemDescription")) {
			itemDescription = (TranslatableString) attrValue;
		} else if(attrName.equals("isSelected")) {
			// The value must be a Boolean; null or another type throws here.
			isSelected = ((Boolean) attrValue).booleanValue();
		} else {
			super.setAttribute( attrName, attrValue );
		}
	}

	public Object getAttribute( String attrName)
	{
		if(attrName.equals("itemLabel")) {
			return (Object) itemLabel;
		} else if(attrName.equals("itemDescription")) {
			return (Object) itemDescription;
		} else if(attrName.equals("isSelected")) {
			// The primitive flag is boxed into a new Boolean on each call.
			return (Object) new Boolean( isSelected );
		}

		return super.getAttribute( attrName );
	}

	/**
	 * Returns null when no label is set; dbValidate treats that the same as an empty label.
	 */
	public String getItemLabel() {
		String msg = null;
		if(itemLabel != null) {
			msg = itemLabel.getMessage();
		}
		return msg;
	}

	public void setItemLabel( String x ) {
		itemLabel = new TranslatableString( x );
	}

	public String getItemDescription() {
		String msg = null;
		if(itemDescription != null) {
			msg = itemDescription.getMessage();
		}
		return msg;
	}

	public void setItemDescription( String x ) {
		itemDescription = new TranslatableString( x );
	}

	public boolean getIsSelected() {
		return isSelected;
	}

	public void setIsSelected( boolean x ) {
		isSelected = x;
	}

	/**
	* Write a message to install log file
	*/
	private void doLog( InstallLog lf, String msgId, String baseMsg ) {
		PropertiesMsgFile msgs = new PropertiesMsgFile();
		Object[] msgParams = {getIDName()};
		String msgString = msgs.getMessage(msgId,baseMsg,msgParams);
		lf.writeLogFile(this,1,4,
				3,msgString );
	}
	
	public boolean dbValidate(InstallLog lf)
	{
		boolean status = true;

		/* check for required attributes */
		status = super.dbValidate(lf);
		// Stops at the first parent failure. Otherwise both missing fields are logged before
		// returning false.
		if (!status) {
			return(status);
		}
		String msg = getItemLabel();
		if (msg == null || msg.equals("")) {
			doLog(lf,"FilterItem.NoItemLabel"
				,"Object ID %0 of class FilterItem has no item label.");
			status = false;
		}
		msg = getItemDescription();
		if (msg == null || msg.equals("")) {
			doLog(lf,"FilterItem.NoItemDescription"
				,"Object ID %0 of class FilterItem has no item description.");
			status = false;
		}
		return(status);
	}

	private void removeNFLRelationships(InstallLog lf)
	{
		NFL nfl;
		Enumeration E;
		try{
			// Deletes and unbinds each NFL linked to this item. A ProfileException is printed and
			// ends the loop early, but parent removal still runs.
			E = getMyProfile().findObjects("com.novell.application.install.NFL", "filterItem", this);
			while(E.hasMoreElements()) {
				nfl = (NFL) E.nextElement();
				nfl.dbRemove(lf);
				getMyProfile().unbindObject(nfl);
			}
		}
		catch(ProfileException e){
			e.printStackTrace();
		}
	}

	public boolean dbRemove(InstallLog lf)
	{
		removeNFLRelationships(lf);
		return super.dbRemove(lf);
	}

	private void readObject( ObjectInputStream in ) throws IOException
														,ClassNotFoundException
														,ProfileException
	{
		in.defaultReadObject();
		gethashstate();
	}

}
