/*
 * Applies one reference object's added, modified and deleted attributes to every entry in a
 * collection. For each entry it reads the entry's details from the NDS namespace and merges in the
 * reference values, choosing a rule for each attribute by its kind. It then writes the object
 * back. A callback is asked before each entry and after each failure, and a reply of 0 stops the
 * run. getMODDetails supplies the reference object and caches it per key in the shared lookup
 * table.
 */
package com.novell.admin.ns.nds;

import com.novell.admin.ns.MODObject;
import com.novell.admin.ns.MultiObjModificationCallBack;
import com.novell.admin.ns.MultiObjModificationNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NSObjectCache;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.ObjectEntryEnumeration;

import java.util.Enumeration;
import java.util.Vector;

public final class MultiObjModificationNamespaceImpl implements MultiObjModificationNamespace {
   private NDSNamespace namespace;
   private NSObjectCache nsObjectLookupTable;

   public MultiObjModificationNamespaceImpl(NDSNamespace namespace, NSObjectCache nsObjectLookupTable) {
      this.namespace = namespace;
      this.nsObjectLookupTable = nsObjectLookupTable;
   }

   public void updateMultipleObjects(ObjectEntryCollection collection, MODObject referenceObj, MultiObjModificationCallBack callBack) {
      String[] addedAttributes = referenceObj.getAddedAttributes();
      String[] modifiedAttributes = referenceObj.getModifiedAttributes();
      String[] deletedAttributes = referenceObj.getDeletedAttributes();

      ObjectEntryEnumeration enumeration;
      for(enumeration = collection.elements(); enumeration.hasMoreElements(); ) {
         try {
            ObjectEntry thisOE = (ObjectEntry)enumeration.nextElement();
            // The callback is asked before any read, so a 0 reply stops the run without touching
            // this or any later entry.
            if (callBack.update(thisOE) == 0) {
               break;
            }

            // Changes are made in order: added, then modified, then deleted. The namespace is
            // updated once per entry, after all three steps.
            NSObject nsObj = this.namespace.getDetails(thisOE);
            this.stuffNSObjectWithAttributeChanges(nsObj, referenceObj, addedAttributes);
            this.stuffNSObjectWithAttributeChanges(nsObj, referenceObj, modifiedAttributes);

            // A listed attribute that the entry does not have is skipped, not treated as an error.
            for(int j = 0; j < deletedAttributes.length; ++j) {
               String attribName = deletedAttributes[j];
               NDSObjectAttribute attrib = (NDSObjectAttribute)nsObj.getAttribute(attribName);
               if (attrib != null) {
                  nsObj.deleteAttribute(attribName);
               }
            }

            this.namespace.update(nsObj);
         } catch (Exception e) {
            if (callBack.handleException(e) == 0) {
               break;
            }
         }
      }

   }

   /**
    * Only the collection's first entry is used. Later calls with the same key and entry get the
    * cached MODObject back instead of a new one.
    */
   public MODObject getMODDetails(ObjectEntryCollection oeCollection, Object key) {
      ObjectEntry oe = oeCollection.getFirstElement();
      MODObject obj = null;
      obj = (MODObject)this.nsObjectLookupTable.getDetails(key, oe);
      if (obj == null) {
         obj = new MODObject(oe);
         this.nsObjectLookupTable.setDetails(key, obj);
      }

      return obj;
   }

   /**
    * The checks run in a fixed order, and the first one that matches decides. Because the naming
    * check comes before the single-valued check, a single-valued naming attribute is merged by
    * modifyNamingAttrib and is never replaced.
    */
   private void stuffNSObjectWithAttributeChanges(NSObject nsObj, NSObject referenceObj, String[] attributes) throws NamespaceException {
      for(int j = 0; j < attributes.length; ++j) {
         String attribName = attributes[j];
         NDSObjectAttribute attrib = (NDSObjectAttribute)nsObj.getAttribute(attribName);
         NDSObjectAttribute referenceAttrib = (NDSObjectAttribute)referenceObj.getAttribute(attribName);
         if (attrib == null) {
            // If the target lacks the attribute, the reference attribute itself is added, with all
            // of its values.
            nsObj.addAttribute(referenceAttrib);
         } else if (nsObj.isNamedBy(attribName)) {
            this.modifyNamingAttrib(nsObj, referenceObj, attribName);
         } else if (attrib.getAttributeDefinition().isSingleValued() || this.behavesLikeSingleValued(attribName)) {
            NDSObjectAttribute attributeToMake = this.getAttributeDifferences(attrib, referenceAttrib);
            Enumeration values = attributeToMake.getValueComponents();
            // The target is cleared only when the difference has values. If nothing differs, the
            // current values stay as they are.
            if (values.hasMoreElements()) {
               attrib.removeAllComponents();

               while(values.hasMoreElements()) {
                  attrib.addComponent((ValueComponent)values.nextElement());
               }
            }
         } else if (attribName.equalsIgnoreCase("ACL")) {
            // ACL values are merged entry by entry through stuffACLValues, not simply appended.
            this.stuffACLValues(nsObj, referenceAttrib);
         } else {
            this.appendValues(nsObj, referenceAttrib);
         }
      }

   }

