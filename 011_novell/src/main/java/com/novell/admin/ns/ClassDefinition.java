package com.novell.admin.ns;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Java LDAP Class Definition.
 *
 */

public abstract class ClassDefinition implements Serializable
{
    protected String className;
    protected ArrayList aliasNames;
    protected HashMap mandatoryAttributeTable;
    protected HashMap optionalAttributeTable;
    protected HashMap namingAttributeTable = null;
    protected ArrayList classContainmentNameList = null;
    protected ArrayList superClassNameList = null;
    protected ArrayList validAuxClassesList = null;   // Only used in container class
    protected boolean container = true;
    protected boolean effective = true;
    protected boolean nonRemove = false;
    protected boolean auxiliary = false;
    protected boolean expanded = false;
    protected SchemaDefinition schemaDef;

    /**
     * Construct a ClassDefinition that has all the properties of a class, including
     * whether it is a container or effective a non removable and an auxiliary class
     *
     * @param name  name of the classDefinition
     * @param aliasArray aliases of class name if any.  null is acceptable if there are no aliases.
     * @param classContainmentNames names of classes that can contain me
     * @param superClassNames names of classes I derive from
     * @param mandatoryAttributes Attributes that must be present
     * @param namingAttributes  Attributes in the rdn of an instance of this class
     * @param optionalAttributes Attributes that may be present
     * @param container  true if class can contain instances of itself or contained classes
     * @param effective if false this class cannot be used to create an object
     * @param nonRemove if true, this class cannot be removed from schema
     * @param auxiliary if true, this class is an auxiliary class
     * @param schemaDef reference to the schemaDefinition this ClassDefinition belongs to
     *
     */
    public ClassDefinition( String name, String[] aliasArray, String[] classContainmentNames, String[] superClassNames,
                            AttributeDefinition[] mandatoryAttributes, AttributeDefinition[] namingAttributes,
                            AttributeDefinition[] optionalAttributes,
                            boolean container, boolean effective, boolean nonRemove, boolean auxiliary,
                            SchemaDefinition schemaDef )
    {
        // The name is kept exactly as given, while the attribute tables below are keyed in lower
        // case.
        this.className = name;
        // Always non-null, so getAliasNames never has to check for null.
        this.aliasNames = new ArrayList( 3 );
        if( aliasArray != null )
        {
            // This list should never include the name as an alias.  It causes trouble
            for( int i = 0; i < aliasArray.length; i++)
            {
                // A case-insensitive match on the class's own name is dropped, so "Top" is not
                // kept as an alias of "top". A null entry in aliasArray throws
                // NullPointerException here.
                if( !aliasArray[i].equalsIgnoreCase( name ) )
                    aliasNames.add( aliasArray[i]);
            }
        }
        // A null array gives an empty list, and canBeContainedBy treats an empty list as "no
        // containment restriction".
        if( classContainmentNames != null )
        {
            classContainmentNameList = new ArrayList( classContainmentNames.length );
            for( int i=0; i<classContainmentNames.length; i++ )
            {
                classContainmentNameList.add( classContainmentNames[i] );
            }
        }
        else
        {
            classContainmentNameList = new ArrayList( 4 );
        }
        // A null array gives an empty list rather than null, because isInheritedFrom and
        // getSuperClasses use the list without checking.
        if( superClassNames != null )
        {
            superClassNameList = new ArrayList( superClassNames.length );
            for( int i=0; i<superClassNames.length; i++ )
            {
                superClassNameList.add( superClassNames[i] );
            }
        }
        else
        {
            superClassNameList = new ArrayList( 3 );
        }
        if( mandatoryAttributes != null )
        {
            // This only excludes other code that synchronizes on the same array while the table is
            // being filled. The array is not copied.
            synchronized( mandatoryAttributes )
            {
                // The capacity is twice the entry count to stay under the default 0.75 load
                // factor; for example, 5 attributes give capacity 10.
                mandatoryAttributeTable = new HashMap( 2 * mandatoryAttributes.length );
                for( int i = 0; i < mandatoryAttributes.length; i++ )
                {
                    AttributeDefinition attrDef = mandatoryAttributes[i];
		    // Keys are lower-cased so lookups ignore case. A later attribute whose name differs
		    // only in case replaces an earlier one. A null element or a null name throws
		    // NullPointerException.
		    mandatoryAttributeTable.put( attrDef.getName().toLowerCase(), attrDef );
                }
            }
        }
        else
        {
            // An empty table instead of null keeps containsKey in the is* lookups from failing.
            mandatoryAttributeTable = new HashMap( 1 );
        }
        if( optionalAttributes != null )
        {
            synchronized( optionalAttributes )
            {
                optionalAttributeTable = new HashMap( 2 * optionalAttributes.length );
                for( int i = 0; i < optionalAttributes.length; i++ )
                {
                    AttributeDefinition attrDef = optionalAttributes[i];
		    optionalAttributeTable.put( attrDef.getName().toLowerCase(), attrDef );
                }
            }
        }
        else
        {
            optionalAttributeTable = new HashMap( 1 );
        }
        // After construction this table is never null. getNamingAttributes and addNamingAttribute
        // still check, because the field is protected and can be reset.
        if( namingAttributes == null )
        {
            namingAttributeTable = new HashMap( 1 );
        }
        else
        {
            namingAttributeTable = new HashMap( 2 * namingAttributes.length );
            for( int i = 0; i < namingAttributes.length; i++ )
            {
                AttributeDefinition attrDef = namingAttributes[i];
                namingAttributeTable.put( attrDef.getName().toLowerCase(), attrDef );
	    }
	}
        this.container = container;
        this.effective = effective;
        this.nonRemove = nonRemove;
        this.auxiliary = auxiliary;
        // This may be null, as the shorter constructors pass. Lookups then skip alias translation
        // and match names only by case.
        this.schemaDef = schemaDef;
    }

