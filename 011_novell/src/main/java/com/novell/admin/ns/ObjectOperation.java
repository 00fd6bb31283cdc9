/*
 * Pairs an ObjectAttribute with one of five mode codes for use in a batch. The constructor rejects
 * every other mode, so m_mode always holds one of ADD through IGNORE once an instance exists.
 * Every component method passes straight through to the wrapped attribute, so values added or
 * removed here go into that attribute's change tracking and are visible to anyone else who holds
 * it. The mode is only stored and returned; none of the delegating methods read it.
 */
package com.novell.admin.ns;

import java.util.Enumeration;

/**
 * Defines one operation on an attribute. Used in a ObjectBatch.
 *
 *
 *               NameSpace Pacakge
 *<PRE>         +--------------------+
 *              |ObjectBatch         |
 *              +--------------------+
 *                        |               *
 *                        +---------------*
 *                        |               1
 *               +--------------------+    * +-----------------------+
 *               |ObjectOperation     |1     |ValueComponent         |
 *               +--------------------+------+-----------------------+
 *               |ADD                 |      |                       |
 *               |REMOVE              |      |Syntax := CASE_IGNORE  |
 *               |SET                 |      |AttributeFilter        |
 *               |CLEAR               |      |                       |
 *               |IGNORE              +-0..1 |                       |
 *               +--------------------+      +-----------------------+
 *<i>ObjectOperation</i>
 *                        |running a batch operation containing      |
 *                        |the add for Cats, cat1, cat2 and Dogs      |
 *                        .                                           .ValueComponent
 *                        |-------------------------< cat1, 0        |CASE      <i>ObjectBatch</i>
 *                        |-------------------------< cat2, 1        |CASE          |
 *                        |------------------------< cat3, 2         |CASE          |
 *                        |-------------< ObjectAttribute            |CASE          |
 *                        |-------------< AttributeDefinition        |              |
 *<i>ObjectAttribute</i>  |----------------------< Cat's syntax      |              |
 *    {collection of       |----------------------< Cat's attribute   <-----------< Cats
 *    ValueComponent       |-----------------------< operation        *     AttributeDefinition
 *     in a Container}     .                            := ADD         +            |
 *<i>ObjectAttribute</i>   |-|----------< empty                                      *
 *           |             .                                                        1
 *           |             |                                                   ValueComponent
 *Dogs       |             |----------------------< dog1, 0
 *           |             |----------------------< dog2, 1
 *           |             |---------------------< dog3, 2
 *           |             |------------------< ObjectAttribute
 *           |             |------------------< AttributeDefinition
 *           |             |---------------------< Dog's syntax
 *<i>ObjectAttribute</i>   |---------------------< Dog's attribute
 *      {collection of     |---------------------< operation := ADD
 *      ValueComponent     |----------------------< ObjectAttribute
 *     in a Container)                                   |
 *</PRE>
 *
 * @see             ObjectBatch
 *
 */
public class ObjectOperation
  {
  /**
   * The "add" operation type value.
   */
  public static final int ADD    = 1;

  /**
   * The "remove" operation type value.
   */
  public static final int REMOVE = 2;

  /**
   * The "set" operation type value.
   */
  public static final int SET    = 3;


  /**
   * The "clear" operation type.
   */
  public static final int CLEAR  = 4;


  /**
   * The "Ignore" operation type.
   */
  public static final int IGNORE = 5;

  /**
   * The attribute this operation works on
   */
  protected ObjectAttribute m_objectAttribute = null;


  /**
   * The operation to apply to the attribute.
   */
  protected int m_mode = -1;

  /**
   * Constructs an operataion run on an Object's attribute.
   *
   * @param objAttr  The ObjectAttribute the operation is performed on.
   * @param mode     The operation to perform, as defined by this class.
   * @exception  NamespaceException  if the attribute mode is not known.
   */
  public ObjectOperation(ObjectAttribute objAttr, int mode)
      throws NamespaceException
  {
    // The attribute is kept by reference. A null attribute is accepted here, and then every
    // delegating method throws NullPointerException.
    m_objectAttribute = objAttr;

    // All five valid cases fall through to one assignment. Any value outside 1 to 5, such as 0 or
    // 6, throws UNSUPPORTED_OPERATION, and no instance is created.
    switch (mode)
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
   * Returns the operation's ObjectAttribute.
   */
  public ObjectAttribute getObjectAttribute()
  {
    return m_objectAttribute;
  }

  /**
   * Returns the operation's mode.
   */
  public int getMode()
  {
    // Never -1, because the constructor either sets the mode or throws.
    return m_mode;
  }

  /**
   * Adds the specified component to this attribute.
   *
   * @param   comp  The component to add to this attribue.
   * @exception NamespaceException when the component has a difference syntax then the attribute definition.
   * @exception NamespaceException when the attribute is single valued and tries to add a
   *                          component but the attribute already has one.
   * @see #replaceComponent()
   */
  public void addComponent(ValueComponent comp) throws NamespaceException
  {
    // The attribute makes all the checks (read-only, syntax, single-valued, bounds) and silently
    // ignores a duplicate value, whatever this operation's mode is.
    m_objectAttribute.addComponent(comp);
  }

  /**
   * Adds the specified components to this attribute.
   *
   * @param   comp  An array of components to add to this attribue.
   * @exception NamespaceException when one or more components have a difference syntax then the attribute definition.
   * @exception NamespaceException when the attribute is single valued and tries to add a
   *                          component but the attribute already has one.
   * @see #replaceComponent()
   */
  public void addComponents(ValueComponent[] comp) throws NamespaceException
  {
    // Stops at the first failing component and leaves the earlier ones added.
    m_objectAttribute.addComponents(comp);
  }

  /**
   * Return the number of ValueComponents stored in the operation.
   *
   * @return   The number of ValueComponents in the ObjectAttribute
   */
  public int getComponentCount()
  {
    // Counts the attribute's current values after any adds and removals, regardless of the mode.
    return m_objectAttribute.getComponentCount();
  }

  /**
   * Returns an enumeration of the components associated with this attribute.
   *
   * @return  an enumeration of the components associated with this attribute.
   */
  public Enumeration getValueComponents()
  {
    // Walks the attribute's live values vector.
    return m_objectAttribute.getValueComponents();
  }

  /**
   * Return the attribute definition.
   *
   * @return the AttributeDefinition of this operation.
   */
  public AttributeDefinition getAttributeDefinition()
  {
    return m_objectAttribute.getAttributeDefinition();
  }

  /**
   * Returns the name of this attribute.
   *
   * @return  the name of this attribute.
   */
  public String getName()
  {
    return m_objectAttribute.getName();
  }

     /**
     * Removes all the components of this attribute.
     */
    public void removeAllComponents()
    {
            // Does nothing on a read-only attribute. Otherwise every original value becomes a
            // pending delete in the shared attribute, even when the mode is ADD or IGNORE.
            m_objectAttribute.removeAllComponents();
    }
  }
