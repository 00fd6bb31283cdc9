package com.novell.admin.ns.nds;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.DefaultSchemaDefinition;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.Schema;
import com.novell.application.console.snapin.NamespaceSnapin;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

/**
 * Defines the Schema in the current implementation.  This class is
 * associated with a specific directory and a class which implements
 * the Schema interface.
 *
 */
public final class NDSSchemaDefinition extends DefaultSchemaDefinition
{
    // fields
    private NDSSchema schema = null;
    private PropertyChangeSupport changeSupporter;
    private VetoableChangeSupport vetoSupporter;

    /**
     * Create the initial SchemaDefinition.
     */
    public NDSSchemaDefinition( Schema _schema,
                                NamespaceSnapin ns )
    {
        // The cast throws ClassCastException when the schema passed in is not an NDSSchema.
        super(ns);
        this.schema = (NDSSchema)_schema;

        // Listeners belong to this instance; clone() builds fresh supporters so that a copy shares
        // none of them.
        changeSupporter = new PropertyChangeSupport( this );
        vetoSupporter = new VetoableChangeSupport( this );
    }

    /**
     * This method scraps the entire schema and attempts to read it in
     * from the underlying source.  All attributes and classes previously
     * defined in this schema will be invalidated.
     *
     * <P>A PropertyChangeEvent of null, null, and a replacement value of the schema
     * will be sent when the schema operation is successful.
     *
     * <P><B>WARNING:</B> Do not hold references to old AttributeDefinition or ClassDefinition
     * objects after calling this method.
     */
    public void refreshSchema()
        throws java.beans.PropertyVetoException
    {

        // notify the world that we are going to change the schema.
        vetoSupporter.fireVetoableChange( null, schema, null );
        // clear out the existing definitions
        attributes.clear();
        classes.clear();

        schema.refreshSchema();
        changeSupporter.firePropertyChange( null, null, schema );
    }

    // ------------------------------------------------------------------------
    // Utility methods: Retrieving Class Definitions
    // ------------------------------------------------------------------------

    /**
     * Helper method to get an unexpanded class definition given a string name.
     * @param className - a non-null String containing the class, or an
     * NPE will follow
     */
    public NDSClassDefinition getUnexpandedClassDefinition(String className)
        throws NamespaceException
    {
        // Keys are lower-cased, so the lookup ignores case; an alias is tried only when the direct
        // name is missing.
        NDSClassDefinition cd = (NDSClassDefinition)classes.get(className.toLowerCase());

        if(cd != null)
            return cd;

        String realName = (String)aliasClassNames.get(className.toLowerCase());

        if(realName != null)
        {
            // Retry
            cd = (NDSClassDefinition)classes.get(realName.toLowerCase());

            if(cd != null)
                return cd;
        }

        throw NamespaceException.CLASS_NOT_DEFINED;
    }

    // ------------------------------------------------------------------------
    // Utility methods: Class and Attribute Definition Modification.
    // ------------------------------------------------------------------------

    /**
     * Called to store an attribute definition into the schema definition
     * and possibly the underlying source.
     *
     * <P>The definition passed in will be added to this schema after calling the schema interface
     * to write it to the underlying source.
     *
     * <P>This operation is only valid if the attribute being defined has not
     * been previously defined.  Otherwise an exception will be thrown.  Modifying
     * existing attributes is not supported.
     *
     * @param _attributeDef the attribute definition to store in this schema.
     *
     * @exception NamespaceException if the attribute is already defined.
     */
    public void putAttributeDefinition( AttributeDefinition _attributeDef )
        throws NamespaceException, SPIException, PropertyVetoException
    {
        // The map key is lower-cased, but the same key is also used as the property name in
        // events, so listeners see the lower-cased name.
        String key = _attributeDef.getName().toLowerCase();

        // Query if the attribute exists. If it does - throw. Modifying attributes is not allowed.
        NDSAttributeDefinition oldAttr = (NDSAttributeDefinition) attributes.get(key);

        // Throw if attribute already exists, as modifying attributes aren't allowed.
        if(oldAttr != null)
            throw NDSNamespaceException.CANT_MODIFY_EXISTING_ATTRIBUTE;

        // Perform a veto check
        vetoSupporter.fireVetoableChange( key, oldAttr, _attributeDef );

        // Write out to the schema.
        if(schema != null)
            schema.writeAttributeDefinition( _attributeDef );

        // Runs only after the veto and the underlying write succeed, so a failed write leaves the
        // cached definitions unchanged.
        attributes.put( key, _attributeDef );
        changeSupporter.firePropertyChange( key, oldAttr, _attributeDef );
    }

