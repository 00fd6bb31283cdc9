/*
 * Tracing page handler: on the first show it initialises the shared page state through taskInit,
 * failing with the general error message; otherwise it delegates show and save to
 * LDAPPropertyBookPage unchanged.
 */
package com.novell.admin.ldap;

import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.TaskContext;

import java.util.Properties;

/** This is the dmf page handler for the LDAPServer tracing property book page
*/
public class ServerTracingPage extends LDAPPropertyBookPage
{
  public void show(TaskContext context, Properties ctrlAttrs) throws PageException
  {
    if (!m_bInited)
      if (!taskInit(context, ctrlAttrs))
        throw new PageException(m_errProps.getProperty("GeneralMsg.MsgTitle"), m_errProps.getProperty("GeneralMsg.MsgBody") );
    super.show(context, ctrlAttrs);
  }

  public void save(TaskContext context, Properties ctrlAttrs) throws PageException
  {
    super.save(context, ctrlAttrs);
  }
}
