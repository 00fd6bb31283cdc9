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
* Represents a namespace's schema and all of the schema elements it defines.
* This is an abstract base class for schema definition classes that encapsulate
* the classes and attributes defined in a namespace's schema.
* <P>
* The different types of extracted schema elements are separated into classes to facilitate
* handling the schema: the class {@link com.novell.admin.ns.ClassDefinition <code>ClassDefinition</code>} represents 
* class definitions (classes), and the class {@link com.novell.admin.ns.AttributeDefinition  <code>AttributeDefinition</code>} represents attribute definitions (attributes).
* 
* <P>Classes are kept in two forms: raw, and expanded so that each class&#39;s mandatory and optional
* attribute lists include inherited attributes.  The methods <code>getRawClassDefinition</code> and
* <code>getRawClassDefinitions</code> return the raw form; the class lookups by name
* (<code>getClassDefinition</code>, <code>getClassDefinitions</code> and the searches over all classes)
* use the expanded form.
* 
**/
public abstract class SchemaDefinition implements Cloneable, Serializable
{
    // Constants.
    private static final int CLONE_NOT_SUPPORTED = 1;

    // Attributes.
    /**
     * The attributes.  All of the attributes, keyed on the lower-case representation of attribute name.
     * The values are instances of <code>{@link AttributeDefinition}</code>.
     * 
     */
    protected HashMap                   attributes;

    /**
     * The classes.  All of the classes, keyed on the lower-case representation of the class name.
     * The values are instances of <code>{@link ClassDefinition}</code>.  
     * The values are the <I>not</I> expanded - they
     * do not include inherited attributes in the mandatory and optional attribute lists.
     * 
     */
    protected HashMap                   classes;

    /**
     * More classes.  All of the classes, keyed on the lower-case representation of class name.  
     * The values are instances of <code>{@link ClassDefinition}</code>.  
     * The values in this HashMap <I>are</I> expanded - they include
     * inherited attributes in the mandatory and optional attribute lists.
     * 
     */
    protected HashMap                   expandedClasses;

    /**
     * The alias classes.  This HashMap <code>key</code> is the lower-case representation of the alias class name,
     * and the <code>value</code> is the real (reference) class name to which it refers.
     * Use this mapping to directly access classes that are renamed 
     * ({@link #expandedClasses expandedClasses} and {@link #classes classes} are keyed
     * on the actual (reference) class name).
     * 
     */
    protected HashMap                   aliasClassNames;

    /**
     * The alias attributes.  This HashMap <code>key</code> is the lower-case representation of 
     * the alias attribute name,
     * and the <code>value</code> is the real (reference) attribute name to which it refers.
     * Use this mapping to directly access attributes that are renamed 
     * ({@link #attributes attributes} are keyed on the actual (reference) attribute name).
     * 
     */
    protected HashMap                   aliasAttributeNames;

    /**
     * The cache of <code>ObjectType</code>s.  This HashMap <code>key</code> is the lower-case representation 
     * of the class name, and the <code>value</code> is the
     * corresponding <code>ObjectType</code>.
     * The cache makes sure that the same <code>ObjectType</code> instance is returned
     * for every request for the same schema class.
     */
    protected HashMap                   objectTypeCache = new HashMap();

    /**
     * Namespace reference, used in the construction of <code>ObjectType</code>s.
     * The default is <code>null</code>.
     */
    protected NamespaceSnapin             namespace;

    /**
     * Constructs <code>SchemaDefinition</code> with empty attribute, class
     * and alias maps for the given namespace.
     * 
     */
    public SchemaDefinition(NamespaceSnapin ns)
    {
        // Initialize attributes.
        attributes = new HashMap(1000);
        classes = new HashMap(200);
        expandedClasses = new HashMap(200);

        aliasClassNames = new HashMap(3);
        aliasAttributeNames = new HashMap(3);

        namespace = ns;
    }

    public SchemaDefinition()
    {
        this(null);
    }

