package com.novell.application.install;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Vector;

/**
 * LinkArray class, a wrapper around a Vector.
 *
 */
public class LinkArray implements Serializable, LinkArrayProxy
{
	/**
	 * Keep this value when changing the fields, or existing serialized streams fail to deserialize
	 * with InvalidClassException.
	 */
	static final long serialVersionUID = -1016434811001949294L;

	Vector links;

	/**
	 * Constructor to initialize this class instance.
	 */
	public LinkArray()
	{
		this.links = new Vector();
	}

	/**
	 * Memory cleanup hook; currently does nothing.
	 */
	public void gcLinks()
	{
	}

	/**
	 * Adds the new object to the end of the Vector
	 * @param newNode Node to be added to the Vector.
	 */
	public void add(Object newNode)
	{
		links.addElement(newNode);
	}
	
	/**
	 * Removes the object from the Vector at the parameterized position.
	 * @param position The position of the object to be removed.
	 */
	public void remove(int position)
	{
		// Later elements shift down by one; an index out of range throws
		// ArrayIndexOutOfBoundsException.
		links.removeElementAt(position);
	}

	/**
	 * Removes the object from the Vector.
	 * @param object The object to be removed based on .equals() result.
	 */
	public void remove(Object object)
	{
		// Only the first element equal to object is removed.
		links.removeElement(object);
	}
	
	/**
	 * Removes all Vector elements.
	 */
	public void removeAll()
	{
		links.removeAllElements();
		// Also releases the spare capacity.
		links.trimToSize();
	}
	
	/**
	 * Retrieves the number of elements in the Vector.
	 * @return the size of the Vector.
	 */
	public int size()
	{
		return links.size();
	}

	/**
	 * Retrieves the object from the Vector at the parameterized position.
	 * @param position The position of the object to be retrieved.
	 * @return the object that was retrieved.
	 */
	public Object get(int position)
	{
		Object obj = links.elementAt(position);
		
		return obj;
	}
	
	/**
	 * Retrieves the object from the Vector that equals the given object.
	 * @param object The object to be retrieved based on .equals() result.
	 * @return the object that was retrieved, or null if not found.
	 */
	public Object get(Object object)
	{
		// Returns the stored element, which may be a different instance equal to the argument.
		int position = links.indexOf(object);
		if (position == -1) {
			return null;
		}
		Object obj = links.elementAt(position);
		
		return obj;
	}
	
        /**
         * Only default deserialization is done; no fields are rebuilt.
         */
        private void readObject(ObjectInputStream stream)
            throws IOException, ClassNotFoundException, ProfileException {

            // Read this object from the input stream.
            stream.defaultReadObject();
        }

	
	/**
	 * Used to convert the results of a toString() to a String.
	 * @return the elements in this instance.
	 */
	public String toString()
	{
		StringBuffer buffer = new StringBuffer();
		buffer.append("LinkArray: [");

		if (size() > 0) {
			for (int i = 0; i < size(); i++) {
				Object node = this.get(i);
				// Elements must be non-null here; a list of "a" and "b" prints as "LinkArray: [a,
				// b]".
				buffer.append(node.toString());
				if (i < (size() -1))
					buffer.append(", ");
			} // end for
		} // end if
		buffer.append("]");

		return buffer.toString();
	}	// end toString
}
