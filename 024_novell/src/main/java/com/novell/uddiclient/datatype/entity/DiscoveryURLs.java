package com.novell.uddiclient.datatype.entity;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.UddiException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;
import org.jdom.Namespace;

/**
* The generated class contains several class variables that correspond to the
* element corresponding to the object.
* 
*/
public final class DiscoveryURLs extends UddiElement implements Serializable {
	/**
	 * Used to create XML. Match case for XML.
	 */
	public static final String UDDI_TAG = "discoveryURLs";

	/**
	 * 1 to many
	 */
	private ArrayList discoveryURL = new ArrayList();

	/**
	 * An empty instance writes an empty discoveryURLs element; the one-or-more count is not
	 * enforced.
	 */
	public DiscoveryURLs() {
	}

	/**
	 * Create a DiscoveryURLs input
	 */
	public DiscoveryURLs(DiscoveryURL[] array) {
		// The array must not be null.
		for (int i = 0, len = array.length; i < len; i++)
			discoveryURL.add(array[i]);
	}

	/**
	 * Create class with XML input
	 * 
	 * @param in
	 *            the element to take values from
	 * @throws UddiException
	 */
	public DiscoveryURLs(Element in) throws UddiException {
		super(in);

		readXML(in);
	}

	/**
	 * Read values from XML input
	 * 
	 * @param in
	 *            the element to take values from
	 * @throws UddiException
	 */
	public void readXML(Element in) throws UddiException {
		// discoveryURL children are read in the input element's namespace and appended, so a
		// second call doubles the list.
		Namespace ns = in.getNamespace();

		java.util.List children = in.getChildren("discoveryURL", ns);

		for (int i = 0, len = children.size(); i < len; i++) {
			discoveryURL.add(new DiscoveryURL((Element) children.get(i)));
		}

	}

	/**
	 * Add and populate class' XML onto "in" Element
	 * 
	 * @param in
	 *            and Element to append contents to
	 */
	public void writeXML(Element in) {
		this.element = new Element(UDDI_TAG, UddiElement.NAMESPACE);

		for (int i = 0, len = discoveryURL.size(); i < len; i++) {
			((DiscoveryURL) discoveryURL.get(i)).writeXML(this.element);
		}

		in.addContent(this.element);
	}

	public void addDiscoveryURL(DiscoveryURL discoveryURL) {
		this.discoveryURL.add(discoveryURL);
	}

	public List getDiscoveryURL() {
		return discoveryURL;
	}

	/**
	 * The array must not be null. The list is cleared before the length is read, so a null array
	 * leaves it empty and then throws.
	 */
	public void setDiscoveryURL(DiscoveryURL[] a) {
		discoveryURL.clear();

		for (int i = 0, len = a.length; i < len; i++)
			discoveryURL.add(a[i]);
	}

	/**
	 * The list must not be null.
	 */
	public void setDiscoveryURL(List list) {
		this.discoveryURL.clear();
		this.discoveryURL.addAll(list);
	}
}
