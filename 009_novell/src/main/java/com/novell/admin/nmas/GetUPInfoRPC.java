/*
 * Reads the eDir$target request parameter, resolves it in the NDS namespace and finds the password
 * policy that governs it, then writes the policy's universal password flags as "true"/"false"
 * strings into the JSP properties. The tree root is checked against the policy named by the Login
 * Policy object; any other object uses its own nspmPasswordPolicyDN, then its partition root's,
 * then the Login Policy's. execute must run first, because every helper reads m_context. Lookup
 * errors while querying flags yield 0, so both flags are reported false.
 */
package com.novell.admin.nmas;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.LongValue;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.PartitionService;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameFactory;
import com.novell.nps.gadgetManager.BaseGadgetInstance;

import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

/**
* Reports the universal password policy flags that apply to the object named by eDir$target.
*/
public class GetUPInfoRPC extends BaseGadgetInstance
{
    /**
     * Replaced on every execute call; the query helpers read it to fetch the tree entry from the
     * authentication broker again.
     */
    private TaskContext m_context;

    /**
     * Overwritten on each execute call with the eDir$target parameter and echoed back to the JSP
     * under the same key.
     */
    private String m_targetName = "";

    // Policy Flags
    private static final int UP_FLAG_ON = 0x00000100;
    /**
     * Bit masks tested against nspmConfigurationOptions; for example, flags 0x104 (260) give
     * UPEnabled and UPDisableSimple both true, while flags 4 give only UPDisableSimple true.
     */
    private static final int UP_FLAG_NO_SYNC_SIMPLE = 4;

    /**
    * executes the call
    */
    public void execute( HttpServletRequest request)
    {
        // check for null request object
        if( null==request)
            return;

        // create fresh taskcontext for current request object
        m_context = eMFrameFactory.createTaskContext( request, this);

        // Set up the properties and stylesheet for the JSP output
        m_JSPDataObject = new Properties();

        // only proceed if next state is absent or "queryUPFlag"
        String nextState = request.getParameter( "nextState");
        // The comparison ignores case, so "QUERYUPFLAG" also proceeds; any other value returns
        // with empty properties and no stylesheet set.
        if( nextState!=null &&
            !nextState.equalsIgnoreCase( "queryUPFlag"))
        {
            return;
        }

        m_targetName = request.getParameter( "eDir$target");

        // First, we need to reconstruct the Namespace object.
        // we will need to get the objects for the Container targets.
        AuthenticationBroker broker = m_context.getAuthenticationBroker();
        ObjectEntry treeOE = (ObjectEntry) broker.getAPIObject( "NDSNamespace");
        ObjectEntry targetOE = null;
        NDSNamespace namespace = (NDSNamespace) treeOE.getNamespace();
        try
        {
            // Throws SPIException when the name does not resolve, which leads to the unknownObject
            // reply instead of a flag query.
            targetOE = namespace.getObjectEntry( treeOE, m_targetName);
        }
        catch(SPIException e)
        {
            // Sends the marker "unknownObject" in place of true/false and leaves UPDisableSimple
            // unset.
            m_JSPDataObject.put( "UPEnabled", "unknownObject");
            m_JSPDataObject.put( "eDir$target", m_targetName);
            setModuleStylesheet( "NMAS/GetUPInfoRPC.jsp");
            return;
        }
        // Reached only after the target resolved, so history receives a real entry.
        m_context.addToHistory( targetOE);

        // get flags for target
        int tmpFlags = queryUPFlag( namespace, targetOE);

        // check if flags contain valid flag
        m_JSPDataObject.put( "UPEnabled",
            ((tmpFlags&UP_FLAG_ON) == UP_FLAG_ON)
            ?"true":"false");

        // Decided independently of UPEnabled, so it can be "true" even when the enable bit is
        // clear.
        m_JSPDataObject.put( "UPDisableSimple",
            ((tmpFlags&UP_FLAG_NO_SYNC_SIMPLE) == UP_FLAG_NO_SYNC_SIMPLE)
            ?"true":"false");

        m_JSPDataObject.put( "eDir$target", m_targetName);

        // Set up the style sheet
        setModuleStylesheet( "NMAS/GetUPInfoRPC.jsp");
    }

    private int queryUPFlag( NDSNamespace namespace, ObjectEntry targetOE)
    {
        int rVal = 0;
        // A null entry yields 0, which reports both flags as false.
        if( null==targetOE)
            return rVal;

        try
        {
            AuthenticationBroker broker = m_context.getAuthenticationBroker();
            ObjectEntry treeOE = (ObjectEntry) broker.getAPIObject( "NDSNamespace");
            String treeName = treeOE.getName();
            // The tree root is detected by name equality with the broker's tree entry; a match
            // skips the container and partition lookups.
            if( targetOE.getName().equals( treeName))
            {
                rVal = queryTreeRoot();
            }
            else
            {
                rVal = queryContainer( namespace, targetOE);
            }
        }
        catch(SPIException e)
        {
        }

        // Any SPIException from the helpers is caught above, and rVal stays 0 because it is
        // assigned only when a helper returns.
        return rVal;
    }

