package com.novell.xml.util;

import java.util.ArrayList;
import java.util.List;

/**
 * This is a stack of Namespace Name and Namespace Prefix pairs. The
 * Stack can have pairs pushed and popped. Entries can also be randomly
 * accessed but cannot be removed.
 */
public class NamespaceStack {

  /**
   * Creates a new NamespaceStack object with the xml namespace prefix
   * pair already added.
   */
   @SuppressWarnings("unchecked")
public NamespaceStack() {
      // The parallel lists hold the same index for each prefix and its namespace. end is their
      // logical length.
      namespaceList = new ArrayList (16);
      prefixList = new ArrayList (16);
      // Each push stores two ints (top, end), so 32 slots hold 16 nested levels.
      pointerStack = new int[32];
      pointerStackSize = 32;
      stackTop = 0;
      top = end = 0;
      add("xml", NamespaceName.XML_NAMESPACE);
   }

   /**
    * Records the current length of the stack for later popping to.
    * Pushes an unspecified number of items onto the stack that will be
    * removed automatically when pop is called.
    */
   public void push() {
      // stackTop grows by 2 and starts even, so checking for equality is enough to grow the array
      // before both writes.
      if (stackTop == pointerStackSize) {
         int newStack[] = new int[pointerStackSize*2];
         System.arraycopy(pointerStack, 0, newStack, 0, pointerStackSize);
         pointerStack = newStack;
         pointerStackSize = pointerStackSize*2;
      }
      pointerStack[stackTop++] = top;
      pointerStack[stackTop++] = end;
   }

   /**
    * Removes all positions after the position saved on the top of the
    * Position Stack by the most recent call to push.
    */
   public void pop() {
      // Popped in reverse order of push. pop without a matching push underflows the array.
      end = pointerStack[--stackTop];
      top = pointerStack[--stackTop];

      // Entries added since the matching push are trimmed from the end of the lists.
      while (end < namespaceList.size()) {
         namespaceList.remove(namespaceList.size()-1);
         prefixList.remove(prefixList.size()-1);
      }
   }

   /**
    * Adds an prefix and namespace name pair into the collection of
    * those pairs. If the pair already already exists in the collection
    * then it returns false.
    */
   public boolean add(String prefix, NamespaceName namespace) {
      // Only an exact repeat of prefix and namespace is rejected. Rebinding a prefix to another
      // namespace is added and shadows the older entry.
      for (int i = end-1; i >= 0; i--) {
         if (prefix.equals((String)prefixList.get(i)) &&
                        namespace.equals((NamespaceName)namespaceList.get(i)))
            return false;
      }
      prefixList.add(prefix);
      namespaceList.add(namespace);
      end += 1;
      return true;
   }

   /**
    * Given an Prefix, Namespace pair placed on the stack already.
    * @return The found Namespace Name
    */
   public NamespaceName getNamespaceName(String prefix) {
      // Searches from newest to oldest, so the innermost binding wins.
      for (int i = end-1; i >= 0; i--) {
         if (prefix.equals((String)prefixList.get(i)))
            return (NamespaceName)namespaceList.get(i);
      }
      // The NULL_NAMESPACE is interpreted by the Qualified Name class
      // to be the null namespace prefix of "".
      return (prefix.length()==0) ? NamespaceName.NULL_NAMESPACE : null;
   }

   // -- Private Members -----------------------------------------

   private final List/*<NamespaceName>*/ namespaceList;
   private final List/*<String>*/ prefixList;
   private int[] pointerStack;
   private int pointerStackSize,
               stackTop,
               top,
               end;
}
