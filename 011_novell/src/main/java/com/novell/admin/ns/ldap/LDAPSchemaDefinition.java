package com.novell.admin.ns.ldap;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.Schema;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.admin.ns.ldap.jndi.LDAPSchemaImpl;
import com.novell.application.console.snapin.NamespaceSnapin;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

/**
 * This class is a cache of the schema. This implementation is the
 * backing store for the LDAP JNDI provider.
 */
public final class LDAPSchemaDefinition extends SchemaDefinition {

  /*
   * We need a reference to the schema implementation in order to be
   * able to add and remove attributes and classes in the schema
   * itself. 'Put' and 'Delete' operations will cause the corresponding
   * changes in the schema, then update this cached data.
   */
  private Schema schema_ = null;

  /**
   * Creates an empty instance backed by the given schema.
   */
  public LDAPSchemaDefinition(LDAPschema schema, NamespaceSnapin ns_) {
    // Passes the snapin to the base class before the schema is stored, since the cache maps used
    // below belong to the base class.
    super(ns_);
    // A null schema turns this object into a pure cache: the put and remove methods then only
    // change the maps and never write to the server. clone relies on this.
    schema_ = schema;
  }

  /**
   * Adds or modifies the specified attribute definition.
   * 
   * @param attributeDef
   *            The attribute definition to put.
   * @exception com.novell.admin.common.exceptions.SPIException
   */
  public void putAttributeDefinition(LDAPAttributeDefinition attributeDef)
      throws SPIException {
    // The server write comes first, so a failing write throws before the cache is touched and the
    // cache stays in step with the server.
    if (schema_ != null)
      schema_.writeAttributeDefinition(attributeDef);
    addAttributeDefinition(attributeDef);
  }

  /**
   * Adds or modifies an instance of LDAPClassDefinition into the
   * schema. Both add and modify are allowed by this method.
   * 
   * If adding, the definition will be added to the list.
   * 
   * @exception NamespaceException
   *                when the operation is prohibited by the server
   * @exception SPIException
   *                when the namespace cannot handle the
   *                ClassDefinition
   */
  public void putClassDefinition(LDAPClassDefinition classDef)
      throws NamespaceException, SPIException {
    // Class keys are lower-cased, so "Person" and "person" count as the same class when choosing
    // between modify and write.
    String lowerCaseName = classDef.getName().toLowerCase();
    LDAPClassDefinition oldDef = (LDAPClassDefinition) classes
        .get(lowerCaseName);

    if (schema_ != null) {
      // An existing cached definition means the server gets a modify; otherwise it gets a new
      // write.
      if (oldDef != null)
        schema_.modifyClassDefinition(classDef);
      else
        schema_.writeClassDefinition(classDef);
    }

    addClassDefinition(classDef);
    // Only this class's expanded definition is rebuilt; classes that inherit from it keep their
    // old expanded form until generateExpandedDefinitions runs.
    generateExpandedDefinition(classDef);
  }

  /**
   * Removes the named attribute from the schema.
   * 
   * @param attrName
   *            The name of the attribute definition to remove.
   * @exception NamespaceException
   *                when the operation is prohibited by the server
   * @exception SPIException
   */
  public void removeAttributeDefinition(String attrName)
      throws NamespaceException, SPIException {
    // The definition is fetched before the delete because its aliases are needed after the delete
    // to clear the alias map.
    LDAPAttributeDefinition rawDef = (LDAPAttributeDefinition) getAttributeDefinition(attrName);
    if (schema_ != null)
      schema_.deleteAttributeDefinition(rawDef);

    // The key must be lower-cased to match the form used by addAttributeDefinition.
    attributes.remove(attrName.toLowerCase());
    String[] aliases = rawDef.getAliasNames();
    for (int i = 0; i < aliases.length; i++)
      aliasAttributeNames.remove(aliases[i].toLowerCase());
  }

