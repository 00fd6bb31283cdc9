package com.novell.emframe.fw;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.TaskContext;
import com.novell.rbs.RBSObject;
import com.novell.rbs.RBSRights;
import com.novell.rbs.RBSRole;
import com.novell.rbs.RBSTask;

import java.util.ArrayList;

/**
 * Flattens one role's task rights into report rows, one row per rights entry of each task the role
 * contains.
 */
public class RoleRightsReport
{
	private TaskContext m_context;
	private NDSNamespace m_ns;
	private ObjectEntry m_treeOE;
	private String m_roleFDN;

	
	public RoleRightsReport()
	{
		m_roleFDN = "";
	}
	
	/**
	 * Resolves the tree object entry and namespace at construction, so this constructor needs a
	 * context that has an authentication broker.
	 */
	public RoleRightsReport(TaskContext context, String roleFDN)
	{
		m_roleFDN = roleFDN;
		m_context = context;
		m_treeOE = (ObjectEntry)m_context.getAuthenticationBroker().getAPIObject("NDSNamespace");
		m_ns = (NDSNamespace)m_treeOE.getNamespace();
	}
		
	/**
	 * Returns an empty list when the role has no content or none of its tasks carry rights. Lookup
	 * failures come out as SPIException.
	 */
	public ArrayList geterateRoleRightsReport() throws SPIException
	{
		ArrayList taskRightsArrayList = new ArrayList();
		//Get the role object.
		ObjectEntry roleOE = m_ns.getObjectEntry(m_treeOE, m_roleFDN);
		RBSRole rbsRole = new RBSRole(roleOE);
		
		//Get Task Rights entries
		RBSObject[] rbsContent = rbsRole.getContent();
		if (rbsContent != null)
		{
			//Get role display name once.
			String roleDisplayName = RBSReportUtil.getRoleDisplayName(m_context, roleOE);
			//rbsContent is an array of Task
			for(int index = 0; index < rbsContent.length; index++)
			{
				//Get rights array for a task.
				RBSTask t = (RBSTask) rbsContent[index];
				RBSRights[] rbsRights = t.getRights();
				if (rbsRights != null)
				{
					// Task name and display name are looked up once per task, and only for tasks
					// that have rights.
					String taskObject = m_ns.getUnrootedName(rbsContent[index].getObjectEntry());
					String taskName = RBSReportUtil.getTaskDisplayName(m_context, (RBSTask) rbsContent[index]);
					for(int count = 0; count < rbsRights.length; count++)
					{
						//Create report bean for export.
						//Combine attribute and privileges into a user friendly string.
						String privDisplayName = RBSReportUtil.convertLongToPrivilegeDisplayString(m_context,
								rbsRights[count].getProtectedAttrName(),
								rbsRights[count].getPrivileges());
						// A null attribute name fails here with a NullPointerException, since the
						// comparison is called on attrName.
						String attrName = rbsRights[count].getProtectedAttrName();
						//convert the token back to empty string.
						if (attrName.equals("[No Self Rights Assignment]"))
							attrName = "";
						RBSTaskRightsReport rbsTaskRightsReport = new RBSTaskRightsReport(roleDisplayName,
								m_roleFDN,
								taskName,
								taskObject,
								attrName,
								privDisplayName);
						taskRightsArrayList.add(rbsTaskRightsReport);
					}
				}
			}
		}

		return taskRightsArrayList;
	}
	
	/**
	 * Inner (non-static) class, so an instance can only be created through an enclosing
	 * RoleRightsReport.
	 */
	public class RBSTaskRightsReport
	{
		private String roleDisplayName;
		private String roleFDN;
		private String taskDisplayName;
		private String taskFDN;
		private String attrName;
		private String privDisplayName;
		
		public RBSTaskRightsReport()
		{
			roleDisplayName = "";
			roleFDN = "";
			taskDisplayName = "";
			taskFDN = "";
			attrName = "";
			privDisplayName = "";
		}
		
		public RBSTaskRightsReport(String roleDisplayName, String roleFDN, String taskDisplayName,
				String taskFDN, String attrName, String privDisplayName)
		{
			this.roleDisplayName = roleDisplayName;
			this.roleFDN = roleFDN;
			this.taskDisplayName = taskDisplayName;
			this.taskFDN = taskFDN;
			this.attrName = attrName;
			this.privDisplayName = privDisplayName;
		}
		/**
		 * @return the roleDisplayName
		 */
		public String getRoleDisplayName() {
			return roleDisplayName;
		}
		/**
		 * @param roleDisplayName the roleDisplayName to set
		 */
		public void setRoleDisplayName(String roleDisplayName) {
			this.roleDisplayName = roleDisplayName;
		}
		/**
		 * @return the roleFDN
		 */
		public String getRoleFDN() {
			return roleFDN;
		}
		/**
		 * @param roleFDN the roleFDN to set
		 */
		public void setRoleFDN(String roleFDN) {
			this.roleFDN = roleFDN;
		}
		/**
		 * @return the taskDisplayName
		 */
		public String getTaskDisplayName() {
			return taskDisplayName;
		}
		/**
		 * @param taskDisplayName the taskDisplayName to set
		 */
		public void setTaskDisplayName(String taskDisplayName) {
			this.taskDisplayName = taskDisplayName;
		}
		/**
		 * @return the taskFDN
		 */
		public String getTaskFDN() {
			return taskFDN;
		}
		/**
		 * @param taskFDN the taskFDN to set
		 */
		public void setTaskFDN(String taskFDN) {
			this.taskFDN = taskFDN;
		}
		/**
		 * @return the attrName
		 */
		public String getAttrName() {
			return attrName;
		}
		/**
		 * @param attrName the attrName to set
		 */
		public void setAttrName(String attrName) {
			this.attrName = attrName;
		}
		/**
		 * @return the privDisplayName
		 */
		public String getPrivDisplayName() {
			return privDisplayName;
		}
		/**
		 * @param privDisplayName the privDisplayName to set
		 */
		public void setPrivDisplayName(String privDisplayName) {
			this.privDisplayName = privDisplayName;
		}
				
	}
}
