/*
 * Holds one rights assignment, made of a subject name, the name of the protected attribute, and a
 * privilege bitmask. It converts between the mask and privilege names. Which names map to which
 * bits depends on whether the protected attribute is "[Entry Rights]" or any other name. An
 * instance can be built from raw values, from an ObjectACLFacade, or from a list of names. The
 * mask is then read back as names through convertLongToPrivilegeStrings.
 */
package com.novell.rbs;

import com.novell.admin.ns.nds.ObjectACLFacade;

import java.util.Vector;

public class RBSRights
{
   protected String subjectName;
   protected String protectedAttrName;
   /**
    * Privilege bitmask, where 0 means no rights and the meaning of each bit depends on
    * protectedAttrName.
    */
   protected long priv;

   public RBSRights()
   {
      subjectName = null;
      protectedAttrName = null;
      priv = 0L;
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

   public RBSRights(String subject, String attr, String[] privilegeStrings)
   {
      subjectName = subject;
      protectedAttrName = attr;
      // protectedAttrName must already be set because it picks the name table, and a null
      // attribute name or null array throws NullPointerException.
      priv = convertPrivilegeStringsToLong(privilegeStrings);
   }

   public String getSubjectName()
   {
      return subjectName;
   }

   public void setSubjectName(String name)
   {
      subjectName = name;
   }

   public String getProtectedAttrName()
   {
      return protectedAttrName;
   }

   public void setProtectedAttrName(String name)
   {
      protectedAttrName = name;
   }

   public long getPrivileges()
   {
      return priv;
   }

   public void setPrivileges(long privileges)
   {
      priv = privileges;
   }

   /**
    * This overloads Object.equals rather than overriding it, so hash-based collections and
    * equals(Object) still compare identity. Names are compared ignoring case, and the masks must
    * match exactly.
    */
   public boolean equals(RBSRights rights)
   {
      if(subjectName.equalsIgnoreCase(rights.getSubjectName()) &&
         protectedAttrName.equalsIgnoreCase(rights.getProtectedAttrName()) &&
         priv == rights.getPrivileges() )
         return true;
      else
         return false;
   }

   /**
    * Only the fields whose flag is true are compared, so with all three flags false the result is
    * always true. For example, trustee=true and the other flags false compares subject names only.
    */
   public boolean equals(RBSRights rights, boolean trustee, boolean attr, boolean privledge)
   {
      if((trustee && (!subjectName.equalsIgnoreCase(rights.getSubjectName())))
         ||(attr && (!protectedAttrName.equalsIgnoreCase(rights.getProtectedAttrName())))
         ||(privledge && priv != rights.getPrivileges()))
         return false;
      else
         return true;
   }

   private long convertPrivilegeStringsToLong(String[] privilegeStrings)
   {
      long prvlg = 0L;
      String privilege;

      // Entry-rights names: the names are matched ignoring case, unknown names are skipped, and
      // repeats do nothing because the bits are ORed.
      if (protectedAttrName.equalsIgnoreCase("[Entry Rights]"))
      {
         for (int i=0; i<privilegeStrings.length; i++)
         {
            privilege = privilegeStrings[i];

            if(privilege.equalsIgnoreCase("Supervisor")) {
               // Supervisor is bit 0x10 here but 0x20 in the attribute table, while bits 1, 2, 4
               // and 8 hold different names in each table.
               prvlg |= 0x10L;
            } else {
               if(privilege.equalsIgnoreCase("Browse")) {
                  prvlg |= 1L;
               } else {
                  if(privilege.equalsIgnoreCase("Create")) {
                     prvlg |= 2L;
                  } else {
                     if(privilege.equalsIgnoreCase("Delete")){
                        prvlg |= 4L;
                     } else {
                        if(privilege.equalsIgnoreCase("Rename")) {
                           prvlg |= 8L;
                        } else {
                           if(privilege.equalsIgnoreCase("Self")) {
                              // Self sets bit 31 and every higher bit of the long, not a single
                              // bit.
                              prvlg |= 0xffffffff80000000L;
                           } else {
                              if(privilege.equalsIgnoreCase("Inheritable")) {
                                 // Example: Browse, Rename and Inheritable give 1|8|0x40 = 0x49.
                                 prvlg |= 0x40L;
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      else
      {
         // Attribute-rights names, matched the same way as above, so for example Compare and Write
         // give 1|4 = 5.
         for(int i=0; i<privilegeStrings.length; i++)
         {
            privilege = privilegeStrings[i];
            if(privilege.equalsIgnoreCase("Supervisor")) {
               prvlg |= 0x20L;
            } else {
               if(privilege.equalsIgnoreCase("Compare")) {
                  prvlg |= 1L;
               } else {
                  if(privilege.equalsIgnoreCase("Read")) {
                     prvlg |= 2L;
                  } else {
                     if(privilege.equalsIgnoreCase("Write")) {
                        prvlg |= 4L;
                     } else {
                        if(privilege.equalsIgnoreCase("Add Self"))	{
                           prvlg |= 8L;
                        } else {
                           if(privilege.equalsIgnoreCase("Self")) {
                              prvlg |= 0xffffffff80000000L;
                           } else {
                              if(privilege.equalsIgnoreCase("Inheritable")) {
                                 prvlg |= 0x40L;
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      return prvlg;
   }

   /**
    * The names always come out in table order, not in the order they were given. Bits outside the
    * table are dropped. A mask with no known bits returns null rather than an empty array.
    */
   public String[] convertLongToPrivilegeStrings()
   {
      Vector privilegeStrings = new Vector();
      if (protectedAttrName.equalsIgnoreCase("[Entry Rights]"))
      {
         if ((priv & 0x10L)==0x10L) {
            privilegeStrings.add("Supervisor");
         }
         if ((priv & 1L)==1L) {
            privilegeStrings.add("Browse");
         }
         if ((priv & 2L)==2L) {
            privilegeStrings.add("Create");
         }
         if ((priv & 4L)==4L) {
            privilegeStrings.add("Delete");
         }
         if ((priv & 8L)==8L) {
            privilegeStrings.add("Rename");
         }
         // Self is reported only when bit 31 and every bit above it are set.
         if ((priv & 0xffffffff80000000L)==0xffffffff80000000L) {
            privilegeStrings.add("Self");
         }
         if ((priv & 0x40L)==0x40L) {
            privilegeStrings.add("Inheritable");
         }
      }
      else
      {
         // Example for an attribute: mask 0x22 gives Supervisor then Read, but 0x10 gives nothing
         // because that bit is not in this table.
         if ((priv & 0x20L)==0x20L) {
            privilegeStrings.add("Supervisor");
         }
         if ((priv & 1L)==1L) {
            privilegeStrings.add("Compare");
         }
         if ((priv & 2L)==2L) {
            privilegeStrings.add("Read");
         }
         if ((priv & 4L)==4L) {
            privilegeStrings.add("Write");
         }
         if ((priv & 8L)==8L) {
            privilegeStrings.add("Add Self");
         }
         if ((priv & 0xffffffff80000000L)==0xffffffff80000000L) {
            privilegeStrings.add("Self");
         }
         if ((priv & 0x40L)==0x40L) {
            privilegeStrings.add("Inheritable");
         }
      }

      if(privilegeStrings.size()==0) {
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
