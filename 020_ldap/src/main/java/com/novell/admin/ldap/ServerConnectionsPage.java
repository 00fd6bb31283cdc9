/*
 * A server property-book page that adds LBURP-dependent data to the standard flow. LBURP counts as
 * installed when any class definition of the object uses ldapLBURPNumWriterThreads. show publishes
 * the ldapInterfaces values as an "<mvstring><value>...</value></mvstring>" string with an
 * LBURP.EXISTS flag, runs taskInit once while the shared flag is unset, then delegates to the base
 * page. save records valid trusted roots in history and checks a changed SSL key against the
 * available certificates. If that passes, it runs the base save, replaces ldapInterfaces from the
 * submitted list, and writes or deletes the thread count; otherwise it sets an error message and
 * throws PageException.
 */
package com.novell.admin.ldap;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.BookException;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.TaskContext;

import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

public class ServerConnectionsPage extends LDAPPropertyBookPage {
    
    /**
     * Signal the beginning of a task
     *
     * @param taskCtxt - TaskContext associated with this execution of the
     * <code>Task</code>
     * @param reqProps - <code>Properties</code> object which is supplied by
     * the framework upon initial execution of the <code>Task</code>.  Can be
     * used by the <code>Task</code> to persist data between invocations.
     */
    public void show(TaskContext taskCtxt,
                     Properties reqProps)
    throws PageException {
        
        // Any exception in detection or formatting, including the BookException below, is printed
        // and swallowed, so show still reaches init and the base show.
        try {
        // Sets the LBURP.Exists flag.
        boolean lburpExists = false;

        
        // First obtain the NSObject.
        NSObject minNSObject = getDirPropertyBook().getNSObject();
        
        // Test whether LBURPserver has been installed.  Do this by looking at the
        // class definitions and see if the class contains the attribute
        // ldapLBURPNumWriterThreads
        ClassDefinition[] classDef = minNSObject.getClassDefinitions();

        try{
            // No break: one matching class definition is enough, and later ones cannot reset the
            // flag.
            for (int i = 0; i < classDef.length; i++) {
                boolean contains = classDef[i].isClassUsingAttribute("ldapLBURPNumWriterThreads");
                if (contains) {
                    // Set lburpExists to true
                    lburpExists = true;
                }
            }

        } catch (Exception e){
            // Wrapped as BookException, which the outer catch prints and discards.
            throw new BookException(e);
        }

        
        // Obtain reference to the interface attribute if LBURPServer exists.
        if ( lburpExists ) {
            
            // We need to put the ldapInterfaces attribute on the servers 
            // property book.
            NDSObjectAttribute ldapInterfacesAttr = 
            (NDSObjectAttribute)minNSObject.getAttribute("ldapInterfaces");
            
            
            // This variable should be of format:  "<mvstring><value></value><value></value></mvstring>"
            String attrString = "<mvstring>";
            // A missing attribute yields just "<mvstring></mvstring>".
            if (ldapInterfacesAttr != null) {
                
                // Obtain the enumeration.
                Enumeration e = ldapInterfacesAttr.getValueComponents();
                
                
                while ( e.hasMoreElements() ) {
                    StringValue nextElement = (StringValue) e.nextElement();
                    String portNumber = nextElement.getValue();
                    // Example: values "389" and "636" give
                    // "<mvstring><value>389</value><value>636</value></mvstring>".
                    attrString = attrString + "<value>"+ portNumber + "</value>";
                }
            } 
            
            attrString += "</mvstring>";
            reqProps.put("ldapInterfaces.list", attrString); 
        }
        
        if ( lburpExists ) 
            reqProps.put("LBURP.EXISTS", "1");
        else {
            // Without LBURP the list is a single empty value, paired with the flag "0".
            reqProps.put("ldapInterfaces.list", "<mvstring><value></value></mvstring>"); 
            reqProps.put("LBURP.EXISTS", "0");
        }
        
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
        

        // taskInit runs only while the shared static m_bInited is false; failure throws
        // PageException with the general title and body from m_errProps.
        if( !LDAPPropertyBookPage.m_bInited ) {
            if( !taskInit( taskCtxt, reqProps ) ) {
                throw( new PageException( m_errProps.getProperty("GeneralMsg.MsgTitle"),
                                          m_errProps.getProperty("GeneralMsg.MsgBody") ) );
            }           
        }

        
        // Runs last, after the LBURP keys are in reqProps.
        super.show(taskCtxt, reqProps);
    }

    public void save(TaskContext taskCtxt, Properties reqProps) throws PageException {

        // First obtain the NSObject.
        NSObject minNSObject = getDirPropertyBook().getNSObject();
        // The default key reports an invalid certificate when the SSL key matches no available
        // certificate and no exception replaced it.
        String catname = "LDAP.ErrMsg.InvalidCert";
        // Room for four message arguments; only the first is ever filled here.
        Object[] catarg = new Object[] { null, null, null, null };

        boolean okToSaveAttributes = false;

        HttpServletRequest req = (HttpServletRequest) taskCtxt.getHttpServletRequest();
        String sslCertDirty = req.getParameter ( "sslCertIsDirty" );
        
        String trustedRootsList = req.getParameter ("eDir$target$ldapTLSTrustedRootContainer");

        boolean lburpExists = false;

        
        
        // Same LBURP detection as show, but here a failure is only logged and LBURP is treated as
        // absent.
        ClassDefinition[] classDef = minNSObject.getClassDefinitions();

        try{
            for (int i = 0; i < classDef.length; i++) {
                boolean contains = classDef[i].isClassUsingAttribute("ldapLBURPNumWriterThreads");
                if (contains) {
                    // Set lburpExists to true
                    lburpExists = true;
                }
            }

        } catch (Exception e){
            // lburpExists stays false.
            System.out.println (e.getMessage());
        }
        
        // Add each valid trusted root in the list to the history
        ObjectEntry user;                           
       
        // The broker's "NDSNamespace" entry serves as the context for validating each trusted-root
        // name.
        user = 
            (ObjectEntry)taskCtxt.getAuthenticationBroker()
                .getAPIObject("NDSNamespace");
            
        // Each pass cuts past the next "<value>" and reads up to "</value>".
        // "<value>a.o</value><value>b.o</value>" yields "a.o", then "b.o". The parameter must be
        // present and every "<value>" closed, or indexOf/substring fail.
        while ( trustedRootsList.indexOf("<value>") != -1) {
            trustedRootsList = trustedRootsList.substring(trustedRootsList.indexOf("<value>") + "<value>".length());
            String dsName = trustedRootsList.substring (0, trustedRootsList.indexOf("</value>")).trim();
            // Only names that validate as NDSPKI:Trusted Root objects are added to history.
            if (LDAPUtil.validObject(user, dsName, "NDSPKI:Trusted Root")) {
                taskCtxt.addToHistory("NDSPKI:Trusted Root", dsName);
            }
        }
        

        // An unchanged certificate needs no check, so saving is allowed outright.
        if ( (sslCertDirty != null) && (sslCertDirty.equalsIgnoreCase("true")) )  {
            /* Add the sslKey and sslCertDN only if those common names are
             * valid.
             */
            try {
                String sslKey =  req.getParameter("sslKey");
            
                // An empty or absent key means the user chose Not set, which is accepted.
                if ( (sslKey != null) && (sslKey.length() > 0) ) {
                                
                    Vector availableCerts = (LDAP.getAvailableCertificates( getDirPropertyBook().getNSObject(), taskCtxt ));
                                    
                    for (int i = 0; i < availableCerts.size(); i++) {
                        // Case-insensitive match against the available certificate names; no match
                        // leaves saving blocked with the invalid-certificate key.
                        if (sslKey.equalsIgnoreCase((String)availableCerts.elementAt( i )) ) {
                            okToSaveAttributes = true;
                            break;
                        }
                    }
                } else {
                
                    // User clearly selected Not set, so this is ok.
                    okToSaveAttributes = true;
                }
            } catch ( SPIException spie ) {
                // A lookup failure blocks saving and reports the exception text as the first
                // message argument.
                catname = "LDAP.ErrMsg.Exception";
                catarg[0] = spie.getLocalizedMessage();
            } catch ( Exception e ) {
                catname = "LDAP.ErrMsg.Exception";
                catarg[0] = e.toString();
                
            }
        } else {
            okToSaveAttributes = true;
        }
        
        // Reaching this block means the certificate check passed; it ends in a return, so the
        // error path below runs only when saving was blocked.
        if ( okToSaveAttributes == true )  {

            super.save (taskCtxt, reqProps);

            // ldapInterfaces is rewritten only when LBURP was detected.
            if (lburpExists) {
                NDSSyntax nds = NDSSyntax.SYN_CI_STRING;
            
                NDSObjectAttribute ldapInterfaces = (NDSObjectAttribute) minNSObject.getAttribute("ldapInterfaces");
                Object retObj = null;
            
                boolean attributeExisted = true;
            
                // When absent, a fresh attribute is built from the namespace's definition and
                // attached only after it is filled; otherwise the existing values are cleared, so
                // the submitted list becomes the full value set.
                if (ldapInterfaces == null) {
                    attributeExisted = false;
                
                    //  create an ldapInterfaces attribute
                    ObjectEntry thisObject = minNSObject.getObjectEntry();
                    NDSNamespace ndsNamespace = (NDSNamespace) thisObject.getObjectType().getNamespace();
                
                    try {
                        retObj = (Object) ndsNamespace.getAttributeDefinition( thisObject, "ldapInterfaces");
                        ldapInterfaces = new NDSObjectAttribute( (NDSAttributeDefinition) retObj);
                    } catch ( NamespaceException ne ) {
                    } catch ( SPIException spie ) {
                    }
                }
                else
                    ldapInterfaces.removeAllComponents();
            
            
                
                // Parsed with the same <value> loop as the trusted roots; empty entries such as
                // "<value></value>" add nothing.
                String ldapInterfaces_values = req.getParameter("ldapInterfaces_values");
            
                while ( ldapInterfaces_values.indexOf("<value>") != -1) {

                    ldapInterfaces_values = ldapInterfaces_values.substring(ldapInterfaces_values.indexOf("<value>") + "<value>".length());
                    String newValue = ldapInterfaces_values.substring (0, ldapInterfaces_values.indexOf("</value>")).trim();
                    String ndsAttributeString = newValue;
                    if (ndsAttributeString != null && ndsAttributeString.length() > 0) {
                        try {
                            // Each value is created as a case-ignore string, and values that fail
                            // creation are skipped silently.
                            ldapInterfaces.addComponent(nds.createValueComponent(ndsAttributeString));
                        } catch (ComponentCreationException e) {
                            //Do nothing
                        } catch (NamespaceException ne) {
                            //Do nothing
                        }
                    }
                }
            
                try {
                    if (attributeExisted == false) {
                        // Only the new attribute needs attaching; an existing one was changed in
                        // place.
                        minNSObject.addAttribute(ldapInterfaces);
                    }
                } catch (NamespaceException e) {
                    System.out.println("ERROR " + e.getMessage());
                }
            
            
            }
            
            
        
            // preserve the MaxThread number also.
            String threads = req.getParameter ( "noOfThreads" );
            // An absent parameter leaves the attribute alone, "" deletes it, and any other text is
            // written with integer syntax.
            String attrname = "ldapLBURPNumWriterThreads";
        
            if ( threads != null ) {
                try {
                    if ( threads.equals("") == true ) {
                        minNSObject.deleteAttribute(attrname);
                    } else {
                        LDAPUtil.ndsWriteString (minNSObject, attrname, NDSSyntax.SYN_INTEGER, threads);
                    }
                } catch (SPIException spie) {
                    catname = "LDAP.ErrMsg.Exception";
                    catarg[0] = spie.getLocalizedMessage();
                } catch (NamespaceException ne) {
                    catname = "LDAP.ErrMsg.Exception";
                    catarg[0] = ne.getLocalizedMessage();
                } catch (ComponentCreationException cce) {
                    catname = "LDAP.ErrMsg.Exception";
                    catarg[0] = cce.getLocalizedMessage();
                }catch(Exception e ){
                    System.out.println(e.getMessage());
                }
            }
        
            return;
        }
    
        // Check for sslCert since SSL was enabled and dirty
        if ( catname != null ) {
            // Reports the chosen message key and arguments under the SavingAttrs title before the
            // generic page error.
            LDAPUtil.setErrorMsg ( m_errProps, "LDAP.ErrTitle.SavingAttrs", catname, catarg, taskCtxt );
        }

        // Thrown on every path that reaches here, so the framework treats the save as failed.
        throw( new PageException( m_errProps.getProperty("GeneralMsg.MsgTitle"),
                                      m_errProps.getProperty("GeneralMsg.MsgBody") ) );
        
    }
    
}
