/*
 * Removes the role-based objects that a chosen set of installed modules placed in a named
 * collection, doing the work on a background thread while the browser polls for progress. execute
 * reads the request's nextState and routes to initialState, refresh, cancel or finished.
 * initialState matches the requested module names against the install info in the auth attributes,
 * resets the counters and starts InstallThread. The thread runs doUninstall, which first gathers
 * module and role ids from each module's XML files and document. For each module it then strips
 * that module's content from roles, deletes emptied roles with their scopes, and deletes the
 * module's tasks and the module object; the fields carry progress, errors and the stop and done
 * flags between the requests and the thread.
 */
package com.novell.emframe.fw;

import com.novell.admin.common.exceptions.UniqueSPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.util.iManagerJDOMFactory;
import com.novell.nps.utils.Utils;
import com.novell.rbs.RBSModule;
import com.novell.rbs.RBSObject;
import com.novell.rbs.RBSRole;
import com.novell.rbs.RBSScope;
import com.novell.rbs.RBSTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

/**
 * The InstalledModules class allows the user to uninstall any number of
 * modules (or all modules) from a specified collection. The collection name
 * of the installed modules and the list of installed modules is passed into
 * this class on the HttpServletRequest. This class deletes all the roles,
 * objects, and scopes within the specified collection name for that module.
 */

public class InstalledModules extends Task
{
    private static final long serialVersionUID = 1L;
    /**
     * Prefix put before role and module ids when the namespace is LDAP, so each id becomes a cn=
     * name before it is joined with the collection name.
     */
    public static final String CN="cn=";
    private TaskContext m_context;
    private Properties m_resultStrings;
    private AdminNamespace m_ns;
    private ObjectEntry m_treeOE;
    private HttpServletRequest m_req;
    /**
     * Install info per requested module, at the same index as that module in the unpacked request
     * list; an entry stays null when no installed module matched the name.
     */
    private InstallXMLInfo m_unInstallInfo[];
    /**
     * Rows of four strings (object or module name, localized failure text, exception message,
     * empty string) filled by the thread and handed to the error view by finished.
     */
    private ArrayList m_errors = new ArrayList();
    private InstallThread installThread;
    /**
     * Set by cancel; the uninstall loop checks it only before starting each module, so a module
     * already under way is carried through to its end.
     */
    private boolean m_stopThread;
    /**
     * Set by the thread when doUninstall ends; refresh then stops reporting progress and sends the
     * browser to the finished view.
     */
    private boolean m_threadDone;
    private String m_mainProgressMessage = "";
    private String m_alreadyMessage = "";
    private String m_abortMessage = "";
    private boolean m_err = false;
    private String m_collectionName;
    /**
     * Raised by doUninstall when a module's file parse, module lookup, task listing, task deletes
     * or module delete fails; finished subtracts it from the total to report how many were
     * uninstalled.
     */
    private int m_modulesNotInstalled = 0;
    private int m_totalModulesCount = 0;
    /**
     * One-based index of the module being processed, shown by refresh and cancel as "n of total".
     */
    private int m_installingCount = 0;
    /**
     * True when the namespace's unique ID is "LDAP" in any case; selects the cn= prefixing of ids.
     */
    private boolean m_isLDAP = false;
        
    /*
     * Entry routine to deal with the different steps in the uninstall
     * process.
     */
    public boolean execute(TaskContext context, Properties resultStrings)
    {
        // Every request replaces the context, request and namespace fields, so the running
        // thread's later localized lookups and namespace calls use what the most recent request
        // stored.
        m_context = context;
        m_resultStrings = resultStrings;
        m_treeOE = RBSUtil.getTreeOE(m_context);
        m_req = m_context.getRequest();
        m_ns = m_treeOE.getAdminNamespace();
        m_isLDAP = (m_treeOE.getAdminNamespace().getUniqueID()).equalsIgnoreCase("LDAP");

        // A missing nextState starts the uninstall; an unknown value returns true without doing
        // anything.
        String nextState = m_req.getParameter("nextState");
        if (nextState == null || nextState.equals("initialState"))
            return initialState();
        else if (nextState.equalsIgnoreCase("refresh"))
            return refresh();
        else if (nextState.equalsIgnoreCase("cancel"))
            return cancel();
        else if (nextState.equalsIgnoreCase("finished"))
            return finished();
        else
            return true;      
    }
    
