/*
 * Creates new rbsCollection and rbsModule objects in a context that is named relative to a tree
 * entry. Each create method builds the same two-attribute set, Object Class and CN, creates an
 * ObjectEntry under the resolved context, wraps the attributes in an NSObject and calls the
 * namespace's create. Collections then get a second step: the identity authenticated against the
 * tree is added as an owner through RBSCollection, which is sent by its update. Modules get no
 * owner step.
 */
package com.novell.rbs;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;

import java.util.Vector;

public class RBSObjectCreator
{
  /**
   * Tree entry that every context name is resolved against, and whose authenticated identity
   * becomes a new collection's owner.
   */
  private ObjectEntry treeOE;
  private NDSNamespace ns;

  public RBSObjectCreator(ObjectEntry tOE)
  {
    treeOE = tOE;
    // This cast works only for an NDSNamespace; the later casts to AdminNamespace and
    // AuthenticationNamespace also depend on that class implementing those interfaces.
    ns = (NDSNamespace)treeOE.getObjectType().getNamespace();
  }

  // selectedContext is the name of the parent context
  // collectionName does not have any prefix such as cn=xyz
  public void createRBSCollection(String selectedContext,
                                  String collectionName)
    throws SPIException, SnapinVetoException,
           ComponentCreationException, NamespaceException
  {
    // Get the long path to the target context
    ObjectEntry contextOE = ((AdminNamespace)ns).getObjectEntry(treeOE, selectedContext);

    // create and add the attribute set
    ValueComponent[] vals = new ValueComponent[1];
    // The object's class is given as an Object Class attribute with one class-name value.
    ValueComponent objectClassVal =
      ((Syntax)NDSSyntax.SYN_CLASS_NAME).createValueComponent("rbsCollection");
    vals[0] = objectClassVal;
    NDSObjectAttribute ndsAttrObj = new NDSObjectAttribute(
          (NDSAttributeDefinition)((AdminNamespace)ns).getAttributeDefinition(contextOE, "Object Class"),
           vals);
    // CN holds the bare name as a case-ignore string and matches the name given to
    // createObjectEntry, so no cn= prefix belongs in collectionName.
    ValueComponent[] nameVal = new ValueComponent[1];
    ValueComponent objectNameVal =
      ((Syntax)NDSSyntax.SYN_CI_STRING).createValueComponent(collectionName);
    nameVal[0] = objectNameVal;
    NDSObjectAttribute objNameAttr =
      new NDSObjectAttribute((NDSAttributeDefinition)((AdminNamespace)ns).getAttributeDefinition(contextOE, "CN"),
            nameVal);
    Vector attrNDSOV = new Vector();
    attrNDSOV.addElement(ndsAttrObj);
    attrNDSOV.addElement(objNameAttr);

    // The steps run in order: entry under the context, then an NSObject built from the two
    // attributes, then create() in the directory.
    ObjectEntry collectionOE = ((AdminNamespace)ns).createObjectEntry(contextOE, collectionName, "rbsCollection");
    NSObject collectionObj = ((AdminNamespace)ns).createNSObject(collectionOE, attrNDSOV);
    ((AdminNamespace)ns).create(collectionObj);
    // The owner is set in a separate update after create() returns; if that update throws, the
    // collection already exists without the owner added here.
    updateRBSCollection(collectionObj);
  }

  private void updateRBSCollection(NSObject collectionObj)
    throws SPIException, SnapinVetoException,
           ComponentCreationException, NamespaceException
  {
    // add Owners
    RBSCollection rbsCollection = new RBSCollection(collectionObj);
    // The identity currently authenticated against treeOE is the one owner this code adds.
    ObjectEntry whoamiOE = ((AuthenticationNamespace)ns).getAuthenticatedIdentity(treeOE);
    rbsCollection.addOwners(new ObjectEntry[] {whoamiOE});
    rbsCollection.update();
  }

  /**
   * Same steps as createRBSCollection, with rbsModule as the class, but no owner is added
   * afterward.
   */
  public void createRBSModule(String selectedContext,
                              String moduleName)
    throws SPIException, SnapinVetoException,
           ComponentCreationException, NamespaceException
  {
    // Get the long path to the target context
    ObjectEntry contextOE = ((AdminNamespace)ns).getObjectEntry(treeOE, selectedContext);

    // create and add the attribute set
    ValueComponent[] vals = new ValueComponent[1];
    ValueComponent objectClassVal =
      ((Syntax)NDSSyntax.SYN_CLASS_NAME).createValueComponent("rbsModule");
    vals[0] = objectClassVal;
    NDSObjectAttribute ndsAttrObj = new NDSObjectAttribute(
          (NDSAttributeDefinition)((AdminNamespace)ns).getAttributeDefinition(contextOE, "Object Class"),
           vals);
    ValueComponent[] nameVal = new ValueComponent[1];
    ValueComponent objectNameVal =
      ((Syntax)NDSSyntax.SYN_CI_STRING).createValueComponent(moduleName);
    nameVal[0] = objectNameVal;
    NDSObjectAttribute objNameAttr =
      new NDSObjectAttribute((NDSAttributeDefinition)((AdminNamespace)ns).getAttributeDefinition(contextOE, "CN"),
            nameVal);
    Vector attrNDSOV = new Vector();
    attrNDSOV.addElement(ndsAttrObj);
    attrNDSOV.addElement(objNameAttr);

    ObjectEntry moduleOE = ((AdminNamespace)ns).createObjectEntry(contextOE, moduleName, "rbsModule");
    NSObject moduleObj = ((AdminNamespace)ns).createNSObject(moduleOE, attrNDSOV);
    ((AdminNamespace)ns).create(moduleObj);
  }
}