    /**
     * Returns the number of attributes in the schema.
     * 
     */
    public final int getNumberOfAttributes()
    {
        return attributes.size();
    }

    /**
     * Returns the number of classes in the schema.
     * The number does not include aliases.
     * 
     */
    public final int getNumberOfClasses()
    {
        // Counts the expanded map, which holds one entry per real class, so aliases are not
        // counted.
        return expandedClasses.size();
    }

    /**
     * Returns all the auxiliary class definitions in the schema.
     * Does not include nonauxiliary class definitions.
     * 
     */
    public ClassDefinition[] getAuxiliaryClassDefinitions()
    {
        ArrayList alist = new ArrayList();
        Iterator iter = expandedClasses.values().iterator();
        
        while(iter.hasNext())
        {
            ClassDefinition classDef = (ClassDefinition)iter.next();
            if(classDef.isAuxiliary())
                alist.add(classDef);
        }
        
        return (ClassDefinition[])alist.toArray(new ClassDefinition[0]);
    }

    /**
     * Returns all the class definitions corresponding to those class names in the schema.
     * 
     */
    public ClassDefinition[] getClassDefinitions()
    {
        return
            (ClassDefinition[])expandedClasses.values().toArray(new ClassDefinition[0]);
    }

    /**
     * Returns all the class definitions corresponding to those class names in the schema
     * (unexpanded - does not use effective attributes).
     * 
     */
    public ClassDefinition[] getRawClassDefinitions()
    {
        return (ClassDefinition[])classes.values().toArray(new ClassDefinition[0]);
    }

    /**
     * Returns all attribute definitions corresponding to those attribute names in the schema.
     * 
     */
    public AttributeDefinition[] getAttributeDefinitions()
    {
         return
                (AttributeDefinition[])attributes.values().toArray(new AttributeDefinition[0]);
    }

    /**
     * Returns class definitions corresponding to those class names in the schema
     * that use the specified attribute (included in the class&#39;s optional or mandatory attributes).
     * 
     * @param attrName attribute name
     */
    public ClassDefinition[] getClassesUsingAttribute(String attrName)
    {
        ArrayList alist = new ArrayList();
        Iterator iter = expandedClasses.values().iterator();
        while(iter.hasNext())
        {
            ClassDefinition classDef = (ClassDefinition)iter.next();
            if(classDef.isClassUsingAttribute(attrName))
                alist.add(classDef);
        }
        return (ClassDefinition[])alist.toArray(new ClassDefinition[0]);
    }

    /**
    * Gets the definition for an attribute with the specified attribute name.
    * Unknown attributes result in an exception.
    *
    * @param attrName  the name of the desired attribute
    */
    public AttributeDefinition getAttributeDefinition(String attrName) throws NamespaceException
    {
        if(attrName == null)
            throw NamespaceException.INVALID_ATTRIBUTE;
        // All maps are keyed in lower case, so lookups ignore case.
        attrName = attrName.toLowerCase();
        AttributeDefinition ad = (AttributeDefinition)attributes.get(attrName);
        if(ad != null)
           return ad;

        String realName = (String)aliasAttributeNames.get(attrName.toLowerCase());
        if(realName != null)
        {
            // Alias values are real names in any case and are lowered again before the lookup.
            ad = (AttributeDefinition)attributes.get(realName.toLowerCase());
            if(ad != null)
                return ad;
        }
        // The shared exception constants are thrown, so callers must not rely on a fresh stack
        // trace.
        throw NamespaceException.ATTRIBUTE_NOT_DEFINED;

    }

    /**
     * Determines whether the specified parent class can contain the specified child class.
     *
     * @param parentClass the parent class
     * @param childClass the child class
     */
    public boolean canContain(String parentClass, String childClass)
    {
        try
        {
            // The parent is resolved to its real name first because canBeContainedBy compares
            // against the names listed by the child.
            parentClass = translateAliasClassName(parentClass);
            if(!getClassDefinition(parentClass).isContainer())
                return false;
            return getClassDefinition(childClass).canBeContainedBy(parentClass);
        }
        catch(NamespaceException ex)
        {
            // Any unknown class, whether parent or child, counts as "cannot contain" rather than
            // an error.
            return false;
        }
    }

