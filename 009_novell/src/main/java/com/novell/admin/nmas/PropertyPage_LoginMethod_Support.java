package com.novell.admin.nmas;

import com.novell.admin.ns.ObjectAttribute;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.plugin.imanutil.StringUtil;
import com.novell.plugin.imanutil.UIContext;
import com.novell.plugin.imanutil.UIException;
import com.novell.plugin.imanutil.UIPage;

import java.util.Enumeration;

/**
 * This class represents the property page used to display the vendor support information
 */
public class PropertyPage_LoginMethod_Support extends UIPage
{
    /**
     * String constant defining the JSP page file name for this page.
     */
    public static final String PAGE_ID =  "NMAS.PropertyPage_LoginMethod_Support";
    
    /**
     * Handle on the method model presented by this property page.
     */
    private MethodModel m_methodModel;

    /**
     * Basic constructor.
     * 
     * @param uic UIContext in which the page runs.
     * @param methodModel the model that the page presents.
     */
    public PropertyPage_LoginMethod_Support(UIContext uic, MethodModel methodModel)
    {
        // The last argument is the resource key of the tab title.
        super(PAGE_ID, uic, "NMAS.LoginMethodSupportTabTitle");
        setMethodModel(methodModel);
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


    /* (non-Javadoc)
     * @see com.novell.plugin.imanutil.UIPage#showPage(com.novell.plugin.imanutil.UIContext)
     */
    public void showPage(UIContext uic) throws UIException
    {
        // Any failure while building the page is recorded as the task's error message and then
        // rethrown as a UIException.
        try
        {
            readData();
            updateProperties(uic);
        }
        catch (Exception e)
        {
            eMFrameUtils.setErrorMessage(e, uic.getTaskContext());
            throw new UIException(e);
        }
    }


    /* (non-Javadoc)
     * @see com.novell.plugin.imanutil.UIPage#cachePage(com.novell.plugin.imanutil.UIContext)
     */
    public boolean cachePage( UIContext uic )
    {
        saveData();
        return true;
    }


    /* (non-Javadoc)
     * @see com.novell.plugin.imanutil.UIPage#commitPage(com.novell.plugin.imanutil.UIContext)
     */
    public boolean commitPage(UIContext uic)
    {
        return true;
    }
           

    /**
     * Support text is read in updateProperties, so this has nothing to load.
     */
    public boolean readData()
    {
    	//there is nothing to read here
        return true;
    }


    /**
     * Nothing is saved from this page.
     * 
     * @return Always true.
     */
    public boolean saveData()
    {
        boolean status = true;

        return status;
    }
       

    /**
     * Set the text on this page based on data read from eDirectory and
     * translation information in the property file.
     */
    public boolean updateProperties( UIContext uic )
    {
        boolean status = true;
        // The localized "absent" text is kept when the attribute is missing, has no values, or
        // reading it fails.
        String supportText = eMFrameUtils.getLocalizedString("NMASResources", "NMAS.SupportInfoAbsent", uic.getTaskContext());
  		try
  		{
  			// get the vendor support data
  			ObjectAttribute attr;
  			String attrID = "SAS:Vendor Support";
  			attr = getMethodModel().getNSObject().getAttribute(attrID);
  			// Only the first value of the vendor support attribute is shown; any further values
  			// are ignored.
  			if (null != attr)
  			{
  				Enumeration values = attr.getValueComponents();
  				if (values.hasMoreElements())
  				{
  					supportText = values.nextElement().toString();
  				}
  			}
  		}
        catch (Exception e)
  		{
  			// On failure the error message is set but the page still receives the default text.
  			status = false;
            eMFrameUtils.setErrorMessage(e, uic.getTaskContext());
  		}

  		// The text is always set, so the JSP always has something to show.
  		uic.getRequest().setAttribute("SupportTextParam", supportText);

        return status;
    }
    
    
    /*--------------------------------------------------
     Getter/Setter methods
    ---------------------------------------------------*/
    private MethodModel getMethodModel()
    { return m_methodModel; }
    
    private void setMethodModel(MethodModel methodModel)
    { m_methodModel = methodModel; }

	public String getHelpURL()
	{	
		return resolveHelpURL("cs_nmas_vendor_support.html",
				  			   "NMAS",
							   StringUtil.getString("NMAS.LangID", getUIContext()));
	}    
	
    public String getIconURL()
    {
    	// Returns null, not an empty string as the other pages here do.
    	return null;
    }

    
	protected boolean shouldShow()
	{
		return true;
	}
}
