package com.novell.admin.sharedcontentv1;

import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;

/**
 * These are static helpers that create or replace single-valued and multi-valued directory
 * attributes. A null or empty value means no attribute or no values.
 */
public final class SharedDSAttrUtil
{

    /*=======================================================================*/
    /* Public methods                                                        */
    /*=======================================================================*/

    /**
    * Build an object attribute for an integer based on a schema and syntax.
    *
    * @param schema the data store schema.
    * @param value the integer value.
    * @param name the attribute name.
    * @param syntax the syntax for the attribute
    * @return the object attribute or <code>null</code> if there was no value.
    * @exception ComponentCreationException Thrown if the object attribute could
    *                                       not be created.
    * @exception NamespaceException Thrown if the object attribute could not be
    *                               created.
    */
    public static final NDSObjectAttribute buildOAForInteger(
            SchemaDefinition schema,
            Integer value,
            String name,
            NDSSyntax syntax)
            throws ComponentCreationException,
                NamespaceException
   {
        NDSObjectAttribute oa;

        // A null Integer gives no attribute at all, so the store method below adds nothing to the
        // object.
        if (null == value)
        {
            oa = null;
       }  // if
        else
        {
            AttributeDefinition ad;
            // The definition is cast without a check, so the schema must hold an NDS attribute
            // definition under this name.
            ad = schema.getAttributeDefinition(name);

            oa = new NDSObjectAttribute((NDSAttributeDefinition)ad);
            oa.addComponent(
                    syntax.createValueComponent(value));
        }  // else

        //-------------------------------------------
        // All done.  Say au revoir.
        //-------------------------------------------
        return oa;
   }  // buildOAForInteger()


    /**
    * Build an object attribute for a string based on a schema and syntax.
    *
    * @param schema the data store schema.
    * @param value the String value.
    * @param name the attribute name.
    * @param syntax the syntax for the attribute
    * @return the object attribute or <code>null</code> if there was no value.
    * @exception ComponentCreationException Thrown if the object attribute could
    *                                       not be created.
    * @exception NamespaceException Thrown if the object attribute could not be
    *                               created.
    */
    public static final NDSObjectAttribute buildOAForString(
            SchemaDefinition schema,
            String value,
            String name,
            NDSSyntax syntax)
            throws ComponentCreationException,
                NamespaceException
   {
        NDSObjectAttribute oa;

        // An empty string is treated like null, so no attribute is built. An empty value can never
        // be stored.
        if (!SharedUtil.hasString(value))
        {
            oa = null;
       }  // if
        else
        {
            AttributeDefinition ad;
            ad = schema.getAttributeDefinition(name);

            oa = new NDSObjectAttribute((NDSAttributeDefinition)ad);
            oa.addComponent(
                    syntax.createValueComponent(value));
        }  // else

        //-------------------------------------------
        // All done.  Say au revoir.
        //-------------------------------------------
        return oa;
   }  // buildOAForString()


    /**
    * Build an object attribute for an string array based on a schema and
    * syntax.
    *
    * @param schema the data store schema.
    * @param values the String[] value.
    * @param name the attribute name.
    * @param syntax the syntax for the attribute
    * @return the object attribute or <code>null</code> if there was no value.
    * @exception ComponentCreationException Thrown if the object attribute could
    *                                       not be created.
    * @exception NamespaceException Thrown if the object attribute could not be
    *                               created.
    */
    public static final NDSObjectAttribute buildOAForStringArray(
            SchemaDefinition schema,
            String[] values,
            String name,
            NDSSyntax syntax)
            throws ComponentCreationException,
                NamespaceException
   {
        NDSObjectAttribute oa;
        int i;
        int len;

        // A null array and an empty array both give no attribute. Elements are passed through as
        // they are, so a null element reaches createValueComponent.
        len = null == values ?
                0 :
                values.length;
        if (0 < len)
        {
            AttributeDefinition ad;
            ad = schema.getAttributeDefinition(name);

            oa = new NDSObjectAttribute((NDSAttributeDefinition)ad);

            for (
                    i = 0;
                    i < len;
                    i++
            )
            {
                oa.addComponent(
                        syntax.createValueComponent(
                                values[i]));
           }  // for
       }  // if
        else
        {
            oa = null;
       }  // else

        //-------------------------------------------
        // All done.  Say au revoir.
        //-------------------------------------------
        return oa;
   }  // buildOAForStringArray()


    /**
    * Store an integer value using an object attribute.
    *
    * @param schema the data store schema.
    * @param nsobject the object to which to add the attribute.
    * @param name the attribute name.
    * @param value the Integer value.
    * @param syntax the syntax for the attribute
    * @exception ComponentCreationException Thrown if the object attribute could
    *                                       not be created.
    * @exception NamespaceException Thrown if the object attribute could not be
    *                               created.
    */
    public static void storeIntegerInOA(
            SchemaDefinition schema,
            NSObject nsobject,
            String name,
            Integer value,
            NDSSyntax syntax)
            throws ComponentCreationException,
            NamespaceException
    {
        NDSObjectAttribute oa;

        oa = (NDSObjectAttribute)nsobject.getAttribute(name);
        // When the attribute is absent and the value is empty, the object is left unchanged. When
        // it is present, it is updated in place, so an empty value clears its components but keeps
        // the attribute.
        if (null == oa)
        {
            // Create the attribute and add it to the object properties.
            oa = SharedDSAttrUtil.buildOAForInteger(
                    schema,
                    value,
                    name,
                    syntax);
            if (null != oa)
            {
                nsobject.addAttribute(oa);
            }  // if
        }  // if
        else
        {
            SharedDSAttrUtil.updateOAForInteger(
                    value,
                    name,
                    syntax,
                    oa);
        }  // else
    }  // storeIntegerInOA()


