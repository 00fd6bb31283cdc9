package com.novell.admin.ns;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * The SchemaDefinition class is an abstract base class that defines the attributes
 * and classes associated with a namespace.
 */
public abstract class SchemaDefinition
  implements Cloneable, Serializable
{
  // define schema related hashtables

  /**
   * hashtable indexed by attribute name containing AttributeDefinition values.
   */
  protected HashMap attributes;

  /**
   * hashtable indexed by class name containing ClassDefinition values.
   */
  protected HashMap classes;

  /**
   * hashtable indexed by class name containing ClassDefinition values with
   * inherited characteristcs (i.e., mandatory attributes, etc.).
   */
  protected HashMap expandedClasses;

  /**
   * hashtable indexed by class alias name containing Strings that represent
   * the real class name.
   */
  protected HashMap aliasClassNames;

  /**
   * hashtable indexed by attribute alias name containing Strings that represent
   * the real attribute name.
   */
  protected HashMap aliasAttributeNames;

  /**
   * hashtable used by getObjectType().  hashtable key is the object name
   * and the value is the mapped ObjectType.
   */
  protected HashMap objectTypeCache = new HashMap();

  /**
   * reference to the namepsace.
   */
  protected NamespaceSnapin namespace = null;

  /**
   * Detail code passed to AdminError when super.clone() is refused; the class implements
   * Cloneable, so that path is not expected.
   */
  private static final int CLONE_NOT_SUPPORTED = 1;

  /**
   * Initial capacities only size the maps; they set no limit on how many attributes or classes a
   * schema may hold.
   */
  public SchemaDefinition(NamespaceSnapin ns) {
    attributes = new HashMap(1000);
    classes = new HashMap(200);
    expandedClasses = new HashMap(200);
    aliasClassNames = new HashMap(3);
    aliasAttributeNames = new HashMap(3);
    namespace = ns;
  }

  public SchemaDefinition() {
    this(null);
  }

  public final int getNumberOfAttributes() {
    return attributes.size();
  }

  /**
   * Counts expandedClasses, not classes, so a class present only in the raw map is not counted
   * here.
   */
  public final int getNumberOfClasses() {
    return expandedClasses.size();
  }

  /**
	 * Returns the auxiliary classes
	 * @see ClassDefinition.isAuxiliary()
	 * @return the auxiliary classes
	 */
  public ClassDefinition[] getAuxiliaryClassDefinitions() {
    ArrayList alist = new ArrayList();
    Iterator iter = expandedClasses.values().iterator();
    while (iter.hasNext()) {
      ClassDefinition classDef = (ClassDefinition)iter.next();
      if (classDef.isAuxiliary())
        alist.add(classDef);
    }
    return (ClassDefinition[])alist.toArray(new ClassDefinition[0]);
  }

	/**
	 * Returns the defined classes.
	 * @return the defined classes
	 */
  public ClassDefinition[] getClassDefinitions() {
    return (ClassDefinition[])expandedClasses.values().toArray(new ClassDefinition[0]);
  }

	/**
	 * Returns the defined attributes.
	 * @return the defined attributes
	 */
  public AttributeDefinition[] getAttributeDefinitions() {
    return (AttributeDefinition[])attributes.values().toArray(new AttributeDefinition[0]);
  }

	/**
	 * Returns the list of defined classes that use the specified attribute for any of its
	 * attributes.
	 * @see ClassDefinition.isClassUsingAttribute()
	 * @param attrName Name of attribute
	 * @return the list of defined classes that use the specified attribute for any of its attributes
	 */
  public ClassDefinition[] getClassesUsingAttribute(String attrName) {
    ArrayList alist = new ArrayList();
    Iterator iter = expandedClasses.values().iterator();
    while (iter.hasNext()) {
      ClassDefinition classDef = (ClassDefinition)iter.next();
      if (classDef.isClassUsingAttribute(attrName))
        alist.add(classDef);
    }
    return (ClassDefinition[])alist.toArray(new ClassDefinition[0]);
  }

	/**
	 * Returns the attribute definition for the specified attribute.
	 * @see AttributeDefinition
	 * @param attrName the attribute to return
	 * @return the attribute definition for the specified attribute.
	 * @throws NamespaceException no attribute definition for the named attribute found in schema
	 */
  public AttributeDefinition getAttributeDefinition(String attrName)
    throws NamespaceException
  {
    if (attrName == null)
      throw NamespaceException.INVALID_ATTRIBUTE;

    // Keys are stored lower case, so lookups are case-insensitive; "Surname" and "surname" find
    // the same definition.
    attrName = attrName.toLowerCase();
    AttributeDefinition ad = (AttributeDefinition)attributes.get(attrName);
    if (ad != null)
      return ad;

    // An alias only resolves to its real name's definition; if that name is missing too, the
    // method still throws.
    String realName = (String)aliasAttributeNames.get(attrName.toLowerCase());
    if (realName != null) {
      ad = (AttributeDefinition)attributes.get(realName.toLowerCase());
      if (ad != null)
        return ad;
    }

    throw NamespaceException.ATTRIBUTE_NOT_DEFINED;
  }

  /**
   * Checks if an object of a class type can contain an object of another class type.
   * @param parentClass the parent object class type
   * @param childClass  the child object class type
   * @return  true if the parent object can contain the child object
   */
  public boolean canContain(String parentClass, String childClass) {
    try {
      // The parent is translated before the child's canBeContainedBy check, so that check receives
      // the real class name, never an alias.
      parentClass = translateAliasClassName(parentClass);
      ClassDefinition cc = getClassDefinition(parentClass);
      if (cc.isContainer() == false) {
        return false;
      }
      cc = getClassDefinition(childClass);
      return cc.canBeContainedBy(parentClass);
    } catch (NamespaceException ex) {
      // Any undefined parent or child yields false rather than an exception.
      return false;
    }
  }

  /**
   * @param className the class to test
   * @return the list of containment classes (allowed parent objects)
   */
  public ClassDefinition[] getContainmentClasses(String className)
    throws NamespaceException
  {
    ClassDefinition classDef = getClassDefinition(className);
    String[] cont = classDef.getContainmentClasses();
    ClassDefinition[] classDefs = new ClassDefinition[cont.length];
    for (int i = 0; i < cont.length; i++) {
      // Containment names are resolved against the raw classes map, not the expanded one.
      classDefs[i] = getRawClassDefinition(cont[i]);
    }
    return classDefs;
  }

  /**
   * Returns the list of effective classes that can be contained in an object of the
   * <code>parentClass</code> type.
   *
   * @param parentClass parent object class
   * @return the list of effective classes that can be contained in an object of the
   * <code>parentClass</code> type.
   */
  public ClassDefinition[] getEffectiveClasses(String parentClass) {
    ArrayList effectives = new ArrayList();

    try {
      // Container status is read from the raw definition here, while canContain reads the expanded
      // one.
      ClassDefinition cd = getRawClassDefinition(parentClass);
      if (cd.isContainer() == false) {
        return new ClassDefinition[0];
      }

      // Each effective class is checked again through canContain, which looks the parent up on
      // every pass.
      Iterator iter = expandedClasses.values().iterator();
      while (iter.hasNext()) {
        cd = (ClassDefinition)iter.next();
        if (cd.isEffective() && canContain(parentClass, cd.getName()))
          effectives.add(cd);
      }

      return (ClassDefinition[])effectives.toArray(new ClassDefinition[0]);
    } catch (NamespaceException ex) {
      // Returns null, not an empty array, when the parent class is not defined; callers must check
      // for it.
      return null;
    }
  }

  /**
   * Returns the definition for the named class.
   * @see ClassDefinition
   * @param className the class to return
   * @return the class definition
   * @throws NamespaceException thrown if the class is not defined
   */
  public ClassDefinition getClassDefinition(String className)
    throws NamespaceException
  {
    // A null className throws NullPointerException here, not NamespaceException as in
    // getAttributeDefinition.
    className = className.toLowerCase();
    ClassDefinition cd = (ClassDefinition)expandedClasses.get(className.toLowerCase());
    if (cd != null)
      return cd;

    String realName = (String)aliasClassNames.get(className.toLowerCase());
    if (realName != null) {
      cd = (ClassDefinition)expandedClasses.get(realName.toLowerCase());
      if (cd != null)
        return cd;
    }

    throw NamespaceException.CLASS_NOT_DEFINED;
  }

  /**
   * Returns the definition for the named class.
   * @see ClassDefinition
   * @param className the class to return
   * @return the class definition
   * @throws NamespaceException thrown if the class is not defined
   */
  public ClassDefinition getRawClassDefinition(String className)
    throws NamespaceException
  {
    // Unlike getClassDefinition, this reads the classes map without inherited characteristics.
    ClassDefinition cd = (ClassDefinition)classes.get(className.toLowerCase());

    if (cd != null)
      return cd;

    String realName = (String)aliasClassNames.get(className.toLowerCase());
    if (realName != null) {
      cd = (ClassDefinition)classes.get(realName.toLowerCase());
      if (cd != null)
        return cd;
    }

    throw NamespaceException.CLASS_NOT_DEFINED;
  }

  /**
   * Returns true if the <code>className</code> is a currently defined class.
   * @param className the class to test
   * @return true if the <code>className</code> is a currently defined class
   */
  public final boolean isClassDefined(String className) {
    // The translated name is checked against both the real-name map and the alias map.
    String classLower = translateAliasClassName(className).toLowerCase();
    return classes.containsKey(classLower) || aliasClassNames.containsKey(classLower);
  }

  /**
   * Returns true if the <code>attrName</code> is a currently defined attribute.
   * @param attrName the attribute to test
   * @return true if the <code>attrName</code> is a currently defined attribute
   */
  public final boolean isAttributeDefined(String attrName) {
    String attrLower = translateAliasAttributeName(attrName).toLowerCase();
    return attributes.containsKey(attrLower) || aliasAttributeNames.containsKey(attrLower);
  }

  /**
   * Returns all classes that are sub classes of  <code>className</code>.
   * @param className the parent class to return subclasses for
   * @return all classes that are sub classes of  <code>className</code>
   */
  public ClassDefinition[] getSubClasses(String className) {
    ArrayList alist = new ArrayList();
    // A null className gives an empty array.
    if (className != null) {
      className = translateAliasClassName(className);
      ClassDefinition cd;
      Iterator iter = expandedClasses.values().iterator();
      while (iter.hasNext()) {
        cd = (ClassDefinition)iter.next();
        if (cd.isInheritedFrom(className))
          alist.add(cd);
      }
    }
    return (ClassDefinition[])alist.toArray(new ClassDefinition[0]);
  }

  /**
   * Returns all classes that  <code>className</code> inherits from.
   * @param  className sub class to return superclasses for
   * @return  all superclasses of the sub class <code>className</code>
   */
  public ClassDefinition[] getSuperClasses(String className)
    throws NamespaceException
  {
    if (className == null)
      return new ClassDefinition[0];

    // Superclasses come from the expanded definition but are returned as raw definitions.
    String[] superClassNames = getClassDefinition(className).getSuperClasses();
    ClassDefinition[] classDefs = new ClassDefinition[superClassNames.length];
    for (int i = 0; i < superClassNames.length; i++) {
      classDefs[i] = getRawClassDefinition(superClassNames[i]);
    }
    return classDefs;
  }

  /**
   * Returns the naming attributes for <code>className</code>.
   * @param className class to return naming attributes for
   * @return the naming attributes for <code>className</code>
   */
  public AttributeDefinition[] getNamingAttributes(String className)
    throws NamespaceException
  {
    return (AttributeDefinition[])
      getClassDefinition(className).getNamingAttributes();
  }

  /**
   * Returns the optional attributes for <code>className</code>.
   * @param className class to return optional attributes for
   * @return the optional attributes for <code>className</code>
   */
  public AttributeDefinition[] getOptionalAttributes(String className)
    throws NamespaceException
  {
    return (AttributeDefinition[])
      getClassDefinition(className).getOptionalAttributes();
  }

  /**
   * Returns the mandatory attributes for <code>className</code>.
   * @param className class to return mandatory attributes for
   * @return the mandatory attributes for <code>className</code>
   */
  public AttributeDefinition[] getMandatoryAttributes(String className)
    throws NamespaceException
  {
    return (AttributeDefinition[])
      getClassDefinition(className).getMandatoryAttributes();
  }

  /**
    * Returns the real attribute name when given an alias attribute name.
    * @param oldName class to be translated
    * @return the real attribute name if <code>oldName</code> is an alias,
    *         otherwise, it just returns <code>oldName</code>.
    */
  public String translateAliasAttributeName(String oldName) {
    if (oldName != null) {
      String newName = (String)aliasAttributeNames.get(oldName.toLowerCase());
      if (newName != null)
        return newName;
    }
    return oldName;
  }

  /**
    * Returns the real class name when given an alias class name.
    * @param  oldName class to be translated
    * @return the real class name if <code>oldName</code> is an alias,
    *         otherwise, it just returns <code>oldName</code>.
    */
  public String translateAliasClassName(String oldName) {
    if (oldName != null) {
      String newName = (String)aliasClassNames.get(oldName.toLowerCase());
      if (newName != null)
        return newName;
    }
    return oldName;
  }

  /**
	 * Returns the object that is identified by <code>className</code>.
	 * @param className Name of class
	 * @return  the object that is identified by <code>className</code>.
	 * @throws SPIException The operation failed.
	 */
  public ObjectType getObjectType(String className) throws SPIException {
    ObjectType ot = null;

    // The cache key is the lower-cased name, so names differing only in case share one ObjectType.
    ot = (ObjectType)objectTypeCache.get(className.toLowerCase());
    if (ot != null)
      return ot;

    try {
      ClassDefinition classDef = getRawClassDefinition(className);
      String[] objectSuperClasses = classDef.getSuperClasses();
      int numberOfSuperClasses = objectSuperClasses.length;
      if (numberOfSuperClasses > 0) {
        ObjectType[] ota = new ObjectType[numberOfSuperClasses];
        for (int i = 0; i < numberOfSuperClasses; i++) {
          // Recurses through each superclass and caches it too; a cycle in the superclass names
          // would not terminate.
          ota[i] = getObjectType(objectSuperClasses[i]);
        }
        ot = new ObjectType(className, namespace, classDef.isContainer(), ota);
      } else {
        ot = new ObjectType(className, namespace, classDef.isContainer());
      }

      // An ObjectType is cached only on success; an undefined class returns null and is looked up
      // again on the next call.
      objectTypeCache.put(className.toLowerCase(), ot);

      return ot;
    }
    catch (NamespaceException x) {
      return null;
    }
  }

  /**
	 * Returns a shallow copy of the schema definition.
	 * @return a shallow copy of the schema definition
	 */
  public synchronized Object clone() {
    SchemaDefinition sd;

    try {
      sd = (SchemaDefinition)super.clone();
      // Each map is copied, but the definitions in it are shared between the copy and the
      // original.
      sd.attributes = (HashMap)attributes.clone();
      sd.classes = (HashMap)classes.clone();
      sd.expandedClasses = (HashMap)expandedClasses.clone();
      sd.aliasAttributeNames = (HashMap)aliasAttributeNames.clone();
      sd.aliasClassNames = (HashMap)aliasClassNames.clone();
      sd.objectTypeCache = (HashMap)objectTypeCache.clone();
      sd.namespace = namespace;
    } catch (CloneNotSupportedException e) {
      throw new AdminError(CLONE_NOT_SUPPORTED, getClass());
    }

    return sd;
  }

  /**
	 * Removes all attributes definitions.
	 */
  public void clearAttributes() {
    // Aliases are cleared with the attributes so no alias names a removed definition;
    // expandedClasses and the object type cache are left untouched.
    attributes.clear();
    aliasAttributeNames.clear();
  }

  /**
	 * Removes all classes definitions.
	 */
  public void clearClasses() {
    // expandedClasses is cleared with the raw map, so getClassDefinition cannot find classes
    // removed from it.
    classes.clear();
    expandedClasses.clear();
    aliasClassNames.clear();
  }

  /**
	 * Clears the object type cache.
	 */
  public void clearObjectTypeCache() {
    objectTypeCache.clear();
  }
}
