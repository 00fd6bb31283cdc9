/*
 * Reads and edits the directory schema of one tree through JClient, and keeps a local copy in
 * schemaDef. The constructor and refreshSchema fill that copy by reading every attribute
 * definition and then every class definition. Class definitions arrive one at a time through
 * SchemaReadClassDefinitionCallback, which converts each one and adds it. Lookups try schemaDef
 * first and, on NamespaceException, read the single definition from the tree without storing it.
 * Every server call takes a context from the namespace, frees it in finally, and turns a
 * JCException into a UniqueSPIException that keeps its error code.
 */
package com.novell.admin.ns.nds.jclient;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.SimpleSPIException;
import com.novell.admin.common.exceptions.UniqueSPIException;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.DefaultSchemaDefinition;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSClassDefinition;
import com.novell.admin.ns.nds.NDSClassFlags;
import com.novell.admin.ns.nds.NDSSchema;
import com.novell.admin.ns.nds.NDSSchemaDefinition;
import com.novell.application.console.snapin.Debug;
import com.novell.application.console.snapin.ObjectType;

import java.util.Hashtable;
import java.util.Vector;

import novell.jclient.JCAclValue;
import novell.jclient.JCAttributeDef;
import novell.jclient.JCClassDef;
import novell.jclient.JCContext;
import novell.jclient.JCException;
import novell.jclient.JCReadClassDefCB;
import novell.jclient.JClient;

