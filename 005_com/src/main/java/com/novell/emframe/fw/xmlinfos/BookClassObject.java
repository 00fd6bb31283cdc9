/*
 * Holds two ordered string lists for a book: page IDs and object class type names. Either list can
 * grow one entry at a time or be replaced from a comma-separated string whose tokens are
 * URL-decoded with the request's character encoding. The array getters copy entries out, while
 * getPages returns the live Vector.
 */
package com.novell.emframe.fw.xmlinfos;

import com.novell.admin.ns.AdminNamespace;
import com.novell.emframe.dev.eMFrameUtils;

import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
	<p>book class object</p>
*/

public class BookClassObject extends TaskClassObject {

	private static final long serialVersionUID = 1L;
	private Vector		pageList		= new Vector();
	private Vector		objectClassType	= new Vector();


	public BookClassObject(AdminNamespace adminNamespace) {
		super(adminNamespace);
	}
	public String[] getObjectClassType() {
		String []	myTypes	= new String[objectClassType.size()];
		objectClassType.copyInto(myTypes);
		return myTypes;
	}
	/**
	 * Clears the list before adding, so this replaces rather than appends; StringTokenizer skips
	 * empty tokens, so "a,,b" yields two types.
	 */
	public void setObjectClassTypeWithCommaDelimitedString(String classString, HttpServletRequest req) {
		StringTokenizer			sT			= new StringTokenizer(classString, ",");
		objectClassType.removeAllElements();
		while (sT.hasMoreTokens())
			objectClassType.addElement(eMFrameUtils.urlDecode(sT.nextToken(), req.getCharacterEncoding()));
	}
	/**
	 * Returns the backing Vector itself, so a caller's changes alter this object's pages.
	 */
	public Vector getPages() {
		return pageList;
	}
	public void setPageListWithCommaDelimitedString(String commaString, HttpServletRequest req) {
		StringTokenizer			sT			= new StringTokenizer(commaString, ",");
		pageList.removeAllElements();
		while (sT.hasMoreTokens())
			pageList.addElement(eMFrameUtils.urlDecode(sT.nextToken(), req.getCharacterEncoding()));
	}
	/**
	 * Adds the ID as given, without the URL decoding that the comma-string setter applies.
	 */
	public void addPage(String pageID) {
		pageList.addElement(pageID);
	}
	public void addObjectClassType(String objType) {
		objectClassType.addElement(objType);
	}
	/**
	 * Returns null, not an empty array, when there are no pages; getObjectClassType returns an
	 * empty array instead.
	 */
	public String[] getPageList() {
		if (pageList.size() == 0)
			return null;
		String[] page = new String[pageList.size()];
		for (int i = 0; i < pageList.size(); i++) {
			page[i] = (String) pageList.elementAt(i);
		}
		return page;
	}
}
