package com.novell.admin.ns;

import java.util.Enumeration;

/**
 * Abstract class that all operations are derived from.
 */
public abstract class ObjectOperation
{
    /**
	 * Reference to the <code>ObjectAttribute</code> instance the operation
     * is performed against.
	 */
    protected ObjectAttribute m_objectAttribute = null;

	/**
	 * The mode of operation to perform against the attribute.
	 */
    protected int m_mode = -1;

	/**
	 * Mode that adds values to the attribute.
	 */
    public static final int ADD = 1;

	/**
	 * Mode that removes values from the attribute.
	 */
    public static final int REMOVE = 2;

	/**
	 * Mode signifying the values are being "set"
	 */
    public static final int SET = 3;

	/**
	 * Mode that clears all values within a specified ObjectAttribute instance
	 */
    public static final int CLEAR = 4;

	/**
	 * Mode in which the attribute is ignored
	 */
    public static final int IGNORE = 5;

    /**
	 * Constructs an <code>ObjectOperation</code> object.
	 * @param objAttr
	 * @param mode
	 * @throws NamespaceException
	 */
    public ObjectOperation(ObjectAttribute objAttr, int mode) throws NamespaceException
    {
        // The attribute is stored as given. Only the mode is validated.
        m_objectAttribute = objAttr;
        // Only modes 1 to 5 are accepted. Any other value throws UNSUPPORTED_OPERATION, so m_mode
        // is never left at -1 in a built instance.
        switch(mode)
        {
            case ADD:
            case REMOVE:
            case SET:
            case CLEAR:
            case IGNORE:
                m_mode = mode;
                break;
            default:
                throw NamespaceException.UNSUPPORTED_OPERATION;
        }
    }
	/**
     * Method that returns this <CODE>ObjectOperation</CODE> instance's <code>ObjectAttribute</code>.
	 *
	 * @return ObjectAttribute
	 */
    public ObjectAttribute getObjectAttribute() { return m_objectAttribute; }
	/**
	 * Returns the mode of this <code>ObjectOperation</code> instance.
	 * @return integer that defines the mode.
	 */
    public int getMode() { return m_mode; }

	/**
	 * Adds to a single <code>ValueComponent</code> to the <code>ObjectAttribute</code> instance associated with the <code>ObjectOperation</code> object.
	 * @param comp <code>ValueComponent</code> instance being added.
	 * @throws NamespaceException
	 */
    public void addComponent(ValueComponent comp) throws NamespaceException
    {
        // The value is added straight to the shared attribute, so its added list is changed for
        // every holder of that attribute.
        m_objectAttribute.addComponent(comp);
    }
    /**
     * Methods to add multiple value components for this operation's contained <code>ObjectAttribute</code> instance.
	 * @param comps Array of <code>ValueComponent</code>.
	 * @throws NamespaceException
	 */
    public void addComponents(ValueComponent[] comps) throws NamespaceException
    {
        m_objectAttribute.addComponents(comps);
    }

	/**
	 * Method that retrieves the number of <code>ValueComponent</code> that are included with this <code>ObjectOperation</code> instance.
	 * @return Total number of <code>ValueComponent</code> instances.
	 */
    public int getComponentCount() { return m_objectAttribute.getComponentCount(); }

	/**
	 * Method that returns Enumeration over the <code>ValueComponent</code>
	 * of the <code>ObjectAttribute</code> of the <code>ObjectOperation</code>.
     * @return java.util.Enumeration of the <code>ValueComponent</code> instances.
	 */
   	public Enumeration getValueComponents() { return m_objectAttribute.getValueComponents(); }

	/**
	 * Its purpose is to return the definition of the attribute.
	 * @return AttributeDefinition
	 */
    public AttributeDefinition getAttributeDefinition()
    {
    	return (m_objectAttribute.getAttributeDefinition());
    }

	/**
	 * Method returns the name of the <code>ObjectAttribute</code> instance associated with this <code>ObjectOperation</code>.
	 * @return String name of the <code>ObjectAttribute</code>
	 */
    public String getName()
    {
    	return (m_objectAttribute.getName());
    }

	/**
	 * Method that removes all components associated with this <code>ObjectOperation</code> instance.
	 */
    public void removeAllComponents()
    {
    	// The call does nothing when the attribute is read-only.
    	m_objectAttribute.removeAllComponents();
    }
}
