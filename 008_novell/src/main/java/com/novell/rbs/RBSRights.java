/*
 * Holds one access-control entry: a subject name, a protected attribute name and a privilege bit
 * mask. It converts between privilege names and bits in both directions. The attribute name picks
 * the table: "[Entry Rights]" uses entry-right names, and any other attribute uses attribute-right
 * names. So protectedAttrName must be set before any conversion. Name comparisons ignore case, and
 * the mask is compared exactly.
 */
package com.novell.rbs;

import com.novell.admin.ns.nds.ObjectACLFacade;

import java.util.Vector;

public class RBSRights
{
  /**
   * Trustee the rights apply to; compared ignoring case.
   */
  private String subjectName;
  /**
   * Attribute being protected; the value "[Entry Rights]", in any case, switches both conversions
   * to the entry-right table.
   */
  private String protectedAttrName;
  /**
   * Bit mask of privileges; its meaning depends on protectedAttrName.
   */
  private long priv;

  /**
   * Leaves both names null, so the setters must be called before equals or
   * convertLongToPrivilegeStrings, which call methods on them.
   */
  public RBSRights()
  {
    subjectName = null;
    protectedAttrName = null;
    priv = 0;
  }

  public RBSRights(String subject, String attr, long privileges)
  {
    subjectName = subject;
    protectedAttrName = attr;
    priv = privileges;
  }

  public RBSRights(ObjectACLFacade facade)
  {
    subjectName = facade.getSubjectName();
    protectedAttrName = facade.getProtectedAttrName();
    priv = facade.getPrivileges();
  }

  /**
   * protectedAttrName is assigned before the conversion because it chooses which name table is
   * used.
   */
  public RBSRights(String subject, String attr, String[] privilegeStrings)
  {
    subjectName = subject;
    protectedAttrName = attr;
    priv = convertPrivilegeStringsToLong(privilegeStrings);
  }

  public String getSubjectName() { return subjectName; }
  public void setSubjectName(String name) { subjectName = name; }

  public String getProtectedAttrName() { return protectedAttrName; }
  public void setProtectedAttrName(String name) { protectedAttrName = name; }

  public long getPrivileges() { return priv; }
  public void setPrivileges(long privileges) { priv = privileges; }

  /**
   * Matches only when both names are equal ignoring case and every privilege bit is the same.
   */
  public boolean equals(RBSRights rights)
  {
    if (subjectName.equalsIgnoreCase(rights.getSubjectName())
        && protectedAttrName.equalsIgnoreCase(rights.getProtectedAttrName())
        && priv == rights.getPrivileges() )
    {
      return true;
    }
    else
    {
      return false;
    }
  }

  /**
   * Each flag turns on one check; with all three false, any rights match. For example, (true,
   * false, false) compares only the subject names.
   */
  public boolean equals(RBSRights rights, boolean trustee, boolean attr, boolean privledge)
  {
    if (trustee && !subjectName.equalsIgnoreCase(rights.getSubjectName()))
    {
      return false;
    }
    if (attr && !protectedAttrName.equalsIgnoreCase(rights.getProtectedAttrName()))
    {
      return false;
    }
    if (privledge && !(priv == rights.getPrivileges()))
    {
      return false;
    }
    return true;
  }

