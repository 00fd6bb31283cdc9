/*
 * Loads the role associations for the role named "eguide" once, in the constructor, and later
 * turns them into attribute display settings for a set of scope DNs and a category. The
 * constructor records in m_bUseRBS whether any associations were found. getAttributes filters the
 * stored associations by scope, walks the tasks of each matching role, parses the XML of tasks
 * whose category parameter matches and merges the attributes by key; getEditableAttributes narrows
 * that result to editable entries. RBS level, domain, type and debug settings come from the
 * AdminManager instance returned by getInstance().
 */
package com.novell.eguide.rbsext;

import com.novell.eguide.AdminManager;
import com.novell.eguide.LogInfo;
import com.novell.eguide.rbs.RBSAssociatedObject;
import com.novell.eguide.rbs.RBSAssociation;
import com.novell.eguide.rbs.RBSException;
import com.novell.eguide.rbs.RBSObject;
import com.novell.eguide.rbs.RBSTask;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.NamingException;
import javax.naming.directory.DirContext;

import org.jdom.Element;
import org.jdom.JDOMException;

public class RBSExtAssociatedObject extends RBSAssociatedObject {

    
    /**
     * Set only in the constructor. It is null when neither lookup returned associations, and then
     * getAttributes returns null.
     */
    private RBSAssociation m_assoc[] = null;
    private LogInfo m_log = null;
    /**
     * Starts true exactly when m_assoc ended up non-null; setUseRBS can override it later without
     * touching m_assoc.
     */
    private boolean m_bUseRBS = false;


    
    public RBSExtAssociatedObject (DirContext trustDC, DirContext userDC, LogInfo theLog) throws NamingException, RBSException {
        super(trustDC, userDC);
        m_log = theLog;
        
        debug("Creating a RBSExtAssociatedObject.");
        
        String domain = null;
        String type = null;

        // Domain and type are passed to both lookups as null unless isDGRBSEnabled() reports true.
        if (AdminManager.getInstance().isDGRBSEnabled()) {
            domain = AdminManager.getInstance().getDGDomain();
            type = AdminManager.getInstance().getDGType();
        }
        
        // only return role associations of the eGuide role
        m_assoc = getSpecifiedRoleAssociations2(new String[]{"eguide"}, AdminManager.getInstance().getRBSLevel(), domain, type);
        // The second lookup runs only when the first returns null. An empty array from the first
        // lookup counts as success and still sets m_bUseRBS.
        if (m_assoc == null) { // fall back to getSpecifiedRoleAssociations
            debug("getSpecifiedRoleAssociations2() returned null.");
            m_assoc = getSpecifiedRoleAssociations(new String[]{"eguide"}, AdminManager.getInstance().getRBSLevel(), domain, type);
            if (m_assoc != null) {
                m_bUseRBS = true;
            }else{
                debug("getSpecifiedRoleAssociations() returned null.");    
            }
        } else {
            m_bUseRBS = true;
        }
    }

    
    public RBSAssociation[] getRoleAssociations() {
        return m_assoc;    
    }

    
    // true when role associations were found
    public boolean useRBS() {
        return m_bUseRBS;
    }

    
    public void setUseRBS(boolean value) {
        m_bUseRBS = value;   
    }

    
    
