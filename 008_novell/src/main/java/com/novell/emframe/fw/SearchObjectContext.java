package com.novell.emframe.fw;

import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ResultModifier;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.TaskContext;

/**
 * Holds the parameters and state of an eDirectory context search: the
 * container being browsed, its parent, the result modifier and the
 * container and children enumerations.
 */
public class SearchObjectContext {

	private ResultModifier m_modifier = null;

	private ObjectEntry m_container = null;

	private ObjectEntry m_parentContainer = null;

	private ObjectEntryEnumeration m_containers = null;

	private ObjectEntryEnumeration m_children = null;

	private String m_containerName = null;

	private String m_parentContainerName = null;

	private int m_iLastMovementCount = 0;

	private NDSNamespace m_namespace = null;

	private TaskContext m_searchTaskContext = null;

	/**
	 * Instantiate a Search Context object storing eDirectory search parameters.
	 * 
	 * @param searchTaskContext
	 *            The current environment in which the search will run
	 * @param container
	 *            The container to start the search
	 * @param modifier
	 *            Converts returned search results into snap-in result objects
	 */
	public SearchObjectContext(TaskContext searchTaskContext,
			ObjectEntry container, ResultModifier modifier) {
		m_searchTaskContext = searchTaskContext;
		// Without a task context there is no namespace, so every name getter returns "".
		if (searchTaskContext != null) {
			AuthenticationBroker broker = m_searchTaskContext
					.getAuthenticationBroker();
			ObjectEntry treeOE = (ObjectEntry) broker
					.getAPIObject("NDSNamespace");
			m_namespace = (NDSNamespace) treeOE.getNamespace();
		}
		setContainer(container);
		m_modifier = modifier;
	}

	/**
	 * When setting the container reset the cached container name.
	 * 
	 * @param container
	 */
	public void setContainer(ObjectEntry container) {
		m_container = container;
		// Cached names are reset here, and the getters compute them again lazily on the next call.
		m_containerName = null; // Force a new name to be computed
		if (container != null) {
			m_parentContainer = container.getParent();
		} else
			m_parentContainer = null;
		m_parentContainerName = null; // Force a new name to be computed
	}

	public ObjectEntry getContainer() {
		return m_container;
	}

	/**
	 * Return the container name relative to the tree.
	 */
	public String getContainerName() {
		/** Return the cached name **/
		if (m_containerName != null)
			return m_containerName;
		/** Unless we have a container, return a blank name **/
		if (m_container != null && m_namespace != null) {
			/** Retrieve the dot name relative to the tree **/
			m_containerName = m_namespace.getUnrootedName(m_container);
			if (m_containerName == null)
				/** Should never happen, but if it does return blank **/
				m_containerName = "";
			else if (m_containerName.length() == 0)
				/** Set the name to [root] if at root of tree **/
				m_containerName = "[root]";
		} else
			m_containerName = "";
		return m_containerName;
	}

	/**
	 * Return the parent container.
	 */
	public ObjectEntry getParentContainer() {
		return m_parentContainer;
	}

	/**
	 * Return the parent container name.
	 */
	public String getParentContainerName() {
		/** Return the cached name **/
		if (m_parentContainerName != null)
			return m_parentContainerName;
		/** Unless we have a container, return a blank name **/
		if (m_parentContainer != null && m_namespace != null) {
			/** Retrieve the dot name relative to the tree **/
			m_parentContainerName = m_namespace
					.getUnrootedName(m_parentContainer);
			if (m_parentContainerName == null)
				/** Should never happen, but if it does return blank **/
				m_parentContainerName = "";
			else if (m_parentContainerName.length() == 0)
				/** Set the name to [root] if at root of tree **/
				m_parentContainerName = "[root]";
		} else
			m_parentContainerName = "";
		return m_parentContainerName;
	}

	/**
	 * Returns the search result modifier. A {@link ResultModifier} converts
	 * search results into {@link ObjectEntry} instances.
	 * 
	 * @return The object used to enriching results
	 */
	public ResultModifier getModifier() {
		return (m_modifier);
	}

	/**
	 * Set the search result modifier.
	 * 
	 * @param modifier
	 *            The result enumeration modifier to be used
	 */
	public void setModifier(ResultModifier modifier) {
		m_modifier = modifier;
	}

	/**
	 * Return the search results enumeration of containers.
	 */
	public ObjectEntryEnumeration getContainerEnumeration() {
		return (m_containers);
	}

	/**
	 * Set the enumeration of containers.
	 * 
	 * @param containers
	 */
	public void setContainerEnumeration(ObjectEntryEnumeration containers) {
		m_containers = containers;
	}

	/**
	 * Return the search result children enumeration.
	 */
	public ObjectEntryEnumeration getChildrenEnumeration() {
		return (m_children);
	}

	/**
	 * Set the Object Entry enumeration for children.
	 * 
	 * @param children
	 */
	public void setChildrenEnumeration(ObjectEntryEnumeration children) {
		m_children = children;
	}

	/**
	 * Store the last movement count of the browser.
	 * 
	 * @param iLastMovementCount
	 */
	public void setLastMovementCount(int iLastMovementCount) {
		m_iLastMovementCount = iLastMovementCount;
	}

	/**
	 * Return the last movement count.
	 */
	public int getLastMovementCount() {
		return m_iLastMovementCount;
	}

}