    /**
     * Gets possible container classes for the specified class.
     *
     * @param className the name of the class whose parent classes you seek
     */
    public ClassDefinition[] getContainmentClasses(String className)
        throws NamespaceException
    {
        ClassDefinition classDef = getClassDefinition(className);
        String[] cont = classDef.getContainmentClasses();
        ClassDefinition[] classDefs = new ClassDefinition[cont.length];
        for(int i = 0; i < cont.length;i++)
            classDefs[i] = getRawClassDefinition(cont[i]);
        return classDefs;
    }

    /**
     * Returns all effective classes for the specified parent class.
     */
    public ClassDefinition[] getEffectiveClasses(String parentClass)
    {
        ArrayList effectives = new ArrayList();
        try
        {
            // A parent that is not a container gives an empty array, while an unknown parent gives
            // null; callers must handle both.
            if(!getRawClassDefinition(parentClass).isContainer())
                return new ClassDefinition[0];

            for(Iterator iter = expandedClasses.values().iterator();iter.hasNext();)
            {
                ClassDefinition cd = (ClassDefinition)iter.next();
                // canContain repeats the container check for each class; isEffective filters out
                // classes that cannot be instantiated directly.
                if(cd.isEffective() && canContain(parentClass, cd.getName()))
                    effectives.add(cd);
            }
            return (ClassDefinition[])effectives.toArray(new ClassDefinition[0]);
        }

        catch(NamespaceException ex)
        {
            return null;
        }
    }

    /**
    * Gets the definition for a class with the specified class name.
    * Unknown classes result in an exception.
    * This is the default case for the methods in the schema,
    * and includes the expanded definition that has all mandatory and optional attributes.
    * @param className  class name
     * @exception NamespaceException if unable to get class definition.
    */
    public ClassDefinition getClassDefinition(String className)
        throws NamespaceException
    {
        // Throws NullPointerException on a null name, unlike getAttributeDefinition, which reports
        // INVALID_ATTRIBUTE.
        className = className.toLowerCase();
        ClassDefinition cd = (ClassDefinition)expandedClasses.get(className.toLowerCase());
        if(cd != null)
        {
           return cd;
        }
        else
        {
           String realName = (String)aliasClassNames.get(className.toLowerCase());
           if(realName != null)
           {
               cd = (ClassDefinition)expandedClasses.get(realName.toLowerCase());
               if(cd != null)
                   return cd;
           }
        }
        throw NamespaceException.CLASS_NOT_DEFINED;
    }

    /**
    * Gets the raw definition for a class with the specified class name.
    * Unknown classes result in an exception.
     * @exception NamespaceException if unable to get the raw class definition.
    */
    public ClassDefinition getRawClassDefinition(String className)
        throws NamespaceException
    {
        ClassDefinition cd = (ClassDefinition)classes.get(className.toLowerCase());
        
        if(cd != null)
        {
            return cd;
        }
        else
        {
           String realName = (String)aliasClassNames.get(className.toLowerCase());
           if(realName != null)
           {
               cd = (ClassDefinition)classes.get(realName.toLowerCase());
               if(cd != null)
                   return cd;
           }
        }
        throw NamespaceException.CLASS_NOT_DEFINED;
    }

    /**
     * Determines if there is a class definition for the specified class name.
     * @param className the name of the class to check
     * @return <code>true</code> if the specified class name is defined in the schema
     */
    public final boolean isClassDefined(String className)
    {
        // After alias translation, the name is checked against the raw class map and the alias
        // keys.
        String classLower = translateAliasClassName(className).toLowerCase();
        return classes.containsKey(classLower) || aliasClassNames.containsKey(classLower);
    }

