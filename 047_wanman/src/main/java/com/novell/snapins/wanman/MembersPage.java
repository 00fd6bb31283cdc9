package com.novell.snapins.wanman;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.RuntimePlugin;
import com.novell.emframe.dev.TaskContext;
import com.novell.webaccess.common.I18NServletRequest;

import java.util.Properties;
import java.util.Vector;

// Page code for the members page
// Inherits from WanmanPropertyPage for shared code and
// provides a delegate class for reading and writing the data.

public class MembersPage extends WanmanPropertyPage implements RuntimePlugin
{
   /**
    * Snapshot of the members as last read or applied; apply() diffs against it, so it must only be
    * replaced after a successful read or sync. Null means the page has not been shown yet.
    */
   private Vector m_initialMembers = null;


   /**
    * Determine when to show this page.  Show it when the
    * schema IS extended.
    */
   public boolean shouldShow(NSObject object, TaskContext context)
   {
      // Mirrors NoSchemaPage.shouldShow, so exactly one of the two pages is shown for a given
      // schema state.
      return WanmanUtil.isSchemaExtended(context);
   }




   /**
    * Read data from the namespace and populate and HTML session var
    * WITHOUT any processing.  Before calling the parent class's
    * execute method.
    * This method should throw an exception if it fails. The exception
    * will have user object which should have the language localized
    * strings that represent the title and body of the error page.
    */
   public void show(TaskContext context, Properties props)
                throws PageException
   {
      Vector oldData;

      // Initialize module if necessary
      if (!m_bInited)
      {
         // A failed init leaves m_bInited false, so the next show tries taskInit again.
         if (!taskInit(context, props))
         {
            throw new PageException(
               m_errProps.getProperty("GeneralMsg.MsgTitle"),
               m_errProps.getProperty("GeneralMsg.MsgBody"));
         }
      }

      // Read data into HTML session variables for delegate
      // to use when creating page.  We read data both into
      // HTML session vars which will be used to create page
      // and into an internal member var which is a copy of the
      // original data - the internal member var is not accessible
      // outside this instance, so it cannot be modified and
      // then be used during the save or apply.  This will give access
      // to the original data during save or apply without having
      // to do a new read first.

      try
      {
         // Only the first read becomes the baseline; later reads refresh the session vars but must
         // not overwrite it, or edits made since the last apply would be lost from the diff.
         if (null == m_initialMembers)
         {
            // For the first session of this page, read the data and
            // populate by reference m_initialMembers data.
            m_initialMembers = readData(context, props);
         }
         else
         {
            // For subsequent sessions, read data to populate the
            // session vars for page, but compare it to the original
            // read that is in m_initialMembers.
            oldData = readData(context, props);
         }

         // Now execute base class which will use the read data to generate
         // the page...
         super.show(context, props);
      }
      catch(PageException e1)
      {
         // readData has already set a detailed error message, so this branch only logs and
         // rethrows the generic one.
         m_debug.out(++m_int, "MembersPage.execute().PageException", e1.toString());
         Object [] objArray = { e1.toString() };
         throw new PageException(
            m_errProps.getProperty("GeneralMsg.MsgTitle"),
            m_errProps.getProperty("GeneralMsg.MsgBody"));
      }
      catch(Exception e)
      {
         // Any other failure has set no message yet, so one is set here before the generic page is
         // thrown.
         m_debug.out(++m_int, "MembersPage.execute().EXCEPTION", e.toString());
         Object [] objArray = { e.toString() };
         WanmanUtil.setErrorMsg(m_errProps, "WanmanSnapin.ErrTitle.CantExeServlet",
                               "WanmanSnapin.Err.Exception", objArray, context);
         throw new PageException(
            m_errProps.getProperty("GeneralMsg.MsgTitle"),
            m_errProps.getProperty("GeneralMsg.MsgBody"));
      }
   }




   /**
    * Tell base class to save data.
    */
   public void save(TaskContext context, Properties props)
            throws PageException
   {
      // saveData has already recorded the error text; this only turns a false result into the
      // exception the framework expects.
      boolean bSaveData = saveData(context, props);
      if (bSaveData == false)
      {
         throw new PageException(
            m_errProps.getProperty("GeneralMsg.MsgTitle"),
            m_errProps.getProperty("GeneralMsg.MsgBody"));
      }
   }


