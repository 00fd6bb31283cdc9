/*
 * Holds a prompt string, its message-file locale, and a selection flag that starts false.
 */
package com.novell.application.install;

public class PromptItem
{
	String prompt;
	boolean selected;
	MessageFileInfoObject locale;

	public PromptItem(String prompt, MessageFileInfoObject mfio)
	{
		this.prompt = prompt;
		this.locale = mfio;
		selected = false;
	}
}