    /**
    * Store a string array value using an object attribute.
    *
    * @param schema the data store schema.
    * @param nsobject the object to which to add the attribute.
    * @param name the attribute name.
    * @param values the String[] value.
    * @param syntax the syntax for the attribute
    * @exception ComponentCreationException Thrown if the object attribute could
    *                                       not be created.
    * @exception NamespaceException Thrown if the object attribute could not be
    *                               created.
    */
    public static void storeStringArrayInOA(
            SchemaDefinition schema,
            NSObject nsobject,
            String name,
            String[] values,
            NDSSyntax syntax)
            throws ComponentCreationException,
            NamespaceException
    {
        NDSObjectAttribute oa;

        // The create path and the update path behave alike here: an empty array clears an existing
        // attribute but never adds a new one.
        oa = (NDSObjectAttribute)nsobject.getAttribute(name);
        if (null == oa)
        {
            // Create the attribute and add it to the object properties.
            oa = SharedDSAttrUtil.buildOAForStringArray(
                    schema,
                    values,
                    name,
                    syntax);
            if (null != oa)
            {
                nsobject.addAttribute(oa);
            }  // if
        }  // if
        else
        {
            SharedDSAttrUtil.updateOAForStringArray(
                    values,
                    name,
                    syntax,
                    oa);
        }  // else
    }  // storeStringArrayInOA()


    /**
    * Store a string value using an object attribute.
    *
    * @param schema the data store schema.
    * @param nsobject the object to which to add the attribute.
    * @param name the attribute name.
    * @param value the String value.
    * @param syntax the syntax for the attribute
    * @exception ComponentCreationException Thrown if the object attribute could
    *                                       not be created.
    * @exception NamespaceException Thrown if the object attribute could not be
    *                               created.
    */
    public static final void storeStringInOA(
            SchemaDefinition schema,
            NSObject nsobject,
            String name,
            String value,
            NDSSyntax syntax)
            throws ComponentCreationException,
                NamespaceException
   {
        NDSObjectAttribute oa;

        // An existing attribute with an empty string ends up with no components, not removed.
        oa = (NDSObjectAttribute)nsobject.getAttribute(name);
        if (null == oa)
        {
            // Create the attribute and add it to the object properties.
            oa = SharedDSAttrUtil.buildOAForString(
                    schema,
                    value,
                    name,
                    syntax);
            if (null != oa)
            {
                nsobject.addAttribute(oa);
            }  // if
       }  // if
        else
        {
            SharedDSAttrUtil.updateOAForString(
                    value,
                    name,
                    syntax,
                    oa);
       }  // else
   }  // storeStringInOA()

    /**
    * Update an object attribute with an integer value, replacing any prior
    * content.
    *
    * @param value the Integer value.
    * @param name the attribute name.
    * @param syntax the syntax for the attribute
    * @param oa the object attribute to update
    * @exception ComponentCreationException Thrown if the object attribute could
    *                                       not be created.
    * @exception NamespaceException Thrown if the object attribute could not be
    *                               created.
    */
    public static final void updateOAForInteger(
            Integer value,
            String name,
            NDSSyntax syntax,
            NDSObjectAttribute oa)
            throws ComponentCreationException,
                NamespaceException
   {
        // Old components are removed first, so the update replaces the attribute's values rather
        // than appending to them. A null value leaves it empty.
        oa.removeAllComponents();

        if (null != value)
        {
            oa.addComponent(
                    syntax.createValueComponent(value));
       }  // if
   }  // updateOAForInteger()


    /**
    * Update an object attribute with a string value, replacing any prior
    * content.
    *
    * @param value the String value.
    * @param name the attribute name.
    * @param syntax the syntax for the attribute
    * @param oa the object attribute to update
    * @exception ComponentCreationException Thrown if the object attribute could
    *                                       not be created.
    * @exception NamespaceException Thrown if the object attribute could not be
    *                               created.
    */
    public static final void updateOAForString(
            String value,
            String name,
            NDSSyntax syntax,
            NDSObjectAttribute oa)
            throws ComponentCreationException,
                NamespaceException
   {
        oa.removeAllComponents();

        // An empty string clears the attribute, the same as null.
        if (SharedUtil.hasString(value))
        {
            oa.addComponent(
                    syntax.createValueComponent(value));
       }  // if
   }  // updateOAForString()


    /**
    * Update an object attribute with a string array value, replacing any
    * prior content.
    *
    * @param values the String[] value.
    * @param name the attribute name.
    * @param syntax the syntax for the attribute
    * @param oa the object attribute to update
    * @exception ComponentCreationException Thrown if the object attribute could
    *                                       not be created.
    * @exception NamespaceException Thrown if the object attribute could not be
    *                               created.
    */
    public static final void updateOAForStringArray(
            String[] values,
            String name,
            NDSSyntax syntax,
            NDSObjectAttribute oa)
            throws ComponentCreationException,
                NamespaceException
   {
        int i;
        int len;

        // The update clears first, so a null or empty array leaves the attribute with zero values.
        oa.removeAllComponents();

        len = null == values ?
                0 :
                values.length;
        if (0 < len)
        {
            for (
                    i = 0;
                    i < len;
                    i++
            )
            {
                oa.addComponent(
                        syntax.createValueComponent(values[i]));
           }  // for
       }  // if
   }  // updateOAForStringArray()


    /*=======================================================================*/
    /* Private methods                                                       */
    /*=======================================================================*/

    /**
    * Disable: Default constructor.
    */
    private SharedDSAttrUtil()
    { /* empty for now */ }

}  // class SharedDSAttrUtil