    /**
     * Construct a ClassDefinition that has all the properties of a class
     * except its aliases, super classes and schema definition
     *
     * @param name  name of the classDefinition
     * @param classContainmentNames names of classes that can contain me
     * @param mandatoryAttributes Attributes that must be present
     * @param namingAttributes  Attributes in the rdn of an instance of this class
     * @param optionalAttributes Attributes that may be present
     * @param container  true if class can contain instances of itself or contained classes
     * @param effective if true this class can be used to create an object
     * @param nonRemove if true, this class cannot be removed from schema
     * @param auxiliary if true, this class is an auxiliary class
     *
     */
    public ClassDefinition( String name, String[] classContainmentNames, AttributeDefinition[] mandatoryAttributes,
                            AttributeDefinition[] namingAttributes, AttributeDefinition[] optionalAttributes, boolean container,
                            boolean effective, boolean nonRemove, boolean auxiliary )
    {
        // Passes no aliases, no super classes and no schema, so alias names are not translated for
        // instances built this way.
        this( name, null, classContainmentNames, null, mandatoryAttributes, namingAttributes, optionalAttributes, container,
              effective, nonRemove, auxiliary, null );
    }

    /**
     * Construct a ClassDefinition that has all the properties of a class
     * except whether it is a container, effective, non removable and an auxiliary class.
     * default is to make it a non container, effective, removable, and non auxiliary.
     *
     * @param name  name of the classDefinition
     * @param classContainmentNames names of classes that can contain me
     * @param mandatoryAttributes Attributes that must be present
     * @param namingAttributes  Attributes in the rdn of an instance of this class
     * @param optionalAttributes Attributes that may be present
     *
     */
    public ClassDefinition( String name, String[] classContainmentNames, AttributeDefinition[] mandatoryAttributes, AttributeDefinition[] namingAttributes, AttributeDefinition[] optionalAttributes )
    {
        // Defaults are non-container, effective, removable, non-auxiliary, with no aliases, super
        // classes or schema.
        this( name, null, classContainmentNames, null, mandatoryAttributes, namingAttributes, optionalAttributes, false, true, false, false, null );
    }

    /**
     * Returns the class name.
     * @return the class name.
     */
    public String getName()
    {
        return className;
    }

    /**
     * Returns the aliases of class name
     * @return the aliases of class name
     */
    public String[] getAliasNames()
    {
        // Cannot cast an array of Object to an array of String    
        return (String[])aliasNames.toArray( new String[0] );
    }

    /**
     * Returns an array of the mandatory Attributes
     * @return array of AttributeDefinition
     */
    public AttributeDefinition[] getMandatoryAttributes()
    {
        // The order comes from the HashMap and is not the order the attributes were given in.
        AttributeDefinition[] attrDefs = (AttributeDefinition[])mandatoryAttributeTable.values().toArray(
            new AttributeDefinition[0] );
        return attrDefs;
    }

