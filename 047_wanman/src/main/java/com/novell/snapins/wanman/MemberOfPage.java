/*
 * Captures the object's LAN Area Membership before any edits and, on apply, passes that starting
 * value to NCPServerLanArea.syncWithLanArea. m_hasBeenApplied starts true, so the first show
 * records the baseline; save clears it so later shows keep the pre-edit value, and a successful
 * apply sets it again so the next show takes a new baseline. The page appears only when WanmanUtil
 * reports the schema as extended.
 */
package com.novell.snapins.wanman;

import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.RuntimePlugin;
import com.novell.emframe.dev.TaskContext;

import java.util.Properties;

public class MemberOfPage extends WanmanPropertyPage implements RuntimePlugin
{   
    final private static String LANAREAMEMBERSHIP = "WANMAN:LAN Area Membership";
    final private static String MEMBER = "Member";

    private String m_initialMemberOfDN = null;
    private boolean m_hasBeenApplied = true;
    
    public MemberOfPage() {}
    

    /**
     * This method is invoked at runtime by the framework.
     * See interface for a description of the method.
     *
     * @param target The object being viewed.
     * @param ec The task context.
     * @return True or false indicating whether or not to show this at runtime.
     */
    public boolean shouldShow( NSObject target, TaskContext ec )
    {
        boolean bSchemaExtended = WanmanUtil.isSchemaExtended(ec);
        return(bSchemaExtended);
    }

    public void show(TaskContext context, Properties props)
        throws PageException
    {
        // The page initialises once; a failed init is reported with the generic title and body
        // from m_errProps.
        if ( m_bInited == false )
        {
              if ( !this.taskInit( context, props ) )
              {
                    throw new PageException(m_errProps.getProperty(
                                                "GeneralMsg.MsgTitle"),
                                            m_errProps.getProperty(
                                                "GeneralMsg.MsgBody"));
              }
        }

        if ( m_hasBeenApplied )
        {
           NSObject obj = getDirPropertyBook().getNSObject();
           NDSObjectAttribute attr =
               (NDSObjectAttribute) obj.getAttribute(LANAREAMEMBERSHIP);
             
           if ( attr != null )
           {
               // The baseline is the attribute's string form, or "" when the object has none.
               m_initialMemberOfDN = attr.toString();
           }
           else
           {
               m_initialMemberOfDN = "";
           }
        }

        super.show(context, props);
    }

    public void save(TaskContext context, Properties props) throws PageException
    {
        m_hasBeenApplied = false;
        super.save(context, props);
    }

    public void apply(TaskContext context, Properties props) throws PageException
    {
        boolean status =  
            NCPServerLanArea.syncWithLanArea(
                        getDirPropertyBook().getNSObject(),
                        m_initialMemberOfDN,
                        m_errProps,
                        context);

        // On failure m_hasBeenApplied stays false, so the same baseline is kept for a retry.
        if ( status == false )
        {
               throw new PageException(m_errProps.getProperty(
                                           "GeneralMsg.MsgTitle"),
                                       m_errProps.getProperty(
                                           "GeneralMsg.MsgBody"));
        }
        m_hasBeenApplied = true;
   }
}
