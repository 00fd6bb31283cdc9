package com.novell.snapins.wanman;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.UniqueSPIException;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.emframe.dev.TaskContext;

import java.util.Properties;

public final class NCPServerLanArea
{
   private static final String LANAREAMEMBERSHIP = "WANMAN:LAN Area Membership";
   private static final String MEMBER = "Member";

   /**
    * This method will append this NCP Server to the member attribute of the
    * LAN AREA and delete it from the old one.
    */
   public static boolean syncWithLanArea(NSObject objEntry, String dnLanArea,
                                         Properties props, TaskContext context)
   {
      boolean success = true;
      NDSObjectAttribute objAttributeLAM = 
              (NDSObjectAttribute) objEntry.getAttribute(LANAREAMEMBERSHIP);
      NDSObjectAttribute objAttributeMember = null;
      String errTitleResKey = "WanmanSnapin.ErrTitle.LANAreaMembershipBacklink";
      String errBodyResKey = null;
      Object[] args = { null, null, null, null };
      NSObject obj = null;

      try 
      {

         ObjectEntry oeLocal = objEntry.getObjectEntry();
         NDSNamespace nds = (NDSNamespace) oeLocal.getObjectType().
                                                      getNamespace();
         // Get distinguishedName value component of local end point oE
         ValueComponent vcLocal = NDSSyntax.SYN_DIST_NAME.
                        createValueComponent(nds.getUnrootedName(oeLocal));
         // An empty membership value is treated the same as an absent one, so the attribute is
         // deleted from this server.
         if (objAttributeLAM != null && objAttributeLAM.toString().length() >0)
         {
            // Get the NS object for the LAN area and read its Member attribute
            ObjectEntry remotebase = nds.getObjectEntry(oeLocal.getRoot(),
                                                    objAttributeLAM.toString());
            obj = nds.getDetails(remotebase);

            objAttributeMember = 
               (NDSObjectAttribute) obj.getAttribute(MEMBER);
            // The LAN area has no Member attribute yet, so one is built from its schema definition
            // before the server's DN is added.
            if(objAttributeMember == null)
            {
              NDSAttributeDefinition attrDefMember = 
                        (NDSAttributeDefinition) nds.getAttributeDefinition(oeLocal,MEMBER);
              objAttributeMember = new NDSObjectAttribute(attrDefMember);
              objAttributeMember.addComponent(vcLocal);
              obj.addAttribute(objAttributeMember);
            }
            else // Add to existing values
            {
               // Adding a DN that is already present is expected to throw here; it is swallowed so
               // re-syncing an existing member is harmless.
               try
               {
                  objAttributeMember.addComponent(vcLocal);
               }
               catch (Exception ee)
               {
                  // duplicate attribute,ignore
               }
            }
             // Apply change to the NDS Directory entry of the LAN area
            nds.update(obj);
         }
         else  // No LAN area set, so delete the membership attribute
            // from this object
         {
            // This changes only the local object; nothing here calls nds.update for it.
            objEntry.deleteAttribute(LANAREAMEMBERSHIP);          
         }
         // Now let us delete it from the Old lan area object (unless that is still the server's LAN area)
         if (dnLanArea != null && !dnLanArea.equals("")
             && (objAttributeLAM == null || !dnLanArea.equalsIgnoreCase(objAttributeLAM.toString())))
         {
            // Get the NS object for the old lan area and read
            // all the values of its Member attribute
            ObjectEntry oldLocalbase = nds.getObjectEntry(oeLocal.
                                                     getRoot(),dnLanArea);
            obj = nds.getDetails(oldLocalbase);
            objAttributeMember = 
                 (NDSObjectAttribute) obj.getAttribute(MEMBER);
            // An old area with no Member attribute has nothing to remove, so no update is written.
            if(objAttributeMember != null)
            {
               objAttributeMember.removeComponent(vcLocal);
               nds.update(obj);
            }
            
         }
      }
      catch(SPIException e)
      {
         if (e instanceof UniqueSPIException)
         {
            // Error code -614 is treated as success with no message; any other unique SPI error is
            // reported.
            if (((UniqueSPIException) e).getErrorCode() == (-614))
               success = true;
            else
            {
               success = false;
               errBodyResKey = "WanmanSnapin.Err.Exception";
               args[0] = e.getLocalizedMessage();
            }
         }
         else
         {
            success = false;
            errBodyResKey = "WanmanSnapin.Err.Exception";
            args[0] = e.getLocalizedMessage();
         }
      }
      catch(NamespaceException ne)
      {
         success = false;
         errBodyResKey = "WanmanSnapin.Err.Exception";
         args[0] = ne.toString();
      }
      catch(SnapinVetoException se)
      {
         success = false;
         errBodyResKey = "WanmanSnapin.Err.Exception";
         args[0] = se.toString();
      }
      catch (ComponentCreationException e)
      {
         success = false;
         errBodyResKey = "WanmanSnapin.Err.Exception";
         args[0] = e.toString();
      }
      
      if(success == false)
      {
         // Always true whenever success is false; the check only guards against a null body key
         // reaching setErrorMsg.
         if (errBodyResKey != null)
         {
            WanmanUtil.setErrorMsg(props, errTitleResKey, errBodyResKey, args,
                                   context);
         }
      }

      return success;
   }   



}
