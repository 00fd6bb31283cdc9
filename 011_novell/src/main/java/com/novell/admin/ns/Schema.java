package com.novell.admin.ns;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.application.console.snapin.ObjectType;

/**
 * The interface the defines the backend for the schmea classes.
 * This allows a provider other that eDirectory to implement
 * updating schema.
 *
 */
public interface Schema
{
    /**
     * Retrieves an ObjectType with the specified name.
     *
     * @param name The name of the object type to retrieve.
     * @returns The class with the specified name.
     */
    public ObjectType getObjectType(String name) throws SPIException;

    /**
     * Retrieves a ClassDefinition with the specified name.
     *
     * @param name The name of the class to retrieve.
     * @returns The class with the specified name, or null if the class was not found in the schema.
     */
    public ClassDefinition getClassDefinition(String name) throws SPIException;

    /**
     * Retrieves a AttributeDefinition with the specified name.
     *
     * @param name The name of the attribute definition to retrieve.
     * @returns The AttributeDefinition with the specified name, or null if the attribute was not found
     *          in the schema.
     */
    public AttributeDefinition getAttributeDefinition(String name) throws SPIException;

    /**
     * Retrieves and returns the schema definition from the directory.
     *
     * @returns The Schema read from the dierctory.
     */
    public SchemaDefinition getSchemaDefinition() throws SPIException;

    /**
     * Clears the internal cache of classes and attributes, so they
     * will be re-read from the directory.
     */
    public void refreshSchema();

    /**
     * Writes a new AttributeDefinition to the directory.
     *
     * @param attrDef The attribute definition to write. The name of the attribute definition
     *                cannot be null or empty.
     */
    public void writeAttributeDefinition(AttributeDefinition attrDef) throws SPIException;

    /**
     * Deletes an AttributeDefinition from the directory.
     *
     * @param attrDef  The attribute definition to delete. The name of the attribute definition
     *                cannot be null or empty.
     */
    public void deleteAttributeDefinition(AttributeDefinition attrDef) throws SPIException;

    /**
     * Modifies an AttributeDefinition in the directory.
     *
     * @param attrDef  The attribute definition to modifiy. The name of the attribute definition
     *                cannot be null or empty.
     */
    public void modifyAttributeDefinition(AttributeDefinition attrDef) throws SPIException;

    /**
     * Modifies a ClassDefinition in the directory.
     *
     * @param classDef  The class definition to modifiy.
     */
    public void modifyClassDefinition(ClassDefinition classDef) throws SPIException;

    /**
     * Writes a ClassDefinition to the schema.
     *
     * @param classDef The class definition to write the schema.
     */
    public void writeClassDefinition(ClassDefinition classDef) throws SPIException;

    /**
     * Deletes a ClassDefinition from the schema.
     *
     * @param classDef The class definition to delete from the schema.
     */
    public void deleteClassDefinition(ClassDefinition classDef) throws SPIException;
}
