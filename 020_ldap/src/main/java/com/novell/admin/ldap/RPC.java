/*
 * A task whose execute does no work and returns true on every call.
 */
package com.novell.admin.ldap;

import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;

import java.util.Properties;

public class RPC extends Task
{
    
    public boolean execute(TaskContext taskCtxt, Properties requestProps)
    {
        return true;
    }
}
