package com.novell.emframe.dev;

import org.jdom.Document;

/**
 * Objects of this class are able to augment the page flow by displaying GUI for the
 * user to select the target.
 */
public abstract class CustomTargetChooser {
	/**
	 * Implemented by subclasses to override default page flow step that ask for selection of targets
	 * 
	 * @param context provides access to the page flow
	 * @param inputXml provides the current page flow state data
	 * @return the label associated with the next page
	 * @throws PluginException for any error
	 * 
	 * @see com.novell.emframe.dev.TaskContext
	 */
	public abstract String showTargetChooser(TaskContext context, Document inputXml) throws PluginException ;
}
