/*
 * Wraps a directory object's ACL attribute, whose values each list a protected attribute name, a
 * subject name and a rights number, and lets callers read and edit those entries. Reads scan the
 * ACL's value components through getACLRights or getACLValueComponent. Effective rights are asked
 * of the admin namespace directly. Edits change the in-memory attribute through setACLValue,
 * deleteTrustee or deleteACL and raise the dirty flag; updateData or updateDataNoCatch then push
 * the object to the namespace and clear the flag, so edits persist only after one of those calls.
 * A wrapper built from a special trustee name has no backing object, and the methods guarded by
 * normalObj then return zero or empty defaults or do nothing.
 */
package com.novell.emframe.dev.rights;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.LongValue;
import com.novell.admin.ns.MODObject;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSObjectRights;
import com.novell.admin.ns.nds.NDSPropertyRights;
import com.novell.admin.ns.nds.ObjectACLFacade;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.emframe.dev.D;

import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

/**
* Wraps an object's ACL attribute. This will also hide the complexity 
* of finding an object's necessary attributes.
*/

public final class eDirRightsObject {
  /**
   * Sentinel that getACLRights returns when no ACL entry matches; the getAssigned*Rights methods
   * turn it into a null result.
   */
  public static final int NO_ASSIGNMENT = 0xFF000000;
  /**
   * Default object mask that getACLRights reports when the ACL holds no "[Inheritance Mask]" entry
   * on "[Entry Rights]".
   */
  public static final int ALL_OBJ_RIGHTS =  0x0000001F;
  /**
   * Default mask that getACLRights reports for any other protected attribute that has no
   * "[Inheritance Mask]" entry.
   */
  public static final int ALL_PROP_RIGHTS = 0x0000002F;

  /**
   * Error code passed to AdminError when a lookup yields more ACL values than the caller accepts.
   */
  public static final int OBJECT_EXCEPTION = 1;
  
  /**
   * Set only when the object's namespace is an AdminNamespace; it stays null otherwise and for
   * special trustees.
   */
  private AdminNamespace adminNS = null;
  private NSObject nsObject = null;
  /**
   * Raised by every successful ACL edit and cleared after a commit; both update methods skip the
   * namespace call while it is false.
   */
  private boolean isDirty = false;
  private boolean normalObj = true;
  private ObjectEntry entry = null;

  /**
   * Caches the object's entry and namespace so that later rights lookups can pass the entry to
   * adminNS.
   */
  public eDirRightsObject(NSObject nsObject) {
    this.nsObject = nsObject;
    entry = nsObject.getObjectEntry();

    NamespaceSnapin namespace = entry.getObjectType().getNamespace();
    if (namespace instanceof AdminNamespace)
      adminNS = (AdminNamespace)namespace;
  }

  /**
  * This signifies that we're working with a special trustee that has no backing object
  */
  public eDirRightsObject(String specialObject) {
    // Only this flag is set; nsObject, entry and adminNS stay null, so the normalObj checks keep
    // the guarded methods away from them.
    normalObj = false;
  }

  /**
   * Logs SPI and veto failures instead of throwing and returns false only when the commit failed.
   * It returns true when nothing was dirty or for a special trustee. On failure the dirty flag
   * stays set, so a later call tries again.
   */
  public boolean updateData() {
    boolean rVal = true;
    if (normalObj && isDirty()) {
      try {
        adminNS.update(nsObject);
        clearDirty();
      }
      catch (SPIException ex) {
        D.log(ex);
        rVal = false;
      }
      catch (SnapinVetoException ex) {
        D.log(ex);
        rVal = false;
      }
    }
    return rVal;
  }

  /** Commits the attribute if dirty.
    * 
    * @exception SPIException A low level error occured committing the 
    *  attribute.
    * @exception SnapinVetoException The command was stopped by a namespace 
    *  plugin.
    */
  public void updateDataNoCatch() throws SPIException, SnapinVetoException {
    // The flag is cleared only when update returns without an exception, so a failed commit can be
    // retried.
    if (normalObj && isDirty()) {
      adminNS.update(nsObject);
      clearDirty();
    }
  }

