/*
 * Writes debug values to standard output, one line per value, and prints arrays, enumerations and
 * iterators element by element. Throwables are printed as stack traces. Every method is static and
 * no state is shared between calls.
 */
package com.novell.admin.dsmerge;

import java.util.Enumeration;
import java.util.Iterator;

public class Printer 
{
   static public void print(Object object)
   {
      // A null object throws NullPointerException here, whereas print(String) below prints "null"
      // through string concatenation.
      System.out.println(object.toString());
   }
   
   static public void print(int value)
   {
      System.out.println("" + value);
   }
   
   static public void print(float value)
   {
      System.out.println("" + value);
   }
   
   static public void print(long value)
   {
      System.out.println("" + value);
   }
   
   static public void print(double value)
   {
      System.out.println("" + value);
   }
   
   static public void print(short value)
   {
      System.out.println("" + value);
   }
   
   static public void print(byte value)
   {
      System.out.println("" + value);
   }
   
   static public void print(char value)
   {
      System.out.println("" + value);
   }
   
   static public void print(String value)
   {
      System.out.println("" + value);
   }
   
   static public void print(Throwable throwable)
   {
      // printStackTrace writes to standard error, not standard output.
      throwable.printStackTrace();
   }
   
   static public void print(Object[] objects)
   {
      // An empty array prints the array object's own toString text, so the call still leaves a
      // line; otherwise each element is written as "Array[i] value".
      if (objects.length == 0)
         print(objects.toString());
         
      for (int i = 0; i < objects.length; i++)
         System.out.println("Array[" + i + "] " + objects[i]);         
   }

   static public void print(Enumeration objects)
   {
      // The enumeration is consumed and has no elements left afterwards.
      while (objects.hasMoreElements())
         System.out.println(objects.nextElement());
   }
   
   static public void print(Iterator objects)
   {
      // The iterator is consumed in the same way and cannot be reused.
      while (objects.hasNext())
         System.out.println(objects.next());
   }
}
