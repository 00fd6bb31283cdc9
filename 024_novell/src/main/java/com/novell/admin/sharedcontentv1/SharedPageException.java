/*
 * Builds a page error whose header is always the shared localized exception header and whose body
 * the caller supplies, already localized.
 */
package com.novell.admin.sharedcontentv1;

import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.TaskContext;

/**
 * A page error of the shared content: the given localized body under the shared exception header.
 */
public class SharedPageException extends PageException
{
    public SharedPageException(String body, TaskContext taskContext)
    {
        super(SharedStrings.getString(SharedStrings.EXCEPTION_HEADER, taskContext), body);
    }
}