  public boolean isDirty() {
    return isDirty;
  }

  /**
   * Each call builds a new sorted snapshot of the ACL subject names; a subject with several
   * entries appears once per entry.
   */
  public Enumeration getTrustees() {
    return new TrusteesEnumeration();
  }

  /**
   * Each call builds a new sorted snapshot of the names of the object's visible attributes.
   */
  public Enumeration getAttributeNames() {
    return new AttributeEnumeration();
  }

  /**
  * Shouldn't be called directly if at all possible
  */
  public AdminNamespace getNameSpace() {
    return adminNS;
  }

  /**
   * True only when the authenticated identity's effective rights on the ACL attribute itself
   * include read.
   */
  public boolean aclReadRights() {
    boolean rVal = false;
    if (normalObj) {
      eDirPropertyRightsData rights = getACLPropertyRights();
      rVal = rights.hasReadRights();
    }
    return rVal;
  }

  public boolean aclWriteRights() {
    boolean rVal = false;
    if (normalObj) {
      eDirPropertyRightsData rights = getACLPropertyRights();
      rVal = rights.hasWriteRights();
    }
    return rVal;
  }

  /**
   * A failed lookup and a special trustee both yield rights built from 0, so callers cannot tell
   * them apart from having no rights.
   */
  public eDirObjectRightsData getEffectiveObjectRights(ObjectEntry trusteeObj) {
    if (normalObj) {
      try {
        NDSObjectRights obj  = (NDSObjectRights)adminNS.getObjectEffectiveRights(entry, trusteeObj);
        return new eDirObjectRightsData(obj.getPrivileges());
      } catch (SPIException ex) {
        D.log(ex);
      }
    }
    return new eDirObjectRightsData(0);
  }
  
  /**
   * A special trustee gets zero rights, flagged as all-attributes data.
   */
  public eDirPropertyRightsData getEffectiveAllPropertyRights(ObjectEntry trusteeObj) {
    if (normalObj) {
      return getEffectivePropertyRights(trusteeObj, "[All Attributes Rights]");
    } else {
      return new eDirPropertyRightsData(0, true);
    }
  }
  
  /**
   * Returns null when the lookup fails or for a special trustee.
   */
  public NDSPropertyRights[] getArrayOfEffectivePropertyRights(ObjectEntry trusteeObj, String[] properties) {
    NDSPropertyRights[] props = null;
    
    // On failure or for a special trustee, props keeps its null start value.
    if (normalObj) try {
      props = (NDSPropertyRights[])adminNS.getPropertyEffectiveRights(entry, trusteeObj, properties);
    }
    catch (SPIException ex) {
      D.log(ex);
    }
    
    return props;
  }

  public eDirPropertyRightsData getEffectivePropertyRights(ObjectEntry trusteeObj, String property) {
    if (normalObj) {
      try {
        String[] properties = new String[1];
        properties[0] = property;
        // Wraps the single property in a one-element array and takes the first result. The boolean
        // passed on marks data about the "[All Attributes Rights]" pseudo property.
        NDSPropertyRights prop = (NDSPropertyRights)adminNS.getPropertyEffectiveRights(entry, trusteeObj, properties)[0];

        if (property.equals("[All Attributes Rights]"))
          return new eDirPropertyRightsData(prop.getPrivileges(), true);
        else
          return new eDirPropertyRightsData(prop.getPrivileges(), false);
      }
      catch (SPIException ex) {
        D.log(ex);
      }
    }

    // Reached on lookup failure or for a special trustee: zero rights, flagged the same way as a
    // successful result.
    if (property.equals("[All Attributes Rights]")) {
      return new eDirPropertyRightsData(0, true);
    } else {
      return new eDirPropertyRightsData(0, false);
    }
  }

