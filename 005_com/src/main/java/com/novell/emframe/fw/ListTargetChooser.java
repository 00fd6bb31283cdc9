/*
 * Builds a target chooser whose targets are the members of a directory list object named in the
 * task descriptor. The chooser is first set up for the object class given by the descriptor's
 * eDirSearch URL parameter. The list object's name is then read from the custom-target-chooser
 * element of the plugin parameters. discoverTarget turns that object's members into strings, which
 * are stored in the request as "targets" before the page key is returned.
 */
package com.novell.emframe.fw;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.Value;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.CustomTargetChooser;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.PluginException;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.util.StudioUtils;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Properties;

import org.jdom.Document;
import org.jdom.Element;

/**
 * Adds list object members to target list
 **/
public class ListTargetChooser extends CustomTargetChooser
{
    public String showTargetChooser( TaskContext context, Document taskDescriptor ) throws PluginException
    {
	// get c2 parameter URL
	Properties params = eMFrameUtils.getUrlParams(taskDescriptor);
	// add default target chooser page
	String eDirSearch = params.getProperty("eDirSearch");
	// The eDirSearch parameter goes through getRealName and then becomes the only class name
	// passed to setupTargetChooser.
	eDirSearch = context.getDirUtils().getRealName(eDirSearch);
	
	String[] classNames = {eDirSearch};
	eMFrameUtils.setupTargetChooser( classNames, context );

	// extract task descriptor's compressed xml element
    Element pluginParams = taskDescriptor.getRootElement().getChild("rbs-xml-info").getChild("plugin-params-compressed");
    //unpack the pluginParamsCompressed element
    if( pluginParams != null )
    {
    	try{
            // When the descriptor carries compressed plugin parameters, they are unpacked before
            // being read. If unpacking throws, the error is only logged and the original element
            // is read as it is.
            pluginParams = StudioUtils.unCompressPluginParams(pluginParams);
    	}
    	catch( Exception e )
    	{
	    	D.log(e);
       }
    }
    
    String listObject = pluginParams.getChild("custom-target-chooser").getChildTextTrim("list-object");

	// make list of targets and store in request
	context.getRequest().setAttribute("targets",discoverTarget( listObject, context ));
	return "fw.ListTargetChooser";
    }

    /**
     * Reads every value of the list object's Member attribute as a string, in the order the
     * attribute returns them. A directory SPIException is rethrown as a PluginException, and a
     * null attribute gives an empty array.
     */
    private String[] discoverTarget( String listObject, TaskContext context ) throws PluginException
    {
	ObjectEntry treeOE = (ObjectEntry)context.getAuthenticationBroker().getAPIObject( "NDSNamespace" );
        NDSNamespace ns = (NDSNamespace)treeOE.getNamespace();
	
	ObjectAttribute attrib = null;
        try{
		ObjectEntry oe = ns.getObjectEntry( listObject );
		attrib = ns.getAttribute( oe, "Member" ); 
	} catch( SPIException spie )
	{
		throw new PluginException( spie );
	}
	ArrayList list = new ArrayList();
		
	if( attrib != null )
	{
	    Enumeration myenum = attrib.getValueComponents();
	    while (myenum.hasMoreElements()) {
		        Value value = (Value)myenum.nextElement();
		        list.add(value.toString());
		    }
	}

	//add to the array
	String[] array = (String[])list.toArray(new String[list.size()]);
	return array;
    }

}
