package com.novell.admin.ns.ldap;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.Schema;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.application.console.snapin.NamespaceSnapin;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The LDAP specific definition of a schema.
 * @see SchemaDefinition
 */
public final class LDAPSchemaDefinition extends SchemaDefinition
{

   /**
    * A null schema means changes are made only in memory; clone relies on this to unbind the copy
    * from the server.
    */
   private Schema schema = null;

   /**
    * Constructs an instance of a schema definition.
    * @param schema Used for updating changes to the LDAP server
    *  when a new class or attribute definition is added etc.
    * @param ns Pointer back to the LDAP specific
    * implementation of the namespace object.
    */    
   public LDAPSchemaDefinition(LDAPschema schema, NamespaceSnapin ns)
   {
      super(ns);
      this.schema = schema;
   }

   /**
    * Adds the attributeDef to the schema. This may involve adding it to a
    * server after checking whether an equivalently named attribute already
    * exists etc.
    * @param attributeDef The new attribute to add.
    * @exception SPIException The Java interface method detected a failure.
    */
   public void putAttributeDefinition(LDAPAttributeDefinition attributeDef)
   throws SPIException
   {
      // The server is written first, so if it throws, the in-memory cache is left unchanged.
      if( schema != null )
      {
         schema.writeAttributeDefinition(attributeDef);
      }
      // This also overwrites an existing entry with the same lowercase name, and its aliases are
      // added on top of the old ones.
      addAttributeDefinition(attributeDef);
   }

   /** 
    * Adds this class definition to the schema. This method will check
    * whether there's already a class definition with the same name and
    * modify it instead.
    * @param classDef The class to be created or modified.
    * @exception NamespaceException Something's wrong with the class
    * definition.
    * @exception SPIException The Java interface method detected a failure.
    */
   public void putClassDefinition(LDAPClassDefinition classDef)
   throws NamespaceException, SPIException
   {
      // Class keys are stored in lowercase, so "User" and "user" refer to the same definition.
      String keyLower = classDef.getName().toLowerCase();

      LDAPClassDefinition oldClass = (LDAPClassDefinition) classes.get(keyLower);
      if( schema != null )
      {
         // Whether the server receives a modify or a write depends on whether the name is already
         // in the cache, not on what the server holds.
         if( oldClass != null )    // Just modification
         {
            schema.modifyClassDefinition(classDef);
         }
         else
         {
            schema.writeClassDefinition(classDef);
         }
      }
      // The class is cached before it is expanded, because expansion looks the class itself up by
      // name.
      addClassDefinition(classDef);
      // Only this class is re-expanded; expanded definitions of its subclasses stay as they were
      // until generateExpandedDefinitions runs.
      generateExpandedDefinition(classDef);      
   }

   /** 
    * Removes an attribute definition from the schema. This may involve
    * removing it from the server. The named attribute has to exist already
    * in the schema.
    * @param attrName The name of the attribute to remove.
    * @exception NamespaceException Something's wrong with the attribute name.
    * @exception SPIException The Java interface method detected a failure.
    */
   public void removeAttributeDefinition(String attrName)
   throws NamespaceException, SPIException
   {
      // If the name is unknown, this should throw before anything on the server changes.
      LDAPAttributeDefinition attrDef = 
          (LDAPAttributeDefinition) getAttributeDefinition(attrName);
      if( schema != null )
      {
         schema.deleteAttributeDefinition(attrDef);
      }
      // Aliases are removed only from the alias map. Classes that list this attribute and expanded
      // definitions are not updated here.
      attributes.remove(attrName.toLowerCase());

      String[] aliases = attrDef.getAliasNames();
      for( int i = 0; i < aliases.length; i++ )
      {
         aliasAttributeNames.remove(aliases[i].toLowerCase());
      }
   }  

   /** 
    * Removes a object definition from the schema. This may involve
    * removing it from the server. The named object has to exist already
    * in the schema.
    * @param className The name of the object to remove.
    * @exception NamespaceException Something's wrong with the object name.
    * @exception SPIException The Java interface method detected a failure.
    */
   public void removeClassDefinition(String className)
   throws NamespaceException, SPIException
   {
      // The raw definition is used, because the expanded one may list inherited attributes and
      // superclasses.
      LDAPClassDefinition oldClass = (LDAPClassDefinition)
         getRawClassDefinition(className);

      if( schema != null )
      {
         schema.deleteClassDefinition(oldClass);
      }

      // Removes both the raw and the expanded entries. Subclasses that name this class keep stale
      // expanded data until generateExpandedDefinitions runs.
      classes.remove(className.toLowerCase());
      expandedClasses.remove(className.toLowerCase());

      String[] aliases = oldClass.getAliasNames();
      for( int i = 0; i < aliases.length; i++ )
      {
         aliasClassNames.remove(aliases[i].toLowerCase());
      }
   }

