package com.novell.uddiclient.datatype;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.UddiException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;
import org.jdom.Namespace;

/**
 * <p>The element used to "hold" a group of tModelKey elements.</p>
 */
public final class TModelBag extends UddiElement implements Serializable
{
	public static final String UDDI_TAG = "tModelBag";
	 private ArrayList tModelKey = new ArrayList();

	/** <p>Construct an empty tModelBag with no defined keys.</p>*/
	public TModelBag() { }

	public TModelBag(String[] key)
	{
		setTModelKey(key);
	}

	public TModelBag(Element element) throws UddiException
	{
		super(element);
		readXML(element);
	}

	/**
	 * Only tModelKey children in the bag's own namespace are read. Keys are appended to any
	 * already held, so reading the same element twice holds each key twice.
	 */
	public void readXML(Element element) throws UddiException {
		Namespace ns = element.getNamespace();
		List list = element.getChildren("tModelKey", ns);
		int length = list.size();
		for (int i = 0; i < length; i++) {
			tModelKey.add(new TModelKey((Element)list.get(i)));
		}
	}

	public void writeXML(Element parent){
		element = new Element(UDDI_TAG, UddiElement.NAMESPACE);
		int length = tModelKey.size();
		for (int i = 0; i < length; i++) {
			TModelKey key = (TModelKey) tModelKey.get(i);
			key.writeXML(element);
		}
		parent.addContent(element);
	}

	public int size() {
		return tModelKey.size();
	}

	/** <p>Return the list of TModelKey elements associated with this TModelBag. </p>*/
	public List getTModelKey() {
		return tModelKey;
	}

	/** <p>Return the list of the keys (text) from the TModelKey elements associated with this TModelBag. */
	public String[] getTModelKeys()	{
		String keys[] = new String[tModelKey.size()];
		int length = tModelKey.size();
		for (int i = 0; i < length; i++) {
			TModelKey key = (TModelKey)tModelKey.get(i);
			keys[i] = key.getText();
		}
		return keys;
	}

	/** <p>Set the list of TModelKey elements to be associated with the TModelBag. */
	public void setTModelKey(List key){
		tModelKey.clear();
		if (key != null && key.size() != 0)
			tModelKey.addAll(key);
	}

	/** <p>Set the list of TModelKey elements to be associated with the TModelBag. */
	public void setTModelKey(String[] key){
		tModelKey.clear();
		int length = key.length;
		for (int i = 0; i < length; i++) {
			tModelKey.add(new TModelKey(key[i]));
		}
	}

	/**
	 * An empty bag is valid. One key with null or empty text makes the whole bag invalid.
	 */
	public boolean isValid()
	{
		for(int i=0; i < tModelKey.size(); i++) {
			TModelKey key = (TModelKey)tModelKey.get(i);
			String text = key.getText();
			if (text == null || text.length() == 0)
				return false;
		}
		return true;
	}
}