   /**
    * Save data figuring out what to add or remove.
    *
    */
   public void apply(TaskContext context, Properties props)
               throws PageException
   {
      // If the book has no directory object this is null; apply does not check for that case.
      NSObject obj = super.getDirPropertyBook().getNSObject();
      boolean success = true;
      LanAreaMembers delegate = new LanAreaMembers(obj, context, props);
      try
      {
         // Sync works out the adds and removes against the baseline. If m_initialMembers is null,
         // show() never ran for this instance.
         delegate.sync(m_initialMembers);
      }
      catch(SnapinVetoException e)
      {
         success = false;
         Object[] args = {e.toString()};
         WanmanUtil.setErrorMsg(m_errProps, "WanmanSnapin.ErrTitle.CantSaveAttrs",
                                "WanmanSnapin.Err.Exception", args, context);
      }
      catch(ComponentCreationException ccex)
      {
         success = false;
         Object[] args = {ccex.toString()};
         WanmanUtil.setErrorMsg(m_errProps, "WanmanSnapin.ErrTitle.CantSaveAttrs",
                                "WanmanSnapin.Err.Exception", args, context);
      }
      catch(SPIException spie)
      {
         success = false;
         Object[] args = {spie.getLocalizedMessage()};
         WanmanUtil.setErrorMsg(m_errProps, "WanmanSnapin.ErrTitle.CantSaveAttrs",
                                "WanmanSnapin.Err.Exception", args, context);
      }
      catch(NamespaceException nex)
      {
         success = false;
         Object[] args = {nex.toString()};
         WanmanUtil.setErrorMsg(m_errProps, "WanmanSnapin.ErrTitle.CantSaveAttrs",
                                "WanmanSnapin.Err.Exception", args, context);
      }
      // Every catch above sets the message first, so the exception only needs the generic title
      // and body.
      if (success == false)
      {
         throw new PageException(
            m_errProps.getProperty("GeneralMsg.MsgTitle"),
            m_errProps.getProperty("GeneralMsg.MsgBody"));
      }

      // Update our original copy of the members..
      // If this fails, report error
      try
      {
         // Re-read after a successful sync so that the next apply diffs against what the directory
         // now holds, not the old snapshot.
         m_initialMembers = delegate.readData();
      }
      catch(Exception e)
      {
         Object [] objArray = { e.toString() };
         WanmanUtil.setErrorMsg(m_errProps, "WanmanSnapin.ErrTitle.CantReadAttrs",
                                "WanmanSnapin.Err.Exception", objArray, context);
         throw new PageException(
            m_errProps.getProperty("GeneralMsg.MsgTitle"),
            m_errProps.getProperty("GeneralMsg.MsgBody"));
      }
   }




   /**
    * Read data from the namespace and populate emframe objects
    * before HTML is constructed.
    *
    * @return the members that were read
    */
   private Vector readData(TaskContext context, Properties props)
      throws PageException
   {
      boolean success = true;
      String errResKey = null;
      Vector members = null;
      // Sized for up to four message arguments, but only slot 0 is ever filled; the rest stay
      // null.
      Object [] objArray = { null, null, null, null };
      I18NServletRequest req = context.getHttpServletRequest();

      // Get the directory object that we are showing properties for.
      // This will be null if we are to show ONLY namespace properties.
      NSObject obj = super.getDirPropertyBook().getNSObject();

      // Starts empty rather than null so callers always get a Vector, though every failure path
      // throws instead of returning.
      members = new Vector();

      // First check to make sure real DN is stored, if not this is
      // a new object property page and we don't want it to show any
      // data but intruct the user to get things running..
      if (obj != null)
      {
         // Internal error - unexpected exception
         try
         {
            LanAreaMembers delegate = new LanAreaMembers(obj, context, props);
            members = delegate.readData();
            // Populate session vars from the read data object
            delegate.updateProperties(props);
         }
         catch(IncompatibleComponentException incex)
         {
            success = false;
            errResKey = "WanmanSnapin.Err.Exception";
            objArray[0] = incex.toString();
         }
         catch(Exception e)
         {
            success = false;
            errResKey = "WanmanSnapin.Err.Exception";
            objArray[0] = e.toString();
         }
      }
      else
      {
         // Inform user why we could not show properties
         success = false;
         // A null object gets its own message key; objArray stays all null because that message
         // takes no exception text.
         errResKey = "WanmanSnapin.Err.NoDN";
      }

      // Every failure throws, so a returned Vector always comes from a successful delegate read.
      if (false == success)
      {
         WanmanUtil.setErrorMsg(m_errProps, "WanmanSnapin.ErrTitle.CantReadAttrs",
                                errResKey, objArray, context);

         throw new PageException(
            m_errProps.getProperty("GeneralMsg.MsgTitle"),
            m_errProps.getProperty("GeneralMsg.MsgBody"));
      }

      return members;
   } // End of readData()




   /**
    * Save data to the namespace from emframe objects and session vars.
    *
    * @return true if successfull
    */
   private boolean saveData(TaskContext context, Properties props)
   {
      boolean success = true;
      String errResKey = null;
      Object [] objArray = { null, null, null, null };
      I18NServletRequest req = context.getHttpServletRequest();

      // Get the directory object that we are showing properties for.
      // This will be null if we are to show ONLY namespace properties.
      NSObject obj = super.getDirPropertyBook().getNSObject();

      // First check to make sure real DN is stored, if not this is
      // a new object property page and we don't want it to show any
      // data but intruct the user to get things running..
      if (obj != null)
      {
         // Internal error - unexpected exception
         try
         {
            LanAreaMembers delegate = new LanAreaMembers(obj, context, props);
            // The delegate can return false with no exception; errResKey then stays null and
            // setErrorMsg is called with a null body key.
            success = delegate.saveData(req);
         }
         catch(Exception e)
         {
            success = false;
            errResKey = "WanmanSnapin.Err.Exception";
            objArray[0] = e.toString();
         }
      }
      else
      {
         // Inform user why we could not show properties
         success = false;
         errResKey = "WanmanSnapin.Err.NoDN";
      }

      if (false == success)
      {
         WanmanUtil.setErrorMsg(m_errProps, "WanmanSnapin.ErrTitle.CantSaveAttrs",
                                errResKey, objArray, context);
      }

      return success;
   } // End of saveData()


} // End of MembersPage class
