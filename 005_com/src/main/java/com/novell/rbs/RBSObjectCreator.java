/*
 * Creates RBS collection and module objects in a chosen context, using the namespace of the tree
 * entry passed to the constructor. Each create looks up the schema definitions of the object class
 * and CN attributes in that context and builds one value for each. It then makes a new entry and
 * an NSObject from those two attributes and commits them with ns.create. Collections take one more
 * step: the new object is read back, the authenticated identity is added as an owner, a version
 * parameter is set, and the collection is updated.
 */
package com.novell.rbs;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.SchemaUtil;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;

import java.util.Vector;

public class RBSObjectCreator
{
   private ObjectEntry treeOE;
   private AdminNamespace ns;

   public RBSObjectCreator(ObjectEntry treeOE)
   {
      this.treeOE = treeOE;
      ns = treeOE.getAdminNamespace();
   }

   public void createRBSCollection(String selectedContext, String collectionName, String versionNumber)
      throws SPIException, SnapinVetoException, ComponentCreationException, NamespaceException
   {
      // The context name is resolved relative to the tree entry, and the attribute definitions
      // below come from that context.
      ObjectEntry contextOE = ns.getObjectEntry(treeOE, selectedContext);

      ValueComponent[] vals = new ValueComponent[1];
      ValueComponent[] nameVal = new ValueComponent[1];
      AttributeDefinition objClassAttrDef;
      AttributeDefinition cnAttrDef;

      objClassAttrDef = ns.getAttributeDefinition(contextOE,
         SchemaUtil.translateNDAPAttr(contextOE, "Object Class"));
      Syntax objectClassSyntax = objClassAttrDef.getSyntax();
      // The class value is built with the attribute's own syntax, so it matches what the namespace
      // expects for Object Class.
      vals[0] = objectClassSyntax.createValueComponent("rbsCollection2");
      ObjectAttribute attrObj = new ObjectAttribute(objClassAttrDef, vals);

      cnAttrDef = ns.getAttributeDefinition(contextOE,
         SchemaUtil.translateNDAPAttr(contextOE, "CN"));

      Syntax cnSyn = cnAttrDef.getSyntax();

      nameVal[0] = cnSyn.createValueComponent(collectionName);

      ObjectAttribute objNameAttr = new ObjectAttribute(cnAttrDef, nameVal);

      Vector attrOV = new Vector();
      attrOV.addElement(attrObj);
      attrOV.addElement(objNameAttr);

      // Both the entry and the attribute list name the same class and the same name as the CN
      // value.
      ObjectEntry collectionOE = ns.createObjectEntry(contextOE, collectionName, "rbsCollection2");
      NSObject collectionObj = ns.createNSObject(collectionOE, attrOV);
      ns.create(collectionObj);
      // The object is read back after create, so the update that follows works on the stored
      // object instead of the local one built for creation.
      collectionObj = ns.getDetails(collectionOE);
      updateRBSCollection(collectionObj, versionNumber);
   }

   private void updateRBSCollection(NSObject collectionObj, String versionNumber)
      throws SPIException, SnapinVetoException, ComponentCreationException, NamespaceException
   {
      RBSCollection rbsCollection = new RBSCollection(collectionObj);
      // The namespace must implement AuthenticationNamespace, or this cast throws
      // ClassCastException after the collection has already been created.
      ObjectEntry whoamiOE = ((AuthenticationNamespace)ns).getAuthenticatedIdentity(treeOE);
      rbsCollection.addOwners(new ObjectEntry[]{whoamiOE});
      // The parameter is stored as one string, for example "version=2.0" for versionNumber "2.0".
      rbsCollection.setParameters("version="+versionNumber);
      rbsCollection.update();
   }

   /**
    * Modules are created the same way as collections but with class rbsModule2, and they get no
    * owner or version step afterwards.
    */
   public void createRBSModule(String selectedContext, String moduleName)
      throws SPIException, SnapinVetoException, ComponentCreationException, NamespaceException
   {
      ObjectEntry contextOE = ns.getObjectEntry(treeOE,selectedContext);

      ValueComponent[] vals = new ValueComponent[1];
      ValueComponent[] nameVal = new ValueComponent[1];
      AttributeDefinition objClassAttrDef;
      AttributeDefinition cnAttrDef;

      objClassAttrDef = ns.getAttributeDefinition(contextOE,
         SchemaUtil.translateNDAPAttr(contextOE,"Object Class"));
      Syntax objClassSyn = objClassAttrDef.getSyntax();
      vals[0] = objClassSyn.createValueComponent("rbsModule2");
      ObjectAttribute attrObj = new ObjectAttribute(objClassAttrDef, vals);

      cnAttrDef = ns.getAttributeDefinition(contextOE,
         SchemaUtil.translateNDAPAttr(contextOE,"CN"));
      Syntax cnSyn = cnAttrDef.getSyntax();

      nameVal[0] = cnSyn.createValueComponent(moduleName);
      ObjectAttribute objNameAttr = new ObjectAttribute(cnAttrDef, nameVal);

      Vector attrOV = new Vector();
      attrOV.addElement(attrObj);
      attrOV.addElement(objNameAttr);

      ObjectEntry moduleOE = ns.createObjectEntry(contextOE,moduleName,"rbsModule2");
      NSObject moduleObj = ns.createNSObject(moduleOE, attrOV);
      ns.create(moduleObj);
   }
}
