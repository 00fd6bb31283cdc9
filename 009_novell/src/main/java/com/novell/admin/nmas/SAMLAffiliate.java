/*
 * Keeps one SAML affiliate directory entry in memory, creates that entry under a parent container,
 * or pushes field changes to an entry that is already loaded. Callers set the parent entry and the
 * field values through the setters, then call create or modify. create either loads an existing
 * entry of the same name or builds an attribute list and creates a new "authsamlAffiliate" object;
 * on success it stores the resulting NSObject. modify needs that stored NSObject and uses the
 * per-field modified flags to decide which attributes to add, replace or delete before one
 * namespace update commits them.
 */
package com.novell.admin.nmas;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.emframe.dev.D;
import com.novell.plugin.imanutil.LibObject;

import java.util.List;
import java.util.Vector;

/**
 * All state lives in instance fields with no synchronization, so one instance should be driven by
 * one caller at a time; create must run with a parent entry set, and modify only does work once an
 * NSObject is bound.
 */
public final class SAMLAffiliate
  extends LibObject
{
  /**
   * Initialization
   */
  public SAMLAffiliate()
  {
    super();

    // The setters are used here so each field gets its start value, but most of them also raise a
    // modified flag as a side effect.
    setAffiliateName(null);
    setParentOE(null);
    setProviderID(null);
    setTrustedCertDN(null);
    setTrustedRootDN(null);
    setValidBefore(0);
    setValidAfter(0);
    setCheckCRL(false);
    setNSObject(null);

    // Clearing the flags must come after the setter calls above, which set them to true; if the
    // order were swapped, a fresh instance would report every field as modified.
    m_checkCRLModified = false;
    m_providerIDModified = false;
    m_trustedCertDNModified = false;
    m_trustedRootDNModified = false;
    m_validAfterModified = false;
    m_validBeforeModified = false;
  }

  /**
   * Create
   */
  public boolean create(boolean populate)
  {
    // The parent entry must be set through setParentOE before create runs, since its namespace is
    // read here without a null check.
    ObjectEntry parentOE = getParentOE();
    NDSNamespace ns = (NDSNamespace)parentOE.getNamespace();
    StringBuffer nbuff = new StringBuffer(256);
    ObjectEntry oe = null;
    boolean rval = false;

    ///////////////////////////////////////////////////////////////////////////
    // Format the name of the new object.
    ///////////////////////////////////////////////////////////////////////////
    nbuff.append(getAffiliateName());
    // The full name is the affiliate name, a dot, then the parent's unrooted name, so "Partner"
    // under a parent whose unrooted name is "SAML.Security" becomes "Partner.SAML.Security".
    nbuff.append(DOT);
    nbuff.append(ns.getUnrootedName(parentOE));
    
    // An SPIException from the lookup is taken to mean no entry of that name exists, and oe stays
    // null so the creation branch below runs.
    try
    {
      oe = ns.getObjectEntry(nbuff.toString());
      
      // When the entry already exists it is loaded rather than created, and the result is true
      // only if its details came back non-null.
      if (null != oe)
      {
        // Set the nsobject.
        setNSObject(ns.getDetails(oe));

        // Note: we could be in an invalid state if this call returned null.
        rval = null != getNSObject();
      }
    }
    catch (SPIException spie)
    { }  // The object does not exist.  We're cool.

    // This branch only runs when the lookup found nothing, so create never makes a second entry
    // under a name it could resolve.
    if (null == oe)
    {
      /////////////////////////////////////////////////////////////////////////
      // Start off by creating the attributes.
      // When done, go ahead and create the object.
      /////////////////////////////////////////////////////////////////////////
      try
      {
        // A Vector is used because the list is later cast to Vector for createNSObject; another
        // List type would fail that cast.
        List attribList = new Vector(1);

        // The CN value is always added first; when createCNAttribute adds nothing, the list stays
        // empty and no object is created, so create returns false.
        createCNAttribute(ns, parentOE, getAffiliateName(), attribList);

        // If the CN attribute was created then we can go ahead and
        // create the remaining attributes and the affiliate
        if (0 != attribList.size())
        {
          // Each helper adds its attribute only when its own check passes and handles its own
          // errors, so a value that is absent or fails is left out and the object is still
          // created.
          createProviderIDAttribute(ns, parentOE, getProviderID(), 
                                    attribList);
          createTrustedCertDNAttribute(ns, parentOE, getTrustedCertDN(), 
                                       attribList);
          // The trusted root DN is written to the authsamlCertContainerDN attribute.
          createCertContainerDNAttribute(ns, parentOE, getTrustedRootDN(), 
                                         attribList);

          // Zero or a negative value means the attribute is left out entirely; for example a
          // validBefore of 0 gives no authsamlValidBefore attribute.
          if (0 < getValidBefore())
            createValidBeforeAttribute(ns, parentOE, getValidBefore(), 
                                   attribList);

          if (0 < getValidAfter())
            createValidAfterAttribute(ns, parentOE, getValidAfter(), 
                                      attribList);

          // Only a true value is stored; a false check-CRL setting is shown by the attribute being
          // absent.
          if (checkCRL())
            createCheckCRLAttribute(ns, parentOE, checkCRL(), attribList);

          // Attributes are created.  Now do the object.
          setNSObject(ns.createNSObject(
            ns.createObjectEntry(parentOE, getAffiliateName(), 
                                 "authsamlAffiliate"),
            (Vector)attribList));
          
          // If the object creation succeeds then we'll return true.
          ns.create(getNSObject());
          // This is reached only when ns.create returns without throwing, so true means the
          // directory accepted the new object.
          rval = true;
        }
      }
      catch (NamespaceException nse)
      {
        // Errors from building the entry or creating it are handed to D.log and not rethrown; the
        // caller sees them only as a false result.
        D.log((Throwable)nse);
      }
      catch (SPIException spie)
      {
        D.log((Throwable)spie);
      }
      catch (SnapinVetoException sve)
      {
        D.log((Throwable)sve);
      }
    }

    // True means an entry is bound, whether it was loaded or newly created; false means neither
    // happened.
    return rval;
  }

  /**
   * Modify
   */
  public boolean modify(boolean populate)
  {
    ObjectEntry oe;
    NSObject nso;
    NDSNamespace ns;
    boolean rval = false;

    // We've got to have an object.
    if (null != getNSObject())
    {
      // The namespace is taken from the bound object's own entry, so modify needs no parent entry.
      oe = getNSObject().getObjectEntry();
      ns = (NDSNamespace)oe.getNamespace();
      nso = getNSObject();

      // Each modify helper catches its own errors, so a helper that fails does not stop the later
      // helpers or the update below.
      try
      {
        // Only the flagged fields are touched. The flags are cleared only in the constructor, so
        // every field set since construction is written again on each call.
        if (m_providerIDModified)
          modifyProviderIDAttribute(ns, nso, oe, getProviderID());

        if (m_trustedCertDNModified)
          modifyTrustedCertDNAttribute(ns, nso, oe, getTrustedCertDN());

        if (m_trustedRootDNModified)
          modifyCertContainerDNAttribute(ns, nso, oe, getTrustedRootDN());

        if (m_validBeforeModified)
          modifyValidBeforeAttribute(ns, nso, oe, getValidBefore());

        if (m_validAfterModified)
          modifyValidAfterAttribute(ns, nso, oe, getValidAfter());

        if (m_checkCRLModified)
          modifyCheckCRLAttribute(ns, nso, oe, checkCRL());

        // Commit the changes to the directory.
        ns.update(nso);

        // True means ns.update returned normally; a helper that failed earlier and was only logged
        // does not change this result.
        rval = true;
      }
      catch (SPIException spie)
      {
        D.log((Throwable)spie);
      }
      catch (SnapinVetoException sve)
      {
        D.log((Throwable)sve);
      }
    }

    // False when no NSObject is bound or when update threw an SPIException or SnapinVetoException.
    return rval;
  }

  //////////////////////////////////////////////////////
  // Property Accessors-Getters
  //////////////////////////////////////////////////////
  private boolean checkCRL()
  {
    return m_checkCRL;
  }

  private String getAffiliateName()
  {
    return m_affiliateName;
  }

  public NSObject getNSObject()
  {
    return m_nsObject;
  }

  private String getProviderID()
  {
    return m_providerID;
  }

  private String getTrustedCertDN()
  {
    return m_trustedCertDN;
  }

  private String getTrustedRootDN()
  {
    return m_trustedRootDN;
  }

  private int getValidAfter()
  {
    return m_validAfter;
  }

  private int getValidBefore()
  {
    return m_validBefore;
  }

  ///////////////////////////////////////////////////////////////////////////
  // Property Accessors-Setters
  ///////////////////////////////////////////////////////////////////////////
  public void setAffiliateName(String affiliateName)
  {
    // The name passes through safeAssignment and raises no flag, since modify never renames the
    // entry; the name only matters to create.
    m_affiliateName = safeAssignment(affiliateName);
  }

  public void setCheckCRL(boolean checkCRL)
  {
    m_checkCRL = checkCRL;
    // Every setter call marks the field as changed, even when the new value equals the old one, so
    // modify will write it again.
    m_checkCRLModified = true;
  }

  /**
   * Binds the directory object that modify edits; create sets it, and callers may also set it
   * directly for an entry that already exists.
   */
  public void setNSObject(NSObject nsObject)
  {
    m_nsObject = nsObject;
  }

  public void setProviderID(String providerID)
  {
    m_providerID = providerID;
    m_providerIDModified = true;
  }

  public void setTrustedCertDN(String trustedCertDN)
  {
    m_trustedCertDN = trustedCertDN;
    m_trustedCertDNModified = true;
  }

  public void setTrustedRootDN(String trustedRootDN)
  {
    m_trustedRootDN = trustedRootDN;
    m_trustedRootDNModified = true;
  }

  public void setValidAfter(final int validAfter)
  {
    m_validAfter = validAfter;
    m_validAfterModified = true;
  }

  public void setValidBefore(final int validBefore)
  {
    m_validBefore = validBefore;
    m_validBeforeModified = true;
  }

  /**
   * The parent is the container under which create looks up or creates the entry; it is used for
   * both the name and the attribute definitions.
   */
  public void setParentOE(ObjectEntry oe)
  {
    m_parentOE = oe;
  }

  private ObjectEntry getParentOE()
  {
    return m_parentOE;
  }

  /**
   * Builds a single-valued boolean attribute and appends it to attribs; a false value adds
   * nothing.
   */
  private void createCheckCRLAttribute(NDSNamespace ns, ObjectEntry parentOE, 
                                       boolean checkCRL, List attribs)
  {
    if (checkCRL)
    {
      try
      {
        NDSAttributeDefinition attrDef = 
          (NDSAttributeDefinition)ns.getAttributeDefinition(
            parentOE, "authsamlCheckCRL");

        // The boolean goes through the SYN_BOOLEAN syntax; the definition is looked up relative to
        // the parent because the new entry does not exist yet.
        ValueComponent vc = 
          NDSSyntax.SYN_BOOLEAN.createValueComponent(checkCRL);
        NDSObjectAttribute attribute = new NDSObjectAttribute(attrDef);
    
        attribute.addComponent(vc);
        attribs.add(attribute);
      }
      catch (SPIException spie)
      {
        D.log((Throwable)spie);
      }
      catch (NamespaceException nse)
      {
        D.log((Throwable)nse);
      }
      catch (ComponentCreationException cce)
      {
        D.log((Throwable)cce);
      }
    }
  }

  private void createValidAfterAttribute(NDSNamespace ns, ObjectEntry parentOE, 
                                         int valAfter, List attribs)
  {
    // Values of zero or below add nothing, which repeats the check made by create before the call.
    if (0 < valAfter)
    {
      // Create the Valid After attribute, if we have a value for it.
      try
      {
        NDSAttributeDefinition attrDef = 
          (NDSAttributeDefinition)ns.getAttributeDefinition(
          parentOE, "authsamlValidAfter");

        // The int is boxed into an Integer because the SYN_INTEGER value component is built from
        // an object.
        ValueComponent vc = 
          NDSSyntax.SYN_INTEGER.createValueComponent(new Integer(valAfter));
        NDSObjectAttribute attribute = new NDSObjectAttribute(attrDef);

        attribute.addComponent(vc);
        attribs.add(attribute);
      }
      catch (SPIException spie)
      {
        D.log((Throwable)spie);
      }
      catch (NamespaceException nse)
      {
        D.log((Throwable)nse);
      }
      catch (ComponentCreationException cce)
      {
        D.log((Throwable)cce);
      }
    }
  }

  private void createValidBeforeAttribute(NDSNamespace ns, ObjectEntry parentOE, 
                                          int valBef, List attribs)
  {
    if (0 < valBef)
    {
      // Create the Valid Before attribute if we have a value for it.
      try
      {
        NDSAttributeDefinition attrDef = 
          (NDSAttributeDefinition)ns.getAttributeDefinition(
          parentOE, "authsamlValidBefore");

        // Same shape as the valid-after helper, but for the authsamlValidBefore attribute.
        ValueComponent vc = 
          NDSSyntax.SYN_INTEGER.createValueComponent(new Integer(valBef));
        NDSObjectAttribute attribute = new NDSObjectAttribute(attrDef);

        attribute.addComponent(vc);
        attribs.add(attribute);
      }
      catch (SPIException spie)
      {
        D.log((Throwable)spie);
      }
      catch (NamespaceException nse)
      {
        D.log((Throwable)nse);
      }
      catch (ComponentCreationException cce)
      {
        D.log((Throwable)cce);
      }
    }
  }

  private void createCertContainerDNAttribute(NDSNamespace ns, 
    ObjectEntry parentOE, String dn, List attribs)
  {
    // The DN is added only when hasString accepts it; otherwise attribs is left unchanged.
    if (hasString(dn))
    {
      try
      {
        NDSAttributeDefinition attrDef = 
          (NDSAttributeDefinition)ns.getAttributeDefinition(
          parentOE, "authsamlCertContainerDN");

        // The DN is stored with the SYN_DIST_NAME syntax.
        ValueComponent vc = 
          NDSSyntax.SYN_DIST_NAME.createValueComponent(dn);
        NDSObjectAttribute attribute = new NDSObjectAttribute(attrDef);

        attribute.addComponent(vc);
        attribs.add(attribute);
      }
      catch (SPIException spie)
      {
        D.log((Throwable)spie);
      }
      catch (NamespaceException nse)
      {
        D.log((Throwable)nse);
      }
      catch (ComponentCreationException cce)
      {
        D.log((Throwable)cce);
      }
    }
  }

  private void createTrustedCertDNAttribute(NDSNamespace ns, ObjectEntry parentOE, 
                                            String dn, List attribs)
  {
    // Create the Trusted Cert DN attribute if we have one.
    if (hasString(dn))
    {
      try
      {
        NDSAttributeDefinition attrDef = 
          (NDSAttributeDefinition)ns.getAttributeDefinition(
          parentOE, "authsamlTrustedCertDN");

        // Same pattern as the cert container helper, writing the authsamlTrustedCertDN attribute.
        ValueComponent vc = 
          NDSSyntax.SYN_DIST_NAME.createValueComponent(dn);
        NDSObjectAttribute attribute = new NDSObjectAttribute(attrDef);

        attribute.addComponent(vc);
        attribs.add(attribute);
      }
      catch (SPIException spie)
      {
        D.log((Throwable)spie);
      }
      catch (NamespaceException nse)
      {
        D.log((Throwable)nse);
      }
      catch (ComponentCreationException cce)
      {
        D.log((Throwable)cce);
      }
    }
  }

  private void createProviderIDAttribute(NDSNamespace ns, ObjectEntry parentOE, 
                                         String providerID, List attribs)
  {
    // Create the Provider ID attribute, if we have one.
    if (hasString(providerID))
    {
      try
      {
        NDSAttributeDefinition attrDef = 
          (NDSAttributeDefinition)ns.getAttributeDefinition(
          parentOE, "authsamlProviderID");

        // The provider ID is stored as a SYN_CE_STRING value, unlike the CN, which uses
        // SYN_CI_STRING.
        ValueComponent vc = 
          NDSSyntax.SYN_CE_STRING.createValueComponent(providerID);
        NDSObjectAttribute attribute = new NDSObjectAttribute(attrDef);

        attribute.addComponent(vc);
        attribs.add(attribute);
      }
      catch (SPIException spie)
      {
        D.log((Throwable)spie);
      }
      catch (NamespaceException nse)
      {
        D.log((Throwable)nse);
      }
      catch (ComponentCreationException cce)
      {
        D.log((Throwable)cce);
      }
    }
  }

  /**
   * Applies the check-CRL value to the in-memory object only; nothing reaches the directory until
   * modify calls ns.update. True adds or rewrites the attribute, and false removes it if present.
   */
  private void modifyCheckCRLAttribute(NDSNamespace ns, NSObject nso, 
                                       ObjectEntry oe, boolean checkCRL)
  {
    if (null != nso)
    {
      // Reading the current attribute decides which branch runs: add when it is absent, replace or
      // delete when it is present.
      NDSObjectAttribute ndsoa = (NDSObjectAttribute)nso.getAttribute(
        "authsamlCheckCRL");

      // With no attribute and a false value, nothing is done, since false is shown by the
      // attribute's absence.
      if (null == ndsoa)
      {
        // create it
        if (checkCRL)
        {
          try
          {
            NDSAttributeDefinition nda = 
              (NDSAttributeDefinition)ns.getAttributeDefinition(
                oe, "authsamlCheckCRL");
            NDSObjectAttribute nooa = new NDSObjectAttribute(nda);

            nooa.addComponent(
              NDSSyntax.SYN_BOOLEAN.createValueComponent(checkCRL));
            nso.addAttribute(nooa);
          }
          catch (NamespaceException nse1)
          {
            D.log((Throwable)nse1);
          }
          catch (SPIException spie1)
          {
            D.log((Throwable)spie1);
          }
          catch (ComponentCreationException cce1)
          {
            D.log((Throwable)cce1);
          }
        }
      }
      else
      {
        if (checkCRL)
        {
          // modify it only if the value is true.
          try
          {
            // The first value component is swapped for the new value, which keeps the attribute at
            // a single value.
            ndsoa.replaceComponent(
              (ValueComponent)ndsoa.getValueComponents().nextElement(), 
              NDSSyntax.SYN_BOOLEAN.createValueComponent(checkCRL));
          }
          catch (ComponentCreationException cce2)
          {
            D.log((Throwable)cce2);
          }
          catch (NamespaceException nse2)
          {
            D.log((Throwable)nse2);
          }
        }
        else
        {
          // A 'false' value delete's the attribute.
          try
          {
            // Deleting on false keeps the same rule as create, where a false check-CRL setting is
            // never stored.
            nso.deleteAttribute("authsamlCheckCRL");
          }
          catch (NamespaceException nse3)
          {
            D.log((Throwable)nse3);
          }
        }
      }
    }
  }

  /**
   * A value above zero adds or replaces authsamlValidAfter. Zero or a negative value deletes an
   * existing attribute; for example, calling setValidAfter(0) and then modify removes it.
   */
  private void modifyValidAfterAttribute(NDSNamespace ns, NSObject nso, 
                                         ObjectEntry oe, int valAfter)
  {
    if (null != nso)
    {
      NDSObjectAttribute ndsoa = (NDSObjectAttribute)nso.getAttribute(
        "authsamlValidAfter");

      if (null == ndsoa)
      {
        // create it
        if (0 < valAfter)
        {
          try
          {
            NDSAttributeDefinition nda = 
              (NDSAttributeDefinition)ns.getAttributeDefinition(
                oe, "authsamlValidAfter");
            NDSObjectAttribute nooa = new NDSObjectAttribute(nda);

            nooa.addComponent(
              NDSSyntax.SYN_INTEGER.createValueComponent(
                new Integer(valAfter)));
            nso.addAttribute(nooa);
          }
          catch (NamespaceException nse1)
          {
            D.log((Throwable)nse1);
          }
          catch (SPIException spie1)
          {
            D.log((Throwable)spie1);
          }
          catch (ComponentCreationException cce1)
          {
            D.log((Throwable)cce1);
          }
        }
      }
      else
      {
        // A negative value counts like zero here and goes to the delete branch.
        if (0 < valAfter)
        {
          // modify it only if the value is positive.
          try
          {
            ndsoa.replaceComponent(
              (ValueComponent)ndsoa.getValueComponents().nextElement(), 
              NDSSyntax.SYN_INTEGER.createValueComponent(new Integer(valAfter)));
          }
          catch (ComponentCreationException cce2)
          {
            D.log((Throwable)cce2);
          }
          catch (NamespaceException nse2)
          {
            D.log((Throwable)nse2);
          }
        }
        else
        {
          // A "0" value means to delete the attribute.
          try
          {
            nso.deleteAttribute("authsamlValidAfter");
          }
          catch (NamespaceException nse3)
          {
            D.log((Throwable)nse3);
          }
        }
      }
    }
  }

  /**
   * Same add, replace or delete rule as the valid-after helper, for authsamlValidBefore, with zero
   * or below meaning delete.
   */
  private void modifyValidBeforeAttribute(NDSNamespace ns, NSObject nso, 
                                          ObjectEntry oe, int valBef)
  {
    if (null != nso)
    {
      NDSObjectAttribute ndsoa = (NDSObjectAttribute)nso.getAttribute(
        "authsamlValidBefore");

      if (null == ndsoa)
      {
        // create it
        if (0 < valBef)
        {
          try
          {
            NDSAttributeDefinition nda = 
              (NDSAttributeDefinition)ns.getAttributeDefinition(
                oe, "authsamlValidBefore");
            NDSObjectAttribute nooa = new NDSObjectAttribute(nda);

            nooa.addComponent(
              NDSSyntax.SYN_INTEGER.createValueComponent(
                new Integer(valBef)));
            nso.addAttribute(nooa);
          }
          catch (NamespaceException nse1)
          {
            D.log((Throwable)nse1);
          }
          catch (SPIException spie1)
          {
            D.log((Throwable)spie1);
          }
          catch (ComponentCreationException cce1)
          {
            D.log((Throwable)cce1);
          }
        }
      }
      else
      {
        if (0 < valBef)
        {
          // modify it only if the value is positive.
          try
          {
            ndsoa.replaceComponent(
              (ValueComponent)ndsoa.getValueComponents().nextElement(), 
              NDSSyntax.SYN_INTEGER.createValueComponent(new Integer(valBef)));
          }
          catch (ComponentCreationException cce2)
          {
            D.log((Throwable)cce2);
          }
          catch (NamespaceException nse2)
          {
            D.log((Throwable)nse2);
          }
        }
        else
        {
          // A "0" value means to delete the attribute.
          try
          {
            nso.deleteAttribute("authsamlValidBefore");
          }
          catch (NamespaceException nse3)
          {
            D.log((Throwable)nse3);
          }
        }
      }
    }
  }

  /**
   * Applies the trusted root DN to authsamlCertContainerDN. A value that hasString rejects deletes
   * an existing attribute and adds nothing when none exists.
   */
  private void modifyCertContainerDNAttribute(NDSNamespace ns, NSObject nso, 
                                              ObjectEntry oe, String dn)
  {
    if (null != nso)
    {
      NDSObjectAttribute ndsoa = (NDSObjectAttribute)nso.getAttribute(
        "authsamlCertContainerDN");

      if (null == ndsoa)
      {
        // create it
        if (hasString(dn))
        {
          try
          {
            NDSAttributeDefinition nda = 
              (NDSAttributeDefinition)ns.getAttributeDefinition(
                oe, "authsamlCertContainerDN");
            NDSObjectAttribute nooa = new NDSObjectAttribute(nda);

            nooa.addComponent(
              NDSSyntax.SYN_DIST_NAME.createValueComponent(dn));
            nso.addAttribute(nooa);
          }
          catch (NamespaceException nse1)
          {
            D.log((Throwable)nse1);
          }
          catch (SPIException spie1)
          {
            D.log((Throwable)spie1);
          }
          catch (ComponentCreationException cce1)
          {
            D.log((Throwable)cce1);
          }
        }
      }
      else
      {
        // The hasString check here, not a null check alone, decides between replace and delete.
        if (hasString(dn))
        {
          // modify it only if the value is not null.
          try
          {
            ndsoa.replaceComponent(
              (ValueComponent)ndsoa.getValueComponents().nextElement(), 
              NDSSyntax.SYN_DIST_NAME.createValueComponent(dn));
          }
          catch (ComponentCreationException cce2)
          {
            D.log((Throwable)cce2);
          }
          catch (NamespaceException nse2)
          {
            D.log((Throwable)nse2);
          }
        }
        else
        {
          // A null value deletes the attribute.
          try
          {
            nso.deleteAttribute(
              "authsamlCertContainerDN");
          }
          catch (NamespaceException nse3)
          {
            D.log((Throwable)nse3);
          }
        }
      }
    }
  }

  /**
   * Same rule as the cert container helper, for authsamlTrustedCertDN.
   */
  private void modifyTrustedCertDNAttribute(NDSNamespace ns, NSObject nso, 
                                            ObjectEntry oe, String dn)
  {
    if (null != nso)
    {
      NDSObjectAttribute ndsoa = (NDSObjectAttribute)nso.getAttribute(
        "authsamlTrustedCertDN");

      if (null == ndsoa)
      {
        // create it
        if (hasString(dn))
        {
          try
          {
            NDSAttributeDefinition nda = 
              (NDSAttributeDefinition)ns.getAttributeDefinition(
                oe, "authsamlTrustedCertDN");
            NDSObjectAttribute nooa = new NDSObjectAttribute(nda);

            nooa.addComponent(
              NDSSyntax.SYN_DIST_NAME.createValueComponent(dn));
            nso.addAttribute(nooa);
          }
          catch (NamespaceException nse1)
          {
            D.log((Throwable)nse1);
          }
          catch (SPIException spie1)
          {
            D.log((Throwable)spie1);
          }
          catch (ComponentCreationException cce1)
          {
            D.log((Throwable)cce1);
          }
        }
      }
      else
      {
        if (hasString(dn))
        {
          // modify it only if the value is not null.
          try
          {
            ndsoa.replaceComponent(
              (ValueComponent)ndsoa.getValueComponents().nextElement(), 
              NDSSyntax.SYN_DIST_NAME.createValueComponent(dn));
          }
          catch (ComponentCreationException cce2)
          {
            D.log((Throwable)cce2);
          }
          catch (NamespaceException nse2)
          {
            D.log((Throwable)nse2);
          }
        }
        else
        {
          // A null value deletes the attribute.
          try
          {
            nso.deleteAttribute("authsamlTrustedCertDN");
          }
          catch (NamespaceException nse3)
          {
            D.log((Throwable)nse3);
          }
        }
      }
    }
  }

  /**
   * Applies the provider ID to authsamlProviderID, with the same add, replace or delete rule
   * driven by hasString.
   */
  private void modifyProviderIDAttribute(NDSNamespace ns, NSObject nso, 
                                         ObjectEntry oe, String providerID)
  {
    if (null != nso)
    {
      int change = 0;

      NDSObjectAttribute ndsoa = (NDSObjectAttribute)nso.getAttribute(
        "authsamlProviderID");

      if (null == ndsoa)
      {
        // create it
        if (hasString(providerID))
        {
          change = 1;

          try
          {
            NDSAttributeDefinition nda = 
              (NDSAttributeDefinition)ns.getAttributeDefinition(
                oe, "authsamlProviderID");
            NDSObjectAttribute nooa = new NDSObjectAttribute(nda);

            nooa.addComponent(
              NDSSyntax.SYN_CE_STRING.createValueComponent(providerID));
            nso.addAttribute(nooa);
          }
          catch (NamespaceException nse1)
          {
            D.log((Throwable)nse1);
          }
          catch (SPIException spie1)
          {
            D.log((Throwable)spie1);
          }
          catch (ComponentCreationException cce1)
          {
            D.log((Throwable)cce1);
          }
        }
      }
      else
      {
        if (hasString(providerID))
        {
          // modify it only if the value is not null.
          try
          {
            // The existing first value is replaced in place instead of removing and re-adding the
            // attribute.
            ndsoa.replaceComponent(
              (ValueComponent)ndsoa.getValueComponents().nextElement(), 
              NDSSyntax.SYN_CE_STRING.createValueComponent(providerID));
          }
          catch (ComponentCreationException cce2)
          {
            D.log((Throwable)cce2);
          }
          catch (NamespaceException nse2)
          {
            D.log((Throwable)nse2);
          }
        }
        else
        {
          // A null value deletes the attribute.
          try
          {
            nso.deleteAttribute(
              "authsamlProviderID");
          }
          catch (NamespaceException nse3)
          {
            D.log((Throwable)nse3);
          }
        }
      }
    }
  }

  /**
   * Its result decides whether create goes on: if nothing is appended, attribs stays empty and no
   * object is made.
   */
  private void createCNAttribute(NDSNamespace ns, ObjectEntry parentOE, 
                                 String cn, List attribs)
  {
    // Create the CN attribute.
    if (hasString(cn))
    {
      try
      {
        NDSAttributeDefinition attrDef = 
          (NDSAttributeDefinition)ns.getAttributeDefinition(
          parentOE, "CN");

        // The naming value uses the SYN_CI_STRING syntax.
        ValueComponent vc = 
          NDSSyntax.SYN_CI_STRING.createValueComponent(cn);
        NDSObjectAttribute attribute = new NDSObjectAttribute(attrDef);

        attribute.addComponent(vc);
        attribs.add(attribute);
      }
      catch (SPIException spie)
      {
        D.log((Throwable)spie);
      }
      catch (NamespaceException nse)
      {
        D.log((Throwable)nse);
      }
      catch (ComponentCreationException cce)
      {
        D.log((Throwable)cce);
      }
    }
  }

  /**
   * Set by the caller before create; read only by create and its helpers.
   */
  private ObjectEntry m_parentOE;

  /**
   * Null until create succeeds or a caller binds an object; modify does nothing while it is null.
   */
  private NSObject m_nsObject;

  private String m_affiliateName;
  private boolean m_checkCRL;
  private String m_providerID;
  private String m_trustedCertDN;
  private String m_trustedRootDN;
  /**
   * Zero or below means "no value" throughout: create skips the attribute, and modify deletes it.
   */
  private int m_validAfter;
  private int m_validBefore;

  /**
   * These flags say which fields modify must write; only the constructor clears them, and each
   * setter other than setAffiliateName raises one.
   */
  private boolean m_checkCRLModified;
  private boolean m_providerIDModified;
  private boolean m_trustedCertDNModified;
  private boolean m_trustedRootDNModified;
  private boolean m_validAfterModified;
  private boolean m_validBeforeModified;

  /**
   * Separates the affiliate name from the parent's unrooted name when create builds the full entry
   * name.
   */
  private static final char DOT = '.';
}
