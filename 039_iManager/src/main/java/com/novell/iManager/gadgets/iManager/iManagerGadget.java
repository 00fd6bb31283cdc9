package com.novell.iManager.gadgets.iManager;

import com.novell.nps.configManager.AdminAPI;
import com.novell.nps.gadgetManager.BaseGadgetInstance;
import com.novell.nps.gadgetManager.GadgetInstanceException;
import com.novell.nps.gadgetManager.ResourceSetMap;
import com.novell.nps.gadgetManager.StylesheetSet;
import com.novell.nps.gadgetManager.StylesheetSetMap;
import com.novell.nps.gadgetManager.XmlUtil;

import java.io.BufferedWriter;
import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

import org.w3c.dom.Document;

/**
 * iManager Gadget instance.
 */
public class iManagerGadget extends BaseGadgetInstance
{
    private static final String GADGET_TAG = "com.novell.iManager.gadgets.iManager.iManagerGadget";
    private static final String STATE_ENTER_IMANAGE_MODE = "EnteriManageMode";
    private static final String USER_IS_PORTAL_ADMIN = "UserIsPortalAdmin";
    /**
    *Get data for the GI.
    *@param req - a reference to the req object
    *@param out - output stream to write the gadget state
    *@throws GadgetInstanceException - Exception which is thrown if any error occurs
    */
    public void getData(HttpServletRequest req, 
                        BufferedWriter out,
                        Document domTree) 
                        throws GadgetInstanceException {

        //write the gadget state to the output stream
        try {
            // The tags are nested, so the end tags must be written in reverse order of the start
            // tags. An IOException is caught and ignored, which can leave the output with unclosed
            // tags.
            XmlUtil.writeStartTag(GADGET_TAG, out);
            //    template doc to receive this state
            XmlUtil.writeStartTag(STATE_ENTER_IMANAGE_MODE, out);

            // Each start tag written here needs its matching end tag below.
            XmlUtil.writeTag(
                "GI_ID", 
                getGadgetInstanceID(), 
                out);

            // get admin rights info from AdminAPI
            XmlUtil.writeTag(USER_IS_PORTAL_ADMIN, 
                String.valueOf(AdminAPI.hasAdminAccess(session)), 
                out);

            // The state tag closes before the gadget tag because it was opened inside it.
            XmlUtil.writeEndTag(STATE_ENTER_IMANAGE_MODE, out);
            XmlUtil.writeEndTag(GADGET_TAG, out);
        } // try
        catch (IOException ioe) {
        }
    }
    /**
    *Gets all the stylesheet sets associated with the derived instance
    *@param req - a reference to the req object
    *@param ssMap - Stylesheet set map to set to the stylesheet sets
    *@param rsMap - Resource set map to set to the resource sets
    */
    public void getStylesheetAndResourceSets(HttpServletRequest req, 
                                             StylesheetSetMap ssMap,
                                             ResourceSetMap rsMap) {
        // The set is named after the runtime class, so a subclass gets a set under its own name.
        StylesheetSet ssSet = new StylesheetSet(this.getClass().getName());
       
        //Add the stylesheet templates to the stylesheet set
        //screen for entering iManage
        ssSet.add("EnteriManageMode.xsl");
        //make available common language builder 
        ssSet.add("main_lang.xsl");      

        //set the added stylesheet set to the stylesheetSet
        ssMap.put(ssSet);
    }
}