  /**
   * ORs the bit of each known name into the mask. For attribute "CN", {"read", "Write", "Other"}
   * gives 2|4 = 6; for "[Entry Rights]", {"Browse", "Supervisor"} gives 1|0x10 = 0x11.
   */
  private long convertPrivilegeStringsToLong(String[] privilegeStrings)
  {
    long prvlg = 0;

    // Entry rights use Browse, Create, Delete and Rename at 1, 2, 4 and 8, with Supervisor at
    // 0x10. Attribute rights reuse 1, 2, 4 and 8 for Compare, Read, Write and Add Self, with
    // Supervisor at 0x20.
    if (protectedAttrName.equalsIgnoreCase("[Entry Rights]"))
    {
      // Unknown names are skipped, duplicates just set the same bit again, and a null array throws
      // on length.
      for (int i=0; i < privilegeStrings.length; i++)
      {
        String privilege = privilegeStrings[i];
        if (privilege.equalsIgnoreCase("Supervisor"))
        {
          prvlg = prvlg | 0x10L;
        }
        else if (privilege.equalsIgnoreCase("Browse"))
        {
          prvlg = prvlg | 1L;
        }
        else if (privilege.equalsIgnoreCase("Create"))
        {
          prvlg = prvlg | 2L;
        }
        else if (privilege.equalsIgnoreCase("Delete"))
        {
          prvlg = prvlg | 4L;
        }
        else if (privilege.equalsIgnoreCase("Rename"))
        {
          prvlg = prvlg | 8L;
        }
        else if (privilege.equalsIgnoreCase("Self"))
        {
          prvlg = prvlg | 0x20000000L;
        }
        else if (privilege.equalsIgnoreCase("Inheritable"))
        {
          prvlg = prvlg | 0x40L;
        }
      }
    }
    else
    {
      for (int i=0; i < privilegeStrings.length; i++)
      {
        String privilege = privilegeStrings[i];
        if (privilege.equalsIgnoreCase("Supervisor"))
        {
          prvlg = prvlg | 0x20L;
        }
        else if (privilege.equalsIgnoreCase("Compare"))
        {
          prvlg = prvlg | 1L;
        }
        else if (privilege.equalsIgnoreCase("Read"))
        {
          prvlg = prvlg | 2L;
        }
        else if (privilege.equalsIgnoreCase("Write"))
        {
          prvlg = prvlg | 4L;
        }
        else if (privilege.equalsIgnoreCase("Add Self"))
        {
          prvlg = prvlg | 8L;
        }
        else if (privilege.equalsIgnoreCase("Self"))
        {
          prvlg = prvlg | 0x20000000L;
        }
        else if (privilege.equalsIgnoreCase("Inheritable"))
        {
          prvlg = prvlg | 0x40L;
        }
      }
    }
    return prvlg;
  }

  /**
   * Lists names in fixed table order, not input order. The mask 6 on an attribute gives {"Read",
   * "Write"}.
   */
  public String[] convertLongToPrivilegeStrings()
  {
    Vector privilegeStrings = new Vector();

    if (protectedAttrName.equalsIgnoreCase("[Entry Rights]"))
    {
      if ((priv & 0x10L) == 0x10L)
      {
        privilegeStrings.add("Supervisor");
      }
      if ((priv & 1L) == 1L)
      {
        privilegeStrings.add("Browse");
      }
      if ((priv & 2L) == 2L)
      {
        privilegeStrings.add("Create");
      }
      if ((priv & 4L) == 4L)
      {
        privilegeStrings.add("Delete");
      }
      if ((priv & 8L) == 8L)
      {
        privilegeStrings.add("Rename");
      }
      if ((priv & 0x20000000L) == 0x20000000L)
      {
        privilegeStrings.add("Self");
      }
      if ((priv & 0x40L) == 0x40L )
      {
        privilegeStrings.add("Inheritable");
      }
    }
    else
    {
      // Add Self       = 8
      // Supervisor     = 32 
      // Compare        = 1
      // Read           = 2
      // Write          = 4
      // Self           = (1<<29) 536870912
      // Inheritable    = 64
      if ((priv & 0x20L) == 0x20L)
      {
        privilegeStrings.add("Supervisor");
      }
      if ((priv & 1L) == 1L)
      {
        privilegeStrings.add("Compare");
      }
      if ((priv & 2L) == 2L)
      {
        privilegeStrings.add("Read");
      }
      if ((priv & 4L) == 4L)
      {
        privilegeStrings.add("Write");
      }
      if ((priv & 8L) == 8L)
      {
        privilegeStrings.add("Add Self");
      }
      if ((priv & 0x20000000L) == 0x20000000L)
      {
        privilegeStrings.add("Self");
      }
      if ((priv & 0x40L) == 0x40L )
      {
        privilegeStrings.add("Inheritable");
      }
    }
    
    // Returns null rather than an empty array when no known bit is set, for example when priv is 0
    // or holds only bits outside the table.
    if (privilegeStrings.size() == 0)
    {
      return null;
    }
    else
    {
      String[] strings = new String[privilegeStrings.size()];
      privilegeStrings.copyInto(strings);
      return strings;
    }  
  }
}
