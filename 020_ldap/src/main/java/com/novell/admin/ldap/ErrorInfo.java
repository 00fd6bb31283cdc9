/*
 * Holds one pending error and one pending question for a task, resolving their text from
 * templates.LDAPResources only when it is read. An error is either a title id plus a message id
 * with optional MessageFormat arguments, or a literal message string that takes precedence over
 * the message id. A resource lookup that returns null falls back to fixed Internal Error text
 * rather than null. setEMFrameError passes the resolved title and message to the frame as an error
 * message. The constructor clears both slots, so each flag starts false.
 */
package com.novell.admin.ldap;

import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.text.MessageFormat;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

public class ErrorInfo{ 
	/* This class should be placed into the task class so that error messages can be set	*/
	/* from any where in the task/servlet execution.									*/
	/* All error id and arguments are stored here so that when returned to the page,	*/
	/* the page can set up the error message correctly.									*/
			
	private HttpServletRequest m_httpReq;
	private TaskContext m_context;
	/**
	 * Stored by the constructor but not read by any method here.
	 */
	private Properties m_reqProperties;
	
	private String 	m_errTitleID;
	private String 	m_errMsgID;
	private String[] m_errMsgArgs;
    private String  m_errMsg;
	private boolean	m_errorSet;

    private boolean m_questionSet;
    private String  m_question;

	public ErrorInfo(TaskContext context, Properties reqProperties) {

		m_httpReq = context.getHttpServletRequest();
		m_context = context;
		m_reqProperties = reqProperties;
				
		clearError();
 	    clearQuestion();

	}

    public boolean isErrorSet() 
    {
    	return m_errorSet;
    }
    
    public boolean isQuestionSet() 
    {
    	return m_questionSet;
    }
    
	public void clearError()
	{
		m_errorSet = false;
		m_errTitleID = "";
		m_errMsgID = "";
		m_errMsgArgs = null;
        m_errMsg = "";
	}

	public void clearQuestion()
	{
		m_questionSet = false;
		m_question = "";
	}
    
    public String getQuestionString()
    {
        return m_question;
    }
    public void setQuestion(String questionString)
    {
        m_question = questionString;
        m_questionSet = true;
    }

    public void setQuestion(String MsgID, String[] msgArgs) {

        m_questionSet = true;
		// The question flag is already set, so a missing resource still leaves isQuestionSet true,
		// with the fallback text as the question.
		String msgBody = eMFrameUtils.getLocalizedString("templates.LDAPResources", MsgID, m_context);
		if( msgBody == null) {
			m_question = "Internal Error:  Error message string does not exist";
			return;
		} else if(msgArgs != null && msgArgs.length > 0) {

			// For example, a resource "Delete {0}?" with args {"cn=x"} becomes "Delete cn=x?".
			// With null or empty args the raw string is used unformatted.
			MessageFormat form = new MessageFormat(msgBody);
			m_question = new String(form.format(msgArgs));
			return;
		}
		else {
			m_question = msgBody;
			return;
		}
	}

	public void setEMFrameError()
	{
		eMFrameUtils.setMessage("error", getErrorTitle(),
								getErrorMsg(), m_context);
	}

	public String getErrorTitle()
	{
		String msgTitle = eMFrameUtils.getLocalizedString("templates.LDAPResources", m_errTitleID, m_context);

		// A null lookup, including for an id left empty by clearError, yields the fallback title.
		if( msgTitle == null)
			msgTitle = "Internal Error:  Error title string does not exist";

		return msgTitle;
	}

	public String getErrorMsg()
	{
        // A literal message wins over the message id. setError does not clear it, so only
        // clearError lets a later setError's id take effect.
        if (m_errMsg != null && m_errMsg.length() > 0)
          {
                return m_errMsg;
        }
		String msgBody = eMFrameUtils.getLocalizedString("templates.LDAPResources", m_errMsgID, m_context);

		if( msgBody == null) {
			msgBody = "Internal Error:  Error message string does not exist";
			return msgBody;
		} else if(m_errMsgArgs != null && m_errMsgArgs.length > 0) {

			MessageFormat form = new MessageFormat(msgBody);
			String newMsgBody = new String(form.format(m_errMsgArgs));
			return newMsgBody;
		}
		else{
			return msgBody;
		}
	}
	
	public void setError(String msgTitleID, String msgBodyID)
	{
		m_errorSet = true;
		m_errTitleID = msgTitleID;
		m_errMsgID= msgBodyID;
		// Setting the arguments to null means the message body is returned without MessageFormat
		// processing.
		m_errMsgArgs = null;
	}

	public void setError(String msgTitleID, String msgBodyID, String[] msgArgs)
	{
		m_errorSet = true;
		m_errTitleID = msgTitleID;
		m_errMsgID= msgBodyID;
		m_errMsgArgs = msgArgs;
	}
	
 	public void setError(String msgTitleID, String msgBodyID, String oneMsgArg)
 	{
		m_errorSet = true;
		m_errTitleID = msgTitleID;
		m_errMsgID= msgBodyID;
		// The single argument is wrapped in a one-element array, so it fills placeholder {0}.
		m_errMsgArgs = new String[1];
		m_errMsgArgs[0] = oneMsgArg;
	}     

  	public void setErrorMsgString(String errMsg) 
  	{
  		m_errMsg = errMsg;
  	}
}