    /**
     * Called to store a class definition into the schema definition and
     * possibly the underlying source.
     *
     * <P>The definition passed in will be added to this schema after calling
     * the schema interface to
     * write it to the underlying source.
     *
     * <P>This operation either modifies an existing class or creates a new class.
     *
     * @param _classDef the NDSClassDefinition parameter to store in this schema.
     *
     * @exception NamespaceException if a superclass or attribute is not defined,
     * or the mandatory attributes or class flags of an existing class would change.
     */
    public void putClassDefinition( ClassDefinition _classDef )
        throws NamespaceException, SPIException, PropertyVetoException
    {
        NDSClassDefinition ndsClass = (NDSClassDefinition)_classDef;
        AttributeDefinition[] attrDefs = null;

        // Query if the class already exists.
        String key = _classDef.getName();
        // The lookup uses the lower-cased name, while the veto and change events below use the
        // name as given.
        NDSClassDefinition oldClass = (NDSClassDefinition)classes.get(key.toLowerCase());

        // Test to make sure that all of the superclasses exist in the schema. If not, throw
        String[] superClassNames = ndsClass.getSuperClasses();

        // Every superclass must already be defined, so a class has to be added after all its
        // parents.
        for(int i=0; i< superClassNames.length; i++)
        {
            if( !classes.containsKey(superClassNames[i].toLowerCase()) )
            {
                throw NDSNamespaceException.SUPERCLASS_NOT_DEFINED;
            }
        }

        // Test to make sure that all mandatory attributes exist in the schema.
        attrDefs = _classDef.getMandatoryAttributes();

        for(int i=0; i < attrDefs.length; i++)
        {
            if( !attributes.containsKey(attrDefs[i].getName().toLowerCase()) )
            {
                throw NamespaceException.ATTRIBUTE_NOT_DEFINED;
            }
        }

        // If a class is being modified, check the mandatory attributes for consistency.

        if(oldClass != null)
        {
            // First top level check to make sure the mandatory attributes lists are the same length.
            AttributeDefinition[] oldManAttr = oldClass.getMandatoryAttributes();

            // The mandatory list may be reordered but not changed. Example: old {A,B} with new
            // {B,A} passes, while {A} against {A,B} fails on length.
            if(attrDefs.length == oldManAttr.length)
            {
                // Copy the old list into a vector.
                Vector oldManAttrVec = new Vector(oldManAttr.length);
                for(int i=0; i < oldManAttr.length; i++)
                    oldManAttrVec.addElement(oldManAttr[i]);

                // Make sure that each new mandatory attr is present in the stuff just built up.
                for(int i=0; i < oldManAttr.length; i++)
                {
                    if(oldManAttrVec.contains(attrDefs[i]) == false)
                    {
                        throw NamespaceException.MODIFYING_MANDATORY_ATTRIBUTES_NOT_ALLOWED;
                    }
                }

            }
            else
            {
                throw NamespaceException.MODIFYING_MANDATORY_ATTRIBUTES_NOT_ALLOWED;
            }
        }

        // Test to make sure that all optional attributes exist in the schema.
        attrDefs = _classDef.getOptionalAttributes();

        for(int i=0; i < attrDefs.length; i++)
        {
            if( !attributes.containsKey(attrDefs[i].getName().toLowerCase()) )
            {
                throw NamespaceException.ATTRIBUTE_NOT_DEFINED;
            }
        }

        // If an existing class is being modified, check the class' flags.
        if(oldClass != null)
        {
            // Make sure that the flags are the same!
            if(oldClass.getClassFlags().getFlags() != ((NDSClassDefinition)_classDef).
                                                      getClassFlags().getFlags())
            {
                throw NamespaceException.MODIFY_CLASS_FLAGS_NOT_ALLOWED;
            }
        }

        // Perform a veto check
        vetoSupporter.fireVetoableChange( key, oldClass, ndsClass );

        // Time to write out to the schema - if needed.
        if(schema != null)
        {
            // Existing classes are modified and new ones written, and the cache is updated only
            // after that succeeds.
            if(oldClass != null)
                schema.modifyClassDefinition(_classDef);
            else
                schema.writeClassDefinition(_classDef);
        }

        // Add and finish up.
        classes.put(key.toLowerCase(), _classDef);

        // Generate an expanded definition.
        generateExpandedDefinition( (NDSClassDefinition)_classDef );

        changeSupporter.firePropertyChange( key, oldClass, _classDef );
    }

