/*
 * Fetches one tModel's detail from a UDDI registry by key and copies its fields into a Properties
 * map as string entries for a result page. The constructor stores the connection and key, and
 * getTModel runs the detail request and keeps the returned list in tModel. The show methods then
 * read the first element of that list and write a count plus numbered entries such as "TM.Desc.0",
 * "TM.Desc.1". getTModel must run before any show method, since tModel starts null. Null field
 * values are skipped, so a count can exceed the number of indexed entries actually present.
 */
package com.novell.imanage.uddiuseraccess.inquiry.get;

import com.novell.ecb.uddi.UDDIConnection;
import com.novell.ecb.uddi.UDDIDescription;
import com.novell.ecb.uddi.UDDIException;
import com.novell.ecb.uddi.UDDIGetTModelDetail;
import com.novell.ecb.uddi.UDDIKeyedReference;
import com.novell.ecb.uddi.UDDIOverviewDoc;
import com.novell.ecb.uddi.UDDITModel;
import com.novell.emframe.dev.TaskContext;

import java.util.List;
import java.util.Properties;

/**
 *<p>This class is used to get information for TModel.</p>
 */
public class GetTModelTask {
    private UDDIConnection connection;
    private TaskContext context;
    List tModel = null;
    /**
     * The key sits in a one-element array because UDDIGetTModelDetail is built from an array of
     * keys; only index 0 is ever set or read.
     */
    String[] tModelKey = new String[1];
    /**
     * Scratch field shared by every show method's loop; it holds only the last value read and
     * carries no meaning between calls.
     */
    String tempString;

    /**
     * Leaves connection, context and key null, so putTMKey and the TMKey writes in the other
     * methods put nothing.
     */
    public GetTModelTask() {
    }

    public GetTModelTask(UDDIConnection connection, TaskContext context,String key) {
        this.connection = connection;
        this.context = context;
        tModelKey[0] = key;
    }

    /**
     * If execute throws, the UDDIException propagates before the assignment, so tModel keeps
     * whatever list it held before; on success the method always returns true.
     */
    public boolean getTModel(Properties resultStrings) throws UDDIException {
        UDDIGetTModelDetail gettmodelDetail = new UDDIGetTModelDetail(connection,tModelKey);
        gettmodelDetail.execute();
        tModel = gettmodelDetail.getTModelDetail();
        // Properties is a Hashtable and rejects null values with NullPointerException, which is
        // why every put here and below is guarded by a null check.
        if(tModelKey[0] != null) {
            resultStrings.put("TMKey",tModelKey[0]);
        }
	return true;
    }
        
    public boolean showDescriptions(Properties resultStrings) throws UDDIException {
        if(tModelKey[0] != null) {
            resultStrings.put("TMKey",tModelKey[0]);
        }
        // Only the first tModel in the returned list is read; an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        String tempName = ((UDDITModel)tModel.get(0)).getNameText();
        if(tempName != null) {
            resultStrings.put("TMName",tempName);
        }
        tempName = ((UDDITModel)tModel.get(0)).getAuthorizedName();
        if(tempName != null) {
            resultStrings.put("AuthName",tempName);
        }
        tempName = ((UDDITModel)tModel.get(0)).getOperator();
        if(tempName != null) {
            resultStrings.put("OptName",tempName);
        }
        String tmodelDescription = ((UDDITModel)tModel.get(0)).getDefaultDescriptionText();
        if(tmodelDescription != null) {
            resultStrings.put("DefaultDesc",tmodelDescription);
        }
        List tempTMDesc = ((UDDITModel)tModel.get(0)).getDescription();
        // The count is written even when zero, and entries use indexes 0 to count-1; for example
        // two descriptions give TM.Desc.Count=2, then TM.Desc.0, TM.Desc.Lang.0, TM.Desc.1 and
        // TM.Desc.Lang.1, with any null text or language left out.
        int tmodelDescCount = tempTMDesc.size();
        resultStrings.put("TM.Desc.Count",Integer.toString(tmodelDescCount));
        for(int i = 0; i < tmodelDescCount; i++) {
            tempString = ((UDDIDescription)tempTMDesc.get(i)).getDescription();
            if(tempString != null) {            
                resultStrings.put("TM.Desc."+i,tempString);
            }
            tempString = ((UDDIDescription)tempTMDesc.get(i)).getXMLLang();
            if(tempString != null) {            
                resultStrings.put("TM.Desc.Lang."+i,tempString);
            }
        }
        return true;
    }

