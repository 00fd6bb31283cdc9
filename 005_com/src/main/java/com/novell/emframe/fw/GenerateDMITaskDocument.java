/*
 * Builds an install descriptor XML document listing directory-server management tasks and their
 * roles. getDocument copies the module element from the supplied document into a new "install"
 * root and fixes its version. It then adds one task element per DMI task operation reported by
 * NvdsLdapExtensions, creating each distinct role through createRoleElement.
 * setModuleVersionNumber then compares those tasks and roles with objects already stored in the
 * directory collections owned by the authenticated identity, and overwrites the module version
 * with the highest candidate. The whole method returns null when the namespace lacks NVDS support.
 */
package com.novell.emframe.fw;

import com.novell.NvdsLdapExtensions.DMITaskInfo;
import com.novell.NvdsLdapExtensions.EnforcementData;
import com.novell.NvdsLdapExtensions.NVDSException;
import com.novell.NvdsLdapExtensions.NvdsLdapExtensions;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.NamespaceException;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.MContext;
import com.novell.rbs.RBSAssociatedObject;
import com.novell.rbs.RBSCollection;
import com.novell.rbs.RBSModule;
import com.novell.rbs.RBSRole;
import com.novell.rbs.RBSTask;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.naming.NamingException;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;

public class GenerateDMITaskDocument
{
	/**
	 * Used only to find the tree object entry when resolving the authenticated identity.
	 */
	private MContext            m_context       = null;
	/**
	 * Queried for NVDS support, DMI task data and object existence; setModuleVersionNumber also
	 * casts it to AuthenticationNamespace.
	 */
	private AdminNamespace      m_ns            = null;
	/**
	 * Source document; only the "module" child of its root is read, and it is cloned rather than
	 * moved.
	 */
	private Document            m_doc           = null;
	
	
	/**
	 * Stores the references as given; nothing is computed until getDocument is called.
	 */
	GenerateDMITaskDocument(MContext context, 
	                        AdminNamespace namespace, 
	                        Document doc)
	{
		m_context         = context;
		m_ns              = namespace;
		m_doc             = doc;
	}
	
	
	public Document getDocument()
	throws JDOMException, 
	       IOException, 
	       NamingException, 
	       SPIException, 
	       NamespaceException, 
	       NVDSException
	{
		
		// Callers must handle a null result here; the source document is not touched on this path.
		if(!m_ns.isSupported("NVDS"))
		{
			return null;
		}
		Element oldRootElement      = m_doc.getRootElement();
		Element newRootElement      = new Element("install");
		Element oldModuleElement    = oldRootElement.getChild("module");
		Element moduleVersion       = null;
		
		
		// When the source has no module element, the new root gets none either and no version is
		// set.
		if (oldModuleElement != null)
		{
			// The clone leaves the source document intact, since a JDOM element already attached
			// to a parent cannot be added to another.
			newRootElement.addContent((Element) oldModuleElement.clone());
			Element newModuleElement = newRootElement.getChild("module");
			moduleVersion = newModuleElement.getChild("version");
			// Both branches end with a single fresh "2.0.0" version child; the existing one is
			// removed first so two version elements never coexist.
			if (moduleVersion != null)
			{
				newModuleElement.removeChild("version");
				moduleVersion = new Element("version");
				moduleVersion.setText("2.0.0");
				newModuleElement.addContent(moduleVersion);
			}
			else
			{
				moduleVersion = new Element("version");
				moduleVersion.setText("2.0.0");
				newModuleElement.addContent(moduleVersion);
			}
		}
		
		
		// A null result skips task generation, leaving only the module element in the new root.
		DMITaskInfo[] dmiTaskInfo = NvdsLdapExtensions.getAllDMITaskOperations(m_ns);

		if (dmiTaskInfo != null)
		{
			
			for (int iCount = 0; iCount < dmiTaskInfo.length; iCount++)
			{
				// The prefix is stripped again in setModuleVersionNumber, where the text after the
				// first dot becomes the directory name of the task object; for example, an
				// operation "Foo" gives the id "NVDSServerMgmt.Foo" and the lookup "cn=Foo".
				String taskID = new StringBuffer().append("NVDSServerMgmt.").append(dmiTaskInfo[iCount].getOperationName()).toString();

				Element taskElement = new Element("task");

				//Set the <id>
				Element idElement = new Element("id");
				idElement.addContent(taskID);
				taskElement.addContent(idElement);

				//Set the <version>
				Element versionElement = new Element("version");
				// This per-task version is later compared against the version stored in the
				// matching directory task object.
				versionElement.addContent(dmiTaskInfo[iCount].getVersionSuffix());
				taskElement.addContent(versionElement);

				// Set the <required-version>
				Element requiredVersionElement = new Element("required-version");
				requiredVersionElement.addContent("2.6.0");
				taskElement.addContent(requiredVersionElement);

				// Set the <class-name>
				Element classNameElement = new Element("class-name");
				classNameElement.addContent("com.novell.admin.nvdsservermgmt.DMITask");
				taskElement.addContent(classNameElement);


				//Set <url-param>
	  			Element urlParamElement = new Element("url-param");

				Element paramKeyElement   = new Element("param-key").setText("operationID");
				urlParamElement.addContent(paramKeyElement);

				// The operation ID travels as the "operationID" URL parameter so the shared task
				// class can tell operations apart.
				Element paramValueElement = new Element("param-value").setText(dmiTaskInfo[iCount].getOperationID());
				urlParamElement.addContent(paramValueElement);

				taskElement.addContent(urlParamElement);
		


				//Set <secondary-rights> if needed
				EnforcementData[] enforcementData = dmiTaskInfo[iCount].getEnforcementData();
				// Secondary rights are emitted only for non-null enforcement data; an empty array
				// still produces an empty secondary-rights element.
				if(enforcementData != null)
				{
					Element secondaryRightsElement = new Element ("secondary-rights");
		
					for (int jCount = 0; jCount < enforcementData.length; jCount++)
					{
						Element secondarySetElement = new Element("secondary-set");

			
						Element contextPathElement = new Element("context-path");
						contextPathElement.addContent(enforcementData[jCount].getEntry());
						secondarySetElement.addContent(contextPathElement);


						Element rightsAssignment = new Element("rights-assignment");
						Element attributeNameElement = new Element("attribute-name");
						attributeNameElement.addContent(enforcementData[jCount].getAttribute());
						rightsAssignment.addContent(attributeNameElement);
			
						String [] permissions = enforcementData[jCount].getPermissionsStrings();

						// Without permission strings the rights-assignment is dropped, so a
						// secondary-set may carry only its context-path.
						if(permissions != null)
						{
							for (int kCount = 0; kCount < permissions.length; kCount++)
							{
								Element permissionElement = new Element("privilege");
								permissionElement.addContent(permissions[kCount]);
								rightsAssignment.addContent(permissionElement);
							}
					
							secondarySetElement.addContent(rightsAssignment);
						}

						secondaryRightsElement.addContent(secondarySetElement);

					}
		
					taskElement.addContent(secondaryRightsElement);
				}
	
				//Set <auth-assignment>
				taskElement.addContent(getAuthAssignmentElement());
				//Set <dmi-auth-assignment>
				taskElement.addContent(getDMIAuthAssignmentElement());

				//Set <role-assignment> if needed
				String roleName = dmiTaskInfo[iCount].getServiceName();
				// An empty service name means the task gets no role; roles with the same name are
				// created once, but every task naming it gets its own role-assignment.
				if(roleName.length() > 0)
				{
					createRoleElement(newRootElement, roleName);
					Element roleElement = new Element("role-assignment").setText(roleName);
					taskElement.addContent(roleElement);
				}

				// Any new role element has already been appended to the root before its first
				// task, so roles and tasks end up interleaved after the module.
				newRootElement.addContent(taskElement);
			}
		}

		//Create the module version based on the individual tasks and roles
		setModuleVersionNumber(newRootElement);

		// By this point setModuleVersionNumber has read the module id and the task and role
		// children from this root and may have replaced the module version text.
		return new Document(newRootElement);
	}
	/**
	 * A new element is built on each call because a JDOM element can have only one parent; each
	 * task and role needs its own copy. It marks the "dir" authentication as required, with the
	 * system setting "NVDS".
	 */
	private Element getAuthAssignmentElement()
	{
		Element authAssignmentElement = new Element("auth-assignment");
//setting up id element
		Element idElement = new Element("id");
		idElement.addContent("dir");
		authAssignmentElement.addContent(idElement);

//setting up required element
		Element reqElement = new Element("required");
		reqElement.addContent("true");
		authAssignmentElement.addContent(reqElement);

//setup setting element
			Element settingElement = new Element("setting");

//setup name element
			Element nameElement = new Element("name");
			nameElement.addContent("system");
			settingElement.addContent(nameElement);

//setup value element
			Element valueElement = new Element("value");
			valueElement.addContent("NVDS");
			settingElement.addContent(valueElement);

			authAssignmentElement.addContent(settingElement);

		return authAssignmentElement;
	}
	/**
	 * Like getAuthAssignmentElement, but for the required "dmi" authentication, and it carries no
	 * setting.
	 */
	private Element getDMIAuthAssignmentElement()
	{
		Element authAssignmentElement = new Element("auth-assignment");

//setting up id element
		Element idElement = new Element("id");
		idElement.addContent("dmi");
		authAssignmentElement.addContent(idElement);

//setting up required element
		Element reqElement = new Element("required");
		reqElement.addContent("true");
		authAssignmentElement.addContent(reqElement);

		return authAssignmentElement;
	}