    /**
     * Returns an array of the optional Attributes
     * @return array of AttributeDefinition
     */
    public AttributeDefinition[] getOptionalAttributes()
    {
        AttributeDefinition[] attrDefs = (AttributeDefinition[])optionalAttributeTable.values().toArray(
            new AttributeDefinition[0] );
        return attrDefs;
    }

    /**
     * Returns an array of the Naming Attributes
     * @return an array of the Naming Attributes
     */
    public AttributeDefinition[] getNamingAttributes()
    {
        AttributeDefinition[] attrDefs;
        if( namingAttributeTable != null )
        {
            attrDefs = (AttributeDefinition[])namingAttributeTable.values().toArray(
                new AttributeDefinition[0] );
        }
        else
        {
            attrDefs = new AttributeDefinition[0];
        }
        return attrDefs;
    }

    /**
     * Add the specified attribute definition to the list of naming attributes for this class
     * @param attrDef
     */
    public void addNamingAttribute( AttributeDefinition attrDef )
    {
        if( attrDef == null )
            return;

        if( namingAttributeTable == null )
            namingAttributeTable = new HashMap();

        // Keys are stored in lower case, as lookups expect
        String attrName = attrDef.getName();
        // A null name is stored under the null key, which no lookup can reach because lookups
        // lower-case the argument first.
        namingAttributeTable.put( attrName == null ? null : attrName.toLowerCase(), attrDef );
    }

    /**
     * Returns an array of the class names that this classDefinition can be contained by
     * @return  an array of the class names that this classDefinition can be contained by
     */
    public String[] getContainmentClasses()
    {
        if( classContainmentNameList != null )
            return (String[])classContainmentNameList.toArray( new String[0] );
        else
            return new String[0];
    }

    /**
     * Add the specified classDefinition name to the list of classes that this class can be contained by
     * @param className
     */
    public void addContainmentClass( String className )
    {
        if( className == null )
            return;

        if( classContainmentNameList == null )
            classContainmentNameList = new ArrayList();

        // The duplicate check is case-sensitive, so "Top" and "top" can both be added.
        if( !classContainmentNameList.contains( className ) )
            classContainmentNameList.add( className );
    }

    /**
     * Returns an array of the class names that this classDefinition derives from
     * @return an array of the class names that this classDefinition derives from
     */
    public String[] getSuperClasses()
    {
        return (String[])superClassNameList.toArray( new String[0] );
    }

    /**
     * Allow the valid auxClasses list to be created only when needed.
     */
    public void initAuxClasses()
    {
        // This discards any aux class names already added.
        this.validAuxClassesList = new ArrayList();
    }

    /**
     * Returns an array of auxiliary class names that this container classDefinition can contain
     * @return an array of auxiliary class names that this container classDefinition can contain
     */
    public String[] getValidAuxClasses()
    {
        // null, not an empty array, means the list was never created. Callers must tell that apart
        // from "created but empty".
        if( this.validAuxClassesList == null )
            return null;
        return (String[])validAuxClassesList.toArray( new String[0] );
    }

    /**
     * Add the specified auxiliary classDefinition names to the list of valid auxiliary class names that this container classDefinition can contain
     * @param auxClasses class names to add
     */
    public void addValidAuxClasses( String[] auxClasses )
    {
        if( auxClasses != null )
        {
            for( int i = 0; i < auxClasses.length; i++ )
            {
                // The list is created lazily on the first element, so an empty or null argument
                // leaves it null.
                if( this.validAuxClassesList == null )
                    this.validAuxClassesList = new ArrayList();

                // Duplicates are not filtered out here.
                this.validAuxClassesList.add( auxClasses[i] );
            }
        }
    }

    /**
     * Determines if the specified attribute is a mandatory attribute of the class.
     * @param attrName  name of the Attribute
     * @return  true if the attributename is mandatory
     */
    public boolean isAttributeMandatory( String attrName )
    {
        // Translation runs before lower-casing, so an alias resolves to its attribute's name. A
        // null attrName throws NullPointerException when no schema is set.
        if( schemaDef != null )
            attrName = schemaDef.translateAliasAttributeName( attrName );

        // Only the mandatory table is checked. Naming attributes count only if they were also
        // listed here.
        return mandatoryAttributeTable.containsKey( attrName.toLowerCase() );
    }