  /**
   * Removes the named class from the schema. This method also removes
   * the class in the expanded definitions, as well as aliases.
   * 
   * @throws NamespaceException
   *                 when the operation is prohibited by the server
   * @throws SPIException
   *                 for all other failures.
   */
  public void removeClassDefinition(String className)
      throws NamespaceException, SPIException {
    // Fetched first so that its aliases are still known after the server delete.
    LDAPClassDefinition rawDef = (LDAPClassDefinition) getRawClassDefinition(className);

    if (schema_ != null)
      schema_.deleteClassDefinition(rawDef);
    
    classes.remove(className.toLowerCase());
    // The expanded copy is dropped as well; expanded definitions of subclasses that inherited from
    // this class are left in place.
    expandedClasses.remove(className.toLowerCase());
    String[] aliases = rawDef.getAliasNames();
    for (int i = 0; i < aliases.length; i++)
      aliasClassNames.remove(aliases[i].toLowerCase());
  }

  /**
   * This public method should only be used by the schema read
   * function. Adds the definition to the list.
   * 
   * This method is public only to support the low-level reading.
   */
  public void addAttributeDefinition(AttributeDefinition attrDef) {
    String attrName = attrDef.getName();
    // A definition under the same lower-cased name replaces the old one. Aliases map to the name
    // in its original case.
    attributes.put(attrName.toLowerCase(), attrDef);
    String[] aliasArray = attrDef.getAliasNames();
    for (int i = 0; i < aliasArray.length; i++)
      aliasAttributeNames.put(aliasArray[i].toLowerCase(), attrName);
  }

  /**
   * Adds the definition to the list.
   * 
   * This method is public only to support the low-level reading.
   */
  public void addClassDefinition(ClassDefinition classDef) {
    String className = classDef.getName();
    // As with attributes, an existing definition under the same lower-cased name is replaced.
    classes.put(className.toLowerCase(), classDef);
    String[] aliasArray = classDef.getAliasNames();
    for (int i = 0; i < aliasArray.length; i++)
      aliasClassNames.put(aliasArray[i].toLowerCase(), className);
  }

  /**
   * This method walks the superclass chain and generates an expanded
   * definition for all of the classes in the schema.
   */
  public void generateExpandedDefinitions() throws NamespaceException {
    // Clearing first drops expanded entries for classes that no longer exist in the raw map.
    expandedClasses.clear();
    for (Iterator iter = classes.values().iterator(); iter.hasNext();) {
      LDAPClassDefinition classDef = (LDAPClassDefinition) iter.next();
      generateExpandedDefinition(classDef);
    }
  }

  /**
   * Returns the ACL scopes reported by the schema implementation.
   */
  public String[] aclScopes() {
    // The cast assumes the backing schema is an LDAPSchemaImpl; on a clone, where the schema is
    // null, the call fails.
    return ((LDAPSchemaImpl) schema_).getACLScopes();
  }

  /**
   * Sets the container flag of each class according to whether its
   * name is in the given set. An empty set leaves the flags unchanged.
   */
  public void reconfigureContainerClasses(HashSet containerClasses) {
    // An empty set returns early, so it never clears every container flag.
    if (containerClasses.size() == 0)
      return;

    Iterator iter = classes.keySet().iterator();
    while (iter.hasNext()) {
      try {
        // The keys are the lower-cased class names, so names in containerClasses must also be
        // lower case to match.
        String className = (String) iter.next();
        LDAPClassDefinition cd = (LDAPClassDefinition) classes.get(className);
        // Any exception for one class is swallowed, so the loop goes on to the remaining classes.
        cd.setContainerFlag(containerClasses.contains(className));
      } catch (Exception ex) {
      }
    }
  }

