/*
 * Gathers what one panel request needs: the servlet request, the task context, the request
 * properties and the framework's configuration properties. When asked to connect, construction
 * also attaches to the NDS tree and derives the authenticated user, its root and the default
 * server, and then it hands the finished object to DSM_EMBoxAccess.setHttpPort. The other methods
 * write into the request properties under fixed keys, covering error status with numbered message
 * patches, copied request parameters and a task frame level.
 */
package com.novell.admin.dsmerge;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.jclient.NDSNamespaceImpl;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.webaccess.common.I18NServletRequest;

import java.util.Hashtable;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

public class DSM_PanelInfo
{
   public  AuthenticationBroker
                           m_authBroker;
   /**
    * True only when construction was asked to connect and the task context did not report being
    * disconnected; when it is false, the tree, namespace, user, root and default-server entries
    * stay null.
    */
   public  boolean         m_isConnected;
   public  HttpServletRequest
                           m_httpRequest;
   public  NDSNamespace    m_ndsNS;
   public  ObjectEntry     m_defaultServerOE;
   public  ObjectEntry     m_rootOE;
   public  ObjectEntry     m_treeOE;
   public  ObjectEntry     m_userOE;
   public  Properties      m_providerProperties;
   public  Properties      m_requestProperties;
   /**
    * Never null after construction: the default server's DN and address are empty strings when the
    * panel is unconnected or the lookup found nothing.
    */
   public  String          m_defaultServerDN;
   public  String          m_defaultServerIPA;
   public  TaskContext     m_taskContext;
   //
   public DSM_PanelInfo
      (  HttpServletRequest
                  httpRequest,
         TaskContext          taskContext,
         Properties           requestProperties,
         Properties           providerProperties,
         boolean              connect
      )
      throws SPIException
   {
      initializeDataMembers(httpRequest, taskContext, requestProperties, providerProperties, connect);
      // Runs after every field is set, because it receives this whole object.
      DSM_EMBoxAccess
         .setHttpPort(this);
   }
   public void
      addHistory
      (  ObjectEntry   history
      )
   {
      if ( null != m_taskContext )
         m_taskContext.addToHistory(history);
      return;
   }
   public void
      addHistory
      (  String         panelLabel,
         String         panelPath
      )
   {
      if ( null != m_taskContext )
         m_taskContext.addToHistory(panelLabel, panelPath);
      return;
   }
   public static DSM_PanelInfo
      buildPanelInfo
      (  TaskContext    taskContext,
         Properties     requestProperties
      )
      throws SPIException
   {
      // The two-argument form always tries to connect.
      return buildPanelInfo(taskContext, requestProperties, true);
   }
   public static DSM_PanelInfo
      buildPanelInfo
      (  TaskContext    taskContext,
         Properties     requestProperties,
         boolean        connect
      )
      throws SPIException
   {
      // The servlet request and the configuration properties both come from the task context,
      // which must be non-null.
      return( new DSM_PanelInfo( taskContext.getHttpServletRequest(), taskContext, requestProperties, taskContext.geteMFrameConfigProperties(), connect) );
   }
   public void
      clearError()
   {
      if (  null != m_requestProperties )
      {
         // A "NoError" status with an empty message id is the cleared state that errorSet reads as
         // false; patch keys are left in place.
         m_requestProperties.put("DSMerge.Error.Status", "NoError");
         m_requestProperties.put("DSMerge.Error.ErrorMsgID", "");
      }
      return;
   }
   public void
      closeTask
      (  Task task
      )
   {
      // The task is flagged complete even when there are no request properties; task must be
      // non-null.
      task.taskCompleteFlag = true;
      if (  null != m_requestProperties )
      {
         m_requestProperties.put("Task.frameLevel", "1");
      }
      return;
   }
   public boolean
      errorSet()
   {
      // Return true if an error has been set.
      //
      if (  null == m_requestProperties )
         return false;
      String
         errorStatus =
            (String)m_requestProperties.get("DSMerge.Error.Status");
      // Only a status of "Error", in any case, counts; "NoError" or a missing or empty status
      // gives false.
      return (  DSM_Util.hasString(errorStatus) &&
                errorStatus.equalsIgnoreCase(
                "Error")
             );
   }
   public boolean
      isTaskClosing
      (  String         task,
         String         action,
         Task           parent
      )
   {
      // Return true if a task is finished it's job.
      //
      boolean
         answer =
            (  null != task &&
               null != action
            );
      // True only for task "merge" with action "*Dummy*", both compared ignoring case, so "Merge"
      // with "*dummy*" gives true and a null for either gives false.
      if (  answer )
         answer =
               task.equalsIgnoreCase("merge")
            && action.equalsIgnoreCase("*Dummy*")
            ;
      return answer;
   }
   public static Hashtable
      getSessionCache
      (  DSM_PanelInfo     panelInfo
      )
   {
      // Returns null when the panel info or its task context is null, so callers must check before
      // use.
      return
         (  (  null == panelInfo             ||
               null == panelInfo.m_taskContext
            )
            ? null
            : panelInfo.m_taskContext.getSessionCache()
         );
   }
   public String
      passAlong
      (  String         name
      )
   {
      // The parameter is stored under its own name.
      return passAlong(name, name);
   }
   public String
      passAlong
      (  String         name,
         String         alias
      )
   {
      // Copy the named servlet request parameter into the request
      // properties under alias.
      //
      String   value = null;
      if(  null != m_httpRequest &&
           null != m_requestProperties
        )
      {
         value = m_httpRequest.getParameter(name);
         // A missing parameter is stored as an empty string, so the alias key always exists
         // afterwards; the return value is null only when there is no request or no property set.
         if(  null == value  ) value = "";
         m_requestProperties.put(alias, value);
      }
      return(  value  );
   }
   public String
      passAlongIfExists
      (  String         name
      )
   {
      return passAlongIfExists(name, name);
   }
   public String
      passAlongIfExists
      (  String         name,
         String         alias
      )
   {
      // Copy the named servlet request parameter into the request
      // properties under alias, but only if the request has one.
      //
      String   value = null;
      if(  null != m_httpRequest &&
           null != m_requestProperties
        )
      {
         value = m_httpRequest.getParameter(name);
         // Null or empty values are neither stored nor allowed to erase an earlier value under
         // alias, but the raw value, which may be null or empty, is still returned.
         if(  DSM_Util.hasString(value)  )
            m_requestProperties.put(alias, value);
      }
      return(  value  );
   }
   public void
      setError
      (  String         msgId
      )
   {
      // The cast selects the array overload, which treats null as zero patches.
      setError(msgId, (String[])null);
   }
   public void
      setError
      (  String         msgId,
         String         patch1
      )
   {
      setError(msgId, (new String[]{patch1}));
   }
   public void
      setError
      (  String         msgId,
         String[]       patches
      )
   {
      // Set Error within request properties.
      //
      // Having an empty string or null msgId means no Error.
      //
      if (  !DSM_Util.hasString(msgId)
         )
      {
         // A null or empty id clears the error instead of setting one.
         clearError();
         return;
      }
      if (  null != m_requestProperties
         )
      {
         int
            patchCount =
               ( null == patches ? 0 : patches.length );
         String
            patch;
         m_requestProperties.put("DSMerge.Error.ErrorMsgID",
                                                  msgId);
            m_requestProperties.put("DSMerge.Error.Status",
                                    "Error");
            // Readers should rely on this count, because patch keys left by an earlier, longer
            // error are not removed; setError("X", "a"), for example, writes ErrorMsgID "X",
            // Status "Error", Patches "1" and Patch.0 "a".
            m_requestProperties.put("DSMerge.Error.Patches",
                                    new Integer(patchCount).toString());
         for(  int   index = 0; index < patchCount; index++  )
         {
            patch = patches[index];
            // Null patches become empty strings because Properties, as a Hashtable, rejects null
            // values.
            if(  null == patch  ) patch = "";
            m_requestProperties.put(
                                    "DSMerge.Error.Patch." +
                                    new Integer(index).toString(),
                                    patch);
         }
      }
      return;
   }
   public static void
      setGenErrException
      (  Properties        properties,
         Throwable         exc,
         TaskContext       taskContext
      )
   {
      // Put a generic error into the properties and report the exception.
      //
      properties.put("error", "dev.GenErr");
      // The fixed key "error" is set to "dev.GenErr" and the exception itself is reported through
      // eMFrameUtils with the task context; properties must be non-null.
      eMFrameUtils.setErrorMessage(exc, taskContext);
   }
   public void
      writeServletRequest
      (  String         name,
         String         value
      )
   {
      // The request must be an I18NServletRequest, or the cast throws ClassCastException.
      if ( null != m_httpRequest )
      {
         ((I18NServletRequest)m_httpRequest).setParameter
            (  name, value
            );
      }
      return;
   }
   // Private Methods
   //
   private void
      initializeDataMembers
      (  HttpServletRequest
                  httpRequest,
         TaskContext          taskContext,
         Properties           requestProperties,
         Properties           providerProperties,
         boolean              connect
      )
      throws SPIException
   {
      m_httpRequest        = httpRequest;
      m_taskContext        = taskContext;
      m_requestProperties  = requestProperties;
      m_providerProperties = providerProperties;
      // The task context is dereferenced here, so a null task context makes construction fail.
      m_authBroker         = m_taskContext.getAuthenticationBroker();
                             // Is this connected to the tree (heuristic)?
                             //
      m_isConnected        =
            (  connect     &&
               !m_taskContext.isDisconnected()
            );
      // Get NDS acces
      //
      if (  m_isConnected  )
      {
         // The tree entry comes from the authentication broker's "NDSNamespace" API object, and
         // the namespace, user, root and default server are then derived from it in turn.
         m_treeOE    =
            (ObjectEntry)m_authBroker.getAPIObject("NDSNamespace");
         m_ndsNS     = (NDSNamespace)m_treeOE.getNamespace();
         m_userOE    = m_ndsNS.getAuthenticatedIdentity(m_treeOE);
         // A null user leaves the root null, which skips the default-server lookup below.
         m_rootOE    = null == m_userOE ? null : m_userOE.getRoot();
         if(   null != m_ndsNS &&
               null != m_rootOE
           )
         {
            NDSNamespaceImpl
               ndsNSI =
                  (NDSNamespaceImpl)m_ndsNS;
            // The namespace, cast to NDSNamespaceImpl, supplies the DN and IP address of the
            // default server for the root.
            m_defaultServerDN  =
               ndsNSI.getDefaultServerDN(m_rootOE);
            m_defaultServerIPA =
               ndsNSI.getDefaultIpAddress(m_rootOE);
            // The server's object entry is looked up only when a DN came back.
            if (  DSM_Util.hasString(m_defaultServerDN)
               )
               m_defaultServerOE =
                  DSM_DSUtil.getOEFromDN(m_ndsNS, m_defaultServerDN)
                  ;
         }
      }
      // Missing values become empty strings, so callers can use them without null checks.
      if(  null == m_defaultServerIPA  ) m_defaultServerIPA = "";
      if(  null == m_defaultServerDN   ) m_defaultServerDN  = "";
      return;
   }
}
