package com.novell.admin.ns;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.application.console.snapin.ObjectType;

/**
 * Read and write access to class and attribute definitions. Lookups and writes can throw
 * SPIException.
 */
public interface Schema
{
	/**
	 * Retrieves the <code>ObjectType</code> for the given name.
	 *
	 * @param fullyQualifiedClassName
	 */
	ObjectType getObjectType(String fullyQualifiedClassName) throws SPIException;

	/** 
	 *  Gets the definition of a class given a class name. For example, the
	 * Organizational Unit class has its own class name: organizationalUnit.
	 * @param className
	 */
	ClassDefinition getClassDefinition(String className) throws SPIException;

	/**
	 *  Gets the definition of an attribute given an attribute name.
	 * @param attrName
	 */
	AttributeDefinition getAttributeDefinition(String attrName) throws SPIException;

	/**
	 * Arrays of <code>ClassDefintion</code> and <code>AttributeDefinition</code> instances contained with this schema.
	 * @return SchemaDefinition
	 * @throws SPIException
	 */
	SchemaDefinition getSchemaDefinition() throws SPIException;

	/**
	 * Refreshes the schema.
 	 */
	void refreshSchema();

	/**
	 * Writes the <code>AttributeDefinition</code> instance to the schema.
	 * @param attrDef
	 * @throws SPIException
	 */
	void writeAttributeDefinition(AttributeDefinition attrDef) throws SPIException;

	/**
	 * Deletes the <code>AttributeDefinition</code> instance from the schema.
	 */
	void deleteAttributeDefinition(AttributeDefinition attrDef) throws SPIException;

	/**
	 * Modifies a class definition in the schema.
	 * @param classDef
	 * @throws SPIException
	 */
	void modifyClassDefinition(ClassDefinition classDef) throws SPIException;

	/**
	 * Writes a class definition to the schema.
	 * @param classDef
	 * @throws SPIException
	 */
	void writeClassDefinition(ClassDefinition classDef) throws SPIException;

	/**
	 * Deletes a class definition from the schema.
	 * @param classDef
	 * @throws SPIException
	 */
	void deleteClassDefinition(ClassDefinition classDef) throws SPIException;
}