  /**
   * This method is the worker for generateExpandedDefinitions; it builds
   * and caches the expanded definition of a single class.
   */
  void generateExpandedDefinition(LDAPClassDefinition classDef)
      throws NamespaceException {
    String className = classDef.getName();
    // The class's own name is added here so that its own mandatory and optional attributes are
    // gathered along with the inherited ones.
    ArrayList allSuperClasses = getInheritedSuperClasses(classDef);
    allSuperClasses.add(className);

    // Attributes are appended in list order without removing duplicates, so an attribute declared
    // by two classes in the chain appears twice.
    AttributeDefinition[] mandatory = getInheritedMandatoryAttributes(allSuperClasses);
    AttributeDefinition[] optional = getInheritedOptionalAttributes(allSuperClasses);

    // The own name is removed again, so the superclass list stored on the expanded definition
    // holds only ancestors.
    allSuperClasses.remove(className);
    String[] containmentClasses = getInheritedContainmentClasses(classDef);
    AttributeDefinition[] naming = getInheritedNamingAttributes(classDef);
    String[] superClassNames = (String[]) allSuperClasses
        .toArray(new String[0]);

    LDAPClassDefinition newClassDef = new LDAPClassDefinition(className,
        classDef.getAliasNames(), classDef.getClassFlags(), containmentClasses,
        superClassNames, mandatory, naming, optional, classDef.getOID(),
        classDef.getNDAPName(), this);
    String[] validAuxClasses = classDef.getValidAuxClasses();
    newClassDef.addValidAuxClasses(validAuxClasses);
    // Marks the copy as expanded so it can be told apart from the raw definition held in classes.
    newClassDef.setExpanded(true);
    expandedClasses.put(className.toLowerCase(), newClassDef);
  }

  /**
   * This method walks the specified class and its inherited things by
   * name to find superclasses. (Does not restrict the depth of the
   * search.)
   */
  private ArrayList getInheritedSuperClasses(LDAPClassDefinition classDef) {
    // The list is filled depth-first: for A extends B and B extends C, the order is [B, C].
    ArrayList classList = new ArrayList(3);
    getAllSuperClassesOf(classDef, classList);
    return classList;
  }

  private void getAllSuperClassesOf(LDAPClassDefinition classDef,
      ArrayList classList) {
    String[] superClassNames = classDef.getSuperClasses();
    for (int i = 0; i < superClassNames.length; i++) {
      try {
        LDAPClassDefinition superClassDef = (LDAPClassDefinition) getRawClassDefinition(superClassNames[i]);

        // The contains check stops endless recursion on cyclic or diamond inheritance, and each
        // name is kept only once. The check is case-sensitive, though, so the same class under two
        // spellings is visited twice.
        if (!classList.contains(superClassNames[i])) {
          classList.add(superClassNames[i]);
          // An unknown superclass name throws at getRawClassDefinition before it is added, so it
          // is skipped along with its own ancestors.
          getAllSuperClassesOf(superClassDef, classList);
        }
      } catch (NamespaceException ex) {
      }
    }
  }

  /**
   * This method walks the list of classes and create a list of mandatory
   * attributes.
   */
  private AttributeDefinition[] getInheritedMandatoryAttributes(
      ArrayList allClasses) throws NamespaceException {
    ArrayList attrs = new ArrayList();

    for (Iterator iter = allClasses.iterator(); iter.hasNext();) {
      String superName = (String) iter.next();
      // Here a missing class is not caught; the NamespaceException goes up to
      // generateExpandedDefinition.
      ClassDefinition superDef = getRawClassDefinition(superName);
      AttributeDefinition[] attrDefs = superDef.getMandatoryAttributes();
      for (int i = 0; i < attrDefs.length; i++) {
        attrs.add(attrDefs[i]);
      }
    }
    return ((AttributeDefinition[]) attrs
        .toArray(new AttributeDefinition[0]));
  }