    /*
     * This methode retrieves the collection name to use and the list of
     * installed modules to uninstall and then starts the uninstall thread.
     */
    public boolean initialState() 
    {
    	/* Get the attributes from the request */
        m_collectionName = m_req.getParameter("selectedCollectionNameModule");
        // Only the first unpacked value is used as the collection name.
        String temp[] = eMFrameUtils.unpack(m_collectionName, m_context);
        m_collectionName = temp[0];
		String moduleListPacked = m_req.getParameter("ModuleListPacked");
		String moduleList[] = eMFrameUtils.unpack(moduleListPacked, m_context);
		// Counts matched modules so the outer loop can stop as soon as every requested name has
		// found its install info.
		int k = 0;
		
		/* Get the installed xml info from the auth attributes */
        if (moduleList.length > 0) {
        	// Example: request [A, B] and install info [B, C, A]; i=0 matches B to j=1 (k=1), i=1
        	// matches nothing, i=2 matches A to j=0 (k=2), k equals 2 so the loop ends with result
        	// [A, B]. If a name repeats in the request, only its first slot is filled and k never
        	// reaches the length.
        	InstallXMLInfo installXMLInfo[] = (InstallXMLInfo [])m_context.getAuthAttribute("InstallXMLInfo");
        	if (installXMLInfo != null) {
        		m_unInstallInfo = new InstallXMLInfo[moduleList.length];
        		for (int i = 0; i < installXMLInfo.length; i++) {
        			for (int j = 0; j < moduleList.length; j++) {
        				String module = moduleList[j];
        				if (module.equalsIgnoreCase(installXMLInfo[i].getModuleName())) {
        					m_unInstallInfo[j] = installXMLInfo[i];
        					k++;
        					break;
        				}
        			}
        			if (k == moduleList.length)
        				break;
        		}
        	}
        }

        // With an empty module list or no install info in the auth attributes the array is never
        // built here, so no thread starts and no progress URL is set.
        if (m_unInstallInfo != null) {
            m_mainProgressMessage = eMFrameUtils.getLocalizedString("FwResources", "RBS.UninstallingModules", m_context.getLocale());
            m_abortMessage = eMFrameUtils.getLocalizedString("FwResources", "RBS.AbortStop", m_context.getLocale());
            m_totalModulesCount = m_unInstallInfo.length;
            m_alreadyMessage = eMFrameUtils.getLocalizedString("FwResources", "RBS.Initializing", m_context.getLocale());

            // Progress page URL that reloads this task with nextState=refresh; the three messages
            // are appended as they are, without URL encoding, and progressCount is left empty.
            String urlTask = new String("webacc?taskId=" + eMFrameUtils.urlEncode(m_req.getParameter("taskId"), m_context)
                + "&merge=fw.GenericProgress&User.context=" + eMFrameUtils.urlEncode(m_req.getParameter("User.context"), m_context) 
                + "&nextState=refresh"
                + "&progressCount=" + ""
                + "&mainProgressMessage=" + m_mainProgressMessage
                +  "&alreadyMessage=" + m_alreadyMessage
                +  "&abortMessage=" + m_abortMessage); 

            // The UrlTask template sends the browser to the URL above.
            m_resultStrings.put("UrlTask.url", urlTask);
            Utils.setMergeTemplate(m_context, "fw.UrlTask");

            // The flags and the counts are reset before start so a later request does not see a
            // stop, a finish, an error or a count left over from an earlier run.
            m_stopThread = false;
            m_threadDone = false;
            m_err = false;
            m_modulesNotInstalled = 0;
            m_installingCount = 0;

            // A fresh thread is started for each initial state and the field points at the newest
            // one.
            installThread = new InstallThread();
            installThread.start();
        }
        return true;
    }

