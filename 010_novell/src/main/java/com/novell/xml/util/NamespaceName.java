package com.novell.xml.util;

import com.novell.util.StringCache;

/**
 * This class represents the Namespace Name of a Qualified Name. Since
 * Namespace Names take up a lot of memory, this class stores them in
 * a global cache and returns a number.
 */
public class NamespaceName
   implements java.lang.Comparable {

   /**
    * Equal URI strings get the same number, so comparing numbers is the same as comparing URIs.
    */
   public NamespaceName(String string) {
      namespace_number = uriCache.getNumber(string);
   }

   public String getString() {
      return uriCache.getString(namespace_number);
   }

   public boolean isEmpty() {
      return namespace_number == 0;
   }

   /**
    * The cache number is itself the hash, so equal names hash alike.
    */
   public int hashCode() {
      return namespace_number;
   }

   public boolean equals(Object obj) {
      if (obj instanceof NamespaceName)
         return namespace_number == ((NamespaceName)obj).namespace_number;
      // Also compares equal to a String holding the same URI. That breaks symmetry with
      // String.equals and does not match hashCode.
      if (obj instanceof String)
         return uriCache.getString(namespace_number).equals(obj);
      return false;
   }

   public boolean equals(NamespaceName obj) {
      return namespace_number == obj.namespace_number;
   }

   public boolean equals(String obj) {
      return uriCache.getString(namespace_number).equals(obj);
   }

   /**
    * NamespaceName values are ordered by cache number, which depends on the order they were first
    * seen, not by URI text. Strings are compared as text.
    */
   public int compareTo(Object obj) {
      if (obj instanceof NamespaceName)
         return namespace_number - ((NamespaceName)obj).namespace_number;
      if (obj instanceof String)
         return uriCache.getString(namespace_number).compareTo((String)obj);
      return -1;
   }

   // -- Private Members -----------------------------------------

   private int namespace_number;

   private static final int CACHE_INITIAL_SIZE = 8;

   @SuppressWarnings("unchecked")
static class StringComparator
      implements java.util.Comparator {

      public boolean equals(Object obj1, Object obj2) {
         return ((String)obj1).equals((String)obj2);
      }

      public int compare(Object obj1, Object obj2) {
         return ((String)obj1).compareTo((String)obj2);
      }
   }

   /**
    * Shared across all instances. XML_NAMESPACE and NULL_NAMESPACE are numbered when the class
    * initializes.
    */
   @SuppressWarnings("unchecked")
private static StringCache uriCache =
             new StringCache(new java.util.TreeMap(
                        new StringComparator()), CACHE_INITIAL_SIZE);

   /**
    * The Namespace Name associated with the xml prefix as defined in the
    * Namespace specification.
    */
   public static final NamespaceName XML_NAMESPACE =
        new NamespaceName("http://www.w3.org/XML/1998/namespace");

   /**
    * A Namespace Name of zero length which can be used for a Namespace
    * Prefix declared as "" or a null namespace based on the specification.
    */
   public static final NamespaceName NULL_NAMESPACE = new NamespaceName("");
}
