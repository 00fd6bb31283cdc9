package com.novell.emframe.fw;

import com.novell.emframe.dev.CustomTargetChooser;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.PluginException;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.util.StudioUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import org.jdom.Document;
import org.jdom.Element;

/**
 * The class StaticListTargetChooser provides a method for accepting an object
 * from a list of known objects.
 */
public class StaticListTargetChooser extends CustomTargetChooser {

	/**
	 * Implementation of CustomTargetChooser.showTargetChooser
	 */
	public String showTargetChooser(TaskContext context, Document taskDescriptor)
		throws PluginException
	{
		//get the first value of eDirSearch
		Properties params =
			eMFrameUtils.getUrlParams(taskDescriptor);
		String eDirSearch = params.getProperty("eDirSearch");
			
		//Resolve the object class name from the real class
		eDirSearch =
			context.getDirUtils().getRealName(eDirSearch);
			
			
		//Set the eMFrame attributes for the JSP
		String[] classNames = {eDirSearch};
		eMFrameUtils.setupTargetChooser(classNames, context);
		
		//Get the target objects
		Element pluginParams = 
			taskDescriptor.getRootElement().getChild("rbs-xml-info").getChild("plugin-params-compressed");
		
		// If decompression fails, it is only logged, and the still-compressed element is searched
		// next.
		if(pluginParams != null) {
            try {
                pluginParams = StudioUtils.unCompressPluginParams(pluginParams);
            } catch (Exception e) {
                D.log(e);
            }
		}
		
		// If the plugin-params-compressed element is missing, pluginParams is null and this throws
		// NullPointerException.
		Element config =
			pluginParams.getChild("custom-target-chooser");
		List list = config.getChildren("target-objects");
		
		// Each target-objects element contributes its trimmed text, in document order.
		context.getRequest().setAttribute("targets", elementListToArray(list));	
		
		return "fw.ListTargetChooser";
	}
	
	//Convert a JDOM element list of <target-objects> elements to an array
	private String[] elementListToArray(List list)
	{
		String[] targetObjects = new String[list.size()];
		int i = 0;
		for(Iterator iter=list.iterator(); iter.hasNext(); ) {
			Element element = (Element)iter.next();
			targetObjects[i++] = element.getTextTrim();	
		}
		return targetObjects;
	}
}
