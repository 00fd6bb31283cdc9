/*
 * Fills request attributes for a read-only description tab of a login method. updateProperties
 * reads the first value of the name, vendor, advisory grade and description attributes from the
 * method's directory object. It also builds a list of localized platform labels, one for each
 * client or server module attribute that exists. showPage runs it on every display, while
 * cachePage and commitPage accept without touching the directory, so nothing is ever written back.
 */
package com.novell.admin.nmas;

import com.novell.admin.ns.ObjectAttribute;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.plugin.imanutil.StringUtil;
import com.novell.plugin.imanutil.UIContext;
import com.novell.plugin.imanutil.UIException;
import com.novell.plugin.imanutil.UIPage;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

/**
 * This is a display-only property page that shows a text description for
 * a login method.  
 */
public class PropertyPage_LoginMethod_Description extends UIPage
{
    /**
     * Identifier passed to the UIPage base and returned by getUIPage.
     */
    public static final String PAGE_ID = "NMAS.PropertyPage_LoginMethod_Description";
    
    private MethodModel m_methodModel;

    /**
     * Stores the model only; all attribute reads happen later, in updateProperties.
     */
    public PropertyPage_LoginMethod_Description(UIContext context, 
        MethodModel methodModel)
    {
        super(PAGE_ID, context, "NMAS.LoginMethodDescTabTitle");
        setMethodModel(methodModel);        
    }
    
    public void showPage(UIContext context) throws UIException
    {
        try
        {
            // updateProperties catches and reports its own exceptions, and its boolean result is
            // not used here.
            updateProperties(context);
        }
        catch(Exception ex)
        {
            eMFrameUtils.setErrorMessage(ex, context.getTaskContext());            
        }
    }

    public String getUIPage()
    {
        return PAGE_ID;
    }

    /**
     * Nothing on this page is editable, so caching and committing always succeed with no directory
     * work.
     */
    public boolean cachePage(UIContext context)
    {
        return true;
    }

    public boolean commitPage(UIContext context)
    {
        return true;
    }

    public String getIconURL()
    {
        // Returns null, where the certificate search page returns an empty string.
        return null;
    }

    protected boolean shouldShow()
    {
        // Unlike the certificate search page, this tab is offered for every login method.
        return true;
    }
    
