/*
 * Lists the children of a directory entry by running one JNDI search from the parent's full name,
 * all inside the constructor. Each result becomes an ObjectEntry, and the list can then be sorted
 * and reversed before it is handed out through an Enumeration. The constructor may switch on a
 * namespace-wide control around the search, then calls search, then crackEntries, which calls
 * crackLDAPEntry for each result; crackLDAPEntry may make extra reads to resolve aliases. Later
 * calls only walk the prepared Vector, so the count and its reliability are fixed once
 * construction finishes.
 */
package com.novell.admin.ns.ldap.jndi;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.SimpleSPIException;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.OEComparator;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.application.console.snapin.CountableObjectEntryEnumeration;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.ResultModifier;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

/*******************************************************************************
 JNDI/LDAP-specific code used to enumerate the children of an ObjectEntry.

 @see com.novell.admin.ns.ldap.jndi.LDAPNamespaceImpl
 *******************************************************************************/

public final class ChildObjectEntryEnumerationImpl
   implements ObjectEntryEnumeration, CountableObjectEntryEnumeration
{
   /**
    * Set from the modifier; true widens the search from the parent's immediate children to its
    * whole subtree.
    */
   private boolean subtree = false;

   /**
    * When true, crackEntries keeps only entries whose ObjectType reports isContainer.
    */
   private boolean returnContainersOnly;

   /**
    * The finished list of child ObjectEntry values; sorting and reversal change it in place before
    * childOEEnum is taken from it.
    */
   private Vector childResultVector;

   /**
    * One cursor shared by hasMoreElements, nextElement and next, so all three advance the same
    * position.
    */
   private Enumeration childOEEnum;

   private ObjectEntry parentEntry;

   private DirContext ctx;

   /**
    * Namespace of the parent's ObjectType; it supplies the context, full names, object types and
    * schema used throughout.
    */
   private LDAPNamespaceImpl namespace;

   /**
    * Raw search results, set by search and read once by crackEntries in the constructor.
    */
   private NamingEnumeration results;

   private static final int MAX_ITEMS_TO_RETURN = 7000;
      //Used for 2 purposes:
      //1) To set the count limit of the direct ctx.search call
      //2) To determine the reliability of internalCrackedCount

   private int internalCountReliability = 5;
   /**
    * Number of entries that were cracked and kept; set once in the constructor and returned by
    * getCount.
    */
   private int internalCrackedCount = 0;

   /**
    * Factory that wraps failures into SPIException using the named resource bundle.
    */
   private SimpleSPIException spiException =
      new SimpleSPIException("com.novell.admin.ns.NSResourceBundle");

   /*---------------------------------------------------------------------
     Constructor
     ---------------------------------------------------------------------*/

   public ChildObjectEntryEnumerationImpl(ObjectEntry parent,
                                          ResultModifier modifier,
                                          boolean returnContainersOnly)
      throws SPIException
   {
      // The default filter matches every entry; a modifier replaces it.
      String filter = "(objectClass=*)";
      parentEntry = parent;
      this.returnContainersOnly = returnContainersOnly;
      namespace = (LDAPNamespaceImpl)parent.getObjectType().getNamespace();
      ctx = (DirContext)namespace.getContext();
      // A null modifier keeps one-level scope and the match-all filter, changes no control and
      // skips sorting.
      if (modifier != null)
      {
         subtree = modifier.isSubContainerSearch();
         filter = modifier.getFilterString(namespace);
      }

      try
      {
         // Records whether the control was already set, so the code below clears it only when this
         // constructor set it and leaves a control set elsewhere in place.
         boolean DSAControlWasSet = namespace.isControlSet("2.16.840.1.113730.3.4.2");
         if (! DSAControlWasSet)
         {
            if (modifier != null)
            {
               // The control is turned on only when the modifier asks to show glue entries.
               if (modifier.getShowGlue())
               {
                  namespace.setControl("2.16.840.1.113730.3.4.2");
               }
            }
         }
         String toSearch = namespace.getFullName(parent);
         int scope = subtree ? SearchControls.SUBTREE_SCOPE : SearchControls.ONELEVEL_SCOPE;
         // The search is issued between setting and clearing the control, so this request runs
         // with it.
         search( toSearch, scope, filter );

         // Mirrors the check above, so the control is cleared only when it was set here.
         if (!DSAControlWasSet) {
            if (modifier != null) {
               if (modifier.getShowGlue()) {
                  namespace.clearControl("2.16.840.1.113730.3.4.2");
               }
            }
         }

         // Entries that fail to crack are dropped here, so the count can be lower than the number
         // of search hits.
         childResultVector = crackEntries(results);
         internalCrackedCount = childResultVector.size();
         // A count equal to the search limit means the server may have held more entries, so
         // reliability becomes 3 instead of 1; for example, 7000 kept entries give 3 and 6999 give
         // 1.
         if (internalCrackedCount == MAX_ITEMS_TO_RETURN)
         {
            internalCountReliability = 3;
         }
         else
         {
            internalCountReliability = 1;
         }

         if (modifier != null)
         {
            // A sort key of 0 keeps server order; any other key sorts with an OEComparator built
            // from that key and the namespace.
            if (modifier.getSortByKey() != 0)
            {
               OEComparator oeComparator =
                  new OEComparator(modifier.getSortByKey(),namespace);
               Collections.sort( childResultVector, oeComparator );
            }

            // Sort order key 1 reverses the list whether or not it was sorted first; any other
            // value keeps the current order.
            if (modifier.getSortOrderKey() == 1)
            {
               reverseVector(childResultVector);
            }
         }

         // The enumeration is taken after sorting and reversal, so it sees the final order.
         childOEEnum = childResultVector.elements();
      }
      catch (Exception x)
      {
         // Every failure, including a NamingException from the search, reaches the caller as an
         // SPIException.
         throw resolveSPIException(x);
      }
   }


   /*
     The meat of the search.
     */
   private void search(String base, int scope, String filter)
      throws NamingException
   {
      // Asks for at most MAX_ITEMS_TO_RETURN entries and only the three class attributes that
      // crackLDAPEntry reads.
      SearchControls controls = new SearchControls();
      controls.setSearchScope(scope);
      controls.setCountLimit(MAX_ITEMS_TO_RETURN);

      controls.setReturningAttributes(new String[]{"structuralObjectClass",
                                                   "objectClass",
                                                   "dseObjectClass"});
      // Stores the enumeration in results instead of returning it; the constructor reads that
      // field next.
      results = ctx.search( base, filter, controls );
   }


   /**
    * The count is fixed at construction and does not shrink as elements are consumed.
    */
   public int getCount()
   {
      return internalCrackedCount;
   }


   /**
    * Returns 3 when the count reached the search limit and 1 otherwise.
    */
   public int getCountReliability()
   {
      return internalCountReliability;
   }
   //These 2 are used with CountableObjectEntryEnumeration 

   /*---------------------------------------------------------------------
     hasMoreElements()

     returns false if there are no more elements in the Enumeration.
     ---------------------------------------------------------------------*/
   public boolean hasMoreElements()
   {
      return childOEEnum.hasMoreElements();
   }

   /*---------------------------------------------------------------------
     nextElement()

     Returns the next element in the Enumeration.  An NoSuchElement
     exception is thrown if there are no more elements in the Enumeration.
     See the hasMoreElement() method.

     Returns an ObjectEntry.
     ---------------------------------------------------------------------*/

   public Object nextElement()
   {
      return childOEEnum.nextElement();
   }

   /*---------------------------------------------------------------------
     next()

     Alternative for nextElement() that doesn't require a cast.

     Returns the next element in the Enumeration.  An NoSuchElement
     exception is thrown if there are no more elements in the Enumeration.
     See the hasMoreElement() method.

     Returns an ObjectEntry.
     ---------------------------------------------------------------------*/

   public ObjectEntry next()
   {
      // Uses the same cursor as nextElement; crackEntries never adds null, so each element is an
      // ObjectEntry.
      return (ObjectEntry)childOEEnum.nextElement();
   }

   /**
    * Drains the enumeration into a Vector, keeping only containers when returnContainersOnly is
    * set. When crackLDAPEntry returns null, the getObjectType call throws and the catch skips that
    * entry, so no null reaches the list. Other failures for one entry are printed and skipped
    * without stopping the loop.
    */
   private Vector crackEntries(Enumeration entryEnum)
   {
      Vector vec = new Vector();
      ObjectEntry oe;
      while ( entryEnum.hasMoreElements() )
      {
         SearchResult entry = (SearchResult)entryEnum.nextElement();
         try
         {
            oe = crackLDAPEntry(entry);
            ObjectType ot = oe.getObjectType();
            if (returnContainersOnly)
            {
               if (ot.isContainer())
               {
                  vec.add(oe);
               }
            }
            else
            {
               vec.add(oe);
            }
         }
         catch( Exception e )
         {
            e.printStackTrace();
         }
      }

      return vec;
   }

   /**
    * Builds one ObjectEntry from a search result. It picks a base class, sets oeType flag bits,
    * replaces an alias's class with its target's class, and falls back to the any class when the
    * namespace has no ObjectType for the class found. On any exception it prints the error and
    * returns null.
    */
   ObjectEntry crackLDAPEntry(SearchResult entry)
   {
      String childName = null;
      try
      {
         ObjectType ot = null;
         int oeType = 0;
         String baseClass = "";
         Attributes attrs = entry.getAttributes();
         // structuralObjectClass is preferred and objectClass is the fallback, taking the first
         // value in either case; with neither attribute the base class stays empty.
         Attribute attr = attrs.get( "structuralObjectClass" );
         if (attr == null)
         {
            attr = attrs.get("objectClass");
         }
         if ( (attr != null) )
         {
            baseClass = (String)attr.get( 0 );
         }

         //items with reference dseObjectClass values (glue, subordinate,
         //superior, cross references) are flagged as glue
         attr = attrs.get("dseObjectClass");
         if (attr != null)
         {
            String str;
            // Every value is compared in lower case, so one match among several values is enough
            // to set the 0x20 bit, and further matches change nothing.
            for(NamingEnumeration ne = attr.getAll(); ne.hasMore(); )
            {
               str = ((String)ne.next()).toLowerCase();
               if( str.equals("gluedse") || 
                   str.equals("subrdse") || 
                   str.equals("suprdse") || 
                   str.equals("immsuprdse") ||
                   str.equals("xrdse") )
               {
                  oeType |= 0x20;
               }
            }
         }

         // The search returns this name relative to the search base.
         childName = entry.getName();

             // If the baseclass is alias then find out object class of the aliased Entry
             if (baseClass.equalsIgnoreCase("Alias")) {
             // Bit 1 marks an alias; it is set before the target is read, so it stays even if that
             // read finds nothing.
             oeType |= 1;
             String parentDN = namespace.getFullName(parentEntry);
             String childFullName = childName;
             // Joins the relative name and the parent DN with a comma, or without one if either is
             // empty; cn=a under o=org gives cn=a,o=org, and cn=a under an empty parent gives
             // cn=a.
             if (childFullName.length() != 0 && parentDN.length() != 0) {
                 childFullName = childName + "," + parentDN;
             } else {
                 childFullName = childName + parentDN;
             }

             // Two further reads: first the alias's aliasedObjectName, then the target's class
             // attributes, which replace the base class when present.
             attrs = ctx.getAttributes(childFullName, new String[]{"aliasedObjectName"});
             if (attrs != null) {
                 attr = attrs.get("aliasedObjectName");
                 if (attr != null) {
                         String targetDN = (String) attr.get();
                         if (targetDN != null) {
                             attrs = ctx.getAttributes(targetDN, new String[]{"structuralObjectClass", "objectClass"});
                             attr = attrs.get("structuralObjectClass");
                             if (attr == null) {
                                 attr = attrs.get("objectClass");
                             }
                             if (attr != null) {
                                 baseClass = (String) attr.get(0);
                             }
                         }
                     }
                 }
             }

         // An unknown class falls back to any, so every entry gets an ObjectType; baseClass
         // changes too, so the schema lookup below also uses any.
         ot = namespace.getObjectType(parentEntry, baseClass);
         if (ot == null)
         {
            baseClass = "any";
            ot = namespace.getObjectType(parentEntry, baseClass);
         }
         SchemaDefinition sds = namespace.getSchemaDefinition(parentEntry);
         ClassDefinition classDef = sds.getClassDefinition(baseClass);
         // Container classes get bit 8 when the alias bit is set and bit 4 otherwise; an aliased
         // container has bits 1 and 8, and a plain container flagged as glue has 0x20 and 4.
         if (classDef.isContainer())
         {
            if ((oeType & 1) != 0)
            {
               oeType |= 8;
            
            }
            else
            {
               oeType |= 4;          
            }
         }
         ObjectEntry oe = new ObjectEntry(childName, ot, parentEntry, oeType, true);
         return oe;
      }
     
      catch (Exception e)
      {
         e.printStackTrace();
         return null;
      }
   }


   /**
    * A NamingException or any other non-SPI exception is wrapped by the bundle factory, while an
    * SPIException passes through unchanged.
    */
   private SPIException resolveSPIException(Exception x)
   {
      SPIException exception = null;
      if (x instanceof NamingException)
      {
         exception = spiException.newException(x);
      }
      else if (x instanceof SPIException)
      {
         exception = (SPIException)x;
      }
      if (exception == null)
      {
         exception = spiException.newException(x);
      }
      return exception;
   }


   /**
    * Swaps elements from both ends toward the middle; for 5 elements it swaps 0 with 4 and 1 with
    * 3 and leaves 2 in place, and sizes 0 and 1 do nothing.
    */
   private void reverseVector(Vector vec)
   {
      int len = vec.size();
      for (int i = 0; i < len/2; i++)
      {
         Object tmp = vec.elementAt(i);
         vec.setElementAt(vec.elementAt(len-1-i),i);
         vec.setElementAt(tmp, len-1-i);
      }
   }
}
