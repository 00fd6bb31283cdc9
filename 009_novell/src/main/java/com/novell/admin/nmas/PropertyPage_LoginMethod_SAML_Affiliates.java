package com.novell.admin.nmas;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.emframe.dev.D;
import com.novell.plugin.imanutil.HttpRequest;
import com.novell.plugin.imanutil.StringList;
import com.novell.plugin.imanutil.TableCellLink;
import com.novell.plugin.imanutil.UIContext;
import com.novell.plugin.imanutil.UIPage;
import com.novell.plugin.imanutil.tags.Table;

import java.util.ArrayList;
import java.util.List;

/**
 * This class represents the property page used to edit the affiliates for
 * a method of the SAML type.
 * */
public class PropertyPage_LoginMethod_SAML_Affiliates extends UIPage
{
    /**
     * String constant defining the JSP page file name for this page.
     */
    public static final String PAGE_ID = "NMAS.PropertyPage_LoginMethod_SAML_Affiliates";

    /**
     * Handle on the method model presented by this property page.
     */
    private MethodModel m_method;

    /**
     * Basic constructor.
     * 
     * @param uic UIContext in which the page runs.
     * @param methodModel the SAML model that the page presents.
     */
    public PropertyPage_LoginMethod_SAML_Affiliates(UIContext uic, MethodModel methodModel)
    {
        super(PAGE_ID, uic, "NMAS.SAMLAffiliatesTabTitle");
        setMethod(methodModel);
    }

    /**
     * Reinvoke the page, refreshing internal data.
     */
    public void showPage(UIContext uic)
    {
        //read the children of this SAML method to display
        //Note: It is assumed that all children of this SAML method are AffiliateObj.
        NDSNamespace ndsNamespace = (NDSNamespace)getMethod().getObjectEntry().getNamespace();

        // Affiliates are read fresh from the directory on every show, so a deletion or addition
        // appears on the next display.
        List affObjEntryList = new ArrayList(10);
        try
        {
            ObjectEntryEnumeration children = ndsNamespace.getChildren(getMethod().getObjectEntry());
            // If listing the children fails, the error is logged and the table is built with no
            // rows.
            if (null != children)
            {
                while (children.hasMoreElements())
                    affObjEntryList.add(children.next());
            }
        }
        catch (SPIException e)
        { D.log(e); }

        //create the Table object and set this table into the request for the JSP page
        Table affiliateTable = new Table(affObjEntryList.size(), 1);
        for (int i=0; i<affObjEntryList.size(); i++)
        {
            ObjectEntry oe = (ObjectEntry)affObjEntryList.get(i);
            affiliateTable.setTableCell(i, 0, new TableCellLink(oe.getName(), oe.getFullName()));
        }
        uic.getRequest().setAttribute("tableData", affiliateTable);
    }

    /**
     * cachePage handles the requested task action: it pushes the affiliate wizard
     * for "New", deletes the selected affiliates for "Delete" and pushes the
     * affiliate property page for "Edit".
     *
     * @param uic the UIContext this page is running under
     *
     * @return returns a boolean indicating the completion of this step.
     */
    public boolean cachePage(UIContext uic)
    {
        HttpRequest httpRequest = uic.getRequest();
        // Any task action other than New, Delete or Edit does nothing and the page still reports
        // success.
        String taskAction = httpRequest.getParameter("TaskAction");
        if ("New".equals(taskAction))
            getUIContext().pushNewUIObject(new Wizard_SAMLMethod_Affiliate(getUIContext(), getMethod()));
        else if ("Delete".equals(taskAction))
            deleteSelectedAffiliates(uic);
        else if ("Edit".equals(taskAction))
        {
            //create an instance of PropertyPage_SAMLMethod_Affiliate page and push it on the UIContext
            StringList selections = httpRequest.getDNList();
            NDSNamespace ndsNamespace = (NDSNamespace)getMethod().getObjectEntry().getNamespace();
            try
            {
                // Only the first selected DN is edited; with no selection this call has no entry
                // to read.
                ObjectEntry oe = ndsNamespace.getObjectEntry(selections.getString(0));
                getUIContext().pushNewUIObject(new PropertyPage_SAMLMethod_Affiliate(uic, oe));
            }
            catch (SPIException e)
            { D.log(e); }
        }
        return true;
    }

    /**
     * Commit any changes to page data to permanent storage.
     */
    public boolean commitPage(UIContext uic)
    {
        return true;
    }

    /**
     * Specify the JSP page file name for this page.
     * 
     * @return JSP file name.
     */
    public String getUIPage()
    {
        return PAGE_ID;
    }

    /**
     * This tab should be shown when the currently selected method type is 
     * "SAML". 
     * 
     * @return True if this tab is applicable for the currently-selected 
     * method.
     */
    protected boolean shouldShow()
    { return (36L == getMethod().getmethodID()); }  // 36 is the SAML method ID


    public String getHelpURL()
    { return ""; }

    public String getIconURL()
    { return ""; }


    /*------------------------------------------------------
     Helper methods
    ------------------------------------------------------*/
    protected void deleteSelectedAffiliates(UIContext uic)
    {
        ObjectEntry oe = null;
        //get the selected affiliates
        StringList selections = uic.getRequest().getDNList();

        //delete
        ObjectEntry serverObj = (ObjectEntry)uic.getTaskContext().getAuthenticationBroker().getAPIObject("NDSNamespace");
        NDSNamespace ndsNamespace = (NDSNamespace)serverObj.getNamespace();
        for (int i=0; i<selections.size(); i++)
        {
            // A selection that cannot be resolved is skipped and the rest are still processed.
            try
            { oe = ndsNamespace.getObjectEntry(serverObj, selections.getString(i)); }
            catch (SPIException spie)
            { continue; }	// go to next object
            // Delete failures, including vetoes, are ignored, so the loop always runs through
            // every selection.
            try
            {
                // Now delete the object just selected
                ndsNamespace.delete(oe);

            }
            catch (SPIException spie)
            { }
            catch (SnapinVetoException sve)
            { }
        }
    }

    /*------------------------------------------------
     Getter methods
    ------------------------------------------------*/
    private MethodModel getMethod()
    { return m_method; }

    /*------------------------------------------------
     Setter methods
    ------------------------------------------------*/
    private void setMethod(MethodModel methodModel)
    { m_method = methodModel; }
}