   /** 
    * Adds an already defined attribute definition to the in-memory cache.
    * @param attrDef The new attribute to add.
    */
   public void addAttributeDefinition(AttributeDefinition attrDef)
   {
      String attrName = attrDef.getName();
      // An alias maps to the attribute's original-case name, so resolving an alias still needs a
      // lowercase lookup of that name.
      attributes.put(attrName.toLowerCase(), attrDef);
      String[] aliasArray = attrDef.getAliasNames();
      for( int i = 0; i < aliasArray.length; i++ )
      {
         aliasAttributeNames.put(aliasArray[i].toLowerCase(), attrName);
      }
   }

   /** 
    * Adds an already defined class definition to the in-memory cache.
    * @param classDef The new class to add.
    */
   public void addClassDefinition(ClassDefinition classDef)
   {
      String className = classDef.getName();
      // Replacing an entry does not remove the aliases of the old definition from aliasClassNames.
      classes.put(className.toLowerCase(), classDef);
      String[] aliasArray = classDef.getAliasNames();
      for( int i = 0; i < aliasArray.length; i++ )
      {
         aliasClassNames.put(aliasArray[i].toLowerCase(), className);
      }
   }

   /**
    * Generates the expanded class definitions for each class in the
    * schema.
    */
   public void generateExpandedDefinitions( )
   throws NamespaceException
   {
      // Cleared first so that removed classes leave no expanded entries. If one expansion throws,
      // the remaining classes stay unexpanded.
      expandedClasses.clear();
      Iterator iter = classes.values().iterator();

      while( iter.hasNext() )
      {
         LDAPClassDefinition classDef = (LDAPClassDefinition) iter.next();
         generateExpandedDefinition(classDef);
      } 
   }

   /**
    * Generates the expanded class definition for a single entry.
    * @param classDef Specifies the class definition to expand.
    */
   void generateExpandedDefinition(LDAPClassDefinition classDef)
   throws NamespaceException
   {
      String className = classDef.getName();
      // Start at top level class and flesh out.

      ArrayList allSuperClasses = getInheritedSuperClasses(classDef);
      // The class itself is added only while its own attributes are gathered, then removed so the
      // superclass list does not contain itself. Example: for class C with superclasses B and A,
      // attributes come from B, A and C, and the superclasses are B and A.
      allSuperClasses.add(className); // Include self
      // Attributes are appended class by class without removing duplicates, so an attribute
      // defined in two classes appears twice here.
      AttributeDefinition[] mandatory =
         getInheritedMandatoryAttributes(allSuperClasses);
      AttributeDefinition[] optional = getInheritedOptionalAttributes(allSuperClasses);
      allSuperClasses.remove(className);
      String[] containmentClasses = getInheritedContainmentClasses(classDef);
      AttributeDefinition[] naming = getInheritedNamingAttributes(classDef);

      // Names are kept in the order found, depth first, each at most once.
      String[] s = (String[])(allSuperClasses.toArray(new String[0]));

      LDAPClassDefinition newClassDef =
         new LDAPClassDefinition(className,
                                 classDef.getAliasNames(),
                                 classDef.getClassFlags(),
                                 containmentClasses,
                                 s,       // All superclasses
                                 mandatory,
                                 naming,
                                 optional,
                                 classDef.getOID(),
                                 classDef.getNDAPName(),
                                 this);      
      // The expanded copy goes only into expandedClasses; the raw definition in classes is never
      // replaced.
      newClassDef.setExpanded(true);
      expandedClasses.put(className.toLowerCase(), newClassDef);
   }

   /** 
    * Creates a list of all the superclasses for this class.
    * @param classDef The definition of the class whose
    * superclasses need to be determined.
    * @return A list of all the superclasses. No
    * distinction is made between auxiliary and structural
    * superclasses.
    */
   private ArrayList getInheritedSuperClasses(LDAPClassDefinition classDef)
   throws NamespaceException
   {
      // The list is filled in place by the recursive walk below.
      ArrayList classList = new ArrayList(3);
      getAllSuperClassesOf(classDef, classList);
      return classList;
   }

   /** 
    * Collects all the superclasses for this class.
    * @param classDef The definition of the class whose
    * superclasses need to be determined.
    * @param classList A list of all the superclasses
    * found so far for this class; additional superclasses are added to it.
    * Base case is that classDef is a top-level class and no further
    * superclasses exist.
    */
   private void getAllSuperClassesOf( LDAPClassDefinition classDef,
                                      ArrayList classList)
   throws NamespaceException
   {
      String[] superClassNames = classDef.getSuperClasses();
      for( int i = 0; i < superClassNames.length; i++ )
      {
         try
         {
            LDAPClassDefinition superClassDef = (LDAPClassDefinition)
               getRawClassDefinition(superClassNames[i]);
               // The contains check stops endless recursion when the superclass graph has a cycle
               // and stops a shared ancestor from being listed twice. Names are compared exactly,
               // so names differing only in case are treated as different.
               if( !classList.contains(superClassNames[i]) )
               {
                  classList.add(superClassNames[i]);
                  // An unknown superclass makes getRawClassDefinition throw, so it is skipped and
                  // never added to the list.
                  getAllSuperClassesOf(superClassDef, classList);
               }
         }

         catch( NamespaceException ex )
         {
            // Just continue. Probably a superclass which does not exist.
         }
      }
   }

