package com.novell.admin.ns;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.common.exceptions.AdminNamespaceExceptionReference;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.application.console.snapin.Debug;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Holds one directory object's attributes and tracks pending changes in three name lists: added,
 * modified and deleted. Values in attributes are either a loaded ObjectAttribute or, for a value
 * not yet read, the attribute name as a String placeholder.
 */
public abstract class DefaultNSObject
   extends NSObject
   implements Serializable
{
   //addedAttributeDefinitions holds the names of attributes
   //brought in by added auxiliary classes.
   protected Hashtable addedAttributeDefinitions = new Hashtable();

   protected ObjectEntry objectEntry;
   protected AdminNamespace namespace = null;

   private static final int CANT_SET_CLASSDEF  = 1;

   protected DefaultNSObject( ObjectEntry objEntry,
                              Vector attributes,
                              long rev )
   {
      objectEntry = objEntry;
      namespace = (AdminNamespace)objEntry.getObjectType().getNamespace();
      revision = rev;
      // Must run after namespace and objectEntry are set, because putAttributes can call
      // isClassUsingAttribute, which loads class definitions through them.
      putAttributes( attributes );
   }

   public void addAttribute( ObjectAttribute attr )
      throws NamespaceException
   {
      addAttribute( attr, false );
   }

   /**
    * Adds an attribute to this object.
    * If the attribute has already been deleted from the object previous to this call
    * the attribute will be added to the modified attributes Vector otherwise it will be
    * added to the added attributes vector.
    * @param attr The attribute to add to this object.
    * @exception com.novell.admin.ns.NamespaceException if We cannot add the attribute
    * because of reasons outlined in NamespaceException
    */
   private void addAttribute( ObjectAttribute attr,
                              boolean isForAuxClass  )
      throws NamespaceException
   {
      // The name is read before checkAdd so a failing check still leaves the object untouched.
      String attrName = attr.getName();
      checkAdd( attr, isForAuxClass );
      // An attribute with zero components is refused here, after checkAdd, so the read-only and
      // duplicate errors take precedence over ATTRIBUTE_NOT_VALUED.
      if( attr.getComponentCount() == 0 )
      {
         throw NamespaceException.ATTRIBUTE_NOT_VALUED;
      }
      attributes.put( attrName, attr );
      // A name deleted and then re-added in the same session becomes a modification, not an add.
      // The same name never sits in both the deleted and added lists.
      if( deletedAttributes.contains( attrName ))
      {
         deletedAttributes.removeElement( attrName );
         modifiedAttributes.addElement( attrName );
      }
      else if( !addedAttributes.contains( attrName ))
      {
         addedAttributes.addElement( attrName );
      }
      // Old value null and new value the name marks this event as an add, and deleteAttribute
      // sends the reverse pair.
      PropertyChangeEvent event = new PropertyChangeEvent( this, attrName, null, attrName );
      notifyPropertyChangeListeners( event );
   }

   public ObjectAttribute getAttribute( String attrName )
   {
      ObjectAttribute attribute = null;

      try
      {
         // Both exception types are logged and swallowed, so a null result means either "absent"
         // or "lookup failed". Callers such as checkAdd and deleteAttribute treat the two alike.
         attribute = getAttribute( attrName, null, null );
      }
      catch( NamespaceException x )
      {
         Debug.out( "DefaultNSObject exception reading \"" +
                    attrName +
                    "\": " +
                    x.toString());
      }
      catch ( SPIException x )
      {
         Debug.out( "DefaultNSObject exception reading \"" +
                    attrName +
                    "\": " +
                    x.toString());
      }
      return attribute;
   }

   /**
    * Resolves a String placeholder lazily on first access and caches the loaded ObjectAttribute in
    * its place. An entry that cannot be read is dropped, so a later call returns null without
    * another round trip.
    */
   public ObjectAttribute getAttribute( String attrName, 
                                        AdminNamespaceExceptionReference aneRef, ObjectEntry serverOE )
      throws SPIException, NamespaceException
   {
      ObjectAttribute attribute = null;
      // The reference is cleared first so that any exception found in it afterward belongs to this
      // call only.
      if( aneRef != null )
      {
         aneRef.setAdminNamespaceException( null );
      }
      Object attr = attributes.get( attrName );
      if( attr instanceof ObjectAttribute )
      {
         attribute = (ObjectAttribute)attr;
      }
      else if( attr instanceof String )
      {
         try
         {
            String[] attrs = new String[1];
            attrs[0] = (String)attr;
            ObjectAttribute[] objectAttributes;
            if( aneRef == null )
            {
               objectAttributes = namespace.getAttributes( objectEntry, attrs, serverOE );
            }
            else
            {
               objectAttributes = namespace.getAttributes( objectEntry,
                                                           attrs,
                                                           4,
                                                           aneRef, serverOE );
            }
            if( objectAttributes != null && objectAttributes.length > 0 && objectAttributes[0] != null)
            {
               attribute = objectAttributes[0];
               attributes.put( attrName, attribute );
               // Once loaded, the attribute reports its own edits through propertyChange, which
               // records it as modified.
               attribute.addPropertyChangeListener( this );
            }
            else
            {
               // When the server returns no value, the placeholder is removed so the name no
               // longer shows in getAttributes.
               attributes.remove( attrName );
            }
         }
         catch ( NamespaceException x )
         {
            // The placeholder is removed before rethrowing, so a failed read is not retried on the
            // next access.
            attributes.remove( attrName );
            throw x;
         }
         catch ( SPIException x )
         {
            attributes.remove( attrName );
            throw x;
         }
      }
      return attribute;
   }

   /**
    * Deletes all components of an attribute.
    * If the attribute has already been added to the object previous to this call
    * the attribute will be removed from the added attributes Vector otherwise it will be
    * added to the deleted attributes vector.
    * @param attrName A String representing the name of the attribute you want to delete
    * @return true if the attribute was deleted or false if not
    * @exception com.novell.admin.ns.NamespaceException if we cannot delete the attribute for
    * any of the reasons outlined in the NamespaceException class
    */
   public boolean deleteAttribute( String attrName )
      throws NamespaceException
   {
      return deleteAttribute( attrName, false );
   }

   /**
    * isForAuxClass skips the mandatory check because auxiliary attributes are validated only when
    * their class definition is removed.
    */
   private boolean deleteAttribute( String attrName, boolean isForAuxClass )
      throws NamespaceException
   {
      try
      {
         // Only an explicit read-only flag blocks the delete. When the definition cannot be
         // fetched, the delete goes ahead.
         if ( namespace.getAttributeDefinition(objectEntry, attrName).isReadOnly() )
         {
            throw NamespaceException.READONLY_ATTRIBUTE;
         }
      }
      catch( SPIException x )
      {
         // A failed definition lookup does not prevent the delete.
      }
      //Mandatory test cannot be done when deleting attributes
      //that is part of an auxiliary class.  Only when the classDefinition
      //is deleted will the mandatory test be done.
      if( !isForAuxClass && isAttributeMandatory( attrName ))
      {
         throw NamespaceException.MANDATORY_ATTRIBUTE;
      }
      // This read resolves a placeholder, so deleting a value that was never loaded still works.
      // It returns false if nothing can be read.
      ObjectAttribute oldAttr = getAttribute( attrName );
      if( oldAttr == null )
      {
         return false;
      }
      // The delete tracking follows the attribute's prior state. If it was added in this session,
      // the add is simply undone and nothing is recorded. If it was modified, the modification
      // turns into a delete. Otherwise the delete is recorded once.
      if( !addedAttributes.removeElement( attrName ))
      {
         /* If the attribute was added and then deleted
            nothing needs to happen. */
         if( modifiedAttributes.removeElement( attrName ))
         {
            /* If the attribute was modified
               the deleted attribute needs to be added to
               the deleted attribute vector. */
            deletedAttributes.addElement( attrName );
         }
         else if( !deletedAttributes.contains( attrName ))
         {
            /* If the deleted attr exists already in the
               deleted attributes vector we don't to add
               it again and we need to make sure we can
               only remove the property change listener that
               it was listening for one time! */
            deletedAttributes.addElement( attrName );
            // The listener is removed only on the first delete. A modified attribute has already
            // lost its listener in propertyChange, so it is not removed twice.
            oldAttr.removePropertyChangeListener( this );
         }
      }
      attributes.remove( attrName );
      PropertyChangeEvent event = new PropertyChangeEvent( this, attrName, attrName, null );
      notifyPropertyChangeListeners( event );
      return true;
   }

   /**
    * Gets the names of the added attributes.
    * @return The added attribute names in a String[].
    */
   public String[] getAddedAttributes()
   {
      String[] addedAttrs = new String[ addedAttributes.size() ];
      addedAttributes.copyInto( addedAttrs );
      return addedAttrs;
   }

   /**
    * Returns a Hashtable of added attribute entries
    * in the class definition. {name,name}
    */
    public Hashtable getAddedAttributeDefinitions()
    {
      return addedAttributeDefinitions;
    }

   /**
    * Gets a list of attribute names in a String[]
    * @return The attribute names of the object. This array will contain
    * the names of all attributes for the object.
    */
   public String[] getAttributes()
   {
      // Names come in Hashtable order, which is not stable, and include entries that are still
      // unread placeholders.
      String[] attrs = new String[attributes.size()];
      Enumeration enumeration = attributes.keys();
      Vector vec = new Vector( attributes.size());
      while( enumeration.hasMoreElements())
      {
         vec.addElement( enumeration.nextElement());
      }
      vec.copyInto( attrs );
      return attrs;
   }

   /**
    * Gets a String[] of names of the mandatory attributes for this object.
    * The returned array will be based off the class definition of the class you
    * currently have set for this object.
    * @return Mandatory attribute names List in a String[]
    */
   public String[] getMandatoryAttributes()
   {
      Vector mandatoryAttributes = new Vector();
      /*
       * Only get the mandatory and optional attributes that
       * have been valued.
       */
      Enumeration keys = attributes.keys();
      while( keys.hasMoreElements() )
      {
         String temp = (String)keys.nextElement();
         if( isAttributeMandatory( temp ))
         {
             mandatoryAttributes.addElement( temp );
         }
      }
      String[] attrs = new String[mandatoryAttributes.size()];
      mandatoryAttributes.copyInto( attrs );
      return attrs;
   }

   /**
    * Gets a String[] of names of the optional attributes for this object.
    * The returned array will be based off the class definition of the class you
    * currently have set for this object.
    * @return Optional attribute names List in String[]
    */
   public String[] getOptionalAttributes()
   {
      Vector optionalAttributes = new Vector();
      /*
       * Only get the mandatory and optional attributes that
       * have been valued.
       */
      Enumeration keys = attributes.keys();
      while( keys.hasMoreElements() )
      {
         String temp = (String)keys.nextElement();
         if( isAttributeOptional( temp ))
         {
             optionalAttributes.addElement(temp);
         }
      }
      String[] attrs = new String[optionalAttributes.size()];
      optionalAttributes.copyInto( attrs );
      return attrs;
   }

   /**
    * Calling getAttribute here loads every optional attribute from the namespace, one request per
    * name. Hidden attributes are left out.
    */
   public String[] getUnvaluedAttributes()
   {
      Object attr;
      Vector v = new Vector();
      /*
      *    get a list of the optional attributes for this object.
      *    check if they have been valued, if they are not valued,
      *    add them to the unvalued attribute vector.
      */
      AttributeDefinition[] attrDefs = getOptionalAttributeDefinitions();
      for (int i=0; i < attrDefs.length; i++)
      {
         if (((attr = getAttribute(attrDefs[i].getName()))) == null)
         {
         if (!attrDefs[i].isHidden())
                v.addElement(attrDefs[i].getName());
         }
      }
      String[] attrs = new String[ v.size() ];
      v.copyInto( attrs );

      return attrs;
   }

   public ClassDefinition[] getClassDefinitions()
   {
      // Lazily builds the class definition list, which can throw AdminError if the schema cannot
      // be read.
      setClassDefinition();
      ClassDefinition[] classDefs = new ClassDefinition[ classDefinition.size() ];
      classDefinition.copyInto( classDefs );
      return classDefs;
   }

   public String[] getDeletedAttributes()
   {
      String[] attrs = new String[ deletedAttributes.size() ];
      deletedAttributes.copyInto( attrs );
      return attrs;
   }

   public String[] getModifiedAttributes()
   {
      String[] attrs = new String[ modifiedAttributes.size() ];
      modifiedAttributes.copyInto( attrs );
      return attrs;
   }

   public ObjectEntry getObjectEntry()
   {
      return objectEntry;
   }

   public long getRevision()
   {
      return revision;
   }

   /**
    * Returns a copy of this object changed to the new identity passed in.
    * The subTypes of the newIdentity must be the same as the current identity.
    * For example:
    * An object has UserPrinter and Participant as the SubTypes. Only objects
    * with UserPrinter and Participant type subTypes can be cloned to this object
    * returned.
    * @param newIdentity the ObjectEntry information we need to clone this object to.
    */
   public NSObject clone( ObjectEntry newIdentity )
      throws NamespaceException
   {
      DefaultNSObject newNSObject = null;
      if( newIdentity.getObjectType() != objectEntry.getObjectType())
      {
         throw NamespaceException.OBJECTTYPE_NOT_VALID;
      }
      ObjectType[] oldObjectTypes = objectEntry.getSubTypes();
      ObjectType[] newObjectTypes = newIdentity.getSubTypes();
      if( oldObjectTypes.length != newObjectTypes.length )
      {
         throw NamespaceException.OBJECTTYPE_NOT_VALID;
      }
      Vector objectTypeVec = new Vector( oldObjectTypes.length );
      int i = 0;
      for( i = 0; i < oldObjectTypes.length; i++ )
      {
         objectTypeVec.addElement( oldObjectTypes[i] );
      }
      for( i = 0; i < oldObjectTypes.length; i++ )
      {
         if( !objectTypeVec.contains( newObjectTypes[i] ))
         {
            /* new object type is not present in the old object entry. */
            throw NamespaceException.OBJECTTYPE_NOT_VALID;
         }
      }
      // This relies on the inherited clone(), so the copy may share the attribute tables with this
      // object. Only objectEntry is replaced.
      newNSObject = (DefaultNSObject)clone();
      newNSObject.objectEntry = newIdentity;
      return newNSObject;
   }

   public boolean addAuxiliaryClassDefinition( ClassDefinition classDef,
                                               ObjectAttribute[] attrs )
      throws NamespaceException
   {
      boolean rval = true;
      AttributeDefinition[] mandatoryAttrDefs;
      AttributeDefinition[] auxMandAttr;
      AttributeDefinition[] auxOptAttr;

      //get list of mandatory attributes not accounted for
      //start by getting list from class

      Vector mandatoryAttributesVec = new Vector();

      if( ! classDef.isAuxiliary())
      {
         throw NamespaceException.NOT_AUXILIARY_CLASS;
      }

      // first get the mandatory attributes of this aux class
      mandatoryAttrDefs = classDef.getMandatoryAttributes();

      // Only mandatory attributes the object does not already hold must be supplied in attrs.
      for (int j= 0; j < mandatoryAttrDefs.length; j++)
      {
         if( attributes.get( mandatoryAttrDefs[ j ].getName()) == null )
         {
            // this object does not have the mandatory attribute yet
            mandatoryAttributesVec.addElement( mandatoryAttrDefs[ j ]);
         }
      }

      mandatoryAttrDefs = new AttributeDefinition[ mandatoryAttributesVec.size()];
      mandatoryAttributesVec.copyInto( mandatoryAttrDefs );

      // Mandatory attributes are checked only when shadowSign is false. The comparison is by
      // AttributeDefinition equality, not by name.
      if( !shadowSign && mandatoryAttrDefs.length != 0 )
      {
         if( attrs == null || attrs.length == 0 )
         {
            throw NamespaceException.MISSING_MANDATORY_ATTRIBUTE;
         }
         //get list of mandatory attributes to add

         // get all the attribute definitions we are adding in a vector
         Vector attrDefVec = new Vector( attrs.length );
         int i = 0;
         for( i = 0; i < attrs.length ;i++ )
         {
            attrDefVec.addElement( attrs[i].getAttributeDefinition());
         }

         //has all the mandatory attributes - need to use
         //attribute definition to test if it has been defined
         for( i = 0; i < mandatoryAttrDefs.length; i++ )
         {
            if( ! attrDefVec.contains( mandatoryAttrDefs[ i ]))
            {
               throw NamespaceException.MISSING_MANDATORY_ATTRIBUTE;
            }
         }
      }

      //now add the attributeDefs from the class to the hashtable
      //this is necessary when we are doing a random set of the
      //auxiliary attributes after adding the classDefinition
      //to the object

      // first get the mandatory attributes of this aux class
      auxMandAttr = classDef.getMandatoryAttributes();
      int i;
      for( i = 0; i < auxMandAttr.length; i++ )
      {
         // Attributes that an existing class already uses are not recorded as added, so deleting
         // the auxiliary class later leaves them in place.
         if( ! isClassUsingAttribute( auxMandAttr[ i ].getName()))
         {
            //add the attributeDef if attribute is not already in class
            addedAttributeDefinitions.put( auxMandAttr[ i ].getName(),
                  auxMandAttr[ i ].getName() );
         }
      }
      // second get the optional attributes of this aux class
      auxOptAttr = classDef.getOptionalAttributes();
      for( i = 0; i < auxOptAttr.length; i++ ) // add optional class attrs to addedAttr hashtable
      {
         if( ! isClassUsingAttribute( auxOptAttr[ i ].getName()))
         {
            //add the attributeDef if attribute is not already in class
            addedAttributeDefinitions.put( auxOptAttr[ i ].getName(),
                   auxOptAttr[ i ].getName() );
         }
      }
      // The class definition list must be loaded before the append. Otherwise a later lazy load
      // would rebuild the list and lose the new class.
      setClassDefinition();
      classDefinition.addElement( classDef );

      // The class is attached before its attributes are added, so checkAdd can find them as
      // mandatory or optional for this class.
      if( attrs != null )
      {
         for( i = 0; i < attrs.length; i++ )
         {
            try
            {
               ObjectAttribute oa = getAttribute( attrs[i].getName());
               if( oa == null )
               {
                  addAttribute( attrs[ i ], true );
               }
               else
               {
                  // A single-valued attribute is cleared first so the incoming value replaces the
                  // old one instead of adding a second value.
                  if( oa.getAttributeDefinition().isSingleValued() )
                  {
                     oa.removeAllComponents();
                  }
                  Enumeration valueComponents = attrs[i].getValueComponents();
                  while( valueComponents.hasMoreElements())
                  {
                     oa.addComponent((ValueComponent)valueComponents.nextElement());
                  }
               }
            }
            catch( NamespaceException x )
            {
               // A failure on one attribute does not stop the others. The method reports false,
               // but the class stays attached.
               rval = false;
            }
         }
      }
      return rval;
   }

   /**
    * When an auxiliary class definition is removed
    * the mandatory and optional attributes should all be deleted.
    * The attribute values and the identifier indexes in the
    * classDefinition are deleted.
    */
   public boolean deleteAuxiliaryClassDefinition( ClassDefinition classDef )
      throws NamespaceException
   {
      if( ! classDef.isAuxiliary())
      {
         throw NamespaceException.NOT_AUXILIARY_CLASS;
      }
      setClassDefinition();
      // The class is removed first so isClassUsingAttribute below considers only the remaining
      // classes. Attributes that another class still uses are kept.
      if( ! classDefinition.removeElement( classDef ))
      {
         // see if the classDef was not in the vector
         return false;
      }
      String attrName;
      Object oldAttr;

      AttributeDefinition[] mandatoryAttr = classDef.getMandatoryAttributes();
      AttributeDefinition[] optionalAttr = classDef.getOptionalAttributes();

      int i;

      for( i=0; i < mandatoryAttr.length; i++ )
      {
         attrName = mandatoryAttr[ i ].getName();
         if( ! isClassUsingAttribute( attrName ))
         {
            // These removals bypass the added, modified and deleted lists, so no delete is
            // recorded for the attributes dropped here.
            oldAttr = attributes.remove( attrName );

            if( oldAttr instanceof ObjectAttribute )
            {
               /* we need to make sure we can
                  only remove the property change listener that
                  it was listening for one time! */
               ((ObjectAttribute)oldAttr).removePropertyChangeListener( this );
            }
            //remove it from the added attribute definitions list
            addedAttributeDefinitions.remove( attrName );
         }
      }
      for( i=0; i < optionalAttr.length; i++ )
      {
         attrName = optionalAttr[ i ].getName();
         if( ! isClassUsingAttribute( attrName ))
         {
            oldAttr = attributes.remove( attrName );
            if( oldAttr instanceof ObjectAttribute )
            {
               /* we need to make sure we can
                  only remove the property change listener that
                  it was listening for one time! */
               ((ObjectAttribute)oldAttr).removePropertyChangeListener( this );
            }
            //remove it from the added attribute definitions list
            addedAttributeDefinitions.remove( attrName );
         }
      }
      return true;
   }

   /**
    * Any edit to a loaded attribute marks it modified once, and the listener is removed so
    * repeated edits add no duplicate names. clearModifiedAttribute re-attaches it.
    */
   public void propertyChange( PropertyChangeEvent event )
   {
      // The event source is assumed to be an ObjectAttribute, so a listener registration on
      // anything else would cause a ClassCastException here.
      ObjectAttribute attr = (ObjectAttribute)event.getSource();
      attr.removePropertyChangeListener( this );
      modifiedAttributes.addElement( attr.getName());
   }

   public void addPropertyChangeListener( PropertyChangeListener listener )
   {
      // Duplicate registration is ignored, so each listener is notified once per event.
      if( !propertyListeners.contains( listener ))
      {
         propertyListeners.addElement( listener );
      }
   }

   public void removePropertyChangeListener( PropertyChangeListener listener )
   {
      propertyListeners.removeElement( listener );
   }

   /**
    * Used after changes are committed. Re-registering the listener makes later edits count as
    * modifications again.
    */
   public void clearAddedAttribute( String attrName )
   {
      addedAttributes.removeElement( attrName );
      // Objects that may have been constructed or read in not by using the
      // AdminNamespace interface (which sets a property change listener on
      // the object) need to have a PropertyChangeListener set.
      ObjectAttribute attr = (ObjectAttribute)attributes.get( attrName );
      if( attr != null )
      {
         attr.addPropertyChangeListener( this );
      }
   }

   public void clearAddedAttributeDefinitions()
   {
      addedAttributeDefinitions.clear();
   }

   public void clearDeletedAttribute( String attrName )
   {
      deletedAttributes.removeElement( attrName );
   }

   public void clearModifiedAttribute( String attrName )
   {
      modifiedAttributes.removeElement( attrName );
      // Objects that may have been constructed or read in not by using the
      // AdminNamespace interface (which sets a property change listener on
      // the object) need to have a PropertyChangeListener set.
      ObjectAttribute attr = (ObjectAttribute)attributes.get( attrName );
      if( attr != null )
      {
         attr.addPropertyChangeListener( this );
      }
   }

   /**
    * Fills attributes Hashtable with attributes passed in
    * @param attributes Vector of ObjectAttributes to add to this object.
    */
   private void putAttributes( Vector attributes )
   {
      // A null vector gives an empty table. Unknown element types are ignored.
      if( attributes != null )
      {
         this.attributes = new Hashtable( attributes.size() + 1 );
         Enumeration e = attributes.elements();
         while( e.hasMoreElements())
         {
            Object attr = e.nextElement();
            if( attr instanceof ObjectAttribute )
            {
               ObjectAttribute objAttr = (ObjectAttribute)attr;
               String attrName = objAttr.getName();
               // While classDefinition is still null, every attribute is accepted without
               // filtering by class. The constructor runs before the class list is loaded, so
               // nothing is filtered at construction time.
               if( classDefinition == null || isClassUsingAttribute( attrName ))
               {
                  this.attributes.put( objAttr.getName(), objAttr );
                  objAttr.addPropertyChangeListener( this );
               }
            }
            else if( attr instanceof String )
            {
               // A String element is stored under its own name as a placeholder for getAttribute
               // to load on demand.
               this.attributes.put( attr, attr );
            }
         }
      }
      else
      {
         this.attributes = new Hashtable( 10 );
      }
   }

   /**
    * @exception com.novell.admin.ns.NamespaceException if we cannot add the attribute
    * for any of the reasons outlined in the NamespaceException class description.
    */
   protected void checkAdd( ObjectAttribute attr,
                            boolean isForAuxClass )
   throws NamespaceException
   {
      String attrName = attr.getName();
      //Check for READ ONLY
      if( attr.getAttributeDefinition().isReadOnly())
      {
         throw NamespaceException.READONLY_ATTRIBUTE;
      }

      // With shadowSign set, schema membership is not checked, and only the read-only and
      // duplicate rules apply.
      if( !shadowSign )
      {
         // isForAuxClass - if adding the attribute as part of an auxiliary class
         if( !isForAuxClass && isAttributeMandatory( attrName ))
         {
            throw NamespaceException.MANDATORY_ATTRIBUTE;
         }
         if( isForAuxClass && (!isAttributeMandatory( attrName ) &&
                               !isAttributeOptional( attrName )))
         {
            throw NamespaceException.INVALID_ATTRIBUTE;
         }
         if( !isForAuxClass && ( !isAttributeOptional( attrName )) )
         {
            throw NamespaceException.INVALID_ATTRIBUTE;
         }
      }
      //Check if it's a duplicate, don't need search added list since
      //this is done by search attributes list
      if( getAttribute( attrName ) != null )
      {
         throw NamespaceException.DUPLICATE_ATTRIBUTE;
      }
   }

   public boolean isAttributeMandatory( String attrName )
   {
      // Each query is answered across the base class and every attached auxiliary class.
      setClassDefinition();
      Enumeration enumeration = classDefinition.elements();
      while( enumeration.hasMoreElements())
      {
         ClassDefinition classDef = (ClassDefinition)enumeration.nextElement();
         if( classDef.isAttributeMandatory( attrName ))
         {
            return true;
         }
      }
      return false;
   }

   public boolean isAttributeOptional( String attrName )
   {
      setClassDefinition();
      Enumeration enumeration = classDefinition.elements();
      while( enumeration.hasMoreElements())
      {
         ClassDefinition classDef = (ClassDefinition)enumeration.nextElement();
         if( classDef.isAttributeOptional( attrName ))
         {
            return true;
         }
      }
      return false;
   }

   public boolean isNamedBy( String attrName )
   {
      setClassDefinition();
      Enumeration enumeration = classDefinition.elements();
      while( enumeration.hasMoreElements())
      {
         ClassDefinition classDef = (ClassDefinition)enumeration.nextElement();
         if( classDef.isNamedBy( attrName ))
         {
            return true;
         }
      }
      return false;
   }

   private boolean isClassUsingAttribute( String attrName )
   {
      setClassDefinition();
      Enumeration enumeration = classDefinition.elements();
      while( enumeration.hasMoreElements())
      {
         ClassDefinition classDef = (ClassDefinition)enumeration.nextElement();
         if( classDef.isClassUsingAttribute( attrName ))
         {
            return true;
         }
      }
      return false;
   }

   private AttributeDefinition[] getOptionalAttributeDefinitions()
   {
      AttributeDefinition[] attrDefs = null;
      AttributeDefinition[] optionalAttributes = null;
      Vector tempVec = new Vector();
      setClassDefinition();
      Enumeration enumeration = classDefinition.elements();
      while( enumeration.hasMoreElements())
      {
         attrDefs = ((ClassDefinition)enumeration.nextElement()).getOptionalAttributes();
         int j = 0;
         for( j = 0; j < attrDefs.length; j++ )
         {
            tempVec.addElement( attrDefs[j] );
         }
      }
      optionalAttributes = new AttributeDefinition[ tempVec.size() ];
      tempVec.copyInto( optionalAttributes );
      return optionalAttributes;
   }

   /**
    * Notify all of the objects property change listeners that
    * a property on this object has changed.
    * @param event PropertyChangeEvent encapsulating the change
    * to notify the listeners about.  The source of the event is
    * this object.
    */
   private void notifyPropertyChangeListeners( PropertyChangeEvent event )
   {
      // The listener list is copied so listeners may add or remove themselves during notification.
      Vector listeners = (Vector)propertyListeners.clone();
      Enumeration e = listeners.elements();
      while( e.hasMoreElements())
      {
         PropertyChangeListener pl = (PropertyChangeListener)e.nextElement();
         pl.propertyChange( event );
      }
   }

   /**
    * Loads the class list once: the object's own type first, then each auxiliary class named in
    * its Object Class values. The list is assigned before the getAttribute call below so that the
    * lookups inside do not recurse back into this method.
    */
   protected void setClassDefinition()
   {
      if( classDefinition != null )
      {
         return;
      }

      try
      {
         classDefinition = new Vector(5);
         classDefinition.addElement(namespace.getClassDefinition(objectEntry, objectEntry.getObjectType().getName()));
         String OBJECT_CLASS = SchemaUtil.translateNDAPAttr(objectEntry,"Object Class");
         ObjectAttribute objClassAttr = getAttribute(OBJECT_CLASS);
         if (objClassAttr != null) {
            Enumeration values = objClassAttr.getValueComponents();
            while (values.hasMoreElements()) {
               // get the classDefs that correspond to this objectClass value
               ClassDefinition classDef = namespace.getClassDefinition(objectEntry, values.nextElement().toString());
               // Non-auxiliary values such as superclasses are skipped, so the list holds the base
               // class plus auxiliaries only.
               if (classDef.isAuxiliary())
                  // only add to classDef if class is auxiliary
                  classDefinition.addElement(classDef);
            }
         }
      }
      catch( SPIException ex )
      {
         classDefinition = null;
         throw new AdminError( CANT_SET_CLASSDEF, this.getClass());
      }
      catch( com.novell.admin.ns.NamespaceException ex )
      {
         classDefinition = null;
         throw new AdminError( CANT_SET_CLASSDEF, this.getClass());
      }
   }
}
