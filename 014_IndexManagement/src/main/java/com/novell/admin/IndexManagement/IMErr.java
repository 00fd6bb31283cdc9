/*
 * Keeps one pending error message in static fields that every caller shares, then turns it into a
 * title and body through IMRes. Callers set a literal text or a resource ID for the title and the
 * body, and optionally up to four format arguments for each. display then writes the result into
 * the page properties. The state lasts across tasks until clear is called, since nothing else
 * resets it.
 */
package com.novell.admin.IndexManagement;

import com.novell.emframe.dev.TaskContext;

import java.util.Properties;

public class IMErr
{
    static String           m_strTitleID     = null;
    static String           m_strTitle       = null;
    static String           m_strMsgBodyID   = null;
    static String           m_strMsgBody     = null;
    // message arguments for the title and the message
    static Object[]         m_TitleArgs      = {null, null, null, null};
    /**
     * Four slots each, stored by reference; whether slot 0 is null decides if getTitle and
     * getMsgBody format their text.
     */
    static Object[]         m_MsgArgs        = {null, null, null, null};
    
    /*
     * Allow users to set the title.
     */
    public static void setTitleID(String title)
    {
        m_strTitleID = title;
    }

    public static void setTitle(String title)
    {
        m_strTitle = title;
    }

    /*
     * Allow users to set the message body.
     */
    public static void setMsgBodyID(String msgbody)
    {
        m_strMsgBodyID = msgbody;
    }

    public static void setMsgBody(String msgbody)
    {
        m_strMsgBody = msgbody;
    }

    /*
     * Allow users to set the title arguments for formatted resource strings.
     */
    public static void setTitleArg0(Object obj)
    {
        m_TitleArgs[0] = obj;
    }
    public static void setTitleArg1(Object obj)
    {
        m_TitleArgs[1] = obj;
    }
    public static void setTitleArg2(Object obj)
    {
        m_TitleArgs[2] = obj;
    }
    public static void setTitleArg3(Object obj)
    {
        m_TitleArgs[3] = obj;
    }

    /*
     * Allow users to set the message arguments for formatted resource strings.
     */
    public static void setMsgArg0(Object obj)
    {
        m_MsgArgs[0] = obj;
    }
    public static void setMsgArg1(Object obj)
    {
        m_MsgArgs[1] = obj;
    }
    public static void setMsgArg2(Object obj)
    {
        m_MsgArgs[2] = obj;
    }
    public static void setMsgArg3(Object obj)
    {
        m_MsgArgs[3] = obj;
    }

    /*
     * Has any error info been set?
     */
    public static boolean isSet()
    {
        boolean bResult = false;
        
        // Only the four text fields count; arguments alone do not make an error set.
        if (m_strTitleID != null ||
            m_strTitle != null ||
            m_strMsgBodyID != null ||
            m_strMsgBody != null)
        {
            bResult = true;
        }
        
        return bResult;
    }
    
    
    /*
     * Allow users to clear the error.
     */
    public static void clear()
    {
        // Clears the argument slots too, so a later error set without arguments is not formatted
        // with old ones.
        m_strTitleID = null;
        m_strTitle = null;
        m_strMsgBodyID = null;
        m_strMsgBody = null;
        m_TitleArgs[0] = null;
        m_TitleArgs[1] = null;
        m_TitleArgs[2] = null;
        m_TitleArgs[3] = null;
        m_MsgArgs[0] = null;
        m_MsgArgs[1] = null;
        m_MsgArgs[2] = null;
        m_MsgArgs[3] = null;
    }

    /*
     * Allow users to get the title.
     */
    public static String getTitle(TaskContext context)
    {
        String strResult = null;
        
        // Formatting depends on slot 0 alone: if it is null, the text is used as is even when
        // later slots are filled.
        if (m_TitleArgs[0] != null)
        {
            // A literal title wins over a title ID; with neither, the general error title resource
            // is used.
            if (m_strTitle != null)
            {
                strResult = IMRes.getFormattedString(m_strTitle, m_TitleArgs);
            }
            else if (m_strTitleID != null)
            {
                strResult = IMRes.getFormattedStringByID(m_strTitleID, m_TitleArgs, context);
            }
            else
            {
                strResult = IMRes.getString("IndexManager.ERR_TITLE_GENERAL", context);
            }
        }
        else
        {
            if (m_strTitle != null)
            {
                strResult = m_strTitle;
            }
            else if (m_strTitleID != null)
            {
                strResult = IMRes.getString(m_strTitleID, context);
            }
            else
            {
                strResult = IMRes.getString("IndexManager.ERR_TITLE_GENERAL", context);
            }            
        }
        
        return strResult;
    }
        
    /*
     * Allow users to get the message body strings.
     */
    public static String getMsgBody(TaskContext context)
    {
        String strResult = null;
        
        // Unlike the title, the body has no fallback, so with neither text nor ID set this returns
        // null.
        if (m_MsgArgs[0] != null)
        {
            if (m_strMsgBody != null)
            {
                strResult = IMRes.getFormattedString(m_strMsgBody, m_MsgArgs);
            }
            else if (m_strMsgBodyID != null)
            {
                strResult = IMRes.getFormattedStringByID(m_strMsgBodyID, m_MsgArgs, context);
            }
        }
        else
        {
            if (m_strMsgBody != null)
            {
                strResult = m_strMsgBody;
            }
            else if (m_strMsgBodyID != null)
            {
                strResult = IMRes.getString(m_strMsgBodyID, context);
            }
        }
        
        return strResult;
    }
    
    /*
     * Allow users to display the error.
     */
    public static void display(Properties properties, TaskContext context)
    {
        // set the title and message body
        IMRes.setErrorMsg(getTitle(context), getMsgBody(context), properties);    
    }
    
}