  /**
   * getACLRights never returns an empty vector, because a missing mask yields the default. So
   * element 0 always exists, and more than one mask entry is an error. For example, with no mask
   * entry the result wraps 0x1F.
   */
  public eDirObjectRightsData getObjectInheritedFilters() {
    Vector v = getACLRights("[Entry Rights]", "[Inheritance Mask]");

    if (v.size() > 1)
      throw new AdminError(OBJECT_EXCEPTION, getClass());
    return new eDirObjectRightsData((Integer)v.elementAt(0));
  }

  public eDirPropertyRightsData getAllPropertyInheritedFilters() {
    return getPropertyInheritedFilters("[All Attributes Rights]");
  }

  /**
   * Same check as for object filters, but the default when no mask exists is ALL_PROP_RIGHTS and
   * the data is flagged when the property is the all-attributes pseudo property.
   */
  public eDirPropertyRightsData getPropertyInheritedFilters(String property) {
    Vector v = getACLRights(property, "[Inheritance Mask]");

    if (v.size() > 1)
      throw new AdminError(OBJECT_EXCEPTION, getClass());

    if (property.equals("[All Attributes Rights]")) {
      return new eDirPropertyRightsData((Integer)v.elementAt(0), true);
    } else {
      return new eDirPropertyRightsData((Integer)v.elementAt(0), false);
    }
  }

  /* Returns a vector. The first element would be the assigned rights and <b>if</b> present
   * the second would be inherited rights
   */
  public Vector getAssignedObjectRights(String trustee) {
    // At most two ACL entries for the trustee are accepted and a third throws AdminError.
    // NO_ASSIGNMENT appears only when nothing matched, so a null result means the trustee has no
    // "[Entry Rights]" entry. For the subject "[Inheritance Mask]" a missing entry yields
    // ALL_OBJ_RIGHTS instead, so that case never returns null.
    Vector vInteger = new Vector();
    Vector vData = new Vector();
    vInteger = getACLRights("[Entry Rights]", trustee);

    if (vInteger.size() > 2)
      throw new AdminError(OBJECT_EXCEPTION, getClass());

    if (((Integer)vInteger.elementAt(0)).intValue() == NO_ASSIGNMENT)
      return null;

    vData.addElement(new eDirObjectRightsData((Integer)vInteger.elementAt(0)));

    if (vInteger.size() > 1) {
      vData.addElement(new eDirObjectRightsData((Integer)vInteger.elementAt(1)));
    }

    return vData;
  }


  public Vector getAssignedAllPropertyRights(String trustee) {
    return getAssignedPropertyRights(trustee, "[All Attributes Rights]");
  }

  /* Returns a vector. The first element would be the assigned rights and <b>if</b> present
   * the second would be inherited rights
   */
  public Vector getAssignedPropertyRights(String trustee, String property) {
    // Same rules as for object rights; the protected name is matched case-sensitively, the trustee
    // ignoring case.
    Vector vInteger = new Vector();
    Vector vData = new Vector();
    vInteger = getACLRights(property, trustee);

    if (vInteger.size() > 2)
      throw new AdminError(OBJECT_EXCEPTION, getClass());

    if (((Integer)vInteger.elementAt(0)).intValue() == NO_ASSIGNMENT)
      return null;

    // Both elements carry the all-attributes flag so callers read the bits as property rights.
    if (property.equals("[All Attributes Rights]")) {
      vData.addElement(new eDirPropertyRightsData((Integer)vInteger.elementAt(0), true));

      if (vInteger.size() > 1)
        vData.addElement(new eDirPropertyRightsData((Integer)vInteger.elementAt(1), true));

      return vData;
    }

    else {
      vData.addElement(new eDirPropertyRightsData((Integer)vInteger.elementAt(0), false));

      if (vInteger.size() > 1)
        vData.addElement(new eDirPropertyRightsData((Integer)vInteger.elementAt(1), false));
        
      return vData;
    }
  }

  /**
   * Null when the object has no ACL attribute, and the callers here check for that before use.
   */
  public ObjectAttribute getACLAttribute() {
    return nsObject.getAttribute("ACL");
  }