    public boolean updateProperties(UIContext context)
    {
        // Returns false only when an exception escapes the reads, after the error message is set;
        // request attributes set before the failure remain on the request.
        boolean rtnCode = true;
        try
        {            
            // Each lookup yields null for an attribute the object lacks, and a null leaves the
            // matching request attribute unset or the matching platform label out.
            ObjectAttribute attr = getMethodModel().getNSObject().getAttribute("CN");
            ObjectAttribute attrv = getMethodModel().getNSObject().getAttribute("SAS:Method Vendor");
            ObjectAttribute attrg = getMethodModel().getNSObject().getAttribute("SAS:Advisory Method Grade");
            ObjectAttribute attrd = getMethodModel().getNSObject().getAttribute("Description");
            ObjectAttribute attrNWClient = getMethodModel().getNSObject().getAttribute("SAS:Login Client Method NetWare");
            ObjectAttribute attrNWServer = getMethodModel().getNSObject().getAttribute("SAS:Login Server Method NetWare");
            ObjectAttribute attrNTClient = getMethodModel().getNSObject().getAttribute("SAS:Login Client Method WINNT");
            ObjectAttribute attrNTServer = getMethodModel().getNSObject().getAttribute("SAS:Login Server Method WINNT");
            ObjectAttribute attrSolClient = getMethodModel().getNSObject().getAttribute("sasLoginClientMethodSolaris");
            ObjectAttribute attrSolServer = getMethodModel().getNSObject().getAttribute("sasLoginServerMethodSolaris");
            ObjectAttribute attrLnxClient = getMethodModel().getNSObject().getAttribute("sasLoginClientMethodLinux");
            ObjectAttribute attrLnxServer = getMethodModel().getNSObject().getAttribute("sasLoginServerMethodLinux");
            ObjectAttribute attrTruClient = getMethodModel().getNSObject().getAttribute("sasLoginClientMethodTru64");
            ObjectAttribute attrTruServer = getMethodModel().getNSObject().getAttribute("sasLoginServerMethodTru64");
            ObjectAttribute attrAixClient = getMethodModel().getNSObject().getAttribute("sasLoginClientMethodAIX");
            ObjectAttribute attrAixServer = getMethodModel().getNSObject().getAttribute("sasLoginServerMethodAIX");
            Enumeration comps;
            if(null != attr)
            {
                // Only the first value of a multi-valued attribute is shown; an attribute with no
                // values sets nothing.
                comps = attr.getValueComponents();
                if(comps.hasMoreElements())
                {
                    String temp = comps.nextElement().toString();
                    // The request attribute names MethodNameParam, VendorNameParam,
                    // MethodGradeParam and MethodDescParam are the keys the page reads; renaming
                    // one here breaks that lookup.
                    context.getRequest().setAttribute("MethodNameParam", temp);
                }
            }
            if(null != attrv)
            {
                comps = attrv.getValueComponents();
                if(comps.hasMoreElements())
                {
                    String temp = comps.nextElement().toString();
                    context.getRequest().setAttribute("VendorNameParam", temp);
                }                        
            }
            if(null != attrg)
            {
                comps = attrg.getValueComponents();
                if(comps.hasMoreElements())
                {
                    String temp = comps.nextElement().toString();
                    context.getRequest().setAttribute("MethodGradeParam", temp);
                }                        
            }
            if(null != attrd)
            {
                comps = attrd.getValueComponents();
                if(comps.hasMoreElements())
                {
                    String temp = comps.nextElement().toString();
                    context.getRequest().setAttribute("MethodDescParam", temp);
                }                        
            }
            // For platform attributes only presence matters; their values are never read. Labels
            // are added in a fixed order, NetWare, WINNT, Solaris, Linux, Tru64 and AIX, each
            // client before its server. A method with all twelve grows the list past its initial
            // capacity of ten.
            List comboBoxList = new ArrayList(10);
            if(null != attrNWClient)
            {                    
                // Labels come from the NMASResources bundle through the task context, so the list
                // holds display text, not attribute names.
                comboBoxList.add(eMFrameUtils.getLocalizedString(
                    "NMASResources", "NMAS.SupportedClient.NetWare", context.getTaskContext()));
            }
            if(null != attrNWServer)
            {
                comboBoxList.add(eMFrameUtils.getLocalizedString(
                    "NMASResources", "NMAS.SupportedServer.NetWare", context.getTaskContext()));
            }
            if(null != attrNTClient)
            {
                comboBoxList.add(eMFrameUtils.getLocalizedString(
                    "NMASResources", "NMAS.SupportedClient.WINNT", context.getTaskContext()));
            }
            if(null != attrNTServer)
            {
                comboBoxList.add(eMFrameUtils.getLocalizedString(
                    "NMASResources", "NMAS.SupportedServer.WINNT", context.getTaskContext()));
            }
            if(null != attrSolClient)
            {
                comboBoxList.add(eMFrameUtils.getLocalizedString(
                    "NMASResources", "NMAS.SupportedClient.Solaris", context.getTaskContext()));
            }
            if(null != attrSolServer)
            {
                comboBoxList.add(eMFrameUtils.getLocalizedString(
                    "NMASResources", "NMAS.SupportedServer.Solaris", context.getTaskContext()));
            }
            if(null != attrLnxClient)
            {
                comboBoxList.add(eMFrameUtils.getLocalizedString(
                    "NMASResources", "NMAS.SupportedClient.Linux", context.getTaskContext()));
            }
            if(null != attrLnxServer)
            {
                comboBoxList.add(eMFrameUtils.getLocalizedString(
                    "NMASResources", "NMAS.SupportedServer.Linux", context.getTaskContext()));
            }
            if(null != attrTruClient)
            {
                comboBoxList.add(eMFrameUtils.getLocalizedString(
                    "NMASResources", "NMAS.SupportedClient.Tru64", context.getTaskContext()));
            }
            if(null != attrTruServer)
            {
                comboBoxList.add(eMFrameUtils.getLocalizedString(
                    "NMASResources", "NMAS.SupportedServer.Tru64", context.getTaskContext()));
            }
            if(null != attrAixClient)
            {
                comboBoxList.add(eMFrameUtils.getLocalizedString(
                    "NMASResources", "NMAS.SupportedClient.AIX", context.getTaskContext()));
            }
            if(null != attrAixServer)
            {
                comboBoxList.add(eMFrameUtils.getLocalizedString(
                    "NMASResources", "NMAS.SupportedServer.AIX", context.getTaskContext()));
            }
            // Set even when the list is empty, so the page always receives a list under
            // clientList.
            context.getRequest().setAttribute("clientList", comboBoxList);
        }
        catch(Exception ex)            
        {
            rtnCode = false;
            // The exception itself is handed to the task context as the page error.
            eMFrameUtils.setErrorMessage(ex, context.getTaskContext());
        }
        return rtnCode;
    }
    private MethodModel getMethodModel()
    {
        return m_methodModel;
    }

    private void setMethodModel(MethodModel methodModel)
    {
        m_methodModel = methodModel;
    }

    public String getHelpURL()
    {
        // The language ID is read from the page's string resources and passed to resolveHelpURL
        // together with the help file name.
        String userLanguage = StringUtil.getString("NMAS.LangID", getUIContext());
        return resolveHelpURL("cs_nmas_login_method_properties.html", "NMAS", userLanguage);
    }
}