    /**
     * Removes an attribute definition from the schema definition and possibly
     * from the underlying source.
     *
     * <P>This operation does nothing if the attribute is not defined.
     *
     * <P><B>NOTE! Objects in the old schema should be released and not
     * retained during this operation.</B>
     *
     * @param _attrName a non-null String containing the name of the attribute.
     *
     * @exception NamespaceException if the attribute cannot be deleted at this time
     * (for example, it is used by a class).
     */
    public void removeAttributeDefinition( String _attrName )
        throws NamespaceException, SPIException, PropertyVetoException
    {
        // Get the attribute to be removed
        AttributeDefinition attrDef = getAttributeDefinition(_attrName);
        // An unknown name returns quietly instead of throwing.
        if(attrDef == null)
            return;

        // Check to see if this attribute is being used by any of the classes in the schema - if so, throw.
        ClassDefinition cd[] = getClassesUsingAttribute(_attrName);
        // Refuses to remove an attribute that any class still uses, so class definitions never
        // point at a removed attribute.
        if(cd.length != 0)
        {
            throw NamespaceException.ATTRIBUTE_IN_USE;
        }

        // Fire a veto check
        vetoSupporter.fireVetoableChange( _attrName.toLowerCase(), attrDef, null );

        // Write out to the schema - if present.
        if(schema != null)
            schema.deleteAttributeDefinition( attrDef );

        attributes.remove(_attrName.toLowerCase());
        changeSupporter.firePropertyChange( _attrName.toLowerCase(), attrDef, null );
    }

    /**
     * Removes a class definition from the schema definition and possibly
     * from the underlying source.
     *
     * <P><B>NOTE! Objects in the old schema should be released and not
     * retained during this operation.</B>
     *
     * @param _className a non-null String containing the name of the class to delete.
     *
     * @exception NamespaceException if the class cannot be deleted at
     * this time (for example, it has subclasses).
     */
    public void removeClassDefinition( String _className )
        throws NamespaceException, SPIException, PropertyVetoException
    {
        // Get the class to be removed.
        ClassDefinition[] subClasses = getSubClasses(_className);
        // The subclass check runs before the veto, so a class that still has children is never
        // offered to listeners.
        ClassDefinition oldClass = getRawClassDefinition(_className);

        if(subClasses.length != 0)
        {
            throw NDSNamespaceException.CLASS_IN_USE;
        }

        // Check for a veto.
        vetoSupporter.fireVetoableChange( _className, oldClass, null );

        // Write out to the schema - if present.
        if(schema != null)
            schema.deleteClassDefinition( oldClass );

        // Both the raw and the expanded entries are removed so the two caches stay in step.
        classes.remove(_className.toLowerCase());
        expandedClasses.remove(_className.toLowerCase());
        changeSupporter.firePropertyChange( _className, oldClass, null );
    }