    private boolean refresh() 
    {
        String urlTask;
        String taskId = m_req.getParameter("taskId");
        String userContext = m_req.getParameter("User.context");

        // While the thread runs, each refresh republishes the messages so the progress page can
        // draw them.
        if (!m_threadDone) 
        {
            m_resultStrings.put("progressCount", "");

            if (m_installingCount == 0) 
            {
                m_alreadyMessage = eMFrameUtils.getLocalizedString("FwResources", "RBS.Initializing", m_context.getLocale());
            }
            else 
            {
                // Example: the third of five modules gives args "3" and "5" to the numbered
                // message.
                String[] args = new String[] {Integer.toString(m_installingCount), Integer.toString(m_totalModulesCount)};
                m_alreadyMessage = eMFrameUtils.formatMessage(eMFrameUtils.getLocalizedString("FwResources", "RBS.UninstallingModuleNumber", m_context.getLocale()), args);                
            }

            m_resultStrings.put("mainProgressMessage", m_mainProgressMessage);
            m_resultStrings.put("alreadyMessage", m_alreadyMessage);
            m_resultStrings.put("abortMessage", m_abortMessage);
        } 
        else 
        {
            // Once the thread is done the browser is sent to nextState=finished, with the error
            // view merged when any failure was flagged and the success view otherwise.
            urlTask = new String("webacc?taskId=" + eMFrameUtils.urlEncode(taskId, m_context) + "&User.context=" + eMFrameUtils.urlEncode(userContext, m_context) + "&nextState=finished");

            // if error merge the error view
            if (m_err)
                urlTask = urlTask + "&merge=dev.MooGenErr&GeneralMsg.Mode=error";	
            else	
                urlTask = urlTask + "&merge=dev.GenMsg&GeneralMsg.Mode=success&dev.refreshOV=true";	

            m_resultStrings.put("UrlTask.url", urlTask);
            Utils.setMergeTemplate(m_context, "fw.UrlTask");
        }
        return true;
    }
    
    private boolean cancel()
    {
        // Only sets the flag; the thread stops before its next module and then marks itself done.
        m_stopThread = true;

        String strTitle = eMFrameUtils.getLocalizedString("FwResources", "RBS.UninstallModuleRequestAborted", m_context.getLocale());
        String strBody = "\n" + eMFrameUtils.getLocalizedString("FwResources", "RBS.NumberModulesUninstalled", m_context.getLocale()) + "\n";
        // The count includes the module under way when cancel arrived, since m_installingCount is
        // set before that module's work starts.
        String args[] = {Integer.toString(m_installingCount), Integer.toString(m_totalModulesCount)};
        String msg = eMFrameUtils.formatMessage(strBody, args);
        eMFrameUtils.setMessage("success", strTitle, msg, m_context);
        
        return true;
    }
    
    /*
     * Setup the resultstrings for error or success messages
     */
    private boolean finished() 
    {
        if (m_err)
        {

            String strTitle = eMFrameUtils.getLocalizedString("FwResources", "RBS.UninstallModuleRequestError", m_context.getLocale());
            String strBody = "\n" + eMFrameUtils.getLocalizedString("FwResources", "RBS.NumberModulesUninstalled", m_context.getLocale()) + "\n"
                + eMFrameUtils.getLocalizedString("FwResources", "RBS.ModulesNotUninstalled", m_context.getLocale());
            // Example: five modules with two counted as failed report "3" of "5".
            String args[] = {Integer.toString(m_totalModulesCount - m_modulesNotInstalled), Integer.toString(m_totalModulesCount)};
            String msg = eMFrameUtils.formatMessage(strBody, args);
            eMFrameUtils.setMooErrorMessage(m_resultStrings, strTitle, msg, m_errors);
        } 
        else
        {
            String strTitle = eMFrameUtils.getLocalizedString("FwResources", "RBS.UninstallModuleRequestSucceeded", m_context.getLocale());
            String strBody = "\n" + eMFrameUtils.getLocalizedString("FwResources", "RBS.NumberModulesUninstalled", m_context.getLocale()) + "\n";
            // On success the loop ran through every module, so m_installingCount equals the total.
            String args[] = {Integer.toString(m_installingCount), Integer.toString(m_totalModulesCount)};
            String msg = eMFrameUtils.formatMessage(strBody, args);
            eMFrameUtils.setMessage("success", strTitle, msg, m_context);
        }
        return true;
    }
			
