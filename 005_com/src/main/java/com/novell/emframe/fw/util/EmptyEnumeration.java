/*
 * An Enumeration with no elements: hasMoreElements always returns false and nextElement always
 * throws NoSuchElementException.
 */
package com.novell.emframe.fw.util;

import java.util.Enumeration;
import java.util.NoSuchElementException;

public class EmptyEnumeration implements Enumeration {

   public EmptyEnumeration(){}

   public boolean hasMoreElements() {
      return false;
   }

   public Object nextElement()
   {
      throw new NoSuchElementException("No such element.");
   }

}