    /**
     * Determines if the specified attribute is an optional attribute of the class.
     * @param attrName  name of the Attribute
     * @return  true if the attributename is optional
     */
    public boolean isAttributeOptional( String attrName )
    {

        if( schemaDef != null )
            attrName = schemaDef.translateAliasAttributeName( attrName );

        return optionalAttributeTable.containsKey( attrName.toLowerCase() );
    }

    /**
     * Determines if the specified attribute is a an attribute of the class.
     * @param attrName  name of the Attribute
     * @return  true if the attributename is mandatory or optional
     */
    public boolean isClassUsingAttribute( String attrName )
    {
        if( schemaDef != null )
            attrName = schemaDef.translateAliasAttributeName( attrName );

        return optionalAttributeTable.containsKey( attrName.toLowerCase() ) ||
               mandatoryAttributeTable.containsKey( attrName.toLowerCase() );
    }

    /**
     * Determines if the specified attribute is a an naming attribute of the class.
     * @param attrName  name of the Attribute
     * @return  true if the attributename is a naming attribute
     */
    public boolean isNamedBy( String attrName )
    {
        if( schemaDef != null )
            attrName = schemaDef.translateAliasAttributeName( attrName );

        // This uses the same key rule as the tables: translate the alias, then lower-case.
        return namingAttributeTable.containsKey( attrName.toLowerCase() );
    }

    /**
     * Determines if the specified className is a class we derive from.
     * @param aClassName name of the class we might derive from
     * @return true if we inherit from the passed in class name
     */
    public boolean isInheritedFrom( String aClassName )
    {
        if( schemaDef != null )
            aClassName = schemaDef.translateAliasClassName( aClassName );

        // Super class names are stored as given, so both sides are lower-cased for each
        // comparison.
        String nameLower = aClassName.toLowerCase();
        Iterator iter = superClassNameList.iterator();
        while( iter.hasNext() )
        {
            if( ( (String)iter.next() ).toLowerCase().equals( nameLower ) )
                return true;
        }
        return false;
    }

    /**
     * Determines if this class can be contained by the passed in parent class.
     * @param parentClass name of the class that might be a containing parent of this class
     * @return true if we can be contained by the passed in class name
     */
    public boolean canBeContainedBy( String parentClass )
    {
        // This check comes before translation, so with no restrictions even a null parent returns
        // true.
        if( classContainmentNameList.size() == 0 )
            return true;  // No containment restriction.  Treat this as top.
        
        if( schemaDef != null )
            parentClass = schemaDef.translateAliasClassName( parentClass );

        // Stored containment names are compared case-insensitively but are not alias-translated.
        // Only the argument is.
        String parentLower = parentClass.toLowerCase();
        Iterator iter = classContainmentNameList.iterator();
        while( iter.hasNext() )
        {
            if( ( (String)iter.next() ).toLowerCase().equals( parentLower ) )
                return true;
        }
        return false;

    }

    /**
     * Determines if this class is a container.
     * @return true if it is a container
     */
    public boolean isContainer()
    {
        return container;
    }

    /**
     * Determines if this schema class may be used to create an object
     * @return true if the schema class may be used to create an object
     */
    public boolean isEffective()
    {
        return effective;
    }

    /**
     * Determines if this class is removable.
     * @return true if the schema class is not removable.
     */
    public boolean isNonRemovable()
    {
        return nonRemove;
    }

    /**
     * Determines if this class is removable.
     * @return true if the schema class is not removable.
     */
    public boolean isNonRemoveable()
    {
        // This is the same flag as isNonRemovable; both spellings return nonRemove.
        return nonRemove;
    }

    /**
     * Determines if this class is an auxiliary class .
     * @return true if the schema class is an auxiliary class.
     */
    public boolean isAuxiliary()
    {
        return auxiliary;
    }

    /**
     * Returns the flag indicating if this class is expanded
     * @return true if it should be shown expanded
     */
    public boolean getExpanded()
    {
        return expanded;
    }

    /**
     * Sets the flag indicating if this class is expanded
     * @param flag for expanded
     */
    public void setExpanded( boolean flag )
    {
        expanded = flag;
    }

    public String toString()
    {
        return className;
    }

}
