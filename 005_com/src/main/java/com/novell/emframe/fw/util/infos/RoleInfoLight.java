/*
 * Wraps a directory object entry for a role, a light form that InfoFactory can turn into a full
 * RoleInfo. Categories are read from the entry's rbsCategoryMembership attribute at construction.
 * Task entries are read from rbsContent on the first getContent call and cached as TaskInfoLight
 * objects that share this role's assigned flag and context. getRoles builds these wrappers for the
 * role children of a collection.
 */
package com.novell.emframe.fw.util.infos;

import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.TypedNameFacade;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.MContext;
import com.novell.emframe.fw.util.InfoFactory;
import com.novell.rbs.NSModel;
import com.novell.rbs.RBSCollection;
import com.novell.rbs.RBSRole;

import java.util.ArrayList;
import java.util.Enumeration;

public class RoleInfoLight extends InfoLight {
	ObjectEntry m_oe;
	ArrayList m_taskInfoLights = null;
	ArrayList m_categories = null;
	AdminNamespace m_ns = null;
	RBSRole m_rbsRole = null;
	String m_fulldn = null;
	boolean m_bAssigned = false;
	MContext m_context;

	public RoleInfoLight(ObjectEntry oe, RBSRole rbsRole, String fulldn, boolean assigned,MContext context){
		m_context = context;
		m_bAssigned = assigned;
		m_rbsRole = rbsRole;
		m_ns = oe.getAdminNamespace();
		m_fulldn = fulldn;
		m_oe = oe;
		// The list is created before the lookup, so it is empty rather than null if reading the
		// membership fails; failures are only logged.
		m_categories = new ArrayList();
		try{
			ObjectEntry[] categories = NSModel.getDN(m_oe, null, "rbsCategoryMembership");
			if(categories != null){
				for(int i=0;i<categories.length;i++){
					m_categories.add(categories[i]);
				}
			}
		}
		catch(Exception e){D.log(e);}
	}

	public void addCategory(ObjectEntry oeCat){
		if(oeCat == null){ return; }
		boolean bExists = false;
		// Duplicates are found with equals on the entries, so adding an existing category leaves
		// the list unchanged.
		for(int i=0;i<m_categories.size();i++){
			if(m_categories.get(i).equals(oeCat)){
				bExists = true;
				break;
			}
		}
		if(!bExists) m_categories.add(oeCat);
	}

	public ArrayList getCategories(){ return m_categories; }

	public RBSRole getRBSRole(){ return m_rbsRole; }

	public String getId(){
		if(id == null){
			id = m_oe.getName();
			//strip a leading "cn=" from the name
			if(id.startsWith("cn=")) id=id.substring(id.indexOf("cn=")+"cn=".length());
		}
		return id;
	}

	public ArrayList getContent(){
		// The cached list is returned even when an earlier read stopped part way, so a failed read
		// is not retried.
		if(m_taskInfoLights != null) return m_taskInfoLights;
		m_taskInfoLights = new ArrayList();
		try{
			Enumeration e = NSModel.getAttribute(m_oe, null, "rbsContent");
			if(e != null){
				while(e.hasMoreElements()) {
					ValueList value = (ValueList)e.nextElement();
					TypedNameFacade facade = (TypedNameFacade) value.createFacade();
					// Each rbsContent value names an object, which is resolved relative to this
					// entry's root in the same namespace.
					ObjectEntry currentOE = m_ns.getObjectEntry(m_oe.getRoot(), facade.getObject());
					m_taskInfoLights.add(new TaskInfoLight(this, currentOE, facade.getObject(),m_bAssigned, m_context));
				}
			}
		}
		catch(Exception ex) { D.log(ex); }
		return m_taskInfoLights;
	}

	public RoleInfo convert(MContext context){
		return InfoFactory.createRoleInfo(this, context);
	}

	public ObjectEntry getObjectEntry(){ return m_oe; }
	
	public boolean equals(Object obj){
		// Two wrappers are equal when their full DNs match, whatever entries they hold.
		return m_fulldn.equals(((RoleInfoLight)obj).m_fulldn);
	}

	static public ArrayList getRoles(RBSCollection collection){
		ArrayList ret = new ArrayList();
		try{
			ObjectEntry oe = collection.getObjectEntry();
			AdminNamespace ns = oe.getAdminNamespace();
		    ObjectEntryEnumeration children = ns.getChildren(oe);
		    while(children.hasMoreElements()) {
			    ObjectEntry childOE = (ObjectEntry)children.nextElement();

			    // Only children of type rbsRole2 are kept; each gets no RBSRole, no context and an
			    // unassigned flag, and an error ends the scan with the roles found so far.
			    if(childOE.getObjectType().getName().equals("rbsRole2")) {
			    	ret.add(new RoleInfoLight(childOE, null, childOE.getFullName(), false, null));
			    }
		    }
		}
		catch(Exception ex) { D.log(ex); }
	    return ret;
	}
}