   /** 
    * Returns all mandatory attributes for a specific list of classes.
    * @param allClasses A list of all the classes for which mandatory
    * attributes need to be determined.
    * @return An array of all the mandatory attributes.
    */
   private AttributeDefinition[]
            getInheritedMandatoryAttributes( ArrayList allClasses )
   throws NamespaceException
   {
      ArrayList attrs = new ArrayList();
      Iterator iter = allClasses.iterator();
      while( iter.hasNext() )
      {
         String superName = (String)iter.next();
         // Every name must resolve; unlike the superclass walk, a missing class here is thrown to
         // the caller.
         ClassDefinition superDef = getRawClassDefinition(superName);
         AttributeDefinition[] attrDefs = superDef.getMandatoryAttributes();
         for( int i = 0; i < attrDefs.length; i++ )
         {
            attrs.add(attrDefs[i]);
         }
      }
      return (AttributeDefinition[]) attrs.toArray(new AttributeDefinition[0]);
   }

   /** 
    * Returns all optional attributes for a specific list of classes.
    * @param allClasses A list of all the classes for which optional
    * attributes need to be determined.
    * @return An array of all the optional attributes.
    */
   private AttributeDefinition[] getInheritedOptionalAttributes(
                                    ArrayList allClasses )
   throws NamespaceException
   {
      ArrayList attrs = new ArrayList();
      Iterator iter = allClasses.iterator();
      while( iter.hasNext() )
      {
         String superName = (String)iter.next();
         ClassDefinition superDef = getRawClassDefinition(superName);
         AttributeDefinition[] attrDefs = superDef.getOptionalAttributes();
         for( int i = 0; i < attrDefs.length; i++ )
         {
            attrs.add(attrDefs[i]);
         }
      }
      return (AttributeDefinition[]) attrs.toArray(new AttributeDefinition[0]);
   }

   /** 
    * Determines the inherited containment classes for this class definition.
    * @param classDef The definition of the class whose containment classes
    * need to be determined.
    * @return An array of containment class names.
    */
   private String[] getInheritedContainmentClasses(ClassDefinition classDef)
   {
      try
      {
         // Auxiliary classes never inherit or report containment.
         if( classDef.isAuxiliary() )
         {
            return new String[0];
         }
         String[] classDefStrings = classDef.getContainmentClasses();
         // The class's own containment list, if any, wins over its superclasses. Otherwise the
         // first superclass, in declared order, that yields a non-empty list is used; lists are
         // never merged.
         if( classDefStrings.length != 0 )
         {
            return classDefStrings;
         }
         String[] superNames = classDef.getSuperClasses();
         if( superNames.length == 0 )
         {
            return new String[0];
         }

         for( int i = 0; i < superNames.length; i++ )
         {
            ClassDefinition superDef =
               getRawClassDefinition(superNames[i]);
            classDefStrings = getInheritedContainmentClasses(superDef);
            if( classDefStrings.length != 0 )
            {
               return classDefStrings;
            }
         }
      }
      catch( NamespaceException ex )
      {
      }
      return new String[0];
   }

   /** 
    * Determines the inherited naming attributes for a class.
    * @param classDef The class whose naming attributes need to be inherited,
    * if it does not have any of its own.
    * @return An array of naming attribute definitions.
    */
   private AttributeDefinition[] getInheritedNamingAttributes(ClassDefinition classDef)
   {
      try
      {
         AttributeDefinition[] attrDefs = classDef.getNamingAttributes();
         if( attrDefs.length != 0 )
         {
            return attrDefs;
         }
       
         // The auxiliary check comes after the class's own naming attributes, so an auxiliary
         // class keeps its own but never inherits any.
         if( classDef.isAuxiliary() )
         {
            return new AttributeDefinition[0];
         }
         String[] superNames = classDef.getSuperClasses();
         if( superNames.length == 0 )
         {
            return new AttributeDefinition[0];
         }
         // The first superclass, in declared order, that has naming attributes decides the result.
         // A cycle with no naming attributes anywhere recurses without end.
         for( int i = 0; i < superNames.length; i++ )
         {
            ClassDefinition superDef = getRawClassDefinition(superNames[i]);
            attrDefs = getInheritedNamingAttributes(superDef);
            if( attrDefs.length != 0 )
            {
               return attrDefs;
            }
         }
      }
      catch( NamespaceException ex )
      {
      } 
      return new AttributeDefinition[0];
   }

   /** 
    * Makes a clone of this instance. The clone will not be bound to any
    * immediate server. That is, the schema object in the clone will be null
    * since all data is held in memory and will not be updated on any server.
    */
   public synchronized Object clone( )
   {
      LDAPSchemaDefinition sd = (LDAPSchemaDefinition) super.clone( );
      // The copy is unbound from the server, so changes to it stay only in memory.
      sd.schema = null;
      return sd;
   }
   
}