  /**
   * Each pass searches from the start again and removes the first entry whose subject matches,
   * whatever its protected attribute or rights. The loop therefore deletes every entry of that
   * trustee and ends once no match is left.
   */
  public boolean deleteTrustee(String trustee) {
    ObjectAttribute acl = getACLAttribute();
    boolean rVal = false;

    if (acl != null) {
      ValueComponent comp;
      while ((comp = getACLValueComponent(acl, null, trustee, null)) != null)
        if (acl.removeComponent(comp)) {
          rVal = true;
          setDirty();
        }
    }
    return rVal;
  }

  /**
   * Removes every entry matching all three of protected name, trustee and rights; true when at
   * least one went.
   */
  public boolean deleteACL(String trustee, String protectedName, int rights) {
    boolean rVal = false;
    ObjectAttribute acl = getACLAttribute();

    if (acl != null) {
      ValueComponent comp;
      while ((comp = getACLValueComponent(acl, protectedName, trustee, new Integer(rights))) != null)
        if (acl.removeComponent(comp)) {
          rVal = true;
          setDirty();
        }
    }
    return rVal;
  }

  /**
  * @param The trustee to be deleted
  * @return Return:
  * <br>true - need to remind user that the object will be unmanagable if this
  * trustee is removed
  * <br>false - object would have at least one entity managing it if this
  * trustee is removed
  */
  public boolean needToPreventOrphaning(String objNotToCheck) {
    // Runs in two passes. The first pass runs only for a non-empty objNotToCheck: it returns false
    // when there is no "[Inheritance Mask]" subject, or when the mask's entry-rights value is
    // missing or includes supervisor rights. The second pass looks at every other subject except
    // objNotToCheck and returns false on the first whose assigned values include supervisor
    // rights. True is reached only when both passes find none.
    Enumeration eTrustees = getTrustees();
    Vector v = new Vector();
    boolean noIRM = true; //IRM - Inherited Rights Mask
    
    if (!objNotToCheck.equals("")) {
      while (eTrustees.hasMoreElements()) {
        String currentName = (String)eTrustees.nextElement();

        if (currentName != null)
          if (currentName.equals("[Inheritance Mask]")) {
            noIRM = false;
            v = getAssignedObjectRights(currentName);

            //If there is an IRM, but does not revoke, we're done
            if (v != null) {                   
              if (((eDirObjectRightsData)v.elementAt(0)).hasSupervisorRights())
                return false;

              v = getAssignedObjectRights(currentName);

              if (v != null) {
                if (v.size() == 1) {
                  if (((eDirObjectRightsData)v.elementAt(0)).hasSupervisorRights())
                    return false;
                }
                else {
                  if (((eDirObjectRightsData)v.elementAt(0)).hasSupervisorRights() ||
                      ((eDirObjectRightsData)v.elementAt(1)).hasSupervisorRights())
                    return false;
                }
              }
            } else {
              return false;
            }
          }
      }

      // No mask subject was seen in the ACL.
      if (noIRM)
        return false;
    }
    
    // A fresh enumeration is needed because the first pass used up the earlier one.
    eTrustees = getTrustees();

    while (eTrustees.hasMoreElements()) {
      String currentName = (String)eTrustees.nextElement();

      if (currentName != null)
        if (!currentName.equals("[Inheritance Mask]") &&
            !currentName.equals(objNotToCheck)) {
          v = getAssignedObjectRights(currentName);

          //If this one has supervisor we're all set, otherwise keep going.
          if (v != null) {
            if (v.size() == 1) {
              if (((eDirObjectRightsData)v.elementAt(0)).hasSupervisorRights())
                return false;
            }
            else {
              if (((eDirObjectRightsData)v.elementAt(0)).hasSupervisorRights() ||
                  ((eDirObjectRightsData)v.elementAt(1)).hasSupervisorRights())
                return false;
            }
          }
        }
     }

    //We've found nobody with supervisors - this obj is a dead obj. Warn
    return true;
  }

