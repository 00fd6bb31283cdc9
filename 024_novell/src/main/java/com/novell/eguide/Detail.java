package com.novell.eguide;

import com.novell.eguide.ldap.Directory;
import com.novell.eguide.ldap.DirectoryGroup;
import com.novell.eguide.ldap.DirectoryObject;
import com.novell.eguide.ldap.SearchDetail;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

/**
 * Handles the detail view, edit, modify and update requests for one directory object, and reports
 * results through the SearchDetail callbacks. The permission flags are set per request by
 * checkAuthentication, so they only hold after execute has run.
 */
public class Detail extends BaseCommand implements SearchDetail, ServletConstants {
   private String m_sFileName = "detail";

   // Role-Based Services variables
   private boolean m_bAuthDir = false;
   private boolean m_bMyDN = false; // true if eGuide user is looking at himself
   private boolean m_bUserAdmin = false; // true if eGuide user has admin
   private boolean m_bAllowSelfAdmin = false;

   /**
    * Passed unchanged to every searchDetail call; a RecurseDN value other than "true" (case
    * ignored) turns it off.
    */
   private boolean m_bRecurse = true;

   /**
    * These are compared against the Action value with equals, so they are case-sensitive.
    * DETAIL_EDIT is never matched in doAction, so a request asking for it falls through to the
    * invalid-action error.
    */
   private String DETAIL = "Detail.get";
   private String DETAIL_EDIT = "DetailEdit";
   private String DETAIL_MODIFY = "DetailModify";
   private String DETAIL_UPDATE = "DetailUpdate";

   public Detail() {
   }

   public void execute(DirectoryGroup dGroup, Hashtable hashtable, HttpServletRequest request)
         throws Exception {
      super.execute(dGroup, hashtable, request);

      String filename = getRequiredCommandValue(hashtable, "stsh");
      if (filename != null)
         m_sFileName = filename; // Assign the stsh filename to the xml derivative file

      String recurse = getRequiredCommandValue(hashtable, "RecurseDN");
      if (recurse != null)
         m_bRecurse = Boolean.valueOf(recurse).booleanValue();

      String currentUser = m_servletUtil.getCommandValue(hashtable, "User.dn");
      if (currentUser == null)
         throw new Exception(m_servletUtil.getLocString(m_hParams, "MissingUserDN.Label"));

      String directoryName = m_servletUtil.getCommandValue(hashtable, "Directory.uid");
      if (directoryName == null)
         throw new Exception(m_servletUtil.getLocString(m_hParams, "MissingDirectoryUID.Label"));

      String objectName = getRequiredCommandValue(hashtable, "Object.uid");
      if (objectName == null)
         objectName = "USER";

      String action = m_servletUtil.getCommandValue(hashtable, "Action");

      // The tab menu is added before any authentication check, so even read-only and out-of-scope
      // requests get it.
      addDetailTabMenu(hashtable);

      // Must come before doDetails, because doDetails and allowEdit read the flags set here. If it
      // is skipped, every flag stays false and the request can only view.
      checkAuthentication(directoryName, objectName, currentUser); // Sets flags using authentication info

      doDetails(action, directoryName, objectName, currentUser);
   }

   /**
    * Admins may always edit. Anyone else may edit only when self-admin is enabled and the target
    * DN equals the user's own DN.
    */
   private boolean allowEdit() {
      if (m_bUserAdmin)
         return true; // super admin
      if ((!m_bUserAdmin) && (m_bAllowSelfAdmin) && (m_bMyDN))
         return true; // regular user trying to modify himself and selfadmin allowed
      return false; // everyone else is denied
   }

   public void doDetails(String action, String directoryName, String objectName, String currentUser)
         throws Exception {
      // Anonymous users, and users signed in to an unrelated directory, ignore the Action entirely
      // and get the read-only view.
      if ((isAuthenticated()) && (m_bAuthDir)) // if authenticated to same or trusted directory
      {
         addXMLKeyPair("UsingRBS", useRBS());
         if (!useRBS()) // using E.Dir, not RBS
         {
            if (allowEdit()) // allow editing a record if self-admin or have admin rights
               doAction(action, directoryName, objectName, currentUser);
            else { // self-admin but trying to modify anyone else
               String error = "eGuide will not allow you to edit this object.";
               // The error is shown only for actions other than Detail.get, so a plain view of a
               // record the user can't edit shows no complaint.
               doActionWithError(action, directoryName, objectName, currentUser, error);
            }
         } else // using RBS
         {
            debug("******** Using Role Based Services **********");
            if (checkRBSScope()) // Scopes ok, perform requested action
               doAction(action, directoryName, objectName, currentUser);
            else { // Not in scope, so perform limited action
               String error = "This object is out of scope, you do not have the rights to view or edit this object.";
               doActionWithError(action, directoryName, objectName, currentUser, error);
            }
         }
      } else
         getDetails(directoryName, objectName, currentUser);
   }

   private void doAction(String action, String directoryName, String objectName, String currentUser)
         throws Exception {
      // A null Action throws a NullPointerException here, not the localized invalid-action error.
      if (action.equals(DETAIL)) {
         // If autoEdit is set in the cfg file, then go directly in to an
         // editable details page.
         if (m_admin.isAutoEdit())
            getDetailModify(directoryName, objectName, currentUser);
         else
            getDetailEdit(directoryName, objectName, currentUser);
      } else if (action.equals(DETAIL_MODIFY))
         getDetailModify(directoryName, objectName, currentUser);
      else if (action.equals(DETAIL_UPDATE))
         getDetailUpdate(directoryName, objectName, currentUser);
      else
         throw new Exception(m_servletUtil.getLocString(m_hParams, "InvalidAction.Label"));
   }

