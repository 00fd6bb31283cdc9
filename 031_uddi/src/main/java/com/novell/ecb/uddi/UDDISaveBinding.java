package com.novell.ecb.uddi;

import com.novell.ecb.Command;
import com.novell.uddiclient.UddiException;
import com.novell.uddiclient.api.response.BindingDetail;
import com.novell.uddiclient.client.UddiClient;
import com.novell.uddiclient.datatype.binding.BindingTemplate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** 
 *
 * Class to store and provide methods for the Direct Save Binding Command
 */
public class UDDISaveBinding implements Serializable, Command {
    private UDDIConnection connection = null;
    private String operator = null;
    
    /**
     * Before a successful execute getBindingTemplate returns this input list; after it, the
     * templates the registry sent back.
     */
    private ArrayList bindingTemplate = new ArrayList();
    private ArrayList bindingTemplateReturn = new ArrayList();
    
    boolean isExecuted = false;
    
    /**
     * Cached by isReady from the connection and used by execute, so the token that was checked is
     * the one sent.
     */
    private String authInfo = null;
    
    public UDDISaveBinding() {
    }
    
    public UDDISaveBinding(UDDIConnection connection, UDDIBindingTemplate[] bindingTemplate) {
        setConnection(connection);
        setBindingTemplate(bindingTemplate);
    }
    
    public UDDISaveBinding(UDDIConnection connection, List bindingTemplate) {
        setConnection(connection);
        setBindingTemplate(bindingTemplate);
    }
    
    /**
     * Sets the binding Templates that needs to be inserted to the registry server
     */
    public void setBindingTemplate(UDDIBindingTemplate[] value) {
        // A null array is ignored and keeps the current templates; null elements are accepted here
        // but make isReady return false.
        if (value != null) {
            int maxLoop = value.length;
            
            bindingTemplate.clear();
            
            for(int i = 0; i < maxLoop; i++) {
                bindingTemplate.add(value[i]);
            }
        }
        
    }
    
    /**
     * Sets the binding Templates that needs to be inserted to the registry server
     */
    public void setBindingTemplate(List value) {
        // Copies the element references, not the list itself. Elements are only cast to
        // UDDIBindingTemplate in execute, where a wrong type comes out as a UDDIException.
        if (value != null) {
            
            bindingTemplate.clear();
            
            bindingTemplate.addAll(value);
            
        }
        
    }
    
    /**
     * Returns the custom class containing the Connection information
     */
    public UDDIConnection getConnection() {
        return connection;
    }
    
    /**
     * Sets the UDDI Connection information
     */
    public void setConnection(UDDIConnection value) {
        connection = value;
    }
    
    /**
     * Returns true or false depending on if the Execute method is ready to be executed or not
     */
    public boolean isReady() {
        boolean isReady = true; 
        
        // Ready only with a connection, at least one template, an auth token and no null template.
        if (connection == null || bindingTemplate.isEmpty()) {
            isReady = false;
        } else {
            authInfo = connection.getAuthInfo();
            
            if (authInfo == null) {
                isReady = false;
            } else {
                
                int maxLoop = bindingTemplate.size();
                
                for(int i=0; i<maxLoop; i++) {
                    if (bindingTemplate.get(i) == null) {
                        isReady = false;
                        break;
                    }
                }
                
            }
        }

        return isReady;
    }
    
    /**
     * Executes the Save Binding direct registry method and stores the values to be returned
     */
    public void execute() throws UDDIException {
        
        // isReady also refreshes authInfo, so this call must stay before save_binding.
        if (!isReady()) {
            throw new UDDIException(ResourceLoader.getMessage("NOT_READY"));
        }
        
        try {
            
            UddiClient client = connection.getClient();
                    
            int maxLoop = bindingTemplate.size();
            BindingTemplate[] bindingTemplateSave = new BindingTemplate[maxLoop];
            
            for(int i=0; i<maxLoop; i++) {
                bindingTemplateSave[i] = ((UDDIBindingTemplate)bindingTemplate.get(i)).getBindingTemplate();
            }
            
            BindingDetail bindingDetail = client.save_binding(authInfo, bindingTemplateSave);
            
            operator = bindingDetail.getOperator();
            
            List bindingTemplateList = bindingDetail.getBindingTemplate();
            
            maxLoop = bindingTemplateList.size();
            // A fresh list, so a list handed out by an earlier getBindingTemplate is not altered
            // by this run.
            bindingTemplateReturn = new ArrayList();
            
            for(int i=0; i<maxLoop; i++) {
                bindingTemplateReturn.add(new UDDIBindingTemplate((BindingTemplate)bindingTemplateList.get(i)));
            }
            
            // Set last, so if the save or the conversion throws, the flag keeps its previous
            // value.
            isExecuted = true;

        } catch (UddiException uddiExp) {
            uddiExp.printStackTrace();
            throw new UDDIException(uddiExp);
        } catch (Exception exp) {
            exp.printStackTrace();
            throw new UDDIException(exp.getMessage()); 
        }

        return;
    }
    
    /**
     * Resets or clean up of the stuff from the previous execution (if any)
     */
    public void reset() {
        // Only the results are cleared; the templates to send stay, so execute can be run again.
        bindingTemplateReturn.clear();
        
        operator = null;
        isExecuted = false;
    }
    
    /**
     * Returns the Binding template
     */
    public List getBindingTemplate() {
        if (true == isExecuted) {
            return bindingTemplateReturn;
        } else {
            return bindingTemplate;
        }
    }
    
    /**
     * Returns the operator
     */
    public String getOperator() {
        return operator;
    }
}
