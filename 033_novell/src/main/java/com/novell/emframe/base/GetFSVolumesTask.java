package com.novell.emframe.base;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

/**
 * Retrieves the NetWare volume names of a file server
 */
public class GetFSVolumesTask extends Task {
   private static final long serialVersionUID = 1L;
   HttpServletRequest req;
   TaskContext context;
   Properties m_resultStrings;
   private ObjectEntry HostServerOE;

   /** Namespace handle */
   private NDSNamespace namespace;

   /**
    * Retrieves the FS volume list
    *
    *  @param resultStrings receives the packed volume list or an error message
    */
   public boolean execute(TaskContext context, Properties resultStrings)
   {
      this.context = context;
      m_resultStrings = resultStrings;

      // Get the valid parameters from the request...
      req = context.getRequest();

      // The parameter is used unchecked; a missing or unknown name surfaces from the lookup and is
      // reported through the general catch below.
      String HostServerStr = req.getParameter("HostServerObject");

      try
      {
         // Get the namespace handle
         AuthenticationBroker broker = context.getAuthenticationBroker();
         ObjectEntry treeOE = (ObjectEntry)broker.getAPIObject("NDSNamespace");
         namespace = (NDSNamespace)treeOE.getNamespace();

         // Get the host server objectEntry from the tree...
         HostServerOE = namespace.getObjectEntry(HostServerStr);

         // Is the object of the correct type?
         String objType = HostServerOE.getObjectType().getName();
         // Only the exact type name is accepted here, so a subtype of NCP Server is refused.
         if (!objType.equals("NCP Server"))  //this must be the system type!!
         {
            String errMsg = eMFrameUtils.getLocalizedString("BaseResources",
                                             "Common.NotANCPServer", context);
            errMsg = eMFrameUtils.formatMessage(errMsg, new String[] {HostServerStr});
            // Thrown inside the try so the general catch puts the localized text under
            // FSVolumesError and returns false.
            throw new Exception(errMsg);
         }

         // Get the volume list on this server
         String[] FSVolumes = namespace.getVolumesOnServer(HostServerOE);

         // Set the results into the Properties set.
         m_resultStrings.put("FSVolumes", eMFrameUtils.pack(FSVolumes, context));

      } catch (SPIException spiex) {
         // error is -251 when no volumes are found
         if(spiex.getErrorCode() == -251)
         {
            String errMsg = eMFrameUtils.getLocalizedString("BaseResources",
                                                   "Common.NoVolumes", context);
            errMsg = eMFrameUtils.formatMessage(errMsg, new String[] {HostServerStr});
            resultStrings.put("FSVolumesError", errMsg);
         } else
            resultStrings.put("FSVolumesError", spiex.getLocalizedMessage());

         // An SPI failure still falls through to return true; callers must look for FSVolumesError
         // rather than rely on the result.
         D.log(spiex);

      } catch (Throwable t) {

         // Any other failure, including the type check above, reports the message and returns
         // false.
         resultStrings.put("FSVolumesError", t.getLocalizedMessage());
         D.log(t);
         return false;
      }

      return true;
   }
}