    // the role associations attached with the given scopes
    // ignore the self-provisioning role 
    public RBSAttribute[] getAttributes(String scopeDNs[], String category, boolean includeInheritance) throws NamingException, RBSException {

        // resultsHash maps each attribute key to the RBSAttribute chosen for it. resultsVect
        // collects the associations whose scope matches, in association order.
        Hashtable resultsHash = new Hashtable();
        Vector resultsVect = new Vector();

        if (m_assoc == null) {
            debug("RBSAssociations are null.");
            return null;
        }   
        
        for (int i = 0; i < m_assoc.length; i++) {
            
            if (!includeInheritance && m_assoc[i].isSelfProvisioning()) {
                continue; // ignore self provisioning
            }    
        
            for (int j = 0; j < scopeDNs.length; j++) {
                
                // Scope DNs are compared ignoring case. A match on scopeDNs[0] is always taken,
                // while matches on later entries count only for inherited associations. An
                // association matching several entries is added once per match; the merge by key
                // below absorbs the repeats.
                if (scopeDNs[j].equalsIgnoreCase(m_assoc[i].getScope().getNameInNamespace())) {
                    if (j == 0) {
                        resultsVect.add(m_assoc[i]);
                    } else if (m_assoc[i].isInherited()) {
                        resultsVect.add(m_assoc[i]);
                    }
                }
            }
        }

        if (resultsVect == null) {
            return null;
        }

        for (int i = 0; i < resultsVect.size(); i++) {

            // Roles with no content are skipped, and only RBSTask entries are examined further.
            RBSObject c[] = ((RBSAssociation) resultsVect.get(i)).getRole().getContent();
            
            if (c == null) {
                continue;
            }

            for (int j = 0; j < c.length; j++) {

                if (c[j] instanceof RBSTask) {

                    String params = ((RBSTask) c[j]).getParameters(); // need to break out the category to make certain this condition is met
                    // Parameters are ";"-separated name=value pairs. Any token containing the text
                    // category, not only one named exactly so, is split on "=" and its second
                    // piece is compared ignoring case, so "category=Personal;view=list" matches
                    // category "personal".
                    StringTokenizer st = new StringTokenizer(params, ";");
                    while (st.hasMoreTokens()) {
                        String str = st.nextToken();
                        String catValue = null;
                        if (str.indexOf("category") != -1) {
                            StringTokenizer tokens = new StringTokenizer(str, "=");
                            tokens.nextToken();  /* skip */
                            catValue = tokens.nextToken();
                            if (category.equalsIgnoreCase(catValue)) {
                                try {
                                    // The task's XML is read as root > eguide > Attributes > one
                                    // child per attribute. Each child holds Name, Key, UIHandler,
                                    // Editable and order fields, and any other child name is
                                    // ignored.
                                    Element docRoot = ((RBSTask) c[j]).getrbsXMLInfo().getRootElement();
                                    Element eguideElement = docRoot.getChild("eguide");
                                    Element atElements = eguideElement.getChild("Attributes");
                                    List atList = atElements.getChildren();
                                    ListIterator li = atList.listIterator();
                 
                                    while (li.hasNext()) {
                                        Element atElement = (Element) li.next();

                                        RBSAttribute rbsAttr = new RBSAttribute();
                                        
                                        ListIterator li2 = atElement.getChildren().listIterator();
                                         
                                        while (li2.hasNext()) {
                                            Element field = (Element) li2.next();
                                            
                                            try {
                                                // Field names must match exactly, including case.
                                                // Editable is true only for the exact text "true". A
                                                // non-numeric order value throws
                                                // NumberFormatException, which is caught below and
                                                // leaves that value at its default of 100.
                                                if (field.getName().equals("Name"))
                                                    rbsAttr.setAttrName(field.getText());
                                                else if (field.getName().equals("Key"))
                                                    rbsAttr.setKeyName(field.getText());
                                                else if (field.getName().equals("UIHandler"))
                                                    rbsAttr.setUIHandler(field.getText());
                                                else if (field.getName().equals("Editable"))
                                                    rbsAttr.setEditable(field.getText().equals("true"));
                                                else if (field.getName().equals("OrderValue"))
                                                    rbsAttr.setOrderValue(Integer.parseInt(field.getText()));
                                                else if (field.getName().equals("SearchOrderValue"))
                                                    rbsAttr.setSearchOrderValue(Integer.parseInt(field.getText()));
                                                else if (field.getName().equals("ColumnOrderValue"))
                                                    rbsAttr.setColumnOrderValue(Integer.parseInt(field.getText()));
                                                else if (field.getName().equals("OrgChartOrderValue")) {
                                                    rbsAttr.setOrgChartOrderValue(Integer.parseInt(field.getText()));
                                                }
                                            } catch (NumberFormatException nfe) {
                                                // skip fields with a non-numeric value
                                            }
                                        }
                                                                                
                                        // For a duplicate key, the first attribute seen is kept
                                        // unless a later one is editable, in which case the later
                                        // one replaces it. With several editable duplicates, the
                                        // last one wins.
                                        if (!resultsHash.containsKey(rbsAttr.getKeyName())) {
                                            resultsHash.put(rbsAttr.getKeyName(), rbsAttr);
                                        } else {
                                            if (rbsAttr.isEditable())
                                                resultsHash.put(rbsAttr.getKeyName(), rbsAttr);
                                        }
                                    }

                                } catch (JDOMException xe) {
                                    // A JDOM failure is only logged: that task contributes no
                                    // attributes and processing moves on.
                                    debug("JDOMException :" + xe.toString());
                                }
                                // After the first matching category token, the rest of that task's
                                // parameters are not scanned, so each task is read at most once
                                // even if several tokens match.
                                break;                                
                            }
                        }
                    }
                }
            }
        }

        // Array order follows Hashtable enumeration, which has nothing to do with the order values
        // or the reading order. An empty array, not null, means nothing matched.
        RBSAttribute results[] = new RBSAttribute[resultsHash.size()];

        Enumeration e = resultsHash.elements();
        int i = 0;
        while (e.hasMoreElements()) {
            results[i] = (RBSAttribute) e.nextElement();
            i++;
        }

        return results;
    }
    
    public RBSAttribute[] getEditableAttributes(String scopeDNs[], String category, boolean includeInheritance) throws NamingException, RBSException {
        Vector v = new Vector();
        
        // A null from getAttributes, meaning no associations were loaded, is passed straight
        // through. Otherwise only editable entries are kept, which may leave an empty array.
        RBSAttribute allAttrs[] = getAttributes(scopeDNs, category, includeInheritance);
        if (allAttrs == null) {
            return null;
        }  
        
        for (int i=0; i < allAttrs.length; i++) {
            if (allAttrs[i].isEditable())
                v.add(allAttrs[i]);
        }
        
        RBSAttribute rval[] = new RBSAttribute[v.size()];
        v.copyInto(rval);
        return rval;
    }
    

    
    public void debug(String message) {
        // Logs only when the administrator debug flag is set, tagging each message with this
        // class's name.
        if (AdminManager.getInstance().isDebug() ) {
            m_log.logDebug(message, this.getClass().getName(), "");
        }    
    }

}
