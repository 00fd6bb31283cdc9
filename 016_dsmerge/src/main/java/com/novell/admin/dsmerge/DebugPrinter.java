package com.novell.admin.dsmerge;

import java.util.Enumeration;
import java.util.Iterator;

public class DebugPrinter extends Printer
{
   /**
    * Static methods are hidden, not overridden, so the class named at the call site decides
    * whether output appears.
    */
   static public void print(Object object)
   {
   }
   
   static public void print(int value)
   {
   }
   
   static public void print(float value)
   {
   }
   
   static public void print(long value)
   {
   }
   
   static public void print(double value)
   {
   }
   
   static public void print(short value)
   {
   }
   
   static public void print(byte value)
   {
   }
   
   static public void print(char value)
   {
   }
   
   static public void print(String value)
   {
   }
   
   static public void print(Throwable throwable)
   {
   }
   
   static public void print(Object[] objects)
   {
   }
   
   static public void print(Enumeration objects)
   {
   }

   static public void print(Iterator objects)
   {
   }

}