    /**
     * Determines if there is an attribute definition for the specified attribute name.
     * @param attrName the name of the attribute to check
     * @return <code>true</code> if the specified attribute is defined in the schema
     */
    public final boolean isAttributeDefined(String attrName)
    {
        String attrLower = translateAliasAttributeName(attrName).toLowerCase();
        return attributes.containsKey(attrLower) || aliasAttributeNames.containsKey(attrLower);
    }

    /**
     * Determines the subclasses of a class.
     * This method returns all expanded classes that inherit from the specified class name.
     * @param className  class name
     * 
     */
    public ClassDefinition[] getSubClasses(String className)
    {
        ArrayList alist = new ArrayList();
        if(className == null)
            return (ClassDefinition[])alist.toArray(new ClassDefinition[0]);
        // Uses the real name so that isInheritedFrom can match the superclass names the
        // definitions store.
        className = translateAliasClassName(className);
        ClassDefinition cd;
        for(Iterator iter = expandedClasses.values().iterator();iter.hasNext();)
        {
            cd = (ClassDefinition)iter.next();
            if(cd.isInheritedFrom(className))
                alist.add(cd);
        }
        return (ClassDefinition[])alist.toArray(new ClassDefinition[0]);
    }

    /**
     * Gets the superclasses of a class.
     * This method returns only the direct superclasses of the specified class.
     * @param className class name
     * @exception NamespaceException if unable to get superiors
     * 
     */
    public ClassDefinition[] getSuperClasses(String className)
        throws NamespaceException
    {
        if(className == null)
            return new ClassDefinition[0];
        // The expanded definition is used to find the names, but the superclasses themselves are
        // returned in raw form.
        String[] superClassNames = getClassDefinition(className).getSuperClasses();
        ClassDefinition[] classDefs = new ClassDefinition[superClassNames.length];
        for(int i = 0; i < superClassNames.length;i++)
            classDefs[i] = getRawClassDefinition(superClassNames[i]);
        return classDefs;
    }

    /**
    * Gets all of the naming attributes for the specified class.
    * @param className class name for which to return attributes
    * @exception NamespaceException unable to get naming attributes
    */
    public AttributeDefinition[] getNamingAttributes(String className)
        throws NamespaceException
    {
        ClassDefinition cdef = getClassDefinition(className);

        AttributeDefinition[] attributeDefs = cdef.getNamingAttributes();
        
        return attributeDefs;
    }

    /**
     * Gets all of the optional attributes for the specified class.
     * @param className class name for which to return optional attributes
     * @exception NamespaceException unable to get optional attributes
     */
    public AttributeDefinition[] getOptionalAttributes(String className)
        throws NamespaceException
    {
        return getClassDefinition(className).getOptionalAttributes();
    }

    /**
     * Gets all of the mandatory attributes for the specified class.
     * @param className class name for which to return mandatory attributes
     * @exception NamespaceException unable to get mandatory attributes
     */
    public AttributeDefinition[] getMandatoryAttributes(String className)
        throws NamespaceException
    {
        return getClassDefinition(className).getMandatoryAttributes();
    }

    /**
     * Gets the reference attribute name that corresponds to an alias (renamed) attribute.  
     * Given an attribute name,
     * this method generates the lower-case
     * version of the name and looks up that name in {@link #aliasAttributeNames}.
     * If a value is found in aliasAttributeNames, it is returned, otherwise the original name is returned.
     * 
     *@param oldName the old alias name that needs to be mapped back to the original name.<br>
     */
    public String translateAliasAttributeName(String oldName)
    {
        if(oldName != null)
        {
            String newName = (String)aliasAttributeNames.get(oldName.toLowerCase());
            if(newName != null)
                return newName;
        }
        return oldName;
    }

    /**
     * Gets the reference class name that corresponds to an alias (renamed) class.
     * Given a class name,
     * this method generates the lower-case
     * version of the name and looks up that name in {@link #aliasClassNames}.
     * If a value is found in aliasClassNames,  it is returned, otherwise the original name is returned.
     *
     *@param oldName the old alias name that needs to be mapped back to the original name.<br>
     */
    public String translateAliasClassName(String oldName)
    {
        if(oldName != null)
        {
            String newName = (String)aliasClassNames.get(oldName.toLowerCase());
            if(newName != null)
                return newName;
        }
        return oldName;
    }

