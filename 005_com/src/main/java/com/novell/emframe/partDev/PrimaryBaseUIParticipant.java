/*
 * Prepares and shows the target chooser: doSearch writes the chooser's settings into the current
 * request, passes the valid target types to eMFrameUtils.setupTargetChooser and switches the UI
 * page to TEMPLATE_SEARCH. Subclasses shape the chooser by overriding isMooEnabled,
 * getValidTargetTypes and getValidObjectTypeDisplayName, and can record or reset an error title
 * and message through setError and clearError.
 */
package com.novell.emframe.partDev;

import com.novell.emframe.dev.MContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.ParticipantHandler;
import com.novell.emframe.fw.taskMan.FwBaseUIPartInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;


/**
 * A kind of participant that adds target selection through the target chooser before running the UI page.
 *
 */
public abstract class PrimaryBaseUIParticipant 
	extends ParticipantHandler 
	implements FwBaseUIPartInterface
{
	protected boolean isMooEnabled() { return false; }

	protected static final String TEMPLATE_SEARCH = "dev/TC.jsp";

	// PRIVATES: METHOD AND MEMBERS --------------------
    private boolean bError = false;
	private String sErrorMsg;
	private String sErrorTitle;
	
	
	public void doSearch()
    {
		MContext context = getContext();
		HttpServletRequest req = context.getRequest();

		// TC.multipleObjectEnabled=true/false
		req.setAttribute( "TC.multipleObjectEnabled" , isMooEnabled()+"" );
		// Both selection flags follow isMooEnabled, turned into text by string concatenation; with
		// the default false each attribute holds "false".
		req.setAttribute( "TC.advancedSelectionEnabled" , isMooEnabled()+"" );

		// TC.showObjectTypeSelectionInMultiSelect=true/false
		req.setAttribute( "TC.showObjectTypeSelectionInMultiSelect" , "false" );
		req.setAttribute( "TC.showObjectTypeSelectionInAdvancedSelect" , "true" );
		req.setAttribute( "Task.nextState" , "selectTarget" );
		
		// TC.prompt=display name of the valid object type
		if ( getValidObjectTypeDisplayName()!=null && getValidObjectTypeDisplayName().length()>0 ){
			// Reached only for a non-null, non-empty name; the default getter returns a field that
			// no code here assigns, so without an override no prompt is set.
			req.setAttribute( "TC.prompt" , getValidObjectTypeDisplayName() );
		}

		List targetTypes = getValidTargetTypes();
		// The list is copied into a String array sized to its length; a non-String element would
		// make toArray throw ArrayStoreException.
		String[] targetsTypesArray = (String[]) targetTypes.toArray(new String[targetTypes.size()]);
		eMFrameUtils.setupTargetChooser( targetsTypesArray, getContext() );
	
		// Show the target chooser page:
		setUIPage(TEMPLATE_SEARCH);
    }


	// DEFAULT IMPLEMENTATION - Override:
	protected List getValidTargetTypes() { // Built once, on first use.
		if ( m_validTargetTypes == null ){
			m_validTargetTypes = new ArrayList();
			m_validTargetTypes.add( getType(getContext()) );
		}
		return m_validTargetTypes;
	}


	private List m_validTargetTypes;
    private Vector m_validTarget;
	
	
    private Object getType(MContext context) {
		return "User";
		}

    private String m_validObjectTypeDisplayName;
	protected String getValidObjectTypeDisplayName(){ return m_validObjectTypeDisplayName; }

    
    // -------- ERROR METHODS ------------------------------
	public final void setError( String title , String msg )
	{
		bError = true;
		sErrorMsg = msg;
		sErrorTitle = title;
	}
	public final void clearError()
	{
		sErrorTitle = sErrorMsg = null;
		bError = false;
	}
}
