package com.novell.admin.nmas;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.D;
import com.novell.plugin.imanutil.StringUtil;
import com.novell.plugin.imanutil.UIContext;
import com.novell.plugin.imanutil.UIWizard;
import com.novell.plugin.imanutil.tags.Table;
import com.novell.security.japi.nmas.NMASDSUtil;

/**
 * Single-page wizard that creates an NMAS login sequence from the name page.
 */
public final class Wizard_LoginSequence extends UIWizard
{

    private WizardPage_LoginSequence_Name m_namePage;
    
    private ObjectEntry m_treeOE = null;
    
    private ObjectEntry m_loginPolicyOE = null;
    
    private NDSNamespace m_ns = null;
    
    public Wizard_LoginSequence(UIContext context, ObjectEntry selected)
    {
        super("NMAS.LoginSequenceWizard", context, "");

        setTreeOE(null);
        setNameSpace(null);

        // obtaining a reference to the object entry for the current eDirectory
        // tree, which gives access to the tree's namespace
        
    	setTreeOE((ObjectEntry)context.getTaskContext().getAuthenticationBroker().getAPIObject("NDSNamespace"));
        
        setNameSpace((NDSNamespace) getTreeOE().getNamespace());
        
        // Placeholder sequence with an empty name that the name page fills in.
        NMASLoginSequence tmpSeq = new NMASLoginSequence("");
        
        setNamePage(new WizardPage_LoginSequence_Name(getUIContext(), 
        											  selected, tmpSeq ));
			        
        // Cleared first so that, if the lookup throws, the policy entry stays null instead of
        // holding a stale value.
        setLoginPolicyOE(null);
        try
        {
            setLoginPolicyOE(NMASDSUtil.getLoginPolicyObject(
        		getNameSpace(),
            	Util.getSecurityObject(getNameSpace(), getTreeOE())
            	));        
        }
        catch (SPIException spe)
        {
            D.log(spe); 
        }
                                                                            
        
        add(getNamePage());
    }

    /*
     * Actually create the Login Sequence (so this wizard function 
     * works just like the non-wizard interface) 
     */
    public boolean doFinishButton()
    {
    	// The wizard stays open when createSequence does not succeed, so the entered
    	// values are kept.
    	if (!getNamePage().createSequence())
    	{
    		return false;
    	}
    	getUIContext().removeTopUIObject();
        return true; 
    }




    
    // accessor methods for wizard pages
    public WizardPage_LoginSequence_Name getNamePage()
    {
        return m_namePage;
    }

    private void setNamePage(WizardPage_LoginSequence_Name page)
    {
        m_namePage = page;
    }


    // static text content
    /**
     * Like the title of the wizard. Uses getString() to retrieve content
     * from the locale-specific property file.
     */
    public String getPrefixTemplate()
    {
        return StringUtil.getString("NMAS.Wiz.SubHeader.Prefix", getUIContext());
    }

    /**
     * Like the title that goes in the blue bar. Uses getString() to retrieve
     * content from the locale-specific property file.
     */
    public String getHeaderText()
    {

        return StringUtil.getString("NMAS.LoginSequence_Wizard_Header", getUIContext());
    }

    public void init()
    {

    }

    
    public Table getWizardResults()
    {    	
    	return null;
    }

    /**
     * Used with the title area in the wizard, next to the header and content
     * of the wizard.
     */
    public String getIconURL()
    {
        return "";
    }

    /**
     * Returns the URL of the associated help topic.
     */
    public String getHelpURL()
    {
        return "";
    }

	public ObjectEntry getTreeOE() {
		return m_treeOE;
	}

	private void setTreeOE(ObjectEntry oe) {
		m_treeOE = oe;
	}

	public NDSNamespace getNameSpace() {
		return m_ns;
	}
	
	private void setNameSpace(NDSNamespace ns) {
		m_ns = ns;
	}
	                      
	private ObjectEntry getLoginPolicyOE() {
		return m_loginPolicyOE;
	}
	
	private void setLoginPolicyOE(ObjectEntry loginPolicyOE) {
		m_loginPolicyOE = loginPolicyOE;
	}

}
