package com.novell.emframe.dev.propertyBook;

import com.novell.emframe.dev.MContext;
import com.novell.emframe.dev.MTask;

//##################################################################################################
//
// MPropertyBook
//
//##################################################################################################

public class MPropertyBook extends MTask
{
   //-----------------------------------------------------------------------------------------------
   // Interface to super class MTask. These methods are meant to be overridden by this class
   //-----------------------------------------------------------------------------------------------

   public void execute(final MContext context)
   {
      
   }
}