   /**
    * Current and proposed ACL values count as the same entry when both the protected attribute
    * name and the subject name match, ignoring case.
    */
   private void stuffACLValues(NSObject obj, NDSObjectAttribute aclAttrib) throws NamespaceException {
      NDSObjectAttribute currentAttr = (NDSObjectAttribute)obj.getAttribute(aclAttrib.getName());
      Enumeration currentValueEnum = currentAttr.getValueComponents();

      Enumeration proposedValueEnum;
      for(proposedValueEnum = aclAttrib.getValueComponents(); proposedValueEnum.hasMoreElements(); ) {
         boolean valueReplaced = false;
         ValueList pValList = (ValueList)proposedValueEnum.nextElement();
         ObjectACLFacade proposedACLValue = (ObjectACLFacade)pValList.createFacade();
         ObjectACLFacade currentACLValue = null;

         for(currentValueEnum = currentAttr.getValueComponents(); currentValueEnum.hasMoreElements(); ) {
            ValueList cValList = (ValueList)currentValueEnum.nextElement();
            currentACLValue = (ObjectACLFacade)cValList.createFacade();
            if (!proposedACLValue.getProtectedAttrName().equalsIgnoreCase(currentACLValue.getProtectedAttrName()) || !proposedACLValue.getSubjectName().equalsIgnoreCase(currentACLValue.getSubjectName())) {
               continue;
            }

            long proposedRights = proposedACLValue.getPrivileges();
            long currentRights = currentACLValue.getPrivileges();
            // A match is replaced only when the privileges differ and both sides agree on bit 64.
            // For example, proposed 3 against current 7 (bit 64 clear on both) is replaced.
            // Proposed 66 against current 2 is not replaced, and the proposed value falls through
            // to the add check below.
            if (proposedRights != currentRights) {
               if ((proposedRights & 64L) != 0L && (currentRights & 64L) != 0L) {
                  currentAttr.replaceComponent(cValList, pValList);
                  valueReplaced = true;
                  continue;
               }

               if ((proposedRights & 64L) == 0L && (currentRights & 64L) == 0L) {
                  currentAttr.replaceComponent(cValList, pValList);
                  valueReplaced = true;
               }
            }
         }

         // An unmatched value is added only while fewer than two similar values exist.
         // Similar values are counted against the proposed value.
         if (!valueReplaced && !currentAttr.contains(pValList)) {
            int valueCount = this.getACLSimilarValueCount(currentAttr, proposedACLValue);
            if (valueCount < 2) {
               currentAttr.addComponent(pValList);
            }
         }
      }

   }

   /**
    * Counts every value on the attribute whose protected attribute name and subject name both
    * match the given ACL, ignoring case. A value identical to the given one is counted as well.
    */
   private int getACLSimilarValueCount(NDSObjectAttribute attr, ObjectACLFacade aclFacade) {
      int count = 0;

      ValueList valList;
      ObjectACLFacade currentACLValue;
      for(Enumeration attrValueEnum = attr.getValueComponents(); attrValueEnum.hasMoreElements(); ) {
         valList = (ValueList)attrValueEnum.nextElement();
         currentACLValue = (ObjectACLFacade)valList.createFacade();
         if (currentACLValue.getProtectedAttrName().equalsIgnoreCase(aclFacade.getProtectedAttrName()) && currentACLValue.getSubjectName().equalsIgnoreCase(aclFacade.getSubjectName())) {
            ++count;
         }
      }

      return count;
   }

