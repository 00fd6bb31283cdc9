/*
 * Keeps one directory tree's schema in an NDSSchemaDefinition cache and converts definitions
 * between the JClient native types and the namespace model. Construction loads every attribute
 * definition first and then every class definition, because turning a class into its model form
 * looks up each attribute it names. Lookups try the cache first and on a miss read that one
 * definition from the server. Writes and deletes go straight to the server and leave the cache
 * alone; refreshSchema is what rebuilds it. Each server call takes its own context, frees it in a
 * finally block and turns a JCException's error code into an SPIException.
 */
package com.novell.admin.ns.nds.jclient;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.SimpleSPIException;
import com.novell.admin.common.exceptions.UniqueSPIException;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSClassDefinition;
import com.novell.admin.ns.nds.NDSClassFlags;
import com.novell.admin.ns.nds.NDSSchema;
import com.novell.admin.ns.nds.NDSSchemaDefinition;
import com.novell.application.console.snapin.Debug;
import com.novell.application.console.snapin.ObjectType;

import java.util.Vector;

import novell.jclient.JCAclValue;
import novell.jclient.JCAttributeDef;
import novell.jclient.JCClassDef;
import novell.jclient.JCContext;
import novell.jclient.JCException;
import novell.jclient.JCReadClassDefCB;
import novell.jclient.JClient;

final  class NDSSchemaImpl implements NDSSchema {
    //---------------------------------------------------------------------
    // Variables
    //---------------------------------------------------------------------
	private String tree;
	/**
	 * Cache filled by readTheSchema and emptied by refreshSchema; the callback and the attribute
	 * reader add to it as definitions arrive.
	 */
	private NDSSchemaDefinition schemaDef;
    private NDSNamespaceImpl namespace = null;
    /**
     * Shared by every method here to turn a JClient error code into an SPIException.
     */
    private UniqueSPIException uniqueSPIException;

    private SimpleSPIException nsSpiException = new SimpleSPIException("com.novell.admin.ns.NSResourceBundle");

    /**
     * Becomes true only after both reads and generateExpandedDefinitions have finished; while it
     * is false, getSchemaDefinition tries the full read again.
     */
    protected boolean schemaRead = false;

	//--------------------------------------------------------------------------------------
	// Constructor(s)
	//--------------------------------------------------------------------------------------

	NDSSchemaImpl( NDSNamespaceImpl ns, String tree_name ) throws SPIException {
		tree = tree_name;
		namespace = ns;
		this.uniqueSPIException = ns.getUniqueSPIException();
		schemaDef = new NDSSchemaDefinition( this, ns);
		// The schema is read eagerly, so an SPIException from the server read leaves the
		// constructor and no instance is made.
		this.readTheSchema();
	}
	
	//---------------------------------------------------------------------
	// NDSSchema implementation
	//---------------------------------------------------------------------

    public void refreshSchema() {
        // All three caches are emptied before the reread so nothing from the old schema survives;
        // if the read fails the error is only logged and schemaRead stays false.
        schemaDef.clearAttributes();
        schemaDef.clearClasses();
		schemaDef.clearObjectTypeCache();
		schemaRead = false;
    	try {
			readTheSchema();
		} catch (SPIException e) {
			Debug.out("Unable to read schema: "+e);
		}
    }

	public SchemaDefinition getSchemaDefinition() {
        // reuse the cached definition once the schema has been read
		if (schemaRead) return schemaDef;
		// A failed read is logged rather than thrown, so the caller gets whatever the cache held
		// when the read stopped.
		try {
			this.readTheSchema();
		} catch (SPIException e1) {
			Debug.out("Unable to read or parse schema: "+e1);
		}
		return schemaDef;
	}

    public ObjectType getObjectType(String className) throws SPIException {
		return schemaDef.getObjectType(className);
	}


    // falls back to reading the definition from the server when it is not cached
    public AttributeDefinition getAttributeDefinition(String attrName) throws SPIException {
		try {
		     // A cache miss shows up as a NamespaceException, which leads to the server read
		     // below.
		     return schemaDef.getAttributeDefinition( attrName );
		} catch (NamespaceException ex) {
  	         JCContext ctx = null;
		    try {
		        ctx = namespace.getContext( tree, 2 );
		        // Only one name is requested, so only defs[0] is used; the result is not added to
		        // the cache, so each later miss for this name reads from the server again.
		        JCAttributeDef defs[] = JClient.readAttributeDef( ctx, 1L, new String[]{ attrName } );
                return crackJCAttrDef( defs[0] );
		    }
            catch (JCException e)
            {
                // The error code is kept and the detail text is left empty.
                throw uniqueSPIException.newException(e.getErrorCode(), "");
            }
		    finally {
		        if (ctx != null) {
		            ctx.free();
		        }
		    }
		}
	}

