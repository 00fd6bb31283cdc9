/*
 * Feeds the target-chooser setup run by the parent's doSearch: the prompt comes from a localized
 * BaseResources string and the type list from getType, while each concrete subclass supplies
 * performOperation.
 */
package com.novell.emframe.partDev;

import com.novell.emframe.dev.MContext;
import com.novell.emframe.dev.PluginException;
import com.novell.emframe.dev.eMFrameUtils;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * Base participant for creating objects, with target-chooser handling.
 *
 */
public abstract class CreatorPrimaryBaseUIParticipant extends PrimaryBaseUIParticipant {

	abstract public void performOperation();
    // These two are for target-choser handling:	
	protected void readData() throws PluginException {}		// Prepare for search and do getValidObjectTypeDisplayName()/getValidTargetTypes
	protected boolean validTargets(){
		HttpServletRequest request = getRequest();
		// Target names are read from the request attribute first; the form parameter is consulted
		// only when no attribute was set, and with neither present the targets count as valid.
		String sTargets = (String)(request.getAttribute("targetNames"));
		if( sTargets==null ) sTargets = request.getParameter("targetNames");

		if (sTargets != null) {
			if ( !exists(sTargets)) {
				return false;
			}				
		}
		return true;
	}
	private boolean exists(String targetNames) {
		return true;
	}

	protected String getValidObjectTypeDisplayName(){
		return eMFrameUtils.getLocalizedString("BaseResources", "CreateUser.ContainerName" , getContext());
	}
    /**
     * Unlike the parent's cached version, this builds a fresh one-element list on each call, for
     * example ["User"] with the default getType.
     */
    public List getValidTargetTypes() {
        List types = new ArrayList();
        String eDirType = getType(getContext());
        types.add(eDirType);
        return types;
    }
    
    public String getType(MContext context){
    	return "User";		     	
    }	
}
