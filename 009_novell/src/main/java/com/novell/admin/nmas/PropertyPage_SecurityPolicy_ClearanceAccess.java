package com.novell.admin.nmas;

import com.novell.admin.ns.NSObject;
import com.novell.emframe.dev.D;
import com.novell.plugin.imanutil.HttpRequest;
import com.novell.plugin.imanutil.UIContext;
import com.novell.plugin.imanutil.UIPage;

import java.util.Collections;
import java.util.List;

/**
 * Read-only page that shows, for each clearance, the access it gets to every label.
 */
public class PropertyPage_SecurityPolicy_ClearanceAccess
extends UIPage {
	
    public static final String PAGE_ID = "NMAS.PropertyPage_SecurityPolicy_ClearanceAccess";
    
    /**
     * Class to access the GAMS interfaces
     */
    private GamsBroker m_gamsBroker;


    private GamsBroker getGamsBroker(){
    	return m_gamsBroker;
    }


    private void setGamsBroker(GamsBroker gamsBroker){
    	m_gamsBroker = gamsBroker;
    }

    /**
     * List of clearance names, stored as strings 
     */
    private java.util.List m_clearanceList;

    private java.util.List getClearanceList(){
    	
    	return m_clearanceList;
    }

    private void setClearanceList(java.util.List clearanceList){
        m_clearanceList = clearanceList;
    }

    /**
     * List of label names, stored as strings.
     */
    private java.util.List m_labelList;

    private java.util.List getLabelList(){
        return m_labelList;
    }

    private void setLabelList(java.util.List labelList){
        m_labelList = labelList;
    }

    /**
     * Constructor. It creates the GamsBroker for the given object.
     */
    public PropertyPage_SecurityPolicy_ClearanceAccess(UIContext uic, 
		NSObject nsObject){
		super(PAGE_ID, uic, "NMAS.SecurityPolicyAccessPageTitle");
		setGamsBroker(null);
		setClearanceList(null);
		setLabelList(null);
		// The broker is built once per page for the given object and reused on every show.
		setGamsBroker(new GamsBroker(nsObject, uic));
    }

    /**
     * Gets clearances and labels from eDirectory.
     * Compares each label to each clearance.
     * Outputs to the HTML page.
     */
    public void showPage(UIContext uic){
        readData();
    }

    public boolean cachePage(UIContext uic){
        return true;
    }

    public boolean commitPage(UIContext uic){
    	return true;
    }

    /**
     * This method is used to set the page used to display the UI
     */
    public String getUIPage()
    {
    	return PAGE_ID;
    }

    /**
     * Scans clearances and labels through the GamsBroker, sorts them
     * and outputs them to the page.
     */
    protected void readData(){

        // Scan and store the raw data (1 = clearances, 0 = labels)
        setClearanceList(getGamsBroker().scanHRLs(1));
        setLabelList(getGamsBroker().scanHRLs(0));

        // Sort Lists: we want to output in alphabetical order
        Collections.sort(getClearanceList());
        Collections.sort(getLabelList());

        // Now output the raw information
        outputDataForClearances();
    }
    

    /**
     * Outputs clearances and labels into the HTML page,
     * together with the label access. Only
     * basic checks are made for which access flags to return.
     */
    private void outputDataForClearances(){

        HttpRequest httpReq = getUIContext().getRequest();

        for(int cCount=0; cCount<getClearanceList().size(); cCount++ ){

            // Now get the name of the clearance
            httpReq.setAttribute(new StringBuffer().append("Clearance").append(cCount).append("Name").toString(), getClearanceList().get(cCount));

            // Now we check the access of each clearance in the cClearanceList
            // against each label
            for(int lCount=0; lCount<getLabelList().size();lCount++){

                String labelValue=(String)getLabelList().get(lCount);
                
                // The result of the HRL comparison will be stored in accessResult
                int accessResult=getGamsBroker().hrlCompare(1, (String)getClearanceList().get(cCount), 0, labelValue);

                // Label name
                httpReq.setAttribute(new StringBuffer().append("Label").append("_").append(cCount).append("_").append(lCount).append("_Name").toString(), labelValue);

                // Only results 1 and 3 grant access; any other value, including unknown ones, is
                // shown as "None".
                switch(accessResult){

                case 1: // Read Access only
                    httpReq.setAttribute(new StringBuffer().append("Label").append("_").append(cCount).append("_").append(lCount).append("_Access").toString(), "R");
                    D.log(new StringBuffer().append(labelValue).append(" has Read Only access").toString());
                    break;
                case 3: // Write access, which includes Read Access
                    httpReq.setAttribute(new StringBuffer().append("Label").append("_").append(cCount).append("_").append(lCount).append("_Access").toString(), "RW");
                    D.log(new StringBuffer().append(labelValue).append(" has Read and Write access").toString());
                    break;
                case 0: // No access
                default: // No access
                    httpReq.setAttribute(new StringBuffer().append("Label").append("_").append(cCount).append("_").append(lCount).append("_Access").toString(), "None");
                    D.log(new StringBuffer().append(labelValue).append(" has No access").toString());
                    break;
                }

            }
            // Store the number of labels for this clearance
            httpReq.setAttribute(new StringBuffer().append("CountLabel").append(cCount).toString(), new StringBuffer().append("").append(getLabelList().size()).toString());

        }

        // Store the number of clearances
        httpReq.setAttribute("ClearanceCount", new StringBuffer().append("").append(getClearanceList().size()).toString());
    }

    public String getHelpURL()
    {
        return "";
    }

    public String getIconURL()
    {
    	return "";
    }

	protected boolean shouldShow()
	{
		return true;
	}
}
