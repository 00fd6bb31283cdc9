/*
 * Base for named actions that first prepare and then process a UI object.
 */
package com.novell.plugin.imanutil;

public abstract class UIAction
{
	protected UIAction()
	{
	}

	public abstract String getID();

	public abstract void setup(UIObject target);

	public abstract boolean process(
			UIObject target,
			Object param);
}