    /**
     * Gets the <code>ObjectType</code> corresponding to some class.
     * This <code>ObjectType</code> can be a brand new instance, or it can
     * be cached in the <code>SchemaDefinition</code>.
     * This method does a recursive construction, so that inherited classes
     * are represented by <code>ObjectType</code>s.  This makes a difference in the hierarchical
     * comparison performed on <code>ObjectType</code>s.
     * This method returns <code>null</code> if className does not exist.
     */
    public ObjectType getObjectType(String className)
        throws SPIException
    {
        // Caching keeps one ObjectType per class so that identity comparisons and hierarchy checks
        // stay consistent.
        ObjectType ot = (ObjectType)objectTypeCache.get(className.toLowerCase());
        if(ot != null)
            return ot;

        try
        {
            // Use the schema definition...
            ClassDefinition classDef = getRawClassDefinition(className);
            String[] objectSuperClasses = classDef.getSuperClasses();
            int numberOfSuperClasses = objectSuperClasses.length;
            if(numberOfSuperClasses > 0)
            {
                ObjectType[] ota = new ObjectType[numberOfSuperClasses];
                for(int i=0; i < numberOfSuperClasses; i++)
                    ota[i] = getObjectType(objectSuperClasses[i]);
                ot = new ObjectType(className, namespace, classDef.isContainer(), ota);
            }
            else
                ot = new ObjectType(className, namespace, classDef.isContainer());

            // Caching happens only after the whole superclass chain is built, so an unknown class,
            // which returns null, is never cached.
            objectTypeCache.put(className.toLowerCase(), ot);
            return ot;
        }
        catch(NamespaceException x)
        {
            // The unknown class is reported as null; a missing superclass leaves a null slot in
            // the supertype array.
            return null;
        }
    }

    /**
     * Creates another <code>SchemaDefinition</code> that is a clone of
     * the current <code>SchemaDefinition</code>.
     * This is a shallow copy.  The maps are copied, but both <code>SchemaDefinition</code>s point
     * to the same class and attribute definitions.
     *
     */
    synchronized public Object clone()
    {
        try
        {
            SchemaDefinition sd = (SchemaDefinition)super.clone();
            sd.attributes = (HashMap)attributes.clone();
            sd.classes = (HashMap)classes.clone();
            sd.expandedClasses = (HashMap)expandedClasses.clone();
            sd.aliasAttributeNames = (HashMap)aliasAttributeNames.clone();
            sd.aliasClassNames = (HashMap)aliasClassNames.clone();
            // The clone shares ObjectType instances, which refer to the original namespace
            // reference.
            sd.objectTypeCache  = (HashMap)objectTypeCache.clone();
            sd.namespace = namespace;
            return sd;
        }
        catch(CloneNotSupportedException e)
        {
            throw new AdminError(CLONE_NOT_SUPPORTED, this.getClass());
        }
    }

    /** The <code>clearAttributes</code> method deletes all entries from
     * <code>attributes</code> and <code>aliasAttributeNames</code>.
     */
    public void clearAttributes()
    {
        // Also clear or rebuild objectTypeCache and expandedClasses where needed; these clear
        // methods leave the other maps as they are.
        attributes.clear();
        aliasAttributeNames.clear();
    }

    /** The <code>clearClasses</code> method deletes all entries from
     * <code>classes</code> and <code>aliasClassNames</code>.
     */
    public void clearClasses()
    {
        // expandedClasses is cleared with the raw map, so class lookups by name cannot return
        // removed definitions.
        classes.clear();
        expandedClasses.clear();
        aliasClassNames.clear();
    }

    /** The <code>clearObjectTypeCache</code> method deletes all entries from
     * <code>objectTypeCache</code>.
     */
    public void clearObjectTypeCache()
    {
        objectTypeCache.clear();
    }
}
