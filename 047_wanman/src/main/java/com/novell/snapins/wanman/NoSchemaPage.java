package com.novell.snapins.wanman;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.NSObject;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.RuntimePlugin;
import com.novell.emframe.dev.TaskContext;

import java.util.Properties;

/**
 *  Page used to stop attempts to show property pages when schema has not been
 *  extended.
 */
public class NoSchemaPage extends WanmanPropertyPage implements RuntimePlugin
{
   /**
    * Inverse of MembersPage.shouldShow, so this page replaces the property pages until the schema
    * is extended.
    */
   public boolean shouldShow(NSObject object, TaskContext context)
   {
      // Show ONLY if schema not extended
      return !WanmanUtil.isSchemaExtended(context);
   }


   /**
    * Does nothing on purpose: the page only has to render its static template.
    */
   public void show(TaskContext context, Properties props)
                throws PageException
   {
   }


   /**
    * Nothing is saved while the schema is not extended.
    */
   public void save(TaskContext context, Properties props)
            throws PageException
   {
   }
}
