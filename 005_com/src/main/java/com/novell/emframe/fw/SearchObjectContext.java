package com.novell.emframe.fw;

import com.novell.admin.ns.AdminNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ResultModifier;
import com.novell.emframe.dev.AuthBrokerException;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.TaskContext;

/**
 * <p>
 * Title: <code>SearchObjectContext</code>
 * </p>
 * <p>
 * Description:Each type of search object in the Object Browser and Advanced
 * Search object trees will have their own SearchObjectContext which maintains
 * state for that object, its own container attributes, sub-container
 * attributes, root tree containers and paging operation buttons
 * </p>
 */
public class SearchObjectContext {

	//Search Tasks's TaskContext
	private TaskContext m_searchTaskContext = null;

	//The result modifier
	private ResultModifier m_modifier = null;

	//The container of the object
	private ObjectEntry m_container = null;

	//The parent container of the object
	private ObjectEntry m_parentContainer = null;

	// The object enumeration to keep track of the container contents
	private ObjectEntryEnumeration m_containers = null;

	//The object enumeration to keep track of the container's children
	private ObjectEntryEnumeration m_children = null;

	//The container name
	private String m_containerName = null;

	//The parent container name
	private String m_parentContainerName = null;

	//Keep track of the last movement count
	private int m_iLastMovementCount = 0;

	//Our namespace object in use
	private AdminNamespace m_namespace = null;

	/**
	 * Create an instance of SearchObjectContext
	 */
	public SearchObjectContext(TaskContext searchTaskContext,
			ObjectEntry container, ResultModifier modifier) {

		// Our search task context
		m_searchTaskContext = searchTaskContext;
		// Get our namespace object
		if (m_searchTaskContext != null) {
			// The namespace is resolved only when a task context is given. Without one,
			// m_namespace stays null and every name getter returns "".
			AuthenticationBroker broker = m_searchTaskContext
					.getAuthenticationBroker();
			ObjectEntry treeOE = null;
			try {
				treeOE = (ObjectEntry) broker
						.getProtocolObject("AdminNamespace");
			} catch (AuthBrokerException e) {
				// A broker failure is only logged; the object is still built, with no namespace.
				D.log(e);
			} // catch

			if (treeOE != null) {
				m_namespace = treeOE.getAdminNamespace();
			} //if
		} //if

		// setContainer also derives the parent container and clears both cached names.
		setContainer(container);
		m_modifier = modifier;

	} //constructor

	/**
	 * Set the container object entry.
	 * 
	 * @param container
	 *            The container object entry.
	 */
	public void setContainer(ObjectEntry container) {
		m_container = container;
		// Clearing the cached names forces the getters to work them out again for the new
		// container.
		m_containerName = null; //recalculate
		if (container != null)
			m_parentContainer = container.getParent();
		else
			m_parentContainer = null;
		m_parentContainerName = null;
	}//setContainer

	/**
	 * Get the current container object entry.
	 * 
	 * @return The current container object entry.
	 */
	public ObjectEntry getContainer() {
		return m_container;
	}//getContainer

	/**
	 * Get the current container name.
	 * 
	 * @return The current container name without the tree name.
	 */
	public String getContainerName() {

		// if an existing object is returned
		if ((m_containerName != null)) {
			// The name is cached once computed and is cleared only by setContainer.
			return m_containerName;
		} //if

		// if we need to get a container name
		if ((m_container != null) && (m_namespace != null)) {
			m_containerName = m_namespace.getUnrootedName(m_container);
			if (m_containerName == null) {
				// A null unrooted name is shown as ""; an empty one means the tree root and is
				// shown as "[root]".
				m_containerName = "";
			} //if
			else if (m_containerName.length() == 0) {
				m_containerName = "[root]";
			} //else

		} //if
		else {
			// go with the empty string
			m_containerName = "";
		} //else

		// return the cached name
		return m_containerName;
	}//getContainerName

	/**
	 * Get the current parent container object entry.
	 * 
	 * @return The current container object entry.
	 */
	public ObjectEntry getParentContainer() {
		return m_parentContainer;
	}//getParentContainer

	/**
	 * Get the current parent container name.
	 * 
	 * @return The current parent container name without the tree name.
	 */
	public String getParentContainerName() {

		// if an existing object is returned
		if (m_parentContainerName != null) {
			return m_parentContainerName;
		} //if

		// if we need to get a parent container name
		if ((m_parentContainer != null) && (m_namespace != null)) {
			// the parent is the root if it is on the first level
			if (m_parentContainer.getParent() == null) {
				m_parentContainerName = "[root]";
			} //if
			else {
				m_parentContainerName = m_namespace
						.getUnrootedName(m_parentContainer);
				if (m_parentContainerName == null) {
					m_parentContainerName = "";
				} //if
				else if (m_parentContainerName.length() == 0) {
					m_parentContainerName = "[root]";
				} //else if

			} //else

		} // if
		else {
			// go with the empty string
			m_parentContainerName = "";
		} // else

		// return our local variable
		return m_parentContainerName;
	}//getParentContainerName

	/**
	 * Get the result modifier
	 * 
	 * @return the result modifier
	 */
	public ResultModifier getModifier() {
		return m_modifier;
	}//getModifier

	/**
	 * Set the result modifier
	 * 
	 * @param modifier
	 *            the result modifier to set
	 */
	public void setModifier(ResultModifier modifier) {
		m_modifier = modifier;
	}//setModifier

	/**
	 * Get the object enumeration object for the container contents
	 * 
	 * @return the object enumeration object for the container contents
	 */
	public ObjectEntryEnumeration getContainerEnumeration() {
		return m_containers;
	}//getContainerEnumeration

	/**
	 * Set the object enumeration object for the container contents
	 * 
	 * @param containers
	 *            the object enumeration object for the container contents
	 */
	public void setContainerEnumeration(ObjectEntryEnumeration containers) {
		m_containers = containers;
	} //setContainerEnumeration

	/**
	 * Get the object enumeration object for the container's children
	 * 
	 * @return the object enumeration object for the container's children
	 */
	public ObjectEntryEnumeration getChildrenEnumeration() {
		return m_children;
	}//getChildrenEnumeration

	/**
	 * Set the object enumeration object for the container's children
	 * 
	 * @param children
	 *            the object enumeration object for the container's children
	 */
	public void setChildrenEnumeration(ObjectEntryEnumeration children) {
		m_children = children;
	}//setChildrenEnumeration

	/**
	 * Set the last movement count
	 * 
	 * @param count
	 *            the value for the last movement count
	 */
	public void setLastMovementCount(int count) {
		m_iLastMovementCount = count;
	}//setLastMovementCount

	/**
	 * Get the last movement count
	 * 
	 * @return the value for the last movement count
	 */
	public int getLastMovementCount() {
		return m_iLastMovementCount;
	} // getLastMovementCount

} //SearchObjectContext
