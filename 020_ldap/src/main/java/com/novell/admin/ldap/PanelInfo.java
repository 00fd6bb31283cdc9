/*
 * Bundles the per-request state a task panel needs: the servlet request, the task context, the
 * task and provider Properties, and the directory entries reached through the framework's
 * authentication broker. Construction, directly or through buildPanelInfo, runs
 * initializeDataMembers, which resolves the tree entry, then its namespace, then the authenticated
 * user, then that user's root, each from the one before. The error helpers share
 * m_requestProperties as their store. setError and setErrorMsg write a status of "Error" plus
 * message data, errorSet reads that status back, and clearError resets it.
 */
package com.novell.admin.ldap;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.jclient.NDSNamespaceImpl;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.webaccess.common.I18NServletRequest;

import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

public class PanelInfo
{
    // The current http (servlet) request
    public HttpServletRequest m_httpRequest;
    
    // The current task's context
    public TaskContext m_taskContext;
    
    // The current task's properties (passed to runtime plugins)
    public Properties m_requestProperties;
    
    // LDAP Properties file
    public Properties m_providerProperties;
    
    // EM Framework authentication broker
    public AuthenticationBroker m_authBroker;
    
    // NDSTree 
    public NDSNamespace m_ndsNS;
    /**
     * Entry returned by the broker for the key "NDSNamespace"; it is the source of both m_ndsNS
     * and m_userOE.
     */
    public ObjectEntry m_treeOE;
    /**
     * Authenticated identity in m_ndsNS for the tree entry; initialization allows it to be null
     * and then leaves m_rootOE null.
     */
    public ObjectEntry m_userOE;
    
    // The [Root] object under which the current session's tree
    // administration is taking place.
    public ObjectEntry m_rootOE;
    
    /**
     * Throws SPIException
     */
    public PanelInfo( HttpServletRequest taskRequest,
                      TaskContext taskContext,
                      Properties taskProperties,
                      Properties taskProvProperties )
    throws SPIException
    {
        // All fields are assigned here, and an SPIException from initialization propagates out, so
        // the caller gets no object.
        initializeDataMembers( taskRequest, taskContext,
                               taskProperties, taskProvProperties );
    }
    
    
    /**
     * Throws SPIException
     */
    static public PanelInfo buildPanelInfo( TaskContext taskContext,
                                            Properties taskProperties )
    throws SPIException
    {
        // The request and the provider properties both come from the context itself, so callers
        // only supply the task properties.
        PanelInfo panelInfo = new PanelInfo(
                     taskContext.getHttpServletRequest(),
                     taskContext,
                     taskProperties,
                     taskContext.geteMFrameConfigProperties() );
        return panelInfo;
    }
    
    /**
     * setGenErrException
     */
    static public void setGenErrException( Properties taskProperties,
                                           Throwable error,
                                           TaskContext taskContext )
    {
        // The "error" key set to "dev.GenErr" flags a generic error, and eMFrameUtils stores the
        // throwable's message on the context.
        taskProperties.put("error", "dev.GenErr");
        eMFrameUtils.setErrorMessage(error, taskContext);
    }
    
    ///////////////////////////////////////////////////////////////
    // PUBLIC INSTANCE METHODS
    ///////////////////////////////////////////////////////////////
    
    
    
    /**
     * clearError
     */
    public void clearError()
    {
        // Without request properties there is nowhere to record status, so clearing does nothing.
        if( null != m_requestProperties ) 
        {
            // Any status other than "Error" makes errorSet return false, so "LDAP.NoError" reads
            // as no error.
            m_requestProperties.put("LDAP.ErrorStatus", "LDAP.NoError");
            m_requestProperties.put("LDAP.ErrMsgVar", "");
        }
    }
    
    /**
     * closeTask
     */
    public void closeTask( Task task )
    {
        // Setting frameLevel to 1 marks the task as closing.
        if( null != m_requestProperties ) 
        {
            m_requestProperties.put( "Task.frameLevel", "1" );
        }
    }
    
    /**
     * errorSet
     */
    public boolean errorSet()
    {
        // With no request properties there can be no recorded error.
        if( null == m_requestProperties )
        {
            return false;
        }
        
        String errorStatus = (String)m_requestProperties.get("LDAP.ErrorStatus");
        // True only for a non-empty status equal to "Error" ignoring case; after setError("X")
        // this is true, and after clearError it is false.
        return (LDAPUtil.hasString(errorStatus) && errorStatus.equalsIgnoreCase("Error"));
    }
    
    
    /**
     * passAlong
     */
    public void passAlong(String key)
    {
        // The one-argument form publishes the parameter under its own name.
        passAlong(key, key);
    }
    public void passAlong(String inKey, String outKey)
    {
        if( null != m_httpRequest && null != m_requestProperties ) 
        {
            String value = m_httpRequest.getParameter(inKey);
            // A missing parameter is stored as "" because Properties, a Hashtable, rejects null
            // values.
            m_requestProperties.put( outKey, (null==value) ? "" : value );
        }
    }
    