	/**
	 * Scans the root's existing role elements and compares ids case-insensitively, so "Admin" and
	 * "admin" count as one role. A role is appended only when no match exists. Every role is
	 * created here with an id child, so the getChild("id") call in the scan finds one.
	 */
	private void createRoleElement(Element rootElement, String roleName)
	{
		String roleID;
		Element idElement;
		Iterator iter;
		boolean found = false;

		List list = rootElement.getChildren("role");
		
		if(list.size() > 0)
		{
			iter      = list.iterator();
			
			while(iter.hasNext())
			{
				Element roleElement = (Element) iter.next();
				idElement           = roleElement.getChild("id");
				roleID              = idElement.getTextTrim();

				if(roleID.equalsIgnoreCase(roleName))
				{
					found = true;
					break;
				}
			}
		}
		// New roles take version "2.0.0", required version "2.6.0", both auth assignments and a
		// fixed category.
		if (!found)
		{
			Element roleElement = new Element("role");

			//Append <id>
			Element idNode = new Element("id");
			idNode.addContent(roleName);
			roleElement.addContent(idNode);

			//Append <version>
			Element version = new Element("version");
			version.addContent("2.0.0");
			roleElement.addContent(version);
			
			//Append <required-version>
			Element reqVersion = new Element("required-version");
			reqVersion.addContent("2.6.0");
			roleElement.addContent(reqVersion);

			//Append <auth-assignment>
			roleElement.addContent(getAuthAssignmentElement());

			//Append <dmi-auth-assignment>
			roleElement.addContent(getDMIAuthAssignmentElement());

			//Append <role-category-assignment>
			Element categoryElement = new Element ("role-category-assignment");
			categoryElement.addContent("Virtual Directory");	
			roleElement.addContent(categoryElement);
	
			
			rootElement.addContent(roleElement);
		}
	}
	/**
	 * Works through each owned collection that contains the module object "cn=<moduleID>". The
	 * stored module version is always a candidate. A bumped revision of it is added when a task is
	 * missing under the module or has a newer file version. If no task triggered a bump, roles are
	 * checked the same way. The highest candidate wins.
	 */
	private void setModuleVersionNumber(Element rootElement)
	throws SPIException,
	       JDOMException,
	       IOException,
	       NamespaceException
	{
		ObjectEntry treeOE   = RBSUtil.getTreeOE(m_context);
		// The cast requires the namespace to implement AuthenticationNamespace; otherwise this
		// throws ClassCastException.
		ObjectEntry whoami   = ((AuthenticationNamespace) m_ns).getAuthenticatedIdentity(treeOE);
		RBSAssociatedObject rbsAssociatedObject = new RBSAssociatedObject(whoami);
		RBSCollection [] rbsCollections   = rbsAssociatedObject.getAllOwnedCollections2();
		
		if (rbsCollections != null)
		{
			Element moduleElement   = rootElement.getChild("module");
			String  moduleID        = moduleElement.getChild("id").getTextTrim();
			List    roleList        = rootElement.getChildren("role");
			List    taskList        = rootElement.getChildren("task"); 
			Element versionElement  = null;
			Vector  moduleVersion   = new Vector();
			boolean keepLooking     = true;

			for (int iCount = 0; iCount < rbsCollections.length; iCount++)
			{
				// Reset for each collection, so a task bump in one collection does not suppress
				// the role checks in the next.
				keepLooking   = true; 
				ObjectEntry collectionOE  = rbsCollections[iCount].getObjectEntry();
				if (m_ns.doesExist(collectionOE, new StringBuffer().append("cn=").append(moduleID).toString()))
				{
					ObjectEntry moduleOE = m_ns.getObjectEntry(collectionOE, new StringBuffer().append("cn=").append(moduleID).toString());
					RBSModule rbsModule = new RBSModule(moduleOE);
					String moduleOjectVersion = RBSUtil.getVersionFromElement(rbsModule.getrbsXMLInfo("version"));
				
					// A module object without a stored version is treated as "0.0.0", so any bump
					// starts from that value.
					if (moduleOjectVersion == null)
					{
						D.log(new StringBuffer().append("The version element for ").append(m_ns.getUnrootedName(moduleOE)).append(" has not been set.  Initializing to 0.0.0.").toString());
						moduleOjectVersion = "0.0.0";
					}

					int value;
					moduleVersion.add(moduleOjectVersion);

					if (taskList.size() > 0)
					{
						Iterator iter = taskList.iterator();
						while (iter.hasNext())
						{
							Element taskElement = (Element) iter.next();
							String taskID = taskElement.getChild("id").getTextTrim();
							String fileVesion = taskElement.getChild("version").getTextTrim();
							String taskName = taskID.substring(taskID.indexOf(".") + 1);
							// A task missing from the directory means the module must be
							// reinstalled; the loop stops at the first bump because every bump
							// yields the same value.
							if (!m_ns.doesExist(moduleOE, new StringBuffer().append("cn=").append(taskName).toString()))
							{
								moduleVersion.add(incrementRevisionNumber(moduleOjectVersion));
								keepLooking = false;
								break;
							}

							ObjectEntry taskOE = m_ns.getObjectEntry(moduleOE, new StringBuffer().append("cn=").append(taskName).toString());

							RBSTask rbsTask = new RBSTask(taskOE);
							String paramaters = rbsTask.getParameters();
							String objectVersion = RBSUtil.getVersionFromParameters(paramaters);
							VersionInfo vInfo1 = new VersionInfo(fileVesion);
							VersionInfo vInfo2 = new VersionInfo(objectVersion);
							// A positive value means the version in the generated document is
							// newer than the one stored in the task's parameters.
							value = vInfo1.compareTo(vInfo2);

							if (value > 0)
							{
								moduleVersion.add(incrementRevisionNumber(moduleOjectVersion));
								keepLooking = false;
								break;
							}
						}
					}

					if(roleList.size() > 0)
					{
						if(keepLooking)
						{
							Iterator iter = roleList.iterator();
							while(iter.hasNext())
							{
								Element roleElement = (Element) iter.next();
								String roleID = roleElement.getChild("id").getTextTrim();
								String fileVesion = roleElement.getChild("version").getTextTrim();

								// Roles are looked up directly under the collection, not under the
								// module object.
								if (!m_ns.doesExist(collectionOE, new StringBuffer().append("cn=").append(roleID).toString()))
								{
									moduleVersion.add(incrementRevisionNumber(moduleOjectVersion));
									break;
								}

								ObjectEntry roleOE = m_ns.getObjectEntry(collectionOE, new StringBuffer().append("cn=").append(roleID).toString());

								RBSRole rbsRole = new RBSRole(roleOE);
								String paramaters = rbsRole.getParameters();
								String objectVersion = RBSUtil.getVersionFromParameters(paramaters);
								VersionInfo vInfo1 = new VersionInfo(fileVesion);
								VersionInfo vInfo2 = new VersionInfo(objectVersion);
								value = vInfo1.compareTo(vInfo2);
	
								if (value > 0)
								{
									moduleVersion.add(incrementRevisionNumber(moduleOjectVersion));
									break;
								}
							}
						}
					}
				}
			}
			// The list is non-empty only if some collection held the module. Otherwise the "2.0.0"
			// set in getDocument stays. Ties keep the earlier entry, so with candidates stored and
			// stored-plus-one revision, the bumped value wins.
			if (moduleVersion.size() > 0)
			{
				String moduleVersionString = (String) moduleVersion.get(0);
				for (int jCount = 1; jCount < moduleVersion.size(); jCount++)
				{
					VersionInfo oldVersionInfo = new VersionInfo(moduleVersionString);
					VersionInfo newVersionInfo = new VersionInfo((String)moduleVersion.get(jCount));
					int value = newVersionInfo.compareTo(oldVersionInfo);
					if (value > 0)
					{
						moduleVersionString = (String) moduleVersion.get(jCount);
					}
				}
				// A module that reached this point always had a version child added in
				// getDocument.
				versionElement = moduleElement.getChild("version");
				versionElement.setText(moduleVersionString);
			}
		}
	}

	/**
	 * Parses the version with VersionInfo, adds one to its revision component and reformats it;
	 * the input string is left unchanged.
	 */
	private String incrementRevisionNumber(String versionNumber)
	{
		VersionInfo versionInfo = new VersionInfo(versionNumber);
		Integer i = versionInfo.getRev();
		int ii = i.intValue();
		++ii;
		i = new Integer(ii);
		versionInfo.setRev(i);
		String versionString = versionInfo.getVersionString();
		return versionString;
	}
}