   /**
    * Collects the values in the new attribute that are missing from the old one, and the values in
    * the old one that are missing from the new one. For example, old {A, B} and new {B, C} give
    * added {C} and deleted {A}.
    */
   private NDSObjectAttribute getAttributeDifferences(NDSObjectAttribute oldAttr, NDSObjectAttribute newAttr) {
      Vector addedValues = new Vector();
      Vector deletedValues = new Vector();
      Enumeration newValues = newAttr.getValueComponents();
      Enumeration oldValues = oldAttr.getValueComponents();
      NDSObjectAttribute differenceAttribute = null;

      ValueComponent tempValComp;
      while(newValues.hasMoreElements()) {
         tempValComp = (ValueComponent)newValues.nextElement();
         if (!oldAttr.contains(tempValComp)) {
            addedValues.addElement(tempValComp);
         }
      }

      ValueComponent[] valuesToAdd = new ValueComponent[addedValues.size()];
      addedValues.copyInto(valuesToAdd);

      while(oldValues.hasMoreElements()) {
         tempValComp = (ValueComponent)oldValues.nextElement();
         if (!newAttr.contains(tempValComp)) {
            deletedValues.addElement(tempValComp);
         }
      }

      ValueComponent[] valuesToDelete = new ValueComponent[deletedValues.size()];
      deletedValues.copyInto(valuesToDelete);

      // The result is built on the old attribute's definition and seeded with the deleted values.
      // Each of those is then removed and the added values are appended. The single-valued branch
      // uses whatever values this attribute ends up holding as the replacement set.
      try {
         differenceAttribute = new NDSObjectAttribute(oldAttr.getAttributeDefinition(), valuesToDelete);

         for(int i = 0; i < valuesToDelete.length; ++i) {
            differenceAttribute.removeComponent(valuesToDelete[i]);
         }

         differenceAttribute.addComponents(valuesToAdd);
      } catch (NamespaceException x) {
      }

      return differenceAttribute;
   }

   /**
    * Matching is exact and case-sensitive against eight fixed names. "Postal Code" returns true,
    * but "postal code" returns false.
    */
   private boolean behavesLikeSingleValued(String name) {
      boolean rval = false;
      if (!name.equals("Description") && !name.equals("Internet EMail Address") && !name.equals("SA") && !name.equals("S") && !name.equals("Postal Office Box") && !name.equals("Physical Delivery Office Name") && !name.equals("Postal Code") && !name.equals("Postal Address")) {
         rval = false;
      } else {
         rval = true;
      }

      return rval;
   }

   /**
    * Keeps the target's current naming values and adds the reference's values to them.
    */
   private void modifyNamingAttrib(NSObject nsObj, NSObject referenceObj, String attribName) {
      NDSObjectAttribute attrib = (NDSObjectAttribute)nsObj.getAttribute(attribName);
      NDSObjectAttribute referenceAttrib = (NDSObjectAttribute)referenceObj.getAttribute(attribName);
      String referenceName = referenceObj.getObjectEntry().getName();
      Enumeration valueSet = attrib.getValueComponents();
      Vector valueVector = new Vector();

      while(valueSet.hasMoreElements()) {
         valueVector.addElement(valueSet.nextElement());
      }

      Enumeration referenceValueSet = referenceAttrib.getValueComponents();

      while(referenceValueSet.hasMoreElements()) {
         ValueComponent vc = (ValueComponent)referenceValueSet.nextElement();
         // A value whose text equals the reference object's own entry name, ignoring case, is not
         // copied. A value that fails to add is skipped, and the loop goes on with the next one.
         if (!referenceName.equalsIgnoreCase(vc.toString())) {
            try {
               attrib.addComponent(vc);
            } catch (NamespaceException e) {
            }
         }
      }

   }

   /**
    * Reached only when the target already has the attribute. The check uses the reference
    * attribute's definition, so nothing is appended when that definition is single-valued.
    */
   private void appendValues(NSObject obj, NDSObjectAttribute attrib) throws NamespaceException {
      if (!attrib.getAttributeDefinition().isSingleValued()) {
         NDSObjectAttribute thisAttrib = (NDSObjectAttribute)obj.getAttribute(attrib.getName());
         Enumeration values = attrib.getValueComponents();

         while(values.hasMoreElements()) {
            thisAttrib.addComponent((ValueComponent)values.nextElement());
         }
      }

   }
}