final class NDSSchemaImpl
   implements NDSSchema
{
    private static final int GET_ATTR_DEF1 = 1;
    private static final int ATTRIBUTE_SET_ADD = 2;
    private static final int ATTRIBUTE_SET_MODIFY = 3;
    private static final int BAD_ATTR_GET1 = 4;
    private static final int BAD_ATTR_GET2 = 5;
    private static final int GET_ATTR_DEF2 = 6;
    private static final int NO_SYNTAX = 7;
    private static final int BAD_ATTR_DEF_GET = 8;

    private String         tree;
    private NDSSchemaDefinition schemaDef;
    /**
     * Maps a class name to the ObjectType built for it, so each class and any superclass it shares
     * with others is built once; refreshSchema empties it.
     */
    private Hashtable objectTypeCache = new Hashtable();
    private NDSNamespaceImpl namespace = null;
    private UniqueSPIException uniqueSPIException;
    private SimpleSPIException nsSpiException = new SimpleSPIException("com.novell.admin.ns.NSResourceBundle");
    /**
     * Set only after both read passes succeed; getSchemaDefinition retries the read while this is
     * false.
     */
    protected boolean schemaRead = false;


    public void refreshSchema() {
        objectTypeCache.clear();    // throw out all current object types
        // schemaDef itself is not replaced, so the new read adds definitions into the existing
        // copy. A failure is only logged and leaves schemaRead false, so the next
        // getSchemaDefinition call tries again.
        schemaRead = false;
        try {
           readTheSchema();
        } catch (SPIException e) {
            Debug.out("Unable to read schema: " + e);
        }
    }

    public SchemaDefinition getSchemaDefinition() {
        if (schemaRead) {
            return schemaDef;
        } else {
            try {
                readTheSchema();
            } catch (SPIException e) {
                Debug.out("Unable to read schema: " + e);
            }
            return schemaDef;
        }
    }

    public ObjectType getObjectType(String className)
        throws SPIException
    {
        // Returns null rather than throwing when the class can be found neither locally nor on the
        // tree, because buildObjectType swallows that failure.
        return buildObjectType(className);
    }

	 public AttributeDefinition getAttributeDefinition(String attrName)
        throws SPIException
    {
		  AttributeDefinition attrDef;
		  try {
			  // The cast assumes the schemaDef built in the constructor is a
			  // DefaultSchemaDefinition; otherwise it throws ClassCastException.
			  attrDef = ((DefaultSchemaDefinition) schemaDef).getAttributeDefinition(attrName);
		  } catch (NamespaceException x) {
			  // attribute not in cached definition
			  JCContext ctx = null;
			  try {
				  ctx = namespace.getContext(tree, 2);

				  // Asks for the one named attribute and uses only the first result. The
				  // definition is not added to schemaDef, so a later call for the same name reads
				  // the tree again.
				  JCAttributeDef[] defs = JClient.readAttributeDef(ctx, 
																				1L,
																				new String[] { attrName });
				  attrDef = crackJCAttrDef(defs[0]);
			  } catch (JCException x2) {
				  // The JClient error code is kept; the message is left empty.
				  throw uniqueSPIException.newException(x2.getErrorCode(), "");
			  } finally {
				  if (ctx != null) {
					  ctx.free();
				  }
			  }
		  }
		  return attrDef;
	 }

	 public ClassDefinition getClassDefinition(String className)
        throws SPIException
    {
		  ClassDefinition classDef = null;
		  try {
			  classDef = schemaDef.getClassDefinition(className);
		  } catch (NamespaceException x) {
			  // class definition not in cache
			  JCContext ctx = null;
			  try {
				  ctx = namespace.getContext(tree, 2);
				  
				  // Same fallback as getAttributeDefinition: only defs[0] is used and the result
				  // is not cached. Converting it may in turn read its attributes one by one.
				  JCClassDef[] defs = JClient.readClassDef(ctx,
																	2L,
																	new String[] { className });
				  classDef = crackJCClassDef(defs[0]);
			  } catch (JCException x2) {
				  throw uniqueSPIException.newException(x2.getErrorCode(), "");		  
			  } finally {
				  if (ctx != null) {
					  ctx.free();
				  }
			  }
		  }
		  return classDef;
	 }
	 
	 public void writeAttributeDefinition(AttributeDefinition attributeDef)
        throws SPIException
    {
		  JCContext ctx = null;

        try {
            ctx = namespace.getContext(tree, 2);
				// Sends the definition under its own name; this method does not add it to
				// schemaDef.
				JClient.defineAttribute(ctx,
												attributeDef.getName(),
												convertToJCAttrDef(attributeDef));
         } catch (JCException x) {
            throw uniqueSPIException.newException(x.getErrorCode(), "");
			} finally {
            if (ctx != null) {
                ctx.free();
            }
         }
	 }
	 
	 
	 public void deleteAttributeDefinition(AttributeDefinition attributeDef)
        throws SPIException
    {
		  JCContext ctx = null;
		  
		  try {
            ctx = namespace.getContext(tree, 2);
				// Removes by name only; the definition stays in the cached schemaDef after this
				// call.
				JClient.undefineAttribute(ctx,
												  attributeDef.getName());
		  } catch (JCException x) {
            throw uniqueSPIException.newException(x.getErrorCode(), "");
			} finally {
            if (ctx != null) {
                ctx.free();
            }
			}
	 }

	 public void modifyClassDefinition(ClassDefinition newClassDef)
        throws SPIException
    {
		  JCContext ctx = null;
		  
		  try {
				// only the optional attributes the old class definition doesn't use yet
				// are passed on as additions
				AttributeDefinition[] newAttribs = newClassDef.getOptionalAttributes();
				// The old definition must already be in schemaDef; if it is not, the
				// NamespaceException becomes an AdminError instead of a server read.
				ClassDefinition oldClassDef = schemaDef.getClassDefinition(newClassDef.getName());

				Vector newVec = new Vector();
				for (int i = 0; i < newAttribs.length; i++) {
					// Example: the new definition lists optional attributes A and C, and the old
					// class already uses A, so addAttribs is {C}. Nothing is removed, because the
					// remaining three lists are passed as null.
					if ( !oldClassDef.isClassUsingAttribute(newAttribs[i].getName())) {
						newVec.addElement(newAttribs[i].getName());
					}
				}

				String[] addAttribs = new String[newVec.size()];
				newVec.copyInto(addAttribs);

            ctx = namespace.getContext(tree, 2);
				JClient.modifyClass(ctx,
										  newClassDef.getName(),
										  addAttribs,
										  null,
										  null,
										  null);
		  } catch (JCException x) {
            throw uniqueSPIException.newException(x.getErrorCode(), "");
		  } catch (NamespaceException x) {
				throw new AdminError(0, this.getClass().getName());
			} finally {
            if (ctx != null) {
                ctx.free();
            }
			}
		  
	 }

	 
	 public void writeClassDefinition(ClassDefinition classDef)
        throws SPIException
    {
		  JCContext ctx = null;
		  try {
            ctx = namespace.getContext(tree, 2);
				// convertToJCClassDef runs before the call and needs an NDSClassDefinition with
				// non-null attribute arrays.
				JClient.defineClass(ctx,
										  classDef.getName(),
										  convertToJCClassDef(classDef));
		  } catch (JCException x) {
            throw uniqueSPIException.newException(x.getErrorCode(), "");
			} finally {
            if (ctx != null) {
                ctx.free();
            }
			}
	 }
	 
	 public void deleteClassDefinition(ClassDefinition classDef)
        throws SPIException
    {
		  JCContext ctx = null;
		  
		  try {
            ctx = namespace.getContext(tree, 2);
				// Like deleteAttributeDefinition, this leaves the cached definition and any cached
				// ObjectType for the class in place.
				JClient.undefineClass(ctx,
											 classDef.getName());
		  } catch (JCException x) {
            throw uniqueSPIException.newException(x.getErrorCode(), "");
			} finally {
            if (ctx != null) {
                ctx.free();
            }
			}
	 }

	 
	 /**
	  * readTheSchema calls this with null names. Each returned definition is converted and added
	  * to schemaDef. A definition that cannot be converted throws AdminError out of the loop, and
	  * the ones added before it stay in place.
	  */
	 void readAttributeDefinitions(String[] attributeNames)
        throws SPIException
    {
        JCContext   ctx = null;
        int         readScope = 1;

        try {
            ctx = namespace.getContext(tree, 2);

            JCAttributeDef[] def = JClient.readAttributeDef(ctx,
																				readScope,
																				attributeNames);
            for (int i=0; i<def.length; i++)
            {
                schemaDef.addAttributeDefinition(crackJCAttrDef(def[i]));
			   }
		  } catch (JCException x) {
            throw uniqueSPIException.newException(x.getErrorCode(), "");
			} finally {
            if (ctx != null) {
                ctx.free();
            }
			}
	}  

	 /**
	  * Results are not returned here but handed to SchemaReadClassDefinitionCallback, which adds
	  * each converted class to schemaDef. readTheSchema calls this with null names once the
	  * attributes are in place.
	  */
	 void readClassDefinitions(String[] classNames)
        throws SPIException
    {
		  JCContext   ctx = null;
		  int         readScope = 1;
		  
		  try {
            ctx = namespace.getContext(tree, 2);

            JClient.readClassDef(ctx,
										 readScope,
										 classNames,
										 new SchemaReadClassDefinitionCallback());
		  } catch (JCException x) {
            throw uniqueSPIException.newException(x.getErrorCode(), "");
			} finally {
            if (ctx != null) {
                ctx.free();
            }
			}
	}  
	 
    /**
     * Builds each direct superclass first, recursively, so supertypes reach the cache before the
     * class itself; a cache hit returns the same instance. The local path uses
     * getUnexpandedClassDefinition, so only the superclasses named directly are listed.
     */
    private ObjectType buildObjectType(String className)
    {
        ObjectType ot = (ObjectType) objectTypeCache.get(className);
        if (ot != null)
            return ot;

		  try {
			  NDSClassDefinition classDef = 
				  schemaDef.getUnexpandedClassDefinition(className);
			  String[] objectSuperClasses = classDef.getSuperClasses();
			  NDSClassFlags classFlags = classDef.getClassFlags();

			  if (objectSuperClasses.length > 0) {
				  ObjectType[] ota = new ObjectType[objectSuperClasses.length];
				  for (int i=0; i<objectSuperClasses.length; i++) {
					  ota[i] = buildObjectType(objectSuperClasses[i]);

				  }
				  // Only on this path is "Top" given true for the flag argument; every other class
				  // passes classFlags.isFlagSet(1).
				  if (className.equals("Top")) {
					  ot =
						  new ObjectType(className, namespace, true, ota);
				  } else {
					  ot =
						  new ObjectType(className, namespace, classFlags.isFlagSet(1), ota);
				  }
				  objectTypeCache.put(className, ot);
				  return ot;
			  }
			  // A class with no superclasses uses the constructor without a supertype array.
			  ot =
				  new ObjectType(className, namespace, classFlags.isFlagSet(1));
			  objectTypeCache.put(className, ot);
			  return ot;
		  } catch (NamespaceException x) {
			  // class definition not in cache
			  try {
				  // The definition read from the tree is used the same way, but here "Top" gets no
				  // special case. Any SPIException from the read becomes a null result.
				  NDSClassDefinition classDef = (NDSClassDefinition)getClassDefinition(className);
				  String[] objectSuperClasses = classDef.getSuperClasses();
				  NDSClassFlags classFlags = classDef.getClassFlags();
				  
				  if (objectSuperClasses.length > 0) {
					  ObjectType[] ota = new ObjectType[objectSuperClasses.length];
					  for (int i=0; i<objectSuperClasses.length; i++) {
						  ota[i] = buildObjectType(objectSuperClasses[i]);
					  }
					  ot =
						  new ObjectType(className, namespace, classFlags.isFlagSet(1), ota);
					  objectTypeCache.put(className, ot);
					  return ot;
				  }
				  ot =
					  new ObjectType(className, namespace, classFlags.isFlagSet(1));
				  objectTypeCache.put(className, ot);
				  return ot;
			  } catch (SPIException spix) {
				  // unknown class-definition
				  return null;
			  }
		  }
	 }

	 
	 /**
	  * Copies the JClient fields into an NDSAttributeDefinition and narrows the constraints from
	  * long to int. A rejected definition becomes AdminError(1), which this method throws without
	  * declaring it.
	  */
	 private NDSAttributeDefinition crackJCAttrDef(JCAttributeDef def)
	 {
		 try {
			 NDSAttributeDefinition attrDef = 
				 new NDSAttributeDefinition(def.getName(),
													 def.getSyntax(),
													 (int)def.getConstraints(),
													 def.getLowerLimit(),
													 def.getUpperLimit(),
													 def.getAsnOneID());
			 return attrDef;
		 } catch (NamespaceException x) {
				throw new AdminError(1, this.getClass().getName());			 
		 }
	 }

	 /**
	  * Each attribute name is resolved through getAttributeDefinition, so this relies on the
	  * attributes already being in schemaDef; any name that is missing costs one server read. A
	  * null name list stays a null array, and any SPIException aborts the conversion.
	  */
	 private NDSClassDefinition crackJCClassDef(JCClassDef def)
        throws SPIException {
		  
		  // get attribute definitions for this class' mandatory, naming and optional attributes		  
		  String[] mandatoryNames = def.getMandatoryAttributes();
		  AttributeDefinition[] mandatoryAttribs = null;
		  if (mandatoryNames != null) {
			  mandatoryAttribs = new AttributeDefinition[mandatoryNames.length];
			  for (int i = 0; i < mandatoryNames.length; i++) {
				  mandatoryAttribs[i] = getAttributeDefinition(mandatoryNames[i]);
			  }
		  }

		  String[] namingNames = def.getNamingAttributes();
		  AttributeDefinition[] namingAttribs = null;
		  if (namingNames != null) {
			  namingAttribs = new AttributeDefinition[namingNames.length];
			  for (int i = 0; i < namingNames.length; i++) {
				  namingAttribs[i] = getAttributeDefinition(namingNames[i]);
			  }
		  }
		  
		  String[] optionalNames = def.getOptionalAttributes();
		  AttributeDefinition[] optionalAttribs = null;
		  if (optionalNames != null) {
			  optionalAttribs = new AttributeDefinition[optionalNames.length];
			  for (int i = 0; i < optionalNames.length; i++) {
				  optionalAttribs[i] = getAttributeDefinition(optionalNames[i]);
			  }
		  }
		  
		  // The characteristics value is narrowed to int for NDSClassFlags. The order of arguments
		  // here is mandatory, naming, then optional.
		  return new NDSClassDefinition(def.getName(),
												  new NDSClassFlags((int)def.getCharacteristics()),
												  def.getContainmentClasses(),
												  def.getSuperClasses(),
												  mandatoryAttribs,
												  namingAttribs,
												  optionalAttribs,
												  def.getAsnOneID());
	 }

    /**
     * Requires an NDSAttributeDefinition; any other AttributeDefinition fails the cast with
     * ClassCastException.
     */
    private JCAttributeDef convertToJCAttrDef(AttributeDefinition attributeDef)
    {
        NDSAttributeDefinition def = (NDSAttributeDefinition)attributeDef;
        return new JCAttributeDef(def.getName(),
                                  def.getAttributeFlag().getFlags(),
                                  def.getSyntax().getId(),
                                  def.getLowerBound(),
                                  def.getUpperBound(),
                                  def.getASN1Data());
    }

	 /**
	  * Reduces each attribute array to its names; the arrays must be non-null, since their lengths
	  * are read directly.
	  */
	 private JCClassDef convertToJCClassDef(ClassDefinition def) {
		  AttributeDefinition[] namingAttribs = def.getNamingAttributes();
		  String[] namingNames = new String[namingAttribs.length];
		  for (int i = 0; i < namingAttribs.length; i++) {
			  namingNames[i] = namingAttribs[i].getName();
		  }

		  AttributeDefinition[] mandatoryAttribs = def.getMandatoryAttributes();
		  String[] mandatoryNames = new String[mandatoryAttribs.length];
		  for (int i = 0; i < mandatoryAttribs.length; i++) {
			  mandatoryNames[i] = mandatoryAttribs[i].getName();
		  }

		  AttributeDefinition[] optionalAttribs = def.getOptionalAttributes();
		  String[] optionalNames = new String[optionalAttribs.length];
		  for (int i = 0; i < optionalAttribs.length; i++) {
			  optionalNames[i] = optionalAttribs[i].getName();
		  }

		  NDSClassDefinition classDef = (NDSClassDefinition)def;

		  
        // JCClassDef takes naming names before mandatory ones, the reverse of the
        // NDSClassDefinition constructor. The ACL list is a single default JCAclValue.
        return new JCClassDef(def.getName(),
                              classDef.getClassFlags().getFlags(),
                              classDef.getSuperClasses(),
                              classDef.getContainmentClasses(),
                              namingNames,
                              mandatoryNames,
                              optionalNames,
                              new JCAclValue[] { new JCAclValue() }, 
                              classDef.getASN1Data());
	 }
	 
    private void readTheSchema() throws SPIException
    {
        try {
            // Attributes must be read first because crackJCClassDef resolves each class's
            // attribute names through schemaDef; without them every name would be fetched from the
            // tree separately.
            readAttributeDefinitions(null);
            readClassDefinitions(null);
            schemaRead = true;
        } catch (SPIException e) {
            throw e;
        }
    }


    NDSSchemaImpl(NDSNamespaceImpl ns, String tree_name)
        throws SPIException
    {
        tree = tree_name;
        namespace = ns;
        // uniqueSPIException and schemaDef must be set before readTheSchema, which uses both. A
        // read failure propagates and aborts construction.
        uniqueSPIException = ns.getUniqueSPIException();
        schemaDef = new NDSSchemaDefinition(this);
        readTheSchema();
    }

	 
	 private class SchemaReadClassDefinitionCallback implements JCReadClassDefCB

    {
        private int cInvocations;

		  public int readClassDefCallback(JCContext context,
												  String className, JCClassDef def)
        {
            // Stays 0 when the class was converted and added.
            int retval = 0;
            NDSClassDefinition ndsClassDef = null;
            
            try {
					ndsClassDef = NDSSchemaImpl.this.crackJCClassDef(def);
            }
				catch (SPIException x) {
                // On failure the class is skipped, and the UniqueSPIException's code, or -754 for
                // any other SPIException, is returned to JClient.
                if (x instanceof UniqueSPIException) {
                    UniqueSPIException sx = (UniqueSPIException)x;
                    retval = sx.getErrorCode();
                }
                else
                    retval = -754;
                
                return retval;
            }
            
            NDSSchemaImpl.this.schemaDef.addClassDefinition(ndsClassDef);
            return retval;
        }

		  public String toString()
        {
            return Integer.toString(cInvocations);
        }
	 }
}