    // falls back to reading the definition from the server when it is not cached
    public ClassDefinition getClassDefinition(String className) throws SPIException {
		ClassDefinition classDef = null;
		try {
		      classDef = schemaDef.getClassDefinition( className );
		} catch (NamespaceException ex) {
		    JCContext ctx = null;
		    try {
		        ctx = namespace.getContext( tree, 2 );
		        JCClassDef defs[] =JClient.readClassDef (ctx, 2L, new String[]{ className } );
		        // Converting the class resolves each attribute it names through
		        // getAttributeDefinition, so this can lead to more server reads.
		        classDef =   crackJCClassDef( defs[0] );
		    }
            catch (JCException e)
            {
                throw uniqueSPIException.newException(e.getErrorCode(), "");
            }
		    finally {
		        if (ctx != null) {
		            ctx.free();
		        }
		    }
		}
		return classDef;
	}


	/**
	 * Defines the attribute on the server only; the cache does not show it until refreshSchema
	 * runs.
	 */
	public void writeAttributeDefinition(AttributeDefinition attributeDef ) throws SPIException {
	    JCContext ctx = null;
        try {
            ctx = namespace.getContext( tree, 2 );
	        // convertToJCAttrDef casts to NDSAttributeDefinition, so any other AttributeDefinition
	        // type fails there with a ClassCastException.
	        JClient.defineAttribute( ctx, attributeDef.getName(), convertToJCAttrDef( attributeDef ) );
        } catch (JCException e)  {
	        throw uniqueSPIException.newException(e.getErrorCode(), "");
        }
	    finally {
	        if (ctx != null) {
	            ctx.free();
	        }
	    }
    } //writeAttributeDefinition()


	public void deleteAttributeDefinition( AttributeDefinition attributeDef ) throws SPIException {
	    JCContext ctx = null;

	    try {
            ctx = namespace.getContext( tree, 2 );
            // The server is given only the name; none of the definition's other fields are used.
            JClient.undefineAttribute(ctx, attributeDef.getName() );
        } catch (JCException e) {
	        throw uniqueSPIException.newException(e.getErrorCode(), "");
        }
	    finally {
	        if (ctx != null) {
	            ctx.free();
	        }
	    }
    } //deleteAttributeDefinition()


	/**
	 * Sends the server only the optional attributes that are new to the class. For example, if the
	 * cached class uses A and B and the new definition lists A, B and C, only "C" is sent. Changes
	 * to mandatory or naming attributes, or to anything else, are not sent.
	 */
	public void modifyClassDefinition(ClassDefinition newClassDef) throws SPIException{
	    JCContext ctx = null;

    	try {
    		AttributeDefinition[] newAttribs = newClassDef.getOptionalAttributes();
			// The old definition must be in the cache; if it is not, the NamespaceException is
			// reported as AdminError code 0.
			ClassDefinition oldClassDef = schemaDef.getClassDefinition(newClassDef.getName());

			// only optional attributes the class does not already use are added
			Vector newVec = new Vector();
			for (int i = 0; i < newAttribs.length; i++){

				if (oldClassDef.isClassUsingAttribute(newAttribs[i].getName()) == false)
					newVec.addElement(newAttribs[i].getName());
			}

			String attribs[] = new String[newVec.size()];
			newVec.copyInto(attribs);

            ctx = namespace.getContext( tree, 2 );
	        // Only the list of added attributes is passed; the other three change arguments are
	        // null.
	        JClient.modifyClass(ctx, newClassDef.getName(), attribs, null, null, null);
	    }
	    catch (JCException e) {
	        throw uniqueSPIException.newException(e.getErrorCode(), "");
	    }
        catch (NamespaceException e) {
            throw new AdminError(0, this.getClass().getName());
        }
	    finally {
	        if (ctx != null) {
	            ctx.free();
	        }
	    }
	}

	public void writeClassDefinition(ClassDefinition classDef) throws SPIException{
	    JCContext ctx = null;

	    try {
            ctx = namespace.getContext( tree, 2 );
	        // convertToJCClassDef casts to NDSClassDefinition and reads every attribute list, so
	        // the definition must be an NDS one with non-null arrays.
	        JClient.defineClass( ctx, classDef.getName(), convertToJCClassDef( classDef ) );
	    }
	    catch (JCException e) {
	        throw uniqueSPIException.newException(e.getErrorCode(), "");
	    }
	    finally {
	        if (ctx != null) {
	            ctx.free();
	        }
	    }
	 }