    private void doUninstall()
    {       
    	// Error rows from an earlier run are dropped before this one starts.
    	m_errors.clear();
    	ArrayList moduleArrayList = new ArrayList();
		
		/* Go through the installed file to get the module name and the roles in that module */
    	if (m_unInstallInfo != null) {
    		for (int i=0; i < m_unInstallInfo.length; i++) {
    			// A placeholder with null arrays keeps this list in request order, so indexes and
    			// m_installingCount line up; nothing is deleted for it.
    			if (m_unInstallInfo[i] == null) {
    				moduleArrayList.add(new InstalledModuleInfo(null, null));
    				continue;
    			}
    			Vector modulesV = new Vector();
    			Vector rolesV = new Vector();
    			String filePaths[] = m_unInstallInfo[i].getFilePaths();
				if (filePaths != null) {
					boolean errFlag = false;
					for (int j=0; j < filePaths.length; j++) {
	    				// Files ending in category.xml, in any case, are skipped; every other
	    				// listed file is parsed for module and role ids.
	    				if ( !filePaths[j].toLowerCase().endsWith("category.xml" )) {
    	    				// Non-validating parse using the project's JDOM factory.
    	    				SAXBuilder saxBuilder = new SAXBuilder(false);
        					saxBuilder.setFactory(iManagerJDOMFactory.getInstance());			
        					File file = new File(filePaths[j]);
        					Document doc = null;
							try {
							    doc = saxBuilder.build(file);
							}
			            	catch (Exception e) {
			                    // errFlag counts this module as failed once however many of its
			                    // files fail, while each failure still adds its own error row.
			                    if (!errFlag) {
			                    	m_modulesNotInstalled++;
			                        errFlag = true;
			                        m_err = true;
			                    }
								D.log(e);
			                    m_errors.add(new String[] {m_unInstallInfo[i].getModuleName(), 
			                            eMFrameUtils.getLocalizedString("FwResources", "RBS.UinstallModuleRequestFailed", m_context.getLocale()),	
			                            eMFrameUtils.getExceptionMessage(e, m_context), ""});
							    continue;
            				}	
            				Element rootElement = doc.getRootElement();
            				Element module = rootElement.getChild("module");
							// The module id comes from the trimmed text of module/id.
							if (module != null) {
            					modulesV.add((module.getChild("id")).getTextTrim());
        					}
        					List roleList = rootElement.getChildren("role");
        					if (roleList != null) {
        						for (int k=0; k < roleList.size(); k++) {
        							Element role = (Element) roleList.get(k);
        							// A role id is taken only from a role element that has
        							// children and no non-ds child.
        							if (!role.getChildren().isEmpty()) { 
        							    if (role.getChild("non-ds") == null) 
       	 									rolesV.add((role.getChild("id")).getTextTrim());
       	 									}
        						}
        					}
	    				}
					}
				}
    				
				/* Go through the installed document */
                Document doc = m_unInstallInfo[i].getDocument();
                // The install document gives ids in the same way; they are appended after those
                // from the files with no removal of duplicates.
                if (doc != null) {
                    Element rootElement = doc.getRootElement();
                    Element module = rootElement.getChild("module");
    	            if (module != null) {
    	            	modulesV.add((module.getChild("id")).getTextTrim());
    	            }
    	            List roleList = rootElement.getChildren("role");
    	            if (roleList != null) {
    	            	for (int j=0; j < roleList.size(); j++) {
    	            		Element role = (Element) roleList.get(j);
    						if ( !role.getChildren().isEmpty()) {
    						    if (role.getChild("non-ds") == null) 
    	    	                	rolesV.add((role.getChild("id")).getTextTrim());
    						}
    					}
    	            }
                }
                /* Add module and roles list to the final list */
                String roles[] = null;
                // Empty id lists become null arrays, which the deletion loop treats as nothing to
                // do.
                if (rolesV.size() > 0) {
                        roles = new String[rolesV.size()];
                        rolesV.copyInto(roles);
                }
                
                String modules[] = null;
                if (modulesV.size() > 0) {
                        modules = new String[modulesV.size()];
                        modulesV.copyInto(modules);
                }
                InstalledModuleInfo moduleInfo = new InstalledModuleInfo(roles,modules);
                moduleArrayList.add(moduleInfo);
            }
    	}
    	
        /* Get the dynamic group type */
        String dynamicSearchType = FwUtils.getDynamicSearchType(m_context);	
		
		/* Go through each module in the list and remove roles, modules and scopes */
    	for (int i=-1; ++i<moduleArrayList.size() && !m_stopThread;) {
    	    // Set before the work so progress shows the module currently being processed.
    	    m_installingCount = i+1;
    		InstalledModuleInfo moduleInfo = (InstalledModuleInfo) moduleArrayList.get(i);
    		String tmpRoles[] = moduleInfo.getRoles();
    		String modules[] = moduleInfo.getModules();
    		if (tmpRoles != null) {
    			for (int j=0; j<tmpRoles.length; j++) {
    			    ObjectEntry roleOE = null;
    				String role = tmpRoles[j];
            		if (m_isLDAP) {
            			role = CN + role;
            		}   				
    				// Role DN built by joining the (possibly cn= prefixed) id with the collection
    				// name through RBSUtil.concatStr.
    				String roleDN = RBSUtil.concatStr(m_ns, role, m_collectionName);
    				try {
    					// A role that does not exist is skipped with no error row.
    					if ( !m_ns.doesExist(m_treeOE, roleDN))
    						continue;
    					roleOE = m_ns.getObjectEntry(m_treeOE, roleDN);
    				}	
    				catch (Exception e) {
    					D.log(e);
                        m_err = true;
    	                m_errors.add(new String[] {roleDN,
                            eMFrameUtils.getLocalizedString("FwResources", "RBS.InstallModuleRequestFailed", m_context.getLocale()),	
                            eMFrameUtils.getExceptionMessage(e, m_context), ""});
    					continue;
    				}
					// Only objects of type rbsRole2 are changed; other object types are left as
					// they are.
					if ((roleOE.getObjectType()).getName().equals("rbsRole2")) {
		                RBSRole rbsRole = new RBSRole(roleOE);
		                Vector contentV = new Vector();
						try {
							RBSObject contents[] = rbsRole.getContent(); 
							// Content is kept only when its parent's name matches none of this
							// module's ids, compared ignoring case with cn= added on LDAP.
							// Example: a role holding tasks under modules X and Y, uninstalling X,
							// keeps Y's tasks, is updated and survives.
							if(contents != null && modules != null) {
								for (int k=0; k<contents.length; k++) {
									boolean found = false;
									String contentModule = contents[k].getObjectEntry().getParent().getName();
			            			for (int l=0; l<modules.length; l++) {
			            				String module = modules[l];
			            				if (m_isLDAP) {
			            					module = CN + module;
			            				}
            		
			            				if (contentModule.equalsIgnoreCase(module)) {
			            					found = true;
			            					break;
			            				}
			            			}
			            			if ( !found)
			            				contentV.add(contents[k]);
								}
							}
							if (contentV.size() > 0) {
			    				contents = new RBSObject[contentV.size()];
			    				contentV.copyInto(contents);
			        			rbsRole.setContent(contents, dynamicSearchType);
			    	            rbsRole.update();
							}
							else {
                                rbsRole.setContent(null, dynamicSearchType);
                                rbsRole.update();
							}
		                }	
		                catch (Exception e) {
		                    D.log(e);
		                    m_err = true;
		                    m_errors.add(new String[] {roleDN,
		                            eMFrameUtils.getLocalizedString("FwResources", "RBS.InstallModuleRequestFailed", m_context.getLocale()),	
		                            eMFrameUtils.getExceptionMessage(e, m_context), ""});
		                    // A failure while rewriting content skips the member clearing and
		                    // deletion of this role.
		                    continue;
		                }
						// An emptied role has its members and category membership cleared and its
						// scopes deleted, with failures in those steps ignored; only a failure
						// deleting the role itself is recorded.
						if (contentV.size() == 0) {
							try {
								rbsRole.setMembers(null, dynamicSearchType);
								rbsRole.setCategoryMembership(null);
				                rbsRole.update();
							}
			                catch (Exception e) {
			                }
							try {
								RBSScope scopes[] = rbsRole.getAllScopeObjects();
								if (scopes != null) {
									for (int k=0; k<scopes.length; k++) {
					                    m_ns.delete(scopes[k].getObjectEntry());
									}
								}
							}
							catch (Exception e) {
							}
				            try {
								m_ns.delete(roleOE);
							}	
			                catch (Exception e) {
	                            D.log(e);
			                    m_err = true;
	                            m_errors.add(new String[] {roleDN,
	                                            eMFrameUtils.getLocalizedString("FwResources", "RBS.InstallModuleRequestFailed", m_context.getLocale()),	
	                                            eMFrameUtils.getExceptionMessage(e, m_context), ""});
			                }
						}
					}
    			}
    		}
			if (modules != null) {
				for (int j=0; j<modules.length; j++) {
		       		ObjectEntry moduleOE = null;
					String module = modules[j];
            		if (m_isLDAP) {
            			module = CN + module;
            		}				
					String moduleDN = RBSUtil.concatStr(m_ns, module, m_collectionName);
					try {
						moduleOE = m_ns.getObjectEntry(m_treeOE, moduleDN);	
					}	
					catch (Exception e) {
                        // A UniqueSPIException with code -601 skips this module with no error row
                        // or count; any other lookup failure counts the module as failed.
                        if ((e instanceof UniqueSPIException) && (((UniqueSPIException) e).getErrorCode() == -601))
                            continue;
                        D.log(e);
                        m_err = true;
                        m_modulesNotInstalled++;
                        m_errors.add(new String[] {moduleDN,
                                        eMFrameUtils.getLocalizedString("FwResources", "RBS.InstallModuleRequestFailed", m_context.getLocale()),	
                                        eMFrameUtils.getExceptionMessage(e, m_context), ""});
						continue;
					}
		               // Tasks are removed only for objects of type rbsModule2, while the module
		               // object itself is deleted whatever its type.
		               if ((moduleOE.getObjectType()).getName().equals("rbsModule2")) {	
		               	RBSObject rbsObj[] = null;
			            RBSModule rbsModule = new RBSModule(moduleOE);
						try {
		                    rbsObj = rbsModule.getTasks();
						}	
						catch (Exception e) {
                            D.log(e);
                            m_err = true;
                            m_modulesNotInstalled++;
                            m_errors.add(new String[] {moduleDN,
                    		        eMFrameUtils.getLocalizedString("FwResources", "RBS.InstallModuleRequestFailed", m_context.getLocale()),	
				                    eMFrameUtils.getExceptionMessage(e, m_context), ""});
							continue;
						}
						if (rbsObj != null) {
							boolean errFlag = false;
		                    // Each task's content membership is cleared first, ignoring failures,
		                    // then the task is deleted; errFlag counts the module once for any
		                    // number of task delete failures.
		                    for (int k=0; k<rbsObj.length; k++) {
		                        try {
				                    ((RBSTask)rbsObj[k]).setContentMembership(null, dynamicSearchType);
					                rbsObj[k].update();						    	
			                    }
			                    catch (Exception e) {
			                    }
			                    try {
			                        m_ns.delete(rbsObj[k].getObjectEntry());
			                    }
       			                catch (Exception e) {
				                    if (!errFlag) {
				                    	m_modulesNotInstalled++;
				                        errFlag = true;
				                        m_err = true;
				                    }
				                    D.log(e);
				                    m_errors.add(new String[] {moduleDN,
				                                    eMFrameUtils.getLocalizedString("FwResources", "RBS.InstallModuleRequestFailed", m_context.getLocale()),	
				                                    eMFrameUtils.getExceptionMessage(e, m_context), ""});
						        }
		                    }
		        		}
		       		}
			        try {
			        	// The module object is deleted after its tasks; a failure here counts the
			        	// module as failed again.
			        	m_ns.delete(moduleOE);
			        }	
		            catch (Exception e) {
		                D.log(e);
		                m_err = true;
		                m_modulesNotInstalled++;
		                m_errors.add(new String[] {moduleDN,
			                    eMFrameUtils.getLocalizedString("FwResources", "RBS.InstallModuleRequestFailed", m_context.getLocale()),	
			                    eMFrameUtils.getExceptionMessage(e, m_context), ""});
		            }
				}
			}			          
		}
    }
    