    // ------------------------------------------------------------------------
    // Interface Methods: PropertyChangeSource and VetoableChangeSource
    // ------------------------------------------------------------------------
    public void addVetoableChangeListener( VetoableChangeListener l )
    {
        vetoSupporter.addVetoableChangeListener(l);
    }

    public void removeVetoableChangeListener( VetoableChangeListener l )
    {
        vetoSupporter.removeVetoableChangeListener(l);
    }

    public void addPropertyChangeListener( PropertyChangeListener l )
    {
        changeSupporter.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener( PropertyChangeListener l )
    {
        changeSupporter.removePropertyChangeListener(l);
    }


    // ------------------------------------------------------------------------
    // Utility methods, needed for expanded class definition generation.
    // ------------------------------------------------------------------------
    public void addAttributeDefinition( AttributeDefinition attrDef )
    {
        String key = attrDef.getName().toLowerCase();
        attributes.put( key, attrDef );
    }

    public void addClassDefinition( ClassDefinition classDef )
    {
        String key = classDef.getName();
        classes.put( key.toLowerCase(), classDef );
    }

    // ------------------------------------------------------------------------
    // Utility methods, for expanded class definition generation.
    // ------------------------------------------------------------------------

    /**
     * Summary of implementation:
     *  1. Generate a list of all superclasses.
     *  2. Combine all mandatory and optional attributes of each superclass
     *     (include those of the class you're processing).
     *  3. Get the containment classes of the nearest class in the
     *     superclass chain that has at least one defined.
     *  4. Get the naming attributes of the nearest class in the
     *     superclass chain that has at least one defined.
     */

    public void generateExpandedDefinitions()
        throws NamespaceException
    {
        // clear out old definitions
        expandedClasses.clear();

        Iterator iter = classes.values().iterator();

        while (iter.hasNext())
        {
            NDSClassDefinition classDef = (NDSClassDefinition)iter.next();
            generateExpandedDefinition(classDef);
        }
    }

    /**
     * Generates an expanded definition and stores it into the
     * expandedClasses table
     */
    void generateExpandedDefinition( NDSClassDefinition classDef )
        throws NamespaceException
    {
        String className = classDef.getName();

        ArrayList allSuperClasses = getInheritedSuperClasses(classDef);
        // The class itself is added just for collecting attributes and is removed again before the
        // superclass list is built.
        allSuperClasses.add(className);

        // Attributes are concatenated without removing duplicates, so one inherited through two
        // parents appears twice.
        AttributeDefinition[] mandatory = getInheritedMandatoryAttributes(allSuperClasses);
        AttributeDefinition[] optional  = getInheritedOptionalAttributes(allSuperClasses);

        allSuperClasses.remove(className);

        String[] containmentClasses = getInheritedContainmentClasses(classDef);
        AttributeDefinition[] naming = getInheritedNamingAttributes(classDef);

        String[] s = (String[])allSuperClasses.toArray(new String[0]);

        NDSClassDefinition newClassDef = new NDSClassDefinition(className, classDef.getClassFlags(),
                                                                containmentClasses, s,
                                                                mandatory, naming, optional,
                                                                classDef.getASN1Data());

        newClassDef.setExpanded(true);
        expandedClasses.put( className.toLowerCase(), newClassDef );
    }

    private ArrayList getInheritedSuperClasses(NDSClassDefinition classDef)
        throws NamespaceException
    {
        ArrayList classList = new ArrayList(3);

        getAllSuperClassesOf(classDef, classList);

        return classList;
    }

    /**
     * Walks depth first; the contains check keeps each ancestor once and stops a cycle from
     * recursing forever.
     */
    private void getAllSuperClassesOf(NDSClassDefinition classDef, ArrayList classList)
        throws NamespaceException
    {
        String[] superClassNames = classDef.getSuperClasses();

        for (int i=0; i<superClassNames.length; i++)
        {
            // The definition is fetched before the duplicate check, so an undefined superclass
            // name throws even when it was already listed.
            NDSClassDefinition superClassDef = (NDSClassDefinition)getRawClassDefinition(superClassNames[i]);

            if (!classList.contains(superClassNames[i]))
            {
                classList.add(superClassNames[i]);
                getAllSuperClassesOf(superClassDef, classList);
            }
        }
    }

    private AttributeDefinition[] getInheritedMandatoryAttributes(ArrayList allClasses)
        throws NamespaceException
    {
        // not efficient, but we don't know ahead of time how big to allocate everything.
        ArrayList attrs = new ArrayList();
        Iterator iter = allClasses.iterator();

        while (iter.hasNext())
        {
            String superName = (String)iter.next();
            ClassDefinition superDef = getRawClassDefinition(superName);
            AttributeDefinition[] attrDefs = superDef.getMandatoryAttributes();

            for (int i=0; i<attrDefs.length; i++)
                attrs.add(attrDefs[i]);
        }

        return (AttributeDefinition[])attrs.toArray(new AttributeDefinition[0]);
    }

    private AttributeDefinition[] getInheritedOptionalAttributes(ArrayList allClasses)
        throws NamespaceException
    {
        // not efficient, but we don't know ahead of time how big to allocate everything.
        ArrayList attrs = new ArrayList();
        Iterator iter = allClasses.iterator();

        while (iter.hasNext())
        {
            String superName = (String)iter.next();
            ClassDefinition superDef = getRawClassDefinition(superName);
            AttributeDefinition[] attrDefs = superDef.getOptionalAttributes();

            for (int i=0; i<attrDefs.length; i++)
                attrs.add(attrDefs[i]);
        }

        return (AttributeDefinition[])attrs.toArray(new AttributeDefinition[0]);
    }

    /**
     * Returns the first non-empty containment list found by searching depth first in the order the
     * superclasses are declared; a lookup failure yields an empty array.
     */
    private String[] getInheritedContainmentClasses(ClassDefinition classDef)
    {
        try
        {
            // aux classes don't have containment classes
            if (classDef.isAuxiliary())
                return new String[0];

            String[] classDefStrings = classDef.getContainmentClasses();

            if (classDefStrings.length != 0)
                return classDefStrings;

            // no further
            String[] superNames = classDef.getSuperClasses();
            if (superNames.length == 0)
                return new String[0];

            // descend first relation
            for (int i=0; i<superNames.length; i++)
            {
                ClassDefinition superDef = getRawClassDefinition(superNames[i]);
                classDefStrings = getInheritedContainmentClasses(superDef);
                if (classDefStrings.length != 0)
                    return classDefStrings;
            }
        }
        catch (NamespaceException ex) {}

        return new String[0];
    }

    private AttributeDefinition[] getInheritedNamingAttributes(ClassDefinition classDef)
    {
        try
        {
            // Unlike containment, a class's own naming attributes are returned before the
            // auxiliary check, so an auxiliary class that defines some keeps them.
            AttributeDefinition[] attrDefs = classDef.getNamingAttributes();

            if (attrDefs.length != 0)
                return attrDefs;

            // aux classes don't have naming attributes
            if (classDef.isAuxiliary())
                return new AttributeDefinition[0];

            // no further
            String[] superNames = classDef.getSuperClasses();
            if (superNames.length == 0)
                return new AttributeDefinition[0];

            // descend first relation
            for (int i=0; i<superNames.length; i++)
            {
                ClassDefinition superDef = getRawClassDefinition(superNames[i]);
                attrDefs = getInheritedNamingAttributes(superDef);
                if (attrDefs.length != 0)
                    return attrDefs;
            }
        }
        catch (NamespaceException ex) {}

        return new AttributeDefinition[0];
    }

    public synchronized Object clone()
    {
        NDSSchemaDefinition sd = (NDSSchemaDefinition)super.clone();

        // The copy has no schema, so its put and remove methods change only the copied caches and
        // write nothing to the underlying source.
        sd.schema = null;
        sd.changeSupporter = new PropertyChangeSupport( sd );
        sd.vetoSupporter = new VetoableChangeSupport( sd );

        return sd;
    }
}