	public void deleteClassDefinition (ClassDefinition classDef) throws SPIException {
	    JCContext ctx = null;

	    try {
            ctx = namespace.getContext( tree, 2 );
            // As with attribute deletion, the class is removed by name alone and the cache keeps
            // its entry until refreshSchema.
            JClient.undefineClass(ctx, classDef.getName());
        } catch (JCException e) {
	        throw uniqueSPIException.newException(e.getErrorCode(), "");
        }
	    finally {
	        if (ctx != null) {
	            ctx.free();
	        }
	    }
    }

    //---------------------------------------------------------------------
	// Package level methods


    void readAttributeDefinitions(String attributeNames[]) throws SPIException {
        JCContext ctx = null;

        try {
            ctx = namespace.getContext( tree, 2 );
            // readTheSchema passes null here when it loads the whole schema; each definition
            // returned is converted and cached.
            JCAttributeDef[] def = JClient.readAttributeDef(ctx, 1L, attributeNames);

            for (int i=0; i<def.length; i++)
            {
                // crackJCAttrDef throws the unchecked AdminError on a bad definition, which stops
                // the loop part way through.
                schemaDef.addAttributeDefinition( crackJCAttrDef(def[i]) );
            }
        }
        catch (JCException e) {
            throw uniqueSPIException.newException(e.getErrorCode(), "");
        }
        finally {
            if (ctx != null) {
                ctx.free();
            }
        }


    }

    void readClassDefinitions(String classNames[]) throws SPIException {
        JCContext ctx = null;

        try {
            ctx = namespace.getContext( tree, 2 );


            // Class definitions are not returned as an array; each one is handed to the callback,
            // which converts it and caches it.
            JClient.readClassDef(ctx, 1L, classNames, new SchemaReadClassDefinitionCallback());
        }
        catch (JCException e) {
         throw uniqueSPIException.newException(e.getErrorCode(), "");
        }
        finally {
            if (ctx != null) {
                ctx.free();
            }
        }
    }

    //---------------------------------------------------------------------
    private class SchemaReadClassDefinitionCallback implements JCReadClassDefCB {
        private int cInvocations;

        /**
         * Returns 0 when the class was converted and cached, and otherwise an error code, which
         * JClient receives for that class.
         */
        public int readClassDefCallback(JCContext context, String name, JCClassDef classDef) {
            NDSClassDefinition ndsClassDef;

            try {
                ndsClassDef = crackJCClassDef(classDef);
            }
            // Recover the errorCode information from the SPIException
            catch (SPIException e) {
                int retval;
                
                if ( e instanceof UniqueSPIException ) {
                    final UniqueSPIException sx = (UniqueSPIException)e;
                    retval = sx.getErrorCode();
                }
                else {
                    retval = -754;
                }
                
                return retval;
            }

            // A class is added to the cache only after its conversion succeeded, so a failed class
            // is never cached half-built.
            schemaDef.addClassDefinition(ndsClassDef);
            return 0;
        }

        public String toString() {
            return Integer.toString(cInvocations);
        }
    }


    /**
     * The constraints value is narrowed from long to int. A NamespaceException from the
     * constructor becomes the unchecked AdminError code 1, so this method declares no checked
     * exception.
     */
    private NDSAttributeDefinition crackJCAttrDef(JCAttributeDef def) {
        try {
            NDSAttributeDefinition attrDef = new NDSAttributeDefinition(
                def.getName(),
                def.getSyntax(),
                (int)def.getConstraints(),
                def.getLowerLimit(),
                def.getUpperLimit(),
                def.getAsnOneID());


            return attrDef;
        } catch (NamespaceException e) {
            throw new AdminError(1, this.getClass().getName());
        }
    }