    private int queryTreeRoot()
    throws SPIException
    {
        int rVal = 0;
        // Look up the login policy object
        AuthenticationBroker broker = m_context.getAuthenticationBroker();
        ObjectEntry treeOE = (ObjectEntry) broker.getAPIObject( "NDSNamespace");
        ObjectEntry targetOE = null;
        NDSNamespace namespace = (NDSNamespace) treeOE.getNamespace();
        // The Login Policy is looked up by this fixed name under the tree entry; the method's own
        // SPIExceptions propagate to queryUPFlag.
        targetOE = namespace.getObjectEntry( treeOE, "Login Policy.Security");

        // get the password policy.
        NSObject nsObj = namespace.getDetails( targetOE);
        ObjectAttribute dnAttr = nsObj.getAttribute( "nspmPasswordPolicyDN");
        if( null != dnAttr)
        {
            // Only the first value of the attribute is used, cast as a StringValue and treated as
            // the policy object's name.
            String tmpName = ((StringValue) dnAttr.getValueComponents().nextElement()).getValue();
            ObjectEntry policyOE = namespace.getObjectEntry( treeOE, tmpName);

            NSObject policyObj = namespace.getDetails( policyOE);
            ObjectAttribute flagAttr = policyObj.getAttribute( "nspmConfigurationOptions");
            if( null != flagAttr)
            {
                // intValue keeps the low 32 bits, which still hold both mask bits.
                Long flags = ((LongValue) flagAttr.getValueComponents().nextElement()).getLongValue();
                rVal = flags.intValue();
            }
        }
        return rVal;
    }

    private int queryContainer( NDSNamespace namespace, ObjectEntry targetOE)
    throws SPIException
    {
        int rVal = 0;
        AuthenticationBroker broker = m_context.getAuthenticationBroker();
        ObjectEntry treeOE = (ObjectEntry) broker.getAPIObject( "NDSNamespace");

        NSObject nsObj = namespace.getDetails( targetOE);
        ObjectAttribute dnAttr = nsObj.getAttribute( "nspmPasswordPolicyDN");
        // If the attribute exists but the policy has no nspmConfigurationOptions, the result is 0
        // and there is no fallback to the partition.
        if( null != dnAttr)
        {
            String tmpName = ((StringValue) dnAttr.getValueComponents().nextElement()).getValue();
            ObjectEntry policyOE = namespace.getObjectEntry( treeOE, tmpName);

            NSObject policyObj = namespace.getDetails( policyOE);
            ObjectAttribute flagAttr = policyObj.getAttribute( "nspmConfigurationOptions");
            if( null != flagAttr)
            {
                rVal = ((LongValue) flagAttr.getValueComponents().nextElement()).getLongValue().intValue();
            }
        }
        else
        {
            // no policy on the container itself, fall back to its partition root
            rVal = queryPartition( namespace, targetOE);
        }
        return rVal;
    }

    private int queryPartition( NDSNamespace nameSpace, ObjectEntry targetOE)
    throws SPIException
    {
        int rVal = 0;
        AuthenticationBroker broker = m_context.getAuthenticationBroker();
        ObjectEntry treeOE = (ObjectEntry) broker.getAPIObject( "NDSNamespace");
        // get root OE (in order to get to object attributes);
        PartitionService partitionService = nameSpace.getPartitionService( targetOE);
        // The partition root is resolved from the container itself, so containers in the same
        // partition share this fallback policy.
        String partitionRootDN = partitionService.getPartitionRoot( targetOE);
        ObjectEntry partitionOE = nameSpace.getObjectEntry( treeOE, partitionRootDN);
        // get password policy
        NSObject nsObj = nameSpace.getDetails( partitionOE);
        ObjectAttribute dnAttr = nsObj.getAttribute( "nspmPasswordPolicyDN");
        if( null != dnAttr)
        {
            String tmpName = ((StringValue) dnAttr.getValueComponents().nextElement()).getValue();
            ObjectEntry policyOE = nameSpace.getObjectEntry( treeOE, tmpName);

            NSObject policyObj = nameSpace.getDetails( policyOE);
            ObjectAttribute flagAttr = policyObj.getAttribute( "nspmConfigurationOptions");
            if( null != flagAttr)
            {
                rVal = ((LongValue) flagAttr.getValueComponents().nextElement()).getLongValue().intValue();
            }
        }
        else
        {
            // This is the end of the fallback chain: a container with no policy on itself or on
            // its partition root reports the Login Policy's flags.
            rVal = queryTreeRoot();
        }
        return rVal;
    }
}// END PUBLIC CLASS GetUPInfoRPC