  /**
   * With null old rights, setACLValue replaces the first entry for this subject on "[Entry
   * Rights]", whatever its rights, or adds one when there is none.
   */
  public void setAllObjectRights(String subject, int rights) {
    setACLValue("[Entry Rights]", subject, rights, null);
  }

  /**
   * The mask is stored as an ACL entry whose subject is the literal "[Inheritance Mask]".
   */
  public void setAllObjectInheritedFilters(int rights) {
    setPropertyInheritedFilters("[Entry Rights]", rights);
  }

  public void setAllPropertyInheritedFilters(int rights) {
    setPropertyInheritedFilters("[All Attributes Rights]", rights);
  }

  public void setPropertyInheritedFilters(String property, int rights) {
    setACLValue(property, "[Inheritance Mask]", rights, null);
  }

  public void setAllPropertyRights(String subject, int rights) {
    setACLValue("[All Attributes Rights]", subject, rights, null);
  }

  /**
  * @param The property's name - could be "[All Attributes Rights]"
  * @param The subject's name
  * @param The rights to save as an integer
  * @param The old rights to replace
  */
  public void setPropertyRights(String property, String subject, int newRights, int oldRights) {
    // Passing the old rights narrows the replacement to the entry that holds exactly those rights.
    // If none matches, a second entry for the subject is added.
    setACLValue(property, subject, newRights, new Integer(oldRights));
  }

  public NSObject getNSObject() {
    return nsObject;
  }

  /**
  * Mark this object as dirty
  */
  public void externalSetDirty() {
    // Lets callers that changed nsObject directly make the next update commit it.
    setDirty();
  }

  /*********Internal Private Methods**********/
 /**
  * @param The protected attribute's name
  * @param The subject's name
  * @param The rights to save as an integer
  * @param The old rights to replace. If no matching ACL entry exists the new
  *  rights are <b>added</b>, otherwise the entry is <b>replaced</b>.
  */
  private void setACLValue(String protectedAttr, String subject, int newRights, Integer oldRights) {
    // Builds the new value from a three-element vector (protected attribute, subject, rights)
    // using the ACL syntax. With no ACL attribute yet, it creates one from the namespace's ACL
    // definition holding just this value. Otherwise it replaces a matching entry or adds a new
    // one. For a special trustee nothing happens. Failures are logged, and the dirty flag is
    // raised only on the success paths.
    ValueComponent oldComp = null, newComp = null;
    ObjectAttribute attribute = null;
    AttributeDefinition def = null;
    Vector v = new Vector();
    ValueComponent vc = null;
    ObjectAttribute acl = normalObj ? getACLAttribute() : null;

    v.addElement(protectedAttr);
    v.addElement(subject);
    // Stored as a Long, the same width that getACLRights later reads back as a LongValue.
    v.addElement(new Long(newRights));

    if (normalObj)
      if (acl == null) {
        try {
          def = adminNS.getAttributeDefinition(entry, "ACL");
          Syntax syn = def.getSyntax();

          attribute = new ObjectAttribute(def);

          vc = syn.createValueComponent(v);
          attribute.addComponent(vc);
          getNSObject().addAttribute(attribute);
          setDirty();
        }
        catch (SPIException ex) {
          D.log(ex);
        }
        catch (NamespaceException ex) {
          D.log(ex);
          attribute = null;
        }
        catch (ComponentCreationException ex) {
          D.log(ex);
          attribute = null;
        }
      }

      else {
        try {
          Syntax syn = acl.getAttributeDefinition().getSyntax();
          newComp = syn.createValueComponent(v);
          
          // For a MODObject no match is looked up, so the new value is always added next to any
          // existing ones. Setting 3 and then 5 for one subject would leave two entries.
          if (!(nsObject instanceof MODObject))
            oldComp = getACLValueComponent(acl, protectedAttr, subject, oldRights);
          
          if (oldComp != null) {
            acl.replaceComponent(oldComp, newComp);
            setDirty();
          } else {
            acl.addComponent(newComp);
            setDirty();
          }
        }
        catch (ComponentCreationException ex) {
          D.log(ex);
        }
        catch (NamespaceException ex) {
          D.log(ex);
        }
      }

  }

