/*
 * Builds the admin menu page that lists every searchable object type, each with an Edit link to
 * AdminAttrSearchOrdering that carries the object name as Object.uid. SectionTitle labels two
 * columns, and each SectionEntries row supplies the matching two Entry cells: the raw object name
 * and the edit action. A Help link follows, then MenuSection and ConfigDetail are closed in the
 * reverse of their opening order.
 */
package com.novell.eguide.admin;

import com.novell.eguide.AdminBaseCommand;
import com.novell.eguide.ldap.DirectoryGroup;
import com.novell.eguide.schema.Schemer;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

public class AdminDirContent extends AdminBaseCommand implements AdminConstants
{
	// PUBLIC CONSTRUCTOR
	public AdminDirContent()
	{
		super();
	}

	// ACCESSORS
	public String getFileName()
	{
		return "adminconfigdetail";
	}
	
	// EXECUTION
	public void execute(DirectoryGroup group, Hashtable cmd, HttpServletRequest req) throws Exception
	{
		super.execute(group, cmd, req);

		debug("Starting AdminAttrOrdering.");
		
		openXMLSectionHeader("ConfigDetail");
		addLocXMLKeyPair("Title.Label", "Admin.GlobalContent.Label");
		openXMLSectionHeader("MenuSection");
		addLocXMLKeyPair("Description", "Admin.DirContent.Description");		

		openXMLSectionHeader( "SectionTitle" );
        addLocXMLKeyPair( "Value", "Admin.ObjectType.Label" );
        addLocXMLKeyPair( "Value", "Admin.Prop.Label" );
         closeXMLSectionHeader( "SectionTitle" );       
		
		// One row per name from the Schemer singleton; an empty array yields only the headings and
		// the Help link.
		String[] objname=Schemer.getInstance().getAllSearchObjectNames();
		
		debug ("Objnames returned are: "+objname.length);
		for (int i=0; i<objname.length; i++)
		{
    		openXMLSectionHeader( "SectionEntries" );
        		openXMLSectionHeader("Entry");
        			// The name is written as is, not looked up as a localized key.
        			addXMLKeyPair("Label", objname[i]);
        		closeXMLSectionHeader("Entry");
     
        		openXMLSectionHeader("Entry");
    				addLocXMLKeyPair("Label", "Admin.Edit.Label");
    				// Object name goes into the link unescaped; the "&amp;" keeps the XML well
    				// formed.
    				addXMLKeyPair("Action", "com.novell.eguide.admin.AdminAttrSearchOrdering" + "&amp;Object.uid=" + objname[i]);
                	closeXMLSectionHeader("Entry");
            closeXMLSectionHeader( "SectionEntries" );
		}

		openXMLSectionHeader("Buttons");
		openXMLSectionHeader("LinkText");
		addLocXMLKeyPair("Button.Label", "Admin.Help.Label");	
		addXMLKeyPair("Button.Action", "<![CDATA[" + getHelpDocURL("ad_display_layout.htm") + "]]>");						
		closeXMLSectionHeader("LinkText");
		closeXMLSectionHeader("Buttons");
		closeXMLSectionHeader("MenuSection");
		closeXMLSectionHeader("ConfigDetail");
	}

}