    public boolean showIDBags(Properties resultStrings) throws UDDIException {        
        List tmodelIDBags = ((UDDITModel)tModel.get(0)).getIdentifierBag();
        int tmodelIDBagCount = tmodelIDBags.size();
        // Each keyed reference in the identifier bag yields up to three entries under the BE.IBag
        // prefixes, all sharing the loop index.
        resultStrings.put("BE.IBag.Count",Integer.toString(tmodelIDBagCount));
        for(int i = 0; i < tmodelIDBagCount; i++) {
            tempString = ((UDDIKeyedReference)tmodelIDBags.get(i)).getTModelKey();
            if(tempString != null) {
                resultStrings.put("BE.IBagKey."+i,tempString);
            }
            tempString = ((UDDIKeyedReference)tmodelIDBags.get(i)).getKeyName();
            if(tempString != null) {
                resultStrings.put("BE.IBagName."+i,tempString);
            }
            tempString = ((UDDIKeyedReference)tmodelIDBags.get(i)).getKeyValue();
            if(tempString != null) {
                resultStrings.put("BE.IBagValue."+i,tempString);
            }
        }
        return true;
    }

    public boolean showCatBags(Properties resultStrings) throws UDDIException {
        List tmodelCatBags = ((UDDITModel)tModel.get(0)).getCategoryBag();
        int tmodelCatBagCount = tmodelCatBags.size();
        // Category bag references follow the same numbering as the identifier bag, under BE.CBag
        // prefixes.
        resultStrings.put("BE.CBag.Count", Integer.toString(tmodelCatBagCount));
        for(int i = 0; i < tmodelCatBagCount; i++) {
            tempString = ((UDDIKeyedReference)tmodelCatBags.get(i)).getTModelKey();
            if(tempString != null) {
                resultStrings.put("BE.CBagKey."+i,tempString);
            }
            tempString = ((UDDIKeyedReference)tmodelCatBags.get(i)).getKeyName();
            if(tempString != null) {
                resultStrings.put("BE.CBagName."+i,tempString);
            }
            tempString = ((UDDIKeyedReference)tmodelCatBags.get(i)).getKeyValue();
            if(tempString != null) {
                resultStrings.put("BE.CBagValue."+i,tempString);
            }           
        }
        return true;
    }

    public boolean showTMOverview (Properties resultStrings) throws UDDIException {
        // A tModel without an overview doc writes no TM.Overview entries at all, not even a zero
        // count.
        UDDIOverviewDoc tMODOverviewDoc = ((UDDITModel)tModel.get(0)).getOverviewDoc();
        if( tMODOverviewDoc != null) {
            String overviewURL = tMODOverviewDoc.getOverviewURL();
            if(overviewURL != null) {
                resultStrings.put("TM.Overview.URL",overviewURL);
            }
            String description = tMODOverviewDoc.getDefaultDescriptionText();
            if( description != null) {
                resultStrings.put("TM.Overview.DefaultDesc",description);
            }          
            List tMODOverviewDesc = tMODOverviewDoc.getDescription();
            int overviewDescCount = tMODOverviewDesc.size();
            resultStrings.put("TM.Overview.Desc.Count", Integer.toString(overviewDescCount));
            for(int i = 0; i < overviewDescCount; i++) {
                tempString = ((UDDIDescription)tMODOverviewDesc.get(i)).getDescription();
                if(tempString != null) {
                    resultStrings.put("TM.Overview.Desc."+i,tempString);
                }
                tempString = ((UDDIDescription)tMODOverviewDesc.get(i)).getXMLLang();
                if(tempString != null) {
                    resultStrings.put("TM.Overview.Desc.Lang."+i, tempString);
                }
            }
        }
        return true;
    }

    /**
     * Reads only the stored key, not tModel, so it can be called before getTModel.
     */
    public void putTMKey(Properties resultStrings) throws UDDIException {
        if(tModelKey[0] != null) {
            resultStrings.put("TMKey",tModelKey[0]);
        }
    }
}