  /**
  * @param The protected attribute's name
  * @param The subject's name
  * @return A vector with the rights of each matching ACL entry.
  * <br>If the inheritance mask has no entry it will return "ALL" rights, otherwise
  * NO_ASSIGNMENT is returned when nothing matches
  */
  private Vector getACLRights(String protectedName, String subjectName) {
    // Matches each ACL value's children by position. Child 0 must equal protectedName exactly,
    // child 1 must equal subjectName ignoring case, and child 2 is read as the rights. Any
    // mismatch jumps to the next value through the labelled continue, and each match adds one
    // element. For example, entries ("[Entry Rights]", "admin", 7) and ("CN", "admin", 2), queried
    // with ("[Entry Rights]", "Admin"), give [7].
    Vector v = new Vector();
    boolean foundACL = false;
    ObjectAttribute attr = getACLAttribute();

    if (attr != null) {

      Enumeration values = attr.getValueComponents();

      if (values != null) {
        nextValue:
        while (values.hasMoreElements()) {
          ValueComponent comp = (ValueComponent)values.nextElement();
          if (comp != null && comp instanceof ValueList) {
            Enumeration childValues = ((ValueList)comp).getComponents();
            int count = 0;

            // Each ACL value holds the protected attribute, the subject and the rights, in that order
            while (childValues.hasMoreElements()) {
              ValueComponent aclComp = (ValueComponent)childValues.nextElement();
              if (aclComp instanceof ValueComponent)
                switch(count) {
                  case 0:
                    if (aclComp.toString().equals(protectedName)) {
                      ++count;
                      continue;
                    }
                    continue nextValue;

                  case 1:
                    if (aclComp.toString().equalsIgnoreCase(subjectName)) {
                      ++count;
                      continue;
                    }
                    continue nextValue;

                  case 2:
                    foundACL = true;
                    // The long value is narrowed to int, so only its low 32 bits are kept.
                    v.addElement(new Integer((int)((LongValue)aclComp).getValue()));
                    continue nextValue;
                }
            }
          }
        }
      }
    }

    // A missing mask means nothing is filtered, so the method returns the full default set and
    // never NO_ASSIGNMENT for this subject.
    if ("[Inheritance Mask]".equals(subjectName) && !foundACL) {
      if ("[Entry Rights]".equals(protectedName)) {
        v.addElement(new Integer(ALL_OBJ_RIGHTS));

        return v;
      } else {
        v.addElement(new Integer(ALL_PROP_RIGHTS));

        return v;
      }
    }

    if (!foundACL)
      v.addElement(new Integer(NO_ASSIGNMENT));

    return v;
  }

  /**
   * Null arguments act as wildcards, but only in cascade. A null subject accepts the first value
   * whose protected name matches, without looking at rights, and rights are compared only when a
   * subject is given. The first match in enumeration order wins; null means no match or a special
   * trustee.
   */
  private ValueComponent getACLValueComponent(ObjectAttribute acl, String protectedName,
                                               String subject, Integer rights) {
    if (normalObj) {
      Enumeration values = acl.getValueComponents();

      if (values != null) {
        while (values.hasMoreElements()) {
          ValueComponent comp = (ValueComponent)values.nextElement();
          if (comp != null && comp instanceof ValueList) {
            ObjectACLFacade facade = (ObjectACLFacade)((ValueList)comp).createFacade();

            if (protectedName == null || protectedName.equals(facade.getProtectedAttrName())) {
              if (subject == null)
                return comp;
              else if (subject.equalsIgnoreCase(facade.getSubjectName())) {
                if (rights == null)
                  return comp;
                else if (rights.intValue() == facade.getPrivileges())
                  return comp;
              }
            }
          }
        }
      }
    }
    return null;
  }