    /**
     * Each attribute list (mandatory, naming, optional) that JClient returns as names is resolved
     * to definitions through getAttributeDefinition. A list that comes back null stays a null
     * array instead of an empty one.
     */
    private NDSClassDefinition crackJCClassDef(JCClassDef def) throws SPIException {
    	 String[] mandatoryNames = def.getMandatoryAttributes();
    	 AttributeDefinition[] mandatoryAttribs = null;
    	    if(mandatoryNames != null) {
    	        mandatoryAttribs = new AttributeDefinition[ mandatoryNames.length ];
    	        for( int i = 0 ; i < mandatoryNames.length ; i++ ) {
    	            mandatoryAttribs[i] = getAttributeDefinition(mandatoryNames[i]);
    	       }
    	    }

    	    String[] namingNames = def.getNamingAttributes();
    	    AttributeDefinition[] namingAttribs = null;
    	    if ( namingNames != null ) {
    	        namingAttribs = new AttributeDefinition[namingNames.length];
    	        for ( int i = 0 ; i < namingNames.length ; i++ ) {
    	            namingAttribs[i] = getAttributeDefinition(namingNames[i]);
    	       }
    	    }

    	    String[] optionalNames = def.getOptionalAttributes();
    	    AttributeDefinition[] optionalAttribs = null;
    	    if ( optionalNames != null ){
    	        optionalAttribs = new AttributeDefinition[optionalNames.length];
    	        for( int i = 0 ; i < optionalNames.length ; i++ ) {
    	            optionalAttribs[i] = getAttributeDefinition(optionalNames[i]);
    	       }
    	    }

    	    // Characteristics are narrowed from long to int before they are wrapped as class
    	    // flags.
    	    return new NDSClassDefinition(
    	        def.getName(),
    	        new NDSClassFlags( (int) def.getCharacteristics() ),
    	        def.getContainmentClasses(),
    	        def.getSuperClasses(),
    	        mandatoryAttribs,
    	        namingAttribs,
    	        optionalAttribs,
    	        def.getAsnOneID()
    	    );
    	}

   //---------------------------------------------------------------------

   private JCAttributeDef convertToJCAttrDef(AttributeDefinition attributeDef ) {
       NDSAttributeDefinition def = (NDSAttributeDefinition)attributeDef;
       return new JCAttributeDef(
              def.getName(),
              def.getAttributeFlag().getFlags(),
              def.getSyntax().getId(),
             def.getLowerBound(),
             def.getUpperBound(),
             def.getASN1Data()
        );

    }

    private JCClassDef convertToJCClassDef(ClassDefinition def){

        // Attribute lists are passed to JClient as plain names, so each definition is reduced to
        // its getName().
        AttributeDefinition[] attributeDefs = def.getNamingAttributes();
        String[] namingAttributes = new String[attributeDefs.length];
        for (int i=0; i<namingAttributes.length; i++) {
            namingAttributes[i] = attributeDefs[i].getName();
        }
        attributeDefs = def.getMandatoryAttributes();
        String[] mandatoryAttributes = new String[attributeDefs.length];
        for (int i=0; i<mandatoryAttributes.length; i++) {
            mandatoryAttributes[i] = attributeDefs[i].getName();
        }
        attributeDefs = def.getOptionalAttributes();
        String[] optionalAttributes = new String[attributeDefs.length];
        for (int i=0; i<optionalAttributes.length; i++) {
            optionalAttributes[i] = attributeDefs[i].getName();
        }

        NDSClassDefinition classDef = (NDSClassDefinition)def;

        // Every class written is given a single JCAclValue built with its no-argument constructor.
        JCAclValue[] acl = new JCAclValue[]{ new JCAclValue()};
        return new JCClassDef(
            def.getName(), //name
            classDef.getClassFlags().getFlags(),
            classDef.getSuperClasses(), //superClasses
            classDef.getContainmentClasses(), //containmentClasses
            namingAttributes,
            mandatoryAttributes,
            optionalAttributes,
            acl,
            classDef.getASN1Data());
    }

    /**
     * Attributes must be read before classes, because class conversion resolves attribute names
     * through the cache and falls back to the server when a name is missing.
     */
    private void readTheSchema() throws SPIException {
		//read the class and attribute definition from the server
		try {
			this.readAttributeDefinitions( null );
			this.readClassDefinitions( null );
            // The expanded definitions are built only after both the attribute and class caches
            // are full.
            schemaDef.generateExpandedDefinitions();
            schemaRead = true;
		} catch (SPIException e) {
			// An SPIException is passed on unchanged; a NamespaceException ends the read silently
			// with schemaRead still false, so a later getSchemaDefinition tries the read again.
			throw (e);
		} catch ( NamespaceException e ){
		}
		
	} //readTheSchema()

	//================================================================
	// Error code constants
	//================================================================
	
	private static final int GET_ATTR_DEF1 = 1;
	private static final int ATTRIBUTE_SET_ADD = 2;
	private static final int ATTRIBUTE_SET_MODIFY = 3;
	private static final int BAD_ATTR_GET1 = 4;
	private static final int BAD_ATTR_GET2 = 5;
	private static final int GET_ATTR_DEF2 = 6;
	private static final int NO_SYNTAX = 7;
	private static final int BAD_ATTR_DEF_GET = 8;

}