  /**
   * This method walks the list of classes and create a list of optional
   * attributes.
   */
  private AttributeDefinition[] getInheritedOptionalAttributes(
      ArrayList allClasses) throws NamespaceException {
    ArrayList attrs = new ArrayList();
    for (Iterator iter = allClasses.iterator(); iter.hasNext();) {
      String superName = (String) iter.next();
      ClassDefinition superDef = getRawClassDefinition(superName);
      AttributeDefinition[] attrDefs = superDef.getOptionalAttributes();
      for (int i = 0; i < attrDefs.length; i++) {
        attrs.add(attrDefs[i]);
      }
    }
    return ((AttributeDefinition[]) attrs
        .toArray(new AttributeDefinition[0]));
  }

  /**
   * This method finds containment classes for the specified class
   * definition. Note that the definition actually inherits from its
   * superclasses. If no value is found, the answer is an empty string
   * array.
   * 
   * Auxiliary classes always get an empty array; they take on the
   * containment scope of their subclasses.
   */
  private String[] getInheritedContainmentClasses(ClassDefinition classDef) {
    String[] classDefStrings;
    try {
      // Auxiliary classes return early, before their own containment list is read, even if they
      // declare one.
      if (classDef.isAuxiliary())
        return (new String[0]);

      classDefStrings = classDef.getContainmentClasses();
      if (classDefStrings.length != 0)
        return (classDefStrings);

      else // no containment classes were specified for this class
      {
        String[] superNames = classDef.getSuperClasses();
        if (superNames.length == 0)
          return (new String[0]);

        else // we have superclass(es); recursively find possible classes
        {
          // Superclasses are searched in declaration order, and the first non-empty result wins;
          // later superclasses are never looked at.
          for (int i = 0; i < superNames.length; i++) {
            ClassDefinition superDef = getRawClassDefinition(superNames[i]);
            classDefStrings = getInheritedContainmentClasses(superDef);
            if (classDefStrings.length != 0)
              return (classDefStrings);
          }
        }
      }
    } catch (com.novell.admin.ns.NamespaceException ex) {
    }
    return (new String[0]); // default answer, when none of the above has a
                            // value
  }

  /**
   * This method finds naming attributes for the specified class
   * definition, following class inheritance if necessary to find their
   * values. If no value is found, the answer is an empty array.
   * 
   * An empty array is also returned for: - auxiliary classes without
   * their own naming attributes. - classes with no superclass. We don't
   * assume a default.
   */
  private AttributeDefinition[] getInheritedNamingAttributes(
      ClassDefinition classDef) {
    AttributeDefinition[] attrDefs;
    try {
      attrDefs = classDef.getNamingAttributes();
      if (attrDefs.length != 0)
        return (attrDefs);

      // Reached only when the class has no naming attributes of its own, so an auxiliary class
      // with its own naming attributes still returns them.
      if (classDef.isAuxiliary()) // Auxiliary - no naming attrs, no superclass
                                  // chain
        return (new AttributeDefinition[0]);

      String[] superNames = classDef.getSuperClasses();
      if (superNames.length == 0)
        return (new AttributeDefinition[0]);

      else // no naming are set.
      {
        // we have superclass(es); recursively find possible class
        // to find its value.

        for (int i = 0; i < superNames.length; i++) {
          // The first superclass in declaration order that gives a non-empty result decides the
          // answer.
          ClassDefinition superDef = getRawClassDefinition(superNames[i]);
          attrDefs = getInheritedNamingAttributes(superDef);
          if (attrDefs.length != 0)
            return (attrDefs);
        }
      }
    } catch (com.novell.admin.ns.NamespaceException ex) {
    }
    return (new AttributeDefinition[0]); // default answer, when none of the
                                         // above has a value.
  }

  /**
   * Clones the definition. The schema reference of the copy is nulled
   * out so that changes to the copy are not written to the server.
   */
  public synchronized Object clone() {
    LDAPSchemaDefinition sd;

    // The copy keeps whatever the base clone gives it for the cached maps.
    sd = (LDAPSchemaDefinition) super.clone();
    // Nulling the schema makes puts and removes on the copy change only its own maps and never the
    // server. aclScopes on the copy then fails, because it casts the null schema.
    sd.schema_ = null;

    return sd;
  }

}
