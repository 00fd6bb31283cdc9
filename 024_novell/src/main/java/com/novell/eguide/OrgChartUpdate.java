/*
 * Handles an org-chart edit: it checks that the caller may change the org-chart parent link,
 * writes the new value and an optional manager workforce id to the target entry, and stamps who
 * made the change. It then redraws the org chart. execute validates input and rights, then passes
 * the same hParams to buildOrgChart, which picks the edit links and runs a detail search for the
 * manager followed by a list search. The directory group calls startDetail, doDetail and
 * endDetail, then startList, doList and endList. The orgchart section opened in startDetail is
 * closed only in endList. The sort keys, user DN and list vector are fields that carry state
 * across these callbacks.
 */
package com.novell.eguide;

import com.novell.eguide.ldap.Directory;
import com.novell.eguide.ldap.DirectoryGroup;
import com.novell.eguide.ldap.DirectoryObject;
import com.novell.eguide.ldap.SearchDetail;
import com.novell.eguide.ldap.SearchList;
import com.novell.eguide.rbsext.RBSAttribute;
import com.novell.eguide.schema.AttributeScheme;
import com.novell.eguide.schema.DirectoryScheme;
import com.novell.eguide.schema.Schemer;

import java.util.Collections;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

public class OrgChartUpdate
    extends BaseCommand
    implements SearchList, SearchDetail, ServletConstants
{
    /**
     * Section names for the XML output; ORGCHART is also the default template name.
     */
    static String ORGCHART = "orgchart";
    static String TEAM = "team";
    static String MANAGER = "manager";

    /**
     * Set on every listed object in doList; the primary key gets a default in buildOrgChart, while
     * the secondary key is never assigned here and stays null.
     */
    private String m_sPrimarySortKey = null;
    private String m_sSecondarySortKey = null;

    private XMLVector m_listVector = null;
    private String m_strUserDN = null;

    /**
     * Returned by getFileName; replaced by the stsh parameter when one is given.
     */
    private String m_sFileName = ORGCHART;

    public OrgChartUpdate()
    {
    }

    public void execute(DirectoryGroup group, Hashtable hParams,
                        HttpServletRequest request)
        throws Exception
    {
        super.execute(group, hParams, request);

        // Counted before any validation, so rejected requests are counted too.
        m_admin.incDailyEditCount();

        ServletUtil servletUtil = (ServletUtil)(hParams.get("ServletUtil"));
        // TargetDN is the entry to change; AttrTargetName and AttrTargetValue name the attribute
        // and its new value.
        String targetObject = servletUtil.getRequiredCommandValue(hParams,
                                                                  "TargetDN");
        if (targetObject == null) {
            throw new Exception(m_servletUtil.getLocString(m_hParams, "MissingTargetDN.Label"));
        }

        String targetObjectValue = servletUtil.getRequiredCommandValue(
                hParams, "AttrTargetValue");
        if (targetObjectValue == null) {
            throw new Exception(m_servletUtil.getLocString(m_hParams, "MissingAttrTargetValue.Label"));
        }

        String targetObjectName = servletUtil.getRequiredCommandValue(hParams,
                "AttrTargetName");
        if (targetObjectName == null) {
            throw new Exception(m_servletUtil.getLocString(m_hParams, "MissingAttrTargetName.Label"));
        }

        String directoryUID = servletUtil.getRequiredCommandValue(hParams,
                "Directory.uid");
        if (directoryUID == null) {
            throw new Exception(m_servletUtil.getLocString(m_hParams, "MissingDirectoryUID.Label"));
        }

        // An absent object class falls back to USER, the same default buildOrgChart uses.
        String objectUID = getRequiredCommandValue(hParams, "Object.uid");
        if (objectUID == null) {
            objectUID = "USER";
        }

        ServletClient client = 
            (ServletClient)(hParams.get("ServletClient"));

        if (!isAuthenticated()) {
	    throw new Exception(m_servletUtil.getLocString(m_hParams, "UnauthenticatedOrgChartRequest.Label"));
        }

        // With RBS, rights come from the scopes that contain the target entry, and having either
        // ORGCHARTPARENTDN or ORGCHARTISPARENT editable (case-insensitive) is enough. Without RBS,
        // only admin-edit users or managers pass.
        if (useRBS()) {
	    Directory directory = m_directoryGroup.getDirectory(directoryUID);
	    String[] scopes = null;
	    scopes = directory.getScopes(targetObject);
	    RBSAttribute[] attrs =
		directory.getRBS().getEditableAttributes(scopes, objectUID, false);
	    boolean isAuthorized = false;
	    for (int i=0; i < attrs.length; i++) {
		if (attrs[i].getKeyName().equalsIgnoreCase("ORGCHARTPARENTDN")) {
		    isAuthorized = true;
		} else if (attrs[i].getKeyName().equalsIgnoreCase("ORGCHARTISPARENT")) {
		    isAuthorized = true;
		}
	    }
	    if (!isAuthorized) {
		throw new Exception(m_servletUtil.getLocString(m_hParams, "UnauthorizedOrgChartRequest.Label"));
	    }
        } else { 
	    if (!isAdminEditUser() && !client.isManager()) {
		throw new Exception(m_servletUtil.getLocString(m_hParams, "UnauthorizedOrgChartRequest.Label"));
	    }
        }

	// Holds only the attributes to write, starting with the named target attribute set to its new
	// value.
	Hashtable attrHash = new Hashtable();
	    // Set the AttrTargetName to the target object value (DN)
	servletUtil.addParamValue(attrHash, targetObjectName, targetObjectValue);

	String attrValue = null;
	DirectoryScheme dirScheme = null;
	// check to see if the orgChartParent field is an editable attribute
	if ((dirScheme = Schemer.getInstance().getDirectoryScheme(directoryUID)) != null)
	{
	    AttributeScheme[] attrSchemes = dirScheme.getObjectScheme(objectUID).getEditAttributes();
	    if (attrSchemes == null)
	    {
		throw new Exception(m_servletUtil.getLocString(m_hParams, "MissingEditAttrs.Label")+ " " + directoryUID);
	    }
	
	    boolean foundAttr = false;
	    for (int j = 0; j < attrSchemes.length; j++)
	    {
		AttributeScheme scheme = attrSchemes[j];
		String schemeName = scheme.getKeyName();
		if (schemeName.equals("ORGCHARTPARENTDN")) {
		    foundAttr = true;
		    break;
		}
	    }
	    if (!foundAttr)
	    {
		throw new Exception(m_servletUtil.getLocString(m_hParams, "OrgChartParentDNNotEditable.Label"));
	    }
	}
	else 
	{
	    throw new Exception(m_servletUtil.getLocString(m_hParams, "MissingDirectoryScheme.Label") + " " + directoryUID);
	}
	
        // Confirm that this is a directory belonging to authentication group.
        Directory directory =
            (group.getDirectory(directoryUID));
        // Looked up in the group passed to execute; the write goes ahead only for a directory in
        // the authentication group.
        if (directory == null) {
            throw new Exception(m_servletUtil.getLocString(m_hParams, "DirectoryNotFound.Label") + " " + directoryUID);
        }
  	if (!directory.isAuthenticationGroupMember()) {
            throw new Exception(m_servletUtil.getLocString(m_hParams, "NonAuthenticationGroup.Label"));
	}

        // Add the ManagerWorkforceId if it's in the form.
        String mgrWFId =
            servletUtil.getRequiredCommandValue(hParams, "MANAGERWORKFORCEID");
        // An absent or empty workforce id is left out, so the existing value is not overwritten
        // with a blank.
        if ((mgrWFId != null) && (!mgrWFId.equals("")) )
        {
            servletUtil.addParamValue(attrHash, "MANAGERWORKFORCEID", mgrWFId);
        }

        // Update the target attribute.
	try
	{
            // A failed update does not abort the request; the error text goes into Status.Error so
            // the chart is still rendered and shows it.
            directory.updateAttributes(targetObject, attrHash);
	    servletUtil.addParamValue(hParams, "Status", ServletUtil.getLocString(hParams, "AttributeUpdateSucceededLabel"));
	}
	catch (Exception e)
	{
	    servletUtil.addParamValue(hParams, "Status.Error", ServletUtil.getLocString(hParams, "AttributeUpdateFailedLabel") + ": " + e.getMessage());
	}

        try
        {
            // update LASTMODIFIEDBY property
            String strCurTime = "unknown";
            Date curTime = new Date();
            if (curTime != null) {
                strCurTime = curTime.toString();
            }
            // Stored as the caller's DN, a colon, then Date.toString(); this runs even when the
            // update failed, and its own failure is only logged.
            directory.addAttrString(targetObject, "LASTMODIFIEDBY", 
                    getMyDN() + ":" + strCurTime);
        }
        catch (Exception e) {
            System.out.println("Caught an exception trying to update LASTMODIFIEDBY " + e.getMessage());
        }

	// Go build the OrgChart
        servletUtil.addParamValue(hParams, "Action", "OrgChart");

	// buildOrgChart reads Manager.dn, val1, User.dn and the search settings from the same hParams,
	// so they must be in the request.
	buildOrgChart(hParams);
    }


    /**
     * Emits the status and edit-link XML, then runs the manager detail search and the team list
     * search that fill the orgchart section.
     */
    private void buildOrgChart(Hashtable hParams)
        throws Exception
    {
        boolean validRequest = false;
        boolean recurse = true;
	String managerObject = null;
	String objectUID = null;
        String v1 = null;
        String fName = null;

        fName = getRequiredCommandValue(hParams, "stsh");
        if (fName != null)
            m_sFileName = fName;

        // Boolean.valueOf yields true only for "true" in any case, so a value such as "yes" turns
        // recursion off; without the parameter, recursion stays on.
        String strRecurse = getRequiredCommandValue(hParams, "RecurseDN");
        if (strRecurse != null)
            recurse = Boolean.valueOf(strRecurse).booleanValue();

        managerObject = getRequiredCommandValue(hParams, "Manager.dn");
        if (managerObject == null) {
            throw new Exception(m_servletUtil.getLocString(m_hParams, "MissingManagerDN.Label"));
        }

        String directoryUID = getRequiredCommandValue(hParams, "Directory.uid");
        if (directoryUID == null) {
            throw new Exception(m_servletUtil.getLocString(m_hParams, "MissingDirectoryUID.Label"));
        }

        v1 = getRequiredCommandValue(hParams, "val1");
        if (v1 == null) {
            throw new Exception(m_servletUtil.getLocString(m_hParams, "MissingVal1Param.Label"));
        }

        m_strUserDN = getRequiredCommandValue(hParams, "User.dn");
        if (v1 == null) {
            throw new Exception(m_servletUtil.getLocString(m_hParams, "MissingUserDN.Label"));
        }

        objectUID = getRequiredCommandValue(hParams, "Object.uid");
        if (objectUID == null) {
            objectUID = "USER";
        }

        // Handle all the strings that need to be localized.
        addLocXMLKeyPair("Detail.InfoLink.Label");

	// Check to see if we were given the action to do.
	checkOrgChart(hParams);

	// When both are present, Status is reported and Status.Error is ignored.
	if (hParams.containsKey("Status"))
        {
            addXMLKeyPair("Status", m_servletUtil.getCommandValue(hParams, "Status"));
        }
	else if (hParams.containsKey("Status.Error"))
        {
            addXMLKeyPair("Status.Error", m_servletUtil.getCommandValue(hParams, "Status.Error"));
        }

	String subAction = getRequiredCommandValue(hParams, "subAction");
	// An explicit Edit sub-action shows the edit links and their labels without any rights check.
	if ( (subAction != null) && (subAction.equalsIgnoreCase("Edit")) ) {
	    addLocXMLKeyPair("OrgChart.EditDirectReport.Label");
	    addLocXMLKeyPair("OrgChart.EditManager.Label");
	    addLocXMLKeyPair("Detail.ModifyLink.Label");
	    addOrgChartLinks(true);
	}
	else
        {
            // See if the user has the rights to edit the Org Chart.

            if (!isAuthenticated())
            {
                addOrgChartLinks(false);
            }
            else
            {
                // In this path the RBS scopes come from the manager entry, not from the edited
                // target as in execute.
                if (useRBS()) {
                    boolean isAuthorized = false;
		    Directory directory = m_directoryGroup.getDirectory(directoryUID);
		    String[] scopes = null;
		    scopes = directory.getScopes(managerObject);
		    RBSAttribute[] attrs =
			directory.getRBS().getEditableAttributes(scopes, objectUID, false);
		    for (int i=0; i < attrs.length; i++) {
			if (attrs[i].getKeyName().equalsIgnoreCase("ORGCHARTPARENTDN")) {
			    isAuthorized = true;
			} else if (attrs[i].getKeyName().equalsIgnoreCase("ORGCHARTISPARENT")) {
			    isAuthorized = true;
			}
		    }
		    if (isAuthorized) {
			addOrgChartLinks(true);
		    } else {
			addOrgChartLinks(false);
		    }
		} else
		{
		    // Without RBS, an admin-edit user gets edit links only for the authentication
		    // directory or a member of its group. A manager instead gets a CurrentUserIsManager
		    // flag, and everyone else gets the non-edit links.
		    if (isAdminEditUser())
		    {
			if (directoryUID.equalsIgnoreCase(getAuthDirectoryName())
			    || isAuthenticationGroupMember(directoryUID))
			{
			    addOrgChartLinks(true);
			}
		    }
		    else
		    {
			if (isManager())
			{
			    if (directoryUID.equalsIgnoreCase(getAuthDirectoryName())
				|| isAuthenticationGroupMember(directoryUID))
			    {
				addXMLKeyPair("CurrentUserIsManager", true);
			    }
			}
			else {
			    addOrgChartLinks(false);
			}
		    }
		}
            }
        }

        debug("Manager dn is: " + managerObject);
        debug("Directory UID is: " + directoryUID);
        debug("val1: " + v1);

        // Add the val1 tag back to the list of commands.
        m_servletUtil.addParamValue(hParams, "val1", v1, "|");
        m_directoryGroup.setObjectScheme(objectUID);
        // Set the filter in the directory group.
        m_directoryGroup.setFilter(hParams);

        String strAttributes = getRequiredCommandValue(hParams, "Search.attributes");
        if (strAttributes == null) {
            throw new Exception(m_servletUtil.getLocString(m_hParams, "NoSearchAttrs.Label"));
        }
        m_directoryGroup.setAttributes(m_servletUtil.getAttrs(strAttributes));

        // Set default search sort keys
        if (m_sPrimarySortKey == null) {
            m_sPrimarySortKey = getRequiredCommandValue(hParams, "Primary.sortkey");
            if (m_sPrimarySortKey == null)
                m_sPrimarySortKey = "LASTNAME";
        }

        addLocXMLKeyPair("OrgChart.EmailTeam");
        addLocXMLKeyPair("OrgChart.Manager");
        addLocXMLKeyPair("OrgChart.DirectReports");
        addLocXMLKeyPair("OrgChart.Confidential");
        // Passes validRequest, which is always false here, and the recurse flag. searchDetail
        // drives the detail callbacks and searchList drives the list callbacks.
        m_directoryGroup.searchDetail(directoryUID, objectUID, managerObject, this, recurse, validRequest);

        m_directoryGroup.searchList(this);
    }

    public void startDetail() {
        openXMLSectionHeader(ORGCHART);
    }

    public void doDetail(DirectoryObject dObject) {
        addXMLKeyPair("User.dn", toCData(m_strUserDN));
        // User.dn is wrapped in CDATA so that markup in the DN cannot break the XML.
        addXMLSection(MANAGER, dObject.toXML(false));
    }

    /**
     * Wraps text in CDATA and splits any "]]>" so the section cannot end early; for example,
     * "a]]>b" becomes "<![CDATA[a]]]]><![CDATA[>b]]>". A null value is written as "null".
     */
    private static String toCData(String value) {
        StringBuffer sb = new StringBuffer("<![CDATA[");
        String s = String.valueOf(value);
        int start = 0;
        int idx;
        while ((idx = s.indexOf("]]>", start)) != -1) {
            sb.append(s.substring(start, idx)).append("]]]]><![CDATA[>");
            start = idx + 3;
        }
        sb.append(s.substring(start)).append("]]>");
        return sb.toString();
    }

    public void noActiveDirectories() {}

    public void   endDetail() {}

    public void startList()
    {
        m_listVector = new XMLVector();
    }

    /**
     * Sets the browser locale and the sort keys on each object before storing it, because endList
     * sorts with those keys.
     */
    public void doList(Vector listVector, int totalSize)
    {
        for (int i=0 ; i < listVector.size(); i++)
        {
            DirectoryObject dObject = (DirectoryObject)listVector.elementAt(i);
            dObject.setBrowserLocale(m_hParams);
            dObject.setSortKeys(m_sPrimarySortKey, m_sSecondarySortKey);
            m_listVector.addElement(listVector.elementAt(i));
        }
    }

    public void endList()
    {
        // Sorts the whole team only after every batch has arrived, then closes the section opened
        // in startDetail.
        Collections.sort(m_listVector);
        addXMLSection(TEAM, m_listVector.toXML(true));

        closeXMLSectionHeader(ORGCHART);
    }

    public String getFileName()
    {
        return m_sFileName;
    }
}
