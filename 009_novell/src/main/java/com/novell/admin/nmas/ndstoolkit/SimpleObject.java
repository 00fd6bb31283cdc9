package com.novell.admin.nmas.ndstoolkit;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;

import java.util.List;
import java.util.Vector;

/**
 * Creates objects that carry a single naming attribute.
 */

public class SimpleObject {

	private ObjectEntry m_newOE;

	/**
	 * SimpleObject Constructor
	 */
	public SimpleObject() {
		setNewOE(null);
	}

	/**
	 * Create a simple object of a given name in the context container using
	 * the class name and the naming attribute's type and value.
	 */
	public boolean createSimpleObject(String classType, String attributeType,
			String attributeValue, ObjectEntry container,
			NDSNamespace nmasNamespace) throws NamespaceException,
			SPIException, SnapinVetoException, ComponentCreationException {
		// The catch blocks rethrow unchanged, so any failure reaches the caller as the same
		// exception and true means the object was created.
		try {
			NDSAttributeDefinition ndsAttributesDef = (NDSAttributeDefinition) nmasNamespace
					.getAttributeDefinition(container, attributeType);
			NDSObjectAttribute nmasAttribute = new NDSObjectAttribute(
					ndsAttributesDef);
			// The value is always built with the case-ignore string syntax, whatever the syntax of
			// the attribute definition.
			nmasAttribute.addComponent(NDSSyntax.SYN_CI_STRING
					.createValueComponent(attributeValue));

			List m_attributes = new Vector(1);
			m_attributes.add(nmasAttribute);
			// The attribute value also becomes the object's name, which is why this creates
			// objects with a single naming attribute.
			String name = attributeValue;
			// newOE is set before create runs, so after a failed create getNewOE still returns the
			// entry that was not created.
			setNewOE(nmasNamespace.createObjectEntry(container, name, classType));

			nmasNamespace.create(nmasNamespace.createNSObject(getNewOE(),
					(Vector) m_attributes));
		} catch (com.novell.admin.common.exceptions.SPIException se1) {
			throw se1;
		} catch (com.novell.admin.ns.NamespaceException ne) {
			throw ne;
		} catch (com.novell.admin.ns.ComponentCreationException ce) {
			throw ce;
		} catch (com.novell.application.console.snapin.SnapinVetoException sn) {
			throw sn;
		}

		return true;
	}

	/**
	 * Returns newOE.
	 * 
	 * @return ObjectEntry
	 */
	public ObjectEntry getNewOE() {
		return m_newOE;
	}

	/**
	 * Sets newOE.
	 * 
	 * @param newOE
	 *            The newOE to set
	 */
	public final void setNewOE(ObjectEntry newOE) {
		m_newOE = newOE;
	}

}
