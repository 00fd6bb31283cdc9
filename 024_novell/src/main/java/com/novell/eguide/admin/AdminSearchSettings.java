package com.novell.eguide.admin;

import com.novell.eguide.AdminBaseCommand;
import com.novell.eguide.ldap.DirectoryGroup;

import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
* This command builds the XML for the Admin search settings.
*/
public class AdminSearchSettings extends AdminBaseCommand
    implements AdminConstants
{
    /**
    * Constructor
    */
    public AdminSearchSettings()
    {
    }

    /** 
    * Execute command  */
    public void execute( DirectoryGroup dGroup, Hashtable hParams, HttpServletRequest req )
        throws Exception
    {
        // Sets up base data, switch to edit and menu mode
        super.execute( dGroup, hParams, req );

        // These are the full set of search criteria codes. Each one maps to a resource key
        // "Search.Criteria.<code>".
        final String[] options = {
            "co",
            "eq",
            "ew",
            "sw",
            "nco",
            "neq",
            "new",
            "nsw"};

        String[] searchCriteria;

        // top-level, config modify search settings
        String result = null;

        openXMLSectionHeader( "ConfigDetail" );
        // Look up resource for Title.Label
        addLocXMLKeyPair( "Title.Label", "Admin.Search.Label" );
        
        // Open an edit section (builds form)
        openXMLSectionHeader( "EditSection" );
        
        // Instructions for this section
        addLocXMLKeyPair( "Description", "Admin.Search.Description" );

        // Commit any changes
        if (hParams.containsKey("subAction")) {
          // A subAction key that is present but has no value is treated as a hard error. It leaves
          // the enclosing try-less flow with the XML sections still open.
          result = getRequiredCommandValue(hParams, "subAction");
          if (result == null) {
            // Was there a problem finding the value?
            throw new Exception("Error retrieving required field.");
          }
          
          if (result.equals("Search.modify")) {
            try {
              // The save runs before the settings are rendered, so the form below shows the values
              // as they are after the save.
              m_admin.setProperties(getParams());
              addLocXMLKeyPair( "Status", "Admin.ModifiedSuccess.Label" );
            }
            catch (Exception e) {
              addLocXMLKeyPair( "Status.Error", e.getMessage() );
            }
          }
        }
        
        // Regular Save
        openXMLSectionHeader( "Buttons" );
        openXMLSectionHeader( "SubmitButton" );
        addLocXMLKeyPair( "Button.Label", "Admin.Save.Label" );
        addXMLKeyPair( "Button.Action",
            "<![CDATA[com.novell.eguide.admin.AdminSearchSettings&subAction=Search.modify]]>");
        closeXMLSectionHeader( "SubmitButton" );
        // Help
        openXMLSectionHeader( "LinkText" );
        addLocXMLKeyPair( "Button.Label", "Admin.Help.Label" );
        addXMLKeyPair( "Button.Action",
                        "<![CDATA["+ getHelpDocURL("ad_search_properties.htm") + "]]>" );
        closeXMLSectionHeader( "LinkText" );
        closeXMLSectionHeader( "Buttons" );

        // Number of rows in default search
        Vector rows = new Vector();
        rows.clear();
        // The default search offers 1 to 3 rows; the upper bound is exclusive.
        for(int i = 1; i < 4; i++) {
          rows.addElement(Integer.toString(i));
        }
        addXMLOptionSetting( "Search.DefaultRows", m_servletUtil.getLocString( m_hParams,
            "Admin.DefaultNumRows.Label" ), m_admin.getDefaultSearchRows(), rows);
        
        // Number of rows in advanced search
        rows.clear();
        // The advanced search offers 1 to 9 rows.
        for(int i = 1; i < 10; i++) {
          rows.addElement(Integer.toString(i));
        }
        addXMLOptionSetting( "Search.AdvancedRows", m_servletUtil.getLocString( m_hParams,
            "Admin.AdvancedNumRows.Label" ), m_admin.getAdvancedSearchRows(), rows);
        
        // Configurable search criteria

        // Selected criteria from config file
        //First, build table with selected criteria
        searchCriteria = new String[options.length];
        Hashtable selectedCriteria = new Hashtable();
        // This replaces the array allocated just above. An empty criteria array from the config
        // would make searchCriteria[0] below throw.
        searchCriteria = m_admin.getSearchCriteria();
        for (int i = 0 ; i < searchCriteria.length; i++) {
          debug("Using existing criteria: " + searchCriteria[i]);
          selectedCriteria.put(searchCriteria[i], m_servletUtil.getLocString( m_hParams,
            "Search.Criteria." + searchCriteria[i]));
        }
        
        addNonLocXMLSuperOptionSetting("SelectedBox", "Admin.Selected.Label",
          searchCriteria[0], selectedCriteria);
          
        //then table with available extras (could be none)
        searchCriteria = new String[options.length];
        Hashtable allAvailable = new Hashtable();
        int availableCount = 0;
        // Codes not already selected are packed into the front of the array, so the leading
        // entries are the available ones. For example, with "co" and "eq" selected, the array
        // holds the other 6 codes followed by 2 nulls.
        for (int i = 0 ; i < options.length; i++) {
          // If this entry is not among those selected, it must be available
          if (! selectedCriteria.containsKey(options[i])) {
            searchCriteria[availableCount] = options[i];
            availableCount++;
          }
        }
        // The null tail from the packing step is skipped. If every option is selected, the array
        // is all null, and the default passed below is null.
        for (int i = 0 ; i < searchCriteria.length; i++) {
          if (searchCriteria[i] != null) {
            debug("Using existing criteria: " + searchCriteria[i]);
            allAvailable.put(searchCriteria[i], m_servletUtil.getLocString( m_hParams,
              "Search.Criteria." + searchCriteria[i]));
          }
        }

        addNonLocXMLSuperOptionSetting("AvailableBox", "Admin.Available.Label",
          searchCriteria[0], allAvailable);

        
        // Close the edit section
        closeXMLSectionHeader( "EditSection" );
        
        // Close the configuration detail section
        closeXMLSectionHeader( "ConfigDetail" );

        addLocXMLKeyPair("Admin.AddSelected");
        addLocXMLKeyPair("Admin.RemoveSelected");

    }
    
    private Hashtable getParams() throws Exception {
      Hashtable ht = new Hashtable();
      String criteria = "";
      
      // The selected list arrives as one string and is saved as-is under Search.Criteria. It is
      // not checked against the option codes.
      criteria = getRequiredCommandValue( m_hParams, "SelectedList");
      // If we were passed one, we expect something back
      if (criteria == null) {
        throw new Exception("Error: SelectedList must be passed when saving.");
      }
      // An empty selection is refused, so at least one criterion is always saved.
      if (criteria.length() == 0) {
        // Also check to be sure we *got* something back
        // If not, warn the user
        throw new Exception(m_servletUtil.getLocString( m_hParams, "SelectOneItemError.Label"));
      }
      
      //enter the Default number of rows
      if( getCommandValue( m_hParams, "Search.DefaultRows" ) != null )
      {
          ht.put("Search.DefaultRows", getCommandValue( m_hParams, "Search.DefaultRows" ));
      }
      
      if( getCommandValue( m_hParams, "Search.AdvancedRows" ) != null )
      {
          ht.put("Search.AdvancedRows", getCommandValue( m_hParams, "Search.AdvancedRows" ));
      }
      
      ht.put("Search.Criteria", criteria);
      
      return ht;
    }
    
    /**
    * Returns the name of the template which determines the constants within
    * this command file.
    *
    * @return filename.
    */
    public String getFileName()
    {
            return "adminconfigdetail";
    }
}
