package com.novell.eguide.admin;

import com.novell.eguide.AdminBaseCommand;
import com.novell.eguide.ServletUtil;
import com.novell.eguide.ldap.DirectoryGroup;
import com.novell.eguide.schema.AttributeExcludeFilter;
import com.novell.eguide.schema.AttributeScheme;
import com.novell.eguide.schema.DirectoryScheme;
import com.novell.eguide.schema.Schemer;

import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
 *    This command will process links under the Directory Configuration tab.
 */


public class AdminAttrFiltering extends AdminBaseCommand implements AdminConstants 
{	
	/**
	 * <pre>
	 * 
	 * Handler for commands received from the AdminApp client. 
	 * 
	 * The following commands are valid:
	 *  
	 *    Command = AdminAttrFiltering
	 * 	  Arguments = Directory.uid
	 * 				  Object.uid
	 * 				  Attribute
	 * 				  FILTER (optional)
	 * 				  FILTERTEXT
	 * 				  CRITERIA
	 * 
	 * </pre>
	 * 
	 * @param ldapGroup - The ldap group
	 * @param hParams - the hashtable params 
	 * @param httpReq - the http request
	 * @throws Exception
	 */ 
	public void execute( DirectoryGroup ldapGroup, 
						 Hashtable hParams, 
						 HttpServletRequest httpReq) 
		throws Exception 
	{
		super.execute( ldapGroup, hParams, httpReq );
		debug( "Inside execute() method" );
						
		String directoryUid 	= getRequiredCommandValue( hParams, "Directory.uid" );
		String objectUid 		= getRequiredCommandValue( hParams, "Object.uid" );
		String subAction 		= getRequiredCommandValue( hParams, "subAction" );
						
		String attributeName 	= getRequiredCommandValue( hParams, "Attribute" );
		String filterText       = m_servletUtil.getRequiredCommandValue( hParams, "FILTERTEXT" );
		String criteria 		= m_servletUtil.getRequiredCommandValue( hParams, "CRITERIA" );
		
		String sCriteriaLabel 	= null;
						
		boolean valid           = true;
		
		if( filterText == null ) 
			filterText = "";
		
		DirectoryScheme dirScheme = Schemer.getInstance().getDirectoryScheme(directoryUid);
		// The schemes are fetched before the null checks below, so a missing Directory.uid,
		// Object.uid or Attribute can fail here before the localized error is thrown.
		AttributeScheme attr = dirScheme.getObjectScheme(objectUid).getAttributeSchemeByKey(attributeName);

		// The lookup uses the directory attribute name, not the request key, so filters stay tied
		// to the schema attribute; this assignment also sets the field that drives the rest of the
		// page.
		if ( (m_attrExcludeFilter = dirScheme.getExcludeFilter( attr.getAttrName()) ) != null )
		{
			// exclude filter exists so indicate the filter is enabled (default)
			bSearchFilter = true;
			
			if( criteria == null )
			{
				// use the criteria of the existing filter
				sCriteriaLabel = ServletUtil.getLocString( this.m_hParams,
						   						   "Search.Criteria." + m_attrExcludeFilter.getSearchCriteria() ) ;
				criteria = m_attrExcludeFilter.getSearchCriteria();
			}
			else 
			{
				// get the criteria label
				sCriteriaLabel = ServletUtil.getLocString( this.m_hParams,
				   						   				   "Search.Criteria." + criteria ) ;
			}			
		}
		else
		{
			if( criteria == null )
			{
				// default the criteria to "neq"
				sCriteriaLabel = ServletUtil.getLocString( this.m_hParams,
						   						   		"Search.Criteria.neq" ) ;
				criteria = "neq";
			}
		}
		
		// if sCriteriaLabel == null then the servletUtil code executed above will not get the
		// display value (because of existing exclude filter, etc) so just call again
		if( ( sCriteriaLabel == null ) && ( criteria != null ) )
			ServletUtil.getLocString( this.m_hParams,
									  "Search.Criteria." + criteria ) ;	
		
		// validate request
		if ( directoryUid == null ) 
		{
			throw new Exception( ServletUtil.getLocString( m_hParams, "MissingDirectoryUID.Label" ) );
		}

		if ( objectUid == null ) 
		{
			throw new Exception( ServletUtil.getLocString( m_hParams, "MissingObjectUID.Label" ) );
		}

		if ( attributeName == null ) 
		{
			throw new Exception( ServletUtil.getLocString( m_hParams, "MissingAttr.Label" ) ); 
		}
		
		
		// send back tab menu
		openXMLSectionHeader( "ConfigDetail" );

		// form tab menu
		java.util.Vector labels = new java.util.Vector();
		java.util.Vector actions = new java.util.Vector();
		labels.addElement( "Admin.AttrSettingsTab.Label" );
		labels.addElement( "Admin.AttrFilterTab.Label" );	
		actions.addElement( "<![CDATA[com.novell.eguide.admin.AdminAttrProperties&Directory.uid=" + escapeCData( directoryUid ) + "&Object.uid=" +  escapeCData( objectUid ) + "&Attribute=" + escapeCData( attributeName ) + "]]>" );
		actions.addElement( "<![CDATA[com.novell.eguide.admin.AdminAttrFiltering&Directory.uid=" + escapeCData( directoryUid ) + "&Object.uid=" + escapeCData( objectUid ) + "&Attribute=" + escapeCData( attributeName ) + "]]>" );

		// Index 1 marks the filter tab, the second entry, as the selected one.
		addXMLTabMenu( labels, actions, 1 );
				
		// set the detail title
		StringBuffer detailTitle = new StringBuffer();
		addXMLKeyPair("Title.Label", detailTitle.append(ServletUtil.getLocString( m_hParams, "Admin.ConfigDirectories.Label" ))	
												.append(" : ")
												.append(directoryUid)
												.append(" : ")
												.append(attributeName)
												.append(" (").append(attr.getSyntaxDescription())
												.append(")").toString());
	
		openXMLSectionHeader( "EditSection" );
		addLocXMLKeyPair( "Description", "Admin.AttrFilter.Description" );
		
		// if save button pressed then save the search filter		
		if( (subAction != null ) &&  subAction.equals( "Save.Attribute.Properties" ) )
		{
			// This branch tests the filter found before the save, so an existing filter is only
			// updated or removed here, never replaced by a new one.
			if( m_attrExcludeFilter != null )
			{
				// see if enable box has been pressed or not
				if( getRequiredCommandValue( m_hParams, "FILTER") == null )
				{
					// remove filter since box has been turned off
					dirScheme.removeExcludeFilter( m_attrExcludeFilter );
					// Clearing the field keeps the text box empty and the checkbox off in the page
					// built below.
					m_attrExcludeFilter = null;
					bSearchFilter = false;
					
					// reset the criteria
					criteria = "neq";
					sCriteriaLabel = ServletUtil.getLocString( this.m_hParams,
					"Search.Criteria.neq" ) ;
				}
				else
				{
					boolean updatedFilter = false;
					String oldValue = m_attrExcludeFilter.getValue();
					String oldCriteria = m_attrExcludeFilter.getSearchCriteria();
									
					// An empty filter text leaves the existing filter unchanged rather than
					// clearing its value; only unchecking FILTER removes it.
					if( filterText.length() != 0 )
					{
						if(!filterText.equals( m_attrExcludeFilter.getValue() ) )
						{
							debug("Detected new filter value for attribute: " + attributeName);
							m_attrExcludeFilter.setValue( filterText );
							updatedFilter = true;
						}
						
						// Criteria is never null here because a filter exists, so it was filled
						// from that filter when the request had none.
						if(!criteria.equals( m_attrExcludeFilter.getSearchCriteria() ) )
						{
							debug("Detected new search criteria for attribute: " + attributeName);
							m_attrExcludeFilter.setSearchCriteria( criteria );
							sCriteriaLabel = ServletUtil.getLocString( this.m_hParams,
											   "Search.Criteria." + criteria ) ;
							updatedFilter = true;
						}
						
						// re-calculate the search filter when its value or criteria changed
						if( updatedFilter )
						{
							try{
								// A failed recalculation restores the previous value and
								// criteria, reports an invalid filter and skips writing to disk.
								m_attrExcludeFilter.calculateSearchFilter();
							}
							catch (Exception exp) 
							{
								debug("Filter exception: " + exp.toString());
								m_attrExcludeFilter.setValue( oldValue );
								m_attrExcludeFilter.setSearchCriteria( oldCriteria );
								valid = false;
								addXMLKeyPair("Status.Error", ServletUtil.getLocString( hParams, "Admin.AttrFilter.InvalidFilter.Label" ) );
							}
						}
					}
				}
			}
			else
			{
				if( m_attrExcludeFilter == null )
				{
					// create a new exclude filter
					if( ( getRequiredCommandValue( m_hParams, "FILTER" ) != null ) && ( filterText.length() > 0 ) )
					{
						try
						{
							// Create the exclude filter for the specified attribute
							m_attrExcludeFilter = new AttributeExcludeFilter(attr.getAttrName(), filterText, criteria );
							
							// Add the new exclude filter to the Schemer
							dirScheme.appendExcludeFilter( m_attrExcludeFilter );
							
							// indicate the filter is enabled
							bSearchFilter = true;
						}
						catch (Exception exp ) 
						{
							// A failed creation leaves valid true, so the unchanged scheme is
							// still saved and the success status is shown.
							System.out.println("Error creating filter: ignoring: " + exp.toString());
							m_attrExcludeFilter = null;
						}
					}
					else
					{
						// Enabling without a value, or saving with the box off and no filter, is
						// reported as an invalid filter and skips writing to disk.
						valid = false;
						addXMLKeyPair("Status.Error", ServletUtil.getLocString( hParams, "Admin.AttrFilter.InvalidFilter.Label" ) );
					}
				}
			}
						
			if( valid )
			{
				// Only reached on a save whose input was accepted; the in-memory scheme was
				// already changed above, and this persists it.
				Schemer.getInstance().refreshDirectorySchemeToDisk( dirScheme );
				addLocXMLKeyPair( "Status", "Admin.ModifiedSuccess.Label" );
			}
		}
		
		// Add checkbox for indicating search filter enabled or not
		addXMLCheckboxSetting( "FILTER", ServletUtil.getLocString( this.m_hParams, "Admin.AttrFilterEnable.Label" ), bSearchFilter);

		// add criteria options in their display order
		String crValues[] = m_admin.getSearchCriteria();
		Vector opts = new Vector();
		// Options are emitted by display order: for position i the inner loop picks the criterion
		// whose order is i+1, so a criterion with no matching order number is left out and
		// duplicate orders keep only the first.
		for (int i = 0; i < crValues.length; i++) 
		{
			for (int x = 0; x < crValues.length; x++) 
			{				
				if( m_admin.getSearchCriteriaDisplayOrder( crValues[x]).intValue() == i+1 )
				{
					opts.addElement( crValues[x] );
					break;
				}
			}
		}
		addXMLOptionSettingLocalized( "CRITERIA", 
									  ServletUtil.getLocString( this.m_hParams, 
											  					"Admin.AttrSearchCriteria.Label" ),
									  criteria, 
									  opts ); 

		// Add text box containing exclude filter value
		String filterValueString = "";
		// After a save this reflects the stored filter, so the text box shows the saved value
		// rather than the submitted one.
		if( m_attrExcludeFilter != null )
		{
			// Get the current filter value
			filterValueString = m_attrExcludeFilter.getValue();
		}
	
		addXMLTextSetting("FILTERTEXT", ServletUtil.getLocString( this.m_hParams, "Admin.AttrFilterValue.Label" ), filterValueString );
		
		openXMLSectionHeader( "Buttons" );
		openXMLSectionHeader( "SubmitButton" );
		
		addLocXMLKeyPair("Button.Label", "Admin.Save.Label");
		// Uses the attribute's key name, matching the Attribute value read back by
		// getAttributeSchemeByKey on the next request.
		addXMLKeyPair("Button.Action", "<![CDATA[com.novell.eguide.admin.AdminAttrFiltering&Directory.uid=" + escapeCData( directoryUid ) + "&Object.uid=" + escapeCData( objectUid ) + "&Attribute=" + escapeCData( attr.getKeyName() ) + "&subAction=Save.Attribute.Properties" + "]]>");
		
		closeXMLSectionHeader( "SubmitButton" );
		openXMLSectionHeader( "LinkText" );
		addLocXMLKeyPair("Button.Label", "Admin.Help.Label");
		addXMLKeyPair("Button.Action", "<![CDATA[" + getHelpDocURL( "ad_attributes_filtering.htm" ) + "]]>");
		closeXMLSectionHeader( "LinkText" );
		closeXMLSectionHeader( "Buttons" );

		closeXMLSectionHeader("EditSection");
		closeXMLSectionHeader("ConfigDetail");
		addLocXMLKeyPair( "Admin.CloseLabel" );
	}
		
	public String getFileName() 
	{	
		// Name of the page template used to render the XML built by execute.
		return "adminconfigdetail";		
	}
	
	private static String escapeCData( String value )
	{
		// Null passes through unchanged, so the concatenated action strings show "null" rather
		// than throwing.
		if( value == null )
			return null;
		StringBuffer sb = new StringBuffer();
		int start = 0;
		int idx;
		while( ( idx = value.indexOf( "]]>", start ) ) != -1 )
		{
			// A literal "]]>" would end the CDATA section early; splitting it as "]]]]><![CDATA[>"
			// closes after "]]" and reopens before ">", so "a]]>b" becomes "a]]]]><![CDATA[>b" and
			// still reads back as "a]]>b".
			sb.append( value.substring( start, idx ) ).append( "]]]]><![CDATA[>" );
			// Skip past the three characters of the match so the search resumes after it and a
			// value holding several "]]>" sequences is split at each one.
			start = idx + 3;
		}
		return sb.append( value.substring( start ) ).toString();
	}
	
	private AttributeExcludeFilter m_attrExcludeFilter = null;
	/**
	 * Drives the enable checkbox; true only while an exclude filter exists for the attribute.
	 */
	private boolean bSearchFilter = false;
}