    /**
     * setError
     */
    public void setError( String errMsgKey )
    {
        // A null array gives a patch count of 0, so only the key and status are written.
        setError(errMsgKey, (String[])null);
    }
    public void setError( String errMsgKey, String patchtext )
    {
        // Wraps the single text in a one-element array, so "LDAP.ErrMsgArgsVar" becomes "1".
        setError( errMsgKey, new String[]{patchtext} );
    }
    public void setErrorMsg( String errMsg )
    {
        // An empty or null message clears the error state instead of setting it.
        if( !LDAPUtil.hasString(errMsg) )
        {
            clearError();
            return;
        }
        // Stores literal message text under "LDAP.ErrMsg", whereas setError stores a message key
        // under "LDAP.ErrMsgVar".
        m_requestProperties.put("LDAP.ErrMsg", errMsg);
        m_requestProperties.put("LDAP.ErrorStatus", "Error");
    }
    public void setError( String errMsgKey, String[] patchtext )
    {
        // An empty or null key is treated as a request to clear the error.
        if( !LDAPUtil.hasString(errMsgKey) )
        {
            clearError();
            return;
        }
        
        if( null != m_requestProperties )
        {
            // Example: {"a", null} gives a count of 2, "LDAP.ErrMsgArgsVar"="2", "...Patch.0"="a"
            // and "...Patch.1"="".
            int patchCount = ( null == patchtext ) ? 0 : patchtext.length;
            m_requestProperties.put("LDAP.ErrMsgVar", errMsgKey);
            m_requestProperties.put("LDAP.ErrorStatus", "Error");
            m_requestProperties.put("LDAP.ErrMsgArgsVar",
                                    String.valueOf(patchCount) );
            for( int i=0; i<patchCount; i++ )
            {
                // Null entries become "" because Properties cannot hold null values.
                String token = ( null == patchtext[i] ) ? "" : patchtext[i];
                m_requestProperties.put("LDAP.ErrMsgVar.Patch."
                                        +Integer.toString(i), token );
            }
        }
    }
    
    /**
     * isTaskClosing
     */
    public boolean isTaskClosing( String operation, String panelSetID,
                                  Task currentTask )
    {
        // A null operation or panel set ID yields false without any string comparison.
        boolean closeTask = ( null != operation && null != panelSetID );
        if( closeTask )
        {
            // True only for operation "merge" with panel set "ldap.CreateWizClose", both compared
            // ignoring case.
            closeTask = operation.equalsIgnoreCase("merge")
                        && panelSetID.equalsIgnoreCase("ldap.CreateWizClose");
        }
        return closeTask;
    }
    
    
    /**
     * writeServletRequest
     */
    public void writeServletRequest( String key, String value )
    {
        if( null != m_httpRequest )
        {
            // Requires the request to be an I18NServletRequest; any other request type throws
            // ClassCastException here.
            I18NServletRequest i18nRequest =
                    (I18NServletRequest)m_httpRequest;
            i18nRequest.setParameter( key, value );
        }
    }
    
    
    ///////////////////////////////////////////////////////////////
    // PRIVATE INSTANCE METHODS
    ///////////////////////////////////////////////////////////////
    
    /**
     * initializeDatamembers
     */
    private void initializeDataMembers( HttpServletRequest taskRequest,
                                        TaskContext taskContext,
                                        Properties taskProperties,
                                        Properties taskProvProperties )
    throws SPIException
    {
        m_httpRequest = taskRequest;
        m_taskContext = taskContext;
        m_requestProperties = taskProperties;
        m_providerProperties = taskProvProperties;
        
        m_authBroker =
                taskContext.getAuthenticationBroker();
        
        // The broker must hold an ObjectEntry under "NDSNamespace"; the namespace and user lookups
        // below depend on it.
        m_treeOE =
                (ObjectEntry) this.m_authBroker.getAPIObject("NDSNamespace");
        m_ndsNS = (NDSNamespace) m_treeOE.getNamespace();
        m_userOE = m_ndsNS.getAuthenticatedIdentity(m_treeOE);
        
        // The root is taken from the authenticated user, so it is null whenever no identity was
        // found.
        m_rootOE = ( null == m_userOE ) ? null : m_userOE.getRoot();
        if( m_ndsNS != null && m_rootOE != null )
        {
            // The namespace is expected to be the jclient implementation
            NDSNamespaceImpl ndsNamespaceImpl = (NDSNamespaceImpl) m_ndsNS;
        }
    }
    
}        // End of Class PanelInfo
