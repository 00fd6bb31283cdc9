package com.novell.uddiclient.datatype.entity;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.UddiException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;
import org.jdom.Namespace;

/**
* The generated class contains several class variables that correspond to the element corresponding to the object.
*/
public final class RelatedBusinessInfos
extends UddiElement
implements Serializable
{
    /**
     * Used to create XML. Match case for XML.
     */
    public static final String UDDI_TAG = "relatedBusinessInfos";

    /**
    * This ArrayList holds RelatedBusinessInfo objects
    */
    private ArrayList relatedBusinessInfos = new ArrayList();

    /**
     * An empty instance writes an empty relatedBusinessInfos element.
     */
    public RelatedBusinessInfos() {
    }

	public RelatedBusinessInfos(Element in) throws UddiException
	{
		super(in);
		readXML(in);
	}

	/**
	 * relatedBusinessInfo children are looked up in the input element's namespace, or without one
	 * when ns is null, and appended to any already held.
	 */
	public void readXML(Element in) throws UddiException
	{
		java.util.List children;
		Namespace ns = in.getNamespace();

		if (ns != null)
			children = in.getChildren("relatedBusinessInfo", ns);
		else
			children = in.getChildren("relatedBusinessInfo");

		for (int i = 0, len = children.size(); i < len; i++)
		{
			relatedBusinessInfos.add(new RelatedBusinessInfo((Element)children.get(i)));
		}
	}

	/**
	 * Add and populate class' XML onto "in" Element
	 * @param in and Element to append contents to
	 */
	public void writeXML(Element in)
	{
		// Every call rebuilds the element. Entries must be RelatedBusinessInfo objects or the cast
		// fails.
		this.element = new Element(UDDI_TAG, UddiElement.NAMESPACE);
		for (int i = 0, len = relatedBusinessInfos.size(); i < len; i++)
		{
			((RelatedBusinessInfo)relatedBusinessInfos.get(i)).writeXML(element);
		}
		in.addContent(element);
	}

	/**
	 * add a relatedBusinessInfo to the list
	 * @param info RelatedBusinessInfo
	 */
	public void addRelatedBusinessInfo(RelatedBusinessInfo info)
	{
		relatedBusinessInfos.add(info);
	}

	/**
	 * Return the current list of RelatedBusinessInfo objects.
	 * You can Iterate over the List to get each RelatedBusinessInfo or use
	 * the .get(n) method.  No attempt is made to "clone" the list, if you change it,
	 * this object will be affected.
	 * @return List object
	 */
	public List getRelatedBusinessInfo() {
		return relatedBusinessInfos;
	}

	/**
	 * Set the RelatedBusinessInfo attribute from a list of RelatedBusinessInfo items
	 * 
	 * @param list list of RelatedBusinessInfo objects
	 */
	public void setRelatedBusinessInfo(List list) {
		// A null or empty list leaves the list cleared; otherwise the objects themselves are
		// shared, not copied.
		this.relatedBusinessInfos.clear();
		if (list != null && list.size() != 0)
		this.relatedBusinessInfos.addAll(list);
	}

	/**
	 * Set from array of RelatedBusinessInfo objects
	 * 
	 * @param x array of RelatedBusinessInfo objects
	 */
	public void setRelatedBusinessInfo(RelatedBusinessInfo[] x) {
		this.relatedBusinessInfos.clear();
		// A null array clears the list rather than failing.
		if (x != null) {
			for (int i = 0, len = x.length; i < len; i++) {
				this.relatedBusinessInfos.add(x[i]);
			}
		}
	}
}
