/*
 * Converts case-ignore-list attribute values between the directory and an XML fragment. getString
 * writes an element named after the attribute, with a mode attribute when reading a pending
 * MOOManager operation. The element holds one value element per string for single-valued
 * attributes, or per list with its encoded strings packed for multi-valued ones. setString parses
 * that form back: for a MOOManager it queues one NDSObjectOperation, and for an NSObject it edits
 * the attribute directly by mode, defaulting to set.
 */
package com.novell.emframe.fw;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.MOOManager;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ObjectOperation;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.CaseIgnoreListFacade;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSObjectOperation;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthBrokerException;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DataHandler;
import com.novell.emframe.dev.MContext;
import com.novell.emframe.dev.TargetObjects;
import com.novell.emframe.dev.XmlUtils;
import com.novell.emframe.dev.eDirAccessServiceException;
import com.novell.emframe.dev.eMFrameUtils;

import java.io.StringReader;
import java.util.Enumeration;
import java.util.List;
import java.util.ListIterator;

import org.jdom.Document;
import org.jdom.Element;

public class CIListSyntaxHandler extends DataHandler{
    
    public CIListSyntaxHandler() { }
    /**
     * getString - builds the XML for a case ignore list attribute.
      */
     public String getString(Object theObj, String attrName, MContext context)  throws eDirAccessServiceException{
        Enumeration myenum = null;
        boolean isSingleValued = false;
        boolean isRefresh = false;

        // Refresh is on only when the request attribute equals the string "true"; when absent it
        // stays false.
        if(context.getRequest().getAttribute("isRefresh") != null){
           isRefresh = context.getRequest().getAttribute("isRefresh").equals("true");
        }

        String[] strList = null;
        StringBuffer resultValue = new StringBuffer();
        ValueComponent vc = null;
        // The element name goes through FwUtils.getSafeName, and the closing tag below uses the
        // same call so the two match.
        resultValue.append("<" + FwUtils.getSafeName(attrName));
        if (theObj instanceof MOOManager)
        {
           ObjectOperation oo = ((MOOManager)(theObj)).getObjectOperation(attrName);
           resultValue.append(" mode='");
           // Maps operation modes 1, 2, 3 and 5 to add, remove, set and ignore, closing the
           // opening tag in each case.
           switch (oo.getMode())
           {
              case 1:
                 resultValue.append("add'>");
                 break;
              case 2:
                 resultValue.append("remove'>");
                 break;
              case 3:
                 resultValue.append("set'>");
                 break;
              case 5:
                 resultValue.append("ignore'>");
                 break;
           }
            isSingleValued = oo.getAttributeDefinition().isSingleValued();
            myenum = oo.getValueComponents();
        }
        else
        {
            ObjectAttribute oa = null;
            if(!isRefresh){
                oa = ((NSObject)theObj).getAttribute(attrName);
            } else{
                // On refresh the attribute is read anew from the admin namespace for the request's
                // target object, not from the object passed in.
                ObjectEntry treeOE = null;
                try {
                    treeOE = (ObjectEntry) context.getAuthenticationBroker().getProtocolObject("AdminNamespace");
                } catch (AuthBrokerException e) {
                    e.printStackTrace();
                } 
                AdminNamespace adminNs = (AdminNamespace) treeOE.getNamespace();
                try {
                    TargetObjects targetObjects = (TargetObjects) context.getRequest().getAttribute("targetObjects");
                    oa = adminNs.getAttribute(targetObjects.getObjectEntry(), attrName);
                } catch (SPIException e) {
                    throw new eDirAccessServiceException(e);
                }
            }
            resultValue.append(">");
            // With no attribute, myenum stays null, the loops below skip, and the output is an
            // empty element.
            if( oa != null)
            {
               isSingleValued = oa.getAttributeDefinition().isSingleValued();
               myenum = oa.getValueComponents();
            }
        }

        // Single-valued: every string of the list becomes its own value element, so a list of "a"
        // and "b" yields two value elements.
        if(isSingleValued){
            while((myenum != null) && myenum.hasMoreElements()){
                vc = (ValueComponent)myenum.nextElement();
                strList = ((CaseIgnoreListFacade)((ValueList)vc).createFacade()).getStrings();
                for(int i=0; i < strList.length ; i++){
                    resultValue.append("<value>");
                    resultValue.append(XmlUtils.xmlEncode(strList[i]));
                    resultValue.append("</value>");
                }
            }
        }
        else{
            // Multi-valued: each list becomes one value element whose strings are XML-encoded,
            // then joined with eMFrameUtils.pack; setString reverses this by decoding then
            // unpacking.
            while((myenum != null) && myenum.hasMoreElements()){
                vc = (ValueComponent)myenum.nextElement();
                strList = ((CaseIgnoreListFacade)((ValueList)vc).createFacade()).getStrings();
                resultValue.append("<value>");
				for(int i=0; i < strList.length ; i++){
					// Encodes in place in the array returned by the facade before packing.
					strList[i] = XmlUtils.xmlEncode(strList[i]);
                }
                resultValue.append(eMFrameUtils.pack(strList, context));
                resultValue.append("</value>");
            }
        }
        resultValue.append("</" + FwUtils.getSafeName(attrName) + ">");
        return resultValue.toString();
     }//getString
    
 
    /**
     *     
     *   Convenience method for setting value.
     *   @Param theObj the Object
     *   @Param value the String rep of the Object
     *   @param context the context
     *   @throws eDirAccessServiceException 
     */
    public void setString(Object theObj, String attrName, String value, MContext context) 
    throws eDirAccessServiceException {
        Element tempElem = null;
        ObjectEntry theOE = null;
        NDSNamespace ns = null;
        NDSAttributeDefinition ad = null;
        boolean isSingleValued = false;
        boolean isEmpty = false;
        String mode = null;
        int dsMode;
        // A MOOManager supplies its tree entry and an NSObject its own entry; either serves only
        // to look up the attribute definition.
        if(theObj instanceof MOOManager){
            theOE = ((MOOManager)(theObj)).getTreeObjectEntry();
        } else{
            theOE = ((NSObject)theObj).getObjectEntry();
        }
        ns = (NDSNamespace)theOE.getNamespace();
        Document doc;
        try {
            // An attribute name unknown to the namespace fails here and is logged before being
            // wrapped.
            ad = (NDSAttributeDefinition)ns.getAttributeDefinition(theOE, attrName);
            doc = null;
        } catch (Exception e){
            D.log(e);
            D.log("EDAS: Unrecognized Attribute:"+attrName);
            throw new eDirAccessServiceException(e);
        }
        try{
            // Malformed XML is logged with the raw value and wrapped, so nothing is changed on the
            // object.
            doc = iManager.getSaxBuilder().build(new StringReader(value));
        } catch (Exception e) {
            D.log(e);
            D.log("Bad XML for "+ attrName);
            D.log("XML: "+ value);
            throw new eDirAccessServiceException(e);
        }
    Element root = doc.getRootElement();
    // Empty means the root has no child elements of any name.
    isEmpty = root.getChildren().isEmpty();   
    mode = root.getAttributeValue("mode");
    if (mode == null)
    {
       // Without a mode attribute the input replaces the current values.
       mode = new String("set");
    }
    try{
        if(theObj instanceof MOOManager){
            // The mode string is turned into an operation code by
            // DefaultSyntaxHandler.getOperationType.
            dsMode = DefaultSyntaxHandler.getOperationType(mode);          
            MOOManager mm = (MOOManager)theObj;
            NDSObjectOperation oo = new NDSObjectOperation(ad, dsMode);
            ListIterator iter = null;
            String[] items = null;
            List theElements = root.getChildren("value");
            iter = theElements.listIterator();
            tempElem = null;

            // In the MOOManager path all value texts form one list and one component, whether the
            // attribute is single- or multi-valued.
            int size = theElements.size();
            if(size > 0){
                items = new String[theElements.size()];
                int i =0;                  
                while (iter.hasNext()){
                    tempElem =  (Element)iter.next();
                    items[i++] = new String(tempElem.getText());
                }
                
                oo.addComponent(CaseIgnoreListFacade.createValueList(items));
            } 
                
            // 5 = ignore mode
            if(size <= 0 && dsMode == 5)
            return;
            // An ignore operation with no values is dropped; any other mode is queued even with no
            // components, e.g. set with no value elements.
            mm.addObjectOperation(oo);
        } else{
            NSObject nsObj = (NSObject)theObj;
            NDSObjectAttribute oa = (NDSObjectAttribute)nsObj.getAttribute(attrName);
            if (oa != null)
            {
               isSingleValued = oa.getAttributeDefinition().isSingleValued();
            }            
            boolean needToAdd = false;
            // A missing attribute with no values needs no change; otherwise a new attribute is
            // built from the definition and attached at the end only if it gained components.
            if(null == oa){
                if(isEmpty) 
                {
                	return; // nothing to do
                }
                oa = new NDSObjectAttribute(ad);
                if (oa != null) { isSingleValued = oa.getAttributeDefinition().isSingleValued();}
                needToAdd = true;
            }else if(isEmpty){
                if( mode.equalsIgnoreCase("set") ){
                    nsObj.deleteAttribute(attrName);
                    return;
                }else{
                   return;
                }
            }else if(mode.equalsIgnoreCase("remove")){
        
                // Single-valued: all <value> texts form one list, removed as a single component.
                // Multi-valued: each <value> is decoded and unpacked into its own list, as in add.
                List theElements = root.getChildren("value");
                ListIterator iter = theElements.listIterator();
                tempElem = null;
                // Sized to the value elements, so each text gets one slot in document order.
                String[] items = new String[theElements.size()];
                int i =0;                                                
                while (iter.hasNext()){
                    tempElem = (Element)iter.next();
                    items[i++] = new String(tempElem.getText());
                }
                
                if(isSingleValued){
                    oa.removeComponent(CaseIgnoreListFacade.createValueList(items));
                }
                else {
                    for(int count = 0; count < items.length; count++)
                    {
                        String[] tempArr = eMFrameUtils.unpack(XmlUtils.xmlDecode(items[count]), context);
                        oa.removeComponent(CaseIgnoreListFacade.createValueList(tempArr));
                    }
                }
                // Returning here means the add block below never runs for remove.
                return;
            }else if(mode.equalsIgnoreCase("set")){
                // Set clears the old components and then falls through to the add block; modes
                // other than set and remove append without clearing.
                oa.removeAllComponents();
            }
            
            // Also excludes remove when the attribute was missing, so that new attribute stays
            // empty and is never attached.
            if(!isEmpty && !mode.equalsIgnoreCase("remove")){  
                List theElements = root.getChildren("value");
                ListIterator iter = theElements.listIterator();
                tempElem = null;
                String[] items = new String[theElements.size()];
                int i =0;                  
                while (iter.hasNext()){
                    tempElem = (Element)iter.next();
                    items[i++] = new String(tempElem.getText());
                }
                
                // Single-valued: all texts together form one list component, the inverse of
                // getString's one-string-per-element output.
                if(isSingleValued){
                    oa.addComponent(CaseIgnoreListFacade.createValueList(items));
                }
                else {
                                 
                    for(int count = 0; count < items.length; count++)
                    {
                        // Each text is XML-decoded and then unpacked into its own list, giving one
                        // component per value element.
                        String[] tempArr = eMFrameUtils.unpack(XmlUtils.xmlDecode(items[count]), context);
                        oa.addComponent(CaseIgnoreListFacade.createValueList(tempArr));   
                    }
                }
            }
            
            if(needToAdd){//every thing went ok, add it to the object
                // A new attribute is attached only when it holds at least one component.
                if (oa.getComponentCount() != 0)
                {
					 nsObj.addAttribute(oa);
				}
            }
            
        }
      } catch(Exception e){
      // Any failure in either path is logged with the attribute name and the raw XML, then
      // wrapped.
      D.log(e);
      D.log("Attibute Name: " + attrName);
      D.log("Attibute Value: " + value);
      throw new eDirAccessServiceException(e);
      }

    }//SetString()
}//class
