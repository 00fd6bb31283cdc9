package com.novell.xml.util;

import com.novell.util.StringCache;
import com.novell.xml.dom.DOMUtil;

import org.w3c.dom.Node;

/**
 * This class represents a qualified name in fully expanded form. It contains a
 * NamespaceName and a String for the local part. An ExpandedQName can be
 * unambiguously compared and printed out, taking into account the actual
 * namespace not volatile prefixes.
 * @see NamespaceName
 */
public class ExpandedQName
   implements java.lang.Comparable {

   /**
    * Builds a prefixed name when a prefix number was recorded. Number 0 means no prefix, so only
    * the local part is returned. -1 means the name came from a namespace URI without a prefix.
    * Then "{Unknown}:" stands in unless the namespace is the first one cached.
    */
   public String getQName() {
      if (prefix_number != -1) {
         if (prefix_number == 0)
            return getLocalPart();
         return prefixCache.getString(prefix_number) +
                                 ":" + getLocalPart();
      } else {
         // isEmpty means the namespace number is 0, the first URI the cache numbered.
         if (namespace_name.isEmpty())
            return getLocalPart();
         return "{Unknown}:" + getLocalPart();
      }
   }

   /**
    * Retrieve the Namespace Name for this Qualified Name.
    */
   public NamespaceName getNamespaceName() {
      return namespace_name;
   }

   /**
    * Retrieve the Namespace URI for this Qualified Name.
    */
   public String getNamespaceURI() {
      return namespace_name.getString();
   }

   /**
    * Retrieve the Local Part for this Qualified Name.
    */
   public String getLocalPart() {
      return localPartCache.getString(local_part_number);
   }

   /**
    * Retrieve the Prefix for this Qualified Name.
    */
   public String getPrefix() {
      return (prefix_number == -1) ? null :
              prefixCache.getString(prefix_number);
   }

   /**
    * This value is used to distinguish between a ExpandedQName created
    * from a Node which has namespace context and one created from a String.
    */
   private int prefix_number = -1;

   /**
    * Leaves prefix_number at -1, so getPrefix returns null and getQName cannot show a real prefix.
    * A null namespace becomes UNKNOWN_NAMESPACE, not the empty namespace.
    */
   public ExpandedQName(String namespace, String local_part) {
      if (namespace == null) {
         namespace = UNKNOWN_NAMESPACE;
      }
      namespace_name = new NamespaceName(namespace);
      local_part_number = localPartCache.getNumber(local_part);
   }

   /**
    * Create a new ExpandedQName from a Namepsace Name and local part.
    */
   public ExpandedQName(NamespaceName namespace, String local_part) {
      namespace_name = namespace;
      local_part_number = localPartCache.getNumber(local_part);
   }

   /**
    * Splits the node name at its first colon. A colon at index 0 is not taken as a prefix
    * separator, so ":a" keeps prefix number 0 and its whole text as local part.
    */
   public ExpandedQName (Node fromNode) {
      String qname = fromNode.getNodeName();
      String prefix = "";
      int colon = qname.indexOf(':');
      if (colon > 0) {
         prefix = qname.substring (0, colon);
         prefix_number = prefixCache.getNumber(prefix);
      }
      else {
         prefix_number = 0;
      }
      // An unprefixed attribute is always in the null namespace, whatever default namespace is in
      // scope, so no lookup is done.
      if ((prefix_number == 0) &&
                   (fromNode.getNodeType() == Node.ATTRIBUTE_NODE)) {
         namespace_name = NamespaceName.NULL_NAMESPACE;
      }
      else {
         String namespace = DOMUtil.getURIforNSPrefix(prefix, fromNode);
         // With no binding found, a declared prefix maps to UNKNOWN_NAMESPACE, while an unprefixed
         // element falls back to the null namespace.
         if (namespace == null) {
            if (prefix_number != 0)
               namespace_name = new NamespaceName(UNKNOWN_NAMESPACE);
            else
               namespace_name = NamespaceName.NULL_NAMESPACE;
         }
         else {
            namespace_name = new NamespaceName(namespace);
         }
      }
      // colon is -1 only when there is no colon at all. For ":a" this takes substring(1), "a", as
      // the local part.
      local_part_number = localPartCache.getNumber(colon==-1 ?
                                  qname : qname.substring (colon+1,
                                                 qname.length()));
   }

   /**
    * Unlike the Node-only constructor, an unbound prefix here gives NULL_NAMESPACE rather than
    * UNKNOWN_NAMESPACE.
    */
   public ExpandedQName(String qname, Node fromNode) {
      String prefix = "";
      int colon = qname.indexOf(':');
      if (colon > 0) {
         prefix = qname.substring (0, colon);
         prefix_number = prefixCache.getNumber(prefix);
      }
      else {
         prefix_number = 0;
      }
      String namespace = DOMUtil.getURIforNSPrefix(prefix, fromNode);
      namespace_name = ((namespace == null) ? NamespaceName.NULL_NAMESPACE :
                                               new NamespaceName(namespace));
      local_part_number = localPartCache.getNumber(colon==-1 ?
                                  qname : qname.substring (colon+1,
                                                 qname.length()));
   }

   public ExpandedQName(String prefix, String localpart, Node fromNode) {
      prefix_number = prefixCache.getNumber(prefix);
      String namespace = DOMUtil.getURIforNSPrefix(prefix, fromNode);
      namespace_name = ((namespace == null) ? NamespaceName.NULL_NAMESPACE :
                                               new NamespaceName(namespace));
      local_part_number = localPartCache.getNumber(localpart);
   }

   /**
    * A null namespace becomes UNKNOWN_NAMESPACE, as in the two-argument String constructor.
    */
   public ExpandedQName(String namespace, String localpart, String prefix) {
      prefix_number = prefixCache.getNumber(prefix);
      if (namespace == null) {
         namespace = UNKNOWN_NAMESPACE;
      }
      namespace_name = new NamespaceName(namespace);
      local_part_number = localPartCache.getNumber(localpart);
   }

   /**
    * Create a new ExpandedQName from a Namepsace Name and local part.
    */
   public ExpandedQName(NamespaceName namespace, String localpart,
                                         String prefix) {
      prefix_number = prefixCache.getNumber(prefix);
      namespace_name = namespace;
      local_part_number = localPartCache.getNumber(localpart);
   }

   /**
    * Cached lazily, with 0 meaning not yet computed. A name whose real hash is 0 is recomputed on
    * every call.
    */
   int hash = 0;
   public int hashCode() {
      if (hash == 0) {
         // Both parts are cache numbers, so equal names give equal hashes. For namespace 3 and
         // local part 5 the hash is 3*5+5 = 20.
         hash = (namespace_name.hashCode()*local_part_number)+ local_part_number;
      }
      return hash;
   }

   /**
    * The prefix is left out, so names that differ only in prefix are equal.
    */
   public boolean equals(Object obj) {
      return (obj instanceof ExpandedQName) && (local_part_number ==
         ((ExpandedQName)obj).local_part_number) &&
         namespace_name.equals(((ExpandedQName)obj).namespace_name);
   }

   /**
    * Determine if two ExpandedQNames are equal.
    */
   public boolean equals(ExpandedQName obj) {
      return (local_part_number == obj.local_part_number) &&
                     namespace_name.equals(obj.namespace_name);
   }

   /**
    * Determine if the Namespace Names of two ExpandedQNames are equal.
    */
   public boolean namespaceNameEquals(ExpandedQName obj) {
      return namespace_name.equals(obj.namespace_name);
   }

   /**
    * Determine if the Namespace Name of this ExpandedQName is equal to a
    * supplied Namespace Name.
    * @param obj the Namespace Name to equality test
    */
   public boolean namespaceNameEquals(NamespaceName obj) {
      return namespace_name.equals(obj);
   }

   /**
    * Determine if the Namespace Name of this ExpandedQName is equal to a
    * supplied Namespace Name string.
    * @param obj the Namespace Name string to equality test
    */
   public boolean namespaceNameEquals(String obj) {
      return obj.equals(getNamespaceURI());
   }

   /**
    * Determine if the Local Parts of two ExpandedQNames are equal.
    */
   public boolean localPartEquals(ExpandedQName obj) {
      return (local_part_number == obj.local_part_number);
   }

   /**
    * Determine if the Local Part of a ExpandedQName is equal to a
    * supplied Local Part string.
    * @param obj the Local Part string to equality test
    */
   public boolean localPartEquals(String obj) {
      return getLocalPart().equals(obj);
   }

   /**
    * Orders by namespace cache number, not URI text, then by local part text. Any
    * non-ExpandedQName sorts after this one.
    */
   public int compareTo(Object obj) {
      if (!(obj instanceof ExpandedQName))
         return -1;
      int cmp = namespace_name.compareTo(((ExpandedQName)obj).namespace_name);
      if (cmp != 0)
         return cmp;
      return getLocalPart().compareTo(((ExpandedQName)obj).getLocalPart());
   }

   /**
    * The URI and local part are joined with no separator.
    */
   public String toString() {
      return namespace_name.getString() + getLocalPart();
   }

   // -- Private Members -----------------------------------------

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

   private int local_part_number;
   private NamespaceName namespace_name;

   private static final int CACHE_INITIAL_SIZE = 8;
   private static final int LOCAL_CACHE_INITIAL_SIZE = 128;

   /**
    * These caches are static and shared by every instance. Numbers stay valid only because equal
    * strings always get the same number.
    */
   @SuppressWarnings("unchecked")
private static StringCache prefixCache =
             new StringCache(new java.util.TreeMap(
                               new StringComparator()), CACHE_INITIAL_SIZE);

   @SuppressWarnings("unchecked")
private static StringCache localPartCache =
           new StringCache(new java.util.TreeMap(
                            new StringComparator()), LOCAL_CACHE_INITIAL_SIZE);
   public static final String UNKNOWN_NAMESPACE = "#{Unknown}#";
}
