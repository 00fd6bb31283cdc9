/*
 * Builds the admin form for one object class's org chart settings and saves what the form submits.
 * The form has an enable checkbox and four ordered attribute selectors. execute writes nested XML
 * sections; when the request carries AdminList.save, saveAdminParams first turns the submitted
 * values into "OrgChart.<object>.*" properties, renumbers the org chart order on matching
 * AttributeSchemes in every DirectoryScheme that defines the object, and writes those schemes to
 * disk. The form is then drawn from the stored settings. The attribute collectors all read the
 * sObjectName field, so execute must set it before any of them runs.
 */
package com.novell.eguide.admin;

import com.novell.eguide.AdminBaseCommand;
import com.novell.eguide.ldap.DirectoryConstants;
import com.novell.eguide.ldap.DirectoryGroup;
import com.novell.eguide.ldap.eGuideDirectoryManager;
import com.novell.eguide.schema.AttributeScheme;
import com.novell.eguide.schema.DirectoryScheme;
import com.novell.eguide.schema.ObjectScheme;
import com.novell.eguide.schema.Schemer;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

// Extends abstract command class.
public class AdminOrgChartOrdering  extends AdminBaseCommand 
	implements AdminConstants, DirectoryConstants {

	private eGuideDirectoryManager  m_directoryManager = null;
	private java.util.Hashtable m_hVisibleAttr = null;
    /**
     * Set by execute from Object.uid and read by the attribute collectors and
     * checkForOrgChartAttributes; they give correct results only after execute has assigned it.
     */
    private String sObjectName = null;
	/**
	 * Number of ordered attribute slots, named ListHead1 to ListHead4; it bounds both the form
	 * loop and the save loop and sizes the array of submitted attributes.
	 */
	private int m_iSize = 4;

    // Constructor.
    public AdminOrgChartOrdering() {}    

    public void execute( DirectoryGroup dirGroup, Hashtable hParams, HttpServletRequest r ) throws Exception {
		super.execute(dirGroup, hParams, r);
        debug("Inside execute() method");

		// Obtain the object name from the command.
		sObjectName = getRequiredCommandValue( hParams, "Object.uid" );
		// Stops before any XML is written when the object name is missing, so a partial page is
		// never produced.
		if ( sObjectName == null ) 
			throw new Exception( "Object.uid required with AdminOrgChartOrdering class.");

		// Sections are nested and are closed in reverse order at the end of the method; LinkText
		// sits inside Buttons, which sits inside EditSection and ConfigDetail.
		openXMLSectionHeader("ConfigDetail");

        // To add static title name/value pair.
        addXMLKeyPair( "Title.Label", m_servletUtil.getLocString( m_hParams, "Admin.GlobalContent.Label") + ": " 
			+ sObjectName ); 
		addTabMenuForLayout(sObjectName, 3);       
 
		openXMLSectionHeader( "EditSection" );

		addLocXMLKeyPair("Description", "Admin.OrgChartHeading.Description");
		// Saving runs before the form is drawn, so the checkbox and selectors below show the
		// values just stored. A failed save is shown as Status.Error and the form is still drawn
		// from the earlier settings, because setProperties is never reached.
		try {
			if(hParams.containsKey( "AdminList.save" ))
			{
				m_admin.setProperties( saveAdminParams(sObjectName, hParams));
				addLocXMLKeyPair("Status", "Admin.ModifiedSuccess.Label");
			}
		} catch(Exception ex) {
			addXMLKeyPair("Status.Error", ex.getMessage());
		}

		/** Get the new orgchart settings **/
		enableOrgView( sObjectName, hParams);

       	// Get the current value of the selected attribute//
		attrComboBoxes( sObjectName, hParams);

		// Add buttons.
    	openXMLSectionHeader( "Buttons" );    
		// The action sends the escaped object uid back with the save flag, so submitting reopens
		// this command for the same object and triggers saveAdminParams.
		addXMLSubmitButton( "Admin.Save.Label",
				"<![CDATA[com.novell.eguide.admin.AdminOrgChartOrdering&Object.uid=" + cdataText(sObjectName) + "]]>",
				"AdminList.save");

		openXMLSectionHeader("LinkText");
		addLocXMLKeyPair( "Button.Label", "Admin.Help.Label");

		// Get the popup.
		addXMLKeyPair("Button.Action", "<![CDATA[" + getHelpDocURL("ad_org_chart_form.htm") + "]]>");
		closeXMLSectionHeader("LinkText");
		
		closeXMLSectionHeader("Buttons");
		closeXMLSectionHeader("EditSection");
		closeXMLSectionHeader("ConfigDetail");
    }
    
    // Splits any CDATA terminator so the text stays within its CDATA section.
    private static String cdataText(String sText) {
		// For example, "a]]>b" becomes "a]]]]><![CDATA[>b": the first section ends after "a]]" and
		// a new one starts with ">b", so the parsed text is still "a]]>b". The argument must not
		// be null.
		return sText.replace("]]>", "]]]]><![CDATA[>");
    }

    private void enableOrgView(String sObjectName, Hashtable hParams) throws Exception {
    	
		// The checkbox's initial state comes from the stored setting for this object, not from the
		// request.
		addXMLCheckboxSetting( "ENABLE_ORG_VIEW", m_servletUtil.getLocString( m_hParams, "Admin.EnableOrgChart.Label" ), 
			m_admin.isOrgChartEnabled( sObjectName ) );
  
    }
	
	/**
	 * Offers Boolean-syntax attributes as the parent choice and DN-syntax attributes as the child
	 * choice. A stored value is kept only if it is still a candidate. With no stored value,
	 * ORGCHARTISPARENT or ORGCHARTPARENTDN is used when present. A stored value that is no longer
	 * a candidate falls to the first sorted entry instead; for example, a stored "isMgr" with
	 * candidates ["ACTIVE","ORGCHARTISPARENT"] selects "ACTIVE".
	 */
	private void buildParentChildCombo(Hashtable hParams) throws Exception {
		
		java.util.Vector 	vBooleanAttr=getBoolAttributes(); 
		java.util.Vector    vDNAttr=getDNAttributes();
		
		m_servletUtil.sort( vBooleanAttr, hParams, 0);
		m_servletUtil.sort( vDNAttr, hParams, 0);
		
		String sParent = m_admin.getOrgChartParent(sObjectName);	
		String sChild = m_admin.getOrgChartChild(sObjectName);	
		
		// Empty lists raise an error here, before get(0) further down could fail.
		if (vBooleanAttr.size() < 1)
			throw new Exception( m_servletUtil.getLocString( m_hParams, "AttrNotBooleanError.Label"));
			
        if (vDNAttr.size() < 1)
			throw new Exception( m_servletUtil.getLocString( m_hParams, "AttrNotDNError.Label"));		
				
		if(sParent==null)
			sParent = (vBooleanAttr.contains("ORGCHARTISPARENT") ? "ORGCHARTISPARENT" : 
				((String)vBooleanAttr.get(0)));
		else			
			if (!vBooleanAttr.contains(sParent))
				sParent = ((String)vBooleanAttr.get(0));
		
		if(sChild==null)
			sChild = (vDNAttr.contains("ORGCHARTPARENTDN") ? "ORGCHARTPARENTDN" : 
				((String)vDNAttr.get(0)));
		else			
			if (!vDNAttr.contains(sChild))
				sChild = ((String)vDNAttr.get(0));		
				

		addXMLOptionSetting("Parent_Attr", m_servletUtil.getLocString(hParams, "Orchart.Parent.Attribute"), 
			sParent, vBooleanAttr);
		addXMLOptionSetting("Child_Attr", m_servletUtil.getLocString( hParams, "Orchart.Child.Attribute"), 
			sChild, vDNAttr);
	}
	/**
	 * Each slot i preselects the stored attribute at index i-1 when that attribute is still
	 * visible, otherwise the blank label. For example, a stored ["cn","mail"] shows cn, mail,
	 * blank, blank.
	 */
	private void attrComboBoxes(String sCommand, Hashtable hParams) throws Exception {
		String[] 			sAttr = m_admin.getOrgChartAttributes( sCommand );
		java.util.Vector 	vAttr=getVisibleAttributes(); 
		m_servletUtil.sort( vAttr, hParams, 0);
		String sCurAttr=null;

		// Add an empty String for the default item.
		vAttr.addElement( m_servletUtil.getLocString( hParams, "Admin.Blank.Label" ) ); 

		for( int i=1; i < m_iSize + 1; i ++)
		{
			int iIdx=i-1;

			// Get the current attribute at this point.
			sCurAttr = m_servletUtil.getLocString( hParams, "Admin.Blank.Label");

			// When nothing is stored, every slot keeps the blank label set just above.
			if( sAttr != null) {
				if(iIdx < sAttr.length && vAttr.contains(sAttr[iIdx]))
					sCurAttr = sAttr[iIdx];
				else
					sCurAttr = m_servletUtil.getLocString( hParams, "Admin.Blank.Label");
			}

			addXMLOptionSetting( "ListHead" + i, 
				m_servletUtil.getLocString( m_hParams, "Admin.Attribute.Label" ) + " " + i, 
				sCurAttr, vAttr );
		}

	}
/**
 * Collects the key names of DN-syntax attributes from every DirectoryScheme that defines the
 * object, in first-seen order and without duplicates. found becomes true once any scheme returns
 * an attribute array, even an empty one. An exception is raised only when no scheme does, so an
 * empty result is possible and is left for the caller to reject.
 */
private java.util.Vector getDNAttributes() throws Exception
	{
		java.util.Vector vAttr = new java.util.Vector();
		AttributeScheme[] attrBoolList; // Variable to hold Attr list.
		DirectoryScheme[] dirSchemeList;
		boolean found=false;

                // Get the DirectoryScheme list.
                dirSchemeList = Schemer.getInstance().getDirectorySchemesArray();
                // Check if null.
                if(dirSchemeList==null)
                        throw new Exception("No DirectorySchemes defined.");

		debug("Enumerating through all directories for all ObjectScheme: " + sObjectName);
        	for (int i=0; i < dirSchemeList.length; i++)
		{
			ObjectScheme os = dirSchemeList[i].getObjectScheme(sObjectName);
			if(os==null) {
				debug("Warning: ObjectScheme: " + sObjectName + ">"+
					" does not exist in DirectoryScheme: " + dirSchemeList[i].getDirectoryID() +
					". Ignoring.");
				continue;
			}

			debug("Located ObjectScheme at indexed directory: " + dirSchemeList[i].getDirectoryID());
		
			// Get all the attributes for this ObjectScheme.
			attrBoolList = os.getAttributeSchemes();
			if(attrBoolList==null) {
				debug("No Visible attributes returned. Ignoring.");
				continue;
			}

			// Now if the attribute is already in the list, ignore.
			debug("Detected number of Visible attributes: " + attrBoolList.length);
			found=true;

			for (int j=0; j < attrBoolList.length; j++)
			{
				if (attrBoolList[j].getSyntaxDescription().equalsIgnoreCase("DN") &&
							!vAttr.contains(attrBoolList[j].getKeyName()))
					vAttr.add(attrBoolList[j].getKeyName());
			}		
			
        	}
		if(!found)
			throw new Exception( m_servletUtil.getLocString( m_hParams, "Admin.NoEnabledAttrs.Label " + sObjectName));

		return(vAttr);
	}
	
	/**
	 * Same walk as getDNAttributes, but keeps only attributes whose syntax is Boolean, compared
	 * without regard to case.
	 */
	private java.util.Vector getBoolAttributes() throws Exception
	{
		java.util.Vector vAttr = new java.util.Vector();
		AttributeScheme[] attrBoolList; // Variable to hold Attr list.
		DirectoryScheme[] dirSchemeList;
		boolean found=false;

                // Get the DirectoryScheme list.
                dirSchemeList = Schemer.getInstance().getDirectorySchemesArray();
                // Check if null.
                if(dirSchemeList==null)
                        throw new Exception("No DirectorySchemes defined.");

		debug("Enumerating through all directories for all ObjectScheme: " + sObjectName);
        	for (int i=0; i < dirSchemeList.length; i++)
		{
			ObjectScheme os = dirSchemeList[i].getObjectScheme(sObjectName);
			if(os==null) {
				debug("Warning: ObjectScheme: " + sObjectName + ">"+
					" does not exist in DirectoryScheme: " + dirSchemeList[i].getDirectoryID() +
					". Ignoring.");
				continue;
			}

			debug("Located ObjectScheme at indexed directory: " + dirSchemeList[i].getDirectoryID());
		
			// Get all the attributes for this ObjectScheme.
			attrBoolList = os.getAttributeSchemes();
			if(attrBoolList==null) {
				debug("No Visible attributes returned. Ignoring.");
				continue;
			}

			// Now if the attribute is already in the list, ignore.
			debug("Detected number of Visible attributes: " + attrBoolList.length);
			found=true;

			for (int j=0; j < attrBoolList.length; j++)
			{
				if (attrBoolList[j].getSyntaxDescription().equalsIgnoreCase("Boolean") &&
							!vAttr.contains(attrBoolList[j].getKeyName()))
					vAttr.add(attrBoolList[j].getKeyName());
			}		
			
        	}
		if(!found)
			throw new Exception( m_servletUtil.getLocString( m_hParams, "Admin.NoEnabledAttrs.Label " + sObjectName));

		return(vAttr);
	}
/**
 * Same walk again, but takes each scheme's visible attributes with no syntax filter. The result is
 * the list offered in the ListHead selectors.
 */
private java.util.Vector getVisibleAttributes() throws Exception
	{
		java.util.Vector vAttr = new java.util.Vector();
		AttributeScheme[] attrBoolList; // Variable to hold Attr list.
		DirectoryScheme[] dirSchemeList;
		boolean found=false;

                // Get the DirectoryScheme list.
                dirSchemeList = Schemer.getInstance().getDirectorySchemesArray();
                // Check if null.
                if(dirSchemeList==null)
                        throw new Exception("No DirectorySchemes defined.");

		debug("Enumerating through all directories for all ObjectScheme: " + sObjectName);
        	for (int i=0; i < dirSchemeList.length; i++)
		{
			ObjectScheme os = dirSchemeList[i].getObjectScheme(sObjectName);
			if(os==null) {
				debug("Warning: ObjectScheme: " + sObjectName + ">"+
					" does not exist in DirectoryScheme: " + dirSchemeList[i].getDirectoryID() +
					". Ignoring.");
				continue;
			}

			debug("Located ObjectScheme at indexed directory: " + dirSchemeList[i].getDirectoryID());
			// Get all the visible attributes for this ObjectScheme.
			attrBoolList = os.getVisibleAttributes();
			if(attrBoolList==null) {
				debug("No Visible attributes returned. Ignoring.");
				continue;
			}

			// Now if the attribute is already in the list, ignore.
			debug("Detected number of Visible attributes: " + attrBoolList.length);
			found=true;

			for (int j=0; j < attrBoolList.length; j++)
			{
				if (!vAttr.contains(attrBoolList[j].getKeyName())) 
					vAttr.add(attrBoolList[j].getKeyName());
			}		
			
        	}
		if(!found)
			throw new Exception( m_servletUtil.getLocString( m_hParams, "Admin.NoEnabledAttrs.Label " + sObjectName));

		return(vAttr);
	}
/**
 * Only a missing ORGCHARTPARENTDN among the visible attributes raises an error; whether
 * ORGCHARTISPARENT is present does not change the outcome.
 */
private void checkForOrgChartAttributes() throws Exception {
    	boolean bParent=false, bChild=false;
    	
    	java.util.Vector vAttr = getVisibleAttributes();
    	if (vAttr.contains("ORGCHARTISPARENT"))
    		bParent=true;
    	
    	if (vAttr.contains("ORGCHARTPARENTDN"))
    		bChild=true;
    		
    	if (!bChild)
    		throw new Exception(m_servletUtil.getLocString(m_hParams, "InvalidOrgChartSetupError.Label")); 	
	}


    	
    /**
     * Returns the properties to store, keyed "OrgChart.<object>.Enabled", ".Parent", ".Child" and
     * ".Attributes". As a side effect, it rewrites the org chart order on the schemes and saves
     * them to disk.
     */
    private Hashtable saveAdminParams(String sObjectName, java.util.Hashtable hParams) throws Exception {
        // Create the list of name/value pairs that cotain administrative entries.
        Hashtable hAdminEntries = new Hashtable();
		String sAttrList = "";
		// The old order is read before anything changes, so it can be compared with the submitted
		// slots below.
		String sOrgChartAttrs[] = m_admin.getOrgChartAttributes(sObjectName);
		DirectoryScheme dirScheme[] = null;
		int i=0, iListCount=0;
		String sCurListAttr[] = new String[m_iSize];

		// Debug entry.
        debug("Inside saveAttributeOrdering() method: " + sObjectName );

	// Save the OrgChart settings
	if (m_servletUtil.getRequiredCommandValue( hParams, "ENABLE_ORG_VIEW")== null ||
		m_servletUtil.getRequiredCommandValue( hParams, "ENABLE_ORG_VIEW").length()==0){
				// A missing or empty checkbox value means the view is disabled.
				hAdminEntries.put("OrgChart." + sObjectName + ".Enabled", "false");
	}
	else
	{
		// The check runs before any scheme is touched, so a failure here leaves both the schemes
		// and the stored properties unchanged.
		checkForOrgChartAttributes();
		hAdminEntries.put("OrgChart." + sObjectName + ".Enabled", "true");
	}

        // Parent and Child keys are added only when a non-empty value was submitted; otherwise the
        // key is absent from the returned table.
        if ( m_servletUtil.getRequiredCommandValue( hParams, "Parent_Attr" ) != null &&
			m_servletUtil.getRequiredCommandValue( hParams, "Parent_Attr" ).length() != 0)
	{
		hAdminEntries.put ( "OrgChart." + sObjectName + ".Parent", 
			m_servletUtil.getRequiredCommandValue( hParams, "Parent_Attr" )  ) ;
	}

        if ( m_servletUtil.getRequiredCommandValue( hParams, "Child_Attr" ) != null   &&
			m_servletUtil.getRequiredCommandValue( hParams, "Child_Attr" ).length() != 0)
	{
		hAdminEntries.put ( "OrgChart." + sObjectName + ".Child", 
			m_servletUtil.getRequiredCommandValue( hParams, "Child_Attr" )  ) ;
	}


        // Cycle through attributes.
        for (i=1; i < m_iSize + 1; i++) {
                // Check for each ListHead seen.
                String sTmp=getRequiredCommandValue( hParams, "ListHead" + i);
                if(sTmp != null) {
				// Add only non-blank listheads.
				if(!sTmp.equals( m_servletUtil.getLocString( m_hParams, "Admin.Blank.Label" )))
				{
					// Blank slots are dropped and the rest are packed together: cn, blank, mail
					// gives "|cn|mail", sCurListAttr ["cn","mail",null,null] and iListCount 2.
					sAttrList += "|" + sTmp;
					sCurListAttr[iListCount]=sTmp;
					iListCount++; 
				}
			}
        }

	// Get all the DirectorySchemes for this context.
	dirScheme = Schemer.getInstance().getDirectorySchemesArray();

	// Now cycle through each DirectoryScheme.
	AttributeScheme attrScheme = null;
	// For each scheme that defines the object, old positions are reset first and new ones are set
	// second, then the scheme is written to disk.
	for(i=0; i < dirScheme.length; i++) {
		ObjectScheme objScheme = dirScheme[i].getObjectScheme(sObjectName);
		if(objScheme==null) {
			debug("Object not located in directory: " + sObjectName);
			continue;
		}

		// We will now cycle through the return list, looking for the AttributeScheme
		// in our list to reset.
		int iInvalid = (sOrgChartAttrs == null) ? 0 : sOrgChartAttrs.length;
		for(int j=0; j < iInvalid; j++) {
			// Positions past the new list size are always reset.
			// If the value is not found in the second list, reset it.
			if(j >= iListCount || !sOrgChartAttrs[j].equals(sCurListAttr[j])) {
				attrScheme=objScheme.getAttributeSchemeByKey(sOrgChartAttrs[j]);

				if(attrScheme==null)
					continue;

				// Reset, no new value should be negative.
				debug("DirectoryScheme: " + dirScheme[i].getDirectoryID() + ": " +
					"Resetting OrgChart order on AttributeScheme: " + sOrgChartAttrs[j]);
				// 100 is above every position from 1 to 4 that the next loop assigns, so
				// attributes that were reset rank after the chosen ones.
				attrScheme.setOrgChartOrderValue(100);
			}
		}

		// Now cycle through the second list.
		iInvalid = iListCount;
		for(int j=0; j < iInvalid; j++) {
			attrScheme = objScheme.getAttributeSchemeByKey(sCurListAttr[j]);

			// Skip if attribute not located.
			if(attrScheme==null)
				continue;
				
			// Set the attribute order.
			debug("DirectoryScheme: " + dirScheme[i].getDirectoryID() + ": " +
				"Setting OrgChart order " + (j+1) + " on AttributeScheme: " + 
				sCurListAttr[j]);
			// Positions are 1-based and follow the packed slot order.
			attrScheme.setOrgChartOrderValue(j+1);
		}

		// Now we will commit each DirectoryScheme to disk.
		Schemer.getInstance().refreshDirectorySchemeToDisk(dirScheme[i]);
	}
		
        // Place listhead in properties.
        hAdminEntries.put ( "OrgChart." + sObjectName + ".Attributes", sAttrList ) ;
            // execute passes this table to m_admin.setProperties.
            return hAdminEntries;
    }

    // Returns the page file name.
    public String getFileName() {
		// Names the page template that renders the XML built by execute.
		return "adminconfigdetail";
    }

}
