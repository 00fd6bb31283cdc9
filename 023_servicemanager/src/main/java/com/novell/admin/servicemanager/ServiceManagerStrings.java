/*
 * Looks up the service manager's texts in its resource bundle for the task's context and fills
 * MessageFormat placeholders.
 */
package com.novell.admin.servicemanager;

import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.text.MessageFormat;

/**
 * The service manager's localized texts (templates.ServiceManagerResources).
 */
public class ServiceManagerStrings
{
	public static final String RESOURCES = "templates.ServiceManagerResources";

	/** The text of the key with {0}, {1}, ... replaced by the values in order. */
	public static String getFormattedString(String name, Object[] values, TaskContext context)
	{
		// MessageFormat rules apply: a single quote starts quoted text, so an apostrophe in a text
		// must be written twice.
		return new MessageFormat(getString(name, context)).format(values);
	}

	public static String getString(String name, TaskContext context)
	{
		return eMFrameUtils.getLocalizedString(RESOURCES, name, context);
	}
}