   private void doActionWithError(String action, String directoryName, String objectName,
         String currentUser, String error) throws Exception {
      // A plain view request needs no error message; any edit-type request gets the message, then
      // falls back to the read-only view.
      if (!action.equals(DETAIL))
         addXMLKeyPair("Status.Error", error);
      getDetails(directoryName, objectName, currentUser); // Go back to the view details page
   }

   public void getDetails(String directoryName, String objectName, String currentUser)
         throws Exception {
      m_admin.incDailyDetailReadCount();

      boolean modify = false; // read-only mode

      addDetailLinks(false);

      m_directoryGroup
            .searchDetail(directoryName, objectName, currentUser, this, m_bRecurse, modify);
   }

   public void getDetailEdit(String directoryName, String objectName, String currentUser)
         throws Exception {
      m_admin.incDailyDetailReadCount();

      boolean modify = false; // read-only mode

      // The edit link decides nothing about access. The actual permission check happens again in
      // doDetails when the modify or update request arrives.
      if (useRBS()) // When RBS is enabled, the editable attributes decide whether the user
      // may modify the record.
      {
         Directory directory = m_directoryGroup.getDirectory(directoryName);
         String[] scopes = directory.getScopes(currentUser);
         com.novell.eguide.rbsext.RBSAttribute[] attribs = directory.getRBS().getEditableAttributes(scopes, objectName, m_bMyDN);
         // An empty array is the only case that hides the link; a null return would throw here.
         if (attribs.length != 0) // attributes found which means we grant update
            addDetailLinks(true);
         else
            addDetailLinks(false); // no edit link
      } else {
         // Without RBS the edit link is always offered.
         addDetailLinks(true);
      }

      m_directoryGroup
            .searchDetail(directoryName, objectName, currentUser, this, m_bRecurse, modify);
   }

   public void getDetailModify(String directoryName, String objectName, String currentUser)
         throws Exception {
      m_admin.incDailyDetailReadCount();

      boolean modify = true; // edit mode

      addDetailLinks(false);

      // The rendered form posts back with Action=DetailUpdate, which leads to getDetailUpdate.
      addXMLKeyPair("Action", DETAIL_UPDATE);
      m_directoryGroup
            .searchDetail(directoryName, objectName, currentUser, this, m_bRecurse, modify);
   }

   private void getDetailUpdate(String directoryName, String objectName, String currentUser)
         throws Exception {
      // The edit counter goes up before the update is tried, so failed updates are counted too.
      m_admin.incDailyEditCount();
      m_admin.incDailyDetailReadCount();

      Directory directory;
      boolean modify = false; // read-only mode

      // Any failure, including a missing object scheme, becomes a Status.Error entry instead of an
      // exception. The page still renders the re-read record below.
      try {
         addDetailLinks(true);

         directory = m_directoryGroup.getDirectory(directoryName);
         // The object scheme has to be set before updateAttributes, which works from the scheme
         // selected on the directory.
         if (!directory.setObjectScheme(objectName)) {
            throw new Exception(m_servletUtil.getLocString(m_hParams, "MissingObjectScheme.Label")
                  + " " + objectName);
         }
         directory.updateAttributes(currentUser, m_hParams);
         addXMLKeyPair("Status", m_servletUtil.getLocString(m_hParams,
               "AttributeUpdateSucceededLabel"));
      } catch (Exception e) {
         e.printStackTrace();
         addXMLKeyPair("Status.Error", m_servletUtil.getLocString(m_hParams,
               "AttributeUpdateFailedLabel")
               + ": " + e.getMessage());
      }
      addXMLKeyPair("ShowModifyLink", "true");
      m_directoryGroup
            .searchDetail(directoryName, objectName, currentUser, this, m_bRecurse, modify);
   }

   /**
    * objectType is not used; the match is made on the target name alone.
    */
   private void checkAuthentication(String targetNdsDirectory, String objectType /*
                         * (USER or GROUP)
                         */, String targetCn) {
      if (isAuthenticated()) {
         if ((targetNdsDirectory.equalsIgnoreCase(getAuthDirectoryName()))
               || (isAuthenticationGroupMember(targetNdsDirectory))) {
            m_bAuthDir = true;

            // Determine if eGuide user is an editing administrator.
            m_bUserAdmin = m_admin.isEditAdministrator(getMyDN());

            // Determine if selfadmin is enabled.
            m_bAllowSelfAdmin = m_admin.isSelfAdmin();

            // The DN comparison ignores case, so DNs that differ only in case count as the same
            // user.
            if (getMyDN().equalsIgnoreCase(targetCn))
               m_bMyDN = true;
         }
      }

   }

   //
   // SearchDetail Interface methods
   //
   public void startDetail() {
   }

   public void doDetail(DirectoryObject directoryObject) {
      directoryObject.setBrowserLocale(m_hParams);
      // Each object returned by the search is added as its own "detail" XML section, in the order
      // the search delivers them.
      String xmlData = directoryObject.toXML(false);
      addXMLSection("detail", xmlData);
   }

   public void endDetail() {
   }

   public String getFileName() {
      return m_sFileName;
   }

}