  /**
   * The cast assumes adminNS also implements AuthenticationNamespace. This catch covers the
   * identity lookup, since getEffectivePropertyRights already handles its own SPI failures.
   */
  private eDirPropertyRightsData getACLPropertyRights() {
    if (normalObj) {
      try {
        return getEffectivePropertyRights(((AuthenticationNamespace)adminNS).getAuthenticatedIdentity(entry),
                                                "ACL");
      }
      catch (SPIException ex) {
        D.log(ex);
      }
    }
    return new eDirPropertyRightsData(0x00, false);
  }
  
  private void setDirty() {
    isDirty = true;
  }

  /**
   * Public, unlike setDirty; calling it from outside discards the pending status without undoing
   * the in-memory edits.
   */
  public void clearDirty() {
    isDirty = false;
  }

/**
* A comparator to sort the rights list using java.util.Collections.sort
*/
  static final Comparator stringCmp = new Comparator() {
    public int compare(Object o1, Object o2) {
      String s1 = (String)o1;
      String s2 = (String)o2;
      int len1 = s1.length();
      int len2 = s2.length();
      int n = Math.min(len1, len2);
      for (int i = 0; i < n; i++) {
        char c1 = s1.charAt(i);
        char c2 = s2.charAt(i);
        if (c1 != c2)
          return c1 - c2;
      }
      return len1 - len2;
    }
  };
  
  /**
   * Builds a snapshot at construction time. For a special trustee or a missing object it stays
   * empty: hasMoreElements is false and nextElement returns null rather than throwing.
   */
  class AttributeEnumeration implements Enumeration {
    private Vector v = null;
    private Iterator vi = null;
    
    public AttributeEnumeration() {
      v = new Vector();
      NSObject nsObj = getNSObject();
      
      if (normalObj && nsObj != null) {
        // Only the first class definition is consulted; mandatory and optional names are merged
        // and then sorted together.
        ClassDefinition classDef = nsObj.getClassDefinitions()[0];
        AttributeDefinition[] attrs = classDef.getMandatoryAttributes();
        
        for (int i = 0; i < attrs.length; i++)
          if (!attrs[i].isHidden())
            v.add(attrs[i].getName());
        
        attrs = classDef.getOptionalAttributes();
                
        for (int i = 0; i < attrs.length; i++)
          if (!attrs[i].isHidden())
            v.add(attrs[i].getName());
          
        Collections.sort(v, eDirRightsObject.stringCmp);  
        vi = v.iterator();
      }
    }
    
    public boolean hasMoreElements() {
      if (vi != null)
        return vi.hasNext();
        
      return false;
    }
    
    public Object nextElement() {
      Object rVal = null;
      if (vi != null)
        rVal = vi.next();
        
      return rVal;
    }
  }
  
  /**
   * Builds a snapshot of subject names at construction time, so later ACL edits do not show in it.
   * It is empty, and nextElement returns null, for a special trustee.
   */
  class TrusteesEnumeration implements Enumeration {
    private Vector v = null;
    private Iterator vi = null;
    
    public TrusteesEnumeration() {
      v = new Vector();
      
      if (normalObj && getNSObject() != null) {
        enumerateACLs();
        Collections.sort(v, eDirRightsObject.stringCmp);
        vi = v.iterator();
      }
    }
    
    public boolean hasMoreElements() {
      if (vi != null)
        return vi.hasNext();
        
      return false;
    }
    
    public Object nextElement() {
      Object rVal = null;
      if (vi != null)
        rVal = vi.next();
        
      return rVal;
    }

    /**
     * Adds the subject of every ACL value without removing duplicates, so a trustee with several
     * entries is listed several times.
     */
    private void enumerateACLs() {
      ObjectAttribute attr = getACLAttribute();

      if (attr != null) {
        Enumeration values = attr.getValueComponents();

        if (values != null) {
          while (values.hasMoreElements()) {
            ValueComponent comp = (ValueComponent)values.nextElement();
            if (comp != null && comp instanceof ValueList) {
              ObjectACLFacade fac = (ObjectACLFacade)((ValueList)comp).createFacade();
              v.add(fac.getSubjectName());
            }
          }
        }
      }
    }
  }
}
