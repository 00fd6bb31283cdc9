package com.novell.emframe.base;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

/**
 * Task that creates an rbsTask2 object in a given container
 * 
 * 
 */
public class CreateRbsTask extends Task {
  /**
   * Called by the framework to call task logic
   * 
   * returns true if everything was ok
   * 
   * @param context
   *          See javadoc for TaskContext
   * @param resultStrings
   *          Used to set variables that will be accessible to the .jsp file
   */

  public boolean execute(TaskContext context, Properties resultStrings) {

    // The nextState request parameter chooses the step: missing or "initialState" only shows the
    // page.
    HttpServletRequest req = context.getHttpServletRequest();
    String nextState = req.getParameter("nextState");
    
    if (nextState != null && nextState.equalsIgnoreCase("initialState")) {
      // just displaying initial page
      return true;
    }
    if (nextState == null) {
      return true;
    }
    
    // A state other than "createRbsTask" falls through and also returns true without changing
    // anything.
    if (nextState.equalsIgnoreCase("createRbsTask") ) {
      // create the object
      String strName = req.getParameter("name");
      String strContainer = req.getParameter("container");

      AuthenticationBroker broker = context.getAuthenticationBroker();
      ObjectEntry treeOE = (ObjectEntry) broker.getAPIObject("NDSNamespace");
      NDSNamespace defaultNamespace = (NDSNamespace) treeOE.getNamespace();
      
      ObjectEntry containerOE = null;
      try {
        // The container name is resolved against the tree entry from the authentication broker. A
        // lookup failure stops the task before any object is created.
        containerOE = defaultNamespace.getObjectEntry(treeOE, strContainer);      
      } catch (SPIException ss) {
        eMFrameUtils.setMessage("error",  "Error",  "Bad container", context);
        return false;
      }
      
      try {
        // Creates the object with class rbsTask2, named by its CN.
        DirUtils.createObject(containerOE, strName, "rbsTask2", "CN");
      } catch (NamespaceException ne) {
        eMFrameUtils.setMessage("error",  "Error",  "Creation failed", context);
        return false;
      } catch (SPIException ne) {
        eMFrameUtils.setMessage("error",  "Error",  "Creation failed", context);
        return false;
      } catch (SnapinVetoException ne) {
        eMFrameUtils.setMessage("error",  "Error",  "Creation failed", context);
        return false;
      }
      
      // Success - give result to user
      eMFrameUtils.setMessage("error",  "Success",  "Object created", context);

    } // end if createRbsTask
    
    return true;

  }

}