    class InstallThread extends Thread
    {
        public InstallThread() 
        {
            // Runs one step below normal priority and as a daemon, so it does not hold the JVM
            // open.
            setPriority(Thread.NORM_PRIORITY - 1);
            setDaemon(true);
        }
      
        public void run()
        {
        	// Runtime exceptions escaping doUninstall are logged and flag an error so the finished
        	// view shows the error page.
        	try {
        		doUninstall();
        	}
        	catch (RuntimeException e) {
        		D.log(e);
        		m_err = true;
        	}
        	finally {
        		// Set once doUninstall ends, including after a cancel or a failure. The next
        		// refresh then moves to the finished view.
        		m_threadDone = true;
        	}
        }
    }
    
    /**
     * Role ids and module ids gathered for one requested module; either array may be null, meaning
     * nothing of that kind to remove.
     */
    class InstalledModuleInfo 
    {
    	private String[] roles;
    	private String[] modules;
    	
    	public InstalledModuleInfo(String[] roles, String[] modules) {
    		this.roles = roles;
    		this.modules = modules;
    	}
    	
    	/**
         * @return Returns the modules.
         */
        public String[] getModules() {
            return modules;
        }
        /**
         * @param modules The modules to set.
         */
        public void setModules(String[] modules) {
            this.modules = modules;
        }
        /**
         * @return Returns the roles.
         */
        public String[] getRoles() {
            return roles;
        }
        /**
         * @param roles The roles to set.
         */
        public void setRoles(String[] roles) {
            this.roles = roles;
        }
    }
}
